/*
 * Builds a wizard page that collects a new segment's name, exit number, exit vector and graphic
 * flag, checks typed characters, and turns the entered values into a segment adapter.
 * createControl builds the form from getCustomProperties. It registers this page as verify
 * listener on the three text fields and as modify listener on the name field. Each name edit
 * re-runs isNameValid and sets whether the page is complete. createSegmentAdapter reads the form
 * through getPropertyValues and applies the values to a new adapter whose parent is the logical
 * page adapter given to the constructor. Before createControl has run, that map is empty.
 */
package com.ibm.etools.mfseditor.ui.wizard.pages;

import com.ibm.etools.dynamicgui.CustomPropertiesComposite;
import com.ibm.etools.dynamicgui.CustomPropertiesContainer;
import com.ibm.etools.dynamicgui.CustomPropertiesList;
import com.ibm.etools.dynamicgui.DynamicControlFactory;
import com.ibm.etools.dynamicgui.DynamicPlaceholderFactory;
import com.ibm.etools.dynamicgui.GeneratorHints;
import com.ibm.etools.dynamicgui.ICustomPropertySupplier;
import com.ibm.etools.dynamicgui.properties.CustomBooleanProperty;
import com.ibm.etools.dynamicgui.properties.CustomIntegerProperty;
import com.ibm.etools.dynamicgui.properties.CustomStringProperty;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSSegment;
import com.ibm.etools.mfseditor.adapters.message.MfsLogicalPageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsSegmentAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.util.MfsCharacterFunctions;
import com.ibm.etools.mfseditor.util.MfsModelFunctions;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
* This wizard page has controls for collecting properties of a new segment.
* The dialog is used to create an MFSSegment object.
* 
*/
public class NewMFSSegmentPage 	
	extends WizardPage 
	implements ICustomPropertySupplier, ModifyListener, SelectionListener, VerifyListener {

	/**
	 * Logical page the segment is created under; it becomes the parent of the created adapter and
	 * scopes the duplicate-name check, which isNameValid skips when this is null.
	 */
	private MfsLogicalPageAdapter adapter;
	
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();

	// UI controls
	Text nameText;
	/**
	 * Numeric text fields: verifyText lets only digits in, and createControl limits each to three
	 * characters, so values range up to 999.
	 */
	Text exitNum;
	Text exitVect;
	
    /**
     * Constructor for NewMFSSegmentPage
     */
    public NewMFSSegmentPage(String pageName, MfsLogicalPageAdapter adapter) {
        super(pageName);
        setTitle(bundle.getString("MFS_Editor_Segment_Properties"));
        // Stored without a null check; createSegmentAdapter passes it on as parent as is.
        this.adapter = adapter;
    }

    /**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		
		// The control keys queried below must match the property keys added in
		// getCustomProperties, since the composite is built from its first list.
		CustomPropertiesComposite composite = 
			new CustomPropertiesComposite(
				parent,
				getCustomProperties().getList(0),
				new DynamicControlFactory(),
				new DynamicPlaceholderFactory(),
				new GeneratorHints());
				
		// One GridData instance, with a 150 pixel width hint, is set on all three text fields.
		GridData data = new GridData();
		data.widthHint = 150;
		
		// segment name
		nameText = (Text) composite.getControl(MfsSegmentAdapter.MFS_SEGMENT_NAME);
		// verifyText compares the current length against this limit, adding one for a DBCS
		// character.
		nameText.setTextLimit(8);
		nameText.setLayoutData(data);
		nameText.addVerifyListener(this);
		// Only the name field gets the modify listener, so only name edits re-validate and change
		// page completion.
		nameText.addModifyListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(nameText, "com.ibm.etools.mfseditor.ui.mfs_configsegment_name");
		
		// exit number
		exitNum = (Text) composite.getControl(MfsSegmentAdapter.MFS_SEGMENT_EXIT_NUM);
		exitNum.setTextLimit(3);
		exitNum.setLayoutData(data);
		exitNum.addVerifyListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(exitNum, "com.ibm.etools.mfseditor.ui.mfs_configsegment_number");
		
		// exit vector
		exitVect = (Text) composite.getControl(MfsSegmentAdapter.MFS_SEGMENT_EXIT_VECTOR);
		exitVect.setTextLimit(3);
		exitVect.setLayoutData(data);
		exitVect.addVerifyListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(exitVect, "com.ibm.etools.mfseditor.ui.mfs_configsegment_vector");
		
		// graphic field
		Button graphic = (Button) composite.getControl(MfsSegmentAdapter.MFS_SEGMENT_GRAPHIC);
		// The graphic button gets only a help id; its value reaches the segment through
		// getPropertyValues.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(graphic, "com.ibm.etools.mfseditor.ui.mfs_configsegment_graphic");
		
		setControl(composite);
	}

	/**
	 * @see IPropertyValueSupplier#applyPropertyValues(Map)
	 */
	public void applyPropertyValues(Map values) {
	}

	/**
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
	}
	
	/**
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}
	
	/**
	 * @see ICustomPropertySupplier#getCustomProperties()
	 */
	public CustomPropertiesContainer getCustomProperties() {
		CustomPropertiesContainer container = new CustomPropertiesContainer();
		CustomPropertiesList list = new CustomPropertiesList();

		// create the name property
		list.add(new CustomStringProperty(MfsSegmentAdapter.MFS_SEGMENT_NAME, bundle.getString("MFS_Editor_Name"), ""));

		//	create the exit collection header
		list.addSection(bundle.getString("MFS_Editor_Exit"));

		//	the exit number/vector properties
		list.add(new CustomIntegerProperty(MfsSegmentAdapter.MFS_SEGMENT_EXIT_NUM, bundle.getString("MFS_Editor_Exit_Number")));
		list.add(new CustomIntegerProperty(MfsSegmentAdapter.MFS_SEGMENT_EXIT_VECTOR, bundle.getString("MFS_Editor_Exit_Vector")));
		
		// create the graphic property
		list.add(new CustomBooleanProperty(MfsSegmentAdapter.MFS_SEGMENT_GRAPHIC, bundle.getString("MFS_Editor_Graphic")));

		// A single list, with the exit section header inside it, so getList(0) in createControl
		// sees every property.
		container.add(list);

		return container;
	}

	public void selectionChanged(IWorkbenchPart targetPart, ISelection selection) {
	}

	/**
	 * @see com.ibm.etools.dynamicgui.ICustomPropertySupplier#getPropertyValues()
	 */
	public Map getPropertyValues() {
		
		Map ret = new Hashtable();
		// Before setControl runs, getControl is not a CustomPropertiesComposite and the empty
		// Hashtable is returned.
		if( getControl() instanceof CustomPropertiesComposite ) {
			ret = ((CustomPropertiesComposite)getControl()).getValues();
		}
		return ret;

	}

	/**
	 * @see IPropertyValueSupplier#validateValues(Map)
	 */
	public IStatus validateValues(Map values) {
		IStatus status = null;
		return status;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.VerifyListener#verifyText(org.eclipse.swt.events.VerifyEvent)
	 */
	public void verifyText(VerifyEvent e) {

		// Do not allow Backspace or Delete to be vetoed
		if (e.keyCode == SWT.BS || e.keyCode == SWT.DEL )
			return;
		
		// Handle numeric fields here
		if (e.getSource() == exitNum || e.getSource() == exitVect){
			// For the exit fields any non-digit character is vetoed: typing "1a" leaves "1".
			if (!Character.isDigit(e.character)){
				e.doit = false;
			}
			return;
		}
		
		// Disallow the overflow of the text.
		// A DBCS character counts as two toward the text limit.
		if (e.getSource() == nameText){
			// Counts the current text plus one extra for a DBCS character. With 7 characters
			// typed, a DBCS character gives 8, which is not above the limit of 8, so it passes
			// this check; with 8 typed it gives 9 and is vetoed.
			int tempLength = nameText.getText().length();
			if (MfsCharacterFunctions.isDBCSChar(e.character, null)){
				tempLength ++;
			}

			if (tempLength > nameText.getTextLimit()){
				e.doit = false;
				return;
			}			
		}
		
		// Disallow non-alphanumeric characters except for '#', '@' and '$'.
		if (((e.start == 0) && Character.isDigit(e.character)) || !isCharacterValid(e.character)) {
			e.doit = false;
		}
		else {
			// Accepted text is uppercased with the US locale so the result does not depend on the
			// default locale; typing "a" inserts "A".
			e.text = e.text.toUpperCase(Locale.US);
		}

	}

	/**
	 * Checks that the name does not start with a digit, contains only valid
	 * characters and is unique within the logical page.
	 */
	private boolean isNameValid(String name) {
		// An empty name skips the loop and goes straight to the uniqueness check.
		int length = name.length();

		for (int i = 0; i < length; i++) {
			// Repeats the leading-digit and character rules of verifyText on the whole name.
			if (i == 0 && Character.isDigit(name.charAt(i))) {
				return false;
			}
			if (!isCharacterValid(name.charAt(i))) {
				return false;
			}
		}
		// Only the duplicate case sets an error message; the character checks return false without
		// one.
		if (adapter != null && !MfsModelFunctions.checkForUniqueName(name, adapter)) {
			setErrorMessage(bundle.getString("MFS_Properties_Duplicate_Name"));
			return false;
		}
		return true;
	}

	/**
	 * Returns whether the character is a letter, a digit, '$', '#' or '@'.
	 */
	private boolean isCharacterValid(char c) {
		// Character.isLetterOrDigit also accepts non-ASCII letters and digits; whitespace and
		// every symbol other than '$', '#' and '@' are rejected.
		if (Character.isLetterOrDigit(c)) {
			return true;
		}
		else if (Character.isWhitespace(c)) {
			return false;
		}
		else if (c == '$' || c == '#' || c == '@') {
			return true;
		}
		else {
			return false;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		boolean complete = true;
		String msg;
		String msg2;

		// Both messages are empty, so the two calls below clear any earlier error and warning
		// before isNameValid may set a new error.
		msg = "";
		msg2 = "";

		setErrorMessage((msg != null && !msg.trim().equals("") ? msg : null));
		setMessage((msg2 != null && !msg2.trim().equals("") ? msg2 : null), WizardPage.WARNING);

		// An invalid name marks the page incomplete and returns early; otherwise complete, which
		// stays true, is applied.
		if (nameText.getText() != null &&  ! isNameValid(nameText.getText())) {
			setPageComplete(false);
			return;
		}

		setPageComplete(complete);
	}

	/**
	 * This method creates a segment adapter from the segment attributes
	 * @return a corresponding segment adapter
	 */
	public MfsSegmentAdapter createSegmentAdapter(){
		
		// A new model segment is wrapped in a fresh adapter on each call.
		MFSSegment mfsSegment = MFSFactory.eINSTANCE.createMFSSegment();
		Map props = getPropertyValues();
		MfsSegmentAdapter newAdapter = new MfsSegmentAdapter(mfsSegment);
		// Parent is set before the property values are applied.
		newAdapter.setParent(adapter);			

		// Values come from the form; before createControl the map is empty.
		newAdapter.applyPropertyValues(props);
		
		return newAdapter;
	}
	
}
