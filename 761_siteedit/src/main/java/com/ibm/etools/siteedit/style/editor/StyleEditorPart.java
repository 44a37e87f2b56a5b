/*
 * Implements a workbench editor for style files. setInput loads the file into a structured XML
 * model, builds a ThemeModel from its document, wraps it in a RootModel and gives that root to a
 * graphical primary viewer and a tree outline viewer. Both viewers share one edit domain and
 * command stack. init must run first, because it creates the viewers and action registry that
 * setInput fills. Any undoable command marks the editor dirty; saving writes the model back,
 * regenerates the companion CSS and saves thumbnails, while a file synchronizer drives closing or
 * reloading when the file changes on disk.
 */
package com.ibm.etools.siteedit.style.editor;

import com.ibm.etools.common.command.CommandStack;
import com.ibm.etools.common.command.CommandStackListener;
import com.ibm.etools.gef.DefaultEditDomain;
import com.ibm.etools.gef.EditDomain;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPartViewer;
import com.ibm.etools.gef.palette.PaletteRoot;
import com.ibm.etools.gef.ui.actions.ActionRegistry;
import com.ibm.etools.gef.ui.actions.DeleteAction;
import com.ibm.etools.gef.ui.actions.RedoAction;
import com.ibm.etools.gef.ui.actions.SaveAction;
import com.ibm.etools.gef.ui.actions.UndoAction;
import com.ibm.etools.gef.ui.parts.ContentOutlinePage;
import com.ibm.etools.gef.ui.parts.GraphicalRootEditPart;
import com.ibm.etools.gef.ui.parts.SelectionSynchronizer;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.siteedit.site.editor.ISiteDesigner;
import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;
import com.ibm.etools.siteedit.site.editor.SiteFileSynchronizer;
import com.ibm.etools.siteedit.site.util.CopyFile;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import com.ibm.etools.siteedit.style.edit.PropEditPart;
import com.ibm.etools.siteedit.style.edit.StyleDesignerEditPart;
import com.ibm.etools.siteedit.style.edit.StyleTreeEditPart;
import com.ibm.etools.siteedit.style.editor.actions.StyleDesignerPreferencesAction;
import com.ibm.etools.siteedit.style.figures.PropFigure;
import com.ibm.etools.siteedit.style.model.LogoModel;
import com.ibm.etools.siteedit.style.model.ParsingStyleException;
import com.ibm.etools.siteedit.style.model.RootModel;
import com.ibm.etools.siteedit.style.model.StyleComponent;
import com.ibm.etools.siteedit.style.model.ThemeMaker;
import com.ibm.etools.siteedit.style.model.ThemeModel;
import com.ibm.etools.siteedit.style.util.MessageUtil;
import com.ibm.etools.siteedit.style.util.StyleAttributes;
import com.ibm.etools.siteedit.style.util.StyleAttributesDialog;
import com.ibm.etools.siteedit.style.util.StylePlatformUtility;
import com.ibm.etools.siteedit.style.util.StyleUtility;
import com.ibm.etools.siteedit.util.SiteTemplateUtil;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.sed.exceptions.SourceEditingRuntimeException;
import com.ibm.sed.flatmodel.FlatModel;
import com.ibm.sed.model.ModelManager;
import com.ibm.sed.model.ModelManagerPlugin;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLDocument;
import com.ibm.sed.model.xml.XMLModel;
import com.ibm.sed.util.ProjectResolver;
import com.ibm.sed.util.URIResolver;
import com.ibm.sed.view.propertySheet.AdaptivePropertySheetPage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.EventObject;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.IContributedContentsView;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;

/**
 * Acts as its own StyleEditDomain, which getAdapter returns. It listens to its command stack to
 * report the dirty state and fills the context menu through menuAboutToShow.
 */
public class StyleEditorPart extends EditorPart implements ISiteDesigner, StyleEditDomain, CommandStackListener, IMenuListener {

	/**
	 * Last dirty state reported to the workbench. commandStackChanged compares against it, so
	 * PROP_DIRTY fires only on a change from clean to dirty, while a clean stack fires every time.
	 */
	private boolean savePreviouslyNeeded = false;
	
	/**
	 * Created lazily over the XML model by getPropertySheetPage.
	 */
	private AdaptivePropertySheetPage propertySheetPage;
	/**
	 * Project of the edited file, set in setInput. It is also passed to the viewer, the edit parts
	 * and the file copy helpers.
	 */
	private IProject project;

	/** The action registry. */
	private ActionRegistry fActionRegistry;
	/** The edit domain */
	private EditDomain fDomain;
	/** The primary viewer. */
	private EditPartViewer fPrimaryViewer;
	/** The outline viewer. */
	private EditPartViewer fOutlineViewer;
	/** The context menu. */
	private Menu fContextMenu;
	
	 
	/** The xml model */
	private XMLModel model;
	/** The theme model */
	private ThemeModel styleModel;

	/**
	 * Control of the primary viewer, captured in initViewers and handed to
	 * StylePlatformUtility.setParent again near the end of setInput.
	 */
	private Composite parent = null;
	private boolean existAttrDialog = false;
	/**
	 * Path string of the companion CSS under the web document root, built in setInput as
	 * folder/base/base.css.
	 */
	private String cssFilename;
	
	/**
	 * Location of the style file under the document root; Save As, save and copyStyleFolder derive
	 * their paths from it.
	 */
	private IPath styleFilename;	  	  	

	/** the style atributes dialog */
	private StyleAttributesDialog dlg = null;
	
	/**
	 * Project-relative path of the companion CSS: a file WebContent/home.style gives
	 * WebContent/home/home.css.
	 */
	private IPath cssIPath = null;

	/**
	 * Screen position for the attributes dialog, starting at (50, 50) and updated through
	 * setDialogPosition.
	 */
	private Point dialogPosition = new Point(50, 50);

	/**
	 * Synchronizer to synchronize the selected objects
	 * in the primary and outline viewer
	 */
	private SelectionSynchronizer synchronizer = null;
	
