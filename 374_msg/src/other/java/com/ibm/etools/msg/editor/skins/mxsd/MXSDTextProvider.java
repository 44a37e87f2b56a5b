/*
 * Builds the display labels for schema objects: attributes, attribute groups, complex and simple
 * types, elements, model groups and group definitions, wildcards, identity constraints, message
 * definitions and whole schema files. getText checks the object's runtime type and hands it to the
 * matching text method. Those methods follow references to the declaration they point at. They
 * qualify names against the inherited getRootSchema(), and many add the type's display name in
 * parentheses. Most kinds fall back to the localized absent-name text when no name can be found.
 * The class keeps no state of its own beyond what MXSDProvider holds.
 */
package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDWildcard;

public class MXSDTextProvider extends MXSDProvider implements IMXSDTextProvider {


	public MXSDTextProvider() {
		super();
	}

	public MXSDTextProvider(MXSDDomainModel xsdDomainModel) {
		super(xsdDomainModel);
	}

	/**
	 * Global groups show their plain name. A group reference shows the name of the group it
	 * resolves to, qualified relative to the root schema. Any other group, and a global or
	 * referenced group whose name is null, gets the absent-name placeholder.
	 */
	public String getAttributeGroupDefinitionText(XSDAttributeGroupDefinition anXSDAttributeGroupDefinition) {
		if (XSDHelper.getAttributeGroupDefinitionHelper().isGlobalAttributeGroup(anXSDAttributeGroupDefinition)) {
			String name = anXSDAttributeGroupDefinition.getName();
			return name == null ? NLS.bind(IMSGNLConstants._UI_ABSENT_NAME, null) : name;
		}
		else if (XSDHelper.getAttributeGroupDefinitionHelper().isAttributeGroupRef(anXSDAttributeGroupDefinition)) {
			String qualifiedRefName = anXSDAttributeGroupDefinition.getResolvedAttributeGroupDefinition().getQName(getRootSchema());
			return qualifiedRefName == null ? NLS.bind(IMSGNLConstants._UI_ABSENT_NAME, null) : qualifiedRefName;
		}
		else {
			return NLS.bind(IMSGNLConstants._UI_ABSENT_NAME, null);
		}
	}	

	/**
	 * Global, local and reference attributes all take the same path, with type text included. Only
	 * a declaration that is none of these three gets the placeholder.
	 */
	public String getAttributeDeclarationText(XSDAttributeDeclaration anXSDAttributeDeclaration) {

		if (XSDHelper.getAttributeDeclarationHelper().isGlobalAttribute(anXSDAttributeDeclaration)) {
			return getAttributeDeclarationText(anXSDAttributeDeclaration, true);

		}
		else if (XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(anXSDAttributeDeclaration)) {
			return getAttributeDeclarationText(anXSDAttributeDeclaration, true);
		}
		else if (XSDHelper.getAttributeDeclarationHelper().isAttributeRef(anXSDAttributeDeclaration)) {
			return getAttributeDeclarationText(anXSDAttributeDeclaration, true);
		}
		else {
			return NLS.bind(IMSGNLConstants._UI_ABSENT_NAME, null);
		}
	}

	/**
	 * A reference is labelled with the qualified name of the attribute it resolves to, while other
	 * attributes use their own name. The type suffix always comes from the resolved declaration,
	 * so a reference shows the target's type. A declaration named "id" gives "id", followed by "
	 * (" + display name + ")" when the helper returns a non-empty display name.
	 */
	public String getAttributeDeclarationText(XSDAttributeDeclaration anXSDAttributeDeclaration, boolean includeTypeText) {

		XSDAttributeDeclaration resolvedXSDAttrDecl = anXSDAttributeDeclaration.getResolvedAttributeDeclaration();

		String name = null; 

		if(anXSDAttributeDeclaration.isAttributeDeclarationReference()){
			name = resolvedXSDAttrDecl.getQName(getRootSchema());
		}
		else{
			name = anXSDAttributeDeclaration.getName();
		};

		StringBuffer sb = new StringBuffer();
		if (name == null) {
			sb.append(NLS.bind(IMSGNLConstants._UI_ABSENT_NAME, null));
		}
		else {
			sb.append(name);
		}

		if (includeTypeText) {

			String abbrev = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(getRootSchema(),
					resolvedXSDAttrDecl.getTypeDefinition(), true);
			// An empty display name means there is no type to show, so nothing is appended and no
			// empty parentheses appear.
			if (abbrev.equals("") == false) {
				sb.append(" (" + abbrev + ")");
			}

		}
		return sb.toString();
	}


