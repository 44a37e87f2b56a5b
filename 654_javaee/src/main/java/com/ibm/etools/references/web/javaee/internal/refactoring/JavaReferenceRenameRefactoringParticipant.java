package com.ibm.etools.references.web.javaee.internal.refactoring;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.services.providers.ProviderArguments;
import com.ibm.etools.references.web.javaee.internal.nls.Messages;
import com.ibm.etools.references.web.javaee.internal.providers.jdt.JDTLink;
import com.ibm.etools.references.web.javaee.internal.providers.jdt.JDTUtils;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;

/**
 * This class is responsible for renaming references for a renamed Java Class,
 * Java Method or Java Package.
 */
@SuppressWarnings("restriction")
public class JavaReferenceRenameRefactoringParticipant extends RenameParticipant {
	
	private Object elementToBeMoved;
	private JavaRefactoringSupport refactoringSupport;
	/**
	 * Static, so a getter or setter rename is remembered across participant instances until the
	 * next method rename pairs with it or clears it.
	 */
	private static RefactoredMethod oldMethod = null;

	@Override
	/**
	 * Check the conditions of the rename refactoring and return the resulting status.
	 * If a core error occurs, return its status.
	 * 
	 * There are three use cases supported here:
	 * 1) rename java type
	 * 2) rename java method, and the property of a renamed getter/setter pair
	 * 3) rename java package
	 */
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		if (!getArguments().getUpdateReferences())
			return RefactoringStatus.create(Status.OK_STATUS);
		

		try {
			// Find the Java type or Java method that is being renamed, and get a link to it
			IJavaElement r = (IJavaElement) elementToBeMoved;

			// Each branch builds the new target names and records edits on the support object,
			// whose status is returned at the end.
			if (r instanceof IType) {
				IType type = (IType) r;
				JDTLink link = JDTUtils.createTypeLink(type); 
				
				// Generate new type name
				String newName = type.getPackageFragment().getElementName()
						+ "." + getArguments().getNewName();
				renameType(pm, link, newName);
			}
						
			else if (r instanceof IMethod) {
				// Get a link to the method from the IMethod
				IMethod method = (IMethod) r;
				JDTLink link = JDTUtils.createMethodLink(method);
				String newMethodName = getArguments().getNewName();
				// Assumes the method's parent is a type; the cast fails for any other parent.
				IType type = (IType) method.getParent();
				String typeName = type.getFullyQualifiedName();

				// Check old method names
				if (oldMethod == null) {
					// remember a renamed getter/setter to pair it with the next rename
					if ((method.getElementName().startsWith("get") && newMethodName.startsWith("get")) ||
						(method.getElementName().startsWith("set") && newMethodName.startsWith("set"))) {
						oldMethod = new RefactoredMethod(method, newMethodName);
					}
				} else {
					// A stored rename pairs only with the opposite accessor kind, e.g. stored setX
					// to setY, then getX to getY.
					if (((method.getElementName().startsWith("get") && newMethodName
							.startsWith("get")) && oldMethod.getNewMethodName()
							.startsWith("set"))
							|| ((method.getElementName().startsWith("set") && newMethodName
									.startsWith("set")) && oldMethod.getNewMethodName()
									.startsWith("get"))) {

						// this is a getter/setter for equals property
						if (method.getElementName().substring(1).equals(
								oldMethod.getMethod().getElementName()
										.substring(1))
								&& newMethodName.substring(1).equals(
										oldMethod.getNewMethodName().substring(1))) {

							// update references to the property derived from the new method name
							String newPropertyName = newMethodName.substring(3,4).toLowerCase() + newMethodName.substring(4) ;
							renameProperty(pm, link, typeName, newPropertyName);
						}
					}
					// The stored rename is cleared after any second method rename, whether or not
					// it paired.
					oldMethod = null;
				}
				// update references to the method name
				renameMethod(pm, link, typeName, newMethodName);
			}
			
			else if (r instanceof IPackageFragment) {
				IPackageFragment frag = (IPackageFragment) r;
				
				String newName = getArguments().getNewName();
				// A package rename renames every primary type and every properties file inside it;
				// one tick per child keeps progress even for skipped ones.
				IJavaElement[] javaChildren = frag.getChildren();
				Object[] nonJava = frag.getNonJavaResources();
				
				//create monitor
				SubMonitor mon = SubMonitor.convert(pm,
						javaChildren.length + nonJava.length);
				for (IJavaElement javaElement : javaChildren) {
					if (javaElement.getElementType() == IJavaElement.COMPILATION_UNIT) {
						ICompilationUnit cu = (ICompilationUnit) javaElement;
						// Compilation units without a primary type give no link and only advance
						// progress.
						IType t = cu.findPrimaryType();
						if (t != null) {
							JDTLink link = JDTUtils.createTypeLink(t);
							String newTypeName = newName + "."
									+ t.getElementName();
							renameType(mon.newChild(1), link, newTypeName);
						} else {
							mon.worked(1);
						}
					} else {
						mon.worked(1);
					}
				}

				for (Object object : nonJava) {
					if (object instanceof IResource) {
						IResource res = (IResource) object;
						if (res.getType() == IResource.FILE) {
							IFile file = (IFile) res;
							if ("properties".equals(file.getFileExtension())) {
								// Properties files are named by package plus base name, e.g. "a.b"
								// and "msgs.properties" give "a.b.msgs".
								String newPropertiesName = newName
										+ "."
										+ file.getFullPath()
												.removeFileExtension()
												.lastSegment();
								renameFile(mon.newChild(1), file,
										newPropertiesName);
							} else {
								mon.worked(1);
							}
						} else {
							mon.worked(1);
						}
					} else {
						mon.worked(1);
					}
				}
			}
		} catch (CoreException e) {
			// Pass the error up
			return RefactoringStatus.create(e.getStatus());
		}

