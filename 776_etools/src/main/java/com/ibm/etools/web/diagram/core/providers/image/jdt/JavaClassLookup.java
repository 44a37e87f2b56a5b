/*
 * Resolves a class name in the component's project to its type, returns null when none is found,
 * and otherwise asks the shared image for that type's handle.
 */
package com.ibm.etools.web.diagram.core.providers.image.jdt;

import com.ibm.etools.image.ImagePlugin;
import com.ibm.etools.image.extensible.WebComponentHandle;
import com.ibm.etools.model2.base.util.Model2Util;

import org.eclipse.jdt.core.IType;

public class JavaClassLookup {
	
	public static final JavaClassHandle lookup(String className, WebComponentHandle componentHandle){
		IType type = Model2Util.getType(componentHandle.getComponent().getProject(), className);
		return type == null ? null : (JavaClassHandle)ImagePlugin.getImage().getHandle(type);
	}
}
