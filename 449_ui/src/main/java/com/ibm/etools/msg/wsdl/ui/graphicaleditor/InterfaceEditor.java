/*
 * Hosts a graphical editor for one WSDL port type (interface), backed by an EditModelClient that
 * owns the primary WSDL resource and the command stack. init creates that client and puts its
 * command stack into the edit domain, then loads the Definition and the edited port type. After
 * that, createGraphicalViewer configures the viewer and fills it with a Form of two sections, the
 * interface configuration and the operations. The actions registered in createActions are reused
 * by the section toolbars, key bindings, command handlers, the outline page and the context menus.
 * Edit-model callbacks remap the port type and rebuild the form after a reload, close the editor
 * when the primary file is deleted, and follow the file when it moves.
 */
package com.ibm.etools.msg.wsdl.ui.graphicaleditor;

import com.ibm.etools.msg.importer.wsdl.pages.WSDLImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFileList;
import com.ibm.etools.msg.wsdl.ui.IEGraphicsUtils;
import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.WSDLUiPlugin;
import com.ibm.etools.msg.wsdl.ui.internal.actions.AddOneWayOperationAction;
import com.ibm.etools.msg.wsdl.ui.internal.actions.AddOperationLeafAction;
import com.ibm.etools.msg.wsdl.ui.internal.actions.AddRequestResponseOperationAction;
import com.ibm.etools.msg.wsdl.ui.internal.actions.CollapseAllOperationsAction;
import com.ibm.etools.msg.wsdl.ui.internal.actions.CopyAction;
import com.ibm.etools.msg.wsdl.ui.internal.actions.CutAction;
import com.ibm.etools.msg.wsdl.ui.internal.actions.DeleteSelectedAction;
import com.ibm.etools.msg.wsdl.ui.internal.actions.LaunchXSDEditorAction;
import com.ibm.etools.msg.wsdl.ui.internal.actions.MoveSelectedAction;
import com.ibm.etools.msg.wsdl.ui.internal.actions.PasteAction;
import com.ibm.etools.msg.wsdl.ui.internal.actions.SelectAllAction;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.InterfaceEditorRootEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.PortTypeEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.factories.IEEditPartlFactory;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.factories.InterfaceEditorTreePartFactory;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.interfaceSection.InterfaceConfiguration;
import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.etools.msg.wsdl.ui.internal.utils.WSDLUIHelpers;
import com.ibm.wbit.model.utils.markers.EMFMarkerManager;
import com.ibm.wbit.model.utils.wsdl.WSDLUtils;
import com.ibm.wbit.model.utils.xsd.XSDUtils;
import com.ibm.wbit.visual.editor.common.EMFEditPart;
import com.ibm.wbit.visual.editor.common.Form;
import com.ibm.wbit.visual.editor.common.FormEditPart;
import com.ibm.wbit.visual.editor.directedit.AbstractDirectEditPart;
import com.ibm.wbit.visual.editor.directedit.DirectEditPart;
import com.ibm.wbit.visual.editor.directedit.DirectEditSelectionTool;
import com.ibm.wbit.visual.editor.directedit.DirectEditText;
import com.ibm.wbit.visual.editor.directedit.DirectEditViewer;
import com.ibm.wbit.visual.editor.section.Section;
import com.ibm.wbit.visual.editor.selection.PrimarySelectionEditPolicy;
import com.ibm.wbit.visual.utils.editmodel.EditModelClient;
import com.ibm.wbit.visual.utils.editmodel.IEditModelListener;
import com.ibm.wbit.visual.utils.editmodel.ResourceInfo;
import com.ibm.wbit.visual.utils.infobar.NewModelObjectAdapter;
import com.ibm.wbit.visual.utils.outline.QuickOutlineAction;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.parts.ContentOutlinePage;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;
import org.eclipse.gef.ui.parts.TreeViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.contexts.IContextService;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.internal.impl.DefinitionImpl;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Implements IEditModelListener so the EditModelClient created in init can report reloads,
 * deletions, moves and dirty-state changes of the primary resource and its dependants. Implements
 * ITabbedPropertySheetPageContributor so getPropertySheetPage can pass this editor as the
 * contributor.
 */
public class InterfaceEditor extends GraphicalEditor implements ITabbedPropertySheetPageContributor, IEditModelListener {
	public static final String EDITOR_ID = "com.ibm.etools.msg.wsdl.ui.graphicaleditor.InterfaceEditor"; //$NON-NLS-1$
	public static final String OPEN_WSDL_FILE_TRIGGER_POINT = "com.ibm.etools.msg.wsdl.ie.openWsdlFile"; //$NON-NLS-1$ 
	
	/**
	 * Created lazily by getPropertySheetPage and created again once its control is disposed;
	 * modelReloaded pushes the remapped port type into it as a selection.
	 */
	protected TabbedPropertySheetPage propSheet;
	String name = "Editor"; //$NON-NLS-1$
	/**
	 * The content object of the interface section; createInterfaceSection replaces it each time
	 * the form is rebuilt.
	 */
	private InterfaceConfiguration webServiceConsideration;
	/**
	 * Holds the page made by the most recent IContentOutlinePage adapter request, because each
	 * request creates a new page; modelReloaded uses it to retarget the outline tree.
	 */
	protected IContentOutlinePage outlinePage;
	/**
	 * Built on first use by getCommonKeyHandler and then shared by the graphical viewer (as the
	 * parent handler) and the outline tree viewer.
	 */
	protected KeyHandler sharedKeyHandler = null;
	/**
	 * Root Definition of the primary resource. modelReloaded reads the old value to collect the
	 * previous port type names before it replaces it with the reloaded one.
	 */
	protected Definition def = null;
	private EMFMarkerManager emfMarkerManager = null;
	Resource modelResource = null;
	private Object contextObject;
	/**
	 * The port type shown by the editor: the first one in the definition at load time, remapped by
	 * modelReloaded. While it is null, initializeGraphicalViewer leaves the viewer empty.
	 */
	protected PortType portType;
	public static final String INTERFACE_EDITOR_CONTEXT = "com.ibm.etools.msg.wsdl.ui.InterfaceEditorContext"; //$NON-NLS-1$
	protected SelectionSynchronizer selectionSynchronizer = null;
	/**
	 * Created in init and disposed in dispose; getWsdlIfile, getPrimaryResource, getAdapter and
	 * the save paths all read the primary resource through it, so none of them work before init.
	 */
	private EditModelClient editModelClient = null; 
	
