/*
 * Builds the changes that clean up code-behind page code when JSF pages or page-code classes are
 * deleted in a delete refactoring. initialize records the deleted element, and createChange walks
 * it and its resource descendants. It adds reference removals and, when the synchronize-deletes
 * preference is on, deletion of a page's page code. Changes gather in a composite created only
 * once something applies; getFlattenedChanges reduces it to one level of leaves, so null is
 * returned when nothing is affected.
 */
package com.ibm.etools.webtools.codebehind.java.refactoring;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webtools.codebehind.api.CodeBehindPreferences;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.webtools.codebehind.java.refactoring.changes.DeletePageCodeChange;
import com.ibm.etools.webtools.codebehind.java.refactoring.changes.DeletePageCodeReferencesChange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.DeleteParticipant;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class FacesDeleteParticipant extends DeleteParticipant {
	/**
	 * The element given to initialize; createChange starts its walk from it.
	 */
	private Object deletedobject;
		
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) throws OperationCanceledException {
		return null;
	}

	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		// Stays null until a matching file is found. Its title depends on which branch creates it,
		// but flattening replaces it with a new composite titled by
		// Messages.FacesDeleteParticipant_1.
		CompositeChange deleteChange = null;

		List list = new ArrayList();
		list.add(deletedobject);
		while (!list.isEmpty()) {
			Object o = list.remove(0);
			if (o instanceof IAdaptable) {
				IFile deletedFile = (IFile) ((IAdaptable) o).getAdapter(IFile.class);
				if (deletedFile != null) {
					if(JsfComponentUtil.isJsfPage(deletedFile)){
						IModelManager manager = StructuredModelManager.getModelManager();
						if(manager != null){
							IStructuredModel model = null;
							try {
								model = manager.getModelForRead(deletedFile);
								IDOMDocument xmldoc = ((IDOMModel)model).getDocument(); 
								// Only pages whose code-behind language is java and whose page
								// code file resolves are handled. The composite is created even if
								// the page code then is not a compilation unit, and flattening
								// discards it if it stays empty.
								if("java".equals(CodeBehindUtil.getCodebehindLanguage(xmldoc))){ //$NON-NLS-1$
									IFile pageCode = CodeBehindUtil.getPageCodeFile(xmldoc);
									if(pageCode != null) {
										String fullyQualifiedName;
										if (deleteChange == null) {
											deleteChange = new CompositeChange(Messages.FacesDeleteParticipant_2);
										}
										IJavaElement e = (IJavaElement) pageCode.getAdapter(IJavaElement.class);
										if (e != null && e.getElementType() == IJavaElement.COMPILATION_UNIT) {
											ICompilationUnit cu = (ICompilationUnit)e;
											IType type = cu.findPrimaryType();
											if (type != null) {
												fullyQualifiedName = type.getFullyQualifiedName();
												// References to the page code's primary type are
												// removed using the deleted page. The page code file
												// itself is deleted only when the
												// synchronize-deletes preference is set and the file
												// is still accessible.
												deleteChange.add(new DeletePageCodeReferencesChange(pageCode.getProject(), deletedFile, fullyQualifiedName));
											}
											if (CodeBehindPreferences.isSynchronizeDeletes()) {
												IFile file = (IFile) cu.getResource();
												if (file.isAccessible()) {
													deleteChange.add(new DeletePageCodeChange(file));
												}
											}
										}
									}
								}
							}
							catch (IOException e) {
								e.printStackTrace();
							}
							finally {
								if (model != null) {
									model.releaseFromRead();
								}
							}
						}
					}
					else {
						IJavaElement e = (IJavaElement) deletedFile.getAdapter(IJavaElement.class);
						if (e != null && e.getElementType() == IJavaElement.COMPILATION_UNIT) {
							ICompilationUnit cu = (ICompilationUnit)e;

							if(cu != null){
								IType type = cu.findPrimaryType();
								String superClassName = null;
								try {
									superClassName = type != null ? type.getSuperclassName() : null;
								}
								catch (JavaModelException ex){
									ex.printStackTrace();
								}			
								
								// A deleted Java class whose direct superclass name equals the
								// configured code-behind base class gets a references-removal
								// change for its fully qualified name.
								if(superClassName != null && superClassName.equals(CodeBehindPreferences.getCodebehindBaseClass())){
									String qualifiedName = type.getFullyQualifiedName();

									if (deleteChange == null) {
										deleteChange = new CompositeChange(Messages.FacesDeleteParticipant_3);
									}
									deleteChange.add(new DeletePageCodeReferencesChange(deletedFile.getProject(), deletedFile, qualifiedName));
								}
							}
						}
					}
				}

				// Resources that adapt to a Java element are not expanded, so their files are
				// never visited here. Other containers queue all their members, and a members()
				// failure propagates.
				IJavaElement jE = (IJavaElement) ((IAdaptable) o).getAdapter(IJavaElement.class);
				// if the element is adaptable to a JavaElement then we don't need to check for nested resources
				if (jE == null) {
					IContainer container = (IContainer) ((IAdaptable) o).getAdapter(IContainer.class);
					if (container != null) {
						list.addAll(Arrays.asList(container.members()));
					}
				}
			}
		}
		
		deleteChange = getFlattenedChanges(deleteChange);
		
		return deleteChange;

	}

	/**
	 * Same flattening as in the copy participant: nested composites collapse into one composite of
	 * leaf changes, each detached from its old parent first, and null is returned when no leaf
	 * remains.
	 */
	public CompositeChange getFlattenedChanges(CompositeChange change)
	{
		if (change == null) {
			return null;
		}
		
		CompositeChange flattened = new CompositeChange(Messages.FacesDeleteParticipant_1);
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
		return Messages.FacesDeleteParticipant_0;
	}

	/**
	 * Accepts every element, recording it for createChange.
	 */
	protected boolean initialize(Object element) {
		deletedobject = element;
		return true;
	}
}
