package com.ibm.etools.mft.samples.pager.messaging;

import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.io.IOException;

/**
 *
 * <code>SubscriptionAgent</code> sends subscription requests
 * to the Broker's control queue and checks the replies.
 *
 */

public class SubscriptionAgent {
	public static final String copyright = "Licensed Material - Property of Example " //$NON-NLS-1$
		         + "5724-E11, 5724-E26 " //$NON-NLS-1$
		         + "(c)Copyright Example Corp. 2002, 2008 - All Rights Reserved. " //$NON-NLS-1$
		         + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
		         + "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			     + "Contract with Example Corp."; //$NON-NLS-1$

	private static String controlQueueName = "SYSTEM.BROKER.CONTROL.QUEUE"; //$NON-NLS-1$
	private static String replyQueueName = "SYSTEM.DEFAULT.MODEL.QUEUE"; //$NON-NLS-1$
	private static String alternateUserId = "mqm"; //$NON-NLS-1$

    /**
	 * subscription option requesting persistent delivery
	 */
	public static final int Pers = 3;

	/**
	 * Subscription option requesting non-persistent delivery
	 */
	public static final int NonPers = 2;

	/**
	 * Subscription option requesting that publications are delivered
	 * with the persistence of the subscriber's queue.
	 */
	public static final int PersAsQueue = 1;

	/**
	 * Subscription option indicating that publications will be delivered
	 * with the same persistence as they were published.
	 */
	public static final int PersAsPub = 0;

	/**
	 * Subscription option indicating that the
	 * subscription will be for the current broker only.
	 */
	public static final int Local = 8;

	/**
	 * Subscription option indicating that new publications only will be delivered.
	 */
	public static final int NewPubsOnly = 16;

	/**
	 * Subscription option indicating a publication will be delivered only on request.
	 */
	public static final int PubOnReqOnly = 32;

	/**
	 * Subscription option sent as the <code>InformIfRet</code> registration option.
	 */
	public static final int InformIfRet = 64;

	/**
	 * Subscription option indicating that a correlation Id will be used for deliveries.
	 */
	public static final int CorrelAsId = 128;

	/**
	 * Deregister option indicating that all existing subscriptions will be deleted.
	 */
	public static final int DeregAll = 256;

	/**
	 * Constant for the absence of any options.
	 */
	public static final int None = 0;

	/**
	 * These option objects are reused by every send() on this agent. send() overwrites gmo's
	 * options and wait interval on each call.
	 */
	final MQPutMessageOptions pmo = new MQPutMessageOptions();
	final MQGetMessageOptions gmo = new MQGetMessageOptions();
	MQQueueManager qmgr;
	MQQueue controlQueue;
	MQQueue replyQueue;
	String subscriptionPoint;
	/**
	 * Held in milliseconds. setWaitInterval takes seconds.
	 */
	int waitInterval;

	/**
	 * Construct an empty SubscriptionAgent.
	 *
	 * <code>connect()</code> needs to be called before any
	 * function calls.
	 */
	public SubscriptionAgent() {
		// The default is 30 seconds, stored as 30000.
		setWaitInterval(30);
	}

	/**
	 * Constructs a SubscriptionAgent for MQQueueManager.
	 * @param qman queue manager
	 * @throws MQException thrown with any errors
	 */
	public SubscriptionAgent(MQQueueManager qman) throws MQException {
		this();
		connect(qman);
	}

	/**
	 * Constructs a SubscriptionAgent for <code>MQQueueManager</code> and a Subscription Point
	 * @param qman queue manager
	 * @param subpoint subscription point
	 * @throws MQException thrown with any errors
	 */
	public SubscriptionAgent(MQQueueManager qman, String subpoint) throws MQException {
		this(qman);
		setSubscriptionPoint(subpoint);
	}

