/*
 * Shows the form's new fields in a two-column table of name and type, and edits them. Add reads
 * the two text boxes, checks them with Accessor.areValidParams and stores the pair in the region
 * data. Remove builds an Accessor from each selected row and removes it from the region data.
 * After each change, and on each data model change event, the table is emptied and refilled from
 * the region data's field map, so it only mirrors that data.
 */
package com.ibm.etools.struts.wizards.forms;

import java.util.Iterator;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webtools.wizards.regiondata.DataModelChangedEvent;
import com.ibm.etools.webtools.wizards.regiondata.IDataModelChangedListener;

/**
 * The page that lists the new fields (accessors) of a form class: name and type entered below the
 * table, added and removed with the buttons.
 */
public class NewAccessorsPage extends WizardPage implements IDataModelChangedListener {

	private final IActionFormRegionData regionData;
	private Table table;
	private Text nameText;
	private Text typeText;

	public NewAccessorsPage(IActionFormRegionData regionData, String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
		this.regionData = regionData;
	}

	public void createControl(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		// Three columns: the label and the table span all three, and the second row holds the name
		// box, the type box and the button pair.
		c.setLayout(new GridLayout(3, false));
		Label l = new Label(c, SWT.NONE);
		l.setText(ResourceHandler.wizard_form_generic_ui_newaccessors_label);
		l.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
		table = new Table(c, SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI);
		table.setHeaderVisible(true);
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));
		new TableColumn(table, SWT.NONE).setWidth(200);
		new TableColumn(table, SWT.NONE).setWidth(200);
		nameText = new Text(c, SWT.BORDER);
		nameText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		typeText = new Text(c, SWT.BORDER);
		typeText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// The type box is not cleared after an add, so fields added one after another keep the
		// last type, starting with String.
		typeText.setText("String"); //$NON-NLS-1$
		Composite buttons = new Composite(c, SWT.NONE);
		buttons.setLayout(new GridLayout(2, true));
		Button add = new Button(buttons, SWT.PUSH);
		add.setText("+"); //$NON-NLS-1$
		add.setToolTipText(ResourceHandler.wizard_form_ui_accessors_add_tip);
		add.addListener(SWT.Selection, e -> addAccessor());
		Button remove = new Button(buttons, SWT.PUSH);
		remove.setText("-"); //$NON-NLS-1$
		remove.setToolTipText(ResourceHandler.wizard_form_ui_accessors_remove_tip);
		remove.addListener(SWT.Selection, e -> removeSelected());
		// Fills the table with any fields the region data already holds when the page is built.
		refresh();
		setControl(c);
	}

	/** Adds the entered field when name and type are valid. */
	protected void addAccessor() {
		String name = nameText.getText().trim();
		String type = typeText.getText().trim();
		if (!Accessor.areValidParams(name, type)) {
			// The add button's tooltip text doubles as the error message for an invalid name or
			// type.
			setErrorMessage(ResourceHandler.wizard_form_ui_accessors_add_tip);
			return;
		}
		setErrorMessage(null);
		regionData.addAccessor(name, type);
		// Only the name is cleared, which leaves the type ready for the next field.
		nameText.setText(""); //$NON-NLS-1$
		refresh();
	}

	protected void removeSelected() {
		TableItem[] sel = table.getSelection();
		for (int i = 0; i < sel.length; i++)
			regionData.removeAccessor(new Accessor(sel[i].getText(0), sel[i].getText(1)));
		refresh();
	}

	private void refresh() {
		// An event can arrive before createControl has built the table or after it is disposed;
		// then there is nothing to refill.
		if (table == null || table.isDisposed())
			return;
		table.removeAll();
		FieldMap all = regionData.getFieldMap().getAllFields();
		for (Iterator it = all.keySet().iterator(); it.hasNext();) {
			String name = (String) it.next();
			// Rows follow the key order of the returned map, and each type cell is the map's value
			// for that name.
			new TableItem(table, SWT.NONE).setText(new String[] { name, (String) all.get(name) });
		}
	}

	public void dataModelChanged(DataModelChangedEvent event) {
		refresh();
	}
}
