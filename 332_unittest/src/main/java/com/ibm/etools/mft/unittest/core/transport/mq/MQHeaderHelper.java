/*
 * Wraps a message-header model and turns it into an MQMessageHeader for sending test messages, and
 * also checks field input for that header. Each header field has a getter and an is...DefaultSet
 * check. toMQHeader consults every check and copies only fields that differ from their default, so
 * untouched fields keep whatever a new MQMessageHeader starts with. When the model asks for RFH2
 * data, addNewStyleRFH2Header sets the folders as named properties through methods and constants
 * looked up by name via MQInstallUtil. addOldStyleRFH2Header instead writes a hand-built RFH2
 * layout with XML-like folder strings. validate maps an element key to an integer or character-set
 * check and returns an IStatus.
 */
package com.ibm.etools.mft.unittest.core.transport.mq;

import com.ibm.etools.mft.bar.deploy.builder.PrimitiveTypeValidator;
import com.ibm.etools.mft.bar.util.StatusUtil;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQFactory;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQHeader;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.RFH2Header;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.RFHJMS;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.RFHMCD;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.RFHUsr;
import com.ibm.etools.mft.unittest.core.CoreMessages;
import com.ibm.etools.mft.unittest.core.utils.CoreClientUtils;
import com.ibm.mq.runtime.classloader.MQInstallUtil;
import com.ibm.mq.runtime.classloader.MQInvocationException;

import java.io.StringReader;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

/**
 * Every method reads through getMQHeader, so the wrapped model is the only state; nothing is
 * cached, and changes made to the model after construction show up in later calls.
 */
public class MQHeaderHelper {

	/**
	 * Set once in the constructor and never null afterwards, because a null argument is replaced
	 * by a fresh model from MQFactory.
	 */
	private MQHeader fMQHeader;

	/**
	 * Element keys passed to validate as its first argument; each selects one branch there, and a
	 * key matching none of them is accepted without checks.
	 */
	public static final String ACCOUNTING_TOKEN = "ACCOUNTING_TOKEN"; //$NON-NLS-1$

	public static final String APPLICATION_ORGIN_DATA = "APPLICATION_ORGIN_DATA"; //$NON-NLS-1$

	public static final String APPLICATION_ID_DATA = "APPLICATION_ID_DATA"; //$NON-NLS-1$

	public static final String BACKOUT_COUNT = "BACKOUT_COUNT"; //$NON-NLS-1$

	public static final String CHARACTER_SET = "CHARACTER_SET"; //$NON-NLS-1$

	public static final String CORREL_ID = "CORREL_ID"; //$NON-NLS-1$

	public static final String ENCODING = "ENCODING"; //$NON-NLS-1$

	public static final String EXPIRY = "EXPIRY"; //$NON-NLS-1$

	public static final String FEEDBACK = "FEEDBACK"; //$NON-NLS-1$

	public static final String FORMAT = "FORMAT"; //$NON-NLS-1$

	public static final String MESSAGE_FLAGS = "MESSAGE_FLAGS"; //$NON-NLS-1$

	public static final String MESSAGE_TYPE = "MESSAGE_TYPE"; //$NON-NLS-1$

	public static final String MESSAGE_SEQUENCE_NUMBER = "MESSAGE_SEQUENCE_NUMBER"; //$NON-NLS-1$

	public static final String OFFSET = "OFFSET"; //$NON-NLS-1$

	public static final String ORIGINAL_LENGTH = "ORIGINAL_LENGTH"; //$NON-NLS-1$

	public static final String PERSISTENCE = "PERSISTENCE"; //$NON-NLS-1$

	public static final String PRIORITY = "PRIORITY"; //$NON-NLS-1$

	public static final String PUT_APP_NAME = "PUT_APP_NAME"; //$NON-NLS-1$

	public static final String PUT_APP_TYPE = "PUT_APP_TYPE"; //$NON-NLS-1$

	public static final String PUT_DATE_TIME = "PUT_DATE_TIME"; //$NON-NLS-1$

	public static final String REPORT = "REPORT"; //$NON-NLS-1$

	public static final String REPLY_QMGR = "REPLY_QMGR"; //$NON-NLS-1$

	public static final String REPLY_QUEUE = "REPLY_QUEUE"; //$NON-NLS-1$

	public static final String USER_ID = "USER_ID"; //$NON-NLS-1$

	public static final String MSG_ID = "MSG_ID"; //$NON-NLS-1$

	public static final String GROUP_ID = "GROUP_ID"; //$NON-NLS-1$

	/**
	 * Localized field labels from CoreMessages; validate passes them to isValidInteger so an error
	 * message names the field as the user sees it rather than by its key.
	 */
	public static final String ACCOUNTING_TOKEN_NAME = CoreMessages.MQMD_accountingToken;

	public static final String CORREL_ID_NAME = CoreMessages.MQMD_correlId;

	public static final String MSG_ID_NAME = CoreMessages.MQMD_msgId;

	public static final String GROUP_ID_NAME = CoreMessages.MQMD_groupId;

	public static final String APPLICATION_ORGIN_DATA_NAME = CoreMessages.MQMD_applicationOriginData;

	public static final String APPLICATION_ID_DATA_NAME = CoreMessages.MQMD_applicationIdData;

	public static final String BACKOUT_COUNT_NAME = CoreMessages.MQMD_backoutCount;

	public static final String CHARACTER_SET_NAME = CoreMessages.MQMD_characterSet;

	public static final String ENCODING_NAME = CoreMessages.MQMD_encoding;

	public static final String EXPIRY_NAME = CoreMessages.MQMD_expiry;

	public static final String FEEDBACK_NAME = CoreMessages.MQMD_feedback;

	public static final String FORMAT_NAME = CoreMessages.MQMD_format;

	public static final String MESSAGE_FLAGS_NAME = CoreMessages.MQMD_messageFlags;

	public static final String MESSAGE_TYPE_NAME = CoreMessages.MQMD_messageType;

	public static final String MESSAGE_SEQUENCE_NUMBER_NAME = CoreMessages.MQMD_messageSequenceNumber;

	public static final String OFFSET_NAME = CoreMessages.MQMD_offset;

	public static final String ORIGINAL_LENGTH_NAME = CoreMessages.MQMD_originalLength;

