/*
 * Wraps an MQ message that is held only as an Object, and every field read, field write and method
 * call on it goes through MQInstallUtil reflection. Both constructors reset the message id,
 * correlation id, group id and accounting token to NONE values read from com.ibm.mq.MQC, and set
 * the put date-time to the current time. setProperty maps a property name and a type label to one
 * field write, choosing a cast by label. getFieldValue and invokeMethod then read fields and call
 * methods on the same wrapped object.
 */
package com.ibm.etools.mft.unittest.core.transport.mq;

import com.ibm.etools.mft.unittest.core.CorePlugin;
import com.ibm.mq.runtime.classloader.MQInstallUtil;
import com.ibm.mq.runtime.classloader.MQInvocationException;

import java.sql.Date;
import java.util.GregorianCalendar;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class MQMessageHeader {


	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * com.ibm.mq.MQMessage
	 */
	private Object wrappedMQMessageObject;

	/**
	 * Returns the same wrapped object that all the reflective calls act on.
	 */
	public Object getWrappedMQMessageObject() {
		return wrappedMQMessageObject;
	}

	/**
	 * Wraps the given message; a null argument leaves the wrapper empty, skips the defaults, and
	 * every later call then passes null to MQInstallUtil.
	 */
	public MQMessageHeader(Object mqMessage) throws MQInvocationException {
		wrappedMQMessageObject = mqMessage;
		if (wrappedMQMessageObject != null) {
			// The NONE values are read as static fields of com.ibm.mq.MQC by class name, so they
			// come from whatever MQ classes MQInstallUtil can reach.
			MQInstallUtil.setFieldValue(wrappedMQMessageObject, "messageId", MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "MQMI_NONE")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			MQInstallUtil.setFieldValue(wrappedMQMessageObject, IMQConstants.CORRELATION_ID, MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "MQCI_NONE")); //$NON-NLS-1$ //$NON-NLS-2$
			MQInstallUtil.setFieldValue(wrappedMQMessageObject, "groupId", MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "MQGI_NONE")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			MQInstallUtil.setFieldValue(wrappedMQMessageObject, "accountingToken", MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "MQACT_NONE")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// A new GregorianCalendar holds the current time, so a freshly wrapped message carries
			// the construction time as its put date-time.
			MQInstallUtil.setFieldValue(wrappedMQMessageObject, IMQConstants.PUT_DATE_TIME, new GregorianCalendar());
		}
	}

	/**
	 *
	 * @throws MQInvocationException
	 */
	public MQMessageHeader() throws MQInvocationException {
		// Creates the message by class name; if getInstance returns null, the default resets are
		// skipped.
		wrappedMQMessageObject = MQInstallUtil.getInstance("com.ibm.mq.MQMessage"); //$NON-NLS-1$
		if (wrappedMQMessageObject != null) {
			MQInstallUtil.setFieldValue(wrappedMQMessageObject, "messageId", MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "MQMI_NONE")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			MQInstallUtil.setFieldValue(wrappedMQMessageObject, IMQConstants.CORRELATION_ID, MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "MQCI_NONE")); //$NON-NLS-1$ //$NON-NLS-2$
			MQInstallUtil.setFieldValue(wrappedMQMessageObject, "groupId", MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "MQGI_NONE")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			MQInstallUtil.setFieldValue(wrappedMQMessageObject, "accountingToken", MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "MQACT_NONE")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			MQInstallUtil.setFieldValue(wrappedMQMessageObject, IMQConstants.PUT_DATE_TIME, new GregorianCalendar());
		}
	}

	/**
	 * Sets the property of the mqmessageobject, value is an Object, method
	 * selects cast based on type, known types are "Integer", "String",
	 * "Date" and "Bytes"; a value of any other type is set directly on the
	 * field with the given name.
	 *
	 * @param name
	 * @param type
	 * @param value
	 * @return true if the property was set
	 * @throws MQInvocationException
	 */
	public boolean setProperty(String name, String type, Object value)
			throws MQInvocationException {

		// Stays false when the type label matches but the name does not: for example type
		// "Integer" with name "userId" reaches no branch, writes nothing and returns false.
		boolean foundValue = false;
		// type and name are compared with equals, so a null type or a null name throws
		// NullPointerException; in this branch a null value also fails when it is unboxed.
		if (type.equals("Integer")) { //$NON-NLS-1$
			if (name.equals(IMQConstants.BAKCOUT_COUNT)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "backoutCount", ((Integer) value).intValue()); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals(IMQConstants.EXPIRY)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "expiry", ((Integer) value).intValue()); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals(IMQConstants.CHARACTER_SET)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "characterSet", ((Integer) value).intValue()); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals(IMQConstants.ENCODING)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "encoding", ((Integer) value).intValue()); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals(IMQConstants.MESSAGE_FLAGS)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject,"messageFlags", ((Integer) value).intValue()); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals(IMQConstants.MESSAGE_TYPE)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject,"messageType", ((Integer) value).intValue()); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals(IMQConstants.OFFSET)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "offset", ((Integer) value).intValue()); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals(IMQConstants.ORIGINAL_LENGTH)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "originalLength", ((Integer) value).intValue()); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals(IMQConstants.PERSISTENCE)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "persistence", ((Integer) value).intValue()); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals(IMQConstants.PRIORITY)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "priority", ((Integer) value).intValue()); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals(IMQConstants.REPORT)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "report", ((Integer) value).intValue()); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals(IMQConstants.PUT_APPLICATION_TYPE)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "putApplicationType", ((Integer) value).intValue()); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals(IMQConstants.MESSAGE_SEQUENCE_NUMBER)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "messageSequenceNumber", ((Integer) value).intValue()); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals(IMQConstants.FEEDBACK)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "feedback", ((Integer) value).intValue()); //$NON-NLS-1$
				foundValue = true;
			}
		} else if (type.equals("String")) { //$NON-NLS-1$
			if (name.equals(IMQConstants.REPLY_TO_QUEUE_MANAGER_NAME)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "replyToQueueManagerName", (String) value); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals(IMQConstants.REPLY_TO_QUEUE_NAME)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "replyToQueueName", (String) value); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals(IMQConstants.APPLICATION_ID_DATA)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "applicationIdData", (String) value); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals(IMQConstants.FORMAT)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "format", (String) value); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals(IMQConstants.USER_ID)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "userId",(String) value); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals(IMQConstants.PUT_APPLICATION_NAME)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "putApplicationName", (String) value); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals(IMQConstants.APPLICATION_ORIGIN_DATA)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "applicationOriginData", (String) value); //$NON-NLS-1$
				foundValue = true;
			}
		} else if (type.equals("Date")) { //$NON-NLS-1$
			if (name.equals(IMQConstants.PUT_DATE_TIME)) {
				// java.sql.Date.valueOf accepts only the year-month-day form with dashes; any
				// other text throws IllegalArgumentException before any field is written.
				Date date = Date.valueOf(value.toString());
				// A fresh calendar is stored first and then fetched back, so setTime changes the
				// object that the message really holds; the field ends up at the parsed date at
				// local midnight.
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, IMQConstants.PUT_DATE_TIME, new GregorianCalendar());
				MQInstallUtil.invokeMethod("setTime", MQInstallUtil.getFieldValue(wrappedMQMessageObject, IMQConstants.PUT_DATE_TIME), new Object[]{date}); //$NON-NLS-1$
				foundValue = true;
			}
		} else if(type.equals("Bytes")){ //$NON-NLS-1$
			// These names are literals, not constants; the two-character value "AB" becomes two
			// bytes, 65 and 66, under an ASCII-compatible default charset, since getBytes uses the
			// platform default.
			if (name.equals("messageId")) { //$NON-NLS-1$
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "messageId", ((String)value).getBytes()); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals(IMQConstants.CORRELATION_ID)) {
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "correlationId", ((String)value).getBytes()); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals("groupId")) { //$NON-NLS-1$
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "groupId", ((String)value).getBytes()); //$NON-NLS-1$
				foundValue = true;
			} else if (name.equals("accountingToken")) { //$NON-NLS-1$
				MQInstallUtil.setFieldValue(wrappedMQMessageObject, "accountingToken", ((String)value).getBytes()); //$NON-NLS-1$
				foundValue = true;
			}
		} else {
			// any other type: set the value directly on the field with the given name
			MQInstallUtil.setFieldValue(wrappedMQMessageObject, name, value);
			// Unlike the known labels, any other label reports true once setFieldValue returns,
			// whatever the name is.
			foundValue = true;
		}

		// True only when exactly one write branch ran.
		return foundValue;
	}

	/**
	 * Reads any field of the wrapped message by name, with no check against the known property
	 * keys.
	 */
	public Object getFieldValue(String name) throws MQInvocationException{
		return MQInstallUtil.getFieldValue(wrappedMQMessageObject,name);

	}
	/**
	 * Executes a method with the name, methodName and object wrappedMQMessageObject using
	 * parameters []parameters, note method may return expected object or
	 * null. Null is returned if the method did not complete as expected,
	 * error is logged to workbench log.
	 *
	 * @param methodName
	 * @param parameters
	 * @return
	 * @throws MQInvocationException
	 */
	public Object invokeMethod(String methodName, Object[] parameters)
			throws MQInvocationException {
		// Stays null when a SecurityException or IllegalArgumentException is caught and logged,
		// but a method that returns null or nothing also yields null, so null alone does not show
		// failure; MQInvocationException still reaches the caller.
		Object returnObject = null;
		try {
			// The returning variant is used here; the Date branch of setProperty calls
			// MQInstallUtil.invokeMethod instead, because it ignores the result.
			returnObject = MQInstallUtil.invokeReturningMethod(methodName, wrappedMQMessageObject, parameters);
		} catch (SecurityException e) {
			Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.unittest.core",e.getMessage()); //$NON-NLS-1$
			CorePlugin.getDefault().getLog().log(status);
		} catch (IllegalArgumentException e) {
			Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.unittest.core",e.getMessage()); //$NON-NLS-1$
			CorePlugin.getDefault().getLog().log(status);
		}
		return returnObject;
	}
}
