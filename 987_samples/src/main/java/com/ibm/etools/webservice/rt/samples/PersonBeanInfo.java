/*
 * Describes the Person bean to the java.beans Introspector with hand-built bean, property, method
 * and event descriptors instead of leaving it to automatic analysis. Each per-member method first
 * looks up the accessor by exact signature, falls back to findMethod's search by name and argument
 * count, then wraps the Method in a descriptor with parameter names and a short description.
 * getPropertyDescriptors and getMethodDescriptors gather those per-member results into arrays, and
 * getAdditionalBeanInfo adds the introspected info of Person's superclass. Two static fields cache
 * the Person and String Class objects, which are loaded by name only while the field is still
 * null. Most failures are swallowed, so callers get null entries rather than exceptions.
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
 * Beaninfo for Person.java 
 */
public class PersonBeanInfo extends SimpleBeanInfo 
{

	public PersonBeanInfo() {
		super();
	}



	/** 
	 * Get the methods for the class
	 */
	public MethodDescriptor copy_comibmetoolswebservicertsamplesPersonMethodDescriptor() {


				// Stays null if a failure escapes the inner blocks before a descriptor is built,
				// and that null is what gets returned.
				MethodDescriptor aDesc = null;

				try {
					Method copyMethod = null;
					try {
						java.lang.Class[] copyClasses = new java.lang.Class[1];
							// Loads Person by name on first use and caches it in class$0, which
							// getBeanClass and getBeanDescriptor share; a missing class becomes a
							// NoClassDefFoundError, which the outer catch then swallows.
							if (class$0 == null) {
								try {
									class$0 = Class.forName("com.ibm.etools.webservice.rt.samples.Person");
								} catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
							}

						copyClasses[0] = class$0;
	
		

							// Exact lookup of a public copy(Person); if it fails, the catch
							// retries by name and parameter count only.
							copyMethod = getBeanClass().getMethod("copy", copyClasses);
					
					} catch (Throwable t) {
						handleException(t);
						// The fallback accepts any public copy with one parameter whatever its
						// type, so with overloads the first one getMethods lists wins.
						copyMethod = findMethod(getBeanClass(), "copy", 1);
					}
					try {
						// One ParameterDescriptor per parameter of copy; the internal name is
						// "arg1" and the display name "p" is what tools show.
						ParameterDescriptor[] aParameterDescriptorArray = {
							new ParameterDescriptor(),
						};

							aParameterDescriptorArray[0].setName("arg1");
							aParameterDescriptorArray[0].setDisplayName("p");

						aDesc = new MethodDescriptor(copyMethod, aParameterDescriptorArray);
					} catch (Throwable t) {
						handleException(t);
						// If building the descriptor with parameter info fails, a plain descriptor
						// without parameter names is used instead, so a description can still be
						// attached below.
						aDesc = new MethodDescriptor(copyMethod);
					}
					aDesc.setShortDescription("Copies the contents of a given person record into this person record.");
				} catch (Throwable t) {
					// handleException is empty, so any error here simply leaves aDesc as it was,
					// possibly null.
					handleException(t);
				}
				return aDesc;
			
	}



	/**
	 * Returns the first public method, inherited ones included, whose name and parameter count
	 * both match, or null if none does. For example, findMethod(beanClass, "setLastName", 1) skips
	 * any zero-argument method of that name. Any Throwable during the scan also yields null.
	 */
	public static Method findMethod(Class aClass, String aMethodName, int aNumArgs) {

				try {
					Method[] classMethods = aClass.getMethods();
					for (int i = 0; i < classMethods.length; i++) {
						Method method = classMethods[i];
						if ((method.getParameterTypes().length == aNumArgs) && method.getName().equals(aMethodName)) {
							return method;
						}
					}
				} catch (Throwable t) { /* Unable to find the method, return null */ }
				return null;
			
	}




