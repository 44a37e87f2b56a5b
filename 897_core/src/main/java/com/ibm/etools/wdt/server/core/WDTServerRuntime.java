/*
 * Registers a server runtime that also exposes a Java VM, and manages server folders under
 * usr/servers in the instance location. The chosen VM is stored as two attributes, a type id and
 * an install id, and is resolved back through JavaRuntime; when no type id is set, the default VM
 * is used. createServer builds a server folder from bundle templates and a proxy app, and
 * deleteServer removes one. Both then force updateServerCache to rescan the disk. The cached
 * WDTServerInfo list fills lazily and is read by getServerNames and getServerInfo. The launcher
 * main class is read once from lib/ws-launch.jar and memoized.
 */
package com.ibm.etools.wdt.server.core;

import com.ibm.etools.wdt.server.core.internal.looseconfig.WDTLooseConfigXMLGenerator;
import com.ibm.etools.wdt.server.core.internal.nls.Messages;
import com.ibm.etools.wdt.server.core.utils.Trace;
import com.ibm.etools.wdt.server.core.utils.WDTServerUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.IVMInstallType;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jst.server.core.IJavaRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.model.RuntimeDelegate;
import org.eclipse.wst.server.core.util.PublishUtil;

@SuppressWarnings("restriction")
public class WDTServerRuntime extends RuntimeDelegate implements IJavaRuntime {
    public static final String ID = "com.ibm.etools.wdt.server.runtime.10";

    /**
     * Attribute keys written by setVMInstall; a missing type id alone is enough to mean the
     * default JRE.
     */
    protected static final String PROP_VM_INSTALL_TYPE_ID = "vm-install-type-id";
    protected static final String PROP_VM_INSTALL_ID = "vm-install-id";

    /**
     * Null until the first updateServerCache call; after that it holds the servers seen by the
     * most recent scan.
     */
    private List<WDTServerInfo> serversInfo;

    /**
     * Null means the jar has not been read yet, and an empty string means the read failed, so
     * getMainClass returns null without retrying.
     */
    private String mainClassName;

    /**
     * The location of the WDT instance
     */
    private IPath runtimeInstancePath;

    /**
     * Defaults lazily to the instance location; a path given to the setter is kept instead.
     */
    public IPath getRuntimeInstancePath() {
        if (runtimeInstancePath == null) {
            runtimeInstancePath = Activator.getInstance().getInstanceLocation();
        }
        return runtimeInstancePath;
    }

    public void setRuntimeInstancePath(IPath runtimeInstancePath) {
        this.runtimeInstancePath = runtimeInstancePath;
    }

    /**
     * Returns true if default jre is being used.
     * 
     * @return boolean
     */
    public boolean isUsingDefaultJRE() {
        // The install id is not checked, so a stored install id with no type id still counts as
        // the default JRE.
        return getVMInstallTypeId() == null;
    }

