package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.editor.commands.CommandFactory;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import org.eclipse.xsd.XSDSchema;

/** What the editor asks of a provider of the message definition editor's look and commands. */
public interface IMXSDProvider {
    void initialize(MXSDDomainModel domainModel);
    MXSDDomainModel getDomainModel();
    MRMsgCollection getRootMsgCollection();
    XSDSchema getRootSchema();
    CommandFactory getCommandFactory();
}
