package com.ibm.etools.sfm.builders;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.neoPlugin;

import java.util.List;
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
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Overrides IncrementalProjectBuilder and provides
 * specific implmentations for customizations to the 
 * building mechinics of neo projects
 */
public class NeoBuilder extends IncrementalProjectBuilder {

	public static final String copyright = 
		"Licensed Materials - Property of Sample Vendor AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	
	/**
	 * Shared dependency table singleton used by all NeoBuilder 
	 * instances.  It catalogs all object build dependencies
	 * within the IDE
	 */
	private SFMDependencyTable table = SFMDependencyTable.getInstance();

	/**
	 * Overrides startupOnInitialize in IncrementalProjectBuilder
	 * initializes the correct dependency table
	 */
	protected void startupOnInitialize() {
		super.startupOnInitialize();
		table.init();
	}

	/**
	 * Marks the dependencyTable nodes of this specific
	 * project instance as not built
	 */
	protected void clean(IProgressMonitor monitor) throws CoreException {
		super.clean(monitor);

		// getProjectFiles returns null when the project cannot be visited, so files.length here
		// throws in that case.
		IFile[] files = getProjectFiles();
		BuildableObject buildable = null;
		if (monitor != null) {
			monitor.beginTask(neoPlugin.getString("SFMBUILDER_CLEANING", getProject().getFullPath().toString()), files.length); //$NON-NLS-1$
		}
		for (int i = 0; i < files.length; i++) {
			// Update the monitor.
			if (monitor != null) {
				monitor.subTask(neoPlugin.getString("SFMBUILDER_CLEANING", files[i].getFullPath().toString())); //$NON-NLS-1$
			}
			
			// Mark file as not built.
			buildable = BuildableObjectFactory.createBuildableObject(files[i]);		
			// Only files that already have a node in the shared table are touched; others are
			// skipped without creating a node.
			SFMDependencyNode node = table.getSFMDependencyNode(buildable);
			if (node != null){
				// Clearing the flag cascades to every dependent node, including those in other
				// projects, since the table is shared.
				node.setBuilt(false);
			}
			
			// Update monitor.
			if (monitor != null) {
				monitor.worked(1);
			}
		}
		if (monitor != null) {
			monitor.subTask(neoPlugin.getString("SFMBUILDER_DONE")); //$NON-NLS-1$
		}

		
	}

	/**
	 * Overrides build in IncrementalProjectBuilder, depending on the 
	 * type of build being requested, it will call the 
	 * correct build routine.  a full build of all resources
	 * resident in the NeoBuilder's associated projects or
	 * an incremental build of only the objects that has changed
	 */
	protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException {
		
		if (kind == FULL_BUILD) {
			fullBuild(monitor);
		} else {
			// Any kind other than FULL_BUILD needs the last delta; with no recorded state the
			// delta is null, so the whole project is rebuilt.
			IResourceDelta delta = getDelta(getProject());
			if (delta == null) {
				fullBuild(monitor);
			} else {
				incrementalBuild(delta, monitor);
			}
		}
		// Returning null means this builder asks for no deltas of other projects on the next
		// incremental build.
		return null;
	}

	/**
	 * Iterates over the collection of files collected in the project
	 * and calls the resourceAdded(IPath) method for each file
	 */
	public void fullBuild(IProgressMonitor monitor) {
		if (Ras.debug) Ras.trace(256, Ras.ENTRY, "NeoBuilder", "fullBuild", "Full build started"); //$NON-NLS-1$	//$NON-NLS-2$
		// Same null result as in clean: if the project visit fails, files.length throws before any
		// file is built.
		IFile[] files = getProjectFiles();
		BuildableObject buildable = null;
		if (monitor != null) {
			monitor.beginTask(neoPlugin.getString("SFMBUILDER_BUILDING", getProject().getFullPath().toString()), files.length); //$NON-NLS-1$
		}
		for (int i = 0; i < files.length; i++) {
			// Update the monitor.
			if (monitor != null) {
				monitor.subTask(neoPlugin.getString("SFMBUILDER_BUILDING", files[i].getFullPath().toString())); //$NON-NLS-1$
			}
			
			// Add file.
			resourceAdded(files[i].getFullPath());

			// Update monitor.
			if (monitor != null) {
				monitor.worked(1);
			}
		}
		if (monitor != null) {
			monitor.subTask(neoPlugin.getString("SFMBUILDER_DONE")); //$NON-NLS-1$
		}
	}

