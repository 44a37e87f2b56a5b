/*
 * Keeps static, process-wide registries of UDNs: those declared in workspace projects
 * (workspaceUdns, udnProjects) and those resolved through search roots built from plug-in-space
 * bundles and simulated workspace projects (udnRoots, udnProjectRoots, pluginIdToSearchRoot). init
 * must run first: it creates the simulation-state cache, records plug-in-space bundle names, loads
 * workspace UDNs and builds the roots, and several query methods read that state with no null
 * checks. Project and simulation events update the maps, rebuild the roots and broadcast a kind
 * code to every registered IModelListener through notifyChange. Generated metadata, resource data
 * and plug-in imports are read lazily per plug-in and cached for the session, then walked
 * recursively to collect the message sets a plug-in needs.
 */
package com.ibm.etools.mft.uri.udn;

import com.ibm.etools.mft.builder.BuilderIntegrityEngine;
import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.ISearchRoot;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.URIPluginMessages;
import com.ibm.etools.mft.uri.search.PluginspaceSearchMatch;
import com.ibm.etools.mft.uri.search.PluginspaceSearchPath;
import com.ibm.etools.mft.uri.search.PluginspaceSearchRoot;
import com.ibm.etools.mft.uri.search.WorkspacePluginSearchRoot;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.pde.core.plugin.IPluginImport;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Provides knowledge about UDNs existing in the system
 * 
 */
public class UDNManager implements IDependencyGraphConstants {

	/**
	 * When true, project add/remove and simulation start/stop print every cache to standard output
	 * through dumpCache.
	 */
	private static boolean _DEBUG = false;

	/** The plugin id of the node plug-in for IBM® supplied UDNs. */
	public static String IBM_NODES_PLUGIN_ID = UtilityPlugin.IBM_NODES_PLUGIN_ID;

	/** Folder that contains generated metadata for a UDN plugin project */
	public static final String GEN_FOLDER = "generated"; //$NON-NLS-1$

	/** Relative path to metadata within a plugin */
	public static final String GEN_METADATA = GEN_FOLDER + "/" + "." + "metadata"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/**
	 * Kind codes passed as the second argument of notifyChange and handed unchanged to each
	 * listener; addWorkspaceUDN sends KIND_ADD_UDN, removeWorkspaceUDN KIND_REMOVE_UDN, loadState
	 * KIND_INITIAL and installAndLoadPlugin KIND_PLUGINS_CHANGED.
	 */
	public static final int KIND_INITIAL = 0;
	public static final int KIND_START_SIMULATION = 1;
	public static final int KIND_STOP_SIMULATION = 2;
	public static final int KIND_PLUGINS_CHANGED = 3;
	/**
	 * The per-UDN kinds start at 11, so they stay numerically apart from the whole-model kinds 0
	 * to 3.
	 */
	public static final int KIND_ADD_UDN = 11;
	public static final int KIND_REMOVE_UDN = 12;
	public static final int KIND_CHANGE_UDN = 13;

	public static final String GEN_METADATA_TXT = GEN_FOLDER + "/" + "." + "metadata.txt"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	public static final String MSGSET = "messageset"; //$NON-NLS-1$

	public static final String CUSTOM_PROPERTIES_FILE = ".custom";

	/**
	 * The dotless forms suit IPath.addFileExtension, which supplies its own dot; the dotted forms
	 * below are used for suffix matching and indexOf searches.
	 */
	public static String MSGFLOW_NO_DOT = "msgflow"; //$NON-NLS-1$

	public static String MSGNODE_NO_DOT = "msgnode"; //$NON-NLS-1$

	public static String MSGFLOW = "." + MSGFLOW_NO_DOT; //$NON-NLS-1$

	public static String MSGNODE = "." + MSGNODE_NO_DOT; //$NON-NLS-1$

	/**
	 * Null until init runs; isSimulated, startSimulation, stopSimulation and the project
	 * add/remove handlers dereference it directly.
	 */
	private static UDNStateCache udnCache = null;

	/**
	 * Listeners are notified in registration order; duplicates are kept out by
	 * addModelChangeListener.
	 */
	private static List<IModelListener> listeners = new ArrayList<IModelListener>();

	/**
	 * lookup plug-in id to the search root used to resolve its UDNs
	 */
	private static HashMap<String, ISearchRoot> pluginIdToSearchRoot;

	/**
	 * Replaced wholesale by rebuildUDNProjectRoots and holds only roots for workspace projects
	 * whose simulation flag is set.
	 */
	public static ISearchRoot[] udnProjectRoots = new ISearchRoot[0];

	/**
	 * Keyed by project name; getUDNProject adds an entry on first request, so lookups through it
	 * never return null for a non-null project.
	 */
	private static HashMap<String, UDNProject> udnProjects = new HashMap<String, UDNProject>();

	/** Roots in which to resolve UDN symbols. */
	public static ISearchRoot[] udnRoots = new ISearchRoot[0];

	/**
	 * Stores the currently known workspace UDNs. The hash key is the UDN symbol
	 * of the template file. The values are the associated WorkspaceUDN structs.
	 */
	private static HashMap<String, WorkspaceUDN> workspaceUdns = new HashMap<String, WorkspaceUDN>();

