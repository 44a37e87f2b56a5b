/*
 * Supplies the icon and text for each node of the element-group tree by checking the node's class
 * and the schema component it wraps. Names are qualified through the edit domain's namespace
 * provider; elements, group definitions, groups and wildcards get an occurrence range taken from
 * their enclosing particle; wildcard and unbounded wording come from the plugin's resource bundle.
 * Icons are looked up as plugin image descriptors and turned into images through an image cache
 * obtained for this class.
 */
package com.ibm.etools.mapping.dialogs.elements.tree;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.msg.emf.MXSDMessageWildcardHelper;
import com.ibm.etools.mapping.plugin.ImageCache;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.xsd.MXSDResourceHelper;

import java.util.ResourceBundle;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDWildcard;

public class ViewerLabelProvider extends LabelProvider {

    private ImageCache imageCache = null;

    private final EditDomain editDomain;

    /**
     * Resource strings are read once when the class loads; getString throws for a missing key, so
     * the class would then fail to initialise.
     */
    private static final ResourceBundle _bundle = MappingPlugin.getInstance().getResourceBundle();
    private static final String _unbounded = _bundle.getString("MappableTree.unbounded");
    private static final String _wcMessage = _bundle.getString("MXSDTextProvider.Wildcard_Message");
    private static final String _wcElement = _bundle.getString("MXSDTextProvider.Wildcard_Element");

    ViewerLabelProvider(EditDomain editDomain) {
        imageCache = ImageCache.getInstance(ViewerLabelProvider.class);
        this.editDomain = editDomain;
    }

    public Image getImage(final Object node) {
        ImageDescriptor desc = null;
        // Element container and leaf nodes share one icon; a node of an unknown class leaves desc
        // null, which is handed to the image cache unchanged.
        if (node instanceof ViewerComplexTypeContainerNode)
            desc = MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_complex_type_definition_obj.gif"); //$NON-NLS-1$;
        else if (node instanceof ViewerElementContainerNode)
            desc = MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_element_declaration_obj.gif"); //$NON-NLS-1$;
        else if (node instanceof ViewerElementLeafNode)
            desc = MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_element_declaration_obj.gif"); //$NON-NLS-1$;
        else if (node instanceof ViewerModelGroupDefinitionNode)
            desc = MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_model_group_definition_obj.gif"); //$NON-NLS-1$;
        else if (node instanceof ViewerModelGroupNode){
            int compositor = new MXSDResourceHelper().getModelGroupKind((XSDModelGroup)((AbstractViewerTreeNode)node).getModelObject());
            // all kinds except "all" fall through and end up with the "all" image
            switch(compositor){
            	case 256: // sequence
                    MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_model_group_sequence_obj.gif");
            	case 257: // sequence: ordered set
                    MappingPlugin.getInstance().getImageDescriptor("obj16/mrm_model_group_sequence_ordered_set_obj.gif");
            	case 272: // sequence: unordered set
                    MappingPlugin.getInstance().getImageDescriptor("obj16/mrm_model_group_sequence_unordered_set_obj.gif");
            	case 65536: // choice
                    MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_model_group_choice_obj.gif"); //$NON-NLS-1$;
            	case 69632: // choice: message
                    MappingPlugin.getInstance().getImageDescriptor("obj16/mrm_model_group_choice_message_obj.gif"); //$NON-NLS-1$;
                    desc = MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_model_group_all_obj.gif"); //$NON-NLS-1$;
                    break;
            	case 1048576: // all
                    desc = MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_model_group_all_obj.gif"); //$NON-NLS-1$;
                    break;
            	// Any other kind leaves desc null, as for a node of unknown class.
            	default:
            	    break;
            }
        }
        else if (node instanceof ViewerWildcardNode) {
            XSDWildcard wc = (XSDWildcard) ((AbstractViewerTreeNode)node).getModelObject();
            // Message wildcards and element wildcards get different icons; the same check decides
            // the label text in getText.
            if(MXSDMessageWildcardHelper.getInstance().isMessageWildcard(wc))
                desc = MappingPlugin.getInstance().getImageDescriptor("obj16/wildcard_message_obj.gif");
            else
                desc = MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_wildcard_element_obj.gif");
        }
        return imageCache.getImage(desc);
    }

