/*
 * Supplies the tree structure for the tuning explorer and keeps the viewer in step with model
 * changes. With the TuningManager as input, the top level is the launch configuration root, the
 * session root, the archive root and the import root, in that order. Local sessions are grouped
 * under one node per project. Imported and archived content hangs under the import and archive
 * roots. The constructor registers the provider as a listener on the shared TuningManager and
 * dispose unregisters it. Each change event is turned into refresh, expand, select or reveal
 * calls, all run synchronously on the viewer's display thread.
 */
package com.ibm.etools.multicore.tuning.views.explorer;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ITuningModelChangeListener;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.SessionRoot;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.TuningModelChangeEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class TuningModelTreeContentProvider implements ITreeContentProvider, ITuningModelChangeListener {
	/**
	 * The three synthetic root nodes are created once per provider, so the same objects are
	 * returned by getElements, getParent and the refresh calls in the change handler.
	 */
	private LaunchConfigurationRoot launchConfiguationRoot = new LaunchConfigurationRoot();
	private ArchiveRoot archiveRoot = new ArchiveRoot();
	private ImportRoot importRoot = new ImportRoot();
	private TreeViewer viewer;

	/**
	 * Hides the launch configuration root wherever this filter is installed and lets every other
	 * element through.
	 */
	public static final ViewerFilter launchConfigurationFilter = new ViewerFilter() {
		@Override
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			if (element instanceof LaunchConfigurationRoot) {
				return false;
			}
			return true;
		}
	};

	/**
	 * Content provider for the tree viewer
	 *
	 * @param viewer
	 */
	public TuningModelTreeContentProvider(TreeViewer viewer) {
		// The viewer is kept so that model change events can refresh it. The listener registration
		// must be matched by a call to dispose.
		this.viewer = viewer;
		TuningManager.instance().addTuningModelChangeListener(this);
	}

	public LaunchConfigurationRoot getLaunchConfigurationRoot() {
		return launchConfiguationRoot;
	}

	public ArchiveRoot getArchiveRoot() {
		return archiveRoot;
	}

	public ImportRoot getImportRoot(){
		return importRoot;
	}
	@Override
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof TuningManager) {
			TuningManager manager = (TuningManager) inputElement;
			return new Object[] { launchConfiguationRoot, manager.getSessionRoot(), archiveRoot,importRoot };
		}
		// Any input other than the manager is treated like a tree node and expanded through
		// getChildren.
		return getChildren(inputElement);
	}

	@Override
	public boolean hasChildren(Object element) {
		if (element instanceof SessionRoot) {
			return !((SessionRoot) element).getSessions().isEmpty();
		}
		if (element instanceof IProject) {
			// Projects always report children without checking, so the viewer offers to expand
			// them and getChildren decides what actually appears.
			return true;
		}
		if (element instanceof Session) {
			return !((Session) element).getActivities().isEmpty();
		}
		if (element instanceof LaunchConfigurationRoot) {
			if (((LaunchConfigurationRoot) element).getLaunchConfigurations().length > 0) {
				return true;
			}
			return false; //nothing there
		}
		if (element instanceof ArchiveRoot) {
			return ((ArchiveRoot)element).hasChildren();
		}
		if(element instanceof ArchivedModelElement){
			return ((ArchivedModelElement)element).hasChildren();
		}
		if(element instanceof ImportRoot){
			return ((ImportRoot)element).hasChildren();
		}
		if(element instanceof ImportedModelElement){
			return true;
		}
		return false;
	}

	@Override
	public Object[] getChildren(Object element) {
		if (element instanceof SessionRoot) {
			// Collecting into a set collapses sessions that share a project, so three sessions in
			// two projects give two project nodes. The order of a HashSet is unspecified.
			Set<IProject> projects = new HashSet<IProject>();
			Collection<Session> sessions = ((SessionRoot) element).getSessions();
			for (Session session : sessions) {
				projects.add(session.getProject());
			}
			return projects.toArray();
		}
		if (element instanceof IProject) {
			// Project children are looked up on the global session root, not on the tree parent.
			// Imported sessions are left out here because they are shown under the import root.
			Collection<Session> sessions = TuningManager.instance().getSessionRoot().getSessions();
			List<Session> filteredSessions = new ArrayList<Session>();
			for (Session session : sessions) {
				if (session.getProject().equals(element) && !session.isImported()) {
					filteredSessions.add(session);
				}
			}
			return filteredSessions.toArray();
		}
		if (element instanceof Session) {
			return ((Session) element).getActivities().toArray();
		}
		if (element instanceof LaunchConfigurationRoot) {
			return ((LaunchConfigurationRoot) element).getLaunchConfigurations();
		}
		if (element instanceof ArchiveRoot) {
			return ((ArchiveRoot)element).getChildren();
		}
		if(element instanceof ArchivedModelElement){
			return ((ArchivedModelElement)element).getChildern();
		}
		if(element instanceof ImportRoot){
			return ((ImportRoot)element).getChildren();
		}
		if(element instanceof ImportedModelElement){
			return ((ImportedModelElement)element).getChildren();
		}
		return new Object[0];
	}

	@Override
	public Object getParent(Object element) {
		if (element instanceof ILaunchConfiguration) {
			return launchConfiguationRoot;
		}
		if (element instanceof LaunchConfigurationRoot) {
			return TuningManager.instance();
		}
		if (element instanceof SessionRoot) {
			return TuningManager.instance();
		}
		if (element instanceof IProject) {
			return TuningManager.instance().getSessionRoot();
		}
		// Checked before the generic model element case so that a session's tree parent is its
		// project, matching how getChildren groups sessions.
		if (element instanceof Session) {
			return ((Session) element).getProject();
		}
		if (element instanceof ITuningModelElement) {
			return ((ITuningModelElement) element).getParent();
		}
		if(element instanceof ArchiveRoot){
			return TuningManager.instance();
		}
		if(element instanceof ArchivedModelElement){
			return ((ArchivedModelElement)element).getParent();
		}
		if(element instanceof ImportRoot){
			return TuningManager.instance();
		}
		if(element instanceof ImportedModelElement){
			// All imported elements are reported as direct children of the import root.
			return importRoot;
		}
		return null;
	}

	@Override
	public void dispose() {
		TuningManager.instance().removeTuningModelChangeListener(this);
	}

	/**
	 * Nothing is reset here because the roots and the viewer are fixed for the provider's
	 * lifetime.
	 */
	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	@Override
	public void tuningModelElementChanged(TuningModelChangeEvent event) {
		final ITuningModelElement element = event.getElement();
		// syncExec blocks the notifying thread until the UI thread has run the update, because SWT
		// widgets may only be touched on the display thread.
		switch (event.getType()) {
		case 1: // element added
			viewer.getControl().getDisplay().syncExec(new Runnable() {
				@Override
				public void run() {
					if (element instanceof Session) {
						Session session = (Session) element;
						// An imported session is only shown under the import root, so refreshing
						// and expanding that root is enough.
						if(session.isImported()){
							viewer.refresh(importRoot);
							viewer.setExpandedState(importRoot, true);
						}else {
							IProject project = session.getProject();
							SessionRoot root = session.getParent();
							// Ancestors are expanded before the refresh and the selection so that
							// the new session is visible when it is selected and revealed.
							viewer.setExpandedState(root, true);
							viewer.setExpandedState(project, true);
							viewer.refresh(root);
							viewer.setSelection(new StructuredSelection(element), true);
						}
					} else if (element instanceof Activity) {
						Activity activity = (Activity) element;
						Session session = activity.getParent();
						// An activity in an imported session has no project or session-root
						// ancestors to open, so only its session is expanded.
						if(!session.isImported()){
							IProject project = session.getProject();
							SessionRoot root = session.getParent();
							viewer.setExpandedState(root, true);
							viewer.setExpandedState(project, true);
						}
						viewer.setExpandedState(session, true);
						viewer.refresh(session);
						viewer.setSelection(new StructuredSelection(element), true);
					}
				}
			});
			break;
		case 2: // element removed
			viewer.getControl().getDisplay().syncExec(new Runnable() {
				@Override
				public void run() {
					if (element instanceof Session) {
						Session session = (Session)element;
						// A removed session that still has archived activities also refreshes the
						// archive root. Otherwise, an imported session refreshes the import root.
						if(! session.getArchivedActivities().isEmpty()){
							viewer.refresh(archiveRoot);
						} else if(session.isImported()){
							viewer.refresh(importRoot);
						}
					}
					if ((element instanceof Activity) && ((Activity)element).isArchived()) {
						viewer.refresh(archiveRoot);
					}
					// Every removal ends by refreshing the removed element's parent.
					viewer.refresh(element.getParent());
				}
			});
			break;
		case 5: // archive state changed; falls through to the element refresh
			viewer.getControl().getDisplay().syncExec(new Runnable() {
				@Override
				public void run() {
					viewer.refresh(archiveRoot);
					// The element is cast to Activity, so this event must carry an activity. If it
					// was archived, the viewer reveals the archive node that represents it; if it
					// was restored, the viewer reveals its session.
					if(((Activity)element).isArchived()){
						viewer.reveal(archiveRoot.find(element));
					} else {
						viewer.reveal(element.getParent());
					}
				}
			});
		case 3: // element updated
			viewer.getControl().getDisplay().syncExec(new Runnable() {
				@Override
				public void run() {
					viewer.refresh(element);
				}
			});
			break;

		case 4: // sessions loaded
			// Only the first loaded session is used to choose what to refresh and reveal, so the
			// loaded list must not be empty.
			final Session session = event.getLoadedSessions().get(0);
			viewer.getControl().getDisplay().syncExec(new Runnable() {
				@Override
				public void run() {
					viewer.refresh(session.getParent());
					viewer.refresh(archiveRoot);
					viewer.refresh(importRoot);
					viewer.reveal(session);
				}
			});
			break;
		default:
			break;
		}
	}
}
