/*
 * Holds the provider part of a deployment descriptor model as named properties on a model element,
 * and answers questions about the methods that provider exposes. Per-method data lives in
 * Hashtables keyed by method signature, including parameter types and names and one
 * encoding-and-visibility byte per method. The filtering methods combine that byte's visibility
 * bit with two checks: parameter types and names must be non-empty, and any mapping whose Java
 * type matches a parameter type must have a qname. getJavaMOFParametersAndSerializerMap then pairs
 * each parameter of a visible method with a custom mapping bean, chosen by Java type and encoding
 * style. The encoding-and-visibility table, with an entry for each method queried, must be stored
 * before the visibility or encoding checks run, because they read it directly.
 */
package com.ibm.etools.webservice.consumption.datamodel.deploymentmodel;

import com.ibm.etools.ctc.plugin.implementation.java.CustomMappingBean;
import com.ibm.etools.java.JavaParameter;
import com.ibm.etools.java.Method;
import com.ibm.etools.webservice.consumption.plugin.Log;
import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.datamodel.Property;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;

/*
 * Model:
 *
 * provider -service *
 */

public class ProviderElement extends BasicElement {

  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

  // Tag strings used when writing the provider part of the deployment descriptor
  final public static String PROVIDER_LABEL = "provider";
  /**
   * Text fragments with fixed indentation for the provider section of a descriptor; JNDI_NAME
   * through FACTORY_NAME carry their own double quotes.
   */
  final public static String HEADER = "  <isd:provider ";
  final public static String FOOTER = "  </isd:provider>";
  final public static String OPTION = "    <isd:option ";
  final public static String TAIL = "/>";
  final public static String JNDI_NAME = "\"JNDIName\"";
  final public static String HOME_NAME = "\"FullHomeInterfaceName\"";
  final public static String CONTEXT_PROVIDER = "\"ContextProviderURL\"";
  final public static String FACTORY_NAME = "\"FullContextFactoryName\"";
  //constants for deployment descriptors
  public static String KEY = " key=";
  public static String VALUE = " value=";

  // Relationship Names
  public static String REL_SERVICE = "service";
  public static String REL_SCRIPT = "script";
  public static String REL_JAVA = "java";

  // encoding mask
  public static final byte DEFAULT_ENCODING_AND_VISIBILITY = 7;
  /**
   * Single-bit flags packed into one byte per method by setEncodingAndVisibility; the default of 7
   * is 4|2|1, meaning SOAP encoding on input and output, visible, and no HTTP bit.
   */
  public static final byte HTTP_METHODMASK = 8;
  public static final byte INPUTENCODINGMASK = 4;
  public static final byte OUTPUTENCODINGMASK = 2;
  public static final byte VISIBILITYMASK = 1;
  public static final String NS_URI_HTTP_ENC = "http";

  /**
   * Links the new provider to its service under REL_SERVICE, with ServiceElement.REL_PROVIDERS as
   * the reverse name; getService and checkForXMLTypeAndNamespace reach the owning service through
   * this link.
   */
  public ProviderElement(ServiceElement serviceElement, String gotName) {
    super(gotName, serviceElement, REL_SERVICE, ServiceElement.REL_PROVIDERS);
  }

  /**
   * Creates a provider inside a model without linking it to any service element.
   */
  public ProviderElement(String name, Model model) {
    super(name, model);
  }

  /**
   * The clone is always named PROVIDER_LABEL, whatever this element is called, and is built with
   * the model-only constructor, so no service relationship is passed to it.
   */
  public Element shallowClone() {
    return new ProviderElement(PROVIDER_LABEL, getModel());
  }

  /**
   * Enumerates elements related under REL_SERVICE; the encoding checks below use only the first
   * one.
   */
  public Enumeration getService() {
    return getElements(REL_SERVICE);
  }

  public Enumeration getJava() {
    return getElements(REL_JAVA);
  }

  public Enumeration getScript() {
    return getElements(REL_SCRIPT);
  }

  /* (non-Javadoc)
   * Tag strings for the provider element.
   */

  public static String getHeader() {
    return HEADER;
  }

