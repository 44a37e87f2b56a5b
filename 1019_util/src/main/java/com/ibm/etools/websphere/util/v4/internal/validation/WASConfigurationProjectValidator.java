package com.ibm.etools.websphere.util.v4.internal.validation;

import com.ibm.ejs.models.base.config.applicationserver.ApplicationRef;
import com.ibm.ejs.models.base.config.applicationserver.gen.ModuleRefGen;
import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.j2ee.IEJBModule;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.server.j2ee.IJ2EEModule;
import com.ibm.etools.server.j2ee.IWebModule;
import com.ibm.etools.websphere.tools.MementoStore;
import com.ibm.etools.websphere.tools.model.IWebSphereServerConfigValidator;
import com.ibm.etools.websphere.tools.model.IWebSphereServerConfiguration;
import com.ibm.etools.websphere.tools.model.ValidationError;
import com.ibm.etools.websphere.tools.util.ValidationUtil;
import com.ibm.etools.websphere.tools.v4.MementoStoreV4;
import com.ibm.etools.websphere.tools.v4.ServerConfiguration;
import com.ibm.etools.websphere.tools.v4.WebSpherePluginV4;
import com.ibm.etools.websphere.util.v4.WebSphereUtilPluginV4;
import com.ibm.etools.websphere.util.v4.internal.DBG;
import com.ibm.etools.websphere.util.v4.internal.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Collects ValidationError entries for mismatches between the installed applications in the domain
 * and the EAR projects in the workspace; errVec keeps the last run's results for
 * getDetailedValidationErrors.
 */
public class WASConfigurationProjectValidator implements IWebSphereServerConfigValidator {
	public static final String copyright = "(c) Copyright Example Corporation 2002."; //$NON-NLS-1$
	private Vector errVec = null;

	/**
	 * Never returns null; a null config or domain gives an empty vector, so validate then reports
	 * OK.
	 */
	public static Vector validateProjectConfiguration(ServerConfiguration config) {
		ApplicationRef appRef = null;
		Vector result = new Vector();
		if (config == null) {
			return result;
		}
		com.ibm.ejs.models.base.config.applicationserver.Domain domain = config.getDomain();
		if (domain == null) {
			return result;
		}
		
		MementoStore mStore = config.getMementoStore();
		// Without a store every app has no memento, so each validated app is reported with code
		// 11.
		if (mStore == null) {
			// MementoStore object is not avaiabled yet.
			mStore = new MementoStoreV4();
		}
		
		List enterpriseApps = config.getInstalledApps();
		Iterator appIterator = enterpriseApps.iterator();
		while (appIterator.hasNext()) {
			appRef = (ApplicationRef) appIterator.next();
			// Null refs, the two named system applications and EARs excluded by
			// ignoreEarValidation are skipped entirely.
			if ((appRef != null) &&
					!"IBMUTC".equals(appRef.getName()) && //$NON-NLS-1$
					!"Server Administration Application".equals(appRef.getName()) && //$NON-NLS-1$
					!WebSpherePluginV4.ignoreEarValidation(appRef.getName())) {
				String enterpriseAppName = appRef.getName();

				/* Check if the ear file referenced in the enterpriseApplications.xml actually exists
				 * in the workspace.
				 */
				IEnterpriseApplication cachedEnterprisApp = null;
				if (enterpriseAppName != null) {
					String mementoStr = mStore.getMemento(enterpriseAppName);
					if (mementoStr != null) {
						String factoryId = MementoStore.getDeployableFactoryIdFromEarMemento(mementoStr);
						String earProjectName = mStore.getEarProjectNameFromEarMemento(mementoStr);
						if (factoryId != null && earProjectName != null) {
							IDeployable deployable = ServerUtil.getDeployable(factoryId, earProjectName);
							if (deployable != null && deployable instanceof IEnterpriseApplication) {
								cachedEnterprisApp = (IEnterpriseApplication) deployable;
							}
							// A missing-deployable memento is reported only if the EAR project
							// still exists, so an absent project adds no entry here.
							if (MementoStore.isMissingDeployableMemento(mementoStr) ) {
								// Missing System ear entry in the enterpriseApplications.xml
								// add the Enterprise application to the warning vector
								IEnterpriseApplication applic = ValidationUtil.getEnterpriseApplicaiton(earProjectName);
								if (applic != null) {
									result.addElement(new ValidationError(6, enterpriseAppName, null));
								}
							}
							else if (cachedEnterprisApp == null ){
								// only in case enterpriseApplications.xml has been out of sync with the actual ear files in workspace.
								result.addElement(new ValidationError(1, enterpriseAppName, null));
							}
						}
						else {
							// if enterpriseApp is not null and is missing knowledge of the Ear file
							result.addElement(new ValidationError(11, enterpriseAppName, null));
						}
					}
					else {
						// if enterpriseApp is not null and is missing knowledge of the Ear file
						result.addElement(new ValidationError(11, enterpriseAppName, null));
					}
				}

				// Archive and module checks run only once the memento resolved to an enterprise
				// application deployable.
				if (cachedEnterprisApp != null) {
					// Check if ApplicationRef in enterpriseApplications.xml configuration file references 
					// custom archive that doesn't exist in the workspace as an Ear file. 
					String curArchiveURL = appRef.getArchiveURL();
					// Example: an app named "Shop" must have the archive URL "${WS_EAR_Shop}"; any
					// other value adds code 21.
					String expectedArchiveURL = "${WS_EAR_" + enterpriseAppName +"}";  //$NON-NLS-1$  //$NON-NLS-2$
					if (!expectedArchiveURL.equals(curArchiveURL)) {
						// only in case enterpriseApplications.xml has been out of sync with the actual ear files in workspace.
						result.addElement(new ValidationError(21, enterpriseAppName, null));
					}

					// Check for meta application existence in work space as project
					IResource cachedEnterprisAppProject = ValidationUtil.getProjectFromDeployable(cachedEnterprisApp);
					// moduleUriVec and projNameVec are filled in step, so one index addresses the
					// same module in both lists.
					if (cachedEnterprisAppProject != null && cachedEnterprisAppProject.exists()) {
						List moduleLst = ValidationUtil.getChildDeployableLst(cachedEnterprisApp);
						Iterator moduleIter = moduleLst.iterator();
						Vector moduleUriVec = new Vector();
						Vector projNameVec = new Vector();
						IResource project = null;
						while (moduleIter.hasNext()) {
							Object obj = moduleIter.next();
							if (obj instanceof IJ2EEModule) {
								IJ2EEModule module = (IJ2EEModule) obj;
								String moduleUri = ValidationUtil.getModuleURI(cachedEnterprisApp, module);
								if (moduleUri != null) {
									// Only web and EJB modules are compared; other J2EE module
									// types are never reported as extra or missing.
									if (((Object) module instanceof IWebModule) || ((Object) module instanceof IEJBModule)) {
										project = ValidationUtil.getProjectFromDeployable(module);
										// Assumes every web or EJB module resolves to a project; a
										// null project would throw here.
										projNameVec.addElement(project.getName());
										moduleUriVec.addElement(moduleUri);
									}
								}
							}
						}

						// Check for missing modules in the workspace
						List modList = appRef.getModules();
						Iterator modIter = modList.iterator();
						String modUri = null;
						while (modIter.hasNext()) {
							ModuleRefGen modRef = (ModuleRefGen) modIter.next();
							modUri = modRef.getUri();
							// Each configured module that matches is removed from both parallel
							// lists, so whatever remains afterward is a module the EAR has but the
							// configuration lacks.
							if (moduleUriVec.contains(modUri)) {
								int idx = moduleUriVec.indexOf(modUri);
								if (idx != -1) {
									moduleUriVec.remove(idx);
									projNameVec.remove(idx);
								}
							}
							else {
								// only in case enterpriseApplications.xml has been out of sync with the actual ear files in workspace.
								result.addElement(new ValidationError(2, enterpriseAppName, modUri));
							}
						}
						// Check for additional modules contained in Ear file
						Iterator projNameIter = projNameVec.iterator();
						Iterator modUriIter = moduleUriVec.iterator();
						String str = null;
						// Each leftover entry is reported with code 3 and its project name rather
						// than its module URI.
						while (projNameIter.hasNext() && modUriIter.hasNext()) { 
							str = (String) projNameIter.next();
							// only in case enterpriseApplications.xml has been out of sync with the actual ear files in workspace.
							result.addElement(new ValidationError(3, enterpriseAppName, str));
						}
					}
					else {
						// the project of the enterprise application does not exist in the workspace
						result.addElement(new ValidationError(1, enterpriseAppName, null));
					}
				}
			} // END of if the EAR should be validated
		}	
		return result;
	}
	
