/*
 * Builds the command run by GMF's OpenEditPolicy when a diagram element is opened. It resolves the
 * target edit part's notation view to its semantic element. For a SourceContainer, CallableBlock,
 * ILEBoundModule or OPMProgram it returns an OpenISeriesSourceCommand with read-only false, so the
 * source opens for editing. Every other case returns null and no command runs.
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
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.OpenEditPolicy;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The default double-click policy for opening an editor
 */
public class OpenISeriesSourceEditPolicy
	extends OpenEditPolicy
{

	public static final String copyright = "\u00a9 Copyright Acme Software 2006."; //$NON-NLS-1$

	public OpenISeriesSourceEditPolicy() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.editpolicies.OpenEditPolicy#getOpenCommand(org.eclipse.gef.Request)
	 */
	protected Command getOpenCommand(
		Request request)
	{
		// The edit part is taken from the request rather than from the host, unlike the browse
		// policy, which uses getHost.
		EditPart editPart = getTargetEditPart(request);
		if (editPart != null && editPart instanceof IGraphicalEditPart) {
			View view = ((IGraphicalEditPart) editPart).getNotationView();
			if (view != null) {
				// As in the browse policy, the first matching type check decides which constructor
				// is used.
				EObject element = ViewUtil.resolveSemanticElement(view);
				//check model element type
				if (element instanceof SourceContainer)
					return new OpenISeriesSourceCommand(
						(SourceContainer) element,
						false);
				else if (element instanceof CallableBlock)
					return new OpenISeriesSourceCommand(
						(CallableBlock) element,
						false);
				else if (element instanceof ILEBoundModule)
					return new OpenISeriesSourceCommand(
						(ILEBoundModule) element,
						false);
				else if (element instanceof OPMProgram)
					return new OpenISeriesSourceCommand(
						(OPMProgram) element,
						false);
			}
		}

		return null;
	}
}
