package util.collection;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    public final WeakHashMap<Listener<K, V>, Boolean> listeners = new WeakHashMap<>();

    public static final class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public final V value;
        public Node<K, V> prev, next;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final boolean equals(Object other) {
            if (other == this)
                return true;
            if (!(other instanceof Node))
                return false;
            Node<K, V> that = (Node) other;
            return this.key.equals(that.key) && this.value.equals(that.value);
        }

        public final K getKey() {
            return key;
        }

        public final V getValue() {
            return value;
        }

        @Override
        public final int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        public final V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public final String toString() {
            return key + "=" + value;
        }
    }

    public Node<K, V> head, tail;
    public int size = 0;

    public Node<K, V> findEntry(K key) {
        Node<K, V> entry = head;
        for (; entry != null && !entry.key.equals(key); entry = entry.next) ;
        return entry;
    }

    public V put(K key, V value) {
        Node<K, V> entry = findEntry(key);
        if (entry != null) return entry.value;
        Node<K, V> node = new Node<>(key, value);
        ++size;
        Node<K, V> last = tail;
        if (last == null)
            head = tail = node;
        else {
            last.next = node;
            node.prev = last;
            tail = node;
        }
        return null;
    }

    public V remove(K key) {
        Node<K, V> toRemove = findEntry(key);
        if (toRemove == null) return null;
        --size;
        if (!listeners.isEmpty()) {
            for (Listener<K, V> listener : listeners.keySet())
                listener.onRemoved(toRemove);
        }
        Node<K, V> p = toRemove.prev;
        if (p != null)
            p.next = toRemove.next;
        else
            head = toRemove.next;
        Node<K, V> n = toRemove.next;
        if (n != null)
            n.prev = p;
        else
            tail = p;
        toRemove.prev = toRemove.next = null;
        return toRemove.value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof LinkedMap))
            return false;
        LinkedMap<K, V> that = (LinkedMap<K, V>) other;
        if (size != that.size)
            return false;
        Iterator<Map.Entry<K, V>> a = iterator(), b = that.iterator();
        for (; a.hasNext() && b.hasNext(); ) {
            Map.Entry<K, V> left = a.next(), right = b.next();
            if ((left == null && right != null) || (left != null && !left.equals(right)))
                return false;
        }
        return !a.hasNext() && !b.hasNext();
    }

    @Override
    public final int hashCode() {
        int e;
        Iterator<Map.Entry<K, V>> iterator = iterator();
        for (e = 0; iterator.hasNext(); )
            e += iterator.next().hashCode();
        return e;
    }

    public final Iterator<Map.Entry<K, V>> iterator() {
        AscendingIterator<K, V> iterator = new AscendingIterator<>(head, tail);
        listeners.put(iterator, false);
        return iterator;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("[");
        Iterator<Map.Entry<K, V>> i = iterator();
        for (; i.hasNext(); ) {
            Map.Entry<K, V> entry = i.next();
            builder.append(entry.toString());
            if (!i.hasNext()) {
                break;
            }
            builder.append(", ");
        }
        return builder.append("]").toString();
    }

    public abstract static class Listener<K, V> {
        public abstract void onRemoved(Node<K, V> entry);
    }

    public final class ListenerIterator extends Listener<K, V> implements Iterator {
        public Node<K, V> current;
        public boolean atStart = true;

        @Override
        public final void onRemoved(Node<K, V> entry) {
            // decrement pointer if current entry was removed
            if (entry == current) atStart = (current = current.prev) == null;
        }

        public final boolean hasNext() {
            if (atStart) return head != null;
            return current != null && current.next != null;
        }

        public final Object next() {
            if (atStart) {
                current = head;
                atStart = false;
            } else current = current != null ? current.next : null;
            return current;
        }
    }

    public abstract static class BaseIterator<K, V> extends Listener<K, V> implements Iterator {
        public Node<K, V> end, cursor;

        public BaseIterator(Node<K, V> start, Node<K, V> end) {
            this.end = end;
            cursor = start;
        }

        public final void onRemoved(Node<K, V> entry) {
            if (end == entry && entry == cursor) {
                end = cursor = null;
            }
            if (end == entry)
                end = before(end);
            if (cursor == entry)
                cursor = cursor == end || end == null ? null : after(cursor);
        }

        public final boolean hasNext() {
            return cursor != null;
        }

        public final Object next() {
            Node<K, V> current = cursor;
            cursor = current == end || end == null ? null : after(current);
            return current;
        }

        public abstract Node<K, V> before(Node<K, V> entry);

        public abstract Node<K, V> after(Node<K, V> entry);
    }

    public static final class DescendingIterator<K, V> extends BaseIterator<K, V> {
        public DescendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        public final Node<K, V> before(Node<K, V> entry) {
            return entry.next;
        }

        public final Node<K, V> after(Node<K, V> entry) {
            return entry.prev;
        }
    }

    public static final class AscendingIterator<K, V> extends BaseIterator<K, V> {
        public AscendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        public final Node<K, V> before(Node<K, V> entry) {
            return entry.prev;
        }

        public final Node<K, V> after(Node<K, V> entry) {
            return entry.next;
        }
    }
}
