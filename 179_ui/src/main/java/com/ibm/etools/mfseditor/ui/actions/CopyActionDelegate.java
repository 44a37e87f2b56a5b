/*
 * Puts clones of the selected MFS elements on the shared GEF clipboard as a list. selectionChanged
 * enables the action when the first selected element is an MfsAdapter that is neither a format nor
 * a message adapter, with no limit on selection size.
 */
package com.ibm.etools.mfseditor.ui.actions;

import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsFormatAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageAdapter;
import com.ibm.etools.tui.ui.actions.TuiActionDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.ui.actions.Clipboard;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class CopyActionDelegate extends TuiActionDelegate implements IViewActionDelegate {
	IViewPart part;
		
	public void init(IAction action) {
		super.init(action);
	}
	
	public void init( IViewPart part) {
		this.part = part;
	}
	
	public void dispose() {
		super.dispose();		
	}
	
	public void run(IAction action) {
		
		// The clipboard is emptied first, so a run whose selection does not qualify leaves an
		// empty string there instead of earlier contents.
		Clipboard.getDefault().setContents( "");
		if ( getSelection() instanceof IStructuredSelection) {
			IStructuredSelection sel = ( IStructuredSelection) getSelection();
			
			if ( sel.getFirstElement() instanceof MfsAdapter ) {				
				List contents = new ArrayList();
				Iterator it = sel.iterator();				
				while (it.hasNext())
				{
					// Only the first element's type was checked; every element is cast to
					// MfsAdapter.
					MfsAdapter part = (MfsAdapter)it.next();
					try {
						// An element whose clone throws CloneNotSupportedException is left out,
						// and the rest are still copied.
						contents.add(part.clone());
					}
					catch ( CloneNotSupportedException e)
					{}
				}
				
				Clipboard.getDefault().setContents( contents);				
			}			
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {			
		// A non-structured selection leaves the enabled state unchanged.
		if ( selection instanceof IStructuredSelection) {
			IStructuredSelection structSelection = ( IStructuredSelection) selection;
			if ( structSelection.getFirstElement() instanceof MfsAdapter 
				&& !(structSelection.getFirstElement() instanceof MfsFormatAdapter)
				&& !(structSelection.getFirstElement() instanceof MfsMessageAdapter))
				action.setEnabled( true);
			else
				action.setEnabled( false);								
		}		
		setSelection( selection);
		
	}
	

}
