/*
 * Shows an HTML or WML model as an editable visual page inside a GEF viewer, and keeps that page
 * in step with editor preferences, the shared selection and extra default CSS. setModel is the
 * entry point. It builds a new root edit part, installs the edit domain and the active design-page
 * tool on the first call, and then sets the contents and applies grid, font, focus frame and
 * background settings. Drag and drop, caret ranges, find/replace and spell-check targets all work
 * through whichever DesignPageTool is currently active. Default styles come from a device-profile
 * CSS model plus implicit CSS models found through CSS extension providers; each is held for read
 * and released when replaced or disposed.
 */
package com.ibm.etools.webedit.editor;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.css.extension.CSSExtension;
import com.ibm.etools.webedit.common.css.extension.CSSExtensionBuilder;
import com.ibm.etools.webedit.common.css.extension.CSSExtensionProvider;
import com.ibm.etools.webedit.common.css.extension.CSSExtensionProviderInfo;
import com.ibm.etools.webedit.common.css.extension.CSSExtensionProviderInfoListener;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.common.utils.EditNodeUtil;
import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webedit.core.editor.IStatusLine;
import com.ibm.etools.webedit.editor.dnd.HTMLDragSourceAdapter;
import com.ibm.etools.webedit.editor.dnd.HTMLDropTargetAdapter;
import com.ibm.etools.webedit.editor.page.IDesignPage;
import com.ibm.etools.webedit.editor.preference.HTMLPreferenceManager;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.FocusChangeListener;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.editparts.RangeUpdateManager;
import com.ibm.etools.webedit.editparts.SelectionHandlerFactory;
import com.ibm.etools.webedit.editparts.SubModelDecoratorFactory;
import com.ibm.etools.webedit.editparts.adapter.SubModelOwner;
import com.ibm.etools.webedit.editparts.design.PartTypeManager;
import com.ibm.etools.webedit.editparts.vct.DesignTimeTagManagerImpl;
import com.ibm.etools.webedit.editpolicies.DragTrackerProviderImpl;
import com.ibm.etools.webedit.editpolicies.InputCharEditPolicyFactory;
import com.ibm.etools.webedit.editpolicies.LayoutEditPolicyFactory;
import com.ibm.etools.webedit.editpolicies.PaletteEditPolicyFactory;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupport;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.range.DesignPageTool;
import com.ibm.etools.webedit.range.DesignPageToolFactory;
import com.ibm.etools.webedit.range.DragHandler;
import com.ibm.etools.webedit.range.EditPartRange;
import com.ibm.etools.webedit.range.handlers.RangeHandlerFactoryImpl;
import com.ibm.etools.webedit.render.figures.FlowUtilities;
import com.ibm.etools.webedit.render.figures.IContainerStyle;
import com.ibm.etools.webedit.render.figures.LengthUtil;
import com.ibm.etools.webedit.render.style.ContainerStyle;
import com.ibm.etools.webedit.render.style.HTMLStyleFactory;
import com.ibm.etools.webedit.render.style.HTMLStyleFactoryImpl;
import com.ibm.etools.webedit.render.style.ViewOption;
import com.ibm.etools.webedit.render.style.WMLStyleFactoryImpl;
import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.HTMLSelectionListener;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.selection.HTMLSelectionProvider;
import com.ibm.etools.webedit.taglib.vct.plugin.VCTPluginRegistry;
import com.ibm.etools.webedit.util.PreferenceUtil;
import com.ibm.etools.webedit.util.SubModelContextUtil;
import com.ibm.etools.webedit.utils.VisualEditPartUtil;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.sse.editor.preferences.PreferenceManager;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.css.document.ICSSModel;
import com.ibm.sse.model.html.htmlcss.CSSQueryTraverser;
import com.ibm.sse.model.preferences.PreferenceChangeListener;
import com.ibm.sse.model.util.URIResolver;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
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
import org.eclipse.ui.IFileEditorInput;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.ranges.Range;

/**
 * The viewer registers itself as the listener for several of these interfaces: preference changes,
 * property changes on two preference stores, focus-target changes, part-type queries and CSS
 * extension provider updates.
 */
