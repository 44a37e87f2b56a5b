/*
 * Builds GridLayout-based SWT widgets for the links preference pages, and reads and writes the
 * links settings held in the LinksBuilderPlugin preference store. The string constants are
 * localized texts for those pages, taken from ResourceHandler. The context ids are help
 * identifiers made by appending a suffix to one shared prefix. The instance methods each create
 * one widget, attach a GridData and return it, so the parent they are given should use a
 * GridLayout. The static getters and setters share the plugin's single preference store and encode
 * each setting under a fixed key, so each getter and its setter must keep using the same key and
 * the same string form.
 */
package com.ibm.etools.linksmanagement.ui.linkspreferences;

import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.nls.ResourceHandler;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;

/**
 * Holds no instance state; an instance is needed only to reach the widget factory methods, while
 * the preference accessors are static.
 */
public class LinksPreferenceUtil {

	/**
	 * Each label below is read from ResourceHandler once, when this class is initialized, so it
	 * keeps whatever text ResourceHandler held at that moment.
	 */
	public static final String PREF_STR_LINKS_DEFAULTLINKPATH = ResourceHandler.Default_Link_Path_UI_;
	public static final String PREF_STR_LINKS_DEFAULTLINKPATH_MSG = ResourceHandler.When_you_Save__Rename_or_I_UI_;
	public static final String PREF_STR_LINKS_DOCUMENT = ResourceHandler.Relative_to_the_Document_D_UI_;
	public static final String PREF_STR_LINKS_DOCUMENTROOT = ResourceHandler.Relative_to_the_Document_R_UI_;
	public static final String PREF_STR_LINKS_INSLINKS = ResourceHandler.Inserting_Links__in_Design_UI_;
	public static final String PREF_STR_LINKS_INSLINKS_MSG = ResourceHandler.When_you_Create_a_link_to__UI_;
	public static final String PREF_STR_LINKS_TOCURRENTPROJ = ResourceHandler.Copy_the_file_to_the_curre_UI_;
	public static final String PREF_STR_LINKS_DFLTLINKPATH = ResourceHandler.Make_the_file_reference_re_UI_;
	public static final String PREF_STR_LINKS_INSLINKS_NOTE = ResourceHandler.Note__Specifying_a_prefere_UI_;
	public static final String PREF_STR_LINKS_SAVINGFILES = ResourceHandler.Saving_Files_UI_;
	public static final String PREF_STR_LINKS_SAVINGFILES_MSG = ResourceHandler.When_you_Save_a_file_with__UI_;
	public static final String PREF_STR_LINKS_COPYALL = ResourceHandler.Copy_all_referenced_files__UI_;
	public static final String PREF_STR_LINKS_COPYALL_NOTE = ResourceHandler.Note__All_absolute_file_re_UI_;
	public static final String PREF_STR_LINKS_OPENBROKENLINKDIALOG = ResourceHandler.Open_the___Broken_Links____UI_;
	public static final String PREF_STR_LINKS_RENAMINGFILES = ResourceHandler.Renaming_Files_UI_;
	public static final String PREF_STR_LINKS_AUTORENAME = ResourceHandler.Automatically_rename_Links_UI_;
	public static final String PREF_STR_LINKS_AUTORENAME_NOTE = ResourceHandler.Note__If_references_are_no_UI_;
	public static final String PREF_STR_LINKS_SHOWDIALOG = ResourceHandler.Show_Confirmation_dialog_UI_;
	public static final String PREF_STR_LINKS_ALLOW_PROJECT_OVERRIDE = ResourceHandler._UI_Allow_projects_to_override_these_preference_settings_1; 
	public static final String PREF_STR_LINKS_PROJECT_OVERRIDE = ResourceHandler._UI_Override_global_links_preferences_2; 
	public static final String PREF_STR_LINKS_ENABLE_LINKS_BUILDER = ResourceHandler._UI_Enable_LinksBuilder__for_links_validation__links_refactoring__and_Links_View__3; 
	public static final String PREF_STR_MAX_NUMBER_PROBLEMS = ResourceHandler._UI_Maximum_number_of_links_validation_messages_on_a_project_4; 
	public static final String PREF_STR_LINKS_IGNOREBASE = ResourceHandler._UI_Ignore_links_in_files_with_unresolved__base__tag_5; 
	public static final String PREF_STR_LINKS_IGNOREDYNAMIC = ResourceHandler._UI_Ignore_possible_unresolveable_dynamic_links__JSP_expressions__custom_tags__etc__6; 
	public static final String PREF_STR_LINKS_INTERPRETJSPRELATIVE = ResourceHandler._UI_Interpret__jsp_forward__and__jsp_include__as_relative_to_the_current_JSP_file_7; 
	public static final String PREF_STR_ADD = ResourceHandler.Add____UI_;
	public static final String PREF_STR_EDIT = ResourceHandler.Edit_UI_;
	public static final String PREF_STR_DELETE = ResourceHandler.Delete_UI_;
	public static final String PREF_STR_LINKS_ADVANCED = ResourceHandler._UI_Advanced_options_8;
	public static final String PREF_STR_LINKS_SHOW_READONLY_DIALOG = ResourceHandler._UI_Show_warning_when_read_only_files_can_not_be_refactored_9;

