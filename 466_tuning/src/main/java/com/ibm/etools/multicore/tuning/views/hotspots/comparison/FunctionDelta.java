/*
 * Delta record for one function that pairs its base and compared timings, either of which may be
 * null, with a flag saying whether the comparison is time based.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison;

/**
 * The delta information between two functions
 * One of these functions could be null if the other one is newly inserted or deleted
 * 
 *
 */
public class FunctionDelta extends ResourceData
{
    public final static String copyright = "(c) Copyright Example Corp 2011.";

    private ModuleFunctionTime _base;

    private ModuleFunctionTime _second;
    
    private boolean _isTimeBased;

    public FunctionDelta(String resourceName, Double delta, Double impactScore, ModuleFunctionTime functionData1, ModuleFunctionTime functionData2)
    {
        // The short form treats the delta as time based.
        this(resourceName, delta, impactScore, functionData1, functionData2, true);
    }
 
    public FunctionDelta(String resourceName, Double delta, Double impactScore, ModuleFunctionTime functionData1, ModuleFunctionTime functionData2, boolean isTimeBased)
    {
        super(HotspotsComparisonConstants.Function_Resource, resourceName, delta, impactScore);

        // The arguments are stored crosswise: functionData1 becomes the compared function and
        // functionData2 the base, so callers must pass the compared side first.
        this._base = functionData2;
        this._second = functionData1;
        this._isTimeBased = isTimeBased;
    }

    public ModuleFunctionTime getFunctionInBase()
    {
        return this._base;
    }

    public ModuleFunctionTime getFunctionCompared()
    {
        return this._second;
    }
    
    public boolean isTimeBased()
    {
        return _isTimeBased;
    }
}
