package com.ibm.etools.portal.serverattach.v5.internal.exporter;

import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.etools.rft.api.IConnection;
import com.ibm.etools.rft.impl.copy.CopyRemoteFileTransfer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

/**
 *	File Utility class
 */
public class FileUtil
{
    
	// The separator in between the environment variables.
    private final static String environmentSeparator = "@?&@"; //$NON-NLS-1$
    
    /**
     * Public and mutable; nothing in this class reads or writes it.
     */
    public static boolean isWindows = true;
    
    /**
     * Platform codes passed as int to the classpath, quoting and platform helpers; only
     * PLATFORM_WINDOWS changes separators and quote characters.
     */
    public static final int PLATFORM_WINDOWS = 0;
    public static final int PLATFORM_OTHERS = 1;
    public static final int PLATFORM_ISERIES = 2;
    public static final int PLATFORM_LINUX = 3;
    public static final int PLATFORM_AIX = 4;
    
    /**
     * Uility class constructor.
     */
    private FileUtil() {}
 
    /**
     * Copy directory
     */
    public static void copyDir(String strSrc, String strDest) throws IOException 
	{
		String strCurrentChildName = null;
    	File   fSrcDir             = null;
    	File[] cFiles              = null;
    	File   currentFile         = null;
    	char   directorySeparator  = File.separatorChar;
    	
    	// A missing source or a source that is a plain file is a silent no-op, not an error.
    	fSrcDir = new File( strSrc );
    	if( fSrcDir == null || !fSrcDir.exists() || !fSrcDir.isDirectory() )
    		return;
    	
    	// The destination is created before any children are copied; a false result from makeDir
    	// is ignored, so a failure shows up later as an IOException from copyFile.
    	makeDir( strDest );
    	
    	cFiles = fSrcDir.listFiles();
    	currentFile = null;
    	for (int i = 0; i < cFiles.length; i++) 
    	{
    		currentFile = cFiles[i];
    		if( currentFile == null )
    			continue;
           	strCurrentChildName = currentFile.getName();
			// Recursion rebuilds child paths from the given strings, so a trailing separator on
			// strSrc gives a doubled separator, which File normally tolerates.
			if( currentFile.isDirectory() )
				copyDir( strSrc + directorySeparator + strCurrentChildName, strDest + directorySeparator +strCurrentChildName );
			else
				copyFile( strSrc + directorySeparator + strCurrentChildName, strDest + directorySeparator +strCurrentChildName );
    	}
    }
    
    /**
     * Copy file
     */
    public static void copyFile(String strPathOfSrcFile, String strPathOfDestFile) throws IOException 
    {
		InputStream is = null;
		FileOutputStream os = null;
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		int                size = 0;
		byte[]             curByte = null;
		
		try {
			is = new FileInputStream( strPathOfSrcFile );
			os = new FileOutputStream( strPathOfDestFile );
            bis      = new BufferedInputStream( is );
            bos      = new BufferedOutputStream( os );
            // The whole file is read into one buffer sized from File.length(); the cast to int
            // overflows for files over 2 GB.
            size = (int)(new File( strPathOfSrcFile ).length());
			
			curByte = new byte[size];
    		// read may return fewer bytes than asked, but write always writes size bytes and the
    		// loop never lowers size, so it only stops when read returns -1.
    		while( size > 0 )
    		{
    			if( bis.read( curByte, 0, size ) == -1 )
    				break;
    			bos.write( curByte, 0, size );
    		}
		
		}catch( FileNotFoundException e ) {
			// The original exception is dropped; only a localized message with the source path is
			// kept.
			throw new IOException( strPathOfSrcFile + Messages.getString( "_UI_FileUtil.1" ) ); //$NON-NLS-1$
		}catch( IOException e ) {
			throw new IOException( Messages.getString( "_UI_FileUtil.2" ) ); //$NON-NLS-1$
		}
		finally {
		    // Closing the buffered streams also closes the underlying file streams; bos.close
		    // flushes the written bytes.
		    try {
		        if( bis != null )
		            bis.close();
		        if( bos != null )
		            bos.close();
		    }catch( IOException ix ) {
				// An exception thrown here replaces any exception already thrown from the try
				// block.
				throw new IOException( Messages.getString( "_UI_FileUtil.3" ) ); //$NON-NLS-1$
		    }
		}
    }
    
