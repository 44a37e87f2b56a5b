/*
 * For each BAR file, keeps the names of the projects its deployables come from, writes that map to
 * the plugin state location after each add or remove, and uses it to decide whether the BAR is
 * stale. The builder calls updateDependencies and then updateBARStateMarkerFromBARFileUpdate when
 * a BAR changes, which compares timestamps. It calls updateBARStateMarkerFromDependencyChange when
 * a dependent file changes, which marks matching BARs stale outright. The result is stored as a
 * marker through BrokerArchiveMarkerUtils, and listeners are then told on the display thread. The
 * single instance is created on first use and loads the map from disk.
 */
package com.ibm.etools.mft.bar.deploy.builder;

import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Display;

public class BrokerArchiveDependencyManager {

    // this is a hash of bar file path to set of dependencies. These
    // dependencies are the names of the projects the bar file is dependent on.

    private Hashtable fBrokerArchiveDependencies = new Hashtable();

    private static BrokerArchiveDependencyManager eINSTANCE;

    private List fListeners = new ArrayList();

    private BrokerArchiveDependencyManager() {
        fBrokerArchiveDependencies = loadDependencyCache();
    }

    public static BrokerArchiveDependencyManager getInstance() {
        if (eINSTANCE == null) {
            eINSTANCE = new BrokerArchiveDependencyManager();
        }
        return eINSTANCE;
    }

    public void addBrokerArchiveStateChange(
            IBrokerArchiveStateListener listener) {
        fListeners.add(listener);
    }

    public void removeBrokerArchiveStateChange(
            IBrokerArchiveStateListener listener) {
        fListeners.remove(listener);
    }

    public void fireBrokerArchiveStateListener(final IFile barFile) {
        // Runs later on the UI thread, so the caller may be a build thread. The list is read when
        // the runnable executes, and an exception from one listener does not stop the others.
        Display.getDefault().asyncExec(new Runnable() {

            public void run() {
                Iterator i = fListeners.iterator();
                while (i.hasNext()) {
                    IBrokerArchiveStateListener listener = (IBrokerArchiveStateListener)i.next();
                    try {
                        listener.stateChange(barFile);
                    } catch (Exception ex) {
                        // ignore
                    }
                }
            }
        });

    }

    public void updateBARStateMarkerFromBARFileUpdate(IFile barFile) {
        // Recomputed from timestamps, so this path can also clear a stale flag, which the
        // dependency-change path never does.
        BrokerArchiveMarkerUtils.setBrokerArchiveStateMarker(barFile, isBrokerArchiveStaleUsingTimeStamps(barFile));
        fireBrokerArchiveStateListener(barFile);
    }

    public void updateBARStateMarkerFromDependencyChange(IFile dependentTypeFile) {
        if (dependentTypeFile != null) {
            String platformResourcePath = dependentTypeFile.getFullPath().toString();
            // find bar files that have a dependency on this project.
            Set s = fBrokerArchiveDependencies.keySet();
            Iterator i = s.iterator();
            while (i.hasNext()) {
                // Each cached BAR whose expanded project set contains the changed file's project
                // is marked stale with no timestamp check. For example, editing a file in project
                // P marks /Q/app.bar stale when P is in that BAR's expanded set.
                String barFileName = (String)i.next();
                
                IFile barFile = WorkbenchUtil.getFile(new Path(barFileName));
                Set deps = getDependencyProjects(barFile);
                IProject project = dependentTypeFile.getProject();
                if (deps.contains(project)) {
                    BrokerArchiveMarkerUtils.setBrokerArchiveStateMarker(barFile, true);
                    fireBrokerArchiveStateListener(barFile);
                }
              
            }
        }
    }

    private void addDependencies(IFile barFile, Set dependencyProjects) {
        HashSet deps = getDependencies(barFile);
        // The cached set is cleared in place so the new list replaces the old one completely, and
        // a project that no deployable uses any longer drops out.
        deps.clear();
        Iterator i = dependencyProjects.iterator();
        while (i.hasNext()) {
            IProject project = (IProject)i.next();
            deps.add(project.getName());
        }

        serializeDependencyCache();
    }

    public void removeDependencies(IFile barFile ) {
        String downflowPath = barFile.getFullPath().toString();
        fBrokerArchiveDependencies.remove(downflowPath);

        serializeDependencyCache();
    }

