/*
 * Builds maps of property editors, keyed by display name, for the configurable properties of
 * broker archive entries: configurable-property (CMF) entries, message flows, application
 * libraries, and flows read from source. Node-level properties are matched against an EMF node
 * model held in the static currentBAREditorNode, which is loaded either fresh from a ".msgnode"
 * URI or from the flow's own bytes; nodePopulated records whether that model already carries
 * archive or flow values. A property's value comes from the override attribute of its DOM element,
 * then from archive or flow API defaults, and "yes"/"no" strings are turned into booleans. Editors
 * are tried in a fixed chain: a policy-set editor, an editor from the node's EMF property
 * descriptors, a class name built from the property type, and finally a string editor. Because the
 * node model and flag are static, calls must not run concurrently, and getPropertyEditorInstance
 * depends on a node load made just before it.
 */
package com.ibm.etools.mft.bar.editor.ext.utils;

import com.ibm.broker.config.appdev.FlowProperty;
import com.ibm.broker.config.appdev.GenericNode;
import com.ibm.broker.config.appdev.MessageFlow;
import com.ibm.broker.config.appdev.NodeProperty;
import com.ibm.broker.config.appdev.PromotedProperty;
import com.ibm.broker.config.appdev.SubFlowNode;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.api.IRuntimePropertyCompiler;
import com.ibm.etools.mft.api.MessageFlowAPIPlugin;
import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.cmf.CMFConfigurableProperty;
import com.ibm.etools.mft.bar.cmf.ConfigurablePropertyURI;
import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.utils.BAREditorConfigureUtil;
import com.ibm.etools.mft.bar.internal.model.BrokerApplicationLibraryIOFile;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveAppLibDeployableEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveCMFDeployableEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveDeployableMsgflowEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveException;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.flow.MFTUtils;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;
import com.ibm.etools.mft.flow.properties.DatePropertyEditor;
import com.ibm.etools.mft.flow.properties.DoublePropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;
import com.ibm.etools.mft.flow.properties.FloatPropertyEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.flow.properties.IntegerPropertyEditor;
import com.ibm.etools.mft.flow.properties.LongPropertyEditor;
import com.ibm.etools.mft.flow.properties.ShortPropertyEditor;
import com.ibm.etools.mft.flow.properties.StringPropertyEditor;
import com.ibm.etools.mft.flow.properties.TimePropertyEditor;
import com.ibm.etools.mft.flow.properties.TimestampPropertyEditor;
import com.ibm.etools.mft.ibmnodes.compilers.RuntimePropertyCompilerException;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.search.PluginspaceSearchPath;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BAREditorConfigurePropertiesUtil {
	
	public static final String BUNDLE_ID = "com.ibm.etools.mft.bar.editor.ext"; //$NON-NLS-1$
	
	/**
	 * Node model that getPropertyEditorInstance and getPropertyEditorInstanceFromEMF read from.
	 * Only newCurrentBAREditorNode and newCurrentBAREditorFCMNodeFromSource replace it. Because it
	 * is static, it is shared by every caller of this class, and a second load overwrites it for
	 * everyone.
	 */
	public static FCMBlock currentBAREditorNode = null;
	/**
	 * True once the node in currentBAREditorNode holds values taken from the archive or from the
	 * source flow. getPropertyEditors reads it so that the archive is copied into a node only once
	 * after each load.
	 */
	public static boolean nodePopulated = false;
	
	/**
	 * Picks an editor class from the attribute's Ecore type and builds it through
	 * createScalarPropertyEditor, or through createEnumPropertyEditor for enums. ESQL module, Java
	 * class, mapping root and any unlisted type all fall back to StringPropertyEditor. When
	 * hasOverride is true, the caller has already written the archive value into the attribute's
	 * default literal. The editor then shows that default instead of reading the node.
	 */
	public static IPropertyEditor createPropertyEditor(EAttribute
			   eAttribute, PropertyDescriptor descriptor, ResourceBundle
			   attribBundle, FCMNode node, boolean hasOverride) {
			  
			 {
			  IPropertyEditor editor = null;
			  EClassifier eClassifier = eAttribute.getEType();
			  // Enums are detected by the metaclass of the classifier, because each enum type is
			  // its own EEnum instance. The other branches compare the classifier itself by
			  // identity with a fixed data type.
			  if (eClassifier.eClass() == MOF.ecorePackage.getEEnum())
			   editor = createEnumPropertyEditor
			    (eAttribute, descriptor, attribBundle, node, hasOverride);
			  else if (eClassifier==MOF.ecorePackage.getEString())
			   editor = createScalarPropertyEditor
			    (eAttribute, descriptor, StringPropertyEditor.class, attribBundle, node,hasOverride);
			  else if (eClassifier==MOF.ecorePackage.getEBoolean())
			   editor = createScalarPropertyEditor
			    (eAttribute, descriptor, BooleanPropertyEditor.class, attribBundle, node,hasOverride);
			  else if (eClassifier==MOF.ecorePackage.getEInt())
			   editor = createScalarPropertyEditor
			    (eAttribute, descriptor, IntegerPropertyEditor.class, attribBundle, node,hasOverride);
			  else if (eClassifier==MOF.ecorePackage.getEFloat())
			   editor = createScalarPropertyEditor
			    (eAttribute, descriptor, FloatPropertyEditor.class, attribBundle, node,hasOverride);
			  else if (eClassifier==MOF.ecorePackage.getELong())
			   editor = createScalarPropertyEditor
			    (eAttribute, descriptor, LongPropertyEditor.class, attribBundle, node,hasOverride);
			  else if (eClassifier==MOF.ecorePackage.getEDouble())
			   editor = createScalarPropertyEditor
			    (eAttribute, descriptor, DoublePropertyEditor.class, attribBundle, node,hasOverride);
			  else if (eClassifier==MOF.ecorePackage.getEShort())
			   editor = createScalarPropertyEditor
			    (eAttribute, descriptor, ShortPropertyEditor.class, attribBundle, node,hasOverride);
			  else if (eClassifier==MOF.eflowPackage.getEsqlDate())
			   editor = createScalarPropertyEditor
			    (eAttribute, descriptor, DatePropertyEditor.class, attribBundle, node,hasOverride);
			  else if (eClassifier==MOF.eflowPackage.getEsqlTime())
			   editor = createScalarPropertyEditor
			    (eAttribute, descriptor, TimePropertyEditor.class, attribBundle, node,hasOverride);
			  else if (eClassifier==MOF.eflowPackage.getEsqlTimestamp())
			   editor = createScalarPropertyEditor
			    (eAttribute, descriptor, TimestampPropertyEditor.class, attribBundle, node,hasOverride);
			  else if (eClassifier==MOF.eflowPackage.getEsqlModule())
			   editor = createScalarPropertyEditor
			    (eAttribute, descriptor, StringPropertyEditor.class, attribBundle, node,hasOverride);
			  else if (eClassifier==MOF.eflowPackage.getJavaClass())
			   editor = createScalarPropertyEditor
			    (eAttribute, descriptor, StringPropertyEditor.class, attribBundle, node,hasOverride);
			  else if (eClassifier==MOF.eflowPackage.getMappingRoot())
			   editor = createScalarPropertyEditor
			    (eAttribute, descriptor, StringPropertyEditor.class, attribBundle, node,hasOverride);
			  else
			   if (eClassifier instanceof EDataType)
			    editor = createScalarPropertyEditor
			     (eAttribute, descriptor, StringPropertyEditor.class, attribBundle, node,hasOverride);
			   else
			    editor = createScalarPropertyEditor
			     (eAttribute, descriptor, StringPropertyEditor.class, attribBundle, node,hasOverride);
			  return editor;
			 }
			}

	/**
	 * Enum editors work with the integer value of each literal, not its position in the list. The
	 * choices are the literals' display names taken from the bundle. For example, a default
	 * literal whose value is 2 gives a default of Integer 2. The attribute must declare a default
	 * literal, because its value is read without a null check.
	 */
	public static IPropertyEditor createEnumPropertyEditor(EAttribute eAttribute,
			   PropertyDescriptor descriptor, ResourceBundle attribBundle,
			   FCMNode node, boolean hasOverride)
			  {
			  EEnum eEnum = (EEnum)eAttribute.getEType();
			  IPropertyEditor editor = createEditorInstance
			   (EnumPropertyEditor.class, descriptor);
			  applyDescriptorSettings
			   (eAttribute, editor, descriptor, attribBundle, node);
			  String[] choices = MOF.getEnumDisplayNames(eEnum, attribBundle);
			  editor.setEnumChoices(choices);
			  Enumerator defaultLiteral =
			   (Enumerator)eAttribute.getDefaultValue();
			  Integer defaultIndex = new Integer(defaultLiteral.getValue());
			  editor.setDefaultValue(defaultIndex);
			  // With an override, the current value is the default, which the caller has just set
			  // to the archive value. Without an override, the node's literal is used, and when
			  // the node holds no literal the current value is left unset.
			  if (node == null || hasOverride) {
			   editor.setCurrentValue(defaultIndex);
			  } else {
				  Enumerator currentLiteral = (Enumerator)node.eGet(eAttribute);
				  if (currentLiteral!=null)
				   editor.setCurrentValue(new Integer(currentLiteral.getValue()));
			  }
			  return editor;
			 }
	
	/**
	 * First asks MOF for the editor the descriptor declares for its attribute, or for its
	 * reference when there is no attribute. Only when that yields nothing is clazz created through
	 * its no-argument constructor. Access or instantiation failures are swallowed, so the result
	 * can be null.
	 */
	public static IPropertyEditor createEditorInstance(Class clazz, PropertyDescriptor descriptor)
			 {
			  IPropertyEditor instance = null;
			  if (descriptor!=null)
			  {
			   Object describedElement = descriptor.getDescribedAttribute();
			   if (describedElement==null)
			    describedElement = descriptor.getDescribedReference();
			   if (describedElement!=null)
			    instance = MOF.createPropertyEditorInstance
			     (descriptor, (EStructuralFeature)describedElement);
			  }
			  if (instance==null)
			   try
			   {
			    instance = (IPropertyEditor)clazz.newInstance();
			   }
			   catch (IllegalAccessException illegalAccessException) { }
			   catch (InstantiationException instantiationException) {}
			  return instance;
			 }

	/**
	 * Configures a freshly created editor before any value is set. It binds the feature, the
	 * display name and, for node-aware editors, a node. The group starts as a single space and is
	 * replaced by the descriptor's translated group name. Required is always false, and read-only
	 * is copied from the descriptor when there is one.
	 */
	public static void applyDescriptorSettings
			  (EStructuralFeature feature, IPropertyEditor editor,
			   PropertyDescriptor descriptor, ResourceBundle bundle,
			   FCMNode node)
			  {
			   editor.setProperty(feature);
			   editor.setGroup(" ");
			   editor.setDisplayName
			    (MOF.getAttributeDisplayName(feature, descriptor));
			   if (editor instanceof IPropertyEditorNodeDecorator)
			   {
				   if(node != null)
					   ((IPropertyEditorNodeDecorator)editor).setNode(node);
				   else{
					   // Without a node, the decorator gets the first node that overrides this
					   // feature. The feature must therefore be overridden by at least one node,
					   // or list.get(0) fails.
					   List list = MOF.getOverriddenNodes(feature);
					   ((IPropertyEditorNodeDecorator)editor).setNode((FCMNode)list.get(0));
				   }
			   }
			   editor.setRequired(false);
			   if (descriptor!=null)
			   {
			    String groupName = descriptor.getGroupName();
			    if (groupName!=null)
			     if (groupName.endsWith(".sub")) {
			      String actualGroupName = groupName.substring(0, groupName.length() -
			       ".sub".length());
			      editor.setGroup(MOF.getGroupDisplayName(actualGroupName, bundle)+".sub");
			     }
			     else {
			      editor.setGroup(MOF.getGroupDisplayName(groupName, bundle));
			     }
			    editor.setReadOnly(descriptor.isReadOnly());
			   }
			   if (editor instanceof AbstractPropertyEditor)
			    ((AbstractPropertyEditor)editor).setResourceBundle(bundle);
			  }
	
	/**
	 * Default and current values both come straight from the model, with no string parsing. The
	 * current value is read from the node only when a node exists and no override was applied.
	 * Otherwise it repeats the attribute default, which holds the archive value in the override
	 * case.
	 */
	public static IPropertyEditor createScalarPropertyEditor	   (EAttribute
			   eAttribute, PropertyDescriptor descriptor, Class defaultClass,
			   ResourceBundle attribBundle, FCMNode node, boolean hasOverride)
			  {
			  IPropertyEditor editor = createEditorInstance
			   (defaultClass, descriptor);
			  applyDescriptorSettings
			   (eAttribute, editor, descriptor, attribBundle, node);
			  editor.setDefaultValue(eAttribute.getDefaultValue());
			  if (node!=null && !hasOverride) {
			   editor.setCurrentValue(node.eGet(eAttribute));
			  } else {
				  editor.setCurrentValue(eAttribute.getDefaultValue());
			  }
			  return editor;
			 }

	/**
	 * MessageFlowAPIPlugin.getResourceBundle takes the node name first and the plug-in id second,
	 * the reverse of this method's parameter order.
	 */
	public static  ResourceBundle getAttribBundle(String pluginId,String nodeName)
	 {
	  return MessageFlowAPIPlugin.getResourceBundle(nodeName,pluginId);
	 }
	
	/**
	 * Replaces the shared node with a fresh instance that carries only model defaults. The flag is
	 * cleared so that the next editor for it copies values in from the archive.
	 */
	private static void newCurrentBAREditorFCMNode(String nodeUri){
		currentBAREditorNode = getFCMNode(nodeUri);
		nodePopulated = false;
	}
	
	/**
	 * Tries to keep the current node when it has the same type and display name and is already
	 * populated. Otherwise it parses the flow entry's bytes and takes the matching node instance
	 * from the flow, which already holds the flow's values, and marks it populated. If no node in
	 * the flow matches, it falls back to a fresh instance loaded with nodeName as its URI.
	 */
	private static void newCurrentBAREditorFCMNodeFromSource(BrokerArchiveDeployableMsgflowEntry barMsgflowEntry, String nodeName, String displayName){
		if(currentBAREditorNode != null){
			String currentNodeName = MOF.getNodeType(currentBAREditorNode);
			if(nodeName.equals(currentNodeName)){
				try{
					String currentNodeDisplayName =  MOF.getNodeDisplayName(currentBAREditorNode);
					// Reuse requires both type and display name to match and the node to be
					// populated. A matching but unpopulated node is reloaded below rather than
					// cleared.
					if(nodeName.equals(currentNodeName) && currentNodeDisplayName != null && currentNodeDisplayName.equals(displayName)){		
						if(nodePopulated) return;
					}
				} catch(Throwable t){
					// Some weird FCMNode.  Ignore and keep going.
					currentBAREditorNode = null;
				}
			} else {
				currentBAREditorNode = null;
			}
		}
		
		// A new resource set is used per call, with URIs resolved through the plug-in space search
		// path. The flow is built from the entry's bytes, with the entry name serving only as the
		// resource URI.
		ResourceSet resourceSet = new ResourceSetImpl();
		URIConverter pluggableURIConverter = new PluggableURIConverter(new PluginspaceSearchPath());
		resourceSet.setURIConverter(pluggableURIConverter);
		Resource resource = resourceSet.createResource(URI.createURI(barMsgflowEntry.getName()));
		Map loadOptions = resourceSet.getLoadOptions();
		loadOptions.put("ENCODING", "UTF-8"); //$NON-NLS-1$
		loadOptions.put("USE_XMI_TYPE", Boolean.TRUE);
		// A failed load only prints the stack trace. The code goes on to read whatever the
		// resource holds.
		try {
			resource.load(new ByteArrayInputStream(
					barMsgflowEntry.getFileContents()), loadOptions);
		} catch (IOException e) {
			e.printStackTrace();
		}
		FCMComposite currentFlow =
			MOF.getFCMComposite(resource);
		// Only the top-level nodes of the flow's composition are searched. Nodes inside nested
		// subflows are not reached here.
		EList listFCMNode = currentFlow.getComposition().getNodes();
		
		Iterator iteraFCMNode = listFCMNode.iterator();
		while(iteraFCMNode.hasNext()){
			Object obj = iteraFCMNode.next();
			if(obj instanceof FCMBlock){
				String elementNodeTagName = MOF.getNodeType((FCMBlock)obj);
				String currentNodeDisplayName =  MOF.getNodeDisplayName((FCMBlock)obj);
				// A node matches only if both its type and its display name are equal to the ones
				// requested. A node with no display name never matches.
				if(elementNodeTagName.equals(nodeName)
						&& currentNodeDisplayName != null && currentNodeDisplayName.equals(displayName)){
					currentBAREditorNode = (FCMBlock)obj;
					nodePopulated = true;
					return;
				}
			}
		}
		// No node in the flow matched. nodeName, a ".msgnode" name built by the caller, is now
		// used as a URI to load a fresh, unpopulated node.
		currentBAREditorNode = getFCMNode(nodeName);
		nodePopulated = false;
	}
	
	/**
	 * Loads the ".msgnode" resource at nodeUri and finds the EPackage it defines and the
	 * FCMComposite class inside it. It then asks the package factory for a new instance, which
	 * holds only model defaults. A load failure is logged with code 800 and ep stays null.
	 */
	public static FCMBlock getFCMNode(String nodeUri){
			
		ResourceSet resourceSet = new ResourceSetImpl();
		URIConverter pluggableURIConverter = new PluggableURIConverter(new PluginspaceSearchPath());
		resourceSet.setURIConverter(pluggableURIConverter);
		EPackage ep = null;
		try{
			ep = MOF.getEPackage(resourceSet.getResource(URI.createURI(nodeUri), true));
		} catch(Exception e){
			Object[] args = new Object[]{e.getClass().getName()};
			Object[] translatedArgs = new Object[]{e.getClass().getName(), e.getMessage()};
			UtilityPlugin.getInstance().logError(800, args, translatedArgs, e);			
			
		}		

		FCMComposite fcmComposite = MOF.getFCMComposite(ep);
	
		return  (FCMBlock)ep.getEFactoryInstance().create(fcmComposite);
		
	}
	
	public static ResourceBundle getResourceBundle(FCMBlock node){
		return MOF.getFlowBundle(node);				
		
		
	}

	/**
	 * Only the six policy-set property names, compared case-insensitively, get a dedicated editor
	 * here. Any other name returns null so the caller moves to its next strategy.
	 */
	public static IPropertyEditor getPropertyEditorInstanceCustomized(String propertyName, String currentValue)
	{
		if("consumerPolicySet".equalsIgnoreCase(propertyName) ||
		   "providerPolicySet".equalsIgnoreCase(propertyName) ||
		   "policySet".equalsIgnoreCase(propertyName) ||
		   "consumerPolicySetBindings".equalsIgnoreCase(propertyName) ||
		   "providerPolicySetBindings".equalsIgnoreCase(propertyName) ||
		   "policySetBindings".equalsIgnoreCase(propertyName)
		   ){
			return getFlowPropertyEditorInstance(propertyName, currentValue, null);
		}
		return null;
	}

	/**
	 * Builds the editor from the shared currentBAREditorNode, so the matching node must be loaded
	 * just before this call; nodeUri does not select it. The organizer's descriptors form a linked
	 * chain, each pointing to the next. The chain is walked until a described attribute has
	 * propertyName. It returns null when there is no node, no such feature, no organizer, or no
	 * descriptor for the attribute.
	 */
	public static IPropertyEditor getPropertyEditorInstance(
  			String nodeUri,
  			String propertyName, String currentValue)
  {
  	FCMBlock node = currentBAREditorNode;
  	
  	ResourceBundle attribBundle = getResourceBundle(node);
  	IPropertyEditor editor = null;
  	if(node!=null)
	 {
	  EStructuralFeature feature = MOF.getEStructuralFeature(node, propertyName);
	  if(feature != null){
	  PropertyOrganizer organizer =
	   ((FCMComposite)node.eClass()).getPropertyOrganizer();
	  if(organizer == null) return null;
	  PropertyDescriptor nextDescriptor = organizer.getPropertyDescriptor();
	  while (nextDescriptor != null)
	  {
	   EAttribute eAttribute = nextDescriptor.getDescribedAttribute();
	   boolean hasOverride = false;
	   if ((eAttribute != null) && (eAttribute.getName().equals(propertyName)))
	   {
		// A non-blank value is written as the default literal of the attribute itself. That
		// attribute belongs to the node's EClass, so the change is seen by every instance of this
		// node type. For example, currentValue "5" makes both the editor default and the current
		// value 5. A blank value leaves the node's own value in place.
		if(currentValue != null && currentValue.trim().length() > 0){
			  eAttribute.setDefaultValueLiteral(currentValue);
			  hasOverride = true;
		}
	    return createPropertyEditor
	     (eAttribute, nextDescriptor,
	      attribBundle, node, hasOverride);
	   }
	   else
	   {
	    nextDescriptor = nextDescriptor.getPropertyDescriptor();
	   }
	  }
	  } 
	}
	return editor;
}
	
	/**
	 * Decides whether additionalInstances comes from the node or from its flow. componentLevel is
	 * read from the node's override, and when that is blank, from the archive default keyed
	 * "flowName#nodeName.componentLevel". Only the value "flow" switches to the flow-level
	 * additionalInstances override. Any other value, or none, keeps currentValue.
	 */
	private static String getFlowAdditionalInstancesValueBaseOnNodeOrFlow(Element barTypePropertiesFlowElement, BrokerArchiveEntry entry,String currentValue){
		
			String nodeName = BAREditorConfigureUtil.getNodeName(barTypePropertiesFlowElement);
			String override = BAREditorConfigureUtil.getOverrideValueOfNode(barTypePropertiesFlowElement, nodeName, "componentLevel");
			if(override == null || override.trim().length() == 0){
				override = entry.getArchive().getDefaultValue(BAREditorConfigureUtil.getFlowName(barTypePropertiesFlowElement) + "#" + nodeName + "." + "componentLevel", entry.getName(), "componentLevel");
			}
			if(override != null && override.trim().length() > 0 && override.equals("flow")){
				currentValue = BAREditorConfigureUtil.getOverrideValueOfFlow(barTypePropertiesFlowElement, "additionalInstances");
			}
		
		return currentValue;
	}
  
	/**
	 * For each property element of a CMF entry, resolves the configurable property by its uri
	 * attribute. It derives the node type file as nodeName + ".msgnode" and resolves the value. It
	 * then tries the editor chain and stores the editor under its display name. With a null entry,
	 * an empty map is returned.
	 */
	public static HashMap<String, IPropertyEditor> getPropertyEditors(BrokerArchiveCMFDeployableEntry  barsubPaletteEntry, List businesNetworksTypeProperites){
		
	    HashMap<String, IPropertyEditor> map = new HashMap<String, IPropertyEditor>();
	  		  
	    if(barsubPaletteEntry != null){
	    	Iterator propertiesIterator = businesNetworksTypeProperites.iterator();
	    	
	    	while(propertiesIterator.hasNext()){
	    		Element propertyElement = (Element)propertiesIterator.next();		 
	    		String currentValue = null;
	    		String propertyName = null;
	    		 String uri = (propertyElement.getAttribute("uri"));
	    		 CMFConfigurableProperty cp = ((BrokerArchiveCMFDeployableEntry)barsubPaletteEntry).getCMFConfigurableProperties().getConfigurableProperty(uri);
	    		 
	    		 String label = cp.getNodeName();	    		 
	    		 String labelNodeType = label+".msgnode";
	    		 
	    		// The node model is loaded once, for the first property of the list
	    		if(businesNetworksTypeProperites.iterator().next() == propertyElement){
	    			newCurrentBAREditorFCMNode(labelNodeType);
	    		}
	    		 
	    		 try{
	    			 BrokerArchiveIOFile arc = null;
	    			 if(barsubPaletteEntry != null){
	    				 arc = (BrokerArchiveIOFile)barsubPaletteEntry.getArchive();
	    			   }	    			 
	    			 
	    			 propertyName = BAREditorConfigureUtil.getPropertyName(propertyElement, arc);
	    			 
	    			 if (barsubPaletteEntry != null)
		                {
	    			    // additionalInstances may be replaced by the flow-level value when the
	    			    // node's componentLevel is "flow". Every other property uses its own
	    			    // override as it stands.
	    			    if(propertyName.equals("additionalInstances")){
	    			    	currentValue = BAREditorConfigurePropertiesUtil.getFlowAdditionalInstancesValueBaseOnNodeOrFlow(propertyElement, barsubPaletteEntry, BAREditorConfigureUtil.getOverrideValue(propertyElement));
	    			     }else{
	    			    	 currentValue = BAREditorConfigureUtil.getOverrideValue(propertyElement);
	    			    	}
	    			 
		                 // A blank override falls back to the archive default for the same uri,
		                 // entry name and property name.
		                 if(currentValue == null || currentValue.trim().length() == 0){
		                		 currentValue = ((BrokerArchiveIOFile)((BrokerArchiveCMFDeployableEntry)barsubPaletteEntry).getArchive()).getDefaultValue(uri, (barsubPaletteEntry).getName(), propertyName);
		                 }
		                 
		                 if(currentValue != null){
			                 // Only boolean properties that have a runtime compiler store
			                 // "yes"/"no". For those, the strings are converted so the boolean
			                 // editor can parse them.
			                 if(cp.getCompilerName() != null && cp.getPropertyType().equals(BARConstants.BOOLEAN_TYPE) ){			                	 
			                   	 if(currentValue.equals("yes") || currentValue.equals("no")){
			                   		 currentValue = BrokerArchiveUtil.convertYesNotoBoolean(currentValue);
			                   	 }
			                 }
			          	 
		                 }
	                }	    			 
	    	    			 
	    				 IPropertyEditor editor = null;
	    					 // Editor chain: policy-set editor, then the EMF descriptor on the
	    					 // shared node, then a class built from the configurable property's
	    					 // type, then a plain string editor. Each step runs only when the
	    					 // earlier ones returned null.
	    					 editor = BAREditorConfigurePropertiesUtil.getPropertyEditorInstanceCustomized(propertyName, currentValue);
	    					 if(editor == null) editor = BAREditorConfigurePropertiesUtil.getPropertyEditorInstance(labelNodeType, propertyName, currentValue);
		    			if(editor == null) editor = BAREditorConfigurePropertiesUtil.getDefaultPropertyEditorInstance(propertyName, cp, currentValue, BAREditorConfigureUtil.isUserDefinedOrPromotedProperty(propertyElement, arc));
		    			if(editor == null) editor = BAREditorConfigurePropertiesUtil.getDefaultStringPropertyEditorInstance(propertyName,currentValue);
		    			if(editor != null) {
		    				
	    				// The key is the display name, or the property name when the display name
	    				// is blank. Two properties with the same display name leave only the later
	    				// editor in the map.
	    				map.put(editor.getDisplayName() != null && editor.getDisplayName().trim().length() > 0 ? editor.getDisplayName() : propertyName, editor);
	    				if(editor instanceof IPropertyEditorNodeDecorator){
	    					// Only node-aware editors need the node to hold archive values, and
	    					// the copy is done at most once per node load. After it, nodePopulated
	    					// is true for the rest of the list.
	    					if(!BAREditorConfigurePropertiesUtil.nodePopulated){
	    						populateNodeFromArchive(cp,barsubPaletteEntry);
	    					}
	    				}
	    			}
	    		} catch(Exception e){
	    			Object[] args = new Object[]{e.getClass().getName()};
	    			Object[] translatedArgs = new Object[]{e.getClass().getName(), e.getMessage()};
	    			UtilityPlugin.getInstance().logError(800, args, translatedArgs, e);
					 	    		}
	    	}
	    	
	    }
	  	return map;  	
  }
	
	
	/**
	 * Maps known flow-level property names to the type word used to build an editor class name,
	 * such as "Integer" giving IntegerPropertyEditor. additionalInstances and commitCount take the
	 * outer else branch and give "Integer". Any unlisted name returns null, so no type-based
	 * editor is tried.
	 */
	public static String getPropertyType(String propertyName) 
	 {
	   if (propertyName==null)
	    return null;
	   
	   if (!propertyName.equals("additionalInstances") && //$NON-NLS-1$
	    !propertyName.equals("commitCount")) //$NON-NLS-1$
	    {
	    if (propertyName.equals("notificationThresholdMsgsPerSec")) { //$NON-NLS-1$
		     return "Integer"; //$NON-NLS-1$
		   }
	       if (propertyName.equals("maximumRateMsgsPerSec")) //$NON-NLS-1$
	        return "Integer"; //$NON-NLS-1$
	       	    
	       if (propertyName.equals("processingTimeoutSec")) //$NON-NLS-1$
		        return "Integer"; //$NON-NLS-1$
	       
	       if (propertyName.equals("processingTimeoutAction")) //$NON-NLS-1$
		        return "Enum"; //$NON-NLS-1$
	       
	       if (propertyName.equals("wlmPolicy")) //$NON-NLS-1$
		        return "String"; //$NON-NLS-1$
	       
	    if (propertyName.equals("commitInterval")) //$NON-NLS-1$
	     return "Float"; //$NON-NLS-1$
	    if (propertyName.equals("coordinatedTransaction")) //$NON-NLS-1$
	     return "Boolean"; //$NON-NLS-1$
	    
	    if (propertyName.equals("startMode")) //$NON-NLS-1$
		     return "Enum"; //$NON-NLS-1$
	    
	    if (propertyName.equals("javaIsolation")) //$NON-NLS-1$
	         return "Boolean"; //$NON-NLS-1$
	    
	    if (propertyName.equals("startInstancesWhenFlowStarts")) //$NON-NLS-1$
	         return "Boolean"; //$NON-NLS-1$
	     
	     if((propertyName.equals("monitoringProfile") ||  //$NON-NLS-1$
	       propertyName.equals("consumerPolicySet") ||  //$NON-NLS-1$
	       propertyName.equals("consumerPolicySetBindings") ||  //$NON-NLS-1$
	       propertyName.equals("providerPolicySet") ||  //$NON-NLS-1$
	       propertyName.equals("providerPolicySetBindings") ||  //$NON-NLS-1$
	       propertyName.equals("securityProfileName"))) //$NON-NLS-1$
	         return "String"; //$NON-NLS-1$
	       
	    return null;
	    }
	   else
	    return "Integer"; //$NON-NLS-1$

	 }
	
	/**
	 * Looks up "Property.<name>" in the node's resource bundle, using cp's property name when none
	 * is given. A missing key or any other exception is swallowed. The result falls back to the
	 * raw name, or "" when both the name and the translation are null.
	 */
	public static String getPropertyTranslatableName(CMFConfigurableProperty cp, String propertyName)
	 {
		
		String nlName = null;
		String property = propertyName;
		try{
			if(property == null){
				property = cp.getPropertyName();				
			}
			ResourceBundle bundle = BAREditorConfigurePropertiesUtil.getAttribBundle(cp.getNodePluginId(),cp.getNodeName());
			String key = "Property."+property;//$NON-NLS-1$
			if(bundle != null)
			 nlName = bundle.getString(key);
		}catch(Exception e){}
		return nlName != null ? nlName : property != null ? property : "";
	 }
	
	/**
	 * Chooses the bundle for a promoted property. It uses its bundle name, or the first overridden
	 * node's type name when the bundle name is empty or contains "AdditionalLinks". Every "Node"
	 * in that name is then removed, so "FooNode" looks up the bundle "Foo". Any failure, including
	 * an empty overridden-node array, falls back to the property name.
	 */
	public static String getSourcePropertyTranslatableName(PromotedProperty cp)
	 {
		
		String nlName = null;
		String property = cp.getName();
		try{			
			if(cp.getOverriddenNodes()[0] != null){
				String displayName = cp.getBundleName();
				if(displayName == null || displayName.length() == 0 || displayName.indexOf("AdditionalLinks") != -1)
				  displayName = cp.getOverriddenNodes()[0].getTypeName();	
				if(displayName.indexOf("Node") != -1){
					displayName = displayName.replace("Node", "");//$NON-NLS-1$
				}
				ResourceBundle bundle = getAttribBundle(cp.getPluginId(),displayName);
				String key = "Property."+property;//$NON-NLS-1$
				if(bundle != null)
				 nlName = bundle.getString(key);
			}
		}catch(Exception e){}
		return nlName != null ? nlName : property != null ? property : "";
	 }
	
	/**
	 * Returns fixed translated labels for the flow and application properties that this editor
	 * knows. An unknown name is returned unchanged, and null gives "".
	 */
	public static String getPropertyTranslatableName(String property)
	 {
		
		if(property == null)return "";
		
		if(property.equals("additionalInstances")){//$NON-NLS-1$
			return BAREditorMessages.BarEditor_PageOne_Property_additionalInstances;
		}
		
		if(property.equals("notificationThresholdMsgsPerSec")){//$NON-NLS-1$
			return BAREditorMessages.BarEditor_PageOne_Property_notificationThreshold;
		}
		
		if(property.equals("maximumRateMsgsPerSec")){//$NON-NLS-1$
			return BAREditorMessages.BarEditor_PageOne_Property_maximumRateMsgsPerSec;
		}
		
		if(property.equals("processingTimeoutSec")){//$NON-NLS-1$
			return BAREditorMessages.BarEditor_PageOne_Property_processingTimeoutSec;
		}
		
		if(property.equals("processingTimeoutAction")){//$NON-NLS-1$
			return BAREditorMessages.BarEditor_PageOne_Property_processingTimeoutAction;
		}
		
		if(property.equals("wlmPolicy")){//$NON-NLS-1$
			return BAREditorMessages.BarEditor_PageOne_Property_wlmPolicy;
		}
		
		if(property.equals("commitCount")){//$NON-NLS-1$
			return BAREditorMessages.BarEditor_PageOne_Property_commitCount;
		}
		
		if(property.equals("commitInterval")){//$NON-NLS-1$
			return BAREditorMessages.BarEditor_PageOne_Property_commitInterval;
		}
		
		if(property.equals("coordinatedTransaction")){//$NON-NLS-1$
			return BAREditorMessages.BarEditor_PageOne_Property_coordinatedTransaction;
		}
		
		if(property.equals("monitoringProfile")){//$NON-NLS-1$
			return BAREditorMessages.BarEditor_PageOne_Property_monitoringProfileName;
		}
		
		if(property.equals("consumerPolicySet")){//$NON-NLS-1$
			return BAREditorMessages.BarEditor_PageOne_Property_consumerPolicySet;
		}
		
		if(property.equals("consumerPolicySetBindings")){//$NON-NLS-1$
			return BAREditorMessages.BarEditor_PageOne_Property_consumerPolicySetBindings;
		}
		
		if(property.equals("providerPolicySet")){//$NON-NLS-1$
			return BAREditorMessages.BarEditor_PageOne_Property_providerPolicySet;
		}
		
		if(property.equals("providerPolicySetBindings")){//$NON-NLS-1$
			return BAREditorMessages.BarEditor_PageOne_Property_providerPolicySetBindings;
		}
		
		if(property.equals("securityProfileName")){//$NON-NLS-1$
			return BAREditorMessages.BarEditor_PageOne_Property_securityProfileName;
		}
		
		if(property.equals("policySet")){//$NON-NLS-1$
			return BAREditorMessages.BarEditor_PageOne_Property_policySet;
		}
		
		if(property.equals("policySetBindings")){//$NON-NLS-1$
			return BAREditorMessages.BarEditor_PageOne_Property_policySetBindings;
		}
		if(property.equals("startMode")){//$NON-NLS-1$
			return BAREditorMessages.BarEditor_PageOne_Property_startMode;
		}	
		if(property.equals("javaIsolation")){//$NON-NLS-1$
			return BAREditorMessages.BarEditor_PageOne_Property_javaIsolation;
		}		
		if(property.equals("startInstancesWhenFlowStarts")){//$NON-NLS-1$
			return BAREditorMessages.BarEditor_PageOne_Property_startInstances;
		}		
		return property != null ? property : "";
	 }
	
/**
 * Builds an editor from the configurable property's declared type, for example type "Integer"
 * giving com.ibm.etools.mft.flow.properties.IntegerPropertyEditor. propertyTypeEditorClass holds
 * the translated display name, not a class. The given property name is used only when
 * defineModified is true; otherwise cp's own name is used. A null cp gives null. A null type, or a
 * class that fails to load, leads to a string editor.
 */
public static IPropertyEditor getDefaultPropertyEditorInstance(String propertyName, CMFConfigurableProperty cp, String currentValue, boolean defineModified)
{
    IPropertyEditor editor=null;	   
	String property = null;
    String propertyTypeEditorClass = null;
    String pluginId = null;
    String classPrepend = null;
	if(propertyName != null && defineModified){
		property = propertyName;
		propertyTypeEditorClass  = getPropertyTranslatableName(cp, propertyName);
	}
	if(cp != null){
		if(property == null){
		   property = cp.getPropertyName();
		}
		if(propertyTypeEditorClass == null){
			propertyTypeEditorClass  = getPropertyTranslatableName(cp, null);
		}
		pluginId = "com.ibm.etools.mft.flow";
		classPrepend = "com.ibm.etools.mft.flow.properties.";
		String propertyType = cp.getPropertyType();
		if(propertyType != null){
			editor = getDefaultPropertyEditorInstance(pluginId, classPrepend+propertyType+"PropertyEditor", property,propertyTypeEditorClass, currentValue);	   
		}
		if(editor == null){
			editor = getDefaultStringPropertyEditorInstance(property, currentValue);
		}

	}
    return editor;
}

public static IPropertyEditor getDefaultStringPropertyEditorInstance(String propertyName, String currentValue)
{
 return getDefaultPropertyEditorInstance("com.ibm.etools.mft.flow", "com.ibm.etools.mft.flow.properties.StringPropertyEditor", propertyName, propertyName, currentValue);
}
/**
 * Loads editorClass from pluginId and gives it a new standalone EAttribute named after the
 * property, which is not attached to any node model. The string value is then parsed by
 * setPropertyEditorCurrentValue. If the class cannot be loaded, a string editor is returned
 * instead.
 */
public static IPropertyEditor getDefaultPropertyEditorInstance(
		 String pluginId, 
		 String editorClass, 
		 String property, 
		 String propertyDisplayName, String currentValue)
		
{
 IPropertyEditor editorInstance = loadPropertyEditor(pluginId, editorClass);
 if(editorInstance != null){
 EAttribute eAttribute = EcoreFactory.eINSTANCE.createEAttribute();
 eAttribute.setName(property);
 editorInstance.setDisplayName(propertyDisplayName);
 editorInstance.setProperty(eAttribute);
 setPropertyEditorCurrentValue(editorInstance,currentValue);
 return editorInstance;
 } else {
	 return getDefaultStringPropertyEditorInstance(property,currentValue);
 }
}

/**
 * Chooses an editor class by property name. commitInterval, the policy sets, securityProfileName,
 * componentLevel, startMode and processingTimeoutAction each have a dedicated class. Any other
 * name takes a type-derived class. The editor receives a standalone attribute, the fixed label
 * from getPropertyTranslatableName(String), and the parsed value. The result is null when no class
 * applies or loading fails.
 */
public static IPropertyEditor getFlowPropertyEditorInstance(String propertyName, String propertyValue, String propertyType)
{
	IPropertyEditor editor = null;
	if("commitInterval".equals(propertyName)){
		editor = loadPropertyEditor("com.ibm.etools.mft.bar.editor.ext", "com.ibm.etools.mft.bar.editor.ext.properties.CommitIntervalPropertyEditor");
	} else if("consumerPolicySet".equalsIgnoreCase(propertyName) ||
		   	 "providerPolicySet".equalsIgnoreCase(propertyName) ||
		   	 "policySet".equalsIgnoreCase(propertyName) ||
		   	 "consumerPolicySetBindings".equalsIgnoreCase(propertyName) ||
		   	 "providerPolicySetBindings".equalsIgnoreCase(propertyName) ||
		   	 "policySetBindings".equalsIgnoreCase(propertyName)
		   	 ){
		  editor = loadPropertyEditor("com.ibm.etools.mft.bar.editor.ext", "com.ibm.etools.mft.bar.editor.ext.properties.PolicySetlPropertyEditor");
		 
	} else if("securityProfileName".equals(propertyName)){
		editor = loadPropertyEditor("com.ibm.etools.mft.ibmnodes", "com.ibm.etools.mft.ibmnodes.editors.SecurityProfileNamePropertyEditor");
	} else if("componentLevel".equals(propertyName)){
		editor = loadPropertyEditor("com.ibm.etools.mft.bar.editor.ext", "com.ibm.etools.mft.bar.editor.ext.properties.AdditionalInstancesPropertyEditor");
	} else if("startMode".equals(propertyName)){
		editor = loadPropertyEditor("com.ibm.etools.mft.bar.editor.ext", "com.ibm.etools.mft.flow.properties.EnumPropertyEditor");
		editor.setEnumChoices(new String[] { BARMessages.Configurable_Property_startMode_Option1, 
				BARMessages.Configurable_Property_startMode_Option2,
				BARMessages.Configurable_Property_startMode_Option3});
		// The stored startMode value is turned into the enum string form so that
		// setPropertyEditorCurrentValue can match it against the three choices and find its index.
		propertyValue = BrokerArchiveUtil.getEnumValueAsStringForStartModeString(propertyValue);
	}
	else if("processingTimeoutAction".equals(propertyName)){
		editor = loadPropertyEditor("com.ibm.etools.mft.bar.editor.ext", "com.ibm.etools.mft.flow.properties.EnumPropertyEditor");
		editor.setEnumChoices(new String[] { BARMessages.Configurable_Property_processingTimeoutAction_Option1, 
				BARMessages.Configurable_Property_processingTimeoutAction_Option2});
		propertyValue = BrokerArchiveUtil.getEnumValueAsStringForProcessinTimeoutActionString(propertyValue);
	} 
	else {
	    // Derive the editor class from the given property type, or from the known flow property types
		String prependPath = null;
		// With no explicit type, the name-based table in getPropertyType is used. A given type is
		// re-cased, so "BOOLEAN" becomes "Boolean" and selects BooleanPropertyEditor.
		if(propertyType == null){
			prependPath = getPropertyType(propertyName);
		} else {
			String initialLetter = propertyType.substring(0, 1);
			String remainingLetters = propertyType.toLowerCase().substring(1);
			prependPath = initialLetter.toUpperCase() + remainingLetters;
		}
		if(prependPath != null && prependPath.trim().length() > 0) 
			editor = loadPropertyEditor("com.ibm.etools.mft.flow", "com.ibm.etools.mft.flow.properties." + prependPath + "PropertyEditor");
	}
	if(editor != null){
	 EAttribute eAttribute = EcoreFactory.eINSTANCE.createEAttribute();
	 eAttribute.setName(propertyName);
	 editor.setDisplayName(getPropertyTranslatableName(propertyName));
	 editor.setProperty(eAttribute);
	 setPropertyEditorCurrentValue(editor,propertyValue);
	}
	return editor;
}
	
	/**
	 * Builds flow-level editors for a CMF entry. The value is the override, else the archive
	 * default for the uri. Unlike node properties, any "yes"/"no" value is converted whatever the
	 * property's type. Editors come from the name-based flow chain, then from the configurable
	 * property's type, then from a string editor, keyed by display name.
	 */
	public static HashMap<String, IPropertyEditor> getFlowPropertyEditors(
			BrokerArchiveCMFDeployableEntry sepca, List businesNetworksTypeProperites){
	    HashMap<String, IPropertyEditor> map = new HashMap<String, IPropertyEditor>();
	    Iterator propertiesIterator = businesNetworksTypeProperites.iterator();
	    while(propertiesIterator.hasNext()){
    		Element propertyElement = (Element)propertiesIterator.next();
    		String propertyName = null;
    		BrokerArchiveIOFile arc = null;
   			 if(sepca != null){
   				 arc = (BrokerArchiveIOFile)sepca.getArchive();
   			   }	
   			 propertyName = BAREditorConfigureUtil.getPropertyName(propertyElement, arc);
    		 String uri = (propertyElement.getAttribute("uri"));
	 		 String currentValue = BAREditorConfigureUtil.getOverrideValue(propertyElement);
	 		if(currentValue == null || currentValue.trim().length() == 0){
	     		 currentValue = sepca.getArchive().getDefaultValue(uri, sepca.getName(), propertyName);
	        }
	 		if(currentValue != null){
            if(currentValue.equals("no") || currentValue.equals("yes")){
           		 currentValue = BrokerArchiveUtil.convertYesNotoBoolean(currentValue);
           	 }
	 		}
	 		 CMFConfigurableProperty cp = sepca.getCMFConfigurableProperties().getConfigurableProperty(uri);
    		 try{
	 			IPropertyEditor editor = BAREditorConfigurePropertiesUtil.getFlowPropertyEditorInstance(propertyName, currentValue, null);
	 			if(editor != null){
		 			String displayName = editor.getDisplayName();
		 			
		 			if(displayName != null || displayName.trim().length() == 0 || displayName.equals(propertyName)){
		 				if(cp != null){
		 				   editor.setDisplayName(BAREditorConfigurePropertiesUtil.getPropertyTranslatableName(cp, null));
		 				}
		 			}
	 			}
	 			
	 			if(editor == null) editor = BAREditorConfigurePropertiesUtil.getDefaultPropertyEditorInstance(propertyName, cp, currentValue, BAREditorConfigureUtil.isUserDefinedOrPromotedProperty(propertyElement, arc));
	 			if(editor == null) editor = BAREditorConfigurePropertiesUtil.getDefaultStringPropertyEditorInstance(propertyName,currentValue);
			    if(editor != null) {
			    	map.put(editor.getDisplayName() != null && editor.getDisplayName().trim().length() > 0 ? editor.getDisplayName() : propertyName, editor);
 			    
			    }
    		 } catch(Exception e){
    			Object[] args = new Object[]{e.getClass().getName()};
    			Object[] translatedArgs = new Object[]{e.getClass().getName(), e.getMessage()};
    			UtilityPlugin.getInstance().logError(800, args, translatedArgs, e);
    		}
	    	 
	    }
	    return map;
	 }
	
	
	/**
	 * Dispatches on the editor's exact runtime class name, so subclasses of these editors take the
	 * generic last branch. Strings are parsed into the typed value each editor expects. A parse
	 * failure or a null value throws inside the try and is silently ignored, which leaves the
	 * current value unset.
	 */
	public static void setPropertyEditorCurrentValue(IPropertyEditor editor, String currentValue){
		String classpath = editor.getClass().getName();
		try{
	    	if(classpath.equals("com.ibm.etools.mft.flow.properties.StringPropertyEditor")){
				((StringPropertyEditor)editor).setCurrentValue(currentValue);
			} else if(classpath.equals("com.ibm.etools.mft.flow.properties.BooleanPropertyEditor")){
				if(currentValue != null){
					if(currentValue != null && (currentValue.equals("no") || currentValue.equals("yes"))){
						currentValue = BrokerArchiveUtil.convertYesNotoBoolean(currentValue);
					}
				}
				((BooleanPropertyEditor)editor).setCurrentValue(new Boolean(currentValue));				
			} else if(classpath.equals("com.ibm.etools.mft.flow.properties.IntegerPropertyEditor")){
				((IntegerPropertyEditor)editor).setCurrentValue(new Integer(currentValue));				
			} else if(classpath.equals("com.ibm.etools.mft.flow.properties.FloatPropertyEditor")){
				((FloatPropertyEditor)editor).setCurrentValue(new Float(currentValue));				
			} else if(classpath.equals("com.ibm.etools.mft.bar.editor.ext.internal.ui.properties.CommitIntervalPropertyEditor")){
				editor.setCurrentValue(currentValue);				
			} else if(classpath.equals("com.ibm.etools.mft.flow.properties.LongPropertyEditor")){
				((LongPropertyEditor)editor).setCurrentValue(new Long(currentValue));				
			} else if(classpath.equals("com.ibm.etools.mft.flow.properties.DoublePropertyEditor")){
				((DoublePropertyEditor)editor).setCurrentValue(new Double(currentValue));				
			} else if(classpath.equals("com.ibm.etools.mft.flow.properties.ShortPropertyEditor")){
				((ShortPropertyEditor)editor).setCurrentValue(new Short(currentValue));				
			}
			else  if(classpath.equals("com.ibm.etools.mft.flow.properties.EnumPropertyEditor")){
				// An enum value is first matched against the choice display strings, and the
				// position of the match becomes the current value. For example, text equal to the
				// second choice sets index 1. Text that matches no choice is parsed as an integer.
				boolean defaultSet = false;
				String[] enumeration = ((EnumPropertyEditor)editor).getEnumChoices();
				for(int i = 0; i < enumeration.length; i++){
		    		 if(currentValue.equals(enumeration[i])){
		    			 defaultSet = true;
		    			 ((EnumPropertyEditor)editor).setCurrentValue(i);
		    		 }
		    	 }
		    	 
		    	 if(!defaultSet){
		    		 ((EnumPropertyEditor)editor).setCurrentValue(new Integer(currentValue)); 
		    	 }
			} else{
				editor.setCurrentValue(currentValue);
			}
		} catch(Exception e){}
		
	}
	
	/**
	 * Returns null for a null or empty class name. A failure to load or create the editor is
	 * logged with code 800 and also gives null.
	 */
	public static IPropertyEditor loadPropertyEditor(String pluginID, String editorClass){
		try{		
			if(editorClass != null && editorClass.length() >0) 
				return MOF.loadPropertyEditorClass(pluginID,editorClass);
		} catch(Exception e){
			Object[] args = new Object[]{e.getClass().getName()};
			Object[] translatedArgs = new Object[]{e.getClass().getName(), e.getMessage()};
			UtilityPlugin.getInstance().logError(800, args, translatedArgs, e);
		}
		return null;
	}
	
	/**
	 * Copies the CMF file's attribute values into the shared node first, then the broker.xml
	 * overrides. Because of this order, a broker.xml override replaces a CMF value for the same
	 * property. Nothing happens when no node is loaded.
	 */
	public static void populateNodeFromArchive(CMFConfigurableProperty cp,BrokerArchiveCMFDeployableEntry param){
		if(currentBAREditorNode != null){
			populateNodeFromCmf(((BrokerArchiveIOFile) param.getArchive()).parseXML(param.getFileContents()),cp.getNodeLabel());
			populateNodeFromBrokerXml(((BrokerArchiveIOFile) param.getArchive()).getBrokerDocument(false), cp.getNodeLabel(), cp.getFlowName());
		}
	}
	
	/**
	 * Finds the child of the CMF root whose label attribute equals nodeLabel. Each of its
	 * attributes that names a feature of the node is written into the node, converted according to
	 * the type of the node's current value. Every child of the root is cast to Element, so
	 * non-element children such as whitespace text would fail the cast.
	 */
	private static void populateNodeFromCmf(Document cmfDoc, String nodeLabel){
		Element root = (Element)cmfDoc.getChildNodes().item(0);
		FCMBlock node = currentBAREditorNode;
		
		// The flag is set before scanning, so the node counts as populated even when no element
		// matches the label.
		nodePopulated = true;
		
		NodeList nodes = root.getChildNodes();
		int nodesLength = nodes.getLength();
		for(int i = 0 ; i < nodesLength ; i++){
			Element nodeElement = (Element)nodes.item(i);		
			NamedNodeMap attributes = nodeElement.getAttributes();
			if(nodeElement.hasAttribute("label") && nodeElement.getAttribute("label").equals(nodeLabel)){
				for (int j = 0;j < attributes.getLength();j++){
					Node att = attributes.item(j);
					String attName = att.getNodeName();					
					String attValue = att.getNodeValue();
					EStructuralFeature feature = MOF.getEStructuralFeature(node, attName);
					if(feature != null){
						Object obj = node.eGet(feature);
						if(obj instanceof EEnumLiteral){

							// The enum literal is looked up by name in the feature's EEnum. The
							// match's position and name are then written onto the literal object
							// the node already holds, which is set back on the node. For example,
							// a match on the third literal sets value 2.
							EEnumLiteral literal = (EEnumLiteral)obj;
					    	  if (feature.getEType() instanceof EEnum)
					    	  {
					    	   EEnum eEnum = (EEnum)feature.getEType();
					    	   EList enumLiterals = eEnum.getELiterals();
					    	   int index = 0;
					    	   boolean found = false;
					    	   for(Iterator iterator = enumLiterals.iterator(); iterator.hasNext() && !found;index++){
					    		 if(((EEnumLiteral)iterator.next()).getName().equals(attValue)){
					    			 literal.setValue(index);
					    			 literal.setLiteral(attValue);
					    			 node.eSet(feature, literal);
					    			 found = true;
					    		 }
					    	   }
					    	  }
						} else if(obj instanceof Boolean){
							// Boolean.valueOf is true only for "true" in any letter case. A
							// converted "yes"/"no", or "true"/"false", therefore sets the right
							// value.
							if(attValue != null && (attValue.equals("yes") || attValue.equals("no"))){
								attValue = BrokerArchiveUtil.convertYesNotoBoolean(attValue);
							}
							node.eSet(feature, Boolean.valueOf(attValue));
						} else if (obj instanceof Integer){
							node.eSet(feature, Integer.valueOf(attValue));
						}
						else if (obj == null){
							try{
								node.eSet(feature, attValue);
							} catch(Exception e){}
						}
					}		
				}
			}
		}		
	}
	
	/**
	 * The broker.xml root holds one element per flow. Under the flow whose name equals flowName,
	 * each child with both override and uri attributes is read. The uri is split by
	 * ConfigurablePropertyURI into a node label and a property name. Only entries for nodeLabel
	 * are applied to the shared node, converted by the type of its current value.
	 */
	private static void populateNodeFromBrokerXml(Document brokerDoc, String nodeLabel, String flowName){
		Element root = (Element)brokerDoc.getChildNodes().item(0);
		FCMBlock node = currentBAREditorNode;
		
		nodePopulated = true;
		
		NodeList flows = root.getChildNodes();
		int flowsLength = flows.getLength();
		for(int i = 0 ; i < flowsLength ; i++){
			Element flowElement = (Element)flows.item(i);		
			NamedNodeMap attributes = flowElement.getAttributes();
			if(flowElement.hasAttribute("name") && flowElement.getAttribute("name").equals(flowName)){
				NodeList nodes = flowElement.getChildNodes();
				int nodesLength = nodes.getLength();
				for(int k = 0 ; k < nodesLength ; k++){
					Element nodeElement = (Element)nodes.item(k);				
					NamedNodeMap nodeAttributes = nodeElement.getAttributes();
					if(nodeElement.hasAttribute("override") && nodeElement.hasAttribute("uri")){
	                    String overrideValue = nodeElement.getAttribute("override");
	                    String uriValue = nodeElement.getAttribute("uri");
	                    String tempNodeLabel = ConfigurablePropertyURI.getNodeLabel(uriValue);                   
	                    
	                    if(tempNodeLabel.equals(nodeLabel)){
	                    	String attName = ConfigurablePropertyURI.getPropertyName(uriValue);
	                    	EStructuralFeature feature = MOF.getEStructuralFeature(node, attName);
	    					if(feature != null){
	    						Object obj = node.eGet(feature);
	    						// Unlike the CMF path, the matching EEnumLiteral from the EEnum is
	    						// set itself, leaving the node's previous literal object
	    						// unchanged.
	    						if(obj instanceof EEnumLiteral){
	    					    	  if (feature.getEType() instanceof EEnum)
	    					    	  {
	    					    	   EEnum  eEnum = (EEnum)feature.getEType();
	    					    	   EList literals = eEnum.getELiterals();
	    					    	   boolean elitFound = false;
	    					    	   for(Iterator iterator = literals.iterator(); iterator.hasNext() && !elitFound;){
	    					    		   EEnumLiteral enu = (EEnumLiteral)iterator.next();
	    					    		   if(enu.getName().equals(overrideValue)){
	    					    			   node.eSet(feature, enu);
	    					    		       elitFound = true;
	    					    		   }
	    					    	   }
	    					    	  }
	    						} else if(obj instanceof Boolean){
	    							if(overrideValue != null && (overrideValue.equals("yes") || overrideValue.equals("no"))){
	    								overrideValue = BrokerArchiveUtil.convertYesNotoBoolean(overrideValue);
	    							}
	    							node.eSet(feature, Boolean.valueOf(overrideValue));
	    						} else if (obj instanceof Integer){
	    							node.eSet(feature, Integer.valueOf(overrideValue));
	    						} else if(obj instanceof String){
	    							try{
	    								if(overrideValue != null){
	    									node.eSet(feature, overrideValue);
	    								}
	    							} catch(Exception e){}
	    						} else if (obj == null){
	    							try{
	    								node.eSet(feature, overrideValue);
	    							} catch(Exception e){}
	    						}
	    					}				
	                    }	                   
					}
				}
				
			}
		}		
	}
	
	/**
	 * Builds editors for an application library's properties using only the name-based flow chain,
	 * so properties with no flow editor are left out. A null property list returns null rather
	 * than an empty map.
	 */
	public static HashMap<String, IPropertyEditor> getApplicationPropertyEditors(BrokerArchiveAppLibDeployableEntry appProj,List businessNetworksTypeProperites){
		HashMap<String, IPropertyEditor> map = new HashMap<String, IPropertyEditor>();
		if(businessNetworksTypeProperites == null) return null;		  		  
	    	
    		Iterator propertiesIterator = businessNetworksTypeProperites.iterator();
    		
    		while(propertiesIterator.hasNext()){
    			Element propertyElement = (Element)propertiesIterator.next();
    			String propertyName = null;
    			BrokerApplicationLibraryIOFile arc = null;

	   			 if(appProj != null){
	   				 arc = (BrokerApplicationLibraryIOFile)appProj.getAppArchiveFile();
	   			   }	
	   			 
	 			 propertyName = BAREditorConfigureUtil.getPropertyName(propertyElement, arc);
	    		
	    		 String currentValue = BAREditorConfigureUtil.getOverrideValue(propertyElement);
	    		 // A blank javaIsolation override is shown as "true".
	    		 if(propertyName.equals("javaIsolation") && (currentValue == null || currentValue.length() == 0)){
	    			 currentValue = "true";
	    		 }
	    		 try{
	     			IPropertyEditor editor = BAREditorConfigurePropertiesUtil.getFlowPropertyEditorInstance(propertyName, currentValue, null);
	    			if(editor != null){	    			
	    				map.put(editor.getDisplayName() != null && editor.getDisplayName().trim().length() > 0 ? editor.getDisplayName() : propertyName, editor);
	     			    
	    			}
	    		 } catch(Exception e){
	    			Object[] args = new Object[]{e.getClass().getName()};
	    			Object[] translatedArgs = new Object[]{e.getClass().getName(), e.getMessage()};
	    			UtilityPlugin.getInstance().logError(800, args, translatedArgs, e);
	    			}
    		
    	}
    	return map;
	}
	
	/**
	 * Builds flow-level editors for a flow read from source. A blank override falls back to the
	 * value declared in the flow API properties. The API type, when it is neither STRING nor
	 * ENUMERATION, picks the editor class, and a string editor is the fallback. Promoted
	 * properties then get their node bundle label before the editor is stored under its display
	 * name.
	 */
	public static HashMap<String, IPropertyEditor> getDefaultFlowPropertyEditorsFromSource(
			Vector<FlowProperty> configurableProperties,MessageFlow flow,BrokerArchiveIOFile sourcebar,List businesNetworksTypeProperites){
	    HashMap<String, IPropertyEditor> map = new HashMap<String, IPropertyEditor>();
	    
	    Iterator propertiesIterator = businesNetworksTypeProperites.iterator();
	    while(propertiesIterator.hasNext()){
    		Element propertyElement = (Element)propertiesIterator.next();
    		String currentValue = BAREditorConfigureUtil.getOverrideValue(propertyElement);
    		
    		String propertyName = BAREditorConfigureUtil.getPropertyName(propertyElement, sourcebar);
    		if(currentValue == null || currentValue.trim().length() == 0){
    			 currentValue = getDefaultFlowPropertyValueFromSource(configurableProperties, propertyName);
    		}
    		 try{
    			 String propertyType = getPropertyDefaultType(configurableProperties, propertyName);
	 			IPropertyEditor editor = BAREditorConfigurePropertiesUtil.getFlowPropertyEditorInstance(propertyName, currentValue, propertyType);
			   if(editor == null) editor = BAREditorConfigurePropertiesUtil.getDefaultStringPropertyEditorInstance(propertyName,currentValue);
	 				
	 			updateFlowPropertyNlDisplayName(propertyName, configurableProperties, editor);
			    if(editor != null) {
			    	map.put(editor.getDisplayName() != null && editor.getDisplayName().trim().length() > 0 ? editor.getDisplayName() : propertyName, editor);
 			    
			    }    		 
    		 } catch(Exception e){
    			Object[] args = new Object[]{e.getClass().getName()};
    			Object[] translatedArgs = new Object[]{e.getClass().getName(), e.getMessage()};
    			UtilityPlugin.getInstance().logError(800, args, translatedArgs, e);
    		}
	    	 
	    }
	    return map;
	}
	
	/**
	 * Returns the type text of the first flow property with this name, except for STRING and
	 * ENUMERATION, which return null. getFlowPropertyEditorInstance then capitalises the text into
	 * an editor class name, or falls back to the name-based table when it gets null.
	 */
	private static String getPropertyDefaultType(
			Vector<FlowProperty> configurableProperties, String propertyName) {
		Iterator it = configurableProperties.iterator();
		while(it.hasNext()){
			FlowProperty fp = (FlowProperty)it.next();
			if(fp.getName().equals(propertyName) && fp.getType().compareTo(FlowProperty.Type.STRING) != 0 && fp.getType().compareTo(FlowProperty.Type.ENUMERATION) != 0){
				return fp.getType().toString();
			}
		}
		return null;
	}

	/**
	 * Every configurable promoted property with this name sets the label in turn, so the last one
	 * in the vector wins.
	 */
	private static void updateFlowPropertyNlDisplayName(String propertyName,
			Vector<FlowProperty> configurableProperties, IPropertyEditor editor) {
		Iterator it = configurableProperties.iterator();
		while(it.hasNext()){			
			FlowProperty fp = (FlowProperty)it.next();
			if(fp.getName().equals(propertyName) && fp.isConfigurable()){
				if(fp instanceof PromotedProperty)
					editor.setDisplayName(BAREditorConfigurePropertiesUtil.getSourcePropertyTranslatableName((PromotedProperty)fp));
			}
		}
	}

	/**
	 * Returns the first configurable match's value. A promoted property with a compiler returns
	 * its compiled default, another promoted property returns its raw default, and a user-defined
	 * property returns its default. A configurable match that is neither promoted nor user-defined
	 * is passed over, and null means nothing matched.
	 */
	public static String getDefaultFlowPropertyValueFromSource(Vector<FlowProperty> configurableProperties, String propertyName){
		Iterator it = configurableProperties.iterator();
		while(it.hasNext()){
			FlowProperty fp = (FlowProperty)it.next();
			if(fp.getName().equals(propertyName) && fp.isConfigurable()){
				if(fp instanceof PromotedProperty){
					if(((PromotedProperty)fp).getCompiler() != null) return compile(fp);
					return fp.getDefaultValue().toString();
				}
				else if(fp.isUserDefined()){
					return fp.getDefaultValue().toString();
				}
			}
		}
		return null;
	}
	
	/**
	 * Passes the default value through the property's runtime compiler after MFTUtils converts it
	 * to the object the compiler expects. Compiler or loading errors are logged to the BAR editor
	 * plug-in, and the raw default string is returned instead.
	 */
	private static String compile(FlowProperty fp) {
		try {
			IRuntimePropertyCompiler compiler = getPropertyCompiler((PromotedProperty)fp);
			if (compiler == null) {
				return fp.getDefaultValue().toString();
			}
			Object obj = MFTUtils.getProperObjectForCompiler(fp.getDefaultValue(), compiler);
			return compiler.compile(obj);
		}catch (RuntimePropertyCompilerException rtpce) {
			Status status = new Status(Status.ERROR, "com.ibm.etools.mft.bar.editor", rtpce.getMessage(), rtpce);
			BAREditorPlugin.getInstance().getLog().log(status);  
		}catch (BrokerArchiveException e) {
			Status status = new Status(Status.ERROR, "com.ibm.etools.mft.bar.editor", e.getMessage(), e);
			BAREditorPlugin.getInstance().getLog().log(status);  
		}
		return fp.getDefaultValue().toString();
	}
	/* Loads the compiler class named by the promoted property. */
   private static IRuntimePropertyCompiler getPropertyCompiler(PromotedProperty prop) throws BrokerArchiveException
   {
     // An empty or missing compiler name gives null, and the caller then uses the raw default. A
     // class that cannot be found raises an ERROR status. A class that cannot be instantiated
     // raises a WARNING status, both wrapped in BrokerArchiveException.
     String compilerClassName = prop.getCompiler();
   
           if (compilerClassName == null || compilerClassName.length() == 0)
                   {
                         return null;
                     }
   
             Class clazz = MFTAbstractUIPlugin.loadClass(prop.getPluginId(), compilerClassName);
             if (clazz == null) {
                 String errorMessage = NLS.bind(MsgFlowStrings.MessageFlowCompiler_ClassNotFoundException, new String[]{compilerClassName});
                 Exception e = new ClassNotFoundException();
                 IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.mft.bar.editor", 1,                    errorMessage, e);
                 throw new BrokerArchiveException(status);                 
         } else {
         Object instance = null;
	   try {
		instance = clazz.newInstance();
	    } catch (IllegalAccessException e) {
		      IStatus status = new Status(IStatus.WARNING,"com.ibm.etools.mft.bar.editor",1,e.getMessage(), e);
		      throw new BrokerArchiveException(status);
	    } catch (InstantiationException e) {
		    IStatus status = new Status(IStatus.WARNING,"com.ibm.etools.mft.bar.editor",1,e.getMessage(), e);
		    throw new BrokerArchiveException(status);
	    }		
		
	    return (IRuntimePropertyCompiler) instance;

               }
   }
	
	/**
	 * currentValue is the name of a node in the source flow, not a property value. The property
	 * elements for that node are gathered into a map from name to override, where a repeated name
	 * keeps its last override. No matching elements gives an empty map. Subflow nodes are resolved
	 * through their subflow's flow properties, and other nodes one property at a time.
	 */
	public static HashMap<String, IPropertyEditor> getNodePropertyEditorsFromSource(
			String currentValue, BrokerArchiveFile sourceBar, BrokerArchiveDeployableMsgflowEntry proj,List businesNetworksTypeProperites){
		HashMap<String, IPropertyEditor> map = new HashMap<String, IPropertyEditor>();
		if(proj != null){			
    		MessageFlow flow = proj.getMsgflow();
    		com.ibm.broker.config.appdev.Node node = flow.getNodeByName(currentValue);
    		Map<String, String> promotedProperties = new HashMap<String, String>();
    		
    		Iterator propertiesIterator = businesNetworksTypeProperites.iterator();
    		while(propertiesIterator.hasNext()){
    			Element propertyElement = (Element)propertiesIterator.next();
    			String nodeNameFromElement = BAREditorConfigureUtil.getNodeName(propertyElement);
    			if(nodeNameFromElement != null && nodeNameFromElement.equals(currentValue)){
    				BrokerArchiveIOFile archFile = null;
    	    	   	   if(proj != null){
    	    	   		archFile = (BrokerArchiveIOFile)proj.getArchive();
    	    	   		}
    				promotedProperties.put(BAREditorConfigureUtil.getPropertyName(propertyElement,archFile), BAREditorConfigureUtil.getOverrideValue(propertyElement));
    			}
    		}

        	
        	if(promotedProperties.isEmpty()) return map;
        	
        	if(node instanceof SubFlowNode){
        		
        		Object obj = BAMessageFlowUtil.getMsgFlowEntry(((SubFlowNode)node).getTypeName(), sourceBar.getModel(),".subflow");
        		// Without the subflow entry only plain string editors can be offered
        		if(obj == null){
        			Iterator it = promotedProperties.keySet().iterator();
        			while(it.hasNext()){
        				String propertyName = (String)it.next();
        				map.put(propertyName, getDefaultStringPropertyEditorInstance(propertyName, promotedProperties.get(propertyName)));
        			}
        			return map;
        		}
        		Vector configurableProperties = ((BrokerArchiveDeployableMsgflowEntry)obj).getMsgflow().getFlowProperties();
        		Iterator it = promotedProperties.keySet().iterator();
    			while(it.hasNext()){
    				String propertyName = (String)it.next();
    				// The cast picks the getSubflowPropertyEditorInstance overload at compile
    				// time. The archive type therefore decides which of the two variants runs.
    				if(((BrokerArchiveDeployableMsgflowEntry)obj).getArchive() instanceof BrokerApplicationLibraryIOFile)
    					map.put(propertyName, getSubflowPropertyEditorInstance(propertyName, promotedProperties.get(propertyName), configurableProperties, (BrokerApplicationLibraryIOFile)((BrokerArchiveDeployableMsgflowEntry)obj).getArchive()));
    				else
        				map.put(propertyName, getSubflowPropertyEditorInstance(propertyName, promotedProperties.get(propertyName), configurableProperties, (BrokerArchiveFile)((BrokerArchiveDeployableMsgflowEntry)obj).getArchive()));
    			}
    			
    			return map;
        	}
        	
        	
    		
    		// Promoted properties return null here and are not added to the map.
    		Iterator it = promotedProperties.keySet().iterator();
    		while(it.hasNext()){
    			String key = (String)it.next();
    			IPropertyEditor editor = getNodePropertyEditorInstanceFromSource(key, node, proj, promotedProperties.get(key));
    			
    			if(editor != null) map.put(key, editor);
    		}
		}
		return map;		
	}
	
	/**
	 * Derives the palette file from the node type by removing "Node" and adding ".msgnode", so
	 * "FooNode" becomes "Foo.msgnode". Properties promoted to the flow return null. Otherwise the
	 * node model is loaded from the flow entry and the chain runs: the policy-set editor, then EMF
	 * for generic nodes or properties unknown to the flow API, then the flow API path, then a
	 * string editor.
	 */
	private static IPropertyEditor getNodePropertyEditorInstanceFromSource(String propertyKey, com.ibm.broker.config.appdev.Node node, BrokerArchiveDeployableMsgflowEntry flowProj,
			 String currentValue){
		IPropertyEditor editor = null;
  	  	String palettePropertyName = node.getTypeName();
  	  	if(palettePropertyName.indexOf("Node") != -1){
  	  		palettePropertyName = palettePropertyName.replace("Node", "");//$NON-NLS-1$
  		}
  	  	palettePropertyName += ".msgnode";//$NON-NLS-1$
  	  	
  		if(isPropertyPromoted(node, flowProj.getMsgflow(),propertyKey)){
  			return editor;
  		}
		NodeProperty property = node.findPropertyByName(propertyKey);
		
		// This must run before any EMF lookup, because getPropertyEditorInstance and
		// getPropertyEditorInstanceFromEMF read only the shared node set here.
		newCurrentBAREditorFCMNodeFromSource(flowProj, palettePropertyName, node.getNodeName());
		editor = BAREditorConfigurePropertiesUtil.getPropertyEditorInstanceCustomized(propertyKey,  currentValue);
		if(editor != null) return editor;
		if(node instanceof GenericNode || property == null)
			editor = getPropertyEditorUsingEMF(palettePropertyName, propertyKey,currentValue,flowProj);
		else{
			editor = getPropertyEditorUsingFlowAPI(palettePropertyName, node, propertyKey,  flowProj,currentValue, property);
		}
		if(editor == null) editor = getDefaultStringPropertyEditorInstance(propertyKey, currentValue);
		return editor;
		
	}
			
	private static IPropertyEditor getPropertyEditorUsingEMF(
			String palettePropertyName, 
			String propertyKey,  String currentValue,
			 BrokerArchiveDeployableMsgflowEntry flowProj){
		return BAREditorConfigurePropertiesUtil.getPropertyEditorInstanceFromEMF(palettePropertyName, propertyKey,currentValue);
		
	}
	
	/**
	 * Does the same descriptor walk as getPropertyEditorInstance against the shared node. A
	 * non-blank value again becomes the attribute's default literal, and nodeUri again does not
	 * choose the node.
	 */
	private static IPropertyEditor getPropertyEditorInstanceFromEMF(String nodeUri, String propertyName, String currentValue){
		FCMBlock node = currentBAREditorNode;
		
		ResourceBundle attribBundle = getResourceBundle(node);
		IPropertyEditor editor = null;
			
		if(node!=null)
		 {
		  EStructuralFeature feature = MOF.getEStructuralFeature(node, propertyName);
		  if(feature != null){
		  PropertyOrganizer organizer =
		   ((FCMComposite)node.eClass()).getPropertyOrganizer();
		  if(organizer == null) return null;
		  PropertyDescriptor nextDescriptor = organizer.getPropertyDescriptor();
		  while (nextDescriptor != null)
		  {
		   
		   EAttribute eAttribute = nextDescriptor.getDescribedAttribute();
		   boolean hasOverride = false;
		   if ((eAttribute != null) && (eAttribute.getName().equals(propertyName)))
		   {
			if(currentValue != null && currentValue.trim().length() > 0){
				  eAttribute.setDefaultValueLiteral(currentValue);
				  hasOverride = true;
			}
		    return createPropertyEditor
		     (eAttribute, nextDescriptor,
		      attribBundle, node, hasOverride);
		   }
		   else
		   {
		    nextDescriptor = nextDescriptor.getPropertyDescriptor();
		   }
		  }
		  
		 } 
		}
		return editor;
		
	}
	
	
	/**
	 * Logs an error when the flow API says the property is not configurable, but still builds an
	 * editor. Boolean values of compiled properties are converted from "yes"/"no", and
	 * additionalInstances may take the flow-level value. A missing value falls back to the API
	 * default before the EMF lookup. If that lookup fails, an editor is built from the API
	 * property's type and its API display name.
	 */
	private static IPropertyEditor getPropertyEditorUsingFlowAPI(
			String palettePropertyName,
			com.ibm.broker.config.appdev.Node node,
			String propertyKey,  BrokerArchiveDeployableMsgflowEntry flowProj, String currentValue,NodeProperty property){
		
		IPropertyEditor editor = null;
	
		if(property != null && !property.isConfigurable()) BAREditorPlugin.getInstance().getLog().log(new Status(Status.ERROR, "com.ibm.etools.mft.bar.editor",
				"Property is in the broker.xml but not set as configurable in the flow API"));
		if(property != null){
			if(currentValue != null && property.getCompiler() != null && property.getPropertyValueType().compareTo(NodeProperty.Type.BOOLEAN) == 0){
				currentValue = BrokerArchiveUtil.convertYesNotoBoolean(currentValue);
			}
		}
		if(propertyKey.equals("additionalInstances")){
			currentValue = BAREditorConfigurePropertiesUtil.getFlowAdditionalInstancesValueBaseOnNodeOrFlowSource(node,flowProj,currentValue);
		}
		
		if(property != null && currentValue == null) currentValue = property.getPropertyDefaultValue().toString();
		// This line reads property.getPropertyName() without a null check. The caller reaches it
		// only when property is non-null.
		editor = BAREditorConfigurePropertiesUtil.getPropertyEditorInstance(palettePropertyName,property.getPropertyName(),currentValue);
		
		if(editor == null){ 
			editor = getDefaultSourcePropertyEditorInstance(null, property);
			if(editor != null) {
				editor.setDisplayName(property.getDisplayName());
			    setPropertyEditorCurrentValue(editor, currentValue);
			}
		
		} 
		return editor;
	}
	
	/**
	 * Unlike the archive variant, a blank componentLevel is treated as "flow" here. In that case
	 * the flow-level additionalInstances override from the flow's broker fragment replaces the
	 * value. Only an explicit non-"flow" componentLevel, such as "node", keeps currentValue.
	 */
	private static String getFlowAdditionalInstancesValueBaseOnNodeOrFlowSource(com.ibm.broker.config.appdev.Node node, BrokerArchiveDeployableMsgflowEntry flow,String currentValue){
			
			String nodeName = node.getNodeName();
			String override = BAREditorConfigureUtil.getOverrideValueOfNode(flow.getBrokerFragment().getDocumentElement(),nodeName, "componentLevel");
			if(override == null || override.trim().length() == 0){
				override = "flow";
			}
			if(override != null && override.trim().length() > 0 && override.equals("flow")){
				currentValue =  BAREditorConfigureUtil.getOverrideValueOfFlow(flow.getBrokerFragment().getDocumentElement(), "additionalInstances");
			}
		
		return currentValue;
	}
	
	/**
	 * Scans the subflow's properties for propertyKey. A user-defined property gets a type-derived
	 * editor, with a blank value replaced by its default. A promoted property loads a fresh model
	 * of its first overridden node's ".msgnode" type. It then tries the EMF descriptor, then the
	 * overridden node's API property, then a generic editor.
	 */
	private static IPropertyEditor getSubflowPropertyEditorInstance(String propertyKey, String currentValue, Vector configurableProperties, BrokerArchiveFile flowProj){
		IPropertyEditor editor = null;
		Iterator it = configurableProperties.iterator();
		while(it.hasNext()){			
			FlowProperty fp = (FlowProperty)it.next();
			if(fp.getName().equals(propertyKey)){
				if(fp.isUserDefined()){
					
					editor = getDefaultSourceUserDefinedPropertyEditorInstance(fp);
					if(editor != null){
						String defaultValue = fp.getDefaultValue().toString();
						if(currentValue == null || currentValue.length() == 0){
							currentValue = defaultValue;
						}
					    setPropertyEditorCurrentValue(editor, currentValue);
					}					
					return editor;
					
				}// For promoted properties from Nodes and Subflows...
				
				if(fp.isConfigurable() || fp instanceof PromotedProperty){					
					if(((PromotedProperty)fp).getOverriddenNodes().length > 0){
						String displayName = ((PromotedProperty)fp).getBundleName();
						if(displayName == null || displayName.length() == 0 || displayName.indexOf("AdditionalLinks") != -1)
						  displayName = ((PromotedProperty)fp).getOverriddenNodes()[0].getTypeName();
						if(displayName.indexOf("Node") != -1){
		    				displayName = displayName.replace("Node", "");//$NON-NLS-1$
		    			}
						displayName += ".msgnode";//$NON-NLS-1$
		            	newCurrentBAREditorFCMNode(displayName);
		            	
		            	if(currentValue != null && ((PromotedProperty)fp).getCompiler() != null && ((PromotedProperty)fp).getType().compareTo(FlowProperty.Type.BOOLEAN) == 0){
		        			currentValue = BrokerArchiveUtil.convertYesNotoBoolean(currentValue);
		        		}
						if(currentValue == null || currentValue.length() == 0){
							currentValue = ((PromotedProperty)fp).getDefaultValue().toString();
						}
		            	
		            	// The EMF lookup is skipped when the derived ".msgnode" name begins with
		            	// the overridden node's own name. In that case the node-property path
		            	// below is used.
		            	if(!displayName.startsWith(((PromotedProperty)fp).getOverriddenNodes()[0].getNodeName())){
		            		editor = getPropertyEditorInstance(displayName, ((PromotedProperty)fp).getName(), currentValue);
		            	}
		            					
						if(editor == null) {
							editor = getDefaultNodePropertyEditorFromSource(((PromotedProperty)fp).getOverriddenNodes()[0], flowProj, ((PromotedProperty)fp).getName(),displayName,currentValue);
						}
						if(editor == null){
							editor = getDefaultSourcePropertyEditorInstance(fp, null);
							if(editor != null) {
								String defaultValue = fp.getDefaultValue().toString();
								if(defaultValue != null && ((PromotedProperty)fp).getCompiler() != null && ((PromotedProperty)fp).getType().compareTo(FlowProperty.Type.BOOLEAN) == 0){
									currentValue = BrokerArchiveUtil.convertYesNotoBoolean(currentValue);
								}
								if(currentValue == null || currentValue.length() == 0){
									currentValue = defaultValue;
								}
								editor.setDisplayName(getSourcePropertyTranslatableName((PromotedProperty)fp));
								if(editor.getProperty() == null) {
								 editor.setProperty(fp); 
								}
							    setPropertyEditorCurrentValue(editor, currentValue);
							}
							// After the generic fallback the scan continues, so a later property
							// with the same name can replace this editor. If none does, this
							// editor is what the method returns.
							continue;
						} 
						
						return editor;
					}
				}
			}
		}
		
		return editor;
	}
	
	/**
	 * Same resolution as the BrokerArchiveFile overload, except that it has no step through the
	 * overridden node's API property. A failed EMF lookup goes straight to the generic editor.
	 */
	private static IPropertyEditor getSubflowPropertyEditorInstance(String propertyKey, String currentValue, Vector configurableProperties, BrokerArchiveIOFile flowProj){
		IPropertyEditor editor = null;
		Iterator it = configurableProperties.iterator();
		while(it.hasNext()){			
			FlowProperty fp = (FlowProperty)it.next();
			if(fp.getName().equals(propertyKey)){
				if(fp.isUserDefined()){
					
					editor = getDefaultSourceUserDefinedPropertyEditorInstance(fp);
					if(editor != null){
						String defaultValue = fp.getDefaultValue().toString();
						if(currentValue == null || currentValue.length() == 0){
							currentValue = defaultValue;
						}
					    setPropertyEditorCurrentValue(editor, currentValue);
					}					
					return editor;
					
				}// For promoted properties from Nodes and Subflows...
				
				if(fp.isConfigurable() || fp instanceof PromotedProperty){					
					if(((PromotedProperty)fp).getOverriddenNodes().length > 0){
						String displayName = ((PromotedProperty)fp).getBundleName();
						if(displayName == null || displayName.length() == 0 || displayName.indexOf("AdditionalLinks") != -1)
						  displayName = ((PromotedProperty)fp).getOverriddenNodes()[0].getTypeName();
						if(displayName.indexOf("Node") != -1){
		    				displayName = displayName.replace("Node", "");//$NON-NLS-1$
		    			}
						displayName += ".msgnode";//$NON-NLS-1$
		            	newCurrentBAREditorFCMNode(displayName);
		            	
		            	if(currentValue != null && ((PromotedProperty)fp).getCompiler() != null && ((PromotedProperty)fp).getType().compareTo(FlowProperty.Type.BOOLEAN) == 0){
		        			currentValue = BrokerArchiveUtil.convertYesNotoBoolean(currentValue);
		        		}
						if(currentValue == null || currentValue.length() == 0){
							currentValue = ((PromotedProperty)fp).getDefaultValue().toString();
						}
		            	
		            	if(!displayName.startsWith(((PromotedProperty)fp).getOverriddenNodes()[0].getNodeName())){
		            		editor = getPropertyEditorInstance(displayName, ((PromotedProperty)fp).getName(), currentValue);
		            	}
		            					
						if(editor == null){
							editor = getDefaultSourcePropertyEditorInstance(fp, null);
							if(editor != null) {
								String defaultValue = fp.getDefaultValue().toString();
								if(defaultValue != null && ((PromotedProperty)fp).getCompiler() != null && ((PromotedProperty)fp).getType().compareTo(FlowProperty.Type.BOOLEAN) == 0){
									currentValue = BrokerArchiveUtil.convertYesNotoBoolean(currentValue);
								}
								if(currentValue == null || currentValue.length() == 0){
									currentValue = defaultValue;
								}
								editor.setDisplayName(getSourcePropertyTranslatableName((PromotedProperty)fp));
								if(editor.getProperty() == null) {
								 editor.setProperty(fp); 
								}
							    setPropertyEditorCurrentValue(editor, currentValue);
							}
							continue;
						} 
						
						return editor;
					}
				}
			}
		}
		
		return editor;
	}
	
	/**
	 * Builds the editor class from the user-defined type by lower-casing it and capitalising the
	 * first letter. For example, type text "INTEGER" gives
	 * com.ibm.etools.mft.flow.properties.IntegerPropertyEditor. The property's default is parsed
	 * in as the initial value. With no type, the class name stays null, loading gives nothing, and
	 * a string editor is used.
	 */
	private static IPropertyEditor getDefaultSourceUserDefinedPropertyEditorInstance(FlowProperty fp){
		IPropertyEditor editor = null;
		String classpath;
		
		String classPrepend = "com.ibm.etools.mft.flow.properties.";
		String pluginId = "com.ibm.etools.mft.flow";
		if(fp != null){			
			String propertyDisplayName = fp.getName();
	        FlowProperty.Type type = fp.getType();
	        classpath = null;
	        if(classpath == null && type != null){
	        	  classpath = type.toString().toLowerCase();
	              classpath = classPrepend + classpath.substring(0, 1).toUpperCase() + classpath.substring(1) + "PropertyEditor";
	        }       
			editor = getDefaultPropertyEditorInstance(pluginId,classpath,propertyDisplayName, propertyDisplayName, fp.getDefaultValue().toString());
	       if(editor == null){
	        	editor = getDefaultStringPropertyEditorInstance(propertyDisplayName, fp.getDefaultValue().toString());
	        }
		}
		
		return editor;
	}
	
	/**
	 * Checks whether propertyName on this node is promoted to the flow. The flow's
	 * non-user-defined configurable properties are scanned, and their overridden nodes are
	 * compared to this node by name. For a match, the href text after its last '.' is compared, so
	 * an href ending "a.b.timeout" matches "timeout".
	 */
	public static boolean isPropertyPromoted(com.ibm.broker.config.appdev.Node node, MessageFlow flow,String propertyName){
		boolean promoted = false;
		Iterator props = flow.getFlowProperties().iterator();
		while(props.hasNext()){
			FlowProperty fproperty = (FlowProperty)props.next();
			if(!fproperty.isUserDefined() && fproperty.isConfigurable()){
				
				com.ibm.broker.config.appdev.Node[] nodes = ((PromotedProperty)fproperty).getOverriddenNodes();
				for(int i = 0; i < nodes.length;i++){
					if(nodes[i].getNodeName().equals(node.getNodeName())){
						String href = ((PromotedProperty)fproperty).href;
						href = href.substring(href.lastIndexOf(".") + 1);
						if(href.equals(propertyName)) return true;
						
					}
				}
				
				
			}
		}
		return promoted;
	}
	
	/**
	 * Walks the node's property names looking for a configurable property equal to propertyKey,
	 * and returns null when none qualifies. A blank value is taken from the node's current
	 * property value. The shared EMF node is tried before an editor built from the API property's
	 * own type.
	 */
	private static IPropertyEditor getDefaultNodePropertyEditorFromSource(
			com.ibm.broker.config.appdev.Node node,
			BrokerArchiveFile arc, String propertyKey, String nodeName, String currentValue)
	{
		if(node != null && arc != null && propertyKey != null){
			Enumeration enumerator = node.getPropertyNames();
			while(enumerator.hasMoreElements()){
				String property = (String)enumerator.nextElement();
				NodeProperty prop = node.findPropertyByName(propertyKey);
				if(propertyKey.equals(property) && prop.isConfigurable()){
					if(currentValue == null || currentValue.length() == 0){					
						currentValue = prop.getPropertyValue().toString();
						if(currentValue == null) currentValue = prop.getPropertyDefaultValue().toString();
					}
					IPropertyEditor editor = BAREditorConfigurePropertiesUtil.getPropertyEditorInstance(nodeName,prop.getPropertyName(),currentValue);
					if(editor == null){
						editor = getDefaultSourcePropertyEditorInstance(null, prop);
						if(editor != null){
							editor.setDisplayName(prop.getDisplayName());
							setPropertyEditorCurrentValue(editor, currentValue);
						}
					}
					return editor;
				} else{
					continue;
				}
			}
		}
		return null;
	}
	
	/**
	 * For a flow property, a promoted property whose overridden node marks the same-named property
	 * as not configurable gives null. Otherwise the promoted property's editor class and plug-in
	 * are used, with a class derived from the type when it names none. For a node property, the
	 * class comes from the property's editor, or from its value type when that is empty. The
	 * initial value is the property's default or current value.
	 */
	public static IPropertyEditor getDefaultSourcePropertyEditorInstance(FlowProperty fp, NodeProperty prop)
	{
        IPropertyEditor editor=null;
        String classpath = null;
        String classPrepend = "com.ibm.etools.mft.flow.properties.";
		String pluginId = "com.ibm.etools.mft.flow";
		
		if(fp != null){
		
			String propertyDisplayName = fp.getName();
	        FlowProperty.Type type = fp.getType();
	        classpath = null;
	        if(fp instanceof PromotedProperty){
	        	com.ibm.broker.config.appdev.Node node = ((PromotedProperty)fp).getOverriddenNodes()[0];
	        	if(node.findPropertyByName(propertyDisplayName) != null && !node.findPropertyByName(propertyDisplayName).isConfigurable()) return null;
	        	
	        	classpath = ((PromotedProperty)fp).getPropertyEditor();
	        	pluginId = ((PromotedProperty)fp).getPluginId();
	        }
	        
	        if(classpath == null && type != null){
	        	  classpath = type.toString().toLowerCase();
	              classpath = classPrepend + classpath.substring(0, 1).toUpperCase() + classpath.substring(1) + "PropertyEditor";
	        }
	        
			editor = getDefaultPropertyEditorInstance(pluginId,classpath,propertyDisplayName, propertyDisplayName, fp.getDefaultValue().toString());
	       if(editor == null){
	        	editor = getDefaultStringPropertyEditorInstance(propertyDisplayName, fp.getDefaultValue().toString());
	        }
		} else if(prop != null){
			if(!prop.isConfigurable()) return null;
			String name = prop.getPropertyName();
			NodeProperty.Type type = prop.getPropertyValueType();
	        classpath = prop.getEditor();
	        pluginId = prop.getPluginId();
	        if(classpath == null || classpath.isEmpty()){
	        	 String t = type.toString().toLowerCase();
	        	 classpath = classPrepend + t.substring(0, 1).toUpperCase() + t.substring(1) + "PropertyEditor";
	        }
		        
				editor = getDefaultPropertyEditorInstance(pluginId,classpath,name, name, prop.getPropertyValue().toString());
		       if(editor == null){
		        	editor = getDefaultStringPropertyEditorInstance(name, prop.getPropertyValue().toString());
		        }
		        
		}
		return editor;
	}
	
	/**
	 * Builds editors for a deployable message flow's own properties. A uri containing '#' keeps
	 * only the part after the first '#', so "f#p" gives "p". A blank override falls back to the
	 * archive's flow default, and "yes"/"no" are converted. Editors come from the name-based flow
	 * chain, or a string editor when none applies.
	 */
	public static HashMap<String, IPropertyEditor> getMsgFlowEditors(BrokerArchiveDeployableMsgflowEntry  flowProj, List businesNetworksTypeProperites){
	    HashMap<String, IPropertyEditor> map = new HashMap<String, IPropertyEditor>();
	    BrokerArchiveIOFile arc = null;
	    if(flowProj != null){
	    	arc = (BrokerArchiveIOFile)flowProj.getArchive();
	    	Iterator propertiesIterator = businesNetworksTypeProperites.iterator();
	    	while(propertiesIterator.hasNext()){
	    		Element propertyElement = (Element)propertiesIterator.next();
	    		String currentValue = null;
	    		 String uri = (propertyElement.getAttribute("uri"));
	    		 if(uri.indexOf("#") != -1){
	    			 uri = uri.split("#")[1];
	    		 }
	    		 try{
		    		 
		    		 String propertyName = BAREditorConfigureUtil.getPropertyName(propertyElement, arc);
		    		 currentValue = BAREditorConfigureUtil.getOverrideValue(propertyElement);
		    		 if(currentValue == null || currentValue.trim().length() == 0){
		    			 currentValue = flowProj.getArchive().getMsgFlowDefaultValue(uri, flowProj.getName(), propertyName, null, flowProj);
		             }
		    		 if(currentValue != null){
			             if(currentValue.equals("no") || currentValue.equals("yes")){
			            	 currentValue = BrokerArchiveUtil.convertYesNotoBoolean(currentValue);
			             }
		    		 }
		    		
		    		 IPropertyEditor propEditor = BAREditorConfigurePropertiesUtil.getFlowPropertyEditorInstance(propertyName, currentValue, null);
		    		 if(propEditor == null) propEditor = BAREditorConfigurePropertiesUtil.getDefaultStringPropertyEditorInstance(propertyName,currentValue);
		    		 
				    	if(propEditor != null){
					    	map.put(propEditor.getDisplayName() != null && propEditor.getDisplayName().trim().length() > 0 ? propEditor.getDisplayName() : propertyName, propEditor);
					    }
	    		 } catch(Exception e){
	    			Object[] args = new Object[]{e.getClass().getName()};
	    			Object[] translatedArgs = new Object[]{e.getClass().getName(), e.getMessage()};
	    			UtilityPlugin.getInstance().logError(800, args, translatedArgs, e);
	    		} 	    	
	    	}
	    } 
	    return map;
	}
}
