/*
 * Describes the TemperatureConverter bean to the java.beans Introspector with hand-built
 * descriptors for four methods, no properties and no events. Each method descriptor looks up its
 * target by exact signature, falls back to a search by name and argument count, then attaches
 * parameter display names and a short description. getMethodDescriptors collects those results,
 * and getAdditionalBeanInfo adds the introspected info of the superclass. The bean's Class object
 * is cached in class$1, which getBeanClass and getBeanDescriptor both read and fill.
 */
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
 * Beaninfo for TemperatureConverter.java 
 */
public class TemperatureConverterBeanInfo extends SimpleBeanInfo 
{

	public TemperatureConverterBeanInfo() {
		super();
	}



	/** 
	 * Get the methods for the class
	 */
	public MethodDescriptor absoluteZeroCMethodDescriptor() {


				// Returned as null when a failure escapes before a descriptor is built, because
				// handleException ignores every error.
				MethodDescriptor aDesc = null;

				try {
					Method absoluteZeroCMethod = null;
					try {
						java.lang.Class[] absoluteZeroCClasses = new java.lang.Class[0];

							// No-argument lookup; if it fails, the catch searches all public
							// methods for the same name with zero parameters.
							absoluteZeroCMethod = getBeanClass().getMethod("absoluteZeroC", absoluteZeroCClasses);
					
					} catch (Throwable t) {
						handleException(t);
						absoluteZeroCMethod = findMethod(getBeanClass(), "absoluteZeroC", 0);
					}
					try {
						// absoluteZeroC takes no arguments, so the descriptor carries an empty
						// parameter list.
						ParameterDescriptor[] aParameterDescriptorArray = {
						};

						aDesc = new MethodDescriptor(absoluteZeroCMethod, aParameterDescriptorArray);
					} catch (Throwable t) {
						handleException(t);
						aDesc = new MethodDescriptor(absoluteZeroCMethod);
					}
				aDesc.setShortDescription("Returns the value of absolute zero on the Celsius temperature scale.");
				} catch (Throwable t) {
					handleException(t);
				}
				return aDesc;
			
	}


	public MethodDescriptor absoluteZeroFMethodDescriptor() {


				MethodDescriptor aDesc = null;

				try {
					Method absoluteZeroFMethod = null;
					try {
						java.lang.Class[] absoluteZeroFClasses = new java.lang.Class[0];

							absoluteZeroFMethod = getBeanClass().getMethod("absoluteZeroF", absoluteZeroFClasses);
					
					} catch (Throwable t) {
						handleException(t);
						absoluteZeroFMethod = findMethod(getBeanClass(), "absoluteZeroF", 0);
					}
					try {
						ParameterDescriptor[] aParameterDescriptorArray = {
						};

						aDesc = new MethodDescriptor(absoluteZeroFMethod, aParameterDescriptorArray);
					} catch (Throwable t) {
						handleException(t);
						aDesc = new MethodDescriptor(absoluteZeroFMethod);
					}
				aDesc.setShortDescription("Returns the value of absolute zero on the Fahrenheit temperature scale.");
				} catch (Throwable t) {
					handleException(t);
				}
				return aDesc;
			
	}


	public MethodDescriptor convertCtoF_floatMethodDescriptor() {


				MethodDescriptor aDesc = null;

				try {
					Method convertCtoFMethod = null;
					try {
						java.lang.Class[] convertCtoFClasses = new java.lang.Class[1];
							 // The primitive float class is needed here; Float.class would not
							 // match a convertCtoF(float) signature.
							 convertCtoFClasses[0] = float.class;

							convertCtoFMethod = getBeanClass().getMethod("convertCtoF", convertCtoFClasses);
					
					} catch (Throwable t) {
						handleException(t);
						// This fallback matches any one-argument convertCtoF, so another overload
						// such as one taking a double could be picked instead.
						convertCtoFMethod = findMethod(getBeanClass(), "convertCtoF", 1);
					}
					try {
						ParameterDescriptor[] aParameterDescriptorArray = {
							new ParameterDescriptor(),
						};

							// Only the display name "celsius" describes the parameter; the
							// internal name stays "arg1".
							aParameterDescriptorArray[0].setName("arg1");
							aParameterDescriptorArray[0].setDisplayName("celsius");

						aDesc = new MethodDescriptor(convertCtoFMethod, aParameterDescriptorArray);
					} catch (Throwable t) {
						handleException(t);
						aDesc = new MethodDescriptor(convertCtoFMethod);
					}
				aDesc.setShortDescription("Converts a temperature from the Celsius scale to the Fahrenheit scale.");
				} catch (Throwable t) {
					handleException(t);
				}
				return aDesc;
			
	}


