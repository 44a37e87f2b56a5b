package com.ibm.etools.sfm.flow.editpart;

import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.fcb.plugin.FCBDebugHelper;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.fcb.figure.FCBNodeFigure;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.Terminal;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.impl.FCMBlockImpl;
import com.ibm.etools.eflow.seqflow.Empty;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Receive;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.SeqBlock;
import com.ibm.etools.eflow.seqflow.Sequence;
import com.ibm.etools.eflow.seqflow.Subflow;
import com.ibm.etools.eflow.seqflow.Throw;
import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.esb.ui.MediationImageRegistry;
import com.ibm.etools.gef.emf.utility.GIFFileGraphic;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.custominvokes.CustomInvokeExtension;
import com.ibm.etools.sfm.custominvokes.CustomInvokeUtil;
import com.ibm.etools.sfm.flow.figure.SFMFlowNodeFigure;
import com.ibm.etools.sfm.flow.policies.FlowAssociatePolicy;
import com.ibm.etools.sfm.flow.policies.OperationAssociatePolicy;
import com.ibm.etools.sfm.util.ResourceLookupUtil;
import com.ibm.etools.terminal.hats.HostScreenImage;
import com.ibm.etools.terminal.model.util.ServiceFlowModelerUtils;
import com.ibm.etools.terminal.parse.ScreenFactoryImpl;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.AccessibleAnchorProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.wst.wsdl.Message;

public class SFMFlowNodeEditPart  extends FCBNodeEditPart {

    public static final String copyright = "Licensed Materials - Property of IBM "
            + "AIMCSFM00 5724T07 "
            + "(C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. "
            + "US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with IBM Corp.";

	/**
	 * Cached thumbnail of the screen behind a terminal invoke.
	 */
	protected Image screenImage = null;
	private SFMModelAdapter modelAdapter;

	/**
	 * Builds the standard edit policies and adds an 'associatable' policy
	 * for invoke, subflow and empty nodes.
	 * 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	protected void createEditPolicies() {
		super.createEditPolicies();
		// Only one of these branches runs, chosen by the model's eClass. Invoke nodes must also be
		// SeqBlocks, while subflow and empty nodes must be FCMBlocks; any other node gets only the
		// standard policies.
		if ((getModel() instanceof SeqBlock) && (((EObject)getModel()).eClass() instanceof Invoke)) 	
		installEditPolicy("SFMassociatableRole", new OperationAssociatePolicy());
		else if ((getModel() instanceof FCMBlock) && (((EObject)getModel()).eClass() instanceof Subflow)) 	
		installEditPolicy("SFMassociatableRole", new FlowAssociatePolicy());
		else if ((getModel() instanceof FCMBlock) && (((EObject)getModel()).eClass() instanceof Empty)) 	
		{
			// Empty nodes get both kinds of association, so they need two distinct role keys;
			// reusing one key would make the second install replace the first.
			installEditPolicy("SFMassociatableRole", new FlowAssociatePolicy());
			installEditPolicy("SFMassociatableRole1", new OperationAssociatePolicy());
		}
	}

	/**
	 * Model adapter
	 */
	protected class SFMModelAdapter extends FCBNodeEditPart.ModelAdapter {
		protected SFMModelAdapter() {
			super();
		}

		/**
		 * Reports on the console when the operation of an invoke changes.
		 * 
		 * Use this sparingly as it gets called A LOT
		 */
		public void notifyChanged(Notification msg) {

			super.notifyChanged(msg);

			// Feature ID 35 is matched against the Invoke class numbering. This runs on every
			// model notification, so keep the work here minimal.
			if (msg.getFeatureID(Invoke.class) == 35)
				System.out.println("sfmmodeladapter: operation has been changed");

		}
	}

	public SFMFlowNodeEditPart(Object model, FCBDebugHelper debugHelper, FCBGraphicalEditorPart editorPart) {
		super(model, debugHelper, editorPart);
	}

	protected IFigure createFigure() {
		IFigure figure;
		figure = new SFMFlowNodeFigure((FCMNode) getModel());
		return figure;
	}

