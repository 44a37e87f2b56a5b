/*
 * Creates keys for one index and supplies the tree types with its sizing figures, its byte-level
 * comparator and its lifecycle callback. Keys are built by reflection from one of two classes. The
 * pooled class is used only when the factory has pooling on and the caller asks for it; otherwise
 * the plain class is used. The lifecycle callback is handed out only when pooling is on.
 */
package com.ibm.etools.references.internal.index.keys;

import com.ibm.etools.references.internal.bplustree.tree.KeyFactory;
import com.ibm.etools.references.internal.bplustree.tree.KeyInfo;
import com.ibm.etools.references.internal.bplustree.tree.KeyLifecycleCallback;
import com.ibm.etools.references.internal.nls.Messages;

import java.util.Comparator;

public class IndexKeyFactory<K extends LinkKey> extends KeyFactory<K> {

    private final Class<? extends K> clazz;
    private final int averageSize;
    private final int size;
    private final Comparator<KeyInfo<K>> comparator;
    private final KeyLifecycleCallback<K> callback;
    private final Class<? extends K> pooledClazz;
    private final boolean usePool;

    /**
     * Compares decoded key objects, unlike comparator, which compares KeyInfo byte forms.
     */
    private final Comparator<? super K> c;

    public IndexKeyFactory(Class<? extends K> clazz, Class<? extends K> pooledClazz, KeyLifecycleCallback<K> callback, Comparator<KeyInfo<K>> comparator,
            Comparator<? super K> c, int averageSize, int size, boolean usePool) {
        this.clazz = clazz;
        this.pooledClazz = pooledClazz;
        this.callback = callback;
        this.comparator = comparator;
        this.c = c;
        this.averageSize = averageSize;
        this.size = size;
        this.usePool = usePool;
    }

    @Override
    public KeyLifecycleCallback<K> getKeyLifecycleCallback() {
        if (usePool) {
            return callback;
        }
        // With pooling off, callers get no callback at all.
        return null;
    }

    @Override
    public K createKey() {
        return createKey(usePool);
    }

    public K createKey(boolean pooled) {
        try {
            // A pooled request on a factory with pooling off falls back to the plain class.
            if (pooled && usePool) {
                return pooledClazz.newInstance();
            }
            return clazz.newInstance();
        } catch (Exception e) {
            // Reflection failures, such as a class lacking a public no-arg constructor, surface as
            // an unchecked exception.
            throw new RuntimeException(Messages.errorMsg_Error_creating_key, e);
        }
    }

    @Override
    public Comparator<KeyInfo<K>> keyComparator() {
        return comparator;
    }

    public Comparator<? super K> comparator() {
        return c;
    }

    @Override
    public int getAverageSize() {
        return averageSize;
    }

    @Override
    public int getSize() {
        return size;
    }
}
