/*
 * Turns site-designer requests on a node of the site tree into commands. getCommand matches the
 * request type string and calls one factory method. Each factory reads the host's model (a
 * SiteComponent or PageModel) and fills a command with the selected node, its parent, URLs and the
 * project. The project comes from the top edit part, found either by walking up the parent chain
 * to the RootModel part or through the host's getTop. Several factories first open a dialog or
 * wizard and return null when the user cancels, so no command results.
 */
package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.common.command.UnexecutableCommand;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.editpolicies.AbstractEditPolicy;
import com.ibm.etools.siteedit.site.commands.AddChildCommand;
import com.ibm.etools.siteedit.site.commands.AddNewChildCommand;
import com.ibm.etools.siteedit.site.commands.AddNewSiblingCommand;
import com.ibm.etools.siteedit.site.commands.AddSiblingCommand;
import com.ibm.etools.siteedit.site.commands.AddSitePartCommand;
import com.ibm.etools.siteedit.site.commands.ApplyLayoutCommand;
import com.ibm.etools.siteedit.site.commands.ApplyLayoutCommand2;
import com.ibm.etools.siteedit.site.commands.ApplyStyleCommand;
import com.ibm.etools.siteedit.site.commands.DeleteCommand;
import com.ibm.etools.siteedit.site.commands.EditTitleCommand;
import com.ibm.etools.siteedit.site.commands.GetDocTitleCommand;
import com.ibm.etools.siteedit.site.commands.MoveCommand;
import com.ibm.etools.siteedit.site.commands.NavigationSwitchCommand;
import com.ibm.etools.siteedit.site.commands.RenameCommand;
import com.ibm.etools.siteedit.site.commands.SetDocTitleCommand;
import com.ibm.etools.siteedit.site.commands.SitemapSwitchCommand;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerRequest;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.RootModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.ui.AddSitePartWizard;
import com.ibm.etools.siteedit.site.ui.EditTitleDialog;
import com.ibm.etools.siteedit.site.ui.LayoutPartSelectionDialog;
import com.ibm.etools.siteedit.site.ui.RenameDialog;
import com.ibm.etools.siteedit.site.util.FileInfo;
import com.ibm.etools.siteedit.site.util.FileUtil;
import com.ibm.etools.siteedit.site.util.ImportFile;
import com.ibm.etools.siteedit.site.util.LayoutParser;
import com.ibm.etools.siteedit.site.util.LayoutPart;
import com.ibm.etools.siteedit.site.util.OpenEditor;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.WorkbenchPart;

public class SiteTreeEditPolicy extends AbstractEditPolicy {

	/**
	 * Changes the request type to "move children" so the parent edit part builds the command for
	 * moving its children, then sets the type to "move" before returning. A host with no parent
	 * gets the unexecutable command rather than null.
	 */
	protected Command getMoveCommand(Request request) {
		EditPart parent = getHost().getParent();
		if (parent != null) {
			request.setType("move children");
			Command command = parent.getCommand(request);
			request.setType("move");
			return command;
		} else {
			return UnexecutableCommand.INSTANCE;
		}
	}

	/**
	 * Returns null for every request, so this policy never names a target edit part.
	 */
	public EditPart getTargetEditPart(Request request) {
		return null;
	}

	public Command createApplyLayoutCommand(Request request) {
		return new ApplyLayoutCommand();
	}

	public Command createApplyStyleCommand(Request request) {
		return new ApplyStyleCommand();
	}

