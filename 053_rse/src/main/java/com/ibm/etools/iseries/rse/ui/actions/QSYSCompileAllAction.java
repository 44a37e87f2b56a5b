/*
 * Collects the compilable members among the top-level search result entries of a tree viewer, then
 * opens a compile-all dialog over them. run() copies the data of the top-level tree items on the
 * UI thread. A runnable under the progress service then turns each SearchResultRootElement into a
 * member filter string, resolves it on that entry's object subsystem, and tests the first result
 * for compilability. Compilable members go into _membersList; any rejected member sets
 * _someExcluded. Unless the user cancelled, super.run() then shows the dialog that createDialog
 * builds from those two fields. getDialogValue returns null.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.compile.CompilablePropertyTester;
import com.ibm.etools.iseries.rse.ui.dialogs.QSYSCompileAllDialog;
import com.ibm.etools.iseries.rse.ui.search.SearchResultRootElement;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;

public class QSYSCompileAllAction extends QSYSSystemBaseDialogAction
{
    
    public static final String Copyright =
        "(C) Copyright IBM Corp. 2013.  All Rights Reserved.";

    private TreeViewer _viewer;
    /**
     * Filled by the runnable in run() and copied into an array when the dialog is created.
     */
    private List<IQSYSResource> _membersList = new ArrayList<IQSYSResource>();
    /**
     * Top-level item data captured before the runnable starts, because the runnable runs forked
     * from the UI thread and reads this array instead of the tree.
     */
    private Object[] _treeDataItems = null;
    /**
     * Set by the runnable when it sees a cancel request; it stops the dialog from opening.
     */
    private boolean _isCanceled = false;
    /**
     * True once any resolved member fails the compilable test; the dialog receives it.
     */
    private boolean _someExcluded = false;
    
    public QSYSCompileAllAction(String text,
            String tooltip,
            Shell shell,
            TreeViewer viewer)
    {
        super(text, tooltip, shell);
        this._viewer = viewer;        
    }

    @Override
    public Dialog createDialog(Shell shell)
    {
    	// The array reflects whatever run() collected before this point.
    	return new QSYSCompileAllDialog(shell, _membersList.toArray(new IQSYSResource[_membersList.size()]), _someExcluded);
    }

    @Override
    protected Object getDialogValue(Dialog dlg)
    {
        return null;
    }
    
    public void run()
    {
        Tree tree = _viewer.getTree();
        tree.deselectAll();
        TreeItem[] treeItems = new TreeItem[tree.getItemCount()];
        treeItems = tree.getItems();
        _treeDataItems = new Object[treeItems.length];
        for (int i = 0; i< treeItems.length; i++) {
            _treeDataItems[i] = treeItems[i].getData();
        }
        
        IRunnableWithProgress op = new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor)
            {
                // One unit of work per top-level item, so the total equals the item count.
                monitor.beginTask(IBMiUIResources.RESID_SEARCH_COMPILE_ALL_MBRLIST_PROGMONITOR_RUNNING, _treeDataItems.length);

                CompilablePropertyTester compilablePropertyTester = new CompilablePropertyTester(); 
                IBMiConnection connection = null;
                QSYSObjectSubSystem fileSubSystemImpl = null;
                String filterStr = null;
                Object[] results = null;
                // A single filter string object is reused; library, file and member are
                // overwritten for each entry before toString.
                ISeriesMemberFilterString iSeriesMemberFilterString = new ISeriesMemberFilterString();
                for (int i = 0; i < _treeDataItems.length; i++)
                {
                    Object itemData = _treeDataItems[i];
                    // Items of other types are skipped but still count as one unit of work.
                    if (itemData instanceof SearchResultRootElement) {
                        SearchResultRootElement srre = (SearchResultRootElement)itemData;
                        iSeriesMemberFilterString.setLibrary(srre.getLibraryName());
                        iSeriesMemberFilterString.setFile(srre.getFileName());
                        iSeriesMemberFilterString.setMember(srre.getMemberName());
                        filterStr = iSeriesMemberFilterString.toString();
                        connection = srre.getConnection();
                        fileSubSystemImpl = connection.getQSYSObjectSubSystem();
                        try
                        {
                            // On any exception the runnable logs and returns at once. Members
                            // already collected are kept and _isCanceled stays false, so the
                            // dialog still opens with them.
                            results = fileSubSystemImpl.resolveFilterString(filterStr, null);
                        }
                        catch (InterruptedException e)
                        {
                            IBMiRSEPlugin.logError("InterruptedException resolving string when getting list of compilable members" + filterStr, e);
                            return;
                        }
                        catch (Exception e)
                        {
                            IBMiRSEPlugin.logError("Exception resolving string when getting list of compilable members" + filterStr, e);
                            return;
                        }
                        // Only the first resolved element is tested and added for each search
                        // result entry.
                        IQSYSResource element = (IQSYSResource)results[0];
                        
                        // See if we allow compiles on this member
                        boolean compilable = compilablePropertyTester.test(element, "isCompilable", null, null);
                        if (compilable) {
                            _membersList.add(element);
                        } else {
                            _someExcluded = true;
                        }
                    }
                    
                     // Check for cancellation
                    if (monitor.isCanceled()) {
                        _isCanceled = true;
                        break;
                    }
                    
                    monitor.worked(1);
                }
                
                monitor.done();
            }
        };
        
        try
        {
            // fork true runs the runnable off the UI thread, cancelable true lets the user stop
            // it; the call blocks until the runnable ends.
            PlatformUI.getWorkbench().getProgressService().run(true, true, op);
        }
        catch (InvocationTargetException e)
        {
            // Handle the wrapped exception.
            IBMiRSEPlugin.logError("InvocationTargetException when getting list of compilable members", e);
        }
        catch (InterruptedException e)
        {
            IBMiRSEPlugin.logError("InterruptedException when getting list of compilable members", e);
        }
        // The dialog opens unless the user cancelled, even after the errors logged above.
        if (!_isCanceled) {
            super.run();
        }
    }
}
