/*
 * Builds an EMF model of a message-flow node and writes it out, leaving createFlowContent,
 * getResource and isPrimitive to subclasses. generate(ResourceSet, OutputStream) creates the
 * resource, package, composite node, composition and property organizer, and sets namespace and
 * pluginId. It then calls createFlowContent and saves the resource to the stream. The protected
 * helpers that createFlowContent calls all rely on that shared state. The attribute helpers add
 * typed attributes to flowNode, addDescriptor and attachDescriptor build a linked chain of
 * property descriptors, and the source, sink, nested-flow and connect methods add nodes and
 * connections to composition. Labels are built from the resource URI and pluginId, so those must
 * be set before any helper runs.
 */
package com.ibm.etools.mft.model;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.FCMRotationKind;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.MessageDirectionKind;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.fcb.plugin.MFTEsqlTime;
import com.ibm.etools.gef.emf.utility.GIFFileGraphic;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.mft.util.WMQIConstants;

import java.io.OutputStream;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Abstract class with utility methods for flow generation.
 * Subclasses set up the in-memory model of a flow before it is
 * written out.
 */
public
abstract class FlowGenerator
implements WMQIConstants {

    public static final String copyright =
       "Licensed Material - Property of Example Vendor - All Rights Reserved.";

    /**
     * Passed as the required argument of the add*Attribute methods; addMultiplicity turns REQUIRED
     * into a lower bound of 1 and OPTIONAL into 0.
     */
    public static final boolean REQUIRED = true;
    public static final boolean OPTIONAL = false;
    /**
     * Passed as the hidden and readOnly arguments of the public addDescriptor overloads.
     */
    public static final boolean HIDDEN = true;
    public static final boolean NOT_HIDDEN = false;
    public static final boolean READ_ONLY = true;
    public static final boolean NOT_READ_ONLY = false;

	/**
	 * ID of the API plug-in.
	 */
	public static final String API_PLUGIN_ID = "com.ibm.etools.mft.api";

  /**
   * Name of primitive or composite being generated 
   */
  protected String flowName;

  /**
   * Name of icon file
   */
  protected String flowIconName;

  /**
   * Namespace associated with this flow.
   */
  private String namespace;

  /**
   * the id of the plugin in which the project resides.  This id is used
   * to generate resource URIs in Each node as part of the icon resource names.
   */
  private String pluginId;
  
  /**
   * The composite class being generated; every add*Attribute method appends its attribute here,
   * and the setters near the end of the class write flags and descriptions onto it, so one of the
   * generate methods must assign it first.
   */
  protected FCMComposite flowNode;
  /**
   * Package that contains flowNode; addEnum also adds each enum type it creates here.
   */
  protected EPackage flowNodePackage;

  /**
   * Resource receiving the model; MOF.setID records IDs against it, and its URI with the file
   * extension trimmed becomes the bundle name of every translatable string made here.
   */
  protected Resource flowResource;
  
  /**
   * The head element in the chain of property descriptors that 
   * characterise this flow.
   */
  protected PropertyOrganizer propertyOrganizer;
  
  /**
   * the last element in the chain of property descriptors that 
   * characterise this flow.
   */
  private PropertyDescriptor lastDescriptor;

  /**
   * the composition of the flow component being generated
   */
  protected Composition composition;

  /**
   * Support for incremental generation of locations 
   */
  int xLoc = 0;
  /**
   * Together with xLoc, this holds the last position returned by getNextPoint; neither is reset by
   * generate, so positions keep advancing across calls on one instance.
   */
  int yLoc = 0;

  /**
   * Default rotation for all primitives in a flow
   */
  protected final FCMRotationKind defRotation = FCMRotationKind.LEFT_TO_RIGHT_LITERAL;

  /**
   * Only reachable through this() from the named constructor, so a subclass must always supply a
   * flow name.
   */
  private
  FlowGenerator() {
    super();
  }

  /**
   * Construct FlowGenerator given the name of the flow to be
   * generated
   */
  protected
  FlowGenerator( String name ) {
    this();
    flowName     = name;
    // The icon name defaults to the flow name plus ".gif", so "MyFlow" gives "MyFlow.gif";
    // addIcons builds both icon paths from this value.
    flowIconName = name + ".gif";
  }

  /**
   * Construct FlowGenerator given the name of the flow to be
   * generated and the name of the icon image to use
   */
  protected
  FlowGenerator( String name, String iconFileName ) {
    this( name );
    // Replaces the ".gif" default that the chained constructor has just set.
    flowIconName = iconFileName;
  }

  /**
   * Add an attribute with the specified name
   */
  private
  EAttribute addAttribute( String attName ) {
    // Creates the attribute and registers its ID in flowResource but does not add it to flowNode;
    // each public add*Attribute caller adds it after setting the type, default and bounds.
    EAttribute att = MOF.ecoreFactory.createEAttribute();
    att.setName( attName );
    MOF.setID( flowResource, att, MOF.makeEAttributeID( attName ) );
    return att;
  }

  /**
   * Add a BooleanAttribute with the specified name, default value and
   * multiplicity
   */
  protected
  EAttribute addBooleanAttribute(
                                  String    attName,
                                  boolean   defVal ) {
    // Boolean attributes always get a default and are always REQUIRED, unlike the other typed
    // helpers, which take a nullable default and a required flag.
    EAttribute att = addAttribute( attName );
    att.setEType( MOF.ecorePackage.getEBoolean() );
    att.setDefaultValue( new Boolean( defVal ) );
    addMultiplicity( att, REQUIRED );
    flowNode.getEStructuralFeatures().add( att );
    return att;
  }

  /*
   * Add a Date Attribute with the name and default value specified
   */
  protected
  EAttribute addDateAttribute(
                               String  attName,
                               Date    defVal,
						       boolean required ) {
    EAttribute att = addAttribute( attName );
    att.setEType( MOF.eflowPackage.getEsqlDate() );
    // A null default leaves the attribute with no default value set; the same rule holds in every
    // typed helper below.
    if ( defVal != null )
      att.setDefaultValue( defVal );
    addMultiplicity( att, required );
    flowNode.getEStructuralFeatures().add( att );
    return att;
  }

  /**
   * Add a PropertyDescriptor to the chain, cloned from the one supplied
   */
  private PropertyDescriptor addDescriptor( EAttribute attribute, PropertyDescriptor descriptor ) {
    // Copies from the source descriptor only the features reported as set by eIsSet, so anything
    // left at its default keeps the new descriptor's own default.
    PropertyDescriptor propDesc = MOF.eflowFactory.createPropertyDescriptor();
    if ( descriptor.eIsSet( MOF.eflowPackage.getPropertyDescriptor_Compiler() ) )
      propDesc.setCompiler( descriptor.getCompiler() );
    if ( descriptor.eIsSet( MOF.eflowPackage.getPropertyDescriptor_Configurable() ) )
      propDesc.setConfigurable( descriptor.isConfigurable() );
    if ( descriptor.eIsSet( MOF.eflowPackage.getPropertyDescriptor_GroupName() ) )
      propDesc.setGroupName( descriptor.getGroupName() );
    if ( descriptor.eIsSet( MOF.eflowPackage.getPropertyDescriptor_Hidden() ) )
      propDesc.setHidden( descriptor.isHidden() );
    if ( descriptor.eIsSet( MOF.eflowPackage.getPropertyDescriptor_PropertyEditor() ) )
      propDesc.setPropertyEditor( descriptor.getPropertyEditor() );
    if ( descriptor.eIsSet( MOF.eflowPackage.getPropertyDescriptor_ReadOnly() ) )
      propDesc.setReadOnly( descriptor.isReadOnly() );
    propDesc.setDescribedAttribute( attribute );

    // The property name is cast to TranslatableString and copied into a new string with the same
    // bundle, plugin and key, so the label still resolves from the source descriptor's bundle, not
    // from this flow's.
    TranslatableString propDescTrans = (TranslatableString)descriptor.getPropertyName();
    TranslatableString transString = MOF.utilityFactory.createTranslatableString();
    transString.setBundleName( propDescTrans.getBundleName() );
    transString.setPluginId( propDescTrans.getPluginId() );
    transString.setKey( propDescTrans.getKey() );

    propDesc.setPropertyName( transString );
    // Appends to the chain after the copy, so descriptors appear in the order the helpers are
    // called.
    attachDescriptor( propDesc );
    return propDesc;
  }

  /**
   * Add a PropertyDescriptor to the chain
   */
  protected PropertyDescriptor addDescriptor(
                                  EAttribute   attribute,
                                  String       propertyName,
                                  String       groupName,
                                  String       propertyEditor,
                                  String       compiler,
                                  boolean      hidden,
                                  boolean      readOnly ) {
    // Builds a descriptor whose label lives in this flow's own bundle; the other addDescriptor
    // overloads pass their values through here or through the private copy.
    PropertyDescriptor propDesc = MOF.eflowFactory.createPropertyDescriptor();
    propDesc.setDescribedAttribute( attribute );

    TranslatableString propName = MOF.utilityFactory.createTranslatableString();
    // The label key is derived from propertyName by MOF.makeEAttributeID, the same function
    // addAttribute uses for attribute IDs.
    propName.setKey( MOF.makeEAttributeID( propertyName ) );
    // For an output URI "a/b/Flow.x", trimming the extension gives the bundle name "a/b/Flow".
    propName.setBundleName( flowResource.getURI().trimFileExtension().toString() );
    propName.setPluginId( pluginId );
    propDesc.setPropertyName( propName );

    // The raw group name is compared with the fresh descriptor's current value, but the value
    // stored is the makeGroupID form of it.
    if ( groupName  != null &&
         !groupName.equals( propDesc.getGroupName() ) ) {
      propDesc.setGroupName( MOF.makeGroupID( groupName ) );
    }

    if ( propertyEditor != null &&
         !propertyEditor.equals( propDesc.getPropertyEditor() ) ) {
      propDesc.setPropertyEditor( propertyEditor );
    }

    if ( compiler != null &&
         !compiler.equals( propDesc.getCompiler() ) ) {
      propDesc.setCompiler( compiler );
    }
    
    // hidden and readOnly are written only when they differ from the fresh descriptor's values, so
    // a value equal to the default leaves the feature untouched; the copying addDescriptor then
    // skips such features when it clones this descriptor.
    if ( hidden != propDesc.isHidden() ) {
      propDesc.setHidden( hidden );
    }

    if ( readOnly != propDesc.isReadOnly() ) {
      propDesc.setReadOnly( readOnly );
    }

    attachDescriptor( propDesc );
    return propDesc;
  }

  /**
   * Add a PropertyDescriptor to the chain
   */
  protected
  PropertyDescriptor addDescriptor( EAttribute   attribute,
                                    String       groupName,
                                    String       propertyEditor,
                                    String       compiler,
                                    boolean      hidden,
                                    boolean      readOnly ) {
    // Uses the attribute's own name as the property-name key, so the label key matches the
    // attribute ID.
    PropertyDescriptor propDesc = addDescriptor( attribute,
                                                 attribute.getName(),
                                                 groupName,
                                                 propertyEditor,
                                                 compiler,
                                                 hidden,
                                                 readOnly );
    return propDesc;
  }

  /**
   * Add a DoubleAttribute with the specified name and default value
   */

  protected
  EAttribute addDoubleAttribute(
                                 String  attName,
                                 Double  defVal,
						         boolean required ) {
    EAttribute att = addAttribute( attName );
    att.setEType( MOF.ecorePackage.getEDouble() );
    if ( defVal != null )
      att.setDefaultValue( defVal );
    addMultiplicity( att, required );
    flowNode.getEStructuralFeatures().add( att );
    return att;
  }

  /**
   * Add a EEnum with the specified name, value set and default value
   */
  private
  EEnum addEnum(
                 EAttribute  att,
                 String[]    valueSet, 
                 int /*index*/ defVal ) {
    // The enum type is added to flowNodePackage, beside the composite, so it is saved with the
    // flow.
    EEnum anEnum = MOF.ecoreFactory.createEEnum();
    flowNodePackage.getEClassifiers().add( anEnum );

    EEnumLiteral defaultValue = null;
    // Each literal's value is its array index and its ID is "attributeName.literalName". With
    // valueSet {"A","B","C"} and defVal 1, this gives A=0, B=1, C=2 with default B.
    for ( int value = 0; value < valueSet.length; value++ ) {
      EEnumLiteral anEnumLiteral = MOF.ecoreFactory.createEEnumLiteral();
      anEnumLiteral.setValue( value );
      anEnumLiteral.setName( valueSet[ value ] );
      MOF.setID( flowResource, anEnumLiteral, att.getName() + "." + valueSet[ value ] );
      anEnum.getELiterals().add( anEnumLiteral );
      if ( value == defVal ) {
        defaultValue = anEnumLiteral;
      }
    }

    // A defVal outside the array, such as 5 or -1 for three values, falls back to the first
    // literal. An empty valueSet makes get(0) throw IndexOutOfBoundsException.
    if ( defaultValue == null )
      defaultValue = (EEnumLiteral)anEnum.getELiterals().get( 0 );

    att.setEType( anEnum );
    att.setDefaultValue( defaultValue );
    return anEnum;
  }

  /**
   * Add an EnumAttribute with the specifed name, value set and default value
   */

  protected
  EAttribute addEnumAttribute(
                               String    name,
                               String[]  valueSet,
                               int       defValIndex ) {
    EAttribute att = addAttribute( name );
    // addEnum sets both the attribute's type and its default, so nothing else here needs to set
    // them.
    addEnum( att, valueSet, defValIndex );
    addMultiplicity( att, REQUIRED );
    flowNode.getEStructuralFeatures().add( att );
    return att;
  }

  /**
   * Add an EsqlModuleAttribute with the specified name, default value and
   * multiplicity
   */
  protected
  EAttribute addEsqlModuleAttribute(
                                     String    attName,
                                     String    defVal,
						             boolean   required ) {
    EAttribute att = addAttribute( attName );
    att.setEType( MOF.eflowPackage.getEsqlModule() );
    if ( defVal != null )
      att.setDefaultValue( defVal );
    addMultiplicity( att, required );
    flowNode.getEStructuralFeatures().add( att );
    return att;
  }

  /**
   * Add a JavaClassAttribute with the specified name, default value and
   * multiplicity
   */
  protected
  EAttribute addJavaClassAttribute(
                                    String    attName,
                                    String    defVal,
						            boolean   required ) {
    EAttribute att = addAttribute( attName );
    att.setEType( MOF.eflowPackage.getJavaClass() );
    if ( defVal != null )
      att.setDefaultValue( defVal );
    addMultiplicity( att, required );
    flowNode.getEStructuralFeatures().add( att );
    return att;
  }
  
  /* Mapping
   * Add a MappingRootAttribute with the specified name, default value and
   * multiplicity
   */
  protected EAttribute addMappingRootAttribute( String      attName,
                                                String      defVal,
                                                boolean     required) {
      EAttribute att = addAttribute( attName );
      att.setEType( MOF.eflowPackage.getMappingRoot() );
      if ( defVal != null )
        att.setDefaultValue( defVal );
      
      addMultiplicity( att, required );
      
      flowNode.getEStructuralFeatures().add( att );
      return att;

  }

  /**
   * Add a FloatAttribute with the specified name and default value
   */

  protected
  EAttribute addFloatAttribute(
                                String  attName,
                                Float   defVal,
						        boolean required ) {
    EAttribute att = addAttribute( attName );
    att.setEType( MOF.ecorePackage.getEFloat() );
    if ( defVal != null )
      att.setDefaultValue( defVal );
    addMultiplicity( att, required );
    flowNode.getEStructuralFeatures().add( att );
    return att;
  }

  /**
   * Add icons to the flow node
   */
  protected
  void addIcons( FCMComposite composite ) {
    // The 16-pixel icon path is "platform:/plugin/" plus pluginId plus "/icons/full/obj16/" plus
    // flowIconName, so pluginId must already be assigned.
    GIFFileGraphic cg16 = MOF.utilityFactory.createGIFFileGraphic();
    cg16.setResourceName(
                                        "platform:/plugin/" +
                                        pluginId +
                                        "/icons/full/obj16/" +
                                        flowIconName );
    composite.setColorGraphic16( cg16 );
    GIFFileGraphic cg32 = MOF.utilityFactory.createGIFFileGraphic();
    // The 32-pixel graphic is read from the obj30 folder, not obj32.
    cg32.setResourceName(
                                        "platform:/plugin/" +
                                        pluginId +
                                        "/icons/full/obj30/" +
                                        flowIconName );
    composite.setColorGraphic32( cg32 );
  }

  /**
   * Add an IntegerAttribute with the specified name and default value
   */

  protected
  EAttribute addIntegerAttribute(
                                  String   attName,
                                  Integer  defVal,
						          boolean  required ) {
    EAttribute att = addAttribute( attName );
    att.setEType( MOF.ecorePackage.getEInt() );
    if ( defVal != null )
      att.setDefaultValue( defVal );
    addMultiplicity( att, required );
    flowNode.getEStructuralFeatures().add( att );
    return att;
  }

  /**
   * Add a LongAttribute with the specified name and default value
   */

  protected
  EAttribute addLongAttribute(
                               String attName,
                               Long   defVal,
						       boolean required ) {
    EAttribute att = addAttribute( attName );
    att.setEType( MOF.ecorePackage.getELong() );
    if ( defVal != null )
      att.setDefaultValue( defVal );
    addMultiplicity( att, required );
    flowNode.getEStructuralFeatures().add( att );
    return att;
  }

  /**
   * Add minimum and maximum multiplicities to the attribute specified
   */
  private
  void addMultiplicity(
                        EAttribute       att,
						boolean          required) {
    // Every attribute made here is single-valued; only the lower bound varies, 1 when required and
    // 0 otherwise.
    att.setUpperBound( 1 );
    att.setLowerBound( required ? 1 : 0 );
  }

  /**
   * Add a nested flow building block node.
   */
  protected
  FCMBlock addNestedFlow( String name, String resourceName, Point pt, FCMRotationKind rot ) {
    // The nested flow is resolved through the resource set that holds composition, so composition
    // must already belong to a resource in a resource set.
    ResourceSet rs = composition.eResource().getResourceSet();
    Resource res = null;
    EPackage pack = null;
    try
    {

      // Passing true makes the resource set load the resource when it is not already present.
      res = rs.getResource( URI.createURI( resourceName ), true );
      pack = MOF.getEPackage( res );
    }
    catch ( Exception exc )
    {
      // A load failure is logged under message code 800 with the exception class name and message;
      // execution then continues past the catch block.
      Object msgParms[] = new Object[]{ exc.getClass().getName() };
      Object data[] = new Object[]{ exc.getClass().getName(), exc.getMessage() };
      UtilityPlugin.getInstance().logError( 800, msgParms, data, exc );
    }
    // The composite class is taken from the loaded package, and that package's factory creates the
    // node instance in the next step.
    FCMComposite comp = MOF.getFCMComposite( pack );

    FCMBlock flowNode = (FCMBlock)pack.getEFactoryInstance().create( comp );

    composition.getNodes().add( flowNode );

    // The node label uses the given name as key, in this flow's bundle and plugin.
    TranslatableString transNode = MOF.utilityFactory.createTranslatableString();
    transNode.setKey( name );
    transNode.setBundleName( flowResource.getURI().trimFileExtension().toString() );
    transNode.setPluginId( pluginId );
    flowNode.setTranslation( transNode );
    flowNode.setLocation( pt );
    setRotation( flowNode, rot );

    return flowNode;
  }

  /**
   * Add a nested flow building block node.
   */
  protected
  FCMBlock addNestedFlow( FCMComposite fc, String name, String resourceName, Point pt, FCMRotationKind rot ) {
    // Same steps as the overload above, except the node's class is the supplied composite; the
    // loaded package supplies only the factory.
    ResourceSet rs = composition.eResource().getResourceSet();
    Resource res = null;
    EPackage pack = null;
    try
    {

      res = rs.getResource( URI.createURI( resourceName ), true );
      pack = MOF.getEPackage( res );
    }
    catch ( Exception exc )
    {
      Object msgParms[] = new Object[]{ exc.getClass().getName() };
      Object data[] = new Object[]{ exc.getClass().getName(), exc.getMessage() };
      UtilityPlugin.getInstance().logError( 800, msgParms, data, exc );
    }
    FCMBlock flowNode = (FCMBlock)pack.getEFactoryInstance().create( fc );

    composition.getNodes().add( flowNode );

    TranslatableString transNode = MOF.utilityFactory.createTranslatableString();
    transNode.setKey( name );
    transNode.setBundleName( flowResource.getURI().trimFileExtension().toString() );
    transNode.setPluginId( pluginId );
    flowNode.setTranslation( transNode );
    flowNode.setLocation( pt );
    setRotation( flowNode, rot );

    return flowNode;
  }
  
  /**
   * Configure the flow to allow an attribute to be overridden
   */
  protected
  PropertyDescriptor addOverriddenAttribute( EAttribute   attribute,
                                             String       overriddenName,
                                             FCMBlock     overriddenNode ) {
    // Promotes an attribute of a nested node under a new name. It finds the attribute named
    // overriddenName on the node's class and returns null, adding nothing, when there is no match.
    FCMPromotedAttributeLink attributeLink = MOF.eflowFactory.createFCMPromotedAttributeLink();

    FCMComposite overriddenComposite = (FCMComposite)overriddenNode.eClass();
    
    EAttribute    overriddenAttribute = null;
    
    for ( Iterator atts = overriddenComposite.getEAttributes().iterator(); atts.hasNext(); ) {
      EAttribute anAtt = (EAttribute)atts.next();
      if ( anAtt.getName().equals( overriddenName ) ) {
        overriddenAttribute = anAtt;
        break;
      }
    }

    PropertyDescriptor propertyDescriptor = null;
    
    if ( overriddenAttribute != null ) {
      // Walks the nested composite's descriptor chain to the descriptor for the overridden
      // attribute, so the promoted property gets the same group, editor, compiler, hidden and
      // read-only settings.
      PropertyDescriptor pd = overriddenComposite.getPropertyOrganizer().getPropertyDescriptor();
      while ( pd != null ) {
        if ( pd.getDescribedAttribute().getName().equals( overriddenName ) ) {
          break;
        }
        pd = pd.getPropertyDescriptor();
      }
      // The new descriptor is keyed by the promoted attribute's name and labelled from this flow's
      // bundle.
      propertyDescriptor = addDescriptor( attribute,
                                          pd.getGroupName(),
                                          pd.getPropertyEditor(),
                                          pd.getCompiler(),
                                          pd.isHidden(),
                                          pd.isReadOnly() );
      // The link ties the promoted attribute to the nested attribute on this one node, and it is
      // stored on flowNode.
      attributeLink.setOverriddenAttribute( overriddenAttribute );
      attributeLink.setPromotedAttribute( attribute );
      attributeLink.getOverriddenNodes().add( overriddenNode );
      flowNode.getAttributeLinks().add( attributeLink );
    }
    
    return propertyDescriptor;
  }

  /**
   * Configure the flow to allow an attribute to be overridden
   */
  protected
  PropertyDescriptor addPromotedAttributeLink( EAttribute   attribute,
                                               FCMBlock     overriddenNode ) {
    // Like addOverriddenAttribute, except the nested attribute is matched by the promoted
    // attribute's own name. The descriptor is cloned through the private addDescriptor, so it
    // keeps the nested node's label bundle.
    FCMPromotedAttributeLink attributeLink = MOF.eflowFactory.createFCMPromotedAttributeLink();

    FCMComposite overriddenComposite = (FCMComposite)overriddenNode.eClass();
    
    EAttribute    overriddenAttribute = null;
    
    for ( Iterator atts = overriddenComposite.getEAttributes().iterator(); atts.hasNext(); ) {
      EAttribute anAtt = (EAttribute)atts.next();
      if ( anAtt.getName().equals( attribute.getName() ) ) {
        overriddenAttribute = anAtt;
        break;
      }
    }

    PropertyDescriptor propertyDescriptor = null;
    
    if ( overriddenAttribute != null ) {
      PropertyDescriptor pd = overriddenComposite.getPropertyOrganizer().getPropertyDescriptor();
      while ( pd != null ) {
        if ( pd.getDescribedAttribute().getName().equals( attribute.getName() ) ) {
          break;
        }
        pd = pd.getPropertyDescriptor();
      }
      propertyDescriptor = addDescriptor( attribute, pd );
      attributeLink.setOverriddenAttribute( overriddenAttribute );
      attributeLink.setPromotedAttribute( attribute );
      attributeLink.getOverriddenNodes().add( overriddenNode );
      flowNode.getAttributeLinks().add( attributeLink );
    }
    
    return propertyDescriptor;
  }

  /**
   * Add a sink
   */
  protected
  FCMSink addSink( String name, Point pt, FCMRotationKind rot ) {
    // A sink's name is converted with makeOutTerminalID. That converted name serves as both the
    // object ID and the label key.
    FCMSink src = MOF.eflowFactory.createFCMSink();
    name = FCBUtils.makeOutTerminalID( name );
    MOF.setID( flowResource, src, name );
    composition.getNodes().add( src );

    TranslatableString transNode = MOF.utilityFactory.createTranslatableString();
    transNode.setKey( name );
    transNode.setBundleName( flowResource.getURI().trimFileExtension().toString() );
    transNode.setPluginId( pluginId );
    src.setTranslation( transNode );
    src.setLocation( pt );
    setRotation( src, rot );

    return src;
  }

  /**
   * Add a source
   */
  protected
  FCMSource addSource( String name, Point pt, FCMRotationKind rot ) {
    FCMSource src = MOF.eflowFactory.createFCMSource();
    // A source's name is converted with makeInTerminalID, the opposite of addSink, and serves as
    // both ID and label key.
    name = FCBUtils.makeInTerminalID( name );
    MOF.setID( flowResource, src, name );
    composition.getNodes().add( src );

    TranslatableString transNode = MOF.utilityFactory.createTranslatableString();
    transNode.setKey( name );
    transNode.setBundleName( flowResource.getURI().trimFileExtension().toString() );
    transNode.setPluginId( pluginId );
    src.setTranslation( transNode );
    src.setLocation( pt );
    // When rot is left-to-right, setRotation does not write it.
    setRotation( src, rot );

    return src;
  }

  /**
   * Add a StringAttribute with the specified name and default value
   */

  protected
  EAttribute addStringAttribute(
                                 String    attName,
                                 String    defVal,
						         boolean   required ) {
    EAttribute att = addAttribute( attName );
    att.setEType( MOF.ecorePackage.getEString() );
    if ( defVal != null )
      att.setDefaultValue( defVal );
    addMultiplicity( att, required );
    flowNode.getEStructuralFeatures().add( att );
    return att;
  }

  /*
   * Add a Time Attribute with the name and default value specified
   */
  protected
  EAttribute addTimeAttribute(
                               String    	attName,
                               MFTEsqlTime  defVal,
						       boolean      required ) {
    EAttribute att = addAttribute( attName );
    att.setEType( MOF.eflowPackage.getEsqlTime() );
    if ( defVal != null )
      att.setDefaultValue( defVal );
    addMultiplicity( att, required );
    flowNode.getEStructuralFeatures().add( att );
    return att;
  }

  /**
   * Add a Date & Time Attribute with the name and default value specified
   */
  protected
  EAttribute addTimestampAttribute(
                               String    attName,
                               Timestamp defVal,
						       boolean required ) {
    EAttribute att = addAttribute( attName );
    att.setEType( MOF.eflowPackage.getEsqlTimestamp() );
    if ( defVal != null )
      att.setDefaultValue( defVal );
    addMultiplicity( att, required );
    flowNode.getEStructuralFeatures().add( att );
    return att;
  }

  /**
   * Add a Attribute of the specified type with the name and default value specified
   */
  protected
  EAttribute addTypedAttribute(
                               String    attName,
                               EDataType type,
                               String    defVal,
						       boolean required ) {
    EAttribute att = addAttribute( attName );
    att.setEType( type );
    if ( defVal != null )
      att.setDefaultValue( defVal );
    addMultiplicity( att, required );
    flowNode.getEStructuralFeatures().add( att );
    return att;
  }

  private
  void attachDescriptor( PropertyDescriptor aPropertyDescriptor ) {
    // Descriptors form a singly linked list. The first one is attached to the organizer, and each
    // later one hangs off the previous tail, which lastDescriptor tracks.
    if ( lastDescriptor == null ) {
      // assign first descriptor
      propertyOrganizer.setPropertyDescriptor( aPropertyDescriptor );
      lastDescriptor = aPropertyDescriptor;
      return;
    }
    lastDescriptor.setPropertyDescriptor( aPropertyDescriptor );
    lastDescriptor = aPropertyDescriptor;
  }

  /**
   * Connect two nodes in the flow
   */
  protected final
  FCMConnection connect(
                         FCMBlock src,
                         String   srcTerminalName,
                         FCMBlock tgt,
                         String   tgtTerminalName ) {
    // Terminals are looked up by the IDs derived from their names. If either is not found, no
    // connection is created and null is returned.
    OutTerminal outTerminal = src.getOutTerminal( FCBUtils.makeOutTerminalID( srcTerminalName ) );
    InTerminal inTerminal = tgt.getInTerminal( FCBUtils.makeInTerminalID( tgtTerminalName ) );
    FCMConnection conn = null;
    if ( outTerminal != null && inTerminal != null ) {
      conn = MOF.eflowFactory.createFCMConnection();
      conn.setSourceNode( src );
      conn.setSourceTerminal( outTerminal );
      conn.setTargetNode( tgt );
      conn.setTargetTerminal( inTerminal );
      composition.getConnections().add( conn );
    }
    return conn;
  }

  /**
   * Connect two nodes in the flow
   */
  protected
  FCMConnection connect(
                         FCMBlock src,
                         String   srcTerminalName,
                         FCMSink  fSink ) {
    OutTerminal outTerminal = src.getOutTerminal( FCBUtils.makeOutTerminalID( srcTerminalName ) );
    // A sink is always joined through its first in-terminal. An empty terminal list makes get(0)
    // throw instead of returning null.
    InTerminal inTerminal = (InTerminal)fSink.getInTerminals().get( 0 );
    FCMConnection conn = null;
    if ( outTerminal != null && inTerminal != null ) {
      conn = MOF.eflowFactory.createFCMConnection();
      conn.setSourceNode( src );
      conn.setSourceTerminal( outTerminal );
      conn.setTargetNode( fSink );
      conn.setTargetTerminal( inTerminal );
      composition.getConnections().add( conn );
    }
    return conn;
  }


  /**
   * Connect two nodes in the flow
   */
  protected
  FCMConnection connect(
                         FCMSource    fSrc,
                         FCMBlock     tgt,
                         String       tgtTerminalName ) {
    // A source is always joined through its first out-terminal, with the same get(0) rule as
    // sinks.
    OutTerminal outTerminal = (OutTerminal)fSrc.getOutTerminals().get( 0 );
    InTerminal inTerminal = tgt.getInTerminal( FCBUtils.makeInTerminalID( tgtTerminalName ) );
    FCMConnection conn = null;
    if ( outTerminal != null && inTerminal != null ) {
      conn = MOF.eflowFactory.createFCMConnection();
      conn.setSourceNode( fSrc );
      conn.setSourceTerminal( outTerminal );
      conn.setTargetNode( tgt );
      conn.setTargetTerminal( inTerminal );
      composition.getConnections().add( conn );
    }
    return conn;
  }

  /**
   * Connect two nodes in the flow
   */
  protected
  FCMConnection connect(
                         FCMSource fSrc,
                         FCMSink   fSink ) {
    OutTerminal outTerminal = (OutTerminal)fSrc.getOutTerminals().get( 0 );
    InTerminal inTerminal = (InTerminal)fSink.getInTerminals().get( 0 );
    FCMConnection conn = null;
    if ( outTerminal != null && inTerminal != null ) {
      conn = MOF.eflowFactory.createFCMConnection();
      conn.setSourceNode( fSrc );
      conn.setSourceTerminal( outTerminal );
      conn.setTargetNode( fSink );
      conn.setTargetTerminal( inTerminal );
      composition.getConnections().add( conn );
    }
    return conn;
  }

  /**
   * create the flow
   */
  protected
  abstract
  void createFlowContent();

  /**
   * Create the flow node plumbing
   */
  protected
  FCMComposite createFlowNode() {
    // Builds a composite with FCMBlock as supertype. It reuses the composition already held, or
    // creates one when none exists, and labels the composite with the flow name.
    FCMComposite composite = MOF.eflowFactory.createFCMComposite();
    composite.setName( flowName );
	composite.getESuperTypes().add( MOF.eflowPackage.getFCMBlock() );
    if ( getComposition() == null ) {
      composition = MOF.eflowFactory.createComposition();
    }
    composite.setComposition( getComposition() );
    TranslatableString transComposite = MOF.utilityFactory.createTranslatableString();
    transComposite.setKey( getFlowName() );
    transComposite.setBundleName( flowResource.getURI().trimFileExtension().toString() );
    transComposite.setPluginId( pluginId );
    composite.setTranslation( transComposite );
    return composite;
  }

  /**
   * Create a translatable string
   */
  protected
  TranslatableString createTranslatableString( String key ) {
    // Uses the same key, bundle and plugin pattern as every label built in this class, so it
    // depends on flowResource and pluginId being set.
    TranslatableString ts = MOF.utilityFactory.createTranslatableString();
    ts.setKey( key );
    ts.setBundleName( flowResource.getURI().trimFileExtension().toString() );
    ts.setPluginId( pluginId );
    return ts;
  }

  /**
   * Generate the flow by creating the flow content and saving it to the
   * output stream supplied.
   */
  public
  Resource generate(
                     ResourceSet       rs,
                     OutputStream      out ) {
    // The subclass supplies the template file, and its last path segment becomes the resource
    // name.
    IFile flowFile = getResource();
    String fileName = flowFile.getFullPath().lastSegment();
    
    namespace = getNamespace( flowFile );
    // The plug-in ID is the project name (see getPluginID), and icon paths and labels use it from
    // here on.
    pluginId = getPluginID( flowFile );
	String ns = null;
    // A file "Flow.msgflow" in folder "a/b" gives "a/b/Flow.msgflow". At the project root the
    // namespace is empty, so ns is just "Flow.msgflow".
    if ( ( namespace == null ) || ( namespace.length() == 0 ) ) {
      ns = fileName;
    } else {
      ns = namespace + "/" + fileName;
    }
    URI outputURI = URI.createURI( ns );

    // The resource factory is picked from the global registry by the output URI.
    flowResource = Resource.Factory.Registry.INSTANCE.getFactory( outputURI ).createResource( outputURI );

    // addNestedFlow reaches the resource set through composition.eResource(), so the resource has
    // to be in rs before createFlowContent runs.
    rs.getResources().add( flowResource );
    
    // finish setting up model
    composition = MOF.eflowFactory.createComposition();
    flowNodePackage = MOF.ecoreFactory.createEPackage();

    // The package's namespace URI is the full ns path, and its prefix is derived from that path by
    // FCBUtils.getNamespaceName.
    flowNodePackage.setNsPrefix( FCBUtils.getNamespaceName( ns ) );
    flowNodePackage.setNsURI( ns );

    flowResource.getContents().add( flowNodePackage );
    // The composite is built inline rather than through createFlowNode, so it always gets the
    // fresh composition created just above.
    flowNode = MOF.eflowFactory.createFCMComposite();
	flowNode.getESuperTypes().add( MOF.eflowPackage.getFCMBlock() );
    flowNode.setComposition( composition );
    TranslatableString transNode = MOF.utilityFactory.createTranslatableString();
    transNode.setKey( flowName );
    transNode.setBundleName( flowResource.getURI().trimFileExtension().toString() );
    transNode.setPluginId( pluginId );
    flowNode.setTranslation( transNode );
    flowNodePackage.getEClassifiers().add( flowNode );
    // The organizer must exist before any addDescriptor call, because attachDescriptor hangs the
    // first descriptor on it.
    propertyOrganizer = MOF.eflowFactory.createPropertyOrganizer();
    flowNode.setPropertyOrganizer( propertyOrganizer );

    addIcons( flowNode );
    
	// The subclass hook runs only after the resource, package, node, organizer and icons are in
	// place, so its helper calls find every field set.
	createFlowContent();
  
    try {
      // The model is saved to the caller's stream with no save options. A failure is logged under
      // code 800, and the resource is still returned.
      flowResource.save( out, null );
    } catch (Exception ex) {
        Object msgParms[] = new Object[]{ ex.getClass().getName() };
        Object data[] = new Object[]{ ex.getClass().getName(), ex.getMessage() };
        UtilityPlugin.getInstance().logError( 800, msgParms, data, ex );
      }

      return flowResource;
    
    }
    
  
  /**
   * Generate the flow content into the package of the composite supplied.
   */
  public FCMComposite generate( FCMComposite flowNode) {
      // Reuses the package and resource of the supplied composite. Unlike the other generate, it
      // does not assign pluginId or namespace, so labels and icon paths use whatever value those
      // fields already hold.
      this.flowNodePackage = flowNode.getEPackage();
      this.flowResource = this.flowNodePackage.eResource();
    this.flowNode =  createFlowNode();
    // The new composite is inserted at index 0, ahead of the package's existing classifiers.
    this.flowNodePackage.getEClassifiers().add(0, this.flowNode );
    propertyOrganizer = MOF.eflowFactory.createPropertyOrganizer();
    this.flowNode.setPropertyOrganizer( propertyOrganizer );

    addIcons( this.flowNode );
    
	createFlowContent();
      return this.flowNode;
    }
    

  /**
   * return the named attribute of the node
   */
  protected EAttribute getAttribute(FCMBlock node, String attributeName) {

      // Returns the attribute with the given name. With no match it returns the last attribute
      // iterated, and null only when the class has no attributes.
      EAttribute         attribute     = null;

    Iterator iAttributes = ((FCMComposite)node.eClass()).getEAttributes().iterator();

    while ( iAttributes.hasNext() ) {

      attribute = (EAttribute)iAttributes.next();

      if ( attribute.getName().equals( attributeName ) ) break;

    }

    return attribute;

  }
  
  /**
   * return the flow
   */
  protected final
  FCMComposite getComposite() {
    return flowNode;
  }

  /**
   * return the composition of the flow component being generated
   */
  protected
  Composition getComposition() {
    return composition;
  }

  /**
   * Return the name of the flow
   */
  protected final
  String getFlowName() {
    return flowName;
  }

  /**
   * Return the next location
   */
  protected
  Point getNextPoint() {
    // Each call moves 100 right and 20 down from the last point, so the first two calls give
    // (100,20) and (200,40).
    xLoc = xLoc + 100;
    yLoc = yLoc + 20;
    return new Point( xLoc, yLoc );
  }

  /**
   * Return the plug-in ID for the project identified by the IFile supplied.
   */
  protected
  String getPluginID( IFile projectFile ) {
    return projectFile.getProject().getName();
  }

  /**
   * Return the IFile corresponding to the template resource to be used
   * to instantiate either a primtive flow or a user-defined flow
   */
  protected
  abstract
  IFile getResource();

  /**
   * Return true if this is a primitive, else false
   */
  protected
  abstract
  boolean isPrimitive();

  /**
   * Mark this composite as an input node in the flow
   */
  protected
  void setInputNode() {
    // Marks the generated composite's message direction as input; setOutputNode marks it as
    // output.
    flowNode.setMessage( MessageDirectionKind.IN_LITERAL );
  }

  /**
   * Mark this composite as an output node in the flow
   */
  protected
  void setOutputNode() {
    flowNode.setMessage( MessageDirectionKind.OUT_LITERAL );
  }

  /**
   * Set the long description for the item
   */
  protected
  void setLongDescription( String desc ) {
    // A null or empty description leaves the composite's existing long description unchanged.
    if ( desc != null && desc.length() > 0 ) {
      flowNode.setLongDescription( MOF.createConstantString( desc ) );
    }
  }

  /**
   * Set the rotation as specified
   */
  protected
  void setRotation( FCMNode flowNode, FCMRotationKind rot ) {
    // Left-to-right matches defRotation, so it is never written and the node keeps its model
    // default.
    if ( rot == FCMRotationKind.LEFT_TO_RIGHT_LITERAL ) return;
    flowNode.setRotation( rot );
  }

  /**
   * Set the short description for the item
   */
  protected
  void setShortDescription( String desc ) {
    // A null or empty description leaves the composite's existing short description unchanged.
    if ( desc != null && desc.length() > 0 ) {
      flowNode.setShortDescription( MOF.createConstantString( desc ) );
    }
  }

  /**
   * Set flow usage of nested properties to default
   */
  protected
  void setUsingDefaults() {
    flowNode.setUseDefaults( true );
  }

  /*
   * Return the namespace prefix for the specified resource
   */
  public static
  String getNamespace( IResource resource ) {
    // For a file this returns the project-relative path of its folder, so "a/b/Flow.msgflow" gives
    // "a/b". For a folder it returns the folder's own path, and for any other resource type it
    // returns "".
    switch ( resource.getType() ) {
        case IResource.FILE:
          return resource.getProjectRelativePath().removeLastSegments( 1 ).toString();
        case IResource.FOLDER:
          return resource.getProjectRelativePath().toString();
        default:
          break;
      }
    return "";
  }

  /**
   * Set UDP Support
   */
  protected
  void setUDPSupport() {
    flowNode.setUdpSupport( true );
  }
}
