/*
 * Chooses the tree icon for an SAP mediator page-data node by loading the mediator metadata whose
 * file path is recorded in the node's Javadoc. getIcon points an SAPSDOToolsFactory at the
 * project's component and that metadata file. It returns a BAPI or RFM image when command metadata
 * is present, a help-value image when only help-value metadata is present, and otherwise defers to
 * the parent class.
 */
package com.ibm.etools.portlet.eis.sap.pagedata;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.etools.portlet.eis.codebehind.model.CBModelUtil;
import com.ibm.etools.portlet.eis.pagedata.EISMediatorBeanUIAttribute;
import com.ibm.etools.portlet.eis.sap.SAPPlugin;
import com.ibm.etools.portlet.eis.sap.SAPSDOToolsFactory;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.common.componentcore.ComponentCore;

public class SAPMediatorBeanUIAttribute extends EISMediatorBeanUIAttribute
{

    public SAPMediatorBeanUIAttribute(String dataname)
    {
        super(dataname);
    }

    /**
     * Picks the icon from the mediator's metadata: BAPI, RFM or help value.
     */
    public Image getIcon(IPageDataNode node) 
    {
        // The cast assumes every node given to this attribute is an SAPCBDataNode; any other node
        // type throws ClassCastException.
        SAPCBDataNode mediatorNode = (SAPCBDataNode) node;
        IFile file = (IFile) (node.getPageDataModel()).getResource();
		if (file != null && file.exists()) { 
			EISSDOToolsFactory factory = new SAPSDOToolsFactory();
			factory.setModule(ComponentCore.createComponent(file.getProject()));

			JavaDocInfo javadoc = mediatorNode.getJavadoc();
			String metadataFile = CBModelUtil.readSDOMetadataFilePath(javadoc);
			if (metadataFile != null) 
			{
				factory.setMetadataFileName(metadataFile);
				
				SAPMediatorMetaData metadata  = (SAPMediatorMetaData)factory.getMetaDataModel();
				
				SAPCommandMetaData cmd = metadata.getSAPCommandMetaData();
				
				// Command metadata is checked before help-value metadata, so a file that has both
				// gets the BAPI or RFM icon.
				if(cmd != null)
				{
					if(cmd.getMainFunctionMetaData().isBapi())
						return SAPPlugin.getDefault().getImage("cview16/saptgbapi_obj");
					else
						return SAPPlugin.getDefault().getImage("cview16/saptgrfm_obj");
				}
				
				HelpValueMetaData hmd = metadata.getHelpValueMetaData();
				if(hmd != null)
					 return SAPPlugin.getDefault().getImage("cview16/saptghelp_obj");
				
			}
		}
        // Reached when the resource is missing, the Javadoc names no metadata file, or the
        // metadata has neither a command nor a help value.
        return super.getIcon(node);
    }

}
