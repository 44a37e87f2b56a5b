/*
 * Answers structural questions about XSD complex types, groups and elements while a dictionary is
 * built from a message model, through one shared instance that holds no other state. Content
 * queries unwrap a type's content particle to its model group, or to a group found under the
 * type's enclosing element through WMQI21Helper. Attribute queries merge attribute uses up the
 * complex base chain. Compositor queries map XSD components to their MR counterparts and ask
 * ModelGroupHelper for the compositor name, and the multipart and mixed-content checks build on
 * these. getOptimisationStyle combines derivation, occurrence, group reference and attribute facts
 * into one OPT_* code, which getElementContentTypeId turns into an id.
 */
package com.ibm.etools.msg.dictionary.util;

import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ModelGroupHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.dictionary.DictionaryReport;
import com.ibm.etools.msg.dictionary.rtd.Values;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Singleton helper for queries on XSD type, group and element definitions.
 */
public class DictionaryHelper {
	public final static String copyright = 
	  "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software " +
	  "2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use," +
	  "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * Shared instance, created lazily by getInstance; the class keeps no other fields, so every
	 * caller gets the same behaviour.
	 */
	private static DictionaryHelper fInstance;
	
	/**
	 * Protected so subclasses remain possible while callers go through getInstance.
	 */
	protected DictionaryHelper() {
		
	}
	
	public static DictionaryHelper getInstance() {
		if (fInstance == null) {
			fInstance = new DictionaryHelper();
		}
		return fInstance;
	}
	
  /**
   * Returns the particles of the type's own top-level model group, or null when the content is
   * absent, simple, or a particle whose term is not a model group, such as an element or a group
   * reference.
   */
  private List getComplexTypeMembers(XSDComplexTypeDefinition complexType) {
		XSDComplexTypeContent xsdctc = complexType.getContent();

		if (xsdctc instanceof XSDParticle) {
			XSDParticle xsdp = (XSDParticle)xsdctc;
			XSDParticleContent xsdpc = xsdp.getContent();

			if (xsdpc instanceof XSDModelGroup) {
				return ((XSDModelGroup)xsdpc).getContents();
			}
		}

		return null;
	}

	/** @return A list of XSD Particles. */
  public List getElementContent(XSDComplexTypeDefinition xsdtd) {

		// An anonymous type's container is the element that declares it; only such a type can
		// carry an MRM base type group.
		XSDConcreteComponent xsdcc = xsdtd.getContainer();
		
		if (xsdcc instanceof XSDElementDeclaration) {
			WMQI21Helper helper = WMQI21Helper.getInstance();

			// When such a group is found, its resolved definition's particles replace the type's
			// own content, and the result is null if that definition has no model group.
			XSDModelGroupDefinition xsdmgd = helper.getGroupRefUnderElementWithMRMBaseType((XSDElementDeclaration) xsdcc);
			if (xsdmgd != null) {
				return getTypeMembers(xsdmgd.getResolvedModelGroupDefinition());
			}
		}
				
		List list = new LinkedList();

		// Simple-content types and anyType yield an empty list rather than null.
		if (getSimpleType(xsdtd) != null) {
			return list;
		}
		else if (XSDHelper.getSchemaHelper().isAnyType(xsdtd)) {
			return list;
		}

		List members = getComplexTypeMembers(xsdtd);
		
		// A null result means there is no top-level model group, which leaves the list empty.
		if (members != null) {
			list.addAll(members);
		}
		
		return list;
  }

	/**
	 * Returns null when the definition holds no model group.
	 */
	public List getTypeMembers(XSDModelGroupDefinition xsdModelGroupDef) {
		XSDModelGroup xsdmg = xsdModelGroupDef.getModelGroup();
		if (xsdmg != null) {
			return xsdmg.getContents();
		}
		return null;
	}

	public List getTypeMembers(XSDModelGroup xsdmg) {
		return xsdmg.getContents();
	}
  
  /**
   * @param xsded
   * @return the MRMBase element of xsded, XSDElementDeclaration need not be resolved.
   */
  public XSDElementDeclaration getMRMBaseElement(XSDElementDeclaration xsded) {
		WMQI21Helper helper = WMQI21Helper.getInstance();
  	XSDElementDeclaration simpleElement = null;

		simpleElement = helper.getMRMBaseTypeUnderElementWithMRMBaseType(xsded);

		if (simpleElement != null) {
  		return simpleElement;
  	}
		return null;
  }

