/*
 * Shows the tuning model as a tree of launch configurations, projects with their sessions and
 * activities, and archive and import roots, with a guide pane below that follows the selection.
 * createPartControl builds both panes, then the actions and context menu, registers a launch
 * configuration listener, and restores tree expansion from the view's dialog settings section. A
 * dispose listener on the tree writes that expansion back. Selection changes choose a guide page,
 * while double-click, the Delete and F2 keys and the context menu pick actions by element type and
 * activity state. Runnables registered for session refresh run at once and then once a minute from
 * a shared timer task.
 */
package com.ibm.etools.multicore.tuning.views.explorer;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.SessionRoot;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolApplicationContext;
import com.ibm.etools.multicore.tuning.model.toolextensions.IViewAdapter;
import com.ibm.etools.multicore.tuning.model.util.ModelUtil;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.model.ui.IPerformancePart;
import com.ibm.etools.multicore.tuning.views.explorer.actions.ActivityExportAction;
import com.ibm.etools.multicore.tuning.views.explorer.actions.ActivityImportAction;
import com.ibm.etools.multicore.tuning.views.explorer.actions.ArchiveAction;
import com.ibm.etools.multicore.tuning.views.explorer.actions.CloneAction;
import com.ibm.etools.multicore.tuning.views.explorer.actions.CompareHotspotsAction;
import com.ibm.etools.multicore.tuning.views.explorer.actions.DebugLaunchConfigurationAction;
import com.ibm.etools.multicore.tuning.views.explorer.actions.DeleteAction;
import com.ibm.etools.multicore.tuning.views.explorer.actions.NavigationActionGroup;
import com.ibm.etools.multicore.tuning.views.explorer.actions.RefreshSessionAction;
import com.ibm.etools.multicore.tuning.views.explorer.actions.RenameAction;
import com.ibm.etools.multicore.tuning.views.explorer.actions.ResetActivityAction;
import com.ibm.etools.multicore.tuning.views.explorer.actions.ResultsAction;
import com.ibm.etools.multicore.tuning.views.explorer.actions.SetBaselineAction;
import com.ibm.etools.multicore.tuning.views.explorer.actions.ToggleShowLaunchConfigsAction;
import com.ibm.etools.multicore.tuning.views.explorer.guide.GuidePageProvider;
import com.ibm.etools.multicore.tuning.views.explorer.guide.IGuidePage;
import com.ibm.etools.multicore.tuning.views.explorer.schedule.ManageRunsDialog;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.scorecard.view.OpenScoreCardAction;
import com.ibm.etools.multicore.tuning.model.ui.util.ContextHelp;
import com.ibm.etools.multicore.tuning.views.wizards.CollectionOptionsWizard;
import com.ibm.etools.multicore.tuning.views.wizards.ConfigureSessionWizard;
import com.ibm.etools.multicore.tuning.views.wizards.NewActivityWizard;
import com.ibm.etools.multicore.tuning.views.wizards.NewSessionWizard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationListener;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugUIConstants;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.DecoratingStyledCellLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PropertyDialogAction;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.views.framelist.TreeFrame;

/**
 * Most widget, viewer and action fields stay null until createPartControl runs, so members that
 * reach them, such as getSelectedElement or getTreeViewer, need that method to have finished
 * first. getDataContextId is the IPerformancePart override.
 */
public class PerformanceExplorerView extends ViewPart implements IPerformancePart
{
	public static final String VIEW_ID = "com.ibm.etools.multicore.tuning.views.performance_explorer";

	
	/**
	 * Name of the section in the plugin's dialog settings that holds the tree expansion state; the
	 * constructor adds the section the first time it is missing.
	 */
	public static final String SECTION_ID  = "PerformanceExplorerView";

	public static final String KEY_EXPAND_LAUNCH_CONFIG_ROOT = "expandedLaunchConfigurationRoot"; //$NON-NLS-1$

	public static final String KEY_EXPAND_SESSION_ROOT = "expandedSessionRoot"; //$NON-NLS-1$

	/**
	 * Key for an array of project full paths, such as "/P". Each of those paths is in turn a key
	 * of its own, whose array lists the names of the sessions expanded under that project.
	 */
	public static final String KEY_EXPAND_RESOURCE = "expandedResources"; //$NON-NLS-1$

	public static final String KEY_EXPAND_ARCHIVE_ROOT = "expandedArchiveRoot"; //$NON-NLS-1$

	public static final String KEY_EXPAND_IMPORT_ROOT = "expandedImportRoot"; //$NON-NLS-1$

	/**
	 * Tool extension id that marks an activity as a hotspots run; isHotspots and
	 * allHotspotsCompleteInSameSession compare against it, and the hotspot comparison and export
	 * items are offered only for such activities.
	 */
	private static final String HOTSPOTS_TOOL_ID = "com.ibm.etools.multicore.tuning.tools.activityType.HotspotDetection"; //$NON-NLS-1$

	// Holds the tree and guide area panes
	private SashForm sashForm;

	// Holds tree viewer
	private ViewForm treeViewForm;

	// Tree viewer
	private TuningModelViewer treeViewer;
	/**
	 * Kept so that expansion restore and the launch configuration refresh can fetch the launch
	 * configuration, archive and import root objects from it.
	 */
	private TuningModelTreeContentProvider treeContentProvider;

	// Holds guide area
	private ViewForm guideViewForm;
	private CLabel guideTitle;
	/**
	 * Shows one guide page at a time: showGuidePage swaps its topControl and then lays out
	 * guidePageComposite again.
	 */
	private StackLayout stackLayout;
	private Composite guidePageComposite;
	/**
	 * Builds the guide pages for model elements and the default page; it is disposed in dispose.
	 */
	private GuidePageProvider guideProvider = new GuidePageProvider();