	/**
	 * The command gets the selected component as child and that component's parent, plus every URL
	 * the host edit part reports. The walk up the edit part chain below then supplies the site URL
	 * and project.
	 */
	public Command createAddNewChildCommand(Request request) {
		Object model = getHost().getModel();
		SiteComponent selected = null;
		SiteComponent parent = null;
		if (model instanceof SiteComponent) {
			selected = (SiteComponent) model;
			if (selected != null) {
				parent = selected.getParent();
			}
		}

		EditPart part = getHost();
		SiteTreeEditPart stePart = (part instanceof SiteTreeEditPart) ? (SiteTreeEditPart) part : null;
		List urls = stePart.getAllUrls();

		AddNewChildCommand command = new AddNewChildCommand();
		command.setParent(parent);
		command.setChild(selected);
		command.setAllUrls(urls);

		// Climbs from the host while parts are SiteTreeEditParts. Each RootModel part with a
		// non-null project overwrites the site URL and project, so when several match, the topmost
		// one wins because it is set last.
		SiteTreeEditPart toppart = null;
		while (true) {
			if ((part == null) || !(part instanceof SiteTreeEditPart)) {
				break;
			}
			Object rootmodel = ((SiteTreeEditPart) part).getModel();
			if (rootmodel instanceof RootModel) {
				toppart = (SiteTreeEditPart) part;

				IProject project = toppart.getProject();
				if (project != null) {
					String siteUrl = toppart.getModelPath();
					command.setSiteUrl(siteUrl);

					command.setProject(project);
				}
			}
			part = part.getParent();
		}
		return command;
	}

	/**
	 * Builds the same kind of command as createAddNewChildCommand, with the selected component as
	 * the anchor and an insert position taken from the request type.
	 */
	public Command createAddNewSiblingCommand(Request request) {
		Object model = getHost().getModel();
		SiteComponent selected = null;
		SiteComponent parent = null;
		if (model instanceof SiteComponent) {
			selected = (SiteComponent) model;
			if (selected != null) {
				parent = selected.getParent();
			}
		}

		EditPart part = getHost();
		SiteTreeEditPart stePart = (part instanceof SiteTreeEditPart) ? (SiteTreeEditPart) part : null;
		List urls = stePart.getAllUrls();

		// 1 = before, 2 = after
		int position = 1;
		// "insert.newpage.before" gives 1 and "insert.newpage.after" gives 2. Any other type keeps
		// the default 1, meaning before.
		if ("insert.newpage.before".equals(request.getType())) {
			position = 1;
		} else if ("insert.newpage.after".equals(request.getType())) {
			position = 2;
		}
		AddNewSiblingCommand command = new AddNewSiblingCommand(position);
		command.setParent(parent);
		command.setSelected(selected);
		command.setAllUrls(urls);

		SiteTreeEditPart toppart = null;
		while (true) {
			if ((part == null) || !(part instanceof SiteTreeEditPart)) {
				break;
			}
			Object rootmodel = ((SiteTreeEditPart) part).getModel();
			if (rootmodel instanceof RootModel) {
				toppart = (SiteTreeEditPart) part;

				IProject project = toppart.getProject();
				if (project != null) {
					String siteUrl = toppart.getModelPath();
					command.setSiteUrl(siteUrl);

					command.setProject(project);
				}
			}
			part = part.getParent();
		}
		return command;
	}

	/**
	 * Lets the user pick an existing file and adds it as a child of the selection. The project
	 * comes from getTopPart, so FileUtil and SiteModelUtil may receive null when no RootModel
	 * ancestor is found.
	 */
	public Command createAddChildCommand(Request request) {
		SiteTreeEditPart toppart = getTopPart();
		IProject project = null;
		if (toppart != null) {
			project = toppart.getProject();
		}
		FileUtil fileutil = new FileUtil(project);
		String url = fileutil.selectFile(getShell(), null);
		// A null or empty pick is treated as a cancel, and the caller gets no command.
		if ((url == null) || (url.length() == 0)) {
			return null;
		}

		SiteModelUtil siteutil = new SiteModelUtil(project);
		IFile docfile = siteutil.getIFileFromUrl(url);

		Object model = getHost().getModel();
		SiteComponent selected = null;
		SiteComponent parent = null;
		if (model instanceof SiteComponent) {
			selected = (SiteComponent) model;
			if (selected != null) {
				parent = selected.getParent();
			}
		}

		FileInfo info = null;
		// The picked URL is kept unless the URL maps to a workspace file and the import returns a
		// non-empty document-relative URL. For example, if doImport returns null, the command uses
		// the URL exactly as picked.
		if (docfile != null) {
			ImportFile importer = new ImportFile(project);
			info = importer.doImport(docfile);
			if (info != null) {
				String docurl = info.getDocRelativeUrl();
				if (docurl != null) {
					if (docurl.length() > 0) {
						url = docurl;
					}
				}
			}
		}
		AddChildCommand command = new AddChildCommand();
		command.setParent(parent);
		command.setChild(selected);
		command.setUrl(url);
		// The title is set only when the import supplied one. Otherwise the command keeps whatever
		// title it has by default.
		if ((info != null) && (info.getTitle() != null)) {
			command.setTitle(info.getTitle());
		}
		return command;

	}

