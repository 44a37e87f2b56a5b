/*
 * Builds a style pair whose editor is a layout-container table, wiring table editor data for the
 * page's tags and attributes into an editable table part.
 */
package com.ibm.etools.jsf.jsfdojo.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.jsfdojo.internal.attrview.data.JsfDojoLayoutContainerTableEditorData;
import com.ibm.etools.jsf.jsfdojo.internal.attrview.parts.JsfDojoLayoutContainerTableEditorPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class JsfDojoLayoutContainerPair extends HTMLStylePair{

    
    public JsfDojoLayoutContainerPair(AVPage page, String[] labels, String[] names, 
            Composite parent, String desc) {
        super(page, labels, names, parent, desc);
        // Runs at once so that create() builds the data and the part during construction.
        createContents();
    }

    protected void create() {
        data = new JsfDojoLayoutContainerTableEditorData(page, tagNames, attrNames);
        part = new JsfDojoLayoutContainerTableEditorPart(data, parent, title, true, true, true);
    }
    
}
