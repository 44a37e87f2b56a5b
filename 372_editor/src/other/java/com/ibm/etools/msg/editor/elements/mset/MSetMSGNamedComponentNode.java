/*
 * Tree node that wraps one named component from the message set cache and takes its label, icon
 * and target namespace from that component. The hyperlink and goto-action labels are chosen by
 * testing the component's concrete cache class, and any other class gets an empty string. To open
 * a global reference, the node resolves the component's href to a workspace file and opens that
 * file on the display thread. When the editor that opens is an MXSD editor, the node loads the
 * referenced object through that editor's resource set and asks the editor to show it.
 */
package com.ibm.etools.msg.editor.elements.mset;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.MSGNamedComponentImageProvider;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.AttributeDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.AttributeGroupDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ComplexTypeDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ElementDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ModelGroupDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.SimpleTypeDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

/**
 * Node shows a Named Element.
 */
public class MSetMSGNamedComponentNode extends MSetElementImpl {

	static public final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The trace component is used only in openEditorOnGlobalReference, to log failures to open an
	 * editor.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSetMSGNamedComponentNode.class, "WBIMessageModel");

	/**
	 * The constructor sets this once, and every label, image and navigation method reads it. A
	 * null component makes getTextDelegate and openEditorOnGlobalReference throw
	 * NullPointerException, while the two label methods fall through to an empty string.
	 */
	private IMSGNamedComponent fNamedComponent;

	/**
	 * Constructor
	 * 
	 * @param domainModel
	 * @param namedComponent
	 */
	public MSetMSGNamedComponentNode(DomainModel domainModel, IMSGNamedComponent namedComponent) {
		super(domainModel);
		fNamedComponent = namedComponent;
	}


	public int getNodeID() {
		return 6;
	}

	/**
	 * The tests run in a fixed order and the first match wins. Each message key is formatted with
	 * the component's target namespace URI as its argument, so a message component yields the
	 * message hyperlink text filled in with its namespace.
	 */
	public String getHyperlinkLabel() {
		if (fNamedComponent instanceof MRMessageCache) {
			return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Prop.MSetNamedComponent.MessageHyperlink.Label", fNamedComponent.getTargetNamespaceURI());
		}
		if (fNamedComponent instanceof ComplexTypeDefinitionCache) {
			return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Prop.MSetNamedComponent.ComplexTypeHyperlink.Label", fNamedComponent.getTargetNamespaceURI());
		}
		if (fNamedComponent instanceof SimpleTypeDefinitionCache) {
			return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Prop.MSetNamedComponent.SimpleTypeHyperlink.Label", fNamedComponent.getTargetNamespaceURI());
		}
		if (fNamedComponent instanceof ModelGroupDefinitionCache) {
			return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Prop.MSetNamedComponent.GroupHyperlink.Label", fNamedComponent.getTargetNamespaceURI());
		}
		if (fNamedComponent instanceof AttributeGroupDefinitionCache) {
			return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Prop.MSetNamedComponent.AttributeGroupHyperlink.Label", fNamedComponent.getTargetNamespaceURI());
		}
		if (fNamedComponent instanceof ElementDeclarationCache) {
			return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Prop.MSetNamedComponent.ElementHyperlink.Label", fNamedComponent.getTargetNamespaceURI());
		}
		if (fNamedComponent instanceof AttributeDeclarationCache) {
			return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Prop.MSetNamedComponent.AttributeHyperlink.Label", fNamedComponent.getTargetNamespaceURI());
		}
		return "";
	}

	protected String getTextDelegate() {
		return fNamedComponent.getName();
	}

	/**
	 * The shared image provider instance looks up the icon for each component.
	 */
	protected Image getImageDelegate() {
		return MSGNamedComponentImageProvider.getInstance().getImage(fNamedComponent);
	}

	/**
	 * This uses the same class tests as getHyperlinkLabel, but in a different order and with no
	 * namespace argument. The order matters only for a component that is an instance of more than
	 * one of these classes.
	 */
	public String getGotoPopupActionLabel() {
		if (fNamedComponent instanceof ElementDeclarationCache) {
			return MSGEditorPlugin.getMSGString("Messages.Action.MSetEditor.Goto.ElementDeclaration");
		} else if (fNamedComponent instanceof AttributeDeclarationCache) {
			return MSGEditorPlugin.getMSGString("Messages.Action.MSetEditor.Goto.AttributeDeclaration");
		} else if (fNamedComponent instanceof ComplexTypeDefinitionCache) {
			return MSGEditorPlugin.getMSGString("Messages.Action.MSetEditor.Goto.ComplexTypeDefinition");
		} else if (fNamedComponent instanceof SimpleTypeDefinitionCache) {
			return MSGEditorPlugin.getMSGString("Messages.Action.MSetEditor.Goto.SimpleTypeDefinition");
		} else if (fNamedComponent instanceof ModelGroupDefinitionCache) {
			return MSGEditorPlugin.getMSGString("Messages.Action.MSetEditor.Goto.ModelGroupDefinition");
		} else if (fNamedComponent instanceof AttributeGroupDefinitionCache) {
			return MSGEditorPlugin.getMSGString("Messages.Action.MSetEditor.Goto.AttributeGroupDefinition");
		} else if (fNamedComponent instanceof MRMessageCache) {
			return MSGEditorPlugin.getMSGString("Messages.Action.MSetEditor.Goto.Message");
		}
		return "";
	}

	public void openEditorOnGlobalReference() {
		// The href is used twice: first to find the workspace file relative to the message set
		// folder, then inside the runnable as the EMF URI of the object to show.
		String uri = fNamedComponent.getHref();
		final IFile mxsdFile = MSGResourceHelper.getIFileFromURI(uri, getDomainModel().getMessageSetFolder());
		// No editor is opened when the href maps to no workspace file.
		if (mxsdFile != null) {
			// syncExec runs the block on the display thread and blocks the caller until it
			// finishes, so any attempt to open the editor is complete before this method returns.
			Display.getDefault().syncExec(new Runnable() {

				public void run() {
					IWorkbenchWindow workbenchWindow = WorkbenchUtil.getActiveWorkbenchWindow();
					if (workbenchWindow != null) {
						try {
							IWorkbenchPage workbenchPage = workbenchWindow.getActivePage();
							// This opens the editor for the file, or reuses one already open, and
							// activates it because the last argument is true.
							IEditorPart editorPart = IDE.openEditor(workbenchPage, mxsdFile, true);
							if (editorPart instanceof MXSDEditor) {
								MXSDEditor editor = (MXSDEditor) editorPart;
								ResourceSet helper = editor.getDomainModel().getMSGResourceSetHelper().getResourceSet();
								// The object is loaded on demand through the opened editor's own
								// resource set, so the object passed to openOnGlobalReference
								// comes from that editor's resources rather than this editor's.
								EObject eObject = helper.getEObject(URI.createURI(uri), true);
								editor.openOnGlobalReference(eObject);
							}
						} catch (PartInitException exe) {
							String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.OpenEditorError.Title");
							Object[] rParms = new Object[] { mxsdFile.getFullPath().toOSString() };
							CoreModelUtilitiesPlugin.getPlugin().postError(115, title, null, rParms, exe, exe.getStatus());
							tc.error("MSGWorkbenchUtil openEditor(), Exception encountered when attempting to open file: " + mxsdFile + "\n", new Object[] { mxsdFile, exe });
						}
					}

				}
			});
		}
	}

	public IMSGNamedComponent getNamedComponent() {
		return fNamedComponent;
	}
}
