package com.ibm.etools.webedit.editor;
import com.ibm.etools.deviceprofile.DeviceProfileRegistry;
import com.ibm.etools.deviceprofile.DevicePropertyChangeListener;
import com.ibm.etools.deviceprofile.DeviceScreenSize;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.framework.DeviceProfileEntryProvider;
import com.ibm.etools.deviceprofile.internal.contentproperties.ITargetDeviceSettings;
import com.ibm.etools.deviceprofile.internal.contentproperties.ITargetDeviceSettingsListener;
import com.ibm.etools.deviceprofile.internal.contentproperties.TargetDeviceSettings;
import com.ibm.etools.webedit.common.JavaEEConstantsFactory;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteTarget;
import com.ibm.etools.webedit.common.internal.editdomain.HTMLCommandTargetExtension;
import com.ibm.etools.webedit.common.internal.preference.ICompactedPropertyChangeListener;
import com.ibm.etools.webedit.common.memorycollector.IMemoryListener;
import com.ibm.etools.webedit.common.utils.ModelTypeUtil;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.webedit.common.utils.ValidateEditUtil;
import com.ibm.etools.webedit.core.editor.PageDesignerStatusLineManager;
import com.ibm.etools.webedit.editor.actions.design.ShowPropertyAction;
import com.ibm.etools.webedit.editor.internal.page.FileSynchronizer;
import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelContainer;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelListListener;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerTitleUtil;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerViewToolbar;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.editor.internal.page.preview.IPreviewPage;
import com.ibm.etools.webedit.editor.internal.page.source.HTMLSourcePage;
import com.ibm.etools.webedit.editor.internal.pane.MultiPaneEditorPart;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPaneType;
import com.ibm.etools.webedit.editor.internal.preference.PageDesignerPreferenceManager;
import com.ibm.etools.webedit.editor.internal.selection.HTMLViewerSelectionMediator;
import com.ibm.etools.webedit.editor.internal.selection.ICancelPendingSelectionEventsStatusMonitor;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.ViewerUtil;
import com.ibm.etools.webedit.extension.IExtendedVisualEditor;
import com.ibm.etools.webedit.extension.IHTMLEditorPaneHandler;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.utils.internal.SubModelDesignUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponentFactory;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.team.internal.ui.history.FileRevisionEditorInput;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.part.IShowInTargetList;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.ui.texteditor.ITextEditorExtension;
import org.eclipse.ui.texteditor.ITextEditorExtension2;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ISourceEditingTextTools;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class HTMLEditor extends MultiPaneEditorPart implements HTMLEditDomain, JSPEditDomain, HTMLFrameEditDomain, WMLEditDomain, PageDesignerModelListListener, IPageDesigner, IFileActionTarget, HTMLPaletteTarget, IExtendedVisualEditor, ITextEditorExtension, ITextEditorExtension2, HTMLCommandTargetExtension, DevicePropertyChangeListener, ITargetDeviceSettingsListener, ITabbedPropertySheetPageContributor, IShowInTargetList, ISourceEditingTextTools, ICancelPendingSelectionEventsStatusMonitor, IHTMLEditorPaneHandler, IMemoryListener{
	/**
	 * Built once when the class loads, so the plugin instance must exist before first use. It is
	 * returned by validateEdit when there is no model container.
	 */
	private static final IStatus STATUS_ERROR = new Status(IStatus.ERROR, WebEditPlugin.getDefault().getBundle().getSymbolicName(), 1, "ERROR", null);

	// preference setting
	private boolean isEnableSourcePage = true;
	private boolean isEnablePreviewPage = true;
	private boolean isEnableViewToolbar = true;
	
	private PageDesignerModelContainer modelContainer;
	
	private PageDesignerStatusLineManager statusLineManager = null;
	private Object statusLineMode;
	
	private Object activePage;
	private boolean isFileRevisionInput = false;
	private HTMLViewerSelectionMediator selectionMediator;
	
	private PageDesignerViewToolbar viewToolbar;
	private HTMLSourcePage sourcePage;
	private IDesignPage designPage;
	private IPreviewPage previewPage;
	
	private String currentTargetDevice;
	
	private FileSynchronizer fileSynchronizer = null;
	
	private DeviceOptionImpl deviceOption = new DeviceOptionImpl();
	
	// preference change listener
	private ICompactedPropertyChangeListener pageDesignerPreferenceListener = new ICompactedPropertyChangeListener() {
		public void compactedPropertyChange(PropertyChangeEvent[] events) {
			preferencesChanged(events);
		}
	};

	/**
	 * Restores the pane preference to the pane manager and switches to the saved active pane.
	 * If the saved pane type is NULL, the DESIGN pane is used instead.
	 */
	private void setActivePage() {
		((MyPaneManager) getPaneManager()).restorePreference(getPanePreference());
		// A saved pane whose type is NULL falls back to the design pane.
		PageDesignerPaneType paneKey = getPanePreference().getActivePane();
		if (getPaneManager().getPane(paneKey).getType() == PageDesignerPaneType.NULL)
			paneKey = PageDesignerPaneType.DESIGN;
		
		if (paneKey == PageDesignerPaneType.DESIGN) {
			IDOMModel model = getActiveModel();
			DocumentEditPart part = SubModelDesignUtil.findRenderedDoc(getDesignPage().getActiveViewer());
			// When the design viewer renders a document from a model other than the active one,
			// the viewer is switched to that document instead of placing a caret.
			if (part != null && !((IDOMNode)part.getNode()).getModel().equals(model)) {
				if (SubModelDesignUtil.acceptDocumentSwitch(part, getDesignPage(), 8)) {
					final DocumentEditPart fpart = part;
					// The document switch runs under a busy cursor and is skipped if the edit part
					// has no viewer.
					BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
						public void run() {
							EditPartViewer viewer = fpart.getViewer();
							if (viewer != null) {
								ViewerUtil.setActiveDocumentEditPart(viewer, fpart);
							}
						}
					});
				}
			} else {
				if(model != null && selectionMediator != null) {
					Document doc = model.getDocument();
					if(doc != null) {
						EditModelQuery query = EditQueryUtil.getEditQuery(doc);
						// Without an edit query for the document, no caret is placed.
						if(query == null) return;
						Range range = query.getRenderRootRangeInludingCustomBody(doc, true);
						//choose the visible element here as the root element to render when body is not visible to renderer
						if(!((IDOMNode)range.getStartContainer()).isChildEditable()) {
							Element element = ReadOnlySupport.getChildEditableCommentElement(range.getStartContainer(), true);
							if(element != null) range.setStart(element, 0);
						}
						// Collapsing to the start leaves a caret at the beginning of the render
						// root instead of a selection spanning it.
						range.collapse(true);
						selectionMediator.setRange(range);
					}
				}
			}
		} else if (paneKey == PageDesignerPaneType.SOURCE) {
			// The source pane gets the same caret reset to the start of the render root.
			setRange();
			activePage = sourcePage;
		} else if (paneKey == PageDesignerPaneType.PREVIEW) {
			activePage = previewPage;
		}
	}
	
	/**
	 * Sets the caret position to the beginning of the active document. 
	 */
	private void setRange() {
		IDOMModel model = getActiveModel();
		if(model != null && selectionMediator != null) {
			Document doc = model.getDocument();
			if(doc != null) {
				EditModelQuery query = EditQueryUtil.getEditQuery(doc);
				if(query == null) return;
				Range range = query.getRenderRootRangeInludingCustomBody(doc, true);
				//choose the visible element here as the root element to render when body is not visible to renderer
				if(!((IDOMNode)range.getStartContainer()).isChildEditable()) {
					Element element = ReadOnlySupport.getChildEditableCommentElement(range.getStartContainer(), true);
					if(element != null) range.setStart(element, 0);
				}
				range.collapse(true);
				selectionMediator.setRange(range);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void setActivePage(int pageIndex) {
		if (viewToolbar != null)
			viewToolbar.update(pageIndex);

		super.setActivePage(pageIndex);
	}

	/**
	 * Type 0 is design, 1 is source and 2 is preview; any other value is ignored. The selection
	 * getters use the same 0 to mean design.
	 */
	public void setActivePageType(int type) {
		switch(type) {
			case 0:
				setActivePane(PageDesignerPaneType.DESIGN);
				break;
			case 1:
				setActivePane(PageDesignerPaneType.SOURCE);
				break;
			case 2:
				setActivePane(PageDesignerPaneType.PREVIEW);
				break;
		}
	}

	public void setDeviceMode(int modeIndex) {
		// TODO This method has not been implemented.
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setFocus() {
		super.setFocus();

		PageDesignerPaneType key = getActivePane();
		// The design and source panes get focus routed to them. The preview pane only gets the
		// focus given by super.
		if (key != PageDesignerPaneType.NULL) {
			if (viewToolbar != null)
				viewToolbar.setFocus(getPaneManager().indexOfTab(getActiveTab()));

			if (key == PageDesignerPaneType.DESIGN)
				designPage.setFocus();
			else if (key == PageDesignerPaneType.SOURCE)
				sourcePage.setFocus();
		}
	}
	
	/*
	 * Preference setter
	 */
	protected void setPreviewPageSupport(boolean support) {
		isEnablePreviewPage = support;
	}

	protected void setSourcePageSupport(boolean support) {
		isEnableSourcePage = support;
	}
	
	protected void setViewToolbarSupport(boolean support) {
		isEnableViewToolbar = support;
	}
	
	
	/* (non-javadoc)
	 * set Repository Resource as a input
	 */
	protected void setFileRevisionInput(final IEditorInput input) {
		isFileRevisionInput= true;

		// The provider is reconnected only after the revision model has been installed in the
		// container.
		disconnectDocumentProvider();
		super.setInput(input);
		
		if(modelContainer == null) {
			modelContainer = new PageDesignerModelContainer(input, this);
		} else {
			modelContainer.updateInput(input);			
		} 
		
		// A revision model that is not a DOM model ends the method with the input already set but
		// the container's top model unchanged.
		IStructuredModel strModel = ModelManagerUtil.loadFileRevisionModel((IStorageEditorInput)input);
		if(!(strModel instanceof IDOMModel))return;
		IDOMModel model = (IDOMModel) strModel;
		if(model == null) return;

		modelContainer.changeFileRevisionTopModel(input, model); 

		getNodeSelectionMediator().setModel(model);
		
		setupDocumentProvider();
		
		try {
			// The part name is the revision's full storage path. On a CoreException the previous
			// name is kept.
			setPartName(((FileRevisionEditorInput)input).getStorage().getFullPath().toString());
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		firePropertyChange(1);
		
		// The device is read again from the content settings for the new input before it is pushed
		// to the views.
		currentTargetDevice = getCurrentDeviceFromContentSettings();
		
		setTargetDeviceToViews();
	}

	/**
	 * Sets the input of this editor and updates the model, the pages and the target device.
	 */
	protected void setInput(IEditorInput input) {
		// The document provider is disconnected before the input changes and is set up again only
		// once a top model exists.
		disconnectDocumentProvider();
		IEditorInput oldInput = getEditorInput();
		super.setInput(input);
		
		// check if the file was deleted
		IFile file = (IFile) input.getAdapter(IFile.class);
		if (file == null)
			return;

		if (!file.exists()) {
			// Inform the user that the file is not found
			UIJob job = new UIJob(ResourceHandler.DisplayMessage_job) {
				public IStatus runInUIThread(IProgressMonitor monitor) {
					// show error message
					MessageBox dlg = new MessageBox(getSite().getShell(), 65576);
					dlg.setText(ResourceHandler._UI_Failed_to_Open_File_1);
					dlg.setMessage(ResourceHandler._UI_The_specified_file_is_not_found__2);
					dlg.open();
					return Status.OK_STATUS;
				}
			};
			job.setSystem(true);
			job.schedule();

			return;
		}

		if(modelContainer == null) {
			modelContainer = new PageDesignerModelContainer(input, this);
		} else {
			modelContainer.updateInput(input);			
		} 
		
		IDOMModel model = modelContainer.getTopModel();
		if(model ==null) return;
		
		setupDocumentProvider();
		
		installFileSynchronizer();
		
		getNodeSelectionMediator().setModel(model);
		
		setPartName(file.getName());
		
		firePropertyChange(1);

		// On re-input, if the active model was the old input's top model, the active model id is
		// moved to the new top resource id so the active model follows the file.
		if (oldInput != null) {
			Object oldId = ModelManagerUtil.calculateModelId(oldInput);
			if (input != null && oldId != null && oldId.equals(getModelContainer().getActiveResID())) {
				// modify current active model resource id
				getModelContainer().setActiveModel(modelContainer.getTopResID(), model);
			}
		}
		
		// The source editor's selection is remembered across the model and input change, so the
		// caret position survives re-input.
		StructuredTextEditor ste = (sourcePage != null) ? sourcePage.getEditor() : null;
		if(ste != null)
			ste.rememberSelection();
		if(designPage != null)
			designPage.setModel(model, input);
		if(sourcePage != null)
			sourcePage.setInput(input);
		if(ste != null)
			ste.restoreSelection();
		
		currentTargetDevice = getCurrentDeviceFromContentSettings();
		
		setTargetDeviceToViews();
	}
	
	public void updateTitle(Object resid) {
		if(viewToolbar != null) viewToolbar.updateTitle(resid, false);
		updateStatusLine();
	}
	public IEditorPart getEditorPart() {
		return this;
	}
	
	public void setStatusLineManager(IStatusLineManager slm) {
		// This does nothing while the wrapper field is still null.
		if (statusLineManager == null) return;
		statusLineManager.setStatusLineManager(slm);
	}
	
	public void showPropertyPageFor(Node node) {
		ShowPropertyAction a = new ShowPropertyAction(null, null, null);
		a.run();
	}
	
	public void uninstallFileSynchronizer() {
		if (fileSynchronizer != null) {
			fileSynchronizer.uninstall();
		}
		// The field is cleared even when nothing was installed, so a second call does nothing.
		fileSynchronizer = null;
	}

	private void unregisterPreferenceManager() {
		PageDesignerPreferenceManager mgr = PageDesignerPreferenceManager.getInstance();
		if (mgr != null) {
			mgr.removeCompactedPropertyChangeListener(pageDesignerPreferenceListener);
		}
	}
	
	/**
	 * Shows the view toolbar title or the file path in the status line, depending on the status line mode.
	 */
	private void updateStatusLine() {
		String msg = null;
		// Modes "4" and "2" show the active file's workspace-relative path, and mode "1" shows the
		// toolbar title. Any other mode, or a missing model or file, leaves the status line
		// unchanged.
		if ("4".equals(statusLineMode) || "2".equals(statusLineMode)) {
			IDOMModel activeModel = getActiveModel();
			if(activeModel == null) return;
			// The base location is resolved to a workspace file, and its full path is shown
			// without the leading separator. For example, "/proj/WebContent/a.jsp" is shown as
			// "proj/WebContent/a.jsp".
			FileURL fu = new FileURL(new Path(ModelManagerUtil.getBaseLocation(activeModel)));
			IFile f = fu.getIFile();
			if(f == null) return;
			
			msg = f.getFullPath().makeRelative().toString();
		} else if ("1".equals(statusLineMode)) {
			if (viewToolbar != null) {
				PageDesignerTitleUtil titleUtil = viewToolbar.getTitleUtil();
				if (titleUtil != null)
					msg = titleUtil.getTitleString(getActiveModel());
			}
		}
		if (msg != null)
			statusLineManager.setMessage(0, msg);
	}	

	public int getCaretOffset() {
		HTMLViewerSelectionMediator vsm = getNodeSelectionMediator();
		// In the design pane the mediator is brought up to date with the visual selection before
		// it is read. Without a mediator the result is -1.
		if(vsm != null && getActivePageType() == 0)
			vsm.doUpdate();
		return vsm != null ? vsm.getCaretPosition() : -1;
	}
	
	/**
	 * Gets text selection of active page.
	 */
	public ITextSelection getSelection() {
		ISelection selection = getSelectionProvider().getSelection();
		if (selection instanceof ITextSelection) {
			return (ITextSelection) selection;
		} else {
			return TextSelection.emptySelection();
		}
	}
	
	public IDocument getDocument() {
		IStructuredModel model = getActiveModel();
		if(model == null) return null;
		return model.getStructuredDocument();
	}


	/**
	 * Returns the node of the active model at the caret offset, or null if there is none.
	 */
	public Node getCaretNode() {
		PageDesignerModelContainer pdmc = getModelContainer();
		if(pdmc == null) return null;
		IStructuredModel model = pdmc.getActiveModel();
		if(model == null) return null;
		int pos = getCaretOffset();
		IndexedRegion inode = model.getIndexedRegion(pos);
		// If no region starts at the caret, the region just before it is used. For example, a
		// caret at offset 120 in a 120-character document finds no region there, so region 119 is
		// looked up.
		if(inode == null) inode = model.getIndexedRegion(pos-1);
		return inode instanceof Node? (Node) inode : null;
	}

	public List getSelectedNodes() {
		HTMLViewerSelectionMediator vsm = getNodeSelectionMediator();
		if(vsm != null && getActivePageType() == 0)
			vsm.doUpdate();
		return vsm != null ? vsm.getSelectedNodes() : null;
	}
	
	public Document getDOMDocument(){
		PageDesignerModelContainer pdmc = getModelContainer();
		if (pdmc == null)
			return null;

		IDOMModel model = pdmc.getActiveModel();
		if (model == null)
			return null;

		return model != null ? model.getDocument() : null;
	}
	
	public IStatus validateEdit(Shell context) {
		PageDesignerModelContainer pdmc = getModelContainer();
		if (pdmc == null)
			return STATUS_ERROR;
		return ValidateEditUtil.validateEdit(pdmc.getActiveModel(), context, true);
	}

	/**
	 * @return Returns the range.
	 */
	public Range getRange() {
		HTMLViewerSelectionMediator vsm = getNodeSelectionMediator();
		if(vsm != null && getActivePageType() == 0)
			vsm.doUpdate();
		return vsm != null ? vsm.getRange() : null;
	}
	
	public NodeList getSelectedNodeList() {
		HTMLViewerSelectionMediator vsm = getNodeSelectionMediator();
		if(vsm != null && getActivePageType() == 0)
			vsm.doUpdate();
		return vsm != null ? vsm.getNodeList() : null;
	}
	
	public Range getVisualRange() {
		HTMLViewerSelectionMediator vsm = getNodeSelectionMediator();
		if(vsm != null && getActivePageType() == 0)
			vsm.doUpdate();
		return vsm != null ? vsm.getVisualRange() : null;
	}
	
	public NodeList getSelectedVisualNodeList() {
		HTMLViewerSelectionMediator vsm = getNodeSelectionMediator();
		if(vsm != null && getActivePageType() == 0)
			vsm.doUpdate();
		return vsm != null ? vsm.getVisualNodeList() : null;
	}
	
	public boolean isJSPEnabled() {
		return ModelTypeUtil.isJsp(getActiveModel());
	}
	
    /**
     * Get JSP version for current file. Returns 0 for JSP 1.1 and 1 otherwise or when there is no file.
     * @return JSP version
     */
    public int getJSPVersion() {
    	JavaEEConstantsFactory javaEEConstantsFactory = new JavaEEConstantsFactory();
		IFile file = (IFile) getEditorInput().getAdapter(IFile.class);
		if(file != null) {
			WebComponentFactory webComponentFactory = new WebComponentFactory();
			try {
				webComponentFactory.init(file);
				
				int level = webComponentFactory.getJSPVersion();
				// Only a JSP level equal to the 1.1 id yields 0. The factory is disposed even when
				// init or the version lookup throws.
				if(level != javaEEConstantsFactory.JSP_1_1_ID()) {
					return 1;
				}
			} finally {
				if(webComponentFactory != null) webComponentFactory.dispose();
			}
			return 0;
		}
		// Inputs without a workspace file are reported as 1.
		return 1;
	}
    
	private void setTargetDeviceToViews() {
		int width = -1;
		int height = -1;
		boolean isChar = false;
		String cssFile = null;
		DeviceProfileEntry devEntry = null;
		// A null or empty id means no device, so width and height stay -1 and no CSS file is used.
		if (currentTargetDevice != null && currentTargetDevice.length() != 0) {
			DeviceProfileEntryProvider devReg = DeviceProfileRegistry.getInstance();
			devEntry = (DeviceProfileEntry) devReg.getProfile(currentTargetDevice);
			if (devEntry != null) {
				DeviceScreenSize size = devEntry.getDeviceScreenSize();
				width = size.getWidth();
				height = size.getHeight();
				isChar = size.getUnit() == 1;
				cssFile = devEntry.getProperty("BrowserDefaultStyleURI");
			}
		}
		// For WML the design page gets the device through deviceOption instead of a page size, and
		// the preview is not resized.
		if (isWML()) {
			if (designPage != null) {
				// fall back to the standard device when no known device is set
				if (devEntry == null) {
					DeviceProfileEntryProvider devReg = DeviceProfileRegistry.getInstance();
					devEntry = devReg.getStandardDevice();
					cssFile = devEntry.getProperty("BrowserDefaultStyleURI");
				}
				deviceOption.setCurrentDevice(devEntry.getId());
				designPage.updateView();
				designPage.setDeviceProfileCSSFile(cssFile);
			}

		} else {
			// A standard device is treated like no device: no fixed page size and no device CSS
			// file.
			if (devEntry != null && devEntry.isStandard()) {
				width = -1;
				height = -1;
				cssFile = null;
			}

			if (designPage != null) {
				designPage.setPageSize(width, height, isChar);
				designPage.setDeviceProfileCSSFile(cssFile);
			}

			if (previewPage != null) {
				// The preview copies the size the design page ended up with, so both panes show
				// the same dimensions. The design page's size is passed with isChar false.
				if (designPage != null) {
					Point size = designPage.getPageSize();
					previewPage.setPageSize(size.x, size.y, false);
				} else {
					previewPage.setPageSize(width, height, isChar);
				}
			}
		}
		if (viewToolbar != null) {
			viewToolbar.setDeviceId(currentTargetDevice);
		}
	}
	
	public void setTargetDevice(String id) {
		currentTargetDevice = id;
		IEditorInput input = getEditorInput();
		ITargetDeviceSettings targetdeviceSettings = TargetDeviceSettings.getInstance();
		IFile file = (IFile) input.getAdapter(IFile.class);
		// A null or empty id removes the stored device for the file instead of storing an empty
		// id. The views are not refreshed here.
		if (id == null || id.length() == 0) {
			targetdeviceSettings.deleteTargetDevice(file);
		} else {
			targetdeviceSettings.setTargetDevice(file, id);
		}
	}
	
	public String getTargetDevice() {
		return currentTargetDevice;
	}
}
