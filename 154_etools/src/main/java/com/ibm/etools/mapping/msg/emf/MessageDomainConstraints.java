package com.ibm.etools.mapping.msg.emf;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.MessageSetsTable;
import com.ibm.etools.mft.builder.xsi.model.XsdFeatureTable;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

// Message Domain Constraint class.
// <br>
// Defines domain constraints, such as:
// 1) what can and cannot be mapped between domain pairs ?
// 2) which domains are supported by mapp ?
// 
public class MessageDomainConstraints
{

  
  /* (non-Javadoc)
   * Domain name constants
   */
  public final static String DOMAIN_MRM        = "MRM";
  public final static String DOMAIN_XMLNS      = "XMLNS";
  public final static String DOMAIN_XMLNSC     = "XMLNSC";
  public final static String DOMAIN_DATAOBJECT = "DataObject";
  public final static String DOMAIN_MIME       = "MIME";
  public final static String DOMAIN_JMSMAP     = "JMSMap";
  public final static String DOMAIN_JMSSTREAM  = "JMSStream";
  public final static String DOMAIN_SOAP       = "SOAP";
  public final static String DOMAIN_BLOB       = "BLOB";
  public final static String DOMAIN_XML        = "XML";

  /**
   * This set is read by the domain filters; MIME is left out, so MIME domains are never reported
   * as mappable.
   */
  public final static Set<String> mapSupportedDomains = new HashSet<String>(9);

  static
  {
    // Mapping supports all of these domains:
    mapSupportedDomains.add(DOMAIN_MRM);
    mapSupportedDomains.add(DOMAIN_XMLNSC);
    mapSupportedDomains.add(DOMAIN_XMLNS);
    mapSupportedDomains.add(DOMAIN_JMSMAP);
    mapSupportedDomains.add(DOMAIN_JMSSTREAM);
    mapSupportedDomains.add(DOMAIN_SOAP);
    mapSupportedDomains.add(DOMAIN_DATAOBJECT);
    mapSupportedDomains.add(DOMAIN_BLOB);
    mapSupportedDomains.add(DOMAIN_XML);
  }
  
  
  /**
   * These names are matched only in the empty target namespace.
   */
  public final static String SOAP_DOMAIN_MESSAGE_NAME   = "SOAP_Domain_Msg";
  public final static String MIME_DOMAIN_MESSAGE_NAME   = "MIME_Msg";
  public final static String SOAP_DOMAIN_MESSAGE_TYPE   = "SOAP_Msg_type";
  public final static String MIME_DOMAIN_MESSAGE_TYPE   = "MIME_Msg_type";
  public final static String BLOB_DOMAIN_MESSAGE_NAME   = "BLOB";
  
  // A few individually defined SOAP Domain Global-scope wildcard containers...

  private final static Set<String> soapGlobalTypeWildcardContainers;
  static
  {
    // This is kept as a set so more SOAP global-type names can be added without changing the
    // lookups.
    soapGlobalTypeWildcardContainers = new HashSet<String>(1);
    soapGlobalTypeWildcardContainers.add(SOAP_DOMAIN_MESSAGE_TYPE);
  }
  private final static Set<String> soapGlobalElementWildcardContainers;
  static
  {
    soapGlobalElementWildcardContainers = new HashSet<String>(1);
    soapGlobalElementWildcardContainers.add(SOAP_DOMAIN_MESSAGE_NAME);
  }
  
  
  
  // Now, W3C Soap ...
  
  public final static String W3CSOAP_ENVELOPE_NAMESPACE11 = "http://schemas.xmlsoap.org/soap/envelope/";
  public final static String W3CSOAP_ENVELOPE_NAMESPACE12 = "http://www.w3.org/2003/05/soap-envelope";
  /**
   * Membership is the only namespace test used for W3C envelopes; both SOAP 1.1 and 1.2 are
   * accepted.
   */
  private final static Set<String> w3cSoapEnvelopeNamespaces;
  static
  {
    w3cSoapEnvelopeNamespaces = new HashSet<String>(2);
    w3cSoapEnvelopeNamespaces.add(W3CSOAP_ENVELOPE_NAMESPACE11);
    w3cSoapEnvelopeNamespaces.add(W3CSOAP_ENVELOPE_NAMESPACE12);
  }

  
  public final static String W3CSOAP_ENVELOPE_MESSAGE_NAME  = "Envelope";
  public final static String W3CSOAP_ENVELOPE_TYPE_NAME     = "Envelope";

  
  
  
  