	/**
	 * A global complex type shows only its name, which may be null. A local or anonymous type
	 * shows the helper's display name for it in the context of the root schema.
	 */
	public String getComplexTypeDefinitionText(XSDComplexTypeDefinition anXSDComplexTypeDefinition) {
		if (XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(anXSDComplexTypeDefinition)) {
			return anXSDComplexTypeDefinition.getName();
		}
		else {
			return XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(getRootSchema(), anXSDComplexTypeDefinition, true);
		}
	}

	/**
	 * Uses the same three-way rule as attribute groups: the global name, then the qualified name
	 * of the resolved reference, then the placeholder.
	 */
	public String getModelGroupDefinitionText(XSDModelGroupDefinition anXSDModelGroupDefinition) {
		if (XSDHelper.getModelGroupDefinitionHelper().isGlobalGroup(anXSDModelGroupDefinition)) {
			String name = anXSDModelGroupDefinition.getName();
			return name == null ? NLS.bind(IMSGNLConstants._UI_ABSENT_NAME, null) : name;
		}
		else if (XSDHelper.getModelGroupDefinitionHelper().isGroupRef(anXSDModelGroupDefinition)) {
			String qualifiedRefName = anXSDModelGroupDefinition.getResolvedModelGroupDefinition().getQName(getRootSchema());
			return qualifiedRefName == null ? NLS.bind(IMSGNLConstants._UI_ABSENT_NAME, null) : qualifiedRefName;
		}
		else {
			return NLS.bind(IMSGNLConstants._UI_ABSENT_NAME, null);
		}		
	}

	/**
	 * Appends a type suffix only when WMQI21Helper finds a base-type element under this element.
	 * If that element's simple type is anonymous, the suffix is its base type's qualified name
	 * followed by " -". If the simple type is named, the suffix is that name in parentheses.
	 */
	public String getLocalElementWithMRMBaseTypeText(XSDElementDeclaration anXSDElementDeclaration, boolean includeTypeText) {

		String name = anXSDElementDeclaration.getName();	

		StringBuffer sb = new StringBuffer();
		if (name == null) {
			sb.append(NLS.bind(IMSGNLConstants._UI_ABSENT_NAME, null));
		}
		else {
			sb.append(name);
		}

		if (includeTypeText) {

			XSDElementDeclaration mbt = WMQI21Helper.getInstance().getMRMBaseTypeUnderElementWithMRMBaseType(anXSDElementDeclaration);
			if (mbt != null) {

				// The cast requires the base-type element found by the helper to carry a simple
				// type definition.
				XSDSimpleTypeDefinition st = (XSDSimpleTypeDefinition) mbt.getTypeDefinition();				

				if (XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(st)) {
					XSDTypeDefinition simpleBaseType = st.getBaseTypeDefinition();
					if(simpleBaseType !=null){
						boolean isXSDAnySimpleType = XSDHelper.getSchemaHelper().isAnySimpleType(simpleBaseType);
						boolean isXSDAnyType = XSDHelper.getSchemaHelper().isAnyType(simpleBaseType); 

						// When the anonymous type derives directly from anySimpleType or anyType,
						// no suffix is added, leaving just the element name.
						if(!(isXSDAnySimpleType || isXSDAnyType )){
							String typeName = simpleBaseType.getQName(getRootSchema());
							sb.append(" ("+typeName+" -)");
						}
					}
				}
				else{
					sb.append(" (" + mbt.getTypeDefinition().getName() + ")");
				}	
			}
		}
		return sb.toString();

	}

