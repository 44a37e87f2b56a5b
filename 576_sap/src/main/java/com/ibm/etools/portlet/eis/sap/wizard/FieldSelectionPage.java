/*
 * A wizard page where the user chooses which parameters of a selected SAP BAPI method or RFM
 * function are kept. It then turns those choices into SAP mediator metadata. Page state lives in
 * the SAPRegionDataContrib of the current code-generation model: the target function, the
 * connection, the optional pre and post functions, the selected fields and any previously built
 * metadata. createMediatorMetaData connects to SAP, builds metadata for the main function,
 * attaches the pre and post functions, prunes unselected import, export and table parameters, and
 * closes the connection. checkExistingBusinessFields works the other way, re-checking the tree
 * items for parameters that the saved metadata already holds.
 */
package com.ibm.etools.portlet.eis.sap.wizard;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.metadata.SearchExpression;
import com.ibm.etools.portlet.eis.sap.SAPUtil;
import com.ibm.etools.portlet.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.etools.portlet.eis.sap.wizard.model.SAPRegionDataContrib;
import com.ibm.etools.portlet.eis.ui.SearchExpressionDialog;
import com.ibm.etools.portlet.eis.wizard.EISBusinessObjectFieldSelectionPage;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.portlet.eis.wizard.discovery.IBusinessObjectDiscoveryAgent;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnection;
import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.resource.ResourceException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;

public class FieldSelectionPage extends EISBusinessObjectFieldSelectionPage
{

    public FieldSelectionPage(String pageName)
    {
        super(pageName);
    }

    public FieldSelectionPage(String pageName, String title,
            ImageDescriptor titleImage)
    {
        super(pageName, title, titleImage);
    }

    /**
     * Reads the contribution afresh from the current code-generation model on each call; every
     * accessor on this page reaches page state through it.
     */
    private SAPRegionDataContrib getRContrib() {
        SAPRegionDataContrib rContrib = (SAPRegionDataContrib) (Object) getRegionData().getCurrentCodeGenModel()
                .getRegion_data_contrib();
        return rContrib;
    }

