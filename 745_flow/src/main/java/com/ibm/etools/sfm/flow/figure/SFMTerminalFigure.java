package com.ibm.etools.sfm.flow.figure;

import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.fcb.figure.FCBTerminalFigure;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.Terminal;
import com.ibm.etools.eflow.seqflow.Expression;
import com.ibm.etools.eflow.seqflow.Receive;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.Throw;
import com.ibm.etools.eflow.seqflow.impl.ExpressionImpl;
import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.util.ResourceLookupUtil;
import com.ibm.etools.terminal.hats.HostScreenImage;
import com.ibm.etools.terminal.parse.ScreenFactoryImpl;
import com.ibm.etools.terminal.scratchpad.Scratchpad;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDComplexTypeDefinition;

public class SFMTerminalFigure extends FCBTerminalFigure {
	
	public static final String copyright = 
		"Licensed Materials - Property of Acme Vendor " +
		"AIMCSFM00 " +
		"5724T07 " +
		"(C) Copyright Acme Vendor 2005, 2008 " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

	/**
	 * Dimensions for tooltip screen image figure.
	 */
	public static final int THUMB_WIDTH = 402;
	public static final int THUMB_HEIGHT = 196;
	
	/**
	 * Constructor for SFMTerminalFigure.
	 */
	public SFMTerminalFigure(Terminal model, int rotation) {
		super(model, rotation);
	}
	
	/**
	 * Gets the tooltip for this terminal.  If the parent is a flow node figure whose
	 * edit behavior supplies a tooltip, that tooltip is used.  Otherwise the tooltip
	 * is built from the message of the terminal's node or of its container.
	 * 
	 * @return The figure to display as the tooltip.
	 */
	public IFigure getToolTip() {
		
		if (getParent() instanceof SFMFlowNodeFigure) {
			
			SFMFlowNodeFigure parent = (SFMFlowNodeFigure) getParent();
			
			if (parent.getEditBehavior() != null &&
				parent.getEditBehavior().getTerminalTooltip(terminal) != null) {
				
				return parent.getEditBehavior().getTerminalTooltip(terminal);
			}
		}	
		
		// Every branch below reads fields off the terminal's node or its container; a null
		// terminal skips all of it and yields no tooltip.
		if (terminal != null) {

			Node n = terminal.getTerminalNode();
			EObject o = terminal.eContainer();
			Message msg = null;
			AbstractString trans = null;
			
			if (n instanceof Receive) {
				Receive termNode = (Receive) n;
				msg = termNode.getMessage();
				trans = termNode.getTranslation();
			} else if (n instanceof Reply) {
				Reply termNode = (Reply) n;
				msg = termNode.getMessage();
				trans = termNode.getTranslation();
			} else if (n instanceof Throw) {
				Throw termNode = (Throw) n;
				msg = termNode.getMessage();
				trans = termNode.getTranslation();
			} else if (n instanceof Expression) {
				// Expression nodes bypass the message lookup entirely; the tooltip is just the
				// translation key, so the translation must be a TranslatableString or this cast
				// fails.
				return getExprTooltip((FCMComposite) o.eClass(), ((TranslatableString)((ExpressionImpl) n).getTranslation()).getKey());			
			} else if (n instanceof FCMSink) {
				if (o instanceof Receive) {
					msg = ((Receive) o).getMessage();
					trans = ((Receive) o).getTranslation();
				}
			} else if (n instanceof FCMSource) {
				if (o instanceof Reply) {
					msg = ((Reply) o).getMessage();
					trans = ((Reply) o).getTranslation();
				} else if (o instanceof Throw) {
					msg = ((Throw) o).getMessage();
					trans = ((Throw) o).getTranslation();
				}
			}
			
			// The throw flag is computed from the node, not the container, so a source terminal
			// inside a Throw is not treated as a throw terminal here.
			return getMessageTooltip(n, msg, trans, n instanceof Throw);
		}
		
		return null;
	}

