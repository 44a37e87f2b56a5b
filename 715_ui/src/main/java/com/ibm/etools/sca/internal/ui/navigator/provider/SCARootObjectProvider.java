/*
 * Supplies the navigator's model objects and remembers, per project, which elements already had
 * their models loaded. For a root node getModels gathers top-level elements from every child
 * content provider; for any other element it returns the first non-empty child list, sorted. The
 * loaded state is a map from project path to a set of elements, filled through setModelLoaded and
 * pruned or reset as the model manager reports changes. The constructor registers modelChanged
 * with the model manager, and dispose unregisters it; each event is mapped to a context that
 * refresh listeners are told about.
 */
package com.ibm.etools.sca.internal.ui.navigator.provider;

import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAModelChangeListener;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelChangeEvent;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.ui.Activator;
import com.ibm.etools.sca.internal.ui.Trace;
import com.ibm.etools.sca.internal.ui.navigator.IDisposable;
import com.ibm.etools.sca.internal.ui.navigator.ISCANode;
import com.ibm.etools.sca.internal.ui.navigator.SCABaseContentProvider;
import com.ibm.etools.sca.internal.ui.navigator.SCARootNode;
import com.ibm.etools.sca.internal.ui.navigator.framework.IRefreshHandlerListener;
import com.ibm.etools.sca.internal.ui.navigator.framework.IRootObjectProvider;
import com.ibm.etools.sca.internal.ui.navigator.framework.ModelManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.StructuredViewer;

public class SCARootObjectProvider implements IRootObjectProvider, ISCAModelChangeListener {

    private static final Object[] EMPTY = new Object[0];
    
    private SCAContentProvider contentProvider;
    
    /**
     * Maps a project's full path to the elements marked loaded in it; empty sets are always
     * removed, so a key that is present always has members.
     */
    private Map<String, Set<Object>> loadedSets;
    
    private ListenerList listeners;
    
    public SCARootObjectProvider(SCAContentProvider contentProvider)
    {
        this.contentProvider = contentProvider;
        loadedSets = new Hashtable<String, Set<Object>>();
        listeners = new ListenerList();
        SCAModelManager.addModelChangeListener(this);
    }
    
    /**
     * Resolves the owning project from a project, an SCA node or an artifact's parent; any other
     * object, or a null project, gives null so that callers skip it.
     */
    private String getProjectPath(Object context)
    {
        IProject project = null;
        if (context instanceof IProject)
            project = (IProject) context;
        else if (context instanceof ISCANode)
            project = ((ISCANode) context).getProject();
        else if (context instanceof ISCAArtifact)
            project = ((ISCAArtifact) context).getParent();
        if (project == null)
            return null;
        return project.getFullPath().toString();
    }
    
    @Override
    public synchronized void setModelLoaded(Object context, boolean modelLoaded) {
        String projectPath = null;
        if (context instanceof ISCAArtifact) {
            ISCAArtifact<?> artifact = (ISCAArtifact<?>) context;
            // Artifacts without resources are not tracked
            if (artifact.getResources().isEmpty())
                return;
            // Artifacts are keyed on their parent project directly rather than through
            // getProjectPath.
            projectPath = artifact.getParent().getFullPath().toString();
        } else {
            projectPath = getProjectPath(context);
            if (projectPath == null)
                return;
        }
        Set<Object> set = loadedSets.get(projectPath);
        // Marking creates the project's set on first use; e.g. marking root node R of /P yields
        // {/P: {R}}, and clearing R again removes both the set and the /P key.
        if (modelLoaded) {
            if (set == null) {
                set = new HashSet<Object>();
                loadedSets.put(projectPath, set);
            }
            if (Trace.NAVIGATOR)
                Activator.getTrace().trace(null, "Setting loaded state for " + context); //$NON-NLS-1$
            set.add(context);
        } else if (set != null) {
            if (Trace.NAVIGATOR)
                Activator.getTrace().trace(null, "Clearing loaded state for " + context); //$NON-NLS-1$
            set.remove(context);
            if (set.isEmpty())
                loadedSets.remove(projectPath);
        }
    }

    @Override
    synchronized public boolean hasLoadedModels(Object context) {
        // Elements whose project cannot be resolved never count as loaded.
        String projectPath = getProjectPath(context);
        if (projectPath == null)
            return false;
        
        Set<Object> set = loadedSets.get(projectPath);
        if (set != null && set.contains(context))
            return true;
        return false;
    }

    @Override
    public void setModelManager(ModelManager modelManager, Object context) {
             
    }

