/*
 * Runs the remote commands held in the selected filters or filter strings through the command
 * subsystem that provides each element, then fires a registry resource-change event carrying the
 * returned messages. The type of the first selection decides how run() walks the selection, and
 * every later element is cast to that same type. For a filter, each of its filter strings is run
 * and all messages go into one event. For a single filter string, its result array is passed on as
 * is. Failures are logged and not rethrown.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;

import java.util.Vector;

import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.filters.ISystemFilterStringReference;
import org.eclipse.rse.core.filters.SystemFilterReference;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.swt.widgets.Shell;

public class QSYSRunRemoteCommandAction extends QSYSSystemBaseAction {

    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    public QSYSRunRemoteCommandAction(Shell parent) {

        super(IBMiUIResources.ACTION_RUN_REMOTECMD_LABEL,
              IBMiUIResources.ACTION_RUN_REMOTECMD_TOOLTIP,
              IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_SYSTEM_RUN_ID),
              parent);
        // Multiple selection is allowed, so run() walks every selected element and not only the
        // first.
        allowOnMultipleSelection(true);
        setContextMenuGroup("group.open");

    }

    /**
     * No selected object is rejected by its type here.
     */
    public boolean checkObjectType(Object o) {return true; }

    public void run() {

        Object selObj = getFirstSelection();
        // If the first element is a filter reference, the whole selection is treated as filter
        // references; otherwise it is treated as filter string references.
        if (selObj instanceof SystemFilterReference) {
          SystemFilterReference element = (SystemFilterReference) selObj;
          while (element != null)
          {
            // The element's provider is cast to the command subsystem that will run its strings.
            runCmd((QSYSCommandSubSystem) element.getProvider(), element);
            // The loop ends when getNextSelection returns null.
            element = (SystemFilterReference) getNextSelection();
          }
        } else {
          ISystemFilterStringReference element = (ISystemFilterStringReference) selObj;
          while (element != null)
          {
            runCmd((QSYSCommandSubSystem) element.getProvider(), element);
            element = (ISystemFilterStringReference) getNextSelection();
          }
        }

    }


    /**
     * Run the commands held by all filter strings of the referenced filter.
     */
    public void runCmd(QSYSCommandSubSystem subsys, SystemFilterReference filterRef) {

        try {
          String[] filterStrings = filterRef.getReferencedFilter().getFilterStrings();
          Vector<Object> allMsgs = new Vector<Object>();
          // Strings run in array order and their messages are appended in that order, so two
          // strings returning 1 and 2 messages give one event with 3.
          for (int i = 0; i < filterStrings.length; i++)
          {
            Object[] msgs = subsys.runCommand(filterStrings[i], getShell(), null);
            // A null result adds nothing but does not stop the later strings.
            if (msgs != null)
            {
              for (int j = 0; j < msgs.length; j++) allMsgs.add(msgs[j]);
            }
          }
          ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
          // 120 is the resource change event type fired with the collected messages
          sr.fireEvent(new SystemResourceChangeEvent(allMsgs.toArray(),
                                              120,
                                              filterRef));
        } catch (Exception e) {
            // An exception skips the filter's remaining strings and the event, but run() still
            // goes on to the next selected element.
            IBMiRSEPlugin.logError("RunRemoteCommand", e);
        }

   }

   /**
    * Run a single command string
    */
   public void runCmd(QSYSCommandSubSystem subsys, ISystemFilterStringReference filterRef)
   {
        try {
          String filterString = filterRef.getReferencedFilterString().getString();
          // The message array is passed to the event unchanged, even when it is null.
          Object[] msgs = subsys.runCommand(filterString, getShell(), null);
          ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
          sr.fireEvent(new SystemResourceChangeEvent(msgs,
                                              120,
                                              filterRef));
        } catch (Exception e) {
             IBMiRSEPlugin.logError("RunRemoteCommand", e);
        }

    }



}
