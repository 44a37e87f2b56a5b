/*
 * Builds the context-sensitive New menu for the navigator. It sorts the single selected element
 * into flags: a new-wizard shortcut, a virtual category, a library or BAR reference, or the
 * project that owns the selection. It then adds the matching groups of wizard shortcut actions,
 * separators and cascading submenus, followed by the page's remaining new-wizard shortcuts, the
 * Examples action and the full New dialog action. Wizard actions are looked up by id in the
 * workbench new-wizard registry and cached in a map, and the group arrays are resolved once in the
 * constructor with positions matching their id lists. The item is dynamic: a menu listener marks
 * it dirty each time the parent menu is about to show, and fill then rebuilds it into a temporary
 * manager before copying its items into the SWT menu.
 */
package com.ibm.etools.mft.navigator.menus;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.resource.actions.NewMBWizardShortcutAction;
import com.ibm.etools.mft.navigator.resource.element.lib.BarFileReference;
import com.ibm.etools.mft.navigator.resource.element.lib.LibraryReference;
import com.ibm.etools.mft.navigator.resource.element.lib.NewShortcut;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualCategory;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderLibraryReferences;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.msg.msgmodel.utilities.preferences.MessageSetPreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.NewExampleAction;
import org.eclipse.ui.actions.NewProjectAction;
import org.eclipse.ui.activities.WorkbenchActivityHelper;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.wizards.IWizardDescriptor;

/**
 * A dynamic menu contribution offering shortcuts to the new wizards that fit
 * the current selection. Independent resources are shown in a submenu.
 */
public class NewWizardMenu extends ContributionItem
{
    /**
     * Prefix joined with a key to look up localized labels, as for the title of the independent
     * resources submenu.
     */
    protected static final String PROPERTY_QUALIFIER = "ResourceActionGroup_"; //$NON-NLS-1$

    /**
     * Opens the full New wizard dialog; it is added as the last entry of every menu except the
     * pattern one.
     */
    private IAction showDlgAction;
    private IAction newProjectAction;
    private IAction newExampleAction;
    /**
     * Each group array runs parallel to its id list: slot i holds the action for id i, or null
     * when that wizard is not registered. fillMenu relies on this when it reads the id at the same
     * index to filter an action.
     */
    IAction[] groupMBArtifactsActions = null;
    IAction[]groupAppLibActions = null;
    IAction[] groupDotNETActions = null;
    IAction[] groupPatternAuthoringAction = null;
    IAction[] groupIndependentResourcesActions = null;
    IAction[] groupGenMsgActions = null;
    IAction[] groupUDNActions = null;
    
    /**
     * Used in place of the broker artifacts list when the selection lies in a message flow
     * project.
     */
    private IAction[] group1ActionsForFlowProject = null;
    
    /**
     * Map from wizard id to its shortcut action.
     */
    private Map actions = new HashMap(21);

    /**
     * When false, fillMenu only clears the manager, so the menu is left empty.
     */
    private boolean enabled = true;
    private IWorkbenchWindow window;
    /**
     * Starts true so the first fill builds the menu; fill clears it after a rebuild, and the menu
     * listener sets it again.
     */
    private boolean dirty = true;

    /**
     * Registered on the parent manager in fill. Marking both the manager and this item dirty
     * before every showing makes the menu rebuild for the selection at that moment.
     */
    private IMenuListener menuListener = new IMenuListener()
    {
        public void menuAboutToShow(IMenuManager manager)
        {
            manager.markDirty();
            dirty = true;
        }
    };
    
    /**
     * Wizard ids looked up in the workbench new wizard registry; an id that is not registered
     * gives a null slot in its group array.
     */
    private static final String WIZ_ID_GEN_MSG_DEF = "com.ibm.etools.msg.importer.framework.wizards.GenMsgDefinitionWizard"; //$NON-NLS-1$                        
    private static final String WIZ_ID_PROJECT_FLOW = "com.ibm.etools.mft.wizards.newflowproject"; //$NON-NLS-1$
    private static final String WIZ_ID_MSET = "com.ibm.etools.msg.editor.wizards.NewMessageSetWizard"; //$NON-NLS-1$
    private static final String WIZ_ID_PROJECT_UDN = "com.ibm.etools.mft.wizards.newnodeproject"; //$NON-NLS-1$
    private static final String WIZ_ID_APPLICATION ="com.ibm.etools.mft.util.ui.wizards.newApplication";
    private static final String WIZ_ID_LIBRARY ="com.ibm.etools.mft.util.ui.wizards.newLibrary";
    private static final String WIZ_ID_MESSAGE_BROKER_PROJECT ="com.ibm.etools.mft.util.ui.wizards.newMessageBrokerProject";
    private static final String WIZ_ID_DOTNET_PROJECT ="com.ibm.etools.mft.dotnet.wizard1";
    
