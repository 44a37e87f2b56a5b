/*
 * Holds the translated UI strings for the MQ editors. The static block fills each public String
 * field from the bundle entry with the same name. getField looks up one of these fields by its
 * name at run time.
 */
package com.ibm.etools.mft.ibmnodes.editors.mq;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.ibmnodes.editors.mq.mq"; //$NON-NLS-1$

	/**
	 * This and the following fields get their text from keys of exactly these names in the bundle.
	 */
	public static String MQServiceSelectionDialog_Message;
	public static String MQServiceSelectionDialog_MessageDomain;
	public static String MQServiceSelectionDialog_MessageSelectionTitle;
	public static String MQServiceSelectionDialog_DialogTitle;
	public static String MQServiceSelectionDialog_FindMoreQueues;
	public static String MQServiceSelectionDialog_BrowseServices;
	public static String MQServiceSelectionDialog_QueueLabel;
	public static String MQServiceSelectionDialog_ParserLabel;
	public static String MQConnectionButton_ClearPolicyURL;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}

	/** Return field by name */
	public static String getField(String name) {
		Field fields[] = Messages.class.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getName().equals(name)) {
				try {
					return (String) fields[i].get(null);
				} catch (Exception e) {
					return "!" + name + "!"; //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		return "!" + name + "!"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
