/*
 * Reads and writes link-management settings kept in the instance-scope preference node
 * "com.ibm.etools.linksmanagement", and builds grid-laid SWT widgets for a preference page. Each
 * static getter opens a new ScopedPreferenceStore on that node, reads one key, and maps the stored
 * text or int to a boolean, int or link-style name. Each setter opens its own store and writes the
 * key back with putValue, which does not fire property-change events. Flags are stored as the text
 * "true" or "false", while link style and the broken-link dialog use "1" or "2". The widget
 * helpers are instance methods that share no state with the static preference accessors.
 */
package com.ibm.etools.webedit.editor.internal.preference;

import com.ibm.etools.webedit.common.internal.preference.forwarder.LinksPreferenceForwarder;
import com.ibm.etools.linksmanagement.ui.linkspreferences.ILinksPreferences;
import com.ibm.etools.webedit.editor.ResourceHandler;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class LinksPreferenceUtil {
	/**
	 * Fallback for getMaxNumberErrors when the stored text does not parse as an integer.
	 */
	public final static int MAX_PROBLEMS_DEFAULT = 25;
	
	/**
	 * Display strings for the links preference page, all taken from ResourceHandler.
	 */
	public static final String 
		PREF_STR_LINKS_DEFAULTLINKPATH		= ResourceHandler.Default_Link_Path_UI_, 
	    PREF_STR_LINKS_DEFAULTLINKPATH_MSG	= ResourceHandler.When_you_Save__Rename_or_I_UI_,
	    PREF_STR_LINKS_DOCUMENT				= ResourceHandler.Relative_to_the_Document_D_UI_,
	    PREF_STR_LINKS_DOCUMENTROOT			= ResourceHandler.Relative_to_the_Document_R_UI_,
	    PREF_STR_LINKS_INSLINKS 			= ResourceHandler.Inserting_Links__in_Design_UI_,
	    PREF_STR_LINKS_INSLINKS_MSG 		= ResourceHandler.When_you_Create_a_link_to__UI_,
	    PREF_STR_LINKS_TOCURRENTPROJ 		= ResourceHandler.Copy_the_file_to_the_curre_UI_,
	    PREF_STR_LINKS_DFLTLINKPATH 		= ResourceHandler.Make_the_file_reference_re_UI_,
		PREF_STR_LINKS_INSLINKS_NOTE 		= ResourceHandler.Note__Specifying_a_prefere_UI_,
	    PREF_STR_LINKS_SAVINGFILES 			= ResourceHandler.Saving_Files_UI_,
	    PREF_STR_LINKS_SAVINGFILES_MSG 		= ResourceHandler.When_you_Save_a_file_with__UI_,
		
		PREF_STR_LINKS_CONVERTIMAGEFORMATDURINGFIXUP = ResourceHandler.Convert_Image_Format_During_Fixup_UI_,		
		PREF_STR_LINKS_CONVERTIMAGEFORMAT = ResourceHandler.Convert_Image_Format_UI_,		
		PREF_STR_LINKS_COPYALL	= ResourceHandler.Copy_all_referenced_files__UI_, 
		PREF_STR_LINKS_COPYALL_NOTE	= ResourceHandler.Note__All_absolute_file_re_UI_, 
		
		PREF_STR_LINKS_OPENBROKENLINKDIALOG = ResourceHandler.Open_the___Broken_Links____UI_,
		_UI_SEE_LINKS_TO_CONTROL_MORE_GENERAL_LINK_SETTINGS = ResourceHandler._UI_See_Links_To_Control_More_General_Link_Settings,
		_UI_SEE_LINKS_TO_CONTROL_MORE_GENERAL_IMAGE_SETTINGS = ResourceHandler._UI_See_Links_To_Control_More_General_Image_Settings;  
		 	
	public static ILinksPreferences fLinks = null;
	/**
	 * Help context ids are the base plus a suffix, so CONTEXT_ID_DEFAULT_LINK_PATH becomes
	 * "com.ibm.etools.links.management.plnk1000".
	 */
	public static final String CONTEXT_ID_BASE = "com.ibm.etools.links.management.";
	public static final String CONTEXT_ID_DEFAULT_LINK_PATH = CONTEXT_ID_BASE + "plnk1000";
	public static final String CONTEXT_ID_INSERTING_LINKS = CONTEXT_ID_BASE + "plnk1100";
	public static final String CONTEXT_ID_SAVING_FILES = CONTEXT_ID_BASE + "plnk1200";

	/**
	 * Creates a check box that fills its grid cell horizontally but does not grab extra space, so
	 * its width follows the column.
	 */
	public Button createCheckBox (Composite group, String label) {
		Button button = new Button (group, SWT.CHECK);
		button.setText(label);
		GridData data = new GridData ();
		data.horizontalAlignment = GridData.FILL;
		button.setLayoutData (data);
		return button;
	}

	/**
	 * The caller's style bits go straight to the Combo, and the GridData only stretches it to the
	 * column width.
	 */
	public Combo createCombo (Composite parent, int iStyle) {
		Combo fCombo = new Combo (parent, iStyle);
		GridData data = new GridData ();
		data.horizontalAlignment = GridData.FILL;
		fCombo.setLayoutData (data);
		return fCombo;
	}

	/**
	 * Creates a plain container with the given column count that fills its cell in both directions
	 * without grabbing extra space.
	 */
	public Composite createComposite(Composite parent, int numColumns) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout ();
		layout.numColumns = numColumns;
		composite.setLayout (layout);
		GridData data = new GridData ();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		composite.setLayoutData (data);
		return composite;
	}

	/**
	 * Same as createComposite, but the caller chooses whether the cell grabs leftover width and
	 * height, which lets the composite soak up space when the dialog is resized.
	 */
	public Composite createGridComposite (Composite parent, int numColumns, boolean grabExcessHorizontalSpace, boolean grabExcessVerticalSpace) {
		Composite composite = new Composite (parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		composite.setLayout (layout);
		GridData data = new GridData ();
		
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = grabExcessHorizontalSpace;
		data.grabExcessVerticalSpace = grabExcessVerticalSpace;
		
		composite.setLayoutData (data);
		return composite;
	}

	/**
	 * Creates a bordered group whose cell grabs extra width; horizontalSpacing of 2 packs the
	 * columns tighter than the GridLayout default.
	 */
	public Group createGroup (Composite parent, int numColumns) {
		Group group = new Group (parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		layout.horizontalSpacing = 2;
		group.setLayout (layout);
		GridData data = new GridData ();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		group.setLayoutData (data);
		return group;
	}
	
	/**
	 * The 500-pixel widthHint gives the SWT.WRAP label a width to wrap at; without it the label
	 * would ask for its full unwrapped length.
	 */
	public Label createLabel (Composite parent, String text) {
		Label label = new Label (parent, SWT.WRAP);
		label.setText(text);
		GridData data = new GridData ();
		data.horizontalAlignment = GridData.FILL;
		data.widthHint = 500;
		label.setLayoutData (data);
		return label;
	}

	/**
	 * Builds a single-selection bordered Table rather than a List widget, and ignores iStyle.
	 */
	public Table createList (Composite parent, int iStyle) {
		Table t = new Table(parent, SWT.BORDER | SWT.SINGLE);
		GridData data = new GridData ();
		// The height hint is three rows, so with a 17-pixel item height the table asks for 51
		// pixels and scrolls beyond three entries.
		data.heightHint = t.getItemHeight() * 3;
		data.horizontalAlignment = GridData.FILL;
		t.setLayoutData (data);
		return t;
	}
	
	public Button createPushButton(Composite parent, String label) {
		Button button = new Button (parent, SWT.PUSH);
		button.setText(label);
		GridData data = new GridData ();
		data.horizontalAlignment = GridData.FILL;
		button.setLayoutData (data);
		return button;
	}

	/**
	 * The radio button grabs extra space in both directions, so in a multi-column layout it
	 * spreads into the free room.
	 */
	public Button createRadioButton (Composite group, String label) {
		Button button = new Button (group, SWT.RADIO | SWT.WRAP);
		button.setText (label);
		GridData data = new GridData ();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		button.setLayoutData (data);
		return button;
	}

	/**
	 * Linear search for an exact, case-sensitive match that returns the index of the first equal
	 * item or -1 when none matches; an empty combo returns -1 without touching str, and a null str
	 * throws once an item exists.
	 */
	public int findComboItem(Combo combo, String str) {
		int icount = combo.getItemCount();
		for(int i = 0; i < icount; i++) {
			if (str.equals(combo.getItem(i)))
				return i;	
		}		
		return -1;
	}
	
	/**
	 * Only the exact text "true" gives true, so a missing key (read as the empty string), "TRUE"
	 * or "yes" all give false. The same rule holds for every boolean getter below.
	 */
	public static boolean getAutoRenameLinks() {
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		String str = ""; //$NON-NLS-1$
		if (store != null) {
			str = store.getString("autorename"); //$NON-NLS-1$
			if (str == null) 
				str = ""; //$NON-NLS-1$
		}
		if (str.equals("true")) //$NON-NLS-1$
			return true;
		return false;
	}

    
	public static boolean getDoCopyFiles() {
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		String str = ""; //$NON-NLS-1$
		if (store != null) {
			str = store.getString("tocurrentproj"); //$NON-NLS-1$
			if (str == null) 
				str = ""; //$NON-NLS-1$
		}
		
		if (str.equals("true")) //$NON-NLS-1$
			return true;
		return false;
	}

	/**
	 * The fixup flag is stored under the key "defaultlinkpath", which setDoLinkFixup writes as
	 * well.
	 */
	public static boolean getDoLinkFixup() {
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		String str = "";
		if (store != null) {
			str = store.getString("defaultlinkpath"); //$NON-NLS-1$
			if (str == null) 
				str = ""; 
		}
		if (str.equals("true")) //$NON-NLS-1$
			return true;
		return false;
	}
  

	/**
	 * Maps the stored int to a style name: 2 gives "DOC_ROOT_RELATIVE", and 1 or any other value
	 * gives "DOC_RELATIVE". A missing key reads as 0 and so also gives "DOC_RELATIVE".
	 */
	public static String getLinkStyle() {
		String ret = "DOC_RELATIVE"; //$NON-NLS-1$
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		
		if (store != null) {
			// The 1 is overwritten at once by getInt and has no effect on the result.
			int isel = 1;
			isel = store.getInt("linkpath"); //$NON-NLS-1$
			switch(isel) {
				case 1:
					ret = "DOC_RELATIVE"; //$NON-NLS-1$
					break;
				case 2:
					ret = "DOC_ROOT_RELATIVE"; //$NON-NLS-1$
					break;
				default:
					ret = "DOC_RELATIVE"; //$NON-NLS-1$
			}
		}
		return ret;
	}
	
	/**
	 * The dialog flag is stored as an int choice: 2 means show it (true), and 1, 0 from a missing
	 * key, or any other value means false. setShowBrokenLinkDialog writes the matching "2" or "1".
	 */
	public static boolean getShowBrokenLinkDialog()
	{
		boolean ret = false;
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		if (store != null) {
			int isel = 1;
			isel = store.getInt("savingfiles"); //$NON-NLS-1$
			switch(isel) {
				case 1:
					ret = false;
					break;
				case 2:
					ret = true;
					break;
				default:
					ret = false;
			}
		}
		return ret;
	}
	public static boolean getShowConfirmDialog()
	{
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		String str = ""; //$NON-NLS-1$
		if (store != null) {
			str = store.getString("showdialog"); //$NON-NLS-1$
			if (str == null) 
				str = ""; //$NON-NLS-1$
		}
		if (str.equals("true")) //$NON-NLS-1$
			return true;
		return false;	
	}
	
	public static boolean getEnableLB()
	{
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		String str = ""; //$NON-NLS-1$
		if (store != null) {
			str = store.getString("enablelinksbuilder"); //$NON-NLS-1$
			if (str == null) 
				str = ""; //$NON-NLS-1$
		}
		if (str.equals("true")) //$NON-NLS-1$
			return true;
		return false;	
	}
	
	public static boolean getAllowOverride()
	{
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		String str = ""; //$NON-NLS-1$
		if (store != null) {
			str = store.getString("allowoverride"); //$NON-NLS-1$
			if (str == null) 
				str = ""; //$NON-NLS-1$
		}
		if (str.equals("true")) //$NON-NLS-1$
			return true;
		return false;	
	}
	
	/**
	 * The key keeps the spelling "ignroreunresolvedbase", matched by setIgnoreUnresolvedBase;
	 * changing it in only one place would split the pair onto different keys.
	 */
	public static boolean getIgnoreUnresolvedBase()
	{
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		String str = ""; //$NON-NLS-1$
		if (store != null) {
			str = store.getString("ignroreunresolvedbase"); //$NON-NLS-1$
			if (str == null) 
				str = ""; //$NON-NLS-1$
		}
		if (str.equals("true")) //$NON-NLS-1$
			return true;
		return false;	
	}
	
	public static boolean getIgnoreUnresolvedDynamic()
	{
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		String str = ""; //$NON-NLS-1$
		if (store != null) {
			str = store.getString("ignoreunresolveddynamic"); //$NON-NLS-1$
			if (str == null) 
				str = ""; //$NON-NLS-1$
		}
		if (str.equals("true")) //$NON-NLS-1$
			return true;
		return false;	
	}
	
	public static boolean getInterpretRelativeJspTags()
	{
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		String str = ""; //$NON-NLS-1$
		if (store != null) {
			str = store.getString("interpretrelativejsp"); //$NON-NLS-1$
			if (str == null) 
				str = ""; //$NON-NLS-1$
		}
		if (str.equals("true")) //$NON-NLS-1$
			return true;
		return false;	
	}
	
	
	/**
	 * Parses the stored text with Integer.valueOf. For example, "40" gives 40, while an empty or
	 * missing value or " 40" with a space throws NumberFormatException and falls back to 25.
	 * Parsed values are returned without any range check.
	 */
	public static int getMaxNumberErrors()
	{
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		String str = ""; //$NON-NLS-1$
		if (store != null) {
			str = store.getString("maxnumerrors"); //$NON-NLS-1$
			if (str == null) 
				str = ""; //$NON-NLS-1$
		}
		Integer max = null;
		try {
			max = Integer.valueOf(str);
		} catch (NumberFormatException e) {
			max = new Integer(MAX_PROBLEMS_DEFAULT);
		}
		int val = max.intValue();
		return val;	
	}
	
	
	public static boolean getShowReadOnlyDialog()
	{
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		String str = ""; //$NON-NLS-1$
		if (store != null) {
			str = store.getString("showreadonlydialog"); //$NON-NLS-1$
			if (str == null) 
				str = ""; //$NON-NLS-1$
		}
		if (str.equals("true")) //$NON-NLS-1$
			return true;
		return false;	
	}
	
	/**
	 * Of the setters, only this one also passes the value to LinksPreferenceForwarder, so the
	 * forwarded copy stays in step with the store.
	 */
	public static void setAutoRenameLinks(boolean bSet) 
	{
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		if (store != null) {
			String str = bSet ? "true" : "false"; //$NON-NLS-1$ //$NON-NLS-2$
			store.putValue("autorename", str); //$NON-NLS-1$
		}
		LinksPreferenceForwarder.setAutoRenameLinks(bSet);
	}
	
	/**
	 * Writes "true" or "false" under "tocurrentproj", the key getDoCopyFiles reads.
	 */
	public static void setDoCopyFiles(boolean bSet) 
	{
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		if (store != null) {
			String str = bSet ? "true" : "false";  //$NON-NLS-1$ //$NON-NLS-2$
			store.putValue("tocurrentproj", str); //$NON-NLS-1$
		}
	}
	
	public static void setDoLinkFixup(boolean bSet) 
	{
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		if (store != null) {
			String str = bSet ? "true" : "false"; //$NON-NLS-1$ //$NON-NLS-2$
			store.putValue("defaultlinkpath", str); //$NON-NLS-1$
		}
	}
	
		
	/**
	 * Case-insensitive match, so "doc_root_relative" also stores "2"; any other non-null text
	 * stores "1", and a null linkstyle throws NullPointerException. This is the inverse of
	 * getLinkStyle.
	 */
	public static void setLinkStyle(String linkstyle) 
	{
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		if (store != null) {
			String str = linkstyle.equalsIgnoreCase("DOC_ROOT_RELATIVE") ? "2" : "1"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			store.putValue("linkpath", str); //$NON-NLS-1$
		}
	}
	
	/**
	 * Stores "2" for true and "1" for false because getShowBrokenLinkDialog reads this key as an
	 * int choice, not as "true" or "false".
	 */
	public static void setShowBrokenLinkDialog(boolean bSet)
	{
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		if (store != null) {
			String str = bSet ? "2" : "1"; //$NON-NLS-1$ //$NON-NLS-2$
			store.putValue("savingfiles", str); //$NON-NLS-1$
		}
	}
	/**
	 * Pairs with getShowConfirmDialog through the "showdialog" key.
	 */
	public static void setShowConfirmDialog(boolean bSet)
	{
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		if (store != null) {
			String str = bSet ? "true" : "false"; //$NON-NLS-1$ //$NON-NLS-2$
			store.putValue("showdialog", str); //$NON-NLS-1$
		}		
	}
	
	/**
	 * The key must match the spelling read by getIgnoreUnresolvedBase exactly.
	 */
	public static void setIgnoreUnresolvedBase(boolean bSet)
	{
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		if (store != null) {
			String str = bSet ? "true" : "false"; //$NON-NLS-1$ //$NON-NLS-2$
			store.putValue("ignroreunresolvedbase", str); //$NON-NLS-1$
		}		
	}
	
	/**
	 * Pairs with getIgnoreUnresolvedDynamic through the "ignoreunresolveddynamic" key.
	 */
	public static void setIgnoreUnresolvedDynamic(boolean bSet)
	{
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		if (store != null) {
			String str = bSet ? "true" : "false"; //$NON-NLS-1$ //$NON-NLS-2$
			store.putValue("ignoreunresolveddynamic", str); //$NON-NLS-1$
		}		
	}
	
	/**
	 * Pairs with getInterpretRelativeJspTags through the "interpretrelativejsp" key.
	 */
	public static void setInterpretRelativeJspTags(boolean bSet)
	{
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		if (store != null) {
			String str = bSet ? "true" : "false"; //$NON-NLS-1$ //$NON-NLS-2$
			store.putValue("interpretrelativejsp", str); //$NON-NLS-1$
		}		
	}
	
	/**
	 * Pairs with getShowReadOnlyDialog through the "showreadonlydialog" key. Like the other
	 * setters, it makes its own store, so a getter called right after reads the node this call
	 * updated.
	 */
	public static void setShowReadOnlyDialog(boolean bSet)
	{
		IPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement"); //$NON-NLS-1$
		if (store != null) {
			String str = bSet ? "true" : "false"; //$NON-NLS-1$ //$NON-NLS-2$
			store.putValue("showreadonlydialog", str); //$NON-NLS-1$
		}		
	}
}