	/**
	 * Connects to a QueueManager.
	 *
	 * Opens the Broker's control queue and the reply queue on the given
	 * queue manager. Connect() needs to be called before
	 * any function calls.
	 * @param mq queue manager
	 * @throws MQException queue manager cannot be found etc.
	 */
	public void connect(MQQueueManager mq) throws MQException {
		// The queue manager reference is stored before any queue is opened. If an accessQueue call
		// throws, qmgr is set but a queue field may still be null.
		qmgr = mq;
		/* open for output */
		int o1 = 16;
		/* open for exclusive input */
		int o2 = 4;

		/* Empty queue manager name and dynamic queue name. */
		String dm = ""; //$NON-NLS-1$

		// The control queue is opened first. If opening the reply queue then fails, the control
		// queue stays open until disconnect() closes it.
		controlQueue = qmgr.accessQueue(controlQueueName, o1, dm, dm, alternateUserId);
		// send() takes the reply-to address from this opened queue's name, not from
		// replyQueueName.
		replyQueue = qmgr.accessQueue(replyQueueName, o2, dm, dm, alternateUserId);
	}

	/**
     * Set the subscription point that the Subscription Handler will match the incoming subscription topics against.
     * <p>A null subscription point is left out of the subscription request.</p>
     * @param point Subscription point
	 */
	public void setSubscriptionPoint(String point) {
		subscriptionPoint = point;
	}

	/**
     * Issue a Subscription request on a topic.
	 * @param topic The topic to match during publication delivery
	 * @param qname The name of queue the subscriber uses to receive publications
	 * @param qmgrname The name of queue manager the subscriber uses to receive publications
	 * @param options Subscription options (MQSUBO_XXX)
	 * @throws MQException queue manger errors
	 * @throws IOException the request message cannot be written
	 */
	public void subscribe(String topic, String qname, String qmgrname, int options)
	throws MQException, IOException {
		subscribe(topic, qname, qmgrname, null, null, options);
	}

	/**
     * Issue a Subscription request on an array of topics.
     * @param topic Array of topics to match during publication delivery
     * @param qname The name of queue the subscriber uses to receive publications
	 * @param qmgrname The name of queue manager the subscriber uses to receive publications
     * @param options Subscription options (MQSUBO_XXX)
     * @throws MQException queue manger errors
     * @throws IOException the request message cannot be written
	 */
	public void subscribe(String[] topic, String qname, String qmgrname, int options)
	throws MQException, IOException {
		subscribe(topic, qname, qmgrname, null, null, options);
	}

	/**
     * Issue a Subscription request on a topic and an associated subscription key (the correlId).
     * @param topic The topic to match during publication delivery
     * @param qname The name of queue the subscriber uses to receive publications
     * @param qmgrname The name of queue manager the subscriber uses to receive publications
     * @param correlId The data to differentiate each publication message with same subscription
     * @param filter The selection expression is matched against the publication body and attributes
     * @param options Subscription options (MQSUBO_XXX)
     * @throws MQException queue manager errors
     * @throws IOException the request message cannot be written
	 */
	public void subscribe(String topic, String qname, String qmgrname,
			byte[] correlId, String filter, int options)
	throws MQException, IOException {
		subscribe(new String [] {topic}, qname, qmgrname, correlId, filter, options);
	}

