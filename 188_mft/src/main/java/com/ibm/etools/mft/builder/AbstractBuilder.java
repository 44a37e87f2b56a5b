/*
 * Keeps the shared symbol and referenced tables in step with a project's files through a
 * mark-and-sweep cycle, on top of the Eclipse incremental builder. build turns the resource delta,
 * or the whole project when there is no delta or the build is full or clean, into added, removed
 * and changed file sets. buildFiles marks each buildable file's rows as REMOVED (for non-passive
 * builders) and hands the file to a subclass hook. After buildEnd, sweepMarked sorts each file
 * into structurally-changed, references-changed and notify sets, and the integrity engine receives
 * them. The tables are static, so every builder instance shares them; static helpers walk the
 * project reference graph in either direction.
 */
package com.ibm.etools.mft.builder;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.internal.Trace;
import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.model.DependencyTable;
import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.URIPluginMessages;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.osgi.util.NLS;

/**
 * Abstract incremental project builder that keeps the dependency graph
 * tables up to date for the files it builds.
 *
 */
public abstract class AbstractBuilder extends
		IncrementalProjectBuilder implements IDependencyGraphConstants,
		IBuilderConstants {

	// static data
	//
	public static final String copyright;

	static {
		copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
	}

	/**
	 * Returned by build when there is no current project, so no other project is asked for in the
	 * next delta.
	 */
	private static final IProject[] EMPTY_PROJECTS = new IProject[0];

	/**
	 * Deletes iteratively rather than recursively; a path that does not exist is left alone.
	 * Example: directory a holding file b: pop a (non-empty), push a then a/b; pop a/b and delete
	 * it; pop a, now empty, and delete it.
	 */
	public static void deleteFileOrDirectory(File toDelete) {
		if (toDelete.exists())
			if (toDelete.isDirectory()) {
				// depth first: a non-empty directory is pushed back below its
				// children, so it is deleted once they are gone
				Stack<File> _deleteStack = new Stack<File>();
				_deleteStack.push(toDelete);
				while (!(_deleteStack.isEmpty())) {
					File _s = _deleteStack.pop();
					if (_s.isDirectory()) {
						String[] _sa = _s.list();
						// A null listing is handled the same as an empty directory, so the entry
						// is deleted straight away.
						if (_sa == null || _sa.length == 0) {
							_s.delete();
							continue;
						}
						_deleteStack.push(_s);
						for (int _i = 0; _i < _sa.length; ++_i)
							_deleteStack
									.push(new File(
											new StringBuilder(
													String.valueOf(_s
															.getAbsolutePath()))
													.append(
															File.separatorChar)
													.append(_sa[_i]).toString()));
					} else
						_s.delete();
				}
			} else
				toDelete.delete();
	}

	/**
	 * Only FULL_BUILD counts here; a clean build or a missing delta still gives false, though
	 * build handles both as full.
	 */
	protected boolean isFullBuild() {
		// only special case to worry about, else flow down to the bottom
		if ((currentBuildKind == IncrementalProjectBuilder.FULL_BUILD))
			return true;
		return false;
	}

	/**
	 * Depth-first walk over getReferencedProjects, starting from the given projects. The result
	 * includes the open starting projects themselves. The visited set stops cycles and repeats.
	 * Closed projects are neither added nor expanded. Example: A references B and B references C,
	 * so {A} gives {A, B, C}.
	 */
	public static Set<IProject> getDownProjects(Collection<IProject> hostProjects) {
		Set<IProject> rSet = null;
		// A null or empty input gives an immutable empty set.
		if (hostProjects == null || hostProjects.size() == 0)
			return Collections.<IProject> emptySet();
		// order is down the 'stack'
		Stack<IProject> _hprojects = new Stack<IProject>();
		for (IProject iko : hostProjects) {
			if (iko == null)
				continue;
			_hprojects.push(iko);
		}
		if (_hprojects.size() == 0)
			return Collections.<IProject> emptySet();
		Set<IProject> _aproj = new HashSet<IProject>(); // all projects..down
		IProject _uproj;
		while (!(_hprojects.isEmpty())) {
			_uproj = _hprojects.pop();
			// A closed project is skipped before the visited check, so it is never recorded.
			if (!_uproj.isOpen())
				continue;
			if (_aproj.contains(_uproj))
				continue;
			_aproj.add(_uproj);
			// If listing one project's references fails, that project stays in the result but the
			// walk does not go below it.
			try {
				IProject[] _pdown = _uproj.getReferencedProjects();
				for (int _xx = 0; _xx < _pdown.length; ++_xx)
					_hprojects.push(_pdown[_xx]);
			} catch (CoreException _ce) {
			}
		} // go down them
		rSet = _aproj;
		return rSet;
	}

	/**
	 * Wraps the resource's project in a one-element set; a null project is skipped by the
	 * collection version, giving an empty set.
	 */
	public static Set<IProject> getDownProjects(IResource hostResource) {
		Set<IProject> rSet;
		Set<IProject> _sks = new HashSet<IProject>();
		_sks.add(hostResource.getProject());
		rSet = getDownProjects(_sks);
		return rSet;
	}

	// down the other way...
	public static Set<IProject> getUpProjects(Collection<IProject> _hostProjects) {
		// Same walk as getDownProjects but along getReferencingProjects, the projects that depend
		// on the host. Example: B is referenced by A, so {B} gives {B, A}.
		Set<IProject> rSet = null;
		if (_hostProjects == null || _hostProjects.size() == 0)
			return Collections.<IProject> emptySet();
		// order is down the 'stack'
		Stack<IProject> _hprojects = new Stack<IProject>();
		for (IProject iko : _hostProjects) {
			if (iko == null)
				continue;
			_hprojects.push(iko);
		}
		if (_hprojects.size() == 0)
			return Collections.<IProject> emptySet();
		Set<IProject> _aproj = new HashSet<IProject>(); // all projects..up
		IProject _uproj;
		while (!(_hprojects.isEmpty())) {
			_uproj = _hprojects.pop();
			// unlike getDownProjects, closed projects are not skipped
			if (_aproj.contains(_uproj))
				continue;
			_aproj.add(_uproj);
			IProject[] _pup = _uproj.getReferencingProjects();
			for (int _xx = 0; _xx < _pup.length; ++_xx)
				_hprojects.push(_pup[_xx]);
		} // go up them
		rSet = _aproj;
		return rSet;
	}

	/**
	 * Set in the static block that runs before the table block below; static initializers run in
	 * textual order, and the table lookups depend on this field.
	 */
	public static final URIPlugin URI_PLUGIN;
	// int FULL_BUILD = 6
	private int currentBuildKind;
	
	/**
	 * Before each process hook runs, its context resource is set to the file being built.
	 */
	protected ISearchPath fSearchPath;

	static {
		URI_PLUGIN = URIPlugin.getInstance();
	}

	public static final SymbolTable SYMBOL_TABLE;
	public static final DependencyGraphSchema SCHEMA;
	public static final ReferencedTable REFERENCED_TABLE;
	static public final DependencyTable DEPENDENCY_TABLE;

	static {
		// All three tables come from the plugin's one dependency-graph schema, so every builder
		// subclass reads and writes the same rows.
		SCHEMA = URI_PLUGIN.getDependencyGraphSchema();
		SYMBOL_TABLE = (SymbolTable)SCHEMA.getTable("Builder.SymbolTable"); //$NON-NLS-1$
		REFERENCED_TABLE = (ReferencedTable)SCHEMA.getTable("Builder.ReferenceTable"); //$NON-NLS-1$
		DEPENDENCY_TABLE = (DependencyTable)SCHEMA.getTable("Builder.DependencyTable"); //$NON-NLS-1$
	}

	// attributes
	// current structure
	protected IWorkspaceRoot fWsroot;
	/**
	 * Created fresh in each build, filled by sweepMarked and passed to the integrity engine;
	 * cleared when the build is cancelled.
	 */
	private Set<IFile> fStructurallyChanged;
	private Set<IFile> fReferencesChanged;
	private Set<IFile> fNotifyIntegrityFiles;

	public AbstractBuilder() {
		fWsroot = ResourcesPlugin.getWorkspace().getRoot();
		fSearchPath = new MessagingSearchPath();
	}

	private static final boolean fDebug = false;

	/**
	 * Handles removed files first, then added, then changed. Each step checks for cancellation,
	 * skips files isBuildable rejects, and takes a sub-monitor worth progressIncrement units.
	 * Exceptions and errors from a hook are traced and swallowed, so one bad file does not stop
	 * the others. Cancellation propagates as OperationCanceledException.
	 */
	protected void buildFiles(Set<IFile> added2, Set<IFile> removed2, Set<IFile> chg2,
			IProgressMonitor monitor) {
		_getClassName();
		// removed files first, then added, then changed
		for (IFile _sifile : removed2) {
			if (monitor.isCanceled())
				throw new OperationCanceledException();
			if (isBuildable(_sifile) == false)
				continue;
			monitor.subTask(NLS.bind(URIPluginMessages.Builder_monitorRemoved,
					null) + _sifile.getName());
			SubProgressMonitor _spm = new SubProgressMonitor(monitor, progressIncrement);
			// The mark comes before processing, so rows the hook does not touch again keep REMOVED
			// and are handled by the later sweep.
			if (!isPassive())
				markAsRemoved(_sifile);
			fSearchPath.setContextResource(_sifile);
			try {
				processRemovedFile(_sifile, _spm);
			} catch (Exception e) {
				Trace.trace("Builder.buildFiles: Exception during building removed file '"
						+ _sifile.getFullPath().toString() + "' in " + getBuilderId()
						+ ": " + e.getMessage());
			} catch (Throwable e) {
				Trace.trace("Builder.buildFiles: Unrecoverable Exception during building removed file '"
						+ _sifile.getFullPath().toString() + "' in " + getBuilderId()
						+ ": " + e.getMessage());
			}
		}
		for (IFile _sifile : added2) {
			if (monitor.isCanceled())
				throw new OperationCanceledException();
			if (isBuildable(_sifile) == false)
				continue;
			monitor.subTask(NLS.bind(URIPluginMessages.Builder_monitorAdded,
					null) + _sifile.getName());
			SubProgressMonitor _spm = new SubProgressMonitor(monitor, progressIncrement);
			if (!isPassive())
				markAsRemoved(_sifile);
			fSearchPath.setContextResource(_sifile);
			try {
				processAddedFile(_sifile, _spm);
			} catch (Exception e) {
				Trace.trace("Builder.buildFiles: Exception during building added file '"
						+ _sifile.getFullPath().toString() + "' in " + getBuilderId()
						+ ": " + e.getMessage());
			} catch (Throwable e) {
				Trace.trace("Builder.buildFiles: Unrecoverable Exception during building added file '"
						+ _sifile.getFullPath().toString() + "' in " + getBuilderId()
						+ ": " + e.getMessage());
			}
		}
		for (IFile _sifile : chg2) {
			if (monitor.isCanceled())
				throw new OperationCanceledException();
			if (isBuildable(_sifile) == false)
				continue;
			monitor.subTask(NLS.bind(URIPluginMessages.Builder_monitorChanged,
					null) + _sifile.getName());
			SubProgressMonitor _spm = new SubProgressMonitor(monitor, progressIncrement);
			if (!isPassive())
				markAsRemoved(_sifile);
			fSearchPath.setContextResource(_sifile);
			try {
				processChangedFile(_sifile, _spm);
			} catch (Exception e) {
				Trace.trace("Builder.buildFiles: Exception during building changed file '"
						+ _sifile.getFullPath().toString() + "' in " + getBuilderId()
						+ ": " + e.getMessage());
			} catch (Throwable e) {
				Trace.trace("Builder.buildFiles: Unrecoverable Exception during building changed file '"
						+ _sifile.getFullPath().toString() + "' in " + getBuilderId()
						+ ": " + e.getMessage());
			}
		}
	}

	/**
	 * Subclass hooks, one per file, called under a sub-monitor after the file's rows have been
	 * marked.
	 */
	protected abstract void processAddedFile(IFile iko, IProgressMonitor monitor)
			throws CoreException;

	protected abstract void processRemovedFile(IFile iko, IProgressMonitor monitor)
			throws CoreException;

	protected abstract void processChangedFile(IFile iko, IProgressMonitor monitor)
			throws CoreException;

	/**
	 * Query arrays reused by every sweepMarked call; the single value slot is overwritten with
	 * each file's URI.
	 */
	private final static String[] _sweepMarkedWhere = { "OBJ_ABSOLUTE_URI" };
	private final static String[] _sweepMarkedValue = new String[1];

	/**
	 * Looks up all rows for the file's platform URI in both tables. Any symbol row marked REMOVED,
	 * ADDED or SIGNATURE puts the file in structurallyChanged. Referenced rows still marked
	 * REMOVED are deleted, and any marked ADDED put the file in referencesChanged. The file always
	 * goes into notifyIntegrity. Example: one symbol marked SIGNATURE plus one stale reference
	 * gives a structural change, the reference row removed, and no references change.
	 */
	public static void sweepMarked(IFile _sifile, Set<IFile> structurallyChanged,
			Set<IFile> referencesChanged, Set<IFile> notifyIntegrity) {
		_sweepMarkedValue[0] = PlatformProtocol.createForResource(_sifile);
		// two types of tables to look at...
		// referenced and symbol
		IRow[] _srr = REFERENCED_TABLE.selectRows(_sweepMarkedWhere,
				_sweepMarkedValue);
		IRow[] _ssr = SYMBOL_TABLE.selectRows(_sweepMarkedWhere,
				_sweepMarkedValue);
		IRow _tr;
		MarkSweep _st;
		boolean markedRemoved = false;
		boolean markedAdded = false;
		// Stops at the first structural mark; one is enough.
		for (int _x = 0; _x < _ssr.length; ++_x) {
			_tr = _ssr[_x];
			_st = (MarkSweep)_tr
					.getColumnValue(SYMBOL_TABLE.MARKSWEEP_COLUMN);
			// any symbol removed, added or with a new signature is a structural change
			if (_st == MarkSweep.REMOVED || _st == MarkSweep.ADDED  || _st == MarkSweep.SIGNATURE) {
				markedRemoved = true;
				break;
			}
		}
		for (int _x = 0; _x < _srr.length; ++_x) {
			_tr = _srr[_x];
			_st = (MarkSweep)_tr
					.getColumnValue(REFERENCED_TABLE.MARKSWEEP_COLUMN);
			// references still marked as removed are dropped
			if (_st == MarkSweep.REMOVED) {
				_tr.removeFromTable();
			} else if (_st == MarkSweep.ADDED) {
				markedAdded = true;
			}
		}
		if (markedRemoved) {
			structurallyChanged.add(_sifile);
		}
		if (markedAdded) {
			referencesChanged.add(_sifile);
		}
		notifyIntegrity.add(_sifile);
	}

	/**
	 * Sets MARKSWEEP to REMOVED on every row, in both tables, whose OBJ_ABSOLUTE_URI is the file's
	 * platform URI.
	 */
	public static void markAsRemoved(IFile _sifile) {
		String[] _nc = { "OBJ_ABSOLUTE_URI" };
		String[] _eksv = { PlatformProtocol.createForResource(_sifile) };
		String[] _ne = { "MARKSWEEP" };
		Object[] _ksv = { MarkSweep.REMOVED };
		SYMBOL_TABLE.update(_nc, _eksv, _ne, _ksv);
		REFERENCED_TABLE.update(_nc, _eksv, _ne, _ksv);
	}

	/**
	 * Hook run after the file sets are collected and before any file is processed; a cancel here
	 * makes the next build a full one.
	 */
	protected void buildStart(IProgressMonitor monitor) throws CoreException {
		// by default does nothing...
	}

	/**
	 * Filter used both when processing files and when sweeping them, so a file skipped in one is
	 * skipped in the other.
	 */
	public abstract boolean isBuildable(IFile cu);

	private void checkCancel(IProgressMonitor monitor) {
		if (monitor.isCanceled()) {
			throw new OperationCanceledException();
		}
	}

	/**
	 * Default implementation does nothing.
	 * <P>
	 * Sub classes may override.
	 * </p>
	 *
	 * @param monitor a progress monitor
	 * @exception CoreException if an error occurs
	 */
	protected void buildCanceled(IProgressMonitor monitor) throws CoreException {
		return;
	}

	/**
	 * Called from clean after the platform's own clean; it only notifies the clean synchroniser.
	 */
	protected void clearTablesOnFullBuild(IProgressMonitor _ipm) {
		ProjectCleanBuilderSynchroniser.getInstance().notifyBuilderCleaned(this);
	}
	
	/**
	 * Work units per file; the whole task also reserves one extra increment for the final step.
	 */
	private static final int progressIncrement = 100;

	/**
	 * Collects the changed files, runs buildStart, buildFiles and buildEnd in that order, then
	 * sweeps and notifies the integrity engine. It returns the projects this one references, which
	 * the platform uses to supply their deltas on the next build.
	 */
	protected final IProject[] build(int kind, Map args, IProgressMonitor monitor)
			throws CoreException {
		long t = System
				.currentTimeMillis();
		this.currentBuildKind = kind;
		URI_PLUGIN.init(monitor);
		IProject currentProject = getProject();
		if (currentProject == null)
			return EMPTY_PROJECTS;

		Set<IProject> downs = AbstractBuilder.getDownProjects(getProject());
		// The current project is removed, leaving only the projects it reaches through references.
		downs.remove(getProject()); // gives 'un-managed' set...
		IProject[] building = new IProject[downs.size()];
		downs.toArray(building); // notionally...
		Set<IFile> added2 = new HashSet<IFile>();
		Set<IFile> removed2 = new HashSet<IFile>();
		Set<IFile> chg2 = new HashSet<IFile>();
		IResourceDelta delta = getDelta(currentProject);
		// Without a delta, or on a full or clean build, the visitor gathers the project's files
		// into added2 only.
		if ((delta == null || kind == IncrementalProjectBuilder.FULL_BUILD || kind == IncrementalProjectBuilder.CLEAN_BUILD)) {
			// full (re) build: every file of the project counts as added
			currentProject.accept(new BuilderResourceVisitor(added2));
		} else {
			delta.accept(new BuilderDeltaVisitor(added2, chg2, removed2));
		}
		fStructurallyChanged = new HashSet<IFile>();
		fReferencesChanged = new HashSet<IFile>();
		fNotifyIntegrityFiles = new HashSet<IFile>();
		checkCancel(monitor);

		_getClassName();
		try {
			buildStart(monitor);
		} catch (OperationCanceledException e) {
			new ArrayList<IProject>().add(currentProject);
			forgetLastBuiltState();
			throw e;
		} catch (Exception _ne) {
			Trace.trace("Builder.build: Exception raised while invoking buildStart",
					_ne);
		}
		boolean _fb = false;
		if (kind == IncrementalProjectBuilder.FULL_BUILD
				|| kind == IncrementalProjectBuilder.CLEAN_BUILD
				|| delta == null) {
			// build all files if we are a full or clean build, or we have no delta
			_fb = true;
			// Tells the synchronisation listener about the whole-project build; the flag is true
			// only for FULL_BUILD, not for clean or no-delta builds.
			URI_PLUGIN.getBuildSynchronisationListener()
					.fullProjectBuild(currentProject, kind == IncrementalProjectBuilder.FULL_BUILD);
		}
		// Example: 3 added, 1 removed, 0 changed gives 100 × (4 + 1) = 500 units; each file uses
		// 100, and the final worked call uses the last 100.
		monitor.beginTask(NLS.bind(URIPluginMessages.Builder_monitorBeginBuild,
				null), (progressIncrement * (added2.size() + removed2.size()
				+ chg2.size() + 1)));
		try {
			buildFiles(added2, removed2, chg2, monitor);
		} catch (OperationCanceledException ex) {
			fStructurallyChanged.clear();
			fReferencesChanged.clear();
			fNotifyIntegrityFiles.clear();
			URI_PLUGIN.getIntegrityEngine().notifyBuildCanceled(this);
			throw ex;
		}
		try {
			buildEnd(monitor);
		} catch (OperationCanceledException e) {
			fStructurallyChanged.clear();
			fReferencesChanged.clear();
			fNotifyIntegrityFiles.clear();
			URI_PLUGIN.getIntegrityEngine().notifyBuildCanceled(this);
			forgetLastBuiltState();
			throw e;
		} catch (Exception _ne) {
			Trace.trace("Builder.build: Exception raised while invoking buildEnd",
					_ne);
		}
		// and sweep - only buildable
		for (IFile _sifile : added2) {
			if (isBuildable(_sifile) == false)
				continue;
			sweepMarked(_sifile, fStructurallyChanged,
					fReferencesChanged, fNotifyIntegrityFiles);
		}
		for (IFile _sifile : chg2) {
			if (isBuildable(_sifile) == false)
				continue;
			sweepMarked(_sifile, fStructurallyChanged,
					fReferencesChanged, fNotifyIntegrityFiles);
		}
		for (IFile _sifile : removed2) {
			if (isBuildable(_sifile) == false)
				continue;
			sweepMarked(_sifile, fStructurallyChanged,
					fReferencesChanged, fNotifyIntegrityFiles);
		}
		// The engine receives the three sets and whether this was a whole-project build.
		URI_PLUGIN.getIntegrityEngine().notifyBuilderFinished(this, getProject(),
				fStructurallyChanged, fReferencesChanged,
				fNotifyIntegrityFiles, _fb, monitor);
		monitor.worked(progressIncrement);
		monitor.done();
		return building;
	}

	/**
	 * Returns the part after the last dot, e.g. "com.x.FooBuilder" gives "FooBuilder"; a name with
	 * no dot gives "".
	 */
	protected String _getClassName() {
		String _cname = this.getClass().getName().toString();
		if (_cname.indexOf(".") > -1)
			return _cname.substring(_cname.lastIndexOf(".") + 1);
		return "";
	}

	/**
	 * When there is no delta (first build, or after the state was forgotten), the project is
	 * touched so that it shows up as changed.
	 */
	protected void buildEnd(IProgressMonitor monitor) throws CoreException {
		if (this.getDelta(this.getProject()) == null) {
			this.getProject().touch(monitor);
		}
	}

	public String toString() {
		return new StringBuilder("Referential Integrity Project Builder ")
				.append(getBuilderId()).append("for ").append(
						getProject() == null ? "undetermined project"
								: getProject().getName()).toString();
	}

	/**
	 * Returns a String identifying the builder.
	 *
	 * @return a String identifying the builder.
	 */
	public abstract String getBuilderId();

	/**
	 * Passive builders skip markAsRemoved, so their files' rows are not reset before processing.
	 */
	public abstract boolean isPassive();
	
	/**
	 * Runs the platform clean first, then the table-clean notification.
	 */
	protected void clean(IProgressMonitor monitor) throws CoreException {
		try {
			super.clean(monitor);
			clearTablesOnFullBuild(monitor);
		} finally {

		}
	}


    /**
     * Hook for concrete implementations; does nothing by default. (Back from the older copy
     * in 187_mft/src/other/java: the ESQL object code builder of 229_esqlobj overrides it.)
     */
    protected void firstReferentialProjectBuilder() {
    }
}
