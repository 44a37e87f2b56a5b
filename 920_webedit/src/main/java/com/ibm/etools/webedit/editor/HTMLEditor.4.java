package com.ibm.etools.webedit.editor;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.deviceprofile.DevicePropertyChangeListener;
import com.ibm.etools.deviceprofile.internal.contentproperties.ITargetDeviceSettingsListener;
import com.ibm.etools.webedit.commands.CommandLabel;
import com.ibm.etools.webedit.commands.CopyRangeCommand;
import com.ibm.etools.webedit.common.attrview.EditorNavigationProvider;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.exceptions.HTMLCommandDOMException;
import com.ibm.etools.webedit.common.commands.exceptions.HTMLCommandException;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorEventListener;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorPageChangedEvent;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteTarget;
import com.ibm.etools.webedit.common.internal.editdomain.HTMLCommandTargetExtension;
import com.ibm.etools.webedit.common.internal.selection.INodeSelectionMediator;
import com.ibm.etools.webedit.common.memorycollector.IMemoryListener;
import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webedit.css.actions.CSSActionManager;
import com.ibm.etools.webedit.css.actions.CssHtmlActionManager;
import com.ibm.etools.webedit.css.actions.ICSSActionManagerSearchReferencesAdapter;
import com.ibm.etools.webedit.css.actions.ICSSMultiPaneEditorOpenAdapter;
import com.ibm.etools.webedit.css.styleoutline.AbstractStyleOutlinePage;
import com.ibm.etools.webedit.editor.internal.attrview.commands.FreeLayMoveCellCommand;
import com.ibm.etools.webedit.editor.internal.attrview.style.ICSSLinkNodeGetterAdapter;
import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelContainer;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelListListener;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerViewToolbar;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.editor.internal.page.preview.IPreviewPage;
import com.ibm.etools.webedit.editor.internal.page.source.HTMLSourcePage;
import com.ibm.etools.webedit.editor.internal.pane.IPageDesignerPaneManager;
import com.ibm.etools.webedit.editor.internal.pane.MultiPaneEditorPart;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPaneType;
import com.ibm.etools.webedit.editor.internal.selection.HTMLViewerSelectionMediator;
import com.ibm.etools.webedit.editor.internal.selection.ICancelPendingSelectionEventsStatusMonitor;
import com.ibm.etools.webedit.editor.internal.selection.IFocusedNodeMediator;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget;
import com.ibm.etools.webedit.extension.IExtendedVisualEditor;
import com.ibm.etools.webedit.extension.IHTMLEditorPaneHandler;
import com.ibm.etools.webedit.freelayout.IFreeLayoutSupportUtilAdapter;
import com.ibm.etools.webedit.freelayout.commands.FreeLayAddSpacerCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLayDummyCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLayRemoveCellCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLayRemoveSpacerCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLayResizeTableCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLaySetDummyRangeCommand;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.transfers.IFlmTableTransferAdapter;
import com.ibm.etools.webedit.transfers.IPageDesignerHTMLTransferAdapter;
import com.ibm.etools.webedit.utils.VisualCustomTagUtil;
import com.ibm.etools.webedit.utils.VisualEditPartUtil;
import com.ibm.etools.webedit.utils.internal.ICustomTagStyleUtilAdapter;
import com.ibm.etools.webpage.template.commands.PageTemplateCommandUtil;
import com.ibm.iwt.colorpalette.IColorPaletteHandler;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.views.palette.PalettePage;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IFindReplaceTarget;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.search.ui.text.ISearchEditorAccess;
import org.eclipse.search.ui.text.Match;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.IShowInTargetList;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorExtension;
import org.eclipse.ui.texteditor.ITextEditorExtension2;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.internal.contentoutline.ConfigurableContentOutlinePage;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ISourceEditingTextTools;
import org.eclipse.wst.sse.ui.internal.selection.SelectionHistory;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class HTMLEditor extends MultiPaneEditorPart implements HTMLEditDomain, JSPEditDomain, com.ibm.etools.webedit.editor.HTMLFrameEditDomain, com.ibm.etools.webedit.editor.WMLEditDomain,
																	PageDesignerModelListListener, IPageDesigner, IFileActionTarget, HTMLPaletteTarget, IExtendedVisualEditor,
																	ITextEditorExtension, ITextEditorExtension2,
																	HTMLCommandTargetExtension, DevicePropertyChangeListener, ITargetDeviceSettingsListener, ITabbedPropertySheetPageContributor, IShowInTargetList,
																	ISourceEditingTextTools, ICancelPendingSelectionEventsStatusMonitor, IHTMLEditorPaneHandler,
																	IMemoryListener
{
	
	protected boolean ENABLE_OUTLINER = true;
	
	private PageDesignerModelContainer modelContainer;

	// Current active WebPage
	private Object activePage;

	private ConfigurableContentOutlinePage outlinePage;
	private CssHtmlActionManager cssActionManager = null;
	private PageDesignerViewToolbar viewToolbar;
	
	private HTMLSourcePage sourcePage;
	private IDesignPage designPage;
	private IPreviewPage previewPage;
	private ListenerList pageListeners = new ListenerList();

	private Object markerAdapter = new MarkerAdapter();
	private String[] showInTargetIds;

	private boolean isDisposed;
	private HTMLCommand prevCommand = null;
	private Range prevRange = null;
	private boolean executingCommand = false;
	
	public void execCommand(Command command, boolean throwException) {
		
		RuntimeException exception = null;
		
		// Free-layout handling applies only when the active page type is 0 (the design page, which
		// is also the fallback type) and the design page is in free layout mode. A command that
		// cannot run immediately is passed to the design page instead of being executed, and the
		// method returns early.
		if (command != null && getActivePageType() == 0 && designPage.isFreeLayoutMode() &&  canExecCommandInFLM(command)) {
			// A plain CompoundCommand holding exactly one command is judged by that child. If the
			// child is an HTMLCommand that cannot run immediately, only the child is deferred.
			// Otherwise the compound falls through and executes normally.
			if(command instanceof CompoundCommand && !(command instanceof CompoundHTMLCommand) && ((CompoundCommand)command).getCommands().size()==1){
				Command childCmd = (Command)((CompoundCommand)command).getCommands().get(0);
				if (childCmd instanceof HTMLCommand && !designPage.getFreeLayoutSupport().canExecCommandImmediately((HTMLCommand)childCmd)) {
					designPage.setFreeLayoutCommand((HTMLCommand)childCmd);
					return;
				}
			}
			else if(command instanceof HTMLCommand) {
				if (command instanceof CompoundHTMLCommand) {
					Command firstChildCmd = null;
					if (!((CompoundHTMLCommand)command).getCommandList().isEmpty()) {
						firstChildCmd = (Command)((CompoundHTMLCommand)command).getCommandList().get(0);
					}
					// A compound HTML command is deferred unless its first child is a
					// FreeLayDummyCommand or can run immediately. An empty compound has no first
					// child, so it is always deferred.
					if (((firstChildCmd == null || !(firstChildCmd instanceof FreeLayDummyCommand)) && (firstChildCmd == null || !designPage.getFreeLayoutSupport().canExecCommandImmediately((HTMLCommand)firstChildCmd)))) {
						// The selection mediator is brought up to date before the command is
						// handed off for deferred execution.
						HTMLViewerSelectionMediator vsm = getNodeSelectionMediator();
						if (vsm != null) vsm.doUpdate();
						designPage.setFreeLayoutCommand((HTMLCommand)command);
						return;
					}
				} else if (!designPage.getFreeLayoutSupport().canExecCommandImmediately((HTMLCommand)command)) {
					HTMLViewerSelectionMediator vsm = getNodeSelectionMediator();
					if (vsm != null) vsm.doUpdate();
					designPage.setFreeLayoutCommand((HTMLCommand)command);
					return;
				}
					
				// && binds tighter than ||, so the cut-label test applies only to
				// CopyRangeCommand. The three free-layout commands qualify regardless of their
				// label.
				if (command instanceof FreeLayRemoveCellCommand ||
					command instanceof FreeLayMoveCellCommand ||
					command instanceof FreeLayResizeTableCommand ||
					command instanceof CopyRangeCommand && command.getLabel().equalsIgnoreCase(CommandLabel.LABEL_CUT)) {
					// The command runs first, followed by a dummy-range, spacer-removal,
					// dummy-range and spacer-add step. All five share the command's label and run
					// as one CompoundHTMLCommand.
					List list = new ArrayList();
					String label = command.getLabel();
					
					list.add(command);
					list.add(new FreeLaySetDummyRangeCommand(label));
					list.add(new FreeLayRemoveSpacerCommand(label));
					list.add(new FreeLaySetDummyRangeCommand(label));
					list.add(new FreeLayAddSpacerCommand(label));
					command = new CompoundHTMLCommand(label, list);
				}
			}
			// Creation mode is cleared only on this path, that is, in free layout mode when the
			// command was not deferred.
			designPage.setFreeLayoutCreationMode(false);
		}
		// A null command or one that cannot execute is skipped silently. No dialog is shown and
		// nothing is thrown.
		if (command != null && command.canExecute()) {
			aboutToExecCommand(command);
			try {
				command.execute();
			} catch (HTMLCommandException ex) {
				exception = ex;
				
				Shell shell = getDialogParent();
				MessageBox dlg = new MessageBox(shell, SWT.APPLICATION_MODAL | SWT.OK | SWT.ICON_WARNING);
				String message = getExceptionMessage(ex);
				// The warning dialog opens only when a message is available. The title is
				// optional.
				if (message != null){
				    String title = ex.getTitle();
				    if(title!=null){
				        dlg.setText(title);
				    }
					dlg.setMessage(message);
					dlg.open();
				}
			}finally{
				executedCommand() ;
			}
			// While a recording is open, a copy of the current selection range is kept. Cloning
			// keeps later edits to the live range from changing the stored one.
			if (prevCommand != null) {
				prevRange = getNodeSelectionMediator().getRange();
				if (prevRange != null) {
					prevRange = prevRange.cloneRange();
				}
			}			
		}
		
		// When throwException is false, the dialog is the only report of the failure.
		if(throwException && exception != null) throw exception;
	}
	
	/**
	 * A recorded command closes any open recording. A non-recorded command opens a recording only
	 * if none is open, so consecutive non-recorded commands share that single recording. Non-HTML
	 * commands leave recording state alone.
	 */
	private void aboutToExecCommand(Command command) {
		if (command instanceof HTMLCommand) {
			HTMLCommand htmlCommand = (HTMLCommand)command;
			if (htmlCommand.toBeRecorded()) {
				if (prevCommand != null) {
					endRecording();
				}
			} else {
				if (prevCommand == null) {
					IDOMModel model = htmlCommand.getModel();
					Range range = getNodeSelectionMediator().getRange();
					if (range != null) {
						// The recording covers the selected span as a length, for example start 10
						// and end 25 give offset 10 and length 15.
						int startOffset = SelectionUtil.calcFlatModelOffset((IDOMNode)range.getStartContainer(), range.getStartOffset());
						int endOffset = SelectionUtil.calcFlatModelOffset((IDOMNode)range.getEndContainer(), range.getEndOffset());
						model.beginRecording(htmlCommand, htmlCommand.getLabel(), startOffset, endOffset - startOffset);
					} else {
						model.beginRecording(htmlCommand, htmlCommand.getLabel());
					}
					prevCommand = htmlCommand;
				}
			}
		}

		if (sourcePage!=null) {
			// Keep the source page's undo manager detached while the command runs.
			sourcePage.getViewer().getUndoManager().disconnect();
		}
		executingCommand = true;
	}
	
	/**
	 * This mirrors aboutToExecCommand and must run after every execution so the source undo
	 * manager is reconnected.
	 */
	private void executedCommand() {
		executingCommand = false;
		if (sourcePage!=null) {
			sourcePage.getViewer().getUndoManager().connect(sourcePage.getViewer());
		}
	}

	/*
	 * If {@link HTMLCommandException#getCause()} is a DOMException and is of type NO_MODIFICATION_ALLOWED_ERR, then
	 * this method will return a better exception message derived from the selected Nodes.
	 */
	protected String getExceptionMessage(HTMLCommandException ex) {
		if(ex instanceof HTMLCommandDOMException && ex.getCause() instanceof DOMException && ((DOMException)ex.getCause()).code==DOMException.NO_MODIFICATION_ALLOWED_ERR){
			List t = getSelectedNodes();
			String message=null;
			// The search stops at the first selected node that is not read-only only because of
			// visualization and that yields a read-only message.
			for (Iterator it=t.iterator(); it.hasNext() && message==null; ) {
				Node sel = (Node)it.next();
				if(sel!=null && !isReadOnlyDueToVisualizedNode(sel)){
					message =PageTemplateCommandUtil.getReadOnlyExceptionMessage(sel, (DOMException)ex.getCause());
				}
				if(message!=null){
					return message;
				}
			}
		}
		return ex.getMessage(); // Take the message as is
	}
	/**
	 * Walks up from the node's edit part to the first ancestor that cannot be edited. The result
	 * is true only when that ancestor is a visualized part whose custom tag edit part is editable.
	 * Nodes without an edit part, or with an editable chain, give false. This requires the design
	 * page's active viewer.
	 */
	private boolean isReadOnlyDueToVisualizedNode(Node node){
		GraphicalViewer viewer = getDesignPage().getActiveViewer();
		EditPart ep = (EditPart)viewer.getEditPartRegistry().get(node);
		while(ep!=null){
			if(!VisualEditPartUtil.canEdit(ep)){
				if (VisualCustomTagUtil.isVisualizedEditPart(ep)){
					EditPart edCustomTag = VisualCustomTagUtil.getCustomTagEditPart(ep);
					return VisualEditPartUtil.canEdit(edCustomTag);
				}
				return false;
			}
			ep=ep.getParent();
		}
		return false;
	}
	private void fireElementDirtyStateChanged() {
		firePropertyChange(IEditorPart.PROP_DIRTY);
		if(viewToolbar!=null) viewToolbar.updateTitle(true);
	}
	
	private void fireModelChanged(IDOMModel newModel) {
		// The outline is updated only while its control exists and is not disposed.
		if ((outlinePage != null) && (outlinePage.getControl() != null) && (!outlinePage.getControl().isDisposed())) {
			outlinePage.setInput(newModel);
		}
		
		// In the design pane the CSS manager gets the model of the active view model ID rather
		// than newModel. If that ID or the container is null, the manager keeps its current model.
		if (cssActionManager != null && cssActionManager != null) {
			if (getActivePane() == PageDesignerPaneType.DESIGN) {
				Object modelId = designPage.getActiveViewModelID();
				if (modelId != null && modelContainer != null) {
					IDOMModel model = (IDOMModel)modelContainer.getCorrespondingModel(modelId);
					cssActionManager.setModel(model);
				}
			} else {
				cssActionManager.setModel(newModel);
			}
		}
		
		EventObject event = new EventObject(this);
		if (pageListeners != null) {
			Object[] listeners = pageListeners.getListeners();
			for (int i = 0; i < listeners.length; ++i) {
				((HTMLEditorEventListener)listeners[i]).modelChanged(event);
			}
		}
	}
	
	public void fireModelDirtyStateChanged(IStructuredModel model, boolean isDirty) {
		fireModelDirtyStateChanged();
	}
	
	public void fireModelDirtyStateChanged() {
		// Posting to the UI thread lets model listeners call this from any thread. The isDirty
		// argument is not used.
		PlatformUI.getWorkbench().getDisplay().asyncExec( new Runnable() {
			public void run() {
				fireElementDirtyStateChanged();
			}
		});
	}

	private void firePageChanged(PageDesignerPaneType newPaneType) {
		// Listener page IDs are 1 for design, 2 for source and 3 for preview, and 0 for any other
		// pane. These differ from getActivePageType's 0, 1 and 2.
		int newPageID = 0;
		if (newPaneType==PageDesignerPaneType.DESIGN) newPageID = 1;
		else if (newPaneType == PageDesignerPaneType.SOURCE) newPageID = 2;
		else if (newPaneType == PageDesignerPaneType.PREVIEW) newPageID = 3;
		
		HTMLEditorPageChangedEvent event = new HTMLEditorPageChangedEvent(this, newPageID);
		if (pageListeners != null) {
			Object[] listeners = pageListeners.getListeners();
			for (int i = 0; i < listeners.length; ++i) {
				((HTMLEditorEventListener)listeners[i]).pageChanged(event);
			}
		}
		
		safelySanityCheckStateSourceEditor(null);
	}

	public Element getActiveFrameElement() {
		// Returns null when the design page is not a frame edit domain. getActiveFrameIndex
		// returns -1 in that case.
		if (null != designPage && designPage instanceof HTMLFrameEditDomain) return ((HTMLFrameEditDomain)designPage).getActiveFrameElement();
		else return null;
	}

	public Element getActiveFrameSetElement() {
		if (null != designPage && designPage instanceof HTMLFrameEditDomain) return ((HTMLFrameEditDomain)designPage).getActiveFrameSetElement();
		else return null;
	}

	public int getActiveFrameIndex() {
		if (null != designPage && designPage instanceof HTMLFrameEditDomain) return ((HTMLFrameEditDomain)designPage).getActiveFrameIndex();
		else return -1;
	}
	
	public IDOMModel getActiveModel() {
		if (modelContainer != null) {
			return (IDOMModel)modelContainer.getActiveModel();
		} else
			return null;
	}
	
	public Object getActiveModelId() {
		if (modelContainer != null) {
			return modelContainer.getActiveResID();
		} else
			return null;
	}
	private  IEditorInput getActiveEditorInput() {
		if (modelContainer != null) {
			return  modelContainer.getCorrespondingEditorInput(getActiveModelId());
		} else
			return null;
	}
	public IDOMModel getActiveFrameSetModel() {
		if (null != designPage && designPage instanceof HTMLFrameEditDomain) return ((HTMLFrameEditDomain)designPage).getActiveFrameSetModel();
		else return null;
	}
		
	
	public String getActivePageID() {
		int apt = getActivePageType();
		if (apt == 0) return "Design"; //$NON-NLS-1$
		else if (apt == 1) return "Source"; //$NON-NLS-1$
		else if (apt == 2) return "Preview"; //$NON-NLS-1$
		else return null;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.editor.IPageDesigner#getActivePageType()
	 */
	public int getActivePageType() {
		// An active page that matches none of the three pages, such as null, is reported as 0
		// (design).
		if (activePage == designPage) return 0;
		else if (activePage == sourcePage) return 1;
		else if (activePage == previewPage) return 2;
		else return 0;
	}
	
	public Object getActiveWebPage() {
		return activePage;
	}

	public Object getAdapter(Class required) {
		// A graphical viewer is returned only on the design page. On other pages the request falls
		// through to the superclass.
		if (GraphicalViewer.class.equals(required)) {
			int pageType = getActivePageType();
			if (pageType == 0) return getDesignPage().getActiveViewer();
		}
		if (HTMLEditDomain.class.equals(required)) {
			return this;
		} else if(JSPEditDomain.class.equals(required)) {
			return this;
		} else if (HTMLSelectionMediator.class.equals(required)) {
			return getNodeSelectionMediator();
		} else if (INodeSelectionMediator.class.equals(required)) {
			return getNodeSelectionMediator();
		} else if (IFocusedNodeMediator.class.equals(required)) {
			return getNodeSelectionMediator();
		}
		// When ENABLE_OUTLINER is false, outline and property sheet requests go to the superclass.
		if( ENABLE_OUTLINER ){
			if (IContentOutlinePage.class.equals(required)) {
				return getContentOutlinePage();
			} else if (IPropertySheetPage.class.equals(required)) {
				return getAttributesViewPropertySheetPage();
			}
		}
		if (IColorPaletteHandler.class.equals(required)) {					
			return getColorPaletteHandler();
		} else if (AbstractStyleOutlinePage.class.equals(required)) {
			return getStyleOutlinePage();
		} else if (CSSActionManager.class.equals(required)) {
			return getCssActionManager();
		} else if (IFindReplaceTarget.class.equals(required)) {
			return getFindReplaceTarget();
		} else if (SpellCheckTarget.class.equals(required)) {
			return getSpellCheckTarget();
		} else if (IFileActionTarget.class.equals(required)) {
			return this;
		} else if (ITextEditor.class.equals(required)) {
			// If no source page exists, it is created only on the display thread and only while
			// the editor is neither disposing nor disposed. Otherwise the request falls through to
			// the superclass.
			HTMLSourcePage sourcePage = getSourcePage(false);
			// The source page is only created here when running on the UI thread.
			if (sourcePage == null && !isDisposing() && !isDisposed()) {
				Display display = PlatformUI.getWorkbench().getDisplay();
				if (display!=null && display.getThread() == Thread.currentThread()) {
					sourcePage = getSourcePage(true);
				}
			}
			if (sourcePage != null)
				return sourcePage.getEditor();
		} else if (PalettePage.class.equals(required)) {
			return getHTMLPalettePage();
		} else if (AVEditorContextProvider.class.equals(required) || EditorNavigationProvider.class.equals(required)) {
			return getEditorContextManager();
		} else if (IGotoMarker.class.equals(required)) {
			return markerAdapter;
		} else if (ISourceEditingTextTools.class.equals(required)) {
			return this;
		} else if (IShowInTargetList.class.equals(required) && null == showInTargetIds) {
				showInTargetIds = createShowInTargetIds();
		} else if (IPageDesignerPaneManager.class.equals(required)) {
			return getPaneManager();
		} else if (ISearchEditorAccess.class.equals(required)) {
			// A new accessor is created per request. It reads the document and annotation model
			// for whatever editor input is current when it is called.
			return new ISearchEditorAccess() {
				public IDocument getDocument(Match match) {
					return getDocumentProvider().getDocument(getEditorInput());
				}
				public IAnnotationModel getAnnotationModel(Match match) {
					return getDocumentProvider().getAnnotationModel(getEditorInput());
				}
			};
		}else if (SelectionHistory.class.equals(required)) {
			// Without a source page, the request falls through to the superclass.
			if (this.sourcePage != null) {
				return this.sourcePage.getEditor().getAdapter(SelectionHistory.class);
			}
		}else if (ICustomTagStyleUtilAdapter.class.equals(required)) {
			return getCustomTagStyleAdapter();
		}
		else if(IFlmTableTransferAdapter.class.equals(required)){
			return getFlmTableTransferAdapter();
		}
		else if(IFreeLayoutSupportUtilAdapter.class.equals(required)){
			return getFreeLayoutSupportUtilAdapter();
		}
		else if(ICSSMultiPaneEditorOpenAdapter.class.equals(required)){
			return getCSSMultiPaneEditorOpenAdapter();
		}
		else if(ICSSActionManagerSearchReferencesAdapter.class.equals(required)){
			return getCSSActionManagerSearchReferencesAdapter();
		}
		else if(ICSSLinkNodeGetterAdapter.class.equals(required)){
			return getCSSLinkNodeGetterAdapter();
		}
		else if(IPageDesignerHTMLTransferAdapter.class.equals(required)){
			return getPageDesignerHTMLTransferAdapter();
		}
		return super.getAdapter(required);
	}
}
