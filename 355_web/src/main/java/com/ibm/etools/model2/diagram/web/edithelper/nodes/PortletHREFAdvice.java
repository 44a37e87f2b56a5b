/*
 * Edit advice that vetoes creating non-model elements and relationships in diagrams whose
 * workspace project has the ibmportlet.base or jsr168.base facet. The before and after hooks both
 * run the same check. That check maps the request's container to the project owning its diagram
 * file, then asks the facet framework about that project. A request of another type, a container
 * outside the workspace, or a facet lookup error yields null and leaves the edit unchanged.
 */
package com.ibm.etools.model2.diagram.web.edithelper.nodes;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class PortletHREFAdvice extends AbstractEditHelperAdvice {

	public ICommand getBeforeEditCommand(IEditCommandRequest request) {

		return disableForPortletFacet(request);

	}

	public ICommand getAfterEditCommand(IEditCommandRequest request) {

		return disableForPortletFacet(request);
	}

	private ICommand disableForPortletFacet(IEditCommandRequest request) {
	     IProject project = null;
	     if(request instanceof CreateNonModelElementRequest){
	         CreateNonModelElementRequest r = (CreateNonModelElementRequest)request;
			 MNode node = (MNode) r.getContainer();
			 project = getProjectForElement(node);			 
	     } else if (request instanceof CreateRelationshipRequest){
	         CreateRelationshipRequest r = (CreateRelationshipRequest)request;
	         EObject element = r.getContainer();
	         project = getProjectForElement(element);
	     }
	     if (project != null){

			try {
				IFacetedProject fproject = ProjectFacetsManager.create(project);
				if (fproject == null) return null;
				// Each facet id is checked with isProjectFacetDefined first, because
				// getProjectFacet throws IllegalArgumentException for an id that is not
				// registered.
				if(ProjectFacetsManager.isProjectFacetDefined("ibmportlet.base") && fproject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("ibmportlet.base"))){				 //$NON-NLS-1$ //$NON-NLS-2$
				 	return UnexecutableCommand.INSTANCE;				 	
				} else if(ProjectFacetsManager.isProjectFacetDefined("jsr168.base") && fproject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr168.base"))) { //$NON-NLS-1$ //$NON-NLS-2$
				 	return UnexecutableCommand.INSTANCE;
				}
				
			} catch (CoreException e) {
			} catch (IllegalArgumentException e) {
			}
	     }
		return null;
	}
	
	
	/*
	 * find the project associated with the element
	 */
	private IProject getProjectForElement(EObject eobject){
		// Each step may end the lookup: no element, an element not in a resource, or a resource
		// with no workspace file all give a null project.
		if(eobject==null) return null;
		if(eobject.eResource() == null) return null;
		IFile diagramFile = WorkspaceSynchronizer.getFile( eobject.eResource() );
		if(diagramFile ==null) return null;
		return diagramFile.getProject();
	}

}
