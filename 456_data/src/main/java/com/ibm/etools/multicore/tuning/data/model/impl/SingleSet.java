/*
 * Keeps the first element in two fields and switches to a hash set only when a second, distinct
 * element is added; from then on the hash set holds everything. For example, adding a, then a
 * again (returns false), then b leaves a hash set holding a and b.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/** A set that holds its first element without a table (most process ids name one process). */
public class SingleSet<E> extends AbstractSet<E> {
	private E _single;
	private boolean _hasSingle;
	private Set<E> _many;

	@Override
	public boolean add(E e) {
		if (_many != null) return _many.add(e);
		if (!_hasSingle) {
			_single = e;
			_hasSingle = true;
			return true;
		}
		if (_single == null ? e == null : _single.equals(e)) return false;
		_many = new HashSet<E>();
		_many.add(_single);
		_single = null;
		_hasSingle = false;
		return _many.add(e);
	}

	@Override
	public Iterator<E> iterator() {
		if (_many != null) return _many.iterator();
		Set<E> one = _hasSingle ? Collections.singleton(_single) : Collections.<E>emptySet();
		final Iterator<E> it = one.iterator();
		return new Iterator<E>() {
			public boolean hasNext() { return it.hasNext(); }
			public E next() { return it.next(); }
			// Removing in single mode empties the set; in hash set mode, the hash set's own
			// iterator does the removal.
			public void remove() {
				_single = null;
				_hasSingle = false;
			}
		};
	}

	@Override
	public int size() {
		return _many != null ? _many.size() : (_hasSingle ? 1 : 0);
	}
}
