package com.ibm.etools.iwd.core.internal.operations.abstracts;

import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.operations.core.CloudAppExportOperation;
import com.ibm.etools.iwd.core.internal.operations.core.UpdateApplicationJSONOperation;
import com.ibm.etools.iwd.core.internal.operations.core.UpdateArtifactOperation;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;

/**
 * Base of the delta publishes: an update of an application that is already on the appliance, from
 * the artifacts of an export. Subclasses push the artifacts and the model, and tell the deployment
 * that results.
 */
public abstract class AbstractDeltaPublishOperation extends AbstractIWDOperation {

	protected CloudAppExportOperation exportOperation;
	protected String appID;
	protected String deployID;
	protected String deployLastModified;
	protected boolean appModelOrAssociationChanged;
	protected String newDeployID = null;
	protected String newDeployLastModified = null;
	protected UpdateApplicationJSONOperation updateJSONOperation = null;
	protected UpdateArtifactOperation updateArtifactOperation = null;

	public AbstractDeltaPublishOperation(CloudAppExportOperation exportOp, IWDConnection conn, String existingAppID,
			String existingDeployID, String existingDeployLastModified, boolean jsonModelOrAssociationChanged) {
		super(Messages.UPDATE_APP_TASK);
		exportOperation = exportOp;
		connection = conn;
		appID = existingAppID;
		deployID = existingDeployID;
		deployLastModified = existingDeployLastModified;
		appModelOrAssociationChanged = jsonModelOrAssociationChanged;
	}

	public String getAppID() {
		return appID;
	}

	/**
	 * The application's last-modified stamp as the appliance answered the last update of this
	 * publish: the model update if it ran, else the last artifact upload; null when neither ran.
	 */
	public String getAppLastModified() {
		String lastModified = null;
		if (updateJSONOperation != null) {
			lastModified = updateJSONOperation.getAppLastModifiedFromResponse(updateJSONOperation.getResponse());
		}
		if (lastModified == null && updateArtifactOperation != null) {
			lastModified = updateArtifactOperation.getAppLastModifiedFromResponse(updateArtifactOperation.getResponse());
		}
		return lastModified;
	}

	public abstract String getNewDeployID();

	public abstract String getNewDeployLastModified();
}
