/*
 * Tree folder that holds the style entries read from a project definition and is named with a
 * message-bundle string. The children flag is set only when the definition returns at least one
 * style.
 */
package com.ibm.etools.webfacing.core.model.impl;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.core.model.IStyleFolder;
import com.ibm.etools.webfacing.core.model.IStyleName;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.messages.WebFacingView;

import java.util.Enumeration;
import java.util.Vector;

public class StyleFolder extends WebFacingElement implements IStyleFolder {

    private static final String copyRight =
        new String("(C) Copyright Example Vendor 1999-2003 all rights reserved");
    private Vector fStyles = null;

    public IStyleName getStyle() {
        // The first entry counts as the style. With no styles, this throws
        // ArrayIndexOutOfBoundsException.
        return (IStyleName) fStyles.elementAt(0);
    }
    public Enumeration getStyles() {
        return fStyles.elements();
    }
    public StyleFolder(WebFacingProjectDefinition definition, IWebFacingProject project) {
        setWebfacingProject(project);
        setName(WebFacingView.com_ibm_etools_webfacing_core_StyleFolder_name);
        // The Vector from the definition is kept as returned, and getStyles enumerates it
        // directly. A null result throws at size().
        fStyles = definition.getStyleInfo();
        if (fStyles.size() > 0) {
            this.setHasChildren(true);
        }
    }
    public void initImage() {
        setImage(WebFacingImagePlugin.get("full/obj16/folderstyle.gif"));
    }
}
