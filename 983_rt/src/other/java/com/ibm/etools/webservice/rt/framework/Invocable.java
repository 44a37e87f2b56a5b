package com.ibm.etools.webservice.rt.framework;

import java.util.Vector;

import org.apache.soap.rpc.Parameter;

public interface Invocable
{

    /**
     * Invokes the operation through the given provider and
     * returns the result Parameter.
     */
    public Parameter invoke(ServiceProvider provider, Vector outParams) throws Exception;

}
