/*
 * Builds the right-click menu of an HTML design page whenever GEF asks for it, filling it with
 * actions taken from the editor's action bar contributor and with submenus built on the spot.
 * buildContextMenu calls a fixed sequence of add helpers, and the count each one returns decides
 * whether a separator follows its section. Most helpers first ask the contributor to create a
 * group of actions and then fetch them by id through getAction, which also refreshes UpdateAction
 * instances. The selection held by the mediator from setSelectionMediator decides what is offered:
 * helpers walk up the DOM from the caret node to find an image, link, form, table or applet. The
 * widget conversion submenu loads the contributors for the page's project once, then clears and
 * refills its per-technology submenus on every build.
 */
package com.ibm.etools.webedit.editor.internal.page.design;

import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.HTMLFrameEditDomain;
import com.ibm.etools.webedit.editor.JSPEditDomain;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.actions.ActionConstants;
import com.ibm.etools.webedit.editor.actions.GrayedOpenWithMenu;
import com.ibm.etools.webedit.editor.actions.PageDesignerContributor;
import com.ibm.etools.webedit.editor.actions.StyleClassUtil;
import com.ibm.etools.webedit.editor.actions.TplFragmentResourceProvider;
import com.ibm.etools.webedit.editor.actions.TplTemplateResourceProvider;
import com.ibm.etools.webedit.editor.actions.ValidateAction;
import com.ibm.etools.webedit.editor.actions.design.ApplyClassAction;
import com.ibm.etools.webedit.editor.actions.design.ApplyClassActionEx;
import com.ibm.etools.webedit.editor.actions.design.ShowStylesViewAction;
import com.ibm.etools.webedit.editor.actions.widget.converter.AbstractWidget;
import com.ibm.etools.webedit.editor.actions.widget.converter.ConvertWidgetAction;
import com.ibm.etools.webedit.editor.actions.widget.converter.PDConvertWidgetCommandActionContributor;
import com.ibm.etools.webedit.editor.actions.widget.converter.PDConvertWidgetCommandActionContributorManager;
import com.ibm.etools.webedit.editor.actions.widget.converter.TargetWidget;
import com.ibm.etools.webedit.editor.actions.widget.converter.WidgetDetailsContainer;
import com.ibm.etools.webedit.editor.actions.widget.converter.WidgetSubClassUtil;
import com.ibm.etools.webedit.editor.actions.widget.converter.mapping.HTMLFormWidget;
import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.xve.renderer.internal.bidi.BidiTool;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.internal.ui.actions.OpenDebugConfigurations;
import org.eclipse.debug.internal.ui.actions.OpenProfileConfigurations;
import org.eclipse.debug.internal.ui.actions.OpenRunConfigurations;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.SaveAction;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ContributionItemFactory;
import org.eclipse.ui.actions.OpenWithMenu;
import org.eclipse.ui.internal.editors.text.NLSUtility;
import org.eclipse.ui.keys.IBindingService;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;
import org.eclipse.ui.texteditor.RevertToSavedAction;
import org.eclipse.wst.server.ui.actions.RunOnServerAction;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.internal.IPopupMenuContributor;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * GEF's ContextMenuProvider empties the menu and calls buildContextMenu before each showing, so
 * the fields below hold state that carries from one build into the next: the edit domain, the
 * contributor maps, the team menu and the save action.
 */
public class DesignPageContextMenuProvider extends ContextMenuProvider {
	// label and id of the disabled item shown when no convertible widgets are found
	private static final String LABEL_NO_MATCHING_ITEMS_FOUND = ResourceHandler.DesignPageContextMenuProvider_0;
	private static final String NO_MATCHING_ITEMS_FOUND = "NO_MATCHING_ITEMS_FOUND"; //$NON-NLS-1$
	/**
	 * Ids of contribution items; setTeamContextMenu keeps only items whose id equals one of these
	 * three.
	 */
	private static final String TEAM = "team.main"; //$NON-NLS-1$
	private static final String COMPARE_WITH = "compareWithMenu"; //$NON-NLS-1$
	private static final String REPLACE_WITH = "replaceWithMenu"; //$NON-NLS-1$
	/**
	 * Edit domain adapted from the editor; reassigned at the start of every buildContextMenu and
	 * by loadConvertWidgetContributorsList. When it is null, the instanceof checks in
	 * isJSPEnabled, isFrameDocument and isWMLDocument answer false and the matching sections are
	 * skipped.
	 */
	private HTMLEditDomain actionTarget;
	/**
	 * Selection source; stays null until setSelectionMediator is called, and addSnippetMenu and
	 * addElementMenuItems add nothing while it is null.
	 */
	private HTMLSelectionMediator mediator;
	private IEditorPart editorPart;
	/**
	 * Created once in the constructor and added again to every menu; addfileEditMenuItems calls
	 * update() on it each time so its enabled state matches the editor.
	 */
	private SaveAction saveAction;
	
	/**
	 * List of all the available contributors for inserting and converting widgets in the active project
	 * */
	private List<PDConvertWidgetCommandActionContributor> convertWidgetContributorsList = null;
	
	/** 
	 * key - technology class , value - its contributor
	 * Map of each contributor with its corresponding widget technology class
	 * */
	HashMap<String,  PDConvertWidgetCommandActionContributor> contributorTechnologyTypeMapper = null;
	
	/**
	 * key - technology class , value - its submenu
	 * Map of each technology with its corresponding submenus
	 * */
	HashMap<String,  MenuManager> technologyWidgetsMenuManagersMap = null;
	
	/**
	 * The project in which the current html page resides
	 */
	private IProject project = null;
	
	/**
	 * Built on the first addTeamMenuItems call and reused for every later menu.
	 */
	private MenuManager teamContextMenu = null;
	
	/**
	 * Holds upper-case tag names only, because isTagNotAWidget upper-cases the tag before the
	 * lookup; an element whose caret sits directly in one of these tags never gets a conversion
	 * menu.
	 */
	static HashSet<String> nonWidgetTagsSet = new HashSet<String>();
	
	static {
		// Prefixed names such as TPL:PUT must be stored with their prefix, since the whole tag
		// name is compared.
		nonWidgetTagsSet.add("BODY"); //$NON-NLS-1$
		nonWidgetTagsSet.add("P"); //$NON-NLS-1$
		nonWidgetTagsSet.add("LI"); //$NON-NLS-1$
		nonWidgetTagsSet.add("TD"); //$NON-NLS-1$
		nonWidgetTagsSet.add("TPL:PUT"); //$NON-NLS-1$
	}
	
	public DesignPageContextMenuProvider(IEditorPart editor, EditPartViewer viewer) {
		// The viewer goes to GEF, which registers this provider as the viewer's menu listener.
		super(viewer);
		editorPart = editor;
		saveAction = new SaveAction(editorPart);
		saveAction.setText(ResourceHandler.Save_UI_);
		// The same image is set again in addfileEditMenuItems before the action is added.
		saveAction.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_ETOOL_SAVE_EDIT"));//$NON-NLS-1$
	}
	
	/**
	 * Set to true only after loading ends, so contributors are loaded once for the lifetime of
	 * this provider; a later change to the project's contributors is not picked up. If loading
	 * throws, the flag stays false and the next conversion build tries again.
	 */
	private boolean isLoadConvertWidgetContributorsListComplete = false;
			
	/**
	 * Loads the convert widget contributors that are available in the Active Project
	*/
	private void loadConvertWidgetContributorsList() {
		
		// Adapted here as well because this can run before buildContextMenu has set the domain;
		// getProject answers null for a null domain.
		actionTarget = (HTMLEditDomain) editorPart.getAdapter(HTMLEditDomain.class);
		project = getProject(actionTarget);
		
		// The contributor list must be in place before loadWidgetTechnologyType indexes it and
		// before WidgetDetailsContainer classifies an element against it.
		convertWidgetContributorsList = PDConvertWidgetCommandActionContributorManager.loadContributorsForProject(project);
		
		loadWidgetTechnologyType(convertWidgetContributorsList);
		isLoadConvertWidgetContributorsListComplete = true;
	}
	
	private void  loadWidgetTechnologyType(List<PDConvertWidgetCommandActionContributor> convertWidgetContributorsList)
	{
		// Both maps are replaced with fresh instances on every call, even for a null or empty
		// list, so later lookups after loading never meet a null map.
		this.contributorTechnologyTypeMapper = new HashMap<String, PDConvertWidgetCommandActionContributor>();
		
		technologyWidgetsMenuManagersMap = new HashMap<String, MenuManager>();
		
       
		// With no contributors both maps stay empty, and addConvertWidgetMenuItems can then fill
		// only its HTML form submenu.
		if(convertWidgetContributorsList == null || convertWidgetContributorsList.isEmpty()){
			return;
		}
		
		
		for(int i=0;i<convertWidgetContributorsList.size();i++){
		    PDConvertWidgetCommandActionContributor contributor = (PDConvertWidgetCommandActionContributor) convertWidgetContributorsList.get(i);
		    // The contributor's class name is the key for both maps; if two contributors report
		    // the same class name, the later one replaces the earlier in each map.
		    String key = contributor.getClassName();
		    contributorTechnologyTypeMapper.put(key, contributor);
		    // One submenu per technology, labelled by its contributor; it is kept across builds
		    // and emptied at the start of each conversion build.
		    MenuManager menuManager = new MenuManager(contributor.getSubMenuLabel());
		    technologyWidgetsMenuManagersMap.put(key, menuManager);	
		}
	}
	
