package com.ibm.etools.webedit.editor;
import com.ibm.etools.attrview.properties.AttributesViewTabbedPropertySheetPage;
import com.ibm.etools.deviceprofile.DevicePropertyChangeListener;
import com.ibm.etools.deviceprofile.internal.contentproperties.ITargetDeviceSettingsListener;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteSource;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteTarget;
import com.ibm.etools.webedit.common.internal.editdomain.HTMLCommandTargetExtension;
import com.ibm.etools.webedit.common.memorycollector.IMemoryListener;
import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webedit.core.editor.PageDesignerStatusLineManager;
import com.ibm.etools.webedit.css.actions.CSSActionManagerSearchReferencesAdapterImpl;
import com.ibm.etools.webedit.css.actions.CSSMultiPaneEditorOpenAdapterImpl;
import com.ibm.etools.webedit.css.actions.CssHtmlActionManager;
import com.ibm.etools.webedit.css.styleoutline.HTMLStyleOutlinePage;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLEditorContextManager;
import com.ibm.etools.webedit.editor.internal.attrview.style.CSSLinkNodeGetterAdapterImpl;
import com.ibm.etools.webedit.editor.internal.page.FileSynchronizer;
import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelContainer;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelListListener;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerViewToolbar;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.editor.internal.page.preview.IPreviewPage;
import com.ibm.etools.webedit.editor.internal.page.source.HTMLSourcePage;
import com.ibm.etools.webedit.editor.internal.pane.MultiPaneEditorPart;
import com.ibm.etools.webedit.editor.internal.selection.HTMLViewerSelectionMediator;
import com.ibm.etools.webedit.editor.internal.selection.ICancelPendingSelectionEventsStatusMonitor;
import com.ibm.etools.webedit.editor.internal.selection.StructuredTextSelection;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.extension.IExtendedVisualEditor;
import com.ibm.etools.webedit.extension.IHTMLEditorPaneHandler;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtilAdapterImpl;
import com.ibm.etools.webedit.transfers.FlmTableTransferAdapterImpl;
import com.ibm.etools.webedit.transfers.PageDesignerHTMLTransferAdapterImpl;
import com.ibm.etools.webedit.utils.internal.CustomTagStyleUtilAdapterImpl;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.IShowInTargetList;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.part.MultiPageSelectionProvider;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.ui.texteditor.ITextEditorExtension;
import org.eclipse.ui.texteditor.ITextEditorExtension2;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.internal.contentoutline.ConfigurableContentOutlinePage;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ISourceEditingTextTools;
import org.eclipse.wst.sse.ui.views.contentoutline.ContentOutlineConfiguration;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HTMLEditor extends MultiPaneEditorPart implements HTMLEditDomain, JSPEditDomain, HTMLFrameEditDomain, WMLEditDomain, PageDesignerModelListListener, IPageDesigner, IFileActionTarget, HTMLPaletteTarget, IExtendedVisualEditor, ITextEditorExtension, ITextEditorExtension2, HTMLCommandTargetExtension, DevicePropertyChangeListener, ITargetDeviceSettingsListener, ITabbedPropertySheetPageContributor, IShowInTargetList, ISourceEditingTextTools, ICancelPendingSelectionEventsStatusMonitor, IHTMLEditorPaneHandler, IMemoryListener {

    private boolean isDisposed;
    private boolean executingCommand = false;

    // selection tracing, enabled through the plug-in's debug options
    private static final boolean debug = "true".equalsIgnoreCase(Platform.getDebugOption("com.ibm.etools.webedit.editor/debug/selection"));
    private static final IStatus STATUS_ERROR = new Status(IStatus.ERROR, WebEditPlugin.getDefault().getBundle().getSymbolicName(), 1, "ERROR", null);

    private boolean isEnableSourcePage = true;
    private boolean isEnablePreviewPage = true;
    private boolean isEnableViewToolbar = true;
    protected boolean ENABLE_OUTLINER = true;
    private boolean isOpenedAtStartup = false;
    private boolean partCreated = false;

    private PageDesignerModelContainer modelContainer;

    private PageDesignerStatusLineManager statusLineManager = null;

    private Object statusLineMode;

    private boolean isFileRevisionInput = false;

    private CustomTagStyleUtilAdapterImpl customTagStyleUtilAdapter;
    private FlmTableTransferAdapterImpl flmTableTransferAdapter;
    private FreeLayoutSupportUtilAdapterImpl freeLayoutSupportUtilAdapterImpl;
    private CSSMultiPaneEditorOpenAdapterImpl multiPaneEditorOpenAdapter;
    private CSSActionManagerSearchReferencesAdapterImpl cssActionManagerSearchReferencesAdapter;
    private CSSLinkNodeGetterAdapterImpl cssLinkNodeGetterAdapter;
    private PageDesignerHTMLTransferAdapterImpl pageDesignerHTMLTransferAdapter;

    private PageDesignerSelectionProvider selectionProvider;
    private ConfigurableContentOutlinePage outlinePage;
    private ContentOutlineConfiguration outlineConfig;

    private FileSynchronizer fileSynchronizer = null;

    private DropTargetObject targetObject;

    private DeviceOptionImpl deviceOption = new DeviceOptionImpl();

    private PartListener partListener = new PartListener();

    private AttributesViewTabbedPropertySheetPage attributesViewPropertySheetPage;

    private class PageDesignerSelectionProvider extends MultiPageSelectionProvider {

        private boolean sendingSelection;
        private long lastFiredSelectionChangedTime;

        public PageDesignerSelectionProvider(MultiPageEditorPart multiPageEditor) {
            super(multiPageEditor);
        }

        public ISelection getSelection() {
            // Page type 1 takes its selection from the source page's text editor. Other page types
            // build one from the node selection mediator.
            if (getActivePageType() == 1) {
                return getSourcePage(false).getEditor().getSite().getSelectionProvider().getSelection();
            } else {
                HTMLViewerSelectionMediator vsm = getNodeSelectionMediator();
                if (vsm != null) {
                    vsm.doUpdate();
                    Point selection = vsm.getSelectionForSourceView();
                    if (selection != null) {
                        int offset = selection.x;
                        // Point x is the start and y the end of the range. For example, (10, 25)
                        // gives offset 10 and length 15.
                        int length = selection.y - selection.x;
                        IDocument doc = null;
                        IDOMModel targetModel = getActiveModel();
                        // With no active model, the selection carries a null document.
                        if (targetModel != null)
                            doc = targetModel.getStructuredDocument();
                        NodeList nl = vsm.extractNodeList();
                        // With a node list, the selection carries the selected nodes; without one,
                        // only the text range.
                        if (nl != null) {
                            int num = nl.getLength();
                            List list = new ArrayList(num);
                            for (int i = 0; i < num; i++) {
                                Node node = nl.item(i);
                                list.add(node);
                            }
                            Object[] selectedObjects = new Object[list.size()];
                            list.toArray(selectedObjects);
                            return new StructuredTextSelection(doc, offset, length, targetModel, selectedObjects);
                        }
                        return new StructuredTextSelection(doc, offset, length, targetModel);
                    }
                }
                // Returned when there is no mediator or no source range.
                return StructuredTextSelection.emptySelection();
            }
        }

        public void setSelection(ISelection selection) {
            // Null and empty selections are never fired.
            if (selection == null || selection.isEmpty())
                return;
            // Routed through fireSelectionChanged so the re-entry guard and pending-event
            // cancellation apply.
            PageDesignerSelectionProvider sp = getSelectionProvider();
            SelectionChangedEvent event = new SelectionChangedEvent(sp, selection);
            sp.fireSelectionChanged(event);
        }

        public void addPostSelectionChangedListener(ISelectionChangedListener listener) {
            super.addPostSelectionChangedListener(listener);
        }

        public void firePostSelectionChanged(SelectionChangedEvent event) {
            // Re-entry guard: a selection fired by a listener during this notification is dropped.
            // The flag is reset in finally, so a throwing listener does not block later events.
            if (isSendingSelection())
                return;
            if (debug) {
                System.out.println("PageDesignerSelectionProvider : firing PostSelectionChanged : " + event.toString());
                System.out.flush();
            }
            cancelPendingSelectionEvents();
            sendingSelection = true;
            try {
                super.firePostSelectionChanged(event);
            } finally {
                sendingSelection = false;
            }
        }

        public void removePostSelectionChangedListener(ISelectionChangedListener listener) {
            super.removePostSelectionChangedListener(listener);
        }

        public void fireSelectionChanged(SelectionChangedEvent event) {
            if (isSendingSelection())
                return;
            if (debug) {
                System.out.println("PageDesignerSelectionProvider : firing SelectionChanged : " + event.toString());
                System.out.flush();
            }
            // Pending selection events are cancelled before firing, so a delayed outline selection
            // cannot arrive after this one.
            cancelPendingSelectionEvents();
            sendingSelection = true;
            try {
                // The time is taken before listeners run. internalSelectionChanged reads it only
                // for tracing.
                lastFiredSelectionChangedTime = System.currentTimeMillis();
                super.fireSelectionChanged(event);
            } finally {
                sendingSelection = false;
            }
        }

        private boolean isSendingSelection() {
            return sendingSelection;
        }

        private long getLastFiredSelectionChangedTime() {
            return lastFiredSelectionChangedTime;
        }
    }


    class InternalDocumentListener implements IDocumentListener {
        public void documentAboutToBeChanged(final DocumentEvent event) {
            // Captures the dirty state before the change lands, so that a rejected edit can
            // restore it in validateEditRunnable.
            fDirtyBeforeDocumentEvent = isDirty();
        }

        public void documentChanged(final DocumentEvent event) {
            // Reacts only to edits made while the design page is active and no editor command is
            // executing. Edits from other pages or from commands pass through untouched.
            if (!executingCommand && getActivePageID() == "Design") {
                // Documents listed in validatingDocuments are skipped, so a document under
                // validation is not validated again.
                if (validatingDocuments.contains(event.fDocument)) {
                    return;
                }

                IStructuredModel activeModel = modelContainer.getCorrespondingModel(event.fDocument);
                if (activeModel == null)
                    return;
                // Only edits to read-only models go on to validation. Edits to writable models are
                // kept as they are.
                if (!isModelStateReadOnly((IDOMModel)activeModel))
                    return;
                // undo the edit, and redo it only if the read-only model may be edited after validation
                final Runnable validateEditRunnable = new Runnable() {
                    public void run() {
                        // The runnable may run later through asyncExec, by which time the editor
                        // can be disposing or disposed.
                        if (isDisposing() || isDisposed())
                            return;
                        try {
                            // The listener is detached so the undo and redo below do not re-enter
                            // documentChanged. The finally block always re-attaches it, even if
                            // undo or validation throws.
                            activeModel.getStructuredDocument().removeDocumentListener(fInternalDocumentListener);
                            // The edit is undone before validation, so a read-only model stays
                            // unchanged while the user is asked. It is redone only if
                            // validateModelState allows editing.
                            activeModel.getUndoManager().undo();
                            if (validateModelState((IDOMModel)activeModel)) {
                                activeModel.getUndoManager().redo();
                            }
                            else {
                                // If the edit is rejected, the undo leaves the document as it was.
                                // The dirty flag is reset only when the editor was clean before
                                // this event, so an earlier unsaved change keeps the editor dirty.
                                if (!fDirtyBeforeDocumentEvent) {
                                    activeModel.setDirtyState(false);
                                }
                            }
                        }
                        finally {
                            activeModel.getStructuredDocument().addDocumentListener(fInternalDocumentListener);
                        }
                    }
                };
                Display display = getSite().getShell().getDisplay();
                if (display != null) {
                    // Undo and redo must run on the UI thread. Off that thread the work is queued
                    // with asyncExec, and on it the work runs at once. With no display, nothing is
                    // undone.
                    if (Thread.currentThread() != display.getThread()) {
                        display.asyncExec(validateEditRunnable);
                    }
                    else {
                        validateEditRunnable.run();
                    }
                }
            }
        }
    }

    private boolean fDirtyBeforeDocumentEvent = false;
    private final ArrayList<IDocument> validatingDocuments = new ArrayList<IDocument>(1);
    private InternalDocumentListener fInternalDocumentListener;



    private class OutlinePageListener implements IDoubleClickListener, ISelectionChangedListener {

        // delivers an outline selection to the editor after a short delay
        private class SelectionJob extends UIJob {

            private volatile SelectionChangedEvent savedEvent;

            private volatile long obtainedTime;

            public SelectionJob(long obtainedTime, SelectionChangedEvent event) {
                // A system job, so it is not shown in progress views.
                super(OutlinePageListener.this.getClass().getName());
                super.setSystem(true);
                this.savedEvent = event;
                this.obtainedTime = obtainedTime;
            }

            public IStatus runInUIThread(IProgressMonitor monitor) {
                if (monitor != null && monitor.isCanceled())
                    return Status.CANCEL_STATUS;
                // A null saved event means the selection was delivered or superseded.
                if (isDone())
                    return Status.CANCEL_STATUS;
                ISelection selection = savedEvent.getSelection();
                if (selection == null || selection.isEmpty())
                    return Status.CANCEL_STATUS;
                internalSelectionChanged(obtainedTime, savedEvent);
                // Clearing the event marks the job done, so the next change creates or reschedules
                // the job.
                savedEvent = null;
                return Status.OK_STATUS;
            }

            void done() {
                savedEvent = null;
            }

            boolean isDone() {
                if (savedEvent == null)
                    return true;
                return false;
            }

            /**
             * Replaces the event and time, so only the latest selection is delivered.
             */
            void reschedule(long obtainedTime, SelectionChangedEvent event, long delay) {
                savedEvent = event;
                this.obtainedTime = obtainedTime;
                schedule(delay);
            }
        }

        private SelectionJob selectionJob;

        private IJobChangeListener jobListener = new JobChangeAdapter() {

            // When the job finishes, with any result, its saved event is cleared.
            public void done(IJobChangeEvent event) {
                if (selectionJob != null)
                    selectionJob.done();

            }
        };

        public void doubleClick(DoubleClickEvent event) {

            // Events arriving while the editor's provider is firing are ignored, so its own
            // selection is not echoed back.
            if (getSelectionProvider().isSendingSelection())
                return;
            ISelection selection = event.getSelection();
            if (selection == null || selection.isEmpty()) {
                return;
            }
            // A double-click is applied at once, without the delay used for single selection
            // changes.
            cancelPendingSelectionEvents();
            if (getActivePageType() == 1) {
                if (debug) {
                    System.out.println("forwarding DoubleClickEvent from outline view to source view");
                    System.out.flush();
                }
                getSourcePage(false).forwardDoubleClickEventToOutline(event);
            } else {
                PageDesignerSelectionProvider sp = getSelectionProvider();
                SelectionUtil.SelectionObjects objects = SelectionUtil.getSelectedObjectsFromSelection(selection, true);
                IDocument doc = null;
                IDOMModel targetModel = getActiveModel();
                if (targetModel != null)
                    doc = targetModel.getStructuredDocument();
                // A double-click selects the full node range from startNodePos through nodeLength,
                // not just a caret.
                selection = new StructuredTextSelection(doc, objects.startNodePos, objects.nodeLength, targetModel, objects.objects.toArray());
                Object source = event.getSource();
                if (debug) {
                    System.out.println("forwarding DoubleClickEvent from outline view to PageDesignerSelectionProvider");
                    System.out.flush();
                }
                // The outline's provider is kept as the event source when possible; otherwise the
                // editor's provider is used.
                sp.fireSelectionChanged(new SelectionChangedEvent((source instanceof ISelectionProvider ? (ISelectionProvider) source : sp), selection));
            }
        }

        public void selectionChanged(SelectionChangedEvent event) {

            if (getSelectionProvider().isSendingSelection())
                return;
            ISelection selection = event.getSelection();
            if (selection == null || selection.isEmpty()) {
                return;
            }
            // While the design viewer has focus, outline selection changes are ignored and not
            // delivered to the editor.
            if (getActivePageType() == 0 && isDesignPageFocused()) {
                if (debug) {
                    System.out.println(" - canceled because design view has focus.");
                    System.out.flush();
                }
                return;
            }
            // The mediator's pending update timer is cancelled before this selection is scheduled.
            getNodeSelectionMediator().cancelTimer();
            long obtainedTime = System.currentTimeMillis();
            if (debug) {
                System.out.println("Caught selectionChanged from outline @ " + obtainedTime);
                System.out.flush();
            }
            // A new job is made when none exists, or when the current one is running and still
            // holds an event it may be delivering. Otherwise the waiting job is given the newer
            // event. Each change restarts a 300 ms delay, so rapid outline changes end in one
            // delivery of the latest selection.
            if (selectionJob == null || (selectionJob.getState() == Job.RUNNING && !selectionJob.isDone())) {
                stopSelectionJob();
                selectionJob = new SelectionJob(obtainedTime, event);
                selectionJob.addJobChangeListener(jobListener);
                selectionJob.schedule(300L);
            } else {
                selectionJob.reschedule(obtainedTime, event, 300L);
            }
        }


        private void internalSelectionChanged(long obtainedTime, SelectionChangedEvent event) {
            // Clears selectionJob so the next outline change creates a fresh job. This runs inside
            // that job's runInUIThread, so savedEvent is already null when runInUIThread clears it
            // again.
            stopSelectionJob();
            ISelection selection = event.getSelection();
            if (selection == null || selection.isEmpty()) {
                return;
            }
            if (getActivePageType() == 1) {
                if (debug) {
                    System.out.println("forwarding selectionChanged from outline view to source view");
                    System.out.flush();
                }
                getSourcePage(false).forwardSelectionChangedToOutline(event);
            } else {
                PageDesignerSelectionProvider sp = getSelectionProvider();
                if (debug) {
                    System.out.println("try forwarding selectionChanged from outline view to PageDesignerSelectionProvider of " + sp.getLastFiredSelectionChangedTime()+" timer of "+getNodeSelectionMediator().getScheduedUpdateTimerTime() +" obtained of "+obtainedTime);
                    System.out.flush();
                }
                SelectionUtil.SelectionObjects objects = SelectionUtil.getSelectedObjectsFromSelection(selection, true);
                IDocument doc = null;
                IDOMModel targetModel = getActiveModel();
                if (targetModel != null)
                    doc = targetModel.getStructuredDocument();
                // A single outline click is turned into a caret at startPos with length 0. A
                // double-click covers the whole node range.
                selection = new StructuredTextSelection(doc, objects.startPos, 0, targetModel, objects.objects.toArray());
                Object source = event.getSource();
                if (debug) {
                    System.out.println("forwarding selectionChanged from outline view to PageDesignerSelectionProvider of @ " + obtainedTime);
                    System.out.flush();
                }
                HTMLSourcePage sourcePage = getSourcePage(false);
                if (sourcePage != null) {
                    // The source page is given the selection even when it is not the active page,
                    // so both pages show the same selection.
                    sourcePage.forwardSelectionChangedToSelectinProvider(selection);
                }
                sp.fireSelectionChanged(new SelectionChangedEvent((source instanceof ISelectionProvider ? (ISelectionProvider) source : sp), selection));
            }
        }

        private boolean isDesignPageFocused() {
            // Display.getCurrent() is null off the UI thread, where widget state cannot be
            // queried. In that case the design page counts as not focused.
            if (Display.getCurrent() == null)
                return false;
            if (getDesignPage() == null)
                return false;
            else if (getDesignPage().getActiveViewer() == null)
                return false;
            else if (getDesignPage().getActiveViewer().getControl() == null)
                return false;
            else if (getDesignPage().getActiveViewer().getControl().isDisposed())
                return false;
            return getDesignPage().getActiveViewer().getControl().isFocusControl();
        }

        private void stopSelectionJob() {
            // done() clears the saved event first, so a job that has already started sees isDone()
            // and returns CANCEL_STATUS. The listener is removed before cancel so this job's done
            // notification cannot clear the event of the job that replaces it. jobListener always
            // acts on the current selectionJob field.
            if (selectionJob != null) {
                selectionJob.done();
                selectionJob.removeJobChangeListener(jobListener);
                selectionJob.cancel();
                selectionJob = null;
            }
        }
    }

    private OutlinePageListener outlinePageListener;

    private ColorPaletteHandler colorPaletteHandler = null;

    private CssHtmlActionManager cssActionManager = null;
    private HTMLStyleOutlinePage styleOutlinePage = null;
    private PageDesignerViewToolbar viewToolbar;
    private HTMLSourcePage sourcePage;
    private IDesignPage designPage;
    private IPreviewPage previewPage;
    public static final String LAST_ACTIVE_PAGE = "lastActivePage";
    private String currentTargetDevice;

    private boolean handlingInputChanged = false;

    private boolean handlingDeletedFile = false;


    private ListenerList pageListeners = new ListenerList();

    private EditDomain editDomain;

    private Object activePage;

    private PaletteViewer paletteViewer;
    private HTMLPaletteSource paletteSource;
    private HTMLEditorContextManager editorContextManager;

    private HTMLViewerSelectionMediator selectionMediator;
    private ISelectionChangedListener selectionChangedListener = new ISelectionChangedListener() {
        public void selectionChanged(SelectionChangedEvent event) {
            handleSelectionChanged(event);
        }
    };
    private ISelectionChangedListener postSelectionChangedListener = new ISelectionChangedListener() {
        public void selectionChanged(SelectionChangedEvent event) {
            handlePostSelectionChanged(event);
        }
    };

    private class MarkerAdapter implements IGotoMarker {
        public void gotoMarker(IMarker marker) {
            HTMLEditor.this.gotoMarker(marker);
        }
    }

    /**
     * Delegates gotoMarker to the editor itself.
     */
    private Object markerAdapter = new MarkerAdapter();
}
