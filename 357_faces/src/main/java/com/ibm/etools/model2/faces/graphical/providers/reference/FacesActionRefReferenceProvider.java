/*
 * Models a reference from a page tag's action attribute to the page that action navigates to. The
 * constructor strips the method value expression from the action attribute and keeps the tag and
 * its id. getRootRelativePath resolves the destination once through the project's
 * FacesNavigationHelper and caches it in the inherited rootRelativePath. Two instances are equal
 * when they share the action reference and the owning page provider.
 */
package com.ibm.etools.model2.faces.graphical.providers.reference;

import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.model2.base.flatmodel.TagAdapter;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.faces.graphical.providers.reference.generator.FacesReferenceGeneratorProvider;
import com.ibm.etools.model2.faces.index.collection.FacesNavigationHelper;
import com.ibm.etools.model2.providers.model.IModelProvider;
import com.ibm.etools.model2.web.providers.model.WebPageProvider;
import com.ibm.etools.web.diagram.core.providers.reference.URIReference;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;

public class FacesActionRefReferenceProvider extends URIReference {
	
	protected String actionRef;
	protected String id;
	protected TagAdapter tag;
	public FacesActionRefReferenceProvider(IModelProvider modelProvider, TagAdapter tag) {
		super(modelProvider);
		// The wrapping is stripped so that equals and the navigation lookup work on the bare
		// action text.
		this.actionRef = FacesReferenceGeneratorProvider.stripMethodValueExpression(tag.getAttribute("action")); //$NON-NLS-1$
		this.tag = tag;
		id = tag.getAttribute("id"); //$NON-NLS-1$
	}
	
	public FacesActionRefReferenceProvider() {
		super();
	}
	
	public String getRootRelativePath() {
		// The lookup runs only while no path is cached; with no context root the path stays null
		// and is tried again on the next call.
		if (rootRelativePath == null) {
			IProject project = getModelProvider().getProject();
			String contextRoot = Model2Util.getContextRoot(project);
			if (contextRoot != null) {
				FacesNavigationHelper facesNavHelper = (FacesNavigationHelper)project.getAdapter(FacesNavigationHelper.class);
				// The action reference is passed as both the action and the outcome argument, and
				// the first element of the result is taken.
				String toTreeId = facesNavHelper.getToTreeId(getWebPageProvider().getPath(), getActionRef(), getActionRef())[0];		
				setRootRelativePath(new Path(contextRoot).append(toTreeId).toString());
				facesNavHelper.release();
			}
		}
		return rootRelativePath;
	}
	
	protected WebPageProvider getWebPageProvider() {
		// The cast requires the model provider to be a WebPageProvider.
		return (WebPageProvider)getModelProvider();
	}
	
	public String getID() {
		return id;
	}
	
	public String getActionRef() {
		return actionRef;
	}
	
	public boolean equals(Object o) {
		// Identity first; otherwise both the action reference and the page provider must match.
		if (o == this)
			return true;
		if (o instanceof FacesActionRefReferenceProvider) {
			FacesActionRefReferenceProvider otherFacesOutcomeReferenceProvider = (FacesActionRefReferenceProvider)o;
			return getActionRef().equals(otherFacesOutcomeReferenceProvider.getActionRef())&&
			       getWebPageProvider().equals(otherFacesOutcomeReferenceProvider.getWebPageProvider());
		}
		return false;
	}
	
	public LinkLocation getLinkLocation() {
		return tag.getLinkLocation("action"); //$NON-NLS-1$
	}

	public String getConnectionChoiceLabel() {
		// Produces "id->action", for example "btn1->save".
		return new StringBuffer().append(getID()).append("->").append(getActionRef()).toString(); //$NON-NLS-1$
	}
}
