// Stand-in (stubs/) for Minecraft's MutableComponent: resolves translation keys from the
// assets/*/lang/en_us.json files on the classpath; a missing key shows as the key.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class MutableComponent implements Component {
    private static Map<String, String> language;

    private final String text;
    private final boolean translate;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, boolean translate, Object... args) {
        this.text = text;
        this.translate = translate;
        this.args = args;
    }

    public MutableComponent m_130946_(String text) { // append
        return m_7220_(Component.m_237113_(text));
    }

    public MutableComponent m_7220_(Component sibling) { // append
        siblings.add(sibling);
        return this;
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text, translate, args);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        // Arguments go through String.format, so any Java format specifier is filled in; the
        // game's translations accept only %s and %1$s-style placeholders.
        StringBuilder out = new StringBuilder(translate ? String.format(language().getOrDefault(text, text), args) : text);
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                Enumeration<URL> roots = MutableComponent.class.getClassLoader().getResources("assets");
                while (roots.hasMoreElements()) {
                    try (Stream<Path> namespaces = Files.list(Path.of(roots.nextElement().toURI()))) {
                        // Only en_us.json is read; the game also layers the selected language's
                        // file over it.
                        for (Path file : (Iterable<Path>) namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists)::iterator) {
                            try (Reader reader = Files.newBufferedReader(file)) {
                                language.putAll(new Gson().fromJson(reader, Map.class));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
        return language;
    }
}
