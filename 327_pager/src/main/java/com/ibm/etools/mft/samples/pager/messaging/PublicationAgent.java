package com.ibm.etools.mft.samples.pager.messaging;

import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.io.IOException;
import java.util.Date;

/**
 * Sends Publications to the MQ Publish/Subscribe Broker.
 * <P>
 * Supports:
 * <ul>
 * <li>Setting Content Descriptor values.</li>
 * <li>Setting Publication Options values.</li>
 * <li>Setting the specific Queue Manager / Queue to send a Message to.</li>
 * <li>Setting a Correlation ID for a Message.</li>
 * <li>Both String and Byte array content.</li>
 * <li>Sequence numbers and timestamps.</li>
 * </ul>
 */
public class PublicationAgent
{
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    // publication options
    public static final int RetainPub                     =   32;
    public static final int IsRetainedPub                 =   64;
    /**
     * Each option is its own bit, so callers combine them with |. For example, RetainPub | Local |
     * SeqNum is 41, which yields two PubOpt elements and a SeqNum element.
     */
    public static final int Local                         =    8;
    public static final int OtherSubsOnly                 =   16;
    public static final int CorrelAsId                    =  128;

    // no options
    public static final int None                          =    0;

    // publication timestamp options
    public static final int PubTime                       =    2;
    /**
     * The timestamp options share the same int as the publication options. 1 and 2 do not overlap
     * the bits 8 to 128, so PubTime | RetainPub is 34.
     */
    public static final int SeqNum                        =    1;

    /**
     * Both are shared by every send on this agent. send resets gmo.options and gmo.waitInterval
     * before each get.
     */
    final MQPutMessageOptions pmo = new MQPutMessageOptions();
    final MQGetMessageOptions gmo = new MQGetMessageOptions();

    /**
     * Connection state. connect must run before any publish or delete, because send reads
     * replyQueue.name and puts to inputQueue. After disconnect these fields are null again.
     */
    MQQueueManager qmgr;
    MQQueue inputQueue;
    MQQueue replyQueue;
    String subscriptionPoint;
    String contentDescriptor;
    int waitInterval;
    /**
     * Next value for the SeqNum element. It starts at 1 and advances only on publications that
     * request SeqNum.
     */
    int seqnum = 1;

    /**
     * Constructor giving a default Content Descriptor of "none".  <p>
     */
    public PublicationAgent ()
    {
        // Gives "<mcd><Msd>none</Msd></mcd>". The agent stays unconnected until connect is called.
        setContentDescriptor("none");
        // 30 seconds, stored as 30000 milliseconds.
        setWaitInterval(30);
    }
    
    /**
     * Constructor for a new Publication Agent that will communicate to an MQ Publish/Subscribe Broker.<p>
     * 
     * <b>Warning:</b> This Publication Agent uses SYSTEM.DEFAULT.MODEL.QUEUE as the queue for the Broker's replies.
     * 
     * @param qmgr   the Queue Manager Connection that the Publication Agent will use.
     * @param inputQueueName   the MQ queue (Message Queue) that the publications are sent to.
     */
    public PublicationAgent (MQQueueManager qmgr, String inputQueueName) throws MQException{
        this();
        connect(qmgr, inputQueueName);
    }

    /**
     * Connect to Publish/Subscribe Broker and implicitly open the Broker's Message Queue.  <p>
     * 
     * <b>Warning:</b> This Publication Agent uses SYSTEM.DEFAULT.MODEL.QUEUE as the queue for the Broker's replies.
     * 
     * @param qmgr    the Queue Manager Connection to use.
     * @param inputQueueName   the MQ queue (Message Queue) that the publications are sent to.
     */
    public void connect(MQQueueManager qmgr, String inputQueueName) throws MQException{
        // The queue manager connection stays owned by the caller. disconnect only drops this
        // reference.
        this.qmgr = qmgr;
        inputQueue = qmgr.accessQueue(inputQueueName,
            16,    // MQOO_OUTPUT
            "", 
            "", 
            "mqm");
        // Opening the model queue creates a dynamic queue, and its generated name becomes the
        // reply-to queue in send. If this open fails, inputQueue is already open and stays set.
        replyQueue = qmgr.accessQueue("SYSTEM.DEFAULT.MODEL.QUEUE",
            4,     // MQOO_INPUT_EXCLUSIVE
            "", 
            "", 
            "mqm");
    }

