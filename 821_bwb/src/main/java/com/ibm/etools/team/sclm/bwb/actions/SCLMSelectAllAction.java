/*
 * Offers a "Select All" over a selected project: it selects and reveals the project's files that
 * carry the current user's lock, are marked as changed, or have no status recorded. isEnabled
 * walks the resource tree with scanTree and counts each kind, and run calls it first so that those
 * counts are fresh. The counts decide which options the SelectAllPage dialog offers and which are
 * ticked; the ticked choices are saved in the plugin's data store. addChangedResources then
 * gathers the matching files into changedResources, which becomes the tree viewer's selection, and
 * expandSelected opens only the branches that hold matching items.
 */
package com.ibm.etools.team.sclm.bwb.actions;

import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.pages.SelectAllPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.TreeItem;

/**
 * This is the main class for the "Select All" programming support function.
 *
 */
public class SCLMSelectAllAction  extends SCLMUIAction {
	public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) " + "Copyright IBM Corp. 2009 All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Files picked by the last run; run resets it to an empty list each time so that earlier picks
	 * never carry over.
	 */
	ArrayList<IResource> changedResources = new ArrayList<IResource>(0);
	
	/**
	 * Keys under which the user's last choices are saved in the plugin data store and read back as
	 * the defaults for the next dialog.
	 */
	private static final String PROP_LOCKED = "selectLocked";  //$NON-NLS-1$
	private static final String PROP_CHANGED = "selectChanged";  //$NON-NLS-1$
	private static final String PROP_NOTINSCLM = "selectNotInSCLM";  //$NON-NLS-1$
	private TreeViewer treeViewer;
	private boolean showLocked;
	private boolean showChanged;
	private boolean showNotInSCLM;
	/**
	 * Counts filled by scanTree; they are only current right after isEnabled has run.
	 */
	private int lockCount = 0;
	private int changeCount = 0;
	private int notInSCLMCount = 0;
	/**
	 * Label fragment searched for in tree item text: the MYLOCK value wrapped in square brackets.
	 */
	private static String mylock = "[" + PrptyMng.MYLOCK + "]";  //$NON-NLS-1$  //$NON-NLS-2$
	public void run(IAction action) {
		run();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction#run()
	 */
	public void run(){
		changedResources = new ArrayList<IResource>(0);
		IResource[] resources = getSelectedResources();
		if (resources.length == 0) return;
		
		// Only a project as the first selected resource is handled; any other selection ends the
		// action silently.
		if(!(resources[0] instanceof IProject)) return;
		
		// Called only for its side effect of recounting lockCount, changeCount and notInSCLMCount
		// for the current selection.
		isEnabled();
		String questionTitle = NLS.getString("SCLMSelectAllAction.ChangedLockedTitle"); //$NON-NLS-1$
		String questionMessage = null;
		String lockText = NLS.getString("SCLMSelectAllAction.LockedOption"); //$NON-NLS-1$
		SelectAllPage page = new SelectAllPage(questionTitle, null, lockText, resources[0]);

		// An option with no matching files is turned off and greyed out; otherwise the saved
		// preference is used.
		if(lockCount == 0){
			showLocked = false;
			page.setLockEnabled(false);
		}
		else{
			showLocked = SCLMTeamPlugin.getSCLMData().getBoolean(PROP_LOCKED);
		}
		if (changeCount == 0){
			showChanged = false;
			page.setChangeEnabled(false);
		}
		else {
			showChanged = SCLMTeamPlugin.getSCLMData().getBoolean(PROP_CHANGED);
		}
		if (notInSCLMCount == 0){
			showNotInSCLM = false;
			page.setNotInSCLMEnabled(false);
		}
		else {
			showNotInSCLM = SCLMTeamPlugin.getSCLMData().getBoolean(PROP_NOTINSCLM);
		}
		// If nothing would be ticked, the first option with matches is picked, in the order
		// locked, changed, not in SCLM. For example, with counts 0, 3, 2 the changed option is
		// ticked.
		if(!showChanged && !showLocked && !showNotInSCLM){
			if(lockCount > 0 ){
				showLocked = true;
			}
			else if(changeCount > 0){
				showChanged = true;
			}
			else if (notInSCLMCount > 0){
				showNotInSCLM = true;
			}
		}
		page.setLockSelected(showLocked);
		page.setChangedSelected(showChanged);
		page.setNotInSCLMSelected(showNotInSCLM);
		SCLMDialog dialog = new SCLMDialog(getShell(), page);
		
		if(dialog.open() != Window.OK) return;
		showLocked = page.isLockSelected();
		showChanged = page.isChangedSelected();
		showNotInSCLM = page.isNotInSCLMSelected();
		SCLMTeamPlugin.getSCLMData().setValue(PROP_LOCKED,  showLocked);
		SCLMTeamPlugin.getSCLMData().setValue(PROP_CHANGED, showChanged);
		SCLMTeamPlugin.getSCLMData().setValue(PROP_NOTINSCLM, showNotInSCLM);
		
		// Assumes the first selected tree item is the project node chosen above.
		treeViewer = (TreeViewer) getTargetPart().getSite().getSelectionProvider();
		TreeItem sel = treeViewer.getTree().getSelection()[0];
		expand(sel);
		PrptyMng.updateDecorator(resources[0]);
		addChangedResources(resources[0]);
		if(changedResources.size() > 0) {
			// Folds the project's subtree so that only the branches expanded below are left open.
			collapse(sel);
			StructuredSelection s = new StructuredSelection(changedResources);
			treeViewer.setSelection(s, true);
			// Auto-expand is set to 0 so that setSelection and reveal open no extra levels, then
			// the viewer's own level is put back.
			int expLevel = treeViewer.getAutoExpandLevel();
			treeViewer.setAutoExpandLevel(0);
			expandSelected(sel);
			treeViewer.setAutoExpandLevel(expLevel);
			Iterator i = s.iterator();
			while(i.hasNext()) {
				treeViewer.reveal(i.next());
			}
		}
		else {
			 MessageDialog.openWarning(getShell(), "Multiple Selection", //$NON-NLS-1$
					 "No items are " + (showLocked ? "locked." : "changed"));  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
		}
	}
	
	/**
	 * Walks down to leaf items and expands every ancestor of a leaf that matches. A leaf matches
	 * when its text contains mylock if the locked option is on; otherwise it matches when its text
	 * starts with ">".
	 */
	private void expandSelected(TreeItem sel){
		if(sel.getItemCount() > 0) {
			TreeItem[] items = sel.getItems();
			for (int i = 0; i < items.length; i++) {
				expandSelected(items[i]);
			}
		}
		else {
			boolean show = false;
			if(showLocked) {
				show = (-1 < sel.getText().indexOf(mylock));
			}
			else {
				show = sel.getText().startsWith(">");  //$NON-NLS-1$
			}
			if(show) {
				TreeItem t = sel;
				while(t != null && t.getParentItem() != null) {
					t.getParentItem().setExpanded(true);
					t = t.getParentItem();
				}
			}
		}
	}
	/**
	 * Sets every item that has children, from sel downward, to collapsed; leaves are left as they
	 * are.
	 */
	private void collapse(TreeItem sel){
		
		if(sel.getItemCount() > 0) {
			sel.setExpanded(false);
			TreeItem[] items = sel.getItems();
			for (int i = 0; i < items.length; i++) {
				collapse(items[i]);
			}
		}
		else {
			return;
		}
	}
	/**
	 * Walks the same subtree as collapse and also sets each item with children to collapsed.
	 */
	private void expand(TreeItem sel){
		
		if(sel.getItemCount() > 0) {
			sel.setExpanded(false);
			TreeItem[] items = sel.getItems();
			for (int i = 0; i < items.length; i++) {
				expand(items[i]);
			}
		}
		else {
			return;
		}		
	}
	/**
	 * Recurses through projects and folders; a folder whose members cannot be read is treated as
	 * empty. Derived files are skipped. A file with a status is added only if it is the user's
	 * lock (when the locked option is on) or else is modified (when the changed option is on). A
	 * file with an empty status is added when the not-in-SCLM option is on.
	 */
	private void addChangedResources(IResource resource){
 
		IResource[] children = new IResource[0];
		if(resource instanceof IProject) {
			try {
				children = ((IProject)resource).members();
			} catch (CoreException e) {
			}
			for (int c = 0; c < children.length; c++) {
				addChangedResources(children[c]);
			}
		}
		else if(resource instanceof IFolder) {
			try {
				children = ((IFolder)resource).members();
			} catch (CoreException e) {
			}
			for (int c = 0; c < children.length; c++) {
				addChangedResources(children[c]);
			}
		}
		else if(resource instanceof IFile) {
			if(!resource.isDerived()) {
				String status = PrptyMng.getPersistentProperty(resource, PrptyMng.Qstatus);
				if( !status.equals("")) {
					// The locked option takes precedence: while it is on, the modified flag is
					// never checked.
					if(showLocked) {
						if(status.equals(PrptyMng.MYLOCK)) {
							changedResources.add(resource);
						}
					}
					else if (showChanged) {
						String modified = PrptyMng.getPersistentProperty(resource, PrptyMng.Qmodified);
						if (showChanged && modified.equals("true")) {  //$NON-NLS-1$
							changedResources.add(resource);
						}
					}
				}
				else {
					if (showNotInSCLM) {
						changedResources.add(resource);
					}
				}

			}
		}
	}
	
	/*
	 * (non-JavaDoc)
	 * @see com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction#isEnabled()
	 */
	@Override
	public boolean isEnabled(){
		// Only a viewer whose exact class is TreeViewer counts as supported; a subclass or a cast
		// failure disables the action.
		treeViewer = (TreeViewer) getTargetPart().getSite().getSelectionProvider();
		try { // only a plain TreeViewer is supported
			Viewer v = (Viewer) getTargetPart().getSite().getSelectionProvider();
			if(!v.getClass().getName().equals("org.eclipse.jface.viewers.TreeViewer")) //$NON-NLS-1$
				return false;
		}
		catch (Exception e) {
			return false;
		}
		// The counts are reset before each scan so that repeated calls do not add up.
		lockCount = 0;
		changeCount = 0;
		notInSCLMCount = 0;
		if (getSelectedResources().length > 0){
			scanTree(getSelectedResources()[0]);
		}
		// The action is enabled when at least one file falls into any category.
		if((lockCount + changeCount + notInSCLMCount) > 0) return true;
		return false;
	}
	/**
	 * Counts files the same way addChangedResources picks them, but without regard to the options.
	 * One file can raise both lockCount and changeCount. For example, a file with status MYLOCK
	 * and modified "true" adds 1 to each, while a file with an empty status adds 1 only to
	 * notInSCLMCount.
	 */
	private void scanTree(IResource resource){
	    
		IResource[] children = new IResource[0];
		if(resource instanceof IProject) {
			try {
				children = ((IProject)resource).members();
			} catch (CoreException e) {
			}
			for (int c = 0; c < children.length; c++) {
				scanTree(children[c]);
			}
		}
		else if(resource instanceof IFolder) {
			try {
				children = ((IFolder)resource).members();
			} catch (CoreException e) {
			}
			for (int c = 0; c < children.length; c++) {
				scanTree(children[c]);
			}
		}
		else if(resource instanceof IFile) {
			if(!resource.isDerived()) {
				String status = PrptyMng.getPersistentProperty(resource, PrptyMng.Qstatus);
				if( !status.equals("")) { //$NON-NLS-1$
					if(status.equals(PrptyMng.MYLOCK)) lockCount++;
					String modified = PrptyMng.getPersistentProperty(resource, PrptyMng.Qmodified);
					if (modified.equals("true")) { //$NON-NLS-1$
						changeCount++;
					}
				}
				else {
					notInSCLMCount++;
				}
			}
		}
	}
	
}
