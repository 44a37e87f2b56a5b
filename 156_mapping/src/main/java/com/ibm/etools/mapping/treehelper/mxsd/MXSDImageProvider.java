package com.ibm.etools.mapping.treehelper.mxsd;

import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.treehelper.MappableImageProvider;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.msg.emf.MXSDMessageWildcardHelper;
import com.ibm.etools.mapping.xsd.MXSDResourceHelper;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDWildcard;

/**
 * Images of the message tree nodes, the same images the map tree uses for the same schema
 * components; a node whose model object is missing gets the error overlay.
 */
public class MXSDImageProvider extends MappableImageProvider {

	protected ImageDescriptor getBottomLeftImageOverlay(AbstractTreeNode node) {
		if (node.getModelObject() == null) {
			return getImage("ovr16/error_co.gif"); //$NON-NLS-1$
		}
		return null;
	}

	public ImageDescriptor getImageDescriptor(AbstractTreeNode node) {
		Object object = node.getModelObject();
		switch (node.getNodeID()) {
			case 103 : // any attribute
				return getImage("obj16/xsd_wildcard_attribute_obj.gif"); //$NON-NLS-1$
			case 104 : // any element
				if (object instanceof XSDWildcard && MXSDMessageWildcardHelper.getInstance().isMessageWildcard((XSDWildcard) object))
					return getImage("obj16/wildcard_message_obj.gif"); //$NON-NLS-1$
				return getImage("obj16/xsd_wildcard_element_obj.gif"); //$NON-NLS-1$
			case 105 : // attribute
				return getImage("obj16/xsd_attribute_declaration_obj.gif"); //$NON-NLS-1$
			case 106 : // complex type
				return getImage("obj16/xsd_complex_type_definition_obj.gif"); //$NON-NLS-1$
			case 107 : // element
				if (object instanceof XSDElementDeclaration
					&& new MXSDResourceHelper().hasMRMessageAnnotation(((XSDElementDeclaration) object).getResolvedElementDeclaration()))
					return getImage("obj16/global_element_msg_obj.gif"); //$NON-NLS-1$
				return getImage("obj16/xsd_element_declaration_obj.gif"); //$NON-NLS-1$
			case 108 : // model group definition
				return getImage("obj16/xsd_model_group_definition_obj.gif"); //$NON-NLS-1$
			case 109 : // model group
				XSDCompositor compositor = object instanceof XSDModelGroup ? ((XSDModelGroup) object).getCompositor() : null;
				if (compositor == XSDCompositor.SEQUENCE_LITERAL)
					return getImage("obj16/xsd_model_group_sequence_obj.gif"); //$NON-NLS-1$
				if (compositor == XSDCompositor.CHOICE_LITERAL)
					return getImage("obj16/xsd_model_group_choice_obj.gif"); //$NON-NLS-1$
				return getImage("obj16/xsd_model_group_all_obj.gif"); //$NON-NLS-1$
			case 110 : // simple type
				return getImage("obj16/xsd_simple_type_definition_atomic_obj.gif"); //$NON-NLS-1$
		}
		return null;
	}

	private static ImageDescriptor getImage(String path) {
		return MappingPlugin.getInstance().getImageDescriptor(path);
	}
}
