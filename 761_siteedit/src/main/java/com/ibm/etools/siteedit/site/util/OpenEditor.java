/*
 * Opens workbench editors for site files: page URLs in a fixed HTML editor or the default editor,
 * layout and style files in their designers. Each EditPart overload pulls a URL from the part's
 * model and passes it to the String overload. That overload resolves the URL to a project file
 * through SiteModelUtil and asks the stored workbench page to open it. For layouts and styles, a
 * SelectTargetDialog first lets the user pick the site or the page value. A PartInitException is
 * printed to standard error and not rethrown.
 */
package com.ibm.etools.siteedit.site.util;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.siteedit.site.edit.PageEditPart;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerActionUtil;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.RootModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.ui.SelectTargetDialog;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

public class OpenEditor {
	protected IProject project;
	protected IWorkbenchPage workbenchPage;

	public OpenEditor(IProject project, IWorkbenchPage workbenchPage) {
		this.project = project;
		this.workbenchPage = workbenchPage;
	}

	/**
	 * Acts only for a PageEditPart whose model is a PageModel; any other part does nothing.
	 */
	public void launchPD(EditPart selectedPart) {
		String src;
		if (selectedPart != null && selectedPart instanceof PageEditPart) {
			Object partModel = selectedPart.getModel();
			if (partModel != null && partModel instanceof PageModel) {
				PageModel pageModel = (PageModel) partModel;
				src = pageModel.getSRC();
				launchPD(src);
			}
		}
	}

	public void launchPD(String url) {
		SiteModelUtil smu = new SiteModelUtil(project);
		//open pagedesigner
		IFile file = smu.getIFileFromUrl(url);
		try {
			// Opens with a fixed editor id instead of the one associated with the file type.
			workbenchPage.openEditor(file, "com.ibm.etools.webedit.editor.HTMLEditor");
		} catch (PartInitException error) {
			String t = error.getMessage();
			System.err.println(t);
		}
	}

	public void open(EditPart selectedPart) {
		String src;
		if (selectedPart != null && selectedPart instanceof PageEditPart) {
			Object partModel = selectedPart.getModel();
			if (partModel != null && partModel instanceof PageModel) {
				PageModel pageModel = (PageModel) partModel;
				src = pageModel.getSRC();
				open(src);
			}
		}
	}

	public void open(String url) {
		SiteModelUtil smu = new SiteModelUtil(project);
		IFile file = smu.getIFileFromUrl(url);
		try {
			// No editor id is given, so the workbench picks the editor associated with the file.
			workbenchPage.openEditor(file);
		} catch (PartInitException error) {
			String t = error.getMessage();
			System.err.println(t);
		}
	}

	/**
	 * Site layout comes from the page, the site model, or the root's first child when that child
	 * is a SiteModel. A page layout comes only from a PageModel.
	 */
	public void launchLD(EditPart part) {
		if (part == null) return;
		SiteComponent model = SiteDesignerActionUtil.getModel(part);
		if (model == null) return;

		// getCurrent is null off the UI thread, so the default display is used instead.
		Display display = Display.getCurrent();
		if (display == null) display = Display.getDefault();

		String siteLayout = null;
		String pageLayout = null;
		if (model instanceof PageModel) {
			PageModel pageModel = (PageModel) model;
			pageLayout = pageModel.getLayout();
			siteLayout = pageModel.getSiteLayout();
		} else if (model instanceof SiteModel) {
			siteLayout = ((SiteModel) model).getLayout();
		} else if (model instanceof RootModel) {
			SiteComponent site = (RootModel) model;// actually RootModel
			if (site.numberOfChildren() > 0) {
				SiteComponent siteModel = (SiteComponent) site.getChildAt(0);// get SiteModel
				if (siteModel != null && siteModel instanceof SiteModel) siteLayout = ((SiteModel) siteModel).getLayout();
			}
		}
		// Without a site layout no dialog opens, even when the page has its own layout.
		if (siteLayout == null || siteLayout.length() == 0) {
			// silently ignore
		} else {
			// Tells the dialog whether to offer the page layout as a choice.
			boolean pageLayoutExistAndAvailable = false;
			if (pageLayout != null && pageLayout.length() > 0) {
				pageLayoutExistAndAvailable = true;
			}
			Shell parent = display.getActiveShell();
			// ask whether to open the site or the page layout
			SelectTargetDialog dialog = new SelectTargetDialog(parent, true, pageLayoutExistAndAvailable);// true for layout
			int btn = dialog.open();
			// Any non-zero result from the dialog is treated as a cancel.
			if (btn != 0) { // 0 = OK
				// cancelled, do nothing
			} else {
				String updateVariable = (dialog.getTargetIsSite() ? siteLayout : pageLayout);
				// The chosen value is null when the page was chosen but the model had no page
				// layout, as for a SiteModel.
				if (updateVariable != null) {
					launchLD(updateVariable);
				}
			}
		}
	}

	public void launchLD(String url) {
		SiteModelUtil smu = new SiteModelUtil(project);
		IFile file = smu.getIFileFromUrl(url);
		try {
			workbenchPage.openEditor(file, "com.ibm.etools.siteedit.layout.editor.LayoutDesigner");
		} catch (PartInitException error) {
			String t = error.getMessage();
			System.err.println(t);
		}
	}

	/**
	 * Follows the same steps as launchLD but reads style values, passes false to the dialog and
	 * opens the style designer.
	 */
	public void launchSD(EditPart part) {
		if (part == null) return;
		SiteComponent model = SiteDesignerActionUtil.getModel(part);
		if (model == null) return;

		Display display = Display.getCurrent();
		if (display == null) display = Display.getDefault();

		String siteStyle = null;
		String pageStyle = null;
		if (model instanceof PageModel) {
			PageModel pageModel = (PageModel) model;
			pageStyle = pageModel.getStyle();
			siteStyle = pageModel.getSiteStyle();
		} else if (model instanceof SiteModel) {
			siteStyle = ((SiteModel) model).getStyle();
		} else if (model instanceof RootModel) {
			SiteComponent site = (RootModel) model;
			if (site.numberOfChildren() > 0) {
				SiteComponent siteModel = (SiteComponent) site.getChildAt(0);// get SiteModel
				if (siteModel != null && siteModel instanceof SiteModel) siteStyle = ((SiteModel) siteModel).getStyle();
			}
		}
		// With no site style nothing opens, even when a page style exists.
		if (siteStyle == null || siteStyle.length() == 0) {
			// silently ignore
		} else {
			boolean pageStyleExistAndAvailable = false;
			if (pageStyle != null && pageStyle.length() > 0) {
				pageStyleExistAndAvailable = true;
			}
			Shell parent = display.getActiveShell();
			// ask whether to open the site or the page style
			SelectTargetDialog dialog = new SelectTargetDialog(parent, false, pageStyleExistAndAvailable);// false for style
			int btn = dialog.open();
			if (btn != 0) { // 0 = OK
				// cancelled, do nothing
			} else {
				String updateVariable = (dialog.getTargetIsSite() ? siteStyle : pageStyle);
				if (updateVariable != null) {
					launchSD(updateVariable);
				}
			}
		}
	}

	/**
	 * Resolves the URL the same way as launchLD and opens the file in the style designer.
	 */
	public void launchSD(String url) {
		SiteModelUtil smu = new SiteModelUtil(project);
		IFile file = smu.getIFileFromUrl(url);
		try {
			workbenchPage.openEditor(file, "com.ibm.etools.siteedit.style.editor.StyleDesigner");
		} catch (PartInitException error) {
			String t = error.getMessage();
			System.err.println(t);
		}
	}
}
