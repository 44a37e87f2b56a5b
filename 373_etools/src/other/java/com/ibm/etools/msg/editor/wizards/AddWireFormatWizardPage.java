/*
 * Builds a wizard page where the user can tick up to three wire format options, each with a name
 * field, and checks the names chosen. Ticking a checkbox calls its set...DefaultName method, which
 * either enables the field and fills in a default name or disables and empties it, then
 * revalidates. The get...Name methods turn each checkbox and field pair into a trimmed name or
 * null. validatePage reads all three names to set the error text and the page-complete flag.
 * createControl must run before any other method, because the other methods read the widgets it
 * creates.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The wizard page for adding wire format descriptors.
 */
public class AddWireFormatWizardPage extends BaseWizardPage {

  public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  /**
   * One checkbox and one name field per wire format. All are null until createControl builds them.
   */
  private Button fCWFButton;
  private Text fCWFName;
  private Button fTDSFButton;
  private Text fTDSFName;
  private Button fXWFButton;
  private Text fXWFName;

  /**
   * Constructor for AddWireFormatWizardPage.
   * 
   * @param selection the selection used to initialize this page.
   */
  public AddWireFormatWizardPage(IStructuredSelection selection) {
    super("createMsgSet.id", selection); //$NON-NLS-1$
  }

