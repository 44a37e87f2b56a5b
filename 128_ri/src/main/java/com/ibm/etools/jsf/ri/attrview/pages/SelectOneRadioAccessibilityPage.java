/*
 * Configures the shared accessibility page for selectOneRadio. The constructor sets the prefixed
 * tag name, createAlt adds no control, and the help id depends on the project's tag mode.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;
import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import org.eclipse.core.resources.IProject;

/**
 * Accessibility attributes page for selectOneRadio.
 */
public class SelectOneRadioAccessibilityPage extends AccessibilityPageBase {

	public SelectOneRadioAccessibilityPage() {
		super();
		tagName = HTML_PREFIX+"selectOneRadio";
	}

	/**
	 * No alt attribute is offered for this tag.
	 *
	 */
	protected void createAlt() {
		
	}

	public String getHelpId() {
		IProject project = JsfProjectUtil.getProject();
		// When IBM tags are used this returns "selectOneRadio", otherwise "selectOneRadio_nohx".
		return JsfTagModeUtil.isUsingIbmTags(project) ? "selectOneRadio" : "selectOneRadio_nohx";
	}
}
