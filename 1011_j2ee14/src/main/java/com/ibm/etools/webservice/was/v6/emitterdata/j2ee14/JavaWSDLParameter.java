/*
 * Builds a Java2WSDL command-line string from option fields inherited from the base parameter
 * class, and fixes the J2EE and server levels passed to that base. When binding types are set,
 * flags are appended in a fixed order, binding-specific settings are gathered into one
 * comma-separated value after -properties, and the SEI name closes the line; otherwise the base
 * class's string form is returned.
 */
package com.ibm.etools.webservice.was.v6.emitterdata.j2ee14;

import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

/**
 * User defined options for automatic wsdl generation command line.
 */
public class JavaWSDLParameter extends JavaWSDLParameterBase {

    // j2ee level constant
    public static final String J2EE_14_LEVEL = "1.4";

    // websphere base level constant
    public static final String WEBSPHERE_BASE_LEVEL = "6.0.0";

    /**
     * Returns command line equivalent of this option holder.
     * 
     * @return java.lang.String
     */
    public String toString() {
        // Without binding types no Java2WSDL line is built here, and the base class's own string
        // form is used instead.
        if (bindingTypes == null) {
            return super.toString();
        }
        StringBuffer args = new StringBuffer();
        args.append("Java2WSDL -bindingTypes " + bindingTypes);
        if (serviceElementName != null) {
            args.append(" -serviceElementName " + serviceElementName);
        }
        if (beanName != null) {
            // The package is joined to the bean name with a dot when present, so package "a.b" and
            // name "Impl" give "-implClass a.b.Impl", while a null package gives just "-implClass
            // Impl".
            args.append(" -implClass "
                    + ((beanPackage == null) ? "" : (beanPackage + '.')) + beanName);
        }
        if (namespace != null) {
            args.append(" -namespace " + namespace);
        }
        if (portTypeName != null) {
            args.append(" -portTypeName " + portTypeName);
        }
        args.append(" -properties ");
        // Each entry below starts with a comma, so they can be appended in any combination and the
        // single leading comma trimmed once at the end.
        StringBuffer properties = new StringBuffer();
        if (httpBindingName != null) {
            properties.append(",http.bindingName=" + httpBindingName);
        }
        if (jmsBindingName != null) {
            properties.append(",jms.bindingName=" + jmsBindingName);
        }
        if (ejbBindingName != null) {
            properties.append(",ejb.bindingName=" + ejbBindingName);
        }
        if (httpServicePortName != null) {
            properties.append(",http.ServicePortName=" + httpServicePortName);
        }
        if (jmsServicePortName != null) {
            properties.append(",jms.ServicePortName=" + jmsServicePortName);
        }
        if (ejbServicePortName != null) {
            properties.append(",ejb.ServicePortName=" + ejbServicePortName);
        }
        if (urlLocation != null) {
            properties.append(",http.location=" + urlLocation);
        }
        if (jmsServicePortName != null) {
            properties.append(",jms.location=" + jmsLocation);
        }
        if (ejbBindingName != null) {
            properties.append(",ejb.location=" + ejbLocation);
        }
        if (style != null) {
            properties.append(",http.style=" + style);
        }
        if (use != null) {
            properties.append(",http.use=" + use);
        }
        // The wrapped flag is appended unconditionally, so the buffer is never empty when its
        // first character is deleted below.
        properties.append(",http.wrapped=" + wrapped);
        if (arbitraryProperties != null) {
            for (int i = 0; i < arbitraryProperties.length; i++) {
                properties.append("," + arbitraryProperties[i]);
            }
        }
        // drop the leading comma
        properties.deleteCharAt(0);
        args.append(properties);
        // The SEI name goes last, as a bare positional argument after the properties value.
        if (SEIName != null) {
            args.append(" " + SEIName);
        }
        return args.toString();
    }

    public JavaWSDLParameter() {
        super(J2EE_14_LEVEL, WEBSPHERE_BASE_LEVEL);
    }
}
