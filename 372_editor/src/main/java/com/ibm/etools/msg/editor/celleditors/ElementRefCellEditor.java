/*
 * Cell editor whose combo lists the global element declarations of the schema that owns the edited
 * element. It relies on the base class's construction order to fill the combo before the editor is
 * shown.
 */
package com.ibm.etools.msg.editor.celleditors;

import com.ibm.etools.msg.editor.util.LabelValuePairHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * ElementRefCellEditor is used for refcolumn.
 */

public class ElementRefCellEditor extends BaseComboBoxCellEditor {
    public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Constructor
     * 
     * @param parent the parent
     * @param selectedObject the object
     */
    public ElementRefCellEditor(Composite parent, Object selectedObject) {
        super(parent, selectedObject);
    }

    /**
     * @see com.ibm.etools.msg.editor.celleditors.BaseComboBoxCellEditor#populateComboBoxItems()
     */
    @Override
    protected void populateComboBoxItems() {
        // Called from the base constructor after createControl, so the combo already exists here.
        Assert.isTrue(comboBox != null);

        List list = new ArrayList();
        if (fObject != null) {
            // A non-null fObject must be an XSDElementDeclaration, or this cast throws
            // ClassCastException; a null object leaves the list empty.
            XSDElementDeclaration xsdElement = (XSDElementDeclaration) fObject;
            list = LabelValuePairHelper.getGlobalElementDeclarations(xsdElement.getSchema());

        }

        comboBox.populateCombo(list);
        // Marks the editor valid without running a validator.
        setValueValid(true);

    }
}
