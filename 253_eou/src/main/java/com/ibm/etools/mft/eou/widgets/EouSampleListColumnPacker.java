package com.ibm.etools.mft.eou.widgets;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Table;

/**
 * Class EouSampleListColumnPacker
 */
final class  EouSampleListColumnPacker extends ControlAdapter {
	/**
	 * The sample list's control must be a Table with at least one column when a resize occurs.
	 */
	final EouSampleList sampleList;
	/**
	 * EouSampleListColumnPacker constructor
	 *
	 * @param sampleList EouSampleList
	 */
	EouSampleListColumnPacker (EouSampleList sampleList) {
		// This keeps the list so the resize handler can reach its table.
		this.sampleList = sampleList;
	}

	/**
	 * Packs the first table column whenever the control is resized.
	 * 
	 * @param e ControlEvent
	 */
	public void controlResized(ControlEvent e) {
		((Table)sampleList.getControl()).getColumn(0).pack();
	}
}
