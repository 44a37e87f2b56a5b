/*
 * Resets a portal preview: run(Shell, IServer, IServerConfiguration) fills the preference
 * parameter from a WP5AttachServer delegate, then performFinish reads the portal configuration,
 * resets the returned delete list, and resetServerConfig drops EAR modules that map only portlet
 * projects. The background runnable and its caller share the outcome through PortletPreviewUtil's
 * preview result. run sets it to success first, the runnable may set it to failure, and
 * performFinish reads it after the dialog returns. The final outcome is shown as a status-line
 * message.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.portal.serverattach.v5.internal.Logger;
import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.etools.portal.serverattach.v5.internal.WP5AttachServer;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator.WpsConfigurator;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator.WpsXmlAccessDocumentFactory;
import com.ibm.wtp.j2ee.servers.EnterpriseApplicationDeployable;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IServerDelegate;
import com.ibm.wtp.server.ui.actions.IServerAction;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressIndicator;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;

/**
 * Reset the portlet module from the server(s) specified in the preference.
 */
public class ResetPortletPreviewActionDelegate extends PreviewPortletActionDelegate
        implements IServerAction {

    /**
     * constructor
     */
    public ResetPortletPreviewActionDelegate() {
        super();
        // performFinish rejects this object unless getInitialized() is true, so run calls
        // setPreferenceParam on it beforehand.
        param = new PortletPreviewPreferenceParam();
    }

    public void run(IAction action) {
        Shell shell = getShell();
        // With no server or configuration, the three-argument run only resets the preview result
        // to success and returns, so this entry point performs no reset.
        run(shell, null, null);
    }

    /**
     * Resets the portal configuration and the modules of the given server.
     */
    public void run(Shell shell, IServer server, IServerConfiguration config) {
        // Clears any result left by an earlier run, so a failure is reported only if this run's
        // runnable records one.
        PortletPreviewUtil.setPreviewResult(true, null, null);
        // True means success: it stays true when the delegate is not a WP5AttachServer and
        // otherwise takes performFinish's return value.
        boolean canNotConfigure = true;
        if (server == null || config == null) {
            return;
        }
        IServerDelegate serverDelegate = server.getDelegate();
        if (serverDelegate instanceof WP5AttachServer) {
            setPreferenceParam((WP5AttachServer) serverDelegate);
            // resetServerConfig below runs whatever this returns, so portlet-only EAR modules are
            // dropped even when the portal reset fails.
            canNotConfigure = performFinish();
            // remove the modules that contain only portlet projects from the server
            resetServerConfig((WP5AttachServer) serverDelegate);
        }
        if (canNotConfigure) {
            // success
            String doneMsg = ServerAttachV5Plugin.getResourceStr("_UI_ResetPortlet_InfoCompleteReset");
            Logger.println(1, this, "run()", "reset is completed.");
            PortletPreviewUtil.setStatusLineMessage(doneMsg);
        } else {
            // failed
            String failedMsg = ServerAttachV5Plugin.getResourceStr("_UI_ResetPortlet_InfoFailReset");
            Logger.println(0, this, "run()", "reset has failed.");
            PortletPreviewUtil.setStatusLineErrorMessage(failedMsg);
        }
    }

    public boolean performFinish() {
        // A missing parameter object is shown in a modal error dialog and counts as failure before
        // any server contact.
        if (param == null) {
            Logger.println(0, this, "performFinish()", "preference parameter could not be retrieved.");
            String titleMessage = ServerAttachV5Plugin.getResourceStr("L-PortletResetPortletPreview");
            String message = ServerAttachV5Plugin.getResourceStr("_UI_PreviewPortlet_ErrRuntime");
            MessageDialog.openError(getShell(), titleMessage, message);
            return false;
        }
        if (param.getInitialized() != true) {
            String errorMsg = ServerAttachV5Plugin.getResourceStr("_UI_PreviewPortlet_ErrParamNotDefined");
            Logger.println(0, this, "performFinish()", errorMsg);
            MessageDialog.openError(getShell(), ServerAttachV5Plugin.getResourceStr("L-PortletResetPortletPreview"), errorMsg);
            return false;
        }

        // IRunnableWithProgress returns nothing, so this runnable reports its outcome only through
        // PortletPreviewUtil.setPreviewResult.
        IRunnableWithProgress operation = new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) {
                if (param == null) {
                    Logger.println(0, this, "IRunnableWithProgress.run()", "preference parameter could not be retrieved.");
                    PortletPreviewUtil.setPreviewResult(false, ServerAttachV5Plugin.getResourceStr("_UI_PreviewPortlet_ErrRuntime"));
                    return;
                }
                // Sets the version on the factory's static state before the configurator is
                // created and used.
                WpsXmlAccessDocumentFactory.setWpsVersion(param.getVersion());
                Logger.println(1, this, "performFinish()", "WP version: " + param.getVersion());
                // The endpoint is host, a colon, port and base URI joined as they are. For
                // example, "localhost", 10038 and "/wps/config" give "localhost:10038/wps/config",
                // with no scheme added.
                WpsConfigurator wpsConfigurator =
                    new WpsConfigurator(param.getHostAddress() + ":" + param.getPortNum().toString() + param.getBaseURI(), param.getAdminUserID(),
                        param.getAdminPassword(), param.getLoginUserID(), param.getLoginPassword(), projectLst);
                List deleteIdLst = null;
                boolean done = false;
                try {
                    deleteIdLst = wpsConfigurator.getConfiguration();
                } catch (PortletPreviewException e) {
                    PortletPreviewUtil.setPreviewResult(false, e.getDlgTitle(), e.getMessage());
                }
                // A null list means either nothing to delete or that getConfiguration threw, in
                // which case the failure was already recorded; either way the reset step is
                // skipped.
                if (deleteIdLst == null) {
                    Logger.println(2, this, "IRunnableWithProgress.run()", "resetAction : no web module to be deleted.");

                    return;
                }
                try {
                    done = wpsConfigurator.resetConfiguration(deleteIdLst, param.getPlaceName());
                } catch (PortletPreviewException e) {
                    Logger.println(0, this, "IRunnableWithProgress.run()", "PortletPreview exception", e);
                    PortletPreviewUtil.setPreviewResult(false, e.getDlgTitle(), e.getMessage());
                }
                // done stays false if resetConfiguration threw or returned false, and both cases
                // overwrite the result with the generic cannot-configure message.
                if (!done) {
                    final String message = ServerAttachV5Plugin.getResourceStr("_UI_WpsConfugurator_ErrCannotConfigure");
                    final String titleMessage = ServerAttachV5Plugin.getResourceStr("Label_PortletPreview");
                    Logger.println(0, this, "IRunnableWithProgress.run()", message);
                    PortletPreviewUtil.setPreviewResult(false, titleMessage, message);
                    return;
                }
                PortletPreviewUtil.setPreviewResult(true, null, null);
                Logger.println(1, this, "IRunnableWithProgress.run()", "success! full export and reset");
            }
        };

        try {
            PortletPreviewProgressDialog dialog = new PortletPreviewProgressDialog(getShell());
            dialog.create();
            dialog.setCancelable(true);

            dialog.setTaskLabel(ServerAttachV5Plugin.getResourceStr("_UI_ResetPortlet_InfoProgressReset"));
            ProgressIndicator indicator = dialog.getIndicator();
            indicator.beginTask(100);
            indicator.beginAnimatedTask();
            // Following IRunnableContext, the flags ask for the runnable to be forked and not
            // cancelable; the preview result is read only after this returns.
            dialog.run(true, false, operation);
            PortletPreviewResult result2 = PortletPreviewUtil.getPreviewResult();
            // A null result counts as success; only an explicit false result shows the failure
            // dialog.
            if (result2 != null && result2.getResult() == false) {
                String errMsg = ServerAttachV5Plugin.getResourceStr("_UI_ResetPortlet_InfoFailReset");
                String titleMsg = ServerAttachV5Plugin.getResourceStr("L-PortletResetPortletPreview");
                MessageDialog.openError(getShell(), titleMsg, errMsg);
                return false;
            }
            dialog.close();
            return true;
        } catch (InvocationTargetException e) {
            Logger.println(0, this, "performFinish()", "Progress monitor dialog/InvocationTargetException", e);
        } catch (InterruptedException e) {
            Logger.println(0, this, "performFinish()", "Progress monitor dialog/InterruptedException", e);
        } catch (Exception e) {
            Logger.println(0, this, "performFinish()", "Progress monitor dialog/Exception", e);
        }
        // Any exception from the dialog or runnable is logged and returned as failure, with no
        // dialog shown.
        return false;
    }

    /**
     * Gets the preference parameter of this action
     */
    public PortletPreviewPreferenceParam getPreferenceParam() {
        return param;
    }

    /**
     * Always supported.
     * @param server
     * @param config
     * @return boolean
     */
    public boolean supports(IServer server, IServerConfiguration config) {
        return true;
    }

    /**
     * Removes from the server the EAR modules whose mapped projects are all portlet projects.
     */
    protected void resetServerConfig(WP5AttachServer server) {
        IModule[] modules = server.getModules();
        List removeModules = new ArrayList();

        for (int i = 0; i < modules.length; i++) {
            try {
                // Only EAR deployables are examined; every other module type stays on the server.
                if (modules[i] instanceof EnterpriseApplicationDeployable) {
                    IProjectNature nature = ((EnterpriseApplicationDeployable) modules[i]).getProject().getNature("com.ibm.wtp.j2ee.EARNature");
                    if (nature instanceof EARNatureRuntime) {
                        Map map = ((EARNatureRuntime) nature).getAllMappedProjects();
                        boolean includePortlet = false;
                        boolean includeOther = false;
                        // Each mapped project is classified by the portlet project nature; a
                        // project whose nature check throws is skipped and sets neither flag.
                        for (Iterator k = map.keySet().iterator(); k.hasNext();) {
                            Object key = k.next();
                            Object value = map.get(key);
                            if (value instanceof IProject) {
                                IProject aProject = (IProject) value;
                                try {
                                    if (aProject.hasNature("com.ibm.etools.portal.tools.PortletProjectNature")) {
                                        includePortlet = true;
                                    } else {
                                        includeOther = true;
                                    }
                                } catch (CoreException e1) {
                                }
                            }
                        }
                        // Removal needs at least one portlet project and no other project. An EAR
                        // with two portlet projects is removed; one with a portlet and a web
                        // project, or with no mapped projects, is kept.
                        if (includePortlet && !includeOther) {
                            removeModules.add(modules[i]);
                        }
                    }
                }
            } catch (CoreException e) {
            }
        }
        try {
            // Nothing is added, and a failed removal is ignored, so the caller cannot tell whether
            // modules were removed.
            server.modifyModules(new IModule[0], (IModule[]) removeModules.toArray(new IModule[0]), new NullProgressMonitor());
        } catch (CoreException e) {
        }

    }
}
