/*
 * Reads, builds and edits a WSDL definition that describes the data types and actions a
 * cooperative portlet exchanges, using the EMF WSDL and XSD models plus portlet-namespace param,
 * action and binding extensibility elements. load parses an IFile into the shared definition field
 * and records the file and read-only flag; save, addDataType and the data type removal methods
 * consult that flag, and save writes the model back through a WSDL4J writer. Adding a data type
 * runs a fixed chain: schema type, message part, port type operation, then binding operation with
 * its param and action elements, where each step feeds the next and a null result stops it.
 * Queries walk the same links backwards from a schema type to parts, operations, binding inputs or
 * outputs and their param and action elements. Removals cut those links and then drop the messages
 * and operations left without references, while the inner C2AWSDLInfo derives names and namespaces
 * from the file and the message information.
 */
package com.ibm.etools.portlet.cooperative.project;

import com.ibm.etools.portlet.PortletArtifactEdit;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.WSDLException;
import javax.wsdl.xml.WSDLWriter;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.ws.internal.parser.wsil.WebServicesParser;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingInput;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.BindingOutput;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.MessageReference;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.UnknownExtensibilityElement;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.wst.wsdl.WSDLPlugin;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Implementation of the WSDL file that contains the definition of a web
 * service that is exported by a data provider portlet.
 * 
 * 
 */
public class C2AWSDLFile {

   /**
    * DEFAULT_PREFIX_XSDSCHEMA = XSD schema namespace prefix
    */
   private static final String DEFAULT_PREFIX_XSDSCHEMA = "xsd"; //$NON-NLS-1$

   /**
    * DEFAULT_PREFIX_PORTLET = portlet namespace prefix
    */
   private static final String DEFAULT_PREFIX_PORTLET = "portlet"; //$NON-NLS-1$

   /**
    * DEFAULT_PREFIX_TNS = target namespace prefix
    */
   private static final String DEFAULT_PREFIX_TNS = "tns"; //$NON-NLS-1$

   /**
    * WSDL_NAMESPACE = WSDL namespace
    */
   private static final String WSDL_NAMESPACE = "http://schemas.xmlsoap.org/wsdl/"; //$NON-NLS-1$

   /**
    * XSDSCHEMA_NAMESPACE = XSD schema namespace
    */
   private static final String XSDSCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$

   /**
    * PORTLET_NAMESPACE = portlet namespace
    */
   private static final String PORTLET_NAMESPACE = "http://www.ibm.com/wps/c2a"; //$NON-NLS-1$

   /**
    * LOCAL_NAMESPACE_PREFIX = local namespace prefix
    */
   private static final String LOCAL_NAMESPACE_PREFIX = "http://"; //$NON-NLS-1$

   /**
    * Value that getActionType returns, and createAction writes as the action's type attribute,
    * when the project's portlet type is WP4 and the portlet information is absent or is not the
    * JSF portlet type.
    */
   private static final String SIMPLE_TYPE = "simple"; //$NON-NLS-1$

   /**
    * Value that getActionType returns for any project whose portlet type is not WP4; it ends up in
    * the type attribute of the portlet action element.
    */
   private static final String STANDARD_TYPE = "standard"; //$NON-NLS-1$
   /**
    * 
    * Internal class used to contain information required to create a WSDL
    * file. This data could be gathered from the user interface or from the
    * default, to simplify the creation of a WSDL file, only an instance of
    * this class must be passed into the create method.
    * 
    * 
    */
   class C2AWSDLInfo {

      /**
       * The WSDL file. Its last path segment without the extension becomes the definition prefix
       * behind the service, port type, binding and operation names, and its project supplies the
       * default target namespace.
       */
      private IFile file;

      /**
       * Portlet information used only by getActionType; it may be null, as removeDataTypeAll
       * passes null, and getActionType treats null like a non-JSF portlet.
       */
      private C2APortletInfo portletInfo;

      /**
       * Source of almost every value this class exposes; the constructor dereferences it right
       * away, so it must not be null.
       */
      private C2AMessageInfo messageInfo;

      /**
       * Namespace given to new messages, port types, bindings and the definition QName;
       * addDataTypeToExistingFile replaces it with the loaded definition's own target namespace
       * when that is set.
       */
      private String targetNamespace;

      /**
       * Namespace of the XSD schema that receives the data type and of the part type QName; it
       * falls back to the target namespace when the message information has none.
       */
      private String dataTypeNamespace;

      /**
       * Prefix put on newly created param elements; addDataTypeToExistingFile replaces the default
       * with whatever prefix the definition already binds to the portlet namespace.
       */
      private String portletPrefix;

      /**
       * Prefix used for the XML Schema namespace in a newly created schema; nothing in this class
       * changes it from the default.
       */
      private String schemaPrefix;

      /**
       * Prefix bound to the target namespace; set to the definition's existing prefix when one
       * exists.
       */
      private String tnsPrefix;

      /**
       * Cached file-derived name; computed once by getDefinitionPrefix and reused by every name
       * built from it.
       */
      private String definitionPrefix;

      /**
       * Cached operation base name computed once from the definition prefix.
       */
      private String operationPrefix;

      /**
       * Cached NCName-safe form of the data type; it is computed on first use, so a data type
       * changed later in the message information is not picked up by this instance.
       */
      private String validatedDataType;

      /**
       * Cached NCName-safe form of the action, computed on first use in the same way as the data
       * type.
       */
      private String validatedAction;

      /**
       * Create a C2AWSDLInfo with default values.
       * 
       * @param file -
       *           the WSDL file
       * @param portletInfo -
       *           portlet information
       * @param messageInfo -
       *           message information
       */
      public C2AWSDLInfo(IFile file, C2APortletInfo portletInfo, C2AMessageInfo messageInfo) {
         super();
         // Default prefixes are set first; addDataTypeToExistingFile may later overwrite the
         // portlet and tns prefixes through the setters.
         portletPrefix = DEFAULT_PREFIX_PORTLET;
         schemaPrefix = DEFAULT_PREFIX_XSDSCHEMA;
         tnsPrefix = DEFAULT_PREFIX_TNS;
         this.file = file;
         this.portletInfo = portletInfo;
         this.messageInfo = messageInfo;

         // Both namespaces come from the message information, and the checks below fill in either
         // one when it is null or empty.
         targetNamespace = messageInfo.getTargetNamespace();
         dataTypeNamespace = messageInfo.getDataTypeNamespace();
         if ((targetNamespace == null) || (targetNamespace.length() < 1)) {
            IVirtualComponent component = ComponentCore.createComponent(file.getProject());
            targetNamespace = getDefaultTargetNamespace(component);
         }
         // When no separate data type namespace is given, types are placed in a schema whose
         // target namespace equals the WSDL target namespace.
         if (dataTypeNamespace == null || dataTypeNamespace.length() < 1) {
            dataTypeNamespace = targetNamespace;
         }
      }

      public String getOldParam() {
         return messageInfo.getOldParam();
      }

      public String getOldAction() {
         return messageInfo.getOldAction();
      }

      public String getOldDataType() {
         return messageInfo.getOldDataType();
      }

      public String getOldTypeNamespace() {
         return messageInfo.getOldTypeNamespace();
      }

      public boolean isEdit() {
         return messageInfo.isEdit();
      }

      public String getJavaClass() {
         return messageInfo.getJavaClass();
      }

      public String getDataType() {
         return messageInfo.getDataType();
      }

      public String getAction() {
         return messageInfo.getAction();
      }

      public String getActionNameParameter() {
         return messageInfo.getActionNameParameter();
      }

      /**
       * An empty caption is turned into null so that setAttributeIfNecessary skips or removes the
       * caption attribute instead of writing an empty one.
       */
      public String getCaption() {
         String caption = messageInfo.getCaption();
         if (caption != null) {
            if (caption.length() > 0) {
               return caption;
            }
         }
         return null;
      }

      /**
       * Same empty-to-null rule as getCaption, applied to the caption written on the param
       * element.
       */
      public String getParamCaption() {
         String paramCaption = messageInfo.getParamCaption();
         if (paramCaption != null) {
            if (paramCaption.length() > 0) {
               return paramCaption;
            }
         }
         return null;
      }

      /**
       * Passes the stored value through C2AMessageInfo.getBoundTo, the same static mapping
       * getMessageInfo and getMessageInfos apply when reading a param's boundTo attribute back.
       */
      public String getBoundTo() {
         return C2AMessageInfo.getBoundTo(messageInfo.getBoundTo());
      }

      public boolean isInput() {
         return messageInfo.isInput();
      }

      /**
       * Called by addDataTypeToExistingFile so that new elements reuse the namespace of the
       * definition already loaded.
       */
      public void setTargetNamespace(String namespace) {
         this.targetNamespace = namespace;
      }

      public void setDataTypeNamespace(String namespace) {
         this.dataTypeNamespace = namespace;
      }

      /**
       * Set to the prefix the definition actually binds to the portlet namespace, so params
       * created by createParam match what findParam searches for.
       */
      public void setPortletPrefix(String prefix) {
         this.portletPrefix = prefix;
      }

      public void setSchemaPrefix(String prefix) {
         this.schemaPrefix = prefix;
      }

      /**
       * @param prefix
       */
      public void setTNSPrefix(String prefix) {
         // Records the prefix the definition binds to its target namespace.
         this.tnsPrefix = prefix;
      }

      public String getTargetNamespace() {
         return targetNamespace;
      }

      public String getDataTypeNamespace() {
         return dataTypeNamespace;
      }

      public String getPortletPrefix() {
         return portletPrefix;
      }

      public String getSchemaPrefix() {
         return schemaPrefix;
      }

      public String getTNSPrefix() {
         return tnsPrefix;
      }

      /**
       * Definition QName local part, e.g. file orders.wsdl gives orders_Service; getPortTypeName
       * builds the same string.
       */
      public String getDefinitionName() {
         return getDefinitionPrefix() + "_Service"; //$NON-NLS-1$
      }

      /**
       * Reads the project's portlet type through a read-only PortletArtifactEdit: any type other
       * than WP4 yields "standard"; WP4 with no portlet information or a portlet type other than
       * the JSF one yields "simple"; WP4 with the JSF portlet type falls through to null, which
       * makes createAction leave out or remove the type attribute.
       */
      public String getActionType(IVirtualComponent module) {
         PortletArtifactEdit nature = PortletArtifactEdit.getPortletArtifactEditForRead(module);
         try {
            if (!"WP4".equals(nature.getPortletType())) { //$NON-NLS-1$
               return STANDARD_TYPE;
            }
            if (portletInfo == null
                     || !"com.ibm.etools.portal.designtime.portlet.jsf".equals(portletInfo.getPortletType())) { //$NON-NLS-1$
               return SIMPLE_TYPE;
            }
         } finally {
            // Disposal sits in finally so the artifact edit is released on both early returns as
            // well as on the fall-through path.
            nature.dispose();
         }

         return null;
      }

      /**
       * Base name is the NCName-safe data type for input and the NCName-safe action for output,
       * else the definition prefix, with suffix _Request or _Response. The scan counts messages
       * from zero; at the first message whose local name equals base plus suffix, the base gets
       * that position appended and the scan stops. Example: data type Order, input, and the third
       * message checked is named Order_Request, so n is 2 and the result is Order2_Request.
       */
      public String getMessageName(Map messageMap) {
         String namePrefix = null;
         if (isInput()) {
            namePrefix = getPreferredStringFromDataType();
         } else {
            namePrefix = getPreferredStringFromAction();
         }
         if (namePrefix == null) {
            namePrefix = getDefinitionPrefix();
         }
         String suffix = isInput() ? "_Request" : "_Response"; //$NON-NLS-1$ //$NON-NLS-2$
         boolean found = false;
         int n = 0;
         String prefix = namePrefix;
         // The map comes from definition.getMessages, so its values are Message objects and
         // iteration order follows the map.
         for (Iterator iter = messageMap.keySet().iterator(); iter.hasNext();) {
            Message m = (Message) messageMap.get(iter.next());
            if ((prefix + suffix).equals(m.getQName().getLocalPart())) {
               prefix = namePrefix + Integer.toString(n);
               found = true;
            }
            if (found) {
               namePrefix = prefix;
               break;
            }
            n++;
         }
         namePrefix += suffix;
         return namePrefix;
      }