	//
	// Members holding actions
	//
	private Action newSessionAction;
	private Action collapseAllAction;
	private Action newActivityAction;
	private Action manageRepeatingActivityAction;
	private Action deleteSessionAction;
	private Action deleteActivityAction;
	private Action deleteMultiAction;
	private Action newLaunchConfigurationAction;
	private Action editLaunchConfigurationAction;
	private Action runLaunchConfigurationAction;
	private Action debugLaunchConfigurationAction;
	private Action showLaunchConfigsAction;
	private Action configureCollectionOptionsAction;
	private Action renameSessionAction;
	private Action renameActivityAction;
	private Action configureSessionAction;
	private Action archiveAction;
	private Action archiveRestoreAction;
	private Action showPropertiesAction;
	private Action cloneActivityAction;
	private Action cloneSessionAction;
	private Action viewResultsAction;
	private Action refreshSessionAction;
	private Action importWizardAction;
	private Action exportWizardAction;
	/**
	 * The three compare actions, like the baseline, reset and score card actions, are single
	 * shared instances; their activities are set again each time the context menu is filled, just
	 * before they are added.
	 */
	private CompareHotspotsAction compareHotspotsAction;
	private CompareHotspotsAction compareBaselineAction;
	private CompareHotspotsAction comparePreviousAction;
	private SetBaselineAction setBaselineAction;
	private ResetActivityAction resetActivityAction;
	private NavigationActionGroup navigationActionGroup;
	private OpenScoreCardAction openScoreCardAction;

	// Time interval for session refresh timer
	private static final long TIMER_DELAY = 60 * 1000; // 1 minute

	// Timer task for session refresh
	private TimerTask sessionRefreshTimerTask;

	// Listeners to be notified when the timer expires
	private ListenerList sessionRefreshListeners = new ListenerList();
	/**
	 * The SECTION_ID section, read by restoreExpansionStates and written by saveExpansionStates.
	 */
	private IDialogSettings settings;

	/**
	 * Reuses the existing section from the plugin's dialog settings or adds an empty one, so
	 * settings is never null after construction.
	 */
	public PerformanceExplorerView()
	{
		IDialogSettings viewsSettings = Activator.getDefault().getDialogSettings();
		settings = viewsSettings.getSection(SECTION_ID);
		if (settings == null)
		{
			settings = viewsSettings.addNewSection(SECTION_ID);
		}
	}

	/**
	 * The order matters. createHierarchyControl sets treeViewer and treeContentProvider, which
	 * createActions, createContextMenu and restoreExpansionStates all use. guideViewForm must also
	 * be assigned before createGuideAreaControl runs, because that method places the guide title
	 * on the field rather than on its parameter.
	 */
	public void createPartControl(Composite parent)
	{
		// A SashForm has two panes: the top pane is the tree viewer, the bottom pane is the guide area.
		sashForm = new SashForm(parent, SWT.VERTICAL);

		// Create tree viewer in one pane
		treeViewForm = new ViewForm(sashForm, SWT.NONE);
		Control hierarchyControl = createHierarchyControl(treeViewForm);
		treeViewForm.setContent(hierarchyControl);

		// Create the page area for the other pane
		guideViewForm = new ViewForm(sashForm, SWT.NONE);
		Control guideControl = createGuideAreaControl(guideViewForm);
		guideViewForm.setContent(guideControl);
		// The tree pane gets about two thirds of the height and the guide pane one third.
		int[] defaultWeights = { 67, 33 };
		sashForm.setWeights(defaultWeights);

		createActions();
		createContextMenu();

		ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
		// Lets the view refresh the launch configuration node and the labels of affected
		// activities when configurations are added or removed; dispose removes the listener again.
		launchManager.addLaunchConfigurationListener(launchConfigListener);
		
		//persist the expansion state of the tree when the tree is disposed
		getTreeViewer().getTree().addDisposeListener(new DisposeListener() {

			@Override
			public void widgetDisposed(DisposeEvent event) {
				saveExpansionStates();
			}
		});
		// Replaces the three-level expansion made in createHierarchyControl, because
		// setExpandedElements collapses every node not in the list it is given.
		restoreExpansionStates();
		
		// Context help
		ContextHelp.setHelp(treeViewForm, ContextHelp.PERFORMANCE_EXPLORER_VIEW);
	}	
	
	/**
	 * Rebuilds the list of nodes to expand from settings. getBoolean yields false for a key never
	 * saved, and getArray yields null, so with nothing saved the list is empty and the whole tree
	 * ends up collapsed. Each stored project path is looked up under the workspace root; a path
	 * that no longer resolves is skipped along with its sessions. For example, KEY_EXPAND_RESOURCE
	 * = ["/P"] and "/P" = ["S1"] expands project P and every session that getSessions returns for
	 * the name "S1" in P.
	 */
	private void restoreExpansionStates() {


		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		ArrayList<Object> elements = new ArrayList<Object>();
		boolean isLaunchConfigRootExpanded = settings.getBoolean(KEY_EXPAND_LAUNCH_CONFIG_ROOT);
		if(isLaunchConfigRootExpanded) {
			elements.add(treeContentProvider.getLaunchConfigurationRoot());
		}
		boolean isSessionRootExpanded = settings.getBoolean(KEY_EXPAND_SESSION_ROOT);
		if(isSessionRootExpanded) {
			elements.add(TuningManager.instance().getSessionRoot());
		}
		String[] expandedResources = settings.getArray(KEY_EXPAND_RESOURCE);
		if(expandedResources != null) {
			for(int i = 0; i < expandedResources.length; i++) {			
				Object element = ((IContainer)root).findMember(expandedResources[i]);
				if(element != null) {
					elements.add(element);
					String[] expandedSessions = settings.getArray(expandedResources[i]);
					for(int sessionIndex = 0; sessionIndex < expandedSessions.length; sessionIndex++) {
						Collection<Session> sessions = TuningManager.instance().getSessionRoot().getSessions(expandedSessions[sessionIndex], (IProject)element);
						for(Session s : sessions) {
							elements.add(s);
						}
					}
				}
			}
		}
		boolean isArchiveRootExpanded = settings.getBoolean(KEY_EXPAND_ARCHIVE_ROOT);
		if(isArchiveRootExpanded) {
			elements.add(treeContentProvider.getArchiveRoot());
		}
		boolean isImportRootExpanded = settings.getBoolean(KEY_EXPAND_IMPORT_ROOT);
		if(isImportRootExpanded) {
			elements.add(treeContentProvider.getImportRoot());
		}
		
		// Applies the whole list in one call; any node not in it ends up collapsed.
		getTreeViewer().setExpandedElements(elements.toArray());
	}

