/*
 * Builds a wizard page with three wire-format rows (CWF, XWF, TDSF), each a check box beside a
 * name field. Ticking a box runs that row's default-name setter, which fills or clears the field
 * and then revalidates. The getters turn a ticked, non-empty field into a trimmed name or null.
 * validatePage checks every non-null name and sets the page's error message and completion. The
 * getters, setters and validatePage read the widget fields directly, so createControl must run
 * before any of them is called.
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

public class AddWireFormatWizardPage extends BaseWizardPage {
	public static final String copyright = "Licensed Material - Property of Acme Ltd 5724-E11, 5724-E26 (c)Copyright Acme Ltd 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * Check boxes that pick which wire formats are requested; a row's name counts only while its
	 * box is ticked.
	 */
	private Button fCWFButton;
	private Button fXWFButton;
	private Button fTDSFButton;
	/**
	 * Name fields start empty and disabled; editing any of them fires a Modify event to this page.
	 */
	private Text fCWFName;
	private Text fXWFName;
	private Text fTDSFName;
  
	public AddWireFormatWizardPage(IStructuredSelection selection) {
		super("createMsgSet.id", selection); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
    
		int numItems = 2;
		Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE, numItems);

		// CWF
		fCWFButton = getWidgetFactory().createCheckButton(composite, NLS.bind(IMSGNLConstants._UI_ADD_CWF_LABEL, null));
		// Ticking or unticking goes through setCWFDefaultName, which seeds or clears the field and
		// recomputes page completion.
		fCWFButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setCWFDefaultName();
			}
		});

		fCWFName = getWidgetFactory().createText(composite, "");//$NON-NLS-1$
		fCWFName.setEnabled(false);
		// The page itself is registered as the SWT Listener, so each keystroke in the field
		// reaches the page's handleEvent.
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

		// With every box unticked, each getter returns null and validatePage returns true, so the
		// page starts complete with no wire format requested.
		setPageComplete(validatePage());

		IWorkbench workbench = PlatformUI.getWorkbench();
		// Attaches context help to the parent composite under the message set project wizard help
		// id.
		workbench.getHelpSystem().setHelp(parent, "com.ibm.etools.msg.editor.NewMessageSetProjectWizard" ); //$NON-NLS-1$
	}

	/**
	 * Returns the trimmed text only when the box is ticked and the field is not empty; otherwise
	 * it returns null, which validatePage reads as not requested. For example, " CWF1 " gives
	 * "CWF1", while a field holding only spaces passes the emptiness test and gives "".
	 */
	public String getCWFName() {
		if (fCWFButton.getSelection() && (fCWFName != null && !fCWFName.getText().equals("")))//$NON-NLS-1$
			return fCWFName.getText().trim();

		return null;
	}
  
  /**
   * Follows the same rule as getCWFName, for the TDSF row.
   */
  public String getTDSName() {
    if (fTDSFButton.getSelection() && (fTDSFName != null && !fTDSFName.getText().equals("")))//$NON-NLS-1$
      return fTDSFName.getText().trim();

    return null;
  }

  /**
   * Follows the same rule as getCWFName, for the XWF row.
   */
  public String getXMLName() {
    if (fXWFButton.getSelection() && (fXWFName != null && !fXWFName.getText().equals("")))//$NON-NLS-1$
      return fXWFName.getText().trim();

    return null;
  }
	
	/**
	 * A ticked box with an empty field enables the field and seeds it with the localized default
	 * CWF name plus "1". Any other state disables and empties the field, so unticking discards
	 * whatever was typed. Completion is recomputed at the end.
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
   * Mirrors setCWFDefaultName for the TDSF row, seeding the default TDS name plus "1".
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
   * Mirrors setCWFDefaultName for the XWF row, seeding the default XML wire-format name plus "1".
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
	 * Checks the requested names in the order CWF, XWF, TDSF. For each name it tries XML-name
	 * validity, then the 60-character limit, then equality with the other two names, and only the
	 * first failing test sets a message. Later blocks overwrite earlier errors, so the message
	 * shown comes from the last failing name. For example, CWF and XWF both named "A" set the
	 * duplicate error twice.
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

		// Messages are cleared only when every requested name passed; after a failure, the last
		// error set above stays visible.
		if ( pass ){
			setMessage(null);
			setErrorMessage(null);
		}
    
		return pass;
	}
}
