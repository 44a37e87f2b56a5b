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
import com.ibm.etools.iseries.dds.tui.editparts.figures.DdsRootEditPart;
import com.ibm.etools.iseries.dds.tui.palette.DdsPaletteRoot;
import com.ibm.etools.iseries.dds.tui.screens.IScreenManagerListener;
import com.ibm.etools.iseries.dds.tui.screens.IScreenRecordChangeListener;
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
import com.ibm.etools.tui.ui.editparts.TuiPresentationModelEditPart;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;
import com.ibm.etools.tui.ui.editparts.figures.TuiGridLayer;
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

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.rulers.RulerProvider;
import org.eclipse.gef.ui.actions.DirectEditAction;
import org.eclipse.gef.ui.actions.PrintAction;
import org.eclipse.gef.ui.actions.SaveAction;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.util.PropertyChangeEvent;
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
import org.eclipse.ui.forms.widgets.ExpandableComposite;

/**
 * The DdsDesignPage is an extension of the abstract TuiDesignPage for the DDS
 * designer. It hosts a collapsible area with the screen controls above the
 * graphical viewer and the magnification controls, and keeps the palette in
 * step with the records of the active screen.
 * 
 */
public class DdsDesignPage extends TuiDesignPage implements IExpansionListener,
		MouseTrackListener, MouseListener, IScreenManagerListener,
		IScreenRecordChangeListener {

	public static final String copyright = "© Copyright IBM Corporation 2006."; //$NON-NLS-1$ 

	/**
	 * The instance of the toggle button used to change the magnification
	 * percentage of the main design screen.
	 */
	protected Button _button100Percent = null;

	/**
	 * The instance of the toggle button used to display the screen at the
	 * maximum zoom level to fill the entire width of the design page.
	 */
	protected Button _buttonFitWidth = null;

	/**
	 * The cursor instance used when the mouse is over the instance of the
	 * ExpandableComposite used to show and hide the screen controls.
	 */
	protected Cursor _cursorHand = null;

	/**
	 * The instance of the number format class used to format the label of the
	 * zoom percentage.
	 */
	protected DecimalFormat _decimalFormat = new DecimalFormat("####%"); //$NON-NLS-1$

	/**
	 * The instance of the ExpandableComposite used to show and hide the
	 * screen controls.
	 */
	protected ExpandableComposite _compositeExpandable = null;

	/**
	 * The instance of the label that displays the zoom percentage.
	 */
	protected Label _labelPercentMagnification = null;

	/**
	 * The composite holding the screen controls.
	 */
	protected ScreenComposite _compositeScreen = null;

	/**
	 * The DDS screen manager instance that manages all composites and editing
	 * for the current source member.
	 */
	protected ScreenManager _screenManager = null;

	/**
	 * The instance of the slider that allows the zoom percentage to be changed.
	 */
	protected Slider _sliderMagnification = null;

	/**
	 * The SashForm weights to size the controls for the DDS designer result.
	 */
	protected int[] _iaSashFormWeights = { 30, 70 };

	/**
	 * Creates a design page for the specified editor
	 * 
	 * @param parent
	 *            The DDS editor, (DdsTuiEditor)
	 * 
	 * @see #init(IEditorSite, IEditorInput)
	 */
	public DdsDesignPage(ITuiEditor parent) {
		super(parent);
	}

	/**
	 * @see com.ibm.etools.tui.ui.editors.pages.TuiDesignPage#computeInformationLabel(org.eclipse.gef.EditPart)
	 */
	protected String computeInformationLabel(EditPart editPart) {
		String label = ""; //$NON-NLS-1$

		// Map composites show their own name. Graphics show their parent's name, and any other
		// model gives an empty label.
		if (editPart.getModel() instanceof ITuiMapComposite) {
			label = NLS.bind("{0}", ((ITuiElement) editPart.getModel()) //$NON-NLS-1$
					.getName());
		} else if (editPart.getModel() instanceof ITuiGraphic) {
			// This line requires the parent edit part's model to be an ITuiElement; otherwise the
			// cast throws.
			String parentName = ((ITuiElement) ((ITuiElement) editPart
					.getParent().getModel())).getName();
			String graphicName = ((ITuiElement) ((ITuiElement) editPart
					.getModel())).getName();

			// A null or empty graphic name shows the parent name alone. Otherwise the label has
			// the form "parent - graphic".
			if ((graphicName == null) || (graphicName.equals(""))) { //$NON-NLS-1$
				label = NLS.bind("{0}", parentName); //$NON-NLS-1$
			} else {
				label = NLS.bind("{0} - {1}", parentName, graphicName); //$NON-NLS-1$
			}
		}

		return label;
	}

	/**
	 * Adds drop listeners. The DdsDropTargetListener is a drop listener that
	 * manages the creation of models based on a drop event. And the
	 * DdsTemplateTransferDropTargetListener listens for drop events from the
	 * DDS Source Viewer.
	 * 
	 * @param viewer
	 *            the viewer (selection widget) being configured
	 */
	protected void configureEditPartViewer(EditPartViewer viewer) {

		// The two drop listeners share the viewer and the DDS editor; getParent must return a
		// DdsTuiEditor here.
		viewer.addDropTargetListener(new DdsDropTargetListener(viewer,
				(DdsTuiEditor) getParent()));
		viewer
				.addDropTargetListener(new DdsTemplateTransferDropTargetListener(
						viewer, (DdsTuiEditor) getParent()));
		ITuiLayoutMapper mapper = ((TuiRootEditPart) getGraphicalViewer()
				.getRootEditPart()).getTuiLayoutMapper();
		// turn on the snap grid
		if (mapper instanceof TuiFontLayoutMapper) {
			// Snap to grid is turned on only with the font layout mapper. Centimeter and inch
			// layouts do not snap.
			getGraphicalViewer().setProperty(SnapToGrid.PROPERTY_GRID_ENABLED,
					new Boolean(true));
			// set up the grid spacing
			Dimension spacing = new Dimension();
			// The grid size is truncated to whole pixels, so a grid height of 8.75 becomes 8.
			spacing.height = (int) mapper.getGridHeight();

			spacing.width = (int) mapper.getGridWidth();

			getGraphicalViewer().setProperty(
					SnapToGrid.PROPERTY_GRID_SPACING, spacing);
			// The grid origin (1, 1) matches the origin that refresh uses for the grid layer
			// bounds.
			Point origin = new Point(1, 1);
			getGraphicalViewer().setProperty(SnapToGrid.PROPERTY_GRID_ORIGIN,
					origin);
		}
		// end of turn on the snap grid
		// ruler unit: 1 for centimeters, 0 for inches, else the grid size
		int unit;
		if (mapper instanceof TuiCentimeterLayoutMapper) {
			unit = 1;
		} else if (mapper instanceof TuiInchLayoutMapper) {
			unit = 0;
		} else {
			unit = (int) mapper.getGridHeight();
		}
		sideRuler = new TuiRuler(false, unit);
		TuiRulerProvider provider = null;
		if (sideRuler != null) {
			provider = new TuiRulerProvider(sideRuler);
		}
		getGraphicalViewer().setProperty(RulerProvider.PROPERTY_VERTICAL_RULER,
				provider);
		if (mapper instanceof TuiCentimeterLayoutMapper) {
			unit = 1;
		} else if (mapper instanceof TuiInchLayoutMapper) {
			unit = 0;
		} else {
			unit = (int) mapper.getGridWidth();
		}
		topRuler = new TuiRuler(true, unit);
		TuiRulerProvider provider1 = null;
		if (topRuler != null) {
			provider1 = new TuiRulerProvider(topRuler);
		}
		getGraphicalViewer().setProperty(RulerProvider.PROPERTY_HORIZONTAL_RULER,
				provider1);
		// Ruler visibility follows the editor preference each time the viewer is configured.
		getGraphicalViewer()
				.setProperty(
						RulerProvider.PROPERTY_RULER_VISIBILITY,
						new Boolean(
								((ITuiEditor) parent)
										.getTuiEditorPreferences()
										.getBoolean(
												"com.ibm.etools.tui.ui.preferences.show1Ruler")));//$NON-NLS-1$
	}

	/**
	 * Registers the supported actions.
	 */
	protected void createActions() {

		DdsTuiEditor editor = (DdsTuiEditor) getParent();
		addStackAction(new DdsUndoAction(editor));
		addStackAction(new DdsRedoAction(editor));
		addEditPartAction(new DdsDeleteAction(this, editor));
		addEditPartAction(new DirectEditAction(this));
		addEditPartAction(new DdsCutAction(this, editor));
		addEditPartAction(new CopyAction(this));
		addEditPartAction(new DdsPasteAction(this, editor));

		addEditPartAction(new TuiGefAlignmentAction(this, PositionConstants.LEFT));
		addEditPartAction(new TuiGefAlignmentAction(this, PositionConstants.RIGHT));
		addEditPartAction(new TuiGefAlignmentAction(this, PositionConstants.TOP));
		addEditPartAction(new TuiGefAlignmentAction(this,
				PositionConstants.BOTTOM));
		addEditPartAction(new TuiGefAlignmentAction(this, PositionConstants.CENTER));
		addEditPartAction(new TuiGefAlignmentAction(this, PositionConstants.MIDDLE));

		// The numeric arguments select the alignment variant by index; each index from 0 to 5 is
		// registered once.
		addEditPartAction(new TuiAlignmentAction(this, 0));
		addEditPartAction(new TuiAlignmentAction(this, 1));
		addEditPartAction(new TuiAlignmentAction(this, 2));
		addEditPartAction(new TuiAlignmentAction(this, 3));
		addEditPartAction(new TuiAlignmentAction(this, 4));
		addEditPartAction(new TuiAlignmentAction(this, 5));

		addEditPartAction(new DdsPropertiesAction(this));
		addEditPartAction(new ShowSourcePopupAction(this));
		addEditPartAction(new FilterSelectionAction(this));

		HideAllMapsAction hideAllAction = new HideAllMapsAction(this);
		addEditPartAction(hideAllAction);

		ShowAllMapsAction showAllAction = new ShowAllMapsAction(this);
		addEditPartAction(showAllAction);

		ShowMapAction showMapAction = new ShowMapAction(this);
		addEditPartAction(showMapAction);

		HideMapAction hideMapAction = new HideMapAction(this);
		addEditPartAction(hideMapAction);

		// The save action is registered as an editor action, so it is updated with the editor
		// actions.
		SaveAction saveAction = new SaveAction(this);
		addEditorAction(saveAction);
		PrintAction printAction = new PrintAction(this);
		// The print action gets its label from the GEF messages.
		printAction.setText(GEFMessages.PrintAction_Label);
		addWorkbenchPartAction(printAction);

		// Bidi actions start here
		addAction(new TuiBidiAction(this, 0));
		addAction(new TuiBidiAction(this, 1));
		addAction(new TuiBidiAction(this, 3));
		addAction(new TuiBidiAction(this, 2));

		// Bidi actions end here

		updateActions();

	}

	/**
	 * This method is a bootstrap method for the graphical viewer control which
	 * is used to drag and drop controls as well as activate the model for
	 * editing.
	 */
	protected void createGraphicalViewer(Composite parentComposite) {
		// create a composite of ruler
		TuiRulerComposite rulerComp = new TuiRulerComposite(parentComposite,
				SWT.NONE);
        // The swap flags stay false unless the code page is Arabic, so other bidi code pages store
        // false for both.
        boolean setSymSwap = false;
        boolean setNumSwap = false;
		rulerComposite = rulerComp;
		viewer = new TuiGraphicalViewer(this);
		viewer.createControl(rulerComp);
		viewer.setEditDomain(getEditDomain());
		viewer.getControl().setBackground(parentComposite.getBackground());

		TuiEditPartFactory epFactory = TuiUiFunctions.getEditPartFactory(parent
				.getEditorId());
		viewer.setEditPartFactory(epFactory);

		// The root edit part starts at zoom 1.0 with the cursor layer shown. Grid and blinking
		// follow the editor preferences.
		DdsRootEditPart rootEditPart = new DdsRootEditPart(((ITuiEditor) parent));
		rootEditPart.setShowCursorLayer(true);
		rootEditPart.setShowGrid(((ITuiEditor) parent).getTuiEditorPreferences()
				.getBoolean("com.ibm.etools.tui.ui.preferences.showGrid"));
		rootEditPart.getZoomManager().setZoom(1.0);
		rootEditPart
				.setBlinkToggle(((ITuiEditor) parent)
						.getTuiEditorPreferences()
						.getBoolean(
								"com.ibm.etools.tui.ui.preferences.blinkFields"));

		// With bidi enabled on a bidi code page, each default bidi setting is copied into both the
		// plugin preference store and the editor preferences. Otherwise, all four bidi settings
		// are reset to false in both places.
		if ((((ITuiEditor) parent).getTuiEditorPreferences().getBoolean(
				"com.ibm.etools.biditools.bidiDefEnable")) //$NON-NLS-1$ 
				&& isBidiCodePage()) {
			rootEditPart
					.setRTL(((ITuiEditor) parent).getTuiEditorPreferences()
							.getBoolean(
									"com.ibm.etools.biditools.defrtlBidi")); //$NON-NLS-1$
			((ITuiEditor) parent)
					.getTuiPlugin()
					.getPreferenceStore()
					.setValue(
							"com.ibm.etools.biditools.rtlBidi", ((ITuiEditor) parent).getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.defrtlBidi")); //$NON-NLS-1$ //$NON-NLS-2$
			((ITuiEditor) parent).getTuiEditorPreferences().setBoolean(
					"com.ibm.etools.biditools.rtlBidi", ((ITuiEditor) parent).getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.defrtlBidi")); //$NON-NLS-1$ //$NON-NLS-2$
			rootEditPart
					.setVisual(((ITuiEditor) parent).getTuiEditorPreferences()
							.getBoolean(
									"com.ibm.etools.biditools.visualDefBidi"));//$NON-NLS-1$
			((ITuiEditor) parent)
					.getTuiPlugin()
					.getPreferenceStore()
					.setValue(
							"com.ibm.etools.biditools.visualBidi", ((ITuiEditor) parent).getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.visualDefBidi")); //$NON-NLS-1$ //$NON-NLS-2$
			((ITuiEditor) parent).getTuiEditorPreferences().setBoolean(
					"com.ibm.etools.biditools.visualBidi", ((ITuiEditor) parent).getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.visualDefBidi")); //$NON-NLS-1$ //$NON-NLS-2$
			if (isArabicCodePage()) {
				setSymSwap = ((ITuiEditor) parent).getTuiEditorPreferences()
						.getBoolean("com.ibm.etools.biditools.symswapDefBidi");//$NON-NLS-1$
	            setNumSwap = ((ITuiEditor) parent).getTuiEditorPreferences()
				                .getBoolean("com.ibm.etools.biditools.numswapDefBidi");//$NON-NLS-1$
			}
			rootEditPart.setSymSwap(setSymSwap);
			((ITuiEditor) parent)
			.getTuiPlugin()
			.getPreferenceStore()
			.setValue(
					"com.ibm.etools.biditools.symswapBidi", setSymSwap); //$NON-NLS-1$ 
			((ITuiEditor) parent).getTuiEditorPreferences().setBoolean(
					"com.ibm.etools.biditools.symswapBidi", setSymSwap); //$NON-NLS-1$ 

			rootEditPart.setNumSwap(setNumSwap);
			((ITuiEditor) parent)
			.getTuiPlugin()
			.getPreferenceStore()
			.setValue(
					"com.ibm.etools.biditools.numswapBidi", setNumSwap); //$NON-NLS-1$ 
			((ITuiEditor) parent).getTuiEditorPreferences().setBoolean(
					"com.ibm.etools.biditools.numswapBidi", setNumSwap); //$NON-NLS-1$ 
		} else {
			((ITuiEditor) parent).getTuiPlugin().getPreferenceStore().setValue(
					"com.ibm.etools.biditools.rtlBidi", false); //$NON-NLS-1$ 
			((ITuiEditor) parent).getTuiEditorPreferences().setBoolean(
					"com.ibm.etools.biditools.rtlBidi", false); //$NON-NLS-1$ 
			((ITuiEditor) parent).getTuiPlugin()
					.getPreferenceStore().setValue(
							"com.ibm.etools.biditools.visualBidi", false); //$NON-NLS-1$ 
			((ITuiEditor) parent).getTuiEditorPreferences().setBoolean(
					"com.ibm.etools.biditools.visualBidi", false); //$NON-NLS-1$ 
			((ITuiEditor) parent).getTuiPlugin().getPreferenceStore().setValue(
					"com.ibm.etools.biditools.symswapBidi", false); //$NON-NLS-1$ 
			((ITuiEditor) parent).getTuiEditorPreferences().setBoolean(
					"com.ibm.etools.biditools.symswapBidi", false); //$NON-NLS-1$ 
			((ITuiEditor) parent).getTuiPlugin().getPreferenceStore().setValue(
					"com.ibm.etools.biditools.numswapBidi", false); //$NON-NLS-1$ 
			((ITuiEditor) parent).getTuiEditorPreferences().setBoolean(
					"com.ibm.etools.biditools.numswapBidi", false); //$NON-NLS-1$ 
		}

		// Shaping is forced on for Arabic code pages whether or not bidi support is enabled.
		if (isArabicCodePage()) {
			((ITuiEditor) parent)
					.getTuiPlugin()
					.getPreferenceStore()
					.setValue(
							"com.ibm.etools.biditools.shapingBidi", true); //$NON-NLS-1$ 
			((ITuiEditor) parent).getTuiEditorPreferences().setBoolean(
					"com.ibm.etools.biditools.shapingBidi", true); //$NON-NLS-1$ 
		}

		// The root edit part must be set before configureEditPartViewer runs, because that method
		// reads the layout mapper from it.
		viewer.setRootEditPart(rootEditPart);
		viewer.setKeyHandler(new GraphicalViewerKeyHandler(viewer)
				.setParent(getCommonKeyHandler()));

		((ITuiEditor) parent).getTuiEditorPreferences()
				.addPropertyChangeListener(this);
		viewer.addSelectionChangedListener(this);
		registerEditPartViewer(viewer);

		// Register the graphical viewer as listener on its own control
		viewer.getControl().addMouseMoveListener((TuiGraphicalViewer) viewer);
		viewer.getControl().addMouseListener((TuiGraphicalViewer) viewer);
		viewer.getControl().addControlListener((TuiGraphicalViewer) viewer);
		viewer.getControl().addPaintListener((TuiGraphicalViewer) viewer);

		// The viewer is stored before the rulers are configured, because configureEditPartViewer
		// and the ruler composite read it through getGraphicalViewer.
		setGraphicalViewer(viewer);

		// add the drop target listeners and the rulers
		configureEditPartViewer(viewer);
		// hand the viewer to the ruler composite
		rulerComp.setGraphicalViewer((ScrollingGraphicalViewer) getGraphicalViewer());
		DdsTuiContextMenuProvider provider = new DdsTuiContextMenuProvider(
				viewer, getActionRegistry());
		viewer.setContextMenu(provider);
		getSite().registerContextMenu(
				((ITuiEditor) parent).getContextMenuId(), provider, viewer);

		viewer.setKeyHandler(new GraphicalViewerKeyHandler(viewer)
				.setParent(getCommonKeyHandler()));
		// set the ruler direction for bidi code pages

		if ((((ITuiEditor) parent).getTuiEditorPreferences().getBoolean(
				"com.ibm.etools.biditools.bidiDefEnable")) //$NON-NLS-1$ 
				&& isBidiCodePage()) {
			// The top ruler follows the right-to-left setting stored earlier in this method.
			rulerComp.getTopFigure().setRTL(((ITuiEditor) parent).getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.rtlBidi")); //$NON-NLS-1$ 
			rulerComp.getTopFigure().repaint();
		}
		// Initialization comes last, after the viewer is fully configured with its root, rulers,
		// menu and key handler.
		initializeGraphicalViewer();
	}

	/**
	 * Creates the sash form hosting the screen controls above the design area
	 * and the magnification controls.
	 */
	public void createPartControl(Composite parent) {

		// Create the sash form to host the viewer and zoom controls.
		SashForm sash = new SashForm(parent, SWT.VERTICAL);

		_compositeExpandable = new ExpandableComposite(sash,
				SWT.BORDER, ExpandableComposite.TWISTIE);
		_compositeExpandable
				.setText("Click on this bar to show and hide the controls"); //$NON-NLS-1$ 
		_compositeScreen = new ScreenComposite(_compositeExpandable, SWT.NONE);

		_compositeExpandable.setClient(_compositeScreen);
		_compositeExpandable.setExpanded(true);
		_compositeExpandable.addExpansionListener(this);

		// The color comes from the display as a system color and is used as is.
		Color colorTwistee = Display.getCurrent().getSystemColor(
				SWT.COLOR_DARK_CYAN);
		_compositeExpandable.setToggleColor(colorTwistee);
		_compositeExpandable.addMouseListener(this);
		_compositeExpandable.addMouseTrackListener(this);
		_cursorHand = new Cursor(_compositeExpandable.getDisplay(), SWT.CURSOR_HAND);

		Composite compositeDesignAndMagnification = new Composite(sash,SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.verticalSpacing = 0;
		compositeDesignAndMagnification.setLayout(gridLayout);

		Composite compositeDesign = new Composite(compositeDesignAndMagnification,SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		compositeDesign.setLayoutData(gridData);
		FillLayout fillLayout = new FillLayout();
		compositeDesign.setLayout(fillLayout);

		// The inherited page builds the graphical viewer inside compositeDesign. The magnification
		// composite is created afterwards because it needs that viewer.
		super.createPartControl(compositeDesign);

		MagnificationComposite compositeMagnification = new MagnificationComposite(
				compositeDesignAndMagnification, SWT.NONE, getParent()
						.getTuiEditorPreferences(), getGraphicalViewer(), this);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		compositeMagnification.setLayoutData(gridData);

		// The weights are applied only after both sash children exist, because SashForm expects
		// one weight for each child.
		sash.setWeights(_iaSashFormWeights);

	}

	/**
	 * Creates the toolbar of the design page and initializes its button
	 * states from the preference store.
	 * 
	 * @param parent
	 *            the composite hosting the toolbar
	 */
	protected void createToolbar(Composite parent) {

		// Each toolbar button state is taken from the plugin preference store when the toolbar is
		// created.
		toolbar = new DdsTuiDesignPageToolbar(this);
		Control toolbarControl = toolbar.createControl(parent);
		toolbarControl.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		((DdsTuiDesignPageToolbar) toolbar)
				.setGridButtonState(((ITuiEditor) this.parent).getTuiPlugin()
						.getPreferenceStore()
						.getBoolean(
								"com.ibm.etools.tui.ui.preferences.showGrid"));
		((DdsTuiDesignPageToolbar) toolbar)
				.setSampleDataButtonState(((ITuiEditor) this.parent)
						.getTuiPlugin().getPreferenceStore()
						.getBoolean(
								"com.ibm.etools.tui.ui.preferences.showSampleData"));
		((DdsTuiDesignPageToolbar) toolbar)
				.setZoomPercent(((ITuiEditor) this.parent).getTuiPlugin()
						.getPreferenceStore()
						.getDouble(
								"com.ibm.etools.tui.ui.preferences.zoomLevel"));
		((DdsTuiDesignPageToolbar) toolbar)
				.setBWViewButtonState(((ITuiEditor) this.parent).getTuiPlugin()
						.getPreferenceStore()
						.getBoolean(
								"com.ibm.etools.tui.ui.preferences.bwView"));
		((DdsTuiDesignPageToolbar) toolbar)
				.setOpaqueButtonState(((ITuiEditor) this.parent).getTuiPlugin()
						.getPreferenceStore()
						.getBoolean(
								"com.ibm.etools.dds.tui.designer.preferences.transparentRecords"));
	}

	/**
	 * Expand or collapse the controls of the designer page. Save the SashForm
	 * weights when hiding the controls and restore them when showing the
	 * controls again.
	 * 
	 * @param bExpand
	 *            true to expand the controls.
	 */
	protected void expandControlArea(boolean bExpand) {
		// This method requires the expandable composite to be a direct child of the SashForm
		// created in createPartControl.
		SashForm sashForm = (SashForm) _compositeExpandable.getParent();

		if (bExpand) {
			sashForm.setWeights(_iaSashFormWeights);
		} else {
			// Save the weights for next time.
			_iaSashFormWeights = sashForm.getWeights();
			// When collapsing, the saved weights are kept for the next expand, and the first
			// weight is raised to at least 80 so the controls get a usable share when shown again.
			// For example, saved weights {30, 70} become {80, 70}.
			if (_iaSashFormWeights[0] < 80) {
				_iaSashFormWeights[0] = 80;
			}

			// Compute the space to use for the collapsed control area.
			org.eclipse.swt.graphics.Point ptExpandable = _compositeExpandable.computeSize(-1, -1);
			org.eclipse.swt.graphics.Point ptSash = sashForm.getSize();
			// Here the weights are pixel heights: the collapsed bar's preferred height and the
			// rest of the sash. For example, a 600 pixel sash with a 25 pixel bar gives {25, 575},
			// so the bar takes only its own height.
			sashForm.setWeights(new int[] { ptExpandable.y,
					ptSash.y - ptExpandable.y });
		}

		// The label is replaced on every expand or collapse, so the longer hint set in
		// createPartControl only shows until the first toggle.
		_compositeExpandable.setText("Controls"); //$NON-NLS-1$ 
	}

	public void expansionStateChanged(ExpansionEvent e) {
		expandControlArea(e.getState());
	}

	public void expansionStateChanging(ExpansionEvent e) {
	}

	/**
	 * @return the viewer
	 */
	public GraphicalViewer getGraphicalViewer() {

		return viewer;
	}

	/**
	 * Returns the parent editor.
	 * 
	 * @return The parent editor part, (DdsTuiEditor)
	 */
	public ITuiEditor getParent() {

		return parent;
	}

	/**
	 * Initializes the page with the site and input, registers it as selection
	 * listener and initializes the action registry.
	 * 
	 * @see org.eclipse.ui.part.EditorPart#init(org.eclipse.ui.IEditorSite,
	 *      org.eclipse.ui.IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {

		// The site and input are set before the page registers as a selection listener and before
		// the action registry is built.
		setSite(site);
		setInput(input);
		getSite().getWorkbenchWindow().getSelectionService()
				.addSelectionListener(this);
		initializeActionRegistry();
	}

	public void mouseDoubleClick(MouseEvent e) {
	}

	public void mouseDown(MouseEvent e) {
	}

	public void mouseEnter(MouseEvent e) {
		// The hand cursor is shown only while the mouse is over the bar, and the default cursor is
		// restored on exit.
		_compositeExpandable.setCursor(_cursorHand);
	}

	public void mouseExit(MouseEvent e) {
		_compositeExpandable.setCursor(null);
	}

	public void mouseHover(MouseEvent e) {
	}

	public void mouseUp(MouseEvent e) {
		// A click anywhere on the bar flips the state itself and resizes the sash directly, not
		// only through the twistie.
		boolean bExpanding = !_compositeExpandable.isExpanded();
		_compositeExpandable.setExpanded(bExpanding);
		expandControlArea(bExpanding);
	}

	/**
	 * Handles property changes from the toolbar and the editor preferences.
	 */
	public void propertyChange(PropertyChangeEvent event) {

		if (event.getSource() == toolbar) {
			// Each toolbar toggle is written both to the plugin preference store and to the editor
			// preferences, so the two stay equal. The root edit part is then refreshed to redraw
			// with the new value.
			if (event.getProperty().equals(
			"com.ibm.etools.dds.tui.designer.preferences.brightText")) { //$NON-NLS-1$ 
				boolean bBrightText = ((Boolean) event.getNewValue())
						.booleanValue();
				(parent).getTuiPlugin().getPreferenceStore().setValue(
						"com.ibm.etools.dds.tui.designer.preferences.brightText", bBrightText); //$NON-NLS-1$ 
				(parent).getTuiEditorPreferences().setBoolean(
						"com.ibm.etools.dds.tui.designer.preferences.brightText", bBrightText); //$NON-NLS-1$ 
				getViewer().getRootEditPart().refresh();
			} else if (event
					.getProperty()
					.equals(
							"com.ibm.etools.dds.tui.designer.preferences.transparentRecords")) { //$NON-NLS-1$ 
				boolean bOpaque = ((Boolean) event.getNewValue()).booleanValue();
				(parent).getTuiPlugin().getPreferenceStore().setValue(
						"com.ibm.etools.dds.tui.designer.preferences.transparentRecords", bOpaque); //$NON-NLS-1$ 
				(parent).getTuiEditorPreferences().setBoolean(
						"com.ibm.etools.dds.tui.designer.preferences.transparentRecords", bOpaque); //$NON-NLS-1$ 
				getViewer().getRootEditPart().refresh();
			} else if (event
					.getProperty()
					.equals(
							"com.ibm.etools.dds.tui.designer.preferences.helpSpecs")) { //$NON-NLS-1$ 
				boolean bShowHelpSpecs = ((Boolean) event.getNewValue())
						.booleanValue();
				(parent).getTuiPlugin().getPreferenceStore().setValue(
						"com.ibm.etools.dds.tui.designer.preferences.helpSpecs", bShowHelpSpecs); //$NON-NLS-1$ 
				(parent).getTuiEditorPreferences().setBoolean(
						"com.ibm.etools.dds.tui.designer.preferences.helpSpecs", bShowHelpSpecs); //$NON-NLS-1$ 

				// When help specifications are hidden, a selected help specification is replaced
				// by its parent, so the selection does not stay on a part that is no longer shown.
				// Only the first selected element is checked.
				if (!bShowHelpSpecs) {
					ISelection selection = getViewer().getSelection();
					if (selection instanceof StructuredSelection) {
						StructuredSelection structuredSelection = (StructuredSelection) selection;
						Object objSelection = structuredSelection
								.getFirstElement();
						if (objSelection instanceof DdsHelpSpecificationEditPart) {
							Object objParent = ((DdsHelpSpecificationEditPart) objSelection)
									.getParent();
							structuredSelection = new StructuredSelection(
									objParent);
							getViewer().setSelection(structuredSelection);
						}
					}
				}
				getViewer().getRootEditPart().refresh();
			} else {
				super.propertyChange(event);
			}
		} else if (event.getProperty()
				.equals("com.ibm.etools.tui.ui.preferences.zoomLevel")) { //$NON-NLS-1$ 
			// handle the zoom level change
			double dValue = ((Double) event.getNewValue()).doubleValue() / 100.0d;
			((TuiRootEditPart) this.viewer.getRootEditPart()).getZoomManager()
					.setZoom(dValue);
			((TuiRootEditPart) this.viewer.getRootEditPart())
					.refreshEditPartsOfType(TuiPresentationModelEditPart.class);
		} else if (event.getProperty().equals(
				"com.ibm.etools.tui.ui.preferences.gridColor")) { //$NON-NLS-1$ 
			// change the grid color

			// force the grid button to show the grid
			((DdsTuiDesignPageToolbar) toolbar).setGridButtonState(true);
			((TuiRootEditPart) this.viewer.getRootEditPart())
					.setGridColor((RGB) event.getNewValue());
			((TuiRootEditPart) this.viewer.getRootEditPart())
					.refreshEditPartsOfType(TuiPresentationModelEditPart.class);
		} else {
			// Any SWTException thrown by the inherited handling is discarded here, so it never
			// reaches whoever fired the event.
			try
			{
				super.propertyChange(event);
			}
			catch (SWTException e)
			{
				// ignored
			}
		}
	}

	public void recordAdded() {

		updatePalette();
	}

	public void recordMoved() {
	}

	public void recordRemoved() {

		updatePalette();
	}

	public void recordSelected(AbstractRecordAdapter recordAdapter) {

		updatePalette();
	}

	public void recordSelectedFromScreenManager(
			AbstractRecordAdapter recordAdapter) {

		updatePalette();
	}

	/**
	 * Refreshes the whole screen.
	 */
	public void refresh() {

		// The screen controls are updated before the viewer, and the palette is updated last.
		_compositeScreen.updateContent();

		TuiRootEditPart rootEditPart = (TuiRootEditPart) getViewer()
				.getRootEditPart();
		TuiGridLayer gridLayer = rootEditPart.getGridLayer();
		if (gridLayer != null) {
			DdsTuiEditor editor = (DdsTuiEditor) getParent();
			// The grid layer covers the presentation model's size, starting at (1, 1) in layout
			// units, and is converted to pixels by the current mapper.
			Rectangle rect = new Rectangle(new Point(1, 1), editor
					.getPresentationModel().getSize());
			gridLayer.setBounds(rootEditPart.getTuiLayoutMapper()
					.convertToPixelRectangle(rect));
			gridLayer.repaint();
		}
		getViewer().getRootEditPart().refresh();
		ISelection selection = getViewer().getSelection();
		// The status bar is updated only for structured selections.
		if (selection instanceof StructuredSelection) {
			updateStatusBar((StructuredSelection) selection);
		}
		updatePalette();
	}

	public void screenPropertyChangedFromScreenManager(
			ScreenPropertyChangeEvent event) {

	}

	public void screenSelectedFromScreenManager(ScreenManager screenManager) {

		updatePalette();
	}

	/**
	 * Selects and shows the specified edit part.
	 * 
	 * @param editPart
	 *            The edit part to select.
	 */
	public void selectAndShowEditPart(EditPart editPart) {
		// If a help specification is selected, make sure the help specs are shown.
		if (editPart instanceof DdsHelpSpecificationEditPart) {
			((DdsTuiDesignPageToolbar) toolbar).setShowHelpSpecsButtonState(true);
		}

		// The edit part is selected before it is scrolled into view.
		getViewer().select(editPart);
		getViewer().reveal(editPart);
	}

	/**
	 * @see com.ibm.etools.tui.ui.editors.pages.TuiDesignPage#setEditDomain(org.eclipse.gef.DefaultEditDomain)
	 */
	public void setEditDomain(DefaultEditDomain editDomain) {
		super.setEditDomain(editDomain);

		// The palette root is replaced after the inherited setup, so the edit domain receives the
		// DDS palette and not the inherited one.
		super.paletteRoot = new DdsPaletteRoot((DdsTuiEditor) parent);

		// Enables paint of correct palette.
		getEditDomain().setPaletteRoot(getPaletteRoot());
	}

	public void setReadOnly(boolean bReadOnly) {

		_compositeScreen.setReadOnly(bReadOnly);
	}

	/**
	 * This method must be called after createPartControl, because it uses the screen composite.
	 * The record callbacks, which call updatePalette, need the screen manager stored here.
	 */
	public void setScreenManager(ScreenManager screenManager) {
		this._screenManager = screenManager;
		_compositeScreen.setScreenManager(screenManager);
		screenManager.addScreenRecordChangeListener(this);
		screenManager.addScreenManagerListener(this);
	}

	/**
	 * Updates the editor and workbench part actions.
	 */
	public void updateActions() {
		// Only the editor and workbench part actions are updated here.
		super.updateActions(super.editorActionIDs);
		super.updateActions(super.workbenchPartActionIDs);
	}

	/**
	 * If one or more records exist, the field, constant and help drawers of
	 * the palette are shown. Otherwise they are hidden.
	 */
	protected void updatePalette() {
		boolean bHasRecords = true;
		// This line requires an active screen; a screen with no records hides the drawers below.
		List listRecords = _screenManager.getActiveScreen().getChildren();
		if (listRecords.isEmpty()) {
			bHasRecords = false;
		}

		// The palette root is assumed to be the DdsPaletteRoot set in setEditDomain.
		DdsPaletteRoot palette = (DdsPaletteRoot) paletteRoot;
		List listPaletteChildren = palette.getChildren();
		for (Iterator iterPaletteChildren = listPaletteChildren.iterator(); iterPaletteChildren
				.hasNext();) {
			// Every palette child is cast to PaletteDrawer, so the palette must hold only drawers.
			PaletteDrawer drawer = (PaletteDrawer) iterPaletteChildren.next();

			String strDrawerID = drawer.getId();
			if (strDrawerID.equals("com.ibm.etools.iseries.dds.paletteGroup.fields")) { // $NON-NLS-1$ 
				if (drawer.isVisible() != bHasRecords) {
					drawer.setVisible(bHasRecords);
					continue;
				}
			} else if (strDrawerID.equals("com.ibm.etools.iseries.dds.paletteGroup.constants")) { // $NON-NLS-1$ 
				if (drawer.isVisible() != bHasRecords) {
					drawer.setVisible(bHasRecords);
					continue;
				}
			} else if (strDrawerID.equals("com.ibm.etools.iseries.dds.paletteGroup.help")) { // $NON-NLS-1$ 
				if (drawer.isVisible() != bHasRecords) {
					drawer.setVisible(bHasRecords);
					continue;
				}
			} else {
				// Drawers other than fields, constants and help are left unchanged.
				continue;
			}
			// a drawer already in the wanted state ends the update
			break;
		}
	}
}