	/**
	 * getOrCreateAndAddMRLocalGroup creates and registers an MR local group when none exists yet.
	 * Producing this label can therefore add to the MR model held by the root schema's collection
	 * adapter. The label is the compositor's enum string, or "" when that string is null.
	 */
	public String getLocalGroupText(XSDModelGroup anXSDModelGroup) {
		MRLocalGroup mrLocalParticle = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMapperHelper().getOrCreateAndAddMRLocalGroup(anXSDModelGroup);
		String compositorString = MSGUtilitiesPlugin.getMSGEMFEnumString(XSDHelper.getModelGroupHelper().getCompositor(mrLocalParticle));
		return  compositorString != null?compositorString:"";
	}

	public String getMessageText(MRMessage theMRMessage) {
		return getMessageText(theMRMessage, true);
	}


	/**
	 * A null message name becomes "". The type suffix " ( type )" is added only when the message's
	 * complex type sits directly in a schema, so anonymous or nested types are never shown.
	 */
	public String getMessageText(MRMessage theMRMessage, boolean includeTypeText) {

		String typeDisplayName = MRMessageHelper.getInstance().getMRMessageName(theMRMessage);

		if (typeDisplayName == null) {
			typeDisplayName = "";
		}

		XSDComplexTypeDefinition theComplexTypeDefinition = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(theMRMessage);
		if (theComplexTypeDefinition != null && includeTypeText) {
			EObject aContainerObject = theComplexTypeDefinition.eContainer();
			if(aContainerObject instanceof XSDSchema){				
				String typeName = getComplexTypeDefinitionText(theComplexTypeDefinition);
				typeDisplayName += " ( " + typeName + " )";
			}
		}

		return typeDisplayName;

	}

	/**
	 * The label is the file name of the workspace resource holding the schema. A schema with no
	 * file gets the placeholder.
	 */
	public String getSchemaText(XSDSchema aXSDSchema) {
		IFile xsdFile = MSGResourceHelper.getIFileFromEMFObject(aXSDSchema);
		if (xsdFile != null) {
			return xsdFile.getName();
		}
		else {
			return NLS.bind(IMSGNLConstants._UI_ABSENT_NAME, null);
		}
	}

	public String getWildCardAttributeText(XSDWildcard anXSDWildcard) {
		return NLS.bind(IMSGNLConstants.UI_ANY_ATTRIBUTE_NODE_NAME, null);
	}

	public String getWildCardElementText(XSDWildcard anXSDWildcard) {
		return NLS.bind(IMSGNLConstants.UI_ANY_ELEMENT_NODE_NAME, null);
	}

	/**
	 * XSDElementDeclaration can be:
	 * an element reference
	 * a local element
	 * a local element with embedded strong type
	 * a local element with MRM base type
	 * a global element
	 */
	public String getElementDeclarationText(XSDElementDeclaration anXSDElementDeclaration) {
		// A local element with an embedded MRM simple type is labelled by that type's name alone,
		// without the element name. A local element with an MRM base type uses the base-type
		// format. All other elements, and anything not global or local, share the general format.
		if (XSDHelper.getElementDeclarationHelper().isGlobalElement(anXSDElementDeclaration)) {
			return  getLocalAndGlobalAndElementRefText(anXSDElementDeclaration, true);
		}
		else if(XSDHelper.getElementDeclarationHelper().isLocalElement(anXSDElementDeclaration)){
			if(WMQI21Helper.getInstance().isMRMEmbeddedSimpleType(anXSDElementDeclaration)){
				return anXSDElementDeclaration.getTypeDefinition().getName();
			}
			else if(WMQI21Helper.getInstance().hasMRMMBaseType(anXSDElementDeclaration)){
				return getLocalElementWithMRMBaseTypeText(anXSDElementDeclaration, true);
			}
			else{
				return  getLocalAndGlobalAndElementRefText(anXSDElementDeclaration, true);				
			}
		}
		else{
			return  getLocalAndGlobalAndElementRefText(anXSDElementDeclaration, true);
		}
	}