 /**
  * @param xsdctd
  * @return the MRMBase element of xsdctd, XSDComplexTypeDefinition need not be resolved.
  */
 public XSDElementDeclaration getMRMBaseElement(XSDComplexTypeDefinition xsdctd) {

 	// Only a type declared inside an element can have an MRM base element; a type held by any
 	// other container gives null.
 	XSDConcreteComponent xsdcc = xsdctd.getContainer();

	if (xsdcc instanceof XSDElementDeclaration) {
		return getMRMBaseElement((XSDElementDeclaration)xsdcc);
	}

	return null;
 }

  public XSDSimpleTypeDefinition getMRMBaseType(XSDComplexTypeDefinition xsdctd) {
   	XSDElementDeclaration xsded = getMRMBaseElement(xsdctd);
 	if (xsded != null) {
 		// The cast relies on the MRM base element having a simple type.
 		return (XSDSimpleTypeDefinition)xsded.getTypeDefinition();
 	}
 	else {
 		return null;
 	}
  }
  
  public XSDModelGroupDefinition getMRMBaseTypeEmbeddedGroup(XSDComplexTypeDefinition xsdctd) {
		XSDConcreteComponent xsdcc = xsdctd.getContainer();

		if (xsdcc instanceof XSDElementDeclaration) {
			XSDElementDeclaration xsded = (XSDElementDeclaration) xsdcc;
			WMQI21Helper helper = WMQI21Helper.getInstance();
			return helper.getGroupRefUnderElementWithMRMBaseType(xsded);
		}
	
		return null;
  }
  
  /**
   * A null particle, or one whose term is a group or wildcard rather than an element declaration,
   * counts as not embedded.
   */
  public boolean isMRMEmbeddedSimpleType(XSDParticle xsdp) {
  	if (xsdp != null) {
			
  		XSDParticleContent xsdpc = xsdp.getContent();
  	
  		if (xsdpc instanceof XSDElementDeclaration) {
  			XSDElementDeclaration xsded = (XSDElementDeclaration)xsdpc;
  			WMQI21Helper helper = WMQI21Helper.getInstance();
  			return helper.isMRMEmbeddedSimpleType(xsded);
  		}
  	}

  	return false;
  }
  
	/**
	 * @param xsdtd
	 * @return A list of XSD Attribute Use Members
	 */
  public List getAttributeUseMembers(XSDComplexTypeDefinition xsdtd) {
  	
  	ArrayList list = new ArrayList();
  	
  	// Walks the given type first, then each complex base, stopping before anyType or at a simple
  	// base; for C extends B extends A the uses of C come first, then B, then A.
  	while (xsdtd != null) {
	  	getAttributeUseMembers(list, xsdtd.getAttributeContents().iterator());
				XSDTypeDefinition base = xsdtd.getBaseType();
				if (base instanceof XSDComplexTypeDefinition && !XSDHelper.getSchemaHelper().isAnyType(base)) {
					xsdtd = (XSDComplexTypeDefinition)base;
				} 
				else {
					xsdtd = null;
				}
  	}
  	
  	return list; 
  }

	/**
	 * Collects attribute uses, descending into referenced attribute groups.
	 */
	private void getAttributeUseMembers(List xsdtds, Iterator xsdagcs) {
		while (xsdagcs.hasNext()) {
  		XSDAttributeGroupContent xsdagc = (XSDAttributeGroupContent)xsdagcs.next();
  		if (xsdagc instanceof XSDAttributeUse) {
  			xsdtds.add(xsdagc);
  		}
  		else {
  			// Content that is not an attribute use is treated as an attribute group reference;
  			// resolving it and recursing flattens nested groups into the same list.
  			getAttributeUseMembers(xsdtds, ((XSDAttributeGroupDefinition)xsdagc).getResolvedAttributeGroupDefinition().getContents().iterator());
  		}
  	}
	}

