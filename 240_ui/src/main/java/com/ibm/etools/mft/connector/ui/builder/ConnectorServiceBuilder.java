/*
 * Validates connector service descriptors in service projects during a build and registers them in
 * the shared symbol and reference tables. When a descriptor is added or changed, its markers are
 * cleared and its contents are parsed to find the connector. The connector's model manager loads
 * the service configuration, and its first service yields a main service symbol plus model
 * symbols. That service's data-type files and WSDL file are checked for existence and for error or
 * warning markers, which are copied onto the descriptor as its own markers. Removing a descriptor
 * only clears its markers.
 */
package com.ibm.etools.mft.connector.ui.builder;

import com.ibm.etools.mft.builder.AbstractBuilder;
import com.ibm.etools.mft.connector.base.ConnectorBuilderData;
import com.ibm.etools.mft.connector.base.ConnectorBuilderSymbolData;
import com.ibm.etools.mft.connector.base.ConnectorModelManager;
import com.ibm.etools.mft.connector.base.registry.ConnectorRegObject;
import com.ibm.etools.mft.connector.ui.builder.utils.ConnectorServiceUtils;
import com.ibm.etools.mft.connector.ui.builder.utils.IConnectorServiceConstants;
import com.ibm.etools.mft.connector.ui.builder.utils.Messages;
import com.ibm.etools.mft.connector.ui.editor.controller.ConnectorDescriptorObject;
import com.ibm.etools.mft.connector.ui.editor.plugin.ConnectorEditorPlugin;
import com.ibm.etools.mft.service.Service;
import com.ibm.etools.mft.service.Services;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class ConnectorServiceBuilder extends AbstractBuilder implements IConnectorServiceConstants {
	
	public static final String copyright = "Licensed Materials - Property of Example Vendor " //$NON-NLS-1$
			+ "(C) Copyright Example Vendor 2013, 2015 " //$NON-NLS-1$
			+ " All Rights Reserved." //$NON-NLS-1$
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returned by getBuilderId to identify this builder.
	 */
	public static final String ID = "com.ibm.etools.mft.connector.ui.connectorServiceBuilder"; 	//$NON-NLS-1$

  	/**
  	 * Accepts only files whose project passes the service-project test and whose extension is
  	 * service in any letter case, so A.SERVICE qualifies and A.event does not.
  	 */
  	public boolean isBuildable(IFile resource) {
  		if ( ! ConnectorServiceUtils.isServiceProject(resource.getProject()) ) {
  			return false;
  		}
  		// only service files in service projects are tracked by the builder
		return "service".equalsIgnoreCase(resource.getFileExtension());
	}

	/**
	 * Additions go through the same path as changes, so a new descriptor is validated and
	 * registered in full.
	 */
	protected void processAddedFile(IFile resource, IProgressMonitor monitor) throws CoreException {
  		processChangedFile(resource, monitor);
	}

	protected void processChangedFile(IFile resource, IProgressMonitor monitor) throws CoreException {
		// One unit of work, completed in the finally block even when processing returns early or
		// throws.
		monitor.beginTask(NLS.bind(Messages.ConnectorServiceValidation_Processing, resource.getName()), 1);
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// The project's workspace path, for example /Proj, is the base for every referenced file
		// location below.
		IPath projectLocation = resource.getProject().getFullPath();

		IFile projectFile = null;
		Services services = null;
		String conName = null;
		ConnectorBuilderData builderInfo = null;
		Service rootService = null;
		ConnectorRegObject conObj = null;
		ConnectorModelManager model = null;
		String serviceFileContents = null;
		
		// Other extensions fall through with no processing.
		if (resource.getFileExtension().equalsIgnoreCase("service")) 
		{
			// The descriptor is the resource itself. Clearing its markers first keeps only the
			// problems found in this build.
			projectFile = getServiceDescriptor(resource);
			removeMarkers(projectFile);
			
			try {
				// Read the service file contents
				serviceFileContents = ConnectorServiceUtils.getServiceFileContents(resource);
				// With empty or unreadable contents, one error marker is added and the method
				// returns; finally still completes the monitor.
				if ( serviceFileContents == null || serviceFileContents.length() == 0) {
					createMarker(projectFile, Messages.ConnectorServiceValidationError_UnableToLoadService,
							IMarker.SEVERITY_ERROR);
					return;
				}


				// A null connector object gets the same error marker as empty contents.
				conObj = ConnectorServiceUtils.getConnectorObjectFromIFile(serviceFileContents, resource);
				
				if ( conObj == null) {
					createMarker(projectFile, Messages.ConnectorServiceValidationError_UnableToLoadService,
							IMarker.SEVERITY_ERROR);
					return;
				}

				// The qualified connector name and the file name pick the model manager that reads
				// the configuration.
				conName = ConnectorDescriptorObject.createInstance(conObj).getConQName();
				
				model = ConnectorModelManager.getInstance(conName, resource.getName());
			    services = model.loadConfigurationFromFile(projectFile);
				// Only the first service is used. With an empty or missing list it stays null, and
				// every later check tests for that.
				if (services.getService()!=null && services.getService().size()>0 && services.getService().get(0)!=null) {
					rootService = services.getService().get(0);
				}

				builderInfo = model.getConnectorBuilderdata(services, projectFile);
				if (services == null) {
					createMarker(projectFile, Messages.ConnectorServiceValidationError_UnableToLoadService, 2);
					return;
				}
				// Add main service entry
				if (projectFile.equals(resource) && projectFile.getName() != null) {
					// Built only when the descriptor is the processed resource. Example: project
					// Proj, file Orders.service, binding http and operations get and put give
					// service:Proj/Orders.service, serviceType:http and
					// service:operation:get#/-/service:operation:put.
					String mainService = "service:" + projectFile.getProject().getName() + "/" + projectFile.getName(); //$NON-NLS-1$ //$NON-NLS-2$
					String mainServiceOps = ""; //$NON-NLS-1$
					String mainServiceType = ""; //$NON-NLS-1$
					// Without a root service, connector or binding, the type stays empty and a
					// missing-binding marker is added; the entry is still stored.
					if (rootService!=null && rootService.getConnectors().getConnector().size()>0 && rootService.getConnectors().getConnector().get(0)!=null && rootService.getConnectors().getConnector().get(0).getBinding() != null) {
						String binding = rootService.getConnectors().getConnector().get(0).getBinding(); 
						if (projectFile.equals(resource)) {
							mainServiceType = "serviceType:" + binding; //$NON-NLS-1$
						}
					} else {
						createMarker(projectFile, Messages.ConnectorServiceValidationError_MissingBinding, 2);
					}
					if (rootService!=null && rootService.getOperations()!=null && rootService.getOperations().getOperation().size()>0) {
						for (int i=0; i<rootService.getOperations().getOperation().size(); i++) {
							// The #/-/ separator is placed between operations, never before the
							// first.
							if (i > 0) mainServiceOps = mainServiceOps + "#/-/"; //$NON-NLS-1$
							mainServiceOps = mainServiceOps + "service:operation:"+rootService.getOperations().getOperation().get(i).getName(); //$NON-NLS-1$
						}
					}
					builderInfo.setMainServiceEntry(mainService, mainServiceOps, mainServiceType);
				}
				// Add all symbols
				ConnectorBuilderSymbolData[] builderSymbols = builderInfo.getSymbols();
				// Nothing is registered unless a main entry exists. Then the main entry goes in
				// with an empty reference, followed by each model symbol with its own reference,
				// data and signature.
				ConnectorBuilderData.MainServiceEntry mainService = builderInfo.getMainServiceEntry();
				if (mainService != null) {
					SYMBOL_TABLE.addSymbol(projectFile, mainService.getServiceName(), "", mainService.getServiceType(), //$NON-NLS-1$
							mainService.getServiceOperations());
					if (builderSymbols != null && builderSymbols.length > 0) {
						for (int i = 0; i < builderSymbols.length; i++) {
							SYMBOL_TABLE.addSymbol(projectFile, builderSymbols[i].getSymbol(),
									builderSymbols[i].getReference(), builderSymbols[i].getData(),
									builderSymbols[i].getSignature());
						}
					}
				}

				// check data types
				if (rootService!=null && rootService.getDataTypes()!=null && rootService.getDataTypes().getDataType().size()>0) {
					// Locations are resolved relative to the project, so xsd/a.xsd becomes
					// /Proj/xsd/a.xsd.
					for (int i=0; i<rootService.getDataTypes().getDataType().size(); i++) {
						String refFile = rootService.getDataTypes().getDataType().get(i).getLocation();
						Path path = new Path(refFile);
						IFile wsResource = null;
						IFile dataTypeFile = root.getFile(projectLocation.append(refFile));
						if ( dataTypeFile.exists() ) {
							// A found file is recorded as referenced by the descriptor, by file
							// name only.
							REFERENCED_TABLE.addReference(projectFile, dataTypeFile.getName(), ""); //$NON-NLS-1$
							// check for errors or warnings
							IMarker[] markers = dataTypeFile.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
							// The error scan runs first, and a found error skips the warning scan.
							// Each referenced file therefore adds at most one marker, and an error
							// wins over a warning.
							boolean hasErrors = false;
							for (int j = 0; j < markers.length; j++) {
								if (markers[j].getAttribute(IMarker.SEVERITY,-1) == IMarker.SEVERITY_ERROR) {
									createMarker(projectFile, NLS.bind(Messages.ConnectorServiceValidationError_xsdError, new String[]{refFile}), IMarker.SEVERITY_ERROR);
									hasErrors = true;
									break;
								}
							}
							if (!hasErrors) {
								for (int j = 0; j < markers.length; j++) {
									if (markers[j].getAttribute(IMarker.SEVERITY,-1) == IMarker.SEVERITY_WARNING) {
										createMarker(projectFile, NLS.bind(Messages.ConnectorServiceValidationError_xsdWarning, new String[]{refFile}), IMarker.SEVERITY_WARNING);
										break;
									}
								}
							}						} else {
							// For the database connector configuration a missing file is reported
							// as a missing schema; other connectors report a missing interface.
							if (model!=null && "com/ibm/mft/connector/dbConnector:DBConnector".equals(model.getConfName())) { //$NON-NLS-1$
								createMarker(projectFile, NLS.bind(Messages.ConnectorServiceValidationError_MissingServiceSchema, new String[]{refFile}), 2);
							} else {
								createMarker(projectFile, NLS.bind(Messages.ConnectorServiceValidationError_MissingServiceInterface2, new String[]{refFile}), 2);
							}
						}
					}
				}
				
				// check WSDL
   			    String refFile = rootService != null ? rootService.getWsdlFileName() : null;
				// A null or empty WSDL name skips the check. Otherwise the file is resolved,
				// recorded and scanned exactly like the data-type files.
				if (refFile!=null && refFile.length()>0) {
					Path path = new Path(refFile);
					IFile wsResource = null;
					IFile wsdlFile = root.getFile(projectLocation.append(refFile));
					if ( wsdlFile.exists() ) {
						REFERENCED_TABLE.addReference(projectFile, wsdlFile.getName(), ""); //$NON-NLS-1$
						// check for errors or warnings
						IMarker[] markers = wsdlFile.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
						boolean hasErrors = false;
						for (int j = 0; j < markers.length; j++) {
							if (markers[j].getAttribute(IMarker.SEVERITY,-1) == IMarker.SEVERITY_ERROR) {
								createMarker(projectFile, NLS.bind(Messages.ConnectorServiceValidationError_wsdlError, new String[]{refFile}), IMarker.SEVERITY_ERROR);
								hasErrors = true;
								break;
							}
						}
						if (!hasErrors) {
							for (int j = 0; j < markers.length; j++) {
								if (markers[j].getAttribute(IMarker.SEVERITY,-1) == IMarker.SEVERITY_WARNING) {
									createMarker(projectFile, NLS.bind(Messages.ConnectorServiceValidationError_wsdlWarning, new String[]{refFile}), IMarker.SEVERITY_WARNING);
									break;
								}
							}
						}
					} else {
						// A WSDL name with no matching file gets a missing-interface marker.
						createMarker(projectFile, NLS.bind(Messages.ConnectorServiceValidationError_MissingServiceInterface1, new String[]{refFile}), 2);
					}
				}
  				// check for metadata
  				if (rootService!=null && rootService.getMetadata()==null) {
  					// A root service without metadata gets a marker that names the service.
  					createMarker(projectFile, NLS.bind(Messages.ConnectorServiceValidationWarning_MissingMetadata, new String[]{rootService.getName()}), 1);
  				}

			} catch (Exception e) {
				// Any exception from parsing, loading or the marker scans is logged to the editor
				// plugin's log and skips the remaining checks; markers added so far are kept.
				ConnectorEditorPlugin.getDefault().getLog().log(new Status(Status.ERROR, "com.ibm.etools.mft.connector.ui.editor", e.getMessage(), e)); //$NON-NLS-1$
			} finally {
				monitor.worked(1);
				monitor.done();
			}			
		} else if (resource.getFileExtension().equalsIgnoreCase("wsdl")) {
  		}
	}

	/**
	 * Clears the descriptor's markers and does nothing else on removal.
	 */
	protected void processRemovedFile(IFile resource, IProgressMonitor monitor) throws CoreException {
		monitor.beginTask(NLS.bind(Messages.ConnectorServiceValidation_Processing, resource.getName()), 1);
		IFile serviceFile = getServiceDescriptor(resource);
		removeMarkers(serviceFile);
		monitor.worked(1);
		monitor.done();
	}

	public String getBuilderId() {
		return ID;
	}

	public boolean isPassive() {
		return false;
	}	
	
	/**
	 * Adds a service problem marker with the given message and severity. A CoreException is
	 * swallowed, so a failed marker is simply absent.
	 */
	protected static void createMarker(IFile aProjectFile, String msg, int severity) {
		try {
			IMarker marker = aProjectFile.createMarker("com.ibm.etools.mft.connector.ui.serviceProblemMarker"); //$NON-NLS-1$
			marker.setAttribute(IMarker.MESSAGE, msg);
			marker.setAttribute(IMarker.SEVERITY, severity);
		} catch (CoreException e) {
			// couldn't add the validation marker but we can live with that
		}
	}

	protected void removeMarkers( IFile aProjectFile ) {
		try {
			// Removes service problem markers, subtypes included, from this file only, because of
			// DEPTH_ZERO.
			aProjectFile.deleteMarkers("com.ibm.etools.mft.connector.ui.serviceProblemMarker", true, IResource.DEPTH_ZERO); //$NON-NLS-1$
		} catch (CoreException e) {
			// couldn't delete markers from the file but we can live with that
		}
	}
	
	// Service descriptors file
	private IFile getServiceDescriptor(IFile aFile) {
		// The comparison is exact and case-sensitive: a .service file maps to itself, and anything
		// else maps to null.
		if ( aFile.getFileExtension().equals("service") ) {
			return aFile;
		} else {
			return null;
		}
	}
}