	/**
	 * Returns the project in which the current html page resides
	 * @param actionTarget - instance of {@link HTMLEditDomain}
	 * @return instance of {@link IProject}
	 */
	public static IProject getProject(HTMLEditDomain actionTarget) {
		IProject project = null;
		// With no edit domain the project stays null.
		if (actionTarget != null) {
			
			// The model's base location is treated as a workspace-relative path; getFile yields a
			// handle whether or not the file exists, and its project is the one named by the
			// path's first segment.
			String strModelPath = actionTarget.getActiveModel().getBaseLocation();
			IFile modelFile= ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(strModelPath));
	        
			if (modelFile != null) {
				project  = modelFile.getProject();
			}
		}
		return project;
	}


	private int addSnippetMenu(IMenuManager menu)
	{
		// Returns 0 when no mediator is set or the contributor has no "snippets.add" action;
		// buildContextMenu does not look at the count.
		int count = 0;
		if(mediator!=null){
			// Fetching by label and id also resets the action's text to the localized label each
			// time.
			IAction action = getAction(ResourceHandler.Add_to_Snippets,"snippets.add"); //$NON-NLS-1$
			if(action != null){
				menu.add(action);
				count++;
			}
		}
		return count;
	}
	
	private int addAttributeMenuItems(IMenuManager menu)
	{
		// A count of 1 makes buildContextMenu add the "group.add" marker after this item.
		int count = 0;
		IAction action = getAction(ResourceHandler.UI_MENU__Attributes_6,"edit.attributes"); //$NON-NLS-1$
		if(action != null){
			menu.add(action);
			count++;
		}
		return count;
	}
	
	private int addFrameMenuItems(IMenuManager menu)
	{
		int count = 0;
		// Only a domain of type HTMLFrameEditDomain that reports isFrame gets the frame submenu.
		if(isFrameDocument()){
			// Asks the contributor to create its frame actions before they are fetched by id
			// below.
			getPageDesignerContributor().createFrameActions();
			MenuManager submenu = new MenuManager(ResourceHandler._Frame_UI_);
			submenu.add(getAction("page.openinframe"));	 //$NON-NLS-1$
			submenu.add(new Separator());
			submenu.add(getAction("frame.split.vertically"));	 //$NON-NLS-1$
			submenu.add(getAction("frame.split.horizontally"));	 //$NON-NLS-1$
			submenu.add(getAction("frame.delete"));	 //$NON-NLS-1$
			submenu.add(getAction("frame.attributes"));	 //$NON-NLS-1$
			submenu.add(new Separator());
			submenu.add(getAction("frame.prev"));	 //$NON-NLS-1$
			submenu.add(getAction("frame.next"));	 //$NON-NLS-1$
			// The whole frame submenu counts as one item.
			menu.add(submenu);
			count++;
		}
		return count;
	}
	
	private int addEditMenuItems(IMenuManager menu)
	{
		int count = 0;
		// Edit actions are created first so the cut, copy, paste and delete ids can be looked up.
		getPageDesignerContributor().createEditActions();
		menu.add(getAction(ResourceHandler.UI_MENU_Cu_t_12, ActionConstants.CUT)); count++;
		menu.add(getAction(ResourceHandler.UI_MENU__Copy_13, ActionConstants.COPY)); count++;
		menu.add(getAction(ResourceHandler.UI_MENU__Paste_14, ActionConstants.PASTE)); count++;
		menu.add(getAction(ResourceHandler.UI_MENU__Delete_15, ActionConstants.DELETE)); count++;
		
		// The count is four regardless of what the lookups returned.
		return count;
	}
	
	//file menu
	private int addfileEditMenuItems(IMenuManager menu)
	{
		int count = 0;	
		
		// Add Undo action 
		IAction action = getAction(ITextEditorActionConstants.UNDO);
		if (null != action)
		{
			action.setText(ResourceHandler.DesignPageContextMenuProvider__UI_MENU_UNDO);
			action.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_TOOL_UNDO"));//$NON-NLS-1$
		}
		
		menu.add(action);
		
		// Add Revert to Saved action
		IEditorPart sourceEditor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		
		// A new revert action is built on every menu build, using the handler's resource bundle
		// with a null key prefix; its label is then overwritten below.
		RevertToSavedAction revertAction = new RevertToSavedAction(
				ResourceHandler.getResourceBundle(),
				null,
				((ITextEditor)sourceEditor.getAdapter(ITextEditor.class)));
		
		revertAction.setText(ResourceHandler.DesignPageContextMenuProvider__UI_MENU_REVERT);		
		menu.add(revertAction);
		
				
		// Add the Save action
		saveAction.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_ETOOL_SAVE_EDIT"));//$NON-NLS-1$
		menu.add(saveAction);
		// GEF's SaveAction.update refreshes the enabled state from the editor's dirty flag, so
		// Save shows as disabled for an unchanged page.
		saveAction.update();	
		
		// A single count covers the three items added above; any nonzero count is enough for
		// buildContextMenu to add the separator that follows.
		count++;
		
		return count;
	}
	

	private int addInsertMenuItems(IMenuManager menu)
	{
		int count = 0;
		// Insert actions must exist before the many ids below are fetched.
		getPageDesignerContributor().createInsertActions();
		// The submenu id "insert" and its "insert.ext" and "additions" markers give other
		// contributors named places to add items.
		MenuManager submenu = new MenuManager(ResourceHandler._Insert_UI_,"insert"); //$NON-NLS-1$
		MenuManager sub2menu = null;
		submenu.add(new GroupMarker("insert.ext")); //$NON-NLS-1$
		
		// Insert Link is offered only when the caret is not inside a link; getLink walks up from
		// the caret node and ignores anchors whose href is "#".
		if(getLink()==null){
			submenu.add(getAction("insert.link")); //$NON-NLS-1$
		}
		submenu.add(getAction("insert.link.anchor")); //$NON-NLS-1$
		submenu.add(getAction("insert.imagefile.fromurl")); //$NON-NLS-1$
		
		// sub2menu is reused for each nested submenu in turn (paragraph, list, others, SSI); each
		// is attached to submenu before the variable is reassigned.
		sub2menu = new MenuManager(ResourceHandler._Paragraph_UI_,"paragraph"); //$NON-NLS-1$
		sub2menu.add(new GroupMarker("paragraph.ext")); //$NON-NLS-1$
		sub2menu.add(getAction("insert.paragraph.p")); //$NON-NLS-1$
		
		sub2menu.add(new Separator("h")); //$NON-NLS-1$
		sub2menu.add(getAction("insert.paragraph.h1")); //$NON-NLS-1$
		sub2menu.add(getAction("insert.paragraph.h2")); //$NON-NLS-1$
		sub2menu.add(getAction("insert.paragraph.h3")); //$NON-NLS-1$
		sub2menu.add(getAction("insert.paragraph.h4")); //$NON-NLS-1$
		sub2menu.add(getAction("insert.paragraph.h5")); //$NON-NLS-1$
		sub2menu.add(getAction("insert.paragraph.h6")); //$NON-NLS-1$
		
		sub2menu.add(new Separator("address")); //$NON-NLS-1$
		sub2menu.add(getAction("insert.paragraph.address")); //$NON-NLS-1$
		
		sub2menu.add(getAction("insert.paragraph.blockquote")); //$NON-NLS-1$
		sub2menu.add(getAction("insert.paragraph.pre")); //$NON-NLS-1$
		sub2menu.add(new GroupMarker("additions")); //$NON-NLS-1$
		submenu.add(sub2menu);
		
		sub2menu = new MenuManager(ResourceHandler.Li_st_UI_,"list"); //$NON-NLS-1$
		sub2menu.add(new GroupMarker("list.ext")); //$NON-NLS-1$
		sub2menu.add(getAction("insert.list.ul")); //$NON-NLS-1$
		sub2menu.add(getAction("insert.list.ol")); //$NON-NLS-1$
		sub2menu.add(getAction("insert.list.dl")); //$NON-NLS-1$
		sub2menu.add(new GroupMarker("additions")); //$NON-NLS-1$
		submenu.add(sub2menu);
		submenu.add(getAction("insert.hr")); //$NON-NLS-1$
		submenu.add(getAction("insert.script")); //$NON-NLS-1$
		submenu.add(getAction("insert.br")); //$NON-NLS-1$
		submenu.add(getAction("insert.specialcharacter")); //$NON-NLS-1$
		submenu.add(getAction("insert.specialcharacter.nbsp")); //$NON-NLS-1$
		submenu.add(getAction("insert.file")); //$NON-NLS-1$
		
		sub2menu = new MenuManager(ResourceHandler.O_thers_UI_,"others"); //$NON-NLS-1$
		sub2menu.add(new GroupMarker("others.ext")); //$NON-NLS-1$
		
		// sub3menu likewise holds the background image submenu and then the background music
		// submenu, each attached to the "others" menu.
		MenuManager sub3menu = new MenuManager(ResourceHandler.Back_ground_Image_File_UI_,"backgroundimagefile"); //$NON-NLS-1$
		sub3menu.add(new GroupMarker("backgroundimagefile.ext")); //$NON-NLS-1$
		sub3menu.add(getAction("insert.backgroundimagefile.fromfile")); //$NON-NLS-1$
		sub2menu.add(sub3menu);
		
		sub3menu = new MenuManager(ResourceHandler.Background__Music_UI_,"backgroundmusic"); //$NON-NLS-1$
		sub3menu.add(new GroupMarker("backgroundmusic.ext"));	 //$NON-NLS-1$
		sub3menu.add(getAction("insert.backgroundmusic.fromfile")); //$NON-NLS-1$
		sub2menu.add(sub3menu);
		sub2menu.add(getAction("insert.keyword"));	 //$NON-NLS-1$
		sub2menu.add(getAction("insert.dateandtime"));	 //$NON-NLS-1$
		sub2menu.add(getAction("insert.others.applet"));	 //$NON-NLS-1$
		sub2menu.add(getAction("insert.others.embed"));	 //$NON-NLS-1$
		sub2menu.add(getAction("insert.others.object"));	 //$NON-NLS-1$
		sub2menu.add(getAction("insert.others.iframe"));	 //$NON-NLS-1$
		sub2menu.add(getAction("insert.others.marguee"));	 //$NON-NLS-1$
		// The bdo element is offered only when bidirectional text support is enabled.
		if(BidiTool.getInstance().isBidiEnabled()){
			sub2menu.add(getAction("insert.bdo"));                //$NON-NLS-1$
		}
		sub2menu.add(new Separator("comment"));	 //$NON-NLS-1$
		sub2menu.add(getAction("insert.others.comment")); //$NON-NLS-1$
		sub2menu.add(getAction("insert.htmltag")); //$NON-NLS-1$
		sub2menu.add(new GroupMarker("additions")); //$NON-NLS-1$
		submenu.add(sub2menu);
		
		submenu.add(new Separator("table")); //$NON-NLS-1$
		submenu.add(getAction("insert.table")); //$NON-NLS-1$
		submenu.add(new Separator("freelayout.table.cell")); //$NON-NLS-1$
		submenu.add(getAction("insert.freelayout.table")); //$NON-NLS-1$
		submenu.add(getAction("insert.freelayout.cell")); //$NON-NLS-1$ 
		submenu.add(new Separator("layoutframe")); //$NON-NLS-1$
		submenu.add(getAction("insert.layoutframe")); //$NON-NLS-1$
		submenu.add(getAction("insert.others.div")); //$NON-NLS-1$
		submenu.add(getAction("insert.span.style")); //$NON-NLS-1$
		submenu.add(getAction("insert.span")); //$NON-NLS-1$
		
		submenu.add(new Separator("ssi")); //$NON-NLS-1$
		sub2menu = new MenuManager(ResourceHandler._SSI_UI_,"ssi"); //$NON-NLS-1$
		sub2menu.add(new GroupMarker("ssi.ext")); //$NON-NLS-1$
		sub2menu.add(getAction("insert.ssi.include")); //$NON-NLS-1$
		sub2menu.add(getAction("insert.ssi.exec")); //$NON-NLS-1$
		sub2menu.add(getAction("insert.ssi.flastmod")); //$NON-NLS-1$
		sub2menu.add(getAction("insert.ssi.fsize")); //$NON-NLS-1$
		sub2menu.add(getAction("insert.ssi.echo")); //$NON-NLS-1$
		sub2menu.add(getAction("insert.ssi.config")); //$NON-NLS-1$
		sub2menu.add(new GroupMarker("additions")); //$NON-NLS-1$
		submenu.add(sub2menu);
		
		submenu.add(new GroupMarker("additions")); //$NON-NLS-1$
		menu.add(submenu);
		// All of Insert, however many nested entries it holds, counts as one item.
		count++;
		
		return count;
	}
	
	
	
	private boolean isJSPEnabled()
	{
		// Only a JSPEditDomain can report JSP support; any other domain, or null, answers false.
		if (actionTarget!= null && actionTarget instanceof JSPEditDomain) {
			return ((JSPEditDomain)actionTarget).isJSPEnabled();
		}
		return false;
	}
	
	private int addJSPMenuItems(IMenuManager menu)
	{
		// Returning early keeps the JSP actions from being created for pages without JSP support.
		if (!isJSPEnabled()) {
			return 0;
		}
		// Creates the JSP insert actions before they are looked up by id.
		getPageDesignerContributor().createJSPInsertActions();
		int count = 0;
		MenuManager submenu = new MenuManager(ResourceHandler._JSP_UI_,"jsp"); //$NON-NLS-1$
		submenu.add(new GroupMarker("jsp.ext")); //$NON-NLS-1$
	
		// Visibility is set from the same check that passed above.
		submenu.setVisible(isJSPEnabled());
		submenu.add(getAction("jsp.insert.bean")); //$NON-NLS-1$

		submenu.add(new Separator("jsp.expression")); //$NON-NLS-1$
		submenu.add(getAction("jsp.insert.expression")); //$NON-NLS-1$
		submenu.add(getAction("jsp.insert.scriptlet")); //$NON-NLS-1$
		submenu.add(getAction("jsp.insert.declaration")); //$NON-NLS-1$
		
		submenu.add(new Separator("jsp.include.directive")); //$NON-NLS-1$
		submenu.add(getAction("jsp.insert.include.directive")); //$NON-NLS-1$
		submenu.add(getAction("jsp.insert.include")); //$NON-NLS-1$
		
		submenu.add(getAction("jsp.insert.getproperty")); //$NON-NLS-1$
		submenu.add(getAction("jsp.insert.setproperty")); //$NON-NLS-1$
		submenu.add(getAction("jsp.insert.forward")); //$NON-NLS-1$
		submenu.add(getAction("jsp.insert.plugin")); //$NON-NLS-1$

		submenu.add(new Separator("jsp.comment")); //$NON-NLS-1$
		submenu.add(getAction("jsp.insert.comment")); //$NON-NLS-1$
		
		submenu.add(new Separator("jsp.custom")); //$NON-NLS-1$
		submenu.add(getAction("jsp.insert.custom")); //$NON-NLS-1$
		submenu.add(getAction("jsp.visualize.vct")); //$NON-NLS-1$
		submenu.add(getAction("jsp.show.embedded.fragment")); //$NON-NLS-1$

		submenu.add(new GroupMarker("additions")); //$NON-NLS-1$
		menu.add(submenu);
		// The JSP submenu counts as one item.
		count++;
		
		return count;
	}
	

	private int addElementMenuItems(IMenuManager menu)
	{
		int count = 0;
		// Three selection shapes are told apart: several selected nodes, exactly one selected
		// node, or a caret range with no node list.
		if(mediator!=null){
			NodeList	nodeList = mediator.getNodeList();
			Range		range = mediator.getRange();
			// With several nodes only the first is checked; for example two selected TD cells give
			// the short multi-cell table menu (join, delete row, delete column). Several nodes
			// starting with any other tag add nothing.
			if(nodeList!=null && nodeList.getLength()>1){
				Node node = nodeList.item(0);
				String tagName = node.getNodeName();
				if(tagName.equalsIgnoreCase("TR") ||	 //$NON-NLS-1$
				   tagName.equalsIgnoreCase("TD") ||	 //$NON-NLS-1$
				   tagName.equalsIgnoreCase("TH")){	 //$NON-NLS-1$
					count += addTableMenuItems(menu,node,true);
				}
			}else if(nodeList!=null && nodeList.getLength()==1){
				Node node = nodeList.item(0);
				String tagName = node.getNodeName();
				if(tagName.equalsIgnoreCase("TABLE") ||	 //$NON-NLS-1$
					tagName.equalsIgnoreCase("TD")){	 //$NON-NLS-1$
					count += addTableMenuItems(menu,node,false);
				}
			}else if(range!=null){
				// getTable returns the nearest table-related ancestor, which may be a cell or row
				// rather than the table element.
				Node node = getTable();
				if(node!=null){
					count += addTableMenuItems(menu,node,false);
				}
				count += addFormMenuItems(menu);
				count += addFrameMenuItems(menu);
				count += addEditorMenuItems(menu);
				count += addImageMenuItems(menu);
				count += addLinkMenuItems(menu);
				count += addConvertWidgetMenuItems(menu);
			}
			
		}
		// Page actions are created even when no mediator is set and nothing was added.
		getPageDesignerContributor().createPageActions();
		return count;
	}

	private int groupAndStyleMenuItems(IMenuManager menu)
	{
		int count = 0;
		// Both helpers always add one submenu each, so this returns 2.
		count += addStyleMenuItems(menu);
		count += addGroupAlignMenuItems(menu);
		
		return count;		
	}
	
	private int addConvertWidgetMenuItems(IMenuManager menu)
	{
		
		int converWidgetMenuItems = 0;
		
		// The first conversion build loads the contributors for the page's project; later builds
		// reuse them.
		if(!isLoadConvertWidgetContributorsListComplete)
			loadConvertWidgetContributorsList();
		getPageDesignerContributor().createConvertWidgetActions();
		
		
		// A new outer submenu is built each time; the technology submenus it will hold are the
		// long-lived ones kept in technologyWidgetsMenuManagersMap.
		MenuManager submenu = new MenuManager(ResourceHandler.DesignPageContextMenuProvider_2);
		
		MenuManager htmlWidgetsSubMenu = new MenuManager(ResourceHandler.DesignPageContextMenuProvider_UI_MENU_CONVERT_HTML_FORM_WIDGETS); 
		
		
		 // Empties every technology submenu so that actions left from the previous selection do
		 // not reappear.
		 Iterator <MenuManager> iterator = technologyWidgetsMenuManagersMap.values().iterator();
		 IMenuManager specificSubMenu;
		 
		 while(iterator.hasNext()){
			   specificSubMenu = iterator.next();
			   specificSubMenu.removeAll();
		 }
		 
		
		ConvertWidgetAction convertWidgetAction = null;
		Element widgetElement = null;
		WidgetDetailsContainer sourceWidgetDetails = null; 
		Node currentNode = null;
		
		// getCurrentNode returns null for a non-empty range, and the caret is often in a text
		// node; either case leaves without adding anything.
		currentNode = getCurrentNode();
		if(currentNode instanceof Element){
			// Calls getCurrentNode a second time to get the element; the range has not changed in
			// between.
			widgetElement = (Element)getCurrentNode();
		}else{
			return converWidgetMenuItems;
		}
		
	    
	    String tagname = widgetElement.getTagName();
	    
	    // For example a caret directly inside a P or TD element stops here, while a caret inside
	    // an INPUT inside that cell continues.
	    if(isTagNotAWidget(tagname)){
	       	return converWidgetMenuItems;
	    }
	    
	    // The container classifies the element against the loaded contributors; its technology
	    // class name picks which branch builds the source widget.
	    sourceWidgetDetails = new WidgetDetailsContainer(widgetElement, convertWidgetContributorsList);	
		
	    AbstractWidget sourceWidget =  null ;
	    String technologyClassName = sourceWidgetDetails.getTechnologyClassName();
	    
	    // HTML form elements are wrapped directly in an HTMLFormWidget, which reads its current
	    // format from the element itself.
	    if(technologyClassName.equalsIgnoreCase("TECHNOLOGY_CLASS_HTML_FORM")){ //$NON-NLS-1$
	    	
			HTMLFormWidget htmlWidget = new HTMLFormWidget(sourceWidgetDetails.getTypeID(),
					sourceWidgetDetails.getSubClass(), sourceWidgetDetails.getTechnologyType(), "LABEL", //$NON-NLS-1$
					false, false);
			
			htmlWidget.setWidgetElement(widgetElement);
			htmlWidget.extractWidgetFormatFromElement();
			
			sourceWidget = htmlWidget;
	    }else{
	    	
	    	//need to 'select' contributor for selected widget's technology class , not the  contributor at index '0' in the list
	    	PDConvertWidgetCommandActionContributor insertTechnologyWidgetCommandActionInstance = contributorTechnologyTypeMapper.get(technologyClassName);
			 
			// Any other technology converts the common details into its own widget through the
			// contributor registered for that class name.
			AbstractWidget technologyWidget = insertTechnologyWidgetCommandActionInstance.convertCommonWidgetFormat(sourceWidgetDetails);
			
			sourceWidget = technologyWidget;
	    
	    }
	    
		//get the target widgets for the choosen source widget. The get the submenu manager for the technology and add target widget menu in the respective technology submenu
		List<String> targetWidgetsList = WidgetSubClassUtil.getTargetWidgetsForSourceWidget(sourceWidgetDetails);
				
		Iterator<String> widgetIterator = targetWidgetsList.iterator();
	    while(widgetIterator.hasNext()){
	    	    	
		    String targetWidgetId  = (String) widgetIterator.next();
		    
		    
		    // The target's details supply its dialog type, label, subclass and technology class
		    // name.
		    TargetWidget  targetWidgetObj = WidgetSubClassUtil.getWidgetDetails(targetWidgetId);
		    
		    int targetWidgetDialogType = targetWidgetObj.dialogType;
	     
		    String targetWidgetLabel = targetWidgetObj.getLabel();
		    
		    int targetWidgetSubClass = targetWidgetObj.widgetSubClass;
		    
		    // Every action gets the full contributor map so it can reach the contributor of the
		    // target's technology when it runs.
		    convertWidgetAction = new ConvertWidgetAction(targetWidgetId, targetWidgetLabel, contributorTechnologyTypeMapper); 
		    
		    convertWidgetAction.setWidgetElement(widgetElement);
		    
		    convertWidgetAction.setDialogType((short)targetWidgetDialogType);
		    
		    //extract technologyClassName from the targetWidgetObj			 
		    String targetWidgetTechnologyClassName = targetWidgetObj.getTechnologyClassName();
		    
		    convertWidgetAction.setTechnologyClassName(targetWidgetTechnologyClassName);
		    
			 // HTML form targets get an explicit target widget built from the target details;
			 // actions for other technologies get only the source widget here.
			 if(targetWidgetTechnologyClassName.equalsIgnoreCase("TECHNOLOGY_CLASS_HTML_FORM")){ //$NON-NLS-1$
				
			     HTMLFormWidget targetHTMLFormWidget = new HTMLFormWidget(targetWidgetId,
							targetWidgetSubClass, targetWidgetDialogType, targetWidgetLabel,
							false, false);
				 convertWidgetAction.setSourceWidget(sourceWidget);
				 convertWidgetAction.setTargetWidget(targetHTMLFormWidget);
				 htmlWidgetsSubMenu.add(convertWidgetAction);
				
			 }else{
				 
				 convertWidgetAction.setSourceWidget(sourceWidget);
				 
				
				 MenuManager specificSubmenu = technologyWidgetsMenuManagersMap.get(targetWidgetTechnologyClassName);
				 
				
                 //check if this technology submenu is available for the current document or not. if not available then do not add the widget in the submenu
                 
                 PDConvertWidgetCommandActionContributor insertTechnologyWidgetCommandActionInstance = contributorTechnologyTypeMapper.get(targetWidgetTechnologyClassName);
    			 boolean loadMenuForThisPage = false;
    			 if(null != insertTechnologyWidgetCommandActionInstance){
    			   
    				 // A technology target is listed only when its contributor is loaded and
    				 // reports that the selected element's page is of its technology.
    				 loadMenuForThisPage = insertTechnologyWidgetCommandActionInstance.isWidgetPageMyTechnologyType(widgetElement);
    			 }
                 
    				
				 // Both conditions are needed: the submenu must exist in the map and the page must
				 // match; for example a loaded contributor whose check answers false drops all its
				 // targets.
				 if(null != specificSubmenu && loadMenuForThisPage){
					 
				   specificSubmenu.add(convertWidgetAction);				   
				 }
				 
			 }

	    }
		
		boolean htmlWidgetsSubMenuAvailable = false;
		boolean otherTechnologyWidgetsSubMenusAvailable = false;
	    // The HTML form submenu, when it has entries, is placed first inside the outer submenu.
	    if(!htmlWidgetsSubMenu.isEmpty()){
			 submenu.add(htmlWidgetsSubMenu);
			 htmlWidgetsSubMenuAvailable = true;
			 converWidgetMenuItems++;
	    }
	    
	    // Technology submenus follow in HashMap iteration order, which does not follow the
	    // contributor list's order.
	    iterator = technologyWidgetsMenuManagersMap.values().iterator();
    
	    while(iterator.hasNext()){
	    	specificSubMenu = iterator.next();
	    	if(!specificSubMenu.isEmpty()){
	    		submenu.add(specificSubMenu);
				converWidgetMenuItems++;
				if(!otherTechnologyWidgetsSubMenusAvailable)
					otherTechnologyWidgetsSubMenusAvailable = true;
			}
	    }
	    
        // With no matches at all, a single disabled placeholder stands in, and the method returns
        // 1.
        if(!htmlWidgetsSubMenuAvailable && !otherTechnologyWidgetsSubMenusAvailable){
	    	//add a disabled Convert Widget menu item if no matching widgets found for the selected source widget
	    	createDisabledConvertWidgetsMenu(menu, submenu, NO_MATCHING_ITEMS_FOUND, LABEL_NO_MATCHING_ITEMS_FOUND);
	    	converWidgetMenuItems++;
	    	return converWidgetMenuItems;
	    }
		    
		// The outer submenu counts too, so an HTML form submenu plus one technology submenu gives
		// 3.
		menu.add(submenu);
		converWidgetMenuItems++;
		
		return converWidgetMenuItems;
	}

	/**
	 * Returns whether the given tag is one that is never treated as a widget
	 * for conversion.
	 * @param tagname the tag name of the element
	 * @return true if the tag is not a widget
	 */
	private boolean isTagNotAWidget(String tagname) {
	    
	    // Upper-casing lets "td" and "TD" both match the stored names.
	    if(nonWidgetTagsSet.contains(tagname.toUpperCase())){
	    	return true;
	    }
	    return false;
    }
	private void createDisabledConvertWidgetsMenu(IMenuManager menu,
			MenuManager submenu, String id, String Text) {
		//add a disabled convert widgets menu 
		ConvertWidgetAction convertWidgetAction = new ConvertWidgetAction(id, Text); 
		// The placeholder is added disabled so it shows but cannot be chosen; the submenu holding
		// it goes straight into the top-level menu.
		convertWidgetAction.setEnabled(false);
		submenu.add(convertWidgetAction);			    
		menu.add(submenu);
		
	}
	
	
	private int addEditorMenuItems(IMenuManager menu)
	{
		// Two independent checks, each adding at most one item: Open With for an image under the
		// caret, then an edit item for an applet when the matching editor is registered.
		int count = 0;
		Node node = getImage();
		if(node!=null){
			// A missing src gives a null name, which findIFileInProject turns into a null file.
			IFile file = findIFileInProject(getImageSrc(node));
			// The resolved file must exist in the project; a src pointing outside the project or
			// at a missing file adds nothing.
			if(file!=null && file.exists()){
				MenuManager submenu = new MenuManager(ResourceHandler.UI_MENU__Open_With_UI_);
				submenu.add(new OpenWithMenu(editorPart.getSite().getPage(),file));
				menu.add(submenu);
				count++;
			}
		}
		// The registry check runs first, so the applet walk is skipped when no matching editor is
		// installed.
		if(isEditorForHotMediaAvailable()){
			node = getApplet();
			if(node!=null){
				// The applet's file path is built from its mvrfile parameter and codebase by
				// getHotMediaFile.
				IFile file = findIFileInProject(getHotMediaFile(node));
				if(file!=null && file.exists()){
				 	getPageDesignerContributor().createToolsActions();
				 	menu.add(getAction("edit.hotmedia")); //$NON-NLS-1$
					count++;
				}			
			}
		}
		return count;
	}
	
	private int addImageMenuItems(IMenuManager menu)
	{
		int count = 0;
		// Without an image under the caret the method returns 0 at once.
		Node node = getImage();
		if(node!=null){
		 	getPageDesignerContributor().createEditActions();
			menu.add(getAction(ResourceHandler.UI_MENU_Edit_Image__Map_16,"edit.image.editimagemap")); count++; //$NON-NLS-1$
			// Deleting a map is offered only when the image has a usemap or mapfile attribute;
			// editing one is always offered.
			if(isImageMap(node)){
			 	menu.add(getAction(ResourceHandler.UI_MENU_Delete_Ima_ge_Map_17,"edit.image.deleteimagemap")); count++; //$NON-NLS-1$
			}
		}else{
			return 0;
		}
		return count;
	}
	
	private int addLinkMenuItems(IMenuManager menu)
	{
		int count = 0;
		// Remove Link is offered only inside an anchor whose href is present and is not "#".
		if(getLink()!=null){
		 	getPageDesignerContributor().createEditActions();
			menu.add(getAction(ResourceHandler.UI_MENU__Remove_Link_19,"edit.link.removelink")); count++; //$NON-NLS-1$
		}
		return count;
	}
	
	private int addTableMenuItems(IMenuManager menu,Node node, boolean selected)
	{
		MenuManager submenu = new MenuManager(ResourceHandler.UI_MENU_Ta_ble);
		MenuManager subsubMenu = null;
		int count = 0;
		// Table actions are created before their ids are looked up.
		getPageDesignerContributor().createTableActions();
		// selected is true only for a multi-node cell selection, which gets the three multi-cell
		// actions; the caret or single-node case gets the full menu.
		if(selected){
			submenu.add(getAction(ResourceHandler.UI_MENU_Joi_n_Selected_Cells_23,"table.joinselectedcells")); //$NON-NLS-1$
			submenu.add(getAction("table.deleterow")); //$NON-NLS-1$
			submenu.add(getAction("table.deletecolumn")); //$NON-NLS-1$
		}else{
			submenu.add(getAction(ResourceHandler.Add__Row_Below_UI_,"table.addrow.below")); //$NON-NLS-1$
			submenu.add(getAction(ResourceHandler.Add__Column_to_Right_UI_,"table.addcolumn.right")); //$NON-NLS-1$
			submenu.add(getAction(ResourceHandler.Specify_and__Add____UI_,"table.add.specify")); //$NON-NLS-1$
			submenu.add(new Separator());
			submenu.add(getAction(ResourceHandler.Delete_Ro_w_UI_,"table.deleterow"));	 //$NON-NLS-1$
			submenu.add(getAction(ResourceHandler.Delete_Colu_mn_UI_,"table.deletecolumn")); //$NON-NLS-1$
			submenu.add(new Separator());
			submenu.add(getAction(ResourceHandler.Split_Cell_into__Rows_tCtr_UI_,"table.splitcellintorows"));	 //$NON-NLS-1$
			submenu.add(getAction(ResourceHandler.Split_Cell_into__Columns_t_UI_,"table.splitcellintocolumns")); //$NON-NLS-1$
			submenu.add(new Separator());
			submenu.add(getAction(ResourceHandler.Select__Row_tCtrl_Shift_R_UI_,"table.selectrow"));	 //$NON-NLS-1$
			submenu.add(getAction(ResourceHandler.Select__Column_tCtrl_Shift_C_UI_,"table.selectcolumn")); //$NON-NLS-1$
			submenu.add(getAction(ResourceHandler.S_elect_Table_UI_,"table.select")); //$NON-NLS-1$
			submenu.add(new Separator());
			subsubMenu =  new MenuManager(ResourceHandler._C_hange_Table_Type_UI_);
			subsubMenu.add(getAction("table.change.view.standard")); //$NON-NLS-1$
			subsubMenu.add(getAction("table.change.view.free.layout")); //$NON-NLS-1$
			submenu.add(subsubMenu);
		}
		menu.add(submenu);
		count++;
		// The table submenu always counts as one item.
		return count;
	}
	
	private int addWMLMenuItems(IMenuManager menu )
	{
		// Only an HTMLEditor domain that reports isWML gets the WML submenu.
		if (!isWMLDocument()) {
			return 0;
		}		
		getPageDesignerContributor().createWMLInsertActions();		
		
		MenuManager submenu = new MenuManager(ResourceHandler._UI_WML_3);	
		// Starts at 1 because the WML submenu is the one item this method adds once the check
		// above has passed.
		int count = 1;
		
		submenu.add(new GroupMarker("wml.tags.ext")); //$NON-NLS-1$
		submenu.add(getAction("insert.wml.card")); //$NON-NLS-1$
		submenu.add(getAction("insert.wml.do")); //$NON-NLS-1$
		submenu.add(getAction("insert.wml.anchor")); //$NON-NLS-1$
		submenu.add(getAction("insert.wml.onevent")); //$NON-NLS-1$
		
		submenu.add(new Separator("wml.card")); //$NON-NLS-1$
		submenu.add(getAction("remove.wml.card")); //$NON-NLS-1$		
		
		submenu.add(new Separator("move.wml.card")); //$NON-NLS-1$
		submenu.add(getAction("move.wml.card.forward")); //$NON-NLS-1$
		submenu.add(getAction("move.wml.card.backward")); //$NON-NLS-1$
		
		submenu.add(new GroupMarker("additions"));		 //$NON-NLS-1$
		menu.add(submenu);
		
		return count;	
	}
	
	
	private int addFormMenuItems(IMenuManager menu)
	{
		// The input field submenu is offered only when the caret lies inside a FORM element.
		Node node = getForm();
		if(node==null){
			return 0;
		}
		getPageDesignerContributor().createInsertActions();
		MenuManager submenu = new MenuManager(ResourceHandler.Insert_Input__Fields_UI_);
		int count = 0;
		submenu.add(getAction("insert.formandinputfields.submitbutton")); //$NON-NLS-1$
		submenu.add(getAction("insert.formandinputfields.resetbutton")); //$NON-NLS-1$
		submenu.add(getAction("insert.formandinputfields.imagebutton")); //$NON-NLS-1$
		submenu.add(getAction("insert.formandinputfields.generalbutton")); //$NON-NLS-1$
		submenu.add(getAction("insert.formandinputfields.extendedbutton")); //$NON-NLS-1$
		submenu.add(new Separator("radiobutton")); //$NON-NLS-1$
		submenu.add(getAction("insert.formandinputfields.radiobutton")); //$NON-NLS-1$
		submenu.add(getAction("insert.formandinputfields.checkbox")); //$NON-NLS-1$
		submenu.add(new Separator("textarea")); //$NON-NLS-1$
		submenu.add(getAction("insert.formandinputfields.textarea")); //$NON-NLS-1$
		submenu.add(getAction("insert.formandinputfields.textfield")); //$NON-NLS-1$
		submenu.add(getAction("insert.formandinputfields.fileselectionfield")); //$NON-NLS-1$
		submenu.add(new Separator("listbox")); //$NON-NLS-1$
		submenu.add(getAction("insert.formandinputfields.listbox")); //$NON-NLS-1$
		submenu.add(getAction("insert.formandinputfields.optionmenu")); //$NON-NLS-1$
		submenu.add(getAction("insert.formandinputfields.fieldset")); //$NON-NLS-1$
		submenu.add(new GroupMarker("additions")); //$NON-NLS-1$
		menu.add(submenu);
		count++;
		// The form submenu counts as one item.
		return count;
	}
	

	private int addStyleMenuItems(IMenuManager menu)
	{
		int count = 0;
		getPageDesignerContributor().createFormatActions();
		
		IMenuManager submenu = new MenuManager(ResourceHandler._UI__Style_2,"format.style"); //$NON-NLS-1$
		submenu.add(new GroupMarker("format.style.ext")); //$NON-NLS-1$
		
		MenuManager sub2menu = new MenuManager(ResourceHandler._UI_Apply__Class_3,"format.applyclass"); //$NON-NLS-1$
		sub2menu.add(new GroupMarker("format.applyclass.ext")); //$NON-NLS-1$
		ApplyClassAction action;
		// isValid controls whether the class actions are enabled, and the current class is read
		// only when it is true.
		boolean isValid = StyleClassUtil.isValid();
		String classValue = null;
		if(isValid){
			classValue = StyleClassUtil.getSelectedClass();
		}
		action = new ApplyClassActionEx("format.classnotspecified", ApplyClassAction.CLASS_NOT_SPECIFIED); //$NON-NLS-1$
		action.setEnabled(isValid);
		// The no-class entry is checked when the selection is valid and has no class or an empty
		// class value.
		action.setChecked(isValid && (classValue==null || classValue.equals("")));		 //$NON-NLS-1$
		sub2menu.add(action);
		ApplyClassAction browseAction = new ApplyClassActionEx("format.newandapplyclass", ApplyClassAction.CLASS_BROWSE, true, false); //$NON-NLS-1$
		browseAction.setEnabled(isValid);
		browseAction.setChecked(false);
		sub2menu.add(browseAction);
		action = new ApplyClassActionEx("format", ApplyClassAction.ADD_AND_APPLY_CLASS, false, true); //$NON-NLS-1$
		action.setEnabled(isValid);
		action.setChecked(false);
		sub2menu.add(action);
		
		String[] classes = StyleClassUtil.getApplicableClasses();
		// With no applicable classes, the browse action is disabled below.
		if(classes!=null && classes.length!=0){
			sub2menu.add(new Separator("format.applicableclasses")); //$NON-NLS-1$
			for(int i=0;i<classes.length;i++){
				// For each applicable class an action is built but added only when its text equals
				// the current class; for classes {"a","b"} with current class "b", only the "b"
				// entry appears, checked.
				action = new ApplyClassActionEx("format.class."+classes[i], classes[i]); //$NON-NLS-1$
				action.setEnabled(isValid);
				boolean styleApplied =  (classValue!=null && action.getText().equals(classValue));
				action.setChecked( styleApplied );
//					This code is to not show apply the class styles twice if there is explicit style applied.
				if(styleApplied)
					sub2menu.add(action);
			}
		}else{
			browseAction.setEnabled(false);
		}
			
		sub2menu.add(new GroupMarker("additions")); //$NON-NLS-1$
		submenu.add(sub2menu);
		
		
		submenu.add(new Separator("format.stylerule")); //$NON-NLS-1$
		submenu.add(getAction("format.addstylerule")); //$NON-NLS-1$
		submenu.add(getAction("format.editstylerule")); //$NON-NLS-1$
		
		submenu.add(new Separator("format.linkto")); //$NON-NLS-1$
		submenu.add(getAction("format.linktoss")); //$NON-NLS-1$
		submenu.add(getAction("format.linktonewss")); //$NON-NLS-1$
		
		submenu.add(new Separator("format.showappliedclass")); //$NON-NLS-1$
		// 391: SHOW_APPLIED_STYLES 390: SHOW_ALL_STYLES
		IAction sa = new ShowStylesViewAction("format.showappliedclassview", ResourceHandler._UI_SHOW_APPLIED_STYLES, null, 0x187);
		submenu.add(sa);
		sa = new ShowStylesViewAction("format.showrulelistclassview", ResourceHandler._UI_SHOW_ALL_STYLES, null, 0x186);
		submenu.add(sa);

		submenu.add(new GroupMarker("additions")); //$NON-NLS-1$
		menu.add(submenu);
		// The style submenu counts as one item.
		count++;
		return count;
	}
	
	private int addGroupAlignMenuItems(IMenuManager menu)
	{
		int count = 0;
		// Format actions are created again here, since this helper can be called on its own.
		getPageDesignerContributor().createFormatActions();
		MenuManager submenu = new MenuManager(ResourceHandler._UI_Group_Align_Menu);
		submenu.add(getAction("group.align.left")); 	//$NON-NLS-1$
		submenu.add(getAction("group.align.horizontal.center")); 	//$NON-NLS-1$
		submenu.add(getAction("group.align.right")); 	//$NON-NLS-1$
		submenu.add(new Separator("group.align.separator1")); 	 //$NON-NLS-1$
		submenu.add(getAction("group.align.top")); 	//$NON-NLS-1$
		submenu.add(getAction("group.align.vertical.center")); 	//$NON-NLS-1$
		submenu.add(getAction("group.align.bottom")); 	//$NON-NLS-1$
		submenu.add(new Separator("group.align.separator2")); 	 //$NON-NLS-1$
		submenu.add(getAction("group.align.width")); 	//$NON-NLS-1$
		submenu.add(getAction("group.align.height")); 	//$NON-NLS-1$

		menu.add(submenu);
		count++;
		// The alignment submenu always counts as one item.
		return count;
		
	}
	
	
	private int addPageTemplateMenuItems(IMenuManager menu)
	{
		int count = 0;
		// The provider adapts to an IResource only when the page's domain has a template resource;
		// without one the Open Template entry is left out.
		TplTemplateResourceProvider tplProvider = new TplTemplateResourceProvider(actionTarget);
		Object file = tplProvider.getAdapter(IResource.class);
		if(file!=null){
			IMenuManager tplOpenTplMenu = new MenuManager(ResourceHandler._UI_Open_Page__Template_with_4,"pagetemplate.opentemplatewith"); //$NON-NLS-1$
			tplOpenTplMenu.add(new GrayedOpenWithMenu(editorPart.getSite().getPage(),tplProvider));
			menu.add(tplOpenTplMenu);
			count++;
		}
		
		// The same check is made for the fragment resource, so the method returns 0, 1 or 2.
		TplFragmentResourceProvider frgProvider = new TplFragmentResourceProvider(actionTarget);
		file = frgProvider.getAdapter(IResource.class);
		if(file!=null){
			IMenuManager tplOpenTplMenu = new MenuManager(ResourceHandler._UI_Open_Page__Fragment_with_5,"pagetemplate.openfragmentwith"); //$NON-NLS-1$
			tplOpenTplMenu.add(new GrayedOpenWithMenu(editorPart.getSite().getPage(),frgProvider));				
			menu.add(tplOpenTplMenu);
			count++;
		}
		return count;
	}
	
	private int addEmbeddedDocumentMenuItems(IMenuManager menu)
	{
		int count = 0;
		// Embedded document editing is offered only for JSP-enabled domains.
		if(isJSPEnabled()){
		 	getPageDesignerContributor().createEditActions();
		 	IMenuManager submenu = new MenuManager(ResourceHandler._UI_EMBED_DOC_CTX_0,"edit.embeddeddocument");  //$NON-NLS-1$
		 	submenu.add(new Separator("edit.embeddeddocument.ext")); //$NON-NLS-1$
		 	submenu.add(getAction("edit.embeddeddocument.startediting")); //$NON-NLS-1$
		 	submenu.add(getAction("edit.embeddeddocument.endediting")); //$NON-NLS-1$
		 	submenu.add(new GroupMarker("additions"));	 //$NON-NLS-1$
			menu.add(submenu);
			// Two items are added here, the submenu and the switch action, but the count is 1.
			menu.add(getAction("edit.embeddeddocument.switchactivedoc"));  //$NON-NLS-1$
			count++;
		}
		
		return count;
	}
	

	public void buildContextMenu(IMenuManager menu) {
	
		// Reassigned on every build so each helper sees the domain of the current editor state.
		actionTarget = (HTMLEditDomain) editorPart.getAdapter(HTMLEditDomain.class);
		
	    // ADD in file edit menu items	
		if(addfileEditMenuItems (menu)>0){
			menu.add(new Separator());
		}
			
		if(addShowInmenuItem(menu) > 0){
			menu.add(new Separator());
		}
		
		if(addEditMenuItems(menu)>0){
			menu.add(new Separator("edit.end")); //$NON-NLS-1$
		}
		if(addElementMenuItems(menu)>0){
			menu.add(new Separator("edit.end")); //$NON-NLS-1$
		}
		
		// Using + rather than || makes all four helpers run and add their items; the separator
		// follows only when their sum is nonzero.
		if(addInsertMenuItems(menu) + addWMLMenuItems(menu) + addJSPMenuItems(menu) + groupAndStyleMenuItems(menu) > 0){
			menu.add(new Separator("element.end")); //$NON-NLS-1$
		}
		
		if(addPageTemplateMenuItems(menu)>0){
			menu.add(new Separator("edit.end")); //$NON-NLS-1$
		}
		if(addEmbeddedDocumentMenuItems(menu)>0){
			menu.add(new Separator("edit.embeddeddocument.end")); //$NON-NLS-1$
		}
		// The snippet count is ignored, so no separator follows it.
		addSnippetMenu(menu);
		
		if(addAttributeMenuItems(menu)>0){
			menu.add(new GroupMarker("group.add")); //$NON-NLS-1$
		}
		// The project section always opens with this separator, even when nothing follows it.
		menu.add(new Separator("projStart"));  //$NON-NLS-1$
		// Again + makes all three helpers run; addRunDebugProfileMenuItems always returns 3, so
		// the closing separator is always added.
		if(addRunDebugProfileMenuItems(menu) + addValidateCompileMenuItems(menu)+ addTeamMenuItems(menu) > 0) {
			menu.add(new Separator("projEnd"));//$NON-NLS-1$
		}
		
		// Contributor-defined popup menus are appended after the built-in sections.
		getPageDesignerContributor().createContrinutedPopupMenus(menu);	
		
		// Without an edit domain there is no editor site to ask for a popup contributor.
		if(actionTarget == null)
			return;
		
	     IEditorActionBarContributor c = actionTarget.getEditorSite().getActionBarContributor();
	     // When the site's action bar contributor also implements IPopupMenuContributor, it adds
	     // its own items last.
	     if (c != null && c instanceof IPopupMenuContributor) {
	         (( IPopupMenuContributor )c).contributeToPopupMenu(menu);
	         return;
	     }
	      
	}
	
	/**
	 * Add "Validate" option to the context menu
	 * 
	 * @param menu
	 * @return the number of items added
	 */
	private int addValidateCompileMenuItems(IMenuManager menu)
	{
		int count = 0;
		IAction newAction = null;
		// A new validate action is built on each menu build; the method always returns 1.
		ValidateAction validateAction = new ValidateAction("validate", ResourceHandler.DesignPageContextMenuProvider__UI_MENU_VALIDATE); //$NON-NLS-1$
		newAction = validateAction;
		menu.add(newAction);
		count++;
		return count;
	}
	
	/**
	 * Adds the team related items to the context menu
	 * @param menu
	 * @return the number of items added
	 */
	private int addTeamMenuItems(IMenuManager menu) {
		int count = 0;
		// The team menu is filtered once and reused on later builds.
		if(teamContextMenu == null) {
			setTeamContextMenu();	
		}
		// Each kept item is added to the menu in turn, so the count equals the number of team
		// items.
		IContributionItem[] items = teamContextMenu.getItems();
		for (int i=0; i<items.length; i++) {
			menu.add(items[i]);
			count++;
		}
		return count;
	}

	private void setTeamContextMenu() {
		
		MenuManager temp = new MenuManager();
	    // The listener only acts when the temporary menu is shown.
	    temp.addMenuListener(
		  new IMenuListener() {
			/* (non javadoc)
			 * Makes the shown menu the viewer's context menu.
			 */
			public void menuAboutToShow(IMenuManager m) {
				getViewer().setContextMenu((MenuManager)m);
			}
		});
		
		// Items are taken from the temporary menu at the moment this runs.
		IContributionItem[] items = temp.getItems();
		
		teamContextMenu = new MenuManager();
		for (int i=0; i<items.length; i++) {
			// Items without an id are skipped, and the rest are kept only when their id equals
			// TEAM, COMPARE_WITH or REPLACE_WITH.
			if (items[i].getId() != null) {
				if (items[i].getId().equals(TEAM) || 
				    items[i].getId().equals(COMPARE_WITH) || 
				    items[i].getId().equals(REPLACE_WITH)) {
					teamContextMenu.add(items[i]);
				}
			}		
		}
	}
	
	private int addRunDebugProfileMenuItems(IMenuManager menu ) {
		int count = 0;
		IAction newAction = null;
		// Starts with its own separator after the "projStart" one added by buildContextMenu.
		menu.add(new Separator());
//		 For RUN option
		MenuManager runSubMenu = new MenuManager(ResourceHandler.DesignPageContextMenuProvider__UI_MENU_RUN_AS );
		// The run, debug and profile actions all use the input of the workbench's active editor,
		// differing only in the mode string passed.
		RunOnServerAction runAction =  new RunOnServerAction(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getEditorInput(), "run"); //$NON-NLS-1$
		runAction.setText(ResourceHandler.DesignPageContextMenuProvider__UI_MENU_RUN_ON_SERVER);
		newAction = runAction;
		runSubMenu.add(newAction);
		runSubMenu.add(new Separator());
		
		// Each submenu ends with the launch configurations dialog action for its mode.
		OpenRunConfigurations runConfigAction =  new OpenRunConfigurations();
		runConfigAction.setText(ResourceHandler.DesignPageContextMenuProvider__UI_MENU_RUN_CONFIGURATION);
		newAction = runConfigAction;
		runSubMenu.add(newAction);
		
		menu.add(runSubMenu);
		count++;
		
//		 For Debug option
		MenuManager debugSubMenu = new MenuManager(ResourceHandler.DesignPageContextMenuProvider__UI_MENU_DEBUG_AS );
		RunOnServerAction debugAction =  new RunOnServerAction(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getEditorInput(), "debug"); //$NON-NLS-1$
		debugAction.setText(ResourceHandler.DesignPageContextMenuProvider__UI_MENU_DEBUG_ON_SERVER);
		newAction = debugAction;
		debugSubMenu.add(newAction);
		debugSubMenu.add(new Separator());
		OpenDebugConfigurations debugConfigAction =  new OpenDebugConfigurations();
		debugConfigAction.setText(ResourceHandler.DesignPageContextMenuProvider__UI_MENU_DEBUG_CONFIGURATION);
		newAction = debugConfigAction;
		debugSubMenu.add(newAction);
		
		menu.add(debugSubMenu);
		count++;
		
//		 For Profile option
		MenuManager profileSubMenu = new MenuManager(ResourceHandler.DesignPageContextMenuProvider__UI_MENU_PROFILE_AS );
		RunOnServerAction profileAction =  new RunOnServerAction(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getEditorInput(), "profile"); //$NON-NLS-1$
		profileAction.setText(ResourceHandler.DesignPageContextMenuProvider__UI_MENU_PROFILE_ON_SERVER);
		newAction = profileAction;
		profileSubMenu.add(newAction);
		profileSubMenu.add(new Separator());
		OpenProfileConfigurations profileConfigAction =  new OpenProfileConfigurations();
		profileConfigAction.setText(ResourceHandler.DesignPageContextMenuProvider__UI_MENU_PROFILE_cONFIGURATION);
		newAction = profileConfigAction;
		profileSubMenu.add(newAction);
		
		menu.add(profileSubMenu);
		count++;
		
		// Always three submenus.
		return count;
		
	}
	
	private int addShowInmenuItem(IMenuManager menu)
	{
		int count = 0;
		// The label includes the current key binding for the Show In quick menu, when one exists.
		MenuManager showInSubMenu = new MenuManager( getShowInMenuLabel() );
		// The workbench's standard Show In contribution fills the submenu for the active window.
		showInSubMenu.add(ContributionItemFactory.VIEWS_SHOW_IN.create(PlatformUI.getWorkbench().getActiveWorkbenchWindow()));
		menu.add( showInSubMenu );
		count++;	
		return count;
	}
	
	private IAction getAction(String label,String id)
	{
		// Returns null when the contributor has no action for the id; otherwise the text is set on
		// the object the contributor returned, so the new label stays with that action.
		IAction action = getAction(id);
		if(action == null){
			return null;
		}
		action.setText(label);
		return action;
	}
	
	private PageDesignerContributor getPageDesignerContributor()
	{
		// Casts the site's action bar contributor to PageDesignerContributor; a contributor of any
		// other type fails with a ClassCastException.
		return (PageDesignerContributor)editorPart.getEditorSite().getActionBarContributor();
	}
	
	private IAction getAction(String id){
		 PageDesignerContributor contributor = getPageDesignerContributor();
		 IAction action = contributor.getAction(id);
		 // UpdateAction instances get update() called before being handed back, every time they
		 // are fetched.
		 if(action instanceof UpdateAction){
			((UpdateAction)action).update();
		 }
		 // The edit-event action is dropped when disabled, so callers receive null for it.
		 if("edit.editevent".equals(id) && !action.isEnabled()){ //$NON-NLS-1$
			 action = null;
		 }
		return action;
	}
	
	
	private Node getCurrentNode()
	{
		try{
			// Reads the mediator without a null check, so callers reach here only through paths
			// that run with a mediator in place.
			Range range = mediator.getRange();
			if(range==null){
				return  null;
			}
			Node node =  range.getEndContainer();
		
			// Only the offsets are compared: a range from offset 3 to offset 3 gives its end
			// container, one from 2 to 5 gives null.
			return range.getEndOffset()!=range.getStartOffset() ? null : node;
		}catch(DOMException e){
		}
		return  null;
	}
	
	private IFile findIFileInProject(String filename)
	{
		if(filename == null){
			return null;
		}
		// The filename is resolved against the folder of the active model inside its project.
		IStructuredModel model= actionTarget.getActiveModel();
		if (model == null)
			return null;
		
		// The base location is compared with the project's location, so it is treated as a
		// file-system path here, not a workspace path.
		IPath path = new Path(ModelManagerUtil.getBaseLocation(model));
	    IProject	project = ProjectUtil.getProjectForIPath(path);
		if (project == null)
			return null;
		
		// For a page at /ws/proj/web/a.html in a project located at /ws/proj, stripping the
		// project's two segments leaves web/a.html, dropping the file name leaves web, and
		// "img/x.gif" gives web/img/x.gif.
		path = path.removeFirstSegments(project.getLocation().segmentCount());
	    path = path.removeLastSegments(1);
		path = path.append(filename);
//		 Must be located under project folder
		if(path.segment(0).equals("..")){ //$NON-NLS-1$
			return null;
		}			
		return project.getFile(path);
	}
	
	private Node getApplet()
	{
		// Checks the caret node itself first, then each ancestor, comparing tag names without
		// regard to case.
		for(Node node = getCurrentNode();node!=null;node = node.getParentNode()){
			String tagName = node.getNodeName();
			if(tagName.equalsIgnoreCase("APPLET")){	 //$NON-NLS-1$
				return node;
			}
		}
		return null;
	}
	
	private Node getImage()
	{
		// The nearest IMG at or above the caret; a non-empty range gives null because
		// getCurrentNode does.
		for(Node node = getCurrentNode();node!=null;node = node.getParentNode()){
			String tagName = node.getNodeName();
			if(tagName.equalsIgnoreCase("IMG")){	 //$NON-NLS-1$
				return node;
			}
		}
		return null;
	}
	
	private String getHotMediaFile(Node node)
	{
		String tagName = node.getNodeName();
		// Only an APPLET element can name the file.
		if (!tagName.equalsIgnoreCase("APPLET")) { //$NON-NLS-1$
			return null;
		}
		NodeList list = ((Element) node).getElementsByTagName("PARAM"); //$NON-NLS-1$
		if (list == null) {
			return null;
		}
		String mvrfile = null;
		// Scans every PARAM below the applet; if several are named mvrfile, the last one wins.
		for (int i = 0; i < list.getLength(); i++) {
			Node param = list.item(i);
			Node name = param.getAttributes().getNamedItem("name"); //$NON-NLS-1$
			if (name != null) {
				if (name.getNodeValue().equalsIgnoreCase("mvrfile")) { //$NON-NLS-1$
					Node value = param.getAttributes().getNamedItem("value"); //$NON-NLS-1$
					// A matching PARAM without a value attribute ends the search with null.
					if (value == null)
						return null;
					mvrfile = value.getNodeValue();
				}
			}
		}
		if (mvrfile == null) {
			return null;
		}
		
		// DOM getAttribute returns an empty string for a missing attribute, so the length check
		// below covers both absent and empty codebase.
		String codebase = ((Element) node).getAttribute("codebase"); //$NON-NLS-1$
		String result;
		// The join puts exactly one slash between the parts: codebase "media/" with "/a.mvr" and
		// codebase "media" with "a.mvr" both give "media/a.mvr".
		if (codebase != null && codebase.length() > 0) {
			if (codebase.endsWith("/")) { //$NON-NLS-1$
				if (mvrfile.startsWith("/")) { //$NON-NLS-1$
					result = codebase + mvrfile.substring(1);
				} else {
					result = codebase + mvrfile;
				}
			} else {
				if (mvrfile.startsWith("/")) { //$NON-NLS-1$
					result = codebase + mvrfile;
				} else {
					result = codebase + "/" + mvrfile; //$NON-NLS-1$
				}
			}
		} else {
			// Without a codebase the parameter value is used as it stands.
			result = mvrfile;
		}
		
		
		return result;
	}
	
	private String getImageSrc(Node node)
	{
		String tagName = node.getNodeName();
		// Returns the src value of an IMG element, or null for other tags or a missing src.
		if(tagName.equalsIgnoreCase("IMG")){	 //$NON-NLS-1$
			Node srcAttr = node.getAttributes().getNamedItem("src");	 //$NON-NLS-1$
			if(srcAttr!=null){
				return srcAttr.getNodeValue();
			}
		}
		return null;
	}
	
	private Node getLink()
	{
		// Walks up from the caret to the nearest anchor that isNonEmptyLink accepts.
		for(Node node = getCurrentNode();node!=null;node = node.getParentNode()){
			if(isNonEmptyLink(node)){
				return node;
			}
		}
		return null;
	}
		
	private Node getForm()
	{
		// Nearest FORM at or above the caret; addFormMenuItems offers input fields only inside
		// one.
		for(Node node = getCurrentNode();node!=null;node = node.getParentNode()){
			String tagName = node.getNodeName();
			if(tagName.equalsIgnoreCase("FORM")){	 //$NON-NLS-1$
				return node;
			}
		}
		return null;
	}
	
	private Node getTable()
	{
		// Returns the first table-related node met, so a caret in a TD inside a TABLE yields the
		// TD, not the TABLE.
		for(Node node = getCurrentNode();node!=null;node = node.getParentNode()){
			String tagName = node.getNodeName();
			if(	tagName.equalsIgnoreCase("TABLE") || //$NON-NLS-1$
				tagName.equalsIgnoreCase("TBODY") || //$NON-NLS-1$
				tagName.equalsIgnoreCase("TR") || //$NON-NLS-1$
				tagName.equalsIgnoreCase("TD") || //$NON-NLS-1$
				tagName.equalsIgnoreCase("TH")){ //$NON-NLS-1$
				return node;
			}
		}
		return null;
	}
	
	private boolean isFrameDocument()
	{
		// Only HTMLFrameEditDomain can report a frame document; other domains and null answer
		// false.
		if(actionTarget instanceof HTMLFrameEditDomain){
			return ((HTMLFrameEditDomain)actionTarget).isFrame();
		}
		return false;
	}
	
	private boolean isImageMap(Node node)
	{
		String tagName = node.getNodeName();
		if(!tagName.equalsIgnoreCase("IMG")){	 //$NON-NLS-1$
			return false;
		}
		// Only the attribute's presence counts, so even usemap="" marks an image map.
		Node usemap = node.getAttributes().getNamedItem("usemap");	 //$NON-NLS-1$
		if(usemap!=null){
			return true;
		}
		// A mapfile attribute is checked when there is no usemap.
		Node ismap = node.getAttributes().getNamedItem("mapfile");	 //$NON-NLS-1$
		if(ismap!=null){
			return true;
		}
		return false;
	}
	
	private boolean isNonEmptyLink(Node node)
	{
		String tagName = node.getNodeName();
		// Only A elements with an href count; an href of exactly "#" is treated as no link, while
		// any other value, even empty, counts.
		if(tagName.equalsIgnoreCase("A")){	 //$NON-NLS-1$
			Node href = node.getAttributes().getNamedItem("href");	 //$NON-NLS-1$
			if (href != null) {
				try {
					return !href.getNodeValue().equals("#"); //$NON-NLS-1$
				}
				catch (DOMException e) {
				}
			}
		}
		return false;
	}

	public void setSelectionMediator(HTMLSelectionMediator mediator){
		// Until this is called, addSnippetMenu and addElementMenuItems add nothing.
		this.mediator = mediator;
	}

	private boolean isEditorForHotMediaAvailable()
	{
		// Only checks that an editor with this id is registered; it is not opened here.
		IWorkbench workbench = PlatformUI.getWorkbench();
		IEditorRegistry ed = workbench.getEditorRegistry();
		IEditorDescriptor eed = ed.findEditor("com.ibm.etools.hotmedia.HotMediaAssemblyToolLauncher"); //$NON-NLS-1$
		if(eed != null)
			return true;
		else
			return false;
	}


	private boolean isWMLDocument()
	{
		// Only an HTMLEditor domain can report WML; other domains and null answer false.
		if(actionTarget instanceof HTMLEditor){
			return ((HTMLEditor)actionTarget).isWML();
		}
		return false;
	}
	
	
	// Checks the loaded contributors by class name
	public boolean isFacetEnabled(String FacetClassName){
		// Reads the list loaded by loadConvertWidgetContributorsList, so it needs the first
		// conversion build to have run; names are compared without regard to case.
		int length = convertWidgetContributorsList.size();
		for (int i = 0; i < length; i++) {
			PDConvertWidgetCommandActionContributor currentContributorItem = (PDConvertWidgetCommandActionContributor) convertWidgetContributorsList.get(i);
			String itemClassName = currentContributorItem.getClassName();
			
			if(FacetClassName.equalsIgnoreCase(itemClassName)) return true;
		}
		
		return false;
	}
	
	// Checks whether the Dojo widget contributor is available
	public boolean isDojoFacetEnabled(){
		// Passes one fixed contributor class name to isFacetEnabled.
		return isFacetEnabled("com.ibm.etools.webtools.dojo.ui.pagedesigner.widget.converter.DojoWidgetInsertCommandAction");//$NON-NLS-1$
	}
	/**
	 * This method returns the label by resolving the key-binding for the "showInQuickMenu" command.
	 * 
	 */
	private String getShowInMenuLabel() {
		String keyBinding = null;
		// The workbench may not supply a binding service, in which case no binding is looked up.
		IBindingService bindingService = (IBindingService) PlatformUI.getWorkbench().getAdapter(IBindingService.class);
		if (bindingService != null)
			keyBinding = bindingService.getBestActiveBindingFormattedFor("org.eclipse.ui.navigate.showInQuickMenu"); //$NON-NLS-1$
		// With no binding, an empty string is put into the label.
		if (keyBinding == null)
			keyBinding = ""; //$NON-NLS-1$
		return NLSUtility.format(ResourceHandler._UI_Show_In, keyBinding);
	}

	public HashMap<String,PDConvertWidgetCommandActionContributor> getContributorTechnologyTypeMapper(){
		// Returns the field itself, which stays null until contributors are loaded and is replaced
		// on every reload.
		return contributorTechnologyTypeMapper;
	}

	public PDConvertWidgetCommandActionContributor getContributorForClassName(String technologyClassName){
		// Answers null when no contributor was loaded under that technology class name.
		return (PDConvertWidgetCommandActionContributor) contributorTechnologyTypeMapper.get(technologyClassName);
	}
}
