/*
 * Deletes from the portal every iWidget recorded as published for this component, then removes the
 * component's module from the local record. The record is published_iwidgets.xml in the plugin
 * state location, with one file per server ID. It is parsed, each iwidget ID under the matching
 * module is sent as a DELETE, and the changed document is written back over the same file.
 */
package com.ibm.etools.portal.server.tools.common.rest.request;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLDocumentWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RemoveIwidgetFromCatalogRestRequest extends AbstractRestRequest {

	public RemoveIwidgetFromCatalogRestRequest(IWPServer server,
			IVirtualComponent component,
			String baseUrl) {
		super(server, component, baseUrl);
	}

	@Override
	public void execute() throws RestException {
		// Remove the iwidgets which have existing entry on the portal server.
		try {
			// The path is state location / iwidget / server ID, so each server keeps its own
			// record.
			IPath path = WPSDebugPlugin.getInstance().getStateLocation().append(RestRequstContants.IWIDGET_DIR).append(server.getIServer().getId());
			File publishedIwidgetFile = path.append(RestRequstContants.IWIDGET_FILE).toFile();
			
			// If no record file exists, nothing has been published and the method returns without
			// any request.
			if ( publishedIwidgetFile.exists() ) {
				DOMParser parser = new DOMParser();
				// do not resolve external entities or DTDs
				parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
				parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				InputStream ios = new FileInputStream(publishedIwidgetFile);
				parser.parse(new InputSource(ios));
				Document iwidgetPublishDoc = parser.getDocument();
				NodeList moduleNodeList = iwidgetPublishDoc.getElementsByTagName("module");
				for ( int i = 0; i < moduleNodeList.getLength(); i++ ) {
					Element moduleElement = ( Element )moduleNodeList.item(i);
					// Only modules whose name attribute equals the component name are processed.
					if (component.getName().equals(moduleElement.getAttribute(RestRequstContants.NAME))) {
						NodeList iWidgetNodeList = moduleElement.getElementsByTagName("iwidget");
						for ( int j = 0; j < iWidgetNodeList.getLength(); j++ ) {
							String id = ( (Element)iWidgetNodeList.item(j) ).getAttribute(RestRequstContants.ID);
							// A failed DELETE is skipped, so the remaining widgets are still tried
							// and the module is still removed from the record.
							try { 
								doDeleteRequest(new StringBuilder().append(serverUrl).append(RestRequstContants.URI_PATH).append(id).toString());
							} catch ( Exception e ) {
								continue;
							}
						}
						iwidgetPublishDoc.getDocumentElement().removeChild(moduleElement);
					}
				}
				// The input stream is closed before the same file is reopened for writing.
				ios.close();
				OutputStream os=new FileOutputStream(publishedIwidgetFile);
			    XMLDocumentWriter.write(iwidgetPublishDoc, os);
			    os.flush();
			    os.close();
			}
		} catch (FileNotFoundException fnfException) {
			throw new RestException(MessageFormat.format(
					Messages.AbstractRestRequest_3, component.getProject()
							.getName()), fnfException);
		} catch ( IOException ioe ) {
			throw new RestException(ioe.getMessage(), ioe);
		}catch ( SAXException saxe ) {
			throw new RestException(saxe.getMessage(), saxe);
		}
	}
}