	public MethodDescriptor convertFtoC_floatMethodDescriptor() {


				MethodDescriptor aDesc = null;

				try {
					Method convertFtoCMethod = null;
					try {
						java.lang.Class[] convertFtoCClasses = new java.lang.Class[1];
							 convertFtoCClasses[0] = float.class;

							convertFtoCMethod = getBeanClass().getMethod("convertFtoC", convertFtoCClasses);
					
					} catch (Throwable t) {
						handleException(t);
						convertFtoCMethod = findMethod(getBeanClass(), "convertFtoC", 1);
					}
					try {
						ParameterDescriptor[] aParameterDescriptorArray = {
							new ParameterDescriptor(),
						};

							aParameterDescriptorArray[0].setName("arg1");
							aParameterDescriptorArray[0].setDisplayName("fahrenheit");

						aDesc = new MethodDescriptor(convertFtoCMethod, aParameterDescriptorArray);
					} catch (Throwable t) {
						handleException(t);
						aDesc = new MethodDescriptor(convertFtoCMethod);
					}
				aDesc.setShortDescription("Converts a temperature from the Fahrenheit scale to the Celsius scale.");
				} catch (Throwable t) {
					handleException(t);
				}
				return aDesc;
			
	}



	public static Method findMethod(Class aClass, String aMethodName, int aNumArgs) {

				try {
					Method[] classMethods = aClass.getMethods();
					for (int i = 0; i < classMethods.length; i++) {
						Method method = classMethods[i];
						// The parameter count is compared before the name, and the first public
						// method matching both is returned, or null if none matches or the scan
						// throws.
						if ((method.getParameterTypes().length == aNumArgs) && method.getName().equals(aMethodName)) {
							return method;
						}
					}
				} catch (Throwable t) { /* Unable to find the method, return null */ }
				return null;
			
	}



	/**
	 * Get the additional bean info.
	 */
	public BeanInfo[] getAdditionalBeanInfo() {


				Class superClass = null;
				BeanInfo superBeanInfo = null;

				try {

					// A null from getBeanDescriptor makes this throw, and the catch turns that
					// into a null result.
					superClass = getBeanDescriptor().getBeanClass().getSuperclass();
				} catch (Throwable t) {
					return null;
				}
				try {
					// An IntrospectionException leaves superBeanInfo null, so no additional info
					// is reported.
					superBeanInfo = Introspector.getBeanInfo(superClass);
				} catch (IntrospectionException e) {
					// There are no additional bean infos, return null
				}
				
				if (superBeanInfo != null) {
					BeanInfo[] ret = new BeanInfo[1];
					ret[0] = superBeanInfo;
					return ret;
				}
				return null;
			
	}



	/** 
	 * Get this bean's class
	 */
	public static Class getBeanClass() {


				Class aClass = null;

				// This throws NoClassDefFoundError to the caller when TemperatureConverter cannot
				// be loaded, whereas getBeanDescriptor swallows the same error.
				if (class$1 == null) {
					try {
						class$1 = Class.forName("com.ibm.etools.webservice.rt.samples.TemperatureConverter");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}

				aClass = class$1;

				return aClass;
			
	}



	/** 
	 * Get this bean's class name
	 */
	public static String getBeanClassName() {
		return "com.ibm.etools.webservice.rt.samples.TemperatureConverter";
	}


	public BeanDescriptor getBeanDescriptor() {


				BeanDescriptor aDesc = null;
				try {

					// Shares the class$1 cache with getBeanClass and stores a freshly loaded class
					// back into it.
					Class beanClass = class$1;
	
			if (beanClass == null) {
				try {
					beanClass = Class.forName("com.ibm.etools.webservice.rt.samples.TemperatureConverter");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
						class$1 = beanClass;
					}

		

					aDesc = new BeanDescriptor(beanClass);
					aDesc.setDisplayName("com.ibm.etools.webservice.rt.samples.TemperatureConverter");
					aDesc.setShortDescription("Provides temperation conversion services for the Celsius and Fahrenheit scales.\nSee <a href='../documentation/TemperatureConverter.html' target='_top'>TemperatureConverter.html</a> for more information.");		
				} catch (Throwable t) { 
				}
				return aDesc;
			
	}



	public EventSetDescriptor[] getEventSetDescriptors() {


				try {
					// An empty array states that there are no event sets, whereas null would let
					// the Introspector discover them.
					EventSetDescriptor[] elementDescriptorsArray = new EventSetDescriptor[0];

					return elementDescriptorsArray;
				} catch (Throwable t) {
					handleException(t);
					return null;
				}
			
	}




	public MethodDescriptor[] getMethodDescriptors() {


				try {
					// Holds four entries, and an entry is null if its own builder failed.
					MethodDescriptor[] elementDescriptorsArray = {
						absoluteZeroCMethodDescriptor(),
						absoluteZeroFMethodDescriptor(),
						convertCtoF_floatMethodDescriptor(),
						convertFtoC_floatMethodDescriptor(),
					};

					return elementDescriptorsArray;
				} catch (Throwable t) {
					handleException(t);
					return null;
				}
			
	}


	public PropertyDescriptor[] getPropertyDescriptors() {


				try {
					// An empty array exposes no properties at all instead of letting the
					// Introspector derive them from getters and setters.
					PropertyDescriptor[] elementDescriptorsArray = new PropertyDescriptor[0];

					return elementDescriptorsArray;
				} catch (Throwable t) {
					handleException(t);
					return null;
				}
			
	}




	/** 
	 * Exception handler; exceptions are ignored.
	 */
	private void handleException(Throwable aThrowable) {
	}



	static Class class$0;
    /**
     * Cached TemperatureConverter Class, filled lazily by getBeanClass and getBeanDescriptor.
     */
    static Class class$1;
}
