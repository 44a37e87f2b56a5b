package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;

import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintCategory;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.provider.XSDEditPlugin;

/**
 * An image provider for the @{link MSGEditor}
 * 
 *
 */
public class MXSDImageProvider extends MXSDProvider implements IMXSDImageProvider {

	/**
	 * The 0 argument constructor. 
	 */
	public MXSDImageProvider() {
		super();
	}
	
	/**
	 * Construct an instance of the image provider using the specified model
	 * 
	 * @param domainModel the model
	 */
	public MXSDImageProvider(MXSDDomainModel domainModel) {
		super(domainModel);
	}
	
	/**
	 * Construct an image for the object
	 * 
	 * @param object the object
	 * @return image
	 */
	private Image getImageFromObject(Object object){
		// The registry converts the plugin's image descriptor into an SWT Image. That lets both
		// XSD plugin icons and editor icons be returned as the same type.
		return ExtendedImageRegistry.getInstance().getImage(object);
	}
	/*
	 * Implements the @see {@linkplain IMXSDImageProvider#getImage(Object)} function
	 * @param object the object
	 * @return the image or null
	 */
	public Image getImage(Object object) {
		// Stays null for any object that matches none of the branches below, so callers must
		// handle a null image.
		Image ret = null;

		if (object instanceof XSDAttributeDeclaration) {
			ret = getAttributeDeclarationImage((XSDAttributeDeclaration) object);
		}else if (object instanceof XSDAttributeGroupDefinition) {
			ret = getAttributeGroupDefinitionImage((XSDAttributeGroupDefinition) object);
		}else if (object instanceof XSDComplexTypeDefinition) {
			ret = getComplexTypeDefinitionImage((XSDComplexTypeDefinition) object);
		}else if (object instanceof XSDElementDeclaration) {
			ret = getElementDeclarationImage((XSDElementDeclaration) object);
		}else if (object instanceof XSDModelGroup) {
			ret = getLocalGroupImage((XSDModelGroup) object);
		}else if (object instanceof MRMessage) {
			ret = getMessageImage((MRMessage) object);
		}else if (object instanceof XSDModelGroupDefinition) {
			ret = getModelGroupDefinitionImage((XSDModelGroupDefinition) object);
		}else if (object instanceof XSDSchema) {
			ret = getSchemaImage((XSDSchema) object);
		}else if (object instanceof XSDSimpleTypeDefinition) {
			ret = getSimpleTypeDefinitionImage((XSDSimpleTypeDefinition) object);
		}else if (object instanceof XSDWildcard){
			// A wildcard that sits inside a particle is an element wildcard (xsd:any). Any other
			// container makes it an attribute wildcard, so the same type can get two different
			// icons.
			if (((XSDWildcard) object).eContainer() instanceof XSDParticle) {
				ret = getWildCardElementImage((XSDWildcard) object);
			} else {
				ret = getWildCardAttributeImage((XSDWildcard) object);
			}            	
        }else if (object instanceof XSDIdentityConstraintDefinition) {
        	// Identity constraints get an icon here, but MXSDNameCommandProvider.createNameCommand
        	// has no branch for them and returns an unexecutable command.
        	ret = getIdentityConstraintDefinition((XSDIdentityConstraintDefinition) object);
        }
		return ret;
	}
	
	/*
	 * Implements the @see {@linkplain IMXSDImageProvider#getAttributeGroupDefinitionImage(XSDAttributeGroupDefinition)} function
	 * @param attributeGroup the attribute group
	 * @return the image or null if not yet supported
	 */
	public Image getAttributeGroupDefinitionImage(XSDAttributeGroupDefinition attributeGroup) {
		Image ret = null;
		
		// This check must stay first. A reference whose target resolves to a component with no
		// container also passes the later global or ref tests, but it has to show the unresolved
		// icon.
		if (attributeGroup.getResolvedAttributeGroupDefinition().eContainer() == null) {
			// Icon paths here are relative to the XSD edit plugin. Paths passed to MSGEditorPlugin
			// carry their own "icons/" prefix and ".gif" extension.
			ret = getXSDPluginImage("full/obj16/XSDAttributeGroupUnresolved"); //$NON-NLS-1$ 
		} else if (XSDHelper.getAttributeGroupDefinitionHelper().isGlobalAttributeGroup(attributeGroup)) {
			ret = getXSDPluginImage("full/obj16/XSDAttributeGroupDefinition"); //$NON-NLS-1$ 
		} else if (XSDHelper.getAttributeGroupDefinitionHelper().isAttributeGroupRef(attributeGroup)) {
			ret = getXSDPluginImage("full/obj16/XSDAttributeGroupUse"); //$NON-NLS-1$ 
		} else {
			/* no icon yet */
		}		
		return ret;
	}
	
