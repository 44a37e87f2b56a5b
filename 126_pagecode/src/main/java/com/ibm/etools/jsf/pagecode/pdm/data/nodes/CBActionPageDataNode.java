/*
 * A page data node that stands for a code-behind action method. It holds the method and the
 * code-behind name, reports itself as a resolvable "PageBean" node of class java.lang.String, and
 * hands out view, binding and delegate adapters specific to actions. Its DOM node is the whole
 * document of the page data model's IDOM model. refresh(IMethod) swaps the held method, while the
 * DOM-based refresh reports no change and copy returns this same instance.
 */
package com.ibm.etools.jsf.pagecode.pdm.data.nodes;

import com.ibm.etools.jsf.pagecode.pdm.data.CBActionDelegateAdapter;
import com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNode;
import com.ibm.etools.jsf.pagecode.pdm.data.binding.CBActionBindingAttribute;
import com.ibm.etools.jsf.pagecode.pdm.ui.CBActionNodeViewAdapter;
import com.ibm.etools.jsf.pagecode.pdm.ui.CBUnresolvableNodeViewAdapter;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageActionNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class CBActionPageDataNode extends PageActionNode implements ICBDataNode{
	
	private IMethod method;
	private String codebehindname;

	public String getClassName() {
		return "java.lang.String"; //$NON-NLS-1$
	}		
	
	public CBActionPageDataNode(IPageDataModel model, IPageDataNode parent, IMethod method, String codebehindname) {
		super(model, parent);
		this.method = method;
		this.codebehindname = codebehindname;
	}
	
	/**
	 * With no explicit parent, the node is attached under the model's root.
	 */
	public CBActionPageDataNode(IPageDataModel model, IMethod method, String codebehindname) {
		super(model, model.getRoot());	
		this.method = method;
		this.codebehindname = codebehindname;
	}

	/*
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode#refresh(org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode, java.lang.Object, java.lang.Object, java.lang.Object)
	 */
	public boolean refresh(IDOMNode associatedNode, Object changedFeature,
			Object oldValue, Object newValue) {
		// Returns false for every DOM update; the node is changed only through refresh(IMethod).
		return false;
	}

	/*
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode#copy()
	 */
	public IPageDataNode copy() {
		// The node is shared rather than duplicated, so the copy and the original are the same
		// object.
		return this;
	}
	
	public String getCodeBehindName() {
		return codebehindname;
	}
	
	public IMethod getCodeBehindMethod() {
		return method;
	}		
	
	public Object getAdapter(Class key) {
		// isResolvable here always returns true, so this branch only takes effect in subclasses
		// that override it; there, every key, including unknown ones, gets the unresolvable view
		// adapter.
		if (!isResolvable()) {
			return new CBUnresolvableNodeViewAdapter();
		}
		if( key == IPageDataNodeUIAttribute.ADAPTER_KEY ) {
			return new CBActionNodeViewAdapter();
		}
		else if( key == IBindingAttribute.ADAPTER_KEY ) {
			return new CBActionBindingAttribute();
		}	
		else if( key.equals(IActionDelegateAdapter.ADAPTER_KEY)) {
			return new CBActionDelegateAdapter();
		}		
		return super.getAdapter(key);
	}	
	
	public void refresh(IMethod method) {
		this.method = method;
	}	
	
	/*
	 * @see com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNode#getDOMNode()
	 */
	public IDOMNode getDOMNode() {
		return getIDOMDocument(getPageDataModel());
	}
	
	protected IDOMDocument getIDOMDocument(IPageDataModel pdModel) {
		return ((PageDataModel)pdModel).getIDOMModel().getDocument();
	}
	
	
	/*
	 * @see com.ibm.etools.webtools.pagedataview.java.IJavaPageDataNode#isResolvable()
	 */
	public boolean isResolvable() {
		return true;
	}
	public String getCategory() {
		return "PageBean"; //$NON-NLS-1$
	}	

}
