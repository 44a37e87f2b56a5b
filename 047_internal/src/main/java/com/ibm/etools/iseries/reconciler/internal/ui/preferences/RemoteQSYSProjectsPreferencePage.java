/*
 * Shows a preference page for whether QSYS remote projects appear in the reconciler and which file
 * types are ignored. Values are read from the shared preference manager into a checkbox and an
 * ignored-file-types form. They are written back on OK, and remote project listeners are then
 * notified. The page also serves as the form's message line, but its message methods do nothing.
 */
package com.ibm.etools.iseries.reconciler.internal.ui.preferences;

import com.ibm.etools.iseries.reconciler.internal.model.QSYSRemoteProjectPreferenceManager;
import com.ibm.etools.systems.projects.core.model.FileTypeElement;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeEvent;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeNotifier;
import com.ibm.etools.systems.projects.internal.ui.form.IgnoredFileTypesForm;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

public class RemoteQSYSProjectsPreferencePage extends PreferencePage implements IWorkbenchPreferencePage, 
	Listener, ISystemMessageLine
{
	    
	private static final String HELP_CONTEXT_ID = "com.ibm.etools.iseries.reconciler.RemoteQSYSProjectPreferencePage";
	                                                          
    private Button _showInReconcilerCheckbox;
    
    private IgnoredFileTypesForm _ignoredFilesForm;
    
    /**
     * Shared singleton, so the page keeps no copy of the settings and reads and writes through the
     * manager each time.
     */
    private QSYSRemoteProjectPreferenceManager _prefMgr = QSYSRemoteProjectPreferenceManager.getInstance();

    /**
     * {@inheritDoc}
     */
    protected Control createContents(Composite parent)
    {
        //set up the page composite
        GridData gd1 = new GridData(GridData.FILL_BOTH);
        Composite composite = new Composite(parent, SWT.NULL);
        composite.setLayoutData(gd1);
        GridLayout layout = new GridLayout();
        composite.setLayout(layout);

        //create the widgets
        GridData gdShowInReconciler = new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false);
        // The GridLayout has one column, so the checkbox sits above the form that is created after
        // it.
        _showInReconcilerCheckbox = new Button(composite, SWT.CHECK);
        _showInReconcilerCheckbox.setText(Messages.RemoteQSYSProjectsPreferencePage_ShowInRemoteReconciler);
        _showInReconcilerCheckbox.setToolTipText(Messages.RemoteQSYSProjectsPreferencePage_ShowInRemoteReconciler_Tooltip);
        _showInReconcilerCheckbox.setLayoutData(gdShowInReconciler);

        // Passing this lets the form report messages through this page's message-line methods.
        _ignoredFilesForm = new IgnoredFileTypesForm(getShell(), this);
        _ignoredFilesForm.createContents(composite);
                
        // Must run after both the checkbox and the form exist, because initValues writes into
        // them.
        initValues();

        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
        		HELP_CONTEXT_ID);

        return composite;
    }
    
    /**
     * {@inheritDoc}
     */
    public void init(IWorkbench workbench)
    {  
    }
    
    private void initValues(){
    	FileTypeElement [] elements = _prefMgr.getFileTypes();
    	// Clearing first keeps entries from being duplicated when initValues runs again from
    	// performDefaults.
    	_ignoredFilesForm.clearFileTypes();
    	_ignoredFilesForm.addFileTypes(elements);
    	
    	boolean showProjects = _prefMgr.getShowProjects();
    	_showInReconcilerCheckbox.setSelection(showProjects);
    }

    /**
     * {@inheritDoc}
     */
    protected void performDefaults()
    {
        // Defaults are written to the manager at once, before OK, and the widgets are then
        // refreshed from it.
        _prefMgr.restoreDefaults();
        initValues();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean performOk()
    {
    	FileTypeElement[] elements = _ignoredFilesForm.getFileTypes();
    	
    	_prefMgr.setFileTypes(elements);
    	
    	boolean showProjects = _showInReconcilerCheckbox.getSelection();

    	// Both settings are stored before the event is fired, so listeners that react read the new
    	// values.
    	_prefMgr.setShowProjects(showProjects);
    	
    	// Notify remote project listeners of the change
    	RemoteProjectResourceChangeNotifier.getInstance().
    		fireEvent(new RemoteProjectResourceChangeEvent(1));

        // PreferencePage.performOk returns true by default, which lets the dialog close.
        return super.performOk();
    }

    /**
     * {@inheritDoc}
     */
    public void handleEvent(Event e)
    {
    }

    public void clearErrorMessage()
    {
    }

    public void clearMessage()
    {
    }

    public SystemMessage getSystemErrorMessage()
    {
        // Returning null reports that there is no current error message.
        return null;
    }

    public void setErrorMessage(SystemMessage message)
    {
    }

    public void setErrorMessage(Throwable exc)
    {
    }

    public void setMessage(SystemMessage message)
    {
    }

}
