package com.ibm.etools.multicore.tuning.data.model.api;

import com.ibm.etools.multicore.tuning.data.api.EventType;

/**
 * Self and total timing values for one element of the model, plus event tick rates.
 */
public interface ITimingModel extends IDataModel
{
	/**
	 * The amount of time spent in the module
	 */
	public abstract Double getTimeSelf();
	
	/**
	 * The self time (as a percentage of the total time in all modules)
	 */
	public abstract Double getPercentTimeSelf();
	
	/**
	 * The sum of the time spent in the associated module and all child modules.
	 */
	public abstract Double getTimeTotal();
	
	/**
	 * The total time (as a percentage of the total time for all modules)
	 */
	public abstract Double getPercentTimeTotal();
	
	/**
	 * Gets the sampling rate for a particular event
	 * @param eventType
	 * @throws NoSuchFieldException
	 */
	public float getEventTick(EventType eventType) throws NoSuchFieldException;
	
	/**
	 * Gets the name of the default event type
	 */
	public String getDefaultEventName();
}
