/*
 * Builds and checks a wizard page where the user names an MFS message and sets its description,
 * type, fill value and paging and ignore flags. createControl lays the widgets out in a two-column
 * grid and registers the page itself as verify, modify and selection listener, so typing and combo
 * choices lead to validatePage, which sets the error message and the page-complete state.
 * verifyText screens name keystrokes before they are applied, while setFileName writes a default
 * name with the listeners detached. Getters hand the entered values to the wizard, and the format
 * name is copied from the previous page when the controls are built.
 */
package com.ibm.etools.mfseditor.ui.wizard.pages;

import com.ibm.etools.emf.mfs.MFSMessageType;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.util.MfsCharacterFunctions;

import java.util.Locale;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class DefineMfsMessageSettingsPage extends WizardPage implements SelectionListener, ModifyListener, VerifyListener {
	public static String FILL = "fill"; //$NON-NLS-1$
	public static String TYPE = "type"; //$NON-NLS-1$
	public static String FMTNAME = "format"; //$NON-NLS-1$
	public static String PAGING = "paging"; //$NON-NLS-1$
	public static String IGNORE = "ignore"; //$NON-NLS-1$
	/**
	 * Combo indexes for the message type; getFill compares the selected index against OUTPUT.
	 */
	public static int INPUT = 0;
	public static int OUTPUT = 1;
	/**
	 * Used both as the name field's text limit and as the cut-off length in getDefaultName.
	 */
	public static int MAX_FORMAT_NAME_LENGTH = 8;
	private Text nameText;
	private Text description;
	private Text fmtName;
	private Combo fillCombo;
	private Combo typeCombo;
	private Button paging;
	private Button ignore;

	/**
	 * Shared by every instance and fetched once, when the class loads, from the plugin singleton.
	 */
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();
	
	public DefineMfsMessageSettingsPage(String pageName) {
		super(pageName);
	}

	public DefineMfsMessageSettingsPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		
		Composite group  = new Composite(parent, SWT.NONE);
		GridLayout groupLayout = new GridLayout();
		groupLayout.makeColumnsEqualWidth = false;
		groupLayout.numColumns = 2;
		groupLayout.horizontalSpacing =20;
		group.setLayout(groupLayout);
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutData.horizontalSpan = 2;
		group.setLayoutData(layoutData);
		
		createLabel(group, bundle.getString("MFS_Wizard_Message_Name")); //$NON-NLS-1$
		nameText = new Text(group, SWT.BORDER | SWT.SINGLE);
		nameText.setTextLimit(MAX_FORMAT_NAME_LENGTH);
		// The verify listener runs before a change is applied and can veto it; the modify listener
		// runs afterwards and revalidates the page.
		nameText.addVerifyListener(this);
		nameText.addModifyListener(this);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 250;
		nameText.setLayoutData(gridData);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(nameText,"com.ibm.etools.mfseditor.ui.mfs_message_name");	 //$NON-NLS-1$
		
		createLabel(group, bundle.getString("MFS_Wizard_Description")); //$NON-NLS-1$
		description = new Text(group, SWT.BORDER | SWT.SINGLE);
		description.setTextLimit(69);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 250;
		description.setLayoutData(gridData);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(description,"com.ibm.etools.mfseditor.ui.mfs_message_description");	 //$NON-NLS-1$
		
		createLabel(group, bundle.getString("MFS_Editor_Format")); //$NON-NLS-1$
		fmtName = new Text(group, SWT.BORDER | SWT.READ_ONLY | SWT.SINGLE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 250;
		fmtName.setLayoutData(gridData);
		// Requires the previous page to be set, and to be an MfsSelectFormatLocationPage, before
		// the controls are created; otherwise the cast fails.
		fmtName.setText(((MfsSelectFormatLocationPage) getPreviousPage()).getFileName());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fmtName,"com.ibm.etools.mfseditor.ui.mfs_message_deviceref");	 //$NON-NLS-1$
		

		createLabel(group, bundle.getString("MFS_Editor_Type")); //$NON-NLS-1$
		typeCombo = new Combo(group, SWT.DROP_DOWN | SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 150;
		typeCombo.setLayoutData(gridData);
		String[] deviceTypeDescriptions = MfsMessageAdapter.getMessageTypes();
		typeCombo.setItems(deviceTypeDescriptions);
		// Index 0 is preselected, and getMfsMessageType maps index 0 to the input message type.
		typeCombo.select(0);
		typeCombo.addSelectionListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(typeCombo,"com.ibm.etools.mfseditor.ui.mfs_message_type");	 //$NON-NLS-1$
		
		createLabel(group, bundle.getString("MFS_Editor_Fill")); //$NON-NLS-1$
		// Without READ_ONLY the fill value can also be typed, so the modify listener is needed as
		// well as the selection listener to revalidate free text.
		fillCombo = new Combo(group, SWT.DROP_DOWN);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 70;
		fillCombo.setItems(new String[] { "", "NULL", "PT", "C'c'"});		//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$   
		fillCombo.setLayoutData(gridData);
		fillCombo.addSelectionListener(this);
		fillCombo.addModifyListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fillCombo,"com.ibm.etools.mfseditor.ui.mfs_message_fill");	 //$NON-NLS-1$
				
		Composite buttonComp = new Composite(group, SWT.NONE);
		buttonComp.setLayout(new GridLayout(1, false));
		buttonComp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		paging = new Button(buttonComp, SWT.CHECK);
		paging.setText(bundle.getString("_UI_MFSMessage_paging_feature")); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(paging,"com.ibm.etools.mfseditor.ui.mfs_message_paging");	 //$NON-NLS-1$
		ignore = new Button(buttonComp, SWT.CHECK);
		ignore.setText(bundle.getString("MFS_Editor_Ignore")); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(ignore,"com.ibm.etools.mfseditor.ui.mfs_message_ignore");	 //$NON-NLS-1$

		// Paging and fill start disabled while the input entry is selected; widgetSelected turns
		// them back on only when the output entry is chosen.
		if (typeCombo.getSelectionIndex() == -1 ||
				typeCombo.getItem(typeCombo.getSelectionIndex()).equals(bundle.getString("MFS_PROPERTIES_INPUT"))) { //$NON-NLS-1$
			paging.setEnabled(false);
			fillCombo.setEnabled(false);
		}
		// Validating before the page is shown marks it incomplete while the name is still empty.
		validatePage();
		setControl(group);

	}
	
	private static Label createLabel(Composite parent, String text) {
		Label l = new Label(parent, SWT.HORIZONTAL);
		l.setText(text);
		return l;
	}	
	
 	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.DialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		nameText.setFocus();
	}
	
	/**
	 * Validates the page contents and sets appropriate status and error messages.
	 */
	private void validatePage() {
		
		String name = nameText.getText();
		// Character rules are checked first, then emptiness, then the fill value; the first
		// failure sets its own message and stops.
		if (!isNameValid(name)) {
			setErrorMessage(bundle.getString("MFS_Wizard_Message_Name_Invalid")); //$NON-NLS-1$
			setPageComplete(false);
			return;
		}
		
		// An empty name passes isNameValid because its loop never runs, so emptiness needs this
		// separate check.
		if (name.length() < 1) {
			setErrorMessage(bundle.getString("MFS_Wizard_Message_Name_Null")); //$NON-NLS-1$
			setPageComplete(false);
			return;
		}
			 
		if (fillCombo.getText() == null && fillCombo.getText().equals(""))  {  //$NON-NLS-1$
			setErrorMessage(null);
		} else {
			String fillValue = fillCombo.getText();
			// Empty, NULL and PT are accepted as they are; values starting with X or C get further
			// checks below, and anything else is rejected.
			if (fillValue != null && 
				!fillValue.equals("") && //$NON-NLS-1$
				!fillValue.equals("NULL") && //$NON-NLS-1$
				!fillValue.equals("PT") && //$NON-NLS-1$
				!fillValue.startsWith("X") && //$NON-NLS-1$
				!fillValue.startsWith("C")) { //$NON-NLS-1$
				setErrorMessage(bundle.getString("MFS_Properties_Fill_Value_Invalid")); //$NON-NLS-1$
				setPageComplete(false);
				return;
			} else if (fillValue != null && fillValue.startsWith("X")) { //$NON-NLS-1$
				// A hex fill needs at least five characters, as in X'F0': characters 2 and 3, here
				// F and 0, must both be hex digits according to MfsCharacterFunctions.hexval.
				if (fillValue.length() < 5) {
					setErrorMessage(bundle.getString("MFS_Properties_HEX_Fill_Value_Invalid")); //$NON-NLS-1$
					setPageComplete(false);
					return;
				} else {
					String hexVal = fillValue.substring(2, 4);
					//Check the value here, make sure it is hex
					if (MfsCharacterFunctions.hexval(hexVal.charAt(0)) == -1 || MfsCharacterFunctions.hexval(hexVal.charAt(1)) == -1) {
						setErrorMessage(bundle.getString("MFS_Properties_Fill_HEX_Value_Invalid")); //$NON-NLS-1$
						setPageComplete(false);
						return;						
					}
				}
			}else if (fillValue != null && fillValue.startsWith("C")){ //$NON-NLS-1$
				// A character fill must be exactly four characters long, matching the C'c' form
				// offered in the combo.
				if (fillValue.length() != 4) {
					setErrorMessage(bundle.getString("MFS_Properties_Fill_Value_Invalid")); //$NON-NLS-1$
					setPageComplete(false);
					return;
				}
			} else {
				setErrorMessage(null);
			}
		}	
		// Any path that reaches here has passed every check, so leftover messages are cleared and
		// the page is marked complete.
		setErrorMessage(null);
		setPageComplete(true);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		//No-op
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() instanceof Combo) {
			((Combo)e.getSource()).setData(new Integer(((Combo)e.getSource()).getSelectionIndex()));
			
			if (e.getSource() == typeCombo) {
				// Compares item text, not index, with the localized output label to decide whether
				// paging and fill apply.
				if (typeCombo.getItem(typeCombo.getSelectionIndex()).equals(bundle.getString("MFS_PROPERTIES_OUTPUT"))) { //$NON-NLS-1$
					paging.setEnabled(true);
					fillCombo.setEnabled(true);
				} else {
					paging.setEnabled(false);
					fillCombo.setEnabled(false);
				}					
			} else if (e.getSource() == fillCombo) {
				isPageComplete();
			}
		}
		
		validatePage();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		validatePage();
	}
	
	public void setPreviousPage(MfsProjectLocationPage page) {
		super.setPreviousPage(page);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.WizardPage#getPreviousPage()
	 */
	public IWizardPage getPreviousPage() {
		return super.getPreviousPage();
	}	

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.VerifyListener#verifyText(org.eclipse.swt.events.VerifyEvent)
	 */
	public void verifyText(VerifyEvent e) {
		// Backspace and delete are never filtered, so the user can always shorten the name.
		if (e.keyCode == SWT.BS || e.keyCode == SWT.DEL) return;

		if (e.getSource() == nameText) {
			String inText = nameText.getText();
			int startPos = e.start;
			int end = e.end;
			// Builds the candidate text by putting the inserted text in front when the insertion
			// starts at 0 and after the current text in every other case, then checks it for a
			// leading digit, invalid characters and the length limit.
			if (startPos == 0) {
				inText = e.text + inText;
			} else {
				inText = inText + e.text;
			}
			if (inText.length() > 0 && Character.isDigit(inText.charAt(0))) {
				e.doit = false;
			} else if (!isValidName(inText)) {
				e.doit = false;
			} else if (inText.length() > nameText.getTextLimit()) {
				e.doit = false;
			} else {
				// Accepted input is converted to upper case with the US locale before it reaches
				// the field.
				e.text = e.text.toUpperCase(Locale.US);
			}

		}
	}

	/**
	 * Checks only the character set, with no leading-digit rule; an empty string counts as valid.
	 */
	private boolean isValidName(String name) {
		boolean valid = true;
		for (int i = 0; i < name.length(); i++) {
			if (!isCharacterValid(name.charAt(i))) {
				valid = false;
				break;
			}
		}
		return valid;
	}	
	
	public MFSMessageType getMfsMessageType() {
		// Any index other than 0, including -1 when nothing is selected, yields the output type.
		int type = typeCombo.getSelectionIndex();
		if (type == 0) {
			return MFSMessageType.INPUT_LITERAL;
		} else {
			return MFSMessageType.OUTPUT_LITERAL;
		}
	}
	
	public String getMessageDescription() {
		return description.getText();
	}
	
	public String getFill() {
		// Fill applies only to output messages; for any other selection null is returned whatever
		// the combo holds.
		if (typeCombo.getSelectionIndex() == OUTPUT) {
			return fillCombo.getText();
		} else {
			return null;
		}
	}
	
	public String getFormatName() {
		// Returns the format name in US-locale upper case, or an empty string when the field is
		// null or empty.
		return ((fmtName.getText() != null && !fmtName.getText().equals("")) ? fmtName.getText().toUpperCase(Locale.US) : ""); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public void setFormatName(String name) {
		fmtName.setText(name);
	}
	
	public boolean getIgnore() {
		return ignore.getSelection();
	}
	
	public boolean getPaging() {
		return paging.getSelection();
	}
	
	/**
	 * Derives a name from a file name: the extension is removed, spaces become underscores, a
	 * leading digit is replaced by #, and the result is cut to eight characters and upper-cased;
	 * for example, 2orders.mfs becomes #ORDERS.
	 */
	private String getDefaultName(String fileName) {
		Path file = new Path(fileName);
		String mapsetName = file.removeFileExtension().toString();
		mapsetName = mapsetName.replace(' ', '_');
		
		if (mapsetName.length() > 0 && Character.isDigit(mapsetName.charAt(0))) {
			mapsetName = "#" + (mapsetName.length() > 1 ? mapsetName.substring(1) : ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		if (mapsetName.length() > MAX_FORMAT_NAME_LENGTH) {
			mapsetName = mapsetName.substring(0, MAX_FORMAT_NAME_LENGTH); 
		}
		return mapsetName.toUpperCase(Locale.US);
	}
	
	public String getFilename() {
		return nameText.getText();
	}
	
	public void setFileName(String fileName) {
		// Listeners are detached so verifyText cannot reject the generated text; validatePage also
		// does not run for this change.
		nameText.removeModifyListener(this);
		nameText.removeVerifyListener(this);
		nameText.setText(getDefaultName(fileName));
		nameText.addVerifyListener(this);
		nameText.addModifyListener(this);
	}
	
	private boolean isNameValid(String name) {
		int length = name.length();
		for (int i = 0; i < length; i++) {
			if (i == 0 && Character.isDigit(name.charAt(i))) {
				return false;
			}
			if (!isCharacterValid(name.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Letters, digits, $, # and @ are allowed; whitespace and every other character are rejected.
	 */
	private boolean isCharacterValid(char c) {
		if (Character.isLetterOrDigit(c)) {
			return true;
		} else if (Character.isWhitespace(c)) {
			return false;
		} else if (c == '$' || c == '#' || c == '@') {
			return true;
		} else {
			return false;
		}
	}	
}
