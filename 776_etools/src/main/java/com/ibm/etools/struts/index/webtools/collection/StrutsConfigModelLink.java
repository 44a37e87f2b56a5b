package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.links.resolution.LinksResolutionPlugin;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.linkscollection.linksmodel.LinkValidationResult;
import com.ibm.etools.linksmanagement.collection.ILinkValidationResult;
import com.ibm.etools.model2.webtools.indexing.WebLink;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.nls.ResourceHandler;

import org.eclipse.osgi.util.NLS;

/**
 * A struts config model link is a link to some other resource within the struts config model.  There can
 * be many different types of targets that are part of the model: views, forms, actions etc.
 *
 */
public class StrutsConfigModelLink extends WebLink {

	public StrutsConfigModelLink(String tagName, String attributeName, String rawLink, boolean couldBeDynamic) {
		super(tagName, attributeName, rawLink, couldBeDynamic);
	}
	
	public boolean allowExternalValidation() {
		return false;
	}
	
	
	public ILinkValidationResult validate(){
		if (this.isUnValidatable()) {return super.validate();}
		LinkValidationResult result = new LinkValidationResult();
	
		// Make a resolution map for this link.
		ResolutionResult resolutionResult = LinksResolutionPlugin.getDefault().resolve(this);
		// The resolver gives type 0 for a broken link; type 1 has no case here, so it leaves the
		// result unset.
		switch (resolutionResult.getType()) {
		case 0: {
			result.setValidationMessage(NLS.bind(ResourceHandler.Broken_Link_UI_, new Object[] {getRawLink()}));
			result.setResult(0);
			break;
		}
			
		case 2:
		{
			result.setResult(1);
			break;
		}
						
		case 3: {
			result.setResult(1);
			// An unknown resolver is logged but the link still counts as valid, so that no false
			// error is raised.
			StrutsPlugin.getLogger().log("No resolver known for link! " + toString());
			break;
		}
		}
		
		// The severity and location are applied after every outcome, including the fall-through
		// from an unhandled type.
		result.setSeverity(1);
		result.setLocation(getLocation().getColumnStart(),getLocation().getColumnEnd(), getLocation().getLineOffset());
		return result;	
	}
	

	public boolean isMySelfLink() {
		return false;
	}
}
