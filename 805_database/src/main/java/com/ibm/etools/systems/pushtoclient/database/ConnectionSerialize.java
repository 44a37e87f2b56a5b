/*
 * Writes the connection profiles known to the data tools ProfileManager into a UTF-8 XML file at
 * the disk location of a workspace file, skipping any profile that carries a non-blank alias name.
 * writeProfilesToDisk writes a fixed header, then one PROFILE element per exported profile with
 * one child element per setting in a fixed order, then the closing tags. wrt, newln, tag and
 * endtag are the small helpers every line is built from, and getProperty turns absent settings
 * into empty strings so each child element always gets a text line.
 */
package com.ibm.etools.systems.pushtoclient.database;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.connectivity.ProfileManager;

/**
 * This class pulls all of the saved database connection profiles 
 * and saves them into an XML file
 */
public class ConnectionSerialize {

	/**
	 * Export the connection profiles (except aliases) to disk.
	 * @param fileResource
	 */
	public static void writeProfilesToDisk(IFile fileResource) {
		// The IFile is resolved to its absolute path in the local file system so plain java.io
		// streams can create or overwrite the file directly.
		File newFile = new File(fileResource.getLocation().toOSString());
		// get all connection profiles
	    IConnectionProfile[] profileList = ProfileManager.getInstance().getProfiles();		
	    int totalProfiles = profileList.length;
		
	    // Both start as null so the finally block can tell whether the writer chain was ever
	    // built; output wraps osw, so closing output also closes osw and the underlying file
	    // stream.
	    BufferedWriter output = null;
	    OutputStreamWriter osw = null;
		try {
			// UTF-8 here matches the encoding named in the XML declaration written first; a
			// failure to open the file surfaces as an IOException handled at the end of the
			// method.
			osw = new OutputStreamWriter(new FileOutputStream(newFile), "UTF-8");
			output = new BufferedWriter(osw);

			String s, value;
			
			// These holders are declared once before the loop and reassigned while each profile is
			// processed, then written out as that profile's child elements.
			String profileName = "";
			String profileDesc = "";
			String providerID = "";
			String connProps = "";
			String savePWD = "";
			String defaultSchema = "";
			String schemaFilters = "";
			String aliasName = "";
			
			String definitionType = "";
			String jarList = "";
			String userName = "";
			
			String driverClass = "";
			String databaseName = "";
			String driverDefintionID = "";
			String version = "";
			String vendor = "";
			String serverVersion = "";
			String techName = "";
			String serverName = "";
			String techVersion = "";
			String driverName = "";
			String driverTypeID = "";
			String url = "";
		
			// The document skeleton is an XML declaration, a DBPROFILES root with VERSION 1.0, and
			// a PROFILELIST container that is closed only after the loop over profiles ends.
			s="<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
			wrt(output, s);
			newln(output);
			s="<DBPROFILES VERSION=\"1.0\">";
			wrt(output, s);
			newln(output);
			s=tag("PROFILELIST");
			wrt(output, s);
			newln(output);
			
			for (int i = 0; i < totalProfiles; i++) {
				IConnectionProfile profile = profileList[i];
				Properties properties = profile.getBaseProperties();
				// The raw property is read first, before any defaulting, so a null or
				// whitespace-only alias lets the profile through; for example an alias of "  "
				// trims to length 0 and the profile is exported.
				aliasName = properties.getProperty("com.ibm.datatools.db2.ui.alias.aliasName");
				// Alias profiles are not exported
				if (aliasName != null && aliasName.trim().length() > 0) {
					continue;
				}
				
				if (profile.getProviderId() != null) providerID = profile.getProviderId();
				if (profile.getDescription() != null) profileDesc = profile.getDescription();
				if (profile.getName() != null) profileName = profile.getName();
				// The schema filter comes from a separate named property set rather than the base
				// properties, and only its DatatoolsSchemaFilterPredicate entry is kept.
				Properties filterProperties = profile.getProperties("org.eclipse.datatools.connectivity.sqm.filterSettings");
				if (filterProperties != null && filterProperties.getProperty("DatatoolsSchemaFilterPredicate") != null)
					schemaFilters = filterProperties.getProperty("DatatoolsSchemaFilterPredicate");
				// From here on getProperty maps any missing key to "", so a profile lacking a
				// setting still produces that element, just with an empty text line.
				userName = getProperty(properties, "org.eclipse.datatools.connectivity.db.username");
				connProps = getProperty(properties, "org.eclipse.datatools.connectivity.db.connectionProperties");
				savePWD = getProperty(properties, "org.eclipse.datatools.connectivity.db.savePWD");
				defaultSchema = getProperty(properties, "org.eclipse.datatools.connectivity.db.defaultSchema");
				aliasName = getProperty(properties, "com.ibm.datatools.db2.ui.alias.aliasName");
				definitionType = getProperty(properties, "org.eclipse.datatools.connectivity.drivers.defnType");
				jarList = getProperty(properties, "jarList");
				userName = getProperty(properties, "org.eclipse.datatools.connectivity.db.username");
				driverClass = getProperty(properties, "org.eclipse.datatools.connectivity.db.driverClass");
				driverDefintionID = getProperty(properties, "org.eclipse.datatools.connectivity.driverDefinitionID");
				databaseName = getProperty(properties, "org.eclipse.datatools.connectivity.db.databaseName");
				url = getProperty(properties, "org.eclipse.datatools.connectivity.db.URL");
				version = getProperty(properties, "org.eclipse.datatools.connectivity.db.version");
				vendor = getProperty(properties, "org.eclipse.datatools.connectivity.db.vendor");
				techName = getProperty(properties, "technology.name.jdbc");
				serverVersion = getProperty(properties, "server.version");
				serverName = getProperty(properties, "server.name");
				techVersion = getProperty(properties, "technology.version.jdbc");
				driverName = getProperty(properties, "driverName");
				driverTypeID = getProperty(properties, "driverTypeID");

				// Each profile becomes a PROFILE element whose children take three lines each:
				// opening tag, raw value, closing tag. For a profile named SAMPLE this gives the
				// lines <PROFILENAME>, SAMPLE and </PROFILENAME>, written in the order shown.
				s=tag("PROFILE");
				wrt(output, s);
				newln(output);
				s=tag("PROFILENAME");
				wrt(output, s);
				newln(output);
				value=profileName;
				s=value;
				wrt(output, s);
				newln(output);
				s=endtag("PROFILENAME");
				wrt(output, s);
				newln(output);
				s=tag("PROFILEDESCRIPTION");
				wrt(output, s);
				newln(output);
				value=profileDesc;
				s=value;
				wrt(output, s);
				newln(output);
				s=endtag("PROFILEDESCRIPTION");
				wrt(output, s);
				newln(output);
				s=tag("PROVIDERID");
				wrt(output, s);
				newln(output);
				value=providerID;
				s=value;
				wrt(output, s);
				newln(output);
				s=endtag("PROVIDERID");
				wrt(output, s);
				newln(output);
				s=tag("CONNECTIONPROPERTIES");
				wrt(output, s);
				newln(output);
				value=connProps;
				s=value;
				wrt(output, s);
				newln(output);
				s=endtag("CONNECTIONPROPERTIES");
				wrt(output, s);
				newln(output);
				s=tag("SAVEPWD");
				wrt(output, s);
				newln(output);
				value=savePWD;
				s=value;
				wrt(output, s);
				newln(output);
				s=endtag("SAVEPWD");
				wrt(output, s);
				newln(output);
				s=tag("DEFAULTSCHEMA");
				wrt(output, s);
				newln(output);
				value=defaultSchema;
				s=value;
				wrt(output, s);
				newln(output);
				s=endtag("DEFAULTSCHEMA");
				wrt(output, s);
				newln(output);
				s=tag("SCHEMAFILTER");
				wrt(output, s);
				newln(output);
				value=schemaFilters;
				s=value;
				wrt(output, s);
				newln(output);
				s=endtag("SCHEMAFILTER");
				wrt(output, s);
				newln(output);
				s=tag("DEFNTYPE");
				wrt(output, s);
				newln(output);
				value=definitionType;
				s=value;
				wrt(output, s);
				newln(output);
				s=endtag("DEFNTYPE");
				wrt(output, s);
				newln(output);
				s=tag("JARLIST");
				wrt(output, s);
				newln(output);
				// A non-blank jar list is passed through DBProfileUtils.generalizeURL before it is
				// written; a blank or whitespace-only list is written exactly as it was read.
				s=jarList;
				if (!s.trim().equalsIgnoreCase("")) {
					s=DBProfileUtils.generalizeURL(jarList);
				}				
				value=s;
				s=value;
				wrt(output, s);
				newln(output);
				s=endtag("JARLIST");
				wrt(output, s);
				newln(output);
				s=tag("USERNAME");
				wrt(output, s);
				newln(output);
				value=userName;
				s=value;
				wrt(output, s);
				newln(output);
				s=endtag("USERNAME");
				wrt(output, s);
				newln(output);
				s=tag("DRIVERCLASS");
				wrt(output, s);
				newln(output);
				value=driverClass;
				s=value;
				wrt(output, s);
				newln(output);
				s=endtag("DRIVERCLASS");
				wrt(output, s);
				newln(output);
				
				s=tag("DATABASENAME");
				wrt(output, s);
				newln(output);
				value=databaseName;
				s=value;
				wrt(output, s);
				newln(output);
				s=endtag("DATABASENAME");
				wrt(output, s);
				newln(output);
	
				s=tag("DRIVERDEFINITIONID");
				wrt(output, s);
				newln(output);
				value=driverDefintionID;
				s=value;
				wrt(output, s);
				newln(output);
				s=endtag("DRIVERDEFINITIONID");
				wrt(output, s);
				newln(output);
							
				s=tag("VERSION");
				wrt(output, s);
				newln(output);
				value=version;
				s=value;
				wrt(output, s);
				newln(output);
				s=endtag("VERSION");
				wrt(output, s);
				newln(output);
				
				s=tag("URL");
				wrt(output, s);
				newln(output);
				value=url;
				s=value;
				wrt(output, s);
				newln(output);
				s=endtag("URL");
				wrt(output, s);
				newln(output);
	
				s=tag("VENDOR");
				wrt(output, s);
				newln(output);
				value=vendor;
				s=value;				
				wrt(output, s);
				newln(output);
				s=endtag("VENDOR");
				wrt(output, s);
				newln(output);
				
				s=tag("SERVERVERSION");
				wrt(output, s);
				newln(output);
				value=serverVersion;
				s=value;				
				wrt(output, s);
				newln(output);
				s=endtag("SERVERVERSION");
				wrt(output, s);
				newln(output);
				
				s=tag("TECHNAME");
				wrt(output, s);
				newln(output);
				value=techName;
				s=value;				
				wrt(output, s);
				newln(output);
				s=endtag("TECHNAME");
				wrt(output, s);
				newln(output);				
				s=tag("SERVERNAME");
				wrt(output, s);
				newln(output);
				value=serverName;
				s=value;				
				wrt(output, s);
				newln(output);
				s=endtag("SERVERNAME");
				wrt(output, s);
				newln(output);					
				s=tag("TECHVERSION");
				wrt(output, s);
				newln(output);
				value=techVersion;
				s=value;				
				wrt(output, s);
				newln(output);
				s=endtag("TECHVERSION");
				wrt(output, s);
				newln(output);
					
				s=tag("DRIVERNAME");
				wrt(output, s);
				newln(output);
				value=driverName;
				s=value;				
				wrt(output, s);
				newln(output);
				s=endtag("DRIVERNAME");
				wrt(output, s);
				newln(output);
					
				s=tag("DRIVERTYPEID");
				wrt(output, s);
				newln(output);
				value=driverTypeID;
				s=value;				
				wrt(output, s);
				newln(output);
				s=endtag("DRIVERTYPEID");
				wrt(output, s);
				newln(output);		
			
				s=endtag("PROFILE");// close this profile
				wrt(output, s);
				newln(output);
			}// end loop over profiles			
			
			s=endtag("PROFILELIST");
			wrt(output, s);
			newln(output);
			s="</DBPROFILES>";
			wrt(output, s);
			newln(output);
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}
		finally {
			// Closing the BufferedWriter flushes its buffer; without this the last part of the
			// document could remain unwritten even when every write call succeeded.
			try {
				if (output != null) {
					output.close();
				}
			}
			catch (IOException ex) {
				ex.printStackTrace();
			}
		}	
	}
	
	/**
	 * Writes the text as-is, with no line separator; each call here is paired with newln so every
	 * tag and value sits on its own line.
	 */
	static void wrt(BufferedWriter output, String s)
	throws IOException
	{
		output.write(s);
	}
	
	/**
	 * BufferedWriter.newLine uses the platform line separator, so the file's line endings depend
	 * on the system it is written on.
	 */
	static void newln(BufferedWriter output)
	throws IOException
	{
		output.newLine();
	}
	
	/**
	 * Builds a bare opening tag with no attributes, for example tag("URL") gives "<URL>".
	 */
	static String tag(String s)
	{
		return "<"+s+">";
	}
	
	/**
	 * Builds the matching closing tag, for example endtag("URL") gives "</URL>".
	 */
	static String endtag(String s)
	{
		return "</"+s+">";
	}
	
	/**
	 * Returns the value stored for key, or "" when the key is absent, so callers never receive
	 * null and every element they write has text.
	 */
	private static String getProperty(Properties properties, String key) {
		String value = properties.getProperty(key);
		if (value == null)
			value = "";
		return value;
	}	
}
