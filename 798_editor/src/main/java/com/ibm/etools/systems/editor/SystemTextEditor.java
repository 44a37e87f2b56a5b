package com.ibm.etools.systems.editor;

import com.ibm.etools.systems.editor.actions.CompileMenuManager;
import com.ibm.etools.systems.editor.actions.FilterByDateAction;
import com.ibm.etools.systems.editor.actions.FindDateAction;
import com.ibm.etools.systems.editor.actions.PropertiesViewAction;
import com.ibm.etools.systems.editor.actions.RefreshAction;
import com.ibm.etools.systems.editor.actions.RemoveMessagesAction;
import com.ibm.etools.systems.editor.actions.ResequenceAction;
import com.ibm.etools.systems.editor.cobol.CobolParserManager;
import com.ibm.etools.systems.editor.internal.SystemAutosaveController;
import com.ibm.lpex.alef.LpexAbstractTextEditor;
import com.ibm.lpex.alef.LpexLanguageHelp;
import com.ibm.lpex.alef.LpexSourceViewer;
import com.ibm.lpex.alef.LpexSourceViewerConfiguration;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexCommonParser;
import com.ibm.lpex.core.LpexDocumentLocation;
import com.ibm.lpex.core.LpexParser;
import com.ibm.lpex.core.LpexView;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.PropertyResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.SubMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.quickassist.IQuickAssistAssistant;
import org.eclipse.jface.text.quickassist.IQuickAssistInvocationContext;
import org.eclipse.jface.text.quickassist.IQuickAssistProcessor;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.files.ui.resources.ISystemTextEditor;
import org.eclipse.rse.internal.subsystems.files.core.ISystemRemoteEditConstants;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.AbstractMarkerAnnotationModel;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.IDocumentProviderExtension;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.MarkerRulerAction;
import org.eclipse.ui.texteditor.MarkerUtilities;
import org.eclipse.ui.texteditor.StatusLineContributionItem;
import org.eclipse.ui.texteditor.TextEditorAction;

/**
 * This is the Lpex editor used by tools that support remote systems.
 */
