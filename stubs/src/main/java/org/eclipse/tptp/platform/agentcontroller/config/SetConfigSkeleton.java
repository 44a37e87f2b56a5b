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
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public abstract class SetConfigSkeleton {
    protected ConfigFile configFile;
    /** The file separator the generated paths use. */
    protected String sr = File.separator;
    /** The path separator the generated class paths use. */
    protected String pr = File.pathSeparator;
    /** True when the user is not asked: stored values or placeholders are used. */
    protected boolean silent;
    /** True when the paths the user gives are checked. */
    protected boolean verify = true;
    private File pluginDirectory;
    private String fileName;

    /** Called with the set-up tool's settings (e.g. RASERVER_HOME) before the file is read. */
    public void init(Hashtable hash) {
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void printHelp() {
    }

    public void printExamples() {
    }

    /**
     * The set-up tool's run of a plug-in: init with the settings, read the file it names, ask
     * the user (or not, when silent) and generate the configuration.
     */
    public void run(File pluginDirectory, Hashtable hash, boolean silent, boolean verify) throws Exception {
        this.pluginDirectory = pluginDirectory;
        this.silent = silent;
        this.verify = verify;
        init(hash);
        configFile = new ConfigFile(new File(fileName));
        askUser();
        generateConfiguration();
    }

    /** A message of the plug-in: its class's resource bundle (same name); the key itself when missing. */
    public String getString(String key) {
        try {
            return ResourceBundle.getBundle(getClass().getName(), java.util.Locale.getDefault(), getClass().getClassLoader()).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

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
