package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVPage;

import org.eclipse.swt.widgets.Composite;

/**
 * color part.
 */
public class ColorPair extends com.ibm.etools.webedit.editor.attrview.pairs.ColorPair {
	/**
	 * Constructor.
     * @param page
     * @param tagNames 
     * @param attrName 
     * @param parent 
     * @param title 
     * @param colorProvider 
	 */
	public ColorPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, AVColorProvider colorProvider) {
        // Defaults enableNameSwatch to true, so callers that omit it get the name swatch enabled.
        this(page, tagNames, attrName, parent, title, colorProvider, true);
	}
    /**
     * Constructor.
     * @param page
     * @param tagNames 
     * @param attrName 
     * @param parent 
     * @param title 
     * @param colorProvider 
     * @param enableNameSwatch 
     */
    public ColorPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, AVColorProvider colorProvider, boolean enableNameSwatch) {
        // Passes every argument to the parent unchanged; this class adds no behaviour of its own.
        super(page, tagNames, attrName, parent, title, colorProvider, enableNameSwatch);
    }
}
