/*
 * Answers the "isFacesConfig" property by comparing whether the receiver is a faces-config file
 * against the expected Boolean, which counts as false when absent or not a Boolean; any other
 * property yields false.
 */
package com.ibm.etools.references.web.faces.internal.propertytester;

import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;
import com.ibm.etools.references.InternalAPI;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Determine whether the resource is a faces config resource.
 *
 */
public class FacesConfigPropertyTester extends PropertyTester {

	public boolean test(Object receiver, final String property, Object[] args, Object expectedValue) {
		boolean result = false;
		try{
			boolean expect = false;
			if (expectedValue instanceof Boolean) {
				expect = ((Boolean) expectedValue).booleanValue();
			}
	
			if ("isFacesConfig".equals(property)) { 
				// The cast assumes an IFile receiver; any other type throws a ClassCastException,
				// which the catch below logs before the test answers false.
				result = JSFFacesConfigUtil.isFacesConfigFile((IFile)receiver);
				// Example: with no expected value and a file that is not a faces config, result
				// false equals expect false, so the test passes.
				if (result == expect) {
					return true;
				}
			}
		}catch (RuntimeException e){
			Bundle b = InternalAPI.Compatibility.getBundle(this.getClass());
			IStatus status = new Status(IStatus.ERROR,b.getSymbolicName(),"Error during isFaceConfig",e); //$NON-NLS-1$
			Platform.getLog(b).log(status);
		}
		return false;
	}
}
