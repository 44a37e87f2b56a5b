/*
 * Builds paths to the java and javac launchers under a JDK home and checks whether a directory
 * holds both. When no home is given, the Eclipse install location, resolved to a local file path,
 * is used instead. The launcher file names depend on the operating system name: names starting
 * with "Win" get the Windows forms.
 */
package com.ibm.etools.weblogic.common.util;

import com.ibm.etools.weblogic.common.internal.Log;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

public class JdkUtil {

	public static String getJavaExec( IPath path )
	{
		String result = null;
		
		try
		{
			if( path == null )
			{
				path = getDefaultJavaHomePath();
			}
			
			if( path.toFile().exists() )
			{
				path = path.append( "jre" );
				path = path.append( "bin" );
				
				// On Windows the javaw launcher, which opens no console, is chosen. The executable
				// itself is not checked for existence, and any exception leaves the result null.
				if( System.getProperty( "os.name" ).startsWith( "Win" ) )
				{
					path = path.append( "javaw" );
				}
				else
				{
					path = path.append( "java" );
				}
				
				result = path.toOSString();
			}
		}
		catch( Exception e )
		{
			Log.trace( "Error getting java executable", e );
		}
		
		return result;
	}

	public static String getJavacExec( IPath path )
	{
		String result = null;
		
		try
		{
			if( path == null )
			{
				path = getDefaultJavaHomePath();
			}
			
			if( path.toFile().exists() )
			{
				// javac is taken from bin directly under the home, not from jre/bin as java is.
				path = path.append( "bin" );
				path = path.append( "javac" );

				result = path.toOSString();
			}
		}
		catch( Exception e )
		{
			Log.trace( "Error getting javac executable", e );
		}
		
		return result;
	}

	public static boolean isJdkHomeValid( String path )
	{
		return isJdkHomeValid( new Path( path ) );
	}

	/**
	 * Returns true only when jre/bin holds java (java.exe on Windows) and bin holds javac
	 * (javac.exe on Windows). The javac check runs only once java is found, and a null path or
	 * missing directory gives false.
	 */
	public static boolean isJdkHomeValid( IPath path )
	{
		boolean javaExists = false, javacExists = false;
		
		if( path != null )
		{
			File filePath = path.toFile();
			
			if( filePath != null && filePath.isDirectory() )
			{
				File jrePath = new File( filePath, "jre" );
				
				if( jrePath != null && jrePath.isDirectory() )
				{
					File binPath = new File( jrePath, "bin" );
					
					if( binPath != null && binPath.isDirectory() )
					{
						File javaPath;
						
						if( System.getProperty( "os.name" ).startsWith( "Win" ) )
						{
							javaPath = new File( binPath, "java.exe" );
						}
						else
						{
							javaPath = new File( binPath, "java" );
						}
						
						javaExists = ( javaPath != null && javaPath.exists() );
					}
				}

				if( javaExists )
				{
					File binPath = new File( filePath, "bin" );
					
					if( binPath != null && binPath.isDirectory() )
					{
						File javacPath;
						
						if( System.getProperty( "os.name" ).startsWith( "Win" ) )
						{
							javacPath = new File( binPath, "javac.exe" );
						}
						else
						{
							javacPath = new File( binPath, "javac" );
						}
						
						javacExists = ( javacPath != null && javacPath.exists() );
					}
				}
			}
		}
		
		if( javaExists && javacExists )
		{
			return true;
		}
		
		return false;
	}

	/**
	 * Resolves the install URL to a local file URL, then URL-decodes its path as UTF-8 so escapes
	 * such as %20 become spaces before it is made absolute.
	 */
	private static IPath getDefaultJavaHomePath() throws IOException {
		URL installURL = Platform.getInstallLocation().getURL();
		URL realURL = Platform.resolve( installURL );
		File f = new File( URLDecoder.decode( realURL.getFile(), "UTF-8" ) ); //$NON-NLS-1$
		IPath path = new Path( f.getAbsolutePath() );
		return path;
	}

}
