package com.ibm.etools.sfm.mapping;

import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.MappingFactory;
import com.ibm.ccl.mapping.MappingRoot;
import com.ibm.ccl.mapping.domain.DomainRegistry;
import com.ibm.ccl.mapping.domain.IDomain;
import com.ibm.ccl.mapping.util.MappingResourceImpl;
import com.ibm.ccl.mapping.xsd.XSDEcoreBuilder;
import com.ibm.ccl.mapping.xsd.util.XSDEcoreUtils;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class MappingUtils 
{
	public static final String copyright = 
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"AIMCSFM00 " + //$NON-NLS-1$
		"5724T07 " + //$NON-NLS-1$
		"(C) Copyright IBM Corp. 2008 " + //$NON-NLS-1$
		"All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or " + //$NON-NLS-1$
		"disclosure restricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
		"with IBM Corp.";   //$NON-NLS-1$
	
	public static final  String DOMAIN_ID = "com.ibm.etools.sfm.mapping.mxsd2mxsddomain";
	
	/** String identifying the MappingDesignator - URL which signifies an Assign refinement */
	public static final String ASSIGN_REFINEMENT = 
		"http://www.ibm.com/2006/ccl/Mapping/assign"; //$NON-NLS-1$
	
	/**
	 * Looks the domain up in the registry by DOMAIN_ID each time it is called.
	 */
	public static final IDomain getDomain (){
		return DomainRegistry.getDomain(DOMAIN_ID);
	}
	
	/**
	 * getMessagesInMappingDeclaration() method is used to get all 
	 * messages (contained in MappingDeclaration) 
	 * 
	 * @param mappingDeclaration
	 * 	Input mappingDeclaration
	 * @return all messages in MappingDeclaration 
	 */
	public static final List<MRMessage> getMessagesInMappingDeclaration(MappingDeclaration mappingDeclaration)
	{
		List<MRMessage> messages = new ArrayList<MRMessage>();

		List inputs = mappingDeclaration.getInputs();
		for (int i = 0; i < inputs.size(); i++) {
			Object input = inputs.get(i);
			
			if (input instanceof MappingDesignator) {
				MappingDesignator designator = (MappingDesignator) input;
				Object object = designator.getObject();
				
				// Only designators that hold an EReference whose type belongs to a package inside
				// an MXSD resource can give messages; all others are skipped.
				if ((object instanceof EReference) && (((EReference)object).getEType() != null) && (((EReference)object).getEType().getEPackage() != null)) {
					String messageName = XSDEcoreUtils.getDisplayName((EReference) object);				
					EPackage ePackage = ((EReference) object).getEType().getEPackage();
					if (ePackage.eResource() instanceof MXSDResourceImpl)
					{
						MXSDResourceImpl res = (MXSDResourceImpl) ePackage.eResource();	
						List mrm = res.getMRMsgCollection().getMRMessage();
						for (int j = 0; j < mrm.size(); j++)
						{
							MRMessage m = (MRMessage) mrm.get(j);
							// Messages are matched by display name, and an input message already
							// in the list is not added again.
							if ((messageName.equals(MRMessageHelper.getInstance().getMRMessageName(m)))
								 && ! messages.contains(m))
							{								
								messages.add(m);
							}
						}
					}					
				}
			} 
		}

		// Outputs are added without the duplicate check used for inputs, so a message on both
		// sides, or matched twice in the outputs, appears more than once.
		List outputs = mappingDeclaration.getOutputs();
		for (int i = 0; i < outputs.size(); i++) {
			Object output = outputs.get(i);
			
			if (output instanceof MappingDesignator) {
				MappingDesignator designator = (MappingDesignator) output;
				Object object = designator.getObject();
				
				if ((object instanceof EReference) && (((EReference)object).getEType() != null) && (((EReference)object).getEType().getEPackage() != null)) {
					String messageName = XSDEcoreUtils.getDisplayName((EReference) object);				
					EPackage ePackage = ((EReference) object).getEType().getEPackage();
					if (ePackage.eResource() instanceof MXSDResourceImpl)
					{
						MXSDResourceImpl res = (MXSDResourceImpl) ePackage.eResource();	
						List mrm = res.getMRMsgCollection().getMRMessage();
						for (int j = 0; j < mrm.size(); j++)
						{
							MRMessage m = (MRMessage) mrm.get(j);
							if (messageName.equals(MRMessageHelper.getInstance().getMRMessageName(m)))
							{
								messages.add(m);
							}
						}
					}					
				}
			} 
		}
		return messages;
	}

	/**
	 * getMappingDeclaration() method is used to get the MappingDeclaration 
	 * according to the give String name. 
	 * 
	 * @param mappingRoot
	 * 	Input mappingRoot
	 * @param name
	 * 	name of the MappingDeclaration.  The default refiner for the Message/Structure selected should 
	 * 	already exist as a MappingDeclaration, but just to be safe, the name is checked. 
	 * @return the MappingDeclaration with the given name
	 */
	public static MappingDeclaration getMappingDeclaration (MappingRoot mappingRoot, String name)
	{
		if (mappingRoot != null) 
		{
			for (Iterator i = mappingRoot.getNested().iterator(); i.hasNext();) 
			{
				Object nested = i.next();
				if (nested instanceof MappingDeclaration) 
				{
					MappingDeclaration decl = (MappingDeclaration) nested;
					// Names are compared with equals on the declaration's name, so a declaration
					// with a null name throws; a null root or no match returns null.
					if (decl.getName().equals(name))
					{
						return decl;
					}
				}
			} 
		} 
		else 
		{
			return null;
		} 
		
		return null;
	}
	
	/**
	 * The getMappingDeclarationFromDescendant() method is used to get a MappingDeclaration from one of its
	 * descendants.  
	 * @param descendant
	 * 	is a descendant of a MappingDeclaration
	 * @return the MappingDeclaration that is an ancestor of the descendant
	 */
	public static MappingDeclaration getMappingDeclarationFromDescendant (EObject descendant)
	{
		// Go up the parent-child tree looking for a MappingDeclaration object.
		for (EObject obj = descendant; 
			obj != null;
			obj = obj.eContainer())
		{
			if (obj instanceof MappingDeclaration)
			{
				return (MappingDeclaration) obj;
			}
		}
		
		return null;
	}		
	
	/**
	 * createMappingRoot() method is used to create the MappingRoot with the input 
	 * mappingFileName. 
	 * 
	 * @param mappingFileName
	 * 	name of the MappingRoot
	 * @return the MappingRoot with the name of mappingFileName
	 */
	public static MappingRoot createMappingRoot (String mappingFileName)
	{
		MappingRoot root = MappingFactory.eINSTANCE.createMappingRoot();
		
		String domainId = DOMAIN_ID;
		String targetNamespacePrefix = "http://www.ibm.com/2008/sfm/"; //$NON-NLS-1$
		root.setDomainID(domainId);

		// Append the file name to the prefix to form the Target Namespace.
		root.setTargetNamespace(targetNamespacePrefix + mappingFileName);
		return root;
	}
	
	/**
	 * getMRMessageForMappingDesignator() method is used to get the MRMessage which is belonged to
	 * input MappingDesignator. 
	 * 
	 * @param designator
	 * 	a MappingDesignator
	 * @return the MRMessage which is belonged to the designator
	 */	
	public static MRMessage getMRMessageForMappingDesignator (MappingDesignator designator)
	{
		MRMessage m = null;
		Object object = designator.getObject();
		
		if ((object instanceof EReference) && (((EReference)object).getEType() != null) && (((EReference)object).getEType().getEPackage() != null)) 
		{
			String messageName = XSDEcoreUtils.getDisplayName((EReference) object);				
			EPackage ePackage = ((EReference) object).getEType().getEPackage();
			
			if (ePackage.eResource() instanceof MXSDResourceImpl)
			{
				MXSDResourceImpl res = (MXSDResourceImpl) ePackage.eResource();	
				List mrm = res.getMRMsgCollection().getMRMessage();
				for (int j = 0; j < mrm.size(); j++)
				{
					MRMessage msg = (MRMessage) mrm.get(j);
					// Returns the first message in the collection with a matching name, or null if
					// none matches.
					if (messageName.equals(MRMessageHelper.getInstance().getMRMessageName(msg)))
					{
						m = msg;
						break;
					}
				}
			}					
		}			
		
		return m;
	}
	
	/**
	 * createMappingDesignator() method is used to create MappingDesignator object which is conatined in 
	 * input MappingRoot.
	 * 
	 * @param mapDeclInputMappingDesignators
	 * 	List of MappingDesignator object which is contained in input MappingRoot	
	 * @param message
	 * 	MRMessage which contantans MappingDesignator to be created
	 * @return the MappingDesignator corresponding to the source message
	 */	
	public static MappingDesignator createMappingDesignator(List<MappingDesignator> mapDeclInputMappingDesignators, MRMessage message) {
		MappingDesignator md = MappingFactory.eINSTANCE.createMappingDesignator();
		MappingDesignator rootDesignator = null;
		
		EObject designatorObject = null;
		if (message != null) {
			XSDElementDeclaration decl = MRMessageHelper.getInstance().getXSDElementDeclaration(message);
			XSDSchema schema = decl.getSchema();
			rootDesignator = getMatchingRootDesignator(mapDeclInputMappingDesignators, decl);
			EPackage ePackage = null;
			// With no matching root designator a fresh EPackage is built from the schema;
			// otherwise the package comes from the root's reference type or from the root object
			// itself.
			if (rootDesignator == null ) {
				ePackage = getEPackage(schema);
			} else if (rootDesignator.getObject() instanceof EReference) {
				ePackage = ((EReference)rootDesignator.getObject()).getEType().getEPackage();
			} else {
				ePackage = (EPackage)rootDesignator.getObject();
			}
			designatorObject = XSDEcoreUtils.getModelObject(decl,ePackage);
		}
		// With a null message the designator is returned with a null object and no parent.
		md.setObject(designatorObject);
		md.setParent(rootDesignator);

		return md;
	}
	
	/**
	 * getMatchingRootDesignator() method is used to get MappingDesignator object from input MappingRoot
	 * corresponding to the given XSDElementDeclaration
	 * 
	 * @param designators
	 * 	list of MappingDesignator contained in MappingRoot
	 * @param decl
	 * 	XSDElementDeclaration
	 * @return the MappingDesignator corresponding to the given XSDElementDeclaration
	 */	
	public static MappingDesignator getMatchingRootDesignator(List designators, XSDElementDeclaration decl) {
	
		MappingDesignator result = null;
	
			
		// Any exception, such as a null name, schema or resource, makes the method return null
		// instead of failing.
		try{
			String msgName = decl.getName();
			// Underscores are removed from the element name before it is compared with reference
			// names.
			msgName = msgName.replaceAll("_", "");
			XSDSchema schema = decl.getSchema();
			Resource resource = schema.eResource();
			String uri = resource.getURI().toString();
			
			for (Iterator i = designators.iterator(); i.hasNext();) {
				boolean match = false;
				MappingDesignator designator = (MappingDesignator)i.next();
				// For each designator root object, test see if their namespace is the
				// same as the namespace of the message selected
				Object designatorObject = designator.getObject();
				if ( designatorObject instanceof EReference) {
					if ( msgName.equals(((EReference)designatorObject).getName()) ){
						match = true;
					}
					// A reference designator is compared by the package of its type, so a
					// reference and a package designator from the same schema resource both match
					// by URI.
					designatorObject = ((EReference)designatorObject).getEType().getEPackage();
					
				}
				
				if (designatorObject instanceof EPackage) {
						String nextUri = getURI((EPackage) designatorObject);
						if (uri.equals(nextUri)) {
							// A URI match is kept as a fallback while the search goes on; only a
							// match on both name and URI returns at once. Without an exact match,
							// the last designator whose URI matched is returned.
							result = designator;
							// exact match so return result
							if ( match ) {
								return result;
							}
						}
				}
			}
		} catch(Exception e){
			result =null;
		}							
		return result;		
	}

	/**
	* getURI() method is used to get the URI of an EPackage 
	* 
	* @param ePackage
	* 	ePackage object
	* @return the URI of an EPackage
	*/
	public static String getURI(EPackage ePackage) {
		String result = null;
		
		try{
			// Null is returned for a null package, a package with no resource, or any exception
			// while reading the URI.
			if (ePackage != null && ePackage.eResource() != null)
				result = ePackage.eResource().getURI().toString();
		}catch(Exception e){
			result = null;
		}
		return result;
	}
	
	/** getMappingRoot() method is used to get the MappingRoot object from the input resource. 
	 * 
	 * @param resource
	 * 	resource
	 * @return the MappingRoot object from the input resource.
	 */
	public static MappingRoot getMappingRoot (Resource resource)
	{
		MappingRoot root = null;
		// If a resource holds more than one MappingRoot, the last one wins; with none the result
		// is null.
		for (Iterator i = resource.getContents().iterator(); i.hasNext();) 
		{
			Object content = i.next();
			if (content instanceof MappingRoot) 
			{
				root = (MappingRoot) content;
			}
		} 
		
		return root;
	}
	
	/** 
	 * addMappingDeclaration() method is used to add the created MappingDeclaration for input tree builder to the 
	 * Mapping Document model. 
	 * 
	 * @param root
	 * 	Input MappingRoot
	 * @param declarationName
	 * 	name of the MappingDeclaration
	 * @return the created MappingDeclaration
	 */
	public static MappingDeclaration addMappingDeclaration(MappingRoot root, String declarationName) 
	{
		// Returns null and adds nothing when either argument is null.
		if ((root != null) && (declarationName != null)) 
		{
			MappingDeclaration declaration = MappingFactory.eINSTANCE.createMappingDeclaration();
			
			declaration.setName(declarationName);

			// When the MappingDeclaration has been created add it to the list of children of the MappingRoot object.
			root.getNested().add(declaration);
			
			return declaration;
		} 
		else 
		{
			return null;
		}
	}
	
	/** 
	 * addMessageToMappingDeclaration() method is used to add MRMsg to MappingDeclaration.
	 * 
	 * @param message
	 * 	MRMessage to be added to the MappingDeclaration object
	 * @param root
	 * 	Input MappginRoot
	 * @param declaration
	 * 	Input MappingDeclaration
	 * @param asInput
	 * 	<ul>
	 * 		<li>true - if msg is refiner's input</li>
	 *      <li>false - if msg is refiner's output</li>
	 * 	</ul>
	 */
	public static void addMessageToMappingDeclaration(MRMessage message, MappingRoot root, MappingDeclaration declaration, boolean asInput) 
	{
		// First extract the XMLSchema object from the MRMsg.
		XSDSchema schema =  MRMessageHelper.getInstance().getXSDElementDeclaration(message).getSchema();
		List rootDesignators = asInput? root.getInputs() : root.getOutputs();
		List declDesignators = asInput ? declaration.getInputs() : declaration.getOutputs();
		MappingDesignator rootDesignator = findMatchingRootDesignator(rootDesignators, schema);
		EPackage ePackage = null;
		
		// With no root designator for this schema yet, an EPackage is generated, added to the
		// schema's resource, and wrapped in a new root designator. Later calls for messages from
		// the same schema then reuse it through the URI match.
		if (rootDesignator == null) {
			Resource resource = schema.eResource();
			XSDEcoreBuilder fEcoreBuilder = null;
			fEcoreBuilder = new XSDEcoreBuilder();
			fEcoreBuilder.generate(schema);
			ePackage = fEcoreBuilder.getEPackage(schema);
			resource.getContents().add(ePackage);
			rootDesignator = MappingFactory.eINSTANCE.createMappingDesignator();
			rootDesignators.add(rootDesignator);
			rootDesignator.setObject(ePackage);
		} else {
			ePackage = (EPackage)rootDesignator.getObject();			
		}
		
		XSDElementDeclaration decl = MRMessageHelper.getInstance().getXSDElementDeclaration(message);
		EObject designatorObject = XSDEcoreUtils.getModelObject(decl, ePackage);
		boolean exists = false;
		
		// Designators are compared by object identity so the same message is not added twice to
		// the same side of the declaration.
		for(Iterator i = declDesignators.iterator(); i.hasNext();) {
			MappingDesignator d = (MappingDesignator) i.next();
			if (d.getObject() == designatorObject) {
				exists = true;
				break;
			}
		}
		
		if (!exists) {
			MappingDesignator newMappingDesignator = MappingFactory.eINSTANCE.createMappingDesignator();
			declDesignators.add(newMappingDesignator);
			// The new designator is added to the list before its object and parent are set.
			newMappingDesignator.setObject(designatorObject);
			newMappingDesignator.setParent(rootDesignator);
		}			

	}	
	
	/**
	 * findMatchingRootDesignator() method is used to find the MappingDesignator object from MappingDeclaration
	 * which is corresponding to the given XSDSchema by matching the schema model (XSDSchema) 
	 * 
	 * @param designators
	 * 	list of MappingDesignator objects
	 * @param schema
	 * 	XSDSchema
	 * @return the MappingDesignator object from MappingDeclaration
	 * which is corresponding to the given XSDSchema, null if the input messageSelection is not contained in the MRDM, otherwise the matched MappingDesignator.
	 */
	public static MappingDesignator findMatchingRootDesignator(List designators, XSDSchema schema) {
		MappingDesignator retval = null;
		
		// A match requires the package resource URI string to equal the schema location exactly.
		// Every designator must hold an EPackage that lives in a resource, or the cast or URI
		// lookup fails.
		String schemaURL = schema.getSchemaLocation();
		for (Iterator i = designators.iterator(); i.hasNext(); ) {
			MappingDesignator dg = (MappingDesignator)i.next();
			EPackage pck = (EPackage)dg.getObject();
			URI packageURI = pck.eResource().getURI();
			if (packageURI.toString().equals(schemaURL)) { // Found our match
				retval = dg;
				break;
			}
		}
			
		return retval;
	}
	
	/** 
	 * resolveMappingDeclarationProxy() method is used to resolve a proxy MappingDeclaration to a functional MappingDeclaration model object
	 * 
	 * @param proxyMappingDeclaration
	 * 	MappingDeclaration to be resolved
	 * @return the resolved MappingDeclaration
	 */
	public static MappingDeclaration resolveMappingDeclarationProxy(MappingDeclaration proxyMappingDeclaration)
	{
		if (proxyMappingDeclaration.eIsProxy())
		{
			// Get the path segments of the proxy to create the full IFile path segments.
			String pathString = ((InternalEObject) proxyMappingDeclaration).eProxyURI().path();
			Path path = new Path(pathString);			
			
			// Create the full IFile path from the proxy URI, dropping its first segment.
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path.removeFirstSegments(1));
			
			IDomain domain = MappingUtils.getDomain();
			URI uri = domain.getResourcesResolver().getURI(file);
			ResourceSet rset = domain.getResourcesResolver().getResourceSet(uri);
			
			EObject obj = EcoreUtil.resolve(proxyMappingDeclaration, rset);
			// If EMF cannot resolve the proxy, the fragment's text after the last "." is read as
			// an index into the file's declarations in nesting order. For example a fragment
			// ending ".2" selects the third declaration.
			if (obj.eIsProxy())
			{
				Vector<MappingDeclaration> mappingDeclarations = getMappingInformation(file);
				
				// Get the fragment to determine the index information.
				String fragmentName = ((InternalEObject) proxyMappingDeclaration).eProxyURI().fragment();
				int dot = fragmentName.lastIndexOf(".");
				String number = fragmentName.substring(dot+1);
				try
				{
					// A non-numeric suffix or an out-of-range index is printed and the
					// still-unresolved proxy is returned; callers must be ready for that.
					int indexNumber = Integer.parseInt(number);
					obj = mappingDeclarations.elementAt(indexNumber);
				}
				catch (IndexOutOfBoundsException iobe)
				{
					// Diagnostic code - catching, print information, and continue.
					iobe.printStackTrace();
				}
				catch (NumberFormatException nfe)
				{
					// Diagnostic code - catching, print information, and continue.
					nfe.printStackTrace();
				}
			}
			
			return (MappingDeclaration) obj;
		}
		
		return proxyMappingDeclaration;
	}
	
	/**
	 * getMappingInformation() method is used to get all of the MappingDeclarations from the mri file. This method is 
	 * called as a result of a call to resolve a proxy URI.
	 * 
	 * @param file
	 * 	the IFile file containing all the groupings created by the DM converter
	 * @return the MappingDeclaration objects in the mri file, possibly empty.
	 */
	private static Vector<MappingDeclaration> getMappingInformation(IFile file) {
		Vector<MappingDeclaration> mappingDeclarationVector = new Vector<MappingDeclaration>();
		
		IDomain domain = MappingUtils.getDomain();
		URI uri = domain.getResourcesResolver().getURI(file);
		ResourceSet rset = domain.getResourcesResolver().getResourceSet(uri);
		// The resource set is asked for the resource first; only when it returns null is the file
		// loaded directly as a mapping resource with UTF-8 encoding.
		Resource resource = rset.getResource(uri, true);
		
		MappingRoot mappingRoot = null;
		
		// If the getResource() returns null for the project, load a new Resource from the URI.
		if (resource == null)
		{
			try
			{
				resource = new MappingResourceImpl(uri);
				HashMap<String, String> myMap = new HashMap<String, String>();
				myMap.put("ENCODING", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
				resource.load(myMap);
				
				for (Object content : resource.getContents())
				{
					if (content instanceof MappingRoot)
					{
						mappingRoot = (MappingRoot) content;
					}
				}
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
			}
		}
		
		if (resource != null) {
			// Covers the case where the resource came from the resource set, so its MappingRoot
			// has not been looked up yet.
			if (mappingRoot == null)
			{
				for (Iterator i = resource.getContents().iterator(); i.hasNext();) 
				{
					Object content = i.next();
					if (content instanceof MappingRoot) 
					{
						mappingRoot = (MappingRoot) content;
					}
				}
			}
	
			if (mappingRoot != null) {
				for (Iterator i = mappingRoot.getNested().iterator(); i.hasNext();) 
				{
					Object nested = i.next();
					if (nested instanceof MappingDeclaration) 
					{
						mappingDeclarationVector.add((MappingDeclaration)nested);
					}
				} 
			} 
			
			// Both paths return the same vector, which is empty when no resource or MappingRoot
			// was found.
			return mappingDeclarationVector;
		}
		
		return mappingDeclarationVector;
	}
	
	/** 
	 * The getFileFor() method is used to get the file where the given mapping declaration is stored.  
	 * @param mappingDeclaration
	 * 	mappingDeclaration
	 * @return the IFile where the given mapping declaration is stored.
	 */
	public static IFile getFileFor(MappingDeclaration mappingDeclaration) {
		
		if (mappingDeclaration == null) {
			return null;
		}
		
		IFile retval = null;
		
		if (mappingDeclaration.eIsProxy()) {
			mappingDeclaration = resolveMappingDeclarationProxy(mappingDeclaration);
		}
		
		// A proxy that cannot be resolved may have no resource here. File URIs are mapped to the
		// first matching workspace file, platform URIs map straight to a workspace path, and any
		// other URI gives null.
		URI uri = mappingDeclaration.eResource().getURI();
		if (uri.isFile()) {
			IFile[] matches = ResourcesPlugin
					.getWorkspace().getRoot().findFilesForLocation(new Path(uri.toFileString()));
			if (matches.length > 0) {
				retval = matches[0];
			}
		} else if (uri.isPlatform()) {
			retval = ResourcesPlugin.getWorkspace().getRoot().getFile(
					new Path(uri.toPlatformString(true)));
		}
		return retval;
	}

	/** 
	 * getString() method is used to get the String/XPath of a MappingDesignator which is belonged to the declaration 
	 * MappingDeclaration.
	 * 
	 * @param declaration
	 * 	input MappingDeclaration
	 * @param designator
	 * 	MappingDesignator contained within the input MappingDeclaration
	 * @return the String/XPath of the MappingDesignator based on its tree position in the declaration MappingDeclaration
	 */
	public static String getString(MappingDeclaration declaration, MappingDesignator designator) {
				
		// Get the root designators between the declaration for input and output
		EList inputs = declaration.getInputs();
		EList outputs = declaration.getOutputs();
		
		// Find the parent designator which matches the root designator of the mapping declaration
		// inputs and outputs. We'll use this as the root of the resolution.
		MappingDesignator parent = designator;			
		// Walks up the parent chain until it reaches a designator that is one of the declaration's
		// own inputs or outputs; that designator is the root of the path.
		for (; (parent != null) && !inputs.contains(parent) && !outputs.contains(parent); parent = parent.getParent());
		if (parent == null) { // Root designator not found (?)
			return new String(); // return empty String
		}
		
		// Set up variables for the Mapping Root and the context of its location.
		MappingRoot root = null;  

		// Find the parent MappingRoot object
		for (EObject eo = declaration; eo != null; eo = eo.eContainer()) {
			if (eo instanceof MappingRoot) {
				root = (MappingRoot) eo;
				break;
			}
		}
		if (root == null) { // Root not found
			return new String(); // return empty String
		}
		String rc = new String();
		try {		
			rc = root.getPathResolver(parent).getPath(parent, new String());
			String designatorPath = root.getPathResolver(designator).getPath(designator, new String());
			// A designator path of "." means the designator is the root itself, so nothing is
			// appended.
			if (!designatorPath.equals(".")) {
				rc += "/";
				rc += designatorPath;
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		// format the result into a string suitable for use in XPath expressions
		boolean inArrayIndex = false;
		boolean inIdentifierInArrayIndex = false;
		int nestedArrayCount = 0; // handle case for array indices which contain XPaths with array indices
		boolean isQuoteOpen = false;
		String newrc = new String();
		// Rewrites the resolver path for XPath use: each "/" closes any open quote and starts
		// ".\"", each "[" closes the quote and copies the index through unchanged until its
		// matching "]". For example a/b[1]/c becomes "a"."b"[1]."c".
		for (int i=0; i<rc.length(); i++) {
			if (i==0) { // first character only
				newrc += "\"";
				isQuoteOpen = true;
			}
			
			// Special handling for records inside array indices
			if (inArrayIndex) {
				// Look for the records in the array indices
				if (rc.charAt(i) == '"') { // order is important, must be tested first before the following else-if statements
					inIdentifierInArrayIndex = !inIdentifierInArrayIndex;
				} else if (rc.charAt(i) == '[' && !inIdentifierInArrayIndex) {
					nestedArrayCount++;
				} else if (rc.charAt(i) == ']' && !inIdentifierInArrayIndex) {
					// A "]" only ends the index when no nested index is open; nestedArrayCount
					// tracks indices that themselves contain indexed paths.
					if (nestedArrayCount > 0) {
						nestedArrayCount--;
					} else {
						inArrayIndex = false;
					}
				} 
				
				newrc += rc.charAt(i); // pass through any characters between the quotes/array index.
			} else if (rc.charAt(i) == '/') { 
				if (isQuoteOpen) 
					newrc += "\"";
				newrc += ".\"";
				isQuoteOpen = true;
			} else if (rc.charAt(i) == '[') {
				newrc += "\"[";
				isQuoteOpen = false;
				inArrayIndex = true;
			} else {
				newrc += rc.charAt(i);
			}
		} // for
			
		// Closes the last quoted segment. An empty path yields an empty result, since the opening
		// quote is only added at the first character.
		if (isQuoteOpen) newrc += "\"";
		return newrc;
	}
	
	/** 
	 * getEPackage() method is used to get the EPackage from the EXSD.
	 * 
	 * @param schema
	 * 	schema
	 * @return the EPackage built from the EXSD.
	 */
	public static EPackage getEPackage(XSDSchema schema)
	{
			EPackage result;
			
		
		try {
			Resource resource = schema.eResource();
			XSDEcoreBuilder fEcoreBuilder = null;
			fEcoreBuilder = new XSDEcoreBuilder();
			fEcoreBuilder.generate(schema);
			result = fEcoreBuilder.getEPackage(schema);
			// The schema is taken out of its resource and replaced by the generated package. Any
			// exception gives null, so callers must handle that.
			resource.getContents().remove(schema);
			resource.getContents().add(result);
		} catch(Exception e){
			result = null;
		}
		return result;
	}
}
