package com.ibm.etools.mft.samples.pager.messaging;

import com.ibm.etools.mft.samples.pager.AbstractPagerApplication;
import com.ibm.mq.MQC;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.io.IOException;

/**
 * 
 * Represents a connection to IBM MQ. 
 * 
 */

public class MQConnection {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    // Get the properties used to connect to the MQ queue manager from the
    // resource bundle.
    private String qMgrName = AbstractPagerApplication.getResourceString("pager.queuemanagername"); //$NON-NLS-1$

    private MQQueueManager qMgr;

    private int openOptions;

    private MQQueue currentQueue;

    private static final int code_IOERROR = 919;

    private static final int code_MQ2009 = 920;

    private static final int code_MQ2085 = 921;

    private static final int code_MQDEFAULT = 922;

    /**
     * Connects to the configured queue manager and opens the named queue.
     */

    public MQConnection(String queueName) throws MQException {
        super();

        int theChannelPort = 0;
        String p = AbstractPagerApplication.getResourceString("pager.port"); //$NON-NLS-1$
        // The port string must parse as an integer; a missing or non-numeric value throws
        // NumberFormatException before any MQ call is made.
        theChannelPort = Integer.parseInt(AbstractPagerApplication.getResourceString("pager.port")); //$NON-NLS-1$

        // MQEnvironment fields are static, so these settings apply to every queue manager
        // connection made afterwards in this JVM.
        MQEnvironment.hostname = AbstractPagerApplication.getResourceString("pager.hostname"); //$NON-NLS-1$
        MQEnvironment.channel = AbstractPagerApplication.getResourceString("pager.channel"); //$NON-NLS-1$
        MQEnvironment.port = theChannelPort;
        // 1208 is UTF-8, used as the CCSID of the client connection.
        MQEnvironment.CCSID = 1208;

        // The queue is opened for both get and put, so the same object serves senders and
        // receivers.
        openOptions = MQC.MQOO_INPUT_AS_Q_DEF | MQC.MQOO_OUTPUT;

        // If this fails no queue is opened, and the caller gets the MQException without a usable
        // object.
        qMgr = new MQQueueManager(qMgrName); // Connect to the queue manager using
        // the hostname, channel and port set above
        currentQueue = qMgr.accessQueue(queueName, openOptions); // Access the given queue
    }

    /**
     * 
     * Put the message on the queue
     */

    public void putText(String message) throws MQException, IOException {
        MQPutMessageOptions pmo;

        MQMessage msg;
        msg = new MQMessage();
        msg.format = MQC.MQFMT_STRING;
        // 1200 is UTF-16; PagerMessage decodes non-RFH2 bodies as UTF-16 to match.
        msg.characterSet = 1200;
        msg.writeString(message);
        pmo = new MQPutMessageOptions();
        currentQueue.put(msg, pmo);
    }

    /**
     * Get a message from the queue
     */

    public MQMessage getMessage() throws MQException, IOException {
        MQMessage m = new MQMessage();
        m.messageId = MQC.MQMI_NONE;
        m.correlationId = MQC.MQCI_NONE;
        MQGetMessageOptions gmOptions = new MQGetMessageOptions();
        // Waits up to 100 milliseconds; with no message available the get throws MQException
        // rather than returning null.
        gmOptions.waitInterval = 100;
        currentQueue.get(m, gmOptions);
        return m;
    }

    public void disconnect() throws MQException {
        // The queue must close before the queue manager disconnects, since it belongs to that
        // connection.
        currentQueue.close();
        qMgr.disconnect();
    }

    public boolean isConnected() {
        return qMgr != null && qMgr.isConnected();
    }

    /**
     *  Informational accessor methods
     */

    public MQQueueManager getQMgr() {
        return qMgr;
    }

}
