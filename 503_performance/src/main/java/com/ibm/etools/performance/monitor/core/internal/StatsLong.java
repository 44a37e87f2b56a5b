package com.ibm.etools.performance.monitor.core.internal;

/**
 * Statistics for a series of long values.
 */
public final class StatsLong {
	private int _count;
	private long _min;
	private long _max;
	private long _total;
	private long _totalSquared;

	public StatsLong() {
		// Min and max start at the opposite extremes, so the first added value replaces both.
		_min = Long.MAX_VALUE;
		_max = Long.MIN_VALUE;
	}
	
	/**
	 * Add a value for processing.
	 */
	public void add(long value) {
		_count++;
		if (_min > value) {
			_min = value;
		}
		if (_max < value) {
			_max = value;
		}
		
		_total += value;
		// The square can overflow a long for values above about 3.04e9.
		_totalSquared += (value * value);
	}
	
	/**
	 * @return the average
	 */
	public long getAverage() {
		if (_count == 0) {
			return 0;
		}
		
		long avg = _total / _count;
		
		return avg;
	}
	
	/**
	 * @return the standard deviation.  It will be <code>0</code> if there are
	 * no observations.
	 */
	public double getStdDev() {
		if (_count == 0) {
			return 0;
		}

		// Uses integer division throughout, so the variance is truncated; for values 1 and 2 it is
		// 5/2 - 1*1 = 1, which gives 1.0 rather than 0.5.
		double d = _totalSquared / _count  - ( (_total / _count) * (_total / _count));
		
		return Math.sqrt(d);
	}
	
	/**
	 * @return the number of observations.
	 */
	public int getCount() {
		return _count;
	}
	
	/**
	 * @return the minimum.
	 */
	public long getMin() {
		return _min;
	}
	
	/**
	 * @return the maximum seen.
	 */
	public long getMax() {
		return _max;
	}
	
	/**
	 * @return the total seen
	 */
	public long getTotal() {
		return _total;
	}
}