  /**
   * Very useful method to get the appropriate (default) message domain of the 
   * specified message, and supports BLOB, SOAP and MIME domains as well, that 
   * are unmapped domains for map but used for assembly input / output messages.
   * 
   * @param mh pre-condition: shall be an assembly literal message handle
   * @param resource resource context
   * @return domain, which can be null - consumer should verify.
   */
  public static String getAppropriateMessageDomain(MessageHandle mh, IResource resource)
  {
    // The handle must be an assembly literal, and any other kind is rejected with its kind as the
    // message.
    if (mh.getMessageKind()!=MessageKind.ASSEMBLY_LITERAL) {
      throw new IllegalArgumentException(mh.getMessageKind().toString());
    }
    String mset = mh.getMessageSetName();
    // For plug-in message sets the domain comes straight from the handle; the builder tables are
    // not consulted.
    if (PlatformProtocol.isInPlugin(mset)) {
      return mh.getDomainName();
    }
    return getAppropriateMessageDomain(mset,
                                       mh.getNamespaceName(),
                                       mh.getSimpleName(),
                                       resource);
  }

  public static String getAppropriateMessageDomain(String aMessageSet,
                                                   String aMessageNamespace,
                                                   String aMessageSimpleName, 
                                                   IResource aResource)
  {
    
    // First, check if the specified message is a SOAP Domain (assembly-only) message
    if (isSOAPDomainMessage(aMessageSet, aMessageNamespace, aMessageSimpleName, aResource))
    {
      // The most appropriate message domain is SOAP
      return DOMAIN_SOAP;
    }
    
    // Next, check if the specified message is a BLOB Domain message
    if (isBLOBDomainMessage(aMessageSet, aMessageNamespace, aMessageSimpleName, aResource))
    {
      // The most appropriate message domain is BLOB
      return DOMAIN_BLOB;
    }
    
    // Next, check if the specified message is a MIME Domain (assembly-only) message
    if (isMIMEDomainMessage(aMessageSet, aMessageNamespace, aMessageSimpleName, aResource))
    {
      // The most appropriate message domain is MIME
      return DOMAIN_MIME;
    }
    
    // No luck, so now try and find a domain supported by the current message set...
    final String [] domains = getMessageSetSupportedDomains(aMessageSet, aResource);
    
    // Now select appropriate domain from domains that are actually supported by Mapping
    if (domains.length > 0)
    {
      // Most message sets will have only one default domain for a given named message ...
      // 
      // but we might find an array of domains, because we have mutliple message sets in the search path
      // that each define a different default!  e.g. [MRM, XMLNSC]
      // 
      // or, we may have a single message set, that has multiple domain attributes
      // for the same message file folder ! e.g. [MRM, XMLNSC]
      
      String domain = domains[0];
      
      // Treat SOAP and MIME domains as a special case
      //
      if (DOMAIN_SOAP.equals(domain) || DOMAIN_MIME.equals(domain))
      {
        // SOAP is special case
        // so check for subsequent domains
        if (domains.length > 1)
        {
          // Now select the most "appropriate" domain, using the domain priorities defined for mapping
          //
          final Set<String> domainsFound = new HashSet<String>(domains.length - 1);

          // Index 0 is skipped, since it is the SOAP or MIME entry that triggered this branch.
          for (int i=1; i<domains.length; i++)
          {
            domainsFound.add(domains[i]);
          }
          
          // Check for preferred domains in order of priority of preference
          // (Note: JMSMap and JMSStream are no way relatable, and XMLNS is a subset of XMLNSC)
          if      (domainsFound.contains(DOMAIN_XMLNSC    ))  { return DOMAIN_XMLNSC      ; } // MOST
          else if (domainsFound.contains(DOMAIN_MRM       ))  { return DOMAIN_MRM	     ; } // PREFERRED !!
          else if (domainsFound.contains(DOMAIN_DATAOBJECT))  { return DOMAIN_DATAOBJECT ; } 
          else if (domainsFound.contains(DOMAIN_XMLNS     ))  { return DOMAIN_XMLNS       ; }
          else if (domainsFound.contains(DOMAIN_JMSMAP    ))  { return DOMAIN_JMSMAP      ; }
          else if (domainsFound.contains(DOMAIN_JMSSTREAM ))  { return DOMAIN_JMSSTREAM   ; }
          else if (domainsFound.contains(DOMAIN_XML       ))  { return DOMAIN_XML         ; } // LEAST
          else                                                { return null               ; } // Something's not quite right !
        }
        else
        {
          // No additional (non-SOAP or MIME) supported domains defined for the specified message ...
          return null;
        }
      }
      else
      {
        // Domain is neither SOAP nor MIME, so just return it
        return domain;
      }
    }
    else
    {
      // No default domain AT ALL set for the specified message - error ?
      return null;
    }
  }
  

  
  /**
   * Gets the message domains of the specified message that are valid for mapping,
   * or the SOAP or MIME domain alone for SOAP or MIME domain messages.
   * <p>
   * Message handle shall be a valid Assembly literal message handle.
   * <p>
   * The returned List of domains follows the order in which the domains are
   * specified in the message set.
   * 
   * @param mh pre-condition: shall be an assembly literal message handle
   * @param resource resource context
   * @return domains, which is never null, but may be empty (consumer should verify if it is empty
   * and not use its location [0])
   */
  public static List<String> getValidMessageDomains(MessageHandle mh, IResource resource)
  {
    if (mh.getMessageKind()!=MessageKind.ASSEMBLY_LITERAL) {
      throw new IllegalArgumentException(mh.getMessageKind().toString());
    }
    // For plug-in message sets this returns a one-element list, which may hold null if the handle
    // has no domain.
    if (PlatformProtocol.isInPlugin(mh.getMessageSetName())) {
      return Collections.singletonList(mh.getDomainName());
    }
    return getValidMessageDomains(mh.getMessageSetName(),
                                  mh.getNamespaceName(),
                                  mh.getSimpleName(),
                                  resource);
  }

