/*
 * Groups the timing records of one function within a scope node into a single row and derives its
 * display values from them. FunctionList creates an entry with the first timing model and adds
 * further ones that share the same key. The label, module name and function model come from the
 * first model in the list, while self time sums every model. Self time, percentage and function
 * model are computed on first request and cached in fields, so timing models are expected to be
 * added before those getters run. getFieldByName exposes selected values to queries by dictionary
 * field name.
 */
package com.ibm.etools.multicore.tuning.views.hotspots;

import com.ibm.etools.multicore.plie.interfaces.IQueryObject;
import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceInfo;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hierarchy.ProfileHierarchyNode;
import com.ibm.etools.multicore.tuning.views.hotspots.view.util.ViewUtil;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;

/**
 * Data Model representing a function summary record. Combines the timing information
 * of one function (same module, name and offset) into a single entry within a scope node.
 */
public class FunctionEntry
        implements Comparable<FunctionEntry>, IQueryObject {

    public static final String copyright = "(c) Copyright Example Corp 2010, 2011."; //$NON-NLS-1$

    /**
     * Timing records merged into this entry; addFunctionTimingModel rejects a record equal to one
     * already present, and index 0 supplies the label, module name and function model.
     */
    private ArrayList<IFunctionTimingModel> _functionTimingModels = new ArrayList<IFunctionTimingModel>();
    private IProfileTreeNode _scopeNode;
    private Double _percentTimeSelf;
    private Double _selfTime;
    /**
     * Set once getSelfTime has summed the models; nothing in this class clears it again.
     */
    private boolean _isCurrent;
    private IFunctionModel _functionModel;

    /**
     * Delegates to the scope-only constructor and then seeds the list, so entries built this way
     * start with one timing model.
     */
    public FunctionEntry(IFunctionTimingModel functionData, IProfileTreeNode scopeNode) {
        this(scopeNode);
        _functionTimingModels.add(functionData);
        _scopeNode = scopeNode;
    }

    public FunctionEntry(IProfileTreeNode scopeNode) {
        _scopeNode = scopeNode;
        _isCurrent = false;
    }

    /**
     * Returns false and leaves the list unchanged when an equal model is already present, and true
     * when the model was appended.
     */
    public boolean addFunctionTimingModel(IFunctionTimingModel functionData) {
        if (_functionTimingModels.contains(functionData))
            return false;

        _functionTimingModels.add(functionData);
        return true;
    }

    public ImageDescriptor getImageDescriptor(Object object) {
        return null;
    }

    public String getLabel(Object object) {
        return getLabel();
    }

    /**
     * Uses the first timing model's function name, shortened by ViewUtil.
     */
    public String getLabel() {
        IFunctionTimingModel firstMdl = _functionTimingModels.get(0);
        return firstMdl == null ? "" : ViewUtil.getShortName(firstMdl.getFunction().getFunctionName().toString());
    }

    /**
     * Always reports equality, so a natural-order sort keeps entries in their existing order;
     * FunctionList sorts with its own comparator.
     */
    public int compareTo(FunctionEntry otherFunction) {
        return 0;
    }

    public IProfileTreeNode getScope() {
        return _scopeNode;
    }

    /**
     * Only a ProfileHierarchyNode scope can yield a category node; any other scope gives null,
     * which getPercentTimeSelf logs as an error.
     */
    public IProfileTreeNode getScopeCategory() {
        if (_scopeNode instanceof ProfileHierarchyNode) {
            return ((ProfileHierarchyNode) _scopeNode).getCategoryNode();
        }
        return null;
    }

    /**
     * Sums getTimeSelf over all models on the first call, e.g. 1.5 and 2.0 give 3.5, and returns
     * the cached sum afterwards, so models added later are not counted.
     */
    public Double getSelfTime() {
        if (!_isCurrent) {
            Double selfTime = 0D;

            for (IFunctionTimingModel mdl : _functionTimingModels) {
                selfTime += mdl.getTimeSelf();
            }

            _isCurrent = true;
            _selfTime = selfTime;
        }

        return _selfTime;
    }

    /**
     * Returns self time as a fraction of the category node's total time, e.g. 3.5 of 14.0 gives
     * 0.25. A missing category logs an error and returns 0 without caching, so the lookup is tried
     * again on the next call; a non-timing category model or a null total leaves the result null.
     */
    public Double getPercentTimeSelf() {
        if (_percentTimeSelf == null) {
            IProfileTreeNode _categoryNode = getScopeCategory();
            if (_categoryNode == null) {
                Activator.logError(NLS.bind(Messages.NL_Hotspots_Catetory_Node_Lookup_Error, _scopeNode.getName()));
                return 0D;
            }
            IDataModel scopeCategoryDataModel = _categoryNode.getProfileData();

            if (scopeCategoryDataModel instanceof ITimingModel) {
                if (scopeCategoryDataModel != null) {
                    Double total = ((ITimingModel) scopeCategoryDataModel).getTimeTotal();
                    if (total != null) {
                        _percentTimeSelf = getSelfTime() / total;
                    }
                }
            }
        }
        return _percentTimeSelf;
    }

    public String getModuleName() {
        IFunctionTimingModel firstMdl = _functionTimingModels.get(0);
        IModuleTimingModel moduleTiming = firstMdl.getModuleTimingModel();
        if (moduleTiming != null) {
            return moduleTiming.getName();
        }
        return ""; //$NON-NLS-1$
    }

    /**
     * Maps a query field name to a value, and unknown names throw NoSuchFieldException; the source
     * file name comes back as null when the function has no source info.
     */
    public Object getFieldByName(String fieldName) throws NoSuchFieldException {

        if (Dictionary.percentTimeSelf.nameEquals(fieldName)) {
            return this.getPercentTimeSelf();
        }

        if ("scopeNode".equals(fieldName)) { //$NON-NLS-1$
            return _scopeNode;
        }

        if (Dictionary.function.nameEquals(fieldName)) {
            return getFunctionModel();
        }

        if (Dictionary.functionName.nameEquals(fieldName)) {
            return getFunctionModel().getFunctionName();
        }

        if (Dictionary.compilationUnitName.nameEquals(fieldName)) {
            return getFunctionModel().getCompilationUnitName();
        }

        if (Dictionary.sourceFileName.nameEquals(fieldName)) {
            IFunctionSourceInfo info = getFunctionModel().getFunctionSourceInfo();
            if (info != null) {
                return info.getFileName();
            }

            return null;
        }

        throw new NoSuchFieldException(fieldName);
    }

    /**
     * Caches the first timing model's function; with no models it stays null and is looked up
     * again on the next call.
     */
    public IFunctionModel getFunctionModel() {
        if (_functionModel == null) {
            if (_functionTimingModels.size() == 0) {
                _functionModel = null;
            } else {
                _functionModel = _functionTimingModels.get(0).getFunction();
            }
        }
        return _functionModel;
    }

    /**
     * Returns the list field itself, so changes made by callers affect this entry.
     */
    public ArrayList<IFunctionTimingModel> getFunctionTimingModels() {
        return _functionTimingModels;
    }

    /**
     * Unlike the sourceFileName field lookup, returns an empty string rather than null when there
     * is no function model, no source info or no file name.
     */
    public String getFunctionSourceName() {
        IFunctionModel functionModel = getFunctionModel();
        if (functionModel == null) {
            return ""; //$NON-NLS-1$
        }

        String sourceName = null;

        IFunctionSourceInfo info = functionModel.getFunctionSourceInfo();
        if (info != null) {
            sourceName = info.getFileName();
        }
        return sourceName != null ? sourceName : ""; //$NON-NLS-1$
    }

}