    private static final String WIZ_ID_FLOW = "com.ibm.etools.mft.wizards.newflow"; //$NON-NLS-1$
    private static final String WIZ_ID_SUBFLOW = "com.ibm.etools.mft.wizards.newsubflow"; //$NON-NLS-1$
    private static final String WIZ_ID_MAP = "com.ibm.etools.mapping.wizards.mappable.newesqlmap"; //$NON-NLS-1$
    private static final String WIZ_ID_ESQL_FILE = "com.ibm.etools.mft.wizards.newmfsql"; //$NON-NLS-1$
    private static final String WIZ_ID_DECISION_SERVICE_FILE = "com.ibm.etools.mft.decision.service.ui.wizards.newdecisionservice"; //$NON-NLS-1$    
    private static final String WIZ_ID_MQ_CONNECTOR_SERVICE_FILE = "com.ibm.etools.mft.connector.ui.editor.wizards.MQDiscoverServiceWizard"; //$NON-NLS-1$
    private static final String WIZ_ID_DB_CONNECTOR_SERVICE_FILE = "com.ibm.etools.mft.connector.ui.editor.wizards.DBDiscoverServiceWizard"; //$NON-NLS-1$
    
    private static final String WIZ_ID_DB_DEF = "com.ibm.etools.mft.rdb.wizards.rdbimport.ImportRDBDefinitionsWizard"; //$NON-NLS-1$
    private static final String WIZ_ID_BROKER_SCHEMA = "com.ibm.etools.mft.wizards.newbrokerschema"; //$NON-NLS-1$
    private static final String WIZ_ID_ADAPTER_CONNECTION = "com.ibm.etools.mft.adapter.emd.ui.wizards.EMDWizard"; //$NON-NLS-1$
    private static final String WIZ_ID_BROKER_ARCHIVE = "com.ibm.etools.mft.bar.wizards.newbar"; //$NON-NLS-1$
    
    private static final String WIZ_ID_UDN_NODE = "com.ibm.etools.mft.wizards.newnode"; //$NON-NLS-1$
    private static final String WIZ_ID_MESSAGE_MODEL_FOR = "com.ibm.etools.msg.importer.dfdl.wizards.GenMsgModelWizard"; //$NON-NLS-1$
    private static final  String WIZ_ID_FLOW_TEST = "com.ibm.etools.mft.unittest.wizards.newtest.mflowcat"; //$NON-NLS-1$    
    private static final String WIZ_ID_PATTERN_AUTHORING_PROJECT = "com.ibm.etools.mft.pattern.capture.newprojectwizard.PatternCaptureNewWizard"; //$NON-NLS-1$
    
    private static final String WIZ_ID_CATEGORY_FILE = "com.ibm.etools.msg.editor.wizards.NewMsgCategoryWizard"; //$NON-NLS-1$
    private static final String WIZ_ID_DATA_LINEAGE = "com.ibm.etools.mft.esql.lineage.ui.wizards.newdatalineagewizard"; //$NON-NLS-1$
    
    private static final IAction[] EMPTY_ACTION_ARRAY = new IAction[0];
    /**
     * Not a registered wizard id. When the menu is built, its slot in the independent resources
     * list is filled with the generic New Project action.
     */
    private static final String FAKE_WIZ_ID_PROJECT = "FakeWizardIDForProjectAction"; //$NON-NLS-1$
    
    /**
     * Not a registered wizard id. Its null slot in the message definition list is turned into the
     * cascading 'create message definition from' submenu.
     */
    private static final String FAKE_WIZ_ID_MSG_DEF_FROM = "FakeWizardIDForMsgDefFromCascadingMenuAction"; //$NON-NLS-1$
    
    private static final String WIZ_ID_MSG_DEF_FROM = "com.ibm.etools.msg.importer.framework.wizards.GenMsgDefinitionWithDecisionPageWizard"; //$NON-NLS-1$
    private static final String WIZ_ID_SERVICE = "com.ibm.etools.mft.util.ui.wizards.newServiceApplication"; //$NON-NLS-1$