  /**
   * There is no BLOB check here, unlike getAppropriateMessageDomain, so a BLOB message gets its
   * message set's mappable domains.
   */
  public static List<String> getValidMessageDomains(String aMessageSet,
                                                    String aMessageNamespace, 
                                                    String aMessageSimpleName,
                                                    IResource aResource)
  {
    // First, check if the specified message is a SOAP Domain (assembly-only) message
    if (isSOAPDomainMessage(aMessageSet, aMessageNamespace, aMessageSimpleName, aResource))
    {
      // The only allowed message domain is SOAP ...
      return Collections.singletonList(DOMAIN_SOAP);
    }
    
    // Next, check if the specified message is a MIME Domain (assembly-only) message
    if (isMIMEDomainMessage(aMessageSet, aMessageNamespace, aMessageSimpleName, aResource))
    {
      // The only allowed message domain is MIME ...
      return Collections.singletonList(DOMAIN_MIME);
    }
    
    // No luck, so now fetch all domains supported by the current message set ...
    final String [] domains = getMessageSetSupportedDomains(aMessageSet, aResource);
    
    // Now go through and select domains actually supported by Mapping
    final List<String> supportedDomains = new ArrayList<String>(domains.length);
       
    // Set order is kept, so element [0] is the set's first mappable domain. MIME is already
    // excluded because mapSupportedDomains does not contain it.
    for (int i=0; i<domains.length; i++)
    {
      // Exclude domains not supported by mapping, and the SOAP domain
      if (mapSupportedDomains.contains(domains[i]) && !DOMAIN_SOAP.equals(domains[i]))
      {
        supportedDomains.add(domains[i]);
      }
    }
    return supportedDomains;
  }
  
  
  
  /**
   * Get all mapping supported domains of specified message set and resource
   * <p/>
   * Return a list of those domains
   * @param messageSetName mandatory
   * @param resource mandatory
   * @return the mapping supported domains, never null
   */
  public static List<String> getMessageSetDomains(String messageSetName, IResource resource)
  {
    final String [] domains = getMessageSetSupportedDomains(messageSetName, resource);
    final List<String> supportedDomains = new ArrayList<String>(domains.length);
    for (int i=0; i<domains.length; i++)
    {
      // Exclude domains not supported by mapping
      if (mapSupportedDomains.contains(domains[i]))
      {
        supportedDomains.add(domains[i]);
      }
    }
    return supportedDomains;
  }
  
  
  