	/** 
	 * Get the property descriptors for the class
	 */
	public PropertyDescriptor firstNamePropertyDescriptor() {


				// Null is returned if both the accessor-based and the convention-based
				// constructions fail.
				PropertyDescriptor aDesc = null;

				try {
					try {
						Method getterMethod = null;
						try {
							java.lang.Class[] getterClasses = new java.lang.Class[0];
	
		

								getterMethod = getBeanClass().getMethod("getFirstName", getterClasses);
					
						} catch (Throwable t) {
							handleException(t);
							// Zero arguments selects the no-argument getter among any overloads of
							// getFirstName.
							getterMethod = findMethod(getBeanClass(), "getFirstName", 0);
						}
						Method setterMethod = null;
						try {
							java.lang.Class[] setterClasses = new java.lang.Class[1];
								// Loads String once and caches it in class$1; it is the parameter
								// type every String setter lookup in this class uses.
								if (class$1 == null) {
									try {
										class$1 = Class.forName("java.lang.String");
									} catch (ClassNotFoundException e) {
										throw new NoClassDefFoundError(e.getMessage());
									}
								}

							setterClasses[0] = class$1;
	
		

								setterMethod = getBeanClass().getMethod("setFirstName", setterClasses);
					
						} catch (Throwable t) {
							handleException(t);
							setterMethod = findMethod(getBeanClass(), "setFirstName", 1);
						}
						// A null getter or setter from the lookups above is passed on as is; if
						// the PropertyDescriptor constructor rejects the pair, the catch below
						// rebuilds it by naming convention.
						aDesc = new PropertyDescriptor("firstName", getterMethod, setterMethod);
					} catch (Throwable t) {
						handleException(t);
						// This form finds the accessors on the bean class by the standard get/set
						// naming convention for "firstName".
						aDesc = new PropertyDescriptor("firstName", getBeanClass());
					}
				} catch (Throwable t) {
					handleException(t);
				}
				return aDesc;
			
	}



	public PropertyDescriptor fullNamePropertyDescriptor() {


				PropertyDescriptor aDesc = null;

				try {
					try {
						Method getterMethod = null;
						try {
							java.lang.Class[] getterClasses = new java.lang.Class[0];
	
		

								getterMethod = getBeanClass().getMethod("getFullName", getterClasses);
					
						} catch (Throwable t) {
							handleException(t);
							getterMethod = findMethod(getBeanClass(), "getFullName", 0);
						}
						Method setterMethod = null;
						// The setter is always null here, so fullName is described as read-only.
						aDesc = new PropertyDescriptor("fullName", getterMethod, setterMethod);
					} catch (Throwable t) {
						handleException(t);
						// The convention-based form looks for both accessors of "fullName", so
						// with no matching setter this can fail and leave aDesc null.
						aDesc = new PropertyDescriptor("fullName", getBeanClass());
					}
				} catch (Throwable t) {
					handleException(t);
				}
				return aDesc;
			
	}




