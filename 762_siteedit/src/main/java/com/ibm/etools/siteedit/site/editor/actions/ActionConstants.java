/*
 * Gathers the site editor's shared vocabulary as interface constants: localized menu labels and
 * tooltips read from ResourceHandler, short dotted string IDs for actions, preferences and
 * requests, one keyboard accelerator value, three integer insertion positions, and two read-only
 * sets that sort request types into groups. Code that registers an action and code that later
 * looks it up must both use the same string, so each ID has to stay stable and distinct wherever
 * it is compared. The palette entry names reuse the child-insertion IDs. The two sets are built
 * from those names and from the drop-request IDs, so the sets follow any change to those strings.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.siteedit.site.editor.ResourceHandler;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.action.Action;

/**
 * Declares only fields, so every member is implicitly public, static and final; the two sets at
 * the end are built once, when the interface is first initialized.
 */
public interface ActionConstants {

    // action name constants
	public static final String ACTION_MENU_CREATE_PAGE          =ResourceHandler._UI_SITE_EDITOR__Create_Page_1;          
	/**
	 * Each label takes its value from a ResourceHandler field when this interface is initialized,
	 * so the visible text lives in ResourceHandler and not here; the constant names and the
	 * ResourceHandler field names do not always match in wording.
	 */
	public static final String ACTION_MENU_CREATE_MULTI_PAGE    =ResourceHandler._UI_SITE_EDITOR__Create_Multi_Page_1;          
	/**
	 * Menu text and tooltip text are separate constants, so an action that needs both reads two
	 * fields; this tooltip pairs with ACTION_MENU_CREATE_PAGE, and ACTION_MENU_CREATE_MULTI_PAGE
	 * has no tooltip constant of its own in this interface.
	 */
	public static final String ACTION_MENU_CREATE_PAGE_TOOLTIP  =ResourceHandler._UI_SITE_EDITOR_Create_a_new_page_2;        
	public static final String ACTION_MENU_CREATE_PROJECT       =ResourceHandler._UI_SITE_EDITOR__Create_Project_3;       
	public static final String ACTION_MENU_CREATE_PROJECT_TOOLTIP=ResourceHandler._UI_SITE_EDITOR_Create_a_new_project_4;  
	public static final String ACTION_MENU_SHOWNUMBER           =ResourceHandler._UI_SITE_EDITOR_Show_Number_Of__Children_1;        
	public static final String ACTION_MENU_SHOWNUMBER_TOOLTIP   =ResourceHandler._UI_SITE_EDITOR_Show_Number_Of_Children_Pages_2; 
	public static final String PREFERENCES_CATEGORY_APPEARANCE  =ResourceHandler._UI_SITE_EDITOR_Appearance_1;                    
	public static final String PREFERENCES_PAGETEMPLATE_COLOR   =ResourceHandler._UI_SITE_EDITOR__Color_for_applied_page_template_page_2;    
	public static final String ACTION_MENU_APPEARANCE           =ResourceHandler._UI_SITE_EDITOR__Appearance_3;      
	/**
	 * This is the tooltip for the navigation-label toggle, while its label, ACTION_MENU_SHOWTITLE,
	 * is declared further down; declaration order does not matter because each value is read
	 * directly from ResourceHandler.
	 */
	public static final String ACTION_MENU_SHOWTITLE_TOOLTIP    =ResourceHandler._UI_SITE_EDITOR_Show_Navigation_Label_1;       
	public static final String ACTION_MENU_SHOWFNAME            =ResourceHandler._UI_SITE_EDITOR_Show__File_Name___URL_2;             
	public static final String ACTION_MENU_SHOWFNAME_TOOLTIP    =ResourceHandler._UI_SITE_EDITOR_Show_File_Name___URL_3;        
	public static final String ACTION_MENU_SHOWICONTRAY         =ResourceHandler._UI_SITE_EDITOR_ActionConstants_0;        
	public static final String ACTION_MENU_SHOWICONTRAY_TOOLTIP =ResourceHandler._UI_SITE_EDITOR_ActionConstants_1;        
	/**
	 * The label and tooltip for the page-template toggle come from ResourceHandler fields with
	 * differently styled names, so editing one of them in ResourceHandler does not change the
	 * other.
	 */
	public static final String ACTION_MENU_SHOWTEMPLATE         =ResourceHandler.ActionConstants_0; 
	public static final String ACTION_MENU_SHOWTEMPLATE_TOOLTIP =ResourceHandler._UI_SITE_EDITOR_Show_Page_Template_9;  
	public static final String ACTION_MENU_HANGING              =ResourceHandler._UI_SITE_EDITOR__Set_Hanging_Style_10;             
	public static final String ACTION_MENU_HANGING_TOOLTIP      =ResourceHandler._UI_SITE_EDITOR_Change_hanging_style_of_selected_pages_11;  
	public static final String ACTION_MENU_SHOWTITLE            =ResourceHandler._UI_SITE_EDITOR_Show__Navigation_Label_4;            
    /**
     * Text and tooltip for setting and removing the servlet URL; the matching action IDs are
     * SET_SERVLET_URL and REMOVE_SERVLET_URL further down.
     */
    public static final String ACTION_SET_SERVLETURL_TEXT       =ResourceHandler.ActionConstants_1;                    
    public static final String ACTION_SET_SERVLETURL_TOOLTIP    =ResourceHandler._UI_SITE_EDITOR_Set_the_Servlet_URL_which_is_used_to_invoke_a_servlet_2; 
    public static final String ACTION_REMOVE_SERVLETURL_TEXT    =ResourceHandler.ActionConstants_2;               
    public static final String ACTION_REMOVE_SERVLETURL_TOOLTIP =ResourceHandler._UI_SITE_EDITOR_Remove_Servlet_URL_4;        
//Start of "Servlet URL" support
    public static final String ACTION_MENU_SERVLETNAME          =ResourceHandler._UI_SITE_EDITOR_Ser_vlet_URL_5;
//End of "Servlet URL" support
//Start of "show pages to add" support
    public static final String ACTION_MENU_SHOW_PAGES_TO_ADD    =ResourceHandler._UI_SITE_EDITOR_2_ActionConstants_0;
//End of "show pages to add" support
    
//Start of "Merge Template" support
    public static final String ACTION_MENU_MERGETEMPLATE = ResourceHandler._UI_SITE_EDITOR__Merge_Template_into_Page_____1;
    /**
     * The _FOR_CMD variant reads a different ResourceHandler field from ACTION_MENU_MERGETEMPLATE,
     * so the two merge-template wordings can differ and must be maintained separately.
     */
    public static final String ACTION_MENU_MERGETEMPLATE_FOR_CMD = ResourceHandler._UI_SITE_EDITOR__Merge_Template_into_Page_1;
    public static final String ACTION_MENU_MERGETEMPLATE_TOOLTIP = ResourceHandler._UI_SITE_EDITOR_Merge_Template_into_Page_3;
//End of "Merge Template" support
    
