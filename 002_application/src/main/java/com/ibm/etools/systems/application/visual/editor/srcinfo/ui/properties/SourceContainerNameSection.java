package com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection;
import com.ibm.etools.systems.application.visual.editor.ui.properties.IApplicationModelPropertiesAdapter;
import com.ibm.etools.systems.application.visual.editor.ui.properties.IApplicationModelPropertiesConstants;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Read-only property tab of a source container: its name, type, subtype and location. The labels
 * come from the section's helper, the values from the properties adapter, which subclasses may
 * replace through getPropertiesAdapter.
 */
public class SourceContainerNameSection extends AbstractApplicationModelPropertySection
{
	private static final String[] KEYS = { IApplicationModelPropertiesConstants.NAME_PROP,
			IApplicationModelPropertiesConstants.TYPE_PROP, IApplicationModelPropertiesConstants.SUBTYPE_PROP,
			IApplicationModelPropertiesConstants.LOCATION_PROP };

	private Text[] texts = new Text[KEYS.length];

	private Composite composite = null;

	private IApplicationModelPropertiesAdapter defaultAdapter = null;

	public SourceContainerNameSection() {
		super();
		setPropertiesSectionHelper(new DefaultSourceInfoPropertyNameSectionHelper());
	}

	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		composite = getWidgetFactory().createComposite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		for (int i = 0; i < KEYS.length; i++) {
			getWidgetFactory().createLabel(composite, getPropertiesSectionHelper().getPropertyDisplayName(KEYS[i], false));
			texts[i] = getWidgetFactory().createText(composite, "", SWT.READ_ONLY); //$NON-NLS-1$
			texts[i].setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		}
	}

	/** The adapter that gives the values of the source container's properties. */
	protected IApplicationModelPropertiesAdapter getPropertiesAdapter(EObject semanticElement) {
		if (defaultAdapter == null)
			defaultAdapter = new SourceArtifactPropertiesAdapter();
		return defaultAdapter;
	}

	protected void update() {
		EObject eObject = getEObject();
		if (eObject == null)
			return;
		EObject semanticObject = getSemanticObject(eObject);
		if (!(semanticObject instanceof SourceContainer) || composite == null)
			return;
		IApplicationModelPropertiesAdapter adapter = getPropertiesAdapter(semanticObject);
		for (int i = 0; i < KEYS.length; i++) {
			String value = adapter.getPropertyValueAsString(KEYS[i], semanticObject);
			texts[i].setText(value == null ? "" : value); //$NON-NLS-1$
		}
	}

	public Control getControl() {
		return composite;
	}
}
