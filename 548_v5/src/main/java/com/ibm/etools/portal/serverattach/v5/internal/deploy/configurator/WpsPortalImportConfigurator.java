package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.etools.portal.serverattach.v5.internal.WP5AttachServer;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.PortletPreviewException;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.model.compare.CompareException;
import com.ibm.etools.portaledit.internal.model.compare.PortalEmfCompare;
import com.ibm.etools.portaledit.internal.project.PortalSettings;
import com.ibm.etools.portaledit.internal.utils.VersionUtil;
import com.ibm.etools.rft.internal.provisional.impl.RFTConnectionData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class WpsPortalImportConfigurator extends WpsPortalConfigurator {
    private boolean bFullImport = false;
    // The user should only be proned to press the RFT button when the
    // project natures are not yet created.
    private boolean bCanImportProperties = false;

    private final int MONITOR_FULL_IMPORT = 7;
    private final int MONITOR_PARTIAL_IMPORT = 6;

    /**
     * Constructs an instance of the WpsPortalImportConfigurator class.
     * 
     */
    public WpsPortalImportConfigurator(Shell parentShell,
                                       String baseUrl,
                                       String adminId,
                                       String adminPassword,
                                       String version,
                                       String hostName,
                                       RFTConnectionData data,
                                       IProject project,
                                       boolean canImportProperties) {
        super(parentShell, baseUrl, adminId, adminPassword, version, hostName,
              project);
        bCanImportProperties = canImportProperties;
    }

    public WpsPortalImportConfigurator(Shell parentShell,
                                       String baseUrl,
                                       String adminId,
                                       String adminPassword) {
        super(parentShell, baseUrl, adminId, adminPassword);
    }

    public boolean mergeImport() throws PortletPreviewException {
        boolean proceed = true;

        try {

            if (null != monitor) {
                if (bFullImport) {
                    monitor.beginTask(null, this.MONITOR_FULL_IMPORT);
                }
                else {
                    monitor.beginTask(null, this.MONITOR_PARTIAL_IMPORT);
                }
            }

            // if no project natures exists - have the user import the
            // properties from RFT
            if (!silent && !bCanImportProperties && bFullImport) {
                DisplayNlsDialog promptRFTDlg;
                promptRFTDlg = new DisplayNlsDialog(parentShell, 0);
                Display.getDefault().syncExec(promptRFTDlg);

            }

            if (!silent) {
                // Force user to confirm to continue.
                ConfirmLongProcessDlg dlg = new ConfirmLongProcessDlg(parentShell, 0);
                Display.getDefault().syncExec(dlg);
                proceed = dlg.confirmation();
                if (!proceed) {
                    return proceed;
                }
            }

            if (null != monitor) {
                monitor.subTask(Messages.getString("WpsPortalConfigurator.23"));
            }

            // Query the server for the version number
            String sServerVersion = getServerVersion();

            // Read the version from the project nature
            PortalProjectNature projectNature = (PortalProjectNature)project.getNature("com.ibm.etools.portaledit.portalprojectnature");
            String sProjectVersion = projectNature.getPortalVersion();

            proceed = validateImportVersions(sProjectVersion,
                                             this.version,
                                             sServerVersion);

            if (!proceed) {
                monitor.done();
                return false;
            }

            if (null != monitor) {
                monitor.worked(1);
            }

            proceed = getWSRP();
            if (proceed && !silent) {
                WSRPDlg dlg = new WSRPDlg(parentShell, Messages.getString("WSRPDlg.1"));
                Display.getDefault().syncExec(dlg);
                proceed = dlg.proceed();
                if (!proceed) {
                    monitor.done();
                    return proceed;
                }
            }

            PreviousPortalConfig previousPortalConfig =
                new PreviousPortalConfig(project, getHostName());
            ProjectPortalConfig projectPortalConfig =
                new ProjectPortalConfig(project);
            ByteArrayOutputStream modelStream = null;

            try {
                // Export model from WPS
                if (null != monitor) {
                    monitor.subTask(Messages.getString("WpsPortalConfigurator.24"));
                }

                modelStream = this.importModelConfiguration(true);

                if (null != monitor) {
                    monitor.worked(1);
                }

                // an empty stream means no model was retrieved
                if (modelStream.size() > 0) {
                    previousPortalConfig.setPaaModelFromStream(modelStream);
                    // Calling getPaaModel ensures that the model was loaded
                    // from the byte stream.
                    if (previousPortalConfig.updatePreviousConfig(previousPortalConfig.getPaaModel()) == false) {
                        String sShortText = Messages.getString("_UI_WpsPortalConfigurator.51");
                        String sLongText = Messages.getString("_UI_WpsPortalConfigurator.44");
                        throw new PortletPreviewException(sShortText, sLongText);
                    }
                    if (previousPortalConfig.getPaaModel() != null) {
                        if (projectPortalConfig.getPaaModel() != null) {
                            // Compare a previous model (saved from the previous
                            // import) with the model we just retrieved from
                            // WPS.
                            // If found differences, confirm with user.
                            if (null != monitor) {
                                monitor.subTask(Messages.getString("WpsPortalConfigurator.25"));
                            }

                            if (!sProjectVersion.equals(sServerVersion) &&
                                !silent) {
                                DifferentVersionDlg compareDlg =
                                    new DifferentVersionDlg(parentShell,
                                                            Messages.getString("WpsPortalConfigurator.38"),
                                                            sProjectVersion,
                                                            sServerVersion);
                                Display.getDefault().syncExec(compareDlg);
                                proceed = compareDlg.proceed();
                                if (!proceed) {
                                    monitor.done();
                                    return proceed;
                                }
                            }

                            FindDifferenceHandler differenceHandler =
                                new FindDifferenceHandler(true, false, true);
                            new PortalEmfCompare(projectPortalConfig.getPaaModel(),
                                                 previousPortalConfig.getPaaModel(),
                                                 differenceHandler).run();

                            if (null != monitor) {
                                monitor.worked(1);
                            }

                            if (differenceHandler.changesFound() && !silent) {
                                ConfirmOverwriteDlg dlg =
                                    new ConfirmOverwriteDlg(parentShell, 2);
                                Display.getDefault().syncExec(dlg);
                                proceed = dlg.confirmation();
                                if (!proceed) {
                                    monitor.done();
                                    return proceed;
                                }
                            }

                            if (null != monitor) {
                                monitor.subTask(Messages.getString("WpsPortalConfigurator.26"));
                            }
                            // Compare the model we just fetched from WPS to the
                            // existing config information.
                            // And merge the differences.
                            // The second argument (the WPS model) will be
                            // considered
                            // the "master" configuration.
                            ProjectImportingHandler portalConfigHandler =
                                new ProjectImportingHandler();
                            new PortalEmfCompare(projectPortalConfig.getPaaModel(),
                                                 previousPortalConfig.getPaaModel(),
                                                 portalConfigHandler).run();
                            // persist the merged application portlet,
                            // portal artifact, portlet factories and portal
                            // common files
                            // Save the changes made in the handler.
                            portalConfigHandler.update();
                            // The first model should now contain the
                            // differences
                            // merged in.
                            // Proceed to save it back out.
                            if (null != monitor) {
                                monitor.worked(1);
                            }
                        }
                        else {
                            projectPortalConfig.setPaaModelFromStream(modelStream);
                            if (null != monitor) {
                                monitor.worked(2);
                            }
                        }
                    }
                }
            }
            catch (CompareException ce) {
                ServerAttachV5Plugin.getInstance().log(ce);
                String sShortText = Messages.getString("_UI_WpsPortalConfigurator.48");
                throw new PortletPreviewException(sShortText, ce.getMessage());
            }
            catch (IOException ioe) {
                ServerAttachV5Plugin.getInstance().log(ioe);
                String sShortText = Messages.getString("_UI_WpsPortalConfigurator.49");
                throw new PortletPreviewException(sShortText, ioe.getMessage());
            }
            catch (Exception e) {
                ServerAttachV5Plugin.getInstance().log(e);
                String sShortText = Messages.getString("_UI_WpsPortalConfigurator.50");
                throw new PortletPreviewException(sShortText, e.getMessage());
            }
            finally {
                if (null != modelStream) {
                    try {
                        modelStream.close();
                        modelStream = null;
                    }
                    catch (IOException e) {
                        ServerAttachV5Plugin.getInstance().log(e);
                        String sShortText = Messages.getString("_UI_WpsPortalConfigurator.49");
                        throw new PortletPreviewException(sShortText,
                                                          e.getMessage());
                    }
                }
            }
            if (null != monitor) {
                monitor.subTask(Messages.getString("WpsPortalConfigurator.27"));
            }
            // If everything worked, then when this code is called,
            // projectPortalConfig will be holding the changes we made to the
            // application-portlet document, portal-artifact document.
            // portlet-factories document and it will be saved back out to disk.
            // updateProjectConfig is called in all cases
            if (projectPortalConfig.updateProjectConfig(projectPortalConfig.getPaaModel()) == false) {
                String sShortText =
                    Messages.getString("_UI_WpsPortalConfigurator.51");
                String sLongText =
                    Messages.getString("_UI_WpsPortalConfigurator.52");
                throw new PortletPreviewException(sShortText, sLongText);
            }

            if (null != monitor) {
                monitor.worked(1);
            }

            // if everything worked well, then update the portal
            // version
            // information
            PortalSettings projectSettings =
                projectNature.getPortalSettings();
            projectSettings.setPortalVersion(sServerVersion);
            projectNature.savePortalSettings(projectSettings);

            monitor.done();

            return true;
        }
        catch (CoreException ce) {
            ServerAttachV5Plugin.getInstance().log(ce);
            String sShortText = Messages.getString("_UI_WpsPortalConfigurator.53");
            throw new PortletPreviewException(sShortText, ce.getMessage());
        }
    }

    // Whether WSRP portlets are being used on the server
    private boolean getWSRP() throws PortletPreviewException {
        try {
            return WP5AttachServer.getNumberOfWSRPortlets(baseUrl, adminId, adminPassword);
        }
        catch (WpsXmlAccessLoginException wxale) {
            throw new PortletPreviewException(wxale.getMessage());
        }

    }

    public void setFullImport(boolean bFI) {
        bFullImport = bFI;
    }

    private boolean validateImportVersions(String sProjectVersion,
                                           String sDeployConfigVersion,
                                           String sServerVersion) throws PortletPreviewException {
        // Version 1 is empty
        if (sProjectVersion == null || sProjectVersion.equals("")) //$NON-NLS-1$
        {
            // Error - no project versiion
            throw new PortletPreviewException(Messages.getString("WpsPortalConfigurator.39"), //$NON-NLS-1$
                                              Messages.getString("WpsPortalConfigurator.40")); //$NON-NLS-1$
        }
        else {
            // Does version 1 match WP502 or WP510 - throw an invalid exception
            // if not so
            if (!VersionUtil.isCompatible(sProjectVersion, "5.0.2.2") && !VersionUtil.isCompatible(sProjectVersion, "5.1.0.0")) //$NON-NLS-1$
            {
                // error - invalid version number
                throw new PortletPreviewException(Messages.getString("WpsPortalConfigurator.29"), "");
            }
        }
        // The deployment configuration version must be compatible with the
        // project version
        if (sDeployConfigVersion != null) {
            if (!VersionUtil.isCompatible(sProjectVersion, sDeployConfigVersion)) {
                // error - deployment configuration not compatible with the
                // project version
                throw new PortletPreviewException(Messages.getString("WpsPortalConfigurator.29"), //$NON-NLS-1$
                                                  Messages.getString("WpsPortalConfigurator.32")); //$NON-NLS-1$
            }
        }
        else {
            // error - no deployment configuration
            throw new PortletPreviewException(Messages.getString("WpsPortalConfigurator.29"), //$NON-NLS-1$
                                              Messages.getString("WpsPortalConfigurator.32")); //$NON-NLS-1$
        }

        // Make sure the server version is valid as well
        if (sServerVersion != null && !sServerVersion.equals("")) //$NON-NLS-1$
        {
            // Does version 2 match WP502 or WP510 - throw an invalid exception
            // if not so
            if (!VersionUtil.isCompatible(sServerVersion, "5.0.2.2") && !VersionUtil.isCompatible(sServerVersion, "5.1.0.0")) //$NON-NLS-1$
            {
                // error - invalid version number
                String sShortText =
                    Messages.getString("WpsPortalConfigurator.29");
                String sLongText =
                    Messages.getString("_UI_WpsPortalConfigurator.46");
                throw new PortletPreviewException(sShortText, sLongText);
            }
        }
        else {
            // error - no server version returned
            throw new PortletPreviewException(Messages.getString("WpsPortalConfigurator.29"), //$NON-NLS-1$
                                              Messages.getString("WpsPortalConfigurator.35")); //$NON-NLS-1$
        }

        return true;
    }

}
