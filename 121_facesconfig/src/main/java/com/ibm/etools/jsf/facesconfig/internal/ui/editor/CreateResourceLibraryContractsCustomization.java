/*
 * Creates an empty resource-library-contracts element as the last child of the given parent and
 * makes sure the project has its main contracts folder. It then returns the new element to the
 * editor. The element gets no attributes or children here.
 */
package com.ibm.etools.jsf.facesconfig.internal.ui.editor;

import com.ibm.etools.jsf.facesconfig.contracts.ContractsUtil;
import com.ibm.xwt.dde.customization.ICustomCreationObject;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CreateResourceLibraryContractsCustomization implements
		ICustomCreationObject {

	private static String resourceLibraryContractsNode = "resource-library-contracts"; //$NON-NLS-1$

	public Element create(Element parentElement, IEditorPart editorPart) {

		// create new element
		Document d = parentElement.getOwnerDocument();
		Element slc = d.createElement(resourceLibraryContractsNode);
		parentElement.appendChild(slc);
		
		ContractsUtil.createMainContractsFolder( ContractsUtil.getProject() );
		
		return slc;
	}

}