	/**
	 * Top edit part holding the RootModel. Its first child is the theme part, which the find
	 * methods, updateView and save walk.
	 */
	private PropEditPart top;

	private StyleAttributes orgAttr = null;

	/**
	 * Outline contents over the same RootModel; reloadChanges updates it in place rather than
	 * replacing it.
	 */
	private StyleTreeEditPart treeContents;
	
	/** file synchronizer */
	private SiteFileSynchronizer fileSynchronizer = null;
	
	/** true while the editor is saving */
	private boolean nowSaving = false;

	/**
	 * True only while handleResourceRemoved runs, so handleContentReplaced ignores content events
	 * raised during the close.
	 */
	private boolean handlingDeletedFile = false;
	
	public PropEditPart getTopPropEditPart() {
		return top;
	}
	
	public void setDialogPosition(Point point) {
		dialogPosition = point;
	}

	public Point getDialogPosition() {
		return dialogPosition;
	}
	
	public StyleAttributesDialog getDialog() {
		return dlg;
	}

	public void setDialog(StyleAttributesDialog d) {
		dlg = d;
	}

	public boolean existAttrDialog() {
		return existAttrDialog;
	}
	
	public void setAttrDialog(boolean flag) {
		existAttrDialog = flag;
	}

	public String getCssFilename() {
		return cssFilename;
	}
	    	
	public IPath getStyleFilename() {         		
		return styleFilename;
	}	
	
	public ThemeModel getThemeModel(){         		
		return styleModel;
	}	
    
	/**
	 * @see com.ibm.etools.common.command.CommandStackListener#commandStackChanged(EventObject)
	 */
    public void commandStackChanged(EventObject event) {
        // Dirty is derived from the command stack having an undoable command (see
        // isSaveOnCloseNeeded).
        if (isDirty()) {
        	// Fire only on the change from clean to dirty, so repeated commands do not flood
        	// listeners.
        	if (!savePreviouslyNeeded()) {
        		setSavePreviouslyNeeded(true);
				firePropertyChange(IEditorPart.PROP_DIRTY);
			}
		} else {
			setSavePreviouslyNeeded(false);
			firePropertyChange(IEditorPart.PROP_DIRTY);
		}
    }

	/**
	 * Creates the ActionRegistry.
	 */
	protected ActionRegistry createActionRegistry() {
		return new ActionRegistry();
	}

	/**
	 * Creates the EditDomain for managing Commands and the CommandStack.
	 */
	protected EditDomain createEditDomain() {
		// Created once by getDomain and shared by both viewers and the undo, redo and delete
		// actions.
		return new DefaultEditDomain(this);
	}

	/**
	 * Creates the Outline viewer to be displayed in a Tree.
	 */
	protected EditPartViewer createOutlineViewer() {
		StyleOutlineViewer viewer = new StyleOutlineViewer();
		// Registering with the selection synchronizer keeps the outline selection in step with
		// other registered viewers.
		viewer.setEditDomain(getDomain());
		hookOutlineViewer(viewer);
		return viewer;
	}

	/**
	 * Creates the control of the primary viewer and its context menu.
	 */
	public void createPartControl(Composite parent) {
		// Gives the primary viewer a new canvas on the workbench parent. The viewer and its
		// contents already exist here, because setInput ran inside init.
		Canvas canvas = new Canvas(parent, SWT.NONE);
		getPrimaryViewer().setControl(canvas);

		// setRemoveAllWhenShown empties the menu each time it opens, so menuAboutToShow rebuilds
		// it from scratch.
		MenuManager manager = new MenuManager("#PopupMenu");
		manager.setRemoveAllWhenShown(true);
		manager.addMenuListener(this);

		fContextMenu = manager.createContextMenu(getPrimaryViewer().getControl());

		getPrimaryViewer().getControl().setMenu(fContextMenu);
		getSite().registerContextMenu(manager, getPrimaryViewer());

        // Hands the new canvas to StylePlatformUtility, replacing the parent given in initViewers.
        StylePlatformUtility.setParent(canvas);
	
		// Expects the contents set by setInput, whose first child is the theme part.
		List tops = getPrimaryViewer().getContents().getChildren();
		EditPart root = (EditPart)tops.get(0);

		List root_children = root.getChildren();

		// select the logo part initially
		for (int i = 0; i < root_children.size(); i++) {
			EditPart children = (EditPart)root_children.get(i);
			Object o = children.getModel();

			if (o instanceof LogoModel) {
				
				// Only the first child holding a LogoModel is selected; if none exists, nothing is
				// selected.
				fPrimaryViewer.select((PropEditPart)children);
				return; 
			}
		}
	}
	
	public void selectionChanged(IWorkbenchPart part, ISelection selection) 
	{
	}

	/**
	 * @see IMenuListener#menuAboutToShow(IMenuManager)
	 */
	public void menuAboutToShow(IMenuManager m) {

		// No menu entries are offered while an attributes dialog is open.
		if(getDialog() != null) return;

		IAction action;
		// The preferences action comes from initActionRegistry and is added only when it is
		// enabled.
		action = getActionRegistry().getAction("edit.preferences");
	
		if (action.isEnabled()) {
			m.add(action);
		}
	}

	/**
	 * Creates the primary viewer, which displays the contents of the model.
	 */
	protected EditPartViewer createPrimaryViewer() {
		StyleViewer viewer = new StyleViewer();
		// On the first call the project is still null, because init creates the viewers before
		// setInput; setInput sets it on the viewer afterwards.
		viewer.setProject(project);

		viewer.setRootEditPart(new GraphicalRootEditPart());
		viewer.setEditDomain(getDomain());

		Control c = viewer.getControl();
		// A canvas child is created only when the new viewer already has a control.
		if(null != c) {
			createPrimaryViewerControl((Composite)c);
		}

		return viewer;
	}

	/**
	 * Sets a fresh canvas under the given composite as the primary viewer's control.
	 */
	private void createPrimaryViewerControl(Composite parent) {
		Canvas canvas = new Canvas(parent, SWT.NONE);
		getPrimaryViewer().setControl(canvas);
	}

