/*
 * Adds or removes one fixed jar path, under the given plugin install location, on a server
 * configuration's classpath.
 */
package com.ibm.etools.webservice.uddi.registry.v51.internal;

import com.ibm.etools.websphere.tools.v51.model.IWASV51ServerConfiguration;

public class CloudscapeUserFuncJar
{
    private String classpathEntry_;
    
    public CloudscapeUserFuncJar(String pluginInstallLocation)
    {
        // The install location must end with a separator, because "lib/..." is appended directly.
        classpathEntry_ = pluginInstallLocation + "lib/uddicloudscapeuserfunc.jar";
    }
    
    public void addJarToClasspath(IWASV51ServerConfiguration serverConfig)
    {
        // If the classpath entry already exists remove it, then add it again
        removeJarFromClasspath(serverConfig);
        // Because removal runs first, repeated calls leave one entry rather than several.
        serverConfig.addClasspathEntry(-1, classpathEntry_);
    }
    
    public void removeJarFromClasspath(IWASV51ServerConfiguration serverConfig)
    {
        serverConfig.removeClasspathEntry(classpathEntry_);
    }
}