    public static final String ACTION_MENU_SHOW_PROPERTIES  =ResourceHandler._UI_SITE_EDITOR_3_ActionConstants_0;
    public static final String ACTION_MENU_SHOW_PROPERTIES_TOOLTIP  =ResourceHandler._UI_SITE_EDITOR_3_ActionConstants_1;
	/**
	 * Builds one int accelerator by OR-ing a modifier mask into the key code that
	 * Action.findKeyCode returns for the key name ENTER; modifier bits and key code share a single
	 * number, as JFace accelerators expect, and the marker only flags the literal ENTER as a key
	 * name rather than display text.
	 */
	public static final int ACTION_MENU_SHOW_PROPERTIES_SHORTCUT = 0x50000 | Action.findKeyCode("ENTER"); // modifier mask combined with the Enter key //$NON-NLS-1$
	
    /**
     * Label for select-all; the action it names is identified by EDIT_SELECTALL below.
     */
    public static final String ACTION_MENU_SELECTALL            =ResourceHandler._UI_SITE_EDITOR_Select__All_1;          
	/**
	 * Placement submenu labels: After, Before and As Child match in wording the INSERT_AFTER,
	 * INSERT_BEFORE and INSERT_CHILD codes below, while As Top has no integer code in this
	 * interface.
	 */
	public static final String ACTION_MENU_AFTER                =ResourceHandler._UI_SITE_EDITOR__After_1;              
	public static final String ACTION_MENU_BEFORE               =ResourceHandler._UI_SITE_EDITOR__Before_2;             
	public static final String ACTION_MENU_CHILD                =ResourceHandler._UI_SITE_EDITOR_As__Child_3;              
	public static final String ACTION_MENU_TOP                  =ResourceHandler._UI_SITE_EDITOR_As__Top_4;                
	public static final String ACTION_MENU_TOP_TOOLTIP          =ResourceHandler._UI_SITE_EDITOR_Add_new_page_to_top_level_5;        
	public static final String ACTION_MENU_TOP_GROUP            =ResourceHandler._UI_SITE_EDITOR_ActionConstants_2;          
	public static final String ACTION_MENU_CHILD_GROUP          =ResourceHandler._UI_SITE_EDITOR_ActionConstants_7;          
	public static final String ACTION_MENU_GROUP                =ResourceHandler._UI_SITE_EDITOR_ActionConstants_3;          
	public static final String ACTION_MENU_GROUP_TOOLTIP        =ResourceHandler._UI_SITE_EDITOR_ActionConstants_4;          
    public static final String ACTION_MENU_GROUP_GROUP_TOOLTIP  =ResourceHandler._UI_SITE_EDITOR_ActionConstants_5;              
    public static final String ACTION_MENU_GROUP_LINK_TOOLTIP   =ResourceHandler._UI_SITE_EDITOR_ActionConstants_6;             
	public static final String ACTION_MENU_TEMPLATE             =ResourceHandler._UI_SITE_EDITOR_Pa_ge_Template_6;           
	public static final String ACTION_MENU_OPENTEMPLATE         =ResourceHandler._UI_SITE_EDITOR_Open__Template_With_7;        
	public static final String ACTION_MENU_ADDCSS               =ResourceHandler._UI_SITE_EDITOR__Add_CSS_Link_8;              
	public static final String ACTION_MENU_REMOVECSS            =ResourceHandler._UI_SITE_EDITOR__Remove_CSS_Link_9;           
	/**
	 * ACTION_COMMAND_SHOWIN_NAVI and ACTION_MENU_SHOWIN_NAVI read different ResourceHandler
	 * fields, so the command text and the menu text can differ; the site-map pair starting at
	 * ACTION_COMMAND_SHOWIN_SITEMAP is split the same way.
	 */
	public static final String ACTION_COMMAND_SHOWIN_NAVI       =ResourceHandler._UI_SITE_EDITOR_Show_in_Navigation_4;     
	public static final String ACTION_MENU_SHOWIN_NAVI          =ResourceHandler._UI_SITE_EDITOR_Show_in__Navigation_5;       
	public static final String ACTION_MENU_SHOWIN_NAVI_TOOLTIP  =ResourceHandler._UI_SITE_EDITOR_Decide_whether_selected_pages_will_be_shown_in_the_Navigation_Bar_2; 
	public static final String ACTION_COMMAND_SHOWIN_SITEMAP    =ResourceHandler._UI_SITE_EDITOR_Show_in_Site_Map_7;
	public static final String ACTION_MENU_SHOWIN_SITEMAP       =ResourceHandler._UI_SITE_EDITOR_Show_in__Site_Map_8;    
	public static final String ACTION_MENU_SHOWIN_SITEMAP_TOOLTIP=ResourceHandler._UI_SITE_EDITOR_Decide_whether_selected_pages_will_be_shown_in_the_Site_Map_3;   
    public static final String ACTION_MENU_ADDCSS_TOOLTIP       =ResourceHandler._UI_SITE_EDITOR_Add_CSS_Link_to_selected_pages_14;        
    public static final String ACTION_MENU_REMOVECSS_TOOLTIP    =ResourceHandler._UI_SITE_EDITOR_Remove_CSS_Link_from_selected_pages_15;      
	public static final String ACTION_MENU_PAGE                 =ResourceHandler._UI_SITE_EDITOR__Page_16;            
	public static final String ACTION_MENU_NAVI                 =ResourceHandler._UI_SITE_EDITOR__Navigation_17;             
	public static final String ACTION_MENU_DETAIL               =ResourceHandler._UI_SITE_EDITOR__Detail_18;             
	public static final String ACTION_MENU_NAVI_TOOLTIP         =ResourceHandler._UI_SITE_EDITOR_Change_to_Navigation_Page_19;           
	public static final String ACTION_MENU_DETAIL_TOOLTIP       =ResourceHandler._UI_SITE_EDITOR_Change_to_Detail_Page_20;              
    public static final String ACTION_ZOOM_NAVI                 =ResourceHandler._UI_SITE_EDITOR__Zoom;              
	//start of "open external page to edit" support
	public static final String ACTION_MENU_EDIT_EXTERNAL_LINK = ResourceHandler._UI_SITE_EDITOR__Edit_External_Page____5;
	//end of "open external page to edit" support

