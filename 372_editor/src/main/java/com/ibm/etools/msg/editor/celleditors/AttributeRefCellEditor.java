/*
 * Fills a combo-box cell editor with the global attribute declarations of the schema that contains
 * the edited attribute. The combo and the edited object are inherited from the base editor.
 * populateComboBoxItems reads the schema from that object, hands the helper's list to the combo
 * and marks the value valid.
 */
package com.ibm.etools.msg.editor.celleditors;

import com.ibm.etools.msg.editor.util.LabelValuePairHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDAttributeDeclaration;

/**
 * The AttributeRefCellEditor will be used for editing all attribute Ref.
 *  
 */
public class AttributeRefCellEditor extends BaseComboBoxCellEditor {
    public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. - All Rights Reserved.";

    public AttributeRefCellEditor(Composite parent, Object selectedObject) {
        super(parent, selectedObject);
    }

    /**
     * Populates the combo with the global attribute declarations of the
     * schema.
     *  
     */
    protected void populateComboBoxItems() {

        Assert.isTrue(comboBox != null);

        List list = new ArrayList();

        // With no edited object the combo gets an empty list, but the value is still marked valid.
        if (fObject != null) {
            // The cast throws if the edited object is not an attribute declaration.
            XSDAttributeDeclaration attribute = (XSDAttributeDeclaration) fObject;
            list = LabelValuePairHelper.getGlobalAttributeDeclarations(attribute.getSchema());
        }
        comboBox.populateCombo(list);
        setValueValid(true);
    }
}
