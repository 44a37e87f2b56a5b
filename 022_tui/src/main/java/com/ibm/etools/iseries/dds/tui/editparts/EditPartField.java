package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.bidi.ui.VisualMultilineCellEditor;
import com.ibm.etools.iseries.dds.tui.adapters.AdapterAbstractField;
import com.ibm.etools.iseries.dds.tui.design.DesignFieldLabelEditManager;
import com.ibm.etools.iseries.dds.tui.figures.FigureField;
import com.ibm.etools.iseries.dds.tui.screens.Screen;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.TuiColor;
import com.ibm.etools.tui.ui.directedit.TuiFieldCellEditorLocator;
import com.ibm.etools.tui.ui.directedit.TuiFieldDirectEditPolicy;
import com.ibm.etools.tui.ui.editparts.TuiFieldEditPart;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;
import com.ibm.etools.tui.ui.editpolicies.TuiContainerEditPolicy;
import com.ibm.etools.tui.ui.editpolicies.TuiElementEditPolicy;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;
import com.ibm.etools.tui.ui.layout.TuiLayout;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.text.FlowPage;
import org.eclipse.draw2d.text.TextFlow;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/**
 *
 * EditPartField provides the editpart capability for a DDS field
 *
 * The following provides support for showing the sample data for fields in the
 * Designer
 *
 *
 */
public class EditPartField extends TuiFieldEditPart{

	public static final String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

	/**
	 * Margins of 0 top, 2 left, 1 bottom and 0 right around the tooltip text.
	 */
	protected static final Border TOOLTIP_BORDER = new MarginBorder(0, 2, 1, 0);

	/**
	 * An array of text cell editor classes which will be used with a direct
	 * edit. For example, bidi specific type editors can be put in this array
	 * and be used rather than a standard text cell editor.
	 */
	private Class[] textEditorClasses = { TextCellEditor.class, VisualMultilineCellEditor.class };

	protected int _iEchoesPerRow = 0;

	protected int _iNumberOfEchoes = 0;

	protected int _iHorizontalSpacing = 0;

	protected int _iVerticalSpacing = 0;

