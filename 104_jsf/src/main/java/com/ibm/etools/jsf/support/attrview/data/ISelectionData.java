package com.ibm.etools.jsf.support.attrview.data;

/**
 * Interface implemented by a selection attribute data object.
 */

public interface ISelectionData extends IAttributeData {

	/**
	 * Get selection index.
	 */
	public int getSelectionIndex();
}
