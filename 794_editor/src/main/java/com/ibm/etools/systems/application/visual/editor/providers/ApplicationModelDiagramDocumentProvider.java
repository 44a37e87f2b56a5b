package com.ibm.etools.systems.application.visual.editor.providers;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.application.visual.editor.AppDiagramActivator;
import com.ibm.etools.systems.application.visual.editor.AppModelEditorInput;
import com.ibm.etools.systems.application.visual.editor.IAppModelEditorInput;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.resources.ApplicationDiagramModificationListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditorInput;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.AbstractDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramInputDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramModificationListener;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.internal.l10n.EditorMessages;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IEditorInput;

/**
 *  Class that extends {@link org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramInputDocumentProvider
 * DiagramInputDocumentProvider} to provide documents for diagrams that are wrapped in a
 * particular {@link AppModelEditorInput}. Used when doing Save/Save As.   
 * 
 */
public class ApplicationModelDiagramDocumentProvider extends DiagramInputDocumentProvider{
	
	public static final String copyright = "(c) Copyright Example Vendor 2006, 2008."; //$NON-NLS-1$ 

	/**
	 * Cached from the constructor input; null unless that input is an IAppModelEditorInput, and
	 * cleared again in disposeElementInfo.
	 */
	protected ApplicationModel appModel = null;
	
	/**
	 * Key used by setDiagramResourceChangeMask to look up this provider's element info; it is null
	 * after disposeElementInfo.
	 */
	protected IEditorInput input = null;
	
	/**
	 * Boolean to keep track if the diagram is currently ignoring resource changes.
	 */
	private boolean ignoreResourceChange = false;	

	
	/**
	 * The application model is captured only for IAppModelEditorInput inputs, so for any other
	 * input appModel stays null.
	 */
	public ApplicationModelDiagramDocumentProvider(IEditorInput input){
		
		super();
		this.input = input;
		if(input instanceof IAppModelEditorInput)
			appModel = ((IAppModelEditorInput)input).getApplicationModel();
	}


	/**
	 * Returns <code>false</code>.
	 * 
	 * @see org.eclipse.ui.texteditor.IDocumentProvider#isReadOnly(java.lang.Object)
	 */
	public boolean isReadOnly(Object element) {
		return false;
	}


	/**
	 * Returns <code>true</code>.
	 * 
	 * @see org.eclipse.ui.texteditor.IDocumentProvider#isModifiable(java.lang.Object)
	 */
	public boolean isModifiable(Object element) {
		return true;
	}

	
	
