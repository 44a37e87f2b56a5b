package com.ibm.etools.struts.strutsconfig.presentation.vieweradapters;

import org.eclipse.swt.widgets.Control;

/**
 * Listener notified before and after a viewer adapter executes
 * its update command.
 */
public interface AbstractViewerAdapterListener
{
   /**
    * Called just before the adapter runs its update command, with the adapter's widget.
    */
   public abstract void preExecute(Control control);
   /**
    * Called right after the update command has run.
    */
   public abstract void postExecute(Control control);
}
