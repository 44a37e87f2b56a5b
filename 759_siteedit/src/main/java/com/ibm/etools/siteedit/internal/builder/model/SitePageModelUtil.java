/*
 * Provides a fallback save that goes around the workspace API. It resolves the workspace file's
 * local location to a java.io.File, writes the document's full text to it in the file's charset,
 * and then refreshes the resource so the workspace sees the new bytes. Write failures are logged,
 * while failures on close or refresh are dropped.
 */
package com.ibm.etools.siteedit.internal.builder.model;

import com.ibm.etools.siteedit.internal.builder.SiteNavBuilderLogger;
import com.ibm.etools.siteedit.internal.builder.SiteNavMessages;
import com.ibm.etools.webedit.links.util.FileURL;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

public final class SitePageModelUtil {
	private SitePageModelUtil() {
	}

	/**
	 * Writes the document text directly to the file on disk and refreshes the workspace resource.
	 */
	public static void recoverErrorInSavingModel(IFile file, IStructuredDocument model) {
		
		String source = file.getLocation().toString();
		FileURL sourceFileURL = new FileURL(new Path(source));

		OutputStreamWriter osw = null;
		try {
			File javaIoFile = sourceFileURL.getJavaIoFile();
			// Returns without logging when the location doesn't resolve to a file or the file
			// isn't writable, such as a read-only file.
			if (javaIoFile == null || !javaIoFile.canWrite()) {
				return;
			}
			// Encoding with the file's own charset keeps the bytes consistent with how the
			// workspace decodes that file.
			String charset = file.getCharset();
			osw = new OutputStreamWriter(new FileOutputStream(javaIoFile), charset);
			osw.write(model.getText());
		} catch (Exception e) {
			SiteNavBuilderLogger.logException(SiteNavMessages.format1(SiteNavMessages.ERROR_CONTENT_NOT_SET1, sourceFileURL.getPath().toString()), e);
		} finally {
			if (osw != null) {
				try {
					osw.close();
					// The refresh runs only after close succeeds, so the workspace reads flushed
					// content; an IOException from close skips the refresh.
					try {
						file.refreshLocal(IFile.DEPTH_ZERO, null);
					} catch (CoreException e2) {
					}
				} catch (IOException e2) {
				}
			}
		}
	}
		

}
