/*
 * Template selection page showing the templates in a table on the left of a sash, with a
 * description browser on the right. At control creation, the template whose ID matches the initial
 * ID is selected and stored. Later table selections store the chosen template, show its
 * description and refresh the wizard buttons. canFlipToNextPage allows moving on only in a
 * NewJavaComputeNodeWizard or when the JAXB transform template is chosen.
 */
package com.ibm.etools.mft.jcn.wizards;

import com.ibm.etools.mft.jcn.IJCNConstants;
import com.ibm.etools.mft.jcn.JCNToolingStrings;
import com.ibm.etools.mft.jcn.model.JCNTemplate;
import com.ibm.etools.mft.jcn.ui.FormBrowser;
import com.ibm.etools.mft.jcn.ui.ListContentProvider;
import com.ibm.etools.mft.jcn.ui.TemplateTableLabelProvider;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class NewJCNTemplateWizardPage extends WizardPage implements ISelectionChangedListener, IJCNConstants {
   /**
    * The copyright.
    */
   public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
                                             + "(c)Copyright IBM Corporation 2002, 2015 - "
                                             + "All Rights Reserved. US Government Users Restricted Rights - "
                                             + "Use,duplication or disclosure restricted by GSA ADP Schedule "
                                             + "Contract with IBM Corp.";

   /**
    * Created in the constructor; its SWT control is built later in createDescriptionIn.
    */
   private FormBrowser ivDescriptionBrowser;
   private TableViewer ivTemplatesSelectionViewer;
   /**
    * The list passed to the constructor, held by reference and used as the table's input.
    */
   private ArrayList ivTemplates;
   private String ivInitialTemplateId;
   private JCNTemplate ivSelectedTemplate;

   public NewJCNTemplateWizardPage(ArrayList templates) {
      super("NewJCNTemplateWizardPage"); //$NON-NLS-1$
      setTitle(JCNToolingStrings.NewJCNTemplateWizardPage_title);
      setDescription(JCNToolingStrings.NewJCNTemplateWizardPage_description);
      ivTemplates = templates;
      ivDescriptionBrowser = new FormBrowser(SWT.V_SCROLL | SWT.BORDER);
      // The page starts complete, so Finish is possible without touching the table.
      setPageComplete(true);
   }

   /*
    * (non-Javadoc) see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
    */
   public void createControl(Composite parent) {
      initializeDialogUnits(parent);

      Composite composite = new Composite(parent, SWT.NULL);
      GridLayout layout = new GridLayout();
      layout.verticalSpacing = 10;
      composite.setLayout(layout);

      GridData gd = new GridData(GridData.FILL_BOTH);
      composite.setLayoutData(gd);

      Label label = new Label(composite, SWT.NONE);
      label.setText(JCNToolingStrings.NewJCNTemplateWizardPage_label);
      label.setLayoutData(new GridData());

      SashForm sashForm = new SashForm(composite, SWT.HORIZONTAL);
      sashForm.setLayoutData(new GridData(GridData.FILL_BOTH));

      // Created before the description, so the table takes the left pane of the sash.
      ivTemplatesSelectionViewer = new TableViewer(sashForm, SWT.BORDER);
      ivTemplatesSelectionViewer.setContentProvider(new ListContentProvider());
      ivTemplatesSelectionViewer.setLabelProvider(new TemplateTableLabelProvider());

      createDescriptionIn(sashForm);

      // The input is set after the providers, which render it.
      ivTemplatesSelectionViewer.setInput(ivTemplates);

      // The initial selection is made before the listener is added below, so it does not fire
      // selectionChanged. That is why the template is stored directly and the description is set
      // in setVisible.
      initializeViewer();

      ivTemplatesSelectionViewer.addSelectionChangedListener(this);

      Dialog.applyDialogFont(composite);

      setControl(composite);
   }

   private void createDescriptionIn(Composite sashForm) {

      ivDescriptionBrowser.createControl(sashForm);

      Control co = ivDescriptionBrowser.getControl();
      GridData gd = new GridData(GridData.FILL_BOTH);

      // Width hint of 200 for the description pane.
      gd.widthHint = 200;
      co.setLayoutData(gd);
   }

   private void initializeViewer() {
      selectInitialTemplate();
   }

   /**
    * Linear scan; the first template whose ID equals the initial ID is stored and selected, with
    * reveal set to true. With no match, or no initial ID set, nothing is selected and the stored
    * template stays null.
    */
   private void selectInitialTemplate() {
      Object[] elems = ivTemplates.toArray();
      JCNTemplate selectedTemplate;

      // select initial template in viewer
      for (int i = 0; i < elems.length; i++) {
         selectedTemplate = (JCNTemplate) elems[i];
         if (selectedTemplate.getID().equals(getInitialTemplateId())) {
            setSelectedTemplate(selectedTemplate);
         	ivTemplatesSelectionViewer.setSelection(new StructuredSelection(selectedTemplate), true);
            break;
         }
      }
   }

   private void setDescriptionText(String description) {
      ivDescriptionBrowser.setText(description);
   }

   private void setSelectedTemplate(JCNTemplate selectedTemplate) {
      ivSelectedTemplate = selectedTemplate;
   }

   public JCNTemplate getSelectedTemplate() {
      return ivSelectedTemplate;
   }

   public String getInitialTemplateId() {
      return ivInitialTemplateId;
   }

   public void setInitialTemplateId(String templateId) {
      ivInitialTemplateId = templateId;
   }

   /*
    * (non-Javadoc) see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
    */
   public void selectionChanged(SelectionChangedEvent e) {
      // Any earlier error message is cleared on each new selection.
      setErrorMessage(null);
      IStructuredSelection selection = (IStructuredSelection) e.getSelection();
      JCNTemplate template = null;
      Iterator iter = selection.iterator();
      // Only the first selected element is used; the table is created single-select.
      if (iter.hasNext())
         template = (JCNTemplate) iter.next();

      // An empty selection clears the description but keeps the previously stored template.
      if (template == null) {
         setDescriptionText("");
         return;
      }

      setSelectedTemplate(template);
      setDescriptionText(template.getDescription());

      // The buttons are refreshed because canFlipToNextPage depends on the selected template.
      getWizard().getContainer().updateButtons();
   }

   /*
    * (non-Javadoc) see org.eclipse.jface.dialogs.DialogPage#setVisible(boolean)
    */
   public void setVisible(boolean visible) {
      if (visible) {
         // The description is rebuilt from the stored template, since the initial selection did
         // not go through selectionChanged.
         JCNTemplate realSelection = getSelectedTemplate();
         if (realSelection != null) {
            setDescriptionText(realSelection.getDescription());
         } else {
            setDescriptionText("");
         }
      }

      super.setVisible(visible);
   }

   /*
    * (non-Javadoc) see org.eclipse.jface.wizard.IWizardPage#canFlipToNextPage()
    */
   public boolean canFlipToNextPage() {
      // Any NewJavaComputeNodeWizard may always continue, whatever template is chosen.
      if (getWizard() instanceof NewJavaComputeNodeWizard) {
         return true;
      }
      if (useJaxb()) {
         return true;
      }

      return false;
   }
   
   public boolean useJaxb() {
	  // Compared by ID against the JAXB transform template.
	  return ivSelectedTemplate.getID().equals(JCNTemplate.jaxbtransform.getID());
   }

}
