package com.ibm.etools.logging.adapter.config;

import com.ibm.etools.logging.parsers.LogParserConstants;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.hyades.logging.core.XmlUtility;
import org.eclipse.hyades.logging.parsers.importer.ParserWrapper;
import org.eclipse.hyades.logging.parsers.provisional.importer.GLAHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Parser wrapper for the static parsers. Points the event enrichment
 * configuration property of the adapter file at the default location and
 * builds the converter commands for WAS activity, DB2 and Active Directory logs.
 */
public class StaticParserExtension extends ParserWrapper {

	private static final String tempActivityFile = "activity.txt";
	private static final String tempDB2File = "windows.txt";

	private static final String ELEMENT_TAG_NAME_EXTRACTOR = "ex:Extractor";
	private static final String ELEMENT_TAG_NAME_SENSOR    = "cc:Sensor";
	private static final String ELEMENT_PROPERTY_EEC_PATH_NAME = "eventEnrichmentConfigFilePath";
	private static final String ELEMENT_PROPERTY_EEC_FILE_NAME = "EventEnrichmentConfig.xml";
	private static final String ELEMENT_TAG_NAME_FORMATTER = "fmt:Formatter";
	
	public StaticParserExtension() {
		// Specify the plugin id of the parser plugin containing our parser
		currentPlugin = "com.ibm.etools.logging.parsers";
		
	}

	/**
	 * For the given user input parameters, create a table of parser parameters
	 * which the parser subsequently can use. 
	 * <p>
	 * Important:
     * If the user haven't changed the EventEnrichmentConfigFilePath property, change it
     * to the default location within the adapters directory. Users will only change it
     * with the explicit intentions of utilizing their own customized file on a global basis.
     * <p>
	 * 
	 * @param table A parameter table for the specified user input parameters. 
	 */
    public void setUserInput(Hashtable table) {

    	// update user input table

    	try {
    		
	    	// Failures while updating the enrichment path are printed and ignored so that the
	    	// superclass still receives the table.
	    	try {
	    		updateEventEnrichmentProperties(table);
	    	}
	    	catch (RuntimeException e){
	    		e.printStackTrace();
	    	}

    		//call the superclass API
        	super.setUserInput(table);
    		
    	}
    	catch(Exception e) {
    		e.printStackTrace();
    	}
 
    }

    // creates a document builder factory that does not resolve external entities
    private static DocumentBuilderFactory newDocumentBuilderFactory() {
    	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    	try {
    		// Turning off external general and parameter entities stops adapter files from pulling
    		// in outside content. The features are optional, so an unsupported feature is ignored
    		// and the default factory is returned.
    		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    	} catch (ParserConfigurationException e) {}
    	return factory;
    }

