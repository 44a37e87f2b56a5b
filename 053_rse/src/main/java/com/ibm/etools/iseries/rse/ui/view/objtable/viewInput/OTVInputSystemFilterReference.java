/*
 * Supplies the object table's contents from an RSE filter reference. The connection is looked up
 * from the host of the referenced filter's subsystem, and the title, history entry and saved name
 * all come from the filter's name. retrieveInput gets the QSYS object subsystem from the filter
 * pool reference manager's provider. It then resolves a single filter string directly, or resolves
 * each string in turn and merges the results. A lone message object returned by one string is
 * gathered into one combined error. Errors are shown through syncExec and logged, and failures
 * yield an empty array rather than null. As with the string input, the memento-restore flag is
 * used for one retrieval only.
 */
package com.ibm.etools.iseries.rse.ui.view.objtable.viewInput;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;
import com.ibm.etools.iseries.subsystems.qsys.IQSYSFilterTypes;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.filters.ISystemFilterStringReference;
import org.eclipse.rse.core.filters.SystemFilterReference;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.actions.DisplaySystemMessageAction;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Display;

public class OTVInputSystemFilterReference extends OTVInput {
	public static final String copyright = "\u00a9 Copyright Example Vendor 2008.";
	private ISystemFilterReference input;
	protected IBMiConnection connection;

	OTVInputSystemFilterReference(
		ObjectTableView tableView,
		ISystemFilterReference inputResource) {
		super(tableView);
		input = inputResource;
		// The connection is found through the host of the subsystem that owns the filter
		// reference, not passed in.
		connection =
			IBMiConnection.getConnection(input.getSubSystem().getHost());
		// Copied once here and cleared after the first retrieveInput call.
		restoreFromMemento = tableView.getRestoreFromMemento();
	}

	/**
	 * Returns the connection used by this input.
	 */
	public IBMiConnection getIBMiConnection() {
		return connection;
	}

	public String getTitle() {
		return input.getReferencedFilter().getName();
	}

	public String getHistoryEntryName() {
		// Builds the label as history prefix, a space, the filter name, then the alias label.
		return IBMiUIResources.ACTION_NFS_HIST_FILTER_LABEL + " " + input.getReferencedFilter().getName() + getAliasLabel();
	}

	public String getSaveFilterString() {
		return input.getReferencedFilter().getName();
	}

	/**
	 * @see com.ibm.etools.iseries.rse.ui.view.objtable.viewInput.OTVInput#getSystemFilter()
	 */
	public ISystemFilter getSystemFilter() {
		return input.getReferencedFilter();
	}

	public ISystemFilterReference getSystemFilterReference() {
		return input;
	}

	/** A library or library list filter lists libraries. */
	protected boolean listsLibraries() {
		ISystemFilter filter = getSystemFilter();
		// A null filter counts as not listing libraries; only the library and library-list filter
		// types return true.
		return filter != null && (IQSYSFilterTypes.FILTERTYPE_LIBRARY.equals(filter.getType())
				|| IQSYSFilterTypes.FILTERTYPE_LIBRARYLIST.equals(filter.getType()));
	}

	/**
	 * Used by table view. Used to retreive the this in put object for this object table view.
	 */
	public Object getInput() {
		return input;
	}

