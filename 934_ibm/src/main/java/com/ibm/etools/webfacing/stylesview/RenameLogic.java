package com.ibm.etools.webfacing.stylesview;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.etools.webfacing.ui.InputComboDialog;
import com.ibm.etools.webfacing.wizard.util.WFFileUtility;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;

public class RenameLogic implements IRunnableWithProgress
{

  public static final String copyRight = 
    new String("(C) Copyright IBM Corporation 2002-2004 all rights reserved");
  private String styleName = null;
  private String newStyleName;
  private String stylesDir = null;
  private WebFacingStyleContentProvider contentProvider;
  private boolean replaceExisting = false;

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
      try
      { // try
        // Unlike the import validator, an empty name here shows a real error message.
        if (newName.length() <= 0)
          return WebFacingView.WebFacing_StyleView_error_invalidname;

        if (newName.indexOf("/") >= 0 || newName.indexOf("\\") >= 0)
          return WebFacingView.WebFacing_StyleView_error_dirname;

        // ibm reserved style should not be used
        if (StyleUtil.isIBMStyle(newName))
          return WebFacingView.WebFacing_StyleView_error_ibmname;

        return null;

      } // try
      catch (Exception e)
      { // catch
        WFTrace.logError("StyleSavingLogic.isValid()", e);
      } // catch
      return null;
    }

  }

  /**
   * Constructor: Rename a style in the styles directory
   * 
   * @param name
   *          - name of the style to rename
   * @param stylesDirectory
   *          - Directory containing the style
   * @param fContentProvider
   *          - content provider to notify of the change
   */
  public RenameLogic(String name, String stylesDirectory, WebFacingStyleContentProvider fContentProvider)
  {
    styleName = name;
    stylesDir = stylesDirectory;
    contentProvider = fContentProvider;
  } // constructor

  /**
   * Prompts for the new style name, asking for confirmation when a style with
   * that name already exists, then performs the rename.
   */
  public void process()
  {
    newStyleName = null;
    boolean rc;
    do
    {
      // The name entered last is offered again when the user declines to replace an existing
      // style.
      newStyleName = promptRenameTo(newStyleName);
      if (newStyleName == null)
        return;
      else if (!StyleUtil.styleExists(newStyleName))
        break;
      rc = MessageDialog.openQuestion(WebFacingPlugin.getPlugin().getWorkbench()
        .getActiveWorkbenchWindow().getShell(),
        WebFacingView.WebFacing_StyleView_renameto + " " + newStyleName,
        WebFacingView.WebFacing_Style_dialogs2);

    }
    while (!rc);
    beginProcess();
  }

  /**
   * Prompt user for the destination directory name
   * 
   * @return String - the entered value from the InputComboDialog or null
   *         when no selection is made.
   */
  private String promptRenameTo(String initialValue)
  {
    if (initialValue == null)
      initialValue = WebFacingView.WebFacing_StyleView_newname.concat(styleName);

    StyleNameValidator validator = new StyleNameValidator();
    InputComboDialog idioPromptName = new InputComboDialog(WebFacingPlugin.getPlugin()
      .getWorkbench().getActiveWorkbenchWindow().getShell(),
      WebFacingView.WebFacing_StyleView_renameto, WebFacingView.WebFacing_StyleView_enternew,
      StyleUtil.getUserStyles(stylesDir), initialValue, validator);
    int rc = idioPromptName.open();
    if (rc == Window.OK)
    {
      return idioPromptName.getValue();
    }
    return null;
  }

  /**
   * do the actual rename process
   */
  private void beginProcess()
  {
    try
    { // try

      new ProgressMonitorDialog(WebFacingPlugin.getPlugin().getWorkbench()
        .getActiveWorkbenchWindow().getShell()).run(true, false, this);
      // update UI to reflect the new folder in the view
      StyleEventInfo event = new StyleEventInfo();
      // The view is updated with a DELETE for the old name followed by an ADD for the new one,
      // reusing one event object; the provider must finish with it before the second setType.
      event.setObject(new StylesFolder(styleName, stylesDir));
      event.setType(StyleEventInfo.DELETE);
      contentProvider.elementChanged(event);
      event.setObject(new StylesFolder(newStyleName, stylesDir));
      event.setType(StyleEventInfo.ADD);
      contentProvider.elementChanged(event);
    } // try
    catch (Exception e)
    { // catch
      WFTrace.logError("Rename of style is unsuccessful - " + styleName, e);
      System.out.println("Rename of style is unsuccessful - " + styleName + " " + e);
    } // catch
  }

  /**
   * Start Rename process
   */
  public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
  {

    monitor.beginTask(WebFacingView.WebFacing_StyleView_renaming, -1);
    String dir = stylesDir + java.io.File.separator;
    File original = new File(dir, styleName);
    File rename = new File(dir, newStyleName);
    if (replaceExisting)
    {
      try
      {
        WFFileUtility.deleteDirTree(rename);
        System.out.println("Style deleted: " + newStyleName);
      }
      catch (Exception ex)
      {
        System.out.println("Problem in deleting style directory " + rename + " " + ex);
        return;
      }
    }
    try
    {
      // renameTo reports failure by returning false rather than throwing, so a failed rename is
      // not logged here.
      original.renameTo(rename);
      System.out.println("Style renamed: " + original + " to " + newStyleName);
    }
    catch (Exception e1)
    {
      WFTrace.logError("Exception in renaming directory", e1);
      System.out.println("Exception in renaming directory " + e1);
    }
  }
}
