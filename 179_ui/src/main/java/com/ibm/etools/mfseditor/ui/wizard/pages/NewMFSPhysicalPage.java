package com.ibm.etools.mfseditor.ui.wizard.pages;

import com.ibm.etools.dynamicgui.CustomPropertiesComposite;
import com.ibm.etools.dynamicgui.CustomPropertiesContainer;
import com.ibm.etools.dynamicgui.CustomPropertiesList;
import com.ibm.etools.dynamicgui.DynamicControlFactory;
import com.ibm.etools.dynamicgui.DynamicPlaceholderFactory;
import com.ibm.etools.dynamicgui.GeneratorHints;
import com.ibm.etools.dynamicgui.ICustomPropertySupplier;
import com.ibm.etools.dynamicgui.properties.CustomIntegerProperty;
import com.ibm.etools.dynamicgui.properties.CustomStringProperty;
import com.ibm.etools.emf.mfs.MFSDevicePage;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSPhysicalPage;
import com.ibm.etools.mfseditor.adapters.format.MfsDevicePageAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsPhysicalPageAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.util.MfsCharacterFunctions;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * The wizard page to collect configuration information for an MFS Physical Page.
 * 
 * This class provides a control to collect cursor row and column values as well as the device field name and then creates a corresponding 
 * MFS Physical Page adapter with these values.
 * 
 */
