package com.ibm.etools.webedit.editor;
import com.ibm.etools.deviceprofile.DevicePropertyChangeListener;
import com.ibm.etools.deviceprofile.internal.contentproperties.ITargetDeviceSettingsListener;
import com.ibm.etools.webedit.commands.InsertLinkCommand;
import com.ibm.etools.webedit.commands.InsertScriptCommand;
import com.ibm.etools.webedit.commands.factories.AppletFactory;
import com.ibm.etools.webedit.commands.factories.BGMFactory;
import com.ibm.etools.webedit.commands.factories.JavaScriptFactory;
import com.ibm.etools.webedit.commands.factories.LinkFactory;
import com.ibm.etools.webedit.commands.factories.PluginFactory;
import com.ibm.etools.webedit.commands.utils.FileLoader;
import com.ibm.etools.webedit.commands.utils.ResourceCopyURLFixup;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.factories.JspFactory;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorEventListener;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteTarget;
import com.ibm.etools.webedit.common.internal.editdomain.HTMLCommandTargetExtension;
import com.ibm.etools.webedit.common.internal.preference.ICompactedPropertyChangeListener;
import com.ibm.etools.webedit.common.memorycollector.IMemoryListener;
import com.ibm.etools.webedit.common.page.SaveConfiguration;
import com.ibm.etools.webedit.css.actions.CssHtmlActionManager;
import com.ibm.etools.webedit.dialogs.insert.SelectBeanDialog;
import com.ibm.etools.webedit.editor.actions.PageDesignerContributor;
import com.ibm.etools.webedit.editor.internal.page.FileSynchronizer;
import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelContainer;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelListListener;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerViewToolbar;
import com.ibm.etools.webedit.editor.internal.page.design.HTMLDesignPage;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.editor.internal.page.preview.IPreviewPage;
import com.ibm.etools.webedit.editor.internal.page.source.HTMLSourcePage;
import com.ibm.etools.webedit.editor.internal.pane.MultiPaneEditorPart;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPanePreferences;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPaneType;
import com.ibm.etools.webedit.editor.internal.preference.PageDesignerPreferenceManager;
import com.ibm.etools.webedit.editor.internal.selection.HTMLViewerSelectionMediator;
import com.ibm.etools.webedit.editor.internal.selection.ICancelPendingSelectionEventsStatusMonitor;
import com.ibm.etools.webedit.extension.IExtendedVisualEditor;
import com.ibm.etools.webedit.extension.IHTMLEditorPaneHandler;
import com.ibm.etools.webedit.frame.FrameManager;
import com.ibm.etools.webedit.internal.editorinput.EditorInputFactory;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webedit.util.Debug;
import com.ibm.etools.webedit.utils.BeanUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.internal.PreviewViewConditionUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.part.IShowInTargetList;
import org.eclipse.ui.part.MultiPageEditorSite;
import org.eclipse.ui.texteditor.ITextEditorExtension;
import org.eclipse.ui.texteditor.ITextEditorExtension2;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ISourceEditingTextTools;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class HTMLEditor extends MultiPaneEditorPart implements HTMLEditDomain, JSPEditDomain, HTMLFrameEditDomain, WMLEditDomain, PageDesignerModelListListener, IPageDesigner, IFileActionTarget, HTMLPaletteTarget, IExtendedVisualEditor, ITextEditorExtension, ITextEditorExtension2, HTMLCommandTargetExtension, DevicePropertyChangeListener, ITargetDeviceSettingsListener, ITabbedPropertySheetPageContributor, IShowInTargetList, ISourceEditingTextTools, ICancelPendingSelectionEventsStatusMonitor, IHTMLEditorPaneHandler, IMemoryListener{
	private boolean isEnableSourcePage = true;
	private boolean isEnablePreviewPage = true;
	private boolean isEnableViewToolbar = true;
	private boolean partCreated = false;

	// page
	private PageDesignerModelContainer modelContainer;

	private Object statusLineMode;
	private Object activePage;

	// file revision
	private boolean isFileRevisionInput = false;

	private HTMLViewerSelectionMediator selectionMediator;

	private ColorPaletteHandler colorPaletteHandler = null;
	private CssHtmlActionManager cssActionManager = null;
	private PageDesignerViewToolbar viewToolbar;
	private HTMLSourcePage sourcePage;
	private IDesignPage designPage;
	private IPreviewPage previewPage;

	//listeners
	private ListenerList pageListeners = new ListenerList();

	private FileSynchronizer fileSynchronizer = null;

	/**
	 * Preference changes arrive batched and are handled in one preferencesChanged call.
	 */
	private ICompactedPropertyChangeListener pageDesignerPreferenceListener = new ICompactedPropertyChangeListener() {
		public void compactedPropertyChange(PropertyChangeEvent[] events) {
			preferencesChanged(events);
		}
	};

	private Canvas sourcePageCanvas; // canvas for a source page

	private ViewForm previewPageViewForm; // viewForm for a preview page
	private Canvas previewPageCanvas; // Canvas for a preview page
	
	// itype 3 inserts an applet, 4 a JSP bean
	public void insertJavaClass(String filename, int itype) {
		String fileurl = FileURL.getURL(new Path(filename));

		InsertSolidCommand command = null;
		switch (itype) {
			case 3 :
				{
					command = new InsertSolidCommand(new AppletFactory(fileurl));
					break;
				}
			case 4 :
				{
					IDOMModel model = getActiveModel();
					ResourceCopyURLFixup fixup = new ResourceCopyURLFixup(model, null);
					fileurl = fixup.addJar(fileurl, true);
					DocumentUtil docUtil = DocumentUtilFactory.create(model, getActiveSubModelContext());
					BeanUtil beanUtil = docUtil.getBeanUtil();
					// If the jar lists beans, the user picks a class name. Otherwise the class
					// attribute gets the jar's URL.
					String beansInJar = beanUtil.getBeansInJar(filename);
					if (beansInJar != null) {
						SelectBeanDialog dlg = new SelectBeanDialog(getDialogParent(), beansInJar);
						// A dialog return of 1 ends the insertion without running any command.
						if (dlg.open() == 1) {
							return;
						}
						String beanName = dlg.getBeanClass();
						JspFactory factory = new JspFactory((short) 4);
						factory.pushAttribute("class", beanName);
						command = new InsertSolidCommand(factory);
					}
					else {
						JspFactory factory = new JspFactory((short) 4);
						factory.pushUrlAttribute("class", fileurl);
						command = new InsertSolidCommand(factory);
					}
					break;
				}
		}
		execCommand(command);
	}

	// itype 5: inline script, 6: inline script in head, 7: linked script, 8: linked script in head
	public void insertJavaScript(String filename, int itype) {
		// The path is turned into a URL once, and both the file loader and the script factories
		// use that URL.
		filename = FileURL.getURL(new Path(filename));
		switch (itype) {
			case 5 : {
				String data = null;
				try {
					FileLoader loader = new FileLoader();
					// Any load failure is swallowed and leaves data null. Case 6 then inserts
					// nothing.
					data = loader.loadFile(filename);
				} catch (Exception e) {
				}
				InsertScriptCommand command = (data != null) ? new InsertScriptCommand(JavaScriptFactory.formatSource(data)) : null;
				execCommand(command);
				break;
			}
			case 6 : {
				String data = null;
				try {
					FileLoader loader = new FileLoader();
					data = loader.loadFile(filename);
				} catch (Exception e) {
				}
				if (data != null) {
					InsertHeadObjectCommand command = new InsertHeadObjectCommand();
					command.getScriptFilter(JavaScriptFactory.formatSource(data));
					execCommand(command);
				}
				break;
			} 
			case 7 : {
				JavaScriptFactory factory = new JavaScriptFactory(filename);
				InsertSolidCommand command = new InsertSolidCommand(factory);
				execCommand(command);
				break;
			}
			case 8 : {
				InsertHeadObjectCommand command = new InsertHeadObjectCommand();
				command.getScriptJSFilter(filename);
				execCommand(command);
				break;
			}
		}
	}

	public void insertLinkToFile(String filename) {

		LinkFactory factory = new LinkFactory(FileURL.getURL(new Path(filename)));
		Document doc = getDOMDocument();
		// Without a DOM document the link factory gets no text source.
		if (doc != null)
			factory.setupTextSource(doc);
		InsertLinkCommand command = new InsertLinkCommand(factory);
		execCommand(command);
	}

	// itype 1 inserts background music, 2 a plugin
	public void insertSound(String filename, int itype) {

		filename = FileURL.getURL(new Path(filename));
		NodeFactory factory = null;
		switch (itype) {
			case 1 :
				{
					factory = new BGMFactory(filename);
					break;
				}
			case 2 :
				{
					factory = new PluginFactory(filename);
					break;
				}
		}
		// An itype other than 1 or 2 inserts nothing.
		if (factory != null) {
			InsertSolidCommand command = new InsertSolidCommand(factory);
			execCommand(command);
		}
	}

	public void installFileSynchronizer() {

		// Any existing synchronizer is removed first, so at most one stays installed.
		uninstallFileSynchronizer();
		fileSynchronizer = new FileSynchronizer();
		if (fileSynchronizer != null) {
			fileSynchronizer.setPageDesigner(this);
			fileSynchronizer.install();
		}
	}

	/**
	 * Revision inputs are never dirty, and neither is an editor with no model container.
	 */
	public boolean isDirty() {
		if (isFileRevisionInput)
			return false;
		else
			return (modelContainer != null) ? modelContainer.isDirty() : false;
	}
	
	protected boolean isEnablePreviewPage() {
		return isEnablePreviewPage;
	}

	protected boolean isEnableSourcePage() {
		return isEnableSourcePage;
	}
	
	protected boolean isEnableViewToolbar() {
		return isEnableViewToolbar;
	}
	
	/**
	 * Only a design page that implements HTMLFrameEditDomain can report frames. Any other page, or
	 * none, answers false.
	 */
	public boolean isFrame() {
		if (designPage != null && designPage instanceof HTMLFrameEditDomain) 
			return ((HTMLFrameEditDomain)designPage).isFrame();
		return false;
	}

	public boolean isNoFrameMode() {
		if (designPage != null && designPage instanceof HTMLFrameEditDomain) 
			return ((HTMLFrameEditDomain)designPage).isNoFrameMode();
		return false;
	}

	public boolean isSaveActiveFrameAllowed() {

		if (!isSaveActiveFrameAsAllowed())
			return false;

		return true;
	}

	/*
	 * Returns whether the active frame can be saved as another file.
	 */
	public boolean isSaveActiveFrameAsAllowed() {

		// first make sure that this is a frame set
		FrameManager fm = getFrameManager();
		// A missing FrameManager does not block the save. Only one that reports no frame does.
		if ((fm != null) && !fm.isFrame())
			return false;

		if (modelContainer == null)
			return false;

		if (!modelContainer.hasChildModels())
			return false;

		// make sure that the current object is a frameset xml, not main xml
		Object topResId = modelContainer.getTopResID();
		Object activeResId = modelContainer.getActiveResID();
		// True only when a child model other than the top one is active. A null active id gives
		// false.
		if (activeResId != null && !activeResId.equals(topResId))
			return true;
		return false;
	}

	/*
	 * Returns whether SAVE AS can be performed.
	 */
	public boolean isSaveAsAllowed() {
		return true;
	}

	/*
	 * Determine whether the save on close dialog can be avoided
	 */
	public boolean isSaveOnCloseNeeded() {

		// Without a model container no save prompt is needed.
		if (modelContainer == null)
			return false;
		else
			return modelContainer.isSaveOnCloseNeeded();
	}

	/**
	 * Switches the active model to resId and returns true only when the switch happened. A null
	 * resId means the top model, with its base location as the file name.
	 */
	public boolean modelChanged(Object resId, String fileNameOfresId) {

		if (modelContainer == null)
			return false;

		if (resId == null) {
			resId = modelContainer.getTopResID();
			fileNameOfresId = ModelManagerUtil.getBaseLocation(modelContainer.getTopModel());
		}

		// Set when the active model already matches resId but the source page still shows another
		// file. Only the source page input is then replaced.
		boolean onlySource = false;

		// if the model is already defined and is the same model, just return...
		if (resId.equals(modelContainer.getActiveResID())) {
			// but if the model is different from the one in source page, needs to fix the source page.
			if (((sourcePage == null) || (getActivePageType() != 1)) && (getActiveTab().getId() != "Split"))
				return false;

			// Reached only while the source page is the active page type or the Split tab is
			// showing. The file behind the source page's input decides whether it is out of step.
			IEditorInput input = sourcePage.getEditor().getEditorInput();
			if (input == null)
				return false;

			IFile file = (IFile) input.getAdapter(IFile.class);
			Object modelId = null;
			if (file != null)
				modelId = ModelManagerUtil.calculateModelId(file);
			else if (isFileRevisionInput)
				modelId = ModelManagerUtil.calculateID((IStorageEditorInput) input);

			// No model id, or an id equal to resId, means the source page already matches and
			// nothing is done.
			if ((modelId == null) || resId.equals(modelId))
				return false;
			else
				onlySource = true;
		}

		// Both failure exits leave the active model and the source page untouched.
		IDOMModel newModel = (IDOMModel) modelContainer.manageModel(resId, fileNameOfresId);
		if (newModel == null)
			return false;

		if (!modelContainer.checkActivatable(resId))
			return false;

		// update all XML information
		modelContainer.setActiveModel(resId, newModel);
		modelContainer.documentTitleChanged();

		// prepare the editorinput for a source page
		if (sourcePage != null) {
			if (isFileRevisionInput) {
				// non-resource revision editor input case
				sourcePage.setInput(getEditorInput());
			} else if ((getActivePageType() == 1) || onlySource) {
				// the active mode is source mode
				String fileName = ModelManagerUtil.getBaseLocation(newModel);
				IProject proj = ProjectUtil.getProjectForLocalFileURL(FileURL.getURL(new Path(fileName)));
				// A file outside every project falls back to a model found from the top model's
				// location, so the source page still gets a project-relative IFile.
				if (proj == null) {
					// The file is not in a project, so use the top level
					// model's location to find one
					newModel = (IDOMModel) modelContainer.manageModel(modelContainer, ModelManagerUtil.getBaseLocation(getModel()));
					if (newModel == null)
						return false;
					fileName = ModelManagerUtil.getBaseLocation(newModel);
					proj = ProjectUtil.getProjectForLocalFileURL(FileURL.getURL(new Path(fileName)));
				}
				if (proj != null) {
					// make the path relative to the project location
					IPath filePath = new Path(fileName);
					// The leading project-location segments are dropped. For example, a project at
					// /ws/proj (2 segments) and a file /ws/proj/WebContent/a.html give
					// WebContent/a.html.
					IPath relfilePath = filePath.removeFirstSegments(proj.getLocation().segmentCount());

					IFile file = proj.getFile(relfilePath);
					sourcePage.setInput(EditorInputFactory.createEditorInput(file));
				} else {
					Debug.assertion(false, "Failed to get IProject.");
				}
				// Only in the out-of-step case is the source selection refreshed, because the
				// active model itself did not change.
				if (onlySource)
					getNodeSelectionMediator().updateSourcePageSelection();
			} else {
				// the active mode is not source mode

				// If the corresponding IEditorInput retrieved from a
				// resource ID is not a IFile, do NOT change the input of
				// source page
				IEditorInput input = modelContainer.getCorrespondingEditorInput(resId);
				// An input that does not adapt to IFile leaves the source page on its previous
				// input.
				if ((input != null) && (input.getAdapter(IFile.class) != null))
					sourcePage.setInput(input);
			}
		}

		// *** HTMLViewerSelectionMediator ***
		if (selectionMediator != null)
			selectionMediator.setModel(newModel);

		// The status line and listeners come last, so they see the fully switched model and source
		// input.
		updateStatusLine();
		fireModelChanged(newModel);
		return true;
	}

	public void navigate(boolean next) {
		if (designPage != null && designPage instanceof HTMLFrameEditDomain) 
			((HTMLFrameEditDomain)designPage).navigate(next);
	}

	/**
	 * The source and preview pages are created lazily the first time their pane is shown.
	 */
	protected void prePaneShown(PageDesignerPaneType key) {
		if ((sourcePage == null) && key == PageDesignerPaneType.SOURCE) {
			createHTMLSourcePage(sourcePageCanvas, false, true);
		}
		
		// The preview page can only be built once its canvas exists.
		if ((previewPage == null) && (previewPageCanvas != null) && (key == PageDesignerPaneType.PREVIEW)) {
			createHTMLPreviewPage(previewPageViewForm, previewPageCanvas);
		}
		// The preview reloads every time its pane is shown, after the toolbar resets its browser.
		if (previewPage != null && key == PageDesignerPaneType.PREVIEW) {
			if (viewToolbar != null)
				viewToolbar.setInitialBrowser();
			previewPage.load();
		}
	}

	PageDesignerPanePreferences getPanePreference() {
		return new PageDesignerPanePreferences(WebEditPlugin.getDefault().getPreferenceStore());
	}

	protected void postPaneConfigurationChanged() {
		PageDesignerPaneType key = getActivePane();

		changeVisualizeMode(key);

		// stop rendering the design page while its pane is hidden
		if (designPage instanceof HTMLDesignPage) {
			boolean visible = getPaneManager().getPane(PageDesignerPaneType.DESIGN).isVisible();
			((HTMLDesignPage) designPage).stopRendering(!visible);
		}

		if (viewToolbar != null) {
			// The toolbar is updated with the active tab's index in the pane manager.
			int newPageIndex = getPaneManager().indexOfTab(getActiveTab());
			viewToolbar.update(newPageIndex);
		}

		IEditorActionBarContributor contributor = getEditorSite().getActionBarContributor();
		if (contributor instanceof PageDesignerContributor) {
			((PageDesignerContributor) contributor).updateActions();
		}

		((MyPaneManager) getPaneManager()).storePreference(getPanePreference());
	}
	
	/**
	 * Called before the given pane becomes the active one.
	 */
	protected void prePaneChange(PageDesignerPaneType key) {
		// The preview alert opens before the pane switch goes on.
		if (key == PageDesignerPaneType.PREVIEW && PreviewViewConditionUtil.isNeedAlertForPreview() && isEmbeddedDocument()) {
			PreviewViewConditionUtil.openDialogforPreview();
		}

		IEditorSite site = null;
		if (sourcePage != null) {
			site = (IEditorSite) getSourcePage(false).getEditor().getSite();
			if (site instanceof MultiPageEditorSite) {
				if (key == PageDesignerPaneType.SOURCE) {

					// The source editor's key binding scopes are cleared before its nested site is
					// activated. Any other pane deactivates that site instead.
					site.getKeyBindingService().setScopes(new String[0]);
					((MultiPageEditorSite) site).activate();
				} else
					((MultiPageEditorSite) site).deactivate();
			}
		}

		// if the preview page is coming up, launch the preview viewer in it.
		if (key == PageDesignerPaneType.PREVIEW && previewPage != null) {
			previewPage.load();
		} 
		// partCreated keeps selection forwarding from running before the editor part is built.
		if (getActiveTab().getId() == "Split" && key == PageDesignerPaneType.DESIGN && partCreated ) {
			sourcePage.forwardSelectionChangedToSelectinProvider(getSelectionProvider().getSelection());
		}
		// In Split, entering the source pane copies the source editor's selection into this
		// editor's selection provider.
		if (site != null && (getActiveTab().getId() == "Split" && key == PageDesignerPaneType.SOURCE)) {
			getSelectionProvider().setSelection(getSourcePage(false).getEditor().getSite().getSelectionProvider().getSelection());
		}

		if (key == PageDesignerPaneType.DESIGN)
			activePage = designPage;
		else if (key == PageDesignerPaneType.SOURCE)
			activePage = sourcePage;
		else if (key == PageDesignerPaneType.PREVIEW) {
			if (!isWML()) {
				// make sure the browser in the preview is active
				if (!previewPage.getViewer().isActive()) {
					previewPage.getViewer().activate();
				}
				activePage = previewPage;
			}
			else {
				// trick preview page to source pane even though if it was
				// clicked;
				activePage = sourcePage;
				key = PageDesignerPaneType.SOURCE;
			}
		} else
			Debug.assertion(false, "Unknown page index!");
	}

	protected void postPaneChange(PageDesignerPaneType newPaneType) {
		// The color palette is enabled only while the design page is active.
		if (colorPaletteHandler != null)
			colorPaletteHandler.setEnable(activePage == designPage);

		if (cssActionManager != null) {
			if (newPaneType == PageDesignerPaneType.DESIGN) {
				// In the design pane the CSS actions use the model of the view being shown, looked
				// up by its id. If there is no id or no container, the previous model is kept.
				Object modelId = designPage.getActiveViewModelID();
				if (modelId != null && modelContainer != null) {
					IDOMModel model = modelContainer.getCorrespondingModel(modelId);
					cssActionManager.setModel(model);
				}
			}
			else
				cssActionManager.setModel(getActiveModel());
		}

		updateStatusLine();

		// notify a page is changed to the listeners  
                firePageChanged(newPaneType);

		// send an event of type 26 to the shell
		Event e = new Event();
		e.type = 26;
		getEditorSite().getShell().notifyListeners(26, e);
	}

	private void performSaveAs(IProgressMonitor pm) {
		if (modelContainer != null) {
			// configure the save as a save-as
			SaveConfiguration config = new SaveConfiguration(this);
			config.set("saveAs");

			modelContainer.doSaveAs(pm, config, getActivePageType() == 0);
		}
	}

	/**
	 * The runnable runs later on the UI thread, and this call returns at once.
	 */
	protected void postOnDisplayQue(Runnable runnable) {
		Display display = getSite().getShell().getDisplay();
		display.asyncExec(runnable);
	}

	public void preferencesChanged(PropertyChangeEvent[] events) {
		PageDesignerPreferenceManager mgr = PageDesignerPreferenceManager.getInstance();
		// Events unrelated to visual preferences are ignored. With no manager, every batch is
		// handled.
		if (mgr != null && !mgr.areTheyRelatedToVisualPreferences(events))
			return;

		// The mode is read before updateStatusLine, so the status line reflects the change at
		// once.
		statusLineMode = PageDesignerPreferenceManager.getInstance().getStatusLineMode();

		// Needs to reflect the change immediately
		updateStatusLine();

		updateEditorViewOption();

	}

	public void refreshAllViews() {
		if (designPage != null)
			designPage.refreshAllViews();
	}

	private void registerPreferenceManager() {
		PageDesignerPreferenceManager mgr = PageDesignerPreferenceManager.getInstance();
		if (mgr != null) {
			mgr.addCompactedPropertyChangeListener(pageDesignerPreferenceListener);
		}
	}

	public void removeHTMLEditorEventListener(HTMLEditorEventListener listener) {
		pageListeners.remove(listener);
	}
	
	public void setActive() {
		
	}

	public void setActiveFrameElement(Element element) {
		// A design page without frame support ignores the element.
		if (designPage != null && designPage instanceof HTMLFrameEditDomain) {
			((HTMLFrameEditDomain)designPage).setActiveFrameElement(element);
			return;
		}
	}
}
