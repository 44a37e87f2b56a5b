/*
 * Hosts the editor for MFS format files as a workbench editor with three tabs: a graphical design
 * page, a text source page and a preview page. init checks the license, binds the input to a
 * document and an MfsEditorModel through setInput, and loads the format adapter and the filter set
 * of visible maps. The pages, the outline and the tabbed property sheet all share selections
 * through one selection provider and listen to the same filter set and model. GEF commands and
 * source edits together decide the dirty state. Per-file settings are kept as persistent
 * properties on the file: the last active page, the filter set and the mapset size. A workspace
 * listener refreshes the error markers of changed .mfs files in a background job.
 */
package com.ibm.etools.mfseditor.ui.editors;

import com.ibm.etools.mfseditor.MfsEditorPlugin;
import com.ibm.etools.mfseditor.adapters.format.MfsFormatAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageAdapter;
import com.ibm.etools.mfseditor.ui.MfsErrorManager;
import com.ibm.etools.mfseditor.ui.MfsLayoutMapper;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.design.MfsDesignPage;
import com.ibm.etools.mfseditor.ui.editors.model.IMfsEditorModelListener;
import com.ibm.etools.mfseditor.ui.editors.model.MfsEditorModel;
import com.ibm.etools.mfseditor.ui.preferences.MfsEditorPreferences;
import com.ibm.etools.mfseditor.ui.preview.MfsPreviewPage;
import com.ibm.etools.mfseditor.ui.source.MfsConfiguration;
import com.ibm.etools.mfseditor.ui.source.MfsSourcePage;
import com.ibm.etools.mfseditor.ui.wizards.NewMfsFormatWizard;
import com.ibm.etools.rdz.license.RDzLicenseRequest;
import com.ibm.etools.tui.filters.ITuiFilterSet;
import com.ibm.etools.tui.filters.ITuiFilterSetChangeListener;
import com.ibm.etools.tui.filters.TuiFilterSet;
import com.ibm.etools.tui.filters.TuiFilterSetChangeEvent;
import com.ibm.etools.tui.models.ITuiPresentationModel;
import com.ibm.etools.tui.models.events.ITuiModelListener;
import com.ibm.etools.tui.models.events.TuiModelEvent;
import com.ibm.etools.tui.ui.ITuiPlugin;
import com.ibm.etools.tui.ui.TuiUiFunctions;
import com.ibm.etools.tui.ui.TuiUiPlugin;
import com.ibm.etools.tui.ui.dialogs.FilterSelectionDialog;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;
import com.ibm.etools.tui.ui.editors.pages.TuiDesignPage;
import com.ibm.etools.tui.ui.editors.pages.TuiPreviewPage;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;
import com.ibm.etools.tui.ui.editparts.TuiFieldEditPart;
import com.ibm.etools.tui.ui.editparts.TuiPresentationModelEditPart;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapper;
import com.ibm.etools.tui.util.DebugUtil;
import com.ibm.ftt.lpex.systemz.utils.SystemzLpexUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IEncodedStorage;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CommandStackListener;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.internal.PluginAction;
import org.eclipse.ui.internal.PluginActionContributionItem;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.part.EditorActionBarContributor;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.part.MultiPageSelectionProvider;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.IElementStateListener;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

