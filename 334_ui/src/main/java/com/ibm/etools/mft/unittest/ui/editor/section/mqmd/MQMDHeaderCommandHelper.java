/*
 * Turns edits to single fields of an MQMD header model into undoable EMF set commands. The
 * constructor binds an editing domain and the header, which goes to the superclass whose getters
 * and validate() this class calls. updateModel validates the new text, finds the branch whose key
 * matches the field name, and compares the text with the field's current value. Only a changed
 * value produces a SetCommand, which runs on the caller's command stack, so each real change
 * becomes one undoable step.
 */
package com.ibm.etools.mft.unittest.ui.editor.section.mqmd;

import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQMDHeader;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQPackage;
import com.ibm.etools.mft.unittest.core.transport.mq.MQMDHeaderHelper;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

public class MQMDHeaderCommandHelper extends MQMDHeaderHelper
{
	public static final String copyright = "Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme 2005, 2010 - All Rights Reserved." //$NON-NLS-1$
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +"restricted by GSA ADP Schedule Contract with Acme.".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Set once in the constructor; every SetCommand in updateModel is created against this domain.
	 */
	private EditingDomain fEditingDomain;

	public MQMDHeaderCommandHelper(final EditingDomain editingDomain, final MQMDHeader header)
	{
		// The header goes to the superclass, so the getters used below and getMQMDHeader() work
		// from the inherited helper rather than a field kept here.
		super(header);
		fEditingDomain = editingDomain;
	}

