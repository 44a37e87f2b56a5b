/*
 * Compares each installed application recorded in the configuration model with the enterprise
 * application project and child modules found in the workspace, and collects each mismatch as a
 * ValidationError. The static validateProjectConfiguration does the whole comparison and returns
 * the vector. validate runs it, keeps the vector in the errVec field, and turns a non-empty result
 * into an ERROR status. getDetailedValidationErrors then copies that stored vector into an array,
 * so it only reflects a run after validate has been called on a WASServerConfiguration.
 */
package com.ibm.etools.websphere.util.v51.internal.validation;

import com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonServerConfiguration;
import com.ibm.etools.websphere.tools.v5.common.model.IWebSphereServerConfigValidator;
import com.ibm.etools.websphere.tools.v5.common.model.ValidationError;
import com.ibm.etools.websphere.tools.v51.internal.MementoStoreV5;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.provisional.ValidationUtil;
import com.ibm.etools.websphere.tools.v51.internal.util.LooseConfigUtil;
import com.ibm.etools.websphere.tools.v51.util.ApplicationDeploymentInfo;
import com.ibm.etools.websphere.util.v51.WebSphereUtilPluginV51;
import com.ibm.etools.websphere.util.v51.internal.DBG;
import com.ibm.etools.websphere.util.v51.internal.Logger;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.ws.ast.st.core.internal.MementoStore;
import com.ibm.ws.ast.st.core.internal.util.J2EEUtil;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.server.core.IEnterpriseApplication;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.ServerUtil;

/**
 * Validate the installed applications of the configuration model against the
 * enterprise application projects and their modules in the workspace.
 */
