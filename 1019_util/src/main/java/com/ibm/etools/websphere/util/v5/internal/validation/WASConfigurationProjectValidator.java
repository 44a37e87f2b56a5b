package com.ibm.etools.websphere.util.v5.internal.validation;

import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.j2ee.IConnectorModule;
import com.ibm.etools.server.j2ee.IEJBModule;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.server.j2ee.IJ2EEModule;
import com.ibm.etools.server.j2ee.IWebModule;
import com.ibm.etools.websphere.tools.MementoStore;
import com.ibm.etools.websphere.tools.model.IWebSphereServerConfigValidator;
import com.ibm.etools.websphere.tools.model.IWebSphereServerConfiguration;
import com.ibm.etools.websphere.tools.model.ValidationError;
import com.ibm.etools.websphere.tools.util.ValidationUtil;
import com.ibm.etools.websphere.tools.v5.MementoStoreV5;
import com.ibm.etools.websphere.tools.v5.ServerConfiguration;
import com.ibm.etools.websphere.tools.v5.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.util.ApplicationDeploymentInfo;
import com.ibm.etools.websphere.util.v5.WebSphereUtilPluginV5;
import com.ibm.etools.websphere.util.v5.internal.DBG;
import com.ibm.etools.websphere.util.v5.internal.Logger;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The WebSphere Test Environment Configuration Project Validator class. It keeps the errors of the last validation.
 */
