/*
 * Converts a parsed IDL model into an XSD schema in which enums, structs and typedefs become named
 * types, exceptions become elements, and each interface operation becomes request and response
 * elements. transform() walks the IDL tree several times in a fixed order. Enums are built first.
 * Prescan passes then create empty struct and typedef shells and detect char or wchar use. The two
 * character types are then added. Finally the populate passes fill the shells and build exception
 * and operation elements. All passes share fSchema, fTypesMap and the char/wchar flags, and lean
 * on IDLTypeToXSDTypeMapper for naming and for populating types.
 */
package com.ibm.etools.msg.msgmodel.utilities.corba;

import com.ibm.broker.iiop.idl.constructs.IDLComplexMember;
import com.ibm.broker.iiop.idl.constructs.IDLInterface;
import com.ibm.broker.iiop.idl.constructs.IDLInterfaceParent;
import com.ibm.broker.iiop.idl.constructs.IDLModule;
import com.ibm.broker.iiop.idl.constructs.IDLOperation;
import com.ibm.broker.iiop.idl.constructs.IDLParameter;
import com.ibm.broker.iiop.idl.constructs.IDLTypeDef;
import com.ibm.broker.iiop.idl.constructs.IDLTypeParent;
import com.ibm.broker.iiop.idl.parser.IDLFile;
import com.ibm.broker.iiop.idl.types.IDLComplexType;
import com.ibm.broker.iiop.idl.types.IDLEnum;
import com.ibm.broker.iiop.idl.types.IDLException;
import com.ibm.broker.iiop.idl.types.IDLPrimitiveType;
import com.ibm.broker.iiop.idl.types.IDLSequence;
import com.ibm.broker.iiop.idl.types.IDLStruct;
import com.ibm.broker.iiop.idl.types.IDLType;
import com.ibm.etools.msg.msgmodel.utilities.corba.resource.IDLResourceImpl;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Path;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDLengthFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.omg.CORBA.TCKind;

/**
 * Each instance holds one IDL model and builds one schema from it. The recursive walkers take an
 * areWeScanning flag, so the same traversal serves both the prescan and the populate pass.
 */
public class IDLToXSDSchemaTransformer {

	// operations
	// prepended with the qualified name of the interface they belong to

	// the Request
	// interfaceName.operationName

	// the Response
	// interfaceName.operationName + Response;

	// if the operation takes no inputs, extra request element is not made.
	// The Response element must always be made.

	protected IDLFile fIDLModel;
	/**
	 * Stays null unless the constructor gets a non-empty namespace; while null, transform() sets
	 * no target namespace and no tns prefix.
	 */
	protected String fNamespace = null;

	/**
	 * Builds the XSD content for single IDL constructs and works out qualified name prefixes; it
	 * also holds the char/wchar types once createMBTKWCharAndCharTypes registers them.
	 */
	protected IDLTypeToXSDTypeMapper fMapper = null;

	public static final String INTERFACE_OPERATION_DELIMITER = ".";
	public static final String OPERATION_PARAMETER_DELIMITER = ".";
	public static final String RESPONSE_OPERATION_SUFFIX = "Response";
	/**
	 * Created lazily by transform(); every transform and scan method adds its definitions to this
	 * schema's contents.
	 */
	protected XSDSchema fSchema = null;
	/**
	 * Only its base name, without the file extension, is used, as the suffix of the generated
	 * char/wchar type names.
	 */
	protected String fMXSDName;
	/**
	 * Set by the prescan passes and read by createMBTKWCharAndCharTypes; both flags must be final
	 * before that call, or a needed character type would be missing.
	 */
	protected boolean fUsesWChar = false;
	protected boolean fUsesChar = false;
	public static final String RETURN_PARAMETER_NAME = "_return";

	/**
	 * Maps each IDL enum, struct or typedef to the XSD definition made for it. The mapper uses it
	 * to resolve references, so a type must be entered here before anything that refers to it is
	 * populated.
	 */
	protected Hashtable<IDLType, XSDTypeDefinition> fTypesMap = null;

	/**
	 * Only stores the inputs and creates the map and mapper; no schema work happens until
	 * transform() is called.
	 */
	public IDLToXSDSchemaTransformer(IDLResourceImpl inIDLModel,
			String inNamespace, String inMXSDName) {
		fIDLModel = inIDLModel.getModel();
		// An empty namespace is treated like null, so the schema gets no target namespace.
		if (inNamespace != null && !"".equals(inNamespace)) { //$NON-NLS-1$
			fNamespace = inNamespace;
		}

		fTypesMap = new Hashtable<IDLType, XSDTypeDefinition>();
		fMapper = new IDLTypeToXSDTypeMapper();

		fMXSDName = inMXSDName;
	}

