package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;

import org.eclipse.swt.widgets.Composite;

/**
 * font face part.
 */
public class FontFacePair extends com.ibm.etools.webedit.common.attrview.pairs.FontFacePair {
    /**
     * Constructor.
     * @param page
     * @param tagNames 
     * @param attrName 
     * @param parent 
     * @param title 
     */
    public FontFacePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
        // Defaults hasIcon to false, so the font face control is created without an icon.
        this(page, tagNames, attrName, parent, title, false);
    }

    /**
     * Constructor.
     * @param page
     * @param tagNames 
     * @param attrName 
     * @param parent 
     * @param title 
     * @param hasIcon 
     */
    public FontFacePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, boolean hasIcon) {
        // hasIcon is passed through unchanged to the parent, which builds the control.
        super(page, tagNames, attrName, parent, title, hasIcon);
    }
}