	/**
	 * Works like createAddChildCommand, except that only the selected component and a before/after
	 * position go into the command, not the parent.
	 */
	public Command createAddSiblingCommand(Request request) {
		SiteTreeEditPart toppart = getTopPart();
		IProject project = null;
		if (toppart != null) {
			project = toppart.getProject();
		}
		FileUtil fileutil = new FileUtil(project);
		String url = fileutil.selectFile(getShell(), null);
		if ((url == null) || (url.length() == 0)) {
			return null;
		}
		SiteModelUtil siteutil = new SiteModelUtil(project);
		IFile docfile = siteutil.getIFileFromUrl(url);
		Object model = getHost().getModel();
		SiteComponent selected = null;
		if ((model != null) && (model instanceof SiteComponent)) {
			selected = (SiteComponent) model;
		}
		FileInfo info = null;
		if (docfile != null) {
			ImportFile importer = new ImportFile(project);
			info = importer.doImport(docfile);
			if (info != null) {
				String docurl = info.getDocRelativeUrl();
				if (docurl != null) {
					if (docurl.length() > 0) {
						url = docurl;
					}
				}
			}
		}
		// 1 = before, 2 = after
		int position = 1;
		// "insert.page.before" gives 1 and "insert.page.after" gives 2. Any other type keeps the
		// default 1.
		if ("insert.page.before".equals(request.getType())) {
			position = 1;
		} else if ("insert.page.after".equals(request.getType())) {
			position = 2;
		}

		AddSiblingCommand command = new AddSiblingCommand(position);
		command.setSelected(selected);
		command.setUrl(url);
		if ((info != null) && (info.getTitle() != null)) {
			command.setTitle(info.getTitle());
		}
		return command;
	}

	/**
	 * Returns the nearest part, starting with the host itself, whose model is a RootModel. It
	 * returns null as soon as it meets a null or a part that is not a SiteTreeEditPart. Unlike the
	 * loops in the new-page factories, it stops at the first match instead of keeping the topmost
	 * one.
	 */
	protected SiteTreeEditPart getTopPart() {
		EditPart part = getHost();
		while (true) {
			if ((part == null) || !(part instanceof SiteTreeEditPart)) {
				return null;
			}
			Object rootmodel = ((SiteTreeEditPart) part).getModel();
			if (rootmodel instanceof RootModel) {
				return (SiteTreeEditPart) part;
			}
			part = part.getParent();
		}
	}

	/**
	 * Uses the current thread's display and falls back to the default display when the current
	 * thread has none. The result is null when no shell is active.
	 */
	protected Shell getShell() {
		Display display = Display.getCurrent();
		if (display == null) {
			display = Display.getDefault();
		}
		Shell shell = display.getActiveShell();
		return shell;
	}

	/**
	 * The parent is null when the host model is not a SiteComponent or has no parent. The project
	 * comes from getProject.
	 */
	protected Command createSiteDeleteCommand(Request request) {
		Object model = getHost().getModel();
		SiteComponent selected = null;
		SiteComponent parent = null;
		if (model instanceof SiteComponent) {
			selected = (SiteComponent) model;
			if (selected != null) {
				parent = selected.getParent();
			}
		}
		DeleteCommand command = new DeleteCommand();
		command.setProject(getProject());
		command.setParent(parent);
		command.setChild(selected);
		return command;
	}

