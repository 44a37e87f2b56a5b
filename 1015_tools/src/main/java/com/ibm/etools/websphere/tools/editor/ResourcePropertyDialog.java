/*
 * Provides a dialog for adding or editing one resource property with four text fields: name, type,
 * value and description. The constructor chosen sets the mode, and configureShell uses that mode
 * to pick the title. createDialogArea builds label and field rows and attaches listeners that copy
 * each edit straight into the shared ResourcePropertyInfo. It then calls initialize to fill the
 * fields from that object. getResourcePropertyInfo hands the same edited object back to the
 * caller.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.util.ResourcePropertyInfo;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class ResourcePropertyDialog extends Dialog
	{
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";
	protected ResourcePropertyInfo resourcePropertyInfo;

	protected Text nameText;
	protected Text typeText;
	protected Text valueText;
	protected Text descriptionText;
	protected boolean isEdit;
	/**
	 * Add mode starts from a property whose four fields are empty strings, so initialize takes its
	 * non-null branch.
	 */
	protected ResourcePropertyDialog(Shell parentShell)
		{
		this(parentShell, new ResourcePropertyInfo("","","",""));
		// Must come after the this(...) call, which sets isEdit to true; this reassignment is what
		// marks the dialog as an add dialog.
		isEdit = false;
		}
	/**
	 * The given object is kept, not copied, so the caller's instance changes as the user types. A
	 * null argument is replaced by a new empty object in initialize.
	 */
	protected ResourcePropertyDialog(Shell parentShell, ResourcePropertyInfo resourcePropertyInfo)
		{
		super(parentShell);
		this.resourcePropertyInfo = resourcePropertyInfo;
		isEdit = true;
		}
	/**
	 * The title key depends on isEdit, which both constructors set before the shell is configured.
	 */
	protected void configureShell(Shell shell)
		{
		super.configureShell(shell);
		shell.setImage(
			WebSpherePluginGraphicResources.getImage(
				"resourceProperty"));
		if (isEdit)
			shell.setText(WebSpherePlugin.getResourceStr("L-EditResourcePropertyDialogTitle"));
		else
			shell.setText(WebSpherePlugin.getResourceStr("L-AddResourcePropertyDialogTitle"));
		}
	private Button createCheckbox(Composite parent)
		{
		Button button = new Button(parent, SWT.CHECK);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.CENTER;
		data.grabExcessVerticalSpace = false;
		button.setLayoutData(data);
		return button;
		}
	private Combo createComboBox(Composite parent)
		{
		Combo c = new Combo(parent, SWT.DROP_DOWN | SWT.BORDER);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.CENTER;
		data.grabExcessVerticalSpace = false;
		data.widthHint = 180;
		c.setLayoutData(data);
		return c;
		}

	/**
	 * Lays out a two-column grid where each row is a label followed by a text field, in the order
	 * name, type, value, description.
	 */
	protected Control createDialogArea(Composite parent)
		{
		Composite composite = (Composite) new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		// Margins and spacing are given in dialog units and converted to pixels so they scale with
		// the dialog font.
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		// rpdg0000 is the help context of the whole area; the name, value and description fields
		// list it after their own id, while the type field lists only its own.
		WorkbenchHelp.setHelp(
				composite,
				new String[] { 
					"com.ibm.etools.websphere.tools.rpdg0000"});
		
		Composite fullWidthComposite = (Composite) composite;

		(new Label(fullWidthComposite, SWT.NULL)).setText(WebSpherePlugin.getResourceStr("L-ResourcePropertyNameLabel"));
		this.nameText = this.createTextField(fullWidthComposite);
		// Each change copies the full field text into the property object, so the object always
		// mirrors what the field shows.
		nameText.addModifyListener(
			new ModifyListener() 
			{
			public void modifyText(ModifyEvent e)
				{
				resourcePropertyInfo.setName(nameText.getText());
				} 
			});
		 WorkbenchHelp.setHelp(
				this.nameText,
				new String[] { 
					"com.ibm.etools.websphere.tools.rpdg0001",
					"com.ibm.etools.websphere.tools.rpdg0000"});
		 
				
		(new Label(fullWidthComposite, SWT.NULL)).setText(WebSpherePlugin.getResourceStr("L-ResourcePropertyTypeLabel"));
		this.typeText = this.createTextField(fullWidthComposite);
		typeText.addModifyListener(
			new ModifyListener() 
			{
			public void modifyText(ModifyEvent e)
				{
				resourcePropertyInfo.setType(typeText.getText());
				} 
			});
		 WorkbenchHelp.setHelp(
				this.typeText,
				new String[] { 
					"com.ibm.etools.websphere.tools.rpdg0002"});
		 
		(new Label(fullWidthComposite, SWT.NULL)).setText(WebSpherePlugin.getResourceStr("L-ResourcePropertyValueLabel"));
		this.valueText = this.createTextField(fullWidthComposite);
		valueText.addModifyListener(
			new ModifyListener() 
			{
			public void modifyText(ModifyEvent e)
				{
				resourcePropertyInfo.setValue(valueText.getText());
				} 
			});
		 WorkbenchHelp.setHelp(
				this.valueText,
				new String[] { 
					"com.ibm.etools.websphere.tools.rpdg0003",
					"com.ibm.etools.websphere.tools.rpdg0000"});
		(new Label(fullWidthComposite, SWT.NULL)).setText(WebSpherePlugin.getResourceStr("L-ResourcePropertyDescriptionLabel"));
		this.descriptionText = this.createTextField(fullWidthComposite);
		descriptionText.addModifyListener(
			new ModifyListener() 
			{
			public void modifyText(ModifyEvent e)
				{
				resourcePropertyInfo.setDescription(descriptionText.getText());
				} 
			});
		 
		 WorkbenchHelp.setHelp(
				this.descriptionText,
				new String[] { 
					"com.ibm.etools.websphere.tools.rpdg0004",
					"com.ibm.etools.websphere.tools.rpdg0000"});
		
		// Must run after all four fields and their listeners exist. Filling the fields fires those
		// listeners, which write the shown values back; for example, a null description is shown
		// as "" and stored as "".
		initialize();
		return composite;
		}

	private List createListBox(Composite parent)
		{
		List list = new List(parent, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.CENTER;
		data.grabExcessVerticalSpace = false;
		data.widthHint = 180;
		list.setLayoutData(data);
		return list;
		}

	/**
	 * Creates a single-line bordered field that fills its column and asks for 180 pixels of width;
	 * the combo and list helpers use the same layout.
	 */
	private Text createTextField(Composite parent)
		{
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		GridData data1 = new GridData();
		data1.horizontalAlignment = GridData.FILL;
		data1.grabExcessHorizontalSpace = true;
		data1.verticalAlignment = GridData.CENTER;
		data1.grabExcessVerticalSpace = false;
		data1.widthHint = 180;
		text.setLayoutData(data1);
		return text;
		}

	/**
	 * Returns the object the listeners have been updating, or the one initialize created when null
	 * was passed in.
	 */
	public ResourcePropertyInfo getResourcePropertyInfo()
		{
		return resourcePropertyInfo;
		}
	/**
	 * Copies each property into its field when an object is present. Otherwise it clears the
	 * fields and creates an empty object so later calls find a non-null one.
	 */
	private void initialize()
		{
		if (resourcePropertyInfo != null)
			{
			this.setTextFieldValue(nameText, resourcePropertyInfo.getName());
			this.setTextFieldValue(typeText, resourcePropertyInfo.getType());
			this.setTextFieldValue(valueText, resourcePropertyInfo.getValue());
			this.setTextFieldValue(descriptionText, resourcePropertyInfo.getDescription());
			}
		else
			{
			nameText.setText("");
			typeText.setText("");
			valueText.setText("");
			descriptionText.setText("");
			resourcePropertyInfo = new ResourcePropertyInfo();
			}
		}

	/**
	 * Ignores a null field and shows a null value as an empty string, so setText never receives
	 * null.
	 */
	private void setTextFieldValue(Text textField, String value)
		{
			if (textField == null)
			return;
		if (value != null)
			textField.setText(value);
		else
			textField.setText("");
		}
	}
