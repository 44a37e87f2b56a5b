package com.ibm.etools.iseries.rse.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

/**
 * Small helpers of the views and actions: text padding and CSV fields for exports, a file name's
 * suffix, combo widths in characters, the busy cursor, showing a view. Written for this build;
 * only the members callers use.
 */
public class EclipseUtil
{
	/** The text padded with blanks on the right to the width (longer text is kept whole). */
	public static String padRight(String s, int width)
	{
		StringBuilder sb = new StringBuilder(s == null ? "" : s); //$NON-NLS-1$
		while (sb.length() < width) sb.append(' ');
		return sb.toString();
	}

	/** The text padded with blanks on the left to the width (longer text is kept whole). */
	public static String padLeft(String s, int width)
	{
		String t = s == null ? "" : s; //$NON-NLS-1$
		StringBuilder sb = new StringBuilder();
		for (int i = t.length(); i < width; i++) sb.append(' ');
		return sb.append(t).toString();
	}

	/** The text as a CSV field: enclosed in quotes only when it holds a comma, quote or line break. */
	public static String csvPrep(String s)
	{
		if (s == null) return ""; //$NON-NLS-1$
		return s.indexOf(',') >= 0 || s.indexOf('"') >= 0 || s.indexOf('\n') >= 0 || s.indexOf('\r') >= 0 ? csvEnclose(s) : s;
	}

	/** The text enclosed in quotes, its own quotes doubled. */
	public static String csvEnclose(String s)
	{
		return '"' + (s == null ? "" : s.replace("\"", "\"\"")) + '"'; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** The part of the file name after its last dot (not in a folder name); "" when none. */
	public static String getFilenameSuffix(String fileName)
	{
		if (fileName == null) return ""; //$NON-NLS-1$
		int dot = fileName.lastIndexOf('.');
		int sep = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
		return dot > sep ? fileName.substring(dot + 1) : ""; //$NON-NLS-1$
	}

	/** The width in pixels of a combo showing the number of average characters of the control's font. */
	public static int getComboWidthHint(Control control, int chars)
	{
		GC gc = new GC(control);
		try {
			gc.setFont(control.getFont());
			int text = (int) Math.ceil(gc.getFontMetrics().getAverageCharacterWidth() * chars);
			return text + control.getDisplay().getSystemImage(SWT.ICON_INFORMATION).getBounds().width / 2;
		} finally {
			gc.dispose();
		}
	}

	/** Shows the busy cursor on the shell, or the normal cursor again. */
	public static void setBusyCursor(Shell shell, boolean busy)
	{
		if (shell != null && !shell.isDisposed())
			shell.setCursor(busy ? shell.getDisplay().getSystemCursor(SWT.CURSOR_WAIT) : null);
	}

	/** Shows the view in the active page; null when there is no page or it fails to open. */
	public static Object showView(String viewId)
	{
		if (!PlatformUI.isWorkbenchRunning() || PlatformUI.getWorkbench().getActiveWorkbenchWindow() == null) return null;
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		try {
			return page == null ? null : page.showView(viewId);
		} catch (PartInitException e) {
			IBMiRSEPlugin.logError("showView " + viewId, e); //$NON-NLS-1$
			return null;
		}
	}
}
