package com.ibm.etools.webtools.codebehind.java;

import com.ibm.etools.javamodel.model.IJavaCommand;

/**
 * Doclet hooks for page code commands; the bodies are empty, so no
 * doclets are added.
 */

public class PageCodeDocletSupport {

	/**
	 * Empty, so commands passed here get no doclet.
	 */
	public final static void addActionDoclet(IJavaCommand cmd) {
    	
	}
    public final static void addDataDoclet(IJavaCommand cmd) {
		
	}
	public final static void addTagDoclet(IJavaCommand cmd) {
		
    }
}