    /**
     * Delete a directory recursively
     */
    public static void deleteDirectory( String strDir, boolean isDeleteRecursive ) throws IOException {
    	
    	File fDir = null;
    	
    	if( strDir == null || strDir.length() <= 0 )
    		return;
    	
    	// Don't allow ppl to delete the root.
    	StringTokenizer tokenizer = new StringTokenizer( strDir.replace( File.separatorChar, '/' ), "/" );
    	if( tokenizer.countTokens() < 2 )
    		return;
    	
    	fDir = new File( strDir );
    	// A missing target is an error here, unlike copyDir, which returns quietly.
    	if( fDir == null || !fDir.exists() || !fDir.isDirectory() )
    		throw new IOException( Messages.getString( "_UI_FileUtil.5" ) ); //$NON-NLS-1$
    	String[] children = null;
    	// (Notice that web.xml and application.xml files are not deleted)
    	if( isDeleteRecursive )
    	{
    		// When not recursive, the delete below succeeds only if the directory is already
    		// empty.
    		children = fDir.list();
    		if( children != null )
    		{
    			File child = null;
    			String directoryName  = strDir + File.separator;
    			for( int i = 0; i < children.length; i++ ) {
    				child = new File( directoryName + children[ i ] );
    				if( child == null || !child.exists() )
    					continue;
    				if( child.isDirectory() )
    					deleteDirectory( strDir + File.separator + children[ i ], isDeleteRecursive );
    				else
    				{
    					// web.xml and application.xml are kept, so their directory cannot be
    					// removed and the final delete throws.
    					if( !child.getName().equalsIgnoreCase( "web.xml" ) && !child.getName().equalsIgnoreCase( "application.xml" ) )
    						child.delete();
    				}
    			}
    		}
    	}
    	
    	// Child delete failures are ignored; they surface only as this failure of the directory
    	// delete.
    	if( !fDir.delete() )
    		throw new IOException( Messages.getString( "_UI_FileUtil.8" ) ); //$NON-NLS-1$
    	
    }
 
    /**
     * Delete all the files under a directory.  But not delete files under sub-directories.
     */
    public static boolean deleteDirFiles( String strDir ) {
    	
    	File fDir = null;
    	boolean isSuccessfullyDeleted = false;
    	
    	if( strDir == null )
    		return isSuccessfullyDeleted;
    	
    	fDir = new File( strDir );
    	if( fDir == null || !fDir.isDirectory() )
    		return isSuccessfullyDeleted;
    	String[] children = null;
    	children = fDir.list();
    	// Starts true so an empty directory counts as success; any single failed delete makes the
    	// result false.
    	isSuccessfullyDeleted = true;
    	if( children != null )
    	{
    		File child = null;
    		for( int i = 0; i < children.length; i++ ) {
    			child = new File( strDir + File.separator + children[ i ] );
    			if( child == null || ( !child.exists() ) )
    				continue;
    			// Subdirectories and their contents are left in place.
    			if( ! child.isDirectory() )
    			{
    				isSuccessfullyDeleted &= child.delete();
    			}
    		}
    	}
    	
    	return isSuccessfullyDeleted;
    }

    /**
     * Ensures that the path starts with a separator or not.
     */
    public static String ensureStartPathSeparator( String strPath, boolean shouldExist ) {
    	
    	String directoryName = strPath;
    	// Make sure directory_name use "/" as the boundary.
    	if( directoryName != null && directoryName.length() > 0 )
    	{
			String startingDelimiter = "/";
    		// Backslashes count as a separator for the test only; the returned string keeps its
    		// original characters and "/" is what gets added.
    		if( directoryName.replace( '\\', '/' ).startsWith( startingDelimiter ) != shouldExist )
    		{
    			if( shouldExist )
    				directoryName = startingDelimiter + directoryName;
    			else
    				directoryName = directoryName.substring( 1, directoryName.length() );
    		}
    	}
    	return directoryName;
    }
    
    /**
     * Ensures that the path ends with a separator or not.
     */
    public static String ensureEndingPathSeparator( String strPath, boolean shouldExist ) {
    	String directoryName = strPath;
    	// Make sure directory_name use "/" as the boundary.
    	if( directoryName != null )
    	{
    		String endingDelimiter = "/";
    		// An empty string is handled here: asking for a separator gives "/", asking for none
    		// leaves it empty since it does not end with "/".
    		if( directoryName.replace( '\\', '/' ).endsWith( endingDelimiter ) != shouldExist )
    		{
    			if( shouldExist )
    				directoryName = directoryName + endingDelimiter;
    			else
    				directoryName = directoryName.substring( 0, directoryName.length() - 1 );
    		}
    	}
    	return directoryName;
    }
    
