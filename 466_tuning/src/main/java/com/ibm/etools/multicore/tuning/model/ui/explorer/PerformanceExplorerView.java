/*
 * Shows the tuning model as a tree of launch configurations, projects, sessions, activities,
 * archive and import roots, next to a guide area with a page for the single selected model
 * element. createPartControl builds a sash form holding both panes, then creates the actions, the
 * toolbar, the view menu and a context menu that is rebuilt from the current selection each time
 * it opens. Tree expansion is written to dialog settings when the tree is disposed and read back
 * at the end of createPartControl. A launch configuration listener keeps the tree current when
 * configurations are added or removed, and a one-minute timer starts with the first session
 * refresh listener and runs those listeners.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.SessionRoot;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolApplicationContext;
import com.ibm.etools.multicore.tuning.model.ui.Activator;
import com.ibm.etools.multicore.tuning.model.ui.IPerformancePart;
import com.ibm.etools.multicore.tuning.views.explorer.actions.ArchiveAction;
import com.ibm.etools.multicore.tuning.views.explorer.actions.CloneAction;
import com.ibm.etools.multicore.tuning.views.explorer.actions.DebugLaunchConfigurationAction;
import com.ibm.etools.multicore.tuning.views.explorer.actions.DeleteAction;
import com.ibm.etools.multicore.tuning.model.ui.explorer.actions.MigrateAction;
import com.ibm.etools.multicore.tuning.model.ui.explorer.actions.MoveAction;
import com.ibm.etools.multicore.tuning.model.ui.explorer.actions.NavigationActionGroup;
import com.ibm.etools.multicore.tuning.model.ui.explorer.actions.OrientationAction;
import com.ibm.etools.multicore.tuning.model.ui.explorer.actions.RefreshSessionAction;
import com.ibm.etools.multicore.tuning.model.ui.explorer.actions.RenameAction;
import com.ibm.etools.multicore.tuning.model.ui.explorer.actions.ResetActivityAction;
import com.ibm.etools.multicore.tuning.model.ui.explorer.actions.ResultsAction;
import com.ibm.etools.multicore.tuning.model.ui.explorer.actions.SetBaselineAction;
import com.ibm.etools.multicore.tuning.model.ui.explorer.actions.ToggleShowLaunchConfigsAction;
import com.ibm.etools.multicore.tuning.model.ui.explorer.extensions.IViewLauncherExtension;
import com.ibm.etools.multicore.tuning.model.ui.explorer.extensions.ViewLauncherAction;
import com.ibm.etools.multicore.tuning.views.explorer.guide.GuidePageProvider;
import com.ibm.etools.multicore.tuning.views.explorer.guide.IGuidePage;
import com.ibm.etools.multicore.tuning.model.ui.explorer.schedule.ManageRunsDialog;
import com.ibm.etools.multicore.tuning.model.ui.extensions.ModelUIExtensions;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.ContextHelp;
import com.ibm.etools.multicore.tuning.views.wizards.CollectionOptionsWizard;
import com.ibm.etools.multicore.tuning.views.wizards.ConfigureSessionWizard;
import com.ibm.etools.multicore.tuning.views.wizards.NewActivityWizard;
import com.ibm.etools.multicore.tuning.views.wizards.NewSessionWizard;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.IActivityWizardExtension;
import com.ibm.etools.multicore.tuning.model.util.ModelUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.NullProgressMonitor;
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
import org.eclipse.jface.preference.IPreferenceStore;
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
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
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
 * The performance explorer.
 */
public class PerformanceExplorerView extends ViewPart implements IPerformancePart {
	
	/**
	 * Orientation choices.
	 */
	public enum Orientation {
		/**
		 * AUTO picks the sash direction from the part's width and height on every resize;
		 * HORIZONTAL and VERTICAL fix it.
		 */
		AUTO,
		HORIZONTAL,
		VERTICAL
	}

	public static final String VIEW_ID = "com.ibm.etools.multicore.tuning.model.ui.performance_explorer";

	/**
	 * Names the dialog settings section that holds the expansion keys below, and is also the
	 * context help id of the tree pane.
	 */
	public static final String SECTION_ID = "PerformanceExplorerView";
	public static final String KEY_EXPAND_LAUNCH_CONFIG_ROOT = "expandedLaunchConfigurationRoot";
	public static final String KEY_EXPAND_SESSION_ROOT = "expandedSessionRoot";
	/**
	 * This key holds an array of project full paths; each path is itself a key whose array lists
	 * the expanded session names in that project.
	 */
	public static final String KEY_EXPAND_RESOURCE = "expandedResources";
	public static final String KEY_EXPAND_ARCHIVE_ROOT = "expandedArchiveRoot";
	public static final String KEY_EXPAND_IMPORT_ROOT = "expandedImportRoot";


	/**
	 * The controls.
	 */
	private Composite parent;
	private SashForm sashForm;
	/**
	 * Read from the preference store in the constructor and changed only through setOrientation;
	 * computeOrientation reads it whenever the sash direction is computed.
	 */
	private Orientation orientation;

	/**
	 * The control displaying the hierarchy of sessions and activities.
	 */
	private ViewForm treeViewForm;
	/**
	 * Both are created in createHierarchyControl, so the actions, the context menu and
	 * restoreExpansionStates can only use them after that call.
	 */
	private TuningModelViewer treeViewer;
	private TuningModelTreeContentProvider treeContentProvider;

	/**
	 * Maintains the stack of guide pages.
	 */
	private ViewForm guideViewForm;
	private CLabel guideTitle;
	/**
	 * Every guide page control is a child of guidePageComposite; topControl picks the one that is
	 * visible.
	 */
	private StackLayout stackLayout;

	/**
	 * Provides the guide pages.
	 */
	private GuidePageProvider guideProvider = new GuidePageProvider();
	
	/**
	 * The content of the guide area.
	 */
	private Composite guidePageComposite;