  public static String getFooter() {
    return FOOTER;
  }

  /**
   * Walks every provider of the model's service element and keeps the last one seen. When the
   * enumeration is empty, it creates a provider through the constructor that takes the service
   * element, so a later call finds that provider instead of making another.
   */
  public static ProviderElement getProviderElement(Model datamodel) {
    ServiceElement scElement = ServiceElement.getServiceElement(datamodel);
    ProviderElement provElement = null;

    Enumeration elements = scElement.getProviders();
    // Return only the last provider
    while (elements.hasMoreElements()) {
      provElement = (ProviderElement) elements.nextElement();
    }
    // if there is no provider then add a new ProviderElement
    if (provElement == null) {
      provElement = new ProviderElement(scElement, PROVIDER_LABEL);
    }
    return provElement;
  } // end of getProviderElement

  /**
   * Same last-wins lookup as the Model overload, but starts from the service element reached
   * through an ISD container.
   */
  public static ProviderElement getProviderElement(ISDElement container) {
    ServiceElement scElement = ServiceElement.getServiceElement(container);
    ProviderElement provElement = null;

    Enumeration elements = scElement.getProviders();
    // Return only the last provider
    while (elements.hasMoreElements()) {
      provElement = (ProviderElement) elements.nextElement();
    }
    // if there is no provider then add a new ProviderElement
    if (provElement == null) {
      provElement = new ProviderElement(scElement, PROVIDER_LABEL);
    }
    return provElement;
  } // end of getProviderElement

  // METHODSSTRING
  public static String METHODS = " methods=\"";
  /**
   * The method list is one string under the key METHODS; getVisibleMethods and getInvalidMethods
   * split it on whitespace, so each token is one method key.
   */
  public void setMethods(String newMethods) {
    setPropertyAsString(METHODS, newMethods);
  }

  public String getMethods() {
    return getPropertyAsString(METHODS);
  }

  // METHODSREAD
  public static String METHODSREAD = "methodsRead";
  /**
   * Kept under a separate key from METHODS; the filtering methods in this class do not read it.
   */
  public void setMethodsRead(String newMethods) {
    setPropertyAsString(METHODSREAD, newMethods);
  }

  public String getMethodsRead() {
    return getPropertyAsString(METHODSREAD);
  }

  /**
   * Returns a String of space-delimited methods.  A method is returned only
   * if it is visible and its parameters have types, names and mapped XML types.
   */
  public String getVisibleMethods() {
    // Example: methods "a b c" where b fails a parameter check gives "a c"; a null method list
    // gives "".
    StringBuffer ret = new StringBuffer();

    String methods = getMethods();
    if (methods == null)
      return "";

    for (StringTokenizer tokenizer =
      new StringTokenizer(methods);
      tokenizer.hasMoreElements();
      ) {

      String method = tokenizer.nextToken();

      // Visibility is tested first, so the parameter checks run only for methods whose visibility
      // bit is set.
      if (isMethodVisible(method)
        && (checkForParamTypeAndName(method))
        && (checkForXMLTypeAndNamespace(method)))
        ret.append(method + " ");
    }
    // Each kept token is followed by a space, and trim drops the last one.
    return ret.toString().trim();
  }

  /**
   * Check for parameters with right type and name.
   */
  public boolean checkForParamTypeAndName(String method) {
    // When no parameter-type table was stored, the parameter-namespace table takes its place as
    // the source of per-parameter types.
    Hashtable parameterTypes = (Hashtable) getParamType();
    if (parameterTypes == null)
      parameterTypes = getParamNamespace();
    
    Hashtable parameterNames = getParamName();
    boolean returnValue = true;
    
    // Both tables map a method token to a Vector indexed by parameter position. A parameter fails
    // when its type or name is null or empty; the loop does not stop there, but returnValue stays
    // false once set.
    Vector paramTypes = (Vector) parameterTypes.get(method);
    Vector paramNames = (Vector) parameterNames.get(method);
    for (int j = 0; j < paramNames.size(); j++) {
      if (paramTypes == null && paramNames == null) {
        return true;
      }
      else if (paramTypes.elementAt(j) == null
        || ((String) paramTypes.elementAt(j)).length() == 0
        || paramNames.elementAt(j) == null
        || ((String) paramNames.elementAt(j)).length() == 0) {
        returnValue = false;
      }
    }
    return returnValue;

  }

