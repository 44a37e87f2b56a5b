/*
 * Implements the design-page viewer of the HTML editor: a graphical viewer that renders an
 * IDOMModel's document as edit parts, routes editing through a DesignPageTool, and supplies
 * selection, drag and drop, and default CSS styles. setModel is the entry point; it gathers
 * implicit CSS models from the project's CSS extensions, builds a root DocumentEditPart, creates
 * the edit domain and tools on first use, then applies grid, font, focus frame, background and
 * masked-mode settings and hooks preference listeners. Range and caret calls are forwarded to the
 * current tool's range manager, and these forwarders check for a tool first. Preference,
 * CSS-extension and selection events end in ViewOption updates followed by updateView.
 * handleDispose releases the CSS models read for this viewer, disposes the font, frame and drag
 * source, and drops its references to the editor, option and tools.
 */
package com.ibm.etools.webedit.editor.internal.page.design;

import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.css.extension.CSSExtension;
import com.ibm.etools.webedit.common.css.extension.CSSExtensionBuilder;
import com.ibm.etools.webedit.common.css.extension.CSSExtensionProvider;
import com.ibm.etools.webedit.common.css.extension.CSSExtensionProviderInfo;
import com.ibm.etools.webedit.common.css.extension.CSSExtensionProviderInfoListener;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.common.internal.preference.ICompactedPropertyChangeListener;
import com.ibm.etools.webedit.common.utils.EditNodeUtil;
import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webedit.core.editor.IStatusLine;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.MultiTypeDocumentEditPart;
import com.ibm.etools.webedit.editor.dnd.HTMLDragSourceAdapter;
import com.ibm.etools.webedit.editor.dnd.HTMLDropTargetAdapter;
import com.ibm.etools.webedit.editor.internal.pane.IPageDesignerPaneManager;
import com.ibm.etools.webedit.editor.internal.pane.IPageDesignerTab;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPaneType;
import com.ibm.etools.webedit.editor.internal.preference.PageDesignerPreferenceManager;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.FocusChangeListener;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.editparts.RangeUpdateManager;
import com.ibm.etools.webedit.editparts.SelectionHandlerFactory;
import com.ibm.etools.webedit.editparts.SubModelDecoratorFactory;
import com.ibm.etools.webedit.editparts.ViewerUtil;
import com.ibm.etools.webedit.editparts.adapter.SubModelOwner;
import com.ibm.etools.webedit.editparts.design.PartTypeManager;
import com.ibm.etools.webedit.editparts.vct.DesignTimeTagManagerImpl;
import com.ibm.etools.webedit.editpolicies.DragTrackerProviderImpl;
import com.ibm.etools.webedit.editpolicies.InputCharEditPolicyFactory;
import com.ibm.etools.webedit.editpolicies.LayoutEditPolicyFactory;
import com.ibm.etools.webedit.editpolicies.PaletteEditPolicyFactory;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupport;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.internal.visualizer.impl.VisualizerService;
import com.ibm.etools.webedit.range.DesignPageTool;
import com.ibm.etools.webedit.range.DesignPageToolFactory;
import com.ibm.etools.webedit.range.DragHandler;
import com.ibm.etools.webedit.range.EditPartRange;
import com.ibm.etools.webedit.range.handlers.RangeHandlerFactoryImpl;
import com.ibm.etools.webedit.render.internal.style.HTMLContainerStyle;
import com.ibm.etools.webedit.render.internal.style.extended.AbstractHTMLStyleFactory;
import com.ibm.etools.webedit.render.internal.style.extended.HTMLStyleFactoryImpl;
import com.ibm.etools.webedit.render.internal.style.extended.WMLStyleFactoryImpl;
import com.ibm.etools.webedit.render.style.DeviceOption;
import com.ibm.etools.webedit.render.style.ViewOption;
import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.HTMLSelectionListener;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.selection.HTMLSelectionProvider;
import com.ibm.etools.webedit.taglib.vct.plugin.VCTPluginRegistry;
import com.ibm.etools.webedit.util.PreferenceUtil;
import com.ibm.etools.webedit.util.SubModelContextUtil;
import com.ibm.etools.webedit.utils.VisualEditPartUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.utils.ContentTypeCSSUtil;
import com.ibm.etools.xve.renderer.internal.figures.FlowUtilities;
import com.ibm.etools.xve.renderer.internal.figures.LengthUtil;
import com.ibm.etools.xve.renderer.style.ContainerStyle;
import com.ibm.etools.xve.renderer.style.XMLStyleFactory;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.UpdateManager;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Caret;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IEditorInput;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSImportRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.eclipse.wst.css.core.internal.util.ImportRuleCollector;
import org.eclipse.wst.html.core.internal.htmlcss.CSSQueryTraverser;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.ranges.Range;

/**
 * Besides drawing, the viewer is its own part-type manager, focus listener, preference listener
 * and CSS extension listener; setModel and initGEF register these roles and handleDispose removes
 * them.
 */
public class WysiwygView extends HTMLGraphicalViewerImpl implements HTMLSelectionProvider, Listener, IPropertyChangeListener, FocusChangeListener, PartTypeManager, CSSExtensionProviderInfoListener {
	
	/**
	 * Vetoes Tab and Shift+Tab traversal so those keys stay in the canvas as keystrokes instead of
	 * moving focus; with Ctrl held the event is left alone, so Ctrl+Tab still traverses. Added in
	 * hookControl and removed in unhookControl.
	 */
	private TraverseListener traverseListener = new TraverseListener(){
		public void keyTraversed(TraverseEvent e) {
			if ((e.stateMask & SWT.CTRL) == SWT.CTRL)
				return;
			if (e.detail == SWT.TRAVERSE_TAB_NEXT || e.detail == SWT.TRAVERSE_TAB_PREVIOUS)
				e.doit = false;
		}
		
	};

	/**
	 * Listeners added and removed through the HTMLSelectionListener methods; a list, so the same
	 * listener can be added twice.
	 */
	private List selectionListener = new ArrayList(1);
	
	/**
	 * Mediator set by setSelectionMediator; updateVisual, updateSelection and updateLayoutMode
	 * read the current node list and range from it without a null check, so it must be set before
	 * they run.
	 */
	private HTMLSelectionMediator mediator;
	/**
	 * Current tool; null until initGEF installs one and again after dispose. Caret, range and drag
	 * calls go to this tool.
	 */
	private DesignPageTool tool;
	/**
	 * Created lazily by getDesignPageTool or getDefaultDesignPageTool and bound to the editor.
	 */
	private DesignPageToolFactory toolFactory;
	private IStatusLine statusLine;
	/**
	 * Created on the first setFocusFrame call and disposed in handleDispose.
	 */
	private FocusFrame focusFrame = null;
	/**
	 * View option state read by rendering; many methods change it and then call updateView. Set to
	 * null on dispose, which is why propertyChange checks it.
	 */
	private ViewOptionImpl option = new ViewOptionImpl();
	
	/**
	 * Model held with a read reference from setDeviceProfileCSSFile; released when replaced or on
	 * dispose.
	 */
	private ICSSModel defaultDeviceProfileCssModel;
	/**
	 * Parallel to cssExtensions: index i of both belongs to the same extension. Filled from the
	 * front, so entries past the number of loaded CSS models stay null.
	 */
	private ICSSModel[] implicitCSSModels;
	private CSSExtension[] cssExtensions;
	/**
	 * Provider infos read from the project by extractImplicitCssFiles; each is disposed when the
	 * list is rebuilt or the view is disposed.
	 */
	private CSSExtensionProviderInfo[] cssExtensionProviderInfo;
	/**
	 * Font created by setFont and owned by this view; the previous one is disposed before a new
	 * one is made.
	 */
	private Font canvasFont;
	/**
	 * Canvas font height in pixels; 0 means not known yet. setIMCaretHeight sets it, or setFont
	 * derives it from the font size preference.
	 */
	private int canvasFontHeight = 0; 

	/**
	 * Gets the model in setModel, is cleared with setModel(null) on dispose, and is refreshed by
	 * updateResources.
	 */
	private ResourceContentsSynchronyzer rcSync;
	
	private DragHandler dragHandler = null;
	/**
	 * Kept so removeDrag can dispose it; a non-null value also stops initializeDrag from creating
	 * a second source.
	 */
	private DragSource dragSource = null;	
	private SelectionHandlerFactory rangeHandlerFactory = null;
	private HTMLEditor editor;	
	private EditPartRange editPartRange;
	// Point where mouse button was pressed
	private org.eclipse.draw2d.geometry.Point mouseDownPoint;
	
	/**
	 * Drag handler given to the drag and drop adapters once; each call is forwarded to the drag
	 * handler of whatever tool is current, so swapping tools in updateLayoutMode needs no new
	 * adapters. With no tool, dropOperation returns DND.DROP_NONE, the other queries return null
	 * or false, and commands do nothing.
	 */
	class DragHandlerStub implements DragHandler {

