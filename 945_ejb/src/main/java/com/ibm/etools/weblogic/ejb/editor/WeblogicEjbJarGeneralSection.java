/*
 * Abstract form section that edits three JNDI name fields of the selected enterprise bean: the
 * JNDI name, the local JNDI name and the message destination JNDI name. createCollapsableClient
 * builds one label and text row for each field. Subclasses supply the model features, the modify
 * listeners, the model adapters and populateJndiNames, which fills the fields from a bean.
 * setupTextListeners installs those listeners after the base ones, and dispose detaches the
 * listeners and, when a bean is set, its adapters before base disposal.
 */
package com.ibm.etools.weblogic.ejb.editor;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonFormSection;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.weblogic.ejb.internal.Translate;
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

public abstract class WeblogicEjbJarGeneralSection extends CommonFormSection {

	//Child Widgets
	protected Label jndiNameLabel;

	protected Text jndiNameText;

	protected Label localJndiNameLabel;

	protected Text localJndiNameText;

	protected Label messageDestinationJndiNameLabel;

	protected Text messageDestinationJndiNameText;

	/**
	 * Both dispose and refreshValues read this field, and it may be null. When it is null, dispose
	 * skips removing the adapters and refreshValues hands null to populateJndiNames.
	 */
	protected EnterpriseBean selectedBean;

	//listeners
	protected ModifyListener jndiTextListener;

	/**
	 * Each listener field is filled by its matching add...TextListener hook and passed to
	 * removeModifyListener in dispose.
	 */
	protected ModifyListener localJndiTextListener;

	protected ModifyListener messageDestinationJndiTextListener;

	//Adapters
	protected Adapter weblogicEnterpriseBeanAdapter;

	protected Adapter messageDrivenDescriptorAdapter;

	public WeblogicEjbJarGeneralSection(Composite parent, int style, SectionControlInitializer initializer) {
		super(parent, style, initializer);
	}

	public WeblogicEjbJarGeneralSection(Composite parent, int style, String aTitle, String formInfo, SectionControlInitializer initializer) {
		super(parent, style, aTitle, formInfo, initializer);
	}

	abstract public EStructuralFeature getJndiNameSf();

	abstract public EStructuralFeature getLocalJndiNameSf();

	abstract public EStructuralFeature getMessageDestinationJndiNameSf();

	abstract public void addWeblogicEnterpriseBeanAdapter(EnterpriseBean bean);

	abstract public void addMessageDrivenDescriptorAdapter(EnterpriseBean bean);

	abstract public void removeWeblogicEnterpriseBeanAdapter(EnterpriseBean bean);

	abstract public void removeMessageDrivenDescriptorAdapter(EnterpriseBean bean);

	abstract public void populateJndiNames(EnterpriseBean bean);

	abstract protected void addJndiNameTextListener();

	abstract protected void addLocalJndiNameTextListener();

	abstract protected void addMessageDestinationJndiNameTextListener();

	protected Composite createCollapsableClient(Composite parent) {
		Composite comp = getWf().createComposite(parent);
		comp.setLayoutData(commonGridData());

		// The grid has two columns, so each createLabel and createText pair forms one row. The
		// order of the three create calls below sets the row order.
		GridLayout layout = commonTwoColumnGridLayout();
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		comp.setLayout(layout);
		getWf().paintBordersFor(comp);

		createControlsJndiName(comp);
		createControlsLocalJndiName(comp);
		createControlsMessageDestinationJndiName(comp);
		return comp;
	}


	protected void createControlsJndiName(Composite parent) {
		jndiNameLabel = getWf().createLabel(parent, Translate.getString("editor.jndiName"));
		jndiNameText = getWf().createText(parent, "");
		jndiNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	protected void createControlsLocalJndiName(Composite parent) {
		localJndiNameLabel = getWf().createLabel(parent, Translate.getString("editor.localJndiName"));
		localJndiNameText = getWf().createText(parent, "");
		localJndiNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	protected void createControlsMessageDestinationJndiName(Composite parent) {
		messageDestinationJndiNameLabel = getWf().createLabel(parent, Translate.getString("editor.messageJndiName"));
		messageDestinationJndiNameText = getWf().createText(parent, "");
		messageDestinationJndiNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	protected void setupTextListeners() {
		// Base listeners are registered first, then the three subclass hooks. The text widgets
		// must already exist at this point.
		super.setupTextListeners();

		addJndiNameTextListener();
		addLocalJndiNameTextListener();
		addMessageDestinationJndiNameTextListener();
	}

	public void dispose() {
		// dispose uses the three text fields without null checks, so it assumes
		// createCollapsableClient has run. Listeners and adapters are detached before
		// super.dispose releases the section.
		this.jndiNameText.removeModifyListener(this.jndiTextListener);

		this.localJndiNameText.removeModifyListener(this.localJndiTextListener);

		this.messageDestinationJndiNameText.removeModifyListener(this.messageDestinationJndiTextListener);

		if (this.selectedBean != null) {
			removeWeblogicEnterpriseBeanAdapter(this.selectedBean);
			removeMessageDrivenDescriptorAdapter(this.selectedBean);
		}

		super.dispose();
	}

	/**
	 * Marks the edit model's resource for the given URI as modified. When there is no edit model,
	 * getResource returns null and nothing is marked.
	 */
	public Resource markResourceModified(URI uri) {
		Resource rc = getResource(getEditModel(), uri);
		if (null != rc) {
			rc.setModified(true);
		}
		return rc;
	}

	public static Resource getResource(EditModel editModel, URI uri) {
		Resource resource = null;
		if (null != editModel) {
			resource = editModel.getResource(uri);
		}
		return resource;
	}

	public void refreshValues() {

		// The page calls populateJndiNames(null) to clear the fields. Here the current bean is
		// passed, even when it is null.
		populateJndiNames(selectedBean);

	}
}
