/*
 * Chooses the tree icon for a PeopleSoft mediator page-data node by loading the mediator metadata
 * that the node's Javadoc points to. The node's project becomes the module of a PSSDOToolsFactory,
 * the factory is given the metadata file path read from the Javadoc, and the model it returns is
 * inspected. When the resource, the path, the model, the component interface or its property list
 * is missing or empty, the inherited icon is returned.
 */
package com.ibm.etools.portlet.eis.peoplesoft.pagedata;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.etools.portlet.eis.codebehind.model.CBModelUtil;
import com.ibm.etools.portlet.eis.pagedata.EISMediatorBeanUIAttribute;
import com.ibm.etools.portlet.eis.peoplesoft.PSSDOToolsFactory;
import com.ibm.etools.portlet.eis.peoplesoft.PeoplesoftPlugin;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PromptTableMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.common.componentcore.ComponentCore;

public class PSMediatorBeanUIAttribute extends EISMediatorBeanUIAttribute {
	public PSMediatorBeanUIAttribute(String dataname) {
		super(dataname);
	}
	
	public Image getIcon(IPageDataNode node) {
		// The cast runs before any check, so callers must pass a PSCBDataNode or a
		// ClassCastException is thrown.
		PSCBDataNode mediatorNode = (PSCBDataNode)node;
		IFile file = node.getPageDataModel().getResource();
		if (file != null && file.exists()) {
			EISSDOToolsFactory factory = new PSSDOToolsFactory();
			factory.setModule(ComponentCore.createComponent(file.getProject()));
			JavaDocInfo javadoc = mediatorNode.getJavadoc();
			String metadataFile = CBModelUtil.readSDOMetadataFilePath(javadoc);
			if (metadataFile != null) {
				factory.setMetadataFileName(metadataFile);
				PeoplesoftMediatorMetaData metadata = (PeoplesoftMediatorMetaData)factory.getMetaDataModel();
				if (metadata != null) {
					String mainclass = metadata.getMainClassName();
				
					ComponentInterfaceMetaData cimd = metadata.getComponentInterfaceMetaData();
					if (cimd != null) {
						List props = cimd.getProperties();
						if (props != null && props.size() > 0) {
							// Only the first property decides: if its prompt table's EMF name
							// equals the main class name, the prompt-table icon is used, otherwise
							// the business-object icon.
							PropertyMetaData pmd = (PropertyMetaData)props.get(0);
							PromptTableMetaData ptmd = pmd.getPromptTableMetaData();
							if (ptmd != null && ptmd.getEmfName().equals(mainclass)) {
								return PeoplesoftPlugin.getDefault().getImage("obj16/pplsft_prmpt_tbl"); //$NON-NLS-1$
							} 
							else {
								return PeoplesoftPlugin.getDefault().getImage("cview16/ppsbizobj_obj"); //$NON-NLS-1$
							}
						}
					}
				} 
			}
		}
		return super.getIcon(node);
	}
}
