/*
 * Watches workbench part activations for one editor and opens a one-time OK/Cancel dialog with a
 * toggle when the edited page is a template with no usable content area. The constructor registers
 * the listener and partClosed removes it. alreadyShown is the shared state: once the page passes
 * the check or the dialog has run, no further check happens. Page templates (htpl/jtpl) are judged
 * by TemplateUtil and Tiles templates by hasEnoughTilesContentAreas. inform posts the dialog to
 * the UI queue instead of opening it directly.
 */
package com.ibm.etools.webpage.template.editor.internal;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.TemplatePlugin;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.editor.internal.actions.TemplateImageDescriptorUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesFacetUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesFacetUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class TemplateWelcomeDialogAdapter implements IPartListener {
	/**
	 * Message dialog with a single OK button and no dialog-type icon; getImage supplies a template
	 * image instead.
	 */
	public static class TemplateMessageDialog extends MessageDialog {
		Image img = null;

		public TemplateMessageDialog(Shell parentShell, String dialogTitle,
				String dialogMessage) {
			super(parentShell, dialogTitle, null, dialogMessage, MessageDialog.NONE, new String [] { IDialogConstants.OK_LABEL }, 0);
			
		}

		/** Returns the image to display to the left of the message.
		 */
		public Image getImage() {
			// The image is created on the first request, and the same instance is returned until
			// close disposes it.
			if (img == null) {
				img = TemplateImageDescriptorUtil.createImageDescriptor("full/ctool32/createpagetemplate.gif").createImage(); //$NON-NLS-1$
			}
			return img;
		}

		public boolean close() {
			// The image is disposed only after the superclass has closed the shell. The field is
			// then cleared so a later getImage creates a new image.
			boolean ret = super.close();
			img.dispose();
			img = null;
			return ret;
		}
	}

	IEditorPart editor;

	/**
	 * Set once the page needs no dialog or once the dialog has run; while it is false, every
	 * activation repeats the check.
	 */
	boolean alreadyShown; // This dialog will open at first activation of
							// editor only

	public TemplateWelcomeDialogAdapter(HTMLEditDomain domain) {
		super();
		// Only an edit domain that is itself an editor part is watched; otherwise editor stays
		// null and no listener is registered.
		if (domain instanceof IEditorPart) {
			editor = (IEditorPart) domain;
			editor.getEditorSite().getPage().addPartListener(this);
		}
	}

	/**
	 * @see org.eclipse.ui.IPartListener#partActivated(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partActivated(IWorkbenchPart part) {
		// This fires for the activation of any part on the page, not only this editor, since the
		// part argument is not examined.
		if(!alreadyShown) { // We have not shown, yet.
			IEditorInput inp = editor.getEditorInput();
			IFile file = (IFile)inp.getAdapter(IFile.class);
			String fType = FileTypeHandler.getFileType(file);
			
			if("htpl".equals(fType) || "jtpl".equals(fType)) { //$NON-NLS-1$ //$NON-NLS-2$
				// Check whether this template has enough content areas
				HTMLEditDomain domain = (HTMLEditDomain)editor.getAdapter(HTMLEditDomain.class);
				// Too few content areas leave alreadyShown false; inform decides later whether the
				// dialog really opens.
				if (!TemplateUtil.hasEnoughContentAreas(domain.getModel())) {
					inform();
				} else {
					// We have shown!
					alreadyShown = true;
				}
			} else {
				HTMLEditDomain domain = (HTMLEditDomain)editor.getAdapter(HTMLEditDomain.class);
				ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
				// Only a page that the registered Tiles helper classifies as a Tiles template is
				// checked further.
				if (tilesUtil != null && tilesUtil.getTilesType(domain.getModel()) == tilesUtil.TILES_TYPE_TEMPLATE()) {
					if (!hasEnoughTilesContentAreas(domain.getModel())) {
						// For Tiles templates the create-template preference gates the dialog; a
						// checked toggle in the dialog sets this preference to false.
						if (TemplatePlugin.getDefault().getCreateTemplatePreference()) {
							inform();
						}
					} else {
						alreadyShown = true;
					}
				} else {
					// The page is neither a page template nor a Tiles template, so there is
					// nothing to warn about.
					alreadyShown = true;
				}
			}
		}
	}

	/**
	 * Preference store of the web editor plug-in, handed to the toggle dialog.
	 */
	static private final IPreferenceStore store = 
		WebEditPlugin.getDefault().getPreferenceStore(); 

	final static private String DISABLE_WARNING = 
		ResourceHandler.TemplateWelcomeDialogAdapter_0; 
	
	/**
	 * Opens dialog
	 */
	protected void inform() {
		
		// asyncExec lets the activation event finish before the dialog opens; Display.getCurrent
		// requires this to run on the UI thread.
		Display.getCurrent().asyncExec(new Runnable(){
			public void run() {
				// The user may have switched editors before this runs; returning here leaves
				// alreadyShown false, so the next activation retries.
				if(!editor.equals(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor())) return;
				
				HTMLEditDomain domain = (HTMLEditDomain) editor.getAdapter(HTMLEditDomain.class);
				// Resolves the workspace file from the model's base location so its web component
				// can be tested for the Tiles facet.
				IFile file = WebComponent.getFileForLocation(
					new Path(ModelManagerUtil.getBaseLocation(domain.getModel())));
				
				IVirtualComponent component = WebComponent.getComponent(file);

				boolean hasDynamicProject = false;
				ITilesFacetUtil facetUtil = TilesFacetUtilRegistry.getInstance().getIClass();
		  	  	// Without a registered facet helper, hasDynamicProject stays false and no dialog
		  	  	// opens.
		  	  	if (facetUtil != null)
		  	  		hasDynamicProject = facetUtil.hasTilesFacet(component);

				// alreadyShown is here to protect reentrancy.
				if(!alreadyShown && hasDynamicProject) { // We have not shown, yet.
					// The finally block marks the dialog as shown even if opening it throws, so it
					// is not retried.
					try {
						
						MessageDialogWithToggle dialog = MessageDialogWithToggle.openOkCancelConfirm(
								editor.getSite().getShell(), 
								ResourceHandler._UI_Create_Page_Template_1,
								ResourceHandler._UI_A_page_template_must_contain_at_least_one_Content_Area_2, 
							DISABLE_WARNING,
									
								false, store, null);
						// A checked toggle stores false as the create-template preference, which
						// partActivated consults before informing about Tiles templates.
						if (dialog.getToggleState()) {
							TemplatePlugin.getDefault().setCreateTemplatePreference(!dialog.getToggleState());
						}
					} finally {
						// We have shown!
						alreadyShown = true;
					}
				}
			}
		});
	}

	/**
	 * @see org.eclipse.ui.IPartListener#partBroughtToTop(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partBroughtToTop(IWorkbenchPart part) {
	}

	/**
	 * @see org.eclipse.ui.IPartListener#partClosed(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partClosed(IWorkbenchPart part) {
		// The listener is removed only when the watched editor itself closes; other parts closing
		// are ignored.
		if(part.equals(editor)) {
			part.getSite().getPage().removePartListener(this);
		}
	}

	/**
	 * @see org.eclipse.ui.IPartListener#partDeactivated(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partDeactivated(IWorkbenchPart part) {
	}

	/**
	 * @see org.eclipse.ui.IPartListener#partOpened(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partOpened(IWorkbenchPart part) {
	}

	/**
	 * Returns true for a fragment document, or as soon as one collected get area lies outside the
	 * head. Returns false when every area is in the head or none were collected.
	 */
	private static boolean hasEnoughTilesContentAreas(IDOMModel model) {
		DocumentQuery query = EditQueryUtil.getDocumentQuery(model.getDocument());
		if (query.isFragment(model.getDocument()))
			return true;
		
		ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();

		Map getAreas = tilesUtil.collectGetAreaMap(model, true, true, false);
		for (Object key : getAreas.keySet()) {
			Node n = tilesUtil.getMapNode(getAreas, key);
			if (isVisibleContentArea(n))
				return true;
		}
		return false;
	}
	
	/**
	 * Walks from the node up through each ancestor; if any one is treated as head content by the
	 * edit query, the area is not visible. A null node yields true.
	 */
	private static boolean isVisibleContentArea(Node node) {
		EditModelQuery query = EditQueryUtil.getEditQuery(node);
		while (node != null) {
			if (query.isHeadCorrespondent(node))
				return false;
			node = node.getParentNode();
		}
		return true;
	}

}