	public static ILinksPreferences fLinks = null;
	/**
	 * Value that getMaxNumberErrors returns when the stored "maxnumerrors" text is empty or is not
	 * a whole number.
	 */
	public static final int MAX_PROBLEMS_DEFAULT = 25;
	
	public static final String CONTEXT_ID_BASE = "com.ibm.etools.links.management."; //$NON-NLS-1$
	/**
	 * Gives "com.ibm.etools.links.management.plnk1000"; the ids below follow the same
	 * prefix-plus-suffix pattern, differing only in the suffix.
	 */
	public static final String CONTEXT_ID_DEFAULT_LINK_PATH = CONTEXT_ID_BASE + "plnk1000"; //$NON-NLS-1$
	public static final String CONTEXT_ID_INSERTING_LINKS = CONTEXT_ID_BASE + "plnk1100"; //$NON-NLS-1$
	public static final String CONTEXT_ID_SAVING_FILES = CONTEXT_ID_BASE + "plnk1200"; //$NON-NLS-1$
	public static final String CONTEXT_ID_ALLOW_PROJECT_OVERRIDE = CONTEXT_ID_BASE + "plnk2000"; //$NON-NLS-1$
	public static final String CONTEXT_ID_ENABLE_LINKSBUILDER = CONTEXT_ID_BASE + "plnk2100"; //$NON-NLS-1$
	public static final String CONTEXT_ID_AUTOMATICALLY_RENAME = CONTEXT_ID_BASE + "plnk1300"; //$NON-NLS-1$
	public static final String CONTEXT_ID_ADVANCED_OPTIONS = CONTEXT_ID_BASE + "plnk2200"; //$NON-NLS-1$
	
	
	/**
	 * Constructor for LinksPreferenceUtil
	 */
	public LinksPreferenceUtil() {
	}

	/**
	 * Creates a button under group with fixed style bits and the given text, then attaches
	 * GridData with the same horizontal alignment value the other factories use; no grab flag is
	 * set.
	 */
	public Button createCheckBox(Composite group, String label) {
		Button button = new Button(group, 32);
		button.setText(label);
		GridData data = new GridData();
		data.horizontalAlignment = 4;
		button.setLayoutData(data);
		return button;
	}

	/**
	 * The caller chooses the style; the combo starts with no items, so the caller must add them,
	 * and findComboItem can later locate one by text.
	 */
	public Combo createCombo(Composite parent, int iStyle) {
		Combo fCombo = new Combo(parent, iStyle);
		GridData data = new GridData();
		data.horizontalAlignment = 4;
		fCombo.setLayoutData(data);
		return fCombo;
	}

	/**
	 * Neither grab flag is set, so the composite keeps its preferred size when the parent grows;
	 * createGridComposite is the variant that lets the caller turn grabbing on.
	 */
	public Composite createComposite(Composite parent, int numColumns) {
		Composite composite = new Composite(parent, 0);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		composite.setLayout(layout);
		GridData data = new GridData();
		data.verticalAlignment = 4;
		data.horizontalAlignment = 4;
		composite.setLayoutData(data);
		return composite;
	}

