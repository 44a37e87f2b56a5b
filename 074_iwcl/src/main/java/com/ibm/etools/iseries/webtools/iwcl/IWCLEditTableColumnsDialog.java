/*
 * A modal dialog for editing one table column. It has text fields for the column's name, length
 * and heading, a read-only type combo, and buttons that open the header style, data style and
 * type-specific property dialogs. A "features" group covers visibility, sorting, filtering and
 * orientation. The constructor copies the caller's arrays. createDialogArea builds the widgets and
 * loads the feature settings from the node's attributes through the page;
 * createButtonsForButtonBar then fills the text fields and the type selection. Edits to name or
 * length run the validator, which drives the OK button and a red error label; on OK the edited
 * text goes back into the copied values array and the feature attributes are written to the node
 * before the dialog closes.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class IWCLEditTableColumnsDialog extends Dialog {

	public static final String Copyright = "(C) Copyright Sample Software Ltd. 2004, 2005  All Rights Reserved.";

	private String title;
	private String delimiter;
	/**
	 * Label texts by index: 0 name, 1 length, 2 heading, 3 features group title, 4 type, 5
	 * properties button, 6 header style button, 7 data style button.
	 */
	private String []labels;
	/**
	 * Row values by index: 0 name, 1 length, 2 heading, 4 type; buttonPressed never writes index
	 * 3, so it keeps whatever the caller passed in.
	 */
	private String []values;
	private Button okButton;
	private Label errorMessageLabel;
	private Combo typeComp;

	/**
	 * Items of the type combo, in the order that sIndex refers to.
	 */
	private String []strSelected;
	private Text tName, tLength, tHeading;
	/**
	 * Index into strSelected of the chosen type; it starts at 0, so the first type is chosen when
	 * the constructor finds no match, and it is applied to the combo only in
	 * createButtonsForButtonBar.
	 */
	int sIndex;

	private TableColumnsPageTableEditor.TableColumnsValidator validator;
	private String contextId;

	private Button headerStyle;
	private Button dataStyle;
	private Button properties;
	private Node node;
	private IWCLPage page;

	private Button isVisible;
	private Button allowSorting;
	private Button allowFiltering;
	private Combo sortOrderCombo;
	private Combo orientationCombo;
	private Label sortOrderLabel;

	/**
	 * Each style or properties dialog is built anew on every button click, so no state carries
	 * over between clicks.
	 */
	private TableStylesDialog headerStyleDialog;
	private TableStylesDialog dataStyleDialog;
	private TablePropertiesDialog propertiesDialog=null;

	/**
	 * The properties button compares the combo text with these strings, so a type entry opens a
	 * properties dialog only if it equals one of them exactly.
	 */
	protected static String LABEL = IWCLResources.iwcl_label;
	protected static String TEXTENTRY = IWCLResources.iwcl_textEntry;
	protected static String TEXTAREA = IWCLResources.iwcl_textArea;
	protected static String CHECKBOX = IWCLResources.iwcl_checkBox;
	protected static String COMBOBOX = IWCLResources.iwcl_comboBox;
	protected static String HYPERLINK = IWCLResources.iwcl_hyperlink;
	protected static String IMAGE = IWCLResources.iwcl_image;

	public IWCLEditTableColumnsDialog(Shell parentShell, String dialogTitle, String []label, String[] selected, String[] rowValue, IWCLPage avPage, Node node,
			TableColumnsPageTableEditor.TableColumnsValidator validator) {
		super(parentShell);

		this.title = dialogTitle;
		this.validator = validator;
		this.page = avPage;
		this.node=node;
		
		// The dialog works on its own copies, so getValues returns a new array rather than the
		// caller's rowValue; a null or empty argument leaves the field null.
		this.labels = copyStringArrays(label,labels);
		this.values = copyStringArrays(rowValue,values);
		this.strSelected = copyStringArrays(selected,strSelected);
        
		// select the index of the current column type
		if(label!=null&& values!=null)
		{
			// Matching ignores case and the last match wins; for example, with types {"Label",
			// "Text entry"} and values[4] "label", sIndex becomes 0.
			for(int i=0; i<selected.length; i++)
			{
				if(selected[i].equalsIgnoreCase(values[4]))
					sIndex=i;
			}			
		}
	}

	/**
	 * The text fields must be read here, before super.buttonPressed closes the dialog and disposes
	 * the widgets.
	 */
	protected void buttonPressed(int buttonId) {
		if (buttonId == OK) {
			values[0] = tName.getText();
			values[1] =tLength.getText();
			values[2] = tHeading.getText();
			values[4] =typeComp.getText();
			// Feature attributes reach the node only through OK; Cancel leaves the node as it was.
			this.updateFeatureTagValues(); 
		}
		super.buttonPressed(buttonId);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null)
			shell.setText(title);
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// OK is created before the fields are filled, because setText fires the modify listeners
		// and validateInput enables or disables okButton.
		okButton = createButton(parent, OK, IDialogConstants.OK_LABEL, true);
		createButton(parent, CANCEL, IDialogConstants.CANCEL_LABEL, false);

		// By this point createDialogArea has already run, so the text fields and the combo exist.
		if (values != null)
		{
			//set each value for each index
			tName.setFocus();
			tName.setText(values[0]);
			// Selecting the whole name lets the user type over it at once.
			tName.selectAll();
			tLength.setText(values[1]);
			tHeading.setText(values[2]);
		}
	
		typeComp.select(sIndex);
	
	}

	protected Control createDialogArea(Composite parent) {
		// The layout is built as three row containers: name and length in two columns, heading
		// plus header style in three, then type, data style and properties in four. The features
		// group and the error label follow them.
		Composite composite = (Composite) super.createDialogArea(parent);

		// Create SWT container
		GridLayout gl = new GridLayout();
		int ncolumns = 1;
		gl.numColumns = ncolumns;
		composite.setLayout(gl);

		// just a container
		Composite composite1 = new Composite(composite, SWT.NULL);
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = convertVerticalDLUsToPixels(4);
		gridLayout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		gridLayout.numColumns=2;
		composite1.setLayout(gridLayout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL);
		data.horizontalSpan=2;
		composite1.setLayoutData(data);
		// label for Name: 
		if (labels != null) {
			Label label = new Label(composite1, SWT.NULL);
			label.setText(labels[0]);
			data = new GridData();
			label.setLayoutData(data);
			label.setFont(parent.getFont());
		}
		tName = new Text(composite1, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL);
		tName.setLayoutData(data);
		// Each change to the name or the length revalidates both fields together; see
		// validateInput.
		tName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				int columnType=NAME_COLUMN_TYPE;
				validateInput(columnType);
			}});

		// label for Length: 
		if (labels != null) {
			Label label = new Label(composite1, SWT.NULL);
			label.setText(labels[1]);
			data = new GridData();
			label.setLayoutData(data);
			label.setFont(parent.getFont());
		}

		tLength = new Text(composite1, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL);
		tLength.setLayoutData(data);
		tLength.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				int columnType=LENGTH_COLUMN_TYPE; 
				validateInput(columnType);
			}});

		// just a container
		Composite composite3 = new Composite(composite, SWT.NULL);
		gridLayout = new GridLayout();
		gridLayout.verticalSpacing = convertVerticalDLUsToPixels(4);
		gridLayout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		gridLayout.numColumns=3;
		composite3.setLayout(gridLayout);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL);
		composite3.setLayoutData(data);

		// label for Heading: 
		if (labels != null) {
			Label label = new Label(composite3, SWT.NULL);
			label.setText(labels[2]);
			data = new GridData();
			label.setLayoutData(data);
			label.setFont(parent.getFont());
		}
		tHeading= new Text(composite3, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL);
		tHeading.setLayoutData(data);
		// The heading has no validation, so the OK state depends only on name and length.
		tHeading.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
			}});

		//button headerStyle
		headerStyle = new Button(composite3, SWT.PUSH);
		headerStyle.setText(labels[6]);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalAlignment = GridData.FILL;
		headerStyle.setLayoutData(gridData);
		headerStyle.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				// The header style dialog gets a null style kind and the data style dialog gets
				// "data"; both edit the same node.
				headerStyleDialog = new TableStylesDialog(getShell(),page,node, null);
				headerStyleDialog.open();
			}
		});

		// just a container
		Composite composite2 = new Composite(composite, SWT.NULL);
		gridLayout = new GridLayout();
		gridLayout.verticalSpacing = convertVerticalDLUsToPixels(4);
		gridLayout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		gridLayout.numColumns=4;
		composite2.setLayout(gridLayout);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL);
		composite2.setLayoutData(data);

		// label for Type:
		if (labels != null) {
			Label label = new Label(composite2, SWT.NONE);
			label.setText(labels[4]);
			data = new GridData();
			label.setLayoutData(data);
			label.setFont(parent.getFont());
		}
		typeComp = new Combo(composite2, SWT.DROP_DOWN | SWT.READ_ONLY); 
		typeComp.setItems(strSelected);		
		data = new GridData();
		typeComp.setLayoutData(data);
		typeComp.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				// Keeps sIndex in step with the user's choice; buttonPressed reads the type from
				// the combo text, not from sIndex.
				sIndex=typeComp.getSelectionIndex();
			}});

		//dataStyle
		dataStyle = new Button(composite2, SWT.PUSH);
		dataStyle.setText(labels[7]);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		dataStyle.setLayoutData(gridData);
		dataStyle.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				dataStyleDialog = new TableStylesDialog(getShell(),page,node, "data");
				dataStyleDialog.open();
			}
		});

		//button properties
		//the properties dialog depends on the selected type
		properties = new Button(composite2, SWT.PUSH);
		properties.setText(labels[5]);
		gridData = new GridData();
		properties.setLayoutData(gridData);
		properties.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				// The dialog is chosen from the current combo text. Label and text entry share the
				// text properties dialog, and only the hyperlink dialog also receives the row
				// values through setColumnNames.
				String componentType=typeComp.getText();
				if(componentType.equals(CHECKBOX))
					propertiesDialog=new TableCheckBoxPropertiesDialog(getShell(),page,node);
				else if(componentType.equals(LABEL))
					propertiesDialog=new TableTextPropertiesDialog(getShell(),page,node);
				else if(componentType.equals(TEXTENTRY))
					propertiesDialog=new TableTextPropertiesDialog(getShell(),page,node);
				else if(componentType.equals(TEXTAREA))
					propertiesDialog=new TableTextAreaPropertiesDialog(getShell(),page,node);
				else if(componentType.equals(COMBOBOX))
					propertiesDialog=new TableComboBoxPropertiesDialog(getShell(),page,node);
				else if(componentType.equals(HYPERLINK))
				{
					propertiesDialog=new TableHyperlinkPropertiesDialog(getShell(),page,node);
					propertiesDialog.setColumnNames(values);
				}
				else if(componentType.equals(IMAGE))
					propertiesDialog=new TableImagePropertiesDialog(getShell(),page,node);
				
				propertiesDialog.open();
			}
		});

		/*
		 * Column features
		 */

		Group featuresGroup = new Group(composite,SWT.NONE);
		GridLayout layout = new GridLayout();
        featuresGroup.setLayout(layout);
        featuresGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (labels != null)
			featuresGroup.setText(labels[3]);

		Composite area = new Composite(featuresGroup, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginHeight = convertVerticalDLUsToPixels(7);
		gridLayout.marginWidth = convertHorizontalDLUsToPixels(7);
		gridLayout.verticalSpacing = convertVerticalDLUsToPixels(4);
		gridLayout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		gridLayout.numColumns=1;
        area.setLayout(gridLayout);
        area.setLayoutData(new GridData(GridData.FILL_BOTH));
	
        gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
        // The initial checked state of these boxes comes from initializeFeatureControl, not from
        // here.
        isVisible = new Button(area, SWT.CHECK);
        isVisible.setLayoutData(gridData);
		isVisible.setText(IWCLResources.iwcl_general_visible);

       //filtering
        gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
        allowFiltering = new Button(area, SWT.CHECK);
        allowFiltering.setLayoutData(gridData);
		allowFiltering.setText(IWCLResources.iwcl_feature_filtering);
		
        gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
        allowSorting = new Button(area, SWT.CHECK);
		allowSorting.setText(IWCLResources.iwcl_feature_sorting);
        // The sort order controls follow the sorting checkbox, so a sort order can only be chosen
        // while sorting is allowed.
        allowSorting.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				boolean value = allowSorting.getSelection();
				setEnabledSortingParameters(value);
			}
		});
		
		Composite area1 = new Composite(area, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 0;
		// An 18-pixel left margin indents the sort order and orientation rows under the sorting
		// checkbox.
		gridLayout.marginWidth = 18;
		area1.setLayout(gridLayout);
       
		//Sorting
		sortOrderLabel = new Label(area1, SWT.NONE);
		sortOrderLabel.setText(IWCLResources.iwcl_feature_sorting_order);
		gridData = new GridData();
		gridData.widthHint = 80;
		sortOrderCombo = new Combo(area1, SWT.DROP_DOWN | SWT.READ_ONLY);
		sortOrderCombo.setLayoutData(gridData);
		sortOrderCombo.setItems(IWCLPluginConstants.sortType);

		// area2 is the third child of the two-column area1, so it wraps onto a new row below the
		// sort order label.
		Composite area2 = new Composite(area1, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.numColumns =2;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		area2.setLayout(gridLayout);
		
		//Orientation
		Label orientationLabel = new Label(area2, SWT.NONE);
		orientationLabel.setText(IWCLResources.iwcl_general_orientation);
		gridData = new GridData();
		gridData.widthHint = 80;
		orientationCombo = new Combo(area2, SWT.DROP_DOWN | SWT.READ_ONLY);
		orientationCombo.setLayoutData(gridData);
		orientationCombo.setItems(IWCLPluginConstants.orientation);
		

		// This must run after every feature widget has been created, since it sets their
		// selections.
		initializeFeatureControl();
		
		WorkbenchHelp.setHelp(composite,"com.ibm.etools.iseries.webtools.iwcl.iwcl2008");

		// Create message label
		errorMessageLabel = new Label(composite, SWT.NONE);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		errorMessageLabel.setLayoutData(data);
		errorMessageLabel.setFont(parent.getFont());
		errorMessageLabel.setForeground(parent.getDisplay().getSystemColor(SWT.COLOR_RED));
		// Mnemonics are assigned after all labels and buttons in the composite exist.
		SystemWidgetHelpers.setWizardPageMnemonics(composite);

		return composite;
	}

	protected Label getErrorMessageLabel() {
		return errorMessageLabel;
	}

	protected Button getOkButton() {
		return okButton;	
	}

	protected int getIndex() {
		return sIndex;	
	}
	///when Ok was pressed, returns edit values.
	public String[] getValues(){
		return values;	
	}
	/**
	 * Returns a new array holding the same element references, or null when value1 is null or
	 * empty; the value2 argument is only reused as a local variable.
	 */
	private String[] copyStringArrays(String[] value1, String[] value2)
	{
		if(value1!= null && value1.length >0)
		{
			value2 = new String[value1.length];
			for(int i=0; i< value1.length; i++)
			{
				value2[i] =value1[i];
			}
			return value2;
		}
		return null;
	}
	/**
	 * Tells the validator which field changed: 0 for the name, 1 for the length.
	 */
	private static final int NAME_COLUMN_TYPE=0,
	LENGTH_COLUMN_TYPE=1;
	/**
	 * A null message from the validator means valid: the label is cleared and OK is enabled. Any
	 * other message is shown in red and disables OK. update() repaints the label's parent at once,
	 * so the message shows while the user is typing.
	 */
	protected void validateInput(int type) {
		String errorMessage = null;
		String data[] = {tName.getText(), tLength.getText()};
		errorMessage = validator.isValid(data,type);
		errorMessageLabel.setText(errorMessage == null ? "" :errorMessage);
		okButton.setEnabled(errorMessage == null);
		errorMessageLabel.getParent().update();
	}


	/**
	 * A missing isVisible, isSortable or isFilterable attribute counts as true. sortOrder and
	 * componentOrientation are matched to an index in the IWCLConstants value arrays, and that
	 * index is used directly as the combo index. For example, a sortOrder equal to VAL_sortType[2]
	 * selects sort item 2, a missing attribute selects item 0, and an unmatched value leaves the
	 * combo with no selection.
	 */
	public void initializeFeatureControl() {
		String value;

		value = page.getAttribute((Element)node,"isVisible");
		if (value == null || value.equals("true"))
			isVisible.setSelection(true);

		
		value = page.getAttribute((Element)node,"isSortable");
		if (value == null || value.equals("true")) {
			allowSorting.setSelection(true);
			// When sorting is off the sort order is not read at all, and the combo keeps no
			// selection.
			setEnabledSortingParameters(true);
			value = page.getAttribute((Element)node,"sortOrder");
			if (value != null) {
				for (int i=0; i < IWCLConstants.VAL_sortType.length; i++) {
				  	if (value.equals(IWCLConstants.VAL_sortType[i])) {
				  		sortOrderCombo.select(i);
				  		break;
				  	}
				}
			} else
				sortOrderCombo.select(0);
		} else
		  	setEnabledSortingParameters(false);			  	

		value = page.getAttribute((Element)node,"isFilterable");
		if (value == null || value.equals("true"))
			allowFiltering.setSelection(true);

		
		value = page.getAttribute((Element)node,"componentOrientation");
		if (value != null) {
			for (int i=0; i < IWCLConstants.VAL_componentOrientation.length; i++) {
			  	if (value.equals(IWCLConstants.VAL_componentOrientation[i])) {
			  		orientationCombo.select(i);
			  		break;
			  	}
			}
		} else
			orientationCombo.select(0);
	}

	/**
	 * Enables or disables only the sort order label and combo; the orientation controls stay
	 * enabled.
	 */
	public void setEnabledSortingParameters(boolean value) {
		sortOrderLabel.setEnabled(value);
	  	sortOrderCombo.setEnabled(value);
	}

	
	/*
	 * update values for visible, sortable, filterable, orientation Tags.
	 */
	protected void updateFeatureTagValues(){

		if (isVisible.getSelection()) {
			if (page.getAttribute((Element)node,"isVisible") != null)
				page.setAttribute((Element)node,"isVisible","");
		} else
			page.setAttribute((Element)node,"isVisible","false");

		
		if (allowSorting.getSelection()) {
			if (page.getAttribute((Element)node,"isSortable") != null)
				page.setAttribute((Element)node,"isSortable","");
			// no selection is treated like the default order
			if (sortOrderCombo.getSelectionIndex() < 0 || sortOrderCombo.getText().equals(IWCLPluginConstants.sortType[0]))
			{
				// The sort order is written only while sorting is checked; unchecking sorting
				// writes isSortable="false" and leaves any sortOrder attribute as it was.
				if (page.getAttribute((Element)node,"sortOrder") != null)
					page.setAttribute((Element)node,"sortOrder","");
			
			}else
				page.setAttribute((Element)node,"sortOrder",IWCLConstants.VAL_sortType[sortOrderCombo.getSelectionIndex()]);

		} else
			page.setAttribute((Element)node,"isSortable","false");

		
		if (allowFiltering.getSelection()) {
			if (page.getAttribute((Element)node,"isFilterable") != null) 
				page.setAttribute((Element)node,"isFilterable","");
		} else
			page.setAttribute((Element)node,"isFilterable","false");
		
		// no selection is treated like the default orientation
		if (orientationCombo.getSelectionIndex() < 0 || orientationCombo.getText().equals(IWCLPluginConstants.orientation[0])) {
			if (page.getAttribute((Element)node,"componentOrientation") != null)
				page.setAttribute((Element)node,"componentOrientation","");
		}else
			page.setAttribute((Element)node,"componentOrientation",IWCLConstants.VAL_componentOrientation[orientationCombo.getSelectionIndex()]);

	}
}
