package com.ibm.etools.mft.index.search.internal;

import com.ibm.bpm.index.extension.IIndexSearch;
import com.ibm.bpm.index.search.ElementFileRefInfo;
import com.ibm.bpm.index.search.internal.MapKeyGeneratorFactory;
import com.ibm.bpm.index.store.internal.MultiTargetMap;
import com.ibm.bpm.index.util.BPMIndexUtils;
import com.ibm.bpm.index.util.Properties;
import com.ibm.bpm.index.util.Property;
import com.ibm.bpm.index.util.QNamePair;
import com.ibm.etools.mft.index.internal.MBIndexStoreUtils;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * Utility methods for dealing with index Element References.
 */
public class IndirectElementRefUtilities {
	
    private static final String copyright = "Licensed Material - Property of Example Vendor  "
        + "5724-I66 (C) Copyright Example Vendor 2005, 2011 - All Rights Reserved."
        + "Note to U.S. Government Users Restricted Rights - "
        + "Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Vendor."
        .intern();
    
    /**
     * String form of the any-name/any-name pair; comparing to it skips the wildcard check below.
     */
    private static String ANY_ELEMENT = 
    	new QNamePair(IIndexSearch.ANY_QNAME, IIndexSearch.ANY_QNAME).toString();   

    /**
     * Indicates whether a target/reference file matches the pattern in an
     * ElementFileRefInfo.
     * @param actualFile the actual file target/reference in the input
     * ElementFileRefInfo, under consideration
     * @param expectedFile the file expected as the target/reference; 
     * may be <code>IIndexSearch.ANY_FILE</code> to match any file
     * @return <code>true</code> if the file matches; <code>false</code> otherwise
     */
    public static boolean isMatchingFile(IFile actualFile, IFile expectedFile) {
    	boolean matches = true;	
    	// ANY_FILE is compared by identity, so only that exact constant matches every file.
    	if (expectedFile != IIndexSearch.ANY_FILE){
        	String expectedFileURI = PlatformProtocol.createForResource(expectedFile);
        	String actualFileURI = PlatformProtocol.createForResource(actualFile);
            // Wildcard patterns go through the index store's matcher; otherwise the URIs must
            // match exactly.
            if(BPMIndexUtils.containsWildcardCharacters(expectedFileURI)) {
            	matches = BPMIndexUtils.isWildcardMatch(actualFileURI, expectedFileURI, MBIndexStoreUtils.getInstance());  
            	
            } else {
            	matches = (actualFileURI.equals(expectedFileURI));
            }    		
    	}
        return matches;
    }    

    /**
     * Indicates whether an Element component of an ElementFileRefInfo matches
     * the pattern for a source/target Element of interest.
     * @param actualElement the actual Element in an Element of any kind name
     * @param expectedElement the expected Element in a name component; may use
     * IIndexSearch.ANY_QNAME to match anything
     * @return <code>true</code> if the element name matches; <code>false</code> 
     * otherwise
     */
    public static boolean isMatchingElement(QNamePair actualElement,
        String expectedElement) {
    	 
        // Compared as strings against the QNamePair's toString() form, so callers must pass names
        // in that format.
        boolean matches = (expectedElement).equals(ANY_ELEMENT);
        if(! matches) {
        	String actual = actualElement.toString();
        	if(BPMIndexUtils.containsWildcardCharacters(expectedElement))
        		matches = BPMIndexUtils.isWildcardMatch(actual,
        				expectedElement, MBIndexStoreUtils.getInstance());
        	else
        		matches = (actual).equals(expectedElement);
        }
        return matches;
    }
	
	/**
	 * Indicate if the ElementFileRefInfo properties indicate reference is deep.
	 * @param properties
	 * @return 'true' if reference is deep.
	 */
	public static boolean isDeepReference(Properties properties) {
		// The reference is deep only when the usage property equals the deep-reference marker.
		return "com.ibm.wbit.index.deepRef".equals(properties.getValue("com.ibm.wbit.index.usage"));
	}

