/*
 * Defines a workbench preference page whose field editors load and save performance-measurement
 * settings in the PerformanceIUActivator preference store, each under a key such as
 * "perf-upload-host". The base page calls createFieldEditors to lay the editors out in a grid, and
 * doGetPreferenceStore supplies the store they read from and write to. propertyChange watches the
 * scenario-steps file editor: a file that fails to parse marks the page invalid, while an empty
 * path drops the shared ScenarioSteps instance. Three snapshot checkboxes are enabled or greyed
 * out from runtime conditions checked once, when the page is built.
 */
package com.ibm.etools.performance.devui.ui;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.PerformanceStats;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.FileFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * Performance preference page.
 * 
 */
public class PerformancePreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage, ExtConstants {
   /**
    * Kept as a field so that propertyChange can recognise, by identity, events coming from the
    * scenario file editor.
    */
   private FileFieldEditor _steps;

   public PerformancePreferencePage() {
      // In GRID layout the grid gets as many columns as the widest editor needs; the file editor
      // needs three (label, text, browse button), which is why the snapshot group below spans
      // three columns.
      super(PerformanceUIMessages.PPPage, GRID);
   }

   /**
    * True only when platform performance statistics are switched on and the resources plugin runs
    * in debug mode; otherwise the "all performance stats" checkbox is greyed out.
    */
   static boolean perfStatsAllEnabled() {
      if (PerformanceStats.ENABLED && ResourcesPlugin.getPlugin().isDebugging()) {
         return true;
      }

      return false;
   }

   static boolean pluginsEnabled() {
      return false;
   }
   
   /* 
    *  Overridden to set the help context.
    */
   protected Control createContents(Composite parent) {
      // The page controls must exist before the help context id can be attached to the parent
      // composite.
      Control control = super.createContents(parent);
      
      PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.performance.devui.ui.perfmsr0000");
      
      return control;
   }
   
