/*
 * Keeps the code-behind data nodes of registered page data models in step with Java model changes
 * and with changes to a page's code-behind language. connect registers a model, turns on a JDT
 * element-changed listener for the first model, and listens for language changes on the page.
 * disconnect cancels that model's pending sync jobs and turns the JDT listener off once no models
 * remain. Each Java delta is walked breadth-first for every JSF page whose code-behind language is
 * Java: nodes are refreshed in place, and method additions and removals are gathered into
 * MethodDelta items that one sync task applies through a JavaModel. notifyList and listenerActive
 * are shared state, guarded by the instance lock in connect, disconnect and handleElementChanged.
 */
package com.ibm.etools.webtools.codebehind.pdm.data;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.api.ILanguageChangeListener;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBJavaBeanPageDataNode;
import com.ibm.etools.webtools.javamodel.api.AbstractJavaModelTask;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Keeps the code-behind page data nodes in sync with changes to the Java model
 * and to the code-behind language of a page.
 */
public class CBtoDataSynchronizer implements IElementChangedListener, ILanguageChangeListener {

    /**
     * True while this object is registered with JavaCore as an element-changed listener;
     * makeActive sets it and makeInactive clears it, so the JDT listener is added at most once per
     * active period.
     */
    private boolean listenerActive = false;
    
    /**
     * Page data models to update, in connect order; created on the first connect and set back to
     * null in disconnect when the last model is removed, so code that reads it must allow for
     * null.
     */
    private List notifyList;

    
    /**
     * The cast to PageDataModel means notifiee must be that implementation, or a
     * ClassCastException is thrown. ArrayList allows duplicates, so connecting the same model
     * twice lists it twice and its deltas are visited twice.
     */
    public synchronized void connect(IPageDataModel notifiee)
    {
        if (notifiee == null)
            return;
        
        // Only the first connect after an inactive period registers with JavaCore; later connects
        // see the flag already set.
        if (listenerActive == false)
            makeActive();

        if (notifyList == null) {
            // An initial capacity of 1 fits the common case of a single open page.
            notifyList = new ArrayList(1);
        }

        notifyList.add(notifiee);

        //listen for code-behind language changes of the page
        IDOMModel domModel = ((PageDataModel) notifiee).getIDOMModel();
        // Without a DOM model no language listener is attached, but the model is still in
        // notifyList and still receives Java deltas.
        if (domModel != null) {
            IDOMDocument doc = domModel.getDocument();
            ICBLanguage cbLanguage = CodeBehindCoreUtil.getICBLanguage(doc);
            if (cbLanguage != null) {
                cbLanguage.addLanguageChangeListener(this);
            }
        }
    }

    
    /**
     * Wraps handleElementChanged in a job so a delta is processed off the thread that delivered
     * it; the event is captured as a final variable, and the job reports OK whatever the delta
     * contained.
     */
    protected Job createElementChangedJob(final ElementChangedEvent event)
    {
        Job elementChangedJob = new Job("CBtoDataSynchronizer.handleElementChangedJob") { //$NON-NLS-1$
            
    public IStatus run(IProgressMonitor monitor) {
                handleElementChanged(event);
                return Status.OK_STATUS;
            }
            
        }; 
        return elementChangedJob;
    }


    
    /**
     * Reverses connect for one model. Its pending cancelable sync jobs are cancelled first, so a
     * task started for this model does not keep updating nodes after the model is gone.
     */
    public synchronized void disconnect(IPageDataModel notifiee)
    {
        if (notifiee == null)
            return;
            
        // cancel the cancelable sync jobs of this model
        Job[] canceableJobs = Job.getJobManager().find(CodeBehindCoreUtil.CODE_BEHIND_CANCELEABLE_JOB_FAMILY);

        for (Job job: canceableJobs) {
            SyncPageCodeMethodsToPageDataTask task = (SyncPageCodeMethodsToPageDataTask)job.getAdapter(SyncPageCodeMethodsToPageDataTask.class);
            if (task != null){
                if (notifiee == task.getPageDataModel()){
                    job.cancel();  
                }
            }
        }

        if (notifyList != null) {
            notifyList.remove(notifiee);
            //remove the language change listener
            IDOMModel domModel = ((PageDataModel) notifiee).getIDOMModel();
            if (domModel != null) {
                IDOMDocument doc = domModel.getDocument();
                ICBLanguage cbLanguage = CodeBehindCoreUtil.getICBLanguage(doc);
                if (cbLanguage != null) {
                    cbLanguage.removeLanguageChangeListener(this);
                }
                // Once the last model is removed, the list goes back to null and the JDT listener
                // is unregistered; a later connect creates both again.
                if (notifyList.isEmpty()) {
                    notifyList = null;
                    makeInactive();
                }
            }
        }
    }

    
    /**
     * Drops the first segment, the project name, from the unit's workspace path and compares the
     * result with cbLocation, which must therefore be project-relative and absolute. For example,
     * /Web/src/pagecode/Foo.java becomes /src/pagecode/Foo.java and matches a cbLocation of
     * /src/pagecode/Foo.java.
     */
    protected boolean doTypesMatch(ICompilationUnit cu, IPath cbLocation) {
        IPath path = cu.getPath();
        path = path.removeFirstSegments(1).makeAbsolute();
        return cbLocation.equals(path);
    }

    
    /**
     * JDT callback. During sync initialization the delta is handled on the calling thread, so the
     * nodes are up to date when the call returns; otherwise it is queued as a background job and
     * the caller does not wait.
     */
    public void elementChanged(ElementChangedEvent event) {
        // if not sync initialization - let this be async
        if (!PageDataModelAdapter.isSyncInitialization()) {
            Job elementChangedJob = createElementChangedJob(event);
            // A system job does not appear in the progress UI.
            elementChangedJob.setSystem(true);
            elementChangedJob.schedule();
        } else {
            handleElementChanged(event);
        }
    }
    

