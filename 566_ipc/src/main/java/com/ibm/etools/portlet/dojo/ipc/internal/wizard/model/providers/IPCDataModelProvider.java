/*
 * Defines the properties shared by the publisher and subscriber IPC wizards and validates them:
 * the function name, the topic name, the JavaScript namespace and, when the generate-in-external
 * option is on, the path of the external file. Each validate branch returns the first failing
 * Status and otherwise falls through to the AbstractDataModelProvider default. The lists of
 * existing functions and topics are used twice, as drop-down choices and as the names a generated
 * default is built against. Subclasses add keys to the set from getPropertyNames and reach these
 * checks through super.
 */
package com.ibm.etools.portlet.dojo.ipc.internal.wizard.model.providers;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ipc.nls.DojoIPCMessages;
import com.ibm.etools.portlet.dojo.ipc.util.IPCUtil;
import com.ibm.etools.portlet.dojo.ui.nls.DojoUIMessages;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;

/**
 * Base data model provider for the Dojo IPC wizards that handle inter-portlet
 * communication between producer and consumer
 * 
 */
public class IPCDataModelProvider extends AbstractDataModelProvider {

	/**
	 * A new set is made on each call, which subclasses then extend with their own keys.
	 */
	public Set getPropertyNames() {
		Set<String> set = new HashSet<String>(5);

		set.add("IPCWizardProperties.topic.name");					// topic name
		set.add("IPCWizardProperties.function.name");					// producer function name
		set.add("IPCWizardProperties.list.available.function");		// list of producer function names
		set.add("IPCWizardProperties.list.topic.name");				// list of topic names
		set.add("IPCWizardProperties.js.namespace");					// namespace for producer function
		set.add("IPCWizardProperties.external.jspf");				// external file for producer function
		set.add("IPCWizardProperties.generate.in.external.jspf");			// generate producer functions in external file
		set.add("IPCWizardProperties.generate.in.portlet");						// generate functions inside the portlet
		set.add("IPCWizardProperties.command.target");				// File that contains producer/consumer info
		set.add("IPCWizardProperties.project");						// Project
		
		return set;
	}


