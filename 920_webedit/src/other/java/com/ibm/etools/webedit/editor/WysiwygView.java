/*
 * Runs the visual design view of an HTML or WML page: a graphical viewer that builds a root edit
 * part over an XML document model and installs a GEF edit domain with design-page tools. It also
 * wires drag and drop, selection masking, preferences, fonts and a default CSS style sheet to that
 * view. setModel is the main entry point: it registers model adapter factories, creates the root
 * part, runs initGEF while no edit domain exists, sets the contents, and then applies grid, font,
 * focus frame, page background and mask settings. The current DesignPageTool in the tool field is
 * shared state that most range, drag, find/replace and spell-check calls go through, and they skip
 * their work while it is null. handleDispose releases the listeners, font, CSS model, focus frame
 * and drag source set up by these steps.
 */
package com.ibm.etools.webedit.editor;

import com.ibm.etools.webedit.common.commands.utils.EditModelQueryFactory;
import com.ibm.etools.webedit.common.page.DesignPart;
import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webedit.core.editor.IStatusLine;
import com.ibm.etools.webedit.editor.dnd.HTMLDragSourceAdapter;
import com.ibm.etools.webedit.editor.dnd.HTMLDropTargetAdapter;
import com.ibm.etools.webedit.editor.preference.HTMLPreferenceManager;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.FocusChangeListener;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.editparts.SelectionHandlerFactory;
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
import com.ibm.etools.webedit.selection.NodeListMediator;
import com.ibm.etools.webedit.selection.RangeMediator;
import com.ibm.etools.webedit.taglib.vct.plugin.VCTPluginRegistry;
import com.ibm.etools.webedit.util.PreferenceUtil;
import com.ibm.etools.webedit.utils.VisualEditPartUtil;
import com.ibm.etools.webedit.viewer.utils.HTMLModelChangeAdapterFactory;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.sed.css.model.ICSSModel;
import com.ibm.sed.editor.XMLEditorPlugin;
import com.ibm.sed.model.IFactoryRegistry;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.html.css.CSSQueryTraverser;
import com.ibm.sed.model.xml.XMLDocument;
import com.ibm.sed.model.xml.XMLModel;
import com.ibm.sed.model.xml.XMLNode;
import com.ibm.sed.preferences.PreferenceChangeListener;
import com.ibm.sed.preferences.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.FigureUtilities;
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
import org.eclipse.swt.events.KeyEvent;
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
 * The viewer is its own preference listener, property listener, focus-change listener and part
 * type manager: setModel passes it to setPartTypeManager, and initGEF registers it as a focus
 * target listener, so edit parts can query isLayoutCell, isMaskedPart and the like on it.
 */
public class WysiwygView extends HTMLGraphicalViewerImpl implements HTMLSelectionProvider, PreferenceChangeListener, Listener, IPropertyChangeListener, FocusChangeListener, PartTypeManager {

  /**
   * Forwards each drag-handler call to the drag handler of whichever tool is current when the call
   * arrives. This lets the drag source and drop target adapters, which are built once in
   * initializeDragAndDrop, follow later tool switches made by updateLayoutMode without being
   * rebuilt. With no tool, queries answer 0, null or false and notifications are dropped.
   */
  class DragHandlerStub implements DragHandler {

    public int dropOperation(Object data, boolean fromDifferentViewer,
        int keyState) {
      // Stays 0 when no tool is set, so a drop with no tool reports operation 0.
      int dropLocation = 0;
      
      if(tool != null)
        dropLocation = tool.getDragHandler().dropOperation(data, fromDifferentViewer, keyState);
      
      return dropLocation;
    }

    public void dragEnter(Point location, EditPartViewer viewer) {
      if(tool != null)
        tool.getDragHandler().dragEnter(location, viewer);
    }

    public void dragLeave(Point location, EditPartViewer viewer) {
      if(tool != null)
        tool.getDragHandler().dragLeave(location, viewer);
    }

    public void dragOver(Point location, EditPartViewer viewer) {
      if(tool != null)
        tool.getDragHandler().dragOver(location, viewer);
    }

