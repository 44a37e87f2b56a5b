/*
 * Supplies spool table rows for a view whose input is a saved system filter reference, or a
 * reference to a single filter string. Each filter string is resolved with a *SPOOL() prefix
 * against the QSYS object subsystem of the connection that owns the filter's subsystem host. With
 * several strings, each is resolved in turn and the spool files are merged into one array, while
 * lone message results are gathered and shown together in one dialog. Errors are shown and logged
 * and yield an empty array. The restore-from-memento flag reaches the cache manager only on the
 * first retrieval.
 */
package com.ibm.etools.iseries.rse.ui.view.splftable.input;

import com.ibm.etools.iseries.rse.ui.view.splftable.SplfTableView;
import com.ibm.etools.iseries.rse.ui.view.splftable.SplfTableViewProvider;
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

public class STVInputSystemFilterReference extends STVInput {

	public static final String copyright = "© Copyright IBM Corporation 2008."; //$NON-NLS-1$

	private ISystemFilterReference input;
	protected IBMiConnection connection;
	private SplfTableViewProvider viewContentprovider;
	private QSYSObjectSubSystem objectSubSystem;


	/**
	 * Derives the connection from the host of the filter's subsystem and caches its object
	 * subsystem for every later retrieval.
	 */
	STVInputSystemFilterReference(SplfTableView tableView, ISystemFilterReference input) {
		super(tableView);
		this.input = input;
		connection = IBMiConnection.getConnection(input.getSubSystem().getHost());
		this.viewContentprovider = (SplfTableViewProvider)tableView.getViewContentProvider();
		this.restoreFromMemento = tableView.getRestoreFromMemento();
		objectSubSystem = connection.getQSYSObjectSubSystem();
	}
	
	public IBMiConnection getIBMiConnection() {
		return connection;
	}

	public String getTitle() {
		return input.getReferencedFilter().getName();
	}
	
	public String getHistoryEntryName() {
		return input.getReferencedFilter().getName() + getAliasLabel();
	}

	public String getSaveFilterString() {
		// Returns only the first filter string of the referenced filter, so a filter with strings
		// A and B saves as A.
		String[] fs = input.getReferencedFilter().getFilterStrings();
		return fs[0]; // TODO Handle multiple filter strings	
	}

	public ISystemFilter getSystemFilter(){
		return input.getReferencedFilter();
	}

	public ISystemFilterReference getSystemFilterReference(){
		return input;
	}

