/*
 * Rebuilds the generated documentation and client files attached to a service model. When run, the
 * command reuses or creates the service's ResourceFiles container and empties it. It then adds
 * HTML pages, taken from HTMLGenerator's map by file name, and a JavaScript client, depending on
 * which base URLs are non-empty. getResources names the service's EMF resource as the one the
 * command changes.
 */
package com.ibm.etools.mft.service.ui.commands;

import com.ibm.broker.config.appdev.JavaScriptUtilities;
import com.ibm.etools.mft.service.model.ResourceFiles;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.model.ServiceFactory;
import com.ibm.etools.mft.service.ui.utils.HTMLGenerator;
import com.ibm.etools.mft.service.ui.utils.ServiceModelUtils;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.PortType;

/**
 * Updates the resource files for the Service.
 */
public class UpdateResourceFilesCommand extends AbstractEditModelCommand {
	// private variables
	private String httpBaseURL;
    private String soapBaseURL;
    private Service service;
    private PortType portType;
    private IFile wsdlFile;

    
    /**
     * Stores the inputs without checking them; wsdlFile is only read when httpBaseURL is
     * non-empty.
     */
    public UpdateResourceFilesCommand(Service service, PortType portType, String soapBaseURL, String httpBaseURL, IFile wsdlFile) {
    	this.service = service;
    	this.portType = portType;
    	this.soapBaseURL = soapBaseURL;
    	this.httpBaseURL = httpBaseURL;
    	this.wsdlFile = wsdlFile;
    }
    
	@Override
	public void execute() {
		// Clearing the existing list keeps the same container attached to the service, so files
		// from an earlier run never linger next to the new ones.
		ResourceFiles rscFiles = service.getResourceFiles();
		if (rscFiles == null) {
			// Create instance of resource files
			rscFiles = ServiceFactory.eINSTANCE.createResourceFiles();
			service.setResourceFiles(rscFiles);
		} else {
			// Clear of previous resource files
			rscFiles.getResourceFiles().clear();
		}
		
		// Validate URLs
		boolean goodSOAPBaseURL = true;
		if (soapBaseURL == null || soapBaseURL.isEmpty()) {
			goodSOAPBaseURL = false;
		}
		boolean goodHTTPBaseURL = true;
		if (httpBaseURL == null || httpBaseURL.isEmpty()) {
			goodHTTPBaseURL = false;
		}
		
		// If both URLs are null or empty, the container is left empty.
		if (goodSOAPBaseURL || goodHTTPBaseURL) {
			// The generator gets only the SOAP URL and both flags; the HTTP URL goes only to the
			// JavaScript generator below.
			HTMLGenerator htmlGenerator = new HTMLGenerator(service, portType, soapBaseURL, goodSOAPBaseURL, goodHTTPBaseURL);
			Map rscMap = htmlGenerator.generate_HTML();

			String mainHTMLFilename = "main.html";
			String mainHTML = (String)rscMap.get(mainHTMLFilename);
			// The main page is added under an empty file name whenever either URL is usable.
			ServiceModelUtils.addBackingServiceResource(service, "", mainHTML, "text/html; charset=utf-8");
			
			if (goodSOAPBaseURL) {
				String soapHTTPHTMLFilename = "soaphttp.html";
				String soapHTTPHTML = (String)rscMap.get(soapHTTPHTMLFilename);
				ServiceModelUtils.addBackingServiceResource(service, soapHTTPHTMLFilename, soapHTTPHTML, "text/html; charset=utf-8");
			}
			
			if (goodHTTPBaseURL) {
				String sourceServiceName = service.getName();
				String wsdlLocationAbsolute = wsdlFile.getLocation().makeAbsolute().toString();
				// Strips the file name from its absolute path, keeping the trailing separator:
				// "/ws/proj/a.wsdl" minus "a.wsdl" gives "/ws/proj/".
				String wsdlLocationPrefix = wsdlLocationAbsolute.substring(0, (wsdlLocationAbsolute.length() - wsdlFile.getName().length()));
				java.util.List<String> wsdlOperationsStringBuffer = ServiceModelUtils.getOperationsAsString(service);
				// The script is named after the service, so a service "Orders" yields "Orders.js".
				String javascriptFilename = sourceServiceName + ".js";
				String javascriptContent=JavaScriptUtilities.getService(sourceServiceName, wsdlOperationsStringBuffer, httpBaseURL, wsdlLocationPrefix, wsdlFile.getName(), service.getPortType());
				ServiceModelUtils.addBackingServiceResource(service, javascriptFilename, javascriptContent, "text/javascript");
				
				String jsHTMLFilename = "javascript.html";
				String jsHTML = (String)rscMap.get(jsHTMLFilename);
				ServiceModelUtils.addBackingServiceResource(service, jsHTMLFilename, jsHTML, "text/html; charset=utf-8");
			}
		}
	}

	@Override
	public Resource[] getResources() {
		return new Resource[] {service.eResource()};
	}
	
}
