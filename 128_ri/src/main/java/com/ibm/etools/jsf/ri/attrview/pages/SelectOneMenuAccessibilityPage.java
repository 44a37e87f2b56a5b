/*
 * Accessibility page for selectOneMenu, built on AccessibilityPageBase. It sets the prefixed tag
 * name, leaves createAlt empty, and picks its help id by whether the current project uses IBM
 * tags.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;
import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import org.eclipse.core.resources.IProject;

public class SelectOneMenuAccessibilityPage extends AccessibilityPageBase {
public SelectOneMenuAccessibilityPage() {
super();
this.tagName = HTML_PREFIX + "selectOneMenu"; //$NON-NLS-1$
}
		
    protected void createAlt()
    {
		// no alt attribute is offered on this page
    }

    public String getHelpId() {
        IProject project = JsfProjectUtil.getProject();
        return JsfTagModeUtil.isUsingIbmTags( project ) ? "selectOneMenu" : "selectOneMenu_nohx" ; //$NON-NLS-1$
	}
}
