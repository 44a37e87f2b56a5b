/*
 * Shows one WSDL message part as a page data node and expands it into child nodes when the part's
 * schema type is complex. The part's type comes from its own type definition or, failing that,
 * from its element declaration's type. A complex type is turned into an EMF EClass, and each
 * attribute or reference of that class becomes an EAttribute or EReference child node. Children
 * are built lazily on the first getChildren call and cached by the base class. The UI and binding
 * adapters are shared singletons that read the part back through getMessagePart.
 */
package com.ibm.etools.portlet.pagedataview.bp.pagedata;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedataview.ecore.EAttributePageDataNode;
import com.ibm.etools.webtools.pagedataview.ecore.EReferencePageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.ecore.XSDEcoreBuilder;

/**
 * @see IPageDataNode
 * @see PageDataNode
 * Nodes for the EAttributes and EReferences are added to the tree if the type of the message part is a complex type
 *
 */
public class MessagePartPageDataNode extends PageDataNode {

	/**
	 * The WSDL part this node stands for. It is set once in the constructor and returned as is.
	 */
	private Part messagePart;
	/**
	 * Created on first use by getEcoreBuilder. Each node keeps its own builder.
	 */
	private XSDEcoreBuilder builder;

	public MessagePartPageDataNode(IPageDataNode parent, Part part) {
		super(parent.getPageDataModel(), parent);
		// The part is stored as given; a null part would only fail later, when a type is looked
		// up.
		messagePart = part;
	}

	public String getCategory() {
		return "Services"; //$NON-NLS-1$
	}

	public boolean refresh(
		IDOMNode associatedNode,
		Object changedFeature,
		Object oldValue,
		Object newValue) {
		// Drops the children built so far, whatever feature changed. The arguments are ignored and
		// the result is always true.
		clearChildren(false);
		return true;
	}

	/**
	 * @see IPageDataNode#copy()
	 */
	public IPageDataNode copy() {
		// The copy shares both the parent and the same Part object.
		MessagePartPageDataNode copy =
			new MessagePartPageDataNode(getParent(), messagePart);
		return copy;
	}
	
	/**
	 * @see PageDataNode#getAdapter
	 * @return must return the UIAttribute
	 * @return must return the BindingAttribute
	 */
	public Object getAdapter(Class key) {
		// Both UI and binding lookups return shared singletons. Every other key falls through to
		// the base class.
		if (key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
			return UIAttribute.getInstance();
		} else if (key.equals(IBindingAttribute.ADAPTER_KEY)) {
			return BindingAttribute.getInstance();
		}
		return super.getAdapter(key);
	}

	/**
	 * Returns the MessagePart for this node
	 * @return Part
	 */
	public Part getMessagePart() {
		return messagePart;
	}

    public boolean hasChildren() {
		// Resolves the type the same way getChildren does, so the expand marker agrees with the
		// children actually built.
		XSDTypeDefinition type =
			messagePart.getTypeDefinition();
		if (type == null) {
			XSDElementDeclaration xsdEl =
				messagePart.getElementDeclaration();
			if (xsdEl != null) {
				type = xsdEl.getTypeDefinition();
			}
		}
		// Only a complex type reports children. A simple type, or no type found at all, gives
		// false.
		if (type instanceof XSDSimpleTypeDefinition) {
			return false;
		} else if (type instanceof XSDComplexTypeDefinition) {
			return true;
		}
         return false;
    }

	private XSDEcoreBuilder getEcoreBuilder() {
		if (builder == null) {
			builder = new XSDEcoreBuilder();
		}
		return builder;
	}

	/**
	 * A type with no complex definition leaves the child list empty.
	 */
	public EList getChildren() {
		// Skips the build when children are already cached; without this check every call would
		// append duplicate children.
		if (!isChildrenFieldPopulated()) {
			
			XSDTypeDefinition type =
				messagePart.getTypeDefinition();
			if (type == null) {
				XSDElementDeclaration xsdEl =
					messagePart.getElementDeclaration();
				if (xsdEl != null) {
					type = xsdEl.getTypeDefinition();
				}
			}
			
			if (type instanceof XSDComplexTypeDefinition) {
				EClass eclass =
					getEcoreBuilder().getEClass((XSDComplexTypeDefinition) type);
				if (eclass != null) {
					// getEAllStructuralFeatures also includes features inherited from supertypes.
					// Inherited fields therefore appear as children too, in EMF's order.
					List features =
						eclass.getEAllStructuralFeatures();
					if (features != null && features.size() > 0) {
						Iterator itr = features.iterator();
						while (itr.hasNext()) {
							EStructuralFeature feature =
								(EStructuralFeature) itr.next();
							if (feature instanceof EAttribute) {
								// Adds without change notification, since the children are filled
								// while the tree is only being read.
								addChildWithoutNotification(
									new EAttributePageDataNode(
										this,
										(EAttribute) feature));
							} else if (feature instanceof EReference) {
								addChildWithoutNotification(
									new EReferencePageDataNode(
										this,
										(EReference) feature));
							}
						}
					}
				}
			}
		}
		return super.getChildren();
	}
}
