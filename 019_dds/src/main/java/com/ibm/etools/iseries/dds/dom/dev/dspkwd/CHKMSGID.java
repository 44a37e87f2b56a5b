/*
 * Contract for the CHKMSGID keyword, which names a message by ID, message file and library, plus a
 * message data field.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'CHKMSGID' model object of the DDS model; CHKMSGIDImpl is its implementation.
 */
public interface CHKMSGID extends ConditionableKeyword {

	ParmName PRM_MSG_DATA_FIELD = ParmName.MSG_DATA_FIELD_LITERAL;
	/**
	 * The message file slot reuses the generic library-qualified object name parameter rather than
	 * a slot of its own.
	 */
	ParmName PRM_MSG_FILE = ParmName.NAME_LIBRARY_OBJECT_LITERAL;
	ParmName PRM_MSG_ID = ParmName.MSGID_LITERAL;

	String getMsgId();

	void setMsgId(String MsgId);

	void setMsgFile(ObjectName MsgFile);

	void setUnqualifiedMsgFileName(String MsgFile);

	String getLibrary();

	void setLibrary(String Library);

	void setMsgDataField(String MsgDataField);

}