	/**
	 * Actions.
	 */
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
	private Action migrateAction;
	private SetBaselineAction setBaselineAction;
	private ResetActivityAction resetActivityAction;
	private NavigationActionGroup navigationActionGroup;


	/**
	 * Used both as the first delay and as the period of the refresh timer: 1000 * 60 = 60000 ms.
	 */
	private static final long TIMER_DELAY = 1000 * 60; // 1 minute
	/**
	 * Stays null until the first session refresh listener is added; the null check in
	 * startSessionRefreshTimer keeps a second timer from being scheduled.
	 */
	private TimerTask sessionRefreshTimerTask;
	/**
	 * Holds Runnables; notifyTimerListeners casts each entry back to Runnable.
	 */
	private ListenerList sessionRefreshListeners = new ListenerList();

	private IDialogSettings settings;

	/**
	 * Default constructor.
	 */
	public PerformanceExplorerView() {
		// getSection returns null the first time the view is used, so an empty section is added;
		// later reads of missing keys then fall back to false or null.
		IDialogSettings viewsSettings = Activator.getDefault().getDialogSettings();
		settings = viewsSettings.getSection(SECTION_ID);
		if (settings == null) {
			settings = viewsSettings.addNewSection(SECTION_ID);
		}
		
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		// The stored string must be the name of an Orientation constant, which is what
		// setOrientation writes through toString.
		orientation = Orientation.valueOf(
				store.getString("com.ibm.etools.multicore.tuning.model.ui.performanceExplorerOrientation"));
	}

