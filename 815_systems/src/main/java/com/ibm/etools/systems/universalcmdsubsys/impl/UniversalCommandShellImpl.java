/*
 * Presents one remote command or interactive shell backed by a DataStore command element, whose
 * last nested child is a status element holding the output children. isActive polls that status
 * and, if it stays at "start", periodically sends a refresh to the command's subject. listOutput
 * wraps raw status children when output is not interpreted. removeOutput deletes server-side
 * output, deferring to a background thread until the last child is marked spirit.
 * getCandidateCommands sends one asynchronous query and fills the command array when a domain
 * event reports that query done.
 */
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

public class UniversalCommandShellImpl extends RemoteCommandShellImpl implements IDomainListener {

	public final static String Copyright = "(C) Copyright Acme Ltd. 2003  All Rights Reserved.";

	private DataElement _commandElement;
	private boolean _isShell, _interpretOutput;
	private List _paths;
	private DataElement _statusToListenFor;


	/**
	 * Registers itself as a domain listener on construction and checks the status on each matching
	 * event and every 10 seconds. Once the last child of the status is spirit, it deletes the
	 * children, refreshes, unregisters and ends its loop.
	 */
	private class CleanUpSpirited extends Thread implements IDomainListener {
		
		private DataElement _status;
		private DataStore _ds;
		private String _name;
		private boolean _done = false;
	
	
		public CleanUpSpirited(DataElement status, String name) {
			_status = status;
			_ds = status.getDataStore();
			_ds.getDomainNotifier().addDomainListener(this);
			_name = name;
		}
		
		public void domainChanged(DomainEvent e) {
			deleteElements();	
		}	
		
		public void run() {
			while (!_done) {
				try {
					sleep(10000);
				} catch (Exception e) {}		
				deleteElements();
			}
		}

		private void deleteElements() {			
			if (_status.getNestedSize() > 0) {
				int ssize = _status.getNestedSize();
				// Deletion waits until the final child is spirit; until then nothing is removed
				// and checking goes on.
				if (_status.get(ssize - 1).isSpirit()) {
					_ds.deleteObjects(_status);
					_ds.refresh(_status);
					_ds.getDomainNotifier().removeDomainListener(this);
					_done = true;
				}
			}
		}
		
		public Shell getShell() { return null;}

        /**
         * Only events whose parent is the watched status reach domainChanged.
         */
        public boolean listeningTo(DomainEvent e) {
            if (e.getParent() == _status)
    	       return true;
    	    return false;
        }		
		
	}
	
	public UniversalCommandShellImpl(RemoteCmdSubSystem cmdSubSystem, DataElement commandElement, boolean isShell) {
		this(cmdSubSystem, commandElement, isShell, true);
	}

	/**
	 * For a non-shell command, the child at index 1 holds the invocation text used as the name, so
	 * the element needs at least two children.
	 */
	public UniversalCommandShellImpl(RemoteCmdSubSystem cmdSubSystem, DataElement commandElement, boolean isShell, boolean interpretOutput) {
		super(cmdSubSystem);
		_commandElement = commandElement;
		_isShell = isShell;
		_interpretOutput = interpretOutput;
		if (_isShell) {
			setType(SystemUDAResources.RESID_UCMD_COMAMND_SHELL_LABEL);
		} else {
			DataElement invocationObj = _commandElement.get(1);
			String invocation = invocationObj.getValue();
			setName(invocation);
			setType(SystemUDAResources.RESID_UCMD_COMMAND_LABEL);
		}
	}
	
	/**
	 * The status is the last nested child; callers must ensure the element has at least one child.
	 */
	protected DataElement getStatusElement() {
		return _commandElement.get(_commandElement.getNestedSize()-1);
	}

	/**
	 * Counts consecutive isActive calls that saw the status still at "start".
	 */
	private int checkedStart = 0;

	public boolean isActive() {
		DataStore ds = _commandElement.getDataStore();
		if (!ds.isConnected() ) return false;
		if (!_commandElement.isDeleted() && _commandElement.getNestedSize() > 0) {
			DataElement status = getStatusElement();
			if (status.getName().equals("done") || status.getName().equals("deleted")) {
				return false;
			} else if (status.getName().equals("start")) {
				// Starting from 0, eleven calls raise the counter to 11; the twelfth sees 11 > 10,
				// sends a refresh and resets to 0.
				if (checkedStart>10) {
					wakeupServer(status);
					checkedStart = 0;
				} else {
					checkedStart++;
				}			
			}
		}
		// Also reports active while connected if the element is deleted or has no children yet.
		return true;
	}

