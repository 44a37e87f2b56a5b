/*
 * Supplies the 7.0 variant of the weblogic.xml descriptor. It names the wls70 output directory and
 * builds a DocType from the 7.0 public identifier and DTD location, which the base class attaches
 * to the default document.
 */
package com.ibm.etools.weblogic.web.descriptor.wls70;

import com.ibm.etools.weblogic.web.descriptor.WeblogicWebDescriptor;

import org.eclipse.core.resources.IProject;
import org.jdom.DocType;

public class Weblogic70WebDescriptor extends WeblogicWebDescriptor {
	public Weblogic70WebDescriptor(IProject prj) {
		super(prj);
	}
	
	public String getOutputDir() {
		return "wls70";
	}
	
    /**
     * Returns a new DocType on every call.
     */
    public DocType getDocType() {
    	return new DocType(WEBLOGIC_WEB_APP, WEBLOGIC_WEB_70_PUBLIC,
                WEBLOGIC_WEB_70_DTD);
    }
}
