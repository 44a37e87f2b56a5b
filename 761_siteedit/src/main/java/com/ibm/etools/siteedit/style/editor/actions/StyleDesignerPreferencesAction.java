/*
 * A selection-driven action that opens a StyleAttributesDialog for the selected style component
 * and records the dialog's edits as undoable PreferencesCommands. selectionChanged enables it only
 * for a single selected edit part whose model is a StyleComponent other than a navigation or theme
 * model. run first calls validateState to confirm that the model's file can be edited, then opens
 * the dialog, replacing any dialog the active StyleEditorPart holds for a different component.
 * Listeners on the dialog share the fields dlg and org_obj with run: dispose clears them, and each
 * non-empty change to checkText builds and executes a command.
 */
package com.ibm.etools.siteedit.style.editor.actions;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.common.command.CommandStack;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPartViewer;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.gef.ui.actions.SelectionAction;
import com.ibm.etools.siteedit.style.commands.PreferencesCommand;
import com.ibm.etools.siteedit.style.edit.PropEditPart;
import com.ibm.etools.siteedit.style.edit.StyleTreeEditPart;
import com.ibm.etools.siteedit.style.editor.StyleEditDomain;
import com.ibm.etools.siteedit.style.editor.StyleEditorPart;
import com.ibm.etools.siteedit.style.figures.PropFigure;
import com.ibm.etools.siteedit.style.model.NavigationModel;
import com.ibm.etools.siteedit.style.model.StyleComponent;
import com.ibm.etools.siteedit.style.model.ThemeModel;
import com.ibm.etools.siteedit.style.util.MessageUtil;
import com.ibm.etools.siteedit.style.util.StyleAttributes;
import com.ibm.etools.siteedit.style.util.StyleAttributesDialog;
import com.ibm.etools.siteedit.style.util.StyleUtility;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

public class StyleDesignerPreferencesAction extends SelectionAction {
	/**
	 * Uses the same id as the action; getCommand sends it to every selected part.
	 */
	Request request;
	/**
	 * Dialog opened by the latest run; the dispose listener sets it back to null, and the modify
	 * listener reads it.
	 */
	private StyleAttributesDialog dlg = null;
	private PreferencesCommand cmd = null; 
	/**
	 * Component the open dialog edits; its attributes are snapshotted again after the dialog
	 * opens.
	 */
	private StyleComponent org_obj = null;

	public StyleDesignerPreferencesAction(IEditorPart editor) {
		super(editor);
		this.request = new Request( "edit.preferences");

		setId(ActionConstants.PREFERENCES);
		setText(MessageUtil.getString("Menu.edit_attributes.text")); //$NON-NLS-1$
		setToolTipText(MessageUtil.getString("Menu.edit_attributes")); //$NON-NLS-1$

		setEnabled(true);
    }
    
	/**
	 * Gathers each selected part's answer to request into one CompoundCommand, so an empty
	 * selection yields an empty compound.
	 */
	private Command getCommand() {
		List selectedObjects = getSelectedObjects();
		CompoundCommand compoundCmd = new CompoundCommand();
		for ( int i = 0; i < selectedObjects.size(); i++ )         {
	        EditPart part = (EditPart)selectedObjects.get(i);
	        compoundCmd.add( part.getCommand(request));
		}	
		return compoundCmd;
	}
    