  /**
   * Get the default domain of the specified message set and resource
   * <p/>
   * Return "" if no domain exists for the message set AND resource specified.
   * 
   * @param messageSetName mandatory
   * @param resource mandatory
   */
  public static String getMessageSetDefaultDomain(String messageSetName, IResource resource)
  {
    
    // TODO: Do we need to check the cache is alive - if using the mset plugin's DataAccess obj directly ?
    XSIModelPlugin xsimp = XSIModelPlugin.getDefault();
    final String [] fields = new String [] {
      "XsiTables.MessageSetNameColumn",
    };
    final Object [] fieldValues = new Object [] {
      messageSetName
    };
    MessageSetsTable table = xsimp.getMSetCacheSchema().getMessageSetsTable();
    IRow [] messages = table.selectRowsWithSearchPath(fields, fieldValues, new MessagingSearchPath(resource));
    
    // Zero or several matching sets on the search path both count as "not found" and give "".
    if (messages.length==1)
    {
      // Only the first parser name counts as the default; an empty parser list also gives "".
      final String [] domainNames = (String[]) messages[0].getColumnValue(table.PARSER_NAME_COLUMN);
      if (domainNames.length>0)
      {
        return domainNames[0];
      }
    }
    return "";
    
  }


  


  
  
  /**
   * Checks if the specified message set supports the specified domain name
   * in the specified resource context.
   * 
   * Pre-conditions: resource and/or message set shall not be null or empty.
   * Post-condition: returns false if message set does not support the specified domain 
   * in the specified resource context, otherwise true.
   * 
   * @param domainName
   * @param messageSet
   * @param resource
   * @return true if the domain is supported by the message set
   */
  public static boolean isDomainSupportedByMessageSet(String domainName, String messageSet, IResource resource)
  {
    // Null or empty domain names are rejected before the table lookup, so they never match.
    if (domainName==null || domainName.length() <= 0)
    {
      return false;
    }
    
    final String [] domains = getMessageSetSupportedDomains(messageSet, resource);
    
    for (int i=0; i<domains.length; i++)
    {
      if (domainName.equals(domains[i]))
      {
        return true;
      }
    }
    return false;
  }

  
  
  
  public static boolean isSOAPDomainMessage(String aMessageSet,
                                            String aMessageNamespace, 
                                            String aMessageSimpleName,
                                            IResource aResource)
  {
    if (isNoTargetNamespace(aMessageNamespace) && SOAP_DOMAIN_MESSAGE_NAME.equals(aMessageSimpleName))
    {
      // The type is looked up only after the cheap name test passes, so the table is searched only
      // for messages named SOAP_Domain_Msg.
      final String [] messageTypeFromResultTable = getType(aMessageSet, 
                                                           aMessageNamespace, 
                                                           aMessageSimpleName,
                                                           aResource);
      
      // Index 0 is the type namespace and index 1 is the type name; getType always returns two
      // elements, so these reads cannot go out of bounds.
      if (isNoTargetNamespace(messageTypeFromResultTable[0]) && SOAP_DOMAIN_MESSAGE_TYPE.equals(messageTypeFromResultTable[1]))
      {
        return true;
      }
    }
    
    return false;
  }
  
  
  public static boolean isMIMEDomainMessage(String aMessageSet,
                                            String aMessageNamespace, 
                                            String aMessageSimpleName,
                                            IResource aResource)
  {
    if (isNoTargetNamespace(aMessageNamespace) && MIME_DOMAIN_MESSAGE_NAME.equals(aMessageSimpleName))
    {
      final String [] messageTypeFromResultTable = getType(aMessageSet, 
                                                           aMessageNamespace, 
                                                           aMessageSimpleName,
                                                           aResource);
      
      // This is the same test as the SOAP check, against the MIME type name; it fails when the
      // lookup does not find exactly one row.
      if (isNoTargetNamespace(messageTypeFromResultTable[0]) && MIME_DOMAIN_MESSAGE_TYPE.equals(messageTypeFromResultTable[1]))
      {
        return true;
      }
    }
    
    return false;
  }
  

  
  
  /**
   * Both the element namespace and the type namespace must be one of the two envelope namespaces,
   * but they need not be the same one, so a 1.1 element with a 1.2 type also matches.
   */
  public static boolean isW3CSoapEnvelopeMessage(String aMessageSet,
                                                 String aMessageNamespace, 
                                                 String aMessageSimpleName,
                                                 IResource aResource)
  {
    if (w3cSoapEnvelopeNamespaces.contains(aMessageNamespace) && W3CSOAP_ENVELOPE_MESSAGE_NAME.equals(aMessageSimpleName))
    {
      final String [] messageTypeFromResultTable = getType(aMessageSet, 
                                                           aMessageNamespace, 
                                                           aMessageSimpleName,
                                                           aResource);
      
      if (w3cSoapEnvelopeNamespaces.contains(messageTypeFromResultTable[0]) && W3CSOAP_ENVELOPE_TYPE_NAME.equals(messageTypeFromResultTable[1]))
      {
        return true;
      }
    }
    return false;
  }
  
  

