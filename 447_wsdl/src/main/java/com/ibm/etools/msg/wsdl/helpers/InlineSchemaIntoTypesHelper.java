/*
 * Turns XSD schemas into inline schemas in a WSDL Types section, following include, import and
 * redefine directives so that each referenced schema gets its own inline schema.
 * createXSDSchemaForTypes builds an empty schema tied to the target Definition.
 * addInlineSchemaToTypes fills that schema from a source schema, merges namespace prefixes into
 * the Definition, clones non-directive content and recurses into the schemas that directives point
 * to. State kept across calls on one instance records which file paths were followed and which
 * source schemas got which inline element; hasThisSchemaBeenInlined and getInlinedSchemaObject
 * read that record. Directive targets that are not already resolved are loaded from disk through
 * the message set's resource set.
 */
package com.ibm.etools.msg.wsdl.helpers;

import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDAppInfoHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.wsdl.util.WsdlDefinitionMessages;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.wsdl.Definition;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.wst.wsdl.internal.impl.WSDLFactoryImpl;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.util.XSDConstants;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * This class handles the inlining of schemas in WSDL
 * from model project to target Definition
 */

public class InlineSchemaIntoTypesHelper {

	/**
	 * Supplies the resource set that loadXSDSchemaFromExternalPath loads schemas into.
	 */
	private MSGMessageSetHelper fMessageSetHelper;
	/**
	 * Absolute filesystem paths of directive targets already followed. A path seen a second time,
	 * including through a cycle of directives, is skipped instead of being inlined again.
	 */
	private HashSet<String> fInlinedXSDPaths = new HashSet<String>();
	/**
	 * Maps each processed source schema to the inline element created for it. It is filled both
	 * after each recursion and at the end of every addInlineSchemaToTypes call.
	 */
	private Hashtable<XSDSchema, XSDSchemaExtensibilityElement> fIncludedSchemas ;
	protected IProgressMonitor fMonitor;
	
	
	/**
	 * File names of directive targets that are dropped completely: no import is emitted and no
	 * content is inlined. They are compared with the last segment of the resolved directive path.
	 */
	private static HashSet<String> fPrecannedImportsToRemove = new HashSet<String>();
	static {
		fPrecannedImportsToRemove.add("soapenv11.mxsd"); //$NON-NLS-1$
		fPrecannedImportsToRemove.add("soapenv12.mxsd"); //$NON-NLS-1$
		fPrecannedImportsToRemove.add("soapenc11.mxsd"); //$NON-NLS-1$
		fPrecannedImportsToRemove.add("soapenc11.mxsd"); //$NON-NLS-1$
		fPrecannedImportsToRemove.add("soap.mxsd"); //$NON-NLS-1$
	}
	
	public InlineSchemaIntoTypesHelper(MSGMessageSetHelper messageSetHelper, IProgressMonitor monitor){
		fMessageSetHelper = messageSetHelper;
		fMonitor = monitor;
		fIncludedSchemas = new Hashtable<XSDSchema, XSDSchemaExtensibilityElement>();
	}

	/**
	 * The cast of target needs the Eclipse WST implementation of Definition. The returned element
	 * is not added to any Types; the caller does that.
	 */
	public XSDSchemaExtensibilityElement createXSDSchemaForTypes(Definition target) {

		XSDSchema schema = EMFUtil.getXSDFactory().createXSDSchema();
		schema.setSchemaLocation(target.getDocumentBaseURI());
		Map<String, String> prefixToNamespaceMap = schema.getQNamePrefixToNamespaceMap();
		schema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
		prefixToNamespaceMap.put("xsd", XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001); //$NON-NLS-1$
		schema.setTargetNamespace(target.getTargetNamespace());
		prefixToNamespaceMap.put("mrm", schema.getTargetNamespace()); //$NON-NLS-1$
		// Pushes the model changes into the schema's DOM element, so the new prefixes and target
		// namespace appear when it is serialized.
		schema.updateElement();

		WSDLFactory factory = new WSDLFactoryImpl();
		org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement extensibilityElement = factory.createXSDSchemaExtensibilityElement();
		extensibilityElement.setEnclosingDefinition((org.eclipse.wst.wsdl.Definition) target);
		extensibilityElement.setSchema(schema);
		return extensibilityElement;
	}
	
