/*
 * Represents a remote command or command shell backed by a DataStore DataElement, taking its label
 * and running state from that element. The constructor picks the shell or command type label.
 * isActive reads the element's last nested child. The removeOutput methods clear or dispose output
 * on the DataStore side, re-send the element, then update the inherited output list.
 */
package com.ibm.etools.systems.universalcmdsubsys.impl;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.dstore.core.model.DataElement;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;
import com.ibm.etools.systems.subsystems.impl.RemoteCommandImpl;
import com.ibm.etools.systems.universalfilesubsys.impl.UniversalFileImpl;

public class UniversalCommandImpl 
			 extends RemoteCommandImpl
{
	
	
  public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved.";

  private DataElement _commandElement;
  private boolean _isShell;
  
  public UniversalCommandImpl(RemoteFileSubSystem subSystem, DataElement commandElement, boolean isShell)
  {
  	super(subSystem);
  	_commandElement = commandElement;
  	_isShell = isShell;
    if (_isShell)
      setType(SystemPlugin.getString("com.ibm.etools.systems.ui.ucmd.commandShell.label"));
  	else {
  		// Only plain commands get a name, taken from the value of the element's second nested
  		// child; shells keep just the type label.
  		setName(_commandElement.get(1).getValue());
  		setType(SystemPlugin.getString("com.ibm.etools.systems.ui.ucmd.command.label"));
  	}
  }
  
  public boolean isActive() {
  	if (_commandElement.isDeleted())
  	  return false;
  	else if (_commandElement.getNestedSize() > 0) {
  		// The last nested child marks status: any name other than "done" or "deleted" counts as
  		// still running.
  		DataElement de = (DataElement) _commandElement.get(_commandElement.getNestedSize()-1);
  		if (!de.getName().equals("done") && !de.getName().equals("deleted"))
  		  return true;
  		else
  		  return false;
  	}
  	else
  		return false;
  }
  
  public DataElement getDataElement() {
  	return _commandElement;
  }
  
  public void removeOutput() {
    // Deletes the element's nested objects, then setObject re-sends the emptied element, and the
    // local output list is cleared to match.
    getDataElement().getDataStore().deleteObjects(getDataElement());
    getDataElement().getDataStore().setObject(getDataElement());
    super._output.clear();
  }
  
  public void removeOutput(Object output)   
  {  
    Object uco = null;
  	if (output instanceof UniversalOutputImpl) {
  		((UniversalOutputImpl)output).dispose();
  	}
  	else if (output instanceof UniversalFileImpl) {
  		((UniversalFileImpl)output).dispose();
  	}
    
    // Re-sends the element after the disposal above, before the object leaves the output list.
    getDataElement().getDataStore().setObject(getDataElement());
  
    super._output.remove(output); 
  }
}
