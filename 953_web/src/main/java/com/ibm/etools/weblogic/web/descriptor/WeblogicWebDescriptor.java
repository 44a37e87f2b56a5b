/*
 * Base class for the weblogic.xml descriptor of a web project. It hands the project and file name
 * to AbstractDescriptor and builds a default JDOM document: a weblogic-web-app root with its
 * default children. Subclasses supply the DocType, which chooses the 6.1 or 7.0 DTD.
 */
package com.ibm.etools.weblogic.web.descriptor;

import com.ibm.etools.weblogic.internal.descriptor.AbstractDescriptor;

import org.eclipse.core.resources.IProject;
import org.jdom.DocType;
import org.jdom.Document;

public abstract class WeblogicWebDescriptor extends AbstractDescriptor implements IWeblogicWebConstants {
    public static String WEB_WEBLOGIC_DD = IWeblogicWebConstants.FILE_NAME;

    public WeblogicWebDescriptor(IProject prj) {
        super(prj, WEB_WEBLOGIC_DD);
    }
    public abstract DocType getDocType();

    public Document createDefaultDocument() {
    	WeblogicWebAppElement root = new WeblogicWebAppElement();
        // Needed because the root's constructor adds no children.
        root.addDefaultContents();
        return new Document(root, getDocType());
    } 	
}
