package com.ibm.etools.team.sclm.bwb.view.compare;

import com.ibm.etools.team.sclm.bwb.bidi.BidiTools;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.operations.BrowseCompareMemberOperation;
import com.ibm.etools.team.sclm.bwb.pages.SCLMFiltersPage;
import com.ibm.etools.team.sclm.bwb.pages.SCLMLogPage;
import com.ibm.etools.team.sclm.bwb.pages.TextDialogPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.EditorManagement;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.ProjectStructure;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.etools.team.sclm.bwb.util.SCLMCompareEditorInput;
import com.ibm.etools.team.sclm.bwb.view.SCLMViewPart;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.CompareUI;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

/**
 * The SCLM compare view show 2 compare trees of the resources of an SCLM project.
 * 
 * The first tree shows the result of the synchronize action. It shows the status 
 * of each file. The second tree shows all the members that are not found on
 * workstation. 
 * 
 */
public class SCLMCompareView extends SCLMViewPart {
	
	/**
	 * constant ID for the view
	 */
	public static final String ID = "com.ibm.etools.team.sclm.bwb.view.compare.SCLMCompareView"; //$NON-NLS-1$
	
	public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	final private String IDE_VIEW_TITLE = NLS.getString("SCLMCompareView.Title") + " - " + NLS.getString("SCLM.IDEView"); //$NON-NLS-1$ //$NON-NLS-2$
	final private String SCLM_VIEW_TITLE = NLS.getString("SCLMCompareView.Title") + " - " + NLS.getString("SCLM.SCLMView"); //$NON-NLS-1$ //$NON-NLS-2$
	
	// the tree viewer to show the resources
	private TreeViewer viewer;
	
	// the content provider
	private SCLMCompareViewContentProvider provider;
	
	// the project to synchronize
	private IProject project = null;
	
	// copy of project components at synchronize time
	private String projName = null;
	private String projDef = null;
	private String devGrp = null;
	private String userName;
	
	// the SCLM resource filters page
	private SCLMFiltersPage filterPage = null;
	
	// list of files that are synchronized
	private ArrayList synchronizedFiles;
	// list of files that could NOT be synchronized
	private ArrayList conflictFiles;
	// list of files that could be synchronized, but for which a newer member exists
	private ArrayList outdatedFiles;
	// list of files that were not found in sclm
	private ArrayList notInSclmFiles;
	// list of members that were not found in the ide workspace
	private ArrayList notInIDEFiles;
	// list of files that are checked out
	private ArrayList checkedOutFiles;
	// list of files for which a potential conflict exists
	private ArrayList potentialConflictFiles;
	// list of files whose locking status has changed
	private ArrayList notMyLockFiles;
	
	// the tree root that shows all files in the ide workspace
	private CompareTreeRootElement ideRoot;
	// the tree root that shows all members on SCLM that are not found in
	// the workspace. 
	private CompareTreeRootElement sclmRoot;
		
	// actions for the toolbar
	private Action sclm;
	private Action ide;
	private Action showLongName;
	private Action log;
	private Action report;
	
	// constant values that are used to specify the type of a member/file
	private final int CONFLICT_MEMBER = 1;
	private final int OUTDATED_MEMBER = 2;
	private final int NEW_MEMBER = 3;
	private final int CHECKED_OUT_MEMBER = 4;
	private final int POTENTIAL_CONFLICT_MEMBER = 5;
	private final int NOT_MY_LOCK_MEMBER = 6;
		
