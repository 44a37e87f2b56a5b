/*
 * Represents a code-behind method as a page data node whose children (parameter bean, result bean
 * and action node) are built by populateChildren, which runs a populate task against the
 * code-behind Java model. One constructor takes the method signature directly; the other reads it
 * from the "id" entry of an info map. Both then initialize the bean node state. The child
 * accessors search the children list by class and cache the first match in a field, so later calls
 * skip the search. Requests for the code-generation factory are forwarded to the parent when there
 * is one.
 */
package com.ibm.etools.jsf.pagecode.pdm.data.nodes;

import com.ibm.etools.jsf.pagecode.pdm.data.binding.CBMethodNodeBindingAttribute;
import com.ibm.etools.jsf.pagecode.pdm.ui.CBMethodNodeViewAdapter;
import com.ibm.etools.jsf.pagecode.pdm.ui.CBUnresolvableNodeViewAdapter;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageActionNode;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanMethodPDN;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class CBMethodPageDataNode extends CBJavaBeanPageDataNode implements IJavaBeanMethodPDN {

	/**
	 * Stays null when the signature constructor is used, so getInfoMap returns null for such
	 * nodes.
	 */
	private Map infoMap;
	private String signature;
	/**
	 * Cached results of getChildNode; null means not yet found, so a search that finds nothing is
	 * repeated on the next call.
	 */
	private IPageDataNode fParamNode;
	private IPageDataNode fResultNode;
	private IPageDataNode fActionNode;
	
	public CBMethodPageDataNode(IMethod method, IPageDataNode parent, IPageDataModel pageDataModel, String codeBehindBeanName, String signature) {
		super(method, pageDataModel, parent, codeBehindBeanName);
		this.signature = signature;
		initializeJavaBeanPageDataNode(null, this);
	}
	
	/**
	 * infoMap must be non-null; a missing "id" key leaves the signature null.
	 */
	public CBMethodPageDataNode(IMethod method, IPageDataNode parent, IPageDataModel pageDataModel, String codeBehindBeanName, Map infoMap) {
		super(method, pageDataModel, parent, codeBehindBeanName);
		
		this.infoMap = infoMap;
		this.signature = (String) infoMap.get("id");
		initializeJavaBeanPageDataNode(null, this);
	}
	
	/**
	 * Returns false, so DOM changes never make this node report an update.
	 */
	public boolean refresh(IDOMNode associatedNode, Object changedFeature,
			Object oldValue, Object newValue) {
		
		//Nothing to do
		return false;
	}

	public Object getAdapter(Class key) {
		if (key.equals(IBindingAttribute.ADAPTER_KEY)) {
			return CBMethodNodeBindingAttribute.getInstance();
		}
		else if (key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
			// The unresolvable adapter is returned only when the type is null and the node is also
			// not resolvable; in every other case the shared view adapter is returned.
			if (getType() == null && !isResolvable()){
				return new CBUnresolvableNodeViewAdapter();
			}
			
			return CBMethodNodeViewAdapter.getInstance();
		}
		
		return super.getAdapter(key);
	}
	
	/**
	 * Reports children even before populateChildren has run, and even if it later finds none.
	 */
	public boolean hasChildren() {
		return true;
	}
	
	protected void populateChildren() {
		IFile file = null;
		try {
			// If the lookup throws, the trace is printed and file stays null, so no children are
			// populated.
			file = (IFile) getCodeBehindMethod().getCompilationUnit().getCorrespondingResource();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		
		if (file != null) {
			// Drops the project segment of the workspace path and makes the rest absolute, e.g.
			// /Proj/src/pagecode/A.java becomes /src/pagecode/A.java, which getModel pairs with
			// the project.
			IPath path = file.getFullPath().removeFirstSegments(1).makeAbsolute();
	        JavaModel model = JavaModelManager.getInstance().getModel("codebehind", file.getProject(), path);
	        try {
	        	CBMethodNodePopulateTask task = new CBMethodNodePopulateTask(getPageDataModel(), getCodeBehindMethod(), this);
	        	// The model is released in the finally block so it is given back to the manager
	        	// even if the task throws.
	        	model.runBlockingJavaTask(task, null, null);
	        } finally {
	            model.release();
	        }
		}
	}
	
	protected IBindingAttribute getBinding() {
		return CBMethodNodeBindingAttribute.getInstance();
	}
	
	/**
	 * Re-initializes from the current method, then fires a node-changed event with null as the old
	 * node.
	 */
	public void refresh(IPageDataNode cPdn) {
		initializeJavaBeanPageDataNode(null, this);
		getPageDataModel().getPageDataNotifier().firePageNodeChanged(null, this);
	}

	public String getMethodSignature() {
		return signature;
	}
	
	public IPageDataNode getParamBean(){
		if (fParamNode == null) {
			// The cast holds because getChildNode only returns a child whose class is assignable
			// to the class it was given.
			fParamNode = (CBParamBeanPageDataNode) getChildNode(CBParamBeanPageDataNode.class);
		}
		return fParamNode;
	}
	
	public IPageDataNode getResultBean(){
		if (fResultNode == null) {
			fResultNode = (CBResultBeanPageDataNode) getChildNode(CBResultBeanPageDataNode.class);
		}
		return fResultNode;
	}
	
	public IPageDataNode getActionNode(){
		if (fActionNode == null) {
			fActionNode = (PageActionNode) getChildNode(PageActionNode.class);
		}
		return fActionNode;
	}
	
	/**
	 * Returns the first child whose class equals or extends childClass, or null if none does; if
	 * several match, the order of getChildren decides.
	 */
	private Object getChildNode(Class childClass){
		Object ret = null;
		List children = getChildren();
		for(int i = 0; i < children.size(); i++){
			Object child = children.get(i);
			if(childClass.isAssignableFrom(child.getClass())){
				ret = child;
				break;
			}
		}
		return ret;
	}
	
	public List getMethodNodeChildren(){
		return getChildren();
	}
	
	public Map getInfoMap(){
		return infoMap;
	}
	
	public ICodeGenModelFactory getCodeGenModelFactory(){
		IPageDataNode parent = getParent();
		// Without a parent the inherited factory is used.
		return parent != null ? parent.getCodeGenModelFactory() : super.getCodeGenModelFactory();
	}

	/**
	 * Fixed sort key of 90, against 40 for parameter bean nodes and 10 for managed bean nodes.
	 */
	public int getSortOrder() {
		return 90;
	} 
}
