/*
 * Drives local setup tasks on Windows in two ways. Account, queue-manager and component queries
 * call native methods from the eou library, while the other tasks run getstrtedwiz.bat with a
 * numeric step ID through HiddenCommands. Each batch task calls runCommand, which replaces the
 * shared execCmdLine, blocks until the process ends and sets lastError from its output. The
 * matching has...Failed check reads that same execCmdLine, so a check is only meaningful right
 * after its own command. Values pass between tasks through setParameter and getParameter, so
 * task_storeDB2Path must run before task_bindDB2Database can supply db2path.
 */
package com.ibm.etools.mft.admin.wizards.local.operations;

import com.ibm.etools.mft.admin.wizards.local.EouPlugin;

import java.io.File;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Path;

public class Win32OperationsUtil extends OperationsUtil
{
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
	/**
	 * Step IDs passed as the batch file's first argument; each task method pairs one ID with its
	 * own output check.
	 */
	private static final String ID_DB2PATH = "0";
	private static final String ID_CREATEDATABASE = "3";
	private static final String ID_BINDDATABASE = "4";
	private static final String ID_GRANTDATABASE = "5";
	private static final String ID_ODBCDATABASE = "6";
	private static final String ID_CREATECONFIGMGR = "7";
	private static final String ID_CREATEBROKER = "12";
	private static final String ID_STARTCONFIGMGR = "13";
	private static final String ID_STARTBROKER = "14";
	private static final String ID_ADDLISTENER = "15";
	private static final String ID_CREATEQMGR = "16";
	private static final String ID_STARTQMGR = "17";
	private static final String ID_CATALOGDATABASE = "18";
	
	/**
	 * Milliseconds to sleep between isAlive polls in internal_runCommand.
	 */
	private static final int POLL_INTERVAL = 100;
	/**
	 * The native name lists use fixed-width fields of this many characters, so the number of
	 * entries is the string length divided by the field size.
	 */
	private static final int QMFIELDSIZE = 50;
	private static final int COMPONENTFIELDSIZE = 100;
	
	/**
	 * Resource keys; getResourceString prefixes each with the simple class name before the lookup.
	 */
	private static final String E_USEREXISTS = "getuser_msg1";
	private static final String E_USERDOESNTEXIST = "getuser_msg2";
	private static final String E_EXISTINGACCOUNT = "createuser_msg1";
	private static final String E_ACCESSDENIED = "createuser_msg2";
	private static final String E_BADPASSWORD = "createuser_msg3";
	private static final String E_SHORTPASSWORD = "createuser_msg4";
	private static final String E_ACTASOS = "createuser_msg5";
	private static final String E_UNKNOWN = "createuser_msg6";
	private static final String E_COMPONENTNOTINSTALLED = "component_not_installed";
	
	private static final String BATCHFILE = "getstrtedwiz.bat";

	/**
	 * The most recent command; each runCommand replaces it, and every output check and
	 * buildLastError reads it.
	 */
	private Commands execCmdLine = null;
	private String pluginDir;
	private String pluginDirParm;
	private String pluginBatchFile;
	
	public Win32OperationsUtil()
	{
		super();
		
		// Loads the native library behind the jni methods; if the library cannot be loaded, the
		// constructor throws before any path is set.
		System.loadLibrary("eou");
		
		try
		{
			// Locates the batch file in the plugin and keeps its directory. For a file path ending
			// in "\x\getstrtedwiz.bat", the substring stops one character before the name, which
			// drops the separator and leaves "...\x". Any exception here is swallowed, leaving
			// pluginDir, pluginDirParm and pluginBatchFile null.
			URL url = EouPlugin.getInstance().find(new Path(BATCHFILE));
			String path = url.getFile().replace('/',File.separatorChar);
			path = path.substring(0,path.indexOf(BATCHFILE) - 1);
			setBasePath(path);
		}
		catch (Exception e)
		{			
		}
	}

