/*
 * Adds the configure-time realization step for the Struts side of a web/Struts diagram. During the
 * "nodePhase" configure, when an "existing from adapter" value is present, its after-advice
 * returns a RealizeActionCommand for the configured MNode. That is the same branch
 * StrutsActionAdvice has, and the before-advice here is always null.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.nodes;

import com.ibm.etools.diagram.model.internal.edithelpers.IEditHelperAdviceDependency;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.nodes.RealizeActionCommand;
import com.ibm.etools.model2.diagram.web.internal.edithelper.nodes.WebPageAdvice;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/**
 * Advice for the struts side of a web / struts diagram
 *
 */
public class StrutsWebAdvice extends AbstractEditHelperAdvice implements IEditHelperAdviceDependency {

	public StrutsWebAdvice() {
	}

	@Override
	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof ConfigureRequest) {
			ConfigureRequest configure = (ConfigureRequest) request;
			// Both parameters must match; a missing adapter value or any other phase yields null.
			if( (request.getParameter("existing from adapter")!=null) && "nodePhase".equals(request.getParameter("configure phase"))){
				// A missing or non-Boolean "Create Resource" parameter counts as false.
				boolean createResource = Boolean.TRUE.equals(request.getParameter("Create Resource"));
				return new RealizeActionCommand(request.getEditingDomain(),
			(MNode) configure.getElementToConfigure(), request.getParameter("existing from adapter"), createResource);
			}
		}
		return null;
	}

	@Override
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		return null;
	}

	/**
	 * Names WebPageAdvice as the advice this one declares a dependency on through
	 * IEditHelperAdviceDependency.
	 */
	public Class<WebPageAdvice> getEditHelperAdviceDependencyClass() {
		return WebPageAdvice.class;
	}
}
