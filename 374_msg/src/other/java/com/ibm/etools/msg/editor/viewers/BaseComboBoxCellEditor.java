/*
 * Abstract JFace cell editor that shows an EnumLabelValueFieldEditor combo and writes selections
 * back as its value. The superclass constructor builds the combo through createControl; this
 * constructor then resolves the data object and has the subclass fill the combo, so
 * populateComboBoxItems can rely on both. Each selection is checked with isCorrect and stored if
 * correct, and then listeners are told the value was applied.
 */
package com.ibm.etools.msg.editor.viewers;

import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.viewers.elements.MSGElementHelper;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class BaseComboBoxCellEditor extends CellEditor implements SelectionListener {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected DomainModel fDomainModel;
	protected Object fObject;

	protected EnumLabelValueFieldEditor comboBox;

	public BaseComboBoxCellEditor(Composite parent, DomainModel domainModel, Object object) {
		super(parent);

		fDomainModel = domainModel;
		// The viewer's object is replaced by its data object; subclasses cast fObject and check it
		// for null.
		fObject = MSGElementHelper.getInstance().getDataObject(object);

		// Called after fDomainModel and fObject are set, because subclasses read them while
		// filling the combo.
		populateComboBoxItems();
	}

	protected Control createControl(Composite parent) {

		comboBox = new EnumLabelValueFieldEditor(parent);
		comboBox.getCombo().addSelectionListener(this);
		comboBox.getCombo().addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				// suppress ESCAPE and RETURN.
				if (e.detail == SWT.TRAVERSE_ESCAPE || e.detail == SWT.TRAVERSE_RETURN) {
					// Cancelling the traversal keeps Escape and Return from moving focus out of
					// the combo.
					e.doit = false;
				}
			}
		});

		return comboBox.getCombo();
	}

	protected Object doGetValue() {
		Object value = null;
		// selection comboBox may not have benn created, if this object was
		// disposed.
		if (comboBox != null) {
			value = comboBox.getSelectedValue();
		}
		return value;
	}

	protected void doSetFocus() {
		comboBox.getCombo().setFocus();
	}

	/**
	 * Selects the given value in the combo box.
	 */
	protected void doSetValue(Object value) {

		Assert.isTrue(comboBox != null);

		if (comboBox == null)
			return;

		comboBox.selectValue(value);

	}

	protected abstract void populateComboBoxItems();

	/**
	 * Default selection does nothing here; only widgetSelected stores and applies values.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent event) {

		Object newValue = doGetValue();

		if (isCorrect(newValue)) {
			doSetValue(newValue);
		}
		// This runs even when isCorrect rejects the value, so listeners hear of an apply while the
		// stored value stays the same.
		fireApplyEditorValue();
	}
}