	/**
	 * Same as createComposite(..), but lets the caller set the
	 * grab-excess-space flags of the GridData.
	 */
	public Composite createGridComposite(Composite parent, int numColumns, boolean grabExcessHorizontalSpace, boolean grabExcessVerticalSpace ) {
		Composite composite = new Composite(parent, 0);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		composite.setLayout( layout );
		GridData data = new GridData();
		data.verticalAlignment = 4;
		data.horizontalAlignment = 4;
		data.grabExcessHorizontalSpace = grabExcessHorizontalSpace;
		data.grabExcessVerticalSpace = grabExcessVerticalSpace;
		composite.setLayoutData(data);
		return composite;
	}
	
	/**
	 * Grabs spare horizontal width so that a group stretches across the page, and sets the spacing
	 * between its columns to 2 pixels.
	 */
	public Group createGroup(Composite parent, int numColumns) {
		Group group = new Group(parent, 0);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		layout.horizontalSpacing = 2;
		group.setLayout(layout);
		GridData data = new GridData();
		data.verticalAlignment = 4;
		data.horizontalAlignment = 4;
		data.grabExcessHorizontalSpace = true;
		group.setLayoutData(data);
		return group;
	}

	/**
	 * Creates the label with fixed style bits and sets its text before the GridData is attached.
	 */
	public Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, 64);
		label.setText(text);
		GridData data = new GridData();
		data.horizontalAlignment = 4;
		// define widthHint for consistent wrapping
		data.widthHint = 500; 
		label.setLayoutData(data);
		return label;

	}
      
      public Table createList(Composite parent, int iStyle) {
      	Table table = new Table(parent, 2052);
      	GridData data = new GridData();
      	// Sizes the table for three rows: an item height of 18 pixels gives a height hint of 54.
      	// The row height is read from the new table before any items are added.
      	data.heightHint = table.getItemHeight()*3;
      	data.horizontalAlignment = 4;
      	table.setLayoutData(data);
      	return table;
      	
      }

	public Button createPushButton(Composite parent, String label) {

		Button button = new Button(parent, 8);
		button.setText(label);
		GridData data = new GridData();
		data.horizontalAlignment = 4;
		button.setLayoutData(data);
		return button;
	}

	/**
	 * Unlike the other factories, no horizontal alignment is set here; instead the button grabs
	 * both spare width and spare height in its cell.
	 */
	public Button createRadioButton(Composite group, String label) {
		Button button = new Button(group, 80);
		button.setText(label);
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		button.setLayoutData(data);
		return button;
	}
	
	/**
	 * Linear, case-sensitive scan that returns the index of the first item equal to item, or -1
	 * when none matches. With items {"a","b","b"} and item "b", the loop stops at index 1. An
	 * empty combo returns -1 without looking at item, while a null item on a non-empty combo
	 * throws NullPointerException.
	 */
	public int findComboItem(Combo combo, String item){
		int result = -1;
		// The count is read once before the loop, so the scan covers only the items present at
		// call time.
		int icount = combo.getItemCount();
		for(int i=0; i<icount; i++){
			if(item.equals(combo.getItem(i))){
				result = i;
				break;
			}
		}

               return result;
	}

	/**
	 * Reads the "autorename" flag. Only the exact text "true" yields true; "TRUE", "yes", an empty
	 * value or a missing store all yield false. The other string-backed boolean getters below
	 * follow this same pattern with their own keys.
	 */
	public static boolean getAutoRenameLinks(){
           String bResult = ""; //$NON-NLS-1$
		// getDefault() is used without a null check, so these accessors assume the plugin is
		// running; only the store itself is checked.
		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
             	bResult = pstore.getString("autorename"); //$NON-NLS-1$
			// Guards the equals() call below against a null return, so a missing value ends as
			// false rather than an exception.
			if(bResult == null)
				bResult = "";
		}
				
		return bResult.equals("true") ? true : false; //$NON-NLS-1$
	}
	public static boolean getDoCopyFiles(){

           String bResult = ""; //$NON-NLS-1$
		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
             	bResult = pstore.getString("tocurrentproj"); //$NON-NLS-1$
			if(bResult == null)
				bResult = "";
		}
				
		return bResult.equals("true") ? true : false; //$NON-NLS-1$
	}
	public static boolean getDoLinkFixup(){

           String bResult = ""; //$NON-NLS-1$
		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
             	bResult = pstore.getString("defaultlinkpath"); //$NON-NLS-1$
			if(bResult == null)
				bResult = "";
		}
				
		return bResult.equals("true") ? true : false; //$NON-NLS-1$
	}
	
	/**
	 * The "linkpath" setting is kept as a number. The value 2 maps to "DOC_ROOT_RELATIVE", and
	 * every other value, including 1 and 0, maps to "DOC_RELATIVE".
	 */
	public static String getLinkStyle(){
		// Returned unchanged when there is no preference store.
		String sResult = "DOC_RELATIVE"; //$NON-NLS-1$

		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
			int iresult = pstore.getInt("linkpath");
			switch (iresult){
				case 2:
					sResult = "DOC_ROOT_RELATIVE"; //$NON-NLS-1$
					break;
					
				default:
					sResult = "DOC_RELATIVE"; //$NON-NLS-1$
					break;
			}
		}
		
		return sResult;
	}
	/**
	 * "savingfiles" uses the same numeric encoding as "linkpath": only 2 means the dialog is
	 * shown, and 1, 0 or any other number means it is not.
	 */
	public static boolean getShowBrokenLinkDialog(){
		boolean bResult = false;
				
		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
			int iresult = pstore.getInt("savingfiles");
			switch (iresult){
				case 2:
					bResult = true;
					break;
					
				default:
					bResult = false;
					break;					
			}
		}

		return bResult;		
	}
	
	public static boolean getShowConfirmDialog(){

           String bResult = ""; //$NON-NLS-1$
		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
             	bResult = pstore.getString("showdialog"); //$NON-NLS-1$
			if(bResult == null)
				bResult = "";
		}
				
		return bResult.equals("true") ? true : false; //$NON-NLS-1$
	}
	
	/**
	 * Same string test as getAutoRenameLinks, under the "enablelinksbuilder" key; a missing or
	 * empty value reports the feature as off.
	 */
	public static boolean getEnableLB(){

           String bResult = ""; //$NON-NLS-1$
		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
             	bResult = pstore.getString("enablelinksbuilder"); //$NON-NLS-1$
			if(bResult == null)
				bResult = "";
		}
				
		return bResult.equals("true") ? true : false; //$NON-NLS-1$
	}

	public static boolean getAllowOverride(){

           String bResult = ""; //$NON-NLS-1$
		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
             	bResult = pstore.getString("allowoverride"); //$NON-NLS-1$
			if(bResult == null)
				bResult = "";
		}
				
		return bResult.equals("true") ? true : false; //$NON-NLS-1$
	}

	public static boolean getIgnoreUnresolvedBase(){

           String bResult = ""; //$NON-NLS-1$
		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
             	// The key text must match the one in setIgnoreUnresolvedBase exactly, spelling
             	// included; otherwise this getter would read a setting the setter never writes.
             	bResult = pstore.getString("ignroreunresolvedbase"); //$NON-NLS-1$
			if(bResult == null)
				bResult = "";
		}
				
		return bResult.equals("true") ? true : false; //$NON-NLS-1$
	}

	public static boolean getIgnoreUnresolvedDynamic(){

           String bResult = ""; //$NON-NLS-1$
		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
             	bResult = pstore.getString("ignoreunresolveddynamic"); //$NON-NLS-1$
			if(bResult == null)
				bResult = "";
		}
				
		return bResult.equals("true") ? true : false; //$NON-NLS-1$
	}
	
	public static boolean getInterpretRelativeJspTags(){
	
	           String bResult = ""; //$NON-NLS-1$
			IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
			if(pstore != null){
	             	bResult = pstore.getString("interpretrelativejsp"); //$NON-NLS-1$
				if(bResult == null)
					bResult = "";
			}
					
			return bResult.equals("true") ? true : false; //$NON-NLS-1$
		}
		
	/**
	 * Parses the "maxnumerrors" text as a decimal int. "40" gives 40, while "", "abc" or a value
	 * beyond int range throws NumberFormatException and falls back to MAX_PROBLEMS_DEFAULT, 25. No
	 * range check is made, so "-3" or "0" is returned as stored.
	 */
	public static int getMaxNumberErrors(){
           String sResult = ""; //$NON-NLS-1$
		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
             	sResult = pstore.getString("maxnumerrors"); //$NON-NLS-1$
			// A null from the store becomes "", which then takes the fallback path below instead
			// of failing in valueOf.
			if(sResult == null)
				sResult = "";
		}
		Integer val = null;
		try{			
			val = Integer.valueOf(sResult);
		}catch(NumberFormatException re){			
	      		val = new Integer(LinksPreferenceUtil.MAX_PROBLEMS_DEFAULT);
		}
		return val.intValue();		
	}

	public static boolean getShowReadOnlyDialog(){

           String bResult = ""; //$NON-NLS-1$
		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
             	bResult = pstore.getString("showreadonlydialog"); //$NON-NLS-1$
			if(bResult == null)
				bResult = "";
		}
				
		return bResult.equals("true") ? true : false; //$NON-NLS-1$
	}

	/**
	 * Writes "true" or "false", the only forms the matching getter compares against; when the
	 * store is null the call does nothing. The other boolean setters below work the same way with
	 * their own keys.
	 */
	public static void setAutoRenameLinks(boolean bSet){
		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
			String value = bSet ? "true" : "false";	 //$NON-NLS-1$
			pstore.putValue("autorename", value); //$NON-NLS-1$
		}
	}
	public static void setDoCopyFiles(boolean bSet){
		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
			String value = bSet ? "true" : "false";	 //$NON-NLS-1$
			pstore.putValue("tocurrentproj", value); //$NON-NLS-1$
		}
	}
	public static void setDoLinkFixup(boolean bSet){
		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
			String value = bSet ? "true" : "false";	 //$NON-NLS-1$
			pstore.putValue("defaultlinkpath", value); //$NON-NLS-1$
		}
	}

	/**
	 * The comparison ignores case, so "doc_root_relative" is stored as "2". Anything else,
	 * including "DOC_RELATIVE" or an unknown name, is stored as "1", which getLinkStyle reads back
	 * as "DOC_RELATIVE". A null linkstyle throws NullPointerException when the store exists.
	 */
	public static void setLinkStyle(String linkstyle){
		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
			String value = linkstyle.equalsIgnoreCase("DOC_ROOT_RELATIVE") ? "2" : "1"; //$NON-NLS-1$
			pstore.putValue("linkpath", value); //$NON-NLS-1$
		}
	}
	/**
	 * Writes "2" or "1" as text; getShowBrokenLinkDialog reads it back with getInt, so true
	 * round-trips as 2 and false as 1.
	 */
	public static void setShowBrokenLinkDialog(boolean bSet){
		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
			String value = bSet ? "2" : "1"; //$NON-NLS-1$
			pstore.putValue("savingfiles", value); //$NON-NLS-1$			
		}
	}

	public static void setShowConfirmDialog(boolean bSet){
		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
			String value = bSet ? "true" : "false";	 //$NON-NLS-1$
			pstore.putValue("showdialog", value); //$NON-NLS-1$
		}
	}

	/**
	 * Uses the same key text as getIgnoreUnresolvedBase; changing it in only one of the two places
	 * would break the round trip.
	 */
	public static void setIgnoreUnresolvedBase(boolean bSet){
		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
			String value = bSet ? "true" : "false";	 //$NON-NLS-1$
			pstore.putValue("ignroreunresolvedbase", value); //$NON-NLS-1$
		}
	}
	public static void setIgnoreUnresolvedDynamic(boolean bSet){
		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
			String value = bSet ? "true" : "false";	 //$NON-NLS-1$
			pstore.putValue("ignoreunresolveddynamic", value); //$NON-NLS-1$
		}
	}
	public static void setInterpretRelativeJspTags(boolean bSet){
		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
			String value = bSet ? "true" : "false";	 //$NON-NLS-1$
			pstore.putValue("interpretrelativejsp", value); //$NON-NLS-1$
		}
	}	
	/**
	 * Pairs with getShowReadOnlyDialog under the "showreadonlydialog" key; writing "false" here
	 * makes that getter return false on its next call.
	 */
	public static void setShowReadOnlyDialog(boolean bSet){
		IPreferenceStore pstore = LinksBuilderPlugin.getDefault().getPreferenceStore();
		if(pstore != null){
			String value = bSet ? "true" : "false";	 //$NON-NLS-1$
			pstore.putValue("showreadonlydialog", value); //$NON-NLS-1$
		}
	}	
}