	protected CommandStack getCommandStack()
	{
		// Requires a non-empty selection whose first element is an EditPart; the stack comes from
		// the edit domain of the viewer that shows that part.
		return ((EditPart) getSelectedObjects().get(0)).getRoot().getViewer().getEditDomain().getCommandStack();
	}
	public void run() {
		
		// A model that is missing, outside the workspace or refused by validateEdit stops the
		// action before any dialog appears.
		if (!validateState()) {
			return;
		}

		Object obj = null;
		// Only the first selected object counts; selectionChanged enables the action for single
		// selections only.
		Object model = getSelectedObjects().get(0);
		if (model instanceof EditPart) {
			EditPart part = (EditPart) model;
			if ( part == null ) return;
			obj = part.getModel();
		}
		else if (model instanceof StyleTreeEditPart) {
			StyleTreeEditPart part = 
				(StyleTreeEditPart)model;
			if ( part == null ) return;
			obj = part.getModel();
		}
		StyleComponent element   = null;
		if (obj instanceof StyleComponent)
			element = (StyleComponent)obj;

		cmd = null; 
		StyleAttributes orgAdata = null; 
		// Theme models never get a dialog, matching their exclusion in isAllPageModel.
		if (element instanceof ThemeModel) return;
		
		if (element  != null)
		{
			Display display = Display.getCurrent();			
			// Display.getCurrent is null off a UI thread, so the default display is used instead.
			if (display == null) display = Display.getDefault();
			Shell theActiveShell = display.getActiveShell();

			String tagname = StyleUtility.getTagname(obj);
			String displayname = StyleUtility.getDisplayname(obj);
			
			IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor(); 
			
			if (part instanceof StyleEditorPart) { 
				StyleAttributesDialog dialog = ((StyleEditorPart) part).getDialog(); 

				if ( dialog != null ) {
					// Display names are compared, so a component whose name matches the open
					// dialog's model leaves that dialog as it is. Otherwise the old dialog's
					// position is handed to the editor, the dialog is closed, and the editor's
					// reference is cleared.
					if (StyleUtility.getDisplayname(dialog.getModel()).equals(displayname))
						return;
					Shell shell = dialog.getShell();
					Point pos = shell.getLocation();
					((StyleEditorPart) part).setDialogPosition(pos); 
					dialog.close(); 
					((StyleEditorPart) part).setDialog( null);
					// Re-read after clearing, so the following null check decides whether a new
					// dialog opens.
					dialog = ((StyleEditorPart) part).getDialog();
				}
				if ( dialog == null ) { 
					dlg = new StyleAttributesDialog(theActiveShell,
					tagname, displayname );
					if ( dlg != null ) {
						//get the workbenchpart to be able to pass the attributes
						//when opening attributes dialog
						IEditorPart activePart = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor(); 
						if ( activePart instanceof StyleEditorPart)
						{
							// First snapshot of the component's attributes, stored in the editor
							// as the original attributes.
							orgAdata = new StyleAttributes(element);
							((StyleEditorPart) activePart).setOrgAttributes( orgAdata );
						}
						IProject project = getProject();
						PropFigure figure = getFigure();
						dlg.setModel( element );
						org_obj = element; 
						dlg.setProject( project ); 
						// figure comes from getFigure, which is non-null only when a
						// StyleEditorPart is the active editor.
						dlg.setStyleFilename( figure.getStyleFilename() );
						dlg.setCssFilename( figure.getCssFilename() ); 
						dlg.setFigure( figure ); 

						dlg.open();
						if ( part instanceof StyleEditorPart)
						{
							// Snapshot taken again from org_obj after open returns, replacing the
							// first one; the modify listener uses this value as the undo state.
							orgAdata = new StyleAttributes(org_obj);
							((StyleEditorPart) part).setOrgAttributes( orgAdata );
						}
						((StyleEditorPart) part).setDialog( dlg);

						// On dispose, dlg and org_obj are cleared and the now-null dlg is passed
						// to the active StyleEditorPart, so the editor drops the closed dialog and
						// the next run opens a new one.
						dlg.getShell().addDisposeListener( new DisposeListener() {
						public void widgetDisposed( DisposeEvent e) {
							if (dlg != null ) dlg = null;
							if (org_obj != null) org_obj = null;
								IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor(); 
								if (part instanceof StyleEditorPart)  
									((StyleEditorPart) part).setDialog(  dlg);
						}
						});
						dlg.checkText.addModifyListener( new ModifyListener() {
						public void modifyText( ModifyEvent e) { 
							// checkText serves as a signal: each non-empty change produces and
							// executes its own command, and a change that empties it does nothing.
							if ( dlg.checkText.getText().length() != 0 ) {
								cmd = new  PreferencesCommand();
								// Uses the selection current at the time of the change, not
								// org_obj; the first selected object must be an EditPart whose
								// model is a StyleComponent, or the casts throw.
								EditPart part = (EditPart)getSelectedObjects().get(0);
								Object model = part.getModel();
								IEditorPart editPart = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
								if (editPart instanceof StyleEditorPart)
								{
									// Undo restores the snapshot held by the editor, and redo
									// reapplies the attributes read from the model at the moment
									// of the change.
									cmd.setAttributes(((StyleEditorPart) editPart).getOrgAttributes());
									cmd.setAttributesForRedo(new StyleAttributes(model ));  
								}
								cmd.setTitle(((StyleComponent)model).getTitle()); 
								cmd.setElement( ( StyleComponent)model);
								cmd.setFigure(getFigure());
								cmd.setCssFilename(getFigure().getCssFilename());
								cmd.setStyleFilename(getFigure().getStyleFilename());
								IProject project = getProject();
								if ( project != null ) {
									cmd.setProject(project);
								}
								execute( cmd );
								
								// After execution, a PropEditPart is selected again in its viewer;
								// if its root has no viewer, reselection is skipped.
								if (part instanceof PropEditPart)
								{
									EditPartViewer viewer = part.getRoot().getViewer();
									if (viewer==null)return;
									viewer.select(part);
								}
							}
						}
						});
					}
				}
			}
		}
	}

	/**
	 * Lets callers push a PreferencesCommand they built themselves through the same execute path
	 * as the dialog's commands.
	 */
	public void commandExecute( PreferencesCommand cmd ) {
		execute(cmd);
	} 
	
    private boolean canPerformAction(ISelection selection)
    {
        boolean result = false;
        if (!(selection instanceof StructuredSelection))
            return result;

        StructuredSelection sel = (StructuredSelection) selection;
        // Example: two selected parts give size 2, so the action stays disabled even if both are
        // valid style components.
        if (sel.size() != 1)
            return result;

		//the selected edit part must hold a style component that is neither a navigation nor a theme model
		result = isAllPageModel(sel);

        return result;
    }
    