		public int dropOperation(Object target, boolean isBefore, int op) {
			// Forwarded unchanged, including the operation code.
			if (tool != null)
				return tool.getDragHandler().dropOperation(target, isBefore, op);
			return DND.DROP_NONE;
		}
		public void dragEnter(Point pos, EditPartViewer viewer) {
			if (tool != null)
				tool.getDragHandler().dragEnter(pos, viewer);
		}
		public void dragLeave(Point pos, EditPartViewer viewer) {
			if (tool != null)
				tool.getDragHandler().dragLeave(pos, viewer);
		}
		public void dragOver(Point pos, EditPartViewer viewer) {
			if (tool != null)
				tool.getDragHandler().dragOver(pos, viewer);
		}
		public List dragSelectionStart(Point startLoc, EditPartViewer viewer) {
			// A null result tells the caller that no drag selection started.
			if (tool != null)
				return tool.getDragHandler().dragSelectionStart(startLoc, viewer);
			return null;
		}
		public EditPartRange dragRangeStart(Point startLoc, EditPartViewer viewer) {
			if (tool != null)
				return tool.getDragHandler().dragRangeStart(startLoc, viewer);
			return null;
		}
		public void dragFinished(EditPartViewer viewer) {
			if (tool != null)
				tool.getDragHandler().dragFinished(viewer);
		}
		public boolean setDropRange() {
			if (tool != null)
				return tool.getDragHandler().setDropRange();
			return false;
		}
		public EditPartRange getDropRange() {
			if (tool != null)
				return tool.getDragHandler().getDropRange();
			return null;
		}
		public void updateDropRange(EditPartRange dropEndRange, EditPartRange sourceRange, int op, List sourceSelection, boolean sendModelChanged) {
			if (tool != null)
				tool.getDragHandler().updateDropRange(dropEndRange, sourceRange, op, sourceSelection, sendModelChanged);
		}
		public void updateDropSelection(List sourceSelection, EditPartRange sourceRange, int op, List context, boolean sendModelChanged) {
			if (tool != null)
				tool.getDragHandler().updateDropSelection(sourceSelection, sourceRange, op, context, sendModelChanged);
		}
		public void suspendRange() {
			if (tool != null)
				tool.getDragHandler().suspendRange();
		}
		public void resumeRange() {
			if (tool != null)
				tool.getDragHandler().resumeRange();
		}
		/**
		 * Activation is not forwarded; the stub has no state of its own to switch.
		 */
		public void activate(boolean state) {
		}
		
		/**
		 * setStatusLine on the viewer also calls this, so a status line change reaches the current
		 * tool's drag handler.
		 */
		public void setStatusLine(IStatusLine statusLine) {
			if (tool != null)
				tool.getDragHandler().setStatusLine(statusLine);
		}
		/*
		 * @see com.ibm.etools.webedit.range.DragHandler#getDragState()
		 */
		public boolean getDragState() {
			if (tool!=null)
				return tool.getDragHandler().getDragState();
			return false;
		}
		/*
		 * @see com.ibm.etools.webedit.range.DragHandler#setDragState(boolean)
		 */
		public void setDragState(boolean state) {
			if(tool!=null)
				tool.getDragHandler().setDragState(state);			
		}
	}
	
	/**
	 * Derives the masked visual cue from the selection: masked mode is on when the active edit
	 * part of any selected node is masked. When the event carries only a range, nodes are
	 * extracted from the range, and with no nodes at all the event is ignored. setupMaskedMode
	 * registers it only while the mask is not static.
	 */
	private HTMLSelectionListener selectionChangeListener = new HTMLSelectionListener(){
		public void selectionChanged(HTMLSelectionChangedEvent event) {
			NodeList nodeList = event.getNodeList();
			if(nodeList == null )
				nodeList = SelectionUtil.extractNodeList(null, null, event.getRange(), null, false);
			if (nodeList == null)
				return;
			boolean maskMode = false;
			// Stops at the first masked part; for a selection of an editable text node followed by
			// a masked element, the result turns true on the second item.
			for (int i = 0; i < nodeList.getLength(); i++) {
				maskMode = isMaskedPart(getActiveEditPartFor(nodeList.item(i)));
				if (maskMode) {
					break;
				}
			}
			// Redraws only when the computed mode differs from the stored one, so further
			// selections inside the same kind of part cost no repaint.
			if(maskMode != option.getMaskedVisualCue()) {
				option.setMaskedVisualCue(maskMode);
				updateView();
			}
		}
	};
	
	/**
	 * Receives batched preference events from the Page Designer preference manager and hands them
	 * to preferencesChanged in one call.
	 */
	private ICompactedPropertyChangeListener pageDesignerPreferenceListener = new ICompactedPropertyChangeListener(){
		public void compactedPropertyChange(PropertyChangeEvent[] events) {
			preferencesChanged(events);
		}
	};
	



	/**
	 * WysiwygView constructor.
	 */
	public WysiwygView(HTMLEditor editor) {
		super("PageDesigner");
		// Assigned before setDeviceOption, which reads the device option from getEditor().
		this.editor = editor;
		rcSync = new ResourceContentsSynchronyzer(this);
		setDeviceOption();
		if (editor != null && option != null) {
			// Tells the view option which design page it belongs to.
			option.setDesignPage(editor.getDesignPage());
		}
	}
	
	/**
	 * Turns range handling in the tool's range manager on or off for page activation; does nothing
	 * before a tool exists.
	 */
	public void activatePage(boolean activate) {
		if (tool != null) {
			tool.getRangeManager().enableRange(activate);
		}
	}
	
	public void suspendRange() {
		if (tool != null) {
			tool.getRangeManager().suspendRange();
		}
	}

	/**
	 * The flag is passed through to the range manager unchanged.
	 */
	public void resumeRange(boolean changeActive) {
		if (tool != null) {
			tool.getRangeManager().resumeRange(changeActive);
		}
	}
	
	/**
	 * Sets current caret root.
	 * @param part EditPart to be a caret root.
	 */
	private void setCaretRoot(EditPart part) {
		// A null part, as passed by setActiveDocumentEditPart for the root document, is handed on
		// unchanged.
		if (tool != null)
			tool.getRangeManager().setCaretRoot(part);
	}
	
	/**
	 * Registers the given HTMLSelectionListener.  The listener will be notified of selection changes.
	 * @see HTMLSelectionListener
	 */
	public void addHTMLSelectionListener(HTMLSelectionListener listener) {
		selectionListener.add(listener);
	}
	
	/**
	 * Creates the root EditPart. The root EditPart is not visible to the end user.
	 */
	protected EditPart createRootEditPart() {
		// setModel installs the design-time tag manager before it creates the root, so
		// getDesignTimeTagManager returns it here.
		DocumentEditPart part = new MultiTypeDocumentEditPart();
		part.setDesignTimeTagManager(getDesignTimeTagManager());
		return part;
	}
	
	/* (non-comment)
	 * @see GraphicalViewerImpl#handleDispose(DisposeEvent)
	 */
	protected void handleDispose(DisposeEvent event) {
		// Stops masked-mode updates first so selection events during disposal no longer call back
		// into this view.
		if (mediator != null) {
			mediator.removeHTMLSelectionListener(selectionChangeListener);
		}
		// Detaches the resource synchronizer from the model before the fields are cleared.
		rcSync.setModel(null);
		if (canvasFont != null) {
			canvasFont.dispose();
			canvasFont = null;
		}	
		// Range handling is switched off while the tool is still reachable; tool is only nulled
		// after super.handleDispose.
		if (tool != null) {
			tool.getRangeManager().enableRange(false);
		}
		EditDomain domain = getEditDomain();
		if (domain != null) {
			// Removes the default tool that setDefaultTool installed, so the edit domain no longer
			// refers to this view's tools.
			domain.setDefaultTool(null);
		}
		removeFocusTargetListener(this);
		unregisterPreferenceManager();
		setSystemChangeListener(false);
		setPreferenceChangeListener(false);
		// Each model read with getModelForRead must be released once; releasing here balances the
		// read taken in setDeviceProfileCSSFile.
		if (defaultDeviceProfileCssModel != null) {
			defaultDeviceProfileCssModel.releaseFromRead();
			defaultDeviceProfileCssModel = null;
		}
		// Balances the reads taken in setImplicitCSSFiles; null gaps at the end of the array are
		// skipped.
		if (implicitCSSModels != null) {
			for (int i = 0; i < implicitCSSModels.length; i++) {
				ICSSModel cssModel = implicitCSSModels[i];
				if (cssModel != null) {
					cssModel.releaseFromRead();
				}
			}
			implicitCSSModels = null;
		}
		cssExtensions = null;
		// Disposing each provider info ends the link registered with this view as listener in
		// extractImplicitCssFiles.
		if (cssExtensionProviderInfo != null) {
			for (int i = 0; i < cssExtensionProviderInfo.length; i++) {
				CSSExtensionProviderInfo cssExt = cssExtensionProviderInfo[i];
				if (cssExt != null) {
					cssExt.dispose();
				}
			}
			cssExtensionProviderInfo = null;
		}
		if (focusFrame != null) {
			focusFrame.dispose();
			focusFrame = null;
		}
		focusFrame = null;
		
		// Fields used by the superclass stay set until it has finished disposing; only then are
		// they dropped.
		super.handleDispose(event);
		
		mediator = null;
		editor = null;
		option = null;
		tool = null;
		toolFactory = null;
		rcSync = null;
		dragHandler = null;
		// Disposes the DragSource created in initializeDrag.
		removeDrag();
		editPartRange = null;
	}
	
