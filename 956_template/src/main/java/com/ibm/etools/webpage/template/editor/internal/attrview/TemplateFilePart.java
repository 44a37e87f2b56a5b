/*
 * A browse field for the target of a template insertion. browse takes the first IDOM node in the
 * current selection and asks the template model what kind of template node it is. For a fragment
 * insertion it lets the user pick a fragment file and stores that file's resolved URI. For any
 * other kind it runs ReplaceTemplateAction. On success both paths mark the field modified and fire
 * a value change, so the owning page can react. selectFragmentFile wraps the dialog in a
 * WebComponent that it disposes on every exit.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVFileBrowsePart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.utils.FileTypeUtil;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.links.util.InvalidURLException;
import com.ibm.etools.webedit.util.WebFileViewerFilter;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.editor.internal.TemplateModifier;
import com.ibm.etools.webpage.template.editor.internal.actions.ReplaceTemplateAction;
import com.ibm.etools.webpage.template.editor.internal.dialogs.FragmentFileSelectionDialog;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.etools.webpage.template.util.TemplateURLFixup;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.navigator.ResourceSorter;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TemplateFilePart extends AVFileBrowsePart {
	/**
	 * These are the title and message of the fragment file selection dialog.
	 */
	static final String LABEL_FILESELDLG_TITLE = ResourceHandler._UI_TPFP_0;
	static final String LABEL_FILESELDLG_MESSAGE = ResourceHandler._UI_TPFP_1;


	public TemplateFilePart(AVData data, Composite parent, String title) {
		super(data, parent, title);
	}
	
	protected void browse() {
		Node node = getNode();
		// If the selection holds no IDOM node, browsing does nothing.
		if (node == null) return;

		short tplType = getTemplateType(node);
		// 16: fragment insertion
		if (tplType == 16) {
			Document doc = node.getOwnerDocument();
			IDOMModel model = ((IDOMDocument) doc).getModel();	
			
			// null means the dialog was cancelled or nothing was chosen; in that case the field is
			// left unchanged.
			String fileLocation = selectFragmentFile(model, getParent().getShell());
			
			if (fileLocation != null) {
				FileURL fileURL;
				// If the location cannot be parsed as a FileURL, the field silently keeps its old
				// value.
				try {
					fileURL = new FileURL(fileLocation);
			
					// Only a fragment that passes validation is stored. The stored URI is resolved
					// relative to the web component that contains the chosen file.
					if (TemplateModifier.isValidFragment(fileURL.getIFile(), node, getContainer().getShell())) {
						setString(TemplateURLFixup.getResolvedURI(WebComponent.getComponent(fileURL.getIFile()), fileURL));
						setModified(true);
						fireValueChange();
					}
				} catch (InvalidURLException e) {}
			}
		} else {
			// The action runs with no target location set. The field is then marked modified and
			// fires a change whatever the action did.
			ReplaceTemplateAction action = new ReplaceTemplateAction();
			action.run();
			setModified(true);
			fireValueChange();
		}
	}

	protected void browse(TypedEvent e) {
		// Only events from the browse button start browsing.
		if (e.widget == getBrowseButton())
			browse();
	}

	protected Button createBrowseButton() {
		return WidgetUtil.createBrowseButton(getWidgetFactory(), getContainer());
	}

	/**
	 * A new TemplateModelSession is built on each call. The owner document must be an
	 * IDOMDocument, and the method returns 0 when the node has no template node.
	 */
	private static short getTemplateType(Node node) {
		Document doc = node.getOwnerDocument();
		IDOMModel model = ((IDOMDocument) doc).getModel();
		
		TemplateModelSession session = new TemplateModelSession();
		TemplateModel tplModel = session.getTemplateModel(model);
		TplNode tplNode = TemplateModelUtil.findTplNodeOf(tplModel, node);
		if (tplNode == null) return 0;
		
		return tplNode.getNodeType();
	}

	/**
	 * Returns the first IDOMNode in the selection, or null when there is no list or the list has
	 * no such node.
	 */
	protected Node getNode() {
		NodeList nodeList = getNodeList();
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				if (nodeList.item(i) instanceof IDOMNode)
					return nodeList.item(i);
			}
		} else {
			return null;
		}
		
		return null;
	}

	/**
	 * Returns null when there is no data component or the selection is not a NodeSelection.
	 */
	protected NodeList getNodeList() {
		AVData data = getDataComponent();
		if (data != null) {
			AVSelection selection = data.getSelection();
			if (selection != null && selection instanceof NodeSelection) {
				return ((NodeSelection) selection).getNodeList();
			}
		}
		return null;
	}

	private String selectFragmentFile(IDOMModel activeModel, Shell shell) {
		WebComponent webComp = null;
        try {
            webComp = new WebComponent(activeModel);
	        Object selectedResource;
	        // The dialog starts at the root publishable folder when the model belongs to a
	        // component; otherwise it starts at the project.
	        if (webComp.getComponent() != null)
	            selectedResource = webComp.getRootPublishableFolder();
	        else
	            selectedResource = webComp.getProject();

	        IResource selection = null;

	        String[] filterExt = null;
			String fType = FileTypeHandler.getFileType(ModelManagerUtil.getBaseLocation(activeModel));
			// The type of the base document decides which list of extensions the dialog offers:
			// html and htpl pages get one list, and all other types get the HTML list.
			if ("html".equals(fType) || "htpl".equals(fType)) //$NON-NLS-1$ //$NON-NLS-2$
	    		filterExt = FileTypeUtil.getFileExtensions(1);
	        else
	        	filterExt = FileTypeUtil.getFileExtensionsForHtml(0);
	        
			FragmentFileSelectionDialog dialog = new FragmentFileSelectionDialog(shell, LABEL_FILESELDLG_TITLE, LABEL_FILESELDLG_MESSAGE, filterExt, false);
			IVirtualComponent component = webComp.getComponent();
			// Without a component, WebFileViewerFilter is not added, so the whole project is
			// browsable.
			if( component != null )
				dialog.addFilter(new WebFileViewerFilter(component));
			dialog.setInput(webComp.getProject());
			dialog.setInitialSelection(selectedResource);
			dialog.setSorter(new ResourceSorter(2));
			dialog.setHelp("com.ibm.etools.webedit.editor.tple0010"); //$NON-NLS-1$
			// When the dialog is cancelled, selection stays null, so url becomes null and the
			// method returns null.
			if (dialog.open() == Dialog.OK)
				selection = (IResource) dialog.getFirstResult();
	
			String url = selection != null ? FileURL.getURL(selection.getLocation()) : null;
	
			if (url == null)
				return null;
			
			// follow shortcut files to their target
			int filetype = FileTypeUtil.whatKindOfFile(url);
			if (filetype == 11 || filetype == 10)  {
				String followed = FileTypeUtil.followShortCut(url);
				url = followed;
			}
			return url;
        } finally {
        	// Because this runs in finally, the WebComponent is also disposed on the early null
        	// return and on exceptions.
        	if(webComp != null) webComp.dispose();
        }
	}
}