	/**
	 * Stores the generated metadata for a given plugin id. This is cached here to
	 * speed up resolution of UDN relative paths into absolute workbench paths.
	 * <pre>
	 * key: pluginName
	 * value: HashMap containing
	 *        key: String MetaDataConstants; value: String associated value
	 * </pre>
	 */
	private static HashMap<String, HashMap<String, String>> pluginMetaData = new HashMap<String, HashMap<String, String>>();

	/**
	 * Caches the imported plug-in ids per plug-in; an empty list is cached when no external model
	 * is found, so that lookup is not retried.
	 */
	private static HashMap<String, List<String>> plugin2DependentPlugins = new HashMap<String, List<String>>();

	/**
	 * Stores the resource data derived from the generated metadata for a given
	 * plugin id. This is cached here to speed up resolution of UDN relative
	 * paths into absolute workbench paths.
	 * <pre> 
	 * key: pluginName
	 * value: HashMap containing
	 *        key: filepaths in .metadata
	 *        value: HashMap containing 
	 *               key: filepaths of resources in src
	 *               value: String absFilepath associated value
	 * </pre>
	 */
	private static HashMap<String, HashMap<String, HashMap<String, String>>> resourceDataFromPlugin = new HashMap<String, HashMap<String, HashMap<String, String>>>();

	/**
	 * Filled once by loadUDNPlugins during init from the plug-in-space roots present at that
	 * moment; isUDNPlugin checks membership here.
	 */
	private static List<String> udnPlugins = new ArrayList<String>();

	public UDNManager() {
		super();
	}

