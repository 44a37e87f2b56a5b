package com.ibm.etools.mft.mapping.builder;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.mapping.xsd.XSDGroupVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.IMQHeaders;
import com.ibm.etools.rdbschema.RDBColumn;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Provides basic utility methods that allow validators to determine 
 * the characteristics of certain types of objects.
 */
public class MapValidationHelper {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static final String GROUP_HEADERS_NAME = "ComIbmMessageHeaders"; //$NON-NLS-1$
	private static final String GROUP_HTTP_HEADERS_NAME = "ComIbmHTTPMessageHeaders"; //$NON-NLS-1$
	private static final String GROUP_MQ_HEADERS_NAME = "ComIbmMQMessageHeaders"; //$NON-NLS-1$
	private static final String LOCAL_ENVORINMENT_ELEMENT_NAME = "LocalEnvironment"; //$NON-NLS-1$
	private static final String PROPERTIES_ELEMENT_NAME = "Properties"; //$NON-NLS-1$

	private static final String PROPERTIES_TYPE_NAME = "PropertiesType"; //$NON-NLS-1$

	/**
	 * Returns the mappable referenced by the last path segment of the expression.
	 * 
	 * @param expr The expression being tested
	 * 
	 * @return The mappable of the last segment, the expression's own mappable if it
	 *         has no further segments, or null if the expression or its mappable is null.
	 */
	public static Object getMreMappable(MappableReferenceExpression expr) {
		if (expr == null) {
			return null;
		}
		EObject mappable = expr.getMappable();
		if (mappable != null) {
			// The segments form a chain from the expression onward; the last non-null link's
			// mappable wins, even if that mappable is null.
			MapPathSegment segment = (MapPathSegment) expr.getNextSegment();
			while (segment != null) {
				mappable = segment.getMappable();
				segment = (MapPathSegment) segment.getNextSegment();
			}
		}
		return mappable;
	}

	public static XSDComponent getRootMappable(EditDomain domain, IMsgMapRoot root) {
		MessageHandle handle = root.getHandle();
		EObject mappable;
		// For header-plus-body and property-plus-body messages the body part is used as the root,
		// so validation works on the body rather than the assembly wrapper.
		if (handle.getMessageKind() == MessageKind.HEADERS_AND_BODY_LITERAL
				|| handle.getMessageKind() == MessageKind.PROPERTY_AND_BODY_LITERAL) {
			mappable = domain.getMessageBody(root);
		} else {
			mappable = domain.getMappable(handle);
		}

		// The cast assumes the domain always yields an XSD component or null; any other mappable
		// throws ClassCastException.
		return (XSDComponent) mappable;
	}

	/**
	 * Determines if an XSDAttributeDeclaration has a global type definition rather
	 * than an anonymous type definition, e.g.,
	 * 
	 * <xsd:attribute name="x"> <xsd:complexType> </xsd:complexType>
	 * </xsd:attribute>
	 * 
	 * @param attr
	 * @return true if the attribute has a type definition and no anonymous type, false otherwise.
	 */
	public static boolean hasGlobalType(XSDAttributeDeclaration attr) {
		// An anonymous type means the type is local, and a missing type leaves nothing to call
		// global, so both give false.
		if (attr.getAnonymousTypeDefinition() != null || attr.getTypeDefinition() == null) {
			return false;
		}

		return true;
	}

	/**
	 * Determines if an XSDElementDeclaration has a global type definition rather
	 * than an anonymous type definition, e.g.,
	 * 
	 * <xsd:element name="x"> <xsd:complexType> </xsd:complexType>
	 * </xsd:element>
	 * 
	 * @param el
	 * @return true if the element has a type definition and no anonymous type, false otherwise.
	 */
	public static boolean hasGlobalType(XSDElementDeclaration el) {
		if (el.getAnonymousTypeDefinition() != null || el.getTypeDefinition() == null) {
			return false;
		}

		return true;
	}

	/**
	 * 
	 * Description: Determines whether the mappable object is a "Complex" object.
	 * 
	 * Parameters: EditDomain domain Object mappable
	 * 
	 * Returns: true if it is a Complex type
	 */
	public static boolean isComplexMappable(EditDomain domain, Object mappable) {

		Object mappableXsd = mappable;
		// Message roots are replaced by their XSD mappable before testing, since the root objects
		// themselves carry no type.
		if (mappable instanceof MsgSourceMapRoot) {
			mappableXsd = getRootMappable(domain, (MsgSourceMapRoot) mappable);
		} else if (mappable instanceof MsgTargetMapRoot) {
			mappableXsd = getRootMappable(domain, (MsgTargetMapRoot) mappable);
		}

		XSDApiHelper helper = XSDApiHelper.getInstance();

		boolean completeComplex = false;

		if (mappableXsd instanceof XSDElementDeclaration) {

			XSDElementDeclaration xsdElementDecl = (XSDElementDeclaration) mappableXsd;

			// Elements with simple content count as not complex, even when their type is a complex
			// type definition.
			if (!helper.isSimpleTypeOrHasSimpleContent(xsdElementDecl)) {

				completeComplex = true;
			}
		} else {

			if (mappableXsd instanceof XSDComplexTypeDefinition) {

				XSDComplexTypeDefinition rootDef = (XSDComplexTypeDefinition) mappableXsd;

				// Only complex type definitions are checked here; simple types and other mappables
				// stay not complex.
				if (!helper.isSimpleOrHasSimpleContent(rootDef)) {

					completeComplex = true;
				}
			}
		}

		return completeComplex;
	}

