package com.ibm.etools.systems.application.visual.editor.providers;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.application.visual.editor.AppDiagramActivator;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.AbstractDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileDiagramDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileEditorInputProxy;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IFileEditorInput;

/**
 *  Class that extends {@link org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileDiagramDocumentProvider
 * FileDiagramDocumentProvider} to ensure that diagram is properly saved.   
 * 
 */
public class ApplicationModelFileDiagramDocumentProvider extends FileDiagramDocumentProvider {

	public static final String copyright = "(c) Copyright Example Vendor 2006, 2008."; //$NON-NLS-1$ 

	/**
	 * Saves document to <code>IFile</code> and monitors the progress.
	 * 
	 * @param document The document to save. Must not be <code>null</code>.
	 * @param file The file to which the document is saved. Must not be <code>null</code>.
	 * @param overwrite boolean, indicates whether to overwrite the file
	 * @param monitor The progress monitor.
	 * @throws <code>CoreException</code> if the document could not be saved
	 */
	protected void saveDocumentToFile(IDocument document, IFile file, boolean overwrite, IProgressMonitor monitor) throws CoreException {

		// The document must hold a Diagram and be an IDiagramDocument; otherwise the casts throw.
		Diagram diagram =  (Diagram)document.getContent();  
		Resource resource = diagram.eResource(); 
		// Null when the diagram's resource is not backed by a workspace file; that case takes the
		// plain save path below.
		IFile resourceFile = WorkspaceSynchronizer.getFile(resource); 

		IDiagramDocument idd = (IDiagramDocument) document;
		TransactionalEditingDomain domain = idd.getEditingDomain();  
		// Force all elements to save to the file.
		try{
			   Map<String, Boolean> options = new HashMap<String, Boolean>();
		       options.put(Transaction.OPTION_UNPROTECTED, Boolean.TRUE); // run without a write transaction
			   PersistViewOperation operation = new PersistViewOperation(domain, diagram, options);
			   operation.execute(new NullProgressMonitor(), null); 
		}catch (ExecutionException e) {
			AppDiagramActivator.logError(this.getClass().getName() +  //$NON-NLS-1$ 
			".saveDocumentToFile: " +  //$NON-NLS-1$ 
			 "Failed to persist children from transient children. ", e); //$NON-NLS-1$ 
			// If persisting fails, the error is logged and the save is skipped without throwing,
			// so the caller cannot tell that nothing was written.
			return;
		}
		
		// A different target file means Save As: copies are written to the new location and the
		// open resource keeps its original file.
		if (resourceFile != null && !resourceFile.equals(file)) {
			// do the save as
			doSaveAs(domain, file, diagram, null, monitor);

		} else {
			// there already is a file - do the super action
			super.doSave(domain, file, diagram, null, monitor);
		}	
		
		
	}
	
	
	
	/* 
	 * Implements a save as
	 * 
	 */	
	protected void doSaveAs(TransactionalEditingDomain domain, IFile file, Diagram diagram, 
			Map options, IProgressMonitor monitor) throws CoreException {

		// Calls monitor methods directly, so callers must pass a non-null monitor.
		monitor.beginTask(SystemGraphicalEditorMessages.Saving_Diagram, 1); 
		
		final ResourceSet newResourceSet = new ResourceSetImpl();
		// Create new resource for copied diagram objects
		final Resource newDiagramResource = newResourceSet.createResource(URI
				.createPlatformResourceURI(file.getFullPath().toOSString(), true));
		// The model file is derived from the target name, for example /p/a.diagram gives
		// /p/a.appmdl.
		final Resource newAppModelResource = newResourceSet.createResource(URI
				.createPlatformResourceURI(file.getFullPath().removeFileExtension().toOSString() + "."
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
		// The diagram's semantic element is copied with the diagram so that references resolve to
		// the copy; it is routed into the model resource only if it is an ApplicationModel.
		contents.add(diagram.getElement());
		contents.add(diagram);
		
		// clone the selected application model and diagram
		final Collection copiedContents = EcoreUtil
				.copyAll(contents);

		// Construct EMF operation object setup to add new diagram to
		// application model resource.
		AbstractEMFOperation operation = new AbstractEMFOperation(
				domain, "", options) { //$NON-NLS-1$

			protected IStatus doExecute(IProgressMonitor monitor,
					IAdaptable info) throws ExecutionException {

				for (Iterator i = copiedContents.iterator(); i.hasNext();) {
					Object object = i.next();

					if (object instanceof Diagram) {
						newDiagramResource.getContents().add(
								(Diagram) object);
					} else if (object instanceof ApplicationModel) {
						newAppModelResource.getContents()
								.add((ApplicationModel) object);
					}

				}
				// Save the application model resource
				try {
					// Each save failure is logged only; the operation still reports OK, so a
					// partial Save As looks like a success.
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
				newDiagramResource.unload();
				return Status.OK_STATUS;
			}
		};

		// Run the EMF Operation to add the diagram to the application model
		// resource
		try {
			operation.execute(new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
			// Unlike the other document provider, the monitor is still closed with done() after a
			// failure here.
			AppDiagramActivator.logError(this.getClass().getName() +  //$NON-NLS-1$ 
			".saveAsDocument: " +  //$NON-NLS-1$ 
			 "Failed to run operation. ", e); //$NON-NLS-1$ 
		}

		monitor.done();			
		
		
	}
	
	
	
	
	/**
	 * Returns the scheduling rule for saving a file editor input.
	 */
	protected ISchedulingRule getSaveRule(Object element) {
		if (element instanceof IFileEditorInput) {
			IFileEditorInput input = (IFileEditorInput) element;
			// Other element types get no scheduling rule.
			return computeSaveSchedulingRule(input.getFile());
		}
		return null;
	}
	
		
	
	protected ISchedulingRule computeSaveSchedulingRule(IResource resource) {
		IResource toCreateOrModify = resource;
		IResource parent = toCreateOrModify.getParent();

		// climb up to the topmost ancestor that is neither existing nor synchronized
		while (parent != null && (!parent.exists())
				&& !parent.isSynchronized(IResource.DEPTH_ZERO)) {
			toCreateOrModify = parent;
			parent = parent.getParent();
		}

		return fResourceRuleFactory.createRule(toCreateOrModify);		
	}
	
	
	
	/**
	 * Extends disposeElementInfo to unload the application model resource
	 * and dispose the editing domain.
	 */
	protected void disposeElementInfo(Object element,
			org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.AbstractDocumentProvider.ElementInfo info) {
		super.disposeElementInfo(element, info);

		Object content = info.fDocument.getContent();
		if (content instanceof Diagram && info.fDocument instanceof IDiagramDocument) {
			Diagram diagram = (Diagram) content;
			Object appModel = diagram.getElement();
			// The model resource is unloaded only when it is attached to one.
			if (appModel != null && appModel instanceof ApplicationModel){
				if(((ApplicationModel)appModel).eResource() != null) {
					((ApplicationModel)appModel).eResource().unload();
				}
			}
		}
		// The editing domain is disposed only for proxy inputs; other inputs keep theirs.
		if (element instanceof FileEditorInputProxy) {
			((FileEditorInputProxy) element).getEditingDomain().dispose();
		}
	}
	
	
}
