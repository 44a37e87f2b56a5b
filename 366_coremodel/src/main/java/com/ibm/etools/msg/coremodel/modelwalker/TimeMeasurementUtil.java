/*
 * Times a block of code in wall-clock milliseconds: begin stores a label and start time, end
 * stores the stop time, and getElapsedTime subtracts them, so end must follow begin. While
 * printing is enabled, as it is by default, begin and endAndPrintMeasurements write BEGIN and END
 * lines to standard output.
 */
package com.ibm.etools.msg.coremodel.modelwalker;

public class TimeMeasurementUtil {
	protected long fBeginTime = 0;
	protected String fFuncName = null;
	protected long fEndTime = 0;
	protected boolean fPrintEnabled = true;

	/**
	 * Each call builds a new instance, so separate timings share no state.
	 */
	public static TimeMeasurementUtil getInstance() {
		return new TimeMeasurementUtil();
	}
	
	public TimeMeasurementUtil() {
	}

	public TimeMeasurementUtil begin(String funcName) {
		fFuncName = funcName;
		fBeginTime = System.currentTimeMillis();
		
		if (fPrintEnabled) {
			System.out.println("BEGIN ---> "+this.getBeginMeasurementInfo());
		}
		
		return this;		
	}
	
	public TimeMeasurementUtil end() {
		fEndTime = System.currentTimeMillis();
		return this;		
	}
	
	public long getElapsedTime() {
		// Begin at 1000 and end at 1250 gives 250; before end is called fEndTime is 0, so the
		// result is negative.
		return fEndTime-fBeginTime;
	}
	
	protected long getBeginTime() {
		return fBeginTime;
	}

	protected long getEndTime() {
		return fEndTime;
	}
	
	private String getBeginMeasurementInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("funcName: ");
		sb.append(fFuncName);
		sb.append("  beginTime: ");
		sb.append(this.getBeginTime());
		return sb.toString();	
	}

	public String getMeasurements() {
		StringBuffer sb = new StringBuffer();
		sb.append("funcName: ");
		sb.append(fFuncName);
		sb.append("  elapsedTime: ");
		sb.append(this.getElapsedTime());
		sb.append("  beginTime: ");
		sb.append(this.getBeginTime());
		sb.append("  endTime: ");
		sb.append(this.getEndTime());
		return sb.toString();	
	}

	public String endAndGetMeasurements() {
		this.end();
		return this.getMeasurements();
	}
	
	public void endAndPrintMeasurements() {
		// The end time is recorded only when printing is enabled; otherwise this call leaves the
		// measurement unchanged.
		if (fPrintEnabled) {
			System.out.println("END ---> "+this.endAndGetMeasurements());
		}
	}
}
