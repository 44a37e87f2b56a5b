/*
 * Opens a "new JSP file" wizard set up for the site designer's project. createWizard builds the
 * wizard, chooses the destination folder from the selected file's parent or else the module server
 * root, and takes the first free name newpageN.jsp as the prefix. run initialises the wizard with
 * the current selection, adds the site tag library entry and opens the dialog, keeping its return
 * code. Afterwards getRetCode and getFileHandle read the outcome from the region data. Call
 * setSelectedResources before run so the selection can choose the folder; getRegionData works only
 * after createWizard has set the wizard field.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;
import com.ibm.etools.siteedit.site.newwizard.SiteJSPWebRegionWizard;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webtools.taglib.TaglibInfo;
import com.ibm.etools.webtools.wizards.WebRegionWizard;
import com.ibm.etools.webtools.wizards.jspwizard.IJSPRegionData;
import com.ibm.etools.webtools.wizards.jspwizard.NewJSPFileAction;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.webfilewizard.IWebFileRegionData;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class SiteDesignerNewJSPFileAction extends NewJSPFileAction {

	/**
	 * Set by createWizard; getRegionData casts and reads it, so every region data accessor needs
	 * createWizard to have run first.
	 */
	private SiteJSPWebRegionWizard wizard;
	private IProject project;
	/**
	 * Return code of WizardDialog.open, which by JFace convention is Window.OK (0) when finished
	 * and Window.CANCEL (1) otherwise.
	 */
	private int retcode;
	/**
	 * Set only by setSelectedResources when the first selected item is a file; its parent folder
	 * becomes the wizard's destination.
	 */
	private IFile selectedFile = null;
	private WebProject webProject = null;

	public SiteDesignerNewJSPFileAction(IProject project) {
		super();
		this.project = project;
		// Supplies the document root used to build the style sheet and tag library paths.
		this.webProject = new WebProject(project);
	};

	/**
	 * Leaves project and webProject unset, so the methods that resolve paths from them rely on the
	 * other constructor.
	 */
	public SiteDesignerNewJSPFileAction(IWorkbench workbench, String id, Class[] parameterTypes) {
		super(workbench, id, parameterTypes);
	};

	/**
	 * レッセルウィザード生成
	 */
	protected Wizard createWizard() {

		wizard = new SiteJSPWebRegionWizard();

		IContainer location = null;
		if (selectedFile != null) {
			location = selectedFile.getParent();
		}

		// まだ作成されてないならモジュールのサーバールートに変更
		if (location == null || !location.exists()) {
			// Used when no file was selected or its parent folder does not exist.
			location = J2EEWebNatureRuntime.getRuntime(project).getModuleServerRoot();
		}

		IWTRegionData regionData = this.getRegionData();
		regionData.setDestinationFolder(location);

		// 既存ファイルと重ならない newpageN を探す
		int index = 0;
		String name, jspname = "";
		// Stops at the first name with no existing member; for example, if newpage0.jsp and
		// newpage1.jsp exist, index reaches 2 and the prefix becomes newpage2.
		for (;;) {
			name = "newpage" + index;
			jspname = name + ".jsp";
			IResource file = location.findMember(jspname);
			if (file == null || !file.exists())
				break;
			index++;
		}

		if (regionData != null) {
			// Only the base name is stored; getFileHandle adds the suffix again when building the
			// file handle.
			regionData.setPrefix(name);
		}

		return wizard;
	}

	/**
	 * Site.cssファイルをFileタブに追加する
	 */
	private void addSiteCssFile() {
		IWTRegionData region = this.getRegionData();
		if (region != null && region instanceof IJSPRegionData) {
			IJSPRegionData jspregion = (IJSPRegionData) region;
			IPath path = webProject.getDocumentRoot().append("site-comp/").append("style").append("site.css");
			// Removes the leading segments shared with the project location and clears the device,
			// giving a project-relative path for project.getFile; for example, project /ws/p and
			// root /ws/p/WebContent give WebContent/site-comp/style/site.css.
			IPath relpath = path.removeFirstSegments(path.matchingFirstSegments(project.getLocation())).setDevice("");
			String jscrelpath = relpath.toString();
			IFile file = project.getFile(jscrelpath);
			if (jscrelpath != null && file != null) {
				jspregion.addStyleSheetEntry(file);
			}
		}
	}

	/**
	 * WebsiteDesigner用のTagLibを追加する
	 */
	private void addSiteTaglibInfo() {
		IWTRegionData region = this.getRegionData();
		if (region != null && region instanceof IJSPRegionData) {
			IJSPRegionData jspregion = (IJSPRegionData) region;
			String uri = "/WEB-INF/websitedesigner.tld";

			// The tag library file is resolved under the document root at the same URI the JSP
			// will reference.
			IPath path = webProject.getDocumentRoot().append(uri);

			TaglibInfo info = new TaglibInfo(project, uri, path);
			info.setPrefix("siteedit");
			if (info != null) {
				jspregion.addTagLibEntry(info);
			}
		}
	}

	/**
	 * 選択された対象の先頭がファイルならそれを保持する。
	 * 
	 * @param list
	 *                   java.util.List
	 */
	public void setSelectedResources(List list) {
		// An empty list, or a first item that is not a file, leaves the earlier selection
		// unchanged.
		if (list.size() > 0) {
			Object resource = list.get(0);
			if (resource instanceof IFile) {
				this.selectedFile = (IFile) resource;
			}
		}
	}

	/**
	 * 選択されたファイルがDesignerのProjectのファイルかどうかを調べる。
	 * 
	 * @param location
	 */
	private boolean isProjectFile(IPath location) {
		if (this.project == null)
			return false;
		// True when the location shares at least one leading segment with the project's location.
		if (location.matchingFirstSegments(project.getLocation()) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * アクションを実行する。
	 */
	public void run() {

		// create the wizard
		Wizard wizardl = createWizard();

		// initialize the wizard with the current selection
		if (wizardl instanceof IWorkbenchWizard) {
			Object selObj = null;
			IStructuredSelection incomingSelection = null;

			if (this.getCurrentSelection() instanceof IStructuredSelection) {
				incomingSelection = (IStructuredSelection) this.getCurrentSelection();
			} else {
				// A selection that is not structured is replaced by an empty one, so init always
				// gets a non-null selection.
				incomingSelection = new StructuredSelection();
			}
			((IWorkbenchWizard) wizardl).init(((AbstractUIPlugin) SiteDesignerPlugin.getDefault()).getWorkbench(), incomingSelection);
		}

		// getCurrent returns null off the UI thread, so the default display is used instead.
		Display display = Display.getCurrent();
		if (display == null) {
			display = Display.getDefault();
		}
		Shell shell = display.getActiveShell();

		WizardDialog dialog = new WizardDialog(shell, wizardl);
		// ダイアログの初期設定を行う。
		addSiteTaglibInfo();

		dialog.create();

		// ウィザードを開く
		retcode = dialog.open();
	};

	/**
	 * ウザードの戻り値を取得する。
	 */
	public int getRetCode() {
		return retcode;
	}

	/**
	 * ウザード作成に付随するレッセル情報を返す。
	 */
	public IWTRegionData getRegionData() {
		return ((WebRegionWizard) wizard).getRegionData();
	}

	/**
	 * 作成されたファイルアドレスを返す。
	 */
	public IFile getFileHandle() {
		// Example: prefix newpage2 has no dot, so the region's suffix is appended, while a prefix
		// such as index.html is kept as typed; the result is resolved in the destination folder.
		String filename = this.getRegionData().getPrefix();
		if (this.getRegionData().getPrefix().lastIndexOf(".") == -1) {
			filename = filename + ((IWebFileRegionData) this.getRegionData()).getSuffix();
		}
		return this.getRegionData().getDestinationFolder().getFile(new Path(filename));
	}

}
