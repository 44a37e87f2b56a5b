/*
 * Shows one attribute of the given tags as a drop-down list: DivAlignData supplies the value and
 * AVDropdownListPart displays it.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.DivAlignData;

import org.eclipse.swt.widgets.Composite;

/**
 * <p>
 * This class is a AlignPair
 * </p>
 * 
 */

public class DivAlignPair extends HTMLStylePair {

    public DivAlignPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
        super(page, tagNames, attrName, parent, title);
        // Called last, after the superclass constructor has run, so the page, tagNames, attrName,
        // parent and title that create() reads are already in place.
        createContents();
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair#create()
     */
    protected void create() {
        data = new DivAlignData(page, tagNames, attrName);
        // The list part is constructed on the data object, so data must be assigned first.
        part = new AVDropdownListPart(data, parent, title);
    }
}
