package com.ibm.etools.rad.codegen.struts.jef;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.codegen.RADGeneratorResult;
import com.ibm.etools.rad.codegen.struts.plugin.SCGPlugin;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps track of the visitors and builders registered during a generation pass.
 */
public class VisitorContext {

  /**
   * VisitorContext status indicating whether it is a CASCADED visitor context or not.
   */
  public static final int CASCADED    = 0x00000001;

  /**
   * VisitorContext status indicating whether it is a VISITING visitor context or not.
   */
  public static final int VISIT       = 0x00000002;

  /**
   * VisitorContext status indicating whether it is a BUILDING visitor context or not.
   */
  public static final int BUILD       = 0x00000006;

  /**
   * VisitorContext status indicating whether it is a STORING visitor context or not.
   */
  public static final int STORE       = 0x0000000E;

  /**
   * VisitorContext status indicating whether it has a DEFERRED visitor context or not.
   */
  public static final int DEFERRED    = 0x00000016;

  /**
   * VisitorContext status indicating an OVERRIDE visitor context.
   */
  public static final int OVERRIDE    = 0x00000020;

  /**
   * VisitorContext status indicating whether it has a USER_CLEARED visitor context or not.
   */
  public static final int CLEAR_USER  = 0x00000040;

  /**
   * Combination of CLEAR_USER and OVERRIDE.
   */
  public static final int RESET       = 0x00000060;

  /**
   * The context looks into predefined instances.
   */
  public static final int PREDEFINED  = 0x00000080;

  /**
   * The binding is client based.
   */
  public static final int CLIENT      = 0x00000100;

  /**
   * The binding is server based
   */
  public static final int SERVER      = 0x00000200;

  /**
   * The binding is at the Layout stage
   */
  public static final int LAYOUT      = 0x00000400;

  // The classes registry is a hashtable whose
  // - keys are lookup keys
  // - value is the name of the class to instantiate for that key
  private static final Hashtable _classesRegistry = new Hashtable();

  // The status of the visitor context.
  private final int _status;

  // The visitor map is a hashtable whose
  // - keys are visitor class names
  // - value is a vector of the ids of the objects registered for that visitor
  private final Hashtable _visitors;

  // The builders map is a hashtable whose
  // - keys are builder object ids
  // - value is a vector of registrations for that key (we may have many)
  // Each registration adds three elements to the vector:
  // - object id
  // - method
  // - property
  private final Hashtable _builders;

  /**
   * Constructs a visitor context with a default status.
   */
  public VisitorContext() {
    // 15 is 0x0F, the same bits as STORE (0x0E) plus CASCADED (0x01), so VISIT, BUILD and STORE
    // all test true against the default status.
    this(15);
  }

  /**
   * Constructs a visitor context with the given status, and empty visitor and
   * builders registries.
   */
  public VisitorContext(int visitorContextStatus) {
    super();
    this._status = visitorContextStatus;
    this._visitors = new Hashtable();
    this._builders = new Hashtable();
  }

 /*
  * Create a VisitorContext with the given status that shares the builders and
  * visitors registries of the given VisitorContext.
  */
  public VisitorContext(int status, VisitorContext context) {
    super();
    this._status = status;
    // The new context shares the other context's visitor and builder tables, not copies of them. A
    // registration or a reset through either context is seen by both.
    this._visitors = context.getVisitorsRegistry();
    this._builders=context.getBuildersRegistry();
  }

  /**
   * Returns the id under which the given object is registered in the visitor context.
   * @param object  the object to register
   */
  static String getObjectId(RefObject object) {
    // The id is the runtime class text, "@", then refID(). The same class and refID always give
    // the same key, so registration survives different wrapper instances of one object.
    return ((RefBaseObject)object).getClass().toString() + "@" + ((RefBaseObject)object).refID();
  }

  /**
   * Returns the builders registry.
   */
  final Hashtable getBuildersRegistry() {
    return _builders;
  }

  /**
   * Returns the status of this object.
   */
  public final int getStatus() {
    return _status;
  }

  /**
   * Returns the visitors registry.
   */
  final Hashtable getVisitorsRegistry() {
    return _visitors;
  }

  /**
   * Returns the classes registry.
   */
  public static final Hashtable getVisitorClassesRegistry() {
    return _classesRegistry;
  }

