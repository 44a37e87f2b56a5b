/*
 * Supplies the map editor's message-broker UI behaviour on top of the relational mapping handler.
 * It derives namespaces and designator paths for schema files, gathers the visible schemas that
 * can back user-defined elements, and offers a fixed list of built-in XML Schema types. It also
 * swaps in broker-specific submap filters and selection dialogs. JSON is a common thread:
 * isUnderJSONMessage decides both whether a JSON array type is offered and whether the JSON cast
 * dialog opens. The built-in type list is built once per handler instance and copied into a fresh
 * list on every request.
 */
package com.ibm.etools.mft.map.ui.domain;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryContentsHelper;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.logicalmodelhelpers.FileTypeHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.map.domain.MBMapPathResolverWithSharedLibrary;
import com.ibm.etools.mft.map.domain.MBSharedLibURIConverter;
import com.ibm.etools.mft.map.predefined.JSONArrayTypeFactory;
import com.ibm.etools.mft.map.ui.actions.CastActionDelegate;
import com.ibm.etools.mft.map.ui.dialogs.MBUserDefinedDataTypeSelectionDialog;
import com.ibm.etools.mft.map.ui.properties.MBSubmapFilter;
import com.ibm.etools.mft.map.util.MessageAssemblySchemaUtil;
import com.ibm.etools.mft.map.util.MessageAssemblyUtil;
import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.api.resources.MappingResourceManager;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.internal.ui.editpart.MappingIOEditPart;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.node.EObjectNode;
import com.ibm.msl.mapping.rdb.ui.domain.RDBMappingDomainUIHandler;
import com.ibm.msl.mapping.ui.editor.AbstractMappingEditor;
import com.ibm.msl.mapping.util.EclipseResourceUtils;
import com.ibm.msl.mapping.util.URIUtils;
import com.ibm.msl.mapping.xml.ui.dialogs.UserDefinedDataTypeSelectionDialog;
import com.ibm.msl.mapping.xml.ui.editpart.UserDefinedEditPart;
import com.ibm.msl.mapping.xml.ui.properties.SubmapFilter;
import com.ibm.msl.mapping.xml.util.XSDUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDUtil;

public class MBMapDomainUIHandler extends RDBMappingDomainUIHandler {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " + //$NON-NLS-1$

			"(c)Copyright Acme Corporation 2002, 2015 - All Rights Reserved. US Government Users " + //$NON-NLS-1$

			"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$

			"Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * Derives the namespace from the file's folder inside its project. A file directly in the
	 * project root gets "default". Otherwise the parent folder path is used with slashes turned
	 * into dots, so "a/b/x.mxsd" gives "a.b".
	 */
	public String getTargetNamespace(IFile mxsdFile) {

		// Set the target name space according to the path:


		final String ns;

		final IPath projectRelativePath = mxsdFile.getProjectRelativePath();

		// A single segment means the project-relative path is only the file name, so there is no
		// folder to turn into a namespace.
		if (projectRelativePath.segmentCount() == 1) {

			// it's in the top level: directory

			ns = "default"; //$NON-NLS-1$

		} else {

			// non top level use sub-folder path, with / replaced by .

			final IPath parentPath = projectRelativePath.removeLastSegments(1);

			final String pathString = parentPath.toString();

			final String nsString = pathString.replaceAll("/", ".");

			ns = nsString;

		}


		return ns;

	}


	/**
	 * Picks one of three path forms for the schema's resource relative to the map file: a
	 * shared-library path, a jar-prefixed URI for predefined schemas, or a URI made relative to
	 * the map file.
	 */
	public String composeWorkspaceRootDesignatorPath(IFile mapFile, XSDSchema schema) {

		// In a shared library context the path is resolved through the shared library

		IPath mappingProjectPath = mapFile.getFullPath();
		// The workspace full path becomes a platform resource URI so it can be resolved against
		// the schema's resource URI.
		org.eclipse.emf.common.util.URI mapFileURI = org.eclipse.emf.common.util.URI.createURI("platform:/resource" + mappingProjectPath); //$NON-NLS-1$

		Resource moduleResource = schema.eResource();


		org.eclipse.emf.common.util.URI moduleURI = moduleResource.getURI();

		IProject moduleProject = MBSharedLibURIConverter.getProject(moduleURI);


		// The shared-library test runs first, so a predefined schema inside a shared library
		// project still gets the shared-library path.
		if (WorkspaceHelper.isSharedLibraryProject(moduleProject)) {

			return MBMapPathResolverWithSharedLibrary.getSharedLibPath(mapFileURI, moduleURI);


		} else if (MessageAssemblySchemaUtil.isIBMPredefinedSchema(schema)) {

			// Predefined schemas are addressed through a jar URI

			String moduleURIString = moduleURI.toString();

			if (moduleURIString.startsWith("jar:file://!")) { //$NON-NLS-1$
				return moduleURIString;
			}

			return "jar:file://!" + moduleURIString; //$NON-NLS-1$


		} else {

			org.eclipse.emf.common.util.URI deresolved = URIUtils.deresolve(moduleURI, mapFileURI, false, true, true);

			return deresolved.toString();

		}

	}


