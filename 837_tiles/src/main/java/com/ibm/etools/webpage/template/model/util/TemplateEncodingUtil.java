package com.ibm.etools.webpage.template.model.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.wst.sse.core.internal.encoding.EncodingMemento;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * Encodings of page template documents.
 */
public class TemplateEncodingUtil {

	/**
	 * The IANA name of the encoding the page declares (as its document detected it), or null when the model has no
	 * encoding information.
	 */
	public static String getIANAEncoding(IStructuredModel model) {
		if (model == null)
			return null;
		IStructuredDocument document = model.getStructuredDocument();
		EncodingMemento memento = (document != null) ? document.getEncodingMemento() : null;
		return (memento != null) ? memento.getDetectedCharsetName() : null;
	}

	/**
	 * The content description (content type, charset) of the file at the given location: the
	 * workspace file's when the location is in the workspace, else one read from the file's
	 * contents; null when there is none or the file cannot be read.
	 */
	public static IContentDescription getContentDescription(IPath location) {
		if (location == null)
			return null;
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(location);
		if (file != null && file.exists()) {
			try {
				return file.getContentDescription();
			} catch (CoreException e) {
				return null;
			}
		}
		File ioFile = location.toFile();
		if (!ioFile.isFile())
			return null;
		InputStream in = null;
		try {
			in = new FileInputStream(ioFile);
			return Platform.getContentTypeManager().getDescriptionFor(in, ioFile.getName(), IContentDescription.ALL);
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// nothing more to do
				}
			}
		}
	}
}
