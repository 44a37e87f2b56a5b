/*
 * A workbench preference page for a UI monitor that stores an interval and a diagnostic file
 * directory in the instance-scope preference node named for the core bundle. A checkbox above the
 * field editors turns monitoring on or off by writing "15" or "0" into the interval field. update
 * then enables or disables that field and resets the page's valid state. Because 0 is outside the
 * interval's valid range of 2 upward, isValid skips field validation while the checkbox is
 * cleared.
 */
package com.ibm.etools.performance.ui.internal.preferences;

import com.ibm.etools.performance.ui.internal.nls.PerformanceUIMessages;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.preference.DirectoryFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.IntegerFieldEditor;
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
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class UIMonitorPreferencePage
		extends
	FieldEditorPreferencePage
		implements
	IWorkbenchPreferencePage {

	/**
	 * Interval written when monitoring is switched back on; an earlier nonzero value is not
	 * restored.
	 */
	private static final String DEFAULT_THRESHOLD_TIME = "15"; //$NON-NLS-1$
	private final ScopedPreferenceStore store = new ScopedPreferenceStore( InstanceScope.INSTANCE, "com.ibm.etools.performance.core" ); //$NON-NLS-1$
	private Button enable;
	private IntegerFieldEditor interval;
	private DirectoryFieldEditor coreFiles;
	private Composite intervalParent;

	public UIMonitorPreferencePage () {
		super( FLAT );
		setDescription( PerformanceUIMessages.PerfUIDesc );
	}

	@Override
	public IPreferenceStore getPreferenceStore() {
		return store;
	}

	@Override
	protected void createFieldEditors() {
		Composite c = getFieldEditorParent();
		// Minimum width is the label length plus ten characters: a 30-character label gives a
		// 40-character-wide area.
		int width = convertWidthInCharsToPixels( PerformanceUIMessages.PerfUIThreshold.length() + 10 );
		GridDataFactory.fillDefaults().minSize( width, 1 ).grab( true, false ).applyTo( c );
		interval = new IntegerFieldEditor( "monitorUIInterval", PerformanceUIMessages.PerfUIThreshold, c ); //$NON-NLS-1$
		interval.setValidRange( 2, Integer.MAX_VALUE );
		GridDataFactory.fillDefaults().minSize( convertWidthInCharsToPixels( 10 ), 1 ).grab( true, false ).applyTo( interval.getTextControl( c ) );
		addField( interval );
		intervalParent = c;

		// Added to the interval editor's parent after that editor and ahead of the directory
		// editor.
		Label label = new Label( c, SWT.NONE );
		label.setText( PerformanceUIMessages.JavaCoreLabel );

		c = getFieldEditorParent();
		GridDataFactory.fillDefaults().grab( true, false ).applyTo( c );
		coreFiles = new DirectoryFieldEditor( "diagnosticFileLocation", PerformanceUIMessages.Directory, c ); //$NON-NLS-1$
		addField( coreFiles );
		width = convertWidthInCharsToPixels( 40 );
		GridDataFactory.fillDefaults().minSize( width, 1 ).grab( true, false ).applyTo( coreFiles.getTextControl( c ) );

	}

	@Override
	public void createControl( final Composite parent ) {
		super.createControl( parent );
		PlatformUI.getWorkbench().getHelpSystem().setHelp( parent, "com.ibm.etools.performance.ui.uimonitor" ); //$NON-NLS-1$
		// Must follow super.createControl, which creates enable through createContents and loads
		// the interval the checkbox is derived from.
		initEnable();
		update();
	}

	private void update() {
		int monitor = interval.getIntValue();
		if( monitor <= 0 ) {
			// Only the interval editor is toggled; the directory editor stays enabled in both
			// cases.
			interval.setEnabled( false, intervalParent );
		}
		else {
			interval.setEnabled( true, intervalParent );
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
		PlatformUI.getWorkbench().getHelpSystem().setHelp( parent, "com.ibm.etools.performance.ui.uimonitor" ); //$NON-NLS-1$

		// I want it indented, and to support the indent I need to break into a new composite
		Composite indent = new Composite( parent, SWT.NONE );
		GridDataFactory.fillDefaults().grab( true, false ).applyTo( indent );
		GridLayoutFactory.fillDefaults().margins( 0, convertHeightInCharsToPixels( 1 )).applyTo( indent );

		enable = new Button( indent, SWT.CHECK );
		enable.addSelectionListener( new SelectionAdapter() {
			@Override
			public void widgetSelected( final SelectionEvent e ) {
				if( enable.getSelection() ) {
					interval.setStringValue( DEFAULT_THRESHOLD_TIME );
				}
				else {
					interval.setStringValue( "0" ); //$NON-NLS-1$
				}
				update();
			}
		} );

		enable.setText( PerformanceUIMessages.EnableUIMonitoring );

		Composite indent2 = new Composite( indent, SWT.NONE );
		GridDataFactory.fillDefaults().grab( true, false ).indent( convertWidthInCharsToPixels( 5 ), 0 ).applyTo( indent2 );
		GridLayoutFactory.fillDefaults().applyTo( indent2 );

		//--------------------------------------------------------------------------------
		// Add all the contents
		//--------------------------------------------------------------------------------
		super.createContents( indent2 ); // does the layout

		return indent;
	}

	@Override
	public boolean isValid() {
		// If monitoring is disabled, then there is nothing to validate
		if( enable.getSelection() && !super.isValid() ) {
			return false;
		}

		return true;
	}

	@Override
	public void init( final IWorkbench workbench ) {
	}

	private void initEnable() {
		// The checkbox is ticked only for a positive interval; 0 or a negative stored value clears
		// it.
		enable.setSelection( interval.getIntValue() > 0 );
	}

	@Override
	protected void performDefaults() {
		super.performDefaults();
		// Re-derives the checkbox from the default interval just loaded by super, then refreshes
		// enablement and validity.
		initEnable();
		update();
	}

}
