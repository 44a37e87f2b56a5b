package com.ibm.etools.mft.builder.xsi;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.selectors.ProjectSelectOperation;
import com.ibm.etools.mft.builder.xsi.model.AllXsdFeatureTable;
import com.ibm.etools.mft.builder.xsi.model.MSetCacheSchema;
import com.ibm.etools.mft.builder.xsi.model.MessageSetsTable;
import com.ibm.etools.mft.builder.xsi.model.XsdFeatureTable;
import com.ibm.etools.mft.builder.xsi.model.XsdModelGroupTable;
import com.ibm.etools.mft.builder.xsi.model.XsdTypeTable;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;

/**
 * Keeps the cached message set tables in step with project lifecycle events, flagging or removing
 * each project's rows through their mark-sweep column.
 */
public class XSIModelWorkspaceListener implements IResourceChangeListener {

    public static final String copyright = "Licensed Material - Property of ExampleCo 5724-E11, 5724-E26 (c)Copyright ExampleCo Corp. 2005, 2007 - " + //$NON-NLS-1$
    "All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp."; //$NON-NLS-1$
    
    // Set to true to output debugging messages.
    private static final boolean fDebug = false;
    
    /*
     * If a project is closed.
     */
    private void doCloseProject(IProject project) {
        MSetCacheSchema msetCacheSchema = XSIModelPlugin.getDefault().getMSetCacheSchema();
        // The project selection operation.
        ProjectSelectOperation pso = new ProjectSelectOperation(project.getName(), null);
        // Find all message sets for this project and set them to closed.
        MessageSetsTable msetsTable = msetCacheSchema.getMessageSetsTable();
        // One selection object serves every table, but it must be pointed at each table's URI
        // column before that table is queried.
        pso.setAbsUriColumn(msetsTable.OBJ_ABSOLUTE_URI_COLUMN);
        IRow[] rows = msetsTable.selectRows(pso);
        for (int i = 0; i < rows.length; i++) {
            // Rows are flagged CLOSED rather than removed, so the cached data survives until the
            // project is reopened or deleted.
            rows[i].setColumnValue(msetsTable.MARK_SWEEP_COLUMN, MarkSweep.CLOSED);
        }
        // Find all message type attribute rows for this project and set them to closed.
        XsdTypeTable msgTypeTable = msetCacheSchema.getMxsdTypeTable();
        pso.setAbsUriColumn(msgTypeTable.OBJ_ABSOLUTE_URI_COLUMN);
        rows = msgTypeTable.selectRows(pso);
        for (int i = 0; i < rows.length; i++) {
            rows[i].setColumnValue(msgTypeTable.MARK_SWEEP_COLUMN, MarkSweep.CLOSED);
        }
        // Find all root message attribute rows for this project and set them to closed.
        XsdFeatureTable msgRootTable = msetCacheSchema.getMxsdFeatureTable();
        pso.setAbsUriColumn(msgRootTable.OBJ_ABSOLUTE_URI_COLUMN);
        rows = msgRootTable.selectRows(pso);
        for (int i = 0; i < rows.length; i++) {
            rows[i].setColumnValue(msgRootTable.MARK_SWEEP_COLUMN, MarkSweep.CLOSED);
        }
        // Find all root message attribute rows for this project and set them to closed.
        AllXsdFeatureTable allMsgRootTable = msetCacheSchema.getAllMxsdFeatureTable();
        pso.setAbsUriColumn(allMsgRootTable.OBJ_ABSOLUTE_URI_COLUMN);
        rows = allMsgRootTable.selectRows(pso);
        for (int i = 0; i < rows.length; i++) {
            rows[i].setColumnValue(allMsgRootTable.MARK_SWEEP_COLUMN, MarkSweep.CLOSED);
        }
        // Find all message model group attribute rows for this project and set them to closed.
        XsdModelGroupTable msgModelGroupTable = msetCacheSchema.getMxsdModelGroupTable();
        pso.setAbsUriColumn(msgModelGroupTable.OBJ_ABSOLUTE_URI_COLUMN);
        rows = msgModelGroupTable.selectRows(pso);
        for (int i = 0; i < rows.length; i++) {
            rows[i].setColumnValue(msgModelGroupTable.MARK_SWEEP_COLUMN, MarkSweep.CLOSED);
        }
        
        // Committed only after all five tables are updated, so the change is saved as one step.
        msetCacheSchema.commit(); 
    }
    
    /*
     * If a project is deleted.
     */
    private void doDeleteProject(IProject project) {
        // Deletion removes rows outright, since a deleted project has nothing left to reopen.
        MSetCacheSchema msetCacheSchema = XSIModelPlugin.getDefault().getMSetCacheSchema();
        // The project selection operation.
        ProjectSelectOperation pso = new ProjectSelectOperation(project.getName(), null);
        // Delete all message set rows for this project. 
        MessageSetsTable msetsTable = msetCacheSchema.getMessageSetsTable();
        pso.setAbsUriColumn(msetsTable.OBJ_ABSOLUTE_URI_COLUMN);
        msetsTable.deleteRows(pso);
        // Delete all message type attribute rows for this project.
        XsdTypeTable msgtypeTable = msetCacheSchema.getMxsdTypeTable();
        pso.setAbsUriColumn(msgtypeTable.OBJ_ABSOLUTE_URI_COLUMN);
        msgtypeTable.deleteRows(pso);
        // Delete all root message attribute rows for this project.
        XsdFeatureTable msgRootTable = msetCacheSchema.getMxsdFeatureTable();
        pso.setAbsUriColumn(msgRootTable.OBJ_ABSOLUTE_URI_COLUMN);
        msgRootTable.deleteRows(pso);
        // Delete all root message attribute rows for this project.
        AllXsdFeatureTable allMsgRootTable = msetCacheSchema.getAllMxsdFeatureTable();
        pso.setAbsUriColumn(allMsgRootTable.OBJ_ABSOLUTE_URI_COLUMN);
        allMsgRootTable.deleteRows(pso);
        // Delete all message model group attribute rows for this project.
        XsdModelGroupTable msgModelGroupTable = msetCacheSchema.getMxsdModelGroupTable();
        pso.setAbsUriColumn(msgModelGroupTable.OBJ_ABSOLUTE_URI_COLUMN);
        msgModelGroupTable.deleteRows(pso);
        
        // Committed after all five tables are cleared, so none keeps rows for the deleted project.
        msetCacheSchema.commit();
    }
    
