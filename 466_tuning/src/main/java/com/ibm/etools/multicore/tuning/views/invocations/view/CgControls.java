/*
 * Lays out a label, a horizontal scale and a reset button in a three-column grid; moving the scale
 * sets the graph's magnification to the selection divided by 100, and reset restores the
 * percentage read from the graph's horizontal scaling when the control was built. The composite
 * starts hidden.
 */
package com.ibm.etools.multicore.tuning.views.invocations.view;

import com.ibm.etools.multicore.tuning.views.nl.Messages;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Scale;

/**
 * The magnification control floating over the call graph: a zoom scale (25% to 300%) and a reset button
 * back to the graph's starting magnification.
 */
public class CgControls extends Composite {
	private final Scale _scale;

	public CgControls(Composite parent, int style, final CgGraph graph) {
		super(parent, style);
		setLayout(new GridLayout(3, false));
		new Label(this, SWT.NONE).setText(Messages.NL_CgControls_zoom);
		_scale = new Scale(this, SWT.HORIZONTAL);
		_scale.setMinimum(25);
		_scale.setMaximum(300);
		_scale.setIncrement(5);
		_scale.setPageIncrement(25);
		// The graph's horizontal scaling as a whole percent, for example 1.5 becomes 150; it is
		// read once, so reset returns to this value.
		final int initial = Math.round(graph.getScalingX() * 100);
		_scale.setSelection(initial);
		// Dividing by 100f gives a float factor: a selection of 75 sets magnification 0.75.
		_scale.addListener(SWT.Selection, e -> graph.setMagnification(_scale.getSelection() / 100f));
		Button reset = new Button(this, SWT.PUSH);
		reset.setText(Messages.NL_CgControls_reset);
		reset.addListener(SWT.Selection, e -> {
			_scale.setSelection(initial);
			graph.setMagnification(initial / 100f);
		});
		setVisible(false);
	}
}
