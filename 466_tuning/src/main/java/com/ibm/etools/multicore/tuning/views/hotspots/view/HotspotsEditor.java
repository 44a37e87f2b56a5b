/*
 * Shows a loaded hotspots profile as a process hierarchy tree on the left and a function table on
 * the right. createPartControl puts up a "loading" placeholder, loads the model in a cancellable
 * job, and then builds the real widgets on the UI thread. Selecting a scope node in the tree or
 * breadcrumb calls updateFunctionsList, which rebuilds the function columns only when the scope
 * type needs a different column set, keeping the sort and sash weights. A category manager is
 * fetched lazily from the activity's session, handed to the category actions and saved when the
 * editor closes. Preference and tuning-model listeners update the tick/percent display and
 * colours, close the editor, or rename it.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.view;

import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryManager;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResolver;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResult;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ITuningModelChangeListener;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.TuningModelChangeEvent;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolApplicationContext;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.model.ui.IPerformancePart;
import com.ibm.etools.multicore.tuning.views.bars.PerformanceBreadcrumbActionBars;
import com.ibm.etools.multicore.tuning.views.breadcrumb.ext.ProcessHierarchyBreadcrumb;
import com.ibm.etools.multicore.tuning.views.category.actions.AddCategoryAction;
import com.ibm.etools.multicore.tuning.views.category.actions.ConfigureCategoryAction;
import com.ibm.etools.multicore.tuning.views.category.actions.CopyCategoryAction;
import com.ibm.etools.multicore.tuning.views.category.actions.DeactivateCategoryAction;
import com.ibm.etools.multicore.tuning.views.category.actions.DeleteCategoryAction;
import com.ibm.etools.multicore.tuning.views.category.actions.EditCategoryAction;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hierarchy.ProfileHierarchyGroupNode;
import com.ibm.etools.multicore.tuning.views.hotspots.FunctionEntry;
import com.ibm.etools.multicore.tuning.views.hotspots.FunctionList;
import com.ibm.etools.multicore.tuning.views.hotspots.HotspotsEditorInput;
import com.ibm.etools.multicore.tuning.views.hotspots.HotspotsGroupNode;
import com.ibm.etools.multicore.tuning.views.hotspots.HotspotsHierarchyRoot;
import com.ibm.etools.multicore.tuning.views.hotspots.HotspotsNode;
import com.ibm.etools.multicore.tuning.views.hotspots.LoadHotspotsModelJob;
import com.ibm.etools.multicore.tuning.views.hotspots.MyApplicationProvider;
import com.ibm.etools.multicore.tuning.views.hotspots.actions.CollapseHierarchyTreeAction;
import com.ibm.etools.multicore.tuning.views.hotspots.actions.OpenInvocationsViewAction;
import com.ibm.etools.multicore.tuning.views.hotspots.actions.OpenSourceViewAction;
import com.ibm.etools.multicore.tuning.views.hotspots.view.util.CompositeSelectionProvider;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.preferences.OpenPreferencePageAction;
import com.ibm.etools.multicore.tuning.model.ui.util.ContextHelp;
import com.ibm.etools.multicore.tuning.views.util.EventCounterUtil;
import com.ibm.etools.multicore.tuning.views.util.TicksColorRange;
import com.ibm.etools.multicore.tuning.views.util.TicksColorRangeFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.progress.IWorkbenchSiteProgressService;
import org.eclipse.ui.progress.UIJob;

/**
 * Editor part that also listens to selection changes from the breadcrumb action bar and to tuning
 * model changes for its own activity.
 */