  // INVALIDMETHODS
  public static String INVALID_METHODS = "invalid_methods";
  public void setInvalidMethods(String methods) {
    setPropertyAsString(INVALID_METHODS, methods);
  }

  /**
   * Lists visible methods that fail either parameter check, space separated. Hidden methods count
   * as neither visible nor invalid. Example: with "a b c", c hidden and b lacking a parameter
   * name, the result is "b".
   */
  public String getInvalidMethods() {

    StringBuffer invalidMethodsNames = new StringBuffer();

    for (StringTokenizer tokenizer =
      new StringTokenizer(getMethods());
      tokenizer.hasMoreElements();
      ) {
      String method = tokenizer.nextToken();

      // method must be visible
      if (isMethodVisible(method)) {
        if (checkForParamTypeAndName(method) == false
          || checkForXMLTypeAndNamespace(method) == false) {
          invalidMethodsNames.append(method + " ");
        }
      }
    }
    return invalidMethodsNames.toString().trim();
  }

  // JAVAMOFMETHODS
  public static String JAVA_MOF_METHODS = "java_MOF_methods";

  /**
   * Stores a Set of Method objects; the filters key every lookup by each method's
   * getMethodElementSignature.
   */
  public void setJavaMOFMethods(java.util.Set newJavaMOFMethods) {
    setPropertyAsObject(JAVA_MOF_METHODS, newJavaMOFMethods);
  }

  public java.util.Set getJavaMOFMethods() {
    Property p = getProperty(JAVA_MOF_METHODS);
    return p == null ? null : (java.util.Set) p.getValue();
  }

  /**
   * Returns the set of visible methods.  A method is not returned
   * if its parameters lack a type, a name or a mapped qname.
   */
  public java.util.Set getVisibleJavaMOFMethods() {
    // Returns an empty set rather than null when no methods were stored, so callers can iterate
    // the result directly.
    java.util.Set ret = new HashSet();

    java.util.Set javaMOFMethods = (java.util.Set) getJavaMOFMethods();
    if (javaMOFMethods == null) {
      return ret;
    }

    for (Iterator it = javaMOFMethods.iterator(); it.hasNext();) {
      Method method = (Method) it.next();
      if (isMethodVisible(method.getMethodElementSignature())
        && checkForXMLTypeAndNamespace(
          method.getMethodElementSignature())
        && checkForParamTypeAndName(method.getMethodElementSignature()))
                ret.add(method);
    }
    return ret;
  }

  /*
   * Check for parameters with right parameter type and namespace.
   */
  public boolean checkForXMLTypeAndNamespace(String method) {
    boolean ret = true;

    Hashtable parameterTypes = (Hashtable) getParamType();
    java.util.Vector paramTypes =
        (java.util.Vector) parameterTypes.get(method);
    // For each parameter type, the mapping element comes from the first ISD element of the first
    // related service.
    for (int i = 0; i < paramTypes.size(); i++) {
      Enumeration e =
        ((ServiceElement) getElements(REL_SERVICE).nextElement()).getElements(ServiceElement.REL_ISD);
      MappingElement mapping =
      MappingElement.getMappingElement((ISDElement) e.nextElement());

      // Get list of maps from mapping to see if a class is already custom mapped
      Enumeration maps = mapping.getMaps();
      String type = (String) paramTypes.elementAt(i);
      if (type != null) {
        while (maps.hasMoreElements()) {
          MapElement map = (MapElement) maps.nextElement();
          // Java types are matched ignoring case. A match with a null or blank qname makes the
          // method fail; a type that no map matches leaves the result true.
          if (map.getJavaType().equalsIgnoreCase(type)) {
            String ns = map.getXMLNameSpace();
            String qn = map.getQName();
            if (qn == null || qn.trim().length() == 0) {
                ret = false;
            }
          }
        }
      }
    }
    return ret;
  } // end of checkForXMLTypeAndNamespace

