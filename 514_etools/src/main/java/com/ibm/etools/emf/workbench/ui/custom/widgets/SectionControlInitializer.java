/*
 * Per-section settings. The no-argument constructor leaves factory, domain and artifact edit null;
 * the form constructor copies them once, so later changes to the form are not seen by this
 * section.
 */
package com.ibm.etools.emf.workbench.ui.custom.widgets;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.wst.common.componentcore.ArtifactEdit;

import com.ibm.etools.webtools.flatui.WidgetFactory;

/**
 * What a section of an editor page is built with: the page's widget factory, editing domain and artifact edit, and how
 * the section looks (collapsable, separator, default providers).
 */
public class SectionControlInitializer {
	protected WidgetFactory widgetFactory;
	protected EditingDomain editingDomain;
	protected ArtifactEdit artifactEdit;
	protected boolean readOnly;
	protected boolean collapsable = true;
	/**
	 * Even when true, CommonFormSection draws the separator only if a heading or description label
	 * exists.
	 */
	protected boolean hasSeparator = true;
	/**
	 * Read by SectionEditableTable only when the domain is an AdapterFactoryEditingDomain; turn it
	 * off to supply a provider through setContentProvider.
	 */
	protected boolean shouldCreateDefaultContentProvider = true;
	/**
	 * Same rule as the content provider flag, for the label provider.
	 */
	protected boolean shouldCreateDefaultLabelProvider = true;
	/**
	 * CommonFormSection copies this in its constructor, so setting it later does not change an
	 * existing section.
	 */
	protected CommonFormSection mainSection;

	public SectionControlInitializer() {
	}

	/**
	 * Only these four values are copied; the layout flags keep their defaults.
	 */
	public SectionControlInitializer(FormControlInitializer form) {
		widgetFactory = form.getWidgetFactory();
		editingDomain = form.getEditingDomain();
		artifactEdit = form.getArtifactEdit();
		readOnly = form.isReadOnly();
	}

	public WidgetFactory getWidgetFactory() { return widgetFactory; }
	public void setWidgetFactory(WidgetFactory wf) { widgetFactory = wf; }
	public EditingDomain getEditingDomain() { return editingDomain; }
	public void setEditingDomain(EditingDomain domain) { editingDomain = domain; }
	public ArtifactEdit getArtifactEdit() { return artifactEdit; }
	public void setArtifactEdit(ArtifactEdit edit) { artifactEdit = edit; }
	public boolean isReadOnly() { return readOnly; }
	public void setReadOnly(boolean b) { readOnly = b; }
	public boolean isCollapsable() { return collapsable; }
	public void setCollapsable(boolean b) { collapsable = b; }
	public boolean hasSeparator() { return hasSeparator; }
	public void setHasSeparator(boolean b) { hasSeparator = b; }
	public boolean shouldCreateDefaultContentProvider() { return shouldCreateDefaultContentProvider; }
	public void setShouldCreateDefaultContentProvider(boolean b) { shouldCreateDefaultContentProvider = b; }
	public boolean shouldCreateDefaultLabelProvider() { return shouldCreateDefaultLabelProvider; }
	public void setShouldCreateDefaultLabelProvider(boolean b) { shouldCreateDefaultLabelProvider = b; }
	public CommonFormSection getMainSection() { return mainSection; }
	public void setMainSection(CommonFormSection section) { mainSection = section; }
}
