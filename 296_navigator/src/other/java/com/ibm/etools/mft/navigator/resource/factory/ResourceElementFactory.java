package com.ibm.etools.mft.navigator.resource.factory;

import com.ibm.etools.mft.navigator.AbstractElementFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * The abstract superclass of all factories that optionally provide
 * a tree of resources and their objects.
 */
public abstract class ResourceElementFactory extends AbstractElementFactory {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with IBM Corp.";
	
	/**
	 * Returns a new resource element factory appropriate 
	 * for the given project
	 * @param project
	 */
	public static final ResourceElementFactory getFactory(IProject project) {
		ResourceElementFactory factory = null;
				
		// A missing or closed project gets no factory; callers must handle a null result.
		if(!project.exists() || !project.isOpen()) {
			return null;
		}
		
		try {					
		    // The flow nature is checked first, so a project with both the flow and message set
		    // natures always gets the flow factory.
		    if (project.hasNature("com.ibm.etools.mft.flow.messageflownature")) {
				factory = (ResourceElementFactory)new ResourceFlowFactory();
			}			
			else if (project.hasNature("com.ibm.etools.msg.validation.msetnature")) {
				factory = (ResourceElementFactory)new ResourceMessageSetFactory();
			}
			else {
				// Any open project with neither nature gets the generic factory.
				factory = (ResourceElementFactory)new ResourceNonWMQIProjectFactory();
			}
		}
		catch (CoreException ex) {
			// do not create a factory if an error is thrown.
		}
		// Null is also returned when reading the project natures throws a CoreException.
		return factory;
	}

}
