/*
 * Wizard page that builds the action and property-transfer controls for a click-to-action source
 * or target. Each control is bound to a data model property through synchHelper, so edits flow
 * straight into the shared IDataModel. createTopLevelComposite reads IS_TARGET, PORTLET_ID and the
 * C2AWizardUtil from the model and picks a layout: WebSphere portlet projects get only an action
 * name combo, while other projects get an optional parameter name field plus a value combo. A
 * Browse button, enabled only for JSF target portlets, opens an action picker and writes the first
 * chosen item to TARGET_ACTION_OBJECT. The model must already hold C2A_WIZARD_UTIL before the
 * controls are created.
 */
package com.ibm.etools.portlet.cooperative.wizard;

import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.support.dialogs.SelectFacesActionDialog;
import com.ibm.etools.portlet.cooperative.C2aPlugin;
import com.ibm.etools.portlet.cooperative.dialogs.C2AActionListDialog;
import com.ibm.etools.portlet.cooperative.dialogs.C2AActionTreeDialog;
import com.ibm.etools.portlet.cooperative.dialogs.ext.ActionListProvider;
import com.ibm.etools.portlet.cooperative.dialogs.ext.ActionProvider;
import com.ibm.etools.portlet.cooperative.dialogs.ext.ActionTreeProvider;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.project.C2APortletInfo;
import com.ibm.etools.portlet.cooperative.utils.C2AUtil;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.designtime.utils.UIPartsUtil;
import com.ibm.etools.portlet.ibm.util.PortletUtil;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.faces.FacesLinkUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

/*
 *
 *  A Page to allow user to specify how properties will be passed between the 
 * source and target
 */
public class PropertyTransferPage extends DataModelWizardPage  {

	/**
	 * Bound to ACTION_VALUE and created on both layout paths, which is why createTopLevelComposite
	 * can give it focus at the end.
	 */
	private Combo value;
	/**
	 * Bound to ACTION_NAME; stays null for WebSphere projects and for JSR Faces targets, where the
	 * field is not created.
	 */
	private Text param; // action parameter name

	/**
	 * Free-text property name for a source, bound to PROPERTY_PARAM; null on the target side.
	 */
	private Text name;

	/**
	 * Property name combo used in place of name on the target side, bound to the same
	 * PROPERTY_PARAM.
	 */
	private Combo targetName;

	/**
	 * Bound to PROP_LOCATION for both sources and targets.
	 */
	private Combo location;

	private Button actionButton; // enabled only for JSF target portlets

	/**
	 * Set from the portlet type in createTopLevelComposite; the Browse listener reads it to choose
	 * between the Faces action dialog and the list or tree dialogs.
	 */
	private Boolean isJSF = false; // indicates whether the portlet uses JSF

	/**
	 * Kept, together with module, so the Browse listener can resolve the default Faces page and
	 * its managed bean after the page has been built.
	 */
	private IProject project;

	private IVirtualComponent module;

	/**
	 * Constructor
	 * 
	 * @param dataModel
	 *            an IDataModel for the wizard
	 * @param pageID
	 *            a String - an identifier for the page
	 */
	public PropertyTransferPage(IDataModel dataModel, String pageID) {
		super(dataModel, pageID);
		setTitle(CooperativeUI._UI_Portlet_Interaction);
		
		// Target and source share the title but differ in description and banner image.
		if(model.getBooleanProperty(ICooperativeDataModelProperties.IS_TARGET)){
			setDescription(CooperativeUI._UI_Event_Message_Target);
			setImageDescriptor(C2aPlugin.getPlugin().getImageDescriptor(
					"wizban/enabletarget_wizban")); //$NON-NLS-1$
		
		}else{
			setDescription(CooperativeUI._UI_Event_Message);
			setImageDescriptor(C2aPlugin.getPlugin().getImageDescriptor(
					"wizban/enablesource_wizban")); //$NON-NLS-1$
		}

	}

	/**
	 *  @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage#getValidationPropertyNames()
	 */
	protected String[] getValidationPropertyNames() {
		// Properties checked when this page validates; showValidationErrorsOnEnter returning true
		// makes their errors show as soon as the page is entered.
		return new String[] { ICooperativeDataModelProperties.ACTION_VALUE,
				ICooperativeDataModelProperties.ACTION_NAME,
				ICooperativeDataModelProperties.PROP_LOCATION,
				ICooperativeDataModelProperties.PROPERTY_PARAM };
	}


