/*
 * Builds a SkinData from an application descriptor file by loading it as an editable structured
 * DOM model and walking each known environment. For each environment, the first element with its
 * mapped tag name creates that environment's entry. Each skin element under the first skins
 * element then maps its name attribute to the name attributes of its folder elements, in document
 * order. The common environment is always registered with an empty skin map, and a descriptor that
 * can't be loaded yields an empty SkinData.
 */
package com.ibm.etools.rpe.worklight.internal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SkinDataParser {

	private static final String ELEMENT_NAME_WINDOWS_PHONE = "windowsPhone";
	private static final String ELEMENT_NAME_MOBILE_WEB_APP = "mobileWebApp";

	// Windows Phone 8
	public static final String ELEMENT_NAME__WINDOWSPHONE8 = "windowsPhone8";
			
	public static final String ELEMENT_NAME_DESKTOPBROWSER = "desktopBrowser";
	
	private static final String SKINS = "skins";
	private static final String SKIN = "skin";
	private static final String FOLDER = "folder";
	private static final String NAME = "name";
	
	private IFile descriptor;
	
	public SkinDataParser(IFile appDescriptorFile) {
		descriptor = appDescriptorFile;
	}
	
	public SkinData parse() {
		SkinData data = new SkinData();
		Document doc = getAppDescriptor(descriptor);
		if (doc==null) {
			return data;
		}
		
		for (int i=0; i<WorklightProjectUtil.ENVIRONMENT_NAMES.length; i++) {
			String envName = WorklightProjectUtil.ENVIRONMENT_NAMES[i];
			if (WorklightProjectUtil.ENVIRONMENT_COMMON.equals(envName)) {
				data.getEnvironmentMap(envName, true);
			}
			else {
				String elementName = getElementNameForEnvironment(envName);
				// getElementsByTagName searches the whole document, so the first match is used
				// wherever it is nested.
				NodeList envElements = doc.getElementsByTagName(elementName);
				if (envElements.getLength()>0) {
					Element envElement = (Element)envElements.item(0);
					if (envElement!=null) {
						Map<String, List<String>> envMap = data.getEnvironmentMap(envName, true);
						// An environment element with no skins child still gets an empty entry,
						// which getSkinsForEnvironment reports as no skins.
						NodeList skinsElements = envElement.getElementsByTagName(SKINS);
						if (skinsElements.getLength()>0) {
							Element skins = (Element)skinsElements.item(0);
							NodeList skinElements = skins.getElementsByTagName(SKIN);
							for (int skinIndex=0; skinIndex<skinElements.getLength(); skinIndex++) {
								Element skin = (Element)skinElements.item(skinIndex);
								String skinName = skin.getAttribute(NAME);
																
								List<String> folderNames = new ArrayList<String>();
								NodeList folders = skin.getElementsByTagName(FOLDER);
								for (int folderIndex=0; folderIndex<folders.getLength(); folderIndex++) {
									Element folder = (Element)folders.item(folderIndex);
									String folderName = folder.getAttribute(NAME);
									if (folderName!=null) {
										folderNames.add(folderName);
									}
								}
								
								// A later skin with the same name replaces the earlier skin's
								// folder list.
								envMap.put(skinName, folderNames);								
							}
						}
					}
				}				
			}
		}
		
		return data;
	}	
	
	public Document getAppDescriptor(IFile appDescriptorFile) {
		try {
			IModelManager manager = StructuredModelManager.getModelManager();
			IStructuredModel model = manager.getModelForEdit(appDescriptorFile);
			// A null model fails the instanceof check as well, so it also returns null, as do load
			// failures.
			if (!(model instanceof IDOMModel)) {
				return null;
			}
			
			IDOMModel domModel = (IDOMModel)model;
			return domModel.getDocument();
		}
		catch (CoreException e) {
			return null;
		}
		catch (IOException e2) {
			return null;
		}
	}
	
	/**
	 * Maps the environment names whose descriptor tag is camel case to that tag; any other name is
	 * used as the tag unchanged. For example, android stays android and windowsphone8 becomes
	 * windowsPhone8.
	 */
	private String getElementNameForEnvironment(String environmentName) {
		if (WorklightProjectUtil.ENVIRONMENT_WINDOWSPHONE.equals(environmentName)) {
			return ELEMENT_NAME_WINDOWS_PHONE;
		}
		else if (WorklightProjectUtil.ENVIRONMENT_MOBILEWEBAPP.equals(environmentName)) {
			return ELEMENT_NAME_MOBILE_WEB_APP;	
		}
		else if (WorklightProjectUtil.ENVIRONMENT_WINDOWSPHONE8.equals(environmentName)) {
			return ELEMENT_NAME__WINDOWSPHONE8;	
		}
		else if (WorklightProjectUtil.ENVIRONMENT_DESKTOPBROWSER.equals(environmentName)) {
			return ELEMENT_NAME_DESKTOPBROWSER;	
		}
		else {
			return environmentName;
		}
	}	
}