	/**
	 * Checks if the element reference is in one of the top level groups
	 * ComIbmMessageHeaders,
	 * ComIbmHTTPMessageHeaders, or
	 * ComIbmMQMessageHeaders
	 * and that the group has no target namespace.
	 * 
	 * @param xsdElementReference
	 * @return
	 */
	private static boolean isElementReferenceInAssemblyHeaderGroup(XSDElementDeclaration xsdElementReference) {

		boolean urlInNamespace = false;

		XSDConcreteComponent parent = xsdElementReference.getContainer();

		// The loop ends on the component held directly by the schema; for header fields this is
		// the named model group that references them.
		while (parent != null && !(parent.getContainer() instanceof XSDSchema)) {

			parent = parent.getContainer();
		}

		if (parent instanceof XSDModelGroupDefinition) {

			String namespace = ((XSDModelGroupDefinition) parent).getTargetNamespace();

			// A null target namespace is treated as the empty one, so only unqualified groups can
			// match.
			if (namespace == null) {
				namespace = "";
			}

			if (namespace.equals("")) {

				String parentName = ((XSDModelGroupDefinition) parent).getName();

				if (GROUP_HEADERS_NAME.equals(parentName) || GROUP_HTTP_HEADERS_NAME.equals(parentName)
						|| GROUP_MQ_HEADERS_NAME.equals(parentName)) {

					urlInNamespace = true;
				}
			}
		}

		return urlInNamespace;
	}

	/**
	 * Checks if the element reference is in a top level group whose name starts with
	 * ComIbmPropertyAndMessage or
	 * ComIbmHeadersAndMessage
	 * and that the group has no target namespace.
	 * 
	 * @param xsdElementDeclReference
	 * @return
	 */
	private static boolean isElementReferenceInMessageAssembly(XSDElementDeclaration xsdElementDeclReference) {

		boolean urlInNamespace = false;

		XSDConcreteComponent parent = xsdElementDeclReference.getContainer();

		while (parent != null && !(parent.getContainer() instanceof XSDSchema)) {

			parent = parent.getContainer();
		}

		if (parent instanceof XSDModelGroupDefinition) {

			String namespace = ((XSDModelGroupDefinition) parent).getTargetNamespace();

			if (namespace == null) {
				namespace = "";
			}

			if (namespace.equals("")) {

				String parentName = ((XSDModelGroupDefinition) parent).getName();

				// Prefix matching lets any group whose name begins with these stems qualify, and a
				// null name is rejected first.
				if (parentName != null
						&& (parentName.startsWith("ComIbmPropertyAndMessage") //$NON-NLS-1$
								|| parentName.startsWith("ComIbmHeadersAndMessage"))) { //$NON-NLS-1$

					urlInNamespace = true;
				}
			}
		}

		return urlInNamespace;
	}

	/**
	 * Checks to see if the mappable had been filtered, i.e. it lies within a
	 * message header, the local environment or the properties.
	 * 
	 * @param mappable The mappable object
	 * @return True if the given mappable is filtered.
	 */
	public static boolean isFiltered(Object mappable) {

		if (mappable instanceof XSDElementDeclaration) {

			// References are resolved first, so the tests below see the global declaration's name
			// and namespace.
			XSDElementDeclaration xsdElementDecl = ((XSDElementDeclaration) mappable).getResolvedElementDeclaration();

			if (isInMessageHeader(xsdElementDecl) || isInLocalEnvironment(xsdElementDecl)
					|| isInProperties(xsdElementDecl)) {

				return true;
			}
		}

		return false;
	}

	/**
	 * Returns true if the given type is defined directly in a schema.
	 * 
	 * @param type The type definition being tested.
	 * @return True if the type is defined at global level.
	 */
	public static boolean isGlobalType(XSDTypeDefinition type) {

		if (type == null) {
			return false;
		}

		EObject container = type.eContainer();

		// Only types held directly by a schema are global; types nested in an element or attribute
		// are anonymous.
		if (container instanceof XSDSchema) {
			return true;
		}
		return false;
	}