	/**
     * Issue a Subscription request on an array of topics and an associated
     * subscription key (the correlId).
     * @param topic Array of topics to match during publication delivery
     * @param qname The name of queue the subscriber uses to receive publications
     * @param qmgrname The name of queue manager the subscriber uses to receive publications
     * @param correlId The data to differentiate each publication message with same subscription
     * @param filter The selection expression is matched against the publciation body and attributes
     * @param options Subscription options (MQSUBO_XXX)
     * @throws MQException queue manager errors
     * @throws IOException the request message cannot be written
	 */
	public void subscribe(String[] topic, String qname, String qmgrname,
			byte[] correlId, String filter, int options)
	throws MQException, IOException {
		// Builds the body of the psc folder, e.g.
		// "<Command>RegSub</Command><Topic>a</Topic><RegOpt>Pers</RegOpt>". The topic array must
		// not be null. An empty array sends no Topic element.
		StringBuffer sbuff = new StringBuffer(makeProperty("Command", "RegSub")); //$NON-NLS-1$ //$NON-NLS-2$

		// add multiple topic property
		for (int i = 0; i < topic.length; i++)
			sbuff.append(makeProperty("Topic", topic[i])); //$NON-NLS-1$

		if (subscriptionPoint != null) {
			sbuff.append(makeProperty("SubPoint", subscriptionPoint)); //$NON-NLS-1$

		}

		// The low two bits are one persistence choice, not independent flags: 3 Pers, 2 NonPers, 1
		// PersAsQueue, 0 PersAsPub. For example, Pers | Local = 11 gives 11 & 3 = 3, which is
		// Pers, and also adds Local below.
		switch (options & 3) {
		case PersAsQueue:
			sbuff.append(makeProperty("RegOpt", "PersAsQueue")); //$NON-NLS-1$ //$NON-NLS-2$
			break;
		case NonPers:
			sbuff.append(makeProperty("RegOpt", "NonPers")); //$NON-NLS-1$ //$NON-NLS-2$
			break;
		case Pers:
			sbuff.append(makeProperty("RegOpt", "Pers")); //$NON-NLS-1$ //$NON-NLS-2$
			break;
		default:
			sbuff.append(makeProperty("RegOpt", "PersAsPub")); //$NON-NLS-1$ //$NON-NLS-2$
			break;
		}
		// Each remaining flag is tested on its own and adds its own RegOpt element, so one request
		// can carry several RegOpt entries.
		if ((options & Local) == Local)
			sbuff.append(makeProperty("RegOpt", "Local")); //$NON-NLS-1$ //$NON-NLS-2$
		if ((options & NewPubsOnly) == NewPubsOnly)
			sbuff.append(makeProperty("RegOpt", "NewPubsOnly")); //$NON-NLS-1$ //$NON-NLS-2$
		if ((options & PubOnReqOnly) == PubOnReqOnly)
			sbuff.append(makeProperty("RegOpt", "PubOnReqOnly")); //$NON-NLS-1$ //$NON-NLS-2$
		if ((options & InformIfRet) == InformIfRet)
			sbuff.append(makeProperty("RegOpt", "InformIfRet")); //$NON-NLS-1$ //$NON-NLS-2$
		// CorrelAsId follows whether a correlId was passed. The CorrelAsId bit in options is not
		// consulted.
		if (correlId != null)
			sbuff.append(makeProperty("RegOpt", "CorrelAsId")); //$NON-NLS-1$ //$NON-NLS-2$
		if (filter != null)
			sbuff.append(makeProperty("Filter", filter)); //$NON-NLS-1$
		if (qname != null)
			sbuff.append(makeProperty("QName", qname)); //$NON-NLS-1$
		if (qmgrname != null)
			sbuff.append(makeProperty("QMgrName", qmgrname)); //$NON-NLS-1$

		// The whole request is wrapped as <psc>...</psc>. The correlId, if any, travels on the
		// message descriptor, not in the folder.
		send(makeProperty("psc", new String(sbuff)), correlId); //$NON-NLS-1$
	}

	/**
     * Issue a Deregister request on a topic.
     * @param topic The topic to match during publication delivery
     * @param qname The name of queue the subscriber uses to receive publications
     * @param qmgrname The name of queue manager the subscriber uses to receive publications
     * @param options Deregister options (MQSUBO_XXX)
     * @throws MQException queue manger errors
     * @throws IOException the request message cannot be written
	 */
	public void unsubscribe(String topic, String qname, String qmgrname, int options)
	throws MQException, IOException {
		unsubscribe(topic, qname, qmgrname, null, null, options);
	}

	/**
     * Issue a Deregister request on an array of topics.
     * @param topic Array of topics to match during publication delivery
     * @param qname The name of queue the subscriber uses to receive publications
     * @param qmgrname The name of queue manager the subscriber uses to receive publications
     * @param options Deregister options (MQSUBO_XXX)
     * @throws MQException queue manger errors
     * @throws IOException the request message cannot be written
	 */
	public void unsubscribe(String[] topic, String qname, String qmgrname, int options)
	throws MQException, IOException {
		unsubscribe(topic, qname, qmgrname, null, null, options);
	}

	/**
     * Issue a Deregister request on a topic and an associated subscription key (the correlId).
     * @param topic The topic to match during publication delivery
     * @param qname The name of queue the subscriber uses to receive publications
     * @param qmgrname The name of queue manager the subscriber uses to receive publications
     * @param correlId The data to differentiate each publication message with same subscription
     * @param filter The selection expression is matched against the publication body and attributes
     * @param options Deregister options (MQSUBO_XXX)
     * @throws MQException queue manger errors
     * @throws IOException the request message cannot be written
	 */
	public void unsubscribe(String topic, String qname, String qmgrname, byte[] correlId,
			 String filter, int options)
	throws MQException, IOException {
		unsubscribe(new String[] {topic}, qname, qmgrname, correlId, filter, options);
	}

