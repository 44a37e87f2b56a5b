/*
 * Applies a batch of code-behind method changes to a page data model as one Java model task. The
 * constructor stores the model and the list of method deltas, and executeTask walks that list
 * once, reporting one unit of progress per delta. An added method with no removal of the same name
 * in the batch gets a new node under the model root. A removed method with no matching addition
 * has its root nodes dropped. A name that appears as both an addition and a removal has its
 * existing nodes refreshed instead. The resolved-type cache is cleared before and after the pass,
 * and a faces-config edit opened for JSF projects is disposed in the finally block.
 */
package com.ibm.etools.jsf.pagecode.pdm.data;

import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webtools.javamodel.api.AbstractJavaModelTask;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.commands.JavaCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;

public class SyncPageCodeMethodsToPageDataTask extends AbstractJavaModelTask
{
	private IPageDataModel fPdModel;
	private List fMethodDeltas;

	public SyncPageCodeMethodsToPageDataTask(IPageDataModel pdModel,
		List methodDeltas)
	{
		super();
		fPdModel = pdModel;
		setMethodDeltas(methodDeltas);		
	}
	
	/**
	 * Returns this task itself when asked for its own class and the superclass supplies no
	 * adapter, so a caller holding a generic task can reach the deltas and model.
	 */
	public Object getAdapter(Class adapter) {
		Object o = super.getAdapter(adapter);
		if (null == o) {
			if (adapter == SyncPageCodeMethodsToPageDataTask.class)
				o = this;
		}
		return o;
	}

	public void setMethodDeltas(List methodDeltas) {
		this.fMethodDeltas = methodDeltas;
	}

	public List getMethodDeltas() {
		return fMethodDeltas;
	}
	
	public IPageDataModel getPageDataModel() {
		return fPdModel;
	}
	
	public void setPageDataModel(IPageDataModel pdModel) {
		fPdModel = pdModel;
	}
	
	public String getDisplayName() {
		return Messages.CBtoDataSynchronizer_0;
	}

	public boolean isSystem() {
		return false;
	}

	public void executeTask(JavaModel model, IProgressMonitor monitor)
		throws JavaModelException {

		CBPageDataNodeFactory factory = CBPageDataNodeFactory.getInstance();

		List methodDeltas =  getMethodDeltas();
		
		// Total work equals the delta count; each pass of the loop calls worked(1) whatever the
		// kind, so a delta of any other kind still advances progress.
		monitor.beginTask(null, methodDeltas.size());

		// clear for this round!
		JavaCodeUtil.clearResolvedTypesCache();
				
		// Stays null outside JSF projects, which is why the finally block checks it before
		// dispose.
		FacesConfigArtifactEdit edit = null;
		try {
			if (JsfProjectUtil.isJsfProject(model.getProject()))
				edit = FacesConfigArtifactEdit
						.getFacesConfigArtifactEditForRead(model.getProject(),
								"WEB-INF/faces-config.xml"); //$NON-NLS-1$
			Iterator mItr = methodDeltas.iterator();
			while (mItr.hasNext()) {
				CBtoDataSynchronizer.MethodDelta methoddelta = (CBtoDataSynchronizer.MethodDelta) mItr.next();

				// kind 1: method added
				if (methoddelta.kind == 1) {
					// Example: a batch holding "add foo" and "remove foo" sends both entries to
					// the refresh branch, so no node is created or removed for foo.
					if (!containsOpposite(methodDeltas, methoddelta)) {
						monitor
								.subTask(Messages.SyncPageCodeMethodsToPageDataTask_0);
						// The new node is attached directly under the model root, and the command
						// runs at once against the same JavaModel and monitor.
						JavaCommand cmd = factory.getCreateAndAddNodeCommand(fPdModel,
								methoddelta.method, fPdModel.getRoot());
						cmd.execute(model, monitor);
					} else {
						monitor
								.subTask(Messages.SyncPageCodeMethodsToPageDataTask_1);
						refreshPDNForMethod(methoddelta.method, fPdModel);
					}

				// kind 2: method removed
				} else if (methoddelta.kind == 2) {
					if (!containsOpposite(methodDeltas, methoddelta)) {
						monitor
								.subTask(Messages.SyncPageCodeMethodsToPageDataTask_2);
						removedMethod(fPdModel, methoddelta.method);

					} else {
						monitor
								.subTask(Messages.SyncPageCodeMethodsToPageDataTask_3);
						refreshPDNForMethod(methoddelta.method, fPdModel);
					}
				}
				monitor.worked(1);
			}
		}
		finally {
			// Runs even when a command throws, so type resolutions from this pass are not reused
			// by later callers.
			JavaCodeUtil.clearResolvedTypesCache();
			if( edit != null )
				edit.dispose();
		}
		// Reached only on normal completion; an exception passes out after the finally block
		// without calling done.
		monitor.done();
	}

