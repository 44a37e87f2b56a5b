/*
 * Builds a wizard page of three check boxes, each paired with a name field, for choosing which
 * wire formats to add to a message set and what to call them. Ticking or clearing a box runs its
 * matching set...DefaultName method, which either enables and pre-fills the paired field or
 * disables and empties it, and then revalidates. The get...Name methods turn each box and field
 * pair into a trimmed name or null. validatePage reads all three to check each name's form, its
 * length and that it differs from the other two. The page's completion flag and error message
 * always reflect the latest validatePage result.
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
 * Wizard page that lets the user add a custom, XML and/or tagged/delimited
 * wire format to the new message set, each with its own name.
 */
public class AddWireFormatWizardPageForMsgSetWizard extends BaseWizardPage {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private Button fCWFButton;

	private Text fCWFName;

	private Button fXWFButton;

	private Text fXWFName;

	private Button fTDSFButton;

	private Text fTDSFName;

	public AddWireFormatWizardPageForMsgSetWizard(IStructuredSelection aSelection) {
		super("createMsgSet.id", aSelection); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		Composite msgDescriptorComposite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);

		fCWFButton = getWidgetFactory().createCheckButton(msgDescriptorComposite,
				MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.AddCWF.Label")); // $NON-NLS-1$
		// Every toggle of the box, on or off, goes through setCWFDefaultName, which fills or
		// clears the field and then revalidates the page.
		fCWFButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				setCWFDefaultName();
			}
		});

		fCWFName = getWidgetFactory().createText(msgDescriptorComposite, ""); //$NON-NLS-1$
		// Each name field starts disabled and empty; only ticking its box enables it.
		fCWFName.setEnabled(false);
		// The page itself is registered as the Modify listener, so each keystroke in the field is
		// delivered to the page.
		fCWFName.addListener(SWT.Modify, this);

		fXWFButton = getWidgetFactory().createCheckButton(msgDescriptorComposite,
				MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.AddXWF.Label")); // $NON-NLS-1$
		fXWFButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				setXWFDefaultName();
			}
		});

		fXWFName = getWidgetFactory().createText(msgDescriptorComposite, ""); //$NON-NLS-1$
		fXWFName.setEnabled(false);
		fXWFName.addListener(SWT.Modify, this);

		fTDSFButton = getWidgetFactory().createCheckButton(msgDescriptorComposite,
				MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.AddTDSF.Label")); // $NON-NLS-1$
		fTDSFButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				setTDSFDefaultName();
			}
		});

		fTDSFName = getWidgetFactory().createText(msgDescriptorComposite, ""); //$NON-NLS-1$
		fTDSFName.setEnabled(false);
		fTDSFName.addListener(SWT.Modify, this);

		setControl(msgDescriptorComposite);
		// No box is ticked yet, so every getter returns null, validatePage skips all checks and
		// the page starts complete with no message.
		setPageComplete(validatePage());

		// Attaches the context help id to the parent composite so a help request on this page
		// opens that topic.
		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.sfm.msg.editor.NewMessageSetWizard"); //$NON-NLS-1$
	}

	public String getCWFName() {

		// Returns the trimmed field text only when the box is ticked and the field is not empty;
		// null means this format was not requested. Text of only spaces passes the empty check and
		// comes back as an empty string, not null.
		if (fCWFButton.getSelection())
			if (fCWFName != null && !fCWFName.getText().equals("")) //$NON-NLS-1$
				return fCWFName.getText().trim();

		return null;
	}

	public String getTDSName() {

		// Null when the box is unticked or the field is empty; otherwise the trimmed text.
		if (fTDSFButton.getSelection())
			if (fTDSFName != null && !fTDSFName.getText().equals("")) //$NON-NLS-1$
				return fTDSFName.getText().trim();

		return null;
	}

	public String getXMLName() {

		// Null when the box is unticked or the field is empty; otherwise the trimmed text.
		if (fXWFButton.getSelection())
			if (fXWFName != null && !fXWFName.getText().equals("")) //$NON-NLS-1$
				return fXWFName.getText().trim();

		return null;
	}

	public void setCWFDefaultName() {

		// Ticking the box while the field is empty enables it and fills in the default name with 1
		// appended. Any other case, including unticking, disables and empties the field, so
		// ticking again restores the default instead of an earlier edit.
		if (fCWFButton.getSelection() && fCWFName != null && fCWFName.getText().equals("")) { //$NON-NLS-1$
			fCWFName.setEnabled(true);
			fCWFName.setText(MSGUtilitiesPlugin.getMSGString("MSGModel.DefaultCWFName") + "1"); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			fCWFName.setEnabled(false);
			fCWFName.setText(""); //$NON-NLS-1$
		}
		// Revalidates after every toggle so the Next or Finish state follows the boxes.
		setPageComplete(validatePage());
	}

	public void setTDSFDefaultName() {

		if (fTDSFButton.getSelection() && fTDSFName != null && fTDSFName.getText().equals("")) { //$NON-NLS-1$
			fTDSFName.setEnabled(true);
			fTDSFName.setText(MSGUtilitiesPlugin.getMSGString("MSGModel.DefaultTDSName") + "1"); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			fTDSFName.setEnabled(false);
			fTDSFName.setText(""); //$NON-NLS-1$
		}
		setPageComplete(validatePage());
	}

	public void setXWFDefaultName() {

		if (fXWFButton.getSelection() && fXWFName != null && fXWFName.getText().equals("")) { //$NON-NLS-1$
			fXWFName.setEnabled(true);
			fXWFName.setText(MSGUtilitiesPlugin.getMSGString("MSGModel.DefaultXMLWFName") + "1"); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			fXWFName.setEnabled(false);
			fXWFName.setText(""); //$NON-NLS-1$
		}
		setPageComplete(validatePage());
	}

	@Override
	public boolean validatePage() {
		boolean result = true;

		String cwfName = getCWFName();
		String xwfName = getXMLName();
		String tdsfName = getTDSName();

		// A null name is unticked or empty, so it skips every check and never counts as a
		// duplicate.
		if (cwfName != null) {

			String wfName = MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.AddCWF.Label"); //$NON-NLS-1$

			// The field label is passed along with the name; any non-null return is shown directly
			// as the error text.
			String errMsg = AttributeValidatorHelper.getInstance().isValidXMLName(wfName, fCWFName.getText());

			if (errMsg != null) {
				setErrorMessage(errMsg);
				result = false;
			}

			else if (cwfName.length() > 60) {
				// Reached only when the name is a valid XML name: 60 characters pass, 61 fail.
				setErrorMessage(MSGEditorPlugin.getMSGString("Messages.Error.WFNameGT60Error")); //$NON-NLS-1$
				result = false;
			} else if (xwfName != null && xwfName.equals(cwfName)) {
				// Comparison is exact and case-sensitive on the trimmed values.
				errMsg = MSGEditorPlugin.getMSGString("Messgaes.Prop.DuplicateName.Error"); //$NON-NLS-1$			
				setErrorMessage(errMsg);
				result = false;
			} else if (tdsfName != null && tdsfName.equals(cwfName)) {
				errMsg = MSGEditorPlugin.getMSGString("Messgaes.Prop.DuplicateName.Error"); //$NON-NLS-1$			
				setErrorMessage(errMsg);
				result = false;

			}
		}
		if (xwfName != null) {

			String wfName = MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.AddXWF.Label"); //$NON-NLS-1$

			String errMsg = AttributeValidatorHelper.getInstance().isValidXMLName(wfName, xwfName);

			if (errMsg != null) {
				setErrorMessage(errMsg);
				result = false;
			}

			else if (xwfName.length() > 60) {
				setErrorMessage(MSGEditorPlugin.getMSGString("Messages.Error.WFNameGT60Error")); //$NON-NLS-1$
				result = false;
			}

			else if (cwfName != null && cwfName.equals(xwfName)) {
				errMsg = MSGEditorPlugin.getMSGString("Messgaes.Prop.DuplicateName.Error"); //$NON-NLS-1$			
				setErrorMessage(errMsg);
				result = false;

			} else if (tdsfName != null && tdsfName.equals(xwfName)) {
				errMsg = MSGEditorPlugin.getMSGString("Messgaes.Prop.DuplicateName.Error"); //$NON-NLS-1$			
				setErrorMessage(errMsg);
				result = false;
			}

		}
		if (tdsfName != null) {

			String wfName = MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.AddTDSF.Label"); //$NON-NLS-1$

			String errMsg = AttributeValidatorHelper.getInstance().isValidXMLName(wfName, tdsfName);

			if (errMsg != null) {
				setErrorMessage(errMsg);
				result = false;
			}

			else if (tdsfName.length() > 60) {
				setErrorMessage(MSGEditorPlugin.getMSGString("Messages.Error.WFNameGT60Error")); //$NON-NLS-1$
				result = false;
			} else if (cwfName != null && cwfName.equals(tdsfName)) {
				errMsg = MSGEditorPlugin.getMSGString("Messgaes.Prop.DuplicateName.Error"); //$NON-NLS-1$			
				setErrorMessage(errMsg);
				result = false;

			} else if (xwfName != null && xwfName.equals(tdsfName)) {
				errMsg = MSGEditorPlugin.getMSGString("Messgaes.Prop.DuplicateName.Error"); //$NON-NLS-1$			
				setErrorMessage(errMsg);
				result = false;
			}
		}
		// Messages are cleared only when every requested name passed; otherwise the last error set
		// above stays visible.
		if (result) {
			setMessage(null);
			setErrorMessage(null);
		}
		return result;
	}
}
