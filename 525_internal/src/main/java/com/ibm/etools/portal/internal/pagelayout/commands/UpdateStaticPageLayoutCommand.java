/*
 * Rebuilds the portal topology from a page's static layout file by passing that file to a
 * StaticPagePortalTopologyBuilder. execute, redo and undo all end in the same visitBuilder call,
 * which re-reads whatever layout file the page resolves to at that moment.
 */
package com.ibm.etools.portal.internal.pagelayout.commands;

import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.pagelayout.StaticPageUtil;
import com.ibm.etools.portal.internal.pagelayout.builder.StaticPagePortalTopologyBuilder;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Rebuilds the portal topology from the static layout file of the page.
 * 
 */
public class UpdateStaticPageLayoutCommand extends AbstractCommand {
	private LayoutElement pageElement;
	private String folderName;
	private IVirtualComponent component;

	public UpdateStaticPageLayoutCommand(IVirtualComponent component, String folderName, String initialLayout,
			LayoutElement pageElement) {
		this.component = component;
		this.folderName = folderName;
		this.pageElement = pageElement;
	}

	public void execute() {
		visitBuilder();
	}

	public void redo() {
		execute();
	}

	public void undo() {
		visitBuilder();
	}

	/**
	 * Both the component and the folder name must be non-null; an empty folder name still passes.
	 */
	public boolean canExecute() {
		if (component != null && folderName != null)
			return true;
		return false;
	}
	
	public void visitBuilder() {
		StaticPagePortalTopologyBuilder builder = new StaticPagePortalTopologyBuilder();

		// When no file is returned, the builder is not run and nothing changes.
		IFile layoutFile = StaticPageUtil.getStaticPageLayoutFile(pageElement, true);
		if (layoutFile != null)
			builder.visitStaticPage(layoutFile);
	}
}
