/*
 * Loads diagram files into GMF diagram documents, with migration, checks and repair after loading.
 * createElementInfo runs the parent's loading inside the site's workbench window and stores that
 * window's progress monitor in a field. setDocumentContentFromStorage reads that monitor through
 * getProgressMonitor while it loads the file. If the normal load throws, the file is peeked for a
 * legacy version and migrated, or rejected with a version message. A fix-up runnable then re-links
 * edge sources, prunes semantic edges, clears resource-node child views and refreshes
 * realizations. Last, it registers resource set listeners and marks the resource unmodified.
 */
package com.ibm.etools.model2.diagram.web.ui.ide;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.emf.util.Model2Type;
import com.ibm.etools.diagram.model.internal.services.ConfiguratorService;
import com.ibm.etools.diagram.model.util.ModelUpdateUtils;
import com.ibm.etools.model2.diagram.web.WebPlugin;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;
import com.ibm.etools.model2.diagram.web.ui.internal.migration.FutureWDEVersionPeeker;
import com.ibm.etools.model2.diagram.web.ui.internal.migration.LegacyWDEMigrator;
import com.ibm.etools.model2.diagram.web.ui.internal.migration.LegacyWDEVersionPeeker;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;
import com.ibm.etools.model2.diagram.web.ui.resourcelisteners.ModelObjectRemovalListener;
import com.ibm.etools.model2.diagram.web.ui.resourcelisteners.ViewEdgePostCommitListener;
import com.ibm.etools.model2.diagram.web.ui.resourcelisteners.ViewNodePreCommitListener;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.AbstractDocumentProvider.ElementInfo;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileDiagramDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileDocumentProvider.FileInfo;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileDocumentProvider.FileSynchronizer;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPartSite;

/**
 * This class does not support the read-only mode -- you need a IDiagramDocument
 */
public class WebDiagramDocumentProvider extends FileDiagramDocumentProvider {

    /**
     * Because this constant is true, the fix-up always calls refreshRealization on every collected
     * CommonElement.
     */
    private static final boolean DEBUGOPTIONS = true;
    /**
     * Non-null only while the runnable in createElementInfo runs; getLoadingProgressMonitor
     * substitutes a NullProgressMonitor at all other times.
     */
    private IProgressMonitor loadingProgressMonitor;
    /**
     * Must be set through setSite before createElementInfo runs, because that method calls
     * getSite().getWorkbenchWindow() with no null check.
     */
    private IWorkbenchPartSite site;
    
    /**
     * When the document is a DiagramDocument with null content, a plain FileInfo is built here and
     * the parent's createFileInfo is not called; any other document goes to the parent.
     */
    protected FileInfo createFileInfo(final IDocument document, final FileSynchronizer synchronizer, final IFileEditorInput input) {
        // A diagram document without content gets a plain file info
        if(document instanceof DiagramDocument && ((DiagramDocument)document).getContent() == null) {
            FileInfo info = new FileInfo(this, document, synchronizer);
            return info;
        } else {
            return super.createFileInfo(document, synchronizer, input);
        }
    }
    
