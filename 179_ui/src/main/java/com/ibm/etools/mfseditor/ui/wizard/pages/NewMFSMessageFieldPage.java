/*
 * Collects the properties of a new MFS message field in a wizard page, then builds a message field
 * adapter under the given segment adapter from them. getCustomProperties describes the form, and
 * createControl builds it from the first list of that container. createControl then looks up each
 * generated control by its property key and registers this page as its listener. verifyText
 * filters keystrokes, while widgetSelected and modifyText enable or disable controls that exclude
 * each other and then recheck completion. isPageComplete validates fill, name, required fields and
 * device-field uniqueness, and it decides input or output behaviour from the grandparent message's
 * type.
 */
package com.ibm.etools.mfseditor.ui.wizard.pages;

import com.ibm.etools.bidi.BidiTools;
import com.ibm.etools.dynamicgui.CustomPropertiesComposite;
import com.ibm.etools.dynamicgui.CustomPropertiesContainer;
import com.ibm.etools.dynamicgui.CustomPropertiesList;
import com.ibm.etools.dynamicgui.DynamicControlFactory;
import com.ibm.etools.dynamicgui.DynamicPlaceholderFactory;
import com.ibm.etools.dynamicgui.GeneratorHints;
import com.ibm.etools.dynamicgui.ICustomPropertySupplier;
import com.ibm.etools.dynamicgui.properties.CustomBooleanProperty;
import com.ibm.etools.dynamicgui.properties.CustomEnumerationProperty;
import com.ibm.etools.dynamicgui.properties.CustomIntegerProperty;
import com.ibm.etools.dynamicgui.properties.CustomStringProperty;
import com.ibm.etools.dynamicgui.properties.CustomVisualStringProperty;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSJustification;
import com.ibm.etools.emf.mfs.MFSMessageField;
import com.ibm.etools.emf.mfs.MFSSystemLiteral;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsLogicalPageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageFieldAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsSegmentAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.util.MfsCharacterFunctions;
import com.ibm.etools.mfseditor.util.MfsModelFunctions;
import com.ibm.etools.tui.models.ITuiContainer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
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
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * One instance serves as the verify, modify and selection listener for many controls, so each
 * handler branches on e.getSource() to find which control fired.
 */
