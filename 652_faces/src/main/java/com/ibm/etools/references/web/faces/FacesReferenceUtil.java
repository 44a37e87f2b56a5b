package com.ibm.etools.references.web.faces;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.web.WebReferencesUtil;
import com.ibm.etools.references.web.faces.internal.BindingHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A few useful methods for Faces referencing
 * 
 *
 */
public class FacesReferenceUtil {

	/**
	 * Creates Faces Reference & Fragment Reference
	 * for the managedbean and for its property or method.
	 * 
	 * @param link
	 * @param referenceType
	 * @param transformResult
	 * @return
	 */
	public static List<Reference> createFacesActionReferences (ILink link, String referenceType, String transformResult) {
		// Quotes are trimmed before the VBL test, but offsets below are still searched in the
		// untrimmed transformResult so they point into the original text.
		String vbl = transformResult;
		vbl = WebReferencesUtil.trimQuotes(vbl);
		
		if (! BindingHelper.isVblExpression(vbl)) {
			return Collections.emptyList();
		}
		
		vbl = BindingHelper.removeVbl(vbl);
		// For "#{bean.action}" the split gives ["bean", "action"]; a bare "#{bean}" gives one
		// segment and yields no references.
		String[] refs = vbl.split("\\.");

		if (vbl.trim().length() == 0 || refs.length == 1) {
			return Collections.emptyList();
		}
		
		if (vbl.indexOf('[') >= 0 || vbl.indexOf(']') >= 0) {
			// Return empty for complex chains
			return Collections.emptyList();
		}

		List<Reference> references = new ArrayList<Reference>();
		Reference reference = new Reference(link, referenceType);
		// First occurrence of the bean name in the raw text. If the same text appears earlier, for
		// example inside quotes, the offset points there.
		int mb_offset = transformResult.indexOf(refs[0]);
		int mb_length = refs[0].length();
		reference.addParameter(FacesRefConstants.PARAM_MANAGEDBEANNAME, refs[0]);		
		
		reference.setFragmentLocation(new TextRange(mb_offset, mb_length,link.getLinkLocation().getLinenumber()));

		references.add(reference);
		// Only two-segment chains get a member reference; with three or more segments only the
		// bean reference is returned.
		if (refs.length == 2){
			// Link types other than value binding are taken as method references, value bindings
			// as property references.
			if (!FacesRefConstants.TYPE_JSF_VALUE_BINDING.equals(link.getSpecializedType().getId())){
				Reference referenceM = new Reference(link, "jdt.reference");
				// search after the bean name so a method name contained in it is not matched
				int action_offset = transformResult.indexOf(refs[1], mb_offset + mb_length);
				int action_length = refs[1].length();
				String methodName = refs[1];
				referenceM.addParameter("methodName.id", methodName);
				referenceM.setFragmentLocation(new TextRange(action_offset, action_length,link.getLinkLocation().getLinenumber()));
				references.add(referenceM);
			}
			else {
				Reference referenceM = new Reference(link, "jdt.reference");
				// search after the bean name so a property name contained in it is not matched
				int property_offset = transformResult.indexOf(refs[1], mb_offset + mb_length);
				int property_length = refs[1].length();
				String propertyName = refs[1];
				referenceM.addParameter("propertyName.id", propertyName);
				referenceM.setFragmentLocation(new TextRange(property_offset, property_length,link.getLinkLocation().getLinenumber()));
				references.add(referenceM);
			}
		}
		// Chains each reference to the next, bean first and then member, so the fragments can be
		// walked in order.
		for (int i=0; i<references.size()-1;i++) {
			(references.get(i)).setNextReference(references.get(i+1));
		}
		return references;
	}
	


}