	/**
	 * Create the contents of the view.
	 */
	public void createPartControl(Composite parent) {
		// Kept because computeOrientation reads the parent's size in AUTO mode, and it must be set
		// before the sash form is created below.
		this.parent = parent;
		
		// Create a high-level SashForm that will contain the hierarchy and the guide area
		sashForm = new SashForm(parent, computeOrientation());
		
		// Create a view form that will contain the hierarchy tree.
		treeViewForm = new ViewForm(sashForm, SWT.NONE);
		// Creates treeViewer and treeContentProvider, which later steps of this method depend on.
		Control hierarchyControl = createHierarchyControl(treeViewForm);
		treeViewForm.setContent(hierarchyControl);

		// Create a view form that will display the current guide page
		guideViewForm = new ViewForm(sashForm, SWT.NONE);
		// Building the guide area already shows the default guide page.
		Control guideControl = createGuideAreaControl(guideViewForm);
		guideViewForm.setContent(guideControl);

		// The hierarchy should get the major weight share
		int [] defaultWeights = new int[] { 67, 33 };
		// Gives the tree two thirds of the space: 67 of the 100 total weight.
		sashForm.setWeights(defaultWeights);
		
		// The actions must exist first, because createMenus and the context menu add these action
		// fields.
		createActions();
		createMenus();
		createContextMenu();

		// Add the launch configuration listener
		ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
		// Removed again in dispose so the launch manager no longer calls back into a closed view.
		launchManager.addLaunchConfigurationListener(launchConfigListener);
		
		getTreeViewer().getTree().addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent event) {
				// Saving on disposal reads the expanded items before the tree widget is gone,
				// since getVisibleExpandedElements works from the live tree.
				saveExpansionStates();
			}
		});
		
		// If orientation is AUTO then we need to monitor the size of the part to determine
		// how the sashform should be oriented
		parent.addControlListener(new ControlAdapter() {
			@Override public void controlResized(ControlEvent e) {
				if (orientation == Orientation.AUTO) {
					// Recomputes the direction on each resize, so a part that becomes wider than
					// tall switches to a side-by-side layout.
					setSashFormOrientation();
				}
			}		
		});
		
		// Runs after expandToLevel(3) in createHierarchyControl, so saved expansions are applied
		// on top of the initial three levels.
		restoreExpansionStates();
		
		ContextHelp.setHelp(treeViewForm, SECTION_ID);
	}
		
	/**
	 * Gathers every element whose saved flag or name says it was expanded, then expands them all
	 * with a single setExpandedElements call.
	 */
	private void restoreExpansionStates() {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

		ArrayList<Object> elements = new ArrayList<Object>();
		
		boolean isLaunchConfigRootExpanded = settings.getBoolean(KEY_EXPAND_LAUNCH_CONFIG_ROOT);
		if (isLaunchConfigRootExpanded) {
			elements.add(treeContentProvider.getLaunchConfigurationRoot());
		}
		
		boolean isSessionRootExpanded = settings.getBoolean(KEY_EXPAND_SESSION_ROOT);
		if (isSessionRootExpanded) {
			elements.add(TuningManager.instance().getSessionRoot());
		}
		
		String[] expandedResources = settings.getArray(KEY_EXPAND_RESOURCE);
		if (expandedResources != null) {
			for (int i = 0; i < expandedResources.length; i++) {
				// Project paths are looked up in the workspace; a project that no longer exists
				// gives null and is skipped together with its sessions.
				Object element = root.findMember(expandedResources[i]);
				if (element != null) {
					elements.add(element);
	
					// The project path itself is the key of that project's list of expanded
					// session names.
					String[] expandedSessions = settings.getArray(expandedResources[i]);
					for (int j = 0; j < expandedSessions.length; j++) {
						// Sessions are looked up by name within the project, and every session
						// returned for a name is expanded.
						Collection<Session> sessions = TuningManager.instance().getSessionRoot().getSessions(
								expandedSessions[j], (IProject) element);
						for (Session s : sessions) {
							elements.add(s);
						}
					}
				}
			}
		}
		
		boolean isArchiveRootExpanded = settings.getBoolean(KEY_EXPAND_ARCHIVE_ROOT);
		if (isArchiveRootExpanded) {
			elements.add(treeContentProvider.getArchiveRoot());
		}
		
		boolean isImportRootExpanded = settings.getBoolean(KEY_EXPAND_IMPORT_ROOT);
		if (isImportRootExpanded) {
			elements.add(treeContentProvider.getImportRoot());
		}

		// Replaces the viewer's expanded set with exactly the collected elements.
		getTreeViewer().setExpandedElements(elements.toArray());
	}

	/**
	 * Writes one boolean per root, the list of expanded project paths, and per project path the
	 * names of its expanded sessions. Example: session root, project /P and its session S expanded
	 * gives the session root flag true, the resource key ["/P"] and the key "/P" holding ["S"].
	 */
	private void saveExpansionStates() {
		HashMap<String, ArrayList<String>> expandedSessionMap = new HashMap<String, ArrayList<String>>();
		boolean isLaunchConfigRootExpanded = false;
		boolean isSessionRootExpanded = false;
		boolean isArchiveRootExpanded = false;
		boolean isImportRootExpanded = false;
		Object[] elements = getTreeViewer().getVisibleExpandedElements();
		if (elements.length > 0) {
			for (int i = 0; i < elements.length; i++) {
				if (elements[i] instanceof LaunchConfigurationRoot) {
					isLaunchConfigRootExpanded = true;
					continue;
				} else if (elements[i] instanceof SessionRoot) {
					isSessionRootExpanded = true;
					continue;
				} else if (elements[i] instanceof IResource) {
					// Creates an empty session list for the project, so the project is saved as
					// expanded even when none of its sessions are.
					String projectPath = ((IProject) elements[i]).getFullPath().toString();
					ArrayList<String> sessionList = expandedSessionMap.get(projectPath);
					if (sessionList == null) {
						sessionList = new ArrayList<String>();
						expandedSessionMap.put(projectPath, sessionList);
					}
				} else if (elements[i] instanceof Session) {
					String projectPath = ((Session) elements[i]).getProject().getFullPath().toString();
					String sessionName = ((Session) elements[i]).getName();
					ArrayList<String> sessionList = expandedSessionMap.get(projectPath);
					// A session is recorded only if its project's path was met earlier in the
					// array; otherwise it is dropped.
					if (sessionList != null) {
						sessionList.add(sessionName);
					}
				} else if (elements[i] instanceof ArchiveRoot) {
					isArchiveRootExpanded = true;
				} else if (elements[i] instanceof ImportRoot) {
					isImportRootExpanded = true;
				}
			}
		}
		settings.put(KEY_EXPAND_LAUNCH_CONFIG_ROOT, isLaunchConfigRootExpanded);
		settings.put(KEY_EXPAND_SESSION_ROOT, isSessionRootExpanded);
		// Project paths are saved first; restoreExpansionStates reads this array to find the
		// per-project keys written in the loop below.
		settings.put(KEY_EXPAND_RESOURCE, expandedSessionMap.keySet().toArray(new String[0]));
		for (String resource : expandedSessionMap.keySet()) {
			settings.put(resource, expandedSessionMap.get(resource).toArray(new String[0]));
		}
		settings.put(KEY_EXPAND_ARCHIVE_ROOT, isArchiveRootExpanded);
		settings.put(KEY_EXPAND_IMPORT_ROOT, isImportRootExpanded);
	}
	
	/**
	 * Disposes the view.
	 */
	@Override
	public void dispose() {
		// Undoes the listener registration done in createPartControl.
		ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
		launchManager.removeLaunchConfigurationListener(launchConfigListener);
		
		// Allow the guide providers to clean up any pages etc that they may
		// have generated.
		guideProvider.dispose();
	}

	/**
	 * Sets the focus to the tree.
	 */
	@Override
	public void setFocus() {
		treeViewForm.setFocus();
	}
	
	private Shell getShell() {
		return getSite().getShell();
	}

	/**
	 * Creates the control that contains the tuning model hierarchy.
	 * @param viewForm the ViewForm that will be the parent of the tree control.
	 * @return the created control
	 */
	private Control createHierarchyControl(ViewForm viewForm) {
		// SWT.MULTI allows several elements to be selected, which the delete key handling and the
		// context menu treat separately from a single selection.
		treeViewer = new TuningModelViewer(viewForm, SWT.MULTI | SWT.BORDER);
		// The content provider needs the viewer
		treeContentProvider = new TuningModelTreeContentProvider(treeViewer);
		treeViewer.setContentProvider(treeContentProvider);
		
		// Use a decorating label provider
		ILabelDecorator decorator = PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator();
		// Wraps the model label provider so workbench decorators are applied to every label; no
		// decoration context is passed.
		treeViewer.setLabelProvider(new DecoratingStyledCellLabelProvider(
				new TuningModelLabelProvider(), decorator, null));
		
		treeViewer.setSorter(new TuningModelViewerSorter());
		// The TuningManager singleton is the tree input; the first three levels are expanded
		// before any saved state is applied.
		treeViewer.setInput(TuningManager.instance());
		treeViewer.expandToLevel(3);
		
		// Add listeners
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(final SelectionChangedEvent event) {
				handleSelectionChanged(event.getSelection());
			}
		});

		treeViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				handleDoubleClick(event.getSelection());
			}
		});
				
		// Handle the Delete and F2 (rename) keys
		treeViewer.getControl().addKeyListener(new KeyAdapter() {
			  // Uses key release, and only DEL and F2 are handled; other keys are ignored.
			  public void keyReleased(KeyEvent e) {
				  if (e.keyCode == SWT.DEL) {
					  // delete key pressed
					  handleDeleteKeyPressed();
				  } else if (e.keyCode == SWT.F2){
					  // F2 (rename) key pressed
					  handleRenameKeyPressed();
				  }				  
			  }
		});	
		
		// The frame list must be created before the property change listener can be added to it.
		treeViewer.createFrameList();

		// Update the title bar when the current frame changes
		treeViewer.getFrameList().addPropertyChangeListener(new IPropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// When the user navigates into a frame, that frame's input names the view through
				// its content description.
				Object frame = event.getNewValue();
				if (frame instanceof TreeFrame) {
					TreeFrame treeFrame = (TreeFrame) frame;
					updateContentDescription(treeFrame.getInput());
				}
			}			
		});
		
		// Publishing the tree as the site's selection provider lets the workbench, and the
		// properties action below, see the tree selection.
		getSite().setSelectionProvider(treeViewer);
		
		return treeViewer.getControl();
	}

	/**
	 * Helper method to set view's content description.
	 * @param element a <code>ITuningModelElement</code> or an <code>IProject</code>.
	 */
	private void updateContentDescription(Object element) {
		// Model elements and projects show their name; any other input, such as the TuningManager
		// root, clears the description.
		if (element instanceof ITuningModelElement) {			
			setContentDescription(((ITuningModelElement) element).getName());			
		} else if (element instanceof IProject) {
			setContentDescription(((IProject) element).getName());
		} else {
			setContentDescription("");
		}
	}

	/**
	 * Returns the tree viewer that contains the hierarchy of model elements shown in the view.
	 * @return the tree viewer
	 */
	public TuningModelViewer getTreeViewer() {
		return treeViewer;
	}

	/**
	 * Sets the current guide page
	 * @param page the page to show. If null, the default page is shown.
	 */
	private void showGuidePage(IGuidePage page) {
		// A null page falls back to the provider's default page, so the guide area always has a
		// page on top.
		if (page == null) {
			page = guideProvider.getDefaultPage(guidePageComposite);
		}

		// Changing topControl alone does not redraw; the layout() call at the end is what brings
		// the new page to the front.
		stackLayout.topControl = page.getControl();
		guideTitle.setText(page.getTitle());
		guideTitle.setImage(page.getIcon());
		page.show();
		guidePageComposite.layout();
	}

	/**
	 * Shows the default guide page
	 */
	private void showGuidePageDefault() {
		showGuidePage(null);
	}

	/**
	 * Handle double-clicks
	 */
	private void handleDoubleClick(ISelection selection) {
		// Only the first selected element is used, even in a multi-selection.
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			Object element = structuredSelection.getFirstElement();
			if (element instanceof Activity) {
				// Launch a view for the Activity
				Activity activity = (Activity) element;
				// Only a completed activity opens a view, and only the first launcher that accepts
				// it is used; other states do nothing on double-click.
				if (activity.getState() == ActivityState.COMPLETE) {
					List<IViewLauncherExtension> viewLaunchers = ModelUIExtensions.getInstance().getViewLaunchersFor(Arrays.asList(activity));
					if (!viewLaunchers.isEmpty()) {
						viewLaunchers.get(0).getLauncher().launch(Arrays.asList(activity));
					}
				}
			} else if (element instanceof ILaunchConfiguration) {
				// Same as choosing Edit from the context menu: opens the run configuration dialog
				// on the selection.
				editLaunchConfigurationAction.run();
			} else {
				// Expand/collapse the cell one deeper based on its current expansion state
				boolean expanded = treeViewer.getExpandedState(element);
				if (expanded) {
					treeViewer.collapseToLevel(element, 1);
				} else {
					treeViewer.expandToLevel(element, 1);
				}
			}
		}
	}

	/**
	 * Handle changes in the tree selection.
	 */
	private void handleSelectionChanged(ISelection selection) {
		// Empty and multi-element selections show the default page; a single tuning model element
		// asks the provider for a page built for it with this view passed as the part.
		if (selection.isEmpty()) {
			showGuidePageDefault();
		} else if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			if (structuredSelection.size() > 1) {
				// Multi selections go to the default Guide page
				showGuidePageDefault();
				return;
			}

			Object element = structuredSelection.getFirstElement();
			if (element instanceof ITuningModelElement) {
				// Let a Guide page provider create the page for this selection
				ITuningModelElement modelElement = (ITuningModelElement) element;
				IGuidePage guidePage = guideProvider.getPage(guidePageComposite, modelElement, this);
				showGuidePage(guidePage);
			} else {
				// Other elements get the default Guide page
				showGuidePageDefault();
			}
		}
	}

	/**
	 * Creates the control that contains the Guide pages.
	 * @param parent the ViewForm that will contain the control
	 * @return the created control.
	 */
	private Control createGuideAreaControl(ViewForm parent) {
		// The title label at the top left is updated by showGuidePage with each page's title and
		// icon.
		guideTitle = new CLabel(parent, SWT.NONE);
		guideViewForm.setTopLeft(guideTitle);
		
		// An empty toolbar is placed in the top center of the guide pane.
		ToolBar guideToolBar = new ToolBar(parent, SWT.FLAT | SWT.WRAP);
		parent.setTopCenter(guideToolBar);
		
		guidePageComposite = new Composite(parent, SWT.BORDER);
		guidePageComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		guidePageComposite.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		Color white = parent.getDisplay().getSystemColor(SWT.COLOR_WHITE);
		guidePageComposite.setBackground(white);
		
		// Use a StackLayout so that we can stack a new page on top of the current stack
		stackLayout = new StackLayout();
		guidePageComposite.setLayout(stackLayout);
		
		// Needs guidePageComposite and stackLayout to be set, which is why it comes last.
		showGuidePageDefault();
		
		return guidePageComposite;
	}

	/**
	 * Returns the selected element or null.
	 * @return the selected element or null.
	 */
	public Object getSelectedElement() {
		// Returns the first element when several are selected, or null when nothing is; the
		// actions that cast this value are only offered for a single matching selection.
		ISelection selection = treeViewer.getSelection();
		// ASSUME single selection
		return ((IStructuredSelection) selection).getFirstElement();
	}
	
	public Object[] getSelectedElements() {
		ISelection selection = treeViewer.getSelection();
		// Returns all selected elements in selection order, or an empty array.
		return ((IStructuredSelection) selection).toArray();
	}


	/**
	 * Opens the wizard in a dialog.
	 */
	private void openWizard(Wizard wizard) {
		// create builds the dialog and its pages before open shows it.
		WizardDialog wizardDialog = new WizardDialog(getShell(), wizard);
		wizardDialog.create();
		wizardDialog.open();
	}

	/**
	 * Creates view Actions.
	 */
	private void createActions() {
		// Create actions that will be used by both the context menu and the toolbar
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
		navigationActionGroup = new NavigationActionGroup(this);
		
		// These two get their target activity later, through setBaseline and setActivity, when the
		// context menu is filled.
		setBaselineAction = new SetBaselineAction();
		resetActivityAction = new ResetActivityAction();
		
		viewResultsAction= new ResultsAction(this);
		refreshSessionAction = new RefreshSessionAction(this);
		migrateAction = new MigrateAction(this);
	
		// Shows properties for whatever the tree selection is when it runs.
		showPropertiesAction = new PropertyDialogAction(getSite(), treeViewer);

		newSessionAction = new Action(Messages.NL_PerformanceExplorerView_newSessionAction) {
			{
				setImageDescriptor(Activator.getImageDescriptor("icons/etool16/new_session_wizard.gif"));
			}
			public void run() {
				NewSessionWizard wizard = new NewSessionWizard();
				// Passes the viewer's current-frame selection instead of the plain tree selection,
				// so the wizard sees the frame the user has navigated into.
				wizard.init(PlatformUI.getWorkbench(), treeViewer.getCurrentFrameWizardSelection());
				openWizard(wizard);
			}
		};

		configureSessionAction = new Action(Messages.NL_ConfigureSessionAction_action) {
			@Override
			public void run() {
				ConfigureSessionWizard wizard = new ConfigureSessionWizard();
				wizard.init(PlatformUI.getWorkbench(), (IStructuredSelection) treeViewer.getSelection());
				openWizard(wizard);
			}
		};
		
		newActivityAction = new Action(Messages.NL_PerformanceExplorerView_newActivity) {
			public void run() {
				// Casts the selected element to Session; the context menu offers this action only
				// when a single session is selected.
				openWizard(new NewActivityWizard((Session) getSelectedElement()));
			}
		};
		
		manageRepeatingActivityAction = new Action(Messages.NL_PerformanceExplorerView_newRepeatingActivity) {
			public void run() {
				// The dialog also gets this view as an argument.
				ManageRunsDialog dialog = new ManageRunsDialog(getShell(), (Session) getSelectedElement(), 
						PerformanceExplorerView.this);
				dialog.create();
				dialog.open();
			}
		};

		configureCollectionOptionsAction = new Action(Messages.NL_PerformanceExplorerView_configureOptions) {
			public void run() {
				// Casts the selected element to Activity; offered only for a single NEW activity
				// whose wizard extension has option pages.
				openWizard(new CollectionOptionsWizard((Activity) getSelectedElement()));
			}
		};
		
		collapseAllAction = new Action(Messages.NL_PerformanceExplorerView_collapseAll) {
			{
				setImageDescriptor(Activator.getImageDescriptor("icons/elcl16/collapseall_tsk.gif"));
			}
			public void run() {
				treeViewer.collapseAll();
			}
		};
		
		editLaunchConfigurationAction = new Action(Messages.NL_PerformanceExplorerView_editLaunchConfig) {
			public void run() {
				// Opens the run configurations dialog with the selected configuration, which
				// double-click on a configuration also uses.
				IStructuredSelection selection = (IStructuredSelection) treeViewer.getSelection(); 
				DebugUITools.openLaunchConfigurationDialogOnGroup(getShell(), 
						selection, IDebugUIConstants.ID_RUN_LAUNCH_GROUP);
			}
		};

		runLaunchConfigurationAction = new Action(Messages.NL_PerformanceExplorerView_runLaunchConfig) {
			public void run() {
				// Launches the selected configuration in run mode.
				DebugUITools.launch((ILaunchConfiguration) getSelectedElement(), ILaunchManager.RUN_MODE);
			}
		};
	
		newLaunchConfigurationAction = new Action(Messages.NL_PerformanceExplorerView_runConfigurationsAction) {
			public void run() {
				// Open the run configurations dialog with an empty selection
				DebugUITools.openLaunchConfigurationDialogOnGroup(getShell(), 
						new StructuredSelection(), IDebugUIConstants.ID_RUN_LAUNCH_GROUP);
			}
		};
	}

	/**
	 * Create menu bar.
	 */
	private void createMenus() {
		// Toolbar order: new session, separator, the navigation group's contributions, separator,
		// collapse all.
		IActionBars actionBars = getViewSite().getActionBars();

		IToolBarManager toolBarManager = actionBars.getToolBarManager();
		toolBarManager.add(newSessionAction);
		toolBarManager.add(new Separator());
		navigationActionGroup.fillActionBars(actionBars);
		toolBarManager.add(new Separator());
		toolBarManager.add(collapseAllAction);

		IMenuManager viewMenu = actionBars.getMenuManager();
		// The Layout submenu holds one action for each orientation; these actions are what call
		// setOrientation.
		IMenuManager layoutSubMenu = new MenuManager(Messages.NL_PerformanceExplorerView_layoutMenu);
		layoutSubMenu.add(new OrientationAction(this, Orientation.VERTICAL));
		layoutSubMenu.add(new OrientationAction(this, Orientation.HORIZONTAL));
		layoutSubMenu.add(new OrientationAction(this, Orientation.AUTO));
		viewMenu.add(layoutSubMenu);		
		viewMenu.add(new ToggleShowLaunchConfigsAction(this));
	}

	/**
	 * Returns early when nothing changes, so no preference is written; otherwise stores the
	 * constant's name for the constructor's valueOf and reapplies the sash direction.
	 */
	public void setOrientation(Orientation orientation) {
		if (this.orientation == orientation) {
			return;
		}
		
	    // Store this orientation preference
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		store.setValue("com.ibm.etools.multicore.tuning.model.ui.performanceExplorerOrientation", orientation.toString());
		
		this.orientation = orientation;
		setSashFormOrientation();
	}

	/**
	 * Sets the orientation of the sash form.
	 */
	private void setSashFormOrientation() {
		sashForm.setOrientation(computeOrientation());
	}

	/**
	 * Maps the chosen orientation to an SWT style. In AUTO a wider part gives HORIZONTAL (tree and
	 * guide side by side): 800x400 gives HORIZONTAL, while 400x800 and a square 500x500 give
	 * VERTICAL because the test is strict.
	 */
	private int computeOrientation() {
		int sashOrientation = SWT.NONE;
		switch (orientation) {
		case HORIZONTAL:
			sashOrientation = SWT.HORIZONTAL;
			break;
		case VERTICAL:
			sashOrientation = SWT.VERTICAL;			
			break;
		case AUTO:
		default:
			// Check the ratio of the size of the part
			Point size = parent.getSize();
			sashOrientation = size.x > size.y ? SWT.HORIZONTAL : SWT.VERTICAL;
		}
		
		return sashOrientation;
	}

	/**
	 * Create view context menu.
	 */
	private void createContextMenu() {
		MenuManager menuManager = new MenuManager();
		// The menu is emptied each time it opens, so fillContextMenu rebuilds it from the current
		// selection every time.
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener() {
			@Override
			public void menuAboutToShow(IMenuManager mm) {
				fillContextMenu(mm);
			}			
		});
		Menu menu = menuManager.createContextMenu(treeViewer.getControl());
		treeViewer.getControl().setMenu(menu);
	}
	
	/**
	 * Handle delete key pressed.
	 */
	private void handleDeleteKeyPressed() {
		// A single activity, session or archived element wrapping an activity gets its matching
		// delete action. Several elements are deleted together only when all are tuning model
		// elements, or all are archived elements that wrap activities; any other mix does nothing.
		Object[] elements = getSelectedElements();
		if (elements.length == 1) {
			if (elements[0] instanceof Activity) {
				deleteActivityAction.run();	
			} else if (elements[0] instanceof Session ) {
				deleteSessionAction.run();
			} else if (elements[0] instanceof ArchivedModelElement &&
						((ArchivedModelElement) elements[0]).isActivityWrapped()) {
				deleteActivityAction.run();					
			}
		} else if (ModelUtil.allOfType(elements, ITuningModelElement.class)) {
			deleteMultiAction.run();
		} else if (ModelUtil.allOfType(elements, ArchivedModelElement.class)) {
			boolean allActivities = true;
			for (Object o : elements) {
				if (!((ArchivedModelElement) o).isActivityWrapped()) {
					allActivities = false;
				}
			}
			if (allActivities) {
				deleteMultiAction.run();
			}
		}
	}
	
	/**
	 * Handle F2 key pressed.
	 */
	private void handleRenameKeyPressed() {
		// Only a single selected Activity or Session can be renamed with F2; anything else is
		// ignored.
		Object[] elements = getSelectedElements();
		if (elements.length == 1) {
			if (elements[0] instanceof Activity) {
				renameActivityAction.run();	
			} else if (elements[0] instanceof Session ) {
				renameSessionAction.run();
			}
		}
	}

	private void fillContextMenu(IMenuManager menuManager) {
		ISelection selection = treeViewer.getSelection();
		IStructuredSelection structuredSelection = 
			(IStructuredSelection) selection;
		// A size of 0 also takes the non-single branch below.
		int selectionSize = structuredSelection.size();
		
		if (selectionSize != 1) {
			// Two selected activities get the view launchers that accept both, for example to
			// compare them, before the delete and archive entries below.
			if (selectionSize == 2) {
				// Offer the view launchers that accept both activities
				Iterator<?> iter = structuredSelection.iterator();
				Object o1 = iter.next();
				Object o2 = iter.next();
				if (o1 instanceof Activity &&
						o2 instanceof Activity) {
					Activity first  = (Activity) o1;
					Activity second = (Activity) o2;
					List<Activity> list = Arrays.asList(first, second);
					List<IViewLauncherExtension> launchers = ModelUIExtensions.getInstance().getViewLaunchersFor(list);
					for (IViewLauncherExtension launcher : launchers) {
						menuManager.add(new ViewLauncherAction(launcher, list));
					}
				}
			}

			List<?> list = structuredSelection.toList();
			// Selections made only of model elements get delete; when every one is an Activity
			// they also get archive, export launchers and a Move To submenu.
			if (ModelUtil.allOfType(list, ITuningModelElement.class)) {
				menuManager.add(deleteMultiAction);

				// If all of the elements are Activities, offer archive, export and move
				if (ModelUtil.allOfType(list, Activity.class)) {
					menuManager.add(archiveAction);

					@SuppressWarnings("unchecked")
					List<Activity> activities = (List<Activity>) list;

					List<IViewLauncherExtension> launchers = ModelUIExtensions.getInstance().getExportLaunchersFor(activities);
					for (IViewLauncherExtension launcher : launchers) {
						menuManager.add(new ViewLauncherAction(launcher, activities));
					}
					
					MenuManager moveToContextMenu = createMoveToContextMenu(activities);
					if (moveToContextMenu != null) {
						menuManager.add(moveToContextMenu);
					}
				}
				return;
			} else if (ModelUtil.allOfType(list, ArchivedModelElement.class)) {
				// Archived elements get delete and restore only if every one wraps an activity;
				// otherwise the menu stays empty.
				boolean allActivities = true;
				for (Object o : list) {
					if (!((ArchivedModelElement) o).isActivityWrapped()) {
						allActivities = false;
					}
				}
				if (allActivities) {
					menuManager.add(deleteMultiAction);
					menuManager.add(archiveRestoreAction);
				}
				return;
			} else if (ModelUtil.allOfType(list, MigrationModelElement.class)) {
				menuManager.add(migrateAction);
			}
			// Mixed selections get no entries except the two-activity launchers above.
			return;
		}

		Object o = getSelectedElement();
		if (o instanceof LaunchConfigurationRoot) {
			menuManager.add(newLaunchConfigurationAction);
		} else if (o instanceof ILaunchConfiguration) {
			menuManager.add(editLaunchConfigurationAction);
			menuManager.add(runLaunchConfigurationAction);
			menuManager.add(debugLaunchConfigurationAction);
		} else if (o instanceof SessionRoot) {
			menuManager.add(newSessionAction);
			navigationActionGroup.fillContextMenu(menuManager);
		} else if (o instanceof Session) {
			Session session = (Session) o;
			// A session accepts new work only when it is not imported and has both a runtime host
			// and a build context; when disabled the items still appear but greyed out.
			boolean enabled = !session.isImported() && session.getRuntimeHost() != null && session.getBuildContext() != null;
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
		} else if (o instanceof IProject) {
			menuManager.add(newSessionAction);
			navigationActionGroup.fillContextMenu(menuManager);
			menuManager.add(new Separator());
			menuManager.add(showPropertiesAction);
		} else if (o instanceof Activity) {
			Activity activity = (Activity) o;
			Session session = activity.getSession();
			// Uses the same rule as for sessions, applied to the activity's session.
			boolean cloneEnabled = !session.isImported() && session.getRuntimeHost() != null && session.getBuildContext() != null;
		
			switch (activity.getState()) {
			// NEW falls through to FAILED, so a new activity gets clone, collection options (when
			// the tool's wizard has option pages), delete and rename, and a failed one only delete
			// and rename.
			case NEW:
				cloneActivityAction.setEnabled(cloneEnabled);
				menuManager.add(cloneActivityAction);
				
				// The wizard extension is looked up by the id of the activity's tool extension.
				IActivityWizardExtension wizardExtension = ModelUIExtensions.getInstance()
						.getActivityWizardExtension(activity.getToolExtension().getId());
				if (wizardExtension.hasPagesInOptionsWizard(activity.getParent())) {
					configureCollectionOptionsAction.setEnabled(cloneEnabled);
					menuManager.add(configureCollectionOptionsAction);
				}
				// fall-through
			case FAILED:
				menuManager.add(deleteActivityAction);
				menuManager.add(renameActivityAction);
				break;
			case COMPLETE:
				// Launchers come first, with a separator only when at least one exists.
				List<IViewLauncherExtension> launchers = ModelUIExtensions.getInstance().getViewLaunchersFor(activity);
				for (IViewLauncherExtension launcher : launchers) {
					menuManager.add(new ViewLauncherAction(launcher, activity));
				}
				if (!launchers.isEmpty()) {
					menuManager.add(new Separator());
				}

				cloneActivityAction.setEnabled(cloneEnabled);
				menuManager.add(cloneActivityAction);
				menuManager.add(deleteActivityAction);
				menuManager.add(renameActivityAction);					

				// The Move To submenu is added only if the activity can be moved; it is left out
				// when the helper returns null.
				MenuManager moveToContextMenu = createMoveToContextMenu(activity);
				if (moveToContextMenu != null) {
					menuManager.add(moveToContextMenu);
				}
				
				// Set Baseline is offered only when this activity is not already its session's
				// baseline and its tool allows a baseline; it is greyed out for imported
				// activities.
				if (!isBaseline(activity)
						&& activity.getToolExtension().getCanBeBaseline()) {
					setBaselineAction.setBaseline(activity);
					setBaselineAction.setEnabled(!activity.isImported());
					menuManager.add(setBaselineAction);
				}
				break;
			default:
				// States other than NEW, FAILED and COMPLETE, such as RUNNING, get only the common
				// entries below.
				break;
			}
			
			menuManager.add(new Separator());
			// Reset is offered only for failed activities, with the target set just before the
			// action is added.
			if (activity.getState() == ActivityState.FAILED) {
				resetActivityAction.setActivity(activity);
				menuManager.add(resetActivityAction);
			}

			menuManager.add(new Separator());
			// Archive is offered in every state except RUNNING.
			if (activity.getState() != ActivityState.RUNNING) {
				menuManager.add(archiveAction);
			}
			
			List<IViewLauncherExtension> launchers = ModelUIExtensions.getInstance().getExportLaunchersFor(activity);
			for (IViewLauncherExtension launcher : launchers) {
				menuManager.add(new ViewLauncherAction(launcher, activity));
			}
			
			menuManager.add(new Separator());
			menuManager.add(showPropertiesAction);
			
			if (activity.getState() == ActivityState.COMPLETE
					|| activity.getState() == ActivityState.FAILED) {
				// Results are offered only once an activity has finished, whether it completed or
				// failed.
				menuManager.add(viewResultsAction);
			}
		} else if (o instanceof ArchivedModelElement) {
			if (((ArchivedModelElement) o).isActivityWrapped()) {
				menuManager.add(deleteActivityAction);
				menuManager.add(archiveRestoreAction);
			}
		} else if (o instanceof ImportRoot) {
			List<IViewLauncherExtension> launchers = ModelUIExtensions.getInstance().getImportLaunchers();
			for (IViewLauncherExtension launcher : launchers) {
				// Import launchers are not tied to existing activities, so each gets an empty
				// list.
				menuManager.add(new ViewLauncherAction(launcher, Collections.<Activity>emptyList()));
			}
		} else if (o instanceof MigrationModelElement) {
			menuManager.add(migrateAction);
		}
	}
	
	/**
	 * The first activity only sets the session and is valid if that session is non-null; each
	 * later one must be in that same session and COMPLETE. Example: A and B both complete in S
	 * gives true; B in session T makes it return false at B. An empty collection returns false.
	 */
	private boolean moveToValidSelection(Collection<Activity> activities) {
		Session session = null;
		boolean valid = false;
		for (Activity activity : activities) {
			if (session == null) {
				session = activity.getSession();
				valid = session != null;
			} else {
				valid = activity.getSession().equals(session) && activity.getState() == ActivityState.COMPLETE;
			}
			if (!valid) {
				return valid;
			}
		}
		return valid;
	}
	
	/**
	 * Create a Move To context sub-menu based on the activity.
	 * @param activity the activity to move
	 * @return the sub-menu, or null if the activity cannot be moved
	 */
	private MenuManager createMoveToContextMenu(Activity activity) {
		// Wraps the single activity in a set so both overloads share one path.
		return createMoveToContextMenu(new HashSet<Activity>(Arrays.asList(activity)));
	}
	
	/**
	 * Create a Move To context sub-menu based on the selected activites.
	 * @param activities the activities to move
	 * @return the sub-menu, or null if the activities cannot be moved
	 */
	private MenuManager createMoveToContextMenu(Collection<Activity> activities) {
		// Returns null when the selection cannot be moved, so callers must check before adding the
		// submenu.
		MenuManager subMenu = null;
		
		if (!moveToValidSelection(activities)) {
			return subMenu;
		}
			
		subMenu = new MenuManager(Messages.NL_PerformanceExplorerView_moveToAction);
		// Move targets are computed from one activity; the check above makes all activities share
		// its session. If no session qualifies the submenu is still returned, but empty.
		Activity anyActivity = activities.iterator().next();
		for (Session validSession : getValidSessions(anyActivity)) {
			subMenu.add(new MoveAction(activities, validSession, this));
		}
			
		return subMenu;
	}

	/**
	 * Returns the Sessions within the Activity's Project to which its Activity can be moved.
	 * @return the valid Sessions
	 */
	private Collection<Session> getValidSessions(Activity activity) {
		// Candidates are all sessions of the same project under the activity's session root.
		SessionRoot root = activity.getSession().getParent();
		Collection<Session> projectSessions = root.getSessions(activity.getSession().getProject());
				
		// Collect the Sessions the Activity can be moved to
		List<Session> validSessions = new ArrayList<Session>(projectSessions.size());
		validSessions.remove(activity.getSession());

		for (Session session : projectSessions) {
			// Each candidate is kept only if the activity says the move is valid; a
			// NullProgressMonitor is passed, so no progress is reported.
			if (activity.isValidMove(session, new NullProgressMonitor())) {
				validSessions.add(session);				
			}
		}

		return validSessions;
	}


	private boolean isBaseline(Activity activity) {
		// Compares by identity, not equals, against the session's baseline activity.
		if (activity.getSession().getBaselineActivity() == activity) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the data context id only when exactly one Activity is selected; any other selection
	 * gives null.
	 */
	public UUID getDataContextId() {
		ISelection selection = treeViewer.getSelection();
		IStructuredSelection structuredSelection = 
			(IStructuredSelection) selection;
		int selectionSize = structuredSelection.size();
		if (selectionSize == 1) {
			Object o = getSelectedElement();
			if (o instanceof Activity) {
				return ((Activity) o).getDataContextId();
			}
		}
		
		return null;
	}

	public void addSessionRefreshListener(Runnable runnable) {
		// Null is rejected here so notifyTimerListeners can call every entry without a check.
		if (runnable == null) {
			throw new NullPointerException();
		}
		// ListenerList does not add the same listener twice; each add still starts the timer,
		// which runs all listeners once right away.
		sessionRefreshListeners.add(runnable);
		startSessionRefreshTimer();
	}
	
	public void removeSessionRefreshListener(Runnable runnable) {
		sessionRefreshListeners.remove(runnable);
	}
	
	/**
	 * Synchronized so that concurrent calls cannot create two timer tasks. Listeners run once on
	 * the caller's thread, then every 60 s on the timer's daemon thread, starting 60 s from now;
	 * listeners that touch widgets must move that work to the display thread.
	 */
	private synchronized void startSessionRefreshTimer() {
		notifyTimerListeners();
		if (sessionRefreshTimerTask == null) {
			sessionRefreshTimerTask = new TimerTask() {
				@Override
				public void run() {
					notifyTimerListeners();
				}
			};
			Timer timer = new Timer(Messages.NL_ManageRunsDialog_timerThreadName, true);
			Date startTime = new Date(new Date().getTime() + TIMER_DELAY);
			timer.schedule(sessionRefreshTimerTask, startTime, TIMER_DELAY);
			// The task is cancelled when the sash form is disposed, so it stops running once the
			// view's controls are gone.
			sashForm.addDisposeListener(new DisposeListener() {
				@Override
				public void widgetDisposed(DisposeEvent e) {
					sessionRefreshTimerTask.cancel(); // could be called multiple times
				}
			});
		}
	}


	private void notifyTimerListeners() {
		// getListeners returns a snapshot array, so a listener can be removed while this loop runs
		// without affecting the current pass.
		for (Object o : sessionRefreshListeners.getListeners()) {
			((Runnable) o).run();
		}
	}

	/**
	 * Added and removed configurations refresh the tree; changes to an existing configuration are
	 * ignored.
	 */
	private ILaunchConfigurationListener launchConfigListener = new ILaunchConfigurationListener() {
		
		public void launchConfigurationRemoved(ILaunchConfiguration configuration) {
			refreshLaunchConfigs(configuration);
		}

		public void launchConfigurationAdded(ILaunchConfiguration configuration) {
			refreshLaunchConfigs(configuration);
		}

		public void launchConfigurationChanged(ILaunchConfiguration configuration) {
		}
		
		private void refreshLaunchConfigs(final ILaunchConfiguration configuration) {
			// syncExec runs the refresh on the display thread and waits for it, because these
			// callbacks come from the launch manager and the viewer must be touched on the UI
			// thread.
			getSite().getShell().getDisplay().syncExec(new Runnable() {
				public void run() {
					// Refresh the launch configuration root
					treeViewer.refresh(treeContentProvider.getLaunchConfigurationRoot());
					
					// Update the labels for those activities associated with the launch configuration
					Collection<Session> sessions = TuningManager.instance().getSessionRoot().getSessions();
					for (Session session : sessions) {
						for (Activity activity : session.getActivities()) {
							// Activities with no tool application context are skipped; others are
							// relabelled only when their launch configuration equals the one added
							// or removed.
							IToolApplicationContext appContext = activity.getToolApplicationContext();
							if (appContext != null && configuration.equals(appContext.getLaunchConfiguration())) {
								treeViewer.update(activity, null);
							}
						}
					}
				}
			});
		}
	};
}
