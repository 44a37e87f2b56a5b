/*
 * Declares the ERRMSGID keyword, a conditionable keyword that names a message identifier, the
 * message file and its library, and a message data field, with a response indicator parameter as
 * well. SFLMSGID extends it without adding members.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'ERRMSGID' model object of the DDS model; ERRMSGIDImpl is its implementation.
 */
public interface ERRMSGID extends ConditionableKeyword {

	ParmName PRM_MSG_DATA_FIELD = ParmName.MSG_DATA_FIELD_LITERAL;
	/**
	 * The message file uses the same library-qualified object parameter name as the file
	 * parameters of MSGID, REF and REFFLD.
	 */
	ParmName PRM_MSG_FILE = ParmName.NAME_LIBRARY_OBJECT_LITERAL;
	ParmName PRM_MSG_ID = ParmName.MSGID_LITERAL;
	ParmName PRM_MSG_RESPONSE_INDICATOR = ParmName.RESPONSE_INDICATOR_LITERAL;

	String getMsgId();

	void setMsgId(String MsgId);

	void setMsgFile(ObjectName MsgFile);

	void setUnqualifiedMsgFileName(String MsgFile);

	String getLibrary();

	void setLibrary(String Library);

	void setMsgDataField(String MsgDataField);

}
