/*
 * Describes one operation parameter, with its name, XML type QName, encoding style and kind, and
 * offers static helpers that pick inputs, outputs or the return entry from an operation's
 * parameter array.
 */
package com.ibm.etools.webservice.rt.framework;

import org.apache.soap.util.xml.QName;

public class OperationParameter
{

    /**
     * Kinds are bit flags: KIND_IN_OUT is KIND_IN | KIND_OUT, so an in-out parameter appears in
     * both getInputs and getOutputs.
     */
    public static final int KIND_IN = 1;
    public static final int KIND_OUT = 2;
    public static final int KIND_IN_OUT = 3;

    public static final String NAME_RETURN = "return";

    private String name; // parameter or mapping to Schema construct
    /**
     * When true, buildCallEnvelope writes an xsi:type attribute from qname for this parameter.
     */
    private boolean type; // true name is a type
    private int kind;
    private QName qname; // parameter type QName
    private String encodingStyleUri;

    public OperationParameter()
    {
        super();
    }

    public static OperationParameter[] filterParameters(
        OperationParameter[] parameters,
        int kindMask)
    {
        // Counts matches first to size the result exactly, then copies them in their original
        // order; kinds [1, 2, 3] with mask KIND_IN give the first and third entries, and an empty
        // input gives an empty array.
        int count = 0;
        for (int i = 0; i < parameters.length; i++)
        {
            if ((parameters[i].getKind() & kindMask) != 0)
            {
                count++;
            }
        }
        OperationParameter[] results = new OperationParameter[count];
        for (int i = 0, j = 0; i < parameters.length; i++)
        {
            if ((parameters[i].getKind() & kindMask) != 0)
            {
                results[j++] = parameters[i];
            }
        }
        return results;
    }

    public String getEncodingStyleUri()
    {
        return encodingStyleUri;
    }

    public static OperationParameter[] getInputs(OperationParameter[] parameters)
    {
        return filterParameters(parameters, KIND_IN);
    }

    public int getKind()
    {
        return kind;
    }

    public String getName()
    {
        return name;
    }

    public static OperationParameter[] getOutputs(OperationParameter[] parameters)
    {
        return filterParameters(parameters, KIND_OUT);
    }

    public QName getQname()
    {
        return qname;
    }

    public static OperationParameter getReturn(OperationParameter[] parameters)
    {
        // Matches the name "return" regardless of kind and returns the first such entry, or null
        // when there is none.
        for (int i = 0; i < parameters.length; i++)
        {
            if (NAME_RETURN.equals(parameters[i].getName()))
            {
                return parameters[i];
            }
        }
        return null;
    }

    public boolean isType()
    {
        return type;
    }

    public void setEncodingStyleUri(String newEncodingStyleUri)
    {
        encodingStyleUri = newEncodingStyleUri;
    }

    public void setKind(int newKind)
    {
        kind = newKind;
    }

    public void setName(String newName)
    {
        name = newName;
    }

    public void setQname(QName newQname)
    {
        qname = newQname;
    }

    public void setType(boolean newType)
    {
        type = newType;
    }

}
