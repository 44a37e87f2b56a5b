package com.ibm.etools.portlet.dojo.ui.scriptportlet.codegen.commands;

import com.ibm.etools.portlet.dojo.ui.Logger;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.html.core.internal.format.HTMLFormatProcessorImpl;
import org.eclipse.wst.sse.core.internal.format.IStructuredFormatProcessor;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * File access shared by the script portlet code generation commands: the workspace file of a
 * path, the markup model of an external JSP fragment (formatted and saved after an edit), and
 * the text of a plain JavaScript file.
 */
final class ScriptPortletFiles {

	private ScriptPortletFiles() {
	}

	static IFile getFile(String workspacePath) {
		if (workspacePath == null || workspacePath.length() == 0) {
			return null;
		}
		return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(workspacePath));
	}

	static boolean isJsFile(String workspacePath) {
		return workspacePath != null && workspacePath.toLowerCase().endsWith(".js"); //$NON-NLS-1$
	}

	/** The model of a markup file, with its structured document attached; null if none. */
	static IDOMModel getModel(IFile file) {
		IDOMModel model = DocumentUtil.getModel(file);
		if (model != null && model.getStructuredDocument() == null) {
			IStructuredDocument sdoc = DocumentUtil.createStructuredDocument(file);
			model.setStructuredDocument(sdoc);
		}
		return model;
	}

	static void formatAndSave(IDOMModel model, IFile file) {
		((IStructuredFormatProcessor) new HTMLFormatProcessorImpl()).formatModel(model);
		DocumentUtil.saveModel(model.getStructuredDocument(), file);
	}

	static String readText(IFile file) {
		if (file == null || !file.exists()) {
			return ""; //$NON-NLS-1$
		}
		try {
			InputStream in = file.getContents(true);
			try {
				StringBuilder sb = new StringBuilder();
				byte[] buf = new byte[4096];
				java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
				sb.append(out.toString(file.getCharset()));
				return sb.toString();
			} finally {
				in.close();
			}
		} catch (CoreException e) {
			Logger.logException(e);
		} catch (IOException e) {
			Logger.logException(e);
		}
		return ""; //$NON-NLS-1$
	}

	static void writeText(IFile file, String text) {
		try {
			String charset = file.exists() ? file.getCharset() : "UTF-8"; //$NON-NLS-1$
			ByteArrayInputStream in = new ByteArrayInputStream(text.getBytes(charset));
			if (file.exists()) {
				file.setContents(in, true, true, new NullProgressMonitor());
			} else {
				file.create(in, true, new NullProgressMonitor());
			}
		} catch (UnsupportedEncodingException e) {
			Logger.logException(e);
		} catch (CoreException e) {
			Logger.logException(e);
		}
	}
}