	/**
	 * Only a PageModel host gets a MoveCommand. Any other model yields null.
	 */
	protected Command createMoveCommand(Request request) {
		Object model = getHost().getModel();
		PageModel selected = null;
		if (model instanceof PageModel) {
			selected = (PageModel) model;
		}
		MoveCommand command = null;
		if (selected != null) {
			command = new MoveCommand(getProject());
			command.setModel(selected);
		}
		return command;
	}

	public Command createOpenWithCommand(Request request) {
		Object model = getHost().getModel();
		PageModel selected = null;
		if (model instanceof PageModel) {
			selected = (PageModel) model;
		} else {
			return null;
		}

		return null;
	}

	/**
	 * Opens a dialog seeded with the page's current title. Null comes back on cancel, or when the
	 * entered title equals the old one, so an unchanged title creates no undoable step.
	 */
	public Command createEditTitleCommand(Request request) {
		Object model = getHost().getModel();
		PageModel selected = null;
		if (model instanceof PageModel) {
			selected = (PageModel) model;
		}
		EditTitleCommand command = null;
		if (selected != null) {
			Display display = Display.getCurrent();
			if (display == null) {
				display = Display.getDefault();
			}
			Shell shell = display.getActiveShell();
			EditTitleDialog dialog = new EditTitleDialog(shell, selected.getTitle(), selected);
			if (dialog.open() == Window.OK) {
				String newtitle = dialog.getTitle();
				if (newtitle.equals(selected.getTitle())) {
					return command;
				}
				command = new EditTitleCommand();
				command.setNewTitle(newtitle);
				command.setModel(selected);
				// The dialog's choice of whether to change the page's own title travels with the
				// command.
				command.setEditTitleOfPage(dialog.editTitleOfPage());
				IProject project = getProject();
				if (project != null) {
					command.setProject(project);
				}
			}
		}
		return command;
	}

	/**
	 * Resolves the page's SRC URL to a workspace file and offers that file's last path segment for
	 * editing. The dialog is given the file's parent container. A RenameCommand comes back only on
	 * OK.
	 */
	public Command createEditFilenameCommand(Request request) {
		Object model = getHost().getModel();
		PageModel selected = null;
		if (model instanceof PageModel) {
			selected = (PageModel) model;
		}
		RenameCommand command = null;
		if (selected != null) {
			Display display = Display.getCurrent();
			if (display == null) {
				display = Display.getDefault();
			}
			Shell shell = display.getActiveShell();
			IProject project = getProject();
			SiteModelUtil siteutil = new SiteModelUtil(project);
			IFile file = siteutil.getIFileFromUrl(selected.getSRC());
			String name = file.getFullPath().lastSegment();
			RenameDialog dialog = new RenameDialog(shell);
			dialog.setFilePath(name);
			IResource toRename = (IResource) file;
			dialog.setContainer(toRename.getParent());

			if (dialog.open() == Window.OK) {
				String newname = dialog.getFilePath();
				command = new RenameCommand(project);
				command.setModel(selected);
				command.setNewName(newname);
			}
		}
		return command;
	}

	/**
	 * Builds a GetDocTitleCommand for a page, or returns null for any other model. The project is
	 * attached only when one is found.
	 */
	public Command createGetTitleCommand(Request request) {
		Object model = getHost().getModel();
		PageModel selected = null;
		if (model instanceof PageModel) {
			selected = (PageModel) model;
		}
		GetDocTitleCommand command = null;
		if (selected != null) {
			command = new GetDocTitleCommand();
			command.setSelected(selected);
			IProject project = getProject();
			if (project != null) {
				command.setProject(project);
			}
		}
		return command;
	}

	/**
	 * Mirrors createGetTitleCommand but builds a SetDocTitleCommand.
	 */
	public Command createSetTitleCommand(Request request) {
		Object model = getHost().getModel();
		PageModel selected = null;
		if (model instanceof PageModel) {
			selected = (PageModel) model;
		}
		SetDocTitleCommand command = null;
		if (selected != null) {
			command = new SetDocTitleCommand();
			command.setSelected(selected);
			IProject project = getProject();
			if (project != null) {
				command.setProject(project);
			}
		}
		return command;
	}

