/*
 * An incremental project builder that clears Fireclipse markers and asks Firebug to reload saved
 * HTML files. A CLEAN build only traces. Every other build first makes sure one cold-start full
 * build has run. It then walks either the whole project with FullBuildVisitor or the resource
 * delta with IncrementalBuildVisitor. A static map from IFile to URL string is shared by all
 * instances, and its first mapping for a file wins.
 */
package com.ibm.etools.webtools.debug.build;

import com.ibm.etools.webtools.debug.FirebugCommander;
import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.sync.ParseToPositionEditorUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.ILaunchConfiguration;

/**
 * <p>The project builder is used to recognize html-files being saved,
 * and to tell firefox to reload through firebug if Fireclipse's
 * save-and-reload behavior is active.</p>
 */

public class Builder extends IncrementalProjectBuilder {
	/**
	 * Created on the first incremental build and reused afterwards, so it keeps the
	 * FirebugCommander obtained at that time.
	 */
	private IncrementalBuildVisitor _incremental_build_visitor;
	
	/**
	 * True only when the plugin instance exists, the plugin is debugging, and the option
	 * ".../debug/build" equals "true" in any case; every trace line is guarded by it.
	 */
	private static boolean debug() {
		String debugOption = "com.ibm.etools.webtools.debug/debug/build"; //$NON-NLS-1$
		String optionValue = Platform.getDebugOption(debugOption);
		if (FireclipsePlugin.getInstance() != null &&
				FireclipsePlugin.getInstance().isDebugging() && 
				("true".equalsIgnoreCase(optionValue))) //$NON-NLS-1$
			return true;
		return false;
	}
	
	/**
	 * Set even when the cold-start build failed, because doColdStartFullBuild reports the
	 * CoreException instead of rethrowing it, so a cold start is attempted only once.
	 */
	private boolean _initialized = false;
	public void ensureInitialized(IProgressMonitor monitor)
	{
		if (!_initialized)
			doColdStartFullBuild(monitor);
		_initialized = true;
	}

	/**
	 * Returning null asks the platform for no other projects' deltas; CLEAN returns before
	 * ensureInitialized, so a clean alone never triggers the cold-start build.
	 */
	protected IProject[] build(int kind, Map args, IProgressMonitor monitor)
	throws CoreException 
	{
		if (kind == CLEAN_BUILD) {
			clean(monitor);
			return null;
		}
		ensureInitialized(monitor);
		if (kind == FULL_BUILD) {
			// When the cold start happens here, a FULL_BUILD walks the project twice: once in
			// doColdStartFullBuild and once now.
			fullBuild(monitor);
		} else {
			IResourceDelta delta = getDelta(getProject());
			// getDelta gives null when no earlier build state is known, so the whole project is
			// walked instead.
			if (delta == null) {
				fullBuild(monitor);
			} else {
				incrementalBuild(delta, monitor);
			}
		}
		if (debug()) { System.out.println("com.ibm.etools.webtools.debug.build.Builder.build complete"); }
		return null;
	}

	@Override
	protected void startupOnInitialize(){
		if (debug()) { System.out.println("com.ibm.etools.webtools.debug.build.Builder.startupOnInitialize"); }
		super.startupOnInitialize();
		// Passes a null monitor; FullBuildVisitor skips its progress and cancel checks in that
		// case.
		ensureInitialized(null);
	}
	
	/**
	 * Runs the initial full build, reporting a failure to the user
	 * instead of propagating it.
	 * @param monitor
	 */
	protected void doColdStartFullBuild(IProgressMonitor monitor) {
		try {
			fullBuild(monitor);
		}
		catch(CoreException ce) {
			// Shown to the user rather than thrown, so build and startupOnInitialize carry on.
			FireclipsePlugin.showError(ce, Messages.Builder_Failed_to_complete_full_build); 
		}
	}

	/**
	 * Static, so one map serves every Builder instance; the getter hands out this same map, so
	 * callers' changes affect it directly.
	 */
	private static HashMap fileURLMap = new HashMap();
	public static Map getIFileToStringURLMap()
	{
		return fileURLMap;
	}
	
	public static boolean addMapping(IFile file, String url) {
		// The first URL stored for a file is kept: addMapping(f,"a") answers true, then
		// addMapping(f,"b") answers false and f still maps to "a".
		if (!fileURLMap.containsKey(file)) {
			fileURLMap.put(file, url);
			return true;
		}
		return false;		
	}