public class NewMFSPhysicalPage 
	extends WizardPage 
	implements ICustomPropertySupplier, ModifyListener, SelectionListener, VerifyListener {
    
	private static MfsResourceBundle bundle = 
		MfsUiPlugin.getInstance().getMfsResourceBundle();

	// The MFS device page adapter that parents this MFS Physical Page adapter
	private MfsDevicePageAdapter adapter;
	
	// The MFS Physical Page adapter created last
	private MfsPhysicalPageAdapter devAdapter;
	
	// Width of the MFS Device page size; the upper bound for the cursor row and column values.
	private int maxLength = -1;
	
	// Indicates bidirectional direction attribute.
	private boolean isBIDI = false;
    
	// UI controls
	Text dfldName;
	Text cursorRow;
	Text cursorCol;
    
    /**
     * Constructor for NewMFSPhysicalPage
     */
    public NewMFSPhysicalPage(String pageName, MfsDevicePageAdapter adapter) {
        super(pageName);
        setTitle(bundle.getString("MFS_Physical_Page_Properties"));
        this.adapter = adapter;
        // The cursor row and column bounds are taken from the device page width once, here, so
        // getCustomProperties must not be called before this line runs.
        maxLength = adapter.getSize().width;
    }

    /*
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		CustomPropertiesComposite composite = 
			new CustomPropertiesComposite(
			parent, 
			getCustomProperties().getList(0),
			new DynamicControlFactory(),
			new DynamicPlaceholderFactory(),
			new GeneratorHints());
		
		GridData data = new GridData();
		data.widthHint = 150;
		
		// initialize Row and Column cursor field controls
		cursorRow = (Text) composite.getControl(MfsPhysicalPageAdapter.MFS_PPAGE_ROW);
		// Three digits cover every row or column up to 999; the verify listener below admits only
		// digits.
		cursorRow.setTextLimit(3);
		cursorRow.setLayoutData(data);
		cursorRow.addVerifyListener(this);
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(cursorRow, "com.ibm.etools.mfseditor.ui.mfs_ outline_ physicalpage _row");
		
		cursorCol = (Text) composite.getControl(MfsPhysicalPageAdapter.MFS_PPAGE_COL);
		cursorCol.setTextLimit(3);
		cursorCol.setLayoutData(data);
		cursorCol.addVerifyListener(this);
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(cursorCol, "com.ibm.etools.mfseditor.ui.mfs_outline_ physicalpage _column");
		
		// initialize the device field control
		dfldName = (Text) composite.getControl(MfsPhysicalPageAdapter.MFS_PPAGE_DFLD);
		// Eight characters is the field name limit; verifyText counts a DBCS character as two
		// against it.
		dfldName.setTextLimit(8);
		dfldName.setLayoutData(data);
		dfldName.addVerifyListener(this);
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(dfldName, "com.ibm.etools.mfseditor.ui.mfs_ outline_ physicalpage _devicefield");		
		
		setControl(composite);
	}
	
	/**
	 * @see com.ibm.etools.dynamicgui.ICustomPropertySupplier#getCustomProperties()
	 */
	public CustomPropertiesContainer getCustomProperties() {
		CustomPropertiesContainer container = new CustomPropertiesContainer();
		CustomPropertiesList list = new CustomPropertiesList(bundle.getString("MFS_Editor_Basic"));
		MfsUiPlugin.getInstance().getPreferenceStore();

		// Row and column both run from 1 to the device page width; a width of 80 allows 1 through
		// 80.
		list.add(new CustomIntegerProperty(MfsPhysicalPageAdapter.MFS_PPAGE_ROW, bundle.getString("MFS_Editor_Cursor_Row"), "", 1, maxLength));
		list.add(new CustomIntegerProperty(MfsPhysicalPageAdapter.MFS_PPAGE_COL, bundle.getString("MFS_Editor_Cursor_Col"), "", 1, maxLength));
		list.add(new CustomStringProperty(MfsPhysicalPageAdapter.MFS_PPAGE_DFLD, bundle.getString("MFS_Editor_DFld"), ""));

		container.addList(list);
		return container;
	}

	MFSDevicePage mfsDevicePage = MFSFactory.eINSTANCE.createMFSDevicePage();

	/**
	 * This method creates an MFS Physical Page adapter with the current properties
	 * and returns it to the caller.
	 */
	public MfsPhysicalPageAdapter createPhysicalPageAdapter() {

		Map props = getPropertyValues();
		MFSPhysicalPage mfsPhysicalPage = MFSFactory.eINSTANCE.createMFSPhysicalPage();
		MfsPhysicalPageAdapter newAdapter = new MfsPhysicalPageAdapter(mfsPhysicalPage);

		newAdapter.setParent(adapter);
		// Keeps the newest adapter; each call replaces the one kept before.
		devAdapter = newAdapter;
		
		// Page numbers start at 1 and follow the count of children already under the device page,
		// so with two existing physical pages the new one gets number 3.
		int pageNum = adapter.getChildren().size() + 1;
		// The number is put into the map before applyPropertyValues so the adapter receives it
		// together with the values the user entered.
		props.put(MfsPhysicalPageAdapter.MFS_PPAGE_NUM, Integer.toString(pageNum));
		
		newAdapter.applyPropertyValues(props);

		return newAdapter;
	}
	
	/**
	 * @see IPropertyValueSupplier#applyPropertyValues(Map)
	 */
	public void applyPropertyValues(Map values) {
	}

	/**
	 * @see com.ibm.etools.dynamicgui.ICustomPropertySupplier#getPropertyValues()
	 */
	public Map getPropertyValues() {
		
		Map ret = new Hashtable();
		// Before createControl has run there is no composite, and an empty map is returned
		// instead.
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

	/**
	 * @see ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		
	}
	/**
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// do nothing
	}
	/**
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// do nothing
	}
	
	/**
	 * This method sets the state of the "is bidi" property
	 * @param flag boolean indicating whether or not this is a bidirectional page
	 */
	public void setBIDI( boolean flag ) {
		isBIDI = flag;
	}
	
	/**
	 * @see VerifyListener#verifyText(VerifyEvent)
	 */
	public void verifyText(VerifyEvent e) {
		
		// Do not allow Backspace or Delete to be vetoed
		if (e.keyCode == SWT.BS || e.keyCode == SWT.DEL )
			return;
		
		// Handle numeric fields here
		if (e.getSource() == cursorRow || e.getSource() == cursorCol){
			// Any non-digit, including text pasted as one event, is rejected, since only
			// e.character is checked.
			if (!Character.isDigit(e.character)){
				e.doit = false;
			}
			return;
		}
		
		// Disallow the overflow of the text.
		// A DBCS character counts as two toward the text limit.
		if (e.getSource() == dfldName){
			// The length is measured before the new character is inserted, so a DBCS character
			// adds one more to reach its two-position width.
			int tempLength = dfldName.getText().length();
			if (MfsCharacterFunctions.isDBCSChar(e.character, null)){
				tempLength ++;
			}

			// Only a typed character is weighed; e.text may hold a pasted string whose full length
			// is not counted here.
			if (tempLength > dfldName.getTextLimit())
			{
				e.doit = false;
				return;
			}			
		}
		
		// Disallow non-alphanumeric characters except for '#', '@' and '$'.
		if (((e.start == 0) && Character.isDigit(e.character)) || !isCharacterValid(e.character)) {
			e.doit = false;
		}
		else {
			// Accepted text is upper-cased with Locale.US so that letters such as 'i' do not turn
			// into locale-specific forms.
			e.text = e.text.toUpperCase(Locale.US);
		}

	}
	
	/**
	 * Returns whether the character is a letter, a digit, '$', '#' or '@'.
	 */
	private boolean isCharacterValid(char c) {
		// Letters and digits in any script pass, not only ASCII.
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
}