public class NewMFSMessageFieldPage extends WizardPage implements
		ICustomPropertySupplier, ModifyListener, SelectionListener,
		VerifyListener {

	/**
	 * The widget fields below are assigned only in createControl; the listener methods and
	 * isPageComplete read them, so they rely on createControl having run.
	 */
	Text nameText;
	Text length;
	Text exitNum;
	Text exitVect;
	Combo devField;
	Combo fill;
	Text firstByte;
	Combo sysLiteral;
	Button sca;
	Text literal;
	Combo justify;

	/**
	 * The segment the new field belongs to: its parent may be a logical page, which supplies
	 * device field choices, and its parent's parent is cast to MfsMessageAdapter to read the
	 * message type.
	 */
	private MfsSegmentAdapter adapter;
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance()
			.getMfsResourceBundle();

	public NewMFSMessageFieldPage(String pageName, MfsSegmentAdapter adapter) {
		super(pageName);
		setTitle(bundle.getString("MFS_Editor_Message_Field_Properties")); //$NON-NLS-1$
		this.adapter = adapter;
	}

	public void createControl(Composite parent) {		

		// The controls come from list 0 of getCustomProperties, so every key passed to getControl
		// below must have been added to that list, and each cast must match the property kind
		// (string or integer gives Text, enumeration gives Combo, boolean gives Button).
		CustomPropertiesComposite composite = new CustomPropertiesComposite(
				parent, getCustomProperties().getList(0),
				new DynamicControlFactory(), new DynamicPlaceholderFactory(),
				new GeneratorHints());

		// This single GridData instance is shared by every control laid out below, so each gets a
		// 150 by 25 hint.
		GridData data = new GridData(GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL);
		data.widthHint = 150;
		data.heightHint = 25;

		MfsMessageAdapter message = (MfsMessageAdapter) adapter
				.getParent().getParent();

		// The message counts as output only when its type string equals the localized output
		// label; every other type is handled as input.
		boolean output = message.getMessageType().equals(
				bundle.getString("MFS_PROPERTIES_OUTPUT"));

		nameText = (Text) composite
				.getControl(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_NAME);
		// verifyText reads this limit back through getTextLimit when it counts double-byte
		// characters, so the two must stay consistent.
		nameText.setTextLimit(8);
		nameText.setLayoutData(data);
		nameText.addVerifyListener(this);
		nameText.addModifyListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				nameText,
				"com.ibm.etools.mfseditor.ui.mfs_configmessage_name"); //$NON-NLS-1$

		length = (Text) composite
				.getControl(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_LENGTH);
		length.setTextLimit(3);
		length.setLayoutData(data);
		length.addVerifyListener(this);
		length.addModifyListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				length,
				"com.ibm.etools.mfseditor.ui.mfs_configmessage_length"); //$NON-NLS-1$

		firstByte = (Text) composite
				.getControl(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_FIRST_BYTE);
		firstByte.setLayoutData(data);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				firstByte,
				"com.ibm.etools.mfseditor.ui.mfs_configmessage_firstbyte"); //$NON-NLS-1$

		sysLiteral = (Combo) composite
				.getControl(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_SYS_LITERAL);
		sysLiteral.addSelectionListener(this);
		sysLiteral.setLayoutData(data);
		// The verify listener rejects typed text in this combo unless a list entry is selected, so
		// values come from the list only.
		sysLiteral.addVerifyListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				sysLiteral,
				"com.ibm.etools.mfseditor.ui.mfs_configmessage_systemliteral"); //$NON-NLS-1$

		sca = (Button) composite
				.getControl(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_SCA);
		sca.addSelectionListener(this);
		sca.setLayoutData(data);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				sca,
				"com.ibm.etools.mfseditor.ui.mfs_configmessage_sca"); //$NON-NLS-1$

		fill = (Combo) composite
				.getControl(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_FILL);
		fill.setLayoutData(data);
		fill.addModifyListener(this);
		fill.addSelectionListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				fill,
				"com.ibm.etools.mfseditor.ui.mfs_configmessage_fill"); //$NON-NLS-1$

		justify = (Combo) composite
				.getControl(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_JUSTIFY);
		justify.setLayoutData(data);
		justify.addVerifyListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				justify,
				"com.ibm.etools.mfseditor.ui.mfs_configmessage_justifyfield"); //$NON-NLS-1$

		exitNum = (Text) composite
				.getControl(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_EXIT_NUM);
		exitNum.setTextLimit(3);
		exitNum.setLayoutData(data);
		exitNum.addVerifyListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				exitNum,
				"com.ibm.etools.mfseditor.ui.mfs_configmessage_exitnumber"); //$NON-NLS-1$

		exitVect = (Text) composite
				.getControl(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_EXIT_VECTOR);
		exitVect.setTextLimit(3);
		exitVect.setLayoutData(data);
		exitVect.addVerifyListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				exitVect,
				"com.ibm.etools.mfseditor.ui.mfs_configmessage_exitvector"); //$NON-NLS-1$

		devField = (Combo) composite
				.getControl(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_DEVFLD);
		devField.setTextLimit(8);
		devField.setLayoutData(data);
		devField.addSelectionListener(this);
		devField.addVerifyListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				devField,
				"com.ibm.etools.mfseditor.ui.mfs_configmessage_devicefield"); //$NON-NLS-1$

		Button attr = (Button) composite
				.getControl(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_ATTR);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				attr,
				"com.ibm.etools.mfseditor.ui.mfs_configmessage_attributes"); //$NON-NLS-1$

		Text extAttr = (Text) composite
				.getControl(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_EXTATTR);
		extAttr.setLayoutData(data);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				extAttr,
				"com.ibm.etools.mfseditor.ui.mfs_configmessage_extendedattributes"); //$NON-NLS-1$
		
		literal = (Text) composite
				.getControl(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_LITERAL);
		literal.addModifyListener(this);
		literal.addVerifyListener(this);
		literal.setLayoutData(data);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				literal,
				"com.ibm.etools.mfseditor.ui.mfs_configmessage_literal"); //$NON-NLS-1$

		// Output messages lose exit number, exit vector, fill and first byte, while input messages
		// lose system literal and SCA; later handlers toggle only some of these again.
		if (output) {
			exitNum.setEnabled(false);
			exitVect.setEnabled(false);
			fill.setEnabled(false);
			firstByte.setEnabled(false);
		} else {
			sysLiteral.setEnabled(false);
			sca.setEnabled(false);
		}
		setControl(composite);
	}

	public void applyPropertyValues(Map map) {
	}

	public void widgetSelected(SelectionEvent e) {
		// A device field selection disables the sca field, otherwise
		// sca is enabled again
		if (e.getSource() == devField) {
			devField.removeVerifyListener(this);
			// Index 0 is the blank entry that getCustomProperties prepends, so only an index above
			// 0 means a real device field was chosen.
			if (devField.getSelectionIndex() > 0) {
				sca.setEnabled(false);
			} else {
				sca.setEnabled(true);
			}
		} // Following "else-if" check whether sca field is filled and set the
		// devicefield disable or not
		else if (e.getSource() == sca) {
			if (sca.getSelection()) {
				devField.setEnabled(false);
			} else {
				devField.setEnabled(true);
			}

		} else if (e.getSource() == sysLiteral) {
			if (!sysLiteral.getText().equals("")) { //$NON-NLS-1$
				literal.setEnabled(false);

			} else {
				literal.setEnabled(true);
			}

		} else if (e.getSource() == literal) {
			if (!literal.getText().equals("")) { //$NON-NLS-1$
				sysLiteral.setEnabled(false);

			} else {
				sysLiteral.setEnabled(true);
			}

		} else if (e.getSource() == fill) {
			// This call only sets the error message as a side effect; the completion flag is
			// recomputed for every source at the end of the method.
			isPageComplete();
		}
		devField.addVerifyListener(this);
		// Recomputing completion after every selection keeps the wizard's Finish and Next state in
		// line with the current control values.
		boolean complete = isPageComplete();
		setPageComplete(complete);
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		System.out.println(""); //$NON-NLS-1$
	}

	public CustomPropertiesContainer getCustomProperties() {
		CustomPropertiesContainer container = new CustomPropertiesContainer();
		CustomPropertiesList list = new CustomPropertiesList();
		IPreferenceStore store = MfsUiPlugin.getInstance().getPreferenceStore();

		list.add(new CustomStringProperty(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_NAME, bundle
			.getString("MFS_Editor_Name"), ""));

		if (adapter.getParent() instanceof MfsLogicalPageAdapter) {
			MfsLogicalPageAdapter parent = (MfsLogicalPageAdapter) adapter
					.getParent();
			String[] flds = parent.getDeviceFields(parent.getSor());
			// A blank first entry lets the user pick no device field; for example device fields
			// {A, B} become {"", A, B}, used as both labels and values.
			String[] values = new String[flds.length + 1];
			values[0] = ""; //$NON-NLS-1$

			for (int i = 1, j = 0; i < values.length; i++, j++) {
				values[i] = flds[j];
			}

			list.add(new CustomEnumerationProperty(
					MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_DEVFLD,
					bundle.getString("MFS_Editor_DFld"), values, values)); //$NON-NLS-1$
		}

		list.add(new CustomIntegerProperty(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_LENGTH,
				bundle.getString("MFS_Editor_Length")));//$NON-NLS-1$

		// With the visual bidi preference on, the literal uses a visual string property built from
		// the bidi settings; getPropertyValues reorders its value on the way out.
		if (!store.getBoolean("com.ibm.etools.biditools.visualBidi")) { //$NON-NLS-1$
			list.add(new CustomStringProperty(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_LITERAL, bundle
					.getString("MFS_Editor_Literal"))); //$NON-NLS-1$
		} else {
			list.add(new CustomVisualStringProperty(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_LITERAL,
					bundle.getString("MFS_Editor_Literal"), "", BidiTools.reflectBidiSettings(store))); //$NON-NLS-1$
		}

		list.add(new CustomIntegerProperty(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_FIRST_BYTE,
				bundle.getString("MFS_Editor_First_Byte")));//$NON-NLS-1$

		// Labels are localized strings, but the values stored are the MFSJustification literals,
		// with "" meaning no justification.
		list
				.add(new CustomEnumerationProperty(
						MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_JUSTIFY,
						bundle.getString("MFS_Editor_Justify"), //$NON-NLS-1$
						new String[] {
								"", bundle.getString("Mfs_Editor_Left"), bundle.getString("Mfs_Editor_Right") }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						new Object[] { "", MFSJustification.LEFT_LITERAL, MFSJustification.RIGHT_LITERAL })); //$NON-NLS-1$

		Object[] values = MFSSystemLiteral.VALUES.toArray();
		// names gets one extra slot for a leading blank; with three system literals, names holds
		// four entries, each after the first taken from the literal's getName().
		String[] names = new String[values.length + 1];
		names[0] = ""; //$NON-NLS-1$

		MFSSystemLiteral lit;
		for (int i = 1, j = 0; i < names.length; i++, j++) {
			lit = (MFSSystemLiteral) values[j];
			names[i] = lit.getName();
		}

		list.add(new CustomEnumerationProperty(
						MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_SYS_LITERAL,
						bundle.getString("MFS_Editor_Sys_Literal"), names, values)); //$NON-NLS-1$

		// Labels and stored values are the same localized strings, so isPageComplete must
		// recognise the fill forms by their text.
		list.add(new CustomEnumerationProperty(
				MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_FILL, bundle.getString("MFS_Editor_Fill"), //$NON-NLS-1$
				new String[] {
						"", bundle.getString("MFS_Fill_Null"), bundle.getString("MFS_Fill_Char"), bundle.getString("MFS_Fill_Hex") }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
				new Object[] { "", bundle.getString("MFS_Fill_Null"), bundle.getString("MFS_Fill_Char"), bundle.getString("MFS_Fill_Hex") })); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 

		list.add(new CustomIntegerProperty(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_EXTATTR,
				bundle.getString("MFS_Editor_Ext_Attrs")));//$NON-NLS-1$
		
		// Starts a labelled section, so exit number and exit vector are grouped under the exit
		// heading.
		list.addSection(bundle.getString("MFS_Editor_Exit")); //$NON-NLS-1$

		list.add(new CustomIntegerProperty(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_EXIT_NUM,
				bundle.getString("_UI_MFSExit_number_feature"))); //$NON-NLS-1$

		list.add(new CustomIntegerProperty(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_EXIT_VECTOR,
				bundle.getString("_UI_MFSExit_vector_feature")));//$NON-NLS-1$

		list.add(new CustomBooleanProperty(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_ATTR,
				bundle.getString("MFS_Editor_Attributes"))); //$NON-NLS-1$

		list.add(new CustomBooleanProperty(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_SCA,
				bundle.getString("MFS_Editor_SCA"))); //$NON-NLS-1$

		container.add(list);
		return container;
	}

	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		System.out.println(""); //$NON-NLS-1$
	}

	/**
	 * Starts from an empty table so callers get an empty map, not null, when the page control is
	 * not the property composite.
	 */
	public Map getPropertyValues() {
		Hashtable ret = new Hashtable();
		IPreferenceStore store = MfsUiPlugin.getInstance().getPreferenceStore();
		
		if (this.getControl() instanceof CustomPropertiesComposite) {
			ret = ((CustomPropertiesComposite) this.getControl()).getValues();

		}
		
		if (store.getBoolean("com.ibm.etools.biditools.visualBidi")) { //$NON-NLS-1$
			String literal = (String) ret.get(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_LITERAL);
			// Only literals longer than one character are reordered with the bidi attributes from
			// the preference store, and the table is updated in place; a single character is left
			// as entered.
			if (literal != null && literal.length() > 1) {
				int inAttrs = BidiTools.reflectBidiSettings(store);
				literal = BidiTools.bidiReorder(literal, inAttrs, 0);
				// return modified value back into hash table
				ret.put(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_LITERAL, literal);
			}
		}
		
		return ret;
	}

	public IStatus validateValues(Map values) {
		return null;
	}

	public void modifyText(ModifyEvent e) {
		// Message type is read again on every modification rather than cached from createControl.
		MfsMessageAdapter message = (MfsMessageAdapter) adapter
				.getParent().getParent();

		boolean output = message.getMessageType().equals(
				bundle.getString("MFS_PROPERTIES_OUTPUT"));

		if (e.getSource() == literal) {
			if (!literal.getText().equals("")) { //$NON-NLS-1$
				sysLiteral.setEnabled(false);
			} else if (output) {
				sysLiteral.setEnabled(true);
			}
		} else if (e.getSource() == devField) {
			// A chosen device field excludes SCA and, on output messages, permits a literal;
			// clearing it reverses both for output messages.
			if (!devField.getText().equals("")) { //$NON-NLS-1$
				isNameValid(devField.getText());
				devField.getText();
				sca.setEnabled(false);

				if (output) {
					literal.setEnabled(true);
				}

			} else {
				if (output) {
					if (devField.getText().equals("")) { //$NON-NLS-1$
						literal.setEnabled(false);
						sca.setEnabled(true);
					}
				}
			}
		} else if (e.getSource() == fill) {
			
			
			isPageComplete();
		}
		
	
		// This check can only mark the page incomplete; it never sets the page complete again.
		if (nameText.getText() != null) {

			if (!isNameValid(nameText.getText())) {
				setPageComplete(false);
				return;
			}
		}
	}

	/**
	 * Each call builds a new model object and adapter; the parent is set before the values are
	 * applied. isPageComplete also calls this, so every completion check creates an adapter that
	 * is then thrown away.
	 */
	public MfsMessageFieldAdapter createMessageFieldAdapter() {
		MFSMessageField mfsMField = MFSFactory.eINSTANCE.createMFSMessageField();
		Map props = getPropertyValues();

		MfsMessageFieldAdapter newAdapter = new MfsMessageFieldAdapter(mfsMField);
		newAdapter.setParent(adapter);
		newAdapter.applyPropertyValues(props);

		return newAdapter;		
	}

	public void verifyText(VerifyEvent e) {

		// Key code 8 is backspace; backspace and delete always pass so that users can remove text
		// without any check.
		if (e.keyCode == 8 || e.keyCode == SWT.DEL) {
			return;
		}

		// Following code is for the highest priority;
		if (e.getSource() == literal) {
			// Literal input is uppercased and limited to letters, digits and $ # @; it returns
			// before the leading-digit rule, so a literal may start with a digit.
			e.text = e.text.toUpperCase(Locale.US);
			if (!isCharacterValid(e.character)) {
				e.doit = false;
				return;
			}
			return;
		}
		// Numeric fields accept digits only.
		if ((e.getSource() == length) || (e.getSource() == exitNum)
				|| (e.getSource() == exitVect)) {
			if (!Character.isDigit(e.character)) {
				e.doit = false;
				return;
			}
			return;
		} else if (e.getSource() == sysLiteral || e.getSource() == justify) {
			// Typing into these combos is refused while no list entry is selected.
			if (!(((Combo) e.getSource()).getSelectionIndex() != -1)) {
				e.doit = false;
				return;
			}
			return;
		} else if (e.getSource() == nameText || e.getSource() == devField) {
			 
			 // Only name and device field fall through past these checks. For them, a typed
			 // double-byte character counts one extra position under the field's encoding, so it
			 // is refused once length plus one exceeds the text limit.
			 int length = -1; 
			 int textLimit = -1; 
			 if (e.getSource() instanceof Combo) {
				 // A device field combo with a selected entry is accepted without the length or
				 // character checks below.
				 if (!(((Combo) e.getSource()).getSelectionIndex() != -1)) {
					 length = ((Combo) e.getSource()).getText().length(); 
					 textLimit = ((Combo)e.getSource()).getTextLimit(); 
				 } else {
					 return; 
				 } 
			 } else if (e.getSource() instanceof Text) {
				 length = ((Text) e.getSource()).getText().length(); 
				 textLimit = ((Text)e.getSource()).getTextLimit(); 
			 } 
			 if (MfsCharacterFunctions.isDBCSChar(e.character, adapter.getEncoding()))  {
				 length += 1;  
			 } 
			 if (length > textLimit) { 
				 e.doit = false;                                            
				 return;
			 }

		}

		// Restricting users to input character and digit only;
		// Name Begins with "#,$,@" or from a-z,A-Z.
		if (e.start == 0) {
			if (Character.isDigit(e.character)) {
				e.doit = false;
				return;
			}
		}
		if (!isCharacterValid(e.character)) {
			e.doit = false;
			return;
		}

		// Locale.US keeps uppercase mapping independent of the user's locale, for example for the
		// letter i.
		e.text = e.text.toUpperCase(Locale.US);

	}

	/**
	 * An empty name passes the character loop and is judged only on uniqueness. An error message
	 * is set only for a duplicate; character failures return false silently.
	 */
	private boolean isNameValid(String name) {

		int length = name.length();

		for (int i = 0; i < length; i++) {
			// Name Begins with "#,$,@" or from a-z,A-Z.
			if (i == 0 && Character.isDigit(name.charAt(i))) {
				return false;
			}
			if (!isCharacterValid(name.charAt(i))) {
				return false;
			}
		}

		// A fresh adapter with a null model is passed as the candidate, so the name is compared
		// against the siblings under the segment adapter.
		if (adapter != null
				&& !MfsModelFunctions.checkForUniqueName(name,
						new MfsMessageFieldAdapter(null), adapter)) {
			setErrorMessage(bundle.getString("MFS_Properties_Duplicate_Name")); //$NON-NLS-1$
			return false;
		}

		return true;
	}

	/**
	 * Character.isLetterOrDigit also accepts non-ASCII letters and digits; beyond those, only $, #
	 * and @ are allowed.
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

	/*
	 * The page is complete when this method returns true.
	 */
	@Override
	public boolean isPageComplete() {
		// Accepted fill text is empty, NULL, a value starting with X of at least five characters
		// whose characters at positions 2 and 3 are hex digits, or a value starting with C of
		// exactly four characters. For example, X'4F' passes because substring(2,4) is 4F.
		if (fill.getText() != null || !fill.getText().equals("")) { //$NON-NLS-1$
			String fillValue = fill.getText();
			if (fillValue != null && !fillValue.equals("") //$NON-NLS-1$
					&& !fillValue.equals("NULL") && !fillValue.startsWith("X") && !fillValue.startsWith("C")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				setErrorMessage(bundle.getString("MFS_Properties_Fill_Value_Invalid")); //$NON-NLS-1$
				return false;
			} else if (fillValue.startsWith("X")) { //$NON-NLS-1$
				if (fillValue.length() < 5) {
					setErrorMessage(bundle
							.getString("MFS_Properties_Fill_HEX_Value_Invalid")); //$NON-NLS-1$
					return false;
				} else {
					String hexVal = fillValue.substring(2, 4);
					if (MfsCharacterFunctions.hexval(hexVal.charAt(0)) == -1
							|| MfsCharacterFunctions
									.hexval(hexVal.charAt(1)) == -1) {
						setErrorMessage(bundle
								.getString("MFS_Properties_Fill_HEX_Value_Invalid")); //$NON-NLS-1$
						return false;
					}
				}
			} else if (fillValue.startsWith("C")) { //$NON-NLS-1$
				if (fillValue.length() != 4) {
					setErrorMessage(bundle
							.getString("MFS_Properties_Fill_Value_Invalid")); //$NON-NLS-1$
					return false;
				}
			}
		}


		if (nameText.getText() != null) {
			if (!isNameValid(nameText.getText())) {
				return false;
			}
		}

		// Output messages need a device field; without one the literal is cleared and disabled.
		// Input messages are incomplete only when literal, length and device field are all empty.
		MfsMessageAdapter message = (MfsMessageAdapter) adapter
				.getParent().getParent();

		boolean output = message.getMessageType().equals(
				bundle.getString("MFS_PROPERTIES_OUTPUT"));

		if (output) {
			if (devField.getText().equals("")) { //$NON-NLS-1$
				literal.setText(""); //$NON-NLS-1$
				literal.setEnabled(false);
				return false;
			}
			
			literal.setEnabled(true);
			
		} else if ((literal.getText().equals(""))//$NON-NLS-1$
				&& (length.getText().equals(""))//$NON-NLS-1$
				&& (devField.getText().equals(""))) { //$NON-NLS-1$
			return false;
		}
		
		
		// Gathers every message field adapter under the top-level container so the device field
		// name can be checked across the whole configuration, not just this segment.
		ITuiContainer topParent = MfsModelFunctions.getTopLevelParent(adapter);
		List<MfsAdapter> allChildren = new ArrayList<MfsAdapter>();
		allChildren = MfsModelFunctions.getAllChildrenOfType(
				createMessageFieldAdapter(), topParent, allChildren);
				
		//check for duplicate device field name in the same mfs configuration file
		if (devField.getText() != null && !devField.getText().equals("")) {
			if (isDuplicate(devField.getText(), allChildren)) {
				setErrorMessage(bundle
						.getString("MFS_Properties_Duplicate_Name")); //$NON-NLS-1$
				return false;
			} 
		}
		
		// The error is cleared only after every check passes, and the final answer is WizardPage's
		// flag as last set through setPageComplete.
		setErrorMessage(null);
		return super.isPageComplete();
	}
	
	/**
	 * Each collected adapter is cast to MfsMessageFieldAdapter, and device field names are
	 * compared case-sensitively with equals.
	 */
	private boolean isDuplicate(String devFieldName, List<MfsAdapter> allChildren) {
		for (MfsAdapter mfld : allChildren) {			
			if (((MfsMessageFieldAdapter) mfld).
					getDeviceField().equals(devFieldName)) {
				return true;
			}
		}
		return false;
	}
}
