/*
 * Wraps an MQMDHeader model object to report, field by field, whether each MQ message descriptor
 * value still holds its default, to convert the model into an MQHeader, and to check user-entered
 * text for a field. Each getter reads the wrapped header directly. Each isXDefaultSet method
 * compares against a fixed default: the empty string for text fields, and a per-field number or MQ
 * constant otherwise. toMQHeader uses those checks to copy only changed fields, and validate
 * dispatches on the key constants, reporting problems as IStatus values that carry the localized
 * field names.
 */
package com.ibm.etools.mft.unittest.core.mq;

import com.ibm.etools.mft.bar.deploy.builder.PrimitiveTypeValidator;
import com.ibm.etools.mft.bar.util.StatusUtil;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.FlowunittestFactory;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.MQMDHeader;
import com.ibm.etools.mft.unittest.core.CorePlugin;
import com.ibm.mq.MQC;

import java.sql.Date;
import java.util.GregorianCalendar;

import org.eclipse.core.runtime.IStatus;

/**
 * Simple Helper class to encapsulate any validation or business logic
 */
public class MQMDHeaderHelper 
{
	/**
	 * Never null after construction, so every getter can dereference it without a check.
	 */
	private MQMDHeader fMQMDHeader;

    /**
     * Keys passed as headerType to validate; these strings only identify a field and are not the
     * MQHeader property names.
     */
    public static final String APPLICATION_ORGIN_DATA = "APPLICATION_ORGIN_DATA"; //$NON-NLS-1$
    public static final String APPLICATION_ID_DATA = "APPLICATION_ID_DATA"; //$NON-NLS-1$
    public static final String BACKOUT_COUNT = "BACKOUT_COUNT"; //$NON-NLS-1$
    public static final String CHARACTER_SET = "CHARACTER_SET"; //$NON-NLS-1$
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
    
    /**
     * Localized field labels, resolved once through CorePlugin when the class is initialized and
     * inserted into validation error messages.
     */
    public static final String APPLICATION_ORGIN_DATA_NAME = CorePlugin.getResource("%MQMD.applicationOriginData"); //$NON-NLS-1$
    public static final String APPLICATION_ID_DATA_NAME = CorePlugin.getResource("%MQMD.applicationIdData"); //$NON-NLS-1$
    public static final String BACKOUT_COUNT_NAME = CorePlugin.getResource("%MQMD.backoutCount"); //$NON-NLS-1$
    public static final String CHARACTER_SET_NAME = CorePlugin.getResource("%MQMD.characterSet"); //$NON-NLS-1$
    public static final String ENCODING_NAME = CorePlugin.getResource("%MQMD.encoding"); //$NON-NLS-1$
    public static final String EXPIRY_NAME = CorePlugin.getResource("%MQMD.expiry"); //$NON-NLS-1$
    public static final String FEEDBACK_NAME = CorePlugin.getResource("%MQMD.feedback"); //$NON-NLS-1$
    public static final String FORMAT_NAME = CorePlugin.getResource("%MQMD.format"); //$NON-NLS-1$
    public static final String MESSAGE_FLAGS_NAME = CorePlugin.getResource("%MQMD.messageFlags"); //$NON-NLS-1$
    public static final String MESSAGE_TYPE_NAME = CorePlugin.getResource("%MQMD.messageType"); //$NON-NLS-1$
    public static final String MESSAGE_SEQUENCE_NUMBER_NAME = CorePlugin.getResource("%MQMD.messageSequenceNumber"); //$NON-NLS-1$
    public static final String OFFSET_NAME = CorePlugin.getResource("%MQMD.offset"); //$NON-NLS-1$
    public static final String ORIGINAL_LENGTH_NAME = CorePlugin.getResource("%MQMD.originalLength"); //$NON-NLS-1$
    public static final String PERSISTENCE_NAME = CorePlugin.getResource("%MQMD.persistence"); //$NON-NLS-1$
    public static final String PRIORITY_NAME = CorePlugin.getResource("%MQMD.priority"); //$NON-NLS-1$
    public static final String PUT_APP_NAME_NAME = CorePlugin.getResource("%MQMD.putApplicationName"); //$NON-NLS-1$
    public static final String PUT_APP_TYPE_NAME = CorePlugin.getResource("%MQMD.putApplicationType"); //$NON-NLS-1$
    public static final String PUT_DATE_TIME_NAME = CorePlugin.getResource("%MQMD.putDateTime"); //$NON-NLS-1$
    public static final String REPORT_NAME = CorePlugin.getResource("%MQMD.report"); //$NON-NLS-1$
    public static final String REPLY_QMGR_NAME = CorePlugin.getResource("%MQMD.replyToQueueManagerName"); //$NON-NLS-1$
    public static final String REPLY_QUEUE_NAME = CorePlugin.getResource("%MQMD.replyToQueueName"); //$NON-NLS-1$
    public static final String USER_ID_NAME = CorePlugin.getResource("%MQMD.userId"); //$NON-NLS-1$