   protected void createFieldEditors() {
      addField(new BooleanFieldEditor("perf-display-results", PerformanceUIMessages.PREF_PERF_DISPLAY_RESULTS, getFieldEditorParent()));
      addField(new StringFieldEditor("perf-upload-host", PerformanceUIMessages.PREF_PERF_UPLOAD_HOST, getFieldEditorParent()));
      addField(new IntegerFieldEditor("perf-upload-port", PerformanceUIMessages.PREF_PERF_UPLOAD_PORT, getFieldEditorParent()));
      addField(new BooleanFieldEditor("perf-share-timer", PerformanceUIMessages.PREF_PERF_SHARE_TIMER, getFieldEditorParent()));

      ForgivingFieldEditor pdf = new ForgivingFieldEditor("perf-data-file", PerformanceUIMessages.PREF_PERF_DATA_FILE, getFieldEditorParent());
      addField(pdf);
      _steps = new FileFieldEditor("perf-scenario-file", PerformanceUIMessages.PREF_PERF_SCENARIO_FILE, getFieldEditorParent());
      // The browse dialog offers only .steps files.
      _steps.setFileExtensions(new String[] { "*.steps"});
      // An empty value is accepted so that the user can clear the scenario file; propertyChange
      // treats that case by resetting ScenarioSteps.
      _steps.setEmptyStringAllowed(true);
      addField(_steps);
      
      addField(new StringFieldEditor("perf-sysout-file", PerformanceUIMessages.PREF_PERF_SYSOUT_FILE, getFieldEditorParent()));
      addField(new StringFieldEditor("perf-testd", PerformanceUIMessages.PREF_PERF_TESTD, getFieldEditorParent()));
      addField(new StringFieldEditor("perf-variation", PerformanceUIMessages.PREF_PERF_VAR, getFieldEditorParent()));
      addField(new StringFieldEditor("perf-driver-info", PerformanceUIMessages.PREF_PERF_DRIVER_INFO, getFieldEditorParent()));

      // The snapshot checkboxes are parented to this group instead of getFieldEditorParent, so
      // they appear together under one heading with the two wrapped info labels.
      Group defaultSnapshot = new Group(getFieldEditorParent(),SWT.NONE);
      defaultSnapshot.setText(PerformanceUIMessages.PPDefaultSnapshot);
      GridData gd = new GridData();
      gd.horizontalSpan = 3;
      defaultSnapshot.setLayoutData(gd);
      Label label = new Label(defaultSnapshot, SWT.WRAP);
      label.setText(PerformanceUIMessages.PPInfo);
      label = new Label(defaultSnapshot, SWT.WRAP);
      label.setText(PerformanceUIMessages.PPInfo2);
      
      addField(new BooleanFieldEditor("perf-dft-process",           PerformanceUIMessages.PREF_PERF_DFT_PROCESS,            defaultSnapshot));
      addField(new BooleanFieldEditor("perf-dft-elasped",           PerformanceUIMessages.PREF_PERF_DFT_ELAPSED,            defaultSnapshot));
      addField(new BooleanFieldEditor("perf-dft-global",            PerformanceUIMessages.PREF_PERF_DFT_GLOBAL,             defaultSnapshot));
      addField(new BooleanFieldEditor("perf-dft-heap-total",        PerformanceUIMessages.PREF_PERF_DFT_HEAP_TOTAL,         defaultSnapshot));
      addField(new BooleanFieldEditor("perf-dft-heap-used",         PerformanceUIMessages.PREF_PERF_DFT_HEAP_USED,          defaultSnapshot));
      addField(new BooleanFieldEditor("perf-dft-heap-used-lite",    PerformanceUIMessages.PREF_PERF_DFT_HEAP_USED_LITE,     defaultSnapshot));
      addField(new BooleanFieldEditor("perf-dft-jobs",              PerformanceUIMessages.PREF_PERF_DFT_JOBS,               defaultSnapshot));

      BooleanFieldEditor bfe;
      
      bfe = new BooleanFieldEditor("perf-dft-ps-all",        PerformanceUIMessages.PREF_PERF_DFT_PS_ALL,              defaultSnapshot);
      // Passing the group as parent greys out both the label and the checkbox; the page still
      // loads and stores the value like any other field.
      bfe.setEnabled(perfStatsAllEnabled(),defaultSnapshot);
      addField(bfe);
      
      bfe = new BooleanFieldEditor("perf-dft-plugin",        PerformanceUIMessages.PREF_PERF_DFT_PLUGIN,              defaultSnapshot);
      bfe.setEnabled(pluginsEnabled(),defaultSnapshot);
      addField(bfe);
      
      addField(new BooleanFieldEditor("perf-dft-jmx-memory",        PerformanceUIMessages.PREF_PERF_DFT_JMX_MEMORY,         defaultSnapshot));
      addField(new BooleanFieldEditor("perf-dft-jmx-other",         PerformanceUIMessages.PREF_PERF_DFT_JMX_OTHER,          defaultSnapshot));
      
      bfe = new BooleanFieldEditor("perf-dft-detailed-memory", PerformanceUIMessages.PREF_PERF_DFT_DETAILED_MEMORY,  defaultSnapshot);
      // Whether detailed memory may be chosen is asked of the performance monitor once, at page
      // creation.
      bfe.setEnabled(PerformanceIUActivator.getPerformanceMonitor().isDetailedMemoryAllowed(),defaultSnapshot);
      addField(bfe);

      addField(new BooleanFieldEditor("perf-dft-javacore",          PerformanceUIMessages.PREF_PERF_DFT_JAVACORE,           defaultSnapshot));
   }

   protected IPreferenceStore doGetPreferenceStore() {
      // ScenarioSteps.getInstance reads "perf-scenario-file" from this same store and listens on
      // it for changes.
      return PerformanceIUActivator.getDefault().getPreferenceStore();
   }

   public void init(IWorkbench workbench) {
   }

   public void propertyChange(PropertyChangeEvent event) {
      // The identity test limits this handling to the scenario file editor, and the instanceof
      // test skips its events whose new value is not text, such as validity changes that carry a
      // Boolean.
      if (_steps == event.getSource() && event.getNewValue() instanceof String) {
         String newFile = (String) event.getNewValue();
         if (newFile != null && newFile.length() > 0) {
            // The ScenarioSteps object is built here only to validate the file; its lastMessage
            // carries the parse error (the constructor also logs it), and the shared instance is
            // not replaced.
            ScenarioSteps steps = new ScenarioSteps(newFile);
            if (steps.lastMessage != null) {
               setErrorMessage(steps.lastMessage);
               setValid(false);
            }
         }
         else {
            // Clearing the path removes the shared instance and its store listener, so the next
            // getInstance call rebuilds from the stored value.
            ScenarioSteps.reset();
         }
      }
      // Forwarded so that the base page still handles field-editor validity events.
      super.propertyChange(event);
   }
}
