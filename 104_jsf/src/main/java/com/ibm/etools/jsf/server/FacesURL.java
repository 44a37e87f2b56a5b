/*
 * Maps a workspace resource to the URL used to show it on a faces server. getFileURL keeps the URL
 * it is given unless isJSFPage finds that the file is a JSP whose DOM passes
 * JsfPageUtil.isJsfPage; in that case FacesURLUtil builds the replacement URL. isJSFPage reads the
 * file through the shared structured model manager and always releases that read model before
 * returning.
 */
package com.ibm.etools.jsf.server;

import com.ibm.etools.jsf.util.FacesURLUtil;
import com.ibm.etools.webtools.server.internal.JsfPageUtil;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.j2ee.internal.web.jfaces.extension.FileURL;
import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Implementation of the FacesURL extension point.
 * 
 */
public class FacesURL implements FileURL 
{ 
	/**
	 * Returns the URL that the given resource should be displayed on
	 * in a faces server
	 * 
	 * @param resource
	 * @return IPath
	 */
	public IPath getFileURL(IResource resource, IPath existingURL ) 
	{ 
		IPath resultingURL = existingURL;
		if(resource != null) 
		{
			IFile file = (IFile) resource;
			// A null resource, or any file that is not a JSF page, returns existingURL unchanged.
			if (isJSFPage(file)) 
				resultingURL = FacesURLUtil.getFacesURL(resource, existingURL);
		}
		return resultingURL;
	}
	
	private boolean isJSFPage(IFile file)
	{
		boolean result = false;
		if (file == null) return result;
		IModelManager manager = StructuredModelManager.getModelManager();
		IStructuredModel model = null;
		try
		{
			// The read reference taken here is released in the finally block, even when the
			// content-type check or the DOM test throws.
			model = manager.getModelForRead(file);
			// Only JSP content is inspected for JSF markers. Other content types, IOException and
			// CoreException all leave the result false.
			if (model.getContentTypeIdentifier().equals(ContentTypeIdForJSP.ContentTypeID_JSP))
			    result = JsfPageUtil.isJsfPage(((IDOMModel) model).getDocument());
		}
		catch(IOException e)
		{
			
		}
		catch (CoreException e) {} finally {
			if (model != null) model.releaseFromRead();
		}
		return result;
	}
}