	/**
	 * No save operation is created.
	 */
	protected void createSaveOperation() {
	}

	/**
	 * Disposes the EditorPart
	 */
	public void dispose() {
		// Stops watching the file and detaches the outline from the selection synchronizer, then
		// disposes the top edit part before the workbench part itself.
		uninstallFileSynchronizer();
		unhookOutlineViewer();
		top.dispose();

		super.dispose();

		// An open attributes dialog is closed so it does not outlive the editor.
		if (dlg != null) {
			dlg.close();
			dlg = null;
		}
		// Releases the edit reference obtained through getModelForEdit in setInput.
		if(null != model) {
			((StructuredModel)model).releaseFromEdit();
		}

	}

	/**
	 * Returns target's children followed by their descendants, gathered by recursion, with null
	 * entries skipped. If a part has children A and B, and A has a child C, the result is A, B, C.
	 */
	private List getAllchildren(PropEditPart target) 
	{
		List children = target.getChildren();
		List allchildren = children;
		for (int i = 0; i < children.size(); i++)
		{
			PropEditPart child = (PropEditPart)children.get(i);
			if (child == null)
				continue;

			List result = getAllchildren(child);

			if (result.size() == 0)
				continue;
			for (int j = 0; j < result.size(); j++)
			{
				PropEditPart edit = (PropEditPart)result.get(j);
				if (edit == null)
					continue;
				allchildren.add(edit);
			}
		}
		return allchildren;
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#doSave(IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) {

		// nowSaving stays true while save writes the file, so handleContentReplaced ignores the
		// resource change this write causes.
		nowSaving = true;

		try {
			// Passing true flushes the undo history and saves the thumbnails after writing.
			save(((IFileEditorInput)getEditorInput()).getFile(), monitor, true);
		} catch(SourceEditingRuntimeException ex) {
		}

		nowSaving = false;
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#doSaveAs()
	 */
	public void doSaveAs() {
		internalSaveAs();
	}
	
	/**
	 * Asks for a new file and writes the model there without touching the command stack. It then
	 * copies the style's companion folder next to the new file and renames the CSS inside to match
	 * the new base name. Returns false when the dialog is cancelled.
	 */
	protected boolean internalSaveAs() {

		Shell shell = ((IWorkbenchSite)getSite()).getShell();
		final SaveAsDialog saveAsDialog = new SaveAsDialog(shell);
		// styleFilename is a file-system location, so the workspace file is looked up by location;
		// the lookup may give null.
		IFile oldFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(styleFilename);
		if (oldFile != null) {
			saveAsDialog.setOriginalFile(oldFile);
		}
		
		saveAsDialog.open();

		IPath backupPath = saveAsDialog.getResult();
		if (backupPath != null) {
			IFile backupFile = ResourcesPlugin.getWorkspace().getRoot().getFile(backupPath);
			this.save(backupFile, null, false);

			IFile fFile = oldFile;
			String baseName = fFile.getName();
			// Drops the last six characters, so home.style becomes home; the folder with that base
			// name holds the images and the CSS.
			baseName = baseName.substring(0, baseName.length() - 6);
			IFile fBackupFile = backupFile;
			String baseBackupName = fBackupFile.getName();
			baseBackupName = baseBackupName.substring(0, baseBackupName.length() - 6);
			// Each folder sits beside its file: /p/site/home.style pairs with /p/site/home.
			IPath oldImagePath = (fFile.getLocation().removeLastSegments(1)).append(baseName);
			IPath newImagePath = (fBackupFile.getLocation().removeLastSegments(1)).append(baseBackupName);
			
			CopyFile copyFile = new CopyFile(project);
			IPath projectPath = fBackupFile.getProjectRelativePath().removeLastSegments(1);
			IPath newfile = projectPath.append(baseBackupName);
			// Creates the target folder in the project before copying into it.
			StylePlatformUtility.createFolder(project, newfile.toString());

			copyFile.doCopyFolder(oldImagePath, newImagePath);
			
			// After the folder copy, the new folder still holds the CSS under the old name. It is
			// copied to the new name, for example home.css to about.css, and the old-named copy is
			// deleted.
			IPath oldCSS = newImagePath.append(baseName + ".css");
			IPath newCSS = newImagePath.append(baseBackupName + ".css");
			copyFile.doCopy(oldCSS, newCSS);
			File file = oldCSS.toFile();
			file.delete(); 

			return true;
		}
		return false;
	}
	
	/**
	 * Returns the action registry
	 */
	protected ActionRegistry getActionRegistry() {
		if (fActionRegistry == null) {
			fActionRegistry = createActionRegistry();
		}
		return fActionRegistry;
	}

	/**
	 * Accessor to a property of the editor.
	 */
	public Object getAdapter(Class key) {
        // Returns this editor for StyleEditDomain, so edit parts and actions can reach the model,
        // project and dialog state through the adapter.
        if (StyleEditDomain.class.equals(key)) {
            return this;
        }                

		if (key == ActionRegistry.class) {
			return getActionRegistry();
		}
		if (key == CommandStack.class) {
			return getDomain().getCommandStack();
		}
		// Lets views ask which part contributed their contents.
		if (key == IContributedContentsView.class) {
			return new IContributedContentsView() {
				public IWorkbenchPart getContributingPart() {
					return getEditor();
				}
			};
		}
		if (key == XMLModel.class) {
			return model;
		}
		// Each request creates a new ContentOutlinePage, all of them wrapping the same outline
		// viewer.
		if (key == IContentOutlinePage.class) {
			return getOutlinePage();
		}
		return super.getAdapter(key);
	}

	protected CommandStack getCommandStack() {
		return getDomain().getCommandStack();
	}

	protected EditDomain getDomain() {
		if (fDomain == null)
			fDomain = createEditDomain();
		return fDomain;
	}


	/**
	 * Returns this editor.
	 */
	public StyleEditorPart getEditor() {
		return this;
	}

	/**
	 * Returns the outline viewer
	 */
	protected EditPartViewer getOutlineViewer() {
		return fOutlineViewer;
	}

	/**
	 * Returns the OutlinePage (ContentOutline) of the Outline view.  This
	 * page responds to selection and forwards it to the viewer.
	 */
	protected IContentOutlinePage getOutlinePage() {
		return new ContentOutlinePage(getOutlineViewer());
	}

	/**
	 * No palette is used.
	 */
	protected PaletteRoot getPaletteRoot() {
		return null;
	}

	/**
	 * Returns the primary viewer
	 */
	protected EditPartViewer getPrimaryViewer() {
		return fPrimaryViewer;
	}

	/**
	 * Returns a property sheet page for use in the properties
	 * view.
	 *
	 * @return an instance of <code>IPropertySheetPage</code>
	 * @see org.eclipse.ui.views.properties.IPropertySheetPage
	 */
	private IPropertySheetPage getPropertySheetPage() {
		if (propertySheetPage == null) {
			// Built over the XML model, so it needs setInput to have loaded the model; the first
			// page is cached for later calls.
			propertySheetPage = new AdaptivePropertySheetPage(model);
		}
		return propertySheetPage;
	}

	/**
	 * @see com.ibm.etools.siteedit.site.editor.ISiteDesigner#gotoMarker(IMarker)
	 */
	public void gotoMarker(IMarker arg0) {
	}

	/**
	 * @see org.eclipse.ui.IEditorPart#init(IEditorSite, IEditorInput)
	 */
	public void init(final IEditorSite cursite, final IEditorInput curinput) {

		// Assigns the site, creates the viewers and loads the model under a busy cursor. The order
		// matters because setInput fills the viewers that init creates.
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() { 
		 public void run() {	
			StyleEditorPart.super.setSite(cursite);
			init();
			StyleEditorPart.this.setInput(curinput);
		 }
		});
		
		// From here on, commands on the shared stack update the dirty state through
		// commandStackChanged.
		getCommandStack().addCommandStackListener(this);
		getDomain().setTool(new StyleSelectionTool());
	}