	public String getValidationType() {
		return "PROJECT_VALIDATOR"; //$NON-NLS-1$
	}
	
	/*
	 * @see IWebSphereServerConfigValidator#validate(IWebSphereServerConfiguration)
	 */
	public IStatus validate(IWebSphereServerConfiguration config) {
		DBG.dbg(this, "validate");
		if (config == null) {
			Logger.println(1, this, "validate", "Input config is null."); //$NON-NLS-1$ //$NON-NLS-2$
			return new Status(IStatus.OK, "com.ibm.etools.websphere.util.v4", 0, WebSphereUtilPluginV4.getResourceString("E-ServerConfigValidationOK"), null); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (config instanceof ServerConfiguration) {
			// The result is stored so getDetailedValidationErrors can return it; any entry at all
			// makes the status ERROR.
			errVec = validateProjectConfiguration((ServerConfiguration)config);
			if (errVec == null) {
				return new Status(IStatus.OK, "com.ibm.etools.websphere.util.v4", 0, WebSphereUtilPluginV4.getResourceString("E-ServerConfigValidationOK"), null); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else if (errVec.size()>0) {
				return new Status(IStatus.ERROR, "com.ibm.etools.websphere.util.v4", 0, WebSphereUtilPluginV4.getResourceString("E-ServerConfigValidationErr"), null); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		else {
			Logger.println(1, this, "validate", "config is not ServerConfiguration");//$NON-NLS-1$ //$NON-NLS-2$
		}
		return new Status(IStatus.OK, "com.ibm.etools.websphere.util.v4", 0, WebSphereUtilPluginV4.getResourceString("E-ServerConfigValidationOK"), null); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns null until validate has run on a ServerConfiguration; otherwise it returns a copy of
	 * the last results, which may be empty.
	 */
	public ValidationError[] getDetailedValidationErrors() {
		if (errVec == null) {
			return null;
		}
		ValidationError[] result = new ValidationError[errVec.size()];
		errVec.copyInto(result);
		return result;
	}
}
