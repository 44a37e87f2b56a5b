/*
 * Lets the user choose between the website style and a named style, and stores that choice in the
 * shared WebfacingFacetInstallDataModelProvider. setConfig supplies the model and provider, and
 * createControl then reads the facet id to choose the project type for the StyleComposite. Radio
 * button and list changes come back through textChanged, which updates the provider only while the
 * composite is visible. setStyle lets other code choose a style directly. Unlike the other pages,
 * setConfig does not register this page as a model listener, and propertyChanged does nothing.
 */
package com.ibm.etools.webfacing.webproject.facet.ui;

import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.ICompositeHelper;
import com.ibm.etools.webfacing.ui.StyleComposite;
import com.ibm.etools.webfacing.webproject.facet.IWebfacingFacetDataModelProperties;
import com.ibm.etools.webfacing.webproject.facet.WebfacingFacetInstallDataModelProvider;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.project.facet.ui.AbstractFacetWizardPage;

public class StyleFacetPage extends     AbstractFacetWizardPage
							implements  IWebfacingFacetDataModelProperties,
										IDataModelListener,
										ICompositeHelper{

	public static final String copyRight = new String ("(C) Copyright Sample Vendor 1999-2006 all rights reserved");
	public StyleComposite mainComp = null;
	private IDataModel model;
	private WebfacingFacetInstallDataModelProvider provider;
	
	/**
	 * Default constructor:
	 */
	public StyleFacetPage(){
		super("StylePage"); //$NON-NLS-1$
		setTitle(WFResourceBundle.BASIC_TITLE);
		// The description gets a space and the extra new-style sentence only when
		// StyleComposite.NEW_STYLES has at least one entry; otherwise the basic description is
		// used alone.
		setDescription(WFResourceBundle.SELECT_BASIC_DESP + ((StyleComposite.NEW_STYLES.length > 0) ? " " +  //$NON-NLS-1$ //$NON-NLS-2$
								WFResourceBundle.SELECT_NEW_STYLE : ""));    //$NON-NLS-1$ 
	}	

	/**
	 * Each part is updated only if it exists, so this can be called before createControl or before
	 * setConfig; any part still missing is skipped.
	 */
	public void setStyle(String style){
		if (mainComp != null)
			mainComp.selectStyle(style);
		// The provider is updated even when no composite has been created yet.
		if (provider != null)
			provider.setSelectedStyleName(style);
	}
	
	/**
	 * Gives other code the same provider instance this page writes to.
	 */
	public WebfacingFacetInstallDataModelProvider getProvider(){
		return provider;
	}
	
	/**
	 * @see org.eclipse.wst.common.project.facet.ui.AbstractFacetWizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {

		// Defaults to the web project type. The facet id "portlet.webfacing" switches it to the
		// portlet type.
		String projectType = "iSeriesWeb"; //$NON-NLS-1$
		// Needs the model from setConfig.
		String facetId = model.getStringProperty("IFacetDataModelProperties.FACET_ID"); //$NON-NLS-1$
		if (facetId.compareTo("portlet.webfacing") == 0) //$NON-NLS-1$
			projectType = "iSeriesIBMPortlet"; //$NON-NLS-1$

		mainComp = new StyleComposite(parent, SWT.NONE, true, projectType, this);
		setControl(mainComp);
	
	}

	/**
	 * @see org.eclipse.wst.common.project.facet.ui.AbstractFacetWizardPage#setConfig(java.lang.Object)
	 */
	public void setConfig(Object config) {
		model = (IDataModel) config; 
		provider = (WebfacingFacetInstallDataModelProvider)
							model.getProperty("IWebfacingFacetDataModelProperties.DATA_MODEL_PROVIDER"); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.etools.webfacing.ui.ICompositeHelper#textChanged(org.eclipse.swt.widgets.Widget)
	 */
	public void textChanged(Widget widget) {
		// Only react to changes while the style composite is visible.
		if (mainComp != null && mainComp.isVisible()){
			// The two radio buttons set or clear the website-style flag.
			if (widget.getData() == StyleComposite.RB_USE_WEBSITE)
				provider.setUseWebsiteStyle(true);
			else if (widget.getData() == StyleComposite.RB_USE_CLASSIC)
				provider.setUseWebsiteStyle(false);
			else if (widget.getData() == StyleComposite.STYLES_LISTBOX) {
				// Choosing a named style from the list also turns off the website style, so the
				// two choices never both stay active.
				provider.setUseWebsiteStyle(false);
				List lsStyles = (List) widget;
				String[] styles = lsStyles.getSelection();
				// Only the first selected entry is stored as the style name.
				provider.setSelectedStyleName(styles[0]);
			}
		}
	}

	/**
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelListener#propertyChanged(org.eclipse.wst.common.frameworks.datamodel.DataModelEvent)
	 */
	public void propertyChanged(DataModelEvent event) {}
}
