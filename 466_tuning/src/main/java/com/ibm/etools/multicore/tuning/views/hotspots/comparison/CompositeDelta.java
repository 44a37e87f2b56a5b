/*
 * Sorts the child deltas of a comparison into three lists, common, base-only and second-only;
 * every add method also makes this delta the child's parent, which the upward walks in
 * HotspotsComparisonUtils depend on.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison;

import java.util.ArrayList;

/**
 * The delta information between filter or activity
 * It could trace all the functions change in each filter
 * Filter delta is also a composite delta
 *
 */

public class CompositeDelta extends ResourceData
{
    public final static String  copyright = "(c) Copyright Example Corp 2011.";
    private ArrayList<ResourceData> _commons;
    private ArrayList<ResourceData> _baseOnly;
    private ArrayList<ResourceData> _secondOnly;

    public CompositeDelta(Object key, String resourceType, String resourceName, Double delta, Double impactScore)
    {
        super(key, resourceType, resourceName, delta, impactScore);

        this._commons = new ArrayList<ResourceData>(25);
        this._baseOnly = new ArrayList<ResourceData>(25);
        this._secondOnly = new ArrayList<ResourceData>(25);
    }

    public void addToCommon(ResourceData data)
    {
        _commons.add(data);
        data.setParent(this);
    }

    public void addToBaseOnly(ResourceData data)
    {
        _baseOnly.add(data);
        data.setParent(this);
    }

    public void addToSecondOnly(ResourceData data)
    {
        _secondOnly.add(data);
        data.setParent(this);
    }

    /**
     * The getters return the live lists, so callers such as FilterDelta see later additions and
     * any change a caller makes affects this delta.
     */
    public ArrayList<ResourceData> getCommons()
    {
        return this._commons;
    }

    public ArrayList<ResourceData> getBaseOnly()
    {
        return this._baseOnly;
    }

    public ArrayList<ResourceData> getSecondOnly()
    {
        return this._secondOnly;
    }
}
