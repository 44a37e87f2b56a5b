/*
 * Prints the diagram of the active editor part. run asks the part for its GraphicalViewer and
 * opens the print dialog over the viewer's shell. If the user confirms, it hands a new Printer and
 * the viewer to FCBPrintGraphicalViewerOperation, using the part's title as the job name.
 */
package com.ibm.etools.fcb.printing;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.actions.PrintAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.ui.IEditorPart;

public class FCBPrintAction extends PrintAction {

  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Holds the GraphicalViewer Class object, looked up on the first run and reused after that.
   */
  static Class graphicalViewerClass;

  public FCBPrintAction(IEditorPart editorPart) {
    super(editorPart);
  }

  /**
   * @see org.eclipse.gef.ui.actions.PrintAction#run()
   */
  public void run() {
    GraphicalViewer viewer =
      (GraphicalViewer) getWorkbenchPart().getAdapter(graphicalViewerClass == null ?
        (graphicalViewerClass = classForName("org.eclipse.gef.GraphicalViewer")) : graphicalViewerClass);
    PrinterData data = new PrintDialog(
        viewer.getControl().getShell(), SWT.NULL).open();
    // The dialog returns null when cancelled, so no printer is created and nothing is printed.
    if (data != null) {
      Printer printer = new Printer(data);
      FCBPrintGraphicalViewerOperation printOp = new FCBPrintGraphicalViewerOperation(printer, viewer);
      printOp.run(getWorkbenchPart().getTitle());
    }
  }
  
  /**
   * Turns the checked ClassNotFoundException into an unchecked error so the lookup can sit inside
   * the conditional expression in run.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
