/*
 * Wraps a model object so it can be adapted to the workspace file that holds it.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding;

import com.ibm.etools.sca.internal.composite.editor.custom.util.ResourceUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

public class BindingResource implements IAdaptable {
	private EObject eObject;

	public BindingResource(EObject eObject) {
		this.eObject = eObject;
	}

	public Object getAdapter(Class adapter) {
		Object result = null;
		// Only an exact IResource request matches, so asking for a subtype such as IFile returns
		// null, as does any other type.
		if (adapter.equals(IResource.class)) {
			result = ResourceUtil.getEmfIFile(eObject);
		}
		return result;
	}

	public EObject getEObject() {
		return eObject;
	}
}
