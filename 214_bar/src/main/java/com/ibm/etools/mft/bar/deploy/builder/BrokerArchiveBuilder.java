/*
 * Workspace builder for BAR files and for files whose extension BrokerArchiveUtil counts as a BAR
 * dependency. An added or changed BAR file is loaded, and its cached project dependencies and
 * stale marker are recomputed through BrokerArchiveDependencyManager. A changed dependent file
 * marks every BAR that depends on its project as stale. A removed BAR file has its cache entry
 * dropped.
 */
package com.ibm.etools.mft.bar.deploy.builder;

import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.builder.AbstractBuilder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

public class BrokerArchiveBuilder extends AbstractBuilder {

    public String getBuilderId() {
        // Matches BrokerArchiveNature.BAR_BUILDER_ID, which is the builder name that the nature's
        // configure adds to a project's build spec.
        return "com.ibm.etools.mft.bar.barbuilder"; //$NON-NLS-1$
    }

    public boolean isBuildable(IFile file) {
        if (BrokerArchiveUtil.isBARFile(file) || BrokerArchiveUtil.isDependentFileExtension(file)) {
            return true;
        }
        return false;
    }

    public boolean isPassive() {
        return true;
    }

    protected void processAddedFile(IFile file, IProgressMonitor monitor)
            throws CoreException {
        // Added files take exactly the same path as changed files.
        processChangedFile(file, monitor);
    }

    protected void processChangedFile(IFile file, IProgressMonitor monitor)
            throws CoreException {

        if (BrokerArchiveUtil.isBARFile(file)) {
            updateBrokerArchiveDependency(file);
        } else if (BrokerArchiveUtil.isDependentFileExtension(file)) {
            BrokerArchiveDependencyManager.getInstance().updateBARStateMarkerFromDependencyChange(file);
        }

    }

    protected void processRemovedFile(IFile file, IProgressMonitor monitor)
            throws CoreException {
        // Reports one unit of work for each removed file; removing a dependent file only advances
        // the monitor and leaves stale markers untouched.
        monitor.beginTask(
                NLS.bind(BARMessages.Progress_bar_file, new Object[] { file
                        .getName() }), 1);
        if (BrokerArchiveUtil.isBARFile(file)) {
            removeFromBrokerArchiveDependency(file);
        }
        monitor.worked(1);
        monitor.done();
    }

    private void updateBrokerArchiveDependency(IFile file) {
        BrokerArchiveFile barFile = BrokerArchiveUtil.loadBrokerArchive(file);
        // If the BAR fails to load (null), its cached dependencies and marker stay as they were.
        if (barFile != null) {
            BrokerArchiveDependencyManager.getInstance().updateDependencies(barFile);
            BrokerArchiveDependencyManager.getInstance().updateBARStateMarkerFromBARFileUpdate(file);
        }
    }

    private void removeFromBrokerArchiveDependency(IFile file) {
        BrokerArchiveDependencyManager.getInstance().removeDependencies(file);
    }

}
