/*
 * Provides the spell-check action, which opens one modeless spelling dialog bound to whichever
 * workbench part can be adapted to a SpellCheckTarget. A static stub holds that dialog and is
 * shared by every instance of the action. The stub listens to part changes so that the dialog's
 * target follows the active part, and it tears itself down when the dialog's shell is disposed.
 * The action's enablement depends on an active adaptable part whose target reports that it can be
 * spell checked.
 */
package com.ibm.etools.spellcheck.internal;

import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckAction;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellChecker;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class SpellCheckActionImpl extends Action implements SpellCheckAction {
	private SpellChecker checker;
	/**
	 * Static, so at most one dialog stub exists at a time across all action instances.
	 */
	protected static SpellCheckDialogStub spellCheckDialogStub;
	
	/**
	 * Non-static inner class, so its update call re-evaluates the enclosing action's enablement.
	 */
	class SpellCheckDialogStub implements IPartListener, DisposeListener {
		private IWorkbenchPart part;
		private IWorkbenchPart previousPart;
		private SpellCheckTarget previousTarget;
		private IWorkbenchWindow window;
		private SpellCheckDialog dialog;
		public SpellCheckDialogStub(IWorkbenchPartSite site) {
			this.window = site.getWorkbenchWindow();
			
			dialog = new SpellCheckDialog(site.getShell(), getSpellChecker());
			// The dialog is created here but only opened by run, which lets its shell get a
			// dispose listener first.
			dialog.create();

			dialog.getShell().addDisposeListener(this);
			
			IPartService ps = window.getPartService();
			ps.addPartListener(this);
			// Synchronizes the dialog with the part that is already active, since the listener
			// only reports later changes.
			partActivated(ps.getActivePart());
		}
		public SpellCheckDialog getDialog() {
			return dialog;
		}
		
		public void partActivated(IWorkbenchPart part) {
			SpellCheckTarget target = (part != null) ? (SpellCheckTarget)part.getAdapter(SpellCheckTarget.class) : null;
			
			previousPart = this.part;
			// The remembered part is kept only when it adapts to a target, so partClosed only
			// reacts to closing a part the dialog could be checking.
			this.part = (target != null) ? part : null;
			// When the target is unchanged, the dialog is not updated again.
			if (previousTarget == target) return;
			
			
			previousTarget = target; 
			if (dialog != null) {
				dialog.updateTarget(target);
				update();
			}
		}
		public void partBroughtToTop(IWorkbenchPart part) {}
		public void partClosed(IWorkbenchPart part) {
			if (part == previousPart) {
				previousPart = null;
				previousTarget = null;
			}
			if (part == this.part) {
				// Passing null clears the dialog's target and disables the action.
				partActivated(null);
			}
		}
		public void partDeactivated(IWorkbenchPart part) {}
		public void partOpened(IWorkbenchPart part) {}
		
		public void widgetDisposed(DisposeEvent event) {
			// The static field is cleared only when it still points to this stub; run sets it to
			// null before closing a dialog it replaces.
			if (spellCheckDialogStub == this) {
				spellCheckDialogStub = null;
			}
			if (window != null) {
				IPartService ps = window.getPartService();
				ps.removePartListener(this);
				window = null;
			}
			dialog = null;
			part = previousPart = null;
			previousTarget = null;
		}
	}
	
	public SpellCheckActionImpl() {
		super();

		setId("com.ibm.etools.spellcheck");
		setActionDefinitionId("com.ibm.etools.spellcheck");		
		setText(Messages._UI__Spell_Check___);
		setToolTipText(Messages._UI_Spell_Check);
		setImageDescriptor(ImageDescriptorUtil.createFullETool16ImageDescriptor("spellcheck.gif")); //$NON-NLS-1$
		setHoverImageDescriptor(ImageDescriptorUtil.createFullCTool16ImageDescriptor("spellcheck.gif"));//$NON-NLS-1$
		setDisabledImageDescriptor(ImageDescriptorUtil.createFullDTool16ImageDescriptor("spellcheck.gif"));//$NON-NLS-1$
	}

	private SpellChecker getSpellChecker() {
		if (checker == null) {
			// The singleton is cached on first use; it may still be null, which update treats as
			// disabled.
			checker = JFrostSpellChecker.getInstance();
		}
		
		return checker;
	}
	
	private IWorkbenchPart getActiveWorkbenchPart() {
		IWorkbench wb = PlatformUI.getWorkbench();
		if (wb == null) return null;
		IWorkbenchWindow ww = wb.getActiveWorkbenchWindow();
		if (ww == null) return null;
		IWorkbenchPage wp = ww.getActivePage();
		if (wp == null) return null;
		return wp.getActivePart();
	}
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		// Refreshes enablement first so that a stale enabled state cannot open the dialog.
		update();
		if (!isEnabled()) return;

		IWorkbenchPart part = getActiveWorkbenchPart();
		if (part == null) return;

		if (spellCheckDialogStub != null) {
			Shell shell = part.getSite().getShell();
			SpellCheckDialog dialog = spellCheckDialogStub.getDialog();
			// A dialog parented to another window's shell is closed and replaced, so the dialog
			// always belongs to the active part's window.
			if (dialog != null && shell != dialog.getParentShell()) {
				spellCheckDialogStub = null;
				dialog.close();
			}
		}
			
		if (spellCheckDialogStub == null) {
			spellCheckDialogStub = new SpellCheckDialogStub(part.getSite());
		}
		
		SpellCheckTarget target = (SpellCheckTarget)part.getAdapter(SpellCheckTarget.class);
		SpellCheckDialog dialog = spellCheckDialogStub.getDialog();
		// Retargets even an existing dialog, because the stub's listener skips the update when the
		// target looks unchanged.
		dialog.updateTarget(target);
		dialog.open();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckAction#update()
	 */	
	public void update() {
		IWorkbenchPart part = getActiveWorkbenchPart();
		if (part == null) {
			setEnabled(false);
			return;
		}
		
		SpellCheckTarget target = (SpellCheckTarget)part.getAdapter(SpellCheckTarget.class);
		if (target == null) {
			setEnabled(false);
			return;
		}
		
		SpellChecker chk = getSpellChecker();
		// The checker is attached to the target on every update, before the target is asked
		// whether it can perform a spell check.
		target.setSpellChecker(chk);
		
		setEnabled((chk != null) && target.canPerformSpellCheck());
	}
}
