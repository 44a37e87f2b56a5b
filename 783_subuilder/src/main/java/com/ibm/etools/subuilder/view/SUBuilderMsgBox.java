/*
 * Shows a JFace message dialog on the SWT UI thread in answer to a message box request and records
 * which button the user chose. Both constructors pass through construct, which maps the integer
 * type onto a MessageDialog image kind, keeps the button labels and opens the dialog. The nested
 * dialog writes the index of the pressed label into the owner's action field, which getAction then
 * returns.
 */
package com.ibm.etools.subuilder.view;

import com.ibm.db2.tools.dev.dc.im.view.MsgBoxInterface;
import com.ibm.etools.subuilder.SUBuilderPlugin;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JFrame;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class SUBuilderMsgBox implements MsgBoxInterface
{
	/**
	 * Button labels in order; a pressed button's text is looked up here to turn it into an index.
	 */
	protected Vector vButtons;

	protected int action;
	protected int type;
	protected Image image;
	protected String title;
	protected String message;
	protected String[] actions;

	public SUBuilderMsgBox(JFrame jfparent, Component comp, String title, Integer type, String[] actions, Character[] dummy_for_diff_signature){
		construct("", title, type.intValue(), actions);
	}
	public SUBuilderMsgBox(JFrame jfparent, String message, String title, Integer type, String[] actions, Character[] dummy_for_diff_signature){
		construct(message, title, type.intValue(), actions);
	}

	public void construct(String message, String title, int type, String[] actions){

		// Map the message box type onto a MessageDialog image type.
		this.type = 1;
		// Maps onto MessageDialog kinds: 0 gives ERROR, 1 INFORMATION, 2 WARNING, 3 QUESTION and
		// -1 NONE; any other value keeps the ERROR default set above.
		if(type == 0)
			this.type = 1;

		if(type == 1)
			this.type = 2;
		if(type == 2)
			this.type = 4;
		if(type == 3)
			this.type = 3;
		if(type == -1)
			this.type = 0;

        vButtons = new Vector();
        for (int i = 0; i < actions.length; i++)
        {
 			vButtons.add(actions[i]);
        }
        this.title = title;
        this.message = message;
        this.actions = actions;

		Display display = getShell().getDisplay();

		if (display!=null)
		{
			  // syncExec blocks until run returns, and the dialog is opened inside run, so action
			  // is set before construct returns.
			  display.syncExec(new Runnable()
				{
					public void run()
					{
						Window box = (new MyMessageBox(SUBuilderMsgBox.this, getShell(), getTitle(), null, getMessage(), getType(), getActions(), 0));
						box.open();
					}
				});
		}


	}
	private Shell getShell()
	{
		Shell shell;
		// Uses the first workbench window when none is active.
		if (((AbstractUIPlugin)SUBuilderPlugin.getPlugin()).getWorkbench().getActiveWorkbenchWindow() != null)
			shell = ((AbstractUIPlugin)SUBuilderPlugin.getPlugin()).getWorkbench().getActiveWorkbenchWindow().getShell();
		else
			shell = ((AbstractUIPlugin)SUBuilderPlugin.getPlugin()).getWorkbench().getWorkbenchWindows()[0].getShell();
		return shell;
	}
	private String getTitle()
	{
		return title;
	}
	private String getMessage()
	{
		return message;
	}
	private int getType()
	{
		return type;
	}
	private String[] getActions()
	{
		return actions;
	}

	public int getAction()
	{
		return action;
	}
	static class MyMessageBox extends MessageDialog
	{
		private final SUBuilderMsgBox owner;
		public MyMessageBox(SUBuilderMsgBox owner, Shell w, String title, Image i, String m, int type, String[] actions, int x)
		{
			super(w,title,i,m,type,actions,x);
			this.owner = owner;

		}
		protected void buttonPressed(int buttonId)
		{
			// indexOf finds the first matching label, so pressing "No" among {"Yes","No"} gives 1,
			// and duplicate labels report the lower index. If the dialog closes without a button
			// press, this is skipped and action keeps its earlier value.
			owner.action = owner.vButtons.indexOf(getButton(buttonId).getText());
			super.okPressed();
		}
	}

}
