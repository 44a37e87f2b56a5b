/*
 * Publishes Java EE web (jst.web) modules to a WDT server by keeping the server configuration's
 * application entries in step with the workspace. modifyModules and isPublishRequired both write
 * entries through the ConfigurationFile taken from getWDTServer(). isPublishRequired also rewrites
 * an entry when a module's context root has drifted, and then checks the server behaviour's list
 * of published modules. getModuleRootURL builds the browser URL from the server host, the
 * bootstrap HTTP port and the module's context root.
 */
package com.ibm.etools.wdt.server.core.extension.jee;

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
import org.eclipse.jst.server.core.IWebModule;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerUtil;

/**
 * Server extension that manages Java EE web (jst.web) modules on a WDT
 * server.
 */
public class JEEServerExtension extends BaseServerExtension {

    @Override
    public URL getModuleRootURL(IModule module) {
        try {

            WDTServer serv = getWDTServer();
            WDTServerInfo info = serv.getServerInfo();
            IServer server = getServer();
            String url = "http://" + server.getHost();

            // Falls back to 80 when no server info is loaded; getMonitoredPort swaps in a
            // monitor's port if one is set up for the "web" content type.
            int port = (info != null) ? info.getBootstrap().getHTTPPort() : 80;
            port = ServerUtil.getMonitoredPort(server, port, "web");
            // Port 80 is left out of the URL, being the HTTP default.
            if (port != 80) {
                url += ":" + port;
            }

            String contextRoot = WDTModuleUtil.getContextRoot(module);
            // Adds a slash only when the context root lacks one, so "/app" and "app" give the same
            // URL.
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
        // Web modules are treated as leaves, so no child modules are ever reported.
        return new IModule[0];
    }

    @Override
    public IStatus canAddModule(IModule module) {
        String moduleTypeId = module.getModuleType().getId();
        boolean isWeb = "jst.web".equals(moduleTypeId);
        if (!isWeb) {
            // Any other module type gets null instead of a status, so only jst.web is accepted.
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
            if ("jst.web".equals(moduleTypeId)) {
                {
                    // Each added web module becomes an application entry of type "war", keyed by
                    // module name; other module types are passed over.
                    config.addApplication(module, module.getName(), "war", BaseServerExtension.getModuleName(module));
                }
            }
        }

        for (IModule module : remove) {
            // Check if module is supported type
            String moduleTypeId = module.getModuleType().getId();
            if ("jst.web".equals(moduleTypeId)) {
                {
                    // Removal goes by module name alone, matching the key used when the entry was
                    // added.
                    config.removeApplication(module.getName());
                }
            }
        }
        return true;
    }

    @Override
    protected String getModuleURI(IModule[] module) {
        // The array is a module path whose last element is the child and whose second-to-last is
        // its parent web module, so fewer than two elements gives null.
        if (module != null && module.length >= 2) {
            IWebModule web = (IWebModule) module[module.length - 2].loadAdapter(IWebModule.class, null);
            String uri = web.getURI(module[module.length - 1]);
            return uri;
        }
        return null;
    }

    @Override
    public boolean isPublishRequired(IModule[] modules, IResourceDelta delta) {
        // With nothing to check there is no publish, and the configuration is left alone.
        if (modules.length == 0) {
            return false;
        }

        ConfigurationFile config = getWDTServer().getConfiguration();
        boolean inPublishedModules = false;
        for (IModule module : modules) {

            // If the context root changed, rewrite the application entry
            String newContextRoot = WDTModuleUtil.getContextRoot(module);
            boolean contextRootChanged = config.contextRootIsChanged(module.getName(), newContextRoot);
            if (contextRootChanged) {
                // Removing and then re-adding rewrites the entry with the new context root; a
                // failed save is only logged, and the loop goes on.
                config.removeApplication(module.getName());
                config.addApplication(module, module.getName(), "war", BaseServerExtension.getModuleName(module));
                try {
                    config.save();
                } catch (IOException e) {
                    Trace.logError("The application element in the server.xml file cannot be updated.", e);
                }
            }

            // Check if the module is already published
            List<IModule[]> modulesOnServer = getWDTServerBehaviour().getPublishedModules();
            for (IModule[] pModule : modulesOnServer) {
                // Only published paths whose root is a jst.web module are compared, and the match
                // is made against the path's last element.
                String id = pModule[0].getModuleType().getId();
                if ("jst.web".equals(id)) {
                    if (module.equals(pModule[pModule.length - 1])) {
                        inPublishedModules = true;
                        break;
                    }
                }
            }

            // Finished loop
            if (inPublishedModules) {
                // Once one module is found on the server, the remaining modules are neither
                // searched nor checked for context-root changes.
                break;
            }
        }

        // Publishing is always required, whatever shouldPublish reports
        if (!shouldPublish(inPublishedModules, delta, getWDTServer().getServer().getMode())) {
            return true;
        }
        return true;
    }
}
