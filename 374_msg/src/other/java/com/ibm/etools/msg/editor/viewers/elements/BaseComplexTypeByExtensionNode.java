package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import org.eclipse.xsd.XSDSchema;

import org.eclipse.swt.graphics.Image;

/**
 * A BaseComplexTypeByExtensionNode is a BaseComplexTypeNode that is by extension.
 * This will just create a different text and image for the node.
 */
public class BaseComplexTypeByExtensionNode extends BaseComplexTypeNode {
	public static final String copyright =
			"Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software"; //$NON-NLS-1$
	
	public BaseComplexTypeByExtensionNode(DomainModel model, XSDSchema s) {
		super(model, s);
	}

	public int getNodeID() {
		return 12;
	}

	/**
	 * @see com.ibm.etools.msg.editor.viewers.elements.BaseComplexTypeNode#getText()
	 */
	public String getText() {
		// Extension is marked by wrapping the base type text in braces, e.g. "Foo" shows as "{ Foo
		// }".
		return "{ " + super.getText() + " }"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Only the icon and the text differ from the plain base complex type node.
	 */
	protected Image getImageDelegate() {
		return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage(
			"icons/full/obj16/basecomplextype_obj.gif"); //$NON-NLS-1$
	}

}