	/**
	 * Returns focus frame's color for preference.
	 * @return color
	 */
	protected RGB getFocusFrameColor() {
		PageDesignerPreferenceManager mgr = PageDesignerPreferenceManager.getInstance();
		// Returns null when no preference manager is available.
		return (mgr != null) ? mgr.getFocusFrameColor() : null;
	}
	
	/**
	 * Returns visualize mode.
	 * @return visualize mode
	 */
	public int getVisualizeMode() {
		return option.getVisualizeMode();
	}
	
	/**
	 * Returns a design page tool.
	 * @return DesignPageTool
	 */
	protected DesignPageTool getDesignPageTool() {
		// The factory is built on first use from either getter. updateLayoutMode asks again after
		// a mode change and swaps tools only if a different object comes back.
		if (toolFactory == null) {
			toolFactory = new DesignPageToolFactory(editor);
		}
		return toolFactory.getDesignPageTool();
	}
	
	/**
	 * Returns a default design page tool.
	 * @return DesignPageTool
	 */
	protected DesignPageTool getDefaultDesignPageTool() {
		if (toolFactory == null) {
			toolFactory = new DesignPageToolFactory(editor);
		}
		return toolFactory.getDefaultDesignPageTool();		
	}
	
	/**
	 * Returns SelectionHandlerFactory.
	 * @return SelectionHandlerFactory
	 */
	public SelectionHandlerFactory getSelectionHandlerFactory() {
		// Created on first request and reused afterwards.
		if (rangeHandlerFactory == null) {
			rangeHandlerFactory = new RangeHandlerFactoryImpl();
		}
		return rangeHandlerFactory;
	}	
	
	/**
	 * Returns ViewOption.
	 */
	public ViewOption getViewOption() {
		return option;
	}
	
	/**
	 * Initializes the EditDomain.
	 * @param domain EditDomain to initailize.
	 */
	private void initEditDomain(EditDomain domain) {
		// Calls the superclass directly because this class's setEditDomain does nothing; setTool
		// needs the domain to be present, so this must come first.
		super.setEditDomain(domain);
		if (domain != null) {
			setTool(getDesignPageTool());
			setDefaultTool(getDefaultDesignPageTool());
			// Passes the stub rather than the tool's own handler, so the adapters keep working
			// after the tool changes.
			initializeDragAndDrop(new DragHandlerStub());
		}
	}
	
	/**
	 * Sets a new tool if current tool is changed. Updating EditDomain's active tool.
	 * @param tool a tool to be set
	 * @return returns true if current tool is updated
	 */
	private boolean setTool(DesignPageTool tool) {
		// Returns true only when a non-null tool differs from the current one and an edit domain
		// exists; then the tool is bound to this viewer and the stored status line, and its GEF
		// tool becomes the domain's active tool.
		boolean toBeUpdated = false;
		if (tool == null)
			return toBeUpdated;
		if (tool == this.tool)
			return toBeUpdated;
		if (getEditDomain() == null)
			return toBeUpdated;
		toBeUpdated = true;
		this.tool = tool;
		this.tool.setViewer(this);
		this.tool.setStatusLine(statusLine);
		getEditDomain().setActiveTool(this.tool.getTool());	
		return toBeUpdated;
	}
	
	/**
	 * Sets a new default tool if current default tool is changed.
	 * @param defaultTool a default tool to be set
	 */
	private void setDefaultTool(DesignPageTool defaultTool) {
		// Only a DefaultEditDomain supports a default tool; other edit domain types are left
		// unchanged.
		if (defaultTool == null)
			return;
		if (getEditDomain() == null)
			return;
		if (getEditDomain() instanceof DefaultEditDomain) {
			if (defaultTool == ((DefaultEditDomain)getEditDomain()).getDefaultTool())
				return;
			((DefaultEditDomain)getEditDomain()).setDefaultTool(defaultTool.getTool());
		}		
	}
	
	/**
	 * Returns true if tool is needed to be updated.	
	 * @return boolean true if tool is needed to be updated
	 */
	private boolean isToBeUpdated(DesignPageTool tool) {
		// Runs the same three checks as setTool without changing anything, so updateLayoutMode can
		// decide whether to refresh the selection before switching.
		boolean toBeUpdated = false;
		if (tool == null)
			return toBeUpdated;
		if (tool == this.tool)
			return toBeUpdated;
		if (getEditDomain() == null)
			return toBeUpdated;
		toBeUpdated = true;
		return toBeUpdated;
	}
	
	/**
	 * Initialize EditDomain for Model Modify.
	 */
	private void initGEF() {
		// Runs once per viewer: after the first call the edit domain exists, so later setModel
		// calls skip all of this, including drag and drop setup.
		if (getEditDomain() == null) {
			// The domain is created without an editor part.
			initEditDomain(new DefaultEditDomain(null));
			setDragTrackerProvider(new DragTrackerProviderImpl());
			addFocusTargetListener(this);
		}
	}	
	
	/**
	 * Initialize EditPolicy factories.
	 */
	protected void initEditPolicyFactories() {
  		// Called from setModel only when there are no contents yet, so the factories are
  		// registered once.
  		getPolicyFactoryRegistry().registerFactory(new InputCharEditPolicyFactory());
		getPolicyFactoryRegistry().registerFactory(new PaletteEditPolicyFactory());
		getPolicyFactoryRegistry().registerFactory(new LayoutEditPolicyFactory());
	}
	
	private void initializeDrag() {
		if (dragSource != null)
			return;
		// The drag source offers copy and move; the same pair is used by the drop target.
		int operations = DND.DROP_COPY | DND.DROP_MOVE;
		// The adapter gets the mediator and drag handler as they are now, so setSelectionMediator
		// should already have run.
		HTMLDragSourceAdapter dragAdapter =new HTMLDragSourceAdapter(this, mediator, dragHandler);
		DragSource dragSource = new DragSource(getControl(), operations);
		// The local variable shadows the field; this assignment is what lets removeDrag dispose
		// the source later.
		this.dragSource = dragSource;			// for dragSource.dispose()
		dragSource.setTransfer(dragAdapter.getTransfers());
		dragSource.addDragListener(dragAdapter);	
	}
	
	/**
	 * The handler is stored before both initializers run because the drag and drop adapters
	 * receive it from this field.
	 */
	private void initializeDragAndDrop(DragHandler dragHandler) {
		this.dragHandler = dragHandler;
		initializeDrag();
		initializeDrop();
	}
	
	/**
	 * Has no guard of its own; it is reached only through initGEF, which runs once per viewer.
	 */
	private void initializeDrop() {
		int operations = DND.DROP_COPY | DND.DROP_MOVE;
		HTMLDropTargetAdapter dropAdapter =new HTMLDropTargetAdapter(this, dragHandler, editor);
		DropTarget dropTarget = new DropTarget(getControl(), operations);
		dropTarget.setTransfer(dropAdapter.getTransfers());
		dropTarget.addDropListener(dropAdapter);		
	}
	
	/**
	 * False when no editor is set.
	 */
	public boolean isFreeLayoutMode() {
		if (editor != null) {
			if (editor.getDesignPage().isFreeLayoutMode())
				return true;
		}
		return false;
	}
	
	public FreeLayoutSupport getFreeLayoutSupport() {
		return getFreeLayoutSupport(true);
	}
	
	/**
	 * With checkMode true, returns null outside free layout mode; with false, returns the design
	 * page's support in any mode, which is how the comment checks below work outside free layout
	 * mode.
	 */
	public FreeLayoutSupport getFreeLayoutSupport(boolean checkMode) {
		if (checkMode && !isFreeLayoutMode()) 
			return null;
		return editor.getDesignPage().getFreeLayoutSupport();		
	}
	
	/**
	 * This method is called when preference has changed.
	 * @param events
	 */	
	public void preferencesChanged(PropertyChangeEvent[] events) {
		// Ignores events the manager reports as unrelated to visual preferences; if there is no
		// manager, every batch is treated as related. The settings are then applied in order and
		// the view is redrawn once at the end.
		PageDesignerPreferenceManager mgr = PageDesignerPreferenceManager.getInstance();
		if (mgr != null && !mgr.areTheyRelatedToVisualPreferences(events))
			return;
		setFocusFrame();
		setPaneOrientation();
		// setup grid.
		setGrid();
		setFont();
		// setup ViewOption.
		option.update();
		// set up masked mode.
		setupMaskedMode();
		//refresh the decorator icon
		SubModelDecoratorFactory factory = getSubModelDecoratorFactory();
		// Decorator highlighters are refreshed only when a decorator factory exists.
		if (factory != null)
			factory.updateSubModelHighlighters();
		
		// Every combination calls updateView exactly once: updateView(1) when the first state is
		// on, or when the second is off and the third is on; any other case matches the last
		// branch and calls updateView(2).
		boolean prefAll = option.getDisplayMenuState(1);
		boolean prefNone = option.getDisplayMenuState(2);
		boolean prefVisibility = option.getDisplayMenuState(20);
		// update view
		if(prefAll)
			updateView(1);
		else if(!prefNone && prefVisibility)
			updateView(1);
		else if(prefNone || !prefVisibility)
			updateView(2);

	}
	
	private void registerPreferenceManager() {
		// Called on every setModel; it listens to compacted Page Designer preference batches and
		// to the HTML editor preference store, which reaches propertyChange.
		PageDesignerPreferenceManager mgr = PageDesignerPreferenceManager.getInstance();
		if (mgr != null) {
			mgr.addCompactedPropertyChangeListener(pageDesignerPreferenceListener);
		}
		PreferenceUtil.getPreferenceStoreForHTMLEditor().addPropertyChangeListener(this);
	}
	