	/**
	 * Used by table view. Used to retrieve the list of objects that is the table view is showing.
	 */
	public Object[] retrieveInput(IProgressMonitor monitor) {
		Object filterRef = getInput();
		QSYSObjectSubSystem objectSubSystem;
		if (filterRef instanceof ISystemFilterReference)
			objectSubSystem =
				(QSYSObjectSubSystem) ((ISystemFilterReference) filterRef)
					.getFilterPoolReferenceManager()
					.getProvider();
		else
			objectSubSystem =
				(QSYSObjectSubSystem) ((ISystemFilterStringReference) filterRef)
					.getFilterPoolReferenceManager()
					.getProvider();

		// The input may be a filter reference or a single filter string reference.
		Object results[] = null;
		String filterStrings[] = null;
		String filterString = null;
		boolean bOnlyOneString = false;

		// set the flag if required
		if (restoreFromMemento) {
			// The cache flag is set only for this resolution and reset at the end of the method,
			// whichever path ran.
			objectSubSystem.getCacheManager().setRestoreFromMemento(true);
		}

		// Only a filter with exactly one string takes the single-string path. A filter with zero
		// strings leaves the loop below with nothing to do, so the result is an empty array.
		if (filterRef instanceof SystemFilterReference) {
			ISystemFilter systemFilter =
				((SystemFilterReference) filterRef).getReferencedFilter();
			filterStrings = systemFilter.getFilterStrings();
			if (systemFilter.getFilterStringCount() == 1) {
				filterString = filterStrings[0];
				bOnlyOneString = true;
			}
		} else {
			filterString =
				((ISystemFilterStringReference) filterRef)
					.getReferencedFilterString()
					.getString();
			bOnlyOneString = true;
		}

		boolean extractDetails =
			tableView.getViewContentProvider().extractExtraDetail();

		if (!bOnlyOneString) { // multiple strings
			Vector<Object> vChildren = new Vector<Object>();
			Vector<Object> vSystemMessageObjects = new Vector<Object>();
			for (int i = 0; i < filterStrings.length; i++) {
				filterString = filterStrings[i];
				try {
					Object results2[] = objectSubSystem.internalResolveFilterString(filterString, extractDetails,monitor);
					if (results2 != null) {
						// A one-element result holding a SystemMessageObject is taken as that
						// string's error and moved aside, not shown as data. Example: string A
						// yields [message] and string B yields [x, y], so the table gets [x, y]
						// and the dialog shows A's message text.
						if (results2.length == 1) {
							// error message (optimistic assumption)
							Object firstObj = results2[0];
							if (firstObj instanceof SystemMessageObject) {
								vSystemMessageObjects.add(firstObj);
								results2 = null;
							}
						}
						if (results2 != null) {
							for (int j = 0; j < results2.length; j++) {
								vChildren.add(results2[j]);
							}
						}
					}
				} catch (InterruptedException e) {
					// The loop goes on to the remaining strings. This empty array is replaced
					// after the loop by the merged children.
					results = new Object[0];
				} catch (InvocationTargetException e) {
					Throwable realException = e.getTargetException();
					if (realException instanceof SystemMessageException) {
						DisplaySystemMessageAction msgAction =
							new DisplaySystemMessageAction(
								((SystemMessageException) realException).getSystemMessage());
						Display.getDefault().syncExec(msgAction);
					}
					else {
						// otherwise send a generic message
						SystemMessage msg =
							RSEUIPlugin.getPluginMessage("RSEO1012");
						// Uses the generic RSEO1012 message with the cause's localized text
						// substituted in.
						msg.makeSubstitution(realException.getLocalizedMessage());
						DisplaySystemMessageAction msgAction =
							new DisplaySystemMessageAction(msg);
						Display.getDefault().syncExec(msgAction);
					}
					RSEUIPlugin.logError(
						"Exception retrieving table view for filter",
						realException);
					results = new Object[0];
				} catch (Exception e) {
					SystemMessage msg =
						SystemMessageDialog.getExceptionMessage(
							tableView.getShell(),
							e);
					DisplaySystemMessageAction msgAction =
						new DisplaySystemMessageAction(
							msg);
					Display.getDefault().syncExec(msgAction);
					RSEUIPlugin.logError(
						"Exception retrieving table view for filter",
						e);
					results = new Object[0];
				}
			}
			if (vChildren == null)
				results = new Object[0];
			else
				results = vChildren.toArray();

			Object[] messageObjects = vSystemMessageObjects.toArray();
			if (messageObjects.length > 0) {
				// Joins every collected message, each ending in a newline, into one EVFG0099
				// error. It is shown once after all strings are resolved, not once per string.
				StringBuffer sbBuffer = new StringBuffer();
				for (int i = 0; i < messageObjects.length; i++) {
					SystemMessageObject msg =
						(SystemMessageObject) messageObjects[i];
					sbBuffer.append(msg.getMessage());
					sbBuffer.append("\n");
				}
				SystemMessage msg =
					new SimpleSystemMessage(
						"com.ibm.etools.iseries.rse.ui",
						"EVFG0099",
						IStatus.ERROR,
						sbBuffer.toString());

				DisplaySystemMessageAction msgAction =
					new DisplaySystemMessageAction(msg);
				Display.getDefault().syncExec(msgAction);
			}
		} else {
			try {
				// Here the result is returned as is, so a lone message object is passed straight
				// through to the table.
				results = objectSubSystem.internalResolveFilterString(filterString, extractDetails, monitor);
			} catch (InterruptedException e) {
				results = new Object[0];
			} catch (InvocationTargetException e) {
				Throwable realException = e.getTargetException();
				if (realException instanceof SystemMessageException) {
					DisplaySystemMessageAction msgAction =
						new DisplaySystemMessageAction(
							((SystemMessageException) realException).getSystemMessage());
					Display.getDefault().syncExec(msgAction);
				}
				else {
					// otherwise send a generic message
					SystemMessage msg =
						RSEUIPlugin.getPluginMessage("RSEO1012");
					msg.makeSubstitution(e.getTargetException().getLocalizedMessage());
					DisplaySystemMessageAction msgAction =
						new DisplaySystemMessageAction(msg);
					Display.getDefault().syncExec(msgAction);
				}
				RSEUIPlugin.logError(
					"Exception retrieving table view for filter",
					e);
				results = new Object[0];
			} catch (Exception e) {
				// Unlike the multi-string path, any other exception here is reported through the
				// generic RSEO1012 message.
				SystemMessage msg =
					RSEUIPlugin.getPluginMessage("RSEO1012");
				msg.makeSubstitution(e.getLocalizedMessage());
				DisplaySystemMessageAction msgAction =
					new DisplaySystemMessageAction(msg);
				Display.getDefault().syncExec(msgAction);
				// also log it
				RSEUIPlugin.logError(
					"Exception retrieving table view for filter",
					e);
				results = new Object[0];
			}
		}
		// set the flag back to off
		if (restoreFromMemento) {
			// Resetting the cache flag and the field means later retrievals resolve without
			// restore mode.
			objectSubSystem.getCacheManager().setRestoreFromMemento(false);
			restoreFromMemento = false;
		}
		return results;
	}
}