	public static final String PERSISTENCE_NAME = CoreMessages.MQMD_persistence;

	public static final String PRIORITY_NAME = CoreMessages.MQMD_priority;

	public static final String PUT_APP_NAME_NAME = CoreMessages.MQMD_putApplicationName;

	public static final String PUT_APP_TYPE_NAME = CoreMessages.MQMD_putApplicationType;

	public static final String PUT_DATE_TIME_NAME = CoreMessages.MQMD_putDateTime;

	public static final String REPORT_NAME = CoreMessages.MQMD_report;

	public static final String REPLY_QMGR_NAME = CoreMessages.MQMD_replyToQueueManagerName;

	public static final String REPLY_QUEUE_NAME = CoreMessages.MQMD_replyToQueueName;

	public static final String USER_ID_NAME = CoreMessages.MQMD_userId;

	/**
	 * The six JMS body type names, gathered in RFH2_JMS_TYPE_ARRAY in this order.
	 */
	public static final String RFH2_JMS_TYPE_TEXT = "text"; //$NON-NLS-1$

	public static final String RFH2_JMS_TYPE_BYTES = "bytes"; //$NON-NLS-1$

	public static final String RFH2_JMS_TYPE_STREAM = "stream"; //$NON-NLS-1$

	public static final String RFH2_JMS_TYPE_OBJECT = "object"; //$NON-NLS-1$

	public static final String RFH2_JMS_TYPE_MAP = "map"; //$NON-NLS-1$

	public static final String RFH2_JMS_TYPE_NONE = "none"; //$NON-NLS-1$

	public static final String RFH2_JMS_PREFIX = "jms_"; //$NON-NLS-1$

	public static final String[] RFH2_JMS_TYPE_ARRAY = { RFH2_JMS_TYPE_TEXT,
			RFH2_JMS_TYPE_BYTES, RFH2_JMS_TYPE_STREAM, RFH2_JMS_TYPE_OBJECT,
			RFH2_JMS_TYPE_MAP, RFH2_JMS_TYPE_NONE };

	/**
	 * Wrapping Arrays.asList in a new ArrayList copies the entries, so the list can grow or shrink
	 * without touching RFH2_JMS_TYPE_ARRAY; Arrays.asList alone would give a fixed-size view
	 * backed by the array.
	 */
	public static final List<String> RFH2_JMS_TYPE_LIST = new ArrayList<String>(
			Arrays.asList(RFH2_JMS_TYPE_ARRAY));

	/**
	 * A null header yields a new empty model from MQFactory, so the getters below can dereference
	 * getMQHeader without null checks. A non-null header is stored as given and is not copied, so
	 * edits made by other holders of it are seen here.
	 */
	public MQHeaderHelper(MQHeader mqHeader) {
		if (mqHeader != null) {
			fMQHeader = mqHeader;
		} else {
			fMQHeader = MQFactory.eINSTANCE.createMQHeader();
		}
	}

	/**
	 * Returns the live model; callers that modify it change what the next toMQHeader call
	 * produces.
	 */
	public MQHeader getMQHeader() {
		return fMQHeader;
	}

	public String getApplicationIdData() {
		return getMQHeader().getApplicationIdData();

	}

	/**
	 * Only the empty string counts as default here, so a null application identity data is treated
	 * as set and is copied by toMQHeader.
	 */
	public boolean isApplicationIdDataDefaultSet() {
		if ("".equals(getMQHeader().getApplicationIdData())) {//$NON-NLS-1$
			return true;
		}
		return false;
	}

	public String getApplicationOriginData() {
		return getMQHeader().getApplicationOriginData();

	}

	public boolean isApplicationOriginDataDefaultSet() {
		if ("".equals(getMQHeader().getApplicationOriginData())) {//$NON-NLS-1$
			return true;
		}
		return false;
	}

	public int getBackoutCount() {
		return getMQHeader().getBackoutCount();

	}

	/**
	 * Zero is the default, so an explicit zero backout count cannot be told apart from an unset
	 * one and is never copied.
	 */
	public boolean isBackoutCountDefaultSet() {
		if (getMQHeader().getBackoutCount() == 0) {
			return true;
		}
		return false;
	}

	public int getCharacterSet() {
		return getMQHeader().getCharacterSet();
	}

	/**
	 * Character set, encoding, feedback, message flags, offset, original length, put application
	 * type and report all treat zero as their default in the same way.
	 */
	public boolean isCharacterSetDefaultSet() {
		if (getMQHeader().getCharacterSet() == 0) {
			return true;
		}
		return false;
	}

	public int getEncoding() {
		return getMQHeader().getEncoding();
	}

	public boolean isEncodingDefaultSet() {
		if (getMQHeader().getEncoding() == 0) {
			return true;
		}
		return false;
	}

	public int getExpiry() {
		return getMQHeader().getExpiry();
	}

	/**
	 * Expiry uses -1 as its default marker rather than zero, so a zero expiry counts as set and is
	 * copied to the message header.
	 */
	public boolean isExpiryDefaultSet() {
		if (-1 == getMQHeader().getExpiry()) {
			return true;
		}
		return false;
	}

	public int getFeedback() {
		return getMQHeader().getFeedback();
	}

	public boolean isFeedbackDefaultSet() {
		if (getMQHeader().getFeedback() == 0) {
			return true;
		}
		return false;
	}

	public String getFormat() {
		return getMQHeader().getFormat();
	}

	/**
	 * Both empty and null count as default. The empty-string test comes first, but since
	 * "".equals(null) is false a null format still reaches the second test.
	 */
	public boolean isFormatDefaultSet() {
		if ("".equals(getMQHeader().getFormat())//$NON-NLS-1$
				|| getMQHeader().getFormat() == null) {
			return true;
		}
		return false;
	}

	public int getMessageFlags() {
		return getMQHeader().getMessageFlags();
	}

	public boolean isMessageFlagsDefaultSet() {
		if (getMQHeader().getMessageFlags() == 0) {
			return true;
		}
		return false;
	}

	public int getMessageType() {
		return getMQHeader().getMessageType();
	}

