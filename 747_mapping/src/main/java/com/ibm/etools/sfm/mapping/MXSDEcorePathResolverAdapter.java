/*
 * Resolves mapping designators to EMF model objects backed by schema resources. A designator with
 * no parent has its ref name loaded as a schema resource, and an EPackage is built from that
 * resource's first XSDSchema and added to its contents. A child designator's path is split on "/",
 * variable and dot segments are stripped, and the rest is resolved against the parent's object.
 * When a stripped segment carried an index, the ancestor directly under the parent is cloned,
 * given that index and put between the parent and the chain. The constructor sets up both builders
 * before any resolving.
 */
package com.ibm.etools.sfm.mapping;

import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.util.ModelUtils;
import com.ibm.ccl.mapping.xsd.XSDEcoreBuilder;
import com.ibm.ccl.mapping.xsd.XSDEcorePathResolverAdapter;
import com.ibm.etools.xmlent.mapping.resolver.ILanguage2EcoreResolver;
import com.ibm.etools.xmlent.mapping.utils.COBOLEcoreBuilder;
import com.ibm.etools.xmlent.mapping.utils.ILanguageEcoreBuilder;

import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.xsd.XSDSchema;

public class MXSDEcorePathResolverAdapter extends XSDEcorePathResolverAdapter implements ILanguage2EcoreResolver {

	public static final String copyright = "Licensed Materials - Property of Example Vendor " + //$NON-NLS-1$
	"AIMCSFM00 5724T07 " + //$NON-NLS-1$ 
	"(C) Copyright Example Vendor 2008 " + //$NON-NLS-1$ 
	"All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$ 
	"Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$ 
	"Schedule Contract with Example Vendor."; //$NON-NLS-1$ 

	protected ILanguageEcoreBuilder langEcoreBuilder;
	
	public MXSDEcorePathResolverAdapter(){
		langEcoreBuilder = new COBOLEcoreBuilder();
		// fEcoreBuilder is the inherited builder that getEPackageFromResource(String, Resource)
		// uses to turn an XSDSchema into an EPackage.
		fEcoreBuilder = new XSDEcoreBuilder();
	}

	/**
	 * Returns true only when the designator's mapping has more than one designator on the side it
	 * belongs to, for example an input of a mapping with two inputs; a null designator or one with
	 * no mapping container gives false.
	 */
	public boolean serializeDesignatorVariable(MappingDesignator referencedDesignator) {
		boolean isRequired = false;
		if (referencedDesignator != null) {
			Mapping mapping = getMappingContainer(referencedDesignator);
			if (mapping != null) {
				isRequired = false;
				boolean isInput = mapping.getInputs().contains(referencedDesignator);
				if (isInput) {
					isRequired = mapping.getInputs().size() > 1;
				} else {
					isRequired = mapping.getOutputs().size() > 1;
				}
			}
		}
		return isRequired;
	}
	
	/**
	 * Precondition: parentDesignator is the container of this designator
	 */
	public EObject resolve(MappingDesignator designator, MappingDesignator parentDesignator) {
		EObject result = null;
		String path = null;
		if (designator != null) {
			String indexForParent = null;
			path = designator.getRefName();
			if (path != null && path.length() > 0) {
				Resource mappingResource = designator.eResource();
				if (parentDesignator == null) {	// global
					Resource res = loadResource(path, mappingResource);
					EPackage ePackage = getEPackageFromResource(res);
					designator.setObject(ePackage);
					result = ePackage;
				} else {
					String[] segments = path.split("/"); //$NON-NLS-1$
					int numberOfSegments = segments.length;
					// If stripping variable segments shortened the array, the first remaining
					// segment supplies the index for the parent.
					segments = removeVariableFromPathSegment(segments);
					if (segments.length < numberOfSegments) {
						indexForParent = getIndex(segments[0]);
						numberOfSegments = segments.length;
					}
					
					segments = removeDotFromPathSegment(segments);
					// The index is re-read after dot removal only when one was already found and
					// the dot step also shortened the array.
					if (segments.length < numberOfSegments && indexForParent != null && indexForParent.length() > 0){
						indexForParent = getIndex(segments[0]);
					}
					
					result = getModelObjectForPath(parentDesignator.getObject(), segments, designator, parentDesignator);
					// Walks up from the designator to the ancestor whose parent is
					// parentDesignator, then clones that ancestor under the parent, re-parents the
					// ancestor's child onto the clone and sets the index on the clone; when the
					// designator is itself a direct child, child stays null and nothing is
					// re-parented.
					if(indexForParent != null && indexForParent.length() > 0){
						MappingDesignator d = designator;
						MappingDesignator child = null;
						while(d.getParent() != parentDesignator){
							child = d;
							d = d.getParent();
						}
						MappingDesignator clone = ModelUtils.clone(d);
						clone.setParent(parentDesignator);
						if(child != null)
							child.setParent(clone);
						clone.setIndex(indexForParent);
					}
				}
			}
		}
		// Runs even when the ref name is empty or null, so a designator is always attached to
		// parentDesignator if it has no parent yet.
		if (designator != null && designator.getParent() == null) {
			designator.setParent(parentDesignator);
		}
		return result;
	}

