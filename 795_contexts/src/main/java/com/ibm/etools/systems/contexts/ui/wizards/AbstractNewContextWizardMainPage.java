package com.ibm.etools.systems.contexts.ui.wizards;

import com.ibm.etools.systems.contexts.model.IRemoteContext;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.wizards.AbstractSystemWizardPage;

/**
 * This abstract wizard page is the main page of the New
 * Remote Context wizard.
 */
public abstract class AbstractNewContextWizardMainPage extends AbstractSystemWizardPage
{
    protected IRemoteContext _target;
    protected boolean _onAnyHost;
    protected SystemMessage _errorMessage;

    /**
     * Constructor for the main page.
     */
    public AbstractNewContextWizardMainPage(IWizard wizard, String parm1, String parm2, boolean onAnyHost)
    {
        super(wizard, parm1, parm2);
        _onAnyHost = onAnyHost;
    }

    /**
     * @return the new context that got created
     */
    public IRemoteContext getContext()
    {
        return _target;
    }

    /**
     * Clears the error message
     */
    public void clearErrorMessage()
    {
        super.clearErrorMessage();
        // Page completeness depends only on _errorMessage, not on what the superclass shows, so
        // subclasses must keep that field set and cleared themselves.
        setPageComplete(_errorMessage == null);
    }

    /**
     * Clears the message
     */
    public void clearMessage()
    {
        super.clearMessage();
        setPageComplete(_errorMessage == null);
    }
    
    /**
     * Sets the error message to be the given system message.
     */
    public void setErrorMessage(SystemMessage message)
    {
        // The given message is not stored in _errorMessage, so the page can stay complete while an
        // error is shown.
        super.setErrorMessage(message);
        setPageComplete(_errorMessage == null);
    }
    
    /**
     * Sets the error message to be the given exception's message.
     */
    public void setErrorMessage(Throwable exc)
    {
        super.setErrorMessage(exc);
        setPageComplete(_errorMessage == null);
    }
    
    /**
     * Sets the error message to be the given message.
     */
    public void setErrorMessage(String message)
    {
        super.setErrorMessage(message);
        setPageComplete(_errorMessage == null);
    }
    
	/**
	 * We only allow flipping from this page if the page is complete.
	 */
	public boolean canFlipToNextPage()
	{
	    // Unlike the default behaviour, flipping here ignores whether a next page exists.
	    return isPageComplete();
	}
}
