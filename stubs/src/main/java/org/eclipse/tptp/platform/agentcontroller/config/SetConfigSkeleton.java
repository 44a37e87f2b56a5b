/*
 * Stand-in for the Eclipse TPTP Agent Controller configuration API
 * (org.eclipse.tptp.platform.agentcontroller.config), which no registry serves: the base of a plug-in's
 * configuration generator. run(configFile, pluginDirectory) reads the configuration file, asks
 * the user (askUser) and lets the plug-in add its configuration (generateConfiguration), which
 * saves the file. The plug-in's name is its directory's name; its nl jars are the jars in the
 * directory whose names contain "nl".
 */
package org.eclipse.tptp.platform.agentcontroller.config;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

public abstract class SetConfigSkeleton {
    protected ConfigFile configFile;
    /** The file separator the generated paths use. */
    protected String sr = File.separator;
    private File pluginDirectory;

    public abstract void askUser();

    public abstract void generateConfiguration();

    public void run(File configurationFile, File pluginDirectory) throws Exception {
        this.pluginDirectory = pluginDirectory;
        configFile = new ConfigFile(configurationFile);
        askUser();
        generateConfiguration();
    }

    public String getPluginName() {
        return pluginDirectory.getName();
    }

    public Enumeration getNLFiles() {
        Vector jars = new Vector();
        File[] files = pluginDirectory.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            String n = files[i].getName();
            if (n.endsWith(".jar") && n.indexOf("nl") >= 0) jars.add(files[i].getAbsolutePath());
        }
        return jars.elements();
    }
}
