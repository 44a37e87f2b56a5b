package com.ibm.etools.webpage.template;

import com.ibm.etools.webedit.common.utils.ContentTypeUtil;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.eclipse.core.internal.resources.ResourceException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML;

@SuppressWarnings("nls")
public class FileTypeHandler {
	// Template file extension
	public static final String TPL_HTML_EXT = "htpl";
	public static final String TPL_JSP_EXT = "jtpl";

	// File type definition
	public static final String FTYPE_HTML = "html";
	public static final String FTYPE_JSP = "jsp";
	public static final String FTYPE_TPL_HTML = TPL_HTML_EXT;
	public static final String FTYPE_TPL_JSP = TPL_JSP_EXT;

	private static final String DOT = ".";
	
	/**
	 * get File type without any specified library.
	 * 
	 * @param file
	 * @return File type code declared in this class
	 */
	public static String getFileType(IFile file) {
		// Returns null when there is no file or no extension. Template extensions are matched
		// case-insensitively before any content lookup, so a ".HTPL" file is a template and its
		// content is never read.
		if (file == null || file.getFileExtension() == null)
			return null;
		// for template file
		if (file.getFileExtension().equalsIgnoreCase(FTYPE_TPL_HTML))
			return FTYPE_TPL_HTML;
		else if (file.getFileExtension().equalsIgnoreCase(FTYPE_TPL_JSP))
			return FTYPE_TPL_JSP;
		
		IContentType cid = null;
		
		// Existing files are asked for their content description,
		// new files are looked up by name.

		if (file.exists()) {		// it's an existing file
			// The outer try catches CoreException from the first content lookup and from the
			// refresh retry alike. A failure is logged and cid stays null, so the method returns
			// null.
			try {
				try {
					IContentDescription description = file.getContentDescription();
					if (description == null)
						return null;
					cid = description.getContentType();
				}
				catch (ResourceException e) {
					// if we're not synchronized with resources
					if (!file.isSynchronized(IResource.DEPTH_ZERO)) {
						// A ResourceException on an out-of-sync file triggers one refresh and one
						// retry. If the file is in sync, the exception is swallowed and cid stays
						// null.
						file.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
						// OK, now act like it really exists
						IContentDescription description = null;
						// The refresh can show the file was deleted on disk; then there is no
						// description and the method returns null.
						if (file.exists())
							description = file.getContentDescription();
						if (description == null)
							return null;
						cid = description.getContentType();
					}
				}
			}
			catch (CoreException e) {
				Logger.log(e);
			}
		}
		else { // it's an non-existing (new) file
			// A file that does not exist has no contents to sniff, so only its name is matched
			// against registered content types.
			cid = Platform.getContentTypeManager().findContentTypeFor(file.getName());
		}
		
		final String id = (cid == null ? null : cid.getId());
		
		// Only the HTML content type and JSP content types map to a type code; any other content
		// type gives null.
		if (id == null)
			return null;
		else if (id.equals(ContentTypeIdForHTML.ContentTypeID_HTML)) 
			return FTYPE_HTML;
		else if (ContentTypeUtil.isJspContentType(id))  
			return FTYPE_JSP;
		
		return null;
	}

	/**
	 * get File type without any specified library.
	 * 
	 * @param fileLocation
	 * @return File type code declared in this class
	 */
	public static String getFileType(String fileLocation) {
		if (fileLocation == null)
			return null;
		// The extension is taken after the last dot. pos > 0 excludes a path with no dot and a
		// path starting with its only dot. A dot in a directory name can still yield a "extension"
		// that contains a slash.
		int pos = fileLocation.lastIndexOf(DOT);
		String ext = null;
		if (pos > 0) {
			ext = fileLocation.substring(pos+1);
			if (ext.equalsIgnoreCase(FTYPE_TPL_HTML))
				return FTYPE_TPL_HTML;
			else if (ext.equalsIgnoreCase(FTYPE_TPL_JSP))
				return FTYPE_TPL_JSP;
			
			BufferedInputStream bin = null;
			try {
						
				IContentType cid = null;
				
				try {
					// The stream is opened first so the content type can be sniffed from the bytes
					// as well as the name.
					FileInputStream fis = new FileInputStream(fileLocation);
					bin = new BufferedInputStream(fis);
					
					IContentDescription description = 
						Platform.getContentTypeManager().getDescriptionFor(
												bin, 
												fileLocation, 
												IContentDescription.ALL);
					
					if (description == null)
						return null;
					
					cid = description.getContentType();
				} catch (FileNotFoundException e) {
					// A missing file falls back to name-only matching, like a new IFile. Any other
					// IOException is logged and gives null.
					cid = Platform.getContentTypeManager().findContentTypeFor(fileLocation);
				} catch (IOException ie) {
					Logger.log(ie);
				}
				
				final String id = (cid == null ? null : cid.getId());
				
				if (id == null)
					return null;
				else if (id.equals(ContentTypeIdForHTML.ContentTypeID_HTML)) 
					return FTYPE_HTML;
				else if (ContentTypeUtil.isJspContentType(id)) 
					return FTYPE_JSP;
			
			} finally {
				// The buffered stream wraps fis, so closing bin also closes the file. A failure to
				// close is ignored so it does not hide the result.
				if (bin != null) {
					try {
						bin.close();
						bin = null;
					} catch (IOException e) {
					}
				}
			}
		}

		return null;
	}
	
	/**
	 * check if a specified path is template file or not.
	 * 
	 * @param fileLocation
	 * @return true: template, false: not template
	 */
	static public boolean isTemplate(String fileLocation) {
		if (fileLocation == null)
			return false;
		// only check file location, don't try to read anything
		int pos = fileLocation.lastIndexOf(DOT);
		String ext = null;
		if (pos > 0) {
			ext = fileLocation.substring(pos+1);
			if (ext.equalsIgnoreCase(FTYPE_TPL_HTML))
				return true;
			else if (ext.equalsIgnoreCase(FTYPE_TPL_JSP))
				return true;
		}
		return false;
	}
	/**
	 * check if the file is a template or not.
	 * @param file
	 * @return true: the file is a template. false: the file is not a
	 * template.
	 */
	static public boolean isTemplate(IFile file) {
		if (file == null)
			return false;
		String ext = file.getFileExtension();
		if (ext == null)
			return false;
		if (ext.equalsIgnoreCase(FTYPE_TPL_HTML))
			return true;
		else if (ext.equalsIgnoreCase(FTYPE_TPL_JSP))
			return true;
		return false;
	}
}
