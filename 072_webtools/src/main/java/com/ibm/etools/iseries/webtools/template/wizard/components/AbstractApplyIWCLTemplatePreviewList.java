/*
 * Presents the web pages a template can be applied to as a checkbox table inside a template-apply
 * wizard, and keeps each row's check state, gray state and apply flag in step. A page counts as
 * chosen only when it is checked and not grayed; fireUpdateFrag turns that into a value passed to
 * the subclass through updateDoApplyFrag. Grayed rows mark pages that cannot be applied: they are
 * forced unchecked and skipped by select-all and deselect-all. Selecting a row runs a test apply
 * for its file and notifies the inherited preview, while doApplyTestToAll and refleshViewer test
 * every listed page model and re-derive gray flags and the error count from applyErrorList.
 * createSelectPane must run first, since it creates listViewer.
 */
package com.ibm.etools.iseries.webtools.template.wizard.components;

import com.ibm.etools.iseries.webtools.WebInt.WTWebIntRegionData;
import com.ibm.etools.iseries.webtools.WebInt.WebIntFileUtils;
import com.ibm.etools.iseries.webtools.WebInt.WebIntPlugin;
import com.ibm.etools.iseries.webtools.WebInt.WebInterActionWiz;
import com.ibm.etools.iseries.webtools.template.wizard.IApplyTplConstant;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.dialog.IMsgReplaceTemplateErrorInfo;
import com.ibm.etools.webpage.template.wizards.model.ErrorInfo;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgComposer;
import com.ibm.etools.webpage.template.wizards.pages.testpreview.AbstractApplyTPLPreview;
import com.ibm.etools.webpage.template.wizards.util.TemplateURLFixup;
import com.ibm.etools.webpage.template.wizards.util.WizardFileUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public abstract class AbstractApplyIWCLTemplatePreviewList extends
    AbstractApplyTPLPreview {
  
  public static final String Copyright = "(C) Copyright IBM Corporation 2004-2006.  All Rights Reserved."; //$NON-NLS-1$
  
  /**
   * Created by createSelectPane and null before that, which doApplyTestToAll checks for. Elements
   * are page models (IDOMModel) or other objects, which initializeViewer shows grayed.
   */
  protected CheckboxTableViewer listViewer;
  /**
   * Its wizard must be a WebInterActionWiz; it is the route to the region data that supplies the
   * project and the source-file model.
   */
  private WizardPage widgetPageContainer;

  /**
   * Constructor for AbstractApplyIWCLTemplatePreviewList.
   * 
   * @param pageContainer
   */
  public AbstractApplyIWCLTemplatePreviewList(WizardPage pageContainer) {
    widgetPageContainer = pageContainer;
  }

  /**
   * Builds a label above a bordered checkbox table that fills the pane, wires the content
   * provider, the page label provider and the check and selection listeners, and returns the
   * enclosing composite.
   */
  protected Control createSelectPane(Composite parent) {
    Composite result = new Composite(parent, SWT.NONE);
    result.setLayout(new GridLayout());
    result.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
        | GridData.FILL_BOTH));

    Label listLabel = new Label(result, SWT.NONE);
    listLabel.setText(selectPaneLabel);

    listViewer = CheckboxTableViewer.newCheckList(result, SWT.BORDER);

    Control list = listViewer.getTable();
    list.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
        | GridData.FILL_BOTH));
    listViewer.setContentProvider(new ArrayContentProvider());

    listViewer.setLabelProvider(new MyLabelProvider(widgetPageContainer));
    // The label provider owns an image it created, so it is disposed together with the table.
    list.addDisposeListener(new DisposeListener() {
      public void widgetDisposed(DisposeEvent event) {
        listViewer.getLabelProvider().dispose();
      }
    });
    // Order matters: fireCheckPressed first undoes a tick on a grayed row, so fireUpdateFrag then
    // reads the corrected state and passes an unchecked flag.
    listViewer.addCheckStateListener(new ICheckStateListener() {
      public void checkStateChanged(CheckStateChangedEvent event) {
        fireCheckPressed(event);
        fireUpdateFrag(event);
      }
    });

    listViewer.addSelectionChangedListener(new ISelectionChangedListener() {
      public void selectionChanged(SelectionChangedEvent event) {
        IFile file = null;

        IStructuredSelection sel = (IStructuredSelection) event.getSelection();
        Object selectedObj = sel.getFirstElement();

        if (selectedObj == null) {
          // in case the last element was deleted
          fireSelectionChanged(null, false, false);
          return;
        }

        // Only page models resolve to a file; other selections, or files that do not exist, leave
        // file null, which is still handed to doApplyTest and fireSelectionChanged.
        if (selectedObj instanceof IDOMModel) {
          IDOMModel pageModel = (IDOMModel) selectedObj;
          IProject project = getWebIntRegionData().getProject();
          file = WebIntFileUtils.getModelFileHandle(project, pageModel);
          if (!file.exists()) {
            file = null;
          }
        }
        doApplyTest(file);
        boolean checkState = listViewer.getChecked(selectedObj);
        // A grayed row counts as unchecked here, e.g. checked=true and grayed=true gives
        // isCheck=false.
        boolean isCheck = !listViewer.getGrayed(selectedObj) && checkState;

        // Compares with the selection and check state cached at the end of this listener, so
        // re-selecting the same row with the same state stops after the test apply but before the
        // message refresh and cache update.
        if ((selectedObj != null) && (selectedObj.equals(selectedObjCache))) {
          if (checkState == checkStateCache) {
            // do nothing, since selection has nothing changed, same item was
            // checked twice
            return;
          } else {
            // select item first than check its frag that it should be marked
            // as ticked
            if (getDisplayedSourceFile() != null
                && getDisplayedSourceFile().equals(file)) {
              fireSelectionChanged(file, isCheck, false);
              // do not need to refresh the preview browser
            } else {
              fireSelectionChanged(file, isCheck, true);
              // do need to refresh the preview browser
            }

          }
        } else {
          fireSelectionChanged(file, isCheck, true);
        }
        // refresh the test message
        showApplyErrorMsg(selectedObj,file);
        // The cache is updated only on paths that reach here; the early returns leave it as it
        // was.
        selectedObjCache = selectedObj;
        checkStateCache = checkState;
      }
    });

    return result;
  }

  /**
   * Level 3 wraps the message in the cannot-apply text, unticks and grays the row and clears its
   * apply flag; any other level only ungrays the row and leaves its check state. The row is then
   * refreshed so its label and icon follow.
   */
  protected void setMessageToPage(int messageLevel, String message,
      Object selectedObj) {
    if (messageLevel == 3) {
      //error: the file can NOT be selected
      message = MessageFormat.format(IMsgReplaceTemplateErrorInfo.MSG_CANNOT_APPLY,
          message);
      listViewer.setChecked(selectedObj, false);
      listViewer.setGrayed(selectedObj, true);
      fireUpdateFrag(new CheckStateChangedEvent(listViewer, selectedObj, false));
    } else if (messageLevel == 2) {
      //warning: the file can be selected and should show the warning
      listViewer.setGrayed(selectedObj, false);
    } else {
      // get rid of any gray status of the file and cleanup whatever the last
      // time error message
      listViewer.setGrayed(selectedObj, false);
    }
    setValidateMessage(messageLevel, message);
    listViewer.refresh(selectedObj);
  }

  /**
   * Loads the models, sets the master encoding, then checks every page model and grays and unticks
   * every other element, pushing each row's resulting flag through fireUpdateFrag.
   */
  public void initializeViewer(final ArrayList models) {
    listViewer.setInput(null);
    listViewer.setInput(models);

    Iterator it = models.iterator();

    // A sample template takes its encoding from the region data's source file; any other template
    // from its own path. With no template path, or a sample with no region data or source model,
    // the master encoding is left untouched.
    IPath templatePath = getDataModel().getTemplateLocation();
    if (templatePath != null) {
      if (TemplateURLFixup.isSample(templatePath)) {
        WTWebIntRegionData regionData = (WTWebIntRegionData) ((WebInterActionWiz) widgetPageContainer.getWizard())
            .getRegionData();
        if (regionData != null) {
          IDOMModel masterModel = regionData.getSourceFileModel();
          if (masterModel != null) {
            getDataModel().setMasterEncoding(
                WizardFileUtil.getIANAEncoding(new Path(ModelManagerUtil
                    .getBaseLocation(masterModel))));
          }
        }
      } else {
        getDataModel().setMasterEncoding(
            WizardFileUtil.getIANAEncoding(templatePath));
      }
    }

    while (it.hasNext()) {
      Object obj = it.next();
      if (obj instanceof IDOMModel) {
        IDOMModel model = (IDOMModel) obj;
        listViewer.setChecked(obj, true);
      } else {
        listViewer.setGrayed(obj, true);
        listViewer.setChecked(obj, false);
      }
      fireUpdateFrag(new CheckStateChangedEvent(listViewer, obj, listViewer
          .getChecked(obj)));
    }

    // Reapplying the current selection with reveal set fires the selection listener again, so
    // preview and message follow the check states just set.
    listViewer.setSelection(listViewer.getSelection(), true);
  }

  /*
   * @see AbstractApplyTPLPreview#fireSelectAllButtonPressed()
   */
  protected void fireSelectAllButtonPressed() {
    // Grayed rows are skipped, so pages that cannot be applied stay unticked; each change updates
    // the apply flag and re-fires the selection listener for the current row.
    int numCount = listViewer.getTable().getItemCount();
    for (int i = 0; i < numCount; i++) {
      Object file = listViewer.getElementAt(i);
      if (!listViewer.getGrayed(file)) {
        listViewer.setChecked(file, true);
        fireUpdateFrag(new CheckStateChangedEvent(listViewer, file, true));
        // update file table
        listViewer.setSelection(listViewer.getSelection());
      }
    }
  }

  /*
   * @see AbstractApplyTPLPreview#fireDeselectAllButtonPressed()
   */
  protected void fireDeselectAllButtonPressed() {
    // Like select-all, only rows that are not grayed are changed.
    int numCount = listViewer.getTable().getItemCount();
    for (int i = 0; i < numCount; i++) {
      Object file = listViewer.getElementAt(i);
      if (!listViewer.getGrayed(file)) {
        listViewer.setChecked(file, false);
        fireUpdateFrag(new CheckStateChangedEvent(listViewer, file, false));
        // update file table
        listViewer.setSelection(listViewer.getSelection());
      }
    }
  }

  /*
   * @see AbstractApplyTPLPreview#doApplyTestToAll(IProgressMonitor)
   */
  public void doApplyTestToAll(IProgressMonitor monitor)
      throws InterruptedException {
    // Returns quietly if the pane was never built or has no input.
    if (listViewer == null) {
      return;
    }
    List models = (List) listViewer.getInput();

    if (models == null) {
      return;
    }
    try {
      // One unit of work per listed element; non-model elements still count one unit, so the
      // monitor reaches the total.
      monitor.beginTask(IMsgComposer.PROGRESS_PROCESSING, models.size());
      Iterator it = models.iterator();
      while (it.hasNext()) {
        // Checked before each element; when InterruptedException escapes, the finally block still
        // ends the task.
        if (monitor.isCanceled())
          throw new InterruptedException();
        Object obj = it.next();
        if (obj instanceof IDOMModel) {
          IDOMModel pageModel = (IDOMModel) obj;
          if (pageModel != null) {
            // The model's base location is read as a workspace-relative path to find its file.
            IPath path = new Path(pageModel.getBaseLocation());
            IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
            if (file != null) {
              monitor.subTask(file.getProjectRelativePath().toString());
              doApplyTest(file);
            }
          }
        }
        monitor.worked(1);
      }
    } finally {
      monitor.done();
    }
  }

  /**
   * After refreshing labels, grays and unticks each page whose applyErrorList entry has errors and
   * ungrays pages whose entry has none; pages with no entry keep their state, and ungrayed pages
   * are not re-ticked.
   */
  public void refleshViewer() {
    listViewer.refresh();
    //re-set grey flag
    int count = 0;
    try {
      List models = (List) listViewer.getInput();
      if (models == null || applyErrorList == null) {
        return;
      }

      Iterator it = models.iterator();

      while (it.hasNext()) {
        Object obj = it.next();
        if (obj instanceof IDOMModel) {
          IDOMModel pageModel = (IDOMModel) obj;
          if (pageModel != null) {
            IPath path = new Path(pageModel.getBaseLocation());
            IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
            if (file != null) {
              ErrorInfo info = (ErrorInfo) applyErrorList.get(file);
              if (info != null) {
                if (info.hasSomeError()) {
                  listViewer.setGrayed(obj, true);
                  listViewer.setChecked(obj, false);
                  fireUpdateFrag(new CheckStateChangedEvent(listViewer, obj,
                      false));
                  count++;
                } else {
                  listViewer.setGrayed(obj, false);
                }
              }
            }
          }
        }
      }
    } finally {
      // In finally so the count is always reported; an early return with no input or no error list
      // reports zero. E.g. three pages, one with errors, gives setErrorNumber(1).
      setErrorNumber(count);
    }
  }

  /**
   * Undoes a user tick on a grayed row, so rows that cannot be applied never stay checked.
   */
  protected void fireCheckPressed(CheckStateChangedEvent event) {
    Object obj = event.getElement();
    if (listViewer.getGrayed(obj)) {
      listViewer.setChecked(obj, false);
    }
  }

  /**
   * Computes checked-and-not-grayed and passes getFrag of it to the subclass, only for page
   * models; other elements get no flag.
   */
  protected void fireUpdateFrag(CheckStateChangedEvent event) {
    Object obj = event.getElement();
    boolean isCheck = true;
    if (listViewer.getGrayed(obj) || !listViewer.getChecked(obj)) {
      isCheck = false;
    }
    if (obj instanceof IDOMModel) {
      updateDoApplyFrag(obj, IApplyTplConstant.getFrag(isCheck));
    }
  }

  //----------------------------
  private WTWebIntRegionData getWebIntRegionData() {
    // Read from the page's wizard on each call rather than stored.
    return (WTWebIntRegionData) ((WebInterActionWiz) widgetPageContainer
        .getWizard()).getRegionData();

  }
  
  /**
   * Receives a page model and the value from IApplyTplConstant.getFrag; called only with IDOMModel
   * elements.
   */
  protected abstract void updateDoApplyFrag(Object obj, Object value);
  
  protected class MyLabelProvider extends LabelProvider {
    /**
     * Created once per provider and released in dispose; the shared JFace dialog images used below
     * are not disposed here.
     */
    private final Image genPageIcon = WebIntPlugin.getDefault().getImageDescriptor(
        "full/obj16/page_realized").createImage();

    private WizardPage labelPageContainer = null;

    public MyLabelProvider(WizardPage pageContainer) {
      labelPageContainer = pageContainer;
    }

    /**
     * Example: a model whose path ends in a.jsp, with relative path string p/a.jsp, gives
     * "a.jsp(p/a.jsp)"; non-page elements get empty text.
     */
    public String getText(Object element) {
      WTWebIntRegionData wData = (WTWebIntRegionData) ((WebInterActionWiz) labelPageContainer
          .getWizard()).getRegionData();

      if (element instanceof IDOMModel) {
        IDOMModel model = (IDOMModel) element;
        IProject project = wData.getProject();
        IPath filePath = new Path(WebIntFileUtils.getModelAbsolutePath(project,
            model));
        String prefix = WebIntFileUtils.getProjectRelativePathString(project,
            filePath);
        String name = filePath.lastSegment();
        StringBuffer sb = new StringBuffer(String.valueOf(name));
        sb.append("(").append(prefix).append(")"); //$NON-NLS-1$ //$NON-NLS-2$
        return sb.toString();
      } else {
        return ""; //$NON-NLS-1$
      }
    }

    /**
     * Page models default to the page icon; an applyErrorList entry with errors switches to the
     * error icon, which wins over warnings, else to the warning icon. Non-page elements get no
     * image.
     */
    public Image getImage(Object obj) {
      Image icon = null;
      if (obj instanceof IDOMModel) {
        IDOMModel pageModel = (IDOMModel) obj;
        icon = genPageIcon;
        if (pageModel != null) {
          IPath path = new Path(pageModel.getBaseLocation());
          IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
          if (file != null && applyErrorList != null) {
            ErrorInfo info = (ErrorInfo) applyErrorList.get(file);
            if (info != null)
              if (info.hasSomeError()) {
                icon = JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_ERROR);
              } else if (info.hasSomeWarning()) {
                icon = JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_WARNING);
              }
          }
        }
      }
      return icon;
    }

    /**
     * Called from the table's dispose listener set up in createSelectPane.
     */
    public void dispose() {
      if (genPageIcon != null && !genPageIcon.isDisposed())
        genPageIcon.dispose();
    }

  }
}
