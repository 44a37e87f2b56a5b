package com.ibm.etools.portlet.pagedataview.bp.pagedata;

import com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNode;
import com.ibm.etools.portlet.pagedataview.bp.MessageLoader;
import com.ibm.etools.portlet.pagedataview.bp.MessageURI;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedatamodel.sse.api.ISSEPageDataNode;
import com.ibm.etools.webtools.pagedataview.ecore.EAttributePageDataNode;
import com.ibm.etools.webtools.pagedataview.ecore.EReferencePageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import java.util.Iterator;
import java.util.Map;

import javax.wsdl.Message;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * PageDataNode for messages modeled by methods
 */
public class WBIMessagePageDataNode extends PageDataNode implements ICBDataNode, ISSEPageDataNode {

	
	/** this nodes DOMNode */
	private IDOMNode domNode;
	
	/** the method that modeled this message */
	private IMethod codeBehindMethod;
	
	/** the name of the bean that contains the codeBehindMethod */
	private String codeBehindBeanName;

	/** the return type of the codeBehindMethod */
	private String returnType;
	
	
	/** cache of the target message */
	private Message targetMessage;

	
	/**
	 * Constructor
	 * @param parent -the parent page data node
	 * @param cbMethod -the targeted method
	 * @param cbBeanName -the name of the bean which contains the targeted method
	 */
	public WBIMessagePageDataNode(IPageDataNode parent, IMethod cbMethod, String cbBeanName) {
		// The parent must be non-null, since its page data model is read before the node exists.
		super(parent.getPageDataModel(), parent);
		codeBehindMethod = cbMethod;
		codeBehindBeanName = cbBeanName;
		// The return type is resolved once here and only re-resolved when refresh(IMethod) sees a
		// different method.
		returnType = JavaCodeUtil.getResolvedReturnType(cbMethod);
	}

	/**
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode#getCategory()
	 */
	public String getCategory() {
		return "Services";
	}
	
	/**
	 * @return -the name of the bean which contains the targeted method
	 */
	public String getCodeBehindName() {
		return codeBehindBeanName;
	}
	
	/**
	 * @see com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNode#getCodeBehindMethod()
	 */
	public IMethod getCodeBehindMethod() {
		return codeBehindMethod;
	}
	
	/**
	 * @see com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute#getClassName()
	 */
	public String getClassName() {
		return returnType;
	}
	
	
	/**
	 * Resets all information about the modeled method
	 */
	public void refresh(IMethod method) {
		// Refreshing with an equal method keeps the cached message and children, so repeated
		// refreshes for an unchanged method cost nothing.
		if (!method.equals(codeBehindMethod)) {
			codeBehindMethod = method;
			returnType = JavaCodeUtil.getResolvedReturnType(method);
			// Clearing the cache forces getTargetMessage to reload from the new method's Javadoc
			// on next access.
			targetMessage = null;

			clearChildren(false);
		}	
	}
	
	/**
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode#isResolvable()
	 */
	public boolean isResolvable() {
		return false;
	}
	
	/**
	 * Reset the cache of this node
	 */
	public boolean refresh(IDOMNode element, Object node, Object oldName2, Object newName) {
		// Any DOM change drops the cached message and children regardless of the arguments, so the
		// next getChildren rebuilds from a fresh load.
		targetMessage = null;
		clearChildren(false);
		
		return true;
	}
	
	/**
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode#copy()
	 */
	public IPageDataNode copy() {
			return null;
	}
	
	/**
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class key) {
		// Only the UI, binding and action adapters are offered; any other key yields null.
		if (key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
			return UIAttribute.getInstance();
		}
		if (key.equals(IBindingAttribute.ADAPTER_KEY)) {
			return BindingAttribute.getInstance();
		}
		if (key.equals(IActionDelegateAdapter.ADAPTER_KEY)) {
			return new WBIMessagePageDataNodeActionAdapter();
		}
					
		return null;
	}

	
	/** 
	  * Returns the target Message
	  * 
	  * @return the targeted Message
	  */
	public Message getTargetMessage() {
		// The loaded message is cached until one of the refresh methods clears it; if loading
		// throws, the field stays null and the next call tries again.
		if (targetMessage == null) {
	    	try {
	    		MessageURI uri = MessageLoader.parseMethodJavadoc(codeBehindMethod);
				MessageLoader loader = new MessageLoader(uri);
				targetMessage = loader.loadMessage();
			} catch (JavaModelException e) {
				e.printStackTrace();
			}	
		}
		
		return targetMessage;
	}	
	
	/**
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode#hasChildren()
	 */
	public boolean hasChildren() {
		return true;
	}
	
