package com.ibm.etools.mft.pattern.extensions.properties;

import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.api.PatternInstance;
import com.ibm.etools.patterns.api.PatternParameter;
import com.ibm.etools.patterns.api.PatternReferencedProject;
import com.ibm.etools.patterns.api.PatternTarget;
import com.ibm.etools.mft.pattern.extensions.utility.ProjectTransformUtility;

import org.w3c.dom.Element;

/**
 * Utility class to share common logic between message set transforms.
 * 
 */
public final class MessageSetTransformUtility {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static final String MESSAGE_SET_PROPERTY = "messageSetProperty"; //$NON-NLS-1$
	
	private MessageSetTransformUtility() { }
	
	/**
	 * Extracts the message set and message definition from the parameter value, stores the
	 * message definition on the element and adds a reference from the pattern instance's
	 * project to the message set project.
	 */
  	public static void configureMessageSet(PatternInstance patternInst, Pattern pattern, PatternParameter parameter, PatternTarget target, Element messageNodeElem) {
  		
  		String parameterName = parameter.getParameterId();
  		patternInst.logInformation("Processing property ["+MESSAGE_SET_PROPERTY+"]"); //$NON-NLS-1$ //$NON-NLS-2$
  		// A null value here throws on indexOf, since nothing checks for it.
  		String msgSetName = patternInst.getParameterValue(parameterName);

  		// this should extract out the message set name from the selected element...
  		// this has the format: <messageSetProject>/<actualMessageSet>/<messageDefn>
  		String msmfName = null;
  		// A value with no '/' leaves msmfName null and writes no attribute, but the project
  		// reference step below still runs.
  		int propertyValueSeparatorIndex = msgSetName.indexOf('/');

  		if(propertyValueSeparatorIndex >= 0){
  			String remainder = msgSetName.substring(propertyValueSeparatorIndex + 1);
  			
  			propertyValueSeparatorIndex = remainder.indexOf('/');
  			
  			// we have a present, actual, message set name...
  			if(propertyValueSeparatorIndex >= 0){
  	  			// Only the middle segment is kept, so "Proj/MySet/Order" gives msmfName "MySet"
  	  			// and stores "Order" on the element.
  	  			msmfName = remainder.substring(0, propertyValueSeparatorIndex);
  	  			
  	  			// retain the message definition as custom parameter...
  	  			messageNodeElem.setAttribute(MESSAGE_SET_PROPERTY, remainder.substring(propertyValueSeparatorIndex + 1));
  	  		}
  		}
  		
  		// lookup the referenced project for this file, to ensure its referenced by the current pattern instance's partner project...
  		PatternReferencedProject referencedProject = ProjectTransformUtility.getReferencedProjectForTarget(pattern, target);
  		if(referencedProject != null){
  			String patternProjectName = patternInst.getPatternInstanceName();
  			
  			String referencedProjectName = referencedProject.getDisplayName();
  			// The source project name is the instance name joined to the display name, so instance
  			// "Inst1" and project "Sets" give "Inst1_Sets".
  			String mappedProjectName = patternProjectName + "_" + referencedProjectName; //$NON-NLS-1$
  			patternInst.logInformation("Adding project reference ["+mappedProjectName+"]"); //$NON-NLS-1$ //$NON-NLS-2$
  			// msmfName may still be null here when the parameter value had fewer than two '/'
  			// separators.
  			ProjectTransformUtility.addProjectReference(patternInst, mappedProjectName, msmfName);
  		}
  	}
}
