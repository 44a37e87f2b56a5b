/*
 * Keeps lazily built, cached lookup tables of a terminal application project's screen descriptors,
 * screens, .wsdl and .hma macro files, and of its flow project's .seqflow files. On first use each
 * getter walks its project with a collector visitor, turns the collected files into a Hashtable
 * through the matching store method, and keeps the result until a refresh method sets that table
 * back to null. Workspace change notifications arrive in resourceChanged, which picks the refresh
 * method by the file's project and extension. Each refresh fires an event to registered listeners
 * so they can call the getters again. The getters read the projects set by setProject, so it must
 * run first.
 */
package com.ibm.etools.terminal;

import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.util.ServiceFlowModelerUtils;
import com.ibm.etools.terminal.parse.ScreenFactoryImpl;
import com.ibm.etools.terminal.util.MXSDUtil;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ListenerList;

/**
 * Provides screens, macros and sequence flows of a terminal application project.
 */
public class TerminalEditorProvider implements IResourceChangeListener {

	public static final String copyright = 
		"Licensed Materials - Property of IBM AIMCSFM00 " +
		"(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with " +
		"IBM Corp.";   //$NON-NLS-1$

	/**
	 * Project whose screens and macros are served, resolved by setProject from whatever project
	 * was passed in.
	 */
	protected IProject terminalAppProject;
	/**
	 * Project searched for .seqflow files, derived from terminalAppProject rather than from the
	 * project passed to setProject.
	 */
	protected IProject flowProject;
	protected IFolder messageSet;
	
	// Reco descriptions and screens here
	private Hashtable recoDescriptions;
	/**
	 * Screen objects keyed by screen name; null until getScreens builds it, and null again after a
	 * refresh.
	 */
	private Hashtable screens;
	/**
	 * Macro files keyed by the file name up to ".wsdl" or ".hma"; null means the table has not
	 * been collected yet.
	 */
	private Hashtable macroTable, hatsMacroTable;
	/**
	 * .seqflow files of the flow project keyed by the name before ".seqflow".
	 */
	private Hashtable seqFlowTable;
	
	private static final boolean debug = false;
	
	/**
	 * Listeners told of each refresh; ListenerList ignores a listener that is already registered.
	 */
	private ListenerList listenerList = new ListenerList();

	/**
	 * A resource visitor that also hands back the files it matched during one traversal.
	 */
	protected interface IResourceCollector extends IResourceVisitor {
		Collection getCollected();
	}
	
	protected class ScreenRecoCollector implements IResourceCollector {
		
		private Vector collected = new Vector();

		public ScreenRecoCollector() {}
		
		public Collection getCollected() {
			return collected;
		}

		/**
		 * Returns true for projects and folders so the traversal descends into them, and false for
		 * files, which have no children. A file is kept only when its name ends in ".mxsd" and
		 * MXSDUtil accepts it as a screen resource; the cheap name test runs first.
		 */
		public boolean visit(IResource resource) throws CoreException {
			if (resource instanceof IFile) {
				IFile f = (IFile)resource;
				
				if (!f.getName().endsWith(".mxsd")) //$NON-NLS-1$
					return false;
				
				if (!MXSDUtil.isMXSDFileScreenResource(f))
					return false;
				
				collected.add(f);
				return false;
			}
			return true;
		}
		
	}

	protected class MacroCollector implements IResourceCollector {
		
		private Vector collected = new Vector();

		public MacroCollector() {}
		
		public Collection getCollected() {
			return collected;
		}

		/**
		 * Keeps every file whose name ends in ".wsdl"; containers return true so the walk reaches
		 * nested folders.
		 */
		public boolean visit(IResource resource) throws CoreException {
			if (resource instanceof IFile) {
				IFile f = (IFile)resource;
				
				if (!f.getName().endsWith(".wsdl")) { //$NON-NLS-1$
					return false;
				}

				collected.add(f);
				return false;
			}
			return true;
		}
		
	}

	protected class HATSMacroCollector implements IResourceCollector {
		
		private Vector collected = new Vector();

		public HATSMacroCollector() {}
		
		public Collection getCollected() {
			return collected;
		}

		/**
		 * Same traversal rule as the other collectors, but matches names ending in ".hma".
		 */
		public boolean visit(IResource resource) throws CoreException {
			if (resource instanceof IFile) {
				IFile f = (IFile)resource;
				
				if (!f.getName().endsWith(".hma")) { //$NON-NLS-1$
					return false;
				}

				collected.add(f);
				return false;
			}
			return true;
		}
		
	}

	protected class SeqFlowCollector implements IResourceCollector {
		
		private Vector collected = new Vector();

		public SeqFlowCollector() {}
		
