/*
 * Pairs a CSStringData for one attribute of the given tags with FormActionPart, the widget that
 * shows and edits it. Only the part differs from the other CSStringData-based pairs, such as
 * JSPForwardPagePair and HTMLFilePair.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.FormActionPart;

import org.eclipse.swt.widgets.Composite;

/**
 * Form Action string part.
 */
public class FormActionPair extends HTMLStylePair {
    /**
     * Constructor.
     * @param page
     * @param tagNames 
     * @param attrName 
     * @param parent 
     * @param title 
     */
    public FormActionPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
        super(page, tagNames, attrName, parent, title);
        // create() uses the fields set by the superclass constructor, so this call must come after
        // super(...).
        createContents();
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair#create()
     */
    protected void create() {
        data = new CSStringData(page, tagNames, attrName);
        // FormActionPart is constructed around data, so data must be assigned first.
        part = new FormActionPart(data, parent, title);
    }
}
