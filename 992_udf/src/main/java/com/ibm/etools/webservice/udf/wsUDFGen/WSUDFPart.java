/*
 * Models one WSDL message part: its name, type, namespace, a primary-type flag and an ordered
 * Vector of RoutineParameter elements. Elements are added in order with addNewElement and later
 * replaced in place with updateElement.
 */
package com.ibm.etools.webservice.udf.wsUDFGen;

import com.ibm.datatools.routines.core.ui.parameter.RoutineParameter;

import java.util.Vector;

public class WSUDFPart
{
    private String partName;
    private String partType;
    private boolean primaryTypeFlag = true;

    private String targetNamespace;
    /**
     * Zero matches neither part-reference constant, so it means that no reference kind has been
     * set yet.
     */
    private int referenceAttribute = 0;
    private Vector elementList;

    public WSUDFPart(String name, String type, String tns, boolean flg)
    {
        super();

        partName = name;
        partType = type;
        targetNamespace = tns;
        primaryTypeFlag = flg;
        elementList = new Vector();
    }

    public void setReferenceAttribute(int refAtt)
    {
        // Any other code, such as 4000, is silently ignored and the previous value is kept.
        if (refAtt == WSUDFConstants.SOAP_PART_ELEMENT
            || refAtt == WSUDFConstants.SOAP_PART_TYPE)
        {
            referenceAttribute = refAtt;
        }
    }

    public int getReferenceAttribute()
    {
        return referenceAttribute;
    }

    public String getPartName()
    {
        return partName;
    }

    public String getPartType()
    {
        return partType;
    }

    public String getNamespace()
    {
        return targetNamespace;
    }

    public boolean getPrimaryTypeFlag()
    {
        return primaryTypeFlag;
    }

    public void setPrimaryTypeFlag(boolean flg)
    {
        primaryTypeFlag = flg;
    }

    public void addNewElement(RoutineParameter rp)
    {
        elementList.add(rp);
    }

    public void updateElement(RoutineParameter rp)
    {
        int len = elementList.size();
        String wsdlName = rp.getJavaName();
        // Matches by Java name, ignoring case. If nothing matches, the list is left unchanged and
        // rp is not added.
        for (int i = 0; i < len; i++)
        {
            RoutineParameter elementRP = (RoutineParameter) elementList.elementAt(i);
            if (wsdlName.equalsIgnoreCase(elementRP.getJavaName()))
            {

                // Removing and then inserting at the same index keeps the element's position. The
                // break means only the first match is replaced.
                elementList.remove(i);
                elementList.add(i, rp);
                break;
            }
        }
    }

    public Vector getElementList()
    {
        // Returns the live Vector, so changes made by a caller change this part.
        return elementList;
    }
}
