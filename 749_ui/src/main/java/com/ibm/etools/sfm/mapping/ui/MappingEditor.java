/*
 * Lets message-model items be dragged from another view onto the mapping diagram, where they
 * become sources or targets of the current map. When the part control is built, a drop listener is
 * attached to the graphical viewer. It turns the dropped text ("message|uri|name" or "file|path")
 * into a create request of type "sfm.drop.message", with the resolved file and message in the
 * request's extended data. Each call to setCurrentMap puts the drop policy on the column and
 * canvas edit parts. That policy reads the extended data and answers with AddSourceCommand or
 * AddTargetCommand instances, either at once or after a selection dialog, and leaves out messages
 * the map already has.
 */
package com.ibm.etools.sfm.mapping.ui;

import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.domain.IDomainMessages;
import com.ibm.ccl.mapping.internal.ui.editpart.MappingCanvasEditPart;
import com.ibm.ccl.mapping.internal.ui.editpart.column.SourceColumnEditPart;
import com.ibm.ccl.mapping.internal.ui.editpart.column.TargetColumnEditPart;
import com.ibm.ccl.mapping.xsd.util.XSDEcoreUtils;
import com.ibm.ccl.soa.infrastructure.ui.editor.section.Section;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.sfm.dialogs.MappingMessagesSelectionDialog;
import com.ibm.etools.sfm.mapping.MappingUtils;
import com.ibm.etools.sfm.mapping.ui.commands.AddSourceCommand;
import com.ibm.etools.sfm.mapping.ui.commands.AddTargetCommand;
import com.ibm.etools.terminal.model.util.ServiceFlowModelerUtils;
import com.ibm.etools.terminal.scratchpad.Scratchpad;

import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Mapping editor that takes message drops, using the drop listener and drop policy declared below;
 * the superclass's editing behaviour is unchanged.
 */
public class MappingEditor extends com.ibm.ccl.mapping.internal.ui.editor.MappingEditor {

	public MappingEditor() {
		super();
	}
		
