/*
 * Describes the JSF core tag library as a fixed record: a constant prefix and URI, with no base
 * location, URL or descriptor.
 */
package com.ibm.etools.jsf.webpage.internal;

import java.net.URL;

import org.eclipse.jst.jsp.core.taglib.ITaglibDescriptor;
import org.eclipse.jst.jsp.core.taglib.IURLRecord;

public class JSFTaglibInfo implements IURLRecord{

    public String getShortName() {
        return "f"; //$NON-NLS-1$
    }

    public String getURI() {
        return "http://java.sun.com/jsf/core"; //$NON-NLS-1$
    }

    public String getBaseLocation() {
        return null;
    }

    public URL getURL() {
        return null;
    }

    /**
     * JSFDocumentEditor reads only the URI and short name from this record.
     */
    public int getRecordType() {
        return 4;
    }

    public ITaglibDescriptor getDescriptor() {
        return null;
    }

}