	/**
	 * Lazy loads graph node model adapter.
	 */
	protected ModelAdapter getModelAdapter() {
		// Created once and reused, so the same adapter instance is seen each time the superclass
		// attaches or detaches it.
		if (modelAdapter == null)
			modelAdapter = new SFMModelAdapter();
		return modelAdapter;
	}

	/**
	 * Shows the node's display name on the figure.
	 */
	protected void updateDisplayName() {

		if ((getModel() instanceof SeqBlock)) {
			// The result is never read; only the line below sets the display name.
			boolean isInvoke = ((EObject)getModel()).eClass() instanceof Invoke;
		}

		((SFMFlowNodeFigure) getFigure()).setDisplayName(((FCMNode) getModel()).getDisplayName());

	}

	/**
	 * Updates the figures main image. Overrides the default behaviour by supporting
	 * ESB specific logic.
	 */
	protected void updateMainFigure() {

		// From here the eClass itself is cast to Invoke, so the operation is read from the eClass
		// and not from the model object.
		if ((getModel() instanceof SeqBlock) && (((EObject)getModel()).eClass() instanceof Invoke)) {
			Invoke inv = (Invoke) ((EObject)getModel()).eClass();
			if (inv.getOperation() != null) {
				// A null file from the lookup would throw at the nature checks below, since the
				// file is not null-checked.
				IFile file = ResourceLookupUtil.getFileFor(inv.getOperation());
				try {
					boolean displayScreenAsThumbnail = true;
					// Thumbnails are on by default. A parent composite's editor setting overrides
					// this.
					if (this.getParent() instanceof SFMFlowCompositeEditPart) {
						displayScreenAsThumbnail = ((SFMFlowCompositeEditPart) getParent()).getGraphicalEditorPart().getDisplayScreensAsThumbnails();
					}
					// Non-terminal projects only swap the icon resources, then fall through to the
					// registry lookup below. Projects with neither nature keep whatever icons they
					// already had.
					if (!file.getProject().hasNature(NeoSharedResources.TERM_NATURE)) {
						// If it is a comm area project, then use a different icon and don't worry about testing for custom invoke
						if (file.getProject().hasNature(NeoSharedResources.COMMAREA_NATURE)) {
							((GIFFileGraphic) ((FCMNode) getModel()).getColorGraphic32()).setResourceName(
									"platform:/plugin/com.ibm.etools.seqflow.nodes/icons/full/obj30/InvokeWithOp.gif");
							((GIFFileGraphic) ((FCMNode) getModel()).getColorGraphic16()).setResourceName(
									"platform:/plugin/com.ibm.etools.seqflow.nodes/icons/full/obj16/invokewithop.gif");
						}
						// if it is custom invoke project, then we will use custom invoke icons
						else if (ServiceFlowModelerUtils.isCustomInvokeProject(file.getProject())) {
							// These are the defaults, used when the project has no custom invoke
							// id or no extension is registered for that id.
							String icon32 = "platform:/plugin/com.ibm.etools.seqflow.nodes/icons/full/obj30/InvokeWithOp.gif";
							String icon16 = "platform:/plugin/com.ibm.etools.seqflow.nodes/icons/full/obj16/invokewithop.gif";

							String custominvokeId = ServiceFlowModelerUtils.getCustomInvokeIdFromProject(file.getProject());
							if (custominvokeId != null) {
								CustomInvokeExtension extension = CustomInvokeUtil.getCustomInvokeExtension(custominvokeId);
								if (extension != null) {
									icon32 = extension.getInvokeIcon32();
									icon16 = extension.getInvokeIcon16();
								}
							}
							((GIFFileGraphic) ((FCMNode) getModel()).getColorGraphic32()).setResourceName(icon32);
							((GIFFileGraphic) ((FCMNode) getModel()).getColorGraphic16()).setResourceName(icon16);
						}
					} else {
						((GIFFileGraphic) ((FCMNode) getModel()).getColorGraphic32()).setResourceName(
								"platform:/plugin/com.ibm.etools.seqflow.nodes/icons/full/obj30/InvokeWithScrop.gif");
						((GIFFileGraphic) ((FCMNode) getModel()).getColorGraphic16()).setResourceName(
								"platform:/plugin/com.ibm.etools.seqflow.nodes/icons/full/obj16/invokewithscrop.gif");
						//display screen as thumbnail
						if (displayScreenAsThumbnail) {
							// Built once and cached in the field, so a later change to the
							// operation's screen is not reflected until the field is cleared.
							if (screenImage == null)
								screenImage = getImage(inv);
							if (screenImage != null) {
								((FCBNodeFigure) getFigure()).setImage(screenImage);
								// The thumbnail takes the place of the icon, so the registry
								// lookup below must be skipped.
								return;
							}
						}
					}
				}
				catch (CoreException ce) {
					// Severity 4 is passed for nature-check failures; the icon lookup below still
					// runs afterwards.
					MediationBasePlugin.writeMsg(4, ce.getMessage(), ce);
				}
			}
		}
		// check the pattern for invoke with flow
		else if (getModel() instanceof FCMBlock && ((EObject)getModel()).eClass() instanceof Sequence) {
			((GIFFileGraphic) ((FCMNode) getModel()).getColorGraphic32()).setResourceName(
					"platform:/plugin/com.ibm.etools.seqflow.nodes/icons/full/obj30/Invokewithflow32.gif");
			((GIFFileGraphic) ((FCMNode) getModel()).getColorGraphic16()).setResourceName(
					"platform:/plugin/com.ibm.etools.seqflow.nodes/icons/full/obj16/invokewithflow.gif");
		}

		// The resource names set above feed this lookup, so they must be assigned before it.
		ImageDescriptor icon = FCBUtils.getImageDescriptor32((FCMNode) getModel());

		Image image = MediationImageRegistry.getInstance().get(icon);
		// If the registry has no image, the figure keeps its current image.
		if (image == null)
			return;

		((FCBNodeFigure) getFigure()).setImage(image);

	}

