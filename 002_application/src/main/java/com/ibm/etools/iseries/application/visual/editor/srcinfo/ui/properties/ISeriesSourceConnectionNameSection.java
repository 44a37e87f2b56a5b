/*
 * Shows, in a tabbed property sheet, the host name for the source behind a selected element.
 * createControls builds a two-column row holding a label and a read-only text field. update
 * resolves the selected object to its semantic element and takes its SourceContainer, either
 * directly or from a CallableBlock. It then splits the container's location with
 * ISeriesModelUtil.splitSourceLocation and puts the first part into the text field.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.iseries.app.model.util.ISeriesModelUtil;
import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavMessages;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ISeriesSourceConnectionNameSection
	extends AbstractApplicationModelPropertySection
{

	public static final String copyright = "(c) Copyright Acme Software 2006."; //$NON-NLS-1$

	/**
	 * Stays null until createControls runs, and update checks it before writing, so a call to
	 * update before that point has no effect on the field.
	 */
	private Text hostText = null;
	private Composite composite = null;

	public ISeriesSourceConnectionNameSection() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	public void createControls(
		Composite parent,
		TabbedPropertySheetPage aTabbedPropertySheetPage)
	{
		super.createControls(parent, aTabbedPropertySheetPage);
		composite = getWidgetFactory().createComposite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		// Two columns put the label and the text field side by side on one row.
		layout.numColumns = 2;
		composite.setLayout(layout);

		// Host text contents
		getWidgetFactory().createLabel(composite, ISeriesNavMessages.HostName);

		hostText = getWidgetFactory().createText(composite, "", SWT.READ_ONLY); //$NON-NLS-1$
		hostText.setLayoutData(
			new GridData(
				SWT.FILL, SWT.FILL, true, true));
		hostText.setEnabled(true);
		setHelp("com.ibm.etools.iseries.application.visual.editor.ext.SrcGeneralTab"); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.tabbed.ISection#getControl()
	 */
	public Control getControl() {
		return composite;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection#update()
	 */
	protected void update() {

		EObject eObject = getEObject();
		if (eObject == null)
			return;

		EObject semanticObj = getSemanticObject(eObject);
		if (semanticObj == null)
			return;

		// Any semantic element other than these two types leaves lSC null, and the field keeps
		// whatever text it already had.
		SourceContainer lSC = null;
		if (semanticObj instanceof SourceContainer)
			lSC = (SourceContainer) semanticObj;
		else if (semanticObj instanceof CallableBlock)
			lSC = ((CallableBlock) semanticObj).getSourceContainer();
		if (lSC != null) {
			String[] locations =
				ISeriesModelUtil.splitSourceLocation(lSC.getLocation());

			// A null split result returns without touching the field; otherwise element 0 of the
			// array is shown as the host name.
			if (locations == null) {
				return;
			}

			if (hostText != null) {
				hostText.setText(locations[0]);
			}
		}
	}

}
