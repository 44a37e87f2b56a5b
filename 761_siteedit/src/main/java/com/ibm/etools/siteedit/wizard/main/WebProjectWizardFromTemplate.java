/*
 * Adds four pages to the base web project wizard: site parts, site information, layout and style.
 * It also acts as the IWebSiteTemplateInfo store that those pages read and write. init seeds
 * default layout and style paths and collects the available template and site-part files. addPages
 * appends the extra pages after the base ones, and getNextPage hides them when the project is not
 * a J2EE web project. Choosing a template recomputes the site-parts status. On finish, after the
 * base wizard has built the project, a SiteWizardCreationProgress runs in the wizard container to
 * write the site content into it.
 */
package com.ibm.etools.siteedit.wizard.main;

import com.ibm.etools.siteedit.util.SiteTemplateUtil;
import com.ibm.etools.siteedit.wizard.model.SiteWizardTemplate;
import com.ibm.etools.siteedit.wizard.ui.SiteWizardCreationProgress;
import com.ibm.etools.siteedit.wizard.util.TemplateCollector;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.itp.wt.ui.WebProjectWizard;
import com.ibm.iwt.thumbnail.FileInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;

public class WebProjectWizardFromTemplate extends WebProjectWizard implements IWebSiteTemplateInfo {

	// 模版选择页
	private WizPageSelectSiteParts templatePage;

	// 版面选择页
	private WizPageSelectLayout layoutPage;

	// 样式选择页
	private WizPageSelectStyle stylePage;

	// 站点属性页
	private WizPageEditSite siteAttrPage;

	// 模版方案相关
	private SiteWizardTemplate selectedSiteTemplate;
	private IPath siteLayout;
	private IPath siteStyle;
	private IProject siteProject;
	private boolean bScratch;
	private boolean bInitialize;

	// 本地文件搜集
	private ArrayList siteTemplateCollection;
	private ArrayList sitePartCollection;
	/**
	 * Null until setSelectedTemplate first runs; it is then rebuilt from sitePartCollection and
	 * the chosen template on every call.
	 */
	private ArrayList sitePartsStatus;

	public boolean isInitialize() {
		return bInitialize;
	}

	public void initialize() {
	}

	/**
	 * super.init runs first so the base wizard holds the workbench and selection before the
	 * template defaults and file collections are set up for the pages to read.
	 */
	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
		super.init(workbench, currentSelection);
		this.selection = currentSelection;

		// The folder path and file name are joined by plain string concatenation, so the folder
		// path must already end in a separator for the file to land inside that folder.
		IPath layout = new Path(SiteTemplateUtil.getSiteLayoutFolderPath() + "Basic2-01.layout");
		IPath style = new Path(SiteTemplateUtil.getSiteLayoutFolderPath() + "Basic1-beige.style");
		setLayoutFile(layout);
		setStyleFile(style);

