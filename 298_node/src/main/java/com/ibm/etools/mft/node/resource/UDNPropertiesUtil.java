package com.ibm.etools.mft.node.resource;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertySet;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.builder.PropertiesFileHelper;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Utility class that maintains a properties file associated with each workspace based message flow node.
 * 
 */
public class UDNPropertiesUtil {
	/** constant indicating that no template has been selected in the UDN Wizard */
	public static int NO_TEMPLATE_SELECTED = 0;

	/** constant indicating that the input node template has been selected */
	public static int INPUT_NODE_TEMPLATE_SELECTED = 1;
	
	/** constant indicating that the output node template has been selected */
	public static int OUTPUT_NODE_TEMPLATE_SELECTED = 2;
	
	/** constant indicating that the request node template has been selected */
	public static int REQUEST_NODE_TEMPLATE_SELECTED = 3;
	
	/** the associated properties file's extension */
	final static String EXTENSION = "properties"; //$NON-NLS-1$
	
	private static final String header = 
		NodeToolingStrings.PluginNodeBuilder_msg_generated + "\n" + //$NON-NLS-1$
		NodeToolingStrings.PluginNodeBuilder_msg_propUsage + "\n" + //$NON-NLS-1$
		 "#" + NodeToolingStrings.PluginNodeBuilder_msg_bePreserved; //$NON-NLS-1$

	/**
	 * Creates an initial populated Properties file.
	 * @param def a <code>msgnode</code> or <code>msgflow</code> file for which a properties file needs to be created
	 * @param displayName the name of the def
	 * @param monitor the <code>IProgressMonitor</code> for this operation
	 */
	public static void buildInitialNodeProperties(IFile def, String displayName, IProgressMonitor monitor) {
		buildInitialNodeProperties(def, displayName, monitor, false);
	}
	
	/**
	 * Creates an initial populated Properties file.
	 * @param def a <code>msgnode</code> or <code>msgflow</code> file for which a properties file needs to be created
	 * @param displayName the name of the def
	 * @param monitor the <code>IProgressMonitor</code> for this operation
	 * @param policySupport true if policy-related properties need to be included in the generated .properties file
	 */
	public static void buildInitialNodeProperties(IFile def, String displayName, IProgressMonitor monitor, boolean policySupport) {
		buildInitialNodeProperties(def, displayName, monitor, NO_TEMPLATE_SELECTED, policySupport);
	}

	/**
	 * Creates an initial populated Properties file given the selected template.
	 * @param def a <code>msgnode</code> or <code>msgflow</code> file for which a properties file needs to be created
	 * @param displayName the name of the def
	 * @param monitor the <code>IProgressMonitor</code> for this operation
	 * @param selectedTemplate the value representing the template selected in the UDN Wizard
	 * @param policySupport true if policy-related properties need to be included in the generated .properties file
	 * 
	 * @see #NO_TEMPLATE_SELECTED
	 * @see #INPUT_NODE_TEMPLATE_SELECTED
	 */
	public static void buildInitialNodeProperties(IFile def, String displayName, IProgressMonitor monitor, int selectedTemplate, boolean policySupport) {
		IFile propFile = UDNPropertiesUtil.getPropertiesFile(def);
		Properties props = new Properties();
		// The node's own entry is keyed by the definition file name without path or extension. For
		// example, "flows/MyNode.msgnode" gives the key "MyNode".
		props.setProperty(getNodeEntryKey(def), displayName);
		
		// Only the input and output templates add extra entries. NO_TEMPLATE_SELECTED,
		// REQUEST_NODE_TEMPLATE_SELECTED and any other value produce just the display name entry.
		if (selectedTemplate == INPUT_NODE_TEMPLATE_SELECTED) {
			// The template methods add a second entry keyed by the full file name, extension
			// included, alongside the extensionless key set above.
			addInputNodeTemplateProperties(props, def.getName(), displayName, policySupport);
		} else if (selectedTemplate == OUTPUT_NODE_TEMPLATE_SELECTED) {
			addOutputNodeTemplateProperties(props, def.getName(), displayName, policySupport);
		}
		// The file is always written, overwriting whatever was there before. No existing entries
		// are merged in.
		PropertiesFileHelper.writeProperties(props, propFile, monitor, header, true);
	}