	/**
	 * Looks up ClassName.key, such as "Win32OperationsUtil.getuser_msg1", and fills the {0}-style
	 * placeholders from values with MessageFormat. When no text exists, it returns the prefixed
	 * key itself, so callers still get a non-null message.
	 */
	protected String getResourceString(String key, String[] values)
	{
		String classname = getClass().getName();
		classname = classname.substring(classname.lastIndexOf('.') + 1, classname.length());
		
		key = classname + '.' + key;
		
		String value = resourceProvider.getResourceString(key);
		
		if(value == null)
			return key;
		
		return MessageFormat.format(value,values);
	}

	private boolean hasBindDBCmdFailed()
	{
		// The bind only counts as successful if the output contains SQL0091N.
		if (execCmdLine.getStdOutput().indexOf("SQL0091N") < 0 || execCmdLine.hasFailed())
			return true;

		return false;
	}
	private boolean hasCreateDBCmdFailed()
	{
		// Special case for error which may be generated but still be an OK condition:
		// 1. Database already exists		
		String stdOut = execCmdLine.getStdOutput();
		// && binds tighter than ||, so this fails when neither success tag is present or when the
		// command reported failure; SQL1005N lets a database that already exists count as success.
		if(stdOut.indexOf("DB20000") < 0 && stdOut.indexOf("SQL1005N") < 0 || execCmdLine.hasFailed())
			return true;

		return false;
	}
	private boolean hasGenericDBCmdFailed()
	{
		// This code just checks to see if the given DB2 command has succeeded.
		// All DB2 commands should end with the "DB20000" tag.
		if(execCmdLine.getStdOutput().indexOf("DB20000") < 0 || execCmdLine.hasFailed())
			return true;

		return false;		
	}
	private boolean hasDB2PathCmdFailed()
	{
		if(execCmdLine.getStdOutput().indexOf("SQLLIB") < 0 || execCmdLine.hasFailed())
			return true;

		return false;
	}
	private boolean hasGrantDBCmdFailed()
	{
		// There are 10 Grant commands. They should all succeed.
		String stdOut = execCmdLine.getStdOutput();
		String tag = "DB20000";
		int len = tag.length();
		int i;
		int count = 0;
		
		// Counts non-overlapping occurrences of the tag by cutting the output just after each
		// match; the count must be exactly ten, so eleven also fails.
		while((i = stdOut.indexOf(tag)) >= 0)
		{
			count++;
			stdOut = stdOut.substring(i + len);
		}

		if(count != 10 || execCmdLine.hasFailed())
			return true;

		return false;		
	}
	private boolean hasWMQCmdFailed()
	{
		// Windows MQ config commands are treated as failed if stderr or
		// stdout contains an AMQ message.
		String stdErr = execCmdLine.getStdError() + execCmdLine.getStdOutput();
		// Any "AMQ" substring in either stream counts as failure.
		if(stdErr.indexOf("AMQ") >= 0 || execCmdLine.hasFailed())
			return true;
		return false;
	}
	private boolean hasWMQICmdFailed()
	{
		String stdOut = execCmdLine.getStdOutput();
		// Success needs BIP8071I or BIP8087E in stdout and no failure flag; the operators group
		// the same way as in the create-database check.
		if(stdOut.indexOf("BIP8071I") < 0 && stdOut.indexOf("BIP8087E") < 0 || execCmdLine.hasFailed())
			return true;
		return false;
	}
	private boolean hasWMQIStartCmdFailed()
	{
		String stdOut = execCmdLine.getStdOutput();
		// The start counts as successful if any one of these three message codes appears and the
		// command did not report failure.
		if(stdOut.indexOf("BIP8096I") < 0 && stdOut.indexOf("BIP8018E") < 0 && stdOut.indexOf("BIP8810W") < 0 || execCmdLine.hasFailed())
			return true;
		return false;
	}
	
	private native long jniGetUser(String account);
	private native long jniCreateUser(String account, String password, String accountName, long numericFlags);
	private native String jniGetQMNames();
	private native String jniGetWBRKComponents();
	
