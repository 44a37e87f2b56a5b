package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.gef.commands.AbstractCommand;
import com.ibm.etools.siteedit.site.editor.SiteEditDomain;
import com.ibm.sed.model.xml.XMLModel;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.PlatformUI;

/**
 * Base class for site designer commands. A command can run only if the site model's file can be
 * written and is unchanged.
 */
public abstract class SiteDesignerCommand extends AbstractCommand {

	private XMLModel validateModel = null;

	protected List resources;

	public SiteDesignerCommand() {}

	public SiteDesignerCommand(String label) {
		super(label);
	}

	/**
	 * Sets model to validate.
	 * Client must call method when model is different from active just before local model is up to date after execute().
	 */
	public void setValidateModel(XMLModel model) {
		validateModel = model;
	}

	//Finally, to provide cleanup behaviour (such as release resources or close streams) commands
	//should override The following empty implementation	
	protected void cleanup(boolean undo) {};

	public boolean canExecute() {
		if (!validateState()) {
		   return false;
		}
		return true;
	}

	public void setSelectedResources(List list) {
		resources = list;		
	}

	protected boolean validateState() {

		XMLModel model = (validateModel == null) ? getModel() : validateModel;

		if (model != null) {

			String bloc = model.getBaseLocation();
			// Models with no base location are refused.
			if (bloc == null || bloc.length() <= 0) {
				return false;
			}

			IPath path = new Path(bloc);

			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot wroot = workspace.getRoot();
			IFile ifile = wroot.getFileForLocation(path);

			if (ifile == null) {
				return false;
			}
			// ----- If the file's writing attribute is OK, it's no problem.
			if (!((IResource)ifile).isReadOnly()) {
				return true;
			}

			SiteEditDomain domain = getDomain();
			if (domain != null) {
				// Timestamps are taken before and after validateEdit. A file that changed on disk
				// or in the workspace during that step makes the command fail.
				long local = path.toFile().lastModified();
				long workspaceM = ((IResource)ifile).getModificationStamp();

				IStatus status = workspace.validateEdit(new IFile[] {ifile}, domain.getDialogParent());
				if (!status.isOK()) {
					return false;
				}

				long local2 = path.toFile().lastModified();
				long workspaceM2 = ((IResource)ifile).getModificationStamp();
				/*
				 * If local file system is differert from designer board, then
				 * refresh it to synch local and designer board.
				 */
				if (local != local2 && !model.isDirty()) {
					try {
						((IResource)ifile).refreshLocal(1, null);
					} catch (CoreException e) {
					}
				}

				boolean isLocalUp2Date = (local == local2);
				boolean isWorkspaceUp2Date = (workspaceM == workspaceM2);

				if (!isLocalUp2Date || !isWorkspaceUp2Date) {
					return false;
				} else {
					return true;
				}
			}
		}
		// A read-only file with no active domain, or a missing model, is refused.
		return false;

	}

	protected final SiteEditDomain getDomain() {

		SiteEditDomain domain = null;
		try {
			// Any failure along the workbench chain, such as no window, page or editor, gives
			// null. The class is loaded once and cached.
			domain = (SiteEditDomain)((IAdaptable) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor()).getAdapter(siteEditDomainClass != null ? siteEditDomainClass : (siteEditDomainClass = loadClass("com.ibm.etools.siteedit.site.editor.SiteEditDomain")));
		} catch (Exception e) {
			// no active editor available
		}
		return domain;
	}

	public XMLModel getModel() {
		SiteEditDomain domain = getDomain();
		return domain != null ? domain.getModel() : null;
	}

	static Class siteEditDomainClass;
	static Class loadClass(String className) {
      try {
		return Class.forName(className);
	  } catch (ClassNotFoundException ex) {
		// A missing class is turned into an Error, not a checked exception.
		throw new NoClassDefFoundError(ex.getMessage());
	  }
	}	
}
