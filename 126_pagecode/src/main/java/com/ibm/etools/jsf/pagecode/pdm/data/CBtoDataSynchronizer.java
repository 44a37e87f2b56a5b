/*
 * Keeps the code-behind data nodes of registered page data models in step with Java edits. connect
 * registers a model, and on the first one subscribes to JDT post-change and post-reconcile events;
 * disconnect cancels that model's pending sync jobs and unsubscribes once no model remains. Each
 * event is handled either in a background system job or directly during synchronous
 * initialization, and handleElementChanged walks the delta tree for every JSF page in Java
 * code-behind mode. Type and import changes refresh nodes directly, while method additions and
 * removals are batched into one SyncPageCodeMethodsToPageDataTask. Language changes on a page
 * either strip its code-behind nodes or trigger a full resync; notifyList is shared state guarded
 * by the instance lock.
 */
package com.ibm.etools.jsf.pagecode.pdm.data;

import com.ibm.etools.jsf.pagecode.api.CBLanguageInfo;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.pagecode.api.ICBLanguage;
import com.ibm.etools.jsf.pagecode.api.ILanguageChangeListener;
import com.ibm.etools.jsf.pagecode.core.api.CodeBehindCoreUtil;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.CBJavaBeanPageDataNode;
import com.ibm.etools.jsf.util.JsfComponentUtil;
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
 * Listens to Java element changes and keeps the code behind nodes of the
 * connected page data models in sync with the code behind methods.
 */

public class CBtoDataSynchronizer implements IElementChangedListener, ILanguageChangeListener {
	
	/**
	 * Pairs a delta kind, ADDED or REMOVED as set in visit, with the affected method; lists of
	 * these are handed to SyncPageCodeMethodsToPageDataTask.
	 */
	static class MethodDelta {
		int kind;
		IMethod method;

	}
	
	/**
	 * Set only by makeActive and makeInactive, so connect registers with JavaCore just once
	 * however many models connect.
	 */
	private boolean listenerActive = false;
	/**
	 * Created lazily by connect and reset to null when disconnect empties it; handleElementChanged
	 * treats null as nothing to update.
	 */
	private List notifyList;
	
	public CBtoDataSynchronizer() { }
	
	/**
	 * Being an ArrayList, connecting the same model twice adds it twice, and each disconnect
	 * removes one entry. Registering as language listener on the page's code-behind language is
	 * what routes language switches to languageChanged.
	 */
	public synchronized void connect(IPageDataModel notifiee) {
		if (notifiee == null)
			return;
			
		if (!listenerActive)
			makeActive(); 			
		if (notifyList == null)
			notifyList = new ArrayList(1);
		notifyList.add(notifiee);
		
		// The cast requires the model to be a PageDataModel; any other IPageDataModel
		// implementation throws ClassCastException here.
		IDOMModel domModel = ((PageDataModel) notifiee).getIDOMModel();
		if (domModel != null) {		
			IDOMDocument doc = domModel.getDocument();
			ICBLanguage cbLanguage = CodeBehindCoreUtil.getICBLanguage(doc);
			if (cbLanguage != null){
				cbLanguage.addLanguageChangeListener(this);
			}
		}
	}
	
	/**
	 * Jobs are cancelled before the model leaves the list, so no queued Java task runs against a
	 * model whose page is being disposed.
	 */
	public synchronized void disconnect(IPageDataModel notifiee) {
		if (notifiee == null)
			return;

		// cancel any jobs that we have scheduled so that there are no
		// java tasks that will try to access a disposed page data model
		Job[] canceableJobs = Job.getJobManager().find(CodeBehindCoreUtil.CODE_BEHIND_CANCELEABLE_JOB_FAMILY);
		for (Job job : canceableJobs) {
			// Only jobs that adapt to SyncPageCodeMethodsToPageDataTask are examined, and the
			// model is matched by identity.
			SyncPageCodeMethodsToPageDataTask task = (SyncPageCodeMethodsToPageDataTask) job.getAdapter(SyncPageCodeMethodsToPageDataTask.class);
			if (task != null){
				if (notifiee == task.getPageDataModel()) {
					// only cancel the tasks that work on this model
					job.cancel();
				}
			}
		}
		
		if (notifyList != null) {
			notifyList.remove(notifiee);

			IDOMModel domModel = ((PageDataModel) notifiee).getIDOMModel();
			if (domModel != null) {
				IDOMDocument doc = domModel.getDocument();
				ICBLanguage cbLanguage = CodeBehindCoreUtil.getICBLanguage(doc);
				if (cbLanguage != null)
					cbLanguage.removeLanguageChangeListener(this);

				// Removing the last model unsubscribes from JavaCore and resets the list to null,
				// so a later connect starts fresh.
				if (notifyList.isEmpty()) {
					notifyList = null;
					makeInactive();
				}
			}
		}
	}
	