	public static void addInputNodeTemplateProperties(Properties props, String defName, String displayName, boolean policySupport) {
		if (props == null) return;
		
		/* for the input node */
		props.setProperty(defName, displayName);
	
		/* for the terminals */
		props.setProperty("OutTerminal.out", "Out");  //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("OutTerminal.failure", "Failure"); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("OutTerminal.catch", "Catch"); //$NON-NLS-1$ //$NON-NLS-2$
				
		/* for the groups */
		props.setProperty("Group.basic", "Basic" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.topicName", "Topic name" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.clientId", "Client ID" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.hostName", "Host name" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.port", "Port" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.qos", "Quality of service" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.connectorName", "Connector name" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("qos.0", "At most once" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("qos.1", "At least once" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("qos.2", "Exactly once" ); //$NON-NLS-1$ //$NON-NLS-2$
		
		props.setProperty("Group.parsing", "Input Message Parsing" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.messageDomainProperty", "Message domain" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.messageSetProperty", "Message model" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.messageTypeProperty", "Message" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.messageFormatProperty", "Physical format" ); //$NON-NLS-1$ //$NON-NLS-2$
		// This key ends with a space. Properties keeps that space as part of the key, so it is a
		// different key from "Group.parserOptions".
		props.setProperty("Group.parserOptions ", "Parser Options " ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Group.parserOptions.sub", "Parser Options" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.parserXmlnscOpaqueElements", "Opaque elements" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.elements", "Elements" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.validateTiming", "Parse timing" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.parserXmlnscUseForXmlnsDomain", "Use XMLNSC compact parser for XMLNS domain" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.parserXmlnscMixedContentRetainMode", "Retain mixed content" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.parserXmlnscCommentsRetainMode", "Retain comments" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.parserXmlnscProcessingInstructionsRetainMode", "Retain processing instructions" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.parserXmlnscBuildTreeUsingXMLSchema", "Build tree using XML schema data types" ); //$NON-NLS-1$ //$NON-NLS-2$
		
		props.setProperty("parserXmlnscMixedContentRetainMode.none", "None" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("parserXmlnscMixedContentRetainMode.all", "All" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("parserXmlnscCommentsRetainMode.none", "None" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("parserXmlnscCommentsRetainMode.all", "All" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("parserXmlnscProcessingInstructionsRetainMode.none", "None" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("parserXmlnscProcessingInstructionsRetainMode.all", "All" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("validateTiming.deferred", "On Demand" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("validateTiming.immediate", "Immediate" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("validateTiming.complete", "Complete" ); //$NON-NLS-1$ //$NON-NLS-2$
		
		props.setProperty("Group.validation", "Validation" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.validateMaster", "Validate" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.validateFailureAction", "Failure action" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.validateAllValueConstraints", "Include all value constraints" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.validateFixup", "Fix" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("validateMaster.none", "None" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("validateMaster.content", "Content" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("validateMaster.contentAndValue", "Content and Value" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("validateFailureAction.userTrace", "User Trace" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("validateFailureAction.localError", "Local Error Log" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("validateFailureAction.exception", "Exception" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("validateFailureAction.exceptionList", "Exception List" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("validateFixup.none", "None" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("validateFixup.full", "Full" ); //$NON-NLS-1$ //$NON-NLS-2$

		// The policy group and URL entries are present only when policySupport is true.
		if(policySupport){
			props.setProperty("Group.policy", "Policy"); //$NON-NLS-1$ //$NON-NLS-2$
			props.setProperty("Property.policyUrl", "Policy URL"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		props.setProperty("Group.monitoring", "Monitoring" ); //$NON-NLS-1$ //$NON-NLS-2$
		// This entry is present but has an empty display value.
		props.setProperty("Property.monitorEvents", "" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.eventEnabled", "Enabled" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.eventSourceDescription", "Event Source" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.eventSourceName", "Event Source Address" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.eventIdentity", "Event Name" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.eventFilter", "Event Filter" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.eventXMLDoc", "XML Document" ); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static void addOutputNodeTemplateProperties(Properties props, String defName, String displayName, boolean policySupport) {
		if (props == null) return;

		
		/* for the output node */
		props.setProperty(defName, displayName);
		
		/* for the terminals */
		props.setProperty("InTerminal.in", "In");  //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("OutTerminal.out", "Out");  //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("OutTerminal.failure", "Failure"); //$NON-NLS-1$ //$NON-NLS-2$
				
		/* for the groups */
		props.setProperty("Group.basic", "Basic" ); //$NON-NLS-1$ //$NON-NLS-2$		
		props.setProperty("Group.validation", "Validation" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.validateMaster", "Validate" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.validateFailureAction", "Failure action" ); //$NON-NLS-1$ //$NON-NLS-2$		

		props.setProperty("Property.topicName", "Topic name" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.clientId", "Client ID" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.hostName", "Host name" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.port", "Port" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.qos", "Quality of service" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.connectorName", "Connector name" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("qos.0", "At most once" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("qos.1", "At least once" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("qos.2", "Exactly once" ); //$NON-NLS-1$ //$NON-NLS-2$
		
		props.setProperty("validateMaster.none", "None" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("validateMaster.content", "Content" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("validateMaster.contentAndValue", "Content and Value" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("validateMaster.inherit", "Inherit" ); //$NON-NLS-1$ //$NON-NLS-2$	
		
		props.setProperty("validateFailureAction.userTrace", "User Trace" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("validateFailureAction.localError", "Local Error Log" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("validateFailureAction.exception", "Exception" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("validateFailureAction.exceptionList", "Exception List" ); //$NON-NLS-1$ //$NON-NLS-2$
		
		props.setProperty("validateFixup.none", "None" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("validateFixup.full", "Full" ); //$NON-NLS-1$ //$NON-NLS-2$
		
		props.setProperty("Property.validateFixup", "validateFixup" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.validateAllValueConstraints", "validateAllValueConstraints" ); //$NON-NLS-1$ //$NON-NLS-2$

		if(policySupport){
			props.setProperty("Group.policy", "Policy"); //$NON-NLS-1$ //$NON-NLS-2$
			props.setProperty("Property.policyUrl", "Policy URL"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		props.setProperty("Group.monitoring", "Monitoring" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.monitorEvents", "" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.eventEnabled", "Enabled" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.eventSourceDescription", "Event Source" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.eventSourceName", "Event Source Address" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.eventIdentity", "Event Name" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.eventFilter", "Event Filter" ); //$NON-NLS-1$ //$NON-NLS-2$
		props.setProperty("Property.eventXMLDoc", "XML Document" ); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the requested node's entry key.
	 * @param def the node definition file
	 * @return the request node's entry key
	 */
	static String getNodeEntryKey(IFile def) {
		// The key is the last path segment with its extension removed. It must match the key used
		// by buildNodeProperties, renameUDNEntry and updateNodeDisplayName.
		return def.getProjectRelativePath().removeFileExtension().lastSegment();
	}

	/**
	 * Returns the specified node's associated def file.
	 * @param propFile a UDN properties file
	 * @return the specified node's associated def file
	 */
	static IFile getUDNFile(IFile propFile) {
		// Any file that is not a .properties file yields null. A .msgflow definition is checked
		// before a .msgnode one, so it wins when both are registered under the same prefix.
		if (EXTENSION.equals(propFile.getFileExtension())) {
			String prefix = propFile.getProjectRelativePath().removeFileExtension().toString();
			if (UDNManager.isWorkspaceUDN(prefix + ".msgflow")) { //$NON-NLS-1$
				return propFile.getProject().getFile(prefix + ".msgflow"); //$NON-NLS-1$
			} else if (UDNManager.isWorkspaceUDN(prefix + ".msgnode")) { //$NON-NLS-1$
				return propFile.getProject().getFile(prefix + ".msgnode"); //$NON-NLS-1$
			}
		}
		return null;
	}

	/**
	 * Returns the requested node's properties file.
	 * @param def the node definition
	 * @return the node's properties file, which need not exist yet
	 */
	static IFile getPropertiesFile(IFile def) {
		IPath defPath = def.getFullPath();
		// The properties file sits beside its definition with the same base name. For example,
		// "/P/a/N.msgnode" maps to "/P/a/N.properties".
		IPath propPath = defPath.removeFileExtension().addFileExtension(EXTENSION);
		return ResourcesPlugin.getWorkspace().getRoot().getFile(propPath);
	}
	
	
	static void buildNodeProperties(IFile msgDef) {
		buildNodeProperties(msgDef, getPropertiesFile(msgDef));
	}

	/**
	 * Create/Update properties file for the specified UDN.  Specifically, this method performs the following:
	 * <ul>
	 * <li>Ensure that the display name listed in the properties file is still accurate.
	 * <li>Ensure that the requested node's properties and terminals are listed in the properties file.</li>
	 * </ul>
	 * @param defFile .msgnode or .msgflow against which the UDN is defined
	 * @param propFile the associated properties file
	 */
	static void buildNodeProperties(IFile defFile, IFile propFile) {
		NullProgressMonitor monitor = new NullProgressMonitor();
		Properties existingProps = PropertiesFileHelper.readProperties(propFile, monitor);

		/* build the display name */
		String defKey = UDNPropertiesUtil.getNodeEntryKey(defFile);
		String displayName = existingProps.getProperty(defKey);
		// The rebuilt set starts empty, not as a copy of existingProps. Any existing key that is
		// not regenerated below is therefore discarded when the file is written. Existing values
		// are kept only for keys that are regenerated.
		Properties props = new Properties();
		// An existing display name wins over the one from UDNManager, so a user's edit in the
		// properties file survives a rebuild. For example, "MyNode=My Node" is kept even if the
		// workspace name changes.
		props.setProperty(defKey, (displayName == null ? UDNManager.getWorkspaceUDN(defFile).getDisplayName() : displayName));

		Resource resource = UDNPropertiesUtil.readMsgNode(defFile, monitor);

		/* build the node properties */
		if (resource != null) {
			FCMComposite nodeModel = MOF.getFCMComposite(resource);
			if (nodeModel != null) {
				PropertyDescriptor pd = nodeModel.getPropertyOrganizer().getPropertyDescriptor();
				while (pd != null) {
					EStructuralFeature eFeature = pd.getDescribedAttribute();
					// A descriptor describes either an attribute or a reference. The reference is
					// used only when no attribute is set. A descriptor with neither yields a null
					// ID and is skipped.
					if (eFeature == null)
						eFeature = pd.getDescribedReference();
					String id = MOF.getID(eFeature);
					if (id != null) {
						String group = pd.getGroupName();
						// ensure property display is still accurate
						if (eFeature instanceof EAttribute)
							UDNPropertiesUtil.buildSimpleNodeProperties((EAttribute) eFeature, existingProps, props, id);
						else if (eFeature instanceof EReference) {
							String dName = existingProps.getProperty(id);
							props.setProperty(id, (dName == null ? eFeature.getName() : dName));
							EClassifier referencedObject = eFeature.getEType();
							if (referencedObject instanceof PropertySet) {
								PropertyDescriptor referencedPD = ((PropertySet) referencedObject).getPropertyOrganizer().getPropertyDescriptor();
								while (referencedPD != null) {
									EAttribute referencedEFeature = referencedPD.getDescribedAttribute();
									// Attributes of a referenced property set are keyed by their
									// own IDs, because null is passed as defID. Their enum
									// literals are added in the same way as for top-level
									// attributes.
									UDNPropertiesUtil.buildSimpleNodeProperties(referencedEFeature, existingProps, props, null);
									referencedPD = referencedPD.getPropertyDescriptor();
								}
							}							
						}
						
						// ensure the group display is still accurate
						String groupDName = existingProps.getProperty(group);
						// A group that is not yet named gets a name decoded from its group ID. The
						// group entry is written again for each property in that group, and this
						// is harmless because it is the same key and value each time.
						if (groupDName == null)
							props.setProperty(group, MOF.decodeGroupID(group));
						else
							props.setProperty(group, groupDName);

					}
					// Descriptors form a singly linked chain, and a null link ends the walk.
					pd = pd.getPropertyDescriptor();
				}
			}

			/* build the terminal properties */
			Composition composition = MOF.getFCMComposite(resource).getComposition();
			if (composition != null) {
				for (Iterator it = composition.getNodes().iterator(); it.hasNext();) {
					Object obj = it.next();

					// Only source and sink nodes of the composition are terminals. Every other
					// node in the flow gets no entry.
					if (!(obj instanceof FCMSource) && !(obj instanceof FCMSink)) {
						continue;
					}

					FCMNode node = (FCMNode) obj;
					String dName = existingProps.getProperty(MOF.getID(node));
					if (dName == null) {
						// A terminal without an existing entry gets a name decoded from its ID. An
						// existing name is copied unchanged.
						String newDispName = FCBUtils.decodeTerminalID(MOF.getID(node));
						props.setProperty(MOF.getID(node), newDispName);
					} else {
						props.setProperty(MOF.getID(node), dName);
					}
				}
			}
		}

		String header = 
			NodeToolingStrings.PluginNodeBuilder_msg_generated + "\n" + //$NON-NLS-1$
			NodeToolingStrings.PluginNodeBuilder_msg_propUsage + "\n" + //$NON-NLS-1$
			 "#" + NodeToolingStrings.PluginNodeBuilder_msg_bePreserved; //$NON-NLS-1$
		// The file is rewritten only when the rebuilt set differs from what was read. This avoids
		// touching an unchanged file on every build. Keys that no longer match any property,
		// terminal or group are absent from props, so a write drops them.
		if (!props.equals(existingProps))
			PropertiesFileHelper.writeProperties(props, propFile, monitor, header, true);
	}
	
	private static Resource readMsgNode(IFile defFile, IProgressMonitor monitor) {
		InputStream contents = null;
		try {
			if (defFile.exists()) {
				contents = defFile.getContents(true);
			} else {
				// When the definition file is missing, it is created empty from this stream. The
				// same stream object is then checked and closed below, and its zero available
				// bytes make the load step skip parsing.
				contents = new ByteArrayInputStream(new byte[] {});
				defFile.create(contents, true, null);
			}
		} catch (CoreException e) {
			IStatus status = e.getStatus();
			// Status code 272 gets its own error message, which carries only the status message.
			// Every other CoreException is reported with the exception class name as well. In both
			// cases contents stays null, and the method returns null without loading anything.
			if (status.getCode() == 272) {
				UtilityPlugin.getInstance().postError(
					813,
					NodeToolingStrings.PluginNodeBuilder_exception_readNode,
					new Object[] { defFile.getName() }, new Object[] { status.getMessage() }, e, status);
			} else {
				UtilityPlugin.getInstance().postError(
					814, NodeToolingStrings.PluginNodeBuilder_exception_readNode,
						new Object[] { defFile.getName() }, new Object[] { e.getClass().getName(), status.getMessage() }, e,
						status);
			}
		}

		// the definition could not be read; the error has already been reported
		if (contents == null)
			return null;

		Resource resource = null;
		try {
			// Only a non-empty definition is parsed. A file that had to be created empty above, or
			// any other empty definition, leaves the resource null, so buildNodeProperties writes
			// just the display name entry.
			if (contents.available() > 0) {
				try {
					String location = "platform:/resource" + defFile.getFullPath().toString(); //$NON-NLS-1$
					ResourceSet rSet = MOF.createResourceSet(defFile.getProject());
					resource = rSet.getResource(URI.createURI(location), true);
				} catch (Exception e) {
					UtilityPlugin.getInstance().postError(800,
						NodeToolingStrings.PluginNodeBuilder_exception_loadStream, new Object[] { e.getClass().getName() },
						new Object[] { e.getClass().getName(), e.getMessage() }, e);
				}
			}
		} catch (IOException e) {
			UtilityPlugin.getInstance().postError(800,
				NodeToolingStrings.PluginNodeBuilder_exception_loadStream, new Object[] { e.getClass().getName() },
				new Object[] { e.getClass().getName(), e.getMessage() }, e);
		} finally {
			try {
				// This cannot throw a NullPointerException. The early return above guarantees that
				// contents is non-null whenever this try block is reached.
				contents.close();
			} catch (IOException e) {
				UtilityPlugin.getInstance().postError(834,
					NodeToolingStrings.PluginNodeBuilder_exception_closeStream, new Object[] { contents.getClass() },
					new Object[] { e.getClass().getName(), e.getMessage() }, e);
			}
		}
				
		return resource;
	}
	
	private static void buildSimpleNodeProperties(EAttribute defAttribute, Properties existingProps, Properties props, String defID) {
		if (defAttribute == null)
			return; // shouldn't really occur, but just to be safe!
		/* ensure the property display names are up-to-date */
		String id = (defID == null ? MOF.getID(defAttribute) : defID);
		String dName = null;
		if (id != null)
			dName = existingProps.getProperty(id);
		// If id is null, this call throws a NullPointerException, because Properties rejects null
		// keys.
		props.setProperty(id, (dName == null ? defAttribute.getName() : dName));

		/* ensure are the enum display names are up-to-date */
		if (defAttribute.getEType().eClass() == MOF.ecorePackage.getEEnum()) {
			/* make sure the enum display names are up-to-date */
			for (Iterator kt = ((EEnum) defAttribute.getEType()).getELiterals().iterator(); kt.hasNext();) {
				EEnumLiteral literal = (EEnumLiteral) kt.next();
				String literalDispName = existingProps.getProperty(MOF.getID(literal));
				if (literalDispName == null) {
					props.setProperty(MOF.getID(literal), literal.toString());
				} else {
					props.setProperty(MOF.getID(literal), literalDispName);
				}
			}
		}
	}

	/**
	 * Renames the node's entry within the properties file.
	 * @param def .msgnode or .msgflow definition.
	 */
	static void renameUDNEntry(final IFile def, final String oldEntry, final String newEntry) {
		IFile propFile = UDNPropertiesUtil.getPropertiesFile(def);
		NullProgressMonitor monitor = new NullProgressMonitor();
		Properties props = PropertiesFileHelper.readProperties(propFile, monitor);
		String value = null;
		// If the old key exists, its display name moves to the new key. Otherwise the current
		// display name from UDNManager is used. Either way, the file is always rewritten.
		if (props.containsKey(oldEntry)) {
			// old entry is still in place and needs to be removed
			value = (String) props.getProperty(oldEntry);
			props.remove(oldEntry);
		} else {
			// old entry didn't previously exist
			value = (String) UDNManager.getWorkspaceUDN(def).getDisplayName();
		}
		props.setProperty(newEntry, value);
		PropertiesFileHelper.writeProperties(props, propFile, monitor, header, true);
	}
	
	/**
	 * Update the default display name of the node within the properties file.
	 * @param def .msgnode or .msgflow definition.
	 */
	public static void updateNodeDisplayName(final IFile def) {
		IFile propFile = UDNPropertiesUtil.getPropertiesFile(def);
		NullProgressMonitor monitor = new NullProgressMonitor();
		Properties props = PropertiesFileHelper.readProperties(propFile, monitor);
		// The workspace display name always replaces any edited value stored under the node key.
		// All other entries are left as they were read.
		props.setProperty(getNodeEntryKey(def), UDNManager.getWorkspaceUDN(def).getDisplayName());
		PropertiesFileHelper.writeProperties(props, UDNPropertiesUtil.getPropertiesFile(def), monitor, header, true);
	}

}
