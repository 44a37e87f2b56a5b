/*
 * Applies a style sheet, either chosen in a dialog or dropped onto the editor, to a whole site or
 * to selected pages by building an ApplyStyleCommand. DoApplyStyle runs the dialog and then calls
 * doImport. doImport copies a file from outside the document root into the project's site style
 * folder through importStyleFile. DoApplyStyle then sets up the command with the style's
 * root-relative URL. When the style goes to the whole site, checkOwnStyle fills modelArray with
 * site components that already have their own style, and the user decides whether that list is
 * kept; callers read it through getModelArray.
 */
package com.ibm.etools.siteedit.site.editor;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPartViewer;
import com.ibm.etools.gef.commands.AbstractCommand;
import com.ibm.etools.siteedit.site.commands.ApplyStyleCommand;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.RootModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.ui.StyleSelectionDialog;
import com.ibm.etools.siteedit.site.util.CopyFile;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.site.util.SiteFolderUtil;
import com.ibm.etools.siteedit.site.util.UrlUtil;
import com.ibm.etools.webedit.core.WebProject;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ApplyStyle {
	private IProject project;
	private WebProject webProject = null;
	private IPath ipathRoot = null;
	private SiteFolderUtil sfu = null;
	private SiteModel siteModel = null;
	/**
	 * Site components with a non-empty own style, found under the site model's first child; the
	 * list is cleared only when the user answers No, so entries from earlier calls on the same
	 * instance remain.
	 */
	private List modelArray = new ArrayList(0);

	public ApplyStyle(IProject project) {
		this.project = project;
		webProject = new WebProject(project);
		ipathRoot = webProject.getDocumentRoot();
		sfu = new SiteFolderUtil(project);
	}

	/**
	 * Returns null when the dialog is cancelled, no path is available, or the import yields no
	 * location; otherwise it returns the configured command without executing it.
	 */
	public AbstractCommand DoApplyStyle(IPath droppedPath, boolean isApplyToSite, List selectedParts, boolean isShowSiteRadioButtons) {
		IPath selectedPath = null;
		// Show StyleSelectionDialog
		Display display = Display.getCurrent();
		if (display == null)
			display = Display.getDefault();
		Shell shell = display.getActiveShell();
		String title = MessageUtil.getString("ApplyStyle.title"); //$NON-NLS-1$
		StyleSelectionDialog ssd = new StyleSelectionDialog(shell, title, title, isApplyToSite, isShowSiteRadioButtons);
		UrlUtil urlUtil = new UrlUtil(project);
		if (ssd.open() != Window.OK) {
			return null;
		}
		// The dialog's choice replaces the argument, which is only passed to the dialog
		// constructor.
		isApplyToSite = ssd.appliedToSite();
		// A dropped path takes precedence over the file picked in the dialog.
		selectedPath = (droppedPath == null) ? ssd.getSelectedPath() : droppedPath;

		if (null == selectedPath) {
			return null;
		}
		// Copy style file into Site folder structure
		IPath styleLocation = doImport(selectedPath);

		if (styleLocation == null) {
			return null;
		}
		ApplyStyleCommand cmd = new ApplyStyleCommand();

		String styleUrl = urlUtil.getRootRelativePath(styleLocation);

		cmd.applyToSite(isApplyToSite);
		cmd.setStyleUrl(styleUrl);
		cmd.setProject(project);
		cmd.setSelectedParts(selectedParts);
		// Passes siteModel as left by setSiteModel or an earlier call; checkOwnStyle below is what
		// assigns it from the selection.
		cmd.setSiteModel(siteModel);

		if (isApplyToSite) {
			List ret = checkOwnStyle(selectedParts);
			// Any return code other than 1, including 0 for Yes, keeps modelArray as filled.
			if (ret.size() > 0) {
				int result = showMessage(shell);
				// Button index 1 is "No": keep the elements' own styles untouched
				switch (result) {
					case 1 :
						modelArray.clear();
						break;
				}
			}
		}

		return cmd;

	}
	public List getModelArray() {
		return modelArray;
	}

	/**
	 * Finds the site model from the selection: a SiteModel part directly, a PageModel by climbing
	 * its parents, a RootModel through its first child. The loop does not stop at a match, so a
	 * later part that yields a model replaces an earlier one; the result is null if no part yields
	 * one.
	 */
	private SiteModel getSiteModel(List selectedParts) {
		// Get SiteModel if it is not yet obtained.
		if (siteModel != null) {
			return siteModel;
		}
		SiteModel sm = null;
		int count = selectedParts.size();
	
		// Get SiteModel
		for (int i = 0; i < count; i++) {
			EditPart part = (EditPart) selectedParts.get(i);
			Object model = part.getModel();
			if (model instanceof SiteModel) {
				sm = (SiteModel) model;
			} else if (model instanceof PageModel) {
				SiteComponent parent = ((PageModel) model).getParent();
				while (parent != null) {
					if (parent instanceof SiteModel) {
						sm = (SiteModel) parent;
						break;
					}
					parent = ((PageModel) parent).getParent();
				}
			} else if (model instanceof RootModel) {
				RootModel rm = (RootModel) model;
				if (rm.numberOfChildren() > 0) {
					sm = (SiteModel) rm.getChildAt(0);
				}
			}
		}
		return sm;
	}

	private List checkOwnStyle(List selectedParts) {
		SiteModel sm = getSiteModel(selectedParts);

		siteModel = sm;

		//only check level 0 site element and its children.
		if (sm != null && sm.numberOfChildren() > 0) {
			SiteComponent sc = sm.getChildAt(0);
			checkSiteElement(sc, modelArray, false);
		}
		return modelArray;
	}

	/**
	 * Adds sc and its descendants whose layout (when isLayout) or style string is non-empty. A
	 * child is recursed into only when it has children of its own, so leaf pages are checked only
	 * in the loop below.
	 */
	private void checkSiteElement(SiteComponent sc, List modelArray, boolean isLayout) {

		if (sc == null)
			return;

		String style = "";
		if (isLayout)
			style = sc.getLayout();
		else
			style = sc.getStyle();

		if (style != null && style.length() > 0) {
			modelArray.add(sc);
		}

		//recursive adding other non empty-style SiteElements
		int count = sc.numberOfChildren();
		for (int i = 0; i < count; i++) {
			SiteComponent child = sc.getChildAt(i);
			if (child != null) {
				if (child.numberOfChildren() > 0) { //leave page model..
					checkSiteElement(child, modelArray, isLayout);
				}

				if (isLayout)
					style = child.getLayout();
				else
					style = child.getStyle();

				if (style != null && style.length() > 0) {
					modelArray.add(child);
				}
			}

		}
	}

	private int showMessage(Shell shell) {

		String title = MessageUtil.getString("ApplyStyle.wanring.title"); //$NON-NLS-1$
		String msg = MessageUtil.getString("ApplyStyle.wanring.msg"); //$NON-NLS-1$

		String[] buttons = new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL };
		// Yes is index 0 and No is index 1; the last argument makes No the default button, and
		// getReturnCode gives the index of the button pressed.
		MessageDialog dialog = new MessageDialog(shell, title, null, msg, MessageDialog.WARNING, buttons, 1);
		dialog.open();
		return dialog.getReturnCode();
	}
	protected IPath droppath = null;
	private void setDroppath(IPath path) {
		droppath = path;
	}

	private IPath doImport(final IPath styleLocation) {
		// A one-element array lets the anonymous runnables hand the result back; it stays null if
		// importStyleFile throws, because the exception is caught.
		final IPath[] droppath = new IPath[] {null};
		if (!isProjectFile(styleLocation)) {
			Runnable op = new Runnable() {
				public void run() {
					IWorkspace workspace = ResourcesPlugin.getWorkspace();
					try {
						// The copy runs as a single workspace operation while a busy cursor is
						// shown.
						workspace.run(new IWorkspaceRunnable() {
							public void run(IProgressMonitor pm) throws CoreException {
								droppath[0] = importStyleFile(styleLocation);
							}
						}, new NullProgressMonitor());
					} catch (Exception ex) {
					}
				}
			};
			BusyIndicator.showWhile(Display.getCurrent(), op);
		} else {
			droppath[0] = styleLocation;
		}
		return droppath[0];
	}

	public AbstractCommand DoApplyStyle(IPath droppedPath, EditPartViewer viewer) {
		// With no page selected, the style goes to the whole site; this path always asks for the
		// site radio buttons.
		boolean isTrueLayoutMode = !isPageSelected(viewer);
		return DoApplyStyle(droppedPath, isTrueLayoutMode, viewer.getSelectedEditParts(), true);
	}

	/**
	 * Cuts the name at its first dot: blue.theme.css gives blue, and a name with no dot is
	 * returned whole.
	 */
	private String getBaseName(IPath path) {
		String fullName = path.toFile().getName();
		String result = fullName;
		int index = fullName.indexOf("."); //$NON-NLS-1$
		if (index >= 0) {
			result = fullName.substring(0, index);
		}
		return result;
	}
	/*
	 * Import the selected file from the OS into the project's style
	 * folder, together with its asset folder.
	 */
	public IPath importStyleFile(IPath path) {
		SiteFolderUtil sfu = new SiteFolderUtil(project);
		IPath dest = sfu.getSiteStylePath().append(path.lastSegment());
		String baseName = this.getBaseName(path);
		// The asset folder is looked for next to the style file under its base name; for example,
		// /tmp/styles/blue.css uses /tmp/styles/blue.
		IPath sourceAssetPath = path.removeLastSegments(1).append(baseName);
		String destAssetFolder = sfu.getSiteStyleSubFolder(baseName);
		IFolder cssFolder = project.getFolder(destAssetFolder);
		// The destination asset folder is created before any copy, so it exists even when the
		// copies fail.
		if (!cssFolder.exists()) {
			try {
				cssFolder.create(true, true, null);
			} catch (Exception e) {
			}
		}
		Display display = Display.getCurrent();
		if (display == null)
			display = Display.getDefault();
		Shell shell = display.getActiveShell();

		// install the style sheet file
		CopyFile cf = new CopyFile(project);
		boolean success = cf.doCopyWithOverwriteCheck(path, dest, shell);

		// dest is returned only when both the file copy and the asset folder copy succeed; a
		// refused or failed copy in either step gives null.
		if (success) {
			// install the style's asset folder			
			success = cf.doCopyFolderWithOverwriteCheck(sourceAssetPath, cssFolder.getLocation(), shell, false);
		} else {
			dest = null;
		}
		if (!success) {
			return null;
		}
		return dest;
	}
	
	/**
	 * Returns true as soon as any selected part's model is a PageModel; null entries are skipped,
	 * and an empty selection gives false.
	 */
	public boolean isPageSelected(EditPartViewer viewer) {
		List parts = viewer.getSelectedEditParts();
		int count = parts.size();
		for (int i=0; i<count; i++) {
			EditPart part = (EditPart) parts.get(i);
			if (part == null) continue;
			if (part.getModel() instanceof PageModel) return true;
		}
		return false;
	}
		/**
		 * Returns true when the path starts with every segment of the document root; for example,
		 * root /ws/p/WebContent matches /ws/p/WebContent/css/a.css but not /tmp/a.css. With no
		 * document root, every path counts as outside.
		 */
		private boolean isProjectFile(IPath path){
		boolean address = false;
		if(ipathRoot == null)
			return address;
		if(path.matchingFirstSegments(ipathRoot) == ipathRoot.segmentCount())
			address=true;
		return address;
	}

	/**
	 * Setting the model in advance lets getSiteModel skip searching the selection.
	 */
	public void setSiteModel(SiteModel model) {
		this.siteModel = model;
	}
}
