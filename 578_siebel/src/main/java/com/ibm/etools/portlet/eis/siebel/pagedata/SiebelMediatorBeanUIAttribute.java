/*
 * Picks the page data view icon for a Siebel mediator-bean node from the action stored in the
 * mediator's metadata file. The file path comes from the node's javadoc, and the metadata is
 * loaded through a fresh SiebelSDOToolsFactory bound to the page's project module. When the page
 * file, path, metadata or action is missing, the EIS base icon is used.
 */
package com.ibm.etools.portlet.eis.siebel.pagedata;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.etools.portlet.eis.codebehind.model.CBModelUtil;
import com.ibm.etools.portlet.eis.pagedata.EISMediatorBeanUIAttribute;
import com.ibm.etools.portlet.eis.siebel.SiebelPlugin;
import com.ibm.etools.portlet.eis.siebel.SiebelSDOToolsFactory;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.wps.wpai.mediator.siebel.Action;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.common.componentcore.ComponentCore;

/**
 * Supply UI information for SiebelCBDataNode
 */
public class SiebelMediatorBeanUIAttribute extends EISMediatorBeanUIAttribute {

    /**
     * Create a UI attribute for Siebel code behind data nodes.
     * @param dataname the data name of the SDO on the bean
     */
    public SiebelMediatorBeanUIAttribute(String dataname) {
        super(dataname);
    }

    /**
     * @see IPageDataNodeUIAttribute#getIcon(IPageDataNode)
     */
    public Image getIcon(IPageDataNode node) {
        // The node must be a SiebelCBDataNode, or this cast throws.
        SiebelCBDataNode mediatorNode = (SiebelCBDataNode) node;
        IFile r = node.getPageDataModel().getResource();
        if (r != null && r.exists()) {
            EISSDOToolsFactory factory = new SiebelSDOToolsFactory();
            // Module and metadata file name are both set before the metadata model is requested.
            factory.setModule(ComponentCore.createComponent(r.getProject()));
            JavaDocInfo javadoc = mediatorNode.getJavadoc();
            String metadataFile = CBModelUtil.readSDOMetadataFilePath(javadoc);
            if (metadataFile != null) {
                factory.setMetadataFileName(metadataFile);
                SiebelMediatorMetaData metadata = 
                    (SiebelMediatorMetaData) factory.getMetaDataModel();

                if (metadata != null) {
                    Action action = 
                        metadata.getAction();
                    if (action != null) {
                        // For example, an action value of 4 shows the siebel_pcklst_tbl image,
                        // while 1 or any other value shows sbltgbiz_obj.
                        if (action.getValue() == 4)
                            return SiebelPlugin.getDefault().getImage(
                                    "obj16/siebel_pcklst_tbl");
                        else
                            return SiebelPlugin.getDefault().getImage(
                                    "cview16/sbltgbiz_obj");
                    }
                }
            }
        }

        // Fallback for every case where no Siebel action could be read.
        return super.getIcon(node);
    }
}
