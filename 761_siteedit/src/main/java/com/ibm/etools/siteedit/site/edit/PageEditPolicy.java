/*
 * Turns site-designer requests aimed at a page node into commands. getCommand matches the request
 * type string to one create method and falls back to the component policy for any other type. Each
 * create method reads the host edit part's model, usually its parent, and the project reached from
 * a top page part, then fills the setters of a new command. Several methods first open a dialog or
 * wizard on the active shell and return null when the user cancels or nothing changes. The
 * insert.navigation flow opens an editor itself instead of building a command.
 */
package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.editpolicies.AbstractEditPolicy;
import com.ibm.etools.gef.editpolicies.ComponentEditPolicy;
import com.ibm.etools.gef.requests.DeleteRequest;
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
import com.ibm.etools.siteedit.site.editor.SiteFlagManager;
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
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.site.util.OpenEditor;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.WorkbenchPart;

public class PageEditPolicy extends ComponentEditPolicy {
		
	/**
	 * Set to the SiteFlagManager singleton on the first getCommand call and reused afterwards; it
	 * stays null until then.
	 */
	private SiteFlagManager flagManager = null;
	
	public PageEditPolicy() {
	}
	
	public Command createApplyLayoutCommand(Request request){
		return new ApplyLayoutCommand();
	}

	public Command createApplyStyleCommand(Request request){
		return new ApplyStyleCommand();
	}

	/**
	 * Builds a command for a brand-new page under the host page. The host model is passed as the
	 * child and its parent as the parent, along with every URL the host part reports.
	 */
	public Command createAddNewChildCommand(Request request){
		Object model = ((AbstractEditPolicy)this).getHost().getModel();
		
		SiteComponent parent = null;
		SiteComponent child = null;
		
		if(model instanceof SiteComponent){
			child = (SiteComponent)model;
			if(child != null){
				parent = child.getParent();
			}
		}
		EditPart part = ((AbstractEditPolicy)this).getHost();
		
		SiteDesignerEditPart pagePart = null;
		if(part instanceof PageEditPart){
			pagePart = (PageEditPart)part; 
		}
		
		List allUrls = pagePart.getAllUrls();
				
		AddNewChildCommand command = new AddNewChildCommand();
		command.setParent(parent);
		command.setChild(child);	
		command.setAllUrls(allUrls);
		
		// Site URL and project are set on the command only when a RootModel part is found above
		// the host and that part has a project; otherwise both stay unset.
		PageEditPart top = getTopPart();
		if(top != null){			
			IProject project = top.getProject();
			if(project != null){
				command.setSiteUrl(top.getModelPath());
				command.setProject(project);
			}
		}
		return command;
	}
	
	/**
	 * Climbs from the host through parent edit parts while each one is a PageEditPart, and returns
	 * the first whose model is a RootModel. For example, a page under a folder page under the root
	 * reaches the root part after two steps. Returns null if a null or non-page part comes first.
	 * getProject does not use this; it goes through getTop instead.
	 */
	protected PageEditPart getTopPart(){
		EditPart part = ((AbstractEditPolicy)this).getHost();
		while(part != null && part instanceof PageEditPart){
			SiteComponent model = (SiteComponent)part.getModel();
			if(model instanceof RootModel){
				return (PageEditPart) part;
			}
			part = part.getParent();
		}
		return null;
	}
	
