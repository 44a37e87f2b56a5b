package com.ibm.etools.references.internal.index.keys;

import com.ibm.etools.references.internal.bplustree.tree.Key;
import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.IndexManager;
import com.ibm.etools.references.management.IReferenceElement;

public abstract class LinkKey implements Key {
	public static final String SEPERATOR = "!&!"; //$NON-NLS-1$
	public static final String END_OF_PATH = ""; //$NON-NLS-1$

	public abstract LinkKey getMaximumValueKey();	

	public abstract LinkKey getMaximumPrefixKey();

	public abstract Object getMatchableValue();

	@Override
	public String toString() {
		return getIndexName();
	}

	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		// Only keys of this class or a subclass are compared by content via the index comparator;
		// other objects fall back to identity.
		if (this.getClass().isAssignableFrom(other.getClass())) {
			if (IndexManager.compare(this, LinkKey.class.cast(other)) == 0) {
				return true;
			}
			return false;
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Identity hash does not agree with the content-based equals, so two equal keys may hash
		// differently; hashed collections will treat them as distinct.
		return System.identityHashCode(this);
	}

	/**
	 * Return the name of this index type, e.g. "EXTENSIONS-LINKS"
	 * @return   e.g. "EXTENSIONS-LINKS"
	 */
	public abstract String getIndexName();
	
	/**
	 * Return a new instance of the key class
	 * @param pooled whether or not pooled
	 * @return a new key
	 */
	protected abstract LinkKey newKey(boolean pooled);
	
	/**
	 * Create a name for this link key from its parts
	 * @param constants
	 * @param type
	 * @return name
	 */
	protected final String createName(IndexConstants constants, IReferenceElement.ElementType type) {
		// Gives names such as the constant name and element type joined by a hyphen.
		return constants.name()+ "-" + type.name(); //$NON-NLS-1$
	}

	/**
	 * @return <code>true</code> if represents a scope in the index
	 */
	public boolean isScope() {
		return false;
	}
	
	/**
	 * @param max the maximum value that may be present in the scope
	 * @return <code>true</code> if represents a single file scope in the index
	 */
	public boolean isScopeSingleFile(LinkKey max) {
		return false;
	}

	/**
	 * Increase internal string reference, if any
	 */
	public void increment() {
		// Do nothing
	}

	/**
	 * Decrease internal string reference, if any
	 */
	public void decrement() {
		// Do nothing
	}
}
