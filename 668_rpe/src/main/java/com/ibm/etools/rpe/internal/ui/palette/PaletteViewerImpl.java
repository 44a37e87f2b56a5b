package com.ibm.etools.rpe.internal.ui.palette;

import com.ibm.etools.palette.model.PaletteItemDataImpl;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteHandler;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteTarget;
import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webedit.palette.Feedback;
import com.ibm.etools.webedit.palette.HTMLPaletteViewer;
import com.ibm.etools.webedit.palette.PaletteItemInfoRegistry;
import com.ibm.etools.webedit.palette.PaletteRootLoadListener;
import com.ibm.etools.webedit.palette.PaletteRootLoadNotifier;
import com.ibm.etools.webedit.palette.ResourceHandler;
import com.ibm.etools.webedit.palette.customize.HTMLPaletteViewerPreferences;
import com.ibm.etools.webedit.palette.model.PaletteCategory;
import com.ibm.etools.webedit.palette.model.PaletteItem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.Clickable;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Tool;
import org.eclipse.gef.internal.ui.palette.PaletteSelectionTool;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.ui.palette.PaletteCustomizer;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.palette.PaletteViewerPreferences;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

/** 
 * Palette viewer of the RichPageEditor palette page.
 */
class PaletteViewerImpl extends PaletteViewer implements HTMLPaletteViewer, HTMLPaletteHandler, PaletteRootLoadNotifier {
	/** this class is a runnable used with a Display. It resets the state of the palette */
	private class DeselectTimer implements Runnable {
		EditPart part;

		public DeselectTimer(EditPart p) {
			part = p;
		}

		public void run() {
			PaletteViewerImpl.this.deselect(part);
		}
	}

	/** delay in milliseconds before an entry is deselected */
	private int deselectTimerValue = 1000;

	private boolean contentsCreated;

	private HTMLPaletteTarget paletteTarget;
	private boolean isGTK;
	private boolean lockCreation;
	private EditPart lockedPart;
	
	protected PaletteRoot myRoot = null;
	
	protected HTMLEditDomain editDomain = null;
	// project of the edit domain, set when the contents are created
	private IProject project = null;

	private List<PaletteRootLoadListener> paletteRootLoadListeners = new ArrayList<PaletteRootLoadListener>();
	
	public PaletteViewerImpl(HTMLEditDomain editDomain) {
		super();
		// The base viewer's own edit domain gets a palette selection tool as default and active
		// tool.
		EditDomain domain = getEditDomain();
		if (domain != null) {
			domain.setDefaultTool(new PaletteSelectionTool());
			Tool tool = domain.getDefaultTool();
			if (tool != null) {
				domain.setActiveTool(tool);
			}
		}
		isGTK = false;
		String platform = SWT.getPlatform();
		// Creation locking and the locked part take effect only on GTK; on other platforms
		// setCreationLock does nothing and getLockedPart returns null.
		if (platform != null && platform.equalsIgnoreCase("gtk")) //$NON-NLS-1$
			isGTK = true;
		
		this.editDomain = editDomain; 
	}
	
	void setPaletteTarget(HTMLPaletteTarget t) {
		paletteTarget = t;
	}
	
	public HTMLPaletteTarget getPaletteTarget() {
		return paletteTarget;
	}
	
	/** 
	 * All selected edit parts are decorated such that they do not appear selected any longer,
	 * then the active tool is cleared.
	 */
	public void deselectAllEntries() {
		List selected = getSelectedEditParts();
		if (selected != null) {
			int max = selected.size();
			for (int i = 0; i < max; i++) {
				Object obj = selected.get(i);
				if (obj instanceof GraphicalEditPart) {
					IFigure fig = ((GraphicalEditPart) obj).getFigure();
					if (fig instanceof Clickable) {
						((Clickable) fig).getModel().setArmed(false);
						((Clickable)fig).getModel().setPressed(false);
						((Clickable)fig).getModel().setSelected(false);
					}
				}
			}
		}
		setActiveTool(null);
	}
	
	/** 
	 * A single edit part is decorated such that it does not appear selected any longer.
	 * If its model is the active tool, the active tool is cleared.
	 */
	public void deselect(EditPart part) {
		if (part instanceof GraphicalEditPart) {
			IFigure fig = ((GraphicalEditPart) part).getFigure();
			if (fig instanceof Clickable) {
				((Clickable) fig).getModel().setArmed(false);
				((Clickable) fig).getModel().setPressed(false);
				((Clickable) fig).getModel().setSelected(false);
			}
		}
		if (part != null) {
			Object obj = part.getModel();
			ToolEntry entry = super.getActiveTool();
			if ((obj != null) && (entry != null)) {
				if (obj.equals(entry))
					setActiveTool(null);
			}
		}
	}
	
