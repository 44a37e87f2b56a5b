/*
 * Reads and writes the per-locale properties files of a JSR 286 portlet's resource bundle.
 * getResourceBundleHandler turns the resource-bundle value and a locale into a cache key, and on
 * first use builds a Handler from the IFile that findFile picks in the component's Java source
 * folders. Each Handler loads its file once, serves and changes the three portlet info entries by
 * index, sets its modified flag and notifies its listeners. isModified and saveResourceBundles
 * walk every cached handler, so values set through a handler persist until a save writes them back
 * through the workspace.
 */
package com.ibm.etools.portal.model.internal.app20.locale;

import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.ResourceBundleType;
import com.ibm.etools.portal.model.app20.SupportedLocaleType;
import com.ibm.etools.portal.model.app20.locale.ResourceBundle20Handler;
import com.ibm.etools.portal.model.app20.locale.ResourceBundle20Listener;
import com.ibm.etools.portal.model.app20.locale.ResourceBundle20Manager;
import com.ibm.etools.portlet.PortletModelPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Reads a JSR 286 portlet's resource bundle (base name from resource-bundle) from the component's Java
 * source folders, as app10's ResourceBundleManagerImpl does for JSR 168.
 */
public class ResourceBundle20ManagerImpl implements ResourceBundle20Manager {
	/**
	 * The index is the infoKey used by get/set: 0 is the title, 1 the short title, 2 the keywords;
	 * any other index is ignored.
	 */
	private static final String[] INFO_KEYS = { "javax.portlet.title", //$NON-NLS-1$
			"javax.portlet.short-title", "javax.portlet.keywords" }; //$NON-NLS-1$ //$NON-NLS-2$

	private final ResourceBundleType resourceBundle;
	/**
	 * Keyed by "baseName|locale", e.g. "a.b.Msgs|ja", or "a.b.Msgs|" for the default bundle.
	 */
	private final Map<String, Handler> handlers = new HashMap<String, Handler>();

	public ResourceBundle20ManagerImpl(ResourceBundleType resourceBundle) {
		this.resourceBundle = resourceBundle;
	}

	public ResourceBundle20Handler getResourceBundleHandler(String localeName) {
		// Read on each call, so a changed resource-bundle value gives a new key and handler while
		// handlers under the old key stay cached and are still saved if modified.
		String baseName = resourceBundle.getValue();
		if (baseName == null)
			return null;
		// A locale the portlet does not list as supported has no handler.
		EObject container = resourceBundle.eContainer();
		// The default bundle (null locale) is never filtered, nor is any locale when the portlet
		// lists no supported locales.
		if (localeName != null && container instanceof PortletType
				&& !((PortletType) container).getSupportedLocale().isEmpty()) {
			boolean supported = false;
			// An exact, case-sensitive match against any listed locale; the loop does not stop
			// early.
			for (Iterator<SupportedLocaleType> it = ((PortletType) container).getSupportedLocale().iterator(); it.hasNext();)
				supported |= localeName.equals(it.next().getValue());
			if (!supported)
				return null;
		}
		// One handler per locale and base name, so values set stay until saved.
		String key = baseName + "|" + (localeName == null ? "" : localeName); //$NON-NLS-1$ //$NON-NLS-2$
		Handler handler = handlers.get(key);
		if (handler == null) {
			// findFile may return null; such a handler reports exists() false and its save throws
			// IOException.
			handler = new Handler(localeName, findFile(baseName, localeName));
			handlers.put(key, handler);
		}
		return handler;
	}

	public boolean isModified() {
		// True as soon as one cached handler is modified.
		for (Handler handler : handlers.values())
			if (handler.modified)
				return true;
		return false;
	}

	public void saveResourceBundles() throws CoreException, IOException {
		// Only modified handlers are written; an exception from one stops the loop, and HashMap
		// order decides which others were already saved.
		for (Handler handler : handlers.values())
			if (handler.modified)
				handler.save();
	}

	/** One locale's properties, read when the handler is made; set values are kept until saved. */
	private class Handler implements ResourceBundle20Handler {
		private final String localeName;
		private final IFile file;
		private final Properties properties = new Properties();
		private final boolean found;
		private final List<ResourceBundle20Listener> listeners = new ArrayList<ResourceBundle20Listener>();
		boolean modified;

		Handler(String localeName, IFile file) {
			this.localeName = localeName;
			this.file = file;
			// With no file or no local location nothing is read and the handler starts empty with
			// found false.
			File f = file != null && file.getLocation() != null ? file.getLocation().toFile() : null;
			found = f != null && f.canRead();
			if (found) {
				// A read error is only logged; found stays true and the properties hold whatever
				// was loaded.
				try (InputStream in = new FileInputStream(f)) {
					properties.load(in);
				} catch (IOException e) {
					PortletModelPlugin.getLogger().log(e, Level.WARNING);
				}
			}
		}

