/*
 * Builds an XSD model group that wraps a message body element in a header template taken from the
 * headers plugin schema. createAssembly loads that template schema through the body's resource set
 * and inserts an import or include of the body's schema into it. It then resolves one of two named
 * template groups and clones it with the inner assembler, which replaces the annotated wildcard
 * with a reference to the body element. The clone is appended to the template schema and returned.
 * The factory itself is a single, lazily created instance.
 */
package com.ibm.etools.mapping.msg.emf;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.NamespaceProvider;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDBaseCloneHelper;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDWildcard;

public class MessageAssemblyFactory implements IMessageAssemblyConstants {
  private static MessageAssemblyFactory fInstance;

  /**
   * Clones a template group through the base clone helper. Its particle cloning is overridden so
   * that the wildcard marked as the body slot becomes a reference to the body element, while every
   * other part is copied as is.
   */
  class HeadersAndMessageTypeAssembler extends XSDBaseCloneHelper {
    private XSDElementDeclaration fBody;
    private XSDModelGroupDefinition fTemplate;

    HeadersAndMessageTypeAssembler(XSDModelGroupDefinition template, XSDElementDeclaration body) {
      fBody = body;
      fTemplate = template;
    }

    /**
     * The clone is renamed to the template name, an underscore and the body element name. For
     * example, template "ComIbmHeadersAndMessage" with body "Order" gives
     * "ComIbmHeadersAndMessage_Order", so groups built for different bodies in the same schema get
     * distinct names.
     */
    XSDModelGroupDefinition assemble() {
      XSDModelGroupDefinition assembledGroup = cloneXSDModelGroupDefinition(fTemplate);
      String templateGroupName = assembledGroup.getName();
      assembledGroup.setName(new StringBuilder(String.valueOf(templateGroupName)).append('_').append(fBody.getName()).toString());
      return assembledGroup;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDBaseCloneHelper#cloneXSDParticle(org.eclipse.xsd.XSDParticle)
     */
    public XSDParticle cloneXSDParticle(XSDParticle source) {
      // A particle is replaced only when its content's class is exactly the wildcard class (an
      // identity check, not instanceof) and it carries the body marker. Its min and max occurrence
      // are copied so the body keeps the template's cardinality; any other particle goes to the
      // normal clone.
      XSDParticleContent particleContent = source.getContent();
      if (particleContent != null && particleContent.eClass() == XSDPackage.eINSTANCE.getXSDWildcard()
          && isMessageBody((XSDWildcard) particleContent)) {
        XSDParticle bodyParticle = createMessageBodyParticle(fBody);
        bodyParticle.setMinOccurs(source.getMinOccurs());
        bodyParticle.setMaxOccurs(source.getMaxOccurs());
        return bodyParticle;
      } else
        return super.cloneXSDParticle(source);
    }

    private boolean isMessageBody(XSDWildcard wildcard) {
      // determine if the ApplicationInformation element contains data
      XSDAnnotation annotation = wildcard.getAnnotation();
      // A wildcard without an annotation is never the body slot. With one, it qualifies only if
      // the ComIbmMessageBody application information list is non-empty.
      if (annotation != null)
        return !annotation.getApplicationInformation("ComIbmMessageBody").isEmpty();
      else
        return false;
    }

    /**
     * create the particle for the messageBody element
     */
    private XSDParticle createMessageBodyParticle(XSDElementDeclaration bodyElement) {
      XSDFactory xsdFactory = XSDPackage.eINSTANCE.getXSDFactory();
      // create particle
      XSDParticle msgBodyParticle = xsdFactory.createXSDParticle();
      // The new declaration is made a reference by resolving it to the body element, so the
      // particle points at the existing body declaration instead of defining a new local element.
      XSDElementDeclaration elementDecl = xsdFactory.createXSDElementDeclaration();
      elementDecl.setResolvedElementDeclaration(bodyElement);
      msgBodyParticle.setContent(elementDecl);
      return msgBodyParticle;
    }
  }

  private MessageAssemblyFactory() {
    // nothing to do
  }

  public static MessageAssemblyFactory getInstance() {
    if (fInstance == null)
      fInstance = new MessageAssemblyFactory();
    return fInstance;
  }

