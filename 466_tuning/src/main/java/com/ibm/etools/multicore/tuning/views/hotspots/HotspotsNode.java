/*
 * A node in the profile tree for hotspot data that holds a hotspots dataset model plus one data
 * item and builds its children when asked. retrieveModelChildren first uses the item's own
 * query-result children if it has any. Otherwise it asks the hotspots model for the threads of a
 * process, the modules of a thread, or the resolved result of a category, then sorts the list with
 * a total-time comparator. createChildNode wraps each child item in another HotspotsNode that
 * shares the same dataset model, so every level of the subtree is built the same way.
 */
package com.ibm.etools.multicore.tuning.views.hotspots;

import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResolver;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResult;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.data.model.util.TimedDataComparator;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hierarchy.ProfileHierarchyNode;

import java.util.ArrayList;
import java.util.Collections;

public class HotspotsNode extends ProfileHierarchyNode {
    
    public static final String copyright = "(c) Copyright Example Corp 2011."; //$NON-NLS-1$
    
    // sorts by total time
    private TimedDataComparator _totalTimeComparator = new TimedDataComparator(1);
    
    public HotspotsNode(IPerformanceTuningHotspotsModel hotspotsModel, IDataModel dataModel, IProfileTreeNode parent) {
        super(hotspotsModel, dataModel, parent);
    }
    
    /**
     * Same as the first constructor but also passes timing data through to the base node.
     */
    public HotspotsNode(IPerformanceTuningHotspotsModel hotspotsModel, IDataModel dataModel, ITimingModel timingData, IProfileTreeNode parent) {
        super(hotspotsModel, dataModel, timingData, parent);
    }
    
    public IPerformanceTuningHotspotsModel getHotspotsModel() {
        return (IPerformanceTuningHotspotsModel) getDatasetModel();
    }
    
    @Override
    @SuppressWarnings("rawtypes")
    public Object getAdapter(Class adapter) {
        // The Class objects are compared by identity, so only a request for exactly this interface
        // gets the hotspots model; any other type goes to the base node.
        if (adapter == IPerformanceTuningHotspotsModel.class) {
            return getHotspotsModel();
        } else {
            return super.getAdapter(adapter);
        }
    }
    
    @Override
    protected ArrayList retrieveModelChildren() {
        // Children are rebuilt when the node holds none or is marked stale; otherwise the list
        // already held is returned at the end.
        if (getModelChildren() == null || isStale()) {
            ArrayList children = null;
            IDataModel realModel = getDataModel();
            // A query-result item may already carry its children. If it has some, they are sorted
            // and returned at once, which skips the type switch and leaves the stale flag
            // unchanged.
            if(realModel instanceof IProfileQueryResultItem) {
                try {
                    children = ((IProfileQueryResultItem)realModel).getChildren();
                    if(!children.isEmpty()) {
                        Collections.sort(children, _totalTimeComparator);
                        return children;
                    } else {
                        // When the item has no direct children, its underlying profile data
                        // replaces realModel, so the type switch below works on that data.
                        realModel = ((IProfileQueryResultItem)realModel).getProfileData();
                    }
                } catch (Exception e) {
                    // A failure here is logged, and control falls through to the type switch with
                    // whatever realModel holds at that point.
                    Activator.logError(e.getLocalizedMessage(), e);
                }
            }
            // query child results
            int type = getType();
            IPerformanceTuningHotspotsModel datasetModel = (IPerformanceTuningHotspotsModel) getDatasetModel();
            // getType picks how children are fetched, and the cast in each case assumes realModel
            // is of the matching kind.
            switch (type) {
                case 2: // process
                    children = datasetModel.getThreads((IProcessModel) realModel);
                    break;
                case 3: // thread
                    children = datasetModel.getModules((IThreadModel) realModel);
                    break;
                // The category is resolved only when it has no query result yet, so later visits
                // reuse the stored result.
                case 7: // category result item
                	// Check results if it is resolved before
                	if(((ICategoryResult)realModel).getQueryResult() == null) {
                		((ICategoryResolver)datasetModel).resolve(((ICategoryResult)realModel));
                    }
                	IProfileQueryResultItem resultItem = ((ICategoryResult)realModel).getQueryResult();
                    children = resultItem.getChildren();                    
                    break;
                default:
                    // ignored
            }
            if (!children.isEmpty()) {
                Collections.sort(children, _totalTimeComparator);
            }
            // Clearing the flag after a rebuild means later calls return getModelChildren until
            // the node is marked stale again.
            setStale(false);
            return children;
        }
        return getModelChildren();
    }
    
    @Override
    protected IProfileTreeNode createChildNode(IDataModel datasetModel, IDataModel dataItemModel, IProfileTreeNode parent) {
        // The child gets this node as its parent and the same dataset model, so its own children
        // are found by this same logic.
        return new HotspotsNode((IPerformanceTuningHotspotsModel) datasetModel, dataItemModel, this);
    }
    
}
