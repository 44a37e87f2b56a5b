package com.ibm.etools.systems.application.visual.editor.ui.properties;

import com.ibm.etools.systems.app.model.Artifact;

import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Read-only property tab of an aggregate connection (the edge drawn between collapsed containers
 * for the relationships of their children): the artifacts at its two ends.
 */
public class AggregateRelationshipGeneralSection extends AbstractApplicationModelPropertySection
{
	private Composite composite = null;

	private Text sourceText = null;

	private Text targetText = null;

	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		composite = getWidgetFactory().createComposite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		getWidgetFactory().createLabel(composite, AggregateRelationshipMessages.Source);
		sourceText = getWidgetFactory().createText(composite, "", SWT.READ_ONLY); //$NON-NLS-1$
		sourceText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		getWidgetFactory().createLabel(composite, AggregateRelationshipMessages.Target);
		targetText = getWidgetFactory().createText(composite, "", SWT.READ_ONLY); //$NON-NLS-1$
		targetText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}

	/** The name the tab shows for an end of the connection. */
	protected String getName(Artifact artifact) {
		return artifact == null || artifact.getName() == null ? "" : artifact.getName(); //$NON-NLS-1$
	}

	protected void update() {
		if (!(getEObject() instanceof Edge) || composite == null)
			return;
		Edge edge = (Edge)getEObject();
		sourceText.setText(getName(AggregateRelationshipDetailsTableContentProvider.getEnd(edge.getSource())));
		targetText.setText(getName(AggregateRelationshipDetailsTableContentProvider.getEnd(edge.getTarget())));
	}

	public Control getControl() {
		return composite;
	}
}
