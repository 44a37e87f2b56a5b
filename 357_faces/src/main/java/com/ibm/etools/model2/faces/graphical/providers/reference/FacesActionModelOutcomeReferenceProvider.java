/*
 * Represents a navigation outcome reached from an action model, built from a source tree id, an
 * action name and an outcome name. getRootRelativePath finds the destination by asking the
 * project's FacesNavigationHelper adapter and joins it to the project context root.
 * getConnectionChoiceLabel builds a display label from the same three strings.
 */
package com.ibm.etools.model2.faces.graphical.providers.reference;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.faces.graphical.providers.model.ActionModelProvider;
import com.ibm.etools.model2.faces.graphical.providers.reference.generator.FacesReferenceGeneratorProvider;
import com.ibm.etools.model2.faces.index.collection.FacesNavigationHelper;
import com.ibm.etools.model2.providers.model.IModelProvider;
import com.ibm.etools.model2.providers.reference.ReferenceProvider;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;

public class  FacesActionModelOutcomeReferenceProvider extends ReferenceProvider {

	private String outcomeName;
	private String fromTreeId;
	private String actionName;
	
	public FacesActionModelOutcomeReferenceProvider() {
		super();
	}
	
	public FacesActionModelOutcomeReferenceProvider(IModelProvider webProvider, String fromTreeId, String actionName, String outcomeName) {
		super(webProvider);
		this.outcomeName = outcomeName;
		this.actionName = actionName;
		this.fromTreeId = fromTreeId;
	}
	
	/**
	 * Returns false for every argument, so no instance compares equal to any object, itself
	 * included.
	 */
	public boolean equals(Object object) {
		return false;
	}
	
	public ActionModelProvider getActionModelProvider() {
		// The cast requires the model provider given to the constructor to be an
		// ActionModelProvider; any other type throws ClassCastException.
		return (ActionModelProvider)getModelProvider();
	}
	
	public String getRootRelativePath() {
		// Without a source tree id there is nothing to look up, so an empty path is returned.
		if (getFromTreeId() == null)
			return ""; //$NON-NLS-1$
		IProject project = getModelProvider().getProject();
		String contextRoot = Model2Util.getContextRoot(project);
		if (contextRoot != null) {
			FacesNavigationHelper facesNavHelper = (FacesNavigationHelper)project.getAdapter(FacesNavigationHelper.class);
            try {
	 			String toTreeId = null;
	 			// The action name is wrapped as a method value expression before the lookup, and
	 			// only the first element of the returned array is used.
	 			String[] toTreeIds = facesNavHelper.getToTreeId(getFromTreeId(),FacesReferenceGeneratorProvider.addMethodValueExpression(getActionModelProvider().getName()), outcomeName);
				toTreeId = toTreeIds[0];
				if (toTreeId == null) {
					toTreeId = "*"; //$NON-NLS-1$
				}
				return new Path(contextRoot).append(toTreeId).toString();
            }
            finally {
                // The release sits in finally so the helper is released even when the lookup
                // throws.
                facesNavHelper.release();
            }
		}
		
		// Without a context root the placeholder "<new>" is returned instead of a path.
		return getDefaultOutcome();
	}
	
	public String getConnectionChoiceLabel() {
		StringBuffer name = new StringBuffer();
		// For example, this gives "/a.jsp -> doIt -> success"; a null field is appended as "null".
		name.append(getFromTreeId());
		name.append(" -> "); //$NON-NLS-1$
		name.append(getActionName());
		name.append(" -> "); //$NON-NLS-1$
		name.append(getOutcome());
		return name.toString();
	}
	
	public String getDefaultOutcome() {
		return "<new>"; //$NON-NLS-1$
	}

	public String getFromTreeId() {
		return fromTreeId;
	}
	
	public String getOutcome() {
		return outcomeName;
	}
	
	public String getActionName() {
		return actionName;
	}
}
