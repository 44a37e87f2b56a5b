package com.ibm.etools.iwd.core.internal.servercom;

/**
 * This class is an enumeration of possible HTTP operations and content-types to
 * be communicated to the server.
 *
 *
 */
public class ServerComConstants {

    /**
     * Operations that can be applied to an application.
     */
    public static enum APP_OPERATION {
        stop, kill
    }

    /**
     * This enumeration represents the valid HTTP methods usable in the context
     * of the server <-> client protocol.
     */
    public static enum HTTP_METHOD {
        GET, POST, PUT, DELETE, HEAD
    };

    /**
     * This enumeration represents the content types used by the HTTP(s)
     * requests and responses sent/received during the server <-> client
     * protocol.
     */
    public static enum CONTENT_TYPE {
        BINARY("application/binary"), //$NON-NLS-1$
        JSON("application/json"), //$NON-NLS-1$
        MULTIPART_FORMDATA("multipart/formdata"), //$NON-NLS-1$
        OCTET_STREAM("application/octet-stream"), //$NON-NLS-1$
        ZIP("application/zip"); //$NON-NLS-1$

        private final String contentTypeValue;

        private CONTENT_TYPE(String contentTypeVal) {
            contentTypeValue = contentTypeVal;
        }

        String asString() {
            return contentTypeValue;
        }
    }

}