  public static boolean isSOAPDomainMessageInSOAPDomain(MessageHandle mh, IResource resource)
  {
    if (mh.getMessageKind()!=MessageKind.ASSEMBLY_LITERAL) {
      return false;
    }
    final String mset = mh.getMessageSetName();
    final String msgns = mh.getNamespaceName();
    final String msgname = mh.getSimpleName();

    
    // check message in SOAP domain:
    if (!isSOAPDomainMessage(mset, msgns, msgname, resource)) {
      return false;
    } // else, its in SOAP domain, check the domain specified or defaulted ...?
      // An explicit domain on the handle takes precedence; the set default is used only when none
      // is given.
      String message_domain = mh.getDomainName();
      if (message_domain==null) {
        // domain wasn't specified, so use the message set's default domain,
        // e.g. first of [SOAP, MRM] or of course just [SOAP]
        message_domain = getMessageSetDefaultDomain(mset, resource); 
      }
      return DOMAIN_SOAP.equals(message_domain);
  }

  
  
  /**
   * Returns true if the message (as specified by the handle) is a BLOB domain message
   * that will be found in the message's BLOB domain (e.g. message set with BLOB domain).
   * Returns false otherwise.
   * 
   * Pre-conditions: none
   * 
   * @param mh
   * @param resource
   * @return 
   */
  public static boolean isBLOBDomainMessageInBLOBDomain(MessageHandle mh, IResource resource)
  {
    if (mh.getMessageKind()!=MessageKind.ASSEMBLY_LITERAL) {
      return false;
    }
    final String mset = mh.getMessageSetName();
    final String msgns = mh.getNamespaceName();
    final String msgname = mh.getSimpleName();

    
    // check message in BLOB domain:
    if (!isBLOBDomainMessage(mset, msgns, msgname, resource)) {
      return false;
    }
    // else, its in BLOB domain, check the domain specified or defaulted ...?
      String message_domain = mh.getDomainName();
      if (message_domain==null) {
        // domain wasn't specified, so use the message set's default domain,
        // e.g. first of [BLOB, MRM] or of course just [BLOB]
        message_domain = getMessageSetDefaultDomain(mset, resource); 
      }
      return DOMAIN_BLOB.equals(message_domain);
  }

  
  /**
   * Only the SOAP domain wildcard <xsd:any namespace="##other" /> supports key-ordered routing historically.
   * Are you in a SOAP domain ?  does the table cell contain a wildcard ?  then it must be the SOAP domain's wildcard !
   * 
   * @param domain
   * @param mapRoot
   * @param wildcard
   * @return true if the wildcard is the SOAP domain message's wildcard
   */
  public static boolean isWildcardInSOAPDomainMessage(EditDomain domain, IMsgMapRoot mapRoot, XSDWildcard wildcard)
  {
    // The switch values are numeric MessageKind values, and only kinds 0, 3 and 6 can yield true.
    if (MXSDMessageWildcardHelper.getInstance().isMessageWildcard(wildcard))
    {
      final MessageHandle mh = mapRoot.getHandle();
      switch(mh.getMessageKind().getValue())
      {
        case 0 :
          // if this wildcard is for a Global element of name SOAP_Domain_Msg in a no-targetNS-Schema,
          // then lets just assume that its hasn't been redefined, and this is the one and only we're looking for !
          if (isNoTargetNamespace(mh.getNamespaceName()) &&
              soapGlobalElementWildcardContainers.contains(mh.getSimpleName()))
          {
            // First, we want to verify that this is indeed a wildcard that the root IMsgMapRoot is pointing to (paranioa check)
            final EObject mappable = domain.getMappable(mapRoot);
            // The mappable is checked as the SOAP_Msg_type element before true is returned; a
            // global element alone is not enough.
            if (mappable instanceof XSDElementDeclaration)
            {
              final XSDElementDeclaration elementRef = ((XSDElementDeclaration)mappable).getResolvedElementDeclaration();
              final XSDTypeDefinition messageType = elementRef.getTypeDefinition();
              if (isNoTargetNamespace(messageType.getTargetNamespace()) &&
                  soapGlobalTypeWildcardContainers.contains(messageType.getName()))
              {
                return true;
              }
            }
          }
          break;
        // For a global type handle, the name and empty namespace are the only test, and the
        // mappable is not examined.
        case 3 :
          // if this wildcard is for a Global type of name SOAP_Msg_type in a no-targetNS-Schema,
          // then lets just assume that its hasn't been redefined, and this is the one and only we're looking for !
          if (isNoTargetNamespace(mh.getNamespaceName()) &&
              soapGlobalTypeWildcardContainers.contains(mh.getSimpleName()))
          {
            return true;
          }
          break;
        case 6 :
          // if this wildcard is for a Global element of name SOAP_Domain_Msg in a no-targetNS-Schema,
          // then lets just assume that its hasn't been redefined, and this is the one and only we're looking for !
          if (isNoTargetNamespace(mh.getNamespaceName()) &&
              SOAP_DOMAIN_MESSAGE_NAME.equals(mh.getSimpleName()))
          {
            // But, lets verify that this is a wildcard that the root IMsgMapRoot is targeting/mapping to (paranioa check)
            final EObject mappable = domain.getMessageBody(mapRoot);
            // This uses the message body rather than the mappable; the body must be
            // SOAP_Domain_Msg of type SOAP_Msg_type.
            if (mappable instanceof XSDElementDeclaration)
            {
              final XSDElementDeclaration elementRef = ((XSDElementDeclaration)mappable).getResolvedElementDeclaration();
              final XSDTypeDefinition messageType = elementRef.getTypeDefinition();
              if (isNoTargetNamespace(messageType.getTargetNamespace()) &&
                  SOAP_DOMAIN_MESSAGE_TYPE.equals(messageType.getName()))
              {
                return true;
              }
            }
          }
          break;
      }
    }
    // else:
    return false;
  }
  
  
  
  
  
