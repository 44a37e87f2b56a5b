/*
 * Wizard page that collects the resource-serving details into the shared data model. The
 * constructor sets the title, and it sets the description according to the GENERATE_CUSTOM flag.
 * createTopLevelComposite builds the groups: when that flag is set, a custom portlet group comes
 * first with package, class and superclass fields, followed in every case by a resource-serving
 * group with ID and variable fields. Each text field is bound to a model property through
 * synchHelper, so typing updates the model directly, and the base page validates the properties
 * this page names.
 */
package com.ibm.etools.portlet.resource.serving.trigger;

import com.ibm.etools.portlet.designtime.utils.UIPartsUtil;
import com.ibm.etools.portlet.resource.serving.nls.ResourceServingUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelSynchHelper;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class InsertTriggerActionPage extends DataModelWizardPage
{
	private Combo portletName, namespace;
	private Text javaClass, description;
	private Button defaultNamespace, customNamespace;
	private Text aliasName ;
	private Button actionPhase, eventPhase;
	private String id = null;
	private String var = null;
	private Button javaBrowseButton;
public static boolean existing = false;
	/**
	 * GENERATE_CUSTOM has to be set in the model before this page is built, because the
	 * description is chosen here and the same flag is read again when the controls are created.
	 */
	public InsertTriggerActionPage(IDataModel model, String pageName)
	{
		super(model, pageName);
		setTitle(ResourceServingUI._UI_Insert_an_RS_trigger);
		
	    boolean genCustom = model.getBooleanProperty(IResourceServingDataModelProperties.GENERATE_CUSTOM);
	    if(genCustom){
	    	// In the custom case the description joins the custom-portlet text and the
	    	// resource-serving text with a single space.
	    	String desc = (String)ResourceServingUI.CUSTOM_DESCRIPTION+" "+ResourceServingUI.RS_DESCRIPTION;
	    	setDescription(desc);
	    }
	    else
	    	setDescription(ResourceServingUI.RS_DESC);
	   
	}
	/**
	 * Properties whose validation status the base page checks: the package prefix, the resource ID
	 * and the resource variable. The class and superclass fields are not listed.
	 */
	protected String[] getValidationPropertyNames()
	{
	    return new String[] {
		     IResourceServingDataModelProperties.PACKAGE_PREFIX, 
	    	 IResourceServingDataModelProperties.RESOURCE_ID,
		     IResourceServingDataModelProperties.RESOURCE_VAR
	    };
	}

	protected Composite createTopLevelComposite(Composite parent)
	{
		Composite area = UIPartsUtil.createComposite(parent, 3, 1, false);
		
		model.getStringProperty(IResourceServingDataModelProperties.PORTLET_ID);
	    boolean genCustom = model.getBooleanProperty(IResourceServingDataModelProperties.GENERATE_CUSTOM);
	    if(genCustom)
	    {
				Composite portletGroup = UIPartsUtil.createGroup(area,2,2,false,ResourceServingUI.CUSTOM_PORTLET_GRP);
				// The checkbox is checked and disabled, so in this flow it only shows that a
				// custom portlet will be generated, and the user cannot clear it.
				Button customPortlet = UIPartsUtil.createCheckBox(portletGroup, ResourceServingUI._UI__CustomPortlet___, null,2);
				customPortlet.setSelection(true);
				customPortlet.setEnabled(false);
				// synchHelper comes from the base page, and it binds the fields to the same model
				// that the wizard owns.
				createClassGenGroup(synchHelper,portletGroup);
	    }
		//create the resource serving group
		Composite RSGroup = UIPartsUtil.createGroup(area,2,2,false,ResourceServingUI.RESOURCE_SERVING_GRP);

		createClassGenGroup_ResourceServing(synchHelper, RSGroup);
		return area;
	}
	/**
	 * Builds a two-column grid inside the group, with labels in the first column and text fields
	 * filling the second. Each text field is bound to PACKAGE_PREFIX, CLASS_PREFIX or
	 * SUPER_CLASS_NAME respectively, so whatever the user types is what PortletClass.generate
	 * later reads.
	 */
	private void createClassGenGroup(DataModelSynchHelper synchHelper, Composite comp) {
		
		Composite classGenGroup = new Composite(comp,SWT.NONE);
		classGenGroup.setLayout(new GridLayout(2, false));

		GridData gd = new GridData(SWT.FILL,SWT.FILL,true,true);
		// A horizontal span of 2 lets the inner grid occupy both columns of the two-column group,
		// and the indent offsets it from the group border.
		gd.horizontalIndent = 5;
		gd.horizontalSpan =2;
		classGenGroup.setLayoutData(gd);

		Label pkgPrefixLabel = new Label(classGenGroup, SWT.NONE);
		pkgPrefixLabel.setText(ResourceServingUI.PKG_PREFIX);
		gd = new GridData();
		pkgPrefixLabel.setLayoutData(gd);

		Text pkgPrefixTxtField = new Text(classGenGroup, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		pkgPrefixTxtField.setLayoutData(gd);
		synchHelper.synchText(pkgPrefixTxtField, IResourceServingDataModelProperties.PACKAGE_PREFIX, null);

		Label classPrefixLabel = new Label(classGenGroup, SWT.NONE);
		classPrefixLabel.setText(ResourceServingUI.CLASS_PREFIX);
		gd = new GridData();
		classPrefixLabel.setLayoutData(gd);

		Text classPrefixTxtField = new Text(classGenGroup, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		classPrefixTxtField.setLayoutData(gd);
		synchHelper.synchText(classPrefixTxtField, IResourceServingDataModelProperties.CLASS_PREFIX, null);
		
		Label ssPrefixLabel = new Label(classGenGroup, SWT.NONE);
		ssPrefixLabel.setText(ResourceServingUI.SUPER_CLASS_NAME);
		gd = new GridData();
		ssPrefixLabel.setLayoutData(gd);

		Text superClassPrefixTxtField = new Text(classGenGroup, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		superClassPrefixTxtField.setLayoutData(gd);
		synchHelper.synchText(superClassPrefixTxtField, IResourceServingDataModelProperties.SUPER_CLASS_NAME, null);
	}
	/**
	 * Uses the same grid layout as createClassGenGroup, but for the resource ID and resource
	 * variable, which are bound to RESOURCE_ID and RESOURCE_VAR.
	 */
	private void createClassGenGroup_ResourceServing(DataModelSynchHelper synchHelper, Composite comp) {
		
		Composite classGenGroup = new Composite(comp,SWT.NONE);
		classGenGroup.setLayout(new GridLayout(2, false));

		GridData gd = new GridData(SWT.FILL,SWT.FILL,true,true);
		gd.horizontalIndent = 5;
		gd.horizontalSpan =2;
		classGenGroup.setLayoutData(gd);

		Label resourceIDLabel= new Label(classGenGroup, SWT.NONE);
		resourceIDLabel.setText(ResourceServingUI.RESOURCE_ID);
		gd = new GridData();
		resourceIDLabel.setLayoutData(gd);

		Text ridTxtField = new Text(classGenGroup, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		ridTxtField.setLayoutData(gd);
		ridTxtField.setText(IResourceServingDataModelProperties.RESOURCE_ID);
		// After this binding, edits in the field update RESOURCE_ID, which is one of the validated
		// properties.
		synchHelper.synchText(ridTxtField, IResourceServingDataModelProperties.RESOURCE_ID, null);

		Label resourceVarLabel = new Label(classGenGroup, SWT.NONE);
		resourceVarLabel.setText(ResourceServingUI.RESOURCE_VAR);
		gd = new GridData();
		resourceVarLabel.setLayoutData(gd);

		Text rvTxtField = new Text(classGenGroup, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		rvTxtField.setLayoutData(gd);
		// RESOURCE_VAR is bound without any initial text, unlike the ID field above.
		synchHelper.synchText(rvTxtField, IResourceServingDataModelProperties.RESOURCE_VAR, null);
	}

}
