package com.ibm.etools.webtools.managedbean.pagedata;

import com.ibm.etools.jsf.facesconfig.internal.annotations.AnnotatedFacesConfigModel;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.ManagedBeanPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;

/**
 *	Shows only the beans defined in the selected faces config file(s) or by annotations;
 *  applies to bean nodes only
 */
public class FacesManagedBeanFilter extends ViewerFilter{

	/**
	 * The paths are only read in the constructor, so setConfigFilePaths does not change which
	 * beans are shown.
	 */
	private String[] configFilePaths;
	private IProject project;
	/**
	 * Holds bean names taken from the listed config files and from annotations. It can contain
	 * null for a bean with no name.
	 */
	private List beansToShow = new ArrayList();

	public FacesManagedBeanFilter(String[] paths, IProject proj){
		configFilePaths = paths;
		project = proj;
		determineBeansToShow();
	}

	/**
	 * Only component nodes are checked against the name list. Other nodes, including a bean's
	 * child nodes, always pass.
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element){
		// if it's not a ManagedBeanPageDataNode, then don't modify the selection
		if(!(element instanceof ManagedBeanPageDataNode))
			return true;
		ManagedBeanPageDataNode mbpdn = (ManagedBeanPageDataNode)element;
		// if it's a "bean" node, then only display it if it shows up in the config files selected
		if(PageDataModelUtil.isComponentNode(mbpdn)){
			String beanIdentifier = mbpdn.getInstanceID();
			if(!beansToShow.contains(beanIdentifier)){
				// A jar bean stays visible even when its name is not in any selected file. Hiding
				// jar beans is left to FacesManagedBeanFromExternalJarFilter.
				if(!mbpdn.isFromJar()) // beans from jars are always shown
					return false;
			}
		}
		return true;
	}

	public void setConfigFilePaths(String[] paths){
		configFilePaths = paths;
	}

	public String[] getConfigFilePaths(){
		return configFilePaths;
	}

	/**
	 * Runs once in the constructor. An empty path array still collects the annotated beans, so
	 * those always count as selected.
	 */
	private void determineBeansToShow(){
		List managedBeans = new ArrayList();
		for (int i=0;i<configFilePaths.length;i++) {
			// open up the selected config file for read
			FacesConfigArtifactEdit edit = null;
			try{
				// If the model cannot be read, this source is skipped. The finally block disposes
				// every edit that was opened, even if reading it throws.
				edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(project, configFilePaths[i]);
				// add result of .getManagedBean to List of valid beans
				if (edit != null && edit.getFacesConfig() != null)
					managedBeans.addAll(edit.getFacesConfig().getManagedBean());
			} finally{
				if(edit!=null)
					edit.dispose();
			}
		}
		managedBeans.addAll(AnnotatedFacesConfigModel.getManagedBeans(project));
		// iterate the list of managed beans, and create the "bean identifiers" of them, and record
		// them in the beansToShow list
		for(int j=0;j<managedBeans.size();j++){
			ManagedBeanType managedBean = (ManagedBeanType)managedBeans.get(j);
			String sName = managedBean.getManagedBeanName() != null ? managedBean.getManagedBeanName().getTextContent() : null;		
			beansToShow.add(sName);
		}
	}
}