  /**
   * Keys are JavaParameter objects and values are mapping beans; a parameter with no matching
   * custom mapping is left out of the map.
   */
  public Map getJavaMOFParametersAndSerializerMap() {
    Hashtable parameterMap = new Hashtable();
    Set methods = getVisibleJavaMOFMethods();
    if (methods != null) {
      for (Iterator it = methods.iterator(); it.hasNext();) {
        Method nextMethod = (Method) it.next();
        if (isMethodVisible(nextMethod.getMethodElementSignature())) {
          // ii is the parameter position and chooses between the output and input encoding below.
          int ii = 0;
          java.util.List paramList = nextMethod.getParameters();
          for (Iterator itt = paramList.iterator(); itt.hasNext(); ii++) {
            JavaParameter param = (JavaParameter) itt.next();
            
            String style = "";
            if (ii == 0) {
              // first parameter uses the output encoding
              String method = nextMethod.getMethodElementSignature();
              style = getOutputEncoding(method);
            }
            else {
              // other parameters use the input encoding
              String method = nextMethod.getMethodElementSignature();
              style = getInputEncoding(method);
            }
            // The encoding string passed here is the URI, or "http", returned by getOutputEncoding
            // or getInputEncoding, and it must equal a map's encoding style to match.
            CustomMappingBean map = lookupJavaTypeAndEncoding(param, style);

            if (map != null)
              parameterMap.put(param, map);
          } // end of for param 
        } // end of if isMethodVisible
      } // end of for method
      return parameterMap;
    } // end of if methods != null
    return null;
  } // end of getJavaMOFParametersAndSerializerMap


  /**
   * Scans every map of the server ISD model's mapping element. A map matches only when it is a
   * custom mapping, its Java type equals the parameter's Java name, and its encoding style equals
   * encodingStyle, all compared ignoring case. Each match replaces the bean built before it, so
   * the last match wins; the result is null when nothing matches.
   */
  public CustomMappingBean lookupJavaTypeAndEncoding(
    JavaParameter parameter,
    String encodingStyle) {

    CustomMappingBean mapping = null;
    String xmlNamespace = null;
    
    ISDElement sisdModel =
      ISDElement.getServerISDElement(getModel());
    	
    MappingElement mappingElement = MappingElement.getMappingElement(sisdModel);
    Enumeration maps = mappingElement.getMaps();
    
    // The comparison uses getJavaName of the parameter's Java type, so the stored map type must
    // use the same naming.
    String type = ((JavaParameter) parameter).getJavaType().getJavaName();    	
    while (maps.hasMoreElements()) {
      MapElement map = (MapElement) maps.nextElement();
      if (map.isCustomMapping() && map.getJavaType().equalsIgnoreCase(type)) {
        if (map.getMapEncodingStyle().equalsIgnoreCase(encodingStyle)) {
          String nsURI = map.getXMLNameSpace();
          String localPart = map.getQName();    		
          String location = map.getLocationURL();
          Log.write(
            this,
            "lookupJavaTypeAndEncoding",
            1,
            "CustomMappingBean namespace = "
                             + nsURI
                             + " localPart = "
                             + localPart
                             + " location = "
                             + location);
          
          // The map's XML namespace becomes the QName namespace URI and its qname becomes the
          // local part.
          QName typeName = new QName(nsURI, localPart);
          mapping = new CustomMappingBean();
          mapping.setTypeName(typeName);
          mapping.setLocation(location);
        }
      }
    }    	
    return mapping;
  }

  // SCOPE
  public static String SCOPE = " scope=\"";

  /**
   * The property key doubles as the attribute fragment " scope=\"".
   */
  public void setScope(String newgot) {
    setPropertyAsString(SCOPE, newgot);
  }

  public String getScope() {
    return getPropertyAsString(SCOPE);
  }

  // TYPE
  public static String TYPE = "type=\"";

  public void setType(String newgot) {
    setPropertyAsString(TYPE, newgot);
  }

  public String getType() {
    return getPropertyAsString(TYPE);
  }

