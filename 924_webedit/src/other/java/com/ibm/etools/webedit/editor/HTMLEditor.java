/*
 * Multi-page workbench editor that edits one HTML-family model through a design page, an optional
 * source page and an optional preview page. A PageDesignerModelContainer holds the top model and
 * any child models, such as frame pages, and tracks which one is active. Page switches go through
 * setActivePage and pageChange, which update the active page, toolbar, CSS actions, status line
 * and page listeners. Editing commands enter through execCommand, which may hand them to
 * free-layout mode and keeps one undo recording open across commands until the selection moves.
 * External edits, moves and deletions are handled by the activation checks in PartListener and by
 * the handleContentReplaced, handleMoved and handleDeleted methods. Document-provider connections
 * and undo mediators are made per model in setupDocumentProvider and modelListUpdated and released
 * on dispose.
 */
package com.ibm.etools.webedit.editor;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.properties.AttributesViewTabbedPropertySheetPage;
import com.ibm.etools.deviceprofile.AdditionalDeviceProfileManager;
import com.ibm.etools.deviceprofile.DeviceProfileRegistry;
import com.ibm.etools.deviceprofile.DevicePropertyChangeListener;
import com.ibm.etools.deviceprofile.DeviceScreenSize;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.framework.DeviceProfileEntryProvider;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.webaccessibility.WebAccessibilityUtil;
import com.ibm.etools.webedit.commands.ImportFileCommand;
import com.ibm.etools.webedit.commands.InsertFileCommand;
import com.ibm.etools.webedit.commands.InsertLinkCommand;
import com.ibm.etools.webedit.commands.InsertScriptCommand;
import com.ibm.etools.webedit.commands.SetBackgroundImageCommand;
import com.ibm.etools.webedit.commands.factories.AbstractPluginFactory;
import com.ibm.etools.webedit.commands.factories.AppletFactory;
import com.ibm.etools.webedit.commands.factories.BGMFactory;
import com.ibm.etools.webedit.commands.factories.JavaScriptFactory;
import com.ibm.etools.webedit.commands.factories.LinkFactory;
import com.ibm.etools.webedit.commands.factories.PluginFactory;
import com.ibm.etools.webedit.commands.utils.FileLoader;
import com.ibm.etools.webedit.commands.utils.ResourceCopyURLFixup;
import com.ibm.etools.webedit.common.attrview.EditorNavigationProvider;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.exceptions.HTMLCommandException;
import com.ibm.etools.webedit.common.commands.factories.JspFactory;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorEventListener;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorPageChangedEvent;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteHandler;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteSource;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.common.page.DesignPart;
import com.ibm.etools.webedit.common.page.PreviewPart;
import com.ibm.etools.webedit.common.page.SaveConfiguration;
import com.ibm.etools.webedit.common.utils.DefaultStyleContainerProviderImpl;
import com.ibm.etools.webedit.common.utils.DocumentStyleHTML;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.common.viewadaptation.AdapterManagerBuilder;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.core.editor.PageDesignerStatusLineManager;
import com.ibm.etools.webedit.css.actions.CSSActionManager;
import com.ibm.etools.webedit.css.actions.CssHtmlActionManager;
import com.ibm.etools.webedit.css.styleoutline.AbstractStyleOutlinePage;
import com.ibm.etools.webedit.css.styleoutline.HTMLStyleOutlinePage;
import com.ibm.etools.webedit.dialogs.insert.SelectBeanDialog;
import com.ibm.etools.webedit.editor.actions.PageDesignerContributor;
import com.ibm.etools.webedit.editor.actions.design.ShowPropertyAction;
import com.ibm.etools.webedit.editor.css.CssHtmlActionManagerEx;
import com.ibm.etools.webedit.editor.css.HTMLStyleOutlinePageEx;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLAttributesViewSpecification;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLEditorContextManager;
import com.ibm.etools.webedit.editor.page.FileSynchronizer;
import com.ibm.etools.webedit.editor.page.HTMLFileModelProvider;
import com.ibm.etools.webedit.editor.page.HTMLSourcePage;
import com.ibm.etools.webedit.editor.page.IDesignPage;
import com.ibm.etools.webedit.editor.page.IFileActionTarget;
import com.ibm.etools.webedit.editor.page.IPageDesigner;
import com.ibm.etools.webedit.editor.page.IPreviewPage;
import com.ibm.etools.webedit.editor.page.PageDesignerModelContainer;
import com.ibm.etools.webedit.editor.page.PageDesignerModelListListener;
import com.ibm.etools.webedit.editor.page.PageDesignerTitleUtil;
import com.ibm.etools.webedit.editor.page.PageDesignerViewToolbar;
import com.ibm.etools.webedit.editor.page.PreviewPageFactory;
import com.ibm.etools.webedit.editor.page.ResourceUtil;
import com.ibm.etools.webedit.editor.palette.PaletteUtil;
import com.ibm.etools.webedit.editor.preference.HTMLPreferenceManager;
import com.ibm.etools.webedit.editor.selection.SelectionUtil;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.extension.IExtendedVisualEditor;
import com.ibm.etools.webedit.frame.FrameManager;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.InsertionConfiguration;
import com.ibm.etools.webedit.freelayout.commands.FreeLayDummyCommand;
import com.ibm.etools.webedit.palette.PaletteItemInfoRegistry;
import com.ibm.etools.webedit.qev.ExtendedDesignEditor;
import com.ibm.etools.webedit.range.DesignPageTool;
import com.ibm.etools.webedit.range.RangeManagerImpl;
import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.HTMLSelectionListener;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.selection.HTMLSelectionProvider;
import com.ibm.etools.webedit.taglib.design.UpdateRangeProvider;
import com.ibm.etools.webedit.taglib.vct.VTDManager;
import com.ibm.etools.webedit.template.PageTemplateSaveAsPreparation;
import com.ibm.etools.webedit.template.TemplateUtil;
import com.ibm.etools.webedit.util.Debug;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.FileTypeUtil;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.etools.webtools.server.WebDeployableObjectAdapter;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.iwt.colorpalette.IColorPaletteHandler;
import com.ibm.sse.contentproperties.ContentSettings;
import com.ibm.sse.contentproperties.ContentSettingsChangeSubject;
import com.ibm.sse.contentproperties.IContentSettings;
import com.ibm.sse.contentproperties.IContentSettingsListener;
import com.ibm.sse.editor.FileModelProvider;
import com.ibm.sse.editor.StructuredTextEditor;
import com.ibm.sse.editor.StructuredTextViewer;
import com.ibm.sse.editor.ViewerSelectionManager;
import com.ibm.sse.editor.extension.ExtendedConfigurationBuilder;
import com.ibm.sse.editor.extensions.ConfigurationPointCalculator;
import com.ibm.sse.editor.extensions.breakpoint.SourceEditingTextTools;
import com.ibm.sse.editor.extensions.spellcheck.SpellCheckElement;
import com.ibm.sse.editor.extensions.spellcheck.SpellCheckException;
import com.ibm.sse.editor.extensions.spellcheck.SpellCheckOptionDialog;
import com.ibm.sse.editor.extensions.spellcheck.SpellCheckSelectionManager;
import com.ibm.sse.editor.extensions.spellcheck.SpellCheckTarget;
import com.ibm.sse.editor.extensions.spellcheck.SpellChecker;
import com.ibm.sse.editor.preferences.PreferenceManager;
import com.ibm.sse.editor.registry.AdapterFactoryProvider;
import com.ibm.sse.editor.util.Assert;
import com.ibm.sse.editor.views.contentoutline.ContentOutlineConfiguration;
import com.ibm.sse.editor.views.contentoutline.StructuredContentOutlineConfiguration;
import com.ibm.sse.editor.views.contentoutline.StructuredTextEditorContentOutlinePage;
import com.ibm.sse.editor.views.properties.ConfigurablePropertySheetPage;
import com.ibm.sse.editor.views.properties.PropertySheetConfiguration;
import com.ibm.sse.editor.views.properties.StructuredPropertySheetConfiguration;
import com.ibm.sse.editor.xml.XMLEditorPlugin;
import com.ibm.sse.editor.xml.extension.IDesignViewerSelectionManager;
import com.ibm.sse.editor.xml.extension.IExtendedDesignEditor;
import com.ibm.sse.model.IModelManagerPlugin;
import com.ibm.sse.model.INodeNotifier;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.IndexedRegion;
import com.ibm.sse.model.exceptions.SourceEditingRuntimeException;
import com.ibm.sse.model.preferences.PreferenceChangeListener;
import com.ibm.sse.model.undo.IDocumentSelectionMediator;
import com.ibm.sse.model.undo.UndoDocumentEvent;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;
import com.ibm.xtools.common.ui.properties.ITabbedPropertySheetPageContributor;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.Tool;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IFindReplaceTarget;
import org.eclipse.jface.text.IFindReplaceTargetExtension;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.util.ListenerList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.editors.text.ILocationProvider;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.IShowInTargetList;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.part.MultiPageEditorSite;
import org.eclipse.ui.texteditor.AbstractMarkerAnnotationModel;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.IStatusField;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorExtension;
import org.eclipse.ui.texteditor.ITextEditorExtension2;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Acts as its own edit domain for HTML, JSP, frame and WML editing and as the palette target;
 * getAdapter returns this editor, its selection manager or one of several views that are built
 * lazily on first request.
 */
