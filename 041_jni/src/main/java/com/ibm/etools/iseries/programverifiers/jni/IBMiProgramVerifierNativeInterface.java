package com.ibm.etools.iseries.programverifiers.jni;

import com.ibm.etools.iseries.programverifiers.Activator;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;

import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.messages.SystemMessageDialog;

/*
 * Utility class:
 * 
 * 1) Returns the message file path for the localized messages.
 * 2) Returns the platform-specific path to the native lib.
 */


public class IBMiProgramVerifierNativeInterface
{
	private static String resolvedNativeDllsPath = ""; //$NON-NLS-1$


	/**
	 * returns byte array containing the fully qualified path and file name of the message file.
	 * Used for displaying native error messages.
	 *
	 * @param msgFileName
	 *           - name of the message file to load the messages from.
	 */
	static public byte[] getMessageFileName(String msgFileName)
	{
		try
		{
			IPath qTaaPath = new Path("$nl$/" + msgFileName);
			URL qMsgfNameURL = Platform.find(Activator.getDefault().getBundle(), qTaaPath, null);
			// A missing file yields null rather than an empty array, so callers must check for
			// null.
			if (qMsgfNameURL == null) return null;

			// The resolved path is converted to OS form before it is encoded with the default
			// platform charset for native code.
			String qMsgfNameZeroDelimited = convertUrlStringToOsPath(Platform.resolve(qMsgfNameURL).getPath());
			return qMsgfNameZeroDelimited.getBytes();
		}
		catch (Exception e)
		{
			QSYSSubSystemPlugin.logError("Error retrieving msgfile " + msgFileName, e); //$NON-NLS-1$
			return null;
		}
	}

	
	/**
	 * Returns the path to the directory containing the messages files
	 * associated with the iSeriesProgramVerifier project
	 * 
	 * @return The message file path
	 */
	public static String getMessageFilePath()
	{
		IPath qTaaPath = new Path("$nl$/");
		URL qMsgfNameURL = Platform.find(Activator.getDefault().getBundle(), qTaaPath, null);
		if (qMsgfNameURL == null)
		{
			QSYSSubSystemPlugin.logInfo("Could not find the message file path or access was denied"); //$NON-NLS-1$
			// A single space is returned here instead of null, while a resolve failure below
			// returns null; callers see two different failure values.
			return " "; //$NON-NLS-1$
		}

		String messageFileDir = null;
		try
		{
			messageFileDir = convertUrlStringToOsPath(Platform.resolve(qMsgfNameURL).getPath());
		}
		catch (Exception e)
		{
			QSYSSubSystemPlugin.logInfo("Could not resolve the message file path"); //$NON-NLS-1$
		}

		return messageFileDir;
	}
	
	
	

	
	public static String getDllsPath()
	{
		// Served from the cache only once a non-empty path has been stored; the " " and null
		// failure results are cached too and never retried, since " " has length 1.
		if (resolvedNativeDllsPath.length() > 0)
		{
			return resolvedNativeDllsPath;
		}

		// Defaults to the 32-bit folder when the property is missing or holds anything other than
		// "64".
		String osFolder = "/os/win32"; //$NON-NLS-1$
		String bitModeSunOrIBM = System.getProperty("sun.arch.data.model"); //$NON-NLS-1$
		if (bitModeSunOrIBM != null)
		{
			if (bitModeSunOrIBM.equals("64")) //$NON-NLS-1$
			{
				osFolder = "/os/win64"; //$NON-NLS-1$
			}
		}
		URL dllURL = Activator.getDefault().getBundle().getEntry(osFolder);
		if (dllURL == null)
		{
			QSYSSubSystemPlugin.logInfo("Could not find the dlls path or access was denied"); //$NON-NLS-1$
			return " "; //$NON-NLS-1$
		}

		String dllDir = null;
		try
		{
			dllDir = convertUrlStringToOsPath(Platform.resolve(dllURL).getPath());
		}
		catch (Exception e)
		{
			QSYSSubSystemPlugin.logError("Could not resolve the DLL's directory ", e); //$NON-NLS-1$
		}
		
		/*
		 * trying to load the released dll binary(evfbscj.dll) to see if the VM is 64.
		 * if it can't, we switch the path to win64 since the VM doesn't make it explicitly apparent 
		 * via the (sun.arch.data.model) property.
		 */
		if (bitModeSunOrIBM != null && bitModeSunOrIBM.equals("")) { //$NON-NLS-1$
			try{
				// Only runs when the bitness property is present but empty. A failed load is taken
				// to mean the 64-bit folder is needed, so "32" becomes "64" throughout the path,
				// e.g. ".../os/win32/" becomes ".../os/win64/".
				System.load(dllDir + "evfbscj.dll"); //$NON-NLS-1$
			} catch (UnsatisfiedLinkError e) {
				//set win64
				dllDir = dllDir.replace("32", "64"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		
		resolvedNativeDllsPath = dllDir;
		return dllDir;
	}
    	

	public static String getQSYSSubSystemDllPath()
	{
		// Always uses the 32-bit folder, whatever the VM's bitness.
		URL dllURL = QSYSSubSystemPlugin.getDefault().getBundle().getEntry("/os/win32"); //$NON-NLS-1$
		if (dllURL == null)
		{
			QSYSSubSystemPlugin.logInfo("Could not find the dlls path or access was denied"); //$NON-NLS-1$
			return " "; //$NON-NLS-1$
		}

		String dllDir = null;
		try
		{
			dllDir = convertUrlStringToOsPath(Platform.resolve(dllURL).getPath());
		}
		catch (Exception e)
		{
			QSYSSubSystemPlugin.logError("Could not resolve the DLL's directory ", e); //$NON-NLS-1$
		}
		return dllDir;	
	}

	
	
	/**
	 * making sure that we have correct the path and separators for native under win32
	 * 
	 * @param urlString
	 * @return
	 */
   public static String convertUrlStringToOsPath(String urlString)
   {
   	// this works for win32 only
   	
	  char fileSeparator = System.getProperty("file.separator").charAt(0);//$NON-NLS-1$

   	// Cutting off the first char
   	if(urlString.charAt(0) == '/')
   	{
   		// A leading slash before a drive letter, as in "/C:/x", is dropped to give "C:/x". The
   		// method throws on an empty string.
   		urlString = urlString.substring(1);
   	}
   	
   	if(fileSeparator != '/')
   	{
   		// With a '\' separator, "C:/a/b/" becomes "C:\a\b\", keeping the trailing separator that
   		// file names are appended to.
   		urlString = urlString.replace('/', fileSeparator);
   	}

   	return urlString;
   }
   
   
   public static void issueMessage(SystemMessage message)
   {
	   SystemMessageDialog dialog = new SystemMessageDialog(QSYSSubSystemPlugin.getActiveWorkbenchShell(), message);
	   dialog.open();
   }
}
