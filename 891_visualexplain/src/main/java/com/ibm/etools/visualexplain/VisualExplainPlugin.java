/*
 * Acts as the plugin's shared entry point: it records the first instance created and caches host
 * details. It loads icons and resource strings from the bundle and writes status entries to the
 * plugin log. The static helpers go through getPlugin, so they work only after the plugin object
 * has been constructed.
 */
package com.ibm.etools.visualexplain;

import com.ibm.etools.rdblib.ClientUtil;

import java.io.File;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class VisualExplainPlugin extends AbstractUIPlugin
{
	static private VisualExplainPlugin inst;
	public static String db2Path = null;
    public static String osName = null;

	public VisualExplainPlugin()
	{
		super();
        // Only the first instance is kept; any later construction leaves the stored one in place.
        if (inst == null)
		  inst = this;

	}

	static public VisualExplainPlugin getPlugin()
	{
		return inst;
	}

	public static String getOSName()
	{
        if (osName == null)
        {
            // Read once from the system property and cached for later calls.
            osName = System.getProperty("os.name");
        }

        return osName;

	}

	public static boolean isWindows()
	{
		String os = getOSName();
		// The check is a prefix match, so any os.name beginning with "Windows" counts.
		if (os.startsWith("Windows"))
			return true;
		return false;
	}
    
	public static String getDB2Path()
	{
		// the DB2 path is only looked up on Windows
		if (db2Path == null && isWindows())
		{
			// If this returns null, the field stays null and the lookup is repeated on the next
			// call; on other systems the method returns null.
			db2Path = ClientUtil.getDB2Path();
		}

		return db2Path;
	}

	public ResourceBundle getResourceBundle()
	{
		try
		{
			// A missing bundle is logged and null is returned instead of throwing.
			return Platform.getResourceBundle( getBundle() );
		}
		catch ( MissingResourceException x )
		{
			getPlugin().writeLog( IStatus.ERROR, 0, x.getMessage(), x );
		}
		return null;
	}

	public Image getImage( String key )
	{
		ImageRegistry imageRegistry = getImageRegistry();
		Image image = imageRegistry.get( key );

		// On first use the descriptor is registered under the key and the image is read back, so
		// later calls return the registry's cached image.
		if ( image == null )
		{

			imageRegistry.put( key, getImageDescriptor( key ) );
			image = imageRegistry.get( key );

		}
		return image;
	}

	public ImageDescriptor getImageDescriptor( String name )
	{
		ImageDescriptor result = null;
		try
		{
			// Resolves icons, a file separator and name plus ".gif" against the bundle root, so
			// key "run" maps to the run.gif icon; any failure is logged and null is returned.
			result = ImageDescriptor.createFromURL( new URL( getBundle().getEntry( "/" ), new StringBuffer( "icons" ).append( File.separator ).append( name ).append( ".gif" ).toString() ) );
		}
		catch ( Exception x )
		{
			getPlugin().writeLog( IStatus.ERROR, 0, x.getMessage(), x );
		}

		return result;
	}

	public void writeLog( int severity, int code, String message, Throwable exception )
	{
		if ( message == null )
		{
			// Replaced with an empty string before the status is built.
			message = "";
		}
		// Entries are tagged with the bundle's symbolic name as the plugin id.
		getLog().log( new Status( severity, getBundle().getSymbolicName(), code, message, exception ) );
	}

	public static String getString( String id )
	{
		return getPlugin().getResourceBundle().getString( id );
	}
	
	/*
	 * Convenience method that returns the specified string, evaluated against
	 * the specified arguments.
	 */
	public static String getString( String id, Object[] arguments )
	{
		// For example, text "Found {0} rows" with arguments {"3"} gives "Found 3 rows".
		String string = getString( id );
		return MessageFormat.format( string, arguments );
	}
}
