/*
 * Reports an error for each enterprise application that is deployed to a WebLogic server
 * configuration but whose project is not EJB-enabled for that server's version. The public
 * validate clears earlier messages and loads the helper's WEBLOGIC_CONFIG model as a list. It then
 * passes each configuration to the private overload, which maps the version to a text key and
 * checks each deployed module.
 */
package com.ibm.etools.weblogic.server.validate;

import com.ibm.etools.validation.IFileDelta;
import com.ibm.etools.validation.IHelper;
import com.ibm.etools.validation.IReporter;
import com.ibm.etools.validation.IValidator;
import com.ibm.etools.validation.Message;
import com.ibm.etools.validation.ValidationException;
import com.ibm.etools.weblogic.common.nature.WeblogicNatureUtil;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.wtp.j2ee.servers.EnterpriseApplicationDeployable;
import com.ibm.wtp.server.core.model.IModule;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class WeblogicServerConfigurationValidator implements IValidator {
	/**
	 * The same key the helper registers its loader under.
	 */
	public final static String WEBLOGIC_CONFIG = "WEBLOGIC_CONFIG";

	public void cleanup(IReporter reporter) {
	}

	public void validate(IHelper helper, IReporter reporter, IFileDelta[] delta) throws ValidationException {
		// An early return here leaves earlier messages in place.
		if (helper == null || reporter == null || reporter.isCancelled()) {
			return;
		}
		
		// The file delta is ignored, so every run rechecks the whole model and replaces the
		// previous results.
		reporter.removeAllMessages(this);
		
		Object o = helper.loadModel(WEBLOGIC_CONFIG);
		// A null or non-list model yields no messages.
		if (o instanceof ArrayList) {
			ArrayList configList = (ArrayList) o;
			for (int i = 0; i < configList.size(); i++) {
				validate((WeblogicConfiguration) configList.get(i), reporter);
			}
		}
	}
	
	private void validate(WeblogicConfiguration config, IReporter reporter) {
		// Version 70 maps to "wls70"; any other number, such as 81, falls back to "wls61".
		String versionText = "wls61";
		if (config.getVersion() == 70)
			versionText = "wls70";
		IModule[] deployables = config.getModules();
		for (int i = 0; i < deployables.length; i++) {
			IModule deployable = deployables[i];
			// Other module kinds are skipped.
			if (deployable instanceof EnterpriseApplicationDeployable) {
				IProject project = ((EnterpriseApplicationDeployable) deployable).getProject();
				if (!WeblogicNatureUtil.isEjbEnabledForVersion(project, versionText)) {
					// The message parameters are the project name, then the configuration name.
					String[] params = { ((IResource) project).getName(), config.getName()};
					// Severity 2 and the message key are resolved against the named resource
					// bundle.
					Message message = new Message("com.ibm.etools.weblogic.server.validate.ValidatorMessages", 2, "errorApplicationNotFullyEnabled", params);
					reporter.addMessage(this, message);
					Log.trace(message.getText(getClass().getClassLoader()));
				}
			}
		}
	}
}