    public String getText(final Object node)
    {
        // Starts as the empty string, which is returned for a node of any other class.
        String text = "";
        if (node instanceof ViewerComplexTypeContainerNode) {
            XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) ((AbstractViewerTreeNode)node).getModelObject();
            // Complex type roots show only the qualified name, with no occurrence range, because
            // this branch never calls appendOccurrenceText.
            text = this.editDomain.getNamespaceProvider().getQName(type);
        }
        else if (node instanceof ViewerElementContainerNode) {
            XSDElementDeclaration element = (XSDElementDeclaration) ((AbstractViewerTreeNode)node).getModelObject();
            // Container nodes use the resolved declaration so that an element reference is named
            // after its target; unlike the leaf branch, no occurrence range is added.
            text = this.editDomain.getNamespaceProvider().getQName(element.getResolvedElementDeclaration());
        }
        else if (node instanceof ViewerElementLeafNode) {
            XSDElementDeclaration element = (XSDElementDeclaration) ((AbstractViewerTreeNode)node).getModelObject();
            text = this.editDomain.getNamespaceProvider().getQName(element.getResolvedElementDeclaration());
            // The name comes from the resolved declaration, but the range is read from the
            // unresolved one, whose container is the particle holding the reference.
            text = appendOccurrenceText(text, element);
        }
        else if (node instanceof ViewerModelGroupDefinitionNode){
            XSDModelGroupDefinition groupDef = (XSDModelGroupDefinition)((AbstractViewerTreeNode)node).getModelObject();
            text = this.editDomain.getNamespaceProvider().getQName(groupDef.getResolvedModelGroupDefinition());
            // Same split as for leaves: named after the resolved definition, ranged by the
            // particle around the reference.
            text = appendOccurrenceText(text, groupDef);
        }
        else if (node instanceof ViewerModelGroupNode){
            XSDModelGroup group = (XSDModelGroup)((AbstractViewerTreeNode)node).getModelObject();
            // A model group has no name, so it is labelled by its compositor word from the
            // resource helper.
            text = new MXSDResourceHelper().getModelGroupCompositor(group);
            text = appendOccurrenceText(text, group);
        }
        else if (node instanceof ViewerWildcardNode) {
            XSDWildcard wc = (XSDWildcard) ((AbstractViewerTreeNode)node).getModelObject();
            text = MXSDMessageWildcardHelper.getInstance().isMessageWildcard(wc) ? _wcMessage : _wcElement;
            text = appendOccurrenceText(text, wc);
        }
        return text;
    }

    /**
     * Reads minOccurs and maxOccurs from the particle directly containing the component; a
     * component held by anything else, such as a top-level declaration, keeps its text. Example:
     * min 0 and unbounded max, with the bundle's unbounded word U, gives "name [0,U]"; min 1 and
     * max 5 gives "name [1,5]"; the default 1 and 1 adds nothing.
     */
    private String appendOccurrenceText(String text, XSDConcreteComponent component){
        EObject parentComponent = component.eContainer();
        // assume components are NOT referenced directly (ie: occurrences for them are
        // defined on the references (ie: XSDParticles))
        if(parentComponent instanceof XSDParticle){
            XSDParticle particle = (XSDParticle)parentComponent;
            int min = particle.getMinOccurs();
            int max = particle.getMaxOccurs();
            // Unbounded is tested first because its max value would otherwise be printed as a raw
            // number.
            if (max == XSDParticle.UNBOUNDED){
                text = text + " ["
                + Integer.toString(min) + ',' + _unbounded
                + ']';
            }
            else if (min != 1 || max != 1){
               	text = text + " [" + Integer.toString(min) + ',' + Integer.toString(max) + ']';
            }

        }
        return text;
    }
}