    /**
     * The order of the ids sets the order of the menu entries, because the groups are added by
     * index.
     */
    private static final String[] WIZARD_GROUP_MB_ARTIFACTS_IDS = { WIZ_ID_FLOW,
        WIZ_ID_SUBFLOW, WIZ_ID_MESSAGE_MODEL_FOR, WIZ_ID_MAP, WIZ_ID_ESQL_FILE, WIZ_ID_BROKER_SCHEMA, WIZ_ID_ADAPTER_CONNECTION, 
          WIZ_ID_DB_DEF, WIZ_ID_DATA_LINEAGE, WIZ_ID_BROKER_ARCHIVE, WIZ_ID_FLOW_TEST, WIZ_ID_DECISION_SERVICE_FILE, WIZ_ID_MQ_CONNECTOR_SERVICE_FILE,
        WIZ_ID_DB_CONNECTOR_SERVICE_FILE };
    
    private static final String[] WIZARD_GROUP1_IDS_FOR_FLOW_PROJECT = { WIZ_ID_FLOW,
        WIZ_ID_MAP, WIZ_ID_ESQL_FILE, WIZ_ID_BROKER_SCHEMA, WIZ_ID_ADAPTER_CONNECTION, 
         WIZ_ID_DB_DEF, WIZ_ID_DATA_LINEAGE, WIZ_ID_BROKER_ARCHIVE, WIZ_ID_FLOW_TEST, WIZ_ID_UDN_NODE };
    
    private static final String[] WIZARD_GROUP_APPLIBPROJECTS_IDS = { WIZ_ID_APPLICATION, 
    	WIZ_ID_SERVICE, WIZ_ID_LIBRARY };
    
    private static final String[] WIZARD_GROUP_DOTNET_IDS = { WIZ_ID_DOTNET_PROJECT };
    
    private static final String[] WIZARD_GROUP_PATTERNAUTHORING_IDS = { WIZ_ID_PATTERN_AUTHORING_PROJECT };
    
    private static final String[] WIZARD_GROUP_INDEPENDENT_RESOURCES_IDS = { WIZ_ID_MESSAGE_BROKER_PROJECT, WIZ_ID_PROJECT_UDN, 
        WIZ_ID_MSET, FAKE_WIZ_ID_PROJECT };
    
    private static final String[] WIZARD_GROUP_GEN_MSG_IDS = { WIZ_ID_GEN_MSG_DEF, FAKE_WIZ_ID_MSG_DEF_FROM, WIZ_ID_CATEGORY_FILE };
    
    private static final String[] WIZARD_GROUP_UDN_IDS = { WIZ_ID_UDN_NODE };
    
    // Wizards that are never listed among the page's new wizard shortcuts
    private static final String[] WIZARDS_NEVER_TO_SHOW = { WIZ_ID_MSG_DEF_FROM, WIZ_ID_PROJECT_FLOW };


    /**
     * Returns true when the id belongs to any fixed group or to the never-to-show list, so the
     * page shortcut loop skips wizards that are already placed or deliberately hidden. Each list
     * is searched in turn and the search stops at the first match. A null id matches nothing and
     * gives false. The flow project list needs no check of its own because each of its ids is also
     * in the artifacts or UDN list.
     */
    private boolean isPositionedWizard(String wizardId)
    {
        boolean result = false;
        
        if (!result)
        {
            for (int i = 0; i < WIZARD_GROUP_MB_ARTIFACTS_IDS.length; i++)
            {
                if (WIZARD_GROUP_MB_ARTIFACTS_IDS[i].equals(wizardId))
                {
                    result = true;
                    break;
                }
            }
        }
        
        if (!result)
        {
            for (int i = 0; i < WIZARD_GROUP_APPLIBPROJECTS_IDS.length; i++)
            {
                if (WIZARD_GROUP_APPLIBPROJECTS_IDS[i].equals(wizardId))
                {
                    result = true;
                    break;
                }
            }
        }
        
        if (!result)
        {
            for (int i = 0; i < WIZARD_GROUP_DOTNET_IDS.length; i++)
            {
                if (WIZARD_GROUP_DOTNET_IDS[i].equals(wizardId))
                {
                    result = true;
                    break;
                }
            }
        }
        
        if (!result)
        {
            for (int i = 0; i < WIZARD_GROUP_PATTERNAUTHORING_IDS.length; i++)
            {
                if (WIZARD_GROUP_PATTERNAUTHORING_IDS[i].equals(wizardId))
                {
                    result = true;
                    break;
                }
            }
        }
        
        if (!result)
        {
            for (int i = 0; i < WIZARD_GROUP_INDEPENDENT_RESOURCES_IDS.length; i++)
            {
                if (WIZARD_GROUP_INDEPENDENT_RESOURCES_IDS[i].equals(wizardId))
                {
                    result = true;
                    break;
                }
            }
        }
        
        if (!result)
        {
            for (int i = 0; i < WIZARD_GROUP_GEN_MSG_IDS.length; i++)
            {
                if (WIZARD_GROUP_GEN_MSG_IDS[i].equals(wizardId))
                {
                    result = true;
                    break;
                }
            }
        }
        
        if (!result)
        {
            for (int i = 0; i < WIZARD_GROUP_UDN_IDS.length; i++)
            {
                if (WIZARD_GROUP_UDN_IDS[i].equals(wizardId))
                {
                    result = true;
                    break;
                }
            }
        }
        
        // Counting the hidden wizards as positioned is what keeps them out of the page shortcut
        // list.
        if (!result)
        {
            for (int i = 0; i < WIZARDS_NEVER_TO_SHOW.length; i++)
            {
                if (WIZARDS_NEVER_TO_SHOW[i].equals(wizardId))
                {
                    result = true;
                    break;
                }
            }
        }
        
        return result;
    }
    