	/**
	 * Gets the tooltip figure to be displayed for a message.
	 * 
	 * @param n The node that owns this terminal.
	 * @param msg The fcm message to base the tooltip on.
	 * @param translation The abstract string that describes the message
	 * @param isThrowTerminal True if the node that owns this terminal is a throw node.
	 * @return The figure to display as the tooltip.
	 */
	protected IFigure getMessageTooltip(Node n, Message msg, AbstractString translation,
			boolean isThrowTerminal) {
		
		IFigure toRet = null;
		
		if (msg != null) {
						
			IFile schemaFile = ResourceLookupUtil.getFileFor(msg);

			if (schemaFile != null) {
				
				
				try {
					// Only files in a project with the terminal nature are treated as screens;
					// hasNature throws CoreException for closed or missing projects, which is
					// logged and then falls through to the non-screen tooltip.
					if (schemaFile.getProject().hasNature(NeoSharedResources.TERM_NATURE)) {
						
						if (isThrowTerminal) {
							
							
							// Throw terminals in screen projects show only their translation text
							// rather than a screen image.
							toRet = new Label(translation.getStringValue());
							
						} else {
						
							toRet = getScreenMessageTooltip(schemaFile);
							
						}
					}
				} catch (CoreException e) {
					MediationBasePlugin.writeMsg(4, e.getMessage(), e);
				}
				
				// Covers a screen load failure, a non-terminal project, and a CoreException alike.
				if (toRet == null) {
					toRet = getNonScreenMessageTooltip(schemaFile, msg);
				}
				
			} else {
				
				// With no workspace file for the message, it is looked up as a system MRM message
				// instead.
				MRMessage mrm = ResourceLookupUtil.getMRMessageFor(msg);
				
				if (mrm != null) {
					
					toRet = getSystemMessageTooltip(msg, mrm);
					
				}
			}
		}
		
		// Final fallback: every path that produced no figure ends in a label of the translation,
		// so translation must be non-null whenever this is reached.
		if (toRet == null) {
			
			toRet = new Label(translation.getStringValue());
			
		}
		
		return toRet;
		
	}
	
	/**
	 * Gets the tooltip figure to be displayed for a screen message.
	 * 
	 * @param f The file that contains the schema for the screen message.
	 * @return The figure to display as the tooltip.
	 */
	protected IFigure getScreenMessageTooltip(IFile f) {
		
		ScreenFactoryImpl factory = new ScreenFactoryImpl();
		try {
			factory.load(f);
		} catch (Exception e) {
			// A screen that cannot be loaded yields null so the caller can try the non-screen
			// tooltip.
			return null;
		}

		xmlScreen scr = factory.getScreen();

		Figure fig = new Figure();
		ToolbarLayout layout = new ToolbarLayout();
		fig.setLayoutManager(layout);
		fig.setOpaque(false);
		// The host screen is rendered at the fixed 402x196 thumbnail size.
		fig.add(new ImageFigure(new HostScreenImage(scr,
				THUMB_WIDTH, THUMB_HEIGHT).getImage()));

		MappingFeedbackUtil.createMappingTooltip(fig, terminal
				.getTerminalNode());
		
		return fig;
	}
	
