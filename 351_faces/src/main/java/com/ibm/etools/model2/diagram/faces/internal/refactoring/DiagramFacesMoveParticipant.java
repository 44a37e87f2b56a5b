/*
 * Contributes diagram updates when files or folders are moved in a refactoring. Each element the
 * refactoring hands over is queued with its move arguments: the first through initialize, and
 * further shared elements through addElement. createChange then works out the new workspace
 * location of every moved file and asks moveFile for edge updates. moveFile scans every diagram
 * model root for Faces edges whose stored view path equals the moved file's document-root-relative
 * path, and builds a change that points that path at the target. The resulting changes are wrapped
 * in one composite change, or nothing is returned.
 */
package com.ibm.etools.model2.diagram.faces.internal.refactoring;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.internal.WDEEditingDomainManager;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ISharableParticipant;
import org.eclipse.ltk.core.refactoring.participants.MoveArguments;
import org.eclipse.ltk.core.refactoring.participants.MoveParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

public class DiagramFacesMoveParticipant extends MoveParticipant implements
ISharableParticipant {

	/**
	 * One entry per element handed to this participant, in arrival order; createChange walks the
	 * list.
	 */
	private final List<ObjectAndArgs>			argsList = new ArrayList<ObjectAndArgs>();

	public DiagramFacesMoveParticipant() {
		super();
	
	}

	/**
	 * Called by the framework for each additional element of a shared move; the arguments must be
	 * MoveArguments or the cast fails.
	 */
	public void addElement(Object element, RefactoringArguments arguments) {
		ObjectAndArgs args = new ObjectAndArgs();
		args.args = (MoveArguments)arguments;
		args.element =  element;
		argsList.add(args);
	}

	/**
	 * Always passes, so this participant never blocks a move.
	 */
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		return RefactoringStatus.create(Status.OK_STATUS);
	}

	public Change createChange(IProgressMonitor mon) throws CoreException,
			OperationCanceledException {
		List<Change>	changes = new ArrayList<Change>();
		for(ObjectAndArgs info : argsList) {
			try
			{
				MoveArguments args = info.args;
				// Elements whose move does not ask for reference updates contribute nothing, and
				// resources that are neither files nor folders are skipped as well.
				if ( args.getUpdateReferences() )
				{
					IResource r = (IResource)info.element;
					if ( r instanceof IFile )
					{
						IFile file = (IFile)r;
						IContainer targetContainer = (IContainer)args.getDestination();
						// The target keeps the file's name inside the destination container, e.g.
						// /P/WebContent/a.jsp moved to /P/WebContent/sub becomes
						// /P/WebContent/sub/a.jsp.
						IFile targetFile = targetContainer.getFile(new Path(file.getName()));
						changes.addAll(moveFile(mon,file,targetContainer,file,targetFile));
					}
					else if ( r instanceof IFolder) 
					{
						IFolder anchorContainer = (IFolder)r;
						IPath anchorPath = anchorContainer.getFullPath();
						IContainer newContainer= (IContainer) args.getDestination();
						// The folder itself lands inside the destination, so its last segment is
						// appended: moving /P/WebContent/pages into /P/WebContent/old gives
						// /P/WebContent/old/pages.
						IPath newContainerPath =  newContainer.getFullPath().append(anchorPath.lastSegment()) ;
						com.ibm.etools.model2.diagram.web.internal.refactoring.ResourceVisitor children = new com.ibm.etools.model2.diagram.web.internal.refactoring.ResourceVisitor();
						anchorContainer.accept(children);
						Collection<IResource> allChildren = children.getChildren();
						for(IResource resource : allChildren) {
							if (resource instanceof IFile) {
								IPath targetPath = resource.getFullPath();
								// Strips the folder's own path prefix and re-roots the remainder:
								// /P/WebContent/pages/a/x.jsp shares 3 segments with
								// /P/WebContent/pages, leaves a/x.jsp, and becomes
								// /P/WebContent/old/pages/a/x.jsp.
								int strippedSegments = targetPath.matchingFirstSegments(anchorPath);
								targetPath = targetPath.removeFirstSegments(strippedSegments);
								targetPath = newContainerPath.append(targetPath);
								IFile targetFile = ResourcesPlugin.getWorkspace().getRoot().getFile(targetPath);
								changes.addAll(moveFile(mon,anchorContainer,newContainer,(IFile)resource,targetFile));
							} 
						}
					}
				
					
				}

			} catch ( CoreException ex ) {
				// A CoreException on any element prints the trace and drops the whole
				// contribution, including changes already gathered for earlier elements.
				ex.printStackTrace();
				return null;
			}
		}
		// Null tells the refactoring that this participant has nothing to add.
		if (changes.isEmpty()) {
			return null;
		}
		CompositeChange change = new CompositeChange(ResourceHandler.DiagramFacesMoveParticipant_DiagramChanges,
				changes.toArray(new Change[changes.size()]));
		return change;
	}

	public String getName() {
		return ResourceHandler.DiagramFacesMoveParticipant_UpdateDiagram;
	}

	/**
	 * Records the first element together with the arguments the framework holds for this
	 * participant; returning true means the participant always takes part.
	 */
	protected boolean initialize(Object element) {
		ObjectAndArgs args = new ObjectAndArgs();
		args.args = (MoveArguments)getArguments();
		args.element =  element;
		argsList.add(args);
		return true;
	}
	
	/**
	 * Pairs a moved element with the arguments it arrived with.
	 */
	private class ObjectAndArgs {		
		public Object element;
		public MoveArguments args;
	}	
	
	/**
	 * Collects one change per matching edge; source and target paths are compared and written
	 * relative to the web document root, not as workspace paths.
	 */
	private List<Change>		moveFile(IProgressMonitor monitor, IResource subject, IContainer newContainer,
			IFile sourceFile, IFile targetFile )
	{
		List<Change>	 			changes = new ArrayList<Change>();

		// Every model root supplied by the editing domain manager is searched in full, visiting
		// all contained objects.
		List<Resource>	resources = WDEEditingDomainManager.INSTANCE.getModelRoots();
		
		for(Resource resource : resources) {
			TreeIterator<EObject> itr = resource.getAllContents();
			while(itr.hasNext()) {
				EObject object = itr.next();
				// Only edges from the diagram model package are of interest; all other objects are
				// skipped.
				if (! "http://www.ibm.com/etools/7.0/DiagramModel".equals(object.eClass().getEPackage().getNsURI()) ) { //$NON-NLS-1$
					continue;
				}
				if ( ! (object instanceof MEdge) )
				{
					continue;
				}
				MEdge edge = (MEdge)object;

				// For a page-global edge, the web.edgename.key value is matched against the source
				// path, and a match yields a change that sets web.path.key to the target path.
				if ( FacesProvider.isPageGlobalEdge(edge) )
				{
					String		path = WebProvider.getStringProperty("web.edgename.key", edge); //$NON-NLS-1$
					IPath 			source = WebProvider.getDocumentRootRelativePath(sourceFile);
					if ( source.toString().equals(path) )
					{
						Map<String,String>	map = new HashMap<String,String>();
						IPath 		newPath = WebProvider.getDocumentRootRelativePath(targetFile);
						map.put("web.path.key", newPath.toString()); //$NON-NLS-1$
						// Each change comes from the web package's DiagramChange, which receives
						// the edge and the single-entry map.
						Change c = new com.ibm.etools.model2.diagram.web.internal.refactoring.DiagramChange(edge,map);									
						changes.add(c);
					}
				}
				else if ( FacesProvider.isActionOutcomeEdge(edge) )
				{
					// For an action outcome edge, the from-view property is both matched and
					// rewritten, e.g. /a.jsp becomes /sub/a.jsp after a move into sub.
					String	path = WebProvider.getStringProperty("faces.action.outcome.edge.fromview", edge); //$NON-NLS-1$
					IPath 			source = WebProvider.getDocumentRootRelativePath(sourceFile);
					if ( source.toString().equals(path) )
					{
						Map<String,String>	map = new HashMap<String,String>();
						IPath 		newPath = WebProvider.getDocumentRootRelativePath(targetFile);
						map.put("faces.action.outcome.edge.fromview", newPath.toString()); //$NON-NLS-1$
						Change c = new com.ibm.etools.model2.diagram.web.internal.refactoring.DiagramChange(edge,map);									
						changes.add(c);
					}
				}			
			}
		}
		return changes;
	}

}
