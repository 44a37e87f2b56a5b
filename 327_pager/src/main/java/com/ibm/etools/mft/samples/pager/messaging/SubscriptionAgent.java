package com.ibm.etools.mft.samples.pager.messaging;

import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.io.IOException;

/**
 * Sends Subscriptions to the MQ Publish/Subscribe Broker.
 * <P>
 * Supports:
 * <ul>
 * <li>Setting Registration Options values.</li>
 * <li>Setting the specific Queue Manager / Queue to send a Subscription to.</li>
 * <li>Setting a Correlation ID for a Subscription.</li>
 * </ul>
 */
public class SubscriptionAgent
{
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Subscription commands go to the broker's control queue. Replies come back on a dynamic queue
     * created from the model queue.
     */
    private static String controlQueueName = "SYSTEM.BROKER.CONTROL.QUEUE";
    private static String replyQueueName   = "SYSTEM.DEFAULT.MODEL.QUEUE";
    private static String alternateUserId  = "mqm";
    /**
     * The values 0 to 3 are one persistence choice held in the low two bits and selected with
     * regOpts & 3. The remaining options are single bits from 8 up; for example, NonPers |
     * NewPubsOnly is 18.
     */
    public static final int Pers                          =    3;
    public static final int NonPers                       =    2;
    public static final int PersAsQueue                   =    1;
    public static final int PersAsPub                     =    0;
    public static final int Local                         =    8;
    public static final int NewPubsOnly                   =   16;
    public static final int PubOnReqOnly                  =   32;
    public static final int InformIfRet                   =   64;
    /**
     * The CorrelAsId element is sent whenever a correlId is passed. This bit is not tested.
     */
    public static final int CorrelAsId                    =  128;
    /**
     * Read only by unsubscribe.
     */
    public static final int DeregAll                      =  256;
    public static final int None                          =    0;

    /**
     * Both are shared by every send on this agent. send resets gmo.options and gmo.waitInterval
     * before each get.
     */
    final MQPutMessageOptions pmo = new MQPutMessageOptions();
    final MQGetMessageOptions gmo = new MQGetMessageOptions();

    MQQueueManager qmgr;
    MQQueue controlQueue;
    MQQueue replyQueue;
    String subscriptionPoint;
    int waitInterval;

    /**
     * Constructor, default setting for a subscription agent.  <p>
     */
    public SubscriptionAgent ()
    {
        // 30 seconds, stored as 30000 milliseconds. The agent stays unconnected until connect is
        // called.
        setWaitInterval(30);
    }
    
    /**
     * Constructor for a new Subscription Agent that will communicate over the given MQ Queue Manager Connection.<p>
     * 
     * @param qmgr   the Queue Manager Connection that the Subscription Agent will use.
     */
    public SubscriptionAgent (MQQueueManager qmgr) throws MQException{
        this();
        connect(qmgr);
    }

    /**
     * Constructor that sets the Subscription Agent over the given MQ Queue Manager Connection and with the given Subscription Point.
     * <br>This can provide an additional level of publication/subscription matching, beyond that
     * based on the topic (i.e. this is not used for matching if a publish and subscribe on the
     * same topic have different subscription points).
     * 
     * @param qmgr   the Queue Manager Connection that the Subscription Agent will use.
     * @param subscriptionPoint   the subscription point to use, if required.
     */
    public SubscriptionAgent(MQQueueManager qmgr, String subscriptionPoint) throws MQException {
    	// The subscription point is set only after connect succeeds.
    	this(qmgr);
    	setSubscriptionPoint(subscriptionPoint);
    }

    /**
     * Connect to Publish/Subscribe Broker and implicitly open the Broker's Queue.
     * 
     * @param qmgr   the Queue Manager Connection to use.
     */
    public void connect(MQQueueManager qmgr) throws MQException
    {
        // Ownership of the queue manager connection stays with the caller.
        this.qmgr = qmgr;
        controlQueue = qmgr.accessQueue(controlQueueName,
            16,                              // MQOO_OUTPUT
            "", 
            "", 
            alternateUserId);
        // Opening the model queue creates a dynamic reply queue. If this fails, controlQueue is
        // already open and stays set.
        replyQueue = qmgr.accessQueue(replyQueueName,
            4,                               // MQOO_INPUT_EXCLUSIVE
            "",
            "", 
            alternateUserId);
    }

