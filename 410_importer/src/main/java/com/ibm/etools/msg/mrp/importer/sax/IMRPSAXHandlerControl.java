package com.ibm.etools.msg.mrp.importer.sax;

/** A handler of part of an MRP file that takes over the reader's SAX content events and gives them back. */
public interface IMRPSAXHandlerControl {
	/** Become the reader's content handler, remembering the one it had. */
	void becomeSAXContentHandler();

	/** Give the content events back to the handler remembered by becomeSAXContentHandler. */
	void restoreSAXContentHandler();
}