public class HTMLEditor
extends
MultiPageEditorPart
implements
HTMLEditDomain,
JSPEditDomain,
HTMLFrameEditDomain,
WMLEditDomain,
PageDesignerModelListListener,
IPageDesigner,
IFileActionTarget,
HTMLPaletteTarget,
PreferenceChangeListener,
IExtendedVisualEditor,
ITextEditorExtension,
ITextEditorExtension2,
DevicePropertyChangeListener,
IContentSettingsListener,
ITabbedPropertySheetPageContributor {

	/**
	 * Returned by validateEdit when no model container exists, so callers get a non-OK status
	 * instead of null.
	 */
	private static final IStatus STATUS_ERROR =
			new Status(IStatus.ERROR, "com.ibm.etools.webedit.editor", 1, "ERROR", null); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * These three flags are read only in createPages and getPageIndex, so a subclass has to change
	 * them through the protected setters before the pages are created.
	 */
	private boolean isEnableSourcePage = true;
	private boolean isEnablePreviewPage = true;
	private boolean isEnableViewToolbar = true;
	/**
	 * When false, getAdapter gives neither the content outline nor the property sheet page, so
	 * those views stay empty for this editor.
	 */
	protected boolean ENABLE_OUTLINER = true;

	/**
	 * Preference key for the index of the last shown page; pageChange and setActive write it and
	 * setActivePage() reads it back when the editor opens.
	 */
	public static final String LAST_ACTIVE_PAGE = "lastActivePage"; //$NON-NLS-1$
	/**
	 * Project nature id tested by isStrutsProject when getDocumentType builds its flags.
	 */
	private static final String STRUTS_NATURE_CONSTANTS_STRUTS_NATURE_ID = "com.ibm.etools.struts.StrutsNature"; //$NON-NLS-1$

	/**
	 * Created by setInput or doReload and set to null by dispose, or by init when the model is
	 * rejected; most methods test it for null before use.
	 */
	private PageDesignerModelContainer modelContainer;

	/**
	 * Created in createPages; setStatusLineManager ignores calls made before that point.
	 */
	private PageDesignerStatusLineManager statusLineManager = null;
	/**
	 * Preference value read in preferencesChanged and compared with fixed strings in
	 * updateStatusLine to choose what the status line shows.
	 */
	private Object statusLineMode;

	/**
	 * Built in the constructor by createEditDomain and handed to the design page when that page is
	 * created.
	 */
	private EditDomain editDomain;

	// our pages
	private Object activePage;
	/**
	 * Created on first call to getViewerSelectionManager; initRange, gotoMarker and
	 * setActivePage() read the field directly, so they depend on an earlier call having created
	 * it.
	 */
	private HTMLViewerSelectionManager viewerSelectionManager;

	/**
	 * Created on the first IColorPaletteHandler adapter request, which also registers it as a
	 * selection listener; dispose removes it and pageChange enables it only on the design page.
	 */
	private ColorPaletteHandler colorPaletteHandler = null;	

	/**
	 * Built lazily; pageChange and fireModelChanged keep its model in step with the design page's
	 * active view or the active model.
	 */
	private CssHtmlActionManager cssActionManager = null;

	/**
	 * Replaced by getContentOutlinePage whenever its control is missing or disposed.
	 */
	private StructuredTextEditorContentOutlinePage outlinePage;
	private ConfigurablePropertySheetPage propertySheetPage;
	/**
	 * Replaced by getAttributesViewPropertySheetPage whenever its control is missing or disposed.
	 */
	private AttributesViewTabbedPropertySheetPage attributesViewPropertySheetPage;
	/**
	 * getStyleOutlinePage drops this page once it is disposed and builds a new one.
	 */
	private HTMLStyleOutlinePage styleOutlinePage = null;

	/**
	 * Null when the view toolbar is disabled; every use checks it first.
	 */
	private PageDesignerViewToolbar viewToolbar;

	/**
	 * May stay null for some time after the page tab exists, because creation is retried until
	 * createHTMLSourcePage succeeds.
	 */
	private HTMLSourcePage sourcePage;
	private IDesignPage designPage;
	private IPreviewPage previewPage;
	/**
	 * addPage hands out indices in creation order: design, then source, then preview. The index of
	 * a page that was never created stays 0, the same as the design index, which is why pageChange
	 * tests the design index first.
	 */
	private int designPageIndex = 0;
	private int sourcePageIndex = 0;
	private int previewPageIndex = 0;

	/**
	 * Id of the device profile that sizes the design and preview pages; null or empty means none
	 * is chosen. It is loaded from the file's or project's content settings.
	 */
	private String currentTargetDevice;

	/**
	 * The runtime, edit model and accessor key are obtained together in grabWebXml; the key is the
	 * token given both when read access is taken and when releaseWebXml gives it back.
	 */
	private J2EEWebNatureRuntime j2eeWebNatureRuntime = null;
	private WebEditModel webEditModel = null;
	private Object webEditModelAccessorKey = null;

	/**
	 * True while handleEditorInputChanged runs; doSetInput then reloads the same input rather than
	 * ignoring it.
	 */
	private boolean handlingInputChanged = false;
	/**
	 * True while a deletion is handled, so handleContentReplaced does nothing during that time.
	 */
	private boolean handlingDeletedFile = false;

	/**
	 * Holds HTMLEditorEventListener instances told about model and page changes.
	 */
	private ListenerList pageListeners = new ListenerList();

	/**
	 * Holds HTMLEditorActionListener instances told before and after actions run.
	 */
	private ListenerList actionListeners = new ListenerList();

	/**
	 * Reinstalled on every input change by installFileSynchronizer, which first uninstalls the
	 * previous one.
	 */
	private FileSynchronizer fileSynchronizer = null;
	/**
	 * Registered as part and shell listener in init and removed in dispose, where the field
	 * becomes null; changeModel and handleEditorInputChanged reset its timestamp.
	 */
	private PartListener partListener = new PartListener(this);

	private DropTargetObject targetObject;
	/**
	 * Holds the device chosen for WML documents; setTargetDeviceToViews updates it.
	 */
	private DeviceOptionImpl deviceOption = new DeviceOptionImpl();

	private PaletteViewer paletteViewer;
	private HTMLPaletteSource paletteSource;

	/**
	 * Built on demand by getEditorContextManager and disposed in dispose.
	 */
	private HTMLEditorContextManager editorContextManager;
	/**
	 * Returned for IGotoMarker adapter requests; it forwards to gotoMarker on this editor.
	 */
	private Object markerAdapter = new MarkerAdapter();

	private static final String LAST_FRAGMENT_VISUALIZED_MODE = "lastFragmentVisualizedMode"; //$NON-NLS-1$
	private static final String LAST_VCT_VISUALIZED_MODE = "lastVCTVisualizedMode"; //$NON-NLS-1$
	/**
	 * Stored preference values for fragment visualization; VISUALIZED_MODE is also the default.
	 */
	private static final int CLASSIC_MODE = 0;
	private static final int VISUALIZED_MODE = 1;
	/**
	 * -1 means not yet read from preferences; getFragmentVisualizedMode loads it on first use.
	 */
	private int fragmentVisualizedMode = -1;
	/**
	 * -1 means not yet loaded. Bit 2 is the VCT visualization, bit 1 follows a preference in
	 * updateEditorViewOption.
	 */
	private int editorViewOption = -1;
	/**
	 * Whether the design page currently has bit 2 of the visualize mode applied;
	 * changeVisualizeMode uses it to switch that bit off on the source page and back on
	 * afterwards.
	 */
	private boolean isVCTVisualized;
	private IExtendedDesignEditor extendedDesignEditor;

	private HTMLFindReplaceTarget findReplaceTarget = null;
	private HTMLSpellCheckTarget spellCheckTarget = null;

	/**
	 * True only while dispose runs, so on-demand source page creation and activation checks stop
	 * during teardown.
	 */
	private boolean disposing;

	/**
	 * Command whose undo recording this editor opened and has not yet ended; null when no
	 * recording is open.
	 */
	private HTMLCommand prevCommand = null;
	/**
	 * Selection after the last recorded command, cloned so later selection changes cannot alter
	 * it; compared with new selections to decide when the recording ends.
	 */
	private Range prevRange = null;
	/**
	 * True only during command.execute, so selection changes made by the command itself do not end
	 * the recording.
	 */
	private boolean executingCommand = false;

	/**
	 * Registered as a direct selection listener by getViewerSelectionManager; it ends the open
	 * recording once the user moves the selection to a different range.
	 */
	private HTMLSelectionListener htmlSelectionListener = new HTMLSelectionListener(){

		public void selectionChanged(HTMLSelectionChangedEvent e) {
			// do not end recording while executing a command.
			if(executingCommand) {
				return;
			}
			
			// nothing to do if not recording
			if(prevCommand == null){
				return;
			}
			Range range = e.getRange();
			// same as current recording selection. No need to end recording
			if(prevRange == range) {
				return;
			}
			// not the same
			if(prevRange == null || !prevRange.equals(range)) {
				endRecording();
			}
		}
		
	};

	/**
	 * Built on first call to getStyleContainerProvider and shared with the CSS action manager.
	 */
	private StyleContainerProvider styleContainerProvider;
	
	/**
	 * Kept so the source page can be created later inside this canvas, by the retry timer or on
	 * demand.
	 */
	private Canvas sourcePageCanvas;
	
	/**
	 * Editor inputs connected to the document provider for each listed model; replaced by
	 * modelListUpdated and disconnected in dispose.
	 */
	private List fileInputs;
	
	/**
	 * Mediators currently connected to model undo managers; becomes null after
	 * disconnectAllDocumentProviders.
	 */
	private List undoMgrMediators = new ArrayList();
	
	/**
	 * Connects one model's undo manager to the editor's selection. When an undo or redo in its own
	 * model, while that model is active and the source page is not, reports an event, the design
	 * selection is forced to the changed offsets from event offset to offset plus length.
	 */
	static class PageDesignerUndoMgrMediator implements IDocumentSelectionMediator {
		
		/**
		 * Model for which mediator was created.
		 */
		private final XMLModel model;
		
		/**
		 * Used to check whether the mediator's model is the active one and which page type is
		 * shown.
		 */
		private final HTMLEditDomain domain;
		
		/**
		 * Creates new mediator. Pass actual model instance.
		 * 
		 * @param model model for which is the mediator created.
		 * @param domain Edit domain to get active model.
		 */
		public PageDesignerUndoMgrMediator(XMLModel model, HTMLEditDomain domain) {
			this.model = model;
			this.domain = domain;
		}
		
		/**
		 * @return associated model.
		 */
		public XMLModel getModel() {
			return model;
		}
		
		/**
		 * @see com.ibm.sse.model.undo.IDocumentSelectionMediator#getDocument()
		 */
		public IDocument getDocument() {
			// Returns null when the mediator has no model.
			return model != null ? model.getStructuredDocument() : null;
		}

		/**
		 * @see com.ibm.sse.model.undo.IDocumentSelectionMediator#undoOperationSelectionChanged(com.ibm.sse.model.undo.UndoDocumentEvent)
		 */
		public void undoOperationSelectionChanged(UndoDocumentEvent event) {
			// page type 1 is the source page
			if (event != null && domain != null &&
					domain.getActiveModel() == model &&
					domain.getActivePageType() != 1) {
				((HTMLViewerSelectionManager)domain.getSelectionMediator()).forceUpdateRange(
						event.getOffset(), event.getOffset()+event.getLength());
			}
		}
	}
	
	/**
	 * Creates the editor and its edit domain.
	 */
	public HTMLEditor() {
		super();
		// The edit domain must exist before the pages, because createDesignPage passes it to the
		// design page.
		editDomain = createEditDomain();
		// Loads the stored visualize mode right away, which also sets isVCTVisualized before any
		// page is built.
		getEditorViewOption();
	}

	public void activate() {
		// Brings this editor to the front of its workbench page, when the site has a page.
		IWorkbenchPage page = getSite().getPage();
		if (null != page) {
			page.activate(this);
		}
	}

	/**
	 * Adds the given listener for page change events.
	 */
	public void addHTMLEditorEventListener(HTMLEditorEventListener listener) {
		// JFace ListenerList adds a listener only once, so adding the same listener twice has no
		// extra effect.
		pageListeners.add(listener);
	}

	/**
	 * init rejects any model for which this returns false; subclasses may widen or narrow the
	 * accepted kinds.
	 */
	protected boolean canEditModel(XMLModel model) {
		return ModelManagerUtil.isHTMLFamily(model);
	}

	/**
	 * Builds the same command insertFile would run and reports only whether it exists and can
	 * execute; file types with no command give false.
	 */
	public boolean canInsertFile(String url) {
		// nothing can be inserted on the preview page
		if (getActivePageType() == 2) {
			return false;
		}
		Command command = getCommandForFile(url);
		return command != null && command.canExecute();
	}

	public boolean canLinkFile(String url) {
		// nothing can be linked on the preview page
		if (getActivePageType() == 2) {
			return false;
		}
		// Refuses to link the page to itself: backslashes become slashes and the result is
		// compared with the model's base location ignoring case, so a path written with
		// backslashes and different letter case still matches.
		if (url.replace('\\', '/').equalsIgnoreCase(getModel().getBaseLocation()))
			return false;
		return true;
	}

	/**
	 * Switches the top model of this page designer to the given resource.
	 */
	public void changeModel(Object resID) {
		// Same top resource: only the views are refreshed, the input and models stay as they are.
		if (resID != null && modelContainer != null && resID.equals(modelContainer.getTopResID())) {
			modelContainer.refresh(true);
			return;
		}

		// resID is taken to be a local file path string; the owning project is found from its file
		// URL.
		IPath path = new Path((String) resID);
		IProject project = WebProject.getProjectForLocalFileURL(FileURL.getURL(path));
		if (null == project) {
			Debug.assertion(false, "Failed to get IProject."); //$NON-NLS-1$
			return;
		}

		// Makes the path project-relative by dropping as many leading segments as the project
		// location has; for example a path with five segments under a two-segment project location
		// keeps its last three.
		IFile file = project
			.getFile(path.removeFirstSegments(project.getLocation().segmentCount()));
		if (null == file) {
			return;
		}

		FileEditorInput input = new FileEditorInput(file);
		IEditorInput oldInput = getEditorInput();
		// The old input must be disconnected before super.setInput replaces it, because disconnect
		// works on the current input.
		disconnectDocumentProvider();
		super.setInput(input);
		// Web project data and the file synchronizer are tied to the file, so both are set up
		// again for the new one.
		grabWebXml(file.getProject());
		installFileSynchronizer();
		if (partListener != null) {
			// Forgetting the stored stamp makes the next activation read the new file's stamp
			// instead of comparing with the old file.
			partListener.resetTimestamp();
		}
		// If the container cannot switch its top model the method stops here, after the editor
		// input has already changed.
		XMLModel model = (modelContainer != null) ? modelContainer.changeTopModel(resID) : null;
		if (null == model) {
			return;
		}
		// The new top model becomes the active one, and the selection manager and document
		// provider follow it.
		modelContainer.setActiveResID(model.getId());
		getViewerSelectionManager().setModel(model);
		setupDocumentProvider();

		// The source page is moved to the new file only if it was showing the old top file; if it
		// shows a child model it keeps that model.
		if (sourcePage != null) {
			StructuredTextEditor e = sourcePage.getEditor();		
			if (e != null) {
				IEditorInput sourceInput = e.getEditorInput();
				if (oldInput instanceof IFileEditorInput && sourceInput instanceof IFileEditorInput){
					IPath p0 = ((IFileEditorInput)oldInput).getFile().getFullPath();
					IPath p1 = ((IFileEditorInput)sourceInput).getFile().getFullPath();
					if (p0 != null && p1 != null && p0.equals(p1)){
						sourcePage.setInput((IFileEditorInput)input);
					}
				}
			}
		}
		designPage.setModel(model, (IFileEditorInput) input);

		setPartName(file.getName());

		// Input listeners hear about the change, and dirty listeners too when the new model
		// already has unsaved edits.
		firePropertyChange(IEditorPart.PROP_INPUT);
		if (model.isDirty()) {
			firePropertyChange(IEditorPart.PROP_DIRTY);
		}

		if (viewToolbar != null) {
			viewToolbar.update(getActivePage());
		}
		// Tells the outline, CSS action manager and page listeners about the new model.
		fireModelChanged(model);
	}

	public void close(final boolean save) {
		Display display = getSite().getShell().getDisplay();
		// The close is posted to run later on the UI thread rather than inside the current call.
		display.asyncExec(new Runnable() {
			public void run() {
				getSite().getPage().closeEditor(HTMLEditor.this, save);
			}
		});
	}

	/**
	 * Creates the design page.
	 */
	private void createDesignPage() {
		// The ViewForm gives the design page room for its toolbar; the scrolling canvas holds the
		// design view.
		ViewForm designViewForm = new ViewForm(getContainer(), SWT.NONE);
		Canvas pageParent = new Canvas(designViewForm, SWT.H_SCROLL | SWT.V_SCROLL);

		designPage = createDesignPageVew();
		designPage.init(pageParent, getEditorSite(), getEditorInput());
		designPage.setEditDomain(editDomain);
		designPage.setStatusLine(statusLineManager);

		designViewForm.setContent(pageParent);
		// The design page is added first, so it gets index 0.
		designPageIndex = addPage(designViewForm);
		setPageText(designPageIndex, DESIGN_PAGE_LABEL);
		// The model is given after init, once the page has its site and parent control.
		designPage.setModel(getModel(), (IFileEditorInput) getEditorInput());

		if(viewToolbar != null) {
			viewToolbar.createWysiwygToolBar(designViewForm);
		}

		// Design-page selections reach the shared selection manager only when the page can provide
		// them.
		if (designPage instanceof HTMLSelectionProvider) {
			getViewerSelectionManager().setHTMLSelectionProvider((HTMLSelectionProvider) designPage);
		}
		getModelContainer().refresh(false);
	}

	/**
	 * Factory hook for the design page; subclasses can return another IDesignPage.
	 */
	protected IDesignPage createDesignPageVew() {
		return new HTMLDesignPage(this);
	}

	/**
	 * Called from the constructor, so an override runs before the subclass's own field
	 * initializers.
	 */
	protected EditDomain createEditDomain() {
		return new DefaultEditDomain(this);
	}

	protected void createPages() {
		// Toolbar and status line manager are created before the pages, because each page creation
		// method uses them.
		if (isEnableViewToolbar) {
			viewToolbar = new PageDesignerViewToolbar(this);
		}
		statusLineManager = new PageDesignerStatusLineManager();

		createDesignPage();
		if (isEnableSourcePage) {
			createSourcePage();
		}
		if (isEnablePreviewPage) {
			createPreviewPage();
		}

		// store activeWebPage and set the first page active
		activePage = designPage; // initialize first
		// Restores the last used page stored in preferences, falling back to the design page.
		setActivePage();

		if (getModelContainer() != null) {
			// Registers for model list changes and runs modelListUpdated once to connect providers
			// for models already loaded.
			getModelContainer().addModelListListener(this);
			this.modelListUpdated();
		}

		// The device stored for this file, or failing that its project, sizes the views from the
		// start.
		currentTargetDevice = getCurrentDeviceFromContentSettings();
		setTargetDeviceToViews();

		// Device profile and content setting changes reach propertyChanged and
		// contentSettingsChanged; dispose removes both listeners.
		AdditionalDeviceProfileManager.getSubject().addListener(this);
		ContentSettingsChangeSubject.getSubject().addListener(this);

		// preferencesChanged applies the status line mode and view option once at start; later
		// preference changes call it again.
		registerPreferenceManager();
		preferencesChanged();
	}

	/**
	 * Create preview page.
	 */
	private void createPreviewPage() {
		ViewForm previewViewForm = new ViewForm(getContainer(), SWT.NONE);
		Canvas parent = new Canvas(previewViewForm, SWT.NONE);
		if (viewToolbar != null) {
			viewToolbar.setPreviewLayout(parent);
		}
		// A missing class for the preview support leaves previewPage null instead of failing
		// editor creation.
		try {
			previewPage = PreviewPageFactory.createPreviewPage(parent, this);
		} catch (NoClassDefFoundError e) {
			// preview support is not available
			previewPage = null;
		}

		if (previewPage == null) {
			// Without a preview page its ViewForm is disposed and no tab is added, so
			// previewPageIndex keeps its default of 0.
			previewViewForm.dispose();
			return;
		}

		previewPage.setStatusLine(statusLineManager);
		previewViewForm.setContent(parent);
		previewPageIndex = addPage(previewViewForm);
		setPageText(previewPageIndex, PREVIEW_PAGE_LABEL);
		if (viewToolbar != null) {
			viewToolbar.createPreviewToolBar(previewViewForm, previewPage);
		}
	}

	protected IEditorSite createSite(IEditorPart editor) {
		// Nested editors get a site that shares the key binding service of this multi-page editor.
		return new PageDesignerMultiPageEditorSite(this, editor);
	}

	/**
	 * Creates the source editor inside pageParent. It is called from several places, at creation,
	 * from a timer, on page change and on demand, and returns early when it has nothing to do.
	 */
	protected void createHTMLSourcePage(Composite pageParent) {
		// Nothing is built during dispose or before the design page exists; a later call tries
		// again.
		if(isDisposing() || designPage == null) {
			// not ready. do not create source page.
			return;
		}

		if (sourcePage != null) { // this method is re-entrant!!
			return; // already created
		}


		sourcePage = new HTMLSourcePage(this);

		IEditorInput editorInput = getEditorInput();
		try {
			// The nested source editor runs in its own multi-page site built by createSite.
			sourcePage.init(pageParent, createSite(sourcePage.getEditor()), editorInput);
		} catch (PartInitException e) {
			IStatus status = e.getStatus();
			ErrorDialog.openError(
				getSite().getShell(),
				ResourceHandler.getString("ERROR_EDITOR_Error_2"), //$NON-NLS-1$
				ResourceHandler.getString("ERROR_EDITOR_Failed_to_create_source_page_3"), //$NON-NLS-1$
				status);
			return;
		}

		sourcePage.setStatusLine(statusLineManager);

		// An outline page created before the source editor gets a fresh configuration bound to
		// that editor and the active model.
		if (outlinePage != null) {
			ContentOutlineConfiguration config = createContentOutlineConfiguration();
			if(config != null) {
				if(config instanceof StructuredContentOutlineConfiguration) {
					((StructuredContentOutlineConfiguration) config).setEditor(sourcePage.getEditor());
				}
				outlinePage.setConfiguration(config);
				outlinePage.setModel(getActiveModel());
			}
		}
		// An existing property sheet's configuration is pointed at the new source editor as well.
		if (propertySheetPage != null) {
			PropertySheetConfiguration config = propertySheetPage.getConfiguration();
			if(config != null) {
				if (config instanceof StructuredPropertySheetConfiguration) {
					((StructuredPropertySheetConfiguration) config).setEditor(sourcePage.getEditor());
				}			
			}
		}
		HTMLViewerSelectionManager sm = getViewerSelectionManager();

		StructuredTextViewer viewer = sourcePage.getViewer();
		if (null != viewer) {
			// The text viewer and the selection manager are linked in both directions so
			// selections follow between design and source.
			viewer.setViewerSelectionManager(sm);
			sm.setTextViewer(viewer);
		}
		return;
	}

	protected void createSourcePage() {
		// create a view form
		ViewForm viewForm = new ViewForm(getContainer(), SWT.NONE);
		
		// FillLayout makes the source editor take the whole canvas.
		Canvas pageParent = new Canvas(viewForm, SWT.NONE);
		pageParent.setLayout(new FillLayout());
		
		sourcePageCanvas = pageParent;

		// the source page may not be created yet; a timer below retries the creation later
		createHTMLSourcePage(sourcePageCanvas);
		
		viewForm.setContent(pageParent);

		// The tab is added even if the source editor could not be created yet, so its index is
		// fixed in creation order.
		sourcePageIndex = addPage(viewForm);
		setPageText(sourcePageIndex, SOURCE_PAGE_LABEL);

		if (viewToolbar != null) {
			viewToolbar.createSourceToolBar(viewForm);
		}
		
		// asyncExec runs after pending events, then the timer waits a further 200 ms before trying
		// to create the source page again; the call returns at once if the page already exists.
		Display.getCurrent().asyncExec(new Runnable() {
			public void run() {
				Display.getCurrent().timerExec(200, new Runnable() {
					public void run(){
						createHTMLSourcePage(sourcePageCanvas);
					}
				});
			}
		});

	}

	public void dispose() {
		// Set first so createHTMLSourcePage and the part listener stop working while the editor is
		// taken apart.
		setDisposing(true);

		releaseWebXml();
		uninstallFileSynchronizer();
		// Part and shell listeners are removed from the workbench window and the field cleared, so
		// later activation events cannot reach a disposed editor.
		if (null != partListener) {
			IWorkbenchWindow window = getSite().getWorkbenchWindow();
			IPartService ps = window.getPartService();
			ps.removePartListener(partListener);
	
			Shell shell = window.getShell();
			shell.removeShellListener(partListener);
			partListener = null;
		}

		if (editorContextManager != null) {
			editorContextManager.dispose();
		}
		
		// Pending selection timer and the listeners this editor added to the selection manager are
		// removed before the pages go away.
		if (viewerSelectionManager != null) {
			viewerSelectionManager.cancelTimer();
			if(colorPaletteHandler != null) {
				viewerSelectionManager.removeHTMLSelectionListener(colorPaletteHandler);
			}
			if(propertySheetPage != null) {
				viewerSelectionManager.removeNodeSelectionListener(propertySheetPage);
			}
			viewerSelectionManager.removeDirectHTMLSelectionListener(htmlSelectionListener);
		}
		// The shared update range provider is reset so it keeps no state from this editor.
		UpdateRangeProvider.getInstance().reset();

		if (null != designPage) {
			designPage.dispose();
			designPage = null;
		}

		// Provider connections and undo mediators are released while the model container still
		// holds the models.
		disconnectAllDocumentProviders();
		
		if (modelContainer != null) {
			modelContainer.removeModelListListener(this);
		}

		if (null != sourcePage) {
			// The nested site of the source editor is disposed before the source page itself.
			StructuredTextEditor e = sourcePage.getEditor();
			if(e != null){
				IWorkbenchPartSite p = e.getSite();
				if(p instanceof MultiPageEditorSite){
					((MultiPageEditorSite) p).dispose();
				}
			}
			sourcePage.dispose();
			sourcePage = null;
		}

		if (null != previewPage) {
			previewPage.dispose();
			previewPage = null;
		}

		if (null != modelContainer) {
			// The model container goes after the pages that show its models.
			modelContainer.dispose();
			modelContainer = null;
		}

		IEditorActionBarContributor contributor = getEditorSite().getActionBarContributor();
		// The action bar contributor is told so it can drop references to this editor.
		if (null != contributor && contributor instanceof PageDesignerContributor) {
			((PageDesignerContributor) contributor).editorDisposed(this);
		}

		if(viewToolbar != null) {
			viewToolbar.dispose();
			viewToolbar = null;
		}

		// Preference, device profile and content setting listeners are removed before
		// super.dispose.
		unregisterPreferenceManager();

		AdditionalDeviceProfileManager.getSubject().removeListener(this);
		ContentSettingsChangeSubject.getSubject().removeListener(this);

		super.dispose();

		// Cleared again after the workbench part is fully disposed.
		setDisposing(false);
	}

	protected void doReload(IEditorInput input) {
		if (null != modelContainer) {
			// The source editor's selection is saved before the reload and restored in finally, so
			// it comes back even if reload throws.
			StructuredTextEditor e = sourcePage != null ?  sourcePage.getEditor() : null;
			if (e != null) { // take care of the selection
				e.rememberSelection();
			}
			try {
				modelContainer.reload(input);
			} finally {
				if (e != null) {
					e.restoreSelection();
				}
			}
		} else {
			// With no container yet, one is built from the input instead of reloading.
			modelContainer = new PageDesignerModelContainer(input, this);
		}
	}

	/**
	 * @see IEditorPart#doSave(IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) {
		try {
			if(modelContainer != null) {
				// The second argument is true only while the design page is active.
				modelContainer.doSave(monitor, (getActivePageType() == 0));
			}
		}
		catch(SourceEditingRuntimeException e) {
			Logger.log(e);
		}
	}

	/**
	 * @see IPageDesigner#doSaveActiveFrame()
	 */
	public void doSaveActiveFrame() {
		if (modelContainer != null) {
			// The id comes from the design page's active frame view; it is null when the design
			// page does not support frames.
			Object activeResID = getActiveFrameModelID();
			XMLModel model = modelContainer.getCorrespondingModel(activeResID);
			modelContainer.doSave(model, true);
		}
	}

	/**
	 * @see IPageDesigner#doSaveActiveFrameAs()
	 */
	public void doSaveActiveFrameAs() {
		if (modelContainer != null) {
			modelContainer.doSaveActiveModelAs();
		}
	}

	private Object getActiveFrameModelID() {
		// Null when there is no design page or it does not implement the frame edit domain.
		if (designPage == null || !(designPage instanceof HTMLFrameEditDomain)) {
			return null;
		}
		return  designPage.getActiveViewResID();
	}

	/**
	 * @see IPageDesigner#doSaveActiveSubModel()
	 */
	public void doSaveActiveSubModel() {
		if (modelContainer != null) {
			// Saves only the active model, passing whether the design page is active.
			modelContainer.doSaveActiveModel(getActivePageType() == 0);
		}
	}

	/**
	 * @see IEditorPart#doSaveAs()
	 */
	public void doSaveAs() {
		performSaveAs(null);
	}

	/**
	 * @see IPageDesigner#doSaveAsTemplate()
	 */
	public void doSaveAsTemplate() {
		if (modelContainer != null) {
			// The save configuration turns on save-as, page-template mode and a template
			// preparation step before the container saves.
			SaveConfiguration config = new SaveConfiguration();
			config.set("saveAs"); //$NON-NLS-1$
			config.set("saveAsPageTemplate"); //$NON-NLS-1$
			config.set("saveAsPrompt", //$NON-NLS-1$
				new PageTemplateSaveAsPreparation());
			modelContainer.doSaveAs(null, config, getActivePageType() == 0);
		}
	}

	/**
	 * @see IPageDesigner#doSaveSourcePage()
	 */
	public void doSaveSourcePage() {
		if (null == sourcePage) {
			return;
		}
		if (null == modelContainer) {
			return;
		}
		// Saves the model the source editor shows, which may be a child model rather than the top
		// model; false marks that the design page is not the one saving.
		StructuredTextEditor e = sourcePage.getEditor();
		if (null == e) {
			return;
		}
		IStructuredModel model = e.getModel();
		if (null == model) {
			return;
		}
		modelContainer.doSave(model, false);
	}

	/**
	 * Two modes: while handleEditorInputChanged runs, the same input is reloaded from disk;
	 * otherwise the same input is ignored. A different input replaces the current one, and a null
	 * input first schedules a close.
	 */
	protected void doSetInput(IEditorInput input) {
		if (handlingInputChanged) {
			if (input == getEditorInput()) {
				doReload(input);
			}
			else {
				if (null == input) {
					close(isSaveOnCloseNeeded());
				}
				setInput(input);

			}
		}
		else {
			if (input == getEditorInput()) {
				return;
			}
			if (null == input) {
				close(isSaveOnCloseNeeded());
			}
			setInput(input);

		}
	}

	private void endRecording() {
		// Needs prevCommand to be non-null; callers check this first.
		XMLModel model = prevCommand.getModel();
		if(prevRange != null) {
			// DOM range ends become flat model offsets, and the model receives start and length; a
			// range from offset 120 to 135 gives start 120 and length 15.
			int start = SelectionUtil.calcFlatModelOffset((XMLNode) prevRange.getStartContainer(), prevRange.getStartOffset());
			int end = SelectionUtil.calcFlatModelOffset((XMLNode) prevRange.getEndContainer(), prevRange.getEndOffset());
			model.endRecording(prevCommand, start, end - start);
		}
		else {
			model.endRecording(prevCommand);
		}
		// Clearing both fields means the next non-recorded command opens a new recording.
		prevCommand = null;
		prevRange = null;
	}

	public void doEndRecording() {
		// Public form that does nothing when no recording is open.
		if(prevCommand != null) {
			endRecording();
		}
	}

	public void execCommand(Command command) {
		// Same as the two-argument form without rethrowing command errors.
		execCommand(command, false);
	}

	/**
	 * Executes the given editing command, with an option to rethrow exception which is thrown during processing.
	 * @see HTMLEditDomain#execCommand(Command)
	 */
	public void execCommand(Command command, boolean rethrow) {
		HTMLCommandException caught = null;

		// Free-layout handling applies only on the design page while free-layout mode is on.
		if(command != null && getActivePageType() == 0 && designPage.isFreeLayoutMode()){
			// A plain compound command wrapping exactly one HTML command is unwrapped; if that
			// command cannot run at once it is handed to the design page, which runs it when
			// placement is known.
			if(command instanceof CompoundCommand && !(command instanceof CompoundHTMLCommand)
					&& ((CompoundCommand)command).getCommands().size() == 1){
				Command element = (Command)((CompoundCommand)command).getCommands().get(0);
				if(element instanceof HTMLCommand)
					if(!designPage.getFreeLayoutSupport().canExecCommandImmediately((HTMLCommand)element)){
						designPage.setFreeLayoutCommand((HTMLCommand)element);
						return;
					}
			}
			else if (command instanceof HTMLCommand)  {
				// For a compound HTML command only its first child is checked. A free-layout dummy
				// first child lets the whole compound run now; an empty list or a first child that
				// cannot run at once sends the whole compound to the design page.
				if(command instanceof CompoundHTMLCommand){
					List list = ((CompoundHTMLCommand)command).getCommandList();
					Command element = null;
					if(!list.isEmpty())
						element = (Command)list.get(0); 
					if(!(element != null && element instanceof FreeLayDummyCommand)){
						// check whether it needs to create new element
						if(element == null || !designPage.getFreeLayoutSupport().canExecCommandImmediately((HTMLCommand)element)){
							// The selection manager is brought up to date before the design page
							// takes the deferred command.
							HTMLViewerSelectionManager sms = getViewerSelectionManager();
							if(sms != null)
								sms.doUpdate();
							designPage.setFreeLayoutCommand((HTMLCommand)command);
							return ;
						}
					}
				}
				else if(!designPage.getFreeLayoutSupport().canExecCommandImmediately((HTMLCommand)command)){
					// A single HTML command that cannot run at once is deferred the same way.
					HTMLViewerSelectionManager sms = getViewerSelectionManager();
					if(sms != null)
						sms.doUpdate();
					designPage.setFreeLayoutCommand((HTMLCommand)command);
					return ;
				}
			}
			// Reaching this line means the command runs now, so free-layout creation mode is
			// switched off.
			designPage.setFreeLayoutCreationMode(false);
		}
		// A null command, or one that cannot execute, does nothing; no exception is raised even
		// when rethrow is true.
		if (command != null && command.canExecute()) {
			if (command instanceof HTMLCommand) {
				HTMLCommand hcommand = (HTMLCommand)command;
				// Commands whose toBeRecorded is true end the editor's open recording. The others
				// are grouped under one recording that the editor opens for the first of them and
				// keeps open until selection moves or such a command arrives.
				if(hcommand.toBeRecorded()) {
					if(prevCommand != null) {
						endRecording();
					}
				} else {
					if(prevCommand == null) {
						XMLModel model = hcommand.getModel();
						Range range = getViewerSelectionManager().getRange();
						if(range != null) {
							// The recording starts with the current selection as flat offsets, so
							// undo can restore it.
							int start = SelectionUtil.calcFlatModelOffset((XMLNode) range.getStartContainer(), range.getStartOffset());
							int end = SelectionUtil.calcFlatModelOffset((XMLNode) range.getEndContainer(), range.getEndOffset());
							model.beginRecording(hcommand, hcommand.getLabel(), start, end - start);
						} else {
							model.beginRecording(hcommand, hcommand.getLabel());
						}
						// Marks the recording as open; the selection listener and doEndRecording
						// end it later.
						prevCommand = hcommand;
					}
				}
			}

			// Set so the selection listener ignores selection changes made by the command itself.
			executingCommand = true;

			try {
				command.execute();
			}
			catch(HTMLCommandException e) {
				// The error is logged and kept for rethrow; a warning box appears only when the
				// exception has a message.
				Logger.log(e);
				caught = e;
				Shell parent = getDialogParent();
				MessageBox dialog = new MessageBox(parent, SWT.OK | SWT.ICON_WARNING
						| SWT.APPLICATION_MODAL);
				if(e.getMessage() != null) {
					String title = e.getTitle();
					if(title != null) {
						dialog.setText(title);
					}
					dialog.setMessage(e.getMessage());
					dialog.open();
				}
			}
			finally {
				// Cleared in finally, so a failing command does not leave selection tracking
				// switched off.
				executingCommand = false;
			}

			// if we are recording. remember the new range.
			if(prevCommand != null) {
				// While a recording is open, the selection after the command is saved so the
				// listener can tell when the user moves away.
				prevRange = getViewerSelectionManager().getRange();
				if(prevRange != null) {
					// clone it because the new selection might modify the current range
					prevRange = prevRange.cloneRange();
				}
			}
		}
		
		// The exception is rethrown only after all recording and flag state has been updated.
		if(rethrow && caught != null){
			throw caught;
		}
	}

	private void fireElementDirtyStateChanged() {
		// Tells the workbench the dirty state changed and refreshes the toolbar title.
		firePropertyChange(IEditorPart.PROP_DIRTY);
		if (viewToolbar != null) {
			viewToolbar.updateTitle(true);
		}
	}

	private void fireModelChanged(XMLModel model) {
		// The outline is updated only while its control exists and is not disposed.
		if (outlinePage != null && outlinePage.getControl() != null && !outlinePage.getControl().isDisposed()) {
			outlinePage.setModel(model);
		}

		if (cssActionManager != null) {
			// On the design page the CSS manager gets the model of the active design view, which
			// may be a frame model; on other pages it gets the model passed in.
			if (getActivePage() == designPageIndex) {
				Object viewRresId = designPage.getActiveViewResID();
				if (viewRresId != null && modelContainer != null) {
					XMLModel xmodel = modelContainer.getCorrespondingModel(viewRresId);
					cssActionManager.setModel(xmodel);
				}
			}
			else {
				cssActionManager.setModel(model);
			}
		}

		// event listeners	
		EventObject e = new EventObject(this);
		// Every page listener receives modelChanged with this editor as event source.
		if (pageListeners != null) {
			Object[] listeners = pageListeners.getListeners();
			for (int i = 0; i < listeners.length; ++i) {
				((HTMLEditorEventListener) listeners[i]).modelChanged(e);
			}
		}
	}

	public void fireModelDirtyStateChanged(IStructuredModel model0, boolean isDirty) {
		// Both arguments are ignored; any model's change updates the whole editor.
		fireModelDirtyStateChanged();
	}

	public void fireModelDirtyStateChanged() {
		// Posts the update to the UI thread with asyncExec, so this can be called from any thread.
		PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
			public void run() {
				fireElementDirtyStateChanged();
			}
		});
	}

	/**
	 * Notifies listeners that the page has been changed.
	 * 
	 * @param page PageDesigner's page
	 */
	private void firePageChanged(int page) {
		// The page kind follows the numbering in pageChange: 1 design, 2 source, 3 preview.
		HTMLEditorPageChangedEvent event = new HTMLEditorPageChangedEvent(this, page);
		if (pageListeners != null) {
			Object[] listeners = pageListeners.getListeners();
			for (int i = 0; i < listeners.length; ++i) {
				((HTMLEditorEventListener) listeners[i]).pageChanged(event);
			}
		}
	}

	public Element getActiveFrameElement() {
		// Frame queries return null, or -1 for the index, when the design page does not implement
		// the frame edit domain.
		if (designPage == null || !(designPage instanceof HTMLFrameEditDomain)) {
			return null;
		}
		return ((HTMLFrameEditDomain) designPage).getActiveFrameElement();
	}

	public Element getActiveFrameSetElement() {
		if (designPage == null || !(designPage instanceof HTMLFrameEditDomain)) {
			return null;
		}
		return ((HTMLFrameEditDomain) designPage).getActiveFrameSetElement();

	}

	public int getActiveFrameIndex() {
		if (designPage == null || !(designPage instanceof HTMLFrameEditDomain)) {
			return -1;
		}
		return ((HTMLFrameEditDomain) designPage).getActiveFrameIndex();
	}

	/**
	 * Gets the active model.
	 * @return the active model of this page designer.
	 */
	public XMLModel getActiveModel() {
		// The active model may be a child model, while getModel returns the top model.
		return modelContainer != null ? modelContainer.getActiveModel() : null;
	}

	public XMLModel getActiveFrameSetModel() {
		if (designPage == null || !(designPage instanceof HTMLFrameEditDomain)) {
			return null;
		}
		return ((HTMLFrameEditDomain) designPage).getActiveFrameSetModel();
	}

	/**
	 * Gets the active page id
	 */
	public String getActivePageID() {
		// Maps the page type to a fixed id; getPageIndex accepts the same ids.
		int pageType = getActivePageType();
		if (pageType == 0) return "Design"; //$NON-NLS-1$
		else if (pageType == 1) return "Source"; //$NON-NLS-1$
		else if (pageType == 2) return "Preview"; //$NON-NLS-1$
		return null;
	}

	/**
	 * Answers active page type.
	 * @return 0 for design, 1 for source, 2 for preview page.
	 */
	public int getActivePageType() {
		// Pages are matched by identity in the order design, source, preview. A null activePage
		// matches the first page field that is also null, and anything unmatched counts as design.
		if (activePage == designPage) {
			return 0;
		}
		else if (activePage == sourcePage) {
			return 1;
		}
		else if (activePage == previewPage) {
			return 2;
		}
		return 0;
	}

	public Object getActiveWebPage() {
		return activePage;
	}

	/**
	 * Override to customize. Should consider the returned adapter could be null.
	 */
	public Object getAdapter(Class adapter) {
		// Fixed adapter types are tested first; only the final branch asks the adapter manager and
		// the fallbacks.
		if ((HTMLEditDomain.class).equals(adapter) || (JSPEditDomain.class).equals(adapter)){
			return this;
		}
		else if ((HTMLSelectionMediator.class).equals(adapter) ||
				(ViewerSelectionManager.class).equals(adapter)) {
			return getViewerSelectionManager();
		}
		else if (ENABLE_OUTLINER && (IContentOutlinePage.class).equals(adapter)) {
			// Outline and property pages are handed out only while ENABLE_OUTLINER is true.
			return getContentOutlinePage();
		}
		else if (ENABLE_OUTLINER && (IPropertySheetPage.class).equals(adapter)) {
			return getAttributesViewPropertySheetPage();
		}
		else if ((IColorPaletteHandler.class).equals(adapter)) {
			return getColorPaletteHandler();
		}

		/* style outline */
		else if ((AbstractStyleOutlinePage.class).equals(adapter)) {
			return getStyleOutlinePage();
		}
		else if ((CSSActionManager.class).equals(adapter)) {
			return getCssActionManager();
		}
		else if ((IFindReplaceTarget.class).equals(adapter)) {
			return getFindReplaceTarget();
		}
		else if ((SpellCheckTarget.class).equals(adapter)) {
			return getSpellCheckTarget();
		}
		else if ((IFileActionTarget.class).equals(adapter)) {
			return this;
		}
		else if ((ITextEditor.class).equals(adapter) && sourcePage != null) {
			return sourcePage.getEditor();
		}
		else if((IExtendedDesignEditor.class).equals(adapter)) {
			return getExtendedDesignEditor();
		}
		else if((IDesignViewerSelectionManager.class).equals(adapter)) {
			return getViewerSelectionManager();
		}
		else {
			// Adapters registered with the adapter manager win over the context, marker and source
			// editor fallbacks below.
			Object registeredAdapter = AdapterManagerBuilder.getAdapterManager().getAdapter(this, adapter);
			if (registeredAdapter != null) {
				return registeredAdapter;
			}
			if ((AVEditorContextProvider.class).equals(adapter) ||
					(EditorNavigationProvider.class).equals(adapter)) {
				return getEditorContextManager();
			}
			if ((IGotoMarker.class).equals(adapter)) {
				return markerAdapter;
			}			
			// Text tool and show-in adapters come from the source editor, so they are available
			// only once the source page exists.
			if (sourcePage != null && ((SourceEditingTextTools.class).equals(adapter) || (IShowInTargetList.class).equals(adapter))){
				return sourcePage.getEditor().getAdapter(adapter);
			}
			return super.getAdapter(adapter);
		}
	}

	private AVEditorContextProvider getEditorContextManager() {
		// Built on first request and kept until dispose.
		if (editorContextManager == null) {
			editorContextManager = new HTMLEditorContextManager(this);
		}
		return editorContextManager;
	}

	private ColorPaletteHandler getColorPaletteHandler() {
		// Creation also registers the handler for HTML selection changes; dispose removes it
		// again.
		if(colorPaletteHandler == null) {
			colorPaletteHandler = new ColorPaletteHandler(this);
			getViewerSelectionManager().addHTMLSelectionListener(colorPaletteHandler);
		}
		return colorPaletteHandler;
	}

	private IContentOutlinePage getContentOutlinePage() {
		// A page is rebuilt when none exists or its control is gone. When no configuration is
		// found, the field is returned as it stands, which may be null.
		if (outlinePage == null || outlinePage.getControl() == null || outlinePage.getControl().isDisposed()) {
			ContentOutlineConfiguration config = createContentOutlineConfiguration();
			if(config != null) {
				outlinePage = new StructuredTextEditorContentOutlinePage();
				// The configuration is set only when a source editor exists; createHTMLSourcePage
				// sets it later otherwise.
				if(config instanceof StructuredContentOutlineConfiguration && null != sourcePage) {
					((StructuredContentOutlineConfiguration) config).setEditor(sourcePage.getEditor());
					outlinePage.setConfiguration(config);
				}
				outlinePage.setViewerSelectionManager(getViewerSelectionManager());
	
				XMLModel model = getActiveModel();
				if (null != outlinePage && null != model) {
					// Without a source page, adapter factories are added to the model here before
					// the outline shows it.
					if (null == sourcePage) {
						addFactories(model);
					}
					outlinePage.setModel(model);
				}
			}
		}
		return outlinePage;
	}

	CssHtmlActionManager getCssActionManager() {
		if (cssActionManager == null) {
			// Built with this editor's style container provider and given the active model when
			// there is one.
			cssActionManager = new CssHtmlActionManagerEx(getStyleContainerProvider());
			if (getActiveModel() != null)
				cssActionManager.setModel(getActiveModel());
		}
		return cssActionManager;
	}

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
		// Uses the shell of the first page's control; null before any page exists.
		Control control = getControl(0);
		if (control != null) {
			return control.getShell();
		}
		return null;
	}

	private IFindReplaceTarget getFindReplaceTarget() {
		// Built once; the design and source find targets are captured at that time, and the source
		// one is null if the source viewer did not exist then.
		if (findReplaceTarget == null) {
			findReplaceTarget = new HTMLFindReplaceTarget();
			findReplaceTarget.setDesignTarget(designPage.getFindReplaceTarget());
			findReplaceTarget.setSourceTarget(null == sourcePage.getViewer() ? null
				: sourcePage.getViewer().getFindReplaceTarget());
		}
		return findReplaceTarget;
	}

	private SpellCheckTarget getSpellCheckTarget() {
		// Built once in the same way as the find/replace target, capturing the design and source
		// spell check targets.
		if (spellCheckTarget == null) {
			spellCheckTarget = new HTMLSpellCheckTarget(this);
			spellCheckTarget.setDesignTarget(designPage.getSpellCheckTarget());
			spellCheckTarget.setSourceTarget(null == sourcePage.getEditor() ? null
				: sourcePage.getEditor().getSpellCheckTarget());
		}
		return spellCheckTarget;
	}

	public FrameManager getFrameManager() {
		if (designPage == null || !(designPage instanceof HTMLFrameEditDomain)) {
			return null;
		}
		return ((HTMLFrameEditDomain) designPage).getFrameManager();
	}

	public XMLModel getModel() {
		// The top model, which for frame pages differs from the active model.
		return modelContainer != null ? modelContainer.getTopModel() : null;
	}

	/**
	 * Gets page designer model container
	 * @return PageDesignerModelContainer
	 */
	public PageDesignerModelContainer getModelContainer() {
		return modelContainer;
	}

	/**
	 * @return list of Rect where a node is rendered; currently always null
	 */
	public List getNodeRects() {
		// Returns null in either case.
		if (designPage == null) {
			return null;
		}
		return null;
	}

	/**
	 * Gives -1 for an unknown id, or for source and preview when that page is disabled.
	 */
	public int getPageIndex(String pageID) {
		if (pageID.equals("Design")) { //$NON-NLS-1$
			return designPageIndex;
		}
		else if (isEnableSourcePage && pageID.equals("Source")) { //$NON-NLS-1$
			return sourcePageIndex;
		}
		else if (isEnablePreviewPage && pageID.equals("Preview")) { //$NON-NLS-1$
			return previewPageIndex;
		}
		return -1;
	}

	public IWorkbenchPartSite getPartSite() {
		return getSite();
	}

	public IPreviewPage getPreviewPage() {
		return previewPage;
	}
	
	private IPropertySheetPage getAttributesViewPropertySheetPage() {
		// Rebuilt whenever the previous page has no live control.
		if(attributesViewPropertySheetPage == null || attributesViewPropertySheetPage.getControl() == null ||
				attributesViewPropertySheetPage.getControl().isDisposed()) {
			attributesViewPropertySheetPage = new AttributesViewTabbedPropertySheetPage(this);
		}
		return attributesViewPropertySheetPage;
	}

	public HTMLSelectionMediator getSelectionMediator() {
		return getViewerSelectionManager();
	}

	public HTMLSourcePage getSourcePage() {
		return getSourcePage(false);
	}

	public HTMLSourcePage getSourcePage(boolean forceColdAccess) {
		// With forceColdAccess true the source page is created now; the result can still be null
		// when creation is not possible yet.
		if (sourcePage == null && forceColdAccess) {
			createHTMLSourcePage(sourcePageCanvas);
		}
		return sourcePage;
	}

	protected AbstractStyleOutlinePage getStyleOutlinePage() {
		// A disposed page is dropped so a new one is built below.
		if(styleOutlinePage != null && styleOutlinePage.isDisposed()) {
			styleOutlinePage = null;
		}
		if (styleOutlinePage == null) {
			styleOutlinePage = new HTMLStyleOutlinePageEx(this);
			// The input is set later on the UI thread through asyncExec, not within this call.
			Runnable showStyleOutlinePage = new Runnable() {
				public void run() {
					styleOutlinePage.setInput(HTMLEditor.this);
				}
			};
			getEditorSite().getPage().getWorkbenchWindow().getShell().getDisplay().asyncExec(showStyleOutlinePage);
		}
		return styleOutlinePage;
	}

	public StyledText getTextWidget() {
		// Null until the source page and its viewer exist.
		if (sourcePage != null) {
			StructuredTextViewer viewer = sourcePage.getViewer();
			if (viewer != null) {
				return viewer.getTextWidget();
			}
		}
		return null;
	}

	private HTMLViewerSelectionManager getViewerSelectionManager() {
		// Built once and wired to the design page, the source viewer if present, the CSS action
		// manager and the recording listener.
		if(viewerSelectionManager == null) {
			viewerSelectionManager = new HTMLViewerSelectionManager();
			if(designPage instanceof HTMLSelectionProvider) {
				viewerSelectionManager.setHTMLSelectionProvider((HTMLSelectionProvider)designPage);
			}
			if (sourcePage != null){
				StructuredTextViewer sourceViewer = sourcePage.getViewer();
				if (null != sourceViewer){
					viewerSelectionManager.setTextViewer(sourceViewer);
				}
			}
			getCssActionManager().setViewerSelectionManager(viewerSelectionManager);
			viewerSelectionManager.addDirectHTMLSelectionListener(htmlSelectionListener);
		}
		return viewerSelectionManager;
	}

	public PageDesignerViewToolbar getViewToolbar() {
		return viewToolbar;
	}

	public void gotoMarker(IMarker marker) {
		/*
		 * Web accessibility markers are selected on the design page;
		 * all other markers are shown on the source page.
		 */
		if(null == sourcePage) {
			return;
		}

		// Page index from the multi-page part; -1 means no page is active.
		int activePage = getActivePage();
		if(-1 != activePage) {
			// Index 0 is the design page, since it is added first.
			if(activePage == 0 && WebAccessibilityUtil.isWebAccessibilityMarker(marker)) {
				// The marker position comes from the source editor's annotation model, so the
				// source page is created here if needed.
				StructuredTextEditor entity = getSourcePage(true).getEditor();
				AbstractMarkerAnnotationModel m = (AbstractMarkerAnnotationModel) entity.getDocumentProvider().getAnnotationModel(getEditorInput()); 
				Position position = m.getMarkerPosition(marker);
				if(position != null && !position.isDeleted()) {				
					int offset = position.getOffset();
					// The node at the marker offset is found, then its position among its parent's
					// children is counted.
					XMLNode target = (XMLNode)getModel().getIndexedRegion(offset);
					Range range = viewerSelectionManager.getRange();
					XMLNode parent = (XMLNode)target.getParentNode();
					Node pos = parent.getFirstChild();
					int i=0;
					while(pos!=null && !pos.equals(target)){
						pos = pos.getNextSibling();
						i++;
					}
					// The range spans child i to i+1 of the parent, which selects exactly the
					// marked node; for the third child that is 2 to 3.
					range.setStart(parent, i);
					range.setEnd(parent, i+1);
					viewerSelectionManager.setRange(range,target);
				}
			}
			else {
				StructuredTextEditor entity = sourcePage.getEditor(); 
				if(null != entity) {
					// Other markers switch to the source page, make the top model active and let
					// the IDE move to the marker.
					setActivePage(sourcePageIndex);
					modelChanged(getModel().getId());
					IDE.gotoMarker(entity, marker);
				}
			}
		}
	}

	private void grabWebXml(IProject project) {
		// Any previous access is released first, so at most one edit model is held.
		releaseWebXml();
		if (project != null) {
			// Exceptions are ignored; releaseWebXml only releases when both runtime and edit model
			// were obtained.
			try {
				j2eeWebNatureRuntime = new WebProject(project).getJ2EEWebNatureRuntime();
				if (j2eeWebNatureRuntime != null) {
					webEditModelAccessorKey = new Object();
					webEditModel = j2eeWebNatureRuntime.getWebAppEditModelForRead(webEditModelAccessorKey);
				}
			} catch (Exception e) {
			}
		}
	}

	public void handleContentReplaced() {
		// Changes seen while handling a deletion or a save-as are ignored.
		if (handlingDeletedFile) {
			return;
		}
		if (null != modelContainer && modelContainer.isHandlingSaveAs()) {
			return;
		}

		// A clean model is reloaded without asking, since no edits can be lost.
		if (null != modelContainer && !modelContainer.isDirty()) {
			doReload(getEditorInput());
			return;
		}

		// do not proceed if this is in inactive perspective
		if (!PlatformUI.getWorkbench().getActiveWorkbenchWindow().equals(getSite().getWorkbenchWindow())) {
			return;
		}
		IWorkbenchWindow window = getSite().getWorkbenchWindow();
		if (!window.getActivePage().getPerspective().equals(getEditorSite().getPage().getPerspective())) {
			return;
		}

		if (getEditorSite() == null || getEditorSite().getPage() == null) {
			return;
		}
		if (!getEditorSite().getPage().getActiveEditor().equals(this)) {
			return;
		}

		this.handleEditorInputChanged();
	}

	public void handleContentReplaced(IPath resPath) {
		if (handlingDeletedFile) {
			return;
		}
		if (null != modelContainer && modelContainer.isHandlingSaveAs()) {
			return;
		}

		if (null == modelContainer) {
			return;
		}
		String resID = resPath.toString();
		// A change to the top resource goes through the no-argument form.
		if (resID.equals(modelContainer.getTopResID())) {
			handleContentReplaced();
			return;
		}
		// A child model without unsaved edits is reloaded without asking.
		if (null != modelContainer && !modelContainer.isSaveOnCloseNeeded(resID)) {
			modelContainer.reload(resPath);
			return;
		}
		// do not proceed if this is in inactive perspective
		if (!PlatformUI.getWorkbench().getActiveWorkbenchWindow().equals(getSite().getWorkbenchWindow())) {
			return;
		}
		IWorkbenchWindow window = getSite().getWorkbenchWindow();
		if (!window.getActivePage().getPerspective().equals(getEditorSite().getPage().getPerspective())) {
			return;
		}

		if (getEditorSite() == null || getEditorSite().getPage() == null) {
			return;
		}

		if (!getEditorSite().getPage().getActiveEditor().equals(this)) {
			return;
		}

		this.handleEditorInputChanged(resPath);
	}

	private void handleDeleted() {
		// Set for the whole method and cleared in finally, so content-replaced events caused by
		// the deletion are ignored.
		handlingDeletedFile = true;
		try {
			if (null == getEditorSite() || null == getEditorSite().getPage()) {
				return;
			}
			// unsaved changes: ask the user, otherwise just close
			if (null == modelContainer || modelContainer.isSaveNeeded()) {
				if (!PlatformUI.getWorkbench().getActiveWorkbenchWindow().equals(getSite().getWorkbenchWindow())) {
					return;
				}
				IWorkbenchWindow window = getSite().getWorkbenchWindow();
				if (!window.getActivePage().getPerspective().equals(getEditorSite().getPage().getPerspective())) {
					return;
				}
				if (!getEditorSite().getPage().getActiveEditor().equals(this)) {
					return;
				}
				if (modelContainer != null && ResourceUtil.isDeleted(getEditorInput())) {
					this.handleEditorInputChanged();
				}
			}
			else {
				getEditorSite().getPage().closeEditor(this, false);
			}
		}
		finally {
			handlingDeletedFile = false;
		}
	}

	public void handleDeleted(IPath resPath) {
		handlingDeletedFile = true;
		try {
			if (null == getEditorSite() || null == getEditorSite().getPage()) {
				return;
			}
			String resID = resPath.toString();
			// Deleting the top resource goes through the no-argument form.
			if (modelContainer != null && resID.equals(modelContainer.getTopResID())) {
				handleDeleted();
				return;
			}
			// A deleted child model without unsaved edits is released and the toolbar title
			// rebuilt from the design page's active file name pair.
			if (null != modelContainer && !modelContainer.isSaveOnCloseNeeded(resID)) {
				modelContainer.releaseModels(resID);
				IDesignPage design = getDesignPage();
				if (design != null) {
					String[] title = design.getActiveFilename();
					if (viewToolbar != null) {
						PageDesignerTitleUtil tu = viewToolbar.getTitleUtil();
						viewToolbar.setTitle(tu.getDocumentTitleByFilename(title[0], title[1]));
					}
				}
				return;
			}
			else {
				// With unsaved child edits the user is asked, only when this editor is active and
				// the file is really gone.
				if (!PlatformUI.getWorkbench().getActiveWorkbenchWindow().equals(getSite().getWorkbenchWindow())) {
					return;
				}
				IWorkbenchWindow window = getSite().getWorkbenchWindow();
				if (!window.getActivePage().getPerspective().equals(getEditorSite().getPage().getPerspective())) {
					return;
				}
				if (!getEditorSite().getPage().getActiveEditor().equals(this)) {
					return;
				}
				if (modelContainer != null && ResourceUtil.isDeleted(resPath)) {
					handleEditorInputChanged(resPath);
				}
			}
		}
		finally {
			handlingDeletedFile = false;
		}
	}

	private void handleEditorInputChanged() {
		if (modelContainer != null) {
			// Refresh is locked while dialogs are open and unlocked in finally, after the view
			// refresh has been posted.
			modelContainer.lockRefresh(true);
		}
		// Makes doSetInput reload the current input instead of ignoring it.
		handlingInputChanged = true;
		try {
			// The changed-file dialog is used when the input still exists, or when there is no
			// container.
			if (modelContainer == null || !ResourceUtil.isDeleted(getEditorInput())) {
				String title = ResourceHandler.getString("File_Changed_UI_");
				String message = ResourceHandler.getString("The_file_has_been_changed__UI_");
				if (MessageDialog.openQuestion(getSite().getShell(), title, message)) {
					// Reloads from disk, then reapplies the device profile through
					// propertyChanged.
					doSetInput(getEditorInput());
					propertyChanged();
				}
				else {
					if (partListener != null) {
						// Declining the reload also makes the part listener read the stamp afresh
						// on the next activation.
						partListener.resetTimestamp();
					}

					/*
					 * The timestamp on the resource is updated when the resource is changed from outside this tool,
					 * so the model keeps the new value to let a later save succeed.
					 */
					if (modelContainer != null) {
						IFile file = null;
						IEditorInput editorInput = getEditorInput();
						if (editorInput instanceof IFileEditorInput) {
							IFileEditorInput fileInput = (IFileEditorInput) editorInput;
							if (fileInput != null) {
								file = fileInput.getFile();
							}
							if (file != null) {
								// The model id for the file comes from the model manager of the
								// model plugin.
								IModelManagerPlugin plugin = (IModelManagerPlugin) Platform.getPlugin("com.ibm.sse.model"); //$NON-NLS-1$
								String id = plugin.getModelManager().calculateId(file);
								if (id != null) {
									IStructuredModel model = modelContainer.getCorrespondingModel(id);
									if (model != null) {
										model.resetSynchronizationStamp(file);
									}
								}
							}
						}
					}
				}
			}
			else {
				// isSaveAsAllowed returns true here, so the Save/Close dialog is shown; button 0
				// is Save.
				if (isSaveAsAllowed()) {
					// write content to the new resource, after asking user for the name
					String title = ResourceHandler.getString("File_Deleted_UI_");
					String message = ResourceHandler.getString("The_file_has_been_deleted__UI_");
					String[] buttonLabels = {ResourceHandler.getString("Save_UI__UI_"), ResourceHandler.getString("Close_UI__UI_")};
					MessageDialog dialog = new MessageDialog(getSite().getShell(), title, null,
							message, MessageDialog.QUESTION, buttonLabels, 0);
					int r = dialog.open();
					if (r == 0) { // Save
						IProgressMonitor pm = new NullProgressMonitor();
						// A canceled save-as asks the question again through a recursive call.
						performSaveAs(pm);
						// Stay open
						if (pm.isCanceled()) {
							this.handleEditorInputChanged();
						}
					}
					else { // Close
						// Close is posted asynchronously and skips the save prompt.
						close(false);
					}
				}
				else {
					String title = ResourceHandler.getString("File_Deleted_UI_");
					String message = ResourceHandler.getString("The_file_has_been_deleted_1_UI_");
					MessageDialog.openConfirm(getSite().getShell(), title, message);
				}
			}
		}
		finally {
			// All views are refreshed later on the UI thread, after the lock below is released.
			Runnable action = new Runnable() {
				public void run() {
					if (modelContainer != null) {
						modelContainer.handleRefeshAllViews();
					}
				}
			};
			postOnDisplayQue(action);
			if (modelContainer != null) {
				modelContainer.lockRefresh(false);
			}
			handlingInputChanged = false;
		}
	}

	public void handleEditorInputChanged(IPath resPath) {
		// Does nothing without a container, so the finally block can use it without a check.
		if(modelContainer == null) {
			return;
		}
		modelContainer.lockRefresh(true);
		handlingInputChanged = true;
		try {
			if (ResourceUtil.isDeleted(resPath)) {
				if (isSaveAsAllowed()) {
					String resID = resPath.toString();
					// write content to the new resource, after asking user for the name
					String title = ResourceHandler.getString("File_Deleted_UI_");
					String message = ResourceHandler.getString("The_file_has_been_deleted__UI_");
					String[] buttonLabels = {ResourceHandler.getString("Save_UI__UI_"), ResourceHandler.getString("Close_UI__UI_")};
					MessageDialog dialog = new MessageDialog(getSite().getShell(), title, null,
							message, MessageDialog.QUESTION, buttonLabels, 0);
					int r = dialog.open();
					if (r == 0) { // Save
						IProgressMonitor pm = new NullProgressMonitor();
						// Save writes the child model to a new resource; a canceled save asks
						// again.
						modelContainer.doSaveModelAs(resID, pm);
						// Stay open
						if (pm.isCanceled()) {
							this.handleEditorInputChanged(resPath);
						}
					}
					else { // Close
						// Close releases only the child models for this resource; the editor stays
						// open.
						modelContainer.releaseModels(resID);
					}
				}
				else {
					String title = ResourceHandler.getString("File_Deleted_UI_");
					String message = ResourceHandler.getString("The_file_has_been_deleted_1_UI_");
					MessageDialog.openConfirm(getSite().getShell(), title, message);
				}
			}
			else {
				String resID = resPath.toString();
				// ask user should this file be reloaded
				IStructuredModel model = modelContainer.getCorrespondingModel(resID);
				if (model != null) {
					String title = ResourceHandler.getString("File_Changed_UI_");
					String message = ResourceHandler.getString("The_file_has_been_changed__UI_");
					// The changed model is highlighted while the dialog is open; the returned id
					// lets the highlight be undone and the previous view restored.
					Object viewResID = highlightView(model, true, null);
					if (MessageDialog.openQuestion(getSite().getShell(), title, message)) {
						highlightView(model, false, viewResID);
						// and reload it.
						modelContainer.reload(resPath);
					}
					else {
						highlightView(model, false, viewResID);
						
						/*
						 * The timestamp on the resource is updated when the resource is changed from outside this tool,
						 * so the model keeps the new value to let a later save succeed.
						 */
						IProject project = WebProject.getProjectForIPath(resPath);
						// The local path becomes a workspace path: with project location /ws/proj
						// and path /ws/proj/WebContent/a.html the result is the project's full
						// path plus WebContent/a.html.
						if(project != null && project.getLocation().isPrefixOf(resPath)) {
							IPath newResPath = project.getFullPath().append(resPath.removeFirstSegments(project.getLocation().segmentCount()));
							IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(newResPath);
							if(file != null) {
								model.resetSynchronizationStamp(file);
							}
						}					
					}
				}
			}
		}
		finally {
			Runnable action = new Runnable() {
				public void run() {
					if(modelContainer != null) {
						modelContainer.handleRefeshAllViews();
					}
				}
			};
			postOnDisplayQue(action);
			modelContainer.lockRefresh(false);
			handlingInputChanged = false;
		}
	}

	public void handleMoved(IPath toResPath) {
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(toResPath);
		Debug.assertion(null != file);

		FileEditorInput input = new FileEditorInput(file);

		IStructuredModel currentModel = getModel();
		if (null == currentModel) {
			return;
		}
		IStructuredModel editModel = null;
		try {
			// An edit reference to the file at its new location is taken and released in finally.
			editModel = (new ModelManagerUtil(null, null)).getModelForEdit(file);
			// Unsaved text of the current top model is copied into the model at the new location,
			// so the edits follow the move.
			if (currentModel.isDirty() && currentModel != editModel && editModel != null) {
				editModel.getStructuredDocument().replaceText(currentModel, 0, editModel.getStructuredDocument().getLength(), currentModel.getStructuredDocument().getText());
			}
			// The input is a new object, so this reference test passes and changeModel switches
			// the editor to the file at its new location.
			if (getEditorInput() != input) {
				String resID = ModelManagerUtil.getId(file);
				changeModel(resID);
			}

		}
		finally {
			if (editModel != null) {
				editModel.releaseFromEdit();
			}
		}
	}

	public void handleMoved(IPath fromResPath, IPath toResPath) {
		String fromResID = fromResPath.toString();
		// Moving the top resource switches the editor's input; moving any other resource only
		// updates the container's bookkeeping.
		if (modelContainer != null && fromResID.equals(modelContainer.getTopResID())) {
			handleMoved(toResPath);
			return;
		}
		if (modelContainer != null) {
			modelContainer.moveManagedModel(fromResPath, toResPath);
		}
	}

	public boolean hasPropertyPageFor(Node node) {
		// True when the attributes view defines a page for this node in the current context.
		return HTMLAttributesViewSpecification.findPage(getEditorContextManager(), node) != null;
	}

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Only workspace file inputs are accepted; an input with a location provider also gets a
		// warning box before the exception.
		if (!(input instanceof IFileEditorInput)) {
			if (null != site && input instanceof ILocationProvider) {
				MessageBox box = new MessageBox(site.getShell(), SWT.OK | SWT.ICON_WARNING
						| SWT.APPLICATION_MODAL);
				box.setText(ResourceHandler.getString("_UI_Failed_to_Open_File_1"));
				box.setMessage(ResourceHandler.getString("_UI_HE_0"));
				box.open();
			}
			throw new PartInitException(ResourceHandler.getString("Invalid_Input__Must_be_IFi_EXC_"));
		}
		setSite(site);
		// setInput builds the model container, so the top model can be checked right after.
		setInput(input);
		site.setSelectionProvider(new HTMLEditDomainSelectionProvider(this));

		XMLModel model = getModel();
		if (model == null) {
			// failed for some reason.
			throw new PartInitException(ResourceHandler.getString("Failed_to_create_model._EXC_"));
		}

		// Part and shell listeners are added only when the model can be edited.
		if (canEditModel(model)) {
			IWorkbenchWindow window = getSite().getWorkbenchWindow();
			IPartService ps = window.getPartService();
			ps.addPartListener(partListener);

			Shell shell = window.getShell();
			shell.addShellListener(partListener);
		}
		else {
			// Anything setInput acquired is released before init fails, because dispose is not
			// called for a part whose init threw.
			releaseWebXml();
			uninstallFileSynchronizer();
			if (null != modelContainer) {
				modelContainer.dispose();
				modelContainer = null;
			}
			throw new PartInitException(ResourceHandler.getString("Unsupported_file_type._EXC_"));
		}

		// handle the template related issues
		TemplateUtil.validateUnmatchContentArea(this);
		TemplateUtil.showTemplateWelcomDialog(this);
	}

	public void insertAsBackground(String url) {
		// The path is turned into a file URL before the background command is built.
		SetBackgroundImageCommand command = new SetBackgroundImageCommand(FileURL.getURL(new Path(url)));
		execCommand(command);
	}

	private ImportFileCommand getCommandForFile(String url) {
		ImportFileCommand cmd = null;
		// The kind of file is taken from the path before it is turned into a URL; kind 0 gives no
		// command, so canInsertFile returns false for it.
		int fileType = FileTypeUtil.whatKindOfFile(url);
		url = FileURL.getURL(new Path(url));
		switch (fileType) {
			case 0 : {
				cmd = null;
				break;
			}
			case 1 : {
				cmd = new ImportFileCommand(url, 7);
				break;
			}
			case 7 : {
				cmd = new ImportFileCommand(url, 2);
				break;
			}
			case 8 : {
				cmd = new ImportFileCommand(url, 4);
				break;
			}
			// from palette or other place
			default : {
				// Any kind not listed falls back to a plain file insert.
				cmd = new InsertFileCommand(url);
				break;
			}
		}
		return cmd;
	}

	public void insertFile(String url) {
		// Kinds with no command are ignored.
		ImportFileCommand cmd = getCommandForFile(url);
		if (cmd != null) {
			execCommand(cmd);
		}
	}

	public void insertJavaClass(String fileName, int functionCode) {
		String url = FileURL.getURL(new Path(fileName));

		InsertSolidCommand cmd = null;
		// Codes other than 3 and 4 leave cmd null, and execCommand does nothing with null.
		switch (functionCode) {
			case 3 : { // applet
				cmd = new InsertSolidCommand(new AppletFactory(url));
				break;
			}
			case 4 : { // java bean

				// always try to avoid url
				XMLModel model = getActiveModel();

				// The jar URL from the fixup is used only when the jar lists no bean classes.
				String jarUrl = new ResourceCopyURLFixup(model, null).addJar(url, true);

				// show the bean dialog
				String classes = DocumentUtilFactory.create(model, getActiveSubModelContext()).getBeanUtil().getBeansInJar(fileName);
				if (classes != null) {
					SelectBeanDialog dlg = new SelectBeanDialog(getDialogParent(), classes);
					// A return value of 1 means the dialog was canceled and nothing is inserted.
					if (dlg.open() == 1) { // cancelled
						return;
					}
					jarUrl = dlg.getBeanClass();

					JspFactory factory = new JspFactory((short) 4);
					// With bean classes the chosen class name is set as a plain attribute;
					// otherwise the jar URL is set as a URL attribute.
					factory.pushAttribute("class", jarUrl); //$NON-NLS-1$
					cmd = new InsertSolidCommand(factory);
				}
				// as an applet
				else {
					JspFactory factory = new JspFactory((short) 4);
					factory.pushUrlAttribute("class", jarUrl); //$NON-NLS-1$
					cmd = new InsertSolidCommand(factory);
				}
				break;
			}
		}
		execCommand(cmd);
	}

	public void insertJavaScript(String fileName, int functionCode) {
		String url = FileURL.getURL(new Path(fileName));

		switch (functionCode) {
			case 5 : { // script itself
				// The file's content is loaded; a loading failure leaves source null and no
				// command runs.
				String source = null;
				try {
					source = new FileLoader().loadFile(url);
				}
				catch (Exception e) {
					//nothing
				}
				InsertScriptCommand cmd = source != null
					? new InsertScriptCommand(JavaScriptFactory.formatSource(source)) : null;
				execCommand(cmd);
				break;
			}
			case 6 : { // script at head
				// Same loading as above, but the script is placed in the head, and skipped when
				// loading failed.
				String source = null;
				try {
					source = new FileLoader().loadFile(url);
				}
				catch (Exception e) {
					//nothing
				}
				if (source != null) {
					InsertHeadObjectCommand command = new InsertHeadObjectCommand();
					command.getScriptFilter(JavaScriptFactory.formatSource(source));
					execCommand(command);
				}
				break;
			}
			case 7 : { // script src
				// Codes 7 and 8 refer to the script by URL instead of copying its text.
				JavaScriptFactory factory = new JavaScriptFactory(url);
				InsertSolidCommand cmd = new InsertSolidCommand(factory);
				execCommand(cmd);
				break;
			}
			case 8 : { // script src at head
				InsertHeadObjectCommand command = new InsertHeadObjectCommand();
				command.getScriptJSFilter(url);
				execCommand(command);
				break;
			}
		}
	}

	public void insertLinkToFile(String fileName) {
		// The link text is set from the active document when there is one.
		LinkFactory factory = new LinkFactory(FileURL.getURL(new Path(fileName)));
		Document doc = getDOMDocument();
		if (doc != null) {
			factory.setupTextSource(doc);
		}
		InsertLinkCommand command = new InsertLinkCommand(factory);
		execCommand(command);
	}

	public void insertSound(String fileName, int functionCode) {
		String url = FileURL.getURL(new Path(fileName));
		AbstractPluginFactory factory = null;
		// Codes other than 1 and 2 insert nothing.
		switch (functionCode) {
			case 1 : { // background music
				factory = new BGMFactory(url);
				break;
			}
			case 2 : { // sound
				factory = new PluginFactory(url);
				break;
			}
		}
		if (factory != null) {
			InsertSolidCommand command = new InsertSolidCommand(factory);
			execCommand(command);
		}
	}

	/**
	 * Install the file synchronizer.
	 */
	public void installFileSynchronizer() {
		// Uninstalling first means at most one synchronizer is installed.
		uninstallFileSynchronizer();
		fileSynchronizer = new FileSynchronizer();
		if (fileSynchronizer != null) {
			fileSynchronizer.setPageDesigner(this);
			fileSynchronizer.install();
		}
	}

	public boolean isDirty() {
		// Dirty when any model in the container is dirty; false without a container.
		if (modelContainer != null) {
			return modelContainer.isDirty();
		}
		return false;
	}

	protected boolean isEnablePreviewPage() {
		return this.isEnablePreviewPage;
	}

	protected boolean isEnableSourcePage() {
		return this.isEnableSourcePage;
	}

	protected boolean isEnableViewToolbar() {
		return this.isEnableViewToolbar;
	}

	public boolean isFrame() {
		if (designPage == null || !(designPage instanceof HTMLFrameEditDomain)) {
			return false;
		}
		return ((HTMLFrameEditDomain) designPage).isFrame();
	}

	public boolean isNoFrameMode() {
		if (designPage == null || !(designPage instanceof HTMLFrameEditDomain)) {
			return false;
		}
		return ((HTMLFrameEditDomain) designPage).isNoFrameMode();
	}

	/**
	 * Answers whether saving active frame is allowed.
	 * @return boolean
	 */
	public boolean isSaveActiveFrameAllowed() {
		// Same answer as isSaveActiveFrameAsAllowed.
		if (!isSaveActiveFrameAsAllowed()) {
			return false;
		}
		return true;
	}

	/**
	 * Answers whether saving as active frame is allowed.
	 * @return boolean
	 */
	public boolean isSaveActiveFrameAsAllowed() {
		// True only when child models exist and the active model differs from the top model.
		if (modelContainer == null) {
			return false;
		}
		if (!modelContainer.hasChildModels()) {
			return false;
		}
		Object resIDTop = modelContainer.getTopResID();
		Object resIDActive = modelContainer.getActiveResID();
		return  (resIDActive != null && !resIDActive.equals(resIDTop));
	}

	public boolean isSaveAsAllowed() {
		// always allowed
		return true;
	}

	public boolean isSaveOnCloseNeeded() {
		// False without a container.
		if (modelContainer == null) {
			return false;
		}
		return modelContainer.isSaveOnCloseNeeded();
	}

	/**
	 * Switches the active model to viewResID and points the source page, selection manager and
	 * listeners at it. Returns true only when views were switched.
	 */
	public boolean modelChanged(Object viewResID) {
		if (modelContainer == null) {
			return false;
		}
		if (viewResID == null) {
			// A null id means the top model.
			viewResID = getModel().getId(); // set to topModel.
		}
		boolean isSourceSwitching = false;
		// For the model already active this returns false, except on the source page when the
		// source editor shows a different file; that case is a source switch.
		if (viewResID.equals(modelContainer.getActiveResID())) {
			if(sourcePage == null || getActivePageType() != 1) {
				return false;
			}
			IEditorInput input = sourcePage.getEditor().getEditorInput(); 
			if(input instanceof IFileEditorInput) {
				// Model ids are compared with the file's local location string.
				if(viewResID.equals(((IFileEditorInput)input).getFile().getLocation().toString())){
					return false; // return only if the tuples match.
				}
				isSourceSwitching = true;
			}
		}

		// Makes the container load or keep the model; null aborts the switch.
		XMLModel viewModel = (XMLModel) modelContainer.manageModel(viewResID);
		if (viewModel == null) {
			return false;
		}

		//If checkActivatable() returns false, this method return immediately.
		if (!modelContainer.checkActivatable(viewResID)) {
			return false;
		}
		modelContainer.setActiveResID(viewResID);
		// The container updates the document title for the new active model.
		modelContainer.documentTitleChanged();

		// The source page is created on demand when a model change needs it.
		if (sourcePage == null) { // on-demand creation
			createHTMLSourcePage(sourcePageCanvas);
		}
		if (sourcePage != null) {
			// Away from the source page, the source viewer is detached from the selection manager
			// while the source editor shows a different model.
			if (getActivePageType() != 1 && !isSourceSwitching) {
				if(!viewResID.equals(sourcePage.getEditor().getModel().getId())){
					HTMLViewerSelectionManager sm = getViewerSelectionManager();
					sm.setTextViewer(null);
				}
			}
			else {
				// On the source page, or during a source switch, the source editor is pointed at
				// the new model's file.
				String location = viewModel.getBaseLocation();
				IProject project = WebProject.getProjectForLocalFileURL(FileURL.getURL(new Path(location)));
				// When the model's location is in no project, the top model is used instead.
				if (null == project) {
					viewModel = (XMLModel) modelContainer.manageModel(getModel().getId());
					if(viewModel == null) {
						return false;
					}
					location = viewModel.getBaseLocation();
					project = WebProject.getProjectForLocalFileURL(FileURL.getURL(new Path(location)));
				}
	
				if (null != project) {
					// The project-relative file path is found by dropping the project location's
					// segments.
					IFile file = project
						.getFile(new Path(location).removeFirstSegments(project.getLocation().segmentCount()));
					sourcePage.setInput(new FileEditorInput(file));
				} else {
					Debug.assertion(false, "Failed to get IProject."); //$NON-NLS-1$
				}
				// During a source switch the viewer is attached to the selection manager lazily.
				if(isSourceSwitching){
					HTMLViewerSelectionManager sm = getViewerSelectionManager();
					sm.lazySetTextViewer(sourcePage.getViewer());
				}
			}
		}

		// The selection manager follows the new model only if it already exists.
		if (viewerSelectionManager != null) {
			viewerSelectionManager.setModel(viewModel);
		}
		updateStatusLine();
		fireModelChanged(viewModel);
		return true;
	}

	public void navigate(boolean isForward) {
		// Moves back or forward among frames; does nothing when the design page lacks frame
		// support.
		if (designPage != null && designPage instanceof HTMLFrameEditDomain) {
			((HTMLFrameEditDomain) designPage).navigate(isForward);
		}
	}

	protected void pageChange(int newPageIndex) {
		// Switching to the source tab creates the source page if it is still missing.
		if (sourcePage == null && newPageIndex == sourcePageIndex) {
			createHTMLSourcePage(sourcePageCanvas); // on-demand creation
		}

		// Remembers the page so the editor reopens on it.
		setStoreValue(LAST_ACTIVE_PAGE, newPageIndex);

		// The preview viewer is deactivated when leaving the preview page.
		if (activePage != null && activePage == previewPage && previewPage.getViewer().isActive()) {
			previewPage.getViewer().deactivate();
		}

		// page kind sent to listeners: 1 design, 2 source, 3 preview
		int pageType = 0;
		if (newPageIndex == designPageIndex) {
			activePage = designPage;
			pageType = 1;
		}
		else if (newPageIndex == sourcePageIndex) {
			activePage = sourcePage;
			pageType = 2;
		}
		else if (newPageIndex == previewPageIndex) {
			// The preview viewer is activated when entering the preview page.
			if (!previewPage.getViewer().isActive()) {
				previewPage.getViewer().activate();
			}
			activePage = previewPage;
			pageType = 3;
		}
		else {
			Debug.assertion(false, "Unknown page index!"); //$NON-NLS-1$
		}

		// The design page stops rendering whenever another page is shown.
		if (designPage instanceof HTMLDesignPage) {
			((HTMLDesignPage) designPage).stopRendering(pageType != 1);
		}
		
		// Adjusts the VCT visualization for the new page and loads the preview.
		changeVisualizeMode(newPageIndex);
		
		if (viewToolbar != null) {
			viewToolbar.update(newPageIndex);
		}
		// The multi-page part updates its active nested part here.
		super.pageChange(newPageIndex); // Sets the IEditorPart activePart.

		if (colorPaletteHandler != null) {
			colorPaletteHandler.setEnable(activePage == designPage);
		}

		// On the design page the CSS manager gets the active design view's model; on other pages
		// it gets the active model.
		if (cssActionManager != null) {
			if (newPageIndex == designPageIndex) {
				Object viewResID = designPage.getActiveViewResID();
				if (viewResID != null && modelContainer != null) {
					XMLModel model = modelContainer.getCorrespondingModel(viewResID);
					cssActionManager.setModel(model);
				}
			}
			else {
				cssActionManager.setModel(getActiveModel());
			}
		}
		
		updateStatusLine();
		
		firePageChanged(pageType);

		// Notifying the shell's Activate listeners calls PartListener.shellActivated, which runs
		// the external-change check for the new page.
		Event activateEvent = new Event();
		activateEvent.type = SWT.Activate;
		getEditorSite().getShell().notifyListeners(SWT.Activate, activateEvent);

		return;
	}

	private void performSaveAs(IProgressMonitor monitor) {
		if (modelContainer != null) {
			SaveConfiguration config = new SaveConfiguration();
			config.set("saveAs"); //$NON-NLS-1$
			// The save-as configuration only enables save-as; the container does the prompting and
			// writing.
			modelContainer.doSaveAs(monitor, config, getActivePageType() == 0);
		}
	}

	protected void postOnDisplayQue(Runnable action) {
		// Runs the action later on the UI thread through the shell's display.
		Display display = getSite().getShell().getDisplay();
		display.asyncExec(action);
	}

	public void preferencesChanged() {
		// Rereads the status line mode, redraws the status line and recomputes bit 1 of the view
		// option.
		statusLineMode = HTMLPreferenceManager.getInstance().getStatusLineMode();
		updateStatusLine();
		updateEditorViewOption();
	}

	public void refreshAllViews() {
		if (designPage != null) {
			designPage.refreshAllViews();
		}
	}

	private void registerPreferenceManager() {
		PreferenceManager prefManager = HTMLPreferenceManager.getInstance();
		if (prefManager != null) {
			prefManager.addPreferenceChangeListener(this);
		}
	}

	private void releaseWebXml() {
		// Access is released only when both the runtime and the edit model were obtained; all
		// three fields are cleared in any case.
		if (j2eeWebNatureRuntime != null && webEditModel != null) {
			webEditModel.releaseAccess(webEditModelAccessorKey);
		}
		j2eeWebNatureRuntime = null;
		webEditModel = null;
		webEditModelAccessorKey = null;
	}

	/**
	 * Removes the given listener for page change events.
	 */
	public void removeHTMLEditorEventListener(HTMLEditorEventListener listener) {
		pageListeners.remove(listener);
	}

	public void setActive() {
		// Stores the current page index under LAST_ACTIVE_PAGE.
		setStoreValue(LAST_ACTIVE_PAGE, getActivePage());
	}

	public void setActiveFrameElement(Element frameElement) {
		if (designPage == null || !(designPage instanceof HTMLFrameEditDomain)) {
			return;
		}
		((HTMLFrameEditDomain) designPage).setActiveFrameElement(frameElement);
	}

	private void setActivePage() {
		// A stored index outside 0 to page count minus one falls back to design; for example a
		// stored 2 with only two pages opens the design page.
		int activePage = getStoreValue(LAST_ACTIVE_PAGE, designPageIndex);

		int pageCount = getPageCount();
		if (activePage < 0 || activePage > pageCount - 1) {
			activePage = designPageIndex;
		}
		
		// set the default range
		if (activePage == designPageIndex) {
			// On the design page the caret starts at the render root, which needs the selection
			// manager already created.
			XMLModel model = getActiveModel();
			if (model != null && viewerSelectionManager != null) {
				XMLDocument doc = model.getDocument();
				if(doc != null) {
					Range range = EditQueryUtil.getEditQuery(doc).getRenderRootRange(doc);
					
					// When the root does not allow child edits the start moves into the editable
					// comment element found from it, if any.
					if (!((XMLNode)range.getStartContainer()).isChildEditable()) {
						Element body = ReadOnlySupport.getChildEditableCommentElement(range.getStartContainer(), true);
						if (body != null) {
							range.setStart(body, 0);
						}
					}
					
					// Collapsing to the start gives a caret, not a selection.
					range.collapse(true);
					viewerSelectionManager.setRange(range);
				}
			}
		}
		
		setActivePage(activePage);
	}

	public void setActivePage(final int pageIndex) {
		// Asking for the page already shown does nothing.
		if (getActivePage() == pageIndex) {
			return;
		}
		if (viewToolbar != null) {
			viewToolbar.update(pageIndex);
		}

		super.setActivePage(pageIndex);
		// pageChange runs under a busy cursor.
		BusyIndicator.showWhile(getSite().getShell().getDisplay(), new Runnable() {
			public void run() {
				pageChange(pageIndex);
			}
		});
	}

	public void setActivePageType(int pageType) {
		// Values other than 0, 1 and 2 are ignored.
		switch (pageType) {
			case 0 : { // design
				setActivePage(designPageIndex);
				break;
			}
			case 1 : { // source
				setActivePage(sourcePageIndex);
				break;
			}
			case 2 : { // preview
				setActivePage(previewPageIndex);
				break;
			}
		}
	}

	public void setDeviceMode(int mode) {
	}

	public void setFocus() {
		super.setFocus();
		// Page 0 is design and page 1 is source, by their order of creation.
		int activePage = getActivePage();
		if(-1 != activePage) {
			if (viewToolbar != null) {
				viewToolbar.setFocus(getControl(activePage), activePage);
			}
			if (activePage == 0) {
				designPage.setFocus();
			}
			else if (activePage == 1 && sourcePage != null) {
				sourcePage.setFocus();
			}
		}
	}

	protected void setPreviewPageSupport(boolean flag) {
		this.isEnablePreviewPage = flag;
	}

	protected void setSourcePageSupport(boolean flag) {
		this.isEnableSourcePage = flag;
	}

	protected void setViewToolbarSupport(boolean flag) {
		this.isEnableViewToolbar = flag;
	}

	protected void setInput(IEditorInput input) {
		// The old input is disconnected before super.setInput replaces it.
		disconnectDocumentProvider();
		
		// The cast works because init accepts only file editor inputs.
		IFileEditorInput oldInput = (IFileEditorInput) getEditorInput();
		super.setInput(input);

		IFile file = ((IFileEditorInput) input).getFile();
		if(null == file) {
			return; // cannot work
		}

		IProject project = file.getProject();
		// Without an existing project the user is warned and the container keeps its current
		// state.
		if (project != null && project.exists()) {
			if (null == modelContainer) {
				modelContainer = new PageDesignerModelContainer(input, this);
			}
			else {
				modelContainer.updateInput(input);
			}
		}
		else {
			MessageBox box = new MessageBox(getSite().getShell(), SWT.OK | SWT.ICON_WARNING
					| SWT.APPLICATION_MODAL);
			box.setText(ResourceHandler.getString("_UI_Failed_to_Open_File_1"));
			box.setMessage(ResourceHandler.getString("_UI_The_specified_file_is_not_found._2"));
			box.open();
			return;
		}

		// Without a top model nothing more is set up.
		XMLModel model = modelContainer.getTopModel();
		if (null == model) {
			return;
		}

		// Provider, web project data, synchronizer and selection manager are all bound to the new
		// input.
		setupDocumentProvider();
		
		grabWebXml(project);

		installFileSynchronizer();

		getViewerSelectionManager().setModel(model);
		setPartName(file.getName());
		firePropertyChange(IEditorPart.PROP_INPUT);

		// When the active model was the old top file, its id is moved to the new file, so the
		// active model follows a rename.
		if (oldInput != null) {
			String id = ModelManagerUtil.getId(oldInput.getFile());
			if (input != null && id != null && id.equals(getModelContainer().getActiveResID())) {
				id = model.getModelManager().calculateId(((IFileEditorInput) input).getFile());
				getModelContainer().setActiveResID(id);
			}
		}
		// The source editor's selection is saved before the pages switch input and restored after.
		StructuredTextEditor e = sourcePage != null ? sourcePage.getEditor() : null;
		if (e != null) {
			e.rememberSelection();
		}
		if (null != designPage) {
			designPage.setModel(model, (IFileEditorInput) input);
		}
		if (null != sourcePage) {
			sourcePage.setInput((IFileEditorInput) input);
		}
		if (e != null) {
			e.restoreSelection();
		}
		
		// reapply device
		currentTargetDevice = getCurrentDeviceFromContentSettings();
		setTargetDeviceToViews();
	}

	/**
	 * @see IPageDesigner#setStatusLineManager(IStatusLineManager)
	 */
	public void setStatusLineManager(IStatusLineManager statusLineManager) {
		// Ignored until createPages has built the status line manager.
		if (this.statusLineManager == null) {
			return;
		}
		this.statusLineManager.setStatusLineManager(statusLineManager);
	}

	public void showPropertyPageFor(Node node) {
		ShowPropertyAction xaction = new ShowPropertyAction(null, null, null);
		xaction.run();
	}

	/**
	 * Stop the file synchronizer.
	 */
	public void uninstallFileSynchronizer() {
		if (fileSynchronizer != null) {
			// The field is cleared even when no synchronizer was installed.
			fileSynchronizer.uninstall();
		}
		fileSynchronizer = null;
	}

	private void unregisterPreferenceManager() {
		PreferenceManager prefManager = HTMLPreferenceManager.getInstance();
		if (prefManager != null) {
			prefManager.removePreferenceChangeListener(this);
		}
	}

	private void updateStatusLine() {
		String message = null;
		// In modes "4" and "2" the status line shows the workspace-relative path of the active
		// model's file; for example /proj/WebContent/a.html becomes proj/WebContent/a.html.
		if ("4".equals(statusLineMode) || //$NON-NLS-1$
				"2".equals(statusLineMode)) { //$NON-NLS-1$
			XMLModel model = getActiveModel();
			if (model == null) return;
			String baseLocation = model.getId();
			if (null != baseLocation && 0 != baseLocation.length()) {
				FileURL url = new FileURL(new Path(baseLocation));
				IFile file = url.getIFile();
				if (null == file) {
					return;
				}
				message = file.getFullPath().makeRelative().toString();
			}
		}
		else if (viewToolbar != null && "1".equals(statusLineMode)) { //$NON-NLS-1$
			PageDesignerTitleUtil u = viewToolbar.getTitleUtil();
			if(u == null)
				return;
			message = u.getTitleString(getActiveModel());
		}
		if(message != null) {
			statusLineManager.setMessage(0, message);
		}
	}

	/**
	 * Updates tab title from given Object and refreshes the status line.
	 */
	public void updateTitle(Object object) {
		if(viewToolbar != null) {
			// The tab title is updated without marking the editor dirty.
			viewToolbar.updateTitle(object, false);
		}
		updateStatusLine();
	}

	public IEditorPart getEditorPart() {
		return this;
	}

	public int getCaretPosition() {
		HTMLViewerSelectionManager m = getViewerSelectionManager();
		// On the design page the selection manager is brought up to date before reading; the
		// result is -1 without a manager.
		if(m != null && getActivePageType() == 0) {
			m.doUpdate();
		}
		return (m != null) ? m.getCaretPosition() : -1;
	}

	public Point getSelectionRange() {
		HTMLViewerSelectionManager m = getViewerSelectionManager();
		if(m != null && getActivePageType() == 0) {
			m.doUpdate();
		}
		// Reads the source viewer's selection without creating the source page; -1, -1 when it or
		// its viewer is missing.
		HTMLSourcePage p = getSourcePage();
		if(p == null) {
			return new Point(-1, -1);
		}
		ITextViewer v = p.getViewer();
		return (v != null) ? v.getSelectedRange() : new Point(-1, -1);
	}

	public IDocument getDocument() {
		// Creates the source page if needed, since the document comes from its viewer.
		HTMLSourcePage p = getSourcePage(true);
		if(p == null) {
			return null;
		}
		ITextViewer v = p.getViewer();
		return (v != null) ? v.getDocument() : null;
	}

	public Node getCaretNode() {
		PageDesignerModelContainer container = getModelContainer();
		if(container == null) {
			return null;
		}
		IStructuredModel model = container.getActiveModel();
		if(model == null) {
			return null;
		}
		int caret = getCaretPosition();
		IndexedRegion r = model.getIndexedRegion(caret);
		// At a caret past the last node's end no region is found, so the one before it is tried; a
		// caret at 40 in a 40-character document looks at 39.
		if(r == null) {
			r = model.getIndexedRegion(caret-1);
		}		
		return (r instanceof Node) ? (Node) r : null;		
	}

	public List getSelectedNodes() {
		HTMLViewerSelectionManager m = getViewerSelectionManager();
		if(m != null && getActivePageType() == 0) {
			m.doUpdate();
		}
		return (m != null) ? m.getSelectedNodes() : null;
	}

	public Document getDOMDocument() {
		PageDesignerModelContainer container = getModelContainer();
		if(container == null) {
			return null;
		}
		XMLModel model = container.getActiveModel();
		if(model == null) {
			return null;
		}
		// Null when there is no container or active model.
		return (model != null) ? model.getDocument() : null;
	}

	public IStatus validateEdit(Shell context) {
		PageDesignerModelContainer container = getModelContainer();
		if(container == null) {
			// Without a container the fixed error status is returned.
			return STATUS_ERROR;
		}
		IStructuredModel model = container.getActiveModel();

		// return IStatus
		return ModelManagerUtil.validateEdit(model, context, true);
	}

	public Range getRange() {
		HTMLViewerSelectionManager m = getViewerSelectionManager();
		// On the design page the selection manager is brought up to date first, as in the other
		// selection getters.
		if(m != null && getActivePageType() == 0) {
			m.doUpdate();
		}
		return (m != null) ? m.getRange() : null;
	}


	public NodeList getSelectedNodeList() {
		HTMLViewerSelectionManager m = getViewerSelectionManager();
		if(m != null && getActivePageType() == 0) {
			m.doUpdate();
		}
		return (m != null) ? m.getNodeList() : null;
	}
	
	public Range getVisualRange() {
		HTMLViewerSelectionManager m = getViewerSelectionManager();
		if(m != null && getActivePageType() == 0) {
			m.doUpdate();
		}
		return (m != null) ? m.getVisualRange() : null;
	}

	public NodeList getSelectedVisualNodeList() {
		HTMLViewerSelectionManager m = getViewerSelectionManager();
		if(m != null && getActivePageType() == 0) {
			m.doUpdate();
		}
		return (m != null) ? m.getVisualNodeList() : null;
	}
		
	public boolean isJSPEnabled(){
		XMLModel model = getActiveModel();
		if (model == null) return false;
		String contentType = model.getContentTypeIdentifier();
		if(contentType == null) return false;
		// Only this exact content type id counts as JSP.
		if(contentType.equals("com.ibm.sse.model.jsp.jspsource")){ //$NON-NLS-1$
			return true;
		}
		return false;
	}

	public int getJSPVersion() {

		IFile file = ((IFileEditorInput) getEditorInput()).getFile();
		if (file != null) {
			IProject project = file.getProject();
			if (project != null) {
				J2EEWebNatureRuntime runtime = new WebProject(project).getJ2EEWebNatureRuntime();
				if (runtime != null) {
					// 0 only for a project whose web runtime reports JSP 1.1; any other level, or
					// no runtime, gives 1.
					if ("JSP 1.1".equals(runtime.getJSPLevel())) { //$NON-NLS-1$
						return 0;
					}
				}
			}
		}

		return 1;
	}

	private void setTargetDeviceToViews() {
		int nWidth = -1;
		int nHeight = -1;
		String deviceCSS = null;
		boolean isPixel = false;
		DeviceProfileEntry foundDevice = null;
		// Without a device, width and height stay -1 and no device CSS is used.
		if (currentTargetDevice != null && currentTargetDevice.length() != 0) {
			DeviceProfileEntryProvider entryProvider = DeviceProfileRegistry.getInstance();
			foundDevice = (DeviceProfileEntry) entryProvider.getProfile(currentTargetDevice);
			if (foundDevice != null) {
				DeviceScreenSize screenSize = foundDevice.getDeviceScreenSize();
				nWidth = screenSize.getWidth();
				nHeight = screenSize.getHeight();
				// Unit 1 marks the size as pixels, for example a 240 by 320 pixel screen.
				isPixel = screenSize.getUnit() == 1;
				deviceCSS = foundDevice.getProperty("BrowserDefaultStyleURI"); //$NON-NLS-1$
			}
		}
		if (!isWML()) {
			// adjust Width / Height
			if (foundDevice != null) {
				// For non-WML pages a standard device sizes nothing, so width, height and CSS are
				// reset.
				if (foundDevice.isStandard()) {
					nWidth = -1;
					nHeight = -1;
					deviceCSS = null;
				}
			}

			// adjust page size
			if (designPage != null) {
				designPage.setPageSize(nWidth, nHeight, isPixel);
				designPage.setDeviceProfileCSSFile(deviceCSS);
			}
			if (previewPage != null) {
				// The preview copies the design page's resulting size as a non-pixel size; without
				// a design page it uses the device values.
				if (designPage != null) {
					Point size = designPage.getPageSize();
					previewPage.setPageSize(size.x, size.y, false);
				}
				else {
					previewPage.setPageSize(nWidth, nHeight, isPixel);
				}
			}

		}
		else {
			// set device in WML designer
			if (designPage != null) {
				// For WML with no device chosen, the registry's standard device and its CSS are
				// used.
				if (currentTargetDevice == null || currentTargetDevice.length() == 0) {
					DeviceProfileEntryProvider entryProvider = DeviceProfileRegistry.getInstance();
					foundDevice = entryProvider.getStandardDevice();
					deviceCSS = foundDevice.getProperty("BrowserDefaultStyleURI"); //$NON-NLS-1$
				}
				deviceOption.setCurrentDevice(foundDevice.getId());
				designPage.updateView();
				designPage.setDeviceProfileCSSFile(deviceCSS);
			}
		}

		// The toolbar shows the chosen device id, which may be null.
		if (viewToolbar != null) {
			viewToolbar.setDeviceId(currentTargetDevice);
		}
	}

	public void setTargetDevice(String deviceId) {
		currentTargetDevice = deviceId;
		// The views change before the setting is saved.
		setTargetDeviceToViews();

		// save new settings
		IEditorInput editorInput = getEditorInput();
		if (editorInput instanceof IFileEditorInput) {
			IContentSettings settings = ContentSettings.getInstance();
			// An empty or null id deletes the file's property, and all its settings when none
			// remain; otherwise the id is stored.
			if (deviceId == null || deviceId.length() == 0) {
				IFile file = ((IFileEditorInput) editorInput).getFile();
				settings.deleteProperty(file, "target-device"); //$NON-NLS-1$
				if (!settings.existsProperties(file)) {
					settings.deleteAllProperties(file);
				}
			}
			else {
				settings.setProperty(
					((IFileEditorInput) editorInput).getFile(),
					"target-device", deviceId); //$NON-NLS-1$
			}
		}
	}

	public String getTargetDevice() {
		return currentTargetDevice;
	}

	public void addActionListener(HTMLEditorActionListener listener) {
		actionListeners.add(listener);
	}

	public void removeActionListener(HTMLEditorActionListener listener) {
		actionListeners.remove(listener);
	}

	public void notifyActionAboutToRun(String actionId) {
		// Every registered action listener hears the action id before the action runs.
		if(actionListeners == null) {
			return;
		}
		Object[] listeners = actionListeners.getListeners();
		for (int i = 0; i < listeners.length; ++i) {
			((HTMLEditorActionListener) listeners[i]).actionAboutToRun(actionId);
		}
	}

	public void notifyActionRun(String actionId) {
		if(actionListeners == null) {
			return;
		}
		Object[] listeners = actionListeners.getListeners();
		for (int i = 0; i < listeners.length; ++i) {
			((HTMLEditorActionListener) listeners[i]).actionRun(actionId);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.texteditor.ITextEditorExtension#isEditorInputReadOnly()
	 */
	public boolean isEditorInputReadOnly() {
		// The input is never reported read-only, so validateEditorInputState always returns true.
		return false;
	}

	public void addRulerContextMenuListener(IMenuListener listener) {
	}

	public void removeRulerContextMenuListener(IMenuListener listener) {
	}

	public void setStatusField(IStatusField field, String category) {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.texteditor.ITextEditorExtension2#isEditorInputModifiable
	 */
	public boolean isEditorInputModifiable() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.texteditor.ITextEditorExtension2#validateEditorInputState
	 */
	public boolean validateEditorInputState() {
		return !isEditorInputReadOnly();
	}

	public boolean isDisposing() {
		return disposing;
	}

	private void setDisposing(boolean b) {
		disposing = b;
	}

	private void addFactories(IStructuredModel model) {
		if (model == null) {
			return;
		}

		// The model's factory registry has to exist.
		Assert.isNotNull(model.getFactoryRegistry());

		Iterator providers = XMLEditorPlugin.getDefault().getAdapterFactoryRegistry().getAdapterFactories();
		// Every provider that handles the model's handler adds its factories; a failing provider
		// is printed and the loop continues.
		while (providers.hasNext()) {
			try {
				AdapterFactoryProvider provider = (AdapterFactoryProvider) providers.next();
				if (provider.isFor(model.getModelHandler())) {
					provider.addAdapterFactories(model);
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reapplies the device after profile changes. When the current device, or the standard device
	 * with none chosen, still has an entry, the toolbar list and views are refreshed; otherwise
	 * the device is cleared, which also deletes the saved setting.
	 */
	public void propertyChanged() {
		if (viewToolbar == null)
			return;
		
		String nowTarget = getTargetDevice();
		DeviceProfileEntryProvider profileProvider = DeviceProfileRegistry.getInstance();
		DeviceProfileEntry entry = null;
		
		if(nowTarget != null)
			entry = profileProvider.getUpdateOf(nowTarget);
		else
			entry = profileProvider.getStandardDevice();
		
		if (entry != null) {
			viewToolbar.initDeviceList();
			// reset Target
			currentTargetDevice = entry.getId();
			setTargetDeviceToViews();
		} else {
			// set default target
			setTargetDevice(null);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.sse.contentproperties.IContentSettingsListener#contentSettingsChanged(org.eclipse.core.resources.IResource)
	 */
	public void contentSettingsChanged(IResource target) {
		// Any content setting change rereads the device, whichever resource changed.
		currentTargetDevice = getCurrentDeviceFromContentSettings();
		setTargetDeviceToViews();
	}

	private String getCurrentDeviceFromContentSettings() {
		IEditorInput editorInput = getEditorInput();
		String value = null;
		if (editorInput instanceof IFileEditorInput) {
			IContentSettings settings = ContentSettings.getInstance();
			IFile file = ((IFileEditorInput) editorInput).getFile();
			// The file's own setting wins; when empty the project's setting is read; non-file
			// inputs give null.
			value = settings.getProperty(file, "target-device"); //$NON-NLS-1$
			if(value == null || value.length() == 0) {
				if(file == null) {
					return null;
				}
				IProject project = file.getProject();
				if(project == null) {
					return null;
				}
				value = settings.getProperty(project, "target-device"); //$NON-NLS-1$
			}
		}
		return value;
	}

	public DesignPart getDesignPart() {
		return designPage;
	}

	public PreviewPart getPreviewPart() {
		return previewPage;
	}

	public void setDropTargetObject(DropTargetObject tobj) {
		targetObject = tobj;
	}

	public DropTargetObject getDropTargetObject() {
		return targetObject;
	}

	public int getWMLVersion() {
		// Always 0.
		return 0;
	}

	public boolean isWML() {
		XMLModel topModel = getModel();
		if (topModel == null)
			return false;
		// False until a top model exists.
		return ModelManagerUtil.isWML(topModel.getDocument());
	}

	public HTMLPaletteTarget hookPalette(HTMLPaletteSource source) {
		// A null source clears paletteSource and returns null, leaving paletteViewer as it was.
		paletteSource = source;
		if (paletteSource == null) {
			return null;
		}

		// The palette viewer is passed to the design page so its tools act there.
		paletteViewer = paletteSource.getPaletteViewer();
		if (designPage != null && paletteViewer != null) {
			designPage.hookPaletteViewer(paletteViewer);
		}
		return this;
	}

	public void loadDefaultTool() {
		if (designPage != null) {
			designPage.loadDefaultTool();
		}
	}

	public PaletteViewer getHookedPaletteViewer() {
		return paletteViewer;
	}

	public HTMLPaletteSource getHookedPaletteSource() {
		return paletteSource;
	}

	public org.eclipse.draw2d.geometry.Point translateToGlobal(org.eclipse.draw2d.geometry.Point point) {
		return PaletteUtil.translateToGlobal(point);
	}

	public void delegateActionRun(IAction action) {
		// On the design page the caret is placed before the action runs; the action runs on every
		// page.
		if(action != null){
			if (getActivePageType() == 0) {
				// In free-layout mode the action and drop information go into the insertion
				// configuration.
				if(designPage.isFreeLayoutMode()){
					InsertionConfiguration ic = designPage.getFreeLayoutSupport().getInsertionConfig();
					if(ic != null){
						ic.setAction(action);
						PaletteUtil.setupDropInfo(ic);
						EditPartViewer viewer = ((HTMLDesignPage)designPage).getActiveViewer();
						RootEditPart part = viewer != null ? viewer.getRootEditPart() : null;
						// action started from a layout table cell
						if(ic.getActionFrom() == 6
								&& ic.getInsertRect() != null && ic.getInsertRect().isEmpty()){
							// For an action from source 6 (a layout table cell) with an empty
							// insert rectangle, the caret moves to its top-left corner when that
							// point is in a layout cell or no layout table exists.
							if (FreeLayoutSupportUtil.isInLayoutCell(ic.getInsertRect().getTopLeft()) 
									|| FreeLayoutSupportUtil.getLayoutTable(part) == null)
								moveCaret(ic.getInsertRect().getTopLeft());
						}
					}
				}
				else {
					// Outside free layout, palette actions that are not drops move the caret to
					// their drop point, turned into viewer coordinates.
					if (!PaletteItemInfoRegistry.getInstance().isDrop(action)) {
						org.eclipse.draw2d.geometry.Point p = PaletteUtil.getDropPoint(action);
						if (p != null)
							moveCaret(PaletteUtil.translateToViewer(p));
					}
				}
			}
			action.run();
		}
	}
	
	private void moveCaret(org.eclipse.draw2d.geometry.Point point){
		// Goes through the design viewer's default tool and its range manager; if any part is
		// missing nothing happens.
		if (designPage instanceof HTMLDesignPage) {
			GraphicalViewer viewer = ((HTMLDesignPage)designPage).getActiveViewer();
			if (viewer != null) {
				EditDomain domain = viewer.getEditDomain();
				if(domain != null){
					Tool tool = domain.getDefaultTool();
					if (tool instanceof DesignPageTool) {
						RangeManagerImpl rm = ((DesignPageTool)tool).getRangeManager();
						if(rm != null){
							rm.moveCaret(point, 0, true, true);
						}
					}
				}
			}
		}
	}

	public DeviceOptionImpl getDeviceOption() {
		return deviceOption;
	}

	private void changeVisualizeMode(int newPageIndex) {
		// bit 2 of the visualize mode is the VCT visualization
		if (newPageIndex == designPageIndex) {
			if (isJSPEnabled() && !isVCTVisualized) {
				if ((getVisualizeMode() & 2) != 0) {
					updateVisualizeMode(getVisualizeMode());
				}
			}
		}
		else if (newPageIndex == sourcePageIndex) {
			if (isJSPEnabled() && isVCTVisualized) {
				// On the source page bit 2 is cleared on the design page only, not in preferences;
				// a stored mode 3 shows as 1 and returns to 3 on the way back.
				updateVisualizeMode(getVisualizeMode() & ~2);
			}
		} else if (newPageIndex == previewPageIndex) {
			// The preview page loads its content each time it is shown.
			previewPage.load();
		}
	}

	public Rectangle delegateCreationFeedback(Rectangle rectangle, EditPartViewer viewer,
			boolean moveFirst) {
		if(rectangle != null){
			// In free layout on the design page the selection follows the rectangle and a feedback
			// rectangle is computed.
			if (getActivePageType() == 0 && designPage != null && designPage.isFreeLayoutMode()) {
				FreeLayoutSupportUtil.updateSelection(getSelectionMediator(), viewer, rectangle.getLocation());
				
				rectangle = FreeLayoutSupportUtil.getFeedbackRect(viewer, rectangle, moveFirst);
			} else {
				// Otherwise width and height become -1 on the rectangle passed in.
				rectangle.width = -1;
				rectangle.height = -1;
			}
		}
		return rectangle;
	}

	public boolean shouldDelegateAction(String contributorId, String item) {
		// Only non-selection palette items on the design page in free-layout mode can be
		// delegated.
		if(!PaletteUtil.isSelectionItem(contributorId, item) &&
				getActivePageType() == 0 && designPage.isFreeLayoutMode()) {
			HTMLSelectionMediator sm = getSelectionMediator();
			if(sm != null){
				// With a node selection, exactly one node is delegated only when it is a layout
				// table or cell; any other count of nodes is delegated.
				if(sm.getRange() == null){
					NodeList list = sm.getNodeList();
					if(list != null){
						int len = list.getLength();
						if(len == 1){
							for(int i=0;i<len;i++){
								Node node = list.item(i);
								if(node != null && (!FreeLayoutSupportUtil.isLayoutTable(node) && !FreeLayoutSupportUtil.isLayoutCell(node)))
									return false;
							}
							return true;
						}
						else
							return true;
					}
				}
				else if(PaletteUtil.isLayoutTableItem(contributorId, item)){
					if(designPage instanceof HTMLDesignPage){
						EditPartViewer viewer = ((HTMLDesignPage)designPage).getActiveViewer();
						if(viewer != null){
							RootEditPart part = viewer.getRootEditPart();
							if(FreeLayoutSupportUtil.getLayoutTable(part) == null)
								return true;
						}
					}
				}
				else if(PaletteUtil.isLayoutCellItem(contributorId, item))
					return true;
			}
		}
		return false;
	}

	/**
	 * Document type flags: 1 plain, 2 JSP, 4 JSF, 8 Struts, 0x10 EGL, 0x20 browser framework.
	 */
	public int getDocumentType() {
		XMLModel model = getModel();
		if(model != null){
			// Framesets that are shown as frames are judged by all their frame models.
			if(isFrame() && !isNoFrameMode()){
				if(designPage instanceof HTMLDesignPage){
					XMLModel[] models = ((HTMLDesignPage)designPage).getAllFrameModel();
					if (models != null) {
						int type = 0;
						for (int i = 0, n = models.length; i < n; i++) {
							if (models[i] != null) {
								String contentType = models[i].getContentTypeIdentifier();
								// Each JSP frame sets 2; the first JSF frame returns at once with
								// 2 and 4 plus the code-behind and framework flags.
								if(contentType != null && contentType.equals("com.ibm.sse.model.jsp.jspsource")){ //$NON-NLS-1$
									type |= 2;
									XMLDocument doc = models[i].getDocument();
									if (doc != null && WebDeployableObjectAdapter.isJsfPage(doc)) {
										type |= 4;
										if ("EGL".equalsIgnoreCase( //$NON-NLS-1$
											WebDeployableObjectAdapter.getJSFCodebehindLanguage(doc))) {
											type |= 0x10;
										}
										if (isOdyssey(doc)) {
											type |= 0x20;
										}
										return type;
									}
								}
							}
						}

						// Without a JSF frame, JSP frames add 8 in a Struts project, and no JSP
						// frames give 1; two frames with one plain JSP in a Struts project give
						// 10.
						if ((type & 2) != 0) {
							if (isStrutsProject()) {
								type |= 8;
							}
						}
						else {
							type |= 1;
						}
						return type;
					}
				}
			}
			else if(isJSPEnabled()){
				XMLDocument doc = model.getDocument();
				// A single JSP page starts at 2; JSF gives at least 6, otherwise a Struts project
				// gives 10.
				int type = 2;
				if (doc != null && WebDeployableObjectAdapter.isJsfPage(doc)) {
					type |= 4;
					if ("EGL".equalsIgnoreCase( //$NON-NLS-1$
						WebDeployableObjectAdapter.getJSFCodebehindLanguage(doc))) {
						type |= 0x10;
					}
					if (isOdyssey(doc)) {
						type |= 0x20;
					}
					return type;
				}
				if (isStrutsProject()) {
					type |= 8;
				}
				return type;
			}
		}
		// Non-JSP pages, and frames whose models cannot be read, count as plain.
		return 1;
	}

	private boolean isStrutsProject() {
		IEditorInput input = getEditorInput();
		if (input instanceof IFileEditorInput) {
			IFile file = ((IFileEditorInput) input).getFile();
			if (file != null) {
				IProject project = file.getProject();
				if(project != null) {
					try {
						// A failure while reading the nature counts as no Struts project.
						return project.hasNature(STRUTS_NATURE_CONSTANTS_STRUTS_NATURE_ID);
					} catch (CoreException e) {
					}
				}
			}
		}
		return false;
	}

	public HTMLPaletteHandler getPaletteHandler() {
		PaletteViewer viewer = getHookedPaletteViewer();
		// Null unless the hooked palette viewer also handles palette events.
		if(viewer instanceof HTMLPaletteHandler) {
			return (HTMLPaletteHandler) viewer;
		}
		return null;
	}
	
	public void delegateCaretUpdate(org.eclipse.draw2d.geometry.Point pos){
		// The caret follows only on the design page in free-layout mode.
		if (getActivePageType() == 0 && designPage != null && designPage.isFreeLayoutMode()) {
			moveCaret(pos);
		}
	}

	private boolean isOdyssey(Document doc) {
		if (doc != null) {
			// True only when the document's VTD manager lists the fixed browser framework tag
			// library URI.
			VTDManager vm = (VTDManager) ((INodeNotifier) doc).getAdapterFor(VTDManager.class);
			if (vm != null) {
				return vm.containsURI("http://www.ibm.com/jsf/BrowserFramework"); //$NON-NLS-1$
			}
		}
		return false;
	}

	private String[] getConfigurationPoints() {
		// Needs an active model; the source suffix selects source editor configuration ids.
		return ConfigurationPointCalculator.getConfigurationPoints(this,
				getActiveModel().getContentTypeIdentifier(), ".source", StructuredTextEditor.class); //$NON-NLS-1$
	}

	private ContentOutlineConfiguration createContentOutlineConfiguration() {
		ContentOutlineConfiguration config = null;
		
		ExtendedConfigurationBuilder builder = ExtendedConfigurationBuilder.getInstance();
		String[] ids = getConfigurationPoints();
		int i = 0; 		
		// Ids are tried in the order given and the first configuration found is used.
		while (config == null && i < ids.length) {
			config = (ContentOutlineConfiguration) builder.getConfiguration("contentoutlineconfiguration", ids[i]); //$NON-NLS-1$
			i++;
		}
		
		return config;
	}

	/**
	 * Highlights or unhighlights a changed child model while the user decides on reloading. It
	 * returns the id that was active before, for use when switching off; for the top model it does
	 * nothing and returns that model's id.
	 */
	public Object highlightView(IStructuredModel newLoadedModel, boolean on, Object svid) {
		if (newLoadedModel == null) {
			return null;
		}
		String newId = newLoadedModel.getId();
		if (newId.equals(getModelContainer().getTopModel().getId())) {
			return newId;
		}

		Object activeViewResId = getModelContainer().getActiveResID(); // this is real model to caret entered.

		//	 notify highlight to designViewer
		if (on) {
			if (getActiveWebPage() instanceof IDesignPage) {
				IDesignPage dPage = getDesignPage();
				dPage.highlightView((String) newId, true);
			}
			else if (getActiveWebPage() instanceof HTMLSourcePage) {
				// On the source page the changed model is shown in place of highlighting.
				modelChanged(newId); // UI must reload new incoming model.
			}
		}
		else { // off
		// notify highlight to designViewer
			if (getActiveWebPage() instanceof IDesignPage) {
				IDesignPage dPage = getDesignPage();
				dPage.highlightView((String) newId, false);
			}
			else if (getActiveWebPage() instanceof HTMLSourcePage) {
				// show previous model on StructuredTextEditor.
				modelChanged(svid);
			}
		}
		return activeViewResId;
	}

	public int getVisualizeMode() {
		return getEditorViewOption();
	}

	public void setVisualizeMode(int mode) {
		editorViewOption = mode;
		// Only bit 2 is stored, because bit 1 comes from a preference; mode 3 stores 2.
		setStoreValue(LAST_VCT_VISUALIZED_MODE, mode & 2);
		updateVisualizeMode(mode);
	}

	private void updateVisualizeMode(int mode) {
		// Clearing bit 2 makes the container cache activatable state, canceling scheduled changes.
		if(modelContainer != null && (mode & 2) == 0) {
			// cancel scheduled change request.
			modelContainer.cacheActivatable();			
		}

		if(designPage != null) {
			// isVCTVisualized changes only when a design page exists.
			isVCTVisualized = (mode & 2) != 0;
			designPage.setVisualizeMode(mode);
		}
	}

	public boolean getFragmentVisualizedMode() {
		if(fragmentVisualizedMode < 0) {
			// Read once from preferences, defaulting to visualized.
			fragmentVisualizedMode = getStoreValue(LAST_FRAGMENT_VISUALIZED_MODE, VISUALIZED_MODE);
		}
		return fragmentVisualizedMode == VISUALIZED_MODE;
	}

	public void setFragmentVisualizedMode(boolean b) {
		fragmentVisualizedMode = b ? VISUALIZED_MODE : CLASSIC_MODE;
		// The setting is stored, then the container refreshes before the design page switches
		// mode.
		setStoreValue(LAST_FRAGMENT_VISUALIZED_MODE, fragmentVisualizedMode);
		if(designPage instanceof HTMLDesignPage) {
			if(getModelContainer() != null) {
				getModelContainer().refresh(true);
			}
			((HTMLDesignPage) designPage).setFragmentVisualizedMode(b);
		}
	}

	public int getEditorViewOption() {
		if(editorViewOption < 0) {
			// Loaded once, defaulting to 2; bit 1 is then set from the preference, so stored 2
			// with the icon preference on gives 3.
			editorViewOption = getStoreValue(LAST_VCT_VISUALIZED_MODE, 2);
			updateEditorViewOption();
			
			isVCTVisualized = (editorViewOption & 2) != 0;
		}
		return editorViewOption;
	}

	private void updateEditorViewOption() {
		// update missing icon visualized path.
		if(HTMLPreferenceManager.getInstance().showIcon(3)) {
			editorViewOption |= 1;
		}
		else {
			editorViewOption &= ~1;
		}			
	}

	private int getStoreValue(String key, int defaultValue) {
		int mode = defaultValue;
		IPreferenceStore pref = WebEditPlugin.getDefault().getPreferenceStore();
		if(pref != null) {
			// The default is registered before reading, so getInt returns it when nothing is
			// stored.
			pref.setDefault(key, defaultValue);
			mode = pref.getInt(key);
		}
		return mode;
	}

	private void setStoreValue(String key, int b) {
		IPreferenceStore pref = WebEditPlugin.getDefault().getPreferenceStore();
		if(pref != null) {
			pref.setValue(key, b);
		}
	}

	public String getContributorId() {
		// Contributor id the tabbed property sheet uses to find its contributions.
		return "com.ibm.etools.attrview"; //$NON-NLS-1$
	}

	/**
	 * Gives style containers for the active page: the design page's provider on design and
	 * preview, and one shared default provider on source.
	 */
	class StyleContainerProviderImpl implements StyleContainerProvider {

		private StyleContainerProvider defaultProvider;

		public DocumentStyleHTML getStyleContainer(XMLModel model) {
			// page type 1 is the source page
			if (getActivePageType() != 1) {
				return getDesignPage().getStyleContainerProvider().getStyleContainer(model);
			}
			if (defaultProvider == null) {
				defaultProvider = new DefaultStyleContainerProviderImpl();
			}
			return defaultProvider.getStyleContainer(model);
		}
	}

	public StyleContainerProvider getStyleContainerProvider() {
		if (styleContainerProvider == null) {
			styleContainerProvider = new StyleContainerProviderImpl();
		}
		return styleContainerProvider;
	}

	public HTMLSubModelContext getActiveSubModelContext() {
		// Null unless the active design viewer is a WysiwygView.
		if (designPage instanceof HTMLDesignPage) {
			GraphicalViewer viewer = ((HTMLDesignPage) designPage).getActiveViewer();
			if (viewer instanceof WysiwygView) {
				return ((WysiwygView) viewer).getActiveSubModelContext();
			}
		}
		return null;
	}
	
	public HTMLSubModelContext[] getSubModelContextsFor(XMLModel model) {
		List result = new ArrayList();
		
		// Contexts from every design viewer are joined into one array; an empty array when there
		// are none.
		WysiwygView[] viewers = (WysiwygView[]) designPage.getAllViewers(false);
		if (viewers != null) {
			for (int i = 0; i < viewers.length; i++) {
				HTMLSubModelContext[] modelContexts = viewers[i].getSubModelContextsFor(model);
				if(modelContexts != null) {
					for(int j=0;j<modelContexts.length;j++) {
						result.add(modelContexts[j]);
					}
				}
			}			
		}		
		return (HTMLSubModelContext[]) result.toArray(new HTMLSubModelContext[result.size()]);
	}

	private IExtendedDesignEditor getExtendedDesignEditor() {
		if(extendedDesignEditor == null) {
			extendedDesignEditor = new ExtendedDesignEditor(this);
		}
		return extendedDesignEditor;
	}

	public IWorkbenchPart getWorkbenchPart() {
		return this;
	}
	
	private void enableFocusFrame(boolean enable) {
		// Shows or hides the focus frame through the design viewer's default tool and range
		// manager.
		if(getDesignPage() == null)
			return;
		GraphicalViewer viewer = ((HTMLDesignPage) designPage).getActiveViewer();
		if (viewer != null) {
			EditDomain domain = viewer.getEditDomain();
			if (domain != null) {
				Tool tool = domain.getDefaultTool();
				if (tool instanceof DesignPageTool) {
					RangeManagerImpl rm = ((DesignPageTool) tool).getRangeManager();
					rm.setShowFocusFrame(enable);
					rm.updateFocus();
				}
			}
		}
	}

	public void initRange() {
		// Forces the selection range update for offsets 0 to 0; the selection manager must already
		// exist.
		viewerSelectionManager.forceUpdateRange(0, 0);
	}

	// ================================================
	// Document providers related:
	// ================================================
	private IDocumentProvider getDocumentProvider() {
		// One shared document provider serves every input of this editor.
		return HTMLFileModelProvider.getInstance();
	}

	private void setupDocumentProvider(){   	
		// The top model gets an undo mediator, kept so it can be disconnected later.
		XMLModel model = getModel();
		if (model != null) {
			PageDesignerUndoMgrMediator mediator = 
					new PageDesignerUndoMgrMediator(model, this);
			model.getUndoManager().connect(mediator);
			undoMgrMediators.add(mediator);
		}

		IEditorInput input = getEditorInput();
		if (input instanceof FileEditorInput) {
			IDocumentProvider documentProvider = getDocumentProvider();
			// The model is registered with the provider before connect is called for the input.
			if (model != null && documentProvider instanceof FileModelProvider) {
				((FileModelProvider)documentProvider).createModelInfo(input, model, false);
			}			
        
			try {
				documentProvider.connect(input);
			}
			catch(CoreException e) {
				Logger.log(e);
			}    
		}      
	}

	private void disconnectDocumentProvider(){
		// Disconnects the current input, so it must run before the input changes.
		IDocumentProvider documentProvider = getDocumentProvider();
		documentProvider.disconnect(getEditorInput());
	}
	
	/**
	 * Clean after document providers & undo manager.
	 */
	private void disconnectAllDocumentProviders() {
		// After this, both lists are null and no provider connection or mediator remains.
		disconnectDocumentProvider();		
		if (fileInputs != null) {
			IDocumentProvider documentProvider = getDocumentProvider();
			for (Iterator it = fileInputs.iterator(); it.hasNext();) {
				documentProvider.disconnect(it.next());
			}
			fileInputs = null;
		}
		
		if (undoMgrMediators != null) {
			for (Iterator it = undoMgrMediators.iterator(); it.hasNext();) {
				PageDesignerUndoMgrMediator mrd =
					(PageDesignerUndoMgrMediator) it.next();
				XMLModel model = mrd.getModel();
				if (model != null) {
					model.getUndoManager().disconnect(mrd);
				}
			}
			undoMgrMediators = null;
		}				
	}

	public void modelListUpdated() {
		if (getModelContainer() == null) {
			return;
		}
		IDocumentProvider documentProvider = getDocumentProvider();
		if (documentProvider == null) {
			return;
		}

		// Builds a new set of inputs and mediators for every listed file.
		List inputs = new ArrayList();
		List mediators = new ArrayList();		

		List fileNames = getModelContainer().getFileNameList();
		if (fileNames != null) {
			for (Iterator i = fileNames.iterator(); i.hasNext();) {
				String fileName = i.next().toString();				
				XMLModel destModel = getModelContainer().getCorrespondingModel(fileName);				
				if (destModel != null) {
					PageDesignerUndoMgrMediator mediator = 
							new PageDesignerUndoMgrMediator(destModel, this);
						
					destModel.getUndoManager().connect(mediator);				
					mediators.add(mediator);
				}
				
				/**
				 * Check whether file exists (also new file included).
				 */
				Path path = new Path(fileName);
				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
				// A file that exists, or a model that is new, gets a provider connection.
				if (file != null && file.exists() || (destModel != null && destModel.isNew())) 
				{
					try {
						FileEditorInput input = new FileEditorInput(file);
						if(destModel != null && documentProvider instanceof FileModelProvider) {
							((FileModelProvider)documentProvider).createModelInfo(input, destModel, false);
						}			
						documentProvider.connect(input);
						inputs.add(input);
					}
					catch(CoreException e) {
						Logger.log(e);
					}
				}
			}
		}
		// clean old
		if (fileInputs != null) {
			for (Iterator it = fileInputs.iterator(); it.hasNext();) {
				documentProvider.disconnect(it.next());
			}
		}
		fileInputs = inputs;
		
		// clean old - undo mediators
		if (undoMgrMediators != null) {
			for (Iterator it = undoMgrMediators.iterator(); it.hasNext();) {
				PageDesignerUndoMgrMediator mrd =
					(PageDesignerUndoMgrMediator) it.next();
				XMLModel model = mrd.getModel();
				if (model != null) {
					model.getUndoManager().disconnect(mrd);
				}
			}
		}
		// The new mediators replace the old ones after those are disconnected from their undo
		// managers.
		undoMgrMediators = mediators;	
		
		// When the source editor's input is no longer connected, it returns to the editor's own
		// input.
		if (getSourcePage() != null && getSourcePage().getEditor() != null &&
				!fileInputs.contains(getSourcePage().getEditor().getEditorInput())) {
			getSourcePage().getEditor().setInput(getEditorInput()); 
		}
	}

	/**
	 * Site for nested editors that shares the multi-page editor's key binding service and falls
	 * back to its own when that is null.
	 */
	class PageDesignerMultiPageEditorSite extends MultiPageEditorSite {

		public PageDesignerMultiPageEditorSite(MultiPageEditorPart multiPageEditor, IEditorPart editor) {
			super(multiPageEditor, editor);
		}

		public IKeyBindingService getKeyBindingService() {
			// share the key binding service of the multi page editor
			IKeyBindingService service = getMultiPageEditor().getSite().getKeyBindingService();
			if (service != null) {
				return service;
			}
			return super.getKeyBindingService();
		}
	}

	/**
	 * Spell check target delegating to the target of the active page.
	 */
	static class HTMLSpellCheckTarget implements SpellCheckTarget {
		SpellCheckTarget designTarget;
		SpellCheckTarget sourceTarget;
		SpellCheckTarget previewTarget;

		private final HTMLEditor editor;

		HTMLSpellCheckTarget(HTMLEditor editor) {
			this.editor = editor;
			designTarget = null;
			sourceTarget = null;
			previewTarget = null;
		}

		static class HTMLSpellCheckException extends SpellCheckException {

			/**
			 * Its status wraps the message with ERROR severity, code 0 and this exception.
			 */
			HTMLSpellCheckException(String message) {
				super(message);
			}

			public IStatus getStatus() {
				return new Status(IStatus.ERROR, "com.ibm.etools.webedit.editor", 0, getMessage(), this); //$NON-NLS-1$
			}
		}

		public void setDesignTarget(SpellCheckTarget target) {
			designTarget = target;
		}

		public void setSourceTarget(SpellCheckTarget target) {
			sourceTarget = target;
		}

		public void setPreviewTarget(SpellCheckTarget target) {
			previewTarget = target;
		}

		private SpellCheckTarget getActiveTarget() {
			// Page type 0 is design, 1 source, 2 preview; any other value gives no target.
			switch (editor.getActivePageType()) {
				case 0 :
					return designTarget;
				case 1 :
					return sourceTarget;
				case 2 :
					return previewTarget;
				default :
					return null;
			}
		}

		public void setSpellChecker(SpellChecker checker) {
			// The checker goes to every target that is set, not only the active one.
			if (designTarget != null) {
				designTarget.setSpellChecker(checker);
			}
			if (sourceTarget != null) {
				sourceTarget.setSpellChecker(checker);
			}
			if (previewTarget != null) {
				previewTarget.setSpellChecker(checker);
			}
		}

		public boolean canPerformSpellCheck() {
			SpellCheckTarget target = getActiveTarget();
			if (target == null) {
				return false;
			}
			return target.canPerformSpellCheck();
		}

		public boolean canPerformIgnore() {
			SpellCheckTarget target = getActiveTarget();
			if (target == null) {
				return false;
			}
			return target.canPerformIgnore();
		}

		public boolean canPerformIgnoreAll() {
			SpellCheckTarget target = getActiveTarget();
			if (target == null) {
				return false;
			}
			return target.canPerformIgnoreAll();
		}

		public boolean canPerformChange() {
			SpellCheckTarget target = getActiveTarget();
			if (target == null) {
				return false;
			}
			return target.canPerformChange();
		}

		public boolean canPerformChangeAll() {
			SpellCheckTarget target = getActiveTarget();
			if (target == null) {
				return false;
			}
			return target.canPerformChangeAll();
		}

		public SpellCheckElement getAndSelectNextMisspelledElement(boolean init) throws SpellCheckException {
			SpellCheckTarget target = getActiveTarget();
			if (target == null) {
				return null;
			}
			return target.getAndSelectNextMisspelledElement(init);
		}

		public void replaceSelection(String text, Shell shell) throws SpellCheckException {
			SpellCheckTarget target = getActiveTarget();
			if (target == null) {
				return;
			}
			// Edit permission is checked before text is replaced; a non-OK status becomes an
			// exception with its message.
			IStatus status = editor.validateEdit(shell);
			if (!status.isOK()) {
				throw new HTMLSpellCheckException(status.getMessage());
			}
			target.replaceSelection(text, shell);
		}

		public int findAndSelect(int offset, String text) {
			SpellCheckTarget target = getActiveTarget();
			if (target == null) {
				return -1;
			}
			return target.findAndSelect(offset, text);
		}

		public SpellCheckOptionDialog getOptionDialog() {
			SpellCheckTarget target = getActiveTarget();
			if (target == null) {
				return null;
			}
			return target.getOptionDialog();
		}

		public void beginRecording(Object requester, String label) {
			SpellCheckTarget target = getActiveTarget();
			if (target == null) {
				return;
			}
			target.beginRecording(requester, label);
		}

		public void endRecording(Object requester) {
			SpellCheckTarget target = getActiveTarget();
			if (target == null) {
				return;
			}
			target.endRecording(requester);
		}

		public SpellCheckSelectionManager getSpellCheckSelectionManager() {
			// All targets share the editor's selection manager.
			return editor.getViewerSelectionManager();
		}

		public void setTextEditor(ITextEditor textEditor) {
		}
	}

	/**
	 * Find/replace target delegating to the target of the active page.
	 */
	class HTMLFindReplaceTarget implements IFindReplaceTarget, IFindReplaceTargetExtension {
		IFindReplaceTarget designTarget = null;
		IFindReplaceTarget sourceTarget = null;
		IFindReplaceTarget previewTarget = null;

		public void setDesignTarget(IFindReplaceTarget target) {
			designTarget = target;
		}

		public void setSourceTarget(IFindReplaceTarget target) {
			sourceTarget = target;
		}

		public void setPreviewTarget(IFindReplaceTarget target) {
			previewTarget = target;
		}

		public boolean canPerformFind() {
			IFindReplaceTarget target = getActiveTarget();
			if (target == null) {
				return false;
			}
			return target.canPerformFind();
		}

		public int findAndSelect(int widgetOffset, String findString, boolean searchForward, boolean caseSensitive, boolean wholeWord) {
			IFindReplaceTarget target = getActiveTarget();
			if (target == null) {
				return -1;
			}
			return target.findAndSelect(widgetOffset, findString, searchForward, caseSensitive, wholeWord);
		}

		public Point getSelection() {
			IFindReplaceTarget target = getActiveTarget();
			if (target == null) {
				// With no target the selection is 0, 0 instead of null.
				return new Point(0, 0);
			}
			return target.getSelection();
		}

		public String getSelectionText() {
			IFindReplaceTarget target = getActiveTarget();
			if (target == null) {
				return null;
			}
			return target.getSelectionText();
		}

		public boolean isEditable() {
			IFindReplaceTarget target = getActiveTarget();
			if (target == null) {
				return false;
			}
			return target.isEditable();
		}

		public void replaceSelection(String text) {
			IFindReplaceTarget target = getActiveTarget();
			if (target == null) {
				return;
			}
			target.replaceSelection(text);
		}

		private IFindReplaceTarget getActiveTarget() {
			switch (getActivePageType()) {
				case 0 :
					return designTarget;
				case 1 :
					return sourceTarget;
				case 2 :
					return previewTarget;
				default :
					return null;
			}
		}

		public void beginSession() {
			IFindReplaceTargetExtension extension = getActiveTargetExtension();
			if (extension == null) {
				return;
			}
			extension.beginSession();
		}

		public void endSession() {
			IFindReplaceTargetExtension extension = getActiveTargetExtension();
			if (extension == null) {
				return;
			}
			extension.endSession();
		}

		public Point getLineSelection() {
			IFindReplaceTargetExtension extension = getActiveTargetExtension();
			if (extension == null) {
				return null;
			}
			return extension.getLineSelection();
		}

		public IRegion getScope() {
			IFindReplaceTargetExtension extension = getActiveTargetExtension();
			if (extension == null) {
				return null;
			}
			return extension.getScope();
		}

		public void setReplaceAllMode(boolean replaceAll) {
			IFindReplaceTargetExtension extension = getActiveTargetExtension();
			if (extension == null) {
				return;
			}
			extension.setReplaceAllMode(replaceAll);
		}

		public void setScope(IRegion scope) {
			IFindReplaceTargetExtension extension = getActiveTargetExtension();
			if (extension == null) {
				return;
			}
			extension.setScope(scope);
		}

		public void setScopeHighlightColor(Color color) {
			IFindReplaceTargetExtension extension = getActiveTargetExtension();
			if (extension == null) {
				return;
			}
			extension.setScopeHighlightColor(color);
		}

		public void setSelection(int offset, int length) {
			IFindReplaceTargetExtension extension = getActiveTargetExtension();
			if (extension == null) {
				return;
			}
			extension.setSelection(offset, length);
		}

		private IFindReplaceTargetExtension getActiveTargetExtension() {
			// The extension interface is used only when the active target implements it.
			switch (getActivePageType()) {
				case 0 :
					return designTarget != null && designTarget instanceof IFindReplaceTargetExtension
							? (IFindReplaceTargetExtension) designTarget : null;
				case 1 :
					return sourceTarget != null && sourceTarget instanceof IFindReplaceTargetExtension
							? (IFindReplaceTargetExtension) sourceTarget : null;
				case 2 :
					return previewTarget != null && previewTarget instanceof IFindReplaceTargetExtension
							? (IFindReplaceTargetExtension) previewTarget : null;
				default :
					return null;
			}
		}
	}
	
	/**
	 * Checks for external file changes whenever the editor part or its shell is activated, and
	 * shows or hides the design focus frame.
	 */
	static class PartListener extends ShellAdapter implements IPartListener {

		/**
		 * -1 means unknown; the stamp is read again on the next check.
		 */
		private long modificationStamp;

		private IWorkbenchPart activePart;

		private boolean isHandlingActivation;

		private final HTMLEditor htmlEditor;
		
		PartListener(HTMLEditor htmlEditor) {
			this.htmlEditor = htmlEditor;
			modificationStamp = -1;
			isHandlingActivation = false;
		}

		public void partActivated(IWorkbenchPart part) {
			activePart = part;			
			// handleActivation acts only when the activated part is this editor.
			handleActivation();
			if (part instanceof HTMLEditor) {
				// Activating an HTML editor hides the design focus frame; deactivation shows it
				// again.
				htmlEditor.enableFocusFrame(false);
			}
		}

		public void partBroughtToTop(IWorkbenchPart part) {
		}

		public void partClosed(IWorkbenchPart part) {
		}

		public void partDeactivated(IWorkbenchPart part) {
			if (part instanceof HTMLEditor) {
				htmlEditor.enableFocusFrame(true);
			}
			activePart = null;
		}

		public void partOpened(IWorkbenchPart part) {
		}

		public void shellActivated(ShellEvent e) {
			// Called on shell activation, and also by the synthetic activate event pageChange
			// sends.
			handleActivation();
		}

		/**
		 * Checks whether the edited file was changed outside the editor.
		 */
		private void handleActivation() {
			// Runs only with a design page, a live non-disposing editor that is the active part,
			// and a container that broadcasts content changes.
			if(htmlEditor.getDesignPage() == null) {
				return;
			}

			// Guards against re-entry, since dialogs opened below reactivate the shell when they
			// close.
			if (isHandlingActivation) {
				return;
			}

			if(htmlEditor.isDisposing() || (activePart != htmlEditor)) {
				return;
			}
			if(null == htmlEditor.modelContainer) {
				return;				
			}
			if(!htmlEditor.modelContainer.isBroadcastContentChanges()) {
				return;
			}			
			isHandlingActivation = true;
			try {
				htmlEditor.updateStatusLine();
				// With child models the container checks all stamps itself.
				if (htmlEditor.modelContainer.hasChildModels()) {
					htmlEditor.modelContainer.checkModelStamp();
					return;
				}

				if (-1 == modificationStamp || 0 == modificationStamp) {
					// An unknown stamp is first taken from the model's synchronization stamp.
					modificationStamp = ResourceUtil.getSynchronizationStamp(htmlEditor.modelContainer, htmlEditor.getEditorInput());
				}

				IStructuredModel model = null;
				
				if (htmlEditor.getEditorInput() instanceof IFileEditorInput) {					
					IModelManagerPlugin plugin = (IModelManagerPlugin) Platform.getPlugin("com.ibm.sse.model"); //$NON-NLS-1$
					String id = plugin.getModelManager().calculateId(((IFileEditorInput) htmlEditor.getEditorInput()).getFile());					
					if (id != null) {
						model =  htmlEditor.modelContainer.getCorrespondingModel(id);
					}
				}
				
				// When still unknown, an existing non-new model is taken as unchanged; otherwise
				// the user is asked.
				if (-1 == modificationStamp || 0 == modificationStamp) {	
					if ((model != null) && (!model.isNew())) {
						return;
					}				
					else {
						htmlEditor.handleEditorInputChanged();
						return;						
					}				
				}
				
				long currentModificationStamp = ResourceUtil.getModificationStamp(htmlEditor.modelContainer, htmlEditor.getEditorInput());
				// A file whose current stamp cannot be read, 0 or -1, always leads to the
				// question.
				if ((-1 == currentModificationStamp) || (0 == currentModificationStamp)) {
					htmlEditor.handleEditorInputChanged();
					return;
				}

				// A new stamp is stored and the user is asked only when it differs from the
				// synchronization stamp: disk 105 against synchronization 100 asks, 105 against
				// 105 does not.
				if (currentModificationStamp != modificationStamp) {
					modificationStamp = currentModificationStamp;
					long lastSynchronizationStamp = ResourceUtil.getSynchronizationStamp(htmlEditor.modelContainer, htmlEditor.getEditorInput());
					if (currentModificationStamp != lastSynchronizationStamp) {
						htmlEditor.handleEditorInputChanged();
					}
				}
			}
			finally {
				isHandlingActivation = false;
			}
		}

		public void resetTimestamp() {
			// Forces the next activation to read the stamp afresh.
			modificationStamp = -1;
		}
	}
	
	/**
	 * IGotoMarker adapter handed out by getAdapter; it forwards to the editor's gotoMarker.
	 */
	private class MarkerAdapter 
		implements IGotoMarker {
		public void gotoMarker(IMarker marker) {
			HTMLEditor.this.gotoMarker(marker);
		}
	}
}
