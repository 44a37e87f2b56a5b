/*
 * Runs install-time file edits, either called directly or from the command line, where main picks
 * an operation by its first argument and passes the rest as file names, strings or properties.
 * Most editors write the result to a sibling file, ".converted" or ".tmp", and then swap it into
 * place. The first time, the original file is renamed to the backup name; when that backup already
 * exists, the original is deleted instead, so the earliest backup survives repeated runs. XML
 * lookups take a pattern element in which the value "***" marks the attribute or text to read or
 * replace. Most failures are printed rather than thrown, so callers learn little from return
 * values.
 */
package com.ibm.etools.portal.install;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stateless helpers. The only mutable static is the log flag, and each method opens and closes its
 * own files.
 */
public class Util
{
	/**
	 * Read by logFileContents to decide whether a file's contents are echoed to standard output.
	 */
	protected static boolean log = true;
	/**
	 * Wildcard value in XML patterns: it matches any value, and it marks the attribute or text
	 * node that getXMLValue and setXMLValue act on.
	 */
	private static final String TRIPLE_STAR = "***";
	/**
	 * Result codes of JDBCCheck, which main passes straight to System.exit as the process exit
	 * status.
	 */
	final static int CONNECTED = 0;
	final static int SQL_EXCEPTION_ERROR = 1;
	final static int DB_NOT_FOUND = 2;
	final static int USER_PASSWORD_NOT_CORRECT = 3;
	final static int CLASSPATH_NOT_CORRECT = 4;
	final static int FILE_NOT_FOUND = 5;
	
	/**
	 * Reports through ISUtil whether the file was there. The result of File.delete is not checked,
	 * so "is deleted" is logged even if deletion fails.
	 */
	public static void deleteFileIfExists( String filename) 
	{
		File file = new File(filename);
		if (file.exists()) {
			file.delete();
			ISUtil.logMessage( filename + " is deleted.");
		} else {
			ISUtil.logMessage( filename + " does not exist.");
		}
	}
	
	/**
	 * Returns true only if the whole copy finished. Any exception, such as a missing source, is
	 * turned into a printed message and false.
	 */
	public static boolean copyFile( String source, String target)
	{
		try {
			File targetFile = new File(target);
			// A directory target receives the source's base name. For example, copying "a/b.txt"
			// to "out" writes "out/b.txt".
			if ( targetFile.isDirectory() )
			{
				File sourceFile = new File(source);
				target = target + "/" + sourceFile.getName();
			}
			InputStream inStream = new BufferedInputStream(new FileInputStream(source));
			OutputStream outStream = new BufferedOutputStream(new FileOutputStream(target));
			// Copies in blocks of up to 1 MiB (1024 × 1024 bytes). Each write uses len, so a short
			// final read writes only the bytes actually read.
			int k = 1048576;
			byte[] bffr = new byte[k];
			int len;
			while ((len = inStream.read(bffr)) != -1)
				outStream.write(bffr, 0, len);
			outStream.close();
			inStream.close();
			System.out.println("copyFile: " + source + " -> " + target);
			return true;
		}
		catch (Exception ex){
			System.out.println("copyFile failed: " + source + " -> " + target);
			return false;
		}
	}



