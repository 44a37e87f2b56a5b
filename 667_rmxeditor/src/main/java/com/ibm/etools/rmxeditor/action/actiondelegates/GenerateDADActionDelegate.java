/*
 * Menu action delegate that stores the latest workbench selection and, when run, passes a selected
 * workspace file to GenerateDADHelper, which carries out DAD generation. selectionChanged must be
 * called before run so that the stored selection is current.
 */
package com.ibm.etools.rmxeditor.action.actiondelegates;

import com.ibm.etools.b2b.gui.WindowUtility;
import com.ibm.etools.rmxeditor.action.actionhelpers.GenerateDADHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IActionDelegate;

public class GenerateDADActionDelegate implements IActionDelegate {

    public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

    /**
     * Last selection given to selectionChanged; it is null until the first call.
     */
    ISelection currentSelection;

  public void run(final IAction action) {
    final Object selectedItem = WindowUtility.getSelection(currentSelection);
    // Anything other than an IFile, including null, is ignored and the user gets no feedback.
    if (selectedItem instanceof IFile) {
      final IFile selectedEMFFile = (IFile) selectedItem;
      final GenerateDADHelper helper = new GenerateDADHelper(selectedEMFFile);

      helper.generate();
    }
  }

  public void selectionChanged(final IAction action, final ISelection sel) {
    currentSelection = sel;
  }

  private String getOutputDirectory(final IFile rmxFileRes) {
    IResource parent = ((IResource) rmxFileRes).getParent();
    final String loc = ((IResource) parent).getLocation().toOSString();
    return loc;
  }

}
