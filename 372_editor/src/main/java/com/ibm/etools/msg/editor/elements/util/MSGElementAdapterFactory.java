/*
 * Turns an element node into its adapter by switching on getNodeID, casting the node to the class
 * that ID belongs to and calling that class's create method. Every create method here returns
 * null, so adapters come only from a subclass that overrides the methods for the kinds it serves.
 * getAdapter ignores the requested adapter type and answers any type with the same createAdapter
 * result. Objects that are not MSGElementImpl get null.
 */
package com.ibm.etools.msg.editor.elements.util;

import org.eclipse.core.runtime.IAdapterFactory;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.viewers.elements.IMSGElementAdapter;
import com.ibm.etools.msg.editor.elements.mxsd.AnyAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.AnyElementNode;
import com.ibm.etools.msg.editor.elements.mxsd.AttributeGroupRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.AttributeRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.BaseComplexTypeByExtensionNode;
import com.ibm.etools.msg.editor.elements.mxsd.ElementAndAttributeCollectionNode;
import com.ibm.etools.msg.editor.elements.mxsd.ElementRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalAttributeGroupNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalComplexTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalElementNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalGroupNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalSimpleTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.GroupCollectionNode;
import com.ibm.etools.msg.editor.elements.mxsd.GroupRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.IdentityConstraintNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalComplexTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalElementNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalElementWithMRMBaseTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalGroupNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalSimpleTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.MRMEmbeddedSimpleTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.MRMessageNode;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDFileNode;
import com.ibm.etools.msg.editor.viewers.elements.MessageCollectionNode;
import com.ibm.etools.msg.editor.elements.mxsd.SimpleTypeUnionMemberNode;
import com.ibm.etools.msg.editor.viewers.elements.TypeCollectionNode;

/**
 * Makes the adapter of one kind (table tree row, drag and drop ...) for an element node; each kind
 * of node has its own create method, chosen by the node's ID. Registered with the platform's
 * adapter manager for MSGElementImpl in plugin.xml.
 */
public abstract class MSGElementAdapterFactory implements IAdapterFactory {

    /**
     * Anything other than an MSGElementImpl gets null, including null itself, since instanceof is
     * false for null.
     */
    public Object getAdapter(Object adaptableObject, Class adapterType) {
        return adaptableObject instanceof MSGElementImpl ? createAdapter((MSGElementImpl) adaptableObject) : null;
    }

    /**
     * An empty array; getAdapter never consults it and answers whatever adapterType is asked for.
     */
    public Class[] getAdapterList() {
        return new Class[0];
    }

    /** The adapter for the node, or null when this factory has none for its kind. */
    public IMSGElementAdapter createAdapter(MSGElementImpl element) {
        // The ID must match the node's class: a node whose getNodeID returns 13 but is not a
        // GlobalComplexTypeNode fails its cast with ClassCastException before any create method
        // runs. element must not be null, as getNodeID is called on it.
        switch (element.getNodeID()) {
        case 9:
            return createMXSDFileNodeAdapter((MXSDFileNode) element);
        case 10:
            return createMessageCollectionNodeAdapter((MessageCollectionNode) element);
        case 11:
            return createMRMessageNodeAdapter((MRMessageNode) element);
        case 12:
            return createTypeCollectionNodeAdapter((TypeCollectionNode) element);
        case 13:
            return createGlobalComplexTypeNodeAdapter((GlobalComplexTypeNode) element);
        case 14:
            return createLocalComplexTypeNodeAdapter((LocalComplexTypeNode) element);
        case 15:
            return createGlobalSimpleTypeNodeAdapter((GlobalSimpleTypeNode) element);
        case 16:
            return createLocalSimpleTypeNodeAdapter((LocalSimpleTypeNode) element);
        case 17:
            return createMRMEmbeddedSimpleTypeNodeAdapter((MRMEmbeddedSimpleTypeNode) element);
        case 19:
            return createGroupCollectionNodeAdapter((GroupCollectionNode) element);
        case 20:
            return createGlobalGroupNodeAdapter((GlobalGroupNode) element);
        case 21:
            return createGroupRefNodeAdapter((GroupRefNode) element);
        case 22:
            return createGlobalAttributeGroupNodeAdapter((GlobalAttributeGroupNode) element);
        case 23:
            return createAttributeGroupRefNodeAdapter((AttributeGroupRefNode) element);
        case 24:
            return createLocalGroupNodeAdapter((LocalGroupNode) element);
        case 26:
            return createGlobalElementNodeAdapter((GlobalElementNode) element);
        case 27:
            return createLocalElementNodeAdapter((LocalElementNode) element);
        case 28:
            return createElementRefNodeAdapter((ElementRefNode) element);
        case 29:
            return createAnyElementNodeAdapter((AnyElementNode) element);
        case 31:
            return createGlobalAttributeNodeAdapter((GlobalAttributeNode) element);
        case 32:
            return createLocalAttributeNodeAdapter((LocalAttributeNode) element);
        case 33:
            return createAttributeRefNodeAdapter((AttributeRefNode) element);
        case 34:
            return createAnyAttributeNodeAdapter((AnyAttributeNode) element);
        case 35:
            return createIdentityConstraintNodeAdapter((IdentityConstraintNode) element);
        // IDs with no case get null: 18, 25, 30 and 36 here, so a SimpleTypeUnionMemberNode, whose
        // getNodeID is 36, and an MSGOverviewEditorRootNode, which keeps MSGElementImpl's -1, get
        // no adapter from this factory.
        default:
            return null;
        }
    }

