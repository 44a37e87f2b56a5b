/*
 * Turns an ISD resource into an IsdService. When the group's reload policy has auto reload off,
 * the Apache SOAP deployment descriptor comes from the service manager, looked up by the
 * SOAPAction derived from the resource. With auto reload on, the resource stream is parsed as XML
 * and converted with DeploymentDescriptor.fromXML. Either way the descriptor is handed to
 * IsdService, which builds the operations.
 */
package com.ibm.etools.webservice.rt.isd;

import com.ibm.etools.webservice.rt.resource.ContentHandler;
import com.ibm.etools.webservice.rt.resource.ReloadPolicy;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;
import com.ibm.etools.webservice.rt.resource.ResourceGroup;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;

import org.apache.soap.server.DeploymentDescriptor;
import org.apache.soap.util.xml.XMLParserUtils;
import org.w3c.dom.Document;

public class IsdContentHandler implements ContentHandler
{
    public final static String TYPE = "isd";

    public Object parse(ResourceGroup group, ResourceDescriptor rd)
        throws Exception
    {
        // The group must be an IsdGroup, or this cast throws ClassCastException.
        IsdGroup    isdGroup = (IsdGroup) group;
        DeploymentDescriptor dd;
        ReloadPolicy rp = group.getReloadPolicy();

        if (rp.isAutoReload() == false)
        {
            dd = (DeploymentDescriptor) isdGroup.getDeploymentDescriptorFromServiceManager(
                isdGroup.getSOAPACTIONFromResource(rd.getResource())).getNativeDeploymentDescriptor();
        }
        else
        {
            InputStream is = rd.getResourceAsStream();
            if (is == null)
                throw new IllegalArgumentException("input stream is null");

            try
            {
                DocumentBuilder xdb = XMLParserUtils.getXMLDocBuilder();
                Document doc = xdb.parse(is);
                dd = DeploymentDescriptor.fromXML( doc.getDocumentElement() );
            }
            catch (Exception E)
            {
                throw E;
            }
            finally
            {
                // Closes the stream whether parsing succeeds or throws.
                is.close();
            }
        }

        return new IsdService(isdGroup, rd, dd);
    }
}
