/*
 * Eclipse plug-in class for PDT launching. It keeps the first constructed instance as a static
 * singleton. On start it reads the tracing and error-logging debug options and sets two preference
 * defaults. It serves images from a static registry that is built on first use and keyed by
 * bundle-relative path. Static helpers find a host's Unix connector service, report whether its
 * SSH service is connected, and load locale-aware property bundles. variablizePath rewrites an
 * absolute remote path to start with a ${remote_path:project} variable relative to the remote
 * context's path, and unVariablizePath turns it back by putting the context path in its place and
 * collapsing '..' segments.
 */
package com.ibm.etools.unix.launch.pdt;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.unix.core.connectorservice.UnixConnectorService;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageFile;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class PDTLaunchPlugin extends SystemBasePlugin implements
		IUniversalPDTLaunchConstants {

	/**
	 * Set only by the first constructor call; later instances do not replace it, so getInstance
	 * and getDefault both return the first instance.
	 */
	private static PDTLaunchPlugin plugin;
	/**
	 * Shared by all instances and created on first use by getImageDescriptor or registerImage; it
	 * caches descriptors under the icon path passed in.
	 */
	private static ImageRegistry imageRegistry;

	public static final String PLUGIN_ID = "com.ibm.etools.unix.launch.pdt";
	// Help files' ID's all have this as a prefix
	public static final String HELPPREFIX = "com.ibm.etools.unix.launch.pdt.";

	/**
	 * Appended to PLUGIN_ID to form the debug option keys read in start.
	 */
	private static final String TRACING = "/debug/tracing";
	private static final String ERROR_LOGGING = "/debug/error";

	// Logging:
	private static ILog logFile;
	private static boolean errorLogging = false;
	private static boolean tracing = false;
	public final static int DBG = 0;
	public final static int ERR = 1;

	public PDTLaunchPlugin() {
		super();

		if (null == plugin) {
			plugin = this;
		}
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);

		// Options are read only in debug mode; each flag is set from whether its option equals
		// "true" exactly, and keeps its false default when the option is absent.
		if (isDebugging()) {
			String id = PLUGIN_ID;
			String test = Platform.getDebugOption(id + TRACING);
			if (test != null) {
				tracing = test.equals("true");
			}

			test = Platform.getDebugOption(id + ERROR_LOGGING);
			if (test != null) {
				errorLogging = test.equals("true");
			}

		}
		// These defaults apply only while the user has no stored value: stop-in-main is on and the
		// IP group choice defaults to the engineAutoMatic value.
		getPreferenceStore().setDefault(
				"com.ibm.etools.unix.launch.pdt.preference.stopInMain", true);
		getPreferenceStore().setDefault(
				"com.ibm.etools.unix.launch.pdt.preference.ipGroup",
				"com.ibm.etools.unix.launch.pdt.preference.engineAutoMatic");
	}

	public SystemMessageFile getMessageFile(String messageFileName) {
		return loadMessageFile(getBundle(), messageFileName);
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	public static PDTLaunchPlugin getInstance() {
		return plugin;
	}

	public static PDTLaunchPlugin getDefault() {
		return plugin;
	}

	public static String getPluginID() {
		return PLUGIN_ID;
	}

	public static boolean isErrorLoggingON() {
		return errorLogging;
	}

	public static boolean isTracingON() {
		return tracing;
	}

	/**
	 * Returns the active page for the active workbench window.
	 * 
	 * @return The active page
	 */
	public static IWorkbenchPage getActivePage() {
		// Returns null rather than failing when no workbench window is active.
		IWorkbenchWindow activeWindow = getActiveWorkbenchWindow();
		if (null == activeWindow) {
			return null;
		}

		return activeWindow.getActivePage();
	}

	/**
	 * Shows the message on the active workbench shell and returns the code that the dialog's open
	 * call gives.
	 */
	public static int displayMessage(SystemMessage msg) {
		SystemMessageDialog dlg = new SystemMessageDialog(
				getActiveWorkbenchShell(), msg);
		return dlg.open();
	}

	protected void initializeImageRegistry() {
		getIconPath();
	}

	public static final ResourceBundle loadResourceBundle(Bundle bundle,
			String fileName) {

		ResourceBundle rb = null;
		boolean ok = true;
		try {
			// The $nl$ segment lets FileLocator.find pick a locale-specific copy of the properties
			// file from the bundle's nl folders before the plain one.
			IPath path = new Path("$nl$/" + fileName + ".properties"); //$NON-NLS-1$ //$NON-NLS-2$

			java.net.URL url = FileLocator.find(bundle, path, null);

			logDebugMessage("SystemBasePlugin", "Trying this now: "
					+ url.toString());

			rb = new PropertyResourceBundle(url.openStream());
		} catch (Exception exc) {
			// Any failure, whether the file is not found or cannot be read, is logged and leaves
			// rb null, which is what the method returns.
			ok = false;
			logError("SystemBasePlugin - try for resource bundle " + fileName
					+ " not successful!", exc);
		}

		if (!ok) {
			// Looks for a parent shell in turn: the active workbench shell, the current thread's
			// display, then the default display; with no shell found no box appears and null is
			// still returned.
			Shell s = getActiveWorkbenchShell();
			if (s == null) {
				Display d = Display.getCurrent();
				if (d != null)
					s = d.getActiveShell();
				else {
					d = Display.getDefault();
					if (d != null)
						s = d.getActiveShell();
				}
			}
			if (s != null) {
				MessageBox mb = new MessageBox(s);
				mb.setText("Unexcepted Error");
				mb.setMessage("Unable to load resource file " + fileName
						+ ".properties");
				mb.open();
			}
		}
		return rb;
	}

	public Image getImage(String imageName) {
		// Each call with a known descriptor creates a new Image, which the caller must dispose;
		// names with no descriptor fall back to the superclass lookup.
		ImageDescriptor descriptor = getImageDescriptor(imageName);
		if (descriptor != null) {
			return descriptor.createImage();
		}
		return super.getImage(imageName);
	}

	/**
	 * Returns an image descriptor for the image file at the given plug-in
	 * relative path
	 *
	 * @return the image descriptor
	 */
	public ImageDescriptor getImageDescriptor(String imageName) {
		// Checks the cache first; on a miss it registers the bundle entry and then reads the
		// registry again.
		if (imageRegistry == null) {
			imageRegistry = new ImageRegistry();
		}
		ImageDescriptor id = imageRegistry.getDescriptor(imageName);
		if (id != null)
			return id;

		registerImage(imageName);
		return imageRegistry.getDescriptor(imageName);
	}

	protected void registerImage(String icon) {
		if (imageRegistry == null) {
			imageRegistry = new ImageRegistry();
		}
		try {
			logInfo("PDTLaunchPlugin->registerImage:" + icon);
			// The icon name is treated as a path inside this bundle; any exception from the lookup
			// or put is logged rather than thrown.
			URL path = getBundle().getEntry(icon);
			imageRegistry.put(icon, ImageDescriptor.createFromURL(path));
		} catch (Exception ex) {
			logError("Exception caught ", ex);
		}
	}
	
	public static UnixConnectorService getUnixConnectorService(IHost systemConnection) {
		IConnectorService[] cses = systemConnection.getConnectorServices();
		UnixConnectorService unixCS = null;
		// Stops at the first UnixConnectorService among the host's connector services; returns
		// null when none is found.
		for (int i=0; i<cses.length && null == unixCS; i++) {
			IConnectorService cs = cses[i];
			if (cs instanceof UnixConnectorService) {
				unixCS = (UnixConnectorService)cs;
			}
		}
		return unixCS;
	}
	
	public static boolean defaultToSSHTunnel(IHost systemConnection) {
		UnixConnectorService unixCS = getUnixConnectorService(systemConnection);
		
		if (null != unixCS) {
			// True only when a Unix connector service exists and its SSH service reports that it
			// is connected.
			return unixCS.getSSHService().isConnected();
		}
		
		return false;
	}
	
	/**
	 * Builds the shared leading characters of two paths. At the first mismatch a partly matched
	 * name is trimmed back to the last '/', so '/home/u/proj/' against '/home/u/pr2/x' gives
	 * '/home/u/' rather than '/home/u/pr'. When one string is a prefix of the other, the shorter
	 * one is returned whole.
	 */
	private static String commonPortion(String str1, String str2) {
		StringBuffer buffer = new StringBuffer();
		boolean matches = true;
		for (int i = 0; matches && i < str1.length() && i < str2.length(); ++i) {
			char c1 = str1.charAt(i);
			char c2 = str2.charAt(i);

			if (c1 == c2) {
				buffer.append(c1);
			} else {
				matches = false;
				if ((buffer.length() > 0) && (buffer.length() < str1.length())) {
					char lastMatch = buffer.charAt(buffer.length() - 1);
					while ((lastMatch != '/') && (buffer.length() > 0)) {
						buffer.deleteCharAt(buffer.length() - 1);
						lastMatch = buffer.charAt(buffer.length() - 1);
					}
				}
			}
		}

		return buffer.toString();
	}

	/**
	 * Counts '/' characters, which here measure how many directory levels lie between the shared
	 * prefix and the context path.
	 */
	private static int slashCount(String str) {
		int count = 0;

		for (int i = 0; i < str.length(); ++i) {
			char c = str.charAt(i);
			if (c == '/') {
				count++;
			}
		}

		return count;
	}

	public static String variablizePath(IProject project,
			IRemoteContext context, String path) {
		// With no context the path is returned unchanged.
		if (null != context) {
			// build start of path
			String startPath = "${remote_path:" + project.getName() + "}"; //$NON-NLS-1$ //$NON-NLS-2$

			String contextPath = context.getPath();
			// Example: context '/home/u/proj', path '/home/u/proj/src/a.c' and project 'p' give
			// '${remote_path:p}/src/a.c'.
			if (path.startsWith(contextPath)) {
				String endPath = path.substring(contextPath.length());
				return (startPath + endPath);
			} else {
				//see how much they have in common
				if (!contextPath.endsWith("/")) //$NON-NLS-1$
				{
					contextPath += "/"; //$NON-NLS-1$
				}

				String commonPortion = commonPortion(contextPath, path);
				// A shared prefix of only '/' or nothing is not used, and the original path is
				// returned.
				if (commonPortion.length() > 1) { // need at least 1 slash
					int slashCount1 = slashCount(commonPortion);
					int slashCount2 = slashCount(contextPath);
					// Worked case: context '/home/u/proj/' and path '/home/u/other/b.c' share
					// '/home/u/' (3 slashes against 4), so delta is 1 and the result is
					// '${remote_path:p}/../other/b.c'.
					int slashDelta = slashCount2 - slashCount1;

					StringBuffer newPathBuffer = new StringBuffer(startPath);

					if (slashDelta > 0) {
						for (int s = 0; s < slashDelta; ++s) {
							char lastChar = newPathBuffer.charAt(newPathBuffer
									.length() - 1);
							// Adds a separator after the closing brace only once, so each level
							// adds exactly '../'.
							if (lastChar != '/') {
								newPathBuffer.append('/');
							}
							newPathBuffer.append("../"); //$NON-NLS-1$
						}
					}

					// When the path is itself the shared prefix nothing is appended.
					if (path.length() > commonPortion.length()) {
						String differenceStr = path.substring(commonPortion
								.length());
						newPathBuffer.append(differenceStr);
					}
					
					return newPathBuffer.toString();
				}
			}
		}

		return path;
	}

	/**
	 * Walks segments from the end, counting '..' and dropping that many real segments before it;
	 * empty segments from doubled or edge slashes are skipped. Example:
	 * '/home/u/proj/../other/b.c' becomes '/home/u/other/b.c'. A non-empty result starts with '/'
	 * and has no trailing slash, extra '..' past the root are dropped, and the result is empty
	 * when no segments remain.
	 */
	private static String normalizePath(String path) {
		List<String> finalSegs = new ArrayList<String>();

		String[] segments = path.split("/"); //$NON-NLS-1$
		int backCount = 0;
		for (int i = segments.length - 1; i >= 0; --i) {
			String segment = segments[i];
			if ((null != segment) && (segment.length() > 0)) {
				if (segment.equals("..")) { //$NON-NLS-1$
					backCount++;
				} else if (backCount > 0) {
					backCount--;
				} else {
					finalSegs.add(segment);
				}
			}
		}

		StringBuffer normalizedBuffer = new StringBuffer();
		// Segments were gathered in reverse order, so they are appended back to front.
		for (int s = finalSegs.size() - 1; s >= 0; --s) {
			normalizedBuffer.append('/');
			normalizedBuffer.append(finalSegs.get(s));
		}

		return normalizedBuffer.toString();
	}

	public static String unVariablizePath(IRemoteContext context, String path) {
		if (null != context) {
			String contextPath = context.getPath();

			// Only paths starting with the variable are rewritten; the project name inside the
			// variable is not read, and the given context's path is used instead.
			if (path.startsWith("${remote_path:")) { //$NON-NLS-1$ 
				int endOfVar = path.indexOf("}"); //$NON-NLS-1$
				// Without a closing brace the path is returned unchanged.
				if (endOfVar > 0) {
					String startPath = contextPath;
					String endPath = path.substring(endOfVar + 1);

					String newPath = startPath + endPath;

					// Resolves any '../' that variablizePath added:
					// '${remote_path:p}/../other/b.c' with context '/home/u/proj' gives
					// '/home/u/other/b.c'.
					newPath = normalizePath(newPath);
					return newPath;
				}
			}
		}

		return path;
	}
}