	public Object[] listOutput() {
		if (!_interpretOutput) {
			DataElement status = getStatusElement();	
			// Begins at the current output count so only unwrapped children are added; with 3
			// outputs and 5 children, indices 3 and 4 are wrapped.
			for (int i=_output.size(); i<status.getNestedSize(); i++) {
				DataElement de = status.get(i);
				addOutput(new UniversalOutputImpl(this, de));
			}
		}
		return super.listOutput();
	}

	public DataElement getDataElement() {
		return _commandElement;
	}
	
	public void removeOutput() {
		DataStore ds = _commandElement.getDataStore();
		int size = _commandElement.getNestedSize();
		DataElement status = _commandElement.get(size-1);
		int ssize = status.getNestedSize();
		
		// Nothing is done on the server side when the status has no children.
		if (ssize > 0) {
			if (!ds.isConnected() ) {
				// While disconnected, only the local children are dropped.
				status.removeNestedData(); //may be spirit!
			} else if (!status.get(ssize - 1).isSpirit() && ds.isDoSpirit()) { // delete once the output has been marked as spirit
				CleanUpSpirited cleanUp = new CleanUpSpirited(status, getId());
				cleanUp.start();
			} else {
				ds.deleteObjects(status);
				ds.refresh(status);
			}
		}

		// The local list is cleared in every case, under its own lock.
		synchronized (_output) {
			_output.clear();
		}
	}

	/**
	 * Disposes known output wrappers, then passes the command element to setObject before removing
	 * the entry.
	 */
	public void removeOutput(Object output) {
		if (output instanceof UniversalOutputImpl) ((UniversalOutputImpl)output).dispose();
		else if (output instanceof UniversalFileImpl) ((UniversalFileImpl)output).dispose();
		_commandElement.getDataStore().setObject(_commandElement);
		synchronized (_output) {
			_output.remove(output);
		}
	}

	private boolean _queriedPath = false;
	private ICandidateCommand[] _possibleCommands;
	
	private DataStore getDataStore() {
		return _commandElement.getDataStore();
	}

	public ICandidateCommand[] getCandidateCommands() {
		// The flag is set before sending, so the query is tried at most once even if no descriptor
		// is found; callers get null until domainChanged fills the array.
		if (_possibleCommands == null && _isShell && !_queriedPath) {
			_queriedPath = true;
			DataStore dataStore = getDataStore();
			// A placeholder directory at "/" serves as the subject of the possible-commands query.
			DataElement fakeFile = dataStore.createObject(null, "directory", "dummy", "/"); //$NON-NLS-1$ //$NON-NLS-3$
			DataElement cmdD = dataStore.localDescriptorQuery(fakeFile.getDescriptor(), "C_GET_POSSIBLE_COMMANDS", 2); //$NON-NLS-1$
			if (cmdD != null) {
				// The returned status is kept so listeningTo can match events on it.
				_statusToListenFor = dataStore.command(cmdD, new ArrayList(), fakeFile);	
				dataStore.getDomainNotifier().addDomainListener(this);		
			}
		}
		return _possibleCommands;
	}

	public boolean listeningTo(DomainEvent e) {
		DataElement parent = (DataElement)e.getParent();
		
		// Accepts only events on that status whose attribute 2 is "done", so domainChanged runs
		// after the query finishes.
		if (parent == _statusToListenFor) {
			if (parent.getAttribute(2).equals("done")) return true;
		}
		return false;
	}

	/**
	 * Each child of the finished status becomes one candidate command, and the listener is removed
	 * so the array is built once.
	 */
	public void domainChanged(DomainEvent e) {
		int size = _statusToListenFor.getNestedSize();
		_possibleCommands = new ICandidateCommand[size];
		for (int i=0; i<size; i++) {
			DataElement child = _statusToListenFor.get(i);
			_possibleCommands[i] = new UniversalCandidateCommandImpl(child);
		}
		getDataStore().getDomainNotifier().removeDomainListener(this);
	}

    public Shell getShell() {
        return SystemPlugin.getActiveWorkbenchShell();
	}
	
	// Sends a refresh for the command's subject to prod a server whose status is still at start
	private void wakeupServer(DataElement status) {

		if (status != null) {
			// The subject is the command element's first child, dereferenced, and gets a C_REFRESH
			// command if its descriptor supports one.
			DataElement subject = status.getParent().get(0).dereference();

			DataElement cmdDescriptor = subject.getDataStore().localDescriptorQuery(subject.getDescriptor(), "C_REFRESH"); //$NON-NLS-1$

			if (cmdDescriptor != null) {
				subject.getDataStore().command(cmdDescriptor, subject);
		    }
	    }
	}
}
