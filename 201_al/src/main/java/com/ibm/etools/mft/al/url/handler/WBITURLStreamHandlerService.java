/*
 * Acts as an OSGi URL stream handler that hands each URL it is given to a new WBITURLConnection,
 * after logging the URL.
 */
package com.ibm.etools.mft.al.url.handler;

import com.ibm.etools.mft.al.plugin.LogFacility;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import org.osgi.service.url.AbstractURLStreamHandlerService;

public class WBITURLStreamHandlerService extends AbstractURLStreamHandlerService {

    public static final String copyright = "Licensed Material - Property of Examplesoft  " + //$NON-NLS-1$
        "5724-I66 (C) Copyright Examplesoft 2005, 2011 - All Rights Reserved." + //$NON-NLS-1$
        "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with Examplesoft.".intern(); //$NON-NLS-1$

    /* (non-Javadoc)
     * @see java.net.URLStreamHandler#openConnection(java.net.URL)
     */
    public URLConnection openConnection(URL u) throws IOException {

        LogFacility.resolutionEntry(new Object[]{"url"}, new Object[] {u}, "Open connection for URL"); //$NON-NLS-1$
        // No state is kept between URLs, and nothing is read until getInputStream is called on the
        // returned connection.
        return new WBITURLConnection(u);
    }
}