	/**
	 * Works like createAddNewChildCommand, but the new page is placed beside the host, which is
	 * passed as the selected page.
	 */
	public Command createAddNewSiblingCommand(Request request){
		Object model = ((AbstractEditPolicy)this).getHost().getModel();
		
		SiteComponent parent = null;
		SiteComponent selected = null;
		
		if(model instanceof SiteComponent){
			selected = (SiteComponent)model;
			if(selected != null){
				parent = selected.getParent();
			}
		}
		EditPart part = ((AbstractEditPolicy)this).getHost();
		
		SiteDesignerEditPart pagePart = null;
		if(part instanceof PageEditPart){
			pagePart = (PageEditPart)part; 
		}
		
		List allUrls = pagePart.getAllUrls();

		// 1 inserts before the selected page, 2 after it
		int position = 1;
		// insert.newpage.before gives 1 and insert.newpage.after gives 2; any other type keeps the
		// default of 1.
		if("insert.newpage.before".equals(request.getType())){
			position = 1;
		} else if("insert.newpage.after".equals(request.getType())){
			position = 2;
		}  
		
		AddNewSiblingCommand command = new AddNewSiblingCommand(position);
		command.setParent(parent);
		command.setSelected(selected);
		command.setAllUrls(allUrls);
		
		PageEditPart top = getTopPart();
		if(top != null){			
			IProject project = top.getProject();
			if(project != null){
				command.setSiteUrl(top.getModelPath());
				command.setProject(project);
			}
		}
		return command;
	}
	
	/**
	 * Lets the user pick an existing file, imports it into the project's web content, and returns
	 * a command that adds it as a page. The project may be null when no RootModel part is found,
	 * and it is still handed to the helpers.
	 */
	public Command createAddChildCommand(Request request){
		PageEditPart top = getTopPart();
			IProject project = null;
			if(top != null){
				project = top.getProject();
			}
		FileUtil fileUtil = new FileUtil(project);
		// No starting target is passed to the file chooser.
		String fromTarget = null;
		String url = fileUtil.selectFile(getShell(), fromTarget);
		
		// An empty or null selection returns null, so getCommand yields no command for this
		// request.
		if(url == null || url.length() == 0){
			return null;
		}
		
		// import the file to the web contents.
		SiteModelUtil util = new SiteModelUtil(project);
		
		// When the URL resolves to no workspace file, the import is skipped and the selected URL
		// is used unchanged.
		IFile ifile = util.getIFileFromUrl(url);

		Object model = ((AbstractEditPolicy)this).getHost().getModel();
		
		SiteComponent parent = null;
		SiteComponent child = null;
		
		if(model instanceof SiteComponent){
			child = (SiteComponent)model;
			if(child != null){
				parent = child.getParent();
			}
		}
		FileInfo fileinfo = null;
		if(ifile != null){
			ImportFile importFile = new ImportFile(project);
			fileinfo = importFile.doImport(ifile);
			if(fileinfo != null){
				// The imported file's document-relative URL replaces the selected one only when it
				// is non-null and non-empty.
				String sUrl = fileinfo.getDocRelativeUrl();			
				if(sUrl != null && sUrl.length() > 0){
					url = sUrl;
				}
			}
		}	
		
		AddChildCommand command = new AddChildCommand();
		command.setParent(parent);
		command.setChild(child);	
		command.setUrl(url);
		// A title goes to the command only when the import produced file info with a title;
		// otherwise it stays unset.
		if(fileinfo != null &&  fileinfo.getTitle() != null){
			command.setTitle(fileinfo.getTitle());
		}
		return command;
	}
	
	/**
	 * Places an existing file before or after the host page. Unlike the child variant, no parent
	 * is looked up; only the host model is passed as the selected page.
	 */
	public Command createAddSiblingCommand(Request request){
		PageEditPart top = getTopPart();
			IProject project = null;
			if(top != null){
				project = top.getProject();
			}
		FileUtil fileUtil = new FileUtil(project);
		String fromTarget = null;
		String url = fileUtil.selectFile(getShell(), fromTarget);
		
				
		if(url == null || url.length() == 0){
			// it seems that user cancel the selection.
			return null;
		}
		// import the file to the web contents.
		SiteModelUtil util = new SiteModelUtil(project);
		
		IFile ifile = util.getIFileFromUrl(url);

		Object model = ((AbstractEditPolicy)this).getHost().getModel();
		
		SiteComponent selected = null;
		
		if(model != null && model instanceof SiteComponent){
			selected = (SiteComponent)model;
		}
		FileInfo fileinfo = null;
		if(ifile != null){
			ImportFile importFile = new ImportFile(project);
			fileinfo = importFile.doImport(ifile);
			if(fileinfo != null){
				String sUrl = fileinfo.getDocRelativeUrl();			
				if(sUrl != null && sUrl.length() > 0){
					url = sUrl;
				}
			}
		}	
		
		// 1 inserts before the selected page, 2 after it
		int position = 1;
		// insert.page.before gives 1 and insert.page.after gives 2; any other type keeps the
		// default of 1.
		if("insert.page.before".equals(request.getType())){
			position = 1;
		} else if("insert.page.after".equals(request.getType())){
			position = 2;
		}  
		
		AddSiblingCommand command = new AddSiblingCommand(position);
		command.setSelected(selected);	
		command.setUrl(url);
		if(fileinfo != null && fileinfo.getTitle() != null){
			command.setTitle(fileinfo.getTitle());
		}
		return command;
	}
	
