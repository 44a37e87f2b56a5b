/*
 * Repairs entries in the configuration's memento store from the validation errors given at
 * construction. execute walks the error array once, skips null entries and acts only on error
 * types 11 and 12. For type 11 it maps an EAR name to the id of the enterprise application module
 * found by that name. For type 12 it maps a module URI either to the id of the matching child
 * module of its parent EAR, or to a missing-deployable memento made of a fixed prefix plus the EAR
 * name, a slash and the URI. Other types are ignored, and undo does nothing.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v5.common.model.ValidationError;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.util.Logger;
import com.ibm.ws.ast.st.core.internal.MementoStore;
import com.ibm.ws.ast.st.core.internal.util.J2EEProjectsUtil;

import org.eclipse.jst.server.core.IEnterpriseApplication;
import org.eclipse.wst.server.core.IModule;

/**
 * This command is used to perform fix based on the validation result.
 */
public class FixMementoCommand extends ConfigurationCommand {
    /**
     * Errors to act on; when null, execute returns without changes, and null elements in the array
     * are skipped.
     */
    ValidationError[] validationErrors = null;

    /**
     * FixMementoCommand constructor.
     * 
     * @param config
     * @param curErrors
     */
    public FixMementoCommand(WASServerConfiguration config, ValidationError[] curErrors) {
        super(config, null);
        validationErrors = curErrors;
    }

    /**
     * Check to see whether Undo should be allowed.
     */
    public boolean canUndo() {
        // Undo is refused because execute overwrites store entries without saving their previous
        // values.
        return false;
    }

    @Override
    public void execute() {
        MementoStore mementoStore = config.getMementoStore();
        // Without a memento store there is nothing to repair, and without errors there is nothing
        // to do.
        if (mementoStore == null || validationErrors == null)
            return;

        int errorLen = validationErrors.length;
        ValidationError curValidationErr = null;
        for (int i = 0; i < errorLen; i++) {
            curValidationErr = validationErrors[i];
            if (curValidationErr == null)
                continue;
            switch (curValidationErr.getErrorType()) {
                case 11:
                    String curEarName = curValidationErr.getEarName();
                    if (curEarName != null) {
                        // The EAR is looked up by name, and its module id is recorded under that
                        // name only when the module adapts to an enterprise application.
                        IModule curEarModule = J2EEProjectsUtil.getEnterpriseApplication(curEarName);
                        IEnterpriseApplication curEar = (IEnterpriseApplication) curEarModule.getAdapter(IEnterpriseApplication.class);
                        if (curEar != null)
                            mementoStore.addMementoMapEntry(curEarName, curEarModule.getId());
                    }
                    break;
                case 12:
                    Logger.println(2, this, "execute()", "Fixing J2EE module memento.");
                    String curParentEarName = curValidationErr.getEarName();
                    String curModuleUri = curValidationErr.getModuleName();
                    // Both the parent EAR name and the module URI are needed to build either kind
                    // of entry, so if one is missing, continue moves on to the next error.
                    if (curParentEarName == null || curModuleUri == null)
                        continue;
                    IModule curEarDeployableModule = J2EEProjectsUtil.getEnterpriseApplication(curParentEarName);
                    IEnterpriseApplication curEarDeployable = (IEnterpriseApplication) curEarDeployableModule.getAdapter(IEnterpriseApplication.class);
                    // If the parent EAR does not resolve, the URI is mapped to a
                    // missing-deployable memento; for example, EAR "Shop" with URI "web.war" gives
                    // the prefix followed by "Shop/web.war".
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
                    // Stops at the first child whose URI within the EAR equals the wanted URI, so
                    // if URIs repeat, only the first child's id is stored.
                    for (int j = 0; (!isModuleFound) && j < childModuleLen; j++) {
                        IModule curChildM = childModules[j];
                        String curChildModuleUri = J2EEProjectsUtil.getModuleURI(curEarDeployable, curChildM);
                        if (curModuleUri.equals(curChildModuleUri)) {
                            mementoStore.addMementoMapEntry(curModuleUri, curChildM.getId());
                            isModuleFound = true;
                        }
                    }
                    // A resolved EAR with no child at this URI gets the same missing-deployable
                    // memento as an EAR that did not resolve.
                    if (!isModuleFound) {
                        String missingDeployableMemento = "org.eclipse.server.core.missingDeployableFactory:" + curParentEarName + "/" + curModuleUri;
                        mementoStore.addMementoMapEntry(curModuleUri, missingDeployableMemento);
                    }
                    break;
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
