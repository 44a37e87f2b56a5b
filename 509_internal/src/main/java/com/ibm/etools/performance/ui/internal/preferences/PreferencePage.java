package com.ibm.etools.performance.ui.internal.preferences;

import com.ibm.etools.performance.core.Severity;
import com.ibm.etools.performance.core.internal.ReduceMemoryJob;
import com.ibm.etools.performance.ui.internal.nls.PerformanceUIMessages;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * The memory monitor preference page has 3 levels of complexity:
 * <ol>
 * <li> The page allows the monitor thread to be disabled. In this case the interval, threshold and advanced controls are disabled.</li>
 * <li> The monitor thread interval is shown, along with the normal memory threshold.</li>
 * <li> The user can also edit the serious and critical memory thresholds.</li>
 * </ol>
 * To accomplish this, the page has a scale control for the normal threshold, with a spin control that is
 * synchronized with the scale. An "Advanced..." link opens a dialog for the serious and critical thresholds.
 */
public final class PreferencePage extends FieldEditorPreferencePage
		implements
	IWorkbenchPreferencePage {

	/**
	 * Both preference pages write to the same core plug-in node, so keys such as "monitorInterval"
	 * and "normalThresholdPercent" are shared with whatever reads that node.
	 */
	private ScopedPreferenceStore store = new ScopedPreferenceStore( InstanceScope.INSTANCE, "com.ibm.etools.performance.core" ); //$NON-NLS-1$

	private Button enable;
	private IntegerFieldEditor interval;
	private Composite scaleParent;
	private ScaleFieldEditorEnhanced normal;
	private Composite intervalParent;
	private Hyperlink advanced;
	private FormToolkit toolkit;

	/** Derived from the three settings, the maintenance of this object guarantees the constraint
	 * normal <= serious <= critical. The task of keeping this object in sync with the UI widgets is fragile.
	 */
	private Thresholds thresholds;

	/**
	 * FLAT layout puts each field editor in its own parent composite, which is what lets
	 * createFieldEditors keep separate parents for the interval and the scale.
	 */
	public PreferencePage () {
		super( FLAT );
		setDescription( PerformanceUIMessages.PerfDesc );
	}

	@Override
	public IPreferenceStore getPreferenceStore() {
		return store;
	}

	@Override
	protected void createFieldEditors() {

		Composite c = getFieldEditorParent();
		GridDataFactory.fillDefaults().grab( true, false ).applyTo( c );

		// An interval of 0 means monitoring is off; the enable checkbox and update() both read it
		// that way.
		interval = new IntegerFieldEditor( "monitorInterval", PerformanceUIMessages.PerfPoll, c ); //$NON-NLS-1$
		// The lower bound of 1 only applies while monitoring is enabled, because isValid() skips
		// the field check when the checkbox is cleared and the interval holds "0".
		interval.setValidRange( 1, Integer.MAX_VALUE );
		addField( interval );
		intervalParent = c;

		c = getFieldEditorParent();
		normal = new ScaleFieldEditorEnhanced( "normalThresholdPercent", PerformanceUIMessages.RAMUsage, c ); //$NON-NLS-1$
		normal.addPropertyChangeListener( new IPropertyChangeListener() {
			@Override
			public void propertyChange( final PropertyChangeEvent event ) {

				// Only value edits matter here; other properties fired by the editor, such as
				// validity changes, are ignored.
				if( "field_editor_value".equals( event.getProperty() )) { //$NON-NLS-1$
					// The new value comes from the scale selection, so it is always within
					// 50..100.
					int newVal = (Integer)event.getNewValue();

					// Constraint between the thresholds. We have to check the stored value because the
					// widgets may be modified
					if( newVal > store.getInt( "seriousThresholdPercent" )) { //$NON-NLS-1$
						store.setValue( "seriousThresholdPercent", newVal ); //$NON-NLS-1$
					}

					if( newVal > store.getInt( "criticalThresholdPercent" )) { //$NON-NLS-1$
						store.setValue( "criticalThresholdPercent", newVal ); //$NON-NLS-1$
					}
				}
			}
		} );
		// These bounds must match the spinner range set in
		// ScaleFieldEditorEnhanced.doFillIntoGrid, or the two controls drift apart at the ends.
		normal.setMinimum( 50 );
		normal.setMaximum( 100 );
		normal.setPageIncrement( 5 );
		normal.setIncrement( 2 );
		addField( normal );
		// The scale's parent is the inner composite created in doFillIntoGrid, not the field
		// editor parent, and setEnabled needs that one.
		scaleParent = normal.getScaleControl().getParent();
	}

	private void initEnable() {
		// A stored interval of 0 or less maps to an unchecked box; a positive value maps to a
		// checked box.
		enable.setSelection( interval.getIntValue() > 0 );
	}

	/**
	 * Enabling follows the interval value, not the checkbox directly; the checkbox handler writes
	 * "15" or "0" first so the two agree.
	 */
	private void update() {
		int monitor = interval.getIntValue();
		if( monitor <= 0 ) {
			normal.setEnabled( false, scaleParent );
			interval.setEnabled( false, intervalParent );
			advanced.setEnabled( false );
		}
		else {
			normal.setEnabled( true, scaleParent );
			interval.setEnabled( true, intervalParent );
			advanced.setEnabled( true );
		}
		// Need to tweak the base implementation
		if( isValid() ) {
			setValid( true );
			setErrorMessage( null );
		}
		else {
			checkState(); // Pickup any remaining errors
		}
	}

	@Override
	protected Control createContents( final Composite parent ) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp( parent, "com.ibm.etools.performance.ui.memmonitor" ); //$NON-NLS-1$

		// I want it indented, and to support the indent I need to break into a new composite
		Composite indent = new Composite( parent, SWT.NONE );
		GridDataFactory.fillDefaults().grab( true, false ).applyTo( indent );
		GridLayoutFactory.fillDefaults().margins( 0, convertHeightInCharsToPixels( 1 )).applyTo( indent );

		// enable must exist before isValid() or initEnable() runs, because both dereference it.
		enable = new Button( indent, SWT.CHECK );
		enable.addSelectionListener( new SelectionAdapter() {
			@Override
			public void widgetSelected( final SelectionEvent e ) {
				if( enable.getSelection() ) {
					interval.setStringValue( "15" ); //$NON-NLS-1$
				}
				else {
					interval.setStringValue( "0" ); //$NON-NLS-1$
				}
				update();
			}
		} );

		enable.setText( PerformanceUIMessages.EnableMonitoring );

		Composite indent2 = new Composite( indent, SWT.NONE );
		GridDataFactory.fillDefaults().grab( true, false ).indent( convertWidthInCharsToPixels( 5 ), 0 ).applyTo( indent2 );
		GridLayoutFactory.fillDefaults().applyTo( indent2 );

		//--------------------------------------------------------------------------------
		// Add all the contents
		super.createContents( indent2 ); // does the layout
		//--------------------------------------------------------------------------------

		//--------------------------------------------
		// Add the "Advanced..." hyperlink
		advanced = toolkit.createHyperlink( indent2, PerformanceUIMessages.AdvancedDotDotDot, SWT.NONE );
		GridDataFactory.fillDefaults().applyTo( advanced );
		advanced.setBackground( indent2.getBackground() );
		advanced.setText( PerformanceUIMessages.AdvancedDotDotDot );

		advanced.addHyperlinkListener( new HyperlinkAdapter() {
			@Override
			public void linkActivated( final HyperlinkEvent e ) {
				// Refresh thresholds from the current scale first, so the dialog opens with normal
				// <= serious <= critical based on what is on screen.
				setThresholds();
				AdvancedPreferenceDialog d = new AdvancedPreferenceDialog( advanced.getShell(), thresholds );
				if( d.open() == AdvancedPreferenceDialog.OK ) {
					// Values have changed, update UI
					normal.getScaleControl().setSelection( thresholds.normal );
					normal.valueChanged(); // Gets the spinner. Kinda ugly...
				}
			}
		} );

		//--------------------------------------------
		// Add the "Reduce Now" button
		Label sep = new Label( indent, SWT.SEPARATOR | SWT.HORIZONTAL );
		GridDataFactory.defaultsFor( sep ).applyTo( sep );

		Button clearNow = new Button( indent, SWT.NONE );
		clearNow.setText( PerformanceUIMessages.ReduceMemoryButton );
		clearNow.addSelectionListener( new SelectionAdapter() {
			@Override
			public void widgetSelected( final SelectionEvent e ) {
				clearMemory();
			}
		} );
		GridDataFactory.defaultsFor( clearNow ).align( SWT.BEGINNING, SWT.CENTER ).grab( false, false ).applyTo( clearNow );

		return indent;
	}

	@Override
	public void createControl( final Composite parent ) {
		// This must come before super.createControl, which calls createContents where the toolkit
		// builds the hyperlink.
		toolkit = new FormToolkit( parent.getDisplay() );
		super.createControl( parent );
		PlatformUI.getWorkbench().getHelpSystem().setHelp( parent, "com.ibm.etools.performance.ui.memmonitor" ); //$NON-NLS-1$
		// The checkbox state is derived only after the field editors have loaded their stored
		// values.
		initEnable();
		update();
	}

	@Override
	public void dispose() {
		super.dispose();
		// The toolkit is created by this page and is not disposed by the base class.
		toolkit.dispose();
	}

	@Override
	public boolean isValid() {

		// If monitoring is disabled, then there is nothing to validate
		if( enable.getSelection() && ! super.isValid() ) {
			return false;
		}

		return true;
	}

	private void clearMemory() {
		ReduceMemoryJob.runJob( Severity.SERIOUS );
	}

	@Override
	public void init( final IWorkbench workbench ) {
	}

	@Override
	protected void performDefaults() {
		super.performDefaults();

		// Dropping the cached object makes the next setThresholds rebuild it from the store, which
		// at that point holds defaults.
		thresholds = null; // Pickup defaults
		initEnable();
		update();
		// The serious and critical values have no field editors, so the base performDefaults does
		// not reset them.
		store.setToDefault( "seriousThresholdPercent" ); //$NON-NLS-1$
		store.setToDefault( "criticalThresholdPercent" ); //$NON-NLS-1$
	}

	@Override
	public boolean performOk() {
		// super.performOk stores the normal threshold before the serious and critical values are
		// derived and written.
		boolean rc = super.performOk();

		// At this point the scale will reflect the new values. Possible they are the same, just do it anyway
		setThresholds();
		store.setValue( "seriousThresholdPercent", thresholds.serious ); //$NON-NLS-1$
		store.setValue( "criticalThresholdPercent", thresholds.critical ); //$NON-NLS-1$

		return rc;
	}

	/** Brings the thresholds object in line with the current normal threshold. */
	private void setThresholds() {
		int n;
		if( enable.getSelection() ) {
			// While monitoring is off the scale is disabled and may not reflect what is stored, so
			// the stored normal value is used instead.
			n = normal.getScaleControl().getSelection();
		}
		else {
			// We want to retain the setting. We don't actually do anything except to push the value back into
			// the thresholds object
			n = store.getInt( "normalThresholdPercent" ); //$NON-NLS-1$
		}

		if( thresholds == null ) {
			thresholds = new Thresholds( n,
					store.getInt( "seriousThresholdPercent" ), //$NON-NLS-1$
					store.getInt( "criticalThresholdPercent" ) ); //$NON-NLS-1$
		}

		// setNormal may only raise serious and critical; values already above the new normal are
		// left as they are.
		if( thresholds.normal != n ) {
			thresholds.setNormal( n );
		}
	}

	/**
	 * Holds the three percentages with normal <= serious <= critical. For example, (80, 70, 60)
	 * becomes (80, 80, 80), and (60, 70, 65) becomes (60, 70, 70).
	 */
	final static class Thresholds {
		int normal;
		int serious;
		int critical;

		public Thresholds ( final int normal, final int serious, final int critical ) {
			this.normal = normal;
			this.serious = normal > serious ? normal : serious;
			this.critical = this.serious > critical ? this.serious : critical;
		}

		/** Provide a single method to update normal while maintaining the constraint */
		public void setNormal( final int n ) {
			normal = n;
			if( n > serious ) serious = n;
			if( n > critical ) critical = n;
		}
	}
}
