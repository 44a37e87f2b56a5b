/*
 * Lists the composition unit IDs of one BLA on a server and keeps them for later reading. execute
 * asks the inherited delegate for the units, and only on success does createCUsList store the
 * result's payload in cusIds. getCompositionUnitIds must therefore be called after execute; before
 * any successful execute it returns an empty list. Each successful execute replaces the stored
 * list.
 */
package com.ibm.etools.sca.internal.server.websphere.core.bla.command;

import com.ibm.etools.sca.internal.server.websphere.core.Activator;
import com.ibm.etools.sca.internal.server.websphere.core.Messages;
import com.ibm.etools.sca.internal.server.websphere.core.Trace;
import com.ibm.etools.sca.internal.server.websphere.core.bla.BLAEventHandler;
import com.ibm.etools.sca.internal.server.websphere.core.bla.BLAInfo;
import com.ibm.ws.bla.management.core.BLACommandResult;
import com.ibm.ws.bla.management.core.CommandException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IServer;

public class ListCUsCommand extends AbstractBLACommand {

	private IServer server;
	private BLAInfo blaInfo;
	private IProgressMonitor monitor;
	/**
	 * Null until a successful execute; getCompositionUnitIds hides that null from callers.
	 */
	private List<String> cusIds;

	public ListCUsCommand(IServer server, BLAInfo blaInfo, IProgressMonitor monitor) throws CoreException {
		super();
		this.server = server;
		this.blaInfo = blaInfo;
		this.monitor = monitor;
	}

	@Override
	public IStatus execute(){

		IStatus status = null;
		BLACommandResult result = null;
		boolean successful = false;
		try {
			if (Trace.BLA_COMMAND) {
				Activator.getTrace().trace(null, blaInfo.toString());
			}
			String blaID = blaInfo.getBlaID();
			boolean localCommandManager = blaInfo.isLocalCommandManager();
			// Two empty strings are passed for the delegate's extra string arguments; only the BLA
			// ID and the local-command-manager flag come from the BLAInfo.
			result = delegate.listCompositionUnits(server, blaID,"", "", localCommandManager, new BLAEventHandler(), monitor);
			if (result != null){
				if (Trace.BLA_COMMAND) {
					Activator.getTrace().trace(null,"List CUs from BLA");
				}
				successful = result.isSuccessful();	
			}

			if (successful) {
				// The list is built before the OK status is made, so a caller that sees OK can
				// read the IDs at once.
				createCUsList(result);
				status = new Status(IStatus.OK, "com.ibm.etools.sca.server.websphere.core",
						NLS.bind(Messages.LIST_CUS_SUCCESS, blaID));
			} else {
				status = new Status(IStatus.ERROR, "com.ibm.etools.sca.server.websphere.core",
						NLS.bind(Messages.LIST_CUS_ERROR, blaID));
			}
		} catch (CommandException e) {
			if (Trace.BLA_COMMAND) {
				Activator.getTrace().trace(null,"Error while creating CU: "+blaInfo.getCuID(), e);
			}
			status = new Status(IStatus.ERROR, "com.ibm.etools.sca.server.websphere.core",
					NLS.bind(Messages.LIST_CUS_ERROR, blaInfo.getBlaID()), e);
		}

		return status;
	}

	private void createCUsList(BLACommandResult result) {
		// Starts from an empty list, so a result whose payload is not a List leaves
		// getCompositionUnitIds returning empty rather than earlier IDs.
		cusIds = new ArrayList<String>();
		Object resultObject = result.getResult();
		// Only the raw List type is tested, so the elements are taken to be String IDs; the list
		// reference is stored as is, with no copy.
		if (resultObject instanceof List<?>) {
			// CU ids
			List<String> list = (List<String>) resultObject;
			cusIds = list;
		}
	}

	/**
	 * Returns the stored list itself, not a copy, or Collections.emptyList when no successful
	 * execute has run yet.
	 */
	public List<String> getCompositionUnitIds() {
		if (cusIds == null)
			return Collections.emptyList();
		else
			return cusIds;
	}
}
