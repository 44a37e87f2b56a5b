/*
 * Reads just the root element name of an XML stream to tell whether it is an xJCL job document.
 * The constructor parses the stream once and then resets it, so the caller can read it again.
 * getType classifies the document on its first call and caches the answer.
 */
package com.ibm.etools.wcg.core;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.jst.jee.util.internal.XMLRootHandler;
import org.xml.sax.InputSource;

public class WCGQuickPeek {
    /**
     * UNSET marks a type that is not yet computed; UNKNOWN means the document is not xJCL or no
     * stream was given.
     */
    private static final int UNSET = -2;
    private static final int UNKNOWN = -1;

    private XMLRootHandler handler = null;

    public WCGQuickPeek(InputStream in) {
        if (in != null) {
            try {
                InputSource inputSource = new InputSource(in);
                handler = new XMLRootHandler();
                handler.parseContents(inputSource);
            } catch (Exception e) {
                // ignore
            } finally {
                try {
                    // Rewinds the stream for later readers, which works only on a stream that was
                    // marked before it was passed in; a failed reset is ignored.
                    in.reset();
                } catch (IOException e) {
                    // ignore
                }
            }
        } else {
            // With no stream, the type is settled here, so getType never reads the handler, which
            // stays null.
            type = UNKNOWN;
        }
    }

    /**
     * Instance field initializers run before the constructor body, so the UNKNOWN set in the
     * constructor is not overwritten by this UNSET.
     */
    private int type = UNSET;

    public int getType() {
        if (type == UNSET) {
        	// The root name alone decides the type. A root element named job gives XJCL_TYPE, and
        	// any other root, or none, gives UNKNOWN.
        	String rootName = handler.getRootName();
            if (rootName == null) {
                type = UNKNOWN;
            } else if (rootName.equals(WCGModuleConstants.XJCL_DOCTYPE)) {
                type = WCGModuleConstants.XJCL_TYPE;
            } else {
                type = UNKNOWN;
            }
        }
        return type;
    }
}
