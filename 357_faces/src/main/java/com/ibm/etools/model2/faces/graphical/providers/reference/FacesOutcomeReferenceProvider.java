/*
 * Represents a navigation outcome named by a tag's action attribute on a page. It is built either
 * from a tag, taking the outcome and id from its attributes, or from a bare outcome name.
 * getRootRelativePath resolves the destination through the project's FacesNavigationHelper using
 * the page path and outcome, then caches the result. equals compares outcome name and page
 * provider, hashCode hashes the page path joined with the outcome name, and couldResolveTo
 * compares the resolved path with a candidate.
 */
package com.ibm.etools.model2.faces.graphical.providers.reference;

import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.model2.base.flatmodel.TagAdapter;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.faces.index.collection.FacesNavigationHelper;
import com.ibm.etools.model2.providers.model.IModelProvider;
import com.ibm.etools.model2.web.providers.model.WebPageProvider;
import com.ibm.etools.web.diagram.core.providers.reference.URIReference;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;

public class FacesOutcomeReferenceProvider extends URIReference {
	
	protected String outcomeName;
	protected String id;
	protected TagAdapter tag;
	
	public FacesOutcomeReferenceProvider(IModelProvider webProvider, TagAdapter tag) {		
		super(webProvider);
		// The whole action attribute is taken as the outcome name, without the stripping
		// FacesActionRefReferenceProvider applies.
		outcomeName = tag.getAttribute("action"); //$NON-NLS-1$
		this.tag = tag;
		id = tag.getAttribute("id"); //$NON-NLS-1$
	}
	
	public FacesOutcomeReferenceProvider(IModelProvider webProvider, String outcomeName) {		
		super(webProvider);
		// This constructor leaves tag and id null, so getLinkLocation needs a subclass to supply
		// them or to override it.
		this.outcomeName = outcomeName;
	}
	
	public FacesOutcomeReferenceProvider() {
		super();
	}
	
	public String getRootRelativePath() {
		// The result is cached once set; with no context root nothing is cached and the lookup is
		// repeated on the next call.
		if (rootRelativePath == null) {
			IProject project = getModelProvider().getProject();
			String contextRoot = Model2Util.getContextRoot(project);
			if (contextRoot != null) {
				FacesNavigationHelper facesNavHelper = (FacesNavigationHelper)project.getAdapter(FacesNavigationHelper.class);
				// The two-argument lookup takes the page path and outcome name; only the first
				// returned tree id is used.
				String toTreeId = facesNavHelper.getToTreeId(getWebPageProvider().getPath(), getName())[0];		
				setRootRelativePath(new Path(contextRoot).append(toTreeId).toString());
				facesNavHelper.release();
			}
		}
		return rootRelativePath;
	}
	
	protected WebPageProvider getWebPageProvider() {
		return (WebPageProvider)getModelProvider();
	}
	
	public String getName() {
		return outcomeName;
	}
	
	public String getID() {
		return id;
	}
	
	public String getConnectionChoiceLabel() {
		// Produces "outcome:id", for example "success:link1"; when built from a bare outcome name
		// the id is null and appears as "success:null".
		return new StringBuffer().append(getName()).append(":").append(getID()).toString(); //$NON-NLS-1$
	}
	
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (o instanceof FacesOutcomeReferenceProvider) {
			FacesOutcomeReferenceProvider otherFacesOutcomeReferenceProvider = (FacesOutcomeReferenceProvider)o;
			return getName().equals(otherFacesOutcomeReferenceProvider.getName())&&
			       getWebPageProvider().equals(otherFacesOutcomeReferenceProvider.getWebPageProvider());
		}
		return false;
	}

	public int hashCode() {
		// For example, page "/a.jsp" with outcome "success" hashes the string "/a.jsp:success".
		return new StringBuffer().append(getWebPageProvider().getPath()).append(":").append(getName()).toString().hashCode(); //$NON-NLS-1$
	}
	
	public LinkLocation getLinkLocation() {
		return tag.getLinkLocation("action"); //$NON-NLS-1$
	}
	
	public boolean couldResolveTo(String rootRelPath) {
		// Resolves, or reuses the cached path, and then requires an exact string match.
		return getRootRelativePath().equals(rootRelPath);
	}
}
