/*
 * Holds a parsed DAD document with its resource name and the FileResourceHandler used for element
 * positions, and reads the dtdid element's trimmed text with its position. DADCollectionDocument
 * extends it with doctype parsing and shares these protected fields.
 */
package com.ibm.etools.webservice.util;

import com.ibm.tools.BasicCheckerResult;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.apache.soap.util.xml.DOMUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DADDocument
{
    protected Document document;
    protected String dadResource;
    protected FileResourceHandler fileResHandler;

    public DADDocument(Document document,
                       String dadResource,
                       FileResourceHandler fileResHandler)
    {
        this.document = document;
        this.dadResource = dadResource;
        this.fileResHandler = fileResHandler;
    }

    public TagValueAndPosition getDTDID(ArrayList results) throws Exception
    {
        // only a single dtdid element is checked;
        // if there are none or more than 1 don't check them

        // get the dtdid elements from the document.
        NodeList dList = document.getElementsByTagName("dtdid");
        // Zero or several dtdid elements return null without adding any result.
        if (dList.getLength() != 1)
        {
          return null;
        }
           
        Element ele = (Element) dList.item(0);

        // The position is taken before the content is checked so the warning below can point at
        // the element.
        int lineNumber = fileResHandler.getLineNumber(ele);
        int columnNumber = fileResHandler.getColumnNumber(ele);

        String dtdid = DOMUtils.getChildCharacterData(ele);
        dtdid = dtdid.trim();
        // Whitespace-only content, e.g. "  ", trims to empty and is reported as a severity 2
        // warning instead of being returned.
        if (dtdid.equals(""))
        {
            Object errorParams[] = { new Integer(lineNumber), "dtdid" };
            String ie = MessageFormat.format(DADXEnvChecker.msgResources.getString("expectingContent"), errorParams);
            results.add(new BasicCheckerResult(dadResource, 6,
                                               2, lineNumber,
                                               columnNumber, ie));
            Check_install.printOutput(DADXEnvChecker.msgResources.getString("WARNING") + " " + ie);

            return null;
        }
        return new TagValueAndPosition(dtdid, lineNumber, columnNumber);
    }
}