	/**
	 * Message type 8 is the value taken as default, so only other values are copied; a zero
	 * message type counts as set.
	 */
	public boolean isMessageTypeDefaultSet() {
		if (8 == getMQHeader().getMessageType()) {
			return true;
		}
		return false;
	}

	public int getMessageSequenceNumber() {
		return getMQHeader().getMessageSequenceNumber();
	}

	/**
	 * Sequence number 1 is the default here, so zero or negative values count as set and are
	 * copied.
	 */
	public boolean isMessageSequenceNumberDefaultSet() {
		if (1 == getMQHeader().getMessageSequenceNumber()) {
			return true;
		}
		return false;
	}

	public int getOffset() {
		return getMQHeader().getOffset();
	}

	public boolean isOffsetDefaultSet() {
		if (getMQHeader().getOffset() == 0) {
			return true;
		}
		return false;
	}

	public int getOriginalLength() {
		return getMQHeader().getOriginalLength();
	}

	public boolean isOriginalLengthDefaultSet() {
		if (getMQHeader().getOriginalLength() == 0) {
			return true;
		}
		return false;
	}

	public int getPersistence() {
		return getMQHeader().getPersistence();
	}

	/**
	 * Returns the id after CoreClientUtils.decodeString, while isMsgIdDefaultSet tests the raw
	 * stored value; the default check and the copied value therefore come from different forms of
	 * the same field.
	 */
	public String getMsgId() {
		return CoreClientUtils.decodeString(getMQHeader().getMsgId());
	}

	public String getVersion() {
		return getMQHeader().getVersion();
	}

	public String getCorrelId() {
		return CoreClientUtils.decodeString(getMQHeader().getCorrelId());
	}

	public String getAccountingToken() {
		return CoreClientUtils.decodeString(getMQHeader().getAccountingToken());
	}

	public String getGroupId() {
		return CoreClientUtils.decodeString(getMQHeader().getGroupId());
	}

	/**
	 * Persistence 2 is the value taken as default; 0 and 1 both count as set and are copied.
	 */
	public boolean isPersistenceDefaultSet() {
		if (2 == getMQHeader().getPersistence()) {
			return true;
		}
		return false;
	}

	public int getPriority() {
		return getMQHeader().getPriority();
	}

	/**
	 * Priority uses -1 as its default marker, so priority 0 counts as set.
	 */
	public boolean isPriorityDefaultSet() {
		if (-1 == getMQHeader().getPriority()) {
			return true;
		}
		return false;
	}

	public String getPutApplicationName() {
		return getMQHeader().getPutApplicationName();
	}

	public boolean isPutApplicationNameDefaultSet() {
		if ("".equals(getMQHeader().getPutApplicationName())) {//$NON-NLS-1$
			return true;
		}
		return false;
	}

	public int getPutApplicationType() {
		return getMQHeader().getPutApplicationType();
	}

	public boolean isPutApplicationTypeDefaultSet() {
		if (getMQHeader().getPutApplicationType() == 0) {
			return true;
		}
		return false;
	}

	public String getPutDateTime() {
		return getMQHeader().getPutDateTime();
	}

	public boolean isPutDateTimeDefaultSet() {
		if ("".equals(getMQHeader().getPutDateTime())) {//$NON-NLS-1$
			return true;
		}
		return false;
	}

	public String getReplyToQueueManagerName() {
		return getMQHeader().getReplyToQueueManagerName();
	}