  /**
   * Only the SOAP domain wildcard <xsd:any namespace="##other" /> supports key-ordered routing historically.
   * Are you in a SOAP domain ?  does the table cell contain a wildcard ?  then it must be the SOAP domain's wildcard !
   * == see isWildcardInSOAPDomainMessage(EditDomain domain, IMsgMapRoot mapRoot, XSDWildcard wildcard) for wildcard 
   * definition.
   * 
   * @param domain
   * @param wildcardMsgStatement
   * @return true if the statement's wildcard is the SOAP domain message's wildcard
   */
  public static boolean isWildcardInSOAPDomainMessage(EditDomain domain, WildcardMsgStatement wildcardMsgStatement)
  {
    // The cast assumes the statement's mappable is an XSDWildcard; anything else throws
    // ClassCastException.
    final XSDWildcard wildcard = (XSDWildcard)wildcardMsgStatement.getMappable();
    if (MXSDMessageWildcardHelper.getInstance().isMessageWildcard(wildcard))
    {
      // then potentially in a SOAP Domain !
      // Navigate UP the structure until we get to a statement targetting a global element or type.
      // If we hit:
      //      a) a global element          - must be the SOAP Global element !   example:  SOAP_Domain_Msg.soapMessage  <xsd:any ....
      //      b) a global type             - must be the SOAP Global type !     example:  SOAP_Msg_type.soapMessage    <xsd:any ....
      //      c) a WrapperGroupDefinition  - must be a Choice, so we'll take it as being the SOAP Domain choice. eh!
      MapStructureStatement current = wildcardMsgStatement;
      // The walk goes up to the root and returns true at the first ancestor that is the SOAP
      // element, the SOAP type, or a model-group wrapper whose body is the SOAP element. If none
      // is found, it ends at a null parent and returns false.
      while (current != null)
      {
        if (current instanceof MsgTargetMapStatement)
        {
          final EObject currentMappable = domain.getMappable((MsgTargetMapStatement)current);
          // case c)
          if (currentMappable instanceof XSDModelGroupDefinition)
          {
            // wrapper, so lets get the message element:
            final EObject element = domain.getMessageBody((MsgTargetMapStatement)current);
            if (element instanceof XSDElementDeclaration)
            {
              final XSDElementDeclaration elementRef = ((XSDElementDeclaration)element).getResolvedElementDeclaration();
              // is SOAP_Domain_Msg element ?
              if (isNoTargetNamespace(elementRef.getTargetNamespace()) && SOAP_DOMAIN_MESSAGE_NAME.equals(elementRef.getName()))
              {
                final XSDTypeDefinition messageType = elementRef.getTypeDefinition();
                // is SOAP_Msg_type type ?
                if (isNoTargetNamespace(messageType.getTargetNamespace()) &&
                    SOAP_DOMAIN_MESSAGE_TYPE.equals(messageType.getName()))
                {
                  // its a or the Global SOAP message wildcard !
                  return true;
                }
              }
            }
          }
          // case a)
          else if (currentMappable instanceof XSDElementDeclaration)
          {
            final XSDElementDeclaration elementRef = ((XSDElementDeclaration)currentMappable).getResolvedElementDeclaration();
            // is SOAP_Domain_Msg element ?
            if (isNoTargetNamespace(elementRef.getTargetNamespace()) &&
                soapGlobalElementWildcardContainers.contains(elementRef.getName()))
            {
              final XSDTypeDefinition messageType = elementRef.getTypeDefinition();
              // is SOAP_Msg_type type ?
              if (isNoTargetNamespace(messageType.getTargetNamespace()) &&
                  soapGlobalTypeWildcardContainers.contains(messageType.getName()))
              {
                // its a or the Global SOAP message wildcard !
                return true;
              }
            }
          }
          // case b)
          else if (currentMappable instanceof XSDTypeDefinition)
          {
            // is SOAP_Msg_type type ?
            final XSDTypeDefinition messageType = (XSDTypeDefinition)currentMappable;
            if (isNoTargetNamespace(messageType.getTargetNamespace()) &&
                soapGlobalTypeWildcardContainers.contains(messageType.getName()))
            {
              // its a or the Global SOAP message wildcard !
              return true;
            }
          }
        }
        // Statements that are not MsgTargetMapStatement are passed over, but the walk still climbs
        // through them.
        current = current.getParentStructure();
      } // end of while doing structure navigation upwards
    } // end mappable is XSDWildcard
    return false;
  }
  
  
  
