/*
 * A scale preference editor that adds a spinner beside the scale, keeps the two showing the same
 * integer, and keeps its own listener list that is told of every value change. The scale and
 * spinner are built in doFillIntoGrid. A spinner edit is copied into the scale and then runs
 * valueChanged. A scale move runs valueChanged, which copies the value back into the spinner.
 * valueChanged, setEnabled and doLoad all use the spinner, so they rely on doFillIntoGrid having
 * run first.
 */
package com.ibm.etools.performance.ui.internal.preferences;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.preference.ScaleFieldEditor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Scale;
import org.eclipse.swt.widgets.Spinner;

final class ScaleFieldEditorEnhanced extends ScaleFieldEditor {
	private Spinner spinner;
	/**
	 * Extra listeners beyond the base editor's single one; each gets its own event after the base
	 * notification.
	 */
	private final List<IPropertyChangeListener> listeners = new ArrayList<IPropertyChangeListener>();

	public ScaleFieldEditorEnhanced ( final String name, final String labelText, final Composite parent ) {
		super( name, labelText, parent );
	}

	public void addPropertyChangeListener( final IPropertyChangeListener listener ) {
		listeners.add( listener );
	}

	@Override
	protected void fireValueChanged( final String property, final Object oldValue, final Object newValue ) {
		super.fireValueChanged( property, oldValue, newValue );
		for( IPropertyChangeListener listener : listeners ) {
			listener.propertyChange( new PropertyChangeEvent( this, property, oldValue, newValue ));
		}
	}

	@Override
	protected void doLoad() {
		super.doLoad();
		// Pushes the freshly loaded scale value into the spinner, which the base load leaves
		// untouched.
		valueChanged();
	}

	@Override
	public void setEnabled( final boolean enabled, final Composite parent ) {
		super.setEnabled( enabled, parent );
		getScaleControl().setEnabled( enabled );
		spinner.setEnabled( enabled );
	}

	@Override
	public void valueChanged() {
		super.valueChanged();
		spinner.setSelection( getScaleControl().getSelection() );
	}

	// Applies the editor's range and increments to the scale
	private void updateScale() {
		// Skipped while the scale is absent or disposed, so a call made before the grid is filled
		// has no effect.
		if (scale != null && !scale.isDisposed()) {
			scale.setMinimum(getMinimum());
			scale.setMaximum(getMaximum());
			scale.setIncrement(getIncrement());
			scale.setPageIncrement(getPageIncrement());
		}
	}

	private Scale getScaleControl( final Composite parent ) {
		if ( scale == null ) {
			scale = new Scale(parent, SWT.HORIZONTAL);
			scale.setFont(parent.getFont());
			scale.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(final SelectionEvent event) {
					valueChanged();
				}
			});
			scale.addDisposeListener(new DisposeListener() {

				@Override
				public void widgetDisposed(final DisposeEvent event) {
					// Clearing the field on dispose makes the next getScaleControl(parent) build a
					// new scale.
					scale = null;
				}
			});
		}
		else {
			checkParent(scale, parent);
		}
		return scale;
	}

	@Override
	protected void doFillIntoGrid( final Composite parent, final int numColumns ) {
		Composite c = new Composite( parent, SWT.NONE );
		// One column more than the page asked for: with numColumns 2 the row has 3 columns, label
		// 1, scale numColumns - 1 = 1, spinner 1.
		GridDataFactory.fillDefaults().grab( true, false ).span( numColumns + 1, 1 ).applyTo( c );
		GridLayoutFactory.fillDefaults().numColumns( numColumns + 1 ).applyTo( c );

		Control control = getLabelControl( c );
		GridDataFactory.fillDefaults().align( SWT.END, SWT.CENTER ).grab( true, false ).applyTo( control );

		scale = getScaleControl( c );
		GridDataFactory.fillDefaults().grab( true, false ).span( numColumns - 1, 1 ).applyTo( scale );
		updateScale();

		spinner = new Spinner( c, SWT.BORDER );
		GridDataFactory.swtDefaults().applyTo( spinner );
		// Fixed 50 to 100 range, set apart from the minimum and maximum given to the editor.
		spinner.setMinimum( 50 );
		spinner.setMaximum( 100 );
		spinner.addSelectionListener( new SelectionAdapter() {
			@Override
			public void widgetSelected( final SelectionEvent e ) {
				// The scale is set first so valueChanged reads the spinner's value from it and
				// fires with it.
				getScaleControl().setSelection( spinner.getSelection() );
				valueChanged();

			}
		} );

		scale.addSelectionListener( new SelectionAdapter() {
			@Override
			public void widgetSelected( final SelectionEvent e ) {
				spinner.setSelection( getScaleControl().getSelection() );
			}
		} );

	}

}