	/**
	 * Handles edit.delete. The command gets the host model as the child, its parent, and the
	 * project from getProject, which may be null.
	 */
	protected Command createSiteDeleteCommand(Request request){

		Object model = ((AbstractEditPolicy)this).getHost().getModel();
		
		SiteComponent parent = null;
		SiteComponent child = null;
		
		if(model instanceof SiteComponent){
			child = (SiteComponent)model;
			if(child != null){
				parent = child.getParent();
			}
		}
		
		DeleteCommand command = new DeleteCommand();
		command.setProject(getProject());
		command.setParent(parent);
		command.setChild(child);	
		return command;
	}

	/**
	 * Returns null, so the component policy's own delete request produces no command here;
	 * deletion goes through the edit.delete type instead.
	 */
	protected Command createDeleteCommand(DeleteRequest request) {
		return null;
	}
	
	/**
	 * Only a PageModel host gets a move command, bound to the project from getProject; any other
	 * model returns null.
	 */
	protected Command createMoveCommand(Request request){
		Object model = ((AbstractEditPolicy)this).getHost().getModel();
		PageModel page = null;
		if(model instanceof PageModel){
			page = (PageModel)model;
		}
		
		MoveCommand command = null;
		if(page != null){
			command = new MoveCommand(getProject());
			command.setModel(page);
		}
		return command;
	}
	
	/**
	 * Returns null for every host; the PageModel check does not affect the result.
	 */
	public Command createOpenWithCommand(Request request){
		Object model = ((AbstractEditPolicy)this).getHost().getModel();
		PageModel page = null;
		if(model instanceof PageModel){
			page = (PageModel)model;
		}
		return null;
	}
	
	/**
	 * Opens a title dialog seeded with the page's current title. Cancel returns null, and so does
	 * a new title equal to the old one, so an unchanged title produces no command. The dialog's
	 * editTitleOfPage choice is passed to the command.
	 */
	public Command createEditTitleCommand(Request request){
		Object model = ((AbstractEditPolicy)this).getHost().getModel();
		PageModel page = null;
		if(model instanceof PageModel){
			page = (PageModel)model;
		}
		EditTitleCommand command = null;
		if(page != null){
			Display display = Display.getCurrent();
			if(display == null){
				display = Display.getDefault();
			}
			Shell shell = display.getActiveShell();
			
			EditTitleDialog dialog = new EditTitleDialog(shell, page.getTitle(), page);
			if(dialog.open() != Window.OK){
				return command;
			}
			// check if the text is changed.
			String newTitle = dialog.getTitle();
			String oldTitle = page.getTitle();
			if(newTitle.equals(oldTitle)){
				return command;
			}			
			command = new EditTitleCommand();
			command.setNewTitle(newTitle);
			command.setModel(page);
			command.setEditTitleOfPage(dialog.editTitleOfPage());
			IProject project = getProject();
			if(project != null){
				command.setProject(project);
			}
		}
		return command;
	}
	/**
	 * Opens a rename dialog seeded with the last path segment of the page's source file, for
	 * example index.html for /proj/WebContent/index.html, and gives it the file's parent
	 * container. Cancel returns null; otherwise the command gets the name as the dialog returns
	 * it.
	 */
	public Command createEditFilenameCommand(Request request){
		Object model = ((AbstractEditPolicy)this).getHost().getModel();
		PageModel page = null;
		if(model instanceof PageModel){
			page = (PageModel)model;
		}
		RenameCommand command = null;
		if(page != null){
			Display display = Display.getCurrent();
			if(display == null){
				display = Display.getDefault();
			}
			Shell shell = display.getActiveShell();

			IProject project = getProject();
			
			SiteModelUtil util = new SiteModelUtil(project);
			IFile file = util.getIFileFromUrl(page.getSRC());
			
			IPath path = file.getFullPath();
			
			String filename = path.lastSegment();
			
			RenameDialog dialog = new RenameDialog(shell);
			dialog.setFilePath(filename);
			IContainer res = file.getParent();
			dialog.setContainer(res);
			if(dialog.open() != Window.OK){
				return command;
			}
			String newName = dialog.getFilePath();
			command = new RenameCommand(project);
			command.setModel(page);
			command.setNewName(newName);
		}
		return command;
	}
	
