/*
 * Maps DOM elements of the web-service tag family to model objects. kindOf turns an element with
 * the page's ODC prefix and a local name of webService, wsInput or wsOutput into one of three kind
 * constants. getModelClass turns a kind into a class that is loaded by name and cached in a static
 * field, and createModel instantiates that class reflectively. attachNewModel also binds the node,
 * and ODCWebService.setNode calls it for each child, so a webService element builds its input and
 * output child models through this same factory. The shared instance comes from getInstance.
 */
package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.jsf.client.vct.visualizer.ODCTagVisualizer;

import java.security.InvalidParameterException;

import org.w3c.dom.Node;

/**
 * Class for creating ODCXXXXX class from certain node.
 */
public class ODCWebServiceModelFactory {

  /**
   * Model class kind definitions.
   */
  public static final int MODEL_WEBSERVICE = 1;
  public static final int MODEL_WEBSERVICE_INPUT = 2;
  public static final int MODEL_WEBSERVICE_OUTPUT = 3;

  static Class instanceClass;
  static Class webServiceClass;
  static Class webServiceInputClass;
  static Class webServiceOutputClass;
  /**
   * Constructor
   */
  private ODCWebServiceModelFactory() {
    super();
  }

  /**
   * Constructor
   */
  protected ODCWebServiceModelFactory(Class clazz) {
    super();

    // Loads the nested Instance class by name once and caches it, so the check below compares
    // against that Class object.
    Class forCompare = instanceClass != null ? instanceClass : ( instanceClass = loadClass("com.ibm.etools.jsf.client.vct.model.ODCWebServiceModelFactory$Instance"));
    if (!clazz.equals(forCompare)) { //$NON-NLS-1$
      // Any class other than the nested Instance holder is rejected, which ties construction to
      // that holder's static initializer.
      throw new InvalidParameterException("This class can be created by ODCWebserviceTagsFactory.Instance class only."); //$NON-NLS-1$
    }
  }

  /**
   * Returns instance of this factory.
   */
  public static ODCWebServiceModelFactory getInstance() {
    // The first access to Instance.instance initializes the holder class, which builds the
    // factory; later calls return that same object.
    return Instance.instance;
  }

  /**
   * Returns kind of given node model.
   */
  public int kindOf(Node node) {
    // Text, comment and other non-element nodes have no model kind and give -1.
    if (node.getNodeType() != Node.ELEMENT_NODE) {
      return -1;
    }

    // The expected prefix is looked up through ODCTagVisualizer.getOriginalNode(node); an element
    // whose own prefix differs gives -1 even when its local name is webService.
    String odcPrefix = ODCTagUtil.getODCTagPrefix(ODCTagVisualizer.getOriginalNode(node));
    if (!odcPrefix.equals(node.getPrefix())) {
      return -1;
    }

    int result = -1;

    String localName = node.getLocalName();

    // For example, an element with the ODC prefix and the local name wsInput gives
    // MODEL_WEBSERVICE_INPUT (2); any other local name stays -1.
    if (localName.equals(ODCWebService.TAG_NAME)) {
      result = MODEL_WEBSERVICE;
    }
    else if (localName.equals(ODCWebServiceInput.TAG_NAME)) {
      result = MODEL_WEBSERVICE_INPUT;
    }
    else if (localName.equals(ODCWebServiceOutput.TAG_NAME)) {
      result = MODEL_WEBSERVICE_OUTPUT;
    }

    return result;
  }

  /**
   * Returns kind of given model.
   */
  public int kindOf(ODCControl control) {
    if (control == null) {
      return -1;
    }

    // Classes are compared with equals, so only exact ODCWebService, ODCWebServiceInput or
    // ODCWebServiceOutput instances map to a kind, and a subclass gives -1.
    Class modelClass = control.getClass();

    int result = -1;

    if (modelClass.equals(getModelClass(MODEL_WEBSERVICE))) {
      result = MODEL_WEBSERVICE;
    }
    else if (modelClass.equals(getModelClass(MODEL_WEBSERVICE_INPUT))) {
      result = MODEL_WEBSERVICE_INPUT;
    }
    else if (modelClass.equals(getModelClass(MODEL_WEBSERVICE_OUTPUT))) {
      result = MODEL_WEBSERVICE_OUTPUT;
    }

    return result;
	}

  /**
   * Create model for given kind.
   */
  public ODCControl createModel(int kind) {
    // A kind of -1, or any value outside 1..3, gives a null class and therefore a null model.
    Class modelClass = getModelClass(kind);
    if (modelClass == null) {
      return null;
    }

    ODCControl model;
    try {
      // Uses each model class's public no-argument constructor; instantiation or access failures
      // become a null result.
      model = (ODCControl) modelClass.newInstance();
    }
    catch (InstantiationException e) {
      model = null;
    }
    catch (IllegalAccessException e) {
      model = null;
    }

    return model;
  }

  /**
   * Create model for given node.
   */
  public ODCControl createModel(Node node) {
    int kind = kindOf(node);
    return createModel(kind);
  }

  /**
   * Create model for given node. Simultaneously, node will be attached to model.
   */
  public ODCControl attachNewModel(Node node) {
    // Returns null without touching the node when the node is not one of the three tags.
    ODCControl model = createModel(node);
    if (model == null) {
      return null;
    }

    // Set node to model.
    model.setNode(node);

    return model;
  }

  /**
   * Returns model class for given kind.
   */
  private Class getModelClass(int kind) {
    if (kind == -1) {
      return null;
    }

    Class result = null;
    switch (kind) {
      case MODEL_WEBSERVICE:
        // Each class is loaded on its first request and kept in its static field, so later lookups
        // skip Class.forName.
        result = webServiceClass != null ? webServiceClass : (webServiceClass=loadClass("com.ibm.etools.jsf.client.vct.model.ODCWebService")); //$NON-NLS-1$
        break;
      case MODEL_WEBSERVICE_INPUT:
        result = webServiceInputClass != null ? webServiceInputClass : (webServiceInputClass= loadClass("com.ibm.etools.jsf.client.vct.model.ODCWebServiceInput")); //$NON-NLS-1$
        break;
      case MODEL_WEBSERVICE_OUTPUT:
        result = webServiceOutputClass != null ? webServiceOutputClass : (webServiceOutputClass = loadClass("com.ibm.etools.jsf.client.vct.model.ODCWebServiceOutput")); //$NON-NLS-1$
        break;
    }
    return result;
  }

  /**
   * A missing class is rethrown as NoClassDefFoundError, an unchecked Error, so callers need no
   * checked-exception handling.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
    
  	
  }
  /**
   * Class for creating instance of this factory.
   */
  private static class Instance {

    /**
     * A separate cache for the holder's own Class object, filled during the holder's
     * initialization so that the holder can pass that object to the factory constructor.
     */
    static Class instanceClass;
    /**
     * Instance of this factory
     */
    public static ODCWebServiceModelFactory instance = 
    	new ODCWebServiceModelFactory(instanceClass != null ? instanceClass : ( instanceClass = loadClass("com.ibm.etools.jsf.client.vct.model.ODCWebServiceModelFactory$Instance"))); //$NON-NLS-1$

    static Class loadClass(String name) {
      try {
        return Class.forName(name);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
  }

}
