package com.ibm.etools.portlet.cooperative.wizard;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.project.C2AActionInfo;
import com.ibm.etools.portlet.cooperative.project.C2ADataTypeInfo;
import com.ibm.etools.portlet.cooperative.project.C2AMessageInfo;
import com.ibm.etools.portlet.cooperative.project.C2APortletInfo;
import com.ibm.etools.portlet.cooperative.project.C2AWSDLFile;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;

import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/**
 * A wizard for making one portlet an action source or target on the a portlet wiring page.  The wizard
 * consists of four pages.  The first page is to define the portlet data type.  The second page is to
 * set the event mapping.  This page is used for all source / target mapping and conditional target mapping.
 * The third page is used to specify an action caption.  The final page gives you a summary of changes
 * you are about to make and lets you edit cooperative tools artifacts directly.
 * 
 *
 */
public class CooperativeWizard extends DataModelWizard{
		
	
	/**
	 * Creates a new CooperativeWizard.
	 * And will add 4 pages to the wizard flow.
	 * 
	 */
	public CooperativeWizard(IDataModel model) {
		super(model);
		
		if(getDataModel().getBooleanProperty("ICooperativeDataModelProperties.isEdit")){
			if(getDataModel().getBooleanProperty("ICooperativeDataModelProperties.isTarget")){
				setWindowTitle( CooperativeUI._UI_Edit_Title_Target);
			} else {
				setWindowTitle( CooperativeUI._UI_Edit_Title_Source);
			}
			
		} else {
			if(getDataModel().getBooleanProperty("ICooperativeDataModelProperties.isTarget")){
				setWindowTitle(CooperativeUI._UI_Enable_Click_to_Action_Target_property);
			} else {
				setWindowTitle(CooperativeUI._UI_Enable_Click_to_Action_Source_property);
			}	
		}
		
	}

	protected IDataModelProvider getDefaultProvider() {
		return new CooperativeDataModelProvider();
	}
	
	public void doAddPages() {
		//define the page flow for the wizard.
		addPage(new DataTypePage(getDataModel(),"propertyTypePage")); //$NON-NLS-1$ 

		addPage(new PropertyTransferPage(getDataModel(), "portletInteractionPage"));  //$NON-NLS-1$ 
		
		addPage(new CaptionPage(getDataModel(),"captionPage")); //$NON-NLS-1$
		
		addPage(new SummaryPage(getDataModel(),"summaryPage")); //$NON-NLS-1$
		
		
	}
	
	protected boolean prePerformFinish() {
		
		IDataModel model = getDataModel();
		String id = model.getStringProperty("ICooperativeDataModelProperties.portletID");
		C2AWizardUtil util = (C2AWizardUtil) model.getProperty("ICooperativeDataModelProperties.c2aWizardUtil");
		boolean isTarget = model.getBooleanProperty("ICooperativeDataModelProperties.isTarget");
		boolean isEdit = model.getBooleanProperty("ICooperativeDataModelProperties.isEdit");
		
		
		// The WSDL path for the portlet is resolved against the module's root folder.
		IContainer moduleRoot = util.getModule().getRootFolder().getUnderlyingFolder();
		IFile file = moduleRoot.getFile(new Path(util.getWSDLFileName(id)));
		C2APortletInfo pInfo = util.getC2APortletEnabler().getPortletInfo(id);
	
		String namespace = ""; //$NON-NLS-1$
		String type = ""; //$NON-NLS-1$
		String action = ""; //$NON-NLS-1$
		
		// In edit mode the existing message is looked up by its old namespace, type and action,
		// not the newly entered values.
		if(isEdit){
			namespace = model.getStringProperty("ICooperativeDataModelProperties.oldNamespace");
			type = model.getStringProperty("ICooperativeDataModelProperties.oldTypeName");
			action = model.getStringProperty("ICooperativeDataModelProperties.oldActionValue");
		} else {
			namespace = model.getStringProperty("ICooperativeDataModelProperties.namespace");
			type = model.getStringProperty("ICooperativeDataModelProperties.typeName");
			action = model.getStringProperty("ICooperativeDataModelProperties.actionValue");
		}
		
		C2AMessageInfo msgInfo =  util.getC2APortletEnabler().getMessageInfo(pInfo, file, namespace, type, action, isTarget);
		
		// If a matching message already exists, the user's answer to the confirmation ends the
		// check, and the target condition scan below is skipped.
		if(msgInfo != null && !isEdit){
			return MessageDialog.openQuestion(getShell(), CooperativeUI._UI_Overwrite_Confirmation, NLS.bind(CooperativeUI._UI_Overwrite_Confirmation_Message, new Object[]{namespace, type, action}));
		}else if(msgInfo != null && isEdit) {
			if(isTarget){
				return MessageDialog.openQuestion(getShell(), CooperativeUI._UI_Edit_Confirmation, NLS.bind(CooperativeUI._UI_Edit_Conformation_Target, new Object[]{namespace, type, action}));
			} else {
				return MessageDialog.openQuestion(getShell(), CooperativeUI._UI_Edit_Confirmation, NLS.bind(CooperativeUI._UI_Edit_Conformation_Source, new Object[]{namespace, type, action}));
			}
		}
		
		// For targets, another data type may already be mapped to the same input action. The first
		// one found and confirmed turns this run into an edit of it.
		if(isTarget){
            /*
            * Must check for event conditions.
             */
			C2AWSDLFile wsdlFile = new C2AWSDLFile();
			wsdlFile.load(file, true);
			EList actions = wsdlFile.getActions();
			if(actions != null){
				Iterator iter = actions.iterator();
				while(iter.hasNext()){
					C2AActionInfo c2aAction = (C2AActionInfo)iter.next();
					if(c2aAction.isInput() && c2aAction.getAction().equals(action)){
						EList types = wsdlFile.getDataTypes();
						for(int i = 0; i < types.size(); i++){
							C2ADataTypeInfo atype = (C2ADataTypeInfo)types.get(i);
							C2AMessageInfo messageInfo = wsdlFile.getMessageInfo(atype.getNamespace(), atype.getDataType(), c2aAction.getAction(), c2aAction.isInput());
							// A declined prompt moves on to the next data type, so the user may be
							// asked more than once.
							if(messageInfo != null && MessageDialog.openQuestion(getShell(), CooperativeUI._UI_Overwrite_Confirmation, NLS.bind(CooperativeUI._UI_Overwrite_Target_Action, new Object[]{action}))){
								model.setBooleanProperty("ICooperativeDataModelProperties.isEdit", true);
								model.setStringProperty("ICooperativeDataModelProperties.oldNamespace", messageInfo.getDataTypeNamespace());
								model.setStringProperty("ICooperativeDataModelProperties.oldTypeName", messageInfo.getDataType());
								
								wsdlFile.close();
								return true;
							}
						}
						// When the action matches but nothing is confirmed, finishing is refused.
						// The file is closed on each return path.
						wsdlFile.close();
						return false;
					}
				}
			}
			
			wsdlFile.close();
		}
		
		// Finish proceeds normally only when no conflict was found.
		return super.prePerformFinish();
	}
	
	
}
