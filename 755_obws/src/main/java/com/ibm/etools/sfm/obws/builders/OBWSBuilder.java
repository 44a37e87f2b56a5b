/*
 * Keeps each project's table of linked model WSDL, original WSDL and wsbind files in step with
 * workspace changes during builds. On a full build whose table is empty and not dirty, it fills
 * the table from the saved reference file; only custom-invoke projects whose id matches this
 * plugin's id are loaded. Otherwise it walks the resource delta with a visitor that drops entries
 * for deleted files and rewrites entries for moved files.
 */
package com.ibm.etools.sfm.obws.builders;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.obws.OBWSPlugin;
import com.ibm.etools.terminal.model.util.ServiceFlowModelerUtils;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class OBWSBuilder extends IncrementalProjectBuilder {

	public static final java.lang.String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"AIMCSFM00 5724T07 " + //$NON-NLS-1$
		"(C) Copyright IBM Corp. 2006, 2008 " + //$NON-NLS-1$
										       "All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted " + //$NON-NLS-1$
		"by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$


	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.internal.events.InternalBuilder#build(int,
	 *      java.util.Map, org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException {
		// The delta can be null when no earlier build state exists, so the visitor is only run on
		// a non-null delta.
		IResourceDelta delta = getDelta(getProject());
		
		try {
			//if the reference tables are not loaded yet and this is a full build, load them from the reference file
			if(kind == FULL_BUILD && OBWSReferenceTables.getInstance(getProject()).isEmpty() && !OBWSReferenceTables.getInstance(getProject()).isDirty()) {
				// Projects of other kinds keep an empty table here; any load failure is logged
				// inside the serializer.
				if (ServiceFlowModelerUtils.isCustomInvokeProject(getProject())) {
					if (ServiceFlowModelerUtils.getCustomInvokeIdFromProject(getProject()).equals(OBWSPlugin.CUSTOMINVOKE_ID)) {
						OBWSReferenceSerializer ser = new OBWSReferenceSerializer(getProject());
						ser.load();
					}
				}
			} else {
				// visit all the changes
				Visitor visitor = new Visitor();
				visitor.setMonitor(monitor);
				if (delta != null) delta.accept(visitor);
			}
			
		} catch (Exception e) {
			// Any failure in loading or visiting is logged and swallowed, so the build itself
			// never fails.
			Ras.writeMsg(4, e.getMessage(), e);
		}
		
		// Returning null asks for no deltas of other projects on the next build.
		return null;
	}

	/**
	 * Turns each file delta into a reference-table update; a monitor, if set, gets one unit of
	 * work per file.
	 */
	private class Visitor implements IResourceDeltaVisitor {
		IProgressMonitor monitor = null;

		
		/**
		 * @return IProgressMonitor
		 */
		public IProgressMonitor getMonitor() {
			return monitor;
		}

		/**
		 * @param monitor
		 *                    InternalProgressMonitor
		 */
		public void setMonitor(IProgressMonitor monitor) {
			this.monitor = monitor;			
		}

		public boolean visit(IResourceDelta delta) {

			if (delta == null) {
				return false;
			}

			int type = delta.getKind();

			// for folders, just go on to their children

			if (delta.getResource().getType() == IResource.FOLDER) {
				// Folder deltas carry no table work themselves; returning true descends into their
				// children.
				return true;
			}

			// for projects, just go on to their children

			if (delta.getResource().getType() == IResource.PROJECT) {
				return true;
			}

			if (monitor != null) {
				// The task is labelled with the file's full path and is finished by worked(1)
				// below.
				String message = neoPlugin.getString("SFMBUILDER_BUILDING", delta.getResource().getFullPath().toString());
				monitor.beginTask(message, 1);
			}

			switch (type) {
				case IResourceDelta.REMOVED :
					// resource removed
					if ((delta.getFlags() & IResourceDelta.MOVED_TO) == 0) {
						// A removal flagged MOVED_TO is skipped because the ADDED delta at the
						// destination handles the move; removing here would drop the link first.
						OBWSReferenceTables.getInstance(getProject()).resourceRemoved(delta.getResource());
					}
					break;
				// Content edits leave the file identities unchanged, so the table needs no update.
				case IResourceDelta.CHANGED :
					break;
				case IResourceDelta.ADDED :
					// resource added at the end of a move
					if ((delta.getFlags() & IResourceDelta.MOVED_FROM) > 0) {
						// The old path lets the table find the entry still keyed by the file's
						// previous location.
						OBWSReferenceTables.getInstance(getProject()).resourceMoved(delta.getResource(),delta.getMovedFromPath());
					}
					break;
			}
			if (monitor != null) {
				monitor.worked(1);
			}

			return true;
		}
		
	}


}
