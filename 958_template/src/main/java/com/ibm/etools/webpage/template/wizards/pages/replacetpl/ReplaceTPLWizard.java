/*
 * A JFace wizard that replaces the page template used by a set of selected web files. init sorts
 * the files into targets that share one template and invalid ones. It then opens an error,
 * selection or question dialog, and that dialog's result decides whether the wizard should be
 * shown. addPages picks pages from the realized state and the number of targets, and loads the
 * first target as the source model. setTemplate builds the content-mapping data model that the
 * pages and ReplaceTemplateComposer read back through the getters. The source model and the data
 * model are held for read and are released when they are replaced and on dispose.
 */
package com.ibm.etools.webpage.template.wizards.pages.replacetpl;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.webedit.common.utils.ValidateEditUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.Logger;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.dialog.ReplaceTPLTargetSelectionDialog;
import com.ibm.etools.webpage.template.dialog.TableMessageDialog;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.model.util.TemplateTypeUtil;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.wizards.model.ContentMappingTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.model.FileModelProxy;
import com.ibm.etools.webpage.template.wizards.model.StaticContentMappingTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.model.TemplateWizardDataModel;
import com.ibm.etools.webpage.template.wizards.pages.composer.IReplaceTemplateComposeInfo;
import com.ibm.etools.webpage.template.wizards.pages.composer.ISelectTplComposeInfo;
import com.ibm.etools.webpage.template.wizards.pages.composer.ReplaceTemplateComposer;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgWizPageCommon;
import com.ibm.etools.webpage.template.wizards.selecttpl.TemplateFileManager;
import com.ibm.etools.webpage.template.wizards.tiles.DynamicContentMappingTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.tiles.ITilesPutMapInfo;
import com.ibm.etools.webpage.template.wizards.tiles.SpecifyContentFileNamePage;
import com.ibm.etools.webpage.template.wizards.tiles.StaticToDynamicContentMappingTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.tiles.StaticToDynamicReplaceTemplateToMultiPageOperation;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;
import com.ibm.etools.webpage.template.wizards.util.WizardIconUtil;
import com.ibm.etools.webpage.template.wizards.util.WizardsImageDescriptorUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Serves as the compose info handed to ReplaceTemplateComposer in performFinish, so the getters
 * below feed that operation.
 */
