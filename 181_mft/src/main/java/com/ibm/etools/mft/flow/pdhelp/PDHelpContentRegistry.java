package com.ibm.etools.mft.flow.pdhelp;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the PD help content by context ID. Page help content (PDPageHelpContent) is also found by
 * its page help ID.
 */
public class PDHelpContentRegistry {

	private static final Map<String, IPDHelpContent> contents = new HashMap<String, IPDHelpContent>();

	public static synchronized boolean hasPDHelpContent(String contextID) {
		return contextID != null && contents.containsKey(contextID);
	}

	public static synchronized IPDHelpContent getPDHelpContent(String contextID) {
		return contextID == null ? null : contents.get(contextID);
	}

	/**
	 * Registers the content under its context ID; a later content of the same ID replaces it.
	 */
	public static synchronized void addPDHelpContent(IPDHelpContent content) {
		if (content != null && content.getContextID() != null) {
			contents.put(content.getContextID(), content);
		}
	}

	public static synchronized PDPageHelpContent getPageHelpContent(String pageHelpID) {
		IPDHelpContent content = getPDHelpContent(pageHelpID);
		return content instanceof PDPageHelpContent ? (PDPageHelpContent) content : null;
	}
}