    public boolean isBrokerArchiveEntryStaleUsingTimeStamps(BrokerArchiveEntry entry) {
        if (entry instanceof BrokerArchiveDeployableEntry) {
            Deployable d = ((BrokerArchiveDeployableEntry)entry).getDeployable();
            // A stored timestamp that is missing or cannot be parsed leaves est at 0, so any
            // existing resource with a positive local timestamp makes the entry stale.
            long est = 0;
            if (d.getBarResourceTimeStamp() != null) {
                try {
                    est = Long.parseLong(d.getBarResourceTimeStamp());
                } catch (Exception ex) {
                    // ignore
                }
            }
            if (d!=null && isTimeStampStale(d.getWorkspaceResourceFile(), est)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each stored entry goes through WorkbenchUtil.getProject, and the result goes, wrapped in a
     * one-element set, through WorkbenchUtil.getDownProjects; the union of those results is
     * returned.
     */
    private HashSet getDependencyProjects(IFile barFile) {
        HashSet deps = getDependencies(barFile);
        HashSet projectsList = new HashSet();

        Iterator i = deps.iterator();
        while (i.hasNext()) {
            String deployedResourcePath = (String)i.next();
            IProject p = WorkbenchUtil.getProject(deployedResourcePath);
            Set set = new HashSet();
            set.add(p);
            projectsList.addAll(WorkbenchUtil.getDownProjects(set));
        }

        return projectsList;
    }

    /**
     * Union of BrokerArchiveUtil.getAllDependentFiles over every expanded project; the set
     * collapses files reached through more than one project.
     */
    private HashSet getDependencyFiles(IFile barFile) {
        HashSet projectDeps = getDependencyProjects(barFile);
        HashSet deps = new HashSet();

        Iterator i = projectDeps.iterator();
        while (i.hasNext()) {
            IProject p = (IProject)i.next();
            java.util.Collection s = BrokerArchiveUtil.getAllDependentFiles(p);
            deps.addAll(s);
        }

        return deps;
    }

    /**
     * A null BAR gets a detached empty set. Otherwise a missing entry is created and stored, so
     * callers receive the live cached set and their changes are written out at the next
     * serialization.
     */
    private HashSet getDependencies(IFile barFile) {
        String platformResourcePath = ""; //$NON-NLS-1$
        if (barFile == null) {
            return new HashSet();
        }
        
        platformResourcePath = barFile.getFullPath().toString();
        
        HashSet deps = (HashSet)fBrokerArchiveDependencies.get(platformResourcePath);
        if (deps == null) {
            deps = new HashSet();
            fBrokerArchiveDependencies.put(platformResourcePath, deps);
        }
        return deps;
    }

    /**
     * The whole map is written each time. A failed write is ignored, and the in-memory map stays
     * in use.
     */
    private void serializeDependencyCache() {
        String fn = makeDependencyCachePath();
        try {
            FileOutputStream fos = new FileOutputStream(fn);
            ObjectOutputStream out = new ObjectOutputStream(fos);
            out.writeObject(fBrokerArchiveDependencies);
            out.flush();
            fos.close();
        } catch (Exception ex) {
            // ignore
        }
    }

    private String makeDependencyCachePath() {
        // Gives <state location>/.bar/dependencies.index, creating the .bar directory first so
        // that the file can be opened for writing.
        File dir = BARPlugin.getInstance().getStateLocation().append(".bar") //$NON-NLS-1$
                .toFile();
        if (!dir.exists()) {
            dir.mkdir();
        }
        String depFileChildPath = new StringBuilder(".bar").append( //$NON-NLS-1$
                File.separator).append("dependencies.index").toString(); //$NON-NLS-1$
        String fn = BARPlugin.getInstance().getStateLocation().append(
                depFileChildPath).toString();
        return fn;
    }

    private Hashtable loadDependencyCache() {
        Hashtable deps = new Hashtable();

        String fn = makeDependencyCachePath();

        if (fn == null) {
            return deps;
        }

        try {
            FileInputStream fis = new FileInputStream(fn);
            ObjectInputStream input = new ObjectInputStream(fis);
            // A missing, unreadable or incompatible file leaves the empty table, so the manager
            // starts with no dependencies.
            deps = (Hashtable)input.readObject();
            fis.close();
        } catch (Exception e) { // ignore
        }

        return deps;
    }

    public boolean isBrokerArchiveStale(IFile barFile) {

        // Reads the stored marker instead of recomputing, so the answer is only as current as the
        // last update.
        return BrokerArchiveMarkerUtils.isStaleBrokerArchive(barFile);
    }

    public boolean isBrokerArchiveStaleUsingTimeStamps(IFile barFile) {
        if (barFile == null) {
            return false;
        }
        HashSet deps = getDependencyFiles(barFile);

        // The BAR's own local timestamp is the baseline. For example, a BAR at 1000 and a
        // dependent file at 1500 makes the BAR stale; the first such file ends the loop.
        long est = barFile.getLocalTimeStamp();

        Iterator i = deps.iterator();
        while (i.hasNext()) {
            IFile f = (IFile)i.next();

            if (isTimeStampStale(f, est)) {
                return true;
            }

        }
        return false;
    }

    /**
     * Stale when the resource exists and is newer than est, or when it no longer exists; a null
     * resource is never stale.
     */
    private boolean isTimeStampStale(IResource f, long est) {
        if (f != null && f.exists()) {
            long ifmt = f.getLocalTimeStamp();
            if (ifmt > est) {
                return true;
            }
        }

        if (f != null && !f.exists()) {
            return true;
        }

        return false;
    }

    public void updateDependencies(BrokerArchiveFile barFile) {
        HashSet deps = new HashSet();
        if (barFile == null) { return; }
        
        
        List deployables = barFile.getBrokerArchiveDeployModel().getDeployables();
        Iterator dIterator = deployables.iterator();
        while (dIterator.hasNext()) {
            Deployable deployable = (Deployable) dIterator.next();
            IResource resource = deployable.getWorkspaceResourceFile();
            if (resource != null) {
                IProject project = resource.getProject();
                // Deployables without a workspace resource are skipped, and several deployables
                // from one project add that project only once.
                deps.add(project);
            }
        }
        addDependencies(barFile.getFileHandle(), deps);
    }

}