  public void createControl(Composite parent) {
    // Checkboxes and fields are added in pairs in the order CWF, XWF, TDSF, so each field follows
    // its own checkbox.
    Composite composite = getWidgetFactory().createComposite(parent, SWT.NULL, 2);

    fCWFButton = getWidgetFactory().createCheckButton(composite, MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.AddCWF.Label")); //$NON-NLS-1$
    fCWFButton.addSelectionListener(new SelectionAdapter() {

      public void widgetSelected(SelectionEvent e) {
        setCWFDefaultName();
      }
    });

    fCWFName = getWidgetFactory().createText(composite, ""); //$NON-NLS-1$
    // Fields start disabled because every checkbox starts unticked. Only set...DefaultName enables
    // a field, and only when it finds its box ticked.
    fCWFName.setEnabled(false);

    // The page itself is the Modify listener, so typing in a field is handled by the handleEvent
    // it inherits, not by code in this class.
    fCWFName.addListener(SWT.Modify, this);

    fXWFButton = getWidgetFactory().createCheckButton(composite, MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.AddXWF.Label")); //$NON-NLS-1$
    fXWFButton.addSelectionListener(new SelectionAdapter() {

      public void widgetSelected(SelectionEvent e) {
        setXWFDefaultName();
      }
    });

    fXWFName = getWidgetFactory().createText(composite, ""); //$NON-NLS-1$
    fXWFName.setEnabled(false);

    fXWFName.addListener(SWT.Modify, this);

    fTDSFButton = getWidgetFactory().createCheckButton(composite, MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.AddTDSF.Label")); //$NON-NLS-1$
    fTDSFButton.addSelectionListener(new SelectionAdapter() {

      public void widgetSelected(SelectionEvent e) {
        setTDSFDefaultName();
      }
    });

    fTDSFName = getWidgetFactory().createText(composite, ""); //$NON-NLS-1$
    fTDSFName.setEnabled(false);

    fTDSFName.addListener(SWT.Modify, this);

    setControl(composite);

    // With every box unticked all three names are null, so this first validation passes and the
    // page starts complete.
    setPageComplete(validatePage());

    WorkbenchHelp.setHelp(parent, "com.ibm.etools.msg.editor.NewMessageSetProjectWizard"); //$NON-NLS-1$    
  }

  /**
   * Returns the trimmed text only when the box is ticked and the field is not empty; otherwise it
   * returns null. validatePage treats null as meaning this wire format was not requested.
   * getTDSName and getXMLName follow the same rule.
   */
  public String getCWFName() {
    if (fCWFButton.getSelection() && (fCWFName != null) && (!fCWFName.getText().equals(""))) { //$NON-NLS-1$
      return fCWFName.getText().trim();
    }
    return null;
  }

  public String getTDSName() {
    if (fTDSFButton.getSelection() && (fTDSFName != null) && (!fTDSFName.getText().equals(""))) { //$NON-NLS-1$ 
      return fTDSFName.getText().trim();
    }
    return null;
  }

  public String getXMLName() {
    if (fXWFButton.getSelection() && (fXWFName != null) && (!fXWFName.getText().equals(""))) { //$NON-NLS-1$		
      return fXWFName.getText().trim();
    }
    return null;
  }

  /**
   * Runs on each toggle of the checkbox. If the box is ticked and the field is empty, it enables
   * the field and fills in the DefaultCWFName message followed by "1". In any other case,
   * including a ticked box whose field already holds text, it disables and empties the field.
   */
  public void setCWFDefaultName() {
    if (fCWFButton.getSelection() && (fCWFName != null) && (fCWFName.getText().equals(""))) { //$NON-NLS-1$		
      fCWFName.setEnabled(true);
      fCWFName.setText(MSGUtilitiesPlugin.getMSGString("MSGModel.DefaultCWFName") + "1"); //$NON-NLS-1$ //$NON-NLS-2$
    } else {
      fCWFName.setEnabled(false);
      fCWFName.setText(""); //$NON-NLS-1$
    }
    // Recomputing completeness here means a toggle updates the wizard's buttons straight away.
    setPageComplete(validatePage());
  }

  public void setTDSFDefaultName() {
    if (fTDSFButton.getSelection() && (fTDSFName != null) && (fTDSFName.getText().equals(""))) { //$NON-NLS-1$		
      fTDSFName.setEnabled(true);
      fTDSFName.setText(MSGUtilitiesPlugin.getMSGString("MSGModel.DefaultTDSName") + "1"); //$NON-NLS-1$ //$NON-NLS-2$
    } else {
      fTDSFName.setEnabled(false);
      fTDSFName.setText(""); //$NON-NLS-1$
    }
    setPageComplete(validatePage());
  }

  public void setXWFDefaultName() {
    if (fXWFButton.getSelection() && (fXWFName != null) && (fXWFName.getText().equals(""))) { //$NON-NLS-1$		
      fXWFName.setEnabled(true);
      fXWFName.setText(MSGUtilitiesPlugin.getMSGString("MSGModel.DefaultXMLWFName") + "1"); //$NON-NLS-1$ //$NON-NLS-2$
    } else {
      fXWFName.setEnabled(false);
      fXWFName.setText(""); //$NON-NLS-1$
    }
    setPageComplete(validatePage());
  }

  /**
   * Checks each requested name in the order CWF, XML, TDS. Any failing check overwrites the error
   * message, so when several fail, the text from the last failure is the one shown. Returns true
   * only if every requested name passes.
   */
  public boolean validatePage() {

    boolean valid = true;
    String cwfName = getCWFName();
    String xmlName = getXMLName();
    String tdsName = getTDSName();

    // For each name the checks run in a fixed order and stop at the first failure: XML-name
    // syntax, then a length over 60 characters, then equality with either of the other two names.
    if (cwfName != null) {
      final String wireFormatLabel = MSGEditorPlugin.getStringNoFormat("Messages.NewMsgSetWizardPage.AddCWF.Label"); //$NON-NLS-1$
      String invalidName = AttributeValidatorHelper.getInstance().isValidXMLName(wireFormatLabel, cwfName);
      if (invalidName != null) {
        setErrorMessage(invalidName);
        valid = false;
      } else if (cwfName.length() > 60) {
        setErrorMessage(MSGEditorPlugin.getMSGString("Messages.Error.WFNameGT60Error")); //$NON-NLS-1$
        valid = false;
      } else if ((xmlName != null) && (xmlName.equals(cwfName))) {
        setErrorMessage(MSGEditorPlugin.getMSGString("Messgaes.Prop.DuplicateName.Error")); //$NON-NLS-1$
        valid = false;
      } else if ((tdsName != null) && (tdsName.equals(cwfName))) {
        setErrorMessage(MSGEditorPlugin.getMSGString("Messgaes.Prop.DuplicateName.Error")); //$NON-NLS-1$
        valid = false;
      } 
    } 

    if (xmlName != null) {
      final String wireFormatLabel = MSGEditorPlugin.getStringNoFormat("Messages.NewMsgSetWizardPage.AddXWF.Label"); //$NON-NLS-1$
      String invalidName = AttributeValidatorHelper.getInstance().isValidXMLName(wireFormatLabel, xmlName);
      if (invalidName != null) {
        setErrorMessage(invalidName);
        valid = false;
      } else if (xmlName.length() > 60) {
        setErrorMessage(MSGEditorPlugin.getMSGString("Messages.Error.WFNameGT60Error")); //$NON-NLS-1$
        valid = false;
      } else if ((cwfName != null) && (cwfName.equals(xmlName))) {
        setErrorMessage(MSGEditorPlugin.getMSGString("Messgaes.Prop.DuplicateName.Error")); //$NON-NLS-1$
        valid = false;
      } else if ((tdsName != null) && (tdsName.equals(xmlName))) {
        setErrorMessage(MSGEditorPlugin.getMSGString("Messgaes.Prop.DuplicateName.Error")); //$NON-NLS-1$
        valid = false;
      }
    } 

    if (tdsName != null) {
      final String wireFormatLabel = MSGEditorPlugin.getStringNoFormat("Messages.NewMsgSetWizardPage.AddTDSF.Label"); //$NON-NLS-1$
      String invalidName = AttributeValidatorHelper.getInstance().isValidXMLName(wireFormatLabel, tdsName);
      if (invalidName != null) {
        setErrorMessage(invalidName);
        valid = false;
      } else if (tdsName.length() > 60) {
        setErrorMessage(MSGEditorPlugin.getMSGString("Messages.Error.WFNameGT60Error")); //$NON-NLS-1$
        valid = false;
      } else if ((cwfName != null) && (cwfName.equals(tdsName))) {
        setErrorMessage(MSGEditorPlugin.getMSGString("Messgaes.Prop.DuplicateName.Error")); //$NON-NLS-1$
        valid = false;
      } else if ((xmlName != null) && (xmlName.equals(tdsName))) {
        setErrorMessage(MSGEditorPlugin.getMSGString("Messgaes.Prop.DuplicateName.Error")); //$NON-NLS-1$
        valid = false;
      }
    } 

    // Everything looks fine for the Name, so clear any
    // errors and messages we had before.
    if (valid) {
      // Reached only on success; on failure the error from the last failing check stays visible.
      setMessage(null);
      setErrorMessage(null);
    }

    return valid;
  }
}