	/**
	 * When the designator wraps an element declaration from a predefined schema, the resolved
	 * declaration (following any element reference) is returned directly. Every other designator
	 * falls through to the superclass.
	 */
	@Override
	public XSDNamedComponent getXSDComponentForSubmapIO(MappingDesignator designator) {
		EObject object = designator.getObject();

		if (object instanceof EObjectNode) {

			EObject objectNode = ((EObjectNode) object).getObject();
			if (objectNode instanceof XSDElementDeclaration) {
				XSDSchema xsdSchema = ((XSDElementDeclaration) objectNode).getResolvedElementDeclaration().getSchema();
				if (MessageAssemblySchemaUtil.isIBMPredefinedSchema(xsdSchema))
					return ((XSDElementDeclaration) objectNode).getResolvedElementDeclaration();
			}

		}

		return super.getXSDComponentForSubmapIO(designator);
	}

	/**
	 * Each call creates a new broker-specific filter for the given resource manager, mapping and
	 * side.
	 */
	public SubmapFilter getSubmapFilter(MappingResourceManager mappingResourceManager, Mapping mapping, boolean forTarget) {
		return new MBSubmapFilter(mappingResourceManager, mapping, forTarget);
	}


	/**
	 * get the schemas which can be used for creating a user defined element. A list of
	 * all the visible xsd and mxsd files of the project is returned.
	 *
	 * @param mappingRoot the mapping root
	 * @return list of schemas - maybe empty.
	 *
	 */
	public List<XSDSchema> getAvailableSchemas(MappingRoot mappingRoot) {

		// In the returned list, all xsd schemas come before all mxsd schemas. Projects in an
		// application or library are searched by that container's visibility rules; other projects
		// are searched by file type within the project.
		final IProject mappingProject = EclipseResourceUtils.getProject(mappingRoot);

		// Schemas are loaded into the mapping root's own resource set, so they live alongside the
		// map's other resources.
		final ResourceSet rs = mappingRoot.eResource().getResourceSet();


		final List<XSDSchema> schemas = new ArrayList<XSDSchema>();



		if (ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary(mappingProject)) {

			final List<IFile> xsdFiles = (List<IFile>) (List<?>) ApplicationLibraryContentsHelper.getAllVisibleFiles("xsd", mappingProject, true); //$NON-NLS-1$

			for (IFile schemaFile : xsdFiles) {

				// Files that fail to load, or whose first root object is not a schema, are
				// silently skipped.
				final XSDSchema schema = getSchema(rs, schemaFile);
				if (schema != null) {
					schemas.add(schema);
				}
			}

			final List<IFile> msgModels = (List<IFile>) (List<?>) ApplicationLibraryContentsHelper.getAllVisibleFiles("mxsd", mappingProject, true); //$NON-NLS-1$


			for (IFile msgModel : msgModels) {
				final XSDSchema schema = getSchema(rs, msgModel);
				if (schema != null) {
					schemas.add(schema);
				}
			}

		} else {

			final List<IFile> xsdFiles = (List<IFile>) (List<?>) FileTypeHelper.getAllFilesOfTypeWithinProject("xsd", mappingProject, true, new HashSet<>()); //$NON-NLS-1$
			for (IFile schemaFile : xsdFiles) {

				final XSDSchema schema = getSchema(rs, schemaFile);
				if (schema != null) {
					schemas.add(schema);
				}
			}

			final List<IFile> msgModels = (List<IFile>) (List<?>) FileTypeHelper.getAllFilesOfTypeWithinProject("mxsd", mappingProject, true, new HashSet<>()); //$NON-NLS-1$
			for (IFile msgModel : msgModels) {

				final XSDSchema schema = getSchema(rs, msgModel);
				if (schema != null) {
					schemas.add(schema);
				}

			}

		}



		return schemas;
	}

	/**
	 * Returns the first root object of the loaded resource when it is an XSDSchema. It returns
	 * null when loading gives null, when the resource is empty, or when the first root has another
	 * type.
	 */
	private static XSDSchema getSchema(ResourceSet rs, IResource schemaFile) {
		Resource xsdFileResource = EclipseResourceUtils.loadResource(rs, schemaFile);
		if (xsdFileResource != null) {


			List<EObject> l = xsdFileResource.getContents();
			if (!l.isEmpty()) {
				EObject eo = l.get(0);
				if (eo instanceof XSDSchema) {
					return (XSDSchema) eo;
				}
			}

		}

		return null;
	}

