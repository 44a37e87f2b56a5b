/*
 * Runs an action named in a custom URL. The class name and plug-in ID are cut from the URL text,
 * the class is loaded from that bundle, created with its no-argument constructor and run if it is
 * an IAction or IActionDelegate. Each failure ends the call, at most printing a stack trace.
 */
package com.ibm.etools.miniwelcome.actions.internal;

import com.ibm.etools.miniwelcome.api.CustomURLAction;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IActionDelegate;
import org.osgi.framework.Bundle;

public class RunActionCustomURLAction extends CustomURLAction {

	/**
	 * Runs the action specified in the URL. 
	 * This method will only run a non-parameterized action. 
	 * The URL names the action class with the "class" parameter and the
	 * bundle that contains it with the "pluginId" parameter.
	 */
	public void run(IProject project, String URL) {
		
		if(URL != null){
			
			String className = getClassNameFromURL(URL);
			String bundleID = getBundleIdFromURL(URL);
			
			// Both values must be non-empty, otherwise nothing runs.
			if(bundleID != null && !bundleID.equals("") //$NON-NLS-1$
					&& className != null && !className.equals("")) { //$NON-NLS-1$
				
				Bundle bundle = Platform.getBundle(bundleID);
				if(bundle != null){
					
					Class actionClass = null;
					try {
						actionClass = bundle.loadClass(className);
					} catch (ClassNotFoundException cnfe) {
						
						cnfe.printStackTrace();
					}
					
					// A class that is neither an IAction nor an IActionDelegate is skipped without
					// any message.
					if (actionClass != null
							&& (IAction.class.isAssignableFrom(actionClass)
									|| IActionDelegate.class.isAssignableFrom(actionClass))){
						
						Object actionToRun = null;
						
						try {
							actionToRun = actionClass.newInstance();
							if(actionToRun != null){
								// IAction is checked first, so a class implementing both runs as
								// an IAction; a delegate is run with a null action.
								if(actionToRun instanceof IAction){
									((IAction) actionToRun).run();
								} else if(actionToRun instanceof IActionDelegate){
									((IActionDelegate) actionToRun).run(null);
								}
							}
	
						} catch (IllegalAccessException e) {
							
							e.printStackTrace();
						} catch (InstantiationException e) {
							
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
	
	protected String getBundleIdFromURL(String URL){
		String bundleIdDelim = "pluginId="; //$NON-NLS-1$
		int bundleIdDelimLength = bundleIdDelim.length();
		// Takes everything after "pluginId=" to the end, so pluginId must be the last parameter;
		// "x?class=a.B&pluginId=p.q" gives "p.q".
		return URL.substring(URL.indexOf(bundleIdDelim) + bundleIdDelimLength, URL.length());
	}
	
	protected String getClassNameFromURL(String URL){
		String classParamDelim = "?class="; //$NON-NLS-1$
		int classParamDelimLength = classParamDelim.length();
		// Takes the text between "?class=" and the first "&", so class must come first and be
		// followed by another parameter; "x?class=a.B&pluginId=p.q" gives "a.B".
		return URL.substring(URL.indexOf(classParamDelim) + classParamDelimLength, URL.indexOf("&")); //$NON-NLS-1$
	}
}