public class ReplaceTPLWizard
    extends Wizard
    implements IReplaceTemplateComposeInfo, IMsgWizPageCommon {

	/* wizard pages */
	private WizPageReplaceTplSelectTpl pageSelectPT;
	private WizPageReplaceTPLSelectSource pageSelectSource;
	private WizPageReplaceTPLMapping pageMapping;
	private WizPageReplaceTPLTest pageTest;
	/**
	 * Always added as the last page; getNextPage and getPreviousPage skip it unless dataModel is a
	 * StaticToDynamicContentMappingTemplateDataModel.
	 */
	private SpecifyContentFileNamePage specifyContentFileNamePage;

	/** target component **/
	protected IVirtualComponent component;
	/** selected files **/
	protected FileModelProxy[] targetFilesProxyArray;
	/**  files which are not selected because they don't use template. **/
	protected FileModelProxy[] invalidFilesProxyArray;

	/**
	 * Set to true when any target proxy is realized, and never reset; addPages then adds the
	 * source, mapping and test pages.
	 */
	protected boolean hasRealizedPage = false;

	/**
	 * Null until setTemplate builds it; if it is still null in addPages, the template selection
	 * page is added.
	 */
	private ContentMappingTemplateDataModel dataModel;
	/**
	 * Held for read; setSourceFileModel and dispose release the previous model before dropping it.
	 */
	private IDOMModel selectedSourceFileModel = null;
	private IPath initialTemplate;
	private List replaceErrorFilesList;

	public ReplaceTPLWizard() {
		super();
		// The progress monitor is needed because performFinish runs the composer through
		// getContainer().run.
		setNeedsProgressMonitor(true);
		setWindowTitle(WINDOW_TITLE_REPLACE_TEMPLATE);
		ImageDescriptor desc =
			WizardsImageDescriptorUtil.createWizbanImageDescriptor("replace_template_wizban.gif"); //$NON-NLS-1$
		setDefaultPageImageDescriptor(desc);
	}

	/**
	 * initialize wizard
	 *
	 * @param component target component
	 * @param selectedFiles selected files
	 * @return true has selection/ false no selection
	 */
	public boolean init(IVirtualComponent component, IFile[] selectedFiles) {
		return init(component, FileModelProxy.createFileModelProxies(selectedFiles));
	}

	/**
	 * check files and initialize proxies. decides whether dialog is shown or not.
	 *
	 * @param component target component
	 * @param selectedFiles selected files
	 * @return true has selection/ false no selection
	 */
	protected boolean init(IVirtualComponent component, FileModelProxy[] selectedFiles) {
		// Stored first because setSourceFileModel does nothing while component is null.
		this.component = component;
		List validFilesList = new ArrayList();
		List invalidFilesList = new ArrayList();
		boolean isErrorDialog;

		if (selectedFiles != null) {
			for (int i = 0; i < selectedFiles.length; i++) {
				FileModelProxy proxy = selectedFiles[i];
				Object template = proxy.getTemplate();
				// Files with no template go straight to the invalid list and are never replaced
				// unless the user picks them later.
				if (template == null) {
					invalidFilesList.add(proxy);
				} else {
					validFilesList.add(proxy);
				}
			}
		}

		// True only when no file has a template; false with an empty target list later means the
		// targets used mixed templates.
		if (validFilesList.size() > 0) {
			isErrorDialog = false;
		} else {
			isErrorDialog = true;
		}

		Object existingTemplate = null;
		/* if the files use more than one template, all of them become invalid so that the user selects the ones to replace */
		for (Iterator it = validFilesList.iterator(); it.hasNext();) {
			FileModelProxy proxy = (FileModelProxy) it.next();
			Object template = proxy.getTemplate();
			// Example: A and B use t1 and C uses t2; at C the equals check fails, all three move
			// to the invalid list and the valid list is emptied, so openDialog shows the selection
			// dialog.
			if (existingTemplate == null) {
				existingTemplate = template;
			} else if (existingTemplate.equals(template) == false) {
				// Inserting at index 0 puts the mixed-template files ahead of the files that had
				// no template.
				invalidFilesList.addAll(0, validFilesList);

				validFilesList.removeAll(validFilesList);
				break;
			}
		}

		this.targetFilesProxyArray =
			(FileModelProxy[]) validFilesList.toArray(new FileModelProxy[validFilesList.size()]);
		this.invalidFilesProxyArray =
			(FileModelProxy[]) invalidFilesList.toArray(new FileModelProxy[invalidFilesList.size()]);

		for (int i = 0; i < targetFilesProxyArray.length; i++) {
			if (this.targetFilesProxyArray[i].isRealized()) {
				this.hasRealizedPage = true;
				break;
			}
		}

		return openDialog(isErrorDialog);
	}

	/**
	 * open dialog
	 *
	 * @param isErrorDialog true:error dialog / false:question dialog
	 * @return true has selection/ false no selection
	 */
	final protected boolean openDialog(boolean isErrorDialog) {

		// Copies are made so the selection branch can change the lists without touching the arrays
		// until it reassigns them.
		List validFilesList = new ArrayList(Arrays.asList(targetFilesProxyArray));
		List invalidFilesList = new ArrayList(Arrays.asList(invalidFilesProxyArray));

		// Three outcomes: no template anywhere shows an error; mixed templates show the target
		// selection dialog; some files without a template show a question.
		if (targetFilesProxyArray.length < 1 && isErrorDialog) {
			/* In case selected files have no valid page template */
			MessageDialog.openError(
				getShell(),
				WINDOW_TITLE_REPLACE_TEMPLATE,
				ResourceHandler._UI_All_the_files_you_selected_have_no_page_template__Select_different_pages_to_replace_page_template__If_you_want_to_apply_a_page_template_to_the_pages__select___Apply_Template______from_context_menu__1); //$NON-NLS-1$
			return false;
		} else if (targetFilesProxyArray.length < 1) {
			/* In case selected files use different page templates */
			Object[] ret =
				ReplaceTPLTargetSelectionDialog.openDialog(
					getShell(),
					WINDOW_TITLE_REPLACE_TEMPLATE,
					ResourceHandler._UI_The_files_selected_use_different_page_templates__You_can_only_replace_one_page_template_at_a_time__Select_the_page_template_you_want_to_replace__2,
					invalidFilesProxyArray);
			// A null result means the dialog was cancelled, so the wizard is not shown.
			if (ret == null) {
				return false;
			}

			List retList = Arrays.asList(ret);

			/* Add the selected files from invalidFilesArray to #targetFilesArray */
			validFilesList = new ArrayList(0);
			validFilesList.addAll(retList);

			/*  Remove the selected files in the above operation from invalidFilesList */
			for (int i = 0; i < ret.length; i++) {
				invalidFilesList.remove(ret[i]);
			}

			this.targetFilesProxyArray =
				(FileModelProxy[]) validFilesList.toArray(new FileModelProxy[validFilesList.size()]);
			this.invalidFilesProxyArray =
				(FileModelProxy[]) invalidFilesList.toArray(new FileModelProxy[invalidFilesList.size()]);

			// Recomputed because the targets were replaced; in init the targets were empty, so the
			// flag could not have been set there.
			for (int i = 0; i < targetFilesProxyArray.length; i++) {
				if (this.targetFilesProxyArray[i].isRealized()) {
					this.hasRealizedPage = true;
					break;
				}
			}

			return true;
		} else if (this.invalidFilesProxyArray.length > 0) {
			return openQuestionDialog();

		} else {
			return true;
		}
	}

	/**
	 * open question dialog
	 * @return	return value of TableMessageDialog. TableMessageDialog.OK returns true. TableMessageDialog.CANCEL returns false. One of these values is return from TableMessageDialog 
	 */
	private boolean openQuestionDialog() {
		//	Make icons for display.
		final WizardIconUtil iconUtil = new WizardIconUtil();

		/* In case some of selected files have no valid page template */
		String dialogMsg = ResourceHandler._UI_Some_files_you_selected_have_no_page_templates__Do_you_replace_the_current_page_template_of_the_following_files_which_have_a_page_template_among_the_files_you_selected__3;

		TableMessageDialog dialog =
			TableMessageDialog.getQuestionDialog(
				getShell(),
				WINDOW_TITLE_REPLACE_TEMPLATE,
				dialogMsg,
				dialogMsg);

		dialog.create();

		// Ties the icon images' lifetime to the dialog table, so they are disposed when the dialog
		// closes.
		dialog.getTable().addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (iconUtil != null) {
					iconUtil.dispose();
				}
			}
		});

		// A single column holds one row per target file.
		dialog.createColumn("", null, true, 0, 10, 0); //$NON-NLS-1$


		for (int i = 0; i < targetFilesProxyArray.length; i++) {
			final FileModelProxy proxy = targetFilesProxyArray[i];
			TableItem tableItem = dialog.createNewTableItem();

			//	<< Image
			if (proxy.isRealized()) {
				tableItem.setImage(iconUtil.getRealizeIcon());
			} else {
				tableItem.setImage(iconUtil.getUnRealizeIcon());
			}
			// >> Image

			String title = proxy.getTitle();
			String src = proxy.getSrc();
			// Rows read as title followed by source path in parentheses, e.g. "Home (index.html)".
			tableItem.setText(title + " (" + src + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		}

		dialog.getTable().setHeaderVisible(false);
		dialog.getTable().setLinesVisible(false);

		//	Now the parent dialog has finished its layout,
		//	so we adjust the width of cloumns again to fit the size of its parent dialog.
		TableColumn[] columns = dialog.getTable().getColumns();
		if (columns != null) {
			for (int i = 0; i < columns.length; ++i) {
				TableColumn column = columns[i];
				column.pack();
			}

			int areaWidth = dialog.getTable().getClientArea().width;

			for (int i = 0; i < columns.length; ++i) {
				TableColumn column = columns[i];
				// Stretch only: a column packed to 120 in a 300-wide area becomes 300, while one
				// already wider keeps its packed width.
				if (column.getWidth() < areaWidth) {
					column.setWidth(areaWidth);
				}
			}
		}

		// OK returns true; cancel or closing the dialog returns false and the wizard is not shown.
		if (dialog.open() == Window.OK) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		boolean needSelectTPLPage = false;
		boolean needSelectMasterSourcePage = false;
		boolean needMappingPage = false;
		boolean needTestPage = false;

		// When setTemplate ran before addPages, the template is already chosen and its selection
		// page is omitted.
		if (dataModel == null) {
			needSelectTPLPage = true;
		}

		if (this.hasRealizedPage) {
			needSelectMasterSourcePage = true;
			needMappingPage = true;
			needTestPage = true;
		}

		/* A single target file needs neither the source selection page nor the test page */
		if (targetFilesProxyArray != null && targetFilesProxyArray.length == 1) {
			needSelectMasterSourcePage = false;
			needTestPage = false;
		}

		if (this.targetFilesProxyArray != null && targetFilesProxyArray.length > 0) {
			// The first target is the master source: its model is loaded now so that setTemplate
			// can inspect it.
			IFile file = targetFilesProxyArray[0].getFile();
			setSourceFileModel(file);

			/* only the master source is set the flag must be true */
			this.targetFilesProxyArray[0].setApplyTemplateFlag(true);

		}

		/* Create pages */
		if (needSelectTPLPage) {
			pageSelectPT = new WizPageReplaceTplSelectTpl();
			addPage(pageSelectPT);
		}

		if (needSelectMasterSourcePage) {
			pageSelectSource = new WizPageReplaceTPLSelectSource();
			addPage(pageSelectSource);
		}

		if (needMappingPage) {
			pageMapping = new WizPageReplaceTPLMapping();
			addPage(pageMapping);
		}

		if (needTestPage) {

			pageTest = new WizPageReplaceTPLTest();
			addPage(pageTest);
		}

		// Put values are built when the page is initialized, because they depend on the data model
		// chosen after addPages.
		specifyContentFileNamePage =
			new SpecifyContentFileNamePage() {
			protected void initializePage() {
				TemplateWizardDataModel dm =
					((ISelectTplComposeInfo) getWizard()).getTemplateDataModel();
				// Only data models that carry tiles put maps get one; any other model clears the
				// put map.
				if (dm instanceof ITilesPutMapInfo) {
					ITilesPutMapInfo tdm = (ITilesPutMapInfo) dm;
					if (getWizard() instanceof ISelectTplComposeInfo) {
						FileModelProxy[] proxy =
							((ISelectTplComposeInfo) getWizard()).getTargetFilesProxy();
						List newFiles = new ArrayList();
						for (int i = 0; i < proxy.length; i++) {
							// Defaults are computed for each realized target that is flagged to
							// apply, and only once per SSE model id, so values already set are
							// kept.
							if (proxy[i].isRealized() && proxy[i].isApplyTemplateFlag()) {
								String id =
									ModelManagerUtil.calculateSSEModelId(proxy[i].getFile());
								if (tdm.getPutValues(id) == null) {
									IDOMModel sourceModel =
										(IDOMModel) (new ModelManagerUtil(null, null))
											.getModelForRead(proxy[i].getFile());
									try {
										ContentMappingTemplateDataModel cdm =
											(ContentMappingTemplateDataModel) dm;
										// The contents map is taken from the source model through
										// the mapping data and stored as the default put values
										// for this id.
										Map contentsMap =
											((StaticToDynamicReplaceTemplateToMultiPageOperation) cdm
												.getMultiPageOperation())
												.getContentsMap(
												sourceModel,
												cdm.getMappingData());
										tdm.setDefaultPutValues(id, contentsMap, newFiles);
									} finally {
										if (sourceModel != null)
											sourceModel.releaseFromRead();
									}
								}
							}
						}
					}
					setPutMap(tdm);
				} else {
					setPutMap(null);
				}

			}
		};

		addPage(specifyContentFileNamePage);
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */

	public boolean performFinish() {
		boolean licenseCheckResult = false;
		try {
			// A CoreException leaves the result false, so the method returns false and the wizard
			// stays open.
			licenseCheckResult = LicenseCheck.requestLicense(Platform.getPlugin("com.ibm.etools.webpage.template.wizards"), "com.ibm.etools.webedit.editor.feature", "7.0.0"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} catch (CoreException e) {
		}
		if(!licenseCheckResult) return false;

		// Only flagged targets that still exist on disk are passed to the validate-edit check.
		FileModelProxy[] proxies = this.getTargetFilesProxy();
		List filesList = new ArrayList(0);

		if (proxies != null) {
			for (int i = 0; i < proxies.length; i++) {
				FileModelProxy proxy = proxies[i];
				if (proxy.isApplyTemplateFlag() == true) {
					IFile file = proxy.getFile();
					if (file != null && file.exists()) {
						filesList.add(file);
					}
				}
			}

			/* check the file state using the validate edit framework */
			IFile[] fileArray = (IFile[]) filesList.toArray(new IFile[filesList.size()]);
			// When validation fails, the method returns true, so the wizard closes without running
			// the operation.
			if (ValidateEditUtil.handleValidateReadOnly(fileArray) == false) {
				return true;
			}
		}

		// The composer takes this wizard as its source of component, targets, data model and
		// source model.
		IRunnableWithProgress op = new ReplaceTemplateComposer(this);
		try {

			/* run operation */
			getContainer().run(false, false, op);
			return true;

		} catch (InvocationTargetException e) {
			Logger.log(e);
			Throwable th = e.getTargetException();
			String msg = th.getMessage();
			if (msg != null) {
				MessageDialog.openError(
					getShell(),
					WINDOW_TITLE_REPLACE_TEMPLATE,
					msg);
			}
		} catch (Exception exception) {
			Logger.log(exception);
			if (exception.getMessage() != null) {
				MessageDialog.openError(
					getShell(),
					WINDOW_TITLE_REPLACE_TEMPLATE,
					exception.getMessage());
			}
		}

		return true;
	}

	/**
	 * Dispose the main wizard.
	 */
	public void dispose() {
		// Releases the data model first, then the source model, then calls initialize on the
		// shared TemplateFileManager.
		if(dataModel != null) dataModel.releaseAllModel();
		if (this.selectedSourceFileModel != null) {
			this.selectedSourceFileModel.releaseFromRead();
			this.selectedSourceFileModel = null;
		}
		
		TemplateFileManager templateFileManager = TemplateFileManager.getInstance();
		if (templateFileManager != null)
			templateFileManager.initialize();

		super.dispose();
	}

	public boolean canFinish() {
		IWizardPage currentPage = getContainer().getCurrentPage();
		if (currentPage == null) {
			return false;
		}
		// Finishing is allowed only when the current page has no next page; getNextPage is
		// overridden, so a skipped trailing page does not block it.
		if (currentPage.getNextPage() != null) {
			return false;
		}

		return super.canFinish();
	}

	public IVirtualComponent getComponent() {
		return this.component;
	}

	public ContentMappingTemplateDataModel getContentMappingTemplateDataModel() {
		return dataModel;
	}

	public TemplateWizardDataModel getTemplateDataModel() {
		return dataModel;
	}

	/**
	 * @param templatePath initial template
	 */
	public void setInitialTemplate(IPath templatePath) {
		this.initialTemplate = templatePath;
	}

	public IPath getInitialTemplate() {
		return this.initialTemplate;
	}

	public FileModelProxy[] getInvalidFilesProxy() {
		return this.invalidFilesProxyArray;
	}

	public FileModelProxy[] getTargetFilesProxy() {
		return this.targetFilesProxyArray;
	}

	public IDOMModel getSourceFileModel() {
		return this.selectedSourceFileModel;
	}

	public void setSourceFileModel(IFile file) {

		// Does nothing without a file or a component, and keeps any model already held.
		if (file == null || component == null)
			return;

		if (this.selectedSourceFileModel != null) {
			this.selectedSourceFileModel.releaseFromRead();
			this.selectedSourceFileModel = null;
		}
		// The new model is held for read until it is replaced or dispose runs, and is pushed into
		// the data model if one exists.
		this.selectedSourceFileModel = SelectRegionsUtil.getModelForRead(file);
		if (dataModel != null) {
			dataModel.setSourceModel(selectedSourceFileModel);

		}
	}

	public List getReplaceErrorFiles() {

		return replaceErrorFilesList;
	}

	public void setReplaceErrorFiles(List errorFilesList) {
		this.replaceErrorFilesList = errorFilesList;
	}

	public void setTemplate(Object template) {
		// The old data model is released before the new one is built, so switching templates does
		// not leak model references.
		if(dataModel != null){
			dataModel.releaseAllModel();
			dataModel = null;
		}
		
		// A path template always gets the static model.
		if (template instanceof IPath) {
			dataModel = new StaticContentMappingTemplateDataModel((IPath) template);
		} else if (template instanceof TilesDefinitionElement) {
			ITilesUtil tilesUtil =
				TilesUtilRegistry.getInstance().getIClass();
			// The tiles type of the source model decides which dynamic model is used.
			String type = tilesUtil.getTilesType(this.selectedSourceFileModel);

			// Tiles instance source gives the dynamic model; template instance source gives
			// static-to-dynamic; no source model gives dynamic.
			if (tilesUtil.TILES_TYPE_INSTANCE().equals(type)) {
				dataModel =
					new DynamicContentMappingTemplateDataModel((TilesDefinitionElement) template);
			} else if (TemplateTypeUtil.isInstance(this.selectedSourceFileModel)) {
				dataModel =
					new StaticToDynamicContentMappingTemplateDataModel((TilesDefinitionElement) template);
			} else if (this.selectedSourceFileModel == null) {
				dataModel =
					new DynamicContentMappingTemplateDataModel((TilesDefinitionElement) template);
			}

		}
		// When none of the branches match, dataModel stays null and no source model is set.
		if (dataModel != null)
			dataModel.setSourceModel(this.selectedSourceFileModel);
	}

	/*
	 * @see org.eclipse.jface.wizard.IWizard#getNextPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		IWizardPage nextPage = super.getNextPage(page);
		// Example: from the mapping page the next page is the file-name page; unless the model is
		// static-to-dynamic it is skipped, and since it is last the result is null.
		if (nextPage == specifyContentFileNamePage
			&& !(dataModel instanceof StaticToDynamicContentMappingTemplateDataModel))
			nextPage = super.getNextPage(nextPage);
		return nextPage;
	}

	/*
	 * @see org.eclipse.jface.wizard.IWizard#getPreviousPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	public IWizardPage getPreviousPage(IWizardPage page) {
		IWizardPage prevPage = super.getPreviousPage(page);
		// Mirrors getNextPage so that going back also steps over the file-name page.
		if (prevPage == specifyContentFileNamePage
			&& !(dataModel instanceof StaticToDynamicContentMappingTemplateDataModel))
			prevPage = super.getPreviousPage(prevPage);
		return prevPage;
	}
}
