// Stand-in for the base mod's Event: listeners get the data in turn, then the children's listeners.
package iskallia.vault.core.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class Event<E extends Event<E, T>, T> {
    private final List<Consumer<T>> listeners = new ArrayList<>();
    private final List<E> children = new ArrayList<>();

    protected Event() {
    }

    @SuppressWarnings("unchecked")
    protected Event(E parent) {
        ((Event<E, T>) parent).children.add((E) this);
    }

    public abstract E createChild();

    @SuppressWarnings("unchecked")
    public E register(Consumer<T> listener) {
        this.listeners.add(listener);
        return (E) this;
    }

    public T invoke(T data) {
        for (Consumer<T> listener : this.listeners) {
            listener.accept(data);
        }
        for (E child : this.children) {
            child.invoke(data);
        }
        return data;
    }
}