	//all the edit parts must hold a style component that is neither a navigation nor a theme model
	private boolean isAllPageModel(StructuredSelection sel)
	{
		// Stops at the first element that fails. PropEditPart and StyleTreeEditPart are checked
		// the same way, and any other selected object fails. A null model fails the instanceof
		// test, and an empty selection returns true.
		Iterator it = sel.iterator();
		boolean result = true;
		while (it.hasNext())
		{
			Object o = it.next();
			if (o instanceof PropEditPart) {
				PropEditPart ep = (PropEditPart)o;
				StyleComponent bc = (StyleComponent)ep.getModel();
				if (!(bc instanceof StyleComponent))
				{
					result = false;
					break;
				}
				else if (bc instanceof NavigationModel) {
					result = false;
					break;
				}
				else if (bc instanceof ThemeModel) {
					result = false;
					break;
				}
			}
			else if (o instanceof StyleTreeEditPart) {
				StyleTreeEditPart ep = (StyleTreeEditPart)o;
				StyleComponent bc = (StyleComponent)ep.getModel();
				if (!(bc instanceof StyleComponent))
				{
					result = false;
					break;
				}
				else if (bc instanceof NavigationModel) {
					result = false;
					break;
				}
				else if (bc instanceof ThemeModel) {
					result = false;
					break;
				}
			} 
			else{
				result = false;
				break;
			} 
		}
		return result;		
	}
	    

    public void selectionChanged(IWorkbenchPart part, ISelection selection)
    {
        super.selectionChanged(part, selection);
        // Recomputed on every selection change, which replaces the setEnabled(true) from the
        // constructor.
        setEnabled(canPerformAction(selection));

    }

	/**
	 * Null unless the active editor is a StyleEditorPart; the modify listener passes a project to
	 * the command only when one is found.
	 */
	public IProject getProject() {
		IProject project = null;
		IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor(); 
		if ( part instanceof StyleEditorPart ) {
			project = ((StyleEditorPart)part).getProject();
		}
		return project;
	}

	public PropFigure getFigure() {
		IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor(); 
		if ( part instanceof StyleEditorPart ) {
			return ((StyleEditorPart)part).findSelectedFigure();
		}
		return null;
	}
	//checks that the model's file may be edited, asking the workspace when it is read-only
	protected boolean validateState() {
		// Stays false unless the domain's model has a non-empty base location that maps to a
		// workspace file. A writable file passes at once, and a read-only one is put to the
		// workspace's validateEdit with the domain's dialog parent.
		boolean result = false;
		XMLModel baseModel = getActiveModel();
		if (baseModel != null)
		{
			String location = ((StructuredModel)baseModel).getBaseLocation();
			if (location!= null && location.length() > 0)
			{
				IPath path = new Path(location);
				IWorkspace workspace = ResourcesPlugin.getWorkspace();
				IFile file = workspace.getRoot().getFileForLocation(path);
				if (file != null)
				{
					if (!file.isReadOnly()) {
						result = true;
					}
					else
					{
						StyleEditDomain domain = getDomain();
						if (domain != null)
						{
							// Disk time and modification stamp are taken before and after
							// validateEdit to see whether granting the edit changed the file. If
							// the disk time changed and the model has no unsaved edits, the
							// resource is refreshed. Any change then returns false, so the user
							// must run the action again. Example: timestamp1 1000 and timestamp2
							// 2000 lead to a refresh and a false result.
							long timestamp1 = path.toFile().lastModified();
							long modification1  = file.getModificationStamp();
							IStatus status = workspace.validateEdit(new IFile[] {file}, domain.getDialogParent());
							result = status.isOK();							
							if (result) {
								long timestamp2 = path.toFile().lastModified();
								long modification2  = file.getModificationStamp();
								if (timestamp1 != timestamp2 && !((StructuredModel)baseModel).isDirty())
								{
									try
									{
										file.refreshLocal(IFile.DEPTH_ONE, null);
									}
									catch (CoreException e )
									{
									}
								}
								if ( timestamp1 != timestamp2 || modification1 != modification2 ) {
									return false;
								}
							}
						}
					}
				}
			}
		}
		return result;
	}
	protected final StyleEditDomain getDomain()
	{
		try
		{
			// Any exception on this path yields null: no active window or page, a null editor, or
			// an editor that is not IAdaptable.
			return (StyleEditDomain)((IAdaptable)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor()).getAdapter(StyleEditDomain.class);
		}
		catch (Exception e){			
			return null;
		}
	}
	/**
	 * Null when there is no domain, which makes validateState return false.
	 */
	protected XMLModel getActiveModel()
	{
		XMLModel model = null;
		StyleEditDomain domain = getDomain();
		if (domain != null)
			model = domain.getModel();
		return model;
	}
}
