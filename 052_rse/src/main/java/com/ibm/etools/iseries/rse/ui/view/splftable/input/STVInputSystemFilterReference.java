/*
 * Feeds the spooled-file table view from an RSE filter reference. The constructor finds the IBM i
 * connection from the host of the filter's subsystem, and takes its object subsystem from that
 * connection. retrieveInput asks that subsystem to resolve filter strings, each prefixed with
 * "*SPOOL() ". If getInput returns a SystemFilterReference, every string of the referenced filter
 * is resolved and the results are merged; otherwise the input is cast to an
 * ISystemFilterStringReference and its one string is resolved. Failures are shown as system
 * messages on the UI thread and logged, and the restoreFromMemento flag is pushed into the
 * subsystem's cache manager for one retrieval only.
 */
package com.ibm.etools.iseries.rse.ui.view.splftable.input;

import com.ibm.etools.iseries.rse.ui.view.splftable.SplfTableView;
import com.ibm.etools.iseries.rse.ui.view.splftable.SplfTableViewProvider;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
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

/**
 * The table view input implementation that handles an <tt>ISystemFilterReference</tt>.
 */
public class STVInputSystemFilterReference extends STVInput
{

    public static final String copyright = "\u00a9 Copyright IBM Corporation 2008."; //$NON-NLS-1$

    private ISystemFilterReference input;
    protected IBMiConnection connection;
    private SplfTableViewProvider viewContentprovider;
    private QSYSObjectSubSystem objectSubSystem;

    /**
     * Constructor.
     * During the constructor, the connection of the referenced filter is looked up
     * and the corresponding <tt>QSYSObjectSubSystem</tt> is figured out.
     * 
     * @param tableView the <tt>SplfTableView</tt> which is the source of this input
     * @param input the filter reference wrapped here
     */
    STVInputSystemFilterReference(SplfTableView tableView, ISystemFilterReference input)
    {
        super(tableView);

        this.input = input;
       
        // Both connection and objectSubSystem (set below) depend on this lookup, so the wrapped
        // reference must have a subsystem with a host.
        this.connection =  IBMiConnection.getConnection(input.getSubSystem().getHost());

        viewContentprovider = tableView.getViewContentProvider();
        // The flag is copied once here; retrieveInput clears it after its first run, so only the
        // first retrieval restores from the memento.
        this.restoreFromMemento = tableView.getRestoreFromMemento();

        this.objectSubSystem = connection.getQSYSObjectSubSystem();
    }

    @Override
    public IBMiConnection getIBMiConnection()
    {  	
        return connection;		
    }

    @Override
    public String getTitle()
    {
        return input.getReferencedFilter().getName();
    }

    @Override
    public String getHistoryEntryName()
    {
        return input.getReferencedFilter().getName() + getAliasLabel();
    }

    @Override
    public String getSaveFilterString()
    {
        String[] fs = input.getReferencedFilter().getFilterStrings();
        // Only the first filter string is returned, so a filter with several strings saves just
        // its first one; the filter is expected to hold at least one string.
        return fs[0];
    }

    public ISystemFilter getSystemFilter()
    {
        return input.getReferencedFilter();
    }

    public ISystemFilterReference getSystemFilterReference()
    {
        return input;
    }

    /**
     * Subclasses override this, and retrieveInput branches on the runtime type of what it returns
     * rather than reading the field directly.
     */
    public Object getInput()
    {
        return this.input;
    }

