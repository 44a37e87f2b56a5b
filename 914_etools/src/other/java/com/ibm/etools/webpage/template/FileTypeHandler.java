/*
 * Sorts a file into an HTML template, a JSP template, an HTML page or a JSP page. The htpl and
 * jtpl extensions are checked first, and any other file goes to the Eclipse content type manager.
 * Existing workspace files use their resource content description, refreshed once if it is out of
 * sync. Plain file locations are sniffed from their bytes, falling back to the name when the file
 * cannot be opened. Any other content type gives null, and isTemplate looks only at the extension.
 */
package com.ibm.etools.webpage.template;

import com.ibm.etools.webedit.common.utils.ContentTypeUtil;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.eclipse.core.internal.resources.ResourceException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML;

/**
 * Special file types handler
 */
public class FileTypeHandler {
	public static final String TPL_HTML_EXT = "htpl"; //$NON-NLS-1$
	public static final String TPL_JSP_EXT = "jtpl"; //$NON-NLS-1$
	public static final String FTYPE_HTML = "html"; //$NON-NLS-1$
	public static final String FTYPE_JSP = "jsp"; //$NON-NLS-1$
	/**
	 * The template type values equal their extensions, so a template's type is its extension in
	 * lower case.
	 */
	public static final String FTYPE_TPL_HTML = "htpl"; //$NON-NLS-1$
	public static final String FTYPE_TPL_JSP = "jtpl"; //$NON-NLS-1$
	
	private static final String DOT = "."; //$NON-NLS-1$
	
	public FileTypeHandler() {		
	}
	/**
	 * Return file type (extension)
	 * 
	 * @param file
	 * @return File type, htpl, jtpl, html or jsp
	 */
	public static String getFileType(IFile file) {
		if (file == null || file.getFileExtension() == null)
			return null;

		if (file.getFileExtension().equalsIgnoreCase(TPL_HTML_EXT))
			return FTYPE_TPL_HTML;
		
		if (file.getFileExtension().equalsIgnoreCase(TPL_JSP_EXT))
			return FTYPE_TPL_JSP;
		
		IContentType cid = null;
		if(file.exists()) {
			try {
				try {
					IContentDescription description = file.getContentDescription();
					if (description == null)
						return null;
					cid = description.getContentType();
				} catch (ResourceException rex) {
					// A ResourceException is retried only when the resource is out of sync;
					// otherwise cid stays null and the method returns null.
					if(!file.isSynchronized(IFile.DEPTH_ZERO)) {
				        file.refreshLocal(IFile.DEPTH_ZERO, new NullProgressMonitor());
				        IContentDescription description = null;
				        // The refresh may have found the file deleted, so existence is checked
				        // again before describing it.
				        if (file.exists())
				        	description = file.getContentDescription();
						if (description == null)
							return null;
						cid = description.getContentType();
					}
				}
			} catch (CoreException e) {
				Logger.log(e);
			}
		} else {
			// A file that does not exist cannot be read, so its type comes from its name alone.
			cid = Platform.getContentTypeManager().findContentTypeFor(file.getName());
		}

		String id = (cid == null) ? null : cid.getId();
		if (id == null)
			return null;
		if(id.equals(ContentTypeIdForHTML.ContentTypeID_HTML))
			return FTYPE_HTML;
		// JSP covers every id that ContentTypeUtil accepts as JSP, not one fixed id.
		if(ContentTypeUtil.isJspContentType(id))
			return FTYPE_JSP;
		return null;
	}
	
	/**
	 * Return file type (extension)
	 * 
	 * @param fileLocation file loction
	 * @return File type, htpl, jtpl, html or jsp
	 */
	public static String getFileType(String fileLocation) {
		String ext;
		if(fileLocation == null)
			return null;
		int pos= fileLocation.lastIndexOf(DOT);
		// Requiring pos > 0 rejects names with no dot and names starting with one; for ".htpl" pos
		// is 0, so null is returned, while "page.jtpl" gives "jtpl".
		if(pos > 0) {
			ext = fileLocation.substring(pos + 1);
		} else {
			return null;
		}
		if(ext.equalsIgnoreCase(TPL_HTML_EXT))
			return FTYPE_TPL_HTML;
		
		if(ext.equalsIgnoreCase(TPL_JSP_EXT))
			return FTYPE_TPL_JSP;
		
		BufferedInputStream bin = null;
		try {
			IContentType cid = null;
			try {
				FileInputStream fis = new FileInputStream(fileLocation);
				bin = new BufferedInputStream(fis);
		        // The description is taken from the file's contents, with the location's name as a
		        // hint.
		        IContentDescription description = Platform.getContentTypeManager().getDescriptionFor(bin, fileLocation, IContentDescription.ALL);
				if(description == null) return null;
				cid = description.getContentType();
				
			} catch (FileNotFoundException fe) {
				// An unopenable location falls back to a lookup by name only.
				cid = Platform.getContentTypeManager().findContentTypeFor(fileLocation);
			} catch (IOException ie) {
				// Other read errors leave cid null, so null is returned.
				Logger.log(ie);
			}
	
			String id = (cid == null) ? null : cid.getId();
			if (id == null)
				return null;
			if(id.equals(ContentTypeIdForHTML.ContentTypeID_HTML))
				return FTYPE_HTML;
			if(ContentTypeUtil.isJspContentType(id))
				return FTYPE_JSP;
			return null;
		} finally {
			// Runs on every return path, including the early null return after a missing
			// description, so the stream is always closed.
			if (bin != null) {
				try {
					bin.close();
					bin = null;
				} catch (IOException ignore) {
				}
			}
		}
	}

	/**
	 * Identify if the the files is a template file.
	 * 
	 * @param fileLocation file location
	 * @return true if the file has .htpl or .jtpl file type extension
	 */
	public static boolean isTemplate(String fileLocation) {
		String ext;
		if(fileLocation == null) {
			return false;
		}
		int pos= fileLocation.lastIndexOf(DOT);
		if(pos > 0) {
			ext = fileLocation.substring(pos + 1);
		} else {
			return false;
		}
		
		return (ext.equalsIgnoreCase(TPL_HTML_EXT) || ext.equalsIgnoreCase(TPL_JSP_EXT));
	}

	/**
	 * Identify if the the files is a template file.
	 * 
	 * @param file
	 * @return true if the file has .htpl or .jtpl file type extension
	 */
	public static boolean isTemplate(IFile file) {
		if(file == null) return false;
		String ext = file.getFileExtension();
		if(ext == null) {
			return false;
		} else {
			return (ext.equalsIgnoreCase(TPL_HTML_EXT) || ext.equalsIgnoreCase(TPL_JSP_EXT));
		}
	}
}
