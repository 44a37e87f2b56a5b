package com.ibm.etools.portal.server.tools.common.operations.configurator;

import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.project.PortalSettings;
import com.ibm.etools.portal.internal.project.PortalSettingsManager;
import com.ibm.etools.portal.internal.utils.VersionUtil;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.compare.CompareException;
import com.ibm.etools.portal.server.tools.common.compare.PortalEmfCompare;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessLoggingUtil;
import com.ibm.etools.rft.internal.provisional.impl.RFTConnectionData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WpsPortalImportConfigurator extends WpsPortalConfigurator {

    /**
     * Defaults to a partial import unless setFullImport(true) is called before mergeImport.
     */
    private boolean bFullImport = false;
    private boolean bCanImportProperties = false;
    /**
     * Filled lazily on the first non-empty import and kept for later calls on the same instance.
     */
    List<String> supportedThemeList ;
    
    // tasks used for the progress monitor
    private final int MONITOR_FULL_IMPORT = 7;
    private final int MONITOR_PARTIAL_IMPORT = 6;

    /**
     * Creates a WpsPortalImportConfigurator object.
     * 
     * Use this one if the project is allowed to also manage ears and portlets. The serverVersion allows us to check if the server and project have the right
     * versions.
     * 
     * @param aShell
     *            the UI shell
     * @param aServerId
     * @param baseUrl
     * @param user
     * @param password
     * @param serverVersion
     * @param rft
     * @param comp
     * @param bCanImportProperties
     */
    public WpsPortalImportConfigurator(Shell aShell, String aServerId,
            String baseUrl, String user, String password, String serverVersion,
            RFTConnectionData rft, IVirtualComponent comp, boolean bCanImportProperties) {
        super(aShell, aServerId, baseUrl, user, password, serverVersion, comp);
        this.bCanImportProperties = bCanImportProperties;        
    }    

    /**
     * Creates a WpsPortalImportConfigurator object.
     * 
     * Use this one if the project is allowed to manage just wps.ear and not the portlets.
     * 
     * @param aShell
     *            the UI shell
     * @param baseUrl
     * @param user
     * @param password
     */
    public WpsPortalImportConfigurator(Shell aShell, String baseUrl, String user, String password) {
            super(aShell, baseUrl, user, password);
        }
    

    /**
     * Performs a merge import of the server's portal configuration into the project. The project model is compared against the model imported from the
     * server; if differences are found, the user is asked whether they can be overwritten.
     * 
     */
    public boolean mergeImport() throws PortalConfiguratorException, XMLAccessException {

        XMLAccessLoggingUtil.clearDefaultLog();

            // 1)progress monitor definition
        if (monitor != null){
            // A full import has one more step, 7 against 6, to match the extra progress work.
            if (bFullImport)
                    monitor.beginTask(null, MONITOR_FULL_IMPORT);
            else
                monitor.beginTask(null, MONITOR_PARTIAL_IMPORT);
            }

        //Confirm from users importing Property still don't exist in server
        if (!silent && !bCanImportProperties && bFullImport){
            DisplayNlsDialog nlsDlg = new DisplayNlsDialog(parentShell, 0);
            Display.getDefault().syncExec(nlsDlg);
        }
        // warn the user that this can be a long operation
        if (!silent && VersionUtil.isCompatible(version, "5.1")) {
            ConfirmLongProcessDlg confirmDlg = new ConfirmLongProcessDlg(
                    parentShell, 0);

            Display.getDefault().syncExec(confirmDlg);

            if (!confirmDlg.confirmation()) {
                return false;
            }
        }

        if (monitor != null)
            monitor.subTask(Messages.WpsPortalConfigurator_23);

        String serverVersion = getServerVersion();
        // The project version is read before validation, which throws if it is null or empty.
        String projectVersion = WPSDebugUtil.getPortalVersion(component);
        // 2)Test if the server is available and versions are comparible
        if (!validateImportVersions(projectVersion, version, serverVersion)) {
            // The monitor is not null-checked here, and the same holds for the other early returns
            // below.
            monitor.done();
            return false;
        }

            if (monitor != null)
                monitor.worked(1);

        ByteArrayOutputStream bout = null;
        // Built from the component and the host name, so the stored server model belongs to this
        // server.
        PreviousPortalConfig previousConfig = new PreviousPortalConfig(
                this.component, this.getHostName());

        ProjectPortalConfig projectConfig = new ProjectPortalConfig(component);

        try {

            if (monitor != null)
                monitor.subTask(Messages.WpsPortalConfigurator_24);

                // 3a) import the model from the server and parse it
            bout = importModelConfiguration(true, null);

            if (monitor != null)
                monitor.worked(1);

            if (bout.size() > 0) {
                // Only a server default theme outside this list triggers the information dialog;
                // the import still goes on.
                if (supportedThemeList == null){
                    supportedThemeList = new ArrayList<String>();
                    supportedThemeList.add("ibm.portal.theme.Portal");
                    supportedThemeList.add("ibm.portal.theme.web20");
                }
                
                previousConfig.setPaaModelFromStream(bout);
                EList<ApplicationTree> treeList = previousConfig.getPaaModel().getApplicationTree().getApplicationTree();

                Iterator <ApplicationTree> itr = treeList.iterator();
                while (itr.hasNext()){
                    ApplicationTree tree = itr.next();
                    // Only the first "wps.theme" tree is checked, because of the break after it.
                    if (tree.getUniqueName().equals("wps.theme")){
                        EList<ApplicationElement> appElementList = tree.getApplicationElement();
                        Iterator <ApplicationElement> itr1 = appElementList.iterator();
                        while (itr1.hasNext()){
                            ApplicationElement element = itr1.next();
                            EList<Parameter> paramList = element.getParameter();
                            String theme = null;
                            // A theme with no "default" parameter counts as not default.
                            String isDefault = "false";
                            Iterator <Parameter> itr2 = paramList.iterator();
                            while (itr2.hasNext()){
                                Parameter param = itr2.next();
                                String name = param.getName();
                                if (name.equals("uniquename")){
                                    // Only the first value of each parameter is read.
                                    theme = (String) param.getValue().get(0);
                                }else if(name.equals("default")){
                                    isDefault = (String) param.getValue().get(0);
                                }
                            }

                            if (isDefault.equals("true")){
                                if (!supportedThemeList.contains(theme)){
                                    Display.getDefault().syncExec(
                                            new Runnable(){
                                                public void run(){
                                                    MessageDialog.openInformation(Display.getDefault().getActiveShell(), Messages._UI_WpsPortalImportConfigurator_1, Messages._UI_WpsPortalImportConfigurator_2);
                                                }
                                            });
                                }
                                // The search stops at the first default theme found, whether or
                                // not it is supported.
                                break;
                            }
                        }                    

                        break;
                    }

                }

                // The server model is stored before the merge, and a failed store aborts the
                // import.
                if (!previousConfig.updatePreviousConfig(previousConfig.getPaaModel()))
                    throw new PortalConfiguratorException(
                            Messages._UI_WpsPortalConfigurator_51,
                            Messages._UI_WpsPortalConfigurator_44);

                if (previousConfig.getPaaModel() != null) {

                        // 3c)import the portal model from the current project
                        // if exists
                        if (projectConfig.getPaaModel() != null) {

                            if (monitor != null)
                                monitor
                                        .subTask(Messages.WpsPortalConfigurator_25);

                        // If the versions differ, the user must agree to go on; in silent mode
                        // this check is skipped.
                        if (!projectVersion.equals(serverVersion) && !silent) {
                            DifferentVersionDlg versionDlg = new DifferentVersionDlg(
                                    parentShell, Messages.WpsPortalConfigurator_38,
                                    projectVersion, serverVersion);

                            Display.getDefault().syncExec(versionDlg);

                            if (!versionDlg.proceed()) {
                                monitor.done();
                                return false;
                            }
                        }

                            // The first compare only finds differences, so the user can be asked
                            // before anything in the project changes.
                            FindDifferenceHandler ptc = new FindDifferenceHandler(
                                    true, false, true);
                            PortalEmfCompare comparator = new PortalEmfCompare(
                                    projectConfig.getPaaModel(), previousConfig
                                            .getPaaModel(), ptc);
                            comparator.run();

                            if (monitor != null)
                                monitor.worked(1);

                            if (ptc.changesFound() && !silent){
                                ConfirmOverwriteDlg confirmOverwriteDlg = new ConfirmOverwriteDlg(
                                        parentShell, 2);
                                Display.getDefault().syncExec(confirmOverwriteDlg);
                                if (!confirmOverwriteDlg.confirmation()) {
                                    monitor.done();
                                    return false;
                                }
                            }

                            if (monitor != null)
                                monitor
                                        .subTask(Messages.WpsPortalConfigurator_26);

                            // The second compare over the same two models applies the server state
                            // to the project, and update commits it.
                            ProjectImportingHandler pih = new ProjectImportingHandler();
                            PortalEmfCompare mergeComparator = new PortalEmfCompare(
                                    projectConfig.getPaaModel(), previousConfig
                                            .getPaaModel(), pih);
                            mergeComparator.run();
                            pih.update();

                            if (monitor != null)
                                monitor.worked(1);

                        } else { // project does not exists, import directly and
                                    // set model

                        projectConfig.setPaaModelFromStream(bout);
                        // doesn't require to save it since the save will be
                                        // done during the projectConfig.updateProjectConfig(), below
                        if (monitor != null)
                            monitor.worked(2);
                    }
                }

            }

        } catch (CompareException e) {
            // TODO NLS
            throw new PortalConfiguratorException(
                    Messages._UI_WpsPortalConfigurator_48, e.getMessage());
        } catch (Exception e) {
            throw new PortalConfiguratorException(
                    Messages._UI_WpsPortalConfigurator_50, e.getMessage());
        } finally {
            // The stream is closed on every path, and a close failure becomes a
            // PortalConfiguratorException.
            if (bout != null) {
                try {
                    bout.close();
                    bout = null;
                } catch (IOException e) {
                    throw new PortalConfiguratorException(
                            Messages._UI_WpsPortalConfigurator_49, e
                                    .getMessage());
                }
            }
        }
        if( monitor != null )
            monitor.subTask(Messages.WpsPortalConfigurator_27);

        // Saves the project model whether it was merged or loaded straight from the server.
        if (!projectConfig.updateProjectConfig(projectConfig.getPaaModel()))
            throw new PortalConfiguratorException(
                    Messages._UI_WpsPortalConfigurator_51,
                    Messages._UI_WpsPortalConfigurator_52);

        if( monitor != null )
                monitor.worked(1);

        // set the portal version
        PortalSettings ps = PortalSettingsManager.getInstance().getPortalSettings(
                this.component);
        // After a successful import the project takes on the server's version.
        ps.setPortalVersion(serverVersion);

        PortalSettingsManager.getInstance().savePortalSettings(this.component, ps);
        // The settings are released after saving.
        ps.release();

        monitor.done();
        return true;
    }

    public void setFullImport(boolean fullImport){
        bFullImport = fullImport;
    }
    
    /**
     * Determines if it is possible to import the server configuration into the project, based on the project, configuration and server versions.
     * 
     * @param projectVersion
     * @param configurationVersion
     * @param serverVersion
     * @return true if the import may proceed
     * @throws PortalConfiguratorException
     */
    private boolean validateImportVersions(String projectVersion,
            String configurationVersion, String serverVersion)
            throws PortalConfiguratorException {

        /*
         * First get the version of this portal project.
         */
        if (projectVersion == null || projectVersion.equals("")) {
            throw new PortalConfiguratorException(
                    Messages.WpsPortalConfigurator_39,
                    Messages.WpsPortalConfigurator_40);
        }

        /*
         * Compare versions here if the version change
         */
        if (configurationVersion == null
                || !VersionUtil.isCompatible(projectVersion,
                        configurationVersion)) {
            throw new PortalConfiguratorException(
                    Messages.WpsPortalConfigurator_29,
                    Messages.WpsPortalConfigurator_32);
        }

        // The server version is only checked for presence; any mismatch with the project is left
        // to the dialog in mergeImport.
        if (serverVersion == null || serverVersion.equals("")) {
            // no version information from the server
            throw new PortalConfiguratorException(
                    Messages.WpsPortalConfigurator_29,
                    Messages.WpsPortalConfigurator_35);
        }

        return true;
    }    
}