	/**
	 * Adapts a JFace action to a workbench command handler, so the command ids activated in
	 * createGraphicalViewer run the same action objects that the toolbars and menus use; execute
	 * ignores the event and returns null.
	 */
	public static class CommandHandler extends AbstractHandler {
		protected IAction action;

		public CommandHandler(IAction action) {
			this.action = action;
		}

		@Override
		public Object execute(ExecutionEvent event) throws ExecutionException {
			action.run();
			return null;
		}

	}
	
	
	/**
	 * Static helpers that walk the whole containment tree of a resource to adjust EMF adapters
	 * before a save and after a load, reload or move.
	 */
	public static class AdapterManager {
		
		public static void cleanupAdaptersForSave(Resource r) {
			// Drop all new-model adapters, then refresh the initial value adapters of the imported schemas.
			removeNewModelAdapters(r);
			// Called from doSaveAs before the resource is written, so every NewModelObjectAdapter
			// is gone before serialization.
			updateInitialValueAdapters(r);	
		}

		/*
		 * Visits every XSD import contained in the resource.
		 */
		public static void updateInitialValueAdapters(Resource r) {
			// getAllContents visits every contained object at any depth, so an import nested
			// inside a schema is reached as well as the top-level objects.
			TreeIterator contents = r.getAllContents();
			while (contents.hasNext()) {
				EObject next = (EObject) contents.next();
				
				// For XSD follow the imports.  
				if (next instanceof XSDImport) {
					XSDImport xsdImport = (XSDImport)next;
					updateInitialValueAdaptersForExternalXSD(xsdImport);
				}
			}
		}
		
		/**
		 * For the schema the import resolves to, fetches all business objects from XSDUtils; for
		 * each complex type it fetches every field (all three flags set) and tests whether that
		 * field is an element declaration.
		 */
		private static void updateInitialValueAdaptersForExternalXSD(XSDImport xsdi) {
			
			List bos = XSDUtils.getAllBOs(xsdi.getResolvedSchema());
			for (int i = 0; i < bos.size(); i++) {
				Object next = bos.get(i);
				if (next instanceof XSDComplexTypeDefinition) {
					XSDComplexTypeDefinition ctd = (XSDComplexTypeDefinition)next;
					List fields = XSDUtils.getAllBOFields(ctd, true, true, true);
					for (int j = 0; j < fields.size(); j++) {
						boolean b_initialVal = fields.get(j) instanceof XSDElementDeclaration;
					}
				}
			}
		}

		
		/**
		 * Removes every NewModelObjectAdapter from every object in the resource. Removal goes
		 * through the adapter iterator, so the list can shrink while it is being walked without a
		 * ConcurrentModificationException.
		 */
		public static void removeNewModelAdapters(Resource r) {
			TreeIterator contents = r.getAllContents();
			while (contents.hasNext()) {
				EObject next = (EObject) contents.next();
				for (Iterator adapters = next.eAdapters().iterator(); adapters.hasNext();) {
					Object nextAdapter = adapters.next();
					if (nextAdapter instanceof NewModelObjectAdapter) {
						adapters.remove();
					}
				}
			}
		}
	}

	
	
	/**
	 * Builds the edit domain before the workbench calls init; init later replaces the command
	 * stack of this domain with the one from the edit model.
	 */
	public InterfaceEditor() {
		name = "Test"; //$NON-NLS-1$

		// The domain is bound to this editor; the outline page creates a separate domain of its
		// own.
		DefaultEditDomain domain = new DefaultEditDomain(this);
		// Direct editing on the graphical nodes is the default tool.
		domain.setDefaultTool(new DirectEditSelectionTool());
		domain.loadDefaultTool();
		setEditDomain(domain);
	}

	/**
	 * The order matters: the graphics provider is registered, super.init stores the site and
	 * input, the command stack is swapped, and only then is the model loaded, because
	 * loadModelAndInitialize reads from editModelClient.
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Matched by the deregister call in dispose, which runs only when editModelClient was
		// created.
		IEGraphicsUtils.getGraphicsProvider().register(this);
		super.init(site, input);
		
		// Swap in the edit model's command stack before the model is loaded.
		getCommandStack().removeCommandStackListener(this) ;
		// getFileInput turns the editor input into a workspace file; the client loads that file as
		// its primary resource and supplies the command stack.
		editModelClient = new EditModelClient(this, getFileInput(), this, null); 
		getEditDomain().setCommandStack(editModelClient.getCommandStack()) ;
		
		loadModelAndInitialize();

		// From here on, every command executed, undone or redone on the edit model's stack reaches
		// commandStackChanged, which updates the dirty flag and the title.
		getCommandStack().addCommandStackListener(this);
	}
	
	/**
	 * Overridden only to make the inherited protected accessor public, so actions and helpers that
	 * receive this editor can reach the viewer.
	 */
	public GraphicalViewer getGraphicalViewer() {
		return super.getGraphicalViewer();
	}
	
	public InterfaceConfiguration getWebServiceConsideration(){
		return webServiceConsideration;
	}
	
	/**
	 * Runs from createGraphicalViewer after the viewer has been configured and hooked. The
	 * interface section always comes first and the operations section second; modelReloaded builds
	 * the same two-section form again.
	 */
	protected void initializeGraphicalViewer() {
		if(portType == null){
			return;
		}
	
		Section s = createInterfaceSection();
		Section contentsSection = createContents(portType);
		Form forme = new Form();
		forme.getSections().add(s);
		forme.getSections().add(contentsSection);
		// The key "Selection Feedback" is used again in modelReloaded, so a rebuilt form gets the
		// same selection policy.
		forme.getEditPoliciesHolder().installEditPolicy("Selection Feedback", new PrimarySelectionEditPolicy()); //$NON-NLS-1$
		getGraphicalViewer().setContents(forme);
		
		// Must follow setContents, because refreshTags casts the viewer contents to FormEditPart.
		refreshTags();
		GraphicalViewer viewer = getGraphicalViewer();
		// createGraphicalViewer always creates a DirectEditViewer, so the workaround listener is
		// added whenever the viewer comes from there.
		if (viewer instanceof DirectEditViewer) {
			((DirectEditViewer) viewer).addWorkaroundListener();
		}
	}
	
	/**
	 * In GEF, getFigure creates the figure when it does not exist yet; the returned value is
	 * discarded, so the call only makes sure the form's figure exists after new contents are set.
	 */
	protected void refreshTags() {
		FormEditPart formEditPartTag = (FormEditPart) getGraphicalViewer().getContents();
		formEditPartTag.getFigure();
	}
	