    /**
     * Get a byte stream from the file.
     */
    public static ByteArrayOutputStream getByteStreamFromFile( String strFullFilePath ) {
    	if( strFullFilePath == null )
    		return null;
    	
        InputStream      fis = null;
        ByteArrayOutputStream baos = null;
        // Files are read in 10 KB chunks into memory.
        byte[]           bytes = new byte[ 10240 ];
        int              intRead = -1;
        
        try {
            fis        = new FileInputStream( strFullFilePath );
            baos      = new ByteArrayOutputStream();
            // read returns 0 only for an empty buffer, so intRead > 0 ends the loop at end of
            // stream (-1).
            for( intRead = fis.read( bytes ); intRead > 0; intRead = fis.read( bytes ) )
                baos.write( bytes, 0, intRead );
        }catch( Exception e ) {
            // On failure the bytes read so far are still returned, so a partial stream is
            // indistinguishable from a full one; baos is null only if opening the file failed.
            ServerAttachV5Plugin.getInstance().log( e );
        }
        finally {
            try {
                if( fis != null )
                    fis.close();
            }catch( Exception e ) {
                ServerAttachV5Plugin.getInstance().log( e );
            }
            
            try{
                // Closing a ByteArrayOutputStream has no effect; the returned stream is still
                // usable.
                if( baos != null )
                    baos.close();
            }catch( Exception e ) {
                ServerAttachV5Plugin.getInstance().log( e );
            }
        }
        
        return baos;
    }
    
    /**
     * Returns a string containing a file location path for remote systems.
     * 
     * @param array
     * 		an array of argument string
     * @param newline
     * 		newline is added if it is true
     * @return String
     * 		a classpath string in a command line format for remote systems
     */
    public static String getClasspathStr( Object[] array, int platform, boolean newline ) {
        // Only PLATFORM_WINDOWS gives ";"; every other platform code, including iSeries, gives
        // ":".
        return getObjectArrayStr( array, FileUtil.getPathSeparator( platform == PLATFORM_WINDOWS ), newline );
    }
    
    /**
     * Returns a string containing a classpath for remote systems.
     * 
     * @param array
     * 		an array of string
     * @param newline
     * 		newline is added if it is true
     * @param platform
     * 		current platform on which the load module is installed/tested (Windows, Unix, or iSeries)
     * @return String
     * 		a classpath string in a command line format for remote systems
     */
    public static String getClasspathStr( String[] array, int platform, boolean newline ) {
        StringBuffer buffer = new StringBuffer();
        int maxIndex = 0;
        
        if( array != null )
        {
            char separatorChar = FileUtil.getPathSeparatorChar( platform == PLATFORM_WINDOWS );
            maxIndex = array.length - 1;
            
            // Repeats the null check; an empty array gives "".
            if( array != null && array.length > 0 )
            {
                for( int i = 0; i < array.length; i++ )
                {
                    buffer.append( array[ i ] );
                        
                    // Don't add the separator if it is the last element.
                    if( i != maxIndex )
                    {
                        buffer.append( separatorChar );
                        if( newline )
                            buffer.append( '\n' );
                    }
                }
            }
        }
        return buffer.toString();
    }
    
    /**
     * Get the current local system platform that eclipse is running on. 
     * 
     * @return current platform ( PLATFORM_WINDOWS, PLATFORM_ISERIES, PLATFORM_LINUX, PLATFORM_AIX or PLATFORM_OTHERS, which is defined above )
     */
    public static int getCurrentPlatform()
    {
    	// A missing os.name property leaves the Windows default.
    	int platform = PLATFORM_WINDOWS;
    	String strCurrentPlatform = System.getProperty( "os.name" );
    	
    	if( strCurrentPlatform != null )
    	{
    		if( strCurrentPlatform.toLowerCase().indexOf( "windows" ) != -1 )
    		{
    			platform = PLATFORM_WINDOWS;
    		}
    		else if( strCurrentPlatform.toLowerCase().indexOf( "400" ) != -1 )
    		{
    			platform = PLATFORM_ISERIES;
    		}
    		else if( strCurrentPlatform.toLowerCase().indexOf( "linux" ) != -1 )
    		{
    			platform = PLATFORM_LINUX;
    		}
    		else if( strCurrentPlatform.toLowerCase().indexOf( "aix" ) != -1 )
    		{
    			platform = PLATFORM_AIX;
    		}
    		else
    		{
    			platform = PLATFORM_OTHERS;
    		}
    	}
    	
    	return platform;
    }
    
