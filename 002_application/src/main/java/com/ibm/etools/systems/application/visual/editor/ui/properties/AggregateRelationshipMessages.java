package com.ibm.etools.systems.application.visual.editor.ui.properties;

import org.eclipse.osgi.util.NLS;

/** The labels of the aggregate relationship tabs, read from aggregateRelationship.properties beside this class. */
public class AggregateRelationshipMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.systems.application.visual.editor.ui.properties.aggregateRelationship"; //$NON-NLS-1$

	public static String Source;
	public static String Target;
	public static String Relationship;

	static {
		NLS.initializeMessages(BUNDLE_NAME, AggregateRelationshipMessages.class);
	}
}