      /**
       * NCName-safe data type plus _Input or _Output, e.g. input data type "my type" gives
       * my_type_Input; findParam later matches the param's partname attribute against this name.
       */
      public String getPartName() {
         String preferredName = getPreferredStringFromDataType();
         if (isInput()) {
            return preferredName + "_Input"; //$NON-NLS-1$
         }
         return preferredName + "_Output"; //$NON-NLS-1$
      }

      public String getPortTypeName() {
         return getDefinitionPrefix() + "_Service"; //$NON-NLS-1$
      }

      /**
       * Starts from the operation prefix and re-scans every operation after each rename, appending
       * a counter to the base until no name collides. Example: base orders with existing orders
       * and orders0 gives orders0 on the first pass, orders1 on the second, and orders1 is
       * returned on the third.
       */
      public String getOperationName(List operationList) {
         String operationName = getOperationPrefix();
         boolean found = false;
         int n = 0;
         String name = operationName;
         while (true) {
            found = false;
            for (int i = 0; i < operationList.size(); ++i) {
               Operation operation = (Operation) operationList.get(i);

               if (name.equals(operation.getName())) {
                  name = operationName + Integer.toString(n);
                  found = true;
                  break;
               }
            }
            if (!found) {
               operationName = name;
               break;
            }
            n++;
         }
         return operationName;
      }

      /**
       * Works on the enclosing object's definition namespace map and checks prefixes, not URIs.
       * Each collision appends the counter to the prefix already tried, so with tns and tns0 taken
       * the result is tns01 (tns to tns0, then tns0 to tns01).
       */
      public String getNamespacePrefix(String prefix) {
         int n = 0;
         boolean found = false;
         String newPrefix = prefix;
         Map namespaces = definition.getNamespaces();
         while (true) {
            found = false;
            for (Iterator iter = namespaces.keySet().iterator(); iter.hasNext();) {
               String namespace = (String) iter.next();
               if (namespace.equals(newPrefix)) {
                  newPrefix = newPrefix + Integer.toString(n);
                  found = true;
                  break;
               }
            }
            if (!found) {
               break;
            }
            n++;
         }
         return newPrefix;
      }

      /**
       * Binding QName local part, e.g. orders.wsdl gives orders_Binding; createBinding uses it
       * only when it creates a new binding.
       */
      public String getBindingName() {
         return getDefinitionPrefix() + "_Binding"; //$NON-NLS-1$
      }

      /**
       * Fallback order: explicit parameter from the message information, then the NCName-safe data
       * type, then the definition prefix, so a param name is produced whenever the file name
       * yields a prefix.
       */
      public String getParamName() {
         String param = messageInfo.getParameter();
         if ((param != null) && (param.length() > 0)) {
            return param;
         }
         param = getPreferredStringFromDataType();
         if ((param == null) || (param.length() == 0)) {
            param = getDefinitionPrefix();
         }
         return param;
      }

      /**
       * makeNCValidString replaces slash, question mark, ampersand, colon and space with
       * underscores and drops one leading period; null or empty input stays null, so the cache is
       * retried on every call in that case.
       */
      private String getPreferredStringFromDataType() {
         if (validatedDataType == null) {
            validatedDataType = makeNCValidString(getDataType(), '_');
         }
         return validatedDataType;
      }

      /**
       * Used as the response message name base; null when the action is null or empty, and
       * getMessageName then falls back to the definition prefix.
       */
      private String getPreferredStringFromAction() {
         if (validatedAction == null) {
            validatedAction = makeNCValidString(getAction(), '_');
         }
         return validatedAction;
      }

      /**
       * Keeps the text after the last slash, unless the slash is the final character, and cuts at
       * the last period unless it is the first character. Example: a/b.c gives b, and .hidden
       * stays .hidden.
       */
      private String getOperationPrefix() {
         if (operationPrefix == null) {
            String operationName = getDefinitionPrefix();
            int index = operationName.lastIndexOf('/');
            if ((index >= 0) && (index < (operationName.length() - 1))) {
               operationName = operationName.substring(index + 1);
            }
            index = operationName.lastIndexOf('.');
            if (index > 0) {
               operationName = operationName.substring(0, index);
            }
            operationPrefix = operationName;
         }
         return operationPrefix;
      }

      /**
       * Takes the last path segment and cuts off the extension together with the dot before it,
       * then trims and turns spaces into underscores. Example: "Order Service.wsdl" has extension
       * wsdl at index 14, substring up to 13 gives "Order Service", and the result is
       * Order_Service.
       */
      private String getDefinitionPrefix() {
         if (definitionPrefix == null) {
            String name = file.getFullPath().lastSegment();
            if (name != null) {
               String ext = file.getFileExtension();
               if (ext != null) {
                  int index = name.lastIndexOf(ext);
                  if (index > 0) {
                     name = name.substring(0, index - 1);
                  }
               }
               definitionPrefix = name.trim().replace(' ', '_');
            }
         }
         return definitionPrefix;
      }
   }

   /**
    * Set by load and cleared by close; while true, save, addDataType, removeDataTypeAll and
    * removeDataTypeFromAction return without touching the model.
    */
   private boolean isReadOnly = false;

   /**
    * EMF model shared by every method; null until load parses a file or addDataType creates a
    * definition, and close sets it back to null.
    */
   private Definition definition;

   /**
    * File recorded by load; save writes to its local location, and addDataType derives names and
    * namespaces from it through C2AWSDLInfo.
    */
   private IFile wsdlFile;

   /**
    * Passed to getActionType when createAction writes the action's type attribute; the no-argument
    * constructor leaves it null.
    */
   private IVirtualComponent module;

   /**
    * Creates a new uninitialized C2AWSDLFile.
    */
   public C2AWSDLFile() {
      super();
   }

   /**
    * Creates a new uninitialized C2AWSDLFile for the given module. The module
    * is used to determine the action type of the portlet.
    */
   public C2AWSDLFile(IVirtualComponent aModule) {
      super();
      module = aModule;
   }

   /**
    * Parses the IFile to use an EMF based WSDL parser in order to retrieve
    * attributes from the file.
    * 
    * @param file
    *           IFile resource to load
    * @return boolean <code>true</code> if the file was successfully
    *         loaded, <code>false</code> otherwise
    */
   public boolean load(IFile file, boolean readOnly) {
      // The file and read-only flag are recorded before the existence check, so a missing file
      // still becomes the target of a later addDataType and save even though this returns false.
      wsdlFile = file;
      isReadOnly = readOnly;
      if ((wsdlFile != null) && (wsdlFile.exists())) {
         // Builds a platform resource URI from the workspace path and lets the web services parser
         // produce the definition, which is cast to the EMF WSDL model type.
         URI uri = URI.createPlatformResourceURI(file.getFullPath().toString());
         WebServicesParser parser = new WebServicesParser();
         definition = (Definition) parser.getWSDLDefinition(uri.toString());
         return true;
      }
      return false;
   }

   /**
    * Uses a WSDL4J WSDLWriter to save the definition to the IFile that was
    * loaded.
    * 
    * @return boolean <code>true</code> if the file was successfully saved,
    *         <code>false</code> otherwise
    */
   public boolean save() throws IOException, CoreException {
      // A read-only file is never written and the caller gets false.
      if (!isReadOnly) {
         PrintWriter writer = null;
         try {
            // Writes straight to the file system location rather than through the workspace API,
            // which is why the resource is refreshed afterwards.
            writer = new PrintWriter(new FileOutputStream(wsdlFile.getLocation().toFile()));
            WSDLWriter wsdlWriter = WSDLPlugin.INSTANCE.createWSDL4JFactory().newWSDLWriter();
            wsdlWriter.writeWSDL(definition, writer);

         } catch (FileNotFoundException e) {
            // A missing location or a WSDL serialization error is reported as false instead of an
            // exception; CoreException from the refresh still propagates.
            return false;
         } catch (WSDLException e) {
            return false;
         } finally {
            if (writer != null) {
               writer.close();
            }
            // Refreshing in finally keeps the workspace in step with the disk even when writing
            // failed part way.
            wsdlFile.refreshLocal(IResource.DEPTH_ZERO, null);
         }
         return true;
      }
      return false;
   }

   /**
    * Deletes the resources associated with the editing of the wsdl file. This
    * is normally called when the wsdl editor has been closed.
    */
   public void close() {
      // Drops the model and clears the read-only flag; the recorded file stays, so addDataType
      // after close builds a new definition for the same file.
      isReadOnly = false;
      definition = null;
   }

   /**
    * Gets an attribute of the WSDL file. This value is the target namespace
    * attribute value.
    * 
    * @return String the namespace
    */
   public String getTargetNamespace() {
      // Null when nothing has been loaded or created yet.
      if (definition != null) {
         return definition.getTargetNamespace();
      }
      return null;
   }

   /**
    * Gets the namespace map for this wsdl file.
    * 
    * @return Map the map of namespaces
    */
   public Map getNamespaces() {
      // Returns the definition's live prefix-to-namespace map, or null when nothing is loaded.
      if (definition != null) {
         return definition.getNamespaces();
      }
      return null;
   }

   /**
    * Gets the data types defined in the schemas of this WSDL file.
    * 
    * @return EList a list of <code>C2ADataTypeInfo</code>, one for each
    *         type definition
    */
   public EList getDataTypes() {
      // Produces one entry per type definition in every XSD schema of the types section, including
      // types no message uses; the result is empty, never null, when nothing is loaded or there is
      // no types section.
      BasicEList list = new BasicEList();
      if (definition != null) {
         Types types = (Types) definition.getTypes();
         if (types != null) {
            EList extElements = types.getEExtensibilityElements();
            for (Iterator extIter = extElements.iterator(); extIter.hasNext();) {
               Object element = extIter.next();
               if (element instanceof XSDSchemaExtensibilityElement) {
                  XSDSchemaExtensibilityElement xsdElement = (XSDSchemaExtensibilityElement) element;
                  EList typeDefs = xsdElement.getSchema().getTypeDefinitions();
                  if (typeDefs != null) {
                     for (Iterator typeIter = typeDefs.iterator(); typeIter.hasNext();) {
                        XSDTypeDefinition def = (XSDTypeDefinition) typeIter.next();
                        String namespace = xsdElement.getSchema().getTargetNamespace();
                        String name = def.getName();
                        String typeClass = null;

                        // Reverse lookup from the type to its params; the Java class of the first
                        // param found labels the type, and typeClass stays null when no param uses
                        // it.
                        C2AMessageInfo[] infos = getMessageInfos(namespace, name);
                        if ((infos != null) && (infos.length > 0)) {
                           typeClass = infos[0].getJavaClass();
                        }
                        C2ADataTypeInfo info = new C2ADataTypeInfo(name, namespace, typeClass);
                        list.add(info);
                     }
                  }
               }
            }
            // Returns the same list the final return would give; the early exit only skips the
            // outer null checks.
            return list;
         }
      }
      return list;
   }

   /**
    * Gets the actions that use the data types of this WSDL file.
    * 
    * @return EList a list of <code>C2AActionInfo</code>, one for each
    *         message information found
    */
   public EList getActions() {
      // Emits one C2AActionInfo for every param that uses each data type, so an action bound to
      // two types, or a type used by two params, produces several entries with no merging.
      BasicEList list = new BasicEList();
      EList types = getDataTypes();

      for (Iterator iter = types.iterator(); iter.hasNext();) {
         C2ADataTypeInfo type = (C2ADataTypeInfo) iter.next();
         String namespace = type.getNamespace();
         String typeName = type.getDataType();
         C2AMessageInfo[] infos = this.getMessageInfos(namespace, typeName);
         for (int i = 0; (infos != null) && (i < infos.length); ++i) {
            String action = infos[i].getAction();
            String param = infos[i].getActionNameParameter();
            String caption = infos[i].getCaption();
            boolean isInput = infos[i].isInput();
            C2AActionInfo actionInfo = new C2AActionInfo(action, param, isInput, caption);
            list.add(actionInfo);
         }
      }
      return list;
   }