	private void removeDrag() {
		if (dragSource != null) {
			dragSource.dispose();
			dragSource = null;
		}
	}	
	
	/**
	 * Removes the given HTMLSelectionListener.
	 */
	public void removeHTMLSelectionListener(HTMLSelectionListener listener) {
		selectionListener.remove(listener);
	}	
	
	/**
	 * Reset find/replace target to self HTMLEditor.
	 * @param part DesignPageFindReplaceTarget to be reset.	 
	 */
	public void resetFindReplaceTarget(DesignPageFindReplaceTarget part) {
		// Connects the target to this viewer, the mediator and the tool's range manager; does
		// nothing without a part or a tool.
		if(part != null )
			if (tool !=null)
				part.setViewer(this, mediator, tool.getRangeManager());		
	}
	
	/**
	 * Reset spell check target to self HTMLEditor.
	 * @param part DesignPageSpellCheckTarget to be reset.	 
	 */	
	public void resetSpellCheckTarget(DesignPageSpellCheckTarget part) {
		// Same wiring as for find/replace, for the spell check target.
		if (part != null)
			if (tool !=null)
				part.setViewer(this, mediator, tool.getRangeManager());		
	}
	
	private void setBasePath(String path) {
	}	
	
	/**
	 * Does nothing; the EditDomain is initialized by initGEF().
	 * @param domain EditDomain
	 */
	public void setEditDomain(EditDomain domain) {
	}	
	
	/**
	 * Sets grid. Gets grid setting from preference store.
	 */ 
	protected void setGrid() {
		// Returns early without a preference manager or when the container style is not an
		// HTMLContainerStyle, as with a non-HTML style factory.
		PageDesignerPreferenceManager mgr = PageDesignerPreferenceManager.getInstance();
		if (mgr != null) {
			ContainerStyle cs = getContainerStyle();
			if (cs == null || !(cs instanceof HTMLContainerStyle))
				return;
			HTMLContainerStyle containerStyle = (HTMLContainerStyle) cs;
			int step = 0;
			// A grid is drawn only when the design page shows it and the grid-in-table preference
			// is off; the design page is assumed to be an HTMLDesignPage.
			boolean grid = ((HTMLDesignPage)getEditor().getDesignPage()).getShowGrid() && !mgr.isGridInTable();
			if (grid) {
				step = mgr.getGridStep();
				// The step is at least 2 pixels: a preference of 0 or 1 gives a 2-pixel grid.
				if (step < 2)
					step = 2;
				containerStyle.setGridHorizontalPixel(step);
				containerStyle.setGridVerticalPixel(step);
				RGB rgb = mgr.getGridColor();
				if (rgb != null)
					containerStyle.setGridColor(rgb);				
			} 
			// With the grid off, step and colour keep their old values; only the flag changes.
			containerStyle.setGrid(grid);
			containerStyle.update(false);
		}
	}	
	
	/**
	 * Sets PageBackgroundColor.
	 */ 
	protected void setPageBGColor() {
		// Needs the root edit part to hold an IDOMDocument; without one nothing changes. Whether
		// the document is WML decides the page background.
		ContainerStyle cs = getContainerStyle();
		if (cs == null || !(cs instanceof HTMLContainerStyle))
			return;
		HTMLContainerStyle containerStyle = (HTMLContainerStyle) cs;
		EditPart root = getContents();
		IDOMDocument document = null;
		if (root instanceof NodeEditPart) {
			Object model = ((NodeEditPart)root).getNode();
			if (model instanceof IDOMDocument)
				document = (IDOMDocument) model;
		}
		if (document == null)
			return;
		containerStyle.setPageBackgroundColor(ModelManagerUtil.isWML(document));
		containerStyle.update(false);
	}
	
	/**
	 * Sets font size. Gets font size from preference store.
	 */ 
	protected void setFont() {
		// Get FontSize from FontMetrics.
		int height = -1;
		// Takes the height in points from the known pixel height; if that is unknown or gives no
		// positive size, takes the preference font size in points and stores its pixel equivalent
		// so later calls skip the preference.
		if (canvasFontHeight > 0)
			height = LengthUtil.convPixelToPointVertical(canvasFontHeight);
		if (height <= 0) {
			// Get ,ImFontSize frmo preference.
			PageDesignerPreferenceManager mgr = PageDesignerPreferenceManager.getInstance();
			height = mgr.getFontSize();
			canvasFontHeight = LengthUtil.convPointToPixelVertical(height);
		}
		if (height <= 0)
			return;
		Canvas canvas = (Canvas) getControl();
		Caret caret = getCaret();
		FontData fontData = null;		
		Font font = caret.getFont();
		if (font != null) {
			FontMetrics fm = FlowUtilities.getFontMetrics(font);
			// Nothing is done when the caret's font already has the wanted pixel height, for
			// example a 16-pixel caret font with canvasFontHeight 16.
			if (fm != null && fm.getHeight() == canvasFontHeight)
				return;
			// The new font copies the first FontData of the caret font and changes only its
			// height.
			fontData = font.getFontData()[0];
			fontData.setHeight(height);
		}
		// The previous font is disposed before a new one replaces it, so only one font is held at
		// a time.
		if (canvasFont != null) {
			canvasFont.dispose();
			canvasFont = null;
		}
		// A new font is built only when the caret had a font to copy.
		if (fontData !=null) {
			canvasFont = new Font(canvas.getDisplay(), fontData);
			// Keep the caret state while setting the font to the canvas
			boolean isvisible = caret.isVisible();
			if(isvisible)
				caret.setVisible(false);
			try {
				canvas.setFont(canvasFont);
			} finally {
				if(isvisible)
					caret.setVisible(true);
			}
		}
	}	
	
	/**
	 * Sets focus frame. Gets frame color from preference store.
	 */
	protected void setFocusFrame() {
		// The frame is made once and tied to this viewer; each call refreshes its colour from the
		// preference and reinstalls it as the element highlighter.
		PageDesignerPreferenceManager mgr = PageDesignerPreferenceManager.getInstance();
		if (focusFrame == null) {
			focusFrame = new FocusFrame();
			focusFrame.setViewer(this);
		}
		RGB rgb = mgr.getFocusFrameColor();
		if (rgb != null) {
			focusFrame.setColor(rgb.red, rgb.green, rgb.blue);
			focusFrame.repaint();
		}
		setElementHighligher(focusFrame);
	}
	
	/**
	 * Sets Pane's orientation. Horizontal or Vertical. Gets pane's orientation from preference store.
	 */ 
	protected void setPaneOrientation() {
		PageDesignerPreferenceManager mgr = PageDesignerPreferenceManager.getInstance();
		// The value is applied only when the design tab is an HTMLEditor.SplitPaneContainer; other
		// tab types are unchanged.
		boolean sv = mgr.isSplitVerticalPane();		
		IPageDesignerPaneManager manager = (IPageDesignerPaneManager)editor.getAdapter(IPageDesignerPaneManager.class);
		if (manager != null) {
			IPageDesignerTab tab = manager.getTab(PageDesignerPaneType.DESIGN);
			if(tab instanceof HTMLEditor.SplitPaneContainer)
				((HTMLEditor.SplitPaneContainer)tab).setOrientationHorizontal(sv);
		}
	}	
	
	/**
	 * Sets up masked mode.
	 */ 
	protected void setupMaskedMode() {
		// With a static mask the selection listener is removed; otherwise it is added so selection
		// changes recompute the masked cue. Without a mediator nothing happens.
		if (mediator != null) {
			if (!option.isStaticMask()) {
				mediator.addHTMLSelectionListener(selectionChangeListener);
			} else {
				mediator.removeHTMLSelectionListener(selectionChangeListener);
			}
		}
	}	
	
	/**
	 * Sets visualize mode.
	 * @param mode visualize mode
	 */
	public void setVisualizeMode(int mode) {
		// Stores the mode and redraws.
		option.setVisualizeMode(mode);
		updateView();
	}	
	
	/**
	 * Set and Change VCT visualize mode.
	 */	
	public void setVCTVisualizeMode() {
		// Icons and texts are refreshed before the VCT visualizing flag is taken from the design
		// page, then the view is redrawn.
		option.updateIconsAndTexts();
		option.setVisualizingTagMode(((HTMLDesignPage)editor.getDesignPage()).getShowVCT());
		updateView();
	}
	
	/**
	 * Initilaize VCT visualize mode.
	 */	
	private void initVCTVisualizedMode() {
		// Visualizing stays off unless a VCT plugin is registered and an editor exists; then the
		// bit with value 2 of the editor view option decides it, so 3 turns it on and 1 leaves it
		// off.
		boolean isVCTVisualized = false;		
		if (VCTPluginRegistry.getInstance().hasVCTPlugin() && getEditor() != null) {
			int editorViewOption = getEditor().getEditorViewOption();
			isVCTVisualized = ((editorViewOption & 2) != 0);
		}
		getViewOption().setVisualizingTagMode(isVCTVisualized);
	}
	
