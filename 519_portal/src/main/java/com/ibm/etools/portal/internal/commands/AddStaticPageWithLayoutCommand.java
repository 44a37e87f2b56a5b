package com.ibm.etools.portal.internal.commands;

import com.ibm.etools.portal.internal.model.commands.AddStaticPageCommand;

import java.util.Locale;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;

/**
 * Adds a static page and creates its static page layout folder (named by the page's unique name)
 * from the archive or, without one, with a new layout file; undo removes the folder again.
 */
public class AddStaticPageWithLayoutCommand extends AddStaticPageCommand {
	public static class Detail {
		public Locale locale;
		public String title;
		public String uniqueName;
		public String initialLayout;
		public IPath archivePath;
		public String markup;
		public String displayOption;

		public Detail(Locale locale, String title, String uniqueName, String initialLayout, IPath archivePath, String markup,
			String displayOption) {
			this.locale = locale;
			this.title = title;
			this.uniqueName = uniqueName;
			this.initialLayout = initialLayout;
			this.archivePath = archivePath;
			this.markup = markup;
			this.displayOption = displayOption;
		}
	}

	private String uniqueName;
	private String initialLayout;
	private IPath archivePath;
	private String markup;
	private String displayOption;
	private Command postCommand;

	public AddStaticPageWithLayoutCommand(EditingDomain domain, EObject owner, Locale locale, int index, String title, String uniqueName,
		String initialLayout, IPath archivePath, String markup, String displayOption) {
		super(domain, owner, locale, index, title, uniqueName, initialLayout);
		this.uniqueName = uniqueName;
		this.initialLayout = initialLayout;
		this.archivePath = archivePath;
		this.markup = markup;
		this.displayOption = displayOption;
	}

	public void execute() {
		super.execute();
		postCommand = new ReplaceStaticPageLayoutCommand(ComponentCore.createComponent(ProjectUtilities.getProject(owner)), uniqueName,
			initialLayout, archivePath, markup, displayOption);
		if (postCommand.canExecute())
			postCommand.execute();
		else
			postCommand = null;
	}

	public void undo() {
		if (postCommand != null)
			postCommand.undo();
		super.undo();
	}

	public void redo() {
		super.redo();
		if (postCommand != null)
			postCommand.redo();
	}
}
