/*
 * Root of a hotspots comparison between a base and a second data context. It holds the
 * filter-level deltas added through addDelta, each of which gets this collection as parent, plus a
 * registry of changes keyed first by change type and then by item name. addChange fills the
 * registry without duplicates. getChange, getEnvironmentChanges and getOptimizationChanged read
 * it, the last one finding a function delta's compilation unit and looking up its optimization
 * option change.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison;

import com.ibm.etools.multicore.tuning.data.model.api.ICompilationUnitModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class ActivityHotspotsDeltaCollection extends ResourceData
{
    public final static String              copyright  = "(c) Copyright Example Corp 2011.";

    private UUID                            _baseDataContextID;
    private UUID                            _dataContextID;
    private ArrayList<CompositeDelta>       _deltas;
    /**
     * The outer key is a change type such as those in HotspotsComparisonConstants and the inner
     * key is an item name; each list holds the distinct changes recorded for that item.
     */
    private HashMap<String, HashMap<String, ArrayList<Change>>> _changes;

    public ActivityHotspotsDeltaCollection(UUID dataContextID, UUID baseDataContextID, String resourceType, String resourceName, Double score, Double baselineScore)
    {
        super(resourceType, resourceName, score, baselineScore);
        this._baseDataContextID = baseDataContextID;
        this._dataContextID = dataContextID;
        this._deltas = new ArrayList<CompositeDelta>(2);
        this._changes = new HashMap<String, HashMap<String, ArrayList<Change>>>();
    }

    public void addDelta(CompositeDelta data)
    {
        _deltas.add(data);
        // Setting the parent lets HotspotsComparisonUtils walk up from a filter or function delta
        // to this collection.
        data.setParent(this);
    }

    public ArrayList<CompositeDelta> getDeltas()
    {
        return _deltas;
    }

    public boolean isSingleFilter()
    {
        // True only for exactly one delta; an empty collection also gives false.
        if (_deltas.size() == 1)
        {
            return true;
        }
        return false;
    }

    public UUID getBaseDataContextID()
    {
        return _baseDataContextID;
    }

    public UUID getSecondDataContextID()
    {
        return _dataContextID;
    }

    public void addChange(String changeType, String changeItemName, Change changeContent)
    {
        HashMap<String, ArrayList<Change>> changesPerType = this._changes.get(changeType);
        // A missing or empty inner map is replaced by a fresh one, which is put into the outer map
        // under the same type.
        if (changesPerType == null || changesPerType.isEmpty())
        {
            changesPerType = new HashMap<String, ArrayList<Change>>(5);
            this._changes.put(changeType, changesPerType);
        }

        ArrayList<Change> changesPerItem = changesPerType.get(changeItemName);
        if (changesPerItem == null || changesPerItem.isEmpty())
        {
            changesPerItem = new ArrayList<Change>();
            changesPerType.put(changeItemName, changesPerItem);
        }
        
        // Duplicates are detected with contains, which relies on Change.equals, so adding an equal
        // change twice for one type and item keeps a single copy.
        if (! changesPerItem.contains(changeContent))
        {
        	changesPerItem.add(changeContent);
        }
    }

    /**
     * Get the change with specific change type and change item name
     * @param changeType
     * @param changeItemName
     * @return ArrayList<Change> Change could be more than one if compare two filters with more than one same activity or source file
     */
    public ArrayList<Change> getChange(String changeType, String changeItemName)
    {
        // Every miss returns a new empty list, never null, while a hit returns the stored list
        // itself, so changes to it alter the registry.
        if (changeItemName == null || changeType == null) return new ArrayList<Change>(0);
        HashMap<String, ArrayList<Change>> changesPerType = this._changes.get(changeType);
        if (changesPerType == null || changesPerType.isEmpty()) return new ArrayList<Change>(0);

        ArrayList<Change> changesPerItem = changesPerType.get(changeItemName);
        if (changesPerItem == null || changesPerItem.isEmpty()) return new ArrayList<Change>(0);

        return changesPerItem;
    }

    public ArrayList<Change> getEnvironmentChanges()
    {
        HashMap<String, ArrayList<Change>> changesPerType = this._changes.get(HotspotsComparisonConstants.Change_Type_Env);
        if (changesPerType == null || changesPerType.isEmpty()) return new ArrayList<Change>(0);

        ArrayList<Change> envChanges = new ArrayList<Change>();
        for (ArrayList<Change> changes : changesPerType.values())
        {
            // Only the first change recorded for each environment item is reported, so each item
            // appears once.
            envChanges.add(changes.get(0));
        }

        return envChanges;
    }
    
    public Change getOptimizationChanged(FunctionDelta functionDelta)
    {
        try
        {
            ICompilationUnitModel cu = null;
            // The compared function's compilation unit is preferred; a function present only in
            // the base has no compared side and falls back to the base one below.
            if (functionDelta.getFunctionCompared() != null)
            {
                cu = functionDelta.getFunctionCompared().getFunctionModel().getOwner();
            }

            if (cu == null && functionDelta.getFunctionInBase() != null) // fall back to the base function's compilation unit
            {
                cu = functionDelta.getFunctionInBase().getFunctionModel().getOwner();
            }

            if (cu == null) return null;
            String cuName = cu.getCompilationUnitName();

            ArrayList<Change> changes = getChange(HotspotsComparisonConstants.Change_Type_OptimizationOption, cuName);
            return (changes == null || changes.size() == 0) ? null : changes.get(0);
        }
        catch (NullPointerException e)
        {
            return null;
        }

    }
}