    /**
     * Returns a string containing environment variables.
     * 
     * @param array
     * 		an array of environment variable string
     * @param newline
     * 		newline is added if it is true
     * @return String
     * 		a environment string in a command line format for remote systems
     */
    public static String getEnvironmentStr( String[] array, boolean newline ) {
        StringBuffer buffer = new StringBuffer();
        int maxIndex = 0;
        
        if( array != null )
        {
            // The separator is the fixed marker "@?&@", which parseEnvironmentStr splits on, so
            // values must not contain it.
            String separator = FileUtil.environmentSeparator;
            maxIndex = array.length - 1;
            
            if( array != null && array.length > 0 )
            {
                for( int i = 0; i < array.length; i++ )
                {
                    buffer.append( array[ i ] );
                        
                    // Don't add the separator if it is the last element.
                    if( i != maxIndex )
                    {
                    	buffer.append( separator );
                        if( newline )
                            buffer.append( '\n' );
                    }
                }
            }
        }
        return buffer.toString();
    }
    
    /**
     * Returns a file separator for system type.
     * 
     * @param system
     * 		returns file separator character for system type if this value is true, "/" otherwise
     * @return String
     * 		the file separator
     */
    public static String getFileSeparator( boolean system )
    {
        String separator = "/";
        if( system )
            separator = File.separator;
        return separator;
    }
    
    /**
     * Returns a local file path.
     * 
     * @param url 
     * 		an URL location
     * @return String
     * 		a local file location path without URL protocol
     */
    public static String getLocalPathFromURL( URL url ) {
    	if( url == null )
    		return null;
    	String locationPath = url.getPath();
    	// A URL path such as "/C:/dir" has its leading slash removed to give "C:/dir"; paths
    	// without a colon are unchanged.
    	if ( locationPath.startsWith( "/" ) && locationPath.indexOf( ':' ) > 0 )
    		locationPath = locationPath.substring( 1 );
    	return locationPath;
    }
    
    /**
     * Returns a string containing the array.
     * 
     * @param array
     * 		an array of string
     * @param separator
     * 		the separator character in between elements of the array
     * @param newline
     * 		newline is added if it is true
     * @return String
     * 		a string containing all elements of the array
     */
    public static String getObjectArrayStr( Object[] array, String separator, boolean newline ) {
        StringBuffer buffer = new StringBuffer();
        int maxIndex = 0;
        
        if( array != null )
        {
            maxIndex = array.length - 1;
            
            if( array != null && array.length > 0 )
            {
                for( int i = 0; i < array.length; i++ )
                {
                    try {
                        // A non-String element is logged and left out, but the separator for it is
                        // left out too; if it is the last element, the output ends with the
                        // previous separator.
                        buffer.append( (String)array[ i ] );
                        
                        // Don't add the separator if it is the last element.
                        if( i != maxIndex )
                        {
                            buffer.append( separator );
                            if( newline )
                                buffer.append( '\n' );
                        }
                    }catch( ClassCastException e ) {
                        ServerAttachV5Plugin.getInstance().log( e );
                    }
                }
            }
        }
        return buffer.toString();
    }
    
