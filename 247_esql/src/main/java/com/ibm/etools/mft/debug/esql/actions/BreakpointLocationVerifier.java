/*
 * Finds the nearest line, at or after a requested position in an ESQL source file, where a
 * breakpoint may be placed, and returns it as a 1-based line number or -1 when none is allowed.
 * The constructor loads the file's text into a JFace Document once. getValidBreakpointLocation
 * then walks lines from a 0-based line and a column, classifying each line by its first
 * whitespace-separated token with the keyword helpers at the end. When BEGIN, ELSE, DO, THEN, END
 * or a closing block comment is followed by more text on the same line, it calls itself on that
 * line with the column moved past that keyword. previousToken, conditionExpression and
 * declareStack are instance fields, so they carry context across those recursive calls and across
 * separate calls on the same instance.
 */
package com.ibm.etools.mft.debug.esql.actions;

import com.ibm.etools.mft.esql.EsqlDebuggerUtil;

import java.util.Stack;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.ui.IFileEditorInput;

public class BreakpointLocationVerifier
{

  public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 " + //$NON-NLS-1$ 
      "(c)Copyright Northwind Ltd. 2002, 2015 - All Rights Reserved. " + //$NON-NLS-1$ 
      "US Government Users Restricted Rights - " + //$NON-NLS-1$ 
      "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$ 
      "Contract with Northwind Ltd."; //$NON-NLS-1$  

  /**
   * Whole file text, used only for line offset and length lookups and substring reads.
   */
  Document esqlDocument = null;
  /**
   * Holds Integer 0-based line numbers of DECLARE statements that continue onto a following line;
   * entries are pushed but never popped here, so get(0) is always the oldest one.
   */
  Stack    declareStack;
  /**
   * Set when a condition keyword stands alone on its line. Only the constructor and this
   * initializer clear it, so once set it stays true for later calls on this instance.
   */
  boolean  conditionExpression = false;  //For WHILE, UNTIL, IF and ELSEIF
  String   previousToken = null;

  /**
   * Reads the editor's file through EsqlDebuggerUtil and builds a fresh, empty scanning state for
   * it.
   */
  public BreakpointLocationVerifier(IFileEditorInput input)
  {
    IFile file = input.getFile();
    String content = new EsqlDebuggerUtil().getContent(file);
    esqlDocument = new Document(content);
    declareStack = new Stack();
    declareStack.clear();
    conditionExpression = false;
  }

