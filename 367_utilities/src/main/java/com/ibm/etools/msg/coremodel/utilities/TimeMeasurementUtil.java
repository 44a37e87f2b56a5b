package com.ibm.etools.msg.coremodel.utilities;

/**
 * Utility class for measuring how long it takes to execute a block of code, in
 * milleseconds. The style of use is:
 *       
 *       TimeMeasurementUtil.getInstance().begin("name").end().endAndPrintMeasurements();
 * 
 * or you can mix and match a fluent style with non-fluent.  Note, the <code>begin()</code>
 * call returns an object typed TimeMeasurementUtil.  Thus if you make additional
 * <code>begin()</code> calls, you overwrite the current state with interim info.
 * 
 */

public class TimeMeasurementUtil {
  protected long fBeginTime = 0, fEndTime = 0;
  protected String fFuncName = null;
  protected boolean fPrintEnabled = false; // default Print is disabled.

  /**
   * Each call gives a new, independent timer; nothing is shared between callers.
   */
  public static TimeMeasurementUtil getInstance() {
    TimeMeasurementUtil fInstance = new TimeMeasurementUtil();
    return fInstance;
  }

  public TimeMeasurementUtil begin(String funcName) {
    fFuncName = funcName;
    fBeginTime = System.currentTimeMillis();
    // Printing is off by default and no method shown turns it on, so output appears only in
    // subclasses that set fPrintEnabled.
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
   * Meaningful only after end(); before that it is 0 minus the begin time and negative.
   */
  public long getElapsedTime() {
    return fEndTime - fBeginTime;
  }

  protected long getBeginTime() {
    return fBeginTime;
  }

  protected long getEndTime() {
    return fEndTime;
  }

  private String getBeginMeasurementInfo() {
    return "funcName: " + fFuncName + "  beginTime: " + getBeginTime();
  }

  /**
   * Return a string representation of the measurements for this function/call.
   * This may be called at any time after begin().
   */
  public String getMeasurements() {
    return "funcName: " + fFuncName + "  elapsedTime: " + getElapsedTime() +
        "  beginTime: " + getBeginTime() + "  endTime: " + getEndTime();
  }

  public String endAndGetMeasurements() {
    end();
    return getMeasurements();
  }

  /**
   * When printing is disabled, end() is not called either, so the end time stays unset.
   */
  public void endAndPrintMeasurements() {
    if (fPrintEnabled) {
      System.out.println("END ---> " + endAndGetMeasurements());
    }
  }
}