	/**
	 * Get the additional bean info.
	 */
	public BeanInfo[] getAdditionalBeanInfo() {


				Class superClass = null;
				BeanInfo superBeanInfo = null;

				try {

					// Goes through getBeanDescriptor, which returns null on failure; the resulting
					// NullPointerException lands in this catch and yields null.
					superClass = getBeanDescriptor().getBeanClass().getSuperclass();
				} catch (Throwable t) {
					return null;
				}
				try {
					// An IntrospectionException leaves superBeanInfo null, so the method then
					// returns null instead of a one-element array.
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

				// Unlike the descriptor methods, this does not catch the NoClassDefFoundError, so
				// callers must be ready for it if Person cannot be loaded.
				if (class$0 == null) {
					try {
						class$0 = Class.forName("com.ibm.etools.webservice.rt.samples.Person");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}

				aClass = class$0;

				return aClass;
			
	}



	/** 
	 * Get this bean's class name
	 */
	public static String getBeanClassName() {
		return "com.ibm.etools.webservice.rt.samples.Person";
	}


	public BeanDescriptor getBeanDescriptor() {


				BeanDescriptor aDesc = null;
				try {

					// Reads the shared cache first and writes a freshly loaded class back into
					// class$0, so later getBeanClass calls reuse it.
					Class beanClass = class$0;
	
			if (beanClass == null) {
				try {
					beanClass = Class.forName("com.ibm.etools.webservice.rt.samples.Person");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
						class$0 = beanClass;
					}

		

					// Every failure, including a NoClassDefFoundError from the load above, is
					// caught below, so the result is either a complete descriptor or null.
					aDesc = new BeanDescriptor(beanClass);
					aDesc.setDisplayName("com.ibm.etools.webservice.rt.samples.Person");
					aDesc.setShortDescription("Provides access to a simple person record that contains a first name and a last name.\nSee <a href='../documentation/Person.html' target='_top'>Person.html</a> for more information.");		
				} catch (Throwable t) { 
				}
				return aDesc;
			
	}



	public EventSetDescriptor[] getEventSetDescriptors() {


				try {
					// An empty array, unlike null, tells the Introspector that the bean has no
					// event sets rather than asking it to discover them.
					EventSetDescriptor[] elementDescriptorsArray = new EventSetDescriptor[0];

					return elementDescriptorsArray;
				} catch (Throwable t) {
					handleException(t);
					return null;
				}
			
	}




	public MethodDescriptor getFirstNameMethodDescriptor() {


				MethodDescriptor aDesc = null;

				try {
					Method getFirstNameMethod = null;
					try {
						java.lang.Class[] getFirstNameClasses = new java.lang.Class[0];

							getFirstNameMethod = getBeanClass().getMethod("getFirstName", getFirstNameClasses);
					
					} catch (Throwable t) {
						handleException(t);
						getFirstNameMethod = findMethod(getBeanClass(), "getFirstName", 0);
					}
					try {
						// getFirstName takes no arguments, so the parameter array is empty.
						ParameterDescriptor[] aParameterDescriptorArray = {
						};

						aDesc = new MethodDescriptor(getFirstNameMethod, aParameterDescriptorArray);
					} catch (Throwable t) {
						handleException(t);
						aDesc = new MethodDescriptor(getFirstNameMethod);
					}
				aDesc.setShortDescription("Gets the first name of the person.");
				} catch (Throwable t) {
					handleException(t);
				}
				return aDesc;
			
	}


	public MethodDescriptor getFullNameMethodDescriptor() {


				MethodDescriptor aDesc = null;

				try {
					Method getFullNameMethod = null;
					try {
						java.lang.Class[] getFullNameClasses = new java.lang.Class[0];

							getFullNameMethod = getBeanClass().getMethod("getFullName", getFullNameClasses);
					
					} catch (Throwable t) {
						handleException(t);
						getFullNameMethod = findMethod(getBeanClass(), "getFullName", 0);
					}
					try {
						ParameterDescriptor[] aParameterDescriptorArray = {
						};

						aDesc = new MethodDescriptor(getFullNameMethod, aParameterDescriptorArray);
					} catch (Throwable t) {
						handleException(t);
						aDesc = new MethodDescriptor(getFullNameMethod);
					}
				aDesc.setShortDescription("Gets the full name of the person.");
				} catch (Throwable t) {
					handleException(t);
				}
				return aDesc;
			
	}


	public MethodDescriptor getLastNameMethodDescriptor() {


				MethodDescriptor aDesc = null;

				try {
					Method getLastNameMethod = null;
					try {
						java.lang.Class[] getLastNameClasses = new java.lang.Class[0];

							getLastNameMethod = getBeanClass().getMethod("getLastName", getLastNameClasses);
					
					} catch (Throwable t) {
						handleException(t);
						getLastNameMethod = findMethod(getBeanClass(), "getLastName", 0);
					}
					try {
						ParameterDescriptor[] aParameterDescriptorArray = {
						};

						aDesc = new MethodDescriptor(getLastNameMethod, aParameterDescriptorArray);
					} catch (Throwable t) {
						handleException(t);
						aDesc = new MethodDescriptor(getLastNameMethod);
					}
				aDesc.setShortDescription("Gets the last name of the person.");
				} catch (Throwable t) {
					handleException(t);
				}
				return aDesc;
			
	}


	public MethodDescriptor[] getMethodDescriptors() {


				try {
					// Holds six entries; an entry is null if building its descriptor failed, since
					// each builder swallows its own errors.
					MethodDescriptor[] elementDescriptorsArray = {
						copy_comibmetoolswebservicertsamplesPersonMethodDescriptor(),
						getFirstNameMethodDescriptor(),
						getFullNameMethodDescriptor(),
						getLastNameMethodDescriptor(),
						setFirstName_javalangStringMethodDescriptor(),
						setLastName_javalangStringMethodDescriptor(),
					};

					return elementDescriptorsArray;
				} catch (Throwable t) {
					handleException(t);
					return null;
				}
			
	}


	public PropertyDescriptor[] getPropertyDescriptors() {


				try {
					// Holds three entries in a fixed order; each is null if its own builder
					// failed.
					PropertyDescriptor[] elementDescriptorsArray = {
						firstNamePropertyDescriptor(),
						fullNamePropertyDescriptor(),
						lastNamePropertyDescriptor(),
					};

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



	public PropertyDescriptor lastNamePropertyDescriptor() {


				PropertyDescriptor aDesc = null;

				try {
					try {
						Method getterMethod = null;
						try {
							java.lang.Class[] getterClasses = new java.lang.Class[0];

								getterMethod = getBeanClass().getMethod("getLastName", getterClasses);
					
						} catch (Throwable t) {
							handleException(t);
							getterMethod = findMethod(getBeanClass(), "getLastName", 0);
						}
						Method setterMethod = null;
						try {
							java.lang.Class[] setterClasses = new java.lang.Class[1];
								if (class$1 == null) {
									try {
										class$1 = Class.forName("java.lang.String");
									} catch (ClassNotFoundException e) {
										throw new NoClassDefFoundError(e.getMessage());
									}
								}

							setterClasses[0] = class$1;
	
		

								setterMethod = getBeanClass().getMethod("setLastName", setterClasses);
					
						} catch (Throwable t) {
							handleException(t);
							setterMethod = findMethod(getBeanClass(), "setLastName", 1);
						}
						aDesc = new PropertyDescriptor("lastName", getterMethod, setterMethod);
					} catch (Throwable t) {
						handleException(t);
						aDesc = new PropertyDescriptor("lastName", getBeanClass());
					}
				} catch (Throwable t) {
					handleException(t);
				}
				return aDesc;
			
	}




	public MethodDescriptor setFirstName_javalangStringMethodDescriptor() {


				MethodDescriptor aDesc = null;

				try {
					Method setFirstNameMethod = null;
					try {
						java.lang.Class[] setFirstNameClasses = new java.lang.Class[1];
							if (class$1 == null) {
								try {
									class$1 = Class.forName("java.lang.String");
								} catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
							}

						setFirstNameClasses[0] = class$1;

							setFirstNameMethod = getBeanClass().getMethod("setFirstName", setFirstNameClasses);
					
					} catch (Throwable t) {
						handleException(t);
						setFirstNameMethod = findMethod(getBeanClass(), "setFirstName", 1);
					}
					try {
						ParameterDescriptor[] aParameterDescriptorArray = {
							new ParameterDescriptor(),
						};

							aParameterDescriptorArray[0].setName("arg1");
							aParameterDescriptorArray[0].setDisplayName("firstName");

						aDesc = new MethodDescriptor(setFirstNameMethod, aParameterDescriptorArray);
					} catch (Throwable t) {
						handleException(t);
						aDesc = new MethodDescriptor(setFirstNameMethod);
					}
				aDesc.setShortDescription("Sets the first name of the person.");
				} catch (Throwable t) {
					handleException(t);
				}
				return aDesc;
			
	}


	public MethodDescriptor setLastName_javalangStringMethodDescriptor() {


				MethodDescriptor aDesc = null;

				try {
					Method setLastNameMethod = null;
					try {
						java.lang.Class[] setLastNameClasses = new java.lang.Class[1];
							if (class$1 == null) {
								try {
									class$1 = Class.forName("java.lang.String");
								} catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
							}

						setLastNameClasses[0] = class$1;

							setLastNameMethod = getBeanClass().getMethod("setLastName", setLastNameClasses);
					
					} catch (Throwable t) {
						handleException(t);
						setLastNameMethod = findMethod(getBeanClass(), "setLastName", 1);
					}
					try {
						ParameterDescriptor[] aParameterDescriptorArray = {
							new ParameterDescriptor(),
						};

							aParameterDescriptorArray[0].setName("arg1");
							aParameterDescriptorArray[0].setDisplayName("lastName");

						aDesc = new MethodDescriptor(setLastNameMethod, aParameterDescriptorArray);
					} catch (Throwable t) {
						handleException(t);
						aDesc = new MethodDescriptor(setLastNameMethod);
					}
				aDesc.setShortDescription("Sets the last name of the person.");
				} catch (Throwable t) {
					handleException(t);
				}
				return aDesc;
			
	}



	/**
	 * Cached Person Class, filled lazily by getBeanClass, getBeanDescriptor and the copy
	 * descriptor.
	 */
	static Class class$0;
	/**
	 * Cached String Class, filled lazily by the setter lookups for firstName and lastName.
	 */
	static Class class$1;
}
