/*
 * Page data node for a web service proxy bean in code-behind, listed in the "Services" category.
 * It supplies a WSCBActionDelegateAdapter for actions, and a shared proxy-bean view adapter only
 * for component nodes. One WSJBCodeGenModelFactory is shared by all instances. No properties are
 * read from the type, and the type is initialized on demand before children are populated.
 */
package com.ibm.etools.webtools.services.ui.internal.webservice.pagedata;

import com.ibm.etools.jsf.pagecode.pdm.data.nodes.CBJavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.ui.adapters.WebServiceProxyBeanViewAdapter;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.services.ui.internal.webservice.WSJBCodeGenModelFactory;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jem.java.Method;

public class WSCBJavaBeanPageDataNode
	extends CBJavaBeanPageDataNode
	 {

	/**
	 * Created lazily on the first getCodeGenModelFactory call and shared by every instance of this
	 * class.
	 */
	private static WSJBCodeGenModelFactory fWSCodeGenModelFactory = null;

	public WSCBJavaBeanPageDataNode(
		IMethod method,
		IPageDataModel pageDataModel,
		IPageDataNode parent) {
		super(method, pageDataModel, parent);
	}

	/**
	 * Creates the node and initializes it for the given class name
	 */
	protected WSCBJavaBeanPageDataNode(
		IMethod method,
		IPageDataModel pageDataModel,
		IPageDataNode parent,
		String codeBehindBeanName,
		String className) {
		super(method, pageDataModel, parent, codeBehindBeanName);
		// Initialization for className runs only after the superclass constructor has finished.
		// WSCBDataNodeProvider passes the resolved return type of the getter here.
		initializeJavaBeanPageDataNode(className, this);
	}

	public WSCBJavaBeanPageDataNode(
		IMethod iMethod,
		IPageDataModel pdModel,
		String codeBehindBeanName) {
		super(iMethod, pdModel, codeBehindBeanName);
	}

	public WSCBJavaBeanPageDataNode(
		IPageDataModel pdModel,
		IPageDataNode parent) {
		super(pdModel, parent);
	}

	public WSCBJavaBeanPageDataNode(
		IPageDataModel model,
		String className,
		String instanceID) {
		super(model, className, instanceID);
	}

	/**
	 * Returning null here, together with the empty populateProperties2, means no properties are
	 * taken from the type.
	 */
	protected IType populateProperties() {
		return null;
	}

	public void addJavaBeanMethod(Method method) {
		super.addJavaBeanMethod(method);
	}

	/**
	 * @see IPageDataNode#getAdapter(Class)
	 */
	public Object getAdapter(Class key) {
		// For the UI attribute key on a node that is not a component node, the superclass adapter
		// is returned instead.
		if (key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
			if (PageDataModelUtil.isComponentNode(this)) {
				return WebServiceProxyBeanViewAdapter.getInstance();
			}
		} else if (key.equals(IActionDelegateAdapter.ADAPTER_KEY)) {
			return new WSCBActionDelegateAdapter();
		}
		return super.getAdapter(key);
	}

	

	/**
	 * Initializes the type if needed, then populates the children
	 */
	protected void populateChildren() {
		// The type is filled in lazily so that the superclass has a type to walk when it lists the
		// children.
		if(type ==null){
			initializeType();
		}
		super.populateChildren();
	}

	protected void populateProperties2(IType typ) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode#getCategory()
	 */
	public String getCategory() {
		return "Services"; //$NON-NLS-1$
	}

	public ICodeGenModelFactory getCodeGenModelFactory() {
		if (fWSCodeGenModelFactory == null)
			fWSCodeGenModelFactory = new WSJBCodeGenModelFactory();
		return fWSCodeGenModelFactory;
	}


}