	/** 
	 * Set the selected edit parts such that they appear selected and opaque.
	 */
	public void setOpaqueActiveEntry() {
		List selected = getSelectedEditParts();
		if (selected != null) {
			int max = selected.size();
			for (int i = 0; i < max; i++) {
				Object obj = selected.get(i);
				if (obj instanceof GraphicalEditPart) {
					IFigure fig = ((GraphicalEditPart) obj).getFigure();
					if (fig instanceof Clickable) {
						((Clickable) fig).setSelected(true);
						fig.setOpaque(true);
					}
				}
			}
		}
	}
		
	/**
	 * Check the feedback of the selected item to see whether it may be activated.
	 * If not, the entry is deselected after a delay and, depending on the feedback,
	 * a message is shown.
	 * 
	 * @return true if the item may be activated
	 */
	public boolean checkActivation() {
		PaletteItemDataImpl tag = getSelectedItem();
		if (tag != null) {
			Feedback f = tag.getFeedback(); 
			if (f != null) {
				// Activation feedback 1 rejects silently, 2 rejects with a message; any other
				// value allows activation. In both rejecting cases the focused entry is deselected
				// after deselectTimerValue milliseconds, 1000 by default.
				switch( f.getActivationFreedback() ) {
					case 1:
						setDeselectTimer(getFocusEditPart());
						return false;
					case 2:
						setDeselectTimer(getFocusEditPart());
						showMessageBox(f.getDisabledMessage());
						return false;
					default:
						break;
				}
			}
		}
		return true;
	}
	
	/**
	 * Get the currently selected palette entry.
	 * 
	 * @return Returns a PaletteItemDataImpl
	 */
	private PaletteItemDataImpl getSelectedItem() {
		List items = getSelectedEditParts();
		if (items != null) {
			int max = items.size();
			for (int i = 0; i < max; i++) {
				Object obj = items.get(i);
				if (obj instanceof EditPart) {
					EditPart part = (EditPart) obj;
					obj = part.getModel();
					if (obj instanceof PaletteItem) {
						obj = ((PaletteItem) obj).getTemplate();
						if (obj instanceof PaletteItemDataImpl) 
							return (PaletteItemDataImpl) obj;
					}
				}
			}
		}
		return null;
	}

	private EditPart getSelectedPart() {
		List items = getSelectedEditParts();
		if (items != null) {
			int max = items.size();
			for (int i = 0; i < max; i++) {
				Object obj = items.get(i);
				if (obj instanceof EditPart) {
					EditPart part = (EditPart) obj;
					obj = part.getModel();
					if (obj instanceof PaletteItem)
						return part;
				}
			}
		}
		return null;
	}

	/** 
	 * Display a warning message box. A default message is used if none is provided.
	 * 
	 * @param message optional message to display in the box
	 */
	private void showMessageBox(String message) {
		// An empty or null message falls back to the default text; the dialog is shown only on a
		// UI thread with an active shell.
		if (message == null || message.length() <= 0)
			message = ResourceHandler._UI_Selected_item_can_not_be_inserted__1;
		Display display = Display.getCurrent();
		if (display != null) {
			Shell shell = display.getActiveShell();
			if (shell != null)
				MessageDialog.openWarning(shell, ResourceHandler._UI_Not_allowed_2, message);
		}
	}
	
	/**
	 * Set a timer so that the specified entry is deselected after a delay.
	 * 
	 * @param part editpart to deselect
	 */
	private void setDeselectTimer(EditPart part) {
		if (part != null) {
			Display display = Display.getCurrent(); 
			if (display != null)
				display.timerExec(deselectTimerValue, new DeselectTimer(part));
		}			
	}
	
	/**
	 * Check whether the selected item differs from the template of the active tool entry.
	 * 
	 * @return boolean true if the selection is changing
	 */
	public boolean isSelectionChanged() {
		PaletteItemDataImpl tag = getSelectedItem();
		if (tag != null) {
			ToolEntry entry = super.getActiveTool();
			// The selection is unchanged only when the active tool is a palette item with an equal
			// template; no selected item counts as changed.
			if (entry instanceof PaletteItem && tag.equals(((PaletteItem) entry).getTemplate()))
				return false;
		}
		return true;
	}

