/*
 * Composite delta for one filter that also reports the largest and smallest absolute delta among
 * its children; both bounds are computed together on first request from the common, second-only
 * and base-only lists and then cached.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison;

import java.util.ArrayList;

public class FilterDelta extends CompositeDelta
{
    public final static String  copyright = "(c) Copyright Example Corp 2011.";

    private Double _maxFuncitonDelta;

    private Double _minFunctionDelta;

    private boolean _isTimeBased;

    public FilterDelta(Object key, String resourceName, Double delta, Double impactScore, boolean isTimeBased)
    {
        super(key, HotspotsComparisonConstants.Filter_Resource, resourceName, delta, impactScore);

        _isTimeBased = isTimeBased;
    }

    public Double getMaxFunctionDelta()
    {
        // Once cached the bounds are not recomputed, so all children must be added before either
        // getter is first called.
        if (_maxFuncitonDelta == null)
        {
            computeFunctionDeltas();
        }
        return _maxFuncitonDelta;
    }

    public Double getMinFunctionDelta()
    {
        if (_minFunctionDelta == null)
        {
            computeFunctionDeltas();
        }
        return _minFunctionDelta;
    }

    private void computeFunctionDeltas()
    {
        Double max = 0.0D;
        Double min = 0.0D;

        // functions in both base and second filters
        ArrayList<ResourceData> resourceDatas = getCommons();
        int size = resourceDatas.size();

        // set up the initial max and min values
        if (resourceDatas.size()  > 0)
        {
            Double tmp = Math.abs(resourceDatas.get(0).getDelta());
            max = tmp;
            min = tmp;
        }

        // Starts at 1 because element 0 already seeded both bounds; for example, common deltas -3
        // and 1 give max 3 and min 1.
        for (int i = 1; i < size; i++)
        {
            Double tmp = Math.abs(resourceDatas.get(i).getDelta());
            if (tmp > max)
                max = tmp;
            if (tmp < min)
                min = tmp;
        }

        // functions in the second filter
        resourceDatas = getSecondOnly();
        for (ResourceData data: resourceDatas)
        {
            Double tmp = Math.abs(data.getDelta());
            if (tmp > max)
                max = tmp;
            if (tmp < min)
                min = tmp;
        }

        // function in the based filter
        resourceDatas = getBaseOnly();
        for (ResourceData data : resourceDatas)
        {
            Double tmp = Math.abs(data.getDelta());
            if (tmp > max)
                max = tmp;
            if (tmp < min)
                min = tmp;
        }

        _maxFuncitonDelta = max;
        _minFunctionDelta = min;
    }

    public boolean isTimeBased()
    {
        return _isTimeBased;
    }
}