	/**
	 * Records only the visible expanded nodes, so a node left expanded under a collapsed parent is
	 * forgotten. The roots become booleans and projects become full-path keys. A session's name is
	 * stored only when its project's path was already put in the map by an earlier element of the
	 * array; otherwise the name is dropped.
	 */
	private void saveExpansionStates() {
		
		HashMap<String, ArrayList<String>> expandedSessionMap = new HashMap<String, ArrayList<String>>();
		boolean isLaunchConfigRootExpanded = false;
		boolean isSessionRootExpanded = false;
		boolean isArchiveRootExpanded = false;
		boolean isImportRootExpanded = false;
		//Save expansion states of element
		Object[] elements = getTreeViewer().getVisibleExpandedElements();
		if(elements.length > 0) {
			for(int i = 0; i < elements.length; i++) {
				if(elements[i] instanceof LaunchConfigurationRoot) {
					isLaunchConfigRootExpanded = true;
				}
				else if(elements[i] instanceof SessionRoot) {
					isSessionRootExpanded = true;
				}
				else if(elements[i] instanceof IResource) {
					String projectPath = ((IProject)elements[i]).getFullPath().toString();
					ArrayList<String> sessionList = expandedSessionMap.get(projectPath);
					if(sessionList == null) {
						sessionList = new ArrayList<String>();
						expandedSessionMap.put(projectPath, sessionList);
					}
				}
				else if(elements[i] instanceof Session) {
					// put the sessions into the map and the same key will put the sessions into one list
					String projectPath = ((Session)elements[i]).getProject().getFullPath().toString();
					String sessionName = ((Session)elements[i]).getName();
					ArrayList<String> sessionList = expandedSessionMap.get(projectPath);
					if(sessionList!= null) {
						sessionList.add(sessionName);
					}
				}
				else if(elements[i] instanceof ArchiveRoot) {
					isArchiveRootExpanded = true;
				}
				else if(elements[i] instanceof ImportRoot) {
					isImportRootExpanded = true;
				}
			}
		}
		
		//save the expansion states into IDialogSettings
		settings.put(KEY_EXPAND_LAUNCH_CONFIG_ROOT, isLaunchConfigRootExpanded);
		settings.put(KEY_EXPAND_SESSION_ROOT, isSessionRootExpanded);
		// Saves the project paths first, then one array of session names under each path as its
		// own key. Path keys from earlier saves that are no longer listed stay in the section, but
		// restore never reads them.
		settings.put(KEY_EXPAND_RESOURCE, expandedSessionMap.keySet().toArray(new String[0]));
		for(String resource : expandedSessionMap.keySet()) {
			settings.put(resource, expandedSessionMap.get(resource).toArray(new String[0]));
		}
		settings.put(KEY_EXPAND_ARCHIVE_ROOT, isArchiveRootExpanded);
		settings.put(KEY_EXPAND_IMPORT_ROOT, isImportRootExpanded);

	}

	/**
	 * Undoes the listener registration made in createPartControl and releases the guide pages. The
	 * session refresh timer task is cancelled by the sash form's dispose listener instead.
	 */
	@Override
	public void dispose()
	{
		ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
		launchManager.removeLaunchConfigurationListener(launchConfigListener);
		guideProvider.dispose();
	}

	public void setFocus()
	{
		// Pass the focus request to the tree's top level control.
		treeViewForm.setFocus();
	}

	private Shell getShell()
	{
		return getSite().getShell();
	}

