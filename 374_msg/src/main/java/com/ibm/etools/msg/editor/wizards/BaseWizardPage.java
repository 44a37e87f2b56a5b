/*
 * Abstract wizard page that re-runs validatePage whenever a watched widget reports a text change
 * or a selection, and passes the result to setPageComplete. The same check is reached through
 * handleEvent, modifyText and widgetSelected, so a subclass overrides only validatePage to add its
 * rules. The default accepts every state. The constructor can keep the wizard's selection for
 * subclasses, and error messages are passed on only when they change.
 */
package com.ibm.etools.msg.editor.wizards;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public abstract class BaseWizardPage extends WizardPage implements Listener, ModifyListener, SelectionListener 
{
    public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    
	/**
	 * Selection the wizard was opened with; stays null when the one-argument constructor is used.
	 */
	protected IStructuredSelection fSelection;

	/**
	 * @param pageName
	 */
	public BaseWizardPage(String pageName, IStructuredSelection selection) 
	{
		super(pageName);
		fSelection = selection;
	}
	
	public void handleEvent(Event event)
	{
		// Untyped events other than SWT.Modify are ignored here.
		if (event.type == SWT.Modify)
		{
			setPageComplete(validatePage());
		}
	}

	/**
	 * @param pageName
	 */
	public BaseWizardPage(String pageName) 
	{
		super(pageName);
	}


	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.DialogPage#setErrorMessage(java.lang.String)
	 */
	public void setErrorMessage(String newMessage) 
	{
		// Forwards only real changes: existing "A" with new "A" does nothing, existing "A" with
		// new null clears it through the second branch, and null with null does nothing.
		String existingMessage = getErrorMessage();
		if (newMessage != null && newMessage.equals(existingMessage) == false)
		{
			super.setErrorMessage(newMessage);
		}
		else if (existingMessage != null && 
				 existingMessage.equals(newMessage) == false)
		{
			super.setErrorMessage(newMessage);
		}
	}
	
	
	/**
	 * Ensure that the page has been completed correctly
	 * @return true if the page is complete
	 */
	public boolean validatePage() 
	{
		return true;
	}


	/**
	 * Default selection does not trigger revalidation, unlike widgetSelected.
	 */
	public void widgetDefaultSelected(SelectionEvent e) 
	{
	}

	// If a Widget which we're listening to is selected then call our
	// validate function
	public void widgetSelected(SelectionEvent e) 
	{
		setPageComplete(validatePage());
	}
	/**
	 * @param text
	 */
	protected boolean validateResourceName(String text) 
	{
		boolean result = false;
		// Text must not be null. An empty name fails, as does any name with a slash: "a/b" is
		// rejected while "ab" passes.
		if (text.equals(""))
		{
			result = false;
		}
		else if (text.indexOf('/') != -1)
		{
			result = false;
		}
		else
		{
			result = true;
		}
		return result;
	}

	public void modifyText(ModifyEvent event)
	{
        // Re-validate the current page.
        setPageComplete(validatePage());
	}
}
