package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.emf.MessageAssemblyFactory;
import com.ibm.etools.mapping.xsd.MXSDResourceHelper;
import com.ibm.etools.mft.map.util.MessageAssemblySchemaUtil;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.PluginXSDProtocolComposer;
import com.ibm.etools.mft.uri.search.PluginspaceSearchPath;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Installs the URIConverter to parse correct method of creating a plugin: URI, and
 * provide correct method of resolving plugin: URIs.
 *
 */
public class PluginMappableResourceSet extends ResourceSetImpl {
	
	private final EditDomain editDomain;
	private final HashMap<MessageHandle, EObject> loadedHandles;
	
    PluginMappableResourceSet(EditDomain editDomain)
    {
        this.editDomain = editDomain;
        loadedHandles = new HashMap<MessageHandle, EObject>();
        setURIConverter(new PluggableURIConverter(new PluginspaceSearchPath()));
    }
	
	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.resource.impl.ResourceSetImpl#getEObject(org.eclipse.emf.common.util.URI, boolean)
	 */
	public EObject getEObject(URI uri, boolean loadOnDemand) {
		
		// Only plugin-space XSD URIs are resolved here; any other URI returns null rather than
		// going through the default lookup.
		if (PluginXSDProtocolComposer.isPluginSpaceXSDProtocol(uri)) {
			// for this one we can do a bit more optimally
			// by not having to search to map to the namespace
			// since the URI contains the namespace
			// here first find the XSD file using the URI
			Resource resourceFound = getResource(uri.trimFragment(), loadOnDemand);
			if (resourceFound instanceof XSDResourceImpl) {
				XSDSchema schema = ((XSDResourceImpl)resourceFound).getSchema();
				
				// step 2: now find the actual item within the schema
				int eObjectCategory = PluginXSDProtocolComposer.getItemCategory(uri);
				String namespace = PluginXSDProtocolComposer.getNamespace(uri);
				String nameInsideSchema = PluginXSDProtocolComposer.getName(uri);
					
				// Only top-level schema contents are searched; categories other than 0 to 3 fall
				// through to null.
				switch (eObjectCategory) {
				case 0: {
					// element declarations
					Iterator iterator = schema.getContents().iterator();
					while (iterator.hasNext())
					{
						Object obj = iterator.next();
						if (obj instanceof XSDElementDeclaration) {
							XSDElementDeclaration element = (XSDElementDeclaration) obj;
							if (match(namespace,
									  nameInsideSchema,
									  element.getTargetNamespace(),
									  element.getName()))
							{
								return element;
							}
						}
					}
				} break;
					
				case 1: {
					// attribute declarations
					Iterator iterator = schema.getContents().iterator();
					while (iterator.hasNext())
					{
						Object obj = iterator.next();
						if (obj instanceof XSDAttributeDeclaration) {
							XSDAttributeDeclaration attr = (XSDAttributeDeclaration) obj;
							
							if ( match(namespace,
									   nameInsideSchema,
									   attr.getTargetNamespace(),
									   attr.getName()) )
							{
								return attr;
							}
						}
					}
				} break;
				
				case 2: {
					// complex type definitions
					Iterator iterator = schema.getContents().iterator();
					while (iterator.hasNext())
					{
						Object obj = iterator.next();
						if (obj instanceof XSDComplexTypeDefinition) {
							XSDComplexTypeDefinition compType = (XSDComplexTypeDefinition) obj;
							
							if ( match(namespace,
									   nameInsideSchema,
									   compType.getTargetNamespace(),
									   compType.getName()) )
							{
								return compType;
							}
						}
					}
				} break;
				
				case 3: {
					// simple type definitions
					Iterator iterator = schema.getContents().iterator();
					while (iterator.hasNext())
					{
						Object obj = iterator.next();
						if (obj instanceof XSDSimpleTypeDefinition) {
							XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) obj;
							
							if ( match(namespace,
									   nameInsideSchema,
									   simpleType.getTargetNamespace(),
									   simpleType.getName()) )
							{
								return simpleType;
							}
						}
					}
				} break;
				}
			}
		}
		
		return null;
	}
	
	private boolean match(String test1NS, String test1Name, String test2NS, String test2Name) {
		// An empty namespace in the request matches a component with no target namespace (null or
		// empty). Otherwise the namespaces must be equal, so a null request namespace would throw.
		if (test1Name.equals(test2Name))
		{
			if (test1NS.length() == 0) {
				if (test2NS == null || test2NS.length() == 0) return true;
			}
			else if (test1NS.equals(test2NS)) return true;
		}
		
		return false;
	}
	
	/**
	 * getMappable is a proxying request to getEObject(). In the case where it
	 * is referring to a hierarchy assembly, it is not able to express directly
	 * find that in the context of getEObject() and so the logic is expressed
	 * here.
	 * 
	 * @return model element associated with handle, either the root element
	 * 		of the assembly (in the case of hierarchy assembly format) or the
	 * 		actual element that the handle refers to otherwise, or null if
	 * 		handle could not be resolved.
	 */
	public EObject getMappable(MessageHandle handle, boolean loadOnDemand) {
		
		EObject retVal = null;
		try
		{
		
			// Results are cached per handle, including null results. A handle that once failed to
			// resolve keeps returning null without trying the lookup again.
			retVal = (EObject) loadedHandles.get(handle);
			if (retVal == null)
			{
				if (MessageAssemblySchemaUtil.isV7Blob(handle.getMessageSetName())) {
					retVal = MessageAssemblySchemaUtil.getBlob(this);
				} else {
					retVal = getEObject(handle.getURI(), loadOnDemand);
				}
				
				// An assembly handle whose element carries the message annotation is wrapped in a
				// created assembly, and the wrapper is what gets cached.
				if (handle.getMessageKind() == MessageKind.ASSEMBLY_LITERAL && retVal instanceof XSDElementDeclaration) {
					MXSDResourceHelper xsdHelper = new MXSDResourceHelper();
					if (xsdHelper.hasMRMessageAnnotation((XSDElementDeclaration)retVal))
						retVal =  MessageAssemblyFactory.getInstance().createAssembly(editDomain, handle, (XSDElementDeclaration)retVal, this);
				}
				
				loadedHandles.put(handle, retVal);
			}
		}
		catch (Exception ex)
		{
		}
		
		// Any exception raised during resolution is swallowed, so the caller sees null, or the
		// value resolved up to that point, and nothing is cached.
		return retVal;
	}

}
