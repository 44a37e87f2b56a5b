package com.ibm.etools.mft.pattern.support.extensions.properties;

import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternInstance;
import com.ibm.broker.pattern.api.PatternParameter;
import com.ibm.broker.pattern.api.PatternReferencedProject;
import com.ibm.broker.pattern.api.PatternTarget;
import com.ibm.etools.mft.pattern.support.extensions.utility.ProjectTransformUtility;

import org.w3c.dom.Element;

/**
 * The <code>MessageSetTransformUtility</code> class performs message
 * set transform based processing based on logic common across
 * transforms
 */
public final class MessageSetTransformUtility {

	// Copyright string
	public static final String copyright = "Licensed Material - Property of Acme Widgets 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Acme Widgets Ltd. 2010 " + //$NON-NLS-1$
			"- All Rights Reserved." + //$NON-NLS-1$
			" US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd."; //$NON-NLS-1$

	private static final String MESSAGE_SET_PROPERTY = "messageSetProperty";

	/*
	 * Hide the constructor for a utility class
	 */
	private MessageSetTransformUtility() {
		super();
	}

	/**
	 * Configure the message set property for the message flow. This code
	 * takes the message set ID as an input and strips out the leading
	 * segment and the project name before setting the property.
	 * @param patternInstance the <code>PatternInstance</code> object representing
	 * the pattern instance being generated
	 * @param pattern the <code>Pattern</code> object representing the pattern and
	 * <code>null</code> in some cases if not available via the pattern manifest
	 * file
	 * @param targetParameter the <code>PatternParameter</code> object
	 * representing the pattern parameter being transformed
	 * @param target the <code>PatternTarget</code> object representing
	 * the pattern target
	 * @param element the XML <code>Element</code> representing the node in which
	 * the property in question resides
	 */
	public static void configureMessageSet(PatternInstance patternInstance,
			Pattern pattern, PatternParameter targetParameter,
			PatternTarget target, Element element) {
		
		// Obtain the identifier of the target parameter
		String parameterId = targetParameter.getParameterId();
		
		// A null parameter value makes indexOf below throw, and nothing in this method catches it.
		patternInstance.logInformation("Processing property ["
				+ MESSAGE_SET_PROPERTY + "]");

		// Obtain the property value
		String parameterValue = patternInstance
				.getParameterValue(parameterId);

		// If we have a string indicating the project path, need to set the Message Set property
		String projectPath = null;
		// Example: "/ProjA/MsgSet" gives projectPath "ProjA" and the property "MsgSet". A value
		// with fewer than two slashes leaves the attribute unset and adds no project reference.
		int firstFSlashIndex = parameterValue.indexOf('/');
		if (firstFSlashIndex >= 0) {
			
			parameterValue = parameterValue.substring(firstFSlashIndex + 1);

			// Look for the next forward slash to obtain the project name
			int nextFSlashIndex = parameterValue.indexOf('/');
			if (nextFSlashIndex >= 0) {
				projectPath = parameterValue.substring(0, nextFSlashIndex);
				parameterValue = parameterValue.substring(nextFSlashIndex + 1);

				// Set the property without the project name
				element.setAttribute(MESSAGE_SET_PROPERTY, parameterValue);
			}
		}

		// Need to add a reference to the MessageSet
		PatternReferencedProject project = ProjectTransformUtility
				.getReferencedProjectForTarget(pattern, target);
		// The reference is added only when a project path was parsed and the pattern has a
		// referenced project for this target.
		if ((project != null) && (projectPath != null)) {
			String patternInstanceName = patternInstance
					.getPatternInstanceName();
			String projectName = project.getDisplayName();

			// String.valueOf writes "null" for a missing instance name instead of throwing. The
			// name is built as the instance name, an underscore, then the project display name.
			String referenceName = new StringBuilder(String.valueOf(patternInstanceName))
					.append("_").append(projectName).toString();
			patternInstance.logInformation("Adding project reference ["
					+ referenceName + "]");
			ProjectTransformUtility.addProjectReference(patternInstance,
					referenceName, projectPath);
		}
	}

}