	/**
	 * Replaces the GEF default synchronizer with InterfaceOutlineSelectionSynchronizer; the
	 * outline page adds and removes its tree viewer through this same instance, so selections
	 * match between the two viewers.
	 */
	protected SelectionSynchronizer getSelectionSynchronizer(){
		if(selectionSynchronizer == null){
			selectionSynchronizer= new InterfaceOutlineSelectionSynchronizer();
		}
		return selectionSynchronizer;
	}
	
	/**
	 * Toolbar actions are looked up by id, so createActions must already have registered them.
	 * SEPARATOR splits them into three groups: adding or collapsing operations, adding input,
	 * output or fault to an operation, and deletion.
	 */
	protected Section createContents (PortType portType){
		Section section;
		
		IAction[] sectionActions = {
			getActionRegistry().getAction("com.ibm.etools.msg.wsdl.ui.action.add_req_resp_op__action"), //$NON-NLS-1$
			getActionRegistry().getAction("com.ibm.etools.msg.wsdl.ui.action.add_oneway_op__action"), //$NON-NLS-1$
			getActionRegistry().getAction("com.ibm.etools.msg.wsdl.ui.internal.actions.collapseAllAction"), //$NON-NLS-1$
			Section.SEPARATOR,
			getActionRegistry().getAction("com.ibm.etools.msg.wsdl.ui.action.add_input_action"), //$NON-NLS-1$
			getActionRegistry().getAction("com.ibm.etools.msg.wsdl.ui.action.add_output_action"), //$NON-NLS-1$
			getActionRegistry().getAction("com.ibm.etools.msg.wsdl.ui.action.add_fault_action"), //$NON-NLS-1$
			Section.SEPARATOR,
			getActionRegistry().getAction("com.ibm.etools.msg.wsdl.ui.action.delete_selected_item_action"), //$NON-NLS-1$
		};

		// Both sections pass EDITOR_ID as their id; this one is titled with InterfaceEditor_8 and
		// described with InterfaceEditor_9.
		section = Section.createSection(EDITOR_ID,	IEMessages.InterfaceEditor_8, IEMessages.InterfaceEditor_9, sectionActions, IEGraphicsUtils.getGraphicsProvider());
		section.setContent(portType);
		
		return section; 
	}
	
	/**
	 * When the WSDL file no longer exists, the method falls back to Save As and then closes this
	 * editor with save=false, whether or not a new file was chosen in the dialog. Otherwise it
	 * closes any inline-schema XSD editor for the file and runs the import step inside a workspace
	 * operation.
	 */
	public void doSave(final IProgressMonitor monitor) {

		IFile inputWSDLFile = getWsdlIfile();
		final IFile fileToSaveTo = inputWSDLFile;
		final boolean fileExists = fileToSaveTo.exists();
		if (!fileExists) {
			doSaveAs();
			IWorkbenchPage page = getSite().getPage();
			page.closeEditor(this, false);
			return;
		} 
		
		/**
		 * If the WSDL needs to be imported, run the WSDL import operation and drop the loaded XSD/WSDL
		 * resources that match the newly serialized schema files.
		 */
		IEUtil.closeInlineSchemaXSDEditor(inputWSDLFile);
	
		
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException {
				// The task is sized at 100 units; this operation reports no worked units before
				// done.
				monitor.beginTask(IEMessages.editor_saving, 100) ;

				if (IEUtil.needToImportWSDL(def)) {
					try {
						WSDLImportOptions options = IEUtil.setupOptions(def, true);

						// The import runs on the same monitor; afterwards options.getSchemaList
						// holds the schema files it generated.
						IEUtil.getImportWSDLOperation(options).run(monitor);

						XGenSchemaFileList schemaFiles = options.getSchemaList();
						ResourceSet rs = def.eResource().getResourceSet();
						List xgenSchemaFiles = schemaFiles.getAll();
						// For each generated schema file that was written to disk, the loop looks
						// for the XSD or WSDL resource in the definition's resource set that is
						// backed by that file.
						for (Iterator i = xgenSchemaFiles.iterator(); i.hasNext();) {
							XGenSchemaFile nextSchemaFile = (XGenSchemaFile) i.next();
							IFile xsdFile = nextSchemaFile.getSerializedFile();
							if (xsdFile != null) {
								for (Iterator j = rs.getResources().iterator(); j.hasNext();) {
									Resource r = (Resource) j.next();
									if (r instanceof XSDResourceImpl || r instanceof WSDLResourceImpl) {
										if (IEUtil.getFile(r).equals(xsdFile)) {
											// Unload and remove the resource so that it is loaded again.
											r.unload();
											rs.getResources().remove(r);
											// The break is required: the resource was just removed
											// from the list being iterated, and calling next again
											// would throw a ConcurrentModificationException. At
											// most one resource per file is dropped.
											break;  	
										}
									}
								}
							}
						}
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				monitor.done();
			}
		};
		try {
			// fork=false runs the operation on the UI thread, and cancelable=false shows no cancel
			// button.
			new ProgressMonitorDialog(getSite().getShell()).run(false, false, op);
		} catch (InvocationTargetException e1) {
			// An exception thrown inside the operation arrives wrapped in
			// InvocationTargetException and is only logged to the plugin log; the user sees no
			// dialog.
			WSDLUiPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.msg.wsdl.ui", 0, "Interface Editor could not save.", e1)); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (InterruptedException e) {
			// Deliberately ignore the cancel from the user.
		}

	}

	/**
	 * The dialog starts from the current input file; a null result means the user cancelled, and
	 * nothing is written.
	 */
	public void doSaveAs() {
		SaveAsDialog dlg = new SaveAsDialog(this.getSite().getShell());
		dlg.setOriginalFile(getFileInput());
		dlg.open();
		IPath path = dlg.getResult();

		if (path != null) {
			// getFile returns a handle for the chosen path; the file does not have to exist yet.
			final IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);

			WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
				protected void execute(IProgressMonitor monitor) throws CoreException {
					monitor.beginTask(IEMessages.editor_saving, 100) ;
					
					// Order: strip NewModelObjectAdapters, clean up the definition's imports,
					// write the primary resource to the new file, then persist marker changes.
					AdapterManager.cleanupAdaptersForSave(editModelClient.getPrimaryResourceInfo().getResource());
					WSDLUtils.cleanupImports(portType.getEnclosingDefinition()); 
					editModelClient.savePrimaryResourceAs(newFile, monitor);
					// Marks 70 of the 100 units as done once the resource has been written.
					monitor.worked(70);
					try {
						// The resource is already saved at this point, so a marker failure is
						// logged and shown in an error dialog but does not undo the save.
						emfMarkerManager.saveChanges();
					} catch (CoreException e) {
						WSDLUiPlugin.getDefault().getLog().log(e.getStatus());
						MessageDialog.openError(getSite().getShell(), IEMessages.InterfaceEditor_11, e.getLocalizedMessage());
					}
					monitor.done();
				}
			};
			try {
				new ProgressMonitorDialog(getSite().getShell()).run(false, false, op);
			} catch (InvocationTargetException e) {
				WSDLUiPlugin.getDefault().getLog()
						.log(new Status(IStatus.ERROR, "com.ibm.etools.msg.wsdl.ui", 0, "Interface Editor could not save.", e)); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (InterruptedException e) {
				// Deliberately ignore the cancel from the user.
			}
		}
	}

