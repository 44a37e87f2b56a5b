package com.ibm.etools.webtools.pagedataview.javabean.codebehind;

import com.ibm.etools.jsf.pagecode.api.CodeBehindPreferences;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.ManagedBeanPageDataNode;
import com.ibm.etools.webtools.model.ModelPackage;
import com.ibm.etools.webtools.model.api.WebNode;
import com.ibm.etools.webtools.model.framework.DisplayInfo;
import com.ibm.etools.webtools.model.framework.INodeProvider;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;

/**
 * 
 * This is an implementation of the INodeProvider interface. 
 * It reads through the faces-config.xml file and provides the 
 * managed beans declared there, leaving out those whose class 
 * extends the code behind base class (page code API). 
 *
 */
public class ProjectDataNodeProvider implements INodeProvider {

	public ProjectDataNodeProvider() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.model.framework.INodeProvider#getFeatureProvided()
	 */
	public EStructuralFeature getFeatureProvided() {		
		return ModelPackage.eINSTANCE.getWebModel_ProjectData();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.model.framework.INodeProvider#isProviderOfNodeType(java.lang.String)
	 */
	public boolean isProviderOfNodeType(String nodeTypeId) {
		// Accepting every node type means getFeatureByTypeId always delegates to getFeature.
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.model.framework.INodeProvider#isProviderOfSubtype(java.lang.String)
	 */
	public boolean isProviderOfSubtype(String subtype) {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.model.framework.INodeProvider#getFeature(com.ibm.etools.webtools.model.api.WebNode, boolean)
	 */
	public FeatureContainer getFeature(WebNode node, boolean fromLazyClients) {
		List nodeList = new ArrayList();
		PageDataModel pdm = new PageDataModel();
		//get a handle to the faces-config.xml file
		FacesConfigArtifactEdit fces = null;
		
		try {
			
			// Only the faces-config.xml at this fixed path is read, even though the edit is opened
			// for write; other configuration files are not consulted.
			fces = FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(node.getWebModel().getComponent().getProject(), "WEB-INF/faces-config.xml"); //$NON-NLS-1$
			
			//got faces-config? 
			if (fces.getFacesConfig() != null) {
				//get the list of managed beans
				EList list = fces.getFacesConfig().getManagedBean();
				// Beans are visited in file order and the resulting list keeps that order; a bean
				// with no name or class is still turned into a node with null for the missing
				// value.
				for(int i=0;i<list.size();i++){
					
					ManagedBeanType managedBean = (ManagedBeanType)list.get(i);
					String sName = null;
					String sType = null;
					//get the instance name
					if(managedBean.getManagedBeanName() != null) 
						sName = managedBean.getManagedBeanName().getTextContent();
					//get the java type
					if (managedBean.getManagedBeanClass() != null)
						sType = managedBean.getManagedBeanClass().getTextContent();
					
					// The node needs a page data model, so a fresh empty one is made per call just
					// to host these nodes.
					ManagedBeanPageDataNode mbPDN = new ManagedBeanPageDataNode(pdm, sType, sName);
					
					//is this related to the Code Behind? 
					if(!isPageCodeManagedBean(mbPDN)){
						//we should add this bean to the project node list
						nodeList.add(mbPDN);
						
					}
				}
			}

		}finally{			
			// The artifact edit holds a shared model reference, so it is released even when
			// reading fails; it can be null only if opening it threw.
			if(fces != null)
				fces.dispose();
		}
		//return the feature container that contains a list of all the project level 
		//managed beans that are not page code beans. 
		return new FeatureContainer(null, nodeList);
	}
	
	/**
	 * Determines whether the managed bean is a page code bean, 
	 * in other words, we get to the Java class, then look at the super 
	 * class and see if it is the codebehind base class. 
	 * 
	 * If it is extending the base class, then we don't want to add it 
	 * to the display data nodes list.
	 * 
	 * @param mbpdn the managed bean node in question. 
	 * @return true if the bean's class extends the codebehind base class, false otherwise. 
	 */
	private boolean isPageCodeManagedBean(ManagedBeanPageDataNode mbpdn){
		IType it = mbpdn.getType();
		String superName = null;
		
		try {
			// A lookup failure leaves superName null, so the bean is treated as a plain project
			// bean and is shown.
			superName = it.getSuperclassName();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		
		//is this a codebehind file? 
		if(superName != null && superName.equals(CodeBehindPreferences.getCodebehindBaseClass())){
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.model.framework.INodeProvider#getFeatureByTypeId(com.ibm.etools.webtools.model.api.WebNode, java.lang.String, boolean)
	 */
	public FeatureContainer getFeatureByTypeId(WebNode node, String nodeTypeId, boolean fromLazyClients) {
		if (isProviderOfNodeType(nodeTypeId)) {
			return getFeature(node, fromLazyClients);			
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.model.framework.INodeProvider#getFeatureBySubtypeId(com.ibm.etools.webtools.model.api.WebNode, java.lang.String, boolean)
	 */
	public FeatureContainer getFeatureBySubtypeId(WebNode parent,
			String subtypeID, boolean isLazyClient) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.model.framework.INodeProvider#getProviderId()
	 */
	public String getProviderId() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.model.framework.INodeProvider#getDisplay(com.ibm.etools.webtools.model.api.WebNode)
	 */
	public DisplayInfo getDisplay(WebNode node) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.model.framework.INodeProvider#getDisplay(java.lang.String)
	 */
	public DisplayInfo getDisplay(String nodeTypeId) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.model.framework.INodeProvider#updateFeature(com.ibm.etools.webtools.model.api.WebNode, java.util.List)
	 */
	public boolean updateFeature(WebNode parent, List newFeatureValues) {
		return true;
	}

}