    /**
     * Resolves each id through getAction into an array of the same length and order. Unresolved
     * ids leave null entries rather than being dropped, so indexes stay aligned with the id list;
     * for example, three ids of which the second is unregistered give [a, null, c]. Returns null
     * for a null or empty id list.
     */
    private IAction[] getWizardGroupActions(String[] pGroupIDs)
    {
        IAction[] result = (IAction[]) null;

        List actionsList = new ArrayList();
        
        if ((pGroupIDs != null) && (pGroupIDs.length > 0))
        {
            IAction action = null;
            for (int i = 0; i < pGroupIDs.length; i++)
            {
                action = (IAction) getAction(pGroupIDs[i]);
                // The fake project id is not a registry id, so its slot takes whatever the New
                // Project action field holds at this moment.
                if ((action == null) && (pGroupIDs[i].equals(FAKE_WIZ_ID_PROJECT)))
                {
                    action = this.newProjectAction;
                }
                actionsList.add(action);
            }
            result = (IAction[]) actionsList.toArray(EMPTY_ACTION_ARRAY);
        }
        
        return result;
    }
    
    /**
     * Creates the menu contribution.
     * 
     * @param pManager the menu to add new actions to - must not be
     *        <code>null</code>
     */
    public NewWizardMenu(IMenuManager pManager, IWorkbenchWindow pWindow, boolean pForFlowActionReset, 
    		boolean pForUDNsActionReset, boolean pForExtraWizardsReset)
    {
        // Fills pManager straight away with the current selection, in addition to the dynamic fill
        // path.
        this(pWindow);
        fillMenu(pManager);
    }
    
    /**
     * Creates the menu contribution.
     * 
     * @param pManager the menu to add new actions to - must not be
     *        <code>null</code>
     */
    public NewWizardMenu(IMenuManager pManager, IWorkbenchWindow pWindow, boolean pForFlowActionReset, 
    		boolean pForUDNsActionReset)
    {
        // Delegates with false for the extra wizards flag.
        this(pManager, pWindow, pForFlowActionReset, pForUDNsActionReset, false);
    }

    /**
     * Creates a new instance of the <code>NewWizardMenu</code> class.
     * 
     * @param pWindow
     */
    public NewWizardMenu(IWorkbenchWindow pWindow)
    {
        // The window must be set before the groups are resolved, because getAction passes it to
        // each shortcut action it creates.
        window = pWindow;

        // The group arrays are fixed after this point; fillMenu reads them but never rebuilds
        // them.
        this.groupMBArtifactsActions = getWizardGroupActions(WIZARD_GROUP_MB_ARTIFACTS_IDS);
        this.group1ActionsForFlowProject = getWizardGroupActions(WIZARD_GROUP1_IDS_FOR_FLOW_PROJECT); 
        this.groupAppLibActions = getWizardGroupActions(WIZARD_GROUP_APPLIBPROJECTS_IDS); 
        this.groupDotNETActions = getWizardGroupActions(WIZARD_GROUP_DOTNET_IDS); 
        this.groupPatternAuthoringAction = getWizardGroupActions(WIZARD_GROUP_PATTERNAUTHORING_IDS); 
        this.groupIndependentResourcesActions = getWizardGroupActions(WIZARD_GROUP_INDEPENDENT_RESOURCES_IDS); 
        this.groupGenMsgActions = getWizardGroupActions(WIZARD_GROUP_GEN_MSG_IDS); 
        this.groupUDNActions = getWizardGroupActions(WIZARD_GROUP_UDN_IDS); 

        
        // These actions are created after the groups are resolved, so when the fake project slot
        // was resolved above, newProjectAction had not yet been assigned. fillMenu adds the New
        // Project action for that null slot instead.
        showDlgAction = ActionFactory.NEW.create(window);
        this.newExampleAction = new NewExampleAction(window);
        this.newProjectAction = new NewProjectAction(window);
    }
    