	/**
     * Issue a Deregister request on an array of topics and an associated subscription key (the correlId).
     * @param topic Array of topics to match during publication delivery
     * @param qname The name of queue the subscriber uses to receive publications
     * @param qmgrname The name of queue manager the subscriber uses to receive publications
     * @param correlId The data to differentiate each publication message with same subscription
     * @param filter The selection expression is matched against the publciation body and attributes
     * @param options Deregister options (MQSUBO_XXX)
     * @throws MQException queue manger errors
     * @throws IOException the request message cannot be written
	 */
	public void unsubscribe(String[] topic, String qname, String qmgrname,
			byte[] correlId, String filter, int options)
	throws MQException, IOException {
		// Here the RegOpt entries come before the Topic elements.
		StringBuffer sbuff = new StringBuffer(makeProperty("Command", "DeregSub")); //$NON-NLS-1$ //$NON-NLS-2$

		if (correlId != null)
			sbuff.append(makeProperty("RegOpt", "CorrelAsId")); //$NON-NLS-1$ //$NON-NLS-2$
		// DeregAll is the only option bit read for deregistration. Persistence and the other
		// subscribe bits have no effect.
		if ((options & DeregAll) == DeregAll)
			sbuff.append(makeProperty("RegOpt", "DeregAll")); //$NON-NLS-1$ //$NON-NLS-2$
		// add multiple topic property
		for (int i = 0; i < topic.length; i++)
			sbuff.append(makeProperty("Topic", topic[i])); //$NON-NLS-1$

		if (qname != null)
			sbuff.append(makeProperty("QName", qname)); //$NON-NLS-1$
		if (qmgrname != null)
			sbuff.append(makeProperty("QMgrName", qmgrname)); //$NON-NLS-1$

		send(makeProperty("psc", new String(sbuff)), correlId); //$NON-NLS-1$
	}

	/**
     * Issue a Request Update for a topic.
     * @param topic The topic to match during publication delivery
     * @param qname The name of queue the subscriber uses to receive publications
     * @param qmgrname The name of queue manager the subscriber uses to receive publications
     * @throws MQException queue manger errors
     * @throws IOException the request message cannot be written
	 */
	public void requestUpdate(String topic, String qname, String qmgrname)
	throws MQException, IOException {
		requestUpdate(topic, qname, qmgrname, null, null);
	}

	/**
     * Issue a Request Update for a topic and associated subscription key (the correlId).
     * @param topic The topic to match during publication delivery
     * @param qname The name of queue the subscriber uses to receive publications
     * @param qmgrname The name of queue manager the subscriber uses to receive publications
     * @param correlId The data to differentiate each publication message with same subscription
     * @param filter not used
     * @throws MQException queue manger errors
     * @throws IOException the request message cannot be written
	 */
	public void requestUpdate(String topic, String qname, String qmgrname, byte[] correlId, String filter)
	throws MQException, IOException {
		// A correlId is announced here as a PubOpt, not as a RegOpt as in subscribe and
		// unsubscribe.
		StringBuffer sbuff = new StringBuffer(makeProperty("Command", "ReqUpdate")); //$NON-NLS-1$ //$NON-NLS-2$
		if (correlId != null)
			sbuff.append(makeProperty("PubOpt", "CorrelAsId")); //$NON-NLS-1$ //$NON-NLS-2$
		sbuff.append(makeProperty("Topic", topic)); //$NON-NLS-1$
		if (qname != null)
			sbuff.append(makeProperty("QName", qname)); //$NON-NLS-1$
		if (qmgrname != null)
			sbuff.append(makeProperty("QMgrName", qmgrname)); //$NON-NLS-1$

		send(makeProperty("psc", new String(sbuff)), correlId); //$NON-NLS-1$
	}