	protected Resource loadResource(String path, Resource mappingResource) {
		URI uri = null;
		// Without a mapping resource the path is read as a workspace platform path; otherwise it
		// is resolved relative to the mapping resource's URI.
		if (mappingResource == null) {
			uri = URI.createPlatformResourceURI(path, true);
		} else {
			uri = URI.createURI(path);
			uri = uri.resolve(mappingResource.getURI());
		}
		ResourceSet resourceSet = null;
		if (mappingResource != null) {
			resourceSet = mappingResource.getResourceSet();
		}
		if (resourceSet == null) {
			resourceSet = getResourceSet();
		}
		if (mappingResource != null) {
			resourceSet.getLoadOptions().put("MAPPING_URI", mappingResource.getURI()); //$NON-NLS-1$
		}
		
		Resource resource = null;
		try{
			// A load failure is swallowed, leaving resource null, and the EPackage step below then
			// does nothing.
			resource = resourceSet.getResource(uri, true);
		}catch(Throwable t){}

		// The return value is discarded; the call matters for its side effect of adding the
		// generated EPackage to the resource's contents, where the one-argument overload finds it.
		getEPackageFromResource(path, resource);
		return resource;
	}

	private EPackage getEPackageFromResource(String path, Resource res) {
		if (res == null) {
			return null;
		}

		try {
			for (Iterator iter = res.getContents().iterator(); iter.hasNext();) {
				Object element = iter.next();
	            // Only the first XSDSchema in the contents is converted; the method returns as
	            // soon as one is found.
	            if (element instanceof XSDSchema) {
	            	EPackage ePackage = fEcoreBuilder.getEPackage((XSDSchema)element);
	            	fEcoreBuilder.generate((XSDSchema)element);
	                res.getContents().add(ePackage);
                	return ePackage;
	            }
			}
			return null;
		} finally {
			// Clears the MAPPING_URI load option that loadResource put on the resource set before
			// loading.
			res.getResourceSet().getLoadOptions().remove("MAPPING_URI"); //$NON-NLS-1$
		}
	}

	private EPackage getEPackageFromResource(Resource res) {
		EPackage result = null;
		if (res != null) {
			for (Iterator iter = res.getContents().iterator(); iter.hasNext();) {
				Object element = iter.next();
				// Keeps overwriting, so the last EPackage in the contents is returned.
				if (element instanceof EPackage) {
					result = (EPackage) element;
				}
			}
			return result;
		}
		return result;
	}

	public ILanguageEcoreBuilder getLanguageEcoreBuilder() {
		return langEcoreBuilder;
	}
	
	/**
	 * Returns an empty string unless the designator's object is an EPackage. The ref name is
	 * returned when the package has no namespace and the ref name is not empty; otherwise the URI
	 * of the package's resource is returned, or empty when there is none.
	 */
	protected String getFilePathForDesignator(MappingDesignator designator){
		String result = new String();
		URI mxsdURI = null;
		EObject modelObject = designator.getObject();
		if (modelObject instanceof EPackage) {
			EPackage ePackage = (EPackage)modelObject;
			String refName = designator.getRefName();
			if(ExtendedMetaData.INSTANCE.getNamespace(ePackage) == null && (refName != null) && (refName.length() > 0)){
				result = designator.getRefName();
			} else {
				if(ePackage.eResource() != null)
					mxsdURI = ePackage.eResource().getURI();
				
				if(mxsdURI != null)
					result = mxsdURI.toString();
			}
		}
		return result;
	}
}
