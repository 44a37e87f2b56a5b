package com.ibm.etools.msg.importer.dfdl;

/**
 * A kind of message model the DFDL importer can create; providers compare its ID with the EIS type
 * constants to pick the wizard to run.
 */
public class MessageModelType {

	private final String fId;

	public MessageModelType(String id) {
		fId = id;
	}

	public String getId() {
		return fId;
	}
}
