package com.ibm.etools.iseries.dds.tui.preview;

/**
 * Preview preferences changed
 */
public interface IPreviewPropertyListener {
	
	static final String copyright =
		"(c) Copyright Sample Vendor 2005, 2009."; //$NON-NLS-1$

    /**
     * Called whenever a preview property changed.
     */
    public void previewPropertyChanged();

}