	/**
	 * Sizes the figure to its image when the node is an invoke backed by a
	 * terminal screen.
	 */
	public void updateSize() {

		//if this is an invoke backed by a screen...
		if ((getModel() instanceof SeqBlock) && (((EObject)getModel()).eClass() instanceof Invoke)) {
			// The first pass only decides whether to leave early: non-terminal invokes, and
			// invokes whose nature check fails, keep their current size.
			Invoke inv = (Invoke) ((EObject)getModel()).eClass();
			if (inv.getOperation() != null) {
				IFile file = ResourceLookupUtil.getFileFor(inv.getOperation());
				try {
					if (!file.getProject().hasNature(NeoSharedResources.TERM_NATURE)) {
						return;
					}
				}
				catch (CoreException ce) {
					MediationBasePlugin.writeMsg(4, ce.getMessage(), ce);
					return;
				}
			}
		}

		// Terminal invokes, and invokes with no operation, are sized to the figure's current
		// image; a null image leaves the size unchanged.
		if ((getModel() instanceof SeqBlock) && (((EObject)getModel()).eClass() instanceof Invoke)) {
			Image image = ((SFMFlowNodeFigure) getFigure()).getImage();
			if (image != null) {
				((FCBNodeFigure) getFigure()).setSize(new Dimension(image));
			}

		}
	}

	/**
	 * Builds a thumbnail image of the screen described by the invoke's input message.
	 */
	protected Image getImage(Invoke inv) {
		//get the message
		Message message = (Message) inv.getOperation().getEInput().getMessage();
		// With no schema file this returns null, and the caller falls back to the icon.
		IFile schemaFile = ResourceLookupUtil.getFileFor(message);
		Image image = null;
		if (schemaFile != null) {
			//create the screen factory
			ScreenFactoryImpl factory = new ScreenFactoryImpl();
			try {
				//load the schema file
				factory.load(schemaFile);
			}
			catch (Exception e) {
				// A failed load is only logged; the screen is still read from the factory,
				// possibly empty.
				MediationBasePlugin.writeMsg(4, e.getMessage(), e);
			}
			xmlScreen screen = factory.getScreen();

			// The thumbnail size is fixed at 201 by 98.
			HostScreenImage screenImage = new HostScreenImage(screen, Integer.valueOf(201).intValue(), Integer.valueOf(98).intValue());

			image = screenImage.getImage();
		}
		return image;
	}