   /**
    * Get the Extensibility Elements for a data type.
    * 
    * @param typeNamespace -
    *           the namespace of the data type
    * @param dataType -
    *           the data type NCName
    */
   private Map getExtElements(String typeNamespace, String dataType) {
      // Joins the model in three passes: parts whose type QName equals the given namespace and
      // name, then port type inputs and outputs whose message contains such a part, then the
      // binding inputs and outputs of the matching operations. Returns a map from each binding
      // input or output extensibility element list to its part, or null when no part or no
      // operation matches; the map can still be empty when no binding refers to the operations.
      if ((dataType == null) || (dataType.length() == 0)) {
         return null;
      }
      if ((typeNamespace == null) || (typeNamespace.length() == 0)) {
         return null;
      }
      // Find Parts using the Data Type
      BasicEList targetParts = new BasicEList();
      EList messages = this.definition.getEMessages();
      Message message;
      Part part;
      for (Iterator messageIter = messages.iterator(); messageIter.hasNext();) {
         message = (Message) messageIter.next();
         EList parts = message.getEParts();
         for (Iterator partIter = parts.iterator(); partIter.hasNext();) {
            part = (Part) partIter.next();
            if (new QName(typeNamespace, dataType).equals(part.getTypeName())) {
               targetParts.add(part);
            }
         }
      }
      if (targetParts.isEmpty()) {
         return null;
      }
      // find Operations with Inputs or Outputs with the Parts and the Message
      Map targetData = new HashMap();
      EList portTypes = this.definition.getEPortTypes();
      PortType portType;
      Operation operation;
      for (Iterator portTypeIter = portTypes.iterator(); portTypeIter.hasNext();) {
         portType = (PortType) portTypeIter.next();
         EList operations = portType.getEOperations();
         for (Iterator opIter = operations.iterator(); opIter.hasNext();) {
            operation = (Operation) opIter.next();
            Input input = (Input) operation.getEInput();
            if (input != null) {
               for (int k = 0; k < targetParts.size(); ++k) {
                  part = (Part) targetParts.get(k);
                  // A part's EMF container is the message that holds it, which is what the port
                  // type input or output references.
                  message = (Message) part.eContainer();
                  if (message.equals(input.getEMessage())) {
                     // Keyed by the input object, so when one message holds two matching parts the
                     // later part replaces the earlier one.
                     targetData.put(input, part);
                  }
               }
            }
            Output output = (Output) operation.getEOutput();
            if (output != null) {
               for (int k = 0; k < targetParts.size(); ++k) {
                  part = (Part) targetParts.get(k);
                  message = (Message) part.eContainer();
                  if (message.equals(output.getEMessage())) {
                     targetData.put(output, part);
                  }
               }
            }
         }
      }
      if (targetData.isEmpty()) {
         return null;
      }
      // lookup the ExtensibilityElements for the Part, Message
      Map extElements = new HashMap();
      EList bindings = definition.getEBindings();
      for (Iterator bindingIter = bindings.iterator(); bindingIter.hasNext();) {
         Binding binding = (Binding) bindingIter.next();
         EList bindingOperations = binding.getEBindingOperations();
         for (Iterator bindingOpIter = bindingOperations.iterator(); bindingOpIter.hasNext();) {
            BindingOperation bindingOperation = (BindingOperation) bindingOpIter.next();
            operation = (Operation) bindingOperation.getEOperation();
            BindingInput input = (BindingInput) bindingOperation.getEBindingInput();
            if ((input != null) && (operation != null)) {
               for (Iterator itr = targetData.keySet().iterator(); itr.hasNext();) {
                  Object data = itr.next();
                  if (data.equals(operation.getEInput())) {
                     // eGet with the extensibility elements feature returns the binding input's
                     // live element list, which serves both as the map key and as the list callers
                     // scan and edit.
                     extElements.put(input.eGet(WSDLPackage.eINSTANCE
                              .getExtensibleElement_EExtensibilityElements()), targetData.get(data));
                  }
               }
            }
            BindingOutput output = (BindingOutput) bindingOperation.getEBindingOutput();
            if ((output != null) && (operation != null)) {
               for (Iterator itr = targetData.keySet().iterator(); itr.hasNext();) {
                  Object data = itr.next();
                  if (data.equals(operation.getEOutput())) {
                     extElements.put(output.eGet(WSDLPackage.eINSTANCE
                              .getExtensibleElement_EExtensibilityElements()), targetData.get(data));
                  }
               }
            }
         }
      }
      return extElements;
   }

   /**
    * Gets the message information for a data type and an action.
    * 
    * @param typeNamespace
    *           the namespace of the data type
    * @param dataType
    *           Data type
    * @param actionString
    *           the action name, or <code>null</code> for any action
    * @param isInput
    *           <code>true</code> for an input, <code>false</code> otherwise
    * @return the message information, or <code>null</code> if not found
    */
   public C2AMessageInfo getMessageInfo(String typeNamespace, String dataType, String actionString, boolean isInput) {
      // Returns the first portlet param whose DOM parent is the requested input or output tag and,
      // when actionString is given, whose binding operation carries an action with that name (or
      // whose action element's parent element has it). Attributes from each param inspected are
      // copied into the result as the scan goes, so the returned values are those of the param
      // that matched last.
      if ((dataType == null) || (dataType.length() == 0)) {
         return null;
      }
      if ((typeNamespace == null) || (typeNamespace.length() == 0)) {
         return null;
      }
      Map extElements = getExtElements(typeNamespace, dataType);
      if (extElements == null) {
         return null;
      }
      if (extElements.isEmpty()) {
         return null;
      }
      // The result starts with the data type, its namespace and the WSDL target namespace; param
      // and action attributes are added below.
      C2AMessageInfo messageInfo = new C2AMessageInfo();
      messageInfo.setDataTypeNamespace(typeNamespace);
      messageInfo.setDataType(dataType);
      messageInfo.setNamespace(this.getTargetNamespace());

      String tagname = isInput ? "input" : "output"; //$NON-NLS-1$ //$NON-NLS-2$
      ExtensibilityElement paramElement = null;
      Element actionElement = null;
      for (Iterator itr = extElements.keySet().iterator(); itr.hasNext();) {
         EList list = (EList) itr.next();
         for (int i = 0; i < list.size(); ++i) {
            ExtensibilityElement extElement = (ExtensibilityElement) list.get(i);
            if (!(extElement instanceof UnknownExtensibilityElement)) {
               // Must be an UnknownExtensibilityElement for the portlet
               // namespace
               continue;
            }
            String namespace = extElement.getElement().getNamespaceURI();
            String localName = extElement.getElement().getLocalName();
            if (PORTLET_NAMESPACE.equals(namespace) && "param".equals(localName)) { //$NON-NLS-1$
               // verify param extensibility element name with input or
               // output name from the <binding>
               Part part = (Part) extElements.get(list);
               // The param's container is the binding input or output, whose container is the
               // binding operation that findParam needs.
               BindingOperation op = (BindingOperation) extElement.getContainer().getContainer();
               // When a param for this part and direction exists, a param with a different
               // partname attribute refers to some other part and is skipped; a param without that
               // attribute is kept.
               ExtensibilityElement param = findParam(op, part, isInput);
               if (param != null) {
                  if (extElement.getElement().hasAttribute("partname")) { //$NON-NLS-1$
                     if (!extElement.getElement().getAttribute("partname").equals( //$NON-NLS-1$
                        param.getElement().getAttribute("partname"))) { //$NON-NLS-1$
                        continue;
                     }
                  }
               }
               // check if the action is within the action element
               if (actionString != null) {
                  // The action lives on the binding operation that holds the param, not inside the
                  // param.
                  Element element = getActionForParam(extElement);
                  if ((element == null) || (!actionString.equals(element.getAttribute("name")))) { //$NON-NLS-1$
                     Node parent = element.getParentNode();
                     if ((parent != null) && (parent.getNodeType() == Node.ELEMENT_NODE)) {
                        if (!actionString.equals(((Element) parent).getAttribute("name"))) { //$NON-NLS-1$
                           continue;
                        }
                     }
                  }
                  actionElement = element;
               }
               Element element = ((UnknownExtensibilityElement) extElement).getElement();
               if (element == null) {
                  continue;
               }
               // Copies the param attributes; a missing or empty class attribute means the type is
               // handled as java.lang.String.
               String boundTo = element.getAttribute("boundTo"); //$NON-NLS-1$
               messageInfo.setBoundTo(C2AMessageInfo.getBoundTo(boundTo));
               messageInfo.setParamCaption(element.getAttribute("caption")); //$NON-NLS-1$
               String javaClass = element.getAttribute("class"); //$NON-NLS-1$
               if ((javaClass != null) && (javaClass.length() > 0)) {
                  messageInfo.setJavaClass(javaClass);
               } else {
                  messageInfo.setJavaClass("java.lang.String"); //$NON-NLS-1$
               }
               Node parent = element.getParentNode();
               // getNodeName gives the qualified name, so this matches only when the WSDL input
               // element is written without a prefix; an output param leaves the input flag as it
               // was.
               if ((parent != null) && ((Node) parent).getNodeName().equals("input")) { //$NON-NLS-1$
                  messageInfo.setInput(true);
               }
               // check to see if containing operation type is specified
               // and set the type
               if ((parent != null) && tagname.equals(parent.getNodeName())) {
                  // setup info
                  String name = null;
                  if (!element.hasAttribute("name")) { //$NON-NLS-1$
                     part = (Part) extElements.get(list);
                     name = part.getName();
                  } else {
                     name = element.getAttribute("name"); //$NON-NLS-1$
                  }
                  if ((name == null) || (name.length() <= 0)) {
                     actionElement = null;
                     continue;
                  }
                  messageInfo.setParameter(name);
                  paramElement = extElement;
                  break;
               }
               // A param of the other direction clears any action it selected so that it cannot be
               // returned with another param.
               actionElement = null;
               continue;
            }
         }
         if (paramElement != null) {
            break;
         }
      }
      // No action element after the scan means that a requested action was not found, so the
      // lookup fails; with no action requested, the action is read from the matched param's
      // binding operation, or stays null when no param matched.
      if (actionElement == null) {
         if (actionString != null) {
            return null;
         }
         actionElement = getActionForParam(paramElement);
      }

      // The action name comes from the action element's name attribute, or else from the name
      // attribute of its parent element.
      if (actionElement != null) {
         String action = null;
         if (!actionElement.hasAttribute("name")) { //$NON-NLS-1$
            Node parent = actionElement.getParentNode();
            if ((parent != null) && (parent.getNodeType() == Node.ELEMENT_NODE)) {
               action = ((Element) parent).getAttribute("name"); //$NON-NLS-1$
            }
         } else {
            action = actionElement.getAttribute("name"); //$NON-NLS-1$
         }
         messageInfo.setAction(action);
         messageInfo.setActionNameParameter(actionElement.getAttribute("actionNameParameter")); //$NON-NLS-1$
         messageInfo.setCaption(actionElement.getAttribute("caption")); //$NON-NLS-1$
         messageInfo.setDescription(actionElement.getAttribute("description")); //$NON-NLS-1$
      }
      return messageInfo;
   }

