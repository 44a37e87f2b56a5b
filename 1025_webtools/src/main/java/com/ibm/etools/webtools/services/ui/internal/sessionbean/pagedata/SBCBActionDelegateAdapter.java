/*
 * Action delegate for session bean nodes in the page data view. It supplies the label for the
 * add-method action and extends the inherited delete task, so that removing a Java bean node also
 * removes that bean's create method from the code-behind.
 */
package com.ibm.etools.webtools.services.ui.internal.sessionbean.pagedata;

import com.ibm.etools.jsf.pagecode.pdm.data.CBActionDelegateAdapter;
import com.ibm.etools.jsf.pagecode.pdm.data.CBActionDelegateDeleteTask;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IMethod;

public class SBCBActionDelegateAdapter extends CBActionDelegateAdapter {

	public SBCBActionDelegateAdapter() {
		super();
	}

	/**
	 * @see com.ibm.etools.jsf.pagecode.pdm.data.CBActionDelegateAdapter#getAddMethodActionLabel()
	 */
	public String getAddMethodActionLabel() {
		return ResourceHandler.Add_Session_Bean_Method;
	}
	
	protected CBActionDelegateDeleteTask getDeleteTask(IMethod method, IPageDataNode node, IFile file){
		
		CBActionDelegateDeleteTask delTask =  super.getDeleteTask(method,node,file);
		
		// Nodes that are not JavaBeanPageDataNode get the inherited delete task unchanged.
		if (node instanceof JavaBeanPageDataNode){
			
			// also delete the bean's create method
			String methodName = "create" + JavaCodeUtil.capitalizeFirst(((JavaBeanPageDataNode)node).getInstanceID());  //$NON-NLS-1$
			delTask.addMethodToDelete(methodName, null, null);
			
		}
		return delTask;
	}

	

}
