/*
 * Signals a parser failure carrying either message text with an optional id, or a list of
 * messages; the getters return null for any part the chosen constructor did not set.
 */
package com.ibm.etools.webfacing.uim;

import java.util.List;

public class UIMParserException extends Exception
{
  public final static String Copyright = 
          "(C) Copyright Example Corp. 2000, 2002  All Rights Reserved.";

  private String _msgId = null;
  private List _messages = null;

  public UIMParserException()
  {
    super();
  }

  public UIMParserException(String string)
   {
    super(string);
  }

  public UIMParserException(String msgId, String msgtext)
  {
    this(msgtext);
    _msgId = msgId;
  }

  public UIMParserException(List theMessages)
  {
    // Passes nulls through the id-and-text constructor, so the id and the exception message stay
    // null here.
    this(null, null);
    _messages = theMessages;
  }
  
  public String getMsgId()
  {
    return _msgId;
  }
  
  public List getMessages()
  {
    return _messages;
  }
}
