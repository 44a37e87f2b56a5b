/*
 * Base wizard for creating a remote context. The constructor stores the callback, the default host
 * and the any-host flag, and sets the window and page titles. addPages asks the subclass for its
 * single main page through createMainPage. On Finish, the page builds the context, the wizard
 * keeps it for getNewContext, and the callback decides the result. addPages must have run before
 * performFinish, because performFinish reads _mainPage.
 */
package com.ibm.etools.systems.contexts.ui.wizards;

import com.ibm.etools.systems.contexts.ContextsResources;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;
import com.ibm.etools.systems.contexts.ui.widgets.INewContextCallback;
import com.ibm.etools.systems.contexts.util.RemoteContextUtil;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.wizards.AbstractSystemWizard;

public abstract class AbstractNewContextWizard extends AbstractSystemWizard
{
    /**
     * Set only by addPages and null until then, so performFinish depends on the page having been
     * added first.
     */
    protected AbstractNewContextWizardMainPage _mainPage;
    protected IRemoteContextSubSystem _subSystem;
    protected INewContextCallback _callback;
    protected IRemoteContext _newContext;
    protected boolean _onAnyHost = true;
    protected IHost _defaultHost = null;

    /**
     * Constructor when used in a wizard
     */
    public AbstractNewContextWizard(INewContextCallback callback, IHost defaultHost, boolean onAnyHost)
    {
        super();
        setWindowTitle(ContextsResources.Specify_a_Remote_Context);
        setWizardPageTitle(ContextsResources.RemoteContext);
        _callback = callback;
        _onAnyHost = onAnyHost;
        _defaultHost = defaultHost;
    }
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.wizard.IWizard#addPages()
     */
    public void addPages()
    {
        try
        {
        	// The page is assigned before addPage so that _mainPage and the wizard's page list
        	// hold the same instance.
        	_mainPage = createMainPage();
            addPage(_mainPage);
        }
        catch (Exception exc)
        {
        }
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    public boolean performFinish()
    {
        // The page has to finish first, because getContext returns the context that the page's
        // performFinish builds.
        _mainPage.performFinish();
        _newContext = _mainPage.getContext();
        // The callback's boolean becomes the wizard's finish result, and under JFace a false
        // result keeps the wizard open.
        return _callback.newContext(_newContext);
    }
    
    /**
     * Return the context that got created
     */
    public IRemoteContext getNewContext()
    {
        return _newContext;
    }
    
	/**
     * Returns the subsystem given as input, or else the context subsystem of the default host.
     */
    protected IRemoteContextSubSystem getRemoteContextSubSystem()
    {
        // An input object that is a context subsystem wins over the default host. With neither an
        // input subsystem nor a default host, the method returns null.
        Object input = getInputObject();
        if (input instanceof IRemoteContextSubSystem)
            return (IRemoteContextSubSystem) getInputObject();
        else if (_defaultHost != null)
        	return RemoteContextUtil.getContextSubSystem(_defaultHost);
        else
            return null;
    }

    /*
     * Create main wizard page.
     */
    protected abstract AbstractNewContextWizardMainPage createMainPage();
}