	/**
	 * @param xsdModelGroup A particle group
	 * @return {<tt>sequence</tt>, <tt>set</tt>, <tt>choice</tt>, <tt>message</tt> or <tt>unorderedSet</tt>}
	 */
	public String resolveMRMComposition(XSDModelGroup xsdModelGroup) {
		
		// The schema's collection adapter supplies the MR local group for this XSD group, and
		// ModelGroupHelper reads the compositor from it.
		MRLocalGroup mrLocalGroup = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdModelGroup.getSchema()).getMRMapperHelper().getOrCreateAndAddMRLocalGroup(xsdModelGroup);
		return ModelGroupHelper.getInstance().getCompositor(mrLocalGroup);
	}

	public String resolveMRMComposition(XSDModelGroupDefinition xsdModelGroupDef) {
		
		MRGlobalGroup mrGlobalGroup = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdModelGroupDef.getSchema()).getMRMapperHelper().getOrCreateAndAddMRGlobalGroup(xsdModelGroupDef);
		return ModelGroupHelper.getInstance().getCompositor(mrGlobalGroup);
	}
  
	/**
	 * @param xsdctd
	 * @return {<tt>sequence</tt>, <tt>set</tt>, <tt>choice</tt>, <tt>message</tt>, <tt>nocontent</tt> or <tt>unorderedSet</tt>}
	 */
	public String resolveMRMComposition(XSDComplexTypeDefinition xsdctd) {

  	// The simple-content check comes first, so such types never reach the group or MR type lookup
  	// below.
  	if (getSimpleType(xsdctd) != null) {
  		//compatibility mode of "unorderedSet" for simpleTypes
  		return "unorderedSet";
  	}
 	
   	XSDModelGroupDefinition xsdmgd= getMRMBaseTypeEmbeddedGroup(xsdctd); 

   	// A group under the MRM base type takes precedence over the type's own content.
   	if (xsdmgd != null) {
   		return resolveMRMComposition(xsdmgd.getResolvedModelGroupDefinition());
   	}

  	// A type with no content reports "nocontent" before any MR type lookup.
  	if (xsdctd.getContent() == null) {
  		return "nocontent";
  	}

		MRComplexType mrComplexType = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdctd.getSchema()).getMRMapperHelper().getOrCreateAndAddMRComplexType(xsdctd);
		return ModelGroupHelper.getInstance().getCompositor(mrComplexType);
	
	}

	/**
	 * @param type
	 * @return true if the <tt>compositor</tt> is a message
	 */
  public boolean isMultipart(XSDComplexTypeDefinition type) {
  	
  	// Putting the constant first means a null compositor simply yields false.
  	if ("message".equals(resolveMRMComposition(type))) {
  		return true;
  	}
  	else {
  		return false;
  	}
  }
  
	/**
	 * @param xsdModelGroupDef
	 * @return true if the <tt>compositor</tt> is a message
	 */
  public boolean isMultipart(XSDModelGroupDefinition xsdModelGroupDef) {
  	
  	if ("message".equals(resolveMRMComposition(xsdModelGroupDef))) {
  		return true;
  	}
  	else {
  		return false;
  	}
  }
  
	/**
	 * @param xsdModelGroup
	 * @return true if the <tt>compositor</tt> is a message
	 */
	public boolean isMultipart(XSDModelGroup xsdModelGroup) {
		
		if ("message".equals(resolveMRMComposition(xsdModelGroup))) {
  		return true;
  	}
  	else {
  		return false;
  	}
	}

	/**
	 * @param xsdctd
	 * @return the first superclass with a simpletype
	 */
  public XSDSimpleTypeDefinition getSimpleType(XSDComplexTypeDefinition xsdctd) {
		// Records each visited type so that a base chain leading back to a type already seen ends
		// the walk.
		HashSet xsdtds = new HashSet();

  	while (xsdctd != null && xsdtds.add(xsdctd)) {
  	 	XSDTypeDefinition type;
	  	// A missing base or anyType ends the search; otherwise the first simple base is returned,
	  	// so for D extending C, where C has simple content based on xsd:string, the walk goes D,
	  	// C, then returns xsd:string.
	  	if (xsdctd.getBaseTypeDefinition() != null && !XSDHelper.getSchemaHelper().isAnyType(xsdctd) == true) {
	  		if ((type = xsdctd.getBaseTypeDefinition()) instanceof XSDSimpleTypeDefinition) {
	  			return (XSDSimpleTypeDefinition)type;
	  		}
	  		else {
	  			xsdctd = (XSDComplexTypeDefinition)type;
	  		}
	  	}
	  	else {
	  		xsdctd = null;
	  	}
  	}

  	return null;
  }

	/**
	 * @param xsdctd
	 * @return true if one of the element content particles of <tt>xsdctd</tt> is an MRM embedded simple type.
	 */
	public boolean hasMRMSimpleType(XSDComplexTypeDefinition xsdctd) {

  	List members = getElementContent(xsdctd);
  	for (Iterator xsdMem = members.iterator(); xsdMem.hasNext(); ) {
  		XSDParticle xsdp = (XSDParticle)xsdMem.next();
  		if (isMRMEmbeddedSimpleType(xsdp)) {
  			return true;
  		}
  	}
  	
  	return false;
  }

	
	public boolean hasMixedContent(XSDComplexTypeDefinition xsdctd) {
		// The mixed flag only counts when the type has neither an MRM base element nor an embedded
		// simple-type element.
		return xsdctd.isMixed() && !hasMRMBaseType(xsdctd) && !hasMRMSimpleType(xsdctd);
	}