	@Override
	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		
		// The viewer comes through the adapter mechanism; if none is returned, no drop listener is
		// added and the editor takes no message drops.
		GraphicalViewer gv = (GraphicalViewer) getAdapter(GraphicalViewer.class);
		if (null != gv) {
			gv.addDropTargetListener(new MessageDropTargetListener(gv));
		}
	}
	
	public void setCurrentMap(Mapping currentMap) {
		super.setCurrentMap(currentMap);

		// The walk starts after super.setCurrentMap, so it covers the edit parts the registry
		// holds once the superclass has switched maps.
		GraphicalViewer gv = (GraphicalViewer) getAdapter(GraphicalViewer.class);
		
		if (null != gv) {
			Iterator i = gv.getEditPartRegistry().values().iterator();
			while( i.hasNext() ) {
				Object ep = i.next();
				if(		ep instanceof SourceColumnEditPart || 
						ep instanceof TargetColumnEditPart ||
						ep instanceof MappingCanvasEditPart) {
					EditPart edp = (EditPart)ep;
					// The instanceof test keeps a repeated setCurrentMap from swapping in a new
					// policy instance. Installing into LAYOUT_ROLE replaces whatever layout policy
					// the edit part had before.
					if (!(edp.getEditPolicy(EditPolicy.LAYOUT_ROLE) instanceof MessageDropPolicy)) {
						edp.installEditPolicy(EditPolicy.LAYOUT_ROLE, new MessageDropPolicy());
					}
				}
			}
		}
	}

	/**
	 * EditPolicy for Drag/Drop that contributes a Command adding the 
	 * dropped messages as sources or targets of the current map.
	 */
	private class MessageDropPolicy extends LayoutEditPolicy {
		
		/* (non-Javadoc)
		 * @see org.eclipse.gef.EditPolicy#getTargetEditPart(org.eclipse.gef.Request)
		 */
		public EditPart getTargetEditPart(Request request) {
			// For message drops the host itself is the target, so the request stops here and does
			// not go on to child edit parts.
			if ("sfm.drop.message".equals(request.getType())) {
				return getHost();
			} else {
				return super.getTargetEditPart(request);
			}
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.gef.editpolicies.LayoutEditPolicy#createChildEditPolicy(org.eclipse.gef.EditPart)
		 */
		protected EditPolicy createChildEditPolicy(EditPart child) {
			// nop
			return null;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.gef.editpolicies.LayoutEditPolicy#getCreateCommand(org.eclipse.gef.requests.CreateRequest)
		 */
		protected Command getCreateCommand(CreateRequest request) {
			// nop
			return null;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.gef.editpolicies.LayoutEditPolicy#getMoveChildrenCommand(org.eclipse.gef.Request)
		 */
		protected Command getMoveChildrenCommand(Request request) {
			// nop
			return null;
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.gef.EditPolicy#getCommand(org.eclipse.gef.Request)
		 */
		public Command getCommand(Request request) {
			// Three outcomes: a resolved message dropped on a column gives one add command; a
			// resolved message dropped on the canvas or a section opens the selection dialog; a
			// file whose message could not be resolved opens the dialog with all of the file's
			// messages.
			if ("sfm.drop.message".equals(request.getType())) {
				IFile f = (IFile)request.getExtendedData().get("sfm.message.file");
				MRMessage message = (MRMessage)request.getExtendedData().get("sfm.message");
				// message is null for "file" drops, and for "message" drops whose file had no
				// collection or no message by that name. Such drops go on to the file branch
				// below.
				if (f != null && message != null) {
					
					// dropping on the canvas or a section lets the user choose sources and targets in a dialog
					boolean showDialog = getHost() instanceof MappingCanvasEditPart || getHost().getModel() instanceof Section;
					
					
					if( !showDialog ) {
						// Any host that is not the source column (the target column) treats the
						// drop as an output.
						boolean isSource = getHost() instanceof SourceColumnEditPart;
						if (isSource) {
							// The new input reuses the EPackage of an existing input designator
							// whose object came from the same schema resource. Only when no such
							// designator exists is a package built from the schema.
							XSDSchema schema = MRMessageHelper.getInstance().getXSDElementDeclaration(message).getSchema();
							MappingDesignator rootDesignator = 
											XSDEcoreUtils.getMatchingRootDesignator(getMappingRoot().getInputs(), schema.eResource());
							EPackage ePackage = null;
							if (rootDesignator == null) {
								ePackage = MappingUtils.getEPackage(schema);
							} else {
								ePackage = (EPackage)rootDesignator.getObject();
							}
		
							// prevent duplicates
							IDomainMessages messages = getDomainUI().getUIMessages();
							XSDElementDeclaration decl = MRMessageHelper.getInstance().getXSDElementDeclaration(message);
							// The model object for the message's declaration within the chosen
							// package is what gets compared with the existing inputs.
							EObject designatorObject = XSDEcoreUtils.getModelObject(decl, ePackage);
							for (Iterator iter = getCurrentMap().getInputs().iterator(); iter.hasNext();) {
								Object o = iter.next();
								if (o instanceof MappingDesignator) {
									MappingDesignator md = (MappingDesignator)o;
									// Duplicates are found by object identity (==). So a message
									// counts as present only when the same model object is already
									// an input's designator object.
									if (md.getObject() == designatorObject) {
										ErrorDialog.openError(getSite().getShell(), 
												messages.getString("AddMessageToMappingRoutine.error.title"), 
												messages.getString("AddMessageToMappingRoutine.error.message"),
												new Status(IStatus.ERROR, "com.ibm.etools.sfm.mapping.ui",
												messages.getString("AddSourceActionDelegate.error")));
										// On a duplicate an error dialog is shown, and the
										// inherited getCommand result is returned instead of an
										// add command.
										return super.getCommand(request);	
									}
								}
							}
							
							return new AddSourceCommand(getMappingRoot(), getCurrentMap(), rootDesignator, ePackage, message);
						} else {
							// Mirrors the source branch, using the mapping root's outputs and the
							// map's outputs.
							XSDSchema schema = MRMessageHelper.getInstance().getXSDElementDeclaration(message).getSchema();
							MappingDesignator rootDesignator = 
											XSDEcoreUtils.getMatchingRootDesignator(getMappingRoot().getOutputs(), schema.eResource());
							EPackage ePackage = null;
							if (rootDesignator == null) {
								ePackage = MappingUtils.getEPackage(schema);
							} else {
								ePackage = (EPackage)rootDesignator.getObject();
							}
									
							// prevent duplicates
							IDomainMessages messages = getDomainUI().getUIMessages();
							XSDElementDeclaration decl = MRMessageHelper.getInstance().getXSDElementDeclaration(message);
							EObject designatorObject = XSDEcoreUtils.getModelObject(decl, ePackage);
							for (Iterator iter = getCurrentMap().getOutputs().iterator(); iter.hasNext();) {
								Object o = iter.next();
								if (o instanceof MappingDesignator) {
									MappingDesignator md = (MappingDesignator)o;
									if (md.getObject() == designatorObject) {
										ErrorDialog.openError(getSite().getShell(), 
												messages.getString("AddMessageToMappingRoutine.error.title"),
												messages.getString("AddMessageToMappingRoutine.error.message"),
												new Status(IStatus.ERROR, "com.ibm.etools.sfm.mapping.ui",
												messages.getString("AddTargetActionDelegate.error")));
										return super.getCommand(request);	
									}
								}
							}
							
							return new AddTargetCommand(getMappingRoot(), getCurrentMap(), rootDesignator, ePackage, message);
						}
					}
					else {
						// The dialog needs the project of the edited file. With a non-file editor
						// input, or a cancelled dialog, control reaches the inherited getCommand
						// at the end of the method.
						if( getEditorInput() instanceof IFileEditorInput ) {
							IProject project = ((IFileEditorInput)getEditorInput()).getFile().getProject(); 
							
							Vector<MRMessage> messages = new Vector<MRMessage>();
							messages.add( message );
							// The dialog starts with the single dropped message as its only
							// candidate, and the user places it as source, target or both.
							MappingMessagesSelectionDialog dlg = new MappingMessagesSelectionDialog(getSite().getShell(), true, true, null, null, messages, null, null, project);
							if( dlg.open() == Window.OK ) {
								// Collects one add command for each selected message not already
								// in the map. Duplicates set a warning flag instead of stopping
								// the whole drop.
								CompoundCommand cmd = new CompoundCommand();
								
								boolean showSourceWarning = false;
								boolean showTargetWarning = false;
								IDomainMessages msgs = getDomainUI().getUIMessages();
								
								List<MRMessage> sourceMessages = dlg.getSourceMessages();
								for( MRMessage msg : sourceMessages ) {
									
									XSDSchema schema = MRMessageHelper.getInstance().getXSDElementDeclaration(msg).getSchema();
									MappingDesignator rootDesignator = 
													XSDEcoreUtils.getMatchingRootDesignator(getMappingRoot().getInputs(), schema.eResource());
									EPackage ePackage = null;
									if (rootDesignator == null) {
										ePackage = MappingUtils.getEPackage(schema);
									} else {
										ePackage = (EPackage)rootDesignator.getObject();
									}
				
									// Set when any input designator already holds this message's
									// model object. The scan does not stop at the first match.
									boolean noAdd = false;
									
									XSDElementDeclaration decl = MRMessageHelper.getInstance().getXSDElementDeclaration(msg);
									EObject designatorObject = XSDEcoreUtils.getModelObject(decl, ePackage);
									for (Iterator iter = getCurrentMap().getInputs().iterator(); iter.hasNext();) {
										Object o = iter.next();
										if (o instanceof MappingDesignator) {
											MappingDesignator md = (MappingDesignator)o;
											if (md.getObject() == designatorObject) {
												showSourceWarning = true;
												noAdd = true;
											}
										}
									}
									
									if( !noAdd )
										cmd.add( new AddSourceCommand(getMappingRoot(), getCurrentMap(), rootDesignator, ePackage, msg) );
								}
								
								// Target selections go through the same lookup as sources, but
								// against outputs.
								List<MRMessage> targetMessages = dlg.getTargetMessages();
								for( MRMessage msg : targetMessages ) {
									XSDSchema schema = MRMessageHelper.getInstance().getXSDElementDeclaration(msg).getSchema();
									MappingDesignator rootDesignator = 
													XSDEcoreUtils.getMatchingRootDesignator(getMappingRoot().getOutputs(), schema.eResource());
									EPackage ePackage = null;
									if (rootDesignator == null) {
										ePackage = MappingUtils.getEPackage(schema);
									} else {
										ePackage = (EPackage)rootDesignator.getObject();
									}
											
									boolean noAdd = false;
									
									XSDElementDeclaration decl = MRMessageHelper.getInstance().getXSDElementDeclaration(msg);
									EObject designatorObject = XSDEcoreUtils.getModelObject(decl, ePackage);
									for (Iterator iter = getCurrentMap().getOutputs().iterator(); iter.hasNext();) {
										Object o = iter.next();
										if (o instanceof MappingDesignator) {
											MappingDesignator md = (MappingDesignator)o;
											if (md.getObject() == designatorObject) {
												showTargetWarning = true;
												noAdd = true;
											}
										}
									}
									if( !noAdd )
										cmd.add( new AddTargetCommand(getMappingRoot(), getCurrentMap(), rootDesignator, ePackage, msg) );
								}
								
								// Each warning shows at most once per drop, however many
								// duplicates were found, and with WARNING severity, where a direct
								// column drop reports ERROR.
								if( showSourceWarning ) {
									ErrorDialog.openError(getSite().getShell(), 
											msgs.getString("AddMessageToMappingRoutine.error.title"), 
											msgs.getString("AddMessageToMappingRoutine.error.message"), 
											new Status(IStatus.WARNING, "com.ibm.etools.sfm.mapping.ui", msgs.getString("AddSourceActionDelegate.error")));
								}
								if( showTargetWarning ) {
									ErrorDialog.openError(getSite().getShell(), 
											msgs.getString("AddMessageToMappingRoutine.error.title"), 
											msgs.getString("AddMessageToMappingRoutine.error.message"), 
											new Status(IStatus.WARNING, "com.ibm.etools.sfm.mapping.ui", msgs.getString("AddTargetActionDelegate.error")));
								}
								
								// The compound command is returned even when every selected
								// message was a duplicate and it holds no commands.
								return cmd;
							}
						}
					}
				} else if (f != null && getEditorInput() instanceof IFileEditorInput) {
					// a whole message file was dropped: offer all of its messages
					IProject project = ((IFileEditorInput)getEditorInput()).getFile().getProject();
					// Reached for "file" drops, and for "message" drops whose message was not
					// found. Every MRMessage in the file's scratchpad collection is offered in the
					// dialog; other entries are left out.
					MRMsgCollection collection = Scratchpad.getScratchpadMessageMsgCollection(f);
					List l = Scratchpad.getScratchpadMessages(collection);
					Vector<MRMessage> messages = new Vector<MRMessage>();
					for (Object o : l) {
						if (o instanceof MRMessage) {
							messages.add((MRMessage)o);
						}
					}
					// Same dialog arguments as the single-message case, but the candidate list
					// holds every message of the file.
					MappingMessagesSelectionDialog dlg = new MappingMessagesSelectionDialog(getSite().getShell(), true, true, null, null, messages, null, null, project);
					if( dlg.open() == Window.OK ) {
						CompoundCommand cmd = new CompoundCommand();
						
						boolean showSourceWarning = false;
						boolean showTargetWarning = false;
						IDomainMessages msgs = getDomainUI().getUIMessages();
						
						// schema and package are resolved once and reused for all messages of the file
						XSDSchema schema = null;
						EPackage ePackage = null;
						
						List<MRMessage> sourceMessages = dlg.getSourceMessages();
						for( MRMessage msg : sourceMessages ) {
							// The schema is taken from the first message handled, whether source
							// or target, and used for the rest. For example, with sources A and B
							// chosen, B's root designator is looked up with A's schema resource.
							if (schema == null) {
								schema = MRMessageHelper.getInstance().getXSDElementDeclaration(msg).getSchema();
							}
							// The root designator is still looked up for each message, but always
							// with the shared schema's resource, so it gives the same result for
							// every source message.
							MappingDesignator rootDesignator = 
											XSDEcoreUtils.getMatchingRootDesignator(getMappingRoot().getInputs(), schema.eResource());
							// The package is fixed by the first message. If that message is a
							// source, the target messages later use the package chosen from the
							// input-side lookup, while their root designator comes from the
							// outputs.
							if (ePackage == null) {
								if (rootDesignator == null) {
									ePackage = MappingUtils.getEPackage(schema);
								} else {
									ePackage = (EPackage)rootDesignator.getObject();
								}
							}
							
							boolean noAdd = false;
							
							XSDElementDeclaration decl = MRMessageHelper.getInstance().getXSDElementDeclaration(msg);
							// Every model object is resolved against the same shared package, so
							// the duplicate test below compares within that package.
							EObject designatorObject = XSDEcoreUtils.getModelObject(decl, ePackage);
							for (Iterator iter = getCurrentMap().getInputs().iterator(); iter.hasNext();) {
								Object o = iter.next();
								if (o instanceof MappingDesignator) {
									MappingDesignator md = (MappingDesignator)o;
									if (md.getObject() == designatorObject) {
										showSourceWarning = true;
										noAdd = true;
									}
								}
							}
							
							// Only messages not already present get an AddSourceCommand, each
							// bound to this message's root designator and the shared package.
							if( !noAdd )
								cmd.add( new AddSourceCommand(getMappingRoot(), getCurrentMap(), rootDesignator, ePackage, msg) );
						}
						
						// Targets use the same duplicate rule as sources, checked against the
						// map's outputs.
						List<MRMessage> targetMessages = dlg.getTargetMessages();
						for( MRMessage msg : targetMessages ) {
							if (schema == null) {
								schema = MRMessageHelper.getInstance().getXSDElementDeclaration(msg).getSchema();
							}
							MappingDesignator rootDesignator = 
											XSDEcoreUtils.getMatchingRootDesignator(getMappingRoot().getOutputs(), schema.eResource());
							if (ePackage == null) {
								if (rootDesignator == null) {
									ePackage = MappingUtils.getEPackage(schema);
								} else {
									ePackage = (EPackage)rootDesignator.getObject();
								}
							}
							
							boolean noAdd = false;
							
							XSDElementDeclaration decl = MRMessageHelper.getInstance().getXSDElementDeclaration(msg);
							EObject designatorObject = XSDEcoreUtils.getModelObject(decl, ePackage);
							for (Iterator iter = getCurrentMap().getOutputs().iterator(); iter.hasNext();) {
								Object o = iter.next();
								if (o instanceof MappingDesignator) {
									MappingDesignator md = (MappingDesignator)o;
									if (md.getObject() == designatorObject) {
										showTargetWarning = true;
										noAdd = true;
									}
								}
							}
							if( !noAdd )
								cmd.add( new AddTargetCommand(getMappingRoot(), getCurrentMap(), rootDesignator, ePackage, msg) );
						}
						
						// As in the single-message branch, each side's warning appears at most
						// once, after all commands are built.
						if( showSourceWarning ) {
							ErrorDialog.openError(getSite().getShell(), 
									msgs.getString("AddMessageToMappingRoutine.error.title"), 
									msgs.getString("AddMessageToMappingRoutine.error.message"), 
									new Status(IStatus.WARNING, "com.ibm.etools.sfm.mapping.ui", msgs.getString("AddSourceActionDelegate.error")));
						}
						if( showTargetWarning ) {
							ErrorDialog.openError(getSite().getShell(), 
									msgs.getString("AddMessageToMappingRoutine.error.title"), 
									msgs.getString("AddMessageToMappingRoutine.error.message"), 
									new Status(IStatus.WARNING, "com.ibm.etools.sfm.mapping.ui", msgs.getString("AddTargetActionDelegate.error")));
						}
						
						// Returned even when it is empty because every chosen message was already
						// present.
						return cmd;
					}
				}
			}
			// Request types other than message drops, unresolved drops, non-file editor input and
			// cancelled dialogs all end here.
			return super.getCommand(request);
		}	
	}
	
	/**
	 * Turns text drags into "sfm.drop.message" create requests for the viewer, and refuses drags
	 * whose files lie outside the edited file's flow project.
	 */
	private class MessageDropTargetListener extends AbstractTransferDropTargetListener {
		
		/**
		 * Constructor
		 * 
		 * @see AbstractTransferDropTargetListener#AbstractTransferDropTargetListener(EditPartViewer)
		 */
		public MessageDropTargetListener(EditPartViewer viewer) {
			// The drag payload is plain text, so drop data arrives as a String that is split on
			// "|" below.
			super(viewer, TextTransfer.getInstance());
		}

		/**
		 * Constructor
		 * 
		 * @see AbstractTransferDropTargetListener#AbstractTransferDropTargetListener(EditPartViewer, Transfer)
		 */
		public MessageDropTargetListener(EditPartViewer viewer, Transfer xfer) {
			super(viewer, xfer);
		}
		
		/**
		 * @see org.eclipse.gef.dnd.AbstractTransferDropTargetListener#updateTargetRequest()
		 */
		protected void updateTargetRequest() {
			// createTargetRequest always builds a CreateRequest, so the cast holds. The drop
			// location is updated while the drag moves.
			if (getTargetRequest() != null) {
				((CreateRequest)getTargetRequest()).setLocation(getDropLocation());
			}
		}
		
		/**
		 * @see org.eclipse.gef.dnd.AbstractTransferDropTargetListener#createTargetRequest()
		 */
		protected Request createTargetRequest() {
			CreateRequest request = new CreateRequest();
			// The same type string is matched by MessageDropPolicy.getTargetEditPart and
			// getCommand.
			request.setType("sfm.drop.message");
			
			if (getCurrentEvent().data != null) {
				// The expected payloads are "message|<resource path>|<message name>" and
				// "file|<workspace path>". Any other prefix leaves the extended data empty. A
				// payload with too few tokens makes nextToken throw NoSuchElementException.
				StringTokenizer token = new StringTokenizer((String)getCurrentEvent().data, "|");
				String typePrefix = token.nextToken(); //message or File ?
				if (typePrefix.equals("message")) { 
					
					
					String fileURI = token.nextToken();
					String messageName = token.nextToken();
					
					// The path of a platform resource URI begins with a "resource" segment, which
					// is removed. For example, "/Proj/dir/m.sfmxsd" becomes
					// "/resource/Proj/dir/m.sfmxsd" and then "Proj/dir/m.sfmxsd", a
					// workspace-relative path.
					IPath path = new Path(URI.createPlatformResourceURI(fileURI, false).path()).removeFirstSegments(1); 		 
					IFile f = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
					
					MRMessage message = null;
					// message stays null when the file has no scratchpad collection or no message
					// by that name. The policy then treats the drop like a file drop.
					MRMsgCollection collection = Scratchpad.getScratchpadMessageMsgCollection(f); 
					if (collection != null) {
						 message = Scratchpad.getScratchpadMessageByName(collection, messageName);
					}
					
					// Both keys are always set for "message" drops, even when message is null, so
					// the policy can tell what was dropped.
					request.getExtendedData().put("sfm.message", message);
					request.getExtendedData().put("sfm.message.file", f);
				}else if(typePrefix.equals("file")){
					String filepath = token.nextToken();
					// A "file" payload is already a workspace path, so no URI conversion is
					// needed.
					IFile f = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(filepath));
					request.getExtendedData().put("sfm.message.file", f);
				}
			}
			return request;
		}
		
		public void dragEnter(DropTargetEvent event) {	
			// Becomes true if any item selected in the active view is outside the flow project, is
			// a file without the "sfmxsd" extension, or is neither a file nor an MRMessage.
			boolean disabled = false;
			if(getEditorInput() instanceof IFileEditorInput){
				((IFileEditorInput)getEditorInput()).getFile();
				// During a drag the active part is the view the drag began in, so its selection
				// stands for what is being dragged. Drags from non-view parts pass this check.
				IWorkbenchPart curPart = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart();
				if(curPart instanceof ViewPart){
					IWorkbenchPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart();	
					if(((ViewPart)part).getViewSite().getSelectionProvider().getSelection() instanceof IStructuredSelection){
						Iterator iter = ((IStructuredSelection)((ViewPart)part).getViewSite().getSelectionProvider().getSelection()).iterator();
						while(iter.hasNext()){
							Object obj = iter.next();
							if(obj instanceof IFile){ // Only allow dragging and dropping when the file is located inside the same project
								if (!checkFile((IFile)obj)) {
									disabled = true;
								}
								else if(!"sfmxsd".equalsIgnoreCase(((IFile) obj).getFileExtension())){
									disabled = true;
								}
							}else if (!(obj instanceof MRMessage)){
								disabled = true;
							}
						}
					}
				}
			}
			
			if (disabled) {
				// The operation is chosen before super.dragEnter runs, so the superclass sees
				// DROP_NONE or DROP_LINK already in event.detail.
				event.detail = DND.DROP_NONE;
			} else {
				event.detail = DND.DROP_LINK;
			}
			super.dragEnter(event);
		}
		
		public void drop(DropTargetEvent event){
			super.drop(event);
		}
		
		public boolean isEnabled(DropTargetEvent event){
			// Data can be absent while the drag is still over the viewer. In that case only the
			// superclass decides.
			if(event.data != null){ // only accept files that belong to this editor's flow project
				StringTokenizer token = new StringTokenizer((String)event.data, "|");
				String typePrefix = token.nextToken(); //message or File ?
				if (typePrefix.equals("message")) { 
					
					
					String fileURI = token.nextToken();
					IPath path = new Path(URI.createPlatformResourceURI(fileURI, false).path()).removeFirstSegments(1); 		 
					IFile f = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
					// Only the project of the message file is checked here; whether the message
					// name exists is left to createTargetRequest.
					if(!checkFile(f)){
						return false;
					}
				}else if(typePrefix.equals("file")){
					String filepath = token.nextToken();
					IFile f = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(filepath));
					// The same project check as for messages, applied to the workspace path given
					// directly.
					if(!checkFile(f)){
						return false;
					}
				}
			}
			
			// Passing the project check alone does not enable the drop; the superclass must also
			// agree.
			return super.isEnabled(event);
		}
		
		/*
		 * Checks that the file's project belongs to the flow project of the edited file.
		 */
		public boolean checkFile(IFile f) {
			// With a non-file editor input there is no flow project to compare, so every file is
			// accepted. A CoreException while resolving the flow project rejects the file.
			try {
				if(getEditorInput() instanceof IFileEditorInput){
					IProject flowProject =((IFileEditorInput)getEditorInput()).getFile().getProject();
					IProject subProject = f.getProject();
					
					// The dragged file's project is mapped to its owning flow project, which must
					// equal the project of the edited file.
					IProject parentProject = ServiceFlowModelerUtils.getFlowProjectFromReferencedProject(subProject);
					if( parentProject.equals( flowProject ) )
						return true;
					return false;
				}
				else {
					return true;
				}
			} 
			catch(CoreException ce) {
				return false;
			}
		}
	}
}
