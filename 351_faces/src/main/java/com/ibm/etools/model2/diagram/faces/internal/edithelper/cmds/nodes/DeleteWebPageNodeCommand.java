/*
 * Deletes the faces setup tied to a JSP web page node when its diagram element is destroyed.
 * Execution resolves the node's file and finds the managed bean named by the page's code-behind.
 * It refreshes reference analysis over possible faces XML files, then removes the bean's Java
 * class and, if the config file was selected, removes the bean entry and the navigation rules
 * whose from-view applies to the page. getDeletionTree follows the same lookup path without
 * changing anything, to build the tree of resources offered for deletion. The config file, class
 * file, deletion flag and the two faces change commands are recorded during execution, and undo
 * works only from these fields.
 */
package com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.model2.diagram.faces.internal.DiagramFacesPlugin;
import com.ibm.etools.model2.diagram.faces.internal.FacesChangeCommand;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.ApproximateFacesXMLFileVisitor;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.ResourceChange;
import com.ibm.etools.references.web.faces.FacesLinkUtil;
import com.ibm.etools.references.web.faces.FacesNavigation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationRuleType;
import org.eclipse.osgi.util.NLS;

/**
 * <p>Command to delete a web page node along with any associated FacesConfig and Java class</p>
 * 
 */
public class DeleteWebPageNodeCommand extends ResourceModificationCommand implements IDeletionCommand {

	/**
	 * Supplies the diagram node being destroyed; every lookup in this command starts from its
	 * element to destroy.
	 */
	private final DestroyElementRequest request;
	/**
	 * Resources the caller chose to delete; the class file and the config entries are changed only
	 * when they appear here, and a null list changes neither.
	 */
	private final List<Object>resourcesToDelete;
	/**
	 * Set during execution to the config file that declares the bean.
	 */
	private IFile facesConfig;
	private IFile javaClassFile;
	/**
	 * Tells undo that the class file was targeted for deletion and should be recreated from local
	 * history.
	 */
	private boolean deletedActionClass = false;
	/**
	 * Removes the managed bean from the config; kept so dispose and undo can reach it.
	 */
	private FacesChangeCommand facesChangeCommand;
	/**
	 * Removes the page's navigation rules; stays null when no rule applies to the page.
	 */
	private FacesChangeCommand facesChangeCommand2;
	public DeleteWebPageNodeCommand(String label,
			DestroyElementRequest request, List<Object>resourcesToDelete) {
		super(label);
		this.request = request;
		this.resourcesToDelete = resourcesToDelete;
	}

	/**
	 * @see com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand#canExecute()
	 */
	public boolean canExecute() {
		// Always reports executable; cases with nothing to delete are handled during execution by
		// returning OK without changes.
		return true;
	}

	/**
	 * Releases each nested faces command that was created before releasing the superclass state.
	 */
	public void dispose() {
		if (facesChangeCommand2 != null)
			facesChangeCommand2.dispose();
		if (facesChangeCommand != null)
			facesChangeCommand.dispose();
		super.dispose();
	}

