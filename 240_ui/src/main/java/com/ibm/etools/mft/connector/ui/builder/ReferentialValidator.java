/*
 * Runs the builder's referential checks for connector files, choosing the work by file extension.
 * For a service file it clears its earlier referential error markers and adds one error marker for
 * each dependency row passed in. For a WSDL or XSD file it looks up, in the shared dependency
 * table, the service files that depend on it and touches each one, so the next incremental build
 * revisits them. Markers are created through createMarker, which logs rather than throws when
 * marker creation fails.
 */
package com.ibm.etools.mft.connector.ui.builder;

import com.ibm.etools.mft.builder.AbstractReferentialValidator;
import com.ibm.etools.mft.builder.BuilderReferentialErrorMarker;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.DependencyTable;
import com.ibm.etools.mft.connector.ui.builder.utils.IConnectorServiceConstants;
import com.ibm.etools.mft.connector.ui.builder.utils.Messages;
import com.ibm.etools.mft.connector.ui.editor.plugin.ConnectorEditorPlugin;
import com.ibm.etools.mft.navigator.utils.ConnectorServiceUtils;
import com.ibm.etools.mft.uri.URIPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;

public class ReferentialValidator extends AbstractReferentialValidator {
	
	/**
	 * Dependency table fetched once, when the validator is constructed; triggerServiceBuild
	 * queries it for the files that depend on a changed file.
	 */
	DependencyTable DEP_TABLE = URIPlugin.getInstance().getDependencyGraphSchema().getDependencyTable();

	/**
	 * Any extension other than service, wsdl or xsd is ignored. The downRows array is the one
	 * handed on to triggerServiceBuild, which replaces it with its own query result.
	 */
	public void processFileIntegrity(IFile file, IRow[] changedRows,
			IRow[] downRows, IRow[] upRows, IProgressMonitor monitor)
			throws Exception {
		if (file.getFileExtension().equals(IConnectorServiceConstants.SERVICE))
			validateServiceDependencies(file, downRows);

		else if (file.getFileExtension().equals(IConnectorServiceConstants.WSDL)
				|| file.getFileExtension().equals(IConnectorServiceConstants.XSD)){
				// trigger an incremental build on all .service files that depend on us
			triggerServiceBuild(file, downRows);
			}
	}
	
	/**
	 * Rows come from DEP_TABLE rather than from the argument: the incoming array is overwritten
	 * before it is read.
	 */
	private void triggerServiceBuild(IFile file, IRow[] upRows) {
		if(file == null || !file.exists())							// Null checks
			return;
		
		// Matching on the DOWN column finds rows where this file is the one depended on, so each
		// row's UP column names a dependent.
		String[] columnNames = {"DOWN_ABSOLUTE_URI"};	// Find all resources we need to touch.
		// The workspace path becomes a platform resource URI string, for example
		// "platform:/resource/P/a.wsdl", to match how the table stores URIs.
		String[] columnValues = {URI.createPlatformResourceURI(file.getFullPath().toString()).toString()};
		
		upRows = DEP_TABLE.selectRows(columnNames, columnValues);
		
		for (IRow row : upRows) {
			String uriStr = (String)row.getColumnValue(DEP_TABLE.UP_ABSOLUTE_URI_COLUMN);
			// Empty or missing UP values are skipped before parsing.
			if (uriStr != null && uriStr.length() != 0) {
				URI uri = URI.createURI(uriStr);
				// Only platform resource URIs can be mapped back to a workspace file.
				if (uri != null && uri.isPlatformResource()) {
					IFile dependent = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
					// The file itself is excluded by comparing full paths, and only existing files
					// with the service extension are touched.
					if (dependent != null &&
							dependent.exists() &&
							file != null &&
							!dependent.getFullPath().toString().equals(file.getFullPath().toString()) &&
							dependent.getFileExtension().equals(IConnectorServiceConstants.SERVICE)) {
						try {
							// Touching changes the modification stamp, which the workspace treats
							// as a change that the builder picks up. A CoreException here skips
							// that one file and the loop carries on with the rest.
							dependent.touch(new NullProgressMonitor());	// Touch all resources
						} catch (CoreException e) {
						}
					}
				}					
			}
		}
	}

	private void validateServiceDependencies(IFile file, IRow[] downRows) {
		// Old markers are removed first so repeated builds do not stack duplicate messages.
		BuilderReferentialErrorMarker.removeAllBuildReferentialErrorMarkers(file);
		for (int i = 0; i < downRows.length; i++) {

			// Each row yields the referenced URI; every row that reaches the branches below
			// produces exactly one error marker.
			String bindingResourceURI = (String) downRows[i].getColumnValue(REFERENCE_TABLE.REFERENCED_URI_COLUMN);
			
			String extension = null;
			// Extension is the text after the last dot, for example "a/b/Svc.wsdl" gives "wsdl"; a
			// URI with no dot is skipped.
			if (bindingResourceURI.lastIndexOf('.') != -1) {
				extension = bindingResourceURI.substring(bindingResourceURI.lastIndexOf('.')+1);
			}
			
			if(extension == null || bindingResourceURI == null) {
				continue;
			}
			
			// Add markers to wsdl, xsd dependencies if those resources do not exist.
			if(extension.equalsIgnoreCase(IConnectorServiceConstants.WSDL)) {
				createMarker(file, NLS.bind(Messages.ConnectorServiceValidationError_MissingServiceInterface1, 
						new String[] {bindingResourceURI}), IMarker.SEVERITY_ERROR);
				
			} else if(extension.equalsIgnoreCase(IConnectorServiceConstants.XSD)) {
				// XSD references get the schema message only for the connector whose QName equals
				// this string; other connectors get the generic interface message.
				if("com/ibm/mft/connector/dbConnector:DBConnector".equals(ConnectorServiceUtils.getConnectorQName(file))) {
					createMarker(file, NLS.bind(Messages.ConnectorServiceValidationError_MissingServiceSchema, 
							new String[] {bindingResourceURI}), IMarker.SEVERITY_ERROR);
				} else
					createMarker(file, NLS.bind(Messages.ConnectorServiceValidationError_MissingServiceInterface2, 
							new String[] {bindingResourceURI}), IMarker.SEVERITY_ERROR);
			} else {
				createMarker(file, NLS.bind(Messages.ConnectorServiceValidationError_MissingServiceInterface2, 
						new String[] {bindingResourceURI}), IMarker.SEVERITY_ERROR);
			}
		}
	}
	
	/**
	 * Creates a referential error marker with the given message and severity; a CoreException is
	 * logged to the editor plug-in's log and not rethrown.
	 */
	protected static void createMarker(IFile file, String msg, int severity) {
		try {
			IMarker marker = file.createMarker("com.ibm.etools.mft.uri.builderReferentialErrorMarker");
			marker.setAttribute(IMarker.MESSAGE, msg);
			marker.setAttribute(IMarker.SEVERITY, severity);
		} catch (CoreException e) {
			ConnectorEditorPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", e.getMessage(), e));
		}
	}
	
	/**
	 * Returns null for every input.
	 */
	public String getProjectAccessingWithoutReference(IFile inFile) {
		
		inFile.getProject();
		
		return null;
		
	}
}