    private void updateEventEnrichmentProperties(Hashtable table) {
    	
    	String eventEnrichmentConfigPath = "";
    	
    	// find the default path to the EventEnrichmentConfig.xml file
    	try {
    		// get the "config" dir portion of the adapter config file path
    		String baseDir = findAdaptersBaseDirectory(table);
    		eventEnrichmentConfigPath = new StringBuffer(String.valueOf(baseDir)).append("/").append(ELEMENT_PROPERTY_EEC_FILE_NAME).toString();
    	} catch(Exception e) {}
    	
    	// No rewrite happens unless the default EventEnrichmentConfig.xml actually exists in the
    	// adapter's directory.
    	if (eventEnrichmentConfigPath.equals("") == false) {
    		// make sure it exists
    		if (new File(eventEnrichmentConfigPath).exists()) {
    	    	
    	    	// Okay, so now we have a valid path for the xml file, let's see
    	    	//   if it is listed in the adapter config file properties section.
    	    	//   Get and open the adapter config file.
    	    	InputStream inStream = null;
    	    	try {
    				// find out which plugin we're using
    				String pluginName = (String)table.get("parserPluginName");
    				if ( pluginName == null ) {
    					pluginName = currentPlugin;
    				}
    				
    				// Get the name of and the directory of the adapter config file
    				String adapterPath = GLAHelper.getAbsoluteAdapterPath(table, pluginName, false);
    				// find and remember which key is used to save the adapter config file name
    				String adapterKey = GLAHelper.getAdapterPathKey(table); 
    					
    				File adapterFile = new File(adapterPath);
         	    	
    		    	// Get input stream for xml data.
    		    	inStream = new FileInputStream(adapterFile);
    			
    				// read the data into the root element of the org.w3c.dom.Document
    				Document doc = null;
    				doc = newDocumentBuilderFactory().newDocumentBuilder().parse(inStream);
    				
    				// iterate through each formatter and deal with the event enrichment property
    				NodeList extractorList = doc.getElementsByTagName(ELEMENT_TAG_NAME_FORMATTER);
    		    	int extractorCount = extractorList.getLength();
    		    	for (int i=0; i < extractorCount; i++) {
    		    		
    		    		// get the formatter
    		    		Element formatterElement = (Element) extractorList.item(i);
    		    		if (formatterElement != null) {
    			    		// get all the properties associated with this formatter
    		    			// and look for the event enrichment config file location
    			    		NodeList extractorNodes = formatterElement.getChildNodes();
    			    		for (int k=0; k< extractorNodes.getLength(); k++) {
    			    			// need to only go through element nodes
    			    			if (extractorNodes.item(k).getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
    				    			Element formatterNode = (Element)extractorNodes.item(k);
    				    			if (formatterNode.getTagName().equals("pu:Property")) {
    					    			Element formatterPropertyElement = (Element)formatterNode;
    					    			if (formatterPropertyElement.getAttribute("propertyName").equalsIgnoreCase(ELEMENT_PROPERTY_EEC_PATH_NAME)) {
    					    				
    					    				// if the value is invalid...set it to the new value.
    					    				// Validating the given value will help to avoid accidentally overwriting
    					    				// a valid customized file location.
    						    			String currentPropertyValue = formatterPropertyElement.getAttribute("propertyValue");
    						    			File enrichFile = new File(currentPropertyValue);
    						    			if (enrichFile.exists() && enrichFile.isFile()) {
    						    				// Returning here skips writing the temporary adapter
    						    				// file and leaves the table unchanged, even if later
    						    				// formatters hold an invalid path. A value that
    						    				// names an existing file is treated as a deliberate
    						    				// custom location and never overwritten.
    						    				return;
    						    			}
    						    			// Only properties whose current value is not an
    						    			// existing file are replaced, so every other formatter
    						    			// property stays as the user set it.
    						    			formatterPropertyElement.setAttribute("propertyValue", eventEnrichmentConfigPath);
    					    			}
    				    			}
       			    			}
    		    			}
    		    		}
    		    	}
    		    	// now the adapters file is dirty, we need to write it to a file
    		    	
    				// Create the output file
    				File updatedadapterFile = null;
    			    // Temporary adapter files are created next to the original config root when
    			    // one is known, so the file name stored under the adapter key resolves against
    			    // that same directory. Otherwise the system temp directory becomes the new
    			    // root.
    			    if (table.containsKey("ConfigFileRoot")) {
    					File adapterDir = new File((String) table.get("ConfigFileRoot"));
    					updatedadapterFile = File.createTempFile("GLA", ".adapter", adapterDir);
    			    } else {
    					updatedadapterFile = File.createTempFile("GLA", ".adapter");
    					table.put("ConfigFileRoot", updatedadapterFile.getParent());
    			    }
    				updatedadapterFile.deleteOnExit();
    				
    				XmlUtility.serialize(doc, updatedadapterFile);
    	            // Only the bare file name is stored; readers of the table rebuild the full
    	            // path from ConfigFileRoot.
    	            table.put(adapterKey, updatedadapterFile.getName());
    		    	
    			}
    	    	catch (Exception e) {
    	    		e.printStackTrace();
    	    	}
    	    	finally {
	    	    	// close the input stream
	    	    	try {
	    	    		// inStream is still null if opening failed; the resulting exception is
	    	    		// swallowed here along with any close error.
	    	    		inStream.close();
	    	    	} catch (Throwable e) {}
    	    	}
    		}
    	}
    }