	/**
	 * @see com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode#getChildren()
	 */
	public EList getChildren() {
		if (!isChildrenFieldPopulated()) {
			// getTargetMessage can return null after a JavaModelException, in which case
			// msg.getParts() throws here.
			Message msg = getTargetMessage();
			Map parts = msg.getParts();
			if (parts != null && parts.size() > 0) {
				java.util.Iterator itr = parts.values().iterator();
				while (itr.hasNext()) {
					Part part = (Part) itr.next();
					// A node for each part is built only once, while the children field is
					// unpopulated; later calls return the cached list.
					BasicEList _children = new BasicEList();
					
					//If the message is doc-lit wrapped, flatten the message element to create datanodes for its fields.
					if (isDocLiteralWrapped(part.getEnclosingDefinition())) {
						// The part's children are re-parented to this node so the wrapper element
						// disappears and its fields appear directly under the message; child types
						// other than attribute and reference nodes are dropped.
						EList list1 = new MessagePartPageDataNode(this, part).getChildren();
						for (int i=0;i<list1.size();i++) {
							if (list1.get(i) instanceof EAttributePageDataNode) {
								EAttributePageDataNode node = (EAttributePageDataNode) list1.get(i);
								node.setParent(this);
								addChildWithoutNotification(node);
							} else if (list1.get(i) instanceof EReferencePageDataNode) {
								EReferencePageDataNode node = (EReferencePageDataNode) list1.get(i);
								node.setParent(this);
								addChildWithoutNotification(node);
							}
						}
					//else just create a thin wrapper node
					} else {
						addChildWithoutNotification(new MessagePartPageDataNode(this, part));
					}
				}
		
			}
		}

		// With no parts, nothing is added and the superclass list is returned as is.
		return super.getChildren();
	}
	
	/**
	 * @see com.ibm.etools.webtools.pagedatamodel.sse.api.ISSEPageDataNode#getDOMNode()
	 */
	public IDOMNode getDOMNode() {
		return domNode;
	}
	
	/**
	 * @see com.ibm.etools.webtools.pagedatamodel.sse.api.ISSEPageDataNode#setDOMNode(IDOMNode)
	 */
	public void setDOMNode(IDOMNode node) {
		domNode = node;
	}
	
	/**
	 * Determine if the message generating a codeBehind is both document-literal and wrapped.
	 * CodeBehind classes don't support non-wrapped document-literal WSDL.
	 * 
	 * @param definition - the WSDL definition object.
	 * @return whether the definition contains doc-lit wrapped WSDL.
	 */
	public static boolean isDocLiteralWrapped(Definition definition) {
		// An empty definition with no port types, or only operations without input messages,
		// yields false because this flag is never set.
		boolean isDocLitWrapped = false;
		
		//For every operation
		 EList portTypes = definition.getEPortTypes();
		 Iterator portTypeIter = portTypes.iterator();
		 while (portTypeIter.hasNext()) {
		     	PortType portType = (PortType)portTypeIter.next();
		     	EList operations = portType.getEOperations();
		     	Iterator operationsIter = operations.iterator();
		     	while (operationsIter.hasNext()) {
		     		Operation operation = (Operation)operationsIter.next();
		     		//check the input message
		     		Input input = operation.getEInput();  
		     		if (input != null) {
		     			Message message = input.getEMessage();
		     			if (message != null) {
		     				Map parts = message.getParts();
		     				//doc-lit messages with wrapped elements only have one part
		     				if (parts != null && parts.size() == 1) {
		     					java.util.Iterator itr = parts.values().iterator();
		     					Part part = (Part)itr.next();
		     					try {
			     					XSDElementDeclaration xsdElement = part.getElementDeclaration();
			     					// The wrapper element must carry the same name as its
			     					// operation, compared case-sensitively.
			     					if (xsdElement != null && xsdElement.getName().equals(operation.getName())) {
			     						// A simple-typed element fails this cast and is treated as
			     						// not wrapped through the catch below.
			     						XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)xsdElement.getTypeDefinition();
										// Wrapped elements must be complex types with no
										// attributes; even one attribute disqualifies the
										// definition.
										if (complexType == null || complexType.getAttributeContents().size() != 0) {
											return false;
										}						     						
			     					} else {
			     						return false;
			     					}
		     					} catch (ClassCastException cce) {
		     						return false;
		     					}
		     					isDocLitWrapped = true;
		     				} else {
		     					return false;
		     				}
		     			}
		     		}
		     		
		     		
		     	}
		 }
		
		return isDocLitWrapped;
	}
}