	/**
	 * Works like the attribute version, but it prefers the resolved element's anonymous type over
	 * its type definition when one is present. The suffix here ends with an extra trailing space.
	 */
	public String getLocalAndGlobalAndElementRefText(XSDElementDeclaration anXSDElementDeclaration, boolean includeTypeText) {

		XSDElementDeclaration resolvedXSDElementDeclaration = anXSDElementDeclaration.getResolvedElementDeclaration();
		// Both branches below overwrite this initial value. A null from either of them leads to
		// the placeholder.
		String name = "";

		if(anXSDElementDeclaration.isElementDeclarationReference()){
			name = resolvedXSDElementDeclaration.getQName(getRootSchema());
		}
		else{
			name = anXSDElementDeclaration.getName();
		}   		

		StringBuffer sb = new StringBuffer();
		if (name == null) {
			sb.append(NLS.bind(IMSGNLConstants._UI_ABSENT_NAME, null));
		}
		else {
			sb.append(name);
		}

		if (includeTypeText) {

			String abbrev = "";
			if(resolvedXSDElementDeclaration.getAnonymousTypeDefinition() !=null){
				abbrev = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(getRootSchema(),resolvedXSDElementDeclaration.getAnonymousTypeDefinition(), true);
			}
			else{
				abbrev = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(getRootSchema(),resolvedXSDElementDeclaration.getTypeDefinition(), true);
			}				
			if (abbrev.equals("") == false) {
				sb.append(" (" + abbrev + ") ");

			}
		}     
		return sb.toString();
	}

	public String getSimpleTypeDefinitionText(XSDSimpleTypeDefinition anXSDSimpleTypeDefinition) {
		/*
		 * simple type definition can be top level, local but anonymous, or local and derived. 
		 */
		if (XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(anXSDSimpleTypeDefinition)) {
			/*
			 * Display <anonymous> or the name of the unresolved simple type 
			 * definition inside the simple type definition
			 */
			XSDTypeDefinition baseType = null;		 
			// For an anonymous list type, a restriction shows its base type and any other list
			// shows its item type.
			if(XSDVariety.LIST_LITERAL == anXSDSimpleTypeDefinition.getVariety()){
				baseType =  XSDHelper.getSimpleTypeDefinitionHelper().isRestriction(anXSDSimpleTypeDefinition) ? 
						anXSDSimpleTypeDefinition.getBaseTypeDefinition() :   
							anXSDSimpleTypeDefinition.getItemTypeDefinition();
			}
			// A missing candidate, or one with no container, is replaced by the type's base type
			// definition. This also covers every non-list anonymous type.
			if(null == baseType || baseType.eContainer() == null){
				baseType = anXSDSimpleTypeDefinition.getBaseTypeDefinition();
			}
			if(baseType != null){
				// Anonymous, anySimpleType and anyType bases carry no useful name. In those cases
				// the label falls through to the local simple type constant.
				if(!(XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(baseType)
						|| XSDHelper.getSchemaHelper().isAnySimpleType(baseType)
						|| XSDHelper.getSchemaHelper().isAnyType(baseType))){
					String displayName = baseType.getQName(getRootSchema())+ " -";
					return displayName;
				}
			}
			return ICoreModelUtilitiesNLConstants._LOCAL_SIMPLE_TYPE_NAME_;
		}
		else{ 
			// A named atomic type shows its name plus its base type, as in "Age ( base -) ", when
			// getSimpleBaseTypeDisplayName returns a non-empty string.
			if(XSDVariety.ATOMIC_LITERAL == anXSDSimpleTypeDefinition.getVariety()){
				StringBuffer sb = new StringBuffer();
				sb.append(anXSDSimpleTypeDefinition.getName());	
				String entityName = getSimpleBaseTypeDisplayName(anXSDSimpleTypeDefinition);
				if(!entityName.equals("")){
					sb.append(" ( " + entityName + " -) ");	
				}
				return sb.toString();
			}
			else if(XSDVariety.LIST_LITERAL == anXSDSimpleTypeDefinition.getVariety()){
				StringBuffer sb = new StringBuffer();
				sb.append(anXSDSimpleTypeDefinition.getName());
				XSDTypeDefinition itemType = anXSDSimpleTypeDefinition.getItemTypeDefinition(); 
				// The item type is shown only when it is attached to a container and is not
				// anonymous. Otherwise the label is the list type's bare name.
				if(itemType !=null && itemType.eContainer() != null){
					if(!XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(itemType)){
						String entityName = itemType.getQName(getRootSchema());
						sb.append(" ( " + entityName + " ) ");	

					}
				}
				return sb.toString();
			}
			else if(XSDVariety.UNION_LITERAL == anXSDSimpleTypeDefinition.getVariety()){
				StringBuffer sb = new StringBuffer();
				sb.append(anXSDSimpleTypeDefinition.getName());		
				return sb.toString();
			}
		}
		// Reached only by a named type whose variety is not atomic, list or union.
		return "";		
	}