    /*
     * Rebuilds the menu content according to the current selection.
     */
    private void fillMenu(IContributionManager pMenu)
    {
        // Clearing first lets the same manager be refilled on every showing without duplicating
        // entries.
        pMenu.removeAll();

        // Flags describing the single selected element. All of them stay false for a multiple
        // selection, which then gets only the separators, the message definition submenu, the page
        // shortcuts, Examples and New.
        boolean isBarFile = false;
        boolean isMbProject = false;
        boolean isPattern = false;
        boolean isPatternAuthoring = false;
        boolean isBasicMb = false;
        boolean isSubmenu = false;
        boolean isUdnProject = false;
        boolean isDotNet = false;
        
        boolean isMessageSet = false;
        boolean isAppLib = false;
        
        // Defaults to true, but it is recomputed from the selection whenever the menu is enabled.
        boolean isEmpty = true;
        
        boolean isFlow = false;
                
        boolean isShortcut = false;

        if (enabled)
        {       
            // Precondition: the window's current selection must be an IStructuredSelection, or
            // this cast throws ClassCastException.
            IStructuredSelection selection = (IStructuredSelection) window.getSelectionService().getSelection();
            
            if ((selection == null) || (selection.isEmpty()==true))
            {
                isEmpty = true;
            }
            else
            {
                isEmpty = false;                
            }
            if (selection != null)
            {
                Object lFirstEltInSelection = null;

                // Look for a single selected element.
                if (selection.size() == 1)
                {
            		// Determine first element		
                    lFirstEltInSelection = selection.getFirstElement();
                    
                    if (lFirstEltInSelection != null)
                    {                    	
                        // Only the first instanceof test that matches decides the flags; later
                        // tests are not reached.
                        if (lFirstEltInSelection instanceof NewShortcut)
                        {
                        	isShortcut = true;                        	
                        }
                        else if (lFirstEltInSelection instanceof VirtualFolderLibraryReferences)
                        {
                        	// Library references folder: nothing to flag.
                        }
                        else if (lFirstEltInSelection instanceof VirtualCategory)
                        {
                            // Category types set flags as follows: type 6 sets basic and submenu,
                            // type 4 sets BAR, type 5 sets pattern authoring, and type 1 sets
                            // pattern. Any other type leaves every flag false.
                            int type = ((VirtualCategory)lFirstEltInSelection).getType();
                            switch (type)
                            {
                                case 6:
                                    isBasicMb = true;
                                    // isSubmenu makes the independent resources appear inline in
                                    // this menu instead of in their own submenu.
                                    isSubmenu = true;
                                    break;
                                case 4:
                                    isBarFile = true;
                                    break;
                                case 5:
                                    isPatternAuthoring = true;
                                    break;
                                case 1:
                                	isPattern = true;
                                	break;
                                default:
                                    break;
                            }
                        }
                        else if (lFirstEltInSelection instanceof LibraryReference)
                        {
                            isAppLib = true;
                        }
                        else if (lFirstEltInSelection instanceof BarFileReference)
                        {
                            isBarFile = true;
                        }
                        else
                        {
                        	// For any other element the owning project decides the flags. A
                        	// project element is used directly, and anything else is mapped to its
                        	// project through the selection.
                        	IProject project = null;
                        	
                			if ( lFirstEltInSelection instanceof IProject )
                				project = ((IProject) lFirstEltInSelection);
                			else
                				project = NavigatorUtils.getCorrespondingProjectFor(selection);
                                						
                			// A null project leaves every flag false, the same as a multiple
                			// selection.
                			if ( project != null )
                            {
                            	if ( WorkspaceHelper.isMessageBrokerProject(project) )
                                {
                                    isMbProject = true;				
                                    
                                    // The application or library test comes first, so a project
                                    // that also passes the UDN test counts only as an application
                                    // or library.
                                    if ( ApplicationLibraryHelper.isApplicationOrLibraryProject(project)  ) 
                                    {
                                    	isAppLib = true;                    			
                                    }
                                    else if ( WorkspaceHelper.isUDNProject(project) )
                                    {
                                    	isBasicMb = true;
                                    	isUdnProject = true;
                                    }
                                    else if ( WorkspaceHelper.isBasicMessageBrokerProject(project) )
                                    {
                                        isBasicMb = true;
                                    }				
                                }
                                else // Not in an MB Project
                                {
                                	if ( WorkspaceHelper.isPatternProject(project) )
                                	{
                                		isPattern = true;
                                	}
                                	else if ( WorkspaceHelper.isPatternAuthoringProject(project) )
                                	{
                                		isPatternAuthoring = true;
                                	}
                                	else if ( WorkspaceHelper.isDotNETProject(project) )
                                	{
                                		isDotNet = true;
                                	}
                                	else
                                	{
                                		// Every remaining non-broker project counts as basic and
                                		// so gets the independent resources; message set and flow
                                		// projects also add their own groups.
                                		isBasicMb = true;
                                        if ( WorkspaceHelper.isMessageSetProject(project) )
                                            isMessageSet = true;
                                        else if ( WorkspaceHelper.isMessageFlowProject(project) )
                                            isFlow = true;
                                	}
                                }
                            }
                        }
                    }
                    else
                    {
                        // A null element counts as an empty selection
                        isEmpty = true;
                    }
                }
            }

            {
                // Local copy of the UDN flag, read by the subflow filter and by the UDN group
                // below.
                boolean isUDN = isUdnProject;

                // These branches are exclusive and are tested in this order: flow project,
                // pattern, then empty, broker project, shortcut or application/library selections.
                // isFlow also implies isBasicMb, so the independent resources still follow for a
                // flow project.
                if (isFlow)
                {
                    // isFlow is true when user selects a resource in a flow project
                    
                    // Within a flow project, offer the Group1 wizard list
                    // instead of the broker artifacts.
                    if ( group1ActionsForFlowProject != null )
                    {
                        for (int i = 0; i < this.group1ActionsForFlowProject.length; i++)
                        {
                            if ( group1ActionsForFlowProject[i] != null )
                                pMenu.add(group1ActionsForFlowProject[i]);
                        }
                    }
                }
                else if (isPattern)
                {
                	// When user selects a pattern project we should only provide the option to creating a new message definition file
                	addNewMsgDefinitionFileFromMenu(pMenu);
                	// Returning here leaves the pattern menu with only that submenu: no
                	// separators, page shortcuts, Examples or New dialog.
                	return;
                }
                else if (isEmpty || isMbProject || isShortcut || isAppLib)
                {

                    // Flow Items
                    if (groupMBArtifactsActions != null)
                    {
                        for (int i = 0; i < this.groupMBArtifactsActions.length; i++)
                        {
                            // Index i is valid in the id list because the action array runs
                            // parallel to it. UDN projects drop the subflow wizard.
                            if (groupMBArtifactsActions[i] != null)
                                if (!isUDN || !WIZARD_GROUP_MB_ARTIFACTS_IDS[i].equals(WIZ_ID_SUBFLOW))                                        
                                {
                                    pMenu.add(this.groupMBArtifactsActions[i]);
                                }
                        }
                    }
                }
                // Separators are added even when the groups on either side of them are empty.
                pMenu.add(new Separator());

                // Applib Items
                if ((isEmpty || isAppLib) && (groupAppLibActions!=null))
                {
                    for (int i = 0; i < this.groupAppLibActions.length; i++)
                        if (groupAppLibActions[i] != null)
                            pMenu.add(this.groupAppLibActions[i]);
                }
                
                // DOTNET Items
                if ((isEmpty || isDotNet) && (groupDotNETActions!=null))
                {
                    for (int i = 0; i < this.groupDotNETActions.length; i++)
                        if (groupDotNETActions[i] != null)
                            pMenu.add(this.groupDotNETActions[i]);
                }

                // Pattern Authoring Project
                if ((isEmpty || isPatternAuthoring) && (groupPatternAuthoringAction!=null))
                {
                    for (int i = 0; i < this.groupPatternAuthoringAction.length; i++)
                        if (groupPatternAuthoringAction[i] != null)
                            pMenu.add(this.groupPatternAuthoringAction[i]);
                }

                // Resources               
                if ((isEmpty || isBasicMb) && (groupIndependentResourcesActions != null))
                {
                    // Independent resources go into a submenu unless the
                    // selection is already a broker category.
                    IContributionManager mgr = (IContributionManager) pMenu;
                    // For example, a type 6 category adds these actions straight to pMenu, while
                    // an empty selection puts them under the titled 'mbIndependentMenu' submenu.
                    if (!isSubmenu)
                    {
                        mgr = new MenuManager(NavigatorPluginMessages.getString(
                            PROPERTY_QUALIFIER + "independent", (Object[])null),   //$NON-NLS-1$
                            "mbIndependentMenu"); //$NON-NLS-1$
                        pMenu.add((MenuManager) mgr);
                    }
                    
                    for (int i = 0; i < this.groupIndependentResourcesActions.length; i++)
                    {
                        if (groupIndependentResourcesActions[i] != null)
                        {
                            // The Message Set wizard is only shown if the preference is set to do so.

                            if (isEmpty || (isPatternAuthoring) && (WIZARD_GROUP_INDEPENDENT_RESOURCES_IDS[i].equals(WIZ_ID_PATTERN_AUTHORING_PROJECT))
                                || (isBasicMb) && !(WIZARD_GROUP_INDEPENDENT_RESOURCES_IDS[i].equals(WIZ_ID_PATTERN_AUTHORING_PROJECT)))
                            {
                                // Index 2 is the message set wizard id, so only that entry depends
                                // on the show menu preference; the other entries are added
                                // whenever the condition above holds.
                                if(!(WIZARD_GROUP_INDEPENDENT_RESOURCES_IDS[i].equals(WIZARD_GROUP_INDEPENDENT_RESOURCES_IDS[2])))
                                {
                                    mgr.add(groupIndependentResourcesActions[i]);
                                }
                                else
                                {
                                    if(MessageSetPreferenceHelper.getInstance().getShowMenuSelection())
                                    {
                                        mgr.add(groupIndependentResourcesActions[i]);
                                    }
                                }
                            }
                        }
                        else
                        {
                            // The fake project id stands for the generic New Project action
                            if(WIZARD_GROUP_INDEPENDENT_RESOURCES_IDS[i].equals(FAKE_WIZ_ID_PROJECT))
                            {
                                // A null slot for the fake project id becomes the generic New
                                // Project action; any other null slot adds nothing.
                                mgr.add(newProjectAction);
                            }
                        }
                    }
                }

                pMenu.add(new Separator());
                // The custom node wizard is added only for UDN projects.
                if (isUDN)
                {
                    // Group_UDN_Actions
                    if (groupUDNActions != null)
                    {
                        for (int i = 0; i < this.groupUDNActions.length; i++)
                        {
                            if (groupUDNActions[i] != null)
                                pMenu.add(this.groupUDNActions[i]);                 
                        }
                    }
                }

                // Message Definition File 
                if (isMessageSet && MessageSetPreferenceHelper.getInstance().getShowMenuSelection())
                {
                    //Generate msg definition wizard

                    if (groupGenMsgActions != null)
                    {
                    
                        // Null slots here, including the one for the fake id, add the cascading
                        // submenu in place of a wizard action.
                        for (int i = 0; i < this.groupGenMsgActions.length; i++)
                        {
                            if (groupGenMsgActions[i] != null)
                            {
                                pMenu.add(this.groupGenMsgActions[i]);
                            }
                            else
                            {
                                // The fake id's slot holds the cascading
                                // "create message definition from" menu.
                                addNewMsgDefinitionFileFromMenu(pMenu);
                            }
                        }
                    }
                }

                // The cascading "create message definition from" menu is always offered
                addNewMsgDefinitionFileFromMenu(pMenu);

                // Selecting a BAR reference or a type 4 category adds just the broker archive
                // wizard from the artifacts list.
                if (isBarFile)
                {
                    // Show only the BAR file wizard when a BAR is selected

                    if (groupMBArtifactsActions != null)
                    {
                        for (int i = 0; i < this.groupMBArtifactsActions.length; i++)
                        {
                            if (groupMBArtifactsActions[i] != null)
                            {
                                if (WIZARD_GROUP_MB_ARTIFACTS_IDS[i].equals(WIZ_ID_BROKER_ARCHIVE)) // BAR File
                                    pMenu.add(this.groupMBArtifactsActions[i]);
                            }
                        }
                    }
                }

                pMenu.add(new Separator());

                String[] ids = null;
                // A window without an active page yields no ids, and so no page shortcuts.
                IWorkbenchPage workbenchPage = window.getActivePage();
                if (workbenchPage != null)
                {
                    // Casts to the internal WorkbenchPage to read the perspective's new wizard
                    // shortcut ids.
                    ids = ((WorkbenchPage)workbenchPage).getNewWizardShortcuts();
                }

                if (ids != null)
                {
                    IAction action = null;
                    for (int i = 0; i < ids.length; i++)
                    {
                        String currentWizId = ids[i];

                        // Skips ids that the groups above have already placed, or that are listed
                        // as never to show, so no wizard appears twice.
                        if (!isPositionedWizard(ids[i]))
                        {
                            action = (IAction) getAction(currentWizId);
                            // Unregistered ids give a null action and are skipped, as are wizards
                            // hidden by disabled activities.
                            if (action != null 
                                    && !WorkbenchActivityHelper.filterItem(action) 
                                    && !filterItem(currentWizId))
                            {
                                pMenu.add(action);
                            }
                        }
                    }
                }
                
                // Examples and the full New dialog close every menu except the pattern one.
                pMenu.add(new Separator());
                pMenu.add(newExampleAction);
                pMenu.add(new Separator());
                pMenu.add(showDlgAction);
            }
        }
    }
    
