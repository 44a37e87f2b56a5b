/*
 * Lets a table or tree cell be edited through a drop-down whose entries come from a CComboViewer
 * rather than from a fixed string array. The superclass builds the combo widget, which is then
 * wrapped in the viewer; the edited value is read from the viewer's selection and written back as
 * label text.
 */
package com.ibm.etools.mft.broker.runtime.views;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ComboViewerCellEditor extends ComboBoxCellEditor {

	public static final String copyright = ("Licensed Material - Property of Example Corp " + //$NON-NLS-1$
	"<<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2004, 2012 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Example Corp.").intern(); //$NON-NLS-1$

    CComboViewer viewer;
    
    public ComboViewerCellEditor() {
	super();
    }

    public ComboViewerCellEditor(Composite parent) {
	// Starts with no items because the wrapped viewer supplies the entries.
	super(parent, new String[0]);
    }

    /**
     * Returns the selected element object rather than an index, and null when nothing is selected.
     */
    protected Object doGetValue() {
	return ((IStructuredSelection) viewer.getSelection())
		.getFirstElement();
    }

    protected void doSetValue(Object value) {
	viewer.refresh();
	String text = ((ILabelProvider) viewer.getLabelProvider())
		.getText(value);
	viewer.getCCombo().setText(text);
    }

    protected Control createControl(Composite parent) {
	CCombo ccombo = (CCombo) super.createControl(parent);
	viewer = new CComboViewer(ccombo);
	return ccombo;
    }
    
    public CComboViewer getViewer(){
    	return viewer;
    }

}
