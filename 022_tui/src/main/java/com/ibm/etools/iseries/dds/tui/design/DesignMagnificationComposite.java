package com.ibm.etools.iseries.dds.tui.design;

import com.ibm.etools.iseries.dds.tui.editor.DesignerHelp;
import com.ibm.etools.iseries.dds.tui.editor.DesignerPlugin;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;
import com.ibm.etools.tui.ui.editparts.TuiPresentationModelEditPart;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;

import java.text.DecimalFormat;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Slider;

/**
 * Actions : Magnification and grid options.
 */
public class DesignMagnificationComposite extends Composite implements SelectionListener {

	/**
	 * Copyright notice.
	 */
	public static final String copyright = "\u00A9 Copyright Example Vendor 2006, 2008."; //$NON-NLS-1$
	/**
	 * Decimal format to use for displaying percentages.
	 */
	protected DecimalFormat _decimalFormat = new DecimalFormat("####%"); //$NON-NLS-1$
	/**
	 * Graphical viewer.
	 */
	protected GraphicalViewer _graphicalViewer = null;
	/**
	 * Property change listener.
	 */
	protected IPropertyChangeListener _propertyChangeListener = null;
	/**
	 * Label for the magnification information.
	 */
	protected Label _labelPercentMagnification = null;
	/**
	 * Label for the grid line change information.
	 */
	protected Label _labelPercentGridBrightness = null;
	/**
	 * Slider for the magnification level.
	 */
	protected Slider _sliderMagnification = null;
	/**
	 * Slider for the grid line color.
	 */
	protected Slider _sliderGridBrightness = null;
	/**
	 * 100% button.
	 */
	protected Button _button100Percent = null;
	/**
	 * Fit width button.
	 */
	protected Button _buttonFitWidth = null;