	/**
	 * This is a callback that will allow us to create the viewer and initialize it.
	 */
	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent,SWT.MULTI|SWT.H_SCROLL|SWT.V_SCROLL);
		provider = new SCLMCompareViewContentProvider();
		viewer.setContentProvider(provider);
		viewer.setLabelProvider(provider);
		// A plain ViewerSorter sorts the nodes by their label text.
		viewer.setSorter(new ViewerSorter() { });
		viewer.setInput(ResourcesPlugin.getWorkspace());
		viewer.addDoubleClickListener(createDoubleClickListener());
		viewer.refresh();		
		hookContextMenu();
		// The actions must exist before they are added to the toolbar below. makeActions also uses
		// provider and viewer, so it has to run after they are set up.
		makeActions();
        IActionBars bars = getViewSite().getActionBars();
        bars.getToolBarManager().add(sclm); 
        bars.getToolBarManager().add(ide);
        bars.getToolBarManager().add(new Separator());        
        bars.getToolBarManager().add(showLongName);
        bars.getToolBarManager().add(log);
        bars.getToolBarManager().add(report);
        bars.updateActionBars();
        ideRoot = null;
        sclmRoot = null;
        setPartName(SCLM_VIEW_TITLE);
	}

	public void setFocus() {
	}
	
	private void hookContextMenu() {
		MenuManager menuMgr = new MenuManager("#PopupMenu");
		// The menu is rebuilt each time it is shown, so the fixed actions are added again. The
		// "Additions" separator lets contributions be registered through registerContextMenu.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				manager.add(showLongName);
				manager.add(log);
				manager.add(report);
				manager.add(new Separator("Additions"));
			}
		});
		Menu menu = menuMgr.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		getSite().registerContextMenu(menuMgr, viewer);
	}
	
	public IProject getIProject() {
		// A project that has been deleted since the synchronization is forgotten here, so later
		// calls also return null.
		if (project != null && project.exists()) {
			return project;
		} else {
			project = null;
			return null;
		}
	}
		
	/**
	 * Builds the IDE tree and the SCLM tree from the results of a synchronization and
	 * shows one of them.
	 * 
	 * @param notInSclmFiles - the list of all files not in SCLM
	 */
	public void updateView(IProject project, String rootName, ArrayList notInSclmFiles, ArrayList<SclmMember> notInIDEFiles,
							ArrayList synchronizedFiles, ArrayList conflictFiles, ArrayList outdatedFiles,
							ArrayList checkedOutFiles, ArrayList potentialConflictFiles, ArrayList notMyLockFiles) {
		
		final String NOT_IN_SCLM = NLS.getString("SCLM.NotInSCLM"); //$NON-NLS-1$	
		final String LOCKED = NLS.getString("SCLM.Locked"); //$NON-NLS-1$
		final String STATUS_CHANGED = NLS.getString("SCLM.StatusChanged"); //$NON-NLS-1$
		final String CONFLICT = NLS.getString("SCLM.Conflict"); //$NON-NLS-1$
		final String POTENTIAL_CONFLICT = NLS.getString("SCLM.PotentialConflict"); //$NON-NLS-1$
		final String OUTDATED = NLS.getString("SCLM.Outdated"); //$NON-NLS-1$
		
		// These three values are kept so that checkProjectStatus can later detect a change to the
		// project settings after this synchronization.
		projName = PrptyMng.getPersistentProperty(project, PrptyMng.QprojectName);
		projDef = PrptyMng.getPersistentProperty(project, PrptyMng.Qprojdef);
		devGrp = PrptyMng.getPersistentProperty(project, PrptyMng.QdevGroup);
		int ideFiles = 0;
		this.notInSclmFiles = notInSclmFiles;
		this.notInIDEFiles = notInIDEFiles;
		this.synchronizedFiles = synchronizedFiles;
		this.conflictFiles = conflictFiles;
		this.outdatedFiles = outdatedFiles;
		this.checkedOutFiles = checkedOutFiles;
		this.potentialConflictFiles = potentialConflictFiles;
		this.notMyLockFiles = notMyLockFiles;
		this.project = project;
		
		ISCLMLocation location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project);
		// The user name is upper-cased here and cached for doComparison. browseMember computes its
		// own copy from the element's project.
		userName = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(project).toUpperCase();
		
		// Build root with files and folders not in sclm
		//-------------------------------
		ideRoot = new CompareTreeIDERootElement(rootName, project, this);
		ideRoot.setLocation(location.toString());
		
		// The order of these loops does not set the display order, because the viewer sorter
		// reorders the nodes. addIfNew may, however, keep only the first of two entries that
		// compare equal.
		for (int i=0; i<conflictFiles.size(); i++) {
			addFile(ideRoot, (IFile) conflictFiles.get(i), " ["+CONFLICT+"]", CONFLICT_MEMBER);				 //$NON-NLS-1$ //$NON-NLS-2$
		}
		// ideFiles counts every entry in all six IDE-side lists. Only the test for whether it is
		// zero is used below.
		ideFiles += conflictFiles.size();
		for (int i=0; i<potentialConflictFiles.size(); i++) {
			addFile(ideRoot, (IFile) potentialConflictFiles.get(i), " ["+POTENTIAL_CONFLICT+"]", POTENTIAL_CONFLICT_MEMBER);				 //$NON-NLS-1$ //$NON-NLS-2$
		}
		ideFiles += potentialConflictFiles.size();
		for (int i=0; i<outdatedFiles.size(); i++) {
			addFile(ideRoot, (IFile) outdatedFiles.get(i), " ["+OUTDATED+"]", OUTDATED_MEMBER);//$NON-NLS-1$ //$NON-NLS-2$
		}
		ideFiles += outdatedFiles.size();
		for (int i=0; i<notInSclmFiles.size(); i++) {
			addFile(ideRoot, (IFile) notInSclmFiles.get(i), " ["+NOT_IN_SCLM+"] ", NEW_MEMBER);				 //$NON-NLS-1$ //$NON-NLS-2$
		}
		ideFiles += notInSclmFiles.size();
		for (int i=0; i<checkedOutFiles.size(); i++) {
			addFile(ideRoot, (IFile) checkedOutFiles.get(i), " ["+LOCKED+"] ", CHECKED_OUT_MEMBER);				 //$NON-NLS-1$ //$NON-NLS-2$
		}
		ideFiles += checkedOutFiles.size();
		for (int i=0; i<notMyLockFiles.size(); i++) {
			addFile(ideRoot, (IFile) notMyLockFiles.get(i), " ["+STATUS_CHANGED+"] ", NOT_MY_LOCK_MEMBER);				 //$NON-NLS-1$ //$NON-NLS-2$
		}
		ideFiles += notMyLockFiles.size();
		
		// Build root with members not in ide
		//------------------------------
		sclmRoot = new CompareTreeSCLMRootElement(rootName, project, this);
		sclmRoot.setLocation(location.toString());
		
		for (int i=0; i<notInIDEFiles.size(); i++) {
			addMemberInfo(sclmRoot, ((SclmMember) notInIDEFiles.get(i)));
		}
		
		// The provider is cleared before either root is added, so results from an earlier
		// synchronization never stay next to the new ones.
		provider.clearContent();

		// The tree shown is chosen after both roots are built. If nothing differs, the (empty)
		// SCLM tree is shown along with an information message. If any member is missing from the
		// IDE, the SCLM tree takes priority over the IDE tree, even when IDE files also differ.
		if ((notInIDEFiles.size() == 0) && (ideFiles == 0)) {
			provider.addContent(sclmRoot);
			viewer.refresh();
			sclm.setChecked(true);
			ide.setChecked(false);
			this.setPartName(SCLM_VIEW_TITLE);	
			MessageDialog.openInformation(Display.getCurrent().getActiveShell(), NLS.getString("SCLM.Synchronised"),//$NON-NLS-1$
										  NLS.getString("SCLMCompareView.Synchronized")); //$NON-NLS-1$

		} else if (notInIDEFiles.size() > 0) {
			provider.addContent(sclmRoot);
			viewer.refresh();
			sclm.setChecked(true);
			ide.setChecked(false);
			this.setPartName(SCLM_VIEW_TITLE);
		} else {
			provider.addContent(ideRoot);
			viewer.refresh();
			sclm.setChecked(false);
			ide.setChecked(true);
			this.setPartName(IDE_VIEW_TITLE);
		}
	}	
	
	
	/** 
	 * Updates the non-SCLM members in the IDE tree and shows the IDE tree.
	 * 
	 * @param notInSclmFiles
	 */
	public void updateView(ArrayList notInSclmFiles) {
		
		this.notInSclmFiles = notInSclmFiles;
		
		// remove all non-sclm members that are no longer in the list
		ArrayList nonSCLMList = getAllNonSCLMMembers(ideRoot);
		CompareTreeNonSCLMFileElement currentMember;
		for (int i=0; i<nonSCLMList.size(); i++) {
			currentMember = (CompareTreeNonSCLMFileElement) nonSCLMList.get(i);
			if (!memberExists(currentMember.getFile(), notInSclmFiles)) {
				((CompareTreeElement) currentMember.getParent()).removeChild(currentMember);
			}
		}
		
		viewer.refresh();
		sclm.setChecked(false);
		ide.setChecked(true);
		this.setPartName(IDE_VIEW_TITLE);
	}
	
	public void updateIDEView() {
		provider.removeContent(sclmRoot);
		provider.addContent(ideRoot);
		viewer.refresh();
		sclm.setChecked(false);
		ide.setChecked(true);
		this.setPartName(IDE_VIEW_TITLE);
	}
	
	public void updateSCLMView() {
		provider.removeContent(ideRoot);
		provider.addContent(sclmRoot);
		viewer.refresh();
		sclm.setChecked(true);
		ide.setChecked(false);
		this.setPartName(SCLM_VIEW_TITLE);
	}
	
		
	public void clearView() {
		// Both roots are replaced with empty roots that have no project, and both are added. The
		// cached project values are reset, so checkProjectStatus returns false until the next
		// synchronization.
		ideRoot = new CompareTreeIDERootElement("", null, this);
		sclmRoot = new CompareTreeSCLMRootElement("", null, this);
		provider.addContent(ideRoot);
		provider.addContent(sclmRoot);
		devGrp = null;
		projDef = null;
		projName = null;
		project = null;
		viewer.refresh();
	}

	
	/**
	 * Collects, depth first, the leaves of the non-SCLM file type. Nodes with children are never
	 * collected themselves, only searched.
	 */
	private ArrayList getAllNonSCLMMembers(CompareTreeElement element) {		
		ArrayList list = new ArrayList();
		Object[] children;
		CompareTreeElement currentElement;
		
		if (element.hasChildren()) {
			children = element.getChildren();
			for (int i=0; i<children.length; i++) {
				currentElement = (CompareTreeElement) children[i];
				list.addAll(getAllNonSCLMMembers(currentElement));
			}
		} else {
			if (element instanceof CompareTreeNonSCLMFileElement) {
				list.add(element);
			}
		}		
		return list;
	}

	
	/**
	 * This is a linear search using IFile.equals, so each call costs time proportional to the
	 * length of the list.
	 */
	private boolean memberExists(IFile file, ArrayList files) {
		IFile currentFile;
		for (int i=0; i<files.size(); i++) {
			currentFile = (IFile) files.get(i);
			if (currentFile.equals(file)) return true;
		}
		return false;
	}
	
	
	private void addFile(CompareTreeElement root, IFile file, String message, int type) {
		String path = file.getProjectRelativePath().toOSString();
		// The tokenizer uses the platform file separator because toOSString produces OS-style
		// separators. For example, "src/a/B.java" yields tokens src, a and B.java, which become
		// two folders and one leaf.
		StringTokenizer st = new StringTokenizer(path, File.separator);
		addFile(root, st, file, message, type);	
	}
	
	
	/**
	 * Recurses one path segment per call, reusing an existing folder node when addIfNew finds an
	 * equal one. When one token is left, the leaf is labelled with the file's name plus its status
	 * tag, not with the token.
	 */
	private void addFile(CompareTreeElement parent, StringTokenizer st, IFile file, String message, int type) {
		
		if (st.countTokens() == 1) {
			String fileName = file.getName() + message;
			if (type == CONFLICT_MEMBER) {
				// the file could not be synchronized
				CompareTreeFileElement fileElement = new CompareTreeConflictTreeElement(fileName, file);
				parent.addIfNew(fileElement, 0);
			} else if (type == POTENTIAL_CONFLICT_MEMBER) {
				// a "potential" conflict exists
				CompareTreeFileElement fileElement = new CompareTreePotentialConflictTreeElement(fileName, file);
				parent.addIfNew(fileElement, 0);
			} else if (type == NEW_MEMBER) {
				// the file does not yet exist in SCLM
				CompareTreeFileElement fileElement = new CompareTreeNonSCLMFileElement(fileName, file);
				parent.addIfNew(fileElement, 0);
			} else if (type == OUTDATED_MEMBER) {
				// a newer member exists in SCLM
				CompareTreeFileElement fileElement = new CompareTreeOutdatedTreeElement(fileName, file);
				parent.addIfNew(fileElement, 0);
			} else if (type == CHECKED_OUT_MEMBER) {
				// the file is flagged checked out
				CompareTreeFileElement fileElement = new CompareTreeCheckedOutTreeElement(fileName, file);
				parent.addIfNew(fileElement, 0);
			} else if (type == NOT_MY_LOCK_MEMBER) {
				// the file is locked or has been unlocked, shown like an outdated file
				CompareTreeFileElement fileElement = new CompareTreeOutdatedTreeElement(fileName, file);
				parent.addIfNew(fileElement, 0);
			}
		} else {
			String newFolderName = (String)st.nextToken();
			CompareTreeElement folderElement = new CompareTreeFolderElement(newFolderName);
			// Only the last token becomes a leaf, so every SCLM member sits exactly two levels
			// deep: group folder, type folder, then the member. A short name that contains "/"
			// yields more tokens and deeper type-folder nodes.
			folderElement = parent.addIfNew(folderElement, 0);
			addFile(folderElement, st, file, message, type);
		}
	}
		
	
	private void addMemberInfo(CompareTreeElement root, SclmMember info) {
		String path = info.getGroup().getName() + "/" + info.getType().getName() + "/" + info.getShortName(); //$NON-NLS-1$ //$NON-NLS-2$
		StringTokenizer st = new StringTokenizer(path, "/"); //$NON-NLS-1$
		addMemberInfo(root, st, info);	
	}
	
	
	private void addMemberInfo(CompareTreeElement parent, StringTokenizer st, SclmMember info) {
		
		CompareTreeElement folderElement;
		
		if (st.countTokens() == 1) {
			String fileName = (String)st.nextToken();
			CompareTreeNewMemberElement fileElement = new CompareTreeNewMemberElement(fileName, info);
			parent.addIfNew(fileElement, 0);
		} else {
			// With three tokens left the current token is the group; with two it is the type. This
			// depends on the path built above always being "group/type/name".
			if (st.countTokens() == 3) {
				String newFolderName = (String)st.nextToken();
				folderElement = new CompareTreeNewGroupElement(newFolderName);
			} else {
				String newFolderName = (String)st.nextToken();
				folderElement = new CompareTreeNewTypeElement(newFolderName);
			}
			folderElement = parent.addIfNew(folderElement, 0);
			addMemberInfo(folderElement, st, info);
		}
	}
	
	
	private IDoubleClickListener createDoubleClickListener() {
        return new IDoubleClickListener() {
        	public void doubleClick(DoubleClickEvent event) {
        		// Type tests go from most specific to least specific. The non-SCLM test must come
        		// before the general file test, and the general element test must come last, or
        		// the more specific branches would never run.
        		if (((StructuredSelection)event.getSelection()).getFirstElement() instanceof CompareTreeNonSCLMFileElement) {
        			CompareTreeNonSCLMFileElement selected = (CompareTreeNonSCLMFileElement) 
        															((StructuredSelection)event.getSelection()).getFirstElement();
        			try {
        				EditorManagement.openEditor(selected.getFile());
        			} catch(PartInitException e) {
        				SCLMTeamPlugin.log(IStatus.ERROR, e.getMessage(), e);
        			}
        		} else if (((StructuredSelection)event.getSelection()).getFirstElement() instanceof CompareTreeFileElement) {
            		CompareTreeFileElement selected = (CompareTreeFileElement) 
            													((StructuredSelection)event.getSelection()).getFirstElement();
            		if (selected instanceof CompareTreeSCLMFileElement) {
            			IFile file = selected.getFile();
            			// The comparison is skipped when z/OS bidi support is enabled and the file
            			// is smart-logical.
            			if (!(BidiTools.isZBidiEnabled()) || (!BidiTools.isSmartLogical(file))) {
            				doComparison(file);
            			}
            		}
            	} else if (((StructuredSelection)event.getSelection()).getFirstElement() instanceof CompareTreeNewMemberElement) {
            		browseMember((CompareTreeNewMemberElement) ((StructuredSelection) event.getSelection()).getFirstElement());
            	} else if (((StructuredSelection)event.getSelection()).getFirstElement() instanceof CompareTreeElement) {
            		CompareTreeElement selectedElement = (CompareTreeElement) ((StructuredSelection) event.getSelection()).getFirstElement();
            		// A folder is expanded by only one level on each double click.
            		if (viewer.isExpandable(selectedElement))
            			viewer.expandToLevel(selectedElement,1);
            	}
            }
        };
    }
	
	
	private void browseMember(CompareTreeNewMemberElement element) {
			
		IProject project = ((CompareTreeRootElement)element.getRoot()).getIProject();
    	String userName = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(project).toUpperCase();		
		BrowseCompareMemberOperation operation = new BrowseCompareMemberOperation(element, userName, project);
		
		if (executeOperation(operation, false, false)) {

			if (operation.getRC() == 0) {
				
				try {
					// browse the contents of the (temporary file)
					TextDialogPage page = new TextDialogPage(NLS.getString("SCLM.MemName") +": " + element.getLabel(),  //$NON-NLS-1$ //$NON-NLS-2$
													   operation.getFileContentsAsString().toString(), 50, 100, 0, true);
			        SCLMDialog dialog = new SCLMDialog(Display.getCurrent().getActiveShell(), page);
			        if (dialog.open() == Window.OK) {
			        	//do nothing
			        } 

				} catch (Exception e) {
					SCLMTeamPlugin.log(IStatus.ERROR, 
						NLS.getString("SCLM.BrowseSCLM.Failed"), e);  //$NON-NLS-1$
					return;
				 }
			}
		} 
	}
	
	
	private void doComparison(IFile file) {

		// get SCLM member into tmp file
		BrowseCompareMemberOperation operation = new BrowseCompareMemberOperation(file, userName);
		if (executeOperation(operation, false, false)) {
		
			try {

				// The SCLM copy is written into a "deltmp" folder of the configuration project, so
				// the compare editor gets a workspace IFile. The charset is then copied from the
				// local file, so both sides are decoded the same way.
				IFile tmpFile = ResourceOperations.writeFile(SCLMTeamPlugin.getConfigProject(), "deltmp"+File.separator+file.getName(), new FileInputStream(operation.getTmpFile())); //$NON-NLS-1$
				tmpFile.setCharset(file.getCharset(), null);
				
				CompareConfiguration config = new CompareConfiguration();
				config.setLeftLabel(NLS.getFormattedString("SCLM.LocalFile", file.getName())); //$NON-NLS-1$
				config.setRightLabel(NLS.getString("SCLM.SCLMFile")); //$NON-NLS-1$
				config.setLeftEditable(true);
				config.setRightEditable(false);
	
				SCLMCompareEditorInput compareEditorInput = new SCLMCompareEditorInput(config, file, tmpFile);
				compareEditorInput.setTitle(file.getLocation().lastSegment());
				CompareUI.openCompareEditor(compareEditorInput);
				
				// The temporary file is deleted right after the compare editor is opened.
				tmpFile.delete(true, null);
				
				// show the SCLM Compare View again
			    IWorkbenchPage activePage = SCLMTeamPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage();
			    // Opening the compare editor can take focus away from this view, so the view is
			    // shown again afterwards.
			    activePage.showView(SCLMCompareView.ID);
				
			} catch (Exception e) {
				SCLMTeamPlugin.log(IStatus.ERROR, e.toString(), e);
			}
		}
	}
	
	
	private void makeActions() {
		
		ide = new Action(NLS.getString("SCLMCompareView.ide"),IAction.AS_CHECK_BOX)
		{ public void run() {
				// The two toggle actions are exclusive. Each one unchecks the other and swaps the
				// root held by the provider. The null checks cover the time before any
				// synchronization, when neither root exists yet.
				sclm.setChecked(false);
				setPartName(IDE_VIEW_TITLE);
				
				if (sclmRoot != null) {
					provider.removeContent(sclmRoot); 
				}
				if (ideRoot != null) {
					provider.addContent(ideRoot);
				}
				
				viewer.refresh();
			}
		};

		ide.setToolTipText(NLS.getString("SCLMCompareView.ide.tooltip")); //$NON-NLS-1$
		ide.setImageDescriptor(SCLMImages.getImage(5));
		ide.setChecked(false);
		
		sclm = new Action(NLS.getString("SCLMCompareView.sclm"),IAction.AS_CHECK_BOX)
		{ public void run() {
				ide.setChecked(false);
				setPartName(SCLM_VIEW_TITLE);
				
				if (ideRoot != null) {
					provider.removeContent(ideRoot);
				}
				if (sclmRoot != null) {
					provider.addContent(sclmRoot); 
				}
				
				viewer.refresh();
			}
		};
		
		sclm.setToolTipText(NLS.getString("SCLMCompareView.sclm.tooltip")); //$NON-NLS-1$
		sclm.setImageDescriptor(SCLMImages.getImage(4));
		sclm.setChecked(true);		
		
		showLongName = new Action(NLS.getString("SCLMCompareView.ShowLongName"), IAction.AS_CHECK_BOX) //$NON-NLS-1$
		{ public void run() {
				// The long-name toggle and the report both do nothing until a synchronization or
				// clearView has created the roots.
				if (sclmRoot != null) {
					if (showLongName.isChecked()) {
						provider.setShowLongName(true);
					} else {
						provider.setShowLongName(false);
					}
					viewer.refresh();
				}
			}
		};

		showLongName.setToolTipText(NLS.getString("SCLMView.ShowLong.tooltip")); //$NON-NLS-1$
		showLongName.setImageDescriptor(SCLMImages.getImage(3));
		showLongName.setChecked(true);		
		// The provider's long-name setting starts out matching the action's checked state, which
		// is true.
		provider.setShowLongName(true);
		viewer.refresh();
		
		log = new Action(NLS.getString("SCLMCompareView.ShowLog"), IAction.AS_PUSH_BUTTON)  //$NON-NLS-1$
		{ public void run() 
			{ 
				SCLMLogPage page = new SCLMLogPage();
		        SCLMDialog dialog = new SCLMDialog(Display.getCurrent().getActiveShell(), page);
		        dialog.open();
			}
		};
		log.setToolTipText(NLS.getString("SCLMCompareView.ShowLog.tooltip")); //$NON-NLS-1$
		log.setImageDescriptor(SCLMImages.getImage(6));
		
		report = new Action(NLS.getString("SCLMCompareView.ProduceReport"), IAction.AS_PUSH_BUTTON)  //$NON-NLS-1$
		{ public void run() 
			{ 
				if (sclmRoot != null) {
					StringBuffer synchReport = produceSynchronizeReport();
					TextDialogPage page = new TextDialogPage(NLS.getString("SCLMCompareView.SynchReportDesc"),  //$NON-NLS-1$
															synchReport.toString(), 
															50, 100, 0 , false);
			        SCLMDialog dialog = new SCLMDialog(Display.getCurrent().getActiveShell(), page);
			        dialog.open();
				}
			}
		};
		report.setToolTipText(NLS.getString("SCLMCompareView.ProduceReport.tooltip")); //$NON-NLS-1$
		report.setImageDescriptor(SCLMImages.getImage(13));
		
	}
	
	private StringBuffer produceSynchronizeReport() {
		
		StringBuffer synchReport = new StringBuffer(1000);
		IFile file;
		// These values are read again when the report is built, so the header shows the current
		// project settings. They can differ from the values cached at synchronization time.
		String projName = PrptyMng.getPersistentProperty(project, PrptyMng.QprojectName);
		String projDef = PrptyMng.getPersistentProperty(project, PrptyMng.Qprojdef);
		String devgrp = PrptyMng.getPersistentProperty(project, PrptyMng.QdevGroup);
		ISCLMLocation location =	SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project);
		String label = sclmRoot.getLabel();
		// The date is taken from the text between the first "(" and the last ")" of the SCLM
		// root's label. A label without both brackets makes substring throw.
		String date = label.substring(label.indexOf('(')+1, label.lastIndexOf(')'));

		// report header
		synchReport.append("************************************************************\n"); //$NON-NLS-1$
		synchReport.append("*   " + NLS.getString("SCLMCompareView.SynchReportTitle") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		synchReport.append("*   " + NLS.getString("SCLM.ProjName") + ": " + projName + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		synchReport.append("*   " + NLS.getString("SCLM.ProjDef") + ": " + projDef + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		synchReport.append("*   " + NLS.getString("SCLM.DevGrp") + ": " + devgrp + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		synchReport.append("*   " + NLS.getString("SCLM.Location") + ": " + location.toString() + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		synchReport.append("*   " + NLS.getString("SCLM.Date") + ": "+ date + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		synchReport.append("************************************************************\n\n"); //$NON-NLS-1$
		
		// add header for list of files that are checked out
		synchReport.append("************************************************************\n"); //$NON-NLS-1$
		synchReport.append("*   " + NLS.getString("SCLMCompareView.CheckedOutFiles") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		synchReport.append("************************************************************\n\n"); //$NON-NLS-1$
		
		// add the list of files that are checked out
		for (int i=0; i<checkedOutFiles.size(); i++) {
			file = (IFile) checkedOutFiles.get(i);
			// Each entry in the report is the file's stored long-name property with the modified
			// source folder name removed. Entries for files not in SCLM use the full workspace
			// path instead, because those files have no long name.
			synchReport.append(ProjectStructure.getResourceNameWithoutModifiedSourceFolderName(PrptyMng.getPersistentProperty(file, PrptyMng.QlongName)) + "\n");	 //$NON-NLS-1$
						
		}
		synchReport.append("\n"); //$NON-NLS-1$
		
		// add header for list of files that are outdated
		synchReport.append("************************************************************\n"); //$NON-NLS-1$
		synchReport.append("*   " + NLS.getString("SCLMCompareView.OutdatedFiles") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		synchReport.append("************************************************************\n\n"); //$NON-NLS-1$
				
		// add the list of files that are outdated
		for (int i=0; i<outdatedFiles.size(); i++) {
			file = (IFile) outdatedFiles.get(i);
			synchReport.append(ProjectStructure.getResourceNameWithoutModifiedSourceFolderName(PrptyMng.getPersistentProperty(file, PrptyMng.QlongName)) + "\n");	 //$NON-NLS-1$
						
		}
		synchReport.append("\n"); //$NON-NLS-1$
				
		// add header for list of files that are not in sclm
		synchReport.append("************************************************************\n"); //$NON-NLS-1$
		synchReport.append("*   " + NLS.getString("SCLMCompareView.NotInSCLMFiles") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		synchReport.append("************************************************************\n\n"); //$NON-NLS-1$
		
		// add the list of files that are not in sclm
		for (int i=0; i<notInSclmFiles.size(); i++) {
			file = (IFile) notInSclmFiles.get(i);
			synchReport.append(file.getFullPath().toString() + "\n");	 //$NON-NLS-1$
		}
		synchReport.append("\n"); //$NON-NLS-1$
		
		// add header for list of files that could not be synchronized
		synchReport.append("************************************************************\n"); //$NON-NLS-1$
		synchReport.append("*   " + NLS.getString("SCLMCompareView.ConflictFiles") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		synchReport.append("************************************************************\n\n"); //$NON-NLS-1$
				
		// add the list of files that could not be synchronized
		for (int i=0; i<conflictFiles.size(); i++) {
			file = (IFile) conflictFiles.get(i);
			synchReport.append(ProjectStructure.getResourceNameWithoutModifiedSourceFolderName(PrptyMng.getPersistentProperty(file, PrptyMng.QlongName)) + "\n");	 //$NON-NLS-1$						
		}
		synchReport.append("\n"); //$NON-NLS-1$
		
		// add header for list of files with a potential conflict
		synchReport.append("************************************************************\n"); //$NON-NLS-1$
		synchReport.append("*   " + NLS.getString("SCLMCompareView.PotentialConflictFiles") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		synchReport.append("************************************************************\n\n"); //$NON-NLS-1$
						
		// add the list of files with a potential conflict
		for (int i=0; i<potentialConflictFiles.size(); i++) {
			file = (IFile) potentialConflictFiles.get(i);
			synchReport.append(ProjectStructure.getResourceNameWithoutModifiedSourceFolderName(PrptyMng.getPersistentProperty(file, PrptyMng.QlongName)) + "\n");	 //$NON-NLS-1$						
		}
		synchReport.append("\n"); //$NON-NLS-1$
		
		// add header for list of files whose locking status has changed
		synchReport.append("************************************************************\n"); //$NON-NLS-1$
		synchReport.append("*   " + NLS.getString("SCLMCompareView.NotMyLockFiles") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		synchReport.append("************************************************************\n\n"); //$NON-NLS-1$
								
		// add the list of files whose locking status has changed
		for (int i=0; i<notMyLockFiles.size(); i++) {
			file = (IFile) notMyLockFiles.get(i);
			synchReport.append(ProjectStructure.getResourceNameWithoutModifiedSourceFolderName(PrptyMng.getPersistentProperty(file, PrptyMng.QlongName)) + "\n");	 //$NON-NLS-1$						
		}
		synchReport.append("\n"); //$NON-NLS-1$
		
		// add header for list of files that are not in the ide
		synchReport.append("************************************************************\n"); //$NON-NLS-1$
		synchReport.append("*   " + NLS.getString("SCLMCompareView.NotInIDEFiles") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		synchReport.append("************************************************************\n\n"); //$NON-NLS-1$
				
		// add the list of members that are not in the ide
		MemberInformation memInfo;
		for (int i=0; i<notInIDEFiles.size(); i++) {
			// Each entry in this list is cast to MemberInformation, although updateView is given
			// SclmMember elements.
			memInfo = (MemberInformation) notInIDEFiles.get(i);
			synchReport.append(memInfo.getLongName() + "\n");	 //$NON-NLS-1$
		}
		synchReport.append("\n"); //$NON-NLS-1$
		
		// add header for list of files that are synchronized
		synchReport.append("************************************************************\n"); //$NON-NLS-1$
		synchReport.append("*   " + NLS.getString("SCLMCompareView.SynchronizedFiles") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		synchReport.append("************************************************************\n\n"); //$NON-NLS-1$
				
		// add the list of files that are synchronized
		for (int i=0; i<synchronizedFiles.size(); i++) {
			file = (IFile) synchronizedFiles.get(i);
			synchReport.append(ProjectStructure.getResourceNameWithoutModifiedSourceFolderName(PrptyMng.getPersistentProperty(file, PrptyMng.QlongName)) + "\n");	 //$NON-NLS-1$						
		}
		synchReport.append("\n"); //$NON-NLS-1$
		
		return synchReport;
	}
	
	
	
	public void refreshView() {
		viewer.refresh();
	}
		
	
	/**
	 * Check the status of the project we've synchronized.
	 * 
	 * @return true, if the project status is ok, false if the project has either been deleted or 
	 * 			Project Name, ProjectDefinition or DevelopmentGroup have been changed after the last
	 * 			synchronization.
	 */
	public boolean checkProjectStatus() {
		if (project != null && project.exists()) {
			// The equality tests are called on the current property values, so a property that is
			// null raises an exception instead of returning false. The method returns true only
			// when the project still exists and all three values match the cached ones.
			if (PrptyMng.getPersistentProperty(project, PrptyMng.QprojectName).equals(projName) &&
				PrptyMng.getPersistentProperty(project, PrptyMng.Qprojdef).equals(projDef) &&
				PrptyMng.getPersistentProperty(project, PrptyMng.QdevGroup).equals(devGrp))
				{
					return true;
				} else {
					return false;
				}	
			}	
			 else {
				return false;
			}
	}
	
	public SCLMFiltersPage getFilterPage() {
		return filterPage;
	}

	
	public void setFilterPage(SCLMFiltersPage filterPage) {
		this.filterPage = filterPage;
	}
	
}