  /**
   * Returns <code>true</code> if anything is registered in this visitor context
   * for the given builder.
   * @param builder  the builder used
   * @param object  the instance to query
   * @param method  the property accessor
   * @param property  the instance property
   */
  final boolean isRegistered(ManagedBuilder builder, RefObject object, Method method, Object property) {
    // Only the builder's id is checked. The object, method and property arguments are ignored, so
    // any earlier registration for this builder counts.
    if (_builders.get(builder.objectId()) != null) {
      return true;
    }
    return false;
  }

  /**
   * Returns <code>true</code> if the object passed in is registered
   * in the given visitor context for the given visitor.
   * @param visitor  the visitor to query
   * @param object  the instance to query
   */
  final boolean isRegistered(Class visitor, RefObject object) {
    // The lookup is by class name, so two distinct Class objects with the same name share one
    // entry.
    if (_visitors.get(visitor.getName()) != null && ((Vector)_visitors.get(visitor.getName())).contains(getObjectId(object))) {
      return true;
    }
    return false;
  }

  /**
   * Returns a new instance of the class registered for the given key, built
   * with the passed in visitor context.
   * @param key  the key which returns the class to instantiate
   * @param context  a visitor context
   */
  public static final Object newInstanceOf(String key, VisitorContext context) throws JefException {
    // When the key is unknown, the error is logged but not thrown. Class.forName then receives
    // null, which fails with a NullPointerException rather than a logged error.
    String visitor = (String)_classesRegistry.get(key);
    if (visitor == null) {
         
        String pMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0053", key);
        SCGPlugin.getInstance().logError( pMessage);

    }
    // Every failure below is logged and the method goes on. A failed step leaves _class or
    // _constructor null, so the next step can throw a NullPointerException instead of a
    // JefException.
    Class _class = null;
    try {
      // Resolve the class
       
      _class = Class.forName(visitor);
    }
    catch(ClassNotFoundException exception) {
       
      String pMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0052", (exception.getClass().getName() + ", " + exception.getMessage() + ", " + key  ));
      SCGPlugin.getInstance().logError( pMessage, exception);
      
    }
    java.lang.reflect.Constructor _constructor = null;
    // The visitor class must declare a one-argument constructor whose parameter type is exactly
    // the class named here. A constructor taking VisitorContext itself is not found by
    // getDeclaredConstructor.
    Class[] _constructorSignature = new Class[1];
    try {
      // Get the constructor for the class with the right signature
       
      _constructorSignature[0] = Class.forName("com.ibm.mdl.ef.MdlVisitorContext");

    }
    catch(ClassNotFoundException exception) {
       
      String pMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0052", (exception.getClass().getName() + ", " + exception.getMessage() + ", " + key  ));
      SCGPlugin.getInstance().logError( pMessage, exception);

    }
    try {
        
      _constructor = _class.getDeclaredConstructor(_constructorSignature);

    }
    catch(NoSuchMethodException exception) {
        
        String pMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0052", (exception.getClass().getName() + ", " + exception.getMessage() + ", " + key  ));
        SCGPlugin.getInstance().logError( pMessage, exception);
      
    }
    Object _instance = null;
    Object[] _initargs = new Object[1];
    // Create an instance of the visitor
    _initargs[0] = context;
    // This returns null when construction fails with one of the caught reflection exceptions, so
    // callers must handle a null result.
    try {
       
      _instance = _constructor.newInstance(_initargs);

    }
    catch(InstantiationException exception) {
        
        String pMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0052", (exception.getClass().getName() + ", " + exception.getMessage() + ", " + key  ));
        SCGPlugin.getInstance().logError( pMessage, exception);
    }
    catch(IllegalAccessException exception) {
      
        String pMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0052", (exception.getClass().getName() + ", " + exception.getMessage() + ", " + key  ));
        SCGPlugin.getInstance().logError( pMessage, exception);
      
    }
    catch(java.lang.reflect.InvocationTargetException exception) {
      
        String pMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0052", (exception.getClass().getName() + ", " + exception.getMessage() + ", " + key  ));
        SCGPlugin.getInstance().logError( pMessage, exception);
      
    }
    return _instance;
  }