	/**
	 * Add a model listener to this manager.
	 * @param listener
	 */
	public static void addModelChangeListener(IModelListener listener) {
		// Membership is tested with equals, so registering the same listener twice leaves one
		// entry and it is notified once per change.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	/**
	 * Adds a UDN from the workspace.
	 * @param template File handle to a template node or flow.
	 * @param displayName Name for display of a UDN. Does not need to match name of template.
	 * @return True if request succeeded, false if request failed due to a conflict
	 */
	public static boolean addWorkspaceUDN(IFile template, String displayName) {
		// The symbol is the map key, so two different template files with the same symbol
		// conflict.
		WorkspaceUDN udn = workspaceUdns.get(UDNUtils.getSymbolFromFile(template));
		if (udn == null) {
			// A new symbol is registered both in the global map and in the owning project's
			// UDNProject, keeping the two views in step.
			workspaceUdns.put(UDNUtils.getSymbolFromFile(template), udn = new WorkspaceUDN(template, displayName));
			getUDNProject(template.getProject()).addUDN(udn);
		} else if (udn.isSame(template)) {
			udn.setDisplayName(displayName);
		} else {
			// Another file already owns this symbol; nothing is changed and no listener is
			// notified.
			return false;
		}
		notifyChange(template, KIND_ADD_UDN);
		return true;
	}

	/**
	 * URL-decodes a value as UTF-8, returning it unchanged on failure.
	 * @param value
	 */
	public static String decode(String value) {
		try {
			// Decoding turns '+' into a space and %XX escapes into characters, the inverse of
			// encode below.
			return URLDecoder.decode(value, "UTF-8"); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * URL-encodes a value as UTF-8, returning it unchanged on failure.
	 * @param value
	 */
	public static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8"); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * Returns the key/value metadata a UDN plug-in ships in its generated metadata file, caching
	 * it per plug-in id; returns null, without caching, when no bundle of that name is installed.
	 */
	public static HashMap<String, String> getMetaData(String udnPluginName) throws Exception {
		HashMap<String, String> metaData = pluginMetaData.get(udnPluginName);
		if (metaData == null) {
			Bundle bundle = Platform.getBundle(udnPluginName);
			if (bundle == null) {
				return null;
			}
			Path p = new Path(GEN_METADATA);
			// A bundle without the metadata file gets an empty map cached, so the bundle is
			// searched only once.
			if (FileLocator.find(bundle, p, Collections.EMPTY_MAP) != null) {
				ObjectInputStream in = new ObjectInputStream(FileLocator.openStream(bundle, p, true));
				// The file holds two serialized objects in order, a String then the HashMap; the
				// String must be read first to reach the map.
				String ver = (String) in.readObject();
				metaData = (HashMap<String, String>) in.readObject();
				pluginMetaData.put(udnPluginName, metaData);
			} else {
				//some plugins doesn't have metadata
				pluginMetaData.put(udnPluginName, metaData = new HashMap<String, String>());
			}
		}
		return metaData;
	}

	/**
	 * Splits a plug-in's metadata into groups: one map per flow file, keyed by the flow's path,
	 * holding its child resources, plus one MSGSET map of message sets; each inner value is the
	 * absolute path from the metadata.
	 */
	public static HashMap<String, HashMap<String, String>> getResourceData(String udnPluginName) throws Exception {
		HashMap<String, HashMap<String, String>> resData = resourceDataFromPlugin.get(udnPluginName);
		if (resData == null) {
			resData = new HashMap<String, HashMap<String, String>>();
			// The empty map is cached before metadata is read, so if getMetaData throws, later
			// calls get this empty or partly filled map instead of retrying.
			resourceDataFromPlugin.put(udnPluginName, resData);
			HashMap<String, String> plugMD = getMetaData(udnPluginName);
			if (plugMD == null) {
				return resData;
			}
			for (String fpath : plugMD.keySet()) {
				String absFpath = (String) plugMD.get(fpath);
				int i = fpath.indexOf(MSGFLOW);
				// Flow test runs first, so a path naming both a flow and a message set is filed
				// under the flow only. Example: "/a.msgflow/x.map" gives i = 2, key "a.msgflow"
				// (characters 1 to 9) and child key "x.map" (from index 11).
				if (i > 0) {
					String key = fpath.substring(1, i + MSGFLOW.length());
					HashMap<String, String> childRes = resData.get(key);
					if (childRes == null)
						resData.put(key,childRes = new HashMap<String, String>());
					childRes.put(fpath.substring(i + MSGFLOW.length() + 1), absFpath);
					continue;
				}
				i = fpath.indexOf(MSGSET);
				if (i > 0) {
					HashMap<String, String> msgSets = resData.get(MSGSET);
					if (msgSets == null) {
						resData.put(MSGSET, msgSets = new HashMap<String, String>());
					}
					// Strips a fixed 12 characters, matching paths shaped like "/messageset/ms1",
					// which yields "ms1"; the offset does not depend on i.
					msgSets.put(fpath.substring(2 + MSGSET.length()), absFpath);
				}
			}
			return resData;
		} else
			return resData;
	}

	/**
	 * Builds only the per-flow groups, without the MSGSET map, yet shares the
	 * resourceDataFromPlugin cache with getResourceData, so whichever of the two runs first for a
	 * plug-in decides what both later return.
	 */
	public static HashMap<String, HashMap<String, String>> getMessageSetData(String udnPluginName) throws Exception {
		HashMap<String, HashMap<String, String>> resData = resourceDataFromPlugin.get(udnPluginName);
		if (resData == null) {
			resData = new HashMap<String, HashMap<String, String>>();
			resourceDataFromPlugin.put(udnPluginName, resData);
			HashMap<String, String> plugMD = getMetaData(udnPluginName);
			if (plugMD == null) {
				return resData;
			}
			for (String fpath : plugMD.keySet()) {
				String absFpath = (String) plugMD.get(fpath);
				int i = fpath.indexOf(MSGFLOW);
				if (i > 0) {
					String key = fpath.substring(1, i + MSGFLOW.length());
					HashMap<String, String> childRes = resData.get(key);
					if (childRes == null)
						resData.put(key,childRes = new HashMap<String, String>());
					childRes.put(fpath.substring(i + MSGFLOW.length() + 1), absFpath);
				}
			}
			return resData;
		} else
			return resData;
	}

	/**
	* Get the search root associated with a particular plug-in.
	* @param pluginName The plug-in name.
	* @return The search root for that plug-in.
	*/
	public static ISearchRoot getSearchRoot(String pluginName) {
		// pluginIdToSearchRoot is null until rebuildUDNProjectRoots has run, so calling this
		// before init throws.
		return (ISearchRoot) pluginIdToSearchRoot.get(pluginName);
	}

	/**
	* Determine if a UDN is associated with the workspace with the specified symbol.
	* @param symbol The location of the UDN.
	* @return The UDN or <code>null</code>.
	*/
	public static WorkspaceUDN getWorkspaceUDN(String symbol) {
		return (WorkspaceUDN) workspaceUdns.get(symbol);
	}

	/**
	 * Looks up by project name and creates and stores a UDNProject on first request.
	 */
	public static UDNProject getUDNProject(IProject project) {
		UDNProject up = (UDNProject) udnProjects.get(project.getName());
		if (up == null) {
			udnProjects.put(project.getName(), up = new UDNProject(project));
		}
		return up;
	}

	public static UDNProject getUDNProject(String project) {
		return getUDNProject(UDNUtils.getProject(project));
	}

	public static ISearchRoot[] getUDNProjectRoots() {
		return udnProjectRoots;
	}

	public static HashMap<String, UDNProject> getUDNProjects() {
		return udnProjects;
	}

	/**
	 * Creates an empty project entry as a side effect when the project was not yet known.
	 */
	public static Collection<WorkspaceUDN> getUDNsForProject(String project) {
		UDNProject up = (UDNProject) getUDNProject(UDNUtils.getProject(project));
		return up.getUDNs();
	}

	public static ISearchRoot[] getUDNSearchRoots() {
		return udnRoots;
	}

	/**
	 * Get the value associated with a specific key from a URI that refers to a
	 * UDN.
	 * @param nodeURI The URI that contains the UDN.
	 * @param key The key being queried.
	 * @return The value or an error String if it is missing.
	 */
	public static String getValueFromMetaData(URI nodeURI, Object key) {
		// The plug-in id is taken from the URI's second segment; a missing bundle makes
		// getMetaData return null, and the resulting exception, like any other, is turned into the
		// returned message.
		try {
			return getMetaData(nodeURI.segment(1)).get(key);
		} catch (Throwable ioe) {
			return "Can't resolve " + key + " in " + nodeURI; //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Starts up the UDN manager.
	 */
	public static void init() {
		// The order is required: loadState fills udnProjects, and rebuildUDNProjectRoots then
		// reads them together with the simulation flags held in udnCache.
		udnCache = new UDNStateCache();

		loadUDNPlugins();

		loadState();

		rebuildUDNProjectRoots();
	}

	public static void projectRemoved(IProject project) {

		String projectName = project.getName();

		if (!udnProjects.containsKey(projectName))
			return;

		// The project's UDNs must be read before its entry is removed below, otherwise
		// getUDNsForProject would create a fresh empty entry and no symbols would be unregistered.
		Collection<WorkspaceUDN> udnCollection = getUDNsForProject(projectName);
		Iterator<WorkspaceUDN> iterator = udnCollection.iterator();
		while (iterator.hasNext()) {
			WorkspaceUDN udn = iterator.next();
			workspaceUdns.remove(udn.getSymbol());
		}

		udnProjects.remove(projectName);

		udnCache.removeProject(projectName);

		if (_DEBUG) {
			dumpCache();
		}
	}

	public static void projectAdded(IProject project) {
		String projectName = project.getName();
		UDNProject p = (UDNProject) udnProjects.get(projectName);
		// A known project reloads its UDNs from disk and re-registers their symbols; an unknown
		// one just gets a new entry through getUDNProject.
		if (p != null) {
			p.reload();
			Collection<WorkspaceUDN> cc = p.getUDNs();
			Iterator<WorkspaceUDN> it = cc.iterator();
			while (it.hasNext()) {
				WorkspaceUDN wudn = it.next();
				workspaceUdns.put(wudn.getSymbol(), wudn);
			}
		} else
			getUDNProject(project);

		udnCache.addProject(projectName);

		if (_DEBUG) {
			dumpCache();
		}
	}

	private static void loadUDNPlugins() {
		// Only PluginspaceSearchRoot instances carry a bundle, so other root types are skipped.
		for (ISearchRoot root : PluginspaceSearchPath.getPluginSpaceSearchRoots()) {
			if (root instanceof PluginspaceSearchRoot) {
				udnPlugins.add(((PluginspaceSearchRoot) root).getBundle().getSymbolicName());
			}
		}
	}

	public static boolean isUDNPlugin(String pluginName) {
		return udnPlugins.contains(pluginName);
	}

	/**
	 * Enable a UDN simulation for a specific project.
	 * @param projectName The project.
	 */
	public static void startSimulation(String projectName) {
		// The flag is set before the roots are rebuilt, because rebuildUDNProjectRoots reads it
		// through isSimulated to decide which projects get a workspace root.
		udnCache.setProjectSimulated(projectName, true);

		// Runs later on the UI thread, so the project touch may happen after the remaining steps
		// here have finished.
		refreshProject(projectName);

		UDNManager.rebuildUDNProjectRoots();

		// Recomputes references from the project's UDN files so that files using these UDNs are
		// validated against the newly active roots.
		nodifyReferences(projectName);

		notifyChange(projectName, KIND_START_SIMULATION);

		if (_DEBUG) {
			dumpCache();
		}
	}

	/**
	 * Query if a particular project is simulating UDNs.
	 * @param projectName The project.
	 * @return true or false
	 */
	public static boolean isSimulated(String projectName) {
		return udnCache.isProjectSimulated(projectName);
	}

	public static boolean isWorkspaceUDN(IFile template) {
		if (template == null)
			return false;
		WorkspaceUDN udn = workspaceUdns.get(UDNUtils.getSymbolFromFile(template));
		// A registered symbol owned by a different file does not count.
		if (udn == null || !udn.isSame(template)) {
			return false;
		} else
			return true;
	}

	public static boolean isWorkspaceUDN(String symbol) {
		WorkspaceUDN udn = workspaceUdns.get(symbol);
		if (udn == null) {
			return false;
		} else
			return true;
	}

	public static boolean isUDNNameInUse(String name) {
		// A name is taken if it is in use bare or with either the node or flow extension; for
		// "Foo" the checks are "Foo.msgnode", "Foo.msgflow" and "Foo".
		return isUDN(name + MSGNODE) || isUDN(name + MSGFLOW) || isUDN(name);
	}

	/**
	 * Workspace registrations win; otherwise the first root that matches decides, and a match
	 * found in the workspace itself is reported as not a UDN.
	 */
	public static boolean isUDN(String symbol) {
		if (workspaceUdns.containsKey(symbol))
			return true;
		for (ISearchRoot root : getUDNSearchRoots()) {
			ISearchMatch match = root.match(new Path(symbol));
			if (match != null) {
				if (match instanceof WorkspaceSearchMatch) {
					return false;
				}
				return true;
			}
		}

		return false;
	}

	public static String getPluginIdForUDN(String symbol) {
		// Simulated workspace UDNs report their project's plug-in id; others take the first
		// plug-in-space match, and null means no plug-in root holds the symbol.
		if (isSimulatedUDN(symbol)) {
			return UDNUtils.getPluginId(UDNUtils.getProject(workspaceUdns.get(symbol).getProject()));
		} else {
			for (ISearchRoot root : getUDNSearchRoots()) {
				ISearchMatch match = root.match(new Path(symbol));
				if (match != null && match instanceof PluginspaceSearchMatch) {
					return ((PluginspaceSearchMatch) match).getPluginspaceContainer().getSymbolicName();
				}
			}
		}
		return null;
	}

	public static boolean isIBMSuppliedUDN(String symbol) {
		if (workspaceUdns.containsKey(symbol))
			return false;
		for (ISearchRoot root : getUDNSearchRoots()) {
			ISearchMatch match = root.match(new Path(symbol));
			// Workspace matches and non-matches are skipped here, unlike isUDN, so only the first
			// plug-in-space match decides.
			if (match instanceof PluginspaceSearchMatch) {
				return IBM_NODES_PLUGIN_ID.equals(((PluginspaceSearchMatch) match).getPluginspaceContainer()
						.getSymbolicName());
			}
		}
		return false;
	}

	public static boolean isNonIBMSuppliedUDN(String symbol) {
		// Any UDN registered from the workspace counts as not coming from the nodes plug-in named
		// by IBM_NODES_PLUGIN_ID.
		if (workspaceUdns.containsKey(symbol))
			return true;
		for (ISearchRoot root : getUDNSearchRoots()) {
			ISearchMatch match = root.match(new Path(symbol));
			if (match instanceof PluginspaceSearchMatch) {
				return !IBM_NODES_PLUGIN_ID.equals(((PluginspaceSearchMatch) match).getPluginspaceContainer()
						.getSymbolicName());
			}
		}
		return false;
	}

	public static boolean isUDNProject(IProject project) {
		try {
			// A project counts as a UDN project only if it has this nature; a CoreException, for
			// example for a closed project, is treated as no.
			return project.hasNature("com.ibm.etools.mft.node.messageNodeNature");
		} catch (CoreException e) {
			// ignore
		}
		return false;
	}

	public static void notifyChange(Object source, int kind) {

		// Listeners run synchronously on the caller's thread in registration order; an exception
		// from one stops the rest.
		for (IModelListener listener : listeners)
			listener.notifyChange(source, kind);

	}

	public static void rebuildUDNProjectRoots() {
		// A fresh map is built each time, so roots for projects that stopped simulating drop out.
		pluginIdToSearchRoot = new HashMap<String, ISearchRoot>();
		List<ISearchRoot> projectRoots = new ArrayList<ISearchRoot>();
		for (String projectName : getUDNProjects().keySet()) {
			IProject project = UDNUtils.getProject(projectName);
			String pluginName = UDNUtils.getPluginId(project);
			// Only simulated projects get a workspace root, and it is stored under the project's
			// plug-in id.
			if (project != null && isSimulated(project.getName())) {
				WorkspacePluginSearchRoot root = new WorkspacePluginSearchRoot(project, pluginName);
				pluginIdToSearchRoot.put(pluginName, root);
				projectRoots.add(root);
			}
		}
		
		UDNManager.udnProjectRoots = (ISearchRoot[]) projectRoots.toArray(new ISearchRoot[projectRoots.size()]);
		for (ISearchRoot root : PluginspaceSearchPath.getPluginSpaceSearchRoots()) {
			PluginspaceSearchRoot psRoot = (PluginspaceSearchRoot) root;
			// A simulated project takes precedence: an installed bundle with the same symbolic
			// name is not added, so symbols resolve from the workspace copy.
			if (!pluginIdToSearchRoot.containsKey(psRoot.getBundle().getSymbolicName())) {
				pluginIdToSearchRoot.put(psRoot.getBundle().getSymbolicName(), root);
			}
		}

		
		// udnRoots follows the HashMap's iteration order, which is not defined, and first-match
		// lookups such as isUDN depend on that order.
		ISearchRoot[] roots = (ISearchRoot[]) pluginIdToSearchRoot.values().toArray(
				new ISearchRoot[pluginIdToSearchRoot.size()]);
		UDNManager.udnRoots = roots;

	}

	public static void removeModelChangeListener(IModelListener listener) {
		listeners.remove(listener);

	}

	public static boolean removeWorkspaceUDN(IFile template) {
		WorkspaceUDN udn = workspaceUdns.get(UDNUtils.getSymbolFromFile(template));
		// Nothing is removed when the symbol belongs to another file.
		if (udn == null || !udn.isSame(template))
			return false;
		else {
			workspaceUdns.remove(UDNUtils.getSymbolFromFile(template));
			getUDNProject(template.getProject()).removeUDN(udn);
			notifyChange(template, KIND_REMOVE_UDN);
		}
		return true;
	}

	/**
	 * Disable a UDN simulation for a specific project.
	 * @param projectName The project.
	 */
	public static void stopSimulation(String projectName) {
		// Mirrors startSimulation: flag, project touch, root rebuild, reference recomputation,
		// then notification.
		udnCache.setProjectSimulated(projectName, false);
		refreshProject(projectName);

		UDNManager.rebuildUDNProjectRoots();

		UDNManager.nodifyReferences(projectName);

		notifyChange(projectName, KIND_STOP_SIMULATION);

		if (_DEBUG) {
			dumpCache();
		}
	}

	public static void stopSimulationForUDN(String symbol) {
		WorkspaceUDN udn = getWorkspaceUDN(symbol);

		if (udn != null) {
			// Asks the user to confirm stopping the whole project, listing every UDN of that
			// project; on cancel nothing changes.
			if (MessageDialog.openConfirm(Display.getDefault().getActiveShell(), URIPluginMessages.confirm,
					NLS.bind(URIPluginMessages.confirmUninstallProject, udn.getProject(),
							getAllUDNsForProjectAsString(udn.getProject())))) {
				UDNManager.stopSimulation(udn.getProject());

			}
		}
	}

	private static String getAllUDNsForProjectAsString(String projectName) {
		StringBuffer result = new StringBuffer();
		Collection<WorkspaceUDN> udns = getUDNsForProject(projectName);

		for (WorkspaceUDN udn : udns) {
			result.append(udn.getDisplayName());
			// One display name per line, so the confirm dialog shows them as a list.
			result.append("\n");
		}

		return result.toString();
	}

	/**
	 * Initializes the manager with state from the workspace.
	 */
	public static void loadState() {
		// Both maps are cleared first, so workspace UDN state is rebuilt from the current
		// projects; simulation flags in udnCache are not touched.
		udnProjects.clear();
		workspaceUdns.clear();

		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();

		for (IProject project : projects) {
			if (isUDNProject(project)) {
				for (Iterator<WorkspaceUDN> iterator = getUDNProject(project).getUDNs().iterator(); iterator.hasNext();) {
					WorkspaceUDN udn = iterator.next();
					workspaceUdns.put(udn.getSymbol(), udn);
				}
			}
		}
		// The source is null because this is a whole-model reload rather than a change to one
		// object.
		notifyChange(null,UDNManager.KIND_INITIAL);
	}

	/**
	 * Returns the workspace UDN registered for the symbol of the given
	 * resource, but only if its file is exactly that resource.
	 * @param f The resource to match against
	 * @return The matching workspace UDN, or null.
	 */
	public static WorkspaceUDN getWorkspaceUDN(IResource f) {
		WorkspaceUDN udn = workspaceUdns.get(UDNUtils.getSymbolFromFile(f));
		// Full paths are compared as strings, so a file at another location with the same symbol
		// does not match.
		if (udn != null && udn.getFile().getFullPath().toString().equals(f.getFullPath().toString())) {
			return udn;
		}
		return null;
	}

	public static boolean isSimulatedUDN(String symbol) {
		WorkspaceUDN udn = getWorkspaceUDN(symbol);
		// A UDN counts as simulated only when its project's simulation flag is set.
		if (udn != null && isSimulated(udn.getProject())) {
			return true;
		}
		return false;
	}

	public static boolean isWorkspaceUDNPropertiesFile(IFile file) {
		if (!UDNUtils.isPropertiesFile(file)) {
			return false;
		}
		IFile imp;
		if (file != null) {
			// The properties file's extension is swapped for the flow and then the node extension;
			// for "/P/x/Foo.<ext>" it checks "/P/x/Foo.msgflow" and then "/P/x/Foo.msgnode".
			imp = UDNUtils.getFile((file.getFullPath().removeFileExtension().addFileExtension(MSGFLOW_NO_DOT)));
			if (isWorkspaceUDN(imp)) {
				return true;
			}
			imp = UDNUtils.getFile((file.getFullPath().removeFileExtension().addFileExtension(MSGNODE_NO_DOT)));
			if (isWorkspaceUDN(imp)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Determine if a particular URI is a UDN and has metadata that can be used to
	 * point to the actual object.
	 * @param nodeURI The URI being queried.
	 * @return always true
	 */
	public static boolean hasMetaData(URI nodeURI) {
		// Returns true for every URI without inspecting it.
		return true;
	}

	private static void refreshProject(final String projectName) {

		// Deferred to the UI thread with asyncExec, so the caller does not wait for it.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
				if (project != null) {
					if (project.exists()) {
						IFile workspaceFile = project.getFile(IProjectDescription.DESCRIPTION_FILE_NAME);
						if (workspaceFile != null && workspaceFile.exists()) {
							try {
								// Touching the project description file raises a resource change
								// event on the project without altering its content.
								workspaceFile.touch(new NullProgressMonitor());
							} catch (CoreException ce) {
								//sink
							}
						}
					}
				}

			}
		});

	}

	/**
	 * Recomputes dependency data for the project's existing UDN files through the builder
	 * integrity engine and then revalidates references; does nothing when the project has no
	 * existing UDN files.
	 */
	private static void nodifyReferences(String projectName) {
		final UDNProject up = getUDNProject(projectName);
		if (up != null) {
			final IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			Set<IFile> udns = new HashSet<IFile>();
			for (WorkspaceUDN wu : up.getUDNs()) {
				IFile wuFile = wu.getFile();
				if (wuFile != null && wuFile.exists()) {
					udns.add(wuFile);
				}
			}
			if (!udns.isEmpty()) {
				final Set<IFile> iudns = udns;
				WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
					protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException,
							InterruptedException {
						BuilderIntegrityEngine engine = URIPlugin.getInstance().getIntegrityEngine();
						//recompute references
						engine.notifyBuilderFinished(null, proj, iudns, new HashSet<IFile>(), iudns, true, monitor);
						//check references
						engine.validateReferentialIntegrity(monitor);
					}
				};
				// This context ignores fork and cancelable and runs the operation straight away on
				// the calling thread with a NullProgressMonitor, so the work is finished when run
				// returns.
				IRunnableContext context = new IRunnableContext() {
					public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable)
							throws InvocationTargetException, InterruptedException {
						runnable.run(new NullProgressMonitor());
					}

				};
				try {
					context.run(true, true, op);
				} catch (InvocationTargetException e) {
					// Failures are passed to UDNUtils.handleError; an interrupt is dropped.
					UDNUtils.handleError(e);
				} catch (InterruptedException e) {
					// sink
				}
			}
		}

	}

	public static boolean isMissingRequiredMessageSets(String symbol) {
		// Workspace UDNs and UDNs from the nodes plug-in never report missing message sets.
		if (isWorkspaceUDN(symbol))
			return false;
		String pluginId = getPluginIdForUDN(symbol);
		if (IBM_NODES_PLUGIN_ID.equals(pluginId))
			return false;

		HashMap<String, URL> messageNotAvailable = new HashMap<String, URL>();

		try {
			// A null plug-in id makes getAllMessageSets return at once, so the map stays empty and
			// the answer is false.
			populateMessageNotAvailable(pluginId, messageNotAvailable);
		} catch (IOException ioex) {
			//missing file can cause IOException.
			//then report no missing message sets
			return false;
		} catch (Exception ex) {
			UDNUtils.handleError(ex);
			return false;
		}

		// Anything left after removing validated workspace projects counts as missing.
		if (messageNotAvailable.size() > 0)
			return true;
		return false;
	}

	public static List<String> getDependentPlugins(String plugId) {
		List<String> plugs = plugin2DependentPlugins.get(plugId);
		if (plugs == null) {
			plugin2DependentPlugins.put(plugId, plugs = new ArrayList<String>());
			IPluginModelBase model = UDNUtils.getExternalModel(plugId);
			if (model != null) {
				// Each import of the plug-in's external model adds one id, kept in declaration
				// order.
				for (IPluginImport pi : model.getPluginBase().getImports())
					plugs.add(pi.getId());
				return plugs;
			}
		}
		return plugs;
	}

	public static void getAllMessageSets(String plugId, HashMap<String, URL> messageSets, Set<String> processedPlugs)
			throws Exception {
		// Recursion stops at null ids, at the API and nodes plug-ins, at plug-ins already visited,
		// which also ends import cycles, and at plug-ins that exist in the workspace.
		if (plugId == null || plugId.equals("com.ibm.etools.mft.api") || plugId.equals(IBM_NODES_PLUGIN_ID)
				|| processedPlugs.contains(plugId) || UDNUtils.pluginExistInTheWorkspace(plugId)) {
			return;
		}

		processedPlugs.add(plugId);

		//collect from this plugin
		HashMap<String, HashMap<String, String>> res = getResourceData(plugId);
		HashMap<String, String> msgs = res.get(UDNManager.MSGSET);
		if (msgs != null) {
			for (String key : msgs.keySet()) {
				String msgSetPath = (String) msgs.get(key);
				// Keys are message set names; a dependency visited later overwrites an earlier
				// entry with the same name. If A imports B and both list "MS1", B's URL remains.
				messageSets.put(key, Platform.getBundle(plugId).getEntry(msgSetPath));
			}
		}

		//for every dependency, collect messagesets
		for (String dplug : getDependentPlugins(plugId)) {
			getAllMessageSets(dplug, messageSets, processedPlugs);
		}
	}

	public static void populateMessageNotAvailable(String plugId, HashMap<String, URL> messageNotAvailable)
			throws Exception {
		getAllMessageSets(plugId, messageNotAvailable, new HashSet<String>());
		Set<String> validatedMsgSets = new HashSet<String>();
		// Each message set name is treated as a workspace project name; matches are gathered first
		// and removed afterwards, because removing while iterating the key set would throw
		// ConcurrentModificationException.
		for (String key : messageNotAvailable.keySet()) {
			IProject project = UDNUtils.getProject(key);
			// Only existing projects with this message-set nature count as available and are
			// dropped from the result.
			if (project.exists() && project.hasNature("com.ibm.etools.msg.validation.msetnature")) {
				validatedMsgSets.add(key);
			}
		}
		for (String key : validatedMsgSets) {
			messageNotAvailable.remove(key);
		}
	}

	public static Set<String> getSimulatedPluginIds() {
		Set<String> ids = new HashSet<String>();
		for (String projectName : getUDNProjects().keySet()) {
			if (isSimulated(projectName)) {
				String id = UDNUtils.getPluginId(UDNUtils.getProject(projectName));
				// Projects without a plug-in id are left out instead of adding null.
				if (id != null)
					ids.add(id);
			}
		}
		return ids;
	}

	private static void dumpCache() {

		System.out.println("******************** UDNManaget caches *********************");

		// UDNStateCache
		System.out.println("========== UDNStateCache udnCache ==========");
		if (udnCache != null) {
			System.out.println(udnCache.toString());
		} else {
			System.out.println("udnCache == null");
		}
		System.out.println();

		// udnPlugins
		System.out.println("========== List<String> udnPlugins ==========");
		if (udnPlugins != null) {
			if (!udnPlugins.isEmpty()) {
				Iterator<String> it = udnPlugins.iterator();
				while (it.hasNext()) {
					System.out.println(it.next());
				}
			} else
				System.out.println("udnPlugins IS EMPTY");
		} else {
			System.out.println("udnPlugins == null");
		}
		System.out.println();

		// ISearchRoot[] udnProjectRoots
		System.out.println("========== ISearchRoot[] udnProjectRoots ==========");
		if (udnProjectRoots != null) {
			if (udnProjectRoots.length != 0) {
				for (int i = 0; i < udnProjectRoots.length; i++) {
					// Per the case comments, type 1 roots expose a workspace container and type 2
					// a bundle; other types print nothing.
					switch (udnProjectRoots[i].getType()) {
					case 1:
						// returns IContainer
						IContainer cont = udnProjectRoots[i].getWorkspaceContainer();
						if (cont != null)
							System.out.println("WorkspaceContainer " + cont.getName());
						break;

					case 2:
						// returns Bundle
						Bundle bundle = udnProjectRoots[i].getPluginspaceContainer();
						if (bundle != null)
							System.out.println("PluginspaceContainer " + bundle.getSymbolicName());
						break;
					}
				}
			} else
				System.out.println("udnProjectRoots IS EMPTY");
		} else {
			System.out.println("udnProjectRoots == null");
		}
		System.out.println();

		// HashMap<String, UDNProject> udnProjects
		System.out.println("========== HashMap<String, UDNProject> udnProjects ==========");
		if (udnProjects != null) {
			if (!udnProjects.isEmpty()) {
				Iterator<String> iterator = udnProjects.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					UDNProject udnProject = udnProjects.get(key);
					System.out.println(key + " <-> " + udnProject.toString());
				}
			} else
				System.out.println("udnProjects IS EMPTY");
		} else {
			System.out.println("udnProjects == null");
		}
		System.out.println();

		// ISearchRoot[] udnRoots
		System.out.println("========== ISearchRoot[] udnRoots ==========");
		if (udnRoots != null) {
			if (udnRoots.length != 0) {
				for (int i = 0; i < udnRoots.length; i++) {
					switch (udnRoots[i].getType()) {
					case 1:
						// returns IContainer
						IContainer cont = udnRoots[i].getWorkspaceContainer();
						if (cont != null)
							System.out.println("WorkspaceContainer " + cont.getName());
						break;

					case 2:
						// returns Bundle
						Bundle bundle = udnRoots[i].getPluginspaceContainer();
						if (bundle != null)
							System.out.println("PluginspaceContainer " + bundle.getSymbolicName());
						break;
					}
				}
			} else
				System.out.println("udnRoots IS EMPTY");
		} else {
			System.out.println("udnRoots == null");
		}
		System.out.println();

		// HashMap<String, WorkspaceUDN> workspaceUdns
		System.out.println("========== HashMap<String, WorkspaceUDN> workspaceUdns ==========");
		if (workspaceUdns != null) {
			if (!workspaceUdns.isEmpty()) {
				Iterator<String> iterator = workspaceUdns.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					WorkspaceUDN udn = workspaceUdns.get(key);
					System.out.println(key + " <-> " + printWorkspaceUDN(udn));
				}
			} else
				System.out.println("workspaceUdns IS EMPTY");
		} else {
			System.out.println("workspaceUdns == null");
		}
		System.out.println();
	}

	private static String printWorkspaceUDN(WorkspaceUDN udn) {
		StringBuffer b = new StringBuffer();
		b.append("path = ");
		b.append(udn.getPath());
		b.append(" ; ");
		b.append("displayName = ");
		b.append(udn.getDisplayName());
		b.append(" ; ");
		b.append("project = ");
		b.append(udn.getProject());
		b.append(" ; ");
		b.append("symbol = ");
		b.append(udn.getSymbol());

		return b.toString();
	}

	public static boolean isTemplateNode(String symbol) {
		// Only the file extension matters; "a/b/X.templatemsgnode" gives true and a symbol without
		// an extension gives false.
		IPath path = new Path(symbol);

		return "templatemsgnode".equals(path.getFileExtension()); //$NON-NLS-1$
	}

	public static void installAndLoadPlugin(String pluginLocation) throws Exception {
		BundleContext context = URIPlugin.getInstance().getBundle().getBundleContext();
		InputStream is = new FileInputStream(pluginLocation);
		// The file path also serves as the bundle location, and the bundle is started before the
		// stream is closed.
		Bundle bundle = context.installBundle(pluginLocation, is);
		bundle.start();
		is.close();
		// Reinitialization is deferred to the UI thread; plug-in-space roots must be rebuilt
		// before rebuildUDNProjectRoots, which reads them, and listeners are told only after both.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				URIPlugin.getInstance().setInitial(true);
				URIPlugin.getInstance().init(new NullProgressMonitor());
				PluginspaceSearchPath.initPluginSpaceSearchRoots();
				UDNManager.rebuildUDNProjectRoots();
				UDNManager.notifyChange(null, UDNManager.KIND_PLUGINS_CHANGED);
			}
		});
	}
	
	/**
	 * Callback for model changes; source is the changed object (a file, a project name, or null
	 * for whole-model kinds) and kind is one of the KIND_ constants.
	 */
	public interface IModelListener {
		abstract public void notifyChange(Object source, int kind);

	}
}
