/*
 * Publishes static web (wst.web) modules to a WDT server through the same configuration entries
 * used for Java EE web modules, written as type "war". modifyModules adds and removes entries, and
 * isPublishRequired rewrites an entry whose context root no longer matches before looking through
 * the behaviour's published modules. The publish decision comes from shouldPublish in the base
 * class. getModuleRootURL combines the server host, the bootstrap HTTP port and the module's
 * context root.
 */
package com.ibm.etools.wdt.server.core.extension.web;

import com.ibm.etools.wdt.server.core.WDTServer;
import com.ibm.etools.wdt.server.core.WDTServerInfo;
import com.ibm.etools.wdt.server.core.extension.BaseServerExtension;
import com.ibm.etools.wdt.server.core.internal.configuration.ConfigurationFile;
import com.ibm.etools.wdt.server.core.utils.Trace;
import com.ibm.etools.wdt.server.core.utils.WDTModuleUtil;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.util.IStaticWeb;

/**
 * Server extension that manages static web (wst.web) modules on a WDT
 * server.
 */
public class WebServerExtension extends BaseServerExtension {

    @Override
    public URL getModuleRootURL(IModule module) {
        try {
            WDTServer serv = getWDTServer();
            WDTServerInfo info = serv.getServerInfo();
            IServer server = getServer();
            String url = "http://" + server.getHost();

            int port = (info != null) ? info.getBootstrap().getHTTPPort() : 80;
            port = ServerUtil.getMonitoredPort(server, port, "web");
            if (port != 80) {
                url += ":" + port;
            }

            String contextRoot = WDTModuleUtil.getContextRoot(module);
            // Roots with or without a leading slash both end up as a single "/" between the port
            // and the root.
            if (contextRoot.startsWith("/")) {
                url += contextRoot;
            } else {
                url += "/" + contextRoot;
            }

            if (!url.endsWith("/")) {
                url += "/";
            }

            return new URL(url);
        } catch (Exception e) {
            Trace.logError("Could not get root URL", e);
        }
        return null;
    }

    @Override
    public IModule[] getChildModules(IModule[] module) {
        // Static web modules carry no children, so an empty array is returned.
        return new IModule[0];
    }

    @Override
    public IStatus canAddModule(IModule module) {
        String moduleTypeId = module.getModuleType().getId();
        boolean isWeb = "wst.web".equals(moduleTypeId);
        if (!isWeb) {
            // Null instead of a status marks every module type other than wst.web as not supported
            // here.
            return null;
        }
        return Status.OK_STATUS;
    }

    @Override
    public boolean modifyModules(IModule[] add, IModule[] remove, IProgressMonitor monitor) {
        ConfigurationFile config = getWDTServer().getConfiguration();
        for (IModule module : add) {
            // Check if module is supported type
            String moduleTypeId = module.getModuleType().getId();
            if ("wst.web".equals(moduleTypeId)) {
                // Static web modules are registered under the "war" application type, keyed by
                // module name.
                config.addApplication(module, module.getName(), "war", BaseServerExtension.getModuleName(module));
            }
        }

        for (IModule module : remove) {
            // Check if module is supported type
            String moduleTypeId = module.getModuleType().getId();
            if ("wst.web".equals(moduleTypeId)) {
                // Entries are removed by module name, the same key that addApplication was given.
                config.removeApplication(module.getName());
            }
        }
        return true;
    }

    @Override
    protected String getModuleURI(IModule[] module) {
        // Unlike the Java EE variant, the URI is the parent static-web module's own context root,
        // and the last path element is not consulted. A path shorter than two gives null.
        if (module != null && module.length >= 2) {
            String uri = null;
            IStaticWeb sw = (IStaticWeb) module[module.length - 2].loadAdapter(IStaticWeb.class, null);
            uri = sw.getContextRoot();
            return uri;
        }
        return null;
    }

    @Override
    public boolean isPublishRequired(IModule[] modules, IResourceDelta delta) {
        if (modules.length == 0) {
            // An empty module array never calls for a publish.
            return false;
        }

        ConfigurationFile config = getWDTServer().getConfiguration();
        boolean inPublishedModules = false;
        for (IModule module : modules) {

            // If the context root changed, rewrite the application entry
            String newContextRoot = WDTModuleUtil.getContextRoot(module);
            boolean contextRootChanged = config.contextRootIsChanged(module.getName(), newContextRoot);
            if (contextRootChanged) {
                // A stale context root is handled by replacing the whole entry and saving at once;
                // an IOException is logged and does not stop the check.
                config.removeApplication(module.getName());
                config.addApplication(module, module.getName(), "war", BaseServerExtension.getModuleName(module));
                try {
                    config.save();
                } catch (IOException e) {
                    Trace.logError("The configuration file cannot be updated.", e);
                }
            }

            // Check if the module is already published
            List<IModule[]> modulesOnServer = getWDTServerBehaviour().getPublishedModules();
            for (IModule[] pModule : modulesOnServer) {
                // Published paths are filtered by the type of their root module, then matched
                // against their last element.
                String id = pModule[0].getModuleType().getId();
                if ("wst.web".equals(id)) {
                    if (module.equals(pModule[pModule.length - 1])) {
                        inPublishedModules = true;
                        break;
                    }
                }
            }

            // Finished loop
            if (inPublishedModules) {
                // A single published module is enough, so the scan stops at the first hit.
                break;
            }
        }

        // Whether the module is on the server, the resource delta and the server mode are left to
        // the base class to weigh.
        return shouldPublish(inPublishedModules, delta, getWDTServer().getServer().getMode());
    }
}
