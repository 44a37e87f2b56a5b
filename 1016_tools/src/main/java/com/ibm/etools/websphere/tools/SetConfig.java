/*
 * Configures an agent controller plugin that launches WebSphere-related tools: it locates the
 * plugin's pluginconfig.xml, settles home directories for three server generations, and writes
 * them plus a set of launchable applications into the configuration document. The inherited
 * skeleton supplies configFile, the silent and verify flags and the sr and pr strings; init must
 * run first so the file name is set. askUser then stores the WAS_HOME_V51, WAS_HOME_V5 and
 * WAS_HOME_V4 values in configFile, and generateConfiguration reads them back, builds the XML
 * under the holder element and saves it. Interactive answers come from promptWas510Home and
 * promptWas500Home, which both loop on isValidWasHome until an answer passes.
 */
package com.ibm.etools.websphere.tools;

import java.io.File;
import java.util.Hashtable;

import org.eclipse.tptp.platform.agentcontroller.config.AgentControllerEnvironment;
import org.eclipse.tptp.platform.agentcontroller.config.Application;
import org.eclipse.tptp.platform.agentcontroller.config.ConfigUtility;
import org.eclipse.tptp.platform.agentcontroller.config.HashUtility;
import org.eclipse.tptp.platform.agentcontroller.config.Option;
import org.eclipse.tptp.platform.agentcontroller.config.PlatformObject;
import org.eclipse.tptp.platform.agentcontroller.config.PluginConfig;
import org.eclipse.tptp.platform.agentcontroller.config.SetConfigSkeleton;
import org.eclipse.tptp.platform.agentcontroller.config.Variable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Supplies init, askUser, generateConfiguration, printHelp and printExamples for
 * SetConfigSkeleton; configFile, silent, verify, sr and pr used throughout come from that base
 * class, with sr placed between path segments and pr between classpath entries.
 */
public class SetConfig extends SetConfigSkeleton {

    /**
     * Derives the target file from the RASERVER_HOME entry of the hash: with an install directory
     * of /opt/ac, sr of "/" and a plugin name P, the file becomes
     * /opt/ac/plugins/P/config/pluginconfig.xml.
     */
    public void init(Hashtable hash) {
        String installDir = HashUtility.getValue(hash, "RASERVER_HOME");
        setFileName(installDir + sr + "plugins" + sr + getPluginName() + sr + "config" + sr + "pluginconfig.xml");
    }

    /**
     * Settles the three home values in configFile before generateConfiguration writes them. The
     * 5.1 and 5.0 homes are either defaulted in silent mode or prompted for; the 4.x home is never
     * asked for and only falls back to its %WAS_HOME_V4% token when no value is stored.
     */
    public void askUser() {
        // WAS 5.1 HOME
        if (silent) {
            // In silent mode a stored non-empty value is kept untouched; a missing or empty one
            // becomes the %WAS_HOME_V51% token, so this key is never left null or blank.
            if (configFile.getValue("WAS_HOME_V51") == null || configFile.getValue("WAS_HOME_V51").equals(""))
                configFile.setValue("WAS_HOME_V51", "%WAS_HOME_V51%");
        } else {
            // Interactively the stored value is offered as the default, or the token when nothing
            // is stored. An empty stored string is offered as it is, and promptWas510Home maps an
            // empty final answer back to the token.
            if (configFile.getValue("WAS_HOME_V51") == null)
                configFile.setValue("WAS_HOME_V51", promptWas510Home("%WAS_HOME_V51%"));
            else
                configFile.setValue("WAS_HOME_V51", promptWas510Home(configFile.getValue("WAS_HOME_V51")));
        }
        // WAS 5 HOME
        if (silent) {
            // Same silent rule as for 5.1, with %WAS_HOME_V5% as the fallback token.
            if (configFile.getValue("WAS_HOME_V5") == null || configFile.getValue("WAS_HOME_V5").equals(""))
                configFile.setValue("WAS_HOME_V5", "%WAS_HOME_V5%");
        } else {
            // Same interactive rule as for 5.1, routed through promptWas500Home so the 5.0 label
            // and the %WAS_HOME_V5% fallback are used.
            if (configFile.getValue("WAS_HOME_V5") == null)
                configFile.setValue("WAS_HOME_V5", promptWas500Home("%WAS_HOME_V5%"));
            else
                configFile.setValue("WAS_HOME_V5", promptWas500Home(configFile.getValue("WAS_HOME_V5")));
        }
        // WAS 4 HOME (never prompted)
        if (configFile.getValue("WAS_HOME_V4") == null)
            configFile.setValue("WAS_HOME_V4", "%WAS_HOME_V4%");
        else
            configFile.setValue("WAS_HOME_V4", configFile.getValue("WAS_HOME_V4"));
    }