	public MQMDHeaderHelper( MQMDHeader theHeader )
	{
		// A null argument is replaced by a fresh header from the model factory, so the helper
		// always has a header to read.
		fMQMDHeader = theHeader != null ? theHeader : FlowunittestFactory.eINSTANCE.createMQMDHeader();
	}
	
	public MQMDHeader getMQMDHeader()
	{
		return fMQMDHeader;
	}
	
	public String getApplicationIdData()
	{
		return getMQMDHeader().getApplicationIdData();
	}
	
	/**
	 * @return boolean true if the application id data is the default value which is a zero length String.
	 */
	public boolean isApplicationIdDataDefaultSet()
	{
		// Only the empty string counts as the default here; a null value does not.
		return "".equals(getMQMDHeader().getApplicationIdData());
	}
	
	public String getApplicationOriginData()
	{
		return getMQMDHeader().getApplicationOriginData();
	}
	
	/**
	 * @return boolean true if the application origin data is the default value which is a zero length String.
	 */
	public boolean isApplicationOriginDataDefaultSet()
	{
		return "".equals(getMQMDHeader().getApplicationOriginData());
	}
	
	public int getBackoutCount()
	{
		return getMQMDHeader().getBackoutCount();
	}
	
	public boolean isBackoutCountDefaultSet()
	{
	    if ( getMQMDHeader().getBackoutCount() == 0)
	    	return true;
	    else
	    	return false;
	}
	
	public int getCharacterSet()
	{
		return getMQMDHeader().getCharacterSet();
	}
	
	public boolean isCharacterSetDefaultSet()
	{
	    if ( getMQMDHeader().getCharacterSet() == 0)
	    	return true;
	    else
	    	return false;
	}
	
	public int getEncoding()
	{
		return getMQMDHeader().getEncoding();
	}
	
	public boolean isEncodingDefaultSet()
	{
	    // The default is the MQ native encoding constant rather than zero, so an encoding of 0
	    // counts as changed and toMQHeader copies it.
	    if ( MQC.MQENC_NATIVE == getMQMDHeader().getEncoding())
	    	return true;
	    else
	    	return false;
	}
	
	public int getExpiry()
	{
		return getMQMDHeader().getExpiry();
	}
	
	public boolean isExpiryDefaultSet()
	{
	    // Unlimited expiry is the default; any finite expiry is treated as explicitly set.
	    if ( MQC.MQEI_UNLIMITED == getMQMDHeader().getExpiry())
	    	return true;
	    else
	    	return false;
	}
	
	public int getFeedback()
	{
		return getMQMDHeader().getFeedback();
	}
	
	public boolean isFeedbackDefaultSet()
	{
	    if ( getMQMDHeader().getFeedback() == 0 )
	    	return true;
	    else
	    	return false;
	}
	
	public String getFormat()
	{
		return getMQMDHeader().getFormat();
	}
	
	public boolean isFormatDefaultSet()
	{
		return "".equals(getMQMDHeader().getFormat());
	}
	
	public int getMessageFlags()
	{
		return getMQMDHeader().getMessageFlags();
	}
	
	public boolean isMessageFlagsDefaultSet()
	{
	    if ( getMQMDHeader().getMessageFlags() == 0)
	    	return true;
	    else
	    	return false;
	}

	public int getMessageType()
	{
		return getMQMDHeader().getMessageType();
	}
	
	public boolean isMessageTypeDefaultSet()
	{
	    // A datagram is the default message type; any other type counts as a change.
	    if ( MQC.MQMT_DATAGRAM == getMQMDHeader().getMessageType())
	    	return true;
	    else
	    	return false;
	}
	
