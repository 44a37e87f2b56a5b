package com.ibm.etools.jsf.library.internal.ui.editor;

import com.ibm.etools.jsf.library.internal.registry.EditorCustomizationRegistry;
import com.ibm.xwt.dde.customization.ICustomCreationObject;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;

/**
 * Creation object that delegates to the creation object registered
 * under the given id.
 */
public class AbstractDelegatingCreationObject implements ICustomCreationObject {
	private String id;
	
	/**
	 * The id is the key looked up in the editor customization registry on every call.
	 */
	public AbstractDelegatingCreationObject(String id) {
		this.id = id;
	}

	/**
	 * Creates the element through the registered delegate, or returns null if none is registered.
	 */

	public Element create(Element parentElement, IEditorPart editorPart) {
		// The delegate is fetched on each call, so a delegate registered after construction is
		// still used.
		ICustomCreationObject obj =
			(ICustomCreationObject) EditorCustomizationRegistry.getInstance().getDelegate(this.id);
		if (obj != null)
			return obj.create(parentElement, editorPart);
		return null;
	}
}
