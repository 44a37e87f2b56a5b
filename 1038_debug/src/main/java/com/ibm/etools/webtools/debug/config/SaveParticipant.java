/*
 * Follows the workspace save protocol. saving writes a Properties file named by the save number,
 * maps it under a fixed key and asks to keep its number; doneSaving deletes the previous save's
 * file, and rollback deletes the current one. restore reverses the format through read, putting
 * each project's default URL back in front, since write leaves it out. The settings themselves
 * live in the plug-in and are reached through getLaunchableURLS, getDefaultLaunchableURL and
 * setLaunchableURLS.
 */
package com.ibm.etools.webtools.debug.config;

import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.launch.LaunchableURL;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ISaveContext;
import org.eclipse.core.resources.ISaveParticipant;
import org.eclipse.core.resources.ISavedState;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Keeps the plug-in's project settings (the URLs chosen to launch for each project) across
 * sessions: a full workspace save writes them to a numbered file in the plug-in's state location,
 * and the next start reads the file the last save recorded.
 */
public class SaveParticipant implements ISaveParticipant {

	/** The key under which a save records its file name. */
	static final IPath SAVE_FILE_KEY = new Path("projectSettings"); //$NON-NLS-1$

	/**
	 * Each save number gets its own file (save number 7 gives "save-7"), so a new save never
	 * overwrites the file the last one recorded.
	 */
	static String fileName(int saveNumber) {
		return "save-" + saveNumber; //$NON-NLS-1$
	}

	public void prepareToSave(ISaveContext context) throws CoreException {
	}

	public void saving(ISaveContext context) throws CoreException {
		// Snapshots and project saves write nothing and map nothing here.
		if (context.getKind() != ISaveContext.FULL_SAVE) {
			return;
		}
		FireclipsePlugin plugin = FireclipsePlugin.getInstance();
		String name = fileName(context.getSaveNumber());
		File file = plugin.getStateLocation().append(name).toFile();
		Properties settings = new Properties();
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			String urls = write(plugin.getLaunchableURLS(project), plugin.getDefaultLaunchableURL(project));
			// A project with no URL besides its default gets no entry, and restore leaves it
			// untouched.
			if (urls.length() > 0) {
				settings.setProperty(project.getName(), urls);
			}
		}
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				settings.store(out, null);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, FireclipsePlugin.PLUGIN_ID,
					NLS.bind(Messages.SaveParticipant_Save_FAILS_to_writeState, file.getPath()), e));
		}
		// The name is mapped only after the file is written, so a failed write throws before any
		// name is recorded; needSaveNumber keeps this save number and mapping for the next
		// session.
		context.map(SAVE_FILE_KEY, new Path(name));
		context.needSaveNumber();
	}

	/** The URLs, blank-separated, leaving out the project's default one. */
	static String write(List urls, LaunchableURL defaultURL) {
		// The default is skipped by its external form; with no default, or no URL in it, nothing
		// is skipped. Items that are not LaunchableURL, or have no URL, are dropped.
		String skip = defaultURL == null || defaultURL.getUrl() == null ? null : defaultURL.getUrl().toExternalForm();
		StringBuilder b = new StringBuilder();
		for (Object o : urls) {
			if (o instanceof LaunchableURL && ((LaunchableURL) o).getUrl() != null) {
				String spec = ((LaunchableURL) o).getUrl().toExternalForm();
				if (!spec.equals(skip)) {
					// The blank goes only between entries: URLs a and b give "a b".
					b.append(b.length() > 0 ? " " : "").append(spec); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		return b.toString();
	}

	public void doneSaving(ISaveContext context) {
		// After a successful save, the previous save's file is no longer mapped; failing to delete
		// it is only logged.
		File old = FireclipsePlugin.getInstance().getStateLocation().append(fileName(context.getPreviousSaveNumber())).toFile();
		if (old.exists() && !old.delete()) {
			FireclipsePlugin.logErrorMessage(NLS.bind(Messages.SaveParticipant_Failed_to_delete_old_file, old.getPath()), null);
		}
	}

	public void rollback(ISaveContext context) {
		// A failed save removes the file this save number may have written.
		File current = FireclipsePlugin.getInstance().getStateLocation().append(fileName(context.getSaveNumber())).toFile();
		current.delete();
	}

	/** Reads back what the last save wrote; nothing when there was no save. */
	public void restore(ISavedState lastState) {
		if (lastState == null) {
			return;
		}
		IPath name = lastState.lookup(SAVE_FILE_KEY);
		if (name == null) {
			return;
		}
		FireclipsePlugin plugin = FireclipsePlugin.getInstance();
		File file = plugin.getStateLocation().append(name).toFile();
		Properties settings = new Properties();
		try {
			InputStream in = new FileInputStream(file);
			try {
				settings.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// A missing or unreadable file is logged, and every project's settings stay as they
			// are.
			FireclipsePlugin.logErrorMessage(com.ibm.etools.webtools.debug.Messages.FireclipsePlugin_Failed_to_loadSavedState + " " + file.getPath(), e); //$NON-NLS-1$
			return;
		}
		for (Map.Entry<Object, Object> e : settings.entrySet()) {
			// Keys are project names; getProject returns a handle even for a project that no
			// longer exists.
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject((String) e.getKey());
			List<LaunchableURL> urls = read((String) e.getValue(), project);
			// The default goes back to index 0: a saved "a b" restores as default, a, b.
			urls.add(0, plugin.getDefaultLaunchableURL(project));
			plugin.setLaunchableURLS(project, urls);
		}
	}

	/** The launchable URLs of a blank-separated list; malformed ones are dropped. */
	static List<LaunchableURL> read(String urls, IProject project) {
		List<LaunchableURL> list = new ArrayList<LaunchableURL>();
		// Trimming avoids an empty leading token, so " a  b " gives a and b. An all-blank value
		// still splits into one empty string, which the length check skips.
		for (String spec : urls.trim().split("\\s+")) { //$NON-NLS-1$
			try {
				if (spec.length() > 0) {
					list.add(new LaunchableURL(spec, project));
				}
			} catch (MalformedURLException e) {
				FireclipsePlugin.logErrorMessage("Dropped a malformed saved URL: " + spec, e); //$NON-NLS-1$
			}
		}
		return list;
	}
}