	/**
	 * Sets model (IDOMModel).
	 * @param model IDOMModel to set
	 */
	public void setModel(IDOMModel model, IEditorInput input) {
		// The base path comes from the file adapted from the input, when there is one.
		if(input != null){
			IFile file = (IFile)input.getAdapter(IFile.class);
			if(file != null){
				setBasePath(file.getLocation().toString());
			}
		}
		// Empty contents mean the first model: edit policy factories, the design-time tag manager
		// and the part type manager are set up only then.
		if (getContents() == null) {
			initEditPolicyFactories();
			setDesignTimeTagManager(new DesignTimeTagManagerImpl(this));
			setPartTypeManager(this);
		}
		
		// Implicit CSS models for the new model replace the previous ones before setContents, so
		// getDefaultStyle sees them when the new parts are built.
		extractImplicitCssFiles(model);
		
		// A null model gives a root whose model is a null document.
		IDOMDocument doc = (model != null) ? model.getDocument() : null;
		EditPart root = createRootEditPart();
		root.setModel(doc);
		
		initVisualizerContext(root ,input ,model);
		
		initVCTVisualizedMode();
		
		initFragmentVisualizedMode();
		
		// The edit domain and tools are created after the root exists but before setContents.
		initGEF();
		
		// determine whether encoding-dependent processing is neeeded or not
		option.setNeedsEncoding(calculateNeedsEncoding(model));

		// The root's display flag follows display menu state 20 of the view option.
		if (root instanceof DocumentEditPart) {
			boolean display = option.getDisplayMenuState(20);
			((DocumentEditPart)root).setDisplay(display);
		}
		
		setContents(root);
		// The tool's range is reset for the new contents, and range handling is enabled at once
		// only if the canvas already has focus.
		if (tool != null) {
			tool.getRangeManager().resetRange();
			if (getControl() != null && getControl().isFocusControl())
				tool.getRangeManager().enableRange(true);
		}
		// Listeners and visual settings come after setContents; setPageBGColor reads the document
		// from the new root.
		rcSync.setModel(model);
		registerPreferenceManager();
		setGrid();
		setFont();
		setFocusFrame();
		setPageBGColor();
		setupMaskedMode();
		setSystemChangeListener(true);
		setPreferenceChangeListener(true);
	}
	
	private void initVisualizerContext(EditPart root, IAdaptable input , IDOMModel model){
		// Only a DocumentEditPart root with an input gets a visualizer context.
		if(!(root instanceof DocumentEditPart) || input == null){
			return;
		}
		DocumentEditPart docPart = (DocumentEditPart)root;
		docPart.setRootVisualizerContext(VisualizerService.createVisualizerContext(input,model));
	}
	
	/**
	 * Sets selection mediator.
	 * @param mediator selection mediator 
	 */
	public void setSelectionMediator(HTMLSelectionMediator mediator) {
		// The listener is taken off the old mediator before the switch; setupMaskedMode then adds
		// it to the new one unless the mask is static.
		if (this.mediator != null) {
			this.mediator.removeHTMLSelectionListener(selectionChangeListener);
		}
		this.mediator = mediator;
		setupMaskedMode();
	}
	
	private void unregisterPreferenceManager() {
		// Undoes both registrations made in registerPreferenceManager.
		PageDesignerPreferenceManager mgr = PageDesignerPreferenceManager.getInstance();
		if (mgr != null) {
			mgr.removeCompactedPropertyChangeListener(pageDesignerPreferenceListener);
		}
		PreferenceUtil.getPreferenceStoreForHTMLEditor().removePropertyChangeListener(this);
	}
	
	/**
	 * Update caret.
	 */
	protected void updateCaret() {
		// Each of these update methods does nothing before a tool exists.
		if (tool != null)
			tool.getRangeManager().updateCaret();
	}
	
	/**
	 * Update caret direction for bidi
	 */
	protected void updateBidiCaretDirection() {
		if (tool != null)
			tool.getRangeManager().updateBidiCaretDirection();
	}
	
	/**
	 * Update focus.
	 */
	protected void updateFocus() {
		if (tool != null)
			tool.getRangeManager().updateFocus();
	}
	
	/**
	 * Updates layout mode. Called when layout mode is changed.
	 */
	public void updateLayoutMode() {
		updateLayoutMode(true);
	}
	
	/**
	 * Updates layout mode. Called when layout mode is changed.
	 * @param update updateView or not.
	 */
	public void updateLayoutMode(boolean update) {
		// The selection is captured before tools change, because the new tool is installed only
		// after the selection has been set again.
		NodeList list = mediator.getNodeList();
		Node focusedNode = mediator.getFocusedNode();
		Range range = mediator.getRange();
		
		// The default tool is brought up to date on every call, even when the active tool stays
		// the same.
		setDefaultTool(getDefaultDesignPageTool());
		
		//no updated if a new Tool is same as old one.
		DesignPageTool newtool = getDesignPageTool();
		// When the factory returns the current tool, edit policies, selection and tool are left as
		// they are.
		boolean DoUpdate = isToBeUpdated(newtool);
		if (DoUpdate) {
			EditPart root = getContents();
			// Edit policies are rebuilt so parts pick up the policies for the new layout mode.
			if(root instanceof DocumentEditPart)
				((DocumentEditPart)root).updateEditPolicies();

			if (list != null) {
				// Outside free layout mode a one-node selection is dropped, for example a single
				// selected image; longer node lists, or any list in free layout mode, are set
				// again.
				if (!isFreeLayoutMode() && list.getLength() == 1) {
					mediator.setNodeList(null);
				} else {
					mediator.setNodeList(list);
				}
			} else {
			   	// With no node list, the range selection is set again with its focused node.
			   	mediator.setRange(range, focusedNode);
			}
			setTool(newtool);
		}
		// The redraw happens with or without a tool change, unless the caller passes false.
		if (update)
			updateView();
	}
	
	/*
	 * (non javadoc)
	 * @see com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl#updateVisual(boolean)
	 */
	protected void updateVisual(boolean update_structure) {
		// The model of the active document is found before the superclass rebuilds the parts.
		IDOMModel model = getActiveDocumentEditPart() != null ? ((IDOMDocument)getActiveDocumentEditPart().getNode()).getModel() : null;
		NodeList nodeList = mediator.getNodeList();
		Range range = null;
		// The range is cloned so that later changes to the mediator's live range do not alter the
		// saved copy.
		if (mediator.getRange() != null)
			range = (Range)mediator.getRange().cloneRange();
		// [NOTE] use the properties of activeModel() to identify the case of changing source by PageDesigner.
		boolean needToRestoreActiveModel = (model != null) ? model.equals(editor.getActiveModel()) : false;
		
		// The superclass rebuilds the visuals; the saved selection is restored afterwards.
		super.updateVisual(update_structure);
		
		// Restoring happens only with an editor whose active page type is 0.
		if (editor !=null && editor.getActivePageType() == 0) {
			if (needToRestoreActiveModel) {
				// The first edit part for the saved model's document becomes the active document
				// part again.
				List parts = ViewerUtil.getEditPartsFor(this, (IDOMNode)model.getDocument()); 
				if (parts != null && parts.size() > 0) {				
					ViewerUtil.setActiveDocumentEditPart(this, (DocumentEditPart) parts.get(0));
					// A saved node list is set again only if none of its nodes is an orphan;
					// otherwise the selection becomes the collapsed start of the document's render
					// root range.
					if (nodeList != null) {
						boolean valid = true;
						int nodes = nodeList.getLength();
						for (int i = 0; i < nodes; i++) {
							if (isOrphan(nodeList.item(i))) {
								valid = false;
								break;
							}
						}
						if (valid) {
							mediator.setNodeList(nodeList);
						} else {
							DocumentQuery query = EditQueryUtil.getDocumentQuery(model.getDocument());
							range = query.getRenderRootRange(model.getDocument());
							range.collapse(true);
							mediator.setRange(range);
						}
					}
					
					// A range whose start is orphaned is collapsed to its end; if its end is
					// orphaned, it is replaced by the collapsed start of the render root range.
					if (range != null) {
						if (isOrphan(range.getStartContainer())) {
							range.collapse(false);
						}
						if (isOrphan(range.getEndContainer())) {
							DocumentQuery query = EditQueryUtil.getDocumentQuery(model.getDocument());
							range = query.getRenderRootRange(model.getDocument());
							range.collapse(true);
						}
						mediator.setRange(range);
					}
					// Returns here so the generic updateSelection below does not overwrite the
					// restored selection.
					return;
				}
			}
			// Without a restored active model, the mediator's current selection is set again.
			updateSelection();
		}
	}
	
	/**
	 * Walks up the parent chain and returns false at the first node that reports an owner
	 * document; returns true when the walk reaches null without one, which includes a null node.
	 */
	private static boolean isOrphan(Node node) {
		while (node != null) {
			if (node.getOwnerDocument() == null)
				return false;
			node = node.getParentNode();
		}
		return true;
	}
	
	/**
	 * Updates selection.
	 */
	public void updateSelection() {
		// A node list takes priority over a range; setting the same value again makes the mediator
		// apply it once more. With neither, nothing happens.
		if (mediator.getNodeList() != null) {
			mediator.setNodeList(mediator.getNodeList());
		} else if (mediator.getRange() != null) {
			mediator.setRange(mediator.getRange());
		}
	}	
	