  /**
   * @param aMessageSet
   * @param aMessageNamespace
   * @param aMessageSimpleName
   * @param aResource
   * @return true if the message is a SOAP domain message
   */
  public static boolean isAssemblyOnlyMessage(String aMessageSet,
                                              String aMessageNamespace, 
                                              String aMessageSimpleName,
                                              IResource aResource)
  {
    // This counts only the SOAP domain message; W3C envelopes are included only by the
    // four-argument overload.
    return isSOAPDomainMessage(aMessageSet, aMessageNamespace, aMessageSimpleName, aResource);
  }
  
  
  
  /**
   * Returns true if the message (as specified by its element and type names) is a SOAP
   * domain message or a W3C SOAP envelope message.
   * Returns false otherwise.
   * 
   * Pre-conditions: none
   * 
   * @param elementNamespace
   * @param elementName
   * @param typeNamespace
   * @param typeName
   * @return 
   */
  public static boolean isAssemblyOnlyMessage(String elementNamespace, String elementName, String typeNamespace, String typeName)
  {
    return isSOAPDomainMessage(elementNamespace, elementName, typeNamespace, typeName) || 
           isW3CSoapEnvelopeMessage(elementNamespace, elementName, typeNamespace, typeName);
  }
  
  
  
  
  public static boolean isSOAPDomainMessage(String elementNamespace, String elementName, String typeNamespace, String typeName)
  {
    if (isNoTargetNamespace(elementNamespace) && SOAP_DOMAIN_MESSAGE_NAME.equals(elementName) &&
        isNoTargetNamespace(typeNamespace) && SOAP_DOMAIN_MESSAGE_TYPE.equals(typeName))
    {
      return true;
    }
    else
    {
      return false;
    }
  }
  
  
  public static boolean isW3CSoapEnvelopeMessage(String elementNamespace, String elementName, String typeNamespace, String typeName)
  {
    if (w3cSoapEnvelopeNamespaces.contains(elementNamespace) && W3CSOAP_ENVELOPE_MESSAGE_NAME.equals(elementName) &&
            w3cSoapEnvelopeNamespaces.contains(typeNamespace) && W3CSOAP_ENVELOPE_TYPE_NAME.equals(typeName))
    {
      return true;
    }
    else
    {
      return false;
    }
  }
  