	/**
	 * Composite to hold the magnification and grid settings.
	 * @param parent Parent composite.
	 * @param style Composite style.
	 * @param preferences Project preferences.
	 * @param graphicalViewer The graphical viewer. May be null, in which case
	 * the zoom buttons do nothing.
	 * @param propertyChangeListener Listener notified of changes. If null, no
	 * grid options are created.
	 */
	public DesignMagnificationComposite(Composite parent, int style, TuiEditorPreferences preferences, GraphicalViewer graphicalViewer, IPropertyChangeListener propertyChangeListener) {

		super(parent, style);
		
		DesignerHelp.setHelp(this, DesignerHelp.DESIGN_MAGNIFICATION_AND_GRID);
		
		_graphicalViewer = graphicalViewer;
		_propertyChangeListener = propertyChangeListener;

		// Create a grid layout.

		GridLayout gridLayout = new GridLayout();
		// Four columns hold the magnification label, slider, percentage label and button row; the
		// grid options add four more (separator, "Grid:" label, slider and percentage label), so
		// the count must change whenever a control is added under either branch.
		gridLayout.numColumns = _propertyChangeListener == null ? 4 : 8;
		gridLayout.marginHeight = 0;
		this.setLayout(gridLayout);

		// Create "Magnification:" label.

		Label label = new Label(this, SWT.NONE);
		label.setText(Messages.NL_MagnificationXcolonX);
		label.setToolTipText(Tooltips.NL_Magnification);
		GridData gridData = new GridData();
		label.setLayoutData(gridData);

		// Create the magnification slider.

		_sliderMagnification = new Slider(this, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		_sliderMagnification.setLayoutData(gridData);
		// SWT setValues order is selection, minimum, maximum, thumb, increment, page increment.
		// With maximum 410 and thumb 10 the highest selectable value is 400, so the slider covers
		// 50% to 400% in steps of 1.
		_sliderMagnification.setValues(100, 50, 410, 10, 1, 10);
		// Get the last zoom/ magnification level from the preferences.
		double dMagnification = preferences.getPreferenceStore().getDouble("com.ibm.etools.tui.ui.preferences.zoomLevel"); //$NON-NLS-1$
		// The preference holds a factor such as 1.5, and the slider works in whole percent, so 1.5
		// becomes 150. A stored value outside 0.5 to 4.0 is clamped by the slider to its range.
		_sliderMagnification.setSelection((int)(dMagnification * 100.0));
		_sliderMagnification.setToolTipText(Tooltips.NL_Change_the_magnification);
		_sliderMagnification.addSelectionListener(this);

		// Create the magnification percentage label.

		_labelPercentMagnification = new Label(this, SWT.NONE);
		gridData = new GridData();
		_labelPercentMagnification.setLayoutData(gridData);
		// This text stays at 100% even when the stored zoom level differs; it changes only once
		// the slider or a button is used.
		_labelPercentMagnification.setText("100%"); //$NON-NLS-1$
		_labelPercentMagnification.setToolTipText(Tooltips.NL_Current_magnification);

		// Create a row layout for the zoom buttons.

		final Composite compositeButtons = new Composite(this, SWT.NONE);
		gridData = new GridData();
		compositeButtons.setLayoutData(gridData);
		RowLayout rowLayout = new RowLayout(SWT.HORIZONTAL);
		rowLayout.fill = true;
		rowLayout.marginWidth = 0;
		rowLayout.marginHeight = 0;
		rowLayout.pack = false;
		compositeButtons.setLayout(rowLayout);

		// Create button to set magnification to 100%.
		_button100Percent = new Button(compositeButtons, SWT.PUSH | SWT.FLAT);
		RowData rowData = new RowData();
		_button100Percent.setLayoutData(rowData);
		// The "####%" pattern multiplies by 100, so formatting 1 gives "100%".
		_button100Percent.setText(_decimalFormat.format(1)); 
		_button100Percent.setToolTipText(Tooltips.NL_Set_magnification_to_one_hundred_percent);
		_button100Percent.addSelectionListener(this);

		// Create button to fit screen width to design area.

		_buttonFitWidth = new Button(compositeButtons, SWT.PUSH | SWT.FLAT);
		rowData = new RowData();
		_buttonFitWidth.setLayoutData(rowData);
		_buttonFitWidth.setImage(DesignerPlugin.getImage("icons/full/elcl16/fit_width.gif")); //$NON-NLS-1$
		_buttonFitWidth.addSelectionListener(this);
		_buttonFitWidth.setToolTipText(Tooltips.NL_Fit_screen_width_to_design_area_width);
		
		// If a property change listener exists then the grid options are created as well.
		if (_propertyChangeListener != null) {
			// Create a vertical separator.
			label = new Label(this, SWT.SEPARATOR | SWT.VERTICAL);
			label.setText("  "); //$NON-NLS-1$ 
			gridData = new GridData();
			gridData.heightHint = 20;
			label.setLayoutData(gridData);
	
			// Create "Grid:" label.
			label = new Label(this, SWT.NONE);
			label.setText(Messages.NL_GridXcolonX);
			label.setToolTipText(Tooltips.NL_Grid_line_brightness_and_style);
			gridData = new GridData();
			label.setLayoutData(gridData);
	
			// Create the grid line slider.
			_sliderGridBrightness = new Slider(this, SWT.BORDER);
			gridData = new GridData();
			gridData.widthHint = 100;
			_sliderGridBrightness.setLayoutData(gridData);
			// The range is 0 to 255 with a thumb of 1, so every channel value from 0 to 254 can be
			// picked, and one step of the slider equals one step of the gray level.
			_sliderGridBrightness.setValues(100, 0, 255, 1, 1, 10);
			_sliderGridBrightness.setToolTipText(Tooltips.NL_Change_the_grid_line_brightness_and_style);
			_sliderGridBrightness.addSelectionListener(this);
	
			// Create the grid line brightness label.
			_labelPercentGridBrightness = new Label(this, SWT.NONE);
			gridData = new GridData();
			_labelPercentGridBrightness.setLayoutData(gridData);
			_labelPercentGridBrightness.setText(_decimalFormat.format(1)); 
			_labelPercentGridBrightness.setToolTipText(Tooltips.NL_Current_grid_line_brightness_and_style);
	
			// Get the last grid properties from the preferences.
			RGB rgbGrid = preferences.getRGB("com.ibm.etools.tui.ui.preferences.gridColor"); //$NON-NLS-1$
			// Only the red channel of the stored grid color is read; the grid color is treated as
			// a gray, and the slider shows that level.
			_sliderGridBrightness.setSelection(rgbGrid.red);
	
			// Pad the percentage text with trailing spaces.
			StringBuffer strb = new StringBuffer();
			double dPercentage = rgbGrid.red / 255.0;
			// Padding makes a two-digit or one-digit percentage take up about as much room as
			// "100%", so the label does not shrink and shift the layout. For example, red 128
			// gives 0.502, shown as "50%" plus two spaces, and red 20 gives 0.078, shown as "8%"
			// plus four spaces.
			if (Math.ceil(dPercentage * 100.0) < 100.0) strb.append("  "); //$NON-NLS-1$
			if (dPercentage < 0.1) strb.append("  "); //$NON-NLS-1$
			_labelPercentGridBrightness.setText(_decimalFormat.format(dPercentage) + strb.toString()); 
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}

	public void widgetSelected(SelectionEvent e) {
		
		if (e.getSource() == _sliderMagnification) {
			// This is the magnification slider, so update the magnify text.
			double dValue = _sliderMagnification.getSelection();
			// The slider value is whole percent, so 150 is divided to 1.5 and formatted as "150%".
			String strPercent = _decimalFormat.format(dValue / 100.0);
			_labelPercentMagnification.setText(strPercent);
			if (_propertyChangeListener != null) {
				// The event carries the raw slider value in percent (for example 150.0), not the
				// 1.5 factor that is read from the preferences, and the old value is always null.
				PropertyChangeEvent event = new PropertyChangeEvent(
						this,
						"com.ibm.etools.tui.ui.preferences.zoomLevel", //$NON-NLS-1$
						null,
						new Double(dValue));
				_propertyChangeListener.propertyChange(event);
			}
		} else if (e.getSource() == _sliderGridBrightness) {
			// This is the grid line slider, so update the percentage text.
			double dValue = _sliderGridBrightness.getSelection();
			// The brightness becomes a gray in which all three channels are equal, which matches
			// the red-only read in the constructor.
			int iValue = (new Double(dValue)).intValue();
			RGB rgb = new RGB(iValue, iValue, iValue);
			// This label update drops the trailing-space padding that the constructor adds.
			_labelPercentGridBrightness.setText(_decimalFormat.format(dValue / 255.0)); 
			if (_propertyChangeListener != null) {
				PropertyChangeEvent event = new PropertyChangeEvent(
						this,
						"com.ibm.etools.tui.ui.preferences.gridColor", //$NON-NLS-1$
						null,
						rgb);
				_propertyChangeListener.propertyChange(event);
			}
		} else if (e.getSource() == _button100Percent) {
			// Magnification to be set to 100%.
			if (_graphicalViewer == null) return;
			// A viewer whose root edit part is not a TuiRootEditPart fails this cast with a
			// ClassCastException.
			ZoomManager zoomManager = ((TuiRootEditPart)_graphicalViewer.getRootEditPart()).getZoomManager();
			zoomManager.setZoom(100.0d);
			_labelPercentMagnification.setText(_decimalFormat.format(1));
			_sliderMagnification.setSelection(100);
			if (_propertyChangeListener != null) {
				PropertyChangeEvent event = new PropertyChangeEvent(
						this,
						"com.ibm.etools.tui.ui.preferences.zoomLevel", //$NON-NLS-1$
						null,
						new Double(100.0d));
				_propertyChangeListener.propertyChange(event);
			}
		} else if (e.getSource() == _buttonFitWidth) {
			// Magnification to fit the width of the design area.
			if (_graphicalViewer == null) return;
			ZoomManager zoomManager = ((TuiRootEditPart)_graphicalViewer.getRootEditPart()).getZoomManager();
			zoomManager.setZoomAsText(ZoomManager.FIT_WIDTH);
			// After FIT_WIDTH the zoom manager reports the resulting zoom as text such as "87%",
			// and that text is shown unchanged.
			String strPercent = zoomManager.getZoomAsText();
			_labelPercentMagnification.setText(strPercent);
			// Strip the trailing percent sign.
			strPercent = strPercent.substring(0, strPercent.length() - 1);
			int iZoom = Integer.valueOf(strPercent).intValue();
			// The fit-width zoom is not sent to the property change listener, unlike the other
			// zoom changes.
			_sliderMagnification.setSelection(iZoom);
			// Refresh the presentation model edit parts for the changed zoom.
			((TuiRootEditPart)_graphicalViewer.getRootEditPart()).
				refreshEditPartsOfType(TuiPresentationModelEditPart.class);
		}
	}
}
