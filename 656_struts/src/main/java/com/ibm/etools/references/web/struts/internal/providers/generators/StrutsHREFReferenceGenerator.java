/*
 * Creates "web.reference.workspacePath" references from Struts JSP link tags, choosing between
 * module-relative resolution through ModuleRelativeReferenceUtil and ordinary URL resolution
 * through the inherited createReference. The same page-versus-URL distinction drives
 * renameReference. Page-style links are given a relative link style with a forced leading slash,
 * or the trimmed transform result when a new context root is supplied. Other links use the
 * inherited rename.
 */
package com.ibm.etools.references.web.struts.internal.providers.generators;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.services.providers.ProviderArguments;
import com.ibm.etools.references.services.providers.RefactoringGeneratorParameters;
import com.ibm.etools.references.web.WebReferencesUtil;
import com.ibm.etools.references.web.providers.generators.WebLinkGeneratorProvider;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class StrutsHREFReferenceGenerator extends WebLinkGeneratorProvider {


	/**
	 * Only reorders the arguments into the inherited createReference's parameter order.
	 */
	private Reference createURLStyleReference(ILink source, String referencetype, String linkText) {
		return createReference(source, linkText, referencetype);
	}


	/**
	 * Selection: an htmlink with "page" or a page.link becomes module-relative; an htmlink with
	 * "href" and any other specialized type become URL-style; an htmlink with any other attribute,
	 * and any other reference type, yields an empty list.
	 */
	public List<Reference> generateReferences(ILink source, String referenceType,
			String linkText, ReferenceManager mgr, IProgressMonitor monitor) {
		Reference reference = null;
		if (referenceType.equals("web.reference.workspacePath")) { //$NON-NLS-1$
			if ("struts.jsp.htmlink.link".equals(source.getSpecializedType().getId())){ //$NON-NLS-1$
				String parameter = (String)source.getParameter("attributeParam"); //$NON-NLS-1$
				if ("page".equals(parameter)){ //$NON-NLS-1$
					// This is a module-relative path
					reference = ModuleRelativeReferenceUtil.createModuleRelativeReference(source,referenceType,linkText);
				} else {
					// This is a URL
					if ("href".equals(parameter)){ //$NON-NLS-1$
						reference = createURLStyleReference(source,referenceType,linkText);
					} else {
						// Could not compute reference type
						return Collections.emptyList();
					}
				}
			} else if ("struts.jsp.page.link".equals(source.getSpecializedType().getId()))  { //$NON-NLS-1$
				// This is a module-relative path
				reference = ModuleRelativeReferenceUtil.createModuleRelativeReference(source,referenceType,linkText);
			} else {
				reference = createURLStyleReference(source,referenceType,linkText);
			}
		}
		
		if(reference == null) {
			return Collections.emptyList();
		} else {
			return Collections.singletonList(reference);
		}
	}
	



	@Override
	public String renameReference(RefactoringGeneratorParameters rgpParams) {
		String retString = null;
		
    	// The link type is read from the reference's source, so the test below mirrors the
    	// module-relative branch in generateReferences.
    	String strutsLinkType = rgpParams.reference.getSource()
    				.getSpecializedType().getId();
        
        if ((strutsLinkType.equals("struts.jsp.htmlink.link") //$NON-NLS-1$
        	&& "page".equals((String)rgpParams.reference.getSource().getParameter("attributeParam")))  //$NON-NLS-1$ //$NON-NLS-2$
        	|| strutsLinkType.equals("struts.jsp.page.link")	){ //$NON-NLS-1$
        		
        	// If we have a 'page' type in struts, we use a different module--relative reference
        	String newContextRoot = (String)rgpParams.renameParameters.get("param.context.root");    		 //$NON-NLS-1$
        	// When the rename parameters carry a new context root, the link crosses modules and
        	// the trimmed transform result is used as is.
        	if (newContextRoot != null) {
        		// This is a reference between modules
        		return WebReferencesUtil.trimQuotes(rgpParams.transformResult);
           	} else {
        		// The rename arguments are replaced with LINKSTYLE_RELATIVE alone before
        		// delegating, so the inherited rename produces a relative path; it is then made
        		// module-rooted, for example "pages/a.jsp" becomes "/pages/a.jsp".
        		rgpParams.renameArguments=EnumSet.of(ProviderArguments.LINKSTYLE_RELATIVE);
	    		retString=super.renameReference(rgpParams);
	    		// make sure retString has an initial '/' character
	    		if ((retString != null)&& (! retString.startsWith("/"))){ //$NON-NLS-1$
	    			retString = "/" + retString; //$NON-NLS-1$
	    		}
           	}
        } else {
		    retString=super.renameReference(rgpParams);
        }
		
		return retString;
	}


}