    /**
     * Builds the SAP mediator metadata for the selected main function, attaches
     * the optional pre and post functions and prunes parameters that were not selected.
     */
	protected CommandMediatorMetaData createMediatorMetaData(String mediatorName) throws MediatorException
	{
		SAPMediatorMetaDataHelper helper = SAPMediatorMetaDataHelper.INSTANCE ;
		// The target business object is the main function; its type string decides between the
		// BAPI and RFM metadata builders.
		SAPDiscoveryObject mainFunction = (SAPDiscoveryObject) getRContrib().getTargetBusinessObject() ;
		SAPConnection conn = (SAPConnection) getRContrib().getSelectedConnection();
		SAPConn sapConn = null ;
		SAPMediatorMetaData smd = null ;
		try
		{
			sapConn = SAPUtil.connectToSAP(conn);
			String namespace = getMetadataNamespace() ;
			// Fallback namespace used when the page has no metadata namespace configured.
			if (namespace == null)
				namespace = "com.ibm.etools.portlet.eis.sap" ; 
			String type = mainFunction.getType() ;
			// A BAPI method belongs to a business object held by its parent discovery node, so
			// both the parent's SAP object and the method are passed. An RFM needs only its own
			// function info.
			if (type.equals("discovery.bapi.function"))
			{
				SAPDiscoveryObject sapObj = (SAPDiscoveryObject)mainFunction.getParent() ;
				SAPBusObjectInfo busObj = (SAPBusObjectInfo)sapObj.getSAPObject() ;
				SAPBusObjectMethodInfo method = (SAPBusObjectMethodInfo)mainFunction.getSAPObject() ;
				smd = helper.createSAPMediatorMetaData(sapConn,namespace,busObj,method);
			}
			else if (type.equals("discovery.rfm.function"))
			{
				SAPFunctionInfo function = (SAPFunctionInfo)mainFunction.getSAPObject() ;
				smd = helper.createSAPMediatorMetaData(sapConn,namespace,function);
			}
			SAPCommandMetaData cmd = smd.getSAPCommandMetaData() ;
			SAPDiscoveryObject pre = getRContrib().getPreFunction();
			SAPDiscoveryObject post = getRContrib().getPostFunction();
			SAPCommandMetaDataHelper cmdHelper = SAPCommandMetaDataHelper.INSTANCE ;
			// Pre and post functions follow the same BAPI/RFM split as the main function; a
			// function of any other type is skipped without error.
			if (pre != null)
			{
				String preType = pre.getType() ;
				if (preType.equals("discovery.bapi.function"))
				{
					SAPDiscoveryObject sapObj = (SAPDiscoveryObject)pre.getParent() ;
					SAPBusObjectInfo busObj = (SAPBusObjectInfo)sapObj.getSAPObject() ;
					SAPBusObjectMethodInfo method = (SAPBusObjectMethodInfo)pre.getSAPObject() ;
					cmdHelper.setPreFunction(sapConn,cmd,busObj,method);
				}
				else if (preType.equals("discovery.rfm.function"))
				{
					SAPFunctionInfo function = (SAPFunctionInfo)pre.getSAPObject();
					cmdHelper.setPreFunction(sapConn,cmd,function);
				}
			}
			if (post != null)
			{
				String postType = post.getType() ;
				if (postType.equals("discovery.bapi.function"))
				{
					SAPDiscoveryObject sapObj = (SAPDiscoveryObject)post.getParent() ;
					SAPBusObjectInfo busObj = (SAPBusObjectInfo)sapObj.getSAPObject() ;
					SAPBusObjectMethodInfo method = (SAPBusObjectMethodInfo)post.getSAPObject() ;
					cmdHelper.setPostFunction(sapConn,cmd,busObj,method);
				}
				else if (postType.equals("discovery.rfm.function"))
				{
					SAPFunctionInfo function = (SAPFunctionInfo)post.getSAPObject();
					cmdHelper.setPostFunction(sapConn,cmd,function);
				}
			}
			
			FunctionMetaData fmd = cmd.getMainFunctionMetaData() ;
			
			// Filter parameter lists based on selected fields
			Iterator inputParams = fmd.getImportParams().iterator();
			Iterator outputParams = fmd.getExportParams().iterator();
			Iterator tableParams = fmd.getTableParams().iterator();
			
			// Each selected field must wrap a ParamMetaData, because filterParameterList casts its
			// SAP object to that type.
			DiscoveryObject[] fields = getRContrib().getSelectedBusinessObjectFields() ;
			
			//Prune away non-selected parameters
			filterParameterList(inputParams, fields);
			filterParameterList(outputParams, fields);
			filterParameterList(tableParams, fields);
		
		} catch (ResourceException re)
		 	{
		 		EISToolsPlugin.handleException(re);	
		 	}
		 	catch (CoreException ce)
		 		{
		 			EISToolsPlugin.handleException(ce);	
		 	}
		 	finally
		 	{
		 		// The connection is closed in finally on both success and failure; a failure to
		 		// close is only printed.
		 		if (sapConn != null)
		 		{
		 			try {
		 				sapConn.close();
		 			} catch (ResourceException e) {
		 				e.printStackTrace();
		 			}
		 		}
		 	}
		return smd ;
	}

	/**
	 * Keeps a parameter when any selected field's ParamMetaData has the same name, and removes it
	 * otherwise. For example, with parameters A, B and C and only B selected, A and C are removed.
	 * An empty selection removes every parameter. Matching is by name alone, so same-named
	 * parameters in different lists all survive.
	 */
	private void filterParameterList(Iterator paramsList, DiscoveryObject[] selectedFields)
	{
		while (paramsList.hasNext())
		{
			ParamMetaData pmd = (ParamMetaData) paramsList.next() ;
			boolean found = false ;
			for (int i = 0; i < selectedFields.length; i++)
			{
				ParamMetaData md = (ParamMetaData)((SAPDiscoveryObject)(selectedFields[i])).getSAPObject() ;
			    if (md.getName().equals(pmd.getName()))
			    {
			    	found = true;
			    }
			}
			if (!found)
			{
				// Remove field so that we won't generate
				// methods for it.
				paramsList.remove();
			}
		}
	}

	protected ILabelProvider getTreeLabelProvider()
	{
		return new SAPTreeLabelProvider();
	}
	

