/*
 * Holds an operation's input and output messages and target namespace; XSDExporter reads all three
 * in its constructor, so they must be set before it is built.
 */
package com.ibm.etools.mft.csm;

public class XSDOperation {
	XSDMessage inputMessage;
	XSDMessage outputMessage;
	private String NameSpace;
	public XSDMessage getInputMessage() {
		return inputMessage;
	}
	public void setInputMessage(XSDMessage inputMessage) {
		this.inputMessage = inputMessage;
	}
	public XSDMessage getOutputMessage() {
		return outputMessage;
	}
	public void setOutputMessage(XSDMessage outputMessage) {
		this.outputMessage = outputMessage;
	}
	public String getNameSpace() {
		return NameSpace;
	}
	public void setNameSpace(String nameSpace) {
		NameSpace = nameSpace;
	}
}