	/**
	 * After init this is the edit model's command stack, so dirtiness is whatever that stack
	 * reports.
	 */
	public boolean isDirty() {
		return getCommandStack().isDirty();
	}
	
	public boolean isSaveAsAllowed() {
			return true;
	}
	
	/**
	 * super.createActions registers the GEF defaults such as undo, redo and delete. Every action
	 * added below except collapse-all is also put in the selection actions, so GEF updates its
	 * enablement whenever the selection changes.
	 */
	protected void createActions() {
		super.createActions();
		ActionRegistry registry = getActionRegistry();

		IAction  action;
		action = DeleteSelectedAction.createDeleteItemAction(this);
		registry.registerAction(action);
		getSelectionActions().add(action.getId());

		action = DeleteSelectedAction.createDeleteItemContainerAction(this);
		registry.registerAction(action);
		getSelectionActions().add(action.getId());
		
		action = MoveSelectedAction.createMoveItemUpAction(this);
			registry.registerAction(action);
			getSelectionActions().add(action.getId());
		action = MoveSelectedAction.createMoveItemDownAction(this);
			registry.registerAction(action);
			getSelectionActions().add(action.getId());
		action = MoveSelectedAction.createMoveItemContainerUpAction(this);
			registry.registerAction(action);
			getSelectionActions().add(action.getId());
		action = MoveSelectedAction.createMoveItemContainerDownAction(this);
			registry.registerAction(action);
			getSelectionActions().add(action.getId());

		action = new CutAction(this);
			registry.registerAction(action);
			getSelectionActions().add(action.getId());
		action = new CopyAction(this);
			registry.registerAction(action);
			getSelectionActions().add(action.getId());
		action = new PasteAction(this);
			registry.registerAction(action);
			getSelectionActions().add(action.getId());
		action = new SelectAllAction(this);
		    registry.registerAction(action);
			getSelectionActions().add(action.getId());
		
		action = new AddOneWayOperationAction(this);
		    registry.registerAction(action);
			getSelectionActions().add(action.getId());
			
		action = new AddRequestResponseOperationAction(this);
			registry.registerAction(action);
	 		getSelectionActions().add(action.getId());
		action = AddOperationLeafAction.createAddOperationInputAction(this);
	 		registry.registerAction(action);
			getSelectionActions().add(action.getId());
		action = AddOperationLeafAction.createAddOperationOutputAction(this);
	 		registry.registerAction(action);
			getSelectionActions().add(action.getId());
		action = AddOperationLeafAction.createAddOperationFaultAction(this);
	 		registry.registerAction(action);
			getSelectionActions().add(action.getId());

		action = new LaunchXSDEditorAction(this);
		    registry.registerAction(action);
			getSelectionActions().add(action.getId());

		action = new CollapseAllOperationsAction(this);
	 		registry.registerAction(action);
	}

	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();
		
		// Reads emfMarkerManager, which loadModelAndInitialize sets during init; init runs before
		// the workbench builds the part control that calls this method.
		InterfaceEditorRootEditPart root = new InterfaceEditorRootEditPart(this, emfMarkerManager);
		
		// Adds fit-all, fit-width and fit-height as extra entries next to the zoom manager's
		// numeric levels.
		List zoomLevels = new ArrayList(3);
	    zoomLevels.add(ZoomManager.FIT_ALL);
	    zoomLevels.add(ZoomManager.FIT_WIDTH);
	    zoomLevels.add(ZoomManager.FIT_HEIGHT);
	    root.getZoomManager().setZoomLevelContributions(zoomLevels);
		
		getGraphicalViewer().setRootEditPart(root);
		
		// The root edit part's zoom manager is read back as a viewer property keyed by
		// ZoomManager.class.toString(); getAdapter uses the same key.
		ZoomManager manager = (ZoomManager)getGraphicalViewer().getProperty(ZoomManager.class.toString());		

