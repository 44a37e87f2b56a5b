/*
 * Listens to a DataStore element that holds a remote command's output, and turns each new child of
 * that element into either a remote file object or a plain output object appended to one command
 * object. The constructor registers with the store's domain notifier and, if the element's value
 * is already "done", finishes at once. Each later domain change either converts the children not
 * yet converted or, once the value reads "done" and the event's parent is the watched element,
 * does a final conversion, unregisters and fires a completion event. Prompt lines update a working
 * directory that is used for the remote file context.
 */
package com.ibm.etools.systems.universal.util;

import com.ibm.etools.systems.commands.ISystemOutputRemoteTypes;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.view.commands.SystemCommandsViewPart;
import com.ibm.etools.systems.dstore.core.model.DataElement;
import com.ibm.etools.systems.dstore.core.model.DataStore;
import com.ibm.etools.systems.dstore.extra.internal.extra.DomainEvent;
import com.ibm.etools.systems.dstore.extra.internal.extra.IDomainListener;
import com.ibm.etools.systems.model.impl.SystemResourceChangeEvent;
import com.ibm.etools.systems.subsystems.CommunicationsEvent;
import com.ibm.etools.systems.subsystems.ICommunicationsListener;
import com.ibm.etools.systems.subsystems.IRemoteCommand;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.IRemoteFileContext;
import com.ibm.etools.systems.subsystems.IRemoteFileFactory;
import com.ibm.etools.systems.subsystems.IRemoteFileMutable;
import com.ibm.etools.systems.subsystems.ISystem;
import com.ibm.etools.systems.subsystems.impl.RemoteCommandImpl;
import com.ibm.etools.systems.subsystems.impl.RemoteFileContext;
import com.ibm.etools.systems.subsystems.impl.RemoteOutputImpl;
import com.ibm.etools.systems.subsystems.impl.SubSystemImpl;
import com.ibm.etools.systems.universal.miners.IUniversalDataStoreConstants;
import com.ibm.etools.systems.universalcmdsubsys.impl.UniversalCommandImpl;
import com.ibm.etools.systems.universalcmdsubsys.impl.UniversalOutputImpl;
import com.ibm.etools.systems.universalfilesubsys.impl.UniversalFileSubSystemImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;