    // finds the directory of the adapter config file, where the
    //   EventEnrichmentConfig.xml file is expected
    private String findAdaptersBaseDirectory(Hashtable table) {
    	
    	try {
	    	String baseDir = "";
	    	String path = (String) table.get("originalAdapter");
	      	if (path == null) {
	      		// find and remember which key is used to save the adapter config file name
	      		String key = GLAHelper.getAdapterPathKey(table); 
	      		path = (String) table.get(key);
	      	}
	      	// Everything up to and including the first "./" is removed, so a path like
	      	// "./config/x/a.adapter" becomes relative to the config directories.
	      	int dotIndex = path.indexOf("./");
	      	if (dotIndex > -1)
	      		path = path.substring(dotIndex+2);
	    	String config_paths = (String) table.get("config_path");
	    	if (config_paths == null || config_paths.length() == 0) {
	            // this is a user defined adapter
	   			String pluginName = (String)table.get("parserPluginName");
				if ( pluginName == null ) {
					pluginName = currentPlugin;
				}
	            // resolve the plugin directory through a map holding only the default path
	            Map map = new HashMap();
	            map.put("Default", "./");
	            baseDir = GLAHelper.getAbsoluteAdapterPath(map, pluginName, false);
	            // The directory portion of the adapter path is appended under the plugin's config
	            // folder. A path without any "/" makes substring throw, which the catch below
	            // turns into an empty result.
	            baseDir = new StringBuffer(String.valueOf(baseDir)).append("config/").append(path.substring(0, path.lastIndexOf("/"))).toString();
	     		return baseDir;
	    	}
	    	StringTokenizer strtok = new StringTokenizer(config_paths,
	    					File.pathSeparator, false);
	    	// All tokens are checked and the last existing match wins, not the first.
	    	while (strtok.hasMoreTokens()) {
	    		String config_path = strtok.nextToken();
	    		File f = new File(config_path, path);
	    		if (f.exists()) {
	    			baseDir = f.getAbsolutePath();
	    		}
	    	}
	    	// The parent directory is taken from the last "/" if present, else from the last
	    	// backslash. An empty baseDir (no match found) is returned as empty.
	    	int dashIndex = baseDir.lastIndexOf ("/");
	    	if (dashIndex > -1) {
	    		baseDir = baseDir.substring(0, dashIndex);
	    		return baseDir;
	    	}
	    	else {
	    		dashIndex = baseDir.lastIndexOf("\\");
	    		if (dashIndex > -1) {
	        		baseDir = baseDir.substring(0, dashIndex);
	    		}
	    		return baseDir;
	    	}
    	}
    	catch (Throwable e) {
    		
    	}
    	// An empty return tells the caller that no default enrichment file location could be
    	// found; the caller then leaves the adapter file untouched.
    	return "";
    }

