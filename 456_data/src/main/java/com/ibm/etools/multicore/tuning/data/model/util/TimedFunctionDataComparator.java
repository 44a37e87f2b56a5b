package com.ibm.etools.multicore.tuning.data.model.util;

import com.ibm.etools.multicore.tuning.data.model.api.IFunctionTimingModel;

import java.util.Comparator;
import java.util.Objects;

/**
 * The <code>TimedFunctionDataComparator</code> can be used to compare the timing
 * of function model. It can be sorted by total or self time, in ascending or
 * descending order.
 */
public class TimedFunctionDataComparator implements Comparator<IFunctionTimingModel>
{
	public static final String copyright = "(c) Copyright IBM Corp 2010.";

    /** compare by self time */
	public static final int SELF_TIME = 0;
	
	/** compare by total time */
	public static final int TOTAL_TIME = 1;
	
	/** compare in descending order */
	public static final int DESCEND = 0;
	
	/** compare in ascending order */
	public static final int ASCEND  = 1;
    
    private int _timeMetrics = SELF_TIME;
    private int _order       = DESCEND;

    /**
     * Construct a <code>TimedFunctionDataComparator</code> with self time
     * metric used and in descending order.
     */
	public TimedFunctionDataComparator() 
	{
		this(SELF_TIME, DESCEND);
	}
	    
	public TimedFunctionDataComparator(int timeMetrics, int order) 
    {
    	_timeMetrics = timeMetrics;
    	_order       = order;
    }
	    
	public void setCompareMetrics (int timeMetrics)
    {
    	_timeMetrics = timeMetrics;
    }
    
    public void setCompareOrder (int order)
    {
    	_order = order;
    }
    
	@Override
	public int compare(IFunctionTimingModel data1, IFunctionTimingModel data2) 
	{
		Double time1;
		Double time2;
		
        // An unknown metric makes both times 0.0, so ordering depends only on function name.
        switch (_timeMetrics)
        {
            case TOTAL_TIME:
            {
                time1 = data1.getTimeTotal();
                time2 = data2.getTimeTotal();
                break;
            }
            
            case SELF_TIME:
            {
                time1 = data1.getTimeSelf();
                time2 = data2.getTimeSelf();
                break;
            }
            default:
            {
           		time1 = 0.0;
           		time2 = 0.0;
                break;
            }
        }

        // Times that are equal, or both null, are ordered by function-name text, reversed when
        // descending, so that sorting stays deterministic.
        if(Objects.equals(time1, time2))
        {
            if(_order == DESCEND)
            {
                return data2.getFunction().getFunctionName().toString().compareTo(data1.getFunction().getFunctionName().toString());
            }
            else
            {
                return data1.getFunction().getFunctionName().toString().compareTo(data2.getFunction().getFunctionName().toString());
            }
        }
        
        // Descending order swaps the arguments, so the function with the larger time sorts first.
        if(_order == DESCEND)
        {
            return Double.compare(time2, time1);
        }
        else
        {
            return Double.compare(time1, time2);
        }	
	}
}
