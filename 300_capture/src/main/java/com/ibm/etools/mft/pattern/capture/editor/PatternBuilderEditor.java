/*
 * Edits a pattern-capture model stored in an XML file as a four-page form editor, and keeps a
 * derived view of the workspace in step with it. init loads the file into builderXMLModel,
 * migrates it and calls createPOVModel. createPOVModel walks the projects referenced by the file's
 * own project, rebuilds the referenced-projects tree, and fills the nodes map with one target per
 * property annotation found in message flow and subflow files. generateGroupsParameters turns the
 * enabled targets into groups, parameters and parameter targets inside the pattern. Workspace
 * events close the editor when its project closes, follow a rename of its file, and rebuild the
 * tree when a referenced project changes.
 */
package com.ibm.etools.mft.pattern.capture.editor;

import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.mft.pattern.capture.Editor;
import com.ibm.etools.mft.pattern.capture.Messages;
import com.ibm.etools.mft.pattern.capture.editor.utility.BuildUtility;
import com.ibm.etools.mft.pattern.capture.editor.utility.ListUtility;
import com.ibm.etools.mft.pattern.capture.editor.utility.ModelUtility;
import com.ibm.etools.mft.pattern.capture.editor.utility.TypeUtility;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotation;
import com.ibm.etools.mft.pattern.capture.patternannotation.PropertyPatternAnnotation;
import com.ibm.etools.mft.pattern.capture.patternannotation.base.IAnnotationModelProvider;
import com.ibm.etools.mft.pattern.capture.transform.PatternGenerator;
import com.ibm.etools.mft.pattern.support.MigrationUtility;
import com.ibm.etools.pattern.capture.annotation.core.WorkspaceAnnotationManager;
import com.ibm.etools.patterns.xpath.CodecUtility;
import com.ibm.patterns.capture.CaptureFactory;
import com.ibm.patterns.capture.DocumentRoot;
import com.ibm.patterns.capture.FileType;
import com.ibm.patterns.capture.Files;
import com.ibm.patterns.capture.FolderType;
import com.ibm.patterns.capture.Folders;
import com.ibm.patterns.capture.GroupType;
import com.ibm.patterns.capture.Groups;
import com.ibm.patterns.capture.ParameterTargetType;
import com.ibm.patterns.capture.ParameterTargets;
import com.ibm.patterns.capture.ParameterType;
import com.ibm.patterns.capture.Parameters;
import com.ibm.patterns.capture.PatternListItemType;
import com.ibm.patterns.capture.PatternListItems;
import com.ibm.patterns.capture.PatternListType;
import com.ibm.patterns.capture.PatternType;
import com.ibm.patterns.capture.PluginType;
import com.ibm.patterns.capture.ReferencedProjectType;
import com.ibm.patterns.capture.ReferencedProjects;
import com.ibm.patterns.capture.TargetEnum;
import com.ibm.patterns.capture.TargetType;
import com.ibm.patterns.capture.Targets;
import com.ibm.patterns.capture.util.CaptureResourceFactoryImpl;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartConstants;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.progress.WorkbenchJob;

/**
 * "Pattern Builder" Form Editor
 *
 */
public class PatternBuilderEditor extends FormEditor implements IResourceChangeListener, IPartListener {

	public final static String copyright = "Licensed Material - Property of Example Corp. " + //$NON-NLS-1$
	"5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private TextEditor editor;

	/**
	 * The pattern file being edited, set in init before super.init and replaced when a rename is
	 * detected; getProject and every load and save path derive from it.
	 */
	private IFile fileInput;
	private ProjectsPage projectsPage;
	private ParametersPage parametersPage;
	private PatternPage patternPage;
	private CategoryPage categoryPage;
	
	public final static String PROJECTS_PAGE_ID = "Projects"; //$NON-NLS-1$
	public final static String PATTERN_PAGE_ID = "Pattern"; //$NON-NLS-1$
	public final static String PARAMETERS_PAGE_ID = "Parameters"; //$NON-NLS-1$
	public final static String CATEGORY_PAGE_ID = "Category"; //$NON-NLS-1$
	
	/**
	 * Root of the loaded model; it is null until init has loaded the file, and most methods below
	 * read the first plugin and first pattern beneath it without checking.
	 */
	private DocumentRoot builderXMLModel;  //The static XML representation of the pattern
	
	/**
	 * Keyed by the generated target id, so a later target with the same id replaces an earlier
	 * one; cleared and refilled by every createPOVModel call and read by generateGroupsParameters.
	 */
	private HashMap<String, TargetType> nodes = new HashMap<String, TargetType>(); //All nodes that can be found in the WorkSpace which all patterns can reference.

	/**
	 * Default Constructor
	 */
	public PatternBuilderEditor() {		
		// The matching removal is in dispose, so the listener lives exactly as long as the editor
		// part.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
	}
	
	public IFile getFileInput() {
		return fileInput;
	}
	
	public ProjectsPage getProjectsPage() {
		return projectsPage;
	}
	
	public ParametersPage getParametersPage() {
		return parametersPage;
	}
	
	public PatternPage getPatternPage() {
		return patternPage;
	}
	
	public CategoryPage getCategoryPage() {
		return categoryPage;
	}
	
	/**
	 * Only the first plugin and its first pattern are ever used; returns null while the model is
	 * unloaded or has no plugins element.
	 */
	public PatternType getPattern() {
		if(builderXMLModel != null) {
			if(builderXMLModel.getPlugins() != null) return (PatternType)((PluginType)builderXMLModel.getPlugins().getPlugin().get(0)).getPatterns().getPattern().get(0);
		}
		return null;
	}
	
	public PluginType getPlugin() {
		return (PluginType)builderXMLModel.getPlugins().getPlugin().get(0);
	}
	
	public DocumentRoot getBuilderXMLModel() {
		return builderXMLModel;
	}
	
	public ReferencedProjects getReferencedProjects() {
		return getPattern().getReferencedProjects();
	}

	public void setReferencedProjects(ReferencedProjects referencedProjects) {
		getPattern().setReferencedProjects(referencedProjects);
	}
	
