package com.ibm.etools.mft.flow.editor.udp;

import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * A TextCellEditor that starts out with a valid value and
 * applies its value when Enter is pressed.
 */ 
public class ModifiedTextCellEditor extends TextCellEditor
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Starts valid, so an edit that is never changed can still be applied.
	 */
	public ModifiedTextCellEditor( Composite parent )
	{
		super( parent );
		
		// for initialization
		setValueValid(true);
	}
	
	/**
	 * Pressing Enter applies the value at once, so no focus loss is needed.
	 */
	public void handleEnter()
	{
		fireApplyEditorValue();
	}
	
}
