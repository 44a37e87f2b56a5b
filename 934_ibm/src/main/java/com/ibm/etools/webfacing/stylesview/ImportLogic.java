package com.ibm.etools.webfacing.stylesview;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.etools.webfacing.wizard.util.WFFileUtility;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;

public class ImportLogic implements IRunnableWithProgress
{

  public static final String copyRight = 
    new String("(C) Copyright IBM Corporation 2002-2004 all rights reserved");
  private String stylesDir = null;
  private WebFacingStyleContentProvider contentProvider;
  private String[] selectedValues =
  { "", "" };

  class NameValidator implements IInputValidator
  {
    private String errorMsg;

    public NameValidator()
    {
      // nothing to do
    }

    /**
     * Validates the String. Returns null for no error, or an error message
     * 
     * @param style
     *          - the directory path to validate
     * @return String
     */
    public String isValid(String style)
    {
      // An empty path returns a single space rather than null, so the dialog treats it as an error
      // and keeps OK disabled without showing a message.
      if (style.length() <= 0)
        return " ";
      File f = new File(style);
      if (!f.isDirectory())
        return WebFacingView.WebFacing_StyleView_error_notdir;

      return null;
    }

  }

  class StyleNameValidator implements IInputValidator
  {
    private String errorMsg;

    public StyleNameValidator()
    {
      // nothing to do
    }

    /**
     * Validates the String. Returns null for no error, or an error message
     * 
     * @param newName
     *          - the style name to validate
     * @return String
     */
    public String isValid(String newName)
    {
      if (newName.length() <= 0)
        return " ";
      // Either separator is rejected so the name stays a single directory directly under the
      // styles directory.
      if (newName.indexOf("/") >= 0 || newName.indexOf("\\") >= 0)
        return WebFacingView.WebFacing_StyleView_error_dirname;

      // ibm reserved style should not be used
      if (StyleUtil.isIBMStyle(newName))
        return WebFacingView.WebFacing_StyleView_error_ibmname;

      return null;
    }

  }

  /**
   * Constructor: Import a style into the styles directory
   * 
   * @param stylesDirectory
   *          - Directory to import the style into
   * @param fContentProvider
   *          - content provider to notify of the change
   */
  public ImportLogic(String stylesDirectory, WebFacingStyleContentProvider fContentProvider)
  {
    stylesDir = stylesDirectory;
    contentProvider = fContentProvider;
  } // Constructor

  public boolean process()
  {
    boolean rc = false;
    // Loops until the user cancels, gives an empty source or name, or confirms replacing an
    // existing style; the previous source path is fed back as the dialog's initial value.
    do
    {
      selectedValues = showDialog(selectedValues[0]);
      if (selectedValues == null)
        return rc;
      if (selectedValues[0].length() == 0)
        return rc;
      if (selectedValues[1].length() == 0)
        return rc;
      File selectedStyle = new File(selectedValues[0]);
      String newStyleName = stylesDir + File.separator + selectedValues[1];
      File newStyleDir = new File(newStyleName);
      // When no directory with the new name exists under the styles directory, the copy runs
      // straight away with nothing to delete first.
      if (!newStyleDir.isDirectory())
      {
        rc = beginProcess("");
        return rc;
      }

      // A directory with that name exists but StyleUtil does not report it as a style, so the
      // dialog is shown again instead of overwriting it.
      if (!StyleUtil.styleExists(selectedValues[1]))
        continue;

      boolean replace = MessageDialog.openQuestion(WebFacingPlugin.getPlugin().getWorkbench()
        .getActiveWorkbenchWindow().getShell(),
        WebFacingView.WebFacing_StyleView_copyas + " " + selectedValues[1],
        WebFacingView.WebFacing_Style_dialogs2);
      // Declining the replace prompt reopens the dialog; only a confirmed replace leaves the loop
      // and deletes the old style before copying.
      if (replace)
        break;

    }
    while (true);
    rc = beginProcess(selectedValues[1]);
    return rc;
  }

  /**
   * Shows the style import dialog
   * 
   * @return String [] - selected values from the StyleImportDialog or null
   *         when no selection is made.
   */
  public String[] showDialog(String initialValue)
  {
    // A null initial value, as opposed to an empty one, falls back to the default copy-of text.
    if (initialValue == null)
      initialValue = WebFacingView.WebFacing_StyleView_copyof;

    StyleImportDialog dialog = new StyleImportDialog(WebFacingPlugin.getPlugin().getWorkbench()
      .getActiveWorkbenchWindow().getShell(), initialValue,
      new NameValidator(), new StyleNameValidator());
    int rc = dialog.open();
    if (rc == Window.OK)
    {
      return dialog.getValues();
    }
    return null;
  }

  /**
   * Start import process if user selects valid values and do not cancel the
   * Dialog
   * 
   * @param replaceStyleName
   *          name of an existing style to delete first, or empty
   * @return boolean style import processed or not
   */
  private boolean beginProcess(String replaceStyleName)
  {
    boolean rc = true;
    // A non-empty name means the existing style is deleted first; if that delete fails, nothing is
    // copied and false is returned.
    if (replaceStyleName.length() > 0)
    {

      DeleteLogic deleteLogic = new DeleteLogic(replaceStyleName, stylesDir);
      if (!deleteLogic.process(false))
      {
        rc = false;
        return rc;
      }
    }
    try
    { // try

      // Runs this object's run method in a forked thread with cancel disabled; the refresh event
      // is sent only if that run does not throw.
      new ProgressMonitorDialog(WebFacingPlugin.getPlugin().getWorkbench()
        .getActiveWorkbenchWindow().getShell()).run(true, false, this);
      // update UI to reflect the new folder in the view
      StyleEventInfo event = new StyleEventInfo();
      event.setType(StyleEventInfo.REFRESH);
      contentProvider.elementChanged(event);
    } // try
    catch (Exception e)
    { // catch
      rc = false;
      System.out.println("Exception in style import: " + e);
    } // catch
    return rc;
  }

  /**
   * Start import process
   */
  public void run(IProgressMonitor monitor) throws InterruptedException
  {
    // Guards against being run directly without a completed dialog selection.
    if (selectedValues == null || selectedValues[0].length() == 0
      || selectedValues[1].length() == 0)
    {
      WFTrace.logInfo("Not enough import info specified");
      System.out.println("Not enough import info specified");
      return;
    }
    monitor.beginTask(WebFacingView.WebFacing_StyleView_importing, -1);
    String newStyleDir = stylesDir + java.io.File.separator + selectedValues[1];
    try
    {

      // Copy failures are logged here and not rethrown, so beginProcess still refreshes the view
      // and returns true.
      WFFileUtility.copyDirTree(selectedValues[0], newStyleDir);
    }
    catch (Exception e)
    {
      WFTrace.logError("Exception in importing style: " + selectedValues[0] + " "
        + newStyleDir, e);
      System.out.println("Exception in importing style " + selectedValues[0] + " "
        + newStyleDir + e);
    }
  }
}
