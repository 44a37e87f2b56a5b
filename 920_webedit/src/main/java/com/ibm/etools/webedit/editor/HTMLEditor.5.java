package com.ibm.etools.webedit.editor;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.properties.AttributesViewTabbedPropertySheetPage;
import com.ibm.etools.deviceprofile.DevicePropertyChangeListener;
import com.ibm.etools.deviceprofile.internal.contentproperties.ITargetDeviceSettingsListener;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteTarget;
import com.ibm.etools.webedit.common.internal.editdomain.HTMLCommandTargetExtension;
import com.ibm.etools.webedit.common.memorycollector.IMemoryListener;
import com.ibm.etools.webedit.css.actions.CSSActionManagerSearchReferencesAdapterImpl;
import com.ibm.etools.webedit.css.actions.CSSMultiPaneEditorOpenAdapterImpl;
import com.ibm.etools.webedit.css.actions.CssHtmlActionManager;
import com.ibm.etools.webedit.css.actions.ICSSActionManagerSearchReferencesAdapter;
import com.ibm.etools.webedit.css.actions.ICSSMultiPaneEditorOpenAdapter;
import com.ibm.etools.webedit.css.styleoutline.AbstractStyleOutlinePage;
import com.ibm.etools.webedit.css.styleoutline.HTMLStyleOutlinePage;
import com.ibm.etools.webedit.editor.css.jsp.CssHtmlActionManagerForJSP;
import com.ibm.etools.webedit.editor.css.jsp.HTMLStyleOutlinePageForJSP;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLAttributesViewTabbedPropertySheetPage;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLEditorContextManager;
import com.ibm.etools.webedit.editor.internal.attrview.style.CSSLinkNodeGetterAdapterImpl;
import com.ibm.etools.webedit.editor.internal.attrview.style.ICSSLinkNodeGetterAdapter;
import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelContainer;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelListListener;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerViewToolbar;
import com.ibm.etools.webedit.editor.internal.page.ResourceUtil;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.editor.internal.page.preview.IPreviewPage;
import com.ibm.etools.webedit.editor.internal.page.source.HTMLSourcePage;
import com.ibm.etools.webedit.editor.internal.pane.MultiPaneEditorPart;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPaneType;
import com.ibm.etools.webedit.editor.internal.selection.HTMLViewerSelectionMediator;
import com.ibm.etools.webedit.editor.internal.selection.ICancelPendingSelectionEventsStatusMonitor;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget;
import com.ibm.etools.webedit.extension.IExtendedVisualEditor;
import com.ibm.etools.webedit.extension.IHTMLEditorPaneHandler;
import com.ibm.etools.webedit.frame.FrameManager;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtilAdapterImpl;
import com.ibm.etools.webedit.freelayout.IFreeLayoutSupportUtilAdapter;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.selection.HTMLSelectionProvider;
import com.ibm.etools.webedit.transfers.FlmTableTransferAdapterImpl;
import com.ibm.etools.webedit.transfers.IFlmTableTransferAdapter;
import com.ibm.etools.webedit.transfers.IPageDesignerHTMLTransferAdapter;
import com.ibm.etools.webedit.transfers.PageDesignerHTMLTransferAdapterImpl;
import com.ibm.etools.webedit.utils.internal.CustomTagStyleUtilAdapterImpl;
import com.ibm.etools.webedit.utils.internal.ICustomTagStyleUtilAdapter;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import java.util.List;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.text.IFindReplaceTarget;
import org.eclipse.jface.text.Position;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.IShowInTargetList;
import org.eclipse.ui.texteditor.AbstractMarkerAnnotationModel;
import org.eclipse.ui.texteditor.ITextEditorExtension;
import org.eclipse.ui.texteditor.ITextEditorExtension2;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.internal.StructuredTextViewer;
import org.eclipse.wst.sse.ui.internal.contentoutline.ConfigurableContentOutlinePage;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ISourceEditingTextTools;
import org.eclipse.wst.sse.ui.views.contentoutline.ContentOutlineConfiguration;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Multi-pane page editor that exposes one model container through many edit-domain interfaces.
 * Most helpers are built on first request and then kept for the life of the editor.
 */