	/**
	 * Wraps a PageModel host in a GetDocTitleCommand. The project is set only when one is found,
	 * and non-page models return null.
	 */
	public Command createGetTitleCommand(Request request){
		Object model = ((AbstractEditPolicy)this).getHost().getModel();
		PageModel page = null;
		if(model instanceof PageModel){
			page = (PageModel)model;
		}
		GetDocTitleCommand command = null;
		if(page != null){
			command = new GetDocTitleCommand();
			command.setSelected(page);
			
			IProject project = getProject();
			if(project != null){
				command.setProject(project);
			}
		}
		return command;
	}
	
	/**
	 * Mirrors createGetTitleCommand but builds a SetDocTitleCommand for the same page and project.
	 */
	public Command createSetTitleCommand(Request request){
		Object model = ((AbstractEditPolicy)this).getHost().getModel();
		PageModel page = null;
		if(model instanceof PageModel){
			page = (PageModel)model;
		}
		SetDocTitleCommand command = null;
		if(page != null){
			command = new SetDocTitleCommand();
			command.setSelected(page);
			
			IProject project = getProject();
			if(project != null){
				command.setProject(project);
			}
		}
		return command;
	}

	/**
	 * Runs the navigation-insert flow directly and returns nothing. It parses the page's layout
	 * file, lets the user pick an area, asks for confirmation, and then opens the chosen part's
	 * content in an editor. Each early return (a non-page host, a file not found, a model not
	 * loaded, or a cancel) ends the flow with no effect.
	 */
	public void createInsertNavigationCommand(Request request){
		Object model = ((AbstractEditPolicy)this).getHost().getModel();
		PageModel page = null;
		if(model instanceof PageModel){
			page = (PageModel)model;
		} else {
			// error
			return;
		}

		SiteModelUtil util = new SiteModelUtil(getProject());
		
		String docUrl = "";
		String url = page.getLayoutFile();
		XMLModel doc = null;
		IFile file = util.getIFileFromUrl(url);	
			if(file == null ){
				// cannot find a file in workbench
				return;
			}
		// The model is taken for read only long enough to convert it; the dialog then works on the
		// converted copy.
		doc = (XMLModel)util.getModelForRead(file, false);	
		if(doc == null){
			return;
		}
		Display display = Display.getCurrent();
		if(display == null){
			display = Display.getDefault();
		}
		Shell shell = display.getActiveShell();					
		LayoutParser parser = new LayoutParser(doc);
		parser.setUrl(docUrl);

	
		// convert builds the copy and fills the part array that the dialog lists and that the
		// chosen index refers to.
		XMLModel backup = parser.convert();

		((StructuredModel)doc).releaseFromRead();		

		LayoutPartSelectionDialog dialog = new LayoutPartSelectionDialog(shell,
			"Select Area", backup, parser.getPartArray());
			
		if(dialog.open() != Window.OK){
			return ;
		}
		
		int index = dialog.getLastindex();	
		// The chosen index is used only when it lies inside the part array. For example, with 3
		// parts an index of 3 skips the editor step.
		if(parser.getPartArray().size() > index){
			// open pd in eclipse editor
			LayoutPart part = (LayoutPart)parser.getPartArray().get(index);
			String url2 = part.getContent();
			
			// The host is cast to PageEditPart to reach its editor. Without an editor part, no
			// confirmation is shown and nothing is opened.
			WorkbenchPart wp = ((PageEditPart)((AbstractEditPolicy)this).getHost()).getEditorPart();
			
			if(wp != null){
				String msg = MessageUtil.getString("Menu.insert.navigation.msg"); //$NON-NLS-1$
				String title = MessageUtil.getString("Menu.insert.navigation.title"); //$NON-NLS-1$
				MessageDialog mdialog = new MessageDialog(shell, title, null, msg, 2, new String[] {IDialogConstants.OK_LABEL,IDialogConstants.CANCEL_LABEL} , 0);				
				int res = mdialog.open();
				// Window.OK is 0, which matches button 0 (the OK label); Cancel returns 1 and
				// stops the flow.
				if(res != Window.OK){
					return;
				}
				IWorkbenchPart iwp = (IWorkbenchPart) wp; 
				// OpenEditor opens the part's content on the workbench page that holds this
				// editor's site.
				IWorkbenchPage page2 = ((IWorkbenchSite)iwp.getSite()).getPage();				
				OpenEditor oe = new OpenEditor(getProject(), page2);
				oe.launchPD(url2);				 				

			}
			
		}
		return;
	}
	