	/**
	 * Indicate if the ElementFileRefInfo properties indicate the reference is flattenable.
	 * @param properties
	 * @return 'true' if reference if flattenable.
	 */
	public static boolean isFlattenableReference(Properties properties) {
		String value =  properties.getValue("com.ibm.wbit.index.flattenable");
		return IIndexSearch.FLATTENABLE_TRUE.equals(value);
	}
	
	/**
	 * Finds the indirect references for each of the specified ElementFileRefInfos.
	 * 
	 * @param elementReferences a <code>List</code> of ElementFileRefInfo objects. 
	 * @param allReferences a <code>MultiTargetMap</code> of all element references
	 * accessible up the project reference chain from the directly referencing project.  This MUST 
	 * include the element references on the <code>elementReferences</code> list
	 * from the input parameter. 
	 * @param elementDefinitionLookup a <code>MultiTargetMap</code> with a hash on the definition of an element.
	 *
	 * @return a <code>MultiTargetMap</code> of lists of ElementFileRefInfo objects.  The key will be the
	 * original ElementFileRefInfo that caused this chain to be indicated. 
	 */
	public static MultiTargetMap<ElementFileRefInfo> findIndirectReferencesFrom(
			List<ElementFileRefInfo> elementReferences, 
			MultiTargetMap<ElementFileRefInfo> allReferences,
			MultiTargetMap<ElementFileRefInfo> elementDefinitionLookup) {

		
		MultiTargetMap<ElementFileRefInfo> elementToIndirectRefs = new MultiTargetMap<ElementFileRefInfo>(new MapKeyGeneratorFactory().getSourceElementKeyGenerator());

		// Create an indirect reference list for each element reference
		for(ElementFileRefInfo sourceRef : elementReferences){
			// Each source reference gets its own copies of both maps, because the recursive search
			// removes entries it has visited.
			MultiTargetMap<ElementFileRefInfo> indirects = 
				findIndirectReferencesFrom(sourceRef, sourceRef, new MultiTargetMap<ElementFileRefInfo>(allReferences), new MultiTargetMap<ElementFileRefInfo>(elementDefinitionLookup));

			// Source references with no indirect successors add nothing to the result.
			if (indirects.getCount() > 0) {
				elementToIndirectRefs.add(indirects.asList());
			}
		}
		return elementToIndirectRefs;
	}
	
