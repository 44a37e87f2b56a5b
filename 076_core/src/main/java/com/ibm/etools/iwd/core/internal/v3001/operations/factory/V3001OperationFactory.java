/*
 * Supplies the delta publish operation for these appliances as an EnhancedDeltaPublishOperation,
 * built from the export operation, the connection, the application and deployment ids, the
 * deployment's last-modified stamp and the model-or-association flag; the class overrides no other
 * method, so every other operation comes from BaseOperationFactory as it is.
 */
package com.ibm.etools.iwd.core.internal.v3001.operations.factory;

import com.ibm.etools.iwd.core.internal.operations.abstracts.AbstractDeltaPublishOperation;
import com.ibm.etools.iwd.core.internal.operations.core.CloudAppExportOperation;
import com.ibm.etools.iwd.core.internal.operations.core.factory.BaseOperationFactory;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.v3001.operations.compositeops.EnhancedDeltaPublishOperation;

/**
 * Operations of appliances from 3.0.0.1 on: the delta publish updates the running deployment in
 * place (EnhancedDeltaPublishOperation) instead of deploying anew.
 */
public class V3001OperationFactory extends BaseOperationFactory {

	@Override
	public AbstractDeltaPublishOperation getDeltaPublishOperation(CloudAppExportOperation exportOperation, IWDConnection connection,
			String appID, String deployID, String deployLastModified, boolean jsonModelOrAssociationChanged) {
		// All six arguments go through unchanged and in the same order; nothing is checked here,
		// so a null id reaches the enhanced operation as it is.
		return new EnhancedDeltaPublishOperation(exportOperation, connection, appID, deployID, deployLastModified, jsonModelOrAssociationChanged);
	}
}
