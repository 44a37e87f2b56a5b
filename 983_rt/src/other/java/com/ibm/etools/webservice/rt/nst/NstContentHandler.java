/*
 * Parses an NST resource into an NST table by reading the resource stream as XML.
 */
package com.ibm.etools.webservice.rt.nst;

import com.ibm.etools.webservice.rt.resource.ContentHandler;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;
import com.ibm.etools.webservice.rt.resource.ResourceGroup;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;

import org.apache.soap.util.xml.XMLParserUtils;
import org.w3c.dom.Document;

public class NstContentHandler implements ContentHandler
{
    public final static String TYPE = "nst";

    public Object parse(ResourceGroup group, ResourceDescriptor rd)
        throws Exception
    {
        InputStream is = rd.getResourceAsStream();

        // A missing resource yields an empty table, whose lookups all return null, instead of an
        // error.
        if (is == null)
            return new NST();

        try
        {
            DocumentBuilder xdb = XMLParserUtils.getXMLDocBuilder();
            Document nstDoc = xdb.parse(is);

            NST nst = new NST(nstDoc);

            return nst;
        }
        catch (Exception E)
        {
            throw E;
        }
        finally
        {
            // The stream is closed whether parsing and table building succeed or throw.
            is.close();
        }
    }
}