	/**
	 * Refresh the figure's visual attributes
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();

	}

	/**
	 * Overriden to add the following additional keys:<ul>
	 * <li>{@link AccessibleAnchorProvider}
	 * </ul>
	 * @see org.eclipse.gef.EditPart#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class key) {
		if (key == AccessibleAnchorProvider.class)
			return getAccessibleAnchorProvider();
		// An adapter already attached to the model is reused, so only one property source per
		// model exists at a time.
		if (key == IPropertySource.class) {
			// check for existing property source
			Object adapter = EcoreUtil.getExistingAdapter((Notifier) getModel(), IPropertySource.class);
			// if there isn't one create it
			if (adapter == null)
				return new SFMNodePropertySource(this);
			else
				return adapter; // be careful NOT to return getModel() or getNodeGraphic();
		}
		return super.getAdapter(key);
	}

	protected class SFMNodePropertySource extends FCBNodeEditPart.FCBNodePropertySource {
		public SFMNodePropertySource(SFMFlowNodeEditPart nodeEditPart) {
			super(nodeEditPart);
		}

		/**
		 * There is no editable value.
		 */
		public Object getEditableValue() {
			return null;
		}

		/**
		 * Returns an array of property descriptors supported by
		 * <code>this</code> property source
		 */
		public IPropertyDescriptor[] getPropertyDescriptors() {

			// use a vector to build up a list of property
			// descriptors for the node...
			Collection<PropertyDescriptor> propertyDescriptors = new Vector<PropertyDescriptor>();

			// add the standard descriptors
			propertyDescriptors.add(new ToolTippedPropertyDescriptor(nameID, "Name"));
			// All three standard descriptors are placed in the "Field Info" category by the loop
			// below, before the terminal descriptors are added, so the terminals keep their own
			// categories.
			propertyDescriptors.add(new ToolTippedPropertyDescriptor(positionID, "Position"));
			propertyDescriptors.add(new ToolTippedPropertyDescriptor(contentsID, "Contents"));

			for (Iterator iterator = propertyDescriptors.iterator(); iterator.hasNext();) {
				PropertyDescriptor propertyDescriptor = (PropertyDescriptor) iterator.next();
				propertyDescriptor.setCategory("Field Info");
			}

			// Add Terminal Descriptors
			createTerminalPropertyDescriptors(propertyDescriptors);

			// convert the Vector to an array and return it...
			return (PropertyDescriptor[]) propertyDescriptors.toArray(new PropertyDescriptor[0]);
		}

		/**
		 * Adds a descriptor for each in and out terminal of the node.
		 * 
		 * @param propertyDescriptors
		 */
		protected void createTerminalPropertyDescriptors(Collection<PropertyDescriptor> propertyDescriptors) {

			FCMBlockImpl model = null;
			EList inTerminals = null;
			EList outTerminals = null;

			// Models that are not FCMBlockImpl get no terminal descriptors.
			if ((nodeEditPart.getModel() != null) && nodeEditPart.getModel() instanceof FCMBlockImpl) {
				model = (FCMBlockImpl) nodeEditPart.getModel();
				inTerminals = model.getInTerminals();
				outTerminals = model.getOutTerminals();
				//
				// Create descriptors for the in terminals
				//
				for (Iterator inIterator = inTerminals.iterator(); inIterator.hasNext();) {
					Terminal terminal = (Terminal) inIterator.next();
					String category = "In Terminals";
					// The Terminal object itself is the descriptor id; getPropertyValue and
					// setPropertyValue recognise terminals by that instance check.
					PropertyDescriptor terminalDescriptor = new ToolTippedPropertyDescriptor(terminal,
							"in");
					terminalDescriptor.setCategory(category);
					propertyDescriptors.add(terminalDescriptor);
				}
				//
				// Create descriptors for the out terminals
				//
				for (Iterator outIterator = outTerminals.iterator(); outIterator.hasNext();) {
					Terminal terminal = (Terminal) outIterator.next();
					String category = "Out Terminals";
					PropertyDescriptor terminalDescriptor = new ToolTippedPropertyDescriptor(terminal,
							"out");
					terminalDescriptor.setCategory(category);
					propertyDescriptors.add(terminalDescriptor);
				}
			}
		}

