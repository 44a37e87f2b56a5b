package com.ibm.etools.iseries.dds.tui.design;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.tui.actions.SdActionCut;
import com.ibm.etools.iseries.dds.tui.actions.SdActionDelete;
import com.ibm.etools.iseries.dds.tui.actions.SdActionPaste;
import com.ibm.etools.iseries.dds.tui.actions.SdActionRedo;
import com.ibm.etools.iseries.dds.tui.actions.DesignerActionSort;
import com.ibm.etools.iseries.dds.tui.actions.SdActionUndo;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterField;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterNull;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterRecord;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterAbstractField;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterHelpSpecification;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.assembly.Assembly;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyControls;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyPropertyChangeEvent;
import com.ibm.etools.iseries.dds.tui.assembly.IAssemblyManagerAssemblyListener;
import com.ibm.etools.iseries.dds.tui.assembly.IAssemblyManagerPropertyListener;
import com.ibm.etools.iseries.dds.tui.commands.DdsPropertiesAction;
import com.ibm.etools.iseries.dds.tui.editor.DesignerFontAndGridControls;
import com.ibm.etools.iseries.dds.tui.editor.DesignerHelp;
import com.ibm.etools.iseries.dds.tui.editor.SdEditor;
import com.ibm.etools.iseries.dds.tui.editparthelpers.SdEditPartFactory;
import com.ibm.etools.iseries.dds.tui.editparts.DesignerEditPartRecord;
import com.ibm.etools.iseries.dds.tui.editparts.DesignerEditPartRoot;
import com.ibm.etools.iseries.dds.tui.editparts.SdEditPartField;
import com.ibm.etools.iseries.dds.tui.editparts.SdEditPartHelpSpecification;
import com.ibm.etools.iseries.dds.tui.editparts.SdEditPartRecord;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.palette.DesignerPaletteDropTargetListener;
import com.ibm.etools.iseries.dds.tui.palette.DesignerPaletteRoot;
import com.ibm.etools.iseries.dds.tui.palette.DesignerPaletteViewerProvider;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.screens.ScreenControls;
import com.ibm.etools.iseries.dds.tui.screens.ScreenManager;
import com.ibm.etools.iseries.dds.tui.util.CompositeExpandable;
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
import java.util.Map;

import org.eclipse.core.runtime.Assert;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.DirectEditAction;
import org.eclipse.gef.ui.actions.PrintAction;
import org.eclipse.gef.ui.actions.SaveAction;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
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

/**
 * Displays the Design page of the AD/400 Designer editor.
 */