		// 收集模版资源
		siteTemplateCollection = TemplateCollector.collectTemplateFiles();
		// 收集局部模版
		sitePartCollection = TemplateCollector.collectSitePartFiles();
		// A new wizard starts in template mode rather than from scratch.
		setFromScratch(false);
	}

	/**
	 * The order of the addPage calls sets the order of the Next button: parts, site information,
	 * layout, then style, all after the base pages.
	 */
	public void addPages() {
		super.addPages();

		// Site parts page
		templatePage = new WizPageSelectSiteParts(this);
		addPage(templatePage);
		templatePage.setWizard(this);

		// Site information page
		siteAttrPage = new WizPageEditSite(this);
		addPage(siteAttrPage);
		siteAttrPage.setWizard(this);

		// Layout page
		layoutPage = new WizPageSelectLayout(this);
		addPage(layoutPage);
		layoutPage.setWizard(this);

		// Style page
		stylePage = new WizPageSelectStyle(this);
		addPage(stylePage);
		stylePage.setWizard(this);

	}

	/* 确定按钮是否可用 */
	public boolean canFinish() {
		return super.canFinish();
	}

	public void createPageControls(Composite container) {
		super.createPageControls(container);
	}

	/**
	 * super.performFinish creates the project. For a non-J2EE project its result is returned as
	 * is, and no site content is written.
	 */
	public boolean performFinish() {

		boolean result = super.performFinish();

		// j2ee web项目的页面创建
		if (!getWebProjectInfo().isJ2EEWebProject())
			return result;

		boolean bResult = true;

		// Makes the container show a progress area for the run below.
		setNeedsProgressMonitor(true);

		// 局部写入进度
		String strProjectName = getProjectFieldValue();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// getProject returns a handle for the name typed in the project field; the base finish has
		// just created that project.
		IProject project = workspace.getRoot().getProject(strProjectName);
		WebProject webProject = new WebProject(project);
		SiteWizardCreationProgress progress = new SiteWizardCreationProgress(this, webProject, getShell());
		try {
			// fork=false runs the progress on the UI thread and cancelable=true allows cancelling.
			// A cancel surfaces as InterruptedException and a failure inside the runnable as
			// InvocationTargetException, and both make finish report false.
			getContainer().run(false, true, progress);
		} catch (InvocationTargetException e) {
			bResult = false;
		} catch (InterruptedException e) {
			bResult = false;
		}
		return bResult;
	}

	/**
	 * The base wizard picks the next page. Only the step onto templatePage is intercepted:
	 * returning null there ends navigation, so a non-J2EE project never reaches any of the four
	 * extra pages.
	 */
	public IWizardPage getNextPage(IWizardPage currentPage) {
		IWizardPage nextPage = super.getNextPage(currentPage);

		if (nextPage == null) {
			// this means that the whole wizard is done, return
			return nextPage;
		}

		// we are only showing our extra pages if it is a J2EE Web Project
		if (nextPage == templatePage) {
			if (!getWebProjectInfo().isJ2EEWebProject())
				nextPage = null;
		}

		return nextPage;
	}

	/**
	 * Returns the base pages followed by the four extra pages in the same order addPages uses.
	 */
	public IWizardPage[] getPages() {

		IWizardPage[] basePages = super.getPages();
		int wtw_pagescount = basePages.length;

		ArrayList pages = new ArrayList();

		for (int i = 0; i < wtw_pagescount; i++) {
			pages.add(basePages[i]);
		}

		pages.add(templatePage);
		pages.add(siteAttrPage);
		pages.add(layoutPage);
		pages.add(stylePage);

		// The array passed in is sized to the base count only, so toArray allocates a new array of
		// the full list size; for example, 3 base pages give a 7-element result.
		IWizardPage[] rc = (IWizardPage[]) pages.toArray(new IWizardPage[wtw_pagescount]);
		return rc;
	}

	public SiteWizardTemplate getSelectedTemplate() {
		return selectedSiteTemplate;
	}

	/**
	 * Every new selection replaces sitePartsStatus, so any page holding the old list sees stale
	 * data until it asks again.
	 */
	public void setSelectedTemplate(SiteWizardTemplate siteTemplate) {
		this.selectedSiteTemplate = siteTemplate;
		sitePartsStatus = TemplateCollector.querySitePartsFromTemplate(sitePartCollection, selectedSiteTemplate);
	}

	public ArrayList getSitePartsStatus() {
		return sitePartsStatus;
	}

	/**
	 * 应用指定版面
	 */
	public void setLayoutFile(IPath path) {
		this.siteLayout = path;
	}

	public IPath getLayoutFile() {
		return siteLayout;
	}

	/**
	 * 应用指定样式
	 */
	public void setStyleFile(IPath path) {
		this.siteStyle = path;
	}

	public IPath getStyleFile() {
		return siteStyle;
	}

	public void setProject(IProject project) {
		this.siteProject = project;
	}

	public IProject getProject() {
		return siteProject;
	}

	public ArrayList getSiteTemplates() {
		return siteTemplateCollection;
	}

	public ArrayList getSiteParts() {
		return sitePartCollection;
	}

	public void setFromScratch(boolean b) {
		bScratch = b;
	}

	public boolean isFromScratch() {
		return bScratch;
	}

	public IWizardPage getSelectPartPage() {
		return templatePage;
	}

	public IWizardPage getEditSitePage() {
		return siteAttrPage;
	}

	public IWizardPage getSelectLayoutPage() {
		return layoutPage;
	}

	public IWizardPage getSelectStylePage() {
		return stylePage;
	}

	/**
	 * Wraps a layout or style path as a FileInfo. Every instance reports itself as external,
	 * whatever the path.
	 */
	public class FileInfoSiteDesigner implements FileInfo {

		private IPath filePath;

		public FileInfoSiteDesigner(IPath stylePath) {
			filePath = stylePath;
		}

		// 获取文件的path
		/* (非 Javadoc)
		 * @see com.ibm.iwt.thumbnail.FileInfo#getLocation()
		 */
		public IPath getLocation() {
			return filePath;
		}

		// 是否是外部的文件
		/* (非 Javadoc)
		 * @see com.ibm.iwt.thumbnail.FileInfo#isExternal()
		 */
		public boolean isExternal() {
			return true;
		}
	}
}
