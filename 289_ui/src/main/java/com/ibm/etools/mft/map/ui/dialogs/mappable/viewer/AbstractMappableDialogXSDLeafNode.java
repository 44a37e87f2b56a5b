/*
 * Base for leaf nodes that wrap the MessageHandle returned by getMappableHandle: name, namespace,
 * identifier and EObject all come from that handle, and the node never has children. It also
 * builds a label with a description for predefined names such as headers, Environment, BLOB or
 * JSON.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.etools.mft.map.assembly.IMessageAssemblyConstants;
import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.ui.MapUIPluginMessages;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public abstract class AbstractMappableDialogXSDLeafNode extends AbstractMappableDialogLeafNode {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected IProject project;
	protected String projectStr;

	/**
	 * @param parent
	 * @param aProject
	 */
	public AbstractMappableDialogXSDLeafNode(AbstractMappableDialogTreeNode parent, IProject aProject) {
		super(parent);
		// Only this constructor sets the project; nodes built from a project name string leave it
		// null, so getMappableProject returns null for them.
		this.project = aProject;
	}

	public AbstractMappableDialogXSDLeafNode(AbstractMappableDialogTreeNode parent, String projectStr) {
		super(parent);
		this.projectStr = projectStr;
	}

	protected List<AbstractMappableDialogTreeNode> internalGetChildren() {
		// A shared empty list, so hasChildren is always false for these leaves.
		return Collections.emptyList();
	}

	public abstract MessageHandle getMappableHandle();

	public IProject getMappableProject() {
		return this.project;
	}

	/*
	 * The mappable handle serves as the EObject of this leaf node.
	 * 
	 * @see com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.AbstractMappableDialogLeafNode#getEObject()
	 */
	@Override
	EObject getEObject() {
		return getMappableHandle();
	}

	@Override
	String getIdentifier() {
		MessageHandle h = this.getMappableHandle();
		// Joins the simple name, namespace name and object hash code with colons, e.g.
		// "Order:urn:a:4711", so name and namespace alone do not decide the identifier.
		return h.getSimpleName() + ":" + h.getNamespaceName() + ":" + h.getObjectHashCode(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	String getName() {
		return this.getMappableHandle().getSimpleName();
	}

	@Override
	String getNamespace() {
		return this.getMappableHandle().getNamespaceName();
	}

	/**
	 * @param name
	 * @param namespace
	 * @param object
	 * @return String
	 */
	protected String getIBMPredefinedNodeText(String name, String namespace, Object object) {

		String displayName = null;

		// Every message key looked up below is this prefix followed by either the name or a JSON
		// suffix.
		final String IMXSD_HEADER_KEYSTRING = "Description_IBMDefined_"; //$NON-NLS-1$

		// known header names
		if (Arrays.asList(IMessageAssemblyConstants.HEADER_NAMES).contains(name)) {
			// Description_Header
			displayName = IMXSD_HEADER_KEYSTRING + name;

		} else if ("Environment".equals(name) || "LocalEnvironment".equals(name) || "Properties".equals(name)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			displayName = IMXSD_HEADER_KEYSTRING + name;
		} else if ("BLOB".equals(name) || "SOAP_Domain_Msg".equals(name)) { //$NON-NLS-1$ //$NON-NLS-2$

			displayName = IMXSD_HEADER_KEYSTRING + name;

		} else if ("JSON".equals(name)) { //$NON-NLS-1$

			// For JSON the key depends on object, matched against the strings "JSONObject" and
			// "JSONArray"; any other value leaves displayName null.
			if ("JSONObject".equals(object)) { //$NON-NLS-1$
				displayName = IMXSD_HEADER_KEYSTRING + "JSON_OBJECT";//$NON-NLS-1$

			} else if ("JSONArray".equals(object)) { //$NON-NLS-1$
				displayName = IMXSD_HEADER_KEYSTRING + "JSON_ARRAY"; //$NON-NLS-1$
			}
		}
		// Worked case: name "Properties" gives the key Description_IBMDefined_Properties and the
		// result "Properties (text of that key)"; a name outside the lists yields null, so callers
		// need their own label.
		if (displayName != null) {
			// append the human-friendly description
			return name + " (" + MapUIPluginMessages.getString(displayName) + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			return null;
		}

	}

}
