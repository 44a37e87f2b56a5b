/*
 * Makes a text cell editor commit its value when a traversal key such as Enter is pressed, by
 * firing the apply event from the control's traverse listener and cancelling the key's default
 * traversal.
 */
package com.ibm.etools.webfacing.editor.stats;

import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * This class exists to enable the enter key to function
 * as an autocommit for the web page designation
 */

public class ModifiedTextCellEditor extends TextCellEditor 
{
	public ModifiedTextCellEditor(Composite wdt_overview) 
	{
		super(wdt_overview);
		// Marks the value valid from the start, before any validator has run.
		this.setValueValid(true);
	}
	
	public Control createControl(Composite parent)
	{
		final Text textCtrl = (Text) super.createControl(parent);
		
		// Reacts to every traverse key, not only Enter, because event.detail is never checked.
		textCtrl.addListener (SWT.Traverse, new Listener ()
		{
			public void handleEvent(Event event) 
			{
	            handleEnter ();            
	            // Cancels the default traversal so the key does not also move focus.
	            event.doit = false;
			}
		});
		return textCtrl;
	}
	  
	private void handleEnter()
	{
		fireApplyEditorValue();
	}
}