  /**
   * 
   * @param propertyOnly
   *          - true if we want a ComIbmPropertyAndMessage format; false if we want a ComIbmHeadersAndMessage
   */
  public XSDModelGroupDefinition createAssembly(EditDomain editDomain, MRMessage msgBody,
      MRMappableResourceSet bodyRSet, boolean propertyOnly) {
    // Both arguments are required, while a missing template schema makes the method return null
    // before either schema is changed.
    Assert.isNotNull(msgBody);

    Assert.isNotNull(bodyRSet);

    XSDElementDeclaration body = MXSDSchemaHelper.getInstance().getXSDElementDeclaration(msgBody);

    XSDSchema rootSchema = loadAssemblySchema(bodyRSet);

    if (rootSchema == null)
      return null;

    // The body's schema must be reachable from the template schema before the assembled group
    // refers to the body element.
    addIncludeOrImport(editDomain, rootSchema, bodyRSet.getResourceLocation(msgBody), body);

    String tns = "".length() == 0 ? null : "";
    
    XSDModelGroupDefinition assemblyGroupTemplate;
    // propertyOnly selects the ComIbmPropertyAndMessage template; otherwise
    // ComIbmHeadersAndMessage is used.
    if (propertyOnly)
      assemblyGroupTemplate = rootSchema.resolveModelGroupDefinition(tns, "ComIbmPropertyAndMessage");
    else
      assemblyGroupTemplate = rootSchema.resolveModelGroupDefinition(tns, "ComIbmHeadersAndMessage");

    XSDModelGroupDefinition assemblyGroup = new HeadersAndMessageTypeAssembler(assemblyGroupTemplate, body).assemble();
    // The assembled group becomes a top-level component of the loaded template schema, so the
    // caller receives a group already held by that schema.
    rootSchema.getContents().add(assemblyGroup);
    return assemblyGroup;
  }

  private XSDSchema loadAssemblySchema(MRMappableResourceSet bodyRSet) {
    // The template is loaded on demand through the body's resource set, and its first root object
    // is taken as the schema. A missing or empty resource gives null.
    Resource assemblyTemplateResource = bodyRSet.getResource(
        URI.createURI("platform:/plugin/com.ibm.etools.mft.msg.headers/MessageHeaders.xsd"), true);
    if (assemblyTemplateResource != null && !assemblyTemplateResource.getContents().isEmpty()) {
      return (XSDSchema) assemblyTemplateResource.getContents().get(0);
    } else {
      return null;
    }
  }

  private void addIncludeOrImport(EditDomain editDomain, XSDSchema rootSchema, String bodyLocation,
      XSDElementDeclaration body) {
    XSDFactory xsdFactory = XSDPackage.eINSTANCE.getXSDFactory();
    // A body schema without a target namespace is included, while one with a namespace is imported
    // together with that namespace, following the XML Schema rule for components from another
    // namespace.
    String bodyNamespace = body.getSchema().getTargetNamespace();
    if (bodyNamespace == null)
      bodyNamespace = ""; //$NON-NLS-1$
    if (!"".equals(bodyNamespace)) { //$NON-NLS-1$
      XSDImport xsdImport = xsdFactory.createXSDImport();
      xsdImport.setSchemaLocation(bodyLocation);
      
      String bodyPrefix = null;
      // The prefix for the body namespace is found by scanning the body schema's prefix map, and
      // the last non-null matching prefix wins. When none matches, bodyPrefix stays null and null
      // is used as the key. The namespace provider is refreshed afterwards so it sees the new
      // mapping.
      Map prefixToNamespace = body.getSchema().getQNamePrefixToNamespaceMap();
      Iterator iter = prefixToNamespace.keySet().iterator();
      while (iter.hasNext()) {
    	Object key = iter.next();
    	if (bodyNamespace.equals(prefixToNamespace.get(key)) && key != null) {
    	  bodyPrefix = key.toString();
    	}
      }
      
      rootSchema.getQNamePrefixToNamespaceMap().put(bodyPrefix, bodyNamespace);
      
      xsdImport.setNamespace(bodyNamespace);
      // Imports and includes go at index 0 because XML Schema requires them to come before other
      // top-level components.
      rootSchema.getContents().add(0, xsdImport);
      ((NamespaceProvider) editDomain.getNamespaceProvider()).update();
    } else {
      XSDInclude xsdInclude = xsdFactory.createXSDInclude();
      xsdInclude.setSchemaLocation(bodyLocation);
      rootSchema.getContents().add(0, xsdInclude);
    }
  }
}