	/**
	 * Implements the @see {@linkplain IMXSDImageProvider#getAttributeDeclarationImage(XSDAttributeDeclaration)} function
	 * @param attribute the attribute
	 * @return the image or null if not yet supported
	 */
	public Image getAttributeDeclarationImage(XSDAttributeDeclaration attribute) {
		Image ret = null;
		
		// The declaration is resolved before its container is tested, so a dangling attribute ref
		// is shown as unresolved rather than as a use.
		if (attribute.getResolvedAttributeDeclaration().eContainer() == null) {
			ret = getXSDPluginImage("full/obj16/XSDAttributeUnresolved"); //$NON-NLS-1$ 
		} else if (XSDHelper.getAttributeDeclarationHelper().isGlobalAttribute(attribute)) {
			ret = getXSDPluginImage("full/obj16/XSDAttributeDeclaration"); //$NON-NLS-1$ 
		} else if (XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(attribute)) {
			ret = getXSDPluginImage("full/obj16/XSDAttributeDeclaration"); //$NON-NLS-1$ 
		} else if (XSDHelper.getAttributeDeclarationHelper().isAttributeRef(attribute)) {
			ret = getXSDPluginImage("full/obj16/XSDAttributeUse"); //$NON-NLS-1$ 
		}else {
			/* no icon yet */
		}
		return ret;
	}
	
	/**
	 * Get an XSD icon
	 * 
	 * @param path the path of the icon
	 * @return The XSD icon
	 */
	private Image getXSDPluginImage(String path){
		return getImageFromObject(XSDEditPlugin.INSTANCE.getImage(path));
	}
	
	/** 
	 * Implements the @see {@linkplain IMXSDImageProvider#getModelGroupDefinitionImage(XSDModelGroupDefinition)} function
	 * @param modelGroupDefinition the model group def
	 * @return the image or null if not yet supported
	 */
	public Image getModelGroupDefinitionImage(XSDModelGroupDefinition modelGroupDefinition) {
		Image ret = null;
		
		// Unlike the other kinds, an unresolved group definition reuses the plain definition icon,
		// because no unresolved variant is requested here.
		if (modelGroupDefinition.getResolvedModelGroupDefinition().eContainer() == null) {
			ret = getXSDPluginImage("full/obj16/XSDModelGroupDefinition"); //$NON-NLS-1$ 
		} else if (XSDHelper.getModelGroupDefinitionHelper().isGlobalGroup(modelGroupDefinition)) {
			ret = getXSDPluginImage("full/obj16/XSDModelGroupDefinition"); //$NON-NLS-1$ 
		} else if (XSDHelper.getModelGroupDefinitionHelper().isGroupRef(modelGroupDefinition)) {
			ret = getXSDPluginImage("full/obj16/XSDModelGroupUse"); //$NON-NLS-1$ 
		}else {
			/* no icon yet */
		}
		
		return ret;
	}
	
