package util.collection;

import java.util.HashMap;

public final class InsertionOrderMap<K, V> extends LinkedMap<K, V> {
    public final HashMap<K, Node<K, V>> index = new HashMap<>();

    @Override
    public final Node<K, V> findEntry(K key) {
        return index.get(key);
    }

    @Override
    public final V put(K key, V value) {
        Node<K, V> entry = findEntry(key);
        if (entry != null) return entry.value;
        Node<K, V> insert = new Node<>(key, value);
        ++size;
        Node<K, V> last = tail;
        if (last == null)
            head = tail = insert;
        else {
            last.next = insert;
            insert.prev = last;
            tail = insert;
        }
        index.put(key, insert);
        return null;
    }

    @Override
    public final V remove(K key) {
        V actual = super.remove(key);
        index.remove(key);
        return actual;
    }
}
