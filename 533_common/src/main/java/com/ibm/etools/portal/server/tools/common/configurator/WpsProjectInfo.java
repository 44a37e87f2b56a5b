/*
 * Holds one portlet project's deployment details: the project, its install directory, context
 * root, portlet references and a duplicate-free list of markup names. On demand it reads the JSR
 * portlet-app id from the project's portlet.xml.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;

public class WpsProjectInfo {
		protected IProject project = null;
		protected String installedDir = null;
		protected String contextRoot = null;
		protected List portletRefLst = new ArrayList();
		protected List markupNameLst = new ArrayList();
		
		public WpsProjectInfo() {
		}
		
		public void setProject(IProject prj) {
			project = prj;
		}
		public void setInstalledDir(String installedDir) {
			this.installedDir = installedDir;
		}
		/**
		 * Adds a leading slash when missing, so "myapp" and "/myapp" are both stored as "/myapp";
		 * a null argument throws NullPointerException.
		 */
		public void setContextRoot(String contextRoot) {
			if (contextRoot.startsWith("/"))
				this.contextRoot = contextRoot;
			else
				this.contextRoot = "/"+contextRoot;
		}
		public IProject getProject() {
			return project;
		}	
		public String getInstalledDir() {
			return installedDir;
		}
		public String getContextRoot() {
			return contextRoot;
		}
		
		public String[] getPortletRefs() {
			return (String[])portletRefLst.toArray(new String[portletRefLst.size()]);
		}
		/**
		 * Unlike markup names, references are not de-duplicated; removePortletRef deletes only the
		 * first equal entry.
		 */
		public void addPortletRef(String ref) {
			portletRefLst.add(ref);
		}		
		public void removePortletRef(String ref) {
			portletRefLst.remove(ref);
		}		

		/**
		 * Returns the markupNames.
		 * @return String[]
		 */
		public String[] getMarkupNames() {
			return (String[])markupNameLst.toArray(new String[markupNameLst.size()]);
		}
	
		/**
		 * Adds a markup name unless it is already present.
		 * @param markupName The markup name to add
		 */
		public void addMarkupName(String markupName) {
			// The contains check uses equals, so names that differ only in case are both kept.
			if (! markupNameLst.contains(markupName))
				markupNameLst.add(markupName);
		}

		/**
		 * Removes a markup name.
		 * @param markupName The markup name to remove
		 */
		public void removeMarkupName(String markupName) {
			markupNameLst.remove(markupName);
		}
		
		public boolean isJSRPortlet (){
			return WPSDebugUtil.isJSRPortletProject(org.eclipse.wst.common.componentcore.ComponentCore.createComponent(project));
		}
		
		/**
		 * Returns the id attribute of the portlet.xml root only for JSR projects whose root
		 * element is portlet-app; in all other cases it returns null.
		 */
		public String getPortletAppId (){
			if (isJSRPortlet()){
				Element curElement = WPSDebugUtil.getPortletXmlDocumentElement(org.eclipse.wst.common.componentcore.ComponentCore.createComponent(project));
				if (curElement != null && "portlet-app".equals(curElement.getNodeName())){
					return curElement.getAttribute("id");
				}
			}
			return null;

		}
}