	protected CommandResult doExecuteResourceModification(
			IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		 MNode resource = (MNode) request.getElementToDestroy();
		  IFile file = WebProvider.getFileForNode(resource);
		  // The slash-prefixed page name is later compared against the from-views of navigation
		  // rules.
		  final String fileName = FacesLinkUtil.addLeadingSlash(file.getName());
		  if (file.exists() && WebProvider.isJSP(file)) {
			  String managedBeanName = CodeBehindUtil.getManagedBeanName(file);
			  // A page without a code-behind bean name ends the command with OK and no changes.
			  if (managedBeanName == null) {
				  // no managed bean - nothing to delete

				  return CommandResult.newOKCommandResult();
			  }
			  ApproximateFacesXMLFileVisitor visit = new ApproximateFacesXMLFileVisitor();
			  try {
				  // Visiting the project collects files that may be faces XML, and each is queued
				  // for change analysis so that the bean lookup below sees current links; a
				  // CoreException skips this refresh and the lookup still runs.
				  file.getProject().accept(visit);
				  List<ResourceChange> forceChanges = new ArrayList<ResourceChange>();
				  for (Iterator iterator = visit.getFiles().iterator(); iterator.hasNext();) {
					  IFile possibleFacesXml = (IFile) iterator.next();
					  forceChanges.add(new ResourceChange(possibleFacesXml, 4));
				  }
				  ReferenceManager.getReferenceManager().requestChangeAnalysis(forceChanges, null);
			  }
			  catch (CoreException e) {
				// nothing can be done
			  }
			  final ILink managedBeanHandle = FacesLinkUtil.getManagedBeanLink(managedBeanName, file.getProject());
			  // A bean name that resolves to no link leaves nothing to remove.
			  if (managedBeanHandle == null) {
				  // no managed bean - nothing to delete
				  return CommandResult.newOKCommandResult();
			  }
			   // The bean link's container is the config file that declares the bean.
			   facesConfig = (IFile) managedBeanHandle.getContainer().getResource();
			  if (facesConfig != null && facesConfig.exists()) {
				  javaClassFile = getJavaClassFile(managedBeanHandle);
				  // The class file is deleted only if it was selected; a failed delete is logged
				  // and execution continues.
				  if (resourcesToDelete != null && resourcesToDelete.contains(javaClassFile)) {
					  try{
						  javaClassFile.delete(true,true, progressMonitor);
					  }catch(CoreException e){
						  DiagramFacesPlugin.getDefault().getLog().log(e.getStatus());
					  }
					  deletedActionClass = true;
				  }
				  //If the user has selected to delete this file then delete rules as well
				  if (resourcesToDelete != null && resourcesToDelete.contains(facesConfig)) {
					  // A command left over from an earlier execution, such as before a redo, is
					  // disposed before it is replaced.
					  if (facesChangeCommand != null)
						  facesChangeCommand.dispose();
					  FacesChangeCommand.FacesChanges changes = new FacesChangeCommand.FacesChanges() {
						  protected boolean doFacesChanges(FacesConfigType facesConfig) {
							  // Finds the bean element in the loaded config model that matches the
							  // link and removes it from the managed-bean list.
							  ManagedBeanType type = (ManagedBeanType)FacesLinkUtil.getCorrespondingEObject(FacesConfigPackage.eINSTANCE.getManagedBeanType(), facesConfig, managedBeanHandle);
							  facesConfig.getManagedBean().remove(type);
							  return true;
						  }
					  };
					  facesChangeCommand = FacesChangeCommand.getFacesCommand(facesConfig, changes, true);					  
					  facesChangeCommand.execute();

					  if (facesChangeCommand2 != null)
						  facesChangeCommand2.dispose();
					  // Reanalyzing the config after the bean edit refreshes its links before the
					  // navigation rules are read from it.
					  ReferenceManager.getReferenceManager().requestChangeAnalysis(new ResourceChange(facesConfig, 4), null);
					  List<FacesNavigation> navs =  FacesLinkUtil.getAllFacesNavigation(facesConfig, null);
					  // Only navigations whose from-view applies to this page are kept; tmpFinal
					  // is the final copy that the anonymous class captures.
					  final List<FacesNavigation>tmpFinal = navs = FacesLinkUtil.applicableToFromViews(fileName, navs);
					  if (!navs.isEmpty()) {
						  FacesChangeCommand.FacesChanges changes2 = new FacesChangeCommand.FacesChanges() {
							  protected boolean doFacesChanges(FacesConfigType facesConfig) {
								  List<NavigationRuleType>types = new ArrayList<NavigationRuleType>();

								  // Each navigation is resolved to its rule in this config model,
								  // rules not found are skipped, and all found rules are removed
								  // in one call.
								  for (FacesNavigation facesNavigation : tmpFinal) {
									  NavigationRuleType type = facesNavigation.getNavigationRule(facesConfig);
									  if (type != null)
										  types.add(type);
								  }
								  facesConfig.getNavigationRule().removeAll(types);
								  return true;
							  }
						  };
						  facesChangeCommand2 = FacesChangeCommand.getFacesCommand(facesConfig, changes2, true);
						  facesChangeCommand2.execute();
					  }
				  }
			  }
		  }
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		// Redo runs execution again, which rebuilds both nested commands.
		return doExecuteWithResult(progressMonitor, info);
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		if (deletedActionClass) {
			try {
				// Local history lists states newest first, so the class is recreated from the
				// latest saved contents; with no history the flag stays set and nothing is
				// restored.
				IFileState []state = javaClassFile.getHistory(progressMonitor);
				if (state != null && state.length > 0){
					javaClassFile.create(state[0].getContents(),false, progressMonitor);
					deletedActionClass = false;
				}
				Debug.noop();
			} catch (CoreException e) {
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}
		// Each faces edit is undone only if it exists and can still be undone, the bean edit
		// before the rule edit.
		if (facesChangeCommand != null && facesChangeCommand.canUndo()) {
			facesChangeCommand.undo();
		}
		if (facesChangeCommand2 != null && facesChangeCommand2.canUndo()) {
			facesChangeCommand2.undo();
		}
		return CommandResult.newOKCommandResult();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand#getDeletionTree()
	 */
	public ResourceTree getDeletionTree() {
		MNode resource = (MNode) request.getElementToDestroy();
		  IFile file = WebProvider.getFileForNode(resource);
		  // A node with no file gives no tree.
		  if (file == null) {
			  return null;
		  }
		  String fileName = FacesLinkUtil.addLeadingSlash(file.getName());			
		  if (file.exists() && WebProvider.isJSP(file)) {
			  String managedBeanName = CodeBehindUtil.getManagedBeanName(file);			
			  if (managedBeanName != null) {
				  final ILink managedBeanHandle = FacesLinkUtil.getManagedBeanLink(managedBeanName, file.getProject());
				  if (managedBeanHandle != null) {
					  // There is a managed bean

					  IFile configFile = (IFile) managedBeanHandle.getContainer().getResource();
					  // Add file and rewrite display text
					  ResourceDescriptor desc = new ResourceDescriptor(configFile);
					  // The config file is the root of the tree, labeled with the bean name and
					  // the config's project-absolute path.
					  ResourceTree tree = new ResourceTree(desc);
					  desc.setDisplayText(NLS.bind(ResourceHandler.RemoveFacesActionXinX, managedBeanName, configFile.getProjectRelativePath().makeAbsolute().toString()));
					  IFile javaClass = getJavaClassFile(managedBeanHandle);
					  if (javaClass != null && javaClass.exists()) {
						  String javaClassName = javaClass.getProjectRelativePath().makeAbsolute().toString();
						  // The label starts as the element name and becomes the primary type's
						  // fully qualified name when the file is a compilation unit.
						  IJavaElement element = JavaCore.create(javaClass);
						  javaClassName = element.getElementName();
						  if (element instanceof ICompilationUnit){
							  ICompilationUnit cu = (ICompilationUnit)element;
							  IType type = cu.findPrimaryType();
							  javaClassName = type.getFullyQualifiedName();
						  }
						  ResourceDescriptor desc2 = new ResourceDescriptor(javaClass);
						  desc2.setDisplayText(NLS.bind(ResourceHandler.RemoveActionClassX, javaClassName));
						  tree.addChild(desc2);
					  }
					  List<FacesNavigation> navs =  FacesLinkUtil.getAllFacesNavigation(configFile, null);
					  navs = FacesLinkUtil.applicableToFromViews(fileName, navs);
					  if (!navs.isEmpty()) {
						  // Each applicable navigation adds a child for its faces config file,
						  // labeled with the root config's path and the from-view.
						  for (FacesNavigation facesNavigation : navs) {
							  IFile facesConfig = facesNavigation.getFacesConfigFile();
							  ResourceDescriptor desc2 = new ResourceDescriptor(facesConfig);
							  String values[] = new String[]{configFile.getProjectRelativePath().makeAbsolute().toString(), facesNavigation.getFromView()};
							  desc2.setDisplayText(NLS.bind(ResourceHandler.DeleteFacesRuleResourceCommand_FromViewXinfileX, values));
							  tree.addChild(desc2);
						  }
						  return tree;					
					  }
					  // A tree is still returned when no navigation applies; it holds the config
					  // and, if the file exists, the class.
					  return tree;
				  }
			  }
		  }
		  // Reached when the file is missing or not a JSP, or it has no bean name or bean link.
		  return null;
	}

	protected IFile getFileToModify() {
		// The file to modify is the one behind the destroyed node.
		MNode resource = (MNode) request.getElementToDestroy();
		  IFile file = WebProvider.getFileForNode(resource);
		  return file;
	}
	private IFile getJavaClassFile(ILink beanHandle) {
		// Follows the bean's Java target link to the file that contains it; returns null when the
		// bean has no Java target.
		ILink javaTarget = FacesLinkUtil.getJavaTarget(beanHandle);
		if (javaTarget != null)
			return (IFile) javaTarget.getContainer().getResource();
		return null;
	}

}
