package com.ibm.etools.mft.broker.repository.views;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ComboViewerCellEditor extends ComboBoxCellEditor {

	public static final String copyright = "Licensed Material - Property of IBM <<PART NUMBER - 5724-D15>> (C) Copyright IBM Corp. 2004, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."
			.intern();

	CComboViewer viewer;

	public ComboViewerCellEditor() {
		super();
	}

	public ComboViewerCellEditor(Composite parent) {
		super(parent, new String[] {});
	}

	protected Object doGetValue() {
		// Returns null when nothing is selected. The viewer exists only after createControl has
		// run.
		return ((IStructuredSelection) viewer.getSelection())
				.getFirstElement();
	}

	/**
	 * Sets the value of this cell editor.
	 * <p>
	 * The viewer is refreshed and the combo text is set to the label the
	 * viewer's label provider gives for the value.
	 * </p>
	 * 
	 * @param value
	 *            the element to show
	 */
	protected void doSetValue(Object value) {
		// Refreshing first reloads the items, so the label and selection reflect current content.
		viewer.refresh();
		String text = ((ILabelProvider) viewer.getLabelProvider())
				.getText(value);
		// Sets only the displayed text; the selection is not changed, so doGetValue may not return
		// this value.
		viewer.getCCombo().setText(text);
	}

	/**
	 * Creates the combo box of this cell editor and wraps it in a
	 * <code>CComboViewer</code>.
	 */
	protected Control createControl(Composite parent) {
		// The control made by the superclass is wrapped, so the viewer and the cell editor share
		// one CCombo.
		CCombo cCombo = (CCombo) super.createControl(parent);
		viewer = new CComboViewer(cCombo);
		return cCombo;
	}

	public CComboViewer getViewer() {
		return viewer;
	}
	
}
