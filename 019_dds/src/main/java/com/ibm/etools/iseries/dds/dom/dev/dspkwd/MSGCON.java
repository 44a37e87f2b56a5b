/*
 * Declares the MSGCON keyword as a conditionable keyword that names a message identifier, a length
 * and a message file held as an ObjectName, and yields displayed text with or without final
 * spaces.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

public interface MSGCON extends ConditionableKeyword
{
    public final static String copyright = " (c) Copyright Example Vendor 2005. All rights reserved."; //$NON-NLS-1$
    /**
     * The length is addressed through the line-length ParmName and the message file through the
     * name, library and object ParmName.
     */
    public final static com.ibm.etools.iseries.dds.dom.ParmName PRM_LENGTH = ParmName.LINE_LENGTH_LITERAL;
    public final static com.ibm.etools.iseries.dds.dom.ParmName PRM_MSGID = ParmName.MSGID_LITERAL;
    public final static com.ibm.etools.iseries.dds.dom.ParmName PRM_MSGFILE = ParmName.NAME_LIBRARY_OBJECT_LITERAL;

    String getMsgid();

    void setMsgid(String value);

    int getLength();

    void setLength(int value);

    ObjectName getMsgf();

    void setMsgf(ObjectName value);

    String getDisplayedText();

    String getDisplayedText(boolean trimFinalSpaces);
}
