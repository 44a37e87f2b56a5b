/*
 * Wizard validation checks for creating portlets, each reading properties from an IDataModel and
 * returning an IStatus that is null when nothing is wrong, or an ERROR or WARNING status
 * describing the problem. validateTargetComponent and validateSelectedPortletAPI both end in
 * validateModuleAPICompatibility, which hands the existing module and the selected API id to
 * isAPITypeCompatibleWithModule. Checks that look inside a module open a PortletArtifactEdit for
 * reading and dispose it once the needed data is read. Property keys are literal strings, so they
 * must match the names the data model was built with exactly.
 */
package com.ibm.etools.portlet.wizard.internal.util;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.nls.WizardMsg;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ValidationUtil
{
    /**
     * validates the target component on which the portlets will be created
     * 
     * @param model
     * @return
     */
    public static IStatus validateTargetComponent(IDataModel model)
    {
        // The whole result comes from the module/API compatibility check, so a null here means the
        // target component raised no problem.
        IStatus ret = validateModuleAPICompatibility(model);
        return ret;
    }

    /**
     * 
     * @param model
     *            IDataModel holding the portlet module and the selected
     *            portlet API
     * @return IStatus error status if the portlet module is missing or the
     *         selected API type is not supported by the Portlet module
     */
    public static IStatus validateModuleAPICompatibility(IDataModel model)
    {
        IStatus ret = null;

        // When a new component is being created there is no existing module to compare, so the
        // method skips every check and returns null.
        boolean newComponent = model
                .getBooleanProperty("IPortletCreationDataModelProperties.NEW_COMPONENT"); //$NON-NLS-1$
        if (!newComponent)
        {

            // The property must hold an IVirtualComponent or be null, since it is cast directly.
            IVirtualComponent targetModule = (IVirtualComponent) model
                    .getProperty("IPortletCreationDataModelProperties.PORTLET_MODULE"); //$NON-NLS-1$

            if (targetModule == null)
            {
                ret = new Status(
                        IStatus.ERROR,
                        PortletWizardPlugin.PLUGIN_ID,
                        0,
                        WizardMsg.ValidationUril_ErrorModuleNull,
                        null);
            }
            else
            {
                String selectedType = model
                        .getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API"); //$NON-NLS-1$
                // The selected API id is compared against the type recorded in the module itself.
                ret = isAPITypeCompatibleWithModule(targetModule, selectedType);
            }
        }

        return ret;
    }

    /**
     * Check if the selected API is compatible with the supplied Portlet module
     * 
     * @param targetModule
     *            non-null virtual component
     * @param selectedType
     *            non-null type id corresponding to the selected Portlet API type
     * @return IStatus error if the selected type is not supported by the supplied module
     */
    public static IStatus isAPITypeCompatibleWithModule(
            IVirtualComponent targetModule, String selectedType)
    {

        IStatus ret = null;

        // If either argument is null the method returns null, meaning no error is reported rather
        // than a failure.
        if (targetModule != null && selectedType != null)
        {
            // A component that is not a portlet module gets an error whose message includes the
            // component's name.
            if (PortletArtifactEdit.isValidPortletModule(targetModule))
            {
                PortletArtifactEdit portletNature = null;
                try
                {
                    portletNature = PortletArtifactEdit
                            .getPortletArtifactEditForRead(targetModule);
                    if (portletNature != null)
                    {

                        // The comparison below is exact and case-sensitive, so any difference
                        // between the module's portlet type and the selected id yields the
                        // not-supported error.
                        String portletType = portletNature.getPortletType();

                        if (!portletType.equals(selectedType))
                        {
                            ret = new Status(
                                    IStatus.ERROR,
                                    PortletWizardPlugin.PLUGIN_ID,
                                    0,
                                    WizardMsg.ValidationUtil_ErrorModuleNotSupported,
                                    null);
                        }
                    }
                }
                finally
                {
                    // Disposing in finally releases the read handle even when reading the portlet
                    // type throws.
                    if (portletNature != null)
                    {
                        portletNature.dispose();
                    }
                }
            }
            else
            {
                ret = new Status(
                        IStatus.ERROR,
                        PortletWizardPlugin.PLUGIN_ID,
                        0,
                        NLS.bind(
                                WizardMsg.ValidationUtil_ErrorModuleNotValid,
                                targetModule.getName()),
                        null);
            }
        }
        return ret;
    }
    
    /**
     * Validate the portlet base name. An empty name, a name starting or ending
     * with a dot, or a name already used in the module gives an error. A name
     * with characters outside Latin-1 gives a warning.
     * 
     * @param model
     * @return IStatus
     */
    public static IStatus validatePortletBaseName(IDataModel model)
    {
        IStatus ret = null;

        String baseName = model
                .getStringProperty("IPortletCreationDataModelProperties.PORTLET_BASE"); //$NON-NLS-1$

        // A null or empty name falls to the final branch and yields the empty-name error.
        if (baseName != null && baseName.length() != 0)
        {
            String invalidMsg = NLS.bind(
                    WizardMsg.BaseName_invalid,
                    baseName);
            // Names such as ".foo" or "foo." are rejected, and a single "." fails both tests.
            if (baseName.endsWith(".") || baseName.startsWith(".")) //$NON-NLS-1$ //$NON-NLS-2$
            {
                ret = new Status(
                        IStatus.ERROR,
                        PortletWizardPlugin.PLUGIN_ID,
                        0,
                        invalidMsg,
                        null);
            }
            else
            {
                // Check for valid Latin-1 characters
                for (int i = 0; i < baseName.length(); i++)
                {
                	char c = baseName.charAt(i);
                	if(c > '\u00FF')
                	{
                        return new Status(
                                IStatus.WARNING,
                                PortletWizardPlugin.PLUGIN_ID,
                                -1,
                                NLS.bind(WizardMsg.BaseName_Warning_Latin, baseName),
                                null);
                	}
                }
                
                // Duplicate names can only exist in an existing module, so this lookup runs only
                // when no new component is being created.
                if (PortletDataModelUtil.isCreatingNewComponent(model) == false)
                {
                    IVirtualComponent component = (IVirtualComponent) model
                            .getProperty("IPortletCreationDataModelProperties.PORTLET_MODULE"); //$NON-NLS-1$
                    if (component != null)
                    {
                        PortletArtifactEdit portletArtifactEdit = PortletArtifactEdit
                                .getPortletArtifactEditForRead(component);
                        if (portletArtifactEdit != null)
                        {
                            PortletAppModel portletAppModel = portletArtifactEdit
                                    .getPortletAppModel();
                            if (portletAppModel != null)
                            {
                                String[] portletNames = portletAppModel
                                        .getPortletNames();
                                boolean found = false;
                                // The loop stops at the first match; names are compared exactly,
                                // so "Foo" against an existing "foo" is not flagged.
                                for (int cnt = 0; cnt < portletNames.length
                                        && !found; cnt++)
                                {
                                    if (baseName.equals(portletNames[cnt]))
                                    {
                                        found = true;
                                        // The duplicate case replaces the generic invalid-name
                                        // message built earlier with the name-exists message.
                                        invalidMsg = NLS.bind(
                                                WizardMsg.Name_Exists,
                                                baseName);
                                        ret = new Status(
                                                IStatus.ERROR,
                                                PortletWizardPlugin.PLUGIN_ID,
                                                0,
                                                invalidMsg,
                                                null);
                                    }
                                }
                                portletAppModel = null;
                            }
                            // Releases the read handle once the portlet names have been compared.
                            portletArtifactEdit.dispose();
                        }
                    }
                }
            }
        }
        else
        {
            ret = new Status(
                    IStatus.ERROR,
                    PortletWizardPlugin.PLUGIN_ID,
                    0,
                    WizardMsg.PortletName_Empty,
                    null);
        }

        return ret;
    }

    /**
     * 
     * @param model
     * @return IStatus
     */
    public static IStatus validateSelectedPortletAPI(IDataModel model)
    {
        // Both a selected API and a target runtime must be present; if either is missing the
        // runtime-not-supported error is returned, even when only the API selection is absent.
        if (model
                .getProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API") != null //$NON-NLS-1$
                && PortletDataModelUtil.getTargetRuntime(model) != null)
            return validateModuleAPICompatibility(model);

        // This error is returned without consulting the module, so a missing runtime hides any
        // module compatibility problem.
        return new Status(
                IStatus.ERROR,
                PortletWizardPlugin.PLUGIN_ID,
                0,
                WizardMsg.ValidationUtil_ErrorRuntimeNotSupported,
                null);
    }

    /**
     * 
     * @param model
     * @return IStatus
     */
    public static IStatus validateSelectedPortletType(IDataModel model)
    {
        IStatus ret = null;
        String type = model
                .getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE"); //$NON-NLS-1$

        // Any non-empty string is accepted; only a null or empty type produces the select-a-type
        // error.
        if (type == null || type.length() <= 0)
        {
            ret = new Status(
                    IStatus.ERROR,
                    PortletWizardPlugin.PLUGIN_ID,
                    0,
                    WizardMsg.ValidationUtil_ErrorSelectPortletType,
                    null);
        }

        return ret;
    }

    /**
     * For a JSF portlet on a Portal 7.0 runtime, a chosen portlet bridge jar must exist; else (or
     * with none chosen) no error (null).
     */
    public static IStatus validateSelectedPortletBridge(IDataModel model)
    {
        // Checking isProperty first means models that do not define the bridge property are read
        // as having no bridge and pass the check.
        String bridge = model.isProperty("IPortletTypeExtensionDataModelProperties.PORTLETBRIDGE") //$NON-NLS-1$
                ? model.getStringProperty("IPortletTypeExtensionDataModelProperties.PORTLETBRIDGE") : null; //$NON-NLS-1$
        // An error needs all four conditions: a non-empty path, a JSF portlet aimed at the 7.0
        // runtime as judged by PortletBridgeGroupUtil, and a path that is not an existing regular
        // file, so a path naming a directory also fails.
        if (bridge != null && bridge.length() > 0 && PortletBridgeGroupUtil.isJSFTargetting70(model)
                && !new java.io.File(bridge).isFile())
        {
            // Every failure here uses the same invalid-bridge message, whatever the reason the
            // path is not a file.
            return new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID, 0, WizardMsg.PortletBridgeGroup_NameInvalid, null);
        }
        return null;
    }
}
