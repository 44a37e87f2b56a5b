/*
 * Loads a scenario file of "number,label" lines into an array of ScenarioStep records plus
 * matching display strings, and keeps one shared instance built from the "perf-scenario-file"
 * preference. getInstance creates that instance lazily and registers it as a listener on the
 * preference store; when the preference changes, or reset is called, the listener is removed and
 * the instance dropped, so the next getInstance reads the file again. A cursor into the steps
 * array, guarded by the instance lock, lets callers take steps in order, wrapping back to the
 * first one past the end.
 */
package com.ibm.etools.performance.devui.ui;

import com.ibm.etools.performance.monitor.core.internal.Misc;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.osgi.util.NLS;

/**
 * Scenario steps.  There is one instance per Eclipse instance, accessed by 
 * the static <code>getInstance()</code> method, that represents the file 
 * provided by the user via the preferences dialog.  Each line of this file
 * holds a step number and a label, separated by a comma.
 */
public final class ScenarioSteps implements IPropertyChangeListener {
   /**
    * Shared instance, guarded by the class lock; null until the first getInstance call and again
    * after reset.
    */
   private static ScenarioSteps _me;
   public final ScenarioStep[] steps;
   /**
    * Display strings, one per step at the same index, used as the items of the step list in
    * StepDialog.
    */
   public final String[] items;
   /**
    * Load error text; null when the path is empty or the file parsed without error.
    */
   public final String lastMessage;
   private int _currentStep;

   public static synchronized ScenarioSteps getInstance() {
      if (_me == null) {
         final IPreferenceStore store = PerformanceIUActivator.getDefault().getPreferenceStore();
         final String stepsFile = store.getString("perf-scenario-file");
         _me = new ScenarioSteps(stepsFile);
         store.addPropertyChangeListener(_me);
      }
      return _me;
   }

   public ScenarioSteps(final String stepsFile) {
      if (stepsFile == null || stepsFile.length() == 0) {
         this.steps = new ScenarioStep[0];
         this.lastMessage = null;
      }
      else {
         // A one-element array acts as an out parameter, letting loadScenarioFile return the steps
         // and an error message together.
         final String[] errorMessage = new String[1];
         this.steps = loadScenarioFile(stepsFile,errorMessage);
         this.lastMessage = errorMessage[0];
         if (errorMessage[0] != null) {
            PerformanceIUActivator.getDefault().writeLog(lastMessage);
         }
      }
      
      this.items = new String[this.steps.length];
      // Each item reads "number - label": step 5 with label "Open editor" becomes "5 - Open
      // editor"; the buffer is cleared after each item and reused.
      StringBuffer b = new StringBuffer(200);
      for (int i=0; i<this.steps.length; i++) {
         b.append(this.steps[i].step);
         b.append(" - ");
         b.append(this.steps[i].label);
         items[i] = b.toString();
         b.setLength(0);
      }
   }

   public static synchronized void reset() {
      if (_me != null) {
         final IPreferenceStore store = PerformanceIUActivator.getDefault().getPreferenceStore();
         // Removing the listener before dropping the reference keeps a discarded instance from
         // reacting to later preference changes.
         store.removePropertyChangeListener(_me);
      }
      _me = null;
   }

   public synchronized int getCurrentStep() {
      return _currentStep;
   }

   public synchronized ScenarioStep getCurrentStepAndAdvance() {
      final int index = getCurrentStep();
      final ScenarioStep step = this.steps[index];
      setCurrentStep(index + 1);
      return step;
   }
   
   public synchronized void setCurrentStep(final int currentStep) {
      // Any index at or past the end wraps to 0: with three steps, setCurrentStep(3) leaves the
      // cursor at 0.
      if (currentStep >= this.steps.length) {
         _currentStep = 0;
      }
      else {
         _currentStep = currentStep;
      }
   }
   
   private ScenarioStep[] loadScenarioFile(final String file, final String[] errorMessage) {
      BufferedReader rdr = null;
      int count = 0;
      try {
         rdr = new BufferedReader(new FileReader(file));
         String line = null;
         List<ScenarioStep> list = new ArrayList<ScenarioStep>(100);
         while ((line = rdr.readLine()) != null) {
            // Counts every line read, including the one that fails, so the error message names the
            // line where loading stopped.
            count++;
            int i = line.indexOf(',');
            // Lines without a comma, blank lines included, are skipped without error.
            if (i == -1) {
               continue;
            };
            // The text before the first comma must parse as an integer exactly as written: "12,
            // Build workspace" gives step 12 with label "Build workspace", while " 12,x" throws.
            final int step = Integer.parseInt(line.substring(0, i));
            final String label = line.substring(i+1).trim();
            ScenarioStep ss = new ScenarioStep(step,label);
            list.add(ss);
         }
         ScenarioStep[] steps = new ScenarioStep[list.size()];
         return list.toArray(steps);
      }
      catch (Exception e) {
         // Any failure, such as a missing file, a read error or a bad number, ends here; steps
         // parsed before the failure are discarded and an empty array is returned.
         Object[] parms = new Object[] {String.valueOf(count),file,e.toString()};
         errorMessage[0] = NLS.bind(PerformanceUIMessages.Error3, parms);
      }
      finally {
         Misc.close(rdr);
      }
      return new ScenarioStep[0];
   }

   public void propertyChange(PropertyChangeEvent event) {
      if ("perf-scenario-file".equals(event.getProperty())) {
         // The instance drops itself instead of reloading, so the new file is read on the next
         // getInstance call.
         reset();
      }
   }   
}