	/**
	 * Returns true only when a command was executed. It returns false when validation reports
	 * ERROR, when fieldName matches none of the keys below, or when the new value equals the
	 * current one.
	 */
	public boolean updateModel(final CommandStack stack, final String fieldName, final String newValue)
	{
		// Validate input
		IStatus status = validate(fieldName, newValue);
		
		// Reject if errors
		if (status.getSeverity() == IStatus.ERROR)
		{
			// A value that fails validation never reaches the model or the stack.
			return false;
		}
	
		// Stays null unless a matching branch finds a changed value; the null check at the end
		// depends on this.
		Command command = null;
		
		if ("APPLICATION_ORGIN_DATA".equals(fieldName))
		{
			// String
			if (!isEqual(newValue, getApplicationOriginData()))
			{
				// MQPackage.eINSTANCE supplies the EMF feature for the field, so the domain can
				// build a set that the stack can undo.
				command = SetCommand.create(fEditingDomain, getMQMDHeader(),
						MQPackage.eINSTANCE.getMQMDHeader_ApplicationOriginData(), newValue);
			}	
		}
		else if ("APPLICATION_ID_DATA".equals(fieldName))
		{
			// String
			if (!isEqual(newValue, getApplicationIdData()))
			{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), 
						MQPackage.eINSTANCE.getMQMDHeader_ApplicationIdData(), newValue);
			}	
		}
		else if ("BACKOUT_COUNT".equals(fieldName))
		{
				// Numeric fields compare as ints. Integer.parseInt throws NumberFormatException
				// for text such as "" or "abc", and nothing here catches it, so it would reach the
				// caller. Example: backout count 0 and newValue "3" gives 0 != 3, so a command
				// setting Integer 3 is created.
				if (getBackoutCount() != Integer.parseInt(newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), 
						MQPackage.eINSTANCE.getMQMDHeader_BackoutCount(), new Integer(newValue));
				}
		}
		else if ("CHARACTER_SET".equals(fieldName))
		{
				if (getCharacterSet() != Integer.parseInt(newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_CharacterSet(),
						new Integer(newValue));
				}
		}
		else if ("ENCODING".equals(fieldName))
		{
				if (getEncoding() != Integer.parseInt(newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_Encoding(), new Integer(newValue));
				}
		}
		else if ("EXPIRY".equals(fieldName))
		{
				if (getExpiry() != Integer.parseInt(newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_Expiry(), new Integer(newValue));
				}
		}
		else if ("FEEDBACK".equals(fieldName))
		{
				if (getFeedback() != Integer.parseInt(newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_Feedback(), new Integer(newValue));
				}
		}
		else if ("FORMAT".equals(fieldName))
		{
				// String fields use isEqual so that null on either side does not throw; a null
				// newValue against a non-null format still creates a command that sets null.
				if (!isEqual(getFormat(), newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_Format(), newValue);
				}
		}
		else if ("MESSAGE_FLAGS".equals(fieldName))
		{
				if (getMessageFlags() != Integer.parseInt(newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_MessageFlags(), new Integer(newValue));
				}
		}
		else if ("MESSAGE_SEQUENCE_NUMBER".equals(fieldName))
		{
				if (getMessageSequenceNumber() != Integer.parseInt(newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_MessageSequenceNumber(), new Integer(newValue));
				}
		}
		else if ("MESSAGE_TYPE".equals(fieldName))
		{
				if (getMessageType() != Integer.parseInt(newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_MessageType(), new Integer(newValue));
				}
		}
		else if ("OFFSET".equals(fieldName))
		{
				if (getOffset() != Integer.parseInt(newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_Offset(), new Integer(newValue));
				}
		}
		else if ("ORIGINAL_LENGTH".equals(fieldName))
		{
				if (getOriginalLength() != Integer.parseInt(newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_OriginalLength(), new Integer(newValue));
				}
		}
		else if ("PERSISTENCE".equals(fieldName))
		{
				if (getPersistence() != Integer.parseInt(newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_Persistence(), new Integer(newValue));
				}
		}
		else if ("PRIORITY".equals(fieldName))
		{
				if (getPriority() != Integer.parseInt(newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_Priority(), new Integer(newValue));
				}
		}
		else if ("PUT_APP_NAME".equals(fieldName))
		{
				if (!isEqual(getPutApplicationName(), newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_PutApplicationName(), newValue);
				}
		}
		else if ("PUT_APP_TYPE".equals(fieldName))
		{
				if (getPutApplicationType() != Integer.parseInt(newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_PutApplicationType(), new Integer(newValue));
				}
		}
		else if ("PUT_DATE_TIME".equals(fieldName))
		{
				// The put date-time is handled as text and is compared and stored as typed, with
				// no date parsing in this method.
				if (!isEqual(getPutDateTime(), newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_PutDateTime(), newValue);
				}
		}
		else if ("REPLY_QMGR".equals(fieldName))
		{
				if (!isEqual(getReplyToQueueManagerName(), newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_ReplyToQueueManagerName(), newValue);
				}
		}
		else if ("REPLY_QUEUE".equals(fieldName))
		{
				if (!isEqual(getReplyToQueueName(), newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_ReplyToQueueName(), newValue);
				}
		}
		else if ("REPORT".equals(fieldName))
		{
				if (getReport() != Integer.parseInt(newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_Report(), new Integer(newValue));
				}
		}
		else if ("USER_ID".equals(fieldName))
		{
				if (!isEqual(getUserId(), newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_UserId(), newValue);
				}
		}
		else if ("MSG_ID".equals(fieldName))
		{
				if (!isEqual(getMsgId(), newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_MsgId(), newValue);
				}
		}
		else if ("GROUP_ID".equals(fieldName))
		{
				if (!isEqual(getGroupId(), newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_GroupId(), newValue);
				}
		}
		else if ("ACCOUNTING_TOKEN".equals(fieldName))
		{
				if (!isEqual(getAccountingToken(), newValue))
				{
				command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_AccountingToken(), newValue);
				}
		}
		else if ("CORREL_ID".equals(fieldName))
		{
				if (!isEqual(getCorrelId(), newValue))
				{
					// Every branch only assigns command; nothing is executed until all matching is
					// done, so at most one command runs per call.
					command = SetCommand.create(fEditingDomain, getMQMDHeader(), MQPackage.eINSTANCE.getMQMDHeader_CorrelId(), newValue);
				}
		}

		// Execute if defined.
		if (command != null)
		{
			// Executing through the stack rather than setting the model directly records the
			// change for undo and redo.
			stack.execute(command);
			return true;
		}

		// Reached when nothing changed or the key matched no branch, so the model and the stack
		// are untouched.
		return false;
	}

	private static boolean isEqual(final String a, final String b)
	{
		// Null-safe equality: (null, null) gives true, (null, "x") gives false, and ("x", null)
		// calls "x".equals(null), which gives false.
		return (a == null) ? (b == null) : a.equals(b);
	}
}
