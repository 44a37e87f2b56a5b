/*
 * Attaches three base64-encoded resource files to a service's resource-file list, all typed as
 * UTF-8 HTML. The first is an HTML main page titled with the service name. The second is a script
 * read from the "dojo-node.js" template. The third is a script named after the service, filled
 * from the "service.js" template with the service name, the first operation's name and the base
 * URL. The list container is created first if the service has none.
 */
package com.ibm.etools.mft.service.ui.commands;

import com.ibm.etools.mft.service.model.Operation;
import com.ibm.etools.mft.service.model.ResourceFile;
import com.ibm.etools.mft.service.model.ResourceFiles;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.model.ServiceFactory;
import com.ibm.etools.mft.service.ui.utils.FileUtilities;
import com.ibm.etools.mft.service.ui.utils.ServiceModelUtils;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import java.io.IOException;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;

public class AddJSONHTTPResourcesCommand extends AbstractEditModelCommand {
	
	private Service service;
	private String baseURL;
	/**
	 * MAINPAGE1 and MAINPAGE2 wrap the service name as the page title, so a service named "Orders"
	 * gives "<html><head><title>Orders</title></head><body>file1</body></html>".
	 */
	private static String MAINPAGE1="<html><head>"
       +"<title>";
	
	private static String MAINPAGE2 = "</title></head>"
			+"<body>file1</body></html>";
	/**
	 * Applied to the two script files as well as the HTML page.
	 */
	private static String DEFAULT_CONTENT_TYPE="text/html; charset=utf-8";
	
	public AddJSONHTTPResourcesCommand(Service service, String baseURL) {
		super();
		this.service = service;
		this.baseURL = baseURL;
	}
	

	@Override
	public void execute() {
		ResourceFiles files = service.getResourceFiles();
		// Creating and attaching the container here gives the adds below a list to append to.
		if (files == null) {
			files = ServiceFactory.eINSTANCE.createResourceFiles();
			service.setResourceFiles(files);
		}
		
		ResourceFile resourceFile = ServiceFactory.eINSTANCE.createResourceFile();
		String mainPageContent = MAINPAGE1 + service.getName() + MAINPAGE2;
		// The main page is stored under an empty name, unlike the two named scripts.
		resourceFile.setName("");
		// Base 64 encode it
		resourceFile.setContents(FileUtilities.base64Encode(mainPageContent));
		
		resourceFile.setContentType(DEFAULT_CONTENT_TYPE);
		files.getResourceFiles().add(resourceFile);
				
		// An IOException while reading a template leaves the files already added in place. The
		// main page always stays, and the dojo file stays if only the service template failed.
		try {
			
			String dojoScriptContent =  FileUtilities.getTemplateContent("dojo-node.js");
			resourceFile = ServiceFactory.eINSTANCE.createResourceFile();
			resourceFile.setName("dojo-node.js");
			resourceFile.setContents(FileUtilities.base64Encode(dojoScriptContent));
			resourceFile.setContentType(DEFAULT_CONTENT_TYPE);
			files.getResourceFiles().add(resourceFile);
			
		    List<Operation> ops = ServiceModelUtils.getOperations(service);
		    String servicePageContent = FileUtilities.getTemplateContent("service.js");
		    
		    // At least one operation is needed, or get(0) throws. The placeholders are matched and
		    // replaced with replaceAll.
		    servicePageContent = servicePageContent.replaceAll("%serviceName%", service.getName()).replaceAll("%operationName%", ops.get(0).getName()).replaceAll("%serviceBaseURL%", this.baseURL);
		    resourceFile = ServiceFactory.eINSTANCE.createResourceFile();
			resourceFile.setName(service.getName() + ".js");
			resourceFile.setContents(FileUtilities.base64Encode(servicePageContent));
			resourceFile.setContentType(DEFAULT_CONTENT_TYPE);
			files.getResourceFiles().add(resourceFile);
					
		
		} catch (IOException e) {
			//do nothing
		}
		
	}


	@Override
	public Resource[] getResources() {
		// The service's containing resource is reported as the one this command changes.
		return new Resource[] {service.eResource()};
	}

}
