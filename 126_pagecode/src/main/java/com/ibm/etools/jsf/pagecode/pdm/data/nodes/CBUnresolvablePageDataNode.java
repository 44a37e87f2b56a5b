/*
 * Placeholder node for a code-behind method that could not be resolved. It keeps the method, the
 * bean name and the code-behind path, and it has no class name and no copy. Its view adapter is
 * always a new unresolvable adapter. Calling refresh with a method removes this node from the
 * model root. It then runs a command on the code-behind Java model that creates and adds a
 * replacement node for that method under this node's parent.
 */
package com.ibm.etools.jsf.pagecode.pdm.data.nodes;

import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.pagecode.pdm.data.CBPageDataNodeFactory;
import com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNode;
import com.ibm.etools.jsf.pagecode.pdm.ui.CBUnresolvableNodeViewAdapter;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.javamodel.commands.JavaCommand;
import com.ibm.etools.webtools.javamodel.tasks.ExecuteSingleJavaCommandTask;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class CBUnresolvablePageDataNode extends PageDataNode implements ICBDataNode {

	private IMethod cbMethod;
	private String codebehindBeanName;
	/**
	 * Path of the code-behind compilation unit, used with the page file's project to look up the
	 * Java model in refresh.
	 */
	private IPath cbPath;
	
	public CBUnresolvablePageDataNode(IPageDataModel model, IPageDataNode parent, IMethod cbMethod, String codebehindBeanName, IPath cbPath) {
		super(model, parent);
		this.cbMethod = cbMethod;
		this.codebehindBeanName = codebehindBeanName;
		this.cbPath = cbPath;
	}
	
	public String getCodeBehindName() {
		return codebehindBeanName;
	}

	public IMethod getCodeBehindMethod() {
		return cbMethod;
	}
	
	public String getClassName() {
		return null;
	}
	
	public void refresh(IMethod method) {
		// This node is removed before the replacement is built, yet getParent is still read
		// afterwards to place the new node.
		getPageDataModel().getRoot().removeChild(this);

		IDOMDocument xmlDoc = ((PageDataModel)getPageDataModel()).getIDOMModel().getDocument();
		// The project comes from the page file behind the DOM model, not from the method.
		IFile file = CodeBehindUtil.getFileForPage(xmlDoc);
        JavaModel model = JavaModelManager.getInstance().getModel("codebehind", file.getProject(), cbPath);
        try {
        	JavaCommand cmd = CBPageDataNodeFactory.getInstance().getCreateAndAddNodeCommand(getPageDataModel(), method, getParent());
        	ExecuteSingleJavaCommandTask task = new ExecuteSingleJavaCommandTask(cmd);
        	model.runBlockingJavaTask(task, null, null);
        } finally {
            model.release();
        }
	}
	
	public boolean isResolvable() {
		// Always false, which marks this node as unresolvable to its callers.
		return false;
	}

	public Object getAdapter(Class key) {
		if (key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
			return new CBUnresolvableNodeViewAdapter();
		}
		
		return super.getAdapter(key);
	}
	
	public boolean refresh(IDOMNode associatedNode, Object changedFeature,
			Object oldValue, Object newValue) {
		//Nothing to do
		return false;
	}

	public IPageDataNode copy() {
		return null;
	}

}