    /**
     * Adds a new cascading submenu holding only a group marker; other contributions can fill the
     * marker's group with 'create from' actions. Each call creates a separate submenu.
     */
    public void addNewMsgDefinitionFileFromMenu(IContributionManager pMenu)
    {
        MenuManager submenu;
        
        submenu = new MenuManager(NavigatorPluginMessages.ResourceActionGroup_createMsgDefFrom, "mbCreateMessageDefinitionFromSubMenu"); //$NON-NLS-1$
        submenu.add(new GroupMarker("createMsgDefFromExistingResources")); //$NON-NLS-1$
        pMenu.add(submenu);
    }

    /**
     * Returns false for every id, so only the activity filter can drop a page shortcut.
     */
    private boolean filterItem(String currentWizId) {
        return false;
    }

    /*
     * Returns the cached shortcut action for the given wizard id, creating it
     * when the wizard is registered.
     * 
     * @param id the wizard id
     * 
     * @return IAction
     */
    private IAction getAction(String id)
    {
        // A cache hit returns the action created earlier for this id.
        IAction action = (IAction) actions.get(id);
        if (action == null)
        {
            // Searches the registry from its root category. An id that is not found returns null
            // and is not cached, so it is looked up again on the next call.
            IWizardDescriptor descriptor = WorkbenchPlugin.getDefault()
                    .getNewWizardRegistry().getRootCategory().findWizard(id);
            if (descriptor != null)
            {
                action = new NewMBWizardShortcutAction(window, descriptor);
                actions.put(id, action);
            }
        }
        return action;
    }

