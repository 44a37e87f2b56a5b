/*
 * Base publisher that adds workspace files from module resources into the broker archive held by
 * an MBTestServer delegate. Subclasses supply getRemoteResources; publish, delete and location
 * mapping are shared here. publish first needs an execution group proxy and an active broker
 * archive. It then validates each messaging resource and adds it to the archive, and gathers one
 * status per handled resource. If any of those statuses is an error, it clears the delegate's
 * archive.
 */
package com.ibm.etools.mft.runtime.server.publisher;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARPreferenceHelper;
import com.ibm.etools.mft.bar.model.BrokerArchiveIOFile;
import com.ibm.etools.mft.bar.util.StatusUtil;
import com.ibm.etools.mft.runtime.core.modules.resource.ModuleMessagingResource;
import com.ibm.etools.mft.runtime.plugin.MBRuntimePlugin;
import com.ibm.etools.mft.runtime.plugin.Tr;
import com.ibm.etools.mft.runtime.server.MBTestServer;
import com.ibm.etools.mft.runtime.server.MBTestServerConfiguration;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.model.IPublisher;
import com.ibm.wtp.server.core.resources.IModuleFolder;
import com.ibm.wtp.server.core.resources.IModuleResource;
import com.ibm.wtp.server.core.resources.IRemoteResource;

import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

public abstract class AbstractMBPublisher implements IPublisher, BARConstants {

    /**
     * Source of the execution group proxy, the broker archive, the ESQL option and the remote
     * resources for subclasses.
     */
    protected MBTestServer fDelegate;
    private IServer fServer;

    public AbstractMBPublisher(MBTestServer delegate, IServer server) {
        super();
        fDelegate = delegate;
        fServer = server;
    }

    /**
     * @see com.ibm.wtp.server.core.model.IPublisher#delete(IRemoteResource[], IProgressMonitor)
     */
    public IStatus[] delete(IRemoteResource[] resources, IProgressMonitor monitor)
            throws CoreException {
        Tr.entry(this.getClass(), "delete", resources); //$NON-NLS-1$

        // Nothing is removed from the server; the returned array holds one null entry per
        // resource.
        IStatus[] retval = new IStatus[resources.length];
        Tr.exit(this.getClass(), "delete", retval); //$NON-NLS-1$
        return retval;
    }

    /**
     * @see com.ibm.wtp.server.core.model.IPublisher#deleteAll(IProgressMonitor)
     */
    public IStatus deleteAll(IProgressMonitor monitor) throws CoreException {
        Tr.entry(this.getClass(), "deleteAll"); //$NON-NLS-1$
        IStatus status = MBRuntimePlugin.getInstance().createOkStatus(null);
        Tr.exit(this.getClass(), "deleteAll", status); //$NON-NLS-1$
        return status;
    }

    /**
     * @see com.ibm.wtp.server.core.model.IPublisher#getMappedLocation(IModuleResource)
     */
    public IPath getMappedLocation(IModuleResource moduleResource) {
        IPath path = null;
        // Only messaging resources have a mapped location; every other resource gives null.
        if (moduleResource instanceof ModuleMessagingResource) {
            ModuleMessagingResource res = (ModuleMessagingResource) moduleResource;
            path = res.getPath();
        }
        return path;
    }

