/*
 * Shows the graph color preference page from GraphColorUI inside a dialog. The page builds its
 * controls in the dialog area, Restore Defaults resets them through performDefaults without
 * closing, and OK applies them through performOk. Cancel goes straight to the base class, so the
 * page's values are not applied.
 */
package com.ibm.etools.trace.util;

import com.ibm.etools.trace.adapter.TracePlugin;
import com.ibm.etools.trace.preferences.GraphColorUI;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class GraphColorDialog extends Dialog
{
	/**
	 * Created in createDialogArea. JFace builds the dialog area before the button bar, so the
	 * button handlers can use it.
	 */
	private GraphColorUI _colorUI;
	
	/**
	 * Must differ from the ids of the dialog's other buttons so buttonPressed can tell this one
	 * apart.
	 */
	private static final int _restoreDefaultsButtonId = 1025;
	private String _title;
		
	/**
	  * Constructs a Graph Color Dialog
	  * @param shell the parent shell
	  * @param title the dialog title
	  * @param image the image
	  */
	public GraphColorDialog(
		Shell shell,
		String title,
		Image image 		
		)
	{
			super(shell);
		
			_title = title;
		
			Window.setDefaultImage(image);
	}
	/**
	 * @see org.eclipse.jface.dialogs.Dialog#configureShell(Shell)
	 */
	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setText(_title);
	}
	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite)super.createDialogArea(parent);
		
		///setup the container
		GridLayout layout = new GridLayout();
		// No horizontal margin; the page's own layout supplies its spacing.
		layout.marginWidth = 0;
		layout.marginHeight = 5;
		layout.numColumns = 1;
		composite.setLayout(layout);
		
		//create the page	
		_colorUI = new GraphColorUI();		
		_colorUI.createContents(composite);
		
		return composite;
	}
	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent)
	{
		createButton(
			parent,
			_restoreDefaultsButtonId,
			TracePlugin.getString("STR_COL_DLG_RESTORE_DEFAULTS"),
			false);
		super.createButtonsForButtonBar(parent);
	}
	/**
	 * @see Dialog#buttonPressed(int)
	 */
	protected void buttonPressed(int buttonId)
	{		if( buttonId == _restoreDefaultsButtonId )
		{
			_colorUI.performDefaults();
		}
		else
		{	super.buttonPressed(buttonId);
		}
	}


	/**
	 * @see Dialog#okPressed()
	 */
	protected void okPressed()
	{
		// Runs before super.okPressed, which closes the dialog and disposes the page's controls.
		_colorUI.performOk();
		super.okPressed();
	}
}
