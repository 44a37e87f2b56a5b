/*
 * Forms the top of the hotspots category tree, holding the hotspots model and exposing it to child
 * nodes through getProfileData and getAdapter. Its children are two group nodes created lazily on
 * first request. It also supports paged expansion, in which getNextChildrenSet turns a slice of
 * the model's category list into hotspots nodes after the ones already expanded.
 */
package com.ibm.etools.multicore.tuning.views.hotspots;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.List;

/**
 * The root of the Category hierarchy view model content
 * 
 * 
 */
public class HotspotsHierarchyRoot
        implements IProfileTreeNode {
    public static final String copyright = "(c) Copyright Example Corp 2010."; //$NON-NLS-1$
    private IPerformanceTuningHotspotsModel _hotspotsModel;
    private ArrayList<IProfileTreeNode> _children;
    private ArrayList<ICategory> _modelChildren = null;
    /**
     * Number of model children already shown; getNextChildrenSet starts its slice at this index.
     */
    private int _expandingChildrenNumber = 10;
    private boolean _isStale;

    /**
     * Construct the root
     * 
     * @param hotspotsModel
     */
    public HotspotsHierarchyRoot(IPerformanceTuningHotspotsModel hotspotsModel) {
        _hotspotsModel = hotspotsModel;
        _isStale = false;
    }

    public IProfileTreeNode getParent() {
        return null; // no parent
    }

    public IProfileTreeNode getRoot() {
        return this;
    }

    public IDataModel getProfileData() {
        return _hotspotsModel;
    }

    /**
     * Built once and reused afterwards; the first group is the predefined all-categories group and
     * the second is the user-defined one.
     */
    public List<IProfileTreeNode> getChildren() {
        // only first round
        if (_children != null) {
            return _children;
        }

        _children = new ArrayList<IProfileTreeNode>();
        _children.add(new HotspotsGroupNode(_hotspotsModel, this, Messages.NL_Category_Group_All, true));
        _children.add(new HotspotsGroupNode(_hotspotsModel, this, Messages.NL_Category_Group_User_Define, false));
        return _children;
    }

    public int getType() {
        return 1;
    }

    public String getName() {
        return ""; //$NON-NLS-1$
    }

    public boolean isRoot() {
        return true;
    }

    public void setExpandingChildrenNumber(int expandingChildrenNumber) {
        _expandingChildrenNumber = expandingChildrenNumber;
    }

    public int getExpandingChildrenNumber() {
        return _expandingChildrenNumber;
    }

    /**
     * Reports zero when no category list has been assigned.
     */
    public int getModelChildrenSize() {
        if (_modelChildren == null) {
            return 0;
        }
        return _modelChildren.size();
    }

    public IPerformanceTuningHotspotsModel getHotspotsModel() {
        return _hotspotsModel;
    }

    /**
     * Returns up to number new nodes starting at the expanded count without advancing that count;
     * for example, a count of 10, number 5 and 12 model children give nodes for indices 10 and 11.
     */
    public List<IProfileTreeNode> getNextChildrenSet(int number)
            throws Exception {
        int start = _expandingChildrenNumber;
        ArrayList<IProfileTreeNode> newChildren = new ArrayList<IProfileTreeNode>();

        int _modelChildrenSize = _modelChildren.size();
        for (int i = 0; (i < number) && (start + i < _modelChildrenSize); i++) {
            newChildren.add(new HotspotsNode(_hotspotsModel, (IDataModel) _modelChildren.get(start + i), this));
        }

        return newChildren;
    }

    @SuppressWarnings("rawtypes")
    public Object getAdapter(Class adapter) {
        if (adapter == IDataModel.class) {
            return _hotspotsModel;
        } else if (adapter == ITimingModel.class) {
            return _hotspotsModel.getAdapter(ITimingModel.class);
        }
        if (adapter == IPerformanceTuningHotspotsModel.class) {
            return getHotspotsModel();
        }
        return null;
    }

    public boolean isStale() {
        return _isStale;
    }

    public void setStale(boolean isStale) {
        _isStale = isStale;
    }
}