	/**
	 * Zero from the native lookup means the account exists; lastError is set either way, so it
	 * also carries the positive message.
	 */
	public boolean query_userAccountExists(String account)
	{
		long ret = jniGetUser(account);
		boolean success = (ret == 0);
		lastError = getResourceString(success ? E_USEREXISTS : E_USERDOESNTEXIST, new String[] {account});
		return success;
	}

	/**
	 * Calls task_createUser with the flag value 0x100 and treats a return of 1 as correct; in that
	 * case lastError is left holding the existing-account message.
	 */
	public boolean query_userPasswordCorrect(String account, String password)
	{
		long ret = task_createUser(account, password, "", 0x100);
		return ret == 1;
	}
	
	/**
	 * Maps native return codes to lastError messages. Codes not listed, including 0, leave
	 * lastError as it was, and the raw code is always returned to the caller.
	 */
	public long task_createUser(String account, String password, String accountName, long numericFlags)
	{
		long ret = jniCreateUser(account, password, accountName, numericFlags);
		String[] values = new String[] {account};
		
		if(ret == 1)
			lastError = getResourceString(E_EXISTINGACCOUNT,values);
		else if(ret == -1)
			lastError = getResourceString(E_ACCESSDENIED, values);
		else if(ret == -2)
			lastError = getResourceString(E_BADPASSWORD, values);
		else if(ret == -3)
			lastError = getResourceString(E_SHORTPASSWORD, values);
		else if(ret == -9)
			lastError = getResourceString(E_ACTASOS,values);
		else if(ret == -10)
			lastError = getResourceString(E_UNKNOWN, values);
		
		return ret;
	}
	
	public boolean query_queueManagerExists(String name)
	{
		// Exact, case-sensitive match against the native list; a null name throws at equals.
		Iterator iter = internal_getQMNames().iterator();
		while(iter.hasNext())
			if(name.equals((String)iter.next()))
				return true;
		return false;
	}
	
	public boolean query_WBRKComponentInstalled(String name)
	{
		// Substring test on the raw native string, so a name that is part of a longer entry also
		// counts as installed.
		boolean success = (internal_getInstalledComponentsString().indexOf(name) != -1);
		if(!success)
			lastError = getResourceString(E_COMPONENTNOTINSTALLED, new String[] {name});
		return success;
	}
	
	/**
	 * Runs the database directory listing. For each line holding a standalone "=" token, it
	 * compares the line's last token with name, ignoring case; for the line "Database alias =
	 * SAMPLE", the name "sample" matches.
	 */
	public boolean query_DB2DatabaseExists(String name)
	{
		String res[] = new String[] {"Database alias", "Database name"};
		boolean foundres = false;
		
		runCommand(new String[] {"db2cmd", "/c", "/w", "/i", "db2 list database directory"}, true);
		
		String output = execCmdLine.getStdOutput();
		StringTokenizer lines = new StringTokenizer(output, "\n\r");
		StringTokenizer tokens;
		String line;
		String token = null;
		name = name.toUpperCase();

		while(lines.hasMoreTokens())
		{
			line = lines.nextToken();
			tokens = new StringTokenizer(line, "\r\n ");
			// Reset for each line so that only lines with their own "=" are compared.
			foundres = false;
			while(tokens.hasMoreTokens())
			{
				token = tokens.nextToken();
				if(token.compareTo("=") == 0)
				{
					foundres = true;
				}
			}
			if(foundres)
				if(token != null && name.compareTo(token.toUpperCase()) == 0)
					return true;
		}

		return false;
	}
	
	private void runCommand(String[] cmd, boolean inst)
	{
		// Each call builds a fresh HiddenCommands around pluginDir, which discards the previous
		// command and its output.
		execCmdLine = new HiddenCommands(cmd, inst, pluginDir);
		internal_runCommand();
	}
	
