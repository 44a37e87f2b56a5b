package com.ibm.etools.iseries.webtools.WebInt;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * This class contains logic to process a referred source template.
 */
public class CodeGenTemplateProcessor
{
  public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2004  All Rights Reserved."; //$NON-NLS-1$

  /** template/action handler */
  private CodeGenTemplateActionHandler _handler = null;

  /** template name */
  private String  _strTemplateFilename = null;

  /** string buffer to hold a processed template */
  private StringBuffer _sb = new StringBuffer();

  /** template type */
  private int     _iTemplateType = 0;

  /**
   * Constructor
   * @param strTemplateFilename String
   * @param handler CodeGenTemplateActionHandler
   */
  public CodeGenTemplateProcessor(String strTemplateFilename, CodeGenTemplateActionHandler handler)
  {
    // save a template filename and an action handler for this template
    _strTemplateFilename = strTemplateFilename;
    _handler = handler;
  }

  /**
   * Set the type of this template
   * @param iTemplateType int
   */
  public void setTemplateType(int iTemplateType)
  {
    _iTemplateType = iTemplateType;
  }

  /**
   * Returns the type of this template
   * @return int
   */
  public int getTemplateType()
  {
    return _iTemplateType;
  }

  /**
   * Process a input template by calling an action handler
   */
  public void processTemplate()
  {
    // open the template file
    try
    {
      // Each line is read one at a time; a read failure stops processing and is only logged, so
      // the buffer keeps whatever lines were processed before the failure.
      BufferedReader templateReader = new BufferedReader(new FileReader(_strTemplateFilename));
      String strTemplateLine = templateReader.readLine();

      while (null != strTemplateLine)
      {
        // Any line that contains the version marker anywhere is dropped entirely; it is neither
        // copied nor passed to the handler.
        if (strTemplateLine.indexOf("#TEMPLATEVERSION") < 0) //$NON-NLS-1$
        {
          // process this line
          processTemplateLine(strTemplateLine, _sb);
        }

        // get the next line
        strTemplateLine = templateReader.readLine();
      }
    }
    // error
    catch (IOException ioe)
    {
      WebIntPlugin.logExceptionError("IWTL0006",ioe); //$NON-NLS-1$
    }
  }

  /**
   * Returns the processed template data
   * @return StringBuffer
   */
  public StringBuffer getProcessedTemplateBuffer()
  {
    return _sb;
  }
  
  /**
   * Process a single line of the template, which may involve a call to the template action
   * handler.
   * @param strTemplateLine String
   * @param sb StringBuffer
   */
  private void processTemplateLine(String strTemplateLine, StringBuffer sb)
  {
    // determine what action to take based on the template line text
    int iIndex = decodeAction(strTemplateLine);
    // 99: no keyword in this line, copy it unchanged
    if (99 == iIndex)
    {
      sb.append(strTemplateLine).append("\r\n"); //$NON-NLS-1$
    }
    else
    {
      // call the action handler method that processes this keyword string
      _handler.handleTemplateAction(sb, iIndex);
    }
  }

  /**
   * Decode the action to take based on the template line text
   * @param strTemplateLine String
   * @return the keyword index, 98 for a comment line or 99 if no keyword is found
   */
  private int decodeAction(String strTemplateLine)
  {
    int iIndex = -1;
    int iComment = -1;

    // The position is measured on the trimmed line, so a comment marker preceded only by blanks
    // still counts as a whole-line comment.
    iComment = strTemplateLine.trim().indexOf("##"); //$NON-NLS-1$
    if (-1 != iComment)
    {
      if (0 == iComment)
      {
        // the whole line is a comment
        return 98;
      }
      else
      {
        // The cut point comes from the untrimmed line and stops one character before the marker,
        // so for "A B ##x" the keyword search sees "A B" without the trailing blank.
        strTemplateLine = strTemplateLine.substring(0,strTemplateLine.indexOf("##") - 1); //$NON-NLS-1$
      }
    }
    // The template type selects the keyword row, so it must be a valid index into the keyword set
    // before processing starts.
    String[] keywords = CodeGenTemplateConstant.KEYWORDS_SET[_iTemplateType];
    int iIndex1 = -1;
    
    // The first keyword found in the line wins, so keyword order decides which action runs when a
    // line holds several keywords.
    for (iIndex = 0; iIndex < keywords.length; iIndex++)
    {
      iIndex1 = strTemplateLine.indexOf(keywords[iIndex]);
      
      if (-1 != iIndex1)
      {
        break;
      }
    }

    // The 99 result is a sentinel for plain text, so the keyword row must hold fewer than 99
    // entries for a real index not to be mistaken for it.
    return (-1 == iIndex1) ? 99 : iIndex;
  }
}
