package com.ibm.etools.mft.connector.ui.editor.wizards;

import com.ibm.etools.mft.connector.base.registry.ConnectorDiscoveryRegistry;
import com.ibm.etools.mft.connector.base.registry.ConnectorRegObject;
import com.ibm.etools.mft.connector.ui.editor.plugin.MessageResource;
import com.ibm.etools.mft.service.Connector;
import com.ibm.etools.mft.service.Connectors;
import com.ibm.etools.mft.service.ObjectFactory;
import com.ibm.etools.mft.service.Service;
import com.ibm.etools.mft.service.Services;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class ConnectorFileUtil {

	public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
		 * A method to return the file name which can be used for a new connector file given the
		 * default file name and a file. If the default file name does not already exist, it is
		 * returned by the method. Otherwise, it appends a sequence number to the default file name
		 * to determine the file name.
		 * @param connectFile - org.eclipse.core.resources.IFile representing the connector file
		 * @param proj - org.eclipse.core.resources.IProject project under which this connector file will be generated.
		 * @param i - int representing a number that need to be appended to the default filename in
		 *            order to produce a filename that does not exist already within the workspace.
		 * @param defaultFileName - java.lang.String value representing the default filename
		 * @param fileExtn - java.lang.String value representing the file extension
		 * @return - Returns the available filename.
		 */
		public static String getNextAvailableFileName(IFile connectFile, IProject proj, int i,
				String defaultFileName, String fileExtn) {
			String nextServiceFileName = defaultFileName;
			// Without a file, the default name with the extension is checked at the project root.
			if (connectFile == null) {
				connectFile = proj.getFile(defaultFileName + "." + fileExtn);//$NON-NLS-1$
			}
			// When the default name is free it comes back without any counter appended.
			if (!connectFile.exists()) {
				return nextServiceFileName;
			}
			IPath path = connectFile.getProjectRelativePath();
			// Dropping the extension and then the last segment leaves only the parent folder, so a
			// taken file at "a/Service1.xyz" yields "a" as the base for the next candidate.
			path = path.removeFileExtension();
			path = path.removeLastSegments(1);
			// Candidate name is the default name plus the counter, e.g. "Service" with i=1 gives
			// "Service1", placed in the same folder as the checked file.
			String fileName = nextServiceFileName + i;
			connectFile = proj.getFile(path.append(fileName).addFileExtension(fileExtn));
			if (connectFile.exists()) {
				// Recursion keeps bumping the counter until a free name is found, so "Service1"
				// taken leads to a check of "Service2". Each taken name adds one stack frame.
				fileName = getNextAvailableFileName(connectFile, proj, i + 1, defaultFileName, fileExtn);
			}
			// The result is always a bare name with no extension or folder.
			nextServiceFileName = fileName;
			return nextServiceFileName;
		}

		/**
		 * This method writes a Service File at the required location in the workspace. The service file
		 * is writen in the required format as per the scheme.
		 * 
		 * @param monitor
		 * @param fileName
		 * @param location
		 * @param connectorBinding
		 * @param connectorBindingVersion
		 * @param fileExtn
		 * @return
		 * @throws ConnectorException 
		 */
		public static IFile writeFile(IProgressMonitor monitor, String fileName, String location, String connectorBinding, String connectorBindingVersion, String fileExtn) throws ConnectorException {
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot root = workspace.getRoot();
			IProject project = root.getProject(location);
			// Only an existing, open project can hold the new file. Otherwise the error names the
			// location.
			if(project == null || !project.exists() || !project.isAccessible())
			    throw new ConnectorException(NLS.bind(MessageResource.CONTAINING_LIBRARY_DOES_NOT_EXIST, 
			                                          new String[]{location}));
			
			String serviceFileName = fileName + "." + fileExtn;//$NON-NLS-1$ 
			
			// create the service extension file entry
			ObjectFactory factory = new ObjectFactory();
			Services services = factory.createServices();
			Service service = factory.createService();
			services.getService().add(service);
			
			// The service name and the connector location both refer to a WSDL file with the same
			// base name as the service file.
			String wsdlFileName = fileName + "." + "wsdl";
			service.setName(wsdlFileName);
			
			Connectors connectors = factory.createConnectors();
			Connector connector = factory.createConnector();
			connector.setBinding(connectorBinding);
			connector.setVersion(connectorBindingVersion);
			connector.setLocation(wsdlFileName);
			connectors.getConnector().add(connector);
			service.setConnectors(connectors);
			
			IFile sourceFile = project.getFile(serviceFileName);
						
			//write template contents to it
			try{
			  // The context is built from the generated ObjectFactory, so only types it knows can
			  // be marshalled.
			  JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
	          Marshaller marshaller = context.createMarshaller();
	          marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
	            byte[] data;
	          ByteArrayOutputStream bo = new ByteArrayOutputStream();
	          marshaller.marshal(services, bo);
	          data = bo.toByteArray();
	          bo.close();
	          // The force flag is passed as true, and the workspace throws if the file already
	          // exists. That exception is rethrown below as a ConnectorException.
	          sourceFile.create(new ByteArrayInputStream(data), true, new NullProgressMonitor()); // true means force
			}
			catch (Exception e) {
			    throw new ConnectorException(e.getMessage(), e);
            }
			// This runs only after create returned normally, so a read-only or missing file is
			// still reported as an error.
			if (sourceFile == null || !sourceFile.exists() || sourceFile.isReadOnly()) { 
			    throw new ConnectorException(NLS.bind(MessageResource.SERVICE_FILE_DOES_NOT_EXIST, 
			            new String[]{sourceFile.getName()}));
			}
						    			
			return sourceFile;
		}

		public static String getServiceFileContents(IFile editorFile) throws CoreException, IOException {
			InputStream in = editorFile.getContents(true);
			String theString = "";
			InputStreamReader read = new InputStreamReader(in, "UTF-8");//$NON-NLS-1$
			BufferedReader buffer = new BufferedReader(read);
			String line;
			StringBuffer strBuffer = new StringBuffer(theString);
			// Line breaks are dropped, so the result is the whole file joined into one line. An
			// empty file gives "".
			while ((line = buffer.readLine()) != null)
				strBuffer.append(line);

			theString = strBuffer.toString();
			read.close();
			in.close();
			return theString;
		}

		public static ConnectorRegObject getConnectorObjectFromIFile(String fileContents, IFile editorFile) throws CoreException {
			ConnectorRegObject connector = null;
			// Plain text search with no XML parsing. The first "connector" anywhere, even inside
			// another word, sets the start point.
			int startIndex = fileContents.indexOf("connector");
			
			if (startIndex != -1) {
				int startBinding = fileContents.indexOf("binding", startIndex);
				// When "binding" is absent after the connector text, no error is raised and null
				// is returned.
				if (startBinding != -1) {
					// the binding value is the text between the next pair of quotes
					int startQuote = fileContents.indexOf("\"", startBinding); //$NON-NLS-1$
					int endBinding = fileContents.indexOf("\"", startQuote + 1); //$NON-NLS-1$
					// Assumes a quote follows "binding". If no quote is found, startQuote is -1
					// and the substring begins at index 0.
					String bindingString = fileContents.substring(startQuote + 1, endBinding);
					ConnectorRegObject[] connectors = ConnectorDiscoveryRegistry.getRegistry().getRegisteredConnectors();
					for (int i = 0; i < connectors.length; i++ ) {
						connector = connectors[i];
						// Only an exact match of the registered QName ends the loop. Otherwise the
						// candidate is reset to null, so null means no match.
						if (connector.getQName().equals(bindingString))
							break;
						else
							connector = null;
					}
					//throw an exception if the connector is not found.
					if (connector == null) {
						IStatus status =
								new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", NLS.bind(MessageResource.SERVICE_CONNECTOR_NOT_FOUND, new String[] { bindingString,
										editorFile.getName()}));
						throw new CoreException(status);
					}
				}
			}
			else {
				IStatus status =
						new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", NLS.bind(MessageResource.SERVICE_CONNECTOR_ELEMENT_NOT_FOUND, new String[] {
								editorFile.getName()}));
				throw new CoreException(status);
			}
			return connector;
		}

		public static byte[] getDiscoveryMetadata(String driverName) {
			// Always returns null, whatever driver name is given.
			return null;
		}
	
}
