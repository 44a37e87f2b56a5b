/*
 * Implements a multi-pane HTML page editor with a design page and two pages created only when
 * first needed, a source page and a preview page, all showing models held in one shared
 * PageDesignerModelContainer. Selections from the pages and from the outline view pass through
 * PageDesignerSelectionProvider into an HTMLViewerSelectionMediator. The node and range getters
 * refresh that mediator before reading it when the design page is active. Edits go through
 * execCommand, which can hand commands to free layout handling, can merge commands that are not
 * recorded into one undo step, and detaches the source page's undo manager while a command runs.
 * File changes reported by the file synchronizer, or noticed when the part is activated, end in a
 * silent reload, a prompt to reload or save, or a close. dispose releases listeners, pages,
 * document provider connections and models in a fixed order.
 */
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
import com.ibm.etools.webedit.common.editdomain.HTMLEditorEventListener;
import com.ibm.etools.webedit.common.internal.preference.ICompactedPropertyChangeListener;
import com.ibm.etools.webedit.common.memorycollector.TrackingMemoryListener;
import com.ibm.etools.webedit.common.utils.ModelTypeUtil;
import com.ibm.etools.webedit.editor.internal.page.ResourceUtil;
import com.ibm.etools.webedit.editor.internal.preference.PageDesignerPreferenceManager;
import com.ibm.etools.webedit.editor.internal.spellcheck.JSPSpellCheckTarget;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckElement;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckException;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckOptionDialog;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckSelectionManager;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTargetImpl;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellChecker;
import com.ibm.etools.webedit.editor.internal.spellcheck.XMLSpellCheckTarget;
import com.ibm.etools.webedit.palette.view.HTMLPalettePage;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.text.IFindReplaceTarget;
import org.eclipse.jface.text.IFindReplaceTargetExtension;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.MultiPageEditorSite;
import org.eclipse.ui.texteditor.IDocumentProviderExtension;
import org.eclipse.ui.texteditor.IFindReplaceTargetExtension2;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML;
import org.eclipse.wst.xml.core.internal.provisional.contenttype.ContentTypeIdForXML;
import com.ibm.etools.deviceprofile.AdditionalDeviceProfileManager;
import com.ibm.etools.deviceprofile.DeviceProfileSubject;
import com.ibm.etools.deviceprofile.internal.contentproperties.TargetDeviceSettings;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.page.SaveConfiguration;
import com.ibm.etools.webedit.editor.actions.PageDesignerContributor;
import com.ibm.etools.webedit.editor.internal.page.IUpdateKeyBindings;
import com.ibm.etools.webedit.editor.internal.page.design.HTMLDesignPage;
import com.ibm.etools.webedit.editor.internal.page.source.IStructuredTextEditorDelayUpdate;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPaneType;
import com.ibm.etools.webedit.editor.internal.preview.PreviewPageProxyForDelayLoading;
import com.ibm.etools.webedit.internal.editorinput.EditorInputFactory;
import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.HTMLSelectionListener;
import com.ibm.etools.webedit.selection.HTMLSelectionProvider;
import com.ibm.etools.webedit.taglib.design.UpdateRangeProvider;
import com.ibm.etools.webedit.util.Debug;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IPostSelectionProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.ranges.Range;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.webedit.commands.CommandLabel;
import com.ibm.etools.webedit.commands.CopyRangeCommand;
import com.ibm.etools.webedit.common.attrview.EditorNavigationProvider;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.exceptions.HTMLCommandDOMException;
import com.ibm.etools.webedit.common.commands.exceptions.HTMLCommandException;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorPageChangedEvent;
import com.ibm.etools.webedit.common.internal.selection.INodeSelectionMediator;
import com.ibm.etools.webedit.css.actions.CSSActionManager;
import com.ibm.etools.webedit.css.actions.ICSSActionManagerSearchReferencesAdapter;
import com.ibm.etools.webedit.css.actions.ICSSMultiPaneEditorOpenAdapter;
import com.ibm.etools.webedit.css.styleoutline.AbstractStyleOutlinePage;
import com.ibm.etools.webedit.editor.internal.attrview.commands.FreeLayMoveCellCommand;
import com.ibm.etools.webedit.editor.internal.attrview.style.ICSSLinkNodeGetterAdapter;
import com.ibm.etools.webedit.editor.internal.pane.IPageDesignerPaneManager;
import com.ibm.etools.webedit.editor.internal.selection.IFocusedNodeMediator;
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
import java.util.EventObject;
import java.util.Iterator;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.views.palette.PalettePage;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.search.ui.text.ISearchEditorAccess;
import org.eclipse.search.ui.text.Match;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.wst.sse.ui.internal.selection.SelectionHistory;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import com.ibm.etools.webedit.editor.css.jsp.CssHtmlActionManagerForJSP;
import com.ibm.etools.webedit.editor.css.jsp.HTMLStyleOutlinePageForJSP;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLAttributesViewTabbedPropertySheetPage;
import com.ibm.etools.webedit.frame.FrameManager;
import org.eclipse.jface.text.Position;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.AbstractMarkerAnnotationModel;
import org.eclipse.wst.sse.ui.internal.StructuredTextViewer;
import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.webedit.commands.ImportFileCommand;
import com.ibm.etools.webedit.commands.InsertFileCommand;
import com.ibm.etools.webedit.commands.SetBackgroundImageCommand;
import com.ibm.etools.webedit.common.utils.FileTypeUtil;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLAttributesViewSpecification;
import com.ibm.etools.webedit.extension.EditorAdapterLoadRegistry;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webedit.viewer.utils.ContentTypeCSSUtil;
import com.ibm.etools.xve.renderer.internal.figures.LengthUtil;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.team.internal.ui.history.FileRevisionEditorInput;
import org.eclipse.ui.internal.EditorSite;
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
import com.ibm.etools.webedit.dialogs.insert.SelectBeanDialog;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPanePreferences;
import com.ibm.etools.webedit.utils.BeanUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.internal.PreviewViewConditionUtil;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IStorageEditorInput;
import org.w3c.dom.Document;
import com.ibm.etools.deviceprofile.DeviceProfileRegistry;
import com.ibm.etools.deviceprofile.DeviceScreenSize;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.framework.DeviceProfileEntryProvider;
import com.ibm.etools.deviceprofile.internal.contentproperties.ITargetDeviceSettings;
import com.ibm.etools.webedit.common.JavaEEConstantsFactory;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.webedit.common.utils.ValidateEditUtil;
import com.ibm.etools.webedit.editor.actions.design.ShowPropertyAction;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerTitleUtil;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.ViewerUtil;
import com.ibm.etools.webedit.utils.internal.SubModelDesignUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponentFactory;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteHandler;
import com.ibm.etools.webedit.common.page.DesignPart;
import com.ibm.etools.webedit.common.page.PreviewPart;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.editor.internal.page.HTMLFileModelProvider;
import com.ibm.etools.webedit.editor.internal.page.design.WysiwygView;
import com.ibm.etools.webedit.editor.palette.PaletteUtil;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.InsertionConfiguration;
import com.ibm.etools.webedit.palette.PaletteItemInfoRegistry;
import com.ibm.etools.webedit.range.DesignPageTool;
import com.ibm.etools.webedit.range.RangeManagerImpl;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.Tool;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.IStatusField;
import org.eclipse.wst.sse.core.utils.StringUtils;
import org.eclipse.wst.sse.ui.internal.ExtendedConfigurationBuilder;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ConfigurationPointCalculator;
import com.ibm.etools.webedit.commands.InsertLayerCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.common.preference.WebeditCommonPrefsTool;
import com.ibm.etools.webedit.common.utils.DefaultStyleContainerProviderImpl;
import com.ibm.etools.webedit.common.utils.DocumentStyleEdit;
import com.ibm.etools.webedit.common.utils.DocumentStyleHTML;
import com.ibm.etools.webedit.common.utils.StyleEditContainerProvider;
import com.ibm.etools.webedit.editor.internal.page.preview.RefreshPreviewJobManager;
import com.ibm.etools.webedit.freelayout.commands.FreeLayInsertCellCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLayInsertTableCommand;
import com.ibm.etools.webedit.utils.internal.InvisibleNodeUtil;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.wst.sse.core.internal.undo.IDocumentSelectionMediator;
import org.eclipse.wst.sse.core.internal.undo.IStructuredTextUndoManager;
import org.eclipse.wst.sse.core.internal.undo.UndoDocumentEvent;
import com.ibm.etools.webedit.common.memorycollector.MemoryListener;
import com.ibm.etools.webedit.editor.internal.page.preview.PreviewPageFactory;
import com.ibm.etools.webedit.editor.internal.pane.IPageDesignerTab;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPane;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPaneContainer;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPaneContainerForTwo;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerTab;
import com.ibm.etools.webedit.editparts.HTMLGraphicalRootEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupport;
import com.ibm.etools.webedit.freelayout.LayoutModel;
import com.ibm.etools.webedit.freelayout.tablemodel.TableManipulationModel;

/**
 * The editor is its own edit domain, palette target, file action target and text-tools provider,
 * and getAdapter returns this instance for several of those interfaces. Callers therefore reach
 * most features by adapting the editor rather than by going through one of its pages.
 */
public class HTMLEditor extends MultiPaneEditorPart implements HTMLEditDomain, JSPEditDomain, HTMLFrameEditDomain, WMLEditDomain, PageDesignerModelListListener, IPageDesigner, IFileActionTarget, HTMLPaletteTarget, IExtendedVisualEditor, ITextEditorExtension, ITextEditorExtension2, HTMLCommandTargetExtension, DevicePropertyChangeListener, ITargetDeviceSettingsListener, ITabbedPropertySheetPageContributor, IShowInTargetList, ISourceEditingTextTools, ICancelPendingSelectionEventsStatusMonitor, IHTMLEditorPaneHandler, IMemoryListener {

    /**
     * Set only at the very end of dispose, after super.dispose has returned. isDisposing covers
     * the period while teardown is still running.
     */
    private boolean isDisposed;
    /**
     * True from aboutToExecCommand until executedCommand. While it is set,
     * InternalDocumentListener skips the read-only check and htmlSelectionListener does not close
     * the open undo record, because the document change comes from a command rather than from
     * typing.
     */
    private boolean executingCommand = false;

    // selection tracing, enabled through the plug-in's debug options
    private static final boolean debug = "true".equalsIgnoreCase(Platform.getDebugOption("com.ibm.etools.webedit.editor/debug/selection"));
    /**
     * Returned by validateEdit when there is no model container to validate against.
     */
    private static final IStatus STATUS_ERROR = new Status(IStatus.ERROR, WebEditPlugin.getDefault().getBundle().getSymbolicName(), 1, "ERROR", null);

    /**
     * Page support switches that subclasses change through setSourcePageSupport and its sibling
     * setters. They must be set before the panes are built, because createTabs and getPageIndex
     * read them.
     */
    private boolean isEnableSourcePage = true;
    private boolean isEnablePreviewPage = true;
    /**
     * Cleared when init redirects an input whose model cannot be edited here to another editor.
     */
    private boolean isEnableViewToolbar = true;
    /**
     * When false, getAdapter returns neither the content outline page nor the attributes property
     * sheet page, and those requests fall through to later checks and then to the superclass.
     */
    protected boolean ENABLE_OUTLINER = true;
    /**
     * Set by init when the workbench window has no active page yet. handlePostSelectionChanged
     * then passes the first selection to the attributes view once that view has a control, and
     * clears the flag at that point.
     */
    private boolean isOpenedAtStartup = false;
    /**
     * Becomes true as the last step of createPages. Source page creation and prePaneChange forward
     * selections to the source page only after that.
     */
    private boolean partCreated = false;

    /**
     * Holds every model this editor shows: the top file plus any frame or included documents. It
     * is null before an input is set and after dispose, which is why nearly every method here
     * checks it first.
     */
    private PageDesignerModelContainer modelContainer;

    private PageDesignerStatusLineManager statusLineManager = null;

    /**
     * Read from the preferences in preferencesChanged. updateStatusLine compares it with the
     * string values "1", "2" and "4".
     */
    private Object statusLineMode;

    /**
     * True when the input is a file revision from history. Such an editor never reports itself
     * dirty, and dispose releases the read reference it holds on the top model.
     */
    private boolean isFileRevisionInput = false;

    /**
     * Adapter implementations that getAdapter creates through their getters on first request and
     * reuses for the life of the editor.
     */
    private CustomTagStyleUtilAdapterImpl customTagStyleUtilAdapter;
    private FlmTableTransferAdapterImpl flmTableTransferAdapter;
    private FreeLayoutSupportUtilAdapterImpl freeLayoutSupportUtilAdapterImpl;
    private CSSMultiPaneEditorOpenAdapterImpl multiPaneEditorOpenAdapter;
    private CSSActionManagerSearchReferencesAdapterImpl cssActionManagerSearchReferencesAdapter;
    private CSSLinkNodeGetterAdapterImpl cssLinkNodeGetterAdapter;
    private PageDesignerHTMLTransferAdapterImpl pageDesignerHTMLTransferAdapter;

    /**
     * Created on first use by getSelectionProvider and installed as the site's selection provider
     * in init.
     */
    private PageDesignerSelectionProvider selectionProvider;
    /**
     * getContentOutlinePage builds a new outline page whenever this one is missing or its control
     * has been disposed.
     */
    private ConfigurableContentOutlinePage outlinePage;
    /**
     * Found once from the configuration points of the active model's content type and kept until
     * dispose sets it to null.
     */
    private ContentOutlineConfiguration outlineConfig;

    /**
     * Replaced on every installFileSynchronizer call. At most one synchronizer is installed,
     * because installing uninstalls the previous one first.
     */
    private FileSynchronizer fileSynchronizer = null;

    private DropTargetObject targetObject;

    /**
     * Only the WML branch of setTargetDeviceToViews records the current device id here.
     */
    private DeviceOptionImpl deviceOption = new DeviceOptionImpl();

    /**
     * Added to the part service and the shell in init, then removed and set to null in dispose.
     * Other methods null-check it for that reason.
     */
    private PartListener partListener = new PartListener();

    /**
     * getAttributesViewPropertySheetPage creates a new page whenever this one is missing or its
     * control has been disposed.
     */
    private AttributesViewTabbedPropertySheetPage attributesViewPropertySheetPage;

    /**
     * Editor-wide selection provider that answers for whichever page is active. While an event is
     * being delivered the sendingSelection flag is set, and any event fired during that time is
     * dropped. This stops a listener that reacts by firing again from starting a loop.
     */
    private class PageDesignerSelectionProvider extends MultiPageSelectionProvider {

        private boolean sendingSelection;
        private long lastFiredSelectionChangedTime;

        public PageDesignerSelectionProvider(MultiPageEditorPart multiPageEditor) {
            super(multiPageEditor);
        }

