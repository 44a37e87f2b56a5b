/*
 * Supplies a scope node's hottest functions to a tree viewer through the Eclipse deferred-fetch
 * mechanism. When fetchDeferredChildren runs, retrieveModelChildren asks the hotspots model for
 * sorted function timing records. It merges records that share module name, function name and
 * offset into FunctionEntry objects, sorts them by self time and keeps at most 100, then has the
 * system model fill in source info for the kept functions. The kept entries go to the element
 * collector and stay available through getFunctions. The stale flag is cleared only when a
 * retrieval finishes without an exception, callers can set it again through setStale, and
 * isResolved is true only for a non-stale, non-empty list.
 */
package com.ibm.etools.multicore.tuning.views.hotspots;

import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.data.model.api.ISystemModel;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hotspots.view.util.ErrorDialogManager;
import com.ibm.etools.multicore.tuning.views.hotspots.view.util.UISchedulingRule;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.vpa.common.util.UnsignedLong;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.progress.IDeferredWorkbenchAdapter;
import org.eclipse.ui.progress.IElementCollector;

public class FunctionList
        implements IDeferredWorkbenchAdapter {

    public static final String copyright = "(c) Copyright Example Corp 2010."; //$NON-NLS-1$

    private IProfileTreeNode _scopeNode;

    private ArrayList<FunctionEntry> _children;

    /**
     * Starts true so that a fresh list is not resolved until a retrieval succeeds.
     */
    private boolean _isStale = true;

    /**
     * Static, so every instance hands the deferred-fetch framework the same rule object.
     */
    private static ISchedulingRule _rule = new UISchedulingRule();

    private IPerformanceTuningHotspotsModel _hotspotsModel;

    /**
     * Orders entries by self time, largest first in the default descending mode, and breaks ties
     * by label.
     */
    private class FunctionEntryComparator
            implements Comparator<FunctionEntry> {

        public static final String copyright = "(c) Copyright Example Corp 2010."; //$NON-NLS-1$

        /**
         * Only the self-time metric is handled; any other metric value makes every pair tie on
         * time and fall through to the label comparison.
         */
        public static final int SELF_TIME = 0;
        public static final int DESCEND = 0;

        // time metrics
        private int _timeMetrics = SELF_TIME;
        private int _order = DESCEND;

        public FunctionEntryComparator() {
            this(SELF_TIME, DESCEND);
        }

        public FunctionEntryComparator(int timeMetrics, int order) {
            _timeMetrics = timeMetrics;
            _order = order;
        }

        /**
         * Descending example: self times 5.0 and 3.0 return -1, so the 5.0 entry comes first; on
         * equal times the labels are compared in reverse, so "b" precedes "a".
         */
        public int compare(FunctionEntry data1, FunctionEntry data2) {
            double time1;
            double time2;
            switch (_timeMetrics) {
            case SELF_TIME:
                time1 = data1.getSelfTime();
                time2 = data2.getSelfTime();
                break;
            default:
                time1 = 0;
                time2 = 0;
                break;
            }
            // if tie, sort by label
            if (time1 == time2) {
                // descending order
                if (_order == DESCEND) {
                    return (data2.getLabel().compareTo(data1.getLabel()));
                }
                // ascending order
                else {
                    return (data1.getLabel().compareTo(data1.getLabel()));
                }
            } else {
                // descending order
                if (_order == DESCEND) {
                    return time2 > time1 ? 1 : -1;
                }
                // ascending order
                else {
                    return time1 > time2 ? 1 : -1;
                }
            }
        }
    }

    /**
     * Obtains the hotspots model by adapting the scope node; retrieval later depends on it for
     * both the sorted functions and the system model.
     */
    public FunctionList(IProfileTreeNode scopeNode) {
        _scopeNode = scopeNode;
        _hotspotsModel = (IPerformanceTuningHotspotsModel) _scopeNode
                .getAdapter(IPerformanceTuningHotspotsModel.class);
        _children = new ArrayList<FunctionEntry>();
    }

    public Object[] getChildren(Object object) {
        return new Object[0];
    }

    public ImageDescriptor getImageDescriptor(Object object) {
        return null;
    }

    public String getLabel(Object object) {
        return ""; //$NON-NLS-1$
    }

    /**
     * Builds a key from module name, function name and offset for each record. The first record
     * with a key creates an entry, and later records with an equal key are added to it, so the map
     * holds one entry per key.
     */
    private void mergeFunctions(ArrayList<IFunctionTimingModel> functionTimingModels,
                                HashMap<ModuleFunctionNamePair, FunctionEntry> functionEntries) {
        for (IFunctionTimingModel mdl : functionTimingModels) {
            String functionName = mdl.getFunction().getFunctionName().toString();
            String moduleName = mdl.getModuleTimingModel().getModule().getName();
            UnsignedLong offset = mdl.getFunction().getFunctionOffsetFromModule();

            ModuleFunctionNamePair pair = new ModuleFunctionNamePair(moduleName, functionName, offset);
            FunctionEntry entry = functionEntries.get(pair);
            if (entry == null) {
                functionEntries.put(pair, new FunctionEntry(mdl, _scopeNode));
            } else {
                entry.addFunctionTimingModel(mdl);
            }
        }
    }

    /**
     * Passes the requested count, with two zero arguments, to the hotspots model for the scope
     * node's profile data; retrieveModelChildren passes -1.
     */
    protected ArrayList<IFunctionTimingModel> getSortedModelFunctions(int functionNumbers) {
        return _hotspotsModel.getSortedFunctions(_scopeNode.getProfileData(), functionNumbers, 0, 0);
    }

    public boolean isContainer() {
        return false;
    }

    public ISchedulingRule getRule(Object object) {
        return _rule;
    }

    public ArrayList<FunctionEntry> getFunctions() {
        return _children;
    }

    /**
     * An empty result counts as unresolved even after a successful retrieval.
     */
    public boolean isResolved() {
        return (!_children.isEmpty() && !isStale());
    }

    /**
     * Because the list is cleared first, a failed retrieval can leave an empty or partial list
     * while the stale flag keeps its previous value.
     */
    public void retrieveModelChildren() {
        // clear any existing children
        _children.clear();
        try {
            // get an array of all function timing models
            ArrayList<IFunctionTimingModel> _functions = getSortedModelFunctions(-1);

            // Iterate over the functions, adding to list of existing entry, if any
            HashMap<ModuleFunctionNamePair, FunctionEntry> _functionEntries = new HashMap<ModuleFunctionNamePair, FunctionEntry>();
            mergeFunctions(_functions, _functionEntries);

            // convert to array and sort by SELF (largest first)
            Collection<FunctionEntry> tmpEntries = _functionEntries.values();
            // The map values are copied into a list because Collections.sort works only on a List.
            int tmpSize = tmpEntries.size();
            ArrayList<FunctionEntry> tmp = new ArrayList<FunctionEntry>(tmpSize);
            tmp.addAll(tmpEntries);

            FunctionEntryComparator comparator = new FunctionEntryComparator();
            Collections.sort(tmp, comparator);

            // keep at most the first 100 entries
            for (int i = 0; (i < 100) && (i < tmpSize); i++) {
                // With 250 merged entries the loop stops at 100; with 40 it copies all 40.
                _children.add(tmp.get(i));
            }

            // now build a model function list containing only the first 100 entries
            List<IFunctionModel> models = new LinkedList<IFunctionModel>();
            // Source info is populated only for the kept entries, and entries whose function model
            // is null are skipped.
            for (FunctionEntry entry : _children) {
                IFunctionModel model = entry.getFunctionModel();
                if (model != null) {
                    models.add(model);
                }
            }
            // now populate source info
            ISystemModel systemModel = _hotspotsModel.getSystemModel();
            systemModel.populateSourceInfo(models);

            // Reached only if every step above succeeded.
            _isStale = false;
        } catch (Exception e) {
            // Any exception during retrieval is reported in a dialog rather than propagated, so
            // fetchDeferredChildren still goes on to finish the collector and the monitor.
            ErrorDialogManager.syncOpen(Messages.NL_Error_Retrieve_Function, e, false);
        }
    }

    public boolean isStale() {
        return _isStale;
    }

    public void setStale(boolean isStale) {
        _isStale = isStale;
    }

    /**
     * Runs the retrieval on the calling job thread, then hands the entries to the collector; done
     * is called on the collector in both branches, so the viewer stops waiting even when nothing
     * was found.
     */
    public void fetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) {
        // Do any work here to make sure monitor is done at end
        monitor.beginTask(Messages.NL_Hotspots_Query_Function_Task, 2);
        retrieveModelChildren();
        monitor.worked(1);

        monitor.subTask(Messages.NL_Hotspots_Functions_View_Update_Task);
        if ((_children == null) || (_children.size() == 0)) {
            collector.done();
        } else {
            collector.add(_children.toArray(), monitor);
            collector.done();
        }
        monitor.done();
    }

    public Object getParent(Object o) {
        return null;
    }

}