	public void createControl(Composite parent) { 
		super.createControl(parent);
		// Attaches the context-help id for this page to the page's control.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), "com.ibm.etools.portlet.eis.sap.sapFieldSelect");
	}

	/**
	 * For each child field, takes the first active parameter with a matching name and fires
	 * checkStateChanged, so the base page records the field as if the user had checked it. It then
	 * marks the viewer item checked.
	 */
	private void syncSelectionState(CheckboxTreeViewer listViewer, TreeItem[] children,
			List activeParams)
	{
		int listSize = activeParams.size() ;
		for (int j = 0; j < children.length; j++)
		{
			DiscoveryObject field = (DiscoveryObject) children[j].getData() ;
			for (int k = 0; k < listSize; k++)
			{
				ParamMetaData param = (ParamMetaData) activeParams.get(k) ;
				if(param.getName().equals(field.getName()))
				{
					CheckStateChangedEvent event = new CheckStateChangedEvent(listViewer,field,true) ;
					checkStateChanged(event);
					listViewer.setChecked(field,true);
					break ;
				}
			}
		}
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.eis.wizard.EISBusinessObjectFieldSelectionPage#getBusinessObjectDiscoveryAgent()
	 */
	protected IBusinessObjectDiscoveryAgent getBusinessObjectDiscoveryAgent()
	{
		IBusinessObjectDiscoveryAgent agent =  new SAPFunctionDiscoveryAgent() ;
		return agent;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.eis.wizard.EISBusinessObjectFieldSelectionPage#getFilterFieldsForBusinessObject(com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject)
	 */
	protected List getFilterFieldsForBusinessObject(DiscoveryObject businessObject)
			throws MediatorException
	{
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.eis.wizard.EISBusinessObjectFieldSelectionPage#checkExistingBusinessFields(org.eclipse.jface.viewers.CheckboxTreeViewer)
	 */
	protected void checkExistingBusinessFields(CheckboxTreeViewer listViewer)
	{
		// Metadata saved earlier in the wizard; when none exists, or it has no command, nothing is
		// pre-checked.
		SAPMediatorMetaData metadata = (SAPMediatorMetaData) getRContrib().getMediatorMetaData() ;
		if (metadata == null)
			return ;
		SAPCommandMetaData sapcmd = metadata.getSAPCommandMetaData() ;
		if (sapcmd == null)
			return ;
		FunctionMetaData fmd = sapcmd.getMainFunctionMetaData() ;
		List activeImportParams  = fmd.getImportParams() ;
		// Export parameters are copied into a new list before the table parameters are added, so
		// addAll leaves the metadata's own export list unchanged. Table parameters are matched
		// under the output node.
		List activeExportParams = new ArrayList(fmd.getExportParams()) ;
		List activeTableParams = fmd.getTableParams() ;
		
		activeExportParams.addAll(activeTableParams);
		// Batch mode is on only while the programmatic check events fire, and page completeness is
		// recomputed once afterwards.
		setInBatchMode(true);
		TreeItem items[] = listViewer.getTree().getItems() ;
		
		for (int i = 0; i < items.length; i++)
		{	
			DiscoveryObject data = (DiscoveryObject)items[i].getData();
			TreeItem[] children = items[i].getItems() ;
			// Only top-level nodes of type "discovery.input" or "discovery.output" are synced;
			// other node types are left as they are.
			if (data.getType().equals("discovery.input"))
			{							
				syncSelectionState(listViewer, children, activeImportParams);
			}
			else if (data.getType().equals("discovery.output"))
			{
				syncSelectionState(listViewer, children, activeExportParams);
			}
		}
		setInBatchMode(false);
		// reset page complete.
		setPageComplete(validatePage());
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.eis.wizard.EISBusinessObjectFieldSelectionPage#parseSearchExpression()
	 */
	protected SearchExpression parseSearchExpression()
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.eis.wizard.EISBusinessObjectFieldSelectionPage#createFilterConfigurationDialog(java.util.List, java.lang.String)
	 */
	protected SearchExpressionDialog createFilterConfigurationDialog(
			List fields, String name)
	{
		return null;
	}

}
