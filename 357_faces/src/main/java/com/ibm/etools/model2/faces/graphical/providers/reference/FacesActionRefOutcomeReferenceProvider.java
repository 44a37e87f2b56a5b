/*
 * Matches a navigation rule against pages without a lookup, using a source view pattern, an action
 * reference, an outcome name and a destination view. couldResolveTo accepts a path only when the
 * current page matches the source pattern and the context root joined with the destination view
 * equals that path.
 */
package com.ibm.etools.model2.faces.graphical.providers.reference;

import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.providers.model.IModelProvider;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;

public class FacesActionRefOutcomeReferenceProvider extends FacesOutcomeReferenceProvider {

	private String actionRef;
	private String toView;
	private String fromView;
	
	public FacesActionRefOutcomeReferenceProvider(IModelProvider webProvider, String fromView, String actionRef,String outcomeName, String toView) {		
		super(webProvider, outcomeName);
		this.actionRef = actionRef;
		this.toView = toView;
		this.fromView = fromView;
	}
	
	public FacesActionRefOutcomeReferenceProvider() {
		super();
	}
	
	public String getActionRef() {
		// A null action reference is reported as the wildcard "*".
		if (actionRef == null)
			return "*"; //$NON-NLS-1$
		return actionRef;
	}
	
	public String getName() {
		return outcomeName;
	}
	
	public String getToView() {
		if (toView != null)
			return toView;
		return ""; //$NON-NLS-1$
	}	

	public LinkLocation getLinkLocation() {
		return tag.getLinkLocation("action"); //$NON-NLS-1$
	}
	
	public boolean couldResolveTo(String rootRelPath) {
		boolean b = false;
		IProject project = getModelProvider().getProject();
		String contextRoot = Model2Util.getContextRoot(project);
		if (contextRoot != null) {
			String toPage = getWebPageProvider().getPath();
			// For example, context root "/app" and destination "/b.jsp" give "/app/b.jsp".
			String page = new Path(contextRoot).append(getToView()).toString();
			b = fromViewMatches(toPage) && page.equals(rootRelPath);
		}
		// Stays false when the project has no context root.
		return b;
	}
	
	private boolean fromViewMatches(String viewPath){
		if (viewPath.equals(fromView))
			return true;
		if (fromView.equals("*")) //$NON-NLS-1$
			return true;
		if (fromView.endsWith("*")){ //$NON-NLS-1$
			String aFromView = fromView.substring(0, fromView.length() -1);
			if (viewPath.startsWith(aFromView)){
				return true;
			}
		}
		return false;
	}

	public String getConnectionChoiceLabel() {
		StringBuffer name = new StringBuffer();
		// Builds the label from source view, action reference and outcome, for example "/a.jsp ->
		// save -> success".
		name.append(getFromView());
		name.append(" -> "); //$NON-NLS-1$
		name.append(getActionRef());
		name.append(" -> "); //$NON-NLS-1$
		name.append(getName());
		return name.toString();
	}

	public String getFromView() {
		return fromView;
	}
}