    /**
     * Gets the VM install for this runtime.
     * 
     * @return an IVMInstall, or <code>null</code>
     */
    public IVMInstall getVMInstall() {
        if (getVMInstallTypeId() == null) {
            // return default VM install
            return JavaRuntime.getDefaultVMInstall();
        }
        try {
            // find vm through id
            IVMInstallType vmInstallType = JavaRuntime.getVMInstallType(getVMInstallTypeId());
            // An unknown type id or a missing install id leads to an exception that is caught
            // below, so the caller gets null instead.
            IVMInstall[] vmInstalls = vmInstallType.getVMInstalls();

            String id = getVMInstallId();
            for (IVMInstall vmInstall : vmInstalls) {
                // If no install of that type has the stored id, the loop ends and null is
                // returned.
                if (id.equals(vmInstall.getId())) {
                    return vmInstall;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public IStatus validate() {
        IStatus status = super.validate();
        // Only failures that carry a non-empty message are passed on; a failure with an empty
        // message is reported as OK.
        if (!status.isOK() && status.getMessage().length() > 0) {
            return status;
        }
        return Status.OK_STATUS;
    }

    @Override
    public void setDefaults(IProgressMonitor monitor) {
        // The location is always the instance location, and deleteServer later relies on this
        // through getRuntime().getLocation().
        IRuntimeWorkingCopy wc = (IRuntimeWorkingCopy) getRuntimeWorkingCopy();
        //Set location here as the user can't configure it
        wc.setLocation(Activator.getInstance().getInstanceLocation());

    }

    public void setVMInstall(IVMInstall vmInstall) {
        if (vmInstall == null) {
            // Clearing both attributes makes getVMInstall fall back to JavaRuntime's default VM.
            setVMInstall(null, null);
        } else {
            setVMInstall(vmInstall.getVMInstallType().getId(), vmInstall.getId());
        }
    }

    public String getMainClass() {
        if (mainClassName != null) {
            if ("".equals(mainClassName)) {
                //Main class name is not found
                return null;
            }
            return mainClassName;
        }

        // Resolves to <runtime location>/lib/ws-launch.jar.
        IPath classPath = WDTServerUtil.getRuntimeLocation().append("lib")
                .append("ws-launch.jar");
        JarFile jar;
        try {
            jar = new JarFile(classPath.toFile());
            Manifest mf = jar.getManifest();
            Attributes attr = mf.getMainAttributes();
            mainClassName = attr.getValue("Main-Class");
            jar.close();
        } catch (IOException e) {
            // The empty string records the failure, so later calls skip the jar and return null.
            mainClassName = "";
            e.printStackTrace();
        }

        return mainClassName;
    }

    public void createServer(String serverName, IProgressMonitor monitor) throws CoreException, IOException {
        if (serverName != null) {
            // New servers go under the instance location's usr/servers, the same directory that
            // updateServerCache scans.
            IPath serversPath = Activator.getInstance().getInstanceLocation().append("usr/servers");
            WDTServerUtil.createFolder(serversPath, serverName);
            WDTServerUtil.createServerFolderStructure(serversPath.append(serverName));

            // FileLocator.toFileURL turns the bundle's templates entry into a file-system URL, so
            // it can be copied with java.io.File.
            URL url = FileLocator.find(Activator.getInstance().getBundle(), new Path("templates"), null);
            try {
                URL localFile = FileLocator.toFileURL(url);

                File bundleProxyDir = new File(serversPath.append(serverName).toOSString());

                // Source folder holding the templates
                File parentFolder = new File(localFile.getPath());
                // Names the same directory as bundleProxyDir, so the templates land directly in
                // the new server folder.
                File copiedFolder = new File(bundleProxyDir.getAbsolutePath());

                // Copy the templates folder and its content
                WDTServerUtil.copyFilesToTemp(parentFolder, copiedFolder);

                // IOExceptions from copying or from addProxy are printed and swallowed here, so
                // the cache is still refreshed afterwards.
                addProxy(bundleProxyDir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.wdt.server.core",
                    Messages.WDTServerError_ServerNameIsNull));
        }

        // The forced rescan makes the new folder visible in the cache as long as it contains
        // bootstrap.properties.
        updateServerCache(true);
    }

    public synchronized String[] getServerNames() {
        // Scans only when the cache is still null, so folders changed on disk stay unseen until a
        // forced refresh.
        updateServerCache(false);
        int length = serversInfo.size();
        String[] serverNames = new String[length];

        for (int i = 0; i < length; i++) {
            serverNames[i] = serversInfo.get(i).getName();
        }
        // Uses plain String ordering, which is case-sensitive: "Zeta" sorts before "alpha".
        Arrays.sort(serverNames, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return s1.compareTo(s2);
            }
        });

        return serverNames;
    }

    /**
     * Refreshes the cached list of servers from the servers directory of the instance.
     * 
     * @param force rescan the servers directory even if the cache already exists
     */
    public synchronized void updateServerCache(boolean force) {
        if (serversInfo != null && !force) {
            return;
        }

        // The list is created before the early returns below, so readers get an empty list rather
        // than null when there is no instance or servers folder.
        if (serversInfo == null) {
            serversInfo = new ArrayList<>(5);
        }

        IPath instanceDir = Activator.getInstance().getInstanceLocation();
        if (instanceDir == null) {
            return;
        }

        // If the instance or servers folder is missing, the method returns early and the existing
        // cache entries are left as they were.
        IPath serversDir = instanceDir.append("usr/servers");

        if (!serversDir.toFile().exists()) {
            return;
        }

        List<WDTServerInfo> found = new ArrayList<>(5);

        File[] content = serversDir.toFile().listFiles();
        for (File f : content) {
            if (!f.isDirectory()) {
                // skip any files in the servers dir
                continue;
            }
            File bootstrap = new File(f, "bootstrap.properties");
            // Directories without bootstrap.properties are not treated as servers.
            if (!bootstrap.exists()) {
                //not a server directory - bootstrap.properties should always be there
                continue;
            }
            String serverName = f.getName();
            WDTServerInfo info = null;
            // check if the server is already in the list of cached servers
            for (WDTServerInfo serverInfo : serversInfo) {
                if (serverInfo.getName().equals(serverName)) {
                    info = serverInfo;
                }
            }
            if (info == null) {
                // This is a new server, add it to the cache
                info = new WDTServerInfo(serverName, serversDir.append(serverName));
                serversInfo.add(info);
            }
            found.add(info);
            // Locks the info object while its configuration reloads, excluding other code that
            // synchronizes on the same instance.
            synchronized (info) {
                info.fillConfiguration();
            }

        }
        // delete from servers list the servers no longer in the file system
        List<WDTServerInfo> serversToDelete = new ArrayList<WDTServerInfo>();
        for (WDTServerInfo current : serversInfo) {
            if (!found.contains(current)) {
                serversToDelete.add(current);
            }
        }
        for (WDTServerInfo serverInfo : serversToDelete) {
            serversInfo.remove(serverInfo);
        }
    }

    /**
     * Exact, case-sensitive name match; returns null when no cached server has that name.
     */
    public WDTServerInfo getServerInfo(String serverName) {
        updateServerCache(false);
        for (WDTServerInfo info : serversInfo) {
            if (info.getName().equals(serverName)) {
                return info;
            }
        }

        return null;
    }

    /**
     * Thin wrappers over the delegate's attribute store, using the same keys as the VM settings.
     */
    public String getProperty(String id, String defaultValue) {
        return getAttribute(id, defaultValue);
    }

    public void setProperty(String id, String value) {
        setAttribute(id, value);
    }

    /**
     * Deletes the server with the given name from the servers directory of the runtime.
     * Errors during deletion are logged.
     *
     * @param serverName a String representing the name of the server to be deleted
     * @param monitor a progress monitor, or <code>null</code> if progress
     *    reporting and cancellation are not desired
     * @exception CoreException thrown if the server name is null
     */
    public void deleteServer(String serverName, IProgressMonitor monitor) throws CoreException {
        if (serverName == null) {
            throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.wdt.server.core",
                    "Server name cannot be null"));
        }
        // The runtime location is the instance location set in setDefaults; when it is null, the
        // method returns without deleting or refreshing.
        IPath path = getRuntime().getLocation();
        if (path == null) {
            return;
        }
        try {
            path = path.append("usr").append("servers").append(serverName);

            // This and the delete-status exceptions below are caught and logged by the catch
            // block, so only a null name reaches the caller as a CoreException.
            if (!path.toFile().exists()) {
                throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.wdt.server.core",
                        "Server name does not exist"));
            }

