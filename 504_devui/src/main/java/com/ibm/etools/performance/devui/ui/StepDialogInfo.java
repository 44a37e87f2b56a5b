/*
 * Immutable holder of a step number and two stopwatch readings; all three values are fixed at
 * construction and exposed only through getters.
 */
package com.ibm.etools.performance.devui.ui;

/**
 * Measurement file information: the step number and two stopwatch values.
 */
public final class StepDialogInfo {

   private final int step;
   private final long stopwatch;
   private final long stopwatch2;

   public StepDialogInfo(final int step, final long stopwatch, final long stopwatch2) {
      this.step = step;
      this.stopwatch = stopwatch;
      this.stopwatch2 = stopwatch2;
   }

   public int getStep() {
      return step;
   }

   public long getStopwatch() {
      return stopwatch;
   }

   public long getStopwatch2() {
      return stopwatch2;
   }
}