	public Object getInput() {
		return input;
	}

	
	/**
	 * After a failure the result is an empty array rather than null, so the retrieval job still
	 * treats it as a result and refreshes the viewer.
	 */
	@Override
	public Object[] retrieveInput(IProgressMonitor monitor) {
		Object filterRef = getInput();
		String[] filterStrings = null;
		String filterString = null;
		boolean bOnlyOneString = false;
		Object[] results;
		
		if(restoreFromMemento){
			objectSubSystem.getCacheManager().setRestoreFromMemento(true);
		}
		
		// Find out whether this filter has a single filter string; results of
		// multiple filter strings are merged
		if (filterRef instanceof SystemFilterReference)
	    {
	      SystemFilterReference sfr = (SystemFilterReference)filterRef;
	      ISystemFilter systemFilter = sfr.getReferencedFilter();
	
	      filterStrings = systemFilter.getFilterStrings();
	      if (systemFilter.getFilterStringCount() == 1)
	      {
	        filterString = filterStrings[0];
	        bOnlyOneString = true;
	      }
	    }else{
		      // Any input that is not a SystemFilterReference must be a filter string reference;
		      // its single string is resolved directly.
		      ISystemFilterStringReference sfsr = (ISystemFilterStringReference)filterRef;
		      filterString = sfsr.getReferencedFilterString().getString();
		      bOnlyOneString = true;
		}
		
		if (!bOnlyOneString){
			Vector vChildren = new Vector();
			Vector vSystemMessageObjects = new Vector();
			// Each string is resolved separately, so a failure in one string is reported and the
			// loop still goes on to the rest.
			for (int i = 0; i<filterStrings.length; i++){
				filterString = filterStrings[i];
			    try {
			    	Object[] tmpResults = (Object[])objectSubSystem.internalResolveFilterString("*SPOOL() "+filterString, false, monitor); //$NON-NLS-1$
			    	if (tmpResults != null){
				    	// A result holding exactly one SystemMessageObject is treated as a
				    	// message, not as a row; it is collected for the combined dialog and
				    	// dropped from the rows.
				    	if(tmpResults.length == 1){
				    		Object firstObj = tmpResults[0];
				    		if (firstObj instanceof SystemMessageObject){
				    			vSystemMessageObjects.add(firstObj);
				    			tmpResults = null;
				    		}
				    	}
				    	
					    if (tmpResults != null){
					    	for(int j=0; j<tmpResults.length; j++){
						    	vChildren.add(tmpResults[j]);
						    }
					    }
			    	}
				}
			    catch(InterruptedException e) { // cancelled by user
					results = new Object[0];
				}
			    catch(InvocationTargetException e) {
					// Unwraps the resolver's failure: a SystemMessageException shows its own
					// message, and anything else shows a plugin message with the exception text
					// substituted.
					Throwable realException = e.getTargetException();
			    	if (realException instanceof SystemMessageException)
			    	{
			    	  DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(((SystemMessageException) realException).getSystemMessage());
			    	  Display.getDefault().syncExec(msgAction);
			    	}
			    	else
			    	{
			          SystemMessage msg = RSEUIPlugin.getPluginMessage("RSEO1012"); //$NON-NLS-1$
			          msg.makeSubstitution(realException.getLocalizedMessage());
			          DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(msg);
			          Display.getDefault().syncExec(msgAction);            
			    	}
			        RSEUIPlugin.logError("Exception retrieving table view for filter", realException); //$NON-NLS-1$
			        results = new Object[0];
				} catch (Exception e) {
					SystemMessage msg = SystemMessageDialog.getExceptionMessage(tableView.getShell(), e);
					DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(msg);
					Display.getDefault().syncExec(msgAction);
					RSEUIPlugin.logError("Exception retrieving table view for filter", e); //$NON-NLS-1$
					results = new Object[0];
				}
			}
			if (vChildren == null){
				results = new Object[0];
			}else{
				// Rows keep filter string order: for strings A, B and C where B returned only a
				// message, the array holds A's rows followed by C's.
				results = vChildren.toArray();
			}
		    Object[] messageObjects = vSystemMessageObjects.toArray();
		    if (messageObjects.length > 0){
		    	// Joins all collected messages one per line into a single error-severity message,
		    	// so the user sees one dialog however many strings returned a message.
		    	StringBuffer sbBuffer = new StringBuffer();
		    	for(int i=0; i<messageObjects.length; i++){
		    		SystemMessageObject msg = (SystemMessageObject)messageObjects[i];
		    		sbBuffer.append(msg.getMessage());
		    		sbBuffer.append("\n");
		    	}
		    	SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui","EVFG0099", //$NON-NLS-1$ //$NON-NLS-2$
		    			IStatus.ERROR,sbBuffer.toString());
				DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(msg);
				Display.getDefault().syncExec(msgAction);
		    }
		}else{
			try {
				// With a single string the resolver's array is returned as it is, including a lone
				// message object, which the multi-string path would have filtered out.
				results = (Object[])objectSubSystem.internalResolveFilterString("*SPOOL() "+filterString, false, monitor); //$NON-NLS-1$
			}
		    catch(InterruptedException e) { // cancelled by user
				results = new Object[0];
			}
		    catch(InvocationTargetException e) {
				Throwable realException = e.getTargetException();
		    	if (realException instanceof SystemMessageException)
		    	{
		    	  DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(((SystemMessageException) realException).getSystemMessage());
		    	  Display.getDefault().syncExec(msgAction);
		    	}
		    	else
		    	{
		          SystemMessage msg = RSEUIPlugin.getPluginMessage("RSEO1012"); //$NON-NLS-1$
		          msg.makeSubstitution(e.getTargetException().getLocalizedMessage());
		          DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(msg);
		          Display.getDefault().syncExec(msgAction);            
		    	}
		        RSEUIPlugin.logError("Exception retrieving table view for filter", e); //$NON-NLS-1$
		        results = new Object[0];
			} catch (Exception e) {
				// Any other failure is reported with the same plugin message, substituting the
				// exception's own text.
				SystemMessage msg = RSEUIPlugin.getPluginMessage("RSEO1012"); //$NON-NLS-1$
		        msg.makeSubstitution(e.getLocalizedMessage());
		        DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(msg);
		        Display.getDefault().syncExec(msgAction);            
		        RSEUIPlugin.logError("Exception retrieving table view for filter", e); //$NON-NLS-1$
		        results = new Object[0];
			}
		 }
		if(restoreFromMemento){
			objectSubSystem.getCacheManager().setRestoreFromMemento(false);
			// Clearing the field means only the first retrieval of this input restores from
			// memento; later refreshes leave the cache manager flag off.
			restoreFromMemento = false;
		}
		return results;
	}
}
