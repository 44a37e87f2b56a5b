package com.ibm.etools.msg.editor.elements.mxsd;

import java.util.List;

import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

/** A member type of a union simple type, shown under the union's node; its data is the member type. */
public class SimpleTypeUnionMemberNode extends AbstractSimpleTypeNode {

    public SimpleTypeUnionMemberNode(MXSDDomainModel domainModel) {
        super(domainModel);
    }

    public int getNodeID() {
        return 36;
    }

    /** A member is a reference; its own content is shown under its global type. */
    public List getModelChildren(boolean instanceChildren) {
        return java.util.Collections.EMPTY_LIST;
    }

    protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
        return provider.getSimpleTypeUnionMemberNodePropertyPages(this);
    }
}
