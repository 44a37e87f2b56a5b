/*
 * Generates a reference only for the "web.reference.workspacePath" reference type, by passing the
 * transform result to the inherited createReference. Any other type, or a null reference from
 * createReference, gives an empty list.
 */
package com.ibm.etools.webpage.template.internal.linkgeneratorprovider;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.services.providers.IReferenceGeneratorProvider;
import com.ibm.etools.references.web.providers.generators.WebLinkFullWebAppRelativeGeneratorProvider;

import java.util.Collections;
import java.util.List;

public class TplLinkFullWebAppRelativeGeneratorProvider extends WebLinkFullWebAppRelativeGeneratorProvider implements IReferenceGeneratorProvider {

	@Override
	public List<Reference> generateReferences(ILink link,
			String referenceType, String transformResult) {
		if ("web.reference.workspacePath".equals(referenceType)) {			
			Reference reference = createReference(link,transformResult,referenceType);
			if(reference != null){
				 return Collections.singletonList(reference);				
			}
		}
		// The empty and singleton lists from Collections are immutable, so callers cannot add to
		// the result.
		return Collections.emptyList();
	}
	

}
