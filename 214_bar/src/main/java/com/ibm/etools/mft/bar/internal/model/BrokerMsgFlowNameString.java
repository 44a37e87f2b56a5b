/*
 * Adapts a message flow entry to a flow-name value: the archive and the name come from the entry
 * at construction, and the subflow and property checks are passed on to that same entry.
 */
package com.ibm.etools.mft.bar.internal.model;

import org.w3c.dom.Element;

public class BrokerMsgFlowNameString extends BrokerFlowNameString {

    BrokerArchiveDeployableMsgflowEntry fMsgflowEntry = null;
	
    public BrokerArchiveDeployableMsgflowEntry getSourceflowEntry(){
        return fMsgflowEntry;
    }
	
    public BrokerMsgFlowNameString(BrokerArchiveDeployableMsgflowEntry msgflowEntry){
        super(msgflowEntry.getArchive(), msgflowEntry.getMsgflowName());
        fMsgflowEntry = msgflowEntry;
    }
    
    public boolean isUserDefinedOrPromotedProperty(Element propEle){
        return fMsgflowEntry.isUserDefinedOrPromotedProperty(propEle);
    }

    public boolean isSubflow(){
        return fMsgflowEntry.isSubflow();
    }
}
