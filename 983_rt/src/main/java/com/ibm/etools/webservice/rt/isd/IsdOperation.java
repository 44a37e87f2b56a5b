/*
 * Describes one service method as an operation. The parameter types, return type and short
 * description come from the JavaBeans method descriptor, and each becomes an OperationParameter
 * built with the shared type mapping registry.
 */
package com.ibm.etools.webservice.rt.isd;

import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.OperationSupport;
import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;

import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.lang.reflect.Method;

import com.ibm.etools.webservice.rt.framework.abstraction.TypeMappingRegistry;

public class IsdOperation extends OperationSupport
{
    public IsdOperation(IsdService service, MethodDescriptor md, TypeMappingRegistry smr)
        throws IllegalArgumentException, WORFRuntimeException
    {
        super(service);

        Method          method = md.getMethod();
        Class[]         paramTypes = method.getParameterTypes();
        Class           rType = method.getReturnType();
        String          documentation = md.getShortDescription();

        wsdlDocumentation.setXmlFragment( documentation );

        OperationParameter params[];
        // One slot per parameter plus one for a non-void return; for int add(int, int), n is 3 and
        // the return value sits in slot 2.
        int n = paramTypes.length + (rType != void.class ? 1 : 0);

        params = new OperationParameter[ n ];

        String  opName = method.getName();
        String  pName;
        String  encodingStyleUri = "http://schemas.xmlsoap.org/soap/encoding/";

        ParameterDescriptor pds[] = md.getParameterDescriptors();

        for (int i = 0; i < paramTypes.length; ++i)
        {
            // Uses the descriptor display names when present, otherwise arg1, arg2 and so on.
            pName = pds == null
                    ? "arg" + (i+1)
                    : pds[i].getDisplayName();
            params[i] = makeParameter(pName, 1, paramTypes[i], smr);
        }

        if (rType != void.class)
        {
            // The return value takes the last slot, and its encoding style replaces the default
            // SOAP encoding URI; void methods keep the default.
            params[n-1] = makeParameter("return", 2, rType, smr);
            encodingStyleUri = params[n-1].getEncodingStyleUri();
        }

        setName(opName);
        setEncodingStyleUri(encodingStyleUri);
        setParameters(params);
    }
}
