/*
 * Deploys one item to an execution group and turns the broker's log response into step output or
 * an exception. The item may be a workspace IFile, chosen by extension as a BAR file or a message
 * or sub flow. It may also be a workspace IProject deployed as an application or library, or a
 * String path to a .bar file on disk. Any other type or extension is neither deployed nor logged.
 */
package com.ibm.etools.mft.broker.runtime.wizards.steps;

import com.ibm.broker.config.proxy.LogEntry;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeException;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;

import java.io.File;
import java.util.Enumeration;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.osgi.util.NLS;

public class DeployStep extends Step {
	private Object object;
	private ExecutionGroupModel target;

	public DeployStep(Object object, ExecutionGroupModel target) {
		super (NLS.bind(BrokerRuntimeMessages.progressDeploy, getName(object), target.getName()));
		this.object = object;
		this.target = target;
	}

	/**
	 * Static because the constructor needs the display name before the fields are set; returns
	 * null for types other than String and IResource.
	 */
	private static Object getName(Object object) {
		if (object instanceof String) return new File((String)object).getName();
		if (object instanceof IResource) return ((IResource)object).getName();
		return null;
	}

	protected void run() throws Exception {
		if (object instanceof IFile) {
			String fileExtension = ((IFile)object).getFileExtension();
			if ("bar".equalsIgnoreCase(fileExtension)) {//$NON-NLS-1$
				handleResponse(BrokerRuntimeManager.getInstance().deployBarFile(((IResource)object).getName(), object, target));
			} else if ("msgflow".equalsIgnoreCase(fileExtension)) {//$NON-NLS-1$
				handleResponse(BrokerRuntimeManager.getInstance().deployFlowFile((IResource)object, target));
			} else if ("subflow".equalsIgnoreCase(fileExtension)) {//$NON-NLS-1$
				handleResponse(BrokerRuntimeManager.getInstance().deployFlowFile((IResource)object, target));
			}
		} else if (object instanceof IProject) {
			handleResponse(BrokerRuntimeManager.getInstance().deployAppOrLib((IProject)object, target));
		} else if (object instanceof String) {
			File file = new File((String)object);
			// Unlike the case-insensitive IFile check, the path must name an existing file with a
			// lower-case .bar suffix; e.g. /tmp/app.BAR is skipped with no message.
			if (file.isFile() && file.getName().endsWith(".bar")) {//$NON-NLS-1$
				handleResponse(BrokerRuntimeManager.getInstance().deployBarFile(file.getName(), object, target));
			}
		}
	}

	/**
	 * A null response is logged and thrown. Otherwise every entry is read and each error detail
	 * logged, and only after the whole response is consumed does any error raise
	 * errorFailedToDeploy.
	 */
	private void handleResponse(Enumeration<LogEntry> response) throws Exception {
		log();
		boolean hasError=false;
		if (response == null) {
			log(BrokerRuntimeMessages.errorUnknownResponse);
			log();
			throw new BrokerRuntimeException(BrokerRuntimeMessages.errorUnknownResponse);
		}
		while(response!=null && response.hasMoreElements()) {
			LogEntry entry = response.nextElement();
			if (entry.isErrorMessage()) {
				log(entry.getDetail());
				log();
				hasError=true;
			}
		}
		if (hasError)
			throw new BrokerRuntimeException(BrokerRuntimeMessages.errorFailedToDeploy);
		log(NLS.bind(BrokerRuntimeMessages.deploymentSucceed, getName(object)));
		log();
	}

}
