/*
 * Supplies the 6.1 variant of the weblogic.xml descriptor. It names the wls61 output directory and
 * builds a DocType from the 6.1 public identifier and DTD location, which the base class attaches
 * to the default document.
 */
package com.ibm.etools.weblogic.web.descriptor.wls61;

import com.ibm.etools.weblogic.web.descriptor.WeblogicWebDescriptor;

import org.eclipse.core.resources.IProject;
import org.jdom.DocType;

public class Weblogic61WebDescriptor extends WeblogicWebDescriptor {
	public Weblogic61WebDescriptor(IProject prj) {
		super(prj);
	}
	
	public String getOutputDir() {
		return "wls61";
	}
	
    /**
     * Returns a new DocType on every call.
     */
    public DocType getDocType() {
    	return new DocType(WEBLOGIC_WEB_APP, WEBLOGIC_WEB_61_PUBLIC,
                WEBLOGIC_WEB_61_DTD);
    }
}
