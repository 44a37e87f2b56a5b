/*
 * Collects a logical page name, a device page choice, a segment name, a graphic flag and a list of
 * message fields, and exposes them through getters. updateGui fills the device page and device
 * field combos from an MFSFormat, and only touches widgets once createControl has set
 * controlCreated. Input runs through verifyText, which filters and upper-cases keystrokes, and
 * through widgetSelected and modifyText, which build message fields and revalidate the page. The
 * add and remove actions keep fieldList, mfldList and fieldNameList in step, so a list index means
 * the same field in each.
 */
package com.ibm.etools.mfseditor.ui.wizard.pages;

import com.ibm.etools.bidi.BidiTools;
import com.ibm.etools.bidi.ui.VisualTextCellEditor;
import com.ibm.etools.emf.mfs.MFSDevice;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSDevicePage;
import com.ibm.etools.emf.mfs.MFSDivision;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSFormat;
import com.ibm.etools.emf.mfs.MFSJustification;
import com.ibm.etools.emf.mfs.MFSMessageField;
import com.ibm.etools.emf.mfs.MFSPhysicalPage;
import com.ibm.etools.emf.mfs.MFSStatement;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageFieldAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.util.MfsCharacterFunctions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;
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
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard page for defining the logical page name, segment and message fields.
 *
 */
public class DefineMFldSettingsPage extends WizardPage implements SelectionListener, ModifyListener, VerifyListener {
	
	
	/**
	 * Text limit for the name and segment fields, and the length a default name from setFileName
	 * is cut to.
	 */
	public static int MAX_FORMAT_NAME_LENGTH = 8;
	public static String DPAGE = "dpage"; //$NON-NLS-1$
	public static String JUSTIFY = "justify"; //$NON-NLS-1$
	public static String DFLD = "dfld"; //$NON-NLS-1$
	public static String GRAPHIC = "graphic"; //$NON-NLS-1$
	private Text nameText;
	private Text lengthText;
	private Text mfldText; //for creating an MFS Message Field
	
	private Text literalText;
	private Text segText;

	
	private Combo dPageCombo;
	

	private Combo pPageCombo;
	private Combo justifyCombo;
	private Combo dFldCombo;
	private Button addMfldButton;
	private Button removeMfldButton;
	private Button graphic;
	
	
	/**
	 * Holds the MFSMessageField objects in the same order as the strings shown in mfldList, so a
	 * list selection index is also an index here; it is replaced rather than edited on removal and
	 * on a device page change.
	 */
	private Vector fieldList = new Vector();
	private List mfldList;
	
	private boolean isRemoteLocation = false;
	private boolean controlCreated = false;
	/**
	 * Device fields gathered by updateGui from every physical page; findField searches it by label
	 * and updateDFldCombo lists all of it when no device page is chosen.
	 */
	private java.util.List<MFSDeviceField> dflds = new ArrayList<MFSDeviceField>();
	/**
	 * Device pages gathered by updateGui; updateDFldCombo matches the chosen device page name
	 * against their labels.
	 */
	private java.util.List<MFSDevicePage> dPages = new ArrayList<MFSDevicePage>();
	
	/**
	 * Created only when bidi is enabled and the visual bit of bidiAttrs is set; when present, the
	 * add action reads the literal from it instead of from literalText.
	 */
	VisualTextCellEditor vEditor = null;
	int bidiAttrs;	
	boolean isBidiEnabled;
	
	/**
	 * Labels of the fields added so far, used to refuse a duplicate on add and to flag one while
	 * typing in mfldText.
	 */
	private java.util.List<String> fieldNameList = new ArrayList<String>();
	/**
	 * Set by any modify event, including segment edits; once true, setFileName stops replacing the
	 * logical page name.
	 */
	private boolean nameTextModified = false;
	
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();
	
	/**
	 * Last device page name seen by widgetSelected, so reselecting the same page keeps the added
	 * fields.
	 */
	private String dPageName = ""; //$NON-NLS-1$

	/**
	 * Constructor for DefineMFldSettingsPage.
	 * @param pageName
	 */
	public DefineMFldSettingsPage(String pageName) {
		super(pageName);
	}

