/*
 * Editor page of the server-instance editor that shows the instance's ws.ext.dirs and classpath
 * lists through a WsExtDirsUI. User actions in those lists do not change the instance directly:
 * each add, remove or swap is wrapped in a command and passed to the owning editor's command
 * manager. That manager also supplies this page's dirty state. createPartControl builds the
 * widgets and wsExtDirsUI, so it must run before setInstance or dispose, which both use that
 * helper. Saving is left to the owning editor, and this page's save methods do nothing.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.java.server.IClasspathEditor;
import com.ibm.etools.java.server.JavaServerUI;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.command.AddClasspathEntryCommand;
import com.ibm.etools.websphere.tools.command.AddWsExtDirsEntryCommand;
import com.ibm.etools.websphere.tools.command.RemoveClasspathEntryCommand;
import com.ibm.etools.websphere.tools.command.RemoveWsExtDirsEntryCommand;
import com.ibm.etools.websphere.tools.command.ReorderClasspathEntryCommand;
import com.ibm.etools.websphere.tools.command.ReorderWsExtDirsEntryCommand;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.WorkbenchPart;

/**
 * Instance editor classpath editor part.
 */
public class InstanceClasspathEditorPart extends EditorPart implements IInstanceEditor {

  public static final String    copyright = "(c) Copyright Example Corporation 2001.";
  /**
   * Owning editor; its command manager runs every change made on this page and decides isDirty.
   */
  protected InstanceEditor      editor;
  /**
   * Read by the anonymous editors each time they build a command, so a value set by setInstance
   * after the controls exist is still used.
   */
  protected UnitTestServerInstance  instance;
  /**
   * Created in createPartControl and null until then.
   */
  protected WsExtDirsUI wsExtDirsUI;

  protected InstanceClasspathEditorPart(InstanceEditor editor) {
    this.editor = editor;
  }

  /**
     * Creates the SWT controls for the editor.
     *
     * @param parent composite containing the editor.
     */

  public void createPartControl(Composite parent) {

    final ScrolledComposite sc = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);

    // Adapter that turns each ws.ext.dirs action in the UI into a command on the current instance,
    // so the UI itself never edits the instance.
    IWsExtDirsEditor instanceWsExtDirsEditor = new IWsExtDirsEditor() {

      public void addWsExtDirsEntries(IClasspathEntry[] entries) {

        AddWsExtDirsEntryCommand command = new AddWsExtDirsEntryCommand(instance, entries);
        editor.getCommandManager().executeCommand(command);

      }

      public void removeWsExtDirsEntry(IClasspathEntry entry) {

        RemoveWsExtDirsEntryCommand command = new RemoveWsExtDirsEntryCommand(instance, entry);
        editor.getCommandManager().executeCommand(command);

      }

      public void swapWsExtDirsEntries(int i, int j) {

        ReorderWsExtDirsEntryCommand command = new ReorderWsExtDirsEntryCommand(instance, i, j);
        editor.getCommandManager().executeCommand(command);

      }
    };

    // Same pattern for classpath entries: add, remove and swap each become a command run through
    // the editor's command manager.
    IClasspathEditor instanceClasspathEditor = new IClasspathEditor() {

      public void addClasspathEntries(IClasspathEntry[] entries) {

        AddClasspathEntryCommand command = new AddClasspathEntryCommand(instance, entries);
        editor.getCommandManager().executeCommand(command);

      }

      public void removeClasspathEntry(IClasspathEntry entry) {

        RemoveClasspathEntryCommand command = new RemoveClasspathEntryCommand(instance, entry);
        editor.getCommandManager().executeCommand(command);

      }

      public void swapClasspathEntries(int i, int j) {

        ReorderClasspathEntryCommand command = new ReorderClasspathEntryCommand(instance, i, j);
        editor.getCommandManager().executeCommand(command);

      }

    };

    // The help context id given here is the same one attached to the page body below.
    wsExtDirsUI = new WsExtDirsUI(getEditorSite().getShell(), "com.ibm.etools.websphere.tools.iepa0000");

    Composite body = new Composite(sc, SWT.NONE);
    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = 1;
    gridLayout.marginHeight = 0;
    gridLayout.marginWidth = 0;
    gridLayout.verticalSpacing = 0;
    body.setLayout(gridLayout);
    body.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

    WorkbenchHelp.setHelp(body, new String[] { "com.ibm.etools.websphere.tools.iepa0000" });

    (wsExtDirsUI).createWsExtDirsUI(body, instanceWsExtDirsEditor);
    (wsExtDirsUI).createClasspathUI(body, instanceClasspathEditor);

    sc.setContent(body);

    // The preferred size is measured once, here. With expansion on and these minimums, the body
    // stretches to fill a larger view and scrolls only in a smaller one: a 400x300 body in a
    // 300x200 view scrolls both ways.
    Point minSize = body.computeSize(SWT.DEFAULT, SWT.DEFAULT);
    sc.setExpandHorizontal(true);
    sc.setMinWidth(minSize.x);
    sc.setExpandVertical(true);
    sc.setMinHeight(minSize.y);

  }

  /**
     * Disposes the editor page.
     */

  public void dispose() {

    (wsExtDirsUI).dispose();

  }

  /**
     * Does nothing for this part.
     *
     * @param monitor the progress monitor
     */

  public void doSave(IProgressMonitor monitor) {
  }

  /**
     * Does nothing; Save As is not allowed.
     */

  public void doSaveAs() {
  }

  /**
     * Does nothing for this part.
     */

  public void gotoMarker(IMarker marker) {

  }

  /**
     * Initializes the editor.
     *
     * @param site site that the editor is part of.
     * @param input editor input.
     */

  public void init(IEditorSite site, IEditorInput input) throws PartInitException {

    // Only records site and input; the server instance arrives later through setInstance.
    setSite(site);
    setInput(input);

  }

  /**
     * Returns true if the editor is dirty
     *
     * @return true if the editor is dirty; else false.
     */

  public boolean isDirty() {

    // Without an owning editor or command manager the page reports clean rather than failing.
    if ((editor != null) && (editor.getCommandManager() != null))
      return editor.getCommandManager().isDirty();
    else
      return false;
  }

  /**
     * Returns true if Save As is allowed.
     *
     * @return if Save As is allowed.
     */

  public boolean isSaveAsAllowed() {

    return false;

  }

  /**
     * Does nothing for this part.
     */

  public void setFocus() {

  }

  /**
     * Sets the server instance associated with the editor.
     *
     * @param instance server instance.
     */

  public void setInstance(UnitTestServerInstance instance) {

    // Stored for the command adapters, then handed to wsExtDirsUI, which exists only once
    // createPartControl has run.
    this.instance = instance;
    (wsExtDirsUI).setWsExtDirsInstance(instance);

  }

}