	/**
	 * Implements the @see {@linkplain IMXSDImageProvider#getElementDeclarationImage(XSDElementDeclaration)} function
	 * @param element the element declaration
	 * @return the image or null if not yet supported
	 */
	public Image getElementDeclarationImage(XSDElementDeclaration element) {
		Image ret = null;
		
		// This runs before the global and local tests, so an element ref whose target cannot be
		// resolved shows the unresolved icon.
		if (element.getResolvedElementDeclaration().eContainer() == null) {
			ret = getXSDPluginImage("full/obj16/XSDElementUnresolved"); //$NON-NLS-1$ 
		} else if (XSDHelper.getElementDeclarationHelper().isGlobalElement(element)) {
			ret = getXSDPluginImage("full/obj16/XSDElementDeclaration"); //$NON-NLS-1$
		} else if (XSDHelper.getElementDeclarationHelper().isLocalElement(element)) {
			if (WMQI21Helper.getInstance().isMRMEmbeddedSimpleType(element)) {
				ret = MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/embedded_simpletypedefinition_obj.gif");
			} else if (WMQI21Helper.getInstance().hasMRMMBaseType(element)) {
				ret = MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/simplebasetype_obj.gif");
			} else {
				ret = getXSDPluginImage("full/obj16/XSDElementDeclaration"); //$NON-NLS-1$ 
			}			
		} else if (MRMessageHelper.getInstance().isMultiPartMessage(element) != null) {
			ret = MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/message_obj.gif");
		} else {
			// Other references get the element "use" icon.
			ret = getXSDPluginImage("full/obj16/XSDElementUse"); //$NON-NLS-1$ 
		}
		
		return ret;
	}
	
	/**
	 * Implements the @see {@linkplain IMXSDImageProvider#getSimpleTypeDefinitionImage(XSDSimpleTypeDefinition)} function
	 * @param simpleType simple type
	 * @return the image or null if not yet supported
	 */
	public Image getSimpleTypeDefinitionImage(XSDSimpleTypeDefinition simpleType) {
		Image ret = null;
		
		// A simple type that is not contained in anything is treated as unresolved.
		if (simpleType.eContainer() == null) {
			ret = getXSDPluginImage("full/obj16/XSDSimpleTypeDefinitionUnresolved"); //$NON-NLS-1$ 
		} else if (XSDVariety.LIST_LITERAL.equals(simpleType.getVariety())) {
			ret = getXSDPluginImage("full/obj16/XSDSimpleTypeDefinitionList"); //$NON-NLS-1$ 
		} else if (XSDVariety.UNION_LITERAL.equals(simpleType.getVariety())) {
			ret = getXSDPluginImage("full/obj16/XSDSimpleTypeDefinitionUnion"); //$NON-NLS-1$ 
		} else if (simpleType.isSetVariety()) {
			ret = getXSDPluginImage("full/obj16/XSDSimpleTypeDefinitionAtomic"); //$NON-NLS-1$ 
		} else {
			ret = getXSDPluginImage("full/obj16/XSDSimpleTypeDefinition"); //$NON-NLS-1$ 
		}		
		return ret;
	}
	
	/**
	 * Implements the @see {@linkplain IMXSDImageProvider#getComplexTypeDefinitionImage(XSDComplexTypeDefinition)} function
	 * @param complexType the complex type
	 * @return the image or null if not yet supported
	 */
	public Image getComplexTypeDefinitionImage(XSDComplexTypeDefinition complexType) {
		Image ret = null;
		
		// As with simple types, only the absence of a container marks the type as unresolved.
		if (complexType.eContainer() == null) {
			ret = getXSDPluginImage("full/obj16/XSDComplexTypeDefinitionUnresolved"); //$NON-NLS-1$ 
		} else {
			ret = getXSDPluginImage("full/obj16/XSDComplexTypeDefinition"); //$NON-NLS-1$ 
		}
				
		return ret;
	}
	
