/*
 * Measures elapsed wall-clock time in milliseconds for a named piece of code. Call begin() to
 * store the name and start time, then end() to store the end time; getElapsedTime and
 * getMeasurements read those stored fields. Console output happens only when fPrintEnabled is
 * true.
 */
package com.ibm.etools.msg.coremodel.utilities;

/**
 * This is utility class. It is used to measurement a function or a segment
 * code's start time, stop time and elapsed time.
 */

public class TimeMeasurementUtil {

	protected long fBeginTime = 0;

	protected String fFuncName = null;

	protected long fEndTime = 0;

	protected boolean fPrintEnabled = false;

	/*
	 * Return a new TimeMeasurementUtil instance.
	 */
	public static TimeMeasurementUtil getInstance() {
		return new TimeMeasurementUtil();
	}

	/**
	 * Returns this so that end() or other calls can be chained on the same instance.
	 */
	public TimeMeasurementUtil begin(String funcname) {
		fFuncName = funcname;
		fBeginTime = System.currentTimeMillis();

		if (fPrintEnabled) {
			System.out.println("BEGIN ---> " + getBeginMeasurementInfo());
		}

		return this;
	}

	public TimeMeasurementUtil end() {
		fEndTime = System.currentTimeMillis();
		return this;
	}

	/**
	 * Expects end() to have been called after begin(). For example, a begin at 1000 ms and an end
	 * at 1250 ms give 250.
	 */
	public long getElapsedTime() {
		return (fEndTime - fBeginTime);
	}

	protected long getBeginTime() {
		return fBeginTime;
	}

	protected long getEndTime() {
		return fEndTime;
	}

	private String getBeginMeasurementInfo() {
		StringBuffer buff = new StringBuffer();
		buff.append("funcName: ");
		buff.append(fFuncName);
		buff.append("  beginTime: ");
		buff.append(getBeginTime());
		return buff.toString();
	}

	public String getMeasurements() {
		StringBuffer buff = new StringBuffer();
		buff.append("funcName: ");
		buff.append(fFuncName);
		buff.append("  elapsedTime: ");
		buff.append(getElapsedTime());
		buff.append("  beginTime: ");
		buff.append(getBeginTime());
		buff.append("  endTime: ");
		buff.append(getEndTime());
		return buff.toString();
	}

	public String endAndGetMeasurements() {
		end();
		return getMeasurements();
	}

	/**
	 * When printing is disabled this does nothing at all, not even recording the end time.
	 */
	public void endAndPrintMeasurements() {
		if (fPrintEnabled) {
			System.out.println("END ---> " + endAndGetMeasurements());
		}
	}

}