	/**
     * Send the request to the broker control queue.
     * The reply from the broker is taken off the reply queue
     * and checked for any errors.
     * @param req Broker control command
     * @param correlId The data to differentiate each publication message with same subscription
     * @throws MQException queue manager errors
     * @throws IOException the request message cannot be written
	 */
	public void send(String req, byte[] correlId)
	throws MQException, IOException {
		/* A new empty message to send. */
		MQMessage msg = new MQMessage();

		/* A new instance of an MQRFH2 header */
		MQRFH2 rfh = new MQRFH2(req);

		/* Set the message type (request), persistence (not persistent) and format (RFH2). */
		msg.messageType = 1;
		msg.persistence = 0;
		// MQ format names are exactly eight characters, blank-padded.
		msg.format = "MQHRF2  "; //$NON-NLS-1$

		/* The broker replies on the reply queue. */
		msg.replyToQueueName = replyQueue.name;

		/* If the user has passed a preset correlId,
		 use that to correlate message */
		if (correlId != null) {
			msg.correlationId = correlId;
		}

		/* inherit the character set */
		rfh.codedCharSetId = -2;
		// Eight blanks mean no format is declared for data following the RFH2 header.
		rfh.format = "        "; //$NON-NLS-1$

		/* Put the data into the MQ Message object. */
		rfh.write(msg);

		/* Send the message to the broker's control queue. */
		controlQueue.put(msg, pmo);

		// The reply is matched on the request's correlation id, so it is read back from the
		// message after the put.
		byte[] mID = msg.correlationId;

		/* wait for the reply and convert it */
		gmo.options = 16385;
		gmo.waitInterval = waitInterval;

		// A fresh message is used so that none of the request's data is carried into the get.
		msg = new MQMessage();
		msg.correlationId = mID;

		// If no matching reply arrives within waitInterval, get throws MQException and
		// checkResponse is never reached.
		replyQueue.get(msg, gmo);
		checkResponse(new MQRFH2(msg));
	}

	/**
     * Disconnect from the queue manager and close queues.
	 */
	public void disconnect() {
		// Close failures are swallowed so that both queues are attempted and the fields are always
		// cleared. The queue manager is only dereferenced, never disconnected here; the caller
		// owns it.
		if (controlQueue != null)
			try { controlQueue.close(); } catch (MQException ex) {};

		if (replyQueue != null)
			try { replyQueue.close(); } catch (MQException ex) {};

		controlQueue = null;
		replyQueue = null;
		qmgr = null;
	}

	/**
     * Set the time the agent waits for a response from the broker.
     * @param waitInterval Time to wait for a response, in seconds
	 */
	public void setWaitInterval(int waitInterval) {
		// A negative value is ignored and the previous interval is kept. For example, 30 is stored
		// as 30000 ms.
		if (waitInterval >= 0)
			this.waitInterval = waitInterval * 1000;
	}

	/**
     * Create an XML property for insertion into an RFH2 folder
     * @param tag Property tag name
     * @param value Property value
     * @return Property tag with assigned value (<tag>value</tag>)
	 */
	String makeProperty(String tag, String value) {
		// makeProperty("Topic", "a/b") gives "<Topic>a/b</Topic>".
		return new StringBuilder().append((char) '<') .append(tag) .append((char)'>')
								  .append(value) .append("</") .append(tag) .append((char)'>').toString(); //$NON-NLS-1$
	}

	/**
     * Checks the completion code in the reply message and throws an exception on an error.
     * @param msg reply message header
     * @throws MQException queue manager errors
	 */
	void checkResponse(MQRFH2 msg) throws MQException {
		// If the status is neither "warning" nor "error", cc stays -1 in the thrown exception.
		int cc = -1;
		/* unexpected error reason code */
		int rc = 2195;

		try {
			String scribePsc = msg.getFolder("pscr"); //$NON-NLS-1$
			String stat = msg.getValue(scribePsc, "Completion"); //$NON-NLS-1$
			
			// Only an exact, case-sensitive "ok" returns normally. Every other status throws.
			if (!stat.equals("ok")) { //$NON-NLS-1$
				if (stat.equals("warning")) cc = 1; //$NON-NLS-1$
				else if (stat.equals("error")) cc = 2; //$NON-NLS-1$
				// A non-numeric Reason is caught below, and the exception then carries the cc
				// already chosen together with 2195.
				rc = Integer.parseInt(msg.getValue(scribePsc, "Reason")); //$NON-NLS-1$
				throw new MQException(cc, rc, this);
			}
		}
		catch (NumberFormatException ex) {
			throw new MQException(cc, rc, this);
		}
		catch (NullPointerException ex) {
			// Any NullPointerException while reading the folder, such as one from a missing
			// Completion value, is reported as MQException with cc -1 and reason 2195.
			throw new MQException(cc, rc, this);
		}
	}

}