	/**
	 * Truncates the file and writes a single line, so any earlier contents are lost. Compare
	 * appendLineToFile, which opens in append mode.
	 */
	public static void writeLineToFile( String text, String filename) 
	{
		try {
			BufferedWriter writer = new BufferedWriter( new FileWriter(filename) ); 
			writeLine( writer, text);
			writer.close();		
		} catch( IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void appendLineToFile( String text, String filename) 
	{
		try {
			BufferedWriter writer = new BufferedWriter( new FileWriter(filename, true) ); 
			writeLine( writer, text);
			writer.close();		
		} catch( IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Appends the source line by line through writeLine, so the copied lines end with the platform
	 * line separator whatever the source used.
	 */
	public static void appendFile( String sourcefilename, String targetfilename)
	{
		try
		{
			BufferedWriter writer = new BufferedWriter( new FileWriter(targetfilename, true) ); 
			BufferedReader reader = new BufferedReader( new FileReader(sourcefilename) ); 		
			String a_line;
			while ( ( a_line = reader.readLine() ) != null ) 
			{
				writeLine( writer, a_line );	
			}		
			
			reader.close();
			writer.close();	
		} catch (IOException e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Does nothing when log is false. A read failure prints a stack trace after the header line
	 * has already been printed.
	 */
	public static void logFileContents( String text) 
	{
		if ( log)
		{
			try { 
				// Date.toString has the form "EEE MMM dd HH:mm:ss zzz yyyy", so characters 11 to
				// 19 are the HH:mm:ss time.
				System.out.println( new Date().toString().substring(11, 19) + 
					" ---- The contents of \"" + text + "\" ----");
				BufferedReader reader = new BufferedReader(new FileReader(text));
				String a_line;
				while ((a_line = reader.readLine()) != null) {
					System.out.println( a_line); 
				}
				reader.close();
				System.out.println( new Date().toString().substring(11, 19) + 
					" ---- End of " + text + " ----");

			} catch (Exception e) {
				e.printStackTrace(); 
			}
		}
	}
	
	/**
	 * Replaces every non-overlapping occurrence, scanning left to right. For example, "a-b-c" with
	 * "-" to "+" appends "a+" (index moves to 2), then "b+" (index 4), then the tail "c", giving
	 * "a+b+c".
	 */
	static String replaceString(String text, String strFrom, String strTo)
    {
        StringBuffer buf = new StringBuffer();

        int index = 0;
        int strCount = strFrom.length();
        int current;
        // indexOf is run on the remaining substring, so its result is relative to index and has to
        // be shifted back by adding index.
        while ((current = text.substring(index).indexOf(strFrom)) >= 0) {
            current += index;
            buf.append(text.substring(index, current));
            buf.append(strTo);
            index = current + strCount;
        }
        buf.append(text.substring(index));
        return buf.toString();
    }
    
    /**
     * The first argument is a file name. Returns true at the first line that contains the string.
     * An unreadable or missing file gives false, the same as "not found".
     */
    public static boolean isStringFoundInFile( String text, String string)
    {
        boolean status = false;
 
        try {
            BufferedReader reader = new BufferedReader( new FileReader( text));
            String a_line;
            while ((a_line = reader.readLine()) != null) {
            	if ( a_line.indexOf( string) >= 0)
            	{
            		status = true;
            		break;
            	}
            }
            reader.close();            
        } catch (Exception e) {
            // do not handle
        }
        return status;
    }
    
    /**
     * Every line written by this class ends with BufferedWriter.newLine, which is the platform
     * line separator.
     */
    private static void writeLine(BufferedWriter writer, String a_line) throws IOException
    {
        writer.write( a_line, 0, a_line.length() );
        writer.newLine();
    }
    
    /**
     * Tests one '|'-separated record: field 0 must equal the package name and field 12 the install
     * location, and records with fewer than 13 fields never match.
     */
    private static boolean findLineFromVpdProperties( String a_line, String packageName, String installLocation)
	{
		// StringTokenizer skips empty fields, so "a||b" yields two tokens. An empty field
		// therefore shifts every later field down one position.
		StringTokenizer stringTok = new StringTokenizer( a_line, "|");
		int tokenCount = 0;
		Vector vLine = new Vector();

		while (stringTok.hasMoreTokens()) {
			tokenCount++;
			vLine.addElement(stringTok.nextToken());
		}

		if (vLine.size() >= 13 &&
			vLine.get(0).equals( packageName) && 
			vLine.get(12).equals( installLocation))
		{
			return true;
		} else {
			return false;
		}	
	}
	
	/**
	 * Copies inputFile to outputFile line by line. Any line that matches a (package, location)
	 * pair at the same index is written as an empty line, not dropped, so the line count stays the
	 * same. newInstallLocations must be at least as long as newPackages.
	 */
	public static void deleteLineFromVpdProperties( String inputFile, String outputFile, String[] newPackages, String[] newInstallLocations)
	{
		try {
			BufferedReader reader = new BufferedReader( new FileReader( inputFile)); 
			BufferedWriter writer = new BufferedWriter( new FileWriter( outputFile) ); 		
			String a_line;
			while ( ( a_line = reader.readLine() ) != null ) 
			{
				for (int i=0; i<newPackages.length; i++) 
				{
					if ( findLineFromVpdProperties( a_line, newPackages[i], newInstallLocations[i]))
					{
						System.out.println( "Deleted: " + a_line);
						// Once blanked, the line cannot match the remaining pairs, because an
						// empty string has no fields.
						a_line = "";
					}
				}
				writeLine( writer, a_line);
			}
		
			reader.close();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Filters through deleteLineFromVpdProperties into inputFile + ".converted", then swaps that
	 * file into place using the same first-backup-wins renaming as backupFile.
	 */
	public static void modifyVpdProperties( String inputFile, String backupFile, String[] newPackages, String[] newInstallLocations)
	{
		try {
			String outputFile = inputFile + ".converted";
			deleteLineFromVpdProperties( inputFile, outputFile, newPackages, newInstallLocations);
			File backupFileObj = new File(backupFile);
			File inputFileObj = new File(inputFile);
			File outputFileObj = new File(outputFile);
			if (backupFileObj.exists()) {
				inputFileObj.delete();
			} else {
				inputFileObj.renameTo(backupFileObj);
			}
						
			outputFileObj.renameTo(inputFileObj);
		} catch (Exception ex){
			ex.printStackTrace(); 
		}
	}
	
	/**
	 * Applies the pairs to each line in array order, so a later pair sees the output of earlier
	 * ones. With "a" to "b" then "b" to "c", an original "a" ends as "c". strTo must be at least
	 * as long as strFrom. The file is read and written in the platform default encoding, and each
	 * changed line is printed before and after.
	 */
	public static void convertStringInFile( String inputFile, String outputFile, String strFrom[], String strTo[])
	{
		try {
			BufferedReader reader = new BufferedReader( new FileReader( inputFile)); 
			BufferedWriter writer = new BufferedWriter( new FileWriter( outputFile) ); 		
			String a_line;
			while ( ( a_line = reader.readLine() ) != null ) 
			{
				String old_line = a_line;
				for (int i=0; i<strFrom.length; i++) 
				{
					a_line = replaceString( a_line, strFrom[i], strTo[i]);
				}
				if ( !a_line.equals(old_line) )
				{
					System.out.println( "Original:" + old_line);
					System.out.println( "Modified:" + a_line);				
				}
				writeLine( writer, a_line);
			}
		
			reader.close();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same per-line rewrite, but reads and writes in the named encoding, so non-ASCII text keeps
	 * its bytes. main uses it with "UTF-8".
	 */
	public static void convertStringInFile( String inputFile, String outputFile, String strFrom[], String strTo[], String fileEncoding)
	{
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(inputFile), fileEncoding)); 
			BufferedWriter writer = new BufferedWriter( new OutputStreamWriter(new FileOutputStream(outputFile), fileEncoding));
			String a_line;
			while ( ( a_line = reader.readLine() ) != null ) 
			{			
				String old_line = a_line;
				for (int i=0; i<strFrom.length; i++) 
				{
					a_line = replaceString( a_line, strFrom[i], strTo[i]);
				}
				if ( !a_line.equals(old_line) )
				{
					System.out.println( "Original:" + old_line);
					System.out.println( "Modified:" + a_line);				
				}
				writeLine( writer, a_line);
			}
		
			reader.close();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the replaced text to inputFile + ".converted" and then swaps it in. If backupFile
	 * already exists, the original is deleted rather than backed up, so only the first run's
	 * original is preserved.
	 */
	public static void replaceStringInFile( String inputFile, String backupFile, String strFrom[], String strTo[])
	{
		try {
			String outputFile = inputFile + ".converted";
			convertStringInFile( inputFile, outputFile, strFrom, strTo);
			File backupFileObj = new File(backupFile);
			File inputFileObj = new File(inputFile);
			File outputFileObj = new File(outputFile);
			if (backupFileObj.exists()) {
				inputFileObj.delete();
			} else {
				inputFileObj.renameTo(backupFileObj);
			}						
			outputFileObj.renameTo(inputFileObj);
		} catch (Exception ex){
			ex.printStackTrace(); 
		}
	}
	
	public static void replaceStringInFile( String inputFile, String backupFile, String strFrom[], String strTo[], String fileEncoding)
	{
		try {
			String outputFile = inputFile + ".converted";
			convertStringInFile( inputFile, outputFile, strFrom, strTo, fileEncoding);
			File backupFileObj = new File(backupFile);
			File inputFileObj = new File(inputFile);
			File outputFileObj = new File(outputFile);
			if (backupFileObj.exists()) {
				inputFileObj.delete();
			} else {
				inputFileObj.renameTo(backupFileObj);
			}						
			outputFileObj.renameTo(inputFileObj);
		} catch (Exception ex){
			ex.printStackTrace(); 
		}
	}

	/**
	 * Single-pair form that wraps both strings in one-element arrays.
	 */
	public static void convertStringInFile( String inputFile, String outputFile, String strFrom, String strTo)
	{
		String froms[] = new String[1];
		String tos[] = new String[1];
		froms[0] = strFrom;
		tos[0] = strTo;
		convertStringInFile( inputFile, outputFile, froms, tos);
	}
	
	public static void replaceStringInFile( String inputFile, String backupFile, String strFrom, String strTo)
	{
		String froms[] = new String[1];
		String tos[] = new String[1];
		froms[0] = strFrom;
		tos[0] = strTo;
		replaceStringInFile( inputFile, backupFile, froms, tos);
	}
	
	/**
	 * Returns the trimmed text after the first '=' on the first line whose trimmed key equals
	 * propName. Returns "" when no line matches or the file cannot be read. Lines without '=' are
	 * skipped.
	 */
	public static String getFromPropertyFile( String propFile, String propName)
	{
		String line;
		
		try {
			BufferedReader reader = new BufferedReader( new FileReader(propFile));
			while ( ( line = reader.readLine()) != null )
			{
				// skip lines that hold no property
				if ( line.indexOf('=') < 0 )
				{
					continue;
				}
				// A commented line such as "#port=1" has the key "#port", so it never matches
				// "port".
				if ( propName.equals( line.substring( 0,line.indexOf('=')).trim() ) )
				{
					return line.substring(line.indexOf('=')+1).trim();
				}
			}
			reader.close();
			return "";
		} catch (Exception e){
			e.printStackTrace(); 
		}
		return "";
	}
	
	/**
	 * Each strFrom entry is either "name=value", which sets or adds that property, or
	 * "#prefix:name", which comments out every line defining name by writing prefix in front of
	 * it; for example "#:port" turns "port=1" into "#port=1". Returns false, before any file is
	 * opened, if an entry has neither form. Otherwise it returns true, even when the copy hits an
	 * I/O error, which is only printed.
	 */
	public static boolean convertPropertiesFile( String inputFile, String outputFile, String strFrom[] )
	{
		String propertyName[] = new String[strFrom.length];
		boolean assignedOnce[] = new boolean[strFrom.length];

		for (int i=0; i<strFrom.length; i++) 
		{
			// For "#" entries the property name is the trimmed text after the first ':'. An entry
			// without ':' uses the whole entry as the name, because indexOf returns -1.
			if ( strFrom[i].startsWith("#") )
			{
				propertyName [i] = strFrom[i].substring( strFrom[i].indexOf(':')+1).trim();
			} else {
				int pos = strFrom[i].indexOf('=');
				// A malformed entry stops the whole call before outputFile is created, so the
				// caller can skip the swap.
				if ( pos < 0) return false;
				propertyName [i] = strFrom[i].substring( 0,pos).trim();
			}
			assignedOnce[i] = false;
		}

		try {
			BufferedReader reader = new BufferedReader( new FileReader( inputFile)); 
			BufferedWriter writer = new BufferedWriter( new FileWriter( outputFile) ); 		
			String a_line;
			while ( ( a_line = reader.readLine() ) != null ) 
			{
				// Only active property lines are candidates. Comment lines and lines without '='
				// are copied unchanged.
				if ( !a_line.trim().startsWith("#") && a_line.indexOf('=') != -1 )
				{
					String name = a_line.substring( 0,a_line.indexOf('=')).trim();
					int i = 0;
					// The first strFrom entry with a matching name wins, so a duplicate name later
					// in strFrom is never applied to a line.
					for (; i<strFrom.length; i++)
					{
						if ( propertyName[i].equals(name) )
						{
							break;
						}
					}
					if ( i<strFrom.length )
					{
						// The prefix is the entry text before ':' and already begins with "#", so
						// the old line is kept but commented out.
						if ( strFrom[i].startsWith("#") )
						{
							writeLine( writer, strFrom[i].substring( 0,strFrom[i].indexOf(':')) + a_line);
						} else {
							String new_value = strFrom[i].substring( strFrom[i].indexOf('=')+1);
							// The old value is taken raw after '=', untrimmed. For example, "port
							// = 80" has the old value " 80", which differs from "80", so the line
							// is rewritten.
							int j = a_line.indexOf('=')+1;
							String old_value = a_line.substring( j);
							// When the value changes, the old line is kept as a comment directly
							// above the new one. The key keeps its original spacing. For example,
							// "port=80" with the entry "port=8080" becomes "#port=80" followed by
							// "port=8080".
							if ( new_value.equals( old_value) )
							{
								writeLine( writer, a_line);
							} else {
								writeLine( writer, "#" + a_line);
								String key = a_line.substring( 0, a_line.indexOf('='));
								writeLine( writer, key + '=' + new_value );
							}
						}
						assignedOnce[i] = true;				
					} else {
						writeLine( writer, a_line);
					}
				} else {
					writeLine( writer, a_line);
				}
			}
			// Set entries whose name never appeared in the file are appended at the end, verbatim
			// and in strFrom order. Unmatched "#" entries add nothing.
			for (int i=0; i<strFrom.length; i++) 
			{
				if ( !assignedOnce[i] && !strFrom[i].startsWith("#") )
				{
					writeLine( writer, strFrom[i]);
				}
			}
		
			reader.close();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return true;
	}
	
	/**
	 * Converts into inputFile + ".converted" and swaps it in only if convertPropertiesFile
	 * accepted the entries. A false result leaves the original file untouched.
	 */
	public static boolean modifyPropertiesFile( String inputFile, String backupFile, String strFrom[])
	{
		try {
			String outputFile = inputFile + ".converted";
			if ( convertPropertiesFile( inputFile, outputFile, strFrom) )
			{
				File backupFileObj = new File(backupFile);
				File inputFileObj = new File(inputFile);
				File outputFileObj = new File(outputFile);
				if (backupFileObj.exists()) {
					inputFileObj.delete();
				} else {
					inputFileObj.renameTo(backupFileObj);
				}						
				outputFileObj.renameTo(inputFileObj);		
			} else {
				return false;
			}
		} catch (Exception ex){
			ex.printStackTrace(); 
		}
		return true;
	}
	
	/**
	 * Streams the URL's content into fileName in 64 KiB chunks. Errors go to standard error, and
	 * no result is returned.
	 */
	static void getURL( String url, String fileName)
	{
		InputStream in = null;
		OutputStream out = null;
		try {
			System.out.println( "Getting " + url + " ...");
		    URL a_url = new URL( url);
		    in = a_url.openStream();
		    out = new FileOutputStream( fileName);
		    byte[] buffer = new byte[64*1024];
		    int bytes_read;
		    while (( bytes_read = in.read(buffer)) != -1)
		      out.write(buffer, 0, bytes_read);
		    System.out.println( url + " is saved to " + fileName);
	    } catch( Exception e) {
	    	System.err.println(e);
		} finally {
			 try {
				in.close();
				out.close();
			 } catch ( Exception e) { 
				 // ignore
			 }
		}
	}
	
	/**
	 * Writes a request document to outFile with one delete action for each web-app element found
	 * in SetupPortal.xml under the given directory. The fixed header lines come before the actions
	 * and the fixed tail lines after them.
	 */
	static void createDeletePortletsXML( String outFile, String radDir)
	{
		String headers[] = { "<?xml version=\"1.0\" encoding=\"UTF-8\"?>",
			"<request",
			"    xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"",
			"    xsi:noNamespaceSchemaLocation=\"PortalConfig_1.2.xsd\"",
			"    type=\"update\"",
			"    create-oids=\"true\">",
			"",
			"    <portal action=\"locate\">" };
		String tails[] = { "    </portal>",
					"</request>" };	

		BufferedWriter writer = null;
		try {
			Document doc = XMLDocumentReader.readFile( radDir + "/runtimes/portal_v50/config/work/SetupPortal.xml");
			NodeList nodes = doc.getElementsByTagName("web-app");
			writer = new BufferedWriter( new FileWriter( outFile) ); 		
			for (int i=0; i<headers.length; i++)
			{
				writeLine( writer, headers[i]);
			}
			for (int i=0; i<nodes.getLength(); i++)
			{
				Node node = nodes.item(i);
				NamedNodeMap attributesMap = node.getAttributes();
				Node attribute = attributesMap.getNamedItem("uid");
				// The uid attribute node is written through its string form, so the line contains
				// whatever text that node's toString produces.
				String webappuid = String.valueOf(attribute);
				writeLine( writer, "        <web-app action=\"delete\" " + webappuid + "/>");
			}
			for (int i=0; i<tails.length; i++)
			{
				writeLine( writer, tails[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				writer.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Puts newFile in place of deletedFile. If backupFile does not yet exist, the current
	 * deletedFile becomes the backup; otherwise it is simply deleted. Every ".converted", ".tmp"
	 * and ".tkb" swap in this class follows this same order.
	 */
	static void backupFile( String deletedFile, String newFile, String backupFile)
	{
		File deletedFileObj = new File( deletedFile);
		File newFileObj = new File( newFile);
		File backupFileObj = new File( backupFile);
		if ( backupFileObj.exists() )
		{
			deletedFileObj.delete();
		} else {
			deletedFileObj.renameTo( backupFileObj );
		}
		newFileObj.renameTo( deletedFileObj );
	}
	
	/**
	 * Returns the file's lines in order. A read failure is swallowed, and whatever was read so far
	 * is returned, possibly an empty Vector.
	 */
	static Vector getLinesFromFile( String fileName)
	{
		Vector vLines = new Vector();
		try {
			BufferedReader reader = new BufferedReader(new FileReader(fileName));
			String a_line;
			while ((a_line = reader.readLine()) != null) {
				vLines.add(a_line);
			}
			reader.close();			
		} catch (Exception e) {
			// do not handle
		}
		return vLines;
	}
	
	/**
	 * Membership is by toString equality, so objects that print the same count as equal.
	 */
	static boolean objectFoundInVector( Object obj, Vector vector)
	{
		for (int i = 0; i < vector.size(); i++)
		{
			if ( obj.toString().equals( vector.get(i).toString() ) )
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the first "extension" element whose "point" attribute equals the given id, or null
	 * when none does.
	 */
	static Node getExtensionPointNode( Document doc, String waspredefinedear)
	{
		NodeList nodes = doc.getElementsByTagName("extension");
		for (int i=0; i<nodes.getLength(); i++)
		{
			if ( nodes.item(i).getAttributes().getNamedItem("point").getNodeValue().equals(waspredefinedear) )
			{
				return nodes.item(i);
			}
		}

		return null;
	}
		
	/**
	 * Rebuilds two extension points of a plugin XML file from the apps listed in
	 * configuredAppsFileName that are not also listed in initialAppsFileName. Only lines ending in
	 * ".ear" become entries. The result goes to a ".tmp" file and is then swapped in with a ".tkb"
	 * backup.
	 */
	static void modifyDebugPluginXML( String xmlFileName, String initialAppsFileName, String configuredAppsFileName)
	{
		try {
			// remove the application that are installed from initial apps
			Vector vInitial = getLinesFromFile( initialAppsFileName);
			Vector vConfig = getLinesFromFile( configuredAppsFileName);
			for (int i=0; i<vConfig.size(); i++)
			{
				if ( objectFoundInVector( vConfig.get(i), vInitial ) )
				{
					// remove(i--) steps back one place so the element that moved into slot i after
					// the removal is checked on the next pass.
					vConfig.remove(i--);
				}
			}
			
			// we have the list of "vConfig" that we have to handle
			Document doc = XMLDocumentReader.readFile( xmlFileName);

			Node waspredefinedear = getExtensionPointNode( doc, "com.ibm.etools.websphere.tools.common.predefinedEar");
			Node wps5predefinedear = getExtensionPointNode( doc, "com.ibm.etools.portal.server.tools.v5.wpsEarName");

			// Copies of the first and last children are taken before the extension is emptied. The
			// first is inserted before each new element and the last is appended at the end, so
			// the rebuilt lists keep the original leading and trailing nodes.
			Node node = waspredefinedear.getFirstChild().cloneNode(true);
			Node lastNode = waspredefinedear.getLastChild().cloneNode(true);

			Node cloneNode = null;
			// Removes every existing child, so the rebuilt list holds only the apps in vConfig.
			while( (cloneNode = waspredefinedear.getFirstChild()) != null )
			{
				waspredefinedear.removeChild( cloneNode);
			}
			
			// The ".ear" suffix is stripped. For example, "Foo.ear" yields an element with earName
			// "Foo" and fixed configVersion, className and isStatic attributes.
			for (int i=0; i<vConfig.size(); i++)
			{			
				String earName = vConfig.get(i).toString();
				if ( earName.endsWith(".ear") )
				{
					earName = earName.substring( 0, earName.length()-4);
					Node insertNode = node.cloneNode(true);
					waspredefinedear.appendChild( insertNode);
	
					Element predefinedEarNode = doc.createElement("predefinedEar");
					predefinedEarNode.setAttribute( "configVersion", "5.0");
					predefinedEarNode.setAttribute( "earName", earName);				
					predefinedEarNode.setAttribute( "className", "com.ibm.etools.portal.server.tools.v5.internal.PredefinedEar");
					predefinedEarNode.setAttribute( "isStatic", "true");
					waspredefinedear.appendChild( predefinedEarNode);
				}
			}
			
			waspredefinedear.appendChild( lastNode.cloneNode(true) );

			
			// wps5predefinedear
	
			while( (cloneNode = wps5predefinedear.getFirstChild()) != null )
			{
				wps5predefinedear.removeChild( cloneNode);
			}
	
			for (int i=0; i<vConfig.size(); i++)
			{			
				String earName = vConfig.get(i).toString();
				if ( earName.endsWith(".ear") )
				{
					earName = earName.substring( 0, earName.length()-4);
					Node insertNode = node.cloneNode(true);
					wps5predefinedear.appendChild( insertNode);
			
					Element predefinedEarNode = doc.createElement("wpsEarName");
					// Any name containing "PA_", such as "PA_Foo", is marked removable="true", and
					// all others are marked "false".
					if ( earName.indexOf("PA_") != -1 )
					{
						predefinedEarNode.setAttribute( "removable", "true");
					} else {
						predefinedEarNode.setAttribute( "removable", "false");
					}
					predefinedEarNode.setAttribute( "name", earName);
					wps5predefinedear.appendChild( predefinedEarNode);
				}
			}
			
			wps5predefinedear.appendChild( lastNode.cloneNode(true) );

			// The header string passed to the writer supplies the XML declaration and the eclipse
			// processing instruction for the written file.
			final String TMP = ".tmp";
			String tmpFileName = xmlFileName + TMP;
			XMLDocumentWriter.writeFile( doc, tmpFileName, 
					"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?eclipse version=\"3.0\"?>\n");
			final String TKB = ".tkb";
			String backupFileName = xmlFileName + TKB;
			backupFile( xmlFileName, tmpFileName, backupFileName);
		} catch (Exception e){
			e.printStackTrace(); 
		} 
	}


	/**
	 * Appends a copy of the last systemProperties element to that element's parent. In the copy,
	 * xmi:id, name and value are overwritten, and value is set to uid. Attributes that the source
	 * element lacks are not added.
	 */
	static void modifyServerXML( String xmlFileName, String uid)
	{
		try {
			Document doc = XMLDocumentReader.readFile( xmlFileName);
			

			NodeList nodes = doc.getElementsByTagName("systemProperties");
			// With no systemProperties element, item returns null. The following call then throws,
			// which the catch prints, and the file is left unchanged.
			Node addNode = nodes.item(nodes.getLength()-1);
			Node cloneNode = addNode.cloneNode(true);

			NamedNodeMap map = cloneNode.getAttributes();
			for (int i=0; i<map.getLength(); i++)
			{
				Node attributeNode =  map.item(i);
				if (attributeNode.getNodeName().equals("xmi:id"))
				{
					attributeNode.setNodeValue("Property_99");
				}
				if (attributeNode.getNodeName().equals("name"))
				{
					attributeNode.setNodeValue("workspace.user.root");
				}
				if (attributeNode.getNodeName().equals("value"))
				{
					attributeNode.setNodeValue( uid);
				}
			}
			addNode.getParentNode().appendChild( cloneNode.cloneNode(true));
			
			final String TMP = ".tmp";
			String tmpFileName = xmlFileName + TMP;
			XMLDocumentWriter.writeFile( doc, tmpFileName);
			final String TKB = ".tkb";
			String deletedXMLFileName = xmlFileName + TKB;
			backupFile( xmlFileName, tmpFileName, deletedXMLFileName);		
		} catch (Exception e){
			e.printStackTrace(); 
		} 

	}
	
	/**
	 * For each factories element, the href of its first relationalResourceAdapter descendant is
	 * reduced to the text after the last "resources.xml#". That text is stored as an attribute on
	 * the factories element, and the child element is removed. For example, "resources.xml#A/B"
	 * becomes relationalResourceAdapter="A/B".
	 */
	static void modifyResourcesXML( String xmlFileName)
	{
		try {
			Document doc = XMLDocumentReader.readFile( xmlFileName);
//			<resources:factories description="A Java Mail Session" jndiName="mail/defaultSession" xmi:id="JavaMailProvider1">
//			<relationalResourceAdapter href="resources.xml#JDBCProvider_1056025221446/JDBCDataSource_1056025221446" xmi:type="resources:RelationalResourceAdapter"/>

			NodeList elements = doc.getElementsByTagName("factories");
			int number = elements != null ? elements.getLength() : 0; 
			
			// With no factories elements, it returns before writing, so no ".tmp" or ".tkb" file
			// is created.
			if ( number == 0)
				return;
				
			for ( int i = 0 ; i < elements.getLength(); i++ )
			{
				Element matchedSessionsEl = (Element)elements.item(i);								
				
				NodeList sessionElements = matchedSessionsEl.getElementsByTagName("relationalResourceAdapter");
				int len = sessionElements.getLength();				
				if (len > 0)
				{
					Element sessionEl = (Element)sessionElements.item(0);
					String attValue = sessionEl.getAttribute("href");
					String attKey = "resources.xml#";
					int ind_start = attValue.lastIndexOf(attKey); 
					if (ind_start != -1)
					{					
						matchedSessionsEl.setAttribute("relationalResourceAdapter", attValue.substring(ind_start + attKey.length()));
						matchedSessionsEl.removeChild(sessionEl);	
					}
				}
			}

			final String TMP = ".tmp";
			String tmpFileName = xmlFileName + TMP;
			XMLDocumentWriter.writeFile( doc, tmpFileName);
			final String TKB = ".tkb";
			String deletedXMLFileName = xmlFileName + TKB;
			backupFile( xmlFileName, tmpFileName, deletedXMLFileName);		
		} catch (Exception e){
			e.printStackTrace(); 
		} 

	}	

	/**
	 * Returns the trimmed value of the attribute or text node that nodeString marks with "***"
	 * inside the first matching element. Returns "" when nothing matches. For example, the pattern
	 * <property name="port" value="***"/> against <property name="port" value="8080"/> passes
	 * attributeCompare ("port" equals "port", and "***" accepts 8080), and getAttributeNode then
	 * returns the value attribute, giving "8080".
	 */
	public static String getXMLValue( String xmlFile, String nodeString)
	{
		String input = "";
		String line;
		
		// remove the "<!DOCTYPE>" declaration
		try {
			BufferedReader reader = new BufferedReader(new FileReader( xmlFile));
			// Lines are joined without separators, so text broken across lines is run together.
			// The DOCTYPE test runs after every line, which removes a declaration spanning several
			// lines once its closing '>' has been read.
			while ( ( line = reader.readLine()) != null)
			{
				input = input + line;
				
				final String startToken = "<!DOCTYPE";
				int pos = input.indexOf( startToken);
				if ( pos != -1 )
				{
					int endPos = input.indexOf( ">", input.indexOf( startToken));
					if(endPos!=-1) {
						input = input.substring( 0, pos) + input.substring( endPos+1, input.length());
					}
				}
			}
			reader.close();
		}catch( Exception e){
			e.printStackTrace();
		}
		
		// The DOCTYPE is gone by now, so the parser reads the text without resolving any external
		// DTD it named.
		Document doc = (Document) XMLDocumentReader.readString(input);
		Node strdoc = XMLDocumentReader.readString( nodeString);
		Node placeToFind = strdoc.getFirstChild();
		String elementName = placeToFind.getNodeName();
		NodeList nodes = doc.getElementsByTagName( elementName);
		Node found = getXMLNode( nodes, placeToFind);
		if ( found == null) {
			System.err.println( " getXMLValue : " + "The node is not found." );
			return "";
		} else {
			System.out.println( " getXMLValue : " + found.getNodeValue().trim());
			return found.getNodeValue().trim();
		}
	}
	
	/**
	 * Sets the "***"-marked attribute or text node of the first matching element to value. The
	 * file is written to ".converted" and then swapped in with a ".tkb" backup. When no node
	 * matches, it returns before writing anything.
	 */
	public static void setXMLValue( String xmlFile, String nodeString, String value)
	{
		Document doc = XMLDocumentReader.readFile( xmlFile);

		Node strdoc = XMLDocumentReader.readString(nodeString);
		Node placeToFind = strdoc.getFirstChild();
		String elementName = placeToFind.getNodeName();
		NodeList nodes = doc.getElementsByTagName( elementName);
			
		Node found = getXMLNode( nodes, placeToFind);
		if ( found == null) {
			System.err.println( " setXMLValue : " + "The node is not found." );
			return;
		}

		// Clones taken before and after the change give the old and new node for the log line.
		Node old_node = found.cloneNode( true);
		found.setNodeValue( value);
		Node new_node = found.cloneNode( true);
		
		try {
			XMLDocumentWriter.writeFile( doc, xmlFile + ".converted");
			System.out.println( " setXMLValue : " + old_node + " -> " + new_node);
		} catch (Exception e) {
			System.err.println(e);
		}
		backupFile( xmlFile, xmlFile + ".converted", xmlFile + ".tkb");
	}

	/**
	 * Searches the candidates in document order. The first one that nodeCompare accepts is
	 * searched for its "***" node, and null is returned if that element has none, even if later
	 * candidates would match.
	 */
	public static Node getXMLNode(NodeList nodes, Node placeToFind)
	{
		for (int i = 0; i < nodes.getLength(); i++) {
			if( nodeCompare (nodes.item(i), placeToFind))	{
				return nodeSeek (nodes.item(i), placeToFind);
			}
		}
		return null;
	}

	/**
	 * Matches a candidate against the pattern. Every pattern attribute must be satisfied. Each
	 * non-"***" text child needs some equal text in the candidate, and each element child needs
	 * some candidate child with the same name. A pattern with no attributes or children matches
	 * any element with its tag.
	 */
	public static boolean nodeCompare (Node nodeToSearch, Node placeToFind){
		boolean flag;
		if (placeToFind.hasAttributes()){
			flag = attributeCompare(nodeToSearch, placeToFind);
			if (!flag)
				return false;
		}
	
		if (placeToFind.hasChildNodes()) {
			for(int i = 0; i < placeToFind.getChildNodes().getLength(); i++) {
				// Pattern text that is exactly "***" is skipped, so it imposes no condition on the
				// candidate's text.
				if (placeToFind.getChildNodes().item(i).getNodeName().equals("#text"))	{
					if (placeToFind.getChildNodes().item(i).getNodeValue().equals(TRIPLE_STAR)) {
						continue;
					}
					flag = nodeValueCompare(nodeToSearch, placeToFind);
					if (!flag) {
						return false;
					}
				} else {
					flag = childNodesCompare(nodeToSearch, placeToFind);
					if (!flag){
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * For each pattern attribute, the candidate must have an attribute of the same name whose
	 * value is equal, unless the pattern value is "***". So "***" still requires the attribute to
	 * be present.
	 */
	public static boolean attributeCompare (Node nodeToSearch, Node placeToFind) {
		for(int i = 0; i <placeToFind.getAttributes().getLength(); i++) {
			boolean flag = false;
			Node node1 = placeToFind.getAttributes().item(i);
			for ( int j = 0; j < nodeToSearch.getAttributes().getLength(); j++) {
				Node node2 = nodeToSearch.getAttributes().item(j);
				if (node1.getNodeName().equals(node2.getNodeName()))	{
					if (node1.getNodeValue().equals(node2.getNodeValue()))	{
						flag = true;
					} else if(node1.getNodeValue().equals(TRIPLE_STAR))	{
						flag = true;
					}
				}
			}
			if (!flag)	{
				return false;
			}
		}
		return true;
	}

	/**
	 * True as soon as any text child of the pattern equals any text child of the candidate after
	 * trimming, or is exactly "***". It is not a one-to-one match of text nodes.
	 */
	public static boolean nodeValueCompare (Node nodeToSearch, Node placeToFind) {
		for(int i = 0;i<placeToFind.getChildNodes().getLength();i++)
		{
			Node node1 = placeToFind.getChildNodes().item(i);
			for (int j = 0; j < nodeToSearch.getChildNodes().getLength(); j++) {
				Node node2 = nodeToSearch.getChildNodes().item(j);
				if (node1.getNodeName().equals("#text") && node2.getNodeName().equals("#text"))
				{
					if (node1.getNodeValue().trim().equals(node2.getNodeValue().trim())) {
						return true;
					} else if(node1.getNodeValue().equals(TRIPLE_STAR)){
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * True when any non-text child of the pattern has a name that also appears among the
	 * candidate's children. Values and nested content are not compared.
	 */
	public static boolean childNodesCompare(Node nodeToSearch, Node placeToFind){
		for(int i = 0; i < placeToFind.getChildNodes().getLength(); i++)
		{
			Node node1 = placeToFind.getChildNodes().item(i);
			for (int j = 0; j < nodeToSearch.getChildNodes().getLength(); j++) {
				Node node2 = nodeToSearch.getChildNodes().item(j);
				// Text children of the pattern, including whitespace between elements, are never
				// used for name matching.
				if (node1.getNodeName().equals("#text")) {
					continue;
				}
				if (node1.getNodeName().equals(nodeToSearch.getChildNodes().item(j).getNodeName())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Looks for the "***" node among the attributes first and then among the text children. The
	 * first hit is returned.
	 */
	public static Node nodeSeek (Node nodeToSearch, Node placeToFind) {
		Node node;
		if(placeToFind.hasAttributes()) {
			node = getAttributeNode(nodeToSearch, placeToFind);
			if (node != null){
				return node;
			}
		}

		if (placeToFind.hasChildNodes()) {
			for (int i = 0; i < placeToFind.getChildNodes().getLength(); i++) {
				if (placeToFind.getChildNodes().item(i).getNodeName().equals("#text")) {

					node = getNodeValue(nodeToSearch, placeToFind);
					if (node != null) {
						return node;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the candidate attribute whose name matches a pattern attribute valued "***". With
	 * several such attributes, the first in the pattern's attribute order is used.
	 */
	public static Node getAttributeNode (Node nodeToSearch, Node placeToFind) {
		for(int i = 0;i<placeToFind.getAttributes().getLength();i++)	{
			Node node1 = placeToFind.getAttributes().item(i);
			for (int j = 0; j < nodeToSearch.getAttributes().getLength(); j++){
				Node node2 = nodeToSearch.getAttributes().item(j);
				if (node1.getNodeName().equals(node2.getNodeName())) {
					if(node1.getNodeValue() == null) {
						continue;
					}
					if(node1.getNodeValue().equals(TRIPLE_STAR)){
						return node2;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Pairs children by node name, so a pattern text child pairs with every candidate text child.
	 * The candidate child paired with a "***" text is returned. Element children have null values
	 * and are skipped.
	 */
	public static Node getNodeValue (Node nodeToSearch, Node placeToFind) {
		for(int i = 0; i < placeToFind.getChildNodes().getLength(); i++) {
			Node node1 = placeToFind.getChildNodes().item(i);
			for (int j = 0;j < nodeToSearch.getChildNodes().getLength(); j++) {
				Node node2 = nodeToSearch.getChildNodes().item(j);
				if (node1.getNodeName().equals(node2.getNodeName())) {
					if(node1.getNodeValue() == null) {
						continue;
					}
					if(node1.getNodeValue().equals(TRIPLE_STAR)){
						return node2;
					}
				}
			}
		}
		return null;
	}

	
	/**
	 * Loads the driver class, connects once, and closes the connection at once. A
	 * ClassNotFoundException maps to CLASSPATH_NOT_CORRECT. SQLException codes are mapped as
	 * follows: -1013 and -1031 give DB_NOT_FOUND, -1403 gives USER_PASSWORD_NOT_CORRECT, and
	 * anything else gives SQL_EXCEPTION_ERROR. The exception text overwrites result_text_file.
	 */
	public static int JDBCCheck(String dbname, String dbusr, String dbpswd, String urlPrefix, String jdbcDriverName, String result_text_file) 
	{
		try {
            Class.forName(jdbcDriverName);
            String SCconnString = null;
            // A separator is added only when it is missing. "jdbc:x" with database "d" gives
            // "jdbc:x:d", and "jdbc:x:" gives the same URL.
            if (urlPrefix.endsWith(":"))
                SCconnString = urlPrefix+dbname;
            else
                SCconnString = urlPrefix+":"+dbname;

            Connection conn = DriverManager.getConnection(SCconnString, dbusr, dbpswd);
            conn.close();
        } catch (SQLException ex) {
            writeLineToFile(ex.toString(), result_text_file);
            System.err.println(ex.getErrorCode());
            if (ex.getErrorCode() == -1013 || ex.getErrorCode() == -1031) {
                return DB_NOT_FOUND;
            } else if (ex.getErrorCode() == -1403) {
                return USER_PASSWORD_NOT_CORRECT;
            } else {
                return SQL_EXCEPTION_ERROR;
            }
        } catch (java.lang.ClassNotFoundException e) {
            System.err.println(e.toString());
            return CLASSPATH_NOT_CORRECT;
        }
        return CONNECTED;
	}

	/**
	 * True only when os.name equals "Linux" ignoring case. Other Unix names give false.
	 */
	public static boolean isLinux() {
        String s = System.getProperty("os.name");
        return s.equalsIgnoreCase("Linux");
    }
	
	/**
	 * With null, every usage line is printed. Otherwise only the lines for the named operation are
	 * printed, and an unknown name prints nothing.
	 */
	public static void printUsage( String function)
	{
		if (function == null || function.equals("replaceStringInFile"))
			System.out.println("Usage: java com.ibm.etools.portal.install.Util replaceStringInFile fileName backupFileName stringFrom1 stringTo1 [stringFrom2 stringTo2 ...]");
		if (function == null || function.equals("replaceStringInFileUTF8"))
			System.out.println("Usage: java com.ibm.etools.portal.install.Util replaceStringInFileUTF8 fileName backupFileName stringFrom1 stringTo1 [stringFrom2 stringTo2 ...]");
			if (function == null || function.equals("modifyVpdProperties"))
			System.out.println("Usage: java com.ibm.etools.portal.install.Util modifyVpdProperties fileName backupFileName propertyName1 installDirectory1 [propertyName2 installDirectory2 ...]");
		if (function == null || function.equals("modifyPropertiesFile"))
			System.out.println("Usage: java com.ibm.etools.portal.install.Util modifyPropertiesFile fileName backupFileName propertyName1=propertyValue1 [propertyName2=propertyValue2 ...]");
		
		if (function == null || function.equals("getURL"))
			System.out.println("Usage: java com.ibm.etools.portal.install.Util getURL URL fileNameToSave");

		if (function == null || function.equals("isStringFoundInFile"))
			System.out.println("Usage: java com.ibm.etools.portal.install.isStringFoundInFile fileName string");
			
		if (function == null || function.equals("createDeletePortletsXML"))
			System.out.println("Usage: java com.ibm.etools.portal.install.createDeletePortletsXML xmlFileName radDirectory");

		if (function == null || function.equals("modifyDebugPluginXML"))
			System.out.println("Usage: java com.ibm.etools.portal.install.modifyDebugPluginXML xmlFileName initialAppsFileName configuredAppsFileName");
		if (function == null || function.equals("modifyServerXML"))
			System.out.println("Usage: java com.ibm.etools.portal.install.modifyServerXML xmlFileName wasDirectory tempDirectory");
		if (function == null || function.equals("modifyResourcesXML"))
			System.out.println("Usage: java com.ibm.etools.portal.install.modifyResourcesXML xmlFileName");
			
		if (function == null || function.equals("getXMLValue"))
			System.out.println("Usage: java com.ibm.etools.portal.install.Util getXMLValue fileName XMLString");
		if (function == null || function.equals("setXMLValue"))
			System.out.println("Usage: java com.ibm.etools.portal.install.Util setXMLValue fileName XMLString value");
		if (function == null || function.equals("JDBCCheck"))
			System.out.println("Usage: java com.ibm.etools.portal.install.Util JDBCCheck dbName user password urlPrefix driver outputFile");			
	}
	
	public static void printUsage()
	{
		printUsage( null);
	}
				
	/**
	 * Dispatches on args[0]. Each branch checks the argument count and prints that operation's
	 * usage when it is too small. An unknown operation prints all usages.
	 */
	public static void main(String[] args) 
	{
		int i;
		if ( args.length == 0)
		{
			printUsage();
			return;
		}
		if ( args[0].equals("replaceStringInFile") )
		{
			// The arguments must be the operation, file, backup and whole from/to pairs, which is
			// an odd count. Five arguments give one pair, and seven give two. A count of three
			// passes with zero pairs.
			if ( args.length % 2 == 0)
			{
				printUsage( args[0]);
				return;
			}
			// Pairs start at args[3]. Pair i is args[3 + 2i] to args[4 + 2i].
			String strFromArray[] = new String[ ( args.length-3 )/2 ];
			String strToArray[] = new String[ strFromArray.length ];
			for (i = 0; i<strFromArray.length; i++)
			{
				strFromArray[i] = args[3 + i*2];
				strToArray[i] = args[4 + i*2];
			}
			replaceStringInFile( args[1], args[2], strFromArray, strToArray);
		} else if ( args[0].equals("replaceStringInFileUTF8") ) {
			if ( args.length % 2 == 0)
			{
				printUsage( args[0]);
				return;
			}
			String strFromArray[] = new String[ ( args.length-3 )/2 ];
			String strToArray[] = new String[ strFromArray.length ];
			for (i = 0; i<strFromArray.length; i++)
			{
				strFromArray[i] = args[3 + i*2];
				strToArray[i] = args[4 + i*2];
			}
			replaceStringInFile( args[1], args[2], strFromArray, strToArray, "UTF-8");
		} else if ( args[0].equals("modifyVpdProperties") ) {
			// Needs at least one package/location pair. With an even count, the last unpaired
			// argument is dropped by the integer division.
			if ( args.length < 5)
			{
				printUsage( args[0]);
				return;
			}
			String strPackageArray[] = new String[ (args.length-3)/2 ];
			String strLocationArray[] = new String[ strPackageArray.length ];
			for (i=0; i<strPackageArray.length; i++ )
			{
				strPackageArray[i] = args[3 + i*2];
				strLocationArray[i] = args[4 + i*2];
			}
			modifyVpdProperties( args[1], args[2], strPackageArray, strLocationArray);
		} else if ( args[0].equals("modifyPropertiesFile") ) {
			if ( args.length < 4)
			{
				printUsage( args[0]);
				return;
			}
			String strFromArray[] = new String[args.length-3];
			for (i=0; i<strFromArray.length; i++ )
			{
				strFromArray[i] = args[3 + i];
			}
			// A false result means some entry had neither "name=value" nor "#...:" form, and in
			// that case the full usage is printed.
			if ( !modifyPropertiesFile( args[1],args[2], strFromArray) )
				printUsage();
		} else if ( args[0].equals("getURL") ) {
			if ( args.length < 3)
			{
				printUsage( args[0]);
				return;
			}
			getURL( args[1], args[2]);
		} else if ( args[0].equals("isStringFoundInFile") ) {
			if ( args.length < 3)
			{
				printUsage( args[0]);
				return;
			}

			// Exit status 0 means the string was found and 1 means it was not, so shell scripts
			// can test it.
			if ( isStringFoundInFile( args[1], args[2]) ) {
				System.exit(0);
			} else {
				System.exit(1);
			}
		} else if ( args[0].equals("createDeletePortletsXML") ) {
			if ( args.length < 3)
			{
				printUsage( args[0]);
				return;
			}

			createDeletePortletsXML( args[1], args[2]);
		} else if ( args[0].equals("modifyDebugPluginXML") ) {
			if ( args.length < 4)
			{
				printUsage( args[0]);
				return;
			}
			modifyDebugPluginXML( args[1], args[2], args[3]);
		} else if ( args[0].equals("modifyServerXML") ) {
			if ( args.length < 3)
			{
				printUsage( args[0]);
				return;
			}
			modifyServerXML( args[1], args[2]);
		} else if ( args[0].equals("modifyResourcesXML") ) {
			if ( args.length < 2)
			{
				printUsage( args[0]);
				return;
			}
			modifyResourcesXML( args[1]);
		} else if ( args[0].equals("getXMLValue") ) {
			if ( args.length < 3)
			{
				printUsage( args[0]);
				return;
			}
			getXMLValue( args[1], args[2]);
		} else if ( args[0].equals("setXMLValue") ) {
			if ( args.length < 4)
			{
				printUsage( args[0]);
				return;
			}
			setXMLValue( args[1], args[2], args[3]);
		} else if ( args[0].equals("JDBCCheck") ) {
			if ( args.length < 7)
			{
				printUsage( args[0]);
				return;
			}
			// The JDBCCheck code becomes the exit status: 0 connected, 1 SQL error, 2 database not
			// found, 3 user or password rejected, 4 driver class not found.
			System.exit(JDBCCheck( args[1], args[2], args[3], args[4], args[5], args[6]));
		} else {
			printUsage();
		}
		
	}
}