  // SELECTED_BY_USER
  public static String SELECTED_BY_USER = "selected_by_user";

  /**
   * Stored and returned as a single Hashtable object; getUserSelected returns it typed as Object.
   */
  public void setUserSelected(Hashtable userSelect) {
    setPropertyAsObject(SELECTED_BY_USER, userSelect);
  }

  public Object getUserSelected() {
    Object obj = getPropertyAsObject(SELECTED_BY_USER);
    return obj == null ? null : (Hashtable) obj;
  }

  // RETURN_TYPE
  public static String RETURN_TYPE = "return_type";

  public void setReturnType(String type) {
    setPropertyAsString(RETURN_TYPE, type);
  }

  public String getReturnType() {
    return (String) getPropertyAsString(RETURN_TYPE);
  }

  // PARAM_TYPE
  public static String PARAM_TYPE = "parameter_type";

  /**
   * The checks in this class read this as method key to Vector of type strings, one per parameter
   * position.
   */
  public void setParamType(Hashtable type) {
    setPropertyAsObject(PARAM_TYPE, type);
  }

  public Object getParamType() {
    Object obj = getPropertyAsObject(PARAM_TYPE);
    return obj == null ? null : (Hashtable) obj;
  }

  // PARAM_NAME
  public static String PARAM_NAME = "parameter_name";

  /**
   * Same shape as the type table: method key to Vector of parameter names, matched by position.
   */
  public void setParamName(Hashtable type) {
    setPropertyAsObject(PARAM_NAME, type);
  }

  public Hashtable getParamName() {
    Object obj = getPropertyAsObject(PARAM_NAME);
    return obj == null ? null : (Hashtable) obj;
  }

  // PARAM_NAMESPACE
  public static String PARAM_NAMESPACE = "parameter_namespace";

  /**
   * Used in place of the type table when no parameter-type table has been stored.
   */
  public void setParamNamespace(Hashtable type) {
    setPropertyAsObject(PARAM_NAMESPACE, type);
  }

  public Hashtable getParamNamespace() {
    Object obj = getPropertyAsObject(PARAM_NAMESPACE);
    return obj == null ? null : (Hashtable) obj;
  }

  // LOCATIONS
  public static String OPERATIONS_LOCATIONS = "operations_locations";

  /**
   * The whole Hashtable is stored under one key and returned as is.
   */
  public void setLocations(Hashtable loc) {
    setPropertyAsObject(OPERATIONS_LOCATIONS, loc);
  }

  public Hashtable getLocations() {
    Object obj = getPropertyAsObject(OPERATIONS_LOCATIONS);
    return obj == null ? null : (Hashtable) obj;
  }

  // Encoding and Visibility
  public static String ENCODING_AND_VISIBILITY = "encodingAndVisibility";

  /**
   * Replaces the whole table; the five-argument overload below writes one method's entry into the
   * table stored here.
   */
  public void setEncodingAndVisibility(Hashtable encodingAndVisibility) {
    setPropertyAsObject(ENCODING_AND_VISIBILITY, encodingAndVisibility);
  }

  public Hashtable getEncodingAndVisibility() {
    Property p = getProperty(ENCODING_AND_VISIBILITY);
    return p == null ? null : (Hashtable) p.getValue();
  }

  /*
   * Returns the byte value from Methods Encoding and Visibility Hashtable when the method is passed in
   */
  private byte getEncodingAndVisibilityFromMethod(String method) {
    Hashtable methodsEncodindAndVisibility = getEncodingAndVisibility();
    // For a key such as "add(int,int)" the fallback key is "add(", the name up to and including
    // the parenthesis.
    String methodWithSignature = new String(method);
    if (method.indexOf('(') != -1)
      methodWithSignature = new String(
        method.substring(0, method.indexOf('(') + 1));

    // The exact signature is tried first, and the name prefix only when no exact entry exists, so
    // one "add(" entry can serve several overloads.
    if (methodsEncodindAndVisibility.get(method) != null)
      return ((Byte) methodsEncodindAndVisibility.get(method)).byteValue();
    else
      return ((Byte) methodsEncodindAndVisibility.get(methodWithSignature)).byteValue();
  }