    /*
     * @see org.eclipse.jface.action.ContributionItem#isEnabled()
     */
    public boolean isEnabled() {
        return enabled;
    }
    
    /**
     * Being dynamic, this item is asked to fill itself again on each rebuild rather than having
     * its items cached.
     */
    public boolean isDynamic() {
        return true;
    }

    /*
     * @see IContributionItem#isDirty()
     */
    public boolean isDirty() {
        // True after the menu listener runs, which makes fill rebuild the items.
        return dirty;
    }

    /**
     * Enables/Disables this particular action menu.
     * 
     * @param enabled <code>true</code> to enable the manager, and
     *        <code>false</code> to disable it.
     */
    public void setEnabled(boolean enabled) {
        // Takes effect on the next rebuild; a menu that is already showing is unchanged.
        this.enabled = enabled;
    }

    /**
     * Does nothing; there are no listeners to deregister.
     */
    public void deregisterListeners() {
    }

    /*
     * @see IContributionItem#fill(Menu, int)
     */
    public void fill(Menu parent, int index) {
        // Hooks the listener so that the item is marked dirty before each showing of the parent
        // menu.
        if (getParent() instanceof MenuManager) {
            MenuManager manager = (MenuManager) getParent();
            // Attach the listener for dynamic menus
            manager.addMenuListener(menuListener);
        }
        // When the item is not dirty, nothing is rebuilt.
        if (!dirty) {
            return;
        }

        // Builds into a throwaway manager so that fillMenu can call removeAll and add without
        // touching the parent manager.
        MenuManager manager = new MenuManager();
        fillMenu(manager);

        IContributionItem[] items = manager.getItems();
        for (int i = 0; i < items.length; i++) {
            IContributionItem item = items[i];
            // index is incremented so the items keep their order at the insertion point; for
            // example, index 3 puts the first item at 3 and the second at 4.
            item.fill(parent, index++);
        }
        // Cleared only after a full rebuild, so an exception thrown during fillMenu leaves the
        // item dirty.
        dirty = false;
    }

    /**
     * Indicates the presence of the Examples category
     */
    private boolean hasExamples()
    {
        // Checks only the root category's direct wizards and stops at the first id match.
        IWizardDescriptor[] wizards = WorkbenchPlugin.getDefault()
                .getNewWizardRegistry().getRootCategory().getWizards();
        for (int i = 0; i < wizards.length; i++)
        {
            if (wizards[i].getId().equals(
                    "org.eclipse.ui.Examples")) { //$NON-NLS-1$
                return true;
            }
        }
        return false;
    }
}
