package com.ibm.etools.mapping.xsd;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.INamespaceProvider;

import java.util.Comparator;

import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/*
 * This comparator compares two Java objects assuming they are instances of XSDTypeDefinition.
 * If they are, their qualified base types are returned for comparison purpose.
 * If they are not, ClassCastException is thrown.  
 */
public class XSDTypeDefinitionNameComparator implements Comparator {
	
	private final INamespaceProvider nsProvider;
	
	public XSDTypeDefinitionNameComparator(EditDomain editDomain) {
		nsProvider = editDomain.getNamespaceProvider();
	}

	public int compare(Object o1, Object o2) {
		XSDTypeDefinition type1 = (XSDTypeDefinition)o1;
		XSDTypeDefinition type2 = (XSDTypeDefinition)o2;
		
		String name1 = getTypeName(type1);
		String name2 = getTypeName(type2);
		
		return name1.compareTo(name2);
	}

	/**
	 * Global types sort by their own QName; a local type sorts by its base's QName, unless that
	 * base is anyType or anySimpleType.
	 */
	private String getTypeName(XSDTypeDefinition typeDefinition) {
		String name = null;
		if(typeDefinition != null) {
			if (typeDefinition.getContainer() instanceof XSDSchema) {				
					// global type
					name = nsProvider.getQName(typeDefinition);
			} else {
				XSDTypeDefinition baseType = typeDefinition.getBaseType();
				if(baseType != null) {
					String baseTypeName = baseType.getName();
					if(!"anyType".equals(baseTypeName) && 
							!(baseType instanceof XSDSimpleTypeDefinition &&
								"anySimpleType".equals(baseTypeName))) {
						name = nsProvider.getQName(baseType);
					}
				}
			}
		}
		// Types without a usable name become "", so they sort before all named types, and compare
		// never throws on null.
		return name != null ? name : "";
	}
}