	/**
	 * Builds no command. For a page with a layout file, it shows the layout's areas and opens an
	 * editor on the content of the one the user chooses. A missing layout file or model ends it
	 * silently.
	 */
	public void createInsertNavigationCommand(Request request) {
		Object model = getHost().getModel();
		PageModel selected = null;
		if (model instanceof PageModel) {
			selected = (PageModel) model;
		} else {
			return;
		}

		SiteModelUtil siteutil = new SiteModelUtil(getProject());
		String docurl = "";

		IFile layoutfile = siteutil.getIFileFromUrl(selected.getLayoutFile());
		if (layoutfile == null) {
			return;
		}

		// Reads the layout model without editing it. The matching releaseFromRead below follows
		// the conversion.
		XMLModel layoutmodel = siteutil.getModelForRead(layoutfile, false);
		if (layoutmodel == null) {
			return;
		}

		Display display = Display.getCurrent();
		if (display == null) {
			display = Display.getDefault();
		}
		Shell shell = display.getActiveShell();

		LayoutParser parser = new LayoutParser(layoutmodel);
		parser.setUrl(docurl);
		// The conversion runs while the layout model is still held for read. Only afterwards is
		// the read reference released, and the dialog then works from the converted model.
		XMLModel paintedmodel = parser.convert();

		((StructuredModel) layoutmodel).releaseFromRead();

		LayoutPartSelectionDialog dialog = new LayoutPartSelectionDialog(shell, "Select Area", paintedmodel, parser.getPartArray());
		if (dialog.open() == Window.OK) {
			int index = dialog.getLastindex();
			// An index at or past the part count, for example 3 with parts 0 to 2, ends the method
			// without opening anything.
			if (index >= parser.getPartArray().size()) {
				return;
			}

			LayoutPart selectedarea = (LayoutPart) parser.getPartArray().get(index);
			String content = selectedarea.getContent();

			// Assumes the host is a PageEditPart. The editor is opened on the same workbench page
			// as the host's editor.
			WorkbenchPart appEditor = ((PageEditPart) getHost()).getEditorPart();
			if (appEditor != null) {
				IWorkbenchSite wsite = appEditor.getSite();

				IWorkbenchPage page = wsite.getPage();
				OpenEditor launcher = new OpenEditor(getProject(), page);
				launcher.launchPD(content);
			}
		}
	}

	/**
	 * Takes the layout URL from the request's data and builds an ApplyLayoutCommand2 for a page,
	 * or returns null for other models.
	 */
	public Command createEditNavigationCommand(SiteDesignerRequest request) {
		String layoutUrl = request.getData();
		ApplyLayoutCommand2 command = null;
		Object model = getHost().getModel();
		PageModel selected = null;
		if (model instanceof PageModel) {
			selected = (PageModel) model;
		}
		if (selected != null) {
			command = new ApplyLayoutCommand2();
			command.setPageModel(selected);
			command.setLayoutUrl(layoutUrl);
		}
		return command;
	}

	/**
	 * Returns a NavigationSwitchCommand for a page, or null for any other model.
	 */
	protected Command createNavigationSwitchCommand(Request request) {
		NavigationSwitchCommand command = null;
		Object model = getHost().getModel();
		PageModel selected = null;
		if (model instanceof PageModel) {
			selected = (PageModel) model;
		}
		if (selected != null) {
			command = new NavigationSwitchCommand();
			command.setModel(selected);
		}
		return command;
	}

	/**
	 * Returns a SitemapSwitchCommand for a page, or null for any other model.
	 */
	protected Command createSitemapSwitchCommand(Request request) {
		SitemapSwitchCommand command = null;
		Object model = getHost().getModel();
		PageModel selected = null;
		if (model instanceof PageModel) {
			selected = (PageModel) model;
		}
		if (selected != null) {
			command = new SitemapSwitchCommand();
			command.setModel(selected);
		}
		return command;
	}

