/*
 * Hotspots variant of a category group node whose only change is the type of child node it
 * creates.
 */
package com.ibm.etools.multicore.tuning.views.hotspots;

import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hierarchy.ProfileHierarchyGroupNode;

/**
 * A hierarchy group node representing a category group within hotspots view.
 * 
 */
public class HotspotsGroupNode
        extends ProfileHierarchyGroupNode {

    public static final String copyright = "(c) Copyright Example Corp 2011."; //$NON-NLS-1$

    public HotspotsGroupNode(IPerformanceTuningHotspotsModel hotspotsModel, IProfileTreeNode parent,
            String name, boolean isPredefined) {
        super(hotspotsModel, parent, name, isPredefined);
    }

    /**
     * Each child becomes a HotspotsNode and the dataset model is cast to the hotspots model, so
     * the dataset passed in must implement that interface or a ClassCastException follows.
     */
    protected IProfileTreeNode createChildNode(IDataModel datasetModel, IDataModel dataItemModel,
                                               IProfileTreeNode parent) {
        return new HotspotsNode((IPerformanceTuningHotspotsModel) datasetModel, dataItemModel, parent);
    }

}
