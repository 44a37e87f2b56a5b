/*
 * Indexes workspace locations by their last segment so callers can find every path that ends in a
 * given file name. Constructing an instance registers it for POST_BUILD events and then scans the
 * whole workspace, adding every resource that has a local location, folders included. Later events
 * are walked delta by delta. Only files in projects with the Fireclipse nature are added or
 * removed. Changed files in any project have their markers cleared and are offered to
 * Builder.reload.
 */
package com.ibm.etools.webtools.debug.build;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;

/**
 * Keeps a map from file names to the workspace locations ending in them,
 * and follows workspace changes to keep it current.
 */
public class FileNameGatheringVisitor 
implements IResourceVisitor, IResourceChangeListener, IResourceDeltaVisitor 
{		
	/**
	 * Reads the same build debug option as Builder, so both trace together.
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
	
	public FileNameGatheringVisitor(){
		// Every new instance registers itself as a listener and rescans; add never checks for
		// duplicates, so calling init again lists each location a second time.
		init();
	}
	
	public void init(){
		ResourcesPlugin.getWorkspace().addResourceChangeListener( this, IResourceChangeEvent.POST_BUILD );
		try {
			// A scan failure is only logged, and the listener registered above stays in place.
			ResourcesPlugin.getWorkspace().getRoot().accept(this);
		} catch (CoreException e) {
			FireclipsePlugin.logErrorMessage(Messages.FileNameGatheringVisitor_Failed_to_initialize_FileNameGatheringVisitor, e);
		}
	}
	
	/**
	 * Same-named files in different folders share one list, e.g. /p1/index.html and /p2/index.html
	 * both sit under "index.html".
	 */
	private HashMap names = new HashMap(200);
	public boolean visit(IResource resource) throws CoreException {
		IPath p = resource.getLocation();
		// Resources with no local location are skipped together with their members.
		if (p == null) return false;
		return add(p);	
	}
	
	protected boolean add(IPath p) {
		String lastSegment = p.lastSegment();
		// A location with no segments has no name to index; returning false also stops the walk
		// below it.
		if (lastSegment == null) return false;
		List hits = (List)(names.get(lastSegment));
		if (hits != null)
			hits.add(p);
		else {
			hits = new ArrayList();
			hits.add(p);
			names.put(lastSegment, hits);
		}
		return true;
	}
	
	/**
	 * Answers the stored list itself, or null for an unknown name, so callers must check for null
	 * and must not change the list.
	 */
	public List getPathsEnding(String lastSegment) {
		List hits = (List)(names.get(lastSegment));
		return hits;
	}
	
	/**
	 * Invoked by the workspace upon POST_BUILD events; walks the delta
	 * to keep the name map up to date.
	 */
	public void resourceChanged(IResourceChangeEvent event){
		try{
			// Errors from the walk are traced only in debug mode and otherwise dropped.
			event.getDelta().accept(this);
		}catch(CoreException e){ if (debug()) FireclipsePlugin.logTraceMessage(
				"Failed to process resource change event", e ); //$NON-NLS-1$
		}
	}
	
	/**
	 * Processes file deltas on behalf of resourceChanged. Names are only
	 * recorded for files in projects with the Fireclipse nature; changed
	 * files get their markers cleared and may trigger a reload.
	 */
	public boolean visit(IResourceDelta delta) 
	throws CoreException {
		IResource res = delta.getResource();
		if (res.getType() != IResource.FILE){
			// Folders and projects are not indexed here, but true lets the walk reach the files
			// inside them.
			return true;
		}
		
		boolean saveNames = true;
		if (res.getProject()==null){
			return false;
		}
		if (!res.getProject().hasNature("com.ibm.etools.webtools.debug.nature")){ //$NON-NLS-1$
			if (debug())
				System.out.println("FileNameGatheringVisitor Resource " + res.getFullPath() + " not in Fireclipse Project"); //$NON-NLS-1$ //$NON-NLS-2$
			// Names are not recorded for such files, but the CHANGED case below still runs for
			// them.
			saveNames = false;
		}
		switch( delta.getKind() ){
		case IResourceDelta.ADDED:
			if (debug())
				System.out.println("FileNameGatheringVisitor Resource " + res.getFullPath() + " was added."); //$NON-NLS-1$ //$NON-NLS-2$
			if (saveNames)
				add(res.getLocation());
			return true;
		case IResourceDelta.REMOVED:
			if (debug())
				System.out.println("FileNameGatheringVisitor Resource" + res.getFullPath() + " was removed."); //$NON-NLS-1$ //$NON-NLS-2$
			if (saveNames)
				return remove(res.getLocation());
			return true;
		case IResourceDelta.CHANGED:
			if (debug())
				System.out.println("FileNameGatheringVisitor Resource " + res.getFullPath() + " was changed."); //$NON-NLS-1$ //$NON-NLS-2$
			// A delta whose flags are exactly MARKERS is skipped, so the marker deletion in update
			// does not set off another update; flags CONTENT|MARKERS still pass.
			if (res instanceof IFile && 
					(delta.getFlags() != IResourceDelta.MARKERS))
			{
				update((IFile) res);
			}
		}
		return true;
		
	}
	
	private void update(IFile res){
		// Markers are cleared before the reload; Builder.reload itself checks the HTML extension
		// and the reload-on-save setting.
		clearMarkers(res);
		Builder.reload(res);
	}
	
	private boolean remove(IPath p){
		// Removes one equal path; a list left empty stays in the map under its name.
		List hits = (List)(names.get(p.lastSegment()));
		if (hits == null) return false;
		return hits.remove(p);
	}
	
	protected void clearMarkers(IResource res) {
		try {
			// A null type with subtypes included deletes markers of every type, and only on this
			// resource.
			res.deleteMarkers(null, true, IResource.DEPTH_ZERO);
		} catch (CoreException e) {
			FireclipsePlugin.logErrorMessage(Messages.Builder_FireclipsePlugin_Builder_clearMarkers_failed, e);
		}
	}
}