	/**
	 * Creates the viewer pane displayed in the top of this view.
	 * 
	 * @param viewForm
	 *            Parent view
	 */
	private Control createHierarchyControl(ViewForm viewForm)
	{
		// Create tree viewer
		treeViewer = new TuningModelViewer(viewForm, SWT.MULTI | SWT.BORDER);

		// Set content provider
		treeContentProvider = new TuningModelTreeContentProvider(treeViewer);
		// The provider also gets the viewer, and this view keeps it to reach the launch
		// configuration, archive and import roots.
		treeViewer.setContentProvider(treeContentProvider);

		// Set label provider
		ILabelDecorator decorator = PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator();
		// Wraps the model label provider with the workbench decorator manager's label decorator,
		// so registered decorators also apply to tree items; no decoration context is passed.
		treeViewer.setLabelProvider(new DecoratingStyledCellLabelProvider(new TuningModelLabelProvider(), decorator,
				null));

		// Set sorter
		treeViewer.setSorter(new TuningModelViewerSorter());

		// Update tree root
		treeViewer.setInput(TuningManager.instance());

		// Expand the tree to the third level
		treeViewer.expandToLevel(3);

		treeViewer.addSelectionChangedListener(new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent event)
			{
				handleSelectionChanged(event.getSelection());
			}
		});

		treeViewer.addDoubleClickListener(new IDoubleClickListener()
		{
			public void doubleClick(DoubleClickEvent event)
			{
				handleDoubleClick(event.getSelection());
			}
		});

		// Reacts on key release: Delete goes to handleDeleteKeyPressed and F2 to
		// handleRenameKeyPressed; other keys are ignored.
		treeViewer.getControl().addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent e)
			{
				if (e.keyCode == SWT.DEL)
				{
					handleDeleteKeyPressed();
				}
				else if (e.keyCode == SWT.F2)
				{
					handleRenameKeyPressed();
				}

			}
		});

		// Create a frame list, which holds a history of the treeViewer selections.
		// This is used to implement Back and Forward navigation actions.
		treeViewer.createFrameList();

		// Updates text in the view title when the tree is navigated.
		treeViewer.getFrameList().addPropertyChangeListener(new IPropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent event)
			{
				// The new value is the frame being moved to; only tree frames change the title,
				// using that frame's input element.
				Object frame = event.getNewValue();
				if (frame instanceof TreeFrame)
				{
					TreeFrame treeFrame = (TreeFrame) frame;
					updateContentDescription(treeFrame.getInput());
				}
			}
		});

		// Register the tree viewer as the selection provider for the view's site.
		getSite().setSelectionProvider(treeViewer);
		// Returned so that createPartControl can set it as the content of the tree's view form.
		return treeViewer.getControl();
	}

	/**
	 * Shows the name of a model element or project as the view's content description; any other
	 * input clears it to an empty string.
	 */
	private void updateContentDescription(Object element)
	{
		if (element instanceof ITuningModelElement)
		{
			setContentDescription(((ITuningModelElement) element).getName());
		}
		else if (element instanceof IProject)
		{
			setContentDescription(((IProject) element).getName());
		}
		else
		{
			setContentDescription(""); //$NON-NLS-1$
		}
	}

	/**
	 * Null before createPartControl has run.
	 */
	public TuningModelViewer getTreeViewer()
	{
		return this.treeViewer;
	}

	/**
	 * Set the guide page. If page is null, use the default page.
	 * 
	 * @param page
	 */
	private void showGuidePage(IGuidePage page)
	{
		if (page == null)
		{
			page = guideProvider.getDefaultPage(guidePageComposite);
		}
		stackLayout.topControl = page.getControl();
		guideTitle.setText(page.getTitle());
		guideTitle.setImage(page.getIcon());
		// Without this layout call the StackLayout would keep showing the previous top control.
		guidePageComposite.layout();
	}

	private void showGuidePageDefault()
	{
		showGuidePage(null);
	}

	/**
	 * Acts on the first selected element only. A completed activity opens its first view adapter,
	 * if it has any, and an activity that is not hotspots also opens the score card; activities in
	 * other states do nothing. A launch configuration opens the edit dialog, and anything else
	 * toggles its expansion by one level.
	 */
	private void handleDoubleClick(ISelection selection)
	{
		if (selection instanceof IStructuredSelection)
		{
			IStructuredSelection structuredSelection = ((IStructuredSelection) selection);
			Object element = structuredSelection.getFirstElement();

			if (element instanceof Activity)
			{
				Activity activity = (Activity) element;
				if (activity.getState() == ActivityState.COMPLETE)
				{
					// Open view adapter
					List<IViewAdapter> viewAdapters = activity.getToolExtension().getViewAdapters();
					if (!viewAdapters.isEmpty())
					{
						viewAdapters.get(0).open(activity);
					}
					
					if(!isHotspots(activity)){
						openScoreCardAction.SetActivity(activity);
						openScoreCardAction.run();

					}
				}
			}
			else if (element instanceof ILaunchConfiguration)
			{
				editLaunchConfigurationAction.run();
			}
			else
			{
				// Toggle tree node expansion
				boolean expanded = treeViewer.getExpandedState(element);
				if (expanded)
				{
					treeViewer.collapseToLevel(element, 1);
				}
				else
				{
					treeViewer.expandToLevel(element, 1);
				}
			}
		}
	}

	/**
	 * A single selected model element gets the page that guideProvider returns for it, and
	 * showGuidePage falls back to the default page if that is null. Empty selections, selections
	 * of two or more items and elements that are not model elements show the default page. A
	 * non-empty selection that is not structured leaves the page unchanged.
	 */
	private void handleSelectionChanged(ISelection selection)
	{
		if (selection.isEmpty())
		{
			showGuidePageDefault();
		}
		else if (selection instanceof IStructuredSelection)
		{
			IStructuredSelection structuredSelection = ((IStructuredSelection) selection);
			if (structuredSelection.size() > 1)
			{
				showGuidePageDefault();
				return;
			}
			Object element = structuredSelection.getFirstElement();
			if (element instanceof ITuningModelElement)
			{
				ITuningModelElement modelElement = (ITuningModelElement) element;
				IGuidePage guidePage = guideProvider.getPage(guidePageComposite, modelElement, this);
				showGuidePage(guidePage);
			}
			else
			{
				showGuidePageDefault();
			}
		}
	}

	/*
	 * Create guide area at the bottom of Performance Explorer
	 */
	private Control createGuideAreaControl(ViewForm parent)
	{
		// Guide area title
		guideTitle = new CLabel(parent, SWT.NONE);
		// Uses the guideViewForm field, which is the same object as parent only because
		// createPartControl assigns the field before calling here.
		guideViewForm.setTopLeft(guideTitle);
		// An empty toolbar placed in the form's top-center slot.
		ToolBar guideToolBar = new ToolBar(parent, SWT.WRAP | SWT.FLAT);
		parent.setTopCenter(guideToolBar);

		// The guide page composite contains multiple pages, and displays only
		// the one that is relevant.
		guidePageComposite = new Composite(parent, SWT.BORDER);
		guidePageComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		guidePageComposite.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		Color white = parent.getDisplay().getSystemColor(SWT.COLOR_WHITE);
		guidePageComposite.setBackground(white);

		stackLayout = new StackLayout();
		guidePageComposite.setLayout(stackLayout);
		// Needs guideTitle and stackLayout, created above, because showGuidePage writes to both.
		showGuidePageDefault();

		return guidePageComposite;
	}

	// Gets the selected element in the tree viewer.
	public Object getSelectedElement()
	{
		ISelection selection = treeViewer.getSelection();
		// Assumes the viewer selection is structured; returns the first element, or null when
		// nothing is selected.
		return ((IStructuredSelection) selection).getFirstElement();
	}

	// Gets the selected elements in the tree viewer.
	public Object[] getSelectedElements()
	{
		ISelection selection = treeViewer.getSelection();
		// An empty selection gives an empty array, which the key handlers test through its length.
		return ((IStructuredSelection) selection).toArray();
	}

	private void openWizard(Wizard wizard)
	{
		// create builds the dialog's controls before open shows it.
		WizardDialog wizardDialog = new WizardDialog(getShell(), wizard);
		wizardDialog.create();
		wizardDialog.open();
	}

	/**
	 * Actions that depend on the selection are built once here and reused by the context menu, the
	 * key handlers and double-click. After building them, the method fills the view toolbar with
	 * new session, the navigation group and collapse all, split by separators, and puts the launch
	 * configuration toggle in the view menu.
	 */
	private void createActions()
	{

		deleteActivityAction = DeleteAction.forActivity(this);
		deleteSessionAction = DeleteAction.forSession(this);
		deleteMultiAction = DeleteAction.forMulti(this);

		renameActivityAction = RenameAction.forActivity(this);
		renameSessionAction = RenameAction.forSession(this);

		cloneActivityAction = CloneAction.forActivity(this);
		cloneSessionAction = CloneAction.forSession(this);

		archiveAction = ArchiveAction.forArchive(this);
		archiveRestoreAction = ArchiveAction.forRestore(this);

		debugLaunchConfigurationAction = new DebugLaunchConfigurationAction(this);

		showLaunchConfigsAction = new ToggleShowLaunchConfigsAction(this);

		navigationActionGroup = new NavigationActionGroup(this);
		setBaselineAction = new SetBaselineAction();
		resetActivityAction = new ResetActivityAction();
		compareHotspotsAction = new CompareHotspotsAction();
		compareBaselineAction = new CompareHotspotsAction(Messages.NL_Compare_Hotspots_Baseline_Action);
		comparePreviousAction = new CompareHotspotsAction(Messages.NL_Compare_Hotspots_Previous_Action);
		openScoreCardAction = new OpenScoreCardAction();
		
		viewResultsAction =  new ResultsAction(this);
		refreshSessionAction = new RefreshSessionAction(this);
		exportWizardAction = new ActivityExportAction(this);
		importWizardAction = new ActivityImportAction(this);

		// Uses treeViewer as its selection provider, so the viewer must already exist when
		// createActions runs.
		showPropertiesAction = new PropertyDialogAction(getSite(), treeViewer);

		newSessionAction = new Action(Messages.NL_PerformanceExplorerView_newSessionAction)
		{
			@Override
			public void run()
			{
				// The wizard is initialized with the workbench and the current tree selection.
				NewSessionWizard wizard = new NewSessionWizard();
				wizard.init(PlatformUI.getWorkbench(), (IStructuredSelection) treeViewer.getSelection());
				openWizard(wizard);
			}
		};

		configureSessionAction = new Action(Messages.NL_ConfigureSessionAction_action)
		{
			@Override
			public void run()
			{
				ConfigureSessionWizard wizard = new ConfigureSessionWizard();
				wizard.init(PlatformUI.getWorkbench(), (IStructuredSelection) treeViewer.getSelection());
				openWizard(wizard);
			}
		};


		newActivityAction = new Action(Messages.NL_PerformanceExplorerView_newActivity)
		{
			@Override
			public void run()
			{
				// The context menu offers this action only for a single selected Session, and the
				// cast relies on that.
				openWizard(new NewActivityWizard((Session) getSelectedElement()));
			}
		};

		manageRepeatingActivityAction = new Action(Messages.NL_PerformanceExplorerView_newRepeatingActivity)
		{
			@Override
			public void run()
			{
				// Relies on a single selected Session in the same way; the dialog also receives
				// this view.
				ManageRunsDialog dialog = new ManageRunsDialog(getShell(), (Session) getSelectedElement(),
						PerformanceExplorerView.this);
				dialog.create();
				dialog.open();
			}
		};

		configureCollectionOptionsAction = new Action(Messages.NL_PerformanceExplorerView_configureOptions)
		{
			@Override
			public void run()
			{
				// Offered only for a single activity in the NEW state.
				openWizard(new CollectionOptionsWizard((Activity) getSelectedElement()));
			}
		};

		collapseAllAction = new Action(Messages.NL_PerformanceExplorerView_collapseAll)
		{
			@Override
			public void run()
			{
				treeViewer.collapseAll();
			}
		};

		editLaunchConfigurationAction = new Action(Messages.NL_PerformanceExplorerView_editLaunchConfig)
		{
			@Override
			public void run()
			{
				IStructuredSelection selection = (IStructuredSelection) treeViewer.getSelection();
				// Opens the run launch group's configuration dialog with the current tree
				// selection, so a selected configuration is the one shown; double-clicking a
				// configuration also runs this.
				DebugUITools.openLaunchConfigurationDialogOnGroup(getShell(), selection,
						IDebugUIConstants.ID_RUN_LAUNCH_GROUP);
			}
		};

		runLaunchConfigurationAction = new Action(Messages.NL_PerformanceExplorerView_runLaunchConfig)
		{
			@Override
			public void run()
			{
				// Offered only for a single selected launch configuration, which is launched in
				// run mode.
				DebugUITools.launch((ILaunchConfiguration) getSelectedElement(), ILaunchManager.RUN_MODE);
			}
		};

		newLaunchConfigurationAction = new Action(Messages.NL_PerformanceExplorerView_runConfigurationsAction)
		{
			@Override
			public void run()
			{
				// An empty selection opens the dialog with no configuration chosen.
				DebugUITools.openLaunchConfigurationDialogOnGroup(getShell(), new StructuredSelection(),
						IDebugUIConstants.ID_RUN_LAUNCH_GROUP);
			}
		};

		//
		// Setup icons
		//
		newSessionAction.setImageDescriptor(Activator.getImageDescriptor("icons/etool16/new_session_wizard.gif")); //$NON-NLS-1$
		collapseAllAction.setImageDescriptor(Activator.getImageDescriptor("icons/elcl16/collapseall_tsk.gif")); //$NON-NLS-1$

		//
		// Add actions to the Views toolbar
		//
		IActionBars actionBars = getViewSite().getActionBars();

		IToolBarManager toolBarManager = actionBars.getToolBarManager();
		toolBarManager.add(newSessionAction);
		toolBarManager.add(new Separator());
		navigationActionGroup.fillActionBars(actionBars);
		toolBarManager.add(new Separator());
		toolBarManager.add(collapseAllAction);

		//
		// Add actions to the View menu
		//
		IMenuManager menuManager = actionBars.getMenuManager();
		menuManager.add(showLaunchConfigsAction);
	}

	private void createContextMenu()
	{
		MenuManager menuManager = new MenuManager();
		// The menu is emptied each time it opens, so fillContextMenu rebuilds it from the current
		// selection and sets the shared actions' activities and enablement again every time.
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener()
		{
			public void menuAboutToShow(IMenuManager mm)
			{
				fillContextMenu(mm);
			}
		});

		Menu menu = menuManager.createContextMenu(treeViewer.getControl());
		treeViewer.getControl().setMenu(menu);
	}

	/**
	 * One selected element is deleted through the activity or session action, and an archived
	 * element only when it wraps an activity; any other single element is ignored. Several
	 * elements that are all model elements use the multi delete, as do several archived elements
	 * that all wrap activities. A mix of the two kinds, or one archived session among archived
	 * activities, deletes nothing.
	 */
	private void handleDeleteKeyPressed()
	{
		Object[] elements = getSelectedElements();
		if (elements.length == 1)
		{
			if (elements[0] instanceof Activity)
			{
				deleteActivityAction.run();
			}
			else if (elements[0] instanceof Session)
			{
				deleteSessionAction.run();
			}
			else if (elements[0] instanceof ArchivedModelElement
					&& ((ArchivedModelElement) elements[0]).isActivityWrapped())
			{
				deleteActivityAction.run();
			}
		}
		else if (ModelUtil.allOfType(elements, ITuningModelElement.class))
		{
			deleteMultiAction.run();
		}
		else if (ModelUtil.allOfType(elements, ArchivedModelElement.class))
		{
			// Archived sessions cannot be deleted.  Only activities can.
			boolean allActivities = true;
			for (Object o : elements)
			{
				if (((ArchivedModelElement) o).isActivityWrapped() == false)
				{
					allActivities = false;
					break;
				}
			}
			if (allActivities)
			{
				deleteMultiAction.run();
			}
		}
	}

	/**
	 * F2 renames only a single selected activity or session; other selections do nothing.
	 */
	private void handleRenameKeyPressed()
	{
		Object[] elements = getSelectedElements();
		if (elements.length == 1)
		{
			if (elements[0] instanceof Activity)
			{
				renameActivityAction.run();
			}
			else if (elements[0] instanceof Session)
			{
				renameSessionAction.run();
			}
		}
	}

	/**
	 * Called each time the menu opens. Any selection size other than one is handled first and
	 * returns; for one element the items depend on its type, and for an activity also on its
	 * state.
	 */
	private void fillContextMenu(IMenuManager menuManager)
	{
		ISelection selection = treeViewer.getSelection();
		IStructuredSelection structuredSelection = (IStructuredSelection) selection;
		int selectionSize = structuredSelection.size();
		// Covers both empty and multiple selections.
		if (selectionSize != 1)
		{
			// Exactly two completed hotspots activities get a compare item whose base is the first
			// in selection order and whose second activity is the other.
			if (selectionSize == 2)
			{
				Iterator<?> iter = structuredSelection.iterator();
				Object o1 = iter.next();
				Object o2 = iter.next();
				if (o1 instanceof Activity && o2 instanceof Activity)
				{
					Activity first = (Activity) o1;
					Activity second = (Activity) o2;
					// only add compare function in menu when two activities are hotspots and
					// in the completion state
					if (isHotspots(first) && isComplete(first) && isHotspots(second) && isComplete(second))
					{
						compareHotspotsAction.SetBaseActivity(first);
						compareHotspotsAction.SetSecondActivity(second);
						menuManager.add(compareHotspotsAction);
					}
				}
			}

			// Selections with more than one item offer actions only when all items are of one kind.
			List<?> list = structuredSelection.toList();
			// Items are offered only when every item is of one kind. All model elements get
			// delete, all activities add archive, and activities that
			// allHotspotsCompleteInSameSession accepts also get export.
			if (ModelUtil.allOfType(list, ITuningModelElement.class))
			{
				menuManager.add(deleteMultiAction);

				if (ModelUtil.allOfType(list, Activity.class))
				{
					menuManager.add(archiveAction);

					@SuppressWarnings("unchecked")
					List<Activity> activities = (List<Activity>) list;
					if (allHotspotsCompleteInSameSession(activities))
					{
						menuManager.add(exportWizardAction);
					}
				}
			}
			else if (ModelUtil.allOfType(list, ArchivedModelElement.class))
			{
				// Archived elements get delete and restore only if each one wraps an activity; a
				// single archived session blocks both.
				boolean allActivities = true;
				for (Object o : list)
				{
					if (((ArchivedModelElement) o).isActivityWrapped() == false)
					{
						allActivities = false;
						break;
					}
				}
				if (allActivities)
				{
					menuManager.add(deleteMultiAction);
					menuManager.add(archiveRestoreAction);
				}
			}

			return;
		}

		// From here on exactly one element is selected.
		Object o = getSelectedElement();
		if (o instanceof LaunchConfigurationRoot)
		{
			menuManager.add(newLaunchConfigurationAction);
		}
		else if (o instanceof ILaunchConfiguration)
		{
			menuManager.add(editLaunchConfigurationAction);
			menuManager.add(runLaunchConfigurationAction);
			menuManager.add(debugLaunchConfigurationAction);
		}
		else if (o instanceof SessionRoot)
		{
			menuManager.add(newSessionAction);
			navigationActionGroup.fillContextMenu(menuManager);

		}
		else if (o instanceof Session)
		{
			Session session = (Session) o;
			// Both the runtime host and the build context must be set; otherwise the four actions
			// still appear but are disabled. The flag is stored in the shared action objects, and
			// the next menu shown for a session sets it again.
			boolean enabled = session.getRuntimeHost() != null && session.getBuildContext() != null;
			newActivityAction.setEnabled(enabled);
			manageRepeatingActivityAction.setEnabled(enabled);
			cloneSessionAction.setEnabled(enabled);
			configureSessionAction.setEnabled(enabled);
			menuManager.add(newActivityAction);
			menuManager.add(manageRepeatingActivityAction);
			menuManager.add(cloneSessionAction);
			navigationActionGroup.fillContextMenu(menuManager);
			menuManager.add(new Separator());
			menuManager.add(configureSessionAction);
			menuManager.add(deleteSessionAction);
			menuManager.add(renameSessionAction);
			menuManager.add(refreshSessionAction);
			menuManager.add(new Separator());
			menuManager.add(showPropertiesAction);
		}
		else if (o instanceof IProject)
		{
			menuManager.add(newSessionAction);
			navigationActionGroup.fillContextMenu(menuManager);
			menuManager.add(new Separator());
			menuManager.add(showPropertiesAction);
		}
		else if (o instanceof Activity)
		{
			Activity activity = (Activity) o;
			// COMPLETE gets view adapter items, the score card, clone, delete and rename. NEW gets
			// clone and collection options, then falls into FAILED for delete and rename. Any
			// other state, such as RUNNING, adds none of these.
			switch (activity.getState())
			{
			case COMPLETE:
				// Add view adapter actions to menu
				List<IViewAdapter> viewAdapters = activity.getToolExtension().getViewAdapters();

				for (final IViewAdapter adapter : viewAdapters)
				{
					// One menu item per view adapter, labelled with the adapter's menu text and
					// showing its icon when it has one; running the item opens the activity in
					// that adapter.
					Action action = new Action(adapter.getMenuText())
					{
						@Override
						public void run()
						{
							adapter.open(activity);
						}
					};

					ImageDescriptor icon = adapter.getIcon();
					if (icon != null)
					{
						action.setImageDescriptor(icon);
					}

					menuManager.add(action);
				}

				openScoreCardAction.SetActivity(activity);
				menuManager.add(openScoreCardAction);
				menuManager.add(cloneActivityAction);
				menuManager.add(deleteActivityAction);
				menuManager.add(renameActivityAction);
				break;
				
			case NEW:
				// Add clone and configure actions
				menuManager.add(cloneActivityAction);
				menuManager.add(configureCollectionOptionsAction);
				// NEW falls through to FAILED
			case FAILED:
				menuManager.add(deleteActivityAction);
				menuManager.add(renameActivityAction);
				break;
			}

			// Comparison items apply only to a completed hotspots activity that is not its
			// session's baseline. Example: with a hotspots baseline and an earlier completed
			// hotspots activity in the session, both compare items appear. Each uses the other
			// activity as base and this one as second, and the set-baseline item follows when the
			// tool allows it.
			if (activity.getState() == ActivityState.COMPLETE)
			{
				if (isHotspots(activity))
				{
					// The baseline activity is not compared with itself.
					if (isBaseline(activity) == false)
					{
						// Add hotspot comparison actions
						menuManager.add(new Separator());

						// Only offer Compare to baseline when a hotspots baseline exists.
						Activity baseline = activity.getSession().getBaselineActivity();
						if (baseline != null && isHotspots(baseline))
						{
							compareBaselineAction.SetBaseActivity(baseline);
							compareBaselineAction.SetSecondActivity(activity);
							menuManager.add(compareBaselineAction);
						}

						// Only offer Compare to previous when a completed hotspots
						// activity precedes this one.
						Activity previous = activity.getSession().getPreviousActivity(activity,
								ActivityState.COMPLETE);
						// The previous activity is whatever the session returns for this activity
						// and the COMPLETE state; the null and hotspots checks hide the item when
						// there is none or it came from another tool.
						if (previous != null && isHotspots(previous))
						{
							comparePreviousAction.SetBaseActivity(previous);
							comparePreviousAction.SetSecondActivity(activity);
							menuManager.add(comparePreviousAction);
						}

						// Only allow setting of baseline for activities that tool
						// says should be a baseline
						if (activity.getToolExtension().getCanBeBaseline())
						{
							setBaselineAction.setBaseline(activity);
							menuManager.add(setBaselineAction);
						}
					}
				}
			}

			// Failed activity actions
			menuManager.add(new Separator());

			// Reset is offered only for a failed activity.
			if (activity.getState() == ActivityState.FAILED)
			{
				resetActivityAction.setActivity(activity);
				menuManager.add(resetActivityAction);
			}
			
			menuManager.add(new Separator());

			// Archive is offered in every state except RUNNING, and export only for a completed
			// hotspots activity.
			if (activity.getState() != ActivityState.RUNNING)
			{
				menuManager.add(archiveAction);
			}
			if(isHotspots(activity) && activity.getState() == ActivityState.COMPLETE){
				menuManager.add(exportWizardAction);
			}
			
			menuManager.add(new Separator());
			menuManager.add(showPropertiesAction);
			
			// Results are offered only for completed or failed activities, after the properties
			// item.
			if(activity.getState() == ActivityState.COMPLETE || activity.getState() == ActivityState.FAILED){
					menuManager.add(viewResultsAction);
				
			}
		}
		else if (o instanceof ArchivedModelElement)
		{
			// If the archived element wraps an activity we'll allow this to be deleted.
			if (((ArchivedModelElement) o).isActivityWrapped())
			{
				// An archived element that wraps an activity reuses deleteActivityAction and adds
				// restore; an archived session gets an empty menu.
				menuManager.add(deleteActivityAction);
				menuManager.add(archiveRestoreAction);
			}
		}
		else if (o instanceof ImportRoot)
		{
			// The only item for the import root is the import wizard.
			menuManager.add(importWizardAction);
		}
	}

	/**
	 * True only when the activities share a parent, all have the hotspots tool id and all are
	 * complete, as ModelUtil judges each; any failing check gives false.
	 */
	private static boolean allHotspotsCompleteInSameSession(List<Activity> activities)
	{
		if (ModelUtil.sameParent(activities)
				&& ModelUtil.sameToolId(activities, HOTSPOTS_TOOL_ID)
				&& ModelUtil.sameState(activities, ActivityState.COMPLETE))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Compares by identity with the session's baseline, so an equal but distinct object does not
	 * count; a session without a baseline gives false for any non-null activity.
	 */
	private boolean isBaseline(Activity activity)
	{
		if (activity.getSession().getBaselineActivity() == activity)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Matches the activity's tool extension id against HOTSPOTS_TOOL_ID; equals is called on that
	 * id, so the tool extension and its id must not be null.
	 */
	private boolean isHotspots(Activity activity)
	{
		return activity.getToolExtension().getId().equals(HOTSPOTS_TOOL_ID);
	}

	private boolean isComplete(Activity activity)
	{
		if (activity.getState() == ActivityState.COMPLETE)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Returns the ID for the current data context, for an Activity.  The current data context will be 
	 * an Activity only if a selection of size 1 is selected, and if that selection is an Activity.
	 * 
	 * @see com.ibm.etools.multicore.tuning.views.IPerformancePart#getDataContextId()
	 */
	@Override
	public UUID getDataContextId()
	{
		// Returns null unless exactly one element is selected and it is an Activity.
		ISelection selection = treeViewer.getSelection();
		IStructuredSelection structuredSelection = (IStructuredSelection) selection;
		int selectionSize = structuredSelection.size();
		if (selectionSize == 1)
		{
			Object o = getSelectedElement();
			if (o instanceof Activity)
			{
				return ((Activity) o).getDataContextId();
			}
		}

		return null;
	}

	/**
	 * Rejects null with a NullPointerException. Every add, not only the first, runs all registered
	 * runnables at once through startSessionRefreshTimer. ListenerList ignores a runnable that is
	 * already registered, but the immediate run still happens.
	 */
	public void addSessionRefreshListener(Runnable runnable)
	{
		if (runnable == null)
		{
			throw new NullPointerException();
		}

		sessionRefreshListeners.add(runnable);
		startSessionRefreshTimer();
	}

	public void removeSessionRefreshListener(Runnable runnable)
	{
		// Removing the last runnable leaves the timer task scheduled; later runs then notify
		// nobody.
		sessionRefreshListeners.remove(runnable);
	}

	/**
	 * Synchronized so that concurrent callers cannot create two timer tasks. Registered runnables
	 * run first on the calling thread, but timed runs happen on the timer's daemon thread, so
	 * runnables that touch widgets must pass that work to the display thread themselves. Example:
	 * a runnable added at time 0 runs at 0, then about 60000 ms later and again about 120000 ms
	 * later, since schedule with a period repeats at a fixed delay after each run.
	 */
	private synchronized void startSessionRefreshTimer()
	{
		// Run the runnables right now
		notifyTimerListeners();

		if (sessionRefreshTimerTask == null)
		{
			// Create the timer task
			sessionRefreshTimerTask = new TimerTask()
			{
				@Override
				public void run()
				{
					notifyTimerListeners();
				}
			};

			// Schedule the timer
			Timer timer = new Timer(Messages.NL_ManageRunsDialog_timerThreadName, true);
			// The first timed run comes one TIMER_DELAY after now, because the immediate run above
			// already covered the present.
			Date startTime = new Date(new Date().getTime() + TIMER_DELAY);
			timer.schedule(sessionRefreshTimerTask, startTime, TIMER_DELAY);

			// Add dispose listener to cancel when the ui governed by the timer goes away
			sashForm.addDisposeListener(new DisposeListener()
			{
				public void widgetDisposed(DisposeEvent e)
				{
					// Cancelling the task stops further runs once the view's widgets are disposed.
					sessionRefreshTimerTask.cancel();
				}
			});
		}
	}

	private void notifyTimerListeners()
	{
		// getListeners returns a copy of the registered runnables, so the loop is not disturbed
		// when listeners are removed while it runs.
		for (Object o : sessionRefreshListeners.getListeners())
		{
			((Runnable) o).run();
		}
	}

	/**
	 * Registered in createPartControl and removed in dispose. Additions and removals refresh the
	 * tree, while changes to an existing configuration are ignored.
	 */
	private ILaunchConfigurationListener launchConfigListener = new ILaunchConfigurationListener()
	{

		@Override
		public void launchConfigurationRemoved(ILaunchConfiguration configuration)
		{
			refreshLaunchConfigs(configuration);
		}

		@Override
		public void launchConfigurationChanged(ILaunchConfiguration configuration)
		{
		}

		@Override
		public void launchConfigurationAdded(ILaunchConfiguration configuration)
		{
			refreshLaunchConfigs(configuration);
		}

		// syncExec runs the refresh on the display thread and blocks the notifying thread until it
		// finishes. After refreshing the launch configuration root, it walks every session's
		// activities and updates the label of each activity whose application context names this
		// configuration; activities without a context are skipped.
		private void refreshLaunchConfigs(final ILaunchConfiguration configuration)
		{
			getSite().getShell().getDisplay().syncExec(new Runnable()
			{
				public void run()
				{
					// Refresh the launch configurations themselves
					treeViewer.refresh(treeContentProvider.getLaunchConfigurationRoot());

					// Refresh any activity that uses the launch configuration
					Collection<Session> sessions = TuningManager.instance().getSessionRoot().getSessions();
					for (Session session : sessions)
					{
						for (Activity activity : session.getActivities())
						{
							IToolApplicationContext appContext = activity.getToolApplicationContext();
							if (appContext != null && configuration.equals(appContext.getLaunchConfiguration()))
							{
								// A null property list asks the viewer for a full label update of
								// this one element without reading its children again.
								treeViewer.update(activity, null);
							}
						}
					}

				}
			});
		}
	};

}