    /**
     * Holds the instance lock for the whole walk, so connect and disconnect cannot change
     * notifyList while deltas are being applied.
     */
    public synchronized void handleElementChanged(ElementChangedEvent event)
    {
        IJavaElementDelta jDelta = event.getDelta();
        if (jDelta == null) {
            return;
        }

        // With no registered models there is nothing to update.
        if (notifyList == null)
            return;

        // loop through all registered page data models and visit the delta
        // for those that are JSF pages with Java code behind
        Iterator beanItr = notifyList.iterator();
        while (beanItr.hasNext()) {
            PageDataModel pdModel = (PageDataModel) beanItr.next();
            //check if the xmldoc is a JSF file, otherwise skip it
            IDOMDocument xmlDoc = pdModel.getIDOMModel().getDocument();

            // A model whose document or resource is gone is removed from notifyList through the
            // iterator, which is the only safe way to drop it during this loop, and it is never
            // visited again.
            if (xmlDoc == null || pdModel.getResource() == null) {
                beanItr.remove();
                continue;
            }

            // Only JSF pages whose code-behind language is "java", compared without regard to
            // case, receive the delta; pages in other languages stay in the list but are skipped.
            if (JsfComponentUtil.isJsfPage(xmlDoc)) {
                ICBLanguage cbLanguage = CodeBehindCoreUtil.getICBLanguage(xmlDoc);
                CBLanguageInfo cbInfo = cbLanguage.getCBInfo();
                if (cbInfo.language.equalsIgnoreCase("java"))
                {
                    visit(pdModel, jDelta, cbInfo);
                }
            }
        }
    }

    
    /**
     * Copies notifyList under the lock and then works on the copy, so node changes and sync tasks
     * run without holding the lock. A non-Java language removes every code-behind node from the
     * root of each model whose resource is this page's file. Java runs a full resync against
     * newLocation.
     */
    public void languageChanged(IDOMDocument document, int type, String newLanguage, IPath newLocation)
    {
    	List localNotifyList = new ArrayList();
    	synchronized(this){
    		localNotifyList.addAll(notifyList);
    	}
        //figure out if the pageDataNode are represented by this document
        //we do this by going through a list of files to be notified.
        if (!newLanguage.equalsIgnoreCase("java")) {
            //need to remove any java nodes for this page.
            IFile file = CodeBehindUtil.getFileForPage(document);
            // A document that maps to no file cannot be matched with any model, so nothing
            // changes.
            if (file == null) {
                return;
            }

            Iterator pdItr = localNotifyList.iterator();
            while (pdItr.hasNext()) {
                IPageDataModel pdModel = (IPageDataModel) pdItr.next();
                IFile pdFile = pdModel.getResource();
                if (file.equals(pdFile)) {
                    // Nodes are collected first and removed in a second pass, so the root's child
                    // list is not changed while it is being iterated.
                    List toBeRemoved = new ArrayList();
                    IPageDataNode root = pdModel.getRoot();
                    Iterator rootItr = root.getChildren().iterator();
                    while (rootItr.hasNext()) {
                        IPageDataNode pdNode = (IPageDataNode) rootItr.next();
                        if (pdNode instanceof ICBDataNode) {
                            toBeRemoved.add(pdNode);
                        }
                    }
                    Iterator removeItr = toBeRemoved.iterator();
                    while (removeItr.hasNext()) {
                        ICBDataNode cbNode = (ICBDataNode) removeItr.next();
                        pdModel.getRoot().removeChild(cbNode); 
                    }
                }
            }
        }
        else if (newLanguage.equalsIgnoreCase("java")) {
            //iterate through pdNodes, and syncOrRefresh the data from source.
            IFile file = CodeBehindUtil.getFileForPage(document);            
            // As in the branch above, no file means no model can be matched.
            if (file == null) {
                return;
            }
            Iterator pdItr = localNotifyList.iterator();
            while (pdItr.hasNext()) {
                IPageDataModel pdModel = (IPageDataModel) pdItr.next();
                IFile pdFile = pdModel.getResource();
                if (file.equals(pdFile)) {
                    // newLocation is passed on because the page's stored code-behind location may
                    // still be the old one when this event arrives.
                    syncOrRefresh(pdModel, file.getProject(), newLocation);	
                }
            }
        }
    }

    
    /**
     * POST_CHANGE reports changes saved to the workspace, and POST_RECONCILE reports editor
     * working-copy reconciles, so unsaved edits to the code-behind file also reach the nodes.
     */
    private void makeActive() {
        JavaCore.addElementChangedListener(this,
                ElementChangedEvent.POST_CHANGE | ElementChangedEvent.POST_RECONCILE);
        listenerActive = true;
    }

    
    /**
     * Called only from disconnect once the list is empty, so events stop arriving until the next
     * connect.
     */
    private void makeInactive() {
        JavaCore.removeElementChangedListener(this);
        listenerActive = false;
    }


    
    /**
     * Returns true only for a working copy whose underlying file, as a project-relative absolute
     * path, equals cbInfo.location. For example, the file /Web/src/pagecode/Foo.java gives
     * /src/pagecode/Foo.java. A JavaModelException leaves the result false, so that unit and
     * everything under it are skipped.
     */
    private boolean processCompilationUnit(IPageDataModel pdModel, ICompilationUnit cu, CBLanguageInfo cbInfo)
    {
        //true if the working copy is the code-behind file of the page
        boolean ret = false;
        if (cu.isWorkingCopy()) {
            try {
                IResource res = cu.getUnderlyingResource();
                if (res != null && (res.getType() == IResource.FILE)) {
                    IPath path = ((IFile) res).getProjectRelativePath().makeAbsolute();
                    ret = path.equals(cbInfo.location);
                }
            } catch (JavaModelException e) {}
        }
        return ret;
    }


