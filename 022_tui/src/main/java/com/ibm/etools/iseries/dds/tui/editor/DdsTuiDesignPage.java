/*
 * Design page of a graphical screen editor. createPartControl splits the page with a vertical
 * sash: a collapsible screen-controls section sits above, and the design viewer with a
 * magnification bar sits below. createGraphicalViewer builds the viewer inside a ruler composite
 * and copies the bidi defaults into the current preferences. It then calls
 * configureEditPartViewer, which adds drop listeners, the snap grid and the rulers. The page
 * listens to the screen manager and to preference changes, and refreshes the viewer contents, grid
 * bounds, palette drawers and toolbar in response. setScreenManager must be called after
 * createPartControl and before any record or refresh event, because updatePalette and refresh use
 * the screen manager and the screen composite.
 */
package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.iseries.dds.tui.adapters.AbstractRecordAdapter;
import com.ibm.etools.iseries.dds.tui.commands.DdsCutAction;
import com.ibm.etools.iseries.dds.tui.commands.DdsDeleteAction;
import com.ibm.etools.iseries.dds.tui.commands.DdsDropTargetListener;
import com.ibm.etools.iseries.dds.tui.commands.DdsPasteAction;
import com.ibm.etools.iseries.dds.tui.commands.DdsPropertiesAction;
import com.ibm.etools.iseries.dds.tui.commands.DdsRedoAction;
import com.ibm.etools.iseries.dds.tui.commands.DdsTemplateTransferDropTargetListener;
import com.ibm.etools.iseries.dds.tui.commands.DdsUndoAction;
import com.ibm.etools.iseries.dds.tui.editparts.DdsHelpSpecificationEditPart;
import com.ibm.etools.iseries.dds.tui.editparts.DdsRecordEditPart;
import com.ibm.etools.iseries.dds.tui.editparts.figures.DdsRootEditPart;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.palette.DdsPaletteRoot;
import com.ibm.etools.iseries.dds.tui.screens.IScreenManagerListener;
import com.ibm.etools.iseries.dds.tui.screens.IScreenRecordChangeListener;
import com.ibm.etools.iseries.dds.tui.screens.Screen;
import com.ibm.etools.iseries.dds.tui.screens.ScreenComposite;
import com.ibm.etools.iseries.dds.tui.screens.ScreenManager;
import com.ibm.etools.iseries.dds.tui.screens.ScreenPropertyChangeEvent;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiGraphic;
import com.ibm.etools.tui.models.ITuiMapComposite;
import com.ibm.etools.tui.ui.TuiUiFunctions;
import com.ibm.etools.tui.ui.actions.CopyAction;
import com.ibm.etools.tui.ui.actions.FilterSelectionAction;
import com.ibm.etools.tui.ui.actions.HideAllMapsAction;
import com.ibm.etools.tui.ui.actions.HideMapAction;
import com.ibm.etools.tui.ui.actions.ShowAllMapsAction;
import com.ibm.etools.tui.ui.actions.ShowMapAction;
import com.ibm.etools.tui.ui.actions.ShowSourcePopupAction;
import com.ibm.etools.tui.ui.actions.TuiAlignmentAction;
import com.ibm.etools.tui.ui.actions.TuiBidiAction;
import com.ibm.etools.tui.ui.actions.TuiGefAlignmentAction;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;
import com.ibm.etools.tui.ui.editors.pages.TuiDesignPage;
import com.ibm.etools.tui.ui.editparts.TuiEditPartFactory;
import com.ibm.etools.tui.ui.editparts.TuiFieldEditPart;
import com.ibm.etools.tui.ui.editparts.TuiMapEditPart;
import com.ibm.etools.tui.ui.editparts.TuiPresentationModelEditPart;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;
import com.ibm.etools.tui.ui.editparts.figures.TuiGridLayer;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapper;
import com.ibm.etools.tui.ui.layout.TuiCentimeterLayoutMapper;
import com.ibm.etools.tui.ui.layout.TuiFontLayoutMapper;
import com.ibm.etools.tui.ui.layout.TuiInchLayoutMapper;
import com.ibm.etools.tui.ui.ruler.TuiRuler;
import com.ibm.etools.tui.ui.ruler.TuiRulerComposite;
import com.ibm.etools.tui.ui.ruler.TuiRulerProvider;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.rulers.RulerProvider;
import org.eclipse.gef.ui.actions.DirectEditAction;
import org.eclipse.gef.ui.actions.PrintAction;
import org.eclipse.gef.ui.actions.SaveAction;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.util.TransferDropTargetListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.IExpansionListener;
import org.eclipse.ui.forms.widgets.Section;

/**
 * The page within the editor where the design actually occurs
 */