public class WASConfigurationProjectValidator implements
		IWebSphereServerConfigValidator {

	/**
	 * Errors from the most recent validate call on a WASServerConfiguration. It is null until
	 * then, and is left unchanged when validate receives null or another configuration type.
	 */
	private Vector errVec = null;

	public WASConfigurationProjectValidator() {
	}

	/**
	 * Returns an empty vector, never null, for a null configuration or one with no config model.
	 * Each installed application is checked in turn and its errors appended, so one application
	 * can add several entries.
	 */
	public static Vector validateProjectConfiguration(
			WASServerConfiguration wasConfig) {
		Vector errVec = new Vector();
		if (wasConfig == null) {
			return errVec;
		}
		if (wasConfig.getConfigModel() == null) {
			return errVec;
		}

		MementoStore mStore = wasConfig.getMementoStore();
		if (mStore == null) {
			// Falls back to a new MementoStoreV5 so the memento lookups below always have a store
			// to query.
			mStore = new MementoStoreV5();
		}

		Iterator iterator = null;
		ApplicationDeploymentInfo appDep = null;
		Iterator iterator1 = wasConfig.getConfigModel().getInstalledApps()
				.iterator();
		while (iterator1.hasNext()) {
			appDep = (ApplicationDeploymentInfo) iterator1.next();
			if (appDep == null || appDep.getApplicationDeployment() == null)
				continue;
			if (WebSpherePluginV51.isPredefinedEarName(appDep.getName()))
				// ignore predefined application validation
				continue;
			if (WebSpherePluginV51.ignoreEarValidation(appDep.getName()))
				continue;
			IEnterpriseApplication enterpriseapplication = null;
			String earPrjName = null;
			String moduleFactoryId = null;
			IModule ear = null;
			String earName = appDep.getName();
			if (earName != null) {
				// The memento links the application name to its module. If there is none, or it
				// lacks the module factory id or the EAR project name, a code 11 error is
				// recorded. That application then gets no further checks, because
				// enterpriseapplication stays null.
				String memento = mStore.getMemento(earName);
				if (memento != null) {
					moduleFactoryId = MementoStore
							.getModuleFactoryIdFromEarMemento(memento);
					earPrjName = mStore.getEarProjectNameFromEarMemento(memento);
					if (moduleFactoryId == null || earPrjName == null) {
						ValidationError err = new ValidationError(
								11, earName, null);
						errVec.addElement(err);
					} else {
						ear = ServerUtil.getModule(memento);
						if (J2EEUtil.isEnterpriseApplication(ear))
							enterpriseapplication = (IEnterpriseApplication) ear
									.getAdapter(IEnterpriseApplication.class);
						// For a memento marking the module as missing, code 6 is reported only
						// when ValidationUtil still finds an enterprise application for the EAR
						// project name. Otherwise, a resolved module that is not an enterprise
						// application gives code 1.
						if (MementoStore.isMissingModuleMemento(memento)) {
							if (ValidationUtil
									.getEnterpriseApplicaiton(earPrjName) != null) {
								ValidationError err = new ValidationError(
										6,
										earName, null);
								errVec.addElement(err);
							}
						} else {
							if (enterpriseapplication == null) {
								ValidationError err = new ValidationError(
										1,
										earName, null);
								errVec.addElement(err);
							}
						}
					}
				} else {
					ValidationError err = new ValidationError(
							11, earName, null);
					errVec.addElement(err);
				}
			}
			// Every later check needs the enterprise application adapter, so applications that
			// failed any of the lookups above stop here.
			if (enterpriseapplication == null) {
				continue;
			}

			// check for default conmpatibility. i.e. if the binary url is
			// something other that what we want
			String uri = appDep.getApplicationDeployment().getBinariesURL();
			// The binaries URL must equal the variable form built from the name; for example, an
			// application named Shop must have "${WS_EAR_Shop}". Any other value, including null,
			// adds code 21, but checking continues.
			StringBuffer buf = new StringBuffer("${WS_EAR_");
			buf.append(earName);
			buf.append("}");
			if (!(buf.toString().equals(uri))) {
				ValidationError err = new ValidationError(
						21, earName, null);
				errVec.addElement(err);
			}

			IProject ear_prj = ValidationUtil.getProjectFromModule(ear);
			if (ear_prj == null || !ear_prj.exists()) {
				ValidationError err = new ValidationError(
						1, earName, null);
				errVec.addElement(err);
				// Without an existing project there are no child modules to compare, so the
				// application is skipped after the code 1 error.
				continue;
			}

			// Get module URIs and project names from ear
			iterator = ValidationUtil.getChildModuleLst(ear).iterator();
			// These two vectors are parallel: index i of projectLst holds the project of the
			// module URI at index i of J2EEModuleLst. Removals below use the same index on both to
			// keep them aligned.
			Vector J2EEModuleLst = new Vector();
			Vector projectLst = new Vector();
			String moduleURI = null;
			while (iterator.hasNext()) {
				Object obj = iterator.next();
				if (obj instanceof IModule) {
					IModule childMod = (IModule) obj;
					if (J2EEUtil.isJ2EEModule(childMod)) {
						moduleURI = enterpriseapplication.getURI(childMod);
						// Strips one leading slash so a URI such as /web.war matches the
						// deployment entry web.war.
						if (moduleURI != null && moduleURI.startsWith("/"))
							moduleURI = moduleURI.substring(1);
					}
					if (moduleURI != null
							&& (J2EEUtil.isWebModule(childMod)
									|| J2EEUtil.isEJBModule(childMod) || J2EEUtil
									.isConnectorModule(childMod))) {
						boolean isInEar = false;
						// If the in-EAR check throws, the status is logged and isInEar stays
						// false. The module is then left out of the comparison instead of aborting
						// validation.
						try {
							isInEar = LooseConfigUtil.isModuleInEar(ear,
									childMod);
						} catch (CoreException e) {
							WebSphereUtilPluginV51.getInstance().getLog().log(
									e.getStatus());
						}
						if (isInEar) {
							projectLst.addElement(ValidationUtil
									.getProjectFromModule(childMod).getName());
							J2EEModuleLst.addElement(moduleURI);
						}
					}
				}
			}

			Iterator iterator2 = appDep.getApplicationDeployment().getModules()
					.iterator();
			while (iterator2.hasNext()) {
				ModuleDeployment modDep = (ModuleDeployment) iterator2.next();
				String listURI = modDep.getUri();
				boolean found = true;
				// A match removes only the first occurrence, so a URI listed twice in the EAR
				// leaves one copy, which is later reported as code 3.
				if (J2EEModuleLst.contains(listURI)) {
					int idx = J2EEModuleLst.indexOf(listURI);
					if (idx != -1) {
						J2EEModuleLst.remove(idx);
						projectLst.remove(idx);
					}
				} else {
					found = false;
				}
				// A deployed module with no matching workspace module adds code 2, carrying the
				// deployment URI.
				if (!found) {
					ValidationError err = new ValidationError(
							2, earName, listURI);
					errVec.addElement(err);
				}
			}
			// Whatever remains in the list are workspace modules the deployment does not mention;
			// each one adds code 3.
			Iterator iter1 = J2EEModuleLst.iterator();
			while (iter1.hasNext()) {
				String uriValue = (String) iter1.next();
				ValidationError err = new ValidationError(
						3, earName, uriValue);
				errVec.addElement(err);
			}
		}
		return errVec;
	}

	/*
	 * @see IWebSphereServerConfigValidator#getValidationType()
	 */
	public String getValidationType() {
		return "PROJECT_VALIDATOR";
	}

	/*
	 * @see IWebSphereServerConfigValidator#validate(IWASV5CommonServerConfiguration)
	 */
	public IStatus validate(IWASV5CommonServerConfiguration config) {
		DBG.dbg(this, "validate");
		if (config == null) {
			Logger.println(2, this, "validate",
					"Input config is null.");
			return new Status(Status.OK, "com.ibm.etools.websphere.util.v51", 0,
					WebSphereUtilPluginV51
							.getResourceString("E-ServerConfigValidationOK"),
					null);
		}
		if (config instanceof WASServerConfiguration) {
			errVec = validateProjectConfiguration((WASServerConfiguration) config);
			if (errVec == null)
				return new Status(Status.OK, "com.ibm.etools.websphere.util.v51",
						0, WebSphereUtilPluginV51
								.getResourceString("E-ServerConfigValidationOK"),
						null);

			// Any collected error, whatever its code, makes the status ERROR, and the details stay
			// available through getDetailedValidationErrors.
			if (errVec.size() > 0) {
				return new Status(Status.ERROR,
						"com.ibm.etools.websphere.util.v51", 0,
						WebSphereUtilPluginV51
								.getResourceString("E-ServerConfigValidationErr"),
						null);
			}
		} else {
			Logger.println(2, this, "validate",
					"config is not ServerConfiguration");
		}
		return new Status(Status.OK, "com.ibm.etools.websphere.util.v51", 0,
				WebSphereUtilPluginV51
						.getResourceString("E-ServerConfigValidationOK"), null);
	}

	/**
	 * Returns a new array copy of the stored errors. It is empty when the last run found none, and
	 * null if validate has not stored a result.
	 */
	public ValidationError[] getDetailedValidationErrors() {
		if (errVec == null)
			return null;

		ValidationError[] errs = new ValidationError[errVec.size()];
		errVec.copyInto(errs);
		return errs;
	}

}
