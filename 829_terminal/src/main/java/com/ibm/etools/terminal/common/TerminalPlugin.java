/*
 * The constructor puts the instance in a static field. getDefault and getPlugin return that field,
 * and Logger checks it to choose between the plug-in log and System.err. Images are cached in the
 * plug-in's image registry under their path. The terminal font is built lazily from the preference
 * store and rebuilt after setTerminalFont disposes it. The error dialogs only open on a UI thread;
 * on any other thread they write to the log instead.
 */
package com.ibm.etools.terminal.common;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in class of the terminal tools (plug-in id com.ibm.etools.terminal.common): images from
 * the bundle, the terminal font preference, error dialogs and the log.
 */
public class TerminalPlugin extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.terminal.common"; //$NON-NLS-1$

	private static TerminalPlugin plugin;
	private static Logger logger;
	private Font terminalFont;

	/**
	 * Writes to the plug-in log: level 1 is information, 2 a warning, 3 or more an error.
	 */
	public static class Logger {
		public void write(Object source, String method, int level, Object detail) {
			// The caller is named by the class name when source is a Class, by its runtime class
			// otherwise, or left empty for null. For example, TerminalPlugin.class with
			// "errorDialog" gives "com.ibm.etools.terminal.common.TerminalPlugin.errorDialog".
			String where = (source == null ? "" : (source instanceof Class ? ((Class) source).getName() : source.getClass().getName())) + "." + method; //$NON-NLS-1$ //$NON-NLS-2$
			Throwable t = detail instanceof Throwable ? (Throwable) detail : null;
			String text = t == null ? where + ": " + detail : where + ": " + t; //$NON-NLS-1$ //$NON-NLS-2$
			// Level 1 or lower is INFO, 2 is WARNING, and any other value is ERROR. For example,
			// the level 4 that TerminalConnectionPropertyHandler passes is logged as ERROR.
			int severity = level <= 1 ? IStatus.INFO : (level == 2 ? IStatus.WARNING : IStatus.ERROR);
			if (plugin != null) {
				plugin.getLog().log(new Status(severity, PLUGIN_ID, 0, text, t));
			} else {
				// Until the plug-in has been constructed, the text and any stack trace go to
				// standard error instead.
				System.err.println(text);
				if (t != null) {
					StringWriter sw = new StringWriter();
					t.printStackTrace(new PrintWriter(sw));
					System.err.println(sw);
				}
			}
		}

		public void write(Object source, String method, String message) {
			write(source, method, 1, message);
		}

		/**
		 * With a null source and an empty method the prefix is just ".", so a message "x" is
		 * written as ".: x" at INFO.
		 */
		public void write(Object message) {
			write(null, "", 1, message); //$NON-NLS-1$
		}
	}

	public TerminalPlugin() {
		super();
		plugin = this;
	}

	public static TerminalPlugin getPlugin() {
		return plugin;
	}

	public static TerminalPlugin getDefault() {
		return plugin;
	}

	/**
	 * Synchronized, so every caller shares one lazily created Logger.
	 */
	public static synchronized Logger getLogger() {
		if (logger == null) {
			logger = new Logger();
		}
		return logger;
	}

	/** The messages of the terminal tools; a key may start with '%' as in plugin.xml. */
	public static TerminalMessages getResources() {
		return TerminalMessages.INSTANCE;
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		if (!PlatformUI.isWorkbenchRunning()) return null;
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}

	/** An image of this bundle by its path (icons/...), cached in the image registry. */
	public Image getImage(String path) {
		ImageRegistry reg = getImageRegistry();
		Image image = reg.get(path);
		if (image == null) {
			// getImageDescriptor never returns null; it falls back to the missing-image
			// descriptor. So even a missing icon gets registered and cached under its path.
			ImageDescriptor d = getImageDescriptor(path);
			reg.put(path, d);
			image = reg.get(path);
		}
		return image;
	}

	public ImageDescriptor getImageDescriptor(String path) {
		ImageDescriptor d = imageDescriptorFromPlugin(PLUGIN_ID, path);
		return d != null ? d : ImageDescriptor.getMissingImageDescriptor();
	}

	/** The font of the terminal screens: the preference, else the default text font. */
	public Font getTerminalFont() {
		// The font is also rebuilt when it has been disposed, which is what setTerminalFont leaves
		// behind. The fallback is the default font name at 10 points and style 0.
		if (terminalFont == null || terminalFont.isDisposed()) {
			FontData data = null;
			if (getPreferenceStore().contains(ITerminalPreferenceConstants.DEFAULT_TEXT_FONT)) {
				data = PreferenceConverter.getFontData(getPreferenceStore(), ITerminalPreferenceConstants.DEFAULT_TEXT_FONT);
			}
			if (data == null) {
				data = new FontData(ITerminalPreferenceConstants.DEFAULT_TEXT_FONT_NAME, 10, 0);
			}
			terminalFont = new Font(Display.getDefault(), data);
		}
		return terminalFont;
	}

	public void setTerminalFont(FontData data) {
		PreferenceConverter.setValue(getPreferenceStore(), ITerminalPreferenceConstants.DEFAULT_TEXT_FONT, data);
		// The old font is disposed here, so callers that still hold it see a disposed font. The
		// next getTerminalFont call builds a new one from the stored value.
		if (terminalFont != null && !terminalFont.isDisposed()) {
			terminalFont.dispose();
		}
		terminalFont = null;
	}

	/** Tells the user an internal error happened (see the log). */
	public static void errorInternalDialog(Shell shell) {
		errorInternalDialog(shell, TerminalMessages.getMessage("InternalErrorTitle"), TerminalMessages.getMessage("InternalError")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static void errorInternalDialog(Shell shell, String title, String message) {
		// Display.getCurrent is null off a UI thread, where no dialog can open. The message is
		// then logged at level 3, which is ERROR.
		if (Display.getCurrent() == null) {
			getLogger().write(TerminalPlugin.class, "errorInternalDialog", 3, title + ": " + message); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		MessageDialog.openError(shell, title, message);
	}

	public static void errorDialog(Shell shell, String title, String message, IStatus status) {
		if (Display.getCurrent() == null) {
			getLogger().write(TerminalPlugin.class, "errorDialog", 3, title + ": " + status); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		ErrorDialog.openError(shell, title, message, status);
	}

	public boolean isDebugging() {
		// The debug option "com.ibm.etools.terminal.common/debug" also turns debugging on, when it
		// is "true" in any letter case.
		return super.isDebugging() || "true".equalsIgnoreCase(Platform.getDebugOption(PLUGIN_ID + "/debug")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