  public static boolean isBLOBDomainMessage(String elementNamespace, String elementName, String typeNamespace, String typeName)
  {
    // The type arguments are ignored, and a BLOB message is recognised by element name alone.
    if (isNoTargetNamespace(elementNamespace) && BLOB_DOMAIN_MESSAGE_NAME.equals(elementName)) 
    {
      return true;
    }
    else
    {
      return false;
    }
  }
  
  
  public static boolean isBLOBDomainMessage(String aMessageSet,
                                            String aMessageNamespace, 
                                            String aMessageSimpleName,
                                            IResource aResource)
  {
    // The test uses only the namespace and the simple name. The message set and resource are not
    // consulted, so any no-namespace "BLOB" element matches.
    if (isNoTargetNamespace(aMessageNamespace) && BLOB_DOMAIN_MESSAGE_NAME.equals(aMessageSimpleName))
    {
        return true;
    }
    return false;
  }
  
  
  
  /**
   * Very useful private helper method to extract message related "Type" information fields
   * from the common builder table.
   * 
   * Must return a valid two-element string array of [type namespace, type name], with 'No name'
   * values '' when the message is not found uniquely.
   * 
   * @param aMessageSet: message set that is used to filter message selections.
   * @param aMessageNamespace: message namespace
   * @param aMessageSimpleName: message simple name
   * @param aResource: resource context, which isn't optional.
   */
  private static String [] getType(String aMessageSet, 
                                   String aMessageNamespace,
                                   String aMessageSimpleName, 
                                   IResource aResource)
  {
    
    final String [] searchAttributeNames = new String [] {
      "XsiTables.FeatureNameColumn",
      "XsiTables.FeatureNamespaceColumn",
      "XsiTables.IsAbstractColumn",
      "XsiTables.IsElementColumn",
      "XsiTables.IsMessageColumn",
      "XsiTables.MessageSetNameColumn"
    };
    final Object [] searchAttributeValues = new Object [] {
      aMessageSimpleName,
      aMessageNamespace,
      Boolean.FALSE,
      Boolean.TRUE,
      Boolean.TRUE,
      aMessageSet
    };
    

    // TODO: Do we need to check the cache is alive - if using the mset plugin's DataAccess obj directly ?
    XsdFeatureTable table = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
    final MessagingSearchPath searchPath = new MessagingSearchPath(aResource);
    IRow [] messages = table.selectRowsWithSearchPath(searchAttributeNames, searchAttributeValues,
                                                      searchPath);
    
    if (messages.length==1)
    {
      // Only element [0] is returned, so the caller always gets a two-element array of [type
      // namespace, type name]; toString() throws if either column holds null.
      final String [][] messageType = {
          { messages[0].getColumnValue(table.TYPE_NAMESPACE_COLUMN).toString(), 
            messages[0].getColumnValue(table.TYPE_NAME_COLUMN).toString() }
       };
      return messageType[0];
    }
    else
    {
      // When the lookup finds zero or several rows, both fields come back as "".
      // isNoTargetNamespace("") is true, but "" never equals a type name constant, so the callers
      // answer false.
      final String [][] messageType = {{"",""},{"",""}};
      return messageType[0];
    }
  }

  
  
  
  /**
   * Very useful private helper method to extract all supported domains for a specified message set
   * in the specified resource context.
   * Returns an array (of Strings) of supported domains for the specified message set in the specified resource context.
   * Never returns null, but returns an empty array if the message set is not found uniquely.
   * 
   * @param messageSetName
   * @param resource
   * @return the supported domain names
   */
  private static String [] getMessageSetSupportedDomains(String messageSetName, IResource resource)
  {
    // TODO: Do we need to check the cache is alive - if using the mset plugin's DataAccess obj directly ?
    XSIModelPlugin xsimp = XSIModelPlugin.getDefault();
    final String [] fields = new String [] {
      "XsiTables.MessageSetNameColumn",
    };
    final Object [] fieldValues = new Object [] {
      messageSetName
    };
    MessageSetsTable table = xsimp.getMSetCacheSchema().getMessageSetsTable();
    IRow [] messages = table.selectRowsWithSearchPath(fields, fieldValues, new MessagingSearchPath(resource));
    
    // Exactly one matching set is required, and an ambiguous search path gives no domains. The
    // cast assumes the parser column holds a String[].
    if (messages.length==1)
    {
      return (String [])messages[0].getColumnValue(table.PARSER_NAME_COLUMN);
    }
    else
    {
      return new String[0];
    }
  }

  
  
  
  
  /**
   * Null and "" both mean "no target namespace".
   */
  private static boolean isNoTargetNamespace(String aNamespace)
  {
    return (aNamespace == null || aNamespace.length() == 0);
  }
  
  
}
