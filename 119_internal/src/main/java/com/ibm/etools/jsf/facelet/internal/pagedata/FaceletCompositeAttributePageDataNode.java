/*
 * Represents one composite attribute element in the page data view as a Java bean node whose
 * instance ID is the attribute's name and whose class name is its type. The DOM element it mirrors
 * is set through setDOMNode. When that element changes, refresh re-reads its name and type and
 * drops cached children so the bean properties are recomputed. getAdapter supplies the facelet
 * binding adapter and, for component nodes, the view adapter before deferring to the bean node.
 */
package com.ibm.etools.jsf.facelet.internal.pagedata;

import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.sse.api.ISSEPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;

public class FaceletCompositeAttributePageDataNode extends
		JavaBeanPageDataNode implements ISSEPageDataNode {
	
	
	public FaceletCompositeAttributePageDataNode(IPageDataModel model,
			IPageDataNode parent) {
		super(model, parent);
	}
	
	/**
	 * Sets up the bean type first, then the name and class. It does not set domNode, so refresh
	 * returns false until setDOMNode is called.
	 */
	protected void initializeForAttribute(String attrName, String type) {
		initializeType(type, attrName);
		setInstanceID(attrName);
		setClassName(type);
	}
	
	private IDOMNode domNode;

	public IDOMNode getDOMNode() {
		return domNode;
	}

	/**
	 * Re-reads the name and type from the attribute element when it is the
	 * node this page data node represents.
	 */
	public boolean refresh(IDOMNode associatedNode, Object changedFeature,
			Object oldValue, Object newValue) {
		// associatedNode must be non-null; while domNode is null, every call returns false.
		if(associatedNode.equals(domNode)) {
			Element attrEl = (Element) associatedNode;
			String name = attrEl.getAttribute("name");
			String type = attrEl.getAttribute("type");
			// Example: name="" and type="" yield the Unnamed message as the name and
			// java.lang.Object as the type.
			if(name == null || "".equals(name))
				name = Messages.PageDataNodeProvider_Unnamed;
			if(type == null || "".equals(type))
				type = "java.lang.Object";
			
			initializeType(type, name);
			// Discards cached children and resets the populated flags so the bean's properties are
			// computed again for the new type.
			// (837's JavaBeanPageDataNode caches its children under populatedChildren alone.)
			getChildren().clear();
			populatedChildren = false;
			setInstanceID(name);
			setClassName(type);
			return true;
		} else {
			return false;
		}
	}

	public void setDOMNode(IDOMNode domNode) {
		this.domNode = domNode;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Object getAdapter(Class key) {
		if (key.equals(IBindingAttribute.ADAPTER_KEY)) {
			return FaceletCompositePageDataNodeBindingAttribute.getInstance();
		}
		else if (key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
			if(PageDataModelUtil.isComponentNode(this)){
				return FaceletCompositeNodeViewAdapter.getInstance();
			}
		}
		return super.getAdapter(key);
	}
	
	@Override
	public IPageDataNode copy() {
		FaceletCompositeAttributePageDataNode ret = new FaceletCompositeAttributePageDataNode(
				getPageDataModel(), getParent());
		// Null properties are skipped, leaving the constructor defaults. domNode and children are
		// not copied, so refresh on the copy returns false until setDOMNode is called.
		if (getCategory() != null) {
			ret.setCategory(getCategory());
		}
		if (getClassName() != null) {
			ret.setClassName(getClassName());
		}
		if (getInstanceID() != null) {
			ret.setInstanceID(getInstanceID());
		}
		if (getType() != null) {
			ret.setType(getType());
		}
		return ret;
	}
	
}
