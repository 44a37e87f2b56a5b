/*
 * Records a static layout file name on a page, then rebuilds the page's topology from that file.
 * execute resolves the owner to a LayoutElement, either directly or through the element that a
 * NavigationElement links to. It then lets the SetParameterCommand superclass apply the parameter,
 * and creates and runs an UpdateStaticPageLayoutCommand for the page's project component and
 * folder. That follow-up command is kept so that redo and undo can replay it after the superclass
 * step.
 */
package com.ibm.etools.portal.internal.pagelayout.commands;

import com.ibm.etools.portal.internal.commands.Messages;
import com.ibm.etools.portal.internal.model.commands.SetParameterCommand;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.pagelayout.StaticPageUtil;
import com.ibm.etools.portal.internal.utils.ContentMetadataUtil;
import com.ibm.etools.portal.internal.utils.ElementRefUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Add/Update the static layout file for this page.
 * 
 */
public class UpdateStaticLayoutCommand extends SetParameterCommand {

	/**
	 * The same string is also given to the superclass as the parameter value, and it is passed on
	 * to the follow-up command.
	 */
	private String layoutFile;
	/**
	 * Stays null until execute gets past the owner check, so redo and undo skip it when execute
	 * returned early.
	 */
	private Command postCommand;

	public static class Detail {
		public String initialLayout;

		public Detail(String initialLayout, IPath archivePath) {
			this.initialLayout = initialLayout;
		}
	}

	public UpdateStaticLayoutCommand(EditingDomain domain, EObject owner, String layoutFile) {
		// The parameter name comes from ContentMetadataUtil, and the value is the layout file
		// name.
		super(domain, owner, ContentMetadataUtil.getStaticHtmlFileName(), layoutFile);
		super.setLabel(Messages._UI_UpdateStaticLayoutCommand_0);
		this.layoutFile = layoutFile;
	}

	public void execute() {
		LayoutElement pageElement = null;
		if (owner instanceof LayoutElement) {
			pageElement = (LayoutElement) owner;
		} else if (owner instanceof NavigationElement) {
			EObject obj = ElementRefUtil.getLinkedElement((NavigationElement) owner);
			if (obj instanceof LayoutElement)
				pageElement = (LayoutElement) obj;
		}
		// If the owner is neither a LayoutElement nor a navigation link to one, nothing is set and
		// no follow-up command is created.
		if (pageElement == null)
			return;

		// The superclass step runs before the rebuild command is built and executed.
		super.execute();
		IVirtualComponent component = ComponentCore.createComponent(ProjectUtilities.getProject(pageElement));
		String folderName = StaticPageUtil.getFolderName(pageElement);
		postCommand = new UpdateStaticPageLayoutCommand(component, folderName, layoutFile, pageElement);
		postCommand.execute();
	}

	public void redo() {
		super.redo();
		if (postCommand != null)
			postCommand.redo();
	}

	public void undo() {
		// Reverts the superclass step first, then the follow-up command if execute created one.
		super.undo();
		if (postCommand != null)
			postCommand.undo();
	}
}
