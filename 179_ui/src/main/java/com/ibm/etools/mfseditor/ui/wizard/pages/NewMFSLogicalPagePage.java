package com.ibm.etools.mfseditor.ui.wizard.pages;

import com.ibm.etools.bidi.BidiTools;
import com.ibm.etools.dynamicgui.CustomPropertiesComposite;
import com.ibm.etools.dynamicgui.CustomPropertiesContainer;
import com.ibm.etools.dynamicgui.CustomPropertiesList;
import com.ibm.etools.dynamicgui.DynamicControlFactory;
import com.ibm.etools.dynamicgui.DynamicPlaceholderFactory;
import com.ibm.etools.dynamicgui.GeneratorHints;
import com.ibm.etools.dynamicgui.ICustomPropertySupplier;
import com.ibm.etools.dynamicgui.properties.CustomEnumerationProperty;
import com.ibm.etools.dynamicgui.properties.CustomStringProperty;
import com.ibm.etools.dynamicgui.properties.CustomVisualStringProperty;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSLogicalPage;
import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.emf.mfs.MFSMessageType;
import com.ibm.etools.mfseditor.adapters.format.MfsFormatAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsLogicalPageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.util.MfsCharacterFunctions;
import com.ibm.etools.mfseditor.util.MfsModelFunctions;

import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.preference.IPreferenceStore;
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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard page that collects the name, device page (sor), prompt value and prompt for a new logical
 * page under the message held by adapter.
 */
public class NewMFSLogicalPagePage extends WizardPage implements ICustomPropertySupplier, ModifyListener, SelectionListener, VerifyListener {
	private MfsMessageAdapter adapter;

	private Text lName;
	private Text prompt;
	private Combo sor;
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();
	public NewMFSLogicalPagePage(String pageName, MfsMessageAdapter adapter) {
		super(pageName);
		setTitle(bundle.getString("MFS_Editor_Logical_Page_Properties")); //$NON-NLS-1$
		this.adapter = adapter;
	}

	/**
	 *  Initializes the controls shown by this page.
	 */
	public void createControl(Composite parent) {
		CustomPropertiesComposite composite =
			new CustomPropertiesComposite(
				parent,
				getCustomProperties().getList(0),
				new DynamicControlFactory(),
				new DynamicPlaceholderFactory(),
				new GeneratorHints());
//	 set control specific properties:
		GridData data = new GridData();
		data.widthHint = 150;
		// add the workbench help to the name
		lName = (Text)composite.getControl("name"); //$NON-NLS-1$
		lName.setTextLimit(8);
		lName.setLayoutData(data);
		lName.addVerifyListener(this);
		lName.addModifyListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(lName, "com.ibm.etools.mfseditor.ui.mfs_configlogical_name"); //$NON-NLS-1$

		// sor
		sor = (Combo)composite.getControl("sor"); //$NON-NLS-1$
		// sor exists only when the message has a format adapter, because getCustomProperties adds
		// it only in that case.
		if(sor != null) {
			sor.setTextLimit(8);
			sor.setLayoutData(data);
		}

		// Prompt value
		Text pVal = (Text)composite.getControl("promptVal"); //$NON-NLS-1$
		pVal.setLayoutData(data);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(pVal, "com.ibm.etools.mfseditor.ui.mfs_configlogical_prompt"); //$NON-NLS-1$

		// Prompt
		prompt = (Text)composite.getControl("prompt"); //$NON-NLS-1$
		prompt.setTextLimit(8);
		prompt.setLayoutData(data);
		// The prompt gets the verify listener but no modify listener, so editing it never re-runs
		// the page-complete check.
		prompt.addVerifyListener(this);

		/*
		* If we have an input message, do not
		* allow to modify the prompt values
		*/
		if(((MFSMessage) adapter.getModel()).getType() == MFSMessageType.INPUT_LITERAL) {
			prompt.setEnabled(false);
			pVal.setEnabled(false);
		}
		setControl(composite);
	}

	/**
	 * This is an empty body; values are applied by the new adapter in createLogicalPageAdapter.
	 */
	public void applyPropertyValues(java.util.Map values) {}

