/*
 * Holds the preview text that a change category hands to its preview viewer.
 */
package com.ibm.etools.mft.refactor.ui.change;

public class CategoryPreviewViewerInput {
	protected String fDetails;

	public CategoryPreviewViewerInput(String details) {
		super();
		fDetails = details;
	}

	public String getPreviewDetails(){
		return fDetails;
	}
}
