/*
 * Builds property-data objects for a WebFacing project and for its CL commands, DDS files and UIM
 * files, and attaches each object to its model object before filling it. Project and CL values
 * come from context parameters in the project's WEB-INF/web.xml, read through
 * ProjectPropertiesWebDescriptor. DDS and UIM values, and getCLData_old's CL values, come from
 * line-based files in the conf folder under the Java source folder, which findResource locates.
 * findResource and processResource share the fields fPropertyFile and fPropertyResource, so each
 * lookup overwrites the previous lookup's state. Each reader method logs any exception and still
 * returns its object, filled only as far as it got.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IAuthenticationType;
import com.ibm.etools.webfacing.core.model.ICLCommand;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.model.impl.WebFacingProject;
import com.ibm.etools.webfacing.core.tooling.ProjectPropertiesWebDescriptor;
import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.etools.webfacing.ui.util.XMLUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.w3c.dom.Document;

public class ResolvePropertyObjects {

	public static final String copyRight = new String("\u00a9 Copyright IBM Corporation 1999-2011 all rights reserved"); 

	private IProject project = null;

	public static String VERSION = "1.0";	
	/**
	 * getDDSData and getUIMData pass these fixed names to findResource, so all DDS members share
	 * one mapping file and all UIM members share another.
	 */
	public static String DDS_FILE = "DSPFObjectMapping.properties";
	public static String UIM_FILE = "UIMObjectMapping.properties";

	private String fPropertyFile;	// name of the properties file we are searching for

	/**
	 * Holds the result of the latest lookup: findResource resets it to null at the start, and
	 * processResource sets it when a name matches.
	 */
	private IResource fPropertyResource = null; 
	
	private IWebFacingPropertyData   pData      = null;
	
	public static String PROJECT_FILE 	= "wfapp.properties";

	/**
	 * Constructor
	 */
	public ResolvePropertyObjects() {
		// Default constructor
	}
	
	/**
	 * Find the WebFacing properties file
	 * 
	 * @param project
	 * @param name		file name of CL, DDS, or UIM properties file
	 * 
	 */
	public IResource findResource(IProject project, String name) {

		// Cleared first so that a failed lookup returns null rather than the result of an earlier
		// call.
		fPropertyResource = null;
		
		// Kept in a field because processResource compares file names against it rather than
		// taking the name as a parameter.
		fPropertyFile = (String)name;
				
		IResource res[] = null;

		try {

			// First check for the file in the /conf folder
			IFolder sourceFolder = WebFacingPlugin.getPlugin().getJavaSourceFolder(project);

			// If the source folder or its conf member is missing, a null reference is dereferenced
			// below; the catch logs the exception and null is returned.
			IFolder confFolder = (IFolder)sourceFolder.findMember("conf");

			fPropertyResource = confFolder.findMember(name);
			if ( fPropertyResource == null )
			{
				// Fall back to a case-insensitive match on the folder contents
				res = confFolder.members();
				// Runs only after the exact-name lookup fails, and returns the first member whose
				// name matches ignoring case, e.g. dspfobjectmapping.properties for
				// DSPFObjectMapping.properties. If nothing matches, the method returns null.
				for ( int i = 0; i < res.length; i++ )
				{
					String tmp = res[i].getName();
					if ( tmp.equalsIgnoreCase(name) )
					{
						return res[i];
					}
				}
			}
	
		}
		catch(Exception e) {
			WFTrace.logError("ResolvePropertyObjects.findResource()", e);		
		}

		return fPropertyResource;

	}
	
	/**
	 * Fills CL property data from web.xml context parameters keyed by the command's invocation
	 * name, instead of from a per-command file as getCLData_old does.
	 */
	public IWebFacingPropertyData getCLData( ICLCommand cl )
	{
		WebFacingProject project = (WebFacingProject)cl.getWebfacingProject();

		IProject prj = project.getProject();

		// IFolder.getFile returns a handle whether or not the file exists, so the null check below
		// does not test whether web.xml is present.
		IFile file = WebFacingPlugin.getPlugin().getWebContentFolder(prj).getFolder( "WEB-INF" ).getFile("web.xml");

		WebFacingCLProperty prop = new WebFacingCLProperty();
		// Attached before filling, so the command keeps this object even when parsing fails and
		// the object stays empty.
		cl.setPropertyObject(prop);

		if ( file != null )
		{
			ProjectPropertiesWebDescriptor projProp = null;
			try
			{
				Document document = XMLUtils.parseDocument(file);
				projProp = new ProjectPropertiesWebDescriptor(document);
				// Called before any per-command getter; its return value is not used.
				projProp.getAllContextParam();
				
				String clName = cl.getInvocationName();
				
				prop.setPropertyValue(WebFacingCLProperty.P_COMMAND, 	projProp.getCLCommand(clName));
				prop.setPropertyValue(WebFacingCLProperty.P_TITLE, 		projProp.getCLLabel(clName));
				prop.setPropertyValue(WebFacingCLProperty.P_INVOCATION_NAME, 		clName);
				prop.setPropertyValue(WebFacingCLProperty.P_AS400, 		projProp.getCLHostName(clName));
				prop.setPropertyValue(WebFacingCLProperty.P_PORT, 		projProp.getCLPortName(clName));
				prop.setPropertyValue(WebFacingCLProperty.P_USERID, 		projProp.getCLUserID(clName));
				prop.setPropertyValue(WebFacingCLProperty.P_PASSWORD,   projProp.getCLPassword(clName));
				prop.setPropertyValue(WebFacingCLProperty.P_FIXHT,      projProp.getCLUseFixedHeight(clName));			
				prop.setPropertyValue(WebFacingCLProperty.P_PROMPT,      projProp.getCLPrompt(clName));			
				prop.setPropertyValue(WebFacingCLProperty.P_FORCE_DEFER_WRITE,      projProp.getCLForceDFRWRT(clName));
				// This key comes from WebFacingProjectProperty rather than WebFacingCLProperty,
				// unlike every key above it.
				prop.setPropertyValue(WebFacingProjectProperty.P_USE_INSERT_MODE,      projProp.getCLUseInsertMode(clName));			
			}
			catch(Exception e)
			{
				WFTrace.logError("ResolvePropertyObjects.getCLData()", e);		
			}
		}
		
		return prop;
	}
	
	/**
	 * Reads CL properties from a conf file named after the invocation name, with one {Key}=value
	 * pair per line. Each recognised key sets one property, and any other line is skipped.
	 */
	public IWebFacingPropertyData getCLData_old( ICLCommand cl ) {

		String fileName	= cl.getInvocationName();

		IResource resource = findResource(cl.getWebfacingProject().getProject(), fileName);
		WebFacingCLProperty prop = new WebFacingCLProperty(); 
		prop.setPropertyFile(resource); 
		cl.setPropertyObject(prop);

		try {

			// When findResource found nothing, resource is null, so the next call throws; the
			// catch logs the exception and an empty prop is returned.
			IFile file = (IFile)resource; 
			// Refreshes the workspace copy so that edits made outside the workspace are seen
			// before the file is read.
			file.refreshLocal(IResource.DEPTH_INFINITE, null); 
			
			InputStream in = file.getContents(); 

			// Decodes as UTF-8 regardless of the workspace or file encoding setting.
			BufferedReader reader = new BufferedReader(new InputStreamReader(in,"UTF8")); 

			String value = null;

			String line = reader.readLine();

			// Each line is tested against the prefixes in the order shown, and only the first
			// match is applied; a later line with the same key overwrites the earlier value.
			while (line != null) {

				// CL Command
				if (line.startsWith("{InvocationCLCommand}") == true) {
					// The value is the trimmed text after the first '='. For example,
					// {InvocationCLCommand}= CALL PGM gives "CALL PGM". A line with no '=' gets
					// indexOf -1, so the whole trimmed line becomes the value.
					value = line.substring(line.indexOf("=")+1).trim(); 
					prop.setPropertyValue(WebFacingCLProperty.P_COMMAND, value);
				}

				// CL Label
				else if (line.startsWith("{InvocationTitle}") == true) {
					value = line.substring(line.indexOf("=")+1).trim(); 
					prop.setPropertyValue(WebFacingCLProperty.P_TITLE, value);
				}
				
				// AS/400 Host Name
				else if (line.startsWith("{HostName}") == true) {
					value = line.substring(line.indexOf("=")+1).trim(); 
					prop.setPropertyValue(WebFacingCLProperty.P_AS400, value);
				}

				// User ID on host system
				else if (line.startsWith("{HostUID}") == true) {
					value = line.substring(line.indexOf("=")+1).trim(); 
					prop.setPropertyValue(WebFacingCLProperty.P_USERID, value);
				}

				// Password on host System
				else if (line.startsWith("{HostPWD}") == true) {
					value = line.substring(line.indexOf("=")+1).trim();
					// An empty password is stored as is; only a non-empty value goes through
					// Encoder.decodePassword.
					if ( value.length() > 0 )
						value = Encoder.decodePassword(value);
					prop.setPropertyValue(WebFacingCLProperty.P_PASSWORD, value);
				}

				// Port on host system
				else if (line.startsWith("{HostPort}") == true) {
					value = line.substring(line.indexOf("=")+1).trim(); 
					prop.setPropertyValue(WebFacingCLProperty.P_PORT, value);	
				}
				// Fixed Height
				else if (line.startsWith("{InvocationFixedHeight}") == true) {
					value = line.substring(line.indexOf("=")+1).trim(); 
					prop.setPropertyValue(WebFacingCLProperty.P_FIXHT, value);	
				}
				
				// Prompt SignOn dialog
				else if (line.startsWith("{InvocationPrompt}") == true) {
					value = line.substring(line.indexOf("=")+1).trim(); 
					prop.setPropertyValue(WebFacingCLProperty.P_PROMPT, value);	
				}
				// Force Deferred Write
				else if (line.startsWith("{InvocationForceDFRWRT}") == true) {
					value = line.substring(line.indexOf("=")+1).trim(); 
					prop.setPropertyValue(WebFacingCLProperty.P_FORCE_DEFER_WRITE, value);	
				}
				// Insert Mode
				else if (line.startsWith("{InvocationInsertMode}") == true) {
					value = line.substring(line.indexOf("=")+1).trim(); 
					prop.setPropertyValue(WebFacingCLProperty.P_USE_INSERT_MODE, value);	
				}
				// Read next line
				line = reader.readLine(); 
			}

			// Close Reader
			reader.close();

		}
		catch(Exception e) {
			WFTrace.logError("ResolvePropertyObjects.getCLData()", e);		
		}

		return prop;
	}

	/**
	 * The map value is the trimmed text of a line in DSPFObjectMapping.properties that ends with
	 * this file's member name.
	 */
	public IWebFacingPropertyData getDDSData( IDDSFile dds ) {

		IResource resource = findResource(dds.getWebfacingProject().getProject(), DDS_FILE);
		WebFacingDDSProperty prop = new WebFacingDDSProperty(); 
		prop.setPropertyFile(resource); 
		dds.setPropertyObject(prop);

		try {

			IFile file = (IFile)resource; 
			file.refreshLocal(IResource.DEPTH_INFINITE, null);

			InputStream in = file.getContents(); 

			BufferedReader reader = new BufferedReader(new InputStreamReader(in,"UTF8")); 


			String line = reader.readLine();

			while (line != null) {

				// endsWith is a plain suffix test, so member ABC also matches a line ending in
				// XABC. When several lines match, the last one read wins, because each match
				// overwrites P_MAP.
				if (line.endsWith(dds.getMemberName()) == true) {
				
					// Map
					prop.setPropertyValue(WebFacingDDSProperty.P_MAP, line.trim());

				}

				// Read next line
				line = reader.readLine(); 
			}

			// Close Reader
			reader.close();

		}
		catch(Exception e) {
			WFTrace.logError("ResolvePropertyObjects.getDDSData()", e);		
		}

		return prop;
	}

	/**
	 * Uses the same line scan as getDDSData, run over UIMObjectMapping.properties with the UIM
	 * member name.
	 */
	public IWebFacingPropertyData getUIMData( IUIMFile uim ) {

		IResource resource = findResource(uim.getWebfacingProject().getProject(), UIM_FILE);
		WebFacingUIMProperty prop = new WebFacingUIMProperty(); 
		prop.setPropertyFile(resource); 
		uim.setPropertyObject(prop);

		try {

			IFile file = (IFile)resource; 
			file.refreshLocal(IResource.DEPTH_INFINITE, null);

			InputStream in = file.getContents(); 

			BufferedReader reader = new BufferedReader(new InputStreamReader(in,"UTF8")); 


			String line = reader.readLine();

			while (line != null) {

				if (line.endsWith(uim.getMemberName()) == true) {
				
					// Map
					prop.setPropertyValue(WebFacingUIMProperty.P_MAP, line.trim());

				}

				// Read next line
				line = reader.readLine(); 
			}

			// Close Reader
			reader.close();

		}
		catch(Exception e) {
			WFTrace.logError("ResolvePropertyObjects.getUIMData()", e);		
		}
		
		return prop;
	}

	/**
	 * Read the project properties from the project's web.xml
	 * 
	 * @return the project property data
	 */
	public IWebFacingPropertyData getProjectData(IWebFacingProject project) {
		
		IProject prj = project.getProject();
		IFile file = WebFacingPlugin.getPlugin().getWebContentFolder(prj).getFolder( "WEB-INF" ).getFile("web.xml");
		WebFacingProjectProperty prop = new WebFacingProjectProperty(); 
		prop.setPropertyFile(file); 
		// Attached before parsing, so the project holds this object even if web.xml cannot be
		// read.
		project.setPropertyObject(prop);
		
		if ( file != null )
		{
			ProjectPropertiesWebDescriptor projectProp = null;
			try
			{
				Document document = XMLUtils.parseDocument(file);
				projectProp = new ProjectPropertiesWebDescriptor(document);
				projectProp.getAllContextParam();
				
				// The default host id is the key for the user id and password lookups, while host
				// name and port come from their own default getters.
				String defaultHostID = projectProp.getDefaultHost();
			
				prop.setPropertyValue(WebFacingProjectProperty.P_ERROR, 				projectProp.getErrorJSPDetail()); 
				prop.setPropertyValue(WebFacingProjectProperty.P_AS400, 				projectProp.getDefaultHostName());
				prop.setPropertyValue(WebFacingProjectProperty.P_USERID, 				projectProp.getUserID(defaultHostID));
				prop.setPropertyValue(WebFacingProjectProperty.P_PASSWORD,   			projectProp.getPassword(defaultHostID));
				prop.setPropertyValue(WebFacingProjectProperty.P_PORT, 					projectProp.getDefaultPortName());
				prop.setPropertyValue(WebFacingProjectProperty.P_RETAIN_SESSION, 		projectProp.getRetainPromptCredentials());
				prop.setPropertyValue(WebFacingProjectProperty.P_PROMPT, 				projectProp.getPrompt());
				String value = projectProp.getCacheJobDate();
				// An absent or empty cache-job-date parameter is reported as "true";
				// convert-to-uppercase below follows the same rule.
				if (value == null || value.length() == 0)
				{
					value = "true";
				}
				prop.setPropertyValue(WebFacingProjectProperty.P_CACHE_JOB_DATE, 		value);
				value = projectProp.getConvertToUppercase();
				if (value == null || value.length() == 0)
				{
					value = "true";
				}
				prop.setPropertyValue(WebFacingProjectProperty.P_CONVERT_TO_UPPERCASE, 		value);
				prop.setPropertyValue(WebFacingProjectProperty.P_FORCE_DEFER_WRITE,     projectProp.getForceDFRWRT());
				prop.setPropertyValue(WebFacingProjectProperty.P_USE_INSERT_MODE,     	projectProp.getUseInsertMode());			
				prop.setPropertyValue(WebFacingProjectProperty.P_INCLUDE_COMMAND_KEY_NAME,     	projectProp.getIncludeCommandKeyName());			
				
				// Compression is reported as "true" or "false" only for the four levels listed.
				// For any other level, e.g. J2EE_1_2, the value is an empty string.
				if (project.getProjectJ2EELevel().equals("J2EE_1_3") || project.getProjectJ2EELevel().equals("J2EE_1_4") || project.getProjectJ2EELevel().equals("JAVA_EE_5_0") || project.getProjectJ2EELevel().equals("JAVA_EE_6_0")) {
					if(projectProp.hasCompressionFilter())
						prop.setPropertyValue(WebFacingProjectProperty.P_ENABLE_WEBPAGE_COMPRESSION, "true");
					else
						prop.setPropertyValue(WebFacingProjectProperty.P_ENABLE_WEBPAGE_COMPRESSION, "false");
				} else {
					prop.setPropertyValue(WebFacingProjectProperty.P_ENABLE_WEBPAGE_COMPRESSION, "");
				}

				prop.setPropertyValue(WebFacingProjectProperty.P_CHANGE_EXPIRED_PASSWORD, projectProp.getChangeExpiredPassword());			
				prop.setPropertyValue(WebFacingProjectProperty.P_COMMAND_KEY_WIDTH,     projectProp.getButtonWidth());			
				prop.setPropertyValue(WebFacingProjectProperty.P_COMMAND_KEY_HEIGHT,     projectProp.getButtonHeight());	
				prop.setPropertyValue(WebFacingProjectProperty.P_FIELD_EXIT_KEY,     projectProp.getFieldExitKey());						
				prop.setPropertyValue(WebFacingProjectProperty.P_OVERRIDE_WAIT_TIME,   projectProp.getRecordWaitTime());	
				// get project type
				if(project.isHATSEnabled()){
				    prop.setPropertyValue(WebFacingProjectProperty.P_PROJECT_TYPE, WebFacingView.WebFacing_Properties_HATSEnabled);
				}else{
					String project_type = project.getDefinition().getProjectType();
					// The HATS-enabled check comes first; otherwise the project is labelled Web
					// only when its definition type equals iSeriesWeb ignoring case.
					if (project_type.compareToIgnoreCase("iSeriesWeb") ==0){
					    prop.setPropertyValue(WebFacingProjectProperty.P_PROJECT_TYPE, WebFacingView.WebFacing_Properties_Web);
					}else
						prop.setPropertyValue(WebFacingProjectProperty.P_PROJECT_TYPE, WebFacingView.WebFacing_Properties_Other);
				}

				// get migration info
				String migration = WebFacingView.WebFacing_Properties_Uptodate;
				if(project.isMigrationRequired()){
					migration = WebFacingView.WebFacing_Properties_Required;
				}
				prop.setPropertyValue(WebFacingProjectProperty.P_MIGRATION, migration);
			
				// get J2EE version
				String J2EELevel = ((IWebFacingProject)project).getProjectJ2EELevel();
				String label = J2EELevel;
				// Turns the level constant into a short label, e.g. JAVA_EE_5_0 becomes "5.0". An
				// unrecognised level is shown unchanged.
				if (J2EELevel.compareToIgnoreCase("JAVA_EE_6_0") ==0){
					label = "6.0";
				}else if (J2EELevel.compareToIgnoreCase("JAVA_EE_5_0") ==0){
					label = "5.0";
				}else if (J2EELevel.compareToIgnoreCase("J2EE_1_4") ==0){
					label = "1.4";
				}else if (J2EELevel.compareToIgnoreCase("J2EE_1_3") ==0){
					label = "1.3";
				}else if (J2EELevel.compareToIgnoreCase("J2EE_1_2") ==0){
					label = "1.2";
				}
				prop.setPropertyValue(WebFacingProjectProperty.P_J2EE_VERSION, label);

				// get authentication settings contributed by extensions
				Vector extensions = ExtensionPointManager.getInstance().getAuthenticationTypes();
				// Each extension adds one property named by getPropertyName, with the value of the
				// context parameter it names. A non-null list returns here; a null list reaches
				// the same return below.
				if (extensions != null) {
					for (int i = 0; i < extensions.size(); i++) {
						IAuthenticationType extension = (IAuthenticationType) extensions.elementAt(i);
						value = projectProp.getAuthentication(extension.getAuthenticationContextParamName());
						prop.setPropertyValue(extension.getPropertyName(), value);
					}
					return prop;
				}
			}
			catch(Exception e)
			{
				WFTrace.logError("ResolvePropertyObjects.getProjectData()", e);		
			}
		}
		
		return prop;
		
	}

	
	/**
	 * Recursively search the resource for the property file
	 */
	private boolean processResource(IResource resource) {
		
		// Depth-first search that visits a folder's members in order and stores the first file
		// whose name equals fPropertyFile ignoring case. A true result stops the loop at every
		// level. fPropertyFile must already be set.
		try {
			
			if ( resource.getType() == IResource.FOLDER) {

				IFolder folder = (IFolder)resource; 
		
				IResource[] resources = folder.members();

				for (int r=0; r<resources.length; r++) {
					boolean foundIt = processResource(resources[r]);
					if (foundIt)
						return true;
				}
				return false;	
			}
			
			else if ( resource.getType() == IResource.FILE && fPropertyFile.equalsIgnoreCase(resource.getName()) ) {
				fPropertyResource = resource;	
				return true;
			}
			else { 
				return false;
			}
		}
		catch(Exception e) {
			WFTrace.logError("ResolvePropertyObjects.processResource()", e);		
			// An exception in one subtree counts as not found, so the parent loop keeps searching
			// its remaining members.
			return false;
		}

	}
	
}