  /*
  * returns boolean - true if inputEncoding is SOAPEncoding, false if inputEncoding is GenericXML/Doc Literal
  */
  public boolean isInputSOAPEncoding(String methodSignature) {
    // Example: byte 5 (4|1) gives 5 & 4 = 4, so input is SOAP encoded; the output check gives 5 &
    // 2 = 0, which means not SOAP encoded.
    byte sign = getEncodingAndVisibilityFromMethod(methodSignature);

    return (sign & INPUTENCODINGMASK) == INPUTENCODINGMASK;
  }

  /* 
   * returns boolean - true if outputEncoding is SOAPEncoding, false if outputEncoding is GenericXML/Doc Literal
   */
  public boolean isOutputSOAPEncoding(String methodSignature) {
    byte sign = getEncodingAndVisibilityFromMethod(methodSignature);

    return (sign & OUTPUTENCODINGMASK) == OUTPUTENCODINGMASK;
  }
  
  /*
   * returns encoding for the input as String
   */
  public String getInputEncoding(String methodSignature) { 
    String encoding ;
    byte sign = getEncodingAndVisibilityFromMethod(methodSignature);
    // The HTTP bit overrides both encoding bits: a byte of 13 (8|4|1) gives "http", not the SOAP
    // encoding URI.
    if ((sign & HTTP_METHODMASK) == HTTP_METHODMASK) {
      encoding = ProviderElement.NS_URI_HTTP_ENC;	
    } else {  
    		
    // The input bit chooses between the SOAP encoding URI and the literal XML URI.
    if ((sign & INPUTENCODINGMASK) == INPUTENCODINGMASK){
    	encoding = "http://schemas.xmlsoap.org/soap/encoding/";
      	}
      else {
      	encoding = "http://xml.apache.org/xml-soap/literalxml";
      }
    }
    return encoding;
  }

  /*
   * returns encoding for the output as a String
   */
  public String getOutputEncoding(String methodSignature) {
    String encoding;
    byte sign = getEncodingAndVisibilityFromMethod(methodSignature);
    if ((sign & HTTP_METHODMASK) == HTTP_METHODMASK) {
      encoding = ProviderElement.NS_URI_HTTP_ENC;
    } else {
      // Same choice as getInputEncoding, driven by the output bit (2) instead.
      if ((sign & OUTPUTENCODINGMASK) == OUTPUTENCODINGMASK) {
        encoding = "http://schemas.xmlsoap.org/soap/encoding/";
      } else {
        encoding = "http://xml.apache.org/xml-soap/literalxml";
      }
    }
    return encoding;
  }


  /*
   * returns boolean - true if the Method is visible, false if the Method is not visible
   */
  public boolean isMethodVisible(String methodSignature) {
    // Example: a byte of 6 (4|2) gives 6 & 1 = 0, so the method is hidden even though both
    // encodings are SOAP.
    byte sign = getEncodingAndVisibilityFromMethod(methodSignature);
    return (sign & VISIBILITYMASK) == VISIBILITYMASK;
  }

  /*
   * builds the byte stored as the value in the Encoding and Visibility Hashtable
   */
  public void setEncodingAndVisibility(
    String method,
    boolean inputEncoding,
    boolean outputEncoding,
    boolean visibility,
    boolean isHTTP) {

    // Writes into the table already stored, so setEncodingAndVisibility(Hashtable) must have been
    // called first.
    Hashtable encodingAndVisibility = getEncodingAndVisibility();

    int newEncodeAndVis = 0;
    int newInputEncoding = 0;
    int newOutputEncoding = 0;
    int newVisibility = 0;
    int newHttp = 0;
  	
    if (inputEncoding)
      newInputEncoding = 4;  // 100 Byte

    if (outputEncoding)
      newOutputEncoding = 2; // 010 Byte

    if (visibility)
      newVisibility = 1;  // 001 Byte

    if (isHTTP)
      newHttp = 8;
  	
    // Example: input true, output false, visibility true, HTTP false gives 4|0|1|0 = 5; all four
    // true gives 15, which fits in a byte.
    newEncodeAndVis = newInputEncoding | newOutputEncoding | newVisibility | newHttp;

    byte newEncodingAndVisibility = (byte) newEncodeAndVis;
  	
    // Any earlier byte for the same key is replaced. The key is stored exactly as given, so
    // passing a prefix such as "add(" sets the fallback for every overload.
    encodingAndVisibility.put(method, new Byte(newEncodingAndVisibility));

  }

