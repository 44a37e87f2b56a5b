/*
 * Holds three strings as a message code, a message id and a message control value, with each
 * getter and setter reading or replacing one slot of the underlying WTTriple.
 */
package com.ibm.etools.iseries.webtools.WebInt;

/**
 * Triple of strings: message code, message id and
 * message control value.
 */
public class MessageControlItem extends WTTriple
{
    public static final String Copyright =
        "(C) Copyright Sample Software Group 2004  All Rights Reserved.";

    /**
     * The second argument, named targetCol, fills the second slot, so getMsgId returns it and
     * setMsgId replaces it.
     */
    public MessageControlItem(String msgCode, String targetCol, String msgCtrl)
    {
        super(msgCode, targetCol, msgCtrl);
    }

    public String getMsgCode()
    {
        return getT1();
    }

    public String getMsgId()
    {
        return getT2();
    }

    public String getMsgCtrl()
    {
        return getT3();
    }

    //
    // Setter methods
    //

    public void setMsgCode(String v)
    {
        setT1(v);
    }

    public void setMsgId(String v)
    {
        setT2(v);
    }

    public void setMsgCtrl(String v)
    {
        setT3(v);
    }

}