	/**
	 * Filled on the first request and then reused for every later call on this handler instance.
	 */
	private List<XSDTypeDefinition> esqlBasedXMLTypes = null;
	/**
	 * These 13 names are looked up in the XML Schema for schemas, in this order, to build the
	 * cached list.
	 */
	private String[] supportedESQLBasedXMLTypeNames = {
			"boolean",	//$NON-NLS-1$
			"date",   //$NON-NLS-1$
			"dateTime",  //$NON-NLS-1$
			"decimal", //$NON-NLS-1$
			"double", //$NON-NLS-1$
			"duration",  //$NON-NLS-1$
			"float", //$NON-NLS-1$
			"hexBinary", //$NON-NLS-1$
			"int", //$NON-NLS-1$
			"integer", //$NON-NLS-1$
			"long", //$NON-NLS-1$
			"string", //$NON-NLS-1$
			"time" }; //$NON-NLS-1$


	public List<XSDTypeDefinition> getBuiltInTypesForUserDefinedItems(
			MappingRoot mappingRoot, boolean forTarget, MappingIOEditPart ioEditPart) {

		// Lazy initialisation means the schema-for-schemas lookup happens only once per handler.
		if( esqlBasedXMLTypes == null){
			esqlBasedXMLTypes = new ArrayList<XSDTypeDefinition>(supportedESQLBasedXMLTypeNames.length);

			XSDSchema schemaForSchema = XSDUtil.getSchemaForSchema("http://www.w3.org/2001/XMLSchema");

			for (String typeName : supportedESQLBasedXMLTypeNames) {

				final XSDTypeDefinition namedType = XSDUtils.getNamedType(schemaForSchema, typeName);

				esqlBasedXMLTypes.add(namedType);
			}
		}

		// The copy means callers can change the returned list without touching the cache. The
		// extra capacity slot leaves room for the optional JSON array type.
		final List<XSDTypeDefinition> types = new ArrayList<XSDTypeDefinition>( esqlBasedXMLTypes.size()+1);
		types.addAll(esqlBasedXMLTypes);

		// The JSON array type is offered only on the source side, and only when the edit part sits
		// under a JSON message. With 13 built-ins, the source side under JSON gets 14 types and
		// every other case gets 13.
		if (!forTarget && isUnderJSONMessage(ioEditPart)) {
			JSONArrayTypeFactory arrayTypeFactory = new JSONArrayTypeFactory(mappingRoot);
			types.add(arrayTypeFactory.createDefaultJSONArrayType());
		}
		return types;
	}


	/**
	 * Returns true only when the edit part's model is a MappingIOType whose own model is an
	 * EObjectNode that MessageAssemblyUtil reports as under JSON. Any other model shape yields
	 * false.
	 */
	public static boolean isUnderJSONMessage(MappingIOEditPart ioEditPart) {

		boolean underJSON = false;

		Object model = ioEditPart.getModel();
		if (model instanceof MappingIOType) {
			if (((MappingIOType) model).getModel() instanceof EObjectNode) {

				EObjectNode eObjectNode = (EObjectNode) ((MappingIOType) model).getModel();

				underJSON = MessageAssemblyUtil.isUnderJSON(eObjectNode);
			}
		}

		return underJSON;

	}


	public UserDefinedDataTypeSelectionDialog getUserDefinedDataTypeSelectionDialog(
			MappingEditor editor, boolean forTarget, UserDefinedEditPart editPart) {
		// Returns the broker-specific variant of the user-defined data type dialog for the given
		// editor and side.
		return new MBUserDefinedDataTypeSelectionDialog(editor, forTarget, editPart);
	}

	/**
	 * The target element selected is a JSON node, the cast dialogue should show the JSON target types;
	 */
	@Override
	public XSDNamedComponent openCastSelectionDialog(AbstractMappingEditor mappingEditor, IStructuredSelection selection) {
		// The instanceof test also rejects a null selection, so a null selection goes to the
		// superclass.
		if( mappingEditor != null  && selection instanceof IStructuredSelection){
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;

			Object selectedElement = structuredSelection.getFirstElement();
			// Only a single selected IO edit part can get the JSON cast dialog. A multiple
			// selection, any other kind of element, or a non-JSON part falls through to the
			// superclass dialog.
			if (structuredSelection.size() ==1 && selectedElement instanceof MappingIOEditPart ){

				if( MBMapDomainUIHandler.isUnderJSONMessage((MappingIOEditPart)selectedElement) ){
					return CastActionDelegate.openCastSelectionDialog( mappingEditor, (MappingIOEditPart)selectedElement);
				}

			}

		}
		return super.openCastSelectionDialog(mappingEditor, selection);
	}

}