		public Collection getCollected() {
			return collected;
		}

		/**
		 * Matches names ending in ".seqflow"; getSeqFlowFiles runs it against the flow project
		 * only.
		 */
		public boolean visit(IResource resource) throws CoreException {
			if (resource instanceof IFile) {
				IFile f = (IFile)resource;
				
				if (!f.getName().endsWith(".seqflow")) { //$NON-NLS-1$
					return false;
				}

				collected.add(f);
				return false;
			}
			return true;
		}
		
	}

	
	public TerminalEditorProvider() {}

	/**
	 * Resolves the terminal and flow projects from p at once, so the getters can be used right
	 * away.
	 */
	public TerminalEditorProvider(IProject p) {
		setProject(p);
	}
	
	public void addTerminalEditorProviderListener(TerminalEditorProviderListener l) {
		listenerList.add(l);
	}
	
	public void removeTerminalEditorProviderListener(TerminalEditorProviderListener l) {
		listenerList.remove(l);
	}
	
	/**
	 * Calls each registered listener in turn on the calling thread, which for workspace changes is
	 * the thread delivering the resource change event.
	 */
	private void fireTerminalEditorProviderEvent(TerminalEditorProviderEvent e) {
		Object [] listenerArray = listenerList.getListeners();
		for (int i = 0; i < listenerArray.length; i++) {
			TerminalEditorProviderListener list = (TerminalEditorProviderListener)listenerArray[i];
			list.handleTerminalEditorProviderEvent(e);
		}
	}

	/**
	 * Projects are compared by name, and the terminal project is tested first, so a file in it
	 * never reaches the .seqflow branch even when both fields name the same project. Only .mxsd
	 * files that MXSDUtil accepts as screens clear the screen tables; other extensions, or a null
	 * one, do nothing.
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		IResource res = event.getResource();

		if (res instanceof IFile) {
			IFile f = (IFile)res;
			// file extension without the leading dot, may be null
			String ext = f.getFileExtension();
			IProject p = res.getProject();
			
			if (this.terminalAppProject != null && p.getName().equals(this.terminalAppProject.getName())) {
				if ("mxsd".equals(ext)
					&& MXSDUtil.isMXSDFileScreenResource(f)) {
					refreshScreens();
				} else
				if ("wsdl".equals(ext)) {
					refreshMacros();
				} else
				if ("hma".equals(ext)) {
					refreshHATSMacros();
				}
			} else
			if (this.flowProject != null && p.getName().equals(this.flowProject.getName())) {
				if ("seqflow".equals(ext)) {
					refreshSeqFlows();
				}
			}
		}
	}
	
	/**
	 * Loads each file into a fresh ScreenFactoryImpl and indexes every descriptor of its screen by
	 * UUID, giving each descriptor a link back to its file. A file whose refresh or load throws is
	 * skipped. If two descriptors share a UUID, the one put last, from the later file, wins.
	 */
	protected Hashtable storeDescriptions(Collection resources) {

		if (resources == null || resources.size() == 0) {
			return new Hashtable();
		}

		Hashtable _recoDescriptions = new Hashtable(resources.size());
		Iterator iter = resources.iterator();

		while (iter.hasNext()) {
			Object resource = iter.next();

			if (resource instanceof IFile) {
				IFile fh = (IFile) resource;

				ScreenFactoryImpl factory = new ScreenFactoryImpl();

				try {
					// Syncs the workspace's view of this single file with the file system before
					// it is read, so an edit made outside the workbench is seen.
					fh.refreshLocal(IResource.DEPTH_ZERO, null);
					factory.load(fh);
				} catch (Exception e) {
					continue;
				}

				factory.getScreen().setResourceURI(fh.getName());

				String screenName = fh.getName();
				
				if (fh.getFileExtension() == null && !screenName.equals(".")) { //$NON-NLS-1$
					screenName = screenName;
				} else {
					// Cuts at the last dot, so "Main.Logon.mxsd" becomes the screen name
					// "Main.Logon".
					screenName = screenName.substring(0, screenName.lastIndexOf(".")); //$NON-NLS-1$
				}
				
				factory.getScreen().setName(screenName);
				
				Enumeration enum1 = factory.getScreen().getDescriptors()
						.elements();

				while (enum1.hasMoreElements()) {
					TerminalScreenDesc desc = (TerminalScreenDesc) enum1
							.nextElement();
					desc.setFile(fh);
					_recoDescriptions.put(desc.getUUID(), desc);
				}
			}
		}

		return _recoDescriptions;
	}