	/**
	 * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage#createTopLevelComposite(org.eclipse.swt.widgets.Composite)
	 */
	protected Composite createTopLevelComposite(Composite parent) {
		C2AWizardUtil util = (C2AWizardUtil) model.getProperty(ICooperativeDataModelProperties.C2A_WIZARD_UTIL);
		boolean isTarget = model.getBooleanProperty(ICooperativeDataModelProperties.IS_TARGET);
		
		
		module = util.getModule();
		// Chooses the layout: WebSphere portlet projects get only an action name combo, other
		// projects the JSR parameter layout.
		boolean isIBM = PortletUtil.isWPPortletProject(module);
		project = module.getProject();
		Composite area = UIPartsUtil.createComposite(parent, 3, 1, false);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(area,
				"com.ibm.etools.portlet.cooperative.c2a0092"); //$NON-NLS-1$
	
		Composite actionGroup = null;
		if(isTarget)
			actionGroup   = UIPartsUtil.createGroup(area, 3, 3, false,
					CooperativeUI._UI_Target_Action);
		else
		 actionGroup = UIPartsUtil.createGroup(area, 3, 3, false,
				CooperativeUI._UI_Source_Action);
		
	
			if (isIBM) {
				if(isTarget)
					UIPartsUtil.createLink(actionGroup,CooperativeUI._UI_Triggering_Basic_IBM_Explain_Target,  0, 3);
				else
				UIPartsUtil.createLink(actionGroup,
					CooperativeUI._UI_Triggering_Basic_IBM_Explain, 0, 3);
				// Empty label filling a whole row as a spacer below the explanation link.
				UIPartsUtil.createLabel(actionGroup,"",3); //$NON-NLS-1$
		
				UIPartsUtil.createLabel(actionGroup, CooperativeUI._UI__Action_Name, 1);
				
			
				value = UIPartsUtil.createCombo(actionGroup, 4, 1);
			
			
				synchHelper.synchCombo(value,
						ICooperativeDataModelProperties.ACTION_VALUE,
						null);
			
			
		} else {
			if(isTarget){
				if(C2AUtil.isJSRFacesPortlet(util.getModule(),model.getStringProperty(ICooperativeDataModelProperties.PORTLET_ID)))
					UIPartsUtil.createLink(actionGroup,CooperativeUI._UI_Triggering_Faces_JSR_Explain_Target,  0, 3);
				else
					UIPartsUtil.createLink(actionGroup,CooperativeUI._UI_Triggering_Basic_JSR_Explain_Target,  0, 3);
			
			}else{
						UIPartsUtil.createLink(actionGroup,
						CooperativeUI._UI_Triggering_Basic_JSR_Explain, 0, 3);
			
			}
			// The parameter name field is shown for sources and for targets that are not JSR Faces
			// portlets; a JSR Faces target gets only the value combo, so param stays null there.
			if(!isTarget ||	!C2AUtil.isJSRFacesPortlet(util.getModule(),model.getStringProperty(ICooperativeDataModelProperties.PORTLET_ID))){
				
				UIPartsUtil.createLabel(actionGroup,"",3); //$NON-NLS-1$
				
				
				UIPartsUtil.createLabel(actionGroup,
						CooperativeUI._UI_Action__Parameter, 1);
				param = UIPartsUtil.createTextField(actionGroup, 2);
				synchHelper.synchText(param,
					ICooperativeDataModelProperties.ACTION_NAME,
					null);
		
			}
			UIPartsUtil.createLabel(actionGroup,
					CooperativeUI._UI_Action_Parameter__Value,1);
			value = UIPartsUtil.createCombo(actionGroup, 4, 1);
			synchHelper.synchCombo(value,
					ICooperativeDataModelProperties.ACTION_VALUE,
					null);
			
			

		}		
		
		// Created disabled on every layout and switched on below only for JSF targets.
		actionButton = UIPartsUtil.createPushButton(actionGroup,
				CooperativeUI._UI_Brow_se___,1,false);
		actionButton.setEnabled(false);
		C2APortletInfo info = util.getC2APortletEnabler().getPortletInfo(
				model.getStringProperty(ICooperativeDataModelProperties.PORTLET_ID));
		// Example: a target whose portlet info reports the jsf designtime type gets isJSF true and
		// an enabled button; a source with the same type gets isJSF true but a disabled button;
		// missing portlet info gives false.
		isJSF = info != null && "com.ibm.etools.portal.designtime.portlet.jsf".equals(info.getPortletType());
		if (isTarget
				&& info != null
				&& "com.ibm.etools.portal.designtime.portlet.jsf".equals(info.getPortletType())) {
			actionButton.setEnabled(true);
		}
		
		Composite propertyGroup = null;
		propertyGroup = UIPartsUtil.createGroup(area, 2, 3, false,
				CooperativeUI._UI_Portlet_Interaction);

		if(isTarget)
			UIPartsUtil.createLink(propertyGroup, CooperativeUI._UI_Page_Three_Explain_Target, 0, 2);
		else
		UIPartsUtil.createLink(propertyGroup, CooperativeUI._UI_Page_Three_Explain, 0, 2);
		UIPartsUtil.createLabel(propertyGroup,"",2); //$NON-NLS-1$
	
		
		UIPartsUtil.createLabel(propertyGroup, CooperativeUI._UI_Location,1);
		
		location = UIPartsUtil.createCombo(propertyGroup, 8, 1);
		synchHelper.synchCombo(location, ICooperativeDataModelProperties.PROP_LOCATION, null);
		
	

				UIPartsUtil.createLabel(propertyGroup, CooperativeUI._UI__Property_Name,1);
		// Both controls bind to PROPERTY_PARAM: a target picks the name from a combo, a source
		// types it freely.
		if (isTarget) {
			targetName = UIPartsUtil.createCombo(propertyGroup, 4, 1);
			synchHelper.synchCombo(targetName, ICooperativeDataModelProperties.PROPERTY_PARAM, null);
		} else {
			name = UIPartsUtil.createTextField(propertyGroup,1);
			synchHelper.synchText(name,
					ICooperativeDataModelProperties.PROPERTY_PARAM,
					null);
	
		}

		actionButton.addSelectionListener(new SelectionAdapter() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				// The provider is read from the model on each click, so a null provider makes the
				// click do nothing.
				ActionProvider actionProvider = (ActionProvider)model.getProperty(
					ICooperativeDataModelProperties.ACTION_PROVIDER);
				if (actionProvider != null) {
					SelectionDialog dialog = null;
					// Non-JSF portlets pick the dialog by provider type and pass the current
					// ACTION_VALUE to it; any other provider type returns without opening a
					// dialog.
					if (!isJSF) {
						if (actionProvider instanceof ActionListProvider) {
							dialog = new C2AActionListDialog(
									getShell(),
									(ActionListProvider) actionProvider,
									model.getStringProperty(ICooperativeDataModelProperties.ACTION_VALUE));
						} else if (actionProvider instanceof ActionTreeProvider) {
							dialog = new C2AActionTreeDialog(
									getShell(),
									(ActionTreeProvider) actionProvider,
									model.getStringProperty(ICooperativeDataModelProperties.ACTION_VALUE));
						} else {
							return;
						}
					} else {
						// For JSF, the actions come from the page code managed bean of the
						// portlet's default view page, looked up as a link in the project.
						String jspFileName = PortletUtil.getDefaultJSFPage(
								"com.ibm.faces.portlet.page.view", module, //$NON-NLS-1$
								model.getStringProperty(ICooperativeDataModelProperties.PORTLET_ID));				
						IFile jspFile = module.getRootFolder().getFile(jspFileName).getUnderlyingFile();
						String pagecodeBeanName = CodeBehindUtil.getManagedBeanName(jspFile);
						ILink pagecodeBean = null;					
						pagecodeBean = FacesLinkUtil.getManagedBeanLink(pagecodeBeanName, project);
						SelectFacesActionDialog dlg = new SelectFacesActionDialog(
							getShell(), project, pagecodeBean);
						dialog = dlg;
					}
					if (dialog.open() == Window.OK) {
						Object[] selection = dialog.getResult();
						// Only the first selected item is stored; a cancelled dialog or an empty
						// result leaves TARGET_ACTION_OBJECT unchanged.
						if (selection != null
								&& selection.length > 0) {
							model
									.setProperty(
											ICooperativeDataModelProperties.TARGET_ACTION_OBJECT,
											selection[0]);						}
					}
				}
			}

		});

		value.setFocus();
		return area;

	}

	/**
	 * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage#showValidationErrorsOnEnter()
	 */
	protected boolean showValidationErrorsOnEnter() {
		return true;
	}
}