	/**
	 * Creates a visitor and traverses the delta tree with it.
	 */
	public void incrementalBuild(IResourceDelta delta, IProgressMonitor monitor) {
		if (Ras.debug) Ras.trace(256, Ras.ENTRY, "NeoBuilder", "incrementalBuild", "Incremental build started"); //$NON-NLS-1$	//$NON-NLS-2$

		// Any failure while visiting the delta is printed and swallowed, so the rest of the delta
		// is skipped and the build still reports success.
		try {
			// Traverse project tree.
			NeoBuilder.Visitor v = new NeoBuilder.Visitor();
			v.setMonitor(monitor);
			delta.accept(v);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles Object addition
	 */
	public void resourceAdded(IPath resource) {
		if (Ras.debug) Ras.trace(256, Ras.ENTRY, "NeoBuilder", "resourceAdded","Handling resource add: " + resource.toString()); //$NON-NLS-1$	//$NON-NLS-2$
		
		//create the buildable instance
		BuildableObject buildable = BuildableObjectFactory.createBuildableObject(getProject().getWorkspace().getRoot().getFile(resource));
		//Make sure this resource is not in the dependency tabel already...
		SFMDependencyNode node = table.getSFMDependencyNode(buildable);
		// A file unknown to the table gets a new node that objectAdded builds at once.
		if (node == null){
			table.objectAdded(buildable);
		}
		else { //It was there already, so we need to build
			// Building a node already marked built does nothing, so an unchanged file costs no
			// work here.
			table.build(node.getBuildableObject());
		}
	}

	/**
	 * Handles Object removal
	 */
	public void resourceRemoved(IPath resource) {
		if (Ras.debug) Ras.trace(256, Ras.ENTRY, "NeoBuilder", "resourceRemoved", "Handling resource removal: " + resource.toString()); //$NON-NLS-1$	//$NON-NLS-2$
	
		// Deleting an object that has no node in the table is a no-op in the table.
		BuildableObject buildable = BuildableObjectFactory.createBuildableObject(getProject().getWorkspace().getRoot().getFile(resource));
		//pass off the buildable object to the table
		//for handling
		table.objectDeleted(buildable);
	}

	/**
	 * Handles Object change
	 */
	public void resourceChanged(IPath resource) {
		if (Ras.debug) Ras.trace(256, Ras.ENTRY, "NeoBuilder", "resourceChanged","Handling resource change: " + resource.toString()); //$NON-NLS-1$	//$NON-NLS-2$

		//create the buildable instance
		BuildableObject buildable = BuildableObjectFactory.createBuildableObject(getProject().getWorkspace().getRoot().getFile(resource));
		//pass off the buildable object to the table
		//for handling		
		table.objectChanged(buildable);
	}

	/**
	 * Handles Object movement
	 */
	public void resourceMoved(IPath frompath, IPath topath) {
		if (Ras.debug) Ras.trace(256, Ras.ENTRY, "NeoBuilder", "resourceMoved", "Handling resource move: oldpath=" + frompath.toString() + " newpath=" + topath.toString()); //$NON-NLS-1$	//$NON-NLS-2$

		// Remove the old file and add the new file.
		IFile fromfile = getProject().getWorkspace().getRoot().getFile(frompath);
		// Both paths are workspace-absolute, so the old file is looked up by its path although it
		// no longer exists.
		IFile tofile = getProject().getWorkspace().getRoot().getFile(topath);
		
		//create the buildable objects
		BuildableObject oldBuildable = BuildableObjectFactory.createBuildableObject(fromfile);
		BuildableObject newBuildable = BuildableObjectFactory.createBuildableObject(tofile);
		
		//pass off the buildable objects to the table
		//delete the old object; add the new object
		table.objectDeleted(oldBuildable);
		// Delete runs before add so the old node's dependents are unlinked and rebuilt before the
		// new node joins the table.
		table.objectAdded(newBuildable);
	}

	/**
	 * Retrieves a list of all files contained by the
	 * project this NeoBuilder preside's over.
	 * 
	 * @return the project's files, or null if the project could not be visited
	 */
	private IFile[] getProjectFiles() {
		IProject project = getProject();
		// Stays null if project.accept fails; callers do not guard against that.
		IFile[] files = null;

		ResourceLocator visitor = new ResourceLocator();
		try {
			// The locator keeps visiting into every folder, so all files at any depth are
			// collected.
			project.accept(visitor);
			List visited = visitor.getFiles();
			files = new IFile[visited.size()];
			for (int i = 0; i < visited.size(); i++) {
				files[i] = (IFile) visited.get(i);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return files;
	}

	/**
	 * Implements IResourceDeltaVisitor.
	 * Helper class of the outer NeoBuilder class.  Performs specific
	 * customizations for each specific object delta within
	 * a project
	 */
	class Visitor implements IResourceDeltaVisitor {
		IProgressMonitor monitor = null;
		
		/**
		 * gets the IProgressMonitor used by this visitor
		 * @return the monitor, may be null
		 */
		public IProgressMonitor getMonitor() {
			return monitor;
		}
		
		/**
		 * sets the IProgressMonitor used by this visitor
		 * @param monitor
		 */
		public void setMonitor(IProgressMonitor monitor) {
			this.monitor = monitor;
		}
		
		/**
		 * Handles the delta of a single file resource; folders and
		 * projects are only traversed.
		 * 
		 * @param delta IResourceDelta
		 * @return boolean true for continue visiting other resources / deltas
		 */
		public boolean visit(IResourceDelta delta) {
			if (delta == null)
				return false;

			// Despite the name this holds the delta kind (ADDED, REMOVED, CHANGED), not the flag
			// bits read below.
			int flags = delta.getKind();

			// Handle directories.
			if (delta.getResource().getType() == IResource.FOLDER) {
				// Folders and the project are only traversed; returning true lets the visitor
				// reach the files inside.
				return true;
			}

			// Handle project.
			if (delta.getResource().getType() == IResource.PROJECT) {
				return true;
			}

			// Handle file resource.


			// Update the monitor.
			if (monitor != null) {
				String formatstring = neoPlugin.getString("SFMBUILDER_BUILDING", delta.getResource().getFullPath().toString()); //$NON-NLS-1$
				// Each file restarts the monitor with a single unit of work rather than sharing
				// one task for the whole delta.
				monitor.beginTask(formatstring, 1);
			}

			switch (flags) {
			case IResourceDelta.ADDED:
				if ((delta.getFlags() & IResourceDelta.MOVED_FROM) > 0) {
					// A file moved in arrives as an ADDED delta with MOVED_FROM set; the move is
					// handled once here, from the target side.
					resourceMoved(delta.getMovedFromPath(), delta.getFullPath());
				} else {
					resourceAdded(delta.getFullPath());
				}
				break;

			case IResourceDelta.REMOVED:
				// The source side of a move is ignored here, so the old node is removed only once,
				// by resourceMoved.
				if ((delta.getFlags() & IResourceDelta.MOVED_TO) > 0) {
					// Moves are handled by the ADDED delta of the target.
				} else {
					resourceRemoved(delta.getFullPath());
				}
				break;

			case IResourceDelta.CHANGED:
				// Only content changes count; marker or property changes do not trigger a rebuild.
				if ((delta.getFlags() & IResourceDelta.CONTENT) > 0) {
					resourceChanged(delta.getFullPath());
				}
				break;
			}

			// Update monitor.
			if (monitor != null) {
				monitor.worked(1);
			}

			// Continue moving through the deltas.
			return true;
		}
	}

	/**
	 * Implements IResourceVisitor.
	 * Helper class of the outer NeoBuilder class.  Traverses a
	 * Resource tree and collects only IFile
	 * objects.
	 */
	class ResourceLocator implements IResourceVisitor {
		/**
		 * Files are kept in visit order; folders and the project are never added.
		 */
		Vector files = new Vector();

		public List getFiles() {
			return files;
		}

		public boolean visit(IResource resource) {
			boolean returnCode = true;

			// Process file.
			if (resource instanceof IFile) {
				files.add(resource);
			}

			// Return
			return returnCode;
		}
	}
}
