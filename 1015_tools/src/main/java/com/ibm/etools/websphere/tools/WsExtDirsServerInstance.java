/*
 * Keeps an ordered list of raw classpath entries for a server instance's ws.ext.dirs setting. The
 * list is edited through add, remove and swap methods, and each change fires a property change
 * event so listeners can follow it. getResolvedWsExtDirs turns the raw entries into library
 * entries: variables are resolved through JavaCore and projects through the workspace root.
 * getRuntimeWsExtDirsStr joins the resolved paths into one path-separated string. saveState writes
 * the raw entries, in list order, under a wsExtDirs child of the memento.
 */
package com.ibm.etools.websphere.tools;

import com.ibm.etools.java.server.JavaServerInstance;
import com.ibm.etools.websphere.tools.editor.IWsExtDirsInstance;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.ui.IMemento;

public abstract class WsExtDirsServerInstance extends JavaServerInstance implements IWsExtDirsInstance {
	/**
	 * Raw, unresolved entries in user order; this order is kept both in the memento and in the
	 * runtime string.
	 */
	private List wsExtDirs = new ArrayList();
	/**
	 * Name of the memento child that saveState creates; it holds one ws-ext-dirs-entry child per
	 * list element.
	 */
	protected static final String PROPERTY_WS_EXT_DIRS = "wsExtDirs"; //$NON-NLS-1$

/**
 * @param index position to insert at, or negative to append
 * @param newPath org.eclipse.jdt.core.IClasspathEntry
 */
public void addWsExtDirsEntry(int index, IClasspathEntry newPath) {
	// A null entry is ignored and fires no event.
	if (newPath == null)
		return;
	// A negative index appends and reports a null old value. Otherwise the entry is inserted and
	// the event's old value is the index, so an index above the list size makes ArrayList throw
	// IndexOutOfBoundsException.
	if (index < 0) {
		wsExtDirs.add(newPath);
		firePropertyChangeEvent("ws.ext.dirs-add", null, newPath); //$NON-NLS-1$
	} else {
		wsExtDirs.add(index, newPath);
		firePropertyChangeEvent("ws.ext.dirs-add", new Integer(index), newPath); //$NON-NLS-1$
	}
}
/**
 * @param newPath org.eclipse.jdt.core.IClasspathEntry
 */
public void addWsExtDirsEntry(IClasspathEntry newPath) {
	addWsExtDirsEntry(-1, newPath);
}
/**
 * @return org.eclipse.jdt.core.IClasspathEntry[]
 */
public IClasspathEntry[] getRawWsExtDirs() {
	// Copies into a new array, so callers and the resolver may write into the result without
	// touching the list.
	IClasspathEntry[] entries = new IClasspathEntry[wsExtDirs.size()];
	wsExtDirs.toArray(entries);

	return entries;
}
/**
 * @return org.eclipse.jdt.core.IClasspathEntry[]
 * @param ignoreUnboundEntries boolean
 * @exception java.lang.Exception if a variable is unbound and not ignored
 */
public IClasspathEntry[] getResolvedWsExtDirs(boolean ignoreUnboundEntries) throws Exception {
	IContainer root = ResourcesPlugin.getWorkspace().getRoot();
	
	IClasspathEntry[] classpath = getRawWsExtDirs();
	// Starts as the same array as classpath. A separate array is made only at the first variable
	// entry; project and other entries are written back in place, which works because index never
	// passes i.
	IClasspathEntry[] resolvedClasspath = classpath;
	int nEntries = classpath.length;
	int index = 0;
	for (int i = 0; i < nEntries; i++) {
		IClasspathEntry entry = classpath[i];
		if (entry.getEntryKind() == IClasspathEntry.CPE_VARIABLE) {
			if (resolvedClasspath == classpath) {
				// first time
				System.arraycopy(classpath, 0, resolvedClasspath = new IClasspathEntry[nEntries], 0, i);
			}
			entry.getPath();
			entry = JavaCore.getResolvedClasspathEntry(entry);
		
			// An unbound variable is either skipped or ends the whole resolution with an
			// exception, depending on ignoreUnboundEntries.
			if (entry == null) {
				if (ignoreUnboundEntries) 
					continue;
				throw new Exception("Unbound variable"); //$NON-NLS-1$
			}
		} else if (entry.getEntryKind() == IClasspathEntry.CPE_PROJECT) {
			// A project entry becomes a library entry on the project's file system location, with
			// no source attachment. A project not found in the workspace is dropped whatever
			// ignoreUnboundEntries says.
			IResource res = root.findMember(entry.getPath());
			if (res == null) {
				entry = null;
			} else {
				entry = JavaCore.newLibraryEntry(res.getLocation(), null, null);
			}
		}
		if (entry != null) {
			resolvedClasspath[index++] = entry;
		}
	}
	// Trims the array when entries were dropped. Example: [library, unbound variable, project]
	// with ignoring on ends with index 2 of 3, so a two-element array holding the library and the
	// project's library entry is returned.
	if (index != nEntries) {
		// not all were resolved: create new array
		System.arraycopy(resolvedClasspath, 0, resolvedClasspath = new IClasspathEntry[index], 0, index);
	}
	return resolvedClasspath;
}
/**
 * @return java.lang.String
 */
protected String getRuntimeWsExtDirsStr() {
	try {
		IClasspathEntry[] entries = getResolvedWsExtDirs(true);
		StringBuffer wsExtDirsStr = new StringBuffer();
		int nEntries = entries.length;
		// Joins with File.pathSeparator. For example, entries /a/x.jar and /b give /a/x.jar:/b on
		// Unix; an empty list gives an empty string.
		for (int i = 0; i < nEntries; i++) {
			if (i > 0) {
				wsExtDirsStr.append(File.pathSeparator);
			}
			wsExtDirsStr.append((entries[i].getPath()).toOSString());
		}
		return wsExtDirsStr.toString();
	} catch (Exception exception) {
		// Any failure during resolution gives null rather than a partial string; unbound variables
		// are already skipped because true is passed above.
		return null;
	}
}
protected void loadState(IMemento memento) {
	super.loadState(memento);
}
/**
 * @param pathEntry org.eclipse.jdt.core.IClasspathEntry
 */
public void removeWsExtDirsEntry(IClasspathEntry pathEntry) {
	// Only the first equal entry is removed, and no event fires when the entry is absent or null.
	if (pathEntry != null && wsExtDirs.contains(pathEntry)) {
		wsExtDirs.remove(pathEntry);
		firePropertyChangeEvent("ws.ext.dirs-remove", pathEntry, null); //$NON-NLS-1$
	}
}
protected void saveState(IMemento memento) {
	super.saveState(memento);
	
	IMemento wsExtDirsMemento = memento.createChild(WsExtDirsServerInstance.PROPERTY_WS_EXT_DIRS);
	Iterator iter = wsExtDirs.iterator();
	while (iter.hasNext()) {
		IClasspathEntry entry = (IClasspathEntry) iter.next();
		IMemento child = wsExtDirsMemento.createChild("ws-ext-dirs-entry"); //$NON-NLS-1$
		// Each entry is written with its kind and path; the source attachment and root paths
		// appear only when set.
		child.putString("kind",getClasspathKindToString(entry.getEntryKind())); //$NON-NLS-1$
		child.putString("path",entry.getPath().toString()); //$NON-NLS-1$
		if (entry.getSourceAttachmentPath() != null) {
			child.putString("sourcepath",entry.getSourceAttachmentPath().toString()); //$NON-NLS-1$
		}
		if (entry.getSourceAttachmentRootPath() != null) {
			child.putString("rootpath",entry.getSourceAttachmentRootPath().toString()); //$NON-NLS-1$
		}
	}
}
/**
 * @param index1 int
 * @param index2 int
 */
public void swapWsExtDirsEntries(int index1, int index2) {
	// Out-of-range indices return silently with no event, while equal indices still fire a swap
	// event.
	if (index1 < 0 || index2 < 0)
		return; 
	int size = wsExtDirs.size();
	if (index1 >= size || index2 >= size)
		return;
		
	Object entry = wsExtDirs.get(index1);
	wsExtDirs.set(index1, wsExtDirs.get(index2));
	wsExtDirs.set(index2, entry);

	firePropertyChangeEvent("ws.ext.dirs-swap", new Integer(index1), new Integer(index2)); //$NON-NLS-1$
}
}
