/*
 * Page data node for the result bean of a code-behind method. The first constructor initializes
 * with a null class name, while the second passes an explicit one. A DOM change repopulates the
 * children, and a node refresh fires a changed event that carries a copy of this node alongside
 * the node itself. The code-generation factory comes from the parent when there is one.
 */
package com.ibm.etools.jsf.pagecode.pdm.data.nodes;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanResultPDN;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class CBResultBeanPageDataNode extends CBJavaBeanPageDataNode implements IJavaBeanResultPDN {

	public CBResultBeanPageDataNode(IMethod method, IPageDataNode parent, IPageDataModel pageDataModel, String codeBehindBeanName) {
		super(method, pageDataModel, parent, codeBehindBeanName);
		initializeJavaBeanPageDataNode(null, this);
	}
	
	public CBResultBeanPageDataNode(IMethod method, IPageDataNode parent, IPageDataModel pageDataModel, String codeBehindBeanName, String className){
		super(method, pageDataModel, parent, codeBehindBeanName);
		initializeJavaBeanPageDataNode(className, this);
	}

	public boolean refresh(IDOMNode associatedNode, Object changedFeature,
			Object oldValue, Object newValue) {
		// Always returns true after repopulating, whatever feature changed.
		populateChildren();
		return true;
	}
	
	public void refresh(IPageDataNode cPdn) {
		// The copy is made at the moment of firing and is passed as the first argument of the
		// event.
		IPageDataNode myCopy = copy();
		getPageDataModel().getPageDataNotifier().firePageNodeChanged(myCopy, this);
	}
	
	public ICodeGenModelFactory getCodeGenModelFactory(){
		IPageDataNode parent = getParent();
		return parent != null ? parent.getCodeGenModelFactory() : super.getCodeGenModelFactory();
	}
}
