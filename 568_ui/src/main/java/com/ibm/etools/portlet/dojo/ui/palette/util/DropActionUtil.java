/*
 * Helpers for dropping Dojo widgets into portlet pages. They turn HTML source into an element with
 * a document-unique id and build namespaced variable markup for either portlet style. They also
 * query the project's primary runtime to decide the portal level. The 6.1.5 check reads the portal
 * properties file and compares its version through isSimilar, which trims versions with
 * getVersion.
 */
package com.ibm.etools.portlet.dojo.ui.palette.util;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.webedit.commands.utils.FragmentCorrector;
import com.ibm.etools.webedit.common.commands.utils.ImportSource;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.document.TextImpl;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;

public class DropActionUtil {

	/**
	 * Parses the source into a fragment against the active model's document, then tags its first
	 * element. It returns null when parsing yields nothing or the first non-text child is not an
	 * element.
	 */
	public static Node getHtmlSourceWithId(String htmlSource, boolean isIBMPortlet, HTMLEditDomain domain){
		String widgetIdLabel = PortletDojoSourceUtil.calculatePrefix(htmlSource);
		
		Document doc = domain.getActiveModel().getDocument();
		
        ImportSource imp = new ImportSource(doc, domain.getActiveSubModelContext());
        DocumentFragment frag = imp.getFragment(htmlSource);
        
        // Malformed source may yield no fragment
        if (null == frag) {
        	return null;
        }
        FragmentCorrector fc = new FragmentCorrector(frag);
        fc.correct();
        
		Node node = frag.getFirstChild();
		// Only one leading text node, such as whitespace before the tag, is skipped; a second one
		// makes the method return null.
		if (node instanceof TextImpl) 
			node = node.getNextSibling();
		if (node != null && node instanceof ElementImpl) {
			// The id prefix comes from the source, and uniqueness is checked against the whole
			// active document, so repeated drops get distinct ids.
			String uniqueId = CodeGenUtil.getUniqueIdForPortletDojo(doc, widgetIdLabel, isIBMPortlet);
           	((ElementImpl)node).setAttribute("id", uniqueId); //$NON-NLS-1$
           	if (PortletDojoSourceUtil.needJsID(htmlSource)){
           		((ElementImpl)node).setAttribute("jsId", uniqueId); //$NON-NLS-1$ 
           	}
           	String autoheight = ((ElementImpl)node).getAttribute("autoheight");
           	// An absent attribute reads as an empty string in DOM, so both an absent and an empty
           	// autoheight default to "true"; an explicit value is kept.
           	if (autoheight == null || autoheight.equals("")){
           		((ElementImpl)node).setAttribute("autoheight", "true");
           	}
           	return node;
        }
        
        return null;
		
	}
	
	/**
	 * Computes the same id as getHtmlSourceWithId without parsing or changing any markup.
	 */
	public static String generateUniqueId(String htmlSource, boolean isIBMPortlet, HTMLEditDomain domain){
		String widgetIdLabel = PortletDojoSourceUtil.calculatePrefix(htmlSource);
		Document doc = domain.getActiveModel().getDocument();
		String uniqueId = CodeGenUtil.getUniqueIdForPortletDojo(doc, widgetIdLabel, isIBMPortlet);
		return uniqueId;
	}
	
	/**
	 * With prefix "portlet" and variable "v", the IBM style gives "<portlet:encodeNamespace
	 * value='v'/>" and the other style gives "v_<portlet:namespace/>".
	 */
	public static String createNamespacedVariable(String portletTagPrefix, boolean isIBMPortlet, String variableToBeNamespaced){
		String returnString = "";
		
		if (isIBMPortlet){
			returnString = "<" +portletTagPrefix+":encodeNamespace value='"+ variableToBeNamespaced + "'/>";  //$NON-NLS-1$  $NON-NLS-2$  $NON-NLS-3$
		} else {
			returnString = variableToBeNamespaced + "_" +"<"+portletTagPrefix+":namespace/>";  //$NON-NLS-1$ $NON-NLS-2$  $NON-NLS-3$
		}
		
		return returnString;
	}
	