		if (manager != null) {
			// Starts the view at 100% zoom.
			manager.setZoom(1.0);
		}

		
		getGraphicalViewer().setEditPartFactory(new IEEditPartlFactory(this));
		// Keys the viewer's own handler does not consume fall through to the shared handler from
		// getCommonKeyHandler.
		getGraphicalViewer().setKeyHandler(new GraphicalViewerKeyHandler(getGraphicalViewer()).setParent(getCommonKeyHandler()));
		InterfaceEditorContextMenuProvider provider = new InterfaceEditorContextMenuProvider(getGraphicalViewer(), this.getActionRegistry());
		getGraphicalViewer().setContextMenu(provider);
	}
	
	
	/**
	 * Takes the Definition as the first root object of the primary resource and the port type as
	 * the first one in it. The marker manager is created only for file inputs. Any exception shows
	 * an error dialog and init continues. For example, a WSDL with no port type makes get(0)
	 * throw; the message shows e.toString(), portType stays null, and the viewer stays empty.
	 */
	private void loadModelAndInitialize() throws PartInitException {
		
		ResourceInfo resourceInfo = editModelClient.getPrimaryResourceInfo();
		Definition localDef = (Definition)resourceInfo.getResource().getContents().get(0);
		def = localDef;
		try {
		if (getEditorInput() instanceof IFileEditorInput) {
			portType = (PortType) def.getEPortTypes().get(0);
			// The editor tab shows the QName's local part and the tooltip shows the full QName;
			// without a QName, both show the file name.
			if (portType.getQName() != null) {
				setPartName(portType.getQName().getLocalPart());
				setTitleToolTip(portType.getQName().toString());
			} else {
				setPartName(getWsdlIfile().getName());
				setTitleToolTip(getWsdlIfile().getName());
			}
			// Ties the markers of the WSDL file to objects in the definition's resource;
			// gotoMarker, the root edit part, doSaveAs and dispose use it.
			emfMarkerManager = new EMFMarkerManager(getWsdlIfile(), def.eResource());
			emfMarkerManager.initialize();	
		} 
		
		if(portType.getQName() != null ) {
			setPartName(portType.getQName().getLocalPart());
			setTitleToolTip(portType.getQName().toString());
		}

		// Runs after the model is resolved; modelLocationChanged and modelReloaded run the same
		// pass on the reloaded resource.
		AdapterManager.updateInitialValueAdapters(resourceInfo.getResource());

		} catch (Exception e) {
			MessageDialog.openError(getEditorSite().getPage().getWorkbenchWindow().getShell(), "Unable to open Interface Editor : ", e.toString());
		}
		}
	protected PaletteRoot getPaletteRoot() {
		return InterfaceEditorPaletteFactory.createPalette();
	}

	/**
	 * The dirty property fires only when the stack reports dirty; refresh runs after every stack
	 * change, so a rename of the port type shows in the tab at once.
	 */
	public void commandStackChanged(EventObject event) {
		if (isDirty()) {
			firePropertyChange(IEditorPart.PROP_DIRTY);
		}
		super.commandStackChanged(event);
		refresh();
	}

	/**
	 * Takes the title and tooltip from the port type's QName; PROP_TITLE is fired even when no
	 * port type is set.
	 */
	private void refresh() {
		if (portType != null) {
			setPartName(portType.getQName().getLocalPart());
			setTitleToolTip(portType.getQName().toString());
		}
		firePropertyChange(IWorkbenchPart.PROP_TITLE) ;
	}

	public String getContributorId() {
		return "com.ibm.etools.msg.wsdl.ui"; //$NON-NLS-1$
	}
	
	/**
	 * Built once and shared. Delete (character 127) maps to the GEF delete action registered by
	 * super.createActions, F2 to direct edit, and the quick-outline keystroke to
	 * QuickOutlineAction.
	 */
	protected KeyHandler getCommonKeyHandler() {
		if (sharedKeyHandler == null) {
			sharedKeyHandler = new KeyHandler();

			sharedKeyHandler.put(KeyStroke.getPressed(SWT.DEL, 127, 0), getActionRegistry().getAction(ActionFactory.DELETE.getId()));
			sharedKeyHandler.put(KeyStroke.getPressed(SWT.F2, 0), getActionRegistry().getAction(GEFActionConstants.DIRECT_EDIT));
			sharedKeyHandler.put(QuickOutlineAction.getKeyStroke(), getActionRegistry().getAction(QuickOutlineAction.ID)); 
		}
		return sharedKeyHandler;
	}

	/**
	 * For ResourceSet, a missing client or edit model falls through to the superclass. For
	 * PortType, the edited one comes first, then the definition's first port type, or null when
	 * there is none. Each outline request builds a new page and stores it in outlinePage.
	 */
	public Object getAdapter(Class type) {
		if (type == ResourceSet.class) {
			if (editModelClient != null && editModelClient.getEditModel() != null) { 
				return editModelClient.getEditModel().getResourceSet();
			}
		} else if (type == IPropertySheetPage.class) {
			return getPropertySheetPage();
		} else if (type == Definition.class) {
			return def;
		} else if (type == PortType.class) { 
			if (portType != null){
				return portType;
			}
			else {
				if(def.getEPortTypes().size()>0)
					return def.getEPortTypes().get(0);
				else
					return null;
			}
		} else if (type == IContentOutlinePage.class) {
			outlinePage = new InterfaceEditorOutlinePage();
			return outlinePage;
		} else if (type == ZoomManager.class) {
			return getGraphicalViewer().getProperty(ZoomManager.class.toString());
		}
		return super.getAdapter(type);
	}
	
	/**
	 * Passing this editor as the contributor ties the page to getContributorId.
	 */
	protected TabbedPropertySheetPage getPropertySheetPage(){
		if (propSheet == null || propSheet.getControl().isDisposed()) {
			propSheet = new TabbedPropertySheetPage(this);
		}
		return propSheet;
	}
	
	/**
	 * Order: create the control, configure the root, factories, keys and menu, hook the selection
	 * synchronizer, then set the contents. After that come the help id, the editor context and the
	 * command handlers, which wrap actions already in the registry.
	 */
	protected void createGraphicalViewer(Composite parent) {
		GraphicalViewer viewer = new DirectEditViewer();
		viewer.createControl(parent);
		setGraphicalViewer(viewer);
		configureGraphicalViewer();
		hookGraphicalViewer();
		initializeGraphicalViewer();
		setUpHelpContextID(parent);

		// activate contexts for handlers
		IContextService contextService = (IContextService) getSite().getService(IContextService.class); 
		// Activating the context turns on the key bindings scoped to INTERFACE_EDITOR_CONTEXT
		// while this editor is active.
		contextService.activateContext(INTERFACE_EDITOR_CONTEXT); 

		IHandlerService handlerService = (IHandlerService) getSite().getService(IHandlerService.class); 
		handlerService.activateHandler("com.ibm.etools.msg.wsdl.ui.command.addRequestResponseOp", new CommandHandler(getActionRegistry().getAction("com.ibm.etools.msg.wsdl.ui.action.add_req_resp_op__action")));  //$NON-NLS-1$  //$NON-NLS-2$
		handlerService.activateHandler("com.ibm.etools.msg.wsdl.ui.command.addOneWayOp", new CommandHandler(getActionRegistry().getAction("com.ibm.etools.msg.wsdl.ui.action.add_oneway_op__action"))); //$NON-NLS-1$ //$NON-NLS-2$
		handlerService.activateHandler("com.ibm.etools.msg.wsdl.ui.command.addInput", new CommandHandler(getActionRegistry().getAction("com.ibm.etools.msg.wsdl.ui.action.add_input_action")));  //$NON-NLS-1$  //$NON-NLS-2$
		handlerService.activateHandler("com.ibm.etools.msg.wsdl.ui.command.addOutput", new CommandHandler(getActionRegistry().getAction("com.ibm.etools.msg.wsdl.ui.action.add_output_action")));  //$NON-NLS-1$  //$NON-NLS-2$
		handlerService.activateHandler("com.ibm.etools.msg.wsdl.ui.command.addFault", new CommandHandler(getActionRegistry().getAction("com.ibm.etools.msg.wsdl.ui.action.add_fault_action")));  //$NON-NLS-1$  //$NON-NLS-2$
		handlerService.activateHandler("com.ibm.etools.msg.wsdl.ui.command.deleteSelectedItem", new CommandHandler(getActionRegistry().getAction("com.ibm.etools.msg.wsdl.ui.action.delete_selected_item_action")));  //$NON-NLS-1$  //$NON-NLS-2$

		handlerService.activateHandler("com.ibm.etools.msg.wsdl.ui.command.moveSelectedItemUp", new CommandHandler(getActionRegistry().getAction("com.ibm.etools.msg.wsdl.ui.action.move_selected_item_up_action")));  //$NON-NLS-1$  //$NON-NLS-2$
		handlerService.activateHandler("com.ibm.etools.msg.wsdl.ui.command.moveSelectedItemDown", new CommandHandler(getActionRegistry().getAction("com.ibm.etools.msg.wsdl.ui.action.move_selected_item_down_action")));  //$NON-NLS-1$  //$NON-NLS-2$
	
	}
	
	/**
	 * Sets the help context ID of the editor canvas.
	 * 
	 * @param parent
	 */
	private void setUpHelpContextID(Composite parent) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.msg.wsdl.ui.editor_canvas_context");		 //$NON-NLS-1$
	}
	
	/**
	 * The edit model client is disposed and the graphics provider deregistered only when init got
	 * far enough to create the client; the marker manager is disposed after super.dispose, and its
	 * CoreException is logged.
	 */
	public void dispose() {
		if (editModelClient != null) {
			editModelClient.dispose();
			IEGraphicsUtils.getGraphicsProvider().deregister(this);

		}	
		
		super.dispose();
		if (emfMarkerManager != null) {		
			try {
				emfMarkerManager.dispose();
			} catch (CoreException e) {
				WSDLUiPlugin.getDefault().getLog().log(e.getStatus());
			}
		}
	}
	
	/**
	 * Shows the port type as a GEF tree inside a PageBook. It uses this editor's action registry,
	 * key handler and selection synchronizer, so selections, key bindings and menus match the
	 * graphical viewer.
	 */
	public class InterfaceEditorOutlinePage extends ContentOutlinePage implements IAdaptable {

		private PageBook pageBook;
		private Control outline;

		public InterfaceEditorOutlinePage() {
			super(new IeOutlineTreeViewer());
		}

		protected void configureOutlineViewer() {
			// The tree viewer gets its own DefaultEditDomain, which is bound to the enclosing
			// editor.
			DefaultEditDomain defaultEditDomain = new DefaultEditDomain(InterfaceEditor.this);
			getViewer().setEditDomain(defaultEditDomain);
			getViewer().setEditPartFactory(new InterfaceEditorTreePartFactory());
			InterfaceEditorContextMenuProvider provider = new InterfaceEditorContextMenuProvider(getViewer(), getActionRegistry());
			getViewer().setContextMenu(provider);
			if (getSite() != null) {
				// Registering the menu with the page site under this id lets other contributions
				// extend the outline's context menu.
				getSite().registerContextMenu("org.eclipse.gef.examples.logic.outline.contextmenu", provider, getSite().getSelectionProvider()); //$NON-NLS-1$
			}
			getViewer().setKeyHandler(getCommonKeyHandler());
			getViewer().addDropTargetListener(new InterfaceEditorDropTargetListener(getViewer()));
			pageBook.showPage(outline);
		}

		protected void hookOutlineViewer() {
			getSelectionSynchronizer().addViewer(getViewer());
		}

		/**
		 * Fills the tree with the editor's current port type; modelReloaded calls setPortType
		 * again after a reload.
		 */
		protected void initializeOutlineViewer() {
			setPortType(portType);
		}

		public void setPortType(PortType portType) {
			getViewer().setContents(portType);
		}

		public Control getControl() {
			return pageBook;
		}

		/**
		 * The viewer control must exist inside the PageBook before configuration, hooking and
		 * content setup.
		 */
		public void createControl(Composite parent) {
			pageBook = new PageBook(parent, SWT.NONE);
			outline = getViewer().createControl(pageBook);
			pageBook.showPage(outline);
			configureOutlineViewer();
			hookOutlineViewer();
			initializeOutlineViewer();
		}

		/**
		 * After unhooking from the synchronizer, the page site is reset to null.
		 */
		public void dispose() {
			super.dispose();
			unhookOutlineViewer();
			super.init(null);
			
		}

		protected void unhookOutlineViewer() {
			getSelectionSynchronizer().removeViewer(getViewer());
		}

		/**
		 * Routes the global undo, redo and delete actions to the editor's registry while the
		 * outline has focus.
		 */
		public void init(IPageSite pageSite) {
			super.init(pageSite);
			ActionRegistry registry = getActionRegistry();
			IActionBars bars = pageSite.getActionBars();
			String id = ActionFactory.UNDO.getId();
			bars.setGlobalActionHandler(id, registry.getAction(id));
			id = ActionFactory.REDO.getId();
			bars.setGlobalActionHandler(id, registry.getAction(id));
			id = ActionFactory.DELETE.getId();
			bars.setGlobalActionHandler(id, registry.getAction(id));
			bars.updateActionBars();
		}
		
		public void makeContributions(IMenuManager menuManager, IToolBarManager toolBarManager, IStatusLineManager statusLineManager) {
			super.makeContributions(menuManager, toolBarManager, statusLineManager);
		}

		public void setActionBars(IActionBars actionBars) {
			super.setActionBars(actionBars);
		}

		/**
		 * Only the tree viewer is offered; every other adapter type gives null.
		 */
		public Object getAdapter(Class type) {
			if (TreeViewer.class == type) {
				return getViewer();
			}
			return null;
		} 
	}

	/**
	 * Every element gets the same interface image; a PortType is labelled by its local name and
	 * anything else by a fixed fallback string. No listeners are kept and isLabelProperty is
	 * false, so no property change alone triggers a relabel.
	 */
	public class PortTypeLabelProvider implements ILabelProvider{
		public Image getImage(Object element){
			return IEGraphicsUtils.getGraphicsProvider().getImage("com.ibm.etools.msg.wsdl.ui.interface"); //$NON-NLS-1$
		}
		public String getText(Object element){
			if (element instanceof PortType){
				PortType input = (PortType) element;
				return input.getQName().getLocalPart();
			} else 
				return "Unknown PortType"; //$NON-NLS-1$
		}
		public void addListener(ILabelProviderListener listener){} 
		public void dispose(){}
		public boolean isLabelProperty(Object object, String property){ 
			return false; 
		}
		public void removeListener(ILabelProviderListener listener){}
	}

	/**
	 * A null path gives false. Otherwise the editor input becomes a FileEditorInput for the
	 * workspace file at that path and the title is refreshed.
	 */
	protected boolean updateInputFile(IPath newPath) {
		if (newPath == null) {
			return false;
		}
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(newPath);
		if (file == null) {
			return false;
		}
		IEditorInput input = new FileEditorInput(file);
		setInput(input);
		refresh();
		return true;
	}
	
	/**
	 * The file backing the edit model's primary resource; valid only after init has created
	 * editModelClient.
	 */
	protected IFile getWsdlIfile() {
		return editModelClient.getPrimaryResourceInfo().getFile();
	}
	
	/**
	 * Closes this editor.
	 * @param save 
	 */
	public boolean closeEditor(boolean save) {
		// Returns false when the editor has no site or page to close through.
		if (getSite() != null && getSite().getPage() != null ) {
			return getSite().getPage().closeEditor(InterfaceEditor.this, save);
		}
		return false;
	}

	/**
	 * Deselects the focus edit part so that pending inline edits get committed.
	 */
	public boolean isSaveOnCloseNeeded() {
		// The superclass answer depends on isDirty, so the focused part is deselected first; the
		// commit of any open inline edit then counts toward the dirty check.
		if (getGraphicalViewer() != null) {
			if (getGraphicalViewer().getFocusEditPart() != null) {
				getGraphicalViewer().getFocusEditPart().setSelected(EditPart.SELECTED_NONE);
			}
		}
		return super.isSaveOnCloseNeeded();
	}
	
	/**
	 * Needs a non-null port type that has a QName. Each call creates a new InterfaceConfiguration,
	 * stores it in webServiceConsideration and shows the section expanded.
	 */
	protected Section createInterfaceSection() {
		IAction a[] = WSDLUIHelpers.createDefaultGeneralSectionActions(portType.getQName().getLocalPart(), getGraphicalViewer());
		Section section;
		section = Section.createSection(EDITOR_ID, IEMessages.InterfaceEditor_InterfaceSection_name, IEMessages.InterfaceEditor_InterfaceSection_desc, a, IEGraphicsUtils.getGraphicsProvider());
		webServiceConsideration = new InterfaceConfiguration(this, portType, getEditorFile(getEditorInput()));
		section.setContent(webServiceConsideration);
		section.setExpanded(true);
		
		return section; 
	}

	/**
	 * Returns the edit domain's stack, which after init is the edit model's stack.
	 */
	public CommandStack getCommandStack() {
		return getEditDomain().getCommandStack();
	}
	
	// ====================== EM Helpers
	
	/**
	 * Selects and reveals the first edit part of the specified model object.
	 * @param eObject the Domain Model
	 */
	public void selectModelObject(EObject eObject) {
		// When several edit parts show the object, only the first in the returned list is
		// selected; no parts means no change.
		List editParts = EMFEditPart.getEditParts(eObject);
		if (!editParts.isEmpty()) {
			selectAndReveal((EditPart) editParts.get(0));
		}
	}

	/**
	 * Only AbstractDirectEditPart instances whose feature equals the given feature qualify; when
	 * none matches, the selection is left unchanged.
	 */
	public void selectModelObject(EObject eObject, EStructuralFeature feature) {
		List editParts = EMFEditPart.getEditParts(eObject);
		if (!editParts.isEmpty()) {

			// There may be multiple edit parts associated to the same element.  Select the one that is also associated to the
			// feature.
			for (Iterator i = editParts.iterator(); i.hasNext();) {
				EditPart next = (EditPart) i.next();
				if (next instanceof AbstractDirectEditPart) {
					if (((AbstractDirectEditPart)next).getFeature() != null) {
						if (((AbstractDirectEditPart)next).getFeature().equals(feature)) {
							selectAndReveal(next);
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * Selects the first edit part of the port type that is a PortTypeEditPart and skips the others
	 * for the same object.
	 */
	protected void selectPortType() {
		List editParts = EMFEditPart.getEditParts(portType);
		if (!editParts.isEmpty()){
			for (int h = 0 ; h < editParts.size(); ++h){ 
				if(editParts.get(h) instanceof PortTypeEditPart){
					selectAndReveal((EditPart)editParts.get(h));
					break;
				}
			}
		}
	}
	

	/**
	 * flush makes the viewer create pending edit parts before select and reveal. For a direct-edit
	 * part, the owning operation is marked TRUE in the root's toggle manager, the caret goes to
	 * position 0, and all text is selected; for example, the text "getQuote" gives the range
	 * Point(0, 8).
	 */
	public void selectAndReveal(EditPart editPart) {
		if (editPart != null) {
			getGraphicalViewer().flush();
			getGraphicalViewer().select(editPart);
			getGraphicalViewer().reveal(editPart);
			if (editPart instanceof DirectEditPart) {
				Operation op = (Operation)editPart.getAdapter(Operation.class);
				InterfaceEditorRootEditPart root = (InterfaceEditorRootEditPart)editPart.getRoot();
				root.getToggleManager().put(op, Boolean.TRUE);
				DirectEditText text = ((DirectEditPart)editPart).getDirectEditText();
				text.setCaretPosition(0);
				if (text.getText() != null && text.getText().length() > 0) {
					text.setSelectionRange(new Point(0, text.getText().length())); 
				}
			}
		}
	}
	
	// ====================== General Helpers
	
	/**
	 * Get the workspace file of the editor input.
	 * @return IFile, or null
	 */
	public IFile getFileInput() {
		IEditorInput input = getEditorInput();
		if (input != null) {
			return getEditorFile(input);
		}
		return null;
	}
	
	/**
	 * A file input gives its file directly. For other inputs, the storage's full path is mapped to
	 * a workspace file handle; a null path or a CoreException leaves the result null.
	 */
	private IFile getEditorFile(IEditorInput input) {
		IFile file = null;
		if (input instanceof IFileEditorInput) {
			file = ((IFileEditorInput) input).getFile();
		} else {
			// Let the input decide its file
			try {
				IPath p = ((IStorageEditorInput) input).getStorage().getFullPath();
				if (p != null) {
					file = ResourcesPlugin.getWorkspace().getRoot().getFile(p);
				}
			} catch (CoreException ce) {
			}
		}
		return file;
	}
	

	/**
	 * Uses the marker manager to find the model object a marker refers to, then selects the first
	 * edit part that shows it.
	 */
	public void gotoMarker(IMarker marker) {
		EObject eObject = emfMarkerManager.getEMFObject(marker);
		if (eObject != null) {
			selectModelObject(eObject);
		}
	}

	/**
	 * If the primary resource was deleted, the editor is closed.  Otherwise the primary resource is refreshed.
	 * @param info the model that was deleted.
	 */
	public void modelDeleted(ResourceInfo info) {
	 	// Compared by identity: deleting the primary file closes the editor without saving;
	 	// deleting anything else refreshes the primary resource.
	 	if (editModelClient.getPrimaryResourceInfo() == info) {
			getSite().getPage().closeEditor(this, false); 
		} else {
			editModelClient.getPrimaryResourceInfo().refresh(true);
		}
	}
	
	/**
	 * @param info the model whose dirty state changed
	 */
	public void modelDirtyStateChanged(ResourceInfo info) {
		// Fired for any state change, because isDirty reads the command stack on demand.
		firePropertyChange(IEditorPart.PROP_DIRTY); 
	}

	/**
	 * Updates the editor input when the primary resource moved.
	 * @param info
	 */
	public void modelLocationChanged(ResourceInfo info, IFile newLocation) {
		// Only moves of the primary resource matter; the input, tab title and tooltip follow the
		// new path.
		if (info == editModelClient.getPrimaryResourceInfo()) {
			updateInputFile(newLocation.getFullPath());
			AdapterManager.updateInitialValueAdapters(editModelClient.getPrimaryResourceInfo().getResource());
		}	
	}	
	
	/**
	 * The model has been reloaded; maps the edited port type onto the reloaded definition and rebuilds the viewer contents.
	 * @param info
	 */
	public void modelReloaded(ResourceInfo info) {
		// For a reload of the primary resource, the port type is matched by local name. Failing
		// that, the first reloaded name absent from the old definition is used; failing both, the
		// old object remains and the editor closes. Example: old {A,B}, editing A, reloaded {B,C}
		// gives C; reloaded {B} leaves the old A, whose container is not the new def.
		if (getPrimaryResource() == info) {
			ResourceInfo resourceInfo = getPrimaryResource();
			Definition localDef =(Definition)resourceInfo.getResource().getContents().get(0);
			// Map the previously edited PortType to its version in the reloaded definition.

			List newPortTypes = localDef.getEPortTypes();
			boolean noMatch = true;
			for (Iterator pts = newPortTypes.iterator(); pts.hasNext();) {
				PortType nextPortType = (PortType) pts.next();
				if (nextPortType.getQName().getLocalPart().equals(portType.getQName().getLocalPart())) {
					portType = nextPortType;
					noMatch = false;
					break;
				}
			}

			if (noMatch) { 
				// Use the first new portType whose name wasn't in the previous definition.
				List localPortTypes = def.getEPortTypes();
				Set localPortTypeLocalPartNames = new HashSet();
				for (Iterator pts = localPortTypes.iterator(); pts.hasNext();) {
					PortType nextPortType = (PortType) pts.next();
					localPortTypeLocalPartNames.add(nextPortType.getQName().getLocalPart());
				}
				for (Iterator pts = newPortTypes.iterator(); pts.hasNext();) {
					PortType nextPortType = (PortType) pts.next();

					if (!localPortTypeLocalPartNames.contains(nextPortType.getQName().getLocalPart())) {
						portType = nextPortType;
						 break;
					}
				}
			}
		
			AdapterManager.updateInitialValueAdapters(resourceInfo.getResource());

			def = localDef;
			
			// A port type still contained in the old definition means no mapping was found, so the
			// editor closes instead of showing a detached object.
			if (portType.eContainer() != def) {
				getSite().getPage().closeEditor(this, false);
				return;
			}
			setPartName(portType.getQName().getLocalPart());
		} else { 
			// One of the dependants of the currently open model, just reset our schemas and reset their references.
			if (portType != null) {
				// A dependant was reloaded: every schema in the definition is reset, and
				// reconcileReferences(true) runs on the definition so its references are resolved
				// again.
				DefinitionImpl enclosingDefinition = (DefinitionImpl) WSDLUtils.getEnclosingDefinition(portType);
				for (Iterator allXSD = WSDLUtils.getSchemas(enclosingDefinition).iterator(); allXSD.hasNext();) {
					XSDSchema xsdSchema = (XSDSchema) allXSD.next();
					xsdSchema.reset();
				}
				enclosingDefinition.reconcileReferences(true);
			}
		}
		

		// Both branches end by rebuilding the form from the current port type, exactly as
		// initializeGraphicalViewer does, and clearing the viewer focus.
		Section s = createInterfaceSection();
		Section contentsSection = createContents(portType);
		Form forme = new Form();
		forme.getSections().add(s);
		forme.getSections().add(contentsSection);
		forme.getEditPoliciesHolder().installEditPolicy("Selection Feedback", new PrimarySelectionEditPolicy()); //$NON-NLS-1$
		getGraphicalViewer().setContents(forme);
		getGraphicalViewer().setFocus(null);
		refreshTags();
		
		if (propSheet != null) {
			// The property sheet is updated only when an InterfaceEditor is the active editor and
			// a tab is showing.
			if (getEditorSite().getPage().getActiveEditor() instanceof InterfaceEditor && propSheet.getCurrentTab() != null) {
				propSheet.selectionChanged(this, new StructuredSelection(portType));
			}
		}
		// Retargets the outline tree only while its PageBook control is alive.
		if (outlinePage != null) {
			if (outlinePage.getControl() != null && outlinePage.getControl().isDisposed() == false) {
				((InterfaceEditorOutlinePage)outlinePage).setPortType(portType);
			}
		}		

	}
	
	/**
	 * The edit model's primary resource info; modelReloaded compares it by identity with the info
	 * it receives.
	 */
	protected ResourceInfo getPrimaryResource() {
		return editModelClient.getPrimaryResourceInfo(); 
	}	
}
