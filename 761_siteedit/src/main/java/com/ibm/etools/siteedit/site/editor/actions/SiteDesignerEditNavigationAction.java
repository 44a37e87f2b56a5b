/*
 * Lets the user choose one area of a page's layout template and edit its navigation. run takes the
 * first selected PageEditPart and passes its PageModel to processEditNavi. That method loads the
 * layout file's XML model, converts it with LayoutParser and shows a LayoutPartSelectionDialog
 * over the parsed parts. The chosen index drives EditNavigationPage, and run executes its command
 * only when processEditNavi reports a change.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.siteedit.site.edit.EditNavigationPage;
import com.ibm.etools.siteedit.site.edit.PageEditPart;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.ui.LayoutPartSelectionDialog;
import com.ibm.etools.siteedit.site.util.LayoutParser;
import com.ibm.etools.siteedit.site.util.LayoutPart;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;

public class SiteDesignerEditNavigationAction
			extends SiteDesignerSelectionAction {
	
	protected IEditorPart editor;
	protected List selectedParts;

	public SiteDesignerEditNavigationAction(IEditorPart editor) {
		super(editor, true, false);
		this.editor = editor;
		super.setId("edit.navigation");

		setText(MessageUtil.getString("Menu.edit.navigation.text"));
		setToolTipText(MessageUtil.getString("Menu.edit.navigation.tooltip"));
		setImageDescriptor(ImageDescriptorUtil.createFullCTool16ImageDescriptor("navigation.gif"));
	}
	
	public void run() {
		List list = getSelectedObjects();
		boolean changed = false;
		// The loop stops at the first PageEditPart, so any later selected pages are ignored.
		for(int i=0; i<list.size(); i++) {
			Object obj = list.get(i);
			if(obj instanceof PageEditPart) 
			{ // only called for PageModel
				PageModel model = (PageModel)((PageEditPart)obj).getModel(); 
				changed = processEditNavi(model);
				break;
			}
		}
		// changed stays false when no page is selected, the layout file does not resolve, the
		// dialog is cancelled or the chosen part is shared.
		if(changed) {
			execute(getCommand());
		}
	}
	
	protected boolean processEditNavi(PageModel model) {
		// get the layout template name/path reference from 
		// page and put into LayoutParser class
		// put up a dialog to show Layout and all of the selectable (in relative links) 
		// and allow only a single selection
		// using parse function in LayoutParser - compute DOM modeland TopPane and part set
		// throw into a LayoutPartSelectionDialog
		
		SiteModelUtil model_util = new SiteModelUtil(getProject());
		String src = "";
		if(model != null) {
			src = model.getSRC();
			model_util.getIFileFromUrl(src); 
		}
		String layoutFile = model.getLayoutFile();
		IFile file = model_util.getIFileFromUrl(layoutFile);
		// Returns false, meaning no change, when the layout URL does not resolve to a workspace
		// file.
		if(file == null) return false;
		XMLModel xmodel = model_util.getModelForRead(file, false);
		
		Display display = Display.getCurrent();
		if (display == null) {
			display = Display.getDefault();
		}
		Shell parent = display.getActiveShell();
		
		LayoutParser parser = new LayoutParser(xmodel);
		parser.setUrl(src);
		// The read model is released right after conversion, and the dialog works on the converted
		// document instead.
		XMLModel dom_doc = parser.convert();
		((StructuredModel)xmodel).releaseFromRead();
		int ind;

		LayoutPartSelectionDialog dialog = new LayoutPartSelectionDialog(
				parent,
				"Select Area",
				dom_doc,
				parser.getPartArray());		
		if (dialog.open() == Window.OK) {
			// ind indexes parser.getPartArray() and is used both by EditNavigationPage and by the
			// shared check below.
			ind = dialog.getLastindex();
		}
		else {
			return false;
		}
		
		IWorkbenchSite site;
		IWorkbenchPage page;
		
		site = ((IWorkbenchPart)editor).getSite();
		page = site.getPage();

		// running the actual dialog
		EditNavigationPage siteNavigationPage = new EditNavigationPage( parent,getProject(),parser,ind);
		siteNavigationPage.setLayoutUrl(layoutFile);
		siteNavigationPage.setWorkbenchPage(page);
		siteNavigationPage.process();
		
		LayoutPart Layoutpart =
			(LayoutPart) parser.getPartArray().get(ind);
		// A shared part reports no change, so run skips its command. Any other part, or a null
		// entry, counts as a change.
		boolean dirty=true;
		if(Layoutpart!=null) {
			if(Layoutpart.shared()) {
				dirty=false;
			}
		}
		
		return dirty;
	}
}