    /**
     * Reached for ID 9. Returns null unless overridden; when no adapter comes back,
     * MSGElementImpl.getAdapter caches nothing and asks again on each later call.
     */
    public IMSGElementAdapter createMXSDFileNodeAdapter(MXSDFileNode mXSDFileNode) {
        return null;
    }

    /**
     * Reached for ID 10; the cast uses the MessageCollectionNode from the viewers.elements
     * package, not one from the mxsd package.
     */
    public IMSGElementAdapter createMessageCollectionNodeAdapter(MessageCollectionNode messageCollectionNode) {
        return null;
    }

    public IMSGElementAdapter createMRMessageNodeAdapter(MRMessageNode mRMessageNode) {
        return null;
    }

    /**
     * Reached for ID 12; like the message collection, its TypeCollectionNode comes from the
     * viewers.elements package.
     */
    public IMSGElementAdapter createTypeCollectionNodeAdapter(TypeCollectionNode typeCollectionNode) {
        return null;
    }

    public IMSGElementAdapter createGlobalComplexTypeNodeAdapter(GlobalComplexTypeNode globalComplexTypeNode) {
        return null;
    }

    public IMSGElementAdapter createLocalComplexTypeNodeAdapter(LocalComplexTypeNode localComplexTypeNode) {
        return null;
    }

    public IMSGElementAdapter createGlobalSimpleTypeNodeAdapter(GlobalSimpleTypeNode globalSimpleTypeNode) {
        return null;
    }

    public IMSGElementAdapter createLocalSimpleTypeNodeAdapter(LocalSimpleTypeNode localSimpleTypeNode) {
        return null;
    }

    /**
     * Reached for ID 17; the embedded simple type has its own method, apart from the global (15)
     * and local (16) simple type ones.
     */
    public IMSGElementAdapter createMRMEmbeddedSimpleTypeNodeAdapter(MRMEmbeddedSimpleTypeNode mRMEmbeddedSimpleTypeNode) {
        return null;
    }

    public IMSGElementAdapter createGroupCollectionNodeAdapter(GroupCollectionNode groupCollectionNode) {
        return null;
    }

    public IMSGElementAdapter createGlobalGroupNodeAdapter(GlobalGroupNode globalGroupNode) {
        return null;
    }

    public IMSGElementAdapter createGroupRefNodeAdapter(GroupRefNode groupRefNode) {
        return null;
    }

    public IMSGElementAdapter createGlobalAttributeGroupNodeAdapter(GlobalAttributeGroupNode globalAttributeGroupNode) {
        return null;
    }

    public IMSGElementAdapter createAttributeGroupRefNodeAdapter(AttributeGroupRefNode attributeGroupRefNode) {
        return null;
    }

    /**
     * Reached for ID 24; in the switch it follows the attribute group reference (23) and precedes
     * the global element (26), while 25 falls to default.
     */
    public IMSGElementAdapter createLocalGroupNodeAdapter(LocalGroupNode localGroupNode) {
        return null;
    }

    public IMSGElementAdapter createGlobalElementNodeAdapter(GlobalElementNode globalElementNode) {
        return null;
    }

    public IMSGElementAdapter createLocalElementNodeAdapter(LocalElementNode localElementNode) {
        return null;
    }

    public IMSGElementAdapter createElementRefNodeAdapter(ElementRefNode elementRefNode) {
        return null;
    }

    /**
     * Reached for ID 29; 30 has no case, and the attribute kinds start at 31.
     */
    public IMSGElementAdapter createAnyElementNodeAdapter(AnyElementNode anyElementNode) {
        return null;
    }

    public IMSGElementAdapter createGlobalAttributeNodeAdapter(GlobalAttributeNode globalAttributeNode) {
        return null;
    }

    public IMSGElementAdapter createLocalAttributeNodeAdapter(LocalAttributeNode localAttributeNode) {
        return null;
    }

    public IMSGElementAdapter createAttributeRefNodeAdapter(AttributeRefNode attributeRefNode) {
        return null;
    }

    public IMSGElementAdapter createAnyAttributeNodeAdapter(AnyAttributeNode anyAttributeNode) {
        return null;
    }

    /**
     * Reached for ID 35, the highest ID the switch handles; any higher ID falls to default.
     */
    public IMSGElementAdapter createIdentityConstraintNodeAdapter(IdentityConstraintNode identityConstraintNode) {
        return null;
    }
}