	/*
	* @see SelectionListener#widgetSelected(SelectionEvent)
	*/
	public void widgetSelected(SelectionEvent e) {}

	/*
	* @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	*/
	public void widgetDefaultSelected(SelectionEvent e) {}

	public CustomPropertiesContainer getCustomProperties() {

		CustomPropertiesContainer container = new CustomPropertiesContainer();
		IPreferenceStore store = MfsUiPlugin.getInstance().getPreferenceStore();
		CustomPropertiesList list = new CustomPropertiesList();

   	    /*
		 * We add values for the name,
		 * a device page list, containing all pages from the device format,
		 * the prompt value and the prompt
		 */

		// Name property
		list.add(new CustomStringProperty("name", bundle.getString("MFS_Editor_Name"), "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // SOR property
		MfsFormatAdapter fmt = adapter.getFormatAdapter();
		// With no format adapter no "sor" property is added, and the control lookup for "sor"
		// returns nothing.
		if (fmt != null) {
			List dpages = fmt.getDevicePages();
			// There is one extra slot for the leading empty choice. For example, 3 device pages
			// give 4 entries: "", then pages 0 to 2.
			String[] devPageNames = new String[dpages.size() + 1];
			// Empty value
			devPageNames[0] = ""; //$NON-NLS-1$
			// all other pages
			for(int i=1, j=0; i<=dpages.size(); i++, j++)
				devPageNames[i] =  (String)dpages.get(j);

			// The array always holds at least the empty entry, so the else branch is never
			// reached.
			if (devPageNames.length > 0) {
				// Labels and values are the same strings, so the stored value is the device page
				// name itself.
				list.add(new CustomEnumerationProperty("sor", bundle.getString("MFS_Editor_Dev_Page"), devPageNames, devPageNames)); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				list.add(new CustomEnumerationProperty("sor", bundle.getString("MFS_Editor_Dev_Page"), new String[] { ""}, new Object[] { new Object()})); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}

		// prompt value
		if (!store.getBoolean("com.ibm.etools.biditools.visualBidi")) { //$NON-NLS-1$
			list.add(
				new CustomStringProperty(
					"promptVal", //$NON-NLS-1$
					bundle.getString("MFS_Editor_Prompt_Value"),  //$NON-NLS-1$
					"")); //$NON-NLS-1$
		} else {
			list.add(
				new CustomVisualStringProperty(
					"promptVal", //$NON-NLS-1$
					bundle.getString("MFS_Editor_Prompt_Value"), //$NON-NLS-1$
					"", //$NON-NLS-1$
					BidiTools.reflectBidiSettings(store)));
		}

		// prompt
		list.add(
			new CustomStringProperty(
				"prompt", //$NON-NLS-1$
				bundle.getString("_UI_MFSLogicalPage_prompt_feature"),  //$NON-NLS-1$
				"")); //$NON-NLS-1$

		container.add(list);
		return container;
	}

	public void selectionChanged(IWorkbenchPart part, ISelection selection) {

	}

	/**
	 * Return the current property values from the page.
	 *
	 * @return Map
	 */
	public Map getPropertyValues() {
		Hashtable ret = new Hashtable();
		IPreferenceStore store = MfsUiPlugin.getInstance().getPreferenceStore();
		if (getControl() instanceof CustomPropertiesComposite) {
			ret = ((CustomPropertiesComposite)getControl()).getValues();
		}
		// With visual bidi on, a prompt value longer than one character is reordered with the
		// current bidi settings before it is returned.
		if (store.getBoolean("com.ibm.etools.biditools.visualBidi")) { //$NON-NLS-1$
			String literal = (String)ret.get("promptVal"); //$NON-NLS-1$
			if (literal != null && literal.length() > 1) {
				int inAttrs = BidiTools.reflectBidiSettings(store);
				literal = BidiTools.bidiReorder(literal, inAttrs, 0);
				ret.put("promptVal", literal); //$NON-NLS-1$
			}
		}
		return ret;
	}

	/**
	 * Validate the values currently displayed on the page.
	 *
	 * @param Map values
	 * @return IStatus
	 */
	 public IStatus validateValues(Map values) {					
		return null;	
	 }

	/**
	 * @see ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		// Both messages start out empty, so these two calls always clear any earlier error and
		// warning.
		String errorMsg = ""; //$NON-NLS-1$
		String warningMsg = ""; //$NON-NLS-1$
		boolean complete = true;

		// Re-set the messages
		setErrorMessage(errorMsg == null || errorMsg.trim().equals("") ? null : errorMsg); //$NON-NLS-1$
		setMessage(warningMsg == null || warningMsg.trim().equals("") ? null : warningMsg, IMessageProvider.WARNING); //$NON-NLS-1$

		// Check the name
		if( lName.getText() != null && !isNameValid(lName.getText()) ) {
			setPageComplete(false);
			return;
		}
		setPageComplete(complete);
	}

	/**
	 * Creates a logical page object which will be returned from here, the object has
	 * been build on the page.
	 * 
	 * @return MfsLogicalPageAdapter The adapter for the new logical page
	 */
	public MfsLogicalPageAdapter createLogicalPageAdapter() {
		// Obtain the EMF logical page
		MFSLogicalPage mfsLogicalPage = MFSFactory.eINSTANCE.createMFSLogicalPage();
		// Obtain the properties map for the logical page

		Map props = getPropertyValues();

		// Create the adapter for the new logical page
		MfsLogicalPageAdapter newAdapter = new MfsLogicalPageAdapter(mfsLogicalPage);
		newAdapter.setParent(adapter);
		// Apply the values
		newAdapter.applyPropertyValues(props);
		// Return the new logical page adapter

		return newAdapter;
	}

	/**
	 * @see VerifyListener#verifyText(VerifyEvent)
	 */
	public void verifyText(VerifyEvent e) {
		// Allow deleting without any checks
		if((e.keyCode == SWT.BS) || (e.keyCode == SWT.DEL)) return;

		/* Verify the name field. Name length is limited to 8 characters
		 * DBCS, a DBCS counts as 2 bytes
		 */
			if ((e.getSource() == lName) || (e.getSource() == sor) || (e.getSource() == prompt)){
				// The count is taken before the insertion, and a DBCS character adds one more, so
				// it takes two of the eight positions.
				int length = ((Text)e.getSource()).getText().length();
				// If we have a DBCS char, add the length of 1
				if (MfsCharacterFunctions.isDBCSChar(e.character,null)) length += 1;
				// Disable it, if we would be at the limit
				if ( length >  ((Text)e.getSource()).getTextLimit())
				{
					e.doit = false;
					return;
				}
			}

		// don't allow a digit at the first position, or illegal characters
		if ((e.start == 0 && Character.isDigit(e.character)) || !isCharacterValid(e.character)) {
			e.doit = false; return;
		}

		// text is always uppercase
		e.text = e.text.toUpperCase(Locale.US);
	}



	/**
	 * Is a character a letter, digit or special symbol?
	 */
	private boolean isCharacterValid(char c) {
		if (Character.isLetterOrDigit(c))
			return true;

		if (Character.isWhitespace(c))
			return false;

		if (c == '$'
			|| c == '#'
			|| c == '@')
			return true;

		return false;
	}

	/**
	 * Checks if a name is valid.
	 */
	private boolean isNameValid(String name) {
		// An empty name passes the loop and is then checked only for uniqueness.
		int length = name.length();

		for (int i = 0; i < length; i++) {
			// Special handling for the first character.
			if (i == 0) {
				// we don't allow digits
				if (Character.isDigit(name.charAt(i)))
					return false;
			}
			// name contains any illegal character
			if (!isCharacterValid(name.charAt(i)))
				return false;
		}

		// check, if we have a unique name, if we are there at all
		if (adapter != null) {
			// checkForUniqueName is given the message adapter, so uniqueness is checked within
			// that message.
			if (!MfsModelFunctions.checkForUniqueName(name, adapter)) {
				setErrorMessage(bundle.getString("MFS_Properties_Duplicate_Name")); //$NON-NLS-1$
				return false;
			}
		}

		return true;
	}
}
