/*
 * Builds symbol URIs for the components of one message-set XSD schema and can record each URI,
 * with the component's EMF URI fragment, in the shared symbol table under the schema's file.
 * Global components get their URI from the inherited composeUriFor methods, keyed by the message
 * set name, target namespace and name. Local, anonymous and reference components walk up their EMF
 * containers: each gets the enclosing component's symbol (built with addToTable false) and appends
 * a "/-/" segment. Schemas included without a namespace (chameleon includes) have their global
 * components registered separately, together with the file they come from.
 */
package com.ibm.etools.msg.msgmodel.utilities.protocol;

import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Every getXxxSymbol method returns the URI and, when addToTable is true, also adds that URI with
 * the component's fragment under fMXSDFile; the container lookups only build strings, so a single
 * call adds at most one entry.
 */
public class MXSDPublicSymbolsAdapter extends MXSDPublicGlobalSymbolsAdapter implements
		IDependencyGraphConstants {

	/**
	 * The file whose symbol table receives every entry this adapter adds, including chameleon
	 * entries that come from other files.
	 */
	private IFile fMXSDFile;
	/**
	 * The schema that holds the components; its target namespace decides whether chameleon
	 * includes are processed.
	 */
	private XSDSchema fRootSchema;
	private MSetProtocolResolver fResolver;
	/**
	 * Found once in the constructor from the root schema and used as the first key of every global
	 * URI.
	 */
	private String fMSetName;

	/**
	 * Segment names for anonymous types; the symbol methods below append the same text as string
	 * literals.
	 */
	public static final String _LOCAL_COMPLEX_TYPE_TAG = "localComplexType"; //$NON-NLS-1$
	public static final String _LOCAL_SIMPLE_TYPE_TAG = "localSimpleType"; //$NON-NLS-1$

	public MXSDPublicSymbolsAdapter(IFile mxsdFile, XSDSchema rootSchema) {

		fRootSchema = rootSchema;
		fMXSDFile = mxsdFile;

		fResolver = new MSetProtocolResolver();
		fMSetName = MSGMessageSetUtils.getMessageSetNameFromEMFObject(fRootSchema);

	}

	/*
	 * The methods both check if the uri corresponds to chameleon namespace
	 * construct.
	 * 
	 */

	public static boolean isChameleonUri(String uri, IFile thisIFile) {
		if (uri != null) {
			// It start with the chameleon uri constructed
			if (uri.startsWith("_CHAMELEON_")) { //$NON-NLS-1$

				// in the uri above there is the file ifile fullpath name inside
				String thatIFileName = getChameleonUri(uri);

				// getChameleonUri never returns null once the prefix has matched, so in practice
				// this check only guards against a null file.
				if ((thatIFileName != null) && (thisIFile != null)) {
					return thatIFileName.equals(thisIFile.getFullPath().toString());

				}
			}
		}
		return false;
	}

	/**
	 * Since the remainder after the prefix is never null, this comes down to a prefix test: the
	 * bare string "_CHAMELEON_" also returns true, with an empty remainder.
	 */
	public static boolean isChameleonUri(String uri) {
		if (uri != null) {
			if (uri.startsWith("_CHAMELEON_")) { //$NON-NLS-1$

				// in the uri above there is the file ifile fullpath name inside
				String thatIFileName = getChameleonUri(uri);

				if (thatIFileName != null) {
					return true; // it is a valid chameleon uri

				}
			}
		}
		return false;
	}

	/**
	 * Returns the text after the "_CHAMELEON_" prefix, or null when the URI is null or lacks the
	 * prefix; the prefix is removed only once.
	 */
	public static String getChameleonUri(String uri) {
		String retVal = null;

		if (uri != null) {
			// It start with the chameleon uri constructed
			if (uri.startsWith("_CHAMELEON_")) { //$NON-NLS-1$

				// in the uri above there is the file ifile fullpath name inside
				retVal = uri.substring("_CHAMELEON_".length()); //$NON-NLS-1$

			}
		}
		return retVal;
	}

	/**
	 * Adds chameleon symbols for every global element, attribute, complex type, simple type, group
	 * and attribute group of each include that has no target namespace. Each entry is tied to the
	 * file of the included schema.
	 */
	public void incorporateChameleonNamespaces() {
		boolean isEmpty = true;

		// Both null and "" count as no namespace; in that case the method returns before touching
		// the includes.
		String rootNamespace = fRootSchema.getTargetNamespace();

		if (rootNamespace != null) {
			if (!"".equals(rootNamespace)) { //$NON-NLS-1$
				isEmpty = false;
			}
		}

		// chameleon includes only take a namespace when the root schema has one
		if (isEmpty) {
			return;
		}

		// call some kind of utility that will get all the include schemas that
		// have no target
		// namespace in the composition
		String mSetName = getMessageSetName();

		Iterator itrt;

		// Only direct include directives are listed here; imports and redefines are not handled by
		// this loop.
		itrt = XSDHelper.getSchemaHelper().getIncludes(fRootSchema).iterator();

		while (itrt.hasNext()) {
			XSDInclude anInclude = (XSDInclude) itrt.next();

			// The namespace is read from the resolved schema, as written in its file. Includes
			// that declare a non-empty namespace are skipped, because they are not chameleon.
			String namespace = anInclude.getResolvedSchema().getTargetNamespace();

			if (namespace != null) {
				if (!"".equals(namespace)) { //$NON-NLS-1$
					continue;
				}
			}

			// Symbols are taken from the incorporated schema and not from the resolved one, so the
			// names and namespaces read below are those of the schema as brought into the root.
			XSDSchema incSchema = anInclude.getIncorporatedSchema();
			// This file goes into each entry so the symbol table can tie the symbol to the
			// included file while it is stored under fMXSDFile.
			IFile parentIFile = MSGResourceHelper.getIFileFromEMFObject(incSchema);

			Iterator itr2;

			// get all the global element to here
			itr2 = XSDHelper.getSchemaHelper().getGlobalElements(incSchema).iterator();

			while (itr2.hasNext()) {
				XSDElementDeclaration ele = (XSDElementDeclaration) itr2.next();
				// The namespace comes from each component, not from rootNamespace, so each URI
				// carries whatever namespace the incorporated component reports.
				String newTNS = ele.getTargetNamespace();

				String ipc = composeUriForGlobalElement(mSetName, newTNS, ele.getName());
				addChameleonNamespacePublicSymbol(ipc, getURIFragment(ele), parentIFile);
			}

			// The remaining five loops repeat the element pattern for the other global component
			// kinds, each with its own compose method so the URI forms stay distinct.
			itr2 = XSDHelper.getSchemaHelper().getGlobalAttributes(incSchema).iterator();

			while (itr2.hasNext()) {
				XSDAttributeDeclaration theAttDecl = (XSDAttributeDeclaration) itr2.next();
				String newTNS = theAttDecl.getTargetNamespace();
				String ipc = composeUriForGlobalAttribute(mSetName, newTNS, theAttDecl.getName());

				addChameleonNamespacePublicSymbol(ipc, getURIFragment(theAttDecl), parentIFile);
			}

			itr2 = XSDHelper.getSchemaHelper().getGlobalComplexTypes(incSchema).iterator();

			while (itr2.hasNext()) {
				XSDComplexTypeDefinition theComplexTypeDef = (XSDComplexTypeDefinition) itr2.next();

				String newTNS = theComplexTypeDef.getTargetNamespace();

				String ipc = composeUriForGlobalComplexType(mSetName, newTNS, theComplexTypeDef
						.getName());

				addChameleonNamespacePublicSymbol(ipc, getURIFragment(theComplexTypeDef),
						parentIFile);
			}

			itr2 = XSDHelper.getSchemaHelper().getGlobalSimpleTypes(incSchema).iterator();

			while (itr2.hasNext()) {
				XSDSimpleTypeDefinition theSimpleTypeDef = (XSDSimpleTypeDefinition) itr2.next();

				String newTNS = theSimpleTypeDef.getTargetNamespace();

				String ipc = composeUriForGlobalSimpleType(mSetName, newTNS, theSimpleTypeDef
						.getName());
				addChameleonNamespacePublicSymbol(ipc, getURIFragment(theSimpleTypeDef),
						parentIFile);

			}

			itr2 = XSDHelper.getSchemaHelper().getGlobalGroups(incSchema).iterator();

			while (itr2.hasNext()) {
				XSDModelGroupDefinition theModelGroupDefinition = (XSDModelGroupDefinition) itr2
						.next();
				String newTNS = theModelGroupDefinition.getTargetNamespace();

				String ipc = composeUriForGlobalGroup(mSetName, newTNS, theModelGroupDefinition
						.getName());
				addChameleonNamespacePublicSymbol(ipc, getURIFragment(theModelGroupDefinition),
						parentIFile);
			}

			itr2 = XSDHelper.getSchemaHelper().getGlobalAttributeGroups(incSchema).iterator();

			while (itr2.hasNext()) {
				XSDAttributeGroupDefinition theAttributeGroupDefinition = (XSDAttributeGroupDefinition) itr2
						.next();
				String newTNS = theAttributeGroupDefinition.getTargetNamespace();

				String ipc = composeUriForGlobalAttributeGroup(mSetName, newTNS,
						theAttributeGroupDefinition.getName());
				addChameleonNamespacePublicSymbol(ipc,
						getURIFragment(theAttributeGroupDefinition), parentIFile);
			}
		}
	}

	public String getSchemaSymbol(XSDSchema xsdSchema, boolean addToTable) {

		// The URI comes from the file resource, not from the schema object; xsdSchema only
		// supplies the fragment that is stored.
		String ipcUri = MSGResourceHelper.getURIForResource(fMXSDFile);

		if (addToTable) {

			addPublicSymbol(ipcUri, getURIFragment(xsdSchema));

		}

		return ipcUri;

	}

	public String getMessageSymbol(MRMessage msgRoot, boolean addToTable) {

		// Stays empty when the message has no name, so callers get "" for unnamed messages.
		String ipcUri = ""; //$NON-NLS-1$

		String msgName = MRMessageHelper.getInstance().getMRMessageName(msgRoot);

		if (!"".equals(msgName))//$NON-NLS-1$
			ipcUri = composeUriForMessage(fMSetName, msgName);

		if (addToTable) {
			addPublicSymbol(composeUriForMessage(fMSetName, msgName), getURIFragment(msgRoot));
		}

		return ipcUri;
	}

	public String getGlobalElementSymbol(XSDElementDeclaration xsdEle, boolean addToTable) {

		String ipcUri = composeUriForGlobalElement(fMSetName, xsdEle.getTargetNamespace(), xsdEle
				.getName());

		if (addToTable) {
			addPublicSymbol(ipcUri, getURIFragment(xsdEle));
		}

		return ipcUri;

	}

	public String getLocalElementWithMRMBaseTypeSymbol(XSDElementDeclaration xsdEle,
			boolean addToTable) {

		return getLocalElementSymbol(xsdEle, addToTable);
	}

	public String getLocalElementSymbol(XSDElementDeclaration xsdElement, boolean addToTable) {

		// A local element's container is its particle, whose container is the model group;
		// anything else leaves the URI empty. Example: element b in namespace urn:x inside the
		// sequence of global type T gives T's symbol + "/-/sequence/-/element{urn:x}b".
		EObject parentContainer = xsdElement.eContainer().eContainer();
		String ipcUri = ""; //$NON-NLS-1$

		if (parentContainer instanceof XSDModelGroup) {
			ipcUri = appendSegment(getModelGroupSymbol((XSDModelGroup) parentContainer, false),
					"element", xsdElement); //$NON-NLS-1$
		}

		if (addToTable) {
			addPublicSymbol(ipcUri, getURIFragment(xsdElement));
		}

		return ipcUri;
	}

	public String getWildCardElementSymbol(XSDWildcard xsdElement, boolean addToTable) {

		// No name or namespace is appended, so every wildcard in the same model group gets the
		// same URI.
		EObject parentContainer = xsdElement.eContainer().eContainer();
		String ipcUri = ""; //$NON-NLS-1$

		if (parentContainer instanceof XSDModelGroup) {
			ipcUri = appendSegment(getModelGroupSymbol((XSDModelGroup) parentContainer, false),
					"any"); //$NON-NLS-1$
		}

		if (addToTable) {
			addPublicSymbol(ipcUri, getURIFragment(xsdElement));
		}

		return ipcUri;
	}

	public String getElementRefSymbol(XSDElementDeclaration elementRef, boolean addToTable) {

		EObject parentContainer = elementRef.eContainer().eContainer();
		String ipcUri = ""; //$NON-NLS-1$

		if (parentContainer instanceof XSDModelGroup) {
			// The segment is built from the resolved declaration, so it carries the referenced
			// element's namespace and name, not those of the reference object.
			ipcUri = appendSegment(getModelGroupSymbol((XSDModelGroup) parentContainer, false),
					"elementRef", elementRef.getResolvedElementDeclaration()); //$NON-NLS-1$
		}

		if (addToTable) {
			addPublicSymbol(ipcUri, getURIFragment(elementRef));
		}

		return ipcUri;
	}

	public String getGlobalAttributeSymbol(XSDAttributeDeclaration xsdAtt, boolean addToTable) {

		String ipcUri = composeUriForGlobalAttribute(fMSetName, xsdAtt.getTargetNamespace(), xsdAtt
				.getName());

		if (addToTable) {
			addPublicSymbol(ipcUri, getURIFragment(xsdAtt));
		}

		return ipcUri;
	}

	public String getLocalAttributeSymbol(XSDAttributeDeclaration xsdAtt, boolean addToTable) {

		String ipcUri = ""; //$NON-NLS-1$

		// Two levels up: the declaration sits in an attribute use, which sits in a complex type or
		// an attribute group. Other containers leave the URI empty.
		EObject parentContainer = xsdAtt.eContainer().eContainer();

		if (parentContainer instanceof XSDComplexTypeDefinition) {
			ipcUri = appendSegment(getComplexTypeSymbol((XSDComplexTypeDefinition) parentContainer,
					false), "attribute", xsdAtt.getResolvedAttributeDeclaration()); //$NON-NLS-1$
		} else if (parentContainer instanceof XSDAttributeGroupDefinition) {
			ipcUri = appendSegment(getGlobalAttributeGroupSymbol(
					(XSDAttributeGroupDefinition) parentContainer, false), "attribute", xsdAtt //$NON-NLS-1$
					.getResolvedAttributeDeclaration());
		}

		if (addToTable) {
			addPublicSymbol(ipcUri, getURIFragment(xsdAtt));
		}

		return ipcUri;
	}

	public String getWildCardAttributeSymbol(XSDWildcard xsdAtt, boolean addToTable) {

		String ipcUri = ""; //$NON-NLS-1$

		// Only one level up here: an anyAttribute wildcard belongs directly to the complex type or
		// attribute group.
		EObject parentContainer = xsdAtt.eContainer();

		if (parentContainer instanceof XSDComplexTypeDefinition) {
			ipcUri = appendSegment(getComplexTypeSymbol((XSDComplexTypeDefinition) parentContainer,
					false), "anyAttribute"); //$NON-NLS-1$
		} else if (parentContainer instanceof XSDAttributeGroupDefinition) {
			ipcUri = appendSegment(getGlobalAttributeGroupSymbol(
					(XSDAttributeGroupDefinition) parentContainer, false), "anyAttribute"); //$NON-NLS-1$
		}

		if (addToTable) {
			addPublicSymbol(ipcUri, getURIFragment(xsdAtt));
		}

		return ipcUri;
	}

	public String getAttributeRefSymbol(XSDAttributeDeclaration attRef, boolean addToTable) {

		String ipcUri = ""; //$NON-NLS-1$

		EObject parentContainer = attRef.eContainer().eContainer();

		if (parentContainer instanceof XSDComplexTypeDefinition) {
			// As with element references, the segment names the resolved attribute, so references
			// to the same global attribute in one type produce the same URI.
			ipcUri = appendSegment(getComplexTypeSymbol((XSDComplexTypeDefinition) parentContainer,
					false), "attributeRef", attRef.getResolvedAttributeDeclaration()); //$NON-NLS-1$
		} else if (parentContainer instanceof XSDAttributeGroupDefinition) {
			ipcUri = appendSegment(getGlobalAttributeGroupSymbol(
					(XSDAttributeGroupDefinition) parentContainer, false), "attributeRef", attRef //$NON-NLS-1$
					.getResolvedAttributeDeclaration());
		}

		if (addToTable) {
			addPublicSymbol(ipcUri, getURIFragment(attRef));
		}

		return ipcUri;
	}

	public String getGlobalSimpleTypeSymbol(XSDSimpleTypeDefinition xsdSimpleTypeDef,
			boolean addToTable) {

		String ipcUri = composeUriForGlobalSimpleType(fMSetName,
				xsdSimpleTypeDef.getTargetNamespace(), xsdSimpleTypeDef.getName());

		if (addToTable) {
			addPublicSymbol(ipcUri, getURIFragment(xsdSimpleTypeDef));
		}

		return ipcUri;

	}

	public String getLocalSimpleTypeSymbol(XSDSimpleTypeDefinition xsdSimpleTypeDef,
			boolean addToTable) {

		String ipcUri = ""; //$NON-NLS-1$

		// Only an anonymous type placed directly in an element or attribute gets a symbol. Any
		// other container, such as a union member or list item type, leaves the URI "".
		EObject parentContainer = xsdSimpleTypeDef.eContainer();

		if (parentContainer instanceof XSDElementDeclaration) {

			XSDElementDeclaration ele = (XSDElementDeclaration) parentContainer;
			// Global and local elements give different bases: a global element's URI comes
			// straight from the message set name, while a local one is found by walking its model
			// groups.
			if (XSDHelper.getElementDeclarationHelper().isGlobalElement(ele)) {

				ipcUri = appendSegment(getGlobalElementSymbol(ele, false),
						"localSimpleType"); //$NON-NLS-1$
			} else if (XSDHelper.getElementDeclarationHelper().isLocalElement(ele)) {
				ipcUri = appendSegment(getLocalElementSymbol(ele, false),
						"localSimpleType"); //$NON-NLS-1$
			}

		}

		else if (parentContainer instanceof XSDAttributeDeclaration) {

			XSDAttributeDeclaration theAttDecl = (XSDAttributeDeclaration) parentContainer;

			if (XSDHelper.getAttributeDeclarationHelper().isGlobalAttribute(theAttDecl)) {

				ipcUri = appendSegment(getGlobalAttributeSymbol(theAttDecl, false),
						"localSimpleType"); //$NON-NLS-1$
			} else if (XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(theAttDecl)) {

				ipcUri = appendSegment(getLocalAttributeSymbol(theAttDecl, false),
						"localSimpleType"); //$NON-NLS-1$
			}
		}

		if (addToTable) {
			addPublicSymbol(ipcUri, getURIFragment(xsdSimpleTypeDef));
		}

		return ipcUri;
	}

	public String getGlobalComplexTypeSymbol(XSDComplexTypeDefinition xsdCompDef, boolean addToTable) {

		String ipcUri = composeUriForGlobalComplexType(fMSetName, xsdCompDef.getTargetNamespace(),
				xsdCompDef.getName());

		if (addToTable) {
			addPublicSymbol(ipcUri, getURIFragment(xsdCompDef));
		}

		return ipcUri;

	}

	/**
	 * Local and anonymous complex types can have attributes and groups too. This dispatch lets
	 * those callers get the right base either way without adding to the table.
	 */
	private String getComplexTypeSymbol(XSDComplexTypeDefinition xsdCompDef, boolean addToTable) {

		// We could get either a global or local complex type def, so check for
		// global first
		if (XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(xsdCompDef)) {
			return getGlobalComplexTypeSymbol(xsdCompDef, addToTable);
		}

		return getLocalComplexTypeSymbol(xsdCompDef, addToTable);
	}

	public String getLocalComplexTypeSymbol(XSDComplexTypeDefinition xsdCompDef, boolean addToTable) {

		String ipcUri = ""; //$NON-NLS-1$

		// An anonymous complex type is supported only directly under an element; under any other
		// container the URI is "".
		EObject parentContainer = xsdCompDef.eContainer();

		if (parentContainer instanceof XSDElementDeclaration) {

			XSDElementDeclaration ele = (XSDElementDeclaration) parentContainer;
			if (XSDHelper.getElementDeclarationHelper().isGlobalElement(ele)) {

				ipcUri = appendSegment(getGlobalElementSymbol(ele, false),
						"localComplexType"); //$NON-NLS-1$
			} else if (XSDHelper.getElementDeclarationHelper().isLocalElement(ele)) {
				ipcUri = appendSegment(getLocalElementSymbol(ele, false),
						"localComplexType"); //$NON-NLS-1$
			}
		}

		if (addToTable) {
			addPublicSymbol(ipcUri, getURIFragment(xsdCompDef));
		}

		return ipcUri;
	}

	/**
	 * Builds base + "/-/" + name + "{ns}" + localName, with empty braces when the namespace is
	 * null or "". Example: base "B", name "attribute", no namespace, local name "id" gives
	 * "B/-/attribute{}id".
	 */
	private String appendSegment(String baseSymbol, String name, XSDNamedComponent comp) {

		String fullUri;
		String targetNS = comp.getTargetNamespace();

		if ((targetNS != null) && !"".equals(targetNS)) { //$NON-NLS-1$

			fullUri = new StringBuffer().append(baseSymbol).append("/-/")//$NON-NLS-1$
					.append(name).append("{").append(comp.getTargetNamespace()) //$NON-NLS-1$
					.append("}").append(comp.getName()).toString(); //$NON-NLS-1$

		} else {

			fullUri = new StringBuffer().append(baseSymbol).append("/-/")//$NON-NLS-1$
					.append(name).append("{}").append(comp.getName()).toString(); //$NON-NLS-1$

		}

		return fullUri;
	}

	/**
	 * Segment with no braces, used for compositors, wildcards and anonymous types, which have no
	 * name of their own.
	 */
	private String appendSegment(String baseSymbol, String name) {

		String fullUri;
		fullUri = new StringBuffer().append(baseSymbol).append("/-/").append(name).toString();//$NON-NLS-1$ 

		return fullUri;
	}

	public String getGlobalAttributeGroupSymbol(XSDAttributeGroupDefinition xsdAttGroupDef,
			boolean addToTable) {

		String ipcUri = composeUriForGlobalAttributeGroup(fMSetName, xsdAttGroupDef
				.getTargetNamespace(), xsdAttGroupDef.getName());

		if (addToTable) {
			addPublicSymbol(ipcUri, getURIFragment(xsdAttGroupDef));
		}

		return ipcUri;

	}

	public String getAttributeGroupRefSymbol(XSDAttributeGroupDefinition xsdAttGroupDef,
			boolean addToTable) {

		String ipcUri = ""; //$NON-NLS-1$

		// An attribute group reference sits directly in the complex type or attribute group that
		// uses it, so one eContainer step is enough.
		EObject parentContainer = xsdAttGroupDef.eContainer();

		if (parentContainer instanceof XSDComplexTypeDefinition) {
			ipcUri = appendSegment(getComplexTypeSymbol((XSDComplexTypeDefinition) parentContainer,
					false), "attributeGroupRef", xsdAttGroupDef //$NON-NLS-1$
					.getResolvedAttributeGroupDefinition());
		} else if (parentContainer instanceof XSDAttributeGroupDefinition) {
			ipcUri = appendSegment(getGlobalAttributeGroupSymbol(
					(XSDAttributeGroupDefinition) parentContainer, false), "attributeGroupRef", //$NON-NLS-1$
					xsdAttGroupDef.getResolvedAttributeGroupDefinition());
		}

		if (addToTable) {
			addPublicSymbol(ipcUri, getURIFragment(xsdAttGroupDef));
		}

		return ipcUri;
	}

	public String getGlobalGroupSymbol(XSDModelGroupDefinition xsdModGroupDef, boolean addToTable) {

		String ipcUri = composeUriForGlobalGroup(fMSetName, xsdModGroupDef.getTargetNamespace(),
				xsdModGroupDef.getName());

		if (addToTable) {
			addPublicSymbol(ipcUri, getURIFragment(xsdModGroupDef));
		}

		return ipcUri;
	}

	public String getGroupRefSymbol(XSDModelGroupDefinition xsdModGroupDef, boolean addToTable) {

		String ipcUri = ""; //$NON-NLS-1$

		// A group reference is held by a particle, so two steps reach the complex type or the
		// model group that contains it.
		EObject parentContainer = xsdModGroupDef.eContainer().eContainer();

		if (parentContainer instanceof XSDComplexTypeDefinition) {
			ipcUri = appendSegment(getComplexTypeSymbol((XSDComplexTypeDefinition) parentContainer,
					false), "groupRef", xsdModGroupDef.getResolvedModelGroupDefinition()); //$NON-NLS-1$
		} else if (parentContainer instanceof XSDModelGroup) {
			ipcUri = appendSegment(getModelGroupSymbol((XSDModelGroup) parentContainer, false),
					"groupRef", xsdModGroupDef.getResolvedModelGroupDefinition()); //$NON-NLS-1$
		}

		if (addToTable) {
			addPublicSymbol(ipcUri, getURIFragment(xsdModGroupDef));
		}

		return ipcUri;
	}

	public String getModelGroupSymbol(XSDModelGroup xsdModGroup, boolean addToTable) {

		// Recursive: a group inside a particle appends its compositor name (sequence, choice or
		// all) to the symbol of the enclosing type or group. Example: a sequence inside a choice
		// inside global type T gives T's symbol + "/-/choice/-/sequence".
		EObject parentContainer = xsdModGroup.eContainer();
		String ipcUri = ""; //$NON-NLS-1$

		if (parentContainer instanceof XSDModelGroupDefinition) {
			// The top group of a named group definition takes the definition's global symbol
			// unchanged, with no compositor segment.
			ipcUri = getGlobalGroupSymbol((XSDModelGroupDefinition) parentContainer, false);
		} else if (parentContainer instanceof XSDParticle) {
			EObject particleContainer = parentContainer.eContainer();

			if (particleContainer instanceof XSDComplexTypeDefinition) {
				ipcUri = appendSegment(getComplexTypeSymbol(
						(XSDComplexTypeDefinition) particleContainer, false), xsdModGroup
						.getCompositor().getName());
			} else if (particleContainer instanceof XSDModelGroup) {
				ipcUri = appendSegment(getModelGroupSymbol((XSDModelGroup) particleContainer, false),
						xsdModGroup.getCompositor().getName());
			}
		}

		if (addToTable) {
			addPublicSymbol(ipcUri, getURIFragment(xsdModGroup));
		}

		return ipcUri;
	}

	protected String getURIFragment(EObject eObject) {
		// The object must belong to a resource, because eResource() returns null for a detached
		// EMF object and the call would then fail.
		return eObject.eResource().getURIFragment(eObject);
	}

	public String getMessageSetName() {
		return fMSetName;
	}

	/**
	 * Add a public symbol of a chameleon namespace parent schema
	 * 
	 * @param uri
	 *            the symbol
	 * @param fragment
	 *            the fragment
	 * @param parentIFile
	 *            the file of the included schema
	 */

	private void addChameleonNamespacePublicSymbol(String uri, String fragment, IFile parentIFile) {

		// The entry is stored under this adapter's file, while parentIFile records where the
		// component is really defined.
		SymbolTableHelper.getInstance().addChameleonNamespacePublicSymbol(fMXSDFile, uri, fragment,
				parentIFile, true);
	}

	/**
	 * Add a public symbol
	 * 
	 * @param uri
	 *            the symbol
	 * @param fragment
	 *            the fragment
	 */

	private void addPublicSymbol(String uri, String fragment) {

		// Every table entry from the getXxxSymbol methods goes through here, so all of them are
		// keyed by fMXSDFile.
		SymbolTableHelper.getInstance().addPublicSymbol(fMXSDFile, uri, fragment);
	}

}