   /**
    * Gets the message information of every param that uses a data type.
    * 
    * @param typeNamespace
    *           the namespace of the data type
    * @param dataType
    *           Data type
    * @return the message information, or <code>null</code> if none found
    */
   public C2AMessageInfo[] getMessageInfos(String typeNamespace, String dataType) {
      // Unlike getMessageInfo, this keeps every portlet param of the data type, whatever its
      // direction or action, and reports the direction from whether the param's DOM parent is
      // named input.
      if ((dataType == null) || (dataType.length() == 0)) {
         return null;
      }
      if ((typeNamespace == null) || (typeNamespace.length() == 0)) {
         return null;
      }
      Map extElements = getExtElements(typeNamespace, dataType);
      if (extElements == null) {
         return null;
      }
      if (extElements.isEmpty()) {
         return null;
      }

      List mInfoList = new ArrayList();
      ExtensibilityElement paramElement = null;
      Element actionElement = null;
      for (Iterator itr = extElements.keySet().iterator(); itr.hasNext();) {
         EList list = (EList) itr.next();
         for (int i = 0; i < list.size(); ++i) {
            ExtensibilityElement extElement = (ExtensibilityElement) list.get(i);
            if (!(extElement instanceof UnknownExtensibilityElement)) {
               // Must be an UnknownExtensibilityElement for the portlet
               // namespace
               continue;
            }
            String namespace = extElement.getElement().getNamespaceURI();
            String localName = extElement.getElement().getLocalName();
            if (PORTLET_NAMESPACE.equals(namespace) && "param".equals(localName)) { //$NON-NLS-1$
               boolean isInput = false;
               Element element = ((UnknownExtensibilityElement) extElement).getElement();
               if (element == null) {
                  continue;
               }
               // A param detached from any DOM parent has no direction and is skipped.
               Node parent = element.getParentNode();
               if (parent == null) {
                  continue;
               }
               // set type to the param
               if (((Node) parent).getNodeName().equals("input")) { //$NON-NLS-1$
                  isInput = true;
               }
               // verify param extensibility element name with
               // input_Name or output_Name from the <binding>
               Part part = (Part) extElements.get(list);
               BindingOperation op = (BindingOperation) extElement.getContainer().getContainer();
               ExtensibilityElement param = findParam(op, part, isInput);
               if (param != null) {
                  if (extElement.getElement().hasAttribute("partname")) { //$NON-NLS-1$
                     if (!extElement.getElement().getAttribute("partname").equals( //$NON-NLS-1$
                        (param.getElement().getAttribute("partname")))) { //$NON-NLS-1$
                        continue;
                     }
                  }
               }
               C2AMessageInfo messageInfo = new C2AMessageInfo();
               messageInfo.setDataTypeNamespace(typeNamespace);
               messageInfo.setDataType(dataType);
               messageInfo.setNamespace(this.getTargetNamespace());
               messageInfo.setInput(isInput);
               String boundTo = element.getAttribute("boundTo"); //$NON-NLS-1$
               messageInfo.setBoundTo(C2AMessageInfo.getBoundTo(boundTo));
               messageInfo.setParamCaption(element.getAttribute("caption")); //$NON-NLS-1$
               // The class attribute is copied even when present but empty; only an absent
               // attribute falls back to java.lang.String.
               if (element.hasAttribute("class")) { //$NON-NLS-1$
                  messageInfo.setJavaClass(element.getAttribute("class")); //$NON-NLS-1$
               } else {
                  messageInfo.setJavaClass("java.lang.String"); //$NON-NLS-1$
               }
               // The name attribute, or the part name when that is empty, becomes the parameter;
               // only a named param is remembered for the action lookup below.
               String name = element.getAttribute("name"); //$NON-NLS-1$
               if ((name == null) || (name.length() < 1)) {
                  part = (Part) extElements.get(list);
                  name = part.getName();
               }
               if ((name != null) && (name.length() > 0)) {
                  messageInfo.setParameter(name);
                  paramElement = extElement;
               }
               // The action comes from the binding operation holding the remembered param, with
               // the same name-or-parent-name rule as getMessageInfo.
               actionElement = getActionForParam(paramElement);
               if (actionElement != null) {
                  String action = null;
                  if (!actionElement.hasAttribute("name")) { //$NON-NLS-1$
                     parent = actionElement.getParentNode();
                     if ((parent != null) && (parent.getNodeType() == Node.ELEMENT_NODE)) {
                        action = ((Element) parent).getAttribute("name"); //$NON-NLS-1$
                     }
                  } else {
                     action = actionElement.getAttribute("name"); //$NON-NLS-1$
                  }
                  messageInfo.setAction(action);
                  messageInfo.setActionNameParameter(actionElement.getAttribute("actionNameParameter")); //$NON-NLS-1$
                  messageInfo.setCaption(actionElement.getAttribute("caption")); //$NON-NLS-1$
                  messageInfo.setDescription(actionElement.getAttribute("description")); //$NON-NLS-1$
               }
               mInfoList.add(messageInfo);
            }
         }
      }
      // Callers check for null rather than an empty array when the type has no params.
      if (mInfoList.isEmpty()) {
         return null;
      }
      C2AMessageInfo[] messageInfos = new C2AMessageInfo[mInfoList.size()];
      mInfoList.toArray(messageInfos);
      return messageInfos;
   }

   /**
    * Climbs from a param to its binding input or output and on to the binding operation, then
    * returns the DOM element of the first unknown extensibility element there in the portlet
    * namespace named action; null for a null param, a detached param or a container that is not a
    * binding operation.
    */
   protected Element getActionForParam(ExtensibilityElement paramElement) {
      if (paramElement == null) {
         return null;
      }

      // Get the binding input or output that contains the param
      EObject inputOutput = paramElement.eContainer();
      if (inputOutput == null) {
         return null;
      }

      EObject eOperation = inputOutput.eContainer();
      if (eOperation instanceof BindingOperation) {
         List extList = ((BindingOperation) eOperation).getEExtensibilityElements();
         if (extList == null) {
            return null;
         }

         for (int i = 0; i < extList.size(); i++) {
            Object object = extList.get(i);
            if (object instanceof UnknownExtensibilityElement) {
               UnknownExtensibilityElement extElement = (UnknownExtensibilityElement) object;
               String namespace = extElement.getElement().getNamespaceURI();
               String localName = extElement.getElement().getLocalName();
               if (PORTLET_NAMESPACE.equals(namespace) && "action".equals(localName)) { //$NON-NLS-1$
                  return extElement.getElement();
               }
            }
         }
         return null;
      }
      return null;
   }

