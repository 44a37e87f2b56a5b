package com.ibm.etools.msg.generator.wizards.pages.wsdl.deprecated;

import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.SelectDeselectButtons;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.general.WSDLGenWizard602;
import com.ibm.etools.msg.msgmodel.utilities.MRMessageCategoryHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Written for WSDLGenWizard602, the only caller: it constructs this page as
 * "selectCategoriesPage602.id" and passes getSelectedCategories() (the checked message category
 * IFiles) to WSDLFromMessageSetOptions602 and to its summary. The page follows
 * pages.wsdl.WSDLGenSelectCategoriesWizardPage, which serves WSDLGenWizard: it lists the message
 * category files of the wizard's selected message set that hold a WSDL message and requires at
 * least one to be checked.
 */
public class WSDLGenSelectCategoriesWizardPage extends BaseWizardPage implements IMSGGenWizardsConstants {

  private List fSelectedCategories;
  private CheckboxTreeViewer fCategoriesViewer;
  private SelectDeselectButtons fSelectDeselect;

  public WSDLGenSelectCategoriesWizardPage(String pageName, IStructuredSelection selection) {
    super(pageName, selection);
  }

  public WSDLGenSelectCategoriesWizardPage(String pageName) {
    super(pageName);
  }

  public void createControl(Composite parent) {

    Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE, 1);

    // Create the categories list viewer page
    getWidgetFactory().createLabel(composite,
      MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Create.Operations.For.Msg.Categories"));

    fCategoriesViewer = new CheckboxTreeViewer(composite);
    // The content is a flat list: the input must be a java.util.List, and no element has children.
    fCategoriesViewer.setContentProvider(new ITreeContentProvider() {

      public Object[] getElements(Object inputElement) {
        // A null or non-List input fails here, so setInput must only ever receive a List.
        return ((List) inputElement).toArray();
      }

      public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
      }

      public void dispose() {
      }

      public Object[] getChildren(Object parentElement) {
        return null;
      }

      public Object getParent(Object element) {
        return null;
      }

      public boolean hasChildren(Object element) {
        return false;
      }

    });
    fCategoriesViewer.setLabelProvider(new WorkbenchLabelProvider());
    GridData data = new GridData(GridData.FILL_BOTH);
    fCategoriesViewer.getTree().setLayoutData(data);

    // Both selection and check changes recompute completeness, because the Finish and Next state
    // depends on the checked set.
    fCategoriesViewer.addSelectionChangedListener(new ISelectionChangedListener() {

      public void selectionChanged(SelectionChangedEvent event) {
        setPageComplete(validatePage());
      }

    });

    fCategoriesViewer.addCheckStateListener(new ICheckStateListener() {

      public void checkStateChanged(CheckStateChangedEvent event) {
        setPageComplete(validatePage());
      }

    });

    fSelectDeselect = new SelectDeselectButtons(composite, SWT.NONE, fCategoriesViewer, this);
    fSelectDeselect.setLayout(new RowLayout(SWT.HORIZONTAL));

    setControl(composite);
    // On first build the viewer has no input, so nothing is checked and the page starts
    // incomplete.
    setPageComplete(validatePage());
  }

  /**
   * Reloads the category list each time the page is shown, so it follows whatever message set was
   * picked on the earlier page.
   */
  public void setVisible(boolean visible) {
    super.setVisible(visible);

    WSDLGenWizard602 wizard = (WSDLGenWizard602) getWizard();

    IFolder messageSetFolder = wizard.getSelectedMessageSetFolder();
    MSGMessageSetHelper msetHelper = new MSGMessageSetHelper(messageSetFolder);
    // Passing null asks the helper for all WSDL category files of the set.
    List categoryFiles = msetHelper.getWSDLMessageCategoryFiles(null);

    List rpcCategoryFiles = new ArrayList();
    Iterator iter = categoryFiles.iterator();

    while (iter.hasNext()) {

      // A file that fails to load is skipped rather than aborting the whole list, so one bad
      // category cannot empty the page.
      try {
        IFile file = (IFile) iter.next();
        MRMessageCategory cat = msetHelper.getResourceSetHelper().loadMRMessageCategory(file);
        MRMessageCategoryHelper catHelper = new MRMessageCategoryHelper(cat);
        // Only categories that contain a WSDL message are offered.
        if (catHelper.hasWSDLMessage()) {
          rpcCategoryFiles.add(file);
        }
        
      }
      catch (Exception exc) {
      }
    }

    // The input is replaced as a whole, so earlier check marks do not carry over.
    fCategoriesViewer.setInput(rpcCategoryFiles);
    fCategoriesViewer.refresh();

    // Enablement follows all category files, not the filtered list. Buttons may therefore stay
    // enabled while the viewer is empty.
    fSelectDeselect.setButtonsEnabled(!categoryFiles.isEmpty());
  }

  /**
   * Also caches the checked elements as the result of getSelectedCategories. The cached list is a
   * fixed-size view over the array, so callers cannot add to or remove from it.
   */
  public boolean validatePage() {
    boolean result = true;
    Object[] list = fCategoriesViewer.getCheckedElements();

    fSelectedCategories = Arrays.asList(list);

    // At least 1 must be selected
    if (fSelectedCategories.isEmpty()) {
      result = false;
    }
    return result;
  }

  /**
   * Reflects the checks at the last validation, not necessarily the live viewer state.
   */
  public List getSelectedCategories() {
    return fSelectedCategories;
  }

}