    /**
     * Returns a string containing the array with a platform specific quote delimiter.
     * 
     * @param array
     * 		an array of string
     * @param separator
     * 		the separator character in between elements of the array
     * @param quote
     * 		quote is added at the front and the end of the string if true
     * @param platform
     * 		current platform on which the load module is installed/tested (Windows, Unix, or iSeries)
     * @return String
     * 		a string containing all elements of the array
     */
    public static String getObjectArrayStr( Object[] array, String separator, boolean quote, int platform )
    {
        StringBuffer buffer = new StringBuffer();
        int maxIndex = 0;
        
        if( array != null )
        {
            maxIndex = array.length - 1;
            
            if( array != null && array.length > 0 )
            {
                for( int i = 0; i < array.length; i++ )
                {
                    try {
                        // Each element is quoted or unquoted first; newlines are never added in
                        // this variant.
                        buffer.append( ensureQuoteString( (String)array[ i ], quote, platform ) );
                        
                        // Don't add the separator if it is the last element.
                        if( i != maxIndex )
                            buffer.append( separator );
                    }catch( ClassCastException e ) {
                        ServerAttachV5Plugin.getInstance().log( e );
                    }
                }
            }
        }
        return buffer.toString();
    }
    
    
    /**
     * This method is for ensuring that strings sent to the server
     * start and end with a quote.  If it doesn't have quotes, this
     * method adds it.  
     *
     * @param strValue
     * 		a string to be surrounded with quotes
     * @param isQuote 
     * 		if the quote is TRUE, we want to put the quote back to the string.  If it is false, 
     * 		we want to strip off the quote from the string.
     * @param iPlatform 
     *		Remote system platform; PLATFORM_WINDOWS (0) uses a double quote,
     * 		all other platforms use a single quote.
     * @return String
     * 		a quoted string
     */
    public static String ensureQuoteString( String strValue, boolean isQuote, int iPlatform )
    {
        // Check if we have a leading quote, if we don't then add it.
        String strReturn = strValue;
        
    	// Windows uses a double quote and every other platform code a single quote, matching the
    	// Javadoc.
    	char quoteChar = '\''; // Default is SINGLE quote for other platforms (AIX, Linux )
    	
    	if( iPlatform == FileUtil.PLATFORM_WINDOWS )
    	{
    		quoteChar = '\"';
    	}
    	
        // Null or empty values are returned unchanged.
        if( strReturn != null && strReturn.length() > 0 )
        {
            if( strReturn.charAt( 0 ) != quoteChar )
            {
                if( isQuote )
                    strReturn = quoteChar + strReturn;
            }
            else
            {
                // Strip off the quote from the string if flag to quote is false
                if( !isQuote )
                    strReturn = strReturn.substring( 1 );
            }
            // Check if we have a trailing quote, if we don't then add it.
            if( strReturn.charAt( strReturn.length() - 1 ) != quoteChar )
            {
                if( isQuote )
                    strReturn = strReturn + quoteChar;
            }
            else
            {
                // Strip off the last quote from the string if flag to quote is false
                if( !isQuote )
                    strReturn = strReturn.substring( 0, strReturn.length() - 1 );
            }
        }
        
        // Return the final string.
        return strReturn;
    }
        
    /**
     * Returns a path separator string for system platform.
     * 
     * @param isWindows
     * 		this flag indicates whether it is for Windows platform or not
     * @return String
     * 		returns a path separator for the given platform
     */
    public static String getPathSeparator( boolean isWindows )
    {
        String separator = ":";
        if( isWindows )
            separator = ";";
        return separator;
    }
    
    /**
     * Returns a path separator character for the given platform.
     * 
     * @param isWindows
     * 		this flag indicates whether it is for Windows systems or not
     * @return char
     * 		a character of a path separator for the given platform
     */
    public static char getPathSeparatorChar( boolean isWindows )
    {
        char separator = ':';
        if( isWindows )
            separator = ';';
        return separator;
    }
    
    /**
     * Returns a string containing the platform resource location.
     * 
     * @return String
     * 		a string containing the platform resource location.
     */
    public static String getPlatformLocation() {
    	String strLocation = null;
    	try{
    		// The canonical path resolves links and case; if that fails, the raw OS path is used
    		// instead.
    		strLocation = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile().getCanonicalPath();
    	}catch( IOException e ) {
    		ServerAttachV5Plugin.getInstance().log( e );
    		strLocation = ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString();
    	}
    	return strLocation;
    }
    
    /**
     * Returns a plugin location path string.
     * 
     * @param plugin
     * 		the instance of the plugin
     * @return String
     * 		a plugin location path
     */
    public static String getPluginFullLocationPath( Plugin plugin ) {
    	if( plugin == null )
    		return null;
    	
    	// The bundle root entry is resolved to a local file URL so a file system path can be taken
    	// from it.
    	URL url = plugin.getBundle().getEntry( "/" );
    	String fileLocation = null;
    	
    	try{
    		fileLocation = Platform.resolve( url ).getFile();
    		// The drive-letter strip and the trailing "/" are only applied to Windows-style
    		// "/C:/..." paths; other paths are returned without a trailing "/" guarantee.
    		if( fileLocation != null && fileLocation.startsWith( "/" ) && fileLocation.indexOf( ":" ) > 0 )
    		{
    			fileLocation = fileLocation.substring( 1 );
    			if( !fileLocation.endsWith( "/" ) )
    				fileLocation = fileLocation + "/";
    		}
    	}catch( IOException e ) {
    		ServerAttachV5Plugin.getInstance().log( e );
    	}
    	return fileLocation;
    }
    
