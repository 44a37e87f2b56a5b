/*
 * Provides an HTML-based editor for layout files that shows only its design page. The source page
 * is created hidden, page switches always land on Design, and the Design tab is titled "Layout
 * Design". On setInput it records the file's project and, if the document is empty, writes a
 * default layout to both the file and the model. A LayoutSynchronizer installed through
 * installFileSynchronizer calls back into isManagedModel, refreshAdapter and handleMoved. These
 * match files either against the LayoutSubModelAdapter location of areapart elements or against
 * the model container's top resource id.
 */
package com.ibm.etools.siteedit.layout.editor;

import com.ibm.etools.siteedit.layout.editpart.LayoutSubModelAdapter;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.editpart.adapter.SubModelAdapter;
import com.ibm.etools.webedit.editor.page.IDesignPage;
import com.ibm.etools.webedit.editor.page.PageDesignerModelContainer;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.sed.flatmodel.FlatModel;
import com.ibm.sed.model.Notifier;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * LayoutDesigner class
 */
public class LayoutDesigner extends HTMLEditor {
	/**
	 * Created by installFileSynchronizer; null while no synchronizer is installed.
	 */
	private LayoutSynchronizer fileSynchronizer = null;
	private IProject project = null;

	/**
	 * Constructor
	 */
	public LayoutDesigner() {
		super();
		setViewToolbarSupport(false);
		setPreviewPageSupport(false);
	}

	protected boolean canEditModel(XMLModel model) {
		if (model == null)
			return true;
		return true;
	}

	/**
	 * @see HTMLEditor#createDesignPageVew()
	 */
	protected IDesignPage createDesignPageVew() {
		return new LayoutDesignPage(this);
	}

	/**
	 * Creates a hidden source page.
	 */
	protected void createSourcePage() {
		// The source page still needs a parent control, so it is built on a canvas that is hidden
		// at once.
		Canvas source = new Canvas(getContainer(), SWT.NONE);
		source.setVisible(false);

		createHTMLSourcePage(source);
	}

	/**
	 * getProject method
	 * @return
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * handleMoved method
	 * @param oldPath
	 * @param newPath
	 */
	public void handleMoved(IPath oldPath, IPath newPath) {
		String path = oldPath.toString();
		// The path to match defaults to the model's base location, but the container's top
		// resource id replaces it whenever a container exists.
		String layoutPath = ((StructuredModel)getModel()).getBaseLocation();

		final PageDesignerModelContainer mc = getModelContainer();
		if (mc != null) {
			layoutPath = (String)mc.getTopResID();
		}

		// Only a move of the layout file itself is passed on; for example, a moved area file whose
		// old path differs from the layout's path is ignored.
		if (!path.equals(layoutPath))
			return;

		handleMoved(newPath);
	}

	/**
	 * isManagedModel method
	 * @param resId
	 * @return
	 */
	public boolean isManagedModel(String resId) {
		XMLModel model = (XMLModel)getModel();
		if (model == null)
			return false;
		// A match is an areapart whose LayoutSubModelAdapter location equals resId; nodes without
		// such an adapter or location are skipped, and the first match returns.
		NodeList list = ((Document)model.getDocument()).getElementsByTagName("areapart");
		if (list == null)
			return false;
		for (int i = 0; i < list.getLength(); i++) {
			Node node = list.item(i);
			if (!(node instanceof Notifier))
				continue;
			Notifier notifier = (Notifier)node;

			SubModelAdapter modelAdapter = (SubModelAdapter)notifier.getAdapterFor(SubModelAdapter.class);
			if (modelAdapter == null || !(modelAdapter instanceof LayoutSubModelAdapter))
				continue;
			String location = ((LayoutSubModelAdapter)modelAdapter).getLocation();
			if (location == null)
				continue;
			if (resId.equals(location))
				return true;
		}

		// When no area matches, resId still counts as managed if it is the container's top
		// resource id.
		final PageDesignerModelContainer mc = getModelContainer();
		if (mc != null) {
			String id = (String)mc.getTopResID();
			if (id != null && id.equals(resId))
				return true;
		}

		return false;
	}

