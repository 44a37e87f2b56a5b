/*
 * Imports configurable service definitions from one file into the broker that owns the target
 * services model. It accepts a workspace IFile with extension configurableservice in any case, or
 * a String path to an existing file ending in .configurableservice. The constructor reads the
 * target's broker name for the step label, so target must not be null.
 */
package com.ibm.etools.mft.broker.runtime.wizards.steps;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.ConfigurableServicesModel;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.osgi.util.NLS;

public class ImportConfigurableServiceStep extends Step {
	private Object object;
	private ConfigurableServicesModel target;

	public ImportConfigurableServiceStep(Object object, ConfigurableServicesModel target) {
		super (NLS.bind(BrokerRuntimeMessages.progressDeployCS, getName(object),target.getBroker().getName()));
		this.object = object;
		this.target = target;
	}

	private static Object getName(Object object) {
		if (object instanceof String) return new File((String)object).getName();
		if (object instanceof IResource) return ((IResource)object).getName();
		return null;
	}

	protected void run() throws Exception {
		if (object instanceof IFile) {
			String ext = ((IFile)object).getFileExtension();
			if ("configurableservice".equalsIgnoreCase(ext)) {//$NON-NLS-1$
				BrokerRuntimeManager.getInstance().importConfigurableServices(((IResource)object).getName(), object, target);
			}
		} else if (object instanceof String) {
			File file = new File((String)object);
			if (file.isFile() && file.getName().endsWith(".configurableservice")) {//$NON-NLS-1$
				// For a disk path the File object is passed as the source, whereas the workspace
				// branch passes the IFile itself; both pass the bare file name first.
				BrokerRuntimeManager.getInstance().importConfigurableServices(file.getName(), file, target);
			}
		}
		log(NLS.bind(BrokerRuntimeMessages.importSucceed, getName(object)));
		log();
	}
};