    /**
     * Returns null with no tool, so no selection list is offered to the drag source.
     */
    public List dragSelectionStart(Point location, EditPartViewer viewer) {
      if(tool != null)
        return tool.getDragHandler().dragSelectionStart(location, viewer);

	    return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.range.DragHandler#dragRangeStart(org.eclipse.draw2d.geometry.Point, org.eclipse.gef.EditPartViewer)
     */
    public EditPartRange dragRangeStart(Point location, EditPartViewer viewer) {
      // Returns null with no tool, so no range is dragged.
      if(tool != null)
        return tool.getDragHandler().dragRangeStart(location, viewer);
        
      return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.range.DragHandler#dragFinished()
     */
    public void dragFinished(EditPartViewer viewer) {
      if(tool != null)
        tool.getDragHandler().dragFinished(viewer);
    }

    /**
     * @see com.ibm.etools.webedit.range.DragHandler#setDropRange()
     */
    public boolean setDropRange() {
      // Answers false when there is no tool to hold a drop range.
      if (tool != null)
        return tool.getDragHandler().setDropRange();

      return false;
    }

    /**
     * @see com.ibm.etools.webedit.range.DragHandler#getDropRange()
     */
    public EditPartRange getDropRange() {
      // Null when no tool exists, the same as when the tool has no drop range.
      if (tool != null)
        return tool.getDragHandler().getDropRange();
        
      return null;
    }
    
    /**
     * @see com.ibm.etools.webedit.range.DragHandler#updateDropRange()
     */
    public void updateDropRange(EditPartRange range, int updateOption) {
      if(tool != null)
        tool.getDragHandler().updateDropRange(range, updateOption);
    }
    
    /**
     * @see com.ibm.etools.webedit.range.DragHandler#updateDropSelection(List, boolean)
     */
	public void updateDropSelection(List selections, boolean clearActiddSelections) {
      // The flag is passed through unchanged to the current tool's drag handler.
      if(tool != null)
        tool.getDragHandler().updateDropSelection(selections, clearActiddSelections);
	}

    /**
     * @see com.ibm.etools.webedit.range.DragHandler#suspendRange()
     */
    public void suspendRange() {
      if (tool != null)
        tool.getDragHandler().suspendRange();
    }

    /**
     * @see com.ibm.etools.webedit.range.DragHandler#resumeRange()
     */
    public void resumeRange() {
      if (tool != null)
        tool.getDragHandler().resumeRange();
    }
      
    /**
     * @see com.ibm.etools.webedit.range.DragHandler#activate()
     */
    public void activate(boolean on) {
    }
    
    /**
     * @see com.ibm.etools.webedit.range.DragHandler#setStatusLine(IStatusLine)
     */
    public void setStatusLine(IStatusLine statusLine) {
      // Also reached through WysiwygView.setStatusLine, which pushes a new status line into the
      // stub and the tool alike.
      if(tool != null)
        tool.getDragHandler().setStatusLine(statusLine);
    }
  }

  /**
   * Cancels plain Tab and Shift+Tab focus traversal so those keys stay with the design canvas
   * instead of moving focus out of the viewer. hookControl installs this listener and
   * unhookControl removes it.
   */
  private TraverseListener traverseListener = new TraverseListener() {
    public void keyTraversed(TraverseEvent e) {
      // Any state mask that includes Ctrl lets traversal proceed; for example, Ctrl+Shift+Tab
      // keeps doit true, while Shift+Tab alone is cancelled.
      if ((((KeyEvent)e).stateMask & SWT.CTRL) != SWT.CTRL && 
          (e.detail == SWT.TRAVERSE_TAB_NEXT || e.detail == SWT.TRAVERSE_TAB_PREVIOUS)) {
        e.doit = false;
      }
    }
  };

  // current path of the input editor file as the base of relative path searching.
  private String basePath = null;

  // listener to be notified of user's selection
  private List selectionListener = new ArrayList(1);

  // SelectionMediator containing range and current selection 
  private HTMLSelectionMediator mediator;

  // Page operation tool
  private DesignPageTool tool;

  // ToolFactory to obtain PageOperationTool
  private DesignPageToolFactory toolFactory;

  // StatusLine interface of the main editor
  private IStatusLine statusLine;

  // focus frame for current selection
  private FocusFrame focusFrame = null;

  // viewer options (i.e. design/preview)
  private ViewOptionImpl option = new ViewOptionImpl();

  // style from default style sheet
  private ICSSModel defaultCssModel;

  // canvas font
  private Font canvasFont;
  /**
   * Canvas font height in pixels; 0 means no height is known yet, so setFont falls back to the
   * preference font size and stores its pixel equivalent here.
   */
  private int canvasFontHeight = 0;

  // synchronize resource settings 
  private ResourceContentsSynchronyzer rcSync;

  /**
   * Holds the DragHandlerStub given to initializeDragAndDrop; it is handed to both the drag source
   * and drop target adapters, and setStatusLine updates it.
   */
  private DragHandler dragHandler = null;
  private DragSource dragSource = null;

  // SelectionHandlerFactory
  private SelectionHandlerFactory rangeHandlerFactory = null;

  // master editor 
  private HTMLEditor editor;

  /**
   * Plain holder read and written through getEditPartRange and setEditPartRange, and cleared on
   * dispose.
   */
  private EditPartRange editPartRange;

  /**
   * Constructor
   */
  public WysiwygView(HTMLEditor editor) {

    // The editor must be assigned before setDeviceOption, which reads it through getEditor(); a
    // null editor fails there.
    this.editor = editor;

    // The synchronizer starts without a model; setModel supplies one and handleDispose sets it
    // back to null.
    rcSync = new ResourceContentsSynchronyzer(this);
    setDeviceOption();
  }

  /**
   * Activate this viewer's page.
   */
  public void activatePage(boolean active) {
    // Turns range handling on or off for the current tool; a no-op until a tool is installed.
    if (tool != null)
      tool.getRangeManager().enableRange(active);
  }

  /**
   * Suspend this viewer's page.
   */
  public void suspendRange() {
    if (tool != null)
      tool.getRangeManager().suspendRange();
  }
  
  /**
   * Resume this viewer's page.
   */
  public void resumeRange(boolean activate) {
    if (tool != null)
      tool.getRangeManager().resumeRange(activate);
  }
  
  /**
   * Lazily cached class object used as the lookup key in the model's factory registry.
   */
  private static Class editModelQueryClass;
  protected void addEditQueryFactory(XMLModel model) {
    // A null model or a model without a factory registry is left untouched.
    if (model == null)
      return;
    IFactoryRegistry registry = ((StructuredModel) model).getFactoryRegistry();
    if (registry == null)
      return;
    // The class is loaded once and kept in the static field; loadClass turns a missing class into
    // NoClassDefFoundError.
    Class claz = (editModelQueryClass != null) ? editModelQueryClass : (editModelQueryClass = loadClass("com.ibm.etools.webedit.common.commands.utils.EditModelQuery")); //$NON-NLS-1$
    // The factory is added only when the registry has none for this class, so repeated setModel
    // calls on one model register it once.
    if (registry.getFactoryFor(claz) == null) {
      registry.addFactory(EditModelQueryFactory.getInstance());
    }
  }

  /**
   * @see com.ibm.etools.webedit.selection.HTMLSelectionProvider#addHTMLSelectionListener(HTMLSelectionListener)
   */
  public void addHTMLSelectionListener(HTMLSelectionListener listener) {
    selectionListener.add(listener);
  }

  /**
   * @see com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl#createRootEditPart()
   */
  protected EditPart createRootEditPart() {
    // A new root part is built for each setModel call and given the viewer's design-time tag
    // manager. setModel sets that manager before the first call, so the part is never built
    // without it.
    DocumentEditPart part = new MultiTypeDocumentEditPart();
    part.setDesignTimeTagManager(getDesignTimeTagManager());
    return part;
  }

  /**
   * @see com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl#handleDispose(DisposeEvent)
   */
  protected void handleDispose(DisposeEvent e) {
    // Teardown runs in this order: selection listener, resource sync, font, range, default tool,
    // focus and preference listeners, default CSS model, focus frame. Only after the superclass
    // dispose are the fields cleared and the drag source disposed.
    if (mediator != null)
      mediator.removeHTMLSelectionListener(selectionChangeListener);
    rcSync.setModel(null);

    if (canvasFont != null) {
      canvasFont.dispose();
      canvasFont = null;
    }
    // Range handling is switched off before the default tool is cleared from the edit domain.
    if (tool != null)
      tool.getRangeManager().enableRange(false);
    EditDomain domain = getEditDomain();
    if (domain != null)
      domain.setDefaultTool(null);
    removeFocusTargetListener(this);
    unregisterPreferenceManager();

    setSystemChangeListener(false);
    setPreferenceChangeListener(false);

    // Balances the getModelForRead done in setDefaultCSSFile, so the shared CSS model's read count
    // returns to what it was.
    if (defaultCssModel != null) {
      defaultCssModel.releaseFromRead();
      defaultCssModel = null;
    }
    if (focusFrame != null) {
      focusFrame.dispose();
      focusFrame = null;	
    }
    focusFrame = null;

    super.handleDispose(e);

    mediator = null;
    editor = null;
    option = null;
    tool = null;
    toolFactory = null;
    rcSync = null;
    dragHandler = null;
    removeDrag();
    editPartRange = null;
  }

  /**
   * Get focus frame color for VE
   */
  protected RGB getFocusFrameColor() {
    // Null when no HTML preference manager is available.
    RGB rgb = null;
    HTMLPreferenceManager pref = HTMLPreferenceManager.getInstance();
    if (pref != null) {
      rgb = pref.getFocusFrameColor();
    }
    return rgb;
  }

  /**
   * Returns view mode
   */
  public int getVisualizeMode() {
    // The mode lives in the shared ViewOptionImpl, so setVisualizeMode and this getter both go
    // through option.
    return option.getVisualizeMode();
  }

  /**
   * The tool factory is created lazily from the editor and shared with getDefaultDesignPageTool;
   * the selection argument is not consulted. updateLayoutMode compares the returned tool with the
   * current one to detect that a switch is needed.
   */
  protected DesignPageTool getDesignPageTool(HTMLSelectionMediator selection) {

    // create ToolFactory if needed
    if (toolFactory == null) {
      toolFactory = new DesignPageToolFactory(editor);
    }

    return  toolFactory.getDesignPageTool();
  }

  /**
   * Uses the same lazily created factory as getDesignPageTool, so both tools come from one factory
   * instance.
   */
  protected DesignPageTool getDefaultDesignPageTool(HTMLSelectionMediator selection) {

    // create ToolFactory if needed
    if (toolFactory == null) {
      toolFactory = new DesignPageToolFactory(editor);
    }

    return  toolFactory.getDefaultDesignPageTool();
  }

  /**
   * Returns SelectionHandlerFactory.
   */
  public SelectionHandlerFactory getSelectionHandlerFactory() {
    // create SelectionHandlerFactory if needed
    if (rangeHandlerFactory == null) {
      // Created on first request and reused for later calls.
      rangeHandlerFactory = new RangeHandlerFactoryImpl();
    }

    return rangeHandlerFactory;
  }
  /**
   * @see com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl#getViewOption()
   */
  public ViewOption getViewOption() {
    return option;
  }

  /**
   * Calls super.setEditDomain directly because the public setEditDomain override ignores its
   * argument. The domain must be set first, since setTool and setDefaultTool return early while
   * getEditDomain() is null.
   */
  private void initEditDomain(EditDomain domain) {
    super.setEditDomain(domain);
    if (domain != null) {
      setTool(getDesignPageTool(mediator));
      setDefaultTool(getDefaultDesignPageTool(mediator));
      // The stub, not the tool's own drag handler, is given to the adapters, so they keep working
      // after the active tool changes.
      initializeDragAndDrop(new DragHandlerStub());
    }
  }

  /**
   * Returns true only when a non-null tool different from the current one is installed while an
   * edit domain exists. The new tool receives this viewer and the stored status line before it
   * becomes the domain's active tool.
   */
  private boolean setTool(DesignPageTool newTool) {
    boolean changed = false;
    if (newTool == null)
      return changed;
    if (newTool == tool)
      return changed;
    if (getEditDomain() == null)
      return changed;

    changed = true;
    tool = newTool;
    tool.setViewer(this);
    tool.setStatusLine(statusLine);
    getEditDomain().setActiveTool(tool.getTool());

    return changed;
  }

  /**
   * Only a DefaultEditDomain supports a default tool; with any other domain type, or with no
   * domain or tool, the call changes nothing.
   */
  private void setDefaultTool(DesignPageTool newTool) {
    if (newTool == null) {
      return;
    }

    if (getEditDomain() == null)
      return;

    if (getEditDomain() instanceof DefaultEditDomain) {

      if(newTool == ((DefaultEditDomain)getEditDomain()).getDefaultTool())
        return;
        
      ((DefaultEditDomain)getEditDomain()).setDefaultTool(newTool.getTool());
    }
  }

  /**
   * Applies the same three guards as setTool, so updateLayoutMode can tell in advance whether
   * setTool would switch tools before it rewires policies and selection.
   */
  private boolean isToBeUpdated(DesignPageTool targetTool) {
    if (targetTool == null)
      return false;
    if (targetTool == tool)
      return false;
    if (getEditDomain() == null)
      return false;

    return true;
  }

  /**
   * Creates the edit domain only when none exists. Later setModel calls therefore reuse the tools,
   * drag-and-drop adapters, drag tracker provider and focus listener installed the first time.
   */
  private void initGEF() {
    EditDomain domain = getEditDomain();
    // EditDomain
    if (domain == null) {
      // The domain is created with no editor part passed in.
      domain = new DefaultEditDomain(null);
      initEditDomain(domain);

      // DragTracker provider
      setDragTrackerProvider(new DragTrackerProviderImpl());

      // listener to get activated to set range
      addFocusTargetListener(this);
    }
  }

  /**
   * @see com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl#initEditPolicyFactories()
   */
  protected void initEditPolicyFactories() {
    // register editPolicyFactory
    getPolicyFactoryRegistry().registerFactory(new InputCharEditPolicyFactory());
    getPolicyFactoryRegistry().registerFactory(new PaletteEditPolicyFactory());
    getPolicyFactoryRegistry().registerFactory(new LayoutEditPolicyFactory());
  }

  /**
   * The dragSource field guards against creating a second DragSource on the same control;
   * initializeDrop has no such guard and runs only through initEditDomain.
   */
  private void initializeDrag() {
    if (dragSource != null)
      return; // already created, so do nothing.

    // create DragSource
    int operations = DND.DROP_COPY | DND.DROP_MOVE;
    // The adapter gets the mediator and drag handler held at this moment, so setSelectionMediator
    // should already have run before the edit domain is created.
    HTMLDragSourceAdapter dragSourceAdapter = new HTMLDragSourceAdapter(this, mediator, dragHandler);
    dragSource = new DragSource(getControl(), operations);

    // set DND stuff to DragSource
    dragSource.setTransfer(dragSourceAdapter.getTransfers());

    // add listener to DragSource
    dragSource.addDragListener(dragSourceAdapter);
  }

  /**
   * The parameter is the DragHandlerStub, not a DesignPageTool; it is stored before the drag
   * source and drop target adapters read it.
   */
  private void initializeDragAndDrop(DragHandler tool) {
    dragHandler = tool;
    initializeDrag();
    initializeDrop();
  }

  /**
   * initialize DnD function
   */
  private void initializeDrop() {
    // create adapters for drop and transfer
    int operations = DND.DROP_COPY | DND.DROP_MOVE;
    // The drop adapter also receives the editor, which the drag source adapter does not.
    HTMLDropTargetAdapter dropTargetAdapter = new HTMLDropTargetAdapter(this, dragHandler, editor);
    DropTarget dropTarget = new DropTarget(getControl(), operations);

    // set DnD stuff to DropTarget
    dropTarget.setTransfer(dropTargetAdapter.getTransfers());

    // add listener to DropTarget
    dropTarget.addDropListener(dropTargetAdapter);
  }

  /**
   * Is the editor's page in freeLayoutMode?
   */
  public boolean isFreeLayoutMode() {
    // False when there is no editor; otherwise the design page, cast to DesignPart, decides.
    return ((editor != null) && ((DesignPart)editor.getDesignPage()).isFreeLayoutMode());
  }

  /**
   * Returns FreeLayoutSupport if this page in freeLayoutMode.
   *   else null.
   */
  public FreeLayoutSupport getFreeLayoutSupport() {
    // Free-layout support is returned only while free layout mode is on.
    return getFreeLayoutSupport(true);
  }

  /**
   * Returns FreeLayoutSupport of the design page; if onlyFreeLayout is set,
   *   null unless this page is in freeLayoutMode.
   */
  public FreeLayoutSupport getFreeLayoutSupport(boolean onlyFreeLayout) {
    // With onlyFreeLayout false, the design page's support is returned whatever the mode is;
    // isLayoutTableComment and isLayoutCellComment use this so that layout comments are recognised
    // outside free layout mode. The editor must be non-null here.
    if(onlyFreeLayout)
    	if (!isFreeLayoutMode()) return null;
    return editor.getDesignPage().getFreeLayoutSupport();
  }

  /**
   * Responds to the notification when preferences are changed.
   */
  public void preferencesChanged() {
    // update page with new pref values
    setFocusFrame();
    // Grid and font are reapplied before option.update so the container style and canvas already
    // match the new preferences.
    setGrid();
    setFont();

    // reflesh view after updating option attributes
    option.update();
    // Runs after option.update because it reads the static-mask flag from the refreshed option;
    // updateView then repaints once.
    setupMaskedMode();
    updateView();
  }

  private void registerPreferenceManager() {
    PreferenceManager prefMgr = HTMLPreferenceManager.getInstance();
    if (prefMgr != null) {
      prefMgr.addPreferenceChangeListener(this);
    }

    // Besides the HTML preference manager, the viewer listens to the HTML content preference
    // store; propertyChange handles events from it and from the XML editor store alike.
    PreferenceUtil.getPreferenceStore("com.ibm.sed.manage.HTML").addPropertyChangeListener(this); //$NON-NLS-1$
  }

  /**
   * Safe to call twice because the field is cleared after disposal.
   */
  private void removeDrag() {
    if (dragSource != null) {
      dragSource.dispose();
      dragSource = null;
    }
  }

  /**
   * @see com.ibm.etools.webedit.selection.HTMLSelectionProvider#removeHTMLSelectionListener(HTMLSelectionListener)
   */
  public void removeHTMLSelectionListener(HTMLSelectionListener listener) {
    // Removes one matching entry from the listener list.
    selectionListener.remove(listener);
  }

  /**
   * The target is wired to this viewer, its mediator and the current tool's range manager; without
   * a tool it is left unchanged.
   */
  public void resetFindReplaceTarget(DesignPageFindReplaceTarget target) {
    if (target == null)
      return;
    if (tool != null) 
      target.setViewer(this, mediator, tool.getRangeManager());
  }
  
  /**
   * Mirrors resetFindReplaceTarget for the spell-check target.
   */
  public void resetSpellCheckTarget(DesignPageSpellCheckTarget target) {
    if (target == null)
      return;
    if (tool != null) 
      target.setViewer(this, mediator, tool.getRangeManager());
  }
  

  private void setBasePath(String path) {
    basePath = path;
  }

  /**
   * do nothing!!!
   */
  public void setEditDomain(EditDomain eDomain) {
    // do nothing!!!
  }

  /**
   * The grid is shown only when grid mode is on and grid-in-table is off. When hidden, only the
   * visibility flag changes, so the step and color last set are kept.
   */
  protected void setGrid() {
    HTMLPreferenceManager pref = HTMLPreferenceManager.getInstance();
    if(pref != null) {

      ContainerStyle style = getContainerStyle(true);
      if(style == null)
        return;

      boolean visible = pref.isGridMode() && !pref.isGridInTable();
      if(visible) {
        // Steps below 2 are raised to 2; for example, a preference step of 0 or 1 gives a 2-pixel
        // grid in both directions.
        int step = pref.getGridStep();
        // hack!!
        if(step < 2)
          step = 2;

        style.setGridHorizontalPixel(step);
        style.setGridVerticalPixel(step);

        // A null grid color keeps the style's previous color.
        RGB color = pref.getGridColor();
        if(color != null) {
          style.setGridColor(color);
        }
      }
      style.setGrid(visible);
      style.update(false);
    }
  }

  /**
   * Chooses the WML or HTML page background from the document type; nothing changes without a
   * container style or when the root model is not an XMLDocument.
   */
  protected void setPageBGColor() {
    ContainerStyle style = getContainerStyle(true);
    if(style == null)
      return;
    // The contents must already be set; setModel calls this only after setContents.
    Object obj = ((EditPart) getContents()).getModel();
    XMLDocument doc = null;
    if (obj instanceof XMLDocument)
      doc = (XMLDocument) obj;
    if (doc == null)
      return;
    boolean forWML = ModelManagerUtil.isWML(doc);
    style.setPageBackgroundColor(forWML);
    style.update(false);
  }
  
  /**
   * Resolves the canvas font height in points, then rebuilds the canvas font from the caret's
   * current font data at that height.
   */
  protected void setFont() {
    int fontHeight = -1;
    // A known pixel height is converted to points first.
    if(canvasFontHeight > 0)
      fontHeight = LengthUtil.convPixelToPointVertical(canvasFontHeight);
    // With no usable pixel height, the preference size in points is taken and its pixel equivalent
    // is stored in canvasFontHeight.
    if (fontHeight <= 0) {
      HTMLPreferenceManager pMgr = HTMLPreferenceManager.getInstance();
      fontHeight = pMgr.getFontSize();
      canvasFontHeight = LengthUtil.convPointToPixelVertical(fontHeight);
    }
    if (fontHeight <= 0)
      return;
    Canvas c = (Canvas)getControl();
    Caret caret = getCaret();
    FontData oldData = null;
    // Without a caret font there is no font data to copy, so no new canvas font is created; any
    // previous canvas font is still disposed below.
    if(caret.getFont() != null) {
      Font oldFont = caret.getFont();
      FontMetrics fm = FigureUtilities.getFontMetrics(oldFont);
      // Nothing changes when the caret font's metrics already have the wanted pixel height. For
      // example, a caret height of 16 set through setIMCaretHeight returns here once the canvas
      // font measures 16 pixels.
      if(fm != null && fm.getHeight() == canvasFontHeight)
        return;   
      // Only the first FontData entry is used, with its height replaced by the point size.
      oldData = oldFont.getFontData()[0];
      oldData.setHeight(fontHeight);
    }
    // The previous canvas font is disposed before a replacement is made, so at most one font
    // object is held at a time.
    if(canvasFont != null) {
      canvasFont.dispose();
      canvasFont = null;
    }
    if (oldData != null){
      canvasFont = new Font(c.getDisplay(), oldData);
      // hide the caret while the canvas font is changed
      boolean visible = caret.isVisible();
      if(visible)
        caret.setVisible(false);
      // The finally block restores the caret's visibility even if setting the font fails.
      try {
        c.setFont(canvasFont);
      } finally {
        if(visible)
          caret.setVisible(true);
      }
    }
  }

  /**
   * The focus frame is created once and reused; its color is reapplied on each call, and a null
   * preference color keeps the previous one.
   */
  protected void setFocusFrame() {
    HTMLPreferenceManager pMgr = HTMLPreferenceManager.getInstance();

    // create focus frame
    if (focusFrame == null) {
      focusFrame = new FocusFrame();
      focusFrame.setViewer(this);
    }

    // set focus frame color
    RGB rgb = pMgr.getFocusFrameColor();
    if (rgb != null) {
      focusFrame.setColor(rgb.red, rgb.green, rgb.blue);
      focusFrame.repaint();
    }

    // The frame is installed as the viewer's element highlighter every time, including on first
    // creation.
    setElementHighligher(focusFrame);
  }
  
  /**
   * With static masking the selection listener is detached from the mediator; otherwise it is
   * attached, so the masked cue follows the selection. Without a mediator nothing happens.
   */
  protected void setupMaskedMode() {
	if(mediator != null) {
	  if(!option.isStaticMask())
        mediator.addHTMLSelectionListener(selectionChangeListener);
	  else
        mediator.removeHTMLSelectionListener(selectionChangeListener);
	}
  }
  /**
   * Sets view mode for VE
   */
  public void setVisualizeMode(int mode) {
    // The view is redrawn right away so the new mode is visible.
    option.setVisualizeMode(mode);
    updateView();
  }

  private void setVisualizingTagMode(XMLModel model) {
      // Tag visualization is on only when a VCT plugin is registered and the visualize-VCT
      // preference is set; in every other case it is turned off.
      if (VCTPluginRegistry.getInstance().hasVCTPlugin() && HTMLPreferenceManager.getInstance().isVisualizeVCT()) {
    	getViewOption().setVisualizingTagMode(true);   
      }
      else {
	    getViewOption().setVisualizingTagMode(false);
	  }
  }
  
  /**
   * Sets model of XMLModel to be designed.
   */
  static Class htmlModelChangeAdapterClass;
  /**
   * A null model is accepted and yields a root part with a null model. Policy factories, the
   * design-time tag manager and the part type manager are set only while no contents exist, so
   * before the first root part is built. The encoding flag is computed and GEF is initialized
   * before setContents, and the tool's range is reset against the new contents.
   */
  public void setModel(XMLModel model, IFileEditorInput input) {

    // set path of input file
    if (input != null) {
      // The base path is the file-system location of the input file; without an input the previous
      // path stays.
      setBasePath(input.getFile().getLocation().toString());
    }
    if (model != null) {
      IFactoryRegistry registry = ((StructuredModel) model).getFactoryRegistry();
      // Uses the same lazy class cache as addEditQueryFactory, keyed on the model change adapter
      // class.
      Class claz = (htmlModelChangeAdapterClass != null) ? htmlModelChangeAdapterClass : (htmlModelChangeAdapterClass = loadClass("com.ibm.etools.webedit.viewer.utils.HTMLModelChangeAdapter")); //$NON-NLS-1$
      // The change adapter factory is added only once per model registry.
      if (registry.getFactoryFor(claz) == null) {
        registry.addFactory(HTMLModelChangeAdapterFactory.getInstance());
      }

      addEditQueryFactory(model);
    }
    EditPart contentPart;
    if (getContents() == null) {
      initEditPolicyFactories();
      
      setDesignTimeTagManager(new DesignTimeTagManagerImpl(this));
      setPartTypeManager(this);
    }
        
    // The encoding need is computed from the new model before the root part is built, so the first
    // rendering uses it.
    option.setNeedsEncoding(calculateNeedsEncoding(model)); 
    contentPart = createRootEditPart();
    contentPart.setModel((model != null) ? model.getDocument() : null);
    setVisualizingTagMode(model);

    // initialize GEF for VE
    initGEF();

    setContents(contentPart);

    // The old range may point into the previous contents, so it is reset once the new root part is
    // in place.
    if(tool != null)
      tool.getRangeManager().resetRange();

    // The resource synchronizer follows the model shown now; handleDispose detaches it again.
    rcSync.setModel(model);
    
    // Listener registration and the style steps run on every setModel call, after the contents
    // exist, because setPageBGColor reads the root part's model.
    registerPreferenceManager();
    setGrid();
    setFont();
    setFocusFrame();
    setPageBGColor();
    setupMaskedMode();
    setSystemChangeListener(true);
    setPreferenceChangeListener(true);
  }

  // updates the masked visual cue when the selection changes
  private HTMLSelectionListener selectionChangeListener = new HTMLSelectionListener() {
    // Reads the selected nodes from the event, or extracts them from the event's range when no
    // node list is given. The masked cue is on when any selected node's edit part is masked.
    public void selectionChanged(HTMLSelectionChangedEvent event) {
      NodeList nodeList = event.getNodeList();
      
      // A selection made as a text range carries no node list, so the nodes covered by that range
      // are extracted instead.
      if(nodeList == null) 
        nodeList = SelectionUtil.extractNodeList(null, event.getRange(), null, false);
        
      if(nodeList == null)
        return;
        
      boolean masked = false;
      for(int i = 0; i < nodeList.getLength(); i++) {
    	// Nodes without an edit part yield null, which isMaskedPart treats as not masked.
    	EditPart child = (EditPart)getEditPartRegistry().get(nodeList.item(i));
        // The loop stops at the first masked part; for example, with three selected nodes where
        // the second is masked, masked becomes true and the third is not checked.
        if(masked = isMaskedPart(child))
          break; 
      }
           
      // The view is redrawn only when the cue actually flips, such as from false to true.
      if(masked != option.getMaskedVisualCue()) {
        option.setMaskedVisualCue(masked);
        updateView();
      }
    }
  };


  /**
   * Sets SselectionMediator to which this viewer listen the notofication.
   */
  public void setSelectionMediator(HTMLSelectionMediator selection) {

    // The listener is detached from the old mediator first, so it never stays on a mediator that
    // is being replaced.
    if(mediator != null)
      mediator.removeHTMLSelectionListener(selectionChangeListener);
      
    mediator = selection;
    // Attaches the listener to the new mediator unless static masking is on.
    setupMaskedMode();
  }

  private void unregisterPreferenceManager() {
    PreferenceManager prefMgr = HTMLPreferenceManager.getInstance();
    if (prefMgr != null) {
      prefMgr.removePreferenceChangeListener(this);
    }

    // Mirrors registerPreferenceManager, removing the viewer from the HTML content preference
    // store.
    PreferenceUtil.getPreferenceStore("com.ibm.sed.manage.HTML").removePropertyChangeListener(this); //$NON-NLS-1$
  }

  // update the caret
  protected void updateCaret() {
    if (tool != null) {
      // No caret update happens before a tool is installed.
      tool.getRangeManager().updateCaret();
    }
  }

  /**
   * Sends notification to register the focus
   */
  protected void updateFocus() {
    if (tool != null) {
      tool.getRangeManager().updateFocus();
    }
  }

  public void updateLayoutMode() {
    // By default the view is redrawn after any tool switch.
    updateLayoutMode(true);
  }

  /**
   * Update page operation target when an event occures (e.g. "page mode is switched")
   *    on the source page of drop/drag/etc.
   */
  public void updateLayoutMode(boolean updateView) {

    // Getting source data (selection and range) and current page operation
    NodeList sourceNodeList = ((NodeListMediator)mediator).getNodeList();
    // The current selection and range are captured before tools change, and the mediator must
    // implement both NodeListMediator and RangeMediator for these casts.
    Node sourceNode = ((RangeMediator)mediator).getFocusedNode();
    Range sourceRange = ((RangeMediator)mediator).getRange();
    // The default tool is refreshed on every call, even when the active tool stays the same.
    setDefaultTool(getDefaultDesignPageTool(mediator));
    
    DesignPageTool newTool = getDesignPageTool(mediator);
    // judge to be updated
    if (isToBeUpdated(newTool)) {

      // Edit policies on the root document part are rebuilt before the selection is restored and
      // the tool is switched.
      EditPart rootEP = (EditPart) getContents();
      if (rootEP instanceof DocumentEditPart)
        ((DocumentEditPart) rootEP).updateEditPolicies();

      // Update selection and range
      if (sourceNodeList != null) {
        // Outside free layout mode a single-node selection is cleared; for example, one selected
        // image gives a null node list, while two selected nodes are set again as they were. With
        // no node list, the range is restored together with its focused node.
        if (!isFreeLayoutMode() && sourceNodeList.getLength() == 1) {
          ((NodeListMediator)mediator).setNodeList(null);
        } else {
          ((NodeListMediator)mediator).setNodeList(sourceNodeList);
        }
      } else {
        ((RangeMediator)mediator).setRange(sourceRange, sourceNode);
      }
      
      // Setting new page operation by target page type
      setTool(newTool);
    }
    
    // Passing false lets a caller batch several changes before one redraw.
    if(updateView) updateView();
  }

  /**
   * @see com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl#updateView()
   */
  public void updateView() {
    // After redrawing, the selection is reapplied only while the editor's active page type is 0,
    // the value this class uses for the design page.
    super.updateView();
    // Update selection while the design page is active.
    if (editor != null && editor.getActivePageType() == 0) {
      updateSelection();
    }    
  }

  /**
   * Update selection
   */
  public void updateSelection() {
    // A node list takes precedence over a range, and each is reset to its own current value; the
    // mediator must already be set.
    if (mediator.getNodeList() != null) {
      mediator.setNodeList(mediator.getNodeList());
    } else if (((RangeMediator)mediator).getRange() != null) {
      ((RangeMediator)mediator).setRange(((RangeMediator)mediator).getRange());
    }
  }

  /**
   * setDefaultCSSFile
   */
  public void setDefaultCSSFile(String filename) {
    // A null file name clears the default style sheet.
    ICSSModel model = null;
    if (filename != null) {
      StructuredModel sm = new ModelManagerUtil(getControl().getShell(), "").getModelForRead(new Path(filename)); //$NON-NLS-1$
      if (sm != null) {
        // Only a model whose content type is CSS is kept; any other model read here is released at
        // once so its read count is balanced.
        if ("com.ibm.sed.manage.CSS".equals(sm.getContentTypeHandler().getId())) { //$NON-NLS-1$
          model = (ICSSModel) sm;
        } else {
          sm.releaseFromRead();
        }
      }
    }
    // Whether the view needs redrawing is decided before the old model is released.
    boolean changed = (model != defaultCssModel);
    if (defaultCssModel != null)
      defaultCssModel.releaseFromRead();
    defaultCssModel = model;

    // update view if needed
    if (changed) {
    	updateView();
    }
  }

  /**
   * 
   * @param elem Element
   * @return CSSStyleDeclaration
   */
  public CSSStyleDeclaration getDefaultStyle(Element elem) {
    // Null when no default style sheet is loaded; otherwise the declaration from the default
    // sheet's rules that match the element is returned.
    if (defaultCssModel == null)
      return null;
    CSSQueryTraverser traverser = new CSSQueryTraverser();
    traverser.setElement(elem, null);
    traverser.apply(defaultCssModel.getDocument());
    CSSStyleDeclaration decl = traverser.getDeclaration();
    return decl;
  }

  /**
   * Notify the update of referenced resource to synchronize with it.
   */
  public void updateResources() {
    // Ignored after dispose, when the synchronizer has been cleared.
    if (rcSync != null)
      rcSync.update();
  }

  /**
   * @see com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl#setStatusLine(IStatusLine)
   */
  public void setStatusLine(IStatusLine statusLine) {
    // The status line is stored so that a tool installed later by setTool also receives it; the
    // current tool and the drag handler stub get it right away.
    this.statusLine = statusLine;
    if(tool != null)
      tool.setStatusLine(statusLine);
    if(dragHandler != null)
      dragHandler.setStatusLine(statusLine);
  }



  private void setSystemChangeListener(boolean on) {
  }

  public void handleEvent(Event event) {
  }

  /**
   * reapply page property changes by preferences to manage styles.
   */
  public void resetStyles() {
    // Only a DocumentEditPart root is handled; for any other root type the ClassCastException is
    // swallowed and nothing is reset.
    EditPart part = (EditPart) getContents();
    if (part != null) {
      DocumentEditPart dep = null;
      try {
        dep = (DocumentEditPart) part;
      } catch (ClassCastException cce) {
      }
      if (dep != null) { // reset styles only on this document part's tree.
        // The container style is refreshed first, then styles are removed on the document part's
        // tree.
        ContainerStyle style = getContainerStyle(false);
        if (style != null)
          style.update(true);
        // remove styles on this document part's tree and its descendants.
        dep.resetStyles(true);
      }
    }
  }
  
  /**
   * Adds or removes the viewer on the XML editor plugin's preference store; nothing happens if
   * that store is null.
   */
  private void setPreferenceChangeListener(boolean on) {
  	// add or remove this viewer as listener of the XML editor preference store
    IPreferenceStore ps = XMLEditorPlugin.getDefault().getPreferenceStore();
    if (ps != null) {
      if (on) {
        ps.addPropertyChangeListener(this);
      } else { 
        ps.removePropertyChangeListener(this);
      }
    }
	
  }
    
  /* (non-Javadoc)
   * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
   */
  public void propertyChange(PropertyChangeEvent event) {
    // Option is null after dispose, so property events arriving late are ignored.
    if (option != null) {
      option.updateTooltips();      
      updateView();
    }
  }
  
  /**
   * Set canvas font height in pixel.
   */
  public final void setIMCaretHeight(int height) {
    // Only positive heights that differ from the stored one trigger a font rebuild; for example,
    // changing from 16 to 20 stores 20 and calls setFont, while 0 or a repeat of 16 does nothing.
    if (height > 0 && canvasFontHeight != height){
      canvasFontHeight = height;
      setFont();
    }  
  }

  public HTMLEditor getEditor() {
    return editor;
  }

  protected DesignPageTool getTool() {
    // Null until initEditDomain installs a tool, and again after dispose.
    return tool;
  }

  /**
   * @see com.ibm.etools.webedit.editparts.FocusChangeListener#focusChanged(org.eclipse.gef.EditPart, boolean)
   */
  public void focusChanged(EditPart focusedPart, boolean gain) {
	// The focused part is first mapped to its tracker target by the current tool, then selected on
	// focus gain or deselected on focus loss; a null target is ignored.
	if(focusedPart != null) {
	  focusedPart = tool.getTrackerTarget(focusedPart);
	  if(focusedPart != null)
	    if(gain)
	  	  select(focusedPart);
	    else { 
	  	  deselect(focusedPart);
	    }
	}  
  }
  /** 
   * 
   * true if specified 'part' is layout cell.
   */
  public boolean isLayoutCell(EditPart part) {
    // Only parts whose model is a DOM Node qualify, and only while free layout mode is on, since
    // getFreeLayoutSupport() is null otherwise.
    if(part == null) return false;
    Object modelObject = part.getModel();
    Node model =
      (modelObject instanceof Node) ? (Node) modelObject : null;
    if(model == null) return false;

    if(getFreeLayoutSupport() != null &&
      FreeLayoutSupportUtil.isLayoutCell(model)) return true;
    return false;
  }

  /**
   * 
   * true if specified 'part' is layout table.
   */
  public boolean isLayoutTable(EditPart part) {
    // Same checks as isLayoutCell, testing for a layout table instead.
    if(part == null) return false;
    Object modelObject = part.getModel();
    Node model =
    (modelObject instanceof Node) ? (Node) modelObject : null;
	if(model == null) return false;

	if(getFreeLayoutSupport() != null &&
	  FreeLayoutSupportUtil.isLayoutTable(model)) return true;
	return false;
  }

  /** 
   * 
   * true if specified 'part' is layout table comment.
   */
  public boolean isLayoutTableComment(EditPart part) {
    // Uses getFreeLayoutSupport(false), so layout table comments are recognised even when free
    // layout mode is off.
    if(part == null) return false;
    Object modelObject = part.getModel();
    Node model =
      (modelObject instanceof Node) ? (Node) modelObject : null;
    if(model == null) return false;

    if(getFreeLayoutSupport(false) != null &&
      FreeLayoutSupportUtil.isLayoutTableComment(model)) return true;
    return false;
  }

  /** 
   * 
   * true if specified 'part' is layout cell comment.
   */
  public boolean isLayoutCellComment(EditPart part) {
    // Like isLayoutTableComment, does not require free layout mode.
    if(part == null) return false;
    Object modelObject = part.getModel();
    Node model =
      (modelObject instanceof Node) ? (Node) modelObject : null;
    if(model == null) return false;

    if(getFreeLayoutSupport(false) != null &&
      FreeLayoutSupportUtil.isLayoutCellComment(model)) return true;
    return false;
  }
  /**
   * true if specified 'part' can not be edited.
   */
  public boolean isMaskedPart(EditPart part) {
    // Parts without a DOM Node model are never masked.
    if(part == null)
      return false;
    Object modelObject = part.getModel();
    Node model =
      (modelObject instanceof Node) ? (Node) modelObject : null;
    if(model == null) 
    	return false;
    
    // Text nodes and solid parts are masked when the part itself cannot be edited; any other part
    // is masked when its children cannot be edited.
    if(model.getNodeType() == Node.TEXT_NODE || PartAnalyzer.isSolid(part))
      return !(VisualEditPartUtil.canEdit(part));

    return !(VisualEditPartUtil.isChildEditable(part));
  }  
  
  /**
   * Applies the device option of the editor to the view option.
   */
  public void setDeviceOption() {
    // Requires a non-null editor; the editor's device option is handed to the shared view option.
    DeviceOptionImpl deviceOpt = getEditor().getDeviceOption();
    option.setDeviceOption(deviceOpt);
    
  }
  
  /**
   * @see com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl#hookControl()
   */
  protected void hookControl() {
    // The traverse listener is added only after the superclass has hooked a control.
    super.hookControl();
    if(getControl() != null)
      getControl().addTraverseListener(traverseListener);
  }

  /**
   * @see com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl#unhookControl()
   */
  protected void unhookControl() {
    // Removes the traverse listener added in hookControl when a control is still present.
    super.unhookControl();
    if(getControl() != null)
      getControl().removeTraverseListener(traverseListener);
  }

    public void updateVisual() {
      // Only a DocumentEditPart root is refreshed; other roots and empty contents are ignored.
      EditPart root = (EditPart)getContents();
      if(root != null &&
         root instanceof DocumentEditPart) {
         ((DocumentEditPart)root).updateVisual(true, true);
      }
    }

  protected HTMLStyleFactory createStyleFactory(Canvas c){
  // WML pages get the WML style factory and all others the HTML one; the editor must be set.
  if(editor.isWML())
    return new WMLStyleFactoryImpl(c);
  return new HTMLStyleFactoryImpl(c);
  }

  public EditPartRange getEditPartRange() {
    return editPartRange;
  }

  public void setEditPartRange(EditPartRange range) {
    editPartRange = range;
  }

    public final void updateNeedsEncoding() {
  	  // Stays false when there are no contents or the root model is not an XMLNode belonging to an
  	  // XMLModel.
  	  boolean b = false;
      EditPart root = (EditPart) getContents();
      if (root != null) {
        Object o = root.getModel();
        if (o instanceof XMLNode) {
          Object curModel = ((XMLNode) o).getModel();
          if (curModel instanceof XMLModel) {
          	b = calculateNeedsEncoding((XMLModel) curModel);
          }
        }
      }
      // consider the toggling
  	  if (option.needsEncoding() != b) {
        // The view is redrawn only when the flag actually toggles.
        option.setNeedsEncoding(b);
        updateView();
      }
    }

	/**
	 * Load a class.
	 */
	static Class loadClass(String name) {
	    // Wraps the checked ClassNotFoundException in NoClassDefFoundError, so the lazy class
	    // caches in setModel and addEditQueryFactory need no try block.
	    try {
	        return Class.forName(name);
	    } catch (ClassNotFoundException e) {
	        throw new NoClassDefFoundError(e.getMessage());
	    }
	}

}
