/*
 * Contributes diagram updates when files or folders are renamed in a refactoring, in the same way
 * as the move case. Elements arrive with their rename arguments through initialize and addElement
 * and are queued. createChange derives each renamed file's new location from its parent and the
 * new name, then asks renameFile for edge updates. renameFile searches every diagram model root
 * for Faces page-global and action outcome edges whose stored view path equals the file's
 * document-root-relative path, and yields one change per match that sets the new path. The changes
 * are bundled into a composite change, or null is returned when there are none.
 */
package com.ibm.etools.model2.diagram.faces.internal.refactoring;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.internal.WDEEditingDomainManager;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.refactoring.ResourceVisitor;
import com.ibm.etools.references.management.ReferenceException;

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
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ISharableParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;
import org.eclipse.ltk.core.refactoring.participants.RenameArguments;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;

public class DiagramFacesRenameParticipant extends RenameParticipant implements
ISharableParticipant {
	
	/**
	 * Queued elements with their rename arguments, consumed in order by createChange.
	 */
	private final List<ObjectAndArgs>			argsList = new ArrayList<ObjectAndArgs>();

	public DiagramFacesRenameParticipant() {
		super();
	}

	/**
	 * Adds each further element of a shared rename; the arguments have to be RenameArguments.
	 */
	public void addElement(Object element, RefactoringArguments arguments) {
		ObjectAndArgs args = new ObjectAndArgs();
		args.args = (RenameArguments)arguments;
		args.element =  element;
		argsList.add(args);	
	}

	/**
	 * No precondition is checked; the result is always OK.
	 */
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		return RefactoringStatus.create(Status.OK_STATUS);
	}

	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		List<Change>	changes = new ArrayList<Change>();
		for(ObjectAndArgs info : argsList) {
			try
			{
				RenameArguments args = info.args;
				// Skips elements whose rename leaves references alone; resource kinds other than
				// files and folders also add nothing.
				if ( args.getUpdateReferences() )
				{
					IResource r = (IResource)info.element;
					if ( r instanceof IFile )
					{
						IFile file = (IFile)r;
						// The renamed file stays in its parent, e.g. /P/WebContent/a.jsp renamed
						// to b.jsp becomes /P/WebContent/b.jsp, so the container is the original
						// parent.
						IFile targetFile = r.getParent().getFile(new Path(args.getNewName()));
						IContainer container = targetFile.getParent();
						changes.addAll(renameFile(pm,file,container,file,targetFile));
					}
					else if ( r instanceof IFolder) 
					{
						IFolder anchorContainer = (IFolder)r;
						IPath anchorPath = anchorContainer.getFullPath();
						// A renamed folder becomes a sibling of the old one under the same parent,
						// e.g. /P/WebContent/pages renamed to views gives /P/WebContent/views.
						IFolder newContainer = (IFolder)anchorContainer.getParent().getFolder(new Path(args.getNewName()));
						IPath newContainerPath =  newContainer.getFullPath() ;
						ResourceVisitor children = new ResourceVisitor();
						anchorContainer.accept(children);
						Collection<IResource> allChildren = children.getChildren();
						// One unit of work per child: files pass a one-unit child monitor to
						// renameFile, and other resources just report the unit as done, so
						// progress adds up to the child count.
						SubMonitor mon = SubMonitor.convert(pm, allChildren.size());
						for(IResource resource : allChildren) {
							IPath targetPath = resource.getFullPath();
							// Re-roots each child under the new folder:
							// /P/WebContent/pages/a/x.jsp matches 3 leading segments, keeps
							// a/x.jsp and becomes /P/WebContent/views/a/x.jsp.
							int strippedSegments = targetPath.matchingFirstSegments(anchorPath);
							targetPath = targetPath.removeFirstSegments(strippedSegments);
							targetPath = newContainerPath.append(targetPath);
							IFile targetFile = ResourcesPlugin.getWorkspace().getRoot().getFile(targetPath);
							if (resource instanceof IFile) {
								changes.addAll(renameFile(mon.newChild(1),anchorContainer,newContainer,(IFile)resource,targetFile));
							} else {
								mon.worked(1);
							}
						}
					}
				
					
				}

			} catch ( CoreException ex ) {
				// Any CoreException prints its trace and cancels this participant's whole
				// contribution, including changes already built.
				ex.printStackTrace();
				return null;
			}
		}
		// Returning null adds nothing to the refactoring.
		if (changes.isEmpty()) {
			return null;
		}
		CompositeChange change = new CompositeChange(ResourceHandler.DiagramFacesRenameParticipant_DiagramChanges,
				changes.toArray(new Change[changes.size()]));
		return change;
	}		
	
	public String getName() {
		return ResourceHandler.DiagramFacesRenameParticipant_UpdateWebDiagramEditor;
	}

	/**
	 * Registers the first element with the participant's current arguments; always returning true
	 * means the participant joins every rename it is offered.
	 */
	protected boolean initialize(Object element) {
		ObjectAndArgs args = new ObjectAndArgs();
		args.args = (RenameArguments)getArguments();
		args.element =  element;
		argsList.add(args);
		return true;
	}
	
	
	/**
	 * Couples a renamed element with its rename arguments.
	 */
	private class ObjectAndArgs {		
		public Object element;
		public RenameArguments args;
	}
	
	
	/**
	 * Builds the edge changes for one file; paths are compared and written in
	 * document-root-relative form.
	 */
	private List<Change>		renameFile(IProgressMonitor monitor, IResource originalContainer, IContainer newContainer,
			IFile sourceFile, IFile targetFile ) throws ReferenceException
	{
		List<Change>	 			changes = new ArrayList<Change>();
		// All model roots from the editing domain manager are scanned, visiting every contained
		// object.
		List<Resource>	resources = WDEEditingDomainManager.INSTANCE.getModelRoots();
		
		for(Resource resource : resources) {
			TreeIterator<EObject> itr = resource.getAllContents();
			while(itr.hasNext()) {
				EObject object = itr.next();
				// Only MEdge objects from the diagram model package are considered.
				if (! "http://www.ibm.com/etools/7.0/DiagramModel".equals(object.eClass().getEPackage().getNsURI()) ) { //$NON-NLS-1$
					continue;
				}
				if ( ! (object instanceof MEdge) )
				{
					continue;
				}
				MEdge edge = (MEdge)object;

				// A page-global edge matches on its web.edgename.key value, and the resulting
				// change writes the new path under web.path.key.
				if ( FacesProvider.isPageGlobalEdge(edge) )
				{
					String		path = WebProvider.getStringProperty("web.edgename.key", edge); //$NON-NLS-1$
					IPath 			source = WebProvider.getDocumentRootRelativePath(sourceFile);
					if ( source.toString().equals(path) )
					{
						Map<String,String>	map = new HashMap<String,String>();
						IPath 		newPath = WebProvider.getDocumentRootRelativePath(targetFile);
						map.put("web.path.key", newPath.toString()); //$NON-NLS-1$
						Change c = new com.ibm.etools.model2.diagram.web.internal.refactoring.DiagramChange(edge,map);									
						changes.add(c);
					}
				}
				else if ( FacesProvider.isActionOutcomeEdge(edge) )
				{
					// For an action outcome edge, the same from-view key is read, matched against
					// the old path and written with the new one, e.g. /pages/x.jsp becomes
					// /views/x.jsp.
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
		// An empty list means no edge referred to the file.
		return changes;
	}	
}
