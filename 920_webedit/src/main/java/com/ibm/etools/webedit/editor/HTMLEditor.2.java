package com.ibm.etools.webedit.editor;
import com.ibm.etools.deviceprofile.DevicePropertyChangeListener;
import com.ibm.etools.deviceprofile.internal.contentproperties.ITargetDeviceSettingsListener;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorEventListener;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteTarget;
import com.ibm.etools.webedit.common.internal.editdomain.HTMLCommandTargetExtension;
import com.ibm.etools.webedit.common.internal.preference.ICompactedPropertyChangeListener;
import com.ibm.etools.webedit.common.memorycollector.IMemoryListener;
import com.ibm.etools.webedit.common.memorycollector.TrackingMemoryListener;
import com.ibm.etools.webedit.common.utils.ModelTypeUtil;
import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelContainer;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelListListener;
import com.ibm.etools.webedit.editor.internal.page.ResourceUtil;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.editor.internal.page.source.HTMLSourcePage;
import com.ibm.etools.webedit.editor.internal.pane.MultiPaneEditorPart;
import com.ibm.etools.webedit.editor.internal.preference.PageDesignerPreferenceManager;
import com.ibm.etools.webedit.editor.internal.selection.ICancelPendingSelectionEventsStatusMonitor;
import com.ibm.etools.webedit.editor.internal.spellcheck.JSPSpellCheckTarget;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckElement;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckException;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckOptionDialog;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckSelectionManager;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTargetImpl;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellChecker;
import com.ibm.etools.webedit.editor.internal.spellcheck.XMLSpellCheckTarget;
import com.ibm.etools.webedit.extension.IExtendedVisualEditor;
import com.ibm.etools.webedit.extension.IHTMLEditorPaneHandler;
import com.ibm.etools.webedit.palette.view.HTMLPalettePage;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Status;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.text.IFindReplaceTarget;
import org.eclipse.jface.text.IFindReplaceTargetExtension;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IShowInTargetList;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.part.MultiPageEditorSite;
import org.eclipse.ui.texteditor.IDocumentProviderExtension;
import org.eclipse.ui.texteditor.IFindReplaceTargetExtension2;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorExtension;
import org.eclipse.ui.texteditor.ITextEditorExtension2;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ISourceEditingTextTools;
import org.eclipse.wst.xml.core.internal.provisional.contenttype.ContentTypeIdForXML;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class HTMLEditor extends MultiPaneEditorPart implements HTMLEditDomain, JSPEditDomain, HTMLFrameEditDomain, WMLEditDomain, PageDesignerModelListListener, IPageDesigner, IFileActionTarget, HTMLPaletteTarget, IExtendedVisualEditor, ITextEditorExtension, ITextEditorExtension2, HTMLCommandTargetExtension, DevicePropertyChangeListener, ITargetDeviceSettingsListener, ITabbedPropertySheetPageContributor, IShowInTargetList, ISourceEditingTextTools, ICancelPendingSelectionEventsStatusMonitor, IHTMLEditorPaneHandler, IMemoryListener {
	private PageDesignerModelContainer modelContainer;

	private EditDomain editDomain;

	private ListenerList pageListeners = new ListenerList();
	private ICompactedPropertyChangeListener pageDesignerPreferenceListener = new ICompactedPropertyChangeListener() {
		// Preference changes arrive as a batch and are passed on in a single call.
		public void compactedPropertyChange(PropertyChangeEvent[] events) {
			HTMLEditor.this.preferencesChanged(events);
		}
	};
	private boolean isVCTVisualized;
	private int editorViewOption = -1;
	private String[] showInTargetIds;

	class PartListener extends ShellAdapter implements IPartListener {
		private long modificationStamp = -1;
		private IWorkbenchPart activePart;
		private boolean isHandlingActivation = false;

		public void partActivated(IWorkbenchPart part) {
			// activePart must be set before handleActivation(), which returns early unless the
			// active part is this editor.
			activePart = part;
			handleActivation();
			if (part instanceof HTMLEditor) {
				// The focus frame is hidden while an HTML editor is active and shown again when it
				// is deactivated.
				enableFocusFrame(false);
			}
		}

		public void partBroughtToTop(IWorkbenchPart part) {
		}

		public void partClosed(IWorkbenchPart part) {
		}

		public void partDeactivated(IWorkbenchPart part) {
			if (part instanceof HTMLEditor) {
				enableFocusFrame(true);
			}
			// Cleared so that a later shell activation does nothing until this editor is activated
			// again.
			activePart = null;
		}

		public void partOpened(IWorkbenchPart part) {
		}

		public void shellActivated(ShellEvent e) {
			handleActivation();
		}

		/**
		 * Activation handling runs only when a design page exists, this editor is the active part,
		 * it is not disposing, a model container exists and content-change broadcasting is on. The
		 * flag below stops a nested part or shell activation from re-entering while a check is in
		 * progress.
		 */
		private void handleActivation() {
			if (getDesignPage() == null) {
				return;
			}
			if (isHandlingActivation) {
				// if handling already and event comes in, ignore it.
				return;
			}

			if (isDisposing() || activePart != HTMLEditor.this) {
				// if page is disposing or not active do nothing
				return;
			}
			if (modelContainer == null) {
				// the model container was never created; nothing to do.
				return;
			}

			if (!modelContainer.isBroadcastContentChanges()) {
				// content change events are disabled, do nothing
				return;
			}
			isHandlingActivation = true;
			try {
				updateStatusLine();

				// When there are child models, their stamps are checked instead and the
				// single-file logic below is skipped. The finally block still clears the guard.
				if (modelContainer.hasChildModels()) {
					modelContainer.checkModelStamp();
					return;
				}

				// A stamp of -1 or 0 counts as unset. It is seeded from the synchronization stamp
				// the first time, and again after resetTimestamp().
				if (-1 == modificationStamp || 0 == modificationStamp) {
					modificationStamp = ResourceUtil.getSynchronizationStamp(modelContainer, getEditorInput());
				}

				IStructuredModel currentModel = null;
				IFile file = (IFile) getEditorInput().getAdapter(IFile.class);
				if (file != null) {

					Object modelId = ModelManagerUtil.calculateModelId(file);

					if (modelId != null) {
						currentModel = modelContainer.getCorrespondingModel(modelId);
					}

					/**
					 * Handles changes of the underlying file that happened
					 * while the editor was not active.
					 */
					if (modificationStamp != -1 && modificationStamp != 0) {
						// The current stamp is compared with the remembered one. A -1 or 0 here
						// means the stamp could not be read, which the else branch treats as the
						// file having gone away.
						long stamp = ResourceUtil.getModificationStamp(modelContainer, getEditorInput());

						if (stamp != -1 && stamp != 0) {
							if (stamp != modificationStamp) {
								modificationStamp = stamp;
								// Only a new stamp that also differs from the synchronization
								// stamp counts as an outside change. For example, remembered 5,
								// current 7, synchronization 7 means nothing is done beyond
								// storing 7.
								if (stamp != ResourceUtil.getSynchronizationStamp(modelContainer, getEditorInput())) {
									// the timestamp is different, and we have
									// not seen this change as yet. if we don't
									// do an update, we might miss out.
									if (ResourceUtil.isSynchronized(getEditorInput())) {
										// A synchronized input is reloaded in place; an
										// unsynchronized one goes through the input-changed path.
										handleContentReplaced();
									}
									else {
										handleEditorInputChanged();
									}
								}
							}
						}
						else {
							// file's been renamed/deleted/moved away and
							// we didn't know
							handleEditorInputChanged();
						}
					}
					else {
						// No usable stamp was ever obtained, so a missing or brand-new model is
						// the only sign the file was renamed, moved or deleted.
						if (currentModel == null || currentModel.isNew()) {
							// file's been renamed/deleted/moved away and
							// we didn't know
							handleEditorInputChanged();
						}
					}
				}
				// This runs on every activation that gets this far, including when the input has
				// no IFile adapter.
				safelySanityCheckStateSourceEditor(null);
			}
			finally {
				isHandlingActivation = false;
			}
		}

		/**
		 * Forces the next activation to re-seed the stamp instead of comparing against a stale
		 * value.
		 */
		public void resetTimestamp() {
			modificationStamp = -1;
		}
	}

	/**
	 * Find/replace requests are forwarded to the target of the active page type; with no target,
	 * queries return false, -1, null or (0,0), and actions do nothing.
	 */
	class HTMLFindReplaceTarget implements IFindReplaceTarget, IFindReplaceTargetExtension, IFindReplaceTargetExtension2 {
		// design is the design page's find replace target
		// source is the source page's find replace target
		IFindReplaceTarget designTarget = null;
		IFindReplaceTarget sourceTarget = null;
		IFindReplaceTarget previewTarget = null;

		public void setPreviewTarget(IFindReplaceTarget frt) {
			previewTarget = frt;
		}

		public boolean canPerformFind() {
			IFindReplaceTarget target = getActiveTarget();
			if (target == null)
				return false;
			return target.canPerformFind();
		}

		public int findAndSelect(int offset, String findString, boolean searchForward, boolean caseSensitive, boolean wholeWord) {
			IFindReplaceTarget target = getActiveTarget();
			if (target == null)
				return -1;
			return target.findAndSelect(offset, findString, searchForward, caseSensitive, wholeWord);
		}

		public Point getSelection() {
			IFindReplaceTarget target = getActiveTarget();
			if (target == null)
				return new Point(0, 0);
			return target.getSelection();
		}

		public String getSelectionText() {
			IFindReplaceTarget target = getActiveTarget();
			if (target == null)
				return null;
			return target.getSelectionText();
		}

		public boolean isEditable() {
			IFindReplaceTarget target = getActiveTarget();
			if (target == null)
				return false;
			return target.isEditable();
		}

		public void replaceSelection(String text) {
			IFindReplaceTarget target = getActiveTarget();
			if (target == null)
				return;
			target.replaceSelection(text);
		}

		// page types: 0 = design, 1 = source, 2 = preview
		private IFindReplaceTarget getActiveTarget() {
			// Design and source targets are fetched lazily and cached. The preview target is never
			// looked up here; it is only available after setPreviewTarget().
			switch (getActivePageType()) {
				case 0: {
					if (designTarget == null) {
						IDesignPage designPage = getDesignPage();
						if (designPage == null)
							return null;
						designTarget = designPage.getFindReplaceTarget();
					}
					return designTarget;
				}
				case 1: {
					if (sourceTarget == null) {
						sourceTarget = getSourcePage(true).getViewer().getFindReplaceTarget();
					}
					return sourceTarget;
				}
				case 2: {
					return previewTarget;
				}
			}

			return null;
		}

		public void beginSession() {
			IFindReplaceTargetExtension target = getActiveTargetExtension();
			if (target == null)
				return;
			target.beginSession();
		}

		public void endSession() {
			IFindReplaceTargetExtension target = getActiveTargetExtension();
			if (target == null)
				return;
			target.endSession();
		}

		public Point getLineSelection() {
			IFindReplaceTargetExtension target = getActiveTargetExtension();
			if (target == null)
				return null;
			return target.getLineSelection();
		}

		public IRegion getScope() {
			IFindReplaceTargetExtension target = getActiveTargetExtension();
			if (target == null)
				return null;
			return target.getScope();
		}

		public void setReplaceAllMode(boolean replaceAll) {
			IFindReplaceTargetExtension target = getActiveTargetExtension();
			if (target == null)
				return;
			target.setReplaceAllMode(replaceAll);
		}

		public void setScope(IRegion scope) {
			IFindReplaceTargetExtension target = getActiveTargetExtension();
			if (target == null)
				return;
			target.setScope(scope);
		}

		public void setScopeHighlightColor(Color color) {
			IFindReplaceTargetExtension target = getActiveTargetExtension();
			if (target == null)
				return;
			target.setScopeHighlightColor(color);
		}

		public void setSelection(int offset, int length) {
			IFindReplaceTargetExtension target = getActiveTargetExtension();
			if (target == null)
				return;
			target.setSelection(offset, length);
		}

		/**
		 * This shares the cached designTarget and sourceTarget fields with getActiveTarget(), so
		 * both resolve to the same object. A target that lacks the extension interface yields
		 * null.
		 */
		private IFindReplaceTargetExtension getActiveTargetExtension() {
			switch (getActivePageType()) {
				case 0: {
					if (designTarget == null) {
						IDesignPage designPage = getDesignPage();
						if (designPage == null)
							return null;
						designTarget = designPage.getFindReplaceTarget();
					}
					if (designTarget != null && designTarget instanceof IFindReplaceTargetExtension)
						return (IFindReplaceTargetExtension) designTarget;
					return null;
				}
				case 1: {
					if (sourceTarget == null) {
						sourceTarget = getSourcePage(true).getViewer().getFindReplaceTarget();
					}
					if (sourceTarget != null && sourceTarget instanceof IFindReplaceTargetExtension)
						return (IFindReplaceTargetExtension) sourceTarget;
					return null;
				}
				case 2: {
					if (previewTarget != null && previewTarget instanceof IFindReplaceTargetExtension)
						return (IFindReplaceTargetExtension) previewTarget;
					return null;
				}

			}
			return null;
		}

		public boolean validateTargetState() {
			IFindReplaceTargetExtension2 target = getActiveTargetExtension2();
			if (target == null)
				return false;
			return target.validateTargetState();
		}

		/**
		 * False from validateTargetState() means either no target or a target without
		 * IFindReplaceTargetExtension2.
		 */
		private IFindReplaceTargetExtension2 getActiveTargetExtension2() {
			IFindReplaceTarget target = getActiveTarget();
			if (target instanceof IFindReplaceTargetExtension2) {
				return (IFindReplaceTargetExtension2) target;
			}
			return null;
		}
	}

	private HTMLFindReplaceTarget findReplaceTarget = null;

	/**
	 * Spell-check requests are routed by active page type in the same way as find/replace.
	 */
	class HTMLSpellCheckTarget implements SpellCheckTarget {
		// design is the design page's spell check target
		// source is the source page's spell check target
		SpellCheckTarget designTarget = null;
		SpellCheckTarget sourceTarget = null;
		SpellCheckTarget previewTarget = null;
		SpellChecker spellchecker = null;

		class HTMLSpellCheckException extends SpellCheckException {
			private static final long serialVersionUID = 1L;

			HTMLSpellCheckException(String msg) {
				super(msg);
			}

			/**
			 * The status carries ERROR severity, this plugin's bundle name, code 0 and this
			 * exception as its cause.
			 */
			public IStatus getStatus() {
				return new Status(IStatus.ERROR, WebEditPlugin.getDefault().getBundle().getSymbolicName(), 0, getMessage(), this);
			}
		}

		public void setPreviewTarget(SpellCheckTarget target) {
			previewTarget = target;
		}

		// page types: 0 = design, 1 = source, 2 = preview
		private SpellCheckTarget getActiveTarget() {
			switch (getActivePageType()) {
				case 0: {
					if (designTarget == null) {
						designTarget = getDesignPage().getSpellCheckTarget();
						if (designTarget != null)
							designTarget.setSpellChecker(spellchecker);
					}
					return designTarget;
				}
				case 1: {
					if (sourceTarget == null) {
						// JSP is checked before the content-type id, so a JSP model always gets a
						// JSPSpellCheckTarget. With no active model, no source target is created
						// and null is returned.
						IDOMModel model = getActiveModel();
						if (model != null) {
							String id = model.getContentTypeIdentifier();
							if (ModelTypeUtil.isJsp(model))
								sourceTarget = new JSPSpellCheckTarget();
							else if (id.equals(ContentTypeIdForXML.ContentTypeID_XML) || id.equals(ContentTypeIdForHTML.ContentTypeID_HTML)) {
								sourceTarget = new XMLSpellCheckTarget();
							}
							else {
								sourceTarget = new SpellCheckTargetImpl();
							}
						}
						if (sourceTarget != null) {
							sourceTarget.setTextEditor(getSourcePage(true).getEditor());
							sourceTarget.setSpellChecker(spellchecker);
							// Only the generic implementation is given the node selection
							// mediator.
							if (sourceTarget instanceof SpellCheckTargetImpl) {
								((SpellCheckTargetImpl) sourceTarget).setSpellCheckSelectionManager(getNodeSelectionMediator());
							}
						}
					}
					return sourceTarget;
				}
				case 2: {
					if (previewTarget != null)
						previewTarget.setSpellChecker(spellchecker);
					return previewTarget;
				}
			}

			return null;
		}

		public void setSpellChecker(SpellChecker _spellchecker) {
			this.spellchecker = _spellchecker;
		}

		public boolean canPerformSpellCheck() {
			SpellCheckTarget target = getActiveTarget();
			if (target == null)
				return false;
			return target.canPerformSpellCheck();
		}

		public boolean canPerformIgnore() {
			SpellCheckTarget target = getActiveTarget();
			if (target == null)
				return false;
			return target.canPerformIgnore();
		}

		public boolean canPerformIgnoreAll() {
			SpellCheckTarget target = getActiveTarget();
			if (target == null)
				return false;
			return target.canPerformIgnoreAll();
		}

		public boolean canPerformChange() {
			SpellCheckTarget target = getActiveTarget();
			if (target == null)
				return false;
			return target.canPerformChange();
		}

		public boolean canPerformChangeAll() {
			SpellCheckTarget target = getActiveTarget();
			if (target == null)
				return false;
			return target.canPerformChangeAll();
		}

		public SpellCheckElement getAndSelectNextMisspelledElement(boolean ignoreInvisibleMessage) throws SpellCheckException {
			SpellCheckTarget target = getActiveTarget();
			if (target == null)
				return null;
			return target.getAndSelectNextMisspelledElement(ignoreInvisibleMessage);
		}

		public void replaceSelection(String suggestion, Shell shell) throws SpellCheckException {
			SpellCheckTarget target = getActiveTarget();
			if (target == null)
				return;
			// The model state is validated before any text is replaced. On failure the document
			// provider's status message is used, or an empty message when no status is available.
			if (!validateModelState(getActiveModel())) {
				IStatus status = null;
				if (getDocumentProvider() instanceof IDocumentProviderExtension)
					status = ((IDocumentProviderExtension) getDocumentProvider()).getStatus(getActiveEditorInput());
				throw new HTMLSpellCheckException(status == null ? "" : status.getMessage());//$NON-NLS-1$
			}
			target.replaceSelection(suggestion, shell);
		}

		public int findAndSelect(int offset, String findString) {
			SpellCheckTarget target = getActiveTarget();
			if (target == null)
				return -1;
			return target.findAndSelect(offset, findString);
		}

		public SpellCheckOptionDialog getOptionDialog() {
			SpellCheckTarget target = getActiveTarget();
			if (target == null)
				return null;
			return target.getOptionDialog();
		}

		public void beginRecording(Object currentFragment, String properties) {
			SpellCheckTarget target = getActiveTarget();
			if (target == null)
				return;
			target.beginRecording(currentFragment, properties);
		}

		public void endRecording(Object currentFragment) {
			SpellCheckTarget target = getActiveTarget();
			if (target == null)
				return;
			target.endRecording(currentFragment);
		}

		public SpellCheckSelectionManager getSpellCheckSelectionManager() {
			return getNodeSelectionMediator();
		}

		public void setTextEditor(ITextEditor editor) {
			SpellCheckTarget target = getActiveTarget();
			if (target == null)
				return;
			target.setTextEditor(editor);
		}
	}

	private HTMLSpellCheckTarget spellCheckTarget = null;

	private boolean disposing;
	private boolean isDisposed;
	private HTMLPalettePage htmlPalettePage;

	class PageDesignerMultiPageEditorSite extends MultiPageEditorSite {
		String id;

		/**
		 * Creates a site for a page of a multi-page editor.
		 * 
		 * @param multiPageEditor
		 *            the multi-page editor
		 * @param editor
		 *            the editor within the page
		 */
		public PageDesignerMultiPageEditorSite(MultiPageEditorPart multiPageEditor, IEditorPart editor, String id) {
			super(multiPageEditor, editor);
			this.id = id;
		}

		/**
		 * The outer editor's key binding service is preferred, so nested pages share its bindings.
		 * The page's own service is used only when none is returned.
		 */
		public IKeyBindingService getKeyBindingService() {
			IKeyBindingService svc = getMultiPageEditor().getSite().getKeyBindingService();
			if (svc != null)
				return svc;
			return super.getKeyBindingService();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.ui.part.MultiPageEditorSite#getId()
		 */
		public String getId() {
			return this.id;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.ui.part.MultiPageEditorSite#handleSelectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
		 */
		protected void handleSelectionChanged(SelectionChangedEvent event) {
			// Source-page selection events are dropped while the design page is active, so the
			// design page does not shift.
			if (isIgnoreableSourcePageEvent(event))
				return;
			super.handleSelectionChanged(event);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.ui.part.MultiPageEditorSite#handlePostSelectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
		 */
		protected void handlePostSelectionChanged(SelectionChangedEvent event) {
			if (isIgnoreableSourcePageEvent(event))
				return;
			super.handlePostSelectionChanged(event);
		}

		/**
		 * If the selection event comes from the source page, and the current
		 * page is design page, to prevent the selection in source page shifts
		 * the design page, ignore the event.
		 */
		private boolean isIgnoreableSourcePageEvent(SelectionChangedEvent event) {
			if (getActivePageID() == "Design") {
				HTMLSourcePage src = getSourcePage(false);
				if (src != null && event.getSource() == src.getViewer())
					return true;
			}
			return false;
		}
	}

	private ModelsChangeWatcher modelsWatcher = new ModelsChangeWatcher();

	public HTMLEditor() {

		super();
		// Called only to obtain the preference manager instance before createEditDomain() runs;
		// the result is not kept.
		PageDesignerPreferenceManager.getInstance();
		editDomain = createEditDomain();
		this.getEditorViewOption();
		// Registers this editor with the memory tracker for its whole lifetime, starting at
		// construction.
		TrackingMemoryListener.getInstance().trackObject(this);
	}			

	/**
	 * Activates this editor in its workbench page.
	 */
	public void activate() {
		IWorkbenchPage wp = getSite().getPage();
		if (wp != null) {
			wp.activate(this);
		}
	}

	/**
	 * Add a HTMLEditorEventListener to receive events occurring in this editor.
	 * 
	 * @param listener
	 *            the listener to add.
	 */
	public void addHTMLEditorEventListener(HTMLEditorEventListener listener) {
		// An Eclipse ListenerList ignores a listener that is already registered, so adding one
		// twice has no effect.
		pageListeners.add(listener);
	}

	/**
	 * Only models in the HTML family are editable by this editor.
	 */
	protected boolean canEditModel(IDOMModel model) {
		if (ModelManagerUtil.isHTMLFamily(model)) {
			return true;
		}
		return false;
	}

	/* IFileActionTarget */
	/**
	 * Check if the file can be inserted or not.
	 * 
	 * @param path
	 *            : Path of the file
	 * @return boolean
	 */
	public boolean canInsertFile(String path) {
		// no file can be inserted while the preview page is active
		if (getActivePageType() == 2) {
			return false;
		}
		// A file can be inserted only when a command exists for the path and that command can
		// execute.
		Command command = this.getCommandForFile(path);
		if (command != null) {
			if (command.canExecute()) {
				return true;
			}
		}
		return false;
	}

}
