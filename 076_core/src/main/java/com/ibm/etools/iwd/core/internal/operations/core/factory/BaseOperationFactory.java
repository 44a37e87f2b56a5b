/*
 * Each method builds one new operation from its arguments and returns it without running it; the
 * factory keeps no fields, so one instance can serve any number of callers. The publish and delta
 * publish operations take a CloudAppExportOperation as an argument, so the export operation has to
 * be made before them. A subclass changes what one appliance version gets by overriding only the
 * methods whose operation differs.
 */
package com.ibm.etools.iwd.core.internal.operations.core.factory;

import com.ibm.etools.iwd.core.internal.operations.abstracts.AbstractDeltaPublishOperation;
import com.ibm.etools.iwd.core.internal.operations.core.CloudAppExportOperation;
import com.ibm.etools.iwd.core.internal.operations.core.DeployOperation;
import com.ibm.etools.iwd.core.internal.operations.core.ListApplicationsByFiltersOperation;
import com.ibm.etools.iwd.core.internal.operations.core.UndeployOperation;
import com.ibm.etools.iwd.core.internal.operations.core.UpdateApplicationJSONOperation;
import com.ibm.etools.iwd.core.internal.operations.core.UpdateArtifactOperation;
import com.ibm.etools.iwd.core.internal.operations.core.compositeops.DeltaPublishOperation;
import com.ibm.etools.iwd.core.internal.operations.core.compositeops.PublishOperation;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.ServerComConstants;

import java.io.File;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

/**
 * Makes the appliance operations for one appliance version. This base makes the operations of
 * the core package; an appliance version whose operations differ registers a subclass under the
 * operationFactoryProvider extension point (see IWDTypeRegistry).
 */
public class BaseOperationFactory {

	public CloudAppExportOperation getCloudAppExportOperation(IPath appJSONPath, IResource[] resources) {
		return new CloudAppExportOperation(appJSONPath, resources);
	}

	public PublishOperation getPublishOperation(IPath appJSONPath, CloudAppExportOperation exportOperation, IWDConnection connection) {
		return new PublishOperation(appJSONPath, exportOperation, connection);
	}

	/**
	 * The declared return type is the abstract delta publish type, so an override can return
	 * another implementation. The arguments go to DeltaPublishOperation in the same order they
	 * arrive.
	 */
	public AbstractDeltaPublishOperation getDeltaPublishOperation(CloudAppExportOperation exportOperation, IWDConnection connection,
			String appID, String deployID, String deployLastModified, boolean jsonModelOrAssociationChanged) {
		return new DeltaPublishOperation(exportOperation, connection, appID, deployID, deployLastModified, jsonModelOrAssociationChanged);
	}

	/**
	 * Note the argument order: the application ID comes before the connection here, while the
	 * undeploy, list and update methods take the connection first.
	 */
	public DeployOperation getDeployOperation(String appID, IWDConnection connection) {
		return new DeployOperation(appID, connection);
	}

	public UndeployOperation getUndeployOperation(IWDConnection connection, String deployID) {
		return new UndeployOperation(connection, deployID);
	}

	public ListApplicationsByFiltersOperation getListApplicationsByFiltersOperation(IWDConnection connection, String filter) {
		return new ListApplicationsByFiltersOperation(connection, filter);
	}

	/**
	 * The content type, file and application ID are passed through unchanged; the factory checks
	 * none of them.
	 */
	public UpdateArtifactOperation getUpdateArtifactOperation(IWDConnection connection, ServerComConstants.CONTENT_TYPE contentType,
			File file, String appID) {
		return new UpdateArtifactOperation(connection, contentType, file, appID);
	}

	/**
	 * Unlike the artifact update, this takes the JSON as a string rather than a file.
	 */
	public UpdateApplicationJSONOperation getUpdateApplicationJSONOperation(IWDConnection connection,
			ServerComConstants.CONTENT_TYPE contentType, String json, String appID) {
		return new UpdateApplicationJSONOperation(connection, contentType, json, appID);
	}
}