	/**
	 * Gets the tooltip associated with the non-screen message.
	 * 
	 * @param f The file that contains the schema for the non-screen message.
	 * @param m The fcm message to base the tooltip on.
	 * @return The figure to display as the tooltip.
	 */
	protected IFigure getNonScreenMessageTooltip(IFile f, Message m) {
		
		
		// Multi-part messages list one row per part that has an element declaration; parts without
		// one are skipped silently.
		if (ResourceLookupUtil.isMultiPartMessage(m)) {
			
			List mrm = ResourceLookupUtil.getPartsListFor(m);
			
			Figure fig = new Figure();
			ToolbarLayout layout = new ToolbarLayout();
			fig.setLayoutManager(layout);
			fig.setOpaque(false);
			fig.add(new Label(f.getName() + ":" + m.getQName().getLocalPart(), MsgsPlugin
					.getImage("icons/msgcollection_obj.gif")));

			if (mrm != null && !mrm.isEmpty()) {
				Iterator i = mrm.iterator();
				
				while (i.hasNext()) {
					Part p = (Part) i.next();
					
					if (p != null) {
						
						if (p.getElementDeclaration() != null) {
					
							TopLineFigure compfig = new TopLineFigure();
							compfig.add(new Label(p.getElementDeclaration().getName(), MsgsPlugin.getImage("icons/message_obj.gif")));
							
							
							fig.add(compfig);
						}
					}
				}
			}

			MappingFeedbackUtil.createMappingTooltip(fig, terminal
					.getTerminalNode());
			
			return fig;
		}

		String mrm = ResourceLookupUtil.getMRMessageName(m);

		

		if (mrm != null) {
			
			

			Figure fig = new Figure();
			ToolbarLayout layout = new ToolbarLayout();
			fig.setLayoutManager(layout);
			fig.setOpaque(false);
			fig.add(new Label(f.getName() + ":" + mrm, MsgsPlugin
					.getImage("icons/message_obj.gif")));

			// Only the first part is inspected, and its element type is assumed to be complex,
			// since the cast has no instanceof check.
			if (m != null && m.getEParts().size() > 0) {
				Part p = ((Part) m.getEParts().get(0));
				if (p != null) {

					List l = Scratchpad
							.getScratchpadVariables((XSDComplexTypeDefinition) p
									.getElementDeclaration().getTypeDefinition());

					
					TopLineFigure compfig = new TopLineFigure();
					
					if (l.size() > 0) {

						for (int i = 0; i < l.size(); i++) {
							
							compfig.add(new Label((String) l.get(i)));
						}
					}
										
					fig.add(compfig);
				}
			}

			MappingFeedbackUtil.createMappingTooltip(fig, terminal
					.getTerminalNode());

			return fig;
		}

		// Reached when the message has neither multiple parts nor an MRM name: just file name and
		// local part, with no mapping feedback.
		return new Label(f.getName() + ":" + m.getQName().getLocalPart());
	}
	
	/**
	 * Gets the tooltip associated with the system message.
	 * 
	 * @param msg The fcm message that holds the reference to the system mrm message.
	 * @param mrmsg The system mrm message.
	 * @return The figure to display as the tooltip.
	 */
	protected IFigure getSystemMessageTooltip(Message msg, MRMessage mrmsg) {
		IPath path = ResourceLookupUtil.getPathForEObject(mrmsg);
		// Assumes the path is non-null; for example "msgs/Sys.mxsd" gives "Sys.mxsd".
		String filename = path.lastSegment();
		String messageName = MRMessageHelper.getInstance().getMRMessageName(mrmsg);
	
		if (messageName != null) {	
		
			Figure fig = new Figure();
			ToolbarLayout layout = new ToolbarLayout();
			fig.setLayoutManager(layout);
			fig.setOpaque(false);
			fig.add(new Label(filename + ":" + messageName, MsgsPlugin
					.getImage("icons/message_obj.gif")));

			List l = Scratchpad.getScratchpadBooleanVariables(mrmsg);
		
			
			TopLineFigure compfig = new TopLineFigure();
		
			for (int i = 0; i < l.size(); i++) {
				
				compfig.add(new Label((String) l.get(i)));
			}
			
			fig.add(compfig);
		
			MappingFeedbackUtil.createMappingTooltip(fig, terminal
					.getTerminalNode());					
		
			return fig;
			
		} else {			
			
			return new Label(filename + ":" + msg.getQName().getLocalPart());			
			
		}
	}
	
	/**
	 * Gets the tooltip associated with an expression.
	 * @param c The composite derived from the expression's container class.
	 * @param name The key of the expression's translation.
	 * @return A label showing the given name.
	 */
	protected IFigure getExprTooltip(FCMComposite c, String name) {
		return new Label(name);
	}

	public void handleDoubleClick() {
		// do nothing on double click
	}
}