public class OutputChangeListener 	implements IDomainListener, ICommunicationsListener, ISystemOutputRemoteTypes, IUniversalDataStoreConstants
  {
	/**
	 * Element whose nested children are the output lines; its value switching to "done" marks the
	 * end of the command.
	 */
	private DataElement _status;
	private Shell _shell;
	private IProgressMonitor _monitor;
	private ISystem _system;	
	 private DataStore _dataStore;
	
	/**
	 * Collects every output object built so far; its size is also used as the index of the next
	 * unprocessed child.
	 */
	private RemoteCommandImpl _remoteOutputRoot;

    private SystemCommandsViewPart _commandsView;
    private UniversalFileSubSystemImpl _fsSystem;
    /**
     * Built lazily by the first file, directory or prompt line, using whatever _cwd is at that
     * moment; it is not rebuilt when _cwd changes later.
     */
    private IRemoteFileContext _defaultContext;
    private IRemoteFileFactory _factory;
    /**
     * Null until a prompt line is seen.
     */
    private IRemoteFile _cwd;
	private boolean _isShell;
	  	
	public static final String copyright = 
		  "(c) Copyright Example Vendor 2002, 2003."; 
	
    private boolean _networkDown = false;
    private boolean done = false;
    private boolean cancelled = false;
       
   public OutputChangeListener(Shell parentShell, IProgressMonitor monitor, ISystem system, DataElement element)
   {
   	this(parentShell, monitor, system, element, false);
   }
    
   public OutputChangeListener(Shell parentShell, IProgressMonitor monitor, ISystem system, DataElement element, boolean shellOutput)
	 {
	 	_shell = parentShell;
	 	
		_monitor = monitor;
		_system = system;
		_status = element;       
		_isShell = shellOutput;
        
        // The listener must be registered before the "done" check below, because setDone removes
        // it again from this same notifier.
        _dataStore  = _status.getDataStore();
       
        _dataStore.getDomainNotifier().addDomainListener(this);
       
		_fsSystem = (UniversalFileSubSystemImpl)SystemPlugin.getTheSystemRegistry().getFileSubSystem(_system.getSubSystem().getSystemConnection());
		_factory = _fsSystem.getRemoteFileFactory();
        
        DataElement parent = _status.getParent();
        
        // The command object wraps the parent of the status element, not the status element
        // itself.
        _remoteOutputRoot = new UniversalCommandImpl(_fsSystem, parent, _isShell);
        // Output that finished before this listener existed is processed here at once, since no
        // further domain events may arrive for it.
        if (_status.getValue().equals("done"))
        {
        	setDone(true);
        }
        
	}
	/**
	 * Return the command object built as a result of the server output
	 */
	public IRemoteCommand getCommandObject()
	{
		return _remoteOutputRoot;
	}
	/**
	 * Returns the element attached to the listener.
	 */
	public DataElement getStatus()
	{
	 return _status;
	}
		
	public boolean listeningTo(DomainEvent event)
	 {
	   if (_status == null)
		 return false;
	   // Compared by identity, so only events whose parent is this exact status element are
	   // accepted.
	   if (_status == event.getParent())
		 return true;
	   return false;
	 }
		
	public void domainChanged(DomainEvent e)
	  {
           // When the value is "done" but the event concerns another element, the event is
           // ignored. No output is converted in that case.
           if (_status.getValue().equals("done"))
             {
               if ((_status==e.getParent()))
                 {
                  
					setDone(true);                   
                 }
             }
           else
             {
               handleInterprettedOutput();
             }
	  }
	 
	 private void handleInterprettedOutput()
	 {
	 	// Processing resumes at the root's current size, so children already converted are
	 	// skipped. Each child adds exactly one object below, which keeps that count in step.
	 	ArrayList cmdOutput = _status.getNestedData(); 
        int outputSize = cmdOutput.size();
        int currentRootSize = _remoteOutputRoot.getSize();
                    
        Object currentOutputItem = null; // last output object added
        
        // Only the system type string "Windows" selects the backslash separator; every other type
        // uses '/'.
        boolean windowsHost = (((SubSystemImpl)_fsSystem).getSystemConnection().getSystemType().equals("Windows"));
        char fileSepChar = windowsHost ? '\\' : '/';
        for (int nextOutputItemIndex = currentRootSize; nextOutputItemIndex < outputSize; nextOutputItemIndex++)
        {
        	  DataElement nextOutputItem = (DataElement)cmdOutput.get(nextOutputItemIndex);
        	  String text = nextOutputItem.getName();
              String type = nextOutputItem.getType();
              String absolutePath = nextOutputItem.getSource(); 
            
              // Both separator kinds are mapped to the host's separator, so mixed input such as
              // "C:/a\\b" ends up uniform.
              absolutePath = absolutePath.replace('\\', fileSepChar);
              absolutePath = absolutePath.replace('/', fileSepChar);
              
              if (windowsHost)
              {
              	if (absolutePath != null && absolutePath.length() > 2)
              	{
                 // On Windows the first character is lowercased when the path has more than two
                 // characters, e.g. "C:\\dir" becomes "c:\\dir".
                 String pathHeader = absolutePath.substring( 0, 1).toLowerCase();
                 absolutePath = pathHeader + absolutePath.substring( 1, absolutePath.length());
              	}
              }  
              
                String strLine = nextOutputItem.getSourceLocation();
                int line = 0;

                if ((strLine !=null) && (strLine.length()>0))
                {
                	// A null or empty source location leaves line at 0. A non-numeric value makes
                	// the Integer constructor throw NumberFormatException.
                	line = (new Integer(strLine)).intValue();
                }
			  
              Object outputObject = null; // object built from this output item
              RemoteOutputImpl output = null; // remote representation encapsulating the output object in Universal Eclipse form             
                
              if ((type.equals("file") ||type.equals("directory")) && absolutePath != null)
              {  
            	  String absolutePathParent = "";
                	int indexOfFileSeparator = absolutePath.lastIndexOf(fileSepChar) ;
                	if (indexOfFileSeparator == absolutePath.length())
                		indexOfFileSeparator = absolutePath.lastIndexOf(fileSepChar, indexOfFileSeparator - 1);
                	
                	// Splits at the last separator only when it is neither first nor last. On
                	// Unix, "/home/u/a.txt" gives parent "/home/u" and name "a.txt", while
                	// "/a.txt" or "/home/u/" stay whole with an empty parent.
                	if (indexOfFileSeparator > 0 && indexOfFileSeparator < absolutePath.length() - 1)  // split into parent path and name
                	  {
                	    absolutePathParent = absolutePath.substring( 0, indexOfFileSeparator);
                	    absolutePath = absolutePath.substring( indexOfFileSeparator + 1, absolutePath.length());
                	  }
                
               // turning the element into a remote file element
                 nextOutputItem.setAttribute(2, absolutePath);
                 // The output element itself is rewritten in place so that the factory below can
                 // build a remote file directly from it.
                 nextOutputItem.setAttribute(3, absolutePathParent);
                if (type.equals("file"))
                	nextOutputItem.setAttribute(0, "universal.FileObject");
                else
                	nextOutputItem.setAttribute(0, "universal.FolderObject");
                
                nextOutputItem.setAttribute(4, "");  
                
                if (_defaultContext == null)
                {
                   _defaultContext = new RemoteFileContext(_fsSystem, _cwd, null);
                }
                           
                // The file's name is the short name from the split, while its label keeps the
                // original output text.
                IRemoteFileMutable file = _factory.createRemoteFile(_defaultContext, nextOutputItem, false, true); // create the file
                file.setName(absolutePath);
                file.setLabel(text);

                outputObject = file;
                // adding the properly initialized remote file to be added and notified later on
                
              }
            
            // Reached for every type other than file or directory, so each child produces exactly
            // one output object.
            if (outputObject == null)
              {
                // any other output is wrapped as a plain output object
                
                output = new UniversalOutputImpl(_remoteOutputRoot, nextOutputItem);
                
                output.setType(type);
                output.setText(text);
                // The full, unsplit path is stored here; the split below affects only the
                // working-directory element.
                output.setAbsolutePath(absolutePath);
                output.setLine(line);
                
                outputObject = output;

                // A prompt line carries the shell's current directory, which is split with the
                // same rule as file paths.
                if (type.equals("prompt") && absolutePath != null) 
                {   // a prompt sets the current working directory
                   String absolutePathParent = "";
                	   int indexOfFileSeparator = absolutePath.lastIndexOf(fileSepChar) ;
                   	if (indexOfFileSeparator == absolutePath.length())
                   		indexOfFileSeparator = absolutePath.lastIndexOf(fileSepChar, indexOfFileSeparator - 1);
					
                	if (indexOfFileSeparator > 0 && indexOfFileSeparator < absolutePath.length() - 1) 
                	  {
                	    absolutePathParent = absolutePath.substring( 0, indexOfFileSeparator);
                	    absolutePath = absolutePath.substring( indexOfFileSeparator + 1, absolutePath.length());
                	  }
                	
                	DataStore dataStore = nextOutputItem.getDataStore();

               	    // A new folder element is created with a null parent, and the split parent
               	    // path is stored on it as an attribute instead.
               	    DataElement newDirectory = dataStore.createObject(null, "universal.FolderObject", absolutePath);
               	
                    newDirectory.setAttribute(3, absolutePathParent);
                	
                   if (_defaultContext == null)
                   {                	
                     _defaultContext = new RemoteFileContext(_fsSystem, _cwd, null);
                   }
                   
                   // Later file lines use this directory only if the default context has not been
                   // created yet.
                   _cwd = _factory.createRemoteFile(_defaultContext, newDirectory, false, true);
	              }
              }  

            if (outputObject != null)
              {
                       _remoteOutputRoot.addOutput(outputObject);
            	       currentOutputItem = outputObject;
              	   
              }

        }
        
                                     
             // One registry event is fired per batch, for the last item added, rather than one for
             // each child.
             if (currentOutputItem != null)
             {
               notifyUI(_remoteOutputRoot,  currentOutputItem) ;
             }
	   
	 }
	 private void notifyUI(IRemoteCommand root, Object item)
	 {
	 	 // The event carries the new item and the command root it belongs to.
	 	 SystemPlugin.getTheSystemRegistry().fireEvent(
					new SystemResourceChangeEvent(item, 82, root));
		
	 }
      public void setDone(boolean isDone)
	{
      this.done = isDone;
      if (isDone)
	{
	   // Remaining output is converted before the listener is removed, so children that arrived
	   // with the final change are not lost.
	   handleInterprettedOutput();
	   // After removal no further domainChanged calls arrive, so this is the last conversion pass.
	   _status.getDataStore().getDomainNotifier().removeDomainListener(this);
	   // Signals that the command object is complete.
	   SystemPlugin.getTheSystemRegistry().fireEvent(
	                new SystemResourceChangeEvent(_remoteOutputRoot, 140, null));
	}
	}
   public Shell getShell()
   {
   	return _shell;
   }
   public boolean wasCancelled()
   {
    return cancelled;
   }
   

	public void communicationsStateChange(CommunicationsEvent e)
	{
		// Only this one state sets the flag. Nothing in this class clears it again.
		if (e.getState() == 5)
		{
			_networkDown = true;
		}
		
	}	
	/**
	 * Always reports itself as passive.
	 */
	public boolean isPassiveCommunicationsListener()
	{
		return true;
	}
   
  }
