/*
 * Changes a page's static HTML file-name parameter to a new layout file, then replaces the page's
 * static layout folder on disk through a ReplaceStaticPageLayoutCommand. Execute accepts either a
 * layout element or a navigation element linked to one; for any other owner it changes nothing.
 * Undo reverses the folder first and the parameter second, the opposite of execute's order, while
 * redo follows execute's order.
 */
package com.ibm.etools.portal.internal.commands;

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

public class ReplaceStaticPageCommand extends SetParameterCommand {
	private String layoutFile;
	private IPath archivePath;
	private Command postCommand;
	private String markup;
	private String displayOption;

	/**
	 * Groups the layout choices a caller picks for a replacement.
	 */
	public static class Detail {
		public String initialLayout;
		public IPath archivePath;
		public String markup;
		public String displayOption;

		public Detail(String initialLayout, IPath archivePath) {
			this.initialLayout = initialLayout;
			this.archivePath = archivePath;
			this.markup = markup;
			this.displayOption = displayOption;
		}
	}

	public ReplaceStaticPageCommand(EditingDomain editingDomain, EObject owner, String layoutFile, IPath archivePath,
		String markup, String displayOption) {
		// The parameter name comes from ContentMetadataUtil.getStaticHtmlFileName, and its new
		// value is layoutFile.
		super(editingDomain, owner, ContentMetadataUtil.getStaticHtmlFileName(), layoutFile);
		super.setLabel(Messages._UI_ReplaceStaticPageCommand_0);
		this.layoutFile = layoutFile;
		this.archivePath = archivePath;
		this.markup = markup;
		this.displayOption = displayOption;
	}

	public void execute() {
		LayoutElement pageElement = null;
		if (owner instanceof LayoutElement)
			pageElement = (LayoutElement) owner;
		else if (owner instanceof NavigationElement) {
			EObject obj = ElementRefUtil.getLinkedElement((NavigationElement) owner);
			if (obj instanceof LayoutElement)
				pageElement = (LayoutElement) obj;
		}
		// Returning here skips the parameter change and the folder step, and postCommand stays
		// null, so redo and undo skip the folder step.
		if (pageElement == null)
			return;
		
		super.execute();

		// The component is derived from the project that contains the page element.
		IVirtualComponent component = ComponentCore.createComponent(ProjectUtilities.getProject(pageElement));
		String folderName = StaticPageUtil.getFolderName(pageElement);

		// A fresh folder command is built on every execute and run immediately, and it is kept so
		// redo and undo can reach it.
		postCommand = new ReplaceStaticPageLayoutCommand(component, folderName, layoutFile, archivePath, markup, displayOption);
		postCommand.execute();
	}

	public void redo() {
		super.redo();

		if (postCommand != null)
			postCommand.redo();
	}

	public void undo() {
		if (postCommand != null)
			postCommand.undo();

		super.undo();
	}
}
