/*
 * Supplies the tree structure of a JFace TreeViewer for tuning model content and keeps that viewer
 * in step with model and migration changes. getElements returns five top-level roots when the
 * input is the TuningManager. hasChildren, getChildren and getParent then dispatch on element
 * type, keeping imported sessions out of the session root and project nodes so they appear only
 * under the import root. The constructor registers the provider with the TuningManager and
 * MigrationManager singletons and dispose unregisters it. The change callbacks apply refreshes,
 * expansions and selections on the viewer's display thread. The static migrationFilter hides the
 * migration branch while no projects await migration, and it is removed when one arrives.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ITuningModelChangeListener;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.SessionRoot;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.TuningModelChangeEvent;
import com.ibm.etools.multicore.tuning.model.migration.IMigrationChangeListener;
import com.ibm.etools.multicore.tuning.model.migration.MigrationChangeEvent;
import com.ibm.etools.multicore.tuning.model.migration.MigrationManager;
import com.ibm.etools.multicore.tuning.model.migration.MigrationRoot;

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

public class TuningModelTreeContentProvider 
    implements ITreeContentProvider, ITuningModelChangeListener, IMigrationChangeListener 
{
    /**
     * Each provider creates these roots once, and the same instances are returned from getElements
     * and getParent and passed to refresh in the callbacks, so the viewer always addresses one
     * object per root.
     */
    private LaunchConfigurationRoot launchConfiguationRoot = new LaunchConfigurationRoot();
    private ArchiveRoot archiveRoot = new ArchiveRoot();
    private ImportRoot importRoot = new ImportRoot();
    private TreeViewer viewer;
    
    /**
     * Rejects only LaunchConfigurationRoot elements, so a viewer holding this filter hides the
     * launch configuration branch; this class never adds it itself.
     */
    public static final ViewerFilter launchConfigurationFilter = new ViewerFilter()
    {
        public boolean select(Viewer viewer, Object parentElement, Object element)
        { 
            if (element instanceof LaunchConfigurationRoot)
            {
                return false;
            }
            else
            {
                return true;
            }
        }       
    };

    /**
     * Added and removed by reference in the constructor and migrationStateChanged, so this single
     * static instance must be the one passed to both addFilter and removeFilter.
     */
    public static final ViewerFilter migrationFilter = new ViewerFilter()
    {
        public boolean select(Viewer viewer, Object parentElement, Object element)
        {
            if (element instanceof MigrationRoot) {
                return false;
            }
            else {
                return true;
            }
        }
    };
        
    public TuningModelTreeContentProvider(TreeViewer viewer)
    {
        this.viewer = viewer;

        // Hides the migration branch from the start when nothing awaits migration;
        // migrationStateChanged later removes or re-adds the filter as projects arrive or leave.
        if (MigrationManager.instance().getMigrationRoot().getProjects().isEmpty()) {
            viewer.addFilter(migrationFilter);
        }        
        // From here on the provider receives change events for the singletons; dispose is the only
        // place both registrations are undone.
        TuningManager.instance().addTuningModelChangeListener(this);
        MigrationManager.instance().addMigrationChangeListener(this);
    }
    
    public LaunchConfigurationRoot getLaunchConfigurationRoot()
    {
    	return this.launchConfiguationRoot;
    }
    
    public ArchiveRoot getArchiveRoot()
    {
    	return this.archiveRoot;
    }
    
    public ImportRoot getImportRoot()
    {
        return this.importRoot;
    }

    /**
     * The array order is launch configurations, sessions, archive, import, migration; a
     * TuningModelViewerSorter on the viewer may reorder them. Any other input, such as a frame
     * entered on a project, shows that element's children instead.
     */
    public Object[] getElements(Object inputElement)
    {
        if (inputElement instanceof TuningManager)
        {
            TuningManager manager = (TuningManager)inputElement;
            return new Object[]{launchConfiguationRoot, manager.getSessionRoot(), archiveRoot, importRoot, MigrationManager.instance().getMigrationRoot()};
        }
        else
        {
            return getChildren(inputElement);
        }
        
    }

    public boolean hasChildren(Object element)
    {
        // A session root holding only imported sessions reports no children, so it shows no
        // expander, matching getChildren below.
        if (element instanceof SessionRoot)
        {
            // Don't show imported sessions at the global level. They should only appear as children of the ImportRoot.
            for (Session session : ((SessionRoot)element).getSessions()) {
                if (!session.isImported()) {
                    return true;
                }
            }
            return false;
        }
        else if (element instanceof IProject)
        {
            // Projects report children without counting sessions; the filtering happens in
            // getChildren.
            return true;
        }
        else if (element instanceof Session)
        {
            return !((Session)element).getActivities().isEmpty();
        }
        else if (element instanceof LaunchConfigurationRoot)
        {
            if (((LaunchConfigurationRoot)element).getLaunchConfigurations().length > 0)
            {
                return true;
            }
            return false;
        }
        else if (element instanceof ArchiveRoot)
        {
        	return ((ArchiveRoot)element).hasChildren();
        }
        else if (element instanceof ArchivedModelElement)
        {
            return ((ArchivedModelElement)element).hasChildren();
        }
        else if (element instanceof ImportRoot) {
            return ((ImportRoot) element).hasChildren();
        }
        else if (element instanceof ImportedModelElement) {
            return true;
        }
        else if (element instanceof MigrationRoot) {
            return !((MigrationRoot) element).getProjects().isEmpty();
        }
        else if (element instanceof MigrationModelElement) {
            return ((MigrationModelElement)element).hasChildren();
        }
        else
        {
            return false;
        }
    }
    
    public Object[] getChildren(Object element)
    {
        // A HashSet collapses sessions of the same project into one project node, so three
        // sessions across two projects yield two children, in HashSet order rather than session
        // order.
        if (element instanceof SessionRoot)
        {
            // Don't show imported sessions at the global level. They should only appear as children of the ImportRoot.
            Set<IProject> projects = new HashSet<IProject>();
            Collection<Session> sessions = ((SessionRoot)element).getSessions();
            for (Session session : sessions) {
                if (!session.isImported()) {
                    projects.add(session.getProject());
                }
            }
            return projects.toArray();
        }
        else if (element instanceof IProject)
        {
            // Project children come from scanning every session in the TuningManager's session
            // root and keeping those whose project equals this one and that are not imported.
            Collection<Session> sessions = TuningManager.instance().getSessionRoot().getSessions();
            List<Session> filteredSessions = new ArrayList<Session>();
            // Filter out imported sessions at the project level.
            for (Session session : sessions) {
                if (session.getProject().equals(element) && !session.isImported()) {
                    filteredSessions.add(session);
                }
            }
            return filteredSessions.toArray();
        }
        else if (element instanceof Session)
        {
            return ((Session)element).getActivities().toArray();
        }
        else if (element instanceof LaunchConfigurationRoot)
        {
        	return ((LaunchConfigurationRoot)element).getLaunchConfigurations();
        }
        else if (element instanceof ArchiveRoot)
        {
        	return ((ArchiveRoot)element).getChildren();
        }
        else if (element instanceof ArchivedModelElement)
        {
            return ((ArchivedModelElement)element).getChildern();
        }
        else if (element instanceof ImportRoot) {
            return ((ImportRoot)element).getChildren();
        }
        else if (element instanceof ImportedModelElement) {
            return ((ImportedModelElement)element).getChildren();
        }
        else if  (element instanceof MigrationRoot) {
            // A fresh MigrationModelElement wrapper is built for each project on every call.
            Set<IProject> projectsToMigrate = ((MigrationRoot)element).getProjects();
            List<MigrationModelElement> migrationElements = new ArrayList<MigrationModelElement>(projectsToMigrate.size());
            for (IProject project : projectsToMigrate) {
                migrationElements.add(new MigrationModelElement(project));
            }
            return migrationElements.toArray();
        }
        else if (element instanceof MigrationModelElement) {
            return ((MigrationModelElement)element).getChildren();
        }
        else {
            // Unknown elements yield an empty array rather than null.
            return new Object[]{};
        }
    }

    /**
     * Mirrors getChildren so the viewer can walk from an element up to the root when revealing or
     * expanding it. A session's tree parent is its project here, even though the callbacks treat
     * session.getParent() as the SessionRoot. Session is tested before the general
     * ITuningModelElement branch, so that branch never decides a session's parent.
     */
    public Object getParent(Object element)
    {
        if (element instanceof ILaunchConfiguration)
        {
            return launchConfiguationRoot;
        }
        else if (element instanceof LaunchConfigurationRoot)
        {
            return TuningManager.instance();
        }
        else if (element instanceof SessionRoot)
        {
        	return TuningManager.instance();
        }
        else if (element instanceof IProject)
        {
        	return TuningManager.instance().getSessionRoot();
        }
        else if (element instanceof Session)
        {
        	return ((Session)element).getProject();
        }
        else if (element instanceof ITuningModelElement)
        {
            return ((ITuningModelElement)element).getParent();
        }
        else if (element instanceof ArchiveRoot)
        {
            return TuningManager.instance();
        }
        else if (element instanceof ArchivedModelElement)
        {
            return ((ArchivedModelElement)element).getParent();
        }
        else if (element instanceof ImportRoot) {
            return TuningManager.instance();
        }
        else if (element instanceof ImportedModelElement) {
            // Every imported element is taken to sit directly under this provider's own
            // importRoot.
            return importRoot;
        }
        else if (element instanceof MigrationRoot) {
            return TuningManager.instance();
        }
        else if (element instanceof MigrationModelElement) {
            return MigrationManager.instance().getMigrationRoot();
        }
        else
        {
        	// Null tells the viewer the element has no known parent in this tree.
        	return null;
        }
    }

    public void dispose()
    {
        TuningManager.instance().removeTuningModelChangeListener(this);
        MigrationManager.instance().removeMigrationChangeListener(this);
    }

    /**
     * Left empty: listeners are registered in the constructor, and no state here depends on the
     * input.
     */
    public void inputChanged(Viewer viewer, Object oldInput, final Object newInput)
    {
        
    }

	/**
	 * Dispatches on the event's numeric type; type codes without a case are ignored. Each branch
	 * uses syncExec, which runs the update on the SWT display thread, the only thread allowed to
	 * touch the widgets, and blocks the notifying thread until the update has finished.
	 */
	public void tuningModelElementChanged(TuningModelChangeEvent event)
	{
        final ITuningModelElement element = event.getElement();
        switch (event.getType())
        {
	        case 1:
	            // For an imported session only the import root is refreshed and expanded. For any
	            // other session its session root and project are expanded and refreshed, then the
	            // session is selected with reveal so it scrolls into view.
	            viewer.getControl().getDisplay().syncExec(new Runnable()
	            {
	            
	                public void run()
	                {
	                    //update the element	               
	                    if (element instanceof Session)
	                    {
	                        Session session = (Session)element;
	                        if (session.isImported()) {
	                            TuningModelTreeContentProvider.this.viewer.refresh(importRoot);
	                            TuningModelTreeContentProvider.this.viewer.setExpandedState(importRoot, true);
	                        }
	                        else {
		                        IProject project = session.getProject();  
		                        SessionRoot root = (SessionRoot)session.getParent();
		                        TuningModelTreeContentProvider.this.viewer.setExpandedState(root, true);
		                        TuningModelTreeContentProvider.this.viewer.setExpandedState(project, true);
		                        TuningModelTreeContentProvider.this.viewer.refresh(root);
		                        TuningModelTreeContentProvider.this.viewer.refresh(project);
		                        TuningModelTreeContentProvider.this.viewer.setSelection(new StructuredSelection(element), true);
	                        }
	                    }
	                    else if (element instanceof Activity)
		                {
		                    Activity activity = (Activity)element;
		                    // Ancestors are expanded only for non-imported sessions, since
		                    // imported ones do not appear under a project; the session itself is
		                    // always expanded, refreshed and the activity selected.
		                    Session session = activity.getParent();
		                    if (!session.isImported()) {
			                    IProject project = session.getProject();  
			                    SessionRoot root = (SessionRoot)session.getParent();
			                    TuningModelTreeContentProvider.this.viewer.setExpandedState(root, true);
			                    TuningModelTreeContentProvider.this.viewer.setExpandedState(project, true);
		                    }
		                    TuningModelTreeContentProvider.this.viewer.setExpandedState(session, true);
	                        TuningModelTreeContentProvider.this.viewer.refresh(session);
	                        TuningModelTreeContentProvider.this.viewer.setSelection(new StructuredSelection(element), true);
		                }
	                }
	            });
	            break;
	        case 2:
	            viewer.getControl().getDisplay().syncExec(new Runnable()
	            {            
	                public void run()
	                {
                        // The archive root is refreshed when the session has archived activities,
                        // otherwise the import root when the session is imported. The session root
                        // is then refreshed if the project has no sessions left, so the empty
                        // project node disappears; otherwise only the project is refreshed.
                        if (element instanceof Session) {
                            Session session = (Session)element;
                            if (!session.getArchivedActivities().isEmpty()) {
                                TuningModelTreeContentProvider.this.viewer.refresh(archiveRoot);
                            }
                            else if (session.isImported()) {
                                TuningModelTreeContentProvider.this.viewer.refresh(importRoot);
                            }
                            IProject project = session.getProject();
                            SessionRoot sessionRoot = TuningManager.instance().getSessionRoot();
                            if (sessionRoot.getSessions(project).isEmpty()) {
                                TuningModelTreeContentProvider.this.viewer.refresh(sessionRoot);
                            }
                            else {
                                TuningModelTreeContentProvider.this.viewer.refresh(project);
                            }
                        }
	                    else if (element instanceof Activity)
		                {   
                            Activity activity = (Activity)element;
	                        // The archive branch is refreshed only when the activity is archived,
	                        // and its session is refreshed in every case.
	                        if (activity.isArchived()) {
	                            TuningModelTreeContentProvider.this.viewer.refresh(archiveRoot);  
	                        }
	                        TuningModelTreeContentProvider.this.viewer.refresh(activity.getParent());
		                }
	                }
	            });
	            break;
	        // The element is cast to Activity without a check, so events of this type must carry
	        // an Activity. An archived activity is revealed at its entry found in the archive
	        // root; any other activity reveals its parent. There is no break, so execution
	        // continues into the next case.
	        case 5:
	            viewer.getControl().getDisplay().syncExec(new Runnable()
                {
                    public void run()
                    {
                        TuningModelTreeContentProvider.this.viewer.refresh(archiveRoot);
                        if (((Activity)element).isArchived()) {
                            TuningModelTreeContentProvider.this.viewer.reveal(archiveRoot.find(element));
                        }
                        else {
                            TuningModelTreeContentProvider.this.viewer.reveal(element.getParent());                            
                        }
                    }
                });
	            // falls through to also refresh the element itself
	        case 3:
	            viewer.getControl().getDisplay().syncExec(new Runnable()
	            {
	                public void run()
	                {
	                    // Also refreshes the session's archived counterpart when the session has
	                    // archived activities and archiveRoot.find locates one; a null result is
	                    // skipped.
	                    TuningModelTreeContentProvider.this.viewer.refresh(element);
	                    if (element instanceof Session)
	                    {
	                        Session session = (Session)element;
	                        if (!session.getArchivedActivities().isEmpty()) {
	                            ArchivedModelElement archiveElement = archiveRoot.find(element);
	                            if (archiveElement != null) {
	                                TuningModelTreeContentProvider.this.viewer.refresh(archiveElement);
	                            }
	                        }
	                    }
	                }
	            });
	            break;
	        case 4:
	        {
	        	// Only the first loaded session is used, and get(0) throws if the event carries no
	        	// loaded sessions. The archive and import roots are refreshed regardless of where
	        	// that session lives.
	        	final Session session = (Session)event.getLoadedSessions().get(0);
				viewer.getControl().getDisplay().syncExec(new Runnable()
				{
					public void run()
					{
					    TuningModelTreeContentProvider.this.viewer.refresh(session.getParent());
					    TuningModelTreeContentProvider.this.viewer.refresh(archiveRoot);	
                        TuningModelTreeContentProvider.this.viewer.refresh(importRoot);
						TuningModelTreeContentProvider.this.viewer.reveal(session);
					}				
				});
	        }
	    }
	}

    public void migrationStateChanged(MigrationChangeEvent event)
    {
    	// Fetched once and captured as final so the Runnables can use it on the display thread.
    	final MigrationRoot migrationRoot = MigrationManager.instance().getMigrationRoot();
        switch (event.getType()) {
        
            case 1:
            {
                viewer.getControl().getDisplay().syncExec(new Runnable()
				{
					public void run()
					{
					    // Removing the filter and then refreshing makes the migration branch
					    // appear and pick up the newly added project.
					    TuningModelTreeContentProvider.this.viewer.removeFilter(TuningModelTreeContentProvider.migrationFilter);
                        TuningModelTreeContentProvider.this.viewer.refresh(migrationRoot);                    
					}				
				});
                break;
            }
            case 2:
            case 3:
            {
               
                viewer.getControl().getDisplay().syncExec(new Runnable()
                {
                    public void run()
                    {
                        // When the last project leaves, the whole branch is hidden again by
                        // re-adding the filter; otherwise only its project list is refreshed.
                        if (migrationRoot.getProjects().isEmpty()) {
                            TuningModelTreeContentProvider.this.viewer.addFilter(TuningModelTreeContentProvider.migrationFilter);
                        }
                        else {
                            TuningModelTreeContentProvider.this.viewer.refresh(migrationRoot);                    
                        }
                    }
                });
            }
        }
    }
}
