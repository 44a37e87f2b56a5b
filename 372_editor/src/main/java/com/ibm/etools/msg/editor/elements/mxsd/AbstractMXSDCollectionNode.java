package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.editor.model.MXSDDomainModel;

/** A grouping node of the message definition tree (messages, types, groups ...); it is its own data. */
public abstract class AbstractMXSDCollectionNode extends MXSDElementImpl {

    public AbstractMXSDCollectionNode(MXSDDomainModel domainModel) {
        super(domainModel);
        setData(this);
    }

    /** A grouping node lives in the root schema, so it is editable when the file is. */
    public boolean isEditable() {
        return getDomainModel().getModelFile() == null || !getDomainModel().getModelFile().isReadOnly();
    }
}
