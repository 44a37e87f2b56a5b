/*
 * Edits a site definition XML file as a graphical site view plus an outline tree, both driven by
 * one edit domain, one selection synchronizer, one context menu provider and one shared key
 * handler. The workbench calls init first, which builds both viewers, and then setInput, which
 * loads the file into an XML model through the model manager. setInput then writes a new site
 * skeleton into an empty file, builds a SiteModel under a RootModel and gives each viewer an edit
 * part tree over that shared root. Dirty state comes only from the command stack: any undoable
 * command makes the editor dirty, and a successful save or reload flushes the stack. A file
 * synchronizer and a links-builder listener report outside changes to the file, and the nowSaving,
 * handlingDeletedFile and sitexmlChangedByLinksBuilder flags decide whether such a change reloads
 * the model.
 */
package com.ibm.etools.siteedit.site.editor;

import com.ibm.etools.common.command.CommandStack;
import com.ibm.etools.common.command.CommandStackListener;
import com.ibm.etools.gef.DefaultEditDomain;
import com.ibm.etools.gef.EditDomain;
import com.ibm.etools.gef.EditPartViewer;
import com.ibm.etools.gef.GraphicalViewer;
import com.ibm.etools.gef.KeyHandler;
import com.ibm.etools.gef.KeyStroke;
import com.ibm.etools.gef.editparts.AbstractEditPart;
import com.ibm.etools.gef.editparts.AbstractGraphicalEditPart;
import com.ibm.etools.gef.palette.PaletteRoot;
import com.ibm.etools.gef.ui.actions.ActionRegistry;
import com.ibm.etools.gef.ui.actions.RedoAction;
import com.ibm.etools.gef.ui.actions.SaveAction;
import com.ibm.etools.gef.ui.actions.UndoAction;
import com.ibm.etools.gef.ui.parts.ContentOutlinePage;
import com.ibm.etools.gef.ui.parts.GraphicalRootEditPartWithOverview;
import com.ibm.etools.gef.ui.parts.SelectionSynchronizer;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.collection.ILinksBuilderListener;
import com.ibm.etools.siteedit.site.edit.PageEditPart;
import com.ibm.etools.siteedit.site.edit.SiteDesignerEditPart;
import com.ibm.etools.siteedit.site.edit.SiteTreeEditPart;
import com.ibm.etools.siteedit.site.editor.actions.SiteActionBarContributor;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerAddNewPageAfterAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerAddNewPageBeforeAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerAddNewPageChildAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerAddPageAfterAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerAddPageBeforeAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerAddPageChildAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerAddSitePartAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerApplyLayoutAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerApplySiteLayoutAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerApplySiteStyleAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerApplyStyleAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerChangeLayoutAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerDeleteAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerEditFilenameAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerEditNavigationAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerEditTitleAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerGetTitleAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerInsertNavigationAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerLaunchLayoutDesignerAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerLaunchStyleDesignerAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerMoveResourceAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerNavigationSwitchAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerOpenEditorAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerOpenWithAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerReleaseLayoutAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerReleaseStyleAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerRunOnServerAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerSetTitleAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerSitemapSwitchAction;
import com.ibm.etools.siteedit.site.model.RootModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteMaker;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.util.CopyFile;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.site.util.SiteFolderUtil;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import com.ibm.etools.siteedit.site.util.SiteStateSettingManager;
import com.ibm.etools.siteedit.site.util.SiteStyleUtil;
import com.ibm.etools.siteedit.util.SiteTemplateUtil;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.sed.exceptions.SourceEditingRuntimeException;
import com.ibm.sed.flatmodel.FlatModel;
import com.ibm.sed.model.ModelManager;
import com.ibm.sed.model.ModelManagerPlugin;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;
import com.ibm.sed.preferences.PreferenceChangeListener;
import com.ibm.sed.preferences.PreferenceManager;
import com.ibm.sed.util.ProjectResolver;
import com.ibm.sed.util.URIResolver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.EventObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.IContributedContentsView;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;

/**
 * Implements every listener interface itself, so command stack, menu, preference and links-builder
 * callbacks all land on this one instance and share its fields.
 */
public class SiteEditorPart extends EditorPart implements ISiteDesigner, SiteEditDomain , CommandStackListener, IMenuListener, PreferenceChangeListener, ILinksBuilderListener {

	// isDirty indicator for this editor
	private boolean savePreviouslyNeeded = false;

	// The User Interface for properties editing
	private SitePropertySheetPage propertySheetPage = null;

	// The project this site belongs to
	private IProject project = null;
	/**
	 * Created in setInput from project; checkLibFiles reads its document root and menuAboutToShow
	 * passes it to the menu provider.
	 */
	private WebProject webProject = null;
	// the EditDomain for this site
	private EditDomain fDomain;
	// The Viewer which shows the site
	private EditPartViewer fPrimaryViewer;
	// The Viewer which provides a site map/navigation
	private EditPartViewer fOutlineViewer;
	// The context (right click) menu
	private Menu fContextMenu;
	// The XML model containing a site definition to work
	private XMLModel model;
	// The site mdoel which organize the site definition
	private SiteModel siteModel;

	// the plug-in instance
	private SiteDesignerPlugin pluginInst;

	// The top model object representing the site
	private PageEditPart top;
	// The tree contents to the outline view
	private SiteTreeEditPart treeContents;
	private DragSource dragSource = null;
	// The selection tool of the edit domain
	private SiteSelectionTool siteSelTool = null;
	// The synchronizer between editor selection and outline view selection
	private SelectionSynchronizer synchronizer = null;
	// The provider of the context menu of both viewers
	private SiteContextMenuProvider menuHandler = null;
	// The shared key handler between the site view and the site map
	private KeyHandler sharedKeyHandler;
	// file synchronizer to monitor the file changes
	private SiteFileSynchronizer fileSynchronizer = null;
	// indicates that it is now saving
	private boolean nowSaving = false;
	// indicates that it is now deleting
	private boolean handlingDeletedFile = false;
	//  a marking in time used to identify changes made after this time
	private long modificationStamp = -1;
	// indicates that the file was changed by LinksBuilder
	private boolean sitexmlChangedByLinksBuilder = false;
	// flag manager
	private SiteFlagManager flagManager;
	// Drop adapter for the primary viewer
	private SiteDesignerDropTargetAdapter dropAdapter = null;

