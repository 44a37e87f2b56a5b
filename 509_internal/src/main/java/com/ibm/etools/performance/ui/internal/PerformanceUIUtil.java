package com.ibm.etools.performance.ui.internal;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Utility methods for the performance bundle.
 */
public class PerformanceUIUtil {
  public final static String BUNDLE_ID = "com.ibm.etools.performance.ui"; //$NON-NLS-1$
  public final static String HELP_ID_UI_MONITOR = BUNDLE_ID + ".uimonitor"; //$NON-NLS-1$
  public final static String HELP_ID_MEM_MONITOR = BUNDLE_ID + ".memmonitor"; //$NON-NLS-1$
  public final static String HELP_ID_ADVANCED = BUNDLE_ID + ".advanced"; //$NON-NLS-1$

  /**
   * The amount of time that the UI is expected to return from
   */
  public final static int UI_HUNG_STEP = 595;
  
  /**
   * The number of UI measurements.
   */
  public final static int UI_MEASUREMENTS = 7;


  /**
   * Prefers the active window, falling back to the first open one; returns null when no window is
   * open.
   */
  public static Shell getShellToParentOn() {
    IWorkbench workbench = PlatformUI.getWorkbench();

    // get the workbench window to parent on
    IWorkbenchWindow windowToParentOn = null;
    windowToParentOn = workbench.getActiveWorkbenchWindow();
    // The active window can be null while the workbench still has windows, such as when another
    // application has focus.
    if (windowToParentOn == null && workbench.getWorkbenchWindowCount() > 0)
      windowToParentOn = workbench.getWorkbenchWindows()[0];

    // no window to parent on
    if (windowToParentOn == null)
      return null;

    Shell shell = windowToParentOn.getShell();

    return shell;
  }
}