    /**
     *  Gets a string array of the given properties
     * 
     * @param systemProperties
     * 		an instance of java properties
     * @return String[]
     * 		a string array containing property=value list
     */
    public static String[] getSystemPropertiesList( Properties systemProperties ) throws Exception
    {
        Enumeration keys   = systemProperties.keys();
        // Keys and values are walked as two separate enumerations of the same table and paired by
        // position.
        Enumeration values = systemProperties.elements();
        Vector listNameValuePair = new Vector();
        
        while( keys.hasMoreElements() )
        {
            // Non-String keys or values throw ClassCastException, which the throws clause passes
            // on.
            listNameValuePair.addElement( (String)keys.nextElement() + "=" + (String)values.nextElement() );
        }
        String[] stringArray = new String[ listNameValuePair.size() ];
        
        listNameValuePair.toArray( stringArray ); 
        return stringArray;

    }
    
    /**
     * Test main for class test
     * @param args
     * 		arguments from a command line
     */
    public static void main(String[] args) {
        try {
            copyDir( "e:/test1/test3", "e:/test2/test3" );
        }catch( IOException e ) {
            ServerAttachV5Plugin.getInstance().log( e );
        }
    }
    
    /**
     * Make a directory.
     */
    public static boolean makeDir( String strDirectory )
    {   
    	File file;
    	boolean isSuccessfullyCreated = true;
    	// Null or empty input counts as success.
    	if( strDirectory == null || strDirectory.length() <= 0 )
    		return isSuccessfullyCreated;
    	try{
    		file = new File( strDirectory );
    		// A plain file at the path makes mkdirs fail, so false is returned.
    		if( file != null && ( !file.exists() || !file.isDirectory() ) )
    		{
    			isSuccessfullyCreated = file.mkdirs();
    		}
    	}catch( Exception e ) {
    		ServerAttachV5Plugin.getInstance().log( e );
    		isSuccessfullyCreated = false;
    	}
    	return isSuccessfullyCreated;
    }
    
    /**
     * Returns a string array from Vector.
     * 
     * @param vector
     * 		a vector containing strings to be returned
     * @param quote
     * 		a quote is added if quote is true
     * @param removeQuote
     * 		a quote is removed if this is true
     * @return String[]
     * 		a string array transformed from the vector after the given quote manipulation
     */
    public static String[] makeStringArrayFromVector( Vector vector, boolean quote, boolean removeQuote  ) {
    	String[] stringArray = new String[ 0 ];
    	if( vector == null )
    		return stringArray;
    	stringArray = new String[ vector.size() ];
    	String currentString = null;
    	// Always a double quote, whatever the platform, unlike ensureQuoteString.
    	char quoteChar = '\"';

    	for( int i = 0; i < vector.size(); i++ ) {
    		currentString = (String) vector.elementAt( i );
    		// Null and empty entries are copied as they are.
    		if( currentString == null || currentString.length() <= 0 )
    		{
    			stringArray[ i ] = currentString;
    			continue;
    		}
    		
    		// Check if we have a leading quote, if we don't then add it.
    		if( currentString.charAt( 0 ) != quoteChar )
    		{
    			if( quote )
    				currentString = quoteChar + currentString;
    		}
    		else
    		{
    			// Strip off the quote from the string if flag to quote is false
    			if( removeQuote )
    				currentString = currentString.substring( 1 );
    		}
    		// Check if we have a trailing quote, if we don't then add it.
    		if( currentString.charAt( currentString.length() - 1 ) != quoteChar )
    		{
    			if( quote )
    				currentString = currentString + quoteChar;
    		}
    		else
    		{
    			// Strip off the last quote from the string if flag to quote is false
    			if( removeQuote )
    				currentString = currentString.substring( 0, currentString.length() - 1 );
    		}
    		stringArray[ i ] = currentString;
    	}
    	
    	return stringArray;
    }

    /**
     * Parses a string containing classpath lines and supplies
     * classpath String array.
     * 
     * @param classpathStr
     * 		a sting containing classpath lines.
     * @param hasQuote
     * 		set true if the string has quotes
     * @return String[]
     * 		a string array containing parsed strings
     */
    public static String[] parseClasspathStr( String classpathStr, boolean hasQuote )
    {
        // Splits on the local File.pathSeparator, not on the remote platform's separator used by
        // getClasspathStr.
        String   classpathText = classpathStr.replace( '\n', ' ' ).replace( '\t', ' ' );
        return makeStringArrayFromVector( parseObjectArrayStr( classpathText, File.pathSeparator, hasQuote ), hasQuote, false );
    }
    
