package com.ibm.etools.logging.adapter.webservices.wsnt.Notification;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.util.EventFormatter;

/**
 * Client of a WS-Notification consumer: notify sends the events as one Notify message (SOAP 1.1,
 * WS-BaseNotification 1.3), each event a NotificationMessage of the configured topic, from the
 * producer whose address setProducerEPR sets, by HTTP POST to the consumer's endpoint.
 */
public class NotificationConsumer {
	private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/"; //$NON-NLS-1$
	private static final String WSNT_NS = "http://docs.oasis-open.org/wsn/b-2"; //$NON-NLS-1$
	private static final String WSA_NS = "http://www.w3.org/2005/08/addressing"; //$NON-NLS-1$

	private String endpoint;
	private String topic;
	private String producerEPR;
	private int timeout = 30000;

	/** The producer's address: this host, named as the adapter's event source. */
	public void setProducerEPR() {
		String host;
		try {
			host = InetAddress.getLocalHost().getHostName();
		} catch (IOException e) {
			host = "localhost"; //$NON-NLS-1$
		}
		producerEPR = "http://" + host + "/GenericLogAdapter"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void setProducerEPR(String address) {
		producerEPR = address;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	/** The consumer's endpoint: an http or https URL. */
	public void setEndpoint(String endpoint) throws IOException {
		URL url = new URL(endpoint.trim());
		if (!"http".equals(url.getProtocol()) && !"https".equals(url.getProtocol())) //$NON-NLS-1$ //$NON-NLS-2$
			throw new IOException("Not an HTTP endpoint: " + endpoint); //$NON-NLS-1$
		this.endpoint = endpoint.trim();
	}

	public void setTimeout(int millis) {
		timeout = millis;
	}

	/** The Notify message for the events (null entries left out). */
	public String toNotifyMessage(CommonBaseEvent[] events) {
		StringBuffer b = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"); //$NON-NLS-1$
		b.append("<soap:Envelope xmlns:soap=\"").append(SOAP_NS).append("\" xmlns:wsnt=\"").append(WSNT_NS) //$NON-NLS-1$ //$NON-NLS-2$
				.append("\" xmlns:wsa=\"").append(WSA_NS).append("\"><soap:Body><wsnt:Notify>"); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < events.length; i++) {
			if (events[i] == null)
				continue;
			b.append("<wsnt:NotificationMessage>"); //$NON-NLS-1$
			if (topic != null)
				b.append("<wsnt:Topic Dialect=\"http://docs.oasis-open.org/wsn/t-1/TopicExpression/Simple\">").append(escape(topic)).append("</wsnt:Topic>"); //$NON-NLS-1$ //$NON-NLS-2$
			if (producerEPR != null)
				b.append("<wsnt:ProducerReference><wsa:Address>").append(escape(producerEPR)).append("</wsa:Address></wsnt:ProducerReference>"); //$NON-NLS-1$ //$NON-NLS-2$
			b.append("<wsnt:Message>").append(EventFormatter.toCanonicalXMLString(events[i])).append("</wsnt:Message>"); //$NON-NLS-1$ //$NON-NLS-2$
			b.append("</wsnt:NotificationMessage>"); //$NON-NLS-1$
		}
		return b.append("</wsnt:Notify></soap:Body></soap:Envelope>").toString(); //$NON-NLS-1$
	}

	/** Sends the events; fails when no endpoint is set or the consumer does not accept them. */
	public void notify(CommonBaseEvent[] events) throws IOException {
		if (endpoint == null)
			throw new IOException("No notification consumer endpoint is set"); //$NON-NLS-1$
		byte[] body = toNotifyMessage(events).getBytes("UTF-8"); //$NON-NLS-1$
		HttpURLConnection c = (HttpURLConnection) new URL(endpoint).openConnection();
		c.setConnectTimeout(timeout);
		c.setReadTimeout(timeout);
		c.setDoOutput(true);
		c.setRequestMethod("POST"); //$NON-NLS-1$
		c.setRequestProperty("Content-Type", "text/xml; charset=UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
		c.setRequestProperty("SOAPAction", "\"" + WSNT_NS + "/NotificationConsumer/Notify\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		OutputStream out = c.getOutputStream();
		try {
			out.write(body);
		} finally {
			out.close();
		}
		int status = c.getResponseCode();
		InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
		if (in != null)
			in.close();
		if (status >= 300)
			throw new IOException("The notification consumer answered " + status + " " + c.getResponseMessage()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static String escape(String s) {
		return s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}
}
