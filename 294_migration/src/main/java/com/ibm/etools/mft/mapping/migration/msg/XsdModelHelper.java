package com.ibm.etools.mft.mapping.migration.msg;

import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.emf.MapXSDHandler;
import com.ibm.etools.mft.mapping.migration.AbstractModelHelperDelegate;
import com.ibm.etools.mft.mapping.migration.GlobalResourceManager;
import com.ibm.etools.mft.mapping.migration.MappablePath;
import com.ibm.etools.mft.mapping.migration.MfmapModelHelper;
import com.ibm.etools.mft.mapping.migration.MsgmapModelHelper;
import com.ibm.etools.mft.mapping.migration.common.ModelHelperDispatcher;
import com.ibm.etools.mft.mapping.migration.expr.EsqlPath;
import com.ibm.etools.mft.mapping.migration.expr.ExpressionHelper;
import com.ibm.etools.mft.mapping.migration.log.LogEntryType;
import com.ibm.etools.mft.mapping.migration.log.MigrationException;
import com.ibm.etools.mft.mapping.migration.log.MigrationLogger;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Model helper for the strongly-typed XML (XSD) message set view components.
 * This includes elements and model groups.
 */
public class XsdModelHelper extends AbstractModelHelperDelegate
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  private final static String HEADER_DEFINITION_FILE 			= "platform:/plugin/com.ibm.etools.mft.msg.headers/MessageHeaders.xsd";
  private final static String GROUP__PROPERTY_AND_MESSAGE = "ComIbmPropertyAndMessage";
  private final static String HEADER__PROPERTIES 					= "Properties";

  private final static String MD__MESSAGE_KIND = "XSD.messageKind";
  
  public final static XsdModelHelper INSTANCE = new XsdModelHelper();

  private XsdModelHelper()
  {
    super();
  }
  
  private RelativePathResolver relativePathResolver = new RelativePathResolver();
  
  private ChildPathResolver childPathResolver = new ChildPathResolver();
  
  protected EObject loadMappable(String mappableName, Map metaDataTable)
  {
    URI mappableURI = URI.createURI(mappableName);

    EObject mappable = GlobalResourceManager.INSTANCE.loadObject(mappableURI); 
    XSDElementDeclaration topElement = null;

    if (mappable.eClass() == MSGCoreModelPackage.eINSTANCE.getMRMessage())
    {
      // MRM message (BLOB or CWF). The top element is MR-specific.
      MRMessage mrmessage = (MRMessage)mappable;
      
      topElement = MRMessageHelper.getInstance().getXSDElementDeclaration(mrmessage);        
      // MRM messages are treated as property-and-body messages. An element on its own is
      // ELEMENT_LITERAL, which createBasePath depends on.
      metaDataTable.put(MD__MESSAGE_KIND, MessageKind.PROPERTY_AND_BODY_LITERAL);
    }
    else if (mappable.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration())
    {
      // XML element. Important to consider the case where we have an element ref --- we
      // treat that exactly as if the user had selected the base element.
      XSDElementDeclaration element = (XSDElementDeclaration)mappable;
      // An element ref is swapped for the element it refers to, so it is handled the same as the
      // base element.
      element = element.getResolvedElementDeclaration();

      if (!element.isGlobal())
      {
        // The local element trick we allow for submaps does not work here, as this will
        // be the top element. No top element --> no way to recreate a local element term
        // when doing the FCN.
        // DTs, with QNames, have a concept of name. For a local element term, such a name would not
        // even be known to the ESQL frontend, as we don't require qualified element creation.
        AbstractModelHelperDelegate modelHelper = ModelHelperDispatcher.INSTANCE.getModelHelperForMappable(element);
        
        Object[] msgArgs = new Object[] { modelHelper.getQName(element) };
        // Local top elements are refused with an informational migration exception, because such a
        // path could not be recreated later.
        throw new MigrationException(LogEntryType.INFO, 104, msgArgs, true);
      }

      topElement = element;
      metaDataTable.put(MD__MESSAGE_KIND, MessageKind.ELEMENT_LITERAL);
    }

    // Returns null when the object is neither an MRMessage nor an element declaration, and then no
    // message kind is recorded.
    return topElement;
  }

  protected MappablePath createBasePath(EObject mappable, Map metaDataTable)
  {
    MappablePath path = new MappablePath(mappable, metaDataTable);

    // For an element, the element itself is the root; pushing it again would put its name twice in
    // every path.
    if ((MessageKind)metaDataTable.get(MD__MESSAGE_KIND) == MessageKind.ELEMENT_LITERAL)
    {
      // Element literal. The element is the mappable, and also acts as the root path ---
      // we don't want it pushed.
      path.setIgnoreRootMappable();
    }

    return path;
  }

  public MappablePath resolve(MappablePath basePath, List terms)
  {
    return relativePathResolver.resolve(basePath, terms);
  }

  public String getName(EObject element)
  {
    // Name of any named component. This also catches model group definitions.
    if (XSDPackage.eINSTANCE.getXSDNamedComponent().isInstance(element))
      return ((XSDNamedComponent)element).getName();
    else
      return null;
  }
  
  public String getQName(EObject element)
  {
    String qname = null;

    // Name of any named component. This also catches model group definitions.
    if (XSDPackage.eINSTANCE.getXSDNamedComponent().isInstance(element))
    {
      // Use the component name, and its target namespace uri to derive the prefix (ESQL const variable).
      XSDNamedComponent namedComponent = (XSDNamedComponent)element;
      
      String localName = namedComponent.getName();
      String namespaceUri = namedComponent.getTargetNamespace();
      
      // With no target namespace, the qualified name is just the local name.
      qname = localName;
      
      if (namespaceUri != null)
      {
        // Got a namespace. Resolve it using the prefix (if a previous namespace). If not, then we can
        // add an ESQL const-variable as a prefix.
        String prefix = MfmapModelHelper.INSTANCE.getPrefixForNamespace(namespaceUri);
        
        if (prefix == null)
          prefix = MsgmapModelHelper.INSTANCE.addEsqlNsconstAsPrefix(namespaceUri);
        
        if (prefix == null)
        {
          Object[] msgArgs = new Object[] { namespaceUri, localName };
          MigrationLogger.INSTANCE.log(LogEntryType.ERROR, 134, msgArgs);
        }
  
        // When no prefix is found an error is logged but processing goes on, so the name is built
        // with the literal text "null" as its prefix.
        qname = prefix + ':' + localName;
      }
    }

    return qname;
  }
  
  /**
   * Returns the normalized simple type for the feature.
   * 
   * @param feature the feature
   * @return the normalized type integer, or -1 if the type is not a recognized simple type
   */
  public int getNormalizedSimpleType(EObject feature)
  {
    XSDTypeDefinition type = ((XSDFeature)feature).getType();
    // Values 0 to 9 follow the order of the checks below, for example "decimal" gives 3. Complex
    // types and unlisted names give -1.
    int normType = -1;
    if(type.eClass() == XSDPackage.eINSTANCE.getXSDSimpleTypeDefinition())
    {
      // Only the type's own name is compared, so a user-defined type derived from a built-in type
      // gives -1.
      String simpleTypeName = ((XSDSimpleTypeDefinition)type).getName();
      
      if(simpleTypeName.equals("boolean"))
      {
        normType = 0;
      }
      else if(simpleTypeName.equals("date"))
      {
        normType = 1;
      }
      else if(simpleTypeName.equals("dateTime"))
      {
        normType = 2;
      }
      else if(simpleTypeName.equals("decimal"))
      {
        normType = 3;
      }
      else if(simpleTypeName.equals("float"))
      {
        normType = 4;
      }
      else if(simpleTypeName.equals("duration"))
      {
        normType = 5;
      }
      else if(simpleTypeName.equals("hexBinary"))
      {
        normType = 6;
      }
      else if(simpleTypeName.equals("int"))
      {
        normType = 7;
      }
      else if(simpleTypeName.equals("string"))
      {
        normType = 8;
      }
      else if(simpleTypeName.equals("time"))
      {
        normType = 9;
      }
    }
    return normType;
  }

  public boolean isValidSubmapArgument(EObject element)
  {
    // Only element nodes can be used as CALL args.
    if (element.eClass() != XSDPackage.eINSTANCE.getXSDElementDeclaration())
      return false;

    // Must be global or a ref. Local elements are not allowed. Note that replication
    // of local elements in calling submap, and re-creation in called submap, is
    // handled outside this method.
    XSDElementDeclaration elementDecl = (XSDElementDeclaration)element;
    // A ref is judged by its target, so a ref to a global element is accepted.
    elementDecl = elementDecl.getResolvedElementDeclaration();

    return elementDecl.isGlobal();
  }
  
  public String getNamespaceName(EObject element)
  {
    // Find parent schema.
    XSDSchema schema = (XSDSchema)EcoreUtil.getObjectByType(element.eResource().getContents(), XSDPackage.eINSTANCE.getXSDSchema()); 
    
    return schema.getTargetNamespace();
  }
  
  public MessageKind getMessageKind(MappablePath objectPath)
  {
    MessageKind kind = (MessageKind)objectPath.getMetaData(MD__MESSAGE_KIND);
    
    return kind;
  }

  public MappablePath loadPropertiesHeader()
  {
    // complete() marks the header path as a finished root that can be mapped.
    return loadNamedHeader(HEADER__PROPERTIES).complete();
  }

  public List loadMessageProperties()
  {
    // Load the properties complex element, and return all its children.
    return childPathResolver.resolveAllChildren(loadNamedHeader(HEADER__PROPERTIES));
  }
  
  public MappablePath loadHeaderElement(String name)
  {
    EsqlPath esqlPath = ExpressionHelper.INSTANCE.parseFieldReference(name, 0);
    
    String firstName = esqlPath.getIdentifier();
    List terms = esqlPath.getTerms();
    
    // The first identifier picks the header, and the remaining terms are resolved inside it.
    return relativePathResolver.resolve(loadNamedHeader(firstName), terms);
  }

  private MappablePath loadNamedHeader(String name)
  {
    // Headers are modelled as named model group definitions (not recursive).
    URI absoluteUri = URI.createURI(HEADER_DEFINITION_FILE);
    
    Resource headerResource = GlobalResourceManager.INSTANCE.loadResource(absoluteUri);

    // The header file is assumed to hold its schema as the first root object.
    XSDSchema schema = (XSDSchema)headerResource.getContents().get(0);
    
    XSDModelGroupDefinition groupDef = schema.resolveModelGroupDefinition(GROUP__PROPERTY_AND_MESSAGE);

    // Headers are looked up by name as children of this group; null comes back if no such header
    // exists.
    return childPathResolver.resolveChild(groupDef, name);
  }

  private static abstract class AbstractXsdHandler extends MapXSDHandler
  {
    protected void startWalking(XSDConcreteComponent xsdComponent)
    {
      // Clear any abort left by a previous walk; both resolvers are reused instances and the
      // walker's flag would otherwise persist.
      walker.setAbortFlag(false);
      walker.walkConcreteComponent(xsdComponent);
    }
    
    protected void stopWalking()
    {
      walker.setAbortFlag(true);
    }

    public void handleAttributeDeclaration(XSDAttributeDeclaration xsdAttributeDeclaration)
    {
      // References are followed to their resolved declaration, so a ref is matched by the target's
      // name and namespace.
      handleNamedComponent(xsdAttributeDeclaration.getResolvedAttributeDeclaration());
    }

    public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition xsdAttributeGroupDefinition)
    {
      handleAnonymousComponent(xsdAttributeGroupDefinition.getResolvedAttributeGroupDefinition());
    }

    public void handleAttributeWildcard(XSDWildcard xsdWildcard)
    {
      // Ignore.
    }

    public void handleElementDeclaration(XSDElementDeclaration xsdElementDeclaration)
    {
      handleNamedComponent(xsdElementDeclaration.getResolvedElementDeclaration());
    }

    public void handleElementWildcard(XSDWildcard xsdWildcard)
    {
      // Ignore.
    }

    public void handleModelGroup(XSDModelGroup xsdModelGroup)
    {
      handleAnonymousComponent(xsdModelGroup);
    }

    public void handleModelGroupDefinition(XSDModelGroupDefinition xsdModelGroupDefinition)
    {
      handleAnonymousComponent(xsdModelGroupDefinition.getResolvedModelGroupDefinition());
    }
    
    /**
     * Anonymous components such as model groups are walked straight through, so their contents
     * appear as children of the enclosing named component.
     */
    protected void handleAnonymousComponent(XSDConcreteComponent xsdConcreteComponent)
    {
      walker.walkConcreteComponent(xsdConcreteComponent);
    }
    
    protected void handleNamedComponent(XSDNamedComponent xsdConcreteComponent)
    {
      walker.walkConcreteComponent(xsdConcreteComponent);
    }
  }
  
  private static class ChildPathResolver extends AbstractXsdHandler
  {
    private String childName;
    private MappablePath base;
    private Set leadingSiblings;
    
    private List childPaths;
    
    private ChildPathResolver()
    {
      super();
    }
    
    public MappablePath resolveChild(XSDConcreteComponent root, String childName)
    {
      // No base path here: the matched child becomes the root of a new path.
      base = null;
      this.childName = childName;
      leadingSiblings = new HashSet();

      childPaths = new LinkedList();
      
      startWalking(root);

      // Only the first match is kept; the walk stops as soon as the named child is found, so at
      // most one path is ever added.
      return childPaths.isEmpty() ? null : (MappablePath)childPaths.get(0);
    }

    public List resolveAllChildren(MappablePath base)
    {
      this.base = base;
      // A null child name switches handleNamedComponent into collect-all mode.
      this.childName = null;
      
      childPaths = new LinkedList();
      
      startWalking((XSDConcreteComponent)base.peek());
      
      return childPaths;
    }
    
    /**
     * With a child name set, this is a lookup by name; with none set, every named child of the
     * base becomes its own path under that base.
     */
    protected void handleNamedComponent(XSDNamedComponent xsdConcreteComponent)
    {
      if (childName != null)
      {
        if (childName.equals(xsdConcreteComponent.getName()))
        {
          // The path is built from the component plus every named sibling seen before it, so the
          // siblings that precede the child in document order travel with it.
          MappablePath childPath = new MappablePath(xsdConcreteComponent, leadingSiblings);
          
          childPaths.add(childPath.complete());
          
          stopWalking();
        }
        else
        	leadingSiblings.add(xsdConcreteComponent);
      }
      else
      {
        // Each child gets a copy of the base path, so pushing one child leaves the base and the
        // other children untouched.
        MappablePath childPath = new MappablePath(base);
        childPath.push(xsdConcreteComponent);
        
        childPaths.add(childPath.complete());
      }
    }
  }
  
  private static class RelativePathResolver extends AbstractXsdHandler
  {
    private List path;
    private MappablePath xsdPath;
    
    private RelativePathResolver()
    {
      super();
    }
    
    public MappablePath resolve(MappablePath basePath, List terms)
    {
      // The base path is copied, so resolving never pushes onto the caller's path.
      xsdPath = new MappablePath(basePath);
      
      // Null and empty term lists both return a copy of the base, marked complete.
      if (terms == null || terms.size() == 0)
        // No children. Don't forget to mark the base path as complete.
        return xsdPath.complete();

      // A copy is taken because terms are removed as they match; the caller's list is left
      // unchanged.
      this.path = new ArrayList(terms);
      
      // Walk the children in-order. We know we will eventually abort.
      startWalking((XSDConcreteComponent)basePath.peek());

      return xsdPath;
    }
    
    protected void handleNamedComponent(XSDNamedComponent xsdConcreteComponent)
    {
      // Terms can run out while the walker still reports later components; stop then instead of
      // reading an empty list.
      if (path.size() == 0)
      {
        // All terms consumed.
        stopWalking();
        return;
      }

      EsqlPath.Term  term = (EsqlPath.Term)path.get(0);

      // Compute name match.
      boolean match = term.name.equals(xsdConcreteComponent.getName());

      // Check for namespace match - but only if we have a URI at this point
      // in the path.
      if (term.nsUri != null)
      {
        String namespaceUri = xsdConcreteComponent.getTargetNamespace();

        // When the term carries a namespace, the name and the namespace must both match; a term
        // without one matches on name alone.
        match = match && MfmapModelHelper.INSTANCE.stringsEqual(namespaceUri, term.nsUri);
      }
      
      if (match)
      {
      	// The term index travels with the component so a repeated element keeps its occurrence
      	// number.
      	xsdPath.push(xsdConcreteComponent, term.index);
      	
        // Consume the matched term before walking deeper, so the next term is matched against this
        // component's children.
        path.remove(0); // Want to consume leading term.
        
        if (path.size() == 0)
        {
          // Not interested from here on.
        	xsdPath.complete();
          stopWalking();
          return;
        }
        
        // Now invoke super to walk into the component's children.
        super.handleNamedComponent(xsdConcreteComponent);
      }        
    }
  }
}