	/**
	 * Returns "" when there is no base type, when the base has no name, or when the base is
	 * anySimpleType or anyType. Otherwise it returns the base's name qualified against the root
	 * schema, so a type restricting int yields int's qualified name.
	 */
	public String getSimpleBaseTypeDisplayName(XSDSimpleTypeDefinition anXSDSimpleTypeDefinition) {
		String entityName = "";
		XSDSimpleTypeDefinition basetype = anXSDSimpleTypeDefinition.getBaseTypeDefinition();
		if(basetype !=null){
			String baseTypeName = basetype.getName();
			if(baseTypeName != null){
				if (!XSDHelper.getSchemaHelper().isAnySimpleTypeOrAnyType(basetype)) {
					entityName = basetype.getQName(getRootSchema());
				}
			}
		}
		return entityName;
	}

	/**
	 * Returns the constraint's name as is, which may be null.
	 */
	public String getIdentityConstraintDefinitionText(XSDIdentityConstraintDefinition anXSDIdentityConstraintDefinition) {
		return anXSDIdentityConstraintDefinition.getName();
	}

	/**
	 * Each supported kind goes to its own method. Anything unrecognised, including null, gets the
	 * absent-name placeholder.
	 */
	public String getText(Object anObject) {
		if (anObject instanceof XSDAttributeDeclaration) {
			return getAttributeDeclarationText((XSDAttributeDeclaration) anObject);
		}
		else if (anObject instanceof XSDAttributeGroupDefinition) {
			return getAttributeGroupDefinitionText((XSDAttributeGroupDefinition) anObject);
		}
		else if (anObject instanceof XSDComplexTypeDefinition) {
			return getComplexTypeDefinitionText((XSDComplexTypeDefinition) anObject);
		}		
		else if (anObject instanceof XSDElementDeclaration) {
			return getElementDeclarationText((XSDElementDeclaration) anObject);
		}
		else if (anObject instanceof XSDModelGroup) {
			return getLocalGroupText((XSDModelGroup) anObject);
		}
		else if (anObject instanceof MRMessage) {
			return getMessageText((MRMessage) anObject);
		}
		else if (anObject instanceof XSDModelGroupDefinition) {
			return getModelGroupDefinitionText((XSDModelGroupDefinition) anObject);
		}
		else if (anObject instanceof XSDSchema) {
			return getSchemaText((XSDSchema) anObject);
		}
		else if (anObject instanceof XSDSimpleTypeDefinition) {
			return getSimpleTypeDefinitionText((XSDSimpleTypeDefinition) anObject);
		}
		else if (anObject instanceof XSDWildcard) {
			// A wildcard inside a particle is an element wildcard. Any other wildcard is labelled
			// as an attribute wildcard.
			if(((XSDWildcard)anObject).eContainer() instanceof XSDParticle){
				return getWildCardElementText((XSDWildcard)anObject);
			}
			return getWildCardAttributeText((XSDWildcard)anObject);
		}
		else if (anObject instanceof XSDIdentityConstraintDefinition) {
			return getIdentityConstraintDefinitionText((XSDIdentityConstraintDefinition) anObject);
		}
		else {
			return NLS.bind(IMSGNLConstants._UI_ABSENT_NAME, null);
		}
	}



}