	public XSDSchemaExtensibilityElement addInlineSchemaToTypes(Definition wsdlTarget, 
			Types types, 
			XSDSchema xsdSource) {
		return this.addInlineSchemaToTypes(wsdlTarget, types, xsdSource, true);
	}

	public XSDSchemaExtensibilityElement addInlineSchemaToTypes(Definition wsdlTarget, 
			Types types, 
			XSDSchema xsdSource, boolean followDirectives) {

		// The element is added to types before any directives are processed, so inline schemas
		// reached through directives come after this one.
		XSDSchemaExtensibilityElement xsdSchemaDE = createXSDSchemaForTypes(wsdlTarget);
		types.addExtensibilityElement(xsdSchemaDE);
		XSDSchema xsdTarget = xsdSchemaDE.getSchema();

		fMonitor.setTaskName(WsdlDefinitionMessages.WSDLExport_op_remove_annotations);
		// Only the WMQI app info is removed so that the schema documentation is kept
		MXSDAppInfoHelper.removeWMQIAppInfo(xsdSource);

		// A source with no namespace takes the Definition's target namespace, which also becomes
		// the Definition's default (empty-prefix) namespace.
		if (xsdSource.getTargetNamespace() == null) {  
			xsdTarget.setTargetNamespace(wsdlTarget.getTargetNamespace());
			wsdlTarget.getNamespaces().put("", wsdlTarget.getTargetNamespace());  //$NON-NLS-1$ 
		} else {
			xsdTarget.setTargetNamespace(xsdSource.getTargetNamespace());
		}

		// Only a qualified setting is carried over; otherwise the target keeps its own default.
		XSDForm elementFormDefault = xsdSource.getElementFormDefault();
		if(elementFormDefault.getValue()==XSDForm.QUALIFIED){
			xsdTarget.setElementFormDefault(elementFormDefault);
		}
		
		XSDForm attributeFormDefault = xsdSource.getAttributeFormDefault();
		if(attributeFormDefault.getValue()==XSDForm.QUALIFIED){
			xsdTarget.setAttributeFormDefault(attributeFormDefault);
		}


		xsdTarget.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
		// Source prefixes overwrite target prefixes of the same name, including "xsd".
		xsdTarget.getQNamePrefixToNamespaceMap().putAll(xsdSource.getQNamePrefixToNamespaceMap());

		xsdTarget.getQNamePrefixToNamespaceMap().containsKey(null);
		// A prefix already declared on the Definition keeps its existing namespace when the two
		// clash. The null key, the default namespace, is never added.
		for (String key : xsdTarget.getQNamePrefixToNamespaceMap().keySet()) {
			if (!wsdlTarget.getNamespaces().containsKey(key) && key != null) {
				wsdlTarget.addNamespace(key, xsdTarget.getQNamePrefixToNamespaceMap().get(key));
			}
		}

		for (Iterator<XSDSchemaContent> iterator3 = xsdSource.getContents().iterator(); iterator3.hasNext();) {
			XSDSchemaContent xsdSchemaContent = iterator3.next();
			XSDConcreteComponent clonedContent;
			// When followDirectives is false, directives are cloned like any other content and
			// keep their original schemaLocation.
			if (followDirectives && xsdSchemaContent instanceof XSDSchemaDirective) {
				XSDSchemaDirective xsdSchemaDirective = (XSDSchemaDirective) xsdSchemaContent;
				XSDSchema directiveSchema = xsdSchemaDirective.getResolvedSchema();
				// Example: location platform:/resource/P/x/a.xsd loses device "platform:" and its
				// first segment, giving resource path P/x/a.xsd. A directive to "c.xsd" then
				// resolves to the workspace root location plus P/x/c.xsd.
				IPath xsdSchemaPath = new Path(xsdSource.getSchemaLocation()).setDevice(null).removeFirstSegments(1);
				IPath path = ResourcesPlugin.getWorkspace().getRoot().getLocation().append(xsdSchemaPath.removeLastSegments(1).append(xsdSchemaDirective.getSchemaLocation()));
				if(fPrecannedImportsToRemove.contains(path.lastSegment())){
					continue;
				}
				else if (xsdSchemaDirective instanceof XSDImport) {
					XSDImport xsdImport = EMFUtilBase.getXSDFactory().createXSDImport();
					xsdImport.setNamespace(((XSDImport) xsdSchemaDirective).getNamespace());
					xsdSchemaDE.getSchema().getContents().add(xsdImport);
				}
				// This check comes after the import is added, so every source that imports an
				// already inlined schema still gets its own import element.
				if (fInlinedXSDPaths.contains(path.toString())) {
					continue; //don't recalculate
				}
				fInlinedXSDPaths.add(path.toString());
				if (directiveSchema == null) {
					directiveSchema = loadXSDSchemaFromExternalPath(path);
				}
				XSDSchemaExtensibilityElement temp = null;
				// The identity check on the schema object catches the same schema reached through
				// different paths.
				if (!fIncludedSchemas.containsKey(directiveSchema)) {
					temp = addInlineSchemaToTypes(wsdlTarget, types, directiveSchema);
					fIncludedSchemas.put(directiveSchema, temp);
				}
			}
			else {
				// Deep clone that does not share the source's DOM element.
				clonedContent = xsdSchemaContent.cloneConcreteComponent(true, false);
				xsdSchemaDE.getSchema().getContents().add((XSDSchemaContent) clonedContent);
			}
		}

		// A source is recorded after its directive targets, so nested schemas enter the map first.
		fIncludedSchemas.put(xsdSource, xsdSchemaDE);
		return xsdSchemaDE;
	}
	
