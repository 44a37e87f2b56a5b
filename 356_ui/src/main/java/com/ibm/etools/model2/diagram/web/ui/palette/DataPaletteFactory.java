/*
 * Builds palette creation tools for element types registered as specialization types, so that an
 * element dropped on a diagram node is created as Data in the JSP that the node adapts to. Each
 * tool finds the edit part under the cursor at three points: when it creates its request, when it
 * updates that request, and when it builds its command. Each time it maps that part's semantic
 * element to a resource node through getResourceNode. The command also chains a transactional step
 * that expands any collapsed Data compartment in the views of that node. The static jspClass
 * caches the loaded JSP class for all tools.
 */
package com.ibm.etools.model2.diagram.web.ui.palette;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.TypedElement;
import com.ibm.etools.diagram.ui.internal.requests.CreateSemanticElementRequest;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;
import com.ibm.etools.webtools.model.ModelPackage;
import com.ibm.etools.webtools.model.api.JSP;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer.Conditional;
import org.eclipse.gef.Request;
import org.eclipse.gef.Tool;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.services.palette.PaletteFactory.Adapter;
import org.eclipse.gmf.runtime.diagram.ui.tools.CreationTool;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.DrawerStyle;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creation tool factory for the Data compartment tools on page diagrams.
 */
public class DataPaletteFactory
	extends Adapter {

	/**
	 * Cache for the JSP class, shared by every tool from this factory; it is null until the first
	 * request finds a resource node, and createTargetRequest and updateTargetRequest then fill it.
	 */
	static Class jspClass;

	/**
	 * Returns null for a null id. It also returns null when the registry type is not an
	 * ISpecializationType, which includes a null lookup result, since instanceof is false for
	 * null.
	 */
	public Tool createTool(String toolId) {
		if (toolId == null)
			return null;
		IElementType type = ElementTypeRegistry.getInstance().getType(toolId);
		if (type instanceof ISpecializationType) {
			final ISpecializationType specializationType =
				(ISpecializationType) type;

			return new CreationTool(specializationType) {
				protected Request createTargetRequest() {
					// The Conditional accepts every edit part, so this takes the topmost part at
					// the cursor that is not in the tool's exclusion set.
					EditPart editPart =
						getCurrentViewer().findObjectAtExcluding(
							getLocation(),
							getExclusionSet(),
							new Conditional() {
						public boolean evaluate(EditPart editpart) {
							return true;
						}
					});
					// With no graphical part under the cursor, or no resource node behind it, the
					// request keeps no container and no containment feature.
					CreateElementRequest createElementRequest = null;
					createElementRequest =
						new CreateElementRequest(specializationType);
					if (editPart instanceof IGraphicalEditPart) {
						IGraphicalEditPart part = (IGraphicalEditPart) editPart;
						EObject object = part.resolveSemanticElement();
						MNode node = getResourceNode(object);
						if (node != null) {
							Class jspType = jspClass;
							if (jspType == null)
								try {
									jspType =
										jspClass =
											Class.forName(
												"com.ibm.etools.webtools.model.api.JSP"); //$NON-NLS-1$
								}
								catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
							// The resource node is adapted to its JSP, which becomes the
							// container, and new elements go into its Data feature; the feature is
							// set only here, and updates change only the container.
							JSP jsp = (JSP) node.getAdapter(jspType);
							createElementRequest.setContainer(jsp);
							createElementRequest.setContainmentFeature(
								ModelPackage.eINSTANCE.getJSP_Data());
						}
					}
					// updateTargetRequest casts the current request back to
					// CreateSemanticElementRequest, so this wrapper type must stay.
					CreateSemanticElementRequest wrapper =
						new CreateSemanticElementRequest(createElementRequest);
					return wrapper;
				}
				protected void updateTargetRequest() {
					// After the base update, the container is worked out again for the part now
					// under the cursor, so hovering over another node moves the target to that
					// node's JSP; over anything else the previous container is kept.
					super.updateTargetRequest();
					EditPart editPart =
						getCurrentViewer().findObjectAtExcluding(
							getLocation(),
							getExclusionSet(),
							new Conditional() {
						public boolean evaluate(EditPart editpart) {
							return true;
						}
					});
					CreateRequest req = getCreateRequest();
					if (editPart instanceof IGraphicalEditPart) {
						IGraphicalEditPart part = (IGraphicalEditPart) editPart;
						EObject object = part.resolveSemanticElement();
						MNode node = getResourceNode(object);
						if (node != null) {
							Class jspType = jspClass;
							if (jspType == null)
								try {
									jspType =
										jspClass =
											Class.forName(
												"com.ibm.etools.webtools.model.api.JSP"); //$NON-NLS-1$
								}
								catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
							JSP jsp = (JSP) node.getAdapter(jspType);
							((CreateSemanticElementRequest)req).getCreateElementRequest().setContainer(jsp);
						}
					}
					
				}
				protected Command getCommand() {
					// The expand step is added only when the base command is non-null, so no
					// creation means no expansion.
					Command cmd = super.getCommand();
					EditPart editPart =
						getCurrentViewer().findObjectAtExcluding(
							getLocation(),
							getExclusionSet(),
							new Conditional() {
							public boolean evaluate(EditPart editpart) {
								return true;
							}
						});
					if (editPart instanceof IGraphicalEditPart) {
						IGraphicalEditPart part = (IGraphicalEditPart) editPart;
						EObject object = part.resolveSemanticElement();
						final MNode node = getResourceNode(object);
						if (node != null) {
							// Runs in the editing domain of the resource node, with
							// Messages.ExpandSection as its label and no affected files.
							AbstractTransactionalCommand tCmd =
								new AbstractTransactionalCommand(
									TransactionUtil.getEditingDomain(node),
									Messages.ExpandSection,
									Collections.EMPTY_LIST) {
								protected CommandResult doExecuteWithResult(
									IProgressMonitor monitor,
									IAdaptable info)
									throws ExecutionException {

									// now open up the compartments
									Collection c =
										EMFCoreUtil.getReferencers(node, null);
									Iterator iter = c.iterator();

									while (iter.hasNext()) {
										EObject eObject = (EObject) iter.next();
										if (eObject instanceof Node) {
											Node n = (Node) eObject;
											List children = n.getChildren();
											Iterator someItr =
												children.iterator();
											while (someItr.hasNext()) {
												View v = (View) someItr.next();
												// The child's element is cast to TypedElement. Only
												// a Data compartment with a DrawerStyle that is
												// collapsed is changed; those already expanded, or
												// without that style, are left as they are.
												if (WebProvider
													.isDataCompartment(
														(TypedElement) v
															.getElement())) {
													DrawerStyle style =
														(DrawerStyle) v.getStyle(
															NotationPackage.eINSTANCE
																.getDrawerStyle());
													if (style != null
														&& style
															.isCollapsed()) {
														style
															.setCollapsed(
																false);
													}
												}
											}
										}
									}
									// Reports success whether or not any compartment was expanded.
									return CommandResult.newOKCommandResult();
								}
							};

							if (cmd != null) {
								cmd.canExecute();
								// Chaining runs the creation first and the expansion after it, as
								// one command.
								cmd = cmd.chain(
									new ICommandProxy(tCmd));
							}
						}
					}
					return cmd;
				}
			};
		}
		return null;
	}

	/**
	 * Maps an MNode to itself, an Item to its node and a Compartment to its parent; any other
	 * object, null included, gives null, and callers then skip setting a container and adding the
	 * expand step.
	 */
	private MNode getResourceNode(EObject object) {
		// adapt the base object
		if (object instanceof MNode) {
			// easy, this IS the resource node
			return (MNode) object;
		}
		else if (object instanceof Item) {
			// an item belongs to the resource node
			return ((Item) object).getNode();
		}
		// if it is the compartment, get the node
		else if (object instanceof Compartment) {
			return ((Compartment) object).getParent();
		}

		return null;
	}
}
