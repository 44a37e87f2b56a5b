package com.ibm.etools.webedit.editor;
import com.ibm.etools.deviceprofile.DeviceProfileRegistry;
import com.ibm.etools.deviceprofile.DevicePropertyChangeListener;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.framework.DeviceProfileEntryProvider;
import com.ibm.etools.deviceprofile.internal.contentproperties.ITargetDeviceSettings;
import com.ibm.etools.deviceprofile.internal.contentproperties.ITargetDeviceSettingsListener;
import com.ibm.etools.deviceprofile.internal.contentproperties.TargetDeviceSettings;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteHandler;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteSource;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteTarget;
import com.ibm.etools.webedit.common.internal.editdomain.HTMLCommandTargetExtension;
import com.ibm.etools.webedit.common.memorycollector.IMemoryListener;
import com.ibm.etools.webedit.common.page.DesignPart;
import com.ibm.etools.webedit.common.page.PreviewPart;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.editor.internal.page.HTMLFileModelProvider;
import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelContainer;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelListListener;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerViewToolbar;
import com.ibm.etools.webedit.editor.internal.page.design.HTMLDesignPage;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.editor.internal.page.design.WysiwygView;
import com.ibm.etools.webedit.editor.internal.page.preview.IPreviewPage;
import com.ibm.etools.webedit.editor.internal.page.source.HTMLSourcePage;
import com.ibm.etools.webedit.editor.internal.pane.MultiPaneEditorPart;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPaneType;
import com.ibm.etools.webedit.editor.internal.selection.ICancelPendingSelectionEventsStatusMonitor;
import com.ibm.etools.webedit.editor.palette.PaletteUtil;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.extension.IExtendedVisualEditor;
import com.ibm.etools.webedit.extension.IHTMLEditorPaneHandler;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.InsertionConfiguration;
import com.ibm.etools.webedit.palette.PaletteItemInfoRegistry;
import com.ibm.etools.webedit.range.DesignPageTool;
import com.ibm.etools.webedit.range.RangeManagerImpl;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.Tool;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.IShowInTargetList;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.IDocumentProviderExtension;
import org.eclipse.ui.texteditor.IStatusField;
import org.eclipse.ui.texteditor.ITextEditorExtension;
import org.eclipse.ui.texteditor.ITextEditorExtension2;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.utils.StringUtils;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.sse.ui.internal.ExtendedConfigurationBuilder;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ConfigurationPointCalculator;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ISourceEditingTextTools;
import org.eclipse.wst.sse.ui.views.contentoutline.ContentOutlineConfiguration;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HTMLEditor extends MultiPaneEditorPart
		implements HTMLEditDomain, JSPEditDomain, HTMLFrameEditDomain, WMLEditDomain,
					PageDesignerModelListListener, IPageDesigner, IFileActionTarget, HTMLPaletteTarget, IExtendedVisualEditor,
					ITextEditorExtension, ITextEditorExtension2, HTMLCommandTargetExtension,
					DevicePropertyChangeListener, ITargetDeviceSettingsListener,
					ITabbedPropertySheetPageContributor, IShowInTargetList,
					ISourceEditingTextTools, ICancelPendingSelectionEventsStatusMonitor,
					IHTMLEditorPaneHandler, IMemoryListener {

	private PageDesignerModelContainer modelContainer;
	private ContentOutlineConfiguration outlineConfig;

	// records which documents are currently being validated
	private final ArrayList<IDocument> validatingDocuments = new ArrayList<>(1);

	private OutlinePageListener outlinePageListener;

	private PageDesignerViewToolbar viewToolbar;
	private HTMLSourcePage sourcePage;
	private IDesignPage designPage;
	private IPreviewPage previewPage;
	private String currentTargetDevice;
	private DropTargetObject targetObject;
	private DeviceOptionImpl deviceOption = new DeviceOptionImpl();
	private PaletteViewer paletteViewer;
	private HTMLPaletteSource paletteSource;

	// Control visualization of VisualContentTypes

	private boolean isVCTVisualized;

	private boolean disposing;
	private boolean isDisposed;
	
	private ModelsChangeWatcher modelsWatcher = new ModelsChangeWatcher();

	
	//
	//
	//  ITextEditorExtension / ITextEditorExtension2
	//
	//
	public boolean isEditorInputReadOnly() {
		return isModelStateReadOnly(getActiveModel());
	}

	public boolean isValidateEditRequired(Object modelId) {
		IDocumentProvider provider = getDocumentProvider();
		// Validation is required when the provider reports the input read-only, and always when
		// the provider cannot tell.
		if (provider instanceof IDocumentProviderExtension) {
			IDocumentProviderExtension extension = (IDocumentProviderExtension) provider;
			return extension.isReadOnly(modelContainer.getCorrespondingEditorInput(modelId));
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.texteditor.ITextEditorExtension#addRulerContextMenuListener(org.eclipse.jface.action.IMenuListener)
	 */
	public void addRulerContextMenuListener(IMenuListener listener) {
		// not used yet
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.texteditor.ITextEditorExtension#removeRulerContextMenuListener(org.eclipse.jface.action.IMenuListener)
	 */
	public void removeRulerContextMenuListener(IMenuListener listener) {
		// not used yet
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.texteditor.ITextEditorExtension#setStatusField(org.eclipse.ui.texteditor.IStatusField, java.lang.String)
	 */
	public void setStatusField(IStatusField field, String category) {
		// do nothing for Page Designer
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.texteditor.ITextEditorExtension2#isEditorInputModifiable()
	 */
	public boolean isEditorInputModifiable() {
		return isModelStateModifyable(getActiveModel());
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.texteditor.ITextEditorExtension2#validateEditorInputState()
	 */
	public boolean validateEditorInputState() {
		return validateModelState(getActiveModel());
	}

	/////////////////////////////////
	// IModelStateValidationSupport
	/////////////////////////////////

	// tracks whether model state can be re-validated on demand
	private boolean fAllowRevalidateModelState = true;
	private StyleContainerProvider styleContainerProvider;
	private Canvas sourcePageCanvas;
	private ViewForm previewPageViewForm;
	private Canvas previewPageCanvas;
	private List fileInputs;
	
	private IEditorInput getEditorInputForModel(IStructuredModel model) {
		PageDesignerModelContainer mc = modelContainer;
		if (mc != null && model != null) {
			Object id = mc.getCorrespondingModelId(model);
			if (id == null)
				return null;
			return mc.getCorrespondingEditorInput(id);
		}
		return null;
	}

	public boolean isModelStateReadOnly(IStructuredModel model) {
		IEditorInput input = getEditorInputForModel(model);
		IDocumentProvider p = getDocumentProvider();
		// Without a provider that supports IDocumentProviderExtension, every model is treated as
		// read-only.
		if (p instanceof IDocumentProviderExtension) {
			return ((IDocumentProviderExtension) p).isReadOnly(input);
		}
		return true;
	}

	public boolean isModelStateModifyable(IStructuredModel model) {
		IEditorInput input = getEditorInputForModel(model);
		if (input == null)
			return true;

		// While revalidation is allowed, this always reports modifiable and leaves the real
		// decision to validateModelState.
		if (fAllowRevalidateModelState)
			return true; // validation decides later

		IDocumentProvider p = getDocumentProvider();
		if (p instanceof IDocumentProviderExtension) {
			return ((IDocumentProviderExtension) p).isModifiable(input);
		}
		return true;
	}

	@Override
	public boolean validateModelState(IStructuredModel model) {
		IEditorInput input = getEditorInputForModel(model);
		// A null model or a model unknown to the container gives no input, so this returns false
		// before the model is dereferenced.
		if (input == null)
			return false;
		// shortcut for files that are writable on disk
		IFile file =  (IFile)input.getAdapter(IFile.class);
		if (file != null && !file.isReadOnly() && isModelStateReadOnly(model)) {
			return true;
		}
		// if any change is detected, assume model state has changed
		final boolean[] changed = new boolean[1];
		IDocumentListener listener = new IDocumentListener() {
			public void documentAboutToBeChanged(DocumentEvent event) {
				return;
			}

			public void documentChanged(DocumentEvent event) {
				changed[0] = true;
			}
		};
		model.getStructuredDocument().addDocumentListener(listener);
		validatingDocuments.add(model.getStructuredDocument());
		try {
			BusyIndicator.showWhile(getDialogParent().getDisplay(), new Runnable() {
				public void run() {
					validateState(input);
				}
			});

			try {
				IDocumentProvider p = getDocumentProvider();
				if (p instanceof IDocumentProviderExtension) {
					((IDocumentProviderExtension) p).updateStateCache(input);
				}
				updateStatusLine();
				safelySanityCheckStateSourceEditor(input);
			} catch (CoreException e) {
				Logger.log(e);
			}

			// True only when no change was seen during validation and the input is no longer
			// read-only afterwards.
			return !changed[0] && !isModelStateReadOnly(model);
		} finally {
			model.getStructuredDocument().removeDocumentListener(listener);
			validatingDocuments.remove(model.getStructuredDocument());
		}
	}

	protected void validateState(IEditorInput input) {
		IDocumentProvider p = getDocumentProvider();
		if (p instanceof IDocumentProviderExtension) {
			IDocumentProviderExtension ext = (IDocumentProviderExtension) p;
			// The file buffer's validation state is reset first so the provider validates again
			// instead of reusing an earlier result.
			if (fAllowRevalidateModelState && p instanceof HTMLFileModelProvider) {
				((HTMLFileModelProvider) p).internalResetFileBufferValidationState(input);
			}
			try {
				ext.validateState(input, getDialogParent());
			} catch (CoreException e) {
				IStatus status = e.getStatus();
				// A cancelled validation shows no dialog; every other failure is reported to the
				// user.
				if (status != null && status.getSeverity() != IStatus.CANCEL) {
					ErrorDialog.openError(getDialogParent(), null, null, status);
				}
				return;
			}
		}
	}

	protected void safelySanityCheckStateSourceEditor(IEditorInput candidate) {
		// we force this model into sync
		if (getActivePane() != PageDesignerPaneType.SOURCE)
			return;
		StructuredTextEditor ste = (sourcePage != null) ? sourcePage.getEditor() : null;
		if (ste != null) {
			IEditorInput input = (candidate == null) ? ste.getEditorInput() : candidate;
			if (input != null && input.equals(ste.getEditorInput())) {
				ste.safelySanityCheckState(ste.getEditorInput());
			}
		}
	}

	public boolean isDisposing() {
		return disposing;
	}

	public boolean isDisposed() {
		return isDisposed;
	}

	private void setDisposing(boolean disposing) {
		this.disposing = disposing;
	}

	//
	//
	//  IDevicePropertyChangeListener
	//
	//
	public void propertyChanged() {
		// Before the toolbar exists there are no views to update.
		if(viewToolbar == null){
			return;	
		}	
		
		//Load the last set device entry only if it exists
		// in the current set of device entries
		String name = getTargetDevice();
		DeviceProfileEntryProvider devReg = DeviceProfileRegistry.getInstance();
		DeviceProfileEntry devEntry = null;
		// An entry may have been replaced in the registry, so the stored id is looked up through
		// getUpdateOf; without a stored id the standard device is used.
		if(name != null) {
			//find the may-be-updated entry with this entry's id.
			devEntry = devReg.getUpdateOf(name);			
		} else {
			//no target device set, so load up the standard device
			devEntry = devReg.getStandardDevice();
		}

		if(devEntry != null) {
			
			// The toolbar's device list is rebuilt before the current device is switched to the
			// entry's id.
			viewToolbar.initDeviceList();
			//If this is an updated entry then it now is set as the current device entry
			//  otherwise it was the perfect match in the registry
			currentTargetDevice = devEntry.getId();
			setTargetDeviceToViews();
		} else {
			// If no matching entry remains, the target device is cleared.
			setTargetDevice(null);			
		}
	}

	//
	//
	//  ITargetDeviceSettingsListener
	//
	//
	public void deviceSettingsChanged(IResource contentsettings) {
		//If they changed the settings, end up here
		currentTargetDevice = getCurrentDeviceFromContentSettings();
		// The changed resource is not consulted; the device is read again for this editor's own
		// input.
		setTargetDeviceToViews();
	}
	
	private String getCurrentDeviceFromContentSettings() {
		IEditorInput input = getEditorInput();		
		String targetDevice = null;
		// single shared instance of the target device settings
		ITargetDeviceSettings targetdeviceSettings = TargetDeviceSettings.getInstance();
		// ask for the device by resource first, then by project
		IFile file = (IFile) input.getAdapter(IFile.class);
		targetDevice = targetdeviceSettings.getTargetDevice(file);

		//Failed to get a target set on the resource, so try for the project
		if (targetDevice == null || targetDevice.length() == 0) {
			if (file == null) {
				return null;
			}
			IProject project = file.getProject();
			if (project == null) {
				return null;
			}
			targetDevice = targetdeviceSettings.getTargetDevice(project);
		}
		return targetDevice;
	}

	
		
	@Override
	public DesignPart getDesignPart() {
		return designPage;
	}

	@Override
	public PreviewPart getPreviewPart() {
		// The preview page is created on first request, and only once its canvas exists; before
		// that this returns null.
		if (previewPage == null && previewPageCanvas != null) {
			createHTMLPreviewPage(previewPageViewForm, previewPageCanvas);
		}
		return previewPage;
	}

	public void setDropTargetObject(DropTargetObject targetObject) {
		this.targetObject = targetObject;
	}

	public DropTargetObject getDropTargetObject() {
		return this.targetObject;
	}

	@Override
	public int getWMLVersion() {
		return 0;
	}

	@Override
	public boolean isWML() {
		IDOMModel model = getModel();
		// Without a model the editor is not treated as WML.
		if (model == null)
			return false;
		return ModelManagerUtil.isWML(model.getDocument());
	}

	//---------------- palette support methods

	public HTMLPaletteTarget hookPalette(HTMLPaletteSource source) {
		paletteSource = source;
		// A null source clears the palette source and returns null; the design page is hooked only
		// if it already exists.
		if(paletteSource != null) {
			paletteViewer = paletteSource.getPaletteViewer();
			if(designPage != null && paletteViewer != null) {
				designPage.hookPaletteViewer(paletteViewer);
			}
			return this;
		}
		return null;
	}

	public void loadDefaultTool() {
		if(designPage != null) {
			designPage.loadDefaultTool();
		}
	}

	public PaletteViewer getHookedPaletteViewer() {
		return (paletteViewer);
	}

	public HTMLPaletteSource getHookedPaletteSource() {
		return (paletteSource);
	}

	/**
	 * @param pt the point on the page
	 * @return the point on the window
	 */
	public org.eclipse.draw2d.geometry.Point translateToGlobal(org.eclipse.draw2d.geometry.Point pt) {
		return PaletteUtil.translateToGlobal(pt);
	}


	/**
	 * Runs the given palette action. On the design page the caret is first
	 * moved to the drop point (or, in free layout mode, to the top left of an
	 * empty insertion rectangle) so the item is inserted there.
	 */
	public void delegateActionRun(IAction action) {
		if (action == null)
			return;

		// Page type 0 is the design page.
		if (getActivePageType() == 0) {
			if (designPage.isFreeLayoutMode()) {
				InsertionConfiguration config = designPage.getFreeLayoutSupport().getInsertionConfig();
				if (config != null) {
					config.setAction(action);
					PaletteUtil.setupDropInfo(config);

					EditPartViewer viewer = ((HTMLDesignPage) designPage).getActiveViewer();
					RootEditPart rootPart = (viewer != null) ? viewer.getRootEditPart() : null;
					// The caret moves only for action source 6 with a zero-size insertion
					// rectangle whose top left is in a layout cell, or when the page has no layout
					// table yet.
					if (config.getActionFrom() == 6 && config.getInsertRect() != null && config.getInsertRect().isEmpty() && (FreeLayoutSupportUtil.isInLayoutCell(config.getInsertRect().getTopLeft()) || FreeLayoutSupportUtil.getLayoutTable(rootPart) == null)) {
						moveCaret(config.getInsertRect().getTopLeft());
					}
				}
			}
			else {
				final PaletteItemInfoRegistry itemInfoRegistry = PaletteItemInfoRegistry.getInstance();
				// Outside free layout, items that are not dropped are inserted at the palette drop
				// point, converted to viewer coordinates first.
				if (!itemInfoRegistry.isDrop(action)) {
					org.eclipse.draw2d.geometry.Point pt = PaletteUtil.getDropPoint(action);
					if (pt != null) {
						pt = PaletteUtil.translateToViewer(pt);
						moveCaret(pt);
					}
				}
			}
		}

		// The action runs on every page; only the caret placement above depends on the design
		// page.
		action.run();
	}


	/**
	 * Does nothing unless the design page has an active viewer whose default tool is a
	 * DesignPageTool with a range manager.
	 */
	private void moveCaret(org.eclipse.draw2d.geometry.Point pt) {
		if (designPage instanceof HTMLDesignPage) {
			GraphicalViewer viewer = ((HTMLDesignPage) designPage).getActiveViewer();
			if (viewer != null) {
				EditDomain domain = viewer.getEditDomain();
				if (domain != null) {
					Tool tool = domain.getDefaultTool();
					if (tool instanceof DesignPageTool) {
						RangeManagerImpl mgr = ((DesignPageTool) tool).getRangeManager();
						if (mgr != null) {
							mgr.moveCaret(pt, 0, true, true);
						}
					}
				}
			}
		}
	}


	public DeviceOptionImpl getDeviceOption() {
		return (deviceOption);
	}

	private void changeVisualizeMode(PageDesignerPaneType activePane) {
		if (getPaneManager().getPane(PageDesignerPaneType.DESIGN).isVisible()) {
			// Workaround for Design View to show Dynamic VCT
			if (isJSPEnabled() == true && isVCTVisualized == false && (getVisualizeMode() & 2) != 0) {
				if(!modelsWatcher.isWatching()) {
					updateVisualizeMode(getVisualizeMode());
				}
			}
			modelsWatcher.unregisterModels();
		}
		else {
			// Workaround for Design View to hide Dynamic VCT
			if (isJSPEnabled() == true && isVCTVisualized == true) {
				//listener for all models
				Listener listener = new Listener() {
					@Override
					public void handleEvent(Event event) {
						updateVisualizeMode(getVisualizeMode() & ~2);
						modelsWatcher.unregisterModels();
					}					
				};
				List models = modelContainer.getManagedModels();
				modelsWatcher.registerModels(models, listener);
			}
		}
	}


	public Rectangle delegateCreationFeedback(Rectangle rect, EditPartViewer targetViewer, boolean isToggled, boolean insertTable) {
		if (!hasLayoutTable((WysiwygView) targetViewer) && !insertTable) {
			// if there is no layout table and the drop source is not a layout
			// table, then hide the feedback
			rect.width = -1;
			rect.height = -1;
		}
		else if (rect != null) {
			if (getActivePageType() == 0 && designPage != null && designPage.isFreeLayoutMode()) {
				FreeLayoutSupportUtil.updateSelection(getSelectionMediator(), targetViewer, rect.getLocation());
				// The selection is moved to the feedback location before the feedback rectangle is
				// computed, and the computed rectangle replaces the one passed in.
				rect = FreeLayoutSupportUtil.getFeedbackRect(targetViewer, rect, isToggled);
			}
			else {
				// Outside free layout on the design page the feedback is hidden as well.
				rect.width = -1;
				rect.height = -1;
			}
		}
		return rect;
	}


	public boolean shouldDelegateAction(String category, String item) {
		if (!PaletteUtil.isSelectionItem(category, item)) {
			if (getActivePageType() == 0 && designPage.isFreeLayoutMode()) {
				HTMLSelectionMediator mediator = getSelectionMediator();
				if (mediator != null) {
					// select as a list
					if (mediator.getRange() == null) {
						NodeList nodes = mediator.getNodeList();
						if (nodes != null) {
							// check the node only when one element is selected
							int max = nodes.getLength();
							if (max == 1) {
								for (int i = 0; i < max; i++) {
									Node node = nodes.item(i);
									if (node != null && !FreeLayoutSupportUtil.isLayoutTable(node) && !FreeLayoutSupportUtil.isLayoutCell(node))
										return false;
								}
								return true;
							}
							return true;
						}
					}
					else {
						// With a text range, a layout table item is delegated only when the page
						// has no layout table yet; a layout cell item always is.
						if (PaletteUtil.isLayoutTableItem(category, item)) {
							if (designPage instanceof HTMLDesignPage) {
								EditPartViewer viewer = ((HTMLDesignPage) designPage).getActiveViewer();
								if (viewer != null) {
									if (FreeLayoutSupportUtil.getLayoutTable(viewer.getRootEditPart()) == null)
										return true;
								}
							}
						}
						else if (PaletteUtil.isLayoutCellItem(category, item)) {
							return true;
						}
					}
				}
			}
		}
		// Selection items, other pages, normal layout mode and a missing mediator never delegate.
		return false;
	}


	public HTMLPaletteHandler getPaletteHandler() {
		PaletteViewer paletteViewer = getHookedPaletteViewer();
		return paletteViewer instanceof HTMLPaletteHandler ? (HTMLPaletteHandler) paletteViewer : null;
	}


	/**
	 * Moves the caret to the given point when the design page is active in
	 * free layout mode.
	 */
	public void delegateCaretUpdate(org.eclipse.draw2d.geometry.Point pt) {
		// Caret updates are ignored unless the design page is active in free layout mode.
		if (getActivePageType() == 0 && designPage != null && designPage.isFreeLayoutMode()) {
			moveCaret(pt);
		}
	}

	private String[] getConfigurationPoints() {
		// Requires an active model; its content type decides the configuration points.
		return ConfigurationPointCalculator.getConfigurationPoints(this, getActiveModel().getContentTypeIdentifier(), ".source", StructuredTextEditor.class); //$NON-NLS-1$
	}
	private ContentOutlineConfiguration createContentOutlineConfiguration() {
		if (outlineConfig == null) {
			ExtendedConfigurationBuilder builder = ExtendedConfigurationBuilder.getInstance();
			String[] ids = getConfigurationPoints();
			// The first configuration point that supplies an outline configuration wins; the
			// result is cached, so later calls reuse it.
			for (int i = 0; outlineConfig == null && i < ids.length; i++) {
				outlineConfig = (ContentOutlineConfiguration) builder.getConfiguration("contentOutlineConfiguration", ids[i]); //$NON-NLS-1$
			}
		}
		return outlineConfig;
	}

	private OutlinePageListener getOutlinePageListener() {
		// A single listener is created lazily and reused.
		if (outlinePageListener == null) {
			outlinePageListener = new OutlinePageListener();
		}
		return outlinePageListener;
	}

	/////////////////////////////////////
	//  IShowInTargetList
	/////////////////////////////////////

	/**
	 * Collects the show-in target ids from the configuration points.
	 */
	private String[] createShowInTargetIds() {
		List allIds = new ArrayList(0);

		ExtendedConfigurationBuilder builder = ExtendedConfigurationBuilder.getInstance();
		String[] configurationIds = getConfigurationPoints();
		for (int i = 0; i < configurationIds.length; i++) {
			String[] definitions = builder.getDefinitions("showintarget", configurationIds[i]); //$NON-NLS-1$
			for (int j = 0; j < definitions.length; j++) {
				String someIds = definitions[j];
				if ((someIds != null) && (someIds.length() > 0)) {
					String[] ids = StringUtils.unpack(someIds);
					for (int k = 0; k < ids.length; k++) {
						String id = ids[k].trim();
						// Ids keep the order in which they are first found, without duplicates.
						if (!allIds.contains(id)) {
							allIds.add(id);
						}
					}
				}
			}
		}
		// finally, make sure resource navigator and outline view are added ids
		if (!allIds.contains("org.eclipse.ui.views.ResourceNavigator")) //$NON-NLS-1$
			allIds.add("org.eclipse.ui.views.ResourceNavigator"); //$NON-NLS-1$
		if (!allIds.contains("org.eclipse.ui.views.ContentOutline")) //$NON-NLS-1$
			allIds.add("org.eclipse.ui.views.ContentOutline"); //$NON-NLS-1$

		return (String[]) allIds.toArray(new String[allIds.size()]);
	}

}
