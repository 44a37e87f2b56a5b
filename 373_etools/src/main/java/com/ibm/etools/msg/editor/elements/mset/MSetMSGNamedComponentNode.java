/*
 * Wraps one named component from the message set cache as a tree node: a message, element,
 * attribute, complex or simple type, group or attribute group. The collection nodes' getChildren
 * methods create one of these per cached component. The node's text is the component's name and
 * its image comes from MSGNamedComponentImageProvider. The hyperlink and goto labels are chosen by
 * testing the component's concrete cache class. openEditorOnGlobalReference resolves the
 * component's href to a file in the message set folder and opens it in the workbench. When that
 * file opens in an MXSDEditor, the editor then navigates to the object the href points at.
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
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

/**
 * Represents a message set level representation of an MSG Named Component (Message, Element, Complex Type, Simple Type, Group, Attribute
 * Group)
 */
public class MSetMSGNamedComponentNode extends MSetElementImpl {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The trace component is registered once for this class. It is used only to log a failed
	 * editor open in openEditorOnGlobalReference.
	 */
	private final static MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSetMSGNamedComponentNode.class,
			"WBIMessageModel");

	/**
	 * Set once by the constructor and never reassigned. Every label, text, image and open method
	 * dereferences it without a null check, so a null component fails on first use.
	 */
	private IMSGNamedComponent fNamedComponent;

	/**
	 * Default constructor
	 * 
	 * @param caDomainModel
	 */
	public MSetMSGNamedComponentNode(DomainModel caDomainModel, IMSGNamedComponent aNamedComponentCache) {
		// The domain model supplies the message set folder used later to resolve the component's
		// href to a file.
		super(caDomainModel);

		fNamedComponent = aNamedComponentCache;
	}

	/**
	 * Get the NodeID constant value
	 */
	public int getNodeID() {
		// This ID differs from those returned by the namespace node (7) and the four collection
		// nodes (2 to 5) in this package.
		return 6;
	}

	public String getHyperlinkLabel() {
		// Each branch formats a different message key with the component's target namespace URI as
		// its one substitution. The first class in the chain that matches decides the label.
		if (fNamedComponent instanceof MRMessageCache) {
			return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Prop.MSetNamedComponent.MessageHyperlink.Label",
					fNamedComponent.getTargetNamespaceURI());
		} else if (fNamedComponent instanceof ComplexTypeDefinitionCache) {
			return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Prop.MSetNamedComponent.ComplexTypeHyperlink.Label",
					fNamedComponent.getTargetNamespaceURI());

		} else if (fNamedComponent instanceof SimpleTypeDefinitionCache) {
			return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Prop.MSetNamedComponent.SimpleTypeHyperlink.Label",
					fNamedComponent.getTargetNamespaceURI());

		} else if (fNamedComponent instanceof ModelGroupDefinitionCache) {
			return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Prop.MSetNamedComponent.GroupHyperlink.Label",
					fNamedComponent.getTargetNamespaceURI());

		} else if (fNamedComponent instanceof AttributeGroupDefinitionCache) {
			return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Prop.MSetNamedComponent.AttributeGroupHyperlink.Label",
					fNamedComponent.getTargetNamespaceURI());

		} else if (fNamedComponent instanceof ElementDeclarationCache) {
			return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Prop.MSetNamedComponent.ElementHyperlink.Label",
					fNamedComponent.getTargetNamespaceURI());

		} else if (fNamedComponent instanceof AttributeDeclarationCache) {
			return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Prop.MSetNamedComponent.AttributeHyperlink.Label",
					fNamedComponent.getTargetNamespaceURI());
		}
		// Any other kind of component gets an empty label instead of null.
		return "";
	}

	/**
	 * Returns the name of the named component
	 */
	protected String getTextDelegate() {
		// The tree label is the bare component name, without its namespace. The namespace appears
		// only in the hyperlink label.
		return fNamedComponent.getName();

	}

	/**
	 * Returns the image appropriate for the MSet Element
	 */
	protected Image getImageDelegate() {
		// The image is chosen by the shared provider from the component itself, so this node does
		// no per-kind lookup.
		return MSGNamedComponentImageProvider.getInstance().getImage(fNamedComponent);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.editor.elements.mset.MSetElementImpl#getGotoPopupActionLabel()
	 */
	public String getGotoPopupActionLabel() {

		// This tests the same seven cache classes as getHyperlinkLabel, but in a different order.
		// Each branch returns a fixed localized string with no substitution.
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
		// As with the hyperlink label, an unrecognised component kind yields an empty string.
		return "";
	}

	/**
	 * Open an editor for the MXSD for this component.
	 */
	public void openEditorOnGlobalReference() {

		// get the full URI. e.g. mxsd file and fragment.
		final String href = fNamedComponent.getHref();

		// get the mxsd file
		final IFile mxsdFile = MSGResourceHelper.getIFileFromURI(href, getDomainModel().getMessageSetFolder());
		// If the href cannot be resolved to a workspace file, the method returns quietly and shows
		// no error.
		if (mxsdFile != null) {
			// Display.syncExec runs the block on the UI thread and blocks the caller until it
			// finishes. Workbench pages and editors must be touched from that thread.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					// The active window is read inside the runnable, so it is the one current on
					// the UI thread at that moment.
					IWorkbenchWindow aWBWindow = WorkbenchUtil.getActiveWorkbenchWindow();
					// With no active workbench window nothing is opened and no error is reported.
					if (aWBWindow != null) {

						try {
							// Passing true activates the editor. IDE.openEditor either opens a new
							// editor for the file or brings forward one that is already open on
							// it.
							IEditorPart aExistingEditor = IDE.openEditor(aWBWindow.getActivePage(), mxsdFile, true);

							// Only an MXSDEditor can go to the referenced object. Any other editor
							// just shows the file.
							if (aExistingEditor instanceof MXSDEditor) {
								MXSDEditor aEditor = (MXSDEditor) aExistingEditor;

								// now do the open on global reference
								aEditor.openOnGlobalReference(aEditor.getDomainModel().getMSGResourceSetHelper().getResourceSet()
										.getEObject(URI.createURI(href), true));
							}
						}

						catch (PartInitException exc) {

							// A failed open is reported to the user through
							// CoreModelUtilitiesPlugin, with the file's OS path as the single
							// message substitution.
							String excTitle = CoreModelUtilitiesPlugin.getMSGString("MSGModel.OpenEditorError.Title");
							Object[] substitutions = new Object[1];
							substitutions[0] = mxsdFile.getFullPath().toOSString();

							CoreModelUtilitiesPlugin.getPlugin().postError(115, excTitle, null,
									substitutions, exc, exc.getStatus());

							// The same failure is also written to the trace with the file and the
							// exception, so it appears in the trace as well as in the dialog.
							tc.error("MSGWorkbenchUtil openEditor(), Exception encountered when attempting to open file: " + mxsdFile + "\n" //$NON-NLS-1$ //$NON-NLS-2$
									, new Object[] { mxsdFile, exc });

						}
					}
				}
			});
		}
	}

	/**
	 * Return the structural named component for this node.
	 */
	public IMSGNamedComponent getNamedComponent() {
		// This returns the component object held by the node, so callers see the same cache entry
		// the node uses for its labels.
		return fNamedComponent;
	}

}
