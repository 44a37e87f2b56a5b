package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.links.resolution.LinksResolutionPlugin;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linkscollection.linksmodel.LinkValidationResult;
import com.ibm.etools.linksmanagement.collection.ILinkValidationResult;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.nls.ResourceHandler;

import org.eclipse.osgi.util.NLS;

/**
 * Representation of a link reference in an html file
 *  
 * 
 */
public class HrefReferenceLink extends Link {

	/**
	 * Construct a new Link.
	 * 
	 * @param tagName 
	 * @param attributeName
	 * @param rawLink
	 * @param couldBeDynamic
	 */
	public HrefReferenceLink(String tagName, String attributeName, String rawLink, boolean couldBeDynamic) {
		super(tagName, attributeName, rawLink, couldBeDynamic);
	}
	
	public boolean allowExternalValidation() {
		return true;
	}

	/**
	 * @see ILinkTag#validate()
	 */
	public ILinkValidationResult validate() {
		ILinkValidationResult superResult = super.validate();
		// A result of 1 or 2 from the base check is final; anything else falls through to link
		// resolution.
		if (superResult != null && (superResult.getResult() == 1 || superResult.getResult() == 2)) {
			return superResult;	// the super validation determined the result
		}			

		LinkValidationResult result = new LinkValidationResult();
		// Failures found here are warnings.
		result.setSeverity(1);

		// ask link resolution for link
		// resolution types: 0 = unresolved, 2 = target, 3 = no resolver
		ResolutionResult resolutionResult = LinksResolutionPlugin.getDefault().resolve(this);
		switch (resolutionResult.getType()) {
			case 0:
				result.setValidationMessage(NLS.bind(ResourceHandler.Broken_Link_UI_, new Object[] {getRawLink()}));
				result.setResult(0);
				break;
			case 2:
				result.setResult(1);
				break;
			case 3:
				// A link with no resolver is treated as valid but logged.
				result.setResult(1);
				StrutsPlugin.getLogger().log("No resolver known for link! " + this.toString()); //$NON-NLS-1$
				break;
		}

		LinkLocation location = getLocation();
		result.setLocation(location.getColumnStart(), location.getColumnEnd(), location.getLineOffset());
		return result;
	}
	
}
