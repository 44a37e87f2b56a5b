package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.links.resolution.LinksResolutionPlugin;
import com.ibm.etools.links.resolution.model.ResolutionMap;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.linkscollection.linksmodel.LinkValidationResult;
import com.ibm.etools.linksmanagement.collection.ILinkValidationResult;
import com.ibm.etools.model2.webtools.indexing.WebLink;
import com.ibm.etools.struts.index.webtools.Util;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.util.StrutsProjectUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * A module relative link is a link that is relative to a module, if running in a module.  If not
 * relative to a module, then it works like a normal relative link (i.e. it must start with a 
 * slash "/").
 * 
 * This class should be used when validating/resolving links for config files.
 */
public class ModuleRelativeLink extends WebLink {

	public ModuleRelativeLink(String tagName, String attributeName, String rawLink) {
		super(tagName, attributeName, rawLink, false);
	}
	
	public boolean allowExternalValidation() {
		return false;
	}
	
	
	/**
	 * Do module relative specific validation.
	 */
	public ILinkValidationResult validate(){
		// Links flagged unvalidatable, such as those holding a {n} placeholder, skip module
		// resolution and use the default check.
		if (this.isUnValidatable()) {return super.validate();}
		LinkValidationResult result = new LinkValidationResult();
	
		// Make a resolution map for this link.
		ResolutionResult resolutionResult = LinksResolutionPlugin.getDefault().resolve(this);
		// Result type 1 is a resolution map holding per-module outcomes; types 2 and 3 both count
		// as valid, and type 0 is a broken link.
		switch (resolutionResult.getType()) {
		case 0: {
			result.setValidationMessage(NLS.bind(ResourceHandler.Broken_Link_UI_, new Object[] {getRawLink()}));
			result.setResult(0);
			break;
		}
			
		case 1: {
			// Strings are in parent modules in which this link will fail
			ResolutionMap map = (ResolutionMap)resolutionResult;
			if (map.hasFailure()) {
				// The failure keys are the module prefixes in which the link does not resolve;
				// they are listed in the message.
				Object[] failureKeys = map.getFailureKeys();
				List /* <String> */ failuresList = new ArrayList();
				for (int i = 0; i < failureKeys.length; i++) {
					failuresList.add(failureKeys[i]);
				}
				result.setValidationMessage( constructBrokenLinkString(failuresList, map.hasTarget()));
				result.setResult(0);
				
			} else {
				result.setResult(1);
			}
			break;
		}	
		case 2:
		{
			result.setResult(1);
			break;
		}
		
		case 3: {
			// Cannot be determined; treated as valid
			result.setResult(1);
			break;
		}
	}
		
		// The severity and location are set on every path, whether the link is valid or broken.
		result.setSeverity(1);
		result.setLocation(getLocation().getColumnStart(),getLocation().getColumnEnd(), getLocation().getLineOffset());
		return result;	
	}
	
	protected String constructBrokenLinkString(List badContexts, boolean hasTarget)
	{
		IVirtualComponent component = this.getContainerComponent();
		// Before Struts 1.1 there are no modules, so the message names the link without listing
		// module prefixes.
		if ( component != null && !StrutsProjectUtil.isStruts1_1OrHigher(component.getProject())) {
			return NLS.bind(ResourceHandler.linkValidation_general_undefined, getRawLink());
		}
		else if (!hasTarget) {
			return NLS.bind(ResourceHandler.Broken_Link_UI_, new Object[] {getRawLink()});
		} else {
			StringBuffer buf = new StringBuffer();
			Iterator iterator = badContexts.iterator();
			int i = 1;
			while (iterator.hasNext()) {			
				String module = (String)iterator.next();
				// The empty prefix is the default module and is shown as "/"; for ["", "/admin"]
				// the list reads "/, /admin".
				if ("".equals(module)) {
					buf.append("/");
				} else {
					buf.append(module);
				}
				// A separator goes after every entry except the last, so a single module gives no
				// trailing comma.
				if (i != badContexts.size()) {
					buf.append(", ");
				}
				i++;
			}
			return NLS.bind(ResourceHandler.linkValidation_general_undefined_moduleRelative, getRawLink(), buf.toString());
		}
	}
	
	
	/**
	 * Subclasses can override this in order to modify the way validation for a module context
	 * is implemented.
	 */
	protected void validate(String moduleContext, List badContexts) {
		if (isBrokenForContext(moduleContext)) {
			addBadContext(moduleContext, badContexts);
		}
	}	
	
	
	/**
	 * Return true for broken (faulty) links in a context.
	 */
	protected boolean isBrokenForContext(String moduleSelector) {
		// If a leading slash is required and missing, the link is broken in every module whatever
		// resolution would give.
		if (missingRequiredLeadingSlash()) {
			return true;
		}
		return !Util.isLinkResolvable(this, moduleSelector);
	}

	private boolean missingRequiredLeadingSlash() {
		if (this.requiresLeadingSlash && !this.getRawLink().startsWith("/"))
			return true;
		return false;
	}

	private void addBadContext(String moduleContext, List badContexts) {
		// The default module's empty prefix is stored as "/" so that it reads clearly in messages.
		if (moduleContext.equals("")) {
			badContexts.add("/");
		} else {
			badContexts.add(moduleContext);
		}
	}

	private boolean requiresLeadingSlash = false;
	public void setRequiresLeadingSlash(boolean value) {
		this.requiresLeadingSlash = value;
	}

	public boolean requiresLeadingSlash() {
		return requiresLeadingSlash;
	}

	public boolean isMySelfLink() {
		return false;
	}
}
