package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;

import java.text.DecimalFormat;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.swt.widgets.Spinner;

/**
 * The font size control under a designer page's screen, with the grid line brightness slider when
 * the page shows a grid. A change is stored in the TUI editor preferences and passed to the page.
 */
public class DesignerFontAndGridControls extends Composite implements SelectionListener {

	/** The smallest and largest font sizes offered. */
	public static final int FONT_SIZE_MINIMUM = 6;
	public static final int FONT_SIZE_MAXIMUM = 36;

	protected TuiEditorPreferences _preferences = null;
	protected GraphicalViewer _graphicalViewer = null;
	protected IPropertyChangeListener _propertyChangeListener = null;
	protected Spinner _spinnerFontSize = null;
	protected Slider _sliderGridBrightness = null;
	protected Label _labelPercentGridBrightness = null;
	protected DecimalFormat _decimalFormat = new DecimalFormat("####%"); //$NON-NLS-1$

	public DesignerFontAndGridControls(Composite parent, int style, TuiEditorPreferences preferences,
			GraphicalViewer graphicalViewer, IPropertyChangeListener propertyChangeListener, boolean bShowGrid) {
		super(parent, style);
		_preferences = preferences;
		_graphicalViewer = graphicalViewer;
		_propertyChangeListener = propertyChangeListener;

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = bShowGrid ? 6 : 2;
		gridLayout.marginHeight = 0;
		setLayout(gridLayout);

		Label label = new Label(this, SWT.NONE);
		label.setText(Messages.NL_Font_sizeXcolonX);
		label.setLayoutData(new GridData());

		_spinnerFontSize = new Spinner(this, SWT.BORDER);
		_spinnerFontSize.setValues(fontSizeInRange(preferences.getInt(TuiEditorPreferences.FONT_SIZE)),
				FONT_SIZE_MINIMUM, FONT_SIZE_MAXIMUM, 0, 1, 2);
		_spinnerFontSize.setLayoutData(new GridData());
		_spinnerFontSize.addSelectionListener(this);

		if (bShowGrid) {
			label = new Label(this, SWT.SEPARATOR | SWT.VERTICAL);
			GridData gridData = new GridData();
			gridData.heightHint = 20;
			label.setLayoutData(gridData);

			label = new Label(this, SWT.NONE);
			label.setText(Messages.NL_GridXcolonX);
			label.setToolTipText(Tooltips.NL_Grid_line_brightness_and_style);
			label.setLayoutData(new GridData());

			_sliderGridBrightness = new Slider(this, SWT.BORDER);
			gridData = new GridData();
			gridData.widthHint = 100;
			_sliderGridBrightness.setLayoutData(gridData);
			// 0 to 254: one step of the slider is one step of the grey level.
			_sliderGridBrightness.setValues(100, 0, 255, 1, 1, 10);
			_sliderGridBrightness.setToolTipText(Tooltips.NL_Change_the_grid_line_brightness_and_style);
			_sliderGridBrightness.addSelectionListener(this);

			_labelPercentGridBrightness = new Label(this, SWT.NONE);
			_labelPercentGridBrightness.setLayoutData(new GridData());
			_labelPercentGridBrightness.setToolTipText(Tooltips.NL_Current_grid_line_brightness_and_style);
			// The grid colour is a grey: its red component is the brightness.
			RGB rgbGrid = preferences.getRGB(TuiEditorPreferences.GRID_COLOR);
			int iGrey = rgbGrid == null ? 100 : rgbGrid.red;
			_sliderGridBrightness.setSelection(iGrey);
			_labelPercentGridBrightness.setText(_decimalFormat.format(iGrey / 255.0));
		}
	}

	/** Shows a font size set elsewhere (the preferences), without passing it on again. */
	public void setFontSize(int iFontSize) {
		if (_spinnerFontSize != null && !_spinnerFontSize.isDisposed())
			_spinnerFontSize.setSelection(fontSizeInRange(iFontSize));
	}

	protected static int fontSizeInRange(int iFontSize) {
		return Math.max(FONT_SIZE_MINIMUM, Math.min(FONT_SIZE_MAXIMUM, iFontSize));
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == _spinnerFontSize) {
			int iFontSize = _spinnerFontSize.getSelection();
			int iOldSize = _preferences.getInt(TuiEditorPreferences.FONT_SIZE);
			if (iFontSize == iOldSize)
				return;
			_preferences.getPreferenceStore().setValue(TuiEditorPreferences.FONT_SIZE, iFontSize);
			firePropertyChange(TuiEditorPreferences.FONT_SIZE, new Integer(iOldSize), new Integer(iFontSize));
		} else if (e.getSource() == _sliderGridBrightness) {
			int iGrey = _sliderGridBrightness.getSelection();
			_labelPercentGridBrightness.setText(_decimalFormat.format(iGrey / 255.0));
			firePropertyChange(TuiEditorPreferences.GRID_COLOR, null, new RGB(iGrey, iGrey, iGrey));
		}
	}

	protected void firePropertyChange(String strProperty, Object oldValue, Object newValue) {
		if (_propertyChangeListener != null)
			_propertyChangeListener.propertyChange(new PropertyChangeEvent(this, strProperty, oldValue, newValue));
	}
}
