package com.ibm.etools.webservice.rt.samples;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * Bean metadata for com.ibm.etools.webservice.rt.samples.AddressBook; every descriptor lookup
 * swallows its failures and yields null instead of throwing.
 */
public class AddressBookBeanInfo extends SimpleBeanInfo {
	// Fields
	
	static Class stringClass;
	/**
	 * Class objects cached on first use and shared by all instances; a concurrent first call only
	 * loads the same class twice.
	 */
	static Class addressClass;
	static Class beanClass;
	static Class elementClass;
	

	/**
	 * AddressBookBeanInfo constructor
	 */
	public AddressBookBeanInfo() {
		super();
	}
	
	
	/**
	 * Load a MethodDescriptor describing the 'addEntry' method.
	 * @return a new MethodDescriptor
	 **/
	public MethodDescriptor addEntry_javalangString_samplesaddressbookAddressMethodDescriptor() {
		MethodDescriptor aDescriptor = null;
	
		try {
			// Load the Method
			Method aMethod = null;
			
			try {
				Class[] aParameterTypes = new Class[2];
				Class stringType = stringClass;
				// The cache is filled lazily, so the first call pays for Class.forName and later
				// calls reuse the stored Class.
				if (stringType == null) try {
					stringType = Class.forName("java.lang.String");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
				stringClass = stringType;
				aParameterTypes[0] = stringType;
				Class addressType = addressClass;
				if (addressType == null) try {
					addressType = Class.forName("samples.addressbook.Address");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
				addressClass = addressType;
				aParameterTypes[1] = addressType;
	
				// Exact lookup by signature; if it throws, the fallback below matches on name and
				// argument count only.
				aMethod = getBeanClass().getMethod("addEntry", aParameterTypes);
			} catch (Throwable exc) {
				// fall back to alternative method
				handleException(exc);
				// We failed by trying to load the getMethod, fall back to another way
				aMethod = findMethod(getBeanClass(), "addEntry", 2);
			}
	
			// If the method was not found, aMethod is null here and the MethodDescriptor
			// constructor fails, so the outer catch returns null.
			try {
				ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
				// The internal names arg1 and arg2 follow argument position, while the display
				// names carry the Java parameter names.
				aParameterDescriptor1.setName("arg1");
				aParameterDescriptor1.setDisplayName("name");
				
				ParameterDescriptor aParameterDescriptor2 = new ParameterDescriptor();
				aParameterDescriptor2.setName("arg2");
				aParameterDescriptor2.setDisplayName("address");
				
				ParameterDescriptor[] aParameterDescriptors = new ParameterDescriptor[2];
				aParameterDescriptors[0] = aParameterDescriptor1;
				aParameterDescriptors[1] = aParameterDescriptor2;
				aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
			} catch (Throwable exc) {
				// fall back to alternative method
				handleException(exc);	
				// The method must exist, but there are no parameter descriptors to describe it
				aDescriptor = new MethodDescriptor(aMethod);
			}
		} catch (Throwable exc) {
			handleException(exc);			
		}
		
		return aDescriptor;
	}
	
	
	/**
	 * Load a PropertyDescriptor describing the 'allListings' property.
	 * @return a new PropertyDescriptor, of allListings
	 **/
	public PropertyDescriptor allListingsPropertyDescriptor() {
		PropertyDescriptor aDescriptor = null;
	
		try {
			// Create a new PropertyDescriptor that binds get..Value and set..Value methods together
			try {
				Method aGetMethod = null;
				try {
					aGetMethod = getBeanClass().getMethod("getAllListings", new Class[0]);
				} catch (Throwable exc) {
					// fall back to alternative method
					handleException(exc);
					// We failed by trying to load the getMethod, fall back to another way
					aGetMethod = findMethod(getBeanClass(), "getAllListings", 0);
				}
	
				// There is no setter, so allListings is described as a read-only property.
				Method aSetMethod = null;
				aDescriptor = new PropertyDescriptor("allListings", aGetMethod, aSetMethod);
			} catch (Throwable exc) {
				handleException(exc);
				// This fallback looks for getAllListings and setAllListings by convention; the
				// missing setter makes it throw too, which leaves the descriptor null.
				aDescriptor = new PropertyDescriptor("allListings", getBeanClass());
			}
		} catch (Throwable exc) {
			handleException(exc);
		}
		
		return aDescriptor;
	}
	
	
	/**
	 * Find the method with the specified name for the supplied Class
	 * If two or more methods of the same name exist we just return one of them
	 * @return a reflection method of the specified name for the supplied Class
	 **/
	public static Method findMethod(Class aClass, String aName, int parameterCount) {	
		// Only public methods, including inherited ones, are searched, and the first match in
		// reflection order wins; that order is not fixed, so overloads with the same arity can
		// resolve either way.
		try {
			Method[] aMethods = aClass.getMethods();
			for (int index = 0; index < aMethods.length; index++) {
				Method aMethod = aMethods[index];
				if (aMethod.getParameterTypes().length == parameterCount) {
					if (aMethod.getName().equals(aName)) {
						return aMethod;
					}
				}
			}
			
			return null;
		} catch (Throwable exc) {
			// Any reflection failure counts as not found, so callers have to cope with null.
			return null;
		}
	}
	
	
	/**
	 * Get any additional BeanInfo for this Bean. Any properties, events and methods that this BeanInfo
	 * has nothing to say about will be obtained from the additional BeanInfo. Any additional BeanInfo's are
	 * conculsive - their properties, events and methods will not be examined at all.
	 * @return an array containing BeanInfo objects
	 **/
	public BeanInfo[] getAdditionalBeanInfo() {
		Class superClass = null;
		try {
			// Fails when the bean descriptor is null, and the method then reports no additional
			// BeanInfo.
			superClass = getBeanDescriptor().getBeanClass().getSuperclass();
		} catch (Throwable exc) {
			return null;
		}
		BeanInfo superBeanInfo = null;	
		// Get the superclass's BeanInfo, let the Introspector gather it
		try {
			// The superclass BeanInfo lets the Introspector still supply inherited features that
			// this class leaves out.
			superBeanInfo = Introspector.getBeanInfo(superClass);
		} catch (IntrospectionException exc) {
		}
		// If we have a BeanInfo for our superclass then use it
		if (superBeanInfo != null) {
			BeanInfo superBeanClassInfo[] = new BeanInfo[1];
			superBeanClassInfo[0] = superBeanInfo;
			return superBeanClassInfo;
		}
		
		return null;
	}
	
	
	/**
	 * Load a MethodDescriptor describing the 'getAddressFromName' method.
	 * @return a new MethodDescriptor
	 **/
	public MethodDescriptor getAddressFromName_javalangStringMethodDescriptor() {
		MethodDescriptor aDescriptor = null;
	
		try {
			// Load the Method
			Method aMethod = null;
	
			try {
				Class[] aParameterTypes = new Class[1];
				Class stringType = stringClass;
				if (stringType == null) try {
					stringType = Class.forName("java.lang.String");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
				stringClass = stringType;
				aParameterTypes[0] = stringType;
	
				aMethod = getBeanClass().getMethod("getAddressFromName", aParameterTypes);
			} catch (Throwable exc) {
				// fall back to alternative method
				handleException(exc);
				// We failed by trying to load the getMethod, fall back to another way
				aMethod = findMethod(getBeanClass(), "getAddressFromName", 1);
			}
	
			try {
				ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
				aParameterDescriptor1.setName("arg1");
				aParameterDescriptor1.setDisplayName("name");
				
				ParameterDescriptor[] aParameterDescriptors = new ParameterDescriptor[1];
				aParameterDescriptors[0] = aParameterDescriptor1;
				aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
			} catch (Throwable exc) {
				// fall back to alternative method
				handleException(exc);	
				// The method must exist, but there are no parameter descriptors to describe it
				aDescriptor = new MethodDescriptor(aMethod);
			}
		} catch (Throwable exc) {
			handleException(exc);			
		}
		
		return aDescriptor;
	}
	
	
	/**
	 * Load a MethodDescriptor describing the 'getAllListings' method.
	 * @return a new MethodDescriptor
	 **/
	public MethodDescriptor getAllListingsMethodDescriptor() {
		MethodDescriptor aDescriptor = null;
	
		try {
			// Load the Method
			Method aMethod = null;
	
			try {
				aMethod = getBeanClass().getMethod("getAllListings", new Class[0]);
			} catch (Throwable exc) {
				// fall back to alternative method
				handleException(exc);
				// We failed by trying to load the getMethod, fall back to another way
				aMethod = findMethod(getBeanClass(), "getAllListings", 0);
			}
	
			try {
				// An empty array, not null, so the descriptor states explicitly that the method
				// takes no parameters.
				ParameterDescriptor[] aParameterDescriptors = new ParameterDescriptor[0];
				aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
			} catch (Throwable exc) {
				// fall back to alternative method
				handleException(exc);	
				// The method must exist, but there are no parameter descriptors to describe it
				aDescriptor = new MethodDescriptor(aMethod);
			}
		} catch (Throwable exc) {
			handleException(exc);			
		}
		
		return aDescriptor;
	}
	
	
	/**
	 * Returns the BeanDescriptor for the targeted Bean.
	 * @return the BeanDescriptor for the targeted Bean
	 **/
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor aDescriptor = null;
		try {
			Class theClass = beanClass;
			// This duplicates getBeanClass but sits inside a catch-all, so a missing bean class
			// yields a null descriptor instead of an error.
			if (theClass == null) try {
				theClass = Class.forName("com.ibm.etools.webservice.rt.samples.AddressBook");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
			beanClass = theClass;
			aDescriptor = new BeanDescriptor(theClass);
			aDescriptor.setDisplayName("com.ibm.etools.webservice.rt.samples.AddressBook");
			// The short description holds HTML with a relative link, so tools that show it as
			// plain text will display the markup.
			aDescriptor.setShortDescription("Provides access to an address book.\nSee <a href='../documentation/AddressBook.html' target='_top'>AddressBook.html</a> for more information.");
		} catch (Throwable exc) {
			// Unable to load the targeted Bean
		}
		return aDescriptor;	
	}
	
	
	/**
	 * Returns the class name of the targeted Bean.
	 * @return the class name of the targeted Bean
	 **/
	public static String getBeanClassName() {
		return "com.ibm.etools.webservice.rt.samples.AddressBook";
	}
	
	
	/**
	 * Returns the class of the targeted Bean.
	 * @return the class of the targeted Bean
	 **/
	public static Class getBeanClass() {
		// Unlike getBeanDescriptor, this lets NoClassDefFoundError escape to the caller when the
		// bean class cannot be loaded.
		Class theClass = beanClass;
		if (theClass == null) try {
			theClass = Class.forName("com.ibm.etools.webservice.rt.samples.AddressBook");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
		beanClass = theClass;
		return theClass;
	}
	
	
	/**
	 * Returns the Event descriptors of the targeted Bean.
	 * @return the Event descriptors of the targeted Bean
	 **/
	public EventSetDescriptor[] getEventSetDescriptors() {
		try {
			// An empty array says the bean fires no events; null would tell the Introspector to
			// find event sets on its own.
			EventSetDescriptor aDescriptorList[] = new EventSetDescriptor[0];
				return aDescriptorList;
		} catch (Throwable exc) {
			handleException(exc);
		}
		
		// We were unable to get the event set descriptors
		return null;
	}
	
	
	/**
	 * Returns the Method descriptors of the targeted Bean.
	 * @return the Method descriptors of the targeted Bean
	 **/
	public MethodDescriptor[] getMethodDescriptors() {
		try {
			// Each helper catches its own errors and may return null, so this array can hold null
			// entries instead of ending up in the catch below.
			MethodDescriptor aDescriptorList[] = {
				addEntry_javalangString_samplesaddressbookAddressMethodDescriptor(),
				getAddressFromName_javalangStringMethodDescriptor(),
				getAllListingsMethodDescriptor(),
				putListings_orgw3cdomElementMethodDescriptor()};
			
			return aDescriptorList;
		} catch (Throwable exc) {
			handleException(exc);
		}
		
		// We were unable to get the method descriptors
		return null;
	}
	
	
	/**
	 * Returns the Property descriptors of the targeted Bean.
	 * @return the Property descriptors of the targeted Bean
	 **/
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Holds one element, which is null if allListings could not be described.
			PropertyDescriptor aDescriptorList[] = {allListingsPropertyDescriptor()};
			return aDescriptorList;
		} catch (Throwable exc) {
			handleException(exc);
		}
		
		// We were unable to get the property descriptors
		return null;
	}
	
	
	/**
	 * Handle an Exception that has been thrown by the introspector.
	 * Nothing is done by default.
	 **/
	private void handleException(Throwable exception) {
		// Do nothing
	}
	
	
	/**
	 * Load a MethodDescriptor describing the 'putListings' method.
	 * @return a new MethodDescriptor
	 **/
	public MethodDescriptor putListings_orgw3cdomElementMethodDescriptor() {
		MethodDescriptor aDescriptor = null;
	
		try {
			// Load the Method
			Method aMethod = null;
	
			try {
				Class[] aParameterTypes = new Class[1];
				Class elementType = elementClass;
				if (elementType == null) try {
					elementType = Class.forName("org.w3c.dom.Element");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
				elementClass = elementType;
				aParameterTypes[0] = elementType;
	
				aMethod = getBeanClass().getMethod("putListings", aParameterTypes);
			} catch (Throwable exc) {
				// fall back to alternative method
				handleException(exc);
				// We failed by trying to load the getMethod, fall back to another way
				aMethod = findMethod(getBeanClass(), "putListings", 1);
			}
	
			try {
				ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
				aParameterDescriptor1.setName("arg1");
				aParameterDescriptor1.setDisplayName("el");
				
				ParameterDescriptor[] aParameterDescriptors = new ParameterDescriptor[1];
				aParameterDescriptors[0] = aParameterDescriptor1;
				aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
			} catch (Throwable exc) {
				// fall back to alternative method
				handleException(exc);	
				// The method must exist, but there are no parameter descriptors to describe it
				aDescriptor = new MethodDescriptor(aMethod);
			}
		} catch (Throwable exc) {
			handleException(exc);			
		}
		
		return aDescriptor;
	}
}
