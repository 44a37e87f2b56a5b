package com.ibm.etools.mft.index.composer;

import com.ibm.bpm.index.util.QName;

/**
 * This is the super class for all index composer classes. An index composer is
 * used to collect various index information, such as, namespace, element name,
 * and type, for an element, such as, a map, constant, etc. When an index key is
 * used for defining an element type, a reference, and a file reference, the
 * index key is obtained by calling the getIndex() method of its index composer.
 * There are no methods for setting index information inside an index composer.
 * Its subclass composers must implement their own constructors for index
 * information input.
 * 
 */
public abstract class BaseIndexComposer {
	/**
	 * Default constructor.
	 */
	public BaseIndexComposer() {
		// Subclasses take their index data only through their own constructors; this class holds
		// no state.
		super();
	}

	/**
	 * Returns the index key.
	 * 
	 * @return QName: the index key.
	 */
	public abstract QName getIndex();
}