	public boolean hasThisSchemaBeenInlined(XSDSchema schema){
		if(fIncludedSchemas.containsKey(schema))
			return true;
		
		return false;
	}
	
	public XSDSchemaExtensibilityElement getInlinedSchemaObject(XSDSchema schema){
		return fIncludedSchemas.get(schema);
	}

	/**
	 * Creates a resource at the file's URI inside the message set's resource set and loads it from
	 * a file stream. It returns the first root object if that is a schema, and null otherwise. I/O
	 * exceptions from the load are caught, and the contents are inspected anyway.
	 */
	private XSDSchema loadXSDSchemaFromExternalPath(IPath path) {
		File file;
		XSDSchema schema = null;
		XSDResourceImpl targetResource;
		ResourceSet resourceSet = this.fMessageSetHelper.getResourceSetHelper().getResourceSet();
		file = new File(path.toOSString());
		targetResource = (XSDResourceImpl) resourceSet.createResource(URI.createFileURI(file.getAbsolutePath()));
		InputStream ips = null;
		try {
			ips = new FileInputStream(file);
			targetResource.load(ips, new HashMap<String, String>());
		}
		catch (FileNotFoundException fnfe) {
			try {
				ips.close();
			}
			catch (IOException ioe) {
				
			}
		}
		catch (IOException ioe) {
			try {
				ips.close();
			}
			catch (IOException e) {
			}
		} finally {
			try {
				ips.close();
			}
			catch (IOException ioe) {
				
			}
		}

		EObject eObject = targetResource.getContents().isEmpty() ? null : (EObject) targetResource.getContents().get(0);

		if (eObject instanceof XSDSchema) {
			schema = (XSDSchema) eObject;
		}
		return schema;
	}

}