	private void internal_runCommand()
	{
		execCmdLine.start();
		// Blocks the caller until the command ends; an interrupted sleep is ignored and the wait
		// resumes.
		while(execCmdLine.isAlive())
		{
			try {Thread.sleep(POLL_INTERVAL);} catch (InterruptedException e) {}
		}
		// lastError is overwritten with the command output even when the command succeeds.
		lastError = buildLastError();
	}
	
	private ArrayList internal_getQMNames()
	{
		String str = jniGetQMNames();
		// Fields are split on whitespace, and a 150-character string gives three names; if the
		// string holds fewer tokens than fields, nextToken throws NoSuchElementException.
		int count = str.length() / QMFIELDSIZE;
		ArrayList list = new ArrayList();	
		StringTokenizer st = new StringTokenizer(str);
		
		for(int i = 0; i < count; i++)
			list.add(st.nextToken());
		return list;
	}
	private ArrayList internal_getInstalledComponents()
	{
		String str = jniGetWBRKComponents();
		int count = str.length() / COMPONENTFIELDSIZE;
		ArrayList list = new ArrayList();	
		StringTokenizer st = new StringTokenizer(str);
		
		for(int i = 0; i < count; i++)
			list.add(st.nextToken());
		return list;
	}
	private String internal_getInstalledComponentsString()
	{
		return jniGetWBRKComponents();
	}
	
	public String buildLastError()
	{
		// Wraps non-empty stdout and then non-empty stderr in tag pairs; returns an empty string
		// when both are empty or null.
		String str = "";
		String stdOut = execCmdLine.getStdOutput();
		if(stdOut != null && stdOut.length() > 0)
			str += "<STDOUT>\n" + stdOut + "\n</STDOUT>\n";
		String stdErr = execCmdLine.getStdError();
		if(stdErr != null && stdErr.length() > 0)
			str += "<STDERR>\n" + stdErr + "\n</STDERR>\n";
		return str;
	}
	
	// These commands require no parameters
	public boolean task_storeDB2Path()
	{
		// The batch step prints a directory, which must contain SQLLIB for the step to pass. For
		// example, the output "C:\SQLLIB\" becomes C:\SQLLIB and is stored with backslash-escaped
		// quotes for task_bindDB2Database to pass on.
		runCommand(new String[] {pluginBatchFile, ID_DB2PATH, "\\"}, true);
		boolean failed = hasDB2PathCmdFailed();
		if(!failed)
		{
			String path = execCmdLine.getStdOutput().trim();
			if(path.endsWith(File.separator))
				path = path.substring(0,path.length() - 1);
			setParameter("db2path", "\\\"" + path + "\\\"");
		}
		
		return !failed;
	}
	
	
	// These commands require a database name as param1
	public boolean task_createDB2Database(String param1)
	{
		// After the batch file come the step ID, then pluginDirParm, then the task values in
		// order.
		runCommand(new String[] {pluginBatchFile, ID_CREATEDATABASE, pluginDirParm, param1}, true);
		return !hasCreateDBCmdFailed();
	}
	public boolean task_bindDB2Database(String param1)
	{
		runCommand(new String[] {pluginBatchFile, ID_BINDDATABASE, pluginDirParm, param1, getParameter("db2path")}, true);
		return !hasBindDBCmdFailed();
	}
	public boolean task_makeODCBForDatabase(String param1)
	{
		runCommand(new String[] {pluginBatchFile, ID_ODBCDATABASE, pluginDirParm, param1}, true);
		return !hasGenericDBCmdFailed();
	}
	public boolean task_startConfigMgr()
	{
		// The start tasks pass false as the isInstaller flag, unlike the database and
		// queue-manager steps.
		runCommand(new String[] {pluginBatchFile, ID_STARTCONFIGMGR, pluginDirParm}, false);
		return !hasWMQIStartCmdFailed();
	}
	public boolean task_startBroker(String param1)
	{
		runCommand(new String[] {pluginBatchFile, ID_STARTBROKER, pluginDirParm, param1}, false);
		return !hasWMQIStartCmdFailed();
	}
	public boolean task_addListener(String param1, String param2)
	{
		runCommand(new String[] {pluginBatchFile, ID_ADDLISTENER, pluginDirParm, param1, param2}, true);
		return !hasWMQCmdFailed();
	}
	public boolean task_createQueueManager(String param1, String param2)
	{
		runCommand(new String[] {pluginBatchFile, ID_CREATEQMGR, pluginDirParm, param1, param2}, true);
		return !hasWMQCmdFailed();
	}
	public boolean task_startQueueManager(String param1)
	{
		runCommand(new String[] {pluginBatchFile, ID_STARTQMGR, pluginDirParm, param1}, true);
		return !hasWMQCmdFailed();
	}
	public boolean task_catalogDB2Database(String param1)
	{
		runCommand(new String[] {pluginBatchFile, ID_CATALOGDATABASE, pluginDirParm, param1}, true);
		return !hasGenericDBCmdFailed();		
	}

