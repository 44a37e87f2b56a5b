/*
 * Lays out a message-set project wizard page where the user can request CWF, XWF and TDSF wire
 * formats, each row a check box with a name field. A box's selection listener calls its
 * default-name setter, which seeds or clears the field and revalidates. The getters yield a
 * trimmed name or null, and validatePage checks those names to set the error message and page
 * completion. The getters, setters and validatePage all read the widgets created in createControl,
 * so that method has to run first.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.utilities.IMSGUtilitiesNLConstants;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public class AddWireFormatWizardPageForMsgSetProjectWizard extends BaseWizardPage {
	public static final String copyright = "Licensed Material - Property of Acme Ltd 5724-E11, 5724-E26 (c)Copyright Acme Ltd 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * Check boxes marking which wire formats to create; a getter returns a name only while its box
	 * is ticked.
	 */
	private Button fCWFButton;
	private Button fXWFButton;
	private Button fTDSFButton;
	/**
	 * Name fields, disabled and empty until their box is ticked; each change sends a Modify event
	 * to this page.
	 */
	private Text fCWFName;
	private Text fXWFName;
	private Text fTDSFName;
  
	public AddWireFormatWizardPageForMsgSetProjectWizard(IStructuredSelection selection) {
		super("createMsgSet.id", selection); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
    
		int numItems = 2;
		Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE, numItems);

		// CWF
		fCWFButton = getWidgetFactory().createCheckButton(composite, NLS.bind(IMSGNLConstants._UI_ADD_CWF_LABEL, null));
		// Toggling the box runs setCWFDefaultName, which fills or empties the field and refreshes
		// completion.
		fCWFButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setCWFDefaultName();
			}
		});

		fCWFName = getWidgetFactory().createText(composite, "");//$NON-NLS-1$
		fCWFName.setEnabled(false);
		// Passing this as the SWT Listener routes field edits to the page's own handleEvent.
		fCWFName.addListener(SWT.Modify, this);

		// XWF
		fXWFButton = getWidgetFactory().createCheckButton(composite, NLS.bind(IMSGNLConstants._UI_ADD_XWF_LABEL, null));
		fXWFButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setXWFDefaultName();
			}
		});

		fXWFName = getWidgetFactory().createText(composite, "");//$NON-NLS-1$
		fXWFName.setEnabled(false);
		fXWFName.addListener(SWT.Modify, this);

		// TDSF
		fTDSFButton = getWidgetFactory().createCheckButton(composite, NLS.bind(IMSGNLConstants._UI_ADD_TDSF_LABEL, null));
		fTDSFButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setTDSFDefaultName();
			}
		});

		fTDSFName = getWidgetFactory().createText(composite, "");//$NON-NLS-1$
		fTDSFName.setEnabled(false);
		fTDSFName.addListener(SWT.Modify, this);

		setControl(composite);

		// Initially no box is ticked, every getter returns null and validation passes, so the page
		// is complete with no wire formats requested.
		setPageComplete(validatePage());

		IWorkbench workbench = PlatformUI.getWorkbench();
		// Registers context help on the parent composite using the message set project wizard help
		// id.
		workbench.getHelpSystem().setHelp(parent, "com.ibm.etools.msg.editor.NewMessageSetProjectWizard" ); //$NON-NLS-1$
	}

	/**
	 * Returns the trimmed name when the box is ticked and the text is not empty, and null
	 * otherwise; validatePage skips null names. For example, "X1 " gives "X1", while "  " is not
	 * empty and trims to "".
	 */
	public String getCWFName() {
		if (fCWFButton.getSelection() && (fCWFName != null && !fCWFName.getText().equals("")))//$NON-NLS-1$
			return fCWFName.getText().trim();

		return null;
	}
  
  /**
   * Uses the same rule as getCWFName, applied to the TDSF row.
   */
  public String getTDSName() {
    if (fTDSFButton.getSelection() && (fTDSFName != null && !fTDSFName.getText().equals("")))//$NON-NLS-1$
      return fTDSFName.getText().trim();

    return null;
  }

  /**
   * Uses the same rule as getCWFName, applied to the XWF row.
   */
  public String getXMLName() {
    if (fXWFButton.getSelection() && (fXWFName != null && !fXWFName.getText().equals("")))//$NON-NLS-1$
      return fXWFName.getText().trim();

    return null;
  }
	
	/**
	 * If the box is ticked and the field is empty, the field is enabled and set to the localized
	 * default CWF name followed by "1". Otherwise the field is disabled and blanked, so unticking
	 * loses the typed name. Page completion is then recomputed.
	 */
	public void setCWFDefaultName() {
		
    if (fCWFButton.getSelection() && (fCWFName != null && fCWFName.getText().equals(""))) { //$NON-NLS-1$
			fCWFName.setEnabled(true);
			fCWFName.setText(NLS.bind(IMSGUtilitiesNLConstants.DEFAULT_CWF_NAME, null) + "1"); //$NON-NLS-1$
		}
    else {
			fCWFName.setEnabled(false);
			fCWFName.setText(""); //$NON-NLS-1$
		}

		setPageComplete(validatePage());
	}

  /**
   * Works like setCWFDefaultName for the TDSF row, using the default TDS name plus "1".
   */
  public void setTDSFDefaultName() {
    
    if (fTDSFButton.getSelection() && (fTDSFName != null && fTDSFName.getText().equals(""))) { //$NON-NLS-1$
      fTDSFName.setEnabled(true);
      fTDSFName.setText(NLS.bind(IMSGUtilitiesNLConstants.DEFAULT_TDS_NAME, null) + "1"); //$NON-NLS-1$
    }
    else {
      fTDSFName.setEnabled(false);
      fTDSFName.setText(""); //$NON-NLS-1$
    }

    setPageComplete(validatePage());
  }

  /**
   * Works like setCWFDefaultName for the XWF row, using the default XML wire-format name plus "1".
   */
  public void setXWFDefaultName() {
    
    if (fXWFButton.getSelection() && (fXWFName != null && fXWFName.getText().equals(""))) { //$NON-NLS-1$
      fXWFName.setEnabled(true);
      fXWFName.setText(NLS.bind(IMSGUtilitiesNLConstants.DEFAULT_XMLWF_NAME, null) + "1"); //$NON-NLS-1$
    }
    else {
      fXWFName.setEnabled(false);
      fXWFName.setText(""); //$NON-NLS-1$
    }

    setPageComplete(validatePage());
  }

	/**
	 * Validates CWF, then XWF, then TDSF, skipping any null name. Each name is tested for XML-name
	 * validity, then length over 60, then a match with another requested name, stopping at the
	 * first failure. Because each failing block overwrites the error message, the visible error
	 * belongs to the last failing name. For example, XWF and TDSF both "B" each report a
	 * duplicate.
	 */
	@Override
	public boolean validatePage() {
		String errormsg = null;
    boolean pass = true;
    // Validate CWF name
    String cwfName = getCWFName();
    String xwfName = getXMLName();
    String tdsfName = getTDSName();
    
    if (cwfName != null) {
      String cwfLabelMnemonic = IMSGNLConstants._UI_ADD_CWF_LABEL;
      /* Check for NCNAME and reserved words */
      errormsg = AttributeValidatorHelper.getInstance().isValidXMLName(cwfLabelMnemonic, fCWFName.getText());
      if (errormsg != null) {
        setErrorMessage(errormsg);
        pass = false;
      }
      // Check for 60 Length
      else if (cwfName.length() > 60) {
        setErrorMessage(NLS.bind(IMSGNLConstants.WF_NAME_GT_60_ERROR, null));
        pass = false;
      } else if( xwfName != null && xwfName.equals(cwfName) ) {
            setErrorMessage( NLS.bind(IMSGNLConstants._UI_DUPLICATE_NAME, null ) );
            pass = false;
      } else if( tdsfName != null && tdsfName.equals(cwfName)) {
              setErrorMessage( NLS.bind( IMSGNLConstants._UI_DUPLICATE_NAME, null ));
              pass = false;
      }
     
    }
    
    if (xwfName != null) {
      String xwfLabelMnemonic = IMSGNLConstants._UI_ADD_XWF_LABEL;
      /* Check for NCNAME and reserved words */
      errormsg = AttributeValidatorHelper.getInstance().isValidXMLName(xwfLabelMnemonic, xwfName);
      if (errormsg != null) {
        setErrorMessage(errormsg);
        pass = false;
      }
      // Check for 60 Length
      else if (xwfName.length() > 60) {
        setErrorMessage(NLS.bind(IMSGNLConstants.WF_NAME_GT_60_ERROR, null));
        pass = false;
      } else if( cwfName != null && cwfName.equals(xwfName) ) {
            setErrorMessage( NLS.bind(IMSGNLConstants._UI_DUPLICATE_NAME, null ) );
            pass = false;
      } else if( tdsfName != null && tdsfName.equals(xwfName)) {
              setErrorMessage( NLS.bind( IMSGNLConstants._UI_DUPLICATE_NAME, null ));
              pass = false;
      }
    }
    
    if (tdsfName != null) {
      String tdsfLabelMnemonic = IMSGNLConstants._UI_ADD_TDSF_LABEL;
      /* Check for NCNAME and reserved words */
      errormsg = AttributeValidatorHelper.getInstance().isValidXMLName(tdsfLabelMnemonic, tdsfName);
      if (errormsg != null) {
        setErrorMessage(errormsg);
        pass = false;
      }
      // Check for 60 Length
      else if (tdsfName.length() > 60) {
        setErrorMessage(NLS.bind(IMSGNLConstants.WF_NAME_GT_60_ERROR, null));
        pass = false;
      } else if( cwfName != null && cwfName.equals(tdsfName) ) {
            setErrorMessage( NLS.bind(IMSGNLConstants._UI_DUPLICATE_NAME, null ) );
            pass = false;
      } else if( xwfName != null && xwfName.equals(tdsfName)) {
              setErrorMessage( NLS.bind( IMSGNLConstants._UI_DUPLICATE_NAME, null ));
              pass = false;
      }
    }

		// Messages are reset only when every requested name passed; otherwise the last error set
		// above remains shown.
		if ( pass ){
			setMessage(null);
			setErrorMessage(null);
		}
    
		return pass;
	}
}
