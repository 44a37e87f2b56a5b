/*
 * Base wizard page that finds its validating controls and checks them in order whenever their text
 * changes. createComposite builds the root composite, records the average character width that
 * children use for their width hints, binds the wizard, and makes a modify listener that reruns
 * validatePage. validatePage stops at the first control that wants a prompt or reports an error,
 * shows that control's message, and sets page completion; the complete and validating flags carry
 * that state to callers.
 */
package com.ibm.etools.mft.admin.wizards.local.validating;

import com.ibm.etools.mft.admin.wizards.local.IEouWizard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public abstract class ValidatingPage extends WizardPage implements IValidatingPage {

	public static final String copyright =
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26" + " (c)Copyright Example Corp. 2002, 2003" + " - All Rights Reserved. US Government Users Restricted" +  " Rights - Use,duplication or disclosure restricted by" + " GSA ADP Schedule Contract with Example Corp.";

	private boolean complete = false;
	private boolean validating = false; // Used to detect any changeListener events

								   // due to setPageComplete

	private ArrayList validatingChildren = null;
	/**
	 * Control whose prompt or error was shown by the last validatePage call.
	 */
	Control cntrlInFocus;
	private Composite control;
	public int meanCharWidth;

	public boolean standalone;
	public IEouWizard wizard;

	protected FocusListener focusListener;
	protected ModifyListener modifyListener;

	public ValidatingPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	/**
	 * @see IValidatingPage#completePage()
	 */
	public boolean completePage() {
		return complete;
	}
	
	/**
	 * @see IValidatingPage#currentlyValidating()
	 */
	public boolean currentlyValidating() {
		return validating;
	}
	

	/**
	 * @see IValidatingPage#validatePage()
	 */
	public void validatePage() {
		
		boolean pageValidated = true;
	
		Iterator iterator = getValidatingChildren().iterator();
		while (iterator.hasNext()) {
			IValidatingControl control = (IValidatingControl) iterator.next();
			
			int validateResult = control.validateControl();
			// Children are checked in layout order, so only the first failing control's message is
			// shown.
			if (validateResult < 0) { // Prompt required
	
				((WizardPage)this).setErrorMessage(null);
				((DialogPage)this).setMessage(control.getPromptMsg());
			
				cntrlInFocus = (Control) control;
				pageValidated = false;
				break;
			} else if (validateResult > 0) { // Error required
	
				((DialogPage)this).setMessage(null);
				((WizardPage)this).setErrorMessage(control.getErrorMsg());
				cntrlInFocus = (Control) control;

				pageValidated = false;
				break;
			}
		}

		if (pageValidated) { // completePage success!

			// Every control returned 0, so the page-level completion prompt is shown instead.
			complete = true;
			((WizardPage)this).setErrorMessage(null);
			((DialogPage)this).setMessage(getPageResourceString("pagecomplete.promptmsg")); //$NON-NLS-1$
		} else {
			complete = false;
		}
		validating = true;
		((WizardPage)this).setPageComplete(completePage());
		validating = false;
	}

	private ArrayList getValidatingChildren() {

		// Built once on the first call and kept, so controls added later are not found;
		// createComposite must run first because it sets the root that is scanned.
		if (validatingChildren == null) {
			validatingChildren = new ArrayList();
			
			Stack stack = new Stack();
			stack.push(control);
			while (!stack.empty()) {

				Control acntrl = (Control) stack.pop();
				// If we are a validatable control
				if (IValidatingControl.class.isInstance(acntrl)) {
				
					// A validating control is taken whole; its own children, such as its inner
					// text or combo, are not scanned.
					validatingChildren.add(acntrl);
				} else if (Composite.class.isInstance(acntrl)) {
						
					Control[] controls = ((Composite) acntrl).getChildren();
					int cPos = controls.length;
					// Children are pushed last to first so they pop in their original order,
					// giving a depth-first walk in layout order.
					while (cPos > 0) {
						cPos--;
						stack.push(controls[cPos]);
					}
				}
			}
		}
		return validatingChildren;
	}
	
	public int showMessageBox(String title, String msg, int style) {

		Shell activeShell = getContainer().getShell();
		MessageBox messageBox = new MessageBox(activeShell, style);
		messageBox.setText(title);
		messageBox.setMessage(msg);
		return messageBox.open();
	}

	/**
	 * Looks up a wizard resource string whose key is prefixed with this page's name.
	 *
	 * @param p_resourceName name of the resource string we are searching for
	 * @return the found resource string.
	 */
	public String getPageResourceString(String p_resourceName) {
		// The key is the page name, a dot, then the given name; a ValidatingText named broker on
		// page NamePage asks for NamePage.broker.promptmsg.
		return wizard.getWizardResourceString(getName() + '.' + p_resourceName);
	}

	// static methods
	public static String createPageName(String pageClassName) {

		// For a.b.MyPage the last dot is at 3, so the result starts at 4 and is MyPage; with no
		// dot, -1 + 1 gives 0 and the whole name is returned.
		int startSubString = pageClassName.lastIndexOf('.') + 1;
		return pageClassName.substring(startSubString, pageClassName.length());
	}

	protected Composite createComposite(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout gLayout = new GridLayout();

		gLayout.numColumns = 2;
		gLayout.marginWidth = 0;
		composite.setLayout(gLayout);

		GridData gData = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gData);

		control = composite;
		initializeDialogUnits(control);
		// Needs initializeDialogUnits on the previous line; child widgets multiply this width by
		// 48 for their width hints.
		meanCharWidth = convertWidthInCharsToPixels(1);
		wizard =
			(IEouWizard) ((WizardPage)this).getWizard();

		focusListener = new FocusAdapter() {

			public void focusGained(FocusEvent event) {
				if (ValidatingText.class.isInstance(cntrlInFocus)) {
					if (!((ValidatingText) cntrlInFocus).text.equals(event.widget))
						return;
				}
			}
		};

		// Any control this listener is added to reruns full page validation on each text change.
		modifyListener = new ModifyListener() {

			public void modifyText(ModifyEvent event) {
				validatePage();
			}
		};

		return control;
	}

}