    /**
     * Parses a string containing environment variable lines and supplies
     * environment variable string array.
     * 
     * @param envStr
     * 		a sting containing environment variable lines.
     * @param quote
     * 		a quote is added if quote is true
     * @param removeQuote
     * 		a quote is removed if this is true
     * @return String[]
     * 		a string array containing parsed strings
     */
    public static String[] parseEnvironmentStr( String envStr, boolean quote, boolean removeQuote  )
    {
    	// A null envStr throws NullPointerException.
    	String remainingEnvStr = envStr.replace( '\n', ' ' ).replace( '\t', ' ' );
    	Vector envVector = new Vector();
    	
        int separatorPosition  = -1;
        for( separatorPosition = remainingEnvStr.indexOf( FileUtil.environmentSeparator );
	        separatorPosition >= 0;
	        separatorPosition = remainingEnvStr.indexOf( FileUtil.environmentSeparator ) )
        {
        	try{
	        	envVector.add( remainingEnvStr.substring( 0, separatorPosition ) );
	        	// Each pass removes the text up to and including the marker, so the loop always
	        	// moves forward and ends.
	        	remainingEnvStr = remainingEnvStr.substring( separatorPosition + FileUtil.environmentSeparator.length() );
        	}catch( Exception e ) {
        		ServerAttachV5Plugin.getInstance().log( e );
        	}
        }
        // The text after the last marker is always added, so "" gives one empty entry and a
        // trailing marker gives an empty last entry.
        envVector.add( remainingEnvStr );

        return makeStringArrayFromVector( envVector, quote, removeQuote );
    }
    
    /**
     * Parses a string containing any argument lines and supplies
     * argument String Vector.
     * 
     * @param argStr
     * 		a sting containing any argument lines.
     * @param separator
     * 		the separator character in between the elements of the string
     * @param hasNewLine
     * 		hasNewLine is true if a newline was added between elements in the original string
     * @return Vector
     * 		a vector which contains all array elements
     */
    public static Vector parseObjectArrayStr( String argStr, String separator, boolean hasNewLine )
    {
        argStr = argStr.replace( '\n', ' ' ).replace( '\t', ' ' );
        
        Vector argumentVector = new Vector();
        StringTokenizer tokenizer = null;
        // StringTokenizer treats each separator character as a delimiter and drops empty fields,
        // so "a;;b" gives two entries.
        tokenizer = new StringTokenizer( argStr, separator );
        
        while( tokenizer.hasMoreElements() )
            argumentVector.addElement( tokenizer.nextToken().trim() );
            
        return argumentVector;
    }
    
    /**
     * This method checks whether a server accepts connections on the given port.
     * If a connection can be opened, it returns true.
     * 
     * @param hostName
     * 		host name of a server
     * @param nPort
     * 		a server port
     * @return boolean
     * 		if the server is reachable true; otherwise false
     */
    public static boolean pingServer( String hostName, int nPort )
    {
    	Socket socket = null;
    	boolean isServerStarted = false;
    	
		try {
			// The socket is only opened and closed again; no data is sent. Unreachable hosts are
			// logged and reported as false.
			socket = new Socket( hostName, nPort );
			isServerStarted = true;
		}catch( Exception e ) {
			ServerAttachV5Plugin.getInstance().log( e );
		}
		finally {
			try {
				if( socket != null )
					socket.close();
			}catch( Exception ix ) {
				ServerAttachV5Plugin.getInstance().log( ix );
			}
		}
		return isServerStarted;
    }
    
    /**
     * Remove a token from the string.
     *
     * @param strInput
     * 		a string containing tokens
     * @param strToken 
     * 		a string containing character tokens to be removed
     * @return String
     * 		a string with removed tokens
     */
    public static String removeToken( String strInput, String strToken )
    {
        StringBuffer  strBuf = new StringBuffer();
    
        if( strInput != null )
        {
            // strToken is a set of single characters, not a substring: removeToken("a-b_c", "-_")
            // gives "abc".
            StringTokenizer tokenizer = new StringTokenizer( strInput, strToken );
            while( tokenizer.hasMoreTokens() )
            {
                strBuf.append( tokenizer.nextToken() );
            }
        }
        return strBuf.toString();
    }