  // XSDTYPE_FOR_XMLTYPE
  public static String XSDTYPE_FOR_XMLTYPE = "xsdtype_for_xmltype";

  /**
   * The whole Hashtable is stored under one key; the getter returns null when the property was
   * never set.
   */
  public void setXMLandXSDType(Hashtable type) {
    setPropertyAsObject(XSDTYPE_FOR_XMLTYPE, type);
  }

  public Hashtable getXMLandXSDType() {
    Property p = getProperty(XSDTYPE_FOR_XMLTYPE);
    return p == null ? null : (Hashtable) p.getValue();
  }

  // Provider types
  public static final String PROVIDER_TYPE = "ProviderType";
  /**
   * The value from setProviderType is one of these kinds: script, java, or one of the three EJB
   * provider class names.
   */
  public static final String PROVIDER_TYPE_BSF = "script";
  public static final String PROVIDER_TYPE_JAVA = "java";
  public static final String PROVIDER_TYPE_EJB_ENTITY =
    "com.ibm.soap.providers.WASEntityEJBProvider";
  public static final String PROVIDER_TYPE_EJB_STATEFUL =
    "com.ibm.soap.providers.WASStatefulEJBProvider";
  public static final String PROVIDER_TYPE_EJB_STATELESS =
    "com.ibm.soap.providers.WASStatelessEJBProvider";

  public void setProviderType(String type) {
    setPropertyAsString(PROVIDER_TYPE, type);
  }

  public String getProviderType() {
    return (String) getPropertyAsString(PROVIDER_TYPE);
  }

  /**
   * Property keys for the EJB provider's lookup settings, each stored as a plain string except the
   * selected project.
   */
  public static final String EJB_JNDI_NAME = "EJBJndiName";
  public static final String EJB_REMOTE_INTERFACE_NAME =
    "EJBRemoteInterfaceName";
  public static final String EJB_HOME_INTERFACE_NAME =
    "EJBHomeInterfaceName";
  public static final String EJB_PROVIDER_URL = "EJBProviderURL";
  public static final String EJB_INITIAL_CONTEXT_FACTORY =
    "EJBInitialContextFactory";
  public static final String EJB_PROJECT_SELECTED = "EJBProjectSelected";

  public void setEJBJndiName(String jndiName) {
    setPropertyAsString(EJB_JNDI_NAME, jndiName);
  }

  public String getEJBJndiName() {
    return (String) getPropertyAsString(EJB_JNDI_NAME);
  }

  public void setEJBRemoteInterfaceName(String remoteInterfaceName) {
    setPropertyAsString(
      EJB_REMOTE_INTERFACE_NAME,
      remoteInterfaceName);
  }

  public String getEJBRemoteInterfaceName() {
    return getPropertyAsString(EJB_REMOTE_INTERFACE_NAME);
  }

  public void setEJBHomeInterfaceName(String homeInterfaceName) {
    setPropertyAsString(EJB_HOME_INTERFACE_NAME, homeInterfaceName);
  }

  public String getEJBHomeInterfaceName() {
    return getPropertyAsString(EJB_HOME_INTERFACE_NAME);
  }

  public void setEJBProviderURL(String providerURL) {
    setPropertyAsString(EJB_PROVIDER_URL, providerURL);
  }

  public String getEJBProviderURL() {
    return getPropertyAsString(EJB_PROVIDER_URL);
  }

  public void setEJBInitialContextFactory(String initialContextFactory) {
    setPropertyAsString(EJB_INITIAL_CONTEXT_FACTORY, initialContextFactory);
  }

  public String getEJBInitialContextFactory() {
    return getPropertyAsString(EJB_INITIAL_CONTEXT_FACTORY);
  }

