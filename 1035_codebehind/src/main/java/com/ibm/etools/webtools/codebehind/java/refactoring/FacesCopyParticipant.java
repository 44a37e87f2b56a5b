/*
 * Adds code-behind handling to a workspace copy refactoring. When a resource is copied into a
 * folder of its own project, createChange walks the copied file or folder and calls
 * processFileCopy for each file. A JSF page whose Java code-behind location matches its own
 * web-content path gets a CopyPageCodeChange. A compilation unit whose primary type extends the
 * configured code-behind base class gets a reference update. initialize must run before
 * createChange, because it stores the element that createChange reads; the nested result is then
 * flattened, and a lone change is returned by itself.
 */
package com.ibm.etools.webtools.codebehind.java.refactoring;

import com.ibm.etools.emf.workbench.ui.wizard.datamodel.PasteActionOperationDataModel;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindPreferences;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;
import com.ibm.etools.jsf.pagecode.java.JavaCodeBehindUtil;
import com.ibm.etools.jsf.pagecode.java.refactoring.PageCodeRefactoringUtil;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.webtools.codebehind.java.refactoring.changes.CopyPageCodeChange;
import com.ibm.etools.javamodel.model.JavaCodeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.CopyArguments;
import org.eclipse.ltk.core.refactoring.participants.CopyParticipant;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class FacesCopyParticipant extends CopyParticipant {

	/**
	 * Set by initialize; createChange starts both its walk and its progress count from it.
	 */
	private Object copiedObject;
		
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) throws OperationCanceledException {
		return null;
	}

	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		// Collects the per-file changes; it is flattened before being returned.
		CompositeChange moveChange = new CompositeChange(Messages.FacesMoveParticipant_2);

		CopyArguments arguments = getArguments();
		Object destObject = arguments.getDestination();
		IContainer toFolder = null;
		// A file destination resolves to its parent folder and any other adaptable to itself as a
		// container; if neither adapts, toFolder stays null and no changes are added.
		if (destObject instanceof IAdaptable) {
			IFile destFile = (IFile)((IAdaptable)destObject).getAdapter(IFile.class);
			if (destFile != null) {
				toFolder = destFile.getParent();
			}
			else {
				toFolder =(IContainer)((IAdaptable)destObject).getAdapter(IContainer.class);
			}
		}

		try {
			// Total work is the file count from getSizeOfResource, and each processFileCopy call
			// reports one unit of it.
			pm.beginTask(Messages.FacesMoveParticipant_3, getSizeOfResource(copiedObject));
			IFolder container;
			if (toFolder != null) {
				List list = new ArrayList();
				list.add(copiedObject);
				while (!list.isEmpty()) {
					Object o = list.remove(0);
					if (o instanceof IAdaptable) {
						IResource res = (IResource)((IAdaptable)o).getAdapter(IResource.class);
						// Only resources in the destination's own project are handled, so a copy
						// into another project yields no changes.
						if (res.getProject() != null && res.getProject().equals(toFolder.getProject())) {
							if (res.getType() == IResource.FILE) { 
								IFile fromFile = (IFile) res;
								// The copied file keeps its name directly under the destination
								// folder.
								IFile toFile = toFolder.getFile(new Path(fromFile.getName()));
								moveChange.add(processFileCopy(fromFile, toFile, pm, toFolder));
							}
							else if (res.getType() == IResource.FOLDER) { 
								container = (IFolder) res;
								moveChange.add(processFolderCopy(container, toFolder, pm));
							}
						}
					}
				}
			}
		}
		finally {
			// Runs even when processFolderCopy throws a CoreException.
			pm.done();
		}

		// Flattening gives null when there are no leaf changes, and that null is what the method
		// then returns.
		moveChange = getFlattenedChanges(moveChange);
		// A single leaf is detached and returned alone rather than wrapped; for example, copying
		// one code-behind page returns just its CopyPageCodeChange.
		if ((moveChange != null) && (moveChange.getChildren() != null) && (moveChange.getChildren().length == 1))
		{ 
			Change child = moveChange.getChildren()[0];
			moveChange.remove(child);
			return child;
		}
		
		return moveChange;
	}

	/**
	 * Resolves a paste destination from the data model. It tries the container adapter before the
	 * file adapter, the reverse of createChange, and returns null when the property is not
	 * adaptable.
	 */
	protected IContainer getDestinationContainer(PasteActionOperationDataModel dataMdl) {
		Object destObject = dataMdl.getProperty("PasteActionOperationDataModel.DESTINATION"); //$NON-NLS-1$
		IContainer destContainer = null;
		if (destObject instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) destObject;
			destContainer = (IContainer) adaptable.getAdapter(IContainer.class);
			if (destContainer == null) {
				IFile destFile = (IFile) adaptable.getAdapter(IFile.class);
				if(destFile != null) {
					destContainer = destFile.getParent();
				}
			}
		}
		return destContainer;
	}


	/**
	 * Recursively gathers every leaf change of nested composites into one new composite. Each leaf
	 * is detached from its old parent first, because a Change can have only one parent. The result
	 * is null for null input and for a tree with no leaves, such as a composite holding only empty
	 * composites.
	 */
	public CompositeChange getFlattenedChanges(CompositeChange change)
	{
		if (change == null)
		{
			return null;
		}
		
		CompositeChange flattened = new CompositeChange(Messages.FacesCopyParticipant_1);
		Change[] children = change.getChildren();

		for (int i=0; i<children.length; i++)
		{        	
			Change child = children[i];                    
			if (child instanceof CompositeChange)
			{
				CompositeChange compositeChild = (CompositeChange)child;
				CompositeChange theFlattened = getFlattenedChanges(compositeChild);
				if (theFlattened != null)
				{
					// The leaves are detached from the intermediate composite so they can be
					// re-added under flattened.
					Change[] changes = theFlattened.getChildren();
					for(int j=0; j<changes.length; j++)
					{
						Change childChange = changes[j];
						theFlattened.remove(childChange);
					}
					flattened.addAll(changes);
				}
			}
			else
			{        	
				// A leaf still attached to its original composite is detached before being added
				// here.
				Change p = child.getParent();
				if(p instanceof CompositeChange)
				{
					((CompositeChange)p).remove(child);            
				}
				flattened.add(child);           
			}
		}
		if (flattened.getChildren().length == 0)
		{
			return null;
		}
		return flattened;
	}

	public String getName() {
		return Messages.FacesCopyParticipant_0;
	}

	/**
	 * Counts files reachable breadth-first from o, including those inside nested folders. Anything
	 * that adapts to IJavaElement is skipped together with its contents, so a Java package folder
	 * adds nothing. A non-adaptable argument gives 0, and a container whose members cannot be
	 * listed is passed over.
	 */
	public int getSizeOfResource(Object o) {
		int size = 0;
		if (o instanceof IAdaptable) {
			List list = new ArrayList();
			list.add(o);
			while (!list.isEmpty()) {
				Object child = list.remove(0);
				if (child instanceof IAdaptable) {
					IJavaElement javaElement = (IJavaElement) ((IAdaptable) child).getAdapter(IJavaElement.class);
					if (javaElement != null) {
						continue;
					}
					IFile destFile = (IFile) ((IAdaptable) child).getAdapter(IFile.class);
					if (destFile != null) {
						size++;
					}
					IContainer container = (IContainer) ((IAdaptable) child).getAdapter(IContainer.class);

					if (container != null) {
						try {
							list.addAll(Arrays.asList(container.members()));
						}
						catch (CoreException ce) {
							// Core Exception, nothing to do here
						}
					}
				}
			}
			return size;
		}
		return size;
	}

	/**
	 * Accepts every element, so the participant always takes part in the copy.
	 */
	protected boolean initialize(Object element) {
		copiedObject = element;
		return true;
	}




	/**
	 * Returns a composite, possibly empty, of the changes for one copied file, and always reports
	 * one unit of work. For a JSF page it reads the structured model and checks the page's
	 * code-behind info. For any other file it looks for a compilation unit whose primary type's
	 * superclass name equals the preference base class.
	 */
	protected Change processFileCopy(IFile fromFile, IFile toFile, IProgressMonitor monitor, IContainer toFolder) {

		CompositeChange ret = new CompositeChange(""); //$NON-NLS-1$
		// If we have a JSF page, then we need to check if it's a codebehind enabled
		// page.  If it is, then its page code is copied along with it.
		monitor.subTask(fromFile.getFullPath().toString());
		if(JsfComponentUtil.isJsfPage(fromFile)){		

			IModelManager manager = StructuredModelManager.getModelManager();
			IStructuredModel smodel = null;
			try {
				// The read model holds a shared reference, which the finally block releases.
				smodel = manager.getModelForRead(fromFile);
				
				IDOMDocument xmldoc = ((IDOMModel)smodel).getDocument(); 
				
				ICBLanguage cbAdapter = CodeBehindCoreUtil.getICBLanguage(xmldoc);			

				if (cbAdapter != null) {
					CBLanguageInfo cbInfo = cbAdapter.getCBInfo();
					// Only Java code-behind is handled, and the language name is compared
					// case-insensitively.
					if(cbInfo != null && cbInfo.language.equalsIgnoreCase("java")){ //$NON-NLS-1$
						IPath cbpath = JavaCodeBehindUtil.getCodebehindRelativePath(toFile.getProject(), cbInfo.location);
						IVirtualComponent component = ComponentCore.createComponent(toFile.getProject());
						IPath jsfPath = JavaCodeUtil.getWebContentRelativePath(component, fromFile.getFullPath());
						jsfPath = PageCodeRefactoringUtil.legalizePath(jsfPath);
						
						// The code-behind location is resolved in the destination project and
						// compared with the source page's legalized web-content-relative path. A
						// page whose code-behind belongs elsewhere is copied without its page
						// code.
						if(cbpath.equals(jsfPath)) {
							Change change = new CopyPageCodeChange(fromFile, toFile, toFolder, getArguments());
							ret.add(change);
						}
					}
				}
			} 
			catch (IOException e) {
				e.printStackTrace();
			} 
			catch (CoreException e) {
				e.printStackTrace();
			} 
			finally {
				if (smodel != null) {
					// Balances getModelForRead; skipping it would leave the model held in the
					// model manager.
					smodel.releaseFromRead();
				}
			}
		}
		else {
			IJavaElement e = (IJavaElement) fromFile.getAdapter(IJavaElement.class);
			if (e != null && e.getElementType() == IJavaElement.COMPILATION_UNIT) {
				ICompilationUnit cu = (ICompilationUnit)e;

				if(cu != null){
					IType type = cu.findPrimaryType();

					String superClassName = null;
					try {
						// A missing primary type or a failed lookup leaves superClassName null, so
						// no reference change is made.
						superClassName = type != null ? type.getSuperclassName() : null;
					}
					catch (JavaModelException ex){
						ex.printStackTrace();
					}			
					
					if(superClassName != null && superClassName.equals(CodeBehindPreferences.getCodebehindBaseClass())){
						// The new path is the destination's location relative to the Java source
						// folder, legalized, with the file name appended.
						IPath newPath = JavaCodeBehindUtil.getJavaSourceRelativePath(fromFile.getProject(), toFile.getProjectRelativePath());
						newPath = PageCodeRefactoringUtil.legalizePath(newPath);
						
						newPath = newPath.append(toFile.getName());
						Change updateRef = PageCodeRefactoringUtil.updateRefsFullPath(fromFile.getProject(), toFile, newPath, cu);
						if (updateRef != null) {
							ret.add(updateRef);
						}
					}
				}
			}
		}
		monitor.worked(1);
		return ret;
	}
	
	/**
	 * Walks every descendant breadth-first and maps each file under toFolder by stripping the
	 * segments it shares with the copied folder's parent, so the folder's own name is kept. For
	 * example, copying /P/WebContent/a into /P/WebContent/c maps /P/WebContent/a/b/x.jsp to
	 * a/b/x.jsp, giving the target /P/WebContent/c/a/b/x.jsp.
	 */
	protected CompositeChange processFolderCopy(IContainer container, IContainer toFolder,IProgressMonitor monitor) throws CoreException {
		CompositeChange ret = new CompositeChange(""); //$NON-NLS-1$
		IContainer parentContainer = container.getParent();
		List contents = new ArrayList(Arrays.asList(container.members()));
		while (!contents.isEmpty()) {
			Object o = contents.remove(0);
			IFile fromFile = (IFile) ((IAdaptable)o).getAdapter(IFile.class);
			if (fromFile != null) {
				IPath path = fromFile.getFullPath().removeFirstSegments(fromFile.getFullPath().matchingFirstSegments(parentContainer.getFullPath()));
				IFile toFile = toFolder.getFile(path);
				ret.add(processFileCopy(fromFile, toFile, monitor, toFolder));
			}
			IContainer nested = (IContainer) ((IAdaptable)o).getAdapter(IContainer.class);
			if (nested != null) {
				contents.addAll(Arrays.asList(nested.members()));
			}
		}
		return ret;
	}
	
	void processPasteOperation(IProgressMonitor monitor) {	
		IContainer destContainer = (IContainer) getArguments().getDestination();
		if (destContainer == null) {
			return;
		}
	}
}
