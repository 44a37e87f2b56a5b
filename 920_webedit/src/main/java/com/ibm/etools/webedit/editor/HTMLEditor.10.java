package com.ibm.etools.webedit.editor;
import com.ibm.etools.deviceprofile.DevicePropertyChangeListener;
import com.ibm.etools.deviceprofile.internal.contentproperties.ITargetDeviceSettingsListener;
import com.ibm.etools.webedit.commands.InsertLayerCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.common.internal.editdomain.HTMLCommandTargetExtension;
import com.ibm.etools.webedit.common.memorycollector.IMemoryListener;
import com.ibm.etools.webedit.common.preference.WebeditCommonPrefsTool;
import com.ibm.etools.webedit.common.utils.DefaultStyleContainerProviderImpl;
import com.ibm.etools.webedit.common.utils.DocumentStyleEdit;
import com.ibm.etools.webedit.common.utils.DocumentStyleHTML;
import com.ibm.etools.webedit.common.utils.ModelTypeUtil;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.common.utils.StyleEditContainerProvider;
import com.ibm.etools.webedit.editor.internal.page.HTMLFileModelProvider;
import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelContainer;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelListListener;
import com.ibm.etools.webedit.editor.internal.page.design.HTMLDesignPage;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.editor.internal.page.design.WysiwygView;
import com.ibm.etools.webedit.editor.internal.page.preview.IPreviewPage;
import com.ibm.etools.webedit.editor.internal.page.preview.RefreshPreviewJobManager;
import com.ibm.etools.webedit.editor.internal.page.source.HTMLSourcePage;
import com.ibm.etools.webedit.editor.internal.pane.MultiPaneEditorPart;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPaneType;
import com.ibm.etools.webedit.editor.internal.preference.PageDesignerPreferenceManager;
import com.ibm.etools.webedit.editor.internal.selection.HTMLViewerSelectionMediator;
import com.ibm.etools.webedit.editor.internal.selection.ICancelPendingSelectionEventsStatusMonitor;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.extension.IExtendedVisualEditor;
import com.ibm.etools.webedit.extension.IHTMLEditorPaneHandler;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.InsertionConfiguration;
import com.ibm.etools.webedit.freelayout.commands.FreeLayInsertCellCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLayInsertTableCommand;
import com.ibm.etools.webedit.internal.editorinput.EditorInputFactory;
import com.ibm.etools.webedit.palette.view.HTMLPalettePage;
import com.ibm.etools.webedit.range.DesignPageTool;
import com.ibm.etools.webedit.range.RangeManagerImpl;
import com.ibm.etools.webedit.utils.internal.InvisibleNodeUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Tool;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.team.internal.ui.history.FileRevisionEditorInput;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IShowInTargetList;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditorExtension;
import org.eclipse.ui.texteditor.ITextEditorExtension2;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.undo.IDocumentSelectionMediator;
import org.eclipse.wst.sse.core.internal.undo.IStructuredTextUndoManager;
import org.eclipse.wst.sse.core.internal.undo.UndoDocumentEvent;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ISourceEditingTextTools;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HTMLEditor extends MultiPaneEditorPart implements HTMLEditDomain, JSPEditDomain, HTMLFrameEditDomain, WMLEditDomain, PageDesignerModelListListener, IPageDesigner, IFileActionTarget, HTMLPaletteTarget, IExtendedVisualEditor, ITextEditorExtension, ITextEditorExtension2, HTMLCommandTargetExtension, DevicePropertyChangeListener, ITargetDeviceSettingsListener, ITabbedPropertySheetPageContributor, IShowInTargetList, ISourceEditingTextTools, ICancelPendingSelectionEventsStatusMonitor, IHTMLEditorPaneHandler, IMemoryListener {
	private boolean isOpenedAtStartup = false;
	private PageDesignerModelContainer modelContainer;
	private HTMLViewerSelectionMediator selectionMediator;
	private PageDesignerSelectionProvider selectionProvider;
	private IDesignPage designPage;
	private IPreviewPage previewPage;
	private boolean isVCTVisualized;
	// bit flags: 1 = editing symbols shown, 2 = VCT components shown
	private int editorViewOption = -1;
	private String[] showInTargetIds;
	private HTMLPalettePage htmlPalettePage;
	private StyleContainerProvider styleContainerProvider;
	private List fileInputs;

	// Returns the base location of the model that was active before the switch.
	public String highlightView(Object modelId, boolean lock, String FileNameOftoBeRestoredId) {
		if (modelId == null || modelContainer == null) {
			return null;
		}

		IStructuredModel model = modelContainer.getCorrespondingModel(modelId);
		Object topResId = getModelContainer().getTopResID();
		// The top model is never switched; its own location is returned and nothing changes.
		if (modelId.equals(topResId))
			return ModelManagerUtil.getBaseLocation(model);

		Object oldId = getModelContainer().getActiveResID();
		String oldFileName = ModelManagerUtil.getBaseLocation(getModelContainer().getCorrespondingModel(oldId));

		if (lock) {
			if (getActiveWebPage() instanceof IDesignPage)
				getDesignPage().highlightView(modelId, true);
			else if (getActiveWebPage() instanceof HTMLSourcePage)
				modelChanged(modelId, ModelManagerUtil.getBaseLocation(model));
		} else {
			if (getActiveWebPage() instanceof IDesignPage) {
				getDesignPage().highlightView(modelId, false);
			} else if (getActiveWebPage() instanceof HTMLSourcePage) {
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				IFile file = root.getFileForLocation(new Path(FileNameOftoBeRestoredId));
				Object toBeRestoredId = ModelManagerUtil.calculateModelId(file);
				modelChanged(toBeRestoredId, FileNameOftoBeRestoredId);
			}
		}

		return oldFileName;
	}

	public int getVisualizeMode() {
		return getEditorViewOption();
	}

	public void setVisualizeMode(int mode) {
		editorViewOption = mode;

		IPreferenceStore store = WebEditPlugin.getDefault().getPreferenceStore();
		String key = WebeditCommonPrefsTool.getPreferencekey("viewoption");

		// Only the VCT bit is written to the preference store; bit 1 is kept in memory only.
		if ((mode & 2) != 0) {
			store.setValue(key+"ShowVCTComponent", "true");
		} else {
			store.setValue(key+"ShowVCTComponent", "false");
		}
		
		updateVisualizeMode(mode);
	}
	
	private void updateVisualizeMode(int mode) {
		// When VCT is being turned off, the container caches its activatable state before the
		// design page changes mode.
		if (modelContainer != null && (mode & 2) == 0) {
			modelContainer.cacheActivatable();
		}
		
		if (designPage != null) {
			isVCTVisualized = (mode & 2) != 0;
			designPage.setVisualizeMode(mode);
		}		
	}

	public boolean getFragmentVisualizedMode() {
		boolean fragmentVisualizedMode = false;
		if ((designPage != null) && (designPage instanceof HTMLDesignPage)) {
			fragmentVisualizedMode = ((HTMLDesignPage) designPage).getShowEmbeddedDocument();
		}
		return fragmentVisualizedMode;
	}

	public int getEditorViewOption() {
		// A negative value means the option has not been computed yet. Bit 2 (VCT) defaults to on
		// and is cleared if the design page hides VCT; bit 1 comes from updateEditorViewOption.
		// For example, VCT shown and editing symbols 7 shown gives 3.
		if (editorViewOption < 0) {
			editorViewOption = 2;
			if (designPage != null
			    && designPage instanceof HTMLDesignPage
			    && !((HTMLDesignPage)designPage).getShowVCT()) {
				editorViewOption &= ~2;
			}
			updateEditorViewOption();
			isVCTVisualized = (editorViewOption & 2) != 0;
		}
		return editorViewOption;
	}

	/**
	 * Bit 1 is set when symbol kind 7 or 8 is shown and hide-all is off. Bit 2 is left as it is.
	 */
	public void updateEditorViewOption() {
		if (designPage != null
		    && designPage instanceof HTMLDesignPage
		    && (((HTMLDesignPage)designPage).getShowEditingSymbols(7)
		        || (((HTMLDesignPage)designPage).getShowEditingSymbols(8)))
		    && !((HTMLDesignPage)designPage).getHideAll()) {
			editorViewOption |= 1;
		} else {
			editorViewOption &= ~1;
		}
	}


	public String getContributorId() {
		return "com.ibm.etools.attrview";
	}

	class StyleContainerProviderImpl implements StyleEditContainerProvider {
		private StyleContainerProvider defaultProvider;
		public DocumentStyleHTML getStyleContainer(IDOMModel model) {
			if (getDesignPage() != null)
				return getDesignPage().getStyleEditContainerProvider().getStyleContainer(model);
			else {
				// Without a design page, a default provider is created on first use and reused
				// afterwards.
				if (defaultProvider == null)
					defaultProvider = new DefaultStyleContainerProviderImpl();
				return defaultProvider.getStyleContainer(model);
			}
		}

		public DocumentStyleEdit getStyleEditContainer(IDOMModel model) {
			// Returns null when the active page type is 1.
			if (getActivePageType() != 1)
				return getDesignPage().getStyleEditContainerProvider().getStyleEditContainer(model);
			else
				return null;
		}
	}

	public StyleContainerProvider getStyleContainerProvider() {
		if (styleContainerProvider == null) {
			styleContainerProvider = new StyleContainerProviderImpl();
		}
		return styleContainerProvider;
	}

	public HTMLSubModelContext getActiveSubModelContext() {
		if (designPage instanceof HTMLDesignPage) {
			GraphicalViewer v = ((HTMLDesignPage) designPage).getActiveViewer();
			if (v instanceof WysiwygView) {
				return ((WysiwygView) v).getActiveSubModelContext();
			}
		}
		return null;
	}

	public HTMLSubModelContext[] getSubModelContextsFor(IDOMModel model) {
		List allContexts = new ArrayList();
		WysiwygView[] views = (WysiwygView[]) designPage.getAllViewers(false);
		if (views != null) {
			for (int i = 0; i < views.length; i++) {
				HTMLSubModelContext[] contexts = views[i].getSubModelContextsFor(model);
				if (contexts != null) {
					for (int j = 0; j < contexts.length; j++) {
						allContexts.add(contexts[j]);
					}
				}
			}
		}
		// Returns an empty array when no viewer has contexts for the model.
		return (HTMLSubModelContext[]) allContexts.toArray(new HTMLSubModelContext[allContexts.size()]);
	}

	/*
	 * @see IPageDesigner#getWorkbenchPart()
	 */
	public IWorkbenchPart getWorkbenchPart() {
		return this;
	}

	private void enableFocusFrame(boolean show) {
		if (getDesignPage() == null)
			return;

		// The focus frame changes only when the default tool is a DesignPageTool. updateFocus
		// makes the new setting visible at once.
		GraphicalViewer viewer = ((HTMLDesignPage) designPage).getActiveViewer();
		if (viewer != null) {
			EditDomain domain = viewer.getEditDomain();
			if (domain != null) {
				Tool tool = domain.getDefaultTool();
				if (tool instanceof DesignPageTool) {
					RangeManagerImpl rmg = ((DesignPageTool) tool).getRangeManager();
					rmg.setShowFocusFrame(show);
					rmg.updateFocus();
				}
			}
		}
	}

	public void initRange() {
		// Resets the design page range to offset 0 with zero length.
		selectionMediator.forceUpdateDesignPageRange(0, 0);
	}

	private IDocumentProvider getDocumentProvider() {
		return HTMLFileModelProvider.getInstance();
	}

	private List undoMgrMediators = new ArrayList();

	static class PageDesignerUndoMgrMediator implements IDocumentSelectionMediator {
		private final IDOMModel model;
		private final HTMLEditDomain domain;
		private final IStructuredTextUndoManager undoMgr;

		public PageDesignerUndoMgrMediator(IDOMModel model, HTMLEditDomain domain) {
			this.model = model;
			this.domain = domain;
			undoMgr = model.getUndoManager();
		}
		public IDOMModel getModel() {
			return model;
		}
		public IDocument getDocument() {
			return model != null ? model.getStructuredDocument() : null;
		}

		public IStructuredTextUndoManager getUndoManager() {
			return undoMgr;
		}

		public void undoOperationSelectionChanged(UndoDocumentEvent event) {
			// Design-page range updates follow undo only for this mediator's model while it is the
			// active one and the page type is not 1. An event at offset 10 with length 5 selects
			// 10 to 15.
			if (event != null && domain != null && domain.getActiveModel() == model && domain.getActivePageType() != 1)
				((HTMLViewerSelectionMediator) domain.getSelectionMediator()).forceUpdateDesignPageRange(event.getOffset(), event.getOffset() + event.getLength());
		}
	}

	private void setupDocumentProvider() {
		IDOMModel model = getModel();
		if (model != null) {
			PageDesignerUndoMgrMediator mediator = new PageDesignerUndoMgrMediator(model, this);
			// Each mediator stays connected to its model's undo manager until
			// disconnectAllDocumentProviders or the next modelListUpdated disconnects it.
			mediator.getUndoManager().connect(mediator);
			undoMgrMediators.add(mediator);
		}
		IEditorInput input = getEditorInput();
		// The provider is connected only for file-backed inputs and file revision inputs.
		if (input.getAdapter(IFile.class) != null || input instanceof FileRevisionEditorInput) {
			IDocumentProvider provider = getDocumentProvider();
			try {
				provider.connect(input);
			} catch (CoreException e) {
				Logger.log(e);
			}
		}
	}

	private void disconnectDocumentProvider() {
		IDocumentProvider provider = getDocumentProvider();
		IEditorInput input = getEditorInput();
		provider.disconnect(input);
	}

	private void disconnectAllDocumentProviders() {
		disconnectDocumentProvider();
		if (fileInputs != null) {
			IDocumentProvider provider = getDocumentProvider();
			for (Iterator it = fileInputs.iterator(); it.hasNext();) {
				IEditorInput input = (IEditorInput) it.next();
				provider.disconnect(input);
			}
			// The lists are set to null after disconnecting, so later passes over them are
			// skipped.
			fileInputs = null;
		}
		if (undoMgrMediators != null) {
			for (Iterator it = undoMgrMediators.iterator(); it.hasNext();) {
				PageDesignerUndoMgrMediator mgr = (PageDesignerUndoMgrMediator) it.next();
				mgr.getUndoManager().disconnect(mgr);
			}
			undoMgrMediators = null;
		}
	}

	/*
	 * @see PageDesignerModelListListener#modelListUpdated()
	 */
	public void modelListUpdated() {
		PageDesignerModelContainer modelCn = getModelContainer();
		if (modelCn == null) {
			return;
		}
		IDocumentProvider provider = getDocumentProvider();
		if (provider == null) {
			return;
		}
		// connect
		List newFileInputs = new ArrayList();
		List newUndoMgrMediators = new ArrayList();
		List modelList = getModelContainer().getManagedModels();
		if (modelList != null) {
			for (Iterator it = modelList.iterator(); it.hasNext();) {
				IDOMModel model = (IDOMModel) it.next();
				if (model != null) {
					PageDesignerUndoMgrMediator mediator = new PageDesignerUndoMgrMediator(model, this);
					mediator.getUndoManager().connect(mediator);
					newUndoMgrMediators.add(mediator);
				}
				IPath location = new Path(ModelManagerUtil.getBaseLocation(model));
				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(location);
				// Skip models whose file is missing or outside the workspace, unless the model is
				// new. A new model still gets an undo mediator above, even though it may have no
				// file yet.
				if ((file == null || !file.exists()) && !(model != null && model.isNew())) {
					continue;
				}
				try {
					if (file != null) {
						// Refresh an out-of-sync file first, so the provider connects against its
						// current contents.
						if (!file.isSynchronized(IResource.DEPTH_ZERO)) {
							file.refreshLocal(IResource.DEPTH_ZERO, null);
						}
						if (ModelTypeUtil.isHTMLFamilyModelHanlderId(file) || ModelTypeUtil.isFaceletFamilyModelHanlderId(file)) {
							// Every HTML or Facelet family file connects the editor's own input.
							// An input is created from the file only when the editor has none.
							// Each connect adds one list entry, so the same input can appear
							// several times, and each entry is later matched by one disconnect.
							IEditorInput input = getEditorInput();
							if (input == null) {
								input = EditorInputFactory.createEditorInput(file);
							}
							provider.connect(input);
							newFileInputs.add(input);
						}
					}
				} catch (CoreException e) {
					Logger.log(e);
				}
			}
		}
		// disconnect
		if (fileInputs != null) {
			for (Iterator it = fileInputs.iterator(); it.hasNext();) {
				IEditorInput input = (IEditorInput) it.next();
				provider.disconnect(input);
			}
		}
		// Replace the old inputs only after the new ones are connected. An input in both lists is
		// connected again before its old connection is released, so it never drops out in between.
		fileInputs = newFileInputs;
		if (undoMgrMediators != null) {
			for (Iterator it = undoMgrMediators.iterator(); it.hasNext();) {
				PageDesignerUndoMgrMediator mgr = (PageDesignerUndoMgrMediator) it.next();
				mgr.getUndoManager().disconnect(mgr);
			}
		}
		undoMgrMediators = newUndoMgrMediators;
		// If the source page's input is no longer among the connected inputs, point it back at the
		// editor input.
		if (getSourcePage(false) != null && getSourcePage(false).getEditor() != null)
			if (!fileInputs.contains(getSourcePage(false).getEditor().getEditorInput()))
				getSourcePage(false).setInput(getEditorInput());
	}

	public boolean getVCTVisualizeMode() {
		boolean isVCT = false;
		if (designPage != null && designPage instanceof HTMLDesignPage) {
			isVCT = ((HTMLDesignPage) designPage).getShowVCT();
		}
		return isVCT;
	}

	/**
	 * Changes only the VCT bit. Unlike setVisualizeMode, it neither writes the preference nor
	 * updates the design page.
	 */
	public void setVCT(boolean bShow) {
		if (bShow) {
			editorViewOption |= 2;
		} else {
			editorViewOption &= ~2;
		}
		if (modelContainer != null && (bShow == false)) {
			modelContainer.cacheActivatable();
		}
	}

	public void setEmbeddedDocument() {
		if ((designPage instanceof HTMLDesignPage) && (getModelContainer() != null)) {
			getModelContainer().refresh(true);
		}
	}

	public boolean isJSPEnabledForEditor() {
		if (designPage instanceof HTMLDesignPage) {
			return ((HTMLDesignPage) designPage).isJSPEnabledForEditor();
		}
		return false;
	}

	/**
	 * InsertLayerCommand is never allowed. When a node list is selected, only a single layout
	 * table or layout cell allows the command. With no node list, free-layout table and cell
	 * inserts are always allowed. Any other command needs a layout table in the page, a focused
	 * node inside one, and the insertion point inside a layout table of the active viewer.
	 */
	private boolean canExecCommandInFLM(Command command) {
		if (command instanceof InsertLayerCommand) {
			return false;
		}
		HTMLViewerSelectionMediator vsm = getNodeSelectionMediator();
		NodeList nList = vsm.getNodeList();
		if (nList != null) {
			if (nList.getLength() == 1) {
				Node node = nList.item(0);
				if (FreeLayoutSupportUtil.isLayoutTable(node))
					return true;
				if (FreeLayoutSupportUtil.isLayoutCell(node))
					return true;
			}
			return false;
		}
		if (command instanceof FreeLayInsertTableCommand) {
			return true;
		} else if (command instanceof FreeLayInsertCellCommand) {
			return true;
		} else {
			if (!((HTMLDesignPage) getDesignPage()).hasLayoutTable()) {
				return false;
			}
			Node node = vsm.getFocusedNode();
			Node parentTable = FreeLayoutSupportUtil.getParentTable(node);
			if (parentTable != null && FreeLayoutSupportUtil.isLayoutTable(parentTable)) {
				GraphicalViewer viewer = ((HTMLDesignPage) designPage).getActiveViewer();
				if (viewer != null) {
					InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
					if (config != null && config.getInsertRect() != null) {
						// The top-left corner of the insertion rectangle decides which layout
						// table the insert lands in.
						org.eclipse.draw2d.geometry.Point point = new org.eclipse.draw2d.geometry.Point(config.getInsertRect().getTopLeft());
						if (FreeLayoutSupportUtil.getParentLayoutTableIncluding(point, viewer) == null) {
							return false;
						}
						return true;
					}
				}
			}
			return false;
		}
	}

	private HTMLPalettePage getHTMLPalettePage() {
		if (htmlPalettePage == null) {
			htmlPalettePage = new HTMLPalettePage(this);
		}
		return htmlPalettePage;
	}

	/*
	 * @see org.eclipse.ui.part.IShowInTargetList#getShowInTargetIds()
	 */
	public String[] getShowInTargetIds() {
		if (showInTargetIds == null) {
			showInTargetIds = createShowInTargetIds();
		}
		return showInTargetIds;
	}

	private PageDesignerSelectionProvider getSelectionProvider() {
		if (selectionProvider == null) {
			selectionProvider = new PageDesignerSelectionProvider(this);
		}
		return selectionProvider;
	}

	/*
	 * @see HTMLCommandTargetExtension#canDoRemoveOperation(Command)
	 */
	public boolean canDoRemoveOperation(Command command) {
		// On page type 0, removal is checked against invisible elements; on every other page type
		// it is always allowed.
		if (getActivePageType() == 0) {
			return InvisibleNodeUtil.canRemoveInvisibleElement(command);
		}
		return true;
	}

	/**
	 * Handles a selection changed notification coming from the selection provider.
	 */
	private void handleSelectionChanged(SelectionChangedEvent event) {
		// synchronize with the selection mediator
		if (selectionMediator != null) {
			selectionMediator.selectionChanged(event);
		}
	}

	private void handlePostSelectionChanged(SelectionChangedEvent event) {
		// synchronize with the selection mediator
		if (selectionMediator != null) {
			selectionMediator.caretMoved(event);

			// on the first post selection after the editor opened,
			// pass the current selection to the attributes view
			if (isOpenedAtStartup) {
				// The flag is cleared only once the attributes view control exists. Until then,
				// each post-selection event tries again to pass the initial selection.
				if (getSite().getWorkbenchWindow().getActivePage() != null) {
					if (getAttributesViewPropertySheetPage().getControl() != null) {
						isOpenedAtStartup = false;
						getAttributesViewPropertySheetPage().selectionChanged(getEditorPart(), getSelectionProvider().getSelection());
					}
				}
			}
		}
	}

	/**
	 * If automatic refresh of the preview pane is enabled in the preferences, reload the page into the preview browser.
	 *
	 * @param delayed boolean - If TRUE, delay the page reload using the user-specified delay (from the preferences). Otherwise, reload page immediately.
	 */
	public void refreshPreviewPaneIfNeeded(boolean delayed) {
		PageDesignerPreferenceManager prefManager = PageDesignerPreferenceManager.getInstance();
		if (prefManager.isRefreshPreviewPaneAutomatically()) {
			refreshPreviewPaneIfShowing(delayed);
		}
	}

	/**
	 * If the preview pane is shown, reload the page into the preview browser.
	 *
	 * @param delayed boolean - If TRUE, delay the page reload using the user-specified delay (from the preferences). Otherwise, reload page immediately.
	 */
	public void refreshPreviewPaneIfShowing(boolean delayed) {
		// If the preview pane is showing, reload the page.
		PaneManager paneMgr = getPaneManager();
		if (paneMgr.getPane(PageDesignerPaneType.PREVIEW).isVisible() && previewPage != null) {
			// delay page reload?
			long delay = 0;
			// A delay of 0 reloads the preview at once.
			if (delayed) {
				delay = PageDesignerPreferenceManager.getInstance().getRefreshPreviewDelay();
			}
			RefreshPreviewJobManager.refresh(previewPage, delay);
		}
	}

	// Intentionally does nothing.
	public void changeModel(Object id) {

	}

	/*
	 * @see ICancelPendingSelectionEventsStatusMonitor#cancelPendingSelectionEvents()
	 */
	public void cancelPendingSelectionEvents() {
		// Both the outline selection job and the node selection timer are stopped, so no queued
		// selection fires afterwards.
		getOutlinePageListener().stopSelectionJob();
		getNodeSelectionMediator().cancelTimer();
	}
}