public class MfsEditor extends MultiPageEditorPart implements IGotoMarker,
		IMenuListener, ITuiEditor, ISelectionChangedListener,
		ISelectionListener, ITuiFilterSetChangeListener,
		IElementStateListener, IPartListener, ITuiModelListener,
		IMfsEditorModelListener, ITabbedPropertySheetPageContributor,
		IResourceChangeListener, IResourceDeltaVisitor {

	/**
	 * Qualifier of every persistent property this editor stores on its input file; the three keys
	 * below are the local names used with it.
	 */
	public static final String MFS_EDITOR_KEY = "MFS_EDITOR";

	public static final String FILTER_SET_KEY = "FILTER_SET";

	public static final String PREVIOUS_PAGE_KEY = "PREVIOUS_PAGE";

	public static final String MAPSET_DIMENSION_KEY = "MAPSET_DIMENSION";

	/**
	 * Presentation model shown by the design page, taken lazily from the editor model; null while
	 * the model has no format or after mapsetAdapterRemoved.
	 */
	private MfsFormatAdapter formatAdapter;

	/**
	 * Replaced by the model's current list on each getMessageAdapters call.
	 */
	private List messageAdapters = new ArrayList();

	private MfsMessageAdapter messageAdapter;

	/**
	 * Represents the design page of the Editor
	 */
	protected MfsDesignPage designPage;

	/**
	 * Represents the domain model on which this editor part works
	 */
	protected MfsEditorModel model;

	/**
	 * Text page; its index is recorded in sourcePageIndex when it is added, and it is the page
	 * that really writes the file on save.
	 */
	protected MfsSourcePage sourcePage;

	/**
	 * Tab index of the source page, compared against the page index in pageChange and used by
	 * gotoMarker.
	 */
	private int sourcePageIndex;

	protected TuiPreviewPage previewPage;

	/**
	 * Tab index of the preview page; entering this tab makes pageChange rebuild the preview.
	 */
	private int previewPageIndex;

	protected MfsEditorPreferences preferences;

	/**
	 * Filter set choosing which maps are visible; loaded in initializeFilterSet, persisted by
	 * saveFilterSet whenever a listened change arrives.
	 */
	private ITuiFilterSet filterSet;

	/**
	 * Owns the GEF command stack that holds the design-side undo history and whose dirty flag
	 * feeds isDirty.
	 */
	private MfsUndoManager undoManager;

	/**
	 * Index of the page that was active last, set when the pages are built and on every page
	 * change.
	 */
	private int oldPageIndex;

	private TextEditor editor;

	Resource mfsModel = null;

	/**
	 * True only while this editor has itself set the input file read-only for browse-only access,
	 * so that dispose undoes just that change.
	 */
	private boolean setBrowseOnly = false;

	/**
	 * Created lazily by getContentOutlinePage; until then, code that would update the outline
	 * skips it.
	 */
	private MfsContentOutlinePage contentOutlinePage;

	/**
	 * Hub that links selections between the pages and the outline, in both directions, through
	 * setupSelectionSyncronization.
	 */
	private MfsSelectionProvider selectionProvider;

	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance()
			.getMfsResourceBundle();

	/**
	 * Replaced by getPropertySheetPage once its control is gone, so callers should use that method
	 * and not keep the old instance.
	 */
	private MfsTabbedPropertySheetPage tabbedPropertySheetPage;

	/**
	 * Listeners for the editor's own open, close, save and model events; fireCustomEvent notifies
	 * them in insertion order.
	 */
	private List<IEditModelListener> customEventListeners = new ArrayList();

	/**
	 * Creates a new MfsEditor instance
	 */
	public MfsEditor() {
		// Undo manager and selection provider are built here, before any page exists, because the
		// pages and the source configuration take them when they are created.
		selectionProvider = new MfsSelectionProvider(this);
		undoManager = new MfsUndoManager(this);
		// Each command stack change re-fires the dirty property so the workbench updates the save
		// state and the asterisk in the title.
		undoManager.getGefCommandStack().addCommandStackListener(
				new CommandStackListener() {
					public void commandStackChanged(EventObject event) {
						// Runs later on the UI thread through the display, so the notification
						// works even when the stack changes off that thread.
						getContainer().getDisplay().asyncExec(new Runnable() {
							public void run() {
								firePropertyChange(IEditorPart.PROP_DIRTY);
							}
						});
					};
				});

		tabbedPropertySheetPage = new MfsTabbedPropertySheetPage(this);

		// Registered for the editor's whole life and removed in dispose; resourceChanged and visit
		// handle the events.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
	}

	public MfsTabbedPropertySheetPage getPropertyPage() {
		return tabbedPropertySheetPage;
	}

	/**
	 * Create a context-sensitive menu associated with the given
	 * StructuredViewer
	 * 
	 * @param viewer
	 * @param menuId
	 */
	protected void createContextMenuFor(StructuredViewer viewer, String menuId) {
		// Always takes the design viewer's context menu manager, whatever viewer is passed, so
		// designPage must already exist.
		MenuManager contextMenu = designPage.getViewer().getContextMenu();
		contextMenu.addMenuListener(this);
		// The menu is emptied before each showing and rebuilt, so menuAboutToShow decides again
		// every time which submenus stay.
		contextMenu.setRemoveAllWhenShown(true);
		Menu menu = contextMenu.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);

	}

	protected MfsDesignPage createDesignPage() {
		return new MfsDesignPage(this);
	}

	/**
	 * Creates the previewPage of this MultiPageEditorPart
	 */
	protected void createPreviewPage() {
		// Failures are only logged; previewPage may then remain null and the preview tab is not
		// added.
		try {
			previewPage = new MfsPreviewPage(this);
			previewPageIndex = addPage(previewPage, getEditorInput());
			setPageText(previewPageIndex, bundle
					.getString("MFS_Editor_Preview"));
		} catch (Exception ex) {
			DebugUtil.writeLog(MfsUiPlugin.getInstance(), "Exception caught!",
					ex);
		}
		// The preview only listens to design toolbar changes when both pages were built.
		if (designPage != null && previewPage != null)
			designPage.getToolbar().addPropertyChangeListener(previewPage);
	}

	/**
	 * Creates the sourcePage of this MultiPageEditorPart
	 */
	protected void createSourcePage() {
		try {
			IPreferenceStore store = getTuiPlugin().getPreferenceStore();
			// The source configuration shares this editor's preferences and undo manager with the
			// text page.
			sourcePage = new MfsSourcePage(this, new MfsConfiguration(
					(MfsEditorPreferences) getTuiEditorPreferences(),
					undoManager));
			setupSelectionSyncronization(sourcePage);
			// Registered so the source page reacts to preference changes; dispose removes it
			// again.
			store.addPropertyChangeListener(sourcePage);
			sourcePageIndex = addPage(sourcePage, getEditorInput());
			setPageText(sourcePageIndex, bundle.getString("MFS_Editor_Source"));
			sourcePage.addSelectionChangedListener(tabbedPropertySheetPage);
		} catch (PartInitException e) {
			e.printStackTrace();
			ErrorDialog.openError(getSite().getShell(), bundle
					.getString("MFS_Editor_Error"), null, e.getStatus());
		}
	}

	/**
	 * Binds the editor to an input: connects the document provider, handles an empty file through
	 * a wizard, then builds or reuses the MfsEditorModel for the document and registers this
	 * editor and the property sheet as listeners.
	 */
	protected void setInput(IEditorInput input) {
		// Must run first so that getEditorInput, used by unhookDocument below, already returns the
		// new input.
		super.setInput(input);
		try {

			IEditorInput fileInput = input;

			// The connect here is paired with the disconnect in unhookDocument, which runs on
			// dispose and before save as.
			MfsUiPlugin.getInstance().getMfsDocumentProvider().connect(input);
			IDocument document = MfsUiPlugin.getInstance()
					.getMfsDocumentProvider().getDocument(input);

			// if empty file, prompt the user for inserting map data

			int docSize = document.getNumberOfLines();
			// A new empty file has a single line, for example an empty document has 1 line, and
			// only workspace files get the wizard.
			if ((docSize == 1) && (fileInput instanceof IFileEditorInput)) {
				setPartName(((IFileEditorInput) fileInput).getFile().getName());

				// Drops the cached model and the provider connection so the wizard can fill the
				// file; the document is connected again right after the dialog closes.
				unhookDocument();

				NewMfsFormatWizard wiz = new NewMfsFormatWizard();

				wiz
						.init(PlatformUI.getWorkbench(),
								new StructuredSelection(
										((IFileEditorInput) fileInput)
												.getFile()), true);

				WizardDialog dialog = new WizardDialog(getSite().getShell(),
						wiz);

				int rc = dialog.open();
				// reconnect
				MfsUiPlugin.getInstance().getMfsDocumentProvider().connect(
						fileInput);
				// Only on OK is the document read again; on cancel the earlier, empty document is
				// kept.
				if (rc == Window.OK) {
					// refresh the document if the user clicks ok and enters
					// complete data
					document = MfsUiPlugin.getInstance()
							.getMfsDocumentProvider().getDocument(fileInput);
				}
			}
			// Starts from the JVM default encoding, which only a file charset or an encoded
			// storage charset replaces.
			String encoding = System.getProperty("file.encoding"); //$NON-NLS-1$
			if (fileInput instanceof IFileEditorInput) {
				encoding = ((IFileEditorInput) fileInput).getFile().getCharset();
				model = MfsEditorModel.getModel(document,
						encoding, ((IFileEditorInput) fileInput).getFile());
			} else if (fileInput instanceof IStorageEditorInput) {
				// Non-file storage inputs get a model with no backing file, since the file
				// argument is null.
				IStorage storage = ((IStorageEditorInput) fileInput)
						.getStorage();
				if (storage instanceof IEncodedStorage) {
					encoding = ((IEncodedStorage) storage).getCharset();
				}
				model = MfsEditorModel.getModel(document,
						encoding, null);
			}
			// From here on the model, the page selection service and the document provider all
			// call back into this editor.
			model.addModelListener(this);
			getSite().getPage().addSelectionListener(this);
			MfsUiPlugin.getInstance().getMfsDocumentProvider()
					.addElementStateListener(this);
			model.getAdapterFactory().addModelListener(tabbedPropertySheetPage);
			model.setEditor(this);
		} catch (Exception e) {
			DebugUtil.writeLog(MfsUiPlugin.getInstance(), "Exception caught!", //$NON-NLS-1$
					e);
			e.printStackTrace();
		}

	}

	/**
	 * Creates the pages of this multi-page editor.
	 * <p>
	 * This creates a design page for the design part, a (workbench) source page
	 * and a preview page.
	 * </p>
	 */
	public void createPages() {
		// Design page is added first and so gets tab index 0; the source and preview pages follow
		// as 1 and 2 when they are created.
		try {
			// create our design page
			designPage = createDesignPage();
			// Links the design page into the shared selection provider before it becomes a tab.
			setupSelectionSyncronization(designPage);
			getSite().getPage().addSelectionListener(designPage);
			// add it as an editor page
			int index = addPage(designPage, getEditorInput());
			// set the page title
			setPageText(index, designPage.getPageName());
		} catch (Exception e) {
			DebugUtil.writeLog(MfsUiPlugin.getInstance(),
					"Exception caught!", //$NON-NLS-1$
					e);
			e.printStackTrace();
		}
		// Sends the current filter set to the design page so it shows only the chosen maps from
		// the start.
		designPage.filterSetChanged(new TuiFilterSetChangeEvent(filterSet, 1));

		// create our source page
		createSourcePage();

		// create our preview page
		createPreviewPage();

		// Must follow the creation of the design and preview pages, since configureFilterSet only
		// registers the pages that already exist.
		configurePages();

		// determine which page we should be on
		int firstActivePage = 0;
		// read the previously active page from the file's persistent properties
		try {
			// Reads the page index saved by pageChange, for example "2" for the preview tab; a
			// missing or unparsable value leaves page 0.
			QualifiedName qn = new QualifiedName(MFS_EDITOR_KEY,
					PREVIOUS_PAGE_KEY);
			String str = null;
			if (getEditorInput() instanceof IFileEditorInput)
				str = ((FileEditorInput) getEditorInput()).getFile()
						.getPersistentProperty(qn);
			if (str != null)
				firstActivePage = Integer.parseInt(str);
		} catch (Exception ex) {
			DebugUtil.writeLog(MfsUiPlugin.getInstance(),
					"Exception caught!", //$NON-NLS-1$
					ex);
		}
		// without a presentation model, use the source page
		if (getPresentationModel() == null)
			firstActivePage = 1;
		// With no presentation model the saved page is ignored and the source page, index 1, is
		// recorded instead.
		oldPageIndex = firstActivePage;

		// hide the tabs when there is only one page
		getContainer().addControlListener(new ControlAdapter() {
			// Guard stops the resize made inside hideTabs from running hideTabs again from within
			// the same callback.
			boolean guard = false;

			public void controlResized(ControlEvent event) {
				if (!guard) {
					guard = true;
					hideTabs();
					guard = false;
				}
			}
		});
		// Check the preference store and open the outline, properties and
		// palette if necessary
		IPreferenceStore store = MfsUiPlugin.getInstance()
				.getPreferenceStore();
		// Each view opens only when its preference is set; a failure to show a view is logged, not
		// thrown.
		if (store.getBoolean("com.ibm.etools.mfseditor.ui.preferences.openOutline")) {
			showOutline();
		}
		if (store
				.getBoolean("com.ibm.etools.mfseditor.ui.preferences.openProperties")) {
			showProperties();
		}
		if (store
				.getBoolean("com.ibm.etools.mfseditor.ui.preferences.openPalette")) {
			showPalette();
		}
	}

	/**
	 * Extension point for subclasses; here it only wires the filter set listeners.
	 */
	public void configurePages() {
		configureFilterSet();
	}

	/**
	 * Two-way link: the page reports its selections to the shared provider, and the provider
	 * pushes selections back to the page.
	 */
	public void setupSelectionSyncronization(Object page) {
		if (page instanceof ISelectionProvider) {
			((ISelectionProvider) page)
					.addSelectionChangedListener(selectionProvider);
			selectionProvider
					.addSelectionChangedListener((ISelectionProvider) page);
		}
	}

	/**
	 * Opens the standard outline view in the active page; with no window or active page it does
	 * nothing.
	 */
	protected void showOutline() {
		IWorkbenchWindow window = getEditorSite().getWorkbenchWindow();

		if (window != null) {
			IWorkbenchPage page = window.getActivePage();
			if (page != null) {
				try {
					page.showView("org.eclipse.ui.views.ContentOutline"); //$NON-NLS-1$
				} catch (Exception e) {
					DebugUtil.writeLog(MfsUiPlugin.getInstance(),
							"Exception caught!", //$NON-NLS-1$
							e);
				}
			}
		}

	}

	/**
	 * Opens the standard properties view, which then asks getAdapter for this editor's tabbed
	 * property sheet.
	 */
	protected void showProperties() {
		IWorkbenchWindow window = getEditorSite().getWorkbenchWindow();

		if (window != null) {
			IWorkbenchPage page = window.getActivePage();
			if (page != null) {
				try {
					page.showView("org.eclipse.ui.views.PropertySheet"); //$NON-NLS-1$
				} catch (Exception e) {
					DebugUtil.writeLog(MfsUiPlugin.getInstance(),
							"Exception caught!", //$NON-NLS-1$
							e);
				}
			}
		}
	}

	/**
	 * Opens the GEF palette view the same way as the other views, failures logged.
	 */
	protected void showPalette() {
		IWorkbenchWindow window = getEditorSite().getWorkbenchWindow();

		if (window != null) {
			IWorkbenchPage page = window.getActivePage();
			if (page != null) {
				try {
					page.showView("org.eclipse.gef.ui.palette_view");
				} catch (Exception e) {
					DebugUtil.writeLog(MfsUiPlugin.getInstance(),
							"Exception caught!", //$NON-NLS-1$
							e);
				}
			}
		}

	}

	/**
	 * Hides the tabs at the base of the editor.
	 */
	protected void hideTabs() {
		// Only when a single tab remains: its title is blanked, the tab strip is set to 1 pixel
		// high, and the container grows by 2 pixels in height, for example 400 to 402.
		if (getPageCount() <= 1) {
			setPageText(0, ""); // no text needed for the page when it is the sole page //$NON-NLS-1$
			((CTabFolder) getContainer()).setTabHeight(1);
			Point point = getContainer().getSize();
			getContainer().setSize(point.x, point.y + 2);
		}
	}

	/**
	 * Updates the preview page when it becomes active, gives focus to the
	 * active control and remembers the active page.
	 */
	@Override
	protected void pageChange(int pageIndex) {
		// The superclass switches the page first; the extra steps below assume the new page is
		// already active.
		super.pageChange(pageIndex);

		// Marks the preview stale and rebuilds it so it shows edits made on the other pages.
		if (pageIndex == previewPageIndex) {
			previewPage.invalidatePreview();
			previewPage.refreshPreview();
		}
		Control control = getControl(pageIndex);
		if (control != null) {
			control.setVisible(true);
			control.setFocus();
		}
		// Entering the source tab copies the text selection into the outline, if one exists.
		if ((pageIndex == sourcePageIndex) && (contentOutlinePage != null)) {
			contentOutlinePage.setSelection(sourcePage.getSelection());
		}
		// store the active page in the file's persistent properties
		try {
			// Stores the active page index as text, for example "1", so createPages can restore it
			// on the next opening; only workspace files have persistent properties.
			QualifiedName qn = new QualifiedName(MFS_EDITOR_KEY,
					PREVIOUS_PAGE_KEY);
			if (getEditorInput() instanceof IFileEditorInput)
				((FileEditorInput) getEditorInput()).getFile()
						.setPersistentProperty(qn, getActivePage() + ""); //$NON-NLS-1$
		} catch (Exception ex) {
			DebugUtil.writeLog(MfsUiPlugin.getInstance(),
					"Exception caught!", //$NON-NLS-1$
					ex);
		}
		oldPageIndex = pageIndex;
	}

	/**
	 * Resolves adapters in order: outline page, marker navigation, an action registry from the
	 * active nested editor when there is one, else the design page's viewer or registry, the
	 * property sheet, then the superclass.
	 */
	@Override
	public Object getAdapter(Class key) {
		if (key.equals(IContentOutlinePage.class)) {
			return getContentOutlinePage();
		}
		if (key.equals(IGotoMarker.class)) {
			return this;
		} else if (ActionRegistry.class.equals(key)
				&& getActiveEditor() != null) {
			return getActiveEditor().getAdapter(key);
		}
		if (key == GraphicalViewer.class) {
			return designPage.getAdapter(key);
		}
		if (key == ActionRegistry.class) {
			return designPage.getAdapter(key);
		}
		if (key == IPropertySheetPage.class) {
			return getPropertySheetPage();
		}
		return super.getAdapter(key);
	}

	/**
	 * 
	 * @return the single {@link IPropertySheetPage} instance used by this
	 *         editor
	 */
	private IPropertySheetPage getPropertySheetPage() {
		// Builds a new sheet when the old one was never created or its control is disposed, for
		// example after the properties view was closed.
		if ((tabbedPropertySheetPage == null)
				|| (tabbedPropertySheetPage.getControl() == null)
				|| tabbedPropertySheetPage.getControl().isDisposed()) {
			tabbedPropertySheetPage = new MfsTabbedPropertySheetPage(this);
		}
		// Registers the sheet for post-selection changes on every call, not just when it is
		// created.
		if (selectionProvider != null)
			selectionProvider
					.addPostSelectionChangedListener(tabbedPropertySheetPage);
		return tabbedPropertySheetPage;
	}

	public IContentOutlinePage getContentOutlinePage() {
		// Created once; the wiring below ties the outline to the model, the design toolbar, the
		// filter set, the shared selection and the property sheet.
		if (contentOutlinePage == null) {
			contentOutlinePage = new MfsContentOutlinePage(this);
			setupSelectionSyncronization(contentOutlinePage);
			model.getAdapterFactory().addModelListener(contentOutlinePage);
			designPage.getToolbar().addPropertyChangeListener(
					contentOutlinePage);
			model.addModelListener(contentOutlinePage);
			getFilterSet().addFilterSetChangeListener(contentOutlinePage);
			contentOutlinePage
					.addSelectionChangedListener(tabbedPropertySheetPage);
		}
		return contentOutlinePage;
	}

	/**
	 * Overridden method to indicate if the Page is Dirty or not, tests the
	 * source and design page to see if they have changed base on the correct
	 * command stack
	 */
	@Override
	public boolean isDirty() {
		// Dirty when either undo history has changes: the GEF command stack from the design side,
		// or the source page's own state.
		if (undoManager.getGefCommandStack().isDirty())
			return true;
		if (sourcePage != null) {
			if (sourcePage.isDirty())
				return true;
		}
		return false;
	}

	/**
	 * Saves the filter set and the source page, then updates the error
	 * markers of the file.
	 */
	public void doSave(IProgressMonitor progressMonitor) {
		// Files that can only be viewed are sent to save as instead of being written in place.
		IEditorInput editorInput = getEditorInput();
		if (editorInput instanceof IFileEditorInput) {
			IFile file = ((IFileEditorInput) editorInput).getFile();

			if (SystemzLpexUtils.isViewOnly(file)) {

				doSaveAs();
				return;
			}
		}

		// The filter set is persisted before the text so that both are stored in one save.
		saveFilterSet(); // save any new or removed filters to disk

		// The source page writes the document; flushing the command stack then clears the
		// design-side undo history and its dirty flag.
		sourcePage.doSave(progressMonitor);
		undoManager.getGefCommandStack().flush();

		firePropertyChange(IEditorPart.PROP_DIRTY);

		// From here on the input is expected to be a FileEditorInput, since the error markers
		// belong to its file.
		FileEditorInput fileInput = (FileEditorInput) getEditorInput();
		IDocument doc = MfsUiPlugin.getInstance().getMfsDocumentProvider()
				.getDocument(fileInput);
		MfsErrorManager.updateErrors(fileInput.getFile(), doc);
		// Type 2 is dispatched by fireCustomEvent as modelSaved.
		fireCustomEvent(new EditModelEvent(2, this));

	}

	/**
	 * Returns whether the "save as" operation is supported by this part.
	 * 
	 * @see IEditorPart
	 */
	public boolean isSaveAsAllowed() {
		return true;
	}

	/**
	 * Save the whole thing to a new file.
	 * 
	 * @see IEditorPart
	 */
	public void doSaveAs() {
		// The source page asks for the target and writes it; afterwards its input is the new file.
		sourcePage.doSaveAs();
		undoManager.getGefCommandStack().flush();
		// Releases the old document and model, then setInput connects to the new input and builds
		// its model again.
		unhookDocument();
		firePropertyChange(IEditorPart.PROP_DIRTY);
		setInput(sourcePage.getEditorInput());
		setPartName(sourcePage.getTitle());
	}

	/**
	 * Writes the model's text to the file in the platform default encoding, replacing its contents
	 * or creating it; returns false on the first failure, after printing the stack trace.
	 */
	protected boolean saveToFile(IFile file, IProgressMonitor monitor) {

		ByteArrayOutputStream outStream = new ByteArrayOutputStream(model
				.getDocument().getLength());

		try {
			outStream.write(model.getDocument().get().getBytes());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		byte[] outputbytes = outStream.toByteArray();
		try {
			outStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			outStream = null;

		}

		ByteArrayInputStream inputStream = new ByteArrayInputStream(outputbytes);

		// Existing files get new contents with history kept; new files are created, in both cases
		// with force set.
		if (file.exists()) {
			try {
				file.setContents(inputStream, true, true, monitor);
			} catch (CoreException e) {
				e.printStackTrace();
				return false;
			}
		} else {
			try {
				file.create(inputStream, true, monitor);
			} catch (CoreException e) {
				e.printStackTrace();
				return false;
			}

		}
		try {
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			inputStream = null;
		}

		return true;
	}

	/**
	 * @see IGotoMarker
	 */
	public void gotoMarker(IMarker marker) {
		// Switches to the source page; the marker's position is not read here.
		setActivePage(sourcePageIndex);
	}

	/**
	 * Initializes the MfsEditor instance.
	 */
	public void init(IEditorSite site, IEditorInput editorInput)
			throws PartInitException {
		// Opening fails with a PartInitException when the license request throws.
		try {
			RDzLicenseRequest.getRDzLicense(MfsUiPlugin.getInstance(),
					"com.ibm.etools.mfseditor.feature", "7.0.0", false);
		} catch (CoreException e) {
			throw new PartInitException(e.getStatus().getMessage());
		}

		// Only file and storage inputs are accepted; any other input type ends in a
		// PartInitException.
		if (editorInput instanceof IFileEditorInput) {

			setSite(site);
			setInput(editorInput);
			IFile file = ((IFileEditorInput) editorInput).getFile();
			setPartName(file.getName());
			site.setSelectionProvider(new MultiPageSelectionProvider(this));

			// mark the file read-only while it is browse-only
			if (SystemzLpexUtils.isBrowseOnly(file)) {
				// Browse-only files are set read-only, and setBrowseOnly tells dispose to make
				// them writable again.
				ResourceAttributes attributes = file.getResourceAttributes();
				if (attributes != null) {
					attributes.setReadOnly(true);
					setBrowseOnly = true;
					try {
						file.setResourceAttributes(attributes);
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
			}
			// setInput must come before these two calls, since both read the model it builds;
			// initializeFilterSet reaches the format adapter through getPresentationModel.
			initializeFilterSet();

			initializeFormatAdapter();

			IWorkbenchWindow window = getSite().getWorkbenchWindow();
			window.getPartService().addPartListener(this);

		} else if (editorInput instanceof IStorageEditorInput) {

			// Storage inputs follow the same steps but skip the browse-only handling, and have no
			// file properties to read.
			setSite(site);
			setInput(editorInput);
			setPartName(((IStorageEditorInput) editorInput).getName());
			site.setSelectionProvider(new MultiPageSelectionProvider(this));

			initializeFilterSet();

			initializeFormatAdapter();

			IWorkbenchWindow window = getSite().getWorkbenchWindow();
			window.getPartService().addPartListener(this);

		} else {
			throw new PartInitException(bundle
					.getString("MFS_Editor_Invalid_Input")); //$NON-NLS-1$
		}

	}

	/**
	 * Each time the editor gains focus, the bidi preferences of the shared store are set to match
	 * the design root edit part, writing a value only when it differs.
	 */
	@Override
	public void setFocus() {
		super.setFocus();
		IPreferenceStore store = getTuiPlugin().getPreferenceStore();

		// Direction, visual ordering, alignment and the two swap options each map to one boolean
		// preference key.
		if (((TuiRootEditPart) designPage.getViewer().getRootEditPart())
				.isRTL()) {
			if (!store.getBoolean("com.ibm.etools.biditools.rtlBidi")) {
				store.setValue("com.ibm.etools.biditools.rtlBidi", true);
			}
		} else if (store.getBoolean("com.ibm.etools.biditools.rtlBidi")) {
			store.setValue("com.ibm.etools.biditools.rtlBidi", false);
		}
		if (((TuiRootEditPart) designPage.getViewer().getRootEditPart())
				.isVisual()) {
			if (!store.getBoolean("com.ibm.etools.biditools.visualBidi")) {
				store.setValue("com.ibm.etools.biditools.visualBidi", true);
			}
		} else if (store.getBoolean("com.ibm.etools.biditools.visualBidi")) {
			store.setValue("com.ibm.etools.biditools.visualBidi", false);
		}
		if (((TuiRootEditPart) designPage.getViewer().getRootEditPart())
				.isRTLAlignment()) {
			if (!store.getBoolean("com.ibm.etools.biditools.rtlalignBidi")) {
				store.setValue("com.ibm.etools.biditools.rtlalignBidi", true);
			}
		} else if (store.getBoolean("com.ibm.etools.biditools.rtlalignBidi")) {
			store.setValue("com.ibm.etools.biditools.rtlalignBidi", false);
		}
		if (((TuiRootEditPart) designPage.getViewer().getRootEditPart())
				.isSymSwap()) {
			if (!store.getBoolean("com.ibm.etools.biditools.symswapBidi")) {
				store.setValue("com.ibm.etools.biditools.symswapBidi", true);
			}
		} else if (store.getBoolean("com.ibm.etools.biditools.symswapBidi")) {
			store.setValue("com.ibm.etools.biditools.symswapBidi", false);
		}
		if (((TuiRootEditPart) designPage.getViewer().getRootEditPart())
				.isNumSwap()) {
			if (!store.getBoolean("com.ibm.etools.biditools.numswapBidi")) {
				store.setValue("com.ibm.etools.biditools.numswapBidi", true);
			}
		} else if (store.getBoolean("com.ibm.etools.biditools.numswapBidi")) {
			store.setValue("com.ibm.etools.biditools.numswapBidi", false);
		}
		// Shaping follows the code page of the design page, not the root edit part.
		if (designPage.isArabicCodePage()) {
			if (!store.getBoolean("com.ibm.etools.biditools.shapingBidi")) {
				store.setValue("com.ibm.etools.biditools.shapingBidi", true);
			}
		} else if (store.getBoolean("com.ibm.etools.biditools.shapingBidi")) {
			store.setValue("com.ibm.etools.biditools.shapingBidi", false);
		}

		if (designPage.getViewer() instanceof TuiGraphicalViewer) {
			((TuiGraphicalViewer) designPage.getViewer()).resetOIA();
		}
		if (getEditorInput() instanceof IStorageEditorInput) {
		}

	}

	/**
	 * Undoes what init and the page setup registered: the read-only flag this editor set,
	 * preference listeners, the outline, the document connection and the workspace listener.
	 */
	@Override
	public void dispose() {
		// setBrowseOnly is cleared only when restoring the attributes succeeds.
		if (setBrowseOnly && (getEditorInput() instanceof IFileEditorInput)) {
			IFile file = ((IFileEditorInput) getEditorInput()).getFile();
			ResourceAttributes attributes = file.getResourceAttributes();
			if (attributes != null) {
				attributes.setReadOnly(false);
				try {
					file.setResourceAttributes(attributes);
					setBrowseOnly = false;
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		}
		if (preferences != null)
			getTuiPlugin().getPreferenceStore().removePropertyChangeListener(
					preferences);
		if (sourcePage != null)
			getTuiPlugin().getPreferenceStore().removePropertyChangeListener(
					sourcePage);

		if (contentOutlinePage != null) {
			contentOutlinePage.dispose();
		}

		unhookDocument();

		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);

		super.dispose();
	}

	/**
	 * Removes the cached model for the current document and drops this editor's provider
	 * connection; both must happen while getEditorInput still returns the input that was
	 * connected.
	 */
	protected void unhookDocument() {
		IDocumentProvider provider = MfsUiPlugin.getInstance()
				.getMfsDocumentProvider();
		IDocument document = provider.getDocument(getEditorInput());
		MfsEditorModel.removeModel(document);
		provider.disconnect(getEditorInput());
	}

	public CommandStack getCommandStack() {
		return undoManager.getGefCommandStack();
	}

	public String getContextMenuId() {
		return "com.ibm.etools.mfseditor.ui.editors.contextmenu"; //$NON-NLS-1$
	}

	public String getEditorId() {
		return getEditorSite().getId();
	}

	/**
	 * May still return null when the model has no format adapter.
	 */
	public ITuiPresentationModel getPresentationModel() {
		if (formatAdapter == null)
			initializeFormatAdapter();
		return formatAdapter;
	}

	/**
	 * Only design page selections reach the outline here; other pages sync through the shared
	 * selection provider.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		Object source = event.getSource();
		if (source == designPage) {
			StructuredSelection selection = (StructuredSelection) event
					.getSelection();
			if (contentOutlinePage != null)
				contentOutlinePage.setSelection(selection);
		}
	}

	public ISelection getDesignPageSelection() {
		ISelection selection = designPage.getViewer().getSelection();
		return selection;
	}

	/**
	 * Builds a new mapper on each call, with the font named and sized by the current editor
	 * preferences.
	 */
	public ITuiLayoutMapper getTuiLayoutMapper() {
		return new MfsLayoutMapper(TuiResourceManager.getInstance()
				.getFont(
						getTuiEditorPreferences().getString(
								"com.ibm.etools.tui.ui.preferences.fontName"),
						getTuiEditorPreferences()
								.getInt(
										"com.ibm.etools.tui.ui.preferences.fontSize"),
						SWT.NONE));
	}

	/**
	 * Retrieves (and lazily creates if needed) the MfsEditorPreferences for
	 * this part.
	 * 
	 * @return the MfsEditorPreferences for this part
	 */
	public TuiEditorPreferences getTuiEditorPreferences() {
		// Created on first use; it listens to the store and registers that store with the TUI
		// plugin under this plugin's symbolic name.
		if (preferences == null) {
			IPreferenceStore store = getTuiPlugin().getPreferenceStore();
			preferences = new MfsEditorPreferences(store);
			store.addPropertyChangeListener(preferences);

			String tuiStoreID = MfsEditorPlugin.getInstance().getBundle()
					.getSymbolicName();
			TuiUiPlugin.getInstance().setWorkingPreferenceStore(tuiStoreID,
					store);
		}
		return preferences;
	}

	public ITuiPlugin getTuiPlugin() {
		return MfsUiPlugin.getInstance();
	}

	/**
	 * Loads the filterSet from the persistent store in current input file or
	 * creates and initializes a new one for this editor.
	 */
	protected void initializeFilterSet() {
		// Reads the filter set saved by saveFilterSet; null or a parse failure leaves filterSet
		// null so the default is built below.
		QualifiedName qn = new QualifiedName(MFS_EDITOR_KEY, FILTER_SET_KEY);
		try {
			if (getEditorInput() instanceof FileEditorInput) {
				String serializedFilterSet = ((FileEditorInput) getEditorInput())
						.getFile().getPersistentProperty(qn);
				// A restored set is repaired against the current presentation model, which may
				// have changed since the set was saved.
				filterSet = TuiFilterSet.createTuiFilterSet(serializedFilterSet);
				if (filterSet != null)
					filterSet = TuiUiFunctions.repairFilterSet(
							getPresentationModel(), filterSet);
			}
		} catch (Exception e) {
			DebugUtil.writeLog(MfsUiPlugin.getInstance(), "Exception caught!", //$NON-NLS-1$
					e);
		}

		// An empty set is treated like a missing one and replaced by the default.
		if (filterSet == null || filterSet.getFilters() == null
				|| filterSet.getFilters().size() == 0) {
			filterSet = TuiUiFunctions.createDefaultFilterSet(
					getPresentationModel());

			// Prompt for map selection if the mapset contains more than one map
			if (getPresentationModel() != null
					&& (getPresentationModel().getChildren().size() > 1)) {
				// With two or more maps the user picks the visible ones; with one map or none the
				// default set is kept without asking.
				FilterSelectionDialog dlg = new FilterSelectionDialog(
						PlatformUI.getWorkbench().getActiveWorkbenchWindow()
								.getShell(), getPresentationModel(),
						this, this, false,
						bundle.getString("MFS_Editor_Select_Maps")); //$NON-NLS-1$

				if (dlg.open() == Window.OK) {
					filterSet = dlg.getFilterSet();
				}
				// Saved whether the dialog ends with OK or cancel; on cancel the default set is
				// what gets stored.
				saveFilterSet();
			}
		}
	}

	/**
	 * Only acts while formatAdapter is null; mapsetAdapterAdded clears it first to force a
	 * rebuild.
	 */
	protected void initializeFormatAdapter() {
		if (formatAdapter == null) {
			formatAdapter = model.getFormatAdapter();

			if (formatAdapter != null) {
				// restore the stored size when the format adapter has none
				if (formatAdapter.getSize() == null) {
					// Restores the size saved by modelChanged as height, then x, then width; for
					// example "24x80" gives a Dimension of width 80 and height 24.
					Dimension d = null;
					try {
						QualifiedName qn = new QualifiedName(MFS_EDITOR_KEY,
								MAPSET_DIMENSION_KEY);
						IStorageEditorInput editorInput = (IStorageEditorInput) getEditorInput();
						String str = null;
						if (getEditorInput() instanceof IFileEditorInput)
							str = ((FileEditorInput) getEditorInput())
									.getFile().getPersistentProperty(qn);
						// A stored value with no "x" leaves d null; a number that cannot be parsed
						// is logged and also leaves d null.
						if (str != null && str.indexOf("x") != -1) { //$NON-NLS-1$
							d = new Dimension(
									Integer.parseInt(str.substring(
											str.indexOf("x") + 1, str.length())), //$NON-NLS-1$
									Integer.parseInt(str.substring(0, str
											.indexOf("x")))); //$NON-NLS-1$
						}
					} catch (Exception ex) {
						DebugUtil.writeLog(MfsUiPlugin.getInstance(),
								"Exception caught! ", //$NON-NLS-1$
								ex);
					}

					// Set even when null, since the adapter had no size to begin with.
					formatAdapter.setSize(d);
				}

				// Lets modelChanged persist later size changes of this adapter.
				formatAdapter.addModelListener(this);
			}
		}
	}

	public ITuiFilterSet getFilterSet() {
		return filterSet;
	}

	public void setFilterSet(ITuiFilterSet filterSet) {

	}

	/**
	 * Requires filterSet to be non-null, since initializeFilterSet always leaves a set or the
	 * default in it before pages are built.
	 */
	protected void configureFilterSet() {
		// register the listeners for filter changes
		if (designPage != null) {
			filterSet.addFilterSetChangeListener(designPage);
		}
		if (previewPage != null) {
			filterSet.addFilterSetChangeListener(previewPage);
		}
		if (contentOutlinePage != null) {
			filterSet.addFilterSetChangeListener(contentOutlinePage);
		}

		// The editor listens too, so that filterSetChanged saves changes to the file.
		filterSet.addFilterSetChangeListener(this);
	}

	public EditorActionBarContributor getActionBarContributor() {
		return (EditorActionBarContributor) getEditorSite()
				.getActionBarContributor();
	}

	public IActionBars getActionBars() {
		return getActionBarContributor().getActionBars();
	}

	/**
	 * Before each showing of the context menu, drops the alignment and format submenus when
	 * nothing in them applies, then lets the action bar contributor add its items.
	 */
	public void menuAboutToShow(IMenuManager manager) {
		// remove submenus that offer nothing for the current selection

		String[] menuItems = new String[] { "alignment", //$NON-NLS-1$
				"mfseditor.menu.format" }; //$NON-NLS-1$

		for (int i = 0; i < menuItems.length; i++) {
			IContributionItem item = manager.find(menuItems[i]);
			if (item != null && item instanceof MenuManager) {
				IMenuManager menu = (IMenuManager) item;
				boolean remove = true;

				ISelection sel = getSite().getSelectionProvider()
						.getSelection();
				// The alignment submenu stays only when the first selected element is not the
				// presentation model and at least one selected element is a field edit part.
				if (sel instanceof IStructuredSelection
						&& menu.getId().equals("alignment")) { //$NON-NLS-1$
					if (!(((IStructuredSelection) sel).getFirstElement() instanceof TuiPresentationModelEditPart)) {
						Iterator it = ((IStructuredSelection) sel).iterator();
						while (it.hasNext()) {
							Object selection = it.next();
							if (selection instanceof TuiFieldEditPart) {
								remove = false;
							}
						}
					} else { // remove the alignment menu when the presentation
							// model itself is selected first
						manager.remove(menu);
					}
				} else {
					// Other submenus stay only when updateActionState finds an enabled action in
					// them.
					remove = updateActionState(menu);
				}
				if (remove)
					manager.remove(menu);
			}
		}

		((EditorActionBarContributor) getEditorSite()
				.getActionBarContributor()).contributeToMenu(manager);
	}

	/**
	 * updates the contribution items for the specified IMenuManager
	 * 
	 * @param menu
	 *            a MenuManager
	 */
	protected boolean updateActionState(IMenuManager menu) {
		// Refreshes each action against the current selection and returns true, meaning remove,
		// only when no enabled action is found at any level.
		boolean remove = true;
		IContributionItem[] items = menu.getItems();
		for (int i = 0; i < items.length; i++) {
			// Plugin actions get the current selection directly; plain actions are treated as
			// selection actions and update themselves.
			if (items[i] instanceof PluginActionContributionItem) {
				IAction action = ((PluginActionContributionItem) items[i])
						.getAction();
				((PluginAction) action).selectionChanged(getSite()
						.getSelectionProvider().getSelection());
				if (action.isEnabled())
					remove = false;
			} else if (items[i] instanceof ActionContributionItem) {
				IAction action = ((ActionContributionItem) items[i])
						.getAction();
				((SelectionAction) action).update();
				if (action.isEnabled())
					remove = false;

			} else if (items[i] instanceof IMenuManager) {
				// A nested submenu keeps the parent only if it holds an enabled action itself.
				remove = remove && updateActionState((IMenuManager) items[i]);
			} else if (items[1] instanceof IMenuManager) {
				remove = remove && updateActionState((IMenuManager) items[1]);
			}
		}

		return remove;
	}

	/**
	 * Inputs that are not storage inputs, or that fail to answer, count as writable.
	 */
	public boolean isReadOnly() {
		try {
			return ((IStorageEditorInput) getEditorInput()).getStorage()
					.isReadOnly();
		} catch (Exception ex) {
			DebugUtil.writeLog(MfsUiPlugin.getInstance(), "Exception caught!",
					ex);
			return false;
		}
	}

	/**
	 * Workbench selections are accepted but do not change the editor.
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
	}

	public MfsEditorModel getEditorModel() {
		return model;
	}

	public TuiDesignPage getDesignPage() {
		return designPage;
	}

	public TuiPreviewPage getPreviewPage() {
		return previewPage;
	}

	/**
	 * Accessor method for the source page of the editor. This is not setup as a
	 * 'bean' access to avoid Introspection Exceptions when this class is
	 * treated as 'java.bean'
	 * 
	 * @return SourcePage
	 */
	public MfsSourcePage getSourcePage() {
		return sourcePage;
	}

	/**
	 * Saves the filter set on every change type except 8.
	 */
	public void filterSetChanged(TuiFilterSetChangeEvent event) {
		if (event.getType() != 8)
			saveFilterSet();
	}

	/**
	 * Saves the filterSet to the persistent store.
	 */
	protected void saveFilterSet() {
		// Stored as the set's toString text, which initializeFilterSet reads back through
		// TuiFilterSet.createTuiFilterSet.
		if (filterSet != null) {
			try {
				if (getEditorInput() instanceof IFileEditorInput) {
					String serializedFilterSet = filterSet.toString();
					QualifiedName qn = new QualifiedName(MFS_EDITOR_KEY,
							FILTER_SET_KEY);
					((FileEditorInput) getEditorInput()).getFile()
							.setPersistentProperty(qn, serializedFilterSet);
					IPreferenceStore store = getTuiPlugin()
							.getPreferenceStore();
					// When the bidi default preference is on, the file is also tagged with the
					// bidi format value "SmartLogical".
					if (store
							.getBoolean("com.ibm.etools.biditools.bidiDefEnable")) {
						qn = new QualifiedName("com.ibm.etools.common.bidi",
								"BidiFormat");
						((FileEditorInput) getEditorInput()).getFile()
								.setPersistentProperty(qn, "SmartLogical");
					}
				}
			} catch (Exception e) {
				DebugUtil.writeLog(MfsUiPlugin.getInstance(),
						"Exception caught!", e);
			}
		}
	}

	public void elementContentAboutToBeReplaced(Object element) {
	}

	/**
	 * When this input's text is replaced from outside, the design undo history no longer matches,
	 * so it is flushed and the outline, design view and filter set are rebuilt from the model.
	 */
	public void elementContentReplaced(Object element) {

		if (element == getEditorInput()) {
			getCommandStack().flush();
			if (contentOutlinePage != null)
				contentOutlinePage.refresh(true);
			if (designPage != null)
				designPage.getViewer().setContents(getPresentationModel());
			filterSet = TuiUiFunctions.repairFilterSet(
					getPresentationModel(),
					filterSet);
		}
	}

	/**
	 * Closes this editor in each page of the active window that shows its input, without saving.
	 */
	public void elementDeleted(Object element) {
		if (element == getEditorInput()) {
			IWorkbenchPage pages[] = Workbench
					.getInstance().getActiveWorkbenchWindow().getPages();
			for (int i = 0; i < pages.length; i++) {
				IEditorPart part = pages[i]
						.findEditor(getEditorInput());
				if (part != null)
					pages[i].closeEditor(this, false);
			}
		}
	}

	public void elementDirtyStateChanged(Object element, boolean isDirty) {
	}

	public void elementMoved(Object originalElement, Object movedElement) {
	}

	public void partActivated(IWorkbenchPart part) {
	}

	public void partBroughtToTop(IWorkbenchPart part) {
	}

	/**
	 * Reacts only to this editor's own part events; type 1 is dispatched as modelClosed.
	 */
	public void partClosed(IWorkbenchPart part) {
		if (part == this) {
			fireCustomEvent(new EditModelEvent(1, part));
		}
	}

	public void partDeactivated(IWorkbenchPart part) {
	}

	/**
	 * Type 0 is dispatched as modelOpened for this editor's own opening.
	 */
	public void partOpened(IWorkbenchPart part) {
		if (part == this) {
			fireCustomEvent(new EditModelEvent(0, part));
		}
	}

	public void modelAdded(TuiModelEvent modelEvent) {
	}

	/**
	 * Only changes of the current format adapter are persisted, as height, x, then width; for
	 * example height 24 and width 80 give "24x80", which initializeFormatAdapter reads back.
	 */
	public void modelChanged(TuiModelEvent modelEvent) {
		if (modelEvent.element == formatAdapter) {
			try {

				QualifiedName qn = new QualifiedName(MFS_EDITOR_KEY,
						MAPSET_DIMENSION_KEY);
				Dimension d = formatAdapter.getSize();
				if (getEditorInput() instanceof IFileEditorInput)
					((FileEditorInput) getEditorInput()).getFile()
							.setPersistentProperty(qn,
									d.height + "x" + d.width); //$NON-NLS-1$

			} catch (Exception ex) {
				DebugUtil.writeLog(MfsUiPlugin.getInstance(),
						"Exception caught! ", //$NON-NLS-1$
						ex);
			}
		}
	}

	public void modelRemoved(TuiModelEvent modelRemoved) {
	}

	public MfsFormatAdapter getFormatAdapter() {
		return formatAdapter;
	}

	/**
	 * Reads the list from the model again on each call, so the result follows the current model.
	 */
	public List getMessageAdapters() {

		messageAdapters = model.getMessageAdapters();
		return messageAdapters;
	}

	/**
	 * The model gained a format: the adapter and the filter set are rebuilt in that order, since
	 * the filter set is repaired against the new adapter, and then the design view shows it.
	 */
	public void mapsetAdapterAdded() {
		formatAdapter = null;
		initializeFormatAdapter();
		initializeFilterSet();
		designPage.getViewer().setContents(formatAdapter);

	}

	/**
	 * The design view is given null contents once the model has no format.
	 */
	public void mapsetAdapterRemoved() {
		formatAdapter = null;
		designPage.getViewer().setContents(formatAdapter);
	}

	public String getContributorId() {
		return "com.ibm.etools.mfseditor.ui.design.MfsDesignPage";
	}

	/**
	 * Visits each resource in a workspace delta; files are handled here and return false, while
	 * folders and projects return true so their children are visited.
	 */
	public boolean visit(IResourceDelta delta) throws CoreException {
		IResource resource = delta.getResource();
		int type = delta.getKind();

		if (resource instanceof IFile) {
			IFile file = (IFile) resource;
			String ext = file.getFileExtension();

			// A file added as a move target, under the parent path condition below, renames this
			// editor's tab when its extension is mfs.
			if ((type == IResourceDelta.ADDED)
					&& ((delta.getFlags() & IResourceDelta.MOVED_FROM) > 0)
					&& ((delta.getMovedToPath() == null) || ((delta
							.getMovedToPath() != null) && (delta
							.getMovedFromPath().removeLastSegments(1) == delta
							.getMovedToPath().removeLastSegments(1))))) {

				ResourcesPlugin.getWorkspace().addResourceChangeListener(this);

				// The extension check ignores case, so "MFS" and "mfs" both match.
				if ((ext != null) && (ext.equalsIgnoreCase("mfs"))){ //$NON-NLS-1$
					setPartName(file.getName());
				}
			} else
			if (((ext != null) && (ext.equalsIgnoreCase("mfs"))) //$NON-NLS-1$
					&& (delta.getFlags() != IResourceDelta.MARKERS)
					&& (delta.getKind() != IResourceDelta.REMOVED)) {
				// refresh the error markers of the changed file in the background
				Job compileJob = new Job("mfs compile") {
					// Any .mfs file whose delta is not marker-only and not a removal gets fresh
					// error markers, whether or not this editor shows it.
					public IStatus run(IProgressMonitor monitor) {
						try {
							// Uses its own connect and disconnect pair so the document is read
							// even when no editor has it open.
							FileEditorInput fileInput = new FileEditorInput(
									file);
							MfsUiPlugin.getInstance().getMfsDocumentProvider()
									.connect(fileInput);
							IDocument doc = MfsUiPlugin.getInstance()
									.getMfsDocumentProvider().getDocument(
											fileInput);
							MfsErrorManager.updateErrors(file, doc);
							MfsUiPlugin.getInstance().getMfsDocumentProvider()
									.disconnect(fileInput);

							ResourcesPlugin.getWorkspace()
									.addResourceChangeListener(MfsEditor.this);
							// Resets the tab title to the current input's name.
							setPartName(getEditorInput().getName());

						} catch (Exception e) {
							e.printStackTrace();
						}
						return Status.OK_STATUS;
					}

				};
				compileJob.schedule();

			}
			return false;
		}

		return true;
	}

	/**
	 * Only post-change events are visited; failures while walking the delta are logged.
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		if (event.getType() == IResourceChangeEvent.POST_CHANGE) {
			try {
				event.getDelta().accept(this);
			} catch (Exception e) {
				DebugUtil.writeLog(MfsUiPlugin.getInstance(),
						"Exception caught! ", //$NON-NLS-1$
						e);
			}
		}

	}

	/**
	 * Maps each numeric event type to one listener method: 0 opened, 1 closed, 2 saved, 3 changed,
	 * 4 added, 5 deleted; any other type notifies no one.
	 */
	public void fireCustomEvent(EditModelEvent e) {
		Iterator<IEditModelListener> it = customEventListeners.iterator();
		while (it.hasNext()) {
			IEditModelListener l = it.next();
			if (e.type == 4) {
				l.modelAdded(e);
			} else if (e.type == 3) {
				l.modelChanged(e);
			} else if (e.type == 5) {
				l.modelDeleted(e);
			} else if (e.type == 2) {
				l.modelSaved(e);
			} else if (e.type == 0) {
				l.modelOpened(e);
			} else if (e.type == 1) {
				l.modelClosed(e);
			}
		}
	}

	/**
	 * A listener already in the list, by equals, is not added a second time.
	 */
	public void addCustomEventListeners(IEditModelListener l) {
		if (customEventListeners.indexOf(l) == -1) {
			customEventListeners.add(l);
		}
	}

	public void removeCustomEventListeners(IEditModelListener l) {

	}

	/**
	 * Returns the live list, so changes by callers affect later notifications.
	 */
	public List<IEditModelListener> getCustomListeners() {
		return customEventListeners;
	}

	/**
	 * Does nothing until the design page exists.
	 */
	public void updateSaveAction() {
		if (designPage != null)
			designPage.updateSaveAction();
	}
}
