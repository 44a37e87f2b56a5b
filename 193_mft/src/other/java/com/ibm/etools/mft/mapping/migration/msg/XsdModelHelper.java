/*
 * Resolves XSD message models for mapping migration. It loads the mapped object behind a URI and
 * records its MessageKind in metadata for later path building. It also walks XSD content to turn
 * ESQL field terms into MappablePath steps. Message headers come from one fixed schema: a named
 * header element is found inside a model group, and further terms are resolved below it. Both
 * resolvers belong to the single shared instance and keep per-call state in fields reset at the
 * start of each call, so one call must finish before another starts.
 */
package com.ibm.etools.mft.mapping.migration.msg;

import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;
import com.ibm.etools.mft.builder.xsi.xsdwalker.XSDContentWalker;
import com.ibm.etools.mft.mapping.migration.AbstractModelHelperDelegate;
import com.ibm.etools.mft.mapping.migration.GlobalResourceManager;
import com.ibm.etools.mft.mapping.migration.MappablePath;
import com.ibm.etools.mft.mapping.migration.MfmapModelHelper;
import com.ibm.etools.mft.mapping.migration.MsgmapModelHelper;
import com.ibm.etools.mft.mapping.migration.common.ModelHelperDispatcher;
import com.ibm.etools.mft.mapping.migration.expr.EsqlPath;
import com.ibm.etools.mft.mapping.migration.expr.ExpressionHelper;
import com.ibm.etools.mft.mapping.migration.log.LogEntryType;
import com.ibm.etools.mft.mapping.migration.log.MigrationException;
import com.ibm.etools.mft.mapping.migration.log.MigrationLogger;
import com.ibm.etools.mft.model.mfmap.MappingResource;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.util.XSDConstants;

public class XsdModelHelper extends AbstractModelHelperDelegate {
	public static final String copyright = "Licensed Material - Property of IBM "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corp. 2002, 2009 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with "
			+ "IBM Corp.";

	/**
	 * Single shared instance; the constructor is private, so every caller shares the two resolvers
	 * created there.
	 */
	public static final XsdModelHelper INSTANCE = new XsdModelHelper();

	/**
	 * loadNamedHeader reads the first root object of this resource as the XSDSchema that defines
	 * the headers.
	 */
	private static final String HEADER_DEFINITION_FILE = "platform:/plugin/com.ibm.etools.mft.msg.headers/MessageHeaders.xsd";

	/**
	 * Model group whose named descendants are the header elements looked up by name.
	 */
	private static final String GROUP__PROPERTY_AND_MESSAGE = "ComIbmPropertyAndMessage";

	private static final String HEADER__PROPERTIES = "Properties";

	/**
	 * Key under which loadMappable stores the MessageKind; createBasePath and getMessageKind read
	 * it back.
	 */
	private static final String MD__MESSAGE_KIND = "XSD.messageKind";

	private RelativePathResolver relativePathResolver;

	private ChildPathResolver childPathResolver;

	private XsdModelHelper() {
		relativePathResolver = new RelativePathResolver();
		childPathResolver = new ChildPathResolver();
	}

	/**
	 * An MRMessage gives its element declaration with kind PROPERTY_AND_BODY. An element whose
	 * resolved type is a top-level user type gives that type with kind COMPLEX_TYPE or
	 * SIMPLE_TYPE. A global element with a local or built-in type gives the element with kind
	 * ELEMENT. A local element throws an INFO MigrationException carrying its qualified name. Any
	 * other class returns null and leaves metaData unchanged.
	 */
	protected EObject loadMappable(String reference, Map metaData) {
		Object mappable = null;
		URI uri = URI.createURI(reference);
		EObject object = GlobalResourceManager.INSTANCE.loadObject(uri);
		if (object.eClass() == MSGCoreModelPackage.eINSTANCE.getMRMessage()) {
			mappable = MRMessageHelper.getInstance().getXSDElementDeclaration(
					(MRMessage) object);
			metaData.put(MD__MESSAGE_KIND,
					MessageKind.PROPERTY_AND_BODY_LITERAL);
		}
		else if (object.eClass() == XSDPackage.eINSTANCE
				.getXSDElementDeclaration()) {
			// Element references are followed to their declaration so the type and global tests
			// apply to the referenced element.
			XSDElementDeclaration resolved = ((XSDElementDeclaration) object)
					.getResolvedElementDeclaration();
			XSDTypeDefinition type = resolved.getTypeDefinition();
			// The type test comes first, so a global element with a named user type is mapped
			// through its type rather than the element.
			if (isGlobal(type)) {
				mappable = type;
				metaData.put(MD__MESSAGE_KIND,
						(type instanceof XSDComplexTypeDefinition) ? MessageKind.COMPLEX_TYPE_LITERAL
								: MessageKind.SIMPLE_TYPE_LITERAL);
			}
			else if (!resolved.isGlobal()) {
				AbstractModelHelperDelegate dispatcher = ModelHelperDispatcher.INSTANCE
						.getModelHelperForMappable(resolved);
				Object args[] = new Object[] { dispatcher
						.getQName(resolved) };
				throw new MigrationException(
						LogEntryType.INFO,
						104,
						args, true);
			}
			else {
				mappable = resolved;
				metaData.put(MD__MESSAGE_KIND, MessageKind.ELEMENT_LITERAL);
			}
		}
		return (EObject) mappable;
	}