	public static final int INSERT_CHILD    = 0;
    /**
     * Insertion positions as ints: child 0, before 1, after 2; the values only need to be distinct
     * from one another, and they are unrelated to the string IDs such as INSERT_ADD_PAGE_BEFORE.
     */
    public static final int INSERT_BEFORE   = 1;
    public static final int INSERT_AFTER    = 2;
    
    /**
     * Action IDs start here, and only the string value identifies an action, so two constants with
     * equal values would name the same action.
     */
    public static final String FILE_MOVE = "file.move"; //$NON-NLS-1$
    public static final String EDIT_CUT = "edit.cut"; //$NON-NLS-1$
    public static final String EDIT_PASTE = "edit.paste"; //$NON-NLS-1$
    public static final String EDIT_DELETE = "edit.delete"; //$NON-NLS-1$
    public static final String EDIT_TITLE = "edit.title"; //$NON-NLS-1$
    /**
     * The value is file.rename, not edit.filename, so any lookup must go through this constant
     * rather than a string built from its name.
     */
    public static final String EDIT_FILENAME = "file.rename"; //$NON-NLS-1$
    public static final String EDIT_PROJECTNAME = "edit.projectname"; //$NON-NLS-1$
    /**
     * EDIT_GET_TITLE and EDIT_SET_TITLE are distinct from EDIT_TITLE above, so the three can be
     * registered as three separate actions.
     */
    public static final String EDIT_GET_TITLE = "edit.get.title"; //$NON-NLS-1$
    public static final String EDIT_SET_TITLE = "edit.set.title"; //$NON-NLS-1$
    public static final String EDIT_DOCSTATUS = "edit.docstatus"; //$NON-NLS-1$
    public static final String EDIT_AUTHOR = "edit.author"; //$NON-NLS-1$
    public static final String EDIT_TEMPLATE = "edit.template"; //$NON-NLS-1$
    public static final String EDIT_APPLYTEMPLATE = "edit.applytemplate"; //$NON-NLS-1$
    public static final String EDIT_CHANGETEMPLATE = "edit.changetemplate"; //$NON-NLS-1$
    public static final String EDIT_DETACHTEMPLATE = "edit.detachtemplate"; //$NON-NLS-1$
    public static final String EDIT_APPLYCSS = "edit.applycss"; //$NON-NLS-1$
    public static final String EDIT_EDITCSS = "edit.editcss"; //$NON-NLS-1$
    public static final String EDIT_DELETECSS = "edit.deletecss"; //$NON-NLS-1$