public class HotspotsEditor extends EditorPart implements ISelectionChangedListener, ITuningModelChangeListener,
IPerformancePart {

	public static final String copyright = "(c) Copyright Example Corp 2010, 2011."; //$NON-NLS-1$

	public static final String EDITOR_ID = "com.ibm.etools.multicore.tuning.views.hotspots"; //$NON-NLS-1$

	/**
	 * Set from the editor input by setDataContextID. It selects the model the load job reads and
	 * the activity found by getCategoryManager, and it is passed to the source and invocations
	 * actions.
	 */
	private UUID _dataContextID;

	/**
	 * Stays null until the load job succeeds; the drop-down menu listener enables Configure
	 * Category only when this is set.
	 */
	private IPerformanceTuningHotspotsModel _hotspotsModel;
	private IToolApplicationContext _applicationContext; // save the application context for getting the default performance event counter
	private ProcessHierarchyViewer _processHierarchyViewer;
	private ProcessHierarchyContentProvider _processHierarchyContentProvider;

	/**
	 * Replaced whenever the column set changes, so anything holding its tree viewer, such as
	 * _provider, must be detached before disposal and reattached afterwards.
	 */
	private FilteredFunctionsViewer _functionsViewer;
	/**
	 * Registered as the site's selection provider. The hierarchy viewer is added once, while the
	 * functions tree viewer is removed and re-added on every updateFunctionsList and
	 * clearFunctionsList.
	 */
	private CompositeSelectionProvider _provider;
	private FunctionColumnsManager _columnManager;
	private SashForm _hotspotSash;
	/**
	 * Second child of _hotspotSash and parent of the functions viewer; it is disposed and
	 * recreated with the viewer.
	 */
	private Composite _rightSash;

	private boolean _functionViewerReady = false;
	/**
	 * -999 means no scope has been shown yet. isFunctionViewerReady treats it as a first selection
	 * and forces the columns to be built.
	 */
	private int _currentScopeType;
	/**
	 * Sash weights saved before the hierarchy is collapsed to {0, 100}; showHierarchyTree(true)
	 * and clearFunctionsList(true) put them back.
	 */
	private int[] _currentSashWeights;

	private String _projectName;

	// Actions
	private OpenSourceViewAction _openSourceViewerAction;
	private OpenInvocationsViewAction _openInvocationsAction;
	private OpenPreferencePageAction _openPreferencePageAction;

	private ConfigureCategoryAction _configureCategoryAction;
	private AddCategoryAction _addCategoryAction;
	private EditCategoryAction _editCategoryAction;
	private DeleteCategoryAction _deleteCategoryAction;
	private CopyCategoryAction _copyCategoryAction;
	private DeactivateCategoryAction _hideCategoryAction;
	private CollapseHierarchyTreeAction _collapseHierarchyTreeAction;

	/**
	 * A separate instance from _openSourceViewerAction, so setting it up for a double-click does
	 * not change the context-menu action's state.
	 */
	private OpenSourceViewAction _functionEntryDoubleClickAction;

	private Composite _thisParent;// the parent of this editor

	private PerformanceBreadcrumbActionBars _actionBar;

	/**
	 * Last node picked through the breadcrumb; used to sync the hierarchy viewer's selection when
	 * the tree is shown again.
	 */
	private IProfileTreeNode _currentBreadcrumbSelection;

	/**
	 * Created lazily by getCategoryManager and cached together with _activity.
	 */
	private ICategoryManager _categoryManager;
	private Activity _activity;

	private String _activityName;

	/**
	 * Width hints for the ticks (id 1) and percent (id 2) columns, recorded in
	 * createFunctionListWidget. showTicks uses them to restore a column that was hidden at width
	 * 0.
	 */
	private int _defaultTicksWidth = 0;
	private int _defaultPercentWidth = 0;
	/**
	 * Defaults to percent only; setTicksDisplay overwrites both flags from the preference before
	 * any columns are built.
	 */
	private boolean _shouldShowTicks = false;
	private boolean _shouldShowPercent = true;

	private IPropertyChangeListener _preferenceListener;
	/**
	 * Set by updateProcessHierarchySelection; the breadcrumb selects it when the hierarchy tree is
	 * hidden.
	 */
	private IProfileTreeNode _currentProfileSelection;
	private String _defaultEventCounter;

	// variables for remember the sorting info
	private int _sortColumnId = -1;
	private int _sortOrder = -1;

	/**
	 * Only non-widget state is set up here; the widgets are built after the model loads.
	 */
	public HotspotsEditor() {

		_provider = new CompositeSelectionProvider();
		_currentScopeType = -999;// something will not be a scope type
		_columnManager = new FunctionColumnsManager();
	}

	/**
	 * Returns right after scheduling the load job. The real content replaces the placeholder later
	 * from the job's done callback, so fields such as _functionsViewer and _actionBar stay null
	 * until then.
	 */
	public void createPartControl(final Composite parent) {

		_thisParent = parent;// keep the parent for set focus

		ContextHelp.setHelp(parent, ContextHelp.HOTSPOTS_VIEW);

		try {
			// Set before loading so the site has a selection provider even while only the
			// placeholder is shown.
			getSite().setSelectionProvider(_provider);

			// Create dummy loading page immediately while loading hotspots model
			final Composite dummyCompositeContent = createLoadingComposite(parent);

			// Load hotspots model with a job to allow cancel
			final LoadHotspotsModelJob loadJob = new LoadHotspotsModelJob(_dataContextID);
			// Set up cancel dialog
			IWorkbenchSiteProgressService siteProgressService = (IWorkbenchSiteProgressService)getSite().getAdapter(
					IWorkbenchSiteProgressService.class);
			// Registers the job with the site's progress dialog so the user can cancel it; this is
			// done before schedule so the dialog is tied to the job from the start.
			siteProgressService.showInDialog(getSite().getShell(), loadJob);

			loadJob.addJobChangeListener(new JobChangeAdapter() {

				public void done(IJobChangeEvent event) {
					// Ignores notifications for any other job.
					if (!event.getJob().equals(loadJob)) {
						return;
					}

					// Any result other than OK, including cancellation, shows the collected
					// messages and leaves the loading placeholder on screen.
					if (!event.getResult().equals(Status.OK_STATUS)) {
						displayErrorMessages(loadJob.getMessages());
						return;
					}

					IPerformanceTuningHotspotsModel hotspotsModel = loadJob.getHotspotsModel();
					if (hotspotsModel == null) {
						Activator.logError(Messages.bind(Messages.NL_Error_Get_HopsptosModel, _activityName));
						displayErrorMessages(loadJob.getMessages());
						return;
					}

					// The category manager must be attached to the model before the UI is built,
					// because makeActions and addListeners read it back through
					// _hotspotsModel.getCategoryManager().
					setCategoryManager(hotspotsModel);

					// Needs _applicationContext, which init supplies through setDataContextID.
					setHotspotsModel(hotspotsModel);

					// done runs on a job thread, so widget work is moved to the display thread and
					// waits for it to finish.
					PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
						public void run() {

							// The editor may have been closed while the model was loading.
							if (parent.isDisposed()) {
								return;
							} else {
								try {
									// Finally, dispose dummy "loading" composite and draw the real stuff.
									dummyCompositeContent.dispose();
									Composite compositeContent = new Composite(parent, SWT.NONE);
									compositeContent.setLayout(GridLayoutFactory.swtDefaults().margins(0, 0).spacing(0, 0).create());
									compositeContent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
											| GridData.FILL_VERTICAL));

									// Order matters: the toolbar goes first so it sits above the
									// sash in the grid; makeActions must come before
									// createDropDownMenu and contributeToActionBar, which add
									// those actions; addListeners needs the viewers from
									// createViewer; and the input is set last, once the content
									// provider listens to the category manager.
									HotspotsEditor.this.createToolBar(compositeContent);
									HotspotsEditor.this.makeActions();
									HotspotsEditor.this.createViewer(compositeContent);
									HotspotsEditor.this.addListeners();

									HotspotsEditor.this.createDropDownMenu();
									HotspotsEditor.this.contributeToActionBar();

									HotspotsEditor.this.setProfileHierarchyViewerInput();

								} catch (IllegalArgumentException exp) {
									Activator.logError(Messages.NL_Error_Open_Hotspots_Editor, exp);
								}
								// Runs even if building failed, so whatever was created still gets
								// laid out.
								parent.layout();
							}
						}
					});
				}

			});

			loadJob.schedule();

		} catch (IllegalArgumentException exp) {
			// Thrown only by the synchronous setup above; failures inside the job are reported
			// through displayErrorMessages instead.
			Activator.logError(Messages.NL_Error_Open_Hotspots_Editor, exp);
		}
	}

	//Create a white composite with a loading label while the profile is being read
	private Composite createLoadingComposite(Composite parent) {
		// Placeholder shown until the job finishes; it is disposed once the real content is
		// created.
		Color white = parent.getDisplay().getSystemColor(SWT.COLOR_WHITE);
		Composite dummyCompositeContent = new Composite(parent, SWT.NONE);
		dummyCompositeContent.setBackground(white);
		final GridLayoutFactory layoutFactory = GridLayoutFactory.swtDefaults();
		dummyCompositeContent.setLayout(layoutFactory.create());
		Label label = new Label(dummyCompositeContent, SWT.NONE);
		label.setText(Messages.NL_Loading);
		label.setBackground(white);
		return dummyCompositeContent;
	}

	private void createToolBar(Composite compositeContent) {
		_actionBar = new PerformanceBreadcrumbActionBars(compositeContent, SWT.BORDER, Messages.NL_Hotspots_Toolbar_DropDown_Tooltip);
	}

	/**
	 * Drop-down menu on the breadcrumb action bar: Configure Category, a separator, then
	 * preferences.
	 */
	private void createDropDownMenu() {
		IMenuManager mgr = _actionBar.getMenuManager();
		mgr.add(_configureCategoryAction);
		mgr.add(new Separator());
		mgr.add(_openPreferencePageAction);

		mgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager mgr) {
				// Checked each time the menu opens, not once at creation.
				_configureCategoryAction.setEnabled(_hotspotsModel != null);
			}
		});

	}

	/**
	 * The breadcrumb client area starts hidden; showHierarchyTree(false) makes it visible.
	 */
	protected void contributeToActionBar() {

		IToolBarManager mgr = _actionBar.getToolBarManager();
		mgr.add(_collapseHierarchyTreeAction);
		_actionBar.refresh();
		_actionBar.pack();

		_actionBar.setClientAreaVisible(false);
	}

	protected void createProfileHierarchyContextMenu(final Composite parent) {

		// Because of setRemoveAllWhenShown, the menu is emptied and rebuilt from the current
		// selection each time it opens.
		MenuManager menuMgr = new MenuManager("#HierarchyPopupMenu"); //$NON-NLS-1$
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				populateProfileHierarchyContextMenu(manager, parent);
			}
		});
		Menu hierarchyViewerMenu = menuMgr.createContextMenu(_processHierarchyViewer.getControl());
		_processHierarchyViewer.getControl().setMenu(hierarchyViewerMenu);
		// Registering under the site id plus the menu text lets other contributions add items to
		// this menu.
		getSite().registerContextMenu(getSite().getId() + menuMgr.getMenuText(), menuMgr, _processHierarchyViewer);
	}

	/**
	 * Picks category actions by the first selected element. Edit and copy are enabled only for a
	 * single selection, and hide and delete are offered only for categories that are not
	 * predefined. If the selection matches no branch, only the separator and preferences entry are
	 * added.
	 */
	protected void populateProfileHierarchyContextMenu(IMenuManager manager, Composite parent) {
		IStructuredSelection selection = (IStructuredSelection) _processHierarchyViewer.getSelection();
		Object selectedObject = selection.getFirstElement();
		boolean isSingleSelection = (selection.toList().size() == 1);

		_addCategoryAction.setEnabled(true);
		_addCategoryAction.setSelection(selection);

		if (selectedObject instanceof HotspotsGroupNode) {
			manager.add(new Separator());
			manager.add(_addCategoryAction);
			manager.add(_configureCategoryAction);
		} else if (selectedObject instanceof HotspotsNode) {
			// node type 7 is a category node
			if ((((HotspotsNode) selectedObject).getType() == 7)) {
				IDataModel dataModel = ((HotspotsNode) selectedObject).getProfileData();
				ICategory category = ((ICategoryResult) dataModel).getCategory();

				if (category.isPredefined()) {
					// 'Other Applications' category cannot be edited or deleted
					if (category == _hotspotsModel.getCategoryManager().getOtherAppsCategory()) {
						manager.add(new Separator());
						manager.add(_addCategoryAction);
						manager.add(_copyCategoryAction);
						manager.add(_configureCategoryAction);
					} else {
						_editCategoryAction.setEnabled(isSingleSelection);
						_copyCategoryAction.setEnabled(isSingleSelection);
						_editCategoryAction.setSelection(selection);
						_copyCategoryAction.setSelection(selection);
						manager.add(new Separator());
						manager.add(_addCategoryAction);
						manager.add(_editCategoryAction);
						manager.add(_copyCategoryAction);
						manager.add(_configureCategoryAction);
					}
				} else {
					// Only user-defined categories reach this branch, so only they can be hidden
					// or deleted.
					_hideCategoryAction.setEnabled(true);
					_hideCategoryAction.setSelection(selection);
					_deleteCategoryAction.setEnabled(true);
					_deleteCategoryAction.setSelection(selection);
					_editCategoryAction.setEnabled(isSingleSelection);
					_copyCategoryAction.setEnabled(isSingleSelection);
					_editCategoryAction.setSelection(selection);
					_copyCategoryAction.setSelection(selection);
					manager.add(new Separator());
					manager.add(_addCategoryAction);
					manager.add(_editCategoryAction);
					manager.add(_copyCategoryAction);
					manager.add(_hideCategoryAction); // hide is the same as deactivate
					manager.add(_deleteCategoryAction); 
					manager.add(_configureCategoryAction);
				}
			} else {
				manager.add(new Separator());
				manager.add(_addCategoryAction);
				manager.add(_configureCategoryAction);
			}
		}

		manager.add(new Separator());
		manager.add(_openPreferencePageAction);
	}

	/**
	 * Actions are created once after the model loads. The category actions get the model's
	 * category manager here, while the source and invocations actions are set up per selection
	 * when a menu opens.
	 */
	protected void makeActions() {
		_openSourceViewerAction = new OpenSourceViewAction("");
		_openInvocationsAction = new OpenInvocationsViewAction("");
		_openPreferencePageAction = new OpenPreferencePageAction();
		_configureCategoryAction = new ConfigureCategoryAction();
		_addCategoryAction = new AddCategoryAction();
		_deleteCategoryAction = new DeleteCategoryAction();
		_editCategoryAction = new EditCategoryAction();
		_copyCategoryAction = new CopyCategoryAction();
		_hideCategoryAction = new DeactivateCategoryAction();
		_collapseHierarchyTreeAction = new CollapseHierarchyTreeAction(this);
		if (_hotspotsModel != null) {
			ICategoryManager categoryManager = _hotspotsModel.getCategoryManager();
			_addCategoryAction.setCategoryManager(categoryManager);
			_editCategoryAction.setCategoryManager(categoryManager);
			_deleteCategoryAction.setCategoryManager(categoryManager);
			_copyCategoryAction.setCategoryManager(categoryManager);
			_hideCategoryAction.setCategoryManager(categoryManager);
			_configureCategoryAction.setCategoryManager(categoryManager);
		}
		_functionEntryDoubleClickAction = new OpenSourceViewAction("");
	}


	/**
	 * @return hotspots model
	 */
	IPerformanceTuningHotspotsModel getHotspotsModel() {
		return _hotspotsModel;
	}

	/**
	 * all the listeners goes here.
	 */
	private void addListeners() {

		_provider.addSelectionProvider(_processHierarchyViewer);
		_processHierarchyViewer.addListener();

		ICategoryManager categoryManager = _hotspotsModel.getCategoryManager();
		// Removed again in doSave.
		categoryManager.registerListener(_processHierarchyContentProvider);
		// The cast assumes the loaded model also implements ICategoryResolver.
		_processHierarchyContentProvider.setCategoryResolver((ICategoryResolver) _hotspotsModel);

		IPartListener partListener = new IPartListener() {

			public void partActivated(IWorkbenchPart part) {
			}

			public void partBroughtToTop(IWorkbenchPart part) {
			}

			public void partDeactivated(IWorkbenchPart part) {
			}

			public void partOpened(IWorkbenchPart part) {
			}

			public void partClosed(IWorkbenchPart part) {

				// Closing this editor saves the categories through doSave, since isDirty never
				// makes the workbench ask for a save.
				if (part == HotspotsEditor.this) {
					HotspotsEditor.this.doSave(new NullProgressMonitor());
				}
			}

		};

		getSite().getPage().addPartListener(partListener);

		// Removed in dispose, and also when tuningModelElementChanged closes the editor.
		TuningManager.instance().addTuningModelChangeListener(this);

		// Preferences listener - react to changes in Source Editor Preferences
		_preferenceListener = new IPropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent event) {
				String key = event.getProperty();
				if (key.equals("com.ibm.etools.multicore.tuning.views.source.preferences.showTicksVerticalRuler")) { //$NON-NLS-1$
					// The new value is converted to text and then parsed as an Integer inside
					// showTicks's argument. The UI update is queued with asyncExec because
					// preference events may not arrive on the display thread.
					final String value = event.getNewValue().toString();
					getSite().getShell().getDisplay().asyncExec(new Runnable() {

						public void run() {
							showTicks(new Integer(value));
						}
					});
				}

				if (key.equals("com.ibm.etools.multicore.tuning.views.source.preferences.hotColor") //$NON-NLS-1$
						|| key.equals("com.ibm.etools.multicore.tuning.views.source.preferences.coldColor")) { //$NON-NLS-1$
					getSite().getShell().getDisplay().asyncExec(new Runnable() {

						public void run() {
							// Either colour preference rebuilds the whole range through the
							// factory.
							setColorRange(TicksColorRangeFactory.forFunction());
						}
					});
				}
			}
		};
		Activator.getDefault().getPreferenceStore().addPropertyChangeListener(_preferenceListener);
	}

	/**
	 * 0 shows ticks only, 1 percent only and 2 both; any other value leaves both flags unchanged.
	 */
	private void setTicksDisplay(int ticksDisplayOption) {
		switch (ticksDisplayOption) {
		case 0:
			// case 0 is show only ticks
			_shouldShowTicks = true;
			_shouldShowPercent = false;
			break;
		case 1:
			// case 1 is show only percent
			_shouldShowTicks = false;
			_shouldShowPercent = true;
			break;
		case 2:
			// case 2 is show both ticks and percent
			_shouldShowTicks = true;
			_shouldShowPercent = true;
			break;
		}
	}

	/**
	 * Hides a column by setting its width to 0 and making it non-resizable, and shows it again at
	 * the width recorded in createFunctionListWidget. For example, option 1 sets ticks to width 0
	 * and percent to _defaultPercentWidth. On the column-less initial viewer neither column is
	 * found and only the hierarchy is updated.
	 */
	private void showTicks(Integer tickDisplayOption) {

		setTicksDisplay(tickDisplayOption);
		TreeColumn ticksColumn = null;
		TreeColumn percentColumn = null;
		// find the ticks (id 1) and percent (id 2) columns
		TreeColumn[] columns = _functionsViewer.getTreeViewer().getTree().getColumns();
		for (int i = 0; i < columns.length; i++) {
			// Columns are found by the column_id tag set in createFunctionListWidget, not by
			// position, because columns are moveable.
			Object data = columns[i].getData("column_id"); //$NON-NLS-1$
			if ((data != null) && (data instanceof Integer)) {
				if (((Integer) data).intValue() == 1) {
					ticksColumn = columns[i];
				} else if ((((Integer) data).intValue() == 2)) {
					percentColumn = columns[i];
				}
			}
		}

		if (percentColumn != null) {
			if (_shouldShowPercent) {
				percentColumn.setWidth(_defaultPercentWidth);
				percentColumn.setResizable(true);
			} else {
				percentColumn.setWidth(0);
				percentColumn.setResizable(false);
			}
		}

		if (ticksColumn != null) {
			if (_shouldShowTicks) {
				ticksColumn.setWidth(_defaultTicksWidth);
				ticksColumn.setResizable(true);
			} else {
				ticksColumn.setWidth(0);
				ticksColumn.setResizable(false);
			}
		}

		// ALSO in the Hierarchy
		Object labelProvider = _processHierarchyViewer.getLabelProvider();
		if (labelProvider instanceof DecoratingProfileNodeLabelProvider) {
			((DecoratingProfileNodeLabelProvider) labelProvider).setTicksDisplay(tickDisplayOption);
		}

		// The hierarchy labels include tick/percent text, so the tree is refreshed to redraw them.
		_processHierarchyViewer.refresh(true);

	}

	/**
	 * 
	 * set the color range of the column with id 5
	 */
	private void setColorRange(TicksColorRange colorRange) {

		// find the column with id 5
		TreeColumn[] columns = _functionsViewer.getTreeViewer().getTree().getColumns();
		for (int i = 0; i < columns.length; i++) {
			Object data = columns[i].getData("column_id"); //$NON-NLS-1$
			if ((data == null) || !(data instanceof Integer) || (((Integer) data).intValue() != 5)) {
				continue;
			}

			CellLabelProvider ticksLabelProvider = _functionsViewer.getTreeViewer().getLabelProvider(i);
			if (ticksLabelProvider instanceof FunctionsLabelProvider) {
				((FunctionsLabelProvider) ticksLabelProvider).setColorRange(colorRange);
				_functionsViewer.getTreeViewer().refresh(true);
			}
			break;
		}
	}

	/**
	 * Reads the event-counter variable from the launch configuration and makes it the model's
	 * default event type. If the model rejects the name, the error is logged and the model is
	 * still kept.
	 */
	public void setHotspotsModel(IPerformanceTuningHotspotsModel hotspotsModel) {
		_hotspotsModel = hotspotsModel;

		// _applicationContext must already be set; it comes from init.
		ILaunchConfiguration launchConfiguration = _applicationContext.getLaunchConfiguration();
		if (launchConfiguration != null) {
			_defaultEventCounter = EventCounterUtil.getEventCounterVariableValue(launchConfiguration);
			if (_defaultEventCounter != null) {
				try {
					_hotspotsModel.getSystemModel().setDefaultEventTypeName(_defaultEventCounter);
				} catch (NoSuchFieldException e) {
					Activator.logError(e.getLocalizedMessage(), e);
				}
			}
		}
	}

	/**
	 * Sash children are added in order (hierarchy, then the functions composite), and the {30, 70}
	 * weights below follow that order.
	 */
	private void createViewer(final Composite parent) {
		_hotspotSash = new SashForm(parent, SWT.HORIZONTAL);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		_hotspotSash.setLayoutData(gridData);

		// Process Hierarchy Viewer
		_processHierarchyViewer = new ProcessHierarchyViewer(_hotspotSash, this);
		_processHierarchyViewer.setUseHashlookup(true);

		_processHierarchyContentProvider = new ProcessHierarchyContentProvider();
		_processHierarchyViewer.setContentProvider(_processHierarchyContentProvider);

		DecoratingProfileNodeLabelProvider decoratingLabelProvider = new DecoratingProfileNodeLabelProvider(
				new ProcessHierarchyLabelProvider());
		// The preference value is applied both to the fields used when function columns are built
		// later and to the hierarchy label provider.
		int ticksDisplayOption = Activator.getDefault().getPreferenceStore().getInt(
				"com.ibm.etools.multicore.tuning.views.source.preferences.showTicksVerticalRuler"); //$NON-NLS-1$
		setTicksDisplay(ticksDisplayOption);
		decoratingLabelProvider.setTicksDisplay(ticksDisplayOption);
		_processHierarchyViewer.setLabelProvider(decoratingLabelProvider);
		ColumnViewerToolTipSupport.enableFor(_processHierarchyViewer);
		createProfileHierarchyContextMenu(parent);

		_processHierarchyViewer.setComparator(new ProcessHierarchyComparator());

		// Functions Viewer
		createInitialFunctionsViewer();

		_hotspotSash.setWeights(new int[] { 30, 70 });
	}

	/**
	 * Creates a viewer with no columns and no labels, used until a scope is selected and again
	 * after clearFunctionsList.
	 */
	private void createInitialFunctionsViewer() {
		// Functions Viewer
		_rightSash = new Composite(_hotspotSash, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		_rightSash.setLayout(gridLayout);
		// create fuctions viewer
		_functionsViewer = new FilteredFunctionsViewer(_rightSash, true);					
		_functionsViewer.getTreeViewer().setContentProvider(new FunctionsContentProvider());
	}

	/**
	 * Builds a viewer with the columns defined for scopeType. Hash lookup is turned on before any
	 * input is set, and _functionViewerReady is marked true once the viewer is complete.
	 */
	private void createFunctionsViewer(int scopeType) {

		// Functions Viewer
		_rightSash = new Composite(_hotspotSash, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		_rightSash.setLayout(gridLayout);
		// create fuctions viewer
		_functionsViewer = new FilteredFunctionsViewer(_rightSash, false);					
		_functionsViewer.getTreeViewer().setUseHashlookup(true);
		createFunctionListWidget(_functionsViewer.getTreeViewer(), scopeType);
		_hotspotSash.layout();
		_functionsViewer.getTreeViewer().setContentProvider(new FunctionsContentProvider());
		ColumnViewerToolTipSupport.enableFor(_functionsViewer.getTreeViewer());
		_functionViewerReady = true;
	}

	/**
	 * Setup the FilteredFunctionsViewer columns
	 */
	private void createFunctionListWidget(FunctionsViewer functionsViewer, int scopeType) {

		final Tree tree = functionsViewer.getTree();
		TableLayout layout = new TableLayout();
		tree.setLayout(layout);
		tree.setLinesVisible(true);
		tree.setHeaderVisible(true);

		// Get the list of columns for this scope type
		ArrayList<FunctionColumnsManager.ColumnDefinition> columnDefs = _columnManager.getColumnsDefinition(scopeType);
		for (FunctionColumnsManager.ColumnDefinition colDef : columnDefs) {
			TreeViewerColumn col = new TreeViewerColumn(functionsViewer, SWT.NONE);
			TreeColumn treeCol = col.getColumn();
			treeCol.setData("column_id", colDef.getId()); //$NON-NLS-1$
			treeCol.setText(colDef.getColumnHeadTitle());
			treeCol.setToolTipText(colDef.getColumHeadTooltip());
			treeCol.setAlignment(colDef.getAlignment());
			treeCol.setMoveable(true);
			treeCol.pack();
			int width = colDef.getWidthHint();
			FunctionsLabelProvider labelProvider = new FunctionsLabelProvider(colDef.getId(), _functionsViewer);
			// Only the function name column (id 0) uses a styled delegating provider, and the
			// filtered viewer keeps a reference to that provider.
			if (colDef.getId() == 0) {
				col.setLabelProvider(new DelegatingStyledCellLabelProvider( labelProvider)); // styled label for function name column
				
				//set the function name column label provider to the FilteredFunctionsViewer
				_functionsViewer.getTreeViewer().setFunctionNameColumnLabelProvider(labelProvider);
			} else {
				col.setLabelProvider(labelProvider);
			}
			if (colDef.getId() == 1) {
				_defaultTicksWidth = width;
				if (!_shouldShowTicks) {
					width = 0;
				}
			} else if (colDef.getId() == 2) {
				_defaultPercentWidth = width;
				if (!_shouldShowPercent) {
					width = 0;
				}
			}
			treeCol.setWidth(width);
			treeCol.setResizable(width > 0);
		}
	}


	/**
	 * The root wraps the model; the My Application category is then selected in the content
	 * provider. Without a model the tree gets an empty array.
	 */
	private void setProfileHierarchyViewerInput() {
		if (_hotspotsModel != null) {
			HotspotsHierarchyRoot root = new HotspotsHierarchyRoot(_hotspotsModel);			

			_processHierarchyViewer.setInput(root);
			_processHierarchyContentProvider.setSelection(_hotspotsModel.getCategoryManager().getMyAppCategory());
		} else {
			_processHierarchyViewer.setInput(new String[] {} );
		}
	}

	/**
	 * Returns null until createViewer has run.
	 */
	public FunctionsViewer getFunctionsViewer() {
		if (_functionsViewer == null) {
			return null;
		} else {
			return _functionsViewer.getTreeViewer();
		}
	}

	public FilteredFunctionsViewer getFilteredFunctionsViewer() {
		return _functionsViewer;
	}

	public ProcessHierarchyViewer getProcessHierarchyViewer() {
		return _processHierarchyViewer;
	}

	/**
	 * Detaches the selection provider and saves the sash weights. When the new scope needs
	 * different columns, it saves the sort, then disposes and rebuilds the viewer with its menu,
	 * sorter and double-click handler. It then sets a new FunctionList as input and reattaches the
	 * provider.
	 */
	public void updateFunctionsList(IProfileTreeNode scopeNode) {
		if (_functionsViewer == null) {
			return;
		}

		if (scopeNode.getType() == 0) {
			// we do not update FunctionsList
			return; 
		}

		_provider.removeSelectionProvider(_functionsViewer.getTreeViewer());
		int[] _tmpSashWeights = _hotspotSash.getWeights();
		// Also updates _currentScopeType, so the createFunctionsViewer call below builds columns
		// for the new scope.
		_functionViewerReady = isFunctionViewerReady(scopeNode);

		if (!_functionViewerReady) { // not ready
			// need to set up FunctionListPopupMenu, and columns
			updateSortInfo();

			// The new composite becomes the sash's last child again, keeping the hierarchy on the
			// left.
			_functionsViewer.getTreeViewer().getTree().dispose();
			_rightSash.dispose();
			createFunctionsViewer(_currentScopeType);

			// set the function entries context menu
			createFunctionsContextMenus(_functionsViewer.getTreeViewer().getTree());

			// With no saved sort, the column tagged 2 is used with order -1.
			if (_sortColumnId == -1) {
				setViewerSorter(2, -1);
			} else {
				setViewerSorter(_sortColumnId, _sortOrder);
			}
			

			// Add Double Click
			_functionsViewer.getTreeViewer().addDoubleClickListener(new IDoubleClickListener() {
				public void doubleClick(DoubleClickEvent event) {
					Object [] elements = ((IStructuredSelection)_functionsViewer.getTreeViewer().getSelection()).toArray();
					// Only the first selected element is opened, and only if it is a
					// FunctionEntry.
					if ((elements == null) || (elements.length == 0) || !(elements[0] instanceof FunctionEntry)) {
						return;
					}
					openSource((FunctionEntry)elements[0]);
				}

				private void openSource(FunctionEntry functionEntry) {
					IFunctionModel functionModel = functionEntry.getFunctionModel();
					_functionEntryDoubleClickAction.setFunction(functionModel);
					_functionEntryDoubleClickAction.setScope(functionEntry.getScope());
					_functionEntryDoubleClickAction.setDataContextId(_dataContextID);
					_functionEntryDoubleClickAction.setProjectName(_projectName);
					_functionEntryDoubleClickAction.run();
				}
			});
		}

		// Puts back the weights captured before the rebuild.
		_hotspotSash.setWeights(_tmpSashWeights);

		FunctionList functions = new FunctionList(scopeNode);

		_functionsViewer.getTreeViewer().setInput(functions);

		_provider.addSelectionProvider(_functionsViewer.getTreeViewer());

	}

	SashForm getHotspotSash(){
		return _hotspotSash;
	}
	
	/**
	 * Leaves the saved values unchanged when the tree has no sort column, for example the
	 * column-less initial viewer. SWT.UP maps to 1 and anything else to -1.
	 */
	private void updateSortInfo() {
		TreeColumn sortColumn = _functionsViewer.getTreeViewer().getTree().getSortColumn();
		if (sortColumn != null) {
			_sortColumnId = (Integer) sortColumn.getData("column_id"); //$NON-NLS-1$
			// update the sort order
			int sortDirection = _functionsViewer.getTreeViewer().getTree().getSortDirection();
			_sortOrder = (sortDirection == SWT.UP) ? 1 : -1;
		}
	}

	/**
	 * Update the sorting state
	 * @param sortColumnId
	 * @param sortOrder 1 or -1
	 */
	private void setViewerSorter( int sortColumnId, int sortOrder) {
		
		// create a sorter for every column and apply the one of the sort column
		TreeColumn[] columns = _functionsViewer.getTreeViewer().getTree().getColumns();
		boolean isSetSorter = false;
		FunctionsViewerSorter ticketColSorter = null;
		for (final TreeColumn col : columns) {
			FunctionsViewerSorter sorter = new FunctionsViewerSorter(_functionsViewer.getTreeViewer(), col);
			// Every column must carry an Integer column_id; createFunctionListWidget sets one on
			// each.
			int colId = (Integer) col.getData("column_id"); //$NON-NLS-1$
			if(colId == 2){
				ticketColSorter = sorter;
			}
			if ((colId == sortColumnId)) {				
				_functionsViewer.getTreeViewer().setComparator(sorter);
				sorter.configSorter(sortOrder);
				isSetSorter = true;
			}
		}
		
		if(!isSetSorter){
			if(ticketColSorter != null){
				_functionsViewer.getTreeViewer().setComparator(ticketColSorter);	
				ticketColSorter.configSorter(-1);
			}
		}

	}
	
	/**
	 * Rebuilt on each show from the current tree selection. The source, invocations and
	 * add-category actions are enabled only when exactly one FunctionEntry row is selected, and
	 * each is still added, disabled, in every other case.
	 */
	protected void createFunctionsContextMenus(final Tree tree) {
		MenuManager menuMgr = new MenuManager("#FunctionListPopupMenu");
		menuMgr.setRemoveAllWhenShown(true);
		Menu treeMenu = menuMgr.createContextMenu(tree);
		tree.setMenu(treeMenu);

		menuMgr.addMenuListener(new IMenuListener() {

			public void menuAboutToShow(IMenuManager manager) {
				// Tree.getSelection returns a TreeItem array, which is empty when nothing is
				// selected.
				Object selectedObjects = tree.getSelection();

				if ((selectedObjects instanceof TreeItem[]) && (selectedObjects != null)) {
					setupSourceviewAction(manager, (TreeItem []) selectedObjects);
					setupInvocationsViewAction(manager, (TreeItem []) selectedObjects);
					setupAddCategoryAction(manager, (TreeItem []) selectedObjects);
				}
				manager.add(new Separator());
				manager.add(_openPreferencePageAction);
			}

			private void setupInvocationsViewAction(IMenuManager manager, TreeItem[] selectedObjects) {
				if ((selectedObjects == null) || (selectedObjects.length == 0)) {
					_openInvocationsAction.setEnabled(false);
				} else {
					ArrayList<FunctionEntry> functionEntries = new ArrayList<FunctionEntry>();

					if (selectedObjects.length > 1) {
						_openInvocationsAction.setEnabled(false);
					} else {
							TreeItem item = selectedObjects[0];
							Object data = item.getData();
							if (data instanceof FunctionEntry){
								functionEntries.add((FunctionEntry)data);
								// The invocations action takes a list, but here it always holds
								// one entry.
								_openInvocationsAction.setFunctionEntries(functionEntries);
								_openInvocationsAction.setDataContextID(_dataContextID);
								_openInvocationsAction.setApplicationContext(_applicationContext);
								_openInvocationsAction.setEnabled(true);
							}else{
								_openInvocationsAction.setEnabled(false);
							}
					}
				}
				manager.add(_openInvocationsAction);
			}

			private void setupSourceviewAction(IMenuManager manager, TreeItem[] selectedObjects) {
				if ((selectedObjects == null) || (selectedObjects.length == 0)) {
					_openSourceViewerAction.setEnabled(false);
				} else {
						if (selectedObjects.length > 1) {
							_openSourceViewerAction.setEnabled(false);
						} else {
							try {
								
								TreeItem item = selectedObjects[0];
								Object data = item.getData();
								if (data instanceof FunctionEntry){
									IFunctionModel functionModel = ((FunctionEntry) data).getFunctionModel();
									_openSourceViewerAction.setFunction(functionModel);
									_openSourceViewerAction.setScope(((FunctionEntry) data).getScope());
									_openSourceViewerAction.setDataContextId(_dataContextID);
									_openSourceViewerAction.setProjectName(_projectName);				
									_openSourceViewerAction.setEnabled(true);
								}else{
									_openSourceViewerAction.setEnabled(false);
								}
							} catch (ArrayIndexOutOfBoundsException e) {
								_openSourceViewerAction.setEnabled(false);
							}
						}
				}				
				manager.add(_openSourceViewerAction);
			}

			private void setupAddCategoryAction(IMenuManager manager, TreeItem[] selectedObjects) {
				// The category is added using the hierarchy viewer's current selection together
				// with the chosen function entry.
				IStructuredSelection selection = (IStructuredSelection) _processHierarchyViewer.getSelection();
				_addCategoryAction.setSelection(selection);
				if ((selectedObjects == null) || (selectedObjects.length == 0)) {
					_addCategoryAction.setEnabled(false);
				} else {
						if (selectedObjects.length > 1) {
							_addCategoryAction.setEnabled(false);
						} else {
							try {
								
								TreeItem item = selectedObjects[0];
								Object data = item.getData();
								if (data instanceof FunctionEntry){
									_addCategoryAction.setFunction((FunctionEntry)data);
									_addCategoryAction.setEnabled(true);
								}else{
									_addCategoryAction.setEnabled(false);
								}
							} catch (ArrayIndexOutOfBoundsException e) {
								_addCategoryAction.setEnabled(false);
							}
						}
				}				
				manager.add(new Separator());
				manager.add(_addCategoryAction);
			}
		});
	}

	/**
	 * Returns false on the first selection and when the new scope type's columns differ. For
	 * example, going from the sentinel to type A gives false; A to A gives true; A to B gives true
	 * if both share a column definition and false otherwise. Both changing branches store the new
	 * type.
	 */
	private boolean isFunctionViewerReady(IProfileTreeNode scopeNode) {
		int newSelectedScopeType = scopeNode.getType();
		if (_currentScopeType == -999) {
			// This is the first time we set selected scope
			_currentScopeType = newSelectedScopeType;
			return false;
		} else {
			boolean isReady = true;
			if (newSelectedScopeType != _currentScopeType) {
				if (!_columnManager.hasSameColumnsDefinition(_currentScopeType, newSelectedScopeType)) {
					isReady = false;
				}
				_currentScopeType = newSelectedScopeType;
			}
			return isReady;
		}
	}

	/**
	 * Resets the scope sentinel so the next update rebuilds the columns, and swaps in the
	 * column-less viewer with empty input. Passing false, as selectionChanged does, leaves
	 * _currentSashWeights untouched, so weights saved by showHierarchyTree(false) are kept.
	 */
	public void clearFunctionsList(boolean restoreSash) {
		_currentScopeType = -999;
		if (restoreSash) {
			_currentSashWeights = _hotspotSash.getWeights();
		}
		_provider.removeSelectionProvider(_functionsViewer.getTreeViewer());
		// Captured before disposal so the next rebuild can restore the sort.
		updateSortInfo();
		_functionsViewer.getTreeViewer().getTree().dispose();
		_rightSash.dispose();
		createInitialFunctionsViewer();

		if (restoreSash) {
			_hotspotSash.setWeights(_currentSashWeights);
		}
		_hotspotSash.layout();
		_functionsViewer.getTreeViewer().setInput(new String[]{});
	}

	/**
	 * A repeated call with the same ID keeps the earlier application context and project name.
	 */
	public void setDataContextID(UUID dataContextID, IToolApplicationContext applicationContext) {

		if (!dataContextID.equals(_dataContextID)) {
			_dataContextID = dataContextID;
			_applicationContext = applicationContext;
			_projectName = applicationContext.getProjectName();
		}
	}

	/**
	 * true restores the saved weights, hides the breadcrumb, stops listening to it and syncs the
	 * tree to the breadcrumb's last pick. false saves the weights, collapses the tree with {0,
	 * 100}, shows and listens to the breadcrumb, and selects the current hierarchy node in it.
	 */
	public void showHierarchyTree(boolean display) {
		if (display) {
			_hotspotSash.setWeights(_currentSashWeights);
			_actionBar.setClientAreaVisible(false);
			_actionBar.removeSelectionChangedListener(this);

			if (_currentBreadcrumbSelection != null) {
				_processHierarchyViewer.syncSelection(_currentBreadcrumbSelection);
			}

		} else {
			_currentSashWeights = _hotspotSash.getWeights();
			_hotspotSash.setWeights(new int[] { 0, 100 });
			_actionBar.setClientAreaVisible(true);
			_actionBar.addSelectionChangedListener(this);
			_actionBar.clearPinedItem();

			ProcessHierarchyBreadcrumb breadcrumb = (ProcessHierarchyBreadcrumb) _actionBar.getBreadcrumb();
			breadcrumb.setWorkbenchPart(this);
			breadcrumb.select(_currentProfileSelection);
		}

	}

	public void updateProcessHierarchySelection(IProfileTreeNode selection) {
		_currentProfileSelection = selection;
		// The breadcrumb follows every hierarchy selection even while hidden, so it is current
		// when shown.
		ProcessHierarchyBreadcrumb breadcrumb = (ProcessHierarchyBreadcrumb) _actionBar.getBreadcrumb();
		if (breadcrumb != null) {
			breadcrumb.setInput(selection);
		}
	}

	/**
	 * Each non-null message is added after a newline, so ["a", null, "b"] gives "\na\nb". A null
	 * or empty list shows no dialog. The dialog is opened with asyncExec because this is called
	 * from the load job's thread.
	 */
	protected void displayErrorMessages(List<String> errorMessages) {
		if ((errorMessages != null) && !errorMessages.isEmpty()) {

			StringBuilder msgs = new StringBuilder();
			for (String msg : errorMessages) {
				if (msg != null) {
					msgs = msgs.append("\n").append(msg); //$NON-NLS-1$
				}
			}

			final String tmpMsgs = msgs.toString();
			Display.getDefault().asyncExec(new Runnable() {

				public void run() {
					MessageDialog.openError(Activator.getDefault().getShell(),
							Messages.NL_Hotspots_Model_Generation_MessageDiglog_Title, tmpMsgs);
				}
			});
		}
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		// Undoes the registration made in addListeners before the categories are saved.
		getCategoryManager().removeListner(_processHierarchyContentProvider);
		if (getCategoryManager() != null) {
			getCategoryManager().save(monitor);
		}
	}

	@Override
	public void doSaveAs() {
	}

	/**
	 * Must run before createPartControl so that _dataContextID and _applicationContext are
	 * available to the load job and to setHotspotsModel. Other input types leave them unset.
	 */
	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
		if (input instanceof HotspotsEditorInput) {
			setDataContextID(((HotspotsEditorInput) input).getDataContextId(), ((HotspotsEditorInput) input).getApplicationContext());
		}
	}

	@Override
	protected void setInput(IEditorInput input) {
		super.setInput(input);
		// The input name becomes the part title and is reused in the load-error log message.
		_activityName = input.getName();
		setPartName(_activityName);
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public void setFocus() {
		// Sets the keyboard focus to the appropriate widget in the editing area
		if (_thisParent != null) {
			_thisParent.setFocus();
		}
	}

	/**
	 * Receives breadcrumb selections only while showHierarchyTree(false) has registered this
	 * editor. Group nodes clear the function list, and other profile nodes update it.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			Object selectedObj = structuredSelection.getFirstElement();
			if (selectedObj instanceof IProfileTreeNode) {
				_currentBreadcrumbSelection = (IProfileTreeNode) selectedObj;

				if (selectedObj instanceof ProfileHierarchyGroupNode) {
					clearFunctionsList(false);
					return;
				}

				updateFunctionsList(_currentBreadcrumbSelection);
			}
		}
	}

	/**
	 * My Application is set up on the session's category manager before the manager is attached to
	 * the model.
	 */
	private void setCategoryManager(IPerformanceTuningHotspotsModel hotspotsModel) {
		ICategoryManager categoryManager = getCategoryManager();
		MyApplicationProvider provider = new MyApplicationProvider(categoryManager);
		provider.setupMyApplication();
		hotspotsModel.setCategoryManager(categoryManager);
	}

	/**
	 * Looks up the activity by _dataContextID and uses its parent, cast to Session, to get the
	 * manager. It also caches _activity, which tuningModelElementChanged compares against.
	 */
	private ICategoryManager getCategoryManager() {
		if (_categoryManager == null) {
			_activity = TuningManager.instance().getSessionRoot().getActivityByID(_dataContextID);
			Session session = (Session) _activity.getParent();
			_categoryManager =  DataManager.instance().getCategoryManager(session);

		}
		return _categoryManager;
	}


	//// Implementation of ITuningModelChangeListener

	public void tuningModelElementChanged(final TuningModelChangeEvent event) {
		final ITuningModelElement element = event.getElement();
		if (element == _activity || element == _activity.getParent()) {
			int type = event.getType();
			switch (type) {
			case 2:
			case 5:
				// Unregistered first so later events are ignored while the close is pending. The
				// close runs as a system UI job without prompting to save, and the part listener
				// still calls doSave.
				TuningManager.instance().removeTuningModelChangeListener(this);
				UIJob uiJob = new UIJob(getSite().getShell().getDisplay(), Messages.NL_Close_Hotspots_Job) {

					@Override
					public IStatus runInUIThread(IProgressMonitor monitor) {
						HotspotsEditor.this.getSite().getPage().closeEditor(HotspotsEditor.this, false);
						return Status.OK_STATUS;
					}
				};
				uiJob.setSystem(true);
				uiJob.schedule();
				break;
			case 3:
				IEditorInput input = getEditorInput();
				if (input instanceof HotspotsEditorInput) {
					HotspotsEditorInput hotspotsInput = (HotspotsEditorInput) input;
					// The name and tooltip change only when the input reports a refreshed name;
					// syncExec is used because the event may arrive off the UI thread.
					boolean refreshName = hotspotsInput.refreshName();
					if (refreshName) {
						_activityName = hotspotsInput.getName();
						final String toolTip = hotspotsInput.getToolTipText();
						getSite().getShell().getDisplay().syncExec(new Runnable() {						
							public void run() {
								HotspotsEditor.this.setPartName(_activityName);
								HotspotsEditor.this.setTitleToolTip(toolTip);
							}
						});
					}
				}
				break;
			}
		}
	}

	@Override
	public void dispose() {
		// Null when the model never loaded, because addListeners creates it.
		if (_preferenceListener != null) {
			Activator.getDefault().getPreferenceStore().removePropertyChangeListener(_preferenceListener);
		}
		TuningManager.instance().removeTuningModelChangeListener(this);
		super.dispose();
	}

	public UUID getDataContextId() {
		return _dataContextID;
	}

}