  public int getValidBreakpointLocation(int lineNumber, int offset)
  {

    int lineOffset = 0;
    int lineLength = 0;
    String line = null;
    String lineTrim = null;
    boolean primitiveDeclared = false;

    //RowNumber 0 based!

    Object tokenizer = null;
    // Two tokenizers over the same text: tokenizer has its first token consumed for
    // classification, while tokenizer1 stays untouched so the DECLARE check can count tokens from
    // the start of the line.
    Object tokenizer1 = null;

    try
    {
      while(lineNumber < esqlDocument.getNumberOfLines())
      {
        lineOffset = esqlDocument.getLineOffset(lineNumber);
        lineLength = esqlDocument.getLineLength(lineNumber);
        // Reads from the requested column to the end of the line; lineLength includes any line
        // delimiter, which trim() then removes.
        line = esqlDocument.get(lineOffset + offset, lineLength - offset);
        lineTrim = line.trim();

        tokenizer = null;
        tokenizer1 = null;

        // A blank line is skipped only while some context is pending; with no context the request
        // is rejected.
        if(lineTrim.equals("")) //$NON-NLS-1$
        {
          if(previousToken == null)
          {
            return -1;
          }
          lineNumber++;
          offset = 0;
          continue;
        }
        tokenizer = new StringTokenizer(lineTrim);
        tokenizer1 = new StringTokenizer(lineTrim);
        if(tokenizer != null && ((StringTokenizer)tokenizer).hasMoreTokens())
        {
          String token = ((StringTokenizer)tokenizer).nextToken().trim();
          //walking to get there do a check if there are more tokens
          //after the whitespace is eaten up check if it still
          //an empty string in which case send -1, if it is not continue processing
          while(((StringTokenizer)tokenizer).hasMoreTokens() && (token.equals("") || token == null)) //$NON-NLS-1$
          {
            token = ((StringTokenizer)tokenizer).nextToken().trim();
          }
          if(!((StringTokenizer)tokenizer).hasMoreTokens() && (token.equals("") || token == null) && declareStack.empty()) //$NON-NLS-1$
          {
            if(previousToken == null)
            {
              return -1;
            }
            lineNumber++;
            offset = 0;
            continue;
          }
          // A line comment is skipped under pending context; otherwise it is not a breakpoint
          // line.
          if(token.equals("--") || token.startsWith("--")) //$NON-NLS-1$//$NON-NLS-2$
          {
            if(previousToken == null)
            {
              return -1;
            }
            lineNumber++;
            offset = 0;
            continue;
          }

          if(token.equals("/*") || token.startsWith("/*")) //$NON-NLS-1$//$NON-NLS-2$
          {
            while(((StringTokenizer)tokenizer).hasMoreTokens())
            {
              if(((StringTokenizer)tokenizer).nextToken().trim().indexOf("*/") != -1) //$NON-NLS-1$
              {
                int commentOffset = line.indexOf("*/"); //$NON-NLS-1$
                if(!((StringTokenizer)tokenizer).hasMoreTokens())
                {
                  return getValidBreakpointLocation(lineNumber, commentOffset + 2);
                }
              }
            }
            if(previousToken == null)
            {
              return -1;
            }
            lineNumber++;
            offset = 0;
            previousToken = "/*"; //$NON-NLS-1$
            continue;
          }
          else
          {
            if(line.indexOf("*/") != -1) //$NON-NLS-1$
            {
              if(((StringTokenizer)tokenizer).hasMoreTokens())
              {
                return getValidBreakpointLocation(lineNumber, line.indexOf("*/") + 2); //$NON-NLS-1$
              }
              else if(previousToken != null)
              {
                lineNumber++;
                offset = 0;
                previousToken = "*/"; //$NON-NLS-1$
                continue;
              }
            }
            if(previousToken != null)
            {
              // A WHEN clause spans lines: this line is searched for THEN. If THEN is the last
              // token, the statement body starts on the next line; if text follows it, the scan
              // restarts after "THEN"; with no THEN the search goes on at the next line.
              if(previousToken.equals("WHEN")) //$NON-NLS-1$
              {
                if(!token.equals("THEN")) //$NON-NLS-1$
                {
                  while(((StringTokenizer)tokenizer).hasMoreTokens())
                  {
                    if(((StringTokenizer)tokenizer).nextToken().trim().equalsIgnoreCase("THEN")) //$NON-NLS-1$
                    {
                      previousToken = "THEN"; //$NON-NLS-1$
                      break;
                    }
                  }
                }
                else
                {
                  previousToken = "THEN"; //$NON-NLS-1$
                }
                if(previousToken.equals("THEN")) //$NON-NLS-1$
                {
                  if(!((StringTokenizer)tokenizer).hasMoreTokens())
                  {
                    lineNumber++;
                    offset = 0;
                    continue;
                  }
                  return getValidBreakpointLocation(lineNumber, line.indexOf("THEN") + 4); //$NON-NLS-1$
                }
                lineNumber++;
                offset = 0;
                continue;
              }
              // The first non-blank line after a THEN, an ELSE or a block comment end is accepted
              // as the breakpoint line, and the context is cleared.
              if(previousToken.equals("THEN") || previousToken.equals("ELSE") || previousToken.equals("*/")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
              {
                previousToken = null;
                return lineNumber + 1;
              }
              else if(previousToken.equals("/*")) //$NON-NLS-1$
              {
                lineNumber++;
                offset = 0;
                continue;
              }
            }
            if(isStatementKeyword(token))
            {
              previousToken = null;
              return lineNumber + 1;
            }
            else if(token.equalsIgnoreCase("CREATE")) //$NON-NLS-1$
            {
              return -1;
            }
            else if(token.equalsIgnoreCase("REPEAT") || token.equalsIgnoreCase("LOOP")) //$NON-NLS-1$ //$NON-NLS-2$
            {
              if(!((StringTokenizer)tokenizer).hasMoreTokens())
              {
                lineNumber++;
                offset = 0;
                continue;
              }
              previousToken = null;
              return lineNumber + 1;
            }
            else if(token.equalsIgnoreCase("UNTIL") || token.equalsIgnoreCase("WHILE") || token.equalsIgnoreCase("IF") || token.equalsIgnoreCase("ELSEIF")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            {
              // The condition of UNTIL, WHILE, IF or ELSEIF continues on the following line, which
              // the conditionExpression branch below then accepts. The offset is left unchanged on
              // this advance.
              if(!((StringTokenizer)tokenizer).hasMoreTokens())
              {
                conditionExpression = true;
              }
              else
              {
                previousToken = null;
                return lineNumber + 1;
              }
              lineNumber++;
              continue;
            }
            else if(token.equalsIgnoreCase("FOR")) //$NON-NLS-1$
            {
              // Skips the loop header up to DO. If DO is the last token, or there is no DO, the
              // body starts on the next line; otherwise the scan restarts after "DO". For example
              // "FOR r AS X[] DO SET a = 1;" restarts at " SET a = 1;" and accepts this line.
              while(!token.equalsIgnoreCase("DO")) //$NON-NLS-1$
              {
                if(((StringTokenizer)tokenizer).hasMoreTokens())
                {
                  token = ((StringTokenizer)tokenizer).nextToken().trim();
                  if(token.equalsIgnoreCase("DO")) //$NON-NLS-1$
                  {
                    break;
                  }
                  continue;
                }
                break;
              }
              if(!((StringTokenizer)tokenizer).hasMoreTokens())
              {
                lineNumber++;
                offset = 0;
                continue;
              }
              return getValidBreakpointLocation(lineNumber, line.indexOf("DO") + 2); //$NON-NLS-1$
            }
            else if(token.equalsIgnoreCase("ELSE")) //$NON-NLS-1$
            {

              // A bare ELSE records "ELSE" so the next non-blank line is accepted; otherwise the
              // scan restarts right after "ELSE".
              if(!((StringTokenizer)tokenizer).hasMoreTokens())
              {
                lineNumber++;
                offset = 0;
                previousToken = "ELSE"; //$NON-NLS-1$
                continue;
              }
              return getValidBreakpointLocation(lineNumber, line.indexOf("ELSE") + 4); //$NON-NLS-1$

            }
            else if(token.equalsIgnoreCase("BEGIN") || token.equalsIgnoreCase("ELSE")) //$NON-NLS-1$ //$NON-NLS-2$
            {

              // A bare BEGIN is not a breakpoint line; text after it is scanned from just past
              // "BEGIN".
              if(!((StringTokenizer)tokenizer).hasMoreTokens())
              {
                return -1;
              }
              return getValidBreakpointLocation(lineNumber, line.indexOf("BEGIN") + 5); //$NON-NLS-1$

            }
            else if(token.equalsIgnoreCase("END;")) //$NON-NLS-1$
            {
              // A bare END; is rejected; anything after it on the line is scanned from past
              // "END;".
              if(!((StringTokenizer)tokenizer).hasMoreTokens())
              {
                return -1;
              }
              return getValidBreakpointLocation(lineNumber, line.indexOf("END;") + 4); //$NON-NLS-1$
            }
            else if(token.equalsIgnoreCase("END")) //$NON-NLS-1$
            {
              if(!((StringTokenizer)tokenizer).hasMoreTokens())
                return -1;
              // Looks for the token carrying the statement's ";" and restarts the scan after the
              // first ";" in the line.
              while(((StringTokenizer)tokenizer).hasMoreTokens())
              {
                token = ((StringTokenizer)tokenizer).nextToken().trim();
                if(token.indexOf(";") != -1) //$NON-NLS-1$
                  return getValidBreakpointLocation(lineNumber, line.indexOf(";") + 1); //$NON-NLS-1$
              }

            }
            // An END without a ';' goes on with its last token
            if(token.equalsIgnoreCase("WHEN") || token.equalsIgnoreCase("THEN")) //$NON-NLS-1$ //$NON-NLS-2$
            {
              // WHEN records context and then searches the rest of the line for THEN, so an
              // unmatched WHEN leaves "WHEN" for the following lines to complete.
              if(!token.equalsIgnoreCase("THEN")) //$NON-NLS-1$
              {
                previousToken = "WHEN"; //$NON-NLS-1$
                while(((StringTokenizer)tokenizer).hasMoreTokens())
                {
                  if(((StringTokenizer)tokenizer).nextToken().trim().equalsIgnoreCase("THEN")) //$NON-NLS-1$
                  {
                    previousToken = "THEN"; //$NON-NLS-1$
                    break;
                  }
                }
              }
              if(!((StringTokenizer)tokenizer).hasMoreTokens())
              {
                lineNumber++;
                offset = 0;
                continue;
              }
              else
              {
                return getValidBreakpointLocation(lineNumber, line.indexOf("THEN") + 4); //$NON-NLS-1$
              }
            }
            else if(token.equalsIgnoreCase("DECLARE") || !declareStack.isEmpty()) //$NON-NLS-1$
            {
              if(primitiveDeclared)
              {
                if(token.equals(";")) //$NON-NLS-1$
                {
                  return -1;
                }
                int sizeTemp = ((Integer)declareStack.get(0)).intValue();
                return sizeTemp + 1;
              }
              else
              {
                int tokenSeq = 0;
                // tokenSeq counts from the first token of the line, so "DECLARE r REFERENCE TO
                // ..." puts REFERENCE at position 2 and accepts the line.
                while(((StringTokenizer)tokenizer1).hasMoreTokens())
                {
                  token = ((StringTokenizer)tokenizer1).nextToken().trim();
                  // "DECLARE x INTEGER;" ends on the type with no initial value and is rejected.
                  if(endWithPrimitiveType(token))
                  {
                    return -1;
                  }
                  else if(isPrimitiveType(token))
                  {
                    if(!((StringTokenizer)tokenizer1).hasMoreTokens())
                    {
                      primitiveDeclared = true;
                    }
                    else
                    {
                      // The type is followed by more text: a lone ";" rejects the line, while
                      // anything else, such as "DECLARE x INTEGER 5;", accepts it.
                      token = ((StringTokenizer)tokenizer1).nextToken().trim();
                      if(token.equals(";")) //$NON-NLS-1$
                      {
                        return -1;
                      }
                      else
                      {
                        return lineNumber + 1;
                      }
                    }
                  }
                  if(token.equalsIgnoreCase("REFERENCE") && tokenSeq == 2) { //$NON-NLS-1$
                    return lineNumber + 1;
                  }
                  tokenSeq++;
                }
                // The declaration did not finish on this line, so its line is pushed and the scan
                // moves on to the continuation.
                if(token.equals(";")) //$NON-NLS-1$
                {
                  return -1;
                }
                Integer lineNum = new Integer(lineNumber);
                declareStack.push(lineNum);
                lineNumber++;
                continue;
              }
            }
            else if(conditionExpression)
            {
              // Any line after a split condition keyword is accepted as is.
              return lineNumber + 1;
            }
            else
            {
              // Any other leading token makes the scan step back and re-examine the previous line
              // from column 0.
              lineNumber--;
              offset = 0;
            }
          }
        }
        else
        {
          return -1;
        }
      }
    }
    catch(BadLocationException ex)
    {
      // Raised by the Document when a line number or character range falls outside the text.
      return -1;
    }
    // Reached when the scan runs past the last line; the result is then the line count plus one.
    return lineNumber + 1;
  }

  /**
   * Case-insensitive match against a fixed set of leading keywords; a line starting with one is
   * accepted as a breakpoint line.
   */
  private boolean isStatementKeyword(String token)
  {
    if(token.equalsIgnoreCase("SET") || token.equalsIgnoreCase("CALL") || token.equalsIgnoreCase("ITERATOR") || token.equalsIgnoreCase("LEAVE") || //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
        token.equalsIgnoreCase("PASSTHRU") || token.equalsIgnoreCase("PROPAGATE") || token.equalsIgnoreCase("RETURN") || token.equalsIgnoreCase("THROW") || //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
        token.equalsIgnoreCase("UPDATE") || token.equalsIgnoreCase("CALL") || token.equalsIgnoreCase("EVAL") || token.equalsIgnoreCase("ATTACH") || //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$ 
        token.equalsIgnoreCase("DETACH") || token.equalsIgnoreCase("DELETE") || token.equalsIgnoreCase("INSERT") || token.equalsIgnoreCase("MOVE") || //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
        token.equalsIgnoreCase("CASE") || token.equalsIgnoreCase("WHERE")) //$NON-NLS-1$//$NON-NLS-2$
    {

      return true;
    }
    return false;
  }

  /**
   * Case-insensitive match of a bare type name token, used to spot DECLARE statements whose type
   * is followed by more text or by a continuation line.
   */
  private boolean isPrimitiveType(String token)
  {
    if(token.equalsIgnoreCase("BIT")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("BLOB")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("BOOLEAN")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("CHAR")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("CHARACTER")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("DATE")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("DECIMAL")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("FLOAT")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("GMTTIME")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("GMTTIMESTAMP")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("INT")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("INTEGER")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("INTERVAL")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("TIME")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("TIMESTAMP")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("REFERENCE ")) { //$NON-NLS-1$
      return true;
    }
    return false;
  }

  /**
   * Matches a type name with ";" attached, such as "INTEGER;", marking a DECLARE that ends on its
   * type.
   */
  private boolean endWithPrimitiveType(String token)
  {
    if(token.equalsIgnoreCase("BIT;")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("BLOB;")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("BOOLEAN;")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("CHAR;")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("CHARACTER;")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("DATE;")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("DECIMAL;")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("FLOAT;")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("GMTTIME;")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("GMTTIMESTAMP;")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("INT;")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("INTEGER;")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("INTERVAL;")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("TIME;")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("TIMESTAMP;")) //$NON-NLS-1$
    {
      return true;
    }
    else if(token.equalsIgnoreCase("REFERENCE;")) { //$NON-NLS-1$
      return true;
    }
    return false;
  }
}