    /**
     * Set the subscription point for all future subscriptions created by this agent.
     * <br>This can provide an additional level of publication/subscription matching, beyond that
     * based on the topic (i.e. this is not used for matching if a publish and subscribe on the
     * same topic have different subscription points).
     */
    public void setSubscriptionPoint(
    	String subscriptionPoint)
    {
        this.subscriptionPoint = subscriptionPoint;
    }

    /**
     * Register a subscription for the specified topic.
     */
    public void subscribe(
    	String topic, 
    	String queue, 
    	String qManager, 
    	int regOpts) throws MQException, IOException
    {
        subscribe(topic, queue, qManager, null, null, regOpts);
    }

    /**
     * Register a subscription for each of the specified topics.
     */
    public void subscribe(
    	String[] topics, 
    	String queue, 
    	String qManager, 
    	int regOpts) throws MQException, IOException
    {
        subscribe(topics, queue, qManager, null, null, regOpts);
    }

    /**
     * Register a subscription for the specified topic with extra correlation data.
     */
    public void subscribe(
    	String topic, 
    	String queue, 
    	String qManager, 
    	byte[] correlId,
    	String filter, 
    	int regOpts) throws MQException, IOException
    {
        subscribe(new String[] { topic }, queue, qManager, correlId, filter, regOpts);
    }

    /**
     * Register a subscription for each of the specified topics with extra correlation data.
     * @param topics an array of topics the subscription is registered under
     * @param queue the queue name to use on the subscriber
     * @param qManager the remote queue manager to use
     * @param correlId the correlation id that will be sent to the client
     * @param filter the subscription filter, or null
     * @param regOpts the registration options
     * @throws MQException
     */
    public void subscribe(
    	String[] topics, 
    	String queue, 
    	String qManager, 
    	byte[] correlId,
    	String filter, 
    	int regOpts) throws MQException, IOException
    {
        // Builds RegSub in a fixed order: Command, Topic elements, SubPoint, one persistence
        // RegOpt, flag RegOpts, CorrelAsId, Filter, QName, QMgrName. A null topics array throws
        // NullPointerException before anything is sent.
        StringBuffer buf = new StringBuffer(makeProperty("Command",
                                                       "RegSub"));

        for (int i = 0; i < topics.length; i++) {
            buf.append(makeProperty("Topic",
                                    topics[i]));
        }

        // Applies to every subscription made after setSubscriptionPoint. null omits the element.
        if (subscriptionPoint != null) {
            buf.append(makeProperty("SubPoint",
                                    subscriptionPoint));
        }

        // regOpts & 3 is always 0 to 3, so exactly one persistence RegOpt is sent: PersAsPub when
        // none is chosen.
        switch (regOpts & 3)
        {
            case PersAsQueue:
                buf.append(makeProperty("RegOpt",
                                        "PersAsQueue"));

                break;
            case NonPers:
                buf.append(makeProperty("RegOpt",
                                        "NonPers"));

                break;
            case Pers:
                buf.append(makeProperty("RegOpt",
                                        "Pers"));

                break;
            case PersAsPub:
 default:
                buf.append(makeProperty("RegOpt",
                                        "PersAsPub"));

                break;
        }

        if ((regOpts & Local) == Local) {
            buf.append(makeProperty("RegOpt",
                                    "Local"));
        }

        if ((regOpts & NewPubsOnly) == NewPubsOnly) {
            buf.append(makeProperty("RegOpt",
                                    "NewPubsOnly"));
        }

        if ((regOpts & PubOnReqOnly) == PubOnReqOnly) {
            buf.append(makeProperty("RegOpt",
                                    "PubOnReqOnly"));
        }

        if ((regOpts & InformIfRet) == InformIfRet) {
            buf.append(makeProperty("RegOpt",
                                    "InformIfRet"));
        }

        if (correlId != null) {
            buf.append(makeProperty("RegOpt",
                                    "CorrelAsId"));
        }

        if (filter != null) {
            buf.append(makeProperty("Filter",
                                     filter));
        }

        if (queue != null) {
            buf.append(makeProperty("QName",
                                    queue));
        }

        if (qManager != null) {
            buf.append(makeProperty("QMgrName",
                                    qManager));
        }

        send(makeProperty("psc",
                          new String(buf)),
             correlId);
    }

