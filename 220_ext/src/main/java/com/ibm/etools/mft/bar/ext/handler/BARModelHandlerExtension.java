/*
 * Extends the base BAR model handler. It reads a version from a stream, delegates the
 * connector-project test and the staleness check, reports that building is supported, and does
 * nothing when asked to wait for an auto-build.
 */
package com.ibm.etools.mft.bar.ext.handler;

import com.ibm.broker.config.common.KeywordSearchHelper;
import com.ibm.etools.mft.bar.deploy.builder.BrokerArchiveDependencyManager;
import com.ibm.etools.mft.bar.ext.utils.AdapterUtils;
import com.ibm.etools.mft.bar.handler.BARModelHandler;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class BARModelHandlerExtension extends BARModelHandler {
	
	/**
	 * Both a null stream and any exception during the read yield an empty string.
	 */
	public String getVersion(InputStream in) {
		
		if (in != null) {
			try {
				return KeywordSearchHelper.getVersion(in);
			} catch (Exception e) {
				return ""; //$NON-NLS-1$
			}
		} else {
			return ""; //$NON-NLS-1$
		}
	}
	
    public boolean isConnectorProject(IProject project) {
		return AdapterUtils.isConnectorProject(project);
	}

    public boolean isBuildSupported() {
		return true;
	}

    public boolean isBrokerArchiveStale(IFile brFile) {
		return BrokerArchiveDependencyManager.getInstance().isBrokerArchiveStale(brFile);
	}

	/**
	 * Returns at once without waiting for anything.
	 */
	public void waitForAutoBuild() {
	}

}