    /**
     * Set the subscription point for this agent.<p>
     *
     * @param subscriptionPoint the subscription point to use, if required.
     */
    public void setSubscriptionPoint(
    	String subscriptionPoint)
    {
        this.subscriptionPoint = subscriptionPoint;
    }
    
    /**
     * Set the RFH2 content descriptor for this publication. <p>
     * 
     * @param contentDescriptor   the message domain of the publication content, or null for no content descriptor.
     */
    public void setContentDescriptor(String contentDescriptor)
    {
    	// null removes the mcd folder, so doPublish sends only the psc folder. For example, "xml"
    	// becomes "<mcd><Msd>xml</Msd></mcd>".
    	if(contentDescriptor == null)
    		this.contentDescriptor = null;
    		else
    	this.contentDescriptor = makeProperty("mcd", makeProperty("Msd", contentDescriptor));
    }

    /**
     * Set an MRM RFH2 content descriptor for this publication. <p>
     * 
     * These fields are intended for use with the MRM message parser, and are optional.
     * 
     * @param set   the message set, or null.
     * @param type   the message type, or null.
     * @param contentDescriptor   the message format, or null.
     */
    public void setContentDescriptor(String set, String type, String contentDescriptor)
    {
    	// Always yields an mcd folder with Msd "mrm". Each null argument just omits its element:
    	// set "S", type null and format "F" give
    	// "<mcd><Msd>mrm</Msd><Set>S</Set><Fmt>F</Fmt></mcd>".
    	this.contentDescriptor = makeProperty("mcd", 
            		  makeProperty("Msd", "mrm")
    		+ (set != null ?                  makeProperty( "Set", set) : "")
            + (type != null ?                  makeProperty( "Type", type) : "")
            + (contentDescriptor != null ?    makeProperty( "Fmt", contentDescriptor) : "")
            );
    }

    
    /**
     * Publish a message under the supplied topic.<p>
     * 
     * @param topic   the publication topic.
     * @param text   the message to publish.
     * @param publicationOptions   the options to be used for the publication.
     */
    public void publish(
    	String topic, 
    	String text, 
    	int publicationOptions) throws MQException,
                                       IOException
    {
        // A single topic is wrapped in a one-element array so every overload goes through
        // doPublish.
        doPublish(new String[] {topic}, text, null, null, null, publicationOptions);
    }

    /**
     * Publish a message under the supplied topic.<p>
     * 
     * @param topic   the publication topic.
     * @param content    the bytes to publish.
     * @param publicationOptions   the options to be used for the publication.
     */
    public void publish(
    	String topic, 
	    byte[] content, 
    	int publicationOptions) throws MQException,
                    IOException
    {
        doPublish(new String[] {topic}, content, null, null, null, publicationOptions);
    }

    /**
     * Publish a message under each of the supplied topics.<p>
     * 
     * @param topics   the publication topics.
     * @param text   the message to publish.
     * @param publicationOptions   the options to be used for the publication.
     */
    public void publish(
    	String[] topics, 
    	String text, 
    	int publicationOptions) throws MQException,
                    IOException
    {
        doPublish(topics, text, null, null, null, publicationOptions);
    }
    
    /**
     * Publish a message under each of the supplied topics.<p>
     * 
     * @param topics   the publication topics.
     * @param content    the bytes to publish.
     * @param publicationOptions   the options to be used for the publication.
     */
    public void publish(
    	String[] topics, 
	    byte[] content, 
    	int publicationOptions) throws MQException,
                    IOException
    {
        doPublish(topics, content, null, null, null, publicationOptions);
    }


    /**
     * Publish a message under the supplied topic.<p> 
     * 
     * @param topic   the publication topic.
     * @param text   the message to publish.
     * @param queue   the queue name to include in the publication command, or null.
     * @param qManager   the Queue Manager name to include in the publication command, or null.
     * @param correlId   a Correlation id for the publication, or null.
     * @param publicationOptions   the options to be used for the publication.
     */
    public void publish(
    	String topic, 
    	String text,
    	String queue, 
    	String qManager, 
    	byte[] correlId,
    	int publicationOptions) throws MQException,
                    IOException
    {
    	doPublish(new String[] {topic}, text, queue, qManager, correlId, publicationOptions);
    }
    
        /**
     * Publish a message under the supplied topic.<p> 
     * 
     * @param topic   the publication topic.
     * @param content    the bytes to publish.
     * @param queue   the queue name to include in the publication command, or null.
     * @param qManager   the Queue Manager name to include in the publication command, or null.
     * @param correlId   a Correlation id for the publication, or null.
     * @param publicationOptions   the options to be used for the publication.
     */
    public void publish(
    	String topic, 
	    byte[] content,
    	String queue, 
    	String qManager, 
    	byte[] correlId,
    	int publicationOptions) throws MQException,
                    IOException
    {
    	doPublish(new String[] {topic}, content, queue, qManager, correlId, publicationOptions);
    }

