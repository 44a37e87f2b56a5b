/*
 * Replaces the standard create commands of the composite's XY layout with commands that choose
 * where new elements are placed. The superclass command is built first and swapped only when it
 * has the expected wrapped type. Palette-created components get a PositionComponentCommand, and
 * any dropped element whose command wraps a CompositeTransactionalCommand gets an
 * InitPositionCommand. Dropped components are centred and followed by a diagram save, while
 * services and references go to PositionCompositeChevronCommand. Requests matching none of these
 * keep the superclass command.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.edit.policies;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.internal.composite.editor.custom.figures.ComponentRelatedFigureConstants;
import com.ibm.etools.sca.internal.composite.editor.custom.util.InitPositionCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.util.PositionComponentCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.util.PositionCompositeChevronCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.util.SaveDiagramFileCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditor;
import com.ibm.etools.sca.internal.composite.editor.providers.AssemblyElementTypes;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.SetBoundsCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;

public class CompositeLayoutRoleEditPolicy extends XYLayoutEditPolicy {

	protected Command getCreateCommand(CreateRequest request) {
		// The replacement is chosen by inspecting this command, so a null or differently typed
		// result is returned unchanged.
		Command command = super.getCreateCommand(request);

		if (request instanceof CreateViewAndElementRequest) {
			CreateViewRequest.ViewDescriptor descriptor = ((CreateViewAndElementRequest) request).getViewAndElementDescriptor();
			String hint = descriptor.getSemanticHint();
			// Only component creation from a view-and-element request is repositioned; other
			// element types keep the default placement.
			if (hint.equals(((IHintedType) AssemblyElementTypes.Component_2001).getSemanticHint())) {
				if (command != null && command instanceof ICommandProxy) {
					ICommandProxy proxy = (ICommandProxy) command;
					if (proxy.getICommand() instanceof SetBoundsCommand) {
						TransactionalEditingDomain editingDomain = ((IGraphicalEditPart) getHost()).getEditingDomain();
						ICommand newCommand = 
							new PositionComponentCommand(editingDomain, "Test String", (CreateViewAndElementRequest)request, this.getHost());
						command = new ICommandProxy(newCommand);
					}
				}
			}
		} else if (request instanceof CreateViewRequest) {
			List viewDescriptors = ((CreateViewRequest) request).getViewDescriptors();
			// Only the first view descriptor decides the positioning, even when the request
			// carries several.
			if (viewDescriptors.size() > 0) {
				CreateViewRequest.ViewDescriptor descriptor = (CreateViewRequest.ViewDescriptor)viewDescriptors.get(0);
				if (descriptor.getElementAdapter() != null) {
					if (command != null) {
						// This check comes before the adapter checks, so any adapted element whose
						// command wraps a CompositeTransactionalCommand gets InitPositionCommand,
						// components, services and references included.
						if (command instanceof ICommandProxy && (((ICommandProxy) command).getICommand() instanceof CompositeTransactionalCommand)) {
							TransactionalEditingDomain editingDomain = ((IGraphicalEditPart) getHost()).getEditingDomain();
							ICommand newCommand = 
								new InitPositionCommand(editingDomain, "Test String", (CreateViewRequest)request, this.getHost());
							command = new ICommandProxy(newCommand);
						} else if (descriptor.getElementAdapter().getAdapter(Component.class) instanceof Component) {
							if (command instanceof ICommandProxy) {
								ICommandProxy proxy = (ICommandProxy) command;
								if (proxy.getICommand() instanceof SetBoundsCommand) {
									IFigure topFig = ((IGraphicalEditPart) getHost()).getFigure();
									Dimension d = topFig.getPreferredSize();
									// A 0x0 preferred size means the host has no layout size yet,
									// so the parent's size is used as the area to centre in.
									if (d.equals(0,0)) {
										d = topFig.getParent().getSize();
									}

									int halfWidth = ComponentRelatedFigureConstants.COMPONENT_MINIMUM_WIDTH / 2;
									int halfHeight = ComponentRelatedFigureConstants.COMPONENT_MINIMUM_HEIGHT / 2;
									// Centres a minimum-size component in the area; for example, a
									// 600x400 area with a 100x60 minimum gives the point (250,
									// 170).
									Point initialPoint = new Point(d.width / 2 - halfWidth, d.height / 2 - halfHeight);

									TransactionalEditingDomain editingDomain = ((IGraphicalEditPart) getHost()).getEditingDomain();
									PositionComponentCommand newCommand = 
											new PositionComponentCommand(editingDomain, "Test String", (CreateViewRequest)request, this.getHost(), initialPoint);
									// Positioning and saving run as one command; the save is added
									// only when the active editor is an AssemblyDiagramEditor,
									// otherwise only positioning happens.
									CompositeCommand cc = new CompositeCommand("Position new Component and Save Diagram File.");
									cc.add(newCommand);
									if (ScaUtil.getActiveEditor() instanceof AssemblyDiagramEditor) {
										SaveDiagramFileCommand saveCommand = new SaveDiagramFileCommand("Save Diagram", (AssemblyDiagramEditor)ScaUtil.getActiveEditor());
										cc.add(saveCommand);
									}
									command = new ICommandProxy(cc);
								}
							}
						} else if (descriptor.getElementAdapter().getAdapter(Service.class) instanceof Service) {
							if (command instanceof ICommandProxy) {
								ICommandProxy proxy = (ICommandProxy) command;
								if (proxy.getICommand() instanceof SetBoundsCommand) {
									TransactionalEditingDomain editingDomain = ((IGraphicalEditPart) getHost()).getEditingDomain();
									ICommand newCommand = 
										new PositionCompositeChevronCommand(editingDomain, "Test String", (CreateViewRequest)request, PositionCompositeChevronCommand.SHIFT_LEFT, this.getHost());
									command = new ICommandProxy(newCommand);
								}
							}
						} else if (descriptor.getElementAdapter().getAdapter(Reference.class) instanceof Reference) {
							if (command instanceof ICommandProxy) {
								ICommandProxy proxy = (ICommandProxy) command;
								if (proxy.getICommand() instanceof SetBoundsCommand) {
									TransactionalEditingDomain editingDomain = ((IGraphicalEditPart) getHost()).getEditingDomain();
									ICommand newCommand = 
										new PositionCompositeChevronCommand(editingDomain, "Test String", (CreateViewRequest)request, PositionCompositeChevronCommand.SHIFT_RIGHT, this.getHost());
									command = new ICommandProxy(newCommand);
								}
							}
						}
					}
				}
			}
		}
		// May be the untouched superclass command, including null.
		return command;
	}
}
