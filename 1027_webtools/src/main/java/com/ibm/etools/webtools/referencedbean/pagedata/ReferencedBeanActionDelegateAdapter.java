package com.ibm.etools.webtools.referencedbean.pagedata;

import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JBActionDelegateAdapter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.jsf.facesconfig.emf.ReferencedBeanType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * @see com.ibm.etools.webtools.pagedataview.javabean.JBActionDelegateAdapter
 */
public class ReferencedBeanActionDelegateAdapter extends
		JBActionDelegateAdapter {

	

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter#handleAction(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, int)
	 */
	public boolean handleAction(IPageDataNode dataNode, int menuActionId) {
		//only the delete action (id 0) is handled
		if (menuActionId == 0) {
			//get the reference to the node
			ReferencedBeanPageDataNode compNode = (ReferencedBeanPageDataNode) dataNode;
			//get the active HTML Edit Domain
			HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
			//get the active XML document
			IDOMDocument xmlDoc = actionTarget.getActiveModel().getDocument();
			//get the file based on the xml document
			IFile jspFile = CodeBehindUtil.getFileForPage(xmlDoc); 
			//get the project from the jsp file, and remove the referenced bean from the faces-config
			removeReferencedBeanFromFacesConfig(jspFile.getProject(), compNode.getInstanceID());
		}
		
		// True is returned for every action id, even ones not handled here.
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter#canHandleAction(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, int)
	 */
	public boolean canHandleAction(IPageDataNode dataNode, int menuActionId) {
		//is the delete action allowed on component nodes? 
		if (PageDataModelUtil.isComponentNode(dataNode) && menuActionId == 0){
			 return true;
		}
		return false;
	}
	
	/**
	 * Removes the referenced bean from all faces-congig.xml files in a project. 
	 * @param project
	 * @param instanceID
	 */
	private void removeReferencedBeanFromFacesConfig(IProject project, String instanceID){
		// Non-JSF projects and a missing project are skipped silently, so the delete then changes
		// nothing.
		if(project != null && JsfProjectUtil.isJsfProject(project)){
			//get all the faces-config.xml files i the project
			String[] facesFiles = JSFFacesConfigUtil.getFacesConfigPaths(project);
			
			for(int i=0;i<facesFiles.length;i++){
				FacesConfigArtifactEdit fces = null;
				
					try {
						//get the edit model
						fces = FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(project, facesFiles[i]);
						//check to see that the edit model is not null
						if (fces.getFacesConfig() != null) {
							///get all of the referenced beans
							EList list = fces.getFacesConfig().getReferencedBean();
							
							// Removing while indexing forward skips the element that shifts into
							// the removed slot, so two adjacent entries with the same name are not
							// both removed.
							for(int j=0;j<list.size();j++){								
								ReferencedBeanType rbt = (ReferencedBeanType)list.get(j);

								//get the instance name
								String sName = null;
								if(rbt.getReferencedBeanName() != null) 
									sName = rbt.getReferencedBeanName().getTextContent();
								//if this is the bean that we are looking for, then remove it from the faces-config.xml file
								if(instanceID.equals(sName)){
									list.remove(rbt);	
								}						
							}   
							// Each configuration file is saved even when nothing was removed from
							// it.
							fces.save(new NullProgressMonitor());
						}				
					}finally{						
						// The edit is released per file in the finally so a failure on one file
						// does not leave its model held.
						if(fces != null)
							fces.dispose();
					}				
			}
		}
		
	}


}