	/**
	 * Null before init has set fileInput; createPOVModel then finds no referenced projects.
	 */
	public IProject getProject() {
		IProject project = null;
		if(fileInput != null) project = fileInput.getProject();
		return project;
	}
	
	public HashMap<String, TargetType> getNodes() {
		return nodes;
	}
	
	Shell getShell() {
		return getSite().getShell();
	}
	
	public void setSelectionToViewer(Collection<?> collection) {
		final Collection selection = collection;
		if ((selection != null) && !selection.isEmpty()) {
			Runnable runnable = new Runnable() {
				public void run() {
				}
			};
			runnable.run();
		}
	}
	
	/* (non-Javadoc) Method declared on FormEditor */
	protected void addPages() {
		try {
			// Pages are added in this order, which fixes the indices pageChange relies on: 0
			// projects, 1 parameters, 2 category, 3 pattern.
			projectsPage = new ProjectsPage(this, PROJECTS_PAGE_ID, Messages.getString("ProjectsPage.title"));
			parametersPage = new ParametersPage(this, PARAMETERS_PAGE_ID, Messages.getString("ParametersPage.title"));
			categoryPage = new CategoryPage(this, CATEGORY_PAGE_ID, Messages.getString("CategoryPage.title"));
			patternPage = new PatternPage(this, PATTERN_PAGE_ID, Messages.getString("PatternPage.title"));
			addPage(projectsPage);
			addPage(parametersPage);
			addPage(categoryPage);
			addPage(patternPage);
			// A pattern whose groups element is missing or empty gets groups generated from the
			// enabled targets that createPOVModel already found during init.
			Groups groups = ((PatternType)((PluginType)builderXMLModel.getPlugins().getPlugin().get(0)).getPatterns().getPattern().get(0)).getGroups();
			if(groups == null || groups.eContents().size() == 0) generateGroupsParameters(); //static structure is empty so generate it
		} catch (PartInitException e) {
			e.printStackTrace();
		}
		
	}
	
	protected void pageChange(int newPageIndex) {
		// Index 1 is the parameters page; groups are regenerated first so the page shows
		// parameters for the targets ticked on the projects page.
		if(newPageIndex == 1) {
			generateGroupsParameters();
			parametersPage.onChangePage();
		}
		
		if(newPageIndex == 2) {
			categoryPage.onChangePage();
		}
		
		if(newPageIndex == 3) {
			patternPage.onChangePage();
		}
		
		// The superclass call comes after the page refreshes, so each page has updated its content
		// before it is shown.
		super.pageChange(newPageIndex);
	}
	
