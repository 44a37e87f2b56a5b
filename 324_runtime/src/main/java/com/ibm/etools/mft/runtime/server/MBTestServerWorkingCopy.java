/*
 * Edits the attributes of a broker test server through a server working copy, and applies module
 * additions and removals to its configuration. initialize must run first, because every setter and
 * modifyModules work through fWorkingCopy and would fail while it is still null. Each setter
 * stores one attribute under its own key. Some setters first pass the value through
 * ensureNotEmptyString, so an empty entry is stored as null. setDefaultServerName builds the
 * server name from the stored host, queue manager, broker and execution group.
 */
package com.ibm.etools.mft.runtime.server;

import com.ibm.etools.mft.runtime.core.modules.resource.MBDeployableModuleFile;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.core.ServerUtil;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IPublisher;
import com.ibm.wtp.server.core.model.IServerDelegate;
import com.ibm.wtp.server.core.model.IServerWorkingCopyDelegate;
import com.ibm.wtp.server.core.resources.IModuleResource;
import com.ibm.wtp.server.core.resources.IRemoteResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;

public class MBTestServerWorkingCopy extends MBTestServer
        implements IServerDelegate, IServerWorkingCopyDelegate, IMBServerWorkingCopy {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Set only by initialize; null until then, so the setters and modifyModules must not be called
     * before it.
     */
    protected IServerWorkingCopy fWorkingCopy;

    /**
     * @see com.ibm.wtp.server.core.model.IServerWorkingCopyDelegate#handleSave(byte, IProgressMonitor)
     */
    public void handleSave(byte kind, IProgressMonitor monitor) {
    }

    /**
     * @see com.ibm.wtp.server.core.model.IServerWorkingCopyDelegate#initialize(IServerWorkingCopy)
     */
    public void initialize(IServerWorkingCopy workingCopy) {
        fWorkingCopy = workingCopy;
    }

    /**
     * @see com.ibm.wtp.server.core.model.IServerDelegate#modifyModules(IModule[], IModule[],
     *      IProgressMonitor)
     */
    public void modifyModules(IModule[] add, IModule[] remove, IProgressMonitor monitor)
            throws CoreException {
        // Any status that is null or not OK stops the change before the configuration is touched.
        IStatus status = canModifyModules(add, remove);
        if (status == null || !status.isOK()) {
            throw new CoreException(status);
        }

        // A configuration working copy is taken here; the branch below ends it with either release
        // or save, so it is not left open.
        IServerConfigurationWorkingCopy config1 = fWorkingCopy.getServerConfiguration()
                .getWorkingCopy();
        MBTestServerConfigurationWorkingCopy config = (MBTestServerConfigurationWorkingCopy) config1
                .getWorkingCopyDelegate();

        boolean modified = false;
        // Null and empty arrays are both treated as no change on that side.
        if (add != null && add.length > 0) {
            config.addModules(add);
            modified = true;
        }
        if (remove != null && remove.length > 0) {
            config.removeModules(remove);
            modified = true;
        }

        // Nothing was added or removed, so the working copy is released unsaved and the stored
        // configuration stays as it was.
        if (!modified) {
            config1.release();
        } else {
            config1.save(new NullProgressMonitor());
        }

        // This runs whether the configuration was saved or released.
        fServerState.setConfigurationSyncState((byte) 2);
    }

    /**
     * Finds the publisher's remote resources that match this module's members by name. Only
     * MBDeployableModuleFile modules are searched; any other module gives an empty array. Members
     * with no match are left out, so the result can be shorter than the member list.
     */
    private IRemoteResource[] getRemoteResources(IModule module, IPublisher dictionaryPublisher)
            throws CoreException {
        List remoteResourcesFound = new ArrayList();
        if (module instanceof MBDeployableModuleFile) {
            // Existing resources are looked up by name, not by project
            // relative path.
            MBDeployableModuleFile bmf = (MBDeployableModuleFile) module;
            IRemoteResource[] remoteResources = dictionaryPublisher
                    .getRemoteResources(new NullProgressMonitor());
            HashMap remoteResourceNames = new HashMap();

            for (int ii = 0; ii < remoteResources.length; ii++) {
                final IRemoteResource remoteResource = remoteResources[ii];
                // Keyed by name; if two remote resources share a name, the later one replaces the
                // earlier.
                remoteResourceNames.put(remoteResource.getName(), remoteResource);
            }

            IModuleResource[] members = bmf.members();
            for (int jj = 0; jj < members.length; jj++) {
                final IModuleResource member = members[jj];
                // The member name loses its file extension before the lookup; for example
                // "Orders.dictionary" becomes "Orders", which must equal a remote resource name
                // exactly to match.
                String path = ((IPath) new Path(member.getName()))
                        .removeFileExtension().toString();
                final IRemoteResource foundResource = (IRemoteResource) remoteResourceNames
                        .get(path);
                if (foundResource != null) {
                    remoteResourcesFound.add(foundResource);
                }
            }
        }
        IRemoteResource[] foundResources = (IRemoteResource[]) remoteResourcesFound
                .toArray(new IRemoteResource[remoteResourcesFound.size()]);
        return foundResources;
    }

    /**
     * Nothing happens while no working copy is set.
     */
    public void setDefaultServerName() {
        IServerWorkingCopy server = fWorkingCopy;
        if (fWorkingCopy != null) {
            String serverType = server.getServerType().getName();
            String host = getHost();
            String qmanagerName = getQueueManager();
            String mbBrokerName = getBroker();
            String mbExecGrpName = getExecGrp();

            // If any of the five values is null, the generic default name from ServerUtil is used
            // instead.
            if (!((serverType != null) && (qmanagerName != null)
                    && (mbBrokerName != null) && (mbExecGrpName != null) && (host != null))) {
                ServerUtil.setServerDefaultName(fWorkingCopy);
            } else {
                // For example type "Test", queue manager "QM1", broker "BRK1", execution group
                // "default" and host "localhost" give "Test.QM1.BRK1.default @ localhost".
                StringBuffer buffer = new StringBuffer(serverType);
                buffer.append('.').append(qmanagerName).append('.');
                buffer.append(mbBrokerName).append('.');
                buffer.append(mbExecGrpName);
                buffer.append(" @ ").append(host); //$NON-NLS-1$
                server.setName(buffer.toString());
            }
        }
    }

    public void setDefaults() {
    }

    public void setBroker(String broker) {
        fWorkingCopy.setAttribute("brokerBroker", //$NON-NLS-1$
                broker);
    }

    public void setExecGrp(String execGrp) {
        fWorkingCopy.setAttribute("brokerExecGrp", //$NON-NLS-1$
                execGrp);
    }

    public void setExitClass(String exitClass) {
        fWorkingCopy.setAttribute("brokerExitClass", //$NON-NLS-1$
                exitClass);
    }

    public void setExitJar(String exitJar) {
        fWorkingCopy.setAttribute("brokerExitJar", //$NON-NLS-1$
                exitJar);
    }

    public void setHost(String host) {
        fWorkingCopy.setAttribute("brokerHost", host); //$NON-NLS-1$
    }

    public void setPort(String port) {
        fWorkingCopy.setAttribute("brokerPort", port); //$NON-NLS-1$
    }

    public void setHTTPListenerPort(String httpListenerPort) {
        fWorkingCopy.setAttribute("httpListenerPort", //$NON-NLS-1$
                httpListenerPort);
    }

    public void setQueueManger(String queueMgr) {
        fWorkingCopy.setAttribute("queueManager", //$NON-NLS-1$
                queueMgr);
    }

    /**
     * Ensures that a String is set to null (when appropriate), rather
     * than to an empty String.
     */
    public String ensureNotEmptyString(String input) {
        // Only the exact empty string becomes null; null stays null, and a blank value such as " "
        // is returned unchanged.
        return "".equals(input) ? null : input; //$NON-NLS-1$
    }

    public void setCipherSuite(String cipherSuite) {
        // Empty values are stored as null for this attribute and for the other security settings
        // that call ensureNotEmptyString; setters that skip it store "" as given.
        cipherSuite = ensureNotEmptyString(cipherSuite);
        fWorkingCopy.setAttribute(
                "brksrvCipherSuite", cipherSuite); //$NON-NLS-1$
    }

    public void setCRLNameList(String crlList) {
        crlList = ensureNotEmptyString(crlList);
        fWorkingCopy.setAttribute("brksrvCRLNameList", //$NON-NLS-1$
                crlList);
    }

    public void setDistinguishedNames(String distinguishedNames) {
        distinguishedNames = ensureNotEmptyString(distinguishedNames);
        fWorkingCopy.setAttribute(
                "brksrvDistinguishedNames", distinguishedNames); //$NON-NLS-1$
    }

    public void setKeyStore(String keyStore) {
        keyStore = ensureNotEmptyString(keyStore);
        fWorkingCopy.setAttribute("brksrvKeyStore", //$NON-NLS-1$
                keyStore);
    }

    public void setTrustStore(String trustStore) {
        trustStore = ensureNotEmptyString(trustStore);
        fWorkingCopy.setAttribute("brksrvTrustStore", //$NON-NLS-1$
                trustStore);
    }

    public void setProcessorArchitecture(String arch) {
        fWorkingCopy.setAttribute("brksrvArchitecture", //$NON-NLS-1$
                arch);
    }

    public void setEsqlV21Option(boolean esqlV21Option) {
        fWorkingCopy.setAttribute(
                "brksrvEsqlV21Option", esqlV21Option); //$NON-NLS-1$
    }

    public void setBrokerLevel(String brokerLevel) {
        fWorkingCopy.setAttribute("brksrvBrkLevel", //$NON-NLS-1$
                brokerLevel);
    }

    public void setDebugJava(boolean value) {
        fWorkingCopy.setAttribute(
                "brksrvDebugJava", value); //$NON-NLS-1$
    }
    
    public void setJavaPort(String port) {
        fWorkingCopy.setAttribute("brksrvJavaPort", port); //$NON-NLS-1$
    }

}
