package com.ibm.etools.msg.editor.viewers;

import com.ibm.etools.msg.editor.command.ModelGroupCommandHelper;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * A custom cell editor for use in editing the compositor of a local model
 * group. It is a ComboBox editor with the valid compositors as its choices.
 * 
 */
public class LocalGroupCellEditor extends BaseComboBoxCellEditor {

    
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor"; //$NON-NLS-1$

    private ModelGroupCommandHelper fModelGroupHelper;
    
	/**
	 * Constructs an instance of a new Local Group Cell Editor. 
     * 
	 * @param parent
     *            The parent widget for this cell editor.
	 */
	public LocalGroupCellEditor(Composite parent, DomainModel model, Object obj) {

        // The combo is filled through populateComboBoxItems, which the base class calls.
        super( parent, model, obj);
        
	}

	/**
	 * Populates the combo box with items/values
	 */
	protected void populateComboBoxItems() {


        // The combo box must exist before it can be filled.
        Assert.isTrue( this.comboBox != null );

        // Get list to put in combo box 
        List occurChoices = new ArrayList();
        // The compositor choices do not depend on the object, but the list stays empty when no
        // object is set.
        if ( super.fObject != null ) {
        	occurChoices = LabelValuePairHelper.getCompositorChoices();
		} 
        // Populate the combo box
        comboBox.populateCombo( occurChoices );
        // since the combo box is read only we will validate as true so that value changed is fired on the cell modifier 
        ((CellEditor)this).setValueValid(true);

	}
}
