/*
 * An action delegate adapter for session-bean page data nodes. It supplies a session-bean label
 * for the add-method action. It also widens the superclass delete task so that deleting a method
 * on a JavaBeanPageDataNode also deletes that bean's create method.
 */
package com.ibm.etools.webtools.sessionbean.pagedata;

import com.ibm.etools.webtools.codebehind.pdm.data.CBActionDelegateAdapter;
import com.ibm.etools.webtools.codebehind.pdm.data.CBActionDelegateDeleteTask;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IMethod;

public class SBCBActionDelegateAdapter extends CBActionDelegateAdapter {
	/**
	 * @see com.ibm.etools.webtools.pagedataview.ui.internal.AbstractActionDelegateAdapter#getAddMethodActionLabel()
	 */
	public String getAddMethodActionLabel() {
		return ResourceHandler.Add_Session_Bean_Method;
	}
	/**
	 * @see com.ibm.etools.webtools.codebehind.pdm.data.CBActionDelegateAdapter#getDeleteTask(org.eclipse.jdt.core.IMethod, com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, org.eclipse.core.resources.IFile)
	 */
	protected CBActionDelegateDeleteTask getDeleteTask(IMethod method, IPageDataNode node,	IFile file) {
		// The superclass task is always returned; it is only extended for JavaBeanPageDataNode
		// nodes.
		CBActionDelegateDeleteTask task = super.getDeleteTask(method, node, file);
		if (node instanceof JavaBeanPageDataNode) {
			StringBuffer buffer = new StringBuffer("create"); //$NON-NLS-1$
			// The name is "create" plus the instance ID run through capitalizeFirst. For example,
			// an instance ID of myBean gives createMyBean if the first letter is upper-cased.
			buffer.append(JavaCodeUtil.capitalizeFirst(((JavaBeanPageDataNode)node).getInstanceID()));
			String methodName = buffer.toString();
			// Only the name is given; the other two arguments are passed as null.
			task.addMethodToDelete(methodName, null, null);
		}
		return task;
	}
}