	public int getMessageSequenceNumber()
	{
		return getMQMDHeader().getMessageSequenceNumber();
	}
	
	public boolean isMessageSequenceNumberDefaultSet()
	{
	    // Sequence numbers default to 1 rather than 0, so a stored 0 counts as a change and is
	    // copied.
	    if ( 1 == getMQMDHeader().getMessageSequenceNumber())
	    	return true;
	    else
	    	return false;
	}	
	
	public int getOffset()
	{
		return getMQMDHeader().getOffset();
	}
	
	public boolean isOffsetDefaultSet()
	{
	    if ( getMQMDHeader().getOffset() == 0)
	    	return true;
	    else
	    	return false;
	}
	
	public int getOriginalLength()
	{
		return getMQMDHeader().getOriginalLength();
	}
	
	public boolean isOriginalLengthDefaultSet()
	{
	    if ( getMQMDHeader().getOriginalLength() == 0)
	    	return true;
	    else
	    	return false;
	}
	
	public int getPersistence()
	{
		return getMQMDHeader().getPersistence();
	}
	
	public boolean isPersistenceDefaultSet()
	{
	    // Persistence here, and priority below, default to the "as queue definition" constants,
	    // which leave the choice to the destination queue.
	    if ( MQC.MQPER_PERSISTENCE_AS_Q_DEF == getMQMDHeader().getPersistence())
	    	return true;
	    else
	    	return false;
	}
	
	public int getPriority()
	{
		return getMQMDHeader().getPriority();
	}
	
	public boolean isPriorityDefaultSet()
	{
	    if ( MQC.MQPRI_PRIORITY_AS_Q_DEF == getMQMDHeader().getPriority())
	    	return true;
	    else
	    	return false;
	}
	
	public String getPutApplicationName()
	{
		return getMQMDHeader().getPutApplicationName();
	}
	
	public boolean isPutApplicationNameDefaultSet()
	{
		return "".equals(getMQMDHeader().getPutApplicationName());
	}
	
	public int getPutApplicationType()
	{
		return getMQMDHeader().getPutApplicationType();
	}
	
	public boolean isPutApplicationTypeDefaultSet()
	{
	    if ( getMQMDHeader().getPutApplicationType() == 0)
	    	return true;
	    else
	    	return false;
	}
	
	public String getPutDateTime()
	{
		return getMQMDHeader().getPutDateTime();
	}
	
	public boolean isPutDateTimeDefaultSet()
	{
		// The put date time is held as text: empty means unset, and any other text, numeric or
		// not, is treated as set.
		return "".equals(getMQMDHeader().getPutDateTime());
	}
	
	public String getReplyToQueueManagerName()
	{
		return getMQMDHeader().getReplyToQueueManagerName();
	}
	
	public boolean isReplyToQueueManagerNameDefaultSet()
	{
		return "".equals(getMQMDHeader().getReplyToQueueManagerName());
	}
	
	public String getReplyToQueueName()
	{
		return getMQMDHeader().getReplyToQueueName();
	}
	
	public boolean isReplyToQueueNameNameDefaultSet()
	{
		return "".equals(getMQMDHeader().getReplyToQueueName());
	}	
	
	public int getReport()
	{
		return getMQMDHeader().getReport();
	}
	
	public boolean isReportDefaultSet()
	{
	    if ( getMQMDHeader().getReport() == 0)
	    	return true;
	    else
	    	return false;
	}
	
	public String getUserId()
	{
		return getMQMDHeader().getUserId();
	}
	
	public boolean isUserIdDefaultSet()
	{
		return "".equals(getMQMDHeader().getUserId());
	}
	
	
	//transform this header to a MQHeader, copying only the non-default fields
	