    /**
     * Builds one plugin configuration element and fills it in a fixed order: the requires
     * attribute, a default environment with the three home variables, nine application entries,
     * then a version option, and finally saves. Inside the applications every home path is written
     * as a %WAS_HOME_...% or %RASERVER_HOME% token, not as a literal directory, so the values
     * chosen in askUser reach the file only through the three environment variables.
     */
    public void generateConfiguration() {
        String exe = PlatformObject.exeExt;
        Document doc = configFile.getDoc(); // Get Agent Controller Configuration XML
        // Without a loaded document nothing is built and saveToFile is not called.
        if (doc == null)
            return;
        // Each call appends another plugin element to the holder; nothing here removes one added
        // earlier.
        Element config = doc.createElement(PluginConfig.TAG);
        Element holder = configFile.getHolder();
        holder.appendChild(config);
        // The same id, upper-cased with underscores, appears in the
        // %CLASSPATH_ORG_ECLIPSE_HYADES_EXECUTION% token that every application prepends below.
        PluginConfig.setRequires(config, "org.eclipse.hyades.execution");
        Element env = doc.createElement(AgentControllerEnvironment.TAG);
        AgentControllerEnvironment.setConfiguration(env, "default");
        config.appendChild(env);
        // Define WAS_HOME_VXX Environment Variable
        Element var = doc.createElement(Variable.TAG);
        // Each home variable uses position "replace" and takes its value straight from configFile,
        // so whatever askUser stored, including an unresolved %WAS_HOME_...% token, is written
        // verbatim.
        Variable.setName(var, "WAS_HOME_V4");
        Variable.setValue(var, configFile.getValue("WAS_HOME_V4"));
        Variable.setPosition(var, "replace");
        env.appendChild(var);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, "WAS_HOME_V5");
        Variable.setValue(var, configFile.getValue("WAS_HOME_V5"));
        Variable.setPosition(var, "replace");
        env.appendChild(var);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, "WAS_HOME_V51");
        Variable.setValue(var, configFile.getValue("WAS_HOME_V51"));
        Variable.setPosition(var, "replace");
        env.appendChild(var);
        // Define wteRemote application
        Element app = doc.createElement(Application.TAG);
        // wteRemote is the only application built on wasTools.jar and wteServers.jar; every later
        // entry, the 4.x ones included, uses the V5 variants of those jars.
        Application.setConfiguration(app, "default");
        Application.setExecutable(app, "wteRemote.exe");
        // OS/400 is detected by exact name match and gets %JAVA_PATH% as its launcher; elsewhere
        // the launcher is javaw under the server home. For example, with sr "/" and an empty
        // exeExt the path is %WAS_HOME_V4%/java/bin/javaw, and with "\" and ".exe" it is
        // %WAS_HOME_V4%\java\bin\javaw.exe.
        if (PlatformObject.name.equals("OS/400"))
            Application.setPath(app, "%JAVA_PATH%");
        else
            Application.setPath(app, "%WAS_HOME_V4%" + sr + "java" + sr + "bin" + sr + "javaw" + exe);
        // The remote and command-query applications run from the server home itself; the three
        // query applications further down use the plugin's properties directory instead.
        Application.setLocation(app, "%WAS_HOME_V4%");
        config.appendChild(app);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, "CLASSPATH");
        // This replace CLASSPATH is a pr-joined list of five entries: the two plugin jars, the
        // %LOGUTIL_CP% token, the server's properties directory and its lib/bootstrap.jar.
        Variable.setValue(var, "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "lib" + sr + "wasTools.jar"
                + pr + "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "lib" + sr + "wteServers.jar"
                + pr + "%LOGUTIL_CP%" + pr + "%WAS_HOME_V4%" + sr + "properties" + pr + "%WAS_HOME_V4%" + sr + "lib" + sr + "bootstrap.jar");
        Variable.setPosition(var, "replace");
        app.appendChild(var);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, "CLASSPATH");
        // In every application a second CLASSPATH entry with position "prepend" follows the
        // replace entry; both are children of the same application element, in that order.
        Variable.setValue(var, "%CLASSPATH_ORG_ECLIPSE_HYADES_EXECUTION%");
        Variable.setPosition(var, "prepend");
        app.appendChild(var);
        var = doc.createElement(Variable.TAG);
        // The library-path variable name is taken from PlatformObject.libEnv rather than fixed,
        // and gets the server's bin directory prepended. Only the remote and command-query
        // applications receive this entry; the query applications have none.
        Variable.setName(var, PlatformObject.libEnv);
        Variable.setValue(var, "%WAS_HOME_V4%" + sr + "bin");
        Variable.setPosition(var, "prepend");
        app.appendChild(var);
        // Define wteRemoteV4 application
        // This is for WebSphere Application Server 4.x
        app = doc.createElement(Application.TAG);
        Application.setConfiguration(app, "default");
        // Same layout as wteRemote and still rooted at %WAS_HOME_V4%, but its CLASSPATH uses the
        // V5 plugin jars and adds lib/lmproxy.jar as a sixth entry.
        Application.setExecutable(app, "wteRemoteV4.exe");
        if (PlatformObject.name.equals("OS/400"))
            Application.setPath(app, "%JAVA_PATH%");
        else
            Application.setPath(app, "%WAS_HOME_V4%" + sr + "java" + sr + "bin" + sr + "javaw" + exe);
        Application.setLocation(app, "%WAS_HOME_V4%");
        config.appendChild(app);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, "CLASSPATH");
        Variable.setValue(var, "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "lib" + sr + "wasToolsCommonV5.jar"
                + pr + "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "lib" + sr + "wteServersV5.jar"
                + pr + "%LOGUTIL_CP%" + pr + "%WAS_HOME_V4%" + sr + "properties" + pr + "%WAS_HOME_V4%" + sr + "lib" + sr + "bootstrap.jar"
                + pr + "%WAS_HOME_V4%" + sr + "lib" + sr + "lmproxy.jar");
        Variable.setPosition(var, "replace");
        app.appendChild(var);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, "CLASSPATH");
        Variable.setValue(var, "%CLASSPATH_ORG_ECLIPSE_HYADES_EXECUTION%");
        Variable.setPosition(var, "prepend");
        app.appendChild(var);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, PlatformObject.libEnv);
        Variable.setValue(var, "%WAS_HOME_V4%" + sr + "bin");
        Variable.setPosition(var, "prepend");
        app.appendChild(var);
        // Define wteRemoteV5 application
        // This is for WebSphere Application Server 5.x
        app = doc.createElement(Application.TAG);
        // wteRemoteV5 repeats the wteRemoteV4 pattern with every home reference switched to
        // %WAS_HOME_V5%.
        Application.setConfiguration(app, "default");
        Application.setExecutable(app, "wteRemoteV5.exe");
        if (PlatformObject.name.equals("OS/400"))
            Application.setPath(app, "%JAVA_PATH%");
        else
            Application.setPath(app, "%WAS_HOME_V5%" + sr + "java" + sr + "bin" + sr + "javaw" + exe);
        Application.setLocation(app, "%WAS_HOME_V5%");
        config.appendChild(app);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, "CLASSPATH");
        Variable.setValue(var, "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "lib" + sr + "wasToolsCommonV5.jar"
                + pr + "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "lib" + sr + "wteServersV5.jar"
                + pr + "%LOGUTIL_CP%" + pr + "%WAS_HOME_V5%" + sr + "properties" + pr + "%WAS_HOME_V5%" + sr + "lib" + sr + "bootstrap.jar"
                + pr + "%WAS_HOME_V5%" + sr + "lib" + sr + "lmproxy.jar");
        Variable.setPosition(var, "replace");
        app.appendChild(var);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, "CLASSPATH");
        Variable.setValue(var, "%CLASSPATH_ORG_ECLIPSE_HYADES_EXECUTION%");
        Variable.setPosition(var, "prepend");
        app.appendChild(var);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, PlatformObject.libEnv);
        Variable.setValue(var, "%WAS_HOME_V5%" + sr + "bin");
        Variable.setPosition(var, "prepend");
        app.appendChild(var);
        // Define wteRemoteV51 application
        // This is for WebSphere Application Server 5.1
        app = doc.createElement(Application.TAG);
        // wteRemoteV51 is the same again with %WAS_HOME_V51% for path, location, CLASSPATH and
        // library path.
        Application.setConfiguration(app, "default");
        Application.setExecutable(app, "wteRemoteV51.exe");
        if (PlatformObject.name.equals("OS/400"))
            Application.setPath(app, "%JAVA_PATH%");
        else
            Application.setPath(app, "%WAS_HOME_V51%" + sr + "java" + sr + "bin" + sr + "javaw" + exe);
        Application.setLocation(app, "%WAS_HOME_V51%");
        config.appendChild(app);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, "CLASSPATH");
        Variable.setValue(var, "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "lib" + sr + "wasToolsCommonV5.jar"
                + pr + "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "lib" + sr + "wteServersV5.jar"
                + pr + "%LOGUTIL_CP%" + pr + "%WAS_HOME_V51%" + sr + "properties" + pr + "%WAS_HOME_V51%" + sr + "lib" + sr + "bootstrap.jar"
                + pr + "%WAS_HOME_V51%" + sr + "lib" + sr + "lmproxy.jar");
        Variable.setPosition(var, "replace");
        app.appendChild(var);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, "CLASSPATH");
        Variable.setValue(var, "%CLASSPATH_ORG_ECLIPSE_HYADES_EXECUTION%");
        Variable.setPosition(var, "prepend");
        app.appendChild(var);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, PlatformObject.libEnv);
        Variable.setValue(var, "%WAS_HOME_V51%" + sr + "bin");
        Variable.setPosition(var, "prepend");
        app.appendChild(var);
        // Define wteCommandQueryV5 application
        // This is for WebSphere Application Server 5.x
        app = doc.createElement(Application.TAG);
        Application.setConfiguration(app, "default");
        Application.setExecutable(app, "wteCommandQueryV5.exe");
        if (PlatformObject.name.equals("OS/400"))
            Application.setPath(app, "%JAVA_PATH%");
        else
            Application.setPath(app, "%WAS_HOME_V5%" + sr + "java" + sr + "bin" + sr + "javaw" + exe);
        Application.setLocation(app, "%WAS_HOME_V5%");
        config.appendChild(app);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, "CLASSPATH");
        // The command-query CLASSPATH adds the home's classes directory ahead of properties,
        // appends lib/wasjmx.jar and lib/wasproduct.jar after lmproxy.jar, and ends with the bare
        // %WAS_HOME_V5% directory, ten entries in all.
        Variable.setValue(var, "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "lib" + sr + "wasToolsCommonV5.jar"
                + pr + "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "lib" + sr + "wteServersV5.jar"
                + pr + "%LOGUTIL_CP%" + pr + "%WAS_HOME_V5%" + sr + "classes" + pr + "%WAS_HOME_V5%" + sr + "properties" + pr + "%WAS_HOME_V5%" + sr + "lib" + sr + "bootstrap.jar"
                + pr + "%WAS_HOME_V5%" + sr + "lib" + sr + "lmproxy.jar" + pr + "%WAS_HOME_V5%" + sr + "lib" + sr + "wasjmx.jar" + pr + "%WAS_HOME_V5%" + sr + "lib" + sr + "wasproduct.jar" + pr + "%WAS_HOME_V5%"
                );
        Variable.setPosition(var, "replace");
        app.appendChild(var);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, "CLASSPATH");
        Variable.setValue(var, "%CLASSPATH_ORG_ECLIPSE_HYADES_EXECUTION%");
        Variable.setPosition(var, "prepend");
        app.appendChild(var);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, PlatformObject.libEnv);
        Variable.setValue(var, "%WAS_HOME_V5%" + sr + "bin");
        Variable.setPosition(var, "prepend");
        app.appendChild(var);
        // Define wteCommandQueryV51 application
        // This is for WebSphere Application Server 5.1
        app = doc.createElement(Application.TAG);
        // Mirror of wteCommandQueryV5 for %WAS_HOME_V51%; the braces around the OS/400 branch make
        // no difference to behaviour.
        Application.setConfiguration(app, "default");
        Application.setExecutable(app, "wteCommandQueryV51.exe");
        if (PlatformObject.name.equals("OS/400")) {
            Application.setPath(app, "%JAVA_PATH%");
        } else
            Application.setPath(app, "%WAS_HOME_V51%" + sr + "java" + sr + "bin" + sr + "javaw" + exe);
        Application.setLocation(app, "%WAS_HOME_V51%");
        config.appendChild(app);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, "CLASSPATH");
        Variable.setValue(var, "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "lib" + sr + "wasToolsCommonV5.jar"
                + pr + "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "lib" + sr + "wteServersV5.jar"
                + pr + "%LOGUTIL_CP%" + pr + "%WAS_HOME_V51%" + sr + "classes" + pr + "%WAS_HOME_V51%" + sr + "properties" + pr + "%WAS_HOME_V51%" + sr + "lib" + sr + "bootstrap.jar"
                + pr + "%WAS_HOME_V51%" + sr + "lib" + sr + "lmproxy.jar" + pr + "%WAS_HOME_V51%" + sr + "lib" + sr + "wasjmx.jar" + pr + "%WAS_HOME_V51%" + sr + "lib" + sr + "wasproduct.jar" + pr + "%WAS_HOME_V51%"
                );
        Variable.setPosition(var, "replace");
        app.appendChild(var);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, "CLASSPATH");
        Variable.setValue(var, "%CLASSPATH_ORG_ECLIPSE_HYADES_EXECUTION%");
        Variable.setPosition(var, "prepend");
        app.appendChild(var);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, PlatformObject.libEnv);
        Variable.setValue(var, "%WAS_HOME_V51%" + sr + "bin");
        Variable.setPosition(var, "prepend");
        app.appendChild(var);
        // Define wteQueryV4 application
        app = doc.createElement(Application.TAG);
        Application.setConfiguration(app, "default");
        Application.setExecutable(app, "wteQueryV4.exe");
        if (PlatformObject.name.equals("OS/400"))
            Application.setPath(app, "%JAVA_PATH%");
        else
            Application.setPath(app, "%WAS_HOME_V4%" + sr + "java" + sr + "bin" + sr + "javaw" + exe);
        // Query applications run from the plugin's own properties directory, and that same
        // directory is also placed on their CLASSPATH.
        Application.setLocation(app, "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "properties");
        config.appendChild(app);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, "CLASSPATH");
        // The 4.x query CLASSPATH takes lib/utils.jar and lib/xerces.jar from the 4.x home and
        // ends with the home directory itself.
        Variable.setValue(var, "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "lib" + sr + "wasToolsCommonV5.jar"
                + pr + "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "lib" + sr + "wteServersV5.jar"
                + pr + "%LOGUTIL_CP%" + pr + "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "properties" + pr + "%WAS_HOME_V4%" + sr + "lib" + sr + "utils.jar" + pr + "%WAS_HOME_V4%" + sr + "lib" + sr + "xerces.jar"
                + pr + "%WAS_HOME_V4%");
        Variable.setPosition(var, "replace");
        app.appendChild(var);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, "CLASSPATH");
        Variable.setValue(var, "%CLASSPATH_ORG_ECLIPSE_HYADES_EXECUTION%");
        Variable.setPosition(var, "prepend");
        app.appendChild(var);
        // Define wteQueryV5 application
        app = doc.createElement(Application.TAG);
        Application.setConfiguration(app, "default");
        Application.setExecutable(app, "wteQueryV5.exe");
        if (PlatformObject.name.equals("OS/400"))
            Application.setPath(app, "%JAVA_PATH%");
        else
            Application.setPath(app, "%WAS_HOME_V5%" + sr + "java" + sr + "bin" + sr + "javaw" + exe);
        Application.setLocation(app, "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "properties");
        config.appendChild(app);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, "CLASSPATH");
        // The 5.x query CLASSPATH swaps those two jars for lib/wasproduct.jar and again ends with
        // the bare home directory.
        Variable.setValue(var, "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "lib" + sr + "wasToolsCommonV5.jar"
                + pr + "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "lib" + sr + "wteServersV5.jar"
                + pr + "%LOGUTIL_CP%" + pr + "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "properties" + pr + "%WAS_HOME_V5%" + sr + "lib" + sr + "wasproduct.jar" + pr + "%WAS_HOME_V5%"
                );
        Variable.setPosition(var, "replace");
        app.appendChild(var);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, "CLASSPATH");
        Variable.setValue(var, "%CLASSPATH_ORG_ECLIPSE_HYADES_EXECUTION%");
        Variable.setPosition(var, "prepend");
        app.appendChild(var);
        // Define wteQueryV51 application
        app = doc.createElement(Application.TAG);
        Application.setConfiguration(app, "default");
        Application.setExecutable(app, "wteQueryV51.exe");
        if (PlatformObject.name.equals("OS/400"))
            Application.setPath(app, "%JAVA_PATH%");
        else
            Application.setPath(app, "%WAS_HOME_V51%" + sr + "java" + sr + "bin" + sr + "javaw" + exe);
        Application.setLocation(app, "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "properties");
        config.appendChild(app);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, "CLASSPATH");
        // Same list as wteQueryV5, with %WAS_HOME_V51% as the home.
        Variable.setValue(var, "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "lib" + sr + "wasToolsCommonV5.jar"
                + pr + "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "lib" + sr + "wteServersV5.jar"
                + pr + "%LOGUTIL_CP%" + pr + "%RASERVER_HOME%" + sr + "plugins" + sr + getPluginName() + sr + "properties" + pr + "%WAS_HOME_V51%" + sr + "lib" + sr + "wasproduct.jar" + pr + "%WAS_HOME_V51%"
                );
        Variable.setPosition(var, "replace");
        app.appendChild(var);
        var = doc.createElement(Variable.TAG);
        Variable.setName(var, "CLASSPATH");
        Variable.setValue(var, "%CLASSPATH_ORG_ECLIPSE_HYADES_EXECUTION%");
        Variable.setPosition(var, "prepend");
        app.appendChild(var);
        // Define Version Option
        Element opt = doc.createElement(Option.TAG);
        // The version option is keyed by the plugin name and its value comes from the
        // Config.Plugin.Version resource string, not from configFile; it is the last child
        // appended before the document is saved.
        Option.setName(opt, getPluginName());
        Option.setType(opt, "version");
        Option.setValue(opt, getString("Config.Plugin.Version"));
        config.appendChild(opt);
        // Save Changes to File
        configFile.saveToFile();
    }

    /**
     * Lists only the 5.1 and 5.0 home settings, each as a tag line followed by a tab-indented
     * message; there is no entry for the 4.x home, in line with askUser never prompting for it.
     */
    public void printHelp() {
        System.out.println(getString("Config.Cmd.WAS510.Tag"));
        System.out.println("\t" + getString("Config.Cmd.WAS510.Msg"));
        System.out.println(getString("Config.Cmd.WAS500.Tag"));
        System.out.println("\t" + getString("Config.Cmd.WAS500.Msg"));
    }

    /**
     * Prints one example, picking its message by whether the platform name starts with "Windows";
     * every other platform, OS/400 included, gets the Unix text.
     */
    public void printExamples() {
        System.out.println(getString("Config.Example.00.Tag"));
        if (PlatformObject.name.startsWith("Windows"))
            System.out.println("\t" + getString("Config.Example.00.Msg.Windows"));
        else
            System.out.println("\t" + getString("Config.Example.00.Msg.Unix"));
    }

    /**
     * Shows the default in quotes and how to accept it, then reads answers until isValidWasHome
     * passes. ConfigUtility.askUser receives the default, so what an empty reply yields is up to
     * that utility; if the final answer is still null or empty, the %WAS_HOME_V51% token is
     * returned instead, so the result is never empty.
     */
    private String promptWas510Home(String defaultValue) {
        String rc = null;
        System.out.println(getString("Config.Prompt.WAS510.Tag"));
        System.out.print("  " + getString("Config.Prompt.Default") + "\"" + defaultValue + "\"");
        System.out.println(" (" + getString("Config.Prompt.DefaultAccept") + ")");
        // The new-value prompt is reprinted on every pass. With verify on, an answer of
        // /no/such/dir fails the check, prints the invalid message and loops again; an empty
        // answer always ends the loop because isValidWasHome accepts it.
        do {
            System.out.print("  " + getString("Config.Prompt.NewValue"));
            rc = ConfigUtility.askUser(defaultValue);
        } while (isValidWasHome(rc) == false);
        if (rc == null || rc.equals(""))
            rc = "%WAS_HOME_V51%";
        return rc;
    }

    /**
     * Same flow as promptWas510Home, differing only in the 5.0 label and the %WAS_HOME_V5%
     * fallback; the two share no code, so a change to the prompt flow has to be made in both.
     */
    private String promptWas500Home(String defaultValue) {
        String rc = null;
        System.out.println(getString("Config.Prompt.WAS500.Tag"));
        System.out.print("  " + getString("Config.Prompt.Default") + "\"" + defaultValue + "\"");
        System.out.println(" (" + getString("Config.Prompt.DefaultAccept") + ")");
        do {
            System.out.print("  " + getString("Config.Prompt.NewValue"));
            rc = ConfigUtility.askUser(defaultValue);
        } while (isValidWasHome(rc) == false);
        if (rc == null || rc.equals(""))
            rc = "%WAS_HOME_V5%";
        return rc;
    }

    /**
     * Checks run in order and the first match decides: verify off accepts anything, null or empty
     * is accepted so the caller can substitute a token, any of the three %WAS_HOME_...% tokens is
     * accepted, and only then is the filesystem consulted.
     */
    private boolean isValidWasHome(String path) {
        if (verify == false)
            return true;
        boolean rc = false;
        if (path == null || path.equals(""))
            return true;
        // The token test does not depend on which prompt asked, so %WAS_HOME_V4% typed at the 5.1
        // prompt passes and is stored as the 5.1 value.
        if (path.equals("%WAS_HOME_V51%") || path.equals("%WAS_HOME_V5%") || path.equals("%WAS_HOME_V4%"))
            return true;
        File dir = new File(path);
        // A real path must name an existing directory; a plain file or a missing path leaves rc
        // false.
        if (dir.exists() && dir.isDirectory()) {
            // On OS/400 the marker is lib/bootstrap.jar under the directory; elsewhere it is java
            // plus exeExt, not javaw, under java/bin. For example, /opt/was passes off OS/400 with
            // an empty exeExt only if /opt/was/java/bin/java exists.
            if (PlatformObject.name.equals("OS/400")) {
                File file = new File(dir.getAbsolutePath() + File.separator + "lib" + File.separator + "bootstrap.jar");
                if (file.exists())
                    rc = true;
            } else {
                File file = new File(dir.getAbsolutePath() + File.separator + "java" + File.separator + "bin" + File.separator + "java" + PlatformObject.exeExt);
                if (file.exists())
                    rc = true;
            }
        }
        // The invalid-value message appears only after a failed filesystem check, never for the
        // early accepts above, and the calling loop then prompts again.
        if (rc == false)
            System.out.println(getString("Config.Prompt.InvalidValue"));
        return rc;
    }

}
