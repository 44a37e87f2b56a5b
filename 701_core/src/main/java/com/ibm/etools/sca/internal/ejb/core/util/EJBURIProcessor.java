/*
 * Splits the URI of an EJB session bean binding into host, port, key string and path to home, and
 * builds such a URI back from those parts. process must run before the getters return anything but
 * empty strings. It resets all four fields first, so repeated calls reflect only the binding's
 * current URI. getURIString is static and needs no instance.
 */
package com.ibm.etools.sca.internal.ejb.core.util;

import com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding;

public class EJBURIProcessor {

    private static final char CHAR_POUND = '#';

    private static final char CHAR_SLASH = '/';

    private static final char CHAR_COLON = ':';

    private static final String CORBA_IIOP = "corbaname:iiop:"; //$NON-NLS-1$

    private static final String EMPTY_STRING = ""; //$NON-NLS-1$

    private static final String EJB_LOCAL_PREFIX = "ejblocal"; //$NON-NLS-1$

    private EJBSessionBeanBinding binding;

    private String hostName = EMPTY_STRING;

    private String port = EMPTY_STRING;

    private String keyString = EMPTY_STRING;

    private String pathToHome = EMPTY_STRING;

    public static String getURIString(String host, String port, String keyString, String pathToHome) {
        StringBuilder form = new StringBuilder(30);
        // With host, port and key all empty the short form corbaname:iiop:#path is built;
        // otherwise e.g. host h, port 2809, key k, path p give corbaname:iiop:h:2809/k#p.
        if (host.equals(EMPTY_STRING) && port.equals(EMPTY_STRING) && keyString.equals(EMPTY_STRING)) {
            form.append(CORBA_IIOP);
            form.append(CHAR_POUND);
            form.append(pathToHome);
        } else {
            form.append(CORBA_IIOP);
            form.append(host);
            form.append(CHAR_COLON);
            form.append(port);
            form.append(CHAR_SLASH);
            form.append(keyString);
            form.append(CHAR_POUND);
            form.append(pathToHome);
        }
        return form.toString();
    }

    /**
     * @param binding
     */
    public EJBURIProcessor(EJBSessionBeanBinding binding) {
        this.binding = binding;
    }

    /**
     * @return <code>true</code> if successful
     */
    public boolean process() {
        if (binding == null)
            return false;
        // Cleared before the null check on the URI, so a null URI leaves every part empty.
        hostName = EMPTY_STRING;
        port = EMPTY_STRING;
        keyString = EMPTY_STRING;
        pathToHome = EMPTY_STRING;
        String uri = binding.getURI();
        if (uri == null)
            return false;
        if (uri.startsWith(CORBA_IIOP)) {
            // Index of the prefix's last character, 14, since corbaname:iiop: is 15 characters
            // long.
            int endFormatProtocolIndex = CORBA_IIOP.length() - 1;
            int sepIndex = uri.indexOf(CHAR_POUND);
            // The prefix has no '#', so sepIndex is either -1 or past the prefix; with no '#' all
            // parts stay empty yet the method still returns true.
            if (sepIndex > endFormatProtocolIndex) {
                String hostPortKeyString = uri.substring(endFormatProtocolIndex + 1, sepIndex);
                processHostPortKeyString(hostPortKeyString);
                pathToHome = uri.substring(sepIndex + 1, uri.length());
            }
            return true;
        } else if (uri.startsWith(EJB_LOCAL_PREFIX)) {
            // An ejblocal URI is kept whole as the path, while host, port and key stay empty.
            pathToHome = uri;
            return true;
        }

        return false;
    }

    /**
     * Without a colon nothing is set; the text before the first colon becomes the host.
     */
    private boolean processHostPortKeyString(String hostPortKeyString) {
        int colonIndex = hostPortKeyString.indexOf(CHAR_COLON);
        if (colonIndex > -1) {
            hostName = hostPortKeyString.substring(0, colonIndex);
            int slashIndex = hostPortKeyString.indexOf(CHAR_SLASH);
            // The port is read only when a slash follows the colon with at least one character
            // between them, e.g. h:2809/k gives port 2809.
            if (slashIndex > colonIndex + 1)
                port = hostPortKeyString.substring(colonIndex + 1, slashIndex);
            if (slashIndex + 1 < hostPortKeyString.length())
                keyString = hostPortKeyString.substring(slashIndex + 1, hostPortKeyString.length());

            return true;
        }
        return false;
    }

    /**
     * Gets the host name.
     * @return Returns a String
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * Gets the port.
     * @return Returns a String
     */
    public String getPort() {
        return port;
    }

    /**
     * Gets the key string.
     * @return Returns a String
     */
    public String getKeyString() {
        return keyString;
    }

    /**
     * Gets the path to the home interface.
     * @return Returns a String
     */
    public String getPathToHome() {
        return pathToHome;
    }
}