		return refactoringSupport.getStatus();
	}

	/**
	 * Rename the references to a method.
	 * @param monitor
	 * @param sourceLink
	 * @param typeName
	 * @param newMethodName
	 */
	private void renameMethod(IProgressMonitor monitor, JDTLink sourceLink,
			String typeName, String newMethodName) {
		Map<String, Object> targetDescription = new HashMap<String, Object>();
		targetDescription.put("typeName.id", typeName);
		targetDescription.put("methodName.id", newMethodName);
		// The reference type is set only for this call and restored to ALL afterwards, so the
		// filter in the support class sees it only during these edits.
		refactoringSupport.setReferenceType(JavaRefactoringSupport.REFERENCETYPE_METHOD);
		refactoringSupport.createEdits(sourceLink, targetDescription, EnumSet
				.of(ProviderArguments.LINKSTYLE_PRESERVE), monitor);
		refactoringSupport.setReferenceType(JavaRefactoringSupport.REFERENCETYPE_ALL);

	}
	
	/**
	 * Rename the references to a property.
	 * @param monitor
	 * @param sourceLink
	 * @param typeName
	 * @param newPropertyName
	 */
	private void renameProperty(IProgressMonitor monitor, JDTLink sourceLink,
			String typeName, String newPropertyName) {
		Map<String, Object> targetDescription = new HashMap<String, Object>();
		targetDescription.put("typeName.id", typeName);
		targetDescription.put("propertyName.id", newPropertyName);
		// Same set-and-restore as for methods, so only property references are rewritten here.
		refactoringSupport.setReferenceType(JavaRefactoringSupport.REFERENCETYPE_PROPERTY);
		refactoringSupport.createEdits(sourceLink, targetDescription, EnumSet
				.of(ProviderArguments.LINKSTYLE_PRESERVE), monitor);		
		refactoringSupport.setReferenceType(JavaRefactoringSupport.REFERENCETYPE_ALL);

	}

	@Override
	public Change createPreChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		return refactoringSupport.createMergedChange(Messages.refactoring_keep_links_uptodate, this, pm);
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		// Null is correct here, we're in the pre-change methods.
		return null;
	}

	/**
	 * Do the actual work of renaming a property file.
	 */
	private void renameFile(IProgressMonitor monitor, IFile sourcefile,
			String newName){
		SubMonitor mon = SubMonitor.convert(monitor, 2);
		LinkNode<IFile> linkNode = ReferenceManager.getReferenceManager().getLinkNode(sourcefile);
		// The first half of the progress finds the file's node link; a cancel then leaves this
		// file without edits.
		ILink link = refactoringSupport.getNodeIdLink(linkNode , mon.newChild(1));
		if(mon.isCanceled())
			return;
	    Map<String, Object> targetDescription = new HashMap<String, Object>();
	    targetDescription.put("propertiesFile.id", newName);
	    refactoringSupport.createEdits(link, targetDescription, EnumSet.of(ProviderArguments.LINKSTYLE_PRESERVE), mon.newChild(1));
	}

	/**
	 * Do the actual work of renaming a Java Class.
	 * 
	 * @param monitor
	 *            the progress monitor
	 * @param sourceLink
	 *            the link to modify
	 * @param typeName
	 *            the new type that the link will point to
	 */
	protected void renameType(IProgressMonitor monitor, JDTLink sourceLink,
			String typeName){
		// Only the type name is given, so method and property parts of the references stay as they
		// are.
		Map<String, Object> targetDescription = new HashMap<String, Object>();
		targetDescription.put("typeName.id", typeName);

		refactoringSupport.createEdits(sourceLink, targetDescription, EnumSet
				.of(ProviderArguments.LINKSTYLE_PRESERVE), monitor);
	}

	/**
	 * Returns the name of this Refactoring participant.
	 */
	@Override
	public String getName() {
		return Messages.refactoring_update_links_to_java;
	}

	@Override
	/**
	 * Initializes this Refactoring participant, and the Refactoring Support class.
	 */
	protected boolean initialize(Object element) {
		elementToBeMoved = element;
		refactoringSupport  = new JavaRefactoringSupport();
		return true;
	}

	private class RefactoredMethod {
		private IMethod method;
		private String newMethodName;

		public RefactoredMethod(IMethod m, String name) {
			method = m;
			newMethodName = name;
		}

		public IMethod getMethod() {
			return method;
		}

		public String getNewMethodName() {
			return newMethodName;
		}
	}

}
