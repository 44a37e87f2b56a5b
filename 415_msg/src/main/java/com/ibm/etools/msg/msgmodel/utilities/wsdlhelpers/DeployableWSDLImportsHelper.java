/*
 * Removes schema directives from the inline schemas in a WSDL definition's types section and
 * reports whether any schema lost one. A directive is dropped when it has a location that names no
 * existing workspace file, or when it is an include with no location at all.
 */
package com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSchemaDirective;

public class DeployableWSDLImportsHelper {
	
	public static boolean removeUnusedXSDImports (Definition definition, IPath source) {
		boolean removedImports;
		Types types;
		
		removedImports = false;
		// Drops the file name so that relative locations resolve against its folder: a source of
		// a/b/x.wsdl becomes a/b, and "y.xsd" is checked as a/b/y.xsd.
		source = source.removeLastSegments(1);
		types = definition.getETypes();
		// With no types element there are no schemas to clean, so the result is false.
		if (types == null)
			return removedImports;
		for (XSDSchema aSchema : (List<XSDSchema>) types.getSchemas()) {
			// Directives are gathered first and removed afterwards, so the contents list is not
			// changed while it is being iterated.
			List<XSDSchemaDirective> importsToDelete = new ArrayList<XSDSchemaDirective>();
			for (Iterator<?> i = aSchema.getContents().iterator(); i.hasNext(); ) {
				Object obj;
				
				obj = i.next();
				if (!(obj instanceof XSDSchemaDirective))
					continue;
				XSDSchemaDirective reference = (XSDSchemaDirective)obj;
				if (reference.getSchemaLocation() == null || 
					reference.getSchemaLocation().isEmpty()) {
					// delete imports that do not have a location attribute, but only includes
					if (reference instanceof XSDInclude) {
					    importsToDelete.add(reference);
					}
					continue;
				}
				
				IPath fullSchemaLocation = source.append(reference.getSchemaLocation());
				if (!ResourcesPlugin.getWorkspace().getRoot().getFile(fullSchemaLocation).exists())
					importsToDelete.add(reference);
			}
			
			for (XSDSchemaDirective importReference : importsToDelete)
				aSchema.getContents().remove(importReference);
			// Stays true once any earlier schema had a removal.
			removedImports = removedImports || importsToDelete.size() > 0;
		}
		
		return removedImports;
	}
}
