package com.ibm.etools.jsf.jsfdojo.internal.vct;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the local names of the JSF Dojo tags whose design-time visuals are editable in the page
 * designer; visualizers register their tag's name when they render it.
 */
public class JsfDojoCommandProvider {

	private static final Set<String> editableTagNames = Collections.synchronizedSet(new HashSet<String>());

	public static void addEditableTagName(String tagName) {
		if (tagName != null)
			editableTagNames.add(tagName);
	}
}
