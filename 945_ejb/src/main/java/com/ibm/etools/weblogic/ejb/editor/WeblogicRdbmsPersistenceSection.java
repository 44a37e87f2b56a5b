/*
 * Provides the shared form section for editing a CMP entity bean's data source name: a labelled
 * text field whose label, model feature, listener, adapter and population are supplied by
 * subclasses. createCollapsableClient builds the widgets, and setupTextListeners installs the
 * subclass listener. populateFields and refreshValues push model values into the field for the
 * bean held in selectedCmpBean. dispose removes that listener and the model adapter registered for
 * the bean.
 */
package com.ibm.etools.weblogic.ejb.editor;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonFormSection;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.wtp.emf.workbench.edit.EditModel;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class WeblogicRdbmsPersistenceSection extends CommonFormSection {
	protected Label dataSourceNameLabel;
	protected Text dataSourceNameText;

	/**
	 * Bean whose values are shown; subclasses set it in populateFields, and refreshValues and
	 * dispose read it.
	 */
	protected ContainerManagedEntity selectedCmpBean;
	protected ModifyListener dataSourceNameTextListener;
	protected Adapter weblogicRdbmsBeanAdapter;

	public WeblogicRdbmsPersistenceSection(
		Composite parent,
		int style,
		SectionControlInitializer initializer) {
		super(parent, style, initializer);
	}
	public WeblogicRdbmsPersistenceSection(
		Composite parent,
		int style,
		String aTitle,
		String formInfo,
		SectionControlInitializer initializer) {
		super(parent, style, aTitle, formInfo, initializer);

	}
	public abstract EStructuralFeature getDataSourceNameSf();
	protected abstract String getDataSourceNameLabel();
	public abstract void addWeblogicRdbmsBeanAdapter(ContainerManagedEntity cmpBean);
	public abstract void removeWeblogicRdbmsBeanAdapter(ContainerManagedEntity cmpBean);

	public abstract void populateFields(ContainerManagedEntity cmpBean);
	protected abstract void addDataSourceNameTextListener();

	/**
	 * Uses a two-column grid so the label and text sit side by side, with 10-pixel margins inside
	 * the composite.
	 */
	protected Composite createCollapsableClient(Composite parent) {
		Composite comp = getWf().createComposite(parent);
		comp.setLayoutData(commonGridData());
		GridLayout layout = commonTwoColumnGridLayout();
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		comp.setLayout(layout);
		getWf().paintBordersFor(comp);

		createDataSourceNameArea(comp);

		return comp;
	}

	private void createDataSourceNameArea(Composite parent) {
		dataSourceNameLabel = getWf().createLabel(parent, getDataSourceNameLabel());
		// The text starts empty; subclasses fill it in populateFields.
		dataSourceNameText = getWf().createText(parent, "");
		dataSourceNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	/**
	 * Adds the subclass's data source listener after the inherited text listeners are set up.
	 */
	protected void setupTextListeners() {
		super.setupTextListeners();
		addDataSourceNameTextListener();
	}

	/**
	 * Detaches the modify listener and the model adapter before the widgets are disposed, so later
	 * model changes no longer call into this section.
	 */
	public void dispose() {
		dataSourceNameText.removeModifyListener(dataSourceNameTextListener);
		if (selectedCmpBean != null)
			removeWeblogicRdbmsBeanAdapter(selectedCmpBean);
		super.dispose();
	}

	/**
	 * Flags the resource at the given URI in the edit model as modified and returns it; returns
	 * null and flags nothing when there is no edit model or no resource.
	 */
	public Resource markResourceModified(URI uri) {
		Resource rc = getResource(getEditModel(), uri);

		if (rc != null)
			rc.setModified(true);
		return rc;
	}

	/**
	 * A null edit model yields null instead of an exception.
	 */
	public static Resource getResource(EditModel editModel, URI uri) {
		Resource resource = null;
		if (editModel != null)
			resource = editModel.getResource(uri);
		return resource;
	}

	/**
	 * Re-reads the current bean into the field; the section adapters call this when the data
	 * source name is set.
	 */
	public void refreshValues() {
		populateFields(selectedCmpBean);
	}
}
