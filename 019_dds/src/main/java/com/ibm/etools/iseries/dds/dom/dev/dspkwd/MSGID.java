/*
 * Declares the MSGID keyword, which names a message identifier and the message file, optionally
 * qualified by a library, to take it from. Its parameter constants also cover an identifier taken
 * from a field, a prefix, a suffix or a suffix field, a NONE value and a special form.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'MSGID' model object of the DDS model; MSGIDImpl is its implementation.
 */
public interface MSGID extends ConditionableKeyword {

	ParmName PRM_MSGFILE = ParmName.NAME_LIBRARY_OBJECT_LITERAL;
	ParmName PRM_MSGID = ParmName.MSGID_LITERAL;
	ParmName PRM_MSGID_FIELD = ParmName.MSGID_FIELD_LITERAL;
	ParmName PRM_MSGID_PREFIX = ParmName.MSGID_PREFIX_LITERAL;
	ParmName PRM_MSGID_SUFFIX = ParmName.MSGID_SUFFIX_LITERAL;
	ParmName PRM_MSGID_SUFFIX_FIELD = ParmName.MSGID_SUFFIX_FIELD_LITERAL;
	ParmName PRM_NONE = ParmName.NONE_LITERAL;
	ParmName PRM_SPECIAL = ParmName.MSGID_SPECIAL_LITERAL;

	void setNONE();

	String getMsgId();

	void setMsgId(String msgId);

	void setMsgLibrary(String libraryName);

	void setMsgFile(ObjectName MsgFile);

	void setUnqualifiedMsgFileName(String MsgFile);

}
