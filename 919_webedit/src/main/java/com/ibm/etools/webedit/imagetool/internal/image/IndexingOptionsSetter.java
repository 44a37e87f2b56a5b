package com.ibm.etools.webedit.imagetool.internal.image;

import com.ibm.etools.webedit.imagetool.internal.color.IndexOp;

/**
 * Template to provide indexing options
 */
public interface IndexingOptionsSetter {

	/**
	 * Create or return an currently defined indexing 
	 * operation. This method may return null to indicate
	 * that the default indexing operation should be used.
	 *
	 * @param src The source frame to index.
	 *
	 * @return An initialized indexing operation.
	 */
	public IndexOp
	getIndexOp (Frame src);
}
