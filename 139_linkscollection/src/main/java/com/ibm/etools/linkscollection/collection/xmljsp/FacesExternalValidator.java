package com.ibm.etools.linkscollection.collection.xmljsp;

import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.collection.ILinkValidationResult;
import com.ibm.etools.linksmanagement.management.IExternalValidator;

public class FacesExternalValidator implements IExternalValidator{
	
	/**
	 * Validates a copy of the link with the faces mapping removed
	 * ("faces/" prefix dropped or ".faces" replaced by ".jsp").
	 * Returns null if the link has no faces mapping or validation fails.
	 * @param iTag ILinkTag
	 */
	public ILinkValidationResult validate(ILinkTag iTag)
	{
		try{
			// clean the link
			Link link = (Link)iTag;
			// Works on a clone so that rewriting the raw link never changes the link the caller
			// holds.
			Link linkClone = (Link)link.clone();
			String rawLink = linkClone.getRawLink();
			
			// Only the first "faces/" is removed, wherever it appears: "/app/faces/page.jsp"
			// becomes "/app/page.jsp".
			int indexOfFaces = rawLink.indexOf("faces/");
		    if (indexOfFaces != -1)
		    {
				rawLink = rawLink.substring(0,indexOfFaces)
			  	     + rawLink.substring(indexOfFaces+"faces/".length());
				linkClone.setRawLink(rawLink);
				return linkClone.validate();
		    }
		    else if (rawLink.endsWith(".faces"))
		    {
		    	rawLink = rawLink.substring(0,rawLink.length() - ".faces".length());
		    	rawLink = rawLink+".jsp";
		    	linkClone.setRawLink(rawLink);
		    	return linkClone.validate();
		    }
		    // Null means there is nothing to rewrite; any exception, such as a failed clone, also
		    // yields null.
		    return null;
		}catch (Exception e)
		{
			return null;			
		}
	}	
}
