/*
 * Describes EditmaskViewWindowsTextFieldUI to JavaBeans introspection. It reports three
 * properties: editmaskAttributes, which is hidden, and editmaskPlainView and formattedText, which
 * are read-only. It also reports six method descriptors, no event sets, and the superclass
 * BeanInfo as additional information. Each descriptor builder first looks the method up by exact
 * signature and falls back to findMethod, which matches by name and parameter count. Failures are
 * swallowed, so a builder can return null, and that null then appears as an entry in the arrays
 * returned by getMethodDescriptors and getPropertyDescriptors.
 */
package com.ibm.etools.iseries.ui;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class EditmaskViewWindowsTextFieldUIBeanInfo extends SimpleBeanInfo {
public static final String Copyright = "(C) Copyright Sample Software Ltd. 2002, 2003.  All Rights Reserved.";
/**
 * Provides the method descriptor for the Copyright method.
 */
public MethodDescriptor CopyrightMethodDescriptor() {

    // This stays null if anything in the outer try throws, because the empty outer catch returns
    // whatever was assigned.
    MethodDescriptor aDescriptor = null;

    try {

        Method aMethod = null;
        try {
            Class[] aParameterTypes = new Class[0];
            // getMethod matches the exact name and empty parameter list among public methods,
            // inherited ones included.
            aMethod = getBeanClass().getMethod("Copyright", aParameterTypes);
        } catch (Throwable exception) {
            handleException(exception);
            // The fallback matches only by name and argument count, and it can return null when
            // nothing matches.
            aMethod = findMethod(getBeanClass(), "Copyright", 0);
        }

        try {
            // Descriptors for method parameters

            ParameterDescriptor[] aParameterDescriptors = new ParameterDescriptor[0];

            aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
        } catch (Throwable exception) {
            handleException(exception);
            // This is a second attempt that builds the descriptor without any parameter
            // descriptors.
            aDescriptor = new MethodDescriptor(aMethod);
        }



    } catch (Throwable exception) {}


    return aDescriptor;

}
/**
 * Provides the descriptor for the hidden editmaskAttributes property.
 */
public PropertyDescriptor editmaskAttributesPropertyDescriptor() {

    PropertyDescriptor aDescriptor = null;

    try {

        Method aGetMethod = null;
        try {
            Class[] aGetMethodParameters = new Class[0];
            aGetMethod = getBeanClass().getMethod("getEditmaskAttributes", aGetMethodParameters);
        } catch (Throwable exception) {
            handleException(exception);
            aGetMethod = findMethod(getBeanClass(), "getEditmaskAttributes", 0);
        }

        Method aSetMethod = null;
        try {
            // Giving the exact EditmaskAttributes parameter type keeps an overload with some other
            // single parameter from being chosen.
            Class[] aSetMethodParameters = new Class[] {com.ibm.etools.iseries.ui.EditmaskAttributes.class};
            aSetMethod = getBeanClass().getMethod("setEditmaskAttributes", aSetMethodParameters);
        } catch (Throwable exception) {
            handleException(exception);
            aSetMethod = findMethod(getBeanClass(), "setEditmaskAttributes", 1);
        }

        try {
            aDescriptor = new PropertyDescriptor("editmaskAttributes", aGetMethod, aSetMethod);
        } catch (Throwable exception) {
            handleException(exception);
            // This fallback finds the accessors by the bean naming convention, deriving
            // getEditmaskAttributes and setEditmaskAttributes from the property name. If it
            // throws, the outer catch leaves the result null.
            aDescriptor = new PropertyDescriptor("editmaskAttributes", getBeanClass());
        }


        // This attaches an empty enumerationValues attribute, so tools that read this key find no
        // values listed.
        aDescriptor.setValue("enumerationValues", new Object[0]);

        // Hidden properties are left out of builder-tool property sheets but remain part of the
        // BeanInfo.
        aDescriptor.setHidden(true);


    } catch (Throwable exception) {}


    return aDescriptor;

}
/**
 * Provides the descriptor for the read-only editmaskPlainView property.
 */
public PropertyDescriptor editmaskPlainViewPropertyDescriptor() {

    PropertyDescriptor aDescriptor = null;

    try {

        Method aGetMethod = null;
        try {
            Class[] aGetMethodParameters = new Class[0];
            aGetMethod = getBeanClass().getMethod("getEditmaskPlainView", aGetMethodParameters);
        } catch (Throwable exception) {
            handleException(exception);
            aGetMethod = findMethod(getBeanClass(), "getEditmaskPlainView", 0);
        }

        // There is no set method
        Method aSetMethod = null;
        try {
            // Passing a null write method makes the property read-only in the descriptor.
            aDescriptor = new PropertyDescriptor("editmaskPlainView", aGetMethod, aSetMethod);
        } catch (Throwable exception) {
            handleException(exception);
            // This fallback looks for accessors by naming convention from the property name and
            // the bean class. If it throws, the outer catch returns null.
            aDescriptor = new PropertyDescriptor("editmaskPlainView", getBeanClass());
        }



    } catch (Throwable exception) {}


    return aDescriptor;

}
/**
 * This method will take a class, a method name and a parameter count and return the
 * first public method with that name and number of parameters.
 * @return java.lang.reflect.Method
 * @param aClass java.lang.Class
 * @param methodName java.lang.String
 */
public static Method findMethod(Class aClass, String methodName, int parameterCount) {

    // getMethods returns public methods including inherited ones, in no fixed order. With two
    // overloads of equal arity, the one returned is whichever comes first in that array.
    try {
    Method[] methods = aClass.getMethods();
    for (int index = 0; index < methods.length; index++)
    {
        Method method = methods[index];
        if (method.getParameterTypes().length == parameterCount && method.getName().equals(methodName))
            return method;
    }
    } catch (Throwable e) {
    }

    // This returns null when no method matches, or when the lookup itself throws, for example on a
    // null class.
    return null;
}
/**
 * Provides the descriptor for the read-only formattedText property.
 */
public PropertyDescriptor formattedTextPropertyDescriptor() {

    PropertyDescriptor aDescriptor = null;

    try {

        Method aGetMethod = null;
        try {
            Class[] aGetMethodParameters = new Class[0];
            // This is an exact lookup of the zero-argument getter. Its result feeds the read-only
            // formattedText property.
            aGetMethod = getBeanClass().getMethod("getFormattedText", aGetMethodParameters);
        } catch (Throwable exception) {
            handleException(exception);
            aGetMethod = findMethod(getBeanClass(), "getFormattedText", 0);
        }

        // There is no set method
        Method aSetMethod = null;
        try {
            aDescriptor = new PropertyDescriptor("formattedText", aGetMethod, aSetMethod);
        } catch (Throwable exception) {
            handleException(exception);
            // This is the same convention-based fallback as for the other read-only property.
            aDescriptor = new PropertyDescriptor("formattedText", getBeanClass());
        }



    } catch (Throwable exception) {}


    return aDescriptor;

}
/**
 * Gets the additional bean infos.
 * @return java.beans.BeanInfo[]
 */
@Override
public BeanInfo[] getAdditionalBeanInfo() {
    BeanInfo superBeanInfo = null;
    Class superClass;

    try {
        // If getBeanDescriptor returned null, the call chain throws and no additional info is
        // reported.
        superClass = getBeanDescriptor().getBeanClass().getSuperclass();
    } catch (Throwable e) {
        return null;
    }

    try {
        // With an IntrospectionException, superBeanInfo stays null and the method returns null
        // below.
        superBeanInfo = Introspector.getBeanInfo(superClass);
    } catch (IntrospectionException e) {
    }

    if (superBeanInfo != null)
    {
        // The superclass info is wrapped as the only additional BeanInfo, so introspection adds
        // the superclass features to those described here.
        BeanInfo[] ret = new BeanInfo[1];
        ret[0] = superBeanInfo;
        return ret;
    }

    return null;
}
/**
 * This method returns the Class object for the target bean.
 */
public static Class getBeanClass() {

    // This class literal and the name string in getBeanClassName must name the same class.
    // Renaming the bean class means updating both.
    return com.ibm.etools.iseries.ui.EditmaskViewWindowsTextFieldUI.class;

}
/**
 * This method returns the class name of the target bean.
 */
public static String getBeanClassName() {

    // This is kept as a literal string, so it is not checked by the compiler against the class
    // returned by getBeanClass.
    return "com.ibm.etools.iseries.ui.EditmaskViewWindowsTextFieldUI";

}
/**
 * This method provides a BeanDescriptor for the target bean.
 */
@Override
public BeanDescriptor getBeanDescriptor() {

    BeanDescriptor aDescriptor = null;

    try {

        // The bean descriptor is created with no customizer class. Because the outer catch
        // swallows errors, a failure here yields null.
        aDescriptor = new BeanDescriptor(com.ibm.etools.iseries.ui.EditmaskViewWindowsTextFieldUI.class);



    } catch (Throwable exception) {}


    return aDescriptor;

}
/**
 * Provides the method descriptor for getEditmaskAttributes.
 */
public MethodDescriptor getEditmaskAttributesMethodDescriptor() {

    MethodDescriptor aDescriptor = null;

    try {

        Method aMethod = null;
        try {
            Class[] aParameterTypes = new Class[0];
            aMethod = getBeanClass().getMethod("getEditmaskAttributes", aParameterTypes);
        } catch (Throwable exception) {
            handleException(exception);
            aMethod = findMethod(getBeanClass(), "getEditmaskAttributes", 0);
        }

        try {
            // Descriptors for method parameters

            ParameterDescriptor[] aParameterDescriptors = new ParameterDescriptor[0];

            aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
        } catch (Throwable exception) {
            handleException(exception);
            aDescriptor = new MethodDescriptor(aMethod);
        }



    } catch (Throwable exception) {}


    return aDescriptor;

}
/**
 * Provides the method descriptor for getEditmaskPlainView.
 */
public MethodDescriptor getEditmaskPlainViewMethodDescriptor() {

    MethodDescriptor aDescriptor = null;

    try {

        Method aMethod = null;
        try {
            Class[] aParameterTypes = new Class[0];
            aMethod = getBeanClass().getMethod("getEditmaskPlainView", aParameterTypes);
        } catch (Throwable exception) {
            handleException(exception);
            aMethod = findMethod(getBeanClass(), "getEditmaskPlainView", 0);
        }

        try {
            // Descriptors for method parameters

            ParameterDescriptor[] aParameterDescriptors = new ParameterDescriptor[0];

            aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
        } catch (Throwable exception) {
            handleException(exception);
            aDescriptor = new MethodDescriptor(aMethod);
        }



    } catch (Throwable exception) {}


    return aDescriptor;

}
/**
 * This method provides descriptors for all of the events fired by
 * the target bean.  If no event descriptors are to be reported then this
 * method may return null.
 */
@Override
public EventSetDescriptor[] getEventSetDescriptors() {

    try {
    // An empty array states that the bean fires no event sets. A null return would instead let the
    // Introspector discover events by reflection.
    EventSetDescriptor[] aDescriptorList = new EventSetDescriptor[0];
    return aDescriptorList;
    } catch (Throwable exception) {
        handleException(exception);
    }

    return null;

}
/**
 * Provides the method descriptor for getFormattedText.
 */
public MethodDescriptor getFormattedTextMethodDescriptor() {

    MethodDescriptor aDescriptor = null;

    try {

    	Method aMethod = null;
        try {
            Class[] aParameterTypes = new Class[0];
            aMethod = getBeanClass().getMethod("getFormattedText", aParameterTypes);
        } catch (Throwable exception) {
            handleException(exception);
            aMethod = findMethod(getBeanClass(), "getFormattedText", 0);
        }

        try {
            // Descriptors for method parameters

            ParameterDescriptor[] aParameterDescriptors = new ParameterDescriptor[0];

            aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
        } catch (Throwable exception) {
            handleException(exception);
            aDescriptor = new MethodDescriptor(aMethod);
        }



    } catch (Throwable exception) {}


    return aDescriptor;

}
/**
 * This method provides method descriptor information for the methods
 * of the target bean.  If there are no method descriptors to report then this
 * method may return null.
 */
@Override
public MethodDescriptor[] getMethodDescriptors() {

    try {

    // This lists six descriptors in fixed order. Any builder that failed contributes a null entry
    // rather than being left out.
    MethodDescriptor[] aDescriptorList = {
    CopyrightMethodDescriptor() ,
    getEditmaskAttributesMethodDescriptor() ,
    getEditmaskPlainViewMethodDescriptor() ,
    getFormattedTextMethodDescriptor() ,
    propertyChange_javabeansPropertyChangeEventMethodDescriptor() ,
    setEditmaskAttributes_comibmivjet400utilEditmaskAttributesMethodDescriptor() };
    return aDescriptorList;
    } catch (Throwable exception) {
        handleException(exception);
    }

    return null;

}
/**
 * This method provides descriptors for all of the properties of the target
 * bean.  If no property descriptors are to be reported then this method may
 * return null.
 */
@Override
public PropertyDescriptor[] getPropertyDescriptors() {

    try {


    // Only these three properties are described for this class itself. A failed builder leaves a
    // null in its slot.
    PropertyDescriptor[] aDescriptorList = {
    editmaskAttributesPropertyDescriptor() ,
    editmaskPlainViewPropertyDescriptor() ,
    formattedTextPropertyDescriptor() };

    return aDescriptorList;
    } catch (Throwable exception) {
        handleException(exception);
    }

    return null;

}
/**
 * Ignores exceptions raised while building the descriptors.
 *
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {

}
/**
 * Provides the method descriptor for propertyChange.
 */
public MethodDescriptor propertyChange_javabeansPropertyChangeEventMethodDescriptor() {

    MethodDescriptor aDescriptor = null;

    try {

        Method aMethod = null;
        try {
            // The lookup uses the exact PropertyChangeEvent parameter type of the listener
            // callback.
            Class[] aParameterTypes = new Class[] {java.beans.PropertyChangeEvent.class};
            aMethod = getBeanClass().getMethod("propertyChange", aParameterTypes);
        } catch (Throwable exception) {
            handleException(exception);
            aMethod = findMethod(getBeanClass(), "propertyChange", 1);
        }

        try {
            // Descriptors for method parameters
            ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
            // The programmatic name is the generic arg1, while the display name shows the source
            // parameter name e.
            aParameterDescriptor1.setName("arg1");
            aParameterDescriptor1.setDisplayName("e");

            ParameterDescriptor[] aParameterDescriptors = {aParameterDescriptor1};

            aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
        } catch (Throwable exception) {
            handleException(exception);
            aDescriptor = new MethodDescriptor(aMethod);
        }



    } catch (Throwable exception) {}


    return aDescriptor;

}
/**
 * Provides the method descriptor for setEditmaskAttributes.
 */
public MethodDescriptor setEditmaskAttributes_comibmivjet400utilEditmaskAttributesMethodDescriptor() {

    MethodDescriptor aDescriptor = null;

    try {

        Method aMethod = null;
        try {
            Class[] aParameterTypes = new Class[] {com.ibm.etools.iseries.ui.EditmaskAttributes.class};
            aMethod = getBeanClass().getMethod("setEditmaskAttributes", aParameterTypes);
        } catch (Throwable exception) {
            handleException(exception);
            // The fallback takes the first public setEditmaskAttributes with one parameter,
            // whatever its type.
            aMethod = findMethod(getBeanClass(), "setEditmaskAttributes", 1);
        }

        try {
            // Descriptors for method parameters
            ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
            aParameterDescriptor1.setName("arg1");
            // The display name mirrors the parameter name attrib used in the bean class.
            aParameterDescriptor1.setDisplayName("attrib");

            ParameterDescriptor[] aParameterDescriptors = {aParameterDescriptor1};

            aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
        } catch (Throwable exception) {
            handleException(exception);
            aDescriptor = new MethodDescriptor(aMethod);
        }



    } catch (Throwable exception) {}


    return aDescriptor;

}
}