@SuppressWarnings("restriction")
public class SystemTextEditor extends LpexTextEditor implements ISystemRemoteEditConstants, ISelectionListener,
        ISystemTextEditor, ISystemCompileEditor {

    public static final String PROP_CONNECTION = "CONNECTION";

    public static final String PROP_DESCRIPTION = "DESCRIPTION";

    public static final String PROP_NAME = "NAME";

    public static final String PROP_SRCPATH = "SRCPATH";

    public static final String PROP_SRCTYPE = "SRCTYPE";

    protected static final String ELEMENT_STATE = "ElementState"; //$NON-NLS-1$

    /**
     * The editor profile.
     */
    protected ISystemTextEditorProfile _profile = null;

    /**
     * The default contributor of menu and toolbar items.
     */
    protected ISystemTextEditorContextContributor _defaultTextEditorContextContributor = null;

    /**
     * The current menu bar manager.
     */
    protected IMenuManager _menuManager = null;

    /**
     * The current toolbar manager.
     */
    protected IToolBarManager _toolBarManager = null;

    /**
     * The parser that contributed to the toolbar.
     */
    protected LpexParser _toolbarParser = null;

    /**
     * The parser that contributed to the menu bar.
     */
    protected LpexParser _menubarParser = null;

    protected class SystemTextEditorAction extends MarkerRulerAction {

        protected IVerticalRuler _ruler = null;
        public SystemTextEditorAction(ITextEditor editor, IVerticalRuler ruler) {
            // The empty resource bundle and empty prefix make the inherited action find no text
            // keys. run() is overridden, so only addMarker's behaviour applies.
            super(_bundleDummy, "", editor, ruler, "markertype", false); //$NON-NLS-1$ //$NON-NLS-2$
            this._ruler = ruler;
        }

        protected void addMarker() {
            int iLine = _ruler.getLineOfLastMouseButtonActivity();
            if (iLine < 0)
                return;
            LpexView view = getLpexView();
            if (view == null)
                return;

            // a line that already has a breakpoint marker is treated as debuggable
            boolean hasBreakpointMarker = false;
            IEditorInput eInput = getEditorInput();
            if (eInput instanceof FileEditorInput) {
                FileEditorInput fInput = (FileEditorInput) eInput;
                IFile thisFile = fInput.getFile();
                // Ruler lines are 0-based and marker and LPEX lines are 1-based. For example,
                // ruler line 4 is marker line 5, and the jump below targets line iDebuggableLine +
                // 1.
                int currentElement = iLine + 1; // ruler lines are 0-based, marker lines are 1-based
                List markers = getBreakpointMarkersFromResource(thisFile, currentElement);
                if (markers != null && markers.size() > 0) {
                    hasBreakpointMarker = true;
                }
            }

            // An existing breakpoint keeps the line actionable, so a breakpoint on a line the
            // parser does not consider debuggable can still be toggled off.
            int iDebuggableLine = -1;
            if (isLineDebuggable(iLine + 1)) {
                iDebuggableLine = iLine;
            } else if (hasBreakpointMarker) {
                iDebuggableLine = iLine;
            }

            // Set the breakpoint only if the line is debuggable
            if (iDebuggableLine >= 0) {
                // Need to run the rulers breakpoint action so it can add
                // the breakpoint visually.
                IAction action = getBreakpointRulerAction();
                // This throws a NullPointerException when there is no profile, because
                // getBreakpointRulerAction() returns null in that case.
                action.run();
                // The jump goes to column 1 of the clicked line, and screenShow repaints so the
                // new breakpoint is visible at once.
                view.jump(view.elementOfLine(iDebuggableLine + 1), 1);
                view.doDefaultCommand("screenShow"); //$NON-NLS-1$
            }
        }

        public void run() {
            addMarker();
        }
    }

    /**
     * The document provider of this editor.
     */
    protected SystemTextFileDocumentProvider _documentProvider = null;

    /**
     * The source viewer that this editor is based on.
     */
    protected LpexSourceViewer _viewer = null;

    /**
     * The current source viewer configuration.
     */
    protected LpexSourceViewerConfiguration _configuration = null;

    /**
     * Set to true if the debugger is active for this editor.
     */
    protected boolean _bDebugMode = false;

    /**
     * The LpexView associated with this editor.
     */
    protected LpexView _lpexView = null;

    /**
     * True, if the content in this document is in read-only mode.
     */
    protected boolean _bReadOnly = false;

    /**
     * The selection used for compiling.
     */
    private StructuredSelection compileObject = null;

    /**
     * Initialization listeners.
     */
    private List<ILpexViewInitializer> _lpexViewInitializers = new ArrayList<ILpexViewInitializer>();
    private Image editIcon = null;
    private Image browseIcon = null;

    private Image editLockedIcon = null;

    private Image editIconDefault = null;
    private StatusLineContributionItem toggleRWStatus = null;

    /**
     * Action for controlling read/write mode of the active view
     */
    private TextEditorAction toggleMode = null;

    private TextEditorAction refreshAction = null;

    /**
     * Factory for adapting objects to this editor.
     */
    protected ISystemTextEditorAdapterContributor _languageAdapterFactory;

    /**
     * Adapter for getting editor input properties.
     */
    private ISystemTextEditorInputPropertyAdapter _propertyAdapter;

    /**
     * This is an empty bundle, used only to satisfy the MarkerRulerAction constructor. Reading a
     * zero-length stream is not expected to throw.
     */
    protected static PropertyResourceBundle _bundleDummy = null;
    static {
        try {
            _bundleDummy = new PropertyResourceBundle(new ByteArrayInputStream(new byte[0]));
        } catch (IOException x) {
            // Cannot happen. We do not have to react to that.
        }
    }

    // property values used for enabling hyperlinks
    private static final String PROPERTY_HYPERLINK_OPEN_BROWSE = "openBrowse"; //$NON-NLS-1$
    private static final String PROPERTY_HYPERLINK_OPEN_EDIT_LOCK = "openEditLock"; //$NON-NLS-1$

    /**
     * Constructs an instance of this editor.
     */
    public SystemTextEditor() {
        super();
        _documentProvider = new SystemTextFileDocumentProvider(this);
        setDocumentProvider(_documentProvider);
        if (editIcon == null) {
            editIcon = SystemEditorPlugin.getDefault().getImage(ISystemEditorConstants.ICON_EDITOR_EDIT_ID);
            editIconDefault = editIcon;
            browseIcon = SystemEditorPlugin.getDefault().getImage(ISystemEditorConstants.ICON_EDITOR_BROWSE_ID);
            editLockedIcon = SystemEditorPlugin.getDefault().getImage(ISystemEditorConstants.ICON_EDITOR_EDIT_LOCKED_ID);
        }
    }

    private boolean disposed;

    @Override
    public void dispose() {
        try {
            // The flag is set first so isDisposed() reports true even if a cleanup step below
            // throws.
            disposed = true;
            // Cleanup JFaceText
            if (_documentProvider != null) {
                // The document provider is disconnected before the menu and toolbar cleanup. Those
                // cleanups still use the LpexView, which falls back to _lpexView once
                // getLpexView() returns null.
                disposeDocumentProvider();
                _documentProvider.dispose();
            }
            cleanupMenuBar();
            cleanupToolBar();
            // Force cleanup
            if (toggleMode != null)
                toggleMode.setEditor(null);
            if (refreshAction != null)
                refreshAction.setEditor(null);
            if (_menuManager != null)
                _menuManager.dispose();
            // Cleanup LPEX
            if (_lpexViewInitializers != null)
                _lpexViewInitializers.clear();
            if (_defaultTextEditorContextContributor instanceof SystemTextEditorDefaultContextContributor)
                ((SystemTextEditorDefaultContextContributor) _defaultTextEditorContextContributor).cleanup();
        } catch (Exception e) {
            SystemBasePlugin.logError("SystemTextEditor#dispose", e); //$NON-NLS-1$
        } finally {
            // Be sure to surrender object references
            _profile = null;
            _defaultTextEditorContextContributor = null;
            _menuManager = null;
            _toolBarManager = null;
            _toolbarParser = null;
            _menubarParser = null;
            _documentProvider = null;
            _viewer = null;
            _configuration = null;
            _lpexView = null;
            setCompileObject(null);
            // After this point, notifyLpexViewInitializers is a no-op.
            // add/removeLpexViewInitializer would then throw a NullPointerException, so they must
            // not be called after dispose.
            _lpexViewInitializers = null;
            editIcon = null;
            editIconDefault = null;
            editLockedIcon = null;
            browseIcon = null;
            toggleRWStatus = null;
            toggleMode = null;
            refreshAction = null;
            _languageAdapterFactory = null;
            super.clearListeners();
            super.dispose();
        }
    }

    /**
     * Is this editor disposed?
     * @return true if editor was disposed
     */
    /**
     * The workspace file being edited, or null when the input is not a workspace file.
     */
    public IFile getFile() {
        IEditorInput input = getEditorInput();
        return input instanceof IFileEditorInput ? ((IFileEditorInput) input).getFile() : null;
    }

    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Return SystemTextEditor for given LpexView.
     *
     * @param lpexView
     * @return the editor associated with the given LpexView, or null.
     */
    public static SystemTextEditor getEditor(LpexView lpexView) {
        if (lpexView == null || lpexView.window() == null)
            return null;
        LpexAbstractTextEditor editor = (LpexAbstractTextEditor) lpexView.window().getData("LPEX_ABSTRACT_TEXT_EDITOR"); //$NON-NLS-1$
        if (editor instanceof SystemTextEditor)
            return (SystemTextEditor) editor;
        else
            return null;
    }

    /**
     * Removes the "readonly" command and lets the parser and the default contributor
     * clean up their menu bar contributions.
     */
    public void cleanupMenuBar() {
        LpexView lpexView = getLpexView();

        // After the widget is gone, getLpexView() can return null. The view cached by
        // initializeLpexView is used instead so the "readonly" command can still be undefined.
        if (lpexView == null)
            lpexView = _lpexView;

        if (lpexView != null) {
            lpexView.defineCommand("readonly", null); //$NON-NLS-1$
        }

        if (lpexView != null && _menuManager != null) {
            LpexParser parser = lpexView.parser();
            // With no parser on the view, the parser that contributed the menu is cleaned up
            // instead. It is cleared afterwards so it cannot be cleaned up twice.
            if (parser == null) {
                parser = _menubarParser;
                _menubarParser = null;
            }
            if (parser instanceof ISystemTextEditorContextContributor && _menuManager != null) {
                ((ISystemTextEditorContextContributor) parser).cleanupMenu(this, _menuManager);
            }
        }

        if (_defaultTextEditorContextContributor != null) {
            // The default contributor is called even when _menuManager is null. Its cleanupMenu
            // must accept a null manager.
            _defaultTextEditorContextContributor.cleanupMenu(this, _menuManager);
        }
    }

    /**
     * Lets the parser and the default contributor clean up their toolbar contributions.
     */
    public void cleanupToolBar() {
        LpexView lpexView = getLpexView();
        if (lpexView == null)
            lpexView = _lpexView;

        if (lpexView != null && _toolBarManager != null) {
            LpexParser parser = lpexView.parser();
            // This works like the menu bar case: the parser remembered by switchToolBarContext is
            // used once and then forgotten.
            if (parser == null) {
                parser = _toolbarParser;
                _toolbarParser = null;
            }
            if (parser instanceof ISystemTextEditorContextContributor && _toolBarManager != null) {
                ((ISystemTextEditorContextContributor) parser).cleanupToolBar(this, _toolBarManager);
                _toolBarManager.update(true);
            }
        }

        if (_defaultTextEditorContextContributor != null && _toolBarManager != null) {
            _defaultTextEditorContextContributor.cleanupToolBar(this, _toolBarManager);
        }
    }

    /**
     * @see org.eclipse.ui.texteditor.AbstractTextEditor#createActions()
     */
    protected void createActions() {
        super.createActions();
        // The debug actions are created from the profile. If the profile has not been loaded yet,
        // both calls do nothing.
        createDebugRulerActions();
        createDebugMenuActions();

        // Remove the ruler double click action.
        setAction("RulerDoubleClick", null); //$NON-NLS-1$

        // the base actions the profile, the context contributor and the source menu look up by id
        setAction(ResequenceAction.STRID, new ResequenceAction(this));
        setAction(RemoveMessagesAction.STRID, new RemoveMessagesAction(this));
        setAction(RefreshAction.STRID, new RefreshAction(this));
        setAction(PropertiesViewAction.STRID, new PropertiesViewAction(this));
        // the Source and Compile menus' labels ("source_" and "compile_" texts)
        java.util.ResourceBundle texts = java.util.ResourceBundle.getBundle("com.ibm.etools.systems.editor.SystemEditorResources"); //$NON-NLS-1$
        setAction("action.source", new TextEditorAction(texts, "source_", this) { //$NON-NLS-1$ //$NON-NLS-2$
        });
        setAction("action.compile", new TextEditorAction(texts, "compile_", this) { //$NON-NLS-1$ //$NON-NLS-2$
        });

        // setup the insertmode on startup based on the preference
        boolean insertMode = SystemEditorPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.systems.editor.use.insertmode"); //$NON-NLS-1$
        if (_lpexView != null) {
            String cmd = " off"; //$NON-NLS-1$
            if (insertMode) {
                cmd = " on"; //$NON-NLS-1$
            }
            // This produces "set insertMode on" or "set insertMode off". The leading space in cmd
            // separates the value from the parameter name.
            _lpexView.doCommand("set insertMode" + cmd); //$NON-NLS-1$
        }

        if (_lpexView != null) {
            if (isModifiable()) {
                final LpexView lview = _lpexView;
                // The "readonly" command goes through the toggle action when possible,
                // so that the UI and the editor mode stay in sync.
                lview.defineCommand("readonly", new LpexCommand() { //$NON-NLS-1$
                            public boolean doCommand(LpexView lview, String parms) {
                                // Only a case-insensitive "on", ignoring surrounding blanks,
                                // counts as ON. null, empty and any other text all mean off.
                                boolean itsOn = (parms != null) && !parms.equals("") && parms.trim().toUpperCase().equals("ON"); //$NON-NLS-1$ //$NON-NLS-2$
                                // Only the toggle action runs when it is enabled, so the status
                                // bar, the title icon and the views change together.
                                if (isModifiable() && toggleMode != null && toggleMode.isEnabled()) {
                                    if (itsOn) {
                                        if (isReadOnly())
                                            // already in read-only mode
                                            return false;
                                        setReadOnly(false);
                                    } else {
                                        if (!isReadOnly())
                                            // already in edit mode -- nothing to do
                                            return false;
                                        setReadOnly(true);

                                    }
                                    toggleMode.run();
                                    return true;
                                }
                                else {
                                    // mode toggling is not available: just set the mode of the views
                                    setReadOnly(itsOn);
                                    return true;
                                }
                            }
                        });
            }
        }
    }

    /**
     * Create a new source viewer using the LpexSourceViewer.
     *
     * @see org.eclipse.ui.texteditor.AbstractTextEditor#createSourceViewer(org.eclipse.swt.widgets.Composite,
     *      org.eclipse.jface.text.source.IVerticalRuler, int)
     */
    protected ISourceViewer createSourceViewer(Composite parent, IVerticalRuler ruler, int styles) {
        _viewer = (LpexSourceViewer) super.createSourceViewer(parent, ruler, styles);
        return _viewer;
    }

    /**
     * Save the current document. It calls the document provider to do the file
     * input output.
     *
     * @see org.eclipse.ui.texteditor.AbstractDocumentProvider#saveDocument(IProgressMonitor,
     *      java.lang.Object, org.eclipse.jface.text.IDocument, boolean)
     */
    public void doSave(IProgressMonitor progressMonitor) {

        // The profile is loaded lazily here and in several other entry points, because the editor
        // input is not known when the editor is constructed.
        if (_profile == null)
            loadProfile();

        // This throws a NullPointerException when no view exists. doSave is only expected after
        // the part control has been created.
        LpexParser parser = getLpexView().parser();
        // The contributors are told before the profile and the provider save, and told again after
        // the save, so they can wrap the whole save.
        if (parser instanceof ISystemTextEditorContextContributor) {
            ((ISystemTextEditorContextContributor) parser).saving(this);
        }
        if (_defaultTextEditorContextContributor != null) {
            _defaultTextEditorContextContributor.saving(this);
        }

        if (_profile != null) {
            _profile.doSave(this, progressMonitor);
        }

        getActiveSaveables();
        super.doSave(progressMonitor);

        getActiveSaveables();

        if (parser instanceof ISystemTextEditorContextContributor) {
            ((ISystemTextEditorContextContributor) parser).finishedSaving(this);
        }
        if (_defaultTextEditorContextContributor != null) {
            _defaultTextEditorContextContributor.finishedSaving(this);
        }

        // now that a save has occurred, delete the autosave backup
        SystemAutosaveController.getInstance().deleteBackup(this);

    }

    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.ui.editors.text.TextEditor#doSetInput(org.eclipse.ui.IEditorInput)
     */
    protected void doSetInput(IEditorInput input) throws CoreException {
        super.doSetInput(input);

        // getTitle() loads the profile as a side effect, and the edit-lock check below depends on
        // it.
        String strTitle = getTitle();
        if (strTitle != null)
            setPartName(strTitle);

        // Markers are reloaded for the new input so that annotations from a previous input do not
        // remain.
        IAnnotationModel model = getDocumentProvider().getAnnotationModel(getEditorInput());
        if (model instanceof AbstractMarkerAnnotationModel) {
            AbstractMarkerAnnotationModel thisAnnotationModel = (AbstractMarkerAnnotationModel) model;
            thisAnnotationModel.resetMarkers();
        }

        registerStatusBarListener();

        if (input instanceof IFileEditorInput) {
            IFileEditorInput fileEditorInput = (IFileEditorInput) input;
            IFile file = fileEditorInput.getFile();
            if (file != null) {
                // always open hyperlinked IFile in read-only mode
                if (getHyperlinkOpenBrowseProperty(file)) {
                    setReadOnly(true);
                }
                // take the edit lock only if a link to the editor set this property on the IFile
                else if (getHyperlinkOpenEditLockProperty(file)) {

                    // we only take edit lock if the editor started in edit mode on a remote file
                    if (!_bReadOnly && _profile != null && isRemote()) {

                        String title = NLS.bind(SystemEditorResources.MSG_LOCK_FILE, file.getName());
                        // get lock after opening file, in a background job
                        Job job = new Job(title) {

                            protected IStatus run(IProgressMonitor monitor) {
                                EditLockManager.checkEditorRemoteLink(SystemTextEditor.this);
                                return Status.OK_STATUS;
                            }
                        };
                        job.schedule();
                    }
                }
            }
        }
    }

    /**
     * Sets session property flag which forces the hyperlink file to be opened in browse mode
     * @param file IFile to set property
     */
    public static void setHyperlinkOpenBrowseProperty(IFile file) {
        if (file != null) {
            QualifiedName qn = new QualifiedName("com.ibm.etools.systems.editor", PROPERTY_HYPERLINK_OPEN_BROWSE); //$NON-NLS-1$
            try {
                file.setSessionProperty(qn, Boolean.TRUE);
            } catch (CoreException e) {
            }
        }
    }

    /**
     * Sets session property flag which makes the editor take the edit lock when the hyperlink file is opened
     * in edit mode.
     * @param file IFile to set property
     */
    public static void setHyperlinkOpenEditLockProperty(IFile file) {
        if (file != null) {
            QualifiedName qn = new QualifiedName("com.ibm.etools.systems.editor", PROPERTY_HYPERLINK_OPEN_EDIT_LOCK); //$NON-NLS-1$
            try {
                file.setSessionProperty(qn, Boolean.TRUE);
            } catch (CoreException e) {
            }
        }
    }

    /**
     * Checks and clears the browse session property of the file.
     * @param file
     * @return true if the property was set, which means the file should be opened in browse mode
     */

    private static boolean getHyperlinkOpenBrowseProperty(IFile file) {
        return getHyperlinkOpenProperty(file, PROPERTY_HYPERLINK_OPEN_BROWSE);
    }

    /**
     * Checks and clears the edit lock session property of the file.
     * @param file
     * @return true if the property was set, which means the edit lock should be taken on opening
     */
    private static boolean getHyperlinkOpenEditLockProperty(IFile file) {
        return getHyperlinkOpenProperty(file, PROPERTY_HYPERLINK_OPEN_EDIT_LOCK);
    }

    /**
     * This is a one-shot flag. A set property is cleared as it is read, so only the first open
     * after a hyperlink sees it. A CoreException counts as "not set".
     */
    private static boolean getHyperlinkOpenProperty(IFile file, String propertyName) {
        if (file != null) {
            QualifiedName qn = new QualifiedName("com.ibm.etools.systems.editor", propertyName); //$NON-NLS-1$
            try {
                // see if property is set for this session
                Object prop = file.getSessionProperty(qn);
                if (prop == null)
                    return false;
                // set property to null as we are opening the file here
                file.setSessionProperty(qn, null);
                return true;
            } catch (CoreException e) {
            }
        }
        return false;
    }

    /**
     * @see org.eclipse.ui.texteditor.AbstractTextEditor#editorContextMenuAboutToShow(org.eclipse.jface.action.IMenuManager)
     */
    protected void editorContextMenuAboutToShow(IMenuManager menu) {
        super.editorContextMenuAboutToShow(menu);

        if (_profile == null)
            loadProfile();

        if (_profile != null) {
            _profile.editorContextMenuAboutToShow(this, menu);
        }

        // The same contribution order is used as for menus: first the profile, then the parser,
        // then the default contributor.
        LpexParser parser = getLpexView().parser();
        if (parser instanceof ISystemTextEditorContextContributor) {
            ((ISystemTextEditorContextContributor) parser).contributeToPopupMenu(this, menu);
        }
        if (_defaultTextEditorContextContributor != null) {
            _defaultTextEditorContextContributor.contributeToPopupMenu(this, menu);
        }

        // The current element is already 1-based, so unlike on the ruler it is passed without
        // adjustment.
        if (isLineDebuggable(getLpexView().currentElement())) {
            addDebugEditorMenuActions(menu, true, getLpexView().currentElement());
        } else {
            addDebugEditorMenuActions(menu, false, getLpexView().currentElement());
        }
    }

    /**
     * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
     */
    public Object getAdapter(Class classRequired) {
        // The property adapter always comes from the platform adapter manager, bypassing the
        // parser and the language factory.
        if (ISystemTextEditorInputPropertyAdapter.class.equals(classRequired)) {
            return Platform.getAdapterManager().loadAdapter(this, ISystemTextEditorInputPropertyAdapter.class.getName());
        }
        // Precedence goes from lowest to highest: the inherited adapter, the parser's adapter,
        // then the language adapter factory. A later non-null result overrides an earlier one.
        Object objAdapter = super.getAdapter(classRequired);
        LpexView view = getLpexView();
        if (view != null) {
            LpexParser parser = view.parser();
            if (parser instanceof ISystemTextEditorAdapterContributor) {
                Object adapter = ((ISystemTextEditorAdapterContributor) parser).getAdapter(this, classRequired);

                if (adapter != null) {
                    objAdapter = adapter;
                }
            }
        }

        // if a language adapter factory is set, let it have a crack at it
        if (_languageAdapterFactory != null) {
            Object adapter = _languageAdapterFactory.getAdapter(this, classRequired);

            if (adapter != null) {
                objAdapter = adapter;
            }
        }
        return objAdapter;
    }

    /**
     * Returns the value of an editor input property.<br>
     * The value is retrieved through the adapter <code>ISystemTextEditorInputPropertyAdapter</code>.
     * @param propertyName the name of the property
     * @return the value of the property or <code>null</code> if there is no adapter.
     */
    public Object getInputProperty(String propertyName) {
        // The adapter lookup is cached on first use. A null result is looked up again on each
        // call.
        if (_propertyAdapter == null) {
            _propertyAdapter = (ISystemTextEditorInputPropertyAdapter) getAdapter(ISystemTextEditorInputPropertyAdapter.class);
        }
        if (_propertyAdapter != null) {
            return _propertyAdapter.getInputProperty(propertyName);
        }
        return null;
    }

    /**
     * Returns the language adapter factory
     */
    public ISystemTextEditorAdapterContributor getLanguageAdapterFactory() {
        return _languageAdapterFactory;
    }

    /**
     * Sets the language adapter factory
     */
    public void setLanguageAdapterFactory(ISystemTextEditorAdapterContributor languageAdapterFactory) {
        _languageAdapterFactory = languageAdapterFactory;
    }

    /**
     * Return the content of the editor.
     */
    public String getContent() {
        return getDocumentProvider().getDocument(getEditorInput()).get();
    }

    /**
     * Return the editor profile.
     */
    public ISystemTextEditorProfile getEditorProfile() {
        return _profile;
    }

    /**
     * Get the current debug target or null if there is none.
     */
    public static IDebugTarget getCurrentDebugTarget() {
        // A NullPointerException from a missing window, selection or debug target is treated as
        // "no debug target". A selection that is not structured would instead throw a
        // ClassCastException.
        IDebugTarget dbgtarget = null;
        try {
            ISelection selection = SystemBasePlugin.getActiveWorkbenchWindow().getSelectionService().getSelection("org.eclipse.debug.ui.DebugView"); //$NON-NLS-1$
            Object element = ((IStructuredSelection) selection).getFirstElement();
            if (element instanceof ILaunch) {
                element = ((ILaunch) element).getDebugTarget();
            }
            if (element instanceof IDebugElement) {
                dbgtarget = ((IDebugElement) element).getDebugTarget();
                // A terminated target is reported as null, the same as having no target.
                if (isTargetDebuggable(dbgtarget))
                    return dbgtarget;
                else
                    return null;
            } else
                return null;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Executed before a LPEX command is passed to LPEX itself.
     * @param lpexView
     * @return true if this command is passed down to LPEX
     */
    protected boolean performLpexCommand(LpexView lpexView) {
        return true;
    }

    /**
     * Checks if it is possible to open a new view on the document. Returns <code>false</code> when
     * window splitting is off for the view.
     *
     * @param lpexView The view on which the <code>open new view</code> command is executed.
     * @return <code>false</code> when splitting is off, else <code>super.availableOpenNewView()</code>.
     */
    protected boolean availableOpenNewView(LpexView lpexView) {
        // if splitting is off: disable open new view
        if (!lpexView.queryOn("current.splitWindow")) //$NON-NLS-1$
            return false;
        return super.availableOpenNewView(lpexView);
    }

    /**
     * Tells whether the content in this document can be modified.
     */
    public boolean isModifiable() {
        boolean canModify = true;
        IDocumentProvider provider = getDocumentProvider();

        // Both checks must allow modification. The profile's flag, for example one set false by
        // loadProfile for code coverage files, is checked first, and the provider is only asked
        // while the answer is still true.
        if (_profile instanceof SystemTextEditorProfileDefault) {
            SystemTextEditorProfileDefault profile = (SystemTextEditorProfileDefault) _profile;
            canModify = profile.isModifiable();
        }

        if (canModify && provider instanceof IDocumentProviderExtension) {
            IDocumentProviderExtension extension = (IDocumentProviderExtension) provider;
            canModify = extension.isModifiable(getEditorInput());
        }

        return canModify;
    }

    /**
     * Check if it is modifiable and not in readonly mode.
     */
    public boolean isEditable() {
        // Read-only is sticky here. Once the input is not modifiable, this call switches the
        // editor to read-only and never switches it back.
        if (!_bReadOnly) {
            _bReadOnly = !isModifiable();
        }
        return !_bReadOnly;
    }

    /**
     * Returns whether the edited file is a local file or not.
     * In case there is no profile initialized yet it returns false.
     */
    public boolean isLocal() {
        // When no profile is loaded, the file is reported as not local, so isRemote() returns
        // true.
        if (_profile == null) {
            return false; // if unknown, assume remote
        }
        return _profile.isLocal();
    }

    public boolean isRemote() {
        return !isLocal();
    }

    /**
     * Get the Eclipse menu manager for this editor.
     */
    public IMenuManager getMenuManager() {
        return _menuManager;
    }

    /**
     * Gets the language of the parser of the current view.
     *
     * @return The language id, or null if the parser is not an <code>ISystemTextEditorParser</code>
     */
    public String getLanguage() {
        LpexParser parser = getLpexView().parser();
        if (parser instanceof ISystemTextEditorParser) {
            return ((ISystemTextEditorParser) parser).getLanguage();
        }
        return null;
    }

    /**
     * Return the title of this editor, as given by the profile if it has one.
     */
    public String getTitle() {
        if (_profile == null)
            loadProfile();
        String title = null;
        if (_profile != null)
            title = _profile.getTitle(this);
        if (title != null)
            return title;
        return super.getTitle();
    }

    /**
     * Return the tooltip of this editor.
     */
    public String getTitleToolTip() {
        if (_profile == null)
            loadProfile();
        String tooltip = null;
        if (_profile != null)
            tooltip = _profile.getTitleToolTip(this);
        if (tooltip != null)
            return tooltip;
        return super.getTitleToolTip();
    }

    /**
     * Get the toolbar for this editor.
     */
    public IToolBarManager getToolBarManager() {
        return _toolBarManager;
    }

    public void gotoLine(final int line) {
        final LpexView lpexView = getLpexView();
        if (lpexView != null) {
            // The line number is passed to LPEX as is. The emphasis then covers the whole line:
            // the position is set to 1 and the emphasis length to the line's length.
            lpexView.doCommand("locate emphasis line " + line); //$NON-NLS-1$
            lpexView.doCommand("set position 1"); //$NON-NLS-1$
            int len = lpexView.queryInt("length");
            lpexView.doCommand("set emphasisLength " + len); //$NON-NLS-1$
            // scroll in the UI thread
            if (Display.getCurrent() != null) {
                lpexView.triggerAction(lpexView.actionId("scrollCenter")); //$NON-NLS-1$
            } else {
                Display.getDefault().asyncExec(new Runnable() {

                    public void run() {
                        lpexView.triggerAction(lpexView.actionId("scrollCenter")); //$NON-NLS-1$
                    }
                });
            }
        }
    }

    /**
     * Go to the line, optionally highlighting it in all views with the given colour.
     *
     */
    public void gotoLine(int line, boolean highlight, String colourString) {
        LpexView lpexView = getLpexView();

        // Every view of the document gets the mark, using the same style "x" with the given RGB
        // text ("0 255 255" by default).
        if (highlight == true) {
            // Add the mark in the line

            LpexView[] lpexViews = lpexView.getLpexViews();

            for (int i = 0; i < lpexViews.length; i++) {
                int element = lpexViews[i].elementOfLine(line);
                // Once a view has no element for the line, the method returns immediately. Views
                // after it are not marked, and no jump happens.
                if (element <= 0) {
                    return;
                }
                LpexDocumentLocation loc = new LpexDocumentLocation(element, 1);

                lpexViews[i].doDefaultCommand(loc, "set mark.PDTDebugPosn element"); //$NON-NLS-1$
                lpexViews[i].doDefaultCommand("set styleAttributes.x -1 -1 -1 " + colourString); //$NON-NLS-1$
                lpexViews[i].doDefaultCommand("set markStyle.PDTDebugPosn x"); //$NON-NLS-1$
                lpexViews[i].doDefaultCommand("set markHighlight.PDTDebugPosn on"); //$NON-NLS-1$
                lpexViews[i].doCommand("screenShow"); //$NON-NLS-1$
            }
        }

        // Only the active view jumps to the line, at column 1.
        int element = lpexView.elementOfLine(line);
        if (element <= 0) {
            return;
        }
        LpexDocumentLocation loc = new LpexDocumentLocation(element, 1);
        lpexView.jump(loc);

        lpexView.doCommand("screenShow"); //$NON-NLS-1$

    }

    //Default highlight colour
    public void gotoLine(int line, boolean highlight) {
        gotoLine(line, highlight, "0 255 255"); //$NON-NLS-1$
    }

    /**
     * Selects the text from charStart through charEnd in the Editor.
     *
     * @param charStart The character position that marks the beginning of the selection
     * @param charEnd The character position that marks the end of the selection
     */
    public void selectText(final int charStart, final int charEnd) {
        LpexView lpexView = getLpexView();
        if (lpexView == null)
            return;

        // Start positions of 0 or less, and empty or reversed ranges, do nothing. For example,
        // (10, 15) highlights 5 characters starting at position 10.
        if (charStart <= 0 || charEnd <= charStart)
            return;

        // Sets the start position of the highlighting
        lpexView.doCommand("set displayPosition " + charStart); //$NON-NLS-1$
        // Sets the length of displayed selection (temporary)
        lpexView.doCommand("set emphasisLength " + (charEnd - charStart));
        lpexView.doDefaultCommand("screenShow"); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see org.eclipse.rse.subsystems.files.core.subsystems.ISystemTextEditor#isLineDebuggable(int)
     */
    public boolean isLineDebuggable(int iLine) {
        LpexView lpexView = getLpexView();
        if (lpexView == null)
            return false;

        LpexParser parser = lpexView.parser();

        if (parser instanceof ISystemTextEditorDebugContributor) {
            boolean hasBreakpointMarker = false;
            IEditorInput eInput = getEditorInput();
            if (eInput instanceof FileEditorInput) {
                FileEditorInput fInput = (FileEditorInput) eInput;
                IFile thisFile = fInput.getFile();
                List markers = getBreakpointMarkersFromResource(thisFile, iLine);
                if (markers != null && markers.size() > 0) {
                    hasBreakpointMarker = true;
                }
            }
            // An existing breakpoint makes the line debuggable so the user can remove it, even if
            // the parser rejects the line.
            if (hasBreakpointMarker) { // return true if there already is a breakpoint here, and let the user clear it
                return true;
            }
            if (!((ISystemTextEditorDebugContributor) parser).isLineDebuggable(iLine))
                return false;
        } else if ((parser instanceof LpexCommonParser)) {
            return ((LpexCommonParser) parser).isDebuggable(iLine);
        }
        // With no parser, or any other parser type, every line counts as debuggable.
        return true;
    }

    /**
     * Load the profile for this editor.
     */
    public void loadProfile() {

        boolean isModifiable = true;
        String profileType = null;

        SystemTextEditorProfileRegistry registry = SystemEditorPlugin.getDefault().getEditorProfileRegistry();
        if (registry != null) {
            // Get the preferred text editor profile to use
            IEditorInput editorInput = getEditorInput();
            // Non-file inputs get no registry profile and no read-only setup. The fallback below
            // is skipped too, so _profile stays null.
            if (!(editorInput instanceof IFileEditorInput))
                return;
            IFileEditorInput fileInput = (IFileEditorInput) editorInput;
            IFile file = fileInput.getFile();
            if (file != null) {
                // The properties object is used outside the try block as well, so a null value
                // would throw there.
                IRemoteResourceProperties properties = (RemoteResourcePropertiesFactoryManager.getInstance().getRemoteResourceProperties(file));
                try {
                    profileType = properties.getEditorProfileType();
                    if (profileType == null) {
                        // A missing profile type selects the registry's "default" profile. If the
                        // lookup throws, _profile is left unchanged and the fallback below
                        // applies.
                        profileType = "default"; //$NON-NLS-1$
                    }
                    _profile = registry.getProfile(profileType);
                } catch (Exception e) {
                    profileType = null;
                }
                boolean isReadOnly = properties.getReadOnly();
                // Any path containing "codecoverage" is opened read-only, and the profile is
                // marked unmodifiable. As a result, setReadOnly(false) is refused afterwards.
                if (file.getFullPath().toOSString().contains("codecoverage")) { // disable editing for code coverage files
                    this.setReadOnly(true);
                    isModifiable = false;
                } else {
                    this.setReadOnly(isReadOnly);
                }
            }
        }

        if (_profile == null) {
            //The fall back is the default profile
            _profile = new SystemTextEditorProfileDefault();
        }

        // The flag is applied to the default profile only. Registry profiles of other types keep
        // their own modifiability.
        if (_profile instanceof SystemTextEditorProfileDefault) {
            ((SystemTextEditorProfileDefault) _profile).setModifiable(isModifiable);
        }
    }

    /**
     * Parses the contents of the Editor
     */
    public void parse() {
        LpexView view = getLpexView();
        if (view != null) {
            view.doDefaultCommand("parse"); //$NON-NLS-1$
            view.doDefaultCommand("screenShow"); //$NON-NLS-1$
        }
    }

    /**
     * Does a regular "Save As"; the file name is not used.
     */
    public void performSaveAs(IProgressMonitor progressMonitor, String strFileName) {
        performSaveAs(progressMonitor);
        return;
    }

    /**
     * Lets the profile perform the "Save As"; falls back to the default implementation
     * when the profile asks for it.
     *
     * @see com.ibm.etools.systems.editor.ISystemCompileEditor#performSaveAs(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.resources.IFile)
     */
    public void performSaveAs(IProgressMonitor progressMonitor, IFile file) {
        boolean bDefault = true;

        // The cached compile selection refers to the old file, so it is dropped both before and
        // after the save as.
        setCompileObject(null);

        if (_profile == null)
            loadProfile();

        if (_profile != null) {
            // The profile returns true when it wants the default save as to run.
            bDefault = _profile.performSaveAs(this, progressMonitor);
        }

        if (bDefault) {
            super.performSaveAs(progressMonitor, file);
        } else {
            updateTitle();
        }

        //only when file is changed, delete the old backup
        if ((getEditorInput() instanceof FileEditorInput)
                && !(file.equals(((FileEditorInput) getEditorInput()).getFile()))) {
            SystemAutosaveController.getInstance().deleteBackup(file);
        }

        setCompileObject(null);
    }

    /**
     * Update the title of the editor.
     */
    public void updateTitle() {
        setPartName(getTitle());
        // The icon is updated synchronously on the UI thread, because Display.syncExec may be
        // called from background jobs.
        Display.getDefault().syncExec(new Runnable() {

            public void run() {
                adjustTitleIcon();
            }
        });
    }

    /**
     * Does a regular "Save As" on the input resource.
     */
    public void performSaveAs(IProgressMonitor progressMonitor) {
        // This throws a ClassCastException if the input resource is not an IFile.
        performSaveAs(progressMonitor, (IFile) getInputResource());
    }

    /**
     * If the parser of the view is an ISystemTextEditorSourceViewerConfigurationContributor,
     * sets its source viewer configuration explicitly.
     *
     * @param lpexView - LpexView whose parser is queried
     */
    protected void registerSourceViewerConfiguration(LpexView lpexView) {
        LpexParser parser = lpexView.parser();
        if (parser instanceof ISystemTextEditorSourceViewerConfigurationContributor) {
            ISystemTextEditorSourceViewerConfigurationContributor contributor = (ISystemTextEditorSourceViewerConfigurationContributor) parser;

            // make sure this configuration is not the same one as before
            LpexSourceViewerConfiguration configuration = contributor.getSourceViewerConfiguration();
            // A configuration is only applied when it differs from the cached one, so repeated
            // updateProfile calls do not reconfigure the viewer each time.
            if (configuration != null && (_configuration == null || !_configuration.equals(configuration))) {
                // Cache it locally so if updateProfile is called
                // again, it won't do anything
                setSourceViewerConfiguration(configuration);
                _configuration = configuration;

                try {
                    if (_viewer != null) {
                        // The viewer must be unconfigured before it can be configured again.
                        // Failures are logged so that profile updating can continue.
                        _viewer.unconfigure();
                        _viewer.configure(configuration);
                    }
                } catch (Exception e) {
                    SystemBasePlugin.logError("SystemTextEditor#registerSourceViewerConfiguration", e); //$NON-NLS-1$
                }
            }
        }
    }

    /**
     * @see org.eclipse.ui.texteditor.AbstractTextEditor#rulerContextMenuAboutToShow(org.eclipse.jface.action.IMenuManager)
     */
    protected void rulerContextMenuAboutToShow(IMenuManager menu) {
        super.rulerContextMenuAboutToShow(menu);

        int iLine = getVerticalRuler().getLineOfLastMouseButtonActivity();
        if (iLine < 0)
            return;

        // The ruler line is 0-based. The debug code and the profile's ruler actions use 1-based
        // lines.
        if (isLineDebuggable(iLine + 1)) {
            addDebugEditorRulerActions(menu, true, iLine + 1);
        } else {
            addDebugEditorRulerActions(menu, false, iLine + 1);
        }
    }

    /**
     * Sets the content of the editor to argument.
     */
    public void setContent(String content) {
        getDocumentProvider().getDocument(getEditorInput()).set(content);
    }

    /**
     * Set debug mode for this editor.
     * @param bDebugMode - True = on
     */
    public void setDebugMode(boolean bDebugMode) {
        _bDebugMode = bDebugMode;
        // The document is read-only in debug mode.
        setReadOnly(bDebugMode);
        if (_lpexView != null) {
            LpexParser parser = _lpexView.parser();
            if (parser instanceof ISystemTextEditorDebugContributor) {
                ((ISystemTextEditorDebugContributor) parser).setDebugMode(_bDebugMode);
            }
        }
    }

    /**
     * Returns whether the content in this document is read-only.
     */
    public boolean isReadOnly() {
        return _bReadOnly;
    }

    /**
     * Sets whether the content in this document is read-only.
     * Will not set to false if current impl does not support modification
     */
    public void setReadOnly(boolean bReadOnly) {
    	// A request to leave read-only mode is ignored when the input cannot be modified. In that
    	// case no views or icons are updated either.
    	if (!bReadOnly && !isModifiable()) {
    		return;
    	}
    	_bReadOnly = bReadOnly;
        if (_lpexView != null) {
            // Set the read only mode for all view of the editor.
            LpexView[] lpexViews = _lpexView.getLpexViews();
            // All views of the document get the same mode, so split views cannot disagree.
            for (LpexView view : lpexViews) {
                view.doCommand("set readonly " + (bReadOnly ? "on" : "off")); //$NON-NLS-1$ //$NON-NLS-2$
                view.doDefaultCommand("screenShow view"); //$NON-NLS-1$
            }
        }
        Display.getDefault().syncExec(new Runnable() {

            public void run() {
                adjustTitleIcon();
            }
        });
    }

    /**
     * Sets the title image of the editor.
     */
    public void setImageIconDescription(Image icon) {
        setTitleImage(icon);
    }

    /**
     * Sets the default (title) image.
     */
    public void setDefaultImage() {
        setTitleImage(getDefaultImage());
    }

    /**
     * Return the correct image for this file.
     */
    public Image getDefaultImage() {
        return getTitleImage();
    }

    /**
     * Gets the correct image for this file - called by workbench to get icon bitmap
     * @return the browse icon in read only mode, the locked icon when holding a remote edit lock, else the edit icon.
     */
    public Image getTitleImage() {
        // The locked icon is only used while the edit icon is still the default one. A custom edit
        // icon set through setEditTitleImageIcon takes precedence over the lock indicator.
        return isReadOnly() ? getBrowseTitleImageIcon() : (isRemote() && EditLockManager.haveLock(this)) && (editIcon == editIconDefault) ? editLockedIcon
                : getEditTitleImageIcon();
    }

    /**
     * Switches the current menu bar context and lets the default contributor
     * and the parser of the LpexView contribute to it.
     */
    public void switchMenuBarContext(IMenuManager menuManager) {
        _menuManager = menuManager;
        LpexView lpexView = getLpexView();
        if (lpexView != null) {
            LpexParser parser = lpexView.parser();
            // The parser is remembered so cleanupMenuBar can still reach it after the view loses
            // its parser.
            _menubarParser = parser;
            // The default contributor is created lazily by whichever context switch happens first,
            // and both switches share it.
            if (_defaultTextEditorContextContributor == null) {
                _defaultTextEditorContextContributor = new SystemTextEditorDefaultContextContributor();
            }

            if (_menuManager != null) {
                _defaultTextEditorContextContributor.contributeToMenu(this, _menuManager);
            }

            if (parser instanceof ISystemTextEditorContextContributor && _menuManager != null) {
                ((ISystemTextEditorContextContributor) parser).contributeToMenu(this, _menuManager);
            }
            if (_menuManager != null)
                _menuManager.update(true);

        }
    }

    /**
     * Registers the mode toggle action with the read/write status line item,
     * if the status line and the toggle action exist.
     */
    public void registerStatusBarListener() {
        IStatusLineManager lmStatus = getStatusLineManager();
        if (lmStatus != null) {

            if (toggleMode != null) {
                if (toggleRWStatus == null) {
                    // The status item is looked up once by ELEMENT_STATE and then reused.
                    Object o = lmStatus.find(ELEMENT_STATE);
                    if (o instanceof StatusLineContributionItem) {
                        toggleRWStatus = (StatusLineContributionItem) o;
                    }
                }
                if (toggleRWStatus != null) {
                    toggleRWStatus.setActionHandler(toggleMode);
                    lmStatus.update(true);
                }
            }
        }
    }

    /**
     * Switches the current toolbar context and lets the default contributor
     * and the parser of the LpexView contribute to it.
     */
    public void switchToolBarContext(IToolBarManager toolBarManager) {
        _toolBarManager = toolBarManager;
        LpexView lpexView = getLpexView();
        if (lpexView != null) {
            LpexParser parser = lpexView.parser();

            if (_defaultTextEditorContextContributor == null) {
                _defaultTextEditorContextContributor = new SystemTextEditorDefaultContextContributor();
            }

            if (_toolBarManager != null) {
                _defaultTextEditorContextContributor.contributeToToolBar(this, _toolBarManager);
            }

            _toolbarParser = parser;
            if (parser instanceof ISystemTextEditorContextContributor && _toolBarManager != null) {
                ((ISystemTextEditorContextContributor) parser).contributeToToolBar(this, _toolBarManager);
            }
        }
    }

    /**
     * @see com.ibm.lpex.alef.LpexAbstractTextEditor#updateProfile(com.ibm.lpex.core.LpexView)
     */
    public void updateProfile(LpexView lpexView) {
        super.updateProfile(lpexView);
        // isEditable() may switch the editor to read-only as a side effect. This call then pushes
        // that mode to the views.
        if (!isEditable())
            setReadOnly(true);

        if (_profile == null)
            loadProfile();

        if (_profile != null)
            _profile.updateProfile(this, lpexView);

        LpexParser parser = lpexView.parser();
        if (parser instanceof ISystemTextEditorAdapterContributor) {
            // add adapters for editor
            ((ISystemTextEditorAdapterContributor) parser).getAdapter(this, getClass());
        }
        registerSourceViewerConfiguration(lpexView);

        // add help handler for this editor
        if (parser instanceof ISystemTextEditorHelpContributor) {
            LpexLanguageHelp helpHandler = ((ISystemTextEditorHelpContributor) parser).getLpexLanguageHelpHandler();
            if (helpHandler != null) {
                setLanguageHelp(helpHandler);
            } else if (parser instanceof LpexLanguageHelp) {
                setLanguageHelp((LpexLanguageHelp) parser);
            }
        }

        // regenerate markers so they are associated with the correct view
        IAnnotationModel amodel = getDocumentProvider().getAnnotationModel(getEditorInput());
        if (amodel instanceof AbstractMarkerAnnotationModel) {
            AbstractMarkerAnnotationModel modelManager = (AbstractMarkerAnnotationModel) amodel;
            modelManager.resetMarkers();
        }

        // register the first view with the resequence action
        if (lpexView == getFirstLpexView()) {
            ResequenceAction actionResequence = (ResequenceAction) SystemEditorUtilities.getBaseEditorAction(this,
                    "resequenceOnSave"); //$NON-NLS-1$
            if (actionResequence == null) {
                actionResequence = (ResequenceAction) SystemEditorUtilities.getBaseEditorAction(this,
                        "action.resequence"); //$NON-NLS-1$
                actionResequence.registerView(lpexView);
            } else {
                actionResequence.registerView(lpexView);
            }
        }

        // register views that are not the active view with the filter-by-date action
        FilterByDateAction actionFilterByDate = (FilterByDateAction) lpexView.action("FilterByDateAction_"); //$NON-NLS-1$
        if (actionFilterByDate == null)
            actionFilterByDate = new FilterByDateAction(this);
        // A newly created action is registered only for views that are not active. The active view
        // is assumed to be set up by the action's constructor.
        if (lpexView != getActiveLpexView())
            actionFilterByDate.registerView(lpexView);

        // register views that are not the active view with the find-date action
        boolean activeView = lpexView == getActiveLpexView();
        FindDateAction actionFindDate = (FindDateAction) lpexView.action("FindDateAction_"); //$NON-NLS-1$
        if (actionFindDate == null)
            actionFindDate = new FindDateAction(this, activeView);
        if (!activeView)
            actionFindDate.registerView(lpexView);

        // update the default contributor's actions for this view
        if (_defaultTextEditorContextContributor instanceof SystemTextEditorDefaultContextContributor)
            ((SystemTextEditorDefaultContextContributor) _defaultTextEditorContextContributor).refreshActions(this, lpexView);
    }

    public void selectionChanged(IWorkbenchPart part, ISelection selection) {
        resetMarkers();
    }

    /**
     * Clear any currently set markers
     */
    protected void resetMarkers() {
        if (_profile != null)
            _profile.resetMarkers(this);
    }

    // Debugger stuff

    /**
     * Returns the breakpoint ruler action defined by the profile.
     */
    protected IAction getBreakpointRulerAction() {
        if (_profile != null) {
            IAction action = _profile.getBreakpointRulerAction(this);
            return action;
        }
        // no profile: no action
        else {
            return null;
        }
    }

    /**
     * Create debugger actions for ruler context menu
     */
    protected void createDebugRulerActions() {
        if (_profile != null)
            _profile.createDebugRulerActions(this, getVerticalRuler());
    }

    /**
     * Create debugger menu actions for editor context menu
     * This method is called from createActions.
     */
    protected void createDebugMenuActions() {
        if (_profile != null)
            _profile.createDebugMenuActions(this);
    }

    /**
     * Adds debugger access actions
     *
     * @param menu The IMenuManager to be updated
     *
     * Called by editorContextMenuAboutToShow which allows addition/modification to
     * the context menu before it is displayed to the user.
     */
    protected void addDebugEditorMenuActions(
            IMenuManager menu,
            boolean isDebuggable,
            int currentElement) {
        if (_profile != null)
            _profile.addDebugEditorMenuActions(menu, isDebuggable, currentElement);
    }

    /**
     * Adds debugger access actions
     *
     * @param menu The IMenuManager to be updated
     *
     * Called by rulerContextMenuAboutToShow which allows addition/modification to
     * the context menu before it is displayed to the user.
     */
    protected void addDebugEditorRulerActions(IMenuManager menu, boolean isDebuggable, int currentElement) {
        if (_profile != null)
            _profile.addDebugEditorRulerActions(menu, isDebuggable, currentElement);
    }

    //----------------------
    // Static methods...
    //----------------------

    /**
     * Returns whether the debug target can be used, that is it is not terminated.
     * @param   dbgtarget The IDebugTarget of the current debug session
     */
    protected static boolean isTargetDebuggable(IDebugTarget dbgtarget) {
        // Make sure the debug target is not terminated.
        if (dbgtarget.isTerminated()) {
            return false;
        } else
            return true;
    }

    // Dirty if the file properties say so, or if the editor content is dirty
    public boolean isDirty() {
        IResource res = getInputResource();
        if (res instanceof IFile) {
            IFile file = (IFile) res;
            SystemIFileProperties properties = new SystemIFileProperties(file);
            // The file properties can mark the editor dirty even when its text is unchanged, for
            // example after changes made outside the editor.
            if (properties.getDirty()) {
                return true;
            }
        }
        return super.isDirty();
    }

    /**
     * Updates the editor's dirty indicator identified by the PROP_DIRTY flag. The editor's dirty
     * state is taken from isDirty.
     */
    public void updateDirtyIndicator() {
        // firePropertyChange must run on the UI thread, so this blocks the caller until it has
        // run.
        Display.getDefault().syncExec(new Runnable() {

            public void run() {
                firePropertyChange(PROP_DIRTY);
            }
        });
    }

    /**
     * Reloads a member by running the refresh action.
     */
    @Deprecated
    public void reload(IProgressMonitor pm, boolean startupLocking) {
        if (refreshAction == null)
            SystemEditorUtilities.getBaseEditorAction(this, "refresh.member."); //$NON-NLS-1$
        if (refreshAction != null) {
            // run the refresh in the UI thread
            if (Display.getCurrent() != null) {
                refreshAction.run();
            } else {
                Display.getDefault().syncExec(new Runnable() {

                    public void run() {
                        refreshAction.run();
                    }
                });
            }
        }
    }

    /**
     * Refresh the document provider's document from this editor's view.
     */
    public void refresh() {
        IDocumentProvider documentProvider = getDocumentProvider();
        LpexView lpexView = getLpexView();
        // The view is reparsed before its text is copied into the document. The LPEX undo history
        // is then reset, so the refresh itself cannot be undone.
        lpexView.doCommand("parse"); //$NON-NLS-1$
        documentProvider.getDocument(getEditorInput()).set(lpexView.text());
        lpexView.doCommand("undo resetChanges"); //$NON-NLS-1$
        lpexView.doCommand("screenShow"); //$NON-NLS-1$
    }

    /**
     * Returns the breakpoint markers of the resource that are on the given line.
     *
     * @param resource The IFile to have markers retrieved from
     * @param lineNumber The line to look for
     * @return list A List of IMarkers, never null
     * @see #addDebugEditorRulerActions(IMenuManager,boolean,int)
     */
    public static List getBreakpointMarkersFromResource(IResource resource, int lineNumber) {
        // non-null return value
        List markers = new ArrayList();

        // grab markers only if file exists
        if ((resource != null) && resource.exists()) {
            try {
                // DEPTH_ZERO restricts the search to markers on this resource itself. Only markers
                // known to the breakpoint manager whose line matches exactly are returned.
                IMarker[] allMarkers = resource.findMarkers(IBreakpoint.BREAKPOINT_MARKER, true, IResource.DEPTH_ZERO);

                if (allMarkers != null) {
                    IBreakpoint iBP = null;
                    for (int i = 0; i < allMarkers.length; i++) {
                        if (allMarkers[i] != null) {
                            iBP = DebugPlugin.getDefault().getBreakpointManager().getBreakpoint(allMarkers[i]);
                            if ((iBP != null) && (MarkerUtilities.getLineNumber(allMarkers[i]) == lineNumber)) {
                                markers.add(allMarkers[i]); // return the breakpoint marker only if it has the line number we're
                                // looking for
                            }
                        }
                    }
                }
            }

            catch (CoreException e) {
            }
        }
        return markers;
    }

    /**
     * Clear the highlighted execution point line(s) in the LpexView
     */
    public void clearCurrentExecutionPointHighlighting() {
        LpexView lpexView = getLpexView();

        if (lpexView != null) {
            try {
                LpexView[] lpexViews = lpexView.getLpexViews();

                for (int i = 0; i < lpexViews.length; i++) {
                    lpexViews[i].doDefaultCommand("set markHighlight.PDTDebugPosn off"); //$NON-NLS-1$

                    lpexViews[i].doCommand("screenShow"); //$NON-NLS-1$
                }
            } catch (SWTException e) {
                // the view may already be disposed
            }
        }
    }

    /**
     * Bookkeeping for replacement listeners.
     */
    Vector<ISystemTextEditorContentsReplacedListener> _editorContentReplacedListeners = new Vector<ISystemTextEditorContentsReplacedListener>();

    /**
     * Adds a listener that is notified when the contents of this editor get replaced.
     */
    public void addEditorContentsReplacedListener(ISystemTextEditorContentsReplacedListener listener) {
        _editorContentReplacedListeners.add(listener);
    }

    /**
     * Removes a listener.
     */
    public void removeEditorContentsReplacedListener(ISystemTextEditorContentsReplacedListener listener) {
        _editorContentReplacedListeners.remove(listener);
    }

    /**
     * Notifies all listeners that contents of this editor was replaced.
     */
    private void notifyEditorContentsReplaced() {
        Iterator<ISystemTextEditorContentsReplacedListener> listeners = _editorContentReplacedListeners.iterator();
        while (listeners.hasNext()) {
            ISystemTextEditorContentsReplacedListener listener = listeners.next();
            listener.editorContentsReplaced(this);
        }
    }

    /**
     * Handles after widget contents change
     */
    protected void widgetContentsSet(LpexView lpexView) {
        super.widgetContentsSet(lpexView);
        notifyEditorContentsReplaced(); // notify our clients
    }

    protected void handleElementContentReplaced() {
        super.handleElementContentReplaced();
        notifyEditorContentsReplaced();
    }

    /**
     * Creates the SWT controls for this editor and any associated resources.
     */
    public void createPartControl(Composite parent) {
        // This must run before super.createPartControl, while the document exists but the widget
        // does not. It returns true when backup text replaced the content, so the view can be
        // flagged dirty once it exists.
        boolean flagAsDirty = checkForAutosaveBackup(parent.getShell());

        // for COBOL files, set the parser given by the COBOL parser manager
        IFile ifile = getIFile();
        if (ifile != null) {
            String fileExtension = ifile.getFileExtension();
            if (fileExtension != null) {
                if (fileExtension.equalsIgnoreCase("CBL")) { //$NON-NLS-1$
                    IFile file = getIFile();
                    IProject project = file.getProject();
                    String newParserName = CobolParserManager.getParserName(project, file);
                    if (newParserName != null) {
                        // The parser association is set for both lower- and upper-case extensions,
                        // because an extension can arrive in either case (for example "cbl" or
                        // "CBL"). The global updateProfile then applies the association before
                        // super.createPartControl creates the view.
                        LpexView.doGlobalCommand("set default.updateProfile.parserAssociation." + fileExtension.toLowerCase() + " " + newParserName); //$NON-NLS-1$ //$NON-NLS-2$
                        LpexView.doGlobalCommand("set default.updateProfile.parserAssociation." + fileExtension.toUpperCase() + " " + newParserName); //$NON-NLS-1$ //$NON-NLS-2$
                        LpexView.doGlobalCommand("updateProfile"); //$NON-NLS-1$
                    }
                }
            }
        }

        // The dirty flag can only be set after this call, because getLpexView() has no view before
        // it.
        super.createPartControl(parent);

        // contents restored from the autosave backup are not saved yet
        if (flagAsDirty) {
            LpexView view = this.getLpexView();
            if (view != null)
                view.doCommand("set dirty on"); //$NON-NLS-1$
        }

        // The editor joins autosave only when the preference is on at creation time. Turning the
        // preference on later does not add editors that are already open.
        if (SystemEditorPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.systems.editor.autosave")) { //$NON-NLS-1$
            SystemAutosaveController.getInstance().addEditor(this);
        }
    }

    /**
     * If the file has an autosave backup copy, asks the user whether to restore it into the editor.
     * @return true if the editor contents were replaced by the backup
     */
    private boolean checkForAutosaveBackup(Shell shell) {
        SystemAutosaveController controller = SystemAutosaveController.getInstance();

        IEditorInput editorInput = getEditorInput();
        if (editorInput instanceof FileEditorInput) {
            IFile file = ((FileEditorInput) editorInput).getFile();
            File backup = controller.getBackupFile(file);

            if (backup.exists()) {
                String msgTxt = NLS.bind(SystemEditorResources.AUTOSAVE_BACKUP_COPY_EXISTS,
                        new SimpleDateFormat().format(new Date(backup.lastModified())));
                String msgDetails = SystemEditorResources.AUTOSAVE_BACKUP_COPY_EXISTS_DETAILS;
                SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.systems.editor", "RSLE0100", IStatus.OK, msgTxt, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
                msg.setIndicator('Q');
                SystemMessageDialog dialog = new SystemMessageDialog(shell, msg);
                try {
                    if (dialog.openQuestion()) {
                        // A stale backup still gets restored after the warning is shown. The
                        // warning only informs the user and does not cancel the restore.
                        if (controller.isAutosaveStale(file)) {
                            msgTxt = SystemEditorResources.AUTOSAVE_SOURCE_MODIFIED;
                            msgDetails = SystemEditorResources.AUTOSAVE_SOURCE_MODIFIED_DETAILS;
                            msg = new SimpleSystemMessage("com.ibm.etools.systems.editor", "RSLE0101", IStatus.WARNING, msgTxt, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
                            dialog = new SystemMessageDialog(shell, msg);
                            dialog.open();

                        }

                        // read the backup contents into a string buffer
                        StringBuilder contents = new StringBuilder((int) backup.length());
                        // If an exception is thrown between opening and close, the reader is not
                        // closed here. The catch below only logs the error and reports false.
                        InputStreamReader in = new InputStreamReader(new BufferedInputStream(new FileInputStream(backup)), "UTF-8"); //$NON-NLS-1$
                        char[] input = new char[1000];
                        int count = in.read(input);
                        while (count != -1) {
                            contents.append(input, 0, count);
                            count = in.read(input);
                        }
                        in.close();
                        // set editor field with new contents
                        setContent(contents.toString());
                        return true;
                    } else {
                        // Declining the restore deletes the backup. The same question is therefore
                        // not asked again the next time the file opens.
                        controller.deleteBackup(file);
                        return false;
                    }
                } catch (Exception e) {
                    SystemBasePlugin.logError("SystemTextEditor:  Error updating editor from autosave backup", e); //$NON-NLS-1$
                    return false;
                }
            }
        }
        return false;
    }

    //--------------------------------------------------------
    // Support for ILpexViewInitializers to play with the LpexView
    // --------------------------------------------------------
    /**
     * Initializes the given LPEX view.
     */
    public void initializeLpexView(LpexView lpexView) {
        _lpexView = lpexView;

        IFile editorFileInput = getIFile();
        // if the editor input is not an IFile, don't initialize the view with profiles
        if (editorFileInput == null) {
            // Non-file inputs get no parser, no profile and no initializers.
            lpexView.doCommand("set updateProfile.noParser on"); //$NON-NLS-1$
            return;
        }

        if (_profile == null)
            loadProfile();

        if (_profile != null) {
            _profile.initializeLpexView(this, lpexView);
        }

        // The date area is set before the initializers run, so they see a fully prepared view.
        SystemEditorUtilities.setDateArea(lpexView);

        notifyLpexViewInitializers(lpexView);
    }

    /**
     * Performs initialization after creating an LpexView
     * @param newView - The new LpexView.
     */
    public void notifyLpexViewInitializers(LpexView newView) {
        if (_lpexViewInitializers != null) {
            for (int i = 0; i < _lpexViewInitializers.size(); i++) {
                ILpexViewInitializer initializer = (ILpexViewInitializer) _lpexViewInitializers.get(i);
                if (initializer != null)
                    initializer.initializeLpexView(newView);
            }
        }
    }

    /**
     * Adds a LpexViewInitializer.
     */
    public void addLpexViewInitializer(ILpexViewInitializer initializer) {
        _lpexViewInitializers.add(initializer);
    }

    /**
     * Removes a LpexViewInitializer.
     */
    public void removeLpexViewInitializer(ILpexViewInitializer initializer) {
        _lpexViewInitializers.remove(initializer);
    }

    public StructuredSelection getCompileSelectionObject() {
        // The compile selection is computed once and cached until setCompileObject(null), which
        // happens on save as and dispose.
        if (getCompileObject() == null) {
            setCompileObject(CompileMenuManager.getCompileSelectionObject(this));
        }
        return getCompileObject();
    }

    // Decided by the profile; false without a profile.
    protected boolean isEditorInputIncludedInContextMenu() {

        if (_profile != null)
            return _profile.isEditorInputIncludedInContextMenu();
        else
            return false;
    }

    public ISystemTextEditor getSystemTextEditor() {
        return this;
    }

    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.rse.subsystems.files.core.subsystems.ISystemTextEditor#setEditorInput(org.eclipse.ui.IEditorInput)
     */
    public void setEditorInput(IEditorInput input) {
        setInput(input);
    }

    /**
     * Overridden so that quick diff is turned off when fileHasSequenceNumbers reports 1 for the input file.
     */
    protected boolean isPrefQuickDiffAlwaysOn() {
        boolean isQuickDiffOn = super.isPrefQuickDiffAlwaysOn();
        if (isQuickDiffOn) {
            IEditorInput editorInput = getEditorInput();
            if (editorInput instanceof IFileEditorInput) {
                // A return value of 1 from fileHasSequenceNumbers turns quick diff off for this
                // input. Any other value leaves the preference as it is.
                int seqNum = SystemTextEditorProfileDefault.fileHasSequenceNumbers(((IFileEditorInput) editorInput).getFile());
                if (seqNum == 1) {
                    isQuickDiffOn = false;
                }
            }
        }
        return isQuickDiffOn;
    }

    /**
     * Method getIFile returns the IFile represented by the IEditorInput on this part
     *
     * @return IFile - null if cannot be converted
     */
    public IFile getIFile()
    {
      IEditorInput editorInput = getEditorInput();
      if (!(editorInput instanceof IFileEditorInput)) return null;
      IFileEditorInput fileEditorInput = (IFileEditorInput) editorInput;
      return fileEditorInput.getFile();
    }

    /**
     * Creates the context menu manager, using the profile's when it requires a unique one.
     * Unless the editor is read-only, a quick fix submenu is added.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    protected MenuManager createContextMenuManager(String text, String id) {
      MenuManager contextmenu = null;
      if (_profile != null && _profile.isUniqueContextMenuManagerRequired()) {
        contextmenu = _profile.createContextMenuManager(text, id);
      }
      else {
        contextmenu = super.createContextMenuManager(text, id);    
      }
      // The quick fix submenu is only built when the context menu is created in edit mode. Later
      // mode changes do not add or remove it.
      if (!_bReadOnly)
      {
        final SubMenuManager quickFixMenu = new SubMenuManager(contextmenu);
        quickFixMenu.setVisible(true);
        IMenuListener listener = new IMenuListener(){public void menuAboutToShow(IMenuManager manager)
                {
                    // The submenu is rebuilt each time it is shown, so its proposals match the
                    // current annotations.
                    quickFixMenu.removeAll();
                    addProposals(quickFixMenu);
                }};
        quickFixMenu.addMenuListener(listener);
      }

      return contextmenu;
    }
    
    private IQuickAssistAssistant getQuickAssistAssistant(Annotation annotation) {
		if (annotation != null && !annotation.isMarkedDeleted()) {
			Object adapt = getAdapter(annotation.getClass());
			if (adapt != null)
				_viewer.getQuickAssistAssistant();
		}
		return _viewer.getQuickAssistAssistant();
	}

    private void addProposals(SubMenuManager quickFixMenu)
    {
		  Iterator annotationIterator=_viewer.getAnnotationModel().getAnnotationIterator();
			while (annotationIterator.hasNext()) {
				Annotation annotation = (Annotation) annotationIterator.next();
				IQuickAssistAssistant fixer = getQuickAssistAssistant(annotation);
				// Proposals come from the processor for the viewer's current invocation context,
				// not for the annotation's own position. Each fixable annotation therefore adds
				// that context's proposals again.
				if (fixer != null && fixer.canFix(annotation)) {
					IQuickAssistProcessor processor = _viewer.getQuickAssistAssistant().getQuickAssistProcessor();
					IQuickAssistInvocationContext context = _viewer.getQuickAssistInvocationContext();
					ICompletionProposal[] proposals = processor.computeQuickAssistProposals(context);
					for (ICompletionProposal proposal : proposals) {
						quickFixMenu.add(createQuickFixAction(proposal));
					}
					 
			    }
		    }

    }
    private IAction createQuickFixAction(final ICompletionProposal proposal) {
  		// The action's label and image come from the proposal, and running the action applies the
  		// proposal to the viewer's document.
  		IAction autoEditUIAction = new Action(proposal.getDisplayString()) {
  			public void run() {
  				proposal.apply(_viewer.getDocument());
  			}
  			public ImageDescriptor getImageDescriptor() {
  				Image image= proposal.getImage();
  				if (image != null) {
  					return ImageDescriptor.createFromImage(image);
  				}
  				return null;
  			}
  		};
  		return autoEditUIAction;
	}
    /**
     * @return the title icon used in edit mode
     */
    public Image getEditTitleImageIcon() {
        return editIcon;
    }

    /**
     * @param editIcon
     */
    public void setEditTitleImageIcon(Image editIcon) {
        this.editIcon = editIcon;
    }

    /**
     * @return the title icon used in browse mode, or the edit icon if there is none
     */
    public Image getBrowseTitleImageIcon() {
        // Without a browse icon, read-only mode shows the edit icon.
        if (browseIcon == null)
            return editIcon;
        return browseIcon;
    }

    /**
     * @param browseIcon
     */
    public void setBrowseTitleImageIcon(Image browseIcon) {
        this.browseIcon = browseIcon;
    }

    /**
     * Adjusts the title icon to the current mode, and the tooltip of the read/write status line item.
     */
    public void adjustTitleIcon() {
        adjustTitleIcon(true);
    }

    /**
     * @param checkLockState whether to show the locked icon when the edit lock is held
     */
    public void adjustTitleIcon(boolean checkLockState) {
        // first take care of the picture's icon
        Image toUse = isReadOnly() ? getBrowseTitleImageIcon() : ((checkLockState && isRemote()) && EditLockManager.haveLock(this)) && (editIcon == editIconDefault) ? editLockedIcon
                : getEditTitleImageIcon();
        setImageIconDescription(toUse);

        // Now take care of the status bar and mode toggle tooltips
        if (toggleRWStatus != null) {
            // first make sure the status bar toolbar is set up for toggling modes (button is enabled)
            if (toggleMode != null && toggleMode.isEnabled()) {
                String toggleText = isReadOnly() ? SystemEditorResources.ACTION_TOGGLE_EDIT
                        : SystemEditorResources.ACTION_TOGGLE_BROWSE;
                // The shortcut text is appended literally to the tooltip.
                toggleText += " (Ctrl+Shift+G)"; //$NON-NLS-1$
                toggleRWStatus.setToolTipText(toggleText);
            }
            // else mode switching isn't a valid option -- keep a blank tooltip
            else {
                toggleRWStatus.setToolTipText(""); //$NON-NLS-1$
            }
            // The title change is only fired when the status line item exists. Otherwise the new
            // image reaches the workbench through setTitleImage alone.
            firePropertyChange(PROP_TITLE);
        }
    }

    /**
     * @param actionToggleMode
     */
    public void setToggleAction(TextEditorAction actionToggleMode) {
        toggleMode = actionToggleMode;
        // The action is hooked to the status line before the icon and tooltip are refreshed,
        // because adjustTitleIcon reads toggleMode's enabled state.
        registerStatusBarListener();
        adjustTitleIcon();
    }

    /**
     * @param actionRefreshMember
     */
    public void setRefreshAction(TextEditorAction actionRefreshMember) {
        refreshAction = actionRefreshMember;
    }

    /**
     * Getter for compileObject.
     * @return the compileObject
     */
    public StructuredSelection getCompileObject() {
        return compileObject;
    }

    /**
     * Setter for compileObject.
     * @param compileObject the compileObject to set
     */
    public void setCompileObject(StructuredSelection compileObject) {
        this.compileObject = compileObject;
    }

}