    /*
     * If a project is opened.
     */
    private void doOpenProject(IProject project) {
        MSetCacheSchema msetCacheSchema = XSIModelPlugin.getDefault().getMSetCacheSchema();
        // The project selection operation.
        ProjectSelectOperation pso = new ProjectSelectOperation(project.getName(), null);
        // Find all message sets for this project and set them to uninitialized. 
        MessageSetsTable msetsTable = msetCacheSchema.getMessageSetsTable();
        pso.setAbsUriColumn(msetsTable.OBJ_ABSOLUTE_URI_COLUMN);
        IRow[] rows = msetsTable.selectRows(pso);
        for (int i = 0; i < rows.length; i++) {
            // Reopened rows become UNINITIALIZED rather than live, since the project contents may
            // have changed while it was closed.
            rows[i].setColumnValue(msetsTable.MARK_SWEEP_COLUMN, MarkSweep.UNINITIALIZED);
        }
        // Find all message type attribute rows for this project and set them to uninitialized.
        XsdTypeTable msgTypeTable = msetCacheSchema.getMxsdTypeTable();
        pso.setAbsUriColumn(msgTypeTable.OBJ_ABSOLUTE_URI_COLUMN);
        rows = msgTypeTable.selectRows(pso);
        for (int i = 0; i < rows.length; i++) {
            rows[i].setColumnValue(msgTypeTable.MARK_SWEEP_COLUMN, MarkSweep.UNINITIALIZED);
        }
        // Find all root message attribute rows for this project and set them to uninitialized.
        XsdFeatureTable msgRootTable = msetCacheSchema.getMxsdFeatureTable();
        pso.setAbsUriColumn(msgRootTable.OBJ_ABSOLUTE_URI_COLUMN);
        rows = msgRootTable.selectRows(pso);
        for (int i = 0; i < rows.length; i++) {
            rows[i].setColumnValue(msgRootTable.MARK_SWEEP_COLUMN, MarkSweep.UNINITIALIZED);
        }
        // Find all root message attribute rows for this project and set them to uninitialized.
        AllXsdFeatureTable allMsgRootTable = msetCacheSchema.getAllMxsdFeatureTable();
        pso.setAbsUriColumn(allMsgRootTable.OBJ_ABSOLUTE_URI_COLUMN);
        rows = allMsgRootTable.selectRows(pso);
        for (int i = 0; i < rows.length; i++) {
            rows[i].setColumnValue(allMsgRootTable.MARK_SWEEP_COLUMN, MarkSweep.UNINITIALIZED);
        }
        // Find all message model group attribute rows for this project and set them to uninitialized.
        XsdModelGroupTable msgModelGroupTable = msetCacheSchema.getMxsdModelGroupTable();
        pso.setAbsUriColumn(msgModelGroupTable.OBJ_ABSOLUTE_URI_COLUMN);
        rows = msgModelGroupTable.selectRows(pso);
        for (int i = 0; i < rows.length; i++) {
            rows[i].setColumnValue(msgModelGroupTable.MARK_SWEEP_COLUMN, MarkSweep.UNINITIALIZED);
        }
        
        // Committed after every table is reset, so the next build sees all of this project's rows
        // as uninitialized.
        msetCacheSchema.commit();
    }
    
    /*
     * Before an auto-build, reinitializes the cached rows of projects that were opened.
     */
    private void doPreAutoBuild(IResourceDelta rootDelta) {
        // This assumes the root delta's direct children are projects, so each resource is cast to
        // IProject.
        IResourceDelta[] children = rootDelta.getAffectedChildren();
        ArrayList projectsToClose = new ArrayList();
        for (int i = 0; i < children.length; i++) {
            IResourceDelta child = children[i];
            IProject project = (IProject)child.getResource();
            // The OPEN flag is set on both opening and closing, so the isOpen check below limits
            // the work to projects that are now open.
            if ((child.getFlags() & IResourceDelta.OPEN) != 0) {
                if (fDebug)
                    System.out.println("Project " + child.getResource() + " opened");
                if (project.isOpen()) {
                    doOpenProject(project);
                }
            }
        }
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
     */
    public void resourceChanged(IResourceChangeEvent event) {
        switch (event.getType()) {
        case IResourceChangeEvent.PRE_CLOSE:
            if (fDebug)
                System.out.println("Project " + event.getResource() + " closed");
            // Closing is handled before the event completes, while the project is still readable.
            doCloseProject((IProject)event.getResource());
            break;
        case IResourceChangeEvent.PRE_DELETE:
            if (fDebug)
                System.out.println("Project " + event.getResource() + " deleted");
            doDeleteProject((IProject)event.getResource());
            break;
        case IResourceChangeEvent.PRE_AUTO_BUILD:
            if (fDebug)
                System.out.println("PreAutoBuild");
            // Opening has no event of its own, so it is detected from the delta that precedes an
            // auto-build.
            doPreAutoBuild(event.getDelta());
            break;
        default:
            // Do nothing.
        }
    }

}
