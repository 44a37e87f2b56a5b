/*
 * Extends DADDocument to pull the system identifier out of the text of the first doctype element,
 * which holds either SYSTEM followed by one quoted string or PUBLIC followed by two, of which the
 * second is kept. The content field is shared scratch state: getDoctypeDTDID trims it and cuts off
 * the keyword, then each parseQuotedString call consumes one quoted token from its front. Every
 * failure adds a severity 3 BasicCheckerResult to the caller's list, prints an ERROR line and
 * makes getDoctypeDTDID return null.
 */
package com.ibm.etools.webservice.util;

import com.ibm.tools.BasicCheckerResult;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.apache.soap.util.xml.DOMUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DADCollectionDocument extends DADDocument
{
    /**
     * Unparsed remainder of the doctype text; each successful parseQuotedString call shortens it
     * from the front.
     */
    private String content;
    /**
     * Accepted quote delimiters; a token must close with the same delimiter it opens with, e.g.
     * &quot;a.dtd&quot; but not &quot;a.dtd".
     */
    private static final String[] QUOTES = {"\"",
                                            "'",
                                            "&quot;",
                                            "&apos;"
                                           };

    public DADCollectionDocument(
            Document document,
            String dadResource,
            FileResourceHandler fileResHandler)
    {
        super(document,dadResource,fileResHandler);
    }

    public TagValueAndPosition getDoctypeDTDID(ArrayList results) throws Exception
    {
        // Slot 0 holds the line number or the expected element name, and slots 1 and 2 hold the
        // element name or the two keywords, depending on which message is built.
        Object msgParameters[] = new Object[3];

        // get the doctype elements from the document.
        NodeList dList = document.getElementsByTagName("doctype");
        // Without a doctype element there is no position to report, so the result uses -1 for line
        // and column.
        if (dList.getLength() == 0)
        {
            msgParameters[0] = "doctype";
            MessageFormat.format(DADXEnvChecker.msgResources.getString("expectingElt"),msgParameters);
            StringBuffer message = new StringBuffer(DADXEnvChecker.msgResources.getString("expectingElt"));
            message.append("doctype");
            message.append(DADXEnvChecker.msgResources.getString(">Tag"));
            results.add(new BasicCheckerResult(dadResource, 6,
                                               3,
                                               -1, -1, message.toString()));
            Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR") + " " + message.toString());
            return null;
        }
        // Only the first doctype element is read; any later ones are ignored.
        Element ele = (Element) dList.item(0);

        int lineNumber = fileResHandler.getLineNumber(ele);
        msgParameters[0] = new Integer(lineNumber);
        int columnNumber = fileResHandler.getColumnNumber(ele);

        content = DOMUtils.getChildCharacterData(ele);
        // A doctype element whose character data comes back null is reported as missing content at
        // the element's position.
        if (content == null)
        {
            msgParameters[1] = "doctype";
            String message = MessageFormat.format(DADXEnvChecker.msgResources.getString("expectingContent"), msgParameters);
            results.add(new BasicCheckerResult(dadResource, 6,
                                               3,
                                               lineNumber, columnNumber, message));
            Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR") + " " + message);
            return null;
        }

        // trim the external id.  Trim the ends because it
        // might have a new line or space around.
        content = content.trim();

        // Trim the system keyword
        String system = "SYSTEM";
        String publicID = "PUBLIC";

       // SYSTEM is searched for first and anywhere in the text; whatever precedes it is discarded,
       // e.g. SYSTEM "a.dtd" leaves "a.dtd" for parseQuotedString, which returns a.dtd.
       int systemIndex = content.indexOf(system);
       if (systemIndex != -1)
       {
           content = content.substring(systemIndex + system.length()).trim();
           // found only system - get the system id
           content = parseQuotedString(lineNumber, columnNumber, results);
           if (content == null)
               return null;

           return new TagValueAndPosition(content,lineNumber,columnNumber);
       }
       else
       {
           // didn't find system, try for the public keyword
           int publicIndex = content.indexOf(publicID);
           // For PUBLIC the first quoted token is read and thrown away, e.g. PUBLIC 'p' "s.dtd"
           // yields p from the first call, leaves "s.dtd" in content and returns s.dtd from the
           // second.
           if (publicIndex != -1)
           {
               content = content.substring(publicIndex + publicID.length()).trim();
               // found public id, get the public id and the system id
               // but we will ignore the public id
               parseQuotedString(lineNumber, columnNumber, results);
               // get the system name
               content = parseQuotedString(lineNumber, columnNumber, results);
               if (content == null)
                   return null;

               return new TagValueAndPosition(content,lineNumber,columnNumber);
           }
           else
           {
               // Neither keyword appears, so the error names both as the expected alternatives.
               msgParameters[1] = "SYSTEM";
               msgParameters[2] = "PUBLIC";
               String message = MessageFormat.format(DADXEnvChecker.msgResources.getString("expectingOr"),msgParameters);
               results.add(new BasicCheckerResult(dadResource, 6,
                                                  3,lineNumber,
                                                  columnNumber, message));
               Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR") + " " + message);
               return null;
           }
       }
    }

    /**
     * Returns the text between a leading quote and the next matching quote and leaves content
     * trimmed after the closing quote, ready for a following token; on failure it records an error
     * and returns null.
     */
    private String parseQuotedString(int lineNumber, int columnNumber,
                                     ArrayList results)
    {
        Object msgparams[] = new Object[2];
        msgparams[0] = new Integer(lineNumber);

        for (int i=0;i < QUOTES.length; i++)
        {
            
            if (content.startsWith(QUOTES[i]) == true)
            {
                // The opening quote is removed first so the search below cannot match the opening
                // quote itself.
                content = content.substring(QUOTES[i].length());
                // now find the second one following it
                int end = content.indexOf(QUOTES[i]);
                if (end == -1)
                {
                    // didn't find the second one
                    msgparams[1] = QUOTES[i] + content;
                    String message = MessageFormat.format(DADXEnvChecker.msgResources.getString("unbalancedQuotes"),msgparams);
                    results.add(new BasicCheckerResult(dadResource, 6, 3,lineNumber, columnNumber, message));
                    Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR") + " " +  message);
                    return null;
                }
                // found the second quote - get the contents
                String toReturn = content.substring(0, end);
                // now pull off the processed content
                content = content.substring(end + QUOTES[i].length()).trim();
                return toReturn;
            }
        }

        // no opening quote found
        msgparams[1] = content;
        String message = MessageFormat.format(DADXEnvChecker.msgResources.getString("unquotedContent"),msgparams);
        results.add(new BasicCheckerResult(dadResource, 6, 3,lineNumber, columnNumber,message));
        Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR") + " " +  message);
        return null;
    }
}