	/**
	 * The $NON-NLS-1$ marker on each ID line excludes the literal from string externalization,
	 * because these strings are identifiers, unlike the ResourceHandler labels above.
	 */
	public static final String EDIT_EXTERNAL_LINK = "edit.external.link"; //$NON-NLS-1$

	public static final String EDIT_NAVIGATION_SW = "edit.navigation.sw"; //$NON-NLS-1$
	public static final String EDIT_NAVIGATION_ROOT_SW = "edit.navigationroot.sw"; //$NON-NLS-1$
	public static final String EDIT_SITEMAP_SW = "edit.sitemap.sw"; //$NON-NLS-1$
	public static final String EDIT_GROUP = "edit.group"; //$NON-NLS-1$
	public static final String EDIT_UNGROUP = "edit.ungroup"; //$NON-NLS-1$
	public static final String EDIT_RUNONSERVER = "edit.runonserver"; //$NON-NLS-1$
    public static final String EDIT_SELECTALL = "edit.selectAll"; //$NON-NLS-1$

	public static final String EDIT_SELECT_DESCENDANTS = "edit.select.descendants"; //$NON-NLS-1$
    public static final String EDIT_CANCEL_CUT ="edit.cancelcut"; //$NON-NLS-1$
	public static final String EDIT_FIND_SHARED_PAGE = "edit.findsharedpage"; //$NON-NLS-1$
	public static final String EDIT_SHARE_THIS_PAGE = "edit.share.this.page"; //$NON-NLS-1$
	
