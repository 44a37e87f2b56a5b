/*
 * Browse handler for a template-related node property. When the node's template type is 16, it
 * opens a file dialog scoped to the source file's project and follows shortcut files. It then
 * checks the chosen file with TemplateModifier and writes the project-resolved URI into the field
 * before firing a value change. For any other type it runs ReplaceTemplateAction and then fires
 * the change.
 */
package com.ibm.etools.webedit.proppage.parts;

import com.ibm.etools.j2ee.common.dialogs.FilteredFileSelectionDialog;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.linksmanagement.util.InvalidURLException;
import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.actions.template.FragmentFileSelectionDialog;
import com.ibm.etools.webedit.editor.actions.template.ReplaceTemplateAction;
import com.ibm.etools.webedit.template.TemplateModifier;
import com.ibm.etools.webedit.util.WebFileViewerFilter;
import com.ibm.etools.webedit.utils.FileTypeUtil;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.etools.webpage.template.wizards.TemplateURLFixup;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLDocument;
import com.ibm.sed.model.xml.XMLModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.navigator.ResourceSorter;
import org.w3c.dom.Node;

public class TemplateFilePart extends FileBrowsePart {
	
	static final String LABEL_FILESELDLG_TITLE = ResourceHandler.getString("_UI_File_Selection_1"); //$NON-NLS-1$
	static final String LABEL_FILESELDLG_MESSAGE = ResourceHandler.getString("_UI_Select_a_file_which_will_be_inserted_as_page_fragment_2"); //$NON-NLS-1$

	public TemplateFilePart(Composite parent, String title) {
		super(parent, title);
	}
	
	protected void browse(TypedEvent e) {
		// The node is inherited from FileBrowsePart; without one the browse button does nothing.
		Node tplNode = super.node;
		if(tplNode == null)
			return;
		// getTemplateType returns 0 for nodes with no matching template node, so those nodes take
		// the replace branch.
		if(getTemplateType(tplNode) == 16) {
			XMLModel model = ((XMLDocument)tplNode.getOwnerDocument()).getModel();
			String absurl = selectFragmentFile(model, ((Control)this.getParent()).getShell());
			if (absurl != null) {
				try {
					FileURL url = new FileURL(absurl);
					// A file rejected here ends browse before the field changes or any event
					// fires.
					if (!TemplateModifier.isValidFragment(url.getIFile(), super.node, ((Control)this.getRoot()).getShell()))
						return;
					// The stored string is the URI resolved against the chosen file's own project,
					// not the absolute location.
					String resolved = TemplateURLFixup.getResolvedURI(url.getIFile().getProject(), url);
					super.setString(resolved);
					super.fireValueChange(e);
				} catch (InvalidURLException e2) {
				}
			}
		}
		else {
			// The action runs with no arguments, and the change event fires once it returns.
			CommandAction replacerAction = new ReplaceTemplateAction();
			replacerAction.run();
			super.fireValueChange(e);
		}
	}
	
	private static short getTemplateType(Node node) {
		XMLModel model = ((XMLDocument)node.getOwnerDocument()).getModel();
		// A new session is built on every call; a null result from findTplNodeOf becomes type 0.
		TemplateModelSession session = new TemplateModelSession();
		TplNode tplNode = TemplateModelUtil.findTplNodeOf(session.getTemplateModel(model), node);
		return tplNode != null ? tplNode.getNodeType() : 0;
	}
	
	protected Button createBrowseButton(Composite parent) {
		return PartsUtil.createBrowseButton(parent);
	}
	
	private String selectFragmentFile(XMLModel _model, Shell _shell) {
		String absurl = null;

		// get the source file location and its project
		StructuredModel model = (StructuredModel)_model;
		String baseLocation = model.getBaseLocation(); 
		IPath sourcePath = new Path(baseLocation);

		// The project is looked up from the model's base location, and the dialog's input is
		// rooted at that project.
		IProject sourceResource = WebProject.getProjectForIPath(sourcePath);
		WebProject sourceWebProject = new WebProject(sourceResource);
		IBaseWebNature nature = sourceWebProject.getWebNatureRuntime();		
		// The initial selection is the web nature's root publishable folder when a nature exists,
		// otherwise the project itself.
		IResource selResource = nature!= null? nature.getRootPublishableFolder() : sourceWebProject.getProject();
		IResource selFile = null;
		
		FilteredFileSelectionDialog fileDialog = null;
		String fileType=FileTypeHandler. getFileType(baseLocation);
		String[] extensionList = null;
		// Sources of file type html or htpl get the list from getFileExtensions(1); every other
		// type uses getFileExtensionsForHtml(0).
		if("html".equals(fileType)||"htpl".equals(fileType)){
			extensionList = FileTypeUtil.getFileExtensions(1);
		}else{
			extensionList = FileTypeUtil.getFileExtensionsForHtml(0);
		} 
		// use FragmentFileSelectionDialog
		fileDialog = new FragmentFileSelectionDialog(_shell, LABEL_FILESELDLG_TITLE, LABEL_FILESELDLG_MESSAGE, extensionList, false);
		
		// The filter receives selResource's project, or null when there is no selResource.
		WebFileViewerFilter filter = new WebFileViewerFilter(selResource != null ? selResource.getProject() : null);
		fileDialog.addFilter(filter);
		
		fileDialog.setInput(sourceResource);
		fileDialog.setInitialSelection(selResource);
		fileDialog.setSorter(new ResourceSorter(ResourceSorter.TYPE));
		fileDialog.setHelp("com.ibm.etools.webedit.editor.tple0010");
		// open the file selection dialog
		if (fileDialog.open() == Window.OK)
			selFile = (IResource) fileDialog.getFirstResult();
		
		// A cancelled dialog or an empty result leaves selFile null, so the method returns null
		// and browse does nothing.
		absurl = selFile != null ? FileURL.getURL(selFile.getLocation()) : null;
		if (absurl == null) {
			return null; // cancel			
		}
		// follow shortcut files to their target
		int type= FileTypeUtil.whatKindOfFile(absurl);
		// Kinds 11 and 10 are both replaced by the target of the shortcut; any other kind is
		// returned unchanged.
		switch (type){
			case 11:
				absurl=FileTypeUtil.followShortCut(absurl);
				break;
			case 10:
				absurl=FileTypeUtil.followShortCut(absurl);
				break;
		}
		return absurl;
	}
}
