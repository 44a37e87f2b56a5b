package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;

/**
 * Wraps a function timing model so it can be handed to
 * FunctionTimingModelCollection.updateDataModel().
 */
public class FunctionTimingModelProvider
{
    /**
     * Typed as ITimingModel, so it may hold timing models other than function timings.
     */
    ITimingModel functionTimingModel;
    public FunctionTimingModelProvider(ITimingModel functionTimingModel)
    {
        this.functionTimingModel = functionTimingModel;
    }
    public ITimingModel getFunctionTimingModel()
    {
        return this.functionTimingModel;
    }
}