	protected EObject loadMappable(MappingResource resource, Map metaData) {
		return loadMappable(resource.getUri(), metaData);
	}

	/**
	 * Element and type kinds flag the path with setIgnoreRootMappable; PROPERTY_AND_BODY, or no
	 * kind at all, leaves the path unflagged.
	 */
	protected MappablePath createBasePath(EObject mappable, Map metaData) {
		MappablePath basePath = new MappablePath(mappable, metaData);
		MessageKind kind = (MessageKind) metaData.get(MD__MESSAGE_KIND);
		if (kind == MessageKind.ELEMENT_LITERAL
				|| kind == MessageKind.COMPLEX_TYPE_LITERAL
				|| kind == MessageKind.SIMPLE_TYPE_LITERAL) {
			basePath.setIgnoreRootMappable();
		}
		return basePath;
	}

	public MappablePath resolve(MappablePath path, List terms) {
		return relativePathResolver.resolve(path, terms);
	}

	public String getName(EObject component) {
		if (XSDPackage.eINSTANCE.getXSDNamedComponent().isInstance(component)) {
			return ((XSDNamedComponent) component).getName();
		}
		return null;
	}

	/**
	 * With a target namespace the result is prefix:name. The prefix comes from the mfmap namespace
	 * mapping, falling back to a newly added ESQL namespace constant. If both are null, ERROR 134
	 * is logged and String.valueOf makes the text start with "null:". For example, name Order with
	 * prefix ns1 gives "ns1:Order". Components that are not named return null.
	 */
	public String getQName(EObject component) {
		if (XSDPackage.eINSTANCE.getXSDNamedComponent().isInstance(component)) {
			XSDNamedComponent namedComp = (XSDNamedComponent) component;
			String name = namedComp.getName();
			String namespaceName = namedComp.getTargetNamespace();
			if (namespaceName != null) {
				String prefix = MfmapModelHelper.INSTANCE
						.getPrefixForNamespace(namespaceName);
				if (prefix == null) {
					prefix = MsgmapModelHelper.INSTANCE
							.addEsqlNsconstAsPrefix(namespaceName);
				}
				if (prefix == null) {
					Object args[] = new Object[] { namespaceName,
							name };
					MigrationLogger.INSTANCE
							.log(LogEntryType.ERROR, 134,
									args);
				}
				name = new StringBuilder(String.valueOf(prefix)).append(":").append(name)
						.toString();
			}
			return name;
		}
		return null;
	}

	/**
	 * Only the name of a simple type is compared, giving 0 for boolean through 9 for time in the
	 * order checked. A restriction with its own name, a complex type or any other name gives -1.
	 */
	public int getNormalizedSimpleType(EObject ownedPath) {
		XSDTypeDefinition type = ((XSDFeature) ownedPath).getType();
		if (type.eClass() == XSDPackage.eINSTANCE.getXSDSimpleTypeDefinition()) {
			String typeName = ((XSDSimpleTypeDefinition) type).getName();
			if (typeName.equals("boolean")) {
				return 0;
			}
			if (typeName.equals("date")) {
				return 1;
			}
			if (typeName.equals("dateTime")) {
				return 2;
			}
			if (typeName.equals("decimal")) {
				return 3;
			}
			if (typeName.equals("float")) {
				return 4;
			}
			if (typeName.equals("duration")) {
				return 5;
			}
			if (typeName.equals("hexBinary")) {
				return 6;
			}
			if (typeName.equals("int")) {
				return 7;
			}
			if (typeName.equals("string")) {
				return 8;
			}
			if (typeName.equals("time")) {
				return 9;
			}
		}
		return -1;
	}