        /**
           * Delete a subscription for the specified topic.
           */
         public void unsubscribe(
        	String topic, 
        	String queue, 
        	String qManager, 
        	int regOpts) throws MQException, IOException
         {
             unsubscribe(topic, queue, qManager, null, null, regOpts);
         }

        /**
         * Delete the subscriptions for each of the specified topics.
         */
        public void unsubscribe(
        	String[] topics, 
        	String queue, 
        	String qManager, 
        	int regOpts) throws MQException, IOException
        {
            unsubscribe(topics, queue, qManager, null, null, regOpts);
        }

        public void unsubscribe(
        	String topic, 
        	String queue, 
        	String qManager, 
        	byte[] correlId,
        	String filter, 
        	int regOpts) throws MQException, IOException
        {
            unsubscribe(new String[] { topic }, queue, qManager, correlId, filter, regOpts);
        }

        /**
         * Delete subscriptions for each of the specified topics including additional correlation details in the deregistration request.
         */
        public void unsubscribe(
        	String[] topics, 
        	String queue, 
        	String qManager, 
        	byte[] correlId,
        	String filter, 
        	int regOpts) throws MQException, IOException
        {
            // Only the DeregAll bit of regOpts is read, and no SubPoint element is added.
            StringBuffer buf = new StringBuffer(makeProperty("Command",
                                                            "DeregSub"));

            if (correlId != null) {
                buf.append(makeProperty("RegOpt",
                                        "CorrelAsId"));
            }

            if ((regOpts & DeregAll) == DeregAll) {
                buf.append(makeProperty("RegOpt",
                                        "DeregAll"));
            }

            for (int i = 0; i < topics.length; i++) {
                buf.append(makeProperty("Topic",
                                        topics[i]));
            }

            if (queue != null) {
                buf.append(makeProperty("QName",
                                        queue));
            }

            if (qManager != null) {
                buf.append(makeProperty("QMgrName",
                                        qManager));
            }

            send(makeProperty("psc",
                              new String(buf)),
                 correlId);
        }

        /**
         * Request an update of the retained publications for the specified
         * topic, to be sent to the specified queue and queue manager.
         */
        public void requestUpdate(
        	String topic, 
        	String queue, 
        	String qManager) throws MQException, IOException
        {
            requestUpdate(topic, queue, qManager, null, null);
        }

        public void requestUpdate(
        	String topic, 
        	String queue, 
        	String qManager, 
        	byte[] correlId,
        	String filter) throws MQException, IOException
        {
            // Carries exactly one Topic. With a correlId, the option is sent as PubOpt rather than
            // RegOpt.
            StringBuffer buf = new StringBuffer(makeProperty("Command",
                                                           "ReqUpdate"));

            if (correlId != null) {
                buf.append(makeProperty("PubOpt",
                                        "CorrelAsId"));
            }

            buf.append(makeProperty("Topic",
                                    topic));

            if (queue != null) {
                buf.append(makeProperty("QName",
                                        queue));
            }

            if (qManager != null) {
                buf.append(makeProperty("QMgrName",
                                        qManager));
            }

            send(makeProperty("psc",
                              new String(buf)),
                 correlId);
        }

