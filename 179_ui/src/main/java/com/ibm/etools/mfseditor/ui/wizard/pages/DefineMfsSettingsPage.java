package com.ibm.etools.mfseditor.ui.wizard.pages;

import com.ibm.etools.emf.mfs.MFSCompression;
import com.ibm.etools.emf.mfs.MFSFormatType;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.util.MfsCharacterFunctions;
import com.ibm.ftt.projects.core.logical.ILogicalProjectRegistry;
import com.ibm.ftt.projects.core.logical.ILogicalSubProject;
import com.ibm.ftt.projects.core.logicalfactory.LogicalProjectRegistryFactory;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSSubProject;

import java.util.Locale;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Allows users to define the settings of a new MFS format.
 */
public class DefineMfsSettingsPage
	extends WizardPage
	implements SelectionListener, ModifyListener, VerifyListener
{
	/**
	 * The key to use to get the compression from the dialog
	 * settings.
	 */
	public static String COMP = "compression"; //$NON-NLS-1$
	
	/**
	 * The key to use to get the map set format type from the
	 * dialog settings.
	 */
	public static String TYPE = "type"; //$NON-NLS-1$
	
	/**
	 * The key to use to get the mode for a map set format 
	 * (IN, OUT or INOUT) from the dialog settings.
	 */
	public static String MODE = "mode"; //$NON-NLS-1$

	public static int INOUT = 0;
	public static int IN = 1;
	public static int OUT = 2;
	
	public static int MAX_FORMAT_NAME_LENGTH = 6;
	
	/**
	 * The text field for the map set format name.
	 */
	private Text nameText;
	
	/**
	 * The text field for the description for the map set.
	 */
	private Text description;
	
	/**
	 * The text field for the map set format width.
	 */
	private Text widthText;
	
	/**
	 * The text field for the map set format substitution.
	 */
	private Text subText;
	
	/**
	 * The combo box for the format mode (IN, OUT, INOUT).
	 */
	private Combo modeCombo;
	
	/**
	 * The combo box for the format type.
	 */
	private Combo typeCombo;
	
	/**
	 * The combo box for the format compression.
	 */
	private Combo compCombo;
	
	/**
	 * The combo box for the mvs projects.
	 */
	private Combo mvsProjectCombo;
	
	/**
	 * The checkbox to add the file to an mvs project.
	 */
	private Button addToProjectButton;
	
	
	/**
	 * Indicates whether the file is in a remote location.
	 * We need this information in order to decide whether
	 * or not to enable the GUI for adding to a project.
	 */
	private boolean isRemoteLocation = false;
	
	/**
	 * Keeps track of whether the name text has been modified 
	 * by the user.
	 */
	private boolean nameTextModified = false;
	
	/**
	 * The resource bundle for the plug-in.
	 */
	private static MfsResourceBundle bundle =
		MfsUiPlugin.getInstance().getMfsResourceBundle();

	/**
	 * Constructor
	 * 
	 * @param pageName
	 */
	public DefineMfsSettingsPage(String pageName) {
		super(pageName);
	}
	
	/**
	 * @param pageName
	 * @param title
	 * @param titleImage
	 */
	public DefineMfsSettingsPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {

		// Create the UI Elements
		Composite group = new Composite(parent, SWT.NONE);
		GridLayout groupLayout = new GridLayout(1, false);
		group.setLayout(groupLayout);
	
		
		
		// Properties for general group 
		Composite newGroup = new Composite(group, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL); 
		data.horizontalSpan = 2;
		GridLayout projLayout = new GridLayout(2, false);
		projLayout.verticalSpacing = 9;
		newGroup.setLayout(projLayout);
		newGroup.setLayoutData(data);
		
		
		// Properties for format group
		createLabel(newGroup, bundle.getString("MFS_Wizard_Format_Name")); //$NON-NLS-1$
		nameText = new Text(newGroup, SWT.SINGLE | SWT.BORDER);
		nameText.setTextLimit(MAX_FORMAT_NAME_LENGTH);
		nameText.addVerifyListener(this);
		nameText.addModifyListener(this);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		nameText.setLayoutData(gridData);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(nameText, "com.ibm.etools.mfseditor.ui.mfs_device_name"); //$NON-NLS-1$
		
		createLabel(newGroup, bundle.getString("MFS_Wizard_Description")); //$NON-NLS-1$
		description = new Text(newGroup, SWT.SINGLE | SWT.BORDER);
		description.setTextLimit(69);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 250;
		description.setLayoutData(gridData);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(description, "com.ibm.etools.mfseditor.ui.mfs_device_description"); //$NON-NLS-1$
		
		
		// Properties for device group
		Group grp1 = new Group(group, SWT.SHADOW_ETCHED_IN);
		grp1.setText(bundle.getString("MFS_Editor_Device_Properties")); //$NON-NLS-1$
		GridLayout layout = new GridLayout();
		layout = new GridLayout(2, false);
		grp1.setLayout(layout);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		grp1.setLayoutData(gridData);
		
		createLabel(grp1, bundle.getString("MFS_Wizard_Device_Type")); //$NON-NLS-1$
		typeCombo = new Combo(grp1, SWT.DROP_DOWN | SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 150;     
		typeCombo.setLayoutData(gridData);
		String[] deviceTypeDescriptions = MfsDeviceAdapter.getDeviceTypes();
		typeCombo.setItems(deviceTypeDescriptions);
		typeCombo.select(0);
		typeCombo.setTextLimit(8);
		typeCombo.addSelectionListener(this);
		typeCombo.addModifyListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(typeCombo, "com.ibm.etools.mfseditor.ui.mfs_device_type"); //$NON-NLS-1$
		
		createLabel(grp1, bundle.getString("MFS_Editor_Width")); //$NON-NLS-1$
		widthText = new Text(grp1, SWT.SINGLE | SWT.BORDER);
		widthText.setTextLimit(3);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 50;
		widthText.setLayoutData(gridData);
		widthText.addVerifyListener(this);
		widthText.setEditable(false);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(widthText, "com.ibm.etools.mfseditor.ui.mfs_device_width"); //$NON-NLS-1$
		
		createLabel(grp1, bundle.getString("MFS_Editor_Substitution")); //$NON-NLS-1$
		subText = new Text(grp1, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 100;
		subText.setLayoutData(gridData);
		subText.addModifyListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(subText, "com.ibm.etools.mfseditor.ui.mfs_device_substitution"); //$NON-NLS-1$

		
		// Properties for division group
		Group grp = new Group(group, SWT.SHADOW_ETCHED_IN);
		grp.setText(bundle.getString("MFS_Division_Properties")); //$NON-NLS-1$
		layout = new GridLayout(2, false);
		grp.setLayout(layout);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		grp.setLayoutData(gridData);

		createLabel(grp, bundle.getString("MFS_Editor_Format_Type")); //$NON-NLS-1$
		modeCombo = new Combo(grp, SWT.DROP_DOWN | SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 150;
		modeCombo.setLayoutData(gridData);
		modeCombo.setItems(
			new String[] {
				bundle.getString("MFS_PROPERTIES_INOUT"),  //$NON-NLS-1$
				bundle.getString("MFS_PROPERTIES_OUTPUT")}); //$NON-NLS-1$
		modeCombo.select(0);
		modeCombo.setData(new Integer(INOUT));
		modeCombo.addSelectionListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(modeCombo, "com.ibm.etools.mfseditor.ui.mfs_division_format"); //$NON-NLS-1$
	
		createLabel(grp, bundle.getString("MFS_Editor_Compression")); //$NON-NLS-1$
		compCombo = new Combo(grp, SWT.DROP_DOWN | SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 150;
		compCombo.setLayoutData(gridData);
		compCombo.setItems(
			new String[] {
				"",  //$NON-NLS-1$
				bundle.getString("MFS_COMPRESSION_ALL"), //$NON-NLS-1$
				bundle.getString("MFS_COMPRESSION_FIXED"),  //$NON-NLS-1$
				bundle.getString("MFS_COMPRESSION_SHORT")}); //$NON-NLS-1$
		compCombo.select(0);
		compCombo.setData(new Integer(INOUT));	
		compCombo.addSelectionListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(compCombo, "com.ibm.etools.mfseditor.ui.mfs_division_compression"); //$NON-NLS-1$
		   
		
		// Properties for the add to project group
		addToProjectButton = new Button(group, SWT.CHECK);
		addToProjectButton.setText(bundle.getString("MFS_Wizard_Add_To_MVS_Project")); //$NON-NLS-1$
		addToProjectButton.setSelection(false);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		addToProjectButton.setLayoutData(gridData);
		if (!isRemoteLocation)
			addToProjectButton.setEnabled(false);
		PlatformUI.getWorkbench().getHelpSystem()
				.setHelp(addToProjectButton, "com.ibm.etools.mfseditor.ui.mfs_mvs_add"); //$NON-NLS-1$
		
		
		// Properties for the combo to list the mvs projects
		mvsProjectCombo = new Combo(group, SWT.DROP_DOWN | SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 150;
		mvsProjectCombo.setLayoutData(gridData);
		mvsProjectCombo.addSelectionListener(this);
		
		String[] projects = getProjects();
		if ((projects.length == 0) || (projects[0] == null))
		{
			mvsProjectCombo.setEnabled(false);
			addToProjectButton.setEnabled(false);
		}
		else
		{
			for (int i = 0; i < projects.length; i++)
				if (projects[i] != null)
					mvsProjectCombo.add(projects[i]); 
			mvsProjectCombo.select(0);
		}
		PlatformUI.getWorkbench().getHelpSystem()
			.setHelp(mvsProjectCombo, "com.ibm.etools.mfseditor.ui.mfs_mvs_add"); //$NON-NLS-1$

		
		// Populate the widgets from saved dialog settings
		loadDialogSettings();

		setControl(group);		
	}
	
	
	
	/**
	 * Gets the list of projects.
	 * 
	 * @return String[]
	 */
	private String[] getProjects()
	{
		ILogicalProjectRegistry registry = LogicalProjectRegistryFactory.getSingleton();
		Object[] projectReferences = registry.getSubProjects();

		// Save only the MVS type projects
		String[] projectNames = new String[projectReferences.length];
		int j = 0;
		for (int i = 0; i < projectReferences.length; i++)
		{
			ILogicalSubProject project = (ILogicalSubProject) projectReferences[i];
			if (project instanceof LZOSSubProject)
			{
				projectNames[j] = ((LZOSSubProject)project).getName();
				j++;
			}
		}
			    
		return projectNames;	
	}
	
	/**
	 * Makes it easy to create a label in this pane
	 * 
	 * @param parent - the parent control where the label will be added
	 * @param text - the label text
	 * @return Label
	 */
	private static Label createLabel(Composite parent, String text) {
		Label l = new Label(parent, SWT.HORIZONTAL);
		l.setText(text);
		return l;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		nameText.setFocus();
	}

	/**
	 * Displays the appropriate message to the user and 
	 * enables the Next or Finish button when all the fields
	 * are valid.
	 */
	private void validatePage() {
		String name = nameText.getText();

		// Check if the name is valid and all uppercase
		if (!isNameValid(name) || (!name.equals(name.toUpperCase(Locale.US))))
		{
			setErrorMessage(bundle.getString("MFS_Wizard_Format_Name_Invalid")); //$NON-NLS-1$
			setPageComplete(false);
			return;
		}
		
		// Check if a name is given
		if (name.length() < 1) {
			setErrorMessage(bundle.getString("MFS_Wizard_Format_Name_Null")); //$NON-NLS-1$
			setPageComplete(false);
			return;
		}

		// Name is OK so clear the message
		setErrorMessage(null);
		
		// Check if the substitution is valid
		String subtext = subText.getText();
		if ((subtext != null) && !subtext.equals("")) //$NON-NLS-1$
		{
			if (!isSubValid(subtext))
			{
				setErrorMessage(bundle.getString("MFS_Wizard_Format_Sub_Invalid")); //$NON-NLS-1$
				setPageComplete(false);
				return;
			}
		}

		// Substitution is OK so clear the message
		setErrorMessage(null);
		
		// Check if both the format mode and the device type are selected
		if ((modeCombo.getSelectionIndex() == -1) || (typeCombo.getSelectionIndex() == -1))
		{
			setPageComplete(false);			
		}
		else
		{
			setPageComplete(true);
		}

		// Check the device type to make sure it starts with 3270
		if (!typeCombo.getText().startsWith("3270")) //$NON-NLS-1$
		{
			setPageComplete(false);
		}
		else 
		{
			setPageComplete(true);
		}
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// Not used.
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// If the source is a combo box, set the data element
		if (e.getSource() instanceof Combo)
		{
			((Combo)e.getSource()).setData(new Integer(((Combo)e.getSource()).getSelectionIndex()));
		}
		
		// Handle the device type pick
		if (e.getSource() == typeCombo)
		{
			// Check what the type is and enable/disable fields accordingly
			if (typeCombo.getText().startsWith("3270P")) //$NON-NLS-1$
			{
				widthText.setEditable(true);
				subText.setEditable(false);
				
				// Change the map options
				modeCombo.removeAll();
				modeCombo.setItems(new String [] {bundle.getString("MFS_PROPERTIES_OUTPUT")}); //$NON-NLS-1$
				modeCombo.select(0);
			}
			else
			{
				widthText.setEditable(false);
				subText.setEditable(true);

				// Change the map options
				modeCombo.setItems(
					new String[] {
						bundle.getString("MFS_PROPERTIES_INOUT"),  //$NON-NLS-1$
						bundle.getString("MFS_PROPERTIES_OUTPUT")}); //$NON-NLS-1$
				modeCombo.select(0);
			}
		}
		
		// Update the buttons.
		validatePage();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		nameTextModified = true;
		validatePage();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.VerifyListener#verifyText(org.eclipse.swt.events.VerifyEvent)
	 */
	public void verifyText(VerifyEvent e) {

		// Check if backspace or delete is being hit
		if ((e.keyCode == SWT.BS) || (e.keyCode == SWT.DEL))
		{
			return;
		}

		// Special handling for the width text box
		if (e.getSource() == widthText)
		{
			if (!Character.isDigit(e.character) || !isCharacterValid(e.character))
			{
				e.doit = false;
				return;
			}
		}
		else if (e.getSource() == typeCombo)
		{
			// Check if the starting character is a digit
			if ((e.start == 0) && !Character.isDigit(e.character))
			{
				e.doit = false;
				return;
			}

			// Change the text to uppercase
			e.text = e.text.toUpperCase(Locale.US);
		}
		else if (e.getSource() == nameText)
		{
			// Make sure the number of characters does not exceed the limit set for this text field
			int length = nameText.getText().length();
			if (MfsCharacterFunctions.isDBCSChar(e.character, System.getProperty("file.encoding"))) //$NON-NLS-1$
			{
				length++;
			}
			if ( length > nameText.getTextLimit())
			{
				e.doit = false;
				return;
			}
			
			// Check if the starting character is a digit or an invalid character
			if (((e.start == 0) && Character.isDigit(e.character)) ||
				!isCharacterValid(e.character))
			{
				e.doit = false;
				return;
			}

			// Change the text to uppercase
			e.text = e.text.toUpperCase(Locale.US);
		}
	}

	/**
	 * Returns the value in the format name field.
	 * 
	 * @return String - the value in the format name
	 */
	public String getFormatName() {
		return nameText.getText();
	}

	/**
	 * Returns the selection index from the format mode list,
	 * which indicates whether it is IN, OUT or INOUT.
	 * 
	 * @return int
	 */
	public int getMode() {		
		return ((Integer)modeCombo.getData()).intValue();
	}

	/**
	 * Returns the value in the device type text field.
	 * 
	 * @return String
	 */
	public String getType() {		
		typeCombo.getSelectionIndex();
		return typeCombo.getText();
	}
	
	/**
	 * Function to return the mfs format type from the model.
	 * 
	 * @return MFSFormatType
	 */
	public MFSFormatType getFormatType()
	{
		if (modeCombo.getText().equals(bundle.getString("MFS_PROPERTIES_INOUT"))) //$NON-NLS-1$
		{
			return MFSFormatType.INOUT_LITERAL;
		}
		else if (modeCombo.getText().equals(bundle.getString("MFS_PROPERTIES_OUTPUT"))) //$NON-NLS-1$
		{
			return MFSFormatType.OUTPUT_LITERAL;
		}
		else
		{
			return MFSFormatType.INOUT_LITERAL;
		}
	}

	/**
	 * Function to return the compression for the format.
	 * 
	 * @return MFSCompression
	 */
	public MFSCompression getCompression()
	{
		int index = compCombo.getSelectionIndex();
		if (index == 1)
		{
			return MFSCompression.ALL_LITERAL;
		}
		else if (index == 2)
		{
			return MFSCompression.FIXED_LITERAL;
		}
		else if (index == 3)
		{
			return MFSCompression.SHORT_LITERAL;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Returns the value in the description text field.
	 * 
	 * @return String
	 */
	public String getFormatDescription() {
		return description.getText();
	}

	/**
	 * Returns the value in the substitution field.
	 * 
	 * @return String - the value in the text field
	 */
	public String getSub() {		
		return subText.getText();
	}

	/**
	 * Returns the value for the width field
	 * as an integer.
	 * 
	 * @return int
	 */
	public int getWidth() {
		if (widthText.getText() == null || widthText.getText().equals("")) //$NON-NLS-1$
			return 0;
		else
			return Integer.valueOf(widthText.getText()).intValue();
	}	

	/**
	 * Returns the name of the project which the file will be added to.
	 * 
	 * @return String
	 */
	public String getMVSProjectName()
	{
		return mvsProjectCombo.getItem(mvsProjectCombo.getSelectionIndex());
	}
	
	/**
	 * Returns the value of the add to project? field.
	 * 
	 * @return true if the file should be added to an MVS project.
	 */
	public boolean addToProject()
	{
		return addToProjectButton.getSelection();   			
	}
	
	/**
	 * Function to return the default name for a new 
	 * format name.
	 * 
	 * @return String
	 */
	private String getDefaultName(String fileName)
	{
		Path file = new Path(fileName);
		String mapsetName = file.removeFileExtension().toString();
		mapsetName = mapsetName.replace(' ', '_'); 

		// Replace the first character with # if it is a number.
		if ((mapsetName.length() > 0) && Character.isDigit(mapsetName.charAt(0)))
		{
			mapsetName = "#" +  //$NON-NLS-1$
					((mapsetName.length() > 1) ? mapsetName.substring(1) : "");  //$NON-NLS-1$
		}
		
		// Truncate the format name if the length is greater than the max field length
		if (mapsetName.length() > MAX_FORMAT_NAME_LENGTH)
		{
			mapsetName = mapsetName.substring(0, MAX_FORMAT_NAME_LENGTH);
		}
		return mapsetName.toUpperCase(Locale.US); 
	}
	
	/**
	 * Function to set the file name. It will default this 
	 * name to the name of the format which is in this page.
	 * 
	 * @param fileName - the name of the existing file in the logical area
	 */
	public void setFileName(String fileName)
	{
		// Don't do anything if the text has already been modified
		if (!nameTextModified)
		{
			nameText.removeModifyListener(this);
			nameText.removeVerifyListener(this);
			nameText.setText(getDefaultName(fileName));
			nameText.addModifyListener(this);
			nameText.addVerifyListener(this);
		}
	}
	
	/**
	 * Function to load the MFS editor's dialog settings for the 
	 * wizard.
	 */
	private void loadDialogSettings()
	{
		// Get the format type from the dialog settings
		IDialogSettings settings = MfsUiPlugin.getInstance().getDialogSettings();
		String storedValue = settings.get(TYPE);
		if (storedValue != null && !storedValue.equals("")) //$NON-NLS-1$
			typeCombo.select(Integer.parseInt(storedValue));
			
		// Get the mode for the format from the dialog settings
		storedValue = settings.get(MODE);
		if (storedValue != null && !storedValue.equals("")) //$NON-NLS-1$
			modeCombo.select(Integer.parseInt(storedValue));
			
		// Get the compression for the format from the dialog settings
		storedValue = settings.get(COMP);
		if (storedValue != null && !storedValue.equals("")) //$NON-NLS-1$
			compCombo.select(Integer.parseInt(storedValue));
	}
	
	/**
	 * Function to set the MFS editor's dialog settings
	 * before the wizard is finished.
	 */
	public void saveDialogSettings()
	{
		// Set the type for the format to the dialog settings
		IDialogSettings settings = MfsUiPlugin.getInstance().getDialogSettings();
		settings.put(TYPE, typeCombo.getSelectionIndex());	
		
		// Set the mode for the format to the dialog settings
		settings.put(MODE, ((Integer)modeCombo.getData()).intValue());	

		// Set the compression for the format to the dialog settings
		settings.put(COMP, ((Integer)compCombo.getData()).intValue());	
	}
	
	/**
	 * Function to check if the name is valid.
	 * 
	 * @param name - the name of the format
	 * @return boolean - true if it is valid
	 */
	private boolean isNameValid(String name)
	{
		// For MFS, the format name must not start with a digit and may only contain 
		// alphanumeric characters, dollar signs, pound signs or at signs.
		int length = name.length();
		for (int i = 0; i < length; i++)
		{
			if (((i == 0) && Character.isDigit(name.charAt(i))) || !isCharacterValid(name.charAt(i)))
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Function to check if the substitution string is 
	 * valid.
	 * 
	 * @param subtext - the substitution string
	 * @return boolean - true if it is valid
	 */
	private boolean isSubValid(String subtext) 
	{
		// The substitution string must be either C'c' or X'hh', where hh are
		// two characters with each being in the range 0-9 and A-F
		int length = subtext.length();
		if ((length == 4) &&
				subtext.startsWith("C'") && subtext.endsWith("'") &&  //$NON-NLS-1$ //$NON-NLS-2$
				isCharacterValid(subtext.charAt(2)))
		{
			return true;
		}
		else if ((length == 5) &&
				subtext.startsWith("X'") && subtext.endsWith("'") &&  //$NON-NLS-1$ //$NON-NLS-2$
				isValidHexChar(subtext.charAt(2)) && isValidHexChar(subtext.charAt(3)))
		{
			return true;
		}
		return false;
	}

	/**
	 * Function to determine if a character is a valid hexidecimal 
	 * character.
	 * 
	 * @param c - the character to check
	 * @return boolean - true if it is valid
	 */
	private boolean isValidHexChar(char c)
	{
		return !(	(c != '0') && (c != '1') &&
					(c != '2') && (c != '3') &&
					(c != '4') && (c != '5') &&
					(c != '6') && (c != '7') &&
					(c != '8') && (c != '9') &&
					(c != 'A') && (c != 'B') &&
					(c != 'C') && (c != 'D') &&
					(c != 'E') && (c != 'F'));
	}
	
	/**
	 * Function to determine if a character is a valid format 
	 * name character.
	 * 
	 * @param c - the character to check
	 * @return boolean - true if it is valid
	 */
	private boolean isCharacterValid(char c)
	{
		// Valid characters are alpha-numerical characters,
		// dollar signs, at signs, or pound signs.
		if (Character.isLetterOrDigit(c))
		{
			return true;
		}
		else if (Character.isWhitespace(c))
		{
			return false;
		}
		else if ((c != '$') && (c != '#') && (c != '@'))
		{
			return false;
		}
	
		return true;
	}
	
	/**
	 * Function to set whether the file is in a 
	 * remote location.
	 * 
	 * @param isRemote - flag to indicate if the file is remote
	 */
	public void setRemoteLocation(boolean isRemote)
	{
		isRemoteLocation = isRemote;
	}
	
	/**
	 * Function to return whether the file is in a remote location.
	 * 
	 * @return boolean - true if the file is remote
	 */
	public boolean isRemoteLocation()
	{
		return isRemoteLocation;
	}
	
	/**
	 * Function to enable or disable the GUI based on the 
	 * location of the file.
	 */
	public void updateGui()
	{
		addToProjectButton.setEnabled(isRemoteLocation);
		mvsProjectCombo.setEnabled(isRemoteLocation);
	}
	
	/**
	 * Function to return the name of the file.
	 * 
	 * @return Object
	 */
	public Object getFileName() 
	{
		if (nameText == null)
			return null;
		return nameText.getText();
	}
}