    @Override
    public Object[] getModels(Object context) {
        // For a root node, the top-level elements of all child providers are concatenated in
        // registry order; providers returning null or nothing are skipped, and the result is not
        // sorted.
        if (context instanceof SCARootNode)  {
            List<Object> nodes = new Vector<Object>();
            for (SCABaseContentProvider provider : contentProvider.getChildProviders()) {
                Object[] objects = provider.getElements(context);
                if (objects == null || objects.length == 0)
                    continue;
                if (Trace.NAVIGATOR)
                    Activator.getTrace().trace(null, "Retrieving top-level elements for " //$NON-NLS-1$
                            + context + " from " + provider); //$NON-NLS-1$
                nodes.addAll(Arrays.asList(objects));
            }
            return nodes.toArray();
        } else {
            // For any other element only the first provider with children answers; its array is
            // sorted in place with the viewer's sorter, so a viewer with a sorter must be attached
            // by then.
            for (SCABaseContentProvider provider : contentProvider.getChildProviders()) {
                Object[] objects = provider.getChildren(context);
                if (objects != null && objects.length > 0) {
                    if (Trace.NAVIGATOR)
                        Activator.getTrace().trace(null, "Retrieving elements for " //$NON-NLS-1$
                                + context + " from " + provider); //$NON-NLS-1$
                    StructuredViewer viewer = contentProvider.getViewer();
                    viewer.getSorter().sort(viewer, objects);
                    return objects;
                }                    
            }
        }
        // A shared empty array is returned when no provider has anything.
        return EMPTY;
    }

    @Override
    public void addRefreshHandlerListener(IRefreshHandlerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeRefreshHandlerListener(IRefreshHandlerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void notifyListeners(Object context) {
        // getListeners returns a snapshot array, so listeners added or removed during notification
        // do not change this pass.
        for (Object obj : listeners.getListeners())
            ((IRefreshHandlerListener) obj).onRefresh(context);
    }

    /**
     * Drops every loaded mark for the project, whatever kind of element it belongs to.
     */
    private synchronized void resetProjectLoadedState(IProject project)
    {
        String projectPath = project.getFullPath().toString();
        Set<Object> set = loadedSets.get(projectPath);
        if (set != null) {
            if (Trace.NAVIGATOR)
                Activator.getTrace().trace(null, "Clearing all loaded states for " + project); //$NON-NLS-1$
            set.clear();
            loadedSets.remove(projectPath);
        }
    }
    
    private synchronized void cleanLoadedState(Object context) {
        String projectPath = getProjectPath(context);
        if (projectPath == null)
            return;
        Set<Object> set = loadedSets.get(projectPath);
        if (set == null)
            return;
        // An explicit iterator is used so entries can be removed while the set is walked.
        for (Iterator iter = set.iterator(); iter.hasNext(); ) {
            Object obj = iter.next();
            if (obj instanceof ISCAArtifact) {
                // Drop the artifact once none of its resources exists any more
                boolean exists = false;
                for (IResource resource : ((ISCAArtifact<?>) obj).getResources())
                    if (resource.exists()) {
                        exists = true;
                        break;
                    }
                if (!exists) {
                    if (Trace.NAVIGATOR)
                        Activator.getTrace().trace(null, "Clearing loaded state for " + obj); //$NON-NLS-1$
                    iter.remove();
                }
            } else if (obj instanceof IDisposable) {
                IDisposable disposable = (IDisposable) obj;
                if (disposable.isDisposed()) {
                    if (Trace.NAVIGATOR)
                        Activator.getTrace().trace(null, "Clearing loaded state for " + obj); //$NON-NLS-1$
                    iter.remove();
                }
            }
        }
        // Keeps the rule that an empty set leaves no map entry.
        if (set.isEmpty())
            loadedSets.remove(projectPath);
    }
    
    public void modelChanged(SCAModelChangeEvent event) {
        Object context = null;
        IProject project = null;
        int type = event.getType();
        switch (type)
        {
            // Types 8 and 16 cause no refresh at all.
            case 8:
            case 16:
                return;
            // Types 32 and 256 both reset the project's loaded state and its cached root node; 32
            // stops there, while 256 goes on to refresh the project.
            case 32:
            case 256:
                project = ((ISCAProject) event.getSource()).getProject();
                resetProjectLoadedState(project);
                contentProvider.handleDelete(project);
                if (type == 32)
                    return;
                context = project;
                break;
            // Type 64 refreshes the event source as given, without resetting any state.
            case 64:
                context = event.getSource();
                break;
            // Type 128 carries the project itself as its source; its state and root node are reset
            // and the project is refreshed.
            case 128:
                context = event.getSource();
                project = (IProject) context;
                resetProjectLoadedState(project);
                contentProvider.handleDelete(project);
                break;
            default:
                // Other types go to the child providers in order, and the first one to return a
                // context handles the event; when bit 4 of the type is set (e.g. type 12), stale
                // loaded marks in that context's project are pruned first.
                for (SCABaseContentProvider provider : contentProvider.getChildProviders()) {
                    context = provider.processEvent(event);
                    if (context != null) {
                        if ((type & 4) != 0)
                            cleanLoadedState(context);
                        break;
                    }
                }                
        }
        // A null context means no provider claimed the event, so listeners are not called.
        if (context == null)
            return;
        notifyListeners(context);
    }

    public void dispose() {
        // Unregisters from the model manager, pairing the registration made in the constructor.
        SCAModelManager.removeModelChangeListener(this);
        if (loadedSets != null) {
            for (Set<Object> set : loadedSets.values())
                set.clear();
            loadedSets.clear();
        }
        if (listeners != null)
            listeners.clear();
    }

}