	/**
	 * The value edit.notselected differs in wording from the constant name, so it should not be
	 * searched for by the name.
	 */
	public static final String EDIT_ENABLE_FOR_NOSELECTION = "edit.notselected"; //$NON-NLS-1$
	public static final String EDIT_JUMP_TO_TARGET = "edit.jumptotarget"; //$NON-NLS-1$
	public static final String EDIT_SELECT_SHARED_PAGES = "edit.select.shared_page"; //$NON-NLS-1$
	public static final String EDIT_SWITCH_SYNC_NAVIGATION_LABEL = "edit.sync_navlabel"; //$NON-NLS-1$
	
	public static final String EDIT_PROPERTIES = "edit.properties"; //$NON-NLS-1$
	/**
	 * The constant is spelled EDIT_PREFERENCRES, but its value is edit.preferences.
	 */
	public static final String EDIT_PREFERENCRES = "edit.preferences"; //$NON-NLS-1$

	/**
	 * Insertion IDs come in families of child, before, after and quick for new pages, existing
	 * pages, new projects, projects, external links and groups; the child member of most families
	 * is reused below as a palette entry name.
	 */
	public static final String INSERT_ADD_NEWPAGE_CHILD = "insert.newpage.child"; //$NON-NLS-1$
	public static final String INSERT_ADD_NEWPAGE_BEFORE = "insert.newpage.before"; //$NON-NLS-1$
	public static final String INSERT_ADD_NEWPAGE_AFTER = "insert.newpage.after"; //$NON-NLS-1$
	public static final String INSERT_ADD_NEWPAGE_QUICK = "insert.newpage.quick"; //$NON-NLS-1$
	public static final String INSERT_ADD_PAGE_CHILD = "insert.page.child"; //$NON-NLS-1$
	public static final String INSERT_ADD_PAGE_BEFORE = "insert.page.before"; //$NON-NLS-1$
	public static final String INSERT_ADD_PAGE_AFTER = "insert.page.after"; //$NON-NLS-1$
	public static final String INSERT_ADD_PAGE_QUICK = "insert.page.quick"; //$NON-NLS-1$
	public static final String INSERT_ADD_NEWPROJECT_CHILD = "insert.newproject.child"; //$NON-NLS-1$
	public static final String INSERT_ADD_NEWPROJECT_BEFORE = "insert.newproject.before"; //$NON-NLS-1$
	public static final String INSERT_ADD_NEWPROJECT_AFTER = "insert.newproject.after"; //$NON-NLS-1$
	public static final String INSERT_ADD_NEWPROJECT_QUICK = "insert.newproject.quick"; //$NON-NLS-1$
	public static final String INSERT_ADD_PROJECT_CHILD = "insert.project.child"; //$NON-NLS-1$
	public static final String INSERT_ADD_PROJECT_BEFORE = "insert.project.before"; //$NON-NLS-1$
	public static final String INSERT_ADD_PROJECT_AFTER = "insert.project.after"; //$NON-NLS-1$
	public static final String INSERT_ADD_PROJECT_QUICK = "insert.project.quick"; //$NON-NLS-1$
	/**
	 * The unmapped-page family has only child and quick members, and its values begin with add.
	 * rather than insert., so a prefix test for insert. would not match them.
	 */
	public static final String INSERT_ADD_UNMAPPEDPAGE_CHILD = "add.unmappedpage.child"; //$NON-NLS-1$
	public static final String INSERT_ADD_UNMAPPEDPAGE_QUICK = "add.unmappedpage.quick"; //$NON-NLS-1$
	public static final String INSERT_ADD_LINK_TO_EXTERNAL_PAGE_CHILD = "insert.link.to.external.page.child"; //$NON-NLS-1$
	public static final String INSERT_ADD_LINK_TO_EXTERNAL_PAGE_BEFORE = "insert.link.to.external.page.before"; //$NON-NLS-1$
	public static final String INSERT_ADD_LINK_TO_EXTERNAL_PAGE_AFTER = "insert.link.to.external.page.after"; //$NON-NLS-1$
	public static final String INSERT_ADD_LINK_TO_EXTERNAL_PAGE_QUICK = "insert.link.to.external.page.quick"; //$NON-NLS-1$
    /**
     * The four group IDs follow the same child, before, after and quick pattern; TEMPLATE_GROUP
     * below aliases the child one.
     */
    public static final String INSERT_ADD_GROUP_CHILD = "insert.group.child";
    public static final String INSERT_ADD_GROUP_BEFORE = "insert.group.before";
    public static final String INSERT_ADD_GROUP_AFTER = "insert.group.after";
    public static final String INSERT_ADD_GROUP_QUICK = "insert.group.quick";
	public static final String OPEN_EDITOR = "open.editor"; //$NON-NLS-1$
	public static final String OPEN_WITH = "open.with"; //$NON-NLS-1$
	public static final String OPEN_TEMPLATE_WITH = "open.template.with"; //$NON-NLS-1$
	public static final String CHANGE_PAGE_NAVIGATION = "change.page.navigation"; //$NON-NLS-1$
	public static final String CHANGE_PAGE_DETAIL = "change.page.detail"; //$NON-NLS-1$
	/**
	 * View-fitting and zoom action IDs; they share the ActionConstants namespace with the edit
	 * IDs, so their values must not collide with those.
	 */
	public static final String FIT_ALL = "fit.all"; //$NON-NLS-1$
	public static final String FIT_HEIGHT = "fit.height"; //$NON-NLS-1$
	public static final String FIT_WIDTH = "fit.width"; //$NON-NLS-1$
	public static final String ZOOM_100 = "zoom.to.100"; //$NON-NLS-1$
	public static final String ZOOM_SELECTION = "zoom.to.selection"; //$NON-NLS-1$
	
