/*
 * Base IUrlEncoder whose decode and encode methods hand the URL back unchanged; the longer
 * overloads forward to shorter ones, so subclasses can override a single form. needsEncoding is
 * true only for an existing file whose name maps to the JSP or JSP fragment content type and whose
 * detected content type has one of those two ids. getComponentRoot reads the project root location
 * from ContextRootManager.
 */
package com.ibm.etools.linkscollection.util;

import com.ibm.etools.linksmanagement.collection.IUrlEncoder;
import com.ibm.etools.linksmanagement.util.ContextRootManager;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;

public abstract class AbstractUrlEncoder implements IUrlEncoder {

	/**
	 * Both types are looked up once, when the class loads, and give isJsp a name-based check
	 * before any file content is read.
	 */
	private static IContentType contentTypeJSP = Platform.getContentTypeManager().getContentType(ContentTypeIdForJSP.ContentTypeID_JSP);
	private static IContentType contentTypeJSPFrag = Platform.getContentTypeManager().getContentType(ContentTypeIdForJSP.ContentTypeID_JSPFRAGMENT);

	public String decodeResourceURL(IProject project, String url) {
		return url;
	}

	public String decodeResourceURL(IProject project, String url, String sourceLocation) {
		// A null root location is passed, so one override of the four-argument form serves both
		// calls.
		return decodeResourceURL(project, url, sourceLocation, null);
	}

	public String decodeResourceURL(IProject project, String url, String sourceLocation, String rootLocation) {
		return url;
	}

	public boolean needsDecoding(String url) {
		return false;
	}

	public String encodeResourceURL(IProject project, String url, String sourceLocation, String tagname, String attributeName) {
		return url;
	}

	public String encodeResourceURL(IProject project, String url, String sourceLocation, String tagname, String attributeName, String taglibURI) {
		// The taglib URI is dropped here, so only the five-argument form needs overriding.
		return encodeResourceURL(project, url, sourceLocation, tagname, attributeName);
	}

	protected String getDocumentRoot(IProject project) {
		return null;
	}

	protected String getComponentRoot(IProject project, IResource resource) {
		// The resource argument is ignored; the result depends only on the project.
		String rootPathString = ContextRootManager.getRootLocation(project);
		return rootPathString;
	}

	public boolean needsEncoding(IFile file) {
		return isJsp(file);
	}

	protected static boolean isJsp(IFile file) {
		boolean isJsp = false;
		InputStream is = null;
		try {
			// A null or missing file counts as not JSP.
			if (file != null && file.exists()) {
				String fileName = file.getName();
				if (contentTypeJSP.isAssociatedWith(fileName) || contentTypeJSPFrag.isAssociatedWith(fileName)){
					IContentDescription contentDescription = file.getContentDescription();
					// With no stored description, the type is detected from the file's bytes; the
					// stream opened here is closed in finally.
					if(contentDescription == null){
						is = file.getContents();
						contentDescription = Platform.getContentTypeManager().getDescriptionFor(is,fileName, new QualifiedName[]{IContentDescription.CHARSET});
					}
					if(contentDescription != null){
						String fileCtId = contentDescription.getContentType().getId();
						// A matching name is not enough: the detected content type id must equal
						// the JSP or JSP fragment id exactly.
						isJsp = (fileCtId != null && (ContentTypeIdForJSP.ContentTypeID_JSP.equals(fileCtId) || ContentTypeIdForJSP.ContentTypeID_JSPFRAGMENT.equals(fileCtId)));
					}
				}
			}

		} catch (IOException e) {
		} catch (CoreException e) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		}
		// Any IOException or CoreException raised above leaves the result false.
		return isJsp;
	}

	/**
	 * Initialization hook for subclasses; does nothing by default.
	 * 
	 * @param project
	 */
	public void init(IProject project) {
	}

	public boolean shouldValidate(String encodedUrl) {
		// By default, every encoded URL is validated.
		return true;
	}
}