    /**
     * Smartly copy directory.  ONLY synchronize the differences between the two 
     * directories.
     */
    public static void smartCopyDir( String strSrcDir, String strDestDir ) throws IOException
    {
		// Set up the connection data passed to the copy transfer mechanism
		String strAppearanceLine = null;
		IConnection connection = null;
		
		if( strSrcDir == null || strDestDir == null ) {
			return;
		}
		
		try {
	        StringBuffer strProperties = new StringBuffer( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" );
	        strProperties.append( "<connectionData connectionDataFileKey=\"File Copy Transfer Mechanism Instance\" " );
	        // Embeds the current time into the connection data on each call.
	        strAppearanceLine = "date=\"" + new Date() + "\">";
	        strProperties.append( strAppearanceLine );
	        strProperties.append( "  <name>SmartDirCopyRFT</name>" );
	        strProperties.append( "  <isUrlEncodePath>true</isUrlEncodePath>" );
	        // The target is URL-encoded because isUrlEncodePath is set to true in the same data.
	        strProperties.append( "  <targetDir>" + URLEncoder.encode( strDestDir, "UTF-8" ) + "</targetDir>" );
	        strProperties.append( "  <isUseSmartFileTransfer>true</isUseSmartFileTransfer>" );
	        strProperties.append( "</connectionData>" );
		
	        // getBytes uses the platform default charset although the header declares UTF-8;
	        // non-ASCII parts of strDestDir are already encoded above.
	        ByteArrayInputStream streamProperties = new ByteArrayInputStream( strProperties.toString().getBytes() );

	        CopyRemoteFileTransfer connectionInstance = new CopyRemoteFileTransfer();
	        connection = connectionInstance.openConnection( connectionInstance.loadConnectionData( streamProperties ) );
	        // If no connection is opened, nothing is copied and no error is raised.
	        if( connection != null )
                connection.sendDirectory( strSrcDir, "/", true, true, null );
        }catch( IOException e ) {
            ServerAttachV5Plugin.getInstance().log( e );
            throw e;
        }
        finally {
            try {
                if( connection != null )
                    connection.close();
            }catch( IOException e2 ) {}
        }
    }
    
    /**
     * Update the timestamps to be uniform in the directory and its sub-directories.
     * 
     * @param strPath
     * 		a path string
     * @param timestamp 
     * 		a time stamp of a directory
     */
    public static void updateTimestamps( String strPath, long timestamp )
    {
        if( strPath == null )
            return;
        updateTimestamps( new File( strPath ), timestamp );
    }
    
    /**
     * Update the timestamp of each child
     * in the directory.  If the child is a directory, use recursion
     * to the deepest directory level to update the time stamp of each
     * child.
     * 
     * @param fDir
     * 		a directory
     * @param timestamp
     * 		a timestamp
     */
    public static void updateTimestamps( File fDir, long timestamp )
    {
        if( fDir == null || !fDir.exists() || !fDir.isDirectory() )
            return;
            
        // Get the list of files and folders attached to the current directory
        File[] children = fDir.listFiles();
        if( children == null )
            return;
        int childrenLength = children.length;
        
        for( int i = 0; i < childrenLength; i++ )
        {
            // Directories themselves keep their timestamps; only files are touched, at every
            // depth.
            if( children[ i ].isDirectory() )
            	updateTimestamps( children[ i ], timestamp );
            else
            {
                // setLastModified returns false on failure; the result is ignored.
                if( children[ i ].lastModified() != timestamp )
                    children[ i ].setLastModified( timestamp );
            }
        }
    }
    
    /**
     * Write byte stream to file.
     */
    public static void writeByteStreamToFile( ByteArrayOutputStream baos, String strFileFullPath ) {
    	
    	if( baos == null || strFileFullPath == null )
    		return;
        
    	FileOutputStream fos = null;
    	
    	try{
    		fos = new FileOutputStream( strFileFullPath );
    		// An existing file is overwritten, not appended to.
    		baos.writeTo( fos );
    		// The stream is closed here and again in finally; the second close has no effect.
    		fos.close();
    	}catch( IOException e ) {
    		ServerAttachV5Plugin.getInstance().log( e );
    	}
    	finally {
    		try {
    			if( fos != null )
    				fos.close();
    		}catch( Exception ix ) {
    			ServerAttachV5Plugin.getInstance().log( ix );
    		}
    	}
    }
}