//-------------------------------------------------------------------------------------------------------------
// SdDesignPage
//-------------------------------------------------------------------------------------------------------------
public class SdDesignPage extends TuiDesignPage
implements DisposeListener, IExpansionListener, MouseTrackListener, MouseListener, IAssemblyManagerPropertyListener,
		   IAssemblyManagerAssemblyListener {

    // Class constants.
    public static final String copyright = "(c) Copyright Sample Software Ltd 2005, 2009."; //$NON-NLS-1$


	// Data members.
	protected AssemblyControls _assemblyControls = null;
	protected AssemblyManager  _assemblyManager = null;
	protected CompositeExpandable  _compositeExpandable = null;
	protected DesignerFontAndGridControls _fontGridControls = null;
	protected Composite         _compositeParent = null;
	protected DesignContextMenuProvider _contextMenuProvider = null;
	protected Cursor _cursorHand = null;
	protected DecimalFormat _decimalFormat = new DecimalFormat("####%"); //$NON-NLS-1$
	protected int[]  _iaSashFormWeights = {30, 70};
	protected Label      _labelPercentMagnification = null;
	protected Slider     _sliderMagnification = null;

	//----------------------------------------------------------------
	// SdDesignPage -- Constructor.
	//----------------------------------------------------------------
	/**
	 * Constructs a new SdDesignPage instance.
	 */
	public SdDesignPage(ITuiEditor parent)
	{
	    // Invoke the superclass constructor.
		super(parent);
	}

	//----------------------------------------------------------------
	// assemblyPropertyChangedFromAssemblyManager
	//----------------------------------------------------------------
	/**
	 * Notify us when a property in the AssemblyManager changes.
	 */
	@Override
	public void assemblyPropertyChangedFromAssemblyManager(
						AssemblyPropertyChangeEvent event
				   )
	{
		_assemblyControls.updateContent();
		updateToolbar();
	}

	//----------------------------------------------------------------
	// assemblySelected
	//----------------------------------------------------------------
	/**
	 * Displays the active assembly of the specified manager if it is not
	 * already being displayed.
	 */
	protected void assemblySelected(AssemblyManager assemblyManager) {
		// Determine the assembly that is currently being displayed, if any.
		EditPart editPart = (EditPart) getViewer().getRootEditPart();
		List listChildren = editPart.getChildren();
		Object objModel = null;
		// Only the first root child is compared. An empty viewer counts as showing nothing, so any
		// non-null active assembly is then set.
		if (listChildren.size() > 0) {
			EditPart ep = (EditPart) listChildren.get(0);
			objModel = ep.getModel();
		}

		Assembly assembly = assemblyManager.getActiveAssembly();
		// Contents are replaced only when the assembly really changes, which avoids rebuilding
		// every EditPart on each selection.
		if (objModel != assembly) {
			// Display the assembly.
			getViewer().setContents(assembly);

			// Update the palette and toolbar.
			updatePalette();
			updateToolbar();
		}
	}

	//----------------------------------------------------------------
	// computeInformationLabel
	//----------------------------------------------------------------
	/**
	 * Computes the information label for the status bar.
	 */
	protected String computeInformationLabel(EditPart editPart)
	{
		//
		// Get the model that the selected editPart points to.
		//
		DesignerAdapter adapter = (DesignerAdapter) editPart.getModel();

		// Update the tooltip shown on the toolbar.
		showSourceAsToolbarTooltip(adapter.getModel());

		// Scan the hierarchy to find the EditParts in which we are interested.
		final String strDivider = " / "; //$NON-NLS-1$
		EditPart epAssembly = null;
		EditPart epRecord = null;
		EditPart epHelpSpec = null;
		EditPart epField = null;

		// The label is built from the selected part and its parent chain. A help spec or field is
		// expected to sit directly under a record, and the record directly under the assembly.
		if (editPart instanceof Assembly) {
			epAssembly = editPart;
		}
		else if (editPart instanceof SdEditPartRecord) {
			epRecord = editPart;
			epAssembly = epRecord.getParent();
		}
		else if (editPart instanceof SdEditPartHelpSpecification)
		{
			epHelpSpec = editPart;
			epRecord = epHelpSpec.getParent();
			epAssembly = epRecord.getParent();
		}
		else if (editPart instanceof SdEditPartField)
		{
			epField = editPart;
			epRecord = epField.getParent();
			epAssembly = epRecord.getParent();
		}

		//
		// Build the label.
		//
		StringBuffer strb = new StringBuffer();

		// Append the assembly name if this is a user assembly.
		if (epAssembly != null) {
			Assembly assembly = (Assembly)epAssembly.getModel();
			// Only user assemblies add their name, so the label may start with the record name.
			if (_assemblyManager.isUserAssembly(assembly)) {
				strb.append(assembly.getName());
			}
		}

		if (epHelpSpec != null) {
			// If there is a record, append it.
			if (epRecord != null) {
				SdAdapterRecord adapterRecord = (SdAdapterRecord) epRecord.getModel();
				if (strb.length() > 0) {
					strb.append(strDivider);
				}
				strb.append(adapterRecord.getName());
			}

			// Append the help specification name.
			SdAdapterHelpSpecification adapterHelpSpec = (SdAdapterHelpSpecification) epHelpSpec.getModel();
			// The divider before the help spec name is left out when that name is empty, so the
			// label never ends with a dangling " / ".
			if ((strb.length() > 0) && (adapterHelpSpec.getName().length() > 0)) {
				strb.append(strDivider);
			}
			strb.append(adapterHelpSpec.getName());
		}
		else {
			// If there is a record, append it.
			if (epRecord != null) {
				SdAdapterRecord adapterRecord = (SdAdapterRecord)epRecord.getModel();
				if (strb.length() > 0) {
					strb.append(strDivider);
				}
				strb.append(adapterRecord.getName());
			}

			// If there is a field, append it.
			if (epField != null) {
				// A divider always goes before the field name, even when nothing precedes it. In
				// that case the label starts with " / ".
				strb.append(strDivider);

				SdAdapterAbstractField adapterField = (SdAdapterAbstractField)epField.getModel();
				strb.append(adapterField.getName());
			}
		}

		// Return the generated information label.
		return strb.toString();
	}

	//----------------------------------------------------------------
	// configureEditPartViewer()
	//----------------------------------------------------------------
	/**
	 * Set up a viewer to have Tui-specific capabilities.
	 */
	protected void configureEditPartViewer(EditPartViewer viewer) {
		// Create drop target listeners for this viewer.
		viewer.addDropTargetListener(new DesignDropTargetListener(viewer, (SdEditor) getParent()));
		viewer.addDropTargetListener(new DesignerPaletteDropTargetListener(viewer, (SdEditor) getParent()));

		// get the properties from the RootEditPart.
		final TuiRootEditPart tuiRootEditPart =
			(TuiRootEditPart) getGraphicalViewer().getRootEditPart();
		final ITuiLayoutMapper mapper = tuiRootEditPart.getTuiLayoutMapper();

		// Snap-to-grid and design-area help are set up only for a font-based layout mapper. Its
		// grid cell size, cast to int, becomes the snap spacing.
		if (mapper instanceof TuiFontLayoutMapper) {
			// Snap to grid.
			getGraphicalViewer().setProperty("SnapToGrid.isEnabled", new Boolean(true)); //$NON-NLS-1$

			final Dimension spacing = new Dimension();
			spacing.height = (int) mapper.getGridHeight();
			spacing.width = (int) mapper.getGridWidth();
			getGraphicalViewer().setProperty("SnapToGrid.GridSpacing", spacing); //$NON-NLS-1$

			// The grid origin (1, 1) matches the one-based origin used by setGridBounds.
			final Point origin = new Point(1, 1);
			getGraphicalViewer().setProperty("SnapToGrid.GridOrigin",  origin); //$NON-NLS-1$

			// Set up help.
			final Control control = getGraphicalViewer().getControl();
			configureEditPartViewerHelp(control);
		}

		// Create vertical ruler (unit 1 = centimeters, 0 = inches, otherwise the grid size)
		int unit;
		// The ruler unit code is 1 for centimetres and 0 for inches. Otherwise it is the grid cell
		// size in pixels, so it must not be 0 or 1 by chance for a font mapper.
		if (mapper instanceof TuiCentimeterLayoutMapper) {
			unit = 1;
		}
		else if (mapper instanceof TuiInchLayoutMapper) {
			unit = 0;
		}
		else {
			unit = (int) mapper.getGridHeight();
		}
	    sideRuler = new TuiRuler(false, unit);
		TuiRulerProvider provider = null;
		if (sideRuler != null) {
			provider = new TuiRulerProvider(sideRuler);
		}
		getGraphicalViewer().setProperty("vertical ruler", provider); //$NON-NLS-1$

		// Create horizontal ruler
		if (mapper instanceof TuiCentimeterLayoutMapper) {
			unit = 1;
		}
		else if (mapper instanceof TuiInchLayoutMapper) {
			unit = 0;
		}
		else {
			unit = (int) mapper.getGridWidth();
		}
		topRuler = new TuiRuler(true, unit);
		TuiRulerProvider provider1 = null;
		if (topRuler != null) {
			provider1 = new TuiRulerProvider(topRuler);
		}
		getGraphicalViewer().setProperty("horizontal ruler", provider1); //$NON-NLS-1$
		getGraphicalViewer().setProperty("ruler$visibility", new Boolean(parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.tui.ui.preferences.show1Ruler")));	//$NON-NLS-1$ //$NON-NLS-2$
	}

	//----------------------------------------------------------------
	// configureEditPartViewerHelp
	//----------------------------------------------------------------
	/**
	 * Setup help for the EditPart viewer.
	 */
	protected void configureEditPartViewerHelp(Control control)
	{
		DesignerHelp.setHelp(control, DesignerHelp.DESIGN_AREA);
	}

	//----------------------------------------------------------------
	// createActions
	//----------------------------------------------------------------
	/**
	 * Creates the actions associated with the design page.
	 */
	protected void createActions()
	{
		// Get a handle to the parent editor.
		SdEditor editor = (SdEditor) getParent();

		// Stack actions.
		addStackAction(new SdActionUndo(editor));
		addStackAction(new SdActionRedo(editor));

		// EditPart actions.
		addEditPartAction(new SdActionDelete(this, editor));
		addEditPartAction(new DirectEditAction(this));
		addEditPartAction(new SdActionCut(this, editor));
		addEditPartAction(new CopyAction(this));
		addEditPartAction(new SdActionPaste(this, editor));

		// GEF Alignment actions.
		addEditPartAction(new TuiGefAlignmentAction(this, PositionConstants.LEFT));
		addEditPartAction(new TuiGefAlignmentAction(this, PositionConstants.RIGHT));
		addEditPartAction(new TuiGefAlignmentAction(this, PositionConstants.TOP));
		addEditPartAction(new TuiGefAlignmentAction(this, PositionConstants.BOTTOM));
		addEditPartAction(new TuiGefAlignmentAction(this, PositionConstants.CENTER));
		addEditPartAction(new TuiGefAlignmentAction(this, PositionConstants.MIDDLE));

		// Alignment actions.
		addEditPartAction(new TuiAlignmentAction(this, 0));
		addEditPartAction(new TuiAlignmentAction(this, 1));
		addEditPartAction(new TuiAlignmentAction(this, 2));
		addEditPartAction(new TuiAlignmentAction(this, 3));
		addEditPartAction(new TuiAlignmentAction(this, 4));
		addEditPartAction(new TuiAlignmentAction(this, 5));

		// Other EditPart actions.
		addEditPartAction(new DdsPropertiesAction(this));
		addEditPartAction(new DesignerActionSort(this));
		addEditPartAction(new ShowSourcePopupAction(this));
		addEditPartAction(new FilterSelectionAction(this));
		addEditPartAction(new HideAllMapsAction(this));
		addEditPartAction(new ShowAllMapsAction(this));
		addEditPartAction(new ShowMapAction(this));
		addEditPartAction(new HideMapAction(this));

		// Editor actions.
		addEditorAction(new SaveAction(this));

		// Other workbench part actions.
		PrintAction printAction = new PrintAction(this);
		printAction.setText(Messages.NL_Print);
		addWorkbenchPartAction(printAction);

		// Bidi actions.
		addAction(new TuiBidiAction(this, 0));
		addAction(new TuiBidiAction(this, 1));
		addAction(new TuiBidiAction(this, 3));
		addAction(new TuiBidiAction(this, 2));

		updateActions();
	}

	//----------------------------------------------------------------
	// createAssemblyControls
	//----------------------------------------------------------------
	/**
	 * Creates the controls for the design page.
	 */
	protected AssemblyControls createAssemblyControls(
									Composite compositeParent, int iStyle)
	{
		// The controls are always parented to _compositeExpandable with style 0, whatever the
		// arguments say.
		ScreenControls screenControls = new ScreenControls(_compositeExpandable, 0);
		screenControls.createControls();

		return screenControls;
	}

	//----------------------------------------------------------------
	// createContextMenuProvider
	//----------------------------------------------------------------
	protected ContextMenuProvider createContextMenuProvider(
			EditPartViewer viewer, ActionRegistry registry)
	{
		_contextMenuProvider = new DesignContextMenuProvider(viewer, registry);
		return _contextMenuProvider;
	}

	//----------------------------------------------------------------
	// createEditPartFactory
	//----------------------------------------------------------------
	protected TuiEditPartFactory createEditPartFactory() {
		return new SdEditPartFactory();
	}

	//----------------------------------------------------------------
	// createGraphicalViewer
	//----------------------------------------------------------------
	/**
	 * Creates the ruler composite and the GraphicalViewer and sets up
	 * the root EditPart and the bidi preferences.
	 */
	protected void createGraphicalViewer(Composite parentComposite)
	{
		//
		// Create the ruler composite and the GraphicalViewer.
		//
		boolean setSymSwap = false;
		boolean setNumSwap = false;
		// The bidi-enable preference is forced to true before it is read, so the bidi branch below
		// depends only on isBidiCodePage.
		parent.getTuiEditorPreferences().setBoolean("com.ibm.etools.biditools.bidiDefEnable", true); //$NON-NLS-1$

		TuiRulerComposite rulerComp = new TuiRulerComposite(parentComposite, SWT.NONE);
		rulerComposite = rulerComp;

		viewer = createGraphicalViewerForDesignPage();
		viewer.createControl(rulerComp);
		viewer.setEditDomain(getEditDomain());
		viewer.setEditPartFactory(createEditPartFactory());

		viewer.getControl().setBackground(parentComposite.getBackground());

		RootEditPart rootEditPart;
		rootEditPart = new DesignerEditPartRoot(parent);
		((DesignerEditPartRoot)rootEditPart).setShowCursorLayer(true);

		((DesignerEditPartRoot)rootEditPart).setShowGrid(parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.tui.ui.preferences.showGrid")); //$NON-NLS-1$
		((DesignerEditPartRoot)rootEditPart).getZoomManager().setZoom(1.0);

		((DesignerEditPartRoot)rootEditPart).setBlinkToggle(parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.tui.ui.preferences.blinkFields")); //$NON-NLS-1$

		// For a bidi code page, each bidi default is copied into the root edit part, the plug-in
		// store and the editor preferences, so all three match.
		if (parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.bidiDefEnable") && isBidiCodePage()) { //$NON-NLS-1$
			// Reset the rtl and visual attributes from their defaults.
			((DesignerEditPartRoot)rootEditPart).setRTL(parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.defrtlBidi")); //$NON-NLS-1$
			parent.getTuiPlugin().getPreferenceStore().setValue("com.ibm.etools.biditools.rtlBidi", parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.defrtlBidi")); //$NON-NLS-1$ //$NON-NLS-2$
			parent.getTuiEditorPreferences().setBoolean("com.ibm.etools.biditools.rtlBidi", parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.defrtlBidi")); //$NON-NLS-1$ //$NON-NLS-2$


			((DesignerEditPartRoot)rootEditPart).setVisual(parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.visualDefBidi")); //$NON-NLS-1$
			parent.getTuiPlugin().getPreferenceStore().setValue("com.ibm.etools.biditools.visualBidi", parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.visualDefBidi")); //$NON-NLS-1$ //$NON-NLS-2$
			parent.getTuiEditorPreferences().setBoolean("com.ibm.etools.biditools.visualBidi", parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.visualDefBidi")); //$NON-NLS-1$ //$NON-NLS-2$

			// Symbol and numeric swap stay false unless the code page is Arabic.
			if (isArabicCodePage()) {
				setSymSwap = parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.symswapDefBidi"); //$NON-NLS-1$
				setNumSwap = parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.numswapDefBidi"); //$NON-NLS-1$
			}

			((DesignerEditPartRoot)rootEditPart).setSymSwap(setSymSwap);
			parent.getTuiPlugin().getPreferenceStore().setValue("com.ibm.etools.biditools.symswapBidi", setSymSwap); //$NON-NLS-1$
			parent.getTuiEditorPreferences().setBoolean("com.ibm.etools.biditools.symswapBidi", setSymSwap); //$NON-NLS-1$


			((DesignerEditPartRoot)rootEditPart).setNumSwap(setNumSwap);
			parent.getTuiPlugin().getPreferenceStore().setValue("com.ibm.etools.biditools.numswapBidi", setNumSwap);	 //$NON-NLS-1$
			parent.getTuiEditorPreferences().setBoolean("com.ibm.etools.biditools.numswapBidi", setNumSwap);		//$NON-NLS-1$

		} // Reset the local values of RTL, Visual, numswap and symswap if bidi is disabled
		else {
			parent.getTuiPlugin().getPreferenceStore().setValue("com.ibm.etools.biditools.rtlBidi", false); //$NON-NLS-1$
			parent.getTuiEditorPreferences().setBoolean("com.ibm.etools.biditools.rtlBidi", false); //$NON-NLS-1$
			parent.getTuiPlugin().getPreferenceStore().setValue("com.ibm.etools.biditools.visualBidi", false); //$NON-NLS-1$
			parent.getTuiEditorPreferences().setBoolean("com.ibm.etools.biditools.visualBidi", false); //$NON-NLS-1$

			parent.getTuiPlugin().getPreferenceStore().setValue("com.ibm.etools.biditools.symswapBidi", false); //$NON-NLS-1$
			parent.getTuiEditorPreferences().setBoolean("com.ibm.etools.biditools.symswapBidi", false); //$NON-NLS-1$

			parent.getTuiPlugin().getPreferenceStore().setValue("com.ibm.etools.biditools.numswapBidi", false); //$NON-NLS-1$
			parent.getTuiEditorPreferences().setBoolean("com.ibm.etools.biditools.numswapBidi", false); //$NON-NLS-1$		

		}

		// Arabic code pages always switch shaping on, whatever the bidi branch did.
		if (isArabicCodePage()) {

			parent.getTuiPlugin().getPreferenceStore().setValue("com.ibm.etools.biditools.shapingBidi", true); //$NON-NLS-1$
			parent.getTuiEditorPreferences().setBoolean("com.ibm.etools.biditools.shapingBidi", true); //$NON-NLS-1$

		}

		// The root edit part must be set before the viewer is configured. configureEditPartViewer
		// reads the layout mapper from the root.
		viewer.setRootEditPart(rootEditPart);
		viewer.addSelectionChangedListener(this);
		registerEditPartViewer(viewer);
		viewer.getControl().addMouseMoveListener((TuiGraphicalViewer) viewer);
		viewer.getControl().addMouseListener((TuiGraphicalViewer) viewer);

		viewer.getControl().addControlListener((TuiGraphicalViewer) viewer);
		viewer.getControl().addPaintListener((TuiGraphicalViewer)viewer);

		viewer.getControl().addDisposeListener(this);

		// The viewer must be registered before configureEditPartViewer and the ruler composite
		// call getGraphicalViewer.
		setGraphicalViewer(viewer);

		// configure the editpart viewer
		configureEditPartViewer(viewer);

		rulerComp.setGraphicalViewer((ScrollingGraphicalViewer) getGraphicalViewer());

		// Add context menu to viewer
		ContextMenuProvider provider = createContextMenuProvider(viewer, getActionRegistry());
		viewer.setContextMenu(provider);
		getSite().registerContextMenu(parent.getContextMenuId(), provider, viewer);

		// Add keyhandler to viewer.
		viewer.setKeyHandler(
			getGraphicalViewerKeyHandler(viewer).setParent(getCommonKeyHandler()));


		// The top ruler follows the RTL setting only when rulers are shown on a bidi code page.
		if (parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.tui.ui.preferences.show1Ruler") && //$NON-NLS-1$
			parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.bidiDefEnable") && //$NON-NLS-1$
				isBidiCodePage() ) { 
			rulerComp.getTopFigure().setRTL(parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.rtlBidi")); //$NON-NLS-1$
			rulerComp.getTopFigure().repaint();
		}
		initializeGraphicalViewer();

		((SdEditor) getParent()).getTuiEditorPreferences().getPreferenceStore().addPropertyChangeListener(this);

	}

	//----------------------------------------------------------------
	// createGraphicalViewerForDesignPage
	//----------------------------------------------------------------
	/**
	 * Creates the viewer for the design page.
	 * Can be overridden to create another viewer class.
	 */
	public GraphicalViewer createGraphicalViewerForDesignPage() {
		return new TuiGraphicalViewer(this);
	}

	//----------------------------------------------------------------
	// createPaletteViewerProvider
	//----------------------------------------------------------------
	/**
	 * Creates and returns the PaletteViewerProvider for the design page.
	 */
	protected PaletteViewerProvider createPaletteViewerProvider() {
		return new DesignerPaletteViewerProvider(getEditDomain(),
						this);
	}

	//----------------------------------------------------------------
	// createPartControl
	//----------------------------------------------------------------
	/**
	 * Creates the SWT controls (complex) for the page.
	 */
	@Override
	public void createPartControl(Composite compositeParent) {
		//
		// Create a sash form of the parent composite, which will contain a
		// expandable composite plus the AD/400 Designer graphical viewer.
		//
		_compositeParent = compositeParent;

		SashForm sash =
			new SashForm(compositeParent, SWT.VERTICAL);

		// The label is padded with blanks so the first layout reserves room for the real text,
		// which is set later in createPartControlStringsAndHelp.
		_compositeExpandable = new CompositeExpandable(
							sash, SWT.BORDER, 2);
		_compositeExpandable.setText(
				"                                                                    " +  //$NON-NLS-1$
				"                                                             "); //$NON-NLS-1$
		_assemblyControls = createAssemblyControls(_compositeExpandable, 0);
		_compositeExpandable.setClient(_assemblyControls);
		_compositeExpandable.setExpanded(true);
		_compositeExpandable.addExpansionListener(this);

		Color colorTwistee = Display.getCurrent().getSystemColor(SWT.COLOR_DARK_CYAN);
		_compositeExpandable.setToggleColor(colorTwistee);

		_compositeExpandable.addMouseListener(this);
		_compositeExpandable.addMouseTrackListener(this);

		// This hand cursor is set on mouse enter and cleared on mouse exit.
		_cursorHand = new Cursor(_compositeExpandable.getDisplay(), SWT.CURSOR_HAND);

		//
		// Create the composite to hold the design and fonts & grid
		// controls.
		//
		Composite compositeDesignAndMagnification =
			new Composite(sash, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.verticalSpacing = 0;

		compositeDesignAndMagnification.setLayout(gridLayout);

		// Create the composite which encompasses the majority of the editor.
		// This part allows layout through the fill layout.
		Composite compositeDesign = new Composite(compositeDesignAndMagnification, SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL);
		compositeDesign.setLayoutData(gridData);
		FillLayout fillLayout = new FillLayout();
		compositeDesign.setLayout(fillLayout);

		// Create the parent SWT control.
		super.createPartControl(compositeDesign);

		//
		// Create the font and grid controls.
		//
		_fontGridControls = new DesignerFontAndGridControls(compositeDesignAndMagnification,
							SWT.NONE, getParent().getTuiEditorPreferences(),
							getGraphicalViewer(), this,
							true);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		_fontGridControls.setLayoutData(gridData);

		// Create strings and help for the control composites.
		createPartControlStringsAndHelp(compositeParent, _compositeExpandable, _assemblyControls);

		// Apply weights past vertical sash.
		sash.setWeights(_iaSashFormWeights);
	}

	//----------------------------------------------------------------
	// createPartControlStringsAndHelp
	//----------------------------------------------------------------
	/**
	 * Create strings in the GUI controls as well as associated
	 * help.
	 */
	protected void createPartControlStringsAndHelp(
						Composite compositeParent,
						Composite compositeExpandable,
						AssemblyControls assemblyControls)
	{
		//
		// Add help to the expandable composite and other controls.
		//
		DesignerHelp.setHelp(compositeParent, DesignerHelp.SCREEN_DESIGNER);
		DesignerHelp.setHelp(_compositeExpandable, DesignerHelp.SCREEN_DESIGNER);

		// * Set label text of controls.
		// * Set tooltip text of controls.
		_compositeExpandable.setText(Messages.NL_Design_page_screen_controls);
		_compositeExpandable.setToolTipText(Tooltips.NL_Select_to_hide_or_to_show_the_screen_controls);
		_compositeExpandable.setToggleToolTipText(Tooltips.NL_Select_to_hide_or_to_show_the_screen_controls);
	}

	//----------------------------------------------------------------
	// createToolbar
	//----------------------------------------------------------------
	protected void createToolbar(Composite parent) {
		toolbar = new DesignPageToolbar(this);
		final Control toolbarControl = toolbar.createControl(parent);
		final GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		toolbarControl.setLayoutData(gd);

		//set state of the buttons based on saved preferences
		((DesignPageToolbar)toolbar).setGridButtonState(this.parent.getTuiPlugin().getPreferenceStore().getBoolean("com.ibm.etools.tui.ui.preferences.showGrid")); //$NON-NLS-1$

		((DesignPageToolbar)toolbar).setSampleDataButtonState(this.parent.getTuiPlugin().getPreferenceStore().getBoolean("com.ibm.etools.tui.ui.preferences.showSampleData")); //$NON-NLS-1$

		((DesignPageToolbar)toolbar).setZoomPercent(this.parent.getTuiPlugin().getPreferenceStore().getDouble("com.ibm.etools.tui.ui.preferences.zoomLevel")); //$NON-NLS-1$

		((DesignPageToolbar)toolbar).setBWViewButtonState(this.parent.getTuiPlugin().getPreferenceStore().getBoolean("com.ibm.etools.tui.ui.preferences.bwView")); //$NON-NLS-1$

		((DesignPageToolbar)toolbar).setOpaqueButtonState(
				this.parent.getTuiPlugin().getPreferenceStore().getBoolean(
				"com.ibm.etools.iseries.dds.tui.ShowTransparentRecords")); //$NON-NLS-1$

	}

	//----------------------------------------------------------------
	// doTest
	//----------------------------------------------------------------
	/**
	 * This is defined here, but it does nothing.
	 */
	@Override
	public void doTest(String strType) {
		//Do nothing
	}

	//----------------------------------------------------------------
	// expandControlArea
	//----------------------------------------------------------------
	/**
	 * Expands or collapses the screen controls area.
	 */
	protected void expandControlArea(
					CompositeExpandable compositeExpandable, boolean bExpand)
	{
		//
		// This method is called whenever the CompositeExpandable control is
		// expanded or collapsed.
		//
		// This method invokes SashForm methods which control how much area
		// is occupied by the CompositeExpandable & CompositeDesign controls.
		//

		// Expand or collapse the control area.
		SashForm sashForm = (SashForm) compositeExpandable.getParent();
		// Expanding reapplies the weights remembered at the last collapse, or the initial {30, 70}
		// if the area has never been collapsed.
		if (bExpand)
		{
			//
			// Before expanding the screen controls area, reset the sash form
			// weights to their remembered values.
			//
			sashForm.setWeights(_iaSashFormWeights);
		}
		else
		{
			//
			// When collapsing the screen controls area, save the current
			// settings of the sash form and then maximize the height of
			// the graphical viewer composite.
			//

			// Save the sash form weights.
			_iaSashFormWeights = sashForm.getWeights();
			if (_iaSashFormWeights[0] < 80) {
				_iaSashFormWeights[0] = 80;
			}

			// Get the desired height for the CompositeExpandable control.
			org.eclipse.swt.graphics.Point ptExpandable = _compositeExpandable.computeSize(-1, -1);

			// Get the size of the entire sash form.
			org.eclipse.swt.graphics.Point ptSash = sashForm.getSize();

			// Set the weights for the entire sash form.
			sashForm.setWeights(new int[] {ptExpandable.y, ptSash.y-ptExpandable.y});
		}

		// Set the label for the CompositeExpandable, whether we are
		// expanding or collapsing the control.
		compositeExpandable.setText(Messages.NL_Design_page_screen_controls);
	}

	//----------------------------------------------------------------
	// expansionStateChanged
	//----------------------------------------------------------------
	public void expansionStateChanged(ExpansionEvent e)
	{
		expandControlArea(_compositeExpandable, e.getState());
	}

	//----------------------------------------------------------------
	// expansionStateChanging
	//----------------------------------------------------------------
	public void expansionStateChanging(ExpansionEvent e)
	{
		// Do nothing.
	}

	//----------------------------------------------------------------
	// findRecordEditPart
	//----------------------------------------------------------------
	/**
	 * Attempts to locate the parent record EditPart of the specified
	 * EditPart.
	 */
	protected DesignerEditPartRecord findRecordEditPart(EditPart editPart)
	{
		if (editPart instanceof DesignerEditPartRecord) {
			return (DesignerEditPartRecord) editPart;
		}

		EditPart ep = editPart;
		// This walks up the parent chain until a record EditPart is found. It returns null once
		// the chain runs out, which includes a null argument.
		while (true) {
			if (ep == null) {
				return null;
			}

			ep = ep.getParent();

			if (ep instanceof DesignerEditPartRecord) {
				return (DesignerEditPartRecord) ep;
			}
		}
	}

	//----------------------------------------------------------------
	// getActionRegistry
	//----------------------------------------------------------------
	/**
	 * Returns the action registry for this design page.
	 */
	@Override
	public ActionRegistry getActionRegistry()
	{
		return super.getActionRegistry();
	}

	//----------------------------------------------------------------
	// getActiveRecord
	//----------------------------------------------------------------
	protected SdAdapterRecord getActiveRecord()
	{
		// Attempt to obtain the record adapter that is currently active.
		EditPart editPart = getSelectedEditPart();
		if (editPart instanceof TuiFieldEditPart) {
			editPart = editPart.getParent();
		}
		else if (editPart instanceof SdEditPartHelpSpecification) {
			editPart = editPart.getParent();
		}

		if (editPart instanceof SdEditPartRecord) {
			return (SdAdapterRecord) editPart.getModel();
		}

		return null;
	}

	//----------------------------------------------------------------
	// getComposite
	//----------------------------------------------------------------
	/**
	 * Returns the parent Composite instance.
	 */
	public Composite getComposite() {
		return _compositeParent;
	}

	//----------------------------------------------------------------
	// getGraphicalViewer()
	//----------------------------------------------------------------
	public GraphicalViewer getGraphicalViewer() {
		return viewer;
	}

	//----------------------------------------------------------------
	// getGraphicalViewerKeyHandler
	//----------------------------------------------------------------
	/**
	 * Returns the KeyHandler to be used with the GraphicalViewer.  Returns
	 * a DesignerGraphicalViewerKeyHandler.
	 */
	protected KeyHandler getGraphicalViewerKeyHandler(GraphicalViewer viewer) {
		return new DesignerGraphicalViewerKeyHandler(viewer);
	}

	//----------------------------------------------------------------
	// getPaletteExtensionID
	//----------------------------------------------------------------
	/**
	 * Returns the Id of the extension contributing to the palette.
	 */
	public String getPaletteExtensionID() {
		return "com.ibm.etools.iseries.dds.tui.sd.palette";   //$NON-NLS-1$
	}

	//----------------------------------------------------------------
	// getParent()
	//----------------------------------------------------------------
	public ITuiEditor getParent() {
		return parent;
	}

	//----------------------------------------------------------------
	// getAssemblyControls
	//----------------------------------------------------------------
	/**
	 * Returns the AssemblyControls instance for this design page.
	 */
	public AssemblyControls getAssemblyControls() {
		return _assemblyControls;
	}

	//----------------------------------------------------------------
	// getSelectedEditPart
	//----------------------------------------------------------------
	/**
	 * Returns the first selected EditPart, or null if there is none.
	 */
	public EditPart getSelectedEditPart() {
		ISelection selection = getViewer().getSelection();
		if (selection instanceof StructuredSelection) {
			StructuredSelection ss = (StructuredSelection)selection;
			Object objSelection = ss.getFirstElement();
			if (objSelection instanceof EditPart) {
				return (EditPart)objSelection;
			}
		}

		return null;
	}

	//----------------------------------------------------------------
	// getToolbar
	//----------------------------------------------------------------
	/**
	 * Returns the extended toolbar for this design page.
	 */
	@Override
	public DesignPageToolbar getToolbar() {
		return (DesignPageToolbar)toolbar;
	}

	//----------------------------------------------------------------
	// init
	//----------------------------------------------------------------
	public void init(IEditorSite site, IEditorInput input) throws PartInitException
	{
		setSite(site);
		setInput(input);
		getSite().getWorkbenchWindow().getSelectionService().addSelectionListener(this);

		initializeActionRegistry();
	}

	//----------------------------------------------------------------
	// mouseDoubleClick
	//----------------------------------------------------------------
	public void mouseDoubleClick(MouseEvent e)
	{
		// Do nothing.
	}

	//----------------------------------------------------------------
	// mouseDown
	//----------------------------------------------------------------
	public void mouseDown(MouseEvent e)
	{
		// Do nothing.
	}

	//----------------------------------------------------------------
	// mouseEnter
	//----------------------------------------------------------------
	public void mouseEnter(MouseEvent e)
	{
		_compositeExpandable.setCursor(_cursorHand);
	}

	//----------------------------------------------------------------
	// mouseExit
	//----------------------------------------------------------------
	public void mouseExit(MouseEvent e)
	{
		_compositeExpandable.setCursor(null);
	}

	//----------------------------------------------------------------
	// mouseHover
	//----------------------------------------------------------------
	public void mouseHover(MouseEvent e)
	{
		// Do nothing.
	}

	//----------------------------------------------------------------
	// mouseUp
	//----------------------------------------------------------------
	public void mouseUp(MouseEvent e)
	{
		// Clicking anywhere on the expandable composite toggles it. The state is flipped first, so
		// expandControlArea sees the new state.
		boolean bExpanding = !_compositeExpandable.isExpanded();
		_compositeExpandable.setExpanded(bExpanding);

		expandControlArea(_compositeExpandable, bExpanding);
	}

	//----------------------------------------------------------------
	// moveEditPartToTop
	//----------------------------------------------------------------
	/**
	 * Orders the specified EditPart to the top of the Z-order.
	 *
	 * @param	editPart			The EditPart to place on top.
	 */
	protected void moveEditPartToTop(DesignerEditPartRecord editPart)
	{
		// Determine if the EditPart is already on top.
		if (!editPart.isOnTop()) {
			//
			// The EditPart is not yet marked as on top, so make it so.
			//

			// Get the parent EditPart.
			EditPart epParent = editPart.getParent();

			// Get the list of children of the parent EditPart.
			List list = epParent.getChildren();

			// Iterate over all children record EditParts resetting their
			// "on top" state.
			Iterator iterRecords = list.iterator();
			// Every child of the parent is cast to a record EditPart, so the parent must hold only
			// record EditParts or this throws ClassCastException.
			while (iterRecords.hasNext()) {
				DesignerEditPartRecord ep = (DesignerEditPartRecord) iterRecords.next();
				ep.setOnTop(false);
			}

			// Mark the passed in EditPart as being on top.
			editPart.setOnTop(true);
		}

		// Get the figure associated with the passed in record EditPart.
		IFigure figure = editPart.getFigure();

		// Find the parent figure.
		AbstractGraphicalEditPart parentEditPart = (AbstractGraphicalEditPart) editPart.getParent();
		IFigure figureParent = parentEditPart.getFigure();

		// Obtain the list of children figures.
		List list = figureParent.getChildren();

		// Obtain the index of the passed in figure into the list.
		int iIndex = list.indexOf(figure);

		// Reorder the figure to be last in the list if it is found in the list.
		if (iIndex >= 0) {
			list.remove(iIndex);
			list.add(figure);
		}
	}

	//----------------------------------------------------------------
	// paletteItemSelected
	//----------------------------------------------------------------
	/**
	 * Does nothing.
	 */
	public void paletteItemSelected(String strTypeID)
	{
		// The palette selection is ignored whether or not a type ID is given.
		if (strTypeID == null) {
			return;
		}
	}

	//----------------------------------------------------------------
	// propertyChange
	//----------------------------------------------------------------
	@Override
	public void propertyChange(PropertyChangeEvent event)
	{
		// Toolbar events are handled first. Only the transparent-records and help-spec toggles are
		// handled here; other toolbar properties go to the superclass.
		if (event.getSource() == toolbar) {
			if (event.getProperty().equals("com.ibm.etools.iseries.dds.tui.ShowTransparentRecords")) { //$NON-NLS-1$
				//
				// Handle the case of the Show/Hide Transparent Records button has been
				// pressed in the toolbar.
				//
				boolean bOpaque = ((Boolean) event.getNewValue()).booleanValue();
				// Each toggle is written both to the plug-in store and to the editor preferences,
				// so the two copies stay the same.
				parent.getTuiPlugin().getPreferenceStore().setValue(
						"com.ibm.etools.iseries.dds.tui.ShowTransparentRecords", bOpaque); //$NON-NLS-1$
				parent.getTuiEditorPreferences().setBoolean(
						"com.ibm.etools.iseries.dds.tui.ShowTransparentRecords", bOpaque); //$NON-NLS-1$
				getViewer().getRootEditPart().refresh();
			} else if (event.getProperty().equals("com.ibm.etools.iseries.dds.tui.ShowHelpSpecs")) { //$NON-NLS-1$
				//
				// Handle the case of the Show/Hide Help Specifications toolbar button has been
				// pressed.
				//
				boolean bShowHelpSpecs = ((Boolean) event.getNewValue()).booleanValue();
				parent.getTuiPlugin().getPreferenceStore().setValue(
						"com.ibm.etools.iseries.dds.tui.ShowHelpSpecs", bShowHelpSpecs); //$NON-NLS-1$
				parent.getTuiEditorPreferences().setBoolean(
						"com.ibm.etools.iseries.dds.tui.ShowHelpSpecs", bShowHelpSpecs); //$NON-NLS-1$

				//
				// If the show help specs button has been turned off, select the record
				// that owns any selected help specification.
				//
				if (!bShowHelpSpecs) {
					EditPart editPartSelected = getSelectedEditPart();
					if (editPartSelected instanceof SdEditPartHelpSpecification) {
						Object objParent = ((SdEditPartHelpSpecification) editPartSelected).getParent();
						StructuredSelection structuredSelection = new StructuredSelection(objParent);
						// IndexOutOfBoundsException from the selection change is ignored here, so
						// hiding help specs still goes on to the refresh below.
						try {
							getViewer().setSelection(structuredSelection);
						}
						catch (java.lang.IndexOutOfBoundsException exception) {
							// ignore
						}
					}
				}

				//
				// Refresh the record section.
				//
				getViewer().getRootEditPart().refresh();
			} else {
				super.propertyChange(event);
			}
		}
		else
		if (event.getProperty().equals("com.ibm.etools.tui.ui.preferences.zoomLevel")) //$NON-NLS-1$
		{
			double dValue = ((Double)event.getNewValue()).doubleValue();
			// The zoom preference is stored as a percentage, so 150 becomes a zoom factor of 1.5.
			dValue = dValue / 100;
			((TuiRootEditPart)viewer.getRootEditPart()).getZoomManager().setZoom(dValue);
			((TuiRootEditPart)viewer.getRootEditPart()).refreshEditPartsOfType(TuiPresentationModelEditPart.class);
		}
		else if (event.getProperty().equals("fontSize"))	//$NON-NLS-1$
			{
				refresh();
		}
		else if (event.getProperty().equals("com.ibm.etools.tui.ui.preferences.fontName") || //$NON-NLS-1$
				 event.getProperty().equals("com.ibm.etools.tui.ui.preferences.fontSize"))	//$NON-NLS-1$
		{
			String strFontName = parent.getTuiEditorPreferences().getString("com.ibm.etools.tui.ui.preferences.fontName"); //$NON-NLS-1$
			int iFontSize = parent.getTuiEditorPreferences().getInt("com.ibm.etools.tui.ui.preferences.fontSize"); //$NON-NLS-1$
			Font font = TuiResourceManager.getInstance().getFont(strFontName, iFontSize ,SWT.NORMAL);
			((TuiRootEditPart)viewer.getRootEditPart()).getTuiLayoutMapper().setFont(font);
			// The grid bounds depend on the font metrics, so they are reset after the new font is
			// set on the mapper and before the edit parts refresh.
			setGridBounds();
			getGraphicalViewer().setProperty("updateGrid", new Boolean(true)); //$NON-NLS-1$
			((TuiRootEditPart)viewer.getRootEditPart()).refreshEditPartsOfType(TuiPresentationModelEditPart.class);
			((TuiRootEditPart)viewer.getRootEditPart()).refreshEditPartsOfType(TuiMapEditPart.class);
			((TuiRootEditPart)viewer.getRootEditPart()).refreshEditPartsOfType(TuiFieldEditPart.class);
			_fontGridControls.setFontSize(iFontSize);
		}
		else
		if (event.getProperty().equals("com.ibm.etools.tui.ui.preferences.gridColor")) { //$NON-NLS-1$
			// Refresh the viewer to reflect the grid change on the fly.
			((DesignPageToolbar)toolbar).setGridButtonState(true);
			((TuiRootEditPart)viewer.getRootEditPart()).setGridColor((RGB) event.getNewValue());
			((TuiRootEditPart)viewer.getRootEditPart()).refreshEditPartsOfType(TuiPresentationModelEditPart.class);
		}
		else if (event.getProperty().equals("com.ibm.etools.tui.ui.preferences.show1Ruler") ) { //$NON-NLS-1$
			getGraphicalViewer().setProperty("ruler$visibility", new Boolean(parent.getTuiEditorPreferences().getBoolean("com.ibm.etools.tui.ui.preferences.show1Ruler")));	 //$NON-NLS-1$ //$NON-NLS-2$

		}
		else if (event.getProperty().equals("com.ibm.etools.tui.ui.preferences.bgColor") ) { //$NON-NLS-1$

			refresh();
		}
		else try {
			super.propertyChange(event);
		} catch (SWTException e) {
			// ignore
		}
	}

	//----------------------------------------------------------------
	// recordAdded
	//----------------------------------------------------------------
	/**
	 * A record has been added; refresh the entire design page.
	 */
	@Override
	public void recordAdded(DesignerAdapterRecord recordAdapter)
	{
		refresh();
		updatePalette();
	}

	//----------------------------------------------------------------
	// recordMoved
	//----------------------------------------------------------------
	/**
	 * A record in an assembly has been moved.
	 *
	 * @param	adapterMoved		The adapter for the record that was moved.
	 */
	@Override
	public void recordMoved(DesignerAdapterRecord adapterMoved)
	{
		//
		// Refresh the entire viewer, then reselect the previously
		// selected editpart.
		//
		List listEditParts = getViewer().getSelectedEditParts();
		refresh();

		if (listEditParts.size() > 0) {
			showEditPart((EditPart) listEditParts.get(0));
		}
	}

	//----------------------------------------------------------------
	// recordRemoved
	//----------------------------------------------------------------
	@Override
	public void recordRemoved(int iIndex)
	{
		Assembly assembly =
				_assemblyManager.getActiveAssembly();

		// After a removal, the viewer is rebuilt from the active assembly instead of the index
		// given.
		getViewer().setContents(assembly);
		refreshGrid();
		updatePalette();
		updateToolbar();
	}

	//----------------------------------------------------------------
	// refresh
	//----------------------------------------------------------------
	/**
	 * Refreshes the page.
	 */
	public void refresh()
	{
		setGridBounds();
		getToolbar().updateToolbar();
		// The grid bounds are set before the toolbar and edit parts refresh, and the grid is
		// redrawn last.
		getViewer().getRootEditPart().refresh();
		_assemblyControls.updateContent();

		//Update the info label in the status bar
		ISelection selection = getViewer().getSelection();
		if (selection instanceof StructuredSelection) {
			updateStatusBar((StructuredSelection)selection);
		}
		refreshGrid();

	}

	//----------------------------------------------------------------
	// refreshGrid
	//----------------------------------------------------------------
	/**
	 * Forces the grid to redraw on the screen.
	 */
	protected void refreshGrid()
	{
		DesignerEditPartRoot rootEditPart = (DesignerEditPartRoot) getViewer().getRootEditPart();
		rootEditPart.refreshGrid();
	}

	//----------------------------------------------------------------
	// setSelection
	//----------------------------------------------------------------
	/**
	 * Selects the specified DesignerAdapter.
	 */
	public void setSelection(ISelection selection)
	{
		// Make sure the selection is a StructuredSelection.  If not,
		// just return.
		if (!(selection instanceof StructuredSelection)) {
			return;
		}

		// Make sure the first element of the selection is a
		// DesignerAdapter.  If not, just return.
		Object objSelection = ((StructuredSelection) selection).getFirstElement();
		if (!(objSelection instanceof DesignerAdapter))
		{
			return;
		}

		DesignerAdapter adapter = (DesignerAdapter)objSelection;

		//-----------------------------------------------------------------
		// Obtain the assembly to which the adapter belongs.
		//-----------------------------------------------------------------
		Assembly assembly = null;
		// A field or help spec finds its assembly through its record. A record finds it directly.
		if (adapter instanceof DesignerAdapterField ||
				adapter instanceof SdAdapterHelpSpecification) {
			DesignerAdapterRecord adapterRecord = (DesignerAdapterRecord) adapter.getParent();
			assembly = (Assembly) (adapterRecord.getParent());
		}
		else if (adapter instanceof DesignerAdapterRecord) {
			assembly = (Assembly) (adapter).getParent();
		}
		else if (adapter instanceof Assembly) {
			assembly = (Assembly) adapter;
		}

		// The active assembly is shown whatever assembly was found, because only the manager is
		// passed on.
		if (assembly != null) {
			assemblySelected(_assemblyManager);
		}

		//--------------------------------------------------------------
		// Refresh the page if a record of a user assembly was selected.
		//--------------------------------------------------------------
		if (_assemblyManager.isUserAssembly(
				_assemblyManager.getActiveAssembly())) {
			if (adapter instanceof DesignerAdapterRecord) {
				refresh();
			}
		}

		// Update other aspects of the editor from the adapter.
		showSelectedAdapter(adapter);
		updatePalette();
		updateToolbar();
	}

	//----------------------------------------------------------------
	// showEditPart
	//----------------------------------------------------------------
	/**
	 * Shows the specified EditPart on the design page.
	 *
	 * @param	editPart		The EditPart to show.
	 */
	protected void showEditPart(EditPart editPart)
	{
		// Attempt to obtain the parent record EditPart of the EditPart
		// that is currently selected.  This record needs to be marked
		// as being on top so that we see the figures associated with
		// that record.
		DesignerEditPartRecord epRecord = findRecordEditPart(editPart);
		if (epRecord != null) {
			moveEditPartToTop(epRecord);
		}

		// If a help specification was found, make sure that the Show HelpSpecs button is toggled.
		if (editPart instanceof SdEditPartHelpSpecification) {
			((DesignPageToolbar) toolbar).setShowHelpSpecsButtonState(true);
		}

		// Obtain the figure associated the EditPart.  If its bounds are
		// empty, validate the parent figure.
		IFigure figure = ((AbstractGraphicalEditPart) editPart).getFigure();

		Rectangle rectBounds = figure.getBounds();
		// A figure that has not been laid out yet has empty bounds. Validating the parent first
		// gives reveal a real area to scroll to.
		if (rectBounds.isEmpty()) {
			IFigure figureParent =
				((AbstractGraphicalEditPart) editPart.getParent()).getFigure();
			figureParent.validate();
		}

		// Reveal the EditPart & select it.
		getViewer().reveal(editPart);
		getViewer().select(editPart);

		// Refresh the viewer.
		getViewer().getRootEditPart().refresh();
	}

	//----------------------------------------------------------------
	// setEditDomain
	//----------------------------------------------------------------
	/**
	 * Sets the edit domain and replaces its palette root with a
	 * DesignerPaletteRoot.
	 */
	@Override
	public void setEditDomain(DefaultEditDomain editDomain){
		super.setEditDomain(editDomain);

		// The palette root is replaced after the superclass sets the domain, and then pushed back
		// into the domain.
		super.paletteRoot = new DesignerPaletteRoot((SdEditor)parent, getPaletteExtensionID());
		getEditDomain().setPaletteRoot(getPaletteRoot());
	}

	//---------------------------------------------------------------------
	// setGridBounds
	//---------------------------------------------------------------------
	/**
	 * Sets the bounds of the grid layer to the size of the presentation model.
	 */
	protected void setGridBounds() {
		TuiRootEditPart rootEditPart = (TuiRootEditPart) getViewer().getRootEditPart();
		TuiGridLayer gridLayer = rootEditPart.getGridLayer();
		if (gridLayer != null) {

			SdEditor editor = (SdEditor) getParent();
			// The grid covers the presentation model from the one-based origin (1, 1), changed
			// into pixels by the layout mapper.
			Rectangle rect = new Rectangle(
					new org.eclipse.draw2d.geometry.Point(1, 1), editor.getPresentationModel().getSize());

			gridLayer.setBounds(rootEditPart.getTuiLayoutMapper().convertToPixelRectangle(rect));
			gridLayer.repaint();
		}
	}

	//----------------------------------------------------------------
	// setReadOnly
	//----------------------------------------------------------------
	/**
	 * Sets the design page to be read-only.
	 */
	public void setReadOnly(boolean bReadOnly)
	{
		// Enable/disable the screen controls.
		_assemblyControls.setReadOnly(bReadOnly);

		// Enable/disable the context menu.
		_contextMenuProvider.setReadOnly(bReadOnly);

		getToolbar().setReadOnly(bReadOnly);
	}

	//----------------------------------------------------------------
	// setAssemblyManager
	//----------------------------------------------------------------
	/**
	 * Registers an instance of the ScreenManager class with the ScreenControls class and with this class.
	 * Also adds this class as a listener to the ScreenManager.
	 *
	 * @param	assemblyManager		AssemblyManager instance to register
	 * 								(Note:  must be a ScreenManager)
	 */
	public void setAssemblyManager(AssemblyManager assemblyManager)
	{
		// Only a ScreenManager is accepted; any other AssemblyManager fails this assertion.
		Assert.isTrue(assemblyManager instanceof ScreenManager);

		// Update the AssemblyManager instance being used by the AssemblyControls class.
		_assemblyControls.setAssemblyManager(assemblyManager);

		// Redisplay the assembly of the same name if the displayed one has been replaced.
		GraphicalViewer viewer = getViewer();
		if(viewer != null){
			EditPart editPart = (EditPart) viewer.getContents();
			if(editPart != null){
				Assembly assemblyOld = (Assembly) editPart.getModel();
				if(assemblyOld != null)
				{	Assembly assemblyNew = _assemblyManager.getAssembly(assemblyOld.getName());
					if (assemblyOld != assemblyNew)
					{
						// Failures while switching contents are swallowed so that replacing the
						// manager always finishes.
						try {
							getViewer().setContents(assemblyNew);
						} catch (Exception e) {
							//ignore for now
						}
					}
				}
			}
		}
		// The viewer contents are re-resolved before this early return, so a replaced assembly is
		// redisplayed even when the same manager is passed again. Listeners are added only when
		// the manager changes, which keeps them from being registered twice.
		if (_assemblyManager==assemblyManager)
			return;
		_assemblyManager = assemblyManager;
		getToolbar().setAssemblyManager(assemblyManager);
		// Add this instance as a listener to the assembly manager.
		assemblyManager.addAssemblyManagerAssemblyListener(this);
		assemblyManager.addAssemblyManagerPropertyListener(this);
	}

	//----------------------------------------------------------------
	// setRecordSequences
	//----------------------------------------------------------------
	/**
	 * Sets the RecordSequences instance that this class is to monitor.
	 */
	public void setRecordSequences(RecordSequences recordSequences)
	{
		// Pass the Record Sequences instance on to the screen controls.
		_assemblyControls.setRecordSequences(recordSequences);
	}

	//----------------------------------------------------------------
	// showSelectedAdapter
	//----------------------------------------------------------------
	/**
	 * Shows and selects the EditPart of the specified adapter, or
	 * deselects the current selection if there is none.
	 */
	public void showSelectedAdapter(DesignerAdapter designerAdapter)
	{
		//-----------------------------------------------------------------
		// If an assembly was selected, then we can just exit now.
		//-----------------------------------------------------------------
		if (designerAdapter instanceof Assembly) return;
		// The EditPart is looked up by adapter, then by its model. If neither is found, the page
		// is refreshed once and looked up again. Only when that also fails is the current
		// selection cleared.
		if (!(designerAdapter instanceof DesignerAdapterNull)) {
			// Determine the EditPart associated with the adapter.
			Map<?, ?> mapEditParts = getViewer().getEditPartRegistry();
			EditPart editPart = (EditPart) mapEditParts.get(designerAdapter);
			if (editPart == null) {
				editPart = (EditPart) mapEditParts.get(designerAdapter.getModel());
			}

			// Show the EditPart if it was located.
			if (editPart != null) {
				showEditPart(editPart);
				return;
			}

			// The EditPart wasn't found.  Refresh the page and try
			// again.
			refresh();

			// Locate the new EditPart associated with the adapter.
			mapEditParts = getViewer().getEditPartRegistry();
			editPart = (EditPart) mapEditParts.get(designerAdapter);
			if (editPart == null) {
				editPart = (EditPart) mapEditParts.get(designerAdapter.getModel());
			}

			// Show the EditPart if it was located.
			if (editPart != null) {
				showEditPart(editPart);
				return;
			}
		}

		// Deselect any previously selected editparts.
		List listSelected = getViewer().getSelectedEditParts();
		// Only the first selected EditPart is deselected.
		if (listSelected.size() > 0) {
			EditPart editPartSelected = (EditPart) listSelected.get(0);
			getViewer().deselect(editPartSelected);

			refresh();
			updateStatusBar(new StructuredSelection());
		}
	}

	//----------------------------------------------------------------
	// showSourceAsToolbarTooltip
	//----------------------------------------------------------------
	/**
	 * Shows the generated source of the specified model as the toolbar
	 * tooltip, omitting blank and comment lines.
	 */
	public void showSourceAsToolbarTooltip(Object objModel)
    {
		// Construct the hover text from the source code.
		if ((objModel instanceof DdsStatement) &&
			!(objModel instanceof DeviceFileLevel))
	    {
			StringBuffer strb = new StringBuffer();

			List<DdsLine> listLines = null;
			// If source generation fails, the method returns and the current tooltip is left as it
			// was.
			try {
				listLines = ((DdsStatement)objModel).generateSourceAsList();
			}
			catch (Exception e) {
				return;
			}

			for (int i = 0; i < listLines.size(); i++) {
				// At most 31 source lines are looked at (indexes 0 to 30). After that an ellipsis
				// marks the cut, so a long statement cannot make a huge tooltip.
				if (i > 30) {
					strb.append("\n..."); //$NON-NLS-1$
					break;
				}

				String strLine = listLines.get(i).getSourceLine();
				String strLineTrimmed =  strLine.trim();
				if (strLineTrimmed.length() > 0) {
					// Lines starting with "A*" are skipped along with blank lines.
					if (!strLineTrimmed.startsWith("A*")) { //$NON-NLS-1$
						if (strb.length() > 0) {
							strb.append("\n"); //$NON-NLS-1$
						}
						strb.append(strLineTrimmed);
					}
				}
			}

			// Update the tooltip.
			getToolbar().setTooltipText(strb.toString());
	    }
		else {
			getToolbar().setTooltipText("");  //$NON-NLS-1$
		}
    }

	//----------------------------------------------------------------
	// updateActions
	//----------------------------------------------------------------
	public void updateActions() {
		// Only editor and workbench-part actions are updated here.
		super.updateActions(super.editorActionIDs);
		super.updateActions(super.workbenchPartActionIDs);
	}

	//----------------------------------------------------------------
	// updatePalette
	//----------------------------------------------------------------
	/**
	 * Shows or hides palette drawers and entries according to the
	 * active assembly and record.
	 */
	protected void updatePalette() {
		Assembly assemblyActive = _assemblyManager.getActiveAssembly();

		// The assembly may be null if it is being deleted.
		if (assemblyActive == null) {
			return;
		}

		//
		// Prepare to hide palette drawers and entries that do not support the currently active
		// record type, e.g. Continued Fields are not allowed in SFL subfile records
		//
		boolean bHasRecords = true;
		List listRecords = assemblyActive.getChildren();
		// With no records, the field, constant and help drawers are hidden.
		if (listRecords.isEmpty()) bHasRecords = false;

		boolean bSubfile = false;
		if (bHasRecords) {
			// Subfile status comes from the selected record, or from the parent of a selected
			// field or help spec.
			SdAdapterRecord recordAdapter = getActiveRecord();
			if (recordAdapter != null) {
				if (recordAdapter.isSubfile()) {
					bSubfile = true;
				}
			}
		}

		DesignerPaletteRoot palette = (DesignerPaletteRoot) paletteRoot;
		List listPaletteChildren = palette.getChildren();
		Iterator iterPaletteChildren = listPaletteChildren.iterator();
		while (iterPaletteChildren.hasNext()) {

			// Every top-level palette child is cast to PaletteDrawer.
			PaletteDrawer drawer = (PaletteDrawer) iterPaletteChildren.next();
			String strDrawerID = drawer.getId();

			//
			// Fields
			//
			if (strDrawerID.equals("com.ibm.etools.iseries.dds.paletteGroup.fields")) { //$NON-NLS-1$
				// Hide drawer if there are no records yet...
				drawer.setVisible(bHasRecords);
				if (bHasRecords) {
					List listDrawerChildren = drawer.getChildren();
					Iterator iterDrawerChildren = listDrawerChildren.iterator();

					while (iterDrawerChildren.hasNext()) {
						PaletteEntry entry = (PaletteEntry) iterDrawerChildren.next();
						if (entry.getId().equals("com.ibm.etools.ddseditor.continuedfield")) { //$NON-NLS-1$
							// Continued Field is not valid for a Subfile record...
							entry.setVisible(!bSubfile);
						}
					}
				}
			//
			// Constants...
			//
			} else if (strDrawerID.equals("com.ibm.etools.iseries.dds.paletteGroup.constants")) { //$NON-NLS-1$

				// Hide drawer if there are no records yet...
				drawer.setVisible(bHasRecords);
				if (bHasRecords) {

					List listDrawerChildren = drawer.getChildren();
					Iterator iterDrawerChildren = listDrawerChildren.iterator();

					while (iterDrawerChildren.hasNext()) {
						PaletteEntry entry = (PaletteEntry) iterDrawerChildren.next();
						if (entry.getId().equals("com.ibm.etools.ddseditor.dateconstant")) { //$NON-NLS-1$
							// Date Constant not valid for a Subfile record...
							entry.setVisible(!bSubfile);
						}
						else if (entry.getId().equals("com.ibm.etools.ddseditor.timeconstant")) { //$NON-NLS-1$
							// Time Constant not valid for a Subfile record...
							entry.setVisible(!bSubfile);
						}
					}
				}
			//
			// Help
			//
			}
			else if (strDrawerID.equals("com.ibm.etools.iseries.dds.paletteGroup.help")) {	//$NON-NLS-1$
				// Help Specs allowed except on Subfiles
				drawer.setVisible(bHasRecords && !bSubfile);
			}
		}
	}

	//----------------------------------------------------------------
	// updateToolbar
	//----------------------------------------------------------------
	/**
	 * Updates the toolbar for this design page.
	 */
	protected void updateToolbar()
	{
		DesignPageToolbar toolbar = getToolbar();
		toolbar.updateToolbar();
	}

	//----------------------------------------------------------------
	// widgetDisposed
	//----------------------------------------------------------------
	public void widgetDisposed(DisposeEvent e)
	{
		GraphicalViewer viewer = getGraphicalViewer();
		// The viewer's selection listener is removed when its control is disposed.
		if (viewer != null) {
			viewer.removeSelectionChangedListener(this);
		}
	}
}