public class WASConfigurationProjectValidator implements
        IWebSphereServerConfigValidator {
    /**
     * Copyright statement
     */
    public static final String copyright = "(c) Copyright Northwind Tools 2002."; //$NON-NLS-1$

    /**
     * Holds the result of the last validate call; null until validate runs on a
     * ServerConfiguration.
     */
    private Vector errVec = null;

    /**
     * Creates a project validator for validation of WebSphere environments.
     */
    public WASConfigurationProjectValidator() {
    }

    /**
     * Helper method to validate that the applications installed in the server configuration are in synch with the
     * enterprise application projects of the workspace and their modules.
     * 
     * @param serverConfig -
     *            the server configuration
     * @return Vector the ValidationError objects found; empty if there are none.
     */
    public static Vector validateProjectConfiguration(
            ServerConfiguration serverConfig) {
        // Always returns a vector, never null, so an empty result means no problems.
        Vector errVec = new Vector();

        if (serverConfig == null) {
            return errVec;
        }
        if (serverConfig.getConfigModel() == null) {
            return errVec;
        }
        MementoStore mStore = serverConfig.getMementoStore();

        // A missing store is replaced by an empty one, so every app then lacks a memento and
        // reports code 11.
        if (mStore == null)
            mStore = new MementoStoreV5();

        Iterator appIter = serverConfig.getConfigModel().getInstalledApps()
                .iterator();
        ApplicationDeploymentInfo adi = null;
        while (appIter.hasNext()) {
            adi = (ApplicationDeploymentInfo) appIter.next();
            if (adi != null && adi.getApplicationDeployment() != null) {
                // Check to see if the application is an internal
                // application.
                if (("IBMUTC".equals(adi.getName()))
                        || ("adminconsole".equals(adi.getName()))
                        || WebSpherePluginV5.ignoreEarValidation(adi
                                .getName())) {
                    continue; // skip checking this app
                } else {
                    IEnterpriseApplication deployable = null;
                    String uri = adi.getName();
                    if (uri != null) {
                        // find the EAR deployable from the memento of the application
                        String memento = mStore.getMemento(uri);
                        if (memento != null) {
                            String factoryID = mStore
                                    .getDeployableFactoryIdFromEarMemento(memento);
                            String projName = mStore
                                    .getEarProjectNameFromEarMemento(memento);
                            if (factoryID != null && projName != null) {
                                IDeployable d = ServerUtil.getDeployable(
                                        factoryID, projName);
                                if (d instanceof IEnterpriseApplication)
                                    deployable = (IEnterpriseApplication) d;

                                // A missing-deployable memento is reported (code 6) only when a
                                // project of that name still exists in the workspace.
                                if (mStore.isMissingDeployableMemento(memento)) {
                                    // only an error if an enterprise application of
                                    // that project name is found
                                    if (ValidationUtil
                                            .getEnterpriseApplicaiton(projName) != null)
                                        errVec.addElement(new ValidationError(
                                                6, uri, null));
                                } else if (deployable == null) {
                                    // the project no longer exists
                                    errVec.addElement(new ValidationError(
                                            1, uri, null));
                                }
                            } else {
                                // Code 11 means the memento is absent or incomplete; deployable
                                // stays null so no further checks run.
                                errVec.addElement(new ValidationError(
                                        11, uri, null));
                            }
                        } else {
                            errVec.addElement(new ValidationError(
                                    11, uri, null));
                        }
                    }

                    if (deployable != null) {
                        String earBinariesURL = adi.getApplicationDeployment()
                                .getBinariesURL();
                        // For an app named "MyApp" the expected binaries URL is "${WS_EAR_MyApp}";
                        // any other value gives code 21.
                        String binariesURLStr = "${WS_EAR_" + uri + "}";
                        if (binariesURLStr.equals(earBinariesURL) == false) {
                            errVec.addElement(new ValidationError(
                                    21, uri, null));
                        }
                        IResource earProject = ValidationUtil
                                .getProjectFromDeployable(deployable);
                        // Code 1 is also reported when the EAR resolves but its project is gone;
                        // the module checks are then skipped.
                        if (earProject == null
                                || earProject.exists() == false) {
                            errVec
                                    .addElement(new ValidationError(
                                            1, uri, null));
                        } else {
                            // collect the names and URIs of the nested modules of the EAR project
                            List l = ValidationUtil
                                    .getChildDeployableLst(deployable);
                            Iterator nestIt = l.iterator();
                            IJ2EEModule mod = null;
                            Vector instanceProjModURIs = new Vector();
                            Vector instancePojModNames = new Vector();
                            while (nestIt.hasNext()) {
                                Object o = nestIt.next();
                                if (o instanceof IJ2EEModule) {
                                    mod = (IJ2EEModule) o;
                                    String modURI = ValidationUtil
                                            .getModuleURI(deployable, mod);
                                    if (modURI != null) {
                                        // Only web, EJB and connector modules are compared; other
                                        // module kinds are ignored on both sides.
                                        if (mod instanceof IWebModule
                                                || mod instanceof IEJBModule
                                                || mod instanceof IConnectorModule) {
                                            String name = ((IResource) ValidationUtil
                                                    .getProjectFromDeployable((IJ2EEModule) mod))
                                                    .getName();
                                            // Names and URIs are added in step so the same index
                                            // refers to one module in both vectors.
                                            instancePojModNames
                                                    .addElement((String) name);
                                            instanceProjModURIs
                                                    .addElement((String) modURI);
                                        }
                                    }
                                }
                            }

                            // iterate over the server deployments nested modules
                            // and report those not found in the EAR project
                            List deployList = ((List) adi
                                    .getApplicationDeployment().getModules());
                            String modURIFromList = null;
                            Iterator depIt = deployList.iterator();
                            ModuleDeployment server_mi = null;

                            while (depIt.hasNext()) {
                                server_mi = (ModuleDeployment) depIt.next();
                                modURIFromList = server_mi.getUri();
                                if (instanceProjModURIs
                                        .contains(modURIFromList)) {
                                    // Removing by the same index keeps the names and URIs vectors
                                    // aligned; a duplicate URI removes only its first entry.
                                    int loc = instanceProjModURIs
                                            .indexOf(modURIFromList);
                                    if (loc != -1) {
                                        instanceProjModURIs.remove(loc);
                                        instancePojModNames.remove(loc);
                                    }
                                } else { // Server Install App lists Module not found in the EAR
                                    // project
                                    errVec
                                            .addElement(new ValidationError(
                                                    2, uri, modURIFromList));
                                }
                            }
                            // report the project modules that are not on the server
                            Iterator instanceProjModNames = instancePojModNames
                                    .iterator();
                            Iterator instanceMod = instanceProjModURIs.iterator();
                            String vms = null;
                            // What remains are project modules never matched on the server, each
                            // reported with code 3 by module name.
                            while (instanceProjModNames.hasNext()
                                    && instanceMod.hasNext()) {
                                vms = (String) instanceProjModNames.next();
                                instanceMod.next();
                                errVec
                                        .addElement(new ValidationError(
                                                3, uri, vms));
                            }
                        }
                    }
                }
            }
        }
        return errVec;
    }

    /*
     * (non-Javadoc) Returns the name of the validator
     * 
     * @return String the name of the validator
     */
    public String getValidationType() {
        return "PROJECT_VALIDATOR";
    }

    /*
     * (non-Javadoc) Validates ServerConfig model object.
     * 
     * @param config the configuration of the WebSphere Test Environment to be validated
     * 
     * @return IStatus an IStatus compliant object that contains the results of validation. IStatus.OK indicates a successful
     *         validation of the settings in the configuration object in the WebSphere Test Environment. IStatus.ERROR indicates
     *         the validation failed.
     */
    public IStatus validate(IWebSphereServerConfiguration config) {
        // Each call replaces errVec, so detailed errors always describe the latest validation
        // only.
        DBG.dbg(this, "validate");
        //check for null input
        if (config == null) {
            Logger
                    .println(Logger.INFO, this, "validate",
                            "Input config is null.");
            return new Status(Status.OK, WebSphereUtilPluginV5.WEBSPHERE_UTIL_PLUGIN_ID,
                    0, WebSphereUtilPluginV5
                            .getResourceString("E-ServerConfigValidationOK"),
                            null);
        }
        //shouldn't get this
        if (!(config instanceof ServerConfiguration)) {
            Logger.println(Logger.INFO, this, "validate",
                    "config is not ServerConfiguration");
            return new Status(Status.OK, WebSphereUtilPluginV5.WEBSPHERE_UTIL_PLUGIN_ID,
                    0, WebSphereUtilPluginV5
                            .getResourceString("E-ServerConfigValidationOK"),
                            null);
        }
        ServerConfiguration wConfig = (ServerConfiguration) config;
        //keep the errors for getDetailedValidationErrors()
        errVec = WASConfigurationProjectValidator
                .validateProjectConfiguration(wConfig);
        // validateProjectConfiguration never returns null, so this branch does not occur in
        // practice.
        if (errVec == null)
            return new Status(Status.OK, WebSphereUtilPluginV5.WEBSPHERE_UTIL_PLUGIN_ID,
                    0, WebSphereUtilPluginV5
                            .getResourceString("E-ServerConfigValidationOK"),
                            null);
        else if (errVec.size() > 0)
            return new Status(
                    Status.ERROR,
                    WebSphereUtilPluginV5.WEBSPHERE_UTIL_PLUGIN_ID,
                    0,
                    WebSphereUtilPluginV5
                            .getResourceString("E-ServerConfigValidationErr"),
                    null);
        // An empty error vector means success.
        return new Status(Status.OK, WebSphereUtilPluginV5.WEBSPHERE_UTIL_PLUGIN_ID,
                0, WebSphereUtilPluginV5
                        .getResourceString("E-ServerConfigValidationOK"),
                        null);
    }

    /*
     * (non-Javadoc) This method should only be called after validate(), which keeps the errors
     * 
     * @return ValidationError[] an array of error objects that contain the cause of the invalid configuration of the
     *         environment.
     */
    public ValidationError[] getDetailedValidationErrors() {
        // Null only if validate has not yet run on a ServerConfiguration; a null or foreign input
        // leaves the previous result.
        if (errVec == null)
            return null;
        ValidationError[] verr = new ValidationError[errVec.size()];
        // Returns a new array, so callers cannot change the stored errors through it.
        errVec.copyInto(verr);
        return verr;
    }
}