	/**
	 * Only an element declaration qualifies: after resolving references it must be global or have
	 * a top-level user-defined type.
	 */
	public boolean isValidSubmapArgument(EObject part) {
		if (part.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
			XSDElementDeclaration element = ((XSDElementDeclaration) part)
					.getResolvedElementDeclaration();
			if (element.isGlobal()
					|| isGlobal(element.getTypeDefinition())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Takes the first XSDSchema among the roots of the object's resource and returns its target
	 * namespace.
	 */
	public String getNamespaceName(EObject object) {
		XSDSchema schema = (XSDSchema) EcoreUtil.getObjectByType(object
				.eResource().getContents(), XSDPackage.eINSTANCE
				.getXSDSchema());
		return schema.getTargetNamespace();
	}

	public MessageKind getMessageKind(MappablePath part) {
		return (MessageKind) part.getMetaData(MD__MESSAGE_KIND);
	}

	public MappablePath loadPropertiesHeader() {
		MappablePath basePath = loadNamedHeader(HEADER__PROPERTIES);
		return basePath.complete();
	}

	/**
	 * Gives one completed path per named child reached under the Properties header, each extending
	 * the header's path.
	 */
	public List loadMessageProperties() {
		MappablePath propertiesHeader = loadNamedHeader(HEADER__PROPERTIES);
		return childPathResolver.resolveAllChildren(propertiesHeader);
	}

	/**
	 * The parsed reference's identifier names the header, and its terms are then matched below
	 * that header. For identifier H with terms [A, B], header H is loaded, then A is matched in
	 * H's content and B in A's.
	 */
	public MappablePath loadHeaderElement(String rootElement) {
		EsqlPath fieldPath = ExpressionHelper.INSTANCE.parseFieldReference(
				rootElement, 0);
		String header = fieldPath.getIdentifier();
		List terms = fieldPath.getTerms();
		MappablePath namedHeader = loadNamedHeader(header);
		return relativePathResolver.resolve(namedHeader, terms);
	}

	/**
	 * Returns the first named component in the group whose name is headerName, or null when none
	 * matches.
	 */
	private MappablePath loadNamedHeader(String headerName) {
		URI uri = URI.createURI(HEADER_DEFINITION_FILE);
		XSDSchema schema = (XSDSchema) GlobalResourceManager.INSTANCE
				.loadResource(uri).getContents().get(0);
		XSDModelGroupDefinition group = schema
				.resolveModelGroupDefinition(GROUP__PROPERTY_AND_MESSAGE);
		MappablePath header = childPathResolver.resolveChild(group, headerName);
		return header;
	}

	// A type is global when it is a top-level schema type that is not one of
	// the built-in schema-for-schema types.
	private boolean isGlobal(XSDTypeDefinition type) {
		// The container must be the schema itself, so an anonymous type nested in an element is
		// never global; a null schema-for-schema type list also counts as not global.
		EObject parent = type.eContainer();
		if (parent instanceof XSDSchema) {
			XSDSchema schema = (XSDSchema) parent;
			EList schemaTypes = schema.getSchemaForSchema()
					.getTypeDefinitions();
			if (schemaTypes == null || schemaTypes.contains(type)) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Routes each component the walker reaches back to this handler. References are resolved
	 * first, so declarations arrive at handleNamedComponent and groups at
	 * handleAnonymousComponent. Subclasses override handleNamedComponent to match, stop or
	 * descend. Wildcards, identity constraints and simple types are not walked, so nothing below
	 * them is reported.
	 */
	private static abstract class AbstractXsdHandler implements
			IXSDModelHandler {
		private final XSDContentWalker walker;

		public AbstractXsdHandler() {
			super();
			walker = new XSDContentWalker(this);
		}

		public void handleAttributeUse(XSDAttributeUse use) {
			walker.walkAttributeUse(use);
		}

		public void handleParticle(XSDParticle particle) {
			walker.walkParticle(particle);
		}

		/**
		 * For a non-circular type derived by extension, a complex base type other than anyType is
		 * handled first, recursively. Inherited content is thus met before the type's own content,
		 * which matters for first-match and sibling order.
		 */
		public void handleComplexTypeDefinition(XSDComplexTypeDefinition type) {
			if (!type.isCircular()
					&& type.getDerivationMethod() == XSDDerivationMethod.EXTENSION_LITERAL) {
				XSDTypeDefinition baseType = type.getBaseTypeDefinition();
				if (baseType.eClass() == XSDPackage.eINSTANCE
						.getXSDComplexTypeDefinition()
						&& !XSDConstants.isAnyType(baseType)) {
					handleComplexTypeDefinition((XSDComplexTypeDefinition) baseType);
				}
			}
			walker.walkComplexTypeDefinition(type);
		}

		public void handleIdentityConstraintDefinition(
				XSDIdentityConstraintDefinition identityConstraintDefinition) {
			// do nothing
		}

		public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition type) {
			// do nothing
		}

		/**
		 * The abort flag is cleared first because stopWalking in an earlier run leaves it set.
		 */
		protected void startWalking(XSDConcreteComponent start) {
			walker.setAbortFlag(false);
			walker.walkConcreteComponent(start);
		}

		protected void stopWalking() {
			walker.setAbortFlag(true);
		}

		public void handleAttributeDeclaration(
				XSDAttributeDeclaration attributeDeclaration) {
			handleNamedComponent(attributeDeclaration
					.getResolvedAttributeDeclaration());
		}

		public void handleAttributeGroupDefinition(
				XSDAttributeGroupDefinition attributeGroupDefinition) {
			handleAnonymousComponent(attributeGroupDefinition
					.getResolvedAttributeGroupDefinition());
		}

		public void handleAttributeWildcard(XSDWildcard attributeWildcard) {
			// do nothing
		}

		public void handleElementDeclaration(
				XSDElementDeclaration elementDeclaration) {
			handleNamedComponent(elementDeclaration
					.getResolvedElementDeclaration());
		}

		public void handleElementWildcard(XSDWildcard elementWildcard) {
			// do nothing
		}

		public void handleModelGroup(XSDModelGroup group) {
			handleAnonymousComponent(group);
		}

		public void handleModelGroupDefinition(
				XSDModelGroupDefinition groupDefinition) {
			handleAnonymousComponent(groupDefinition
					.getResolvedModelGroupDefinition());
		}

		protected void handleAnonymousComponent(XSDConcreteComponent component) {
			walker.walkConcreteComponent(component);
		}

		protected void handleNamedComponent(XSDNamedComponent component) {
			walker.walkConcreteComponent(component);
		}
	}

	/**
	 * Reports named components reachable from the start without descending into them, because its
	 * handleNamedComponent override never calls the walker.
	 */
	private static class ChildPathResolver extends AbstractXsdHandler {
		private String childName;

		private MappablePath base;

		private Set leadingSiblings;

		private List childPaths;

		/**
		 * Named components met before the match go into leadingSiblings, which are passed to the
		 * new path. With children A, B, C and name C, the result is a path for C with siblings {A,
		 * B}. The walk stops at the first match; with no match the result is null.
		 */
		public MappablePath resolveChild(XSDConcreteComponent parent,
				String name) {
			this.base = null;
			this.childName = name;
			this.leadingSiblings = new HashSet();
			this.childPaths = new LinkedList();
			startWalking(parent);
			return (childPaths.isEmpty()) ? null : (MappablePath) childPaths
					.get(0);
		}

		/**
		 * With childName null, each named component reached becomes a copy of basePath with that
		 * component pushed and completed. leadingSiblings is not reset because this mode never
		 * reads it.
		 */
		public List resolveAllChildren(MappablePath basePath) {
			this.base = basePath;
			this.childName = null;
			this.childPaths = new LinkedList();
			XSDConcreteComponent parent = (XSDConcreteComponent) basePath
					.peek();
			startWalking(parent);
			return childPaths;
		}

		protected void handleNamedComponent(XSDNamedComponent component) {
			if (childName != null) {
				if (childName.equals(component.getName())) {
					MappablePath path = new MappablePath(component,
							leadingSiblings);
					childPaths.add(path.complete());
					stopWalking();
				}
				else {
					leadingSiblings.add(component);
				}
			}
			else {

				MappablePath path = new MappablePath(base);
				path.push(component);
				childPaths.add(path.complete());
			}
		}
	}

	/**
	 * Matches EsqlPath.Term objects one at a time against named components, descending from the
	 * base path's last step into each match.
	 */
	private static class RelativePathResolver extends AbstractXsdHandler {
		private List path;

		private MappablePath xsdPath;

		/**
		 * Terms are copied, so removing matched terms leaves the caller's list intact. The result
		 * is completed only when every term matches. If the walk ends with terms left, the path is
		 * returned uncompleted, holding only the steps matched so far.
		 */
		public MappablePath resolve(MappablePath basePath, List path) {
			this.xsdPath = new MappablePath(basePath);
			if (path == null || path.size() == 0) {
				return xsdPath.complete();
			}
			this.path = new ArrayList(path);
			XSDConcreteComponent base = (XSDConcreteComponent) basePath.peek();
			startWalking(base);
			return xsdPath;
		}

		/**
		 * A match needs an equal name and, when the term has a namespace URI, an equal target
		 * namespace. A match pushes the component with the term's index and consumes the term. The
		 * walk descends into the match only while terms remain. Non-matching named components are
		 * never entered, so each term can match only a child of the previous match.
		 */
		protected void handleNamedComponent(XSDNamedComponent component) {
			if (path.size() == 0) {
				stopWalking();
				return;
			}
			EsqlPath.Term term = (EsqlPath.Term) path.get(0);
			boolean matches = term.name.equals(component.getName());
			if (term.nsUri != null) {
				String targetNs = component.getTargetNamespace();
				matches = matches
						&& MfmapModelHelper.INSTANCE.stringsEqual(targetNs,
								term.nsUri);
			}
			if (matches) {
				xsdPath.push(component, term.index);
				path.remove(0);
				if (path.size() == 0) {
					xsdPath.complete();
					stopWalking();
				}
				else {
					super.handleNamedComponent(component);
				}
			}
		}
	}
}