    /**
     * An empty list does nothing. Otherwise one SyncPageCodeMethodsToPageDataTask carries every
     * collected delta. With runAsync set, the task goes through runTaskThatUpdatesPDV; without it,
     * the task runs right away using the style value that runTaskThatUpdatesPDV uses during sync
     * initialization.
     */
    public void processMethodDelta(List methodDeltas, final IPageDataModel pdModel, IFile cbFile, boolean runAsync, IProgressMonitor monitor)
    {
        if (methodDeltas.size() > 0) {
            final AbstractJavaModelTask syncTask = new SyncPageCodeMethodsToPageDataTask(pdModel, methodDeltas);
            
            // Removing the project segment gives the project-relative location that getModel
            // expects, matching cbInfo.location.
            IPath path = cbFile.getFullPath().removeFirstSegments(1).makeAbsolute();
            if (runAsync){
                runTaskThatUpdatesPDV(pdModel, cbFile.getProject(), path, syncTask);
            } else {
                JavaModel model = JavaModelManager.getInstance().getModel("codebehind", cbFile.getProject(), path); //$NON-NLS-1$
                try {
                    model.runJavaTask(8, 
                            syncTask, null, null, null);
                }finally {
                    // Every getModel call in this class is paired with a release in a finally
                    // block, so the model is released even when the task throws.
                    model.release();
                }
            }
        }
    }

