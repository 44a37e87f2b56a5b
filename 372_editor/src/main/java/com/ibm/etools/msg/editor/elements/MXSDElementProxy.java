package com.ibm.etools.msg.editor.elements;

import com.ibm.etools.msg.editor.elements.mxsd.BaseComplexTypeByExtensionNode;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.SimpleTypeUnionMemberNode;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;

/**
 * Stands for a child that a schema object shows under a node other than its own (the base type of
 * a type by extension, a member type of a union): the node of the given kind is made for it.
 */
public class MXSDElementProxy {

    private final MXSDDomainModel fDomainModel;
    private final Object fData;
    private final int fNodeID;

    public MXSDElementProxy(MXSDDomainModel domainModel, Object data, int nodeID) {
        fDomainModel = domainModel;
        fData = data;
        fNodeID = nodeID;
    }

    public Object getData() {
        return fData;
    }

    public int getNodeID() {
        return fNodeID;
    }

    /** The node for the proxied object, or null for a kind it does not stand for. */
    public MSGElementImpl createElement() {
        MXSDElementImpl node;
        if (fNodeID == 18) {
            node = new BaseComplexTypeByExtensionNode(fDomainModel);
        } else if (fNodeID == 36) {
            node = new SimpleTypeUnionMemberNode(fDomainModel);
        } else {
            return null;
        }
        node.setData(fData);
        return node;
    }
}
