package com.ibm.etools.rpe.internal.ui.palette;

import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteTarget;
import com.ibm.etools.webedit.palette.PaletteContextRegistryReader;
import com.ibm.etools.webedit.palette.PaletteRefresher;
import com.ibm.etools.webedit.palette.customize.HTMLPaletteViewerPreferences;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.ui.palette.DefaultPaletteViewerPreferences;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.part.IContributedContentsView;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.Page;

/**
 * Palette page that hosts the palette viewer for a RichPageEditor.
 */
public class PalettePage extends Page
										implements org.eclipse.gef.ui.views.palette.PalettePage , IAdaptable{

	/**
	 * Selection provider that returns the selection of the contributing editor.
	 * Listener registration and setting the selection are ignored.
	 */
	private class DelegatingSelectionProvider implements ISelectionProvider {

		public void addSelectionChangedListener(ISelectionChangedListener listener) {
			// do nothing
		}

		public ISelection getSelection() {
			// The selection is read on every request from the editor the palette currently
			// targets, so no listeners are kept and set requests have no effect.
			return  getDelegatingSelection(getContributingEditor()); 
		}

		public void removeSelectionChangedListener(ISelectionChangedListener listener) {
			// do nothing
		}

		public void setSelection(ISelection selection) {
			// do nothing
		}
		
	}

	/** selection provider registered with the page site */
	private DelegatingSelectionProvider selectionProvider = new DelegatingSelectionProvider();

	
	/** the actual viewer that is being displayed in the palette */
	protected PaletteViewerImpl viewer;

	/** edit domain of the editor */
	protected HTMLEditDomain editDomain;

	/** a reference to the composite parent in which the palette and its controls reside */
	protected Composite myParent;
	
	/** The control created by the palette viewer */
	protected Control paletteControl;

	/** preference object associated with how the palette is displayed or not displayed */
	protected HTMLPaletteViewerPreferences preference;

	/** source object to provide/retrieve default settings for the palette viewers preferences */
	protected DefaultPaletteViewerPreferences preferencesSource;
	
	/** reference to the RichPageEditor */
	protected RichPageEditor richPageEditor;
	
	/**
	 * Create a new instance of this class.
	 * 
	 * @param htmledit the edit domain of the editor
	 * @param editor the editor this page belongs to
	 */
	public PalettePage(HTMLEditDomain htmledit, RichPageEditor editor) {
		this.editDomain = htmledit;
		this.richPageEditor = editor;
	}

	/**
	 * Get the preferences of this page. This object is then used to configure the viewer on this page
	 * 
	 * @return Returns DefaultPaletteViewerPreferences
	 */
	public DefaultPaletteViewerPreferences getPreferencesSource() {
		// Created lazily on first request and then reused; it reads and writes the plugin's
		// preference store.
		if (preferencesSource == null)
			preferencesSource = new DefaultPaletteViewerPreferences(RPEPlugin.getDefault().getPreferenceStore());
		return preferencesSource;
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.IPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// The viewer is rebuilt only when the parent changes or the previous control is gone; a
		// repeated call with the same live parent keeps the existing viewer and its palette
		// contents.
		if (parent != myParent || paletteControl==null || paletteControl.isDisposed()) {
			viewer = new PaletteViewerImpl(editDomain);
			// Registering with the shared refresher before the control exists lets global palette
			// refreshes reach this viewer; dispose removes it again.
			PaletteRefresher.getInstance().addViewer(viewer);
			paletteControl = viewer.createControl(parent);
			// The customizer is set before the preferences, so setPaletteViewerPreferences finds
			// it and hands it the new preferences object.
			viewer.setCustomizer(new RPEPaletteCustomizer());
			viewer.setContextMenu(new RPEPaletteContextMenuProvider(viewer));
			preference = new HTMLPaletteViewerPreferences();
			viewer.setPaletteViewerPreferences(preference);
			if (viewer != null) {
				IEditorInput input = richPageEditor.getEditorInput();
				if (input != null) {
					// The palette context is derived from the project of the edited file; inputs
					// that do not adapt to a workspace file keep the default context.
					IFile file = (IFile) input.getAdapter(IFile.class);
					if (file != null) {
						IProject project = file.getProject();
						if (project != null) {
							preference.setContext(PaletteContextRegistryReader.getActiveContext(project, editDomain));
						}
					}
				}
			}
			// Loading starts only after the control exists, because the loader thread posts its
			// result to the control's display.
			viewer.initialize(false);
			// Remembered so a later call with the same parent can skip rebuilding.
			myParent = parent;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.IPage#getControl()
	 */
	public Control getControl() {
		return this.paletteControl;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.IPage#setFocus()
	 */
	public void setFocus() {
	}

	/**
	 * Get the IWorkbenchPart of the current contributing editor
	 * 
	 * @return Returns and IWorkbenchPart
	 */
	private IWorkbenchPart getContributingEditor() {
		if (viewer != null) {
			HTMLPaletteTarget target = viewer.getPaletteTarget();
			if (target != null)
				return target.getWorkbenchPart();
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		// Lets the workbench attribute the palette view's contents to the editor it currently
		// serves; other adapter types yield null.
		if (adapter == IContributedContentsView.class) {

			return new IContributedContentsView() {
				public IWorkbenchPart getContributingPart() {
					return getContributingEditor();
				}
			};
		}
		return null;
	}

	/**
	 * Get the delegation selection. If a way is provided, then that selection provider is retrieved
	 * and then that selection provider returns its selection, which is returned.
	 *  
	 * @param way the selection part way to look for a selection
	 * @return Returns an ISelection
	 */
	private ISelection getDelegatingSelection(IWorkbenchPart way) {
		if (way != null) {
			IWorkbenchPartSite site = way.getSite();
			if (site != null) {
				ISelectionProvider selectionProvider = site.getSelectionProvider();
				if (selectionProvider != null)
					return selectionProvider.getSelection();
			}
		}
		return null;
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.Page#init(org.eclipse.ui.part.IPageSite)
	 */
	public void init(IPageSite pageSite) {
		super.init(pageSite);
		// The page site reports the contributing editor's selection instead of the palette's own.
		pageSite.setSelectionProvider(selectionProvider);
	}
	
	/**
	 * Gets the viewer.
	 * 
	 * @return PaletteViewer
	 */
	public PaletteViewer getViewer(){return viewer;}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.Page#dispose()
	 */
	public void dispose() {
		// The site's selection provider is cleared before the viewer goes away so nothing queries
		// a disposed page.
		IPageSite site = getSite();
		if (site != null)
			site.setSelectionProvider(null);
		if (preference != null)
			preference.releaseListeners();
		PaletteRefresher.getInstance().removeViewer(viewer);
		viewer.dispose();
		super.dispose();
		// Cleared after disposal so getContributingEditor returns null for any later query.
		viewer = null;
	}
}