	/**
	 * Action ID for the hanging-style change, whose label and tooltip are ACTION_MENU_HANGING and
	 * ACTION_MENU_HANGING_TOOLTIP.
	 */
	public static final String SET_HANGING_MODE = "edit.hanging.mode"; //$NON-NLS-1$
	public static final String SET_SERVLET_URL = "edit.set.servleturl"; //$NON-NLS-1$
	public static final String REMOVE_SERVLET_URL = "edit.remove.servleturl"; //$NON-NLS-1$


	/**
	 * CHANGE_DIR_R2L is an action ID with the prefix change., separate from the two
	 * preference.layout.dir values below, so an action and a preference for the same direction are
	 * not confused by value.
	 */
	public static final String CHANGE_DIR_R2L = "change.dir.r2l"; //$NON-NLS-1$

	
	/**
	 * Preference IDs all start with preference.; the layout direction comes as a pair, l2r and
	 * r2l, each with its own value.
	 */
	public static final String PREFERENCE_CHANGE_LAYOUT			= "preference.change.layout"; //$NON-NLS-1$
	public static final String PREFERENCE_FOCUSONSUBTEE_LAYOUT	= "preference.focusonsubtree.layout"; //$NON-NLS-1$
	public static final String PREFERENCE_FOCUSONWHOLETREE_LAYOUT = "preference.focusonwholetree.layout"; //$NON-NLS-1$
    public static final String PREFERENCE_LAYOUT_DIR_L2R   		= "preference.layout.dir.l2r"; //$NON-NLS-1$
    public static final String PREFERENCE_LAYOUT_DIR_R2L   		= "preference.layout.dir.r2l"; //$NON-NLS-1$
    public static final String PREFERENCE_SHOW_PAGE_PANE		= "preference.display.pages.pane"; //$NON-NLS-1$
    