    public Hashtable updateFilterValue(Hashtable table, String version){
    	try{
	    	// find out which plugin we're using
			String pluginName = (String)table.get("parserPluginName");
			if ( pluginName == null ) {
				pluginName = currentPlugin;
			}

			// Get the name of and the directory of the adapter config file
			String adapterPath = GLAHelper.getAbsoluteAdapterPath(table, pluginName, false);
			// find and remember which key is used to save the adapter config file name
			String adapterKey = GLAHelper.getAdapterPathKey(table); 
				
			File adapterFile = new File(adapterPath);
	
	    	InputStream inStream = null;
	    	// Get input stream for xml data.
	    	inStream = new FileInputStream(adapterFile);
			
			// read the data into the root element of the org.w3c.dom.Document
			Document doc = null;
			doc = newDocumentBuilderFactory().newDocumentBuilder().parse(inStream);
			
			// iterate through each extractor and deal with the filter property
			NodeList extractorList = doc.getElementsByTagName(ELEMENT_TAG_NAME_EXTRACTOR);
	    	int extractorCount = extractorList.getLength();
	    	for (int i=0; i < extractorCount; i++) {
	    		// get the extractor
	    		Element extractorElement = (Element) extractorList.item(i);
	    		if (extractorElement != null) {
		    		// get all the properties associated with this extractor
	    			// and look for the filter property
		    		NodeList extractorNodes = extractorElement.getChildNodes();
		    		for (int k=0; k< extractorNodes.getLength(); k++) {
		    			// need to only go through element nodes
		    			if (extractorNodes.item(k).getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
			    			Element extractorNode = (Element)extractorNodes.item(k);
			    			if (extractorNode.getTagName().equals("pu:Property")) {
				    			Element extractorPropertyElement = (Element)extractorNode;
				    			if (extractorPropertyElement.getAttribute("propertyName").equalsIgnoreCase("filter")) {
				    				// table.get("filter") must be non-null whenever an extractor
				    				// has a filter property; otherwise the NullPointerException
				    				// aborts the whole update and the table is returned unchanged.
				    				extractorPropertyElement.setAttribute("propertyValue", table.get("filter").toString());
				    			}
			    			}
						}
	    			}
	    		}
	    	}
	    	// now the adapters file is dirty, we need to write it to a file
	    	
			// Create the output file
			File updatedadapterFile = null;
		    if (table.containsKey("ConfigFileRoot")) {
				File adapterDir = new File((String) table.get("ConfigFileRoot"));
				updatedadapterFile = File.createTempFile("GLA", ".adapter", adapterDir);
		    } else {
				updatedadapterFile = File.createTempFile("GLA", ".adapter");
				table.put("ConfigFileRoot", updatedadapterFile.getParent());
		    }

			XmlUtility.serialize(doc, updatedadapterFile);
            // The entry named by the version argument is removed before the adapter key is set, so
            // that the adapter key, not the version entry, selects the rewritten file.
            table.remove(version);
            table.put(adapterKey, updatedadapterFile.getName());
    	}
    	catch(Exception e){
    		e.printStackTrace();
    	}
    	return table;
    }
	protected String modifyConverter(String converter, String configFileDirectory, Hashtable table, File logfile) {
		String newConverter = converter;
		// Some converter modifications are necessary so we handle it here
		// For WAS activity, if input is a binary file we convert it to a text file and
		// put the text file in its place
		if (configFileDirectory.indexOf("WAS") != -1 && configFileDirectory.indexOf("activity") != -1) {
			String textlog = (String) table.get("text_log");
			if (textlog != null){
				// When the WAS activity log is already text, no conversion runs: the input file
				// itself becomes the output file, and an empty converter is returned.
				if (textlog.equals("true")){
					String newfile = (String)table.get("file_path");
					File tempFile = new File(newfile);
					newFileName = tempFile.getName();
					newDirectory =  tempFile.getParent();
					return "";
				}					
			}else
				System.out.println("Could not retrive the value of textlog");
							
			newConverter = getWASActivityConverter(table);
		}
		else if (configFileDirectory.indexOf("DB2") != -1 && configFileDirectory.indexOf("tool") != -1) {
			// Create the output file, be sure to delete it on exit
			File tempFile = null;
	    	try {
	    		tempFile = File.createTempFile("DB2_CBE_OUT", ".tmp");
	    	}
	    	catch (Exception e) {
	    		// If no temp file can be created, the output goes into the config directory under
	    		// a fixed name, so concurrent runs would share that file.
	    		tempFile = new File(new StringBuffer(String.valueOf(configFileDirectory)).append(LogParserConstants.FILE_SEPARATOR).append(tempDB2File).toString());
	    	}
	    	try {
	    		tempFile.deleteOnExit();
	    	}
	    	catch (Exception e) {}
	    	
	    	// the parser is run with db2diag -cbe <file_path> -o <sink> so set the converter appropriately
	    	// If this file doesn't exist don't worry, the parser will catch and report the error
	    	newConverter = new StringBuffer("\"").append((String) table.get("db2_installation_path")).append(File.separator).append("bin").append(File.separator).append("db2diag\" -cbe ").append("\"").append((String) table.get("file_path")).append("\" -o  \"").append(tempFile.getAbsolutePath()).append("\"").toString();
	    	
	    	//If we're running non windows OS, we have to create a shell script which will run the converter,
	    	//and the converter becomes a call to that script.
	    	//need to create a .sh file only if it's not windows platform
	    	String platform = System.getProperty("os.name", null);
	    	// os.name is read with a null default, so a missing property throws
	    	// NullPointerException here.
	    	if(!platform.startsWith("Windows")) {
			try {
					// Create the output file, be sure to delete it on exit
					File tempShFile = File.createTempFile("DB2ExecShell", ".sh");
					PrintStream out = new PrintStream(new FileOutputStream(tempShFile));
					out.print(newConverter);
					out.close();
					
					try {tempShFile.deleteOnExit();}catch (Exception e) {}
					try{
						// The script must be made executable before it is run through sh. A
						// failing chmod is only reported, and the converter below still points at
						// the script.
						Process p = Runtime.getRuntime().exec(new StringBuffer("/usr/bin/chmod +x ").append(tempShFile.getAbsolutePath()).toString());
						p.waitFor();
						if (p.exitValue() != 0)	{
							System.out.println("Problem while setting the executable permissions exit value is:" + p.exitValue());
						}
		
						// Drain the standard out and standard error streams of the process
						DataInputStream ds = new DataInputStream(p.getInputStream());
						// Output is drained only if it is already available, so output that
						// arrives later is not read.
						if (ds.available() > 0)
							while (ds.read() != -1);
						ds = new DataInputStream(p.getErrorStream());
						if (ds.available() > 0)
							while (ds.read() != -1);						
					}catch(Exception e){}
					newConverter = new StringBuffer("sh ").append(tempShFile.getAbsolutePath()).toString();
		    	}
				catch(Exception e) {}
	    	}
	    	
	    	newFileName =  tempFile.getName();
			newDirectory = tempFile.getParent();	    	
		}
		else if (configFileDirectory.indexOf("activedirectory") != -1 && converter.indexOf("eventlogreader.exe") != -1) {
	    	String tempWindowsFile = "windows.txt";
	    	newConverter = converter;
			// Create the output file, be sure to delete it on exit
			File tempFile = null;
	    	try {
	    		tempFile = File.createTempFile("WindowsLogParser", ".tmp");
	    	}
	    	catch (Exception e) {
	    		tempFile = new File(new StringBuffer(String.valueOf(configFileDirectory)).append(LogParserConstants.FILE_SEPARATOR).append(tempWindowsFile).toString());
	    	}
	    	try {
	    		tempFile.deleteOnExit();
	    	}
	    	catch (Exception e) {}
	    	
	    	// The Windows event log name is passed quoted because it contains a space.
	    	String windowsEventLog = "directory service";
	    	// the parser is run with eventlogreader.exe < event_log > <sink> so set the converter appropriately
	    	// If this file doesn't exist don't worry, the parser will catch and report the error
	    	newConverter = "\"".concat(configFileDirectory).concat(LogParserConstants.FILE_SEPARATOR).concat("eventlogreader.exe\" ").concat("\"").concat(windowsEventLog).concat("\" \"").concat(tempFile.getAbsolutePath()).concat("\"");
	    	
	    	newFileName =  tempFile.getName();
	    	newDirectory = tempFile.getParent();	    	
	    	
		}
		return newConverter;
	}
	/**
	 * Builds the showlog command that converts the WAS activity log to a readable file.
	 * @return java.lang.String
	 */
	private String getWASActivityConverter(Hashtable table) {
		String was_home = (String) table.get("was_home");
		String activityLogPath = (String) table.get("file_path");
    	String was_version = (String) table.get("version");
    	String[] showlogCommand = (String[]) null;
    	
    	// trim was_home and activityLogPath 
    	was_home = was_home.trim();
    	activityLogPath = activityLogPath.trim();
    	
    	// make sure was_home does not end with the file separator symbol
    	if (was_home.endsWith(LogParserConstants.FILE_SEPARATOR)) {
    		// Only one trailing separator is removed, so "C:\WAS\\" keeps one separator.
    		was_home = was_home.substring(0, was_home.length() - 1);
    	}
    	
    	// detemine where the activity.log is and 
    	// replace the was_home portion in activity.log with was_home
    	activityLogPath = activityLogPath.replace('\\', LogParserConstants.FILE_SEPARATOR_CHARACTER);
    	activityLogPath = activityLogPath.replace('/', LogParserConstants.FILE_SEPARATOR_CHARACTER);	    	
    	// The placeholder WAS home in the stored path is replaced by the user's was_home. The
    	// Windows form is substituted first and then the Unix form, after both separator styles
    	// have been normalised.
    	int wasHomeIndex = activityLogPath.indexOf(LogParserConstants.WINDOWS_WAS_HOME);
    	if (wasHomeIndex != -1) {
    		activityLogPath = activityLogPath.substring(0, wasHomeIndex).concat(was_home).concat(activityLogPath.substring(wasHomeIndex + LogParserConstants.WINDOWS_WAS_HOME.length()));
    	}
    	// the activity.log has a different location of was_home on unix machines
    	wasHomeIndex = activityLogPath.indexOf(LogParserConstants.UNIX_WAS_HOME);
    	if (wasHomeIndex != -1) {
    		activityLogPath = activityLogPath.substring(0, wasHomeIndex).concat(was_home).concat(activityLogPath.substring(wasHomeIndex + LogParserConstants.UNIX_WAS_HOME.length()));
    	}

    	File activityLogFile = new File(activityLogPath);
      	
    	// Send the data to a temporary file, or next to the activity log if that can't be created
    	File tempFile = null;
    	try {
    		tempFile = File.createTempFile("ActivityLogParser", ".tmp");
    	}
    	catch (Exception e) {
    		tempFile = new File(new StringBuffer(String.valueOf(activityLogFile.getParent())).append(LogParserConstants.FILE_SEPARATOR).append(tempActivityFile).toString());
    	}
    	tempFile.deleteOnExit();
      	
    	// run the program to convert the activity.log to readable format
    	int arrayIndex = 0;
		String[] wasHomeFormatParameter = {was_home};
		
    	// On OS/400 the showlog script is run directly with the paths as arguments. The CBE
    	// version adds the format flag, so that array has 4 entries instead of 3.
    	if (System.getProperty("os.name").equals("OS/400") && was_version.equals("v6.x CBE(rules)")) { // Create the command to execute based on platform
			//Showlog command var
			// One more entry for -format CBE-XML-1.0.1
			showlogCommand = new String[4];
			
			showlogCommand[arrayIndex++] = MessageFormat.format(LogParserConstants.SHOWLOG_SCRIPT, wasHomeFormatParameter);
			showlogCommand[arrayIndex++] = "-format CBE-XML-1.0.1";
			showlogCommand[arrayIndex++] = activityLogFile.getAbsolutePath();
			showlogCommand[arrayIndex++] = tempFile.getAbsolutePath();
    	}
    	else if (System.getProperty("os.name").equals("OS/400")) { // Create the command to execute based on platform
			//Showlog command var
			showlogCommand = new String[3];
			
			showlogCommand[arrayIndex++] = MessageFormat.format(LogParserConstants.SHOWLOG_SCRIPT, wasHomeFormatParameter);
			showlogCommand[arrayIndex++] = activityLogFile.getAbsolutePath();
			showlogCommand[arrayIndex++] = tempFile.getAbsolutePath();
    	}
    	else {
    		if(LogParserConstants.ISWINDOWSOS && was_version.equals("v6.x CBE(rules)")){   
    			// The array length must equal the number of entries written below: 12 fixed
    			// entries, plus one for the Windows encoding flag, plus one for the CBE format
    			// flag, plus the log and output paths. For example Windows with the CBE version
    			// gives 12 + 1 + 1 + 2 = 16; a wrong size leaves a null entry or throws
    			// ArrayIndexOutOfBoundsException.
    			showlogCommand = new String[16];
    		} else if(LogParserConstants.ISWINDOWSOS){ // detect the Windows operating system
    			showlogCommand = new String[15];
    		} else if(was_version.equals("v6.x CBE(rules)")) {
    			 // One more entry for -format CBE-XML-1.0.1
    			showlogCommand = new String[15];
    		} else {
    			showlogCommand = new String[14];
    		}
    		
			// Create the command to execute based on platform
	    	showlogCommand[arrayIndex++] = MessageFormat.format(LogParserConstants.JAVA_EXE, wasHomeFormatParameter);
	    	showlogCommand[arrayIndex++] = "-Duser.language=en";
	    	showlogCommand[arrayIndex++] = "-Duser.region=US";
	    	if(LogParserConstants.ISWINDOWSOS){
	    		showlogCommand[arrayIndex++] = "-Dws.output.encoding=console";
	    	}
	    	showlogCommand[arrayIndex++] = MessageFormat.format(LogParserConstants.CONFIG_URL_PARAMETER, wasHomeFormatParameter);
	    	showlogCommand[arrayIndex++] = MessageFormat.format(LogParserConstants.SERVER_ROOT_PARAMETER, wasHomeFormatParameter);
	    	showlogCommand[arrayIndex++] = MessageFormat.format(LogParserConstants.WAS_INSTALL_ROOT_PARAMETER, wasHomeFormatParameter);
	    	showlogCommand[arrayIndex++] = MessageFormat.format(LogParserConstants.USER_INSTALL_ROOT_PARAMETER, wasHomeFormatParameter);
	    	showlogCommand[arrayIndex++] = MessageFormat.format(LogParserConstants.EXT_DIRS_PARAMETER, wasHomeFormatParameter);
	    	showlogCommand[arrayIndex++] = "-classpath";

	    	// The current directory and this JVM's class path are appended after WAS's own class
	    	// path, so WAS classes are found first.
	    	String showLogLauncherClassPath = ".".concat(LogParserConstants.PATH_SEPARATOR).concat(System.getProperty("java.class.path"));
	    	showlogCommand[arrayIndex++] = MessageFormat.format(LogParserConstants.CLASSPATH_PARAMETER, wasHomeFormatParameter).concat(LogParserConstants.PATH_SEPARATOR).concat(showLogLauncherClassPath);
	    	showlogCommand[arrayIndex++] = "com.ibm.ws.bootstrap.WSLauncher";
	    	showlogCommand[arrayIndex++] = "com.ibm.ejs.ras.ShowLog";
	    	
	    	
	    	//Adds the format param to converter, if the version is the CBE one
	    	if( was_version.equals("v6.x CBE(rules)")) {
	    		showlogCommand[arrayIndex++] = "-format CBE-XML-1.0.1";
	    		
	    	}
	    	
	    	showlogCommand[arrayIndex++] = activityLogFile.getAbsolutePath();
	    	showlogCommand[arrayIndex++] = tempFile.getAbsolutePath();
    	}
    	// The converter's output file becomes the parser's input by setting the inherited file
    	// name and directory.
    	newFileName =  tempFile.getName();
		newDirectory = tempFile.getParent();
		
		// Convert the command array to a string.
		String converterString = "";
		// Each entry is followed by one space, so the returned command always ends with a trailing
		// space.
		for (int i = 0; i < showlogCommand.length; i++) {
			StringBuffer parameter = 
				new StringBuffer(showlogCommand[i]);
			// Any entry containing a space is wrapped in double quotes, except the format flag,
			// which must stay unquoted so that the flag and its value reach showlog as two words.
			if (parameter.indexOf(" ") >= 0 &&
				parameter.indexOf("-format CBE-XML-1.0.1") != 0) {
				parameter.append('"');
				parameter.insert(0,'"');
			}
			converterString = 
				new StringBuffer(String.valueOf(converterString))
				.append(parameter)
				.append(" ")
				.toString();
		}
		return converterString;
    }

}