	/**
	 * Class objects that getAdapter and setInput resolve by name through loadClass on first use. A
	 * null entry means not loaded yet; being static, they are shared by every editor instance.
	 */
	static Class siteEditDomainClass;
	static Class actionRegistryClass;
	static Class commandStackClass;
	static Class contributedContentsViewClass;
	static Class xmlModelClass;
	static Class contentOutlinePageClass;
	static Class propertySheetPageClass;
	static Class uriResolverClass;

/**
 * see <code>CommandStackListener</code>.
 * Listens to DocumentCommandStack changes.
 */
public void commandStackChanged(EventObject event) {
	// Fires PROP_DIRTY only on the clean-to-dirty change that savePreviouslyNeeded tracks. A clean
	// stack fires every time. Example: two commands in a row fire once, at the first; a flush
	// during save then fires again and clears the flag.
	if (isDirty()) {
		if (!savePreviouslyNeeded()) {
			setSavePreviouslyNeeded(true);
			firePropertyChange(IEditorPart.PROP_DIRTY);
		}
	} else {
		setSavePreviouslyNeeded(false);
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}
}
/**
 * This is a callback that is invoked by the constructor. Subclasses should
 * override this method to return their own edit domains. The default
 * implementation returns a new DefaultEditDomain.
 * @return the created <code>EditDomain</code>
 */
protected EditDomain createEditDomain() {
	// The domain is given this editor as its part.
	return new DefaultEditDomain(this);
}
/**
 * Creates the viewer showing the page mapping. The new viewer shares the
 * same EditDomain as this editor's primary viewer.
 * @see #createPrimaryViewer()
 */
protected EditPartViewer createOutlineViewer() {
	// Called from initViewers after the primary viewer, so both viewers get the same lazily
	// created domain from getDomain.
	EditPartViewer viewer = new SiteOutlineViewer();
	viewer.setEditDomain(getDomain());
	hookOutlineViewer(viewer);
	return viewer;
}
/**
 * Create a partial control during initialization time.
 */
public void createPartControl(Composite parent) {

	Composite composite = parent;
	// The canvas is the primary viewer's control and also the drop target set up below, so drops
	// land anywhere on the drawing area.
	Canvas canv = new Canvas(composite, SWT.NONE);

	getPrimaryViewer().setControl(canv);
	WorkbenchHelp.setHelp(parent, "com.ibm.etools.siteedit.siteeditor0010");

	MenuManager manager = new MenuManager("#PopupMenu"); //$NON-NLS-1$
	// The menu is emptied before each showing, so menuAboutToShow rebuilds it from scratch every
	// time.
	manager.setRemoveAllWhenShown(true);
	// Add SiteEditorPart as a listener
	manager.addMenuListener(this);
	fContextMenu = manager.createContextMenu(getPrimaryViewer().getControl());
	getPrimaryViewer().getControl().setMenu(fContextMenu);
	// Registering with the site lets other plug-ins contribute to this menu, with the primary
	// viewer as its selection source.
	getSite().registerContextMenu(manager, getPrimaryViewer());

	int dndOperations = DND.DROP_COPY | DND.DROP_MOVE;
	// The adapter is reused if one exists, and its project, viewer, domain and site model are
	// refreshed. setInput has already run, but siteModel and project stay null if it returned
	// early.
	if(dropAdapter == null){
		dropAdapter = new SiteDesignerDropTargetAdapter();
	}
	dropAdapter.setProject(project);
	dropAdapter.setViewer(getPrimaryViewer());
	dropAdapter.setDomain(getDomain());
	dropAdapter.setSiteModel(siteModel);
	// Drops may copy or move, using the transfer types the adapter supplies.
	DropTarget source = new DropTarget(canv , dndOperations);
	source.setTransfer(dropAdapter.getTransfers());
	source.addDropListener(dropAdapter);
}
/**
 * Sent when the context menu is about to show; fills it through
 * SiteContextMenuProvider.
 */
public void menuAboutToShow(IMenuManager menuManager) {
	// Delegates to a static method with the shared action registry and the web project, so the
	// menu does not use this instance's menuHandler field.
	SiteContextMenuProvider.menuAboutToShow(menuManager, SiteActionRegistry.getInstance(), webProject);
}
/**
 * Creates the primary edit part viewer, sets its root edit part and edit domain
 * and hooks it to the editor. It is called from initViewers().
 * @return the created EditPartViewer
 */
protected EditPartViewer createPrimaryViewer() {
	// The viewer gets this editor; the cast below always holds because the object was just created
	// as a SiteViewer.
	EditPartViewer viewer = new SiteViewer(this);
	SiteViewer graphicalViewer = (SiteViewer)viewer;

	// When called from init this runs before setInput, so project is still null here; setInput
	// later sets the project on the viewer again.
	graphicalViewer.setProject(project);

	graphicalViewer.setRootEditPart(new GraphicalRootEditPartWithOverview());

	graphicalViewer.setEditDomain(getDomain());
	hookViewer(graphicalViewer);

	return viewer;

}
/**
 * Built once and then cached, so the same handler serves both viewers. Delete is bound to the
 * action registered as edit.delete and F2 to edit.filename, and a binding is skipped if the
 * registry lacks that id. setInput first calls this after initActionRegistry; a handler cached
 * before registration would keep no bindings, because the cache is never rebuilt.
 */
protected KeyHandler getCommonKeyHandler() {
	if (sharedKeyHandler == null) {
		sharedKeyHandler = new KeyHandler();

		IAction action = (IAction)((ActionRegistry) SiteActionRegistry.getInstance()).getAction("edit.delete");
		if (action != null)
			sharedKeyHandler.put(
				KeyStroke.getPressed(SWT.DEL, 0),
				action);
		action = (IAction)((ActionRegistry) SiteActionRegistry.getInstance()).getAction("edit.filename");
		if(action != null)
			sharedKeyHandler.put(
				KeyStroke.getPressed(SWT.F2, 0),
				action);
	}
	return sharedKeyHandler;
}
/**
 * Hooks the viewer to the rest of the editor: adds it to the selection
 * synchronizer and makes it the selection provider of the site.
 */
protected void hookViewer(SiteViewer viewer) {
	// Joining the synchronizer mirrors this viewer's selection into the outline viewer and back;
	// the viewer also becomes the site's selection provider.
	getSelectionSynchronizer().addViewer(viewer);
	getSite().setSelectionProvider(viewer);
}

/**
 * Unlike hookViewer, the outline viewer only joins the selection synchronizer and is never made
 * the site's selection provider.
 */
protected void hookOutlineViewer(EditPartViewer viewer) {
	getSelectionSynchronizer().addViewer(viewer);

}
/**
 * Unhooks the outline viewer from the rest of the editor.
 * @see #hookOutlineViewer(EditPartViewer)
 */
protected void unhookOutlineViewer() {
	// Called from dispose to undo hookOutlineViewer.
	getSelectionSynchronizer().removeViewer(getOutlineViewer());
}
/**
 * Returns the <code>SelectionSynchronizer</code> for this editor. The synchronizer can be used to
 * sync the selection of 2 or more EditPartViewers.
 * @return the synchronizer
 */
protected SelectionSynchronizer getSelectionSynchronizer() {
	// Created lazily because hookViewer and hookOutlineViewer need it while initViewers is still
	// running.
	if (synchronizer == null)
		synchronizer = new SelectionSynchronizer();
	return synchronizer;
}
private void createPrimaryViewerControl(Composite parent) {
	Canvas canv = new Canvas(parent, SWT.NONE);
	getPrimaryViewer().setControl(canv);
}
protected void createSaveOperation() {
}
/* (non-Ljavadoc)
 * Method declared on IWorkbenchPart.
 */
public void dispose() {
	// Resets and saves the project's state settings, then detaches what setInput and init
	// attached. releaseFromEdit balances getModelForEdit in setInput and is skipped when loading
	// failed and model stayed null.
	SiteStateSettingManager instance = SiteStateSettingManager.getInstance(project);
	instance.setInitialize();
	instance.save();
	uninstallFileSynchronizer();
	uninstallLinkBuilderListner();
	unhookOutlineViewer();
	super.dispose();
	unregisterPreferenceManager();
	if(null != model)
		model.releaseFromEdit();
	IEditorActionBarContributor contributor = getEditorSite().getActionBarContributor();
	// Lets the site action bar contributor drop its link to this editor.
	if (null != contributor && contributor instanceof SiteActionBarContributor) {
		((SiteActionBarContributor) contributor).editorDisposed();
	}
}
/* (non-Ljavadoc)
 * Method declared on ISaveablePart.
 */
public void doSave(IProgressMonitor monitor) {
	// nowSaving is raised around the write so handleContentReplaced ignores the resource change
	// the save itself causes.
	nowSaving = true;
	// On success save flushes the command stack, and commandStackChanged then clears the dirty
	// state. A failed stream close reaches here as SourceEditingRuntimeException, and the state
	// settings below are still saved.
	try{
	save(((IFileEditorInput) getEditorInput()).getFile(), monitor);
	}catch (SourceEditingRuntimeException e) {
	}
	SiteStateSettingManager instance = SiteStateSettingManager.getInstance(project);
	instance.setInitialize();
	instance.save();
	nowSaving = false;
}
/* (non-Ljavadoc)
 * Method declared on ISaveablePart.
 */
public void doSaveAs() {
	// N/A
}
/* (non-Ljavadoc)
 * Method declared on IWorkbenchPart.
 */
public Object getAdapter(Class key) {
	// Each branch compares the key with a lazily loaded Class. The first uses equals and the rest
	// use ==, which give the same result for Class objects.
	if ((siteEditDomainClass == null ? (siteEditDomainClass = loadClass("com.ibm.etools.siteedit.site.editor.SiteEditDomain")) : siteEditDomainClass).equals(key))
		return this;
	
	if (key == (actionRegistryClass == null ? (actionRegistryClass = loadClass("com.ibm.etools.gef.ui.actions.ActionRegistry")) : actionRegistryClass))
		return SiteActionRegistry.getInstance();
	if (key == (commandStackClass == null ? (commandStackClass = loadClass("com.ibm.etools.common.command.CommandStack")) : commandStackClass))
		return getDomain().getCommandStack();
	// Answers with an anonymous view that names this editor as the part that contributes the shown
	// contents.
	if (key == (contributedContentsViewClass == null ? (contributedContentsViewClass = loadClass("org.eclipse.ui.part.IContributedContentsView")) : contributedContentsViewClass))
		return new IContributedContentsView(){
			public IWorkbenchPart getContributingPart() {
				return getEditor();
			}
		};
	if (key == (xmlModelClass == null ? (xmlModelClass = loadClass("com.ibm.sed.model.xml.XMLModel")) : xmlModelClass)) {
		return model;
	}
	// Each request gets a new ContentOutlinePage around the same outline viewer.
	if (key == (contentOutlinePageClass == null ? (contentOutlinePageClass = loadClass("org.eclipse.ui.views.contentoutline.IContentOutlinePage")) : contentOutlinePageClass)) {
		return getOutlinePage();
	}
	// The property sheet page, unlike the outline page, is reused while its control is alive.
	if (key == (propertySheetPageClass == null ? (propertySheetPageClass = loadClass("org.eclipse.ui.views.properties.IPropertySheetPage")) : propertySheetPageClass)) {
		return getPropertySheetPage();
	}
	return super.getAdapter(key);
}
private IPropertySheetPage getPropertySheetPage() {
	// A new page is made when none exists, when its control is not created yet, or when that
	// control is disposed, for example after the Properties view was closed, so a disposed page is
	// never returned.
	if (null == propertySheetPage || null == propertySheetPage.getControl() || propertySheetPage.getControl().isDisposed()) {
		propertySheetPage = new SitePropertySheetPage();
	}
	return propertySheetPage;
}
/**
 * False when there is no page or its control is missing or disposed; otherwise the control's own
 * visibility.
 */
public boolean isPropertySheetVisible() {
	if (null != propertySheetPage &&
			null != propertySheetPage.getControl() &&
			!propertySheetPage.getControl().isDisposed()) {
		return propertySheetPage.getControl().isVisible();
	}
	return false;
}
public void updatePropertyPage() {
	// Called for its side effect: a missing or disposed page is replaced before refresh runs.
	getPropertySheetPage();
	if (propertySheetPage != null)
		propertySheetPage.refresh();
}
/**
 * Returns the DocumentCommandStack for this Editor's EditDomain.
 * @return the command stack
 */
protected CommandStack getCommandStack() {
	return getDomain().getCommandStack();
}
/**
 * Returns the <code>EditDomain</code> from this editor. If it is not set, creates and returns a
 * new <code>EditDomain</code>. This EditDomain is used to handle mouse interaction with the
 * displayed content.
 * @return the <code>EditDomain</code>
 * @see #createEditDomain()
 */
public EditDomain getDomain() {
	// First called from createPrimaryViewer, so the domain exists before either viewer is set up.
	if (fDomain == null)
		fDomain = createEditDomain();
	return fDomain;
}
public SiteEditorPart getEditor() {
	return this;
}
/**
 * Returns the <code>EditPartViewer</code> of this editor's outline view.
 * @return the outline viewer
 */
protected EditPartViewer getOutlineViewer() {
	// Null until initViewers has run.
	return fOutlineViewer;
}
/** 
 * Returns the shared <code>IContentOutlinePage</code> used to display a
 * representative model of the design.
 * @return the content outline page
 */
protected IContentOutlinePage getOutlinePage() {
	return new ContentOutlinePage(getOutlineViewer());
}
/**
 * Returns the root of this editor's palette
 * @return the root of the palette
 */
protected PaletteRoot getPaletteRoot() {
	// The editor has no palette.
	return null;
}
/**
 * Returns this site's EditorViewer, if there is one
 * @return the primary viewer
 */
protected EditPartViewer getPrimaryViewer() {
	return fPrimaryViewer;
}
/*
 * Allows clients to go to a specific marker. The default implementation does nothing. Subclasses
 * may override.
 */
public void gotoMarker(IMarker marker) {
}
/**
 * Initialize the input of this editor.
 */
public void init(IEditorSite site, IEditorInput input) {

	// The flag manager is a shared instance; start reads and resets its resource-change flag.
	flagManager = SiteFlagManager.getInstance();
	// The site must be set first, because initViewers calls getSite to set the selection provider.
	setSite(site);
	// Viewers exist before setInput so it can set their contents, key handlers and project.
	init();
	setInput(input);
	// Listening starts after the model is loaded, so loading produces no dirty events here.
	getCommandStack().addCommandStackListener(this);
	// Created after setInput so the tool gets the project, which is null if setInput stopped
	// early.
	siteSelTool = new SiteSelectionTool(project);
	getDomain().setTool(siteSelTool);

}
/**
 * Content initialization before setting editor input
 */
protected void init() {

	initViewers();
	// Balanced by unregisterPreferenceManager in dispose.
	registerPreferenceManager();

}
/**
 * Registers the editor's actions in the shared action registry.
 */
protected void initActionRegistry() {

	// The registry is one instance for all editors. Several actions take project and model, so
	// this must run after both are loaded; setInput calls it only once model is non-null.
	ActionRegistry registry = (ActionRegistry)SiteActionRegistry.getInstance();

	registry.registerAction(new UndoAction(this));
	registry.registerAction(new RedoAction(this));
	registry.registerAction(new SaveAction(this));

	registry.registerAction(new SiteDesignerDeleteAction(this));
	registry.registerAction(new SiteDesignerAddNewPageBeforeAction(this, project, model));
	registry.registerAction(new SiteDesignerAddNewPageAfterAction(this, project, model));
	registry.registerAction(new SiteDesignerAddNewPageChildAction(this, project, model));
	registry.registerAction(new SiteDesignerAddPageBeforeAction(this, project, model));
	registry.registerAction(new SiteDesignerAddPageAfterAction(this, project, model));
	registry.registerAction(new SiteDesignerAddPageChildAction(this, project, model));
	registry.registerAction(new SiteDesignerInsertNavigationAction(this));
	registry.registerAction(new SiteDesignerEditNavigationAction(this));
	registry.registerAction(new SiteDesignerMoveResourceAction(this, project));
	registry.registerAction(new SiteDesignerApplyLayoutAction(this, project));
	registry.registerAction(new SiteDesignerApplySiteLayoutAction(this, project));
	registry.registerAction(new SiteDesignerApplyStyleAction(this, project));
	registry.registerAction(new SiteDesignerApplySiteStyleAction(this, project));
	registry.registerAction(new SiteDesignerReleaseStyleAction(this, project));
	registry.registerAction(new SiteDesignerReleaseLayoutAction(this));
	registry.registerAction(new SiteDesignerEditTitleAction(this));
	registry.registerAction(new SiteDesignerEditFilenameAction(this));
	registry.registerAction(new SiteDesignerAddSitePartAction(this));

	registry.registerAction(new SiteDesignerGetTitleAction(this));
	registry.registerAction(new SiteDesignerSetTitleAction(this));
	

	registry.registerAction(new SiteDesignerOpenWithAction(this));

	registry.registerAction(new SiteDesignerChangeLayoutAction(this));
	registry.registerAction(new SiteDesignerNavigationSwitchAction(this));
	registry.registerAction(new SiteDesignerSitemapSwitchAction(this));

	registry.registerAction(new SiteDesignerRunOnServerAction(this, project));
	registry.registerAction(new SiteDesignerLaunchLayoutDesignerAction(this, project));
	registry.registerAction(new SiteDesignerLaunchStyleDesignerAction(this, project));
	registry.registerAction(new SiteDesignerOpenEditorAction(this));

}
/**
 * Initialize the Primary and Outline Viewers
 */
protected void initViewers(){
	
	// The primary viewer is created first; its hookViewer call already makes it the selection
	// provider, which the next lines set again directly.
	fPrimaryViewer = createPrimaryViewer();
	fOutlineViewer = createOutlineViewer();
	getSite().setSelectionProvider(getPrimaryViewer());
	menuHandler = new SiteContextMenuProvider(this);
	// project is still null when called from init, so setInput also passes the project to
	// menuHandler.
	if(project != null)
		menuHandler.setProject(project);
	// One provider serves both viewers, so their context menus come from the same source.
	getPrimaryViewer().setContextMenuProvider(menuHandler);
	getOutlineViewer().setContextMenuProvider(menuHandler);

}
/* (non-Ljavadoc)
 * Method declared on ISaveablePart.
 */
public boolean isDirty() {
	// Dirty state is not stored here; it is computed from the command stack each time.
	return isSaveOnCloseNeeded();
}
/* (non-Ljavadoc)
 * Method declared on ISaveablePart.
 */
public boolean isSaveAsAllowed() {
	return false;
}
/**
 * Returns whether the command stack has anything to undo, i.e. there are unsaved changes.
 */
public boolean isSaveOnCloseNeeded() {
	// Example: after one command the undo command is non-null, so the editor is dirty. After a
	// flush in save, or undoing back to an empty history, it is null and the editor is clean.
	return getDomain().getCommandStack().getUndoCommand() != null;
}
/**
 * Formats the DOM, writes the whole structured model into memory and then writes those bytes to
 * the workspace file. The file is updated if it exists and created otherwise. Only a completed
 * write flushes the command stack; any core or I/O failure cancels the monitor instead, so the
 * stack and the dirty state stay as they were.
 */
private void save(IFile file, IProgressMonitor monitor) throws SourceEditingRuntimeException {
	
	OutputStream stream = null;
	SiteModelUtil.formatDocument(model.getDocument());
	try {
		// The flat model's length is only the buffer's starting size; the buffer grows if the
		// saved text is longer.
		stream = new ByteArrayOutputStream(((IDocument)((StructuredModel) model).getFlatModel()).getLength());
		((StructuredModel) model).save(stream);
		byte[] bytes = ((ByteArrayOutputStream) stream).toByteArray();
		stream.close();
		// Clearing the reference after close stops the finally block from closing the stream a
		// second time.
		stream = null;

		InputStream input = new ByteArrayInputStream(bytes);
		if (file.exists()) {
			// Force is true so the write goes ahead even if the workspace is out of sync with
			// disk; keepHistory is false.
			file.setContents(input, true, false, monitor);
		}
		else {
			file.create(input, true, monitor);
		}
		input.close();
		getCommandStack().flush();
	}
	catch (CoreException e) {
		// Cancelling the monitor is the only sign to the caller that the save did not complete.
		monitor.setCanceled(true);
	}
	catch (FileNotFoundException e) {
		monitor.setCanceled(true);
	}
	catch (UnsupportedEncodingException e) {
		monitor.setCanceled(true);
	}
	catch (IOException e) {
		monitor.setCanceled(true);
	}
	finally {
		// The stream is still open here only when an exception came before its close.
		if (stream != null) {
			try {
				stream.close();
			}
			catch (IOException e) {
				// A close failure is wrapped as a runtime exception, which doSave catches.
				throw new SourceEditingRuntimeException(e);
			}
		}
	}
}


/**
 * The last dirty state that commandStackChanged announced.
 */
public boolean savePreviouslyNeeded() {
	return savePreviouslyNeeded;
}
/**
 * Save Editor state
 */
public void saveState(IMemento memento) {
}
/* (non-Ljavadoc)
 * Method declared on IWorkbenchPart.
 */
public void setFocus() {
	// Assumes createPartControl has given the primary viewer its control.
	getPrimaryViewer().getControl().setFocus();
}
/**
 * Sets the EditorInput for this IEditorPart. The input is used by this IEditorPart's doSave() 
 * and doSaveAs(String, boolean) methods.  
 */
public void setInput(IEditorInput input) {

	// Each early return below leaves model, siteModel and the viewers' contents unset; dispose
	// checks model for null before releasing it.
	super.setInput(input);

	pluginInst= SiteDesignerPlugin.getDefault();
	if(pluginInst == null)
		return;

	// Assumes the input is an IFileEditorInput; any other input type fails with
	// ClassCastException.
	IFile IFile = ((IFileEditorInput) getEditorInput()).getFile();
	if(null == IFile)
		return;

	setTitle(IFile.getName());

	project = IFile.getProject();
	if(null == project)
		return;

	// create SiteEdit Web Project class 
	webProject = new WebProject(project);

	// set Project object for menu
	if(menuHandler != null)
		menuHandler.setProject(project);
	// The viewer was created in init while project was still null, so it gets the project now.
	if(getPrimaryViewer() instanceof SiteViewer){
		((SiteViewer)getPrimaryViewer()).setProject(project);
	}

	try {
		// true forces reading even when the resource is out of sync with the file system.
		InputStream contents = IFile.getContents(true);
		URIResolver uriResolver = null;
		// A resolver that the project adapts to is preferred; a ProjectResolver is the fallback.
		uriResolver = (URIResolver) project.getAdapter(uriResolverClass == null ? (uriResolverClass = loadClass("com.ibm.sed.util.URIResolver")) : uriResolverClass);
		if (uriResolver == null) {
			uriResolver = new ProjectResolver(project);
		}
		ModelManagerPlugin mMP = (ModelManagerPlugin)Platform.getPlugin("com.ibm.sed.model"); //$NON-NLS-1$
		ModelManager mModelManager = mMP.getModelManager();
		try {
			// The model is shared through the manager and keyed by the file's location. It must be
			// balanced by releaseFromEdit, which dispose does.
			model = (XMLModel) mModelManager.getModelForEdit(IFile.getLocation().toString(), contents, uriResolver);
		}
		catch (IOException e) {
			return;
		}
	}
	catch (CoreException e) {
		return;
	}
	if (null == model) {
		return;
	}
	
	// The synchronizer and links listener are installed only once a model exists to reload.
	installFileSynchronizer();		
	installLinkBuilderListner();
	// Actions are registered before the key handler is first built, because getCommonKeyHandler
	// looks them up by id.
	initActionRegistry();
	// The primary viewer's own handler has the shared handler as its parent, so the Delete and F2
	// bindings work in both viewers.
	getPrimaryViewer().setKeyHandler(new SiteDesignerKeyHandler((GraphicalViewer) getPrimaryViewer()).setParent(getCommonKeyHandler()));
	getOutlineViewer().setKeyHandler(getCommonKeyHandler());

	// if Site XML file is empty, import DOM for new Site XML
	FlatModel xmlModel = (FlatModel)((StructuredModel) model).getFlatModel();
	// An empty file gets the new-site text: two constant parts around a localized comment, set
	// into the model so the DOM holds a site SiteMaker can read.
	if(null != xmlModel && 0 == xmlModel.getLength()){
		String nSITE = ISiteDesignerConstants.NEW_SITE1;
		String comment = MessageUtil.getString("NewSite.comment");
		String content = nSITE + comment + ISiteDesignerConstants.NEW_SITE2;
		xmlModel.setText(model,content);
	}

	// The project is prepared before the edit parts are built: site folders, runtime libraries,
	// then the layout and style files the site model names.
	siteModel = SiteMaker.createSite(model.getDocument());
	prepateSiteFolders();
	checkLibFiles();
	processLayoutFile(siteModel);
	processStyleFile(siteModel);
	// RootModel holds the SiteModel as its only child, and both edit part trees are built over
	// this same root.
	SiteComponent rootModelt = new RootModel();
	rootModelt.appendChild(siteModel);

	RootModel rootModel = (RootModel) rootModelt;

	top = new PageEditPart();
        ((SiteDesignerEditPart)top).setModelPath(IFile);

	top.setModel(rootModel);
	top.setProject(project);
	top.setEditorPart(this);
	getPrimaryViewer().setContents(top);
	// Set after the primary viewer has its contents.
	siteModel.setMustSync(true);

	// The outline tree uses the same root model and file path as the graphical tree.
	treeContents = new SiteTreeEditPart(rootModel);
	treeContents.setProject(project);
        treeContents.setModelPath(IFile);
	getOutlineViewer().setContents(treeContents);

}
protected void prepateSiteFolders(){
	SiteFolderUtil folderUtil = new SiteFolderUtil(project);
	folderUtil.prepateSiteFolders();
}
/**
 * Checks three jars under WEB-INF/lib and one tld under WEB-INF through java.io.File on the
 * document root path, and copies each missing one: jars from the site runtime folder, the tld from
 * the site lib folder. Existing files are left alone. Example: if only xercesImpl.jar is absent,
 * exactly one copy runs.
 */
protected void checkLibFiles(){
	boolean sitelib = false;
	boolean xercesImpl = false;
	boolean xmlParserAPIs = false;
	boolean tld = false;
	// webProject is non-null here because setInput creates it before calling this.
	IPath documentRoot = webProject.getDocumentRoot();
	IPath webLibPath = documentRoot.append("WEB-INF/lib"); //$NON-NLS-1$
	IPath webinfPath = documentRoot.append("WEB-INF"); //$NON-NLS-1$
	IPath sitelibPath = webLibPath.append("sitelib.jar"); //$NON-NLS-1$
	IPath xercesImplPath = webLibPath.append("xercesImpl.jar"); //$NON-NLS-1$
	IPath xmlParserAPIsPath = webLibPath.append("xmlParserAPIs.jar"); //$NON-NLS-1$
	IPath tldPath = webinfPath.append("websitedesigner.tld"); //$NON-NLS-1$

	File sitelibFile = sitelibPath.toFile();
	File xercesImplFile = xercesImplPath.toFile();
	File xmlParserAPIsFile = xmlParserAPIsPath.toFile();
	File tldFile = tldPath.toFile();

	if(sitelibFile.exists()){
		sitelib = true;
	}
	if(xercesImplFile.exists()){
		xercesImpl = true;
	}
	if(xmlParserAPIsFile.exists()){
		xmlParserAPIs = true;
	}
	if(tldFile.exists()){
		tld = true;
	}
	CopyFile copyFileUtil = new CopyFile(project);
	if(!sitelib){
		IPath srcFile = SiteTemplateUtil.getSiteRuntimeFilePath().append("sitelib.jar");
		copyFileUtil.doCopy(srcFile ,sitelibPath);
	}
	if(!xercesImpl){
		IPath srcFile = SiteTemplateUtil.getSiteRuntimeFilePath().append("xercesImpl.jar");
		copyFileUtil.doCopy(srcFile ,xercesImplPath);
	}
	if(!xmlParserAPIs){
		IPath srcFile = SiteTemplateUtil.getSiteRuntimeFilePath().append("xmlParserAPIs.jar");
		copyFileUtil.doCopy(srcFile ,xmlParserAPIsPath);
	}
	if(!tld){
		IPath srcFile = SiteTemplateUtil.getSiteLibFolderPath().append("websitedesigner.tld");
		copyFileUtil.doCopy(srcFile ,tldPath);
	}
}
/**
 * An empty layout in the site model is first set to the default path. The file name is the text
 * after the last slash, so site-comp/layout/Basic2-01.layout gives Basic2-01.layout. If that name
 * is absent from the project's site layout folder, it is imported from the layout template folder.
 */
protected  void processLayoutFile(SiteModel siteModel){
	if(siteModel.getLayout().length() == 0){
		String resoucePath = "site-comp/layout"; //$NON-NLS-1$
		String file = "Basic2-01.layout"; //$NON-NLS-1$
		String layout = resoucePath +"/"+ file; //$NON-NLS-1$
		siteModel.setLayout(layout);
	}
	SiteFolderUtil folderUtil = new SiteFolderUtil(project);
	IPath layoutPath = folderUtil.getSiteLayoutPath();
	String layoutFile = siteModel.getLayout();
	if(layoutFile != null && layoutFile.length() != 0){
		// With no slash, lastIndexOf gives -1 and the whole value is kept as the file name.
		int index = layoutFile.lastIndexOf("/"); //$NON-NLS-1$
		if(index >= 0){
			layoutFile = layoutFile.substring(index+1);	
		}
	}else{
		layoutFile = "Basic2-01.layout"; //$NON-NLS-1$	
	}
	// The file is checked on the local file system, so a template is imported only when the file
	// is truly absent.
	IPath importedFile = layoutPath.append(layoutFile);
	File file = importedFile.toFile();
	if(!file.exists()){

		Path templatePath = new Path(SiteTemplateUtil.getSiteLayoutFolderPath().toString()).append(layoutFile);
		ApplyLayout layoutUtil = new ApplyLayout(project);
		layoutUtil.importLayoutFile(templatePath);

	}
}
/**
 * Works like processLayoutFile with the style folder and Basic1-beige.style as default. After a
 * template is imported, SiteStyleUtil updates the imported file; a style file already present is
 * not updated.
 */
protected  void processStyleFile(SiteModel siteModel){
	if(siteModel.getStyle().length() == 0){
		String resoucePath = "site-comp/style"; //$NON-NLS-1$
		String file = "Basic1-beige.style"; //$NON-NLS-1$
		String style = resoucePath +"/"+ file; //$NON-NLS-1$
		siteModel.setStyle(style);
	}
	SiteFolderUtil folderUtil = new SiteFolderUtil(project);
	IPath stylePath = folderUtil.getSiteStylePath();
	String styleFile = siteModel.getStyle();
	if(styleFile != null && styleFile.length() != 0){
		int index = styleFile.lastIndexOf("/"); //$NON-NLS-1$
		if(index >= 0){
			styleFile = styleFile.substring(index+1);	
		}
	}else{
		styleFile = "Basic1-beige.style"; //$NON-NLS-1$	
	}
	IPath importedFile = stylePath.append(styleFile);
	File file = importedFile.toFile();
	if(!file.exists()){


		Path templatePath = new Path(SiteTemplateUtil.getSiteStyleFolderPath().toString()).append(styleFile);
		ApplyStyle styleUtil = new ApplyStyle(project);
		// The path that importStyleFile returns replaces importedFile, so the update works on the
		// file actually written.
		importedFile = styleUtil.importStyleFile(templatePath);
		SiteStyleUtil siteStyleUtil = new SiteStyleUtil(project,null);
		siteStyleUtil.updateSiteStyleFile(importedFile);	

	}
}
/**
 * set the IsDirty state
 */
protected void setSavePreviouslyNeeded(boolean value) {
	// Only commandStackChanged sets this, to remember what was last announced.
	savePreviouslyNeeded = value;
}
/**
 * Register this editor for global preference change events
 */
private void registerPreferenceManager() {

	PreferenceManager prefMgr = SitePreferenceManager.getInstance();
	// When no preference manager exists, the editor simply gets no preference events.
	if(prefMgr != null)
		prefMgr.addPreferenceChangeListener(this);

}
/**
 * Unregister this editor from global preference change events
 */
private void unregisterPreferenceManager() {

	PreferenceManager prefMgr = SitePreferenceManager.getInstance();
	if(prefMgr != null)
		prefMgr.removePreferenceChangeListener(this);

}
/**
 * SitePreferenceManager callback listener
 */
public void preferencesChanged() {

	// Any preference change redraws the site view.
	updateView();

}
/**
 * Update the view of the edit part
 */
void updateView() {

	// Does nothing while top is null, that is, before setInput has built the edit parts or when it
	// stopped early.
	PageEditPart page = top;
	if(page != null){

		PageEditPart sitePage = null;
		try{
			sitePage = (PageEditPart)page;
		}catch(ClassCastException e){
			sitePage = null;
		}
		if(sitePage != null){
			sitePage.updateVisuals();
		}
	}
}
/**
 * Replaced by reloadChanges, so callers should not keep the returned part across a reload.
 */
public PageEditPart getTopPart(){

	return top;
}
/**
 * Null if setInput could not load the file.
 */
public XMLModel getModel(){

	return model;
}
/**
 * Rebuilt on each reload; null if setInput stopped early.
 */
public SiteModel getSiteModel(){

	return siteModel;

}
/**
 * Null when the primary viewer has no control yet.
 */
public Shell getDialogParent() {
	Control primaryControl = getPrimaryViewer().getControl();
	if (null != primaryControl) {
		return primaryControl.getShell();
	}
	else
		return null;
}
/**
 * Registers with the links builder for this project, which calls start and end around its changes.
 */
public void installLinkBuilderListner() {
	LinksBuilderPlugin.getLinksBuilderPlugin().addLinkBuilderListener(project,this,2);
}
public void uninstallLinkBuilderListner() {
	LinksBuilderPlugin.getLinksBuilderPlugin().removeLinkBuilderListener(project,this);
}
/**
 * Any earlier synchronizer is removed first, so calling this twice never leaves two installed.
 */
public void installFileSynchronizer() {
	uninstallFileSynchronizer();
	fileSynchronizer = new SiteFileSynchronizer();
	if(fileSynchronizer != null){
		fileSynchronizer.setSiteDesigner(this);
		fileSynchronizer.install();
	}
}
public void uninstallFileSynchronizer() {
	if (fileSynchronizer != null) {
		fileSynchronizer.uninstall();
	}
	// The field is cleared even when nothing was installed, so a later install always starts
	// fresh.
	fileSynchronizer = null;
}
/**
 * The flag stays raised while the editor closes, so handleContentReplaced ignores events caused by
 * the deletion. finally lowers it even if closing throws.
 */
public void handleResourceRemoved(IPath path) {
	handlingDeletedFile = true;
	try {
		if (changedResourceIsMe(path)) {
			if (null != getEditorSite() && null != getEditorSite().getPage()) {
				// true asks the workbench to handle unsaved changes before the editor closes.
				getEditorSite().getPage().closeEditor(this, true);
			}
		}
	}
	finally {
		handlingDeletedFile = false;
	}
}
/**
 * For a change to this editor's own file: ignore it while saving or deleting. If the links builder
 * marked the change, use up that mark, reset the stamp and skip the reload. With unsaved edits,
 * the user's No keeps the current state. Otherwise the model reloads from disk.
 */
public void handleContentReplaced(IPath path) {

	// get ref to file for getContenst method 
	IFile file = ((IFileEditorInput)getEditorInput()).getFile();
	if (changedResourceIsMe(path)) {
		if (nowSaving || handlingDeletedFile)
			return;
		if (sitexmlChangedByLinksBuilder) {
			sitexmlChangedByLinksBuilder = false;
			modificationStamp = -1;
			return;
		}
		if (isDirty() && !confirmReload())
			return;
		reloadChanges(file);
		// The flush drops the undo history, and through commandStackChanged the editor is marked
		// clean.
		getCommandStack().flush();
	}

}
/**
 * Reloads the existing structured model in place, then rebuilds the SiteModel, root and both edit
 * part trees the way setInput does and refreshes them. If reading fails, the old contents stay and
 * null is returned.
 */
private StructuredModel reloadChanges(IFile file) {

	// A one-element array carries the reloaded model out of the nested try blocks.
	final StructuredModel newmodel[] = new StructuredModel[]{null};
	try {
		InputStream contents = file.getContents(true);
		try {
			newmodel[0] = ((StructuredModel) model).reload(contents);
			
			siteModel = SiteMaker.createSite(model.getDocument());
			// The drop adapter keeps its own site model reference and would otherwise point at the
			// discarded one.
			if(dropAdapter != null)	dropAdapter.setSiteModel(siteModel);

			SiteComponent rootModelt = new RootModel();
			rootModelt.appendChild(siteModel);

			top = new PageEditPart();
                        ((SiteDesignerEditPart)top).setModelPath(file);

			top.setModel(rootModelt);
			top.setProject(project);
			top.setEditorPart(this);
			// The viewer is given the new top part and refreshed at once, so the new model shows
			// without waiting for events.
			getPrimaryViewer().setContents(top);
			((AbstractGraphicalEditPart)top).refresh();
			siteModel.setMustSync(true);

			treeContents = new SiteTreeEditPart(rootModelt);
			treeContents.setProject(project);
                        treeContents.setModelPath(file);
			
			getOutlineViewer().setContents(treeContents);
			((AbstractEditPart)treeContents).refresh();

			

		}
		catch (IOException e) {
		}
	}
	catch (CoreException e) {
	}

	// Null when the file could not be read or the reload failed.
	return newmodel[0];

}
private boolean confirmReload() {

	// Uses the current display on the UI thread and the default display from other threads.
	Display display = Display.getCurrent();
	if(display == null)
		display = Display.getDefault();
	// Returns true only when the user answers Yes.
	return MessageDialog.openQuestion(display.getActiveShell(), MessageUtil.getString("ResourceReload.title"), MessageUtil.getString("ResourceReload.message")); //$NON-NLS-1$ //$NON-NLS-2$

}
public void start(int changeType) {

	// The stamp is recorded only when the flag manager's start flag is set, and the flag is reset
	// so later starts do not overwrite the stamp.
	if (flagManager.getStartResourceChangeCommand()) {
	flagManager.resetStartResourceChangeCommand();
	modificationStamp = (((IFileEditorInput)getEditorInput()).getFile()).getModificationStamp();
	}

}
public void end(int changeType) {

	// Each end clears the mark first, so only the latest links-builder change can set it.
	sitexmlChangedByLinksBuilder = false;
	if (modificationStamp != -1) {
		long newStamp = (((IFileEditorInput)getEditorInput()).getFile()).getModificationStamp();
		// Example: stamp 5 at start and 6 now sets the mark, and handleContentReplaced skips one
		// reload. With no stamp recorded (-1) the mark stays false, and the stamp stays until
		// handleContentReplaced resets it.
		if (newStamp > modificationStamp) {
			sitexmlChangedByLinksBuilder = true;
		}
	}

}
/**
 * Lets other code see that a save is writing the file.
 */
public boolean isNowSaving() {
	return nowSaving;
}
public boolean changedResourceIsMe(IPath path) {

	// Compares file-system locations, so a null path or a file without a local location never
	// matches.
	IPath filePath =	(((IFileEditorInput)getEditorInput()).getFile()).getLocation();
	if (path != null && filePath != null && filePath.equals(path))
		return true;
	return false;

}
/**
 * True only while handleResourceRemoved is closing the editor.
 */
public boolean isNowDeleting() {
	return handlingDeletedFile;
}


	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers need no try
	 * block and a missing class ends with an error rather than a null.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