	/**
	 * Set the specified tool entry as the currently active tool.
	 * Clearing is ignored while creation is locked, drop-only items are deselected
	 * instead, and palette items are only set if their activation check succeeds.
	 * 
	 * @param newMode the new tool entry to set as active
	 */
	public void setActiveTool(ToolEntry newMode) {
		
		// While creation is locked, clearing the active tool is ignored, so the locked entry stays
		// active until the lock is released.
		if (newMode == null && lockCreation) return;
		
		if (newMode instanceof PaletteItem) {
			// Drop-only items can only be dragged; clicking them deselects the focused entry and
			// leaves the active tool as it was.
			if (((PaletteItem) newMode).isDropOnly()) {
				deselect(getFocusEditPart());
				return;
			}
			((PaletteItem) newMode).setViewer(this);
			((PaletteItem) newMode).setTarget(paletteTarget);
			if (!checkActivation())
				return;
		}
		super.setActiveTool(newMode);
	}	
	
	/**
	 * Run the action of the specified entry unless the palette target delegates it.
	 * 
	 * @param entry the entry whose action is going to be run
	 * @return boolean true if the tool was executed, false otherwise
	 */
	private boolean invokeQuickAction(PaletteItem entry) {
		boolean done = false;
		String idItem = entry.getId();

		String idCategory = null;
		PaletteCategory cat = entry.getCategory();
		if (cat != null) {
			idCategory = cat.getId();
		} 

		// The action runs locally only when no target is set or the target declines to delegate
		// this category and item; otherwise nothing runs and false is returned.
		if (paletteTarget == null || !paletteTarget.shouldDelegateAction(idCategory, idItem)) {
			EditPart part = getFocusEditPart();
			PaletteItemDataImpl d = (PaletteItemDataImpl) entry.getTemplate();
			if (d != null) {
				IAction action = d.getAction();
				if (action != null) {
					// The template is registered with no location while the action runs, then
					// removed.
					PaletteItemInfoRegistry.getInstance().put(action,d,null,null,true);
					action.run();
					PaletteItemInfoRegistry.getInstance().remove(action);
				}
			}
			// The focus part is captured before the action runs, so the entry that was focused
			// then is deselected.
			deselect(part);
			done = true;
		}
		return done;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.palette.HTMLPaletteViewer#invokeQuickAction()
	 */
	public boolean invokeQuickAction() {
		ToolEntry entry = this.getActiveTool();
		if (entry instanceof PaletteItem) {
			if (invokeQuickAction((PaletteItem) entry))
				return true;
		}
		return false;
	}
	
	
	public void setCreationLock(boolean lockCreation) {
		if (isGTK) {
			if (this.lockCreation != lockCreation) {
				this.lockCreation = lockCreation;
				if (lockCreation) 
					lockedPart = getSelectedPart();
				else {
					// On unlock, the entry selected when the lock was taken is deselected and
					// forgotten.
					deselect(lockedPart);
					lockedPart = null;
				}
			}
		}
	}
	
	EditPart getLockedPart() {
		if (isGTK)
			return lockedPart;
		else
			return null;
	}
	
	/** 
	 * This method has been overridden to inject the PaletteRoot into the 
	 * HTMLPaletteViewerPreferences object if a custom preferences object is in use.
	 */
	public void setPaletteRoot(PaletteRoot root) {
		// The root is kept so preferences set later can still receive it.
		myRoot = root;
		
		PaletteViewerPreferences prefs = getPaletteViewerPreferences();
		if (prefs instanceof HTMLPaletteViewerPreferences) {
			((HTMLPaletteViewerPreferences) prefs).setHTMLPaletteViewer(this);
			((HTMLPaletteViewerPreferences) prefs).setPaletteRoot(root);
		}
		super.setPaletteRoot(root);
	}
	
	public void setPaletteViewerPreferences(PaletteViewerPreferences p) {
		super.setPaletteViewerPreferences(p);
		if (p instanceof HTMLPaletteViewerPreferences) {
			((HTMLPaletteViewerPreferences) p).setPaletteRoot(myRoot);	
			if (getCustomizer() != null ) {
					((RPEPaletteCustomizer) getCustomizer()).setPreferences((HTMLPaletteViewerPreferences) p);
			}
		}
	}
	
	public void setCustomizer(PaletteCustomizer customizer) {
		super.setCustomizer(customizer);
		if (customizer instanceof RPEPaletteCustomizer && getPaletteViewerPreferences() instanceof HTMLPaletteViewerPreferences) {
			((RPEPaletteCustomizer) customizer).setPreferences((HTMLPaletteViewerPreferences) getPaletteViewerPreferences());
		}
	}
	
	/**
	 * Get the current context of the palette.
	 * 
	 * @return the context or null if a new HTMLPaletteViewerPreferences object is not in use.
	 */
	public String getContext() { 
		PaletteViewerPreferences prefs = getPaletteViewerPreferences();
		if (prefs instanceof HTMLPaletteViewerPreferences) 
			return ((HTMLPaletteViewerPreferences) prefs).getContext();
		return null;
	}
	
	/**
	 * Set a new context into the palette.
	 * 
	 * @return true if the context was accepted (a new HTMLPaletteViewerPreferences object is in use), false otherwise.
	 */
	public boolean setContext(String newContext) {
		PaletteViewerPreferences prefs = getPaletteViewerPreferences();
		if (prefs instanceof HTMLPaletteViewerPreferences) { 
			((HTMLPaletteViewerPreferences) prefs).setContext(newContext);
			return true;
		}
		return false;
	}
	
	private void createContents() {
		if (!contentsCreated) {
			// Double-checked under a class-wide lock so contents and the loader thread are created
			// at most once per viewer.
			synchronized (PaletteViewerImpl.class) {
				// check again inside the lock
				if (!contentsCreated) {
					contentsCreated = true;
					
					HTMLEditDomain domain = getHtmlEditDomain();
					// set the project of this instance
					this.project = ProjectUtil.getProjectForEditDomain(domain);
					
					addDragSourceListener(new HTMLPaletteTransferDragSourceListener(this));
					
					// load the palette entries on a background thread
					new PaletteLoaderThread(true, true).start();
				}
			}
		}
	}
	
	/*
	 * This thread is used to load/refresh the palette asynchronously
	 */
	private class PaletteLoaderThread extends Thread{
		private boolean rebuildPluginXmls;
		private boolean updateControl;
		
		public PaletteLoaderThread(boolean rebuildPluginXmls, boolean updateControl){
			this.rebuildPluginXmls = rebuildPluginXmls;
			this.updateControl = updateControl;
		}
		
		public void run(){
			// load the palette entries from the plugin.xml file(s)
			final PaletteRoot root = DynamicPaletteLoader.createPaletteRoot(getHtmlEditDomain(), rebuildPluginXmls);
			// The loaded root is applied on the UI thread, which blocks the loader until done; the
			// control is checked again there because it may have been disposed while loading.
			PaletteViewerImpl.this.getControl().getDisplay().syncExec(new Runnable(){
				public void run(){
					// ensure palette UI is still there and ready to receive
					// a new model
					if (getControl() != null && !getControl().isDisposed()){
						setPaletteRoot(root);
						if(updateControl)
							getControl().update();
						// Listeners are notified only after a root was actually installed, in
						// registration order.
						notifyPaletteRootLoadCompleted();
					}
				}
			});
		}
	}
	
	/**
	 * Create the contents of the viewer if they have not been created yet.
	 * 
	 * @param synchronous not used
	 */
	void initialize(boolean synchronous) {
		createContents();
	}	

	protected void handleFocusGained(FocusEvent e) {
		// Contents are created on first focus if initialize was never called.
		if (!contentsCreated)
			initialize(true);
		super.handleFocusGained(e);
	}
	
	public IEditorInput getContributingEditorInput() {
		IWorkbenchPart part = editDomain.getEditorSite().getPart();
		if (part instanceof IEditorPart) 
			return ((IEditorPart) part).getEditorInput();
		return null;
	}
	
	public HTMLEditDomain getHtmlEditDomain() {
		return editDomain;
	}
	
	protected void handleDispose(DisposeEvent event) {
		super.handleDispose(event);
	}
	
	/*
	 * (non-Javadoc)
	 * Reloads the palette model on a background thread without rebuilding
	 * the plugin xml models, then updates the UI.
	 */
	public void refresh(){
		new PaletteLoaderThread(false, false).start();
	}
	
	public void refresh(boolean rebuildPluginXMLs){
		// reload the palette model on a background thread
		new PaletteLoaderThread(rebuildPluginXMLs, false).start();
	}
	/** 
	 * Creates an RPEPaletteCustomizerDialog.
	 */

	public RPEPaletteCustomizerDialog getCustomizerDialog() {
		return new RPEPaletteCustomizerDialog(getControl().getShell(), getCustomizer(), getPaletteRoot());
	}
	
	public IProject getProject() {
		return project;
	}
	
	/**
	 * Clean up the palette instance by releasing its references.
	 */
	public void dispose(){
		editDomain = null;
		paletteTarget = null;
		project = null;
		myRoot = null;
		lockedPart = null;
	}
	
	public void addListener(PaletteRootLoadListener listener) {
		// Duplicate registrations are ignored, so each listener is notified once per load.
		if (!paletteRootLoadListeners.contains(listener))
			paletteRootLoadListeners.add(listener);
	}
	
	public void removeListener(PaletteRootLoadListener listener) {
		if (paletteRootLoadListeners.contains(listener))
			paletteRootLoadListeners.remove(listener);
	}
	
	public void notifyPaletteRootLoadCompleted() {
		for (int i = 0; i < paletteRootLoadListeners.size(); i++)
			paletteRootLoadListeners.get(i).paletteRootLoaded(this);
	}
}
