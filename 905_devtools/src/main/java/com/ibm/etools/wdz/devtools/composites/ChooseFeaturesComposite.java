/*
 * Shows the enabled features loaded from the plug-in preference store as a checklist, with intro
 * text above it and a button that opens the feature preference pages. Checking or unchecking an
 * item, and confirming the preference dialog with OK, both notify registered property change
 * listeners with FEATURESET_PROPERTY. A containing page can then re-read the checked elements
 * through getFeaturesViewer. The list is read from the store while the controls are built and
 * again after each confirmed preference edit.
 */
package com.ibm.etools.wdz.devtools.composites;

import com.ibm.etools.wdz.devtools.DevToolsPlugin;
import com.ibm.etools.wdz.devtools.Ras;
import com.ibm.etools.wdz.devtools.features.Feature;
import com.ibm.etools.wdz.devtools.features.FeatureList;
import com.ibm.etools.wdz.devtools.ui.Messages;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class ChooseFeaturesComposite extends Composite {
	private CheckboxTableViewer featuresViewer = null;
	private Text	introTextArea = null;
	private Button	defineFeaturesButton = null;

	/**
	 * Property name sent with every notification; listeners should test the name, because both
	 * fire calls pass the same fixed old and new values.
	 */
	public static final String FEATURESET_PROPERTY = "choose-featureset"; //$NON-NLS-1$

	/**
	 * Creates the composite and its controls.
	 */
	public ChooseFeaturesComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = org.eclipse.swt.layout.GridData.END;
		gridData1.verticalAlignment = org.eclipse.swt.layout.GridData.CENTER;
		introTextArea = new Text(this, SWT.WRAP | SWT.READ_ONLY | SWT.MULTI);
		// Matching the composite's background makes the read-only text look like a label rather
		// than an input field.
		introTextArea.setBackground(getBackground());
		introTextArea.setText(Messages.ChooseFeaturesComposite_INTRO_TEXT);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalSpan = 7;
		gridData.verticalAlignment = org.eclipse.swt.layout.GridData.CENTER;
		featuresViewer = CheckboxTableViewer.newCheckList (this, SWT.BORDER | SWT.V_SCROLL);
		featuresViewer.setContentProvider(newListContentProvider());
		featuresViewer.setLabelProvider(newListLabelProvider());
		// The filter drops any Feature whose isEnabled is false, so disabled features are loaded
		// but never shown.
		featuresViewer.addFilter(getViewerFilter());
		featuresViewer.getTable().setLayoutData(gridData);
		featuresViewer.addCheckStateListener(new ICheckStateListener () {
			public void checkStateChanged(CheckStateChangedEvent event) {
				// The values "0" and "1" differ only so the event reads as a change; the check
				// state itself is not carried and must be read from the viewer.
				firePropertyChange(FEATURESET_PROPERTY, "0", "1"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		});
		// Input is set after the providers and filter are installed, so the first rendering
		// already uses all three.
		featuresViewer.setInput(loadPreferenceObjects());
		defineFeaturesButton = new Button(this, SWT.NONE);
		defineFeaturesButton.setText(Messages.ChooseFeaturesComposite_DEFINE_BUTTON);
		defineFeaturesButton.setLayoutData(gridData1);
		defineFeaturesButton.addSelectionListener(new SelectionAdapter()
			{ public void widgetSelected(SelectionEvent e) { defineFeatures(); } } );
		this.setLayout(new GridLayout());
		this.setSize(new Point(290, 232));
	}

	private FeatureList loadPreferenceObjects ()
	{
		FeatureList featureList = FeatureList.createFromPreferences(DevToolsPlugin.getDefault().getPreferenceStore());
		Ras.trace("PreferenceObjects = " + featureList); //$NON-NLS-1$
		return featureList;
	}

	private IBaseLabelProvider newListLabelProvider() {
		return new LabelProvider ()
			{
				public String	getText(Object element) {
					Feature f = (Feature) element;
					return f.getName();
				}
			};
	}

	private IContentProvider	newListContentProvider() {
		return new IStructuredContentProvider()
			{
				// The cast means the viewer input must always be a FeatureList; any other type
				// throws ClassCastException.
				public Object[]	getElements(Object inputElement) {
					FeatureList fl = (FeatureList) inputElement;
					return fl.toArray();
				}
				public void	dispose() { Ras.trace("Disposing ..."); } //$NON-NLS-1$
				public void	inputChanged(Viewer viewer, Object oldInput, Object newInput) { Ras.trace("Input changed: old=" + oldInput + ", new=" + newInput); } //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			};
	}

	private ViewerFilter getViewerFilter ()
	{
		return new ViewerFilter()
		{
			public boolean	select(Viewer viewer, Object parentElement, Object element) { return ((Feature)element).isEnabled(); }
		};
	}

	/**
	 * Lets the user edit feature definitions and keeps the selection across the edit by feature
	 * ID, since the viewer gets a newly loaded list afterwards. For example, with a and b checked,
	 * if the dialog disables b and adds c, only a comes back checked. Cancelling leaves the list
	 * and its checks untouched and fires nothing.
	 */
	protected void defineFeatures ()
	{
		//
		// Save current checkbox's:
		Vector savedFeatureIDs = new Vector();
		// Only IDs are stored, because the elements shown after the reload come from a new
		// FeatureList.
		for (Object object : featuresViewer.getCheckedElements()) {
			Feature f = (Feature) object;
			savedFeatureIDs.add(f.getId());
		}
		//
		// Invoke feature preferences:
		PreferenceDialog pref = PreferencesUtil.createPreferenceDialogOn (
			this.getShell(),
			"com.ibm.etools.wdz.devtools.preferences.CobolFeaturesPreferences", //$NON-NLS-1$
			new String[] {
					"com.ibm.etools.wdz.devtools.preferences.CobolPreferences", //$NON-NLS-1$
					"com.ibm.etools.wdz.devtools.preferences.CobolFeaturesPreferences"}, //$NON-NLS-1$
			Boolean.FALSE
		);
		// open blocks until the dialog closes, so the reload below sees whatever the pages stored.
		int result = pref.open();
		if (result == Dialog.OK) {
			FeatureList preferenceObjects = loadPreferenceObjects();
			featuresViewer.setInput(preferenceObjects);
			for (Object object : preferenceObjects) {
				Feature f = (Feature) object;
				// The enabled test mirrors the viewer filter, so hidden features are never marked
				// checked; Vector.contains compares IDs with equals.
				if (f.isEnabled() && savedFeatureIDs.contains(((Feature)object).getId()))
					featuresViewer.setChecked(object, true);
			}
			featuresViewer.refresh();
			// Fired even if no check changed, so listeners revalidate after every confirmed edit.
			firePropertyChange(FEATURESET_PROPERTY, "0", "1"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public CheckboxTableViewer getFeaturesViewer() {
		return featuresViewer;
	}

    /**
     * The list of property listeners (element type: <code>IPropertyChangeListener</code>)
     */
    List          listeners    = null;

    /**
     * Adds the given property changes listener to this
     * composite's collection of such listeners. The listener
     * value is allowed to be <code>null</code> to facilitate
     * subclasses that use optional listeners; in this case, the
     * method does nothing.
     * 
     * @param listener
     *            a property change listener, or <code>null</code>
     */
    public void addPropertyChangeListener(IPropertyChangeListener listener) {
        if (listener == null)
            return;
        if (listeners == null) {
            // Created lazily; a listener added twice is stored twice and notified twice per event.
            listeners = new ArrayList(1);
        }
        listeners.add(listener);
    }

    /**
     * Removes the given property changes listener from this
     * composite's collection of such listeners. The listener
     * value is allowed to be <code>null</code> to facilitate
     * subclasses that use optional listeners; in this case, the
     * method does nothing.
     * 
     * @param listener
     *            a property change listener, or <code>null</code>
     */
    public void removePropertyChangeListener(IPropertyChangeListener listener) {
        if (listener == null || listeners == null)
            return;
        // remove drops only the first matching entry, so a listener added twice stays registered
        // once.
        listeners.remove(listener);
    }

    /**
     * Informs all registered property change listeners
     * of an property value change.
     * 
     * @param property
     * @param oldValue
     * @param newValue
     */
    public void firePropertyChange(String property, Object oldValue,
            Object newValue) {
        if (listeners == null)
            return;
        PropertyChangeEvent event = new PropertyChangeEvent(this, property,
                oldValue, newValue);
        // Iterating over an array copy lets a listener add or remove listeners during notification
        // without disturbing this loop.
        for (Object listener : listeners.toArray()) {
            ((IPropertyChangeListener) listener).propertyChange(event);
        }
    }
}