	/**
	 * Uses the request's data string as the layout URL of an ApplyLayoutCommand2 for a PageModel
	 * host; any other model returns null.
	 */
	public Command createEditNavigationCommand(SiteDesignerRequest req){
		String data = ((SiteDesignerRequest)req).getData();
		ApplyLayoutCommand2 command = null;
		Object model = ((AbstractEditPolicy)this).getHost().getModel();
		PageModel page = null;

		if(model instanceof PageModel){
			page = (PageModel)model;
			if(page != null){
				command = new ApplyLayoutCommand2();
				command.setPageModel(page);					
				command.setLayoutUrl(data);
			}
		}
		return command;
	}

	/**
	 * Binds a NavigationSwitchCommand to a PageModel host; other models return null.
	 */
	protected Command createNavigationSwitchCommand(Request request){
		NavigationSwitchCommand command = null;
		Object model = ((AbstractEditPolicy)this).getHost().getModel();
		PageModel page = null;
		if(model instanceof PageModel){
			page = (PageModel)model;
			if(page != null){
				
				command = new NavigationSwitchCommand();
				command.setModel(page);					
			}
		}
		return command;
	}

	/**
	 * Binds a SitemapSwitchCommand to a PageModel host; other models return null.
	 */
	protected Command createSitemapSwitchCommand(Request request){
		SitemapSwitchCommand command = null;
		Object model = ((AbstractEditPolicy)this).getHost().getModel();
		PageModel page = null;

		if(model instanceof PageModel){
			page = (PageModel)model;
			if(page != null){
				
				command = new SitemapSwitchCommand();
				command.setModel(page);					
			}
		}
		return command;
	}