        /**
         * On the source page the embedded source editor's own selection is returned unchanged. On
         * the other pages the mediator is refreshed, and its source-view range, a Point with start
         * in x and end in y, becomes an offset and a length. For x 10 and y 25 that gives offset
         * 10 and length 15.
         */
        public ISelection getSelection() {
            if (getActivePageType() == 1) {
                return getSourcePage(false).getEditor().getSite().getSelectionProvider().getSelection();
            } else {
                HTMLViewerSelectionMediator vsm = getNodeSelectionMediator();
                if (vsm != null) {
                    vsm.doUpdate();
                    Point selection = vsm.getSelectionForSourceView();
                    if (selection != null) {
                        int offset = selection.x;
                        int length = selection.y - selection.x;
                        // The document stays null when there is no active model. The selection is
                        // still built with it, carrying only the offsets.
                        IDocument doc = null;
                        IDOMModel targetModel = getActiveModel();
                        if (targetModel != null)
                            doc = targetModel.getStructuredDocument();
                        // When the mediator also yields selected nodes, they are copied into the
                        // selection. Listeners such as the outline can then match nodes, not only
                        // offsets.
                        NodeList nl = vsm.extractNodeList();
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
                // Reached when there is no mediator or the mediator has no source range. Callers
                // always receive a non-null selection.
                return StructuredTextSelection.emptySelection();
            }
        }

        /**
         * Moves no page's selection. It only broadcasts the given selection to this provider's
         * listeners, and null or empty selections are ignored.
         */
        public void setSelection(ISelection selection) {
            if (selection == null || selection.isEmpty())
                return;
            PageDesignerSelectionProvider sp = getSelectionProvider();
            SelectionChangedEvent event = new SelectionChangedEvent(sp, selection);
            sp.fireSelectionChanged(event);
        }

        public void addPostSelectionChangedListener(ISelectionChangedListener listener) {
            super.addPostSelectionChangedListener(listener);
        }

        /**
         * The event is dropped while another one is being delivered. Before delivering, pending
         * outline jobs and mediator timers are cancelled, so an older delayed selection cannot
         * arrive after this one.
         */
        public void firePostSelectionChanged(SelectionChangedEvent event) {
            if (isSendingSelection())
                return;
            if (debug) {
                System.out.println("PageDesignerSelectionProvider : firing PostSelectionChanged : " + event.toString());
                System.out.flush();
            }
            cancelPendingSelectionEvents();
            // The flag is cleared in the finally block, so a listener that throws does not leave
            // the provider silenced for good.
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

        /**
         * Same guard and cancellation as the post-selection variant. It also records when delivery
         * started, which the outline listener prints in its trace output.
         */
        public void fireSelectionChanged(SelectionChangedEvent event) {
            if (isSendingSelection())
                return;
            if (debug) {
                System.out.println("PageDesignerSelectionProvider : firing SelectionChanged : " + event.toString());
                System.out.flush();
            }
            cancelPendingSelectionEvents();
            sendingSelection = true;
            try {
                // The time is taken before the listeners run, so it records when sending began,
                // not when it ended.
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


    /**
     * Catches typing into a read-only model while the design page is active. The edit is undone,
     * the user is asked to make the file writable through validateModelState, and the edit is
     * redone only if that succeeds. Otherwise the model keeps the undone text and, if it was clean
     * before the edit, is marked clean again.
     */
    class InternalDocumentListener implements IDocumentListener {
        public void documentAboutToBeChanged(final DocumentEvent event) {
            // Recorded before every change so the rollback path can tell whether the model was
            // already dirty. A model that was already dirty keeps its dirty flag after the
            // rollback.
            fDirtyBeforeDocumentEvent = isDirty();
        }

        public void documentChanged(final DocumentEvent event) {
            // Changes made by commands, and changes made on the source page, are not checked here.
            // The identity comparison with "Design" works because getActivePageID returns string
            // literals, which Java interns.
            if (!executingCommand && getActivePageID() == "Design") {
                // validateModelState can change the document itself while it asks the provider,
                // for example by reloading it. Such changes are recognised because the document is
                // listed in validatingDocuments, and they must not start a second rollback.
                if (validatingDocuments.contains(event.fDocument)) {
                    return;
                }

                IStructuredModel activeModel = modelContainer.getCorrespondingModel(event.fDocument);
                if (activeModel == null)
                    return;
                // Writable models need no action. Only an edit to a read-only model goes on to the
                // rollback below.
                if (!isModelStateReadOnly((IDOMModel)activeModel))
                    return;
                // undo the edit, and redo it only if the read-only model may be edited after validation
                final Runnable validateEditRunnable = new Runnable() {
                    // Skipped once the editor is closing, because the model and its undo manager
                    // may already be released by then.
                    public void run() {
                        if (isDisposing() || isDisposed())
                            return;
                        try {
                            // The listener is removed while undoing and redoing, so those changes
                            // do not come back into documentChanged. The finally block always adds
                            // it again, even if undo or validation throws.
                            activeModel.getStructuredDocument().removeDocumentListener(fInternalDocumentListener);
                            // Undo runs before validation, so the document shows its unedited text
                            // while the user decides. Redo replays the edit only when validation
                            // reports the model as writable and unchanged.
                            activeModel.getUndoManager().undo();
                            if (validateModelState((IDOMModel)activeModel)) {
                                activeModel.getUndoManager().redo();
                            }
                            else {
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
                // Runs at once on the UI thread and is posted to the UI thread from any other
                // thread, because validation can open dialogs. Without a display nothing happens.
                Display display = getSite().getShell().getDisplay();
                if (display != null) {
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
    /**
     * Documents that are inside a validateModelState call. Each entry is added at the start of
     * that call and removed in its finally block.
     */
    private final ArrayList<IDocument> validatingDocuments = new ArrayList<IDocument>(1);
    /**
     * Created on demand by getInternalDocumentListener. The same instance is removed and added
     * again around undo and redo, so it must not be replaced while it is attached.
     */
    private InternalDocumentListener fInternalDocumentListener;



    /**
     * Passes outline view selections and double clicks to the active page. Single selections are
     * delayed by 300 ms through a UI job that keeps only the newest event, so fast clicking in the
     * outline leads to one update for the last click. Double clicks are applied at once.
     */
    private class OutlinePageListener implements IDoubleClickListener, ISelectionChangedListener {

        // delivers an outline selection to the editor after a short delay
        private class SelectionJob extends UIJob {

            /**
             * Null means the job has nothing left to deliver. runInUIThread, done, isDone and
             * reschedule all work through this one field.
             */
            private volatile SelectionChangedEvent savedEvent;

            private volatile long obtainedTime;

            public SelectionJob(long obtainedTime, SelectionChangedEvent event) {
                // Marked as a system job, so the platform does not list it in progress views.
                super(OutlinePageListener.this.getClass().getName());
                super.setSystem(true);
                this.savedEvent = event;
                this.obtainedTime = obtainedTime;
            }

            /**
             * Gives up when cancelled, when the event has already been used up, or when the saved
             * selection is empty. Otherwise it delivers the event and clears it, so a later run of
             * the same job does nothing.
             */
            public IStatus runInUIThread(IProgressMonitor monitor) {
                if (monitor != null && monitor.isCanceled())
                    return Status.CANCEL_STATUS;
                if (isDone())
                    return Status.CANCEL_STATUS;
                ISelection selection = savedEvent.getSelection();
                if (selection == null || selection.isEmpty())
                    return Status.CANCEL_STATUS;
                internalSelectionChanged(obtainedTime, savedEvent);
                savedEvent = null;
                return Status.OK_STATUS;
            }

            /**
             * Called through the job listener whenever the job finishes, and by stopSelectionJob.
             */
            void done() {
                savedEvent = null;
            }

            boolean isDone() {
                if (savedEvent == null)
                    return true;
                return false;
            }

            /**
             * Stores the newer event and time, so that whenever the job runs it delivers the
             * latest selection, and schedules the job again with the given delay.
             */
            void reschedule(long obtainedTime, SelectionChangedEvent event, long delay) {
                savedEvent = event;
                this.obtainedTime = obtainedTime;
                schedule(delay);
            }
        }

        /**
         * At most one job exists at a time. stopSelectionJob cancels it and sets the field to
         * null.
         */
        private SelectionJob selectionJob;

        /**
         * Clears the saved event whenever the job finishes, whether it delivered, was cancelled or
         * returned early. An old event is therefore never delivered by a later run.
         */
        private IJobChangeListener jobListener = new JobChangeAdapter() {

            public void done(IJobChangeEvent event) {
                if (selectionJob != null)
                    selectionJob.done();

            }
        };

        /**
         * Ignored while the provider is delivering a selection, which stops the outline's reaction
         * to that delivery from coming back here. Pending delayed selections are cancelled first,
         * so the double click takes precedence over them.
         */
        public void doubleClick(DoubleClickEvent event) {

            if (getSelectionProvider().isSendingSelection())
                return;
            ISelection selection = event.getSelection();
            if (selection == null || selection.isEmpty()) {
                return;
            }
            cancelPendingSelectionEvents();
            // On the source page the event goes straight to the source editor's outline handling.
            // On other pages it becomes a text selection spanning the selected nodes and is
            // broadcast through the provider.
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
                // Uses the node start and the node length, so the whole node is selected. The
                // single-click path instead collapses the selection to the start position.
                selection = new StructuredTextSelection(doc, objects.startNodePos, objects.nodeLength, targetModel, objects.objects.toArray());
                Object source = event.getSource();
                if (debug) {
                    System.out.println("forwarding DoubleClickEvent from outline view to PageDesignerSelectionProvider");
                    System.out.flush();
                }
                // The outline is reported as the event source when it is a selection provider, so
                // receivers can tell that the selection did not come from one of the pages.
                sp.fireSelectionChanged(new SelectionChangedEvent((source instanceof ISelectionProvider ? (ISelectionProvider) source : sp), selection));
            }
        }

        /**
         * Ignored on the design page while the design viewer has focus, because in that case the
         * outline selection is only an echo of the design view's own selection.
         */
        public void selectionChanged(SelectionChangedEvent event) {

            if (getSelectionProvider().isSendingSelection())
                return;
            ISelection selection = event.getSelection();
            if (selection == null || selection.isEmpty()) {
                return;
            }
            if (getActivePageType() == 0 && isDesignPageFocused()) {
                if (debug) {
                    System.out.println(" - canceled because design view has focus.");
                    System.out.flush();
                }
                return;
            }
            // The mediator's own pending update is cancelled, so it cannot overwrite the outline
            // selection that is about to be applied.
            getNodeSelectionMediator().cancelTimer();
            long obtainedTime = System.currentTimeMillis();
            if (debug) {
                System.out.println("Caught selectionChanged from outline @ " + obtainedTime);
                System.out.flush();
            }
            // A new job is created when there is none, or when the current one is running and
            // still holds an event. Otherwise the existing job is given the new event and
            // scheduled again with the same 300 ms delay.
            if (selectionJob == null || (selectionJob.getState() == Job.RUNNING && !selectionJob.isDone())) {
                stopSelectionJob();
                selectionJob = new SelectionJob(obtainedTime, event);
                selectionJob.addJobChangeListener(jobListener);
                selectionJob.schedule(300L);
            } else {
                selectionJob.reschedule(obtainedTime, event, 300L);
            }
        }


        /**
         * Runs on the UI thread from the job. The job is stopped and dropped first, so the next
         * outline selection starts a fresh one.
         */
        private void internalSelectionChanged(long obtainedTime, SelectionChangedEvent event) {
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
                // A length of 0 collapses the selection to the start of the first selected node;
                // the nodes themselves travel along in the selection.
                selection = new StructuredTextSelection(doc, objects.startPos, 0, targetModel, objects.objects.toArray());
                Object source = event.getSource();
                if (debug) {
                    System.out.println("forwarding selectionChanged from outline view to PageDesignerSelectionProvider of @ " + obtainedTime);
                    System.out.flush();
                }
                // The source page, if it has been created, receives the selection first, so it
                // tracks the same place even when it is not the active page.
                HTMLSourcePage sourcePage = getSourcePage(false);
                if (sourcePage != null) {
                    sourcePage.forwardSelectionChangedToSelectinProvider(selection);
                }
                sp.fireSelectionChanged(new SelectionChangedEvent((source instanceof ISelectionProvider ? (ISelectionProvider) source : sp), selection));
            }
        }

        /**
         * Returns false off the UI thread and whenever any link from design page to viewer to
         * control is missing or disposed, so the caller's focus check never throws.
         */
        private boolean isDesignPageFocused() {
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

        /**
         * The event is cleared before the job is cancelled, so a job already past its cancel check
         * still finds nothing to deliver. The listener is removed so that the old job finishing
         * later cannot clear the event of a job that replaces it.
         */
        private void stopSelectionJob() {
            if (selectionJob != null) {
                selectionJob.done();
                selectionJob.removeJobChangeListener(jobListener);
                selectionJob.cancel();
                selectionJob = null;
            }
        }
    }

    /**
     * Created by getOutlinePageListener. dispose stops its job and sets the field to null.
     */
    private OutlinePageListener outlinePageListener;

    /**
     * Added to the mediator's listeners when first created through getColorPaletteHandler.
     * postPaneChange enables it only while the design page is active.
     */
    private ColorPaletteHandler colorPaletteHandler = null;

    /**
     * Created on first request. Its model follows the active model, or on the design pane the
     * model of the active view.
     */
    private CssHtmlActionManager cssActionManager = null;
    private HTMLStyleOutlinePage styleOutlinePage = null;
    private PageDesignerViewToolbar viewToolbar;
    private HTMLSourcePage sourcePage;
    private IDesignPage designPage;
    private IPreviewPage previewPage;
    public static final String LAST_ACTIVE_PAGE = "lastActivePage";
    /**
     * Device profile id configured for this file or its project. Null or empty means no device is
     * set.
     */
    private String currentTargetDevice;

    /**
     * Set during handleEditorInputChanged, so that doSetInput reloads the current input instead of
     * ignoring it as unchanged.
     */
    private boolean handlingInputChanged = false;

    /**
     * Set while a deletion is being handled. Both handleContentReplaced variants return early
     * during that time, so a deletion is not also treated as a content change.
     */
    private boolean handlingDeletedFile = false;


    /**
     * HTMLEditorEventListener instances told about model changes and page changes.
     */
    private ListenerList pageListeners = new ListenerList();

    private EditDomain editDomain;

    /**
     * The design, source or preview page object that getActivePageType compares by identity.
     */
    private Object activePage;

    private PaletteViewer paletteViewer;
    private HTMLPaletteSource paletteSource;
    private HTMLEditorContextManager editorContextManager;

    /**
     * Created by getNodeSelectionMediator. Most paths call that getter instead of reading this
     * field, so the mediator exists when they need it; dispose and a few others read the field and
     * check it for null.
     */
    private HTMLViewerSelectionMediator selectionMediator;
    /**
     * Pass the provider's selection and post-selection events on to the mediator. Both listeners
     * are added in init and removed in dispose.
     */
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

    /**
     * Returned for IGotoMarker, so marker navigation reaches gotoMarker through a small wrapper
     * object rather than the editor itself.
     */
    private class MarkerAdapter implements IGotoMarker {
        public void gotoMarker(IMarker marker) {
            HTMLEditor.this.gotoMarker(marker);
        }
    }

    private Object markerAdapter = new MarkerAdapter();

/**
 * Receives preference changes delivered in batches. Registered in createPages and unregistered in
 * dispose.
 */
private ICompactedPropertyChangeListener pageDesignerPreferenceListener = new ICompactedPropertyChangeListener() {
		public void compactedPropertyChange(PropertyChangeEvent[] events) {
			HTMLEditor.this.preferencesChanged(events);
		}
	};

/**
 * Whether the design page currently shows visual custom tags; it follows bit 2 of the view option.
 */
private boolean isVCTVisualized;

/**
 * Bit set of view options, with -1 meaning not yet computed so that getEditorViewOption fills it
 * in. Bit 2 is the custom tag flag stored as the ShowVCTComponent preference, and bit 1 follows
 * the editing symbol settings.
 */
private int editorViewOption = -1;

/**
 * Built on first request from the configuration points and then reused.
 */
private String[] showInTargetIds;

/**
 * Watches part and shell activation to notice file changes made while this editor was inactive. On
 * activation the remembered modification stamp is compared with the file's current stamp, and a
 * difference leads to a silent reload or to a file-changed prompt.
 */
class PartListener extends ShellAdapter implements IPartListener {
		/**
		 * -1 means no baseline. resetTimestamp returns to it, so the next activation records a
		 * fresh baseline instead of comparing.
		 */
		private long modificationStamp = -1;
		private IWorkbenchPart activePart;
		private boolean isHandlingActivation = false;

		/**
		 * The design page's focus frame is hidden while this editor is the active part and shown
		 * again when it is deactivated.
		 */
		public void partActivated(IWorkbenchPart part) {
			activePart = part;
			handleActivation();
			if (part instanceof HTMLEditor) {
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
			activePart = null;
		}

		public void partOpened(IWorkbenchPart part) {
		}

		/**
		 * Coming back to the workbench window from another application also counts as activation,
		 * so changes made outside are noticed then.
		 */
		public void shellActivated(ShellEvent e) {
			handleActivation();
		}

		/**
		 * Runs only for this editor while it is the active part, not disposing, and broadcasting
		 * content changes. The isHandlingActivation flag stops a dialog opened below from causing
		 * a nested pass through another activation.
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

				// When frame or included documents are present, the container checks each model's
				// stamp itself and the single-file logic below is skipped.
				if (modelContainer.hasChildModels()) {
					modelContainer.checkModelStamp();
					return;
				}

				// Both 0 and -1 count as no baseline, and the baseline is then taken from the
				// file's synchronization stamp.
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
						// A current stamp of -1 or 0 means the file is no longer where the input
						// points.
						long stamp = ResourceUtil.getModificationStamp(modelContainer, getEditorInput());

						if (stamp != -1 && stamp != 0) {
							// Worked case: baseline 100 and file now 120. The baseline becomes
							// 120. If the synchronization stamp is also 120, the change was
							// already seen and nothing happens; otherwise an in-sync file goes
							// through handleContentReplaced and an out-of-sync one through
							// handleEditorInputChanged.
							if (stamp != modificationStamp) {
								modificationStamp = stamp;
								if (stamp != ResourceUtil.getSynchronizationStamp(modelContainer, getEditorInput())) {
									// the timestamp is different, and we have
									// not seen this change as yet. if we don't
									// do an update, we might miss out.
									if (ResourceUtil.isSynchronized(getEditorInput())) {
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
						// Without a baseline, a missing or new model is the only sign that the
						// file was moved or deleted.
						if (currentModel == null || currentModel.isNew()) {
							// file's been renamed/deleted/moved away and
							// we didn't know
							handleEditorInputChanged();
						}
					}
				}
				// Keeps the source editor's read-only state current when the source pane is
				// showing.
				safelySanityCheckStateSourceEditor(null);
			}
			finally {
				isHandlingActivation = false;
			}
		}

		/**
		 * Called after the user declines a reload and after a new input is set, so the next
		 * activation takes a fresh baseline.
		 */
		public void resetTimestamp() {
			modificationStamp = -1;
		}
	}

	/**
	 * Find and replace target that passes every call on to the target of the active page. The
	 * design and source targets are fetched once and cached, while the preview target is supplied
	 * through setPreviewTarget. With no target, calls return neutral values: false, -1, a 0,0
	 * point or null.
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
						// getSourcePage(true) builds the source page if needed, so a find on the
						// source tab works even before that page has been shown.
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
		 * Same page choice as getActiveTarget, but it returns null when the target lacks
		 * IFindReplaceTargetExtension; the callers then do nothing.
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

		/**
		 * Returns false when the active target does not implement IFindReplaceTargetExtension2.
		 */
		public boolean validateTargetState() {
			IFindReplaceTargetExtension2 target = getActiveTargetExtension2();
			if (target == null)
				return false;
			return target.validateTargetState();
		}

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
	 * Spell check target that passes calls on to a target for the active page. The source target
	 * is chosen once by content type: JSP first, then XML or HTML, else a generic one. The design
	 * target gets the shared checker when first fetched, and the preview target gets it on every
	 * lookup.
	 */
	class HTMLSpellCheckTarget implements SpellCheckTarget {
		// design is the design page's spell check target
		// source is the source page's spell check target
		SpellCheckTarget designTarget = null;
		SpellCheckTarget sourceTarget = null;
		SpellCheckTarget previewTarget = null;
		SpellChecker spellchecker = null;

		/**
		 * Carries the document provider's status message, so the caller can show why a replacement
		 * was refused.
		 */
		class HTMLSpellCheckException extends SpellCheckException {
			private static final long serialVersionUID = 1L;

			HTMLSpellCheckException(String msg) {
				super(msg);
			}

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
						// The design target is fetched once and is handed the spell checker at
						// that moment only.
						designTarget = getDesignPage().getSpellCheckTarget();
						if (designTarget != null)
							designTarget.setSpellChecker(spellchecker);
					}
					return designTarget;
				}
				case 1: {
					if (sourceTarget == null) {
						IDOMModel model = getActiveModel();
						if (model != null) {
							String id = model.getContentTypeIdentifier();
							// JSP is tested first, so a JSP model gets the JSP target whatever its
							// content type id.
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
							// Only the generic target uses the node selection mediator to track
							// what it selects.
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
			// A replacement first checks that the active model may be edited. If the user refuses
			// or the file stays read-only, an exception carrying the provider's status message, or
			// an empty message when there is none, is thrown instead of editing.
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

		/**
		 * Answered by the mediator directly, without looking up an active target.
		 */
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

private HTMLPalettePage htmlPalettePage;

/**
 * Site given to the embedded source editor. It uses the outer editor's key binding service and id,
 * and it filters out selection events from the source viewer while the design page is active.
 */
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

		public IKeyBindingService getKeyBindingService() {
			// Falls back to the inherited key binding service only when the outer editor's site
			// has none.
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
			// Returns the outer editor's site id, so contributions registered for that id also
			// apply to the embedded source editor.
			return this.id;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.ui.part.MultiPageEditorSite#handleSelectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
		 */
		protected void handleSelectionChanged(SelectionChangedEvent event) {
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

/**
 * Watches the managed models while the design pane is hidden; changeVisualizeMode registers and
 * unregisters it.
 */
private ModelsChangeWatcher modelsWatcher = new ModelsChangeWatcher();

/**
 * Creates the edit domain before any page exists, so pages can be attached to it later. The view
 * option is computed while designPage is still null, which leaves it at 2: bit 2 set, bit 1
 * cleared.
 */
public HTMLEditor() {

		super();
		PageDesignerPreferenceManager.getInstance();
		editDomain = createEditDomain();
		this.getEditorViewOption();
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
		pageListeners.add(listener);
	}

	/**
	 * Only HTML-family models can be edited here. When this returns false, init redirects the
	 * input to a JSP source editor.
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
		// The command is built only to ask whether it could run; it is not executed here.
		Command command = this.getCommandForFile(path);
		if (command != null) {
			if (command.canExecute()) {
				return true;
			}
		}
		return false;
	}

/**
 * Refused on the preview page, and refused for linking the page to itself. The path is normalised
 * to forward slashes and compared without regard to case with the top model's base location.
 */
public boolean canLinkFile(String filename)
    {
    	// page type 2: preview
    	if (getActivePageType() == 2)
    		return false;
    	else
    		return !filename.replace('\\', '/').equalsIgnoreCase(ModelManagerUtil.getBaseLocation(getModel()));
    }

/**
 * Switches the editor to another top-level file. If that file already is the top model, the
 * container is only refreshed. Otherwise the provider is disconnected from the old input, the
 * input is replaced, and the synchronizer, mediator, undo mediator, source and design pages and
 * title all move to the new model.
 */
public void changeTopModel(String filename)
    {
    	IPath filePath = new Path(filename);
    	IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
    	// Returns null for locations outside the workspace, and then nothing changes.
    	IFile file= root.getFileForLocation(filePath);

    	if (file == null)
    		return;
    	
    	Object modelId = ModelManagerUtil.calculateModelId(file);
    	if (modelId != null && modelContainer != null && modelId.equals(modelContainer.getTopResID()))
    	{
    		modelContainer.refresh(true);
    		return;
    	}
    	
    	IProject proj = file.getProject();
    	if (proj == null)
    	{
    		Debug.assertion(false, "Failed to get IProject."); //$NON-NLS-1$
    		return;
    	}
    	IEditorInput input = EditorInputFactory.createEditorInput(file);
    	IEditorInput oldEditorInput = getEditorInput();
    	
    	// Must happen before super.setInput, because disconnectDocumentProvider uses
    	// getEditorInput, which still returns the old input at this point.
    	disconnectDocumentProvider();
		super.setInput(input);
		
		installFileSynchronizer();
		// The stamp belongs to the old file, so it is cleared.
		if (partListener != null)
			partListener.resetTimestamp();
		
		IDOMModel newTopModel = modelContainer != null ? modelContainer.changeTopModel(input) : null;
		if (newTopModel == null)
			return;
				
		// The new top model also becomes the active model, so later getActiveModel calls return
		// it.
		modelContainer.setActiveModel(ModelManagerUtil.calculateModelId(input), newTopModel);
		getNodeSelectionMediator().setModel(newTopModel);
		setupDocumentProvider();

		// Reset the input for source page.
		if (sourcePage != null) {
			StructuredTextEditor srcEditor = sourcePage.getEditor();
			if (srcEditor != null) {
				IEditorInput srcEditorInput = srcEditor.getEditorInput();
				
				// Compare the full paths and make sure they are the same
				IFile oldFile = (IFile) oldEditorInput.getAdapter(IFile.class);
				IPath oldFullPath = (oldFile != null) ? oldFile.getFullPath() : null;
				IFile srcFile = (IFile) srcEditorInput.getAdapter(IFile.class);
				IPath srcFullPath = (srcFile != null) ? srcFile.getFullPath() : null;
				// The source page follows the new input only if it was showing the old top file.
				// If it was showing a frame or included file, it keeps that.
				if ((oldFullPath != null) && (srcFullPath != null) && oldFullPath.equals(srcFullPath)) {
					sourcePage.setInput(input);
				}
			}
		}

		designPage.setModel(newTopModel, input);
		
		setPartName(file.getName());
		firePropertyChange(IWorkbenchPart.PROP_TITLE);
		// A model that is already dirty is announced at once, so the title and the save state
		// reflect it.
		if (newTopModel.isDirty())
			firePropertyChange(IEditorPart.PROP_DIRTY);
		if (viewToolbar != null)
			viewToolbar.update(getActivePage());
		
		fireModelChanged(newTopModel);
    }

/**
	 * Close this editor asynchronously.
	 */
	public void close(final boolean save) {
		// Posted to the display queue, so the caller finishes before the workbench page closes the
		// editor; save is passed on to closeEditor.
		Display display = getSite().getShell().getDisplay();
		display.asyncExec(new Runnable() {
			public void run() {
				getSite().getPage().closeEditor(HTMLEditor.this, save);
			}
		});
	}

	/**
	 * Builds the design page inside a scrolling canvas and gives it the edit domain, the status
	 * line and the top model. It is connected to the mediator when it provides HTML selection, and
	 * the container refresh at the end runs only after the page has its model.
	 */
	private void createDesignPane(Composite container) {
		Composite canvas = new Canvas(container, SWT.H_SCROLL | SWT.V_SCROLL);
	
		designPage = createDesignPageVew();
		
		designPage.init(canvas, getEditorSite(), getEditorInput());
		designPage.setEditDomain(editDomain);
		designPage.setStatusLine(statusLineManager);
		designPage.setModel(getModel(), getEditorInput());
		
		// [selection]
		// let the selection mediator listen to the design page's selection
		if( designPage instanceof HTMLSelectionProvider )
		{
			HTMLViewerSelectionMediator selMgr = getNodeSelectionMediator();
			selMgr.setHTMLSelectionProvider((HTMLSelectionProvider)designPage);
		}
		
		if (getModelContainer() != null) {
			getModelContainer().refresh(false);
		}
	}

protected IDesignPage createDesignPageVew()
	{
		IDesignPage designPage = new HTMLDesignPage(this);
		return designPage;
	}

/**
	 * This is here just to allow subclasses to override.
	 */
	protected EditDomain createEditDomain() {
		return new DefaultEditDomain(this);
	}

	/**
	 * Order matters. The toolbar and the status line manager must exist before super.createPages
	 * builds the panes that read them. The saved active page is restored only after the panes
	 * exist. Device and preference listeners are attached last, and partCreated marks the end.
	 */
	protected void createPages() {

		// [toolbar]
		if (isEnableViewToolbar) {
			viewToolbar = new PageDesignerViewToolbar(this);
		}

		// [status]	
		statusLineManager = new PageDesignerStatusLineManager();

		super.createPages();

		// activate default page
		activePage = this.designPage;
		// setActivePage restores the saved pane layout and may switch activePage to the source or
		// the preview page.
		setActivePage();

		// [model]
		if (getModelContainer() != null) {
			// The editor listens for changes to the model list. The immediate modelListUpdated
			// call connects document providers and undo mediators for the models already loaded.
			getModelContainer().addModelListListener(this);
			
			//Update all model listeners
			modelListUpdated(); 
		}

		// [device]		
		currentTargetDevice = getCurrentDeviceFromContentSettings();				
		setTargetDeviceToViews();
		DeviceProfileSubject subject = AdditionalDeviceProfileManager.getSubject();		
		subject.addListener(this);
		TargetDeviceSettings.getInstance().addTargetDeviceSettingsListener(this);
		
		registerPreferenceManager();
		
		// Called with null to apply the current preferences once at startup.
		preferencesChanged(null);

		partCreated  = true;
	}

/**
 * Empty canvas for the source page, filled when the page is first needed.
 */
private Canvas sourcePageCanvas;

/**
 * Holders for the preview page, which is built on first use from this view form and canvas.
 */
private ViewForm previewPageViewForm;

private Canvas previewPageCanvas;

	/**
	 * Creates the preview through a proxy that delays loading, only once, and only when not
	 * disposing and after the design page exists.
	 */
	private void createHTMLPreviewPage(ViewForm viewForm, Canvas canvas) {
		if (!isDisposing() && designPage != null) {
			if (previewPage != null) {
				return;
			}

			previewPage = PreviewPageProxyForDelayLoading.getInstance(viewForm, canvas, this);
			previewPage.setStatusLine(statusLineManager);
		}
	}

// creates the preview canvas
	private void createPreviewPage(ViewForm viewForm)
	{
		if( viewForm == null )
			return ;

		// The canvas goes into the view form now, but the preview page object is not created until
		// prePaneShown, getPreviewPage or getPreviewPart asks for it.
		Canvas canvas = new Canvas(viewForm, SWT.NONE);
		
        // [toolbar]
		if( viewToolbar != null )
			viewToolbar.setPreviewLayout(canvas);
		
		viewForm.setContent(canvas);
		
		this.previewPageViewForm = viewForm;
		this.previewPageCanvas = canvas;
	}

/**
 * Every embedded page gets a PageDesignerMultiPageEditorSite carrying the outer site's id, or an
 * empty id when there is no site yet.
 */
protected IEditorSite createSite(IEditorPart editor) {
			IWorkbenchPartSite s = getSite();
			String id = ""; //$NON-NLS-1$
			if (s != null)
				id = s.getId();
			return new PageDesignerMultiPageEditorSite(this, editor, id);

	}

	/**
	 * Creates the source editor in the canvas that createSourcePage prepared, at most once and
	 * never during disposal. needReinstallActions updates the key bindings of the active tab when
	 * the page is created while another page is active. needRelayoutParent lays out the canvas
	 * when the page is created just as it is being shown.
	 */
	private void createHTMLSourcePage(Composite parent,boolean needReinstallActions,boolean needRelayoutParent) {
		if (!isDisposing() && designPage != null) {
			if (sourcePage != null) {
				return;
			}
			sourcePage = new HTMLSourcePage(this);
			IEditorInput input = getEditorInput();
			
			try {
				
				IEditorSite site = createSite(sourcePage.getEditor());
				sourcePage.init(parent, site, input);
				
				// When a frame or included document is the active model, the source page opens
				// that document rather than the top input.
				IEditorInput activeInput = (modelContainer == null) ? null : modelContainer.getCorrespondingEditorInput(getActiveModelId());
				if (activeInput != null && !activeInput.equals(input)) {
					sourcePage.setInput(activeInput);
				}
				
				// Force an update of the selection for the source page
				if (getActivePane() == PageDesignerPaneType.SOURCE) {
					// If the source pane is already active, it receives the current editor
					// selection so it opens at the same place. Before partCreated the selection is
					// not forwarded.
					ISelection selection = getSelectionProvider().getSelection();
					if (partCreated)
						sourcePage.forwardSelectionChangedToSelectinProvider(selection);
				}
				
			} catch (PartInitException e) {
				// A failed init shows an error dialog and skips the status line and action setup
				// below.
				ErrorDialog.openError(getSite().getShell(), ResourceHandler._UI_EDITOR_Error_2, ResourceHandler._UI_EDITOR_Failed_to_create_source_page_3, e.getStatus()); 
				return;
			}
			sourcePage.setStatusLine(statusLineManager);

			IEditorActionBarContributor contributor = getEditorSite().getActionBarContributor();

			if (needReinstallActions) {
				IEditorPart activeEditor = getEditor(getPaneManager().indexOfTab(getActiveTab()));
				if (contributor instanceof IUpdateKeyBindings) {
					((IUpdateKeyBindings) contributor).updatePageKeyBindings(activeEditor);
				}
			}

			// Lets the contributor attach its actions to the source editor now that the editor
			// exists.
			if (contributor instanceof IStructuredTextEditorDelayUpdate) {
				((IStructuredTextEditorDelayUpdate) contributor).updateStructuredTextEditor(sourcePage.getEditor());
			}
			if (needRelayoutParent && parent != null) {
				parent.layout(true);
			}
		}
	}

		/**
		 * Only prepares an empty canvas with a fill layout; the source editor itself is created
		 * later, when first needed.
		 */
		protected void createSourcePage(Composite container) {

			Canvas canvas = new Canvas(container, SWT.NONE);
			FillLayout layout = new FillLayout();
			canvas.setLayout(layout);
			
			this.sourcePageCanvas = canvas;
			}

		/**
		 * Reloads the models from disk, saving the source editor's selection before and restoring
		 * it in a finally block. Without a container yet, a new one is created for the input
		 * instead.
		 */
		protected void doReload(IEditorInput input) {
			if (modelContainer != null) {
				StructuredTextEditor ste = sourcePage != null ? sourcePage.getEditor() : null;
				if (ste != null)
					ste.rememberSelection();
				try {
					modelContainer.reload(input);
				} finally {
					if (ste != null)
						ste.restoreSelection();
				}
			}
			else {
				modelContainer = new PageDesignerModelContainer(input, this);
			}
		}

/**
 * The second argument tells the container whether the design page was active when the save
 * started.
 */
public void doSave(IProgressMonitor monitor)
		{
			// page type 0: design
			if (modelContainer != null)
				modelContainer.doSave(monitor, getActivePageType() == 0);
		}

/**
 * Saves only the model of the active frame. The id comes from the design page when it supports
 * frames and is null otherwise.
 */
public void doSaveActiveFrame() {
			if (modelContainer != null)
				modelContainer.doSave(getActiveFrameModelID(), modelContainer.getCorrespondingModel(getActiveFrameModelID()), true);
		}

public void doSaveActiveFrameAs() {
			if (modelContainer != null)
				modelContainer.doSaveActiveModelAs();
		}

		private Object getActiveFrameModelID() {
			if (designPage != null && designPage instanceof HTMLFrameEditDomain) {
				return designPage.getActiveViewModelID();
			}
			return null;
		}

public void doSaveActiveSubModel() {
		if (modelContainer != null)
			modelContainer.doSaveActiveModel(getActivePageType() == 0);
		}

public void doSaveAs() {
			performSaveAs(null);
		}

/**
 * Saves through a configuration supplied by the caller, with no progress monitor.
 */
public void doSaveAs(SaveConfiguration config) {
			if (modelContainer != null)
				modelContainer.doSaveAs(null, config, getActivePageType() == 0);
		}

/**
		 * Saves the model currently shown in the source page.
		 */
		public void doSaveSourcePage() {
			if (sourcePage == null)
				return;
			if (modelContainer == null)
				return;
			StructuredTextEditor ste = sourcePage.getEditor();
			if (ste == null)
				return;
			IStructuredModel sm = ste.getModel();
			if (sm == null)
				return;
			// false marks the save as not coming from the design page.
			modelContainer.doSave(modelContainer.getCorrespondingModelId(sm), sm, false);
		}

/**
 * While handleEditorInputChanged runs, the same input means reload from disk. Otherwise only a
 * different input is applied. In both cases a null input also requests an asynchronous close,
 * asking to save when needed.
 */
protected void doSetInput(IEditorInput input) {
			if (handlingInputChanged) {
				if (input == getEditorInput()) {
					doReload(input);
				} else {
					if (input == null)
						close(isSaveOnCloseNeeded());
					setInput(input);
				}
			} else if (input != getEditorInput()) {
				if (input == null)
					close(isSaveOnCloseNeeded());
				setInput(input);
			}
		}

	/**
	 * Teardown order: the synchronizer and part listener go first so no further events arrive,
	 * then selection listeners, the mediator, the pages and the provider connections, then the
	 * models those pages and providers used, and finally device, preference and outline listeners
	 * before the superclass. disposing stays true throughout, so callbacks can return early.
	 */
	public void dispose() {
		
		setDisposing(true);

		uninstallFileSynchronizer();


		if (partListener != null) {
			IWorkbenchPartSite site = getSite();
			if (site != null) {
			   IWorkbenchWindow window = site.getWorkbenchWindow();
			   // The part listener was added both to the part service and to the shell in init, so
			   // it is removed from both.
			   window.getPartService().removePartListener(partListener);      
			   Shell shell = window.getShell(); 
			   if(shell!=null){
				   window.getShell().removeShellListener(partListener); 
			   }
			}
			partListener = null;
		}
		if(this.editorContextManager != null){
			this.editorContextManager.dispose();
		}
		
		ISelectionProvider sp = getSelectionProvider();
		if (sp != null) {
			sp.removeSelectionChangedListener(selectionChangedListener);
			if (sp instanceof IPostSelectionProvider) {
				((IPostSelectionProvider)sp).removePostSelectionChangedListener(postSelectionChangedListener);
			}
		}

		if (selectionMediator != null) {
			// Pending selection timers are cancelled before the pages go away, so none fires
			// against a disposed page.
			selectionMediator.cancelTimer();
			if (colorPaletteHandler != null)
				selectionMediator.removeHTMLSelectionListener(colorPaletteHandler);
			selectionMediator.removeDirectHTMLSelectionListener(htmlSelectionListener);
			selectionMediator.release();
		}
		
		UpdateRangeProvider.getInstance().reset();
		
		// [designer][design]
		if (designPage != null) {
			designPage.dispose();
			
			designPage = null;
		}
		// Disconnected before the container is disposed, because the undo mediators and provider
		// connections refer to its models.
		disconnectAllDocumentProviders();
		
		if (modelContainer != null) {
			modelContainer.removeModelListListener(this);
		}
		
		if (sourcePage != null) {
			// The embedded source editor runs inside its own multi-page site, which is disposed
			// explicitly before the page itself.
			if (sourcePage.getEditor() != null) {
				IWorkbenchPartSite site = sourcePage.getEditor().getSite();
				if (site instanceof MultiPageEditorSite) {
					((MultiPageEditorSite) site).dispose();
				}
			}
			sourcePage.dispose();
			sourcePage = null;
		}

		if (previewPage != null) {
			previewPage.dispose();
			previewPage = null;
		}

		
		// release the models
		if (modelContainer != null) {
			if (isFileRevisionInput) {
				// A revision input loaded its top model for read, so that reference is released
				// before the container is disposed.
				IDOMModel topModel = modelContainer.getTopModel();
				if (topModel != null)
					topModel.releaseFromRead();
			}
			
			modelContainer.dispose();
			modelContainer = null;
		}

		IEditorActionBarContributor c = null;
		try {
			c = getEditorSite().getActionBarContributor();
		}
		catch (Exception e) {
			return;
		}
		if (c != null && c instanceof PageDesignerContributor) {
			((PageDesignerContributor) c).editorDisposed(this);
		}
		
		if (viewToolbar != null) {
			viewToolbar.dispose();
			viewToolbar = null;
		}
		
		unregisterPreferenceManager();
		
		DeviceProfileSubject subject = AdditionalDeviceProfileManager.getSubject();		
		subject.removeListener(this);		
		TargetDeviceSettings.getInstance().removeTargetDeviceSettingsListener(this);
		
		//[outline] 
		if (outlinePage != null)
		{
			// The same listener instance was added for both kinds of event, so
			// getOutlinePageListener returns that instance for removal.
			outlinePage.removeDoubleClickListener(getOutlinePageListener());
			outlinePage.removeSelectionChangedListener(getOutlinePageListener());
			
		}
		outlineConfig = null;
		if (outlinePageListener != null) 
			outlinePageListener.stopSelectionJob();
		outlinePageListener = null;
		outlinePage = null;
		
		//Document Model Watcher
		modelsWatcher.unregisterModels();
		
		super.dispose();
		
		// Set only after super.dispose has completed; isDisposing is cleared right after.
		isDisposed = true;
		setDisposing(false);
	}

/**
	 * Ends the pending command recording when the html selection moves
	 * to a different range outside of command execution.
	 */
	private HTMLSelectionListener htmlSelectionListener = new HTMLSelectionListener() {
		public void selectionChanged(HTMLSelectionChangedEvent event) {
			
			// A command in progress keeps the record open, and there is nothing to close when no
			// record is open.
			if (executingCommand) return;
			if (prevCommand==null) return;
			
			Range newRange = event.getRange();
			// Identity and equality are both checked, so a range rebuilt at the same place does
			// not close the record.
			if (prevRange==newRange) return;
			
			if (prevRange != null && prevRange.equals(newRange))
				return;
				
			endRecording();
		}
	};

/**
	 * Execute a command without throwing on failure.
	 */
	public void execCommand(final Command command) {
		execCommand(command,false);
	}

	/**
	 * The non-recorded command whose undo record is still open. Further non-recorded commands join
	 * that record until the selection moves elsewhere or a recorded command runs.
	 */
	private HTMLCommand prevCommand = null;

/**
 * Clone of the selection range taken after the open command ran, used to close its undo record
 * with the matching span.
 */
private Range prevRange = null;

	/**
	 * Closes the open undo record. With a saved range, the range ends are converted to flat
	 * document offsets; for a range from offset 12 to 20, the record ends at 12 with length 8.
	 * Without a range the record is closed with no span.
	 */
	private void endRecording() {
		
		IDOMModel model = prevCommand.getModel();
				
		if (prevRange != null) {
			
			int startOffset = SelectionUtil.calcFlatModelOffset((IDOMNode)prevRange.getStartContainer(),prevRange.getStartOffset());	
			int endOffset = SelectionUtil.calcFlatModelOffset((IDOMNode)prevRange.getEndContainer(),prevRange.getEndOffset());	
				
			model.endRecording(prevCommand, startOffset,endOffset-startOffset);
		}
		else 
			model.endRecording(prevCommand);
		
		prevCommand = null;
		prevRange = null;
		
	}

/**
 * Closes any pending undo record and does nothing when none is open.
 */
public void doEndRecording() {
		if (prevCommand!=null)
			endRecording();
	}

/**
 * In free layout mode on the design page, a command that cannot run at once is handed to the
 * design page to run later, and remove, move, resize and cut commands are wrapped with spacer
 * upkeep. Afterwards, an executable command runs between aboutToExecCommand and executedCommand.
 * An HTMLCommandException is shown in a warning box and is rethrown only when throwException is
 * set.
 */
public void execCommand(Command command, boolean throwException) {
		
		RuntimeException exception = null;
		
		if (command != null && getActivePageType() == 0 && designPage.isFreeLayoutMode() &&  canExecCommandInFLM(command)) {
			// A plain compound holding exactly one command is judged by that child. If the child
			// cannot run at once, only the child is deferred and the compound wrapper is dropped.
			if(command instanceof CompoundCommand && !(command instanceof CompoundHTMLCommand) && ((CompoundCommand)command).getCommands().size()==1){
				Command childCmd = (Command)((CompoundCommand)command).getCommands().get(0);
				if (childCmd instanceof HTMLCommand && !designPage.getFreeLayoutSupport().canExecCommandImmediately((HTMLCommand)childCmd)) {
					designPage.setFreeLayoutCommand((HTMLCommand)childCmd);
					return;
				}
			}
			else if(command instanceof HTMLCommand) {
				// A compound HTML command is deferred when it is empty, or when its first child is
				// neither a FreeLayDummyCommand nor able to run at once.
				if (command instanceof CompoundHTMLCommand) {
					Command firstChildCmd = null;
					if (!((CompoundHTMLCommand)command).getCommandList().isEmpty()) {
						firstChildCmd = (Command)((CompoundHTMLCommand)command).getCommandList().get(0);
					}
					if (((firstChildCmd == null || !(firstChildCmd instanceof FreeLayDummyCommand)) && (firstChildCmd == null || !designPage.getFreeLayoutSupport().canExecCommandImmediately((HTMLCommand)firstChildCmd)))) {
						// The mediator is refreshed before the design page takes the command, so
						// the selection it holds is current.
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
					
				// These commands are followed by a dummy-range step, spacer removal, a second
				// dummy-range step and spacer addition, all under the command's label in one
				// compound. The cut test is a single term: only a CopyRangeCommand labelled as cut
				// qualifies.
				if (command instanceof FreeLayRemoveCellCommand ||
					command instanceof FreeLayMoveCellCommand ||
					command instanceof FreeLayResizeTableCommand ||
					command instanceof CopyRangeCommand && command.getLabel().equalsIgnoreCase(CommandLabel.LABEL_CUT)) {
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
			// Free layout creation mode is turned off here whether or not the command was wrapped.
			designPage.setFreeLayoutCreationMode(false);
		}
		// A null command, or one that cannot execute, is skipped silently.
		if (command != null && command.canExecute()) {
			aboutToExecCommand(command);
			try {
				command.execute();
			} catch (HTMLCommandException ex) {
				exception = ex;
				
				Shell shell = getDialogParent();
				MessageBox dlg = new MessageBox(shell, SWT.APPLICATION_MODAL | SWT.OK | SWT.ICON_WARNING);
				String message = getExceptionMessage(ex);
				if (message != null){
				    String title = ex.getTitle();
				    if(title!=null){
				        dlg.setText(title);
				    }
					dlg.setMessage(message);
					dlg.open();
				}
			}finally{
				// Always restores the source page's undo manager and clears executingCommand, even
				// when execute throws an exception other than HTMLCommandException.
				executedCommand() ;
			}
			// While an undo record is open, the range after execution is cloned, because the
			// mediator's range object keeps changing with later selections.
			if (prevCommand != null) {
				prevRange = getNodeSelectionMediator().getRange();
				if (prevRange != null) {
					prevRange = prevRange.cloneRange();
				}
			}			
		}
		
		if(throwException && exception != null) throw exception;
	}

	/**
	 * A recorded command first closes any open record. A non-recorded command opens a record when
	 * none is open, spanning the current selection in flat offsets, and becomes the open command,
	 * so further non-recorded commands join the same undo step.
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

		// executedCommand reconnects this undo manager and is always reached through execCommand's
		// finally block, so each disconnect here is paired with a connect.
		if (sourcePage!=null) {
			// Keep the source page's undo manager detached while the command runs.
			sourcePage.getViewer().getUndoManager().disconnect();
		}
		executingCommand = true;
	}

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
			// Returns the first read-only message produced for a selected node, skipping nodes
			// that are blocked only because they sit in an editable visualized custom tag. If no
			// message results, the exception's own message is returned.
			List t = getSelectedNodes();
			String message=null;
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
	 * Walks from the node's edit part towards the root. At the first part that cannot be edited,
	 * it answers whether that part belongs to a visualized custom tag whose own edit part can be
	 * edited. It answers false when every part is editable or the node has no edit part.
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

/**
 * Fires the dirty property change and refreshes the toolbar title.
 */
private void fireElementDirtyStateChanged() {
		firePropertyChange(IEditorPart.PROP_DIRTY);
		if(viewToolbar!=null) viewToolbar.updateTitle(true);
	}

/**
 * Passes a model switch on to the outline, the CSS action manager and the
 * HTMLEditorEventListeners. On the design pane the CSS manager takes the model of the active view,
 * which can differ from newModel when frames or included documents are shown.
 */
private void fireModelChanged(IDOMModel newModel) {
		// The outline is updated only while its control is alive.
		if ((outlinePage != null) && (outlinePage.getControl() != null) && (!outlinePage.getControl().isDisposed())) {
			outlinePage.setInput(newModel);
		}
		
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

/**
 * The notification is posted to the UI thread, so callers on any thread can report a change in
 * dirty state.
 */
public void fireModelDirtyStateChanged() {
		PlatformUI.getWorkbench().getDisplay().asyncExec( new Runnable() {
			public void run() {
				fireElementDirtyStateChanged();
			}
		});
	}

/**
 * Listeners receive 1 for design, 2 for source, 3 for preview and 0 otherwise, one more than the
 * page type numbers used elsewhere in this editor.
 */
private void firePageChanged(PageDesignerPaneType newPaneType) {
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
		
		// The source editor's read-only state is checked again after every page switch.
		safelySanityCheckStateSourceEditor(null);
	}

/**
 * Frame queries are answered by the design page when it supports frames, and return null otherwise
 * (or -1 for the frame index).
 */
public Element getActiveFrameElement() {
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

/**
 * The active model is the one the user is working in, which can be a frame or included document;
 * getModel returns the top file instead.
 */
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

/**
 * These literals are also compared by identity elsewhere in this class, so the same constants must
 * be used.
 */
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
		// Compares activePage by identity with each page in turn. Because missing pages are null,
		// a null activePage matches the first page that is still null; with no match the result is
		// 0.
		if (activePage == designPage) return 0;
		else if (activePage == sourcePage) return 1;
		else if (activePage == previewPage) return 2;
		else return 0;
	}

public Object getActiveWebPage() {
		return activePage;
	}

/**
 * Checked in order: the edit domain and mediator interfaces first, the outline and property pages
 * only when ENABLE_OUTLINER is set, then helpers created on first use. Anything unmatched goes to
 * the superclass. GraphicalViewer is answered only on the design page and otherwise falls through.
 */
public Object getAdapter(Class required) {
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
			// The source editor is created on demand only on the UI thread, since SWT widgets must
			// be created there. Off that thread, a source page that does not exist yet leads to
			// the superclass answer.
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
				// This branch only fills the cached id list and then, like unmatched types,
				// continues to the superclass lookup.
				showInTargetIds = createShowInTargetIds();
		} else if (IPageDesignerPaneManager.class.equals(required)) {
			return getPaneManager();
		} else if (ISearchEditorAccess.class.equals(required)) {
			// A new accessor is returned on every call. Both methods ignore the match and use the
			// top input's document and annotation model.
			return new ISearchEditorAccess() {
				public IDocument getDocument(Match match) {
					return getDocumentProvider().getDocument(getEditorInput());
				}
				public IAnnotationModel getAnnotationModel(Match match) {
					return getDocumentProvider().getAnnotationModel(getEditorInput());
				}
			};
		}else if (SelectionHistory.class.equals(required)) {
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

	/**
	 * Each of these getters creates its adapter on first use and returns the same instance
	 * afterwards.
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

/**
 * dispose disposes this manager if it was ever created.
 */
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
		// The handler is added to the mediator's listeners once, when it is created; dispose
		// removes it.
		if (colorPaletteHandler == null) {
			colorPaletteHandler = new ColorPaletteHandler(this);
			this.getNodeSelectionMediator().addHTMLSelectionListener(colorPaletteHandler);
		}
		return colorPaletteHandler;
	}

/**
 * Builds a new outline page when none exists or its control has been disposed. Without an outline
 * configuration for the content type, the current value, possibly null, is returned.
 */
private IContentOutlinePage getContentOutlinePage() {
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
		// The JSP-aware manager is used for every model type. It starts with the active model when
		// one exists.
		if (cssActionManager == null) {
			cssActionManager = new CssHtmlActionManagerForJSP(this);
			if (getActiveModel() != null)
				cssActionManager.setModel(getActiveModel());
		}
		return cssActionManager;
	}

	/**
	 * These device accessors return null in this class.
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
		// Uses the control of page 0 to find the shell, and returns null before the pages exist.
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
	 * Maps tab ids to page indexes: Design 0, Source 1 and Preview 3 when those pages are enabled,
	 * and Split wherever the pane manager placed its tab. Unknown ids give -1.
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
	 * Creates the preview page on the first call once its canvas exists.
	 */
	public IPreviewPage getPreviewPage() {
		if (previewPage == null && previewPageCanvas != null)
			createHTMLPreviewPage(previewPageViewForm, previewPageCanvas);
		return previewPage;
	}

/**
 * A new sheet page is made whenever the previous one's control is missing or disposed.
 */
private IPropertySheetPage getAttributesViewPropertySheetPage() {
		if (attributesViewPropertySheetPage == null || attributesViewPropertySheetPage.getControl() == null || attributesViewPropertySheetPage.getControl().isDisposed())
			attributesViewPropertySheetPage = new HTMLAttributesViewTabbedPropertySheetPage(this);
		return attributesViewPropertySheetPage;
	}

public HTMLSelectionMediator getSelectionMediator() {
		return getNodeSelectionMediator();
	}

/**
 * Without forceCreate this can return null, so callers that pass false must handle that.
 */
public HTMLSourcePage getSourcePage(boolean forceCreate) {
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

/**
 * A disposed page is discarded and replaced. The input is set on a later UI cycle, so a newly made
 * page has no input yet when this method returns.
 */
protected AbstractStyleOutlinePage getStyleOutlinePage() {
		if (styleOutlinePage != null && styleOutlinePage.isDisposed())
			styleOutlinePage = null;
		if (styleOutlinePage == null) {
			styleOutlinePage = new HTMLStyleOutlinePageForJSP(this);
			getEditorSite().getPage().getWorkbenchWindow().getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					styleOutlinePage.setInput(HTMLEditor.this);
				}
			});
		}
		return styleOutlinePage;
	}

	/**
	 * Null until the source page has been created.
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
		if (selectionMediator == null){
			// Created once and connected to the selection provider, to the design page when it
			// provides HTML selection, to the CSS action manager and to the undo-record listener.
			// Calling this therefore also creates the CSS action manager.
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
	 * On page index 0 the marker's position is mapped to a node of the top model, and the
	 * selection range is set to cover that node as child i to i+1 of its parent. On other pages
	 * the source pane is shown with the top model and the workbench's standard marker navigation
	 * runs.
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
					// Counts the node's position among its siblings. For a node that is the third
					// child, i ends at 2 and the range spans offsets 2 to 3 of the parent.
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
					if (modelContainer != null)
						modelChanged(modelContainer.getCorrespondingModelId(getModel()), ModelManagerUtil.getBaseLocation(getModel()));
					IDE.gotoMarker(ep,marker);
				}
			}
		}
	}

	/**
	 * An editor without unsaved changes reloads silently. A dirty one prompts, and only when it is
	 * the active editor in the active window and perspective, so editors in the background do not
	 * open dialogs.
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

/**
 * Routed by path. The top file goes through handleContentReplaced. Another managed file prompts
 * only when it has unsaved changes and this editor is active; otherwise the container reloads it.
 */
public void handleContentReplaced(IPath path) {
		// nothing to do while a file deletion or a 'save as' is being handled
		if ( (handlingDeletedFile == true) ||
			(modelContainer != null && modelContainer.isHandlingSaveAs() ) ) return;
		if (modelContainer == null)
			return;

		// The path is turned into a model id the same way the container keys its models, so
		// equality with the top id identifies the top file.
		Object modelId = com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil.calculateModelId(path.toString());
		// If this file is toplevel,
		if (modelId.equals(modelContainer.getTopResID())) {
			handleContentReplaced();
		} else {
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

/**
 * When the top file is deleted and nothing needs saving, the editor closes without asking. With
 * unsaved changes, and only in the active editor, the file-deleted dialog appears.
 */
private void handleDeleted() {
		handlingDeletedFile = true;
		try {
			if (getEditorSite() == null || getEditorSite().getPage() == null) {
				return;
			}
			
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

/**
 * For a deleted file that is not the top file and has no unsaved changes, the container releases
 * its models and the toolbar title is rebuilt from the active frame's file names.
 */
public void handleDeleted(IPath path) {
		handlingDeletedFile = true;
		try {
			if (getEditorSite() == null || getEditorSite().getPage() == null) {
				return;
			}
			Object modelId = com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil.calculateModelId(path.toString());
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
						// The returned array holds two values that the title utility combines into
						// a document title.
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

	/**
	 * Asks the user what to do about a deleted or changed top file. Refreshes stay locked while
	 * the dialogs are open, and a full view refresh is posted to the UI queue afterwards whatever
	 * the outcome.
	 */
	private void handleEditorInputChanged() {
		if (modelContainer != null)
			modelContainer.lockRefresh(true);
		handlingInputChanged = true;
		try {
			if (modelContainer != null && ResourceUtil.isDeleted(getEditorInput())) {
				// In this class isSaveAsAllowed returns true, so a deleted file offers Save or
				// Close.
				if (isSaveAsAllowed()) {
					String title = ResourceHandler.File_Deleted_UI_;
					String msg = ResourceHandler.The_file_has_been_deleted__UI_;
					String buttons[] = {ResourceHandler.Save_UI__UI_, ResourceHandler.Close_UI__UI_};
					MessageDialog dialog = new MessageDialog(getSite().getShell(), title, null, msg, MessageDialog.QUESTION, buttons, 0);
					if (dialog.open() == 0) {
						NullProgressMonitor pm = new NullProgressMonitor();
						performSaveAs(pm);
						// A cancelled save-as asks again, recursively, until the user either saves
						// or closes.
						if (pm.isCanceled()) {
							handleEditorInputChanged();
						}
					} else
						close(false);
				} else {
					String title = ResourceHandler.File_Deleted_UI_;
					String msg = ResourceHandler.The_file_has_been_deleted_1_UI_;
					MessageDialog.openConfirm(getSite().getShell(), title, msg);
				}
			} else {
				String title = ResourceHandler.File_Changed_UI_;
				String msg = ResourceHandler.The_file_has_been_changed__UI_;
				if (MessageDialog.openQuestion(getSite().getShell(), title, msg)) {
					// Choosing to reload sets the same input again, which doSetInput turns into a
					// reload because handlingInputChanged is set. The device settings are then
					// resolved again through propertyChanged.
					doSetInput(getEditorInput());
					propertyChanged();
				} else {
					// Declining keeps the edited text. The baseline stamp is reset and the model's
					// synchronization stamp is updated, so the same change is not reported again.
					if (partListener != null)
						partListener.resetTimestamp();
					if (modelContainer != null) {
						Object modelId = null;
						IResource target = null;
						IEditorInput ei = getEditorInput();
						if (ei != null) {
							IFile file = (IFile) ei.getAdapter(IFile.class);
							if (file != null) {
								modelId = ModelManagerUtil.calculateModelId(file);
								target = file;
							}
						}
						if (modelId != null && target != null) {
							IStructuredModel m = modelContainer.getCorrespondingModel(modelId);
							if (m != null)
								m.resetSynchronizationStamp(target);
						}
					}
				}
			}
		} finally {
			Runnable runnable = new Runnable() {
				public void run() {
					if (modelContainer == null)
						return;
					modelContainer.handleRefeshAllViews();
				}
			};
			// Posted rather than run now, so the view refresh happens on a later UI cycle, after
			// refresh has been unlocked below.
			postOnDisplayQue(runnable);
			if (modelContainer != null)
				modelContainer.lockRefresh(false);
			handlingInputChanged = false;
		}
	}

	/**
	 * Variant for a file that is not the top file. A deletion offers Save As for that model or
	 * releases it. A change prompts while the changed document is highlighted, and the previous
	 * view is restored afterwards either way.
	 */
	public void handleEditorInputChanged(IPath path) {
		if (modelContainer == null)
			return;
		modelContainer.lockRefresh(true);
		handlingInputChanged = true;
		try {
			if (ResourceUtil.isDeleted(path)) {
				if (isSaveAsAllowed()) {
					Object modelId = ModelManagerUtil.calculateModelId(path.toString());
					String title = ResourceHandler.File_Deleted_UI_;
					String msg = ResourceHandler.The_file_has_been_deleted__UI_;
					String buttons[] = {ResourceHandler.Save_UI__UI_, ResourceHandler.Close_UI__UI_};
					MessageDialog dialog = new MessageDialog(getSite().getShell(), title, null, msg, MessageDialog.QUESTION, buttons, 0);
					if (dialog.open() == 0) {
						NullProgressMonitor pm = new NullProgressMonitor();
						modelContainer.doSaveModelAs(modelId, pm);
						if (pm.isCanceled()) {
							handleEditorInputChanged(path);
						}
					} else
						modelContainer.releaseModels(modelId);
				} else {
					String title = ResourceHandler.File_Deleted_UI_;
					String msg = ResourceHandler.The_file_has_been_deleted_1_UI_;
					MessageDialog.openConfirm(getSite().getShell(), title, msg);
				}
			} else {
				Object modelId = ModelManagerUtil.calculateModelId(path.toString());
				IStructuredModel model = modelContainer.getCorrespondingModel(modelId);
				if (model != null) {
					String title = ResourceHandler.File_Changed_UI_;
					String msg = ResourceHandler.The_file_has_been_changed__UI_;
					// highlightView returns the file shown before, so the second call can switch
					// back to it.
					String oldFileName = highlightView(modelId, true, null);
					if (MessageDialog.openQuestion(getSite().getShell(), title, msg)) {
						highlightView(modelId, false, oldFileName);
						modelContainer.reload(path);
					} else {
						highlightView(modelId, false, oldFileName);
						// update the timestamp
						IProject project = ProjectUtil.getProjectForIPath(path);
						// The absolute path becomes a workspace path by replacing the project's
						// file system location with the project's workspace path. For project
						// location /ws/p and path /ws/p/a.html the file is /p/a.html.
						if (project != null && project.getLocation().isPrefixOf(path)) {
							IPath target = project.getFullPath().append(path.removeFirstSegments(project.getLocation().segmentCount()));
							IWorkspace workspace = ResourcesPlugin.getWorkspace();
							IFile file = workspace.getRoot().getFile(target);
							if (file != null) {
								model.resetSynchronizationStamp(file);
							}
						}
					}
				}
			}
		} finally {
			Runnable runnable = new Runnable() {
				public void run() {
					if (modelContainer != null)
						modelContainer.handleRefeshAllViews();
				}
			};
			postOnDisplayQue(runnable);
			modelContainer.lockRefresh(false);
			handlingInputChanged = false;
		}
	}

	/**
	 * Follows the top file to its new location. If the old model has unsaved edits, its text is
	 * copied into the model at the new location before switching, so the edits carry over. The new
	 * model's edit reference is released in the finally block.
	 */
	public void handleMoved(IPath path) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IFile newFile = workspace.getRoot().getFile(path);
		Debug.assertion(newFile != null);
		IEditorInput newInput = EditorInputFactory.createEditorInput(newFile);
		IStructuredModel model = getModel();
		if (model == null)
			return;
		IStructuredModel newModel = null;
		try {
			ModelManagerUtil mmu = new ModelManagerUtil(null, null);
			newModel = mmu.getModelForEdit(newFile);

			// Copies only when the two models differ, replacing the whole document of the new
			// model.
			if (model.isDirty() && model != newModel && newModel != null) {
				newModel.getStructuredDocument().replaceText(model, 0, newModel.getStructuredDocument().getLength(), model.getStructuredDocument().getText());
			}
			if (getEditorInput() != newInput) {
				changeTopModel(newFile.getLocation().toString());
			}
		} finally {
			if (newModel != null)
				newModel.releaseFromEdit();
		}
	}

/**
 * A move of the top file switches the editor to the new file; moves of other managed files are
 * handed to the container.
 */
public void handleMoved(IPath oldPath, IPath newPath) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IFile oldFile = workspace.getRoot().getFile(oldPath);
		Object oldId = null;
		if (oldFile != null)
			oldId = ModelManagerUtil.calculateModelId(oldFile);
		if (modelContainer != null && oldId.equals(modelContainer.getTopResID())) {
			handleMoved(newPath);
			return;
		}
		if (modelContainer != null) {
			modelContainer.moveManagedModel(oldPath, newPath);
		}
	}

public boolean hasPropertyPageFor(Node node) {
		if (HTMLAttributesViewSpecification.findPage(getEditorContextManager(), node) != null)
			return true;
		else
			return false;
	}

	/**
	 * CSS-like inputs are redirected: on a later UI cycle this editor closes, a warning appears
	 * and the CSS editor opens the same input. Revision inputs are never redirected.
	 */
	protected void checkContentType(final IEditorSite site, final IEditorInput input) {
		if (input instanceof FileRevisionEditorInput) {
			return;
		}

		IFile inputFile = (IFile) input.getAdapter(IFile.class);
		IContentType ct = IDE.getContentType(inputFile);

		if (ContentTypeCSSUtil.isContentTypeCSSExtend(ct)) {
			//redirect to CSS Designer
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					site.getPage().closeEditor(getEditorPart(), false);
					MessageDialog.openWarning(null, ResourceHandler._UI_Redirecting_Editor, ResourceHandler._UI_The_selected_input_is_not_valid_for_this_type_of_editor_Redirecting_to_the_CSS_Designer);
					IWorkbenchPage page = null;
					try {
						page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
						page.openEditor(input, "com.ibm.etools.webedit.css.edit.CSSMultiPaneEditor"); //$NON-NLS-1$
					} catch (Exception e) {
						MessageDialog.openError(page.getWorkbenchWindow().getShell(), ResourceHandler._UI_Problems_Openning_Editor, e.toString());
					}
				}
			});
		}
	}

/**
 * Returns without initialising, before setSite, when the license request fails or throws. Revision
 * inputs get deactivated action bars and a read-only model. File inputs must exist and have a
 * content type. Any other input ends in a PartInitException, after a warning when there is a site.
 */
public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		boolean licenseCheckResult = false;

		try {
			licenseCheckResult = LicenseCheck.requestLicense(Platform.getPlugin("com.ibm.etools.webedit.editor"), "com.ibm.etools.webedit.editor.feature", //$NON-NLS-1$ //$NON-NLS-2$
					"7.0.0"); //$NON-NLS-1$
		} catch (CoreException e) {
			// do nothing
		}

		if (!licenseCheckResult) {
			return;
		}

		LengthUtil.setPreferredFontSize(PageDesignerPreferenceManager.getInstance().getFontSize());

		if (input instanceof FileRevisionEditorInput) {
			// The revision editor's action bars are deactivated right after the site is set.
			setSite(site);
			((EditorSite) site).deactivateActionBars(true);
			setFileRevisionInput(input);

			// The selection provider and its listeners are installed after the input has been set,
			// so the mediator they feed already has a model.
			site.setSelectionProvider(getSelectionProvider());
			ISelectionProvider sp = getSelectionProvider();
			if (sp != null) {
				sp.addSelectionChangedListener(selectionChangedListener);
				if (sp instanceof IPostSelectionProvider)
					((IPostSelectionProvider) sp).addPostSelectionChangedListener(postSelectionChangedListener);
			}

			// check model and if gets a model, whether it's editable, if not, redirect to JSP source editor

			IDOMModel model = getModel();
			if (model == null)
				throw new PartInitException(ResourceHandler.Failed_to_create_model__EXC_);
			try {
				// A model that is not HTML-family has its synchronizer and models released and is
				// reopened in the JSP source editor. That branch throws, and the surrounding catch
				// turns any exception into the same PartInitException.
				if (!canEditModel(model)) {
					uninstallFileSynchronizer();

					if (modelContainer != null) {
						modelContainer.dispose();
						modelContainer = null;
					}

					isEnableViewToolbar = false;

					MessageDialog.openWarning(null, ResourceHandler._UI_Redirecting_Editor, ResourceHandler._UI_The_selected_input_is_not_valid_for_this_type_of_editor_Redirecting_to_the_JSP_Designer);
					close(false);
					IWorkbenchPage page = null;
					page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
					page.openEditor(input, "org.eclipse.jst.jsp.core.jspsource.source");
					throw new PartInitException(ResourceHandler.Unsupported_file_type__UI_);
				}
			} catch (Exception e) {
				throw new PartInitException(ResourceHandler.Unsupported_file_type__UI_);
			}

			IWorkbenchWindow window = getSite().getWorkbenchWindow();
			window.getPartService().addPartListener(partListener);
			window.getShell().addShellListener(partListener);

			// No active workbench page yet; see isOpenedAtStartup for the follow-up.
			if (getSite().getWorkbenchWindow().getActivePage() == null)
				isOpenedAtStartup = true;

			return;
		} else if ((input != null) && (input.getAdapter(IFile.class) != null)) {
			//check content type
			checkContentType(site, input);

			setSite(site);
			IFile file = (IFile) input.getAdapter(IFile.class);
			// The warning is shown from a system UI job, while init fails at once with the same
			// message.
			if (!file.exists()) {
				UIJob job = new UIJob(ResourceHandler.DisplayMessage_job) {
					public IStatus runInUIThread(IProgressMonitor monitor) {
						MessageBox dlg = new MessageBox(getSite().getShell(), SWT.APPLICATION_MODAL | SWT.OK | SWT.ICON_WARNING);
						dlg.setText(ResourceHandler._UI_Failed_to_Open_File_1);
						dlg.setMessage(ResourceHandler._UI_The_specified_file_is_not_found__2);
						dlg.open();
						return Status.OK_STATUS;
					}
				};

				job.setSystem(true);
				job.schedule();

				throw new PartInitException(ResourceHandler._UI_The_specified_file_is_not_found__2);
			}
			//check content type
			IContentType ct = IDE.getContentType(file);
			if (ct == null)
				throw new PartInitException("Unsupported content type");

			setInput(input);

			site.setSelectionProvider(getSelectionProvider());
			ISelectionProvider sp = getSelectionProvider();
			if (sp != null) {
				sp.addSelectionChangedListener(selectionChangedListener);
				if (sp instanceof IPostSelectionProvider)
					((IPostSelectionProvider) sp).addPostSelectionChangedListener(postSelectionChangedListener);
			}

			// check model and if gets a model, whether it's editable, if not, redirect to JSP source editor

			IDOMModel model = getModel();
			if (model == null)
				throw new PartInitException(ResourceHandler.Failed_to_create_model__EXC_);
			try {
				if (!canEditModel(model)) {
					uninstallFileSynchronizer();

					if (modelContainer != null) {
						modelContainer.dispose();
						modelContainer = null;
					}

					isEnableViewToolbar = false;

					MessageDialog.openWarning(null, ResourceHandler._UI_Redirecting_Editor, ResourceHandler._UI_The_selected_input_is_not_valid_for_this_type_of_editor_Redirecting_to_the_JSP_Designer);
					close(false);
					IWorkbenchPage page = null;
					page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
					page.openEditor(input, "org.eclipse.jst.jsp.core.jspsource.source");
					throw new PartInitException(ResourceHandler.Unsupported_file_type__UI_);
				}
			} catch (Exception e) {
				throw new PartInitException(ResourceHandler.Unsupported_file_type__UI_);
			}

			IWorkbenchWindow window = getSite().getWorkbenchWindow();
			window.getPartService().addPartListener(partListener);
			window.getShell().addShellListener(partListener);

			// Loads the bundles that contribute each registered editor adapter for this editor,
			// for file inputs only.
			String[] adapterNames = EditorAdapterLoadRegistry.getEditorAdapters();
			for (int i = 0; i < adapterNames.length; i++) {
				Platform.getAdapterManager().loadAdapter(this, adapterNames[i]);
			}

			if (getSite().getWorkbenchWindow().getActivePage() == null)
				isOpenedAtStartup = true;

			return;
		} else if (site != null) {
			UIJob job = new UIJob(ResourceHandler.DisplayMessage_job) {
				public IStatus runInUIThread(IProgressMonitor monitor) {
					MessageBox dlg = new MessageBox(site.getShell(), SWT.APPLICATION_MODAL | SWT.OK | SWT.ICON_WARNING);
					dlg.setText(ResourceHandler._UI_Failed_to_Open_File_1);
					dlg.setMessage(ResourceHandler._UI_HE_0);
					dlg.open();
					return Status.OK_STATUS;
				}
			};
			job.setSystem(true);
			job.schedule();
		}
		throw new PartInitException(ResourceHandler.Invalid_Input__Must_be_IFi_EXC_);
	}

/**
 * The background image is set through a command, so it goes through execCommand and its undo
 * handling.
 */
public void insertAsBackground(String filename) {
		SetBackgroundImageCommand command = new SetBackgroundImageCommand(FileURL.getURL(new Path(filename)));
		execCommand(command);
	}

	/**
	 * Chooses the insert command by file kind. Kind 0 gives null, which makes canInsertFile false
	 * and insertFile do nothing; kinds not listed fall to InsertFileCommand.
	 */
	private ImportFileCommand getCommandForFile(String filename) {
		int filetype = FileTypeUtil.whatKindOfFile(filename);
		String fileurl = FileURL.getURL(new Path(filename));
		ImportFileCommand command = null;

		switch (filetype) {
			case 0:
				break;
			case 1:
				command = new ImportFileCommand(fileurl, 7);
				break;
			case 7:
				command = new ImportFileCommand(fileurl, 2);
				break;
			case 8:
				command = new ImportFileCommand(fileurl, 4);
				break;
			default:
				command = new InsertFileCommand(fileurl);
				break;
		}
		return command;
	}

public void insertFile(String filename) {
		ImportFileCommand command = getCommandForFile(filename);
		if (command != null) {
			execCommand(command);
		}
	}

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
					// For a bean the jar is first added to the project. If the jar contains beans,
					// the user picks one, and a dialog result of 1 abandons the insert.
					IDOMModel model = getActiveModel();
					ResourceCopyURLFixup fixup = new ResourceCopyURLFixup(model, null);
					// addJar returns the URL to use, which replaces fileurl.
					fileurl = fixup.addJar(fileurl, true);
					DocumentUtil docUtil = DocumentUtilFactory.create(model, getActiveSubModelContext());
					BeanUtil beanUtil = docUtil.getBeanUtil();
					String beansInJar = beanUtil.getBeansInJar(filename);
					if (beansInJar != null) {
						SelectBeanDialog dlg = new SelectBeanDialog(getDialogParent(), beansInJar);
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
		// An itype other than 3 or 4 leaves command null, which execCommand ignores.
		execCommand(command);
	}

// itype 5: inline script, 6: inline script in head, 7: linked script, 8: linked script in head
	public void insertJavaScript(String filename, int itype) {
		filename = FileURL.getURL(new Path(filename));
		switch (itype) {
			case 5 : {
				String data = null;
				// A file that cannot be read leaves data null. Case 5 then passes null to
				// execCommand, which ignores it, and case 6 skips the insert.
				try {
					FileLoader loader = new FileLoader();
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
		// The link text is prepared from the active document when there is one.
		Document doc = getDOMDocument();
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
		// Other itype values create no factory and insert nothing.
		if (factory != null) {
			InsertSolidCommand command = new InsertSolidCommand(factory);
			execCommand(command);
		}
	}

/**
 * Replaces any earlier synchronizer, so repeated calls leave exactly one listening for this
 * editor.
 */
public void installFileSynchronizer() {

		uninstallFileSynchronizer();
		fileSynchronizer = new FileSynchronizer();
		if (fileSynchronizer != null) {
			fileSynchronizer.setPageDesigner(this);
			fileSynchronizer.install();
		}
	}

	/**
	 * Revision inputs never report dirty, so the workbench never offers to save them.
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

/**
 * Gives the same answer as isSaveActiveFrameAsAllowed.
 */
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
		if ((fm != null) && !fm.isFrame())
			return false;

		// Besides the frame check, saving needs a container with child models and an active model
		// other than the top one. With no frame manager the frame check is skipped.
		if (modelContainer == null)
			return false;

		if (!modelContainer.hasChildModels())
			return false;

		// make sure that the current object is a frameset xml, not main xml
		Object topResId = modelContainer.getTopResID();
		Object activeResId = modelContainer.getActiveResID();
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

		if (modelContainer == null)
			return false;
		else
			return modelContainer.isSaveOnCloseNeeded();
	}

	/**
	 * Makes another managed model active. If that model already is active, the call only repairs
	 * the source page, and only when the source page is active or the split tab shows and its
	 * input names another model. Otherwise the container loads or reuses the model, which must be
	 * activatable, and then title, source input, mediator, status line and listeners follow.
	 */
	public boolean modelChanged(Object resId, String fileNameOfresId) {

		if (modelContainer == null)
			return false;

		// A null id stands for the top model.
		if (resId == null) {
			resId = modelContainer.getTopResID();
			fileNameOfresId = ModelManagerUtil.getBaseLocation(modelContainer.getTopModel());
		}

		boolean onlySource = false;

		// if the model is already defined and is the same model, just return...
		if (resId.equals(modelContainer.getActiveResID())) {
			// but if the model is different from the one in source page, needs to fix the source page.
			if (((sourcePage == null) || (getActivePageType() != 1)) && (getActiveTab().getId() != "Split"))
				return false;

			IEditorInput input = sourcePage.getEditor().getEditorInput();
			if (input == null)
				return false;

			IFile file = (IFile) input.getAdapter(IFile.class);
			Object modelId = null;
			// A revision input has no IFile, so its id comes from the storage input instead.
			if (file != null)
				modelId = ModelManagerUtil.calculateModelId(file);
			else if (isFileRevisionInput)
				modelId = ModelManagerUtil.calculateID((IStorageEditorInput) input);

			if ((modelId == null) || resId.equals(modelId))
				return false;
			else
				onlySource = true;
		}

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
				// When the file belongs to no project, the top model's location is used to find
				// one.
				IProject proj = ProjectUtil.getProjectForLocalFileURL(FileURL.getURL(new Path(fileName)));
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
					// Removing the project location's segments gives the project-relative path;
					// for location /ws/p and file /ws/p/web/a.jsp the relative path is web/a.jsp.
					IPath relfilePath = filePath.removeFirstSegments(proj.getLocation().segmentCount());

					IFile file = proj.getFile(relfilePath);
					sourcePage.setInput(EditorInputFactory.createEditorInput(file));
				} else {
					Debug.assertion(false, "Failed to get IProject.");
				}
				// When only the source page was out of step, its selection is set again from the
				// mediator.
				if (onlySource)
					getNodeSelectionMediator().updateSourcePageSelection();
			} else {
				// the active mode is not source mode

				// If the corresponding IEditorInput retrieved from a
				// resource ID is not a IFile, do NOT change the input of
				// source page
				IEditorInput input = modelContainer.getCorrespondingEditorInput(resId);
				// Inputs that do not adapt to IFile are skipped, so the source page keeps a
				// file-backed input.
				if ((input != null) && (input.getAdapter(IFile.class) != null))
					sourcePage.setInput(input);
			}
		}

		// *** HTMLViewerSelectionMediator ***
		if (selectionMediator != null)
			selectionMediator.setModel(newModel);

		// The status line shows the new active model before listeners hear about the switch.
		updateStatusLine();
		fireModelChanged(newModel);
		return true;
	}

public void navigate(boolean next) {
		if (designPage != null && designPage instanceof HTMLFrameEditDomain) 
			((HTMLFrameEditDomain)designPage).navigate(next);
	}

	/**
	 * Creates the source or the preview page the first time its pane is shown, laying out the
	 * source canvas because it is becoming visible. Showing the preview also resets the toolbar's
	 * browser choice and loads the page.
	 */
	protected void prePaneShown(PageDesignerPaneType key) {
		if ((sourcePage == null) && key == PageDesignerPaneType.SOURCE) {
			createHTMLSourcePage(sourcePageCanvas, false, true);
		}
		
		if ((previewPage == null) && (previewPageCanvas != null) && (key == PageDesignerPaneType.PREVIEW)) {
			createHTMLPreviewPage(previewPageViewForm, previewPageCanvas);
		}
		if (previewPage != null && key == PageDesignerPaneType.PREVIEW) {
			if (viewToolbar != null)
				viewToolbar.setInitialBrowser();
			previewPage.load();
		}
	}

/**
 * A new preference wrapper on every call; values are read from and written to the plug-in's
 * preference store.
 */
PageDesignerPanePreferences getPanePreference() {
		return new PageDesignerPanePreferences(WebEditPlugin.getDefault().getPreferenceStore());
	}

/**
 * After the panes are rearranged: updates custom tag visualisation, stops design rendering while
 * its pane is hidden, refreshes the toolbar and actions, and stores the layout in the preferences.
 */
protected void postPaneConfigurationChanged() {
		PageDesignerPaneType key = getActivePane();

		changeVisualizeMode(key);

		// stop rendering the design page while its pane is hidden
		if (designPage instanceof HTMLDesignPage) {
			boolean visible = getPaneManager().getPane(PageDesignerPaneType.DESIGN).isVisible();
			((HTMLDesignPage) designPage).stopRendering(!visible);
		}

		if (viewToolbar != null) {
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
		// Warns before previewing a page that contains embedded documents, when the preference
		// asks for that.
		if (key == PageDesignerPaneType.PREVIEW && PreviewViewConditionUtil.isNeedAlertForPreview() && isEmbeddedDocument()) {
			PreviewViewConditionUtil.openDialogforPreview();
		}

		IEditorSite site = null;
		if (sourcePage != null) {
			site = (IEditorSite) getSourcePage(false).getEditor().getSite();
			if (site instanceof MultiPageEditorSite) {
				// Only the source pane activates the embedded source site, after clearing its key
				// binding scopes; any other target deactivates it.
				if (key == PageDesignerPaneType.SOURCE) {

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
		// Entering the design pane on the split tab pushes the current selection into the source
		// page, so both panes agree. This is skipped until the part is fully created.
		if (getActiveTab().getId() == "Split" && key == PageDesignerPaneType.DESIGN && partCreated ) {
			sourcePage.forwardSelectionChangedToSelectinProvider(getSelectionProvider().getSelection());
		}
		// Entering the source pane on the split tab broadcasts the source editor's selection, so
		// the design side follows it.
		if (site != null && (getActiveTab().getId() == "Split" && key == PageDesignerPaneType.SOURCE)) {
			getSelectionProvider().setSelection(getSourcePage(false).getEditor().getSite().getSelectionProvider().getSelection());
		}

		// activePage changes last, after the old page's state has been used for the selection
		// hand-over above.
		if (key == PageDesignerPaneType.DESIGN)
			activePage = designPage;
		else if (key == PageDesignerPaneType.SOURCE)
			activePage = sourcePage;
		else if (key == PageDesignerPaneType.PREVIEW) {
			// A WML document has no preview page; a preview request activates the source page
			// instead.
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

/**
 * Runs after the switch: the colour palette is enabled only on the design page, the CSS manager is
 * pointed at the right model, the status line is updated and listeners are told.
 */
protected void postPaneChange(PageDesignerPaneType newPaneType) {
		if (colorPaletteHandler != null)
			colorPaletteHandler.setEnable(activePage == designPage);

		if (cssActionManager != null) {
			if (newPaneType == PageDesignerPaneType.DESIGN) {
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

/**
 * Marks the configuration as a save-as before passing it to the container, together with whether
 * design was the active page.
 */
private void performSaveAs(IProgressMonitor pm) {
		if (modelContainer != null) {
			// configure the save as a save-as
			SaveConfiguration config = new SaveConfiguration(this);
			config.set("saveAs");

			modelContainer.doSaveAs(pm, config, getActivePageType() == 0);
		}
	}

	/**
	 * Uses the display of this editor's shell, so the runnable runs later on the UI thread.
	 */
	protected void postOnDisplayQue(Runnable runnable) {
		Display display = getSite().getShell().getDisplay();
		display.asyncExec(runnable);
	}

/**
 * Changes that do not concern the visual preferences are ignored. Otherwise the status line mode
 * is read again and applied, and the editing symbol bit of the view option is recomputed.
 */
public void preferencesChanged(PropertyChangeEvent[] events) {
		PageDesignerPreferenceManager mgr = PageDesignerPreferenceManager.getInstance();
		if (mgr != null && !mgr.areTheyRelatedToVisualPreferences(events))
			return;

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
		if (designPage != null && designPage instanceof HTMLFrameEditDomain) {
			((HTMLFrameEditDomain)designPage).setActiveFrameElement(element);
			return;
		}
	}

/**
	 * Restores the pane preference to the pane manager and switches to the saved active pane.
	 * If the saved pane type is NULL, the DESIGN pane is used instead.
	 */
	private void setActivePage() {
		((MyPaneManager) getPaneManager()).restorePreference(getPanePreference());
		PageDesignerPaneType paneKey = getPanePreference().getActivePane();
		if (getPaneManager().getPane(paneKey).getType() == PageDesignerPaneType.NULL)
			paneKey = PageDesignerPaneType.DESIGN;
		
		// For design, the rendered document is switched to the active model when the two differ
		// and the switch is accepted. Otherwise the caret is placed at the start of the renderable
		// body.
		if (paneKey == PageDesignerPaneType.DESIGN) {
			IDOMModel model = getActiveModel();
			DocumentEditPart part = SubModelDesignUtil.findRenderedDoc(getDesignPage().getActiveViewer());
			if (part != null && !((IDOMNode)part.getNode()).getModel().equals(model)) {
				// The switch runs under a busy indicator, and only when the viewer still exists.
				if (SubModelDesignUtil.acceptDocumentSwitch(part, getDesignPage(), 8)) {
					final DocumentEditPart fpart = part;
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
						if(query == null) return;
						Range range = query.getRenderRootRangeInludingCustomBody(doc, true);
						//choose the visible element here as the root element to render when body is not visible to renderer
						if(!((IDOMNode)range.getStartContainer()).isChildEditable()) {
							// If no child-editable comment element exists, the range keeps its
							// original start.
							Element element = ReadOnlySupport.getChildEditableCommentElement(range.getStartContainer(), true);
							if(element != null) range.setStart(element, 0);
						}
						// Collapsing to the start turns the range into a caret rather than a
						// selection.
						range.collapse(true);
						selectionMediator.setRange(range);
					}
				}
			}
		} else if (paneKey == PageDesignerPaneType.SOURCE) {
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
				// Same caret placement as the design branch of setActivePage, used when the source
				// pane is the one restored.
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
		// The toolbar is updated before the superclass switches pages.
		if (viewToolbar != null)
			viewToolbar.update(pageIndex);

		super.setActivePage(pageIndex);
	}

	/**
	 * Maps page types 0, 1 and 2 to panes; other values do nothing.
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

		// Focus goes to the page of the active pane. With no active pane only the superclass focus
		// runs.
		PageDesignerPaneType key = getActivePane();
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
		// Loads a history revision as the top model, without installing a file synchronizer. The
		// model is loaded for read and handed to the container, and dispose releases it.
		isFileRevisionInput= true;

		disconnectDocumentProvider();
		super.setInput(input);
		
		if(modelContainer == null) {
			modelContainer = new PageDesignerModelContainer(input, this);
		} else {
			modelContainer.updateInput(input);			
		} 
		
		// A revision that does not load as a DOM model stops here, with only the input changed.
		IStructuredModel strModel = ModelManagerUtil.loadFileRevisionModel((IStorageEditorInput)input);
		if(!(strModel instanceof IDOMModel))return;
		IDOMModel model = (IDOMModel) strModel;
		if(model == null) return;

		modelContainer.changeFileRevisionTopModel(input, model); 

		getNodeSelectionMediator().setModel(model);
		
		setupDocumentProvider();
		
		try {
			setPartName(((FileRevisionEditorInput)input).getStorage().getFullPath().toString());
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		// 1 is the workbench's PROP_TITLE, so the title is refreshed.
		firePropertyChange(1);
		
		currentTargetDevice = getCurrentDeviceFromContentSettings();
		
		setTargetDeviceToViews();
	}

/**
	 * Sets the input of this editor and updates the model, the pages and the target device.
	 */
	protected void setInput(IEditorInput input) {
		// Opens the given file: disconnects the provider from the old input, creates or updates
		// the container, reconnects, installs a synchronizer and passes the new top model to the
		// mediator and to both pages. A missing file shows a warning from a UI job and leaves the
		// editor with the new input but no model change.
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

		// If the old input's model was the active one, the new top model takes its place as the
		// active model.
		if (oldInput != null) {
			Object oldId = ModelManagerUtil.calculateModelId(oldInput);
			if (input != null && oldId != null && oldId.equals(getModelContainer().getActiveResID())) {
				// modify current active model resource id
				getModelContainer().setActiveModel(modelContainer.getTopResID(), model);
			}
		}
		
		// The source editor's selection is saved before the model swap and restored after it.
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

/**
 * Ignored until createPages has created the internal status line manager.
 */
public void setStatusLineManager(IStatusLineManager slm) {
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
		// Modes "4" and "2" show the active file's workspace path made relative, for example
		// proj/web/index.html. Mode "1" shows the toolbar's title for the active model. Any other
		// mode leaves the status line unchanged.
		if ("4".equals(statusLineMode) || "2".equals(statusLineMode)) {
			IDOMModel activeModel = getActiveModel();
			if(activeModel == null) return;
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

/**
 * This getter and the node and range getters below refresh the mediator with doUpdate first when
 * the design page is active. -1 or null means there is no mediator.
 */
public int getCaretOffset() {
		HTMLViewerSelectionMediator vsm = getNodeSelectionMediator();
		if(vsm != null && getActivePageType() == 0)
			vsm.doUpdate();
		return vsm != null ? vsm.getCaretPosition() : -1;
	}

/**
	 * Gets text selection of active page.
	 */
	public ITextSelection getSelection() {
		// A selection that is not a text selection becomes an empty text selection, so the result
		// is never null.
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
		// At the very end of a node the offset may fall outside every region, so the previous
		// offset is tried. For caret 40 with a node ending at 40, the lookup at 39 finds it.
		IndexedRegion inode = model.getIndexedRegion(pos);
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

/**
 * Returns STATUS_ERROR when there is no container. Otherwise the active model is validated, with
 * the given shell as the dialog parent.
 */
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
				if(level != javaEEConstantsFactory.JSP_1_1_ID()) {
					return 1;
				}
			} finally {
				// The factory is disposed even when init or the version lookup throws.
				if(webComponentFactory != null) webComponentFactory.dispose();
			}
			return 0;
		}
		return 1;
	}

/**
 * Turns the configured device into a page size, a character-unit flag and a default stylesheet,
 * and applies them. WML documents fall back to the standard device and refresh the design view.
 * Other documents treat the standard device as no device: size -1 by -1 with no stylesheet. The
 * preview copies the design page's resulting size.
 */
private void setTargetDeviceToViews() {
		int width = -1;
		int height = -1;
		boolean isChar = false;
		String cssFile = null;
		DeviceProfileEntry devEntry = null;
		if (currentTargetDevice != null && currentTargetDevice.length() != 0) {
			DeviceProfileEntryProvider devReg = DeviceProfileRegistry.getInstance();
			devEntry = (DeviceProfileEntry) devReg.getProfile(currentTargetDevice);
			if (devEntry != null) {
				DeviceScreenSize size = devEntry.getDeviceScreenSize();
				width = size.getWidth();
				height = size.getHeight();
				// isChar is true when the device's screen size unit is 1.
				isChar = size.getUnit() == 1;
				cssFile = devEntry.getProperty("BrowserDefaultStyleURI");
			}
		}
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
				if (designPage != null) {
					// The preview copies the size the design page ended up with, and always passes
					// false for isChar.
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

/**
 * Stores the id in the file's content settings; a null or empty id deletes the setting instead.
 * The views are not updated by this method.
 */
public void setTargetDevice(String id) {
		currentTargetDevice = id;
		IEditorInput input = getEditorInput();
		ITargetDeviceSettings targetdeviceSettings = TargetDeviceSettings.getInstance();
		IFile file = (IFile) input.getAdapter(IFile.class);
		if (id == null || id.length() == 0) {
			targetdeviceSettings.deleteTargetDevice(file);
		} else {
			targetdeviceSettings.setTargetDevice(file, id);
		}
	}

public String getTargetDevice() {
		return currentTargetDevice;
	}

//
	//
	//  ITextEditorExtension / ITextEditorExtension2
	//
	//
	public boolean isEditorInputReadOnly() {
		return isModelStateReadOnly(getActiveModel());
	}

/**
 * Without the extended provider every input is treated as needing validation.
 */
public boolean isValidateEditRequired(Object modelId) {
		IDocumentProvider provider = getDocumentProvider();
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

// tracks whether model state can be re-validated on demand
	private boolean fAllowRevalidateModelState = true;

private StyleContainerProvider styleContainerProvider;

/**
 * Inputs connected to the document provider for the managed models. modelListUpdated rebuilds the
 * list, and dispose disconnects them.
 */
private List fileInputs;

/**
 * Maps a model to the input the container registered for it. Unknown models, or no container, give
 * null.
 */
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

/**
 * Without an extended provider every model counts as read-only.
 */
public boolean isModelStateReadOnly(IStructuredModel model) {
		IEditorInput input = getEditorInputForModel(model);
		IDocumentProvider p = getDocumentProvider();
		if (p instanceof IDocumentProviderExtension) {
			return ((IDocumentProviderExtension) p).isReadOnly(input);
		}
		return true;
	}

/**
 * Reports modifiable while revalidation is allowed, leaving the real decision to
 * validateModelState. A model with no input is always modifiable.
 */
public boolean isModelStateModifyable(IStructuredModel model) {
		IEditorInput input = getEditorInputForModel(model);
		if (input == null)
			return true;

		if (fAllowRevalidateModelState)
			return true; // validation decides later

		IDocumentProvider p = getDocumentProvider();
		if (p instanceof IDocumentProviderExtension) {
			return ((IDocumentProviderExtension) p).isModifiable(input);
		}
		return true;
	}

/**
 * Asks the provider to validate the model's input, which may prompt the user. Returns true only if
 * the document did not change during validation and the model is no longer read-only. A model
 * without an input is rejected at once.
 */
@Override
	public boolean validateModelState(IStructuredModel model) {
		IEditorInput input = getEditorInputForModel(model);
		if (input == null)
			return false;
		// shortcut for files that are writable on disk
		IFile file =  (IFile)input.getAdapter(IFile.class);
		// If the file is writable on disk but the provider still reports the model read-only, true
		// is returned without asking.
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
		// While the document is listed here, InternalDocumentListener ignores its changes, such as
		// a reload caused by validation.
		validatingDocuments.add(model.getStructuredDocument());
		try {
			// Validation runs under a busy cursor on the dialog parent's display.
			BusyIndicator.showWhile(getDialogParent().getDisplay(), new Runnable() {
				public void run() {
					validateState(input);
				}
			});

			try {
				// The provider's cached state is refreshed, so the read-only check below sees the
				// result of the validation.
				IDocumentProvider p = getDocumentProvider();
				if (p instanceof IDocumentProviderExtension) {
					((IDocumentProviderExtension) p).updateStateCache(input);
				}
				updateStatusLine();
				safelySanityCheckStateSourceEditor(input);
			} catch (CoreException e) {
				Logger.log(e);
			}

			// A document that changed during validation counts as failure, so the caller does not
			// replay an edit onto different text.
			return !changed[0] && !isModelStateReadOnly(model);
		} finally {
			model.getStructuredDocument().removeDocumentListener(listener);
			validatingDocuments.remove(model.getStructuredDocument());
		}
	}

/**
 * While revalidation is allowed, the file buffer's earlier validation result is reset first so the
 * provider asks again. Errors other than cancellation are shown to the user; cancellation stays
 * silent.
 */
protected void validateState(IEditorInput input) {
		IDocumentProvider p = getDocumentProvider();
		if (p instanceof IDocumentProviderExtension) {
			IDocumentProviderExtension ext = (IDocumentProviderExtension) p;
			if (fAllowRevalidateModelState && p instanceof HTMLFileModelProvider) {
				((HTMLFileModelProvider) p).internalResetFileBufferValidationState(input);
			}
			try {
				ext.validateState(input, getDialogParent());
			} catch (CoreException e) {
				IStatus status = e.getStatus();
				if (status != null && status.getSeverity() != IStatus.CANCEL) {
					ErrorDialog.openError(getDialogParent(), null, null, status);
				}
				return;
			}
		}
	}

/**
 * Works only when the source pane is active and the candidate, if one is given, is the source
 * editor's input. A null candidate means the source editor's own input.
 */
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
		// Reacts to device profile changes. The stored device id is resolved to its possibly
		// updated entry, or to the standard device when none is set. If no entry is found, the
		// setting is removed. Does nothing when there is no toolbar.
		if(viewToolbar == null){
			return;	
		}	
		
		//Load the last set device entry only if it exists
		// in the current set of device entries
		String name = getTargetDevice();
		DeviceProfileEntryProvider devReg = DeviceProfileRegistry.getInstance();
		DeviceProfileEntry devEntry = null;
		if(name != null) {
			//find the may-be-updated entry with this entry's id.
			devEntry = devReg.getUpdateOf(name);			
		} else {
			//no target device set, so load up the standard device
			devEntry = devReg.getStandardDevice();
		}

		if(devEntry != null) {
			
			viewToolbar.initDeviceList();
			//If this is an updated entry then it now is set as the current device entry
			//  otherwise it was the perfect match in the registry
			currentTargetDevice = devEntry.getId();
			setTargetDeviceToViews();
		} else {
			// Clearing deletes the file's setting and sets currentTargetDevice to null.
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
		setTargetDeviceToViews();
	}

/**
 * Looks for a device on the file first and then on its project. For a file with no setting in a
 * project set to device X, X is returned; with no file or no project, null.
 */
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

/**
 * Decided from the top model's document, not from the active model.
 */
@Override
	public boolean isWML() {
		IDOMModel model = getModel();
		if (model == null)
			return false;
		return ModelManagerUtil.isWML(model.getDocument());
	}

/**
 * Attaches the palette's viewer to the design page and returns this editor as the target. A null
 * source clears the stored source and returns null.
 */
public HTMLPaletteTarget hookPalette(HTMLPaletteSource source) {
		paletteSource = source;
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

		if (getActivePageType() == 0) {
			if (designPage.isFreeLayoutMode()) {
				InsertionConfiguration config = designPage.getFreeLayoutSupport().getInsertionConfig();
				if (config != null) {
					config.setAction(action);
					PaletteUtil.setupDropInfo(config);

					EditPartViewer viewer = ((HTMLDesignPage) designPage).getActiveViewer();
					RootEditPart rootPart = (viewer != null) ? viewer.getRootEditPart() : null;
					// The caret moves only for an empty insertion rectangle coming from the action
					// origin tested here, and only when its corner lies inside a layout cell or
					// the page has no layout table.
					if (config.getActionFrom() == 6 && config.getInsertRect() != null && config.getInsertRect().isEmpty() && (FreeLayoutSupportUtil.isInLayoutCell(config.getInsertRect().getTopLeft()) || FreeLayoutSupportUtil.getLayoutTable(rootPart) == null)) {
						moveCaret(config.getInsertRect().getTopLeft());
					}
				}
			}
			else {
				final PaletteItemInfoRegistry itemInfoRegistry = PaletteItemInfoRegistry.getInstance();
				// For items the registry does not mark as dropped, the recorded drop point, if
				// there is one, is translated into viewer coordinates and the caret moves there.
				if (!itemInfoRegistry.isDrop(action)) {
					org.eclipse.draw2d.geometry.Point pt = PaletteUtil.getDropPoint(action);
					if (pt != null) {
						pt = PaletteUtil.translateToViewer(pt);
						moveCaret(pt);
					}
				}
			}
		}

		// The action always runs, on every page, after any caret move.
		action.run();
	}

	/**
	 * Works only through the design tool's range manager. Any missing link among viewer, domain,
	 * tool and manager makes it do nothing.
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

/**
 * While the design pane is hidden and custom tags are visualised in a JSP, a watcher turns
 * visualisation off at the first change to any managed model. When the pane shows again,
 * visualisation is restored if the mode asks for it and no watcher is active, and the watcher is
 * dropped.
 */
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

/**
 * Feedback is hidden by setting width and height to -1, unless the viewer has a layout table or a
 * table is being inserted. In free layout mode on the design page, the selection is updated and
 * the feedback rectangle is snapped instead.
 */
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
				rect = FreeLayoutSupportUtil.getFeedbackRect(targetViewer, rect, isToggled);
			}
			else {
				rect.width = -1;
				rect.height = -1;
			}
		}
		return rect;
	}

/**
 * Delegates only in free layout mode on the design page and only for palette items that are not
 * selection items. With no range, a single selected node that is neither a layout table nor a
 * layout cell blocks delegation, any other node list allows it, and no node list refuses it. With
 * a range, a layout table item is delegated when the page has no layout table yet, and a layout
 * cell item always is.
 */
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
		if (getActivePageType() == 0 && designPage != null && designPage.isFreeLayoutMode()) {
			moveCaret(pt);
		}
	}

private String[] getConfigurationPoints() {
		return ConfigurationPointCalculator.getConfigurationPoints(this, getActiveModel().getContentTypeIdentifier(), ".source", StructuredTextEditor.class); //$NON-NLS-1$
	}

/**
 * The first configuration point that yields an outline configuration wins; later ones are not
 * consulted.
 */
private ContentOutlineConfiguration createContentOutlineConfiguration() {
		if (outlineConfig == null) {
			ExtendedConfigurationBuilder builder = ExtendedConfigurationBuilder.getInstance();
			String[] ids = getConfigurationPoints();
			for (int i = 0; outlineConfig == null && i < ids.length; i++) {
				outlineConfig = (ContentOutlineConfiguration) builder.getConfiguration("contentOutlineConfiguration", ids[i]); //$NON-NLS-1$
			}
		}
		return outlineConfig;
	}

private OutlinePageListener getOutlinePageListener() {
		if (outlinePageListener == null) {
			outlinePageListener = new OutlinePageListener();
		}
		return outlinePageListener;
	}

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
					// Each definition may pack several ids. They are unpacked, trimmed and added
					// once each, keeping their order.
					String[] ids = StringUtils.unpack(someIds);
					for (int k = 0; k < ids.length; k++) {
						String id = ids[k].trim();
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

// Returns the base location of the model that was active before the switch.
	public String highlightView(Object modelId, boolean lock, String FileNameOftoBeRestoredId) {
		if (modelId == null || modelContainer == null) {
			return null;
		}

		IStructuredModel model = modelContainer.getCorrespondingModel(modelId);
		Object topResId = getModelContainer().getTopResID();
		// The top model is never highlighted; its location is returned unchanged.
		if (modelId.equals(topResId))
			return ModelManagerUtil.getBaseLocation(model);

		Object oldId = getModelContainer().getActiveResID();
		String oldFileName = ModelManagerUtil.getBaseLocation(getModelContainer().getCorrespondingModel(oldId));

		// Locking highlights the document on the design page or, on the source page, switches the
		// source to it. Unlocking undoes that, and the source page goes back to
		// FileNameOftoBeRestoredId.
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

/**
 * Bit 2 is saved as the ShowVCTComponent preference, true or false, before the design page is
 * updated.
 */
public void setVisualizeMode(int mode) {
		editorViewOption = mode;

		IPreferenceStore store = WebEditPlugin.getDefault().getPreferenceStore();
		String key = WebeditCommonPrefsTool.getPreferencekey("viewoption");

		if ((mode & 2) != 0) {
			store.setValue(key+"ShowVCTComponent", "true");
		} else {
			store.setValue(key+"ShowVCTComponent", "false");
		}
		
		updateVisualizeMode(mode);
	}

/**
 * When bit 2 is clear, the container's cacheActivatable runs before the design page changes mode.
 */
private void updateVisualizeMode(int mode) {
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

/**
 * Computed on the first call: it starts at 2, clears bit 2 when the design page hides custom tags,
 * and sets bit 1 through updateEditorViewOption. For a design page showing custom tags with
 * editing symbol setting 7 on, the result is 2 | 1 = 3.
 */
public int getEditorViewOption() {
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
	 * Bit 1 is set when editing symbol setting 7 or 8 is on and the page does not hide everything;
	 * otherwise it is cleared.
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

/**
 * Contributor id the tabbed property sheet uses to find its tabs.
 */
public String getContributorId() {
		return "com.ibm.etools.attrview";
	}

/**
 * Style containers come from the design page when it exists, else from a default provider made on
 * first need. Edit containers come from the design page on every page except source, where null is
 * returned.
 */
class StyleContainerProviderImpl implements StyleEditContainerProvider {
		private StyleContainerProvider defaultProvider;
		public DocumentStyleHTML getStyleContainer(IDOMModel model) {
			if (getDesignPage() != null)
				return getDesignPage().getStyleEditContainerProvider().getStyleContainer(model);
			else {
				if (defaultProvider == null)
					defaultProvider = new DefaultStyleContainerProviderImpl();
				return defaultProvider.getStyleContainer(model);
			}
		}

		public DocumentStyleEdit getStyleEditContainer(IDOMModel model) {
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

/**
 * Null unless the active design viewer is a WysiwygView.
 */
public HTMLSubModelContext getActiveSubModelContext() {
		if (designPage instanceof HTMLDesignPage) {
			GraphicalViewer v = ((HTMLDesignPage) designPage).getActiveViewer();
			if (v instanceof WysiwygView) {
				return ((WysiwygView) v).getActiveSubModelContext();
			}
		}
		return null;
	}

/**
 * Collects the contexts for the model from every viewer of the design page.
 */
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
		return (HTMLSubModelContext[]) allContexts.toArray(new HTMLSubModelContext[allContexts.size()]);
	}

/*
	 * @see IPageDesigner#getWorkbenchPart()
	 */
	public IWorkbenchPart getWorkbenchPart() {
		return this;
	}

/**
 * Shows or hides the caret focus frame through the design tool's range manager and updates the
 * focus display at once.
 */
private void enableFocusFrame(boolean show) {
		if (getDesignPage() == null)
			return;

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

/**
 * Puts the design page range at start 0, end 0.
 */
public void initRange() {
		selectionMediator.forceUpdateDesignPageRange(0, 0);
	}

/**
 * All models share one provider instance, HTMLFileModelProvider.
 */
private IDocumentProvider getDocumentProvider() {
		return HTMLFileModelProvider.getInstance();
	}

/**
 * One mediator per managed model, each connected to that model's undo manager.
 */
private List undoMgrMediators = new ArrayList();

/**
 * Moves the design page selection to the text an undo or redo touched, but only for the active
 * model and only when the source page is not active. For an event at offset 30 with length 5 the
 * range becomes 30 to 35.
 */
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
			if (event != null && domain != null && domain.getActiveModel() == model && domain.getActivePageType() != 1)
				((HTMLViewerSelectionMediator) domain.getSelectionMediator()).forceUpdateDesignPageRange(event.getOffset(), event.getOffset() + event.getLength());
		}
	}

/**
 * Connects an undo mediator for the top model, and connects the provider when the input is a file
 * or a revision. disconnectDocumentProvider undoes only the input connection.
 */
private void setupDocumentProvider() {
		IDOMModel model = getModel();
		if (model != null) {
			PageDesignerUndoMgrMediator mediator = new PageDesignerUndoMgrMediator(model, this);
			mediator.getUndoManager().connect(mediator);
			undoMgrMediators.add(mediator);
		}
		IEditorInput input = getEditorInput();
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

/**
 * Disconnects the current input, every input connected for managed models and every undo mediator.
 * Both lists are set to null afterwards.
 */
private void disconnectAllDocumentProviders() {
		disconnectDocumentProvider();
		if (fileInputs != null) {
			IDocumentProvider provider = getDocumentProvider();
			for (Iterator it = fileInputs.iterator(); it.hasNext();) {
				IEditorInput input = (IEditorInput) it.next();
				provider.disconnect(input);
			}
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
		// Rebuilds provider connections and undo mediators for the current list of managed models.
		// The new connections are made before the old ones are released.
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
				// Models whose file is missing from the workspace are skipped, unless the model is
				// new.
				if ((file == null || !file.exists()) && !(model != null && model.isNew())) {
					continue;
				}
				try {
					if (file != null) {
						// A file that is out of sync is refreshed before connecting, so the
						// provider reads current contents.
						if (!file.isSynchronized(IResource.DEPTH_ZERO)) {
							file.refreshLocal(IResource.DEPTH_ZERO, null);
						}
						// Only HTML-family or Facelet-family files get a provider connection.
						if (ModelTypeUtil.isHTMLFamilyModelHanlderId(file) || ModelTypeUtil.isFaceletFamilyModelHanlderId(file)) {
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
		fileInputs = newFileInputs;
		if (undoMgrMediators != null) {
			for (Iterator it = undoMgrMediators.iterator(); it.hasNext();) {
				PageDesignerUndoMgrMediator mgr = (PageDesignerUndoMgrMediator) it.next();
				mgr.getUndoManager().disconnect(mgr);
			}
		}
		undoMgrMediators = newUndoMgrMediators;
		// If the source page shows an input that is no longer connected, it is reset to the top
		// input.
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
	 * Changes only the stored bit; unlike setVisualizeMode, the design page is not updated here.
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
	 * Decides whether a command goes through free layout handling. Layer insertion never does.
	 * With a node list, only a single selected layout table or cell qualifies. Without one, table
	 * and cell insertions qualify, and other commands qualify only when the page has a layout
	 * table, the focused node sits in one, and the insertion point lies inside a layout table.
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
		// Shares the cached list that getAdapter may already have filled.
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
				if (getSite().getWorkbenchWindow().getActivePage() != null) {
					// The flag is cleared only once the attributes view has a control, so the
					// update is tried again on later post selections until then.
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
		// Nothing is refreshed while the preview pane is hidden or the preview page does not exist
		// yet; a delay of 0 refreshes at once.
		if (paneMgr.getPane(PageDesignerPaneType.PREVIEW).isVisible() && previewPage != null) {
			// delay page reload?
			long delay = 0;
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
		// Stops both delayed selection sources, the outline job and the mediator timer. Calling
		// this creates the outline listener and the mediator if they do not exist yet.
		getOutlinePageListener().stopSelectionJob();
		getNodeSelectionMediator().cancelTimer();
	}

	/**
	 * True only when the viewer's free layout model is a table model with a root table part.
	 */
	private boolean hasLayoutTable(WysiwygView viewer) {
		FreeLayoutSupport flmSupport = viewer.getFreeLayoutSupport();
		if (flmSupport != null) {
			LayoutModel layoutModel = flmSupport.getFreeLayoutModel();
			if (layoutModel != null && layoutModel instanceof TableManipulationModel) {
				if (((TableManipulationModel) layoutModel).getRootTablePart() != null)
					return true;
			}
		}
		return false;
	}

	/**
	 * Searches every document edit part of every HTML viewer for an embedded document.
	 */
	private boolean isEmbeddedDocument() {
		EditPartViewer[] viewerList = getDesignPart().getAllViewers(false);
		for (int i = 0, n = viewerList.length; i < n; i++) {
			if (viewerList[i] instanceof HTMLGraphicalViewer) {
				HTMLGraphicalViewer viewer = (HTMLGraphicalViewer) viewerList[i];
				List parts = viewer.getAllDocumentEditParts();
				for (Iterator part = parts.iterator(); part.hasNext();) {
					Object obj = part.next();
					if (obj instanceof EmbeddedDocumentEditPart)
						return true;
				}
			}
		}
		return false;
	}

	public IDocumentListener getInternalDocumentListener() {
		if (fInternalDocumentListener == null)
			fInternalDocumentListener = new InternalDocumentListener();
		return fInternalDocumentListener;
	}

/**
	 * get the size of the CSS Query Cache in all HTMLGraphicalViewers
	 * @return long value of the total
	 */
	public long getCacheSize() {
		// Adds up the CSS query cache sizes of the HTML root parts of all design viewers; 0
		// without a design page.
		if (designPage == null)
			return 0L;
	
		EditPartViewer[] views = designPage.getAllViewers(false);
		if (views == null)
			return 0L;
		long totalSize = 0L;
		int index = views.length;
		// Counts down from the last viewer, skipping null entries.
		while (--index >= 0) {
			if (views[index] == null)
				continue;
			RootEditPart rootPart = views[index].getRootEditPart();
			if (rootPart instanceof HTMLGraphicalRootEditPart)
				totalSize += ((HTMLGraphicalRootEditPart) rootPart).getCSSGraphicalQueryTraverserSize();
		}

		return totalSize;
	}

	/**
	 * Clears those caches; handleMemoryEvent calls this under memory pressure.
	 */
	private void freeCssQueryCache() {
		if (designPage == null)
			return;
		EditPartViewer[] views = designPage.getAllViewers(false);
		if (views == null)
			return;
		int index = views.length;
		while (--index >= 0) {
			if (views[index] == null)
				continue;
			RootEditPart rootPart = views[index].getRootEditPart();
			if (rootPart instanceof HTMLGraphicalRootEditPart)
				((HTMLGraphicalRootEditPart) rootPart).clearCSSGraphicalQueryTraverser();
		}
	}

/**
 * The one container behind all tabs, holding the design, preview and source panes in a sash form.
 * Creating a pane calls back into the editor to build that page's holder. The stored preferences
 * cover orientation, weights, the two visible panes and which pane is maximised.
 */
public class SplitPaneContainer extends PageDesignerPaneContainerForTwo implements IPageDesignerTab {
		public SplitPaneContainer() {
			super(getPaneManager(), PageDesignerPaneType.DESIGN, PageDesignerPaneType.PREVIEW, PageDesignerPaneType.SOURCE);
		}

		public void createPaneContainer(Composite composite) {
			// The sash form sits in a view form, which also receives the design toolbar.
			ViewForm editViewForm = new ViewForm(composite, SWT.NONE);
			super.createPaneContainer(editViewForm);
			editViewForm.setContent(getSashForm());
			setControl(editViewForm);
			if (viewToolbar != null && editViewForm != null) {
				viewToolbar.createWysiwygToolBar(editViewForm);
			}
		}

		protected PageDesignerPane createPane(Composite parent, PageDesignerPaneType type, PaneManager manager) {
			Composite composite = parent;
			if (type == PageDesignerPaneType.DESIGN) {
				createDesignPane(parent);
			} else if (type == PageDesignerPaneType.SOURCE) {
				createSourcePage(parent);
			} else if (type == PageDesignerPaneType.PREVIEW) {
				ViewForm viewForm = new ViewForm(parent, SWT.NONE);
				composite = viewForm;
				createPreviewPage(viewForm);
			}
			
			// For preview the pane wraps its view form; for the other types it wraps the parent
			// itself.
			PageDesignerPane pane = new PageDesignerPane(type, manager, composite, null);
			
			return pane;
		}
		
		public void setOrientationHorizontal(boolean horizontal) {
			getSashForm().setOrientation(horizontal ? SWT.HORIZONTAL : SWT.VERTICAL);
		}
		public boolean isOrientationHorizontal() {
			if (getSashForm().getOrientation() == SWT.HORIZONTAL)
				return true;
			return false;
		}
		
		void storePreference(PageDesignerPanePreferences pref) {
			pref.setEditTabAlignmentHorizontal(isOrientationHorizontal());
			pref.setEditTabPaneRatio(getVisibleSashFormWeights());
			PageDesignerPaneType[] visiblePanes = getVisiblePanes();
			pref.setVisiblePanes(visiblePanes[0], visiblePanes[1]);
			// store maximized status
			PageDesignerPaneType max = null;
			if (isPaneMaximized(PageDesignerPaneType.DESIGN))
				max = PageDesignerPaneType.DESIGN;
			else if (isPaneMaximized(PageDesignerPaneType.SOURCE))
				max = PageDesignerPaneType.SOURCE;
			else if (isPaneMaximized(PageDesignerPaneType.PREVIEW))
				max = PageDesignerPaneType.PREVIEW;
			pref.setEditTabMaximizedPane(max);
		}
		
		void restorePreference(PageDesignerPanePreferences pref) {
			setOrientationHorizontal(pref.isEditTabAlinmentHorizontal());
			setSashFormWeights(pref.getEditTabPaneRatio(3));
			
			// restore pane container
			PageDesignerPaneType[] visiblePanes = pref.getVisiblePanes();
			// A WML document cannot show the preview, so a stored preview pane in the first slot
			// becomes design.
			if (HTMLEditor.this.isWML() && visiblePanes[0] == PageDesignerPaneType.PREVIEW) {
				visiblePanes[0] = PageDesignerPaneType.DESIGN;
			}
			setVisiblePanes(visiblePanes[0], visiblePanes[1]);
			restorePane();
			
			// restore maximized status
			PageDesignerPaneType max = pref.getEditTabMaximizedPane();
			// A stored null or NULL pane means nothing is maximised.
			if (max == null || max == PageDesignerPaneType.NULL)
				getSashForm().setMaximizedControl(null);
			else
				maximizePane(max);
		}
	}

protected PaneManager createPaneManager() {
		return new MyPaneManager();
	}

/**
 * Creates the design, source, split and optional preview tabs on one shared container, and saves
 * and restores the active tab and pane. Disabling the source page is not supported: createTabs
 * throws in that case.
 */
private class MyPaneManager extends PaneManager {
		SplitPaneContainer splitContainer;
		private PageDesignerTab designTab;
		private PageDesignerTab splitTab;
		private PageDesignerTab sourceTab;
		private PageDesignerTab previewTab;
		
		protected void createTabs() {
			if(isEnableSourcePage) {
			// source page must be handled as a split view
				SplitPaneContainer c = new SplitPaneContainer();
				c.createPaneContainer(HTMLEditor.this.getContainer());
				addPaneContainer(c);
				splitContainer = c; // keep the reference
				// create tabs for the container
				designTab = new PageDesignerTab("Design", c, PageDesignerPaneType.DESIGN);
				sourceTab = new PageDesignerTab("Source", c, PageDesignerPaneType.SOURCE);
				splitTab = new PageDesignerTab("Split", c, new PageDesignerPaneType[] {
						PageDesignerPaneType.DESIGN,
						PageDesignerPaneType.PREVIEW,
						PageDesignerPaneType.SOURCE
				});
				
				// register the tab
				addTab(designTab, IPageDesigner.DESIGN_PAGE_LABEL);
				addTab(sourceTab, IPageDesigner.SOURCE_PAGE_LABEL);
				addTab(splitTab, IPageDesigner.SPLIT_MODE_LABEL);
				
				// The preview tab exists only when preview is enabled and at least one preview
				// viewer is available.
				if (isEnablePreviewPage && PreviewPageFactory.getNumberOfPreviewViewers(HTMLEditor.this) > 0) {
					// create and register preview page
					previewTab = new PageDesignerTab("Preview", splitContainer, PageDesignerPaneType.PREVIEW);
				    addTab(previewTab, IPageDesigner.PREVIEW_PAGE_LABEL);
				}
			}
			else
				throw new IllegalStateException("No source editor mode is unimplemented yet.");
		}
		
		/**
		 * When the current tab lacks the requested pane, design and source move to the split tab
		 * and preview to its own tab, which is null when no preview tab was created. Any other
		 * pane goes to the design tab.
		 */
		protected PageDesignerTab getPreferredTabFor(PageDesignerTab tab, PageDesignerPaneType pane) {
			if (tab.contains(pane))
				return tab;
			// switch the tab so that the pane appears
			if (pane == PageDesignerPaneType.PREVIEW) {
				// preview 
				return previewTab;
			}
			
			if (pane == PageDesignerPaneType.DESIGN) {
				// switch to split mode.
				if (splitTab != null)
					return splitTab;
				else
					return designTab;
			} else if (pane == PageDesignerPaneType.SOURCE) {
				// switch to split mode.
				if (splitTab != null)
					return splitTab;
				else
					return sourceTab;				
			} else {
				return designTab;
			}
		}

		/**
		 * Maximising a pane switches to that pane's single-pane tab.
		 */
		protected PageDesignerTab getPreferredTabForMaximize(PageDesignerTab tab, PageDesignerPaneType pane) {
			if (pane == PageDesignerPaneType.PREVIEW) {
				// preview 
				return previewTab;
			} else if (pane == PageDesignerPaneType.DESIGN) {
				return designTab;
			} else if (pane == PageDesignerPaneType.SOURCE) {
				return sourceTab;
			} else {
				return null;
			}
		}
		
		/**
		 * Restoring from maximised always returns to the split tab.
		 */
		protected PageDesignerTab getPreferredTabForRestore(PageDesignerTab tab, PageDesignerPaneType pane) {
			if (pane == PageDesignerPaneType.PREVIEW) {
				// preview 
				return splitTab;
			} else if (pane == PageDesignerPaneType.DESIGN) {
				return splitTab;
			} else if (pane == PageDesignerPaneType.SOURCE) {
				return splitTab;
			} else {
				return null;
			}
		}
		
		public IPageDesignerTab getTab(PageDesignerPaneType pane) {
			PageDesignerPaneContainer container = getPaneContainer(pane);
			if (container instanceof IPageDesignerTab)
				return (IPageDesignerTab)container;
			else
				return null;			
		}

		/**
		 * Set while restoring, so pane switches caused by the restore do not overwrite the stored
		 * preferences.
		 */
		private boolean onRestorePreference;
		public void storePreference(PageDesignerPanePreferences pref) {
			if (onRestorePreference)
				return;
			// store active pane
			pref.setActivePane(getActivePane().getType());
			// store active tab
			pref.setActiveTabId(HTMLEditor.this.getActiveTab().getId());
			// store each tab property
			if (splitContainer != null)
				splitContainer.storePreference(pref);
		}
		
		/**
		 * The tab is restored before its pane, so setActivePane finds the pane in the active tab.
		 * WML documents turn a stored preview into design.
		 */
		public void restorePreference(PageDesignerPanePreferences pref) {
			try {
				onRestorePreference = true;
				PageDesignerPaneType active = pref.getActivePane();
				// restore the active tab first
				PageDesignerTab tab = getTabFromId(pref.getActiveTabId());
				if (HTMLEditor.this.isWML() && active == PageDesignerPaneType.PREVIEW) {
					active = PageDesignerPaneType.DESIGN;
					pref.setActiveTabId("Design");
					tab = getTabFromId(pref.getActiveTabId());
				}
				if (splitContainer != null)
					splitContainer.restorePreference(pref);
				HTMLEditor.this.setActiveTab(tab);
				internalInitializeVisiblePane(tab);
				
				// set the active pane
				HTMLEditor.this.setActivePane(active);
			} finally {
				onRestorePreference = false;
			}
		}
	}

// overwrite to specify the method
	public PageDesignerTab getActiveTab() {
		return super.getActiveTab();
	}

	/**
	 * The point is translated into viewer coordinates before the pane under it is activated.
	 */
	public void activatePaneAtPoint(org.eclipse.draw2d.geometry.Point point) {
		org.eclipse.draw2d.geometry.Point localPos = PaletteUtil.translateToViewer(point);
		getPaneManager().activatePane(localPos);
	}

/**
 * Returns the active tab's id, such as Split.
 */
public String getActivePaneForEditor() {
		return getActiveTab().getId();
	}

	public boolean isPreviewWindowHideAlertSelected() {
		return this.viewToolbar.isPreviewWindowAlertSelected();
	}

public boolean isPreviewWindowHideAlertSelectionChanged() {
		return this.viewToolbar.previewWindowAlertMsgPrefChanged();
	}

	/**
	 * Only serious and critical severities free the CSS query caches; lesser ones are ignored.
	 */
	public void handleMemoryEvent(MemoryListener.Severity severity) {
		if (severity == MemoryListener.Severity.SERIOUS ||
				severity == MemoryListener.Severity.CRITICAL) {
			this.freeCssQueryCache();
		}
	}
}