	/**
	 * Sets Device profile css file.
	 * @param filename device profile css file 
	 */
	public void setDeviceProfileCSSFile(String filename) {
		// A file is kept only when its model has the CSS content type; any other model is released
		// at once. A null filename clears the profile.
		ICSSModel cssModel = null;
		ModelManagerUtil mmu;
		
		if (filename != null) {
			mmu = new ModelManagerUtil(getControl().getShell(), ""); //$NON-NLS-1$
			IStructuredModel m = mmu.getModelForRead(new Path(filename));
			if (m != null) {
				if (ContentTypeCSSUtil.isContentTypeCSSExtend(m)) {
					cssModel = (ICSSModel)m;
				} else {
					m.releaseFromRead();
				}
			}
		}
		
		// Compared before the old model is released. If getModelForRead returns the same instance,
		// the new read adds one more reference, the release below removes the old one, and no
		// redraw happens.
		boolean needUpdate = (cssModel != defaultDeviceProfileCssModel);
		
		if (defaultDeviceProfileCssModel != null) {
			defaultDeviceProfileCssModel.releaseFromRead();
		}
		
		defaultDeviceProfileCssModel = cssModel;
		
		if (needUpdate)
			updateView();
	}	

	/**
	 * Does nothing without extensions or a model. Previous models are released, then the arrays
	 * are sized to the number of extensions and filled from the front with one entry per distinct
	 * style sheet that loads as CSS.
	 */
	private void setImplicitCSSFiles(CSSExtension[] cssExts, IDOMModel model) {
		if (cssExts == null || cssExts.length <= 0 || model == null)
			return;		
		
		ModelManagerUtil mmu = new ModelManagerUtil(getControl().getShell(), ""); //$NON-NLS-1$
		
		if (implicitCSSModels != null) {
			for (int i = 0; i < implicitCSSModels.length; i++) {
				ICSSModel cssModel = implicitCSSModels[i];
				if (cssModel != null) {
					cssModel.releaseFromRead();
				}
			}
			implicitCSSModels = null;
		}
		
		implicitCSSModels = new ICSSModel[cssExts.length];
		cssExtensions = new CSSExtension[cssExts.length];//Designer Viewer's cssExtensions

		int cssModelCount = 0;
		IPath cssFile;
		
		//for duplication removal
		ArrayList cssFiles = new ArrayList();
		// Duplicates are skipped by URL or by path. Three extensions where the second repeats the
		// first URL and the third is not CSS give [model, null, null].
		ArrayList cssURLs = new ArrayList();
		
		for (int i = 0; i < cssExts.length; i++) {
			cssFile = null;
			IStructuredModel m = null;
			// A URL, when present, takes priority over the style sheet path.
			URL cssURL = cssExts[i].getDefaultStyleSheetURL();
			if (cssURL != null) {
				if (cssURLs.contains(cssURL))
					continue;
				cssURLs.add(cssURL);
				m = mmu.getModelForRead(cssURL);
			} else {
				cssFile = cssExts[i].getDefaultStyleSheet();
				if (cssFile != null) {
					if (cssFiles.contains(cssFile))
						continue;
					cssFiles.add(cssFile);
					
					IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
					// The path is first resolved as a file system location inside the workspace;
					// if that fails and it has at least two segments, as a workspace path, since
					// IWorkspaceRoot.getFile needs a project and a file name.
					IFile file = root.getFileForLocation(cssFile);
					if (file == null && cssFile.segmentCount() > 1) {
						file = root.getFile(cssFile);
					}
					if (file != null && file.exists()) {
						m = mmu.getModelForRead(file);
					} else {
						// When no existing workspace file matches, the model is read from the path
						// directly.
						m = mmu.getModelForRead(cssFile);
					}
				}
			}
			if (m != null) {
				if (ContentTypeCSSUtil.isContentTypeCSSExtend(m)) {
					// Extension and model share cssModelCount, which keeps the two arrays
					// parallel.
					cssExtensions[cssModelCount] = cssExts[i];
					implicitCSSModels[cssModelCount++] = (ICSSModel)m;
				} else {
					m.releaseFromRead();
				}
			}
		}
	}
	
	/**
	 * Returns array of IPath that identifies implicit css files.
	 * 
	 * @return array of IPath
	 * @see IPath
	 */
	public IPath[] getImplicitCSSFiles() {
		// Returns null when there are no implicit models. Otherwise collects each model's base
		// location and also visits the style sheets it imports.
		IPath[] implicitCSSFiles = null;
		
		if (implicitCSSModels != null && implicitCSSModels.length > 0) {
			ArrayList result = new ArrayList(implicitCSSModels.length);
			ICSSModel css;
			String loc;
			ArrayList modelsToHandle = new ArrayList(Arrays.asList(implicitCSSModels));
			// The work list grows while it is walked and its size is read on every pass; the
			// contains check stops cycles, so a.css importing b.css, which imports a.css again,
			// yields a then b and stops.
			for (int i = 0; i < modelsToHandle.size(); i++) {
				css = (ICSSModel) (modelsToHandle.get(i));
				if(css != null){
					loc = ModelManagerUtil.getBaseLocation(css);
					// Models without a base location contribute no path, though their imports are
					// still followed.
					if (loc != null)
						result.add(new Path(loc));
					// if file imports other css, then add them too
					ImportRuleCollector collector = new ImportRuleCollector();
					collector.apply(css);
					ICSSImportRule rule;
					ICSSStyleSheet sheet;
					for (Iterator it = collector.getRules().iterator(); it.hasNext(); ) {
						rule = ((ICSSImportRule) it.next());
						sheet = (ICSSStyleSheet) (rule.getStyleSheet());
						if (sheet != null) {
							ICSSModel child = sheet.getModel();
							if (!modelsToHandle.contains(child)) {
								modelsToHandle.add(child);
							}
						}
					}
				}
				
			}
			implicitCSSFiles = (IPath[]) result.toArray(new IPath[result.size()]);;
			return implicitCSSFiles;
		}
		
		return implicitCSSFiles;
	}	
	
	/**
	 * <b>---For internal use only---</b>
	 * Reload implicit CSS files
	 */
	protected void reloadImplicitCSSFiles() {
		// Reloads the models from a copy of the current extension list against the current model,
		// without asking the providers again; nothing happens when no extensions are loaded.
		if(cssExtensions != null && cssExtensions.length>0){
			CSSExtension[] orgCSSExts = new CSSExtension[cssExtensions.length] ; 
			System.arraycopy(cssExtensions,0 ,orgCSSExts ,0 ,cssExtensions.length);
			setImplicitCSSFiles(orgCSSExts ,getModel());
		}
	}
	
	protected IDOMModel getModel(){
		// Returns null unless the root is a DocumentEditPart holding an IDOMDocument.
		EditPart root = getContents();
		if (root instanceof DocumentEditPart) {
			Object o = ((DocumentEditPart) root).getNode();
			if(o instanceof IDOMDocument){
				return (IDOMModel)((IDOMDocument) o).getModel();
			}
		}
		return null ;
	}
	
	/**
	 * <b>---For internal use only---</b>
	 * to rebuild implicit css files for source modification
	 */
	protected void rebuildImplicitCSSFiles() {
		// Unlike reloadImplicitCSSFiles, this asks the project's extension providers again.
		extractImplicitCssFiles(getModel());
	}
	
	/**
	 * <b>---For internal use only---</b>
	 * 
	 * This APIs check the targetImplicitCSSFiles should be contained in the currenct implicitCSSFile 
	 * 
	 * @param targetImplicitCSSFiles
	 * @return return true if the targetImplicitCSSFiles exist in the page included implicit CSS file array. Otherwise return false 
	 */
	protected boolean hasTheseImplictCSSFiles( IPath[] targetImplicitCSSFiles ){
		// True as soon as any implicit path, including the imported style sheets collected by
		// getImplicitCSSFiles, equals any non-null target; false when there are no implicit files.
		// For example, targets [x.css, y.css] against implicit [y.css] gives true.
		IPath[] implicitCSSFiles = getImplicitCSSFiles();
		if(implicitCSSFiles != null && implicitCSSFiles.length > 0){
			for (int css_index = 0; css_index < implicitCSSFiles.length; css_index++) {
				IPath cssFile = implicitCSSFiles[css_index];
				if(cssFile != null){
					for (int target_index = 0; target_index < targetImplicitCSSFiles.length; target_index++) {
						IPath target = targetImplicitCSSFiles[target_index];
						if(target != null ){
							if(cssFile.equals(target))
								return true ;
						}
					}
				}
			}
			return false ;  
		}
		return false ;
	}
	

