package com.ibm.etools.gef.emf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CommandStackListener;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.DeleteAction;
import org.eclipse.gef.ui.actions.PrintAction;
import org.eclipse.gef.ui.actions.RedoAction;
import org.eclipse.gef.ui.actions.SaveAction;
import org.eclipse.gef.ui.actions.UndoAction;
import org.eclipse.gef.ui.actions.UpdateAction;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite.FlyoutPreferences;
import org.eclipse.gef.ui.palette.PaletteCustomizer;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;
import org.eclipse.gef.ui.views.palette.PalettePage;
import org.eclipse.gef.ui.views.palette.PaletteViewerPage;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;

/**
 * Base of the graphical editors of EMF models (the flow editors): a multi-page editor whose first
 * page is the diagram (a graphical primary viewer with a flyout palette built from the palette
 * model) and whose further pages subclasses add in createAdditionalPages; an edit domain with its
 * command stack, an action registry whose selection, stack and property actions are kept up to
 * date, and the loading and saving of the edited model resource. A model that cannot be loaded
 * leaves an error control in place of the diagram.
 */
public abstract class EMFGraphicalEditorPart extends MultiPageEditorPart {

	/** The resource of the edited model. */
	protected Resource fResource;

	/** Whether the editor has unsaved changes. */
	protected boolean fDirtyState;

	private DefaultEditDomain editDomain;
	private GraphicalViewer primaryViewer;
	private PaletteViewer paletteViewer;
	private PaletteViewerProvider paletteViewerProvider;
	private FlyoutPaletteComposite paletteComposite;
	private ContextMenuProvider primaryMenuProvider;
	private ActionRegistry actionRegistry;
	private final List selectionActions = new ArrayList();
	private final List stackActions = new ArrayList();
	private final List propertyActions = new ArrayList();
	private SelectionSynchronizer synchronizer;
	private Control control;
	private String loadErrorKey;
	private String loadErrorMessage;
	private long modificationStamp = IFile.NULL_STAMP;

	protected DefaultEditDomain createEditDomain() {
		return new DefaultEditDomain(this);
	}

	public DefaultEditDomain getEditDomain() {
		if (editDomain == null)
			editDomain = createEditDomain();
		return editDomain;
	}

	public CommandStack getCommandStack() {
		return getEditDomain().getCommandStack();
	}

	public GraphicalViewer getPrimaryViewer() {
		return primaryViewer;
	}

	public PaletteViewer getPaletteViewer() {
		return paletteViewer;
	}

	public FlyoutPaletteComposite getPaletteComposite() {
		return paletteComposite;
	}

	public SelectionSynchronizer getSelectionSynchronizer() {
		if (synchronizer == null)
			synchronizer = new SelectionSynchronizer();
		return synchronizer;
	}

	public ActionRegistry getActionRegistry() {
		if (actionRegistry == null)
			actionRegistry = new ActionRegistry();
		return actionRegistry;
	}

	public ContextMenuProvider getPrimaryMenuProvider() {
		return primaryMenuProvider;
	}

	/** The top control of the editor (the palette composite or the load error control). */
	public Control getControl() {
		return control;
	}

	/** The file being edited, or null when the input is not a workspace file. */
	public IFile getFlowFile() {
		IEditorInput input = getEditorInput();
		return input instanceof IFileEditorInput ? ((IFileEditorInput) input).getFile() : null;
	}

	/** The palette shown beside the diagram. */
	public abstract EMFPaletteRoot getPaletteRoot();

	/** The edit part showing the model's root object. */
	protected abstract EditPart getEditPart(EObject model);

	/** Reads the model of a file; null when it cannot be shown (see setLoadError). */
	protected abstract EObject getModel(IFile modelFile) throws Exception;

	/** The creation factory of a palette entry's tag; none by default. */
	public CreationFactory createCreationFactory(String tag) {
		return null;
	}

	protected PaletteCustomizer getPaletteCustomizer(EMFPaletteRoot root) {
		return null;
	}

	protected ContextMenuProvider createPrimaryMenuProvider(EditPartViewer viewer) {
		return null;
	}

	protected ContextMenuProvider createPaletteMenuProvider(PaletteViewer viewer) {
		return null;
	}

	protected ScalableFreeformRootEditPart createGraphicalRootEditPart() {
		return new ScalableFreeformRootEditPart();
	}

	protected FlyoutPreferences getPalettePreferences() {
		return FlyoutPaletteComposite.createFlyoutPreferences(EMFPlugin.getInstance().getPluginPreferences());
	}