public class DdsTuiDesignPage extends TuiDesignPage implements IExpansionListener, MouseTrackListener,
    MouseListener, IScreenManagerListener, IScreenRecordChangeListener {
  public static final String copyright = "© Copyright Sample Vendor 2006, 2008."; //$NON-NLS-1$

  /** The zoom percent button */
  protected Button _button100Percent = null;

  /** The 'fit width' button */
  protected Button _buttonFitWidth = null;

  /** The parent composite */
  protected Composite _compositeParent = null;

  /** The expandable composite */
  protected DdsTuiExpandableComposite _compositeExpandable = null;

  /** The screen composite */
  protected ScreenComposite _compositeScreen = null;

  /** The cursor to use when the mouse is over the expandable composite */
  protected Cursor _cursorHand = null;

  /** The format for displaying the zoom percent */
  protected DecimalFormat _decimalFormat = new DecimalFormat("####%"); //$NON-NLS-1$

  /** The sash form weights */
  protected int[] _iaSashFormWeights = new int[] { 30, 70 };

  /** The magnification percent label */
  protected Label _labelPercentMagnification = null;

  /** The screen manager */
  protected ScreenManager _screenManager = null;

  /** The magnification slider */
  protected Slider _sliderMagnification = null;

  /**
   * Creates the DdsTuiDesignPage
   */
  public DdsTuiDesignPage(ITuiEditor parent) {
    // Hands the owning editor to the superclass; the inherited parent field used throughout this
    // page is that editor.
    super(parent);
  }

  /**
   * Computes the information label for the selected object.
   */
  protected String computeInformationLabel(EditPart part) {
    // Starts from an empty label, so an edit part whose model is neither a map composite nor a
    // graphic yields an empty string; a map composite yields its own name.
    String s = ""; //$NON-NLS-1$
    if (part.getModel() instanceof ITuiMapComposite) {
      s = NLS.bind("{0}", ((ITuiElement) part.getModel()).getName()); //$NON-NLS-1$
    } else if (part.getModel() instanceof ITuiGraphic) {
      // For a graphic, the parent edit part's model is taken as the record, so field FLD1 in
      // record REC1 gives "REC1 - FLD1", while a field with a null or empty name gives just
      // "REC1".
      String sFieldRecord = ((ITuiElement) part.getParent().getModel()).getName();
      String sField = ((ITuiElement) part.getModel()).getName();
      if ((sField != null) && !sField.equals("")) { //$NON-NLS-1$
        s = NLS.bind("{0} - {1}", sFieldRecord, sField); //$NON-NLS-1$
      } else {
        s = NLS.bind("{0}", sFieldRecord); //$NON-NLS-1$
      }
    }
    return s;
  }

  /**
   * Adds two drop listeners, one for ordinary transfers and one for palette templates, both bound
   * to the owning editor. It then sets the grid and ruler viewer properties from the root edit
   * part's layout mapper. createGraphicalViewer calls this only after setGraphicalViewer, because
   * every step reads getGraphicalViewer().
   */
  protected void configureEditPartViewer(EditPartViewer viewer) {
    TransferDropTargetListener listener = new DdsDropTargetListener(viewer, (DdsTuiEditor) getParent());
    viewer.addDropTargetListener(listener);
    listener = new DdsTemplateTransferDropTargetListener(viewer, (DdsTuiEditor) getParent());
    viewer.addDropTargetListener(listener);

    ITuiLayoutMapper tuiMapper = ((TuiRootEditPart) getGraphicalViewer().getRootEditPart())
        .getTuiLayoutMapper();
    // Only a font-based mapper turns on snapping. The spacing is one character cell, truncated to
    // whole pixels, so a 7.6 by 15.2 cell snaps on a 7 by 15 grid.
    if (tuiMapper instanceof TuiFontLayoutMapper) {
      // Snap to the character grid
      getGraphicalViewer().setProperty(SnapToGrid.PROPERTY_GRID_ENABLED, new Boolean(true));
      Dimension spacing = new Dimension();
      spacing.height = (int) tuiMapper.getGridHeight();
      spacing.width = (int) tuiMapper.getGridWidth();
      getGraphicalViewer().setProperty(SnapToGrid.PROPERTY_GRID_SPACING, spacing);
      // The grid origin (1,1) matches the (1,1) corner that setGridBounds uses for the grid layer,
      // so snapped positions line up with the drawn grid.
      Point origin = new Point(1, 1);
      getGraphicalViewer().setProperty(SnapToGrid.PROPERTY_GRID_ORIGIN, origin);
      Control c = getGraphicalViewer().getControl();
      // The design-area help context is attached only when the font mapper is in use.
      DdsTuiHelp.setHelp(c, DdsTuiHelp.DESIGN_AREA);
    }

    // Set Up the rulers

    int nRulerType;
    // The ruler type is 1 for a centimeter mapper and 0 for an inch mapper. Otherwise it is the
    // truncated cell height, so a font mapper with 16-pixel rows passes 16 to the vertical ruler.
    if (tuiMapper instanceof TuiCentimeterLayoutMapper) {
      nRulerType = 1;
    } else if (tuiMapper instanceof TuiInchLayoutMapper) {
      nRulerType = 0;
    } else {
      nRulerType = (int) tuiMapper.getGridHeight();
    }

    // The vertical ruler is stored in the inherited sideRuler field and wrapped in a provider that
    // the viewer reads under the vertical-ruler property.
    sideRuler = new TuiRuler(false, nRulerType);// vertical

    TuiRulerProvider provider = null;
    if (sideRuler != null) {
      provider = new TuiRulerProvider(sideRuler);
    }
    getGraphicalViewer().setProperty(RulerProvider.PROPERTY_VERTICAL_RULER, provider);

    // The horizontal ruler follows the same choice but uses the cell width, so 8-pixel-wide cells
    // give type 8.
    if (tuiMapper instanceof TuiCentimeterLayoutMapper) {
      nRulerType = 1;
    } else if (tuiMapper instanceof TuiInchLayoutMapper) {
      nRulerType = 0;
    } else {
      nRulerType = (int) tuiMapper.getGridWidth();
    }

    // The horizontal ruler goes into the inherited topRuler field and is published under the
    // horizontal-ruler property; visibility then follows the show-ruler editor preference.
    topRuler = new TuiRuler(true, nRulerType); // horizontal

    provider = null;
    if (topRuler != null) {
      provider = new TuiRulerProvider(topRuler);
    }

    getGraphicalViewer().setProperty(RulerProvider.PROPERTY_HORIZONTAL_RULER, provider);

    // Set the rulers visibility
    getGraphicalViewer().setProperty(
        RulerProvider.PROPERTY_RULER_VISIBILITY,
        (parent.getTuiEditorPreferences().getBoolean(
            "com.ibm.etools.tui.ui.preferences.show1Ruler")) ? new Boolean(true) //$NON-NLS-1$
            : new Boolean(false));

  }

  /**
   * @see com.ibm.etools.tui.ui.editors.pages.TuiDesignPage#createActions()
   */
  protected void createActions() {
    // Each action is registered through the add method for its group: stack actions for undo and
    // redo, edit-part actions for selection-based commands, an editor action for save, a
    // workbench-part action for print, and plain actions for bidi.
    DdsTuiEditor parentEditor = (DdsTuiEditor) getParent();
    IAction action = null;
    action = new DdsUndoAction(parentEditor);
    addStackAction(action);
    action = new DdsRedoAction(parentEditor);
    addStackAction(action);
    action = new DdsDeleteAction(this, parentEditor);
    addEditPartAction(action);
    action = new DirectEditAction(this);
    addEditPartAction(action);
    action = new DdsCutAction(this, parentEditor);
    addEditPartAction(action);
    action = new CopyAction(this);
    addEditPartAction(action);
    action = new DdsPasteAction(this, parentEditor);
    addEditPartAction(action);
    // Six GEF alignment actions, one for each of LEFT, RIGHT, TOP, BOTTOM, CENTER and MIDDLE.
    action = new TuiGefAlignmentAction(this, PositionConstants.LEFT);
    addEditPartAction(action);
    action = new TuiGefAlignmentAction(this, PositionConstants.RIGHT);
    addEditPartAction(action);
    action = new TuiGefAlignmentAction(this, PositionConstants.TOP);
    addEditPartAction(action);
    action = new TuiGefAlignmentAction(this, PositionConstants.BOTTOM);
    addEditPartAction(action);
    action = new TuiGefAlignmentAction(this, PositionConstants.CENTER);
    addEditPartAction(action);
    action = new TuiGefAlignmentAction(this, PositionConstants.MIDDLE);
    addEditPartAction(action);
    // Six further alignment actions, distinguished only by the integer argument 0 through 5.
    action = new TuiAlignmentAction(this, 0);
    addEditPartAction(action);
    action = new TuiAlignmentAction(this, 1);
    addEditPartAction(action);
    action = new TuiAlignmentAction(this, 2);
    addEditPartAction(action);
    action = new TuiAlignmentAction(this, 3);
    addEditPartAction(action);
    action = new TuiAlignmentAction(this, 4);
    addEditPartAction(action);
    action = new TuiAlignmentAction(this, 5);
    addEditPartAction(action);
    action = new DdsPropertiesAction(this);
    addEditPartAction(action);

    action = new ShowSourcePopupAction(this);
    addEditPartAction(action);
    action = new FilterSelectionAction(this);
    addEditPartAction(action);
    action = new HideAllMapsAction(this);
    addEditPartAction(action);
    action = new ShowAllMapsAction(this);
    addEditPartAction(action);
    action = new ShowMapAction(this);
    addEditPartAction(action);
    action = new HideMapAction(this);
    addEditPartAction(action);
    action = new SaveAction(this);
    addEditorAction(action);
    // The print action's text is replaced by the GEF print label before it is registered.
    action = new PrintAction(this);
    ((PrintAction) action).setText(GEFMessages.PrintAction_Label);
    addWorkbenchPartAction(action);
    // Four bidi actions are created with arguments 0, 1, 3 and 2, in that order, and added without
    // a group.
    action = new TuiBidiAction(this, 0);
    addAction(action);
    action = new TuiBidiAction(this, 1);
    addAction(action);
    action = new TuiBidiAction(this, 3);
    addAction(action);
    action = new TuiBidiAction(this, 2);
    addAction(action);
    // After all actions exist, refreshes the editor and workbench-part groups, as updateActions
    // below defines.
    updateActions();
  }

  /**
   * Creates the graphical viewer with its rulers, root edit part and bidi settings
   */
  protected void createGraphicalViewer(Composite parentComposite) {
    // The viewer's control is created as a child of the ruler composite so the rulers can frame
    // it. The symmetric-swap and numeric-swap flags start false and change only on the Arabic path
    // below.
    TuiRulerComposite rulerComp = new TuiRulerComposite(parentComposite, SWT.NONE);
    boolean setSymSwap = false;
    boolean setNumSwap = false;
    rulerComposite = rulerComp;
    viewer = new TuiGraphicalViewer(this);
    viewer.createControl(rulerComp);
    viewer.setEditDomain(getEditDomain());
    viewer.getControl().setBackground(parentComposite.getBackground());
    // The edit-part factory is looked up by the editor's id, so the factory decides which edit
    // part each model element gets.
    TuiEditPartFactory epFactory = TuiUiFunctions.getEditPartFactory(parent.getEditorId());
    viewer.setEditPartFactory(epFactory);
    // The root edit part shows the cursor layer, shows the grid according to the showGrid editor
    // preference, and starts at zoom 1.0; a later zoomLevel preference event rescales it.
    DdsRootEditPart rootEditPart = new DdsRootEditPart(parent);
    rootEditPart.setShowCursorLayer(true);
    rootEditPart.setShowGrid(parent.getTuiEditorPreferences().getBoolean(
        "com.ibm.etools.tui.ui.preferences.showGrid")); //$NON-NLS-1$
    rootEditPart.getZoomManager().setZoom(1.0);
    rootEditPart.setBlinkToggle(parent.getTuiEditorPreferences().getBoolean(
        "com.ibm.etools.tui.ui.preferences.blinkFields")); //$NON-NLS-1$
    // With bidi enabled and a bidi code page, each default (rtl, visual) is applied to the root
    // edit part and copied into the current rtl and visual settings, in both the plugin preference
    // store and the editor preferences. Otherwise, all four current bidi settings are forced to
    // false in both places. Either way, the current values are reset each time a viewer is
    // created.
    if (parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.bidiDefEnable") //$NON-NLS-1$
        && isBidiCodePage()) {
      rootEditPart.setRTL(parent.getTuiEditorPreferences().getBoolean(
          "com.ibm.etools.biditools.defrtlBidi")); //$NON-NLS-1$
      parent.getTuiPlugin().getPreferenceStore()
          .setValue("com.ibm.etools.biditools.rtlBidi", //$NON-NLS-1$
              parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.defrtlBidi")); //$NON-NLS-1$
      parent.getTuiEditorPreferences().setBoolean("com.ibm.etools.biditools.rtlBidi", //$NON-NLS-1$
          parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.defrtlBidi")); //$NON-NLS-1$
      rootEditPart.setVisual(parent.getTuiEditorPreferences().getBoolean(
          "com.ibm.etools.biditools.visualDefBidi")); //$NON-NLS-1$
      parent.getTuiPlugin()
          .getPreferenceStore()
          .setValue("com.ibm.etools.biditools.visualBidi", //$NON-NLS-1$
              parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.visualDefBidi")); //$NON-NLS-1$
      parent.getTuiEditorPreferences().setBoolean("com.ibm.etools.biditools.visualBidi", //$NON-NLS-1$
          parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.visualDefBidi")); //$NON-NLS-1$
      // Symmetric and numeric swap take their defaults only for an Arabic code page; on any other
      // bidi code page both stay false.
      if (isArabicCodePage()) {
        setSymSwap = parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.symswapDefBidi"); //$NON-NLS-1$
        setNumSwap = parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.numswapDefBidi"); //$NON-NLS-1$
      }
      rootEditPart.setSymSwap(setSymSwap);
      parent.getTuiPlugin().getPreferenceStore().setValue("com.ibm.etools.biditools.symswapBidi", setSymSwap); //$NON-NLS-1$
      parent.getTuiEditorPreferences().setBoolean("com.ibm.etools.biditools.symswapBidi", setSymSwap); //$NON-NLS-1$
      rootEditPart.setNumSwap(setNumSwap);
      parent.getTuiPlugin().getPreferenceStore().setValue("com.ibm.etools.biditools.numswapBidi", setNumSwap); //$NON-NLS-1$
      parent.getTuiEditorPreferences().setBoolean("com.ibm.etools.biditools.numswapBidi", setNumSwap); //$NON-NLS-1$
    } else {
      parent.getTuiPlugin().getPreferenceStore().setValue("com.ibm.etools.biditools.rtlBidi", false); //$NON-NLS-1$
      parent.getTuiEditorPreferences().setBoolean("com.ibm.etools.biditools.rtlBidi", false); //$NON-NLS-1$
      parent.getTuiPlugin().getPreferenceStore().setValue("com.ibm.etools.biditools.visualBidi", false); //$NON-NLS-1$
      parent.getTuiEditorPreferences().setBoolean("com.ibm.etools.biditools.visualBidi", false); //$NON-NLS-1$
      parent.getTuiPlugin().getPreferenceStore().setValue("com.ibm.etools.biditools.symswapBidi", false); //$NON-NLS-1$
      parent.getTuiEditorPreferences().setBoolean("com.ibm.etools.biditools.symswapBidi", false); //$NON-NLS-1$
      parent.getTuiPlugin().getPreferenceStore().setValue("com.ibm.etools.biditools.numswapBidi", false); //$NON-NLS-1$
      parent.getTuiEditorPreferences().setBoolean("com.ibm.etools.biditools.numswapBidi", false); //$NON-NLS-1$

    }
    // Shaping is set true for an Arabic code page whether or not bidi is enabled; this method
    // never sets it back to false.
    if (isArabicCodePage()) {
      parent.getTuiPlugin().getPreferenceStore().setValue("com.ibm.etools.biditools.shapingBidi", true); //$NON-NLS-1$
      parent.getTuiEditorPreferences().setBoolean("com.ibm.etools.biditools.shapingBidi", true); //$NON-NLS-1$
    }

    viewer.setRootEditPart(rootEditPart);
    viewer.setKeyHandler(new GraphicalViewerKeyHandler(viewer).setParent(getCommonKeyHandler()));
    // Registers the page for editor preference changes, which arrive in propertyChange below.
    parent.getTuiEditorPreferences().addPropertyChangeListener(this);
    viewer.addSelectionChangedListener(this);
    registerEditPartViewer(viewer);
    // The viewer object itself handles mouse, resize and paint events of its control; the casts
    // rely on viewer having been created as a TuiGraphicalViewer above.
    viewer.getControl().addMouseMoveListener((TuiGraphicalViewer) viewer);
    viewer.getControl().addMouseListener((TuiGraphicalViewer) viewer);
    viewer.getControl().addControlListener((TuiGraphicalViewer) viewer);
    viewer.getControl().addPaintListener((TuiGraphicalViewer) viewer);
    // setGraphicalViewer must come before configureEditPartViewer, which reads the root edit part
    // through getGraphicalViewer.
    setGraphicalViewer(viewer);
    configureEditPartViewer(viewer);
    // The ruler composite receives the viewer only after configureEditPartViewer has set the ruler
    // provider properties.
    rulerComp.setGraphicalViewer((ScrollingGraphicalViewer) getGraphicalViewer());
    // The context menu is also registered with the site under the editor's context menu id, so the
    // workbench can contribute to it.
    DdsTuiContextMenuProvider provider = new DdsTuiContextMenuProvider(viewer, getActionRegistry());
    viewer.setContextMenu(provider);
    getSite().registerContextMenu(parent.getContextMenuId(), provider, viewer);
    viewer.setKeyHandler(new GraphicalViewerKeyHandler(viewer).setParent(getCommonKeyHandler()));
    // The top ruler figure is mirrored to the rtl value just copied from the default, then
    // repainted.
    if (parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.bidiDefEnable") //$NON-NLS-1$
        && isBidiCodePage()) {
      rulerComp.getTopFigure().setRTL(
          parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.rtlBidi")); //$NON-NLS-1$
      rulerComp.getTopFigure().repaint();
    }
    // Initialization runs last, once the root edit part, listeners, rulers and context menu are
    // all in place.
    initializeGraphicalViewer();
  }

  /**
   * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(Composite)
   */
  @Override
  public void createPartControl(Composite parent) {
    // The parent is kept for getComposite. The sash's first child is the expandable section
    // holding the screen composite, and its second child holds the design area and magnification
    // bar; the 30/70 weights are applied only after both children exist.
    _compositeParent = parent;
    DdsTuiHelp.setHelp(parent, DdsTuiHelp.SCREEN_DESIGNER);
    SashForm sash = new SashForm(parent, SWT.VERTICAL);
    // The section starts expanded. Its expansion events go to expansionStateChanged, and its mouse
    // clicks and enter/exit events go to mouseUp, mouseEnter and mouseExit on this page.
    _compositeExpandable = new DdsTuiExpandableComposite(sash, SWT.BORDER, Section.TWISTIE);
    _compositeExpandable.setText(Messages.NL_Design_page_screen_controls);
    _compositeExpandable
        .setToolTipText(Tooltips.NL_Select_to_hide_or_to_show_the_screen_controls);
    _compositeExpandable
        .setToggleToolTipText(Tooltips.NL_Select_to_hide_or_to_show_the_screen_controls);
    DdsTuiHelp.setHelp(_compositeExpandable, DdsTuiHelp.SCREEN_DESIGNER);
    _compositeScreen = new ScreenComposite(_compositeExpandable, SWT.NONE);
    _compositeExpandable.setClient(_compositeScreen);
    _compositeExpandable.setExpanded(true);
    _compositeExpandable.addExpansionListener(this);
    Color colorTwistee = (Color) Display.getCurrent().getSystemColor(14);
    _compositeExpandable.setToggleColor(colorTwistee);
    _compositeExpandable.addMouseListener(this);
    _compositeExpandable.addMouseTrackListener(this);
    // Hand cursor shown while the pointer is over the section; see mouseEnter and mouseExit.
    _cursorHand = new Cursor(_compositeExpandable.getDisplay(), SWT.CURSOR_HAND);

    // A margin-free grid layout stacks the design composite, which fills both directions, above
    // the magnification composite, which fills horizontally only.
    Composite compositeDesignAndMagnification = new Composite(sash, SWT.NONE);
    GridLayout gridLayout = new GridLayout();
    gridLayout.marginHeight = 0;
    gridLayout.marginWidth = 0;
    gridLayout.verticalSpacing = 0;
    compositeDesignAndMagnification.setLayout(gridLayout);
    Composite compositeDesign = new Composite(compositeDesignAndMagnification, SWT.BORDER);
    GridData gridData = new GridData(GridData.FILL_BOTH);
    compositeDesign.setLayoutData(gridData);
    FillLayout fillLayout = new FillLayout();
    compositeDesign.setLayout(fillLayout);
    // The superclass builds its design controls inside the bordered fill-layout composite. The
    // magnification bar is created afterwards and is handed the graphical viewer and the editor
    // preferences.
    super.createPartControl(compositeDesign);
    MagnificationComposite compositeMagnification = new MagnificationComposite(
        compositeDesignAndMagnification, SWT.NONE,
        getParent().getTuiEditorPreferences(), getGraphicalViewer(), this);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    compositeMagnification.setLayoutData(gridData);
    // SWT requires one weight per sash child; there are exactly two children here.
    sash.setWeights(_iaSashFormWeights);
  }

  /**
   * @see com.ibm.etools.tui.ui.editors.pages.TuiDesignPage#createToolbar(org.eclipse.swt.widgets.Composite)
   */
  protected void createToolbar(Composite parent) {
    // Initial button states come from the plugin preference store rather than the editor
    // preferences: grid, sample data, zoom percent, black-and-white view and transparent records.
    toolbar = new DdsTuiDesignPageToolbar(this);
    Control control = toolbar.createControl(parent);
    control.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    toolbar
        .setGridButtonState(this.parent.getTuiPlugin().getPreferenceStore()
            .getBoolean("com.ibm.etools.tui.ui.preferences.showGrid")); //$NON-NLS-1$
    toolbar
        .setSampleDataButtonState(this.parent.getTuiPlugin().getPreferenceStore()
            .getBoolean("com.ibm.etools.tui.ui.preferences.showSampleData")); //$NON-NLS-1$
    toolbar.setZoomPercent(this.parent.getTuiPlugin().getPreferenceStore()
        .getDouble("com.ibm.etools.tui.ui.preferences.zoomLevel")); //$NON-NLS-1$
    toolbar.setBWViewButtonState(this.parent.getTuiPlugin().getPreferenceStore()
        .getBoolean("com.ibm.etools.tui.ui.preferences.bwView")); //$NON-NLS-1$
    ((DdsTuiDesignPageToolbar) toolbar)
        .setOpaqueButtonState(this.parent
            .getTuiPlugin()
            .getPreferenceStore()
            .getBoolean("com.ibm.etools.dds.tui.designer.preferences.transparentRecords")); //$NON-NLS-1$
  }

  /**
   * Expands or collapse the control part of the design page
   * 
   * @param bExpand
   *            whether to expand the control area
   */
  protected void expandControlArea(boolean bExpand) {
    // Update the sash
    SashForm sashForm = (SashForm) _compositeExpandable.getParent();
    // Expanding restores the weights saved at the last collapse. Collapsing saves the current
    // weights, raising the first to at least 80 so a later expand leaves room, for example turning
    // {50, 950} into {80, 950}. It then gives the top pane the section's preferred height in
    // pixels: with a 600-pixel sash and a 25-pixel section, the weights become {25, 575}.
    if (bExpand) {
      sashForm.setWeights(_iaSashFormWeights);
    } else {
      _iaSashFormWeights = sashForm.getWeights();
      if (_iaSashFormWeights[0] < 80) {
        _iaSashFormWeights[0] = 80;
      }
      org.eclipse.swt.graphics.Point ptExpandable = _compositeExpandable.computeSize(SWT.DEFAULT, SWT.DEFAULT);
      org.eclipse.swt.graphics.Point ptSash = sashForm.getSize();
      sashForm.setWeights(new int[] { ptExpandable.y, ptSash.y - ptExpandable.y });
    }
    // The section title is reset to the same text after every change.
    _compositeExpandable.setText(Messages.NL_Design_page_screen_controls);
  }

  /**
   * @see org.eclipse.ui.forms.events.IExpansionListener#expansionStateChanged(org.eclipse.ui.forms.events.ExpansionEvent)
   */
  public void expansionStateChanged(ExpansionEvent e) {
    // The event's new state chooses between restoring and collapsing the sash.
    expandControlArea(e.getState());
  }

  /**
   * @see org.eclipse.ui.forms.events.IExpansionListener#expansionStateChanging(org.eclipse.ui.forms.events.ExpansionEvent)
   */
  public void expansionStateChanging(ExpansionEvent e) {
  }

  /**
   * If the specific part of an edit part is selected, returns the record containing that part.
   * Otherwise returns null.
   */
  protected AbstractRecordAdapter getActiveRecord() {
    // Only the first selected edit part counts. A field or help specification is replaced by its
    // parent, and only a record edit part yields a result, so selecting a field inside a record
    // returns that record's adapter, while no selection or any other part gives null.
    EditPart part = getSelectedEditPart();
    // Check whether we are working in a field edit part.
    // If so get its record parent
    if (part instanceof TuiFieldEditPart) {
      part = part.getParent();
    } else if (part instanceof DdsHelpSpecificationEditPart) { // handle help specs
      part = part.getParent();
    }
    if (part instanceof DdsRecordEditPart) { // if a record, return its model
      return (AbstractRecordAdapter) part.getModel();
    }
    return null;
  }

  /**
   * Returns the parent composite of the page
   */
  public Composite getComposite() {
    return _compositeParent;
  }

  /**
   * Returns the graphical viewer for the page
   */
  public GraphicalViewer getGraphicalViewer() {
    return viewer;
  }

  /**
   * Returns the parent (editor) of this design page
   */
  public ITuiEditor getParent() {
    return parent;
  }

  /**
   * Returns the selected edit part or null if none selected
   */
  public EditPart getSelectedEditPart() {
    // Only the first element of a structured selection is used, so a multi-selection returns its
    // first edit part; an empty selection or a non-edit-part element gives null.
    ISelection selection = getViewer().getSelection();
    EditPart part;
    if (selection instanceof StructuredSelection) {
      Object objectSelected = ((StructuredSelection) selection).getFirstElement();
      if (objectSelected instanceof EditPart) {
        part = (EditPart) objectSelected;
        return part;
      }
    }
    return null;
  }

  /**
   * @see org.eclipse.ui.part.EditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
   */
  public void init(IEditorSite site, IEditorInput input) throws PartInitException {
    // The site must be set before getSite() is used to register the page as a window-wide
    // selection listener; the action registry is initialized afterwards.
    setSite(site);
    setInput(input);
    getSite().getWorkbenchWindow().getSelectionService().addSelectionListener(this);
    initializeActionRegistry();
  }

  /**
   * @see org.eclipse.swt.events.MouseListener#mouseDoubleClick(org.eclipse.swt.events.MouseEvent)
   */
  public void mouseDoubleClick(MouseEvent e) {
  }

  /**
   * @see org.eclipse.swt.events.MouseListener#mouseDown(org.eclipse.swt.events.MouseEvent)
   */
  public void mouseDown(MouseEvent e) {
  }

  /**
   * @see org.eclipse.swt.events.MouseTrackListener#mouseEnter(org.eclipse.swt.events.MouseEvent)
   */
  public void mouseEnter(MouseEvent e) {
    // Sets the hand cursor while the pointer is over the section.
    _compositeExpandable.setCursor(_cursorHand);
  }

  /**
   * @see org.eclipse.swt.events.MouseTrackListener#mouseExit(org.eclipse.swt.events.MouseEvent)
   */
  public void mouseExit(MouseEvent e) {
    // Null restores the default cursor once the pointer leaves the section.
    _compositeExpandable.setCursor(null);
  }

  /**
   * @see org.eclipse.swt.events.MouseTrackListener#mouseHover(org.eclipse.swt.events.MouseEvent)
   */
  public void mouseHover(MouseEvent e) {
  }

  /**
   * @see org.eclipse.swt.events.MouseListener#mouseUp(org.eclipse.swt.events.MouseEvent)
   */
  public void mouseUp(MouseEvent e) {
    // A click anywhere on the section flips its current state and resizes the sash directly, with
    // the same logic as the twistie.
    boolean bExpanding = !_compositeExpandable.isExpanded();
    _compositeExpandable.setExpanded(bExpanding);
    expandControlArea(bExpanding);
  }

  /**
   * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
   */
  @Override
  public void propertyChange(PropertyChangeEvent event) {
    // Toolbar events for transparent records and help specifications are written to both the
    // plugin store and the editor preferences before the root edit part is refreshed; other
    // toolbar events go to the superclass. Events from other sources are matched on zoom, font,
    // grid color, or else passed to the superclass.
    if (event.getSource() == toolbar) {
      if (event.getProperty().equals("com.ibm.etools.dds.tui.designer.preferences.transparentRecords")) { //$NON-NLS-1$
        // The new value must be a Boolean; the cast fails for any other type.
        boolean bOpaque = ((Boolean) event.getNewValue()).booleanValue();
        parent.getTuiPlugin().getPreferenceStore().setValue("com.ibm.etools.dds.tui.designer.preferences.transparentRecords", bOpaque); //$NON-NLS-1$
        parent.getTuiEditorPreferences().setBoolean("com.ibm.etools.dds.tui.designer.preferences.transparentRecords", bOpaque); //$NON-NLS-1$
        getViewer().getRootEditPart().refresh();
      } else if (event.getProperty().equals("com.ibm.etools.dds.tui.designer.preferences.helpSpecs")) { //$NON-NLS-1$
        boolean bShowHelpSpecs = ((Boolean) event.getNewValue()).booleanValue();
        parent.getTuiPlugin().getPreferenceStore().setValue("com.ibm.etools.dds.tui.designer.preferences.helpSpecs", bShowHelpSpecs); //$NON-NLS-1$
        parent
            .getTuiEditorPreferences()
            .setBoolean("com.ibm.etools.dds.tui.designer.preferences.helpSpecs", bShowHelpSpecs); //$NON-NLS-1$
        // When help specifications are hidden and one is selected, the selection moves to its
        // containing edit part before the refresh.
        if (!bShowHelpSpecs) {
          EditPart editPartSelected = getSelectedEditPart();
          if (editPartSelected instanceof DdsHelpSpecificationEditPart) {
            Object objParent = (EditPart) ((DdsHelpSpecificationEditPart) editPartSelected).getParent();
            StructuredSelection structuredSelection = new StructuredSelection(objParent);
            getViewer().setSelection(structuredSelection);
          }
        }
        getViewer().getRootEditPart().refresh();
      } else {
        super.propertyChange(event);
      }
    } else if (event.getProperty().equals("com.ibm.etools.tui.ui.preferences.zoomLevel")) { //$NON-NLS-1$
      // The zoom preference is a percent, so 150.0 becomes a zoom factor of 1.5;
      // presentation-model edit parts are then refreshed.
      double dValue = ((Double) (event.getNewValue())).doubleValue() / 100;
      ((TuiRootEditPart) viewer.getRootEditPart()).getZoomManager().setZoom(dValue);
      ((TuiRootEditPart) viewer.getRootEditPart())
          .refreshEditPartsOfType(TuiPresentationModelEditPart.class);
    } else if (event.getProperty().equals("com.ibm.etools.tui.ui.preferences.fontName") //$NON-NLS-1$
        || event.getProperty().equals("com.ibm.etools.tui.ui.preferences.fontSize")) { //$NON-NLS-1$
      ((TuiRootEditPart) viewer.getRootEditPart()).getTuiLayoutMapper().setFont(
          TuiResourceManager.getInstance().getFont(
              parent.getTuiEditorPreferences().getString(
                  "com.ibm.etools.tui.ui.preferences.fontName"), //$NON-NLS-1$
              parent.getTuiEditorPreferences().getInt(
                  "com.ibm.etools.tui.ui.preferences.fontSize"), SWT.NONE)); //$NON-NLS-1$
      // A font name or size change first gives the layout mapper the new font, because the grid
      // bounds and cell sizes are computed from it. The grid is then resized, and presentation,
      // map and field edit parts are refreshed.
      setGridBounds();
      // Sets the custom updateGrid viewer property to true.
      getGraphicalViewer().setProperty("updateGrid", new Boolean(true)); //$NON-NLS-1$
      ((TuiRootEditPart) viewer.getRootEditPart())
          .refreshEditPartsOfType(TuiPresentationModelEditPart.class);
      ((TuiRootEditPart) viewer.getRootEditPart()).refreshEditPartsOfType(TuiMapEditPart.class);
      ((TuiRootEditPart) viewer.getRootEditPart()).refreshEditPartsOfType(TuiFieldEditPart.class);
    } else if (event.getProperty().equals("com.ibm.etools.tui.ui.preferences.gridColor")) { //$NON-NLS-1$
      ((DdsTuiDesignPageToolbar) toolbar).setGridButtonState(true);
      ((TuiRootEditPart) viewer.getRootEditPart()).setGridColor((RGB) event.getNewValue());
      ((TuiRootEditPart) viewer.getRootEditPart())
          .refreshEditPartsOfType(TuiPresentationModelEditPart.class);
    } else {
      // Every other preference falls through to the superclass handler.
      try {
        super.propertyChange(event);
      } catch (SWTException e) {
      }
    }
  }

  /**
   * Called when a record is added to the screen
   */
  public void recordAdded() {
    // Each record event only recomputes the palette, because the drawer visibility depends on
    // whether records exist and whether the selected record is a subfile.
    updatePalette();
  }

  /**
   * Called when a record is removed from the screen
   */
  public void recordRemoved() {
    updatePalette();
  }

  /**
   * Called when a record is selected
   */
  public void recordSelected(AbstractRecordAdapter recordAdapter) {
    // The record argument is not used; updatePalette reads the record from the current selection
    // instead.
    updatePalette();
  }

  /**
   * Called when a record is selected from the screen manager
   */
  public void recordSelectedFromScreenManager(AbstractRecordAdapter record) {
    updatePalette();
  }

  /**
   * Refreshes the page contents, status bar, palette and toolbar
   */
  public void refresh() {
    // The screen controls are updated first, then the grid bounds and the edit-part tree. The
    // status bar is updated only for a structured selection, and the palette and toolbar come
    // last.
    _compositeScreen.updateContent();
    setGridBounds();
    getViewer().getRootEditPart().refresh();

    ISelection selection = getViewer().getSelection();
    if (selection instanceof StructuredSelection) {
      updateStatusBar((StructuredSelection) selection);
    }
    updatePalette();
    updateToolbar();
  }

  /**
   * Called when a screen property is changed from the screen manager
   */
  public void screenPropertyChangedFromScreenManager(ScreenPropertyChangeEvent event) {
    // A screen property change updates only the screen controls and the toolbar; the viewer
    // contents are left as they are.
    _compositeScreen.updateContent();
    updateToolbar();
  }

  /**
   * Called when a screen is selected from the screen manager
   */
  public void screenSelectedFromScreenManager(ScreenManager screenManager) {
    // Switching screens replaces the viewer contents with the active screen before the palette is
    // recomputed, so the palette sees the new screen's records.
    getViewer().setContents(screenManager.getActiveScreen());
    updatePalette();
    _compositeScreen.updateContent();
    updateToolbar();
  }

  /**
   * Reveals and selects the specified edit part. Help specifications are made visible if needed.
   */
  public void selectAndShowEditPart(EditPart editPart) {
    // Selecting a help specification turns on the toolbar's show-help-specs state. A figure with
    // empty bounds, such as one not yet laid out, has its parent figure validated first so that
    // reveal can scroll to real coordinates.
    if (editPart instanceof DdsHelpSpecificationEditPart) {
      ((DdsTuiDesignPageToolbar) toolbar).setShowHelpSpecsButtonState(true);
    }
    IFigure f = ((AbstractGraphicalEditPart) editPart).getFigure();
    Rectangle r = f.getBounds();
    if (r.isEmpty()) {
      IFigure f2 = ((AbstractGraphicalEditPart) editPart.getParent()).getFigure();
      f2.validate();
    }
    // Reveal scrolls the part into view, and select then makes it the primary selection.
    getViewer().reveal(editPart);
    getViewer().select(editPart);
  }

  /**
   * Reveals and selects the specified edit parts. Help specifications are made visible if needed.
   */
  public void selectAndShowEditPart(List<EditPart> listEditParts) {
    // Each part is revealed in turn, so the view ends on the last one; the whole list is then
    // selected in one call, and an empty list yields an empty selection.
    for (EditPart editPart : listEditParts) {
      if (editPart instanceof DdsHelpSpecificationEditPart) {
        ((DdsTuiDesignPageToolbar) toolbar).setShowHelpSpecsButtonState(true);
      }
      IFigure f = ((AbstractGraphicalEditPart) editPart).getFigure();
      Rectangle r = f.getBounds();
      if (r.isEmpty()) {
        IFigure f2 = ((AbstractGraphicalEditPart) editPart.getParent()).getFigure();
        f2.validate();
      }
      getViewer().reveal(editPart);
    }
    getViewer().setSelection(new StructuredSelection(listEditParts));
  }

  @Override
  public void setEditDomain(DefaultEditDomain ded) {
    // The superclass palette root is replaced with a DdsPaletteRoot and installed in the edit
    // domain; updatePalette relies on this type when it casts paletteRoot.
    super.setEditDomain(ded);
    super.paletteRoot = new DdsPaletteRoot((DdsTuiEditor) parent);
    getEditDomain().setPaletteRoot(getPaletteRoot());
  }

  protected void setGridBounds() {
    // Limits the grid layer to the presentation model's size in character cells, starting at
    // (1,1). For an 80 by 24 screen, the rectangle (1,1,80,24) is converted to pixels by the
    // layout mapper. Nothing happens when the root has no grid layer.
    TuiRootEditPart rootep = (TuiRootEditPart) getViewer().getRootEditPart();
    TuiGridLayer gridLayer = rootep.getGridLayer();
    if (gridLayer != null) {
      DdsTuiEditor editor = (DdsTuiEditor) getParent();
      Rectangle rect = new Rectangle(new Point(1, 1), editor.getPresentationModel().getSize());
      gridLayer.setBounds(rootep.getTuiLayoutMapper().convertToPixelRectangle(rect));
      gridLayer.repaint();
    }
  }

  /**
   * Sets whether the page is in read-only mode
   * 
   * @param bReadOnly
   *            whether the page is in read-only mode
   */
  public void setReadOnly(boolean bReadOnly) {
    // Read-only mode is forwarded to the screen composite and the toolbar only.
    _compositeScreen.setReadOnly(bReadOnly);
    ((DdsTuiDesignPageToolbar) getToolbar()).setReadOnly(bReadOnly);
  }

  /**
   * Sets the screen manager
   * 
   * @param screenManager
   *            screenManager
   */
  public void setScreenManager(ScreenManager screenManager) {

    // Requires createPartControl to have run, since the screen composite receives the manager. The
    // page registers for both record changes and screen manager events.
    _screenManager = screenManager;
    _compositeScreen.setScreenManager(screenManager);
    ((DdsTuiDesignPageToolbar) getToolbar()).setScreenManager(screenManager);
    screenManager.addScreenRecordChangeListener(this);
    screenManager.addScreenManagerListener(this);
  }

  /**
   * @see com.ibm.etools.tui.ui.editors.pages.TuiDesignPage#updateActions()
   */
  public void updateActions() {
    // Refreshes only the editor and workbench-part action groups; edit-part and stack actions are
    // not touched here.
    super.updateActions(super.editorActionIDs);
    super.updateActions(super.workbenchPartActionIDs);
  }

  /**
   * Updates the palette according to what the screenManager says the active screen is
   */
  protected void updatePalette() {
    // Get the records on the screen. If no records, then we need to
    // disable certain parts of the palette.
    Screen s = _screenManager.getActiveScreen();
    // Without an active screen the palette is left unchanged.
    if (s == null) {
      return;
    }
    // A screen with no child records hides the fields, constants and help drawers.
    boolean bHasRecords = true;
    List listRecords = s.getChildren();
    if (listRecords.isEmpty()) {
      bHasRecords = false;
    }
    // The subfile check runs only when records exist, and it uses the record found from the
    // selection, so with nothing selected the subfile flag stays false and every entry is shown.
    boolean bSubfile = false;
    if (bHasRecords) {
      AbstractRecordAdapter recordAdapter = getActiveRecord();
      if ((recordAdapter != null) && recordAdapter.isSubfile()) {
        bSubfile = true;
      }
    }
    // Every top-level palette child is cast to PaletteDrawer, so the palette root must contain
    // only drawers; drawers with other ids are left unchanged.
    DdsPaletteRoot palette = (DdsPaletteRoot) paletteRoot;
    List listPaletteChildren = palette.getChildren();
    Iterator iterPaletteChildren = listPaletteChildren.iterator();
    while (iterPaletteChildren.hasNext()) {
      PaletteDrawer drawer = (PaletteDrawer) iterPaletteChildren.next();
      String strDrawerID = drawer.getId();
      // The fields drawer appears whenever records exist, but its continued-field entry is hidden
      // while a subfile record is selected.
      if (strDrawerID.equals("com.ibm.etools.iseries.dds.paletteGroup.fields")) //$NON-NLS-1$
      {
        drawer.setVisible(bHasRecords);
        if (bHasRecords) {
          List listDrawerChildren = drawer.getChildren();
          Iterator iterDrawerChildren = listDrawerChildren.iterator();
          while (iterDrawerChildren.hasNext()) {
            PaletteEntry entry = (PaletteEntry) iterDrawerChildren.next();
            if (entry.getId().equals("com.ibm.etools.ddseditor.continuedfield")) //$NON-NLS-1$
            {// not available for subfile records
              entry.setVisible(!bSubfile);
            }
          }
        }
      } else if (strDrawerID.equals("com.ibm.etools.iseries.dds.paletteGroup.constants")) //$NON-NLS-1$
      {
        // The constants drawer follows the same rule; its date and time constant entries are
        // hidden for a subfile record.
        drawer.setVisible(bHasRecords);
        if (bHasRecords) {
          List listDrawerChildren = drawer.getChildren();
          Iterator iterDrawerChildren = listDrawerChildren.iterator();
          while (iterDrawerChildren.hasNext()) {
            PaletteEntry entry = (PaletteEntry) iterDrawerChildren.next();
            if (entry.getId().equals("com.ibm.etools.ddseditor.dateconstant")) //$NON-NLS-1$
            {
              entry.setVisible(!bSubfile);
            } else if (entry.getId().equals("com.ibm.etools.ddseditor.timeconstant")) //$NON-NLS-1$
            {
              entry.setVisible(!bSubfile);
            }
          }
        }
      } else if (strDrawerID.equals("com.ibm.etools.iseries.dds.paletteGroup.help")) //$NON-NLS-1$
      {
        // The help drawer needs records and a non-subfile selection; for example, selecting a
        // subfile record on a populated screen hides it.
        drawer.setVisible(bHasRecords && !bSubfile);
      }
    }
  }

  protected void updateToolbar() {
    // The toolbar is cast to DdsTuiDesignPageToolbar, which createToolbar installs, and it
    // refreshes its own state.
    DdsTuiDesignPageToolbar toolbar = (DdsTuiDesignPageToolbar) getToolbar();
    toolbar.updateToolbar();
  }

  /**
   * Does nothing on this page.
   */
  public void doTest(String id) {
  }
}