    /**
     * Runs the parent implementation with progress monitoring, as loading
     * may involve migration and hence can take a long time.
     */
    protected ElementInfo createElementInfo(final Object element) throws CoreException {
        // One-element arrays let the anonymous runnable pass its result and its checked
        // CoreException back out, since IRunnableWithProgress.run may throw only
        // InvocationTargetException and InterruptedException.
        final CoreException[] exceptionHolder = new CoreException[1];
        final ElementInfo[] elementInfoHolder = new ElementInfo[1];
        IRunnableWithProgress runnable = new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                try {
                    // Publishing the monitor lets setDocumentContentFromStorage, reached through
                    // the parent's createElementInfo, report progress to the window through
                    // getProgressMonitor.
                    setLoadingProgressMonitor(monitor);
                    elementInfoHolder[0] = WebDiagramDocumentProvider.super.createElementInfo(element);
                } catch(CoreException e) {
                    exceptionHolder[0] = e;
                } finally {
                    // Cleared in finally, so calls after loading, even a failed one, fall back to
                    // a NullProgressMonitor.
                    setLoadingProgressMonitor(null);
                }
            }
        };
        // The JFace run(fork, cancelable, runnable) call here forks the work and does not offer
        // cancellation; it returns only after the runnable finishes.
        try {
            // Run through the workbench window so the progress is shown
            getSite().getWorkbenchWindow().run(true, false, runnable);
        } catch(InvocationTargetException e) {
            // The cause of the InvocationTargetException becomes an ERROR status with an empty
            // message under this UI bundle's symbolic name.
            IStatus stat = new Status(IStatus.ERROR, WebUIPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, "", e.getCause()); //$NON-NLS-1$
            throw new CoreException(stat);
        } catch(InterruptedException e) {
            // The interrupt flag is set again before converting, so code further up can still see
            // that the thread was interrupted.
            Thread.currentThread().interrupt();
            IStatus stat = new Status(IStatus.ERROR, WebUIPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, "", e); //$NON-NLS-1$
            throw new CoreException(stat);
        }
        // A CoreException caught inside the runnable is rethrown here as it was, so callers get
        // its original status.
        if(exceptionHolder[0] != null) {
            throw exceptionHolder[0];
        }
        return elementInfoHolder[0];
    }
    
    /**
     * The 2000 units of progress are split into 500 for reading, 500 for edge and node fix-up and
     * 1000 for refreshing realizations.
     */
    protected void setDocumentContentFromStorage(final IDocument document, IStorage storage) throws CoreException {

        // This is the window's loading monitor during createElementInfo, and a fresh
        // NullProgressMonitor otherwise.
        final IProgressMonitor parent = getProgressMonitor();
        parent.beginTask(Messages.WebDiagramDocumentProvider_LoadingDiagram, 2000);
        try {
            // Two ticks: one after the diagram is loaded or migrated and one after it is set as
            // the document content.
            SubProgressMonitor readMonitor = new SubProgressMonitor(parent, 500);
            try {
                readMonitor.beginTask("", 2); //$NON-NLS-1$
            Diagram diagram;
            try {
                // Existing content is only cleared when its resource maps to this same storage, so
                // the file is reloaded into an empty document. Content from another file throws,
                // and content whose resource maps to no workspace file is left in place.
                diagram = (Diagram) document.getContent();
                if(diagram != null) {
                    Resource resource = diagram.eResource();
                    IFile resourceFile = WorkspaceSynchronizer.getFile(resource);
                    if(resourceFile != null) {
                        if(resourceFile.equals(storage)) {
                            document.setContent(null);
                        } else {
                            throw new CoreException(new Status(IStatus.ERROR, WebPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR,
                                    "FileDocumentProvider.handleElementContentChanged", null)); //$NON-NLS-1$
                        }
                    }
                }
                // The document must be an IDiagramDocument, because the load needs its
                // transactional editing domain.
                IDiagramDocument diagramDocument = (IDiagramDocument) document;
                TransactionalEditingDomain domain = diagramDocument.getEditingDomain();
                // Any CoreException from this load, not only a format problem, sends control to
                // the legacy and future-version checks below.
                diagram = DiagramIOUtilClone.load(domain, storage, false, getProgressMonitor());
               
                readMonitor.worked(1);
                document.setContent(diagram);
                readMonitor.worked(1);
            } catch(CoreException loadFailure) {
                
                // Fallback path: the file is checked for a legacy format before the failure is
                // reported.
                IDiagramDocument diagramDocument = (IDiagramDocument) document;
                TransactionalEditingDomain domain = diagramDocument.getEditingDomain();
                LegacyWDEVersionPeeker peeker = new LegacyWDEVersionPeeker(storage);
                int version = peeker.getVersion();
                
                /**
                 * Version zero here is actually peeker failure
                 * but we are treating the failure as a migration failure
                 */
                if(version != 0) {
                    // Migrate the legacy diagram
                    readMonitor.subTask(Messages.WebDiagramDocumentProvider_MigratingDiagram);
                    // The storage must adapt to IFile, since the new resource URI is built from
                    // that file's full workspace path.
                    LegacyWDEMigrator reader = new LegacyWDEMigrator();
                    IFile newFile = (IFile) storage.getAdapter(IFile.class);
                    // Make new resource
                    Resource resource = domain.createResource(URI.createPlatformResourceURI(newFile.getFullPath().toString(), true).toString());
                    //Diagram
                    diagram = reader.loadDiagram(storage, resource);
                    // Final copies are needed so the anonymous Runnable can read the migrated
                    // diagram and its version.
                    final Diagram stupidDiagram = diagram;
                    final int stupidVersion = version;
                    Runnable setDiagramRunnble = new Runnable() {
                        public void run() {
                            // The peeked version is saved as a string in a transient property
                            // named original.version on the semantic diagram; a version of 3, for
                            // example, is stored as "3".
                            MDiagram semanticDiagram = (MDiagram) stupidDiagram.getElement();
                            Property originalVersion = DiagramModelFactory.eINSTANCE.createProperty();
                            originalVersion.setName("original.version"); //$NON-NLS-1$
                            originalVersion.setValue(Integer.toString(stupidVersion));
                            semanticDiagram.getTransientProperties().add(originalVersion);
                        }
                    };
                    // The property is added through ModelUpdateUtils on the new resource, not by a
                    // direct call on the model.
                    ModelUpdateUtils.updateModelNoUndo(resource, setDiagramRunnble, true);
                    readMonitor.worked(1);
                    document.setContent(diagram);
                    readMonitor.worked(1);
                } else {

                    /**
                     * Is this a later version?
                     */
                    FutureWDEVersionPeeker futurePeeker = new FutureWDEVersionPeeker(storage);
                    // Reached only when the legacy peeker reports 0. A non-null version string
                    // other than "7.0" gives a version error that keeps the original failure as
                    // its cause. A null or "7.0" version rethrows the original failure.
                    String futureVersion = futurePeeker.getVersion();
                    if(futureVersion != null && !"7.0".equals(futureVersion)) {
                        IStatus futureVersionStatus = new Status(IStatus.ERROR, WebPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, 
                                NLS.bind( Messages.FutureDiagramVersionCannotBeLoaded, futureVersion),
                                loadFailure);
                        throw new CoreException(futureVersionStatus);
                    } else {
                        // re-throw the original
                        throw loadFailure;
                    }
                    
                }

            }
            } finally {
                // Runs on every path, including the rethrows above, so the read sub-monitor is
                // always closed.
                readMonitor.done();
            }

            // Check the diagram is not null.
            diagram = (Diagram) document.getContent();
            if(diagram == null) {
                NullPointerException npe = new NullPointerException();
                IStatus nullDiagram = new Status(IStatus.ERROR, WebPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK,
                        Messages.EditorDocumentContentIsNull, npe);
                throw new CoreException(nullDiagram);
            }

            // Final copy so the anonymous fixer can use the diagram.
            final Diagram finalDiagram = diagram;
        
            // Fix up the diagram after loading
            Runnable fixer = new Runnable() {
                // Lazy cache from semantic element to top-level view. It is built on the first
                // getSemanticNodeToViewMap call and reused for every later edge in the same run.
                private Map map;
                
                /**
                 * @param view a view
                 * @return the enclosing Resource Node view or null if there isn't one
                 */
                private View getResourceNodeView(View view) {
                    List list = new ArrayList();
                    list.add(view);
                    while(!list.isEmpty()) {
                        view = (View)list.remove(0);
                        String typeId = view.getType();
                        IElementType type = ElementTypeRegistry.getInstance().getType(typeId);
                        if(type instanceof ISpecializationType && ((ISpecializationType)type).isSpecializationOf(Model2Type.RESOURCENODE)) {
                            return view;
                        }
                        EObject container = view.eContainer();
                        if(container != null) {
                            list.add(container);
                        }
                    }
                    return null;
                }
                
                // Steps run in this order: move edge sources to resource nodes, prune semantic
                // edges, destroy resource-node child views, fill in null edge sources, then
                // refresh realizations.
                public void run() {
                    List semanticEdgesWithView = new ArrayList();
                    List edges = finalDiagram.getPersistedEdges();
                    SubProgressMonitor postProcess = new SubProgressMonitor(parent, 500);
                    // Each persisted edge counts twice because the edge list is walked twice, and
                    // each top-level child and semantic edge counts once; 3 edges, 4 children and
                    // 5 semantic edges give 6 + 4 + 5 = 15.
                    int size = (edges.size()*2) + finalDiagram.getChildren().size();
                    Object maybeDiagram = finalDiagram.getElement();
                    if(maybeDiagram instanceof MDiagram) {
                        MDiagram semanticDiagram = (MDiagram)maybeDiagram;
                        List semanticEdges = semanticDiagram.getModel().getEdges();
                        size += semanticEdges.size();
                    }
                    postProcess.beginTask("", size); //$NON-NLS-1$
                    Iterator edgeIter = edges.iterator();
                    while(edgeIter.hasNext()) {
                        Edge edge = (Edge) edgeIter.next();
                        // An edge drawn from a view nested in a resource node is re-attached to
                        // the enclosing resource node view; an edge with no such ancestor keeps
                        // its source.
                        View view = edge.getSource();
                        if(view != null) {
                            View newSource = getResourceNodeView(view);
                            if(newSource != null) {
                                edge.setSource(newSource);
                            }
                        }
                        // Semantic elements of persisted edges are collected so that the next step
                        // keeps only semantic edges that have a view.
                        Object semanticEdge = edge.getElement();
                        if(semanticEdge != null) {
                            semanticEdgesWithView.add(semanticEdge);
                        }
                        postProcess.worked(1);
                    }

                    /*
                     * Delete semantic edges that have no view, or that have
                     * semantic endpoints that don't exist.
                     */
                    if(maybeDiagram instanceof MDiagram) {
                        MDiagram semanticDiagram = (MDiagram)maybeDiagram;
                        List semanticEdges = semanticDiagram.getModel().getEdges();
                        Iterator semanticEdgeIter = semanticEdges.iterator();
                        while(semanticEdgeIter.hasNext()) {
                            MEdge edge = (MEdge)semanticEdgeIter.next();
                            boolean remove = false;
                            // A semantic edge is removed if no persisted edge view refers to it,
                            // or if either endpoint is null. The list lookup is linear, and
                            // removal goes through the iterator so the walk can continue.
                            if(!semanticEdgesWithView.contains(edge)) {
                                remove = true;
                            }
                            if(edge.getSource() == null || edge.getTarget() == null) {
                                remove = true;
                            }
                            if(remove) {
                                semanticEdgeIter.remove();
                            }
                        }
                    }
                    
                    /*
                     * Delete the children of the resource node views that
                     * enclose the diagram's nodes.
                     */
                    List nodes = finalDiagram.getChildren();
                    Iterator nodeIter = nodes.iterator();
                    while(nodeIter.hasNext()) {
                        View view = (View) nodeIter.next();
                        View resourceView = getResourceNodeView(view);
                        if(resourceView != null) {
                            // The children are copied first because DestroyElementCommand.destroy
                            // changes the live children list during the loop.
                            ArrayList children = new ArrayList(resourceView.getChildren());
                            Iterator iterator = children.iterator();
                            while(iterator.hasNext()) {
                                View child = (View) iterator.next();
                                DestroyElementCommand.destroy(child);
                            }
                        }
                        postProcess.worked(1);
                    }

                    // Restore missing edge sources from the source of the
                    // semantic edge.
                    Iterator edgesToFix = edges.iterator();
                    while(edgesToFix.hasNext()) {
                        Edge edge = (Edge) edgesToFix.next();
                        if(edge.getSource() == null) {
                            edge.setSource(getViewForSemanticEdge(finalDiagram, edge.getElement()));
                        }
                        postProcess.worked(1);
                    }
                    
                    /* Find and refresh realizations of all elements of the model */
                    TreeIterator contentIter = finalDiagram.getElement().eContainer().eAllContents();
                    List list = new ArrayList();
                    while(contentIter.hasNext()) {
                        EObject element = (EObject)contentIter.next();
                        if(element instanceof CommonElement) {
                            list.add(element);
                        }
                    }
                    postProcess.done();
                   
                    SubProgressMonitor realization = new SubProgressMonitor(parent, 1000);
                    realization.beginTask("", list.size());  //$NON-NLS-1$
                    realization.subTask(Messages.WebDiagramDocumentProvider_CheckingExistanceOfNodes);
                    Iterator elementIter = list.iterator();
                    while(elementIter.hasNext()) {
                        CommonElement element = (CommonElement) elementIter.next();
                        
                        // configureLoad runs on each element before its realization and
                        // compartments are refreshed.
                        ConfiguratorService.getInstance().configureLoad(element);

                        if(DEBUGOPTIONS) { 
                            element.refreshRealization();
                        }
                        if(element instanceof MNode) {
                            List compartments = ((MNode)element).getCompartments();
                            Iterator iterator = compartments.iterator();
                            while(iterator.hasNext()) {
                                Compartment c = (Compartment)iterator.next();
                                // Only link compartments and compartments whose type is the struts
                                // forwards compartment id get their items refreshed.
                                if(WebProvider.isLinkCompartment(c)
                                        || "com.ibm.etools.model2.diagram.struts.ForwardsCompartment".equals(c.getType())) { //$NON-NLS-1$
                                    c.refreshItems();
                                }
                            }
                        }
                        realization.worked(1);
                    }
                    realization.done();
                }

                /**
                 * For the given semantic edge, figure out the source semantic node and get the
                 * view that represents it from the semantic node to view map. Return the source view.
                 * @param diagram The diagram where edges and nodes live
                 * @param element The semantic edge
                 * @return the view that corresponds to the semantic repr of the source of the given edge.
                 */
                private View getViewForSemanticEdge(Diagram diagram, EObject element) {
                    // A null diagram or a non-MEdge element gives null, which leaves the edge's
                    // source null.
                    if ( (diagram==null) || !(element instanceof MEdge) ) return null;
                    MNode node = ((MEdge)element).getSource();
                    return (View) getSemanticNodeToViewMap(diagram).get(node);
                }

                /**
                 * Scan the top-level nodes of the diagram to map their semantic
                 * elements to their views.
                 * @param diagram The diagram.
                 * @return a Map of all semantic elements to the views that represent them.
                 */
                private Map getSemanticNodeToViewMap(Diagram diagram) {
                    if ( map == null ) {
                        map = new HashMap();
                        List nodes = diagram.getChildren();
                        for ( Iterator iter = nodes.iterator(); iter.hasNext(); ) {
                            View nodeView = (View) iter.next();
                            // Views with no semantic element are skipped. If two views share an
                            // element, HashMap.put keeps the one that comes later in the children
                            // list.
                            if ( nodeView.getElement() == null ) continue; // No semantic view, just throw away
                            map.put( nodeView.getElement(), nodeView );
                        }
                    }
                    return map; 
                }
            };


            // The whole fix-up is run through ModelUpdateUtils on the diagram's resource, not
            // directly, with no undo entry.
            ModelUpdateUtils.updateModelNoUndo( diagram.eResource(), fixer, true);

            /**
             * The resource is left marked as modified after loading,
             * hence turn that off just after we load
             */
            IDiagramDocument diagramDocument = (IDiagramDocument) document;
            TransactionalEditingDomain domain = diagramDocument.getEditingDomain();
            // The three listeners are registered only after the fix-up above has been run; each
            // call to this method adds a new set to the domain.
            domain.addResourceSetListener( new ModelObjectRemovalListener((MDiagram)(diagram.getElement())));
            domain.addResourceSetListener(new ViewNodePreCommitListener());
            domain.addResourceSetListener(new ViewEdgePostCommitListener());
            diagram.eResource().setModified(false);
        } finally {
            // Closes the parent task on success and on every failure thrown above.
            parent.done();
        }
        
    }

    /**
     * Delegates unchanged to the parent save.
     */
    protected void saveDocumentToFile(IDocument document, IFile file, boolean overwrite, IProgressMonitor monitor) throws CoreException {
        super.saveDocumentToFile(document, file, overwrite, monitor);
    }

    /**
     * While createElementInfo runs this returns the window's monitor. At other times it returns a
     * new NullProgressMonitor on each call, so it never returns null.
     */
    public IProgressMonitor getProgressMonitor() {
        return getLoadingProgressMonitor();
    }
    
    protected void setLoadingProgressMonitor(IProgressMonitor progressMonitor) {
        this.loadingProgressMonitor = progressMonitor;
    }

    protected IProgressMonitor getLoadingProgressMonitor() {
        // The fallback is a new NullProgressMonitor, so callers can report progress without a null
        // check.
        return loadingProgressMonitor == null ? new NullProgressMonitor() : loadingProgressMonitor;
    }

    /**
     * Must be called before the first load; createElementInfo uses this site's workbench window to
     * run the load.
     */
    public void setSite(IWorkbenchPartSite site) {
        this.site = site;
    }

    public IWorkbenchPartSite getSite() {
        return site;
    }

}
