/*
 * Base for the version-specific documents that set up portlet preview on the server. It holds the
 * preview place and page names, titles and ordinals, the host and port for export URLs, and the
 * separate-page flag, while subclasses assemble the package in updatePackage through the abstract
 * tree builders. WpsConfigurator fills it through the setters, setExportInfo included, before it
 * calls updatePackage. getUrlTextNode relies on that host and port being set by then.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator;

import com.ibm.etools.portal.server.tools.common.configurator.WpsConfigurationXmlCommon;
import com.ibm.etools.portal.server.tools.common.configurator.WpsProjectInfo;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.PortletPreviewUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Element;

/**
 * Setup XML class.
 */
public abstract class WpsSetupXml extends WpsConfigurationXmlCommon{
	/**
	 * The counters start at 1 and 100, and the constructor sets them to those values again.
	 */
	protected int handleIndex=1;
	protected final int handleIndexAddition=1;
	protected int componentNameIndex=100;
	protected final int componentNameIndexAddition=100;
	protected String globalIdPrefix;
	/**
	 * These defaults apply when WpsConfigurator gets an empty place name or ordinal; setPlaceName
	 * replaces the place name and the title together.
	 */
	protected String previewPlaceName="PortletPreview";
	protected String previewPlaceTitle="Preview";
	protected String previewPlaceOrdinal="20";
	protected String previewPageName="PortletPreview";
	protected String previewPageOrdinal="100";
	protected String hostName=null;
	protected String exportPort=null;
	/**
	 * Defaults to true, but WpsConfigurator's setConfiguration always overrides it from its
	 * argument.
	 */
	protected boolean isUseSeparatePage=true;

	/**
	 * constructor.
	 */
	public WpsSetupXml() {
		super();
		this.handleIndex=1;
		this.componentNameIndex=100;
	}
	
	public void setGlobalIdPrefix(String gid){
		this.globalIdPrefix=gid;
	}
	
	
	/**
	 * Wraps each IProject in a WpsProjectInfo, in list order, and hands the new list to the base
	 * class, so the caller's list is not kept. An empty list gives an empty info list, and an
	 * element that is not an IProject makes the cast fail.
	 */
	protected void setProjectLst(List projectLst){
		List lst=new ArrayList();
		for(int i=0;i<projectLst.size();i++){
			WpsProjectInfo pi=new WpsProjectInfo();
			pi.setProject((IProject)projectLst.get(i));
			lst.add(pi);
		}
		super.setProjectInfoLst(lst);
	}
	
	protected void setProjectInfoLst(List projectInfoLst){
		super.setProjectInfoLst(projectInfoLst);
	}
	
	protected void setSelectedProject(IProject selectedProject){
		super.setSelectedProject(selectedProject);
	}
	
	public String getGlobalIdPrefix(){
		return globalIdPrefix;
	}
	
	public String getLoginUserId(){
		return getDebuggerId();
	}

	public String getProjectName(WpsProjectInfo projectInfo){
		return projectInfo.getProject().getName();
	}
	
	public void setPlaceName(String previewPlaceName){
		this.previewPlaceName=previewPlaceName;
		this.previewPlaceTitle=previewPlaceName;		
	}
	
	public void setOrdinal(String ordinal){
		this.previewPlaceOrdinal=ordinal;		
	}
	
	public void setExportInfo(String hostName, String exportPort){
		this.hostName=hostName;
		this.exportPort=exportPort;	
	}
	
	protected String getUrlTextNode(IProject project){
		String projectName=null;
		try{
			projectName=project.getDescription().getName();
		}catch(CoreException e){
			projectName="invalidProject";
		}
		Path fnPath=new Path(getDebuggerId()+"."+PortletPreviewUtil.convertSpaceChar(projectName)+".war");
		return "http://"+hostName+":"+exportPort+"/"+"Export"+"/"+fnPath;
	}

	public abstract ByteArrayOutputStream updatePackage();

	protected abstract void createPackageTree(IProject selectedProject, Element elem, String userProjectPlate);

	protected abstract void createPortletTemplate(Element elem, Element element, String userProject);

	protected abstract void createApplicationTree(Element tnode, Element anode, Element ptnode);

	protected abstract void createParameterTree(Element node, Element portlet, String portletWindowId);

	protected abstract void createParameter(Element node, Element attr);

	protected abstract void createPortletTree(Element tnode, Element peNode, Element ptnode, String userProject);

	protected abstract void createLocaledataTree(Element tnode, Element anode);

	protected abstract void createPreviewPlaceComposition(Element elem );

	protected abstract void createPreviewPageComposition(Element elem );

	protected abstract void createComponentTree(Element elem, Element node);

	protected abstract void createComponentTreeComponent(Element elem, String title);

	protected abstract void createRootComposition(Element element);

	protected abstract void createDeletePreviewComponent(Element elem);

	protected abstract void createDeletePreviewPageComponent(Element elem);

	protected abstract void createAccessRightUser(Element elem, String userid);

	protected abstract String getHandleAttribute();

	protected abstract String getComponentNameAttribute();

	protected abstract String getDocVersion();

	/**
	 * The anonymous-access flag is kept by the base class, while the separate-page flag below is
	 * kept here.
	 */
	protected void setIsUseAnonymousUserAccess(boolean isUseAnonymousUserAccess){
		super.setIsUseAnonymousUserAccess(isUseAnonymousUserAccess);
	}
	
	protected void setIsUseSeparatePage(boolean isUseSeparatePage){
		this.isUseSeparatePage=isUseSeparatePage;
	}
	

}
