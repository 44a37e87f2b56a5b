/*
 * Names the temporary web.xml: its relative path, that path parsed once into an EMF URI, and its
 * file name.
 */
package com.ibm.etools.portal.internal.tempweb.editmodel;

import org.eclipse.emf.common.util.URI;

public interface TempWebEditModelConstants {
    String TEMPORARY_WEB_XML_URI = "tempWebInf/web.xml"; //$NON-NLS-1$
    URI TEMPORARY_WEB_XML_URI_OBJ = URI.createURI(TEMPORARY_WEB_XML_URI);
    String TEMPORARY_WEB_XML_SHORT_NAME = "web.xml"; //$NON-NLS-1$
}