	private void makeActive() {
		// OR-ing the two masks means working-copy reconciles as well as committed changes reach
		// elementChanged.
		JavaCore.addElementChangedListener(this, ElementChangedEvent.POST_CHANGE | ElementChangedEvent.POST_RECONCILE);
		listenerActive = true;
	}
	
	private void makeInactive() {
		JavaCore.removeElementChangedListener(this);
		listenerActive = false;
	}
	
	// IElementChangedListener implementation
	public void elementChanged(final ElementChangedEvent event) {
		// During synchronous initialization the delta is handled on the caller's thread, so nodes
		// are current when the call returns; otherwise a system job, hidden from the progress UI,
		// does the work and the notifying thread does not wait for it.
		if (!PageDataModelAdapter.isSyncInitialization()) {
			Job elementChangedJob = createElementChangedJob(event);
			elementChangedJob.setSystem(true);
			elementChangedJob.schedule();
		} else {
			handleElementChanged(event);
		}
	}
	
	protected Job createElementChangedJob(final ElementChangedEvent event) {
		// The job only forwards the captured event to handleElementChanged and always reports OK.
		Job elementChangedJob = new Job("CBtoDataSynchronizer.handleElementChangedJob") {

			public IStatus run(IProgressMonitor monitor) {
				handleElementChanged(event);
				
				return Status.OK_STATUS;
			}
			
		};
		
		return elementChangedJob;		
	}
	
	/**
	 * Synchronized on the same lock as connect and disconnect, so the list cannot change during
	 * the loop. Models are visited only for JSF pages whose code-behind language is "java",
	 * ignoring case.
	 */
	public synchronized void handleElementChanged(ElementChangedEvent event) {
		IJavaElementDelta jDelta = event.getDelta();
		if (jDelta == null)
			return;
		if (notifyList == null)
			return;

		Iterator beanItr = notifyList.iterator();
		while (beanItr.hasNext()) {
			PageDataModel pdModel = (PageDataModel) beanItr.next();
			IDOMDocument xmlDoc = pdModel.getIDOMModel().getDocument();
			if ((xmlDoc == null) || (pdModel.getResource() == null)) {
				// Models whose document or resource is gone are pruned here; removing through the
				// iterator is what allows this inside the loop.
				beanItr.remove();
				continue;			
			}
			
			// Only JSF pages are handled
			if (JsfComponentUtil.isJsfPage(xmlDoc)) {
				// Now check to see if the page is in Java Code Behind mode  
				ICBLanguage cbLanguage = CodeBehindCoreUtil.getICBLanguage(xmlDoc);
				CBLanguageInfo cbInfo = cbLanguage.getCBInfo();
				if (cbInfo.language.equalsIgnoreCase("java")) //$NON-NLS-1$
					this.visit(pdModel, jDelta, cbInfo);
			}
		}
	}
	