	/**
	 * Uses the same loading and naming steps as storeDescriptions, but keys the whole screen by
	 * its name. If two screen files in different folders share a name, only the one visited later
	 * is kept.
	 */
	protected Hashtable storeScreens(Collection resources) {

		if (resources == null || resources.size() == 0) {
			return new Hashtable();
		}

		Hashtable _screens = new Hashtable(resources.size());
		Iterator iter = resources.iterator();

		while (iter.hasNext()) {
			Object resource = iter.next();
			if (resource instanceof IFile) {
				IFile fh = (IFile) resource;

				ScreenFactoryImpl factory = new ScreenFactoryImpl();

				try {
					fh.refreshLocal(IResource.DEPTH_ZERO, null);
					factory.load(fh);
				} catch (Exception e) {
					continue;
				}

				factory.getScreen().setResourceURI(fh.getName());
							
				String screenName = fh.getName();
				
				if (fh.getFileExtension() == null && !screenName.equals(".")) { //$NON-NLS-1$
					screenName = screenName;
				} else {
					screenName = screenName.substring(0, screenName.lastIndexOf(".")); //$NON-NLS-1$
				}
				
				factory.getScreen().setName(screenName);
				_screens.put(screenName, factory.getScreen());

			}
		}

		return _screens;
	}
	
	/**
	 * Keys each file by its name up to the first ".wsdl", so "SignOn.wsdl" gives "SignOn".
	 * MacroCollector passes only names ending in ".wsdl", so the index is found.
	 */
	protected Hashtable storeMacros(Collection resources) {
		if (resources == null || resources.size() == 0) {
			return new Hashtable();
		}

		Hashtable _macros = new Hashtable(resources.size());
		Iterator iter = resources.iterator();

		while (iter.hasNext()) {
			Object resource = iter.next();
			if (resource instanceof IFile) {
				IFile fh = (IFile) resource;
				_macros.put(fh.getName().substring(0, fh.getName().indexOf(".wsdl")), fh); //$NON-NLS-1$
			}
		}
		
		return _macros;
	}

	/**
	 * Works like storeMacros for ".hma" names, so "Menu.hma" gives the key "Menu".
	 */
	protected Hashtable storeHATSMacros(Collection resources) {
		if (resources == null || resources.size() == 0) {
			return new Hashtable();
		}

		Hashtable _macros = new Hashtable(resources.size());
		Iterator iter = resources.iterator();

		while (iter.hasNext()) {
			Object resource = iter.next();
			if (resource instanceof IFile) {
				IFile fh = (IFile) resource;
				_macros.put(fh.getName().substring(0, fh.getName().indexOf(".hma")), fh); //$NON-NLS-1$
			}
		}
		
		return _macros;
	}

	/**
	 * Besides returning the table, this method assigns it to seqFlowTable directly, keyed by the
	 * name up to ".seqflow".
	 */
	protected Hashtable storeSeqFlows(Collection resources) {
		if (resources == null || resources.size() == 0) {
			return new Hashtable();
		}

		seqFlowTable = new Hashtable(resources.size());
		Iterator iter = resources.iterator();

		while (iter.hasNext()) {
			Object resource = iter.next();
			if (resource instanceof IFile) {
				IFile fh = (IFile) resource;
				seqFlowTable.put(fh.getName().substring(0, fh.getName().indexOf(".seqflow")), fh); //$NON-NLS-1$
			}
		}
		
		return seqFlowTable;
	}

	/**
	 * Returns a new, uncached empty table while no terminal project is set. Otherwise the first
	 * call walks the whole project and caches the result, and later calls return that same table
	 * until refreshScreens or refresh clears it.
	 */
	public Hashtable getRecoDescriptions() {
		if (terminalAppProject == null) {
			return new Hashtable();
		}

		if (recoDescriptions != null) {
			return recoDescriptions;
		}

		IResourceCollector scc = getRecoCollector();
		try {
			// With includePhantoms false only existing resources are visited; if the walk throws,
			// the files gathered so far are still stored.
			this.terminalAppProject.accept(scc, IResource.DEPTH_INFINITE, false);
		} catch (CoreException e) {
			e.printStackTrace();
		}

		this.recoDescriptions = storeDescriptions(scc.getCollected());
		return recoDescriptions;
	}

	public Hashtable getScreens() {
		if (terminalAppProject == null) {
			return new Hashtable();
		}

		if (screens != null) {
			return screens;
		}

		// Runs its own traversal with a new collector instead of sharing one with
		// getRecoDescriptions, so each table can be rebuilt on its own.
		IResourceCollector scc = getRecoCollector();
		try {
			this.terminalAppProject.accept(scc, IResource.DEPTH_INFINITE, false);
		} catch (CoreException e) {
			e.printStackTrace();
		}

		this.screens = storeScreens(scc.getCollected());
		return screens;
	}