	/**
	 * Runs the add-site-part wizard with the project and the selected page as the parent, and with
	 * no selection. On OK, the command carries the parts chosen in the wizard. A cancel or a
	 * non-page model returns null.
	 */
	public Command createAddSitePartCommand(Request request) {
		AddSitePartCommand command = null;
		Object model = getHost().getModel();
		PageModel selected = null;
		if (model instanceof PageModel) {
			selected = (PageModel) model;
			if (selected != null) {
				Display display = Display.getCurrent();
				if (display == null) {
					display = Display.getDefault();
				}
				AddSitePartWizard wizard = new AddSitePartWizard();
				IWorkbench workbench = PlatformUI.getWorkbench();
				wizard.init(workbench, (IStructuredSelection) null);
				wizard.setProject(getProject());
				wizard.setParentModel(selected);
				Shell shell = workbench.getActiveWorkbenchWindow().getShell();
				WizardDialog dialog = new WizardDialog(shell, wizard);
				// Builds the dialog's controls before it is opened as a modal window.
				dialog.create();
				if (dialog.open() == Window.OK) {
					command = new AddSitePartCommand();
					command.setPartList(wizard.getSelectedPartsList());
					command.setParent(selected);
				}
			}
		}
		return command;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.gef.EditPolicy#getCommand(Request)
	 */
	public Command getCommand(Request request) {
		// Each type string maps to one factory. The before and after variants share a sibling
		// factory, which reads the type again to choose the position. Types not listed here go to
		// the superclass.
		if ("insert.newpage.child".equals(request.getType())) {
			return createAddNewChildCommand(request);
		} else if ("insert.newpage.before".equals(request.getType())) {
			return createAddNewSiblingCommand(request);
		} else if ("insert.newpage.after".equals(request.getType())) {
			return createAddNewSiblingCommand(request);
		} else if ("insert.page.child".equals(request.getType())) {
			return createAddChildCommand(request);
		} else if ("insert.page.before".equals(request.getType())) {
			return createAddSiblingCommand(request);
		} else if ("insert.page.after".equals(request.getType())) {
			return createAddSiblingCommand(request);
		} else if ("file.move".equals(request.getType())) {
			return createMoveCommand(request);
		} else if ("edit.delete".equals(request.getType())) {
			return createSiteDeleteCommand(request);
		} else if ("insert.navigation".equals(request.getType())) {
			createInsertNavigationCommand(request);
		} else if ("edit.navigation".equals(request.getType())) {
			return createEditNavigationCommand((SiteDesignerRequest) request);
		} else if ("edit.apply.layout".equals(request.getType())) {
			return createApplyLayoutCommand(request);
		} else if ("edit.title".equals(request.getType())) {
			return createEditTitleCommand(request);
		} else if ("edit.filename".equals(request.getType())) {
			return createEditFilenameCommand(request);
		} else if ("edit.get.title".equals(request.getType())) {
			return createGetTitleCommand(request);
		} else if ("edit.navigation.sw".equals(request.getType())) {
			return createNavigationSwitchCommand(request);
		} else if ("edit.sitemap.sw".equals(request.getType())) {
			return createSitemapSwitchCommand(request);
		} else if ("open.with".equals(request.getType())) {
			return createOpenWithCommand(request);
		} else if ("insert.add.site.part".equals(request.getType())) {
			return createAddSitePartCommand(request);
		}

		return super.getCommand(request);
	}

	/**
	 * Goes through getTop, not getTopPart, and returns null when the host is not a
	 * SiteTreeEditPart.
	 */
	public IProject getProject() {
		IProject project = null;
		EditPart stePart = getTop();
		if (stePart != null) {
			project = ((SiteTreeEditPart) stePart).getProject();
		}
		return project;
	}

	/**
	 * Convenience method to get the top part
	 * 
	 * @return SiteTreeEditPart Top part of this tree
	 */
	public SiteTreeEditPart getTop() {
		EditPart part = getHost();

		// Get the top
		if ((part != null) && (part instanceof SiteTreeEditPart)) {
			SiteTreeEditPart ste = (SiteTreeEditPart) part;
			return (SiteTreeEditPart) ste.getTop();
		}
		return null;
	}
}