		public boolean exists() {
			return found;
		}

		public String getPortletInfoString(int infoKey) {
			// E.g. getPortletInfoString(1) reads "javax.portlet.short-title"; -1 or 3 gives null.
			return (infoKey >= 0 && infoKey < INFO_KEYS.length) ? properties.getProperty(INFO_KEYS[infoKey]) : null;
		}

		public void setPortletInfoString(int infoKey, String string) {
			if (infoKey < 0 || infoKey >= INFO_KEYS.length)
				return;
			String old = properties.getProperty(INFO_KEYS[infoKey]);
			// Setting the current value (both null, or equal strings) neither marks the handler
			// modified nor notifies listeners.
			if (old == null ? string == null : old.equals(string))
				return;
			// Null removes the entry rather than storing an empty value.
			if (string == null)
				properties.remove(INFO_KEYS[infoKey]);
			else
				properties.setProperty(INFO_KEYS[infoKey], string);
			modified = true;
			// Iterates over a copy, so a listener may add or remove listeners while being
			// notified.
			for (ResourceBundle20Listener l : new ArrayList<ResourceBundle20Listener>(listeners))
				l.portletInfoChanged(resourceBundle, localeName, infoKey, old, string);
		}

		public boolean isModified() {
			return modified;
		}

		public void addResourceBundleListener(ResourceBundle20Listener listener) {
			// Adding the same listener twice (by equals) keeps one entry, so it is notified once.
			if (!listeners.contains(listener))
				listeners.add(listener);
		}

		public void removeResourceBundleListener(ResourceBundle20Listener listener) {
			listeners.remove(listener);
		}

		void save() throws CoreException, IOException {
			if (file == null)
				throw new IOException("No source folder for the resource bundle " + resourceBundle.getValue()); //$NON-NLS-1$
			// The properties are serialized in memory first, so the workspace file is written in
			// one call.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			properties.store(out, null);
			InputStream in = new ByteArrayInputStream(out.toByteArray());
			if (file.exists()) {
				file.setContents(in, true, true, null);
			} else {
				// Walks up from the file's parent through missing folders; mkdirs creates each
				// one's missing ancestors first, since a folder cannot be created under a missing
				// parent.
				for (IContainer c = file.getParent(); c instanceof IFolder && !c.exists(); c = c.getParent())
					mkdirs((IFolder) c);
				file.create(in, true, null);
			}
			// Cleared only after a successful write; on an exception the handler stays modified.
			modified = false;
		}

		private void mkdirs(IFolder folder) throws CoreException {
			// Recurses to the topmost missing folder, so folders are created from the top down.
			if (folder.getParent() instanceof IFolder && !folder.getParent().exists())
				mkdirs((IFolder) folder.getParent());
			if (!folder.exists())
				folder.create(true, true, null);
		}
	}

	/** Locale file "a/b/Msgs_ja.properties" of the first source folder holding it or the default file (may not exist yet). */
	private IFile findFile(String baseName, String localeName) {
		// E.g. base "a.b.Msgs" with locale "ja" gives "a/b/Msgs_ja.properties"; a null or empty
		// locale gives "a/b/Msgs.properties".
		String path = baseName.replace('.', '/');
		String resFile = (localeName == null || localeName.length() == 0) ? path + ".properties" //$NON-NLS-1$
				: path + "_" + localeName + ".properties"; //$NON-NLS-1$ //$NON-NLS-2$
		IVirtualComponent module = ComponentCore.createComponent(ProjectUtilities.getProject(resourceBundle));
		if (module == null || !module.exists())
			return null;
		try {
			IFolder[] folders = PortletModelPlugin.getJavaSourceFolders(module);
			if (folders == null || folders.length == 0)
				return null;
			// Used when no source folder holds either file, so a new file goes into the first
			// source folder.
			IFolder target = folders[0];
			for (int i = 0; i < folders.length; i++) {
				// A folder holding only the default file also wins, so a new locale file is placed
				// beside its default bundle.
				if (folders[i].getFile(resFile).exists() || folders[i].getFile(path + ".properties").exists()) { //$NON-NLS-1$
					target = folders[i];
					break;
				}
			}
			return target.getFile(resFile);
		} catch (JavaModelException e) {
			// A Java model error is logged and the handler gets no file.
			PortletModelPlugin.getLogger().log(e, Level.SEVERE);
			return null;
		}
	}
}