    /**
     * Chooses how the task is run. Outside sync initialization it uses style 16 and the Page Data
     * view's site, when that view is open. During sync initialization it uses style 8 and a null
     * site.
     */
    protected void runTaskThatUpdatesPDV(final IPageDataModel pdModel, IProject project, IPath location, final AbstractJavaModelTask task){
        IWorkbenchPartSite site = null;        
        int style =  8;

        // During sync initialization run the task synchronously, otherwise asynchronously
        if (!PageDataModelAdapter.isSyncInitialization()) {
            style =  16;
            ViewPart pdv = PageDataView.getViewInstance();
            // When the Page Data view is not open, site stays null and the task runs without a
            // part site.
            if (pdv != null)
                site = pdv.getSite();
        }
        else{
           // reset flag
           PageDataModelAdapter.setSyncInitialization(false);
        }
        // The sync-initialization flag is cleared above after one synchronous run. For example, an
        // event during initialization is handled inline by elementChanged, visit calls
        // processMethodDelta, and this method resets the flag, so later events take the job path.
        JavaModel model = JavaModelManager.getInstance().getModel("codebehind", project, location); //$NON-NLS-1$
        try
        {
            model.runJavaTask(style, task, null, site, null);
        }
        finally
        {
            model.release();
        }
    }



    /**
     * Rebuilds all of the page's code-behind nodes from the source through a task covering every
     * method, with the same sync or async choice as runTaskThatUpdatesPDV.
     */
    public void syncOrRefresh(IPageDataModel pdModel, IProject project, IPath location) {
    	
        SyncAllPageCodeMethodsToPageDataTask syncTask = new SyncAllPageCodeMethodsToPageDataTask(pdModel);
        runTaskThatUpdatesPDV(pdModel, project, location, syncTask);
    }
    
