/*
 * Makes a sealed copy of a model list. The values are copied once into a new array-backed list,
 * and from then on every method that would change it throws UnsupportedOperationException.
 */
package com.ibm.etools.emf.ref.impl;

import java.util.Collection;
import java.util.Iterator;

import com.ibm.etools.emf.ref.EList;

/** Own library (the reflective model library, com.ibm.etools.emf): helpers for lists of model objects. */
public class ECollections {

	private ECollections() {
	}

	/** A list with the given one's values that refuses every change. */
	public static EList unmodifiableEList(EList list) {
		return new UnmodifiableEList(list);
	}

	private static class UnmodifiableEList extends EListImpl {
		private static final long serialVersionUID = 1L;
		/**
		 * Starts false, so the constructor's own super.add calls get past refuse; it becomes true
		 * only after copying ends.
		 */
		private boolean sealed;

		UnmodifiableEList(EList list) {
			super();
			// Each value is added to this list's own array, so later changes to the given list do
			// not show here.
			for (Iterator i = list.iterator(); i.hasNext();)
				super.add(i.next());
			sealed = true;
		}

		/**
		 * Called first by each mutator below, before any state changes.
		 */
		private void refuse() {
			if (sealed)
				throw new UnsupportedOperationException();
		}

		public boolean add(Object o) {
			refuse();
			return super.add(o);
		}

		public void add(int index, Object o) {
			refuse();
			super.add(index, o);
		}

		public boolean addAll(Collection c) {
			refuse();
			return super.addAll(c);
		}

		public boolean addAll(int index, Collection c) {
			refuse();
			return super.addAll(index, c);
		}

		public Object set(int index, Object o) {
			refuse();
			return super.set(index, o);
		}

		public Object remove(int index) {
			refuse();
			return super.remove(index);
		}

		public boolean remove(Object o) {
			refuse();
			return super.remove(o);
		}

		public boolean removeAll(Collection c) {
			refuse();
			return super.removeAll(c);
		}

		public boolean retainAll(Collection c) {
			refuse();
			return super.retainAll(c);
		}

		public void clear() {
			refuse();
			super.clear();
		}

		/**
		 * EList adds move operations beyond List, so both forms need guarding too.
		 */
		public Object move(int newPosition, int oldPosition) {
			refuse();
			return super.move(newPosition, oldPosition);
		}

		public void move(int newPosition, Object o) {
			refuse();
			super.move(newPosition, o);
		}
	}
}
