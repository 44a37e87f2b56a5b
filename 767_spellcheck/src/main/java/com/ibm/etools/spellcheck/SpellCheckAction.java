package com.ibm.etools.spellcheck;

import com.ibm.etools.spellcheck.internal.ImageDescriptorUtil;
import com.ibm.etools.spellcheck.internal.Messages;
import com.ibm.etools.spellcheck.internal.SpellCheckDialog;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * An SpellCheckAction wraps a system Spell Check capability.
 */

public class SpellCheckAction extends Action implements ISpellCheckAction {
	private ISpellChecker checker;
	private ISpellCheckTarget target;
	private IWorkbenchPart workbenchPart;
	/**
	 * Static, so all action instances share at most one open spell check dialog at a time.
	 */
	private static SpellCheckDialogStub spellCheckDialogStub;

	/**
	 * Keeps the shared dialog pointed at the active part's spell check target and clears the
	 * shared stub when the dialog shell is disposed.
	 */
	class SpellCheckDialogStub implements IPartListener, DisposeListener {
		private SpellCheckDialog dialog;
		private IWorkbenchPart part, previousPart;
		private ISpellCheckTarget previousTarget;
		private IWorkbenchWindow window;

		public SpellCheckDialogStub(IWorkbenchPartSite site) {
			window = site.getWorkbenchWindow();
			dialog = new SpellCheckDialog(site.getShell(), checker);
			dialog.create();
			dialog.getShell().addDisposeListener(this);
			IPartService service = window.getPartService();
			service.addPartListener(this);
			// Seeds the dialog with the part that is already active, since the listener only hears
			// later activations.
			this.partActivated(service.getActivePart());
		}
		public SpellCheckDialog getDialog() {
			return dialog;
		}
		public void partActivated(IWorkbenchPart newPart) {
			// Parts that do not adapt to ISpellCheckTarget give a null target, which detaches the
			// dialog.
			ISpellCheckTarget newTarget = (newPart != null) ? (ISpellCheckTarget) ((IAdaptable) newPart).getAdapter(ISpellCheckTarget.class) : null;
			// store previous even if currently invalid
			previousPart = part;
			// is effective part, even if not the currently active one
			part = (newTarget != null) ? newPart : null;
			if (previousTarget != newTarget) {
				// only update if data has changed
				previousTarget = newTarget;

				// but still do not do anything if there is no dialog
				if (dialog != null) {
					dialog.updateTarget(newTarget);

					// since dialog has changed, update enablement
					SpellCheckAction.this.update();
				}
			}
		}
		public void partBroughtToTop(IWorkbenchPart part) {
		}
		public void partClosed(IWorkbenchPart part) {
			// Forgets the previous target so a closed part is never compared against or handed
			// back to the dialog.
			if (part == previousPart) {
				previousPart = null;
				previousTarget = null;
			}
			if (part == this.part)
				this.partActivated(null);
		}
		public void partDeactivated(IWorkbenchPart part) {
		}
		public void partOpened(IWorkbenchPart part) {
		}
		public void widgetDisposed(DisposeEvent e) {
			// Only clears the shared stub if it still points here; run may already have replaced
			// it with a newer stub.
			if (spellCheckDialogStub == this)
				spellCheckDialogStub = null;
			if (window != null) {
				// Detaches from the part service so a disposed stub receives no more part events.
				window.getPartService().removePartListener(this);
				window = null;
			}
			dialog = null;
			part = previousPart = null;
			previousTarget = null;
		}
	}

	/**
	 * SpellCheckAction Constructor
	 * 
	 */
	public SpellCheckAction() {
		super();
		setId("com.ibm.etools.spellcheck.SpellCheckAction");
		setActionDefinitionId("com.ibm.etools.spellcheck.SpellCheckAction");
		setText(Messages.getString("_UI_&Spell_Check..._tF7"));
		setToolTipText(Messages.getString("_UI_Spell_Check"));
		setImageDescriptor(ImageDescriptorUtil.createFullETool16ImageDescriptor("spellcheck.gif"));
		setHoverImageDescriptor(ImageDescriptorUtil.createFullCTool16ImageDescriptor("spellcheck.gif"));
		setDisabledImageDescriptor(ImageDescriptorUtil.createFullDTool16ImageDescriptor("spellcheck.gif"));

		checker = SpellCheckPlugin.getDefault().getSpellChecker();
	}
	/**
	 * Runs the action.
	 */
	public void run() {
		update();
		// update may have disabled the action if the active part or its target went away since the
		// last enablement check.
		if (!isEnabled())// In case target out from under us
			return;
		if (spellCheckDialogStub != null) {
			// hot case w/ one dialog and toggle between editors
			Shell parent = this.workbenchPart.getSite().getShell();
			SpellCheckDialog dialog = spellCheckDialogStub.getDialog();
			// A dialog parented to another editor's shell is closed rather than reused; clearing
			// the field first lets widgetDisposed see a stub that is no longer the shared one.
			if (dialog != null && parent != dialog.getParentShell()) {
				// do not reuse dialog from different editor (not necessarily in this window)
				spellCheckDialogStub = null;
				dialog.close();
			}
		}
		if (spellCheckDialogStub == null) {
			spellCheckDialogStub = new SpellCheckDialogStub(this.workbenchPart.getSite());
		}
		SpellCheckDialog dialog = spellCheckDialogStub.getDialog();
		// Passes the target that update just resolved, so the dialog works on the part that
		// invoked the action.
		dialog.updateTarget(target);
		dialog.open();

	}

	/**
	 * Updates the enablement state of the action. These changes are visually
	 * reflected in the workbench (e.g., such as by graying out a menu item).
	 */
	public void update() {

		IWorkbench workbench = PlatformUI.getWorkbench();
		if (workbench == null) {
			target = null;
			setEnabled(false);
			return;
		}

		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null) {
			target = null;
			setEnabled(false);
			return;
		}

		IPartService service = window.getActivePage();
		if (service == null) {
			target = null;
			setEnabled(false);
			return;
		}

		workbenchPart = service.getActivePart();
		if (workbenchPart == null) {
			target = null;
			setEnabled(false);
			return;
		}
		// Every exit above nulls target so run never uses a stale target from an earlier part.
		target = (ISpellCheckTarget) ((IAdaptable) workbenchPart).getAdapter(ISpellCheckTarget.class);

		if (target == null) {
			setEnabled(false);
			return;
		}
		// Hands the checker to the target on every update, before asking whether it can spell
		// check.
		target.setSpellChecker(checker);

		setEnabled(checker != null && target.canPerformSpellCheck());
	}


}
