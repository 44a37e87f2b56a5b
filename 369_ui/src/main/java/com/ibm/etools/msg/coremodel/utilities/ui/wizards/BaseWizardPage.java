/*
 * Base wizard page that recomputes page completion whenever a text field is modified or a widget
 * is selected, by passing the result of validatePage to setPageComplete. Subclasses register the
 * page as a listener on their controls and override validatePage; the default accepts everything.
 * It also skips error-message updates that would not change the shown text, and owns a lazily
 * created widget factory that child composites such as SelectDeselectButtons borrow through
 * getWidgetFactory.
 */
package com.ibm.etools.msg.coremodel.utilities.ui.wizards;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Abstract base class for all new element wizard pages.
 */
public abstract class BaseWizardPage extends WizardPage implements ModifyListener, Listener, SelectionListener {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$ 

	/* Current selection when wizard was launched */
	protected IStructuredSelection fSelection;

	private EditorWidgetFactory fWidgetFactory;

	/**
	 * @param pageName
	 * @param selection
	 */
	public BaseWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName);
		fSelection = selection;
	}

	/**
	 * @param pageName
	 */
	public BaseWizardPage(String pageName) {
		super(pageName);
	}

	/**
	 * Only Modify events trigger revalidation; any other event type reaching this listener is
	 * ignored.
	 */
	@Override
	public void handleEvent(Event event) {
		if (event.type == SWT.Modify) {
			setPageComplete(validatePage());
		}
	}

	@Override
	public void setErrorMessage(String newMessage) {
		// Passes the message on only when it differs from the current one: old "A" and new "A"
		// makes no call, old "A" and new null clears it through the second branch, and both null
		// makes no call.
		String oldMessage = getErrorMessage();
		if (newMessage != null && !newMessage.equals(oldMessage)) {
			super.setErrorMessage(newMessage);
		} else if (oldMessage != null && !oldMessage.equals(newMessage)) {
			super.setErrorMessage(newMessage);
		}
	}

	/**
	 * Default implementation return true
	 * 
	 * @return boolean
	 */
	public boolean validatePage() {
		return true;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		// do nothing
	}

	public void widgetSelected(SelectionEvent e) {
		setPageComplete(validatePage());
	}

	/**
	 * Verify and validate the String as a proper file name.
	 * 
	 * @param fileName
	 *            String
	 * @return result boolean
	 */
	protected boolean validateResourceName(String fileName) {
		// Callers must pass a non-null name, since equals is called on it; an empty name or any
		// name containing '/' is rejected.
		if (fileName.equals("")) { //$NON-NLS-1$
			return false;
		}
		if (fileName.indexOf('/') != -1) {
			return false;
		}
		return true;
	}

	public void modifyText(ModifyEvent e) {
		setPageComplete(validatePage());
	}

	public EditorWidgetFactory getWidgetFactory() {
		if (fWidgetFactory == null) {
			fWidgetFactory = new EditorWidgetFactory(false);
		}
		return fWidgetFactory;
	}

	@Override
	public void dispose() {
		// The factory is disposed and the field cleared before the page itself is disposed.
		getWidgetFactory().dispose();
		fWidgetFactory = null;
		super.dispose();
	}
	
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        getControl().setFocus();
    }

}