    /**
     * Breadth-first walk: the queue starts with the root delta, each delta is taken from the head,
     * handled by the type of its element, and then its affected children are appended. Type,
     * import and changed-method deltas refresh nodes directly. Method additions and removals are
     * collected and passed to processMethodDelta once, after the walk.
     */
    private void visit(IPageDataModel pdModel, IJavaElementDelta delta, CBLanguageInfo cbInfo) {

        List queue = new ArrayList(1);
        queue.add(delta);
        List methodsDeltas = new ArrayList();
        while (!queue.isEmpty()) {
            IJavaElementDelta d = (IJavaElementDelta) queue.remove(0);

            IJavaElement element = d.getElement();
            if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
        	IJavaElementDelta[] affectedChildren = d.getAffectedChildren();
        	for(IJavaElementDelta child : affectedChildren){
        	    IJavaElement jElem = child.getElement();
			if (jElem.getElementType() == IJavaElement.COMPILATION_UNIT) {
                ICompilationUnit cu = (ICompilationUnit) jElem;
                if (cu.isWorkingCopy() && child.getKind() != IJavaElementDelta.REMOVED) {
                        child.getFlags();
                    }
                }
        	}
            }

            // A compilation unit that is not the page's code-behind working copy is skipped with
            // continue before its children are queued, so types, imports and methods in other
            // units are never visited.
            if (element.getElementType() == IJavaElement.COMPILATION_UNIT) {
                //only continue into the code-behind compilation unit of the page
                if (!processCompilationUnit(pdModel, (ICompilationUnit)element, cbInfo)) {
                    continue;
                }
            } else if (element.getElementType() == IJavaElement.TYPE) {
                //process change if the type is not the code-behind type of the page
                IType deltaIType = (IType)element;
                    boolean doBreak = false;
                    // The model for the page's code-behind location supplies the page's own type;
                    // a type delta for any other type is handled below.
                    JavaModel model = JavaModelManager.getInstance().getModel("codebehind", pdModel.getResource().getProject(), cbInfo.location); //$NON-NLS-1$
                    try {
                        IType type = model.getType();
                        if (!deltaIType.equals(type)) {
                            // When another type is added or removed, every Java bean node is
                            // refreshed with its current method, because any bean type it uses may
                            // have appeared or gone.
                            if (d.getKind() == IJavaElementDelta.ADDED || d.getKind() == IJavaElementDelta.REMOVED) {
                                //we have to update all bean nodes
                                List pdNodes = pdModel.getRoot().getChildren();
                                for(Iterator pdItr = pdNodes.iterator();pdItr.hasNext();) {
                                    IPageDataNode pdNode = (IPageDataNode)pdItr.next();
                                    if (pdNode instanceof CBJavaBeanPageDataNode) {
                                        CBJavaBeanPageDataNode cbNode = (CBJavaBeanPageDataNode)pdNode;
                                        cbNode.refresh(cbNode.getCodeBehindMethod());                                    
                                    }
                                }
                            }
                            else if ((d.getKind() == IJavaElementDelta.CHANGED)) {
                                // Compared against each node's resolved return type. For example,
                                // a method returning com.x.Bean[] becomes com.x.Bean after one
                                // "[]" is removed, so a change to com.x.Bean refreshes that node.
                                // Foo[][] becomes Foo[] and does not match.
                                String deltaType = deltaIType.getFullyQualifiedName();
                                //refresh all the nodes whose method returns the changed type
                                List pdNodes = pdModel.getRoot().getChildren();
                                for(Iterator pdItr = pdNodes.iterator();pdItr.hasNext();) {
                                    IPageDataNode pdNode = (IPageDataNode)pdItr.next();
                                    if (pdNode instanceof ICBDataNode) {
                                        ICBDataNode cbNode = (ICBDataNode)pdNode;
                                        IMethod cbMethod = cbNode.getCodeBehindMethod();
                                        if (cbMethod != null && cbMethod.exists()) {
                                            String returnType = JavaCodeUtil.getResolvedReturnType(cbMethod);
                                            if (returnType != null) {
                                                // We need to test against the resolved generic type (if any)
                                                if (returnType.endsWith("[]")) { //$NON-NLS-1$
                                                    // Across an array - remove the array part and test against the basic data type
                                                    returnType = returnType.substring(0,returnType.length() - 2);
                                                }
                                                    
                                                if (deltaType.equals(returnType)) {
                                                    cbNode.refresh(cbNode.getCodeBehindMethod());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }finally {
                        model.release();
                    }
                    if (doBreak) {
                        continue;
                    }
            } else if (element.getElementType() == IJavaElement.IMPORT_CONTAINER) {
                // Removing the whole import container can affect how any node's type resolves, so
                // every node whose method still exists is refreshed.
                if (d.getKind() == IJavaElementDelta.REMOVED) {
                    List pdNodes = pdModel.getRoot().getChildren();
                     
                    for(Iterator pdItr = pdNodes.iterator();pdItr.hasNext();) {
                        IPageDataNode pdNode = (IPageDataNode)pdItr.next();
                        if (pdNode instanceof ICBDataNode) {
                            ICBDataNode cbNode = (ICBDataNode)pdNode;
                            //the imports were removed, so refresh every node with an existing method
                            IMethod cbMethod = cbNode.getCodeBehindMethod();
                            if (cbMethod != null && cbMethod.exists()) {
                                cbNode.refresh(cbNode.getCodeBehindMethod());
                            }
                        }
                    }
                }
                // Only nodes that did not resolve can gain from added imports. They are collected
                // first and refreshed in a second pass, so no refresh runs while the root's
                // children are being iterated.
                if (d.getKind() == IJavaElementDelta.ADDED) {
                    List pdNodes = pdModel.getRoot().getChildren();
                    List nodesToRefresh = new ArrayList();
                    for(Iterator pdItr = pdNodes.iterator();pdItr.hasNext();) {
                        IPageDataNode pdNode = (IPageDataNode)pdItr.next();
                        if (pdNode instanceof ICBDataNode) {
                            ICBDataNode cbNode = (ICBDataNode)pdNode;
                            if (!cbNode.isResolvable()) {
                                //imports were added, so the node may now be resolvable
                                IMethod cbMethod = cbNode.getCodeBehindMethod();
                                if (cbMethod != null && cbMethod.exists()) {
                                	nodesToRefresh.add(cbNode);
                                }
                            }
                        }
                    }
                    
                    // now iterate over the nodes to refresh, and refresh them
                    for (Iterator iterator = nodesToRefresh.iterator(); iterator
							.hasNext();) {
                        ICBDataNode node = (ICBDataNode) iterator.next();
                        node.refresh(node.getCodeBehindMethod());
						
					}
                }

            } else if (element.getElementType() == IJavaElement.IMPORT_DECLARATION) {
                    IImportDeclaration theimport = (IImportDeclaration)element;
                    if (d.getKind() == IJavaElementDelta.REMOVED) {
                        //compare the removed import to the class name of each node
                        List origChildren = pdModel.getRoot().getChildren();
                        // The loop iterates an array snapshot of the children, so it does not
                        // depend on changes a refresh may make to the root's child list.
                        List copyChildren = Arrays.asList(origChildren.toArray(new IPageDataNode[origChildren.size()]));
                        
                        for(Iterator pdItr = copyChildren.iterator();pdItr.hasNext();) {
                            IPageDataNode pdNode = (IPageDataNode)pdItr.next();
                            if (pdNode instanceof ICBDataNode) {
                                ICBDataNode cbNode = (ICBDataNode)pdNode;
                                String className = cbNode.getClassName();
                                if (className != null) { // will be null if no method has been bound (e.g. the "New Method..." node).
                                    // The import's element name is compared with the erasure of
                                    // the node's class name. For example,
                                    // java.util.List<java.lang.String> erases to java.util.List
                                    // and matches the import java.util.List. An on-demand import
                                    // such as java.util.* matches no node.
                                    if (theimport.getElementName().equals(Signature.getTypeErasure(className))) { 
                                	IMethod cbMethod = cbNode.getCodeBehindMethod();
                                	//the import of the node's class has been removed,
                                	//so refresh the node
                                	if (cbMethod != null && cbMethod.exists()) {
                                		cbNode.refresh(cbNode.getCodeBehindMethod());
                                	}                            
                                    }
                                }
                            }                    
                        }
                    } else if (d.getKind() == IJavaElementDelta.ADDED) {
                        List origChildren = pdModel.getRoot().getChildren();
                        List copyChildren = Arrays.asList(origChildren.toArray(new IPageDataNode[origChildren.size()]));
                        for(Iterator pdItr = copyChildren.iterator();pdItr.hasNext();) {
                            IPageDataNode pdNode = (IPageDataNode)pdItr.next();
                            if (pdNode instanceof ICBDataNode) {
                                ICBDataNode cbNode = (ICBDataNode)pdNode;
                                if (!cbNode.isResolvable()) {                        
                                    IMethod cbMethod = cbNode.getCodeBehindMethod();
                                    if (cbMethod != null && cbMethod.exists()) {
                                    	cbNode.refresh(cbNode.getCodeBehindMethod());
                                    }
                                }
                            }            
                        }
                    } //if added - refresh the nodes that could not be resolved
            } else if (element.getElementType() == IJavaElement.METHOD) {
                //the element type is that of method
                    IMethod method = (IMethod)element;
                    // The method's parent is cast to IType. Methods of member types are filtered
                    // out below, because the parent of their type is itself a type.
                    IType methodType = (IType)method.getParent();
                    if (methodType != null) {
                        IJavaElement jE = methodType.getParent();
                        if (jE.getElementType() != IJavaElement.TYPE) { // skip methods of member types
                            // Nodes bound to the changed method are refreshed if it is still
                            // public and non-void; otherwise a REMOVED delta is queued so the sync
                            // task drops it as a property. If no node was bound, an ADDED delta is
                            // queued, so a method that has just become usable can get a node. A
                            // null resolved return type counts as non-void.
                            if (d.getKind() == IJavaElementDelta.CHANGED) {
                                //refresh the page data nodes bound to the changed method
                                List rootChildren = pdModel.getRoot().getChildren();
                                boolean refreshed = false;
                                List nodesToRefresh = new ArrayList();
                                for (Iterator pdItr = rootChildren.iterator();pdItr.hasNext();) {
                                    IPageDataNode pdNode = (IPageDataNode) pdItr.next();
                                    if (pdNode instanceof ICBDataNode) {
                                        ICBDataNode cbNode = (ICBDataNode) pdNode;
                                        if (method.equals(cbNode.getCodeBehindMethod())) {
                                            boolean ispublic = false;
                                            try {
                                                ispublic = Flags.isPublic(method.getFlags());
                                            } catch (JavaModelException e) {
                                                e.printStackTrace();
                                            }
                                            String returnType = JavaCodeUtil.getResolvedReturnType(method);
                                            boolean isvoid = returnType != null && returnType.equals("void"); //$NON-NLS-1$
                                            if (ispublic && !isvoid) {
                                                nodesToRefresh.add(cbNode);
                                            } else {
                                                //not a real property so set to removed
                                                MethodDelta methoddelta = new MethodDelta();
                                                methoddelta.kind = IJavaElementDelta.REMOVED;
                                                methoddelta.method = method;
                                                methodsDeltas.add(methoddelta);
                                            }
                                                refreshed = true;
                                            }
                                        }
                                }
                                //now if not refreshed then recreate this one...
                                Iterator iterator = nodesToRefresh.iterator();
                                // Refreshes the collected nodes. When the iterator is exhausted,
                                // it adds an ADDED delta only if no node matched the method, then
                                // leaves the loop.
                                while(true) {
                                    if (!iterator.hasNext()) {
                                        if (!refreshed) {
                                            MethodDelta methoddelta = new MethodDelta();
                                            methoddelta.kind = IJavaElementDelta.ADDED;
                                            methoddelta.method = method;
                                            methodsDeltas.add(methoddelta);
                                        }
                                        break;
                                    }
                                    ICBDataNode node = (ICBDataNode)iterator.next();
                                    node.refresh(node.getCodeBehindMethod());
                                }
                            }
                            // Removed and added methods are not handled here; they become
                            // MethodDelta items that the sync task applies after the walk.
                            if (d.getKind() == IJavaElementDelta.REMOVED) {
                                //the method should be removed
                                MethodDelta methoddelta = new MethodDelta();
                                methoddelta.kind = IJavaElementDelta.REMOVED;
                                methoddelta.method = method;
                                methodsDeltas.add(methoddelta);
                            } else if (d.getKind() == IJavaElementDelta.ADDED) {
                                MethodDelta methoddelta = new MethodDelta();
                                methoddelta.kind = IJavaElementDelta.ADDED;
                                methoddelta.method = method;
                                methodsDeltas.add(methoddelta);
                            } else if (d.getKind() == IJavaElementDelta.REMOVED) {                        
                                List rootChildren = pdModel.getRoot().getChildren();
                                for (Iterator pdItr = rootChildren.iterator();pdItr.hasNext();) {
                                    IPageDataNode pdNode = (IPageDataNode) pdItr.next();
                                    if (pdNode instanceof ICBDataNode) {
                                        ICBDataNode cbNode = (ICBDataNode) pdNode;
                                        if (cbNode.getCodeBehindMethod() == method) {
                                            cbNode.refresh(method);
                                        }
                                    }
                                }
                            }
                        }
                    }
            }
            // Children are queued for every element that reached this point, so the walk continues
            // down from packages to units, types and members.
            IJavaElementDelta[] childrenArray = d.getAffectedChildren();            

            for (int i = 0; i < childrenArray.length; i++) {
                queue.add(childrenArray[i]);
            }
        }
        // The code-behind file is resolved from the page's project plus cbInfo.location, the same
        // location that processCompilationUnit matched against.
        IFile cbFile = pdModel.getResource().getProject().getFile(cbInfo.location);
        // Collected method deltas go through the asynchronous path, so runTaskThatUpdatesPDV
        // decides whether the sync runs now or as a job.
        if (methodsDeltas.size() > 0) {
            processMethodDelta(methodsDeltas, pdModel, cbFile, true, null);
        }
    }    
    
    
    /**
     * Used to hold information about a Java source code method added or
     * removed.
     */
    static class MethodDelta {
        int kind; // IJavaElementDelta.ADDED or IJavaElementDelta.REMOVED
        IMethod method; // method affected
        }
        
}
