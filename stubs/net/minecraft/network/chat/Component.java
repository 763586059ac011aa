// Stand-in (stubs/) for Minecraft's Component: literal or translated text.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

public interface Component {

    String getString();

    MutableComponent m_6881_(); // copy

    default FormattedCharSequence m_7532_() { // getVisualOrderText
        return new FormattedCharSequence(getString());
    }

    static MutableComponent m_237113_(String text) { // literal
        return new MutableComponent(text, false);
    }

    static MutableComponent m_237115_(String key) { // translatable
        return new MutableComponent(key, true);
    }

    static MutableComponent m_237110_(String key, Object... args) { // translatable
        return new MutableComponent(key, true, args);
    }
}
