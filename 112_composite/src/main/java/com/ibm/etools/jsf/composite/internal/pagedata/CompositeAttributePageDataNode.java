package com.ibm.etools.jsf.composite.internal.pagedata;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.sse.api.ISSEPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;

/**
 * A PageDataNode implementation that will represent a composite attribute
 */
public class CompositeAttributePageDataNode 
		extends JavaBeanPageDataNode 
		implements ISSEPageDataNode {

	
	//The DOM node that this pagedatanode refers to
	private IDOMNode domNode;
	
	/**
	 * @param pageDataModel
	 * @param parent
	 */
	public CompositeAttributePageDataNode(
			IPageDataModel pageDataModel, 
			IPageDataNode parent) {
		
		// Built with no DOM node; setDOMNode must be called before refresh can match anything.
		super(pageDataModel, parent);
	}
	
	/**
	 * Fills in the type, instance id and class of this node
	 * for the given composite attribute
	 * 
	 * @param attributeName
	 * @param className
	 */
	protected void initializeForAttribute(String attributeName, String className) {
		
		//className is the fully-qualified java class of the
		// class backing a composite attribute; it corresponds to the value
		// of the "type" attribute of the attribute tag
		
		initializeType(className, attributeName);

		// Set an instanceID, really the JavaBean name that 
		// equates to the composite:attribute name (of course
		// the two should all be the same)
		setInstanceID(attributeName);
		
		//Set the Java bean class
		setClassName(className);

	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.sse.api.ISSEPageDataNode#getDOMNode()
	 */
	public IDOMNode getDOMNode() {

		// Null until setDOMNode has been called.
		return domNode;
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.sse.api.ISSEPageDataNode#refresh(org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode, java.lang.Object, java.lang.Object, java.lang.Object)
	 */
	public boolean refresh(IDOMNode node, Object feature, Object oldVal, Object newVal) {
		// Only changes of the associated DOM node are handled; the
		// name and type are re-read from it

		boolean changed = false;

		//The notifying DOM then will be the associated DOM node
		if (node.equals(domNode)) {
			
			// Refresh the name and class
			Element element = (Element)node;
			// getAttribute returns an empty string for a missing attribute, so both empty checks
			// below are needed as well as the null checks.
			String name = element.getAttribute("name");
			String className = element.getAttribute("type");
			
			// An empty name or type leaves the node as it was and reports no change.
			if(name != null && className != null && 
					!"".equals(name) && !"".equals(className)) {
				
				initializeType(className, name);
				// Cached children describe the old type, so they are cleared and both populated
				// flags reset, and they are rebuilt for the new class on next access.
				getChildren().clear();
				nonMethodChildren = null;
				populatedChildren = false;
				childrenPopulated = false;

				
				//Set an instanceID, really the JavaBean name that 
				// equates to the composite:attribute name (of course
				// the two should all be the same)
				setInstanceID(name);
				
				//Set the Java bean class
				setClassName(className);

			    changed = true;
				
			} else {
				changed = false;
			}
		} else {
			// Notifications from any other DOM node are ignored.
			changed = false;
		}
		return changed;
	}


	public void setDOMNode(IDOMNode domNode) {

		this.domNode = domNode;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.api.AbstractPageDataNode#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class key) {
	
		// Every node gets the composite binding, so bound names carry the "component." prefix.
		if(key.equals(IBindingAttribute.ADAPTER_KEY))
			return CompositePageDataNodeBindingAttribute.getInstance();
		if(key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
			// The composite icon and view behaviour apply only to component nodes; other nodes
			// fall through to the superclass adapter.
			if(PageDataModelUtil.isComponentNode(this)){
				return CompositeNodeViewAdapter.getInstance();
			}
		}
		return super.getAdapter(key);
	}
	
	/**
	 * The purpose of implementing this method is not for cloning
	 * but for generating an instance that is exactly like
	 * this instance but in a different model.  This is necessary
	 * because when an initialized model is copied, the new model
	 * needs its own copies of the same initialized data objects.
	 * 
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode#copy()
	 */
	public IPageDataNode copy() {
	
		// Only category, class name, instance ID and type are carried over; the DOM node and
		// children are not, so the copy starts unpopulated.
		CompositeAttributePageDataNode ret = new CompositeAttributePageDataNode(getPageDataModel(), getParent());
		if(getCategory() != null)
			ret.setCategory(getCategory());
		if(getClassName() != null)
			ret.setClassName(getClassName());		
		if(getInstanceID() != null)
			ret.setInstanceID(getInstanceID());		
		if(getType() != null)
			ret.setType(getType());		
		return ret;
	}

}