	/**
	 * Opens the add-site-part wizard on the active workbench window's shell, with the project and
	 * the host page as context. Only OK produces a command, which carries the wizard's selected
	 * parts and uses the page as the parent.
	 */
	public Command createAddSitePartCommand(Request request){		
		AddSitePartCommand command = null;
		Object model = ((AbstractEditPolicy)this).getHost().getModel();
		PageModel page = null;

		if(model instanceof PageModel){
			page = (PageModel)model;
			if(page != null){
				
				Display display = Display.getCurrent();
				if(display == null){
					display = Display.getDefault();
				}

				AddSitePartWizard listWizard = new AddSitePartWizard();
				IWorkbench workbench = PlatformUI.getWorkbench();
				// The wizard gets a null selection; setProject and setParentModel supply its
				// context instead.
				listWizard.init(workbench, (IStructuredSelection)null);
				listWizard.setProject(getProject());
				listWizard.setParentModel(page);
				IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
				Shell dialogShell = workbenchWindow.getShell();
				WizardDialog wd = new WizardDialog(dialogShell, listWizard);

				wd.create();
				int result = wd.open();
				if(result == Window.OK){
					command = new AddSitePartCommand();
					command.setPartList(listWizard.getSelectedPartsList());
					command.setParent(page);
				}
			}
		}
		return command;
	}

	
	/**
	 * Resets the flag manager's start-resource-change state on every request before dispatching on
	 * exact type strings. Unmatched types go to the superclass. The insert.navigation branch has
	 * no return, so after its flow it also reaches the superclass lookup. edit.navigation casts
	 * the request, so its sender must pass a SiteDesignerRequest.
	 */
	public Command getCommand(Request request) {
		if (flagManager == null) {
			flagManager = SiteFlagManager.getInstance();
		}
		flagManager.resetStartResourceChangeCommand();
		
		
		if("insert.newpage.child".equals(request.getType())){
			return createAddNewChildCommand(request);
		} else if("insert.newpage.before".equals(request.getType())){
			return createAddNewSiblingCommand(request);		
		} else if("insert.newpage.after".equals(request.getType())){
			return createAddNewSiblingCommand(request);			
		} 
		if("insert.page.child".equals(request.getType())){
			return createAddChildCommand(request);
		} else if("insert.page.before".equals(request.getType())){
			return createAddSiblingCommand(request);		
		} else if("insert.page.after".equals(request.getType())){
			return createAddSiblingCommand(request);			
		} else if("edit.delete".equals(request.getType())){
			return createSiteDeleteCommand(request);			
		} else if("file.move".equals(request.getType())){
			return createMoveCommand(request);			
		} else if("edit.apply.layout".equals(request.getType())){
			return createApplyLayoutCommand(request);
		} else if("edit.title".equals(request.getType())){
			return createEditTitleCommand(request);
		} else if("edit.filename".equals(request.getType())){
			return createEditFilenameCommand(request);
		} else if("edit.get.title".equals(request.getType())){
			return createGetTitleCommand(request);
		} else if("insert.navigation".equals(request.getType())){
			createInsertNavigationCommand(request);
		} else if("edit.navigation".equals(request.getType())){
			return createEditNavigationCommand((SiteDesignerRequest)request);
		} else if("edit.navigation.sw".equals(request.getType())){
			return createNavigationSwitchCommand(request);
		} else if("edit.sitemap.sw".equals(request.getType())){
			return createSitemapSwitchCommand(request);
		} else if("open.with".equals(request.getType())){
			return createOpenWithCommand(request);
		} else if("insert.add.site.part".equals(request.getType())){
			return createAddSitePartCommand(request);
		}

		return super.getCommand(request);		
	}
	/**
	 * Returns the project of the part found by getTop, or null when that part is missing.
	 */
	public IProject getProject(){
		PageEditPart top = getTop();
		IProject project = null;
		if(top != null){
			project = top.getProject();
		}
		return project;
	}

	
	/**
	 * Delegates to the host PageEditPart's own getTop rather than searching for a RootModel as
	 * getTopPart does; for other host types it returns null.
	 */
	public PageEditPart getTop(){
		EditPart ep = ((AbstractEditPolicy)this).getHost();
		if(ep instanceof PageEditPart){
			PageEditPart pep =(PageEditPart)ep;
			return (PageEditPart)pep.getTop();
		}
		return null;
	}
	
	/**
	 * Uses the current thread's display and falls back to the default display off the UI thread.
	 * The SWT active shell is null when no shell has focus.
	 */
	protected Shell getShell(){
		Display display = Display.getCurrent();
		if(display == null){
			display = Display.getDefault();
		}
		return display.getActiveShell();	
	}
}