	/**
	 * Determines if the given MapStructureSattement is contained in an LocalEnvironemnt.
	 * 
	 * @param structureStatement The statement being tested.
	 * @return
	 */
	public static boolean isInLocalEnvironment(MapStructureStatement structureStatement) {

		BlockOpenStatement parent = structureStatement;
		MapStructureStatement envStatement = structureStatement;

		// The walk stops one level below the first enclosing AbstractTargetMapStatement, so
		// envStatement ends as the outermost structure statement under the target; the test is
		// then made on that top-level statement rather than on the one passed in.
		while (parent != null && !(parent.getBlockOpen() instanceof AbstractTargetMapStatement)) {

			parent = parent.getBlockOpen();

			if (parent instanceof MapStructureStatement) {
				envStatement = (MapStructureStatement) parent;
			}
		}

		return isLocalEnvironment(envStatement);
	}

	/**
	 * Returns true if the given element declaration is contained within the 
	 * local environment.
	 * 
	 * @param elem The element being tested.
	 * @return True if container in LocalEnvironment, false otherwise.
	 */
	public static boolean isInLocalEnvironment(XSDElementDeclaration elem) {

		XSDConcreteComponent parent = elem;

		// The walk climbs to the component that sits directly in the schema, so only the top-level
		// declaration decides; an element nested anywhere under LocalEnvironment counts as inside
		// it.
		while (parent != null && !(parent.getContainer() instanceof XSDSchema)) {

			parent = parent.getContainer();
		}

		// If the top-level ancestor is a type or group definition rather than an element, the
		// element is not treated as inside the local environment.
		if (parent != null && parent instanceof XSDElementDeclaration) {

			XSDElementDeclaration xsdElementDecl = ((XSDElementDeclaration) parent).getResolvedElementDeclaration();

			return isLocalEnvironment(xsdElementDecl);
		}

		return false;
	}

	/**
	 * Determines if a particular MapStructureStatement is contained within the 
	 * message header elements.
	 * 
	 * @param structuredStatement
	 * @return
	 */
	public static boolean isInMessageHeader(MapStructureStatement structuredStatement) {

		BlockOpenStatement parent = structuredStatement;
		MapStructureStatement structureStatement = structuredStatement;

		while (parent != null && !(parent.getBlockOpen() instanceof AbstractTargetMapStatement)) {

			parent = parent.getBlockOpen();

			if (parent instanceof MapStructureStatement) {
				structureStatement = (MapStructureStatement) parent;
			}
		}

		return isMessageHeader(structureStatement);
	}

	/**
	 * Returns true if the given element declaration is contained within a 
	 * message header.
	 * 
	 * @param elem The element being tested.
	 * @return True if contained in a message header, false otherwise.
	 */
	public static boolean isInMessageHeader(XSDElementDeclaration elem) {

		XSDConcreteComponent parent = elem;

		while (parent != null && !(parent.getContainer() instanceof XSDSchema)) {

			parent = parent.getContainer();
		}

		if (parent != null && parent instanceof XSDElementDeclaration) {

			XSDElementDeclaration xsdElementDecl = ((XSDElementDeclaration) parent).getResolvedElementDeclaration();

			return isMessageHeader(xsdElementDecl);
		}

		return false;
	}

	/**
	 * Determines if the given MapStructureStatement is contained in the Properties.
	 * 
	 * @param structureStatement The statement being tested.
	 * @return
	 */
	public static boolean isInProperties(MapStructureStatement structureStatement) {

		BlockOpenStatement parent = structureStatement;
		MapStructureStatement propertiesStatement = structureStatement;

		while (parent != null && !(parent.getBlockOpen() instanceof AbstractTargetMapStatement)) {

			parent = parent.getBlockOpen();

			if (parent instanceof MapStructureStatement) {
				propertiesStatement = (MapStructureStatement) parent;
			}
		}

		return isProperties(propertiesStatement);
	}

	/**
	 * Returns true if the given element declaration is contained within the 
	 * Properties.
	 * 
	 * @param elem The element being tested.
	 * @return True if contained in Properties, false otherwise.
	 */
	public static boolean isInProperties(XSDElementDeclaration elem) {

		XSDConcreteComponent parent = elem;

		while (parent != null && !(parent.getContainer() instanceof XSDSchema)) {

			parent = parent.getContainer();
		}

		if (parent != null && parent instanceof XSDElementDeclaration) {

			XSDElementDeclaration xsdElementDecl = ((XSDElementDeclaration) parent).getResolvedElementDeclaration();

			return isProperties(xsdElementDecl);
		}

		return false;
	}

