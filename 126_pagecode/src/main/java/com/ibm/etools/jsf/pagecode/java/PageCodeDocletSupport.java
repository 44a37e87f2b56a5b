package com.ibm.etools.jsf.pagecode.java;

import com.ibm.etools.javamodel.model.IJavaCommand;

/**
 * Doclet hooks the page code tasks call on the Java commands they build (action methods, data getters and fields,
 * component tag fields). As in the later page code plug-in (1035's webtools.codebehind.java.PageCodeDocletSupport) the
 * hooks add no doclet: the tasks write their own methodEntry/paramBean/resultBean/action doclets.
 */
public class PageCodeDocletSupport {
	public static final void addActionDoclet(IJavaCommand cmd) {
	}

	public static final void addDataDoclet(IJavaCommand cmd) {
	}

	public static final void addTagDoclet(IJavaCommand cmd) {
	}
}