	/*
	 * Extract CSS files from ContentTypeCSSExtend processing. This file is used to get default css style.
	 */
	private void extractImplicitCssFiles(IDOMModel model) {
	
		// Old models are released and old provider infos disposed before anything new is read, so
		// a model outside the workspace ends up with no implicit CSS.
		if (implicitCSSModels != null) {
			for (int i = 0; i < implicitCSSModels.length; i++) {
				ICSSModel cssModel = implicitCSSModels[i];
				if (cssModel != null) {
					cssModel.releaseFromRead();
				}
			}
			implicitCSSModels = null;
		}
		
		cssExtensions = null;
		if (cssExtensionProviderInfo != null) {
			for (int i = 0; i < cssExtensionProviderInfo.length; i++) {
				CSSExtensionProviderInfo cssExt = cssExtensionProviderInfo[i];
				if (cssExt != null) {
					cssExt.dispose();
				}
			}
			cssExtensionProviderInfo = null;
		}
		
		if (model != null) {
			IPath baseLocation = new Path(ModelManagerUtil.getBaseLocation(model));
			if (baseLocation != null) {
				IWorkspace workspace = ResourcesPlugin.getWorkspace();
				IFile file = workspace.getRoot().getFileForLocation(baseLocation);
				if (file != null) {
					CSSExtensionBuilder cssBuilder = new CSSExtensionBuilder();
					// This view is passed as listener, so provider changes come back through
					// updateCSSExtension.
					cssExtensionProviderInfo = cssBuilder.readExtensions(file.getProject(), this);
					if (cssExtensionProviderInfo != null && cssExtensionProviderInfo.length > 0) {
						ArrayList cssExts = new ArrayList();
						for (int i = 0; i < cssExtensionProviderInfo.length; i++) {
							CSSExtensionProviderInfo cssExt = cssExtensionProviderInfo[i];
							if (cssExt != null) {
								CSSExtensionProvider provider = cssExt.getCssExtensionProvider(); //Initialize here
								if (provider != null) {
									// Extensions from all providers for this file are merged into
									// one list; setImplicitCSSFiles removes repeated style sheets
									// later.
									CSSExtension[] ext = provider.getCSSExtensions(file);
									if (ext != null && ext.length > 0) {
										for (int j = 0; j < ext.length; j++) {
											cssExts.add(ext[j]);
										}
									}
								}
							}
						}
						if (cssExts.size() > 0)
							setImplicitCSSFiles((CSSExtension[]) cssExts.toArray(new CSSExtension[cssExts.size()]), model);
					}
				}
			}
		}
	}
	
	/**
	 * <b>---For internal use only---</b>
	 * 
	 * @return CSSExtension[]
	 */
	public CSSExtension[] getCssExtensions(){
		// Returns the live array, which may hold null entries at its end, or null when none are
		// loaded.
		return cssExtensions;
	}
	
	/**
	 * <b>---For internal use only---</b>
	 * 
	 * @return ICSSModel[] of the implicit css files
	 */
	public ICSSModel []getImplicitCSSModels(){
		// Returns the live array, parallel to getCssExtensions, or null.
		return implicitCSSModels;
	}
		
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.css.extension.CSSExtensionProviderInfoListener#updateCSSExtension(com.ibm.etools.webedit.common.css.extension.CSSExtensionProvider)
	 */
	public void updateCSSExtension(CSSExtensionProvider provider) {
		// Any provider change rebuilds all implicit CSS for the page and then redraws.
		rebuildImplicitCSSFiles();
		updateView();
	}	
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.css.extension.CSSExtensionProviderInfoListener#updateSampleHTMLFiles(com.ibm.etools.webedit.common.css.extension.CSSExtensionProvider)
	 */
	public void updateSampleHTMLFiles(CSSExtensionProvider provider) {
	}
	
	/**
	 * Returns declaration for the element.
	 * @param element element
	 * @return style declaration
	 */
	public CSSStyleDeclaration getDefaultStyle(Element element) {
		// Returns null when there is neither a device profile nor implicit CSS.
		if (defaultDeviceProfileCssModel == null && implicitCSSModels == null)
			return null;
		
		CSSQueryTraverser traverser = new CSSQueryTraverser();
		// Rules from imported style sheets are also searched.
		traverser.setTraverseImported(true);
		traverser.setElement(element, null);
		// The device profile is applied first, then the implicit models in array order, skipping
		// null entries.
		if (defaultDeviceProfileCssModel != null)
			traverser.apply(defaultDeviceProfileCssModel.getDocument());		
		if (implicitCSSModels != null && implicitCSSModels.length > 0) {
			for (int i = 0; i < implicitCSSModels.length; i++) {
				ICSSModel cssModel = implicitCSSModels[i];
				if (cssModel != null) {
					traverser.apply(cssModel.getDocument());
				}
			}
		}
		return traverser.getDeclaration();
	}	
	
	/**
	 * Updates resources.
	 */
	public void updateResources() {
		// Does nothing after dispose, when rcSync is null.
		if (rcSync != null)
			rcSync.update();
	}
	
	/**
	 * Sets status line.
	 * @param statusLine status line
	 */
	public void setStatusLine(IStatusLine statusLine) {
		// Stored so that a tool installed later gets it in setTool; the current tool and drag
		// handler are updated now.
		this.statusLine = statusLine;
		if (tool != null)
			tool.setStatusLine(statusLine);
		if (dragHandler != null)
			dragHandler.setStatusLine(statusLine);
	}
	
	private void setSystemChangeListener(boolean register) {
	}	

	/**
	 * <code>Listener</code> implementation; does nothing.
	 */
	public void handleEvent(Event event) {
	}	
	
	/**
	 * Resets all style object on elements
	 */
	public void resetStyles() {
		// Only a DocumentEditPart root is reset; any other root makes the cast fail and nothing
		// happens.
		EditPart root = getContents();
		if (root != null) {
			DocumentEditPart part;
			try {
				part = (DocumentEditPart)root;
			} catch (ClassCastException e) {
				part = null;
			}
			if (part != null) {
				ContainerStyle cs = getContainerStyle();
				// The container style is updated before the parts reset their own styles.
				if (cs != null && cs instanceof HTMLContainerStyle) {
					((HTMLContainerStyle) cs).update(true);
				}				
				part.resetStyles(true);
			}
		}
	}	
	
	private void setPreferenceChangeListener(boolean hook) {
		// Uses the XML editor preference store, in addition to the HTML editor store hooked in
		// registerPreferenceManager.
		IPreferenceStore p = PreferenceUtil.getPreferenceStoreForXMLEditor();
		if (p != null) {
			if (hook) {	// add a listener
				p.addPropertyChangeListener(this);
			} else {	// remove listener
				p.removePropertyChangeListener(this);
			}
		}
	}
	
	/**
	 * <code>IPropertyChangeListener</code> implementation.
	 * @see IPropertyChangeListener
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// Any change in either store refreshes tooltips and redraws; after dispose option is null
		// and the event is ignored.
		if (option != null) {
			option.updateTooltips();
			updateView();
		}
	}
	
	/**
	 * This method is called when HTML Renderer finished setting the Im Caret's height
	 */
	public final void setIMCaretHeight(int imCaretHeight) {
		// Non-positive heights are ignored, and setFont runs only when the height changes; setFont
		// then derives the point size from this pixel height instead of the preference.
		if (imCaretHeight > 0) {
			if (canvasFontHeight != imCaretHeight) {
				canvasFontHeight = imCaretHeight;
				setFont();
			}
		}
	}
	
	/**
	 * Returns HTMLEditor.
	 * @return editor
	 */
	public HTMLEditor getEditor() {
		return editor;
	}
	
	/**
	 * Returns current tool.
	 * @return DesignPageTool
	 */
	protected DesignPageTool getTool() {
		return tool;
	}
	
	/**
	 * Gets called when focus is changed to one of the figures.
	 * @param focus EditPart that gained/lost focus
	 * @param select true if the provided EditPart gained focus. False, otherwise.
	 */
	public void focusChanged(EditPart focus, boolean select) {
		// The part is mapped to the tool's tracker target, and only a selectable target is
		// selected or deselected.
		if (focus != null) {
			focus = tool.getTrackerTarget(focus);
			if (focus != null && focus.isSelectable()) {
				if (select)
					select(focus);
				else
					deselect(focus);
			}
		}
	}	
	
	/**
	 * This method returns true if the parameter part is a layout cell.
	 */
	public boolean isLayoutCell(EditPart part) {
		// Passing true means a layout cell is recognized only in free layout mode.
		if (!(part instanceof NodeEditPart))
			return false;
		Node node = ((NodeEditPart) part).getNode();
		if (node == null)
			return false;
		FreeLayoutSupport fls = getFreeLayoutSupport(true);
		if (fls != null && FreeLayoutSupportUtil.isLayoutCell(node))
			return true;
		return false;
	}	
	
	/**
	 * This method returns true if the parameter part is a layout table.
	 */	
	public boolean isLayoutTable(EditPart part) {
		if (!(part instanceof NodeEditPart))
			return false;
		Node node = ((NodeEditPart) part).getNode();
		if (node == null)
			return false;
		FreeLayoutSupport fls = getFreeLayoutSupport(true);
		if (fls != null && FreeLayoutSupportUtil.isLayoutTable(node))
			return true;
		return false;
	}	
	
	/**
	 * This method returns true if the parameter part is a layout table comment.
	 */		
	public boolean isLayoutTableComment(EditPart part) {
		if (!(part instanceof NodeEditPart))
			return false;
		Node node = ((NodeEditPart) part).getNode();
		if (node == null)
			return false;
		// Passing false means layout table comments are recognized in any layout mode.
		FreeLayoutSupport fls = getFreeLayoutSupport(false);
		if (fls != null && FreeLayoutSupportUtil.isLayoutTableComment(node))
			return true;
		return false;
	}
	
	/**
	 * This method returns true if the parameter part is a layout cell comment.
	 */	
	public boolean isLayoutCellComment(EditPart part) {
		if (!(part instanceof NodeEditPart))
			return false;
		Node node = ((NodeEditPart) part).getNode();
		if (node == null)
			return false;
		// Layout cell comments are likewise recognized in any layout mode.
		FreeLayoutSupport fls = getFreeLayoutSupport(false);
		if (fls != null && FreeLayoutSupportUtil.isLayoutCellComment(node))
			return true;
		return false;
	}
	
