package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.EParameter;
import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.AdapterFactory;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.AbstractAdapterFactoryImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.ocm.OCMFactory;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.ParameterTerminal;
import com.ibm.etools.ocm.Terminal;

/**
 * ParameterTerminal declares the features associated with a Parameter typed
 * Terminal.
 *
 */

public class ParameterTerminalImpl extends com.ibm.etools.ocm.impl.TerminalImpl
    implements com.ibm.etools.ocm.ParameterTerminal, com.ibm.etools.ocm.Terminal 
{
  public final static String copyright =
    "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
  /**
   * Adapter type for this type
   */
  public static final Class ADAPTER_TYPE = 
  ParameterTerminalImpl.adapterTypeClass == null ? 
      ParameterTerminalImpl.adapterTypeClass = classForName("com.ibm.etools.ocm.impl.ParameterTerminalImpl") :
      ParameterTerminalImpl.adapterTypeClass;

  /**
   * One shared factory serves every parameter, so getTerminal hands out at most one terminal per
   * parameter for as long as the adapter stays attached.
   */
  private static final AdapterFactory sFactory = new ParmTerminalFactory();
 
  protected EParameter fParameter;  // The Parameter of the terminal
  
  static Class adapterTypeClass;
  /**
   * Create a new instance of ParameterTerminal
   */
  protected ParameterTerminalImpl() 
  {
    super();
  }
  /**
   * initialize a new instance of ParameterTerminal
   */
  public RefObject initInstance()
  {
    refSetMetaObject(eClassParameterTerminal());
    initInstanceDelegates();
    return this;
  }
  /**
   * 
   * Retrieves the meta object for ParameterTerminal
   * 
   */
  public EClass eClassParameterTerminal() 
  {
    return ((OCMPackage)
              RefRegister.getPackage("OCM.xmi")).getParameterTerminal();
  }
  /**
   * 
   * Retrieve the EMF package.
   * 
   */
  public OCMPackage ePackageOCM() 
  {
    return (OCMPackage)RefRegister.getPackage("OCM.xmi");
  }
  /**
   * 
   * Retrieve the Terminal adapter of the given parameter, creating it if needed
   * 
   */
  public static Terminal getTerminal(EParameter obj)
  {
    Terminal t;
    // The cast fails with ClassCastException if the parameter is not a Notifier, and a null
    // parameter fails here with NullPointerException.
    Notifier target = (Notifier)obj;
    t = (Terminal)target.getExistingAdapter(ADAPTER_TYPE);
    // The existing adapter is reused first, so repeated calls for the same parameter return the
    // same terminal instead of attaching a second one.
    return t != null ? t : (Terminal)sFactory.adapt(obj,ADAPTER_TYPE);
  }
  /**
   * 
   * Notification of a change in the target; ignored
   * 
   */
  public void notifyChanged(Notification notification) 
  {
  }
  /**
   * 
   * Notification of a change in the target; ignored
   * 
   */
  public void notifyChanged(Notifier source, int eventType, RefObject feature, java.lang.Object oldValue,
    java.lang.Object newValue, int index) 
  {
  }
  /**
   * 
   * Retrieve the target of this adapter
   * 
   */
  public Notifier getTarget() 
  {
    return fParameter;
  }
  /**
   * 
   * Tests if this adapter applies to the given type
   * 
   */
  public boolean isAdapterForType(java.lang.Object type) 
  {
    // Matching on ADAPTER_TYPE is what lets getExistingAdapter find this terminal again on later
    // lookups.
    return ADAPTER_TYPE.equals(type);
  }
  /**
   * 
   * Set the target of this adapter
   * 
   */
  public void setTarget(Notifier newTarget) 
  {
   // Any target that is not an EParameter throws ClassCastException here, so the factory must only
   // adapt parameters.
   fParameter = (EParameter) newTarget;
  }
  /**
   * Retrieves the name 
   */
  public java.lang.String getName()
  {
    // This throws NullPointerException until a target has been set, because the name always comes
    // from the adapted parameter.
    return ((ENamedElement)fParameter).getName();
  }
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch(ClassNotFoundException e) {
      // A missing class is rethrown as an Error, so a failure while ADAPTER_TYPE is being
      // initialised stops class loading instead of leaving the constant null.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
/**
 * Factory creating ParameterTerminal adapters.
 *
*/
private static class ParmTerminalFactory extends AbstractAdapterFactoryImpl {
	
  private static OCMFactory sFactory;
  /**
   * ParmTerminalFactory constructor
	 */
	public ParmTerminalFactory() {
		super(true);
	}
	/**
	 * 
	 * createAdapter
	 * 
	 */
	protected Adapter createAdapter (Notifier target, Object type) {
		
		if (sFactory==null) {
      // The OCM factory is looked up lazily on the first adapter request and then cached for every
      // later one.
      sFactory = ((OCMPackage)RefRegister.getPackage("OCM.xmi")).getOCMFactory();
		}
		return sFactory.createParameterTerminal();
	}
	/**
	 * 
	 * isFactoryForType
	 * 
	 */
	public boolean isFactoryForType(Object type) {
		// Identity comparison is used here, while isAdapterForType uses equals; with the same
		// Class object the two checks agree.
		return type == ADAPTER_TYPE;
	}
  /**
   * 
   * Adapt the given notifier to this adapter type
   * 
   */
  public void adaptAllNew(Notifier me)
	{
    adaptNew(me, ADAPTER_TYPE);
	}
}
}