	/**
	 * installFileSynchronizer method
	 */
	public void installFileSynchronizer() {
		// Removing any earlier synchronizer first keeps at most one workspace listener per editor,
		// so repeated calls don't stack listeners.
		uninstallFileSynchronizer();

		fileSynchronizer = new LayoutSynchronizer();
		if (fileSynchronizer != null) {
			fileSynchronizer.setPageDesigner(this);
			fileSynchronizer.install();
		}
	}

	/**
	 * uninstallFileSynchronizer method
	 */
	public void uninstallFileSynchronizer() {
		if (fileSynchronizer != null)
			fileSynchronizer.uninstall();
		fileSynchronizer = null;
	}

	/**
	 * refreshAdapter method
	 * @param resId
	 */
	public void refreshAdapter(IPath resId) {
		if (resId == null)
			return;
		XMLModel model = (XMLModel)getModel();
		if (model == null)
			return;
		// Unlike isManagedModel this does not stop at the first match: each areapart whose
		// location equals resId.toString() is refreshed, so two areas showing one file both
		// update.
		NodeList list = ((Document)model.getDocument()).getElementsByTagName("areapart");
		if (list == null)
			return;
		for (int i = 0; i < list.getLength(); i++) {
			Node node = list.item(i);
			if (!(node instanceof Notifier))
				continue;
			Notifier notifier = (Notifier)node;

			SubModelAdapter modelAdapter = (SubModelAdapter)notifier.getAdapterFor(SubModelAdapter.class);
			if (modelAdapter == null || !(modelAdapter instanceof LayoutSubModelAdapter))
				continue;
			String location = ((LayoutSubModelAdapter)modelAdapter).getLocation();
			if (location == null)
				continue;
			if (!location.equals(resId.toString()))
				continue;

			((LayoutSubModelAdapter)modelAdapter).refresh();
		}
	}

	/**
	 * Always activates the design page.
	 */
	public void setActivePage(int pageIndex) {
		// The requested index is ignored, so the hidden source page is never activated.
		super.setActivePage(super.getPageIndex("Design"));
	}

	/**
	 * @see HTMLEditor#setInput(IEditorInput)
	 */
	public void setInput(IEditorInput input) {
		super.setInput(input);

		IFile file = ((IFileEditorInput)input).getFile();
		if (file != null) {
			project = file.getProject();
		}

		StructuredModel model = (StructuredModel)getModel();
		if (model == null)
			return;

		// Create default content
		boolean noContent = false;
		FlatModel flatModel = model.getFlatModel();
		// Only a document of length zero counts as empty; whitespace alone is content.
		if (flatModel != null && ((IDocument)flatModel).getLength() == 0) {
			noContent = true;
		}

		if (noContent) {
			String newLayout = LayoutDesignerConstants.NEW_LAYOUT;
			byte[] newBytes = newLayout.getBytes();
			InputStream source = new ByteArrayInputStream(newBytes);
			// The template goes to the file first (force true, no local history) and only then
			// into the model; if writing fails the error is logged and the method returns before
			// the synchronization stamp is reset.
			try {
				file.setContents(source, true, false, null);
			} catch (CoreException exception) {
				Logger.log(exception.getMessage());
				return;
			}

			flatModel.setText(model, newLayout);
		}

		// mark as synchronized
		model.resetSynchronizationStamp(file);
	}

	protected void setPageText(int index, String title) {
		// The Design page's tab is always titled "Layout Design"; any other page keeps the title
		// it is given.
		int designIndex = getPageIndex("Design");
		if (index == designIndex) {
			String pageDesignTitle = "Layout Design";
			super.setPageText(designIndex, pageDesignTitle);
		} else {
			super.setPageText(index, title);
		}
	}
}