	/**
	 * Walks the delta tree breadth-first: the queue starts with the root delta and each processed
	 * delta appends its affected children at the end. Type and import deltas refresh nodes
	 * immediately, while method deltas are only collected and handed to processMethodDelta,
	 * asynchronously, after the walk.
	 */
	private void visit(IPageDataModel pdModel, IJavaElementDelta delta, CBLanguageInfo cbInfo) {
		List queue = new ArrayList(1);
		queue.add(delta);
		
		// Method additions and removals are collected and processed together
		// once the whole delta tree has been walked
		List methodsDeltas = new ArrayList();
		while (!queue.isEmpty()) {
			IJavaElementDelta d = (IJavaElementDelta) queue.remove(0);
			IJavaElement element = d.getElement();
			
			if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {

				IJavaElementDelta[] affectedChildren = d.getAffectedChildren();
				for (IJavaElementDelta child : affectedChildren) {
					IJavaElement jElem = child.getElement();
					if (jElem.getElementType() == IJavaElement.COMPILATION_UNIT) {
						ICompilationUnit cu = (ICompilationUnit) jElem;
						if (cu.isWorkingCopy() && (child.getKind() != IJavaElementDelta.REMOVED)) {
							child.getFlags();
						}						
					}
				}
			}
			else if (element.getElementType() == IJavaElement.COMPILATION_UNIT) {
				// A false result skips queuing the children, so deltas below non-working-copy
				// units or units other than this page's code behind are never visited.
				boolean shouldContinue = processCompilationUnit(pdModel, (ICompilationUnit) element, cbInfo);
				if (!shouldContinue)
					continue;
			}
			else if (element.getElementType() == IJavaElement.TYPE) {
				IType deltaIType = (IType) element;
				boolean doBreak = false;

				// Only types other than the code behind type itself are handled here
				JavaModel model = JavaModelManager.getInstance().getModel("codebehind", pdModel.getResource().getProject(), cbInfo.location);
				try {
					IType type = model.getType();   
					// Deltas for the code-behind type itself are not handled here; its methods
					// arrive as child deltas handled under METHOD.
					if (!deltaIType.equals(type)) {
						// Adding or removing any other type can change what bean nodes resolve to,
						// so each CBJavaBeanPageDataNode is refreshed with its current method.
						if ((d.getKind() == IJavaElementDelta.ADDED) || (d.getKind() == IJavaElementDelta.REMOVED)) {
							// A class was added or removed - refresh all bean nodes
						    List pdNodes = pdModel.getRoot().getChildren();
						    Iterator pdItr = pdNodes.iterator();	
						    while (pdItr.hasNext()) {
						    	IPageDataNode pdNode = (IPageDataNode) pdItr.next();
						    	if (pdNode instanceof CBJavaBeanPageDataNode) {
						    		CBJavaBeanPageDataNode cbNode = (CBJavaBeanPageDataNode) pdNode;
						    		cbNode.refresh(cbNode.getCodeBehindMethod()); // use same method, will get new element
						    	}
						    }
						}
						else if (d.getKind() == IJavaElementDelta.CHANGED) {
							// Refresh the nodes whose method returns the changed type
							String deltaType = deltaIType.getFullyQualifiedName();
							List pdNodes = pdModel.getRoot().getChildren();
							Iterator pdItr = pdNodes.iterator();	
							while (pdItr.hasNext()) {
								IPageDataNode pdNode = (IPageDataNode) pdItr.next();
								if (pdNode instanceof ICBDataNode) {
									ICBDataNode cbNode = (ICBDataNode) pdNode;
									IMethod cbMethod = cbNode.getCodeBehindMethod();
									if ((cbMethod != null) && cbMethod.exists()) {
										String returnType = JavaCodeUtil.getResolvedReturnType(cbMethod);
										if (returnType != null) {
											if (returnType.endsWith("[]")) //$NON-NLS-1$
												returnType = returnType.substring(0, returnType.length() - 2);
											if (deltaType.equals(returnType)) 
												cbNode.refresh(cbNode.getCodeBehindMethod());
										}
									}
								}									
							}
						}
					}
				} finally {
					model.release();
				}	
				if (doBreak)
					continue;
			}
			else if (element.getElementType() == IJavaElement.IMPORT_CONTAINER) {
				// A removed import container refreshes every node whose method still exists, since
				// any of their types may no longer resolve.
				if (d.getKind() == IJavaElementDelta.REMOVED) {
					List pdNodes = pdModel.getRoot().getChildren();
					Iterator pdItr = pdNodes.iterator();	
					while (pdItr.hasNext()) {
						IPageDataNode pdNode = (IPageDataNode) pdItr.next();
						if (pdNode instanceof ICBDataNode) {
							ICBDataNode cbNode = (ICBDataNode) pdNode;
							IMethod cbMethod = cbNode.getCodeBehindMethod();
							if ((cbMethod != null) && cbMethod.exists()) 
								cbNode.refresh(cbNode.getCodeBehindMethod());
						}									
					}
				}
				if (d.getKind() == IJavaElementDelta.ADDED) {
					// Collect the unresolved nodes first, refreshing may change the children
					List pdNodes = pdModel.getRoot().getChildren();
					List<ICBDataNode> nodesToRefresh = new ArrayList<ICBDataNode>();
					Iterator pdItr = pdNodes.iterator();
					while (pdItr.hasNext()) {
						IPageDataNode pdNode = (IPageDataNode) pdItr.next();
						if (pdNode instanceof ICBDataNode) {
							ICBDataNode cbNode = (ICBDataNode) pdNode;
							if (!cbNode.isResolvable()) {
								IMethod cbMethod = cbNode.getCodeBehindMethod();
								if ((cbMethod != null) && cbMethod.exists())
									nodesToRefresh.add(cbNode);
							}
						}
					}
					for (ICBDataNode node : nodesToRefresh) {
						node.refresh(node.getCodeBehindMethod());
					}
				}
			}
			else if (element.getElementType() == IJavaElement.IMPORT_DECLARATION) {
				IImportDeclaration theimport = (IImportDeclaration) element;
				if (d.getKind() == IJavaElementDelta.REMOVED) {
						List origChildren = pdModel.getRoot().getChildren();
					    // Iterates a copy of the children so refreshes that change the root's
					    // child list do not disturb the loop.
					    List copyChildren = Arrays.asList(origChildren.toArray(new IPageDataNode[origChildren.size()]));
						
					    Iterator pdItr = copyChildren.iterator();	
					    while (pdItr.hasNext()) {
					    	IPageDataNode pdNode = (IPageDataNode) pdItr.next();
					    	if (pdNode instanceof ICBDataNode) {
					    		ICBDataNode cbNode = (ICBDataNode) pdNode;
					    		String className = cbNode.getClassName();
					    		if (className != null) {
					    			// OK, it's a bean - is the import the bean class?
					    			if (theimport.getElementName().equals(Signature.getTypeErasure(className))) {
					    				// it is the bean import, refresh the node
					    				IMethod cbMethod = cbNode.getCodeBehindMethod();
					    				if ((cbMethod != null) && cbMethod.exists()) {
					    					cbNode.refresh(cbNode.getCodeBehindMethod()); // use same method, will get new element
					    				}
					    			}
					    		} 
					    	}
					    }
				} else if (d.getKind() == IJavaElementDelta.ADDED) {
					List origChildren = pdModel.getRoot().getChildren();
					// As for added import containers, only unresolvable nodes with an existing
					// method are retried, here over a copied child list.
					List copyChildren = Arrays.asList(origChildren.toArray(new IPageDataNode[origChildren.size()]));
					
					Iterator pdItr = copyChildren.iterator();
					while (pdItr.hasNext()) {
						IPageDataNode pdNode = (IPageDataNode) pdItr.next();
						if (pdNode instanceof ICBDataNode) {
							ICBDataNode cbNode = (ICBDataNode) pdNode;
							if (!cbNode.isResolvable()) {
								IMethod cbMethod = cbNode.getCodeBehindMethod();
								if (cbMethod == null || !cbMethod.exists()) {
									continue;
								}
								cbNode.refresh(cbNode.getCodeBehindMethod());
							}
						}
					}
				}			
			}
			else if (element.getElementType() == IJavaElement.METHOD) {
				IMethod method = (IMethod) element;				

				// Methods of member types are ignored
				IType methodType = (IType) method.getParent();
				if (methodType != null) {
					IJavaElement jE = methodType.getParent();
					if (jE.getElementType() != IJavaElement.TYPE) {
						// A changed method matched by equals to a node's method stays if public
						// and non-void, and is refreshed after the loop; otherwise it is queued as
						// REMOVED. A JavaModelException reading flags counts as not public, and an
						// unresolved return type counts as non-void. If no node matched, it is
						// queued as ADDED, so, for example, a method that becomes public gets a
						// node.
						if (d.getKind() == IJavaElementDelta.CHANGED) {
							List rootChildren = pdModel.getRoot().getChildren();
							boolean refreshed = false;
							List<ICBDataNode> nodesToRefresh = new ArrayList<ICBDataNode>();
							for (Iterator pdItr = rootChildren.iterator(); pdItr.hasNext(); ) {
								IPageDataNode pdNode = (IPageDataNode) pdItr.next();
								if (pdNode instanceof ICBDataNode) {
									ICBDataNode cbNode = (ICBDataNode) pdNode;
																
									if (cbNode.getCodeBehindMethod().equals(method)) {
										boolean ispublic = false;
										try {
											ispublic = Flags.isPublic(method.getFlags());
										} catch (JavaModelException e) {
											e.printStackTrace();
										}
										String returnType = JavaCodeUtil.getResolvedReturnType(method);
										boolean isvoid = (returnType != null) ? returnType.equals("void") : false; //$NON-NLS-1$
										// A public method with a return value still backs the node
										if (ispublic && !isvoid)
											nodesToRefresh.add(cbNode);
										else {
											// otherwise the node no longer has a usable method
											 MethodDelta methoddelta = new MethodDelta();
											 methoddelta.kind = IJavaElementDelta.REMOVED;
											 methoddelta.method = method;
											 methodsDeltas.add(methoddelta);
										 }
										refreshed = true;
									}
								}
							}
							for (ICBDataNode node : nodesToRefresh) {
								node.refresh(node.getCodeBehindMethod());
							}
							
							if (!refreshed) {
								// No node matched, so treat it as a new method
								 MethodDelta methoddelta = new MethodDelta();
								 methoddelta.kind = IJavaElementDelta.ADDED;
								 methoddelta.method = method;
								 methodsDeltas.add(methoddelta);
							}
						}
						else if (d.getKind() == IJavaElementDelta.REMOVED) {
							 MethodDelta methoddelta = new MethodDelta();
							 methoddelta.kind = IJavaElementDelta.REMOVED;
							 methoddelta.method = method;
							 methodsDeltas.add(methoddelta);
						}
						else if (d.getKind() == IJavaElementDelta.ADDED) {
							 MethodDelta methoddelta = new MethodDelta();
							 methoddelta.kind = IJavaElementDelta.ADDED;
							 methoddelta.method = method;
							 methodsDeltas.add(methoddelta);
						}
						else if (d.getKind() == IJavaElementDelta.REMOVED) {
							List rootChildren = pdModel.getRoot().getChildren();
							Iterator pdItr = rootChildren.iterator();
							while (pdItr.hasNext()) {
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
			
			// Children are queued only after their parent is handled; the continue in the
			// compilation-unit branch bypasses this step.
			IJavaElementDelta[] childrenArray = d.getAffectedChildren();
			for (int i = 0; i < childrenArray.length; i++) {
				queue.add(childrenArray[i]);
			}
		}
		
		// The code-behind location is project-relative, so it is resolved against the page's
		// project to get the file.
		IFile cbFile  = pdModel.getResource().getProject().getFile(cbInfo.location);
		if (methodsDeltas.size() > 0)
			processMethodDelta(methodsDeltas, pdModel, cbFile, true, null);
	}
	
	/**
	 * Does nothing for an empty list. The path drops the project segment and is made absolute,
	 * e.g. "/proj/src/pagecode/A.java" becomes "/src/pagecode/A.java", matching the
	 * project-relative form of the code-behind location. Async runs go through
	 * runTaskThatUpdatesPDV; otherwise the task runs with style 8 and the model is released
	 * afterwards.
	 */
	public void processMethodDelta(List methodDeltas, IPageDataModel pdModel, IFile cbFile, boolean runAsync, IProgressMonitor monitor) {
		if (methodDeltas.size() > 0) {
			
			AbstractJavaModelTask syncTask = new SyncPageCodeMethodsToPageDataTask(pdModel, methodDeltas);
			IPath path = cbFile.getFullPath().removeFirstSegments(1).makeAbsolute();
			if (runAsync){
				runTaskThatUpdatesPDV(pdModel, cbFile.getProject(), path, syncTask);
			}
			else {
				JavaModel model = JavaModelManager.getInstance().getModel("codebehind", cbFile.getProject(), path);
				try {
					model.runJavaTask(8, syncTask, null, null, null);
				} finally {
					model.release();
				}
			}
		}		
	}
	
	/**
	 * Returns true only for a working copy whose underlying file's project-relative path equals
	 * the code-behind location; a JavaModelException counts as false.
	 */
	private boolean processCompilationUnit(IPageDataModel pdModel, ICompilationUnit cu, CBLanguageInfo cbInfo) {
		boolean ret = false;
		if (cu.isWorkingCopy()) {
			try {
				IResource res = cu.getUnderlyingResource();
				if (res != null && res.getType() == IResource.FILE) {
					IPath path = ((IFile) res).getProjectRelativePath().makeAbsolute();
					// If the codebehind used is not the one we care about, stop here!
					ret = path.equals(cbInfo.location);
				}
			} catch (JavaModelException e) {
				// treated as not being the code behind
			}
		}
		return ret;
	}
	
	/**
	 * Rebuilds the code behind nodes of the page data model from all code behind methods.
	 */	
	public void syncOrRefresh(IPageDataModel pdModel, IProject project, IPath location) {
		
		// Unlike processMethodDelta this task covers all code-behind methods, not a list of
		// deltas.
		SyncAllPageCodeMethodsToPageDataTask syncTask = new SyncAllPageCodeMethodsToPageDataTask(pdModel);

		runTaskThatUpdatesPDV(pdModel, project, location, syncTask);
	}

	protected void runTaskThatUpdatesPDV(IPageDataModel pdModel, IProject project, IPath location, AbstractJavaModelTask task) {
		// During synchronous initialization the task runs with style 8 and no site, and the flag
		// is cleared so only one run uses this mode. Otherwise style 16 is used, with the Page
		// Data view's site when that view is open. elementChanged reads the same flag.
		IWorkbenchPartSite site = null;
		int style = 8;
		if (!PageDataModelAdapter.isSyncInitialization()) {
			style = 16;
			ViewPart pdv = PageDataView.getViewInstance();
			if (pdv != null)
				site = pdv.getSite();
		}
		else {
			PageDataModelAdapter.setSyncInitialization(false);
		}
		JavaModel model = JavaModelManager.getInstance().getModel("codebehind", project, location);
		try {
			model.runJavaTask(style, task, null, site, null);
		} finally {
			model.release();
		}
	}
		
	protected boolean doTypesMatch (ICompilationUnit cu, IPath cbLocation) {
		// Drops the project segment before comparing, e.g. "/proj/src/A.java" becomes
		// "/src/A.java".
		IPath path = cu.getPath();
		path = path.removeFirstSegments(1).makeAbsolute();
		return cbLocation.equals(path);
	}
	
    // ILanguageChangeListener implementation
    public void languageChanged(IDOMDocument document, int type, String newLanguage, IPath newLocation) {
        // If we are talking about a different language, remove the code behind nodes of the page's models.
    	// If we are talking Java, sync the page's models with the code behind.
    	List localNotifyList = new ArrayList();
    	// The list is copied under the lock and then iterated unlocked, so node removal and resync
    	// run without holding this object's lock.
    	synchronized(this) {
    		localNotifyList.addAll(notifyList);
    	}
        // For any non-Java language, every ICBDataNode child is removed from the models of this
        // page's file; the nodes are gathered first and removed afterwards.
        if (!newLanguage.equalsIgnoreCase("java")) { //$NON-NLS-1$ 
            // Need to get page file to compare to pdModel's resource file (IFile)
            IFile file = CodeBehindUtil.getFileForPage(document);
            if (file != null) {
                Iterator pdItr = localNotifyList.iterator();
                while (pdItr.hasNext()) {
                	IPageDataModel pdModel = (IPageDataModel) pdItr.next();
                	IFile pdFile = pdModel.getResource();
                    // Make sure we're talking same file
                    if (file.equals(pdFile)) {
                		List toBeRemoved = new ArrayList();
                        IPageDataNode root = pdModel.getRoot();
                        Iterator rootItr = root.getChildren().iterator();
                        while (rootItr.hasNext()) {
                        	IPageDataNode pdNode = (IPageDataNode) rootItr.next();
						    if (pdNode instanceof ICBDataNode)
                                // Cannot remove while iterating the list
                                // Will do after this loop
                                toBeRemoved.add(pdNode);
                        }
                        // Need to remove nodes
                        Iterator removeItr = toBeRemoved.iterator();
                        while (removeItr.hasNext()) {
							ICBDataNode cbNode = (ICBDataNode) removeItr.next();
							pdModel.getRoot().removeChild(cbNode);
                        }
                    }                
                }
            } 
        }
        else if (newLanguage.equalsIgnoreCase("java")) { //$NON-NLS-1$
            // Need to get page file to compare to pdModel's resource file (IFile)
            IFile file = CodeBehindUtil.getFileForPage(document);
            // For Java, each model of this page's file is fully resynced against the code-behind
            // file at the new location.
            Iterator pdItr = localNotifyList.iterator();
            while (pdItr.hasNext()) {
            	IPageDataModel pdModel = (IPageDataModel) pdItr.next();
            	IFile pdFile = pdModel.getResource();
                // Make sure we're talking same file
                if (file != null && file.equals(pdFile)) {
                	syncOrRefresh(pdModel, file.getProject(), newLocation);		
                }
            }
        } 
    }

}