    /**
     * Publish a message under each of the supplied topics.<p> 
     * 
     * @param topics   the publication topics.
     * @param text   the message to publish.
     * @param queue   the queue name to include in the publication command, or null.
     * @param qManager   the Queue Manager name to include in the publication command, or null.
     * @param correlId   a Correlation id for the publication, or null.
     * @param publicationOptions   the options to be used for the publication.
     */
    public void publish(
    	String[] topics, 
    	String text,
    	String queue, 
    	String qManager, 
    	byte[] correlId,
    	int publicationOptions) throws MQException,
                    IOException
    {
    	doPublish(topics, text, queue, qManager, correlId, publicationOptions);
    }
    
    /**
     * Publish a message under each of the supplied topics.<p> 
     * 
     * @param topics   the publication topics.
     * @param content    the bytes to publish.
     * @param queue   the queue name to include in the publication command, or null.
     * @param qManager   the Queue Manager name to include in the publication command, or null.
     * @param correlId   a Correlation id for the publication, or null.
     * @param publicationOptions   the options to be used for the publication.
     */
    public void publish(
    	String[] topics, 
	    byte[] content,
    	String queue, 
    	String qManager, 
    	byte[] correlId,
    	int publicationOptions) throws MQException,
                    IOException
    {
    	doPublish(topics, content, queue, qManager, correlId, publicationOptions);
    }
    
