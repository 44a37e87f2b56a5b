package com.ibm.etools.multicore.tuning.data.model.util;

import com.ibm.etools.multicore.tuning.data.model.api.INamedDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;

import java.util.Comparator;
import java.util.Objects;

/**
 * The <code>TimedDataComparator</code> can be used to compare two pieces
 * of information that have timing metrics. It can be sorted by total or
 * self time, in ascending or descending order.
 */
public class TimedDataComparator implements Comparator<ITimingModel>
{
	public static final String copyright = "(c) Copyright IBM Corp 2010."; //$NON-NLS-1$
	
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
	 * Constructs a <code>TimedDataComparator</code> with self timing metric
	 * and descending order.
	 */
	public TimedDataComparator() 
	{
		this(SELF_TIME, DESCEND);
	}
	
    public TimedDataComparator(int timeMetrics) 
    {
    	this(timeMetrics, DESCEND);
    }
    
    public TimedDataComparator(int timeMetrics, int order) 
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
	public int compare(ITimingModel data1, ITimingModel data2) 
	{
		Double time1;
		Double time2;
		
		
        // An unknown metric makes both times 0.0, so the order falls through to the name
        // tie-break.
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

        // Objects.equals compares the boxed values, so two null times also count as equal here.
        if(Objects.equals(time1, time2))
        {
            return secondCompare(data1, data2, _order);
        }
        
        // Descending order swaps the arguments, so larger times sort first.
        if(_order == DESCEND)
        {
            return Double.compare(time2, time1);
        }
        else
        {
            return Double.compare(time1, time2);
        }	
	}
	
	/**
	 * Further compare sub-classes of information that have timing metrics
	 * in case the timing metrics values of the information are equal.
	 * 
	 * @param data1
	 * @param data2
	 * @param order
	 * @return	the result of comparison
	 */
	protected int secondCompare(ITimingModel data1, ITimingModel data2, int order)
	{
		if(data1 instanceof INamedDataModel && data2 instanceof INamedDataModel)
        {
            if(_order == DESCEND)
            {
                return((INamedDataModel)data2).getName().compareTo(((INamedDataModel)data1).getName());
            }
            else
            {
                return((INamedDataModel)data1).getName().compareTo(((INamedDataModel)data2).getName());
            }
        }
        else
        {
        	return 0;
        }
	}

}