	/**
	 * Constructor for DefineMFldSettingsPage.
	 * @param pageName
	 * @param title
	 * @param titleImage
	 */
	public DefineMFldSettingsPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// The outer one-column composite holds a two-column label/input grid on top, then a
		// three-column row with the field group, the button column and the field list.
		Composite groupComposite = new Composite(parent,SWT.NONE);
		GridLayout groupLayout = new GridLayout(1,false);
		
		groupComposite.setLayout(groupLayout);
		
		
		Composite group = new Composite(groupComposite, SWT.NONE);
		groupLayout = new GridLayout(2, false);
		group.setLayout(groupLayout);
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutData.horizontalSpan = 2;
		group.setLayoutData(layoutData);

		// Logical page name
		createLabel(group, bundle.getString("MFS_Wizard_Lpage_Name")); //$NON-NLS-1$
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		nameText = new Text(group, SWT.SINGLE | SWT.BORDER);
		// verifyText also counts a DBCS character as two against this limit.
		nameText.setTextLimit(MAX_FORMAT_NAME_LENGTH);
		nameText.addVerifyListener(this);
		nameText.addModifyListener(this);
		nameText.setLayoutData(gridData);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(nameText, "com.ibm.etools.mfseditor.ui.mfs_logical_name"); //$NON-NLS-1$
		
