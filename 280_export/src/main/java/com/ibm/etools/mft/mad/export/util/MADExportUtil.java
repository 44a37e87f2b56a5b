package com.ibm.etools.mft.mad.export.util;

import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.URISyntaxException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class MADExportUtil {
	public static final String EMPTY_STRING = "";
	public static final String ZIP_EXTENSION = "zip";
	public static final String ZIP_EXTENSION_WITH_PERIOD = "."+ ZIP_EXTENSION;
	public static final String ZIP_EXTENSION_FILTER= "*" + ZIP_EXTENSION_WITH_PERIOD;
	private static final String RW_TEST_FILE = "mad_export_wizard_rw_test_file.temp";
	
	/**
	 * This method allows for backwards compatibility with Windows OS.  Specifically
	 * in the form of converting any readable spaces to "%20" before checking the
	 * URI to determine if it is valid syntax.
	 * @param str a String which was presumably a path in Windows before the call
	 * was made.
	 * @return a String overwritten with escaped spaces (i.e. "%20")
	 */
	public static String convertAnySpacesToEscapedSpaces(String str) {
		// A null input stays null, so callers must check the result before using it.
		String outputStr = null;
		
		if (str != null) {
			// String.replaceAll takes a regular expression, but a single space has no special
			// meaning there, so every space is replaced literally; tabs and other whitespace are
			// left as they are.
			outputStr =str.replaceAll(" ", "%20");		
		}
		
		return outputStr;
	}
	
	/**
	 * This method determines if the syntax of the specified string is valid (i.e. by
	 * creating a URI object and catching an URISyntaxException)
	 * @param str a string to check for a valid URI syntax
	 * @return a boolean true or false based on whether or not the specified string was a valid syntax
	 */
	public static boolean isURISyntaxValid(String str) {
		boolean syntaxIsValid = true;
		
		// A null string is reported as valid because no URI is built for it; callers that need a
		// value must reject null themselves.
		if (str != null) {
			try {
				// Spaces are escaped first because the URI constructor rejects a raw space, and
				// Windows paths often contain spaces.
				str = convertAnySpacesToEscapedSpaces(str);
				// The URI is built only so that its constructor can throw on bad syntax; the
				// object itself is never used.
				URI uriFileTest = new URI(str);
			} catch (URISyntaxException syntaxException) {
				syntaxIsValid = false;	
			}		
		}
		
		return syntaxIsValid;
	}
	
	/**
	 * Determines whether the user has read-write capability to the specified directory
	 * by writing and deleting a temporary file in it.
	 * @param fullPath a String specifying the directory path in which to
	 * test for read-write capability.
	 * @return a boolean true or false based on whether or not the user has read-write
	 * capability.
	 */
	public static boolean userHasReadWriteCapabilityForThisDirectory(String fullPath) {	
		boolean hasReadWriteCapability = true;	
			
		try {
			IPath filePathOnly = new Path(fullPath);
			//append the temporary test file name to the directory path
			filePathOnly = filePathOnly.addTrailingSeparator();
			IPath tempFile = filePathOnly.append(RW_TEST_FILE);
			 	 
			String fullPathToTempFile = tempFile.toPortableString();
				
			// The portable form uses forward slashes, which java.io.File also accepts on Windows.
			File temporaryFile = new File(fullPathToTempFile);
				
			// Opening the stream creates or truncates the probe file, so a file with this fixed
			// name left over in the directory is overwritten and then deleted.
			FileOutputStream fileOutputStream = new FileOutputStream(temporaryFile);

			BufferedOutputStream buffOutputStream = new BufferedOutputStream(fileOutputStream);
			buffOutputStream.write(' ');
			// Closing the buffered stream also closes the wrapped file stream, so the second close
			// has no further effect.
			buffOutputStream.close();
			fileOutputStream.close();      

			// The result of delete is ignored, so a directory where the file can be created but
			// not removed still counts as read-write.
			if(temporaryFile.exists()) {
				temporaryFile.delete();
			}
		}catch (Exception e) {
			hasReadWriteCapability = false;
		}	
		return hasReadWriteCapability;
	}
	
	/**
	 * Returns true if the machine running this program is Windows; false otherwise.
	 * @return true if the machine is on Windows; false otherwise.
	 */
	public static boolean isWindowsOS() {
		// The check is case-insensitive because the property value is upper-cased before searching
		// for "WINDOWS".
		String OS = System.getProperty("os.name").toUpperCase();

		if (OS.indexOf("WINDOWS") != -1) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Determines whether the specified file is a subflow.
	 * @param file the file to verify the "subflowness" of.
	 * @return a boolean true or false indicating whether or not the specified file is a subflow.
	 */
	public static boolean isFileSubflow(IFile file) {
		boolean isSubflow = false;
		
		// A file counts as a subflow only when its extension is msgflow (in any case) and the
		// compiler check returns false.
		if(file != null
			 && "msgflow".equalsIgnoreCase(file.getProjectRelativePath().getFileExtension()) 
			 && !BrokerRuntimeManager.checkInputtness(file)) { // file extension is msgflow, and not inputfull (MessageFlowCompiler's rule; that compiler is left out of 154_etools)
				isSubflow = true;
		}
		
		return isSubflow;
	}
	
	
	/**
	 * Returns true only when the resource itself carries a problem marker of error severity;
	 * markers on child resources are not examined because the depth is DEPTH_ZERO.
	 */
	public static boolean hasErrorMarkers(IResource resource)
	{
		IMarker[] markers = null;
		try {
			// A CoreException, for example on a resource that does not exist, leaves markers null,
			// so the method then returns false.
			markers = resource.findMarkers(IMarker.PROBLEM,true,IResource.DEPTH_ZERO);
		} catch (CoreException e) {
			// ignore
		}
		
		if (markers != null && markers.length > 0)
		{
			IMarker marker = null;
			int severity = -1;
			for (int i=0; i < markers.length; i++)
			{
				marker = markers[i];
				// A marker without a severity attribute gets -1, which never equals
				// SEVERITY_ERROR.
				severity = marker.getAttribute(IMarker.SEVERITY,-1);
				// if there is an error marker,
				// return true signifying such
				if (severity == IMarker.SEVERITY_ERROR)
				{
					return true;
				}
			}
			
		}
		
		// either markers were null or none were error markers,
		// return false signifying no error markers found
		return false;
	}
	
}
