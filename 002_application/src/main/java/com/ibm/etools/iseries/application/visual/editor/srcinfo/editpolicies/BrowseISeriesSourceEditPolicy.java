/*
 * Supplies the command for a "browse" request on a diagram element. The host edit part's notation
 * view is resolved to its semantic model element. If that element is a SourceContainer,
 * CallableBlock, ILEBoundModule or OPMProgram, an OpenISeriesSourceCommand is built with read-only
 * set to true. Any other request type, a non-graphical host, a missing view or any other element
 * type yields null, and GEF treats null as no command.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.editpolicies;

import com.ibm.etools.iseries.app.model.bin.ILEBoundModule;
import com.ibm.etools.iseries.app.model.bin.OPMProgram;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.SourceContainer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Edit policy that opens the source of the host's semantic element
 * read-only on a browse request
 */

public class BrowseISeriesSourceEditPolicy
	extends AbstractEditPolicy
{

	public static final String copyright = "\u00a9 Copyright Acme Software 2006."; //$NON-NLS-1$

	public BrowseISeriesSourceEditPolicy() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.EditPolicy#getCommand(org.eclipse.gef.Request)
	 */
	public Command getCommand(
		Request request)
	{
		// The request type is compared as an exact, case-sensitive string, and putting the literal
		// "browse" first keeps a null type from throwing.
		if ("browse".equals(request.getType())) { //$NON-NLS-1$
			EditPart ep = this.getHost();
			if (ep != null && ep instanceof IGraphicalEditPart) {
				View view = ((IGraphicalEditPart) ep).getNotationView();
				if (view != null) {
					// The type checks below run in order, so an element matching more than one of
					// the four types is passed to the constructor of the first match.
					EObject element = ViewUtil.resolveSemanticElement(view);
					//check model element type
					if (element instanceof SourceContainer)
						return new OpenISeriesSourceCommand(
							(SourceContainer) element, true);
					else if (element instanceof CallableBlock)
						return new OpenISeriesSourceCommand(
							(CallableBlock) element, true);
					else if (element instanceof ILEBoundModule)
						return new OpenISeriesSourceCommand(
							(ILEBoundModule) element, true);
					else if (element instanceof OPMProgram)
						return new OpenISeriesSourceCommand(
							(OPMProgram) element, true);
				}
			}
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.AbstractEditPolicy#understandsRequest(org.eclipse.gef.Request)
	 */
	public boolean understandsRequest(
		Request req)
	{
		return super.understandsRequest(req);
	}

}
