/*
 * Applies repairs for a batch of validation errors to both the configuration's memento store and
 * its configuration model. execute visits each non-null error once and dispatches on its type.
 * Some branches rewrite memento entries for EARs or J2EE modules, one removes a module from the
 * model and drops its memento entry, one adds a child module through the configuration, and one
 * sets an EAR's installed URL to a variable reference. Entries that cannot be resolved are
 * recorded as a missing-deployable memento, made of a fixed prefix plus "EAR/URI". Types without a
 * case are ignored, and undo does nothing because no prior state is kept.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v5.common.model.ValidationError;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.util.Logger;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.ws.ast.st.core.internal.MementoStore;
import com.ibm.ws.ast.st.core.internal.util.J2EEProjectsUtil;

import org.eclipse.jst.server.core.IEnterpriseApplication;
import org.eclipse.jst.server.core.IJ2EEModule;
import org.eclipse.wst.server.core.IModule;

/**
 * This command is used to perform fix based on the validation result.
 */
public class FixProjectsCommand extends ConfigurationCommand {
    /**
     * Errors to act on; when null, execute returns at once, and null elements are skipped one by
     * one.
     */
    ValidationError[] validationErrors = null;

    /**
     * FixProjectsCommand constructor.
     * 
     * @param config
     * @param curErrors
     */
    public FixProjectsCommand(WASServerConfiguration config, ValidationError[] curErrors) {
        super(config, null);
        validationErrors = curErrors;
    }

    /**
     * Check to see whether Undo should be allowed.
     */
    public boolean canUndo() {
        // Undo is refused because execute keeps neither the overwritten memento entries nor the
        // removed modules.
        return false;
    }