	/**
	 * Implements the @see {@linkplain IMXSDImageProvider#getLocalGroupImage(XSDModelGroup)} function
	 * @param localGroup the local group
	 * @return the image or null if not yet supported
	 */
	public Image getLocalGroupImage(XSDModelGroup localGroup) {
		Image ret = null;
		// Looking up the MR local group can create and add one to the MR mapper when none exists.
		// Fetching an icon can therefore change the model. getRootSchema must return a schema that
		// has an MR message collection adapter.
		MRLocalGroup mrLocalGroup = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMapperHelper().getOrCreateAndAddMRLocalGroup(localGroup);
		// The compositor name comes from the MR local group, not the XSD group. The MR name can be
		// an MRM-only kind (orderedSet, unorderedSet, message) that XSD cannot express.
		String compositor = XSDHelper.getModelGroupHelper().getCompositor(mrLocalGroup);
		if (XSDHelper.getModelGroupHelper().isXSDCompositor(compositor)) {
			// Only for plain XSD compositors is the XSD group's own compositor used to pick the
			// icon. Identity comparison works because EMF enum literals are singletons. Anything
			// other than choice or all is shown as a sequence.
			if (XSDCompositor.CHOICE_LITERAL == localGroup.getCompositor()) {
				ret = getXSDPluginImage("full/obj16/XSDModelGroupChoice"); //$NON-NLS-1$ 
			} else if (XSDCompositor.ALL_LITERAL == localGroup.getCompositor()) {
				ret = getXSDPluginImage("full/obj16/XSDModelGroupAll"); //$NON-NLS-1$ 
			} else {
				ret = getXSDPluginImage("full/obj16/XSDModelGroupSequence"); //$NON-NLS-1$ 
			}	
		} else if ("orderedSet".equals(compositor)) {//$NON-NLS-1$
			ret = MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/orderedset_cm.gif");
		} else if	("unorderedSet".equals(compositor)) {//$NON-NLS-1$
			ret = MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/unorderedset_cm.gif");
		} else if ("message".equals(compositor)) {//$NON-NLS-1$
			ret = MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/message_cm.gif");
		}
		
		return ret;
	}
	
	/**
	 * Implements the @see {@linkplain IMXSDImageProvider#getMessageImage(MRMessage)} function
	 * @param message the MRMessage
	 * @return the image or null if not yet supported
	 */
	public Image getMessageImage(MRMessage message) {
		return MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/message_obj.gif");
	}
	
	/**
	 * Implements the @see {@linkplain IMXSDImageProvider#getSchemaImage(XSDSchema)} function
	 * @param schema the schema
	 * @return the image or null if not yet supported
	 */
	public Image getSchemaImage(XSDSchema schema) {
		return MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/msgdefcontainer_obj.gif");
	}
	
	/**
	 * Implements the @see {@linkplain IMXSDImageProvider#getWildCardAttributeImage(XSDWildcard)} function
	 * @param wildCardAttribute not used
	 * @return the image or null if not yet supported
	 */
	public Image getWildCardAttributeImage(XSDWildcard wildCardAttribute) {
		return getXSDPluginImage("full/obj16/XSDWildcardAttribute"); //$NON-NLS-1$ 
	}
	
	/**
	 * Implements the @see {@linkplain IMXSDImageProvider#getWildCardElementImage(XSDWildcard)} function
	 * @param wildCardElement not used
	 * @return the image or null if not yet supported
	 */
	public Image getWildCardElementImage(XSDWildcard wildCardElement) {
		return getXSDPluginImage("full/obj16/XSDWildcardElement"); //$NON-NLS-1$ 
	}
	
	/**
	 * Implements the @see {@linkplain IMXSDImageProvider#getIdentityConstraintDefinition(XSDIdentityConstraintDefinition)} function
	 * @param identityConstraint the identity constraint
	 * @return the image or null if not yet supported
	 */
	public Image getIdentityConstraintDefinition(XSDIdentityConstraintDefinition identityConstraint) {
		Image ret = null;
		
		// Any category other than key or keyref, that is unique, gets the unique icon. This method
		// therefore always returns a non-null lookup.
		if (XSDIdentityConstraintCategory.KEY_LITERAL.equals(identityConstraint.getIdentityConstraintCategory())) {
			ret = getXSDPluginImage("full/obj16/XSDIdentityConstraintDefinitionKey"); //$NON-NLS-1$ 			
		} else if (XSDIdentityConstraintCategory.KEYREF_LITERAL.equals(identityConstraint.getIdentityConstraintCategory())) {
			ret = getXSDPluginImage("full/obj16/XSDIdentityConstraintDefinitionKeyReference"); //$NON-NLS-1$ 			
		} else {
			ret = getXSDPluginImage("full/obj16/XSDIdentityConstraintDefinitionUnique"); //$NON-NLS-1$			
		}

		return ret;
	}	
}
