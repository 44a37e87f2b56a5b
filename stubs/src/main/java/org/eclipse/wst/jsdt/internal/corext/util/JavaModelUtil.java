// Stand-in for JSDT UI's org.eclipse.wst.jsdt.internal.corext.util.JavaModelUtil (bundle
// org.eclipse.wst.jsdt.ui, not served). Only applyEdit, which the built callers use: applies a
// text edit to a JavaScript unit's buffer and, if asked, saves it after the workspace has
// validated the edit of its file.
package org.eclipse.wst.jsdt.internal.corext.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.wst.jsdt.core.IBuffer;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.internal.corext.ValidateEditException;

public final class JavaModelUtil {

	private JavaModelUtil() {
	}

	public static void applyEdit(IJavaScriptUnit cu, TextEdit edit, boolean save, IProgressMonitor monitor)
			throws CoreException, ValidateEditException {
		IResource resource = cu.getResource();
		if (save && resource instanceof IFile && resource.exists()) {
			IStatus status = ResourcesPlugin.getWorkspace().validateEdit(new IFile[] { (IFile) resource }, null);
			if (!status.isOK()) {
				throw new ValidateEditException(status);
			}
		}
		IBuffer buffer = cu.getBuffer();
		Document document = new Document(buffer.getContents());
		try {
			edit.apply(document);
		} catch (MalformedTreeException | BadLocationException e) {
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.wst.jsdt.ui", e.getMessage(), e)); //$NON-NLS-1$
		}
		buffer.setContents(document.get());
		if (save && resource != null && resource.exists()) {
			cu.save(monitor, true);
		}
	}
}