		// Device page
		createLabel(group, bundle.getString("MFS_Wizard_Device_Page")); //$NON-NLS-1$
		dPageCombo = new Combo(group, SWT.DROP_DOWN | SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		dPageCombo.setLayoutData(gridData);
		dPageCombo.addSelectionListener(this);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(dPageCombo, "com.ibm.etools.mfseditor.ui.mfs_logical_device"); //$NON-NLS-1$
		
		// Segment
		createLabel(group, bundle.getString("Mfs_Editor_Segment")); //$NON-NLS-1$
		segText = new Text(group, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		segText.setLayoutData(gridData);
		segText.setTextLimit(MAX_FORMAT_NAME_LENGTH);
		segText.addVerifyListener(this);
		segText.addModifyListener(this);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(segText, "com.ibm.etools.mfseditor.ui.mfs_segment_name"); //$NON-NLS-1$
		
		// Graphic
		createLabel(group, bundle.getString("MFS_Editor_Graphic")); //$NON-NLS-1$
		graphic= new Button(group, SWT.CHECK);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		graphic.setLayoutData(gridData);
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(graphic, "com.ibm.etools.mfseditor.ui.mfs_segment_graphic"); //$NON-NLS-1$
		
		// Filler label to complete the grid row.
		createLabel(group, ""); //$NON-NLS-1$
		
		
		//***********//
		//MFS Fields 
		//***********//
		
		Composite grp = new Composite(groupComposite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout = new GridLayout(3, false);
		grp.setLayout(layout);
		gridData = new GridData();
		gridData.horizontalSpan = 3;
		grp.setLayoutData(gridData);
		
		Group newGroup = new Group(grp, SWT.NULL);
		newGroup.setText(bundle.getString("MFS_Wizard_Define_MFLDS")); //$NON-NLS-1$
		layout = new GridLayout(2, false);
		newGroup.setLayout(layout);
		gridData = new GridData();
		newGroup.setLayoutData(gridData);

		
		// MFLD
		createLabel(newGroup, bundle.getString("_UI_MFSLogicalPageCondition_messageField_feature")); //$NON-NLS-1$
		mfldText = new Text(newGroup,SWT.SINGLE | SWT.BORDER);
		gridData = new GridData();
		mfldText.setTextLimit(8);
		mfldText.setLayoutData(gridData);
		mfldText.addVerifyListener(this);
		
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(mfldText, "com.ibm.etools.mfseditor.ui.mfs_messagefield_name"); //$NON-NLS-1$
	    
	    
	    // Literal
	    //here is the BiDi support  
	    IPreferenceStore store = MfsUiPlugin.getInstance().getPreferenceStore();
		// The bidi preference decides which literal widget is built; bidiAttrs is read only here.
		if (store.getBoolean("com.ibm.etools.biditools.bidiDefEnable")) { //$NON-NLS-1$
			isBidiEnabled = true;
			bidiAttrs = BidiTools.reflectDefaultBidiSettings(store);
		}
		createLabel(newGroup, bundle.getString("MFS_Editor_Literal")); //$NON-NLS-1$
		if (!isBidiEnabled) {  //no BiDi support.  Use regular text
			literalText = new Text(newGroup,SWT.SINGLE | SWT.BORDER);
		}else {        //BiDi enabled
			int bidiStyles = BidiTools.buildDefaultBidiStyles(store);
			// When this bit is clear the literal is a plain text with bidi styles; otherwise a
			// plain text is wrapped by a VisualTextCellEditor.
			if ((bidiAttrs & 4) == 0) {
				literalText = new Text(newGroup, SWT.BORDER | SWT.SINGLE | bidiStyles);  //plain text logical
			} else {  //BiDi visual enabled
				literalText = new Text(newGroup,SWT.SINGLE | SWT.BORDER);
				vEditor = new VisualTextCellEditor(literalText, bidiStyles | 0x10000000);
			}
		}
		gridData = new GridData();
		literalText.setLayoutData(gridData);
		literalText.addVerifyListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(literalText, "com.ibm.etools.mfseditor.ui.mfs_literal_string"); //$NON-NLS-1$
				
				// DFLD
		createLabel(newGroup, bundle.getString("MFS_Select_DFLD")); //$NON-NLS-1$
		dFldCombo = new Combo(newGroup, SWT.DROP_DOWN|SWT.READ_ONLY);
		gridData = new GridData();
		dFldCombo.setLayoutData(gridData);
		dFldCombo.addSelectionListener(this);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(dFldCombo, "com.ibm.etools.mfseditor.ui.mfs_device_field"); //$NON-NLS-1$
		
		
		// Length
		createLabel(newGroup, bundle.getString("MFS_Editor_Length")); //$NON-NLS-1$
		gridData = new GridData();
		lengthText = new Text(newGroup,SWT.SINGLE | SWT.BORDER);
		gridData = new GridData();
		lengthText.setLayoutData(gridData);
		lengthText.addVerifyListener(this);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(lengthText, "com.ibm.etools.mfseditor.ui.mfs_mfld_length"); //$NON-NLS-1$
		
		// Justify
		createLabel(newGroup, bundle.getString("MFS_Editor_Justify")); //$NON-NLS-1$
		justifyCombo = new Combo(newGroup, SWT.DROP_DOWN|SWT.READ_ONLY);
		gridData = new GridData();
		justifyCombo.setLayoutData(gridData);
		justifyCombo.addSelectionListener(this);
		// The blank first entry means no justification; the add action reselects it after each
		// field is added.
		justifyCombo.setItems(new String[] { "", bundle.getString("Mfs_Editor_Left"), bundle.getString("Mfs_Editor_Right") }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(justifyCombo, "com.ibm.etools.mfseditor.ui.mfs_mfld_justify"); //$NON-NLS-1$
		
		Composite buttonComposite = new Composite(grp, SWT.NONE);
		buttonComposite.setLayout(new GridLayout(1, false));
		// Add
		addMfldButton = new Button (buttonComposite,SWT.PUSH);
		addMfldButton.setText(bundle.getString("MFS_Editor_Add")+" >"); //$NON-NLS-1$ //$NON-NLS-2$
		gridData = new GridData();
		addMfldButton.setLayoutData(gridData);
		addMfldButton.addSelectionListener(this);
		
		// Remove
		removeMfldButton = new Button (buttonComposite,SWT.PUSH);
		removeMfldButton.setText(bundle.getString("MFS_Editor_Remove")); //$NON-NLS-1$
		gridData = new GridData();
		removeMfldButton.setLayoutData(gridData);
		removeMfldButton.addSelectionListener(this);
		// Stays disabled until a list item is selected, since removal needs a selection index.
		removeMfldButton.setEnabled(false);

		// Shows the serialized form of each added message field.
		mfldList = new List(grp,2053);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.widthHint=200;
		mfldList.setLayoutData(gridData);
		mfldList.addSelectionListener(this);
		setControl(groupComposite);
		
		controlCreated = true;
		// The page starts incomplete; validatePage needs a valid name and at least one field.
		setPageComplete(false);

	}
	
	
	private static Label createLabel(Composite parent,String text) {
		Label l = new Label(parent,SWT.HORIZONTAL);
		l.setText(text);
		return l;	
	}
	

	/**
	 * The name must pass isNameValid and already be upper case: "ABC1" passes, "1ABC" fails on the
	 * leading digit, "AB-C" fails on the dash. An empty name passes both checks, so it sets no
	 * error and completion then rests on the field list.
	 */
	private void validatePage() {
		String name = nameText.getText();
		
		if (!isNameValid(name) || !name.equals(name.toUpperCase(Locale.US))) {
			String error = bundle.getString("MFS_Editor_Invalid_Input") + "-" + bundle.getString("MFS_Wizard_Lpage_Name"); //$NON-NLS-1$ //$NON-NLS-2$        //$NON-NLS-3$
			setErrorMessage(error);
			setPageComplete (false);
			return;
		}
		setErrorMessage(null);
		setPageComplete (true);
		
		// Even with a valid name, the page completes only once a message field has been added.
		if (getMfldList().length == 0) {
			setPageComplete(false);
			return;
		}
		setPageComplete(true);
		
	}
	/**
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Focus goes to the name field each time the page is shown.
		nameText.setFocus();
	}
	/**
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */


	public void widgetSelected(SelectionEvent e) {
		// A real change of device page refills the device field combo from that page and drops
		// every added field and name, so the three lists stay in step and empty together.
		if(e.getSource() == dPageCombo) {
			String origName = dPageName;
			dPageName = dPageCombo.getText();
			if(!dPageName.equals(origName)){
			dFldCombo.removeAll();
			updateDFldCombo(dPageCombo.getText());
          fieldNameList.clear();
          fieldList = new Vector();
			mfldList.removeAll();
			
			}
		}
		
		// Every combo stores its selection index as widget data; the list and buttons are handled
		// below instead.
		if (e.getSource() instanceof Combo) {
			((Combo)e.getSource()).setData(new Integer(((Combo)e.getSource()).getSelectionIndex()));
		}else if(e.getSource() instanceof List) {
			// Selecting a list item allows only removal; clearing the selection allows only
			// adding.
			if(mfldList.getSelectionIndex() != -1){
				removeMfldButton.setEnabled(true);
				addMfldButton.setEnabled(false);
			}else{
				removeMfldButton.setEnabled(false);
				addMfldButton.setEnabled(true);
			}
		}else if((e.getSource() instanceof Button)){
			if((((Button) e.getSource()).equals(addMfldButton))){
				
				//Only allow fields with unique names to be added
				
				if (mfldText.getText() != null && !mfldText.getText().equals("")) { //$NON-NLS-1$
					if (fieldNameList.size() == 0) {
						fieldNameList.add(mfldText.getText());
					}
					else{
						if(fieldNameList.indexOf(mfldText.getText()) != -1){
							return;
						}
						fieldNameList.add(mfldText.getText());
					}
				}
				
					
				// A new message field is built from whatever the inputs hold; any empty input
				// leaves its attribute unset.
				MFSMessageField mfld = MFSFactory.eINSTANCE.createMFSMessageField();
				mfld.setLabel(mfldText.getText());
				// A bidi literal is reordered with bidiAttrs before it is stored; without vEditor
				// the typed text is used as is.
				if(vEditor != null && !((String)vEditor.getValue()).equals("")) { //$NON-NLS-1$
					mfld.setLiteral(BidiTools.bidiReorder((String)vEditor.getBidiValue(true), bidiAttrs, 0));
				}
				else if(literalText.getText() != null && !literalText.getText().equals("")) { //$NON-NLS-1$
					mfld.setLiteral(literalText.getText());
				}
								
				if(lengthText.getText() != null && !lengthText.getText().equals("")) { //$NON-NLS-1$
					// verifyText lets only digits be typed here, so "12" parses to 12.
					mfld.setLength(Integer.valueOf(lengthText.getText()));					
				}
				// The chosen device field is looked up by label in dflds and linked once to the
				// new field.
				if(dFldCombo.getSelectionIndex() != -1 && !dFldCombo.getText().equals("")) {//$NON-NLS-1$
					String fldName = dFldCombo.getItem(dFldCombo.getSelectionIndex());
					MFSDeviceField fld = findField(fldName);
					if(mfld.getDeviceFields() != null && mfld.getDeviceFields().indexOf(fld) == -1) {
						mfld.getDeviceFields().add(fld);
					}
				}	
				if(!justifyCombo.getText().equals("")){ //$NON-NLS-1$
					mfld.setJustify(MFSJustification.getByName(justifyCombo.getText()));
				}
				
				// The adapter gives the text shown in mfldList, serialized with UTF-16 encoding.
				MfsMessageFieldAdapter mfldAdapter = new MfsMessageFieldAdapter(mfld);
				mfldAdapter.setEncoding("UTF-16"); //$NON-NLS-1$
				mfldList.add(mfldAdapter.toSerializedString());
				if(fieldList != null && fieldList.indexOf(mfld) == -1){
				fieldList.add(mfld);
				}
				//Clear out values
				mfldText.removeVerifyListener(this);
				mfldText.removeModifyListener(this);
				lengthText.removeVerifyListener(this);
				
				mfldText.setText(""); //$NON-NLS-1$
				lengthText.setText(""); //$NON-NLS-1$
				dFldCombo.select(0);
				dFldCombo.setText(""); //$NON-NLS-1$
				literalText.setText(""); //$NON-NLS-1$
				justifyCombo.select(0);
				mfldText.addVerifyListener(this);
				mfldText.addModifyListener(this);
				lengthText.addVerifyListener(this);
			}else if (((Button) e.getSource()).equals(removeMfldButton)){
				// Removal relies on fieldList and mfldList sharing indexes: with A, B, C listed,
				// removing index 1 drops B from all three lists and frees its name, leaving A and
				// C at 0 and 1.
				int index = mfldList.getSelectionIndex();
				mfldList.getItem(index);
				MFSMessageField fld = (MFSMessageField)fieldList.elementAt(index);
				if(fld.getLabel() != null) {
					fieldNameList.remove(fld.getLabel());
				}
				mfldList.remove(index);
				fieldList = regenerateFieldList(index);		
				removeMfldButton.setEnabled(false);
				addMfldButton.setEnabled(true);
			}

		}
		// Runs after every selection event except a refused duplicate add.
		validatePage();
	}
	
	/**
	 * Copies every element except the one at index: size 3 with index 1 keeps elements 0 and 2. An
	 * index out of range gives a full copy.
	 */
	private Vector regenerateFieldList(int index){
	Vector newVector = new Vector();
		for (int i = 0; i < fieldList.size(); i++) {
		    if(i!= index){newVector.add(fieldList.elementAt(i));}
		   }
		return newVector;
	}
	
	/**
	 * Linear search of dflds by exact label, descending one level into nested lists; returns the
	 * first match, or null when none matches.
	 */
	private MFSDeviceField findField(String fldName) {
		MFSDeviceField fld = null;
		for (Iterator it = dflds.iterator(); it.hasNext();) {
			Object next = it.next();
			if (next instanceof MFSDeviceField) {
				fld = (MFSDeviceField) next;
				if (fld.getLabel() != null && fld.getLabel().equals(fldName)) {return fld;}
			} else if (next instanceof java.util.List) {
				for (Iterator it1 = ((java.util.List) next).iterator(); it1.hasNext();) {
					next = it1.next();
					fld = (MFSDeviceField) next;
					if (fld.getLabel() != null && fld.getLabel().equals(fldName)) {return fld;}
				}
			}
		}
		return null;
	}

	public String getSegmentName(){
		return segText.getText() != null ? segText.getText():""; //$NON-NLS-1$
	}
	/**
	 * @see ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		nameTextModified=true;
	if (e.getSource() == mfldText) {
		if(fieldNameList.indexOf(mfldText.getText()) != -1){
			setErrorMessage(bundle.getString("MFS_Properties_Duplicate_Name")); //$NON-NLS-1$
			addMfldButton.setEnabled(false);
			setPageComplete(false);
			return;
		}else{
			setErrorMessage(null);
			addMfldButton.setEnabled(true);
		}
	}
	else{
		setErrorMessage(null);
		addMfldButton.setEnabled(true);
	}
		  validatePage();
		}

	/**
	 * @see VerifyListener#verifyText(VerifyEvent)
	 */
	public void verifyText(VerifyEvent e) {
		// Backspace and delete always pass unchanged.
		if (e.keyCode == SWT.BS || e.keyCode == SWT.DEL) {
			return;
		}
		if (e.getSource() == literalText) {
			// Literal text is upper-cased, and the edit is vetoed when the typed character is not
			// a letter, digit, $, # or @.
			e.text = e.text.toUpperCase(Locale.US);
			if (!isCharacterValid(e.character)) {
			    e.doit = false;
			}
		}else if(e.getSource() == lengthText) {
			// Only digit keystrokes reach the length field.
			if (!Character.isDigit(e.character)) e.doit = false;
		}else {
			if (e.keyCode == SWT.BS || e.keyCode == SWT.DEL) {
				return;
			}
			if (e.getSource() == nameText) {
				// A DBCS character counts as two: with 8 characters already typed, a DBCS
				// character gives 9, which is over the limit of 8, and is refused.
				int length = nameText.getText().length();			
				if (MfsCharacterFunctions.isDBCSChar(e.character,null))
					length++;
				if (length > nameText.getTextLimit()) {
			  		e.doit = false;
			  		return;
			  	}
			}
			// Names may not start with a digit: typing 5 into an empty field is vetoed, while
			// typing 5 after A is allowed and upper-cased with the rest.
			if ((e.start == 0 && Character.isDigit(e.character)) ||
			    !isCharacterValid(e.character)) {
			    e.doit = false;
			}
			else {
				e.text = e.text.toUpperCase(Locale.US);
			}
		}
	}
	
	public String getLPageName() {
		return nameText.getText();
	}

	public boolean isGraphic() {
			return graphic.getSelection();
	}
	
	/**
	 * The MFSMessageField objects in list order; validatePage uses the array's length to decide
	 * completion.
	 */
	public Object[] getMfldList(){
		return fieldList.toArray();
	}

	public int getLength(){
	// Parses the length field, giving 0 when it is empty.
	if(lengthText.getText()!=null && !lengthText.getText().equals("")){ //$NON-NLS-1$
		return Integer.valueOf(lengthText.getText()).intValue(); 
	}else{
		return 0;
	}
	}

	/**
	 * Returns a new device page carrying only the chosen label, not the page object from the
	 * format, or null when no page or the blank entry is chosen.
	 */
	public MFSDevicePage getDevicePage(){
	
		if(dPageCombo.getSelectionIndex()!= -1 && !dPageCombo.getText().equals("")){ //$NON-NLS-1$
			Object dpage = dPageCombo.getItem(dPageCombo.getSelectionIndex());
			MFSDevicePage page = MFSFactory.eINSTANCE.createMFSDevicePage();
			page.setLabel((String)dpage);
			return page;
		}
		else{
			return null;
		}
	}

	/**
	 * For "1st map.mfs": the extension is dropped to give "1st map", spaces become underscores
	 * giving "1st_map", the leading digit becomes '#' giving "#st_map", which is within 8
	 * characters, and upper-casing gives "#ST_MAP".
	 */
	private String getDefaultName(String fileName) {
		Path file = new Path(fileName);
		String mapsetName = file.removeFileExtension().toString();
		mapsetName = mapsetName.replace(' ', '_');
		if (mapsetName.length() > 0 && Character.isDigit(mapsetName.charAt(0))) {
			mapsetName = "#" + (mapsetName.length() > 1? mapsetName.substring(1) : ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (mapsetName.length() > MAX_FORMAT_NAME_LENGTH)
			mapsetName = mapsetName.substring(0, MAX_FORMAT_NAME_LENGTH);
		return mapsetName.toUpperCase(Locale.US);
	}

	/**
	 * Only fills the name until the user edits it. Listeners are detached so this assignment does
	 * not set nameTextModified or pass through verifyText, which would refuse the underscores
	 * getDefaultName can produce.
	 */
	public void setFileName(String fileName) {
		if (!nameTextModified) {
			nameText.removeModifyListener(this);
			nameText.removeVerifyListener(this);
			nameText.setText(getDefaultName(fileName));
			nameText.addModifyListener(this);
			nameText.addVerifyListener(this);
		}
	}
	
	/**
	 * Rejects a leading digit or any character refused by isCharacterValid; an empty name counts
	 * as valid because the loop never runs.
	 */
	private boolean isNameValid(String name) { 
		int length = name.length();
		for (int i = 0; i < length; i++) {
			if ((i == 0 && Character.isDigit(name.charAt(i))) || !isCharacterValid(name.charAt(i))) {		
				return false;
			}
		}
		return true;
	}

	/**
	 * Accepts any character Character.isLetterOrDigit accepts, plus $, # and @; whitespace and all
	 * other symbols are refused.
	 */
	private boolean isCharacterValid(char c) {
		if (Character.isLetterOrDigit(c)) {
			return true;
		}
		if (Character.isWhitespace(c)) {
			return false;
		}
		if (c == '$' || c == '#' || c == '@') {
			return true;
		}
		return false;
	}

	/**
	 * Rebuilds dflds and dPages by walking devices, then divisions, device pages, physical pages
	 * and device fields. Any exception is printed and ends the update, leaving the lists as far as
	 * they got.
	 */
	public void updateGui(MFSFormat fmt) {
		if (fmt == null) {
			return;
		}
		try {
			MFSDevicePage dpage = null;
			java.util.List divs = new ArrayList();
			java.util.List pPages = new ArrayList();
			dflds = new ArrayList<MFSDeviceField>();
			dPages = new ArrayList<MFSDevicePage>();
			java.util.List devices = fmt.getDevices();
			for (Iterator it = devices.iterator(); it.hasNext();) {
				MFSDevice dev = (MFSDevice) it.next();
				if (divs == null) {
					divs = dev.getDivisions();
				} else {
					// Each device's division list goes in as one element, so the next loop sees
					// nested lists and takes the first division from each.
					divs.add(dev.getDivisions());
				}
			}
			for (Iterator it = divs.iterator(); it.hasNext();) {
				MFSDivision div = null;
				Object division = it.next();
				if (division instanceof  MFSDivision) {
					div = (MFSDivision) it.next();
				} else if (division != null && division instanceof java.util.List) {
					if (((java.util.List)division).size() > 0) {
						div = (MFSDivision) ((java.util.List)division).get(0);
					}
				}
				if (div != null) {
					if (dPages == null) {
						dPages = div.getDevicePages();
					} else {
						for (Object dp: div.getDevicePages()) {
							if (dp instanceof MFSDevicePage) {
								dPages.add((MFSDevicePage)dp);
							}
						}
					}
				}
			}
			if (null != dPages) {
				// A blank entry followed by the labels of the labelled device pages.
				String[] dPageNames = getNamedItems(dPages, new Vector());
				dPageNames[0] = ""; //$NON-NLS-1$
				for (Iterator it = dPages.iterator(); it.hasNext();) {
					Object next = it.next();
					if (next instanceof MFSDevicePage) {
						dpage = (MFSDevicePage) next;
						if (pPages == null) {
							pPages = dpage.getPhysicalPages();
						} else {
							// As with divisions, each page's physical page list goes in as one
							// element, and the next loop walks these nested lists.
							pPages.add(dpage.getPhysicalPages());
						}
					} else {
						for (Iterator pageIt = ((java.util.List) next).iterator(); pageIt.hasNext();) {
							Object dp = pageIt.next();
							if (dp instanceof MFSDevicePage) {
								dpage = (MFSDevicePage) dp;
								if (pPages == null) {
									pPages = dpage.getPhysicalPages();
								} else {
									pPages.add(dpage.getPhysicalPages());
								}
							} else if (dp instanceof java.util.List) {
								for (Iterator innerIt = ((java.util.List) dp).iterator(); innerIt.hasNext();) {
									dp = innerIt.next();
									if (dp instanceof MFSDevicePage) {
										dpage = (MFSDevicePage) dp;
										if (pPages == null) {
											pPages = dpage.getPhysicalPages();
										} else {
											pPages.add(dpage.getPhysicalPages());
										}
									}
								}
							}
						}
					}
				}
				MFSPhysicalPage pp = null;
				
				if (pPages != null) {
					for (Iterator it = pPages.iterator(); it.hasNext();) {
						Object next = it.next();
						if (next instanceof MFSPhysicalPage) {
							pp = (MFSPhysicalPage) it.next();
						} else {
							for (Iterator physIt = ((java.util.List) next).iterator(); physIt.hasNext();) {
								pp = (MFSPhysicalPage) physIt.next();
								if (dflds == null) {
									dflds = pp.getDeviceFields();
								} else {
									for (Object df: pp.getDeviceFields()) {
										if (df instanceof MFSDeviceField) {
											dflds.add((MFSDeviceField)df);
										}
									}
								}
							}
						}
					}
					// Names for the device field combo, built the same way: a blank entry first.
					String[] dfldNames = getNamedItems(dflds, new Vector());
				
					// Widgets are filled only after createControl. The device field combo is
					// refilled only when the device page combo text is blank; otherwise it is left
					// as it was.
					if(controlCreated){
						
						dPageCombo.setItems(dPageNames);
						if(dPageCombo.getText() != null && !dPageCombo.getText().equals("")) //$NON-NLS-1$
							return; //do not reset the field names
						dFldCombo.setItems(dfldNames);			
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Recursively gathers labelled statements into names and returns a blank entry plus their
	 * labels: for [P1, [P2, P3]] with P3 unlabelled, the result is "", "P1", "P2".
	 */
	private String[] getNamedItems(java.util.List list, Vector names) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object next = it.next();
			if (next instanceof MFSStatement) {
				if (((MFSStatement) next).isSetLabel()) {
					names.add(next);
				}
			} else if (next instanceof java.util.List) {
				getNamedItems((java.util.List)next, names);
			}
		}
		return getNames(names);
	}
	
	/**
	 * A blank name lists all device fields. Otherwise the labelled fields of every page whose
	 * label matches, ignoring case, are appended, each once and with no blank entry; the caller
	 * clears the combo first.
	 */
	private void updateDFldCombo(String dpageName) {
		if (dpageName.equals("")) { //$NON-NLS-1$
			String[] dfldNames = getNamedItems(dflds, new Vector());
			dFldCombo.setItems(dfldNames);
			return;
		}
		for(MFSDevicePage dp: dPages){
			if (dpageName.equalsIgnoreCase(dp.getLabel())){
				for (Object pp: dp.getPhysicalPages()){			
					if (((MFSPhysicalPage) pp).getDeviceFields().size() > 0) {
						for (Object f: ((MFSPhysicalPage) pp).getDeviceFields()) {
							if (f instanceof MFSDeviceField && ((MFSDeviceField)f).isSetLabel()) {
								if (dFldCombo.indexOf(((MFSDeviceField)f).getLabel()) == -1) {
									dFldCombo.add(((MFSDeviceField)f).getLabel());
								}
							}
						}
					}
				}
			}					
		}
	}
	
	/**
	 * The array is one longer than names, with a blank at index 0: two statements give "", then
	 * their two labels.
	 */
	private String[] getNames(Vector names){
		String[] namedElements = new String[names.size()+1];
		namedElements[0] = ""; //$NON-NLS-1$
		
		for(int i=1,j=0;i<namedElements.length;i++,j++){
			namedElements[i] = ((MFSStatement)names.get(j)).getLabel();
		}
		return namedElements;
	}
		 



}
