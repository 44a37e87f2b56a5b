package com.ibm.etools.lmc.server.core.utils;

import com.ibm.etools.webtools.gadgets.core.WidgetsFacetUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.codec.binary.Base64;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class FileUtils {
	
	/**
	 * Only files with these extensions are zipped. The match is case-sensitive, so "JS" is left
	 * out.
	 */
	private static final String[] allowableFileNameExtensions = { "html", "htm", "js", "css", "xml", "xmi", 
					                                              "png", "gif", "jpg", "jpeg", "properties", "mf" };
	
  /*
   * Get the catalog.xml file of the given project
   *  
   * @parm project The project 
   */
	public static IFile getCatalogFile(IProject project){
		String catalogPath = "catalog.xml";  //$NON-NLS-1$ //$NON-NLS-1$ //$NON-NLS-2$
		IFile catalogFile = getFile(project, catalogPath.trim());
		return catalogFile; 
	}

    private static IFile getFile(IProject project, String filePath) {
    	
        IFile file;
        String webRoot = WidgetsFacetUtil.getWebRootName(project);

        // Makes sure a separator sits between the web root and the file path.
        if (!webRoot.endsWith("/")) { //$NON-NLS-1$
        	webRoot = webRoot + "/"; //$NON-NLS-1$
        }
        
        file = project.getFile(webRoot + filePath);

        try {
				// When the file is not under the web root, non-static projects look in WEB-INF
				// instead; the returned handle may still not exist.
				if (!file.exists()) {
				    if (!WidgetsFacetUtil.isStaticProject(project)) {
				    	webRoot = webRoot + "WEB-INF/"; //$NON-NLS-1$
				    	file = project.getFile(webRoot + filePath);
				    }
				}
        } 
        catch (CoreException e) {
        	e.printStackTrace();
        }
        
        return file;
    }
    
	/**
	 * Parse IFolder tree and util zipping up methods to pack up resources into a ZIP file.
	 * @param parentFolder
	 * @param zip
	 * @throws Exception
	 */
	public static void addZipContents(IFolder parentFolder, ZipOutputStream zip) 
		throws Exception {
		IResource[] resources = parentFolder.members();
		
		for (int i=0; i<resources.length; i++){
			IResource resource = resources[i];
			
			if (resource instanceof IFile && isValidExtension(resource.getFileExtension())){
				try {
					IFile file = (IFile)resource;
					String ext = "";
					Object current = parentFolder;
					// Builds the entry path from the parent folder up to a folder named
					// WebContent. Example: WebContent/a/b/x.js gives "a/b/x.js". The walk expects
					// a WebContent ancestor.
					while (!(((IResource)current).getName().equals("WebContent")))	//$NON-NLS-1$
					{
						String parentName = ((IResource)current).getName();
						ext = parentName+"/"+ext;	//$NON-NLS-1$
						current = ((IResource)current).getParent();
					}
					String entryName = null;
					
					// the catalog file and the overall mashup properties file go into the root of the zip package
					if (file.getName().equals("catalog.xml") || file.getName().equals("mashup.properties")) //$NON-NLS-1$
					{	entryName = file.getName();
					}
					else
					{	entryName = ext + file.getName();
					}
					zip.putNextEntry(new ZipEntry(entryName));
				    InputStream istream = file.getContents();
					int b = 0;
					while ((b = istream.read()) != -1) {
						zip.write(b);
					}
					istream.close();
					zip.closeEntry();					
				} catch (Exception e) {
					// A failure on one file is printed and skipped, so the zip can be missing
					// entries.
					e.printStackTrace();
				}
			}
			// Subfolders are walked recursively, so the whole tree under the folder is packed.
			if (resource instanceof IFolder){
				addZipContents((IFolder)resource, zip);
			}
		}
	}	
	
	/**
	 * A resource with no extension passes null, which matches nothing.
	 */
	private static boolean isValidExtension(String extension){
		for (int i=0; i<allowableFileNameExtensions.length; i++) {
			if (allowableFileNameExtensions[i].equals(extension)) return true;
		}
		return false;
	}
	
	/**
	 * Create a zip file from the contents of the given folder
	 * @param targetFile, the target temp file to which zip contents are written to
	 * @param contentsToZip, mashup contents in form of IFolder, the zipped contents are obtained from parsing, traversing the mashup folder
	 */
	public static void createZipFile(File targetFile, IFolder contentsToZip){
		ZipOutputStream zip = null;
		
		try {
			zip = new ZipOutputStream(new FileOutputStream(targetFile));

			addZipContents(contentsToZip,zip);

			zip.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}	
	}	
	
	/**
	 * Method for encoding a file's contents into a Base64 encoded string
	 * 		
	 * @param file the java file reference
	 * @return Base64 encoded string value
	 */
	public static String encodeBase64(File file)
	{
		// The file length is cast to int, so the array is sized for files below 2 GB.
		int len = (int) file.length();		// get the length of the file
		byte[] bytes = new byte[len];		// Create a byte array of the file length
	
		// Read in the contents of the file into the byte array
		try{
			FileInputStream fstream = new FileInputStream(file); 
			// A single read call fills the buffer.
			fstream.read(bytes);
			fstream.close();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		String encodedData = new String(Base64.encodeBase64(bytes));
		return encodedData;
	}
	
	public static String encodeBase64(InputStream is){
		int b = 0;
		
		ByteArrayOutputStream bastream = new ByteArrayOutputStream();
		try {
			// Reads the stream to its end; the stream is left open for the caller.
			while ((b = is.read()) != -1) {
				bastream.write(b);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		String encodedData = new String(Base64.encodeBase64(bastream.toByteArray()));		
		return encodedData;
	}
}
