package com.ibm.etools.portlet.pagedataview.bp.pagedata;

import com.ibm.etools.portlet.pagedataview.bp.NamingConventions;
import com.ibm.etools.portlet.pagedataview.bp.nls.WBITasksUI;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;

import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.INamedObject;
import org.eclipse.wst.wsdl.ui.internal.util.WSDLAdapterFactoryHelper;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.ecore.XSDEcoreBuilder;

/**
 * Binding Attribute for WBI message and message part page data nodes
 * 
 */
public class BindingAttribute implements IBindingAttribute {
    /**
     * Lazily created and never reset, so one XSDEcoreBuilder is shared by every caller for the
     * life of the class.
     */
    private static BindingAttribute instance;
    private XSDEcoreBuilder ecoreBuilder = new XSDEcoreBuilder();

    /**
     * The check and assignment are unsynchronized, so two threads arriving together can each build
     * an instance.
     */
    public static BindingAttribute getInstance() {
        if (instance == null) {
            instance = new BindingAttribute();
        }
        return instance;
    }

    //-------------------------------------------------------------------------
    // Hide constructor because this class is a singleton
    //-------------------------------------------------------------------------
    private BindingAttribute() {
        super();
    }

    /**
     * Will return a reference string relative to the top of the given
     * page data node. If the given node is null this method will just
     * return the normal reference string for this node.
     * For example given the page data node refNode which is
     * MediatorBean1 and the ObjectNode1, "metaData2.appName" would
     * be returned. If the given node is null then in this case
     * "MediatorBean1.metaData2.appName" would be returned.
     * 
     * @param refNode
     * @param node
     * @return relative reference string
     */
    public String getRelativeReferenceString(
            IPageDataNode refNode,
            IPageDataNode node) {
        // Compute the full path first so that a null refNode can return it unchanged.
        String fullRef = getReferenceString(node);
        if (refNode == null) {
            return fullRef;
        }
        String startRef = getReferenceString(refNode);
        // A node asking for its path relative to itself gets the empty string.
        if (fullRef.equals(startRef)) {
            return ""; //$NON-NLS-1$
        }
        // The trailing dot stops a sibling that only shares a prefix from being trimmed;
        // "Bean1.msg" is not under "Bean1.m". For start "Bean1.msg" and full "Bean1.msg.part",
        // this returns "part".
        if (fullRef.startsWith(startRef+".")) { //$NON-NLS-1$
            return fullRef.substring(startRef.length()+1);
        }
        // A node outside refNode's subtree keeps its absolute path.
        return fullRef;
    }
    
    /**
     * Always returns false whatever the node type.
     */
    public boolean isArrayType(IPageDataNode node) {
        // We don't know yet - how to find out if it a collection?
        if (node instanceof WBIMessagePageDataNode) {
            return false;
        } else if (node instanceof MessagePartPageDataNode) {
            return false;
        }
        return false;
    }

    /**
     * Always 0 whatever the node type.
     */
    public int getCollectionType(IPageDataNode node) { 
        return 0;
    }
    
    public String getName(IPageDataNode node) {
        if (node instanceof WBIMessagePageDataNode) {
            return ((WBIMessagePageDataNode)node).getTargetMessage().getQName().getLocalPart();
        } else if (node instanceof MessagePartPageDataNode) {
            return ((MessagePartPageDataNode)node).getMessagePart().getName();
        }
        // Returns null for any node type other than the two message node classes.
        return null;
    }
    
    public String getReferenceString(IPageDataNode node) {
        if (node instanceof WBIMessagePageDataNode) {
            WBIMessagePageDataNode msgNode = (WBIMessagePageDataNode)node;
            String beanName = msgNode.getCodeBehindName();
            QName qname = msgNode.getTargetMessage().getQName();
            String msgName = new NamingConventions(qname).messageLocalName();
            // Message reference is the code-behind bean name plus the message's local name, such
            // as "Bean1.order".
            return beanName+"."+msgName; //$NON-NLS-1$
        } else if (node instanceof MessagePartPageDataNode) {
            // Part references build on the parent's reference recursively, so a part's parent must
            // be a message node or this returns "null.name".
            String prefix = getReferenceString(node.getParent());
            Part part = ((MessagePartPageDataNode)node).getMessagePart();
            INamedObject adapter = (INamedObject)WSDLAdapterFactoryHelper.getInstance().adapt(part);
            return prefix+'.'+adapter.getName();
        }
        return null;
    }

	/**
	 * Message nodes are bound as a Map; parts map through their XSD type to an EMF class name.
	 */
	public String getRuntimeType(IPageDataNode node) {
        if (node instanceof WBIMessagePageDataNode) {
            return Map.class.getName();
        } else if (node instanceof MessagePartPageDataNode) {
            XSDTypeDefinition type = 
            	((MessagePartPageDataNode)node).getMessagePart().getTypeDefinition();
            // A part can declare either a type or an element; with an element, the type of the
            // element is used.
            if (type == null) {
            	XSDElementDeclaration xsdEl = 
            		((MessagePartPageDataNode)node).getMessagePart().getElementDeclaration();
            	if (xsdEl != null) {
            		type = xsdEl.getTypeDefinition();
            	}
            }
            EClassifier ec = ecoreBuilder.getEClassifier(type);
            
            // Types with no Java instance class fall through to Object.
            if (ec.getInstanceClassName() != null) {
            	return ec.getInstanceClassName();
            }
        }
        // Also the result for any node type that is neither a message nor a part.
        return Object.class.getName();
	}

	public String getTypeAsString(IPageDataNode node) {
		return 	WBITasksUI.BindingAttribute_Description;
	}
}
