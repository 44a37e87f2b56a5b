package com.ibm.etools.iseries.contexts.ui;

import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;
import com.ibm.etools.systems.contexts.ui.widgets.AbstractRemoteContextForm;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * The GUI for choosing QSYS remote contexts, including prompts for the remote location path
 *  on a host, and the logical context name (which defaults) 
 */
public class QSYSRemoteContextForm extends AbstractRemoteContextForm
{
	/**
	 * Created in createContents, so any method that reads it must not run before the form is
	 * built.
	 */
	private QSYSLibraryContextPrompt _remotePathText;
	// cache textfield values for computing default context names as they change
	private String _lastRemotePath;
    // the path validator
	private ISystemValidator _pathValidator = new ValidatorIBMiLibrary();
	// save each error message so we can pick which to give the user
	protected SystemMessage _pathErrorMessage;

    /**
     * Constructor for this GUI form.
     * @param shell - the parent shell, if any is known. If not, just pass completely null.
     * @param msgLine - the object to show popup error messages on.
     * @param host - the host to restrict the path prompt to, may be null.
     * @param onAnyHost - if true, the user can pick remote contexts on any host. If false, the user
     *                    is restricted to this host only.
     */
    public QSYSRemoteContextForm(Shell shell, ISystemMessageLine msgLine, IHost host, boolean onAnyHost) 
    {
        super(shell, msgLine, host, onAnyHost);
    }
    
    /**
	 * Construct the dialog or property page GUI.
	 */
	@Override
	public Control createContents(Composite parent) 
	{
		// The superclass builds the name field first, so the path prompt and its blank labels are
		// added after it in the same grid.
		Composite composite_prompts = (Composite)super.createContents(parent);

		// have a blank line between the previous field and the path
        SystemWidgetHelpers.createLabel(composite_prompts, " ", 1);
		
	  _remotePathText = new QSYSLibraryContextPrompt(composite_prompts);
	  _remotePathText.showBrowseButton(true);
	  // With a known host, the new-connection prompt is hidden and the browse is tied to that
	  // host; with no host the user picks a connection.
	  if (_host != null)
	  {
	  	_remotePathText.setShowNewConnectionPrompt(false);
	  	_remotePathText.setHost(_host);
	  }
	  ( (GridData) ( _remotePathText.getLayoutData())).horizontalSpan = 3; 

      SystemWidgetHelpers.setHelp(_remotePathText, "org.eclipse.rse.ui.ffsd0001");
      
      // have a blank line after the path
      SystemWidgetHelpers.createLabel(composite_prompts, " ", 2);
      
	  // Every edit takes the host from the prompt, so a connection chosen by browsing replaces the
	  // form's host. The name is only suggested once a host is known, but validation runs on every
	  // edit.
	  _remotePathText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e) 
			{
				_host = _remotePathText.getHost();
				if (_host != null)
	  				updateNameIfNeeded();	
      			validate();
			}
		});
	  
	  return composite_prompts;
	}

	private void updateNameIfNeeded()
    {
        // have we changed the text 
        String remotePath = _remotePathText.getText();
        // Only a real change of path touches the name; repeating the same text leaves a name the
        // user typed alone.
        if ((_lastRemotePath == null) || !(_lastRemotePath.equals(remotePath)))
        {            
            String currentName = _nameText.getText();
            // suggest a name if no name is set
            if (currentName.length() == 0)
            {
                String defaultName = getSuggestedName(remotePath);
                _nameText.setText(defaultName);
            }
            // update the name if it still matches the suggestion for the previous path
            if (_lastRemotePath != null)
            {
                // The name is replaced only if it still equals the suggestion for the old path, so
                // a name the user edited by hand survives a path change.
                String lastDefaultName = getSuggestedName(_lastRemotePath);
                if (lastDefaultName.equals(currentName))
                {
                    String defaultName = getSuggestedName(remotePath);
                    _nameText.setText(defaultName);
                }
            }

            // Remembered only after both checks, so the next edit compares against this path.
            _lastRemotePath = remotePath;
        }
    }
	
	/**
	 * The path error is kept in a field so getErrorMessage can give it priority over the name
	 * error.
	 */
	protected SystemMessage validatePathInput() 
	{
		_pathErrorMessage = _pathValidator.validate(_remotePathText.getText());
      	ISystemMessageLine msgLine = getMessageLine();
		if (_pathErrorMessage != null && msgLine != null)
		{	    
			// An 'E' indicator goes out as an error; any other indicator is shown as a plain
			// message.
			if (_pathErrorMessage.getIndicator() == 'E')
				msgLine.setErrorMessage(_pathErrorMessage);
			else
				msgLine.setMessage(_pathErrorMessage);					
		}
      	else if (msgLine != null)
      	{
      	    // no error with the name either
      	    if (_nameErrorMessage == null)
      	    {
      	        // The line is cleared only when the name is also valid, so a name error stays
      	        // visible.
      	        msgLine.clearMessage();
      	        msgLine.clearErrorMessage();
      	    }
      	    // else make no change to message line
      	}
		return _pathErrorMessage;
	}

	/**
	 * Returns the initial control to have the focus, when the containing dialog is in focus.
	 */
	public Control getInitialFocusControl()
	{
		return _nameText;
	}

	public void setPath(String path)
	{
		_remotePathText.setText(path);
	}
	
	/**
	 * Return the remote path entered in the library prompt.
	 */
	public String getPath()
	{
		return _remotePathText.getText();
	}
	
	
	
	/**
	 * A path error always wins over a name error.
	 */
	public SystemMessage getErrorMessage()
	{
		if (_pathErrorMessage != null)
			return _pathErrorMessage;
		else
			return _nameErrorMessage;		
	}
	
	
	/**
	 * The name is checked only when the path passes, so at most one message is returned. The
	 * message line is read without a null check here, unlike validatePathInput.
	 */
	public SystemMessage validate()
	{
		SystemMessage msg = validatePathInput();
		if (msg == null) msg = validateNameInput();
		if (msg == null)
		{
		    getMessageLine().clearMessage();
			getMessageLine().clearErrorMessage();
		}
        return msg;
	}

	
}