    @Override
    public void execute() {
        MementoStore mementoStore = config.getMementoStore();
        // Fetched before the guard below; only the branches for types 2 and 21 use it.
        WASConfigurationModel configModel = config.getConfigModel();
        // The guard checks only the store and the error array, not the configuration model.
        if (mementoStore == null || validationErrors == null)
            return;

        int errorLen = validationErrors.length;
        ValidationError curValidationErr = null;
        for (int i = 0; i < errorLen; i++) {
            curValidationErr = validationErrors[i];
            if (curValidationErr == null)
                continue;
            switch (curValidationErr.getErrorType()) {
                case 1: {
                    Logger.println(2, this, "execute()", "Fixing EAR removed.");
                    String curEarName3 = curValidationErr.getEarName();
                    if (curEarName3 != null) {
                        // For an EAR, the memento carries the EAR name on both sides of the slash;
                        // for example, "Shop" becomes the prefix followed by "Shop/Shop".
                        String missingDeployableMemento = "org.eclipse.server.core.missingDeployableFactory:" + curEarName3 + "/" + curEarName3;
                        mementoStore.addMementoMapEntry(curEarName3, missingDeployableMemento);
                    }
                    break;
                }
                case 6: {
                    Logger.println(2, this, "execute()", "Fixing EAR recreated.");
                    String curEarName4 = curValidationErr.getEarName();
                    if (curEarName4 != null) {
                        // The resolved module's id is stored under the EAR name only when the
                        // module adapts to an enterprise application and its id is non-null;
                        // otherwise the store is left unchanged.
                        IModule curEarModule = J2EEProjectsUtil.getEnterpriseApplication(curEarName4);
                        IEnterpriseApplication curEar = (IEnterpriseApplication) curEarModule.getAdapter(IEnterpriseApplication.class);
                        if (curEar != null) {
                            String mementoEarName = curEarModule.getId();
                            if (mementoEarName != null) {
                                String projectMemento = mementoEarName;
                                mementoStore.addMementoMapEntry(curEarName4, projectMemento);
                            }
                        }
                    }
                    break;
                }
                case 12: {
                    Logger.println(2, this, "execute()", "Fixing J2EE module memento.");
                    String curParentEarName = curValidationErr.getEarName();
                    String curModuleUri = curValidationErr.getModuleName();
                    // A missing parent EAR name or module URI skips this error entirely, since
                    // neither kind of memento can be built without both.
                    if (curParentEarName == null || curModuleUri == null)
                        continue;
                    IModule curEarDeployableModule = J2EEProjectsUtil.getEnterpriseApplication(curParentEarName);
                    IEnterpriseApplication curEarDeployable = (IEnterpriseApplication) curEarDeployableModule.getAdapter(IEnterpriseApplication.class);
                    // An unresolved parent EAR maps the URI to the missing-deployable memento
                    // "EAR/URI", and continue moves on to the next error.
                    if (curEarDeployable == null) {
                        String missingDeployableMemento = "org.eclipse.server.core.missingDeployableFactory:" + curParentEarName + "/" + curModuleUri;
                        mementoStore.addMementoMapEntry(curModuleUri, missingDeployableMemento);
                        continue;
                    }
                    IModule[] childModules = curEarDeployable.getModules();
                    if (childModules == null)
                        continue;
                    int childModuleLen = childModules.length;
                    boolean isModuleFound = false;
                    // The search ends at the first child whose URI within the EAR equals the
                    // wanted URI, so only that child's id is recorded.
                    for (int j = 0; (!isModuleFound) && j < childModuleLen; j++) {
                        IModule curChildM = childModules[j];
                        String curChildModuleUri = J2EEProjectsUtil.getModuleURI(curEarDeployable, curChildM);
                        if (curModuleUri.equals(curChildModuleUri)) {
                            mementoStore.addMementoMapEntry(curModuleUri, curChildM.getId());
                            isModuleFound = true;
                        }
                    }
                    // A resolved EAR with no child at this URI falls back to the same
                    // missing-deployable memento.
                    if (!isModuleFound) {
                        String missingDeployableMemento = "org.eclipse.server.core.missingDeployableFactory:" + curParentEarName + "/" + curModuleUri;
                        mementoStore.addMementoMapEntry(curModuleUri, missingDeployableMemento);
                    }
                    break;
                }
                case 2:
                    Logger.println(2, this, "execute()", "Fixing module removed.");
                    // The module is removed from the configuration model first, and then its
                    // memento entry, keyed by the module name, is dropped.
                    configModel.removeModule(curValidationErr.getEarName(), curValidationErr.getModuleName());
                    mementoStore.removeMementoMapEntry(curValidationErr.getModuleName());
                    break;
                case 3:
                    // The error's EAR and module names are passed to the configuration as they
                    // are, with no null check in this branch.
                    config.addChildModule(curValidationErr.getEarName(), curValidationErr.getModuleName());
                    break;
                case 11: {
                    String curEarName = curValidationErr.getEarName();
                    if (curEarName != null) {
                        // The branch taken depends on whether the store already holds a memento
                        // under this EAR name.
                        String curEarMemento = mementoStore.getMemento(curEarName);
                        boolean isMissingDeployable = false;
                        if (curEarMemento == null) {
                            // With no memento yet, the EAR is looked up by name and its id
                            // recorded; if it does not adapt to an enterprise application, it is
                            // marked missing instead.
                            IModule curEarModule = J2EEProjectsUtil.getEnterpriseApplication(curEarName);
                            IEnterpriseApplication curEar = (IEnterpriseApplication) curEarModule.getAdapter(IEnterpriseApplication.class);
                            if (curEar != null)
                                mementoStore.addMementoMapEntry(curEarName, curEarModule.getId());
                            else
                                isMissingDeployable = true;
                        } else {
                            // With an existing memento, the EAR is resolved through the store, and
                            // its current module id is written back under the EAR name.
                            IModule curEarModule = J2EEProjectsUtil.getEnterpriseApplicaitonFromMemento(mementoStore, curEarName);
                            IEnterpriseApplication curEar = (IEnterpriseApplication) curEarModule.getAdapter(IEnterpriseApplication.class);
                            if (curEar != null) {
                                mementoStore.addMementoMapEntry(curEarName, curEarModule.getId());
                                IModule[] childModules = curEar.getModules();
                                // At this point isMissingDeployable is still false, so continuing
                                // here loses no missing-deployable entry.
                                if (childModules == null)
                                    continue;
                                int childModuleLen = childModules.length;
                                IJ2EEModule curJ2eeModule = null;
                                for (int j = 0; j < childModuleLen; j++) {
                                    IModule childM = childModules[j];
                                    // Only children that adapt to a J2EE module and have a name
                                    // are considered; each one with no memento under its name yet
                                    // is added to the configuration as a child of this EAR.
                                    curJ2eeModule = (IJ2EEModule) childM.getAdapter(IJ2EEModule.class);
                                    if (curJ2eeModule == null)
                                        continue;
                                    String curJ2eeModuleName = childM.getName();
                                    if (curJ2eeModuleName == null)
                                        continue;
                                    if (mementoStore.getMemento(curJ2eeModuleName) == null)
                                        config.addChildModule(curEarModule, curEar, childM);
                                }
                            } else
                                isMissingDeployable = true;
                        }
                        // Reached when neither lookup path yields an enterprise application; the
                        // memento then carries the EAR name on both sides of the slash, as in the
                        // type 1 branch.
                        if (isMissingDeployable) {
                            String missingDeployableMemento = "org.eclipse.server.core.missingDeployableFactory:" + curEarName + "/" + curEarName;
                            mementoStore.addMementoMapEntry(curEarName, missingDeployableMemento);
                        }
                    }
                    break;
                }
                case 21: {
                    Logger.println(2, this, "execute()", "Fixing EAR URL migration.");
                    String curEarName2 = curValidationErr.getEarName();
                    if (curEarName2 != null) {
                        // The URL becomes a variable reference built from the EAR name; for
                        // example, "Shop" gives "${WS_EAR_Shop}".
                        configModel.setInstalledAppURL(curEarName2, "${WS_EAR_" + curEarName2 + "}");
                    }
                    break;
                }
            }
        }
    }

    /**
     * Nothing is restored, which matches canUndo returning false.
     */
    @Override
    public void undo() {
        // do nothing
    }

}