	/**
	 *  Saves all resources in the element location's resourceset
	 * @param monitor The progress monitor. 
	 * @param element The element whose resources are to be saved.
	 * @param document The document to save, can be <code>null</code>.
	 * @param overwrite boolean, indicates whether to overwrite the file  
	 * 
	 */ 
	protected void doSaveDocument(IProgressMonitor monitor, Object element,
			IDocument document, boolean overwrite) throws CoreException { 

		// Assumes element is an AppModelEditorInput; any other element throws ClassCastException.
		// The document argument is not used.
		TransactionalEditingDomain domain =  ((AppModelEditorInput)element).getEditingDomain();
		
		List resources = domain.getResourceSet().getResources();
		// One unit of work per resource plus one spare, so 3 resources give a total of 4 while
		// only 3 are reported before done().
		monitor.beginTask(SystemGraphicalEditorMessages.Saving_Diagram, resources.size()+1); 

		for (Iterator it = resources.iterator(); it.hasNext();) {
			Resource nextResource = (Resource)it.next();
			monitor.setTaskName(SystemGraphicalEditorMessages.Saving + " " + nextResource.getURI()); //$NON-NLS-1$ 
			try {
				// A failed save is logged and the loop goes on, so the remaining resources are
				// still written and no CoreException reaches the caller.
				nextResource.save(Collections.EMPTY_MAP);
			} catch (IOException e) {
				AppDiagramActivator.logError(this.getClass().getName() +  //$NON-NLS-1$ 
				".doSaveDocument: " +  //$NON-NLS-1$ 
				 "Failed to save " + nextResource.getURI(), e); //$NON-NLS-1$ 
			}
			monitor.worked(1);
		}
		monitor.done();
	}
	
		
	/**
	 * Saves document to <code>IFile</code> and monitors the progress
	 * 
	 * @param monitor The progress monitor. Must not be <code>null</code>.
	 * @param element The element for which to save the document. Must not be <code>null</code>.
	 * @param document The document to save. Must not be <code>null</code>.
	 * @param diagramFile Represents the file that the document will be saved against. Must not be <code>null</code>.
	 * @param overwrite boolean, indicates whether to overwrite the file  
	 */
	public void saveAsDocument(IProgressMonitor monitor, Object element,
			IDocument document, IFile diagramFile, boolean overwrite)
			throws CoreException {

		// Element must be an AppModelEditorInput; the model is taken from the input here, not from
		// this provider's appModel field.
		TransactionalEditingDomain editingDomain = ((AppModelEditorInput)element).getEditingDomain(); 
		ApplicationModel appModel = ((AppModelEditorInput)element).getApplicationModel();
		Diagram diagram = (Diagram) document.getContent();
		monitor.beginTask(SystemGraphicalEditorMessages.Saving_Diagram, 1);
		
		try {
			Map<String, Boolean> options = new HashMap<String, Boolean>();
			// Transient child views are written into the diagram first so that the copy below
			// includes them.
			options.put(Transaction.OPTION_UNPROTECTED, Boolean.TRUE); // run without a write transaction
			PersistViewOperation operation = new PersistViewOperation(
					editingDomain, diagram, options);
			operation.execute(new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
			AppDiagramActivator.logError(this.getClass().getName()
					+ ".saveAsDocument: "  //$NON-NLS-1$ 
					+"Failed to persist children from transient children. ", e); //$NON-NLS-1$ 
			// If persisting fails, nothing is written and the monitor is left without done().
			return;
		}
		
		// A separate resource set keeps the copies apart from the editing domain's own resources,
		// so the open editor still points at its original files.
		final ResourceSet newResourceSet = new ResourceSetImpl();
		// Create new resource for copied diagram objects
		final Resource newDiagramResource = newResourceSet.createResource(URI
				.createPlatformResourceURI(diagramFile.getFullPath().toString(), true));
		// The model file sits next to the diagram with the extension replaced, so /p/a.diagram
		// gives /p/a.appmdl.
		final Resource newAppModelResource = newResourceSet.createResource(URI
				.createPlatformResourceURI(diagramFile.getFullPath().removeFileExtension().toString() + "."
						+ "appmdl", true));
		

		
		if (newDiagramResource instanceof XMLResource){
			((XMLResource)newDiagramResource).setEncoding("UTF-8"); //$NON-NLS-1$
		}
		
		if (newAppModelResource instanceof XMLResource){
			((XMLResource)newAppModelResource).setEncoding("UTF-8"); //$NON-NLS-1$
		}
	

		// Place clones in temporary collection since Resource contents are
		// easier to work with than explicitly setting parent-child
		// relationships.
		Collection<Object> contents = new ArrayList<Object>();
		// Copying the model and the diagram in one copyAll call keeps references between them
		// pointing at the copies rather than at the originals.
		contents.add(appModel);
		contents.add(diagram);
		
		// clone the selected application model and diagram
		final Collection copiedContents = EcoreUtil
				.copyAll(contents);

		// Only the temporary list is cleared; the originals stay in their resources.
		contents.clear();

		// Construct EMF operation object setup to add new diagram to
		// application model resource.
		Map<String, Boolean> options = new HashMap<String, Boolean>();
		options.put(Transaction.OPTION_UNPROTECTED, Boolean.TRUE); // run without a write transaction
		AbstractEMFOperation operation = new AbstractEMFOperation(
				editingDomain, "", options) { //$NON-NLS-1$

			protected IStatus doExecute(IProgressMonitor monitor,
					IAdaptable info) throws ExecutionException {

				for (Iterator i = copiedContents.iterator(); i.hasNext();) {
					Object object = i.next();

					if (object instanceof Diagram) {
						// Each copy is routed by type into its own resource; any other kind of
						// object is dropped.
						newDiagramResource.getContents().add(
								(Diagram) object);
					} else if (object instanceof ApplicationModel) {
						newAppModelResource.getContents()
								.add((ApplicationModel) object);
					}

				}
				// Save the application model resource
				try {
					// The model resource is saved before the diagram. Each failure is logged only,
					// so the other file is still attempted and the operation still returns OK.
					newAppModelResource.save(Collections.EMPTY_MAP);
				} catch (IOException e) {
					AppDiagramActivator.logError(this.getClass().getName() +  //$NON-NLS-1$ 
					".saveAsDocument: " +  //$NON-NLS-1$ 
					 "Failed to save " + newAppModelResource.getURI(), e); //$NON-NLS-1$ 
				}

				// Save the diagram
				try {
					newDiagramResource.save(Collections.EMPTY_MAP);
				} catch (IOException e) {
					AppDiagramActivator.logError(this.getClass().getName() +  //$NON-NLS-1$ 
					".saveAsDocument: " +  //$NON-NLS-1$ 
					 "Failed to save " + newDiagramResource.getURI(), e); //$NON-NLS-1$ 
				}
				
				// Unload the resources to save memory
				newAppModelResource.unload();
				// Unloading after the save means the copies are never used again once they are on
				// disk.
				newDiagramResource.unload();
				return Status.OK_STATUS;

			}
		};

		// Run the EMF Operation to add the diagram to the application model
		// resource
		try {
			operation.execute(new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
			AppDiagramActivator.logError(this.getClass().getName() +  //$NON-NLS-1$ 
			".saveAsDocument: " +  //$NON-NLS-1$ 
			 "Failed to run operation. ", e); //$NON-NLS-1$ 
			// On failure the monitor is left without done().
			return;
		}

		copiedContents.clear();

		monitor.done();		
		
	}
	
	
	/**
	 * Extend disposeElementInfo to unload the diagram resource
	 */
	protected void disposeElementInfo(Object element,
			org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.AbstractDocumentProvider.ElementInfo info) {
		// The superclass runs first; afterwards only the diagram's resource is unloaded and the
		// input disposed.
		super.disposeElementInfo(element, info);
		
		if (element instanceof AppModelEditorInput) {
			Object content = info.fDocument.getContent();
			if (content instanceof Diagram && info.fDocument instanceof IDiagramDocument) {
				Diagram diagram = (Diagram) content;
				// eResource() is assumed non-null here; a diagram already detached from its
				// resource would throw.
				diagram.eResource().unload();
			}
			((AppModelEditorInput)element).dispose();
		}
		
		// The shared fields are cleared for every element, not just AppModelEditorInput ones.
		appModel = null;
		input = null;
	}
	 
	
	/**
	 * Extends createElementInfo to use custom diagrammodification listener
	 */	
	protected AbstractDocumentProvider.ElementInfo createElementInfo(
			Object element) throws CoreException {

		if (element instanceof IDiagramEditorInput) {
			IDocument doc = null;
			IStatus status = null;

			try {
				// If creation fails, the error is reported, an empty document takes its place, and
				// the failure status is kept on the info so the editor can still open.
				doc = createDocument(element);
			} catch (CoreException x) {
				handleCoreException(x, EditorMessages.DiagramInputDocumentProvider_createElementInfo);
				status = x.getStatus();
				doc = createEmptyDocument();
			}

			// Assumes the document is a DiagramDocument, including the empty fallback document.
			DiagramModificationListener listener = new ApplicationDiagramModificationListener(this,
					(DiagramDocument) doc);

			AbstractDocumentProvider.ElementInfo info = new DiagramInputDocumentProvider.DiagramResourceInfo(this,
					doc, listener);
			info.fStatus = status;
			// Listening starts as the info is created; setDiagramResourceChangeMask toggles it
			// later.
			listener.startListening();
			return info;
		}

		return super.createElementInfo(element);
	}
 
	 

	
	public void setDiagramResourceChangeMask(boolean ignoreChange) {
		
		// Repeating the current state does nothing, so stop and start listening are never called
		// twice in a row.
		if (getIgnoreResourceChange() == ignoreChange)
			return;

		setIgnoreResourceChange(ignoreChange);

        // Looks the info up by the constructor input; after disposeElementInfo sets input to null,
        // this lookup is not expected to find the info.
        DiagramResourceInfo info = (DiagramResourceInfo) getElementInfo(input);
        if (ignoreChange) {
            info.fListener.stopListening();
        } else {
            info.fListener.startListening();
        }
	}	
	

	
	protected boolean getIgnoreResourceChange() {
		return ignoreResourceChange;
	}
	
	
	protected void setIgnoreResourceChange(boolean ignoreResourceChange) {
		this.ignoreResourceChange = ignoreResourceChange;
	}	
}