    /**
     * MB_SITE_ADDITIONS is a short group name, while the context and command IDs below are fully
     * qualified with the com.ibm.etools.siteedit prefix, so the two kinds are not interchangeable.
     */
    public static final String MB_SITE_ADDITIONS = "sd.additions"; //$NON-NLS-1$
    public static final String CONTEXT_SITEDESIGNER = "com.ibm.etools.siteedit.siteDesignerScope"; //$NON-NLS-1$
	public static final String ICOMMAND_FIND_SHARED_PAGE = "com.ibm.etools.siteedit.edit.find"; //$NON-NLS-1$
    public static final String ICOMMAND_EDIT_TITLE = "com.ibm.etools.siteedit.edit.navigation.label"; //$NON-NLS-1$

    
    
    
    /**
     * Request type strings for drops: the three page drops belong to REQUESTS_ADD_COMPONENT and
     * the CSS and template drops belong to REQUESTS_MODIFY_COMPONENT at the end of this interface.
     */
    public static final String REQ_DROP_PAGES = "drop.pages"; //$NON-NLS-1$
    public static final String REQ_DROP_PAGES_COPY = "drop.pages.copy"; //$NON-NLS-1$
    public static final String REQ_DROP_PAGES_LINK = "drop.pages.link"; //$NON-NLS-1$
    public static final String REQ_DROP_CSS = "drop.css"; //$NON-NLS-1$
    public static final String REQ_DROP_TEMPLATE = "drop.template"; //$NON-NLS-1$

	/**
	 * Key strings, not request types: they appear in neither request set, so adding one to a set
	 * would change how requests are classified.
	 */
	public static final String REQ_KEY_PATHES = "site.request.extenede.key.pathes"; //$NON-NLS-1$
	public static final String REQ_KEY_DIRECTION = "site.request.extenede.key.direction"; //$NON-NLS-1$

	//////////////////////////////////////////////////////////////////////////
    //  Palette Entry Names                                                 // 
    //////////////////////////////////////////////////////////////////////////
	public static final String TEMPLATE_NEWPAGE = INSERT_ADD_NEWPAGE_CHILD;
	/**
	 * Each palette entry name is the same string as a child-insertion ID, for example
	 * TEMPLATE_PAGE equals insert.page.child, so a string comparison cannot tell the palette entry
	 * from the child-insertion action.
	 */
	public static final String TEMPLATE_PAGE = INSERT_ADD_PAGE_CHILD;
	public static final String TEMPLATE_UNMAPPED_PAGE = INSERT_ADD_UNMAPPEDPAGE_CHILD;
	public static final String TEMPLATE_NEWPROJECT = INSERT_ADD_NEWPROJECT_CHILD;
	public static final String TEMPLATE_PROJECT = INSERT_ADD_PROJECT_CHILD;
	public static final String TEMPLATE_LINK_TO_EXTERNAL_PAGE = INSERT_ADD_LINK_TO_EXTERNAL_PAGE_CHILD;
	public static final String TEMPLATE_GROUP = INSERT_ADD_GROUP_CHILD;
	/**
	 * TEMPLATE_SELECT is the only palette name with its own value, zoom.select, which matches no
	 * action ID above.
	 */
	public static final String TEMPLATE_SELECT = "zoom.select"; //$NON-NLS-1$
    
	/**
	 * A fixed set of request type strings that add components, checked by membership with
	 * contains; it mixes drop requests, the palette names, and the literal GEF zoom-in ID. Because
	 * it is wrapped with Collections.unmodifiableSet, any add or remove throws
	 * UnsupportedOperationException, and as a raw Set it gives no compile-time element type.
	 */
	public static final Set REQUESTS_ADD_COMPONENT = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[] {
	    REQ_DROP_PAGES, REQ_DROP_PAGES_COPY, REQ_DROP_PAGES_LINK,
		TEMPLATE_NEWPAGE, TEMPLATE_PAGE, TEMPLATE_UNMAPPED_PAGE,
		TEMPLATE_NEWPROJECT, TEMPLATE_PROJECT, TEMPLATE_LINK_TO_EXTERNAL_PAGE, TEMPLATE_GROUP,
		"org.eclipse.gef.zoom_in", TEMPLATE_SELECT}))); //$NON-NLS-1$

	/**
	 * Request types that change an existing component instead of adding one: only the CSS and
	 * template drops; it is read-only in the same way as the add set.
	 */
	public static final Set REQUESTS_MODIFY_COMPONENT = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[] {
		REQ_DROP_CSS, REQ_DROP_TEMPLATE})));
}//interface
