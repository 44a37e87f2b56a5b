package com.ibm.etools.mapping.xsd;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.INamespaceProvider;

import java.util.Comparator;

import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class XSDTypeDefinitionNameComparator implements Comparator 
{
    private final INamespaceProvider nsProvider;
    
    public XSDTypeDefinitionNameComparator(EditDomain editDomain)
    {
        this.nsProvider = editDomain.getNamespaceProvider();
    }

    /**
     * Throws ClassCastException if either argument is not a type definition.
     */
    public int compare(Object arg0, Object arg1) 
    {
        XSDTypeDefinition left = (XSDTypeDefinition)arg0;
        XSDTypeDefinition right = (XSDTypeDefinition)arg1;
        String leftNames = this.getTypeName(left);
        String rightNames = this.getTypeName(right);
        return leftNames.compareTo(rightNames);
    }

    /**
     * @param type the type definition
     * @return the sort name of the type, never null
     */
    private String getTypeName(XSDTypeDefinition type)
    {
        String result = null;
        if (type != null)
        {
            // if the type is a global type, use the schemeName and type name as the sort value
            if (type.getContainer() instanceof XSDSchema)
            {
                result = this.nsProvider.getQName(type);
            }
            else
            {
                // otherwise, get the base type name and use it as the sort value
                XSDTypeDefinition baseType = type.getBaseType();
                if (baseType != null)
                {
                    String baseTypeName = baseType.getName(); 
                    // The anyType base and the simple anySimpleType base carry no useful name, so
                    // types derived straight from them get the empty sort key.
                    if (!"anyType".equals(baseTypeName) && (!(baseType instanceof XSDSimpleTypeDefinition) || !"anySimpleType".equals(baseTypeName)))
                    {
                        result = this.nsProvider.getQName(baseType);
                    }
                }
            }
        }
        return result != null ? result : "";
    }
}