   /**
    * Check to see if this file has Input operations.
    * 
    * @return <code>true</code> if this file has Inputs, <code>false</code>
    *            otherwise
    */
   public boolean isFileForInput() {
      // True as soon as any operation of any port type has an input; false when nothing is loaded.
      if (definition == null) {
         return false;
      }
      EList portTypes = this.definition.getEPortTypes();
      for (int i = 0; i < portTypes.size(); ++i) {
         PortType portType = (PortType) portTypes.get(i);
         EList operations = portType.getEOperations();
         for (int j = 0; j < operations.size(); ++j) {
            Operation operation = (Operation) operations.get(j);
            if (operation.getInput() != null) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Check to see if this file has Output operations.
    * 
    * @return <code>true</code> if this file has Outputs, <code>false</code>
    *            otherwise
    */
   public boolean isFileForOutput() {
      // Mirror of isFileForInput that looks at operation outputs.
      if (definition == null) {
         return false;
      }
      EList portTypes = this.definition.getEPortTypes();
      for (int i = 0; i < portTypes.size(); ++i) {
         PortType portType = (PortType) portTypes.get(i);
         EList operations = portType.getEOperations();
         for (int j = 0; j < operations.size(); ++j) {
            Operation operation = (Operation) operations.get(j);
            if (operation.getOutput() != null) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Adds a data type and its action to the WSDL definition. The definition
    * is created if it does not exist yet.
    * 
    * @param portletInfo
    *           the portlet information
    * @param messageInfo
    *           the message information
    */
   public void addDataType(C2APortletInfo portletInfo, C2AMessageInfo messageInfo) {
      // A read-only file or message information without a data type leaves the model untouched.
      if (isReadOnly) {
         return;
      }
      if (!checkRequired(messageInfo)) {
         return;
      }
      // Wraps the file recorded by load with the portlet and message information, so load should
      // run first even for a file that does not exist yet.
      C2AWSDLInfo info = new C2AWSDLInfo(wsdlFile, portletInfo, messageInfo);
      if (definition == null) {
         addDataTypeToNewFile(info);
      } else {
         addDataTypeToExistingFile(info);
      }
   }

   /**
    * Remove all of the data associated with an action in the file.
    * 
    * @param actionName
    *           the action NCName
    * @param isInput
    *           <code>true</code> for an input, <code>false</code>
    *           otherwise
    */
   public void removeAction(String actionName, boolean isInput) {
      // Find the existing Binding Operation
      BindingOperation bindingOperation;
      // Requires a loaded definition. Only the first port type whose binding has an operation with
      // this action is changed: its binding side for the direction is removed, and once neither
      // side remains the binding operation and the port type operation are removed as well;
      // otherwise only the matching side of the port type operation is cleared.
      Operation operation;
      // Find the PortType that contains the action
      EList portTypes = definition.getEPortTypes();
      PortType portType;

      for (Iterator portTypeIter = portTypes.iterator(); portTypeIter.hasNext();) {
         portType = (PortType) portTypeIter.next();
         bindingOperation = getBindingOperationForAction(portType, actionName);
         operation = getOperationForAction(portType, actionName);
         if (bindingOperation == null) {
            continue;
         }
         // remove Binding Operation
         if (isInput) {
            bindingOperation.setEBindingInput(null);
         } else {
            bindingOperation.setEBindingOutput(null);
         }
         // An empty binding operation means the action no longer exists, so the operation it names
         // is removed from the port type too.
         if ((bindingOperation.getEBindingInput() == null) && (bindingOperation.getEBindingOutput() == null)) {
            Binding binding = getBindingForPortType(portType);
            if (binding != null) {
               binding.getEBindingOperations().remove(bindingOperation);
            }
            EList operations = portType.getEOperations();
            if (operation != null) {
               operations.remove(operation);
            }
         } else {
            if (isInput) {
               operation.setEInput(null);
            } else {
               operation.setEOutput(null);
            }
         }
         break;
      }
      // Messages that no operation references after the removal are dropped.
      deleteUnusedMessages();
   }

   /**
    * Remove data type from all actions that use it.
    * 
    * @param type
    */
   public void removeDataTypeAll(C2ADataTypeInfo type) {
      if (isReadOnly) {
         return;
      }
      if (type == null) {
         return;
      }
      if (definition == null) {
         return;
      }

      // Param information has to be gathered before the type and its parts are deleted, because
      // the lookup follows those parts; the steps below then remove the schema type, its message
      // parts and empty messages, and port type operations left without input and output.
      C2AMessageInfo[] infos = getMessageInfos(type.getNamespace(), type.getDataType());

      // Delete the XSDTypeDefinition from the Schema
      XSDTypeDefinition typeDef = deleteType(type);

      // Delete the Message by deleting the part
      EList deletedParts = deleteMessage(typeDef);

      // Delete expired PortType(s)
      EList deletedOperations = deletePortType();

      // Delete references in Bindings
      for (int i = 0; (infos != null) && (i < infos.length); ++i) {
         // The information object is built with no portlet information only to carry the param
         // direction that deleteBindingOperation uses.
         C2AWSDLInfo info = new C2AWSDLInfo(wsdlFile, null, infos[i]);
         deleteBindingOperation(deletedOperations, deletedParts, info);
      }
   }

   /**
    * Remove data type from an action.
    * 
    * @param type
    * @param action
    */
   public void removeDataTypeFromAction(C2ADataTypeInfo type, C2AActionInfo action) {
      if (isReadOnly) {
         return;
      }
      if (type == null) {
         return;
      }
      if (definition == null) {
         return;
      }

      // A type used by exactly one param is removed completely; otherwise only the part and param
      // belonging to this action are removed.
      C2AMessageInfo[] infos = getMessageInfos(type.getNamespace(), type.getDataType());
      if (infos.length == 1) {
         removeDataTypeAll(type);
      } else {
         // Find the PortType that contains the action
         EList portTypes = definition.getEPortTypes();
         // Only the first port type is searched for the action.
         PortType portType = (PortType) portTypes.get(0);
         Operation operation = getOperationForAction(portType, action.getAction());
         Message message = null;

         if (operation != null) {
            if (action.isInput()) {
               message = operation.getEInput().getEMessage();
            } else {
               message = operation.getEOutput().getEMessage();
            }
            // deleteBindingOperation removes the param and returns the part of this type; the part
            // is then taken out of the message, an empty message is dropped, and deletePortType
            // clears operation sides whose message is gone.
            Part part = deleteBindingOperation(type, message, operation, action);
            message.getEParts().remove(part);
            if (message.getEParts().size() == 0) {
               definition.getEMessages().remove(message);
            }
         }
         deletePortType();
      }
   }

   /**
    * Check to see if there is enough information in the message information
    * in order to create the WSDL file.
    * 
    * @param messageInfo
    * @return <code>true</code> if enough information is available to create
    *            the WSDL file or add a data type or action, <code>false</code>
    *            otherwise
    */
   protected boolean checkRequired(C2AMessageInfo messageInfo) {
      // Needs only a non-null data type; an empty string still passes.
      if ((messageInfo != null) && (messageInfo.getDataType() != null)) {
         return true;
      }
      return false;
   }

   /**
    * Get the Command that will create the WSDL file with the specified WSDL
    * information.
    * 
    * @param file
    *           the WSDL file
    * @param portletInfo
    *           the portlet information
    * @param messageInfo
    *           the message information
    * 
    * @return Command to be executed to add a new data type and action
    */
   public static Command getDataTypeCommand(IFile file, C2APortletInfo portletInfo, C2AMessageInfo messageInfo) {
      return new C2AAddDataTypeUtil(file, portletInfo, messageInfo);
   }

   /**
    * Get the Command that will create the WSDL file with the specified WSDL
    * information.
    * 
    * @param wsdlFile
    *           the WSDL file
    * @param portletInfo
    *           the portlet information
    * @param messageInfo
    *           the message information
    * 
    * @return Command to be executed to add a new data type and action
    */
   public static Command getDataTypeCommand(C2AWSDLFile wsdlFile, C2APortletInfo portletInfo,
            C2AMessageInfo messageInfo) {
      return new C2AAddDataTypeUtil(wsdlFile, portletInfo, messageInfo);
   }

   /**
    * Create a valid namespace URI for a WSDL file. This will be based on the
    * name of the default module.
    * 
    * @return String the target namespace to use for the WSDL file
    */
   public static String getDefaultTargetNamespace(IVirtualComponent module) {
      return LOCAL_NAMESPACE_PREFIX + module.getName().toLowerCase();
   }

   /**
    * Given a table of invalid NCName characters, and a replacement character,
    * make a valid String suitable for use as an NCName. Invalid NCName
    * characters are the following: <code><ul>
    * <li>'/'</li>
    * <li>'?'</li>
    * <li>':'</li>
    * <li>'&'</li>
    * <li>' '</li>
    * <li>'.' - if found at the beginning of the String</li>
    * </ul></code>
    * 
    * @param string
    *           the orignal string
    * @param replaceChar
    *           the character to substitute
    * 
    * @return String a valid NCName
    */
   public static String makeNCValidString(String string, char replaceChar) {
      // These five characters are replaced; the leading period rule is applied in makeValidString.
      char[] invalidChars = {'/', '?', '&', ':', ' '};
      return makeValidString(string, invalidChars, replaceChar);
   }

   /**
    * Given a table of invalid characters, and a replacement character, make a
    * valid String. The first character of a String should also cannot be a
    * period ('.') character.
    * 
    * @param string
    *           the original string
    * @param invalidChars
    *           an array of characters considered invalid
    * @param replaceChar
    *           the character to substitute
    * 
    * @return String a valid String
    */
   public static String makeValidString(String string, char[] invalidChars, char replaceChar) {
      // Replaces every listed character and then removes one leading period. Example: "..a?b"
      // becomes "..a_b" and then ".a_b", since a single period is removed. The original instance
      // is returned when nothing changed, and null is returned for null or empty input.
      boolean modified = false;
      if ((string != null) && (string.length() > 0)) {
         StringBuffer buf = new StringBuffer(string);
         for (int i = 0; i < invalidChars.length; ++i) {
            for (int j = 0; j < buf.length(); ++j) {
               if (buf.charAt(j) == invalidChars[i]) {
                  buf.setCharAt(j, replaceChar);
                  modified = true;
               }
            }
         }
         // Cannot start with '.' in XML
         if (buf.charAt(0) == '.') {
            buf.delete(0, 1);
            modified = true;
         }
         return modified ? buf.toString() : string;
      }
      return null;
   }

   /**
    * Looks only in the schema whose target namespace equals the type's namespace, removes the
    * first type definition of that name, and drops the whole schema element once it holds no
    * contents; returns the removed definition, or null when there is no types section or no such
    * schema.
    */
   protected XSDTypeDefinition deleteType(C2ADataTypeInfo type) {
      Types types = definition.getETypes();
      XSDTypeDefinition typeDef = null;
      if (types != null) {
         List extElements = types.getEExtensibilityElements();

         XSDSchemaExtensibilityElement schema = null;

         for (int i = 0; i < extElements.size(); ++i) {
            if (!(extElements.get(i) instanceof XSDSchemaExtensibilityElement)) {
               continue;
            }
            XSDSchemaExtensibilityElement tempSchema = (XSDSchemaExtensibilityElement) extElements.get(i);
            if (tempSchema.getSchema().getTargetNamespace().equals(type.getNamespace())) {
               schema = tempSchema;
               break;
            }
         }
         if (schema != null) {
            XSDSchema xsdSchema = schema.getSchema();
            EList contents = xsdSchema.getContents();
            for (Iterator itr = contents.iterator(); itr.hasNext();) {
               Object o = itr.next();
               if (!(o instanceof XSDTypeDefinition)) {
                  continue;
               }
               XSDTypeDefinition comp = (XSDTypeDefinition) o;
               if (comp.getName().equals(type.getDataType())) {
                  typeDef = comp;
                  break;
               }
            }
            contents.remove(typeDef);
            if (contents.size() == 0) {
               extElements.remove(schema);
            }
         }
      }
      return typeDef;
   }

   /**
    * For each message, the first part typed by the definition's namespace and name is recorded and
    * removed. Any message that ends up with no parts, including one that had none, is collected
    * and removed after the scan, so the list is not changed while it is iterated; the removed
    * parts are returned for the binding cleanup.
    */
   protected EList deleteMessage(XSDTypeDefinition typeDef) {
      EList messages = definition.getEMessages();
      BasicEList messagesToRemove = new BasicEList();
      BasicEList deletedParts = new BasicEList();
      Part part = null;
      Message tempMessage = null;
      for (Iterator iter = messages.iterator(); iter.hasNext();) {
         tempMessage = (Message) iter.next();
         EList tempParts = tempMessage.getEParts();
         for (Iterator partIter = tempParts.iterator(); partIter.hasNext();) {
            Part tempPart = (Part) partIter.next();
            if (tempPart.getTypeName().equals(new QName(typeDef.getTargetNamespace(), typeDef.getName()))) {
               part = tempPart;
               deletedParts.add(part);
               break;
            }
         }
         tempParts.remove(part);
         tempParts = tempMessage.getEParts();
         if (tempParts.size() < 1) {
            messagesToRemove.add(tempMessage);
         }
      }
      for (int i = 0; i < messagesToRemove.size(); ++i) {
         messages.remove((Message) messagesToRemove.get(i));
      }
      return deletedParts;
   }

   /**
    * Clears the input or output of every operation whose message is no longer in the definition,
    * then removes operations left with neither side; the returned list accumulates across all port
    * types and is matched by name in deleteBindingOperation.
    */
   protected EList deletePortType() {
      EList portTypes = definition.getEPortTypes();
      EList messages = definition.getEMessages();
      BasicEList list = new BasicEList();
      for (int i = 0; i < portTypes.size(); ++i) {
         PortType portType = (PortType) portTypes.get(i);
         EList operations = portType.getEOperations();
         for (Iterator iter = operations.iterator(); iter.hasNext();) {
            Operation operation = (Operation) iter.next();
            Message temp = null;
            Input input = (Input) operation.getEInput();
            Output output = (Output) operation.getEOutput();
            if (input != null) {
               temp = input.getEMessage();
               if (!messages.contains(temp)) {
                  operation.setEInput(null);
               }
            }
            if (output != null) {
               temp = output.getEMessage();
               if (!messages.contains(temp)) {
                  operation.setEOutput(null);
               }
            }
            if ((operation.getEInput() == null) && (operation.getEOutput() == null)) {
               list.add(operation);
            }
         }
         // Operations are removed after the iteration over the same list has finished.
         for (int r = 0; r < list.size(); ++r) {
            operations.remove((Operation) list.get(r));
         }
      }
      return list;
   }

   /**
    * A message is kept when any operation of any port type uses it as input or output; the found
    * flag ends the port type loop early and is reset before the next message.
    */
   protected void deleteUnusedMessages() {
      EList messages = definition.getEMessages();
      BasicEList list = new BasicEList();
      boolean found = false;
      for (Iterator messageIter = messages.iterator(); messageIter.hasNext();) {
         Message message = (Message) messageIter.next();
         EList portTypes = definition.getEPortTypes();
         for (Iterator portTypeIter = portTypes.iterator(); portTypeIter.hasNext() && !found;) {
            PortType portType = (PortType) portTypeIter.next();
            EList operations = portType.getEOperations();
            for (Iterator operationsIter = operations.iterator(); operationsIter.hasNext();) {
               Operation operation = (Operation) operationsIter.next();
               Input input = (Input) operation.getEInput();
               Message inputMessage = null;
               Message outputMessage = null;
               if (input != null) {
                  inputMessage = input.getEMessage();
               }
               Output output = (Output) operation.getEOutput();
               if (output != null) {
                  outputMessage = output.getEMessage();
               }
               if ((message.equals(inputMessage)) || (message.equals(outputMessage))) {
                  found = true;
                  break;
               }
            }
         }
         if (found) {
            found = false;
         } else {
            list.add(message);
         }
      }
      for (Iterator delete = list.iterator(); delete.hasNext();) {
         messages.remove(delete.next());
      }
   }

   /**
    * Finds the part of the message whose resolved XSD type matches the type's namespace and name,
    * removes that part's param from the action's binding operation for the action's direction, and
    * removes the binding input or output once it is empty. The binding operation itself is removed
    * when neither side keeps any extensibility element; the part is returned for the caller to
    * delete.
    */
   protected Part deleteBindingOperation(C2ADataTypeInfo type, Message message, Operation operation,
            C2AActionInfo action) {
      Part part = null;
      EList parts = message.getEParts();
      boolean keepOp = false;
      for (Iterator partIterator = parts.iterator(); partIterator.hasNext();) {
         Part tempPart = (Part) partIterator.next();
         // getTypeDefinition resolves the part's schema type, so the part must still refer to a
         // type the model can resolve.
         if (tempPart.getTypeDefinition().getTargetNamespace().equals(type.getNamespace())) {
            if (tempPart.getTypeDefinition().getName().equals(type.getDataType())) {
               part = tempPart;
               break;
            }
         }
      }
      BindingOperation bindingOperation = getBindingOperationForAction((PortType) operation.getContainer(), action
               .getAction());

      ExtensibilityElement param = findParam(bindingOperation, part, action.isInput());
      if (param != null) {
         if (action.isInput()) {
            List els = bindingOperation.getBindingInput().getExtensibilityElements();

            for (int e = 0; e < els.size(); ++e) {
               if (els.get(e).equals(param)) {
                  els.remove(e);
                  if (els.size() > 0) {
                     keepOp = true;
                     break;
                  }
                  bindingOperation.setBindingInput(null);
                  break;
               }
            }
         } else {
            List els = bindingOperation.getBindingOutput().getExtensibilityElements();

            for (int e = 0; e < els.size(); ++e) {
               if (els.get(e).equals(param)) {
                  els.remove(e);
                  if (els.size() > 0) {
                     keepOp = true;
                     break;
                  }
                  bindingOperation.setBindingOutput(null);
                  break;
               }
            }
         }

      }
      // The side opposite the removed param also keeps the binding operation alive when it still
      // has extensibility elements.
      if (action.isInput()) {
         if ((bindingOperation.getBindingOutput() != null)
                  && (bindingOperation.getBindingOutput().getExtensibilityElements().size() > 0)) {
            keepOp = true;
         }
      } else if ((bindingOperation.getBindingInput() != null)
               && (bindingOperation.getBindingInput().getExtensibilityElements().size() > 0)) {
         keepOp = true;
      }
      if (!keepOp) {
         Binding binding = (Binding) bindingOperation.getContainer();
         binding.getEBindingOperations().remove(bindingOperation);
      }
      return part;
   }

   /**
    * Binding operations named like a removed port type operation are queued and removed per
    * binding after iteration. For the rest, each deleted part's param in the direction of info is
    * removed; on the input side the binding input is cleared right after that, while the output
    * side is cleared only once its list is empty.
    */
   protected void deleteBindingOperation(EList deletedOperations, EList deletedParts, C2AWSDLInfo info) {
      EList bindings = definition.getEBindings();
      BasicEList list = new BasicEList();
      for (int i = 0; i < bindings.size(); ++i) {
         Binding binding = (Binding) bindings.get(i);
         EList bindingOperations = binding.getEBindingOperations();
         for (Iterator iter = bindingOperations.iterator(); iter.hasNext();) {
            boolean notDeleted = true;
            BindingOperation bindingOperation = (BindingOperation) iter.next();
            Operation op;
            for (Iterator opIter = deletedOperations.iterator(); opIter.hasNext();) {
               op = (Operation) opIter.next();
               if (bindingOperation.getName().equals(op.getName())) {
                  list.add(bindingOperation);
                  notDeleted = false;
                  break;
               }
            }

            for (Iterator partIter = deletedParts.iterator(); partIter.hasNext() && notDeleted;) {
               Part part = (Part) partIter.next();
               ExtensibilityElement param = findParam(bindingOperation, part, info.isInput());

               if (param != null) {
                  if (info.isInput()) {
                     List els = bindingOperation.getBindingInput().getExtensibilityElements();

                     for (int e = 0; e < els.size(); ++e) {
                        if (els.get(e).equals(param)) {
                           els.remove(e);
                           bindingOperation.setBindingInput(null);
                           break;
                        }
                     }
                  } else {
                     List els = bindingOperation.getBindingOutput().getExtensibilityElements();

                     for (int e = 0; e < els.size(); ++e) {
                        if (els.get(e).equals(param)) {
                           els.remove(e);
                           if (els.size() == 0) {
                              bindingOperation.setBindingOutput(null);
                           }
                           break;
                        }
                     }
                  }

               }
            }
         }
         // The queue is not reset between bindings, so each binding removes every queued operation
         // it holds.
         for (int r = 0; r < list.size(); ++r) {
            bindingOperations.remove((BindingOperation) list.get(r));
         }
      }
   }

   /**
    * Create a WSDL definition. The information necessary to create it must be
    * contained in the given C2AWSDLInfo.
    */
   protected void addDataTypeToNewFile(C2AWSDLInfo info) {
      // Create the Definitions
      createDefinition(info);
   }

   /**
    * Add a data type to the existing WSDL definition. The information
    * necessary must be contained in the given C2AWSDLInfo.
    */
   protected void addDataTypeToExistingFile(C2AWSDLInfo info) {
      // With nothing loaded the data type goes into a brand-new definition instead.
      if (definition == null) {
         addDataTypeToNewFile(info);
         return;
      }
      // New messages, port types and bindings reuse the namespace of the existing definition when
      // it has one, otherwise the definition takes the computed namespace.
      if (definition.getTargetNamespace() != null) {
         info.setTargetNamespace(definition.getTargetNamespace());
      }
      if (definition.getQName() == null) {
         definition.setQName(new QName(info.getTargetNamespace(), info.getDefinitionName()));
      }
      if (definition.getTargetNamespace() == null) {
         definition.setTargetNamespace(info.getTargetNamespace());
      }
      String prefix = definition.getPrefix(WSDL_NAMESPACE);
      if (prefix != null) {
         definition.addNamespace(null, WSDL_NAMESPACE);
      }
      // The prefix already bound to the portlet namespace is reused, else portlet is bound, and
      // info records it so that createParam uses the same prefix that findParam searches for.
      prefix = definition.getPrefix(PORTLET_NAMESPACE);
      if (prefix == null) {
         prefix = DEFAULT_PREFIX_PORTLET;
         definition.addNamespace(prefix, PORTLET_NAMESPACE);
      }
      info.setPortletPrefix(prefix);

      // The target namespace gets the tns prefix when no prefix is bound to it yet.
      prefix = definition.getPrefix(definition.getTargetNamespace());
      if (prefix == null) {
         prefix = DEFAULT_PREFIX_TNS;
         definition.addNamespace(prefix, definition.getTargetNamespace());
      }
      info.setTNSPrefix(prefix);
      // For an edit, the old type is first detached from the old action; params that still use the
      // old type then get the new Java class attribute, or lose it when the class is empty or
      // java.lang.String, before the new type is added below.
      if (info.isEdit()) {
         this.removeDataTypeFromAction(new C2ADataTypeInfo(info.getOldDataType(), info.getOldTypeNamespace(), null),
                  new C2AActionInfo(info.getOldAction(), null, info.isInput()));

         Map extElements = getExtElements(info.getOldTypeNamespace(), info.getOldDataType());
         if (extElements != null) {
            for (Iterator itr = extElements.keySet().iterator(); itr.hasNext();) {
               EList list = (EList) itr.next();
               for (int i = 0; i < list.size(); ++i) {
                  ExtensibilityElement extElement = (ExtensibilityElement) list.get(i);
                  if (!(extElement instanceof UnknownExtensibilityElement)) {
                     // Must be an UnknownExtensibilityElement for the
                     // portlet
                     // namespace
                     continue;
                  }
                  String namespace = extElement.getElement().getNamespaceURI();
                  String localName = extElement.getElement().getLocalName();
                  if (PORTLET_NAMESPACE.equals(namespace) && "param".equals(localName)) { //$NON-NLS-1$
                     String javaClass = info.getJavaClass();
                     if (javaClass != null && javaClass.length() > 0) {
                        if (!javaClass.equals("java.lang.String")) { //$NON-NLS-1$
                           setAttributeIfNecessary(extElement.getElement(), "class", info.getJavaClass()); //$NON-NLS-1$
                        } else {
                           extElement.getElement().removeAttribute("class"); //$NON-NLS-1$
                        }
                     } else {
                        extElement.getElement().removeAttribute("class"); //$NON-NLS-1$
                     }
                  }
               }
            }
         }
      }

      // Same chain as for a new file: schema type, message part, port type operation, binding; a
      // null result at any step stops the rest.
      Types types = createTypes(info);
      if (types == null) {
         return;
      }
      Part part = createMessage(types, info);
      if (part == null) {
         return;
      }
      Operation operation = createPortType(part, info);
      if (operation == null) {
         return;
      }
      createBinding(operation, part, info);
   }

   protected void createDefinition(C2AWSDLInfo info) {
      // Create the Definition
      definition = WSDLFactory.eINSTANCE.createDefinition();
      definition.setQName(new QName(info.getTargetNamespace(), info.getDefinitionName()));
      definition.setTargetNamespace(info.getTargetNamespace());
      // Add to set of default namespaces
      definition.addNamespace(DEFAULT_PREFIX_PORTLET, PORTLET_NAMESPACE);
      definition.addNamespace(DEFAULT_PREFIX_TNS, info.getTargetNamespace());
      definition.addNamespace("", WSDL_NAMESPACE); //$NON-NLS-1$

      // WSDL4J's populated extension registry is attached before anything is built, so the
      // definition carries the standard extension registrations when it is serialized.
      definition.setExtensionRegistry(WSDLPlugin.INSTANCE.createWSDL4JFactory()
               .newPopulatedExtensionRegistry());

      // Building the DOM element here lets getDocument supply the document that createParam,
      // createAction and createPortletBinding need; each of them creates nothing when there is no
      // document.
      definition.updateElement();

      // Create the Types
      Types types = createTypes(info);
      if (types == null) {
         return;
      }
      // Create the Message
      Part part = createMessage(types, info);
      if (part == null) {
         return;
      }
      // Create the PortType
      Operation operation = createPortType(part, info);
      if (operation == null) {
         return;
      }
      // Create the Binding
      createBinding(operation, part, info);
   }

   /**
    * Searches the namespaces of the definition to determine if there is an
    * identical namespace.
    * 
    * @param namespace
    *           the namespace to find
    * @return <code>true</code> if found false otherwise
    */
   protected boolean hasNamespace(String namespace) {
      // Compares namespace URIs, the map values, not prefixes.
      Map namespaces = definition.getNamespaces();
      String ns;
      for (Iterator iter = namespaces.keySet().iterator(); iter.hasNext();) {
         ns = (String) namespaces.get(iter.next());
         if (namespace.equals(ns)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Create the Types ExtensibilityElement.
    * 
    * @param info -
    *           the information necessary to create the file.
    */
   protected Types createTypes(C2AWSDLInfo info) {
      // Create the Types
      if (!hasNamespace(info.getDataTypeNamespace())) {
         // A data type namespace not yet bound gets a fresh prefix derived from tns, e.g. tns0
         // when tns is taken.
         definition.addNamespace(info.getNamespacePrefix(DEFAULT_PREFIX_TNS), info.getDataTypeNamespace());
      }

      Types types = definition.getETypes();
      if (types == null) {
         // The types section is created once and reused for every later data type.
         types = (Types) definition.createTypes();
         // Set the enclosing definition so that we can later
         // save our changes.
         types.setEnclosingDefinition(definition);
         definition.setTypes(types);
      }

      // Create the schema first
      createSchema(types, info);
      return types;
   }

   protected void createSchema(Types types, C2AWSDLInfo info) {
      // Create the Types
      List extElements = types.getEExtensibilityElements();

      XSDSchemaExtensibilityElement schema = null;

      // Each data type namespace has one schema; an existing schema with that target namespace
      // receives the new type.
      for (int i = 0; i < extElements.size(); ++i) {
         if (!(extElements.get(i) instanceof XSDSchemaExtensibilityElement)) {
            continue;
         }
         XSDSchemaExtensibilityElement tempSchema = (XSDSchemaExtensibilityElement) extElements.get(i);
         if (tempSchema.getSchema().getTargetNamespace().equals(info.getDataTypeNamespace())) {
            schema = tempSchema;
            break;
         }
      }
      if (schema == null) {
         schema = WSDLFactory.eINSTANCE.createXSDSchemaExtensibilityElement();
         // Set the enclosing definition so that we can later save our
         // changes.
         schema.setEnclosingDefinition(definition);
         XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();
         String prefix = info.getSchemaPrefix();
         if (prefix == null) {
            prefix = DEFAULT_PREFIX_XSDSCHEMA;
         }
         // A new schema maps its schema-for-schema prefix, xsd unless changed, to the XML Schema
         // namespace in its own prefix map so type references can use it.
         xsdSchema.setSchemaForSchemaQNamePrefix(prefix);
         xsdSchema.setTargetNamespace(info.getDataTypeNamespace());
         Map qNamePrefixToNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();
         qNamePrefixToNamespaceMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), XSDSCHEMA_NAMESPACE);
         schema.setSchema(xsdSchema);

         types.addExtensibilityElement(schema);
      }

      createSchemaType(schema, info);
   }

   /**
    * A type with the same name in this schema is replaced rather than duplicated, and the new
    * definition is appended, so an edited type moves to the end of the schema. A Java class other
    * than java.lang.String yields an empty complex type; java.lang.String yields a simple type
    * whose base is a new simple type object named xsd:string.
    */
   protected void createSchemaType(XSDSchemaExtensibilityElement schema, C2AWSDLInfo info) {
      XSDTypeDefinition typeDef = null;
      XSDSchema xsdSchema = schema.getSchema();
      EList contents = xsdSchema.getContents();
      for (Iterator itr = contents.iterator(); itr.hasNext();) {
         Object o = itr.next();
         if (!(o instanceof XSDTypeDefinition)) {
            continue;
         }
         XSDTypeDefinition comp = (XSDTypeDefinition) o;
         if (comp.getName().equals(info.getDataType())) {
            typeDef = comp;
            break;
         }
      }
      if (typeDef != null) {
         xsdSchema.getContents().remove(typeDef);
      }
      String rtType = info.getJavaClass();
      if (!rtType.equals("java.lang.String")) { //$NON-NLS-1$
         typeDef = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
         typeDef.setName(info.getDataType());
      } else {
         typeDef = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
         typeDef.setName(info.getDataType());

         XSDSimpleTypeDefinition base = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
         base.setName("xsd:string"); //$NON-NLS-1$
         ((XSDSimpleTypeDefinition) typeDef).setBaseTypeDefinition(base);
      }

      xsdSchema.getContents().add(typeDef);
   }

   /**
    * Creates a Message for the WSDL file.
    * 
    * @param types
    * @param info
    *           the information necessary to create the file.
    * @return the Part that references the data type
    */
   protected Part createMessage(Types types, C2AWSDLInfo info) {
      // Finds the first port type whose binding has an operation for this action and takes its
      // input or output reference for the direction; when that message already has a part of this
      // type, the part is returned and nothing is added.
      Message message = null;
      Object o = null;
      Operation operation = null;
      EList portTypes = this.definition.getEPortTypes();
      for (Iterator iter = portTypes.iterator(); iter.hasNext();) {
         operation = getOperationForAction((PortType) iter.next(), info.getAction());
         if (operation == null) {
            continue;
         }
         if (info.isInput()) {
            o = operation.getEInput();
         } else {
            o = operation.getEOutput();
         }
         break;
      }
      boolean found = false;
      Part part = null;
      QName typeName = new QName(info.getDataTypeNamespace(), info.getDataType());

      EList messages = definition.getEMessages();
      Message tempMessage = null;
      // The non-short-circuit test still keeps the loop from running when no input or output
      // reference was found.
      for (Iterator iter = messages.iterator(); iter.hasNext() & (o != null);) {
         tempMessage = (Message) iter.next();
         if (tempMessage.equals(((MessageReference) o).getEMessage())) {
            message = tempMessage;
            EList parts = message.getEParts();
            for (Iterator iter1 = parts.iterator(); iter1.hasNext();) {
               part = (Part) iter1.next();
               if (part.getTypeName().equals(typeName)) {
                  found = true;
                  break;
               }
            }
            break;
         }
      }
      if (found) {
         return part;
      }

      // An input always gets a new message named from the data type, whereas an output part is
      // added to the existing output message of the action when there is one.
      if (info.isInput() || (message == null)) {
         message = (Message) definition.createMessage();
         message.setQName(new QName(info.getTargetNamespace(), info.getMessageName(definition.getMessages())));
         message.setEnclosingDefinition(definition);
         definition.addMessage(message);
      }
      part = (Part) definition.createPart();
      if (info.getPartName() != null) {
         part.setName(info.getPartName());
      }
      // The part refers to the type by namespace and name; getExtElements and deleteMessage later
      // match parts by this QName.
      part.setTypeName(new QName(info.getDataTypeNamespace(), info.getDataType()));

      message.addPart(part);

      return part;
   }

   /**
    * The part's container is the message it was added to. Each port type is searched for the
    * action's operation: one already referencing the message is returned unchanged, and one whose
    * side for this direction is taken is discarded. With several port types, portType and
    * operation end as the last iteration left them, so a new operation goes into the last port
    * type; with none, a port type named like orders_Service is created.
    */
   protected Operation createPortType(Part part, C2AWSDLInfo info) {
      if (part == null) {
         return null;
      }
      if (info == null) {
         return null;
      }
      Message message = (Message) part.getContainer();
      EList portTypes = definition.getEPortTypes();
      PortType portType = null;
      Operation operation = null;
      if (!portTypes.isEmpty()) {
         for (Iterator iter = portTypes.iterator(); iter.hasNext();) {
            portType = (PortType) iter.next();
            operation = getOperationForAction(portType, info.getAction());

            if (operation != null) {
               if (this.hasMessage(message, operation, info)) {
                  return operation;
               }
               if (info.isInput()) {
                  if (operation.getInput() != null) {
                     // Cannot insert into same operation type
                     operation = null;
                     continue;
                  }
               } else {
                  if (operation.getOutput() != null) {
                     // Cannot insert into same operation type
                     operation = null;
                     continue;
                  }
               }
            }
         }
      } else {
         portType = (PortType) definition.createPortType();
         if (info.getPortTypeName() != null) {
            portType.setQName(new QName(info.getTargetNamespace(), info.getPortTypeName()));
         }
         portType.setEnclosingDefinition(definition);
         definition.addPortType(portType);
      }
      // A new operation gets a name unique within the port type and is marked as defined before it
      // is added.
      if (operation == null) {
         operation = (Operation) definition.createOperation();
         operation.setEnclosingDefinition(definition);

         String operationName = info.getOperationName(portType.getOperations());
         if (operationName != null) {
            operation.setName(operationName);
         }
         operation.setUndefined(false);
         portType.addOperation(operation);
      }
      // The new input or output references the part's message; an existing operation gains only
      // the side it lacked.
      if (info.isInput()) {
         Input tag = (Input) definition.createInput();
         tag.setEnclosingDefinition(definition);
         if (message != null) {
            tag.setMessage(message);
         }
         operation.setInput(tag);
      } else {
         Output tag = (Output) definition.createOutput();
         tag.setEnclosingDefinition(definition);
         if (message != null) {
            tag.setMessage(message);
         }
         operation.setOutput(tag);
      }

      return operation;
   }

   /**
    * True when the operation's side for info's direction already references this message.
    */
   protected boolean hasMessage(Message message, Operation operation, C2AWSDLInfo info) {
      if ((message == null) || (operation == null)) {
         return false;
      }
      if (info.isInput()) {
         Input input = (Input) operation.getInput();
         if ((input != null) && message.equals(input.getMessage())) {
            return true;
         }
      } else {
         Output output = (Output) operation.getOutput();
         if ((output != null) && message.equals(output.getMessage())) {
            return true;
         }
      }
      return false;
   }

   /**
    * Creates the WSDL Binding. If a WSDLBinding already exists,
    * information is added.
    * 
    * @param operation
    *           the Operation
    * @param part -
    *           the wsdl part
    * @param info
    *           the information necessary to create the file.
    * @return the WSDLBinding
    */
   protected BindingOperation createBinding(Operation operation, Part part, C2AWSDLInfo info) {
      // The port type's binding is reused or created with a name such as orders_Binding; a portlet
      // binding marker is added only when the binding lacks one.
      if (operation == null) {
         return null;
      }
      if (part == null) {
         return null;
      }
      if (info == null) {
         return null;
      }
      PortType portType = (PortType) operation.getContainer();

      // Binding
      Binding binding = getBindingForPortType(portType);
      if (binding == null) {
         binding = (Binding) definition.createBinding();
         binding.setEnclosingDefinition(definition);

         if (info.getBindingName() != null) {
            binding.setQName(new QName(info.getTargetNamespace(), info.getBindingName()));
         }
         if (portType != null) {
            binding.setPortType(portType);
         }
         definition.addBinding(binding);
      }

      // Portlet Namespace
      ExtensibilityElement portletBinding = createPortletBinding(binding);
      if (portletBinding != null) {
         binding.addExtensibilityElement(portletBinding);
      }

      BindingOperation bindingOperation = createBindingOperation(binding, operation, part, info);
      return bindingOperation;
   }

   /**
    * Creates the WSDL BindingOperation. This relates the BindingOperation
    * to the Operation of the PortType.
    * 
    * @param binding
    *           the Binding
    * @param operation
    *           the Operation
    * @param part
    *           the Part
    * @param info
    *           the information necessary to create the file
    * @return the BindingOperation
    */
   protected BindingOperation createBindingOperation(Binding binding, Operation operation, Part part, C2AWSDLInfo info) {
      // Reuses the binding operation named like the port type operation or creates one. A missing
      // param for this part and direction is created in the matching binding input or output,
      // created when needed; an existing param has its name, caption, boundTo and class attributes
      // brought up to date. Then the operation's extensibility elements are cleared and the action
      // element is built again.
      if (binding == null) {
         return null;
      }
      if (operation == null) {
         return null;
      }
      if (part == null) {
         return null;
      }
      if (info == null) {
         return null;
      }
      BindingOperation ope = (BindingOperation) binding.getBindingOperation(operation.getName(), null, null);

      if (ope == null) {
         ope = (BindingOperation) definition.createBindingOperation();
         ope.setEnclosingDefinition(definition);

         ope.setName(operation.getName());

         binding.addBindingOperation(ope);
      }

      // Preserve the BindingOutput if necessary
      BindingInput oldinput = (BindingInput) ope.getEBindingInput();
      BindingOutput oldoutput = (BindingOutput) ope.getEBindingOutput();

      ExtensibilityElement param = findParam(ope, part, info.isInput());
      if (param == null) {
         ExtensibilityElement el = createParam(part, info);
         if (info.isInput()) {
            BindingInput input = (BindingInput) ope.getBindingInput();
            if (input == null) {
               input = (BindingInput) definition.createBindingInput();
               input.setEnclosingDefinition(definition);
               ope.setBindingOutput(oldoutput);
               ope.setBindingInput(input);
            }
            input.addExtensibilityElement(el);
         } else {
            BindingOutput output = (BindingOutput) ope.getBindingOutput();
            if (output == null) {
               output = (BindingOutput) definition.createBindingOutput();
               output.setEnclosingDefinition(definition);
               ope.setBindingOutput(output);
               ope.setBindingInput(oldinput);
            }
            output.addExtensibilityElement(el);
         }
      } else {
         Element element = param.getElement();
         setAttributeIfNecessary(element, "name", info.getParamName()); //$NON-NLS-1$
         setAttributeIfNecessary(element, "caption", info.getParamCaption()); //$NON-NLS-1$
         setAttributeIfNecessary(element, "boundTo", info.getBoundTo()); //$NON-NLS-1$

         String javaClass = info.getJavaClass();
         if (javaClass != null && javaClass.length() > 0) {
            // Only non-String classes are written; java.lang.String and an empty class are the
            // implied default and remove the attribute.
            if (!javaClass.equals("java.lang.String")) { //$NON-NLS-1$
               element.setAttribute("class", javaClass); //$NON-NLS-1$
            } else {
               element.removeAttribute("class"); //$NON-NLS-1$
            }
         } else {
            element.removeAttribute("class"); //$NON-NLS-1$
         }

         param.setElement(element);
      }

      // remove the existing extensibility elements before the action is
      // created again
      ope.getEExtensibilityElements().clear();

      // Because the operation's extensibility elements were just cleared, createAction finds no
      // action element and always builds a fresh one from info.
      createAction(ope, info);
      return ope;
   }

   /**
    * Search for the WSDL Extensibility Element "param" within a
    * BindingOperation given a Part and a direction.
    * 
    * @param operation
    *           the Operation
    * @param part
    *           the Part
    * @param isInput
    *           <code>true</code> if the param belongs to an input
    *           element, <code>false</code> otherwise
    * @return <code>ExtensibilityElement</code> the param or
    *            <code>null</code> if not found
    */
   protected ExtensibilityElement findParam(BindingOperation operation, Part part, boolean isInput) {
      // Matches on the qualified name, the definition's portlet prefix or portlet plus ":param",
      // and on a partname attribute equal to the part name; a part without a name never matches,
      // and a param without a partname attribute is never returned.
      String prefix = definition.getPrefix(PORTLET_NAMESPACE);
      if (prefix == null) {
         prefix = DEFAULT_PREFIX_PORTLET;
      }
      String paramName = prefix + ":param"; //$NON-NLS-1$
      String partname = part != null ? part.getName() : null;
      if ((partname == null) || (partname.length() < 1)) {
         return null;
      }
      if (operation != null) {
         EList params = null;
         if (isInput) {
            BindingInput input = (BindingInput) operation.getBindingInput();
            if (input != null) {
               params = input.getEExtensibilityElements();
            }
         } else {
            BindingOutput output = (BindingOutput) operation.getBindingOutput();
            if (output != null) {
               params = output.getEExtensibilityElements();
            }
         }
         if (params != null) {
            ExtensibilityElement param;
            Element element;
            for (Iterator iter = params.iterator(); iter.hasNext();) {
               param = (ExtensibilityElement) iter.next();
               element = param.getElement();

               if (element.getNodeType() == Node.ELEMENT_NODE) {
                  if (element.getNodeName().equals(paramName)) {
                     if (element.hasAttribute("partname")) { //$NON-NLS-1$
                        if (partname.equals(element.getAttribute("partname"))) { //$NON-NLS-1$
                           return param;
                        }
                     }
                  }
               }
            }
         }
      }
      return null;
   }

   /**
    * Absent attribute with a non-empty value is added; absent with null or empty is left out; a
    * present attribute that differs is replaced, or removed when the new value is null or empty;
    * an equal value is left alone. Example: caption="Hi" with new value null is removed.
    */
   protected void setAttributeIfNecessary(Element element, String attrName, String newValue) {
      String str = null;

      if (!element.hasAttribute(attrName)) {
         if (newValue != null && newValue.length() > 0) {
            element.setAttribute(attrName, newValue);
         }
      } else {
         str = element.getAttribute(attrName);
         if (!str.equals(newValue)) {
            if (newValue != null && newValue.length() > 0) {
               element.setAttribute(attrName, newValue);
            } else {
               element.removeAttribute(attrName);
            }
         }
      }
   }

   /**
    * Fetch the portlet:action child element of the BindingOperation.
    * 
    * @param bindingOperation
    *           the BindingOperation
    * @return <code>ExtensibilityElement</code> the "action" element if
    *            found, <code>null</code> if not found
    */
   protected ExtensibilityElement getActionForBindingOperation(BindingOperation bindingOperation) {
      // Returns the first extensibility element whose qualified name is the definition's portlet
      // prefix plus ":action", or null.
      String prefix = definition.getPrefix(PORTLET_NAMESPACE);
      if (prefix == null) {
         prefix = DEFAULT_PREFIX_PORTLET;
      }
      String portletActionName = prefix + ':' + "action"; //$NON-NLS-1$

      EList actions = bindingOperation.getEExtensibilityElements();
      ExtensibilityElement exElement;
      Node action;
      for (Iterator actionIter = actions.iterator(); actionIter.hasNext();) {
         exElement = (ExtensibilityElement) actionIter.next();
         action = exElement.getElement();
         if (action.getNodeType() == Node.ELEMENT_NODE) {
            if (portletActionName.equals(action.getNodeName())) {
               return exElement;
            }
         }
      }
      return null;
   }

   protected void createAction(BindingOperation bindingOperation, C2AWSDLInfo info) {
      // create new portlet action element
      String actionName = info.getAction();
      String actionParam = info.getActionNameParameter();
      // The type value depends on the project's portlet type; a null result leaves the type
      // attribute out.
      String type = info.getActionType(module);
      String caption = info.getCaption();
      ExtensibilityElement exElement = getActionForBindingOperation(bindingOperation);
      Element action = null;
      if (exElement != null) {
         action = exElement.getElement();
      }

      // An existing action element is updated in place; otherwise a new one is created with the
      // definition's portlet prefix and attached to the binding operation, and nothing is created
      // without a DOM document.
      if (action != null) {
         setAttributeIfNecessary(action, "name", actionName); //$NON-NLS-1$
         setAttributeIfNecessary(action, "actionNameParameter", actionParam); //$NON-NLS-1$
         setAttributeIfNecessary(action, "type", type); //$NON-NLS-1$
         setAttributeIfNecessary(action, "caption", caption); //$NON-NLS-1$
      } else {
         Document document = definition.getDocument();
         if (document != null) {
            action = definition.getDocument().createElementNS(PORTLET_NAMESPACE, "action"); //$NON-NLS-1$
            String prefix = definition.getPrefix(PORTLET_NAMESPACE);
            if (prefix == null) {
               prefix = DEFAULT_PREFIX_PORTLET;
            }
            action.setPrefix(prefix);
            setAttributeIfNecessary(action, "name", actionName); //$NON-NLS-1$
            setAttributeIfNecessary(action, "actionNameParameter", actionParam); //$NON-NLS-1$
            setAttributeIfNecessary(action, "type", type); //$NON-NLS-1$
            setAttributeIfNecessary(action, "caption", caption); //$NON-NLS-1$

            ExtensibilityElement extEl = WSDLFactory.eINSTANCE.createExtensibilityElement();
            extEl.setElement(action);
            bindingOperation.addExtensibilityElement(extEl);
         }
      }
   }

   /**
    * Creates a portlet "param" extensibility element. This has name,
    * partname, boundTo, caption and, for non-String types, class attributes.
    * 
    * @param part
    *           the parameter to be bound
    * @param info
    *           the information necessary to create the file
    * @return Element the "param" Element
    */
   protected ExtensibilityElement createParam(Part part, C2AWSDLInfo info) {
      // Creates a portlet param element in the definition's document with name, partname, boundTo
      // and caption attributes, skipping empty values, and adds class only for non-String types;
      // returns null when the definition has no document.
      String partName = part != null ? part.getName() : null;
      Element param = null;
      Document document = definition.getDocument();
      if (document != null) {
         param = (Element) document.createElementNS(PORTLET_NAMESPACE, "param"); //$NON-NLS-1$
         // The prefix comes from info so that it matches the prefix findParam builds from the
         // definition.
         param.setPrefix(info.getPortletPrefix());

         setAttributeIfNecessary(param, "name", info.getParamName()); //$NON-NLS-1$
         setAttributeIfNecessary(param, "partname", partName); //$NON-NLS-1$
         setAttributeIfNecessary(param, "boundTo", info.getBoundTo()); //$NON-NLS-1$
         setAttributeIfNecessary(param, "caption", info.getParamCaption()); //$NON-NLS-1$

         String javaClass = info.getJavaClass();
         if (javaClass != null
                  && javaClass.length() > 0
                  && !javaClass.equals("java.lang.String")) { //$NON-NLS-1$
            ((Element) param).setAttribute("class", javaClass); //$NON-NLS-1$
         }

         ExtensibilityElement extEl = WSDLFactory.eINSTANCE.createExtensibilityElement();
         extEl.setElement(param);
         return extEl;
      }
      return null;
   }

   /**
    * Creates an extensibility element for the portlet namespace in a
    * WSDLBinding, unless the binding already has one. This will be added
    * to the binding as an extensibility element when added to an instance of
    * <code>Definition</code>
    * 
    * @param binding
    *           the binding to check
    * @return Element the new element, null if could not be created
    */
   protected ExtensibilityElement createPortletBinding(Binding binding) {
      // Returns null when the binding already holds an element named with the portlet prefix plus
      // ":binding", so repeated adds do not duplicate the marker; otherwise an empty portlet
      // binding element is created, or null without a document.
      if (binding == null) {
         return null;
      }
      // This prefix must be consistent with the one inited in the
      // Definition
      String prefix = definition.getPrefix(PORTLET_NAMESPACE);
      if (prefix == null) {
         prefix = DEFAULT_PREFIX_PORTLET;
      }
      EList exEls = binding.getEExtensibilityElements();
      for (Iterator iter = exEls.iterator(); iter.hasNext();) {
         ExtensibilityElement element = (ExtensibilityElement) iter.next();
         Node node = element.getElement();

         if (node.getNodeType() != Node.ELEMENT_NODE) {
            continue;
         }
         String tagName = prefix + ':' + "binding"; //$NON-NLS-1$
         if (node.getNodeName().equals(tagName)) {
            return null;
         }
      }

      Element portletBinding = null;
      Document document = definition.getDocument();
      if (document != null) {
         portletBinding = (Element) document.createElementNS(PORTLET_NAMESPACE, "binding"); //$NON-NLS-1$
         portletBinding.setPrefix(prefix);
         ExtensibilityElement extEl = WSDLFactory.eINSTANCE.createExtensibilityElement();
         extEl.setElement(portletBinding);
         return extEl;
      }
      return null;
   }

   /**
    * Goes through the binding: the binding operation carrying the action gives the name of the
    * port type operation to return.
    */
   protected Operation getOperationForAction(PortType portType, String action) {
      BindingOperation bindingOperation = getBindingOperationForAction(portType, action);
      if (bindingOperation == null) {
         return null;
      }
      String name = bindingOperation.getName();
      if (name != null && name.length() > 0) {
         return (Operation) portType.getOperation(name, null, null);
      }
      return null;
   }

   /**
    * Scans the port type's binding for the first binding operation whose portlet action name
    * equals the action; a null action is treated as the empty string and so matches an action
    * element with no name attribute or an empty one.
    */
   protected BindingOperation getBindingOperationForAction(PortType portType, String action) {
      Binding binding = getBindingForPortType(portType);
      if (binding == null) {
         return null;
      }

      if (action == null) {
         action = ""; //$NON-NLS-1$
      }
      String prefix = definition.getPrefix(PORTLET_NAMESPACE);
      if (prefix == null) {
         prefix = DEFAULT_PREFIX_PORTLET;
      }
      EList bindingOperations = binding.getEBindingOperations();
      BindingOperation operation;
      ExtensibilityElement element;
      Node node;
      EList actions;
      String actionName;
      for (Iterator bindingIter = bindingOperations.iterator(); bindingIter.hasNext();) {
         operation = (BindingOperation) bindingIter.next();
         actions = operation.getEExtensibilityElements();
         for (Iterator actionIter = actions.iterator(); actionIter.hasNext();) {
            element = (ExtensibilityElement) actionIter.next();
            node = element.getElement();
            if (node.getNodeType() == Node.ELEMENT_NODE) {
               if (node.getNodeName().equals(prefix + ':' + "action")) { //$NON-NLS-1$
                  actionName = null;
                  if (!((Element) node).hasAttribute("name")) { //$NON-NLS-1$
                     actionName = "";
                  } else {
                     actionName = ((Element) node).getAttribute("name"); //$NON-NLS-1$
                  }
                  if (action.equals(actionName)) {
                     return operation;
                  }
               }
            }
         }
      }
      return null;
   }

   /**
    * First binding whose port type equals the given one, or null; createBinding creates one when
    * none exists.
    */
   protected Binding getBindingForPortType(PortType portType) {
      EList bindings = definition.getEBindings();
      Binding binding;
      for (Iterator iter = bindings.iterator(); iter.hasNext();) {
         binding = (Binding) iter.next();
         if (portType.equals(binding.getEPortType())) {
            return binding;
         }
      }
      return null;
   }

}