	protected void init() {
		initActionRegistry();
		initViewers();
	}

	protected void initActionRegistry() {
		ActionRegistry registry = getActionRegistry();
		// Each call registers new action instances; setInput calls initActionRegistry a second
		// time after init.
		registry.registerAction(new UndoAction(this));
		registry.registerAction(new RedoAction(this));
		registry.registerAction(new DeleteAction(this));
		registry.registerAction(new SaveAction(this));
		registry.registerAction(new StyleDesignerPreferencesAction(this));
	}

	/** Instantiates the viewers and connects them to the model.
	 * 
	 *  In this case, the model consists of the parts on the PrimaryViewer
	 *  and OutlineViewer.
	 */
	protected void initViewers() {
		fPrimaryViewer = createPrimaryViewer();
		fOutlineViewer = createOutlineViewer();
		// The primary viewer becomes the site's selection provider, so workbench views follow its
		// selection.
		getSite().setSelectionProvider(getPrimaryViewer());

		// One context menu provider serves both viewers.
		StyleContextMenuProvider provider = new StyleContextMenuProvider(this);
		getPrimaryViewer().setContextMenuProvider(provider);
		getOutlineViewer().setContextMenuProvider(provider);

		SelectionSynchronizer synch = new SelectionSynchronizer();
		synch.addViewer(getPrimaryViewer());
		synch.addViewer(getOutlineViewer());
	
		// Can be null when the viewer has no control yet; it is passed to StylePlatformUtility
		// either way.
		parent = (Composite)getPrimaryViewer().getControl();
		StylePlatformUtility.setParent(parent);
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#isDirty()
	 */
	public boolean isDirty() {
		// Dirty is not stored: any undoable command means unsaved changes, and the flush after a
		// save clears it.
		return isSaveOnCloseNeeded();
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		return true;
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#isSaveOnCloseNeeded()
	 */
	public boolean isSaveOnCloseNeeded() {
		return getDomain().getCommandStack().getUndoCommand() != null;
	}
	
	/**
	 * Formats the theme document, serialises the structured model into memory, then creates or
	 * overwrites the file with it. Afterwards it regenerates the CSS from the style file and
	 * copies the CSS from the location given by StylePlatformUtility.getCSSFilename into the
	 * project path. When clearCommandStack is set, it also flushes the undo history and saves
	 * every figure's thumbnail.
	 */
	private void save(IFile file, IProgressMonitor monitor, boolean clearCommandStack) throws SourceEditingRuntimeException{
		OutputStream ret = null;
		SiteModelUtil.formatDocument((XMLDocument)styleModel.getDocument());

		try {
			// The buffer is sized from the flat document length as its starting capacity.
			ret = new ByteArrayOutputStream(((IDocument) ((StructuredModel) model).getFlatModel()).getLength());
			((StructuredModel) model).save(ret);			

			byte[] contents = ((ByteArrayOutputStream)ret).toByteArray();
			ret.close();
			ret = null;
			
			ByteArrayInputStream inStream = new ByteArrayInputStream(contents);
			// setContents with force true overwrites even a workspace copy that is out of sync;
			// otherwise the file is created.
			if (file.exists()) {
				file.setContents(inStream, true, false, monitor);
			}
			else {
				file.create(inStream, true, monitor);
			}
			inStream.close();

			// Flushing leaves no undo command, so isDirty turns false.
			if(clearCommandStack) {
				getCommandStack().flush();
			}

			StylePlatformUtility.createCSSfromStyle(this.styleFilename.makeAbsolute(), cssIPath);
		} catch(CoreException e) {
			// A workspace or I/O failure cancels the monitor when one was given; Save As passes
			// none.
			if (monitor != null) {
				monitor.setCanceled(true);
			}
		} catch(FileNotFoundException e) {
			if (monitor != null) {
				monitor.setCanceled(true);
			}
		} catch(UnsupportedEncodingException e) {
			if (monitor != null) {
				monitor.setCanceled(true);
			}
		} catch(IOException e) {
			if (monitor != null) {
				monitor.setCanceled(true);
			}
		} finally {
			// ret is still set here only if serialising failed before the explicit close.
			if(null != ret) {
				try {
					ret.close();
				} catch(IOException e) {
					throw new SourceEditingRuntimeException(e);
				}
			}
		}

		CopyFile cFile = new CopyFile(project);
		IPath copyPath = StylePlatformUtility.getCSSFilename(cssIPath.lastSegment());
		cFile.doCopy(copyPath, cssIPath);

		// Only the plain save path refreshes thumbnails; Save As leaves them as they are.
		if (clearCommandStack == true) {
			// Walks every descendant of the theme part and saves its figure's thumbnail.
			PropEditPart rootPart = (PropEditPart)top.getChildren().get(0);
			List allchildren = getAllchildren(rootPart);
			for (int i = 0; i < allchildren.size(); i++)
			{
				PropEditPart child = (PropEditPart)allchildren.get(i);
		
				PropFigure fig = (PropFigure)child.getFigure();
				fig.saveThumbnail();
			}
		}
	}

	public boolean savePreviouslyNeeded() {
		return savePreviouslyNeeded;
	}

	/**
	 * @see org.eclipse.ui.IPersistable#saveState(IMemento)
	 */
	public void saveState(IMemento memento) {
	}

	/**
	 * Forwards setFocus() to the primary viewer.
	 */
	public void setFocus() {
		// Relies on the primary viewer having a control, which createPartControl provides.
		getPrimaryViewer().getControl().setFocus();
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#setInput(org.eclipse.ui.IEditorInput)
	 */
	public void setInput(IEditorInput input) {		// Sets the input of the editor.
		// Loads the file, derives the CSS and style paths, fills an empty file from the
		// Basic6-blank template, builds the ThemeModel and installs new top edit parts in both
		// viewers. An early return leaves the viewers without new contents.
		super.setInput(input);	
		
		if(null == SiteDesignerPlugin.getDefault()) {
			return;
		}
		
		// Any input that is not a file editor input fails this cast.
		IFile file = ((IFileEditorInput)input).getFile();
		if(null == file) {
			return;
		}		

		project = file.getProject();
		if (null == project) {
			return;
		}

		// On the first call this updates the viewer that was created before the project was known.
		if (this.getPrimaryViewer() instanceof StyleViewer) {
			((StyleViewer)this.getPrimaryViewer()).setProject(project);
		}

		// Watches the file so that its removal closes the editor and outside edits lead to a
		// reload.
		installFileSynchronizer();
		initActionRegistry();

		//loading model from the input
		InputStream content = null;		

		try
		{
			content = file.getContents(true);
		
			// Uses the project's own resolver when it has one; otherwise a ProjectResolver is
			// built for the project.
			URIResolver resolver = (URIResolver)project.getAdapter(URIResolver.class);
			if(resolver == null) {
				resolver = new ProjectResolver(project);  
			}

			ModelManagerPlugin modelManagerPlugin = (ModelManagerPlugin)Platform.getPlugin("com.ibm.sed.model");
			ModelManager manager = modelManagerPlugin.getModelManager();

			try {
				// getModelForEdit gives an edit reference keyed by the file location; dispose
				// releases it.
				model = (XMLModel) manager.getModelForEdit(file.getLocation().toString(), content, resolver);
			}
			catch (IOException e) {
				return;
			}
		}
		catch (CoreException e)
		{
			return;
		}
				
		if(null == model ) {
			return;
		}

		// The flat model holds the raw text; its length tells whether the file is empty.
		final FlatModel fm = ((StructuredModel) model).getFlatModel();

		//Get document root
		IPath rootProject = new WebProject(this.project).getDocumentRoot();

		//Get a style html file from editorInput		
		String FileName = file.getName();
		// Strips the extension and its dot: home.style gives home.
		String baseName = FileName.substring(0, (FileName.length() - (file.getFileExtension().length() + 1) ) );

		// Set Title(tab header label)
		this.setTitle(FileName);

		//relative folder path under document root
		IPath folderPath = rootProject.append(file.getProjectRelativePath().removeFirstSegments(1).removeLastSegments(1));
		// Paths are built under the document root from the project path minus its first segment.
		// For WebContent/site/home.style the style folder is root/site and the CSS is
		// root/site/home/home.css.
		IPath styleHtmlPath = folderPath;
		IPath cssPath = folderPath.append(baseName).append(baseName + ".css");
		// Joins the root and the bare file name with no subfolder; it becomes the RootModel's
		// file.
		IPath filePath = rootProject.append(FileName);
	    	    	
		String stylePath = cssPath.toString();
		styleFilename = styleHtmlPath.append(FileName);
		
		//get .css file		
		IPath pathcss = file.getProjectRelativePath().removeLastSegments(1).append(baseName);
		// The folder named after the base name holds the CSS and images. It is created when
		// missing, and a failure to create it is ignored.
		IFolder folder = project.getFolder(pathcss);

		// assure that directory exists	    				
		if (!folder.exists()) {
			try {
				folder.create(true, true, null);
			} catch (Exception e) {
			}
		}
		cssIPath = pathcss.append(baseName + ".css"); // xxx.css
		IFile cssFile = project.getFile(cssIPath);

		cssFilename = stylePath;		

		ThemeModel orgTheme = null;
		
		// An empty style file is filled from the Basic6-blank template. The template's folder and
		// CSS are copied into the project, the template text is parsed into a theme, and its image
		// paths are pointed at the new folder. The resulting text then replaces both the model and
		// the file.
		if (fm != null && fm.getLength() == 0) {    		// if the style html is empty
			IPath backupThemePath = SiteTemplateUtil.getSiteStyleFolderPath()
					.append("Basic6-blank.style");
			File backupThemeFile = new File(backupThemePath.toOSString());
			
			// Without the template on disk nothing is loaded and the viewers get no contents.
			if (!backupThemeFile.exists()) {
				return;
			}

			IPath cssInProjectPath = null;
			// Returns only the base-name folder as a one-segment path, used below as the image
			// path.
			cssInProjectPath = copyStyleFolder(baseName);

			// read from local
			byte[] bytes = new byte[(int) backupThemeFile.length()];
			try {
				FileInputStream in = new FileInputStream(backupThemeFile);
				in.read(bytes);
				in.close();
			} catch (FileNotFoundException e) {
			} catch (UnsupportedEncodingException e) {
			} catch (IOException e) {
			}

			// The template is copied to a temporary file beside the edited one and rewritten with
			// the bytes read. ThemeMaker then parses it from its path, and the file is deleted.
			IPath abspath = file.getLocation().removeLastSegments(1).append("__4test.style");
			CopyFile cFile = new CopyFile(project);
			cFile.doCopy(backupThemePath, abspath);
			
			ByteArrayInputStream inStream = new ByteArrayInputStream(bytes);
			IFile nfile = project.getFile(
					abspath.removeFirstSegments(
		    				project.getLocation().segmentCount()));
			
			try {
				nfile.setContents(inStream, true, false,null);
			} catch(CoreException e) {
				return;
			}						

			try {					    		
				orgTheme = ThemeMaker.createTheme(nfile.getLocation().toOSString());

				try {
					nfile.delete(true, null);
				} catch (CoreException e) {
				}

				// Keeps only the final segment, giving a folder name relative to the style file.
				IPath imagePath = cssInProjectPath.removeFirstSegments(
						cssInProjectPath.segmentCount() - 1);
				StylePlatformUtility.updateImagePath(project, orgTheme, imagePath);

				// update style and html.
				String pageString = null;
				pageString = StylePlatformUtility.createStyleStringfromModel(orgTheme);
				 			    		
				String text = pageString;
				pageString.getBytes();
				// Updates the in-memory model text, then writes the same text to disk so the two
				// agree.
				fm.setText(model, pageString);
				byte[] bytesPage;
				bytesPage = text.getBytes();

				//input new style to style editor
				ByteArrayInputStream inStream2 = new ByteArrayInputStream(bytesPage);
				try {
					file.setContents(inStream2, true, false,null);
				} catch(CoreException e) {
				}				    		
			} catch (IOException e) {
			} catch (ParsingStyleException e) {
			}
			// The theme is built from the model document, which now holds the template text.
			styleModel = ThemeMaker.createTheme(this.model.getDocument());		
		} else {
			// A file that is not empty keeps its content; only a missing CSS file is generated
			// from the theme.
			styleModel = ThemeMaker.createTheme(this.model.getDocument());		
			if( cssFile != null && !cssFile.exists() ) {
				OutputStream ret2 = null;
				
				try {
					ret2 = new ByteArrayOutputStream();
					String pageString;
					pageString = StyleUtility.createStringfromStyle(styleModel);
					// getBytes encodes with the platform's default charset.
					byte[] bytes = pageString.getBytes();
					ret2.close();
					ret2 = null;						
		
					if (cssFile != null) {
						ByteArrayInputStream inStream = new ByteArrayInputStream(bytes);
						
						if (cssFile.exists()) {
							cssFile.setContents(inStream, true, false, null);
						} else {
							cssFile.create(inStream, true, null);
						}								 
						inStream.close();
					}
				} catch(CoreException e) {
				} catch(FileNotFoundException e) {
				} catch(UnsupportedEncodingException e) {
				} catch(IOException e) {
				} finally {
					if(null != ret2) {
						try {
							ret2.close();
						} catch(IOException e) {
							throw new SourceEditingRuntimeException(e); 
						}
					}
				}			
			}
		}				    	
		// Copies the CSS file and its folder to the location StylePlatformUtility.getCSSFilename
		// derives from the CSS name. Copy failures are ignored.
		IPath cssLocation = cssFile.getLocation();
		IPath copyPath = StylePlatformUtility.getCSSFilename(cssLocation.lastSegment());
		try {
			StylePlatformUtility.copy(cssLocation.toString(), copyPath.toString());
		} catch (Exception e) {
		}
		IPath csspath =	copyPath.removeLastSegments(1);
		IPath sloc=	cssLocation.removeLastSegments(1);
		try {
			StylePlatformUtility.copyFolder( sloc, csspath);
		} catch (Exception e) {
		}

		// Passes the edited file to StylePlatformUtility.
		StylePlatformUtility.setFilename(file);

		// A theme that could not be built leaves the viewers without new contents.
		if(styleModel == null) {
			return;
		}        

		StylePlatformUtility.setParent(parent);
		// Binds the theme to the live document, so the theme and the model that save writes share
		// one document.
		styleModel.setDocument(this.model.getDocument());
		// The RootModel wraps the single theme; both viewers display this same root.
		RootModel rootModel = new RootModel();
		rootModel.appendChild(styleModel);
		rootModel.setFile(filePath);
			
		// top is replaced on each load; dispose, save and the find methods use whichever part is
		// current.
		top = new PropEditPart();
		((StyleDesignerEditPart)top).setModelPath(file);

		top.setModel(rootModel);
		((StyleDesignerEditPart)top).setProject(project);
		getPrimaryViewer().setContents(top);			

		treeContents = new StyleTreeEditPart(rootModel);
		
		getOutlineViewer().setContents(treeContents);    		  
	}

	/**
	 * Copies the Basic6-blank template folder into a folder named after baseName beside the style
	 * file, and renames its CSS to baseName.css by copy and delete. Returns only that folder's
	 * name, so baseName home gives the path home. styleFilename must already be set.
	 */
	private IPath copyStyleFolder(String baseName) {
		IPath cssInProjectPath = styleFilename.removeLastSegments(1)
				.append(baseName)
				.append(baseName + ".css");
		
		IPath lastfolderPath;
		lastfolderPath = styleFilename.removeLastSegments(1).append(baseName);
		lastfolderPath = lastfolderPath.removeFirstSegments(
				lastfolderPath.segmentCount() - 1);

		//copy style to project
		CopyFile cFile = new CopyFile(project);

		//(1)copy folder
    	SiteTemplateUtil stu = new SiteTemplateUtil();
		IPath sourcePath;			
		sourcePath = stu.getSiteStyleFolderPath().append("Basic6-blank");		

		IPath fPath = cssInProjectPath.removeLastSegments(1);        
		cFile.doCopyFolder(sourcePath, fPath);

		//(2)copy css
		sourcePath = fPath.append("Basic6-blank.css");
		IPath destPath = cssInProjectPath;
		cFile.doCopy(sourcePath, destPath);
					
		// The copied template CSS is located through FileURL and deleted, leaving only
		// baseName.css.
		IFile oldFile = new FileURL(sourcePath).getIFile();
		try
		{
			oldFile.delete(true, null);
		}
		catch(CoreException e) {}
		return lastfolderPath;
	}

	protected void setSavePreviouslyNeeded(boolean savePreviouslyNeeded) {
		this.savePreviouslyNeeded = savePreviouslyNeeded;
	}

	/**
	 * Adds the outline viewer as a listener to selection changes
	 */
	protected void hookOutlineViewer(EditPartViewer viewer) {
		// Adds the viewer to the shared synchronizer, which getSelectionSynchronizer creates on
		// first use.
		getSelectionSynchronizer().addViewer(viewer);
	}

	/**
	 * Stops listening to selection changes
	 */
	protected void unhookOutlineViewer() {
		// dispose calls this; it removes whichever viewer getOutlineViewer currently returns.
		getSelectionSynchronizer().removeViewer(getOutlineViewer());
	}

	protected SelectionSynchronizer getSelectionSynchronizer() {
		if (synchronizer == null) {
			synchronizer = new SelectionSynchronizer();
		}
		return synchronizer;
	}

	/**
	 * Finds the selected figure and return it
	 */
	public PropFigure findSelectedFigure(){
		
		// Searches only two levels below the theme part's figure: each top figure, then its direct
		// children. The first figure whose Selected() is true is returned, or null when none is.
		EditPart children = (EditPart)top.getChildren().get(0);
		List root_children = ((PropEditPart)children).getFigure().getChildren();
	
		int deep; 
		deep = root_children.size();
		for (int j = 0; j < deep; j++)
		{ 
			PropFigure fig = (PropFigure)root_children.get(j);
			// A parent is checked before its children, so a selected parent is returned ahead of a
			// selected child.
			if (fig.Selected()) {
				return fig;
			}
			
			List subfigures = fig.getChildren();
			
			int deepdeep;
			deepdeep = subfigures.size();
			
			for(int i = 0; i < deepdeep; i++){
				
				PropFigure subfig = (PropFigure)subfigures.get(i);
				if(subfig.Selected()) return subfig;
			}
		}
		return null;
	}
	
	/**
	 * Finds the figure that matches the given StyleCompoent and return it
	 */
	public PropFigure findFigure(StyleComponent s) {
		
		// Matches display names against StyleUtility.getDisplayname(s) with the same two-level
		// search; child figures without a name are skipped.
		EditPart children = (EditPart)top.getChildren().get(0); 		
		List root_children = ((PropEditPart)children).getFigure().getChildren(); 
		
		int deep;
		deep = root_children.size();
		for (int j = 0; j < deep; j++) {			
			PropFigure fig = (PropFigure)root_children.get(j);
			String displayname = fig.getDisplayname();
			
			if (displayname != null && displayname.equals(StyleUtility.getDisplayname(s))) {
				return fig;
			}
			
			List subfigures = fig.getChildren();
			
			int deepdeep;
			deepdeep = subfigures.size();
			
			for(int i = 0; i < deepdeep; i++){
				
				PropFigure subfig = (PropFigure)subfigures.get(i);
				displayname = subfig.getDisplayname();
				
				if(displayname == null)
					continue;
				
				if (displayname.equals(StyleUtility.getDisplayname(s))) {
					return subfig;
				}				
			}
		}
		return null; 
	}


	/**
	 * Finds the selected PropEditPart and return it
	 */
	public PropEditPart findSelectedPropEditPart(){
		
		// Same two-level search as findSelectedFigure, but over edit parts, reading each part's
		// selection from its figure.
		EditPart children = (EditPart)top.getChildren().get(0);
		List root_children = children.getChildren();
	
		int deep; 
		deep = root_children.size();
		for (int j = 0; j < deep; j++)
		{ 
			PropEditPart part = (PropEditPart)root_children.get(j);
			if (((PropFigure)part.getFigure()).Selected()) {
				return part;
			}
			
			List subfigures = part.getChildren();
			
			int deepdeep;
			deepdeep = subfigures.size();
			
			for(int i = 0; i < deepdeep; i++){
				
				PropEditPart subpart = (PropEditPart)subfigures.get(i);
				if(((PropFigure)subpart.getFigure()).Selected()) return subpart;
			}
		}
		return null;
	}

	/**
	 * @see com.ibm.etools.siteedit.style.editor.StyleEditDomain#getProject()
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * @see com.ibm.etools.siteedit.style.editor.StyleEditDomain#setOrgAttributes(StyleAttributes)
	 */
	public void setOrgAttributes(StyleAttributes sa) {
		orgAttr = sa;
	}

	/**
	 * @see com.ibm.etools.siteedit.style.editor.StyleEditDomain#getOrgAttributes()
	 */
	public StyleAttributes getOrgAttributes() {
		return orgAttr;
	}

	/**
	 * 
	 * @see com.ibm.etools.siteedit.style.editor.StyleEditDomain#getModel()
	 */
	public XMLModel getModel() {
		return model;
	}

	/**
	 * @see com.ibm.etools.siteedit.style.editor.StyleEditDomain#getDialogParent()
	 */
	public Shell  getDialogParent() {
		// Dialogs are parented to the shell holding the primary viewer; the result is null when
		// the viewer has no control yet.
		Control control = this.getPrimaryViewer().getControl();
		
		if (control != null) {
			return control.getShell();	
		} 				
		
		return null;
	}
		 
	public void installFileSynchronizer() {
		// Uninstalling any previous synchronizer first means repeated setInput calls leave just
		// one installed by this editor.
		uninstallFileSynchronizer();
		fileSynchronizer = new SiteFileSynchronizer();
		if(null != fileSynchronizer) {
			// The synchronizer receives this editor as its ISiteDesigner.
			fileSynchronizer.setSiteDesigner(this);
			fileSynchronizer.install();
		}		
	}
	
	public void uninstallFileSynchronizer() {
		if(null != fileSynchronizer) {
		    fileSynchronizer.uninstall();
		}
		fileSynchronizer = null;
	}

	public void handleResourceRemoved(IPath path) {		

		try {
			// The flag stays set through the close so that content events during it are ignored;
			// finally clears it on every exit, including early returns.
			this.handlingDeletedFile = true;
			
			if (!changedResourceIsMe(path)) {				
				return;
			}		
				
				// Without a site or page there is nothing to close.
				if ( (null == this.getEditorSite()) || 
					 (null == this.getEditorSite().getPage())) {   
					return;
				}
			
				// the edited file is gone, so close the editor
				this.getEditorSite().getPage().closeEditor(this, true);
		}
		finally {
			this.handlingDeletedFile = false;
		}
	}	
	
	public void handleContentReplaced(IPath path) {

		// Ignores events for other paths and events during a save or deletion. It also stops when
		// the editor is dirty and the user declines; otherwise it rebuilds the model and views and
		// flushes the stack so the editor reads as clean.
		IFileEditorInput input = (IFileEditorInput) this.getEditorInput();
		IFile file = input.getFile();	
		IPath editedPath = file.getLocation();
						
		if (!editedPath.equals(path)) {
			return;
		}		
				
		if (this.nowSaving || this.handlingDeletedFile) {			
			return;
		}
		
		// ask before discarding unsaved changes
		if (this.isDirty() && !this.confirmReload()) {
			return;
		}		
		
		this.reloadChanges(file);	

		// Set command stack in saved state  
		this.getCommandStack().flush();	
	}	   
	
	// Reloads the model from the file and rebuilds the views.
	private StructuredModel reloadChanges(IFile file) {				
		// A single-slot array holds the reloaded model; it stays null if reading or reloading
		// fails.
		final StructuredModel[] modelRef = new StructuredModel[1]; 
		
		modelRef[0] = null;
		
		try {	
				// reload data from new source.
				InputStream content = file.getContents(true);		    			
				try {
					// Reloads the existing structured model in place from the new content, so
					// this.model's document reflects the file.
					modelRef[0] = ((StructuredModel) this.model).reload(content);
					// update the UI style.
					{
					    // Rebuilds the theme and root from the reloaded document and pushes them
					    // into the old top part first. top is then replaced by a new part carrying
					    // the file and project, as in setInput.
					    styleModel = ThemeMaker.createTheme(this.model.getDocument());		
						styleModel.setDocument(this.model.getDocument());
				    	RootModel rootModel = new RootModel();
				    	rootModel.appendChild(styleModel);
				    	top.setModel(rootModel);
				    	top.refresh();
				    	
				    	// replace the top edit part
				    	{
				    		
				    	RootModel r = (RootModel) rootModel;
				    	
						top = new PropEditPart();
						((StyleDesignerEditPart)top).setModelPath(file);

						top.setModel(r);
						((StyleDesignerEditPart)top).setProject(project);
						getPrimaryViewer().setContents(top);

						// Refreshes the thumbnails and visuals of every part under the new top.
						this.updateView();
				    	
				    	}

					    // Update the OutlineViewer						
						treeContents.setModel(rootModel);
						// The outline keeps its part but takes the new root, and is refreshed in
						// place.
						treeContents.refresh();
					}
				}
				catch (IOException e) {
				}
			}
			catch (CoreException e) {
			}
			
			return modelRef[0];
	}		
	
	/**
	 * Asks the user whether to reload the file, replacing the content of the in-memory buffer
	 * @return boolean to indicate if in-memory should be replaced
	 */
	private boolean confirmReload() {
		// Display.getCurrent is null off the UI thread, so the default display is used instead.
		Display d = Display.getCurrent();
		if (d == null) {
			d = Display.getDefault();
		}

		// Title and text come from the message bundle; true means reload.
		return MessageDialog.openQuestion(
			d.getActiveShell(),
			MessageUtil.getString("ResourceReload.title"),
			MessageUtil.getString("ResourceReload.message"));
	}

	public void updateView() 
	{
		// Every descendant of the theme part regenerates and repaints its figure's thumbnail, then
		// the part refreshes.
		PropEditPart children = (PropEditPart)top.getChildren().get(0);				
		
		List allchildren = getAllchildren(children);
	
		for (int i = 0; i < allchildren.size(); i++)
		{
			PropEditPart child = (PropEditPart)allchildren.get(i);
		
			PropFigure figure = (PropFigure)child.getFigure();
			figure.setThumbnail();
			figure.repaint();
			child.refresh();		
		}
		
		// The theme part updates its own visuals only after all its descendants.
		children.updateVisuals();
	}
	
	public boolean isPropertySheetVisible()
    {
        return false;
    }
	
	public boolean changedResourceIsMe(IPath path) {

		IFileEditorInput input = (IFileEditorInput) this.getEditorInput();
		IFile file = input.getFile();	
		IPath editedPath = file.getLocation();		
		
		// Compares file-system locations; a null path or a file without a location counts as not
		// this file.
		if((null != path) && (null != editedPath) && editedPath.equals(path)) {		
			return true;
		}
		
		return false;
	}	
	
	/**
	 * Exposes the flag set by handleResourceRemoved; isNowSaving exposes the one set by doSave.
	 */
	public boolean isNowDeleting() {		
		return this.handlingDeletedFile;		
	}

	public boolean isNowSaving() {
		return this.nowSaving;
	}

}