//////////////////////////
// The optimization     //
//////////////////////////
/**
 * @param xsdtd
 * @return true if the class with type definition <code>xsdtd</code> 
 * requires its own wrapper type.
 */
public boolean requiresWrapperTypes(XSDComplexTypeDefinition xsdtd) {
	// Only the two styles that keep a wrapper need one; the other two reuse the type's id or a
	// group's id, as in getElementContentTypeId.
	if ((getOptimisationStyle(xsdtd) == OPT_NONE)
	    || (getOptimisationStyle(xsdtd) == OPT_OMIT_ATTRS_IN_WRAPPER_TYPE)) {
		return true;
	}
	else {
		return false;
	}
}

/**
 * Codes returned by getOptimisationStyle and switched on in getElementContentTypeId, so they must
 * stay distinct.
 */
public final static int OPT_NONE = 0;
public final static int OPT_OMIT_WRAPPER_TYPE = 1;
public final static int OPT_REUSE_GLOBAL_GROUP = 2;
public final static int OPT_OMIT_ATTRS_IN_WRAPPER_TYPE = 3;


/**
 * @param xsdtd
 * @return one of the <code>OPT_*</code> optimisation styles for the class
 * with type definition <code>xsdtd</code>.
 */
	public int getOptimisationStyle(XSDComplexTypeDefinition xsdtd) {
		// A class is extended if <code>xsdtd</code> defines derivationMethod as 
		// "extension" and the baseType is XSDComplexTypeDefinition. extended=true
		boolean extended = false;
		// The derivation method is compared by its literal name; restriction or an unset method
		// leaves extended false.
		if (xsdtd.isSetDerivationMethod() && xsdtd.getDerivationMethod().toString().equals("extension") && (xsdtd.getBaseTypeDefinition() instanceof XSDComplexTypeDefinition)) {
			extended = true;
		}

		// A class is single if the content particle of <code>xsdtd</code>
		// occurs 1..1 times. single=true
		boolean single = true, group = false;
		XSDComplexTypeContent typeContent = xsdtd.getContent();
		// When the content is not a particle, single stays true and group stays false.
		if (typeContent instanceof XSDParticle) {
			XSDParticle particle = (XSDParticle) typeContent;
			if (particle.getContent() instanceof XSDModelGroupDefinition) group = true;
			// For example a particle with minOccurs 0 and maxOccurs 1 makes single false.
			if (particle.getMinOccurs() != 1) {
				single = false;
			}
			if (particle.getMaxOccurs() != 1) {
				single = false;
			}
		}
		
		// A class requires a type if the type definition <code>xsdtd</code>
		// has attributes and is not a simple Type requiresType.
		boolean requiresType = false;
		List attrs = getAttributeUseMembers(xsdtd);
		if (attrs != null && attrs.size() > 0) {
			// Attribute uses anywhere in the complex base chain, or an attribute wildcard, set
			// requiresType.
			requiresType = requiresType | true;
		}
		if (xsdtd.getAttributeWildcard() != null) {
			requiresType = requiresType | true;
		}
		// Simple-content types clear requiresType again, so their attributes never lead to
		// OPT_NONE.
		if (getSimpleType(xsdtd) == null) {
			requiresType = requiresType & true;
		} else {
			requiresType = requiresType & false;
		}

		// Traced: no extension, no attributes and a 1..1 particle referencing a group give
		// OPT_REUSE_GLOBAL_GROUP; the same without a group reference gives OPT_OMIT_WRAPPER_TYPE;
		// attributes on complex content give OPT_NONE; an extension without attributes gives
		// OPT_OMIT_ATTRS_IN_WRAPPER_TYPE.
		if (!extended && !requiresType && single && group) {
			return OPT_REUSE_GLOBAL_GROUP;
		} else if (!extended && !requiresType && single ) {
			return OPT_OMIT_WRAPPER_TYPE;		
		} else if (requiresType){
			return OPT_NONE;
		} else {
			return OPT_OMIT_ATTRS_IN_WRAPPER_TYPE;
		}
	}

	/**
	 * @param xsdtd
	 * @param ids
	 * @return the id of the wrapper type for element content of xsdtd.
	 */
	public int getElementContentTypeId(XSDComplexTypeDefinition xsdtd, IdentifierSet ids) {
		// Styles that keep a wrapper use the wrapper id derived from the type's id;
		// OPT_OMIT_WRAPPER_TYPE uses the type's own id.
		switch(getOptimisationStyle(xsdtd)) {
			//see if a wrapper is created or not.
			case OPT_NONE:
			case OPT_OMIT_ATTRS_IN_WRAPPER_TYPE:
				return ids.getElementWrapperTypeId(ids.getId(xsdtd));
			case OPT_OMIT_WRAPPER_TYPE:				
				return ids.getId(xsdtd);
			case OPT_REUSE_GLOBAL_GROUP:
				// getGroupRef is non-null here, since this style is chosen only when the content
				// particle's term is a group definition.
				return ids.getId(getGroupRef(xsdtd));							
			default:
				// Not reached, as getOptimisationStyle returns only the four OPT_* codes.
				return 0;
		}
	} 

  public boolean hasMRMBaseType(XSDComplexTypeDefinition xsdtd) {
  	return getMRMBaseElement(xsdtd) != null;
  }

	/**
	 * @param typeDef
	 * @return resolved group ref or null if this field does not exist, not XSDparticle etc.
	 */
	public XSDModelGroupDefinition getGroupRef(XSDTypeDefinition typeDef) {
		XSDComplexTypeDefinition xsdComplex = null;
		if (typeDef instanceof XSDComplexTypeDefinition) {
			xsdComplex = (XSDComplexTypeDefinition) typeDef;
			XSDComplexTypeContent xsdCtc = xsdComplex.getContent();
			if (xsdCtc instanceof XSDParticle) {
				XSDParticle particle = (XSDParticle) xsdCtc;
				XSDParticleContent xsdContent = particle.getContent();
				if (xsdContent instanceof XSDModelGroupDefinition) {
					// Returning the resolved definition means a reference yields the global group
					// it points to.
					return ((XSDModelGroupDefinition) xsdContent).getResolvedModelGroupDefinition();
				}
			}
		}
		return null;
	}

	public Values.Value processValueConstraint(XSDFeature xsdFeature, Values values){

		boolean isValueConstraint = false;
		if (xsdFeature instanceof XSDAttributeDeclaration) {
			// For local attributes the value constraint is read from the
			// enclosing attribute use.
			XSDAttributeDeclaration xsdAttribute = (XSDAttributeDeclaration) xsdFeature;
			if (XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(xsdAttribute)) {
				// A local attribute's container is its XSDAttributeUse, which holds the default or
				// fixed value.
				isValueConstraint = ((XSDAttributeUse) ((XSDAttributeDeclaration) xsdFeature).eContainer()).isSetConstraint();
			} else {
				isValueConstraint = xsdAttribute.isSetConstraint();
			}
		} else {
			isValueConstraint = xsdFeature.isSetConstraint();
		}

		if (isValueConstraint) {
			XSDTypeDefinition typeDef = xsdFeature.getType();
			// The variety is compared by its literal name.
			if ((typeDef instanceof XSDSimpleTypeDefinition) && "list".equals(((XSDSimpleTypeDefinition)typeDef).getVariety().toString())) {
				// Value constraint on a list type is ignored.
				return null;
			}
			String lexicalValue;
			if (xsdFeature instanceof XSDAttributeDeclaration) {
				XSDAttributeDeclaration xsdAttribute = (XSDAttributeDeclaration) xsdFeature;
				lexicalValue = XSDHelper.getAttributeDeclarationHelper().getLexicalValue(xsdAttribute);
			} else {
				lexicalValue = xsdFeature.getLexicalValue();
			}

			MRSimpleTypeMapper mapper = MRSimpleTypeMapper.getInstance();
			// The MRM simple type name chooses how the lexical text is parsed and registered; any
			// unmatched name registers the raw string.
			String mType = mapper.getMRMSimpleType(typeDef);

			if ("BOOLEAN".equals(mType)) {
				return values.registerValue(Boolean.valueOf(lexicalValue).booleanValue());
			} else if ("DATETIME".equals(mType)) {
				// The feature's path is passed along for reporting.
				return values.registerDateTimeValue(lexicalValue, DictionaryReport.getPath(xsdFeature));
			} else if ("DECIMAL".equals(mType)) {
				return values.registerDecimalValue(lexicalValue);
			} else if ("FLOAT".equals(mType)) {
				return values.registerValue(Double.parseDouble(lexicalValue));
			} else if ("INTEGER".equals(mType)) {
				// A leading plus is removed before parsing, so "+42" registers 42; a value such as
				// 3000000000 parses as a long but lies outside int range, so the compatibility
				// level is set with the feature's name as insert, and the long is still
				// registered.
				if (lexicalValue.charAt(0) == '+') {
					lexicalValue = lexicalValue.substring(1);
				}
				long testInt = Long.parseLong(lexicalValue);
				if ((testInt > Integer.MAX_VALUE) || (testInt < Integer.MIN_VALUE)) {
					String[] repStr = { xsdFeature.getName() };
					values.getRTD().getIdentificationTable().setCompatibilityLevel(4, 189, repStr);
				}
				return values.registerValue(testInt);
			} else {
				return values.registerValue(lexicalValue);
			}
		}
		return null;
	}
	
  public XSDSimpleTypeDefinition getBuiltInType(XSDSimpleTypeDefinition xsdStd) {
  	// Climbs base types until one lies in the XML Schema namespace, so a restriction of a
  	// restriction of xsd:int gives xsd:int; null if the chain ends first.
  	while (xsdStd != null && !"http://www.w3.org/2001/XMLSchema".equals(xsdStd.getTargetNamespace())) {
  		xsdStd = xsdStd.getBaseTypeDefinition();
  	}
  
  	return xsdStd;
  }

  public int getLogicalType(XSDSimpleTypeDefinition xsdstd) {
  	// Maps MRM simple type names to fixed integer codes; an unrecognised name gives 0.
  	String type = MRSimpleTypeMapper.getInstance().getMRMSimpleType(xsdstd);
  	if (type.equals("STRING")){
  		return 2;
  	}
  	else if (type.equals("INTEGER")){
  		return 4;
  	}
  	else if (type.equals("DECIMAL")){
  		return 16;
  	}
  	else if (type.equals("BOOLEAN")){
  		return 12;
  	}
  	else if (type.equals("BINARY")){
  		return 10;
  	}
  	else if (type.equals("DATETIME")){
  		return 15;
  	}
  	else if (type.equals("FLOAT")){
  		return 6;
  	}
  	else if (type.equals("INTERVAL")){
  		return 14;
  	}
  	else
  		return 0;
	}

	public boolean isSubstitutable(XSDElementDeclaration xsdEle) throws DictionaryException {
		// Resolving first makes a reference use the substitution group of the element it refers
		// to.
		xsdEle = xsdEle.getResolvedElementDeclaration();	
		List list = getSubstitutableElements(xsdEle);
		if (list == null || list.size() == 0) throw new DictionaryException(); 
		// More than one valid member means substitutable; no valid member raises
		// DictionaryException.
		if (list.size() > 1) return true;
		return false;
	}

	public List getSubstitutableElements(XSDElementDeclaration xsdEle) throws DictionaryException {
		List list = xsdEle.getSubstitutionGroup();
		// The index advances only when an entry is kept, since a removal shifts the next entry
		// into slot i; abstract members and those failing isValidSubstitution are removed.
		int i = 0;
		while(i < list.size()) {
			XSDElementDeclaration next = (XSDElementDeclaration)list.get(i);
			if (next.isSetAbstract() && next.isAbstract()) {
				list.remove(i);
			} else if (!isValidSubstitution(xsdEle, next)){
				list.remove(i);
			} else {
				i++;
			}
		}
		if (list.size() == 0) throw new DictionaryException();
		return list;
	}

	private boolean isValidSubstitution(XSDElementDeclaration xsdEle1, XSDElementDeclaration xsdEle2) {
		boolean restriction = false;
		boolean extension = false;
		boolean subst = false;
		XSDTypeDefinition first = xsdEle1.getType();
		XSDTypeDefinition second = xsdEle2.getType();

		// Stays empty for a simple head type, so only the element's own disallowed list applies.
		String typeProhibit = "";
		
		if (first instanceof XSDComplexTypeDefinition) {
			typeProhibit = ((XSDComplexTypeDefinition) first).getStringProhibitedSubstitutions();
		}

		// Both lists are joined with a space and then tested by substring.
		String prohibition = xsdEle1.getStringDisallowedSubstitutions().concat(new StringBuffer().append(" ").append(typeProhibit).toString());
		
		if (prohibition.indexOf("restriction") != -1) restriction = true;
		if (prohibition.indexOf("extension") != -1) extension = true;
		if (prohibition.indexOf("substitution") != -1) subst = true;

		// When substitution is blocked, only the head element itself passes.
		if (subst && xsdEle2 != xsdEle1) return false;
		if (!restriction && !extension) return true;
		if (second == first) return true;
		// Walks the member's type up its bases until it reaches the head's type; reaching anyType
		// rejects it, a simple type rejects under restriction, and a complex step derived by a
		// blocked method rejects, so if the head blocks extension, a member type extending the
		// head's type fails.
		while(second != first) {
			if (XSDHelper.getSchemaHelper().isAnyType(second)) return false;

			if (second instanceof XSDSimpleTypeDefinition) {
				if (restriction) return false;

			} else if (second instanceof XSDComplexTypeDefinition){
				XSDComplexTypeDefinition xsdctd = (XSDComplexTypeDefinition)second;
				if (xsdctd.isSetDerivationMethod()) {
					if (xsdctd.getDerivationMethod().toString().equals("restriction") 
							&& restriction) {
						return false;
					}else if (xsdctd.getDerivationMethod().toString().equals("extension") 
							&& extension) {
						return false;
					}
				}
			}
			second = second.getBaseType();
		}
		return true;
	}

	public List getAllExtendedComplexTypes(XSDComplexTypeDefinition complexTypeDef) {
		List types = new ArrayList();
		XSDComplexTypeDefinition complex = complexTypeDef;

		do {
			// Inserting at index 0 puts the root first, so C extends B extends A gives [A, B, C].
			types.add(0, complex);
			complex = getComplexBaseType(complex);
		} while (complex != null);
		return types;
	}

	public XSDComplexTypeDefinition getComplexBaseType(XSDComplexTypeDefinition complexTypeDef) {
		// Only an extension whose base is complex continues the chain; restriction, no derivation
		// method, or a simple base gives null.
		if (complexTypeDef.isSetDerivationMethod() && complexTypeDef.getDerivationMethod().toString().equals("extension")) {
			XSDTypeDefinition baseTypeDef = complexTypeDef.getBaseType();
			if (baseTypeDef instanceof XSDComplexTypeDefinition) {
				return (XSDComplexTypeDefinition)baseTypeDef;
			}
		}
		return null;
	}

}
