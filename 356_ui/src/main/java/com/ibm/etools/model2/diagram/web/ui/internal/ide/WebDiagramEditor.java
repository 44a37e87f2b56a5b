/*
 * Provides a GMF file diagram editor with a flyout palette that customizes its edit domain,
 * viewer, keys, adapters, saving and input handling. When the edit domain is configured, it swaps
 * in a WebDiagramCommandStack that shares the editor's operation history and undo context. It also
 * registers a history listener that, once enabled, pulls operations executed elsewhere into that
 * undo context. Viewer setup adds a nested-child key handler, a context menu, two drop listeners
 * and a resource set listener, and dispose undoes these registrations. Init turns the reference
 * manager's interactive mode on and dispose turns it off, while saving checks a version property
 * on the diagram element and may ask the user before writing.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.ide;

import com.ibm.etools.diagram.model.internal.emf.IPropertyHolder;
import com.ibm.etools.diagram.model.util.ModelUpdateUtils;
import com.ibm.etools.diagram.ui.internal.actions.PromptingDialogDeleteAction;
import com.ibm.etools.model2.diagram.web.internal.WDEEditingDomainManager;
import com.ibm.etools.model2.diagram.web.internal.WebPlugin;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.ui.internal.dnd.FileDropTargetListener;
import com.ibm.etools.model2.diagram.web.ui.internal.dnd.LocalSelectionDropTargetListener;
import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.ui.internal.provider.WebDiagramContextMenuProvider;
import com.ibm.etools.model2.diagram.web.ui.internal.resourcelisteners.ImageToDiagramUpdateManager;
import com.ibm.etools.model2.diagram.web.ui.internal.resourcelisteners.RefreshCanonicalUpdatesForNewEdgesPostCommitListener;
import com.ibm.etools.references.management.ReferenceManager;

import org.eclipse.core.commands.operations.IOperationHistoryListener;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.commands.operations.OperationHistoryEvent;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramCommandStack;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DocumentProviderRegistry;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.editor.FileDiagramEditorWithFlyoutPalette;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.help.IContextProvider;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.IShowInTargetList;
import org.eclipse.ui.part.ShowInContext;
import org.eclipse.ui.statushandlers.StatusManager;

public class WebDiagramEditor
		extends FileDiagramEditorWithFlyoutPalette {

    /**
     * Adds the diagram's undo context to operations about to be executed
     * that do not already carry it.
     */
    private class WebDiagramExternalOperationHistoryListener implements
            IOperationHistoryListener {
        /**
         * Starts false, so the listener ignores every event until
         * setExternalOperationHistoryListenerEnabled(true) is called.
         */
        private boolean isEnabled = false;

        public void historyNotification(final OperationHistoryEvent event) {
            if (!isEnabled)
                return;
            // Only the about-to-execute event is handled, so the context is attached before the
            // operation runs; other event types fall through and do nothing.
            if (event.getEventType() == OperationHistoryEvent.ABOUT_TO_EXECUTE) {

                IUndoableOperation operation = event.getOperation();
                IUndoContext[] currentContexts = operation.getContexts();
                boolean found = false;
                final IUndoContext diagramContext = getUndoContext();
                // Linear scan using equals; an operation that already carries the diagram context
                // is left unchanged, so the context is never added twice.
                for (IUndoContext context : currentContexts) {
                    if (context.equals(diagramContext)) {
                        found = true;
                        break;
                    }
                }
                if (!found)
                    operation.addContext(getUndoContext());
                return;
            }

        }

        public void setEnabled(boolean b) {
            isEnabled = b;

        }
    }

    /**
     * Created either in configureDiagramEditDomain or lazily by
     * setExternalOperationHistoryListenerEnabled, and removed from the operation history in
     * dispose.
     */
    private WebDiagramExternalOperationHistoryListener externalOperationHistoryListener = null;

    /**
     * Set once the delete action and its key bindings are installed, so repeated getKeyHandler
     * calls register them only the first time.
     */
    private boolean modifiedKeyHandler;

    /**
     * Built on the first IContextProvider request in getAdapter and reused afterwards.
     */
    private IContextProvider contextprovider;

    /**
     * Added to the editing domain in initializeGraphicalViewer and null until then, which is why
     * dispose checks it before removing.
     */
    private RefreshCanonicalUpdatesForNewEdgesPostCommitListener updateCanonicalPoliciesListener;

	/**
	 * Registers the edit domain with ImageToDiagramUpdateManager, which dispose undoes, and
	 * replaces whatever command stack the domain had. The old stack is disposed first, then a
	 * WebDiagramCommandStack bound to this editor's operation history and undo context is
	 * installed, so diagram commands and the editor's undo/redo share one context.
	 */
	protected void configureDiagramEditDomain() {
		DiagramEditDomain domain = (DiagramEditDomain) getDiagramEditDomain();

		ImageToDiagramUpdateManager
				.registerEditDomain((DiagramEditDomain) domain);

		domain.setActionManager(createActionManager());
		CommandStack cs = domain.getCommandStack();

		if (cs != null)
			cs.dispose();
		DiagramCommandStack dcs = new WebDiagramCommandStack(
				getDiagramEditDomain(), getSite());

		// Use the parent workbench part's operation history and undo context
		dcs.setOperationHistory(getOperationHistory());
		dcs.setUndoContext(getUndoContext());
        // The listener starts disabled; registering it here means enabling it later needs no
        // further setup.
        externalOperationHistoryListener = new WebDiagramExternalOperationHistoryListener();
        getOperationHistory().addOperationHistoryListener(
                externalOperationHistoryListener);
        domain.setCommandStack(dcs);
	}

	/**
	 * This is the one single point where you can configure your own
	 * DiagramGraphicalViewer. This is invoked from
	 * DiagramEditor.createGraphicalViewer() method, and at this point graphical
	 * viewer is already created, however it still does not have its contents,anr
	 * edit domain is not yet initialized. So this method can be considered as
	 * the earliest point in diagram lifecycle, where viewer can be tweaked
	 * arbitrarily.
	 */
	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();

		IDiagramGraphicalViewer viewer = getDiagramGraphicalViewer();
		viewer.setContextMenu(new WebDiagramContextMenuProvider(viewer,
				getActionRegistry(), this));

		// The new handler gets the viewer's existing handler as its parent, so keystrokes it does
		// not handle fall through to the previous bindings.
		KeyHandler keyHandler = new SelectIntoNestedChildKeyHandler(viewer).setParent( viewer.getKeyHandler());  
		viewer.setKeyHandler(keyHandler);
	}

	/**
	 * Creates the edit domain with this editor as its part and an action manager;
	 * configureDiagramEditDomain later gives it another action manager and the web command stack.
	 */
	protected void createDiagramEditDomain() {
		DiagramEditDomain diagramEditDomain = new DiagramEditDomain(this);
		diagramEditDomain.setActionManager(createActionManager());
		setEditDomain(diagramEditDomain);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor#createEditingDomain()
	 */
	protected TransactionalEditingDomain createEditingDomain() {
		return super.createEditingDomain();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.ui.parts.GraphicalEditor#dispose()
	 */
	public void dispose() {
		// Reverses init, which switched the reference manager to interactive mode.
		ReferenceManager.getReferenceManager().setInteractiveMode(false);
		Diagram diagram = getDiagram();
		if (diagram != null) {
			// Releases the diagram's resource from the shared editing domain manager; this is
			// skipped when no diagram was loaded.
			WDEEditingDomainManager.INSTANCE.removeResource(diagram.eResource());
		}
		ImageToDiagramUpdateManager
				.unregisterEditDomain((DiagramEditDomain) getDiagramEditDomain());
		// Null when the viewer was never initialized, in which case there is nothing to remove.
		if (updateCanonicalPoliciesListener != null)
			getEditingDomain().removeResourceSetListener(
					updateCanonicalPoliciesListener);
        if (externalOperationHistoryListener != null) {
            getOperationHistory().removeOperationHistoryListener(
                    externalOperationHistoryListener);
        }
        super.dispose();

	}

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class type) {
		// The viewer and its root edit part are both checked first, so a View request before the
		// viewer exists falls through to the superclass instead of throwing.
		if (View.class == type	&& getGraphicalViewer() != null
				&& getGraphicalViewer().getRootEditPart() != null) {
			return getGraphicalViewer().getRootEditPart().getContents()
					.getModel();
		}
		if (IFile.class == type) {
			// Delegates to the editor input, so the result is null when the input cannot adapt to
			// a file.
			return getEditorInput().getAdapter(IFile.class);
		}
			
		if (IContextProvider.class == type) {
			// Lazy creation: every later request returns the same provider instance.
			if (contextprovider ==null) contextprovider = new WebHelpContextProvider(this);
			return contextprovider;
		}
		if (type == WebDiagramEditor.class)
			return this;

		// A new list object is made per request; it names the views, such as the Project Explorer,
		// Package Explorer, resource navigator and Outline, that may show this editor's selection.
		if (type == IShowInTargetList.class)
			return new IShowInTargetList() {
				public String[] getShowInTargetIds() {
					return new String[] {
							IPageLayout.ID_PROJECT_EXPLORER,
							"com.ibm.etools.ui.navigator.SDExplorer", //$NON-NLS-1$
							JavaUI.ID_PACKAGES,
							IPageLayout.ID_RES_NAV,
							IPageLayout.ID_OUTLINE};
				}

			};
		
		return super.getAdapter(type);

	}


	protected Object getDefaultPaletteContent() {
		// Only file inputs get the web palette, built for that file; other inputs use the
		// superclass palette.
		if (getEditorInput() instanceof IFileEditorInput) {
			IFile f = ((IFileEditorInput) getEditorInput()).getFile();
			return new WebPaletteContent(f);
		}
		return super.getDefaultPaletteContent();
	}


	public DiagramEditPart getDiagramEditPart() {
		IDiagramGraphicalViewer gv = this.getDiagramGraphicalViewer();
		// Returns null while there is no viewer; otherwise the viewer's contents are cast to
		// DiagramEditPart.
		if (gv != null)	return (DiagramEditPart)gv.getContents();
		return null;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor#getKeyHandler()
	 */
	protected KeyHandler getKeyHandler() {
		KeyHandler kh = super.getKeyHandler();

		// The first call registers a prompting delete action and adds it to the selection actions
		// so its enablement follows the selection. It then binds both Delete and Backspace to the
		// action registered under the id dialogDeleteWDE.
		if (!modifiedKeyHandler) {
			ActionRegistry reg = getActionRegistry();
			IAction action = new PromptingDialogDeleteAction(this);
			action.setText(Messages.Delete);
			reg.registerAction(action);
			getSelectionActions().add(action.getId());
			kh.put(KeyStroke.getPressed(SWT.DEL, (int) SWT.DEL, 0),
					getActionRegistry().getAction("dialogDeleteWDE")); //$NON-NLS-1$
			kh.put(KeyStroke.getPressed(SWT.BS, (int) SWT.BS, 0),
					getActionRegistry().getAction("dialogDeleteWDE")); //$NON-NLS-1$
			modifiedKeyHandler = true;
		}
		return kh;
	}

    /**
     * Resolves the first selected element to a workspace resource, trying an IResource adapter and
     * then an IFile adapter. If either yields one, Show In receives that resource alone; otherwise
     * it receives the viewer's selection unchanged.
     */
    public ShowInContext getShowInContext() {
        ISelection selection = getGraphicalViewer().getSelection();
        Object selectedObj = ((IStructuredSelection) selection)
                .getFirstElement();
        if (selectedObj instanceof IAdaptable) {
            IResource res = (IResource)((IAdaptable)selectedObj).getAdapter(IResource.class);
            if ( res == null ) res = (IFile) ((IAdaptable) selectedObj).getAdapter(
                        IFile.class);            
            if (res != null) {
                return new ShowInContext(null, new StructuredSelection(res));
            }
        }
        return new ShowInContext(null, selection);
    }

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		// Set before super.init so the reference manager is already interactive while the input
		// loads; dispose sets it back.
		ReferenceManager.getReferenceManager().setInteractiveMode(true);
		super.init(site, input);
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor#initializeGraphicalViewer()
	 */
	protected void initializeGraphicalViewer() {
		// Adds one drop listener for local selection drags and one for file drags. It also
		// attaches a post-commit listener that refreshes canonical updates for new edges, keeping
		// it in a field so dispose can remove it.
		super.initializeGraphicalViewer();
		getDiagramGraphicalViewer()
				.addDropTargetListener(
						new LocalSelectionDropTargetListener(
								getDiagramGraphicalViewer()));
		getDiagramGraphicalViewer().addDropTargetListener(
				new FileDropTargetListener(getDiagramGraphicalViewer()));
		this.updateCanonicalPoliciesListener = new RefreshCanonicalUpdatesForNewEdgesPostCommitListener(
				getDiagramGraphicalViewer());
		getEditingDomain().addResourceSetListener(
				updateCanonicalPoliciesListener);
	}

	/**
	 * Saves directly unless the diagram element carries an original.version property whose value
	 * differs from the one the code accepts. In that case a warning with Save, Save As and Cancel
	 * opens, defaulting to Cancel. Result 1 runs doSaveAs, result 0 deletes the property without
	 * an undo entry and then saves, and any other result writes nothing.
	 */
	protected void performSave(boolean overwrite,
			IProgressMonitor progressMonitor) {
		IDocumentProvider p = getDocumentProvider();
		// Without a document provider there is nothing to save; this return happens before the
		// try, so changed is not called.
		if (p == null)
			return;
		try {
			String ver = WebProvider
					.getStringProperty(
							"original.version", (IPropertyHolder) getDiagram().getElement()); //$NON-NLS-1$
			if (ver != null && !"7.0".equals(ver)) { //$NON-NLS-1$
				Shell sh = getSite().getShell();
				MessageDialog danger = new MessageDialog(sh, Messages.Warning,
						null, Messages.FileSaveAsIncompatibleNewVersion,
						MessageDialog.WARNING, new String[] {
								Messages.Save, Messages.SaveAs,
								Messages.Cancel }, 2);
				int result = danger.open();
				if (result == 1)
					doSaveAs();
				else if (result == 0) {
					// The property is removed before writing, so the saved file no longer carries
					// the old version marker and the prompt does not appear on the next save.
					ModelUpdateUtils.updateModelNoUndo(getDiagram()
							.eResource(), new Runnable() {

						public void run() {
							WebProvider
									.deleteStringProperty(
											"original.version", (IPropertyHolder)getDiagram().getElement()); //$NON-NLS-1$

						}

					}, true);

					// The order is aboutToChange, saveDocument, then editorSaved: the provider is
					// told before the write, and the editor is marked saved only if saveDocument
					// returns without throwing.
					p.aboutToChange(getEditorInput());

					IEditorInput input = getEditorInput();
					p.saveDocument(progressMonitor, input, getDocumentProvider()
							.getDocument(input), overwrite);
					editorSaved();
				}
			} else {
				p.aboutToChange(getEditorInput());

				IEditorInput input = getEditorInput();
				p.saveDocument(progressMonitor, input, getDocumentProvider()
						.getDocument(input), overwrite);
				editorSaved();
			}
		} catch (org.eclipse.core.runtime.CoreException x) {
			IStatus status = x.getStatus();
			// A CoreException whose status is CANCEL is dropped silently; any other, including one
			// with a null status, goes to handleExceptionOnSave.
			if (status == null || status.getSeverity() != IStatus.CANCEL)
				handleExceptionOnSave(x, progressMonitor);
		} finally {

			// Runs on every path out of the try, including Cancel in the prompt and failed saves,
			// so each aboutToChange call is matched by a changed notification.
			p.changed(getEditorInput());
		}
	}

    /**
     * Asks the registry for a provider whose document type is exactly IDiagramDocument's class
     * name. A WebDiagramDocumentProvider is also given this editor's site, which setInput clears
     * again in its finally block.
     */
    protected void setDocumentProvider(IEditorInput input) {
        IDocumentProvider provider = DocumentProviderRegistry.getDefault().getDocumentProvider(input, new DocumentProviderRegistry.IDocumentProviderSelector() {
            public boolean select(String documentType) {
                return documentType.equals(IDiagramDocument.class.getName());
            }
        });
        setDocumentProvider(provider);
        if ( provider instanceof WebDiagramDocumentProvider ) {
        	((WebDiagramDocumentProvider)provider).setSite(getSite());
        }
    }
    
    /**
     * Lets callers turn the adoption of external operations on or off, creating and registering
     * the listener first if none exists yet.
     */
    public void setExternalOperationHistoryListenerEnabled(boolean enabled) {
        if (externalOperationHistoryListener == null) {
            externalOperationHistoryListener = new WebDiagramExternalOperationHistoryListener();
            getOperationHistory().addOperationHistoryListener(
                    externalOperationHistoryListener);
        }
        externalOperationHistoryListener.setEnabled(enabled);
    }
    
    /**
     * Loads the input through doSetInput and catches any Throwable without rethrowing it to the
     * caller.
     */
    public void setInput(IEditorInput input) {
    	try {
    		doSetInput(input, true);
    	} catch (Throwable t) {
    		CoreException ce = null;
    		IStatus s = null;
    		// A CoreException is logged with its own status; anything else is wrapped in an ERROR
    		// status carrying this plugin's symbolic name and the open-failure message.
    		if ( t instanceof CoreException ) {
    			ce = (CoreException)t;
    			s = ce.getStatus();
    		} else {
    			s = new Status(IStatus.ERROR, WebPlugin.getDefault().getBundle().getSymbolicName(), 0, Messages.ExceptionDuringEditorOpen, t );
    			ce = new CoreException(s);
    		}
    		WebPlugin.getDefault().getLog().log(s);
    		final int openStatus;
    		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    		if ( window != null && !window.getShell().isVisible() ) {
    			openStatus = 1;
    		} else {
				openStatus = 1;
    		}
			if (openStatus == 0) {
				enableSanityChecking(false);
				// hide the editor
				Display display = getSite().getShell()
						.getDisplay();
				display.asyncExec(new Runnable() {
					public void run() {
						getSite().getPage().closeEditor(WebDiagramEditor.this,
								false);
					}
				});
				// open the text editor on the file
				try {
					IDE.openEditor(getSite().getPage(), input,
							"org.eclipse.ui.DefaultTextEditor", true); //$NON-NLS-1$
				} catch (PartInitException e) {
					StatusManager.getManager().handle(e.getStatus(),
							StatusManager.SHOW | StatusManager.LOG);
				}
			}
        } finally {
        	// Runs whether or not loading failed, clearing the site that setDocumentProvider gave
        	// a WebDiagramDocumentProvider.
        	IDocumentProvider provider = getDocumentProvider();
        	if (provider instanceof WebDiagramDocumentProvider) {
        		((WebDiagramDocumentProvider)provider).setSite(null);
        	}
		}
    }

}