            // One failure status is rethrown on its own, and several are wrapped in a MultiStatus.
            IStatus[] status = PublishUtil.deleteDirectory(path.toFile(), monitor);
            if (status != null && status.length > 0) {
                if (status.length == 1) {
                    throw new CoreException(status[0]);
                } else {
                    throw new CoreException(new MultiStatus("com.ibm.etools.wdt.server.core", 0, status,
                            Messages.WDTServerError_ErrorDeletingServer, null));
                }
            }
        } catch (Exception e) {
            Trace.logError("Error deleting server", e);

        } finally {
            // Runs whether or not deletion succeeded, so the cache matches what is left on disk.
            updateServerCache(true);
        }
    }

    private void setVMInstall(String typeId, String id) {
        // Passing null clears the attribute, which is how the default JRE is selected.
        if (typeId == null) {
            setAttribute(PROP_VM_INSTALL_TYPE_ID, (String) null);
        } else {
            setAttribute(PROP_VM_INSTALL_TYPE_ID, typeId);
        }
        if (id == null) {
            setAttribute(PROP_VM_INSTALL_ID, (String) null);
        } else {
            setAttribute(PROP_VM_INSTALL_ID, id);
        }
    }

    private String getVMInstallId() {
        return getAttribute(PROP_VM_INSTALL_ID, (String) null);
    }

    private String getVMInstallTypeId() {
        return getAttribute(PROP_VM_INSTALL_TYPE_ID, (String) null);
    }

    private void addProxy(File serverFolder) throws IOException {

        URL url = FileLocator.find(Activator.getInstance().getBundle(), new Path("proxy"), null);
        URL localFile = FileLocator.toFileURL(url);
        File bundleProxyDir = new File(localFile.getPath());

        // The proxy app is copied into <server>/apps/proxy.
        IPath appsLocation = new Path(serverFolder.getAbsolutePath()).append("apps");
        File tempProxyDir = new File(appsLocation.toFile(), "proxy");

        WDTServerUtil.copyFilesToTemp(bundleProxyDir, tempProxyDir);


        IPath proxyLocation = new Path(tempProxyDir.getAbsolutePath());

        WDTLooseConfigXMLGenerator gen = new WDTLooseConfigXMLGenerator();
        gen.setServerID(serverFolder.getName());
        try {
            // Passes the apps folder (the proxy folder minus its last segment) and the proxy
            // folder, with the server id set to the server folder's name. XML parser and
            // transformer errors are printed, while IOExceptions from the copy reach createServer.
            gen.generateRepository(proxyLocation.removeLastSegments(1), tempProxyDir);
        } catch (ParserConfigurationException e) {
        e.printStackTrace();
        } catch (TransformerException e) {
        e.printStackTrace();
        }
    }

}
