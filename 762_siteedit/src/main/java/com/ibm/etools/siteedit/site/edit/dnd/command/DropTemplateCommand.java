/*
 * Applies a dropped page template to site pages. setTemplatePath and setTarget record what was
 * dropped and where. When confirmExec gets type 1, it picks between changing an existing template
 * and applying a new one, based on the target's template property, and installs the resulting
 * command as the delegate.
 */
package com.ibm.etools.siteedit.site.edit.dnd.command;

import com.ibm.etools.siteedit.internal.core.util.SiteModelResUtil;
import com.ibm.etools.siteedit.site.editor.actions.ApplyTemplateAction;
import com.ibm.etools.siteedit.site.editor.actions.ChangeTemplateAction;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModelProperty;
import com.ibm.etools.siteedit.site.model.command.AbstractSiteDelegateCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;

public class DropTemplateCommand extends AbstractSiteDelegateCommand
{

	private IPath templatePath;

	private List targetEditParts;

	private SiteComponent target;

	public DropTemplateCommand()
	{
	}

	/*
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	public boolean canExecute()
	{
		// The target must allow its template property to be edited; a missing path or target also
		// blocks the drop.
		if (templatePath != null && target != null 
			&& SiteModelProperty.PAGE_TEMPLATE.isEditablePropertyFor(target))
			return true;
		return false;
	}

	public boolean confirmExec(int type, Object data)
	{
		if (type == 1)
		{
			Command delegate = null;
			// Only the component dropped on decides which action runs; the choice then covers
			// every part in targetEditParts.
			if (isTemplateApplied(target))
			{
				//change template actually
				ChangeTemplateAction action = new ChangeTemplateAction(null, SiteModelResUtil.getComponent(target));
				// Both actions receive the target's virtual component along with the parts and the
				// template path.
				delegate = action.doOperation(targetEditParts, templatePath);
			} 
			else 
			{ 
				ApplyTemplateAction action = new ApplyTemplateAction(null, SiteModelResUtil.getComponent(target));
				delegate = action.doOperation(targetEditParts, templatePath);
			}
			setDelegate(delegate);
		}
		return super.confirmExec(type, data);
	}

	private boolean isTemplateApplied(SiteComponent sc)
	{
		// Any non-empty template value counts as applied; an empty string means none.
		if (sc.getStringProperty(SiteModelProperty.PAGE_TEMPLATE).length() > 0)
			return true;
		return false;
	}

	/**
	 * @param templatePath
	 *            The templatePath to set.
	 */
	public void setTemplatePath(IPath templatePath)
	{
		this.templatePath = templatePath;
	}

	/**
	 * @param target
	 *            The target to set.
	 */
	public void setTarget(SiteComponent target, EditPart editPart)
	{
		this.target = target;
		List selected = editPart.getViewer().getSelectedEditParts();
		// If the part dropped on is in the current selection, the whole selection gets the
		// template; otherwise only that one part does.
		if (selected.contains(editPart))
			this.targetEditParts = selected;
		else
		{
			targetEditParts = new ArrayList();
			targetEditParts.add(editPart);
		}
	}

}
