/*
 * Watches workspace pre-build resource deltas so that when a file is moved, each registered
 * code-behind adapter whose info location equals the file's old project-relative path gets the new
 * path as its cached location. resourceChanged walks the delta with ResourceDeltaVisitor, which
 * appends one ResourceChangeInfo per file add, remove, content change or move to changedResources.
 * processResources then acts only on entries with the MOVED bit. A move arrives as two deltas, an
 * ADDED with MOVED_FROM and a REMOVED with MOVED_TO, which are merged into one entry through path
 * equality. The listener is registered when the first adapter is added, and it is unregistered,
 * with the shared instance dropped, when the adapter list empties.
 */
package com.ibm.etools.webtools.codebehind.internal;

import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class CBResourceListener
	implements IResourceChangeListener {

	/**
	 * Kinds are distinct bits, so one entry can be both moved and updated, as in MOVED | UPDATED =
	 * 1 | 8 = 9.
	 */
	static int UNKNOWN = 0;
	static int MOVED = 1;
	static int ADDED = 2;
	static int REMOVED = 4;
	static int UPDATED = 8;

	/**
	 * Records one file change: either a single target resource, or for a move both paths plus the
	 * from and to resources, which are set as each half of the move is visited.
	 */
	private static class ResourceChangeInfo {

		private int kind;
		private IResource target;
		private IResource from;
		private IPath fromPath;
		private IResource to;
		private IPath toPath;

		public ResourceChangeInfo(IPath fromPath, IPath toPath, int kind) {
			this.fromPath = fromPath;
			this.toPath = toPath;
			this.kind = kind;
		}

		public ResourceChangeInfo(IResource target, int kind) {
			this.target = target;
			this.kind = kind;
		}

		public int getKind() {
			return this.kind;
		}

		public IResource getFrom() {
			return this.from;
		}

		public IResource getTarget() {
			return this.target;
		}

		public IResource getTo() {
			return this.to;
		}

		public void setFrom(IResource from) {
			this.from = from;
		}

		public void setTo(IResource to) {
			this.to = to;
		}

		/**
		 * Equal when the other entry's from and to paths are both non-null and match this one's,
		 * or when its target is non-null and equals this one's. indexOf relies on this to find the
		 * half of a move that was recorded first.
		 */
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (!(obj instanceof ResourceChangeInfo))
				return false;
			ResourceChangeInfo rci = (ResourceChangeInfo) obj;

			IPath rciFromPath = rci.getFromPath();
			IPath rciToPath = rci.getToPath();
			if (rciFromPath != null && rciToPath != null && rciFromPath.equals(this.getFromPath()) && rciToPath.equals(this.getToPath()))
				return true;

			IResource rciTarget = rci.getTarget();
			if (rciTarget != null && rciTarget.equals(this.getTarget()))
				return true;
			return false;
		}

		public IPath getFromPath() {
			return this.fromPath;
		}

		public IPath getToPath() {
			return this.toPath;
		}

		public void setKind(int kind) {
			this.kind = kind;
		}

		public void setTarget(IResource target) {
			this.target = target;
		}
	}

	/**
	 * Replaced with a fresh list for every event in resourceChanged and filled by the visitor.
	 */
	List changedResources;

	class ResourceDeltaVisitor implements IResourceDeltaVisitor {

		public boolean visit(IResourceDelta subdelta) throws CoreException {
			IResource resource = subdelta.getResource();
			// Only files are recorded, but the visitor returns true for every resource so that
			// folders are still descended into.
			if (resource != null && resource.getType() == IResource.FILE) {
				int kind = subdelta.getKind();
				int flag = subdelta.getFlags();
				switch (kind) {
					case IResourceDelta.ADDED :
						{
							if ((flag & IResourceDelta.MOVED_FROM) != 0) {
								IPath fromPath = subdelta.getMovedFromPath();
								IPath toPath = resource.getFullPath();

								if (fromPath != null) {
									ResourceChangeInfo rci = new ResourceChangeInfo(fromPath, toPath, MOVED);
									// If the REMOVED half of this move was visited first, that
									// entry is reused so both ends of the move share one record.
									int index = changedResources.indexOf(rci);

									if (index == -1) {
										changedResources.add(rci);
									} else
										rci = (ResourceChangeInfo) changedResources.get(index);
									rci.setTo(resource);

									// A moved file whose content also changed gains the UPDATED
									// bit and becomes the entry's target.
									if ((flag & IResourceDelta.CONTENT) != 0) {
										rci.setKind(rci.getKind() | UPDATED);
										rci.setTarget(resource);
									}
								}
							} else {
								ResourceChangeInfo rci = new ResourceChangeInfo(resource, ADDED);
								changedResources.add(rci);
							}
							break;
						}
					case IResourceDelta.REMOVED :
						{
							if ((flag & IResourceDelta.MOVED_TO) != 0) {
								IPath fromPath = resource.getFullPath();
								IPath toPath = subdelta.getMovedToPath();

								if (toPath != null) {
									ResourceChangeInfo rci = new ResourceChangeInfo(fromPath, toPath, MOVED);
									int index = changedResources.indexOf(rci);

									if (index == -1) {
										changedResources.add(rci);
									} else
										rci = (ResourceChangeInfo) changedResources.get(index);
									// Mirrors the ADDED case: stores the old resource on the
									// shared move entry.
									rci.setFrom(resource);
								}
							} else {
								ResourceChangeInfo rci = new ResourceChangeInfo(resource, REMOVED);
								changedResources.add(rci);
							}
							break;
						}

					case IResourceDelta.CHANGED :
						{
							// A content change or a replaced file both count as an update.
							if ((flag & IResourceDelta.CONTENT) != 0 || (flag & IResourceDelta.REPLACED) != 0) {
								ResourceChangeInfo rci = new ResourceChangeInfo(resource, UPDATED);
								changedResources.add(rci);
							}
							break;
						}
				}
			}
			return true;
		}
	}

	private void install() {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// Only pre-build events are requested.
		workspace.addResourceChangeListener(this, IResourceChangeEvent.PRE_BUILD);
	}

	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		try {
			if (delta != null) {
				changedResources = new ArrayList();
				delta.accept(new ResourceDeltaVisitor());
				// If the walk throws a CoreException, it is caught below and this call is skipped
				// for that event.
				processResources(changedResources);
			}
		} catch (CoreException e) {
		}
	}

	protected void processResources(List resources) {
		Iterator rciItr = resources.iterator();
		while (rciItr.hasNext()) {
			ResourceChangeInfo rci = (ResourceChangeInfo) rciItr.next();
			// Tests the MOVED bit, so a MOVED | UPDATED entry still qualifies, while plain added,
			// removed or updated entries are ignored.
			if (MOVED == (MOVED & rci.getKind())) {
				IFile fromFile = null;
				IFile toFile = null;

				IResource resource = rci.getFrom();
				if (resource != null && resource.getType() == IResource.FILE)
					fromFile = (IFile) resource;

				resource = rci.getTo();
				if (resource != null && resource.getType() == IResource.FILE)
					toFile = (IFile) resource;

				// update cachedLocation in cb adaptors whose location equal to the from path
				if (fromFile != null) {
					Iterator cbAdapterItr = adapters.iterator();
					while (cbAdapterItr.hasNext()) {
						CBLanguageAdapter cbAdapter = (CBLanguageAdapter) cbAdapterItr.next();
						CBLanguageInfo info = cbAdapter.getCBInfo();
						// The adapter's project is taken from the file behind its page document,
						// and only moves within that same project are compared.
						IProject project = CodeBehindUtil.getFileForPage(cbAdapter.getIDOMDocument()).getProject();

						if (fromFile.getProject().equals(project)) {
							IPath fromFilePath = fromFile.getProjectRelativePath();
							// The path is made absolute before it is compared with info.location,
							// so a file at src/A.java becomes /src/A.java.
							fromFilePath = fromFilePath.makeAbsolute();

							if (fromFilePath.equals(info.location) && toFile != null) {
								IPath toFilePath = toFile.getProjectRelativePath();
								toFilePath = toFilePath.makeAbsolute();
								cbAdapter.setCachedLocation(toFilePath);
							}
						}
					}
				}
			}
		}
	}

	private void uninstall() {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		workspace.removeResourceChangeListener(this);
	}

	private static CBResourceListener SINGLETON;

	/**
	 * Built on first request. removeAdapter clears it when the last adapter goes, so a later call
	 * builds a new instance.
	 */
	static CBResourceListener getInstance() {
		if (SINGLETON == null)
			SINGLETON = new CBResourceListener();
		return SINGLETON;
	}

	List adapters = new ArrayList();
	boolean installed = false;

	/**
	 * The first non-null adapter registers the listener with the workspace. Adding an adapter that
	 * is already in the list adds it a second time.
	 */
	void addAdapter(CBLanguageAdapter adapter) {
		if (adapter != null) {
			if (!installed) {
				install();
				installed = true;
			}
			adapters.add(adapter);
		}
	}

	/**
	 * When the list becomes empty, the listener is unregistered and the shared instance is
	 * discarded.
	 */
	void removeAdapter(CBLanguageAdapter adapter) {
		if (adapter != null) {
			adapters.remove(adapter);
			if (adapters.size() == 0) {
				uninstall();
				installed = false;
				SINGLETON = null;
			}
		}
	}
}