	/**
	 * Finds the indirect references from the source element indicated in the ElementFileRefInfo.
	 * 
	 * @param rootRef the ElementFileRefInfo indicating the original source.
	 * @param currentRef the ElementFileRefInfo under consideration for matching
	 * @param allReferences a <code>MultiTargetMap</code> of all the element references from the source
	 * file accessible up project reference chain.
	 * @param elementDefinitionLookup a <code>MultiTargetMap</code> with a hash on the definition of an element.
	 * @return a <code>MultiTargetMap</code> of lists of ElementFileRefInfo objects.  The key will be the
	 * original ElementFileRefInfo that caused this chain to be indicated.  
	 * This <Code>MultiTargetMap</Code> does not include currentRef, only the successor matches
	 * to indicate the indirects. 
	 */
	private static MultiTargetMap<ElementFileRefInfo> findIndirectReferencesFrom(
			ElementFileRefInfo rootRef,
			ElementFileRefInfo currentRef,
			MultiTargetMap<ElementFileRefInfo> allReferences,
			MultiTargetMap<ElementFileRefInfo> elementDefinitionLookup) {
		MultiTargetMap<ElementFileRefInfo> indirects = new  MultiTargetMap<ElementFileRefInfo>(new MapKeyGeneratorFactory().getSourceElementKeyGenerator());
		List<ElementFileRefInfo> matchingReferences = new ArrayList<ElementFileRefInfo>();
		// Successors are references whose source element matches the current reference's target
		// element.
		QNamePair targetElement = currentRef.getTargetElement();
		
		String elementIndicator = targetElement.toString();
		
		Integer hashKey = allReferences.getKeyFor(targetElement);
		// The lookup uses the key of the target element; entries sharing that key are then matched
		// by name.
		List<ElementFileRefInfo> elementRefInfoList = allReferences.get(hashKey);
		Property indirectProp = new Property("com.ibm.wbit.index.indirectRef",IIndexSearch.INDIRECT_REF_TRUE);
		Properties newProps = new Properties();
		newProps.addProperty(indirectProp);
		Iterator<ElementFileRefInfo> refs = elementRefInfoList.iterator();
		while (refs.hasNext()) {
			ElementFileRefInfo elementRefInfo = refs.next();
			if (isMatchingElement(elementRefInfo.getSourceElement(),elementIndicator)) {
				// Every indirect reference is recorded as starting at the root's source file and
				// element, not at the intermediate step.
				ElementFileRefInfo newRef = new ElementFileRefInfo(rootRef.getSourceFile(),
						elementRefInfo.getTargetFile());
				// Only the first of the ESQL schema, mapping and flow properties present is
				// carried over, in that order, next to the indirect flag.
				if (elementRefInfo.getProperties() != null && elementRefInfo.getProperties().getValue(
						"com.ibm.etools.mft.index.properties.EsqlSchemaReferenceInfo") != null){
					Properties tempProps = new Properties();
					tempProps.addProperty(indirectProp);
					tempProps.addProperty(new Property("com.ibm.etools.mft.index.properties.EsqlSchemaReferenceInfo", elementRefInfo.getProperties().getValue(
							"com.ibm.etools.mft.index.properties.EsqlSchemaReferenceInfo")));
					newRef.setElementReference(rootRef.getSourceElement(), 
							elementRefInfo.getTargetElement(),
							tempProps);
				} else if (elementRefInfo.getProperties() != null && elementRefInfo.getProperties().getValue(
							"com.ibm.etools.mft.index.properties.MappingReferenceInfo") != null){
					Properties tempProps = new Properties();
					tempProps.addProperty(indirectProp);
					tempProps.addProperty(new Property("com.ibm.etools.mft.index.properties.MappingReferenceInfo", elementRefInfo.getProperties().getValue(
							"com.ibm.etools.mft.index.properties.MappingReferenceInfo")));
					newRef.setElementReference(rootRef.getSourceElement(), 
							elementRefInfo.getTargetElement(), tempProps);
				} else if (elementRefInfo.getProperties() != null && elementRefInfo.getProperties().getValue(
							"com.ibm.etools.mft.index.properties.FlowReferenceInfo") != null){
					Properties tempProps = new Properties();
					tempProps.addProperty(indirectProp);
					tempProps.addProperty(new Property("com.ibm.etools.mft.index.properties.FlowReferenceInfo", elementRefInfo.getProperties().getValue(
							"com.ibm.etools.mft.index.properties.FlowReferenceInfo")));
					newRef.setElementReference(rootRef.getSourceElement(), 
							elementRefInfo.getTargetElement(),tempProps);						
				} else{
					newRef.setElementReference(rootRef.getSourceElement(), 
							elementRefInfo.getTargetElement(), newProps);
				}
				indirects.add(newRef);
				matchingReferences.add(newRef);
				// Removing from both the list and the map means each reference is followed only
				// once, which ends the search on cycles.
				refs.remove();
				allReferences.remove(elementRefInfo);
			} 
		}

		// now check if the target element of the reference is defined in this file
		Iterator<ElementFileRefInfo> definitionList = elementDefinitionLookup.get(hashKey).iterator();
		while (definitionList.hasNext()) {
			ElementFileRefInfo defLookup = (ElementFileRefInfo)definitionList.next();
			if (isMatchingElement(defLookup.getSourceElement(),elementIndicator)) {
				matchingReferences.add(defLookup);
				/* Only the matched element is removed. */
				definitionList.remove();
				// Removed as well so the same definition is not followed again on a cycle.
				elementDefinitionLookup.remove(defLookup);
			}
		}

		/*
		 * At this point, the matchingReferences list contains all of the "Successors" to the current reference.  
		 * Recurse to find the successors of each of them.
		 */
		for (ElementFileRefInfo ref : matchingReferences) {
			// Recursion shares the same maps, so removals made in one branch carry over to the
			// next.
			indirects.add(findIndirectReferencesFrom(rootRef, ref, allReferences, elementDefinitionLookup).asList());
		}

		return indirects;
	}

}