	public IStatus validate(String propertyName) {
		if("IPCWizardProperties.function.name".equals(propertyName)) {
			String value = model.getStringProperty("IPCWizardProperties.function.name");
			// Checks stop at the first failure: empty, then the two reserved names, then the
			// characters.
			if(value == null || value.equals("")) {
				return new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ipc", -1, 
						DojoIPCMessages.EventPublisherDataModelProvider_FuctionNameEmpty, null);
			}
			else if(value.equals("publishSubscribe")) {
				return new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ipc", -1, 
						DojoIPCMessages.EventPublisherDataModelProvider_FuctionNamePublishSubscribe, null);
			}
			else if(value.equals("constructor")) {
				return new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ipc", -1, 
						DojoIPCMessages.EventPublisherDataModelProvider_FuctionNameConstructor, null);
			}
			else {
				// Only letters, digits and underscore are accepted, so "my-func" or "my func" is
				// an ERROR.
				String regex = "^[a-zA-Z_0-9]+$";
				Pattern p = Pattern.compile(regex);
				Matcher m = p.matcher(value); 
				if(!m.matches()) {
					return new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ipc", -1, 
							DojoIPCMessages.EventPublisherDataModelProvider_PublishFunctionNameSpecialCharacter, null);
				}								
			}
		}
		else if("IPCWizardProperties.topic.name".equals(propertyName)) {
			String value = model.getStringProperty("IPCWizardProperties.topic.name");
			// For topics only emptiness and spaces are checked; other characters, such as dots or
			// slashes, are accepted.
			if(value == null || value.equals("")) {
				return new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ipc", -1, 
						DojoIPCMessages.EventPublisherDataModelProvider_TopicNameEmpty, null);
			}
			else if(value.contains(" ")) {
				return new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ipc", -1, 
						DojoIPCMessages.EventPublisherDataModelProvider_TopicNameHasSpace, null);
			}
		}
		else if("IPCWizardProperties.js.namespace".equals(propertyName)) {
			IProject project = (IProject) model.getProperty ("IPCWizardProperties.project");
			// When the project settings report the IPC JavaScript as specified, the namespace
			// checks are skipped and the default result is returned.
			if (PortletDojoSettings.isIPCJSSpecified(project))
				return super.validate(propertyName);
			String value = model.getStringProperty("IPCWizardProperties.js.namespace");
			if(value == null || value.equals("")) {
				return new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ipc", -1, 
						DojoUIMessages._UI_ExternalizeDojoFilesDialog_EmptyNamespace, null);
			}
			else if(value.startsWith(".")) {
				return new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ipc", -1, 
						DojoUIMessages._UI_ExternalizeDojoFilesDialog_NamespaceStartsWithDot, null);
			}
			else if(value.endsWith(".")) {
				return new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ipc", -1, 
						DojoUIMessages._UI_ExternalizeDojoFilesDialog_NamespaceEndsWithDot, null);
			}
			else {
				// Dots are allowed only inside the name, because leading and trailing dots were
				// refused above. So "my.ns" passes, while ".ns" and "my." do not.
				String regex = "^[a-zA-Z_0-9\\.]+$";
				Pattern p = Pattern.compile(regex);
				Matcher m = p.matcher(value); 
				if(!m.matches()) {
					return new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ipc", -1, 
							DojoUIMessages._UI_ExternalizeDojoFilesDialog_NamespaceError, null);
				}								
			}	
		}
		else if ("IPCWizardProperties.external.jspf".equals(propertyName)) {
			IProject project = (IProject) model.getProperty ("IPCWizardProperties.project");
			String fileName = model.getStringProperty ("IPCWizardProperties.external.jspf");
			boolean isExternal = model.getBooleanProperty("IPCWizardProperties.generate.in.external.jspf");
			// With the external option off, the file name is not checked, so a leftover invalid
			// path blocks nothing.
			if(!isExternal) {
				return super.validate(propertyName);
			}		
			else {			
				/* 
				 * The file must be inside the WebContent directory of the
				 * current project.
				 */

				if (fileName == null || fileName.equals("")) {
					return new Status (IStatus.ERROR, "com.ibm.etools.portlet.dojo.ipc",
								0,
								DojoUIMessages._UI_ExternalizeDojoFilesDialog_JSPF_EMPTY, null);
				} else {
					// The first dot is later used to split name from extension, so a file name
					// without any dot is refused before the path check.
					int index = fileName.indexOf(".");
					if (index < 0){
						return new Status (IStatus.ERROR, "com.ibm.etools.portlet.dojo.ipc",
								0,
								DojoUIMessages._UI_ExternalizeDojoFilesDialog_JSPF_File_Required, null);				
					}
					
					// Builds "/<project>/WebContent/", which the file name must start with,
					// compared ignoring case. For project MyProj, "/myproj/webcontent/js/pub.js"
					// is accepted.
					String path = new StringBuilder()
								.append('/')
								.append(project.getName())
								.append('/')
								.append("WebContent")
								.append('/')
								.toString();
					
					if (!fileName.toLowerCase().startsWith(path.toLowerCase())){
						return new Status (IStatus.ERROR, "com.ibm.etools.portlet.dojo.ipc",
								0,
								NLS.bind(DojoUIMessages._UI_ExternalizeDojoFilesDialog_JSPF_WEBCONTENT_MEMBER_REQUIRED, 
										CodeGenUtil.getWebContent()), null);
					}
			
					// The split is at the first dot, so the name part keeps the whole path. For
					// example, "/MyProj/WebContent/js/pub.js" gives "/MyProj/WebContent/js/pub"
					// and "js", while ".../pub.min.js" gives the extension "min.js" and is
					// refused.
					String namePart = fileName.substring(0, index);
					String extensionPart = fileName.substring(index + 1);
					
					HTMLEditDomain target = (HTMLEditDomain) model.getProperty ("IPCWizardProperties.command.target");
					IFile targetJSPF = DocumentUtil.getTargetIFile(target);
					String portlet = targetJSPF.getName();
					// The required extension follows the page being edited. A target whose name
					// ends in html needs a .js file, and any other target needs a .jspf file, in
					// either letter case.
					if(portlet != null && portlet.endsWith("html")) {
						if(namePart.isEmpty() || extensionPart.isEmpty() || !extensionPart.equalsIgnoreCase("js")) {
							return new Status (IStatus.ERROR, "com.ibm.etools.portlet.dojo.ipc",
									0,
									DojoUIMessages._UI_ExternalizeDojoFilesDialog_JS_File_Required, null);											
						}
					}
					else {
						if(namePart.isEmpty() || extensionPart.isEmpty() || !extensionPart.equalsIgnoreCase("jspf")) {
							return new Status (IStatus.ERROR, "com.ibm.etools.portlet.dojo.ipc",
									0,
									DojoUIMessages._UI_ExternalizeDojoFilesDialog_JSPF_File_Required, null);											
						}
					}
				}
			}
		}
		
		// Reached for properties with no case here and for values that passed their checks.
		return super.validate(propertyName);
	}

	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
		if("IPCWizardProperties.function.name".equals(propertyName)) {
			// Drop-down choices come straight from the stored lists of existing functions and
			// topics.
			List<String> publishers = (List<String>)model.getProperty("IPCWizardProperties.list.available.function");
			return DataModelPropertyDescriptor.createDescriptors(publishers.toArray());
		}
		else if("IPCWizardProperties.topic.name".equals(propertyName)) {
			List<String> topicNames = (List<String>)model.getProperty("IPCWizardProperties.list.topic.name");
			return DataModelPropertyDescriptor.createDescriptors(topicNames.toArray());
		}
		
		return super.getValidPropertyDescriptors(propertyName);
	}

	public DataModelPropertyDescriptor getPropertyDescriptor(String propertyName) {
		if("IPCWizardProperties.function.name".equals(propertyName)) {		
			List<String> publishers = (List<String>)model.getProperty("IPCWizardProperties.list.available.function");
			// The default is the name IPCUtil.getUniqueName returns for the base "function" and
			// the names already in the list. It is computed again from the list each time it is
			// asked for.
			String uniqueName = IPCUtil.getUniqueName("function", publishers.toArray(new String[publishers.size()]));			
			return new DataModelPropertyDescriptor(uniqueName);
		}
		else if("IPCWizardProperties.topic.name".equals(propertyName)) {	
			List<String> topics = (List<String>)model.getProperty("IPCWizardProperties.list.topic.name");
			// Same for topics, with the base "topic" and the stored topic list.
			String uniqueName = IPCUtil.getUniqueName("topic", topics.toArray(new String[topics.size()]));			
			return new DataModelPropertyDescriptor(uniqueName);
		}
		
		return super.getPropertyDescriptor(propertyName);
	}	
}
