/*
 * Parses a request's path info into an action, the text after its last '/', and a resource mapped
 * from the path before it through the group, and marks any action outside BUILTINS as an
 * operation. For example, servlet path "/svc" with path info "/a/b/WSDL" gives action "WSDL", id
 * "urn:/svc/a/b" and operation false.
 */
package com.ibm.etools.webservice.rt.framework;

import javax.servlet.http.HttpServletRequest;

public class Command
{

    public static final String[] BUILTINS =
        new String[] { "SOAP", "TEST", "WSDL", "WSDLbinding", "WSDLservice", "XSD" };

    public static final String SOAP = "SOAP";
    public static final String TEST = "TEST";
    public static final String WSDL = "WSDL";
    public static final String WSDL_BINDING = "WSDLbinding";
    public static final String WSDL_SERVICE = "WSDLservice";
    public static final String XSD = "XSD";

    private String resource;
    private String action;
    private boolean operation;

    public Command(Group group, HttpServletRequest req) throws IllegalArgumentException
    {
        String pathInfo = req.getPathInfo();
        if (pathInfo == null)
        {
            throw new IllegalArgumentException("invalid URL");
        }
        int endIndex = pathInfo.lastIndexOf('/');
        if (endIndex == -1)
        {
            throw new IllegalArgumentException("invalid URL");
        }
        this.action = pathInfo.substring(endIndex + 1);
        // A path info ending in '/' reaches this check with an empty action.
        if (action.length() == 0)
        {
            throw new IllegalArgumentException("action missing from URL");
        }
        // The action segment is left out of the id; getResourceFromId throws
        // IllegalArgumentException when the id lacks the group's prefix.
        String id = "urn:" + req.getServletPath() + pathInfo.substring(0, endIndex);
        this.resource = group.getResourceFromId(id);

        // is it an operation
        for (int i = 0; i < BUILTINS.length; i++)
        {
            if (action.equals(BUILTINS[i]))
            {
                this.operation = false;
                return;
            }
        }
        operation = true;
    }

    public String getAction()
    {
        return action;
    }

    public String getResource()
    {
        return resource;
    }

    public boolean isOperation()
    {
        return operation;
    }

}
