/*
 * Pairs a DOM element for a flow node with the archive file it belongs to; the constructor sets
 * both and the getters return them as given.
 */
package com.ibm.etools.mft.bar.internal.model;

import org.w3c.dom.Element;

public class BrokerFlowNodeElement {

	BrokerArchiveIOFile fFile = null;
	Element fFlowNodeElement = null;
	public BrokerArchiveIOFile getArchiveFile(){
		return fFile;
	}
	
	public Element getFlowNodeElement(){
		return fFlowNodeElement;
	}
	
	public BrokerFlowNodeElement(BrokerArchiveIOFile file, Element nodeElement){
		fFile = file;
		fFlowNodeElement = nodeElement;
	}
}