    /**
     * Builds the psc folder in a fixed order: Command, PubOpt elements, PubTime, SeqNum, Topic
     * elements, then QName and QMgrName. An empty topics array sends no Topic element. A null
     * array throws NullPointerException, but only after seqnum has already advanced.
     */
    void doPublish(
    	String[] topics, 
    	Object content, 
    	String queue, 
    	String qManager, 
    	byte[] correlId, 
    	int publicationOptions) 	throws MQException, IOException
    {
        StringBuffer buf = new StringBuffer(makeProperty("Command",
                                                       "Publish"));

        // CorrelAsId follows the correlId argument, independent of the option bits.
        if (correlId != null) {
            buf.append(makeProperty("PubOpt",
                                    "CorrelAsId"));
        }
        if ((publicationOptions & RetainPub) == RetainPub) {
            buf.append(makeProperty("PubOpt",
                                    "RetainPub"));
        }
        if ((publicationOptions & Local) == Local) {
            buf.append(makeProperty("PubOpt",
                                    "Local"));
        }
        if ((publicationOptions & OtherSubsOnly) == OtherSubsOnly) {
            buf.append(makeProperty("PubOpt",
                                    "OtherSubsOnly"));
        }
        // Date.toString uses the JVM's default time zone and a fixed English layout.
        if((publicationOptions & PubTime) == PubTime) {
        	buf.append(makeProperty(	"PubTime", 
        								(new Date()).toString() ));
        }
        // Incremented before the message is sent, so a failed send still uses up a number.
        if( (publicationOptions & SeqNum) == SeqNum) {
        	buf.append(makeProperty(	"SeqNum", 
        								Integer.toString(seqnum++) ));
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

        // no content data is valid: the publish command header alone is sent
        if (content != null && contentDescriptor != null) {
            // The mcd folder is attached only when there is both content and a descriptor.
            send(new String[] {makeProperty("psc",
                                            new String(buf)),
                               contentDescriptor},
                 correlId,
                 content);
        }
        else {
            // Content is still passed here, so a body with a null descriptor goes out without an
            // mcd folder.
            send(new String[] {makeProperty("psc",
                                            new String(buf))},
                 correlId,
                 content);
        }
    }

        /**
         * Delete a publication for the specified topic.
         */
        public void deletePublication(
        	String topic, 
	        int deletionOptions) throws MQException,
                         IOException
        {
            deletePublication(new String[] {topic},
                              deletionOptions);
        }

        /**
         * Delete the publications for each of the specified topics.
         */
        public void deletePublication(
        	String[] topics, 
        	int deletionOptions) throws MQException,
                         IOException
        {
            // Only the Local bit of deletionOptions is read. Other bits are ignored.
            StringBuffer buf = new StringBuffer(makeProperty("Command",
                                                           "DeletePub"));

            for (int i = 0; i < topics.length; i++) {
                buf.append(makeProperty("Topic",
                                        topics[i]));
            }

            if ((deletionOptions & Local) == Local) {
                buf.append(makeProperty("DelOpt",
                                        "Local"));
            }

            // null content writes the RFH2 header with no body.
            send(new String[] {makeProperty("psc",
                                            new String(buf))},
                 null,
                 null);
        }

        /**
         * Send an MQRFH2 message to the broker and check the response.
         */
        public void send(
        	String[] folders, 
        	byte[] correlId,
        	Object content) throws MQException,
                             IOException
        {
            // Puts one request, then blocks for up to waitInterval for the broker's reply.
            // MQExceptions from put or get propagate, and checkResponse turns a non-ok reply into
            // an MQException.
            MQMessage msg = new MQMessage();
            MQRFH2 rfh2 = new MQRFH2(folders);

            msg.messageType = 1;          // MQMT_REQUEST
            msg.persistence = 0;          // MQPER_NOT_PERSISTENT
            msg.format = "MQHRF2  ";      // MQFMT_RF_HEADER_2
            // The broker sends its reply to this agent's dynamic queue.
            msg.replyToQueueName = replyQueue.name;
            // Without correlId, the message keeps MQMessage's default correlation id.
            if (correlId != null) {
                msg.correlationId = correlId;
            }

            // only written if content present
            if (content instanceof String) {
                rfh2.codedCharSetId = -2;
                // String and byte[] bodies are both labelled MQSTR.
                rfh2.format = "MQSTR   ";
                // The header must be written before the body so that it leads the message buffer.
                rfh2.write(msg);	
                msg.writeString((String)content); // write string
            }
            else if (content instanceof byte[]) {
                rfh2.codedCharSetId = -2; 
                rfh2.format = "MQSTR   ";
                rfh2.write(msg);	
                msg.write((byte[])content);
            }
            else {
                // Any content that is neither String nor byte[], not only null, is sent as the
                // header alone with format none.
                rfh2.codedCharSetId = -2;
                rfh2.format = "        ";   // MQFMT_NONE
                rfh2.write(msg);	
            }

            inputQueue.put(msg,
                           pmo);

            // Retrieve the reply, specifying a wait interval and our message identifier as the
            //     correlation
            byte[] correlationId = msg.correlationId;

            // 16385 is 1 + 16384: wait for a message, and convert it on get.
            gmo.options = 16385;   // MQGMO_WAIT | MQGMO_CONVERT
            // If no reply arrives within waitInterval milliseconds, the get throws MQException.
            gmo.waitInterval = waitInterval;

            // A fresh message is used for the get, with only correlationId set, so the reply is
            // matched on that id.
            msg = new MQMessage();
            msg.correlationId = correlationId; // wait for the correlation id

            replyQueue.get(msg,
                           gmo);

            rfh2 = new MQRFH2(msg);

            checkResponse(rfh2);
        }

        public void disconnect()
        {
            // Close failures are ignored so the second queue is still closed and all fields are
            // still cleared. A repeated call finds null fields and does nothing.
            if (inputQueue != null) {
                try {
                    inputQueue.close();
                }
                catch (MQException ex) {
                    // ignore close failures
                }
            }

            if (replyQueue != null) {
                try {
                    replyQueue.close();
                }
                catch (MQException ex) {
                    // ignore close failures
                }
            }

            inputQueue = null;
            replyQueue = null;
            // The queue manager connection itself is not disconnected here.
            qmgr = null;
        }

        public void setWaitInterval(
        	int timeoutInSeconds)
        {
            // Negative values are ignored and the previous interval is kept. The product is an
            // int, so inputs above 2147483 seconds wrap.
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
            // name and value are inserted verbatim. This lets callers nest elements, as in
            // makeProperty("psc", buf), but value must already be valid XML content. A null value
            // appends the text "null". Example: ("Topic", "a/b") gives "<Topic>a/b</Topic>".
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
            //     to be thrown
            int completionCode = -1;
            // completionCode stays -1 when the Completion text is neither "warning" nor "error".
            int reasonCode = 2195; // MQRC_UNEXPECTED_ERROR

            try {
                String reply = rfh2.getFolder("pscr"); // null pointer caught below if missing
                String completion = rfh2.getValue(reply,
                                               "Completion");

                // Only "ok" returns normally. Otherwise the broker's Reason, parsed as an int,
                // becomes the exception's reason code, and that MQException is not caught by the
                // handlers below.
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