public class HTMLEditor extends MultiPaneEditorPart
implements HTMLEditDomain, JSPEditDomain, HTMLFrameEditDomain, WMLEditDomain, PageDesignerModelListListener, IPageDesigner, IFileActionTarget, HTMLPaletteTarget, IExtendedVisualEditor, ITextEditorExtension, ITextEditorExtension2, HTMLCommandTargetExtension, DevicePropertyChangeListener, ITargetDeviceSettingsListener, ITabbedPropertySheetPageContributor, IShowInTargetList, ISourceEditingTextTools, ICancelPendingSelectionEventsStatusMonitor, IHTMLEditorPaneHandler, IMemoryListener {
	
	/*
	 * file handling option
	 */
	private boolean isEnableSourcePage = true;
	/**
	 * These flags decide whether "Source" and "Preview" resolve to a page index.
	 */
	private boolean isEnablePreviewPage = true;
	
	private PageDesignerModelContainer modelContainer;
	private CustomTagStyleUtilAdapterImpl customTagStyleUtilAdapter;
	private FlmTableTransferAdapterImpl flmTableTransferAdapter;
	private FreeLayoutSupportUtilAdapterImpl freeLayoutSupportUtilAdapterImpl;
	private CSSMultiPaneEditorOpenAdapterImpl multiPaneEditorOpenAdapter;
	private CSSActionManagerSearchReferencesAdapterImpl cssActionManagerSearchReferencesAdapter;
	private CSSLinkNodeGetterAdapterImpl cssLinkNodeGetterAdapter;
	private PageDesignerHTMLTransferAdapterImpl pageDesignerHTMLTransferAdapter;
	
	private HTMLViewerSelectionMediator selectionMediator; 
	private ConfigurableContentOutlinePage outlinePage;
	private ColorPaletteHandler colorPaletteHandler = null;
	
	private CssHtmlActionManager cssActionManager = null;
	
	private AttributesViewTabbedPropertySheetPage attributesViewPropertySheetPage;
	
	private HTMLStyleOutlinePage styleOutlinePage = null;
	
	private PageDesignerViewToolbar viewToolbar;
	
	private HTMLSourcePage sourcePage;
	private IDesignPage designPage;
	private IPreviewPage previewPage;

	/**
	 * True only while handleDeleted runs. It suppresses content-replaced handling during that
	 * time.
	 */
	private boolean handlingDeletedFile = false;
	private HTMLEditorContextManager editorContextManager;

	private HTMLFindReplaceTarget findReplaceTarget = null;

	private HTMLSpellCheckTarget spellCheckTarget = null;
	private boolean isDisposed;
	private Canvas sourcePageCanvas;
	private ViewForm previewPageViewForm;
	private Canvas previewPageCanvas;
	
	/**
	 * The adapter is created on first use and reused afterwards. The other adapter getters below
	 * follow the same pattern.
	 */
	private ICustomTagStyleUtilAdapter getCustomTagStyleAdapter() {
		if (customTagStyleUtilAdapter == null)
			customTagStyleUtilAdapter = new CustomTagStyleUtilAdapterImpl();
		return customTagStyleUtilAdapter;
	}
	private IFlmTableTransferAdapter getFlmTableTransferAdapter() {
		if (flmTableTransferAdapter == null)
			flmTableTransferAdapter = new FlmTableTransferAdapterImpl();
		return flmTableTransferAdapter;
	}

	private IFreeLayoutSupportUtilAdapter getFreeLayoutSupportUtilAdapter() {
		if (freeLayoutSupportUtilAdapterImpl == null)
			freeLayoutSupportUtilAdapterImpl = new FreeLayoutSupportUtilAdapterImpl();
		return freeLayoutSupportUtilAdapterImpl;
	}
	
	private ICSSMultiPaneEditorOpenAdapter getCSSMultiPaneEditorOpenAdapter(){
		if(multiPaneEditorOpenAdapter == null)
			multiPaneEditorOpenAdapter = new CSSMultiPaneEditorOpenAdapterImpl();
		return multiPaneEditorOpenAdapter;
	}

	
	private ICSSActionManagerSearchReferencesAdapter getCSSActionManagerSearchReferencesAdapter(){
		if(cssActionManagerSearchReferencesAdapter == null)
			cssActionManagerSearchReferencesAdapter = new CSSActionManagerSearchReferencesAdapterImpl();
		return cssActionManagerSearchReferencesAdapter;	
	}
	
	
	private ICSSLinkNodeGetterAdapter getCSSLinkNodeGetterAdapter(){
		if(cssLinkNodeGetterAdapter == null)
			cssLinkNodeGetterAdapter = new CSSLinkNodeGetterAdapterImpl();
		return cssLinkNodeGetterAdapter;	
	}
	
	private IPageDesignerHTMLTransferAdapter getPageDesignerHTMLTransferAdapter(){
		if(pageDesignerHTMLTransferAdapter == null)
			pageDesignerHTMLTransferAdapter = new PageDesignerHTMLTransferAdapterImpl();
		return pageDesignerHTMLTransferAdapter;	
	}
	
	
	private AVEditorContextProvider getEditorContextManager() {
		if (editorContextManager == null)
			editorContextManager = new HTMLEditorContextManager(this);
		return editorContextManager;
	}
	
	/**
	 * Returns the ColorPaletteHandler.
	 * @return ColorPaletteHandler
	 */
	private ColorPaletteHandler getColorPaletteHandler() {
		// The handler is registered as a selection listener once, when it is created. Creating it
		// also creates the node selection mediator if that does not exist yet.
		if (colorPaletteHandler == null) {
			colorPaletteHandler = new ColorPaletteHandler(this);
			this.getNodeSelectionMediator().addHTMLSelectionListener(colorPaletteHandler);
		}
		return colorPaletteHandler;
	}

	private IContentOutlinePage getContentOutlinePage() {
		// A new page is built when the old one's control is missing or disposed. Listeners are
		// attached only to a new page. With no configuration, the previous value, possibly null,
		// is returned.
		if (outlinePage == null || outlinePage.getControl() == null || outlinePage.getControl().isDisposed()) {
			ContentOutlineConfiguration cfg = createContentOutlineConfiguration();
			if (cfg != null) {
				outlinePage = new ConfigurableContentOutlinePage();
				outlinePage.setConfiguration(cfg);

				IStructuredModel activeModel = getActiveModel();
				if (activeModel != null)
					outlinePage.setInput(activeModel);

				outlinePage.addDoubleClickListener(getOutlinePageListener());
				outlinePage.addSelectionChangedListener(getOutlinePageListener());
			}
		}

		return outlinePage;
	}

	/**
	 * Returns the CssHtmlActionManager for this class.
	 * Creates new instance if it is not created yet.
	 */
	CssHtmlActionManager getCssActionManager() {
		// The model is handed over only at creation time, and only if one is active then.
		if (cssActionManager == null) {
			cssActionManager = new CssHtmlActionManagerForJSP(this);
			if (getActiveModel() != null)
				cssActionManager.setModel(getActiveModel());
		}
		return cssActionManager;
	}
	/**
	 * This editor supplies no device information and always returns null here.
	 */
	public String getCurrentDeviceName() {
		return null;
	}
	public String getCurrentDeviceNameForMetaTag() {
		return null;
	}
	public Point getCurrentDeviceSize() {
		return null;
	}
	public IDesignPage getDesignPage() {
		return designPage;
	}
	public String[] getDeviceNameList() {
		return null;
	}
	public Shell getDialogParent() {
		// Dialogs are parented to the shell of pane 0's control. This is null before the controls
		// exist.
		Control control = getControl(0);
		if (control != null)
			return (control.getShell());
		else
			return null;
	}

	/**
	 * Returns the HTMLFindReplaceTarget.
	 * @return IFindReplaceTarget
	 */
	private IFindReplaceTarget getFindReplaceTarget() {
		if (findReplaceTarget == null)
			findReplaceTarget = new HTMLFindReplaceTarget();
		return findReplaceTarget;
	}

	private SpellCheckTarget getSpellCheckTarget() {
		if (spellCheckTarget == null)
			spellCheckTarget = new HTMLSpellCheckTarget();
		return spellCheckTarget;
	}
	public FrameManager getFrameManager() {
		// Frames are available only when the design page is also a frame edit domain. Otherwise
		// the result is null.
		if (designPage != null && designPage instanceof HTMLFrameEditDomain ) {
			return ((HTMLFrameEditDomain)designPage).getFrameManager();
		}
		return null;
	}
	public IDOMModel getModel() {

		if (modelContainer != null)
			return modelContainer.getTopModel();
		return null;
	}

	public Object getModelId() {

		if (modelContainer != null)
			return modelContainer.getTopResID();
		return null;
	}
	public PageDesignerModelContainer getModelContainer() {
		return modelContainer;
	}
	public List getNodeRects() {
		return null;
	}
	/**
	 * Maps pane names to indices: Design 0, Source 1, Preview 3, and Split taken from its tab. A
	 * disabled or unknown name gives -1. id must not be null.
	 */
	public int getPageIndex(String id) {
		if (id.equals("Design"))
			return 0;
		if (id.equals("Split"))
			return this.getPaneManager().indexOfTab(((MyPaneManager)getPaneManager()).splitTab);
		if ( isEnableSourcePage && id.equals("Source"))
			return 1;
		if ( isEnablePreviewPage && id.equals("Preview"))
			return 3;
		return -1;
	}
	public IWorkbenchPartSite getPartSite() {
		return getSite();
	}
	/**
	 * The preview page is built on first request, but only once its canvas exists. Before that,
	 * the result is null.
	 */
	public IPreviewPage getPreviewPage() {
		if (previewPage == null && previewPageCanvas != null)
			createHTMLPreviewPage(previewPageViewForm, previewPageCanvas);
		return previewPage;
	}
	private IPropertySheetPage getAttributesViewPropertySheetPage() {
		// A new sheet page is made when the previous control is missing or disposed.
		if (attributesViewPropertySheetPage == null || attributesViewPropertySheetPage.getControl() == null || attributesViewPropertySheetPage.getControl().isDisposed())
			attributesViewPropertySheetPage = new HTMLAttributesViewTabbedPropertySheetPage(this);
		return attributesViewPropertySheetPage;
	}
	public HTMLSelectionMediator getSelectionMediator() {
		return getNodeSelectionMediator();
	}
	public HTMLSourcePage getSourcePage(boolean forceCreate) {
		// The source page is built only on request. Without forceCreate, the result may be null.
		if (sourcePage == null && forceCreate) {
			boolean needReinstallActions = false;
			
			// actions must be reinstalled unless the source page is the active one
			if(getActivePageType() != 1){
				needReinstallActions = true;
			}
			createHTMLSourcePage(sourcePageCanvas, needReinstallActions ,false);
		}
		return sourcePage;
	}
	
	protected AbstractStyleOutlinePage getStyleOutlinePage() {
		// A disposed page is dropped so that a fresh one replaces it.
		if (styleOutlinePage != null && styleOutlinePage.isDisposed())
			styleOutlinePage = null;
		if (styleOutlinePage == null) {
			styleOutlinePage = new HTMLStyleOutlinePageForJSP(this);
			// The input is set later on the display thread, so the caller first receives a page
			// that has no input yet.
			getEditorSite().getPage().getWorkbenchWindow().getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					styleOutlinePage.setInput(HTMLEditor.this);
				}
			});
		}
		return styleOutlinePage;
	}
	/**
	 * Null until the source page and its viewer exist.
	 */
	public StyledText getTextWidget() {
		if (sourcePage != null) {
			StructuredTextViewer sv = sourcePage.getViewer();
			if (sv != null) {
				return sv.getTextWidget();
			}
		}
		return null;
	}
	/**
	 * Returns the SelectionMediator.
	 */
	private HTMLViewerSelectionMediator getNodeSelectionMediator() {
		// The mediator is created once. It takes the design page as its HTML selection provider
		// when the page supports that. It is also handed to the CSS action manager, which may be
		// created in this step.
		if (selectionMediator == null){
			selectionMediator = new HTMLViewerSelectionMediator(this.getSelectionProvider(), this, this);
			if(designPage instanceof HTMLSelectionProvider){
				this.selectionMediator.setHTMLSelectionProvider((HTMLSelectionProvider)designPage);
			}
			this.getCssActionManager().setNodeSelectionMediator(selectionMediator);
			this.selectionMediator.addDirectHTMLSelectionListener(htmlSelectionListener);
		}
			
		return selectionMediator;
	}
	

	public PageDesignerViewToolbar getViewToolbar() {
		return viewToolbar;
	}
	
	/**
	 * For the design page (index 0), selects the marker's node. For any other page it switches to
	 * the source pane, building the source page if needed, and lets the IDE jump to the marker
	 * there. An index of -1 does nothing.
	 */
	public void gotoMarker(IMarker marker) {
		int index = getActivePage();
		
		if(-1 != index){
			if(index == 0){
				AbstractMarkerAnnotationModel markerModel = (AbstractMarkerAnnotationModel) getDocumentProvider().getAnnotationModel(getEditorInput());
				Position pos = markerModel.getMarkerPosition(marker);
				if (pos != null && !pos.isDeleted()) {
					int offset = pos.getOffset();
					IDOMNode focusedNode = (IDOMNode) getModel().getIndexedRegion(offset);
					Range r = selectionMediator.getRange();
					IDOMNode parent = (IDOMNode) focusedNode.getParentNode();
					Node n = parent.getFirstChild();
					int i = 0;
					// Counts the siblings that come before the focused node. If it is the third
					// child, i ends at 2, and the range runs from (parent, 2) to (parent, 3),
					// covering exactly that node.
					while (n != null && !n.equals(focusedNode)) {
						n = n.getNextSibling();
						i++;
					}
					r.setStart(parent, i);
					r.setEnd(parent, i+1);
					selectionMediator.setRange(r, focusedNode);
				}
			}else{
				IEditorPart ep = getSourcePage(true).getEditor();
				if (ep != null) {
					setActivePane(PageDesignerPaneType.SOURCE);
					// The model is re-announced before jumping so that the source pane shows the
					// top model and not a previously shown frame.
					if (modelContainer != null)
						modelChanged(modelContainer.getCorrespondingModelId(getModel()), ModelManagerUtil.getBaseLocation(getModel()));
					IDE.gotoMarker(ep,marker);
				}
			}
		}
	}
	/**
	 * A clean model is simply reloaded. A dirty one is passed to handleEditorInputChanged only
	 * when this is the active editor of the active window and perspective, so only one editor asks
	 * the user.
	 */
	public void handleContentReplaced() {
		// nothing to do while a file deletion or a 'save as' is being handled
		if (handlingDeletedFile == true || modelContainer != null && modelContainer.isHandlingSaveAs())
			return;
		if (modelContainer != null && !modelContainer.isDirty()) {
			doReload(getEditorInput());
		} else {
			// hand only active editor
			if (!PlatformUI.getWorkbench().getActiveWorkbenchWindow().equals(getSite().getWorkbenchWindow()))
				return;
			if (!getSite().getWorkbenchWindow().getActivePage().getPerspective().equals(getEditorSite().getPage().getPerspective()))
				return;
			if (getEditorSite() == null || getEditorSite().getPage() == null)
				return;
			if(!(getEditorSite().getPage().getActiveEditor()).equals(this))
				return;

			handleEditorInputChanged();
		}
	}
	
	public void handleContentReplaced(IPath path) {
		// nothing to do while a file deletion or a 'save as' is being handled
		if ( (handlingDeletedFile == true) ||
			(modelContainer != null && modelContainer.isHandlingSaveAs() ) ) return;
		if (modelContainer == null)
			return;

		// Files outside the top-level one are matched by model id. The top-level file takes the
		// same route as a change to the editor input.
		Object modelId = com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil.calculateModelId(path.toString());
		// If this file is toplevel,
		if (modelId.equals(modelContainer.getTopResID())) {
			handleContentReplaced();
		} else {
			// An included file with unsaved changes goes through the same active-editor checks.
			// Otherwise the container reloads just that file.
			if (modelContainer == null || modelContainer.isSaveOnCloseNeeded(modelId)) {
				// hand only active editor
				if (!PlatformUI.getWorkbench().getActiveWorkbenchWindow().equals(getSite().getWorkbenchWindow()))
					return;
				if (!getSite().getWorkbenchWindow().getActivePage().getPerspective().equals(getEditorSite().getPage().getPerspective()))
					return;
				if (getEditorSite() == null || getEditorSite().getPage() == null)
					return;		
				if(!(getEditorSite().getPage().getActiveEditor()).equals(this))
					return;
				handleEditorInputChanged(path);
			} else {
				// handled by modelContainer.
				modelContainer.reload(path);
			}
		}
	}

	private void handleDeleted() {
		// The flag stays set for the whole call and is cleared in finally. Content-replaced
		// notifications that arrive meanwhile are then ignored, even when this method returns
		// early or throws.
		handlingDeletedFile = true;
		try {
			if (getEditorSite() == null || getEditorSite().getPage() == null) {
				return;
			}
			
			// The editor stays open when there are unsaved changes or no container. It prompts
			// only if the input is really gone. With nothing to save, it closes without a save
			// prompt.
			if (modelContainer == null || modelContainer.isSaveNeeded()) {
				// hand only active editor
				if (!PlatformUI.getWorkbench().getActiveWorkbenchWindow().equals(getSite().getWorkbenchWindow()))
					return;
				if (!getSite().getWorkbenchWindow().getActivePage().getPerspective().equals(getEditorSite().getPage().getPerspective()))
					return;
				if (!((getEditorSite().getPage().getActiveEditor())).equals(this))
					return;
				if (modelContainer != null && ResourceUtil.isDeleted(getEditorInput())) {
					// call the handle here to ensure the file overwrite popdown will appear
					handleEditorInputChanged();
				} 
			} else {
				getEditorSite().getPage().closeEditor(this, false);
			}
		} finally {
			handlingDeletedFile = false;
		}
	}
	
	public void handleDeleted(IPath path) {
		handlingDeletedFile = true;
		try {
			if (getEditorSite() == null || getEditorSite().getPage() == null) {
				return;
			}
			Object modelId = com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil.calculateModelId(path.toString());
			// A deleted top-level file is handled like deletion of the editor input. Deleted
			// included files follow the same unsaved-changes rule, except that only their models
			// are released.
			if (modelContainer != null && modelId.equals(modelContainer.getTopResID())) {
				handleDeleted();
			} else {
				if (modelContainer == null || modelContainer.isSaveOnCloseNeeded(modelId)) {
					// hand only active editor
					if (!PlatformUI.getWorkbench().getActiveWorkbenchWindow().equals(getSite().getWorkbenchWindow()))
						return;
					if (!getSite().getWorkbenchWindow().getActivePage().getPerspective().equals(getEditorSite().getPage().getPerspective()))
						return;
					if (getEditorSite().getPage().getActiveEditor() == null)
						return;
					if (!((getEditorSite().getPage().getActiveEditor())).equals(this))
						return;
					if (modelContainer != null && ResourceUtil.isDeleted(path)) {
						// call the handle here to ensure the file overwrite popdown will appear
						handleEditorInputChanged(path);
					} 
				} else {
					// handled by modelContainer.
					modelContainer.releaseModels(modelId);
					// reset title of view toolbar
					IDesignPage he = getDesignPage();
					if (he != null) {
						// The first two elements of the returned array are passed to the title
						// lookup. The toolbar title then stops showing the released file.
						Object[] ret = he.getActiveFrameFilename();
						if (viewToolbar != null)
							viewToolbar.setTitle(viewToolbar.getTitleUtil().getDocumentTitleByFilename(ret[0],ret[1]));
					}
				}
			}
		} finally {
			handlingDeletedFile = false;
		}
	}

}