	/**
	 * Matches by simple method name only, so every root child bound to any method of that name is
	 * removed. Matching nodes are collected first and removed in a second loop, so the children
	 * list is not changed while it is being iterated. Only direct children of the root are
	 * examined, and children that are not ICBDataNode or have no code-behind method are kept.
	 */
	private void removedMethod(IPageDataModel pdModel,
			IJavaElement element) {
		IMethod removedMethod = (IMethod)element;
		List rootChildren = pdModel.getRoot().getChildren();
		List toBeRemoved = new ArrayList();
		Iterator pdItr = rootChildren.iterator();
		while (pdItr.hasNext()) {
			IPageDataNode pdNode = (IPageDataNode)pdItr.next();
			ICBDataNode cbJbNode;
			if (pdNode instanceof ICBDataNode) {
				cbJbNode = (ICBDataNode)pdNode;
				IMethod codeBehindMethod = cbJbNode.getCodeBehindMethod();
				if (codeBehindMethod != null
						&& codeBehindMethod.getElementName().equals(
								removedMethod.getElementName())) {
					toBeRemoved.add(cbJbNode);
				}
			}

		}
		Iterator rItr = toBeRemoved.iterator();
		while (rItr.hasNext()) {
			IPageDataNode pdNode = (IPageDataNode)rItr.next();
			pdModel.getRoot().removeChild(pdNode);
		}
	}

	private boolean containsOpposite(List methodDeltas,
			CBtoDataSynchronizer.MethodDelta methoddelta) {
		/*
		 * We loop through the list of all notified MethodDelta objects and see
		 * if we find any Delta objects that reference a method of the same
		 * name and are of opposite kind to the one passed in.
		 */
		Iterator iter = methodDeltas.iterator();
		// The scan also meets the passed delta itself, which never matches because its kind equals
		// its own; kinds other than 1 and 2 never match.
		while(iter.hasNext()){
			CBtoDataSynchronizer.MethodDelta mDelta =(CBtoDataSynchronizer.MethodDelta)iter.next();
			if ((mDelta.method.getElementName().equals(methoddelta.method.getElementName()))) {
				if (methoddelta.kind == 1 && mDelta.kind == 2) {
					return true;
				} else if (methoddelta.kind == 2 && mDelta.kind == 1) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Unlike removal, matching here uses reference identity with the node's code-behind method, so
	 * a node holding a different IMethod object for the same method is not refreshed. Only direct
	 * children of the root are visited.
	 */
	private void refreshPDNForMethod(IMethod method, IPageDataModel pdModel) {
		List childNodes = pdModel.getRoot().getChildren();
		Iterator cItr = childNodes.iterator();
		while (cItr.hasNext()) {
			IPageDataNode pdNode = (IPageDataNode)cItr.next();
			if (pdNode instanceof ICBDataNode) {
			ICBDataNode cbNode = (ICBDataNode)pdNode;
			if (cbNode.getCodeBehindMethod() == method) {
				((ICBDataNode)cbNode).refresh(method);				
				}
			}
			
		}
		
	}
}
