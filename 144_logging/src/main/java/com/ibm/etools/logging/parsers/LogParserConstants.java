package com.ibm.etools.logging.parsers;

import java.io.File;

/**
 * Constants of the log parsers: platform separators, the WebSphere Application Server and
 * WebSphere MQ command templates ({0} is the product's home directory) and the Omegamon CMS
 * lookup lists.
 */
public interface LogParserConstants {
    String LINE_SEPARATOR = System.getProperty("line.separator", "\n");
    String FILE_SEPARATOR = File.separator;
    char FILE_SEPARATOR_CHARACTER = File.separatorChar;
    String PATH_SEPARATOR = File.pathSeparator;
    boolean ISWINDOWSOS = System.getProperty("os.name", "").startsWith("Windows");

    /** Default WAS homes that stored activity log paths start with. */
    String WINDOWS_WAS_HOME = FILE_SEPARATOR + "WebSphere" + FILE_SEPARATOR + "AppServer";
    String UNIX_WAS_HOME = FILE_SEPARATOR + "opt" + FILE_SEPARATOR + "WebSphere" + FILE_SEPARATOR + "AppServer";

    /** The showlog converter of WAS activity logs, and the pieces of its Java command line. */
    String SHOWLOG_SCRIPT = "{0}" + FILE_SEPARATOR + "bin" + FILE_SEPARATOR + "showlog";
    String JAVA_EXE = "{0}" + FILE_SEPARATOR + "java" + FILE_SEPARATOR + "bin" + FILE_SEPARATOR + "java";
    String CONFIG_URL_PARAMETER = "-Dcom.ibm.CORBA.ConfigURL=file:{0}" + FILE_SEPARATOR + "properties" + FILE_SEPARATOR + "sas.client.props";
    String SERVER_ROOT_PARAMETER = "-Dserver.root={0}";
    String WAS_INSTALL_ROOT_PARAMETER = "-Dwas.install.root={0}";
    String USER_INSTALL_ROOT_PARAMETER = "-Duser.install.root={0}";
    String EXT_DIRS_PARAMETER = "-Dws.ext.dirs={0}" + FILE_SEPARATOR + "java" + FILE_SEPARATOR + "lib" + PATH_SEPARATOR + "{0}"
        + FILE_SEPARATOR + "classes" + PATH_SEPARATOR + "{0}" + FILE_SEPARATOR + "lib";
    String CLASSPATH_PARAMETER = "{0}" + FILE_SEPARATOR + "properties" + PATH_SEPARATOR + "{0}" + FILE_SEPARATOR + "lib"
        + FILE_SEPARATOR + "bootstrap.jar";

    /** WebSphere MQ's version command. */
    String MQVER_COMMAND = "{0}" + FILE_SEPARATOR + "bin" + FILE_SEPARATOR + "mqver";

    /** The process element of Tivoli XML logs. */
    String TLX_CONST_STR_PROCESS = "Process";

    /**
     * Omegamon CMS (Windows) lookups: {text in the record, severity}, {text, situation code 1-3}
     * and query names. Empty: every record takes the parsers' defaults (severity 10, a start
     * situation, query "UNKNOWN").
     */
    String[][] OMEGAMON_CMS_WIN_SEVERITY_LIST = {};
    String[][] OMEGAMON_CMS_WIN_SITUATION_LIST = {};
    String[] OMEGAMON_CMS_WIN_QUERY_LIST = {};
}