	/**
	 * The pass order matters. Enums are complete after one pass. Struct and typedef shells exist
	 * after the prescans, so references in exceptions, structs, typedefs and operations can
	 * resolve in any order. The character types exist before any primitive char is mapped.
	 */
	public XSDSchema transform() {

		// Only the first call creates the schema and binds the "xsd" prefix; a later call reuses
		// fSchema.
		if (fSchema == null) {
			fSchema = EMFUtil.getXSDFactory().createXSDSchema();
			fSchema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
			fSchema.getQNamePrefixToNamespaceMap().put(
					fSchema.getSchemaForSchemaQNamePrefix(),
					"http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
		}

		// Binds "tns" so qualified references into the target namespace can be written with a
		// prefix.
		if (fNamespace != null) {
			fSchema.setTargetNamespace(fNamespace);
			fSchema.getQNamePrefixToNamespaceMap().put("tns", fNamespace); //$NON-NLS-1$
		}

		// enums are processed first because the other types might be refering to them
		processAllEnums(fIDLModel);
		// The prescans only create shells and set flags. Exceptions get no shell, because they
		// become elements and are never looked up through fTypesMap.
		prescanAllStructs(fIDLModel);
		prescanAllTypedefs(fIDLModel);
		prescanAllInterfaces(fIDLModel);
		prescanAllExceptions(fIDLModel);

		// these are the __mbtk_ types for char and wchar that have no native
		// mappings in XSD.
		createMBTKWCharAndCharTypes();

		// This must follow createMBTKWCharAndCharTypes so that char members can be mapped to the
		// generated types.
		processAllExceptions(fIDLModel);

		processAllStructs(fIDLModel);
		processAllTypedefs(fIDLModel);
		processAllInterfaces(fIDLModel);

		return fSchema;
	}

	/**
	 * Adds the generated types for IDL char and wchar, derived from xsd:string. Each is created
	 * only if a prescan set its flag, and is then handed to the mapper.
	 */
	protected void createMBTKWCharAndCharTypes() {

		// For example, "orders.mxsd" gives base name "orders" and type names "__mbtk_char_orders"
		// and "__mbtk_wchar_orders"; the suffix keeps the names apart per message set file.
		String baseName = new Path(fMXSDName).removeFileExtension().toString();

		// now make a type to represent an IDL character type if necessary

		if (fUsesChar) {
			XSDSimpleTypeDefinition stDefn = EMFUtil.getXSDFactory()
					.createXSDSimpleTypeDefinition();
			fSchema.getContents().add(stDefn);

			stDefn.setName("__mbtk_char_" + baseName); //$NON-NLS-1$

			stDefn.setBaseTypeDefinition(fSchema.getSchemaForSchema()
					.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", //$NON-NLS-1$
							"string")); //$NON-NLS-1$

			XSDLengthFacet len = EMFUtil.getXSDFactory().createXSDLengthFacet();
			stDefn.getFacetContents().add(len);

			// A fixed length of 1 restricts the char type to exactly one character. The wchar type
			// below gets no length facet, so it stays an unrestricted string.
			len.setFixed(true);
			len.setLexicalValue("1"); //$NON-NLS-1$

			fMapper.setXSDIDLChar(stDefn);
		}

		// now make a type to represent an IDL wide-character type if necessary

		if (fUsesWChar) {
			XSDSimpleTypeDefinition stDefn = EMFUtil.getXSDFactory()
					.createXSDSimpleTypeDefinition();
			fSchema.getContents().add(stDefn);

			stDefn.setName("__mbtk_wchar_" + baseName); //$NON-NLS-1$

			stDefn.setBaseTypeDefinition(fSchema.getSchemaForSchema()
					.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", //$NON-NLS-1$
							"string")); //$NON-NLS-1$

			fMapper.setXSDIDLWChar(stDefn);
		}
	}

	/**
	 * Scanning pass: records char use and creates an empty shell for each supported typedef
	 * without populating it.
	 */
	protected void prescanAllTypedefs(IDLTypeParent inNode) {
		processAllTypedefs(inNode, true);
	}

	// recursive method down the tree, from fIDLModel
	protected void processAllTypedefs(IDLTypeParent inNode) {
		processAllTypedefs(inNode, false);
	}

	/**
	 * Walks files, modules and interfaces depth first. Interfaces are leaves here, and other node
	 * kinds are ignored. Unsupported typedefs are skipped in both passes, so they get neither a
	 * shell nor content.
	 */
	protected void processAllTypedefs(IDLTypeParent inNode, boolean areWeScanning) {
		List<IDLTypeDef> idlTypeDefs = new ArrayList<IDLTypeDef>();
		Iterator<IDLTypeDef> iter = null;

		if (inNode instanceof IDLFile) {
			Collection<IDLTypeDef> c = ((IDLFile) inNode).getTypeDefs();
			iter = c.iterator();
		} else if (inNode instanceof IDLModule) {
			Collection<IDLTypeDef> c = ((IDLModule) inNode).getTypeDefs();
			iter = c.iterator();
		} else if (inNode instanceof IDLInterface) {
			Collection<IDLTypeDef> c = ((IDLInterface) inNode).getTypeDefs();
			iter = c.iterator();
		} else {
			/*
			 * only files, modules and interfaces hold typedefs
			 */
			return;
		}

		while (iter.hasNext()) {
			IDLTypeDef aTop = iter.next();

			if (!aTop.isSupported()) {
				continue;
			}

			// The character scan runs only in the prescan, so by the populate pass the flags are
			// final.
			if (areWeScanning) {
				scanATypedef(aTop);
			}

			// The same call does both jobs: with populateType false it creates the shell, and with
			// true it fills the shell made earlier.
			transformATypedef(aTop, fMapper.getQualifiedPrefixForType(inNode), inNode,
					!areWeScanning);
		}

		// now chase the defs down their own trees
		Collection<IDLTypeParent> recurses = new ArrayList<IDLTypeParent>();
		if (inNode instanceof IDLFile) {
			recurses.addAll(((IDLFile) inNode).getAllModules());
			recurses.addAll(((IDLFile) inNode).getAllInterfaces());
		} else if (inNode instanceof IDLModule) {
			recurses.addAll(((IDLModule) inNode).getAllModules());
			recurses.addAll(((IDLModule) inNode).getAllInterfaces());
		} else if (inNode instanceof IDLInterface) {
			// nothing
		} else {
			return;
		}
		Iterator<IDLTypeParent> iter2 = recurses.iterator();
		while (iter2.hasNext()) {
			IDLTypeParent aTop = iter2.next();

			processAllTypedefs(aTop, areWeScanning);
		}
	}

	/**
	 * Sets a character flag when the typedef aliases char or wchar directly, or aliases a sequence
	 * whose innermost element type, as found by the mapper, is one of them.
	 */
	protected void scanATypedef(IDLTypeDef inDefn) {
		// do we need either or both of the character types?
		if (fUsesChar && fUsesWChar) {
			// no need to do anything else, both have already been detected
			return;
		}

		IDLPrimitiveType baseType = null;
		if (inDefn.getAliasType() instanceof IDLPrimitiveType) {
			baseType = (IDLPrimitiveType) inDefn.getAliasType();
		} else if (inDefn.getAliasType() instanceof IDLSequence) {
			IDLType temp = fMapper.getBaseTypeOfSequence((IDLSequence) inDefn
					.getAliasType());

			if (temp instanceof IDLPrimitiveType) {
				baseType = (IDLPrimitiveType) temp;
			}
		}

		// Aliases of structs, enums or other non-primitive types cannot introduce char or wchar
		// here.
		if (baseType == null) {
			return;
		}

		if (TCKind.tk_char.equals(baseType.getTypeCode())) {
			fUsesChar = true;
		} else if (TCKind.tk_wchar.equals(baseType.getTypeCode())) {
			fUsesWChar = true;
		}
	}

	/**
	 * Two-phase handling keyed by the IDLTypeDef itself. The create phase makes a simple type when
	 * the mapper reports primitive content and a complex type otherwise, and registers it. The
	 * populate phase looks up that definition and has the mapper fill it.
	 */
	protected void transformATypedef(IDLTypeDef inDefn, String inPrefix,
			IDLTypeParent inNode, boolean populateType) {
		// A null or "." prefix means top level, so the bare name is used; otherwise the prefix is
		// joined directly to the name.
		String defnName = inPrefix == null || ".".equals(inPrefix)
				? inDefn.getName()
				: inPrefix + inDefn.getName();

		// get the type, it might already have been made
		// if it hasn't been then we need to make it
		XSDTypeDefinition xTypeDefn = null;
		if (populateType || fTypesMap.containsKey(defnName)) {
			xTypeDefn = fTypesMap.get(inDefn);
		} else {
			if (fMapper.isPrimitiveContentTypedef(inDefn)) {
				xTypeDefn = EMFUtil.getXSDFactory().createXSDSimpleTypeDefinition();
			} else {
				xTypeDefn = EMFUtil.getXSDFactory().createXSDComplexTypeDefinition();
			}

			fSchema.getContents().add(xTypeDefn);
			xTypeDefn.setName(defnName);

			((Hashtable) fTypesMap).put(inDefn, xTypeDefn);
		}
		// Reached in the populate phase when no shell is registered for this typedef.
		if (xTypeDefn == null) {
			// the type was not created during the prescan
			return;
		}

		if (!populateType) {
			return;
		}

		fMapper.populateXSDTypeForIDLTypedef(inDefn, xTypeDefn, inNode, fTypesMap);
	}

	protected void prescanAllExceptions(IDLTypeParent inNode) {
		processAllExceptions(inNode, true);
	}

	// recursive method down the tree, from fIDLModel
	protected void processAllExceptions(IDLTypeParent inNode) {
		processAllExceptions(inNode, false);
	}

	/**
	 * Besides files, modules and interfaces, this walk also visits structs and recurses into their
	 * nested structs, so exceptions held by structs are handled as well.
	 */
	protected void processAllExceptions(IDLTypeParent inNode, boolean areWeScanning) {
		List<IDLException> idlExceptions = new ArrayList<IDLException>();
		Iterator<IDLException> iter = null;

		if (inNode instanceof IDLFile) {
			Collection<IDLException> c = ((IDLFile) inNode).getExceptions();
			iter = c.iterator();
		} else if (inNode instanceof IDLModule) {
			Collection<IDLException> c = ((IDLModule) inNode).getExceptions();
			iter = c.iterator();
		} else if (inNode instanceof IDLInterface) {
			Collection<IDLException> c = ((IDLInterface) inNode).getExceptions();
			iter = c.iterator();
		} else if (inNode instanceof IDLStruct) {
			Collection<IDLException> c = ((IDLStruct) inNode).getExceptions();
			iter = c.iterator();
		} else {
			return;
		}

		while (iter.hasNext()) {
			IDLException aTop = iter.next();

			if (!aTop.isSupported()) {
				continue;
			}

			// The scan pass only sets character flags; elements are created only in the populate
			// pass.
			if (areWeScanning) {
				scanAnException(aTop, fMapper.getQualifiedPrefixForType(inNode), inNode);
			} else {
				transformAnException(aTop, fMapper.getQualifiedPrefixForType(inNode),
						inNode);
			}

		}

		// now chase the defs down their own trees
		Collection<IDLTypeParent> recurses = new ArrayList<IDLTypeParent>();
		if (inNode instanceof IDLFile) {
			recurses.addAll(((IDLFile) inNode).getAllModules());
			recurses.addAll(((IDLFile) inNode).getAllInterfaces());
		} else if (inNode instanceof IDLModule) {
			recurses.addAll(((IDLModule) inNode).getAllModules());
			recurses.addAll(((IDLModule) inNode).getAllInterfaces());
		} else if (inNode instanceof IDLInterface) {
			// nothing
		} else if (inNode instanceof IDLStruct) {
			recurses.addAll(((IDLStruct) inNode).getStructs());
		} else {
			return;
		}
		Iterator<IDLTypeParent> iter2 = recurses.iterator();
		while (iter2.hasNext()) {
			IDLTypeParent aTop = iter2.next();

			processAllExceptions(aTop, areWeScanning);
		}
	}

	/**
	 * Only the exception's direct primitive members are checked; members of sequence or typedef
	 * type are not looked into here.
	 */
	protected void scanAnException(IDLException inEx, String inPrefix,
			IDLTypeParent inNode) {
		// do we need either or both of the character types?
		if (fUsesChar && fUsesWChar) {
			// no need to do anything else, both have already been detected
			return;
		}

		// go through all of the fields, find the primitives and see which type it is
		Iterator<IDLComplexMember> iter = ((List<IDLComplexMember>) (List) inEx
				.getParameters()).iterator();
		while (iter.hasNext()) {
			IDLComplexMember member = iter.next();

			if (member.getType() instanceof IDLPrimitiveType) {
				if (TCKind.tk_char
						.equals(((IDLPrimitiveType) member.getType()).getTypeCode())) {
					fUsesChar = true;
				} else if (TCKind.tk_wchar
						.equals(((IDLPrimitiveType) member.getType()).getTypeCode())) {
					fUsesWChar = true;
				}
			}
		}
	}

	/**
	 * Each call adds a new top-level element named with the qualified prefix. Its content comes
	 * from the mapper, which resolves member types through fTypesMap.
	 */
	protected void transformAnException(IDLException inEx, String inPrefix,
			IDLTypeParent inNode) {
		// exceptions become element declarations with an anonymous complexType

		XSDElementDeclaration xExDecl = EMFUtil.getXSDFactory()
				.createXSDElementDeclaration();

		fSchema.getContents().add(xExDecl);

		xExDecl.setName(inPrefix == null || ".".equals(inPrefix)
				? inEx.getName()
				: inPrefix + inEx.getName());

		XSDComplexTypeDefinition xComplexTypeDef = EMFUtil.getXSDFactory()
				.createXSDComplexTypeDefinition();

		// The type is anonymous, so it is not added to fSchema's contents and is never entered in
		// fTypesMap.
		xExDecl.setAnonymousTypeDefinition(xComplexTypeDef);

		fMapper.populateXSDTypeForIDLException(inEx, xComplexTypeDef, inNode, fTypesMap);
	}

	/**
	 * Scanning pass: records char use and registers an empty complex type for each supported
	 * struct.
	 */
	protected void prescanAllStructs(IDLTypeParent inNode) {
		processAllStructs(inNode, true);
	}

	// recursive method down the tree, from fIDLModel
	protected void processAllStructs(IDLTypeParent inNode) {
		processAllStructs(inNode, false);
	}

	/**
	 * Same traversal as the typedef walk, except that structs are visited as nodes and their
	 * nested structs are recursed into, so each nested struct gets its own qualified shell.
	 */
	protected void processAllStructs(IDLTypeParent inNode, boolean areWeScanning) {
		List<IDLStruct> idlStructs = new ArrayList<IDLStruct>();
		Iterator<IDLStruct> iter = null;

		if (inNode instanceof IDLFile) {
			Collection<IDLStruct> c = ((IDLFile) inNode).getStructs();
			iter = c.iterator();
		} else if (inNode instanceof IDLModule) {
			Collection<IDLStruct> c = ((IDLModule) inNode).getStructs();
			iter = c.iterator();
		} else if (inNode instanceof IDLInterface) {
			Collection<IDLStruct> c = ((IDLInterface) inNode).getStructs();
			iter = c.iterator();
		} else if (inNode instanceof IDLStruct) {
			Collection<IDLStruct> c = ((IDLStruct) inNode).getStructs();
			iter = c.iterator();
		} else {
			return;
		}

		while (iter.hasNext()) {
			IDLStruct aTop = iter.next();

			if (!aTop.isSupported()) {
				continue;
			}

			if (areWeScanning) {
				scanAStruct(aTop);
			}

			transformAStruct(aTop, fMapper.getQualifiedPrefixForType(inNode), inNode,
					!areWeScanning);
		}

		// now chase the defs down their own trees
		Collection<IDLTypeParent> recurses = new ArrayList<IDLTypeParent>();
		if (inNode instanceof IDLFile) {
			recurses.addAll(((IDLFile) inNode).getAllModules());
			recurses.addAll(((IDLFile) inNode).getAllInterfaces());
		} else if (inNode instanceof IDLModule) {
			recurses.addAll(((IDLModule) inNode).getAllModules());
			recurses.addAll(((IDLModule) inNode).getAllInterfaces());
		} else if (inNode instanceof IDLInterface) {
			// nothing
		} else if (inNode instanceof IDLStruct) {
			recurses.addAll(((IDLStruct) inNode).getStructs());
		} else {
			return;
		}
		Iterator<IDLTypeParent> iter2 = recurses.iterator();
		while (iter2.hasNext()) {
			IDLTypeParent aTop = iter2.next();

			processAllStructs(aTop, areWeScanning);
		}
	}

	/**
	 * Checks only the struct's direct primitive members for char or wchar.
	 */
	protected void scanAStruct(IDLStruct inDefn) {
		// do we need either or both of the character types?
		if (fUsesChar && fUsesWChar) {
			// no need to do anything else, both have already been detected
			return;
		}

		// go through all of the fields, find the primitives and see which type it is
		Iterator<IDLComplexMember> iter = ((List<IDLComplexMember>) (List) inDefn
				.getParameters()).iterator();
		while (iter.hasNext()) {
			IDLComplexMember member = iter.next();

			if (member.getType() instanceof IDLPrimitiveType) {
				if (TCKind.tk_char
						.equals(((IDLPrimitiveType) member.getType()).getTypeCode())) {
					fUsesChar = true;
				} else if (TCKind.tk_wchar
						.equals(((IDLPrimitiveType) member.getType()).getTypeCode())) {
					fUsesWChar = true;
				}
			}
		}
	}

	/**
	 * Works like transformATypedef, except that a struct always gets a complex type. The lookup
	 * casts the registered definition to XSDComplexTypeDefinition, which holds because only this
	 * method registers structs.
	 */
	protected void transformAStruct(IDLStruct inDefn, String inPrefix,
			IDLTypeParent inNode, boolean populateType) {
		String defnName = (inPrefix == null || ".".equals(inPrefix))
				? inDefn.getName()
				: inPrefix + inDefn.getName();

		// get the type, it might already have been made
		// if it hasn't been then we need to make it
		XSDComplexTypeDefinition xTypeDefn = null;
		if (populateType || fTypesMap.containsKey(defnName)) {
			xTypeDefn = (XSDComplexTypeDefinition) fTypesMap.get(inDefn);
		} else {
			// structs are complex types always

			xTypeDefn = EMFUtil.getXSDFactory().createXSDComplexTypeDefinition();

			fSchema.getContents().add(xTypeDefn);
			xTypeDefn.setName(defnName);

			// Entering the shell now lets any type populated later refer to this struct, even one
			// declared earlier in the file.
			fTypesMap.put(inDefn, xTypeDefn);
		}
		if (xTypeDefn == null) {
			// the type was not created during the prescan
			return;
		}

		if (!populateType) {
			return;
		}

		fMapper.populateXSDTypeForIDLStruct(inDefn, xTypeDefn, inNode, fTypesMap);
	}

	// recursive method down the tree, from fIDLModel
	protected void processAllEnums(IDLTypeParent inNode) {
		// Single pass over files, modules and interfaces with no prescan. Enums are finished
		// immediately, so later passes can reference them.
		List<IDLEnum> idlEnums = new ArrayList<IDLEnum>();

		Iterator<IDLEnum> iter = null;

		if (inNode instanceof IDLFile) {
			Collection<IDLEnum> c = ((IDLFile) inNode).getEnums();
			iter = c.iterator();
		} else if (inNode instanceof IDLModule) {
			Collection<IDLEnum> c = ((IDLModule) inNode).getEnums();
			iter = c.iterator();
		} else if (inNode instanceof IDLInterface) {
			Collection<IDLEnum> c = ((IDLInterface) inNode).getEnums();
			iter = c.iterator();
		} else {
			return;
		}

		while (iter.hasNext()) {
			IDLEnum aTop = iter.next();

			transformAnEnum(aTop, fMapper.getQualifiedPrefixForType(inNode));
		}

		// now chase the defs down their own trees
		Collection<IDLTypeParent> recurses = new ArrayList<IDLTypeParent>();
		if (inNode instanceof IDLFile) {
			recurses.addAll(((IDLFile) inNode).getAllModules());
			recurses.addAll(((IDLFile) inNode).getAllInterfaces());
		} else if (inNode instanceof IDLModule) {
			recurses.addAll(((IDLModule) inNode).getAllModules());
			recurses.addAll(((IDLModule) inNode).getAllInterfaces());
		} else if (inNode instanceof IDLInterface) {
			// nothing
		} else {
			return;
		}
		Iterator<IDLTypeParent> iter2 = recurses.iterator();
		while (iter2.hasNext()) {
			IDLTypeParent aTop = iter2.next();

			processAllEnums(aTop);
		}
	}

	/**
	 * Creates a named simple type, has the mapper fill it from the enum, and registers it in
	 * fTypesMap for later lookups.
	 */
	protected void transformAnEnum(IDLEnum inDefn, String inPrefix) {
		XSDSimpleTypeDefinition xEnumDefn = EMFUtil.getXSDFactory()
				.createXSDSimpleTypeDefinition();

		fSchema.getContents().add(xEnumDefn);

		xEnumDefn.setName((inPrefix == null || ".".equals(inPrefix))
				? inDefn.getName()
				: inPrefix + inDefn.getName());

		fMapper.setXSDTypeForIDLEnum(inDefn, xEnumDefn);
		fTypesMap.put(inDefn, xEnumDefn);
	}

	/**
	 * Scanning pass: checks only the operation parameters for char use; no elements are created.
	 */
	protected void prescanAllInterfaces(IDLInterfaceParent inNode) {
		processAllInterfaces(inNode, true);
	}

	// recursive method down the tree, from fIDLModel
	protected void processAllInterfaces(IDLInterfaceParent inNode) {
		processAllInterfaces(inNode, false);
	}

	/**
	 * Takes interfaces directly from the file or module, then recurses into that node's modules.
	 * Interfaces flagged unsupported are skipped with all their operations, and so are unsupported
	 * operations of supported interfaces.
	 */
	protected void processAllInterfaces(IDLInterfaceParent inNode, boolean areWeScanning) {
		List<IDLInterface> interfaces = new ArrayList<IDLInterface>();

		if (inNode instanceof IDLModule ) {
			Collection<IDLInterface> c = ((IDLModule) inNode).getAllInterfaces();
			interfaces.addAll(c);
		} else if (inNode instanceof IDLFile ) {
			Collection<IDLInterface> c = ((IDLFile) inNode).getAllInterfaces();
			interfaces.addAll(c);
		} else {
			return;
		}

		Iterator<IDLInterface> iter = interfaces.iterator();
		while (iter.hasNext()) {
			IDLInterface anInterface = iter.next();

			if (!anInterface.isInterfaceSupported()) {
				continue;
			}

			Collection<IDLOperation> ops = (Collection<IDLOperation>) (Collection) anInterface
					.getAllOperations();
			Iterator<IDLOperation> iter2 = ops.iterator();
			while (iter2.hasNext()) {
				IDLOperation operation = iter2.next();

				if (!operation.isSupported()) {
					continue;
				}

				if (areWeScanning) {
					scanAnOperation(anInterface, operation);
				} else {
					transformAnOperation(anInterface, operation);
				}
			}
		}

		// now get the deeper levels
		Collection<IDLModule> modules = new ArrayList<IDLModule>();
		if (inNode instanceof IDLFile) {
			modules = ((IDLFile) inNode).getAllModules();
		} else if (inNode instanceof IDLModule) {
			modules = ((IDLModule) inNode).getAllModules();
		} else {
			return;
		}

		Iterator<IDLModule> iter2 = modules.iterator();
		while (iter2.hasNext()) {
			IDLModule aModule = iter2.next();

			processAllInterfaces(aModule, areWeScanning);
		}
	}

	/**
	 * Checks only operation parameters that are directly char or wchar. The return type is not
	 * examined in this method.
	 */
	protected void scanAnOperation(IDLInterface inInterface, IDLOperation inOp) {
		// do we need either or both of the character types?
		if (fUsesChar && fUsesWChar) {
			// no need to do anything else, both have already been detected
			return;
		}
		// go through all of the fields, find the primitives and see which type it is
		Iterator<IDLParameter> iter = ((List<IDLParameter>) (List) inOp
				.getOperationParamList().getParamterList()).iterator();
		while (iter.hasNext()) {
			IDLParameter param = iter.next();

			if (param.getType() instanceof IDLPrimitiveType) {
				if (TCKind.tk_char
						.equals(((IDLPrimitiveType) param.getType()).getTypeCode())) {
					fUsesChar = true;
				} else if (TCKind.tk_wchar
						.equals(((IDLPrimitiveType) param.getType()).getTypeCode())) {
					fUsesWChar = true;
				}
			}
		}
	}

	// parameter directions: 1 = in, 2 = out, 3 = inout
	protected void transformAnOperation(IDLInterface inInterface, IDLOperation inOp) {
		// Counts parameters with direction 1 (in) or 3 (inout); a request element is created only
		// when this count is above zero.
		int requestParamCount = 0;

		List<IDLParameter> i = (List<IDLParameter>) (List) inOp.getOperationParamList()
				.getParamterList();
		Iterator<IDLParameter> iter = i.iterator();
		while (iter.hasNext()) {
			IDLParameter aParam = iter.next();

			if (1 == aParam.getDirection()) {
				requestParamCount++;
			} else if (3 == aParam.getDirection()) {
				requestParamCount++;
			} else if (2 == aParam.getDirection()) {

			}
		}

		@SuppressWarnings("unused")
		boolean doWerReturn = false;
		if (inOp.getReturnType() != null) {
			doWerReturn = true;
		}

		// For example, for op(in long a, out short b, inout char c) the request sequence holds a
		// then c, and the response holds _return (if there is a return type), then b, then c, each
		// in declaration order.
		if (requestParamCount > 0) {
			// create an element, with a ComplexType to hold the elements representing the
			// request
			XSDElementDeclaration xElDecl = EMFUtil.getXSDFactory()
					.createXSDElementDeclaration();

			fSchema.getContents().add(xElDecl);

			xElDecl.setName(getNameOfOperationRequest(inInterface, inOp));

			XSDComplexTypeDefinition xComplexTypeDef = EMFUtil.getXSDFactory()
					.createXSDComplexTypeDefinition();

			xElDecl.setAnonymousTypeDefinition(xComplexTypeDef);

			XSDParticle particle = EMFUtil.getXSDFactory().createXSDParticle();

			xComplexTypeDef.setContent(particle);

			XSDModelGroup xModelGroup = EMFUtil.getXSDFactory().createXSDModelGroup();

			particle.setContent(xModelGroup);

			// A sequence keeps the element order equal to the IDL parameter order, in which the
			// parameter lists are built.
			xModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

			iter = i.iterator();
			while (iter.hasNext()) {
				IDLParameter aParam = iter.next();

				if (1 == aParam.getDirection() || 3 == aParam.getDirection()) {

					createXSDForOperationParameter(inInterface, aParam.getName(), aParam
							.getType(), xModelGroup);
				} else if (2 == aParam.getDirection()) {

				}
			}
		}

		// now create the response of the operation
		XSDElementDeclaration xElDecl = EMFUtil.getXSDFactory()
				.createXSDElementDeclaration();

		fSchema.getContents().add(xElDecl);

		xElDecl.setName(getNameOfOperationResponse(inInterface, inOp));

		XSDComplexTypeDefinition xComplexTypeDef = EMFUtil.getXSDFactory()
				.createXSDComplexTypeDefinition();

		xElDecl.setAnonymousTypeDefinition(xComplexTypeDef);

		XSDParticle particle = EMFUtil.getXSDFactory().createXSDParticle();

		xComplexTypeDef.setContent(particle);

		XSDModelGroup xModelGroup = EMFUtil.getXSDFactory().createXSDModelGroup();

		particle.setContent(xModelGroup);

		xModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

		// The return value always goes first in the response sequence, under the name "_return".
		if (inOp.getReturnType() != null) {
			createXSDForOperationParameter(inInterface, RETURN_PARAMETER_NAME, inOp
					.getReturnType(), xModelGroup);
		}

		// now iterate again to get the OUT and INOUT parameters
		iter = i.iterator();
		// In parameters (direction 1) are only in the request; out (2) and inout (3) go into the
		// response after the return value.
		while (iter.hasNext()) {
			IDLParameter aParam = iter.next();

			if (1 == aParam.getDirection()) {

			} else if (3 == aParam.getDirection() || 2 == aParam.getDirection()) {
				createXSDForOperationParameter(inInterface, aParam.getName(), aParam
						.getType(), xModelGroup);
			}
		}
	}

	// adds an element for a parameter of an operation to the given model group
	protected XSDElementDeclaration createXSDForOperationParameter(
			IDLInterface inInterface, String name, IDLType type, XSDModelGroup group) {
		// Primitive types are set on the element by the mapper. Any other type is cast to
		// IDLComplexType and looked up among the types already made, with the interface as
		// context. If no match is found, the element is added without a type.
		XSDElementDeclaration elDecl = EMFUtil.getXSDFactory()
				.createXSDElementDeclaration();

		elDecl.setName(name);

		if (type instanceof IDLPrimitiveType) {
			fMapper.setXSDTypeForIDLPrimitive((IDLPrimitiveType) type, elDecl);
		} else {
			XSDTypeDefinition typeDef = fMapper.searchForPrecreatedXSDType(
					(IDLComplexType) type, inInterface, fTypesMap);

			if (typeDef != null)
				elDecl.setTypeDefinition(typeDef);
		}
		XSDParticle particle = EMFUtil.getXSDFactory().createXSDParticle();
		// Appending to the group means the call order decides the position within the sequence.
		group.getContents().add(particle);
		particle.setContent(elDecl);

		return elDecl;
	}

	/**
	 * Builds the request element name, for example interface "Acct" at top level with operation
	 * "get" gives "Acct.get".
	 */
	protected String getNameOfOperationRequest(IDLInterface inInterface,
			IDLOperation inOp) {
		return getInterfaceName(inInterface) + INTERFACE_OPERATION_DELIMITER
				+ inOp.getName();
	}

	/**
	 * Same as the request name with "Response" appended, so the example above gives
	 * "Acct.getResponse".
	 */
	protected String getNameOfOperationResponse(IDLInterface inInterface,
			IDLOperation inOp) {
		return getInterfaceName(inInterface) + INTERFACE_OPERATION_DELIMITER
				+ inOp.getName() + RESPONSE_OPERATION_SUFFIX;
	}

	/**
	 * Joins the mapper's qualified prefix for the interface's enclosing node directly to the
	 * interface name. Unlike the type methods, it does not treat a null or "." prefix specially.
	 */
	protected String getInterfaceName(IDLInterface inInterface) {
		return fMapper.getQualifiedPrefixForType(inInterface.getTypeParent())
				+ inInterface.getName();
	}
}
