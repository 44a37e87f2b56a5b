/*
 * Represents one ESQL parse or validation problem: an error code, a severity, an XMI id and a
 * position. The position is either a SyntaxNode token or a plain offset. Constructors differ in
 * which of these they fill; those given a parser state also fetch, via EsqlKeywordHelper, the
 * keywords valid in that state. getMessage resolves the code's text from the plugin resource
 * bundle through a cache shared by all instances, then fills message inserts and, for code 0,
 * appends those keywords. Extending Error makes it unchecked, so parser methods need not declare
 * it.
 */
package com.ibm.etools.mft.esql.builder;

import com.ibm.etools.mft.esql.EsqlKeywordHelper;
import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.MissingResourceException;

public class ParseProblem extends Error
{
  public static final String copyright = 
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - " + //$NON-NLS-1$
    "All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Also selects the resource key, built as "parser.error" followed by this number.
   */
  private int errorCode;
  private SyntaxNode inError;
  /**
   * Set to -1 by every constructor that takes a SyntaxNode, because the node then supplies the
   * positions.
   */
  private int errorLocation;
  private String xmiid;
  /**
   * When non-null, the looked-up text is used as a MessageFormat pattern and these strings fill
   * its placeholders.
   */
  private String msgInserts[] = null;
  /**
   * isWarning treats 1 as a warning and isError treats 2 as an error; any other value is neither.
   */
  private int severity;
  /**
   * Marker type id; only the last constructor lets a caller choose it, and all the others fix it
   * to the ESQL marker type.
   */
  private String type;
  
  /**
   * Keyword text for the failing parser state; only the two constructors taking errState set it,
   * and getMessage appends it only when the error code is 0.
   */
  private String  fValidOptions = null;
  
  /**
   * Static, so cached text is shared by all problems and is never cleared. It stores unformatted
   * text, so one entry serves any set of inserts.
   */
  private static Hashtable retrievedMessages = new Hashtable();

  public ParseProblem(String xmiid_in, int errloc, int errCode, int severity_in)
  {
    xmiid = xmiid_in;
    inError = null;
    errorLocation = errloc;
    errorCode = errCode;
    msgInserts = null;
    severity = severity_in;
    type = "com.ibm.etools.mft.esql.esqlmarker";//$NON-NLS-1$
  }
  
  public ParseProblem(String xmiid_in, int errloc, int errCode, int errState, int severity_in)
  {
    xmiid = xmiid_in;
    inError = null;
    errorLocation = errloc;
    errorCode = errCode;
    msgInserts = null;
    severity = severity_in;
    type = "com.ibm.etools.mft.esql.esqlmarker";//$NON-NLS-1$

    fValidOptions = EsqlKeywordHelper.getInstance().getKeywordStringForState(errState);
  }

  public ParseProblem(String xmiid_in, SyntaxNode inErrorToken, int errCode, int errState, int severity_in)
  {
    xmiid = xmiid_in;
    inError = inErrorToken;
    errorLocation = -1;
    errorCode = errCode;
    msgInserts = null;
    severity = severity_in;
    type = "com.ibm.etools.mft.esql.esqlmarker";//$NON-NLS-1$
    
    fValidOptions = EsqlKeywordHelper.getInstance().getKeywordStringForState(errState);
  }

  public ParseProblem(String xmiid_in, int errloc, int errCode, String[] msgInserts_in, int severity_in)
  {
    xmiid = xmiid_in;
    inError = null;
    errorLocation = errloc;
    errorCode = errCode;
    msgInserts = msgInserts_in;
    severity = severity_in;
    type = "com.ibm.etools.mft.esql.esqlmarker";//$NON-NLS-1$
  }

  public ParseProblem(String xmiid_in, SyntaxNode inErrorToken, int errCode, int severity_in)
  {
    xmiid = xmiid_in;
    inError = inErrorToken;
    errorLocation = -1;
    errorCode = errCode;
    msgInserts = null;
    severity = severity_in;
    type = "com.ibm.etools.mft.esql.esqlmarker";//$NON-NLS-1$
  }

  public ParseProblem(String xmiid_in, SyntaxNode inErrorToken, int errCode, String[] msgInserts_in, int severity_in)
  {
    xmiid = xmiid_in;
    inError = inErrorToken;
    errorLocation = -1;
    errorCode = errCode;
    msgInserts = msgInserts_in;
    severity = severity_in;
    type = "com.ibm.etools.mft.esql.esqlmarker";//$NON-NLS-1$
  }

  public ParseProblem(String xmiid_in, SyntaxNode inErrorToken, int errCode, String[] msgInserts_in, int severity_in, String type_in)
  {
    xmiid = xmiid_in;
    inError = inErrorToken;
    errorLocation = -1;
    errorCode = errCode;
    msgInserts = msgInserts_in;
    severity = severity_in;
    type = type_in;
  }

  /**
   * With a node this is the token end; with only an offset it equals getStartPosition, so an
   * offset of 57 gives a range from 57 to 57.
   */
  public int getEndPosition()
  {
    if (inError != null)
    {
      return inError.getTokenEnd();
    }
    else // We only have an offset into the segment
    {
      return errorLocation;
    }
  }

  public int getStartPosition()
  {
    if (inError != null)
    {
      return inError.getTokenStart();
    }
    else // We only have an offset into the segment
    {
      return errorLocation;
    }
  }

  public int getSeverity()
  {
    return severity;
  }

  public boolean isWarning()
  {
    return (severity == 1);
  }

  public boolean isError()
  {
    return (severity == 2);
  }
  
  /**
   * Example: code 12 with no bundle entry is cached as "12" and returned as "12". With inserts, a
   * pattern such as "{0} missing" and inserts ["X"] gives "X missing".
   */
  public String getMessage()
  {
    Integer key = new Integer(errorCode);
    String msg = null;

    if (retrievedMessages.containsKey(key))
    {
      msg = (String) retrievedMessages.get(key);
    }

    else
    {
      try
      {
        MFTAbstractUIPlugin plugin = 
          (MFTAbstractUIPlugin) EsqlPlugin.getInstance();
        msg = plugin.getResourceBundle().
                getString("parser.error" + errorCode); //$NON-NLS-1$
      }
      catch (MissingResourceException e)
      {
        // The code's own digits stand in when the bundle has no entry, so a message is always
        // returned.
        msg = key.toString();
      }

      // The fallback is cached too, so a missing key is looked up only once per code.
      retrievedMessages.put(key,msg);
    }

    if (msgInserts != null)
      msg = new MessageFormat(msg).format(msgInserts);

    // error code 0 lists the keywords valid at the failing parser state
    if (fValidOptions != null && errorCode == 0)
    {
      try 
      {
        // Unlike the main text, this suffix lookup is not cached and runs on every call.
        msg = msg + " " + ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle().getString("parser.error103");  //$NON-NLS-2$//$NON-NLS-1$
      }
      catch (MissingResourceException e) 
      {
        msg = msg + "103";  //$NON-NLS-1$
      }
      
      msg = msg + " " + fValidOptions; //$NON-NLS-1$
    }
    
    return msg;
  }
    
  public String getXmiId()
  {
    return xmiid;
  }
  
  public int getErrorCode()
  {
    return errorCode;
  }
}
