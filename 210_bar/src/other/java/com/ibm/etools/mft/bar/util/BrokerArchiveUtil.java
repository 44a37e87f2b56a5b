package com.ibm.etools.mft.bar.util;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.model.ByteBuffer;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class BrokerArchiveUtil implements BARConstants{

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	private BrokerArchiveUtil() {
	}

	/*
	 * Checks if this resource is a valid resource to add in BAR file.
	 * 
	 * @param aResource IResource to be checked for
	 * 
	 * @return IStatus
	 */
	public static IStatus isValidResource(IResource aResource) {
		Status defaultStatus = new Status(IStatus.OK, "com.ibm.etools.mft.bar", IStatus.OK,
				"", null);
		IMarker[] errorsAndWarnings = null;
		String message = "";

		try {
			errorsAndWarnings = aResource.findMarkers(
					"com.ibm.etools.mft.bar.barvalidationmarker", true, IResource.DEPTH_INFINITE);

			if (errorsAndWarnings != null && errorsAndWarnings.length > 0) {
				for (int i = 0; i < errorsAndWarnings.length; i++) {
					IMarker m = errorsAndWarnings[i];
					Integer severity = (Integer) m
							.getAttribute(IMarker.SEVERITY);
					// A marker without a severity attribute counts as 0, which is
					// IMarker.SEVERITY_INFO, so it never blocks the resource.
					int severityValue = severity != null ? severity.intValue() : 0;
					switch (severityValue) {
					case IMarker.SEVERITY_INFO:
					case IMarker.SEVERITY_WARNING:
						break;
					// Any other severity, such as SEVERITY_ERROR, ends the scan, and the first
					// such marker found decides the returned status and its message.
					default:
						String filename = m.getResource().getFullPath().toString();
						message = BARPlugin.getInstance().getString(
								"BrokerArchiveFile.fatalErrorInBuild", filename);
						if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
							try {
								String actualMessage = (String) m.getAttribute(IMarker.MESSAGE);
								if(actualMessage != null)
									System.out.println("Marker: " + actualMessage);
							}
							catch (Exception ex) {
								// ignore
							}
						}
						return new Status(IStatus.ERROR, "com.ibm.etools.mft.bar", IStatus.OK,
								message, null);
					}
				}
			}
		} catch (CoreException ex) {
			// If the markers cannot be read, the resource is reported as invalid with an empty
			// message.
			defaultStatus = new Status(IStatus.ERROR, "com.ibm.etools.mft.bar", IStatus.OK, "",
					null);
			return defaultStatus;
		}
		return defaultStatus;
	}

	/*
	 * Generates a string from the current date and time.
	 * 
	 * @return String
	 */
	public static String generateRandomString() {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyyMMdd_hhmm_ss");
		return formatter.format(new Date());
	}

	/**
	 * Gets the list of BArs currently in the workspace
	 * 
	 * @return List of bars
	 */
	public static List getBrokerArchiveFiles() {
		List value = new ArrayList();
		// If listing any project's members fails, the files found so far are returned and the
		// remaining projects are not scanned.
		try {
			IProject[] projects = WorkbenchUtil.getWorkspace().getRoot()
					.getProjects();
			if (projects != null) {
				for (int i = 0; i < projects.length; i++) {
					IResource[] resources = null;
					resources = projects[i].members();
					for (int j = 0; j < resources.length; j++) {
						WorkbenchUtil.findChildFiles(resources[j], value,
								"bar");
					}
				}
			}
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * Checks whether the resource is a file of a type a BAR can depend on.
	 * @param resource
	 * @return true for message set, flow, XSL, ESQL and map files
	 */
	public static boolean isDependentFileExtension(IResource resource) {
		if (resource instanceof IFile) {
			IFile file = (IFile) resource;
			String extension = file.getFileExtension();
			// Extensions compare case-sensitively, and a file with no extension returns false.
			if("mset".equals(extension)
					|| "msgflow".equals(extension)
					|| "xsl".equals(extension)
					|| "xslt".equals(extension)
					|| "esql".equals(extension)
					|| "msgmap".equals(extension)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks whether the resource is a BAR file.
	 * @param iResource
	 * @return boolean
	 */
	public static boolean isBARFile(IResource iResource) {
		if(iResource != null){
			if(iResource instanceof IFile){
				String extension = ((IFile)iResource).getFileExtension();
				// Case-sensitive, so a file ending in .BAR is not treated as a BAR here.
				return "bar".equals(extension);
			}
		}
		return false;
	}
	
	/**
	 * Returns the contents of the "META-INF/keywords.txt" file entry from an input stream.
	 * @param inputStream
	 * @return InputStream - the contents of "META-INF/keywords.txt"
	 */
	public static InputStream getJARKeywordsFileContent(InputStream inputStream){		
        ZipInputStream zis = null;
        ZipEntry zipEntry = null;
        ByteBuffer byteBuffer = null;
        ByteArrayInputStream resultingStream = null;
        long actualFileSize = 0;
        int bytesRead = 0;
		try{
			zis = new ZipInputStream(new BufferedInputStream(inputStream));
	        while ((zipEntry = zis.getNextEntry()) != null) {
	        	String fileName = zipEntry.getName();
	        	// Each entry gets a fresh buffer, so the result holds only the bytes of the
	        	// matching entry.
	        	byteBuffer = new ByteBuffer(0);
	            actualFileSize = 0;
	            byte[] buf = new byte[4096];
	            while ((bytesRead = zis.read(buf, 0, 4096)) != -1) {
	                actualFileSize += bytesRead;
	                if(bytesRead != -1)
	                	byteBuffer.append(buf, bytesRead);
	                else // end of file
	                	break;
	            }
	            zis.closeEntry();
	            
	            // The name only has to start with META-INF and end with keywords.txt, so a nested
	            // path like META-INF/x/keywords.txt also matches. If several entries match, the
	            // last one read wins.
	            if(fileName.startsWith("META-INF") && fileName.endsWith("keywords.txt")){
	            	resultingStream = new ByteArrayInputStream(byteBuffer.getBytes());
	            }
	        }
			// Null when no entry matched.
			return resultingStream;
		}catch(Throwable th){
			// Any failure while reading the archive also yields null, the same as when no keywords
			// file exists.
			return null;
		}
	}
	
    /**
     * Load a Broker Archive File
     * @param bar
     * @return BrokerArchiveFile
     */
    public static BrokerArchiveFile loadBrokerArchive(IFile bar){
        BrokerArchiveFile brokerArchiveFile = null;
        try{
        	brokerArchiveFile = new BrokerArchiveFile(bar);
        	brokerArchiveFile.load();
        }catch(Exception e){
        	// A failure in either construction or loading gives null, so callers must check for
        	// it.
        	brokerArchiveFile = null;
        }
        return brokerArchiveFile;
    }
}