	public boolean isReplyToQueueManagerNameDefaultSet() {
		if ("".equals(getMQHeader().getReplyToQueueManagerName())) {//$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * The byte-valued identifiers and the version treat both null and empty as default, unlike the
	 * plain string fields above, which test only for the empty string.
	 */
	public boolean isAccountingTokenDefaultSet() {
		if (getMQHeader().getAccountingToken() == null
				|| "".equals(getMQHeader().getAccountingToken())) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	public boolean isCorrelIdDefaultSet() {
		if (getMQHeader().getCorrelId() == null
				|| "".equals(getMQHeader().getCorrelId())) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	public boolean isGroupIdDefaultSet() {

		if (getMQHeader().getGroupId() == null
				|| "".equals(getMQHeader().getGroupId())) { //$NON-NLS-1$
			return true;

		}
		return false;
	}

	public boolean isVersionDefaultSet() {
		if (getMQHeader().getVersion() == null
				|| "".equals(getMQHeader().getVersion())) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	public boolean isMsgIdDefaultSet() {

		if (getMQHeader().getMsgId() == null
				|| "".equals(getMQHeader().getMsgId())) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	public String getReplyToQueueName() {
		return getMQHeader().getReplyToQueueName();
	}

	public boolean isReplyToQueueNameNameDefaultSet() {
		if ("".equals(getMQHeader().getReplyToQueueName())) {//$NON-NLS-1$
			return true;
		}
		return false;
	}

	public int getReport() {
		return getMQHeader().getReport();
	}

	public boolean isReportDefaultSet() {
		if (getMQHeader().getReport() == 0) {
			return true;
		}
		return false;
	}

	public String getUserId() {
		return getMQHeader().getUserId();
	}

	public boolean isUserIdDefaultSet() {
		if ("".equals(getMQHeader().getUserId())) {//$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * Builds a fresh MQMessageHeader on each call and sets one property per field whose default
	 * check returns false. Each call passes the property name, a type tag ("String", "Integer" or
	 * "Bytes") and the value. The RFH2 part is added last and only when the model's includeRFH2
	 * flag is true. Outside the putDateTime block nothing is caught, so any exception from
	 * setProperty ends the conversion and reaches the caller.
	 */
	public MQMessageHeader toMQHeader() throws MQWrapperException,
			MQInvocationException {
		MQMessageHeader fMQMessageHeader = new MQMessageHeader();

		if (!isApplicationIdDataDefaultSet()) {
			fMQMessageHeader.setProperty("applicationIdData", "String", //$NON-NLS-1$ //$NON-NLS-2$
					getApplicationIdData());
		}

		if (!isApplicationOriginDataDefaultSet()) {
			fMQMessageHeader.setProperty("applicationOriginData", "String", //$NON-NLS-1$ //$NON-NLS-2$
					getApplicationOriginData());
		}

		if (!isBackoutCountDefaultSet()) {
			fMQMessageHeader.setProperty("backoutCount", "Integer", //$NON-NLS-1$ //$NON-NLS-2$
					getBackoutCount());
		}

		if (!isCharacterSetDefaultSet()) {
			fMQMessageHeader.setProperty("characterSet", "Integer", //$NON-NLS-1$ //$NON-NLS-2$
					getCharacterSet());
		}

		if (!isEncodingDefaultSet()) {
			fMQMessageHeader.setProperty("encoding", "Integer", getEncoding());//$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!isExpiryDefaultSet()) {
			fMQMessageHeader.setProperty("expiry", "Integer", getExpiry());//$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!isFeedbackDefaultSet()) {
			fMQMessageHeader.setProperty("feedback", "Integer", getFeedback());//$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!isFormatDefaultSet()) {
			fMQMessageHeader.setProperty("format", "String", getFormat()); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!isMessageFlagsDefaultSet()) {
			fMQMessageHeader.setProperty("messageFlags", "Integer", //$NON-NLS-1$ //$NON-NLS-2$
					getMessageFlags());
		}

		if (!isMessageTypeDefaultSet()) {
			fMQMessageHeader.setProperty("messageType", "Integer", //$NON-NLS-1$ //$NON-NLS-2$
					getMessageType());
		}

		if (!isMessageSequenceNumberDefaultSet()) {
			fMQMessageHeader.setProperty("messageSequenceNumber", "Integer", //$NON-NLS-1$ //$NON-NLS-2$
					getMessageSequenceNumber());
		}

		if (!isOffsetDefaultSet()) {
			fMQMessageHeader.setProperty("offset", "Integer", getOffset());//$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!isOriginalLengthDefaultSet()) {
			fMQMessageHeader.setProperty("originalLength", "Integer", //$NON-NLS-1$ //$NON-NLS-2$
					getOriginalLength());
		}

		if (!isPersistenceDefaultSet()) {
			fMQMessageHeader.setProperty("persistence", "Integer", //$NON-NLS-1$ //$NON-NLS-2$
					getPersistence());
		}

		if (!isPriorityDefaultSet()) {
			fMQMessageHeader.setProperty("priority", "Integer", getPriority()); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!isPutApplicationNameDefaultSet()) {
			fMQMessageHeader.setProperty("putApplicationName", "String", //$NON-NLS-1$ //$NON-NLS-2$
					getPutApplicationName());
		}

		if (!isPutApplicationTypeDefaultSet()) {
			fMQMessageHeader.setProperty("putApplicationType", "Integer", //$NON-NLS-1$ //$NON-NLS-2$
					getPutApplicationType());
		}

		// The stored text is read as a decimal count of milliseconds since the epoch, parsed with
		// new Long, wrapped in a java.sql.Date and handed over as a GregorianCalendar; "0" becomes
		// the epoch in the default time zone. Any failure, such as "abc" raising
		// NumberFormatException, is swallowed, leaving putDateTime unset while later fields are
		// still copied.
		if (!isPutDateTimeDefaultSet()) {
			try {
				Date date = new Date(new Long(getPutDateTime()).longValue());
				GregorianCalendar cal = new GregorianCalendar();
				cal.setTime(date);

				fMQMessageHeader.setProperty("putDateTime", "Integer", cal);//$NON-NLS-1$//$NON-NLS-2$
			} catch (Throwable e) {
				// ignore
			}
		}

		if (!isReplyToQueueManagerNameDefaultSet()) {
			fMQMessageHeader.setProperty("replyToQueueManagerName", "String", //$NON-NLS-1$ //$NON-NLS-2$
					getReplyToQueueManagerName());
		}

		if (!isReplyToQueueNameNameDefaultSet()) {
			fMQMessageHeader.setProperty("replyToQueueName", "String", //$NON-NLS-1$ //$NON-NLS-2$
					getReplyToQueueName());
		}

		if (!isReportDefaultSet()) {
			fMQMessageHeader.setProperty("report", "Integer", getReport());//$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!isUserIdDefaultSet()) {
			fMQMessageHeader.setProperty("userId", "String", getUserId()); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// The byte fields go through the decoding getters, so the message header receives the
		// decoded string under the "Bytes" tag, not the raw stored text.
		if (!isMsgIdDefaultSet()) {
			fMQMessageHeader.setProperty("messageId", "Bytes", getMsgId()); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!isAccountingTokenDefaultSet()) {
			fMQMessageHeader.setProperty("accountingToken", "Bytes", //$NON-NLS-1$ //$NON-NLS-2$
					getAccountingToken());
		}

		if (!isCorrelIdDefaultSet()) {
			fMQMessageHeader.setProperty("correlationId", "Bytes", //$NON-NLS-1$ //$NON-NLS-2$
					getCorrelId());
		}

		if (!isGroupIdDefaultSet()) {
			fMQMessageHeader.setProperty("groupId", "Bytes", getGroupId()); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// RFH2 data is added only after all descriptor fields are set, and through the
		// property-based route rather than addOldStyleRFH2Header.
		if (this.isIncludeRFH2Header()) {
			this.addNewStyleRFH2Header(fMQMessageHeader);
		}

		return fMQMessageHeader;
	}

	/**
	 * Reads the jms, mcd and usr folders from the model up front, then handles each folder only if
	 * its include flag is set. Property identifiers and the version constant come from MQ classes
	 * by class and field name via MQInstallUtil.getStaticFieldValue. They are then passed to
	 * invokeMethod on the header, so a missing class, field or method surfaces only at run time.
	 * Any exception in the outer block, including a NullPointerException from a null rfh2 model,
	 * is rethrown wrapped in MQWrapperException.
	 */
	private void addNewStyleRFH2Header(MQMessageHeader mqHeader)
			throws MQWrapperException, MQInvocationException {
		try {

			RFH2Header rfh2 = getMQHeader().getRfh2();
			RFHJMS jms = rfh2.getJms();
			RFHMCD mcd = rfh2.getMcd();
			RFHUsr usr = rfh2.getUsr();

			StringBuffer buffer = new StringBuffer();

			if (rfh2.isIncludeMCD()) {
				Object val = MQInstallUtil.getStaticFieldValue(
						"com.ibm.mq.MQC", "MQRFH_VERSION_2"); //$NON-NLS-1$ //$NON-NLS-2$

				mqHeader.invokeMethod("setVersion", new Object[] { val }); //$NON-NLS-1$

				if (notNullOrEmpty(mcd.getMessageDomain())) {
					buffer.append("mcd://");
					buffer.append(mcd.getMessageDomain());
				} else {
					buffer.append("mcd:// ");
				}

				if (notNullOrEmpty(mcd.getMessageSet())) {
					buffer.append("/");
					buffer.append(mcd.getMessageSet());
				} else {
					buffer.append("/");
				}

				if (notNullOrEmpty(mcd.getMessageType())) {
					buffer.append("/");
					buffer.append(mcd.getMessageType());
				} else {
					buffer.append("/");
				}

				if (notNullOrEmpty(mcd.getOutputFormat())) {
					buffer.append("?format=");
					buffer.append(mcd.getOutputFormat());
				} else {
					buffer.append("?a");
				}

				Object val1 = MQInstallUtil.getStaticFieldValue(
						"com.ibm.mq.MQPropertyIdentifiers", "MQ_JMS_TYPE"); //$NON-NLS-1$ //$NON-NLS-2$

				mqHeader.invokeMethod("setStringProperty", new Object[] { val1, //$NON-NLS-1$
						buffer.toString() });
			}

			// Optional string-valued jms fields are set only when non-empty, while delivery mode,
			// priority and sequence are always set with setInt4Property, whatever their values.
			if (rfh2.isIncludeJMS()) {
				if (notNullOrEmpty(jms.getDestination())) {
					Object val1 = MQInstallUtil.getStaticFieldValue(
							"com.ibm.mq.MQPropertyIdentifiers", //$NON-NLS-1$
							"RFH2_JMS_DESTINATION"); //$NON-NLS-1$

					mqHeader.invokeMethod("setStringProperty", new Object[] { //$NON-NLS-1$
							val1, jms.getDestination() });
				}

				if (notNullOrEmpty(jms.getCorrelationID())) {
					Object val1 = MQInstallUtil.getStaticFieldValue(
							"com.ibm.mq.MQPropertyIdentifiers", //$NON-NLS-1$
							"RFH2_JMS_CORREL_ID"); //$NON-NLS-1$

					mqHeader.invokeMethod("setStringProperty", new Object[] { //$NON-NLS-1$
							val1, jms.getCorrelationID() });
				}

				// The expiration text is passed as it is to setInt8Property; it is not parsed
				// here.
				if (notNullOrEmpty(jms.getExpiration())) {
					Object val1 = MQInstallUtil.getStaticFieldValue(
							"com.ibm.mq.MQPropertyIdentifiers", //$NON-NLS-1$
							"RFH2_JMS_EXPIRATION"); //$NON-NLS-1$

					mqHeader.invokeMethod("setInt8Property", new Object[] { //$NON-NLS-1$
							val1, jms.getExpiration() });
				}

				if (notNullOrEmpty(jms.getReplyTo())) {
					Object val1 = MQInstallUtil.getStaticFieldValue(
							"com.ibm.mq.MQPropertyIdentifiers", //$NON-NLS-1$
							"RFH2_JMS_REPLY_TO"); //$NON-NLS-1$

					mqHeader.invokeMethod("setStringProperty", new Object[] { //$NON-NLS-1$
							val1, jms.getReplyTo() });
				}

				// The timestamp text is parsed with new Integer before being passed. A non-numeric
				// value or one outside the int range throws NumberFormatException, which the outer
				// catch wraps in MQWrapperException; the remaining jms fields and the usr folder
				// are then skipped.
				if (notNullOrEmpty(jms.getTimestamp())) {
					Object val1 = MQInstallUtil.getStaticFieldValue(
							"com.ibm.mq.MQPropertyIdentifiers", //$NON-NLS-1$
							"RFH2_JMS_TIME_STAMP"); //$NON-NLS-1$

					mqHeader.invokeMethod("setInt8Property", new Object[] { //$NON-NLS-1$
							val1, new Integer(jms.getTimestamp()) });
				}

				if (notNullOrEmpty(jms.getGroupId())) {
					Object val1 = MQInstallUtil.getStaticFieldValue(
							"com.ibm.mq.MQPropertyIdentifiers", //$NON-NLS-1$
							"RFH2_JMSX_GROUP_ID"); //$NON-NLS-1$

					mqHeader.invokeMethod("setStringProperty", new Object[] { //$NON-NLS-1$
							val1, jms.getGroupId() });
				}

				Object val2 = MQInstallUtil.getStaticFieldValue(
						"com.ibm.mq.MQPropertyIdentifiers", //$NON-NLS-1$
						"RFH2_JMS_DELIVERY_MODE"); //$NON-NLS-1$

				mqHeader.invokeMethod("setInt4Property", new Object[] { val2, //$NON-NLS-1$
						jms.getDeliveryMode() });

				Object val3 = MQInstallUtil.getStaticFieldValue(
						"com.ibm.mq.MQPropertyIdentifiers", //$NON-NLS-1$
						"RFH2_JMS_PRIORITY"); //$NON-NLS-1$

				mqHeader.invokeMethod("setInt4Property", new Object[] { val3, //$NON-NLS-1$
						jms.getPriority() });

				Object val4 = MQInstallUtil.getStaticFieldValue(
						"com.ibm.mq.MQPropertyIdentifiers", //$NON-NLS-1$
						"RFH2_JMSX_GROUP_SEQ"); //$NON-NLS-1$

				mqHeader.invokeMethod("setInt4Property", new Object[] { val4, //$NON-NLS-1$
						jms.getSequence() });
			}

			// The usr content is parsed as java.util.Properties text (key=value lines), and each
			// entry becomes a string property named by its key. Properties enumerates in hash
			// order, so these properties are set in no fixed order. A parse or set failure is
			// printed and swallowed by the inner catch, so it never reaches the outer wrapper, and
			// properties set before it stay set.
			if (rfh2.isIncludeUsr()) {
				if (notNullOrEmpty(usr.getContent())) {
					try {
						java.io.StringReader sr = new StringReader(usr
								.getContent());
						Properties properties = new Properties();
						properties.load(sr);

						Enumeration names = properties.propertyNames();

						while (names.hasMoreElements()) {
							String key = (String) names.nextElement();

							String value = properties.getProperty(key);
							mqHeader.invokeMethod("setStringProperty",
									new Object[] { key, value });
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		} catch (Exception e) {
			throw new MQWrapperException(e);
		}
	}

	/**
	 * Protected, so a subclass can change whether toMQHeader adds RFH2 data; this version reads
	 * the model's includeRFH2 flag.
	 */
	protected boolean isIncludeRFH2Header() {
		return getMQHeader().isIncludeRFH2();
	}

	/**
	 * Writes an RFH2 structure field by field: struc id, version, total length, encoding, code
	 * page, eight-character data format, the RFH2 format name, flags and the number 1208. Then
	 * each present folder follows as a 4-byte length and its content. The folder strings are built
	 * before any write because their sizes feed the length field.
	 */
	protected void addOldStyleRFH2Header(MQMessageHeader mqHeader)
			throws MQWrapperException, MQInvocationException {
		String mcd;

		// Each present folder adds its String.length() character count plus 4 for the length word
		// written before it. An mcd folder with no fields is "<mcd></mcd>" (11 characters) padded
		// to 12, adding 16. A jms folder with only delivery mode 1, priority 4 and sequence 1 is
		// 47 characters padded to 48, adding 52, so total_length is 68.
		int total_length = 0;

		mcd = this.createMCDFolderContent(getMQHeader().getRfh2());
		if (mcd != null) {
			total_length += mcd.length() + 4;
		}

		String jms = this.createJMSFolderContent(getMQHeader().getRfh2());

		if (jms != null) {
			total_length += jms.length() + 4;
		}

		String usr = this.createUSRFolderContent(getMQHeader().getRfh2());

		if (usr != null) {
			total_length += usr.length() + 4;
		}

		try {
			// The descriptor format property is set to MQFMT_RF_HEADER_2 before any structure data
			// is written.
			mqHeader.setProperty("format", "String", MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "MQFMT_RF_HEADER_2")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

			{
				Object val = MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "MQRFH_STRUC_ID"); //$NON-NLS-1$ //$NON-NLS-2$
				mqHeader.invokeMethod("writeString", new Object[] { val }); //$NON-NLS-1$
			}

			{
				Object val = MQInstallUtil.getStaticFieldValue(
						"com.ibm.mq.MQC", "MQRFH_VERSION_2"); //$NON-NLS-1$ //$NON-NLS-2$
				mqHeader.invokeMethod("writeInt4", new Object[] { val }); //$NON-NLS-1$
			}

			{

				// The struc length is the fixed part from MQRFH_STRUC_LENGTH_FIXED_2 plus
				// total_length, so it covers the folders written at the end. The cast requires the
				// constant to be an Integer; a ClassCastException would be wrapped like the other
				// errors.
				int val = ((Integer) MQInstallUtil.getStaticFieldValue(
						"com.ibm.mq.MQC", "MQRFH_STRUC_LENGTH_FIXED_2")).intValue(); //$NON-NLS-1$ //$NON-NLS-2$

				Object newVal = new Integer(val + total_length);
				mqHeader.invokeMethod("writeInt4", new Object[] { newVal }); //$NON-NLS-1$

			}

			{
				// Encoding and then code page come straight from the rfh2 model and are written as
				// 4-byte integers in that order.
				mqHeader.invokeMethod("writeInt4", new Object[] { new Integer( //$NON-NLS-1$
								getMQHeader().getRfh2().getEncoding()) });

			}

			{
				mqHeader.invokeMethod("writeInt4", new Object[] { new Integer( //$NON-NLS-1$
								getMQHeader().getRfh2().getCodePage()) });

			}

			{
				// A null data format is replaced with "" in the model itself, so this write
				// changes the wrapped header as a side effect. padStringToLengthOf8 would
				// otherwise fail on null.
				if (getMQHeader().getRfh2().getDataFormat() == null) {
					getMQHeader().getRfh2().setDataFormat(""); //$NON-NLS-1$
				}

				String val = this.padStringToLengthOf8(getMQHeader().getRfh2()
						.getDataFormat());
				mqHeader.invokeMethod("writeString", new Object[] { val }); //$NON-NLS-1$

			}

			{
				// The RFH2 format name constant is written again here, this time inside the
				// structure after the padded data format.
				Object val = MQInstallUtil.getStaticFieldValue(
						"com.ibm.mq.MQC", "MQFMT_RF_HEADER_2"); //$NON-NLS-1$ //$NON-NLS-2$
				mqHeader.invokeMethod("writeString", new Object[] { val }); //$NON-NLS-1$
			}

			{
				int val = ((Integer) MQInstallUtil.getStaticFieldValue(
						"com.ibm.mq.MQC", "MQRFH_NO_FLAGS")).intValue(); //$NON-NLS-1$ //$NON-NLS-2$

				mqHeader.invokeMethod("writeInt4", new Object[] { new Integer( //$NON-NLS-1$
								val) });

			}

			mqHeader.invokeMethod("writeInt4", new Object[] { new Integer( //$NON-NLS-1$
							1208) });

			// Folders are written in the fixed order mcd, jms, usr, each preceded by its length,
			// which is the same order their sizes were summed into total_length.
			if (mcd != null) {
				mqHeader.invokeMethod("writeInt4", new Object[] { new Integer( //$NON-NLS-1$
								mcd.length()) });
				mqHeader.invokeMethod("writeString", new Object[] { mcd }); //$NON-NLS-1$
			}

			if (jms != null) {
				mqHeader.invokeMethod("writeInt4", new Object[] { new Integer( //$NON-NLS-1$
								jms.length()) });
				mqHeader.invokeMethod("writeString", new Object[] { jms }); //$NON-NLS-1$
			}

			if (usr != null) {
				mqHeader.invokeMethod("writeInt4", new Object[] { new Integer( //$NON-NLS-1$
								usr.length()) });
				mqHeader.invokeMethod("writeString", new Object[] { usr }); //$NON-NLS-1$
			}

		} catch (Exception e) {
			throw new MQWrapperException(e);
		}
	}

	/**
	 * Turns usr properties text into "<usr><key>value</key>...</usr>", with keys and values copied
	 * verbatim into the tags; content "a=1" gives "<usr><a>1</a></usr>". It returns null when the
	 * usr folder is excluded. It returns "" when the folder is included but its content is empty.
	 * If parsing throws, the catch discards the error and whatever was appended so far is
	 * returned.
	 */
	private String createUSRFolderContent(RFH2Header rfh2Header) {

		if (rfh2Header.isIncludeUsr()) {
			StringBuffer usrBuffer = new StringBuffer();
			try {
				if (notNullOrEmpty(rfh2Header.getUsr().getContent())) {
					usrBuffer.append("<usr>"); //$NON-NLS-1$

					java.io.StringReader sr = new StringReader(rfh2Header
							.getUsr().getContent());
					Properties properties = new Properties();
					properties.load(sr);

					Enumeration names = properties.propertyNames();

					while (names.hasMoreElements()) {
						String key = (String) names.nextElement();
						String value = properties.getProperty(key);
						usrBuffer.append("<" + key + ">"); //$NON-NLS-1$ //$NON-NLS-2$
						usrBuffer.append(value);
						usrBuffer.append("</" + key + ">"); //$NON-NLS-1$ //$NON-NLS-2$
					}

					usrBuffer.append("</usr>"); //$NON-NLS-1$
				}
			} catch (Exception e) {

			}
			return usrBuffer.toString();
		}

		return null;
	}

	/**
	 * Returns null when jms is excluded. Otherwise it always emits Div, Pri and Seq, plus each
	 * non-empty optional field in the order Dst, Cid, Exp, Rto, Tms, Gid. Any user-defined fields
	 * are appended raw after Gid, and the result is padded with spaces to a multiple of 4
	 * characters.
	 */
	private String createJMSFolderContent(RFH2Header rfh2Header) {
		if (rfh2Header.isIncludeJMS()) {
			StringBuffer jmsBuffer = new StringBuffer();

			jmsBuffer.append("<jms>"); //$NON-NLS-1$

			if (notNullOrEmpty(rfh2Header.getJms().getDestination())) {
				jmsBuffer.append("<Dst>" + rfh2Header.getJms().getDestination() //$NON-NLS-1$
						+ "</Dst>"); //$NON-NLS-1$
			}

			if (notNullOrEmpty(rfh2Header.getJms().getCorrelationID())) {
				jmsBuffer.append("<Cid>" + //$NON-NLS-1$
						rfh2Header.getJms().getCorrelationID() + "</Cid>"); //$NON-NLS-1$
			}

			if (notNullOrEmpty(rfh2Header.getJms().getExpiration())) {
				jmsBuffer.append("<Exp>" + rfh2Header.getJms().getExpiration() //$NON-NLS-1$
						+ "</Exp>"); //$NON-NLS-1$
			}

			if (notNullOrEmpty(rfh2Header.getJms().getReplyTo())) {
				jmsBuffer
						.append("<Rto>" + rfh2Header.getJms().getReplyTo() + "</Rto>"); //$NON-NLS-1$ //$NON-NLS-2$
			}

			if (notNullOrEmpty(rfh2Header.getJms().getTimestamp())) {
				jmsBuffer.append("<Tms>" + rfh2Header.getJms().getTimestamp() //$NON-NLS-1$
						+ "</Tms>"); //$NON-NLS-1$
			}

			if (notNullOrEmpty(rfh2Header.getJms().getGroupId())) {
				jmsBuffer
						.append("<Gid>" + rfh2Header.getJms().getGroupId() + "</Gid>"); //$NON-NLS-1$ //$NON-NLS-2$
			}

			if (notNullOrEmpty(rfh2Header.getJms().getUserDefinedFields())) {
				jmsBuffer.append(rfh2Header.getJms().getUserDefinedFields());
			}

			jmsBuffer.append("<Div>" + rfh2Header.getJms().getDeliveryMode() //$NON-NLS-1$
					+ "</Div>"); //$NON-NLS-1$

			jmsBuffer.append("<Pri>" + rfh2Header.getJms().getPriority() //$NON-NLS-1$
					+ "</Pri>"); //$NON-NLS-1$

			jmsBuffer.append("<Seq>" + rfh2Header.getJms().getSequence() //$NON-NLS-1$
					+ "</Seq>"); //$NON-NLS-1$

			jmsBuffer.append("</jms>"); //$NON-NLS-1$

			padStringToMultiplyOf4(jmsBuffer);
			return jmsBuffer.toString();
		}

		return null;
	}

	/**
	 * Returns null when mcd is excluded; otherwise it emits non-empty fields in the order Fmt,
	 * Msd, Set, Type. An included folder with every field empty still yields "<mcd></mcd>", padded
	 * to 12 characters.
	 */
	private String createMCDFolderContent(RFH2Header rfh2Header) {

		if (rfh2Header.isIncludeMCD()) {

			StringBuffer mcdBuffer = new StringBuffer();

			mcdBuffer.append("<mcd>"); //$NON-NLS-1$
			if (notNullOrEmpty(rfh2Header.getMcd().getOutputFormat())) {
				mcdBuffer.append("<Fmt>" + //$NON-NLS-1$
						rfh2Header.getMcd().getOutputFormat() + "</Fmt>"); //$NON-NLS-1$
			}

			if (notNullOrEmpty(rfh2Header.getMcd().getMessageDomain())) {
				mcdBuffer.append("<Msd>" + //$NON-NLS-1$
						rfh2Header.getMcd().getMessageDomain() + "</Msd>"); //$NON-NLS-1$
			}

			if (notNullOrEmpty(rfh2Header.getMcd().getMessageSet())) {
				mcdBuffer.append("<Set>" + rfh2Header.getMcd().getMessageSet() //$NON-NLS-1$
						+ "</Set>"); //$NON-NLS-1$
			}

			if (notNullOrEmpty(rfh2Header.getMcd().getMessageType())) {
				mcdBuffer
						.append("<Type>" + rfh2Header.getMcd().getMessageType() //$NON-NLS-1$
								+ "</Type>"); //$NON-NLS-1$
			}

			mcdBuffer.append("</mcd>"); //$NON-NLS-1$

			padStringToMultiplyOf4(mcdBuffer);

			return mcdBuffer.toString();

		}

		return null;

	}

	/**
	 * Right-pads with spaces to at least eight characters and never truncates. "" becomes eight
	 * spaces, "ABC" becomes "ABC" plus five spaces, and a ten-character string is returned
	 * unchanged. A null argument throws NullPointerException from the StringBuffer constructor.
	 */
	private String padStringToLengthOf8(String s) {
		StringBuffer buff = new StringBuffer(s);

		while (buff.length() < 8) {
			buff.append(" "); //$NON-NLS-1$
		}

		return buff.toString();

	}

	/**
	 * Appends spaces in place until the length is a multiple of 4: 11 becomes 12, 12 stays 12, and
	 * 13 becomes 16.
	 */
	private void padStringToMultiplyOf4(StringBuffer buffer) {
		while (buffer.length() % 4 != 0) {
			buffer.append(" "); //$NON-NLS-1$
		}
	}

	/**
	 * True only for a non-null string of at least one character; a string of only spaces counts as
	 * non-empty.
	 */
	private boolean notNullOrEmpty(String s) {
		if (s != null && s.length() > 0) {
			return true;
		}

		return false;
	}

	/**
	 * Matches the element key exactly and case-sensitively. Free-text fields, unknown keys and a
	 * null key all return an OK status. Integer fields go through isValidInteger with their
	 * localized label. The input is never trimmed here.
	 */
	public IStatus validate(String element, String input) {
		if (APPLICATION_ORGIN_DATA.equals(element)) {
			return StatusUtil.createOkStatus(null);
		}else if (APPLICATION_ID_DATA.equals(element)) {
			return StatusUtil.createOkStatus(null);
		} else if (BACKOUT_COUNT.equals(element)) {
			return isValidInteger(BACKOUT_COUNT_NAME, input);
		}else if (CHARACTER_SET.equals(element)) {
			// only a fixed set of CCSIDs is accepted
			if ("0".equals(input) || "850".equals(input) //$NON-NLS-1$ //$NON-NLS-2$
					|| "819".equals(input) || "37".equals(input) //$NON-NLS-1$ //$NON-NLS-2$
					|| "1200".equals(input) || "1208".equals(input) || "943".equals(input)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					{
				return StatusUtil.createOkStatus(null);
			}
			// The error text is CCSIDValidateError followed by the accepted list. Matching
			// compares whole strings, so "850" passes while "0850" or " 850" fails.
			return StatusUtil.createErrorStatus(CoreMessages.CCSIDValidateError+"0, 37, 819, 850, 943, 1200, 1208",null); //$NON-NLS-1$
			
		}else if (ENCODING.equals(element)) {
			return isValidInteger(ENCODING_NAME, input);
		}else if (EXPIRY.equals(element)) {
			return isValidInteger(EXPIRY_NAME, input);
		}else if (FEEDBACK.equals(element)) {
			return isValidInteger(FEEDBACK_NAME, input);
		}else if (FORMAT.equals(element)) {
			return StatusUtil.createOkStatus(null);
		}else if (MESSAGE_FLAGS.equals(element)) {
			return isValidInteger(MESSAGE_FLAGS_NAME, input);
		}else if (MESSAGE_SEQUENCE_NUMBER.equals(element)) {
    			return isValidInteger(MESSAGE_SEQUENCE_NUMBER_NAME, input);
		}else if (MESSAGE_TYPE.equals(element)) {
			return isValidInteger(MESSAGE_TYPE_NAME, input);
		}else if (OFFSET.equals(element)) {
			return isValidInteger(OFFSET_NAME, input);
		}else if (ORIGINAL_LENGTH.equals(element)) {
			return isValidInteger(ORIGINAL_LENGTH_NAME, input);
		}else if (PERSISTENCE.equals(element)) {
			return isValidInteger(PERSISTENCE_NAME, input);
		}else if (PRIORITY.equals(element)) {
			return isValidInteger(PRIORITY_NAME, input);
		}else if (PUT_APP_NAME.equals(element)) {
			return StatusUtil.createOkStatus(null);
		}else if (PUT_APP_TYPE.equals(element)) {
			return isValidInteger(PUT_APP_TYPE_NAME, input);
		}else if (PUT_DATE_TIME.equals(element)) {
			// Validated here as an integer; toMQHeader later reads the same text as a long
			// millisecond count.
			return isValidInteger(PUT_DATE_TIME_NAME, input);
		}else if (REPLY_QMGR.equals(element)) {
			return StatusUtil.createOkStatus(null);
		}else if (REPLY_QUEUE.equals(element)) {
			return StatusUtil.createOkStatus(null);
		}else if (REPORT.equals(element)) {
			return isValidInteger(REPORT_NAME, input);
		}else if (USER_ID.equals(element)) {
			return StatusUtil.createOkStatus(null);
		}
		return StatusUtil.createOkStatus(null);
	}

	/**
	 * Delegates the range test to PrimitiveTypeValidator. On failure the message is filled by
	 * NLS.bind with the field label and both bounds as decimal strings; bounds 1 and 10 become "1"
	 * and "10".
	 */
	public IStatus isValidIntegerWithinRangeInclusive(String name, String string, int minimum,
			int maximum) {
		if (PrimitiveTypeValidator.getInstance()
				.isValidIntegerWithinRangeInclusive(string, minimum, maximum)) {
			return StatusUtil.createOkStatus(null);
		}
		return StatusUtil.createErrorStatus(NLS.bind(
				CoreMessages.PrimitiveTypeValidation_integer_rangeError, new Object[] {
						name, new Integer(minimum).toString(),
						new Integer(maximum).toString() }), null);

	}

	/**
	 * Being static, it can be called without a helper instance. It returns an OK status, or an
	 * error whose message names the field through NLS.bind; PrimitiveTypeValidator decides what
	 * counts as a valid integer.
	 */
	public static IStatus isValidInteger(String name, String string) {

		if (PrimitiveTypeValidator.getInstance().isValidInteger(string)) {
			return StatusUtil.createOkStatus(null);
		}

		return StatusUtil.createErrorStatus(NLS.bind(
				CoreMessages.PrimitiveTypeValidation_integer_error, new Object[] { name }), null);

	}
}
