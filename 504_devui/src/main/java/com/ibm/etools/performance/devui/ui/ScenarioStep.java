package com.ibm.etools.performance.devui.ui;

/**
 * A single numbered step of a scenario file.
 * 
 * @see ScenarioSteps
 */
public final class ScenarioStep {
   /**
    * Step number read from the text before the first comma of a scenario line.
    */
   public final int step;
   public final String label;

   ScenarioStep(final int step, final String label) {
      this.step = step;
      this.label = label;
   }  
}
