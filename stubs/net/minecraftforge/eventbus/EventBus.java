// Stand-in (stubs/) for Forge's event bus: listeners get the events of their type in priority order;
// a canceled event reaches only those that receive canceled events.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Object owner, Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        // Only a Class is accepted here, and only its static @SubscribeEvent methods are added;
        // Forge's bus also takes an object and registers its instance methods.
        for (Method method : ((Class<?>) target).getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe != null && Modifier.isStatic(method.getModifiers())) {
                add(new Listener(target, method.getParameterTypes()[0], subscribe.priority(), subscribe.receiveCanceled(),
                        event -> invoke(method, event)));
            }
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> listener) {
        addListener(EventPriority.NORMAL, listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> listener) {
        add(new Listener(listener, TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), priority, false,
                (Consumer<Event>) listener));
    }

    @Override
    public void unregister(Object target) {
        listeners.removeIf(listener -> listener.owner() == target);
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.type().isInstance(event) && (listener.receiveCanceled() || !event.isCanceled())) {
                listener.call().accept(event);
            }
        }
        return event.isCanceled();
    }

    private void add(Listener listener) {
        listeners.add(listener);
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    private static void invoke(Method method, Event event) {
        try {
            method.invoke(null, event);
        } catch (ReflectiveOperationException e) {
            // A listener's exception comes out wrapped in IllegalStateException here, while
            // Forge's bus lets it propagate as thrown.
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }
}