    /**
     * @see com.ibm.wtp.server.core.model.IPublisher#publish(IModuleResource[], IProgressMonitor)
     */
    public IStatus[] publish(IModuleResource[] resources, IProgressMonitor monitor)
            throws CoreException {
        Tr.entry(this.getClass(), "publish", resources); //$NON-NLS-1$

        MultiStatus overallStatus = StatusUtil.createMultiStatus(null);

        String errmsg;
        IStatus status;

        // Each early return yields a single error status before any resource is validated or
        // added.
        if (fDelegate.getExecGrpProxy() == null) {
            errmsg = MBRuntimePlugin.getInstance().getString(
                            "ExecGrpServer.unableToDeploy"); //$NON-NLS-1$
            Tr.error(errmsg);
            status = MBRuntimePlugin.getInstance().createErrorStatus(errmsg, null);
            monitor.setTaskName(errmsg);
            overallStatus.add(status);
            return overallStatus.getChildren();
        }

        // if there is no active broker archive to publish it to,
        // then just return an error status.
        BrokerArchiveIOFile ba = fDelegate.getBrokerArchive();
        if (ba == null) {
            errmsg = MBRuntimePlugin.getInstance().getString(
                            "ConfigMgrPublisher.noBarFile"); //$NON-NLS-1$
            Tr.error(errmsg);
            status = MBRuntimePlugin.getInstance().createErrorStatus(errmsg, null);
            monitor.setTaskName(errmsg);
            overallStatus.add(status);
            return overallStatus.getChildren();
        }

        // Options for adding entries to the broker archive.
        Properties barOptions = new Properties();
        if (fDelegate.getEsqlV21Option()) {
            barOptions.setProperty("EsqlFormat", //$NON-NLS-1$
                    "Version21Format"); //$NON-NLS-1$
        }
        
        // check the preference to override the broker.xml 
        if (BARPreferenceHelper.overrideBrokerXML()) {
            barOptions.setProperty("OVERRIDE_BROKER_XML", //$NON-NLS-1$
                    "OVERRIDE_BROKER_XML"); //$NON-NLS-1$
        }

        MBTestServerConfiguration config = (MBTestServerConfiguration) fServer
                .getServerConfiguration().getDelegate();

        // Indexed like resources. An entry stays null when the resource is not a
        // ModuleMessagingResource, and null entries are skipped when the overall status is built.
        IStatus[] childStatus = new IStatus[resources.length];
        for (int i = 0; i < resources.length; i++) {
            IModuleResource element = resources[i];
            try {
                if (element instanceof ModuleMessagingResource) {
                    ModuleMessagingResource res = (ModuleMessagingResource) element;
                    IFile file = res.getWorkspaceResource();

                    // Perform a full validation of the module.
                    IStatus result = res.getModule().validate();
                    childStatus[i] = result;
                    // A resource whose validation has ERROR severity is not added to the archive.
                    // Its validation status is replaced by a compile error that names the file's
                    // project-relative path.
                    if (result.getSeverity() == IStatus.ERROR) {
                        errmsg = MBRuntimePlugin.getInstance().getString(
                                        "ConfigMgrPublisher.compileError", //$NON-NLS-1$
                                        file.getProjectRelativePath().toString());
                        Tr.error(errmsg);
                        childStatus[i] = MBRuntimePlugin.getInstance()
                                .createErrorStatus(errmsg, null);
                    } else {
                        // Add the file to the broker archive.
                        Tr.info("Adding " //$NON-NLS-1$
                                + file + " to broker archive."); //$NON-NLS-1$
                        // A single file is passed, so only the first returned status is kept for
                        // this resource.
                        IStatus[] addStatus = ba.addEntry(new IFile[] { file },
                                barOptions);

                        if (addStatus.length > 0) {
                            childStatus[i] = addStatus[0];
                        } else {
                            // Unknown error occurred but we were not able to
                            // retrieve the status object for it.
                            errmsg = MBRuntimePlugin.getInstance().getString(
                                            "ConfigMgrPublisher.compileError"); //$NON-NLS-1$
                            Tr.error(errmsg);
                            childStatus[i] = StatusUtil.createErrorStatus(errmsg, null);
                        }
                    }
                }
            } catch (Throwable e) {
                // Some exception occurred. Capture resource path and
                // report error.
                Object[] args = new Object[] { null };
                try {
                    if (element != null) {
                        IPath path = element.getPath();
                        Object o = path.toString();
                        args[0] = o;
                    }
                } catch (Throwable t) {
                    // Just use null
                }

                // The message is noFileError when the resource path could not be read, and
                // compileError when it could.
                if (args[0] == null) {
                    errmsg = MBRuntimePlugin.getInstance().getString(
                                    "ConfigMgrPublisher.noFileError"); //$NON-NLS-1$
                } else {
                    errmsg = MBRuntimePlugin.getInstance().getString(
                                    "ConfigMgrPublisher.compileError"); //$NON-NLS-1$
                }
                monitor.setTaskName(errmsg);
                // return a non-error status here.
                childStatus[i] = MBRuntimePlugin.getInstance().createOkStatus(errmsg);
            }
        }

        if (childStatus != null) {
            for (int i = 0; i < childStatus.length; i++) {
                IStatus childStat = childStatus[i];
                if (childStat != null) {
                    overallStatus.add(childStat);
                }
            }
        }

        // set the broker archive to null if there are status items
        // which are errors.
        if (overallStatus.getSeverity() == IStatus.ERROR) {
            fDelegate.unsetBrokerArchive();
        }
        // Statuses come back in resource order, with null entries left out.
        return overallStatus.getChildren();
    }

    /**
     * @see com.ibm.wtp.server.core.model.IPublisher#shouldMapMembers(IModuleFolder)
     */
    public boolean shouldMapMembers(IModuleFolder moduleFolder) {
        // Folder members are always mapped one by one.
        return true;
    }

}
