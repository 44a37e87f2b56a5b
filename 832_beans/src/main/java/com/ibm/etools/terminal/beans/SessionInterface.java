package com.ibm.etools.terminal.beans;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;

/**
 * Contract for a terminal session bean, exposing both the HOD session and its ECL session so
 * callers can use either view of the same connection.
 */
public interface SessionInterface {

    public final static String Copyright = "Copyright IBM 2004, 2005"; //$NON-NLS-1$

    public Session getSession();

    public ECLSession getECLSession();

    /**
     * Sets the host.
     */
    public void setHost(String s) throws Exception;

    public String getHost();

    /**
     * Sets the code page.
     */
    public void setCodePage(String s) throws Exception;

    /**
     * Returns the code page in HOD form, which setCodePage takes as a plain string.
     */
    public String getHODCodePage();

    /**
     * Sets the port.
     */
    public void setPort(int i) throws Exception;

    public int getPort();

    /**
     * Sets the session name.
     */
    public void setSessionName(String s) throws Exception;

    public String getSessionName();

    /**
     * Sets the session ID.
     */
    public void setSessionID(java.lang.String s) throws Exception;

    public String getSessionID();

    /**
     * Sets the session type.
     */
    public void setSessionType(String s) throws Exception;

    public String getSessionType();

    /**
     * Device name may not be known until the host assigns it; check this before calling
     * getDeviceName.
     */
    public boolean isDeviceNameReady();

    public String getDeviceName();

    /**
     * Workstation ID may not be known until the session reports it; check this before calling
     * getWorkstationID.
     */
    public boolean isWorkstationIDReady();

    public String getWorkstationID();

    public void addCommListener(CommListener commListener);

    public void removeCommListener(CommListener commListener);

    public void startCommunication();

    public void stopCommunication();

    public boolean isCommStarted();

    /**
     * Status code from the underlying session; isCommStarted gives the plain started or stopped
     * answer.
     */
    public int getCommStatus();

    public void addOIAListener(OIAListener commListener);

    public void removeOIAListener(OIAListener commListener);

    /**
     * Set the autoConnect property.
     * 
     * @param value
     *                new value for autoConnect.
     */
    public void setAutoConnect(boolean value) throws java.beans.PropertyVetoException;

    /**
     * Get the autoConnect property.
     * 
     * @return the autoConnect property.
     */
    public boolean isAutoConnect();

    /**
     * Set the sslCertificatePrompted property.
     * 
     * @param value
     *                new value for sslCertificatePrompted.
     */
    public void setSSLCertificatePrompted(boolean value) throws java.beans.PropertyVetoException;

    /**
     * Get the sslCertificatePrompted property.
     * 
     * @return the sslCertificatePrompted property.
     */
    public boolean isSSLCertificatePrompted();
}
