package com.ibm.etools.msg.wsdl.ui.internal.utils;

import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;
import com.ibm.etools.msg.wsdl.ui.WSDLUiPlugin;
import com.ibm.etools.msg.wsdl.ui.commom.QName;
import com.ibm.etools.msg.wsdl.ui.internal.commonselection.ArtifactElement;
import com.ibm.etools.msg.wsdl.ui.internal.commonselection.PrimitiveBusinessObjectArtifact;
import com.ibm.wbit.model.utils.wsdl.WSDLUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLElement;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Helpers of the interface editor for WSDL interfaces.
 */
public class IEUtil {

	private static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/"; //$NON-NLS-1$
	private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$

	/**
	 * Writes a new interface (WSDL) at the workspace path: a definition named <code>name</code>
	 * in <code>targetNamespace</code>, an inline schema of that namespace for its types and an
	 * empty port type of the same name. An existing file is overwritten.
	 */
	public static void createEmptyWsdlInterface(String name, String targetNamespace, IPath path) throws CoreException {
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		byte[] bytes;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document document = factory.newDocumentBuilder().newDocument();
			Element definitions = document.createElementNS(WSDL_NS, "wsdl:definitions"); //$NON-NLS-1$
			definitions.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:wsdl", WSDL_NS); //$NON-NLS-1$
			definitions.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:tns", targetNamespace); //$NON-NLS-1$
			definitions.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:xsd", XSD_NS); //$NON-NLS-1$
			definitions.setAttribute("name", name); //$NON-NLS-1$
			definitions.setAttribute("targetNamespace", targetNamespace); //$NON-NLS-1$
			document.appendChild(definitions);

			Element types = document.createElementNS(WSDL_NS, "wsdl:types"); //$NON-NLS-1$
			Element schema = document.createElementNS(XSD_NS, "xsd:schema"); //$NON-NLS-1$
			schema.setAttribute("targetNamespace", targetNamespace); //$NON-NLS-1$
			types.appendChild(schema);
			definitions.appendChild(types);

			Element portType = document.createElementNS(WSDL_NS, "wsdl:portType"); //$NON-NLS-1$
			portType.setAttribute("name", name); //$NON-NLS-1$
			definitions.appendChild(portType);

			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			transformer.transform(new DOMSource(document), new StreamResult(out));
			bytes = out.toByteArray();
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, WSDLUiPlugin.PLUGIN_ID, 0, e.getMessage(), e));
		}
		if (file.exists())
			file.setContents(new ByteArrayInputStream(bytes), true, false, null);
		else
			file.create(new ByteArrayInputStream(bytes), true, null);
	}

	/**
	 * The schema of the namespace that the file holds, loaded in the resource set: the file's
	 * own schema for a schema file, one of its inline schemas for an interface (WSDL); null when
	 * the file has none of that namespace. A null namespace stands for no target namespace.
	 */
	public static XSDSchema getSchemaFromFile(IFile file, ResourceSet resourceSet, String namespace) {
		if (file == null)
			return null;
		Resource resource = resourceSet.getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), true);
		for (Object root : resource.getContents()) {
			List schemas = new ArrayList();
			if (root instanceof XSDSchema)
				schemas.add(root);
			else if (root instanceof Definition)
				schemas = getAllSchemasInWSDL((Definition) root);
			for (Object schema : schemas) {
				String targetNamespace = ((XSDSchema) schema).getTargetNamespace();
				if (namespace == null ? targetNamespace == null : namespace.equals(targetNamespace))
					return (XSDSchema) schema;
			}
		}
		return null;
	}

	/** The inline schemas of the definition's types section. */
	public static List<XSDSchema> getAllSchemasInWSDL(Definition definition) {
		List schemas = new ArrayList();
		Element element = definition.getElement();
		if (element == null)
			return schemas;
		for (Node types = element.getFirstChild(); types != null; types = types.getNextSibling()) {
			if (!WSDL_NS.equals(types.getNamespaceURI()) || !"types".equals(types.getLocalName())) //$NON-NLS-1$
				continue;
			for (Node schema = types.getFirstChild(); schema != null; schema = schema.getNextSibling())
				if (XSD_NS.equals(schema.getNamespaceURI()) && "schema".equals(schema.getLocalName())) //$NON-NLS-1$
					schemas.add(XSDSchemaImpl.createSchema(schema));
		}
		return schemas;
	}

	/** The text of the element's wsdl:documentation child (that child's first node); null when it has none. */
	public static Node getDocumentationNode(WSDLElement wsdlElement) {
		Element element = wsdlElement.getElement();
		if (element == null)
			return null;
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
			if (WSDL_NS.equals(child.getNamespaceURI()) && "documentation".equals(child.getLocalName())) //$NON-NLS-1$
				return child.getFirstChild();
		return null;
	}

	/**
	 * Makes the type usable in the schema: unless the type is the schema's own or a built-in one,
	 * adds an xsd:import of the type's namespace (an xsd:include when that is the schema's own
	 * namespace) located relative to the schema, if the schema has none yet, and a prefix for the
	 * namespace ("ns1", "ns2", ...) when it has none.
	 */
	public static void addImportAndPrefix(XSDSchema schema, XSDTypeDefinition type) {
		if (schema == null || type == null || type.getSchema() == schema)
			return;
		String namespace = type.getTargetNamespace();
		if (XSDConstants.isSchemaForSchemaNamespace(namespace))
			return;
		String location = null;
		XSDSchema typeSchema = type.getSchema();
		if (typeSchema != null) {
			location = typeSchema.getSchemaLocation();
			if (location != null && schema.getSchemaLocation() != null) {
				URI target = URI.createURI(location);
				URI base = URI.createURI(schema.getSchemaLocation());
				if (!target.isRelative() && !base.isRelative())
					location = target.deresolve(base, true, true, false).toString();
			}
		}
		boolean ownNamespace = namespace == null ? schema.getTargetNamespace() == null : namespace.equals(schema.getTargetNamespace());
		boolean present = ownNamespace && location == null;
		for (Object content : schema.getContents()) {
			if (content instanceof XSDImport && !ownNamespace) {
				String importNamespace = ((XSDImport) content).getNamespace();
				present |= namespace == null ? importNamespace == null : namespace.equals(importNamespace);
			} else if (content instanceof XSDInclude && ownNamespace && location != null)
				present |= location.equals(((XSDInclude) content).getSchemaLocation());
		}
		if (!present) {
			XSDSchemaDirective directive;
			if (ownNamespace) {
				directive = XSDFactory.eINSTANCE.createXSDInclude();
			} else {
				XSDImport xsdImport = XSDFactory.eINSTANCE.createXSDImport();
				xsdImport.setNamespace(namespace);
				directive = xsdImport;
			}
			if (location != null)
				directive.setSchemaLocation(location);
			schema.getContents().add(0, directive);
		}
		Map prefixes = schema.getQNamePrefixToNamespaceMap();
		if (namespace != null && !prefixes.containsValue(namespace)) {
			int i = 1;
			while (prefixes.containsKey("ns" + i)) //$NON-NLS-1$
				i++;
			prefixes.put("ns" + i, namespace); //$NON-NLS-1$
		}
	}

	/**
	 * Removes the schema's xsd:import directives of namespaces that no component of the schema
	 * refers to any more, keeping those of the given namespaces (may be null).
	 */
	public static void organizeSchemaDirectives(XSDSchema schema, Collection<String> keepNamespaces) {
		if (schema == null)
			return;
		Set<String> used = new HashSet<String>();
		for (Iterator it = schema.eAllContents(); it.hasNext();) {
			for (Object referenced : ((EObject) it.next()).eCrossReferences())
				if (referenced instanceof XSDNamedComponent && ((XSDNamedComponent) referenced).getSchema() != schema)
					used.add(String.valueOf(((XSDNamedComponent) referenced).getTargetNamespace()));
		}
		List unused = new ArrayList();
		for (Object content : schema.getContents()) {
			if (content instanceof XSDImport) {
				String namespace = ((XSDImport) content).getNamespace();
				if (!used.contains(String.valueOf(namespace)) && (keepNamespaces == null || !keepNamespaces.contains(namespace)))
					unused.add(content);
			}
		}
		schema.getContents().removeAll(unused);
	}

	/** The XML Schema built-in types offered first when picking a type. */
	private static final String[] COMMON_PRIMITIVES = { "anyType", "anyURI", "base64Binary", "boolean", "byte", "date", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			"dateTime", "decimal", "double", "duration", "float", "hexBinary", "int", "integer", "long", "QName", "short", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$
			"string", "time" }; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The XML Schema built-in types as selectable artifacts, sorted by name: every named built-in
	 * type when <code>all</code>, else the commonly used ones.
	 */
	public static ArtifactElement[] getPrimitiveArtifacts(boolean all) {
		List<String> names = new ArrayList<String>();
		if (all) {
			XSDSchema schemaForSchema = XSDSchemaImpl.getSchemaForSchema(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);
			for (Object type : schemaForSchema.getTypeDefinitions())
				if (((XSDTypeDefinition) type).getName() != null)
					names.add(((XSDTypeDefinition) type).getName());
		} else {
			names.addAll(java.util.Arrays.asList(COMMON_PRIMITIVES));
		}
		java.util.Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
		ArtifactElement[] artifacts = new ArtifactElement[names.size()];
		for (int i = 0; i < artifacts.length; i++)
			artifacts[i] = new PrimitiveBusinessObjectArtifact(null, new QName(XSD_NS, names.get(i)));
		return artifacts;
	}

	/** The workspace file the definition was loaded from; null when it has none. */
	public static IFile getFile(Definition definition) {
		return definition == null ? null : getFile(definition.eResource());
	}

	/** The workspace file of the resource (a platform:/resource or a file URI); null when it has none. */
	public static IFile getFile(Resource resource) {
		if (resource == null || resource.getURI() == null)
			return null;
		URI uri = resource.getURI();
		if (uri.isPlatformResource())
			return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
		if (uri.isFile()) {
			IFile[] files = ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(java.net.URI.create(uri.toString()));
			return files.length > 0 ? files[0] : null;
		}
		return null;
	}

	/** The inline schema of the definition with the target namespace (null for none); null when there is none. */
	public static XSDSchema getXSDSchemaByTargetNamespace(Definition definition, String namespace) {
		for (XSDSchema schema : getAllSchemasInWSDL(definition)) {
			String targetNamespace = schema.getTargetNamespace();
			if (namespace == null ? targetNamespace == null : namespace.equals(targetNamespace))
				return schema;
		}
		return null;
	}

	/**
	 * Adds a global type named <code>name</code> to the definition's inline schema of the namespace
	 * (an xsd:schema is added to wsdl:types when there is none): a complex type, derived by extension
	 * from <code>parent</code> when given, or a simple type restricting a simple parent. Imports the
	 * parent's namespace when needed. Returns the new type.
	 */
	public static XSDTypeDefinition createNewXSDTypeInWSDL(String namespace, String name, XSDTypeDefinition parent, Definition definition) {
		XSDSchema schema = getXSDSchemaByTargetNamespace(definition, namespace);
		if (schema == null) {
			Element definitions = definition.getElement();
			Document document = definitions.getOwnerDocument();
			Element types = null;
			for (Node child = definitions.getFirstChild(); child != null && types == null; child = child.getNextSibling())
				if (WSDL_NS.equals(child.getNamespaceURI()) && "types".equals(child.getLocalName())) //$NON-NLS-1$
					types = (Element) child;
			if (types == null) {
				types = document.createElementNS(WSDL_NS, "wsdl:types"); //$NON-NLS-1$
				definitions.insertBefore(types, definitions.getFirstChild());
			}
			Element schemaElement = document.createElementNS(XSD_NS, "xsd:schema"); //$NON-NLS-1$
			schemaElement.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:xsd", XSD_NS); //$NON-NLS-1$
			if (namespace != null)
				schemaElement.setAttribute("targetNamespace", namespace); //$NON-NLS-1$
			types.appendChild(schemaElement);
			schema = XSDSchemaImpl.createSchema(schemaElement);
		}
		XSDTypeDefinition type;
		if (parent instanceof XSDSimpleTypeDefinition) {
			XSDSimpleTypeDefinition simpleType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
			simpleType.setBaseTypeDefinition((XSDSimpleTypeDefinition) parent);
			type = simpleType;
		} else {
			XSDComplexTypeDefinition complexType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
			if (parent != null) {
				complexType.setBaseTypeDefinition(parent);
				complexType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
			}
			XSDParticle particle = XSDFactory.eINSTANCE.createXSDParticle();
			particle.setContent(XSDFactory.eINSTANCE.createXSDModelGroup());
			complexType.setContent(particle);
			type = complexType;
		}
		type.setName(name);
		if (parent != null)
			addImportAndPrefix(schema, parent);
		schema.getContents().add(type);
		return type;
	}

	/** Opens the file of the type's schema in its editor in the active workbench page. */
	public static void openInXSDEditor(XSDTypeDefinition type) {
		if (type == null || type.getSchema() == null)
			return;
		openFile(getFile(type.getSchema().eResource()));
	}

	/**
	 * Opens the newly made type in its editor: the type as found in the definition's resource set,
	 * else the artifact's file.
	 */
	public static void openNewTypeInXSDEditor(Definition definition, ArtifactElement artifact) {
		if (artifact == null)
			return;
		ResourceSet resourceSet = definition == null || definition.eResource() == null ? null : definition.eResource().getResourceSet();
		XSDTypeDefinition type = resourceSet == null ? null : artifact.getDataType(resourceSet);
		if (type != null && type.getSchema() != null && type.getSchema().eResource() != null)
			openInXSDEditor(type);
		else
			openFile(artifact.getPrimaryFile());
	}

	private static void openFile(IFile file) {
		if (file == null || !file.exists())
			return;
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null || window.getActivePage() == null)
			return;
		try {
			IDE.openEditor(window.getActivePage(), file, true);
		} catch (PartInitException e) {
			WSDLUiPlugin.getDefault().getLog().log(e.getStatus());
		}
	}

	/**
	 * Removes the binding with the local name from the definition, with the services whose ports use it (see
	 * BindingUtil.removeBinding).
	 */
	public static void removeBindingFromDefinition(Definition definition, String bindingName) {
		BindingUtil.removeBinding(definition, bindingName);
	}

	/**
	 * Renames the operation. A document literal wrapped operation keeps its wrapper elements named
	 * after it: the input's element takes the new name, an output element named as the operation
	 * plus "Response" the new name plus "Response". The binding operations of the port type's
	 * bindings (in the operation's definition and its imports, and in the binding definition, which
	 * may be null) take the new name too.
	 */
	public static void renameOperation(Definition bindingDefinition, Operation operation, String newName) {
		String oldName = operation.getName();
		if (WSDLUtils.isDocLitWrapped(operation) == WSDLUtils.YES) {
			renameWrapperElement(operation.getEInput().getEMessage(), oldName, newName);
			if (operation.getEOutput() != null)
				renameWrapperElement(operation.getEOutput().getEMessage(), oldName + "Response", newName + "Response"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		operation.setName(newName);

		PortType portType = (PortType) operation.eContainer();
		Set<javax.wsdl.Binding> bindings = new LinkedHashSet<javax.wsdl.Binding>();
		bindings.addAll(WSDLBindingsHelper.getInstance().getAllAvailableBindings(operation.getEnclosingDefinition()));
		if (bindingDefinition != null)
			bindings.addAll(WSDLBindingsHelper.getInstance().getAllAvailableBindings(bindingDefinition));
		for (javax.wsdl.Binding binding : bindings) {
			if (binding.getPortType() == null || !portType.getQName().equals(binding.getPortType().getQName()))
				continue;
			for (Object next : binding.getBindingOperations()) {
				javax.wsdl.BindingOperation bindingOperation = (javax.wsdl.BindingOperation) next;
				if (oldName.equals(bindingOperation.getName()))
					bindingOperation.setName(newName);
			}
		}
	}

	/** Renames the element of the message's one part when it has the old name. */
	private static void renameWrapperElement(Message message, String oldName, String newName) {
		if (message == null || message.getEParts().size() != 1)
			return;
		Part part = (Part) message.getEParts().get(0);
		javax.xml.namespace.QName elementName = part.getElementName();
		if (elementName == null || !oldName.equals(elementName.getLocalPart()))
			return;
		XSDElementDeclaration element = part.getElementDeclaration();
		if (element != null)
			element.setName(newName);
		part.setElementName(new javax.xml.namespace.QName(elementName.getNamespaceURI(), newName));
	}
}