public class WysiwygView extends HTMLGraphicalViewerImpl
	implements HTMLSelectionProvider, PreferenceChangeListener, Listener, IPropertyChangeListener, FocusChangeListener, PartTypeManager, CSSExtensionProviderInfoListener {

	// Tab and Shift+Tab stay inside the canvas unless Ctrl is held
	private TraverseListener traverseListener = new TraverseListener() {
		public void keyTraversed(final TraverseEvent traverseEvent) {
			// Setting doit to false vetoes the SWT traversal, so the key is not used to move focus
			// out of the control.
			if( ( traverseEvent.stateMask & SWT.CTRL ) != SWT.CTRL ) {
				if(( traverseEvent.detail == SWT.TRAVERSE_TAB_NEXT || traverseEvent.detail == SWT.TRAVERSE_TAB_PREVIOUS) ) {
					traverseEvent.doit = false;
					return;
				}
			}
		}
	};

	/**
	 * Holds listeners added and removed through add/removeHTMLSelectionListener; an ArrayList, so
	 * the same listener may be added twice.
	 */
	private List selectionListener = new ArrayList(1);
	/**
	 * Source of the current node list, range and focused node; null until setSelectionMediator.
	 * updateLayoutMode and updateSelection use it without a null check, so it must be set before
	 * they are called.
	 */
	private HTMLSelectionMediator mediator;

	/**
	 * The active design-page tool, or null until initEditDomain installs one through setTool; most
	 * delegating methods do nothing while it is null.
	 */
	private DesignPageTool tool;
	/**
	 * Created lazily from the editor and shared by getDesignPageTool and getDefaultDesignPageTool.
	 */
	private DesignPageToolFactory toolFactory;
	private IStatusLine statusLine;

	/**
	 * Created on the first setFocusFrame call, installed as the element highlighter and disposed
	 * in handleDispose.
	 */
	private FocusFrame focusFrame = null;
	/**
	 * View settings shared with the container style through getViewOption; set to null on dispose,
	 * which propertyChange checks for.
	 */
	private ViewOptionImpl option = new ViewOptionImpl();

	/**
	 * Held for read; setDeviceProfileCSSFile and handleDispose release it before dropping the
	 * reference.
	 */
	private ICSSModel defaultDeviceProfileCssModel;
	/**
	 * Parallel to cssExtensions: slot i holds the stylesheet model loaded for extension i, or null
	 * when none was loaded.
	 */
	private ICSSModel[] implicitCSSModels;
	private CSSExtension[] cssExtensions;
	/**
	 * Obtained from CSSExtensionBuilder with this viewer as listener; each entry is disposed when
	 * the list is rebuilt or the viewer is disposed.
	 */
	private CSSExtensionProviderInfo[] cssExtensionProviderInfo;
	private Font canvasFont;
	/**
	 * Canvas font height in pixels; 0 means unset, so setFont falls back to the preference font
	 * size in points.
	 */
	private int canvasFontHeight = 0;

	private ResourceContentsSynchronyzer rcSync;
	private DragHandler dragHandler = null;
	private DragSource dragSource = null;
	private SelectionHandlerFactory rangeHandlerFactory = null;
	private HTMLEditor editor;
	private EditPartRange editPartRange;


	/**
	 * Drag handler given once to the drag source and drop target adapters. It looks up the active
	 * tool's handler on every call, so those adapters keep working after setTool swaps tools. With
	 * no tool it returns neutral answers: DROP_NONE, null or false.
	 */
	class DragHandlerStub implements DragHandler {
		public int dropOperation(Object data, boolean isUp, int dist) {
			if (tool != null)
				return tool.getDragHandler().dropOperation(data, isUp, dist);
			return DND.DROP_NONE;
		}
		public void dragEnter(Point location, EditPartViewer viewer) {
			if (tool != null)
				tool.getDragHandler().dragEnter(location, viewer);
		}
		public void dragLeave(Point location, EditPartViewer viewer) {
			if (tool != null)
				tool.getDragHandler().dragLeave(location, viewer);
		}
		public void dragOver(Point location, EditPartViewer viewer) {
			if (tool != null)
				tool.getDragHandler().dragOver(location, viewer);
		}
		public List dragSelectionStart(Point location, EditPartViewer viewer) {
			if (tool != null)
				return tool.getDragHandler().dragSelectionStart(location, viewer);
			return null;
		}
		public EditPartRange dragRangeStart(Point location, EditPartViewer viewer) {
			if (tool != null)
				return tool.getDragHandler().dragRangeStart(location, viewer);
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
		public void updateDropRange(EditPartRange range, int dist) {
			if (tool != null)
				tool.getDragHandler().updateDropRange(range, dist);
		}
		public void updateDropSelection(List selection, boolean isUp) {
			if (tool != null)
				tool.getDragHandler().updateDropSelection(selection, isUp);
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
		 * Does nothing; activation is not forwarded to the tool's handler.
		 */
		public void activate(boolean active) {
		}
		public void setStatusLine(IStatusLine statusLine) {
			if (tool != null)
				tool.getDragHandler().setStatusLine(statusLine);
		}
		public boolean getDragState() {
			if (tool != null) {
				return tool.getDragHandler().getDragState();
			} else {
				return false;
			}
		}
		public void setDragState(boolean b) {
			if (tool != null) {
				tool.getDragHandler().setDragState(b);
			}
		}
	}


	/**
	 * Decides on each selection change whether the masked visual cue should be shown. It is
	 * registered with the mediator only while the mask is not static; see setupMaskedMode.
	 */
	private HTMLSelectionListener selectionChangeListener = new HTMLSelectionListener() {
		public void selectionChanged(HTMLSelectionChangedEvent evt) {
			NodeList nodes = evt.getNodeList();
			// Events that carry only a range get a node list extracted from that range; if that
			// also fails, nothing changes.
			if (nodes == null)
				nodes = SelectionUtil.extractNodeList(null, evt.getRange(), null, false);
			if (nodes == null)
				return;
			boolean masked = false;
			// Stops at the first selected node whose active edit part is masked, so one masked
			// node is enough to turn the cue on.
			for (int i = 0; i < nodes.getLength() && !masked; i++) {
				masked = isMaskedPart(getActiveEditPartFor(nodes.item(i)));
			}
			// Redraws only when the cue actually flips, so repeated selections with the same
			// result cost no repaint.
			if (masked != option.getMaskedVisualCue()) {
				option.setMaskedVisualCue(masked);
				updateView();
			}
		}
	};


	/**
	 * The editor must be non-null, because setDeviceOption reads the device option from it during
	 * construction.
	 */
	public WysiwygView(HTMLEditor editor) {
		super("PageDesigner");
		this.editor = editor;
		rcSync = new ResourceContentsSynchronyzer(this);
		setDeviceOption();
	}

	/**
	 * Turns caret and range handling on or off for page activation; does nothing before a tool
	 * exists.
	 */
	public void activatePage(boolean active) {
		if (tool != null) {
			tool.getRangeManager().enableRange(active);
		}
	}

	public void suspendRange() {
		if (tool != null) {
			tool.getRangeManager().suspendRange();
		}
	}
	public void resumeRange(boolean isSelectionResumed) {
		if (tool != null) {
			tool.getRangeManager().resumeRange(isSelectionResumed);
		}
	}

	/**
	 * Used by setActiveDocumentEditPart to confine the caret to a nested document part, or to
	 * clear that limit with null.
	 */
	private void setCaretRoot(EditPart root) {
		if (tool != null) {
			tool.getRangeManager().setCaretRoot(root);
		}
	}

	public void addHTMLSelectionListener(HTMLSelectionListener listener) {
		selectionListener.add(listener);
  	}

  	/**
  	 * Builds a fresh root part on each call; setModel calls this for every model, so a new model
  	 * always gets a new root part carrying the current design-time tag manager.
  	 */
  	protected EditPart createRootEditPart() {
		DocumentEditPart editpart = new MultiTypeDocumentEditPart();
		editpart.setDesignTimeTagManager(getDesignTimeTagManager());
		return editpart;
  	}

  	/**
  	 * Tears down in order: listeners and the synchronizer first, then the owned font, the range,
  	 * the default tool and the preference hooks, then the CSS models and provider infos, then the
  	 * focus frame. Only after that does super run and the fields get cleared.
  	 */
  	protected void handleDispose(DisposeEvent e) {
  		if (mediator != null)
  			mediator.removeHTMLSelectionListener(selectionChangeListener);
		// Detaches the resource synchronizer from the model before the synchronizer reference is
		// dropped below.
		rcSync.setModel(null);
		if (canvasFont != null) {
			canvasFont.dispose();
			canvasFont = null;
		}

  		// Disables the caret range while the tool is still reachable; the tool field is cleared
  		// only after super.handleDispose.
  		if (tool != null)
	 		tool.getRangeManager().enableRange(false);

		EditDomain editDomain = getEditDomain();
		if (editDomain != null)
			editDomain.setDefaultTool(null);

		removeFocusTargetListener(this);

		unregisterPreferenceManager();

		setSystemChangeListener(false);
		setPreferenceChangeListener(false);

		// Each model was obtained for read, so each is released exactly once here to keep its read
		// count balanced.
		if (defaultDeviceProfileCssModel != null) {
			defaultDeviceProfileCssModel.releaseFromRead();
			defaultDeviceProfileCssModel = null;
		}
		if (implicitCSSModels != null) {
			for (int i = 0; i < implicitCSSModels.length; i++) {
				ICSSModel model = implicitCSSModels[i];
				if (model != null)
					model.releaseFromRead();
			}
			implicitCSSModels = null;
		}
		cssExtensions = null;
		if (cssExtensionProviderInfo != null) {
			for (int i = 0; i < cssExtensionProviderInfo.length; i++) {
				CSSExtensionProviderInfo info = cssExtensionProviderInfo[i];
				if (info != null) {
					info.dispose();
				}
			}
			cssExtensionProviderInfo = null;
		}

		if (focusFrame != null) {
			focusFrame.dispose();
			focusFrame = null;
		}

		focusFrame = null;

		// Runs while editor, tool and option are still set; those fields are nulled only
		// afterwards.
		super.handleDispose(e);

		mediator = null;
		editor = null;
		option = null;
		tool = null;
		toolFactory = null;
		rcSync = null;
		dragHandler = null;
		// Disposes the drag source created in initializeDrag; the drop target is not held in a
		// field.
		removeDrag();

		editPartRange = null;
  	}

	
  	/**
  	 * Returns null when no HTML preference manager instance is available.
  	 */
  	protected RGB getFocusFrameColor(){
  		HTMLPreferenceManager manager = HTMLPreferenceManager.getInstance();
		return (manager != null) ? manager.getFocusFrameColor() : null;
  	}

	public int getVisualizeMode() {
		return option.getVisualizeMode();
	}


	/**
	 * Both tool getters share one lazily created factory, so creating it once here also serves
	 * getDefaultDesignPageTool.
	 */
	protected DesignPageTool getDesignPageTool() {
		if(toolFactory == null) {
			toolFactory = new DesignPageToolFactory(editor);
		}
		return toolFactory.getDesignPageTool();
	}

	protected DesignPageTool getDefaultDesignPageTool() {
		if(toolFactory == null) {
			toolFactory = new DesignPageToolFactory(editor);
		}
		return toolFactory.getDefaultDesignPageTool();
	}

	/**
	 * Created on first use and reused afterwards.
	 */
	public SelectionHandlerFactory getSelectionHandlerFactory() {
		if (rangeHandlerFactory == null)
			rangeHandlerFactory = new RangeHandlerFactoryImpl();
		return rangeHandlerFactory;
	}



	public ViewOption getViewOption() {
		return (ViewOption)option;
	}

	/**
	 * Calls super.setEditDomain directly because this class overrides setEditDomain to do nothing.
	 * It then installs the active and default tools and wires drag and drop through the stub, so
	 * the adapters never point at a fixed tool.
	 */
	private void initEditDomain(EditDomain newEditDomain) {
		super.setEditDomain(newEditDomain);
		if (newEditDomain != null) {
			setTool(getDesignPageTool());
			setDefaultTool(getDefaultDesignPageTool());

			initializeDragAndDrop(new DragHandlerStub());
		}
	}

	/**
	 * Returns false and changes nothing when the tool is null, already active or there is no edit
	 * domain. Otherwise the tool gets this viewer and the current status line, and its GEF tool
	 * becomes the domain's active tool.
	 */
	private boolean setTool(DesignPageTool newTool) {
		boolean base;
		if (newTool == null)
			return false;

		if (newTool == tool)
			return false;

		if (getEditDomain() == null)
			return false;

		base = true;
		tool = newTool;
		tool.setViewer(this);
		tool.setStatusLine(statusLine);

		getEditDomain().setActiveTool(tool.getTool());
		return base;
	}

	/**
	 * Only a DefaultEditDomain can take a default tool; any other domain type is left unchanged.
	 */
	private void setDefaultTool(DesignPageTool newTool) {
		if (newTool == null)
			return;

		if (getEditDomain() == null)
			return;
		if (getEditDomain() instanceof DefaultEditDomain) {
			if (newTool == ((DefaultEditDomain)getEditDomain()).getDefaultTool())
				return;

			((DefaultEditDomain)getEditDomain()).setDefaultTool(newTool.getTool());
		}
	}

	/**
	 * Applies the same three guards as setTool but without side effects, so updateLayoutMode can
	 * do its preparatory work only when a switch will really happen.
	 */
	private boolean isToBeUpdated(DesignPageTool newTool) {
		if (newTool == null)
			return false;

		if (newTool == tool)
			return false;

		if (getEditDomain() == null)
			return false;
		return true;
	}

	/**
	 * Acts only while there is no edit domain, so calling setModel again does not create a second
	 * domain, a second drag source and drop target, or a second focus listener.
	 */
	private void initGEF() {
  		if (getEditDomain() == null) {
  			initEditDomain(new DefaultEditDomain(null));
			setDragTrackerProvider(new DragTrackerProviderImpl());
			addFocusTargetListener(this);
  		}
  	}

	/**
	 * setModel calls this only while the viewer has no contents, that is, for the first model.
	 */
	protected void initEditPolicyFactories() {
		getPolicyFactoryRegistry().registerFactory(new InputCharEditPolicyFactory());
		getPolicyFactoryRegistry().registerFactory(new PaletteEditPolicyFactory());
		getPolicyFactoryRegistry().registerFactory(new LayoutEditPolicyFactory());
	}

	/**
	 * The guard keeps a single drag source per control. The adapter captures the mediator and drag
	 * handler held at this moment.
	 */
	private void initializeDrag() {
		if (dragSource != null)
			return;
		int operations = DND.DROP_COPY | DND.DROP_MOVE;
		HTMLDragSourceAdapter listener = new HTMLDragSourceAdapter(this, mediator, dragHandler);
		dragSource = new DragSource(getControl(), operations);
		dragSource.setTransfer(listener.getTransfers());
		dragSource.addDragListener(listener);
	}

	/**
	 * dragHandler must be assigned first, because both adapters are constructed with the field's
	 * current value.
	 */
	private void initializeDragAndDrop(DragHandler handler) {
		dragHandler = handler;

		initializeDrag();
		initializeDrop();
	}

	/**
	 * Accepts copy and move, like the drag source; the DropTarget is created each time this runs,
	 * which initGEF limits to its first pass.
	 */
	private void initializeDrop() {
		int operations = DND.DROP_COPY | DND.DROP_MOVE;
		HTMLDropTargetAdapter listener = new HTMLDropTargetAdapter(this, dragHandler, editor);
		DropTarget dropTarget = new DropTarget(getControl(), operations);
		dropTarget.setTransfer(listener.getTransfers());
		dropTarget.addDropListener(listener);
	}

	
	/**
	 * False when there is no editor, which is also the case after dispose.
	 */
	public boolean isFreeLayoutMode() {
		return editor != null && editor.getDesignPage().isFreeLayoutMode();
	}
	
	public FreeLayoutSupport getFreeLayoutSupport() {
		return getFreeLayoutSupport(true);
	}
	
	/**
	 * With supportOnly true it returns null outside free layout mode. With false it asks the
	 * design page regardless of mode, which requires a non-null editor.
	 */
	public FreeLayoutSupport getFreeLayoutSupport(boolean supportOnly) {
		if (supportOnly && !isFreeLayoutMode()) return null;
		return editor.getDesignPage().getFreeLayoutSupport(); 
}

  	/**
  	 * Re-reads every preference-driven setting and redraws once at the end rather than after each
  	 * step.
  	 */
  	public void preferencesChanged() {
  		setFocusFrame();
  		setGrid();
  		setFont();
		option.update();
  		setupMaskedMode();
		SubModelDecoratorFactory hifactory = getSubModelDecoratorFactory();
		if (hifactory != null)
			hifactory.updateSubModelHighlighters();
  		updateView();
  	}
  	/**
  	 * Listens both to the HTML preference manager, which calls preferencesChanged, and to the HTML
  	 * editor preference store, which calls propertyChange.
  	 */
  	private void registerPreferenceManager() {
		PreferenceManager manager = HTMLPreferenceManager.getInstance();
		if (manager != null)
			manager.addPreferenceChangeListener(this);
		PreferenceUtil.getPreferenceStoreForHTMLEditor().addPropertyChangeListener(this);
	}

  	private void removeDrag() {
  		if (dragSource != null) {
			dragSource.dispose();
			dragSource = null;
  		}
  	}
	public void removeHTMLSelectionListener(HTMLSelectionListener listener) {
		selectionListener.remove(listener);
	}

	/**
	 * Ignored for a null target or when no tool exists yet; otherwise the target is bound to this
	 * viewer, the mediator and the tool's range manager.
	 */
	public void resetFindReplaceTarget(DesignPageFindReplaceTarget target) {
		if (target == null)
			return;
		if (tool != null)
			target.setViewer(this, mediator, tool.getRangeManager());
	}

	public void resetSpellCheckTarget(DesignPageSpellCheckTarget target) {
		if (target == null)
			return;
		if (tool != null)
			target.setViewer(this, mediator, tool.getRangeManager());
	}

	private void setBasePath(String basePath) {
	}

	/**
	 * Ignores the domain passed in; the viewer installs its own through initGEF and
	 * initEditDomain.
	 */
	public void setEditDomain(EditDomain editDomain) {
	}

	/**
	 * The grid is shown only when grid mode is on and the grid is not confined to tables. The step
	 * is clamped to at least 2 pixels, so a preference of 1 draws a 2-pixel grid. The colour is
	 * applied only when the preference provides one. Without a ContainerStyle nothing changes.
	 */
	protected void setGrid() {
		HTMLPreferenceManager manager = HTMLPreferenceManager.getInstance();
		if(manager != null) {
		    IContainerStyle style = getContainerStyle();
			if(style == null || !(style instanceof ContainerStyle))
			    return;
			ContainerStyle cs = (ContainerStyle)style;
			boolean isGrid = false;
			isGrid = manager.isGridMode() && !manager.isGridInTable();
			if (isGrid) {
				int step = manager.getGridStep();
				if(step < 2)
					step = 2;
				cs.setGridHorizontalPixel(step);
				cs.setGridVerticalPixel(step);
				RGB color = manager.getGridColor();
				if(color != null)
					cs.setGridColor(color);
			}
			cs.setGrid(isGrid);
			cs.update(false);


		}
	}
	
	/**
	 * Acts only when the root part is a NodeEditPart whose node is the XMLDocument; the background
	 * setting is chosen from whether that document is WML.
	 */
	protected void setPageBGColor() {
			IContainerStyle style = getContainerStyle();
			if (style != null && style instanceof ContainerStyle) {
				ContainerStyle cs = (ContainerStyle) style;
				EditPart part = getContents();

				XMLDocument doc = null;
				if (part instanceof NodeEditPart) {
					Node node = ((NodeEditPart) part).getNode();
					if (node instanceof XMLDocument) {
						doc = (XMLDocument)node;
					}
				}				
				if (doc == null) {
					return;
				}

				cs.setPageBackgroundColor(ModelManagerUtil.isWML(doc));
				cs.update(false);
			}		
	}


	/**
	 * Works out the point size from the stored pixel height when it is set, or else from the
	 * preference, and stores that preference size back as a pixel height. For example,
	 * setIMCaretHeight(16) makes this convert 16 pixels to points. Nothing changes when the caret
	 * font already has that pixel height, when the size is not positive, or when the caret has no
	 * font to copy from.
	 */
	protected void setFont() {
		int fontSize = -1;
		if (canvasFontHeight > 0)
			fontSize = LengthUtil.convPixelToPointVertical(canvasFontHeight);

		if (fontSize <= 0) {
			HTMLPreferenceManager manager = HTMLPreferenceManager.getInstance();
			fontSize = manager.getFontSize();
			canvasFontHeight = LengthUtil.convPointToPixelVertical(fontSize);
		}
		if (fontSize <= 0)
			return;

		Canvas canvas = (Canvas)getControl();
		Caret caret = getCaret();
		FontData baseFD = null;
		Font current = caret.getFont();
		if (current != null) {
			FontMetrics fm = FlowUtilities.getFontMetrics(current);
			if (fm != null && fm.getHeight() ==  canvasFontHeight)
				return;
			// The new font copies the caret font's first FontData and changes only its height.
			baseFD = current.getFontData()[0];
			baseFD.setHeight(fontSize);
		}

		// The viewer owns canvasFont; the previous one is disposed before it is replaced, and
		// handleDispose disposes the last one.
		if (canvasFont != null) {
			canvasFont.dispose();
			canvasFont = null;
		}
		if (baseFD != null) {
			canvasFont = new Font(canvas.getDisplay(), baseFD);
			// The name is inverted: this is true when the caret was visible. It is hidden during
			// setFont and shown again in finally, even if setFont throws.
			boolean hiddenCaret = caret.isVisible();
			if (hiddenCaret)
				caret.setVisible(false);
			try {
				canvas.setFont(canvasFont);
			} finally {
				if (hiddenCaret)
					caret.setVisible(true);
			}
	  	}
	}

	/**
	 * Creates the frame once. It recolours and repaints only when the preference gives a colour,
	 * and reinstalls it as the highlighter on every call.
	 */
	protected void setFocusFrame() {
  		HTMLPreferenceManager manager = HTMLPreferenceManager.getInstance();
  		if (focusFrame == null) {
  			focusFrame = new FocusFrame();
  			focusFrame.setViewer(this);
  		}
  		RGB color = manager.getFocusFrameColor();
  		if(color != null) {
  			focusFrame.setColor(color.red, color.green, color.blue);
  			focusFrame.repaint();
  		}
  		setElementHighligher(focusFrame);
  	}

  	/**
  	 * With a static mask the dynamic listener is removed, so the cue no longer follows the
  	 * selection; without a mediator nothing happens.
  	 */
  	protected void setupMaskedMode() {
  		if (mediator != null) {
			if (!option.isStaticMask())
				mediator.addHTMLSelectionListener(selectionChangeListener);
			else
				mediator.removeHTMLSelectionListener(selectionChangeListener);
  		}
  	}

	/**
	 * Stores the mode in the view option and redraws so the change is visible at once.
	 */
	public void setVisualizeMode(int visualizeMode){
		option.setVisualizeMode(visualizeMode);

		updateView();
	}

	private void initVCTVisualizedMode(){
    boolean vctVisualizedMode = false;
    // bit 2 of the editor view option turns on tag visualization
    if(VCTPluginRegistry.getInstance().hasVCTPlugin() && this.getEditor() != null)
      vctVisualizedMode = ((getEditor().getEditorViewOption() & 2) != 0);

		// False unless a VCT plugin is registered, an editor exists and the option bit is set.
		this.getViewOption().setVisualizingTagMode(vctVisualizedMode);	
	}
	
	/**
	 * On the first model it registers policy factories and the tag and part-type managers. The
	 * implicit CSS models are rebuilt before setContents, so default-style lookups see them when
	 * the new contents are built. A null model gives a root part with a null document.
	 */
	public void setModel(XMLModel newModel, IFileEditorInput input) {
		if(input != null){
			String basePath = input.getFile().getLocation().toString();
			setBasePath(basePath);
		}
		if (getContents() == null) {
			initEditPolicyFactories();
			setDesignTimeTagManager(new DesignTimeTagManagerImpl(this));
			setPartTypeManager(this);
		}
		extractImplicitCssFiles(newModel);
		XMLDocument doc = (newModel != null) ? newModel.getDocument() : null;
		EditPart part = createRootEditPart();
		part.setModel(doc);
		initVCTVisualizedMode();
		initFragmentVisualizedMode();
		// Runs after the root part exists and before setContents; on the first call it creates the
		// edit domain and the design-page tool.
		initGEF();
		
		option.setNeedsEncoding(calculateNeedsEncoding(newModel));
		setContents(part);
		// Resets the caret range for the new document and enables it only if the control already
		// has focus.
		if (tool != null) {
			tool.getRangeManager().resetRange();
			if (getControl() != null && getControl().isFocusControl()) {
				tool.getRangeManager().enableRange(true);
			}
		}

		// Points the resource synchronizer at the new model, replacing any earlier one.
		rcSync.setModel(newModel);
		registerPreferenceManager();

		// These settings depend on the new contents and container style, so they come after
		// setContents.
		setGrid();
		setFont();
		setFocusFrame();
		setPageBGColor();

		setupMaskedMode();

		setSystemChangeListener(true);
		setPreferenceChangeListener(true);
	}


	/**
	 * Removes the selection listener from the old mediator before replacing it; setupMaskedMode
	 * then registers on the new one according to the mask setting.
	 */
	public void setSelectionMediator(HTMLSelectionMediator selectionMediator) {
		if (mediator != null)
			mediator.removeHTMLSelectionListener(selectionChangeListener);
		mediator = selectionMediator;
		setupMaskedMode();
	}

	private void unregisterPreferenceManager() {
		PreferenceManager manager = HTMLPreferenceManager.getInstance();
		if (manager != null)
			manager.removePreferenceChangeListener(this);
		PreferenceUtil.getPreferenceStoreForHTMLEditor().removePropertyChangeListener(this);
	}

	protected void updateCaret() {
		if (tool != null) {
			tool.getRangeManager().updateCaret();
		}
	}

	protected void updateBidiCaretDirection() {
		if (tool != null) {
			tool.getRangeManager().updateBidiCaretDirection();
		}
	}

	protected void updateFocus() {
		if (tool != null) {
			tool.getRangeManager().updateFocus();
		}
	}

	public void updateLayoutMode() {
		updateLayoutMode(true);
	}
	/**
	 * Captures the selection before switching tools and always reassigns the default tool. Edit
	 * policies are rebuilt and the selection restored only when the active tool really changes. A
	 * node list is kept in free layout mode or when it has other than one node; a single node is
	 * cleared to null. Without a node list the saved range and focused node are restored.
	 */
	public void updateLayoutMode(boolean updateView) {
		NodeList nodes = mediator.getNodeList();
		Node active = mediator.getFocusedNode();
		Range trange = mediator.getRange();

		setDefaultTool(getDefaultDesignPageTool());
		DesignPageTool ntool = getDesignPageTool();

		if (isToBeUpdated(ntool)) {
			EditPart part = getContents();
			if (part instanceof DocumentEditPart)
				((DocumentEditPart)part).updateEditPolicies();

			if (nodes != null) {
				if (isFreeLayoutMode() || nodes.getLength()!=1) {
					mediator.setNodeList(nodes);
				} else {
					mediator.setNodeList(null);
				}
			} else {
				mediator.setRange(trange, active);
			}
			setTool(ntool);
		}
		if (updateView) {
			updateView();
		}
	}

	/**
	 * Re-applies the selection only when the editor reports active page type 0.
	 */
	public void updateView() {
		super.updateView();
		if (editor != null && editor.getActivePageType() == 0) {
			updateSelection();
		}
	}
	
	/**
	 * Hands the mediator its own current node list, or else its range; the node list takes
	 * precedence when both exist. Requires a mediator.
	 */
	public void updateSelection() {
		if (mediator.getNodeList() != null) {
			mediator.setNodeList(mediator.getNodeList());
		} else if (mediator.getRange() != null) {
			mediator.setRange(mediator.getRange());
		}
	}

	/**
	 * Keeps the loaded model only if it is CSS source; any other model is released at once. Each
	 * getModelForRead takes its own read reference, so the old model is released even when the
	 * same instance comes back. Identity is compared first, and the view is redrawn only when the
	 * model actually changed.
	 */
	public void setDeviceProfileCSSFile(String fileName) {
		ICSSModel model = null;
		if (fileName != null) {
			ModelManagerUtil modelMgr = 
				new ModelManagerUtil(getControl().getShell(),"");
			IPath path = new Path(fileName);
			IStructuredModel sm = modelMgr.getModelForRead(path);
			if ( sm != null &&
				 "com.ibm.sse.model.css.csssource".equals(sm.getContentTypeIdentifier())) {
				model = (ICSSModel)sm; 
			} else {
				if (sm != null)
					sm.releaseFromRead();
			}
		}
		boolean needsUpdate = (model != defaultDeviceProfileCssModel);
		if (defaultDeviceProfileCssModel != null) {
			defaultDeviceProfileCssModel.releaseFromRead();
		}
		defaultDeviceProfileCssModel = model;
		if (needsUpdate)
			updateView();
	}
	/**
	 * An empty or null extension array, or a null model, leaves the current arrays untouched.
	 * Otherwise the old models are released and new parallel arrays are sized to the input. For
	 * fragments, each distinct default stylesheet path is loaded once, and only CSS models are
	 * kept, packed from index 0. For example, three extensions where two share path A and one has
	 * no path give slot 0 for A and null slots 1 and 2. For non-fragments every extension is
	 * recorded with a null model.
	 */
	private void setImplicitCSSFiles(CSSExtension[] extensions, XMLModel model) {
		if (extensions == null || extensions.length <= 0)
			return;
		if (model == null)
			return;
		boolean isFragment = false;
		XMLDocument doc = model.getDocument();
		if (doc != null) {
			EditModelQuery query = EditQueryUtil.getEditQuery(doc);
			if (query != null) 
				isFragment = query.isFragment(doc);
		}
		ModelManagerUtil modelMgr = 
				new ModelManagerUtil(getControl().getShell(),"");
		if (implicitCSSModels != null) {
			for (int i = 0; i < implicitCSSModels.length; i++) {
				ICSSModel css = implicitCSSModels[i];
				if (css != null)
					css.releaseFromRead();
			}
			implicitCSSModels = null;
		}
		implicitCSSModels = new ICSSModel[extensions.length];
		cssExtensions = new CSSExtension[extensions.length];
		int n = 0;
		if (isFragment) {
			List stylesheets = new ArrayList();
			for (int i = 0; i < extensions.length; i++) {
				IPath path = extensions[i].getDefaultStyleSheet();
				if (path != null && !stylesheets.contains(path)) {
					stylesheets.add(path);
					IStructuredModel sm = modelMgr.getModelForRead(path);
					if (sm != null) {
						if ("com.ibm.sse.model.css.csssource".equals(sm.getContentTypeIdentifier())) {
							cssExtensions[n] = extensions[i];
							implicitCSSModels[n++] = (ICSSModel)sm;
						} else
							sm.releaseFromRead();	
					}
				}
			}
		} else {
			for (int i = 0; i < extensions.length; i++) {
				cssExtensions[n] = extensions[i];
				implicitCSSModels[n++] = null;
			}
		}
	}
	/**
	 * Returns an array as long as implicitCSSModels, filled from the front with base locations, so
	 * trailing entries can be null; it returns null when there are no models.
	 */
	public IPath[] getImplicitCSSFiles() {
		IPath[] results = null;
		if (implicitCSSModels != null && implicitCSSModels.length > 0) {
			results = new IPath[implicitCSSModels.length];
			int n = 0;
			for (int i = 0; i < implicitCSSModels.length; i++) {
				if (implicitCSSModels[i] != null) {
					String id = implicitCSSModels[i].getBaseLocation();
					if (id != null)
						results[n++] = new Path(id);
				}
			}
		}
		return results;
	}
	
	/**
	 * Reloads each extension's default stylesheet against the current model, using a copy of the
	 * current extension list.
	 */
	protected void reloadImplicitCSSFiles() {
		if (cssExtensions != null && cssExtensions.length > 0) {
			CSSExtension[] extensions = new CSSExtension[cssExtensions.length];
			System.arraycopy(cssExtensions, 0, extensions, 0, cssExtensions.length);
			setImplicitCSSFiles(extensions, getModel());
		}
	}
	
	/**
	 * Null unless the root part is a DocumentEditPart over an XMLDocument.
	 */
	protected XMLModel getModel() {
		XMLModel model = null;
		EditPart part = getContents();
		if (part instanceof DocumentEditPart) {
			Node node = ((DocumentEditPart)part).getNode();
			if (node instanceof XMLDocument) {
				model = ((XMLDocument)node).getModel();
			}
		}
		return model;
	}
	
	/**
	 * Asks the providers again from scratch, unlike reloadImplicitCSSFiles, which reuses the
	 * current extensions.
	 */
	protected void rebuildImplicitCSSFiles() {
		extractImplicitCssFiles(getModel());
	}
	
	/**
	 * True as soon as any one current path equals any one given path, not only when all match. For
	 * example, current [a, b] and given [c, b] give true. paths must be non-null whenever current
	 * paths exist.
	 */
	protected boolean hasTheseImplictCSSFiles(IPath[] paths) {
		boolean hasThese = false;
		IPath[] cpaths = getImplicitCSSFiles();
		if (cpaths != null && cpaths.length > 0) {
			for (int i = 0; i < cpaths.length; i++) {
				if (cpaths[i] != null) {
					for (int ii = 0; ii < paths.length; ii++) {
						if (paths[ii] != null && cpaths[i].equals(paths[ii])) {
							hasThese = true;
							break;
						}
					}
				}
				if (hasThese)
					break;
			}
		}
		return hasThese;
	}
	
	/**
	 * Clears all CSS extension state first, so every early return leaves the viewer with no
	 * implicit CSS. It works only for a model that has a resolver and whose base location maps to
	 * a workspace file. Provider infos are read for the resolver's project with this viewer as
	 * listener. The extensions of every provider for that file are then combined into one list.
	 */
	private void extractImplicitCssFiles(XMLModel model) {
		if (implicitCSSModels != null) {
			for (int i = 0; i < implicitCSSModels.length; i++) {
				ICSSModel css = implicitCSSModels[i];
				if (css != null)
					css.releaseFromRead();
			}
			implicitCSSModels = null;
		}
		cssExtensions = null;
		if (cssExtensionProviderInfo != null) {
			for (int i = 0; i < cssExtensionProviderInfo.length; i++) {
				CSSExtensionProviderInfo eInfo = cssExtensionProviderInfo[i];
				if (eInfo != null)
					eInfo.dispose();
			}
			cssExtensionProviderInfo = null;
		}
		if (model == null)
			return;
		URIResolver resolver = model.getResolver();
		if (resolver == null)
			return;
		IPath path = new Path(model.getBaseLocation());
		if (path == null)
			return;
		IFile currentFile = 
			ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
		if (currentFile == null)
			return;
			
		CSSExtensionBuilder eBuilder = new CSSExtensionBuilder();
		cssExtensionProviderInfo = eBuilder.readExtensions(resolver.getProject(), this);
		if (cssExtensionProviderInfo != null && cssExtensionProviderInfo.length > 0) {
			List extensions = new ArrayList();
			for (int i = 0; i < cssExtensionProviderInfo.length; i++) {
				CSSExtensionProviderInfo eInfo = cssExtensionProviderInfo[i];
				if (eInfo != null) {
					CSSExtensionProvider provider = eInfo.getCssExtensionProvider();
					if (provider != null) {
						CSSExtension[] ees = provider.getCSSExtensions(currentFile);
						if (ees != null && ees.length > 0) {
							for (int ii = 0; ii < ees.length; ii++)
								extensions.add(ees[ii]);
						}
					}
				}
			}
			if (extensions.size() > 0) {
				setImplicitCSSFiles(
					(CSSExtension[]		)extensions.toArray(
						new CSSExtension[extensions.size()]
					),
					model
				);
			}		
		}	
	}

	/**
	 * Returns the field itself; it is null until extensions have been found, and any trailing
	 * slots can be null.
	 */
	public CSSExtension[] getCssExtensions() {
		return cssExtensions;
	}
	
	public ICSSModel[] getImplicitCSSModels() {
		return implicitCSSModels;
	}
	
	/**
	 * Rebuilds from every provider, not only the one passed in, then redraws.
	 */
	public void updateCSSExtension(CSSExtensionProvider provider) {
		rebuildImplicitCSSFiles();
		updateView();
	}
	
	public void updateSampleHTMLFiles(CSSExtensionProvider provider) {
		
	}
	
	/**
	 * Returns null only when neither CSS source exists. Otherwise the device-profile sheet is
	 * applied first, then each non-null implicit model in array order, and the accumulated
	 * declaration is returned.
	 */
	public CSSStyleDeclaration getDefaultStyle(Element element) {
		
		if (defaultDeviceProfileCssModel == null && implicitCSSModels == null)
			return null;

		CSSQueryTraverser traverser = new CSSQueryTraverser();
		traverser.setElement(element, null);
		if (defaultDeviceProfileCssModel != null)
			traverser.apply(defaultDeviceProfileCssModel.getDocument());
		if (implicitCSSModels != null && implicitCSSModels.length > 0) {
			for (int i = 0; i < implicitCSSModels.length; i++) {
				ICSSModel css = implicitCSSModels[i];
				if (css != null)
					traverser.apply(css.getDocument());
			}
		}
		
		return traverser.getDeclaration();
	}

	/**
	 * Does nothing after dispose, since rcSync is cleared there.
	 */
	public void updateResources(){
		if(rcSync != null)
			rcSync.update();
	}

	/**
	 * Stored so that a tool installed later through setTool also gets it; it is forwarded now to
	 * the current tool and to the drag stub.
	 */
	public void setStatusLine(IStatusLine statusLine) {
		this.statusLine = statusLine;
		if (tool != null)
			tool.setStatusLine(statusLine);
		if (dragHandler != null)
			dragHandler.setStatusLine(statusLine);
	}

	private void setSystemChangeListener(boolean on) {
	}

	public void handleEvent(Event event) {
	}

	/**
	 * Acts only for a DocumentEditPart root; the swallowed cast failure leaves document null, so
	 * other roots are skipped. The container style is updated before the document's styles are
	 * reset.
	 */
	public void resetStyles() {
		EditPart contents = getContents();
		if (contents != null) {
			DocumentEditPart document = null;
			try {
				document = (DocumentEditPart) contents;
			} catch (ClassCastException ccex) {
				;
			}
			if (document != null) {
				IContainerStyle cstyle = getContainerStyle();
				if (cstyle != null && cstyle instanceof ContainerStyle)
					((ContainerStyle) cstyle).update(true);
				document.resetStyles(true);
			}
		}
	}
	
	/**
	 * Uses the XML editor store, while registerPreferenceManager uses the HTML editor store;
	 * changes in either reach propertyChange.
	 */
	private void setPreferenceChangeListener(boolean on) {
		IPreferenceStore pref = PreferenceUtil.getPreferenceStoreForXMLEditor();
		if(pref != null) {
			if(on)
				pref.addPropertyChangeListener(this);
			else
				pref.removePropertyChangeListener(this);
		}
	}
		
	/**
	 * The null check covers events that arrive after dispose cleared option; any property change
	 * refreshes tooltips and redraws.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		if(option != null) {
			option.updateTooltips();
			updateView();
		}
	}


	/**
	 * Ignores non-positive heights and rebuilds the font only on change. For example, 18 while the
	 * stored height is 16 stores 18 and calls setFont, which converts 18 pixels to points.
	 */
	public final void setIMCaretHeight(int height) {
		if (height <= 0)
			return;
		if (canvasFontHeight != height) {
			canvasFontHeight = height;
			setFont();
		}
	}
	
	public HTMLEditor getEditor() {
		return editor;
	}

	
	protected DesignPageTool getTool() {
		return tool;
	}

	/**
	 * Requires an installed tool: the part is mapped to its tracker target, which is selected on
	 * focus gain and deselected on loss.
	 */
	public void focusChanged(EditPart part, boolean focused){
		
		if(part != null) {
			EditPart target = tool.getTrackerTarget(part);
			if(target != null) {
				if(focused){
					select(target);
				} else {
					deselect(target);
				}
			}
		}
	}

	/**
	 * Works only in free layout mode, because getFreeLayoutSupport() returns null otherwise.
	 */
	public boolean isLayoutCell(EditPart part) {
		if (!(part instanceof NodeEditPart)) return false;
		Node node = ((NodeEditPart)part).getNode();
		if(node == null) return false;
		if(getFreeLayoutSupport() != null && FreeLayoutSupportUtil.isLayoutCell(node))
			return true;
		return false;
	}
	
	public boolean isLayoutTable(EditPart part) {
		if (!(part instanceof NodeEditPart)) return false;
		Node node = ((NodeEditPart)part).getNode();
		if(node == null) return false;
		if(getFreeLayoutSupport() != null && FreeLayoutSupportUtil.isLayoutTable(node))
			return true;
		return false;
	}
	
	/**
	 * Passes false so that layout comments are recognised even outside free layout mode.
	 */
	public boolean isLayoutTableComment(EditPart part) {
		if (!(part instanceof NodeEditPart)) return false;
		Node node = ((NodeEditPart)part).getNode();
		if(node == null) return false;
		if(getFreeLayoutSupport(false) != null && FreeLayoutSupportUtil.isLayoutTableComment(node))
			return true;
		return false;
	}

	public boolean isLayoutCellComment(EditPart part) {
		if (!(part instanceof NodeEditPart)) return false;
		Node node = ((NodeEditPart)part).getNode();
		if(node == null) return false;
		if(getFreeLayoutSupport(false) != null && FreeLayoutSupportUtil.isLayoutCellComment(node))
			return true;
		return false;
	}

	/**
	 * Text and solid parts are masked when the part itself cannot be edited; other parts are
	 * masked when their children cannot be edited. The walk then checks each enclosing
	 * embedded-document container. It stops at the first masked result, the first non-container
	 * parent or a node-less container.
	 */
	public boolean isMaskedPart(EditPart part) {

		if (!(part instanceof NodeEditPart)) return false;
		Node node = ((NodeEditPart)part).getNode();
		if (node == null) return false;
		
		boolean masked = false;		
		if (node.getNodeType() == Node.TEXT_NODE || PartAnalyzer.isSolid(part))
			masked = !VisualEditPartUtil.canEdit(part);
		else
			masked = !VisualEditPartUtil.isChildEditable(part);
		EditPart temp = part;
		NodeEditPart np;
		// walk up through the containers of embedded documents
		while(!masked && PartAnalyzer.isSubModelContainer(temp = PartAnalyzer.getParentOfEmbeddedDocumentEditPart(temp))) {
			np = (NodeEditPart)temp;
			node = np.getNode();
			if (node == null) break;
			masked = !EditNodeUtil.isChildEditable(node);
		}
		return masked;

	}

	/**
	 * Requires a non-null editor; copies its device option into the view option.
	 */
	public void setDeviceOption() {
		DeviceOptionImpl deviceOption = getEditor().getDeviceOption();
		option.setDeviceOption(deviceOption);
	}
	
	/**
	 * The traverse listener follows the control's hook and unhook cycle, so it is never left on a
	 * control the viewer no longer owns.
	 */
	protected void hookControl() {
		super.hookControl();
		if (getControl() != null) {
			getControl().addTraverseListener(traverseListener);
		}
	}
	protected void unhookControl() {
		super.unhookControl();
		if (getControl() != null) {
			getControl().removeTraverseListener(traverseListener);
		}
	}
	
	/**
	 * Acts only for a DocumentEditPart root, asking it to update with all four flags set.
	 */
	public void updateVisual() {
		EditPart part = getContents();
		if (part != null && part instanceof DocumentEditPart) {
			((DocumentEditPart)part).updateVisual(true, true, true, true);	
		}
	}
	
	/**
	 * Chosen by the editor's WML flag; the editor must be non-null when the style factory is
	 * created.
	 */
	protected HTMLStyleFactory createStyleFactory(Canvas control) {
		if (editor.isWML()) {
			return new WMLStyleFactoryImpl(control);
		} else {
			return new HTMLStyleFactoryImpl(control);
		}
	}

	public EditPartRange getEditPartRange() {
		return editPartRange;
	}

	public void setEditPartRange(EditPartRange editPartRange) {
		this.editPartRange = editPartRange;
	}
	
	/**
	 * Recomputes the flag from the root node's model and redraws only when the value changes.
	 */
	public final void updateNeedsEncoding() {
		boolean encoding = false;
		EditPart part = getContents();
		if (part instanceof NodeEditPart) {
			Node node = ((NodeEditPart)part).getNode();
			if (node instanceof XMLNode) {
				XMLModel model = ((XMLNode)node).getModel();
				if (model instanceof XMLModel) {
					encoding = calculateNeedsEncoding( (XMLModel) model);
				}
			}
		}
		if (option.needsEncoding() != encoding) {
			option.setNeedsEncoding(encoding);
			updateView();
		}
	}

	/**
	 * Prefers the design page's sub-model manager and falls back to super when there is no editor
	 * or design page.
	 */
	public SubModelOwner getSubModelOwner() {
		if (editor != null) {
			IDesignPage page = editor.getDesignPage();
			if (page != null) 
				return page.getSubModelManager();
		}
		return super.getSubModelOwner();
	}
	
	private void initFragmentVisualizedMode() {
		if (getEditor() != null)
			setFragmentVisualizedMode(getEditor().getFragmentVisualizedMode(), false);
	}

	/**
	 * initFragmentVisualizedMode passes false here, because setModel goes on to set the contents
	 * afterwards.
	 */
	public void setFragmentVisualizedMode(boolean visualizedMode, boolean updateView) {
		option.setShowEmbeddedDocument(visualizedMode);
		SubModelDecoratorFactory hifactory = getSubModelDecoratorFactory();
		if (hifactory != null)
			hifactory.updateSubModelHighlighters();
		if (updateView)
			updateView();
	}
	
	/**
	 * Null when there is no active document edit part.
	 */
	public HTMLSubModelContext getActiveSubModelContext() {
		DocumentEditPart ep = getActiveDocumentEditPart();
		if (ep != null) 
			return SubModelContextUtil.getSubModelContext(ep);
		return null;
	}
	
	public HTMLSubModelContext[] getSubModelContextsFor(XMLModel model) {
		return SubModelContextUtil.getAllSubModelContext(this, model);
	}
	
	protected IContainerStyle createContainerStyle() {
		return getStyleFactory().createContainerStyle(getViewOption());
	}
	
	/**
	 * Null unless the lightweight system uses a RangeUpdateManager.
	 */
	private RangeUpdateManager getUpdateManager() {
		UpdateManager uManager = getLightweightSystem().getUpdateManager();
		if (uManager != null) {
			if (uManager instanceof RangeUpdateManager) {
				return (RangeUpdateManager)uManager;
			}
		}
		return null;
	}
	
	/**
	 * true deactivates the range update manager; with any other update manager this has no effect.
	 */
	public void stopRendering(boolean flag) {
		RangeUpdateManager uManager = getUpdateManager();
		if (uManager != null) {
			uManager.setActive(!flag);
		}
	}
	
	/**
	 * A nested document part becomes the caret root, while the root document clears it with null.
	 * This happens before super records the active part.
	 */
	public void setActiveDocumentEditPart(DocumentEditPart ep) {
		
		EditPart root = PartAnalyzer.getRootDocumentEditPart(ep);
		setCaretRoot((ep != root) ? ep : null); 
		
		super.setActiveDocumentEditPart(ep);
	}}
