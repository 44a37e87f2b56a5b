package com.ibm.etools.mft.runtime.server;

import com.ibm.wtp.server.core.model.IServerWorkingCopyDelegate;

/**
 * Interface definition for a MessageBroker server delegate.<br>
 * An instance of IMBServerWorkingCopy represents the delegate for an IServerWorkingCopy.
 * 
 */
public interface IMBServerWorkingCopy extends IMBServer, IServerWorkingCopyDelegate
{
    public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The misspelled name is part of the interface and must be kept by implementations.
     */
    public void setQueueManger(String name);

    public void setHost(String hostName);

    public void setPort(String port);

    public void setHTTPListenerPort(String port);

    public void setExitClass(String exitClassName);

    public void setExitJar(String exitJarPath);

    public void setBroker(String broker);

    public void setExecGrp(String execGrp);

    /**
     * Set a default server name based on the properties for this server instance.
     * 
     */
    public void setDefaultServerName();

    /**
     * Set the CipherSuite property
     * 
     */
    public void setCipherSuite(String property);

    /**
     * Set the DistinguishedNames property
     * 
     */
    public void setDistinguishedNames(String property);

    /**
     * Set the CRLNameList property
     * 
     */
    public void setCRLNameList(String property);

    /**
     * Set the Key Store property
     * 
     */
    public void setKeyStore(String property);

    /**
     * Set the Trust Store property
     * 
     */
    public void setTrustStore(String property);

    
    /**
     * Set the Esql Version 2.1 option property
     * 
     */
    public void setEsqlV21Option(boolean esql);
        
    /**
     * Set the Debug broker level property
     * 
     */
    public void setBrokerLevel(String level);

    /**
     * Set the Debug Java property
     * 
     */
    public void setDebugJava(boolean debug);
    
    /**
     * Set the Java port for debugging on the server
     * 
     */
    public void setJavaPort(String port);
}
