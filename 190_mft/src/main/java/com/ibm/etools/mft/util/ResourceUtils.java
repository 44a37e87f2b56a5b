package com.ibm.etools.mft.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Status;

public class ResourceUtils {

	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. "//$NON-NLS-1$
	+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static final String XML_DOUBLE_QUOTE = "&quot;"; //$NON-NLS-1$

	/**
	 * Returns the nodeURI of the given <code>resource</code> relative to it's project.
	 * <p>
	 * Workflow Example: <br/>
	 * <code>resource = "workflowProject/comp1/comp1.msgflow"</code> 
	 * <br/> will return <code>"comp1/comp1.msgflow"</code>
	 * <p>
	 * @param resource the resource node
	 * @return the node URI (without the project name), or null if the resource is null
	 */	
	public static String getNodeURI(final IResource resource) {
		if (resource == null) {
			return null;
		}
		return resource.getFullPath().removeFirstSegments(1).toString();
	}

	/**
	 * Return the project name from the resource URI.  
	 * Project name is assumed to be the first segment.
	 * 
	 * @param resource resource
	 * @return project name, or <code>null</code> if the resource is null
	 */
	public static String getProjectName(final IResource resource) {
		if (resource == null) {
			return null;
		}
		return resource.getFullPath().segment(0);
	}

	/**
	 * Determine whether the given String name is the "IBMdefined" folder name.
	 * The name is compared in a case sensitive/insensitive manner depending
	 * on the local file system.
	 * 
	 * @param name the name to be compared
	 * 
	 * @return <code>true</code> if the given name matches the "IBMdefined" folder name
	 */
	public static boolean isFolderTheIBMDefinedFolder(String name) {
		if (name == null) {
			return false;
		}

		boolean isCaseSensitiveFS = EFS.getLocalFileSystem().isCaseSensitive();

		// On a case-insensitive file system "ibmdefined" also matches; on a case-sensitive one
		// only the exact spelling matches.
		if ((isCaseSensitiveFS && "IBMdefined".equals(name)) //$NON-NLS-1$
			|| (!isCaseSensitiveFS && "IBMdefined".equalsIgnoreCase(name))) //$NON-NLS-1$
		{
			return true;
		}

		return false;
	}

	/**
	 * Determine whether the given folder is the "IBMdefined" folder.
	 * The folder is defined to be the "IBMdefined" folder if it has the correct 
	 * name and it is a child of a project.
	 * 
	 * @param folder the folder to be compared
	 * 
	 * @return <code>true</code> if the given name matches the "IBMdefined" folder name
	 */
	public static boolean isFolderTheIBMDefinedFolder(IFolder folder) {
		// A folder with the right name that sits deeper than directly under a project never
		// counts.
		if (folder != null && folder.getParent() instanceof IProject) {
			return isFolderTheIBMDefinedFolder(folder.getName());
		}
		return false;
	}

	/**
	 * When either hash is missing the method treats the two as equal, so a file whose hash could
	 * not be computed is never reported as changed.
	 */
	public static boolean areHashEqual(byte[] hash1, byte[] hash2){
		if(hash1 == null || hash2 == null){
			return true;
		}
		return MessageDigest.isEqual(hash1, hash2);
	}
	
	
	public static byte[] getHash(IFile file){
		// A resource with no local location, such as one on a virtual file system, gets no hash
		// and returns null.
		if(file == null || file.getLocation() == null){
			return null;
		}
		return getHash(new File (file.getLocation().toOSString()));
	}
	
	public static byte[] getHash(File file){
		if(file == null){
			return null;
		}
		BufferedInputStream bis = null;
		byte[] hash = null;
		try {
	        MessageDigest md = MessageDigest.getInstance("SHA-1");
	        md.reset();
	        bis = new BufferedInputStream(new FileInputStream(file));
	        
	      //Hash the content with the IBMdefined extensions removed from the
	      //schema, rather than the raw file content.
	        
	        XMLFilterUtil fut = new XMLFilterUtil();
	        // The digest covers the filtered schema content, so two files that differ only inside
	        // IBMdefined extensions produce the same hash.
	        ByteArrayOutputStream bos = fut.removeIBMDefinedExtensionsFromSchema(bis);
	          
	        // SHA-1 always produces a 20-byte hash. It stays null if the algorithm is unavailable
	        // or reading fails.
	        hash = md.digest(bos.toByteArray());
		} catch (NoSuchAlgorithmException nsae) {
			UtilityPlugin.getInstance().getLog().log(new Status(Status.ERROR, "com.ibm.etools.mft.util", "Error occurred calculating hash for file: " +file.getAbsolutePath(), nsae));
		} catch (IOException ioe) {
			UtilityPlugin.getInstance().getLog().log(new Status(Status.ERROR, "com.ibm.etools.mft.util", "Error occurred calculating hash for file: " +file.getAbsolutePath(), ioe));
		} finally{
			if(bis != null){
				try {
					bis.close();
				} catch (IOException e) {}
			}
		}
		return hash;
	}
	
	/* Given string 's' return the String in ESQL format if required
	 */
	public static String getEscapedEsqlName(String s) {

		// Determine if s requires quoting
		boolean outputEscapedName = false;

		// The empty string is returned unquoted. A null argument throws NullPointerException here.
		if (s.length() != 0)
			if (!((s.length() > 2) && (s.startsWith("\"")) && (s.endsWith("\""))))
				if (!Character.isDigit(s.charAt(0))) {
					for (int i = 0; i < s.length(); i++) {
						// rules for quoting
						if (!((Character.isLetterOrDigit(s.charAt(i))) || (s.charAt(i) == '_'))) {
							outputEscapedName = true;
							break;
						}
					}
				} else {
					outputEscapedName = true;
				}

		if (outputEscapedName) {
			return ("\"" + s + "\"");
		}
		return s;

	}
	
	/* Given string 's' return the String in ESQL format if required
	 * Instead of using double quotes, this version of the method
	 * uses the xml friendly &quot; to escape the name
	 */
	public static String getXmlEscapedEsqlName(String s) {

		// Determine if s requires quoting
		boolean outputEscapedName = false;

		if (s.length() != 0)

			if (!((s.length() > XML_DOUBLE_QUOTE.length() * 2) && (s.startsWith(XML_DOUBLE_QUOTE)) && (s.endsWith(XML_DOUBLE_QUOTE))))

				if (!Character.isDigit(s.charAt(0))) {
					for (int i = 0; i < s.length(); i++) {
						// rules for quoting
						if (!((Character.isLetterOrDigit(s.charAt(i))) || (s.charAt(i) == '_'))) {
							outputEscapedName = true;
							break;
						}
					}
				} else {
					outputEscapedName = true;
				}

		if (outputEscapedName) {
			return (XML_DOUBLE_QUOTE + s + XML_DOUBLE_QUOTE);
		}
		
		return s;

	}
}