	/**
	 * editpart initialization: install the edit policies
	 */
	protected void createEditPolicies() {

		installEditPolicy(EditPolicy.COMPONENT_ROLE, new TuiElementEditPolicy());
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new TuiContainerEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new EditPolicyXYLayout());
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new TuiFieldDirectEditPolicy());
	}

	/**
	 * Creates the figure used to represent the field, laid out with a
	 * <code>TuiLayout</code>.
	 * 
	 * @return the new figure
	 */
	protected IFigure createFigure() {
		// The model must be an ITuiField; createToolTip and refreshVisuals also cast it to
		// AdapterAbstractField.
		ITuiField field = (ITuiField) getModel();
		IFigure fieldFigure = new FigureField(field);

		// set the design time presentation attributes for the field on the TUI
		// field
		// object
		TuiColor tuiColor = field.getTextPresentationAttributes().getColor();
		Color fgColor = TuiResourceManager.getInstance().getColor(tuiColor);
		// The field background is always black, while the foreground follows the field's own color
		// attribute.
		Color bgColor = Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
		fieldFigure.setForegroundColor(fgColor);
		fieldFigure.setBackgroundColor(bgColor);

		fieldFigure.setLayoutManager(new TuiLayout((TuiRootEditPart) getRoot()));
		return fieldFigure;
	}

	/**
	 * Creates a simple text flow which will be used to set as the figure's
	 * tooltip. This gets called each time the visuals are refreshed, so the
	 * tooltip always reflects the current model.
	 * 
	 * @return IFigure a simple text flow which represents the tooltip.
	 */
	protected IFigure createToolTip() {
		AdapterAbstractField model = (AdapterAbstractField) getModel();
		String strTooltip = model.getTooltipText();
		FlowPage fp = new FlowPage();
		fp.setOpaque(true);
		fp.setBorder(TOOLTIP_BORDER);
		TextFlow tf = new TextFlow();
		tf.setText(strTooltip);
		fp.add(tf);
		return fp;
	}

	public DragTracker getDragTracker(final Request request) {
		return new TrackerEditorPartDrag(this);
	}

	public boolean isSelectable() {
		AdapterAbstractField adapter = (AdapterAbstractField) getModel();
		// An invisible field is never selectable, whatever the superclass says.
		if (!adapter.isVisible()) return false;
		boolean result = super.isSelectable();
		// Inside a record, fields can be selected only while that record is on top, so fields of
		// records beneath it cannot be picked.
		if (result && getParent() instanceof EditPartRecord) {
			EditPartRecord record = (EditPartRecord) getParent();
			result = record.isOnTop();
		}
		return result;
	}

	/**
	 * Redefined from TuiEditPart in order to invoke a cell Editor with an
	 * appropriate style.
	 */
	public void performDirectEdit() {
		ITuiField field = (ITuiField) getModel();

		// Direct edit opens only for a field whose sample data can be edited; otherwise nothing
		// happens.
		if (field != null && field.canEditSampleData()) {
			// Index into textEditorClasses: 0 picks TextCellEditor and 1 picks
			// VisualMultilineCellEditor. The visual bidi editor is used only when sample data is
			// hidden and the visualBidi preference is set.
			int idx = 0;
			if (getTuiEditorPreferences().getBoolean("com.ibm.etools.tui.ui.preferences.showSampleData")) { //$NON-NLS-1$
				idx = 0;
			}
			else {
				// NB: This preference is currently tied to bidi alone.
				idx = getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.visualBidi") ? 1 : 0; //$NON-NLS-1$
			}

			manager = new DesignFieldLabelEditManager(this, textEditorClasses[idx],
					new TuiFieldCellEditorLocator(this));
			manager.show();
		}
	}

	/**
	 * refreshVisuals is used to refresh the graphic visual aspects of the edit
	 * part.
	 * 
	 */
	protected void refreshVisuals() {

		AdapterAbstractField model = (AdapterAbstractField) getModel();
		FigureField fieldFigure = (FigureField) getFigure();

		fieldFigure.setVisible(model.isVisible());

		// See if this is a continued field.
		// If it is, disable line wrapping
		if (model.isContinuedField()) {
			// Pass along the data length AND the # of columns it takes. For
			// example,
			// if a field is 3 columns long and 3 bytes, only let the cursor
			// increment
			// 3 times, but we still need to know that we'll wrap around to 9
			// columns.
			int iDataLength = model.getDisplayLength();
			int iColumns = model.getContinuedFieldNumberOfColumns();
			fieldFigure.setContinuedFieldInformation(true, iDataLength, iColumns);

			// Disable wrapping for this field
			fieldFigure.setWrapping(false);
		} else {
			// Clears any continued-field data left from an earlier refresh, so a field that stops
			// being continued no longer limits the cursor.
			fieldFigure.setContinuedFieldInformation(false, 0, 0);
			// The grandparent's model is cast to Screen, so this part must sit two levels below an
			// edit part whose model is a Screen.
			Screen screen = (Screen) getParent().getParent().getModel();
			Dimension dimSize = screen.getSize();
			int iColumn = model.getColumn();
			int iLength = model.getDisplayLength();
			// Wrapping is turned on only when the field runs past the last screen column. With an
			// 80-column screen, a field at column 75 of length 6 gives 81, which is not over 81,
			// so it still fits; length 7 gives 82 and wraps.
			fieldFigure.setWrapping((iColumn + iLength) > (dimSize.width + 1));
		}

		// Set the echoing information if the parent is a subfile
		if (getParent() instanceof EditPartSubfile) {
			// Echo values come from the setters below and stay zero unless they are called. They
			// reach the figure only when the parent is a subfile.
			fieldFigure.setNumberOfEchoes(_iNumberOfEchoes);
			fieldFigure.setEchoesPerRow(_iEchoesPerRow);
			fieldFigure.setHorizontalSpacing(_iHorizontalSpacing);
			fieldFigure.setVerticalSpacing(_iVerticalSpacing);
		}

		// The tooltip is rebuilt on every refresh so it follows the current model text.
		fieldFigure.setToolTip(createToolTip());
		// The superclass refresh runs last, after all figure attributes above are set.
		super.refreshVisuals();

	}

	/**
	 * Sets the model for the Editpart.
	 * 
	 * @param objModel
	 *            reference to the AdapterAbstractField model
	 */
	public void setModel(Object objModel) {

		super.setModel(objModel);
	}

	protected void setNumberOfEchoes(int iNumberOfEchoes) {
		_iNumberOfEchoes = iNumberOfEchoes;
	}

	protected void setEchoesPerRow(int iEchoesPerRow) {
		_iEchoesPerRow = iEchoesPerRow;
	}

	protected void setHorizontalSpacing(int iHorizontalSpacing) {
		_iHorizontalSpacing = iHorizontalSpacing;
	}

	protected void setVerticalSpacing(int iVerticalSpacing) {
		_iVerticalSpacing = iVerticalSpacing;
	}
}