		/**
		 * Gets the value of the property given by id. If the property is a terminal, then we simply
		 * find the name from the referenced message. Otherwise, the name, position or contents
		 * of the node are returned.
		 */
		public Object getPropertyValue(Object id) {
			FCMBlockImpl model = null;
			String value = "Description unavailable";
			String position = "Position unavailable";

			if (id instanceof Terminal) {
				Terminal terminal = (Terminal) id;
				return SFMFlowNodeEditPart.getTerminalDisplayName(terminal);
			} else {
				// not a terminal.
				String name;

				// Position is only known for FCMBlockImpl models; other models show the edit
				// part's string form as their name.
				if ((nodeEditPart.getModel() != null) && nodeEditPart.getModel() instanceof FCMBlockImpl) {
					model = (FCMBlockImpl) nodeEditPart.getModel();
					name = model.getDisplayName();
					position = model.getLocation().toString();
				} else
					name = nodeEditPart.toString();

				if (id == positionID)
					return position;
				if (id == nameID)
					return name;
				if (id == contentsID)
					return value;

			}
			// Reached only for ids that are neither terminals nor one of the three standard ids.
			return null;
		}

		/**
		 * @see org.eclipse.ui.views.properties.IPropertySource#isPropertySet(Object)
		 */
		public boolean isPropertySet(Object propId) {
			// Always true, so every property is reported as set.
			return true;
		}

		/**
		 * @see org.eclipse.ui.views.properties.IPropertySource#resetPropertyValue(Object)
		 */
		public void resetPropertyValue(Object propId) {
			// Only the name can be reset; other ids are ignored.
			if (propId == nameID)
				setPropertyValue(propId, originalName);
		}

		/**
		 * Sets the value of the property given by id. If the property is a terminal, this is a legal operation,
		 * but does nothing -- there is no user information associated with the terminal. Anything else is fowarded
		 * to the superclass.
		 */
		public void setPropertyValue(Object id, Object value) {
			if (id instanceof Terminal) {
				//Do Nothing...This is just a property to indicate the terminal.
			} else
				super.setPropertyValue(id, value);
		}

	}

	/**
	 * Shared routine for finding a name for a terminal
	 * 
	 * @param terminal
	 */
	public static final String getTerminalDisplayName(Terminal terminal) {
		// A file path from the terminal's message takes precedence. The MOF name is used only when
		// no file is found.
		String displayName = "";

		// Let's see if we can find a referenced file for this terminal...

		IFile messageFile = getFileFromTerminal(terminal);
		if (messageFile != null) {
			displayName = messageFile.getFullPath().toOSString();
		} else {
			// Let's get the name from the Terminal
			displayName = MOF.getTerminalDisplayName(terminal);
		}

		return displayName;
	}

	/**
	 * 
	 * @param terminal
	 * @return IFile of the message in the Terminal's messgae element
	 */
	public static final IFile getFileFromTerminal(Terminal terminal) {
		IFile file = null;

		if (terminal != null) {
			// Only Receive, Reply and Throw nodes carry a message; any other node kind gives null.
			FCMNode termNode = (FCMNode) terminal.getTerminalNode();
			if (termNode != null) {
				if (termNode instanceof Receive) {
					file = ResourceLookupUtil.getFileFor(((Receive) termNode).getMessage());
				} else if (termNode instanceof Reply) {
					Reply replyNode = (Reply) termNode;
					file = ResourceLookupUtil.getFileFor(replyNode.getMessage());
				} else if (termNode instanceof Throw) {
					Throw throwNode = (Throw) termNode;
					file = ResourceLookupUtil.getFileFor(throwNode.getMessage());
				}
			}
		}
		return file;
	}
}