	public MQHeader toMQHeader()
	{
		// The new MQHeader already has empty identifiers and the current time, and every field
		// judged default below keeps this initial value instead of taking the model's.
		MQHeader returnHeader = new MQHeader();		
		
		// Every step follows one rule: a field is copied only when its isXDefaultSet check fails,
		// so a model that still holds all its defaults yields an MQHeader whose fields match a
		// freshly constructed one.
		if (!isApplicationIdDataDefaultSet() )
			returnHeader.applicationIdData = this.getApplicationIdData();
		
		if (!isApplicationOriginDataDefaultSet() )
			returnHeader.applicationOriginData = this.getApplicationOriginData();
		
		if (!isBackoutCountDefaultSet() )
			returnHeader.backoutCount = this.getBackoutCount();
		
		if (!isCharacterSetDefaultSet() )
			returnHeader.characterSet = this.getCharacterSet();
		
		if (!isEncodingDefaultSet() )
			returnHeader.encoding = this.getEncoding();
		
		if (!isExpiryDefaultSet() )
			returnHeader.expiry = this.getExpiry();
		
		if (!isFeedbackDefaultSet() )
			returnHeader.feedback = this.getFeedback();
		
		if (!isFormatDefaultSet() )
			returnHeader.format = this.getFormat();	
		
		if (!isMessageFlagsDefaultSet() )
			returnHeader.messageFlags = this.getMessageFlags();	
		
		if (!isMessageTypeDefaultSet() )
			returnHeader.messageType = this.getMessageType();	
		
		if (!isMessageSequenceNumberDefaultSet() )
			returnHeader.messageSequenceNumber = this.getMessageSequenceNumber();	
		
		if (!isOffsetDefaultSet() )
			returnHeader.offset = this.getOffset();
		
		if (!isOriginalLengthDefaultSet() )
			returnHeader.originalLength = this.getOriginalLength();
		
		if (!isPersistenceDefaultSet() )
			returnHeader.persistence = this.getPersistence();
		
		// For example, a model priority of 5 is copied, while a priority equal to the
		// as-queue-definition constant is skipped.
		if (!isPriorityDefaultSet() )
			returnHeader.priority = this.getPriority();
		
		if (!isPutApplicationNameDefaultSet() )
			returnHeader.putApplicationName = this.getPutApplicationName();
		
		if (!isPutApplicationTypeDefaultSet() )
			returnHeader.putApplicationType = this.getPutApplicationType();
		
		if (!isPutDateTimeDefaultSet() )
		{
			try
			{
		        // The text is read as milliseconds since the epoch, so "60000" gives one minute
		        // past it. A null, non-numeric or out-of-range value makes the Long constructor
		        // throw, and the empty catch below leaves the current time set by the MQHeader
		        // constructor.
		        Date date = new Date( (new Long(this.getPutDateTime())).longValue() );			
				returnHeader.putDateTime = new GregorianCalendar();
				returnHeader.putDateTime.setTime(date);
			}
			catch (Throwable t)
			{				
			}          				
		}
		
		if (!isReplyToQueueManagerNameDefaultSet() )
			returnHeader.replyToQueueManagerName = this.getReplyToQueueManagerName();
		
		if (!isReplyToQueueNameNameDefaultSet() )
			returnHeader.replyToQueueName = this.getReplyToQueueName();
		
		if (!isReportDefaultSet() )
			returnHeader.report = this.getReport();
		
		if (!isUserIdDefaultSet() )
			returnHeader.userId = this.getUserId();		
		
		// Only the fields judged non-default reflect the model; all others keep the MQHeader
		// constructor's values.
		return returnHeader;
	}
	
