package com.ibm.etools.portlet.pagedataview;

import com.ibm.etools.portlet.pagedataview.nls.PortletPageDataUI;
import com.ibm.etools.webtools.pagedatamodel.api.IDOMModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.sse.api.ISSEPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.util.JavaModelSynchronizer;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.core.resources.IFile;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Abstract implementation for portlet page data elements
 */
public abstract class PortletPageDataNode extends JavaBeanPageDataNode implements
		IDOMModelLifeCycleListener, ISSEPageDataNode {
	private String name = null;
    private IDOMNode domNode;
    private String runtimeType;
	private static final String JSR_PORTLET_TAGLIB_URI = "http://java.sun.com/portlet"; //$NON-NLS-1$
	private static final String JSR286_PORTLET_TAGLIB_URI = "http://java.sun.com/portlet_2_0"; //$NON-NLS-1$
    
	//Portlets do not display data by JSF components. 
	//getJsfComponentString returns an empty String.
	private static IBindingAttribute binding = new IBindingAttribute() {
			public String getName(IPageDataNode object){
				// Component nodes are named by their JSF component string, the others by their own
				// name.
				if (PageDataModelUtil.isComponentNode(object)) {
					return ((PortletPageDataNode) object).getJsfComponentString();
				} 
				return ((PortletPageDataNode) object).getName();
			}
			
			public String getReferenceString(IPageDataNode object){
				return ((PortletPageDataNode)object).getReferenceString();
			}
			
			public String getRuntimeType(IPageDataNode object){
				return ((PortletPageDataNode)object).getRuntimeType();
			}
			
			public String getTypeAsString(IPageDataNode object){
				if (PageDataModelUtil.isComponentNode(object)) {
					return NLS.bind(PortletPageDataUI.portlet_object_label, new String[]{((PortletPageDataNode) object).getJsfComponentString()});
				} 
				// Both the object and the variable labels are filled with the JSF component
				// string, which is empty unless a subclass overrides it.
				return NLS.bind(PortletPageDataUI.portlet_variable_label, new String[]{((PortletPageDataNode) object).getJsfComponentString()});
			}

			public int getCollectionType(IPageDataNode object) {
				// not a collection
				return 0;
			}

			public String getRelativeReferenceString(IPageDataNode refNode,
					IPageDataNode object) {
				String fullRef = getReferenceString(object);
				if(refNode == null){
					return fullRef;
				}else{
					String startRef = getReferenceString(refNode);
					// A node referenced relative to itself gets an empty reference.
					if(fullRef.equals(startRef)){
						return "";
					}else{
						if(fullRef.startsWith(startRef)){
							// Drops the prefix and the separator after it, e.g. "bean.x" relative
							// to "bean" gives "x". Assumes the next character is a separator; a
							// mere shared prefix loses one character.
							return fullRef.substring(startRef.length() + 1);
						}
					}
					return fullRef;
				}
			}
			
			public boolean isArrayType(IPageDataNode object) {
				return false;
			}
	};
	
	/**
	 * Constructor for PortletPageDataNode.
	 * @param pdm
	 * @param parent
	 */
	public PortletPageDataNode(IPageDataModel pdm, IPageDataNode parent) {
		super(pdm, parent);
	}
	
	abstract public PortletPageDataNode updateByPrompt(boolean userEntered);

	/**
	 * The Java snippet that is to be invoked when the value of a node does
	 * change outside the page data view
	 */
	public boolean refresh(IDOMNode associatedNode, Object changedFeature,
			Object oldValue, Object newValue) {
		//potential reduce complexity here and handle each event
		//in a separate case block
		this.initializeJavaBeanPageDataNode(getClassName(), this, getInstanceID());
		// Refresh re-initializes the bean, then drops the children and clears the flag so the next
		// populateChildren rebuilds them.
		clearChildren(true);
		populatedChildren = false;
		return true;
    }
    
    /**
     * Currently invoked when the DOM node is released
     */
    public void domModelReleased() {
    	// Only component nodes are connected to the Java model synchronizer, so only they are
    	// disconnected.
    	if(PageDataModelUtil.isComponentNode(this)){
    		JavaModelSynchronizer.disconnect(this);
    	}
		PortletPersistenceManager.deregisterFromNotification(this);
		getPageDataModel().removeDomModelListener(this);
	}

    public Object getAdapter(Class key){
        if(IPageDataNodeUIAttribute.ADAPTER_KEY.equals(key)){
            return PortletNodeUIAttribute.getInstance();
        }else if(IBindingAttribute.ADAPTER_KEY.equals(key)){
            return binding;
        }else if(IActionDelegateAdapter.ADAPTER_KEY.equals(key)){
        	// A new delegate adapter is created on every lookup; it holds no state.
        	return new PortletActionDelegateAdapter();
        }
        return super.getAdapter(key);
    }
    
	/**
	 * Get the file this node corresponds to
	 */
	public IFile getFile() {
		return getPageDataModel().getResource();
	}

	/**
	 * Returns the element's name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the reference string for this node, built from the component
	 * string and, for non-component nodes, the attribute part
	 */
	public String getReferenceString() {
		// On JSF pages the JSF component string is used instead of the component string, and
		// non-component nodes join it with their own name rather than the attribute reference.
		if(PageDataModelUtil.isComponentNode(this)){
			if (isJsfPage()) {
				return getJsfComponentString();
			}
			return getComponenetString();
		} else {
			if (isJsfPage()) {
				return getJsfComponentString() + "." + getName(); //$NON-NLS-1$
			}
			return getComponenetString() + "." + getAttributeReferenceString(); //$NON-NLS-1$
		}
	}

	protected String getAttributeReferenceString() {
		return ""; //$NON-NLS-1$
	}
	
	protected String getJsfComponentString() {
		return ""; //$NON-NLS-1$
	}
	
	protected String getComponenetString() {
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * This node's DOM node if it has one. Not all Page Data nodes have to be
	 * associated with a DOM node
	 */
	public IDOMNode getDOMNode() {
		return domNode;
	}

	/**
	 * The java type associated with this node. Defaults to java.lang.String
	 * unless setRuntimeType(...) has been called.
	 */
	public String getRuntimeType() {
		// The type is filled in lazily, so a null set through setRuntimeType is replaced by
		// java.lang.String on the next read.
		if (runtimeType == null) {
			initDefaultRuntimeType();
		}
		return runtimeType;
	}

	/**
	 * The UI has ways to determine if this node is an expandable node
	 */
	public boolean hasChildren() {
		if (getChildren().size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Write the current state of the node so that it is persisted across
	 * multiple viewings or Eclipse sessions
	 */
	public abstract void persist(boolean persist);
	/**
	 * If this node does have children and the children are to be populated
	 * lazily. Here is where you put the sub-nodes for this page data node into
	 * the model's namespace
	 */
	public void populateChildren() {
		if(PageDataModelUtil.isComponentNode(this)){
			// Registers for persistence notification on every call, even when the children are
			// already loaded.
			PortletPersistenceManager.registerForNotification(this);
			// The flag is set before loading so re-entrant calls during loading do not load twice.
			if (!populatedChildren) {
				populatedChildren = true;
				loadChildren(true);
			}
		}else{
			super.populateChildren();
		}
	}

	protected void initDefaultRuntimeType() {
		setRuntimeType("java.lang.String"); //$NON-NLS-1$
	}
	
    protected boolean isJsfUri(String uri) {
    	// The match is by suffix, so any uri ending in the JSF core URI counts.
    	if (uri != null && uri.endsWith("http://java.sun.com/jsf/core"))
    	{
    		return true;
    	}
    	return false;
    }
	
	protected boolean isJsfPage() {
        // Falls back to the nearest ancestor that has a DOM node; with none the page is not
        // treated as JSF.
        IDOMNode domNode = getDOMNode();
        if (domNode == null) {
	        IPageDataNode parent = this.getParent();
	        while (parent instanceof ISSEPageDataNode){
	            domNode = (IDOMNode) ((ISSEPageDataNode) parent).getDOMNode();
	            if (domNode != null)
	                break;
	            parent = parent.getParent();
	        }
	        if (domNode == null)
	            return false;
        }
        
        IDOMModel model = domNode.getModel();
		NodeList nodes = model.getDocument().getElementsByTagName("jsp:directive.taglib"); //$NON-NLS-1$
        
		for (int i = 0; i < nodes.getLength(); i++) {
	        Node taglib = nodes.item(i);
	        if (taglib instanceof Element)
	        {
	        	Element element = (Element) taglib;
	        	String uri = (String) element.getAttribute("uri"); //$NON-NLS-1$
	        	if (isJsfUri(uri))
	        	{
	        		return true;
	        	}
	        }
		}
		// The div xmlns:portlet check runs only when the page has no taglib directives at all; a
		// page whose directives are all non-JSF is not JSF.
		if(nodes != null && nodes.getLength() <=0){
			NodeList divTags = model.getDocument().getElementsByTagName("div"); //$NON-NLS-1$
			if(divTags != null){
				for ( int i = 0; i < divTags.getLength(); i++ ){
					Node div = divTags.item(i);
					NamedNodeMap nnp = div.getAttributes();
					if(nnp != null){
						Node node = nnp.getNamedItem("xmlns:portlet"); //$NON-NLS-1$
						if(node != null && (node.getNodeValue().endsWith(JSR_PORTLET_TAGLIB_URI) || node.getNodeValue().endsWith(JSR286_PORTLET_TAGLIB_URI))){
							return true;
						}
					}
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Create the nodes that represent the children of the current node. For
	 * Java Bean nodes these are all the get()/set() methods
	 */
	public abstract void loadChildren(boolean recurse);

	/**
	 * Associates a DOM node with this page data node. A sub-class could,
	 * optionally create a listener for when the model is changed by other
	 * non-page data view aspects of the tool.
	 */
	public void setDOMNode(IDOMNode node) {
		this.domNode = node;
	}
	/**
	 * Set the name of this element
	 */
	public void setName(String s) {
		name = s;
	}

	/**
	 * Set the Java type
	 */
	public void setRuntimeType(String string) {
		runtimeType = string;
	}
	
	protected boolean shouldPopulateChildren() {
		return !populatedChildren;
	}

}