        /**
         * Send an MQRFH2 message to the broker and check the response.
         */
        public void send(
        	String folder, 
	        byte[] correlId) throws MQException, IOException
        {
            MQMessage msg = new MQMessage();
            // Commands from this agent carry no body, so the header is written alone with format
            // none.
            MQRFH2 rfh2 = new MQRFH2(folder);

            msg.messageType = 1;          // MQMT_REQUEST
            msg.persistence = 0;          // MQPER_NOT_PERSISTENT
            msg.format = "MQHRF2  ";      // MQFMT_RF_HEADER_2
            // The broker sends its reply to this agent's dynamic queue.
            msg.replyToQueueName = replyQueue.name;

            if (correlId != null) {
                msg.correlationId = correlId;
            }

            rfh2.codedCharSetId = -2;
            rfh2.format = "        ";     // MQFMT_NONE
            rfh2.write(msg);

            controlQueue.put(msg,
                             pmo);

            // Retrieve the reply, specifying a wait interval and our message identifier as the correlation
            byte[] correlationId = msg.correlationId;

            // 16385 is 1 + 16384: wait, then convert on get. An expired wait of waitInterval
            // milliseconds throws MQException.
            gmo.options = 16385;          // MQGMO_WAIT | MQGMO_CONVERT
            gmo.waitInterval = waitInterval;

            msg = new MQMessage();

            // Matches the reply by the correlation id read back from the sent message.
            msg.correlationId = correlationId; // wait for the correlation id
            replyQueue.get(msg,
                           gmo);
            rfh2 = new MQRFH2(msg);

            checkResponse(rfh2);
        }

        public void disconnect()
        {
            // Close failures are ignored so both closes are attempted and the fields are always
            // cleared. A repeated call does nothing.
            if (controlQueue != null) {
                try {
                    controlQueue.close();
                }
                catch (MQException ex) {}
            }

            if (replyQueue != null) {
                try {
                    replyQueue.close();
                }
                catch (MQException ex) {}
            }

            controlQueue = null;
            replyQueue = null;
            // The queue manager connection itself is left for the caller to disconnect.
            qmgr = null;
        }

        public void setWaitInterval(
        	int timeoutInSeconds)
        {
            // Negative values are ignored and the previous interval is kept. Inputs above 2147483
            // seconds wrap in the int product.
            if (timeoutInSeconds >= 0) {
                this.waitInterval = timeoutInSeconds * 1000; // convert to milliseconds
            }
        }

        /**
         * Help method to format name/value pair for use in RFH2 stuff.
         */
        String makeProperty(
        	String name, 
        	String value)
        {
            // Inserted verbatim so that elements can nest, which means value must already be valid
            // XML content. ("RegOpt", "Pers") gives "<RegOpt>Pers</RegOpt>".
            return new StringBuffer().append( '<' )
                                     .append(name)
                                     .append( '>' )
                                     .append(value)
                                     .append("</")
                                     .append(name)
                                     .append( '>' )
                                     .toString();
        }

        /**
         * Extract common code used to check the response from the broker.
         */
        void checkResponse(
        	MQRFH2 rfh2) throws MQException
        {
            // Extract the reason from the reply and use it as the fine reason for an exception
            // to be thrown
            int completionCode = -1;
            // completionCode stays -1 when the Completion text is neither "warning" nor "error".
            int reasonCode = 2195; // MQRC_UNEXPECTED_ERROR

            try {
                String reply = rfh2.getFolder("pscr");
                String completion = rfh2.getValue(reply,
                                               "Completion"); // this could be null pointer exception if no pscr folder found

                // Only "ok" returns normally. The MQException thrown below is not caught by these
                // handlers.
                if (!completion.equals("ok")) {
                    if (completion.equals("warning")) {
                        completionCode = 1; // MQCC_WARNING
                    }
                    else if (completion.equals("error")) {
                        completionCode = 2; // MQCC_FAILED
                    }

                    throw new MQException(completionCode,
                                          Integer.parseInt(rfh2.getValue(reply,
                                                                "Reason")),
                                          this);
                }
            }
            catch (NumberFormatException nx) {
                // Reached when Reason is null or not numeric. The completion code chosen above is
                // kept, and the reason falls back to 2195.
                throw new MQException(completionCode,
                                                    reasonCode,
                                                    this);
            }
            catch (NullPointerException px) {
                // A null completion fails in equals before completionCode is set, so the exception
                // carries -1.
                throw new MQException(completionCode,
                                                    reasonCode,
                                                    this);
            }
        }
}