  /**
   * Returns a new instance of the class registered for the given key, built
   * with its no-argument constructor.
   * @param key  the key which returns the class to instantiate
   */
  public static final Object newInstanceOf(String key) throws JefException {
    // When the key is unknown, the error is logged only. Class.forName(null) then fails with a
    // NullPointerException.
    String visitor = (String)_classesRegistry.get(key);
    if (visitor == null) {
        
        String pMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0053", key);
        SCGPlugin.getInstance().logError( pMessage);
      
    }
    Class _class = null;
    try {
      // Resolve the class
       
      _class = Class.forName(visitor);
      
    }
    catch(ClassNotFoundException exception) {
        
        String pMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0052", (exception.getClass().getName() + ", " + exception.getMessage() + ", " + key  ));
        SCGPlugin.getInstance().logError( pMessage, exception);
    }
    java.lang.reflect.Constructor _constructor = null;
    // An empty signature selects the declared no-argument constructor, which may be non-public.
    // Invoking a non-public constructor then fails with IllegalAccessException, which is logged,
    // and null is returned.
    Class[] _constructorSignature = new Class[0];
    try {
        
      // Get the constructor for the class with the right signature
      _constructor = _class.getDeclaredConstructor(_constructorSignature);

    }
    catch(NoSuchMethodException exception) {
        
        String pMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0052", (exception.getClass().getName() + ", " + exception.getMessage() + ", " + key  ));
        SCGPlugin.getInstance().logError( pMessage, exception);

    }
    // This stays null if any step above failed, and null is what is returned.
    Object _instance = null;
    Object[] _initargs = new Object[0];
    // Create an instance of the visitor
    try {
        
      _instance = _constructor.newInstance(_initargs);

    }
    catch(InstantiationException exception) {
       
        String pMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0052", (exception.getClass().getName() + ", " + exception.getMessage() + ", " + key  ));
        SCGPlugin.getInstance().logError( pMessage, exception);

    }
    catch(IllegalAccessException exception) {
        
        String pMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0052", (exception.getClass().getName() + ", " + exception.getMessage() + ", " + key  ));
        SCGPlugin.getInstance().logError( pMessage, exception);

    }
    catch(java.lang.reflect.InvocationTargetException exception) {
        
        String pMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0052", (exception.getClass().getName() + ", " + exception.getMessage() + ", " + key  ));
        SCGPlugin.getInstance().logError( pMessage, exception);

    }
    return _instance;
  }

  /**
   * Register the object passed in the given visitor context for the given
   * builder property.
   * @param builder  the builder used
   * @param object  the instance to record
   * @param method  the property accessor
   * @param property  the instance property
   */
  final void register(ManagedBuilder builder, RefObject object, java.lang.reflect.Method method, Object property) {
    // The builder's Vector is created lazily on its first registration.
    if (_builders.get(builder.objectId()) == null) {
      _builders.put(builder.objectId(), new Vector());
    }
    Vector _registered = (Vector)_builders.get(builder.objectId());
    // Each registration appends exactly three elements in this order: object id, method, property.
    // Readers must walk the Vector in strides of three, so the order and count must not change.
    _registered.addElement(getObjectId(object));
    _registered.addElement(method);
    _registered.addElement(property);
  }

  /**
   * Register the object passed in the given visitor to parse the given object.
   * @param visitor  the visitor to record
   * @param object  the instance to record
   */
  final void register(Class visitor, RefObject object) {
    // Duplicate registrations are not filtered, so the same object id can appear more than once.
    if (_visitors.get(visitor.getName()) == null) {
      _visitors.put(visitor.getName(), new Vector());
    }
    ((Vector)_visitors.get(visitor.getName())).addElement(getObjectId(object));
  }

  /**
   * Return the artifact generation result object.
   * @return the result
   */
  public RADGeneratorResult getGenResult() {
    // This always returns null, and setGenResult stores nothing.
    return null;
  }

  /**
   * Set the artifact generation result object to be used for the generation process
   * @param genResult - a RADGeneratorResult to be used for generation process
   */
  public void setGenResult(RADGeneratorResult genResult) {
  }

  /**
   * Cause the visitor context to reset itself by clearing both its visitors and builders.
   */
  public void resetVisitorContext() {
    // Clearing affects every context built from this one through the sharing constructor, because
    // they share these tables.
    _visitors.clear();
    _builders.clear();
  }

  /**
   * Get the local variable name associated with the passed in object in this visitor context.
   * This implementation always returns the empty String ("").
   * @param object  the instance for which to obtain the variable name
   * @return the empty String ("")
   */
  public String getObjectName(RefObject object) {
	  return "";
  }
}