	protected PaletteViewerPage createPaletteViewerPage(PaletteViewerProvider provider) {
		return new PaletteViewerPage(provider);
	}

	protected Control createPrimaryViewerControl(Composite parent) {
		return getPrimaryViewer().createControl(parent);
	}

	protected Control createPaletteViewerControl(Composite parent) {
		return getPaletteViewer().createControl(parent);
	}

	/** Shows the load error in place of the diagram. */
	protected Composite createErrorControl(Composite parent, String messageKey, String errorMessage) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new org.eclipse.swt.layout.FillLayout());
		new Label(c, SWT.WRAP).setText(errorMessage == null ? messageKey : errorMessage);
		return c;
	}

	/** Records why the model cannot be shown; createPartControl then shows an error control. */
	protected void setLoadError(String messageKey, String errorMessage) {
		loadErrorKey = messageKey;
		loadErrorMessage = errorMessage;
	}

	protected void handleException(Exception e) {
		EMFPlugin.getInstance().getLog().log(new Status(IStatus.ERROR, EMFPlugin.ID, 0, String.valueOf(e.getMessage()), e));
		setLoadError("loadError.read", String.valueOf(e.getMessage())); //$NON-NLS-1$
	}

	/** Remembers the file's modification stamp as the one last loaded or saved. */
	protected void resetTimeStamps() {
		IFile file = getFlowFile();
		modificationStamp = file == null ? IFile.NULL_STAMP : file.getModificationStamp();
	}

	/** Whether the file changed on disk since it was last loaded or saved here. */
	protected boolean isFileChangedOutside() {
		IFile file = getFlowFile();
		return file != null && modificationStamp != IFile.NULL_STAMP && file.getModificationStamp() != modificationStamp;
	}

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		primaryViewer = new ScrollingGraphicalViewer();
		primaryViewer.setRootEditPart(createGraphicalRootEditPart());
		primaryViewer.setEditDomain(getEditDomain());
		getSelectionSynchronizer().addViewer(primaryViewer);
		primaryViewer.addSelectionChangedListener(e -> updateActions(selectionActions));
		paletteViewerProvider = new PaletteViewerProvider(getEditDomain()) {
			public PaletteViewer createPaletteViewer(Composite parent) {
				if (paletteViewer == null || paletteViewer.getControl() == null || paletteViewer.getControl().isDisposed())
					newPaletteViewer();
				createPaletteViewerControl(parent);
				return paletteViewer;
			}
		};
		newPaletteViewer();
		getCommandStack().addCommandStackListener(new CommandStackListener() {
			public void commandStackChanged(java.util.EventObject event) {
				updateActions(stackActions);
			}
		});
		setInput(input);
		initActionRegistry();
		resetTimeStamps();
		site.setSelectionProvider(primaryViewer);
	}

	private void newPaletteViewer() {
		paletteViewer = new PaletteViewer();
		initPaletteViewer(paletteViewer);
	}

	/** Sets up a new palette viewer: its palette, customizer, context menu and edit domain. */
	protected void initPaletteViewer(PaletteViewer paletteViewer) {
		EMFPaletteRoot root = getPaletteRoot();
		if (root != null)
			paletteViewer.setPaletteRoot(root);
		PaletteCustomizer customizer = getPaletteCustomizer(root);
		if (customizer != null)
			paletteViewer.setCustomizer(customizer);
		paletteViewer.setContextMenu(createPaletteMenuProvider(paletteViewer));
		getEditDomain().setPaletteViewer(paletteViewer);
	}

	/** Adds the diagram page, then (when the model loaded) the subclass's further pages. */
	protected void createPages() {
		Composite parent = getContainer();
		if (loadErrorKey != null) {
			control = createErrorControl(parent, loadErrorKey, loadErrorMessage);
			addPage(control);
			return;
		}
		createGraphicalControl(parent);
		setPageText(addPage(control), "Graph"); //$NON-NLS-1$
		createAdditionalPages(this, parent);
	}

	/** Adds pages after the diagram; none by default. */
	public void createAdditionalPages(EMFGraphicalEditorPart parentEditor, Composite parent) {
	}

	private void createGraphicalControl(Composite parent) {
		paletteComposite = new FlyoutPaletteComposite(parent, SWT.NONE, getSite().getPage(), paletteViewerProvider,
			getPalettePreferences());
		Control primary = createPrimaryViewerControl(paletteComposite);
		paletteComposite.setGraphicalControl(primary);
		primaryMenuProvider = createPrimaryMenuProvider(primaryViewer);
		if (primaryMenuProvider != null) {
			primaryViewer.setContextMenu(primaryMenuProvider);
			getSite().registerContextMenu(primaryMenuProvider, primaryViewer);
		}
		control = paletteComposite;
	}

	/** Registers the undo, redo, delete, save and print actions; subclasses add theirs. */
	protected void initActionRegistry() {
		registerStackAction(new UndoAction(this));
		registerStackAction(new RedoAction(this));
		registerSelectionAction(new DeleteAction((org.eclipse.ui.IWorkbenchPart) this));
		registerPropertyAction(new SaveAction(this));
		registerAction(new PrintAction(this));
	}

	public void registerAction(IAction action) {
		getActionRegistry().registerAction(action);
	}

	/** The actions updated on each selection change (registerSelectionAction adds to it). */
	protected List getSelectionActions() {
		return selectionActions;
	}

	public void registerSelectionAction(IAction action) {
		registerAction(action);
		selectionActions.add(action);
	}

	public void registerStackAction(IAction action) {
		registerAction(action);
		stackActions.add(action);
	}

	public void registerPropertyAction(IAction action) {
		registerAction(action);
		propertyActions.add(action);
	}

	private static void updateActions(List actions) {
		for (Iterator i = actions.iterator(); i.hasNext();) {
			Object a = i.next();
			if (a instanceof UpdateAction)
				((UpdateAction) a).update();
		}
	}

	protected void firePropertyChange(int property) {
		super.firePropertyChange(property);
		updateActions(propertyActions);
	}

	public Object getAdapter(Class type) {
		if (type == CommandStack.class)
			return getCommandStack();
		if (type == ActionRegistry.class)
			return getActionRegistry();
		if (type == GraphicalViewer.class || type == EditPartViewer.class)
			return getPrimaryViewer();
		if (type == PalettePage.class && paletteViewerProvider != null)
			return createPaletteViewerPage(paletteViewerProvider);
		return super.getAdapter(type);
	}

	protected void setDirty(boolean dirty) {
		if (fDirtyState != dirty) {
			fDirtyState = dirty;
			firePropertyChange(PROP_DIRTY);
		}
	}

	public boolean isDirty() {
		return fDirtyState;
	}

	/** Saves the model resource and marks the command stack's save point. */
	protected void save(IProgressMonitor monitor) {
		if (fResource == null)
			return;
		try {
			fResource.save(null);
			getCommandStack().markSaveLocation();
			resetTimeStamps();
			setDirty(false);
		} catch (java.io.IOException e) {
			EMFPlugin.getInstance().getLog().log(new Status(IStatus.ERROR, EMFPlugin.ID, 0, String.valueOf(e.getMessage()), e));
		}
	}

	public void doSave(IProgressMonitor monitor) {
		save(monitor);
	}

	/** Saves the given resource into the file and makes that file the editor's input. */
	public void saveAs(IProgressMonitor monitor, IFile file, Resource targetResource) throws org.eclipse.core.runtime.CoreException {
		targetResource.setURI(org.eclipse.emf.common.util.URI.createPlatformResourceURI(file.getFullPath().toString(), true));
		try {
			targetResource.save(null);
		} catch (java.io.IOException e) {
			throw new org.eclipse.core.runtime.CoreException(new Status(IStatus.ERROR, EMFPlugin.ID, 0, String.valueOf(e.getMessage()), e));
		}
		file.refreshLocal(org.eclipse.core.resources.IResource.DEPTH_ZERO, monitor);
		setInput(new FileEditorInput(file));
		getCommandStack().markSaveLocation();
		resetTimeStamps();
		setDirty(false);
	}

	public void doSaveAs() {
		org.eclipse.ui.dialogs.SaveAsDialog dialog = new org.eclipse.ui.dialogs.SaveAsDialog(getSite().getShell());
		IFile current = getFlowFile();
		if (current != null)
			dialog.setOriginalFile(current);
		if (dialog.open() != org.eclipse.jface.window.Window.OK || dialog.getResult() == null || fResource == null)
			return;
		IFile file = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getFile(dialog.getResult());
		try {
			saveAs(null, file, fResource);
		} catch (org.eclipse.core.runtime.CoreException e) {
			EMFPlugin.getInstance().getLog().log(e.getStatus());
		}
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public void setFocus() {
		if (primaryViewer != null && primaryViewer.getControl() != null)
			primaryViewer.getControl().setFocus();
	}

	public void dispose() {
		getCommandStack().dispose();
		getActionRegistry().dispose();
		super.dispose();
	}
}
