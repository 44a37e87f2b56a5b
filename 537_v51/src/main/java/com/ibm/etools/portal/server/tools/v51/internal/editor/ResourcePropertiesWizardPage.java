/*
 * Shows a list of resource properties in a table and lets the user edit the value and description
 * of the selected one. setResourceProperties stores the array and rebuilds the table through
 * initialize, which does nothing until createControl has built the widgets; createControl then
 * calls initialize itself. Selecting a row makes handleSelection copy that property into the
 * detail widgets, and edits to the value and description fields write back into the same array
 * element. A shared updating flag stops the programmatic setText calls in initialize and
 * handleSelection from being written back by the modify listeners.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.util.ResourcePropertyInfo;
import com.ibm.ws.ast.st.ui.internal.WebSpherePluginGraphicResources;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class ResourcePropertiesWizardPage extends WizardPage {
	/**
	 * Held by reference: the edit listeners change its elements in place, and
	 * getResourcePropertyInfos hands back this same array.
	 */
	protected ResourcePropertyInfo[] properties;

	protected Table table;

	protected Label nameValue;

	protected Label typeValue;

	protected Text descriptionValue;

	protected Text valueValue;

	protected Label requiredValue;

	protected Label[] labels;

	protected Label noProperties;

	/**
	 * Guards against re-entrant updates between the table and the edit fields.
	 */
	protected boolean updating = false;

	/**
	 * The value field's echo character as created, restored by handleSelection for any row whose
	 * name is not "password".
	 */
	private transient char defaultEchoChar;

	public ResourcePropertiesWizardPage() {
		super("resourceProperties");
		setTitle(WebSpherePluginV51.getResourceStr("L-ResourcePropertyWizardTitle"));
		setDescription(WebSpherePluginV51.getResourceStr("L-ResourcePropertyWizardDescription"));
		setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("jdbc_driver_wiz"));
		// Complete from construction, so nothing on this page has to be edited before the wizard
		// can move on.
		setPageComplete(true);
	}

	/**
	 * @param properties
	 */
	public void setResourceProperties(ResourcePropertyInfo[] properties) {
		this.properties = properties;
		// Before createControl runs, table is null and initialize returns at once; the properties
		// are shown later when createControl calls initialize.
		initialize();
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.marginWidth = convertHorizontalDLUsToPixels(5);
		layout.marginHeight = convertVerticalDLUsToPixels(5);
		layout.numColumns = 2;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = convertHorizontalDLUsToPixels(500);
		data.heightHint = convertVerticalDLUsToPixels(600);
		composite.setLayoutData(data);

		// The six caption labels are kept so initialize can enable or disable them together; its
		// loops rely on this count of 6.
		labels = new Label[6];

		labels[0] = new Label(composite, SWT.NONE);
		labels[0].setText(WebSpherePluginV51.getResourceStr("L-ResourcePropertyList"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		labels[0].setLayoutData(data);

		table = new Table(composite, SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		TableLayout tLayout = new TableLayout();
		TableColumn col = new TableColumn(table, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr("L-NameColumn"));
		// With weights 40 and 100, the name column gets 40/140 of the width and the description
		// column 100/140, each with a 40 or 100 pixel minimum.
		tLayout.addColumnData(new ColumnWeightData(40, 40, true));
		col = new TableColumn(table, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr("L-DescriptionColumn"));
		tLayout.addColumnData(new ColumnWeightData(100, 100, true));
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 100;
		data.widthHint = 200;
		data.horizontalSpan = 2;
		table.setLayoutData(data);
		table.setLayout(tLayout);

		labels[1] = new Label(composite, SWT.NONE);
		labels[1].setText(WebSpherePluginV51.getResourceStr("L-ResourcePropertyName"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 22;
		labels[1].setLayoutData(data);

		nameValue = new Label(composite, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 200;
		nameValue.setLayoutData(data);

		labels[2] = new Label(composite, SWT.NONE);
		labels[2].setText(WebSpherePluginV51.getResourceStr("L-ResourcePropertyType"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 22;
		labels[2].setLayoutData(data);

		typeValue = new Label(composite, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 200;
		typeValue.setLayoutData(data);

		labels[3] = new Label(composite, SWT.NONE);
		labels[3].setText(WebSpherePluginV51.getResourceStr("L-ResourcePropertyRequired"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 22;
		labels[3].setLayoutData(data);

		requiredValue = new Label(composite, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 200;
		requiredValue.setLayoutData(data);

		labels[4] = new Label(composite, SWT.NONE);
		labels[4].setText(WebSphereUIPlugin.getResourceStr("L-ResourcePropertyValueLabel"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 22;
		labels[4].setLayoutData(data);

		valueValue = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		valueValue.setLayoutData(data);
		// Read once here so handleSelection can switch back from '*' when a non-password row is
		// selected.
		defaultEchoChar = valueValue.getEchoChar();

		labels[5] = new Label(composite, SWT.NONE);
		labels[5].setText(WebSphereUIPlugin.getResourceStr("L-ResourcePropertyDescriptionLabel"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 22;
		labels[5].setLayoutData(data);

		descriptionValue = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		descriptionValue.setLayoutData(data);

		valueValue.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// The flag is set while initialize or handleSelection fills this field, so that
				// programmatic fill is not written back into the property.
				if (updating)
					return;
				updating = true;
				// The field is enabled only by handleSelection, so typing here follows a row
				// selection whose index picks the property to update.
				int i = table.getSelectionIndex();
				properties[i].setValue(valueValue.getText());
				updating = false;
				return;
			}
		});

		descriptionValue.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating)
					return;
				updating = true;
				int i = table.getSelectionIndex();
				properties[i].setDescription(descriptionValue.getText());
				// Description is the table's second column, so the row text is rebuilt from the
				// updated property to keep the list in step with the field.
				TableItem item = table.getItem(i);
				item.setText(getResourcePropertyStr(properties[i]));
				updating = false;
			}
		});

		table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleSelection();
			}
		});

		// Empty label spanning both columns, spacing the no-properties message away from the
		// fields above.
		Label label = new Label(composite, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		noProperties = new Label(composite, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		noProperties.setLayoutData(data);

		// Fills the table with any properties set before the controls existed.
		initialize();

		Dialog.applyDialogFont(composite);

		setControl(composite);
	}

	/**
	 * Column texts in table column order, name then description, each trimmed with null shown as
	 * "".
	 */
	protected String[] getResourcePropertyStr(ResourcePropertyInfo info) {
		String[] errorString = new String[] { cleanString(info.getName()), cleanString(info.getDescription()) };
		return errorString;
	}

	protected void initialize() {
		// Returns when the widgets are not built yet or when called from inside another update.
		if (table == null || updating)
			return;
		updating = true;
		table.removeAll();

		// With no properties the whole page is disabled and only the message is shown.
		if (properties == null || properties.length == 0) {
			nameValue.setEnabled(false);
			typeValue.setEnabled(false);
			requiredValue.setEnabled(false);
			descriptionValue.setEnabled(false);
			valueValue.setEnabled(false);
			table.setEnabled(false);
			for (int i = 0; i < 6; i++)
				labels[i].setEnabled(false);
			noProperties.setText(WebSpherePluginV51.getResourceStr("L-NoResourceProperties"));
		} else {
			noProperties.setText("");
			nameValue.setEnabled(true);
			typeValue.setEnabled(true);
			requiredValue.setEnabled(true);
			table.setEnabled(true);
			for (int i = 0; i < 6; i++)
				labels[i].setEnabled(true);
			if (properties != null) {
				int size = properties.length;
				for (int i = 0; i < size; i++) {
					TableItem item = new TableItem(table, SWT.NONE);
					item.setText(getResourcePropertyStr(properties[i]));
					item.setImage(WebSpherePluginGraphicResources.getImage("resourceProperty"));
				}
			}

			// After the rebuild no row is selected, so the detail fields are cleared and the two
			// editable ones stay disabled until handleSelection enables them.
			nameValue.setText("");
			typeValue.setText("");
			requiredValue.setText("");
			descriptionValue.setText("");
			descriptionValue.setEnabled(false);
			valueValue.setText("");
			valueValue.setEnabled(false);
		}

		updating = false;
	}

	public ResourcePropertyInfo[] getResourcePropertyInfos() {
		return properties;
	}

	/**
	 * Copies the selected property into the detail widgets with updating set, so the setText calls
	 * on the two editable fields do not fire a write-back.
	 */
	protected void handleSelection() {
		if (updating)
			return;
		updating = true;
		int i = table.getSelectionIndex();
		nameValue.setText(cleanString(properties[i].getName()));
		typeValue.setText(cleanString(properties[i].getType()));
		descriptionValue.setEnabled(true);
		descriptionValue.setText(cleanString(properties[i].getDescription()));

		// Compares the trimmed name already shown, so a property named " password " also masks its
		// value with '*'.
		if ("password".equals(nameValue.getText()))
			valueValue.setEchoChar('*');
		else
			valueValue.setEchoChar(this.defaultEchoChar);

		valueValue.setEnabled(true);
		// The echo character is chosen before the value text is set.
		valueValue.setText(cleanString(properties[i].getValue()));

		if (properties[i].isRequired())
			requiredValue.setText(WebSpherePluginV51.getResourceStr("L-ResourcePropertyRequiredTrue"));
		else
			requiredValue.setText(WebSpherePluginV51.getResourceStr("L-ResourcePropertyRequiredFalse"));

		updating = false;
	}

	/**
	 * Maps null to "" and trims, so the labels never receive null.
	 */
	protected String cleanString(String s) {
		if (s == null)
			return "";
		return s.trim();
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean b) {
		super.setVisible(b);

		if (b) {
			// When the page is shown with rows but no selection, the first row is selected; a
			// programmatic setSelection sends no selection event, so handleSelection is called
			// directly.
			if (table.getSelectionCount() == 0 && table.getItemCount() > 0) {
				table.setSelection(0);
				handleSelection();
			}
		}
	}
}