	public static boolean addMapping(String url) {
		// When the URL cannot be matched to a workspace file, nothing is stored and false is
		// returned.
		IFile file = ParseToPositionEditorUtils.guessIFileForURL(url);
		if (file == null) {
			if (debug()) { System.out.println("Builder addMapping got url that could not guess to IFile:" + url); } //$NON-NLS-1$
			return false;
		}
		else {
			if (debug()) { System.out.println("Builder addMapping got url gave IFile: " + file.getFullPath() + " -> " + url); } //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return addMapping(file,url);
	}

	protected void clean(IProgressMonitor monitor) {
		if (debug()) { System.out.println("com.ibm.etools.webtools.debug.build.Builder.clean"); }
	}

	protected void fullBuild(final IProgressMonitor monitor) throws CoreException {
		// Uses a new visitor on each call, so the launch-configuration check is redone for every
		// full build.
		getProject().accept(new FullBuildVisitor(monitor));
	}

	class FullBuildVisitor implements IResourceVisitor {
		private ILaunchConfiguration _launch;
		private IProgressMonitor monitor;
		public FullBuildVisitor(IProgressMonitor monitor) {
			this.monitor = monitor;
			// The launch configuration is read only when the plugin's full-build-launch flag is
			// set; otherwise it stays null.
			if (FireclipsePlugin.getInstance()._full_build_launch) { 
				_launch = FireclipsePlugin.getInstance().getCurrentLaunchConfiguration();
			} else { _launch = null; }
		}
		public boolean visit(IResource res) {
			try {
				// A failure here is only printed, and the walk still goes on to this resource's
				// members.
				res.deleteMarkers("com.ibm.etools.webtools.debug.fireclipsemarker", false, IResource.DEPTH_INFINITE);  //$NON-NLS-1$
			} catch(CoreException ce) 
			{ ce.printStackTrace(); }
			if (monitor != null) {
				if (monitor.isCanceled()) {
					// Returning false keeps the walk out of this resource's members.
					return false;
				}
				monitor.subTask(res.getName());
			}
			return build(res);
		}
	}

	protected void incrementalBuild(IResourceDelta delta, IProgressMonitor monitor)	throws CoreException 
	{
		if (_incremental_build_visitor == null) {
			// The commander is fetched once, at first use, and kept by the visitor.
			FirebugCommander commander = FireclipsePlugin.getInstance().getFirebugCommander();
			_incremental_build_visitor = new IncrementalBuildVisitor(commander);
		}
		delta.accept(_incremental_build_visitor);
	}

	protected boolean build(IResource res) {
		// Always true, so both visitors descend into every member; a subclass can override it to
		// prune or to do per-resource work.
		return true;
	}
	
	/**
	 * Asks Firebug to reload a saved HTML file when reload-on-save is active.
	 */
	public static void reload(IResource res) {
		// The extension test is case-sensitive for "htm" and "HTM": "html", "xhtml" and "HTM"
		// pass, but "Htm" does not.
		if (res.getType() == IResource.FILE &&
				res.getFileExtension() != null &&
				(res.getFileExtension().contains("htm") || //$NON-NLS-1$
						res.getFileExtension().contains("HTM")) &&  //$NON-NLS-1$
						FireclipsePlugin.getInstance().isReloadingOnSave()) { 
			FireclipsePlugin.getInstance().getFirebugCommander().tryReloading(res);
		}	
	}

	class IncrementalBuildVisitor implements IResourceDeltaVisitor {
		Vector _launchables = new Vector();
		FirebugCommander commander;
		public IncrementalBuildVisitor(FirebugCommander commander) {
			this.commander = commander;
		}
		public boolean visit(IResourceDelta res_delta) {
			if (debug()) System.out.println(("Fireclipse incremental build sees " + res_delta.getFullPath().toString()));
			// A removed resource gets no marker or reload work, but true still lets the walk reach
			// the members of a removed folder.
			if (res_delta.getKind() == IResourceDelta.REMOVED) { return true; }
			// CHANGED also covers folders and the project; reload filters out everything but
			// files. ADDED resources only reach build.
			if (res_delta.getKind() == IResourceDelta.CHANGED) {
				IResource res = res_delta.getResource();
				try {
					res.deleteMarkers("com.ibm.etools.webtools.debug.fireclipsemarker", false, IResource.DEPTH_INFINITE);  //$NON-NLS-1$
				} catch (CoreException ex) {
					if (debug())
						FireclipsePlugin.logErrorMessage("Failed to delete Markers", ex); //$NON-NLS-1$ 
				}
				reload(res);
			}
			return build(res_delta.getResource());
		}
	}

}
