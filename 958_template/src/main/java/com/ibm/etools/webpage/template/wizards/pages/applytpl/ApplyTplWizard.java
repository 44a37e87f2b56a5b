/*
 * Drives a wizard that applies a page template to one or more selected pages. init sorts the given
 * files into two groups. Targets are files that have no template yet and are either unrealized or
 * of HTML or JSP content type; invalid files already have a template. init then either shows an
 * error when no targets remain or asks whether to continue with the targets. addPages picks the
 * wizard pages based on whether a data model is set, whether any target is realized and whether
 * there is exactly one target. performFinish runs checks and then ApplyTplComposer, which reads
 * its state back through this wizard's getters.
 */
package com.ibm.etools.webpage.template.wizards.pages.applytpl;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.webedit.common.utils.ContentTypeUtil;
import com.ibm.etools.webedit.common.utils.ValidateEditUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.Logger;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.dialog.IMsgReplaceTemplateErrorInfo;
import com.ibm.etools.webpage.template.dialog.TableMessageDialog;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesFacetUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesFacetUtilRegistry;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.wizards.model.ApplyTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.model.FileModelProxy;
import com.ibm.etools.webpage.template.wizards.model.StaticApplyTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.model.TemplateWizardDataModel;
import com.ibm.etools.webpage.template.wizards.pages.composer.ApplyTplComposer;
import com.ibm.etools.webpage.template.wizards.pages.composer.IApplyTplComposeInfo;
import com.ibm.etools.webpage.template.wizards.pages.composer.ISelectTplComposeInfo;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgWizPageCommon;
import com.ibm.etools.webpage.template.wizards.pages.operations.AbstractApplyTemplateToMultiPageOperation;
import com.ibm.etools.webpage.template.wizards.selecttpl.TemplateFileManager;
import com.ibm.etools.webpage.template.wizards.tiles.ITilesPutMapInfo;
import com.ibm.etools.webpage.template.wizards.tiles.SpecifyContentFileNamePage;
import com.ibm.etools.webpage.template.wizards.tiles.TilesApplyTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.util.ApplyTplUtil;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;
import com.ibm.etools.webpage.template.wizards.util.WizardIconUtil;
import com.ibm.etools.webpage.template.wizards.util.WizardsImageDescriptorUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class ApplyTplWizard extends Wizard implements IApplyTplComposeInfo, IMsgWizPageCommon {	
	/**
	 * Each page is created only in addPages and stays null when not added, which is what
	 * disposeThumbnail and the navigation overrides test for.
	 */
	private WizPageApplyTPLSelectPT pageSelectPT;
	private WizPageApplyTPLSelectSource pageSelectSource;
	private WizPageApplyTPLContentMapping pageContentMapping;
	private WizPageApplyTPLTest pageApplyTest;
	private SpecifyContentFileNamePage specifyContentFileNamePage;
	/**
	 * Set by init; passed to the Tiles facet confirmation and required by setSourceFileModel.
	 */
	private IVirtualComponent component;
	/**
	 * Targets that passed init's filter; the apply-template flag on each proxy marks which ones
	 * performFinish actually checks for read-only state.
	 */
	protected FileModelProxy[] targetFilesProxyArray;
	protected FileModelProxy[] invalidFilesProxyArray;
	/**
	 * True when at least one target is realized; decides which pages addPages adds and whether
	 * performFinish flags every target.
	 */
	protected boolean hasRealizedPage = false;
	/**
	 * Null until setTemplate is called; each new template releases and replaces the previous
	 * model.
	 */
	private ApplyTemplateDataModel dataModel = null;
	private List applyErrorFiles;
	
	/**
	 * Read-only model of the page used as content source; held until replaced or disposed, and
	 * always released with releaseFromRead.
	 */
	private IDOMModel selectedSourceFileModel = null;
	
	private List<String> handledContentTypes = new ArrayList<String>();
	
		/**
		 * A progress monitor is enabled because performFinish runs the apply operation through the
		 * wizard container.
		 */
		public ApplyTplWizard(){
			super();
			this.setNeedsProgressMonitor(true);

			// Set Window title
			this.setWindowTitle(WINDOW_TITLE_APPLY_TEMPLATE);

			// Prepare default image
			ImageDescriptor desc = WizardsImageDescriptorUtil
					.createWizbanImageDescriptor("apply_template_wizban.gif"); //$NON-NLS-1$
			this.setDefaultPageImageDescriptor(desc);
			initHandledContentTypes();
		}
		
		/**
		 * Only these two content types make a realized file a valid target in init; this replaces
		 * the list made by the field initializer.
		 */
		private void initHandledContentTypes(){
			handledContentTypes = new ArrayList<String>();
			handledContentTypes.add(ContentTypeUtil.getContentTypeIdForHTML());
			handledContentTypes.add(ContentTypeUtil.getContentTypeIdForJSP());
		}
		
		public boolean init(IVirtualComponent component, IFile[] selectFiles) {			
			// Wraps the files as proxies and delegates; a false result means the wizard should not
			// be opened.
			return init(component, FileModelProxy.createFileModelProxies(selectFiles) );
		}
		
		/**
		 * Sorts the files, records whether any target is realized, and opens any needed dialog
		 * before returning.
		 */
		protected boolean init(IVirtualComponent component, FileModelProxy[] selectFiles) {			
			this.component = component;

			List validFilesList = new ArrayList();
			List invalidFilesList = new ArrayList();
			if (selectFiles != null) {
				for (int i = 0; i < selectFiles.length; i++) {
					FileModelProxy proxy = selectFiles[i];
					// A file that already has a template goes to the invalid list whatever its
					// content type.
					if (ApplyTplUtil.hasTemplate(proxy.getFile())) {
						invalidFilesList.add(proxy);
					}
					else {
						// No content type can be read without a file, so the type test is skipped
						// for unrealized targets.
						if (proxy.getFile() == null) {	// target file is unrealized
							validFilesList.add(proxy);
						}
						else {
							String contentTypeId = null;
							try {
								// Any exception leaves the id null, so such a file lands in
								// neither list.
								contentTypeId = proxy.getFile().getContentDescription().getContentType().getId();
							} catch (Exception e) {
							} 
							// Realized files of other content types are likewise left out of both
							// lists and are not shown to the user.
							if (contentTypeId != null && handledContentTypes.contains(contentTypeId)) {
								validFilesList.add(proxy);
							}
						}
					}
				}
			}
			this.targetFilesProxyArray = (FileModelProxy[]) validFilesList.toArray(new FileModelProxy[validFilesList.size()]);
			this.invalidFilesProxyArray = (FileModelProxy[]) invalidFilesList.toArray(new FileModelProxy[invalidFilesList.size()]);

			// Stops at the first realized target; for targets [unrealized, realized] the flag is
			// set on the second entry.
			for (int i = 0; i < this.targetFilesProxyArray.length; i++) {
				if (this.targetFilesProxyArray[i].isRealized()) {
					hasRealizedPage = true;
					break;
				}
			}	
			
			// Dialogs run while init is called, so an empty target set or a declined question
			// makes init return false.
			if (!openDialog()) {
				return false;
			}
			return true;
		}


		
		
		/**
		 * Implement to open dialog which will display the selected files which are inadmissible
		 * @return false if there is no file to apply a template to or the user declines, otherwise true.
		 */
		protected final boolean openDialog() {
			// With no targets an error is shown even if invalid files exist; invalid files only
			// lead to a question when targets remain.
			if (this.targetFilesProxyArray.length < 1) {
				MessageDialog.openError(
						this.getShell(),
						IMsgWizPageCommon.WINDOW_TITLE_APPLY_TEMPLATE, 
						ResourceHandler._UI_Apply_Tpl_Wizard_0);
				return false;
			}
			else if (this.invalidFilesProxyArray.length > 0) {
				return openQuestionDialog();
			}
			
			return true;
		}
		
		/**
		 * Lists the targets that will receive the template, each with a realized or unrealized
		 * icon, and returns true only when the user presses OK.
		 */
		private boolean openQuestionDialog() {
			// Prepare icons
			final WizardIconUtil iconUtil = new WizardIconUtil();

			String dialogMsg = ResourceHandler._UI_Some_files_you_selected_already_have_a_page_template__You_cannot_apply_a_second_page_template_to_the_page__Do_you_apply_a_page_template_to_the_following_pages_which_do_not_have_a_page_template_among_the_files_you_selected__2;
			TableMessageDialog dialog = TableMessageDialog.getQuestionDialog(
					getShell(), 
					IMsgWizPageCommon.WINDOW_TITLE_APPLY_TEMPLATE, 
					dialogMsg, 
					dialogMsg);
			dialog.create();
			// The icons are freed only when the table is disposed, because the table items show
			// them until then.
			dialog.getTable().addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					// Dispose icons
					if (iconUtil != null) {
						iconUtil.dispose();
					}
				}
			});

			int style = SWT.NONE;
			dialog.createColumn("", null, true, //$NON-NLS-1$
					style, 10, 0);

			// Add Files
			for (int i = 0; i < this.targetFilesProxyArray.length; i++) {
				FileModelProxy proxy = this.targetFilesProxyArray[i];
				TableItem tableItem = dialog.createNewTableItem();
				
				if (proxy.isRealized()) {
					tableItem.setImage(iconUtil.getRealizeIcon());
				}
				else {
					tableItem.setImage(iconUtil.getUnRealizeIcon());
				}

				String title = proxy.getTitle();
				String src = proxy.getSrc();
				// A title Home with src index.html shows as Home (index.html).
				tableItem.setText(title + " (" +src + ")"); //$NON-NLS-1$//$NON-NLS-2$
			}

			// Fix table
			dialog.getTable().setHeaderVisible(false);
			dialog.getTable().setLinesVisible(false);

			// Columns are packed to their content, then widened to the client area if narrower, so
			// short entries fill the row while long ones keep their packed width.
			TableColumn[] columns = dialog.getTable().getColumns();
			if (columns != null) {
				for (int i = 0; i < columns.length; i++) {
					TableColumn col = columns[i];
					col.pack();
				}
				int areaWidth = dialog.getTable().getClientArea().width;
				for (int i = 0; i < columns.length; i++) {
					TableColumn col = columns[i];
					if (col.getWidth() < areaWidth)
						col.setWidth(areaWidth);
				}
			}

			// Ask whether to continue with the files that have no template
			if (dialog.open() == IDialogConstants.OK_ID) {
				return true;
			}
			return false;			
		}
		
		public void addPages() {
			boolean needSelectTPLPage = false;
			boolean needSelectMasterPage = false;
			boolean needContentMappingPage = false;
			boolean needApplyTestPage = false;
			boolean needSpecifyContentFileNamePage = false;
			
			if (dataModel == null) {
				needSelectTPLPage = true;
			}
			if (hasRealizedPage) {
				needSelectMasterPage = true;
				needContentMappingPage = true;
				needApplyTestPage = true;
				needSpecifyContentFileNamePage = true;
			}
			// A single target becomes the source model and is flagged for applying; when it is
			// unrealized, getFile gives null and setSourceFileModel returns without loading a
			// model.
			if (this.targetFilesProxyArray.length == 1) {
				needSelectMasterPage = false;
				needApplyTestPage = false;
				setSourceFileModel(this.targetFilesProxyArray[0].getFile());
				this.targetFilesProxyArray[0].setApplyTemplateFlag(true);
			}
			
			if (needSelectTPLPage) {
				pageSelectPT = new WizPageApplyTPLSelectPT();
				this.addPage(pageSelectPT);
			}
			if (needSelectMasterPage) {
				pageSelectSource = new WizPageApplyTPLSelectSource();
				this.addPage(pageSelectSource);
			}
			if (needContentMappingPage) {
				pageContentMapping = new WizPageApplyTPLContentMapping();
				this.addPage(pageContentMapping);
			}
			if (needApplyTestPage) {
				pageApplyTest = new WizPageApplyTPLTest();
				this.addPage(pageApplyTest);
			}
			if (needSpecifyContentFileNamePage) {
				// Fills the put map only for Tiles data models. For each realized, flagged target
				// without put values, it reads the page, derives its contents map through the
				// multi-page operation, stores them as defaults, and then releases the model.
				specifyContentFileNamePage = new SpecifyContentFileNamePage(){
					protected void initializePage() {
						TemplateWizardDataModel dm = ((ISelectTplComposeInfo)getWizard()).getTemplateDataModel();
						if (dm instanceof ITilesPutMapInfo) {
							ITilesPutMapInfo tdm = (ITilesPutMapInfo)dm;
							//populate Put Map with exsisting content				
							if (getWizard() instanceof ISelectTplComposeInfo) {
								ISelectTplComposeInfo info = (ISelectTplComposeInfo)getWizard();
								FileModelProxy[] proxy = info.getTargetFilesProxy();
								List newFiles = new ArrayList();
								for (int i = 0; i < proxy.length; i++) {
									if (proxy[i].isRealized() && proxy[i].isApplyTemplateFlag()) {
										String id = ModelManagerUtil.calculateSSEModelId(proxy[i].getFile());
										// Existing put values are kept, so showing the page again
										// does not overwrite values already set for that model id.
										if (tdm.getPutValues(id) == null) {
											IDOMModel sourceModel = (IDOMModel)(new ModelManagerUtil(null, null)).getModelForRead(proxy[i].getFile());
											try {
												// The one-element array lets the callee write a
												// result back; the value is not read here.
												boolean[] exactMatch = new boolean[]{true};
												Map contentsMap = ((AbstractApplyTemplateToMultiPageOperation)((ApplyTemplateDataModel)dm).getMultiPageOperation()).getContentsMap(sourceModel, null, exactMatch);
												tdm.setDefaultPutValues(id, contentsMap, newFiles);
											} finally {
												if (sourceModel != null) sourceModel.releaseFromRead();
											}
										}
									}
								}
							} 
							setPutMap(tdm);
						} else
							setPutMap(null);
					}
				};
				this.addPage(specifyContentFileNamePage);
			}
		}
		
		/**
		 * Returns false, keeping the wizard open, when the license request fails, the Tiles facet
		 * is declined or the operation throws. Returns true when read-only validation fails or the
		 * run completes or is interrupted.
		 */
		public boolean performFinish(){
			boolean licenseCheckResult = false;
			try {
				licenseCheckResult = LicenseCheck.requestLicense(Platform.getPlugin("com.ibm.etools.webpage.template.wizards"), "com.ibm.etools.webedit.editor.feature", "7.0.0"); //$NON-NLS-1$
			} catch (CoreException e) {
			}
			if (!licenseCheckResult) {
				return false;
			}
			//check out if needed				
			if (!hasRealizedPage) {
				for (int i = 0; i < this.targetFilesProxyArray.length; i++) {
					this.targetFilesProxyArray[i].setApplyTemplateFlag(true);
				}
			}
			FileModelProxy[] proxies = getTargetFilesProxy();
			List filesList = new ArrayList(0);
			if (proxies != null) {
				FileModelProxy proxy;
				IFile file;
				for (int i = 0; i < proxies.length; i++) {
					proxy = proxies[i];
					if (proxy.isApplyTemplateFlag()) {
						file = proxy.getFile();
						// Only flagged targets whose file exists go into the read-only check.
						if (file != null && file.exists()) filesList.add(file);
					}
				}
				IFile[] fileArray = (IFile[])filesList.toArray(new IFile[filesList.size()]);

				// A failed read-only check returns true, so the wizard closes without applying.
				if (!ValidateEditUtil.handleValidateReadOnly(fileArray) ) {
					return true;
				}
			}
			
			ITilesFacetUtil tilesUtil = TilesFacetUtilRegistry.getInstance().getIClass();
			// Static templates skip the Tiles facet confirmation; any other data model, including
			// null, must be confirmed or finish stops.
			if((!(dataModel instanceof StaticApplyTemplateDataModel)) && !tilesUtil.confirmInstallTilesFacet(null, IMsgReplaceTemplateErrorInfo.APPLYPAGETEMPLATE, component))
				return false;
				
			IRunnableWithProgress op = new ApplyTplComposer(this);
			// Thumbnails are disposed before the run, so they are released even when the operation
			// fails.
			disposeThumbnail();
			try {
				// Runs without forking and without cancel support.
				getContainer().run(false, false, op);
			} catch (InvocationTargetException exception) {
				Logger.log(exception);
				return false;
			} catch (InterruptedException e) {
				//Nothing
			}
			return true;
		}
				
		private void disposeThumbnail() {
			if (pageSelectSource != null) pageSelectSource.disposeThumbnail();
			if (pageContentMapping != null) pageContentMapping.disposeThumbnail();
			if (pageApplyTest != null) pageApplyTest.disposeThumbnail();
		}
		
		/**
		 * Releases the data model's models and the held source model, then calls initialize on the
		 * shared TemplateFileManager before the default disposal.
		 */
		public void dispose() {
			if (dataModel != null) dataModel.releaseAllModel();
			if (selectedSourceFileModel != null) {
				selectedSourceFileModel.releaseFromRead();
				selectedSourceFileModel = null;
			}
			TemplateFileManager templateFileManager = getFileManager();
			if (templateFileManager != null) {
				templateFileManager.initialize();
			}
			super.dispose();
		}
		
		/**
		 * Finish is enabled only on a page with no next page, so the skipping in getNextPage
		 * decides which page is last.
		 */
		public boolean canFinish() {
			final IWizardPage currentPage = getContainer().getCurrentPage();
			if (currentPage == null)
				return false;
			
			if (currentPage.getNextPage() != null)
				return false;
			return super.canFinish();
		}
		
		public TemplateFileManager getFileManager() {
			return TemplateFileManager.getInstance();
		}
		
		public FileModelProxy[] getTargetFilesProxy() {
			return this.targetFilesProxyArray;
		}
		public FileModelProxy[] getInvalidFilesProxy() {
			return this.invalidFilesProxyArray;
		}
		public IVirtualComponent getComponent() {
			return component;
		}
		
		public ApplyTemplateDataModel getApplyTemplateDataModel() {
			return dataModel;
		}
		
		public TemplateWizardDataModel getTemplateDataModel() {
			return dataModel;
		}
		
		public void setApplyErrorFiles(List errorFiles) { this.applyErrorFiles = errorFiles; }
		public List getApplyErrorFiles() { return applyErrorFiles; }
		
		/**
		 * An IPath gives a static data model and a TilesDefinitionElement a Tiles one; any other
		 * object leaves dataModel null once the old one is released.
		 */
		public void setTemplate(Object template) {
			if (dataModel != null) {
				dataModel.releaseAllModel();
				dataModel = null;
			}
			if (template instanceof IPath) {
				dataModel = new StaticApplyTemplateDataModel((IPath)template);
			}
			else if (template instanceof TilesDefinitionElement) {
				dataModel = new TilesApplyTemplateDataModel((TilesDefinitionElement)template);
			}
		}
		
		public IDOMModel getSourceFileModel() {
			return selectedSourceFileModel;	
		}

		/**
		 * Keeps the old model when the file or component is null; otherwise releases the old model
		 * before reading the new one, so at most one is held.
		 */
		public void setSourceFileModel(IFile sourceFile) {
			if (sourceFile == null || component == null)
				return;

			if (selectedSourceFileModel != null) {
				selectedSourceFileModel.releaseFromRead();
				selectedSourceFileModel = null;
			}

			selectedSourceFileModel = SelectRegionsUtil.getModelForRead(sourceFile);	
		}
		
		/**
		 * The content-file-name page only applies to Tiles data models; for a static template the
		 * test page's next page becomes null, making it the last page.
		 */
		public IWizardPage getNextPage(IWizardPage page) {
			IWizardPage nextPage = super.getNextPage(page);
			if (nextPage == specifyContentFileNamePage &&
				(!(dataModel instanceof TilesApplyTemplateDataModel))){
				nextPage = super.getNextPage(nextPage);
			}
			return nextPage;
		}
		
		/**
		 * Applies the same skip to backward navigation.
		 */
		public IWizardPage getPreviousPage(IWizardPage page) {
			IWizardPage prevPage = super.getPreviousPage(page);
			if (prevPage == specifyContentFileNamePage &&
				(!(dataModel instanceof TilesApplyTemplateDataModel))){
				prevPage = super.getPreviousPage(prevPage);
			}
			return prevPage;
		}
	}