	public void dispose() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
		super.dispose();
	}

	public void doSave(IProgressMonitor monitor) {
		doSave(monitor, false);
	}
	
	/**
	 * ignorePageSave true skips the plugin check on the pattern page; buildPattern passes true
	 * because it runs its own generation straight after the save.
	 */
	public void doSave(IProgressMonitor monitor, boolean ignorePageSave) {
		
		Map options = new HashMap();
		options.put(XMLResource.OPTION_ENCODING, "UTF-8");
		options.put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE); 
			
			try {
				// Runs before serialising, so any changes BuildUtility makes to the model are
				// written in this save.
				BuildUtility.onSavePattern(this);
			
				
				// The model is written through a plain file URI rather than the workspace API,
				// which is why the workspace is refreshed afterwards.
				URI uri = URI.createFileURI(fileInput.getLocation().toString());
				XMLResourceFactoryImpl r = new XMLResourceFactoryImpl();
				Resource rs = r.createResource(uri);
				// In EMF a root object belongs to one resource at a time, so adding the model here
				// detaches it from whichever resource held it before.
				rs.getContents().add(builderXMLModel);
				rs.save(options);
				
				// All four pages are marked clean and the editor is told so its dirty marker
				// clears; this runs only if the write did not throw.
				patternPage.setDirty(false);
				projectsPage.setDirty(false);
				parametersPage.setDirty(false);
				categoryPage.setDirty(false);
				editorDirtyStateChanged();
				// Refreshes the whole workspace so resource listeners, this editor included, see
				// the file that was written outside the workspace API.
				ResourcesPlugin.getWorkspace().getRoot().refreshLocal(IWorkspaceRoot.DEPTH_INFINITE, null);
				
				if(!ignorePageSave) {
					patternPage.checkPatternPlugins();
				}
				
			}catch(Exception ex) {
				ex.printStackTrace();
			}
			
	}
	

	public void init(IEditorSite site, IEditorInput editorInput)
			throws PartInitException {
		// Only workspace files are accepted, because loading, saving and project lookup all go
		// through the IFile.
		if (!(editorInput instanceof IFileEditorInput))
			throw new PartInitException("Invalid input - must be IFileEditorInput!");
		
		// Set before super.init so getProject and the loading below can use it.
		fileInput = ((IFileEditorInput)editorInput).getFile();
		
		super.init(site, editorInput);
		setPartName(editorInput.getName());
		
		site.getPage().addPartListener(this);
		Map<Object, Object> loadOptions = Collections.EMPTY_MAP;
		CaptureResourceFactoryImpl r = new CaptureResourceFactoryImpl();
		Resource rs = r.createResource(URI.createFileURI(fileInput.getLocation().toString()));
		try {
			// A load failure is reported to the user but not rethrown; the code goes on to read
			// whatever contents the resource holds.
			rs.load(loadOptions);
		} catch (IOException e) {
			errorLoadingBuilderXML(e.getMessage());
			System.out.println(e.getMessage());
		}
		EList contents = rs.getContents();
		
		try {
			// The first root object must be a DocumentRoot; otherwise the cast fails, an error
			// dialog is queued and builderXMLModel stays null.
			builderXMLModel = (DocumentRoot)contents.get(0);
			
			MigrationUtility.migrateModel(builderXMLModel);
			
		} catch(ClassCastException e) {
			errorLoadingBuilderXML(e.getMessage());
			System.out.println(e.getMessage());
		}
		// Built after the model is loaded because it reads and replaces the pattern's referenced
		// projects.
		createPOVModel();
	}
	
	private void errorLoadingBuilderXML(final String errorMsgFinal) {
		// The dialog is posted to the display thread and opens later, with no parent shell, once
		// the current work on that thread finishes.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				MessageDialog.openError(null, Editor.errorLoadingPatternFile, Editor.patternFileIncorrectFormat + " " + fileInput.getName() + "\n" + errorMsgFinal);
			}
		});
	}
	
	public boolean buildPattern() {
		// Saves first so the generator works from the model as just written to disk, then returns
		// the generator's success flag.
		doSave(new NullProgressMonitor(), true);
		return PatternGenerator.buildPattern(getPlugin(), getPattern(), getShell(), fileInput);
	}
	
	public void doSaveAs() {
		//do nothing so that it can't be done
	}

	/**
	 * Save As is refused; doSaveAs above does nothing.
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}
	
	public void resourceChanged(final IResourceChangeEvent event){
		// On PRE_CLOSE the event's resource is the project being closed; if it is this editor's
		// project, the editor is closed on the UI thread in every page of the window that holds
		// it, saving changes first.
		if(event.getType() == IResourceChangeEvent.PRE_CLOSE){ 
			Display.getDefault().asyncExec(new Runnable(){ 
				public void run(){ 
					IWorkbenchPage[] pages = getSite().getWorkbenchWindow().getPages(); 
					for (int i = 0; i<pages.length; i++){ 
						if(((FileEditorInput)getEditorInput()).getFile().getProject().equals(event.getResource())){ 
							IEditorPart editorPart = pages[i].findEditor(getEditorInput()); 
							pages[i].closeEditor(editorPart,true); 
						} 
					} 
				} 
			}); 
		} 
		
		// Rename detection runs for every event type, before the POST_CHANGE handling below.
		renamePatternEvent(event);
		
		if(event.getType() == IResourceChangeEvent.POST_CHANGE) {
			// The root delta's affected children are the projects touched by the change.
			IResourceDelta[] delta = event.getDelta().getAffectedChildren();
			for(int i=0;i<delta.length;i++) {
				IResource res = delta[i].getResource();
				if(res != null) {
					IProject proj = res.getProject();
					if(proj != null) {
						String projItem = proj.getName();
						// When this editor's own project changes and the category page's browser
						// shows a local file that still exists, the browser is reloaded to pick up
						// the new content.
						if(proj.equals(getProject()) && categoryPage != null && categoryPage.browser != null) {
							String categoryName = categoryPage.browser.getUrl();
							try {
								java.net.URI uri = new java.net.URI(categoryName);
								//find out if the file exists
								File file = new File(uri);
								if(file.exists()) {
									categoryPage.browser.refresh();
								}
							} catch (URISyntaxException e) {
								e.printStackTrace();
							}
						}
						// This reads the referenced-projects list before createPOVModel replaces
						// it; the return after a rebuild stops the loop before it walks the stale
						// list further.
						ReferencedProjects refs = getReferencedProjects();
						EList list = refs.getReferencedProject();
						for(int refProjCount=0;refProjCount<list.size();refProjCount++) {					
							ReferencedProjectType refProjType = (ReferencedProjectType)list.get(refProjCount);
							// Referenced projects are matched by name only; a match rebuilds the
							// tree once and ends handling for this event, so at most one rebuild
							// happens per event.
							if(refProjType.getDisplayName().equals(projItem)) {
								createPOVModel();
								
								if (null != projectsPage) {
									// The page refresh runs as a UI job because resource events
									// arrive off the UI thread; it only acts once the projects
									// page has built its source tree.
									WorkbenchJob job = new WorkbenchJob(getShell().getDisplay(), Editor.refreshingPattern) { 
										public IStatus runInUIThread(IProgressMonitor monitor) { 
											
											if(projectsPage.getSourceFileTree() != null) {
												projectsPage.refreshTrees();
												// The rebuilt tree changes the model, so the editor
												// is marked dirty and groups and parameters are
												// regenerated to match the new targets.
												projectsPage.makeDirty();
												generateGroupsParameters();
												parametersPage.onChangePage();
											}
											return(new Status(0,"com.ibm.etools.mft.pattern.capture","OK")); 
										} 
										
									};
									
									job.schedule();
								} 
								return;
							}
						}
					}
				}
			}
		}
		
	}
	
	private void renamePatternEvent(IResourceChangeEvent event) {
		if(getEditorInput() instanceof FileEditorInput) {
			FileEditorInput fei = (FileEditorInput)getEditorInput();
			if(fei != null && fei.getFile() != null) {
				// Acts only when the edited file no longer exists in the workspace.
				if(!fei.getFile().exists()) { //if current file doesn't exist in workspace then it must have been renamed
					// Scan delta children, looking for a ADDED/REMOVED pair that matches
					// the file that has changed name
					IFile currentFile = getFileInput();
					IResourceDelta delta = event.getDelta();
					
					if(delta != null) {
						IResourceDelta[] deltaChildren = delta.getAffectedChildren();			
						IPath currentFilePath = currentFile.getFullPath();
				
						if(deltaChildren.length != 0) {
							if(deltaChildren[0] != null) {
								// The first changed project's first two affected children are read
								// as the removed and the added entry of the rename.
								IResourceDelta[] deltaChildArray = deltaChildren[0].getAffectedChildren();
								IResourceDelta deletedDeltaChild = deltaChildArray[0];
								IResourceDelta addedDeltaChild = deltaChildArray[1];
								
								IPath deletedDeltaChildPath = deletedDeltaChild.getFullPath();
								IPath addedDeltaChildPath = addedDeltaChild.getFullPath();
								
								IFile newRenamedFile = null;
								// Whichever of the two paths matches the current file's path, the
								// file at the other path becomes the new input; if neither
								// matches, nothing changes.
								if(addedDeltaChildPath != null && addedDeltaChildPath.equals(currentFilePath)) {
									newRenamedFile = ResourcesPlugin.getWorkspace().getRoot().getFile(deletedDeltaChildPath);
								}else if(deletedDeltaChildPath != null && deletedDeltaChildPath.equals(currentFilePath)) {
									newRenamedFile = ResourcesPlugin.getWorkspace().getRoot().getFile(addedDeltaChildPath);
								}
								
								if(newRenamedFile != null) {
									final IFile newRenamedFileVal = newRenamedFile;
									// The input is swapped on the UI thread, and fileInput is
									// updated with it so later saves write to the renamed file.
									getSite().getShell().getDisplay().asyncExec(new Runnable(){ 
										public void run(){ 
											FileEditorInput newFileInput = new FileEditorInput(newRenamedFileVal);
											PatternBuilderEditor.this.setInput(newFileInput);
											fileInput = newRenamedFileVal;
											setPartName(getEditorInput().getName());
									        firePropertyChange(IWorkbenchPartConstants.PROP_PART_NAME);
									        firePropertyChange(IWorkbenchPartConstants.PROP_PART_NAME);
										} 
									});
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * The editor registers itself as a part listener in init; all five callbacks below are empty.
	 */
	@Override
	public void partActivated(IWorkbenchPart part) {
	}

	@Override
	public void partBroughtToTop(IWorkbenchPart part) {
	}

	@Override
	public void partClosed(IWorkbenchPart part) {
	}

	@Override
	public void partDeactivated(IWorkbenchPart part) {
	}

	@Override
	public void partOpened(IWorkbenchPart part) {
	}
	
	/**
	 * Rebuilds the referenced-projects tree from the workspace and, as a side effect of scanning
	 * flow files, refills nodes and appends system pattern lists to the pattern.
	 */
	public void createPOVModel() {
		nodes.clear();
		ReferencedProjects oldRefProjects = null;
		// The previous tree is kept only when it has at least one project, so its ticked state can
		// be copied onto the rebuilt tree.
		if(getReferencedProjects() != null && getReferencedProjects().getReferencedProject().size() > 0) {
			oldRefProjects = getReferencedProjects(); //need to compare on reload		
		}
		
		ReferencedProjects refProjects = CaptureFactory.eINSTANCE.createReferencedProjects();
		IProject currentProj = null;
		IProject[] projects = null;
		currentProj = getProject();
		try {
			// These are the projects that the pattern file's own project references; the own
			// project itself is not scanned.
			if(currentProj != null) projects = currentProj.getReferencedProjects();
		} catch (CoreException e) {
			e.printStackTrace();
		}
		if(projects != null) {
			for(int count=0;count<projects.length;count++) {
				IProject project = (IProject)projects[count];
				String projectName = project.getName();
				
				ReferencedProjectType refProject = ModelUtility.createDefaultReferencedProject();
				
				refProject.setDisplayName(projectName);
				refProjects.getReferencedProject().add(refProject);
				try {
					// Closed projects still appear in the tree, but with no folders, files or
					// targets.
					if(project.isOpen()) recurseFolders(refProject, project.members());
				} catch (CoreException e) {
					e.printStackTrace();
				}
				
			}
		}
		
		setReferencedProjects(refProjects);
		
		// With a previous tree, ticks are carried over by name; with none and no groups yet,
		// everything in the new tree is ticked, so a fresh pattern starts with every target
		// enabled.
		if(oldRefProjects != null) {
			walkPreviousPOVModel(oldRefProjects, getReferencedProjects());
		}else {
			PatternType currentPattern = ((PatternType)((PluginType)builderXMLModel.getPlugins().getPlugin().get(0)).getPatterns().getPattern().get(0));
			Groups groups = currentPattern.getGroups();
			if(groups == null || groups.eContents().size() == 0) walkPOVModelAndCheckAll(getReferencedProjects(), true);
		}
		
		ListUtility.removeSystemListsNotUsedByPattern(getPattern());
		
	}
	
	/**
	 * Builds FolderType and FileType entries under parentObjectType for each workspace member,
	 * descending into subfolders; parentObjectType must be a ReferencedProjectType or a
	 * FolderType.
	 */
	private void recurseFolders(Object parentObjectType, IResource[] members) {
		for(int fileCount=0;fileCount<members.length;fileCount++) {
			IResource curFileFolder = (IResource)members[fileCount];
			if(curFileFolder instanceof IFolder) {
				IFolder folder = (IFolder)members[fileCount];
				Folders folders = null;
				if(parentObjectType instanceof ReferencedProjectType) folders = ((ReferencedProjectType)parentObjectType).getFolders();
				if(parentObjectType instanceof FolderType) folders = ((FolderType)parentObjectType).getFolders();
				FolderType folderType = ModelUtility.createDefaultFolder();
				folderType.setFolderName(folder.getName());
				folderType.setRelativePath(folder.getProjectRelativePath().toString());
				folders.getFolder().add(folderType);
				try {
					recurseFolders(folderType, folder.members());
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			if(curFileFolder instanceof IFile) {
				IFile resource = (IFile)curFileFolder;
				Files files = null;
				if(parentObjectType instanceof ReferencedProjectType) {
					// files directly under a project go into its first folder
					ReferencedProjectType refProjType = (ReferencedProjectType)parentObjectType;
					parentObjectType = (FolderType)refProjType.getFolders().getFolder().get(0);
				}
				if(parentObjectType instanceof FolderType) {
					FolderType folder = (FolderType)parentObjectType;
					files = folder.getFiles();
					
					FileType file = ModelUtility.createDefaultFile();
					file.setFileName(resource.getName());
					file.setRelativePath(resource.getProjectRelativePath().toString());
					// Files start unticked unless ModelUtility.isProjectFile accepts them.
					file.setEnabled(false);
					if(ModelUtility.isProjectFile(file)) file.setEnabled(true);
					Targets targets = file.getTargets();
					
					// Only files whose path ends in msgflow or subflow are scanned for property
					// targets.
					if(file.getRelativePath().endsWith("msgflow") || file.getRelativePath().endsWith("subflow")) 
						getTargetsAndEnumerations(resource, resource, folder, targets);
					else if(file.getRelativePath().endsWith("subflow")) {
						
						getTargetsAndEnumerations(resource, resource, folder, targets);
					}
					
					files.getFile().add(file);
					
				}
			}
		}
	}
	/**
	 * Reads the pattern annotations of one flow file and, for each property annotation, adds a
	 * TargetType to targets and to nodes, creating a system pattern list when the property is an
	 * enumeration.
	 */
	private void getTargetsAndEnumerations(IResource resource, IFile resource2, FolderType folder, Targets targets) {
		Object propertyObject = null;
		IAnnotationModelProvider modelProvider = WorkspaceAnnotationManager.getInstance().getAnnotationModelProvider(resource2);
		propertyObject = modelProvider.getTargetObject(resource2, null);
		List annotationList = WorkspaceAnnotationManager.getInstance().getAnnotations(resource, propertyObject);
		if(annotationList != null) {
			for(int annotationCtr=0;annotationCtr<annotationList.size();annotationCtr++) {
				PatternAnnotation patternAnnotation = (PatternAnnotation)annotationList.get(annotationCtr);
				boolean userDefined = false;
				boolean promotedProp = false;
				boolean enumerationType = false;
				String id = patternAnnotation.getAliasId();
				
				String javaPropertyVal = modelProvider.getText(patternAnnotation.getTargetObject());
				
				if(javaPropertyVal != null) {
					// Spaces in the node's text become underscores, for example "My Node" gives
					// "My_Node", so the text can sit inside the dot-separated target id.
					javaPropertyVal = javaPropertyVal.replace(" ", "_");
				}else {
					// When the annotated object has no text, an alias id starting with
					// UserDefinedProperty or PromotedProperty marks the property kind; the same
					// prefix is then used in the target id in place of the node text.
					if(patternAnnotation.getAliasId().startsWith("UserDefinedProperty")) userDefined = true;
					if(patternAnnotation.getAliasId().startsWith("PromotedProperty")) promotedProp = true;
				}
			
				if(patternAnnotation instanceof PropertyPatternAnnotation) {
					PropertyPatternAnnotation propertyAnnotation = (PropertyPatternAnnotation)patternAnnotation;
					Object propertyType = modelProvider.getPropertyAttribute(propertyAnnotation.getTargetObject(), propertyAnnotation.getTargetPropertyObject(), "ATTRI_PROPERTY_TYPE_SUPPORTED");
										
					Object targetPropertyObject = propertyAnnotation.getTargetPropertyObject();
					String compilerName = "";
					String editorName = "";
					
					if(targetPropertyObject instanceof PropertyDescriptor) {
						PropertyDescriptor desc = ((PropertyDescriptor)targetPropertyObject);
						compilerName = desc.getCompiler();
						editorName = desc.getPropertyEditor();
					}
					
					// Type defaults to xsd:string; type.Boolean gives xsd:boolean, and an
					// enumeration, or a property using the message-domain editor, gives
					// xsd:boolean with the boolean compiler and otherwise an enumeration list.
					String type = "xsd:string";
					List<String> list = null;
					List<String> displayNames = null;
					if(propertyType != null) {
						if (propertyType.toString().equals("type.String")) {						
							if(editorName != null && editorName.equals("com.ibm.etools.mft.flow.properties.IntegerPropertyEditor")) {
								type = "xsd:string";
							}else {
								type = "xsd:string"; 
							}
						} else if (propertyType.toString().equals("type.Boolean")) {					
							type = "xsd:boolean";
						}
						
						if (propertyType.toString().equals("type.Enumeration") || (editorName != null && editorName.equals("com.ibm.etools.mft.ibmnodes.editors.MRMessageDomainPropertyEditor"))) {
							if(compilerName != null && compilerName.equals("com.ibm.etools.mft.ibmnodes.compilers.BooleanPropertyCompiler")) {
								type = "xsd:boolean";
							}else {
								enumerationType = true;
								list = (List)modelProvider.getPropertyAttribute(propertyAnnotation.getTargetObject(), propertyAnnotation.getTargetPropertyObject(), "ATTRI_PROPERTY_ENUM");
								displayNames = (List)modelProvider.getPropertyAttribute(propertyAnnotation.getTargetObject(), propertyAnnotation.getTargetPropertyObject(), "ATTRI_PROPERTY_ENUM_NAMES");
							}						 
						}
					}
											
					TargetType target = ModelUtility.createDefaultTarget();
					target.setDisplayName(id);
					target.setEditorId(editorName);
					String projectName 	= resource.getProject().getName();
					String resourceName = resource.getName();
					// The flow name is the file name up to its last dot, so "Flow.msgflow" gives
					// "Flow".
					String schemaName = resourceName.substring(0,resourceName.lastIndexOf(".")); //subflow or message flow name
					String schemaList = getSchemaList(folder);
					// The property name is the alias id after its first dot, so "X.queue" gives
					// "queue".
					String propName = id.substring(id.indexOf(".")+1, id.length());
					String myTargetId = null;
					// Example: flow Flow.msgflow in folder b inside folder a of project P, node
					// text "My_Node" and property "queue" give the id "P.a.b.Flow.My_Node.queue".
					if(userDefined)
						myTargetId = projectName + "." + schemaList + schemaName + "." + "UserDefinedProperty" + "." + propName;
					else if(promotedProp)
						myTargetId = projectName + "." + schemaList + schemaName + "." + "PromotedProperty" + "." + propName;
					else
						myTargetId = projectName + "." + schemaList + schemaName + "." + javaPropertyVal + "." + propName;
						
					target.setTargetId(myTargetId);
					if(userDefined)
						target.setType(TargetEnum.USER_DEFINED_PROPERTY);
					else if(promotedProp)
						target.setType(TargetEnum.PROMOTED_NODE_PROPERTY);
					else
						target.setType(TargetEnum.NODE_PROPERTY);
					target.setNodeId(patternAnnotation.getTargetObjectId());
					target.setPropertyId(propName);
					// An enumeration gets a system list named after the target id; its list id
					// becomes the schema type, so parameters for this target refer to the list
					// instead of an xsd type.
					if(enumerationType) {
						PatternListType patternList = ListUtility.createDefaultPatternList();
						patternList.setDisplayName(myTargetId);
						patternList.setSystemList(true);
						PatternListItems patternListItems = patternList.getPatternListItems();
						PatternListItems systemListItems = patternList.getSystemListItems();
						type = patternList.getListId();
						
						if(list != null) {
							// Values and display names are paired by position, and each encoded
							// value goes into both the pattern items and the system items, so the
							// two lists start identical.
							for(int count=0;count<list.size();count++) {
								PatternListItemType patternListItem = ListUtility.createDefaultPatternListItem();
								patternListItem.setDisplayName((String)displayNames.get(count));
								String codecValue = CodecUtility.encodeValue((String)list.get(count));
								patternListItem.setValue(codecValue);
								
								PatternListItemType systemListItem = ListUtility.createDefaultPatternListItem();
								systemListItem.setDisplayName((String)displayNames.get(count));
								systemListItem.setValue(codecValue);
								
								patternListItems.getPatternListItem().add(patternListItem);
								systemListItems.getPatternListItem().add(systemListItem);
								
								
							}
						}
						getPattern().getPatternLists().getPatternList().add(patternList);
					}				
					target.getSchema().setType(type);
					targets.getTarget().add(target);
					nodes.put(target.getTargetId(), target);
				
				}
	
			}
		}
	}
	
	/**
	 * Builds the dot-separated chain of folder names from the project level down to folder, each
	 * followed by a dot; a folder named "root" adds nothing.
	 */
	private String getSchemaList(FolderType folder) {
		String schemaList = "";
		EObject current = (EObject)folder;
		while(true) {
			if(current instanceof FolderType) {
				FolderType folderType = (FolderType)current;
				// Names are prepended while climbing, so folder b inside folder a gives "a.b.".
				if(!folderType.getFolderName().equals("root")) schemaList = folderType.getFolderName() + "." + schemaList;
			}
			current = current.eContainer();
			// The climb alternates between FolderType and its Folders container and stops once the
			// current element's container is the referenced project.
			if(current.eContainer() instanceof ReferencedProjectType) break;
		}
		return schemaList;
	}
	
	/**
	 * Copies user choices from the old tree onto the rebuilt one, matching projects by display
	 * name, folders by folder name and files by file name; new entries with no old match keep
	 * their defaults.
	 */
	private void walkPreviousPOVModel(ReferencedProjects oldRefProjects, ReferencedProjects referencedProjects) {
		if(oldRefProjects.getReferencedProject() != null) {
			EList list = oldRefProjects.getReferencedProject();
			for(int refProjectCount=0;refProjectCount<list.size();refProjectCount++) {
				ReferencedProjectType oldRefProjType = (ReferencedProjectType)list.get(refProjectCount);
				ReferencedProjectType newRefProjType = findProject(oldRefProjType, referencedProjects);
				
				//Copy the project link settings from the previous model
				if(newRefProjType!=null && oldRefProjType!=null){				
					// Project link settings are copied here, while the matching in findProject has
					// already copied the enabled flag.
					newRefProjType.setCustomProject(oldRefProjType.isCustomProject());
					newRefProjType.setPrefixProjectName(oldRefProjType.isPrefixProjectName());				
					newRefProjType.setExpression(oldRefProjType.getExpression());
					newRefProjType.setReferenceId(oldRefProjType.getReferenceId());
				}								
							
				if(newRefProjType != null && oldRefProjType.getFolders() != null) {				
					if(oldRefProjType != null && newRefProjType != null) {
						EList oldFolderList = oldRefProjType.getFolders().getFolder();						
						for(int folderCount=0;folderCount<oldFolderList.size();folderCount++) {
							FolderType oldFolderType = (FolderType)oldFolderList.get(folderCount);
							FolderType newFolderType = findFolder(oldFolderType, newRefProjType);
							
							if((oldFolderType.getFolders() != null) && (oldFolderType.getFolders().getFolder() != null)){
								if(newFolderType != null)
									recurseSubFolders(oldFolderType, newFolderType);				
							}	
							
							if((oldFolderType.getFiles() != null) && (oldFolderType.getFiles().getFile() != null)){						 						
								if(newFolderType != null) {
									EList oldFileList = oldFolderType.getFiles().getFile();
								
									for(int fileCount=0;fileCount<oldFileList.size();fileCount++) {
										FileType oldFileType = (FileType)oldFileList.get(fileCount);									
										findFiles(oldFileType, newFolderType);
									}
								}					
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Applies the same folder and file matching one level further down, recursing through nested
	 * folders of the old tree.
	 */
	private void recurseSubFolders(FolderType oldFolderType, FolderType newFolderType) {
		EList oldFolderList = oldFolderType.getFolders().getFolder();					
		for(int folderCount=0;folderCount<oldFolderList.size();folderCount++) {
			FolderType nestedOldFolderType = (FolderType)oldFolderList.get(folderCount);
			FolderType nestedNewFolderType = findFolder(nestedOldFolderType, newFolderType);
			
			if((nestedOldFolderType.getFolders() != null) && (nestedOldFolderType.getFolders().getFolder() != null)){
				if(nestedNewFolderType!=null)
					recurseSubFolders(nestedOldFolderType, nestedNewFolderType);				
			}	
			
			if((nestedOldFolderType.getFiles() != null) && (nestedOldFolderType.getFiles().getFile() != null)){						 						
				if(nestedNewFolderType != null) {
					EList oldFileList = nestedOldFolderType.getFiles().getFile();
				
					for(int fileCount=0;fileCount<oldFileList.size();fileCount++) {
						FileType oldFileType = (FileType)oldFileList.get(fileCount);									
						findFiles(oldFileType, nestedNewFolderType);
					}
				}					
			}
		}
	}

	/**
	 * Finds the new file with the old file's name, copies its tick and gives all its targets that
	 * same tick, so targets follow their file; returns null when no file matches.
	 */
	private FileType findFiles(FileType oldFileType,	FolderType newFolderType) {
		Files files = newFolderType.getFiles();
		EList newFileList = files.getFile();
		for(int fileCount=0;fileCount<newFileList.size();fileCount++) {
			FileType newFileType = (FileType)newFileList.get(fileCount);
			if(oldFileType.getFileName().equals(newFileType.getFileName())) {
				newFileType.setEnabled(oldFileType.isEnabled());
				if(newFileType.getTargets() != null && newFileType.getTargets().getTarget() != null) {
					EList newTargetList = newFileType.getTargets().getTarget();
					for(int targetCount=0;targetCount<newTargetList.size();targetCount++) {
						TargetType newTargetType = (TargetType)newTargetList.get(targetCount);
						newTargetType.setEnabled(newFileType.isEnabled());
					}
					return newFileType;
				}else {
					return newFileType;
				}
			}
		}
		return null;
	}

	/**
	 * Matches a subfolder by name and copies the old tick onto it as a side effect of finding it.
	 */
	private FolderType findFolder(FolderType oldFolderType, FolderType newFolderType) {
		Folders folders = newFolderType.getFolders();
		EList newFolderList = folders.getFolder();
		for(int folderCount=0;folderCount<newFolderList.size();folderCount++) {
			FolderType newFolder = (FolderType)newFolderList.get(folderCount);
			if(oldFolderType.getFolderName().equals(newFolder.getFolderName())) {
				newFolder.setEnabled(oldFolderType.isEnabled());
				return newFolder;
			}
		}
		return null;
	}
	
	/**
	 * Same as the folder overload, but searches the project's top-level folders; returns null when
	 * the project has none or no name matches.
	 */
	private FolderType findFolder(FolderType oldFolderType, ReferencedProjectType newRefProjType) {
		if(newRefProjType.getFolders() != null && newRefProjType.getFolders().getFolder() != null) {
			Folders folders = newRefProjType.getFolders();
			EList newFolderList = folders.getFolder();
			for(int folderCount=0;folderCount<newFolderList.size();folderCount++) {
				FolderType newFolder = (FolderType)newFolderList.get(folderCount);
				if(oldFolderType.getFolderName().equals(newFolder.getFolderName())) {
					newFolder.setEnabled(oldFolderType.isEnabled());						
					return newFolder;
				}
			}
		}else
			return null;
		return null;
	}

	/**
	 * Matches by display name and copies the old tick onto the match as a side effect.
	 */
	private ReferencedProjectType findProject(ReferencedProjectType oldRefProjType, ReferencedProjects newRefProjects) {
		EList list = newRefProjects.getReferencedProject();
		for(int count=0;count<list.size();count++) {
			ReferencedProjectType newRefProj = (ReferencedProjectType)list.get(count);
			if(oldRefProjType.getDisplayName().equals(newRefProj.getDisplayName())) {
				newRefProj.setEnabled(oldRefProjType.isEnabled());
				return newRefProj;
			}
		}
		return null;
	}
	
	/**
	 * Sets the same tick on every project, folder, file and target in the tree.
	 */
	private void walkPOVModelAndCheckAll(ReferencedProjects referencedProjects, boolean setEnabled) {
		EList list = referencedProjects.getReferencedProject();
		for(int referencedProjectCount=0;referencedProjectCount<list.size();referencedProjectCount++) {
			ReferencedProjectType refProjectType = (ReferencedProjectType)list.get(referencedProjectCount);
			refProjectType.setEnabled(setEnabled);
			EList folderList = refProjectType.getFolders().getFolder();
			for(int folderCount=0;folderCount<folderList.size();folderCount++) {
				FolderType folderType = (FolderType)folderList.get(folderCount);
				walkPOVModelFolderAndCheckAll(folderType, setEnabled);
			}
		}
	}

	private void walkPOVModelFolderAndCheckAll(FolderType folderType, boolean setEnabled) {
		folderType.setEnabled(setEnabled);
		if(folderType.getFolders() != null && folderType.getFolders().getFolder() != null) {
			EList folderList = folderType.getFolders().getFolder();
			for(int folderCount=0;folderCount<folderList.size();folderCount++) {
				FolderType childFolderType = (FolderType)folderList.get(folderCount);
				walkPOVModelFolderAndCheckAll(childFolderType, setEnabled);
			}
		}
		if(folderType.getFiles() != null && folderType.getFiles().getFile() != null) {
			Files files = folderType.getFiles();
			EList fileList = files.getFile();
			for(int fileCount=0;fileCount<fileList.size();fileCount++) {
				FileType fileType = (FileType)fileList.get(fileCount);
				fileType.setEnabled(setEnabled);
				if(fileType.getTargets() != null && fileType.getTargets().getTarget() != null) {
					for(int targetCount=0;targetCount<fileType.getTargets().getTarget().size();targetCount++) {
						TargetType targetType = (TargetType)fileType.getTargets().getTarget().get(targetCount);
						targetType.setEnabled(setEnabled);
					}
				}
			}
		}
	}

	/**
	 * Returns a new map holding only the enabled targets; the argument is left unchanged.
	 */
	private HashMap<String, TargetType> removeUnticked(HashMap<String, TargetType> allNodes) {
		HashMap tickedNodes = new HashMap();
		for(Map.Entry<String, TargetType> entry : allNodes.entrySet()) {
			TargetType nodeTarget = (TargetType)entry.getValue();
			if(nodeTarget.isEnabled()) tickedNodes.put((String)entry.getKey(), (TargetType)entry.getValue());
		}
		return tickedNodes;
	}	

	/**
	 * Reconciles the pattern's groups with nodes: with existing groups it prunes stale parameter
	 * targets and adds only the enabled targets not referenced yet; with none it creates groups
	 * for every enabled target.
	 */
	public void generateGroupsParameters() {
		PatternType currentPattern = ((PatternType)((PluginType)builderXMLModel.getPlugins().getPlugin().get(0)).getPatterns().getPattern().get(0));
		Groups groups = currentPattern.getGroups();
		if(groups != null && groups.eContents().size() != 0){
			HashMap<String, TargetType> allNodes = new HashMap<String, TargetType>();
			allNodes.putAll(nodes);
			// After this call allNodes holds only targets no parameter refers to, so the loop
			// below does not add a second parameter target for one already in place.
			removeTargetsFromParameters(groups, allNodes);
			for(Map.Entry<String, TargetType> entry : allNodes.entrySet()) {
				TargetType nodeTarget = (TargetType)entry.getValue();
				if(nodeTarget.isEnabled()){
					GroupType groupType = findGroupForTarget(groups, nodeTarget, true);
					Parameters parameters = groupType.getParameters();
				
					// The find calls are made for their side effect: with create true, each adds
					// the group, parameter or parameter target when none matches.
					ParameterType parameter = findParameterForTarget(parameters, nodeTarget, true);					
					ParameterTargets parameterTargets = parameter.getParameterTargets();
					ParameterTargetType targetType = findTargetTypeForTarget(parameterTargets, nodeTarget, true);
				}
			}
		}else {
			groups = CaptureFactory.eINSTANCE.createGroups();
			currentPattern.setGroups(groups);
			// The map of enabled targets comes from removeUnticked, so the isEnabled check below
			// always passes on this branch.
			HashMap<String, TargetType> allNodes = removeUnticked(nodes);
			for(Map.Entry<String, TargetType> entry : allNodes.entrySet()) {
				TargetType nodeTarget = (TargetType)entry.getValue();
				if(nodeTarget.isEnabled()){
					GroupType groupType = findGroupForTarget(groups, nodeTarget, true);
					Parameters parameters = groupType.getParameters();
				
					ParameterType parameter = findParameterForTarget(parameters, nodeTarget, true);					
					ParameterTargets parameterTargets = parameter.getParameterTargets();
					ParameterTargetType targetType = findTargetTypeForTarget(parameterTargets, nodeTarget, true);
				}
			}
		}
	}

	/**
	 * Removes each parameter target whose target id is not in allNodes or whose target is
	 * disabled, and removes every id it meets from allNodes; groups and parameters themselves are
	 * kept even if left empty.
	 */
	private void removeTargetsFromParameters(Groups groups, HashMap allNodes) {
		EList list = groups.getGroup();
		
		if(list != null) {
			for(int groupCount=0;groupCount<list.size();groupCount++) {
				GroupType group = (GroupType)list.get(groupCount);
				if(group != null) {
					Parameters parameters = group.getParameters();
					if(parameters != null) {
						EList parameterList = parameters.getParameter();
						if(parameterList != null) {
							for(int parameterCount=0;parameterCount<parameterList.size();parameterCount++) {
								ParameterType parameter = (ParameterType)parameterList.get(parameterCount);
								ParameterTargets parameterTargets = parameter.getParameterTargets();
								if(parameterTargets != null) {
									EList parameterTargetList = parameterTargets.getParameterTarget();
									if(parameterTargetList != null) {
										// Walks backwards so removing by index does not shift the
										// entries still to be visited.
										for(int targetCount=parameterTargetList.size()-1;targetCount>=0;targetCount--) {
											ParameterTargetType target = (ParameterTargetType)parameterTargetList.get(targetCount);
											String targetId = target.getTargetId();
											if(allNodes.containsKey(targetId)) {
												TargetType matchingNode = (TargetType)allNodes.get(targetId);
												if(!matchingNode.isEnabled()) 
													parameterTargetList.remove(targetCount);
												// Once an id is removed from the map, any later
												// parameter target with the same id falls into the
												// else branch and is deleted, so each target id
												// survives in at most one place.
												allNodes.remove(targetId);
											}else {
												parameterTargetList.remove(targetCount);
											}
											
										}
										
									}
								}
							}
						}
					}
				}
			}
		}
		
	}

	/**
	 * Returns the parameter target whose id equals the node target's id, or with create true
	 * appends a new default one carrying that id.
	 */
	private ParameterTargetType findTargetTypeForTarget(ParameterTargets parameterTargets, TargetType nodeTarget, boolean create) {
		EList list = parameterTargets.getParameterTarget();
		if(list != null) {
			String nodeTargetId = nodeTarget.getTargetId();
			for(int count=0;count<list.size();count++) {
				ParameterTargetType oldParameterTarget = (ParameterTargetType)list.get(count);
				if(oldParameterTarget.getTargetId().equals(nodeTargetId)) return oldParameterTarget;
			}
			if(create) {
				ParameterTargetType pType = ModelUtility.createDefaultParameterTarget();
				pType.setTargetId(nodeTargetId);
				list.add(pType);
				return pType;
			}
		}
		return null;
	}

	/**
	 * A parameter is reused only when its display name matches the one derived from the target and
	 * TypeUtility finds the types compatible; otherwise a new one is appended, so several
	 * parameters can share a display name.
	 */
	private ParameterType findParameterForTarget(Parameters parameters, TargetType target, boolean create) {
		EList list = parameters.getParameter();
		String targetDisplayName = ModelUtility.getParameterDisplayNameFromTargetId(target);
		for(int count=0;count<list.size();count++) {
			ParameterType oldParameter = (ParameterType)list.get(count);
			if(oldParameter.getDisplayName().equals(targetDisplayName)) {
				if(!TypeUtility.checkTypesIncompatible(getPattern(), target, oldParameter)) {
					return oldParameter;
				}
			}
		}
		if(create) {
			ParameterType parameter = ModelUtility.createParameter(getPattern(), target);
			list.add(parameter);
			parameter.setDisplayName(targetDisplayName);
			return parameter;
		}
		return null;
	}

	/**
	 * Groups are keyed by the second-to-last dot-separated segment of the target id; a missing
	 * group is appended when create is true.
	 */
	private GroupType findGroupForTarget(Groups groups, TargetType target, boolean create) {
		EList list = groups.getGroup();
		if(list != null) {
			String targetId = target.getTargetId();
			
			// Example: for "P.a.Flow.My_Node.queue", projectEnd points at the dot before "queue",
			// schemaStart at the dot before "My_Node", so projectName is "P.a.Flow" and schemaName
			// is "My_Node".
			int projectEnd 		= targetId.lastIndexOf('.');
			int schemaStart 	= targetId.substring(0, projectEnd).lastIndexOf('.');
			String projectName = targetId.substring(0, schemaStart);
			String schemaName  = targetId.substring(schemaStart+1, projectEnd);
			
			for(int count=0;count<list.size();count++) {
				GroupType group = (GroupType)list.get(count);
				if(group.getDisplayName().equals(schemaName)) return group;
			}
			if(create) {
				GroupType group = ModelUtility.createDefaultGroup();
				group.setDisplayName(schemaName);
				list.add(group);
				return group;
			}
		}
		return null;
	}
	
}
