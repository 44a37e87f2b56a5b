/*
 * Adds GMF edit-helper advice that, after a configure request from an adapter in the node phase,
 * returns a command realizing the configured node as a Struts action. It also reports a web page
 * advice class as its dependency, loaded by name and cached statically.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.nodes;

import com.ibm.etools.diagram.model.internal.edithelpers.IEditHelperAdviceDependency;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.nodes.RealizeActionCommand;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/**
 * WEB Edit helper advice. It is used for realizing StrutsAction nodes.
 * 
 */
public class StrutsWebAdvice extends AbstractEditHelperAdvice implements
		IEditHelperAdviceDependency {

	/**
	 * Caches the dependency class after its first lookup; null until then.
	 */
	static Class webPageAdviceClass;

	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		return null;
	}

	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof ConfigureRequest) {
			ConfigureRequest configure = (ConfigureRequest) request;
			Object fromAdapter = request
					.getParameter("existing from adapter");
			// make sure its come from the adapter
			if (fromAdapter != null) {
				// make sure its at nodephase
				if ("nodePhase"
						.equals(request
								.getParameter("configure phase"))) {
					// Only a Boolean.TRUE parameter enables resource creation; a missing value
					// means false.
					boolean createResource = Boolean.TRUE.equals(request
							.getParameter("Create Resource"));
					// The cast assumes the configured element is an MNode.
					return new RealizeActionCommand(
							request.getEditingDomain(),
							(MNode) configure.getElementToConfigure(), fromAdapter,
							createResource);
				}
			}
		}
		// Other request types, requests lacking the adapter parameter, and other phases add no
		// command.
		return null;
	}

	public Class getEditHelperAdviceDependencyClass() {
		Class pageAdviceClass = webPageAdviceClass;
		if (pageAdviceClass == null) {
			try {
				pageAdviceClass = Class
						.forName("com.ibm.etools.model2.diagram.web.edithelper.nodes.WebPageAdvice");
			} catch (ClassNotFoundException e) {
				// Rethrows a failed lookup as an unchecked Error.
				throw new NoClassDefFoundError(e.getMessage());
			}
			webPageAdviceClass = pageAdviceClass;
		}
		return pageAdviceClass;
	}
}