    @Override
    public Object[] retrieveInput(IProgressMonitor monitor)
    {
        Object results[] = null;    	
        Object filterRef = getInput();

        String[] filterStrings = (String[]) null;
        String filterString = null;
        boolean bOnlyOneString = false;

        // The cache manager flag must be set before any resolve call below so that this retrieval
        // sees it; it is cleared again at the end of the method.
        if (restoreFromMemento)
        {
            objectSubSystem.getCacheManager().setRestoreFromMemento(true);
        }

        // A filter with exactly one string takes the single-call path below; with two or more,
        // bOnlyOneString stays false and the loop resolves each one.
        if (filterRef instanceof SystemFilterReference)
        {
            ISystemFilter systemFilter = ((SystemFilterReference) filterRef).getReferencedFilter();
            filterStrings = systemFilter.getFilterStrings();

            // save mem; save time
            if (systemFilter.getFilterStringCount() == 1)
            {
                filterString = filterStrings[0];
                bOnlyOneString = true;
            }
        }
        else
        {
            filterString = ((ISystemFilterStringReference) filterRef).getReferencedFilterString().getString();
            bOnlyOneString = true;
        }

        // For example, a filter with strings "A" and "B" makes two calls, with "*SPOOL() A" and
        // "*SPOOL() B". Their rows are appended to vChildren in that order.
        if (!bOnlyOneString)
        {
            //
            // If there is more than one filter string, then we must call internalResolveFilterString() several times.

            Vector vChildren = new Vector();
            Vector vSystemMessageObjects = new Vector();

            for (int i = 0; i < filterStrings.length; i++)
            {
                filterString = filterStrings[i];

                try
                {
                    Object[] tmpResults = objectSubSystem.internalResolveFilterString("*SPOOL() " + filterString, false, monitor);//$NON-NLS-1$

                    if (tmpResults != null)
                    {
                        // A single SystemMessageObject is a message returned in place of data
                        if (tmpResults.length == 1)
                        {
                            Object firstObj = tmpResults[0];
                            if (firstObj instanceof SystemMessageObject)
                            {
                                vSystemMessageObjects.add(firstObj);
                                tmpResults = (Object[]) null;
                            }
                        }

                        if (tmpResults != null)
                        {
                            for (int j = 0; j < tmpResults.length; j++)
                            {
                                vChildren.add(tmpResults[j]);
                            }
                        }
                    }
                }
                catch (InterruptedException e)
                {
                    // The loop goes on with the next filter string. After the loop, results is
                    // replaced by the rows gathered so far, so rows from strings that succeeded
                    // are still returned.
                    results = new Object[0];
                }
                catch (InvocationTargetException e)
                {
                    // A SystemMessageException's own message is shown. Any other cause is
                    // substituted into the generic RSEO1012 message. syncExec blocks this job
                    // thread until the message action has run on the UI thread.
                    Throwable realException = ((InvocationTargetException) e).getTargetException();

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
                }
                catch (Exception e)
                {
                    // Unlike the single-string path, this one builds its message from the
                    // exception through SystemMessageDialog, using the view's shell.
                    SystemMessage msg = SystemMessageDialog.getExceptionMessage(tableView.getShell(), e);
                    DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(msg);
                    Display.getDefault().syncExec(msgAction);

                    RSEUIPlugin.logError("Exception retrieving table view for filter", e); //$NON-NLS-1$
                    results = new Object[0];
                }
            } // for 

            // vChildren is created before the loop and never reassigned, so results is always the
            // collected rows, empty if every string failed or returned only a message.
            if (vChildren == null)
                results = new Object[0];
            else
                results = vChildren.toArray();

            //
            //  Issue any messages that were returned back in place of data
            // 
            Object[] messageObjects = vSystemMessageObjects.toArray();
            // All collected messages are joined, one per line, into a single EVFG0099 message, so
            // the user sees one dialog after all strings are resolved rather than one per string.
            if (messageObjects.length > 0)
            {
                StringBuffer sbBuffer = new StringBuffer();

                for (int i = 0; i < messageObjects.length; i++)
                {
                    SystemMessageObject msg = (SystemMessageObject) messageObjects[i];
                    sbBuffer.append(msg.getMessage());
                    sbBuffer.append("\n"); //$NON-NLS-1$
                }

                SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFG0099", 4, sbBuffer.toString()); //$NON-NLS-1$ //$NON-NLS-2$
                DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(msg);
                Display.getDefault().syncExec(msgAction);

            }
        } // if (one string) 
        else
        {
            //
            // There is only one filter string in the filter list.  So, we can save time and memory by
            // not creating a Vector and copying elements.

            try
            {
                // The subsystem's array is returned as is, so a lone SystemMessageObject here
                // becomes the view's content instead of being shown as a dialog.
                results = objectSubSystem.internalResolveFilterString("*SPOOL() " + filterString, false, monitor);//$NON-NLS-1$
            }
            catch (InterruptedException e)
            {
                results = new Object[0];
            }
            catch (InvocationTargetException e)
            {
                Throwable realException = ((InvocationTargetException) e).getTargetException();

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

                // This path logs the InvocationTargetException wrapper itself, while the loop logs
                // the unwrapped cause.
                RSEUIPlugin.logError("Exception retrieving table view for filter", e); //$NON-NLS-1$
                results = new Object[0];
            }
            catch (Exception e)
            {
                // Any other failure is reported through the generic RSEO1012 message, with the
                // exception's localized text substituted in.
                SystemMessage msg = RSEUIPlugin.getPluginMessage("RSEO1012"); //$NON-NLS-1$
                msg.makeSubstitution(e.getLocalizedMessage());
                DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(msg);
                Display.getDefault().syncExec(msgAction);

                RSEUIPlugin.logError("Exception retrieving table view for filter", e); //$NON-NLS-1$
                results = new Object[0];
            }
        }

        // No catch block rethrows, so this reset runs on every path. Both the cache manager and
        // this input drop the flag, so later refreshes resolve without the memento.
        if (restoreFromMemento)
        {
            objectSubSystem.getCacheManager().setRestoreFromMemento(false);
            restoreFromMemento = false;
        }
		
        return results;
    }
}
