package com.ibm.etools.systems.universalcmdsubsys.impl;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.SystemUDAResources;
import com.ibm.etools.systems.dstore.core.model.DataElement;
import com.ibm.etools.systems.dstore.core.model.DataStore;
import com.ibm.etools.systems.dstore.extra.internal.extra.DomainEvent;
import com.ibm.etools.systems.dstore.extra.internal.extra.IDomainListener;
import com.ibm.etools.systems.subsystems.ICandidateCommand;
import com.ibm.etools.systems.subsystems.RemoteCmdSubSystem;
import com.ibm.etools.systems.subsystems.impl.RemoteCommandShellImpl;
import com.ibm.etools.systems.universalfilesubsys.impl.UniversalFileImpl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Shell;

/**
 * Command shell backed by a DataStore command element; the last nested child of that element is
 * its status, and output arrives as children of the status.
 */
public class UniversalCommandShellImpl extends RemoteCommandShellImpl implements IDomainListener
{
	public static final String Copyright = "(C) Copyright Sample Vendor 2003  All Rights Reserved.";
	
	private DataElement _commandElement;	
	private boolean _isShell;
	private List _paths;
	private DataElement _statusToListenFor;
	
	private boolean _queriedPath = false;
  	
  	private ICandidateCommand[] _possibleCommands;
  	
  	private boolean _interpretOutput; // if false, output is read directly from the command's status element
	
	public UniversalCommandShellImpl(RemoteCmdSubSystem cmdSubSystem, DataElement commandElement, boolean isShell)
	{
		this(cmdSubSystem,commandElement, isShell,true);
	}
	
	/**
	 * When isShell is false the element must already hold an invocation child at index 1, which
	 * becomes the shell's name.
	 */
	public UniversalCommandShellImpl(RemoteCmdSubSystem cmdSubSystem, DataElement commandElement, boolean isShell, boolean interpretOutput)
	{
		super(cmdSubSystem);
		
		_commandElement = commandElement;
		_isShell = isShell;
		_interpretOutput = interpretOutput;
		
		if (_isShell)
		{
			setType(SystemUDAResources.RESID_UCMD_COMAMND_SHELL_LABEL);
		}
		else
		{
			DataElement invocationObj = _commandElement.get(1); /* get invocation string object */
			String invocation = invocationObj.getValue();
			setName(invocation);
			setType(SystemUDAResources.RESID_UCMD_COMMAND_LABEL);
		}
	}

	/**
	 * Requires at least one nested child; with none, the index is -1.
	 */
	protected DataElement getStatusElement()
	{
		// element that is notified with state of command
		return _commandElement.get(_commandElement.getNestedSize()-1);
	}

	/**
	 * Inactive when disconnected, when the element is deleted or empty, or when status is "done"
	 * or "deleted"; any other status counts as running.
	 */
	public boolean isActive()
	{
		if (_commandElement.getDataStore().isConnected() &&
			!_commandElement.isDeleted() &&
			_commandElement.getNestedSize() > 0)
		{
			/* check for dataelement status. 
			 *  active is any status except done or deleted */
			
			DataElement status = getStatusElement();	
			if (status.getName().equals("done") || status.getName().equals("deleted")) {//$NON-NLS-1$ //$NON-NLS-2$
				// cmd is done, but user still has cmdShell
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * With interpretOutput off, wraps only status children past the current output count, so
	 * repeated calls add new lines without duplicating old ones, e.g. 3 held and 5 present adds
	 * indexes 3 and 4.
	 */
	public Object[] listOutput()
	{
		// not using interpreted output...then the getStatusElement() is a place to look for output
		if (!_interpretOutput)
		{
			DataElement status = getStatusElement();
			for (int i =_output.size(); i < status.getNestedSize(); i++)
			{
				DataElement de = status.get(i);
				addOutput(new UniversalOutputImpl(this, de));
			}
		}
		return super.listOutput();
	}


	public DataElement getDataElement()
	{
		return _commandElement;
	}

	/**
	 * Deletes the remote children, then refreshes the element before clearing the local list.
	 */
	public void removeOutput()
	{
		_commandElement.getDataStore().deleteObjects(_commandElement);		
		_commandElement.getDataStore().setObject(_commandElement);
		_output.clear();
	}

	/**
	 * Disposes the wrapper first, then refreshes the element and drops the object from the output
	 * list.
	 */
	public void removeOutput(Object output)
	{
				
		if (output instanceof UniversalOutputImpl)
		{
			((UniversalOutputImpl) output).dispose();
		}
		else if (output instanceof UniversalFileImpl)
		{
			((UniversalFileImpl) output).dispose();
		}

		_commandElement.getDataStore().setObject(_commandElement);
		_output.remove(output);

	}

	private DataStore getDataStore()
	{
		return _commandElement.getDataStore();
	}
	
 	
 	/**
 	 * Asks the host once per shell for possible commands; returns null until domainChanged fills
 	 * the array, and _queriedPath stops a second query even if no descriptor was found.
 	 */
 	public ICandidateCommand[] getCandidateCommands() 
	{
        if (_possibleCommands == null && _isShell && !_queriedPath) 
        {
        	_queriedPath = true;
			DataStore dataStore = getDataStore();
        	// Placeholder root directory object, used only as the subject of the command query.
        	DataElement fakeFile = dataStore.createObject(/* parent*/null, "directory", "dummy", "/");    			

			DataElement cmdD = dataStore.localDescriptorQuery(fakeFile.getDescriptor(), "C_GET_POSSIBLE_COMMANDS", 2); //$NON-NLS-1$
			if (cmdD != null)
			{	
				// only listen to domain for this status
				_statusToListenFor = dataStore.command(cmdD, new ArrayList(), fakeFile);
				// The listener is registered only after the status is stored, so listeningTo has a
				// target to compare.
				dataStore.getDomainNotifier().addDomainListener(this);
			}        			
        }
        return _possibleCommands;
    }
	
    /**
     * return true if listening to a particular event
     */
    public boolean listeningTo(DomainEvent e)
    {
        DataElement parent  = (DataElement) e.getParent();
		// return true if event's parent is what you are looking for
		if(parent == _statusToListenFor && parent.getAttribute(2).equals("done")) //$NON-NLS-1$
	      	return true;
         else
	        return false;	
    }

    /**
     * called when any change to domain occurs
     */
    public void domainChanged(DomainEvent e)
    {    
        // get root of the possible completions and walk through them
		int size = _statusToListenFor.getNestedSize();
		_possibleCommands = new ICandidateCommand[size];
        for(int i = 0; i < size; i++)
        {
           	DataElement child = _statusToListenFor.get(i);
           	_possibleCommands[i] = new UniversalCandidateCommandImpl(child);
		    
        }
		getDataStore().getDomainNotifier().removeDomainListener(this);
    }
    
    /**
     * For conditional dialogs, possibly wrt attributes
     */
    public Shell getShell()
    {
    	return SystemPlugin.getActiveWorkbenchShell();
    }
}
