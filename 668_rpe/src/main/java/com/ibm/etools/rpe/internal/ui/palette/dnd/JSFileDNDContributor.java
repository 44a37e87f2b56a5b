/*
 * Accepts a dragged IFile only when its extension is js and the platform content type manager,
 * reading the file's contents and name, reports a type that is a kind of the JSDT JavaScript
 * source type. Such a file yields a DNDObject of type 4 with its full path under property_path.
 * Every other object, and any file whose check fails, gives null.
 */
package com.ibm.etools.rpe.internal.ui.palette.dnd;

import com.ibm.etools.rpe.dnd.DNDObject;
import com.ibm.etools.rpe.dnd.IDNDContributor;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;

public class JSFileDNDContributor implements IDNDContributor {
	private final static String JS_FILE_EXTENSION = "js";
	public JSFileDNDContributor() {

	}

	/**
	 * @see com.ibm.etools.rpe.dnd.IDNDContributor#analyzeObject(java.lang.Object)
	 */
	public DNDObject analyzeObject(Object object) {
		DNDObject dndObject = null;

		if (object instanceof IFile) {
			IFile file = (IFile) object;
			/*
			 * Files with the js extension are additionally checked for the
			 * JavaScript source content type.
			 */
			if (JS_FILE_EXTENSION.equalsIgnoreCase(file.getFileExtension())) {
				boolean isJSFile = false;
				/* The actual content type check */
	        	IContentTypeManager contentTypeManager = Platform.getContentTypeManager();
	        	try {
					// Detection uses both the stream from getContents and the file name, so a file
					// with a js extension can still be rejected.
					IContentType contentType = contentTypeManager.findContentTypeFor(file.getContents(), file.getName());
					String jsSourceId="org.eclipse.wst.jsdt.core.jsSource"; //$NON-NLS-1$
					IContentType jsSourceContentType = contentTypeManager.getContentType(jsSourceId);
					// A null result means no content type was found, and the file is rejected.
					if (contentType != null && contentType.isKindOf(jsSourceContentType)) {
						isJSFile = true;
					}
	        	} catch (IOException e) {
	        		e.printStackTrace();
				} catch (CoreException e) {
					e.printStackTrace();
				}

	        	if (isJSFile) {
					dndObject = new DNDObject(4);
					dndObject.setProperty("property_path", file.getFullPath()); //$NON-NLS-1$
	        	}
	        }
		}

		return dndObject;
	}
}
