package com.ibm.etools.iseries.rse.ui.view.datatable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.swt.widgets.Table;

/**
 * Slider component for the File Table View.
 */
public class FileTableSlider {

	public final static String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$
	
	// Fields
	
	public Slider slider;
	
	private Table table;
	
	/**
	 * The last slider thumb position.
	 */
	public int lastSelectionIndex;

	
	// Methods
	
	/**
	 * Constructor.
	 * @param parent
	 */
	public FileTableSlider(Composite parent, Table _table) {
		table = _table;

		slider = new Slider(parent, SWT.VERTICAL);
		GridData sliderGD1 = new GridData(GridData.FILL_VERTICAL);
		slider.setLayoutData(sliderGD1);
	}

	
	/**
	 * Intentionally empty; the slider fills the parent's height through its FILL_VERTICAL layout
	 * data.
	 */
	public void adjustHeight() {
	}

	
	public void clear() {
		// Selection is reset before the maximum so the thumb is never left beyond the new range.
		slider.setSelection(0);
		lastSelectionIndex = 0;
		slider.setMaximum(0);
	}


	public void setMaximum(int maxRecords) {
		slider.setMaximum(maxRecords);
	}


	public int getMaximum() {
		return slider.getMaximum();
	}
	
	
	public void setPageIncrement(int value) {
		// A page increment below one would make page clicks move nothing, so it is clamped to 1.
		if (value < 1) {
			value = 1;
		}
		slider.setPageIncrement(value);
	}


	/**
	 * Set slider thumbs position and remember it.
	 * @param value - Zero-based position value.
	 */
	public void setSelection(int value) {
		slider.setSelection(value);
		lastSelectionIndex = value;
	}

	
	/**
	 * Set slider to a neutral position in the middle of its range.
	 */
	public void setPositionUnknown() {
		// Integer halving, for example a maximum of 101 gives 50.
		int middle = slider.getMaximum()/2;
		slider.setSelection(middle);
		lastSelectionIndex = middle;
	}

}