	/**
	 * This method returns true if the parameter part is a part to be masked.
	 */		
	public boolean isMaskedPart(EditPart editPart) {
		// Returns false for anything that is not a NodeEditPart with a node.
		if (!(editPart instanceof NodeEditPart))
			return false;
		Node node = ((NodeEditPart)editPart).getNode();
		if (node == null)
			return false;
		// Text nodes and solid parts are masked when they cannot be edited; other parts when their
		// children cannot be edited.
		boolean maskedPart = (node.getNodeType() == Node.TEXT_NODE || PartAnalyzer.isSolid(editPart)) ? !VisualEditPartUtil.canEdit(editPart) : !VisualEditPartUtil.isChildEditable(editPart);
		if (!maskedPart) {
			// An editable part is still masked when its document part differs from the active one
			// and PartAnalyzer.isAncestor(current, active) holds.
			DocumentEditPart currentDocPart = PartAnalyzer.getDocumentEditPart(editPart);
			DocumentEditPart activeDocPart = getActiveDocumentEditPart();
			if ((activeDocPart != currentDocPart) && PartAnalyzer.isAncestor(currentDocPart, activeDocPart))
				maskedPart = true;
		}
		
		EditPart part = editPart;
		// Walks outward through embedded documents: each sub-model container whose node forbids
		// child edits masks the part. The walk stops at the first part that is not such a
		// container, or at one without a node.
		while (maskedPart == false) {
		    part = PartAnalyzer.getParentOfEmbeddedDocumentEditPart(part);
		    if (PartAnalyzer.isSubModelContainer(part)) {
		        node = ((NodeEditPart)part).getNode();
		        if (node == null)
		            break;
				maskedPart = !EditNodeUtil.isChildEditable(node);
		    }
		    else
		        break;
		}
		return maskedPart;
	}
	
	public void setDeviceOption(){
		// The local variable shadows the field; the editor's device option is copied into the view
		// option.
		DeviceOption option = getEditor().getDeviceOption();
		this.option.setDeviceOption(option);
	}
	
	/*
	 * @see com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl#hookControl()
	 */
	protected void hookControl() {
		// The listener is added only when a control exists.
		super.hookControl();
		if(getControl() != null)
			getControl().addTraverseListener(traverseListener);
	}
	
	/*
	 * @see com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl#unhookControl()
	 */
	protected void unhookControl() {
		super.unhookControl();
		if(getControl() != null) 
			getControl().removeTraverseListener(traverseListener);
	}
	
	/**
	 * Creates style factory
	 */
	protected XMLStyleFactory createStyleFactory(Canvas canvas) {
		// WML documents get the WML style factory; every other document gets the HTML one.
		if (editor.isWML()) {
			return new WMLStyleFactoryImpl(canvas);
		} else {
			return new HTMLStyleFactoryImpl(canvas);
		}
	}

	public EditPartRange getEditPartRange(){
		return editPartRange;
	}
	
	public void setEditPartRange(EditPartRange range){
		editPartRange = range;
	}
	
	public final void updateNeedsEncoding(){
		// Recomputed from the root's model; false when there is no root node or model. Redraws
		// only when the value changes.
		boolean needsEncoding = false;
		EditPart root = getContents();
		if (root instanceof NodeEditPart) {
			Object model = ((NodeEditPart)root).getNode();
			if (model instanceof IDOMNode) {
				model = ((IDOMNode)model).getModel();
				if (model instanceof IDOMModel) {
					needsEncoding = calculateNeedsEncoding((IDOMModel) model);
				}
			}
		}
		if (option.needsEncoding() != needsEncoding) {
			option.setNeedsEncoding(needsEncoding);
			updateView();
		}
	}
	
	public SubModelOwner getSubModelOwner(){
		// Prefers the design page's sub-model manager and uses the superclass owner when there is
		// no editor or page.
		if(editor != null){
			IDesignPage page = editor.getDesignPage();
			if(page != null)
				return page.getSubModelManager();
		}
		return super.getSubModelOwner();
	}
	

	/**
	 * This is invoked at initialization.
	 * Method to initialize flag for showing embedded documents.
	 */	
	private void initFragmentVisualizedMode() {
		// Passes false because setModel redraws through setContents after this.
		if (getEditor() != null) {
			setFragmentVisualizedMode(false);
		}
	}	
		
	public void setFragmentVisualizedMode(boolean needToUpdate){
		// Takes the embedded-document flag from the design page and refreshes the sub-model
		// highlighters.
		option.setShowEmbeddedDocument(((HTMLDesignPage)editor.getDesignPage()).getShowEmbeddedDocument());
		SubModelDecoratorFactory factory = getSubModelDecoratorFactory();
		if(factory != null){
			factory.updateSubModelHighlighters();
		}
		if(needToUpdate){
			updateView();
		}
	}
	
	/**
	 * Returns the HTMLSubModelContext of the document currently being targeted in this viewer.    
	 * @return HTMLSubModelContext the context of the document being currently manipulated. May return null if none is available. 
	 */
	public HTMLSubModelContext getActiveSubModelContext() {
		// Null when no active document part is set.
		DocumentEditPart docPart = (DocumentEditPart)getActiveDocumentEditPart();
		if(docPart != null){
			return SubModelContextUtil.getSubModelContext(docPart);
		}
		return null;
	}
	
	/**
	 * This method provides the HTMLSubModelContexts of all the FragmentEditParts(EditParts of document of embedded model) currently available in this view.
	 * @return HTMLSubModelContext[] array of HTMLSubModelContexts of all the available embedded models.
	 */
	public HTMLSubModelContext[] getSubModelContextsFor(IDOMModel targetModel){
		return SubModelContextUtil.getAllSubModelContext(this,targetModel);
	}
	
	protected ContainerStyle createContainerStyle() {
		// Only HTML style factories produce a container style; with any other factory this returns
		// null and the grid and background setters return early.
		if(getStyleFactory() instanceof AbstractHTMLStyleFactory){
			return (ContainerStyle)((AbstractHTMLStyleFactory)getStyleFactory()).createContainerStyle(getRenderOption());
		}
		return null;
	}
	
	private RangeUpdateManager getUpdateManager(){
		// Null when the lightweight system's update manager is not a RangeUpdateManager;
		// stopRendering then does nothing.
		UpdateManager um = getLightweightSystem().getUpdateManager();
		if(um != null && (Object)um instanceof RangeUpdateManager){
			return (RangeUpdateManager)(Object)um;
		}
		return null;
	}
	
	public void stopRendering(boolean stopped){
		RangeUpdateManager um = getUpdateManager();
		if(um != null){
			// The update manager is active exactly when rendering is not stopped.
			um.setActive(!stopped);
		}
	}
	
	public void setActiveDocumentEditPart(DocumentEditPart newPart) {
		// An embedded document part becomes the caret root; the root document clears it to null.
		DocumentEditPart rootPart = PartAnalyzer.getRootDocumentEditPart(newPart);
		setCaretRoot((newPart != rootPart) ? newPart : null);
		boolean initial = getActiveDocumentEditPart() == null;
		super.setActiveDocumentEditPart(newPart);
		// The mask of the root document is refreshed on every change except the first activation.
		if (!initial)		
			rootPart.updateMask(true);
	}
	
	protected boolean showsThisImage(IResource resource) {
		return super.showsThisImage(resource);
	}
	
	public void setHideAll(boolean isHideMode ,boolean updateMask){
		// Hiding applies doHideAll; showing restores icons, texts and object frames.
		option.setHideAll(isHideMode);
		if (isHideMode) {
			option.doHideAll();
		}else {
			option.updateIconsAndTexts();
			option.updateObjectFrames();
		}
		
		// updateView(1) only when not hiding and updateMask is true; every other case calls
		// updateView(2).
		if (!isHideMode && updateMask) {//	is not hideAll is on updateMask (showVisualCue is true)
			updateView(1);
		}else{
			updateView(2);
		}
	}
	
	public void setEditingSymbols(boolean isShowAll ,boolean isHideAll, boolean isMaskedMode) {
		// The branches cover all cases and call updateView once: updateView(1) when showing all,
		// or when not hiding all and masked mode is on; otherwise updateView(2).
		option.updateIconsAndTexts();
		if (isShowAll) { //apply with css styles and show all
			updateView(1);
		}else if (!isHideAll && isMaskedMode) { //not hide all - custom setting
			updateView(1);
		}else if (isHideAll || !isMaskedMode) { //hide all or masked mone is false
			updateView(2);
		}
	}
	
	public void setFrames() {
		// Object frames are refreshed from the options before the redraw.
		option.updateObjectFrames();
		updateView();
	}
	
	public void setFreeLayoutTable() {
		updateView();
	}
	
	public void setInternalGrid() {
		// The grid is reapplied from preferences before the redraw.
		setGrid();
		updateView();
	}
	
	public Point getMouseDownPoint() {
		// Returns the last point stored by setMouseDownPoint, or null if none was stored.
		return mouseDownPoint;
	}	

	public void setMouseDownPoint(Point mouseDownPoint) {
		this.mouseDownPoint = mouseDownPoint;
	}
}