	/**
	 * Collects the .wsdl files of the terminal project on first call and keeps them in macroTable
	 * until refreshMacros or refresh clears it.
	 */
	public Hashtable getMacroFiles() {
		if (macroTable != null) {
			return macroTable;
		}

		IResourceCollector scc = getMacroCollector();
		try {
			this.terminalAppProject.accept(scc, IResource.DEPTH_INFINITE, false);
		} catch (CoreException e) {
			e.printStackTrace();
		}

		this.macroTable = storeMacros(scc.getCollected());
		return macroTable;
	}

	public Hashtable getHATSMacroFiles() {
		if (hatsMacroTable != null) {
			return hatsMacroTable;
		}

		IResourceCollector scc = getHATSMacroCollector();
		try {
			this.terminalAppProject.accept(scc, IResource.DEPTH_INFINITE, false);
		} catch (CoreException e) {
			e.printStackTrace();
		}

		this.hatsMacroTable = storeHATSMacros(scc.getCollected());
		return hatsMacroTable;
	}

	/**
	 * When the flow project holds no .seqflow files, an empty table is returned but not cached, so
	 * the next call walks the project again.
	 */
	public Hashtable getSeqFlowFiles() {
		if (seqFlowTable != null) {
			return seqFlowTable;
		}

		IResourceCollector scc = getSeqFlowCollector();
		try {
			this.flowProject.accept(scc, IResource.DEPTH_INFINITE, false);
		} catch (CoreException e) {
			e.printStackTrace();
		}

		Collection coll = scc.getCollected();
		
		if (coll == null || coll.size() == 0) {
			return new Hashtable();
		}
		
		this.seqFlowTable = storeSeqFlows(coll);
		
		return seqFlowTable;
	}

	
	/**
	 * Drops every cached table and sends REFRESH_ALL; nothing is rebuilt until a getter is next
	 * called.
	 */
	public void refresh() {
		recoDescriptions = null;
		screens = null;
		macroTable = null;
		hatsMacroTable = null;
		seqFlowTable = null;
		fireTerminalEditorProviderEvent(new TerminalEditorProviderEvent(TerminalEditorProviderEvent.REFRESH_ALL));
	}
	
	/**
	 * Both screen tables come from the same .mxsd files, so they are cleared together.
	 */
	protected void refreshScreens() {
		recoDescriptions = null;
		screens = null;
		fireTerminalEditorProviderEvent(new TerminalEditorProviderEvent(TerminalEditorProviderEvent.REFRESH_SCREENS));
	}
	
	protected void refreshMacros() {
		macroTable = null;
		fireTerminalEditorProviderEvent(new TerminalEditorProviderEvent(TerminalEditorProviderEvent.REFRESH_MACROS));
	}

	protected void refreshHATSMacros() {
		hatsMacroTable = null;
		fireTerminalEditorProviderEvent(new TerminalEditorProviderEvent(TerminalEditorProviderEvent.REFRESH_HATSMACROS));
	}

	protected void refreshSeqFlows() {
		seqFlowTable = null;
		fireTerminalEditorProviderEvent(new TerminalEditorProviderEvent(TerminalEditorProviderEvent.REFRESH_SEQFLOWS));
	}
	
	/**
	 * Factory methods for the collectors; a subclass can override them to change which files are
	 * gathered.
	 */
	protected IResourceCollector getRecoCollector() {
		return new ScreenRecoCollector();
	}
	
	protected IResourceCollector getMacroCollector() {
		return new MacroCollector();
	}

	protected IResourceCollector getHATSMacroCollector() {
		return new HATSMacroCollector();
	}

	protected IResourceCollector getSeqFlowCollector() {
		return new SeqFlowCollector();
	}

	
	public IProject getProject() {
		return terminalAppProject;
	}

	/**
	 * Maps the given project to its terminal application project, then looks up the flow project
	 * referenced from that result. If a lookup throws, that field keeps its earlier value. The
	 * cached tables are left as they are, so they reflect earlier contents until a refresh clears
	 * them.
	 */
	public void setProject(IProject project) {
		try {
			this.terminalAppProject = ServiceFlowModelerUtils.getTerminalAppProjectFromReferencedProject(project);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		try {
			this.flowProject = ServiceFlowModelerUtils.getFlowProjectFromReferencedProject(this.terminalAppProject);
		} catch (CoreException e) {
			e.printStackTrace();
		}		
	}

	/**
	 * Creates the handle for the terminal project's "Schema" folder once and reuses it; getFolder
	 * returns a handle whether or not the folder exists.
	 */
	public IFolder getMessageSet() {
		if (messageSet == null) {
			messageSet = terminalAppProject.getFolder("Schema"); //$NON-NLS-1$
		} 
		
		return messageSet;
	}
	
	
}