  /**
   * Stored as an object property, so the project reference itself is kept, not its name.
   */
  public void setEJBProjectSelected(IProject newProject) {
    setPropertyAsObject(EJB_PROJECT_SELECTED, newProject);
  }

  public IProject getEJBProjectSelected() {
    return (IProject) getPropertyAsObject(EJB_PROJECT_SELECTED);
  }

  // SOAP_ACTION_URI
  public static String SOAP_ACTION_URI = "soapActionURI";

  /**
   * The whole Hashtable is one property; the getter returns null when it was never set.
   */
  public void setSoapActionURI(Hashtable values) {
    setPropertyAsObject(SOAP_ACTION_URI, values);
  }

  public Hashtable getSoapActionURI() {
    Property p = getProperty(SOAP_ACTION_URI);
    return p == null ? null : (Hashtable) p.getValue();
  }

  // SOAP_BODY_NAMESPACE_URI
  public static String SOAP_BODY_NAMESPACE_URI = "soapBodyNamespaceURI";

  /**
   * Same storage pattern as the SOAP action table, under its own key.
   */
  public void setSoapBodyNamespaceURI(Hashtable values) {
    setPropertyAsObject(SOAP_BODY_NAMESPACE_URI, values);
  }

  public Hashtable getSoapBodyNamespaceURI() {
    Property p = getProperty(SOAP_BODY_NAMESPACE_URI);
    return p == null ? null : (Hashtable) p.getValue();
  }

  // SOAP_OPERATION_STYLE
  public static String SOAP_OPERATION_STYLE = "soapOperationStyle";

  /**
   * Same storage pattern again, under the operation-style key.
   */
  public void setSoapOperationStyle(Hashtable values) {
    setPropertyAsObject(SOAP_OPERATION_STYLE, values);
  }

  public Hashtable getSoapOperationStyle() {
    Property p = getProperty(SOAP_OPERATION_STYLE);
    return p == null ? null : (Hashtable) p.getValue();
  }

  // PARAM_TYPES_FOR_ELEMENT_MAPS
  public static String PARAM_TYPES_FOR_ELEMENT_MAPS = "ParamTypesForElementMaps";

  /**
   * One Hashtable under one key; its contents are not read anywhere in this class.
   */
  public void setParamTypesForElementMaps(Hashtable values) {
    setPropertyAsObject(PARAM_TYPES_FOR_ELEMENT_MAPS, values);
  }

  public Hashtable getParamTypesForElementMaps() {
    Property p = getProperty(PARAM_TYPES_FOR_ELEMENT_MAPS);
    return p == null ? null : (Hashtable) p.getValue();
  }

  // PARAM_NAMES_FOR_ELEMENT_MAPS
  public static String PARAM_NAMES_FOR_ELEMENT_MAPS = "ParamNamesForElementMaps";

  /**
   * Stored the same way as the parameter-type table for element maps, under its own key.
   */
  public void setParamNamesForElementMaps(Hashtable values) {
    setPropertyAsObject(PARAM_NAMES_FOR_ELEMENT_MAPS, values);
  }

  public Hashtable getParamNamesForElementMaps() {
    Property p = getProperty(PARAM_NAMES_FOR_ELEMENT_MAPS);
    return p == null ? null : (Hashtable) p.getValue();
  }

  // IS_PARAM_FROM_INPUT_FOR_ELEMENT_MAPS
  public static String IS_PARAM_FROM_INPUT_FOR_ELEMENT_MAPS = "IsParamFromInputForElementMaps";

  public void setIsParamFromInputForElementMaps(Hashtable values) {
    setPropertyAsObject(IS_PARAM_FROM_INPUT_FOR_ELEMENT_MAPS, values);
  }

  /**
   * Reads the value written by setIsParamFromInputForElementMaps; the getter's name is spelled
   * differently but it uses the same key.
   */
  public Hashtable getIsParmFromInputForElementMaps() {
    Property p = getProperty(IS_PARAM_FROM_INPUT_FOR_ELEMENT_MAPS);
    return p == null ? null : (Hashtable) p.getValue();
  }

}