	/**
	 * Determines if the mappable of the given statement is a message header element
	 * that is referenced from one of the header groups (e.g. ComIbmMessageHeaders).
	 * 
	 * @param structureStatement The statement to be tested.
	 * @return True if the statement's mappable is a message header field in a header group.
	 */
	public static boolean isMessageHeader(MapStructureStatement structureStatement) {

		if (structureStatement.getMappable() instanceof XSDElementDeclaration) {

			XSDElementDeclaration xsdElementDecl = ((XSDElementDeclaration) structureStatement.getMappable())
					.getResolvedElementDeclaration();

			if (isMessageHeader(xsdElementDecl)) {

				// The name test on the resolved declaration is not enough; the original reference
				// must also sit inside one of the three header groups.
				return isElementReferenceInAssemblyHeaderGroup(((XSDElementDeclaration) structureStatement
						.getMappable()));
			}
		}

		return false;

	}

	/**
	 * Returns true if the given element is a message header
	 * field.
	 * 
	 * @param xsdElementDecl
	 * @return True/False
	 */
	public static boolean isMessageHeader(XSDElementDeclaration xsdElementDecl) {

		String namespace = xsdElementDecl.getTargetNamespace();

		if (namespace == null) {
			namespace = "";
		}

		// can only be part of the message header if there is no namespace
		// URL
		if (namespace.equals("")) {

			String elementName = xsdElementDecl.getName();
			if (elementName != null) {
				String[] mqHeaders = IMQHeaders.MQ_HEADERS;

				for (int i = 0; i < mqHeaders.length; i++) {

					if (elementName.equals(mqHeaders[i])) {

						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Determines if the mappable of the element statement repeats within the
	 * mappable of the container statement.
	 */
	public static boolean isMsgStatementRepeat(MapStructureStatement containerStatement,
			MapStructureStatement elementStatement, EditDomain domain) {

		XSDElementDeclaration elementHead = null;
		XSDElementDeclaration containerHead = null;

		if (elementStatement instanceof ElementMsgStatement) {
			elementHead = ((ElementMsgStatement) elementStatement).getHeadElement();
		}
		if (containerStatement instanceof ElementMsgStatement) {
			containerHead = ((ElementMsgStatement) containerStatement).getHeadElement();
		}

		if (isInstanceRepeatInContainer(containerStatement.getMappable(), containerHead, elementStatement
				.getMappable(), elementHead, domain)) {
			return true;
		}
		return false;
	}

	/**
	 * Walks up the enclosing statements and determines if any statement's mappable
	 * repeats within the mappable of its nearest enclosing structure statement.
	 */
	public static boolean isMsgTargetPathRepeat(MapStructureStatement structStatement, EditDomain domain) {

		MapStructureStatement childStatement = structStatement;
		// The walk follows eContainer across any Statement, pairing each structure statement with
		// the nearest enclosing structure statement; non-structure statements in between are
		// skipped.
		EObject parent = structStatement.eContainer();

		while (parent != null && parent instanceof Statement) {

			if (parent instanceof MapStructureStatement) {

				MapStructureStatement parentStatement = (MapStructureStatement) parent;
				XSDElementDeclaration childHead = null;
				XSDElementDeclaration parentHead = null;

				if (childStatement instanceof ElementMsgStatement) {
					childHead = ((ElementMsgStatement) childStatement).getHeadElement();
				}
				if (parentStatement instanceof ElementMsgStatement) {
					parentHead = ((ElementMsgStatement) parentStatement).getHeadElement();
				}

				if (isInstanceRepeatInContainer(parentStatement.getMappable(), parentHead, childStatement
						.getMappable(), childHead, domain)) {
					return true;
				}

				// The enclosing statement becomes the child for the next step, so each adjacent
				// pair of structure statements is checked once.
				childStatement = parentStatement;
			}

			parent = ((Statement) parent).eContainer();
		}

		return false;
	}

	private static boolean isInstanceRepeatInContainer(EObject containerObject, EObject containerHead,
			EObject elementObject, EObject elementHead, EditDomain domain) {

		XSDComplexTypeDefinition containerDef = null;

		XSDConcreteComponent element = null;

		if (elementObject == null) {

			return false;
		}

		// Exact EClass comparison is used rather than instanceof, so only plain element
		// declarations, attributes and wildcards are handled; any other mappable falls through
		// with element left null and yields false.
		if (elementObject.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {

			if (elementHead != null && elementHead.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {

				elementObject = (XSDElementDeclaration) elementHead;
			}

			XSDElementDeclaration element_final = (XSDElementDeclaration) elementObject;
			XSDConcreteComponent elementContainer = element_final.getContainer();

			// A declaration not held by a particle, such as a global element, has no occurrence
			// bounds of its own and is never treated as repeating.
			if (elementContainer.eClass() != XSDPackage.eINSTANCE.getXSDParticle()) {

				return false;

			} else {

				// A particle with maxOccurs above one repeats directly, without looking at the
				// container type.
				if (isRepeat((XSDParticle) elementContainer)) {

					return true;

				} else {

					element = (XSDElementDeclaration) elementObject;
				}
			}

		} else if (elementObject.eClass() == XSDPackage.eINSTANCE.getXSDAttributeDeclaration()) {

			return false;

		} else if (elementObject.eClass() == XSDPackage.eINSTANCE.getXSDWildcard()) {

			XSDConcreteComponent elementContainer = ((XSDWildcard) elementObject).getContainer();

			if (elementContainer.eClass() != XSDPackage.eINSTANCE.getXSDParticle()) {

				return false;

			} else {

				if (isRepeat((XSDParticle) elementContainer)) {

					return true;

				} else {

					element = (XSDWildcard) elementObject;
				}
			}
		}

		if (element == null) {

			return false;
		}

		// Message roots are resolved to their XSD mappable first, since only XSD components carry
		// the type information checked below.
		if (containerObject instanceof IMsgMapRoot) {

			containerObject = domain.getMappable((IMsgMapRoot) containerObject);
		}

		EClass containerObjectEClass = containerObject.eClass();

		if (containerObjectEClass == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {

			// When the container statement names a head element, that element's type is used as
			// the container instead of the mapped element's.
			if (containerHead != null && containerHead.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {

				containerObject = containerHead;
			}

			XSDElementDeclaration elementDecl = (XSDElementDeclaration) containerObject;
			XSDElementDeclaration element_final = elementDecl.getResolvedElementDeclaration();

			// An anonymous type is preferred; otherwise the named type is used. A declaration with
			// neither would fail on the eClass call below.
			XSDTypeDefinition elementType = element_final.getAnonymousTypeDefinition();

			if (elementType == null) {

				elementType = element_final.getTypeDefinition();
			}

			if (elementType.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {

				containerDef = (XSDComplexTypeDefinition) elementType;
			}

		} else if (containerObjectEClass == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {

			containerDef = (XSDComplexTypeDefinition) containerObject;

		} else if (containerObjectEClass == XSDPackage.eINSTANCE.getXSDAttributeDeclaration()
				|| containerObjectEClass == XSDPackage.eINSTANCE.getXSDWildcard()) {
			// no container definition for attributes and wildcards
		}

		if (containerDef != null) {

			if (element.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {

				// Only the groups of the container's complex type can make a non-repeating
				// particle repeat, so the visitor looks for a repeating group around the element
				// within that type.
				XSDGroupVisitor visitor = new XSDGroupVisitor(containerDef, element);
				return visitor.hasRepeatingGroup();

			} else if (element.eClass() == XSDPackage.eINSTANCE.getXSDWildcard()) {

				XSDGroupVisitor visitor = new XSDGroupVisitor(containerDef, element);
				return visitor.hasRepeatingGroup();

			} else {

				return false;
			}

		} else {

			return false;
		}
	}

	/**
	 * Determines if the mappable of the given statement is the LocalEnvironment
	 * element and is referenced from a message assembly group.
	 * 
	 * @param structureStatement The statement being tested.
	 * @return True if the statement's mappable is the local environment, false otherwise.
	 */
	public static boolean isLocalEnvironment(MapStructureStatement structureStatement) {

		if (structureStatement.getMappable() instanceof XSDElementDeclaration) {

			XSDElementDeclaration xsdElementDecl = ((XSDElementDeclaration) structureStatement.getMappable())
					.getResolvedElementDeclaration();

			if (isLocalEnvironment(xsdElementDecl)) {

				// The resolved declaration decides the name; the reference passed on must come
				// from a message assembly group.
				return isElementReferenceInMessageAssembly(((XSDElementDeclaration) structureStatement.getMappable()));
			}
		}

		return false;
	}

	/**
	 * Returns true if the element declaration is the local
	 * environment element declaration.
	 * 
	 * @param xsdElementDecl The element declaration.
	 * @return True A the element is the local environment.  
	 */
	public static boolean isLocalEnvironment(XSDElementDeclaration xsdElementDecl) {

		String namespace = xsdElementDecl.getTargetNamespace();

		if (namespace == null) {
			namespace = "";
		}

		// can only be the local environment if there is no
		// URL
		if (namespace.equals("")) {

			String parentName = xsdElementDecl.getName();

			if (LOCAL_ENVORINMENT_ELEMENT_NAME.equals(parentName)) {

				return true;
			}
		}
		return false;
	}

	/**
	 * Tests to see if the mappable of a particular map structure statement is the Properties
	 * element of type PropertiesType, referenced from a message assembly group.
	 * 
	 * @param structure The map structure statement being tested.
	 * @return
	 */
	public static boolean isProperties(MapStructureStatement structure) {
		if (structure.getMappable() instanceof XSDElementDeclaration) {

			XSDElementDeclaration xsdElementDecl = ((XSDElementDeclaration) structure.getMappable())
					.getResolvedElementDeclaration();

			if (isProperties(xsdElementDecl)) {
				return isElementReferenceInMessageAssembly(((XSDElementDeclaration) structure.getMappable()));
			}
		}
		return false;
	}

	/**
	 * Determines if a given XSD Element Declaration is the Properties element
	 * of type PropertiesType without a namespace.
	 * 
	 * @param xsdElementDecl The element declaration.
	 * @return bolean True if it is the Properties element.
	 */
	public static boolean isProperties(XSDElementDeclaration xsdElementDecl) {

		String namespace = xsdElementDecl.getTargetNamespace();

		if (namespace == null) {
			namespace = "";
		}

		// can only be the properties if there is no
		// URL
		if (namespace.equals("")) {

			String elementName = xsdElementDecl.getName();

			if (PROPERTIES_ELEMENT_NAME.equals(elementName)) {

				// The type is read from the declaration as given, not its resolution, so a
				// reference whose own type definition is not PropertiesType does not match.
				XSDTypeDefinition rootDef = ((XSDElementDeclaration) xsdElementDecl).getTypeDefinition();

				if (rootDef != null) {

					String rootName = rootDef.getName();

					if (PROPERTIES_TYPE_NAME.equals(rootName)) {

						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Determines if the mappable referenced by the expression repeats.  Select statements
	 * always repeat; insert, update and delete statements never do; for message roots the
	 * path segments of the expression are checked for repeating instances.
	 * 
	 * @param expr The expression where the mappable is being referenced.
	 * 
	 * @return If the referenced mappable repeats true is returned otherwise false is
	 *         returned.
	 */
	public static boolean isReferencedMappableRepeat(MappableReferenceExpression expr, EditDomain domain) {

		if (expr == null) {
			return false;
		}

		EObject mappable = expr.getMappable();
		if (mappable != null) {
			EClass eClass = mappable.eClass();
			// A select yields rows, so a reference to it always repeats; insert, update and delete
			// never do.
			if (eClass == MaplangPackage.eINSTANCE.getSelectStatement()) {
				return true;
			}
			if (eClass == RdbPackage.eINSTANCE.getInsertStatement() || eClass == RdbPackage.eINSTANCE.getUpdateStatement()
					|| eClass == RdbPackage.eINSTANCE.getDeleteStatement()) {
				return false;
			}
			if (mappable instanceof IMsgMapRoot) {
				return isReferencedMsgMappableRepeat(expr, domain);
			}
		}

		return false;
	}

	/**
	 * Determines if the element or wildcard mapped by the structure statement repeats,
	 * either through its own particle or through a repeating group within the complex
	 * type of the nearest enclosing structure statement.
	 * 
	 * @return If the mappable is contained in a repeating particle or group true is returned
	 *         otherwise false is returned.
	 */
	public static boolean isReferencedMappableRepeat(EditDomain domain, MapStructureStatement structStatement) {

		XSDElementDeclaration elemDecl = null;
		XSDWildcard wildcard = null;

		if (structStatement != null) {
			EClass eClass = structStatement.eClass();
			// For element statements the head element takes priority over the mapped element; a
			// head element of another kind leaves elemDecl null and the method returns false.
			if (eClass == MsgPackage.eINSTANCE.getElementMsgStatement()) {
				EObject headElement = ((ElementMsgStatement) structStatement).getHeadElement();
				if (headElement != null) {
					if (headElement.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
						elemDecl = (XSDElementDeclaration) headElement;
					}
				} else {
					EObject mappable = structStatement.getMappable();
					if (mappable != null && mappable.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
						elemDecl = (XSDElementDeclaration) mappable;
					}
				}
			} else if (eClass == MsgPackage.eINSTANCE.getWildcardMsgStatement()) {
				EObject mappable = structStatement.getMappable();
				if (mappable != null && mappable.eClass() == XSDPackage.eINSTANCE.getXSDWildcard()) {
					wildcard = (XSDWildcard) mappable;
				}
			}
		}

		XSDConcreteComponent element;
		if (elemDecl != null) {
			element = elemDecl;
		} else if (wildcard != null) {
			element = wildcard;
		} else {
			return false;
		}

		// Only a member of a particle has occurrence bounds; global declarations fall through to
		// false.
		EObject elemParent = element.eContainer();
		if (elemParent instanceof XSDParticle) {

			XSDParticle particle = (XSDParticle) elemParent;
			if (isRepeat(particle)) {
				return true;
			}
			// It's not repeating by looking at the model directly
			// Now take a look at the map statements to see if there is any iteration on the
			// object's xsd mappable
			MapStructureStatement nearestParentStruct = null;
			BlockOpenStatement blockOpen = structStatement.getBlockOpen();

			// The search for an enclosing structure statement stops at the map operation, so a
			// statement directly in an operation has no parent to supply groups.
			while (blockOpen != null && blockOpen.eClass() != MaplangPackage.eINSTANCE.getMapOperation()) {
				if (blockOpen instanceof MapStructureStatement) {
					nearestParentStruct = (MapStructureStatement) blockOpen;
					break;
				}
				blockOpen = blockOpen.getBlockOpen();
			}

			if (nearestParentStruct != null) {
				// Now get the complexType owner of the xsd mappable for this statement
				XSDConcreteComponent container = getContainerComplexType(domain, nearestParentStruct);
				if (container != null) {
					// Now look for groups for this particle
					XSDGroupVisitor visitor = new XSDGroupVisitor(container, (XSDParticle) elemParent);
					List groups = visitor.getElementGroups();
					for (Iterator iter = groups.iterator(); iter.hasNext();) {
						XSDConcreteComponent component = (XSDConcreteComponent) iter.next();
						EObject parent = component.getContainer();
						if (parent instanceof XSDParticle && isRepeat((XSDParticle) parent)) {
							return true;
						}
					}

				}
			}

		}

		return false;
	}

	private static XSDConcreteComponent getContainerComplexType(EditDomain domain, MapStructureStatement structStatement) {

		XSDConcreteComponent elementType = null;
		XSDElementDeclaration elementDecl = null;
		XSDModelGroupDefinition modelGroupDef = null;

		if (structStatement != null) {
			EClass eClass = structStatement.eClass();
			if (eClass == MsgPackage.eINSTANCE.getElementMsgStatement()) {
				// An xsi:type set on the statement overrides the declared type; if it is not
				// complex, no container is returned even when the declared type is complex.
				EObject xsiType = ((ElementMsgStatement) structStatement).getXsiType();
				if (xsiType != null) {
					if (xsiType.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
						elementType = (XSDComplexTypeDefinition) xsiType;
					}
				} else {
					EObject mappable = structStatement.getMappable();
					if (mappable != null && mappable.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
						elementDecl = (XSDElementDeclaration) mappable;
						XSDTypeDefinition typeDef = elementDecl.getResolvedElementDeclaration().getTypeDefinition();
						if (typeDef != null && typeDef.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
							// The element declaration itself, not its type, is returned so the
							// visitor starts from the element.
							elementType = elementDecl;
						}
					}
				}

			} else if (eClass == MsgPackage.eINSTANCE.getMsgTargetMapStatement()) {
				EObject mappable = ((MsgTargetMapStatement) structStatement).getMappable();
				if (mappable instanceof IMsgMapRoot) {
					mappable = domain.getMappable((IMsgMapRoot) mappable);
					if (mappable != null) {
						EClass mappableEClass = mappable.eClass();
						if (mappableEClass == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
							elementDecl = (XSDElementDeclaration) mappable;
							XSDTypeDefinition typeDef = elementDecl.getResolvedElementDeclaration().getTypeDefinition();
							if (typeDef != null && typeDef.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
								elementType = elementDecl;
							}
						} else if (mappableEClass == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
							elementType = (XSDComplexTypeDefinition) mappable;
						} else if (mappableEClass == XSDPackage.eINSTANCE.getXSDModelGroupDefinition()) {
							modelGroupDef = (XSDModelGroupDefinition) mappable;
						}
					}
				}
			}
		}

		XSDConcreteComponent container;
		if (elementType != null) {
			container = elementType;
		} else if (modelGroupDef != null) {
			container = modelGroupDef;
		} else {
			container = null;
		}

		return container;
	}

	private static boolean isReferencedMsgMappableRepeat(MappableReferenceExpression expr, EditDomain domain) {

		// An expression with no further segments refers to the message root itself, which is never
		// reported as repeating.
		if (expr.getNextSegment() == null) {
			return false;
		}

		MapPathSegment parentSegment = expr;
		MsgPathComponent segment = (MsgPathComponent) expr.getNextSegment();
		boolean isRepeating = false;

		// Each segment is checked against the one before it, so a single repeating step anywhere
		// along the path makes the whole reference repeat; the loop stops at the first one.
		while (!isRepeating && segment != null) {

			XSDElementDeclaration parentHead = null;
			if (parentSegment instanceof MsgPathComponent) {
				parentHead = ((MsgPathComponent) parentSegment).getHeadElement();
			}

			// The head element, where present, stands in for the segment's mappable, so
			// substituted elements are checked against their head's particle.
			isRepeating = isInstanceRepeatInContainer(parentSegment.getMappable(), parentHead, segment.getMappable(), segment
					.getHeadElement(), domain);

			// Previous segment
			parentSegment = segment;

			// Next segment
			segment = (MsgPathComponent) parentSegment.getNextSegment();
		}

		return isRepeating;
	}

	private static boolean isRepeat(XSDParticle particle) {
		int maxOccur = particle.getMaxOccurs();
		// A maxOccurs of -1 stands for unbounded; any bound above one also means the particle
		// repeats, so 0 and 1 do not.
		if (maxOccur == -1 || maxOccur > 1) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * Description: Determines whether the mappable object is a "Simple" object.
	 * 
	 * Parameters: EditDomain domain Object mappable
	 * 
	 * Returns: true if it is a Simple type
	 */
	public static boolean isSimpleMappable(EditDomain domain, Object mappable) {
		Object mappableXsd = mappable;
		if (mappable instanceof MsgSourceMapRoot) {
			mappableXsd = getRootMappable(domain, (MsgSourceMapRoot) mappable);
		} else if (mappable instanceof MsgTargetMapRoot) {
			mappableXsd = getRootMappable(domain, (MsgTargetMapRoot) mappable);
		}

		XSDApiHelper helper = XSDApiHelper.getInstance();

		boolean isSimple = false;

		if (mappableXsd instanceof XSDElementDeclaration) {

			XSDElementDeclaration xsdElementDecl = (XSDElementDeclaration) mappableXsd;

			if (helper.isSimpleTypeOrHasSimpleContent(xsdElementDecl)) {

				isSimple = true;
			}
		} else {

			if (mappableXsd instanceof XSDTypeDefinition) {

				XSDTypeDefinition rootDef = (XSDTypeDefinition) mappableXsd;

				if (helper.isSimpleOrHasSimpleContent(rootDef)) {

					isSimple = true;
				}

			} else if (mappableXsd instanceof XSDAttributeDeclaration) {

				isSimple = true;
			}
		}

		// RDB columns are always treated as simple, whatever the earlier XSD checks decided.
		if (mappable instanceof RDBColumn) {

			isSimple = true;
		}

		return isSimple;
	}

	/**
	 * Determines whether the given mappable holds numeric data.  RDB columns
	 * are always treated as numeric.
	 *
	 * @param item The mappable object
	 * @return True if the mappable is of a numeric data type.
	 */
	public static boolean isNumericItem(Object item) {

		boolean isNumericItem = false;

		XSDApiHelper helper = XSDApiHelper.getInstance();

		if (item instanceof XSDConcreteComponent) {

			XSDConcreteComponent mappableXsd = (XSDConcreteComponent) item;

			switch (mappableXsd.eClass().getClassifierID()) {

			// Classifier IDs are positions within the XSD package's EClass list, so these case
			// labels only hold while the switch sees XSD components; a component of another
			// package with the same ID would take the wrong branch.
			case 1: // XSDAttributeDeclaration
				XSDAttributeDeclaration xsdAttributeReferenceDecl = (XSDAttributeDeclaration) item;

				if (helper.isProhibited(xsdAttributeReferenceDecl)) {

					return false;
				}

				// Prohibited attributes are skipped above; the resolved attribute is used so
				// references take their global type.
				isNumericItem = helper.isNumericDataType(((XSDAttributeDeclaration) xsdAttributeReferenceDecl)
						.getResolvedAttributeDeclaration().getTypeDefinition());

				break;

			case 13: // XSDElementDeclaration

				XSDElementDeclaration xsdElementRefDecl = (XSDElementDeclaration) mappableXsd;

				// Abstract elements cannot occur in an instance, so they are never numeric.
				if (xsdElementRefDecl.getResolvedElementDeclaration().isAbstract()) {

					return false;
				}

				XSDTypeDefinition rootDef = xsdElementRefDecl.getResolvedElementDeclaration().getTypeDefinition();

				if (rootDef instanceof XSDSimpleTypeDefinition) {

					return helper.isNumericDataType((XSDSimpleTypeDefinition) rootDef);

				} else if (XSDContentTypeCategory.SIMPLE_LITERAL == ((XSDComplexTypeDefinition) rootDef)
						.getContentTypeCategory()) {

					// For complex types with simple content the root type is tested, and numeric
					// only if it is a simple type.
					XSDTypeDefinition simpleType = rootDef.getRootType();

					if (simpleType instanceof XSDSimpleTypeDefinition) {

						return helper.isNumericDataType((XSDSimpleTypeDefinition) simpleType);
					}

				}

				break;

			case 50: // XSDSimpleTypeDefinition

				isNumericItem = helper.isNumericDataType((XSDSimpleTypeDefinition) mappableXsd);

				break;

			case 8: // XSDComplexTypeDefinition

				XSDComplexTypeDefinition rootDef2 = (XSDComplexTypeDefinition) mappableXsd;

				if (XSDContentTypeCategory.SIMPLE_LITERAL == rootDef2.getContentTypeCategory()) {

					XSDTypeDefinition simpleType2 = rootDef2.getRootType();

					if (simpleType2 instanceof XSDSimpleTypeDefinition) {

						return helper.isNumericDataType((XSDSimpleTypeDefinition) simpleType2);
					}
				}

				break;

			default:
				isNumericItem = false;
				break;
			}
		} else if (item instanceof RDBColumn) {

			// Any RDB column counts as numeric without looking at its column type.
			isNumericItem = true;
		}

		return isNumericItem;
	}
}