	/**
	 * Returns OK for free-text fields, for any unrecognized key and for a null headerType, because
	 * every key comparison then fails and the final else is reached. Numeric fields go through
	 * isValidInteger, and the character set is checked against a fixed list. The value is only
	 * checked here and is never stored.
	 */
	public IStatus validate(String headerType, String value)
	{
		// Application origin and id data, format, put application name, reply-to names and user id
		// are free text, so any value, including an empty one, is accepted.
		if (APPLICATION_ORGIN_DATA.equals(headerType))
		{
			return StatusUtil.createOkStatus(null);
		}
		else if (APPLICATION_ID_DATA.equals(headerType))
		{
			return StatusUtil.createOkStatus(null);
		}
		else if (BACKOUT_COUNT.equals(headerType))
		{
			return isValidInteger(BACKOUT_COUNT_NAME, value);
		}		
		else if (CHARACTER_SET.equals(headerType))
		{	
			// The comparison is on exact text, so "850" passes but "0850", " 850" or a null value
			// all get the error status.
			if( ("0".equals(value))||("850".equals(value))||("819".equals(value))||("37".equals(value))||("1200".equals(value)) ||("1208".equals(value)))
			{
				return StatusUtil.createOkStatus(null);
			}
			else return StatusUtil.createErrorStatus("value must be 0,850,819,37,1200,1208", null);						
		}		
		else if (ENCODING.equals(headerType))
		{
			return isValidInteger(ENCODING_NAME, value);
		}		
		else if (EXPIRY.equals(headerType))
		{
			return isValidInteger(EXPIRY_NAME, value);
		}
		else if (FEEDBACK.equals(headerType))
		{
			return isValidInteger(FEEDBACK_NAME, value);
		}				
		else if (FORMAT.equals(headerType))
		{
			return StatusUtil.createOkStatus(null);
		}				
		else if (MESSAGE_FLAGS.equals(headerType))
		{
			return isValidInteger(MESSAGE_FLAGS_NAME, value);
		}				
		else if (MESSAGE_SEQUENCE_NUMBER.equals(headerType))
		{
			return isValidInteger(MESSAGE_SEQUENCE_NUMBER_NAME, value);
		}						
		else if (MESSAGE_TYPE.equals(headerType))
		{
			return isValidInteger(MESSAGE_TYPE_NAME, value);
		}						
		else if (OFFSET.equals(headerType))
		{
			return isValidInteger(OFFSET_NAME, value);
		}						
		else if (ORIGINAL_LENGTH.equals(headerType))
		{
			return isValidInteger(ORIGINAL_LENGTH_NAME, value);
		}						
		else if (PERSISTENCE.equals(headerType))
		{
			return isValidInteger(PERSISTENCE_NAME, value);
		}								
		else if (PRIORITY.equals(headerType))
		{
			return isValidInteger(PRIORITY_NAME, value);
		}								
		else if (PUT_APP_NAME.equals(headerType))
		{
			return StatusUtil.createOkStatus(null);
		}								
		else if (PUT_APP_TYPE.equals(headerType))
		{
			return isValidInteger(PUT_APP_TYPE_NAME, value);
		}								
		else if (PUT_DATE_TIME.equals(headerType))
		{
			return isValidInteger(PUT_DATE_TIME_NAME, value);
		}								
		else if (REPLY_QMGR.equals(headerType))
		{
			return StatusUtil.createOkStatus(null);
		}								
		else if (REPLY_QUEUE.equals(headerType))
		{
			return StatusUtil.createOkStatus(null);
		}								
		else if (REPORT.equals(headerType))
		{
			return isValidInteger(REPORT_NAME, value);
		}
		else if (USER_ID.equals(headerType))
		{
			return StatusUtil.createOkStatus(null);
		}										
		else 
			return StatusUtil.createOkStatus(null);
	}
   
    /**
     * Checks that the text is an integer between lowerBound and upperBound, both bounds included,
     * using the shared PrimitiveTypeValidator. On failure the message resource receives the field
     * label and both bounds as decimal strings; bounds 0 and 9, for example, are passed as "0" and
     * "9".
     */
    public IStatus isValidIntegerWithinRangeInclusive(String fieldKey, String value, int lowerBound, int upperBound)
    {
        if (PrimitiveTypeValidator.getInstance().isValidIntegerWithinRangeInclusive(value, lowerBound, upperBound))
        {
            return StatusUtil.createOkStatus(null);
        }
        else
        {
            return StatusUtil.createErrorStatus(CorePlugin.getResource("%PrimitiveTypeValidation.integer.rangeError", //$NON-NLS-1$
                                                                       new Object[] {fieldKey,
                                                                                     new Integer(lowerBound).toString(),
                                                                                     new Integer(upperBound).toString()}), null);
        }
    }
    
    /**
     * validate uses this for every numeric field; fieldKey is the localized label, so the error
     * names the field as the user sees it.
     */
    private IStatus isValidInteger(String fieldKey, String value)
    {
        if (PrimitiveTypeValidator.getInstance().isValidInteger(value))
        {
            return StatusUtil.createOkStatus(null);
        }
        else
        {
            // The message comes from the plugin resources with the field label as its only
            // argument.
            return StatusUtil.createErrorStatus(CorePlugin.getResource("%PrimitiveTypeValidation.integer.error", //$NON-NLS-1$
                                                                       new Object[] {fieldKey}), null);
        }
    }    
}
