/*
 * Writes the JSP file for the new-JSP wizard. The wizard hands it a JSPRegionData holding the
 * folder and file name, so setRegionData must come before generate. generate builds the page text
 * with getContents, writes it as UTF-8 bytes and records UTF-8 as the file's charset. When opening
 * is on and the workbench is running, it then opens the file in an editor on the UI thread.
 */
package com.ibm.etools.webtools.wizards.jspwizard;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

import com.ibm.etools.webtools.wizards.cgen.IWebRegionCodeGenContrib;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

/** Writes the new JSP file (UTF-8 page with an HTML skeleton titled by the file's base name). */
public class JSPCodeGenContrib implements IWebRegionCodeGenContrib {
	private JSPRegionData data;
	private boolean open = true;

	public void setRegionData(IWTRegionData d) {
		// Any other IWTRegionData type fails here with a ClassCastException.
		data = (JSPRegionData) d;
	}

	public IWTRegionData getRegionData() {
		return data;
	}

	public void setOpenFilesInEditor(boolean open) {
		this.open = open;
	}

	public boolean isOpenFilesInEditor() {
		return open;
	}

	/** The page's text for the given file name. */
	public static String getContents(String fileName) {
		// The title is the name before its last dot: "index.jsp" gives "index". A name like
		// ".jsp", whose dot is at 0, is used whole.
		int dot = fileName.lastIndexOf('.');
		String title = dot > 0 ? fileName.substring(0, dot) : fileName;
		String nl = System.getProperty("line.separator"); //$NON-NLS-1$
		return "<%@ page language=\"java\" contentType=\"text/html; charset=UTF-8\" pageEncoding=\"UTF-8\"%>" + nl //$NON-NLS-1$
				+ "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">" + nl //$NON-NLS-1$
				+ "<html>" + nl + "<head>" + nl //$NON-NLS-1$ //$NON-NLS-2$
				+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">" + nl //$NON-NLS-1$
				+ "<title>" + title + "</title>" + nl + "</head>" + nl //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ "<body>" + nl + "</body>" + nl + "</html>" + nl; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public void generate(IProgressMonitor monitor) throws CoreException {
		// getJSPFileName has already trimmed the name and added ".jsp" when needed, so "index"
		// becomes index.jsp in the chosen folder.
		final IFile file = data.getDestinationFolder().getFile(new org.eclipse.core.runtime.Path(data.getJSPFileName()));
		try {
			file.create(new ByteArrayInputStream(getContents(file.getName()).getBytes("UTF-8")), true, monitor); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch only turns a checked
			// exception into an unchecked one.
			throw new IllegalStateException(e);
		}
		// This records the same encoding that the bytes and the page directive use, so the editor
		// reads the file back correctly.
		file.setCharset("UTF-8", monitor); //$NON-NLS-1$
		if (open && PlatformUI.isWorkbenchRunning()) {
			// Editors must be opened on the UI thread, and generate may run elsewhere, so the
			// opening is queued to run later.
			Display.getDefault().asyncExec(() -> {
				IWorkbenchWindow w = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				if (w != null && w.getActivePage() != null) {
					try {
						IDE.openEditor(w.getActivePage(), file);
					} catch (PartInitException e) {
						// the file is made; only opening it failed
					}
				}
			});
		}
	}
}