	/**
	 * True only when the runtime adapter reports one of the five listed Portal 8 or later kinds; a
	 * CoreException is printed and yields false.
	 */
	public static boolean isPortal8(IProject project) {
		try {
			IRuntime runtime = ProjectFacetsManager.create(project).getPrimaryRuntime();
			String id = runtime.getProperty("id"); //$NON-NLS-1$
			org.eclipse.wst.server.core.IRuntime realRuntime = ServerCore.findRuntime(id);
			WPSRuntime wpsRuntime = (WPSRuntime)realRuntime.getAdapter(WPSRuntime.class);
			if (wpsRuntime.isPortal80Runtime() || wpsRuntime.isPortal80onWAS85Runtime() || wpsRuntime.isPortal85Runtime() || wpsRuntime.isPortal9onWAS85Runtime() || wpsRuntime.isPortal9Runtime()) {
				return true;
			}
		} catch(CoreException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Checks if Portal 6.1.5.0 or above
	 * @param project 
	 * @return TRUE if server is Portal 6.1.5.0 or above FALSE otherwise
	 */
	public static boolean isPortal615andAbove(IProject project) {
		boolean isGreaterOrEqualTo615 = false;
		try {
			IRuntime runtime = ProjectFacetsManager.create(project).getPrimaryRuntime();
			String id = runtime.getProperty("id"); //$NON-NLS-1$
			org.eclipse.wst.server.core.IRuntime realRuntime = ServerCore.findRuntime(id);
			WPSRuntime wpsRuntime = (WPSRuntime)realRuntime.getAdapter(WPSRuntime.class);
			IPath path = wpsRuntime.getWpsLocation();
			// Stub runtimes have no install to read, so they are taken as 6.1.5 or above.
			if (wpsRuntime.isStub())
				isGreaterOrEqualTo615 = true;
			else {
				IPath propertiesPath = path.append("wps.properties");
				FileInputStream fileIn = null;
				Properties wpsProps = null;
				try {
					fileIn = new FileInputStream(propertiesPath.toFile());
					wpsProps = new Properties();
					wpsProps.load(fileIn);
					fileIn.close();
					String profileName = wpsProps.getProperty("ProfileName");
					String profileDir = null;
					String portalVersion = null;
					// Without ProfileName the result stays false. Otherwise it stays false unless
					// ProfileDirectory/installedApps is an existing directory whose first listed
					// entry exists.
					if (profileName != null) {
						profileDir = wpsProps.getProperty("ProfileDirectory");
						portalVersion = wpsProps.getProperty("version");
						path = new Path(profileDir);
						path = path.append(File.separator).append("installedApps");
						if (path.toFile().exists()) {
							File tempPath = path.toFile();
							if (tempPath.isDirectory()) {
								String[] filenames = tempPath.list();
								path  = path.append(File.separator).append(filenames[0]);
								if (path.toFile().exists()) {
									if (isSimilar(portalVersion, "6.1.5") || isSimilar(portalVersion, "6.1.5.0") || isSimilar(portalVersion, "6.1.0.3") || isSimilar(portalVersion, "7.0.0.0"))
										isGreaterOrEqualTo615 = true;
								}
							}
						}
					}
				} catch (FileNotFoundException e) {
					// missing properties file: treated as below 6.1.5
				} catch (IOException e) {
					// unreadable properties file: treated as below 6.1.5
				}
			}
		} catch(CoreException e) {
			e.printStackTrace();
		}
		return isGreaterOrEqualTo615;
	}
	
	/**
	 * Compares the provided version string and the minVersion string and determines if 
	 * the provided version is or after the minVersion having the same first three version segments
	 * @param ver
	 * @param minVersion 
	 * @return TRUE if version is greater than or equal to minVersion, FALSE otherwise 
	 */
	public static boolean isSimilar(String ver, String minVersion) {
		try {
			String version = ver.split(" ")[0];
			version = getVersion(ver, 3); //Cumulative Fixpack is to be ignored
			if (!version.equals(getVersion(minVersion, 3)))
				return false;
			if (Integer.parseInt(ver.substring(ver.lastIndexOf(".")+1)) < Integer.parseInt(minVersion.substring(minVersion.lastIndexOf(".")+1)))
				return false;
			return true;
		} catch (NullPointerException e) {
			return false;
		}
	}
	
	/**
	 * Returns provided number of digits separated by a period, example: Input: 1.2.3.4 (digits = 2)  Output: 1.2
	 * @param ver version string
	 * @param digits number of digits required
	 * @return Required format of the version string 
	 */
	public static String getVersion(String ver, int digits) {
		if (ver == null)
			return null;
		String ret = "";
		StringTokenizer strTok = new StringTokenizer(ver, ".");
		for (int i=0; i<digits; i++) {
     		if (i>0) {
				ret = ret+".";	
			}	
	     	if (strTok.hasMoreTokens())
	     		ret = ret + strTok.nextToken();
	     	else 
	     		ret = ret + "0";
		}
		return ret;
	}
}
