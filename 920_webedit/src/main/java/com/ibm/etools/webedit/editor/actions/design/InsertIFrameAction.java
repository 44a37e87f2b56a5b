/*
 * Asks the user for inline frame settings through a dialog and turns them into a command that
 * inserts the frame. getCommandForExec opens the dialog and copies each attribute it returns into
 * an IFrameFactory. In free layout mode it also sizes the default layout cell from the entered
 * dimensions, then wraps the factory in an InsertSolidCommand. getCommandForUpdate builds a new
 * command around an empty factory each time it is called.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.commands.factories.IFrameFactory;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.dialogs.insert.InsertInlineFrameDialog;
import com.ibm.etools.webedit.editor.internal.page.design.HTMLDesignPage;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.InsertionConfiguration;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;

public class InsertIFrameAction extends HTMLEditorAction
{
	public InsertIFrameAction(String id, String text)
	{
		super(id, text);
	}

	public InsertIFrameAction(String id, String text, String image)
	{
		super(id, text, image);
	}

	public InsertIFrameAction(String id, String text, String tooltip, String image)
	{
		super(id, text, tooltip, image);
	}

	/**
	 * Returns null when there is no edit domain or when the dialog is not closed with OK, so
	 * callers must accept a null command.
	 */
	protected Command getCommandForExec()
	{
		InsertSolidCommand cmd = null;

		HTMLEditDomain target = getTarget();
		if (target == null) return null;

		InsertInlineFrameDialog dlg = new InsertInlineFrameDialog(target.getDialogParent(), DocumentUtilFactory.create(target.getActiveModel(), target.getActiveSubModelContext()));

		if (dlg.open() == Window.OK)
		{
			IFrameFactory factory = null;
			String value = null;

			// The source goes to the factory constructor as returned, even if null. Each later
			// attribute is pushed only when the dialog returns a non-null value, so null entries
			// are left off, while an empty string is still written.
			value = dlg.getAttribute("src");

			factory = new IFrameFactory(value);

		    value = dlg.getAttribute("name");
		    if (value != null)
		      factory.pushAttribute("name", value);

			value = dlg.getAttribute("scrolling");
			if (value != null)
				factory.pushAttribute("scrolling", value);

			value = dlg.getAttribute("frameborder");
			if (value != null)
				factory.pushAttribute("frameborder", value);

			value = dlg.getAttribute("align");
			if (value != null)
				factory.pushAttribute("align", value);

			value = dlg.getAttribute("width");
			if (value != null)
				factory.pushAttribute("width", value);

			value = dlg.getAttribute("height");
			if (value != null)
				factory.pushAttribute("height", value);

			value = dlg.getAttribute("marginwidth");
			if (value != null)
				factory.pushAttribute("marginwidth", value);

			value = dlg.getAttribute("marginheight");
			if (value != null)
				factory.pushAttribute("marginheight", value);
      
		    // In free layout mode the width and height are read again as integers to size the
		    // default cell. A null or empty value counts as 0, and a non-numeric value makes the
		    // Integer constructor throw NumberFormatException.
		    if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
		      value = dlg.getAttribute("width");
		      int width = 0;
		      if (value != null && value.length() > 0)
		        width = new Integer(value).intValue();
		      value = dlg.getAttribute("height");
		      int height = 0;
		      if (value != null && value.length() > 0)
		        height = new Integer(value).intValue();

		      // The spacing pads both sides, giving a cell of width + 2*hspace by height +
		      // 2*vspace. For example, width 200, height 100, hspace 5 and vspace 10 give a 210 by
		      // 120 cell. hspace and vspace are read only for this and are never pushed to the
		      // factory.
		      value = dlg.getAttribute("hspace");
		      int hspace = 0;
		      if (value != null && value.length() > 0)
		        hspace = new Integer(value).intValue();
		      value = dlg.getAttribute("vspace");
		      int vspace = 0;
		      if (value != null && value.length() > 0)
		        vspace = new Integer(value).intValue();
		      // The cast requires the design part to be an HTMLDesignPage. The configuration is
		      // changed before the command is created, so the size is in place when it runs.
		      InsertionConfiguration config = ((HTMLDesignPage)getTarget().getDesignPart()).getFreeLayoutSupport().getInsertionConfig();
		      config.setDefaultCellDim(new Dimension(width+2*hspace, height+2*vspace));
		    }

			cmd = new InsertSolidCommand(factory);
		}

		return cmd;
	}

	/**
	 * Nothing is cached here, so each call allocates a new command and a factory with a null
	 * source.
	 */
	protected Command getCommandForUpdate() {
		InsertSolidCommand commandForUpdate = new InsertSolidCommand(new IFrameFactory(null));
		return commandForUpdate;
	}

}
