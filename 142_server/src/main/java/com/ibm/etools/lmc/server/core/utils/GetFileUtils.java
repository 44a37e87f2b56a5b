package com.ibm.etools.lmc.server.core.utils;

import com.ibm.etools.webtools.gadgets.core.WidgetsFacetUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * This class provides utility methods to extract and zip resources.
 */
public class GetFileUtils {

	/**
	 * Lower-case extensions are the only ones allowed: isValidExtension uses equals, so a file
	 * ending in ".PNG" or ".Js" is left out of the zip.
	 */
	private static final String[] allowableFileNameExtensions = {"html", "htm", "js", "css", "xml",
		"xmi", "png", "gif", "jpg", "jpeg", "properties", "mf"};
	
	/**
	 * Get the catalog.xml file from a given project.
	 * 
	 * @param project - The project.
	 * @return - a handle to an IFile.
	 */
    public static IFile getCatalogFile(IProject project){
		String catalogPath = "catalog.xml";
		// The lookup tries the web root first and then WEB-INF under it, so a catalog.xml placed
		// in WEB-INF is still found.
		IFile catalogFile = getFile(project, catalogPath.trim());
		return catalogFile;
	}

	/**
	 * Get the file at the given filePath from the given project.
	 * 
	 * @param project - The project.
	 * @param filePath - The filePath from web-content
	 * @return - a handle to an IFile.
	 */
	private static IFile getFile(IProject project, String filePath) {
		String webRoot = WidgetsFacetUtil.getWebRootName(project);
		// A trailing slash is added only when missing, so "WebContent" and "WebContent/" both give
		// "WebContent/catalog.xml".
		if(!webRoot.endsWith("/")) { webRoot += "/"; }
		
		IFile file = project.getFile(webRoot + filePath);
		try {
			// The WEB-INF fallback is used only for non-static projects. A handle is returned even
			// when neither file exists, so callers must check exists().
			if(!file.exists() && !WidgetsFacetUtil.isStaticProject(project)) {
				webRoot += "WEB-INF" + "/";
				file = project.getFile(webRoot + filePath);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return file;
	}
	
	/**
	 * Add valid zip contents to the given stream.
	 * 
	 * @param parentFolder - The folder whose contents will be zipped.
	 * @param zip - A handle to the ZipOutputStream.
	 */
	public static void addZipContents(IFolder parentFolder, ZipOutputStream zip) throws Exception {
		IResource[] resources = parentFolder.members();
		for(int i = 0; i < resources.length; i++){
			IResource resource = resources[i];
			if(resource instanceof IFile &&
					isValidExtension(resource.getFileExtension())){
				try{
					IFile file = (IFile)resource;
					
					// Get the relative path of the file up to the WebContent folder.
					String ext = "";
					IResource o = parentFolder;
					
					// The walk up stops at the first ancestor named "WebContent". For a folder
					// WebContent/a/b this gives ext "a/b/". The walk never stops unless some
					// ancestor has exactly that name, whatever the configured web root is called.
					while(!o.getName().equals("WebContent")){
						String parentName = o.getName();
						ext = parentName + "/" + ext;
						o = o.getParent();
					}
					
					String entryName = null;
					// These two files always go at the zip root, whatever folder they sit in. Two
					// such files in different folders would give duplicate entry names, and
					// putNextEntry would throw for the second one.
					if(file.getName().equals("catalog.xml") || file.getName().equals("mashup.properties")){
						entryName = file.getName();
					}
					else{
						entryName = ext + file.getName();
					}

					
					zip.putNextEntry(new ZipEntry(entryName));
					InputStream istream = file.getContents();
					int b = 0;
					// Bytes are copied one at a time with no buffering, so large files are slow to
					// zip.
					while ((b = istream.read()) != -1) {
						zip.write(b);
					}
					istream.close();
					
					zip.closeEntry();
					
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			// Subfolders are walked depth-first whether or not they pass the extension filter.
			if(resource instanceof IFolder){
				addZipContents((IFolder)resource, zip);
			}
		}
	}

	/**
	 * Check if the given file extension is a valid one. The valid extensions include
	 * html, htm, js, css, xml, xmi, png, gif, jpg, jpeg, properties, mf
	 * 
	 * @param extension - The file extension
	 * @return - returns true if this is a valid extension.
	 */
	private static boolean isValidExtension(String extension) {
		for(int i = 0; i < allowableFileNameExtensions.length; i++) {
			if(allowableFileNameExtensions[i].equals(extension)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Create a zip file at the given targetFile with the given contents.
	 * 
	 * @param targetFile - a handle to the targetFile.
	 * @param contentsToZip - The contents that will be zipped.
	 */
	public static void createZipFile(File targetFile, IFolder contentsToZip) {
		ZipOutputStream zip = null;
		try {
			zip = new ZipOutputStream(new FileOutputStream(targetFile));
			addZipContents(contentsToZip, zip);	
			// close() runs only on success. On an exception the stream and the target file are
			// left open and partly written.
			zip.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