	// This command requires two parameters
	public boolean task_grantDB2Database(String param1, String param2)
	{
		runCommand(new String[] {pluginBatchFile, ID_GRANTDATABASE, pluginDirParm, param1, param2}, true);
		return !hasGrantDBCmdFailed();
	}
	
	// These commands require a variable number of parameters
	public boolean task_createConfigMgr()
	{
		// Builds the whole command as one batch argument enclosed in backslash-escaped quotes;
		// string concatenation writes a null required value as the text null.
		String str = "\\\"mqsicreateconfigmgr "
			+ " -i " + getParameter("serviceuserid")
			+ " -a " + getParameter("servicepassword")
			+ " -q " + getParameter("queuemgrname")
			+ " -n " + getParameter("configmgrdatabasename");
		
		// Optional params
		if(getParameter("databaseuserid") != null)
			str += " -u " + getParameter("databaseuserid") + " " + "-p " + getParameter("databasepassword");
		if(getParameter("unsqmgrname") != null)
			str += " -s " + getParameter("unsqmgrname");
		if(getParameter("workpath") != null)
			str += " -w " + getParameter("workpath");

		str = str + "\\\"";
		runCommand(new String[] {pluginBatchFile, ID_CREATECONFIGMGR, pluginDirParm, str}, false);
		return !hasWMQICmdFailed();
	}	
	public boolean task_createBroker()
	{
		String str = "\\\"mqsicreatebroker " + getParameter("brokername")
					+ " -i " + getParameter("serviceuserid")
					+ " -a " + getParameter("servicepassword")
					+ " -q " + getParameter("queuemgrname")
					+ " -n " + getParameter("brokerdatabasename");

		// Optional params
		if(getParameter("databaseuserid") != null)
			str += " -u " + getParameter("databaseuserid") + " " + "-p " + getParameter("databasepassword");
		if(getParameter("unsqmgrname") != null)
			str += " -s " + getParameter("unsqmgrname");
		if(getParameter("workpath") != null)
			str += " -w " + getParameter("workpath");
		// fastpath and migrateutil act as switches: any non-null value adds the bare flag with no
		// value.
		if(getParameter("fastpath") != null)
			str += " -t ";
		if(getParameter("migrateutil") != null)
			str += " -m ";
		if(getParameter("userlilpath") != null)
			str += " -l " + getParameter("userlilpath");
		if(getParameter("configtimeout") != null)
			str += " -g " + getParameter("configtimeout");
		if(getParameter("configdelaytimeout") != null)
			str += " -k " + getParameter("configdelaytimeout");
		
		str = str + "\\\"";
		runCommand(new String[] {pluginBatchFile, ID_CREATEBROKER, pluginDirParm, str}, false);
		return !hasWMQICmdFailed();
	}
	
	private void setBasePath(String str)
	{
		// Trims one trailing separator. pluginDirParm becomes a single backslash, and the batch
		// file is referenced by its bare name rather than a full path.
		if(str.endsWith(File.separator))
			str = str.substring(0,str.length() - 1);
		else
			str.concat(File.separator);
		
		pluginDir = str;
		pluginDirParm = "\\";
		pluginBatchFile = BATCHFILE;
	}
}
