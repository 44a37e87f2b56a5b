/*
 * Rewrites Java sources in a project so that service interfaces and exception classes use
 * commonj.sdo.DataObject in place of the generated data classes. The caller sets the project, the
 * interface names, the exception class names and the generated class names. Then execute edits
 * each interface and then each exception inside its own JDT working copy, and finally runs an
 * incremental build. Every edit is a text edit on the working copy followed by makeConsistent, so
 * the next lookup sees shifted source ranges. A working copy is committed on success and discarded
 * when a CoreException escapes.
 */
package com.ibm.etools.sca.internal.java.creation.core.commands;

import com.ibm.etools.sca.internal.java.core.util.JavaUtil;
import com.ibm.etools.sca.internal.java.creation.core.Activator;
import com.ibm.etools.sca.internal.java.creation.core.util.StatusUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.osgi.util.NLS;
import org.eclipse.text.edits.DeleteEdit;
import org.eclipse.text.edits.ReplaceEdit;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

public class SDOModifyCommand extends AbstractDataModelOperation {

	private static final String XML_SEE_ALSO = "XmlSeeAlso"; //$NON-NLS-1$
	private static final String XML_SEE_ALSO_FULL = "javax.xml.bind.annotation.XmlSeeAlso"; //$NON-NLS-1$
	private static final String DATA_OBJECT = "DataObject"; //$NON-NLS-1$
	private static final String DATA_OBJECT_FULL = "commonj.sdo.DataObject"; //$NON-NLS-1$
	private static final String REQUEST_WRAPPER = "RequestWrapper"; //$NON-NLS-1$
	private static final String RESPONSE_WRAPPER = "ResponseWrapper"; //$NON-NLS-1$
	private static final String CLASS_NAME_ATTR = "className"; //$NON-NLS-1$

	/**
	 * Java view of the project, set through setProject; every type lookup by qualified name goes
	 * through it.
	 */
	private IJavaProject project;
	/**
	 * Fully qualified interface names; execute iterates this list directly, so it must be set
	 * before execute runs.
	 */
	private List<String> seis;
	/**
	 * Fully qualified exception class names; like the interface list, execute iterates it
	 * directly, so it must be set first.
	 */
	private List<String> exceptionClasses;
	/**
	 * Type names or patterns used as replaceAll patterns on interface method source; processSEI
	 * rebuilds this list through getMethodParameterClasses before reading it.
	 */
	private List<String> parameterClasses;
	/**
	 * Fully qualified names of generated classes: their method parameter and return types become
	 * replacement targets, and their imports are deleted from edited sources. Must be set before
	 * execute and before the one-argument setParameterClasses.
	 */
	private Set<String> generatedClasses;

	public void setProject(IProject projectName){
		project = JavaCore.create(projectName);
	}

	public void setSEIs(List<String> sei) {
		this.seis = sei;
	}

	public void setGeneratedClasses(Set<String> generatedClasses) {
		this.generatedClasses = generatedClasses;
	}

	public void setExceptionClasses(List<String> exceptionClasses) {
		this.exceptionClasses = exceptionClasses;
	}

	/**
	 * Builds a whole-word pattern that matches the simple name with or without its package prefix,
	 * e.g. ("Foo", "a.b") gives \b(a\.b\.)?Foo\b, matching both Foo and a.b.Foo.
	 */
	private String toRegExp(String className, String packageName) {
		String regexp = "\\b(" + packageName.replace(".", "\\.") + "\\.)?"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		regexp += className + "\\b"; //$NON-NLS-1$
		return regexp;
	}

	/**
	 * Keeps only classes whose package equals packageName and stores a pattern for each of them;
	 * classes from other packages are dropped.
	 */
	public void setParameterClasses(String packageName, Set<String> paramclasses) {

		parameterClasses = new ArrayList<String>();

		for (String pcls : paramclasses) {

			// if the parameter class is in the same package as the generated ifaces
			if (packageName.equals(JavaUtil.getPackageNameFromClassName(pcls))) {

				// use the simple class name
				String scname = JavaUtil.getSimpleClassNameFromQualifiedName(pcls);
				 
				String regexp = toRegExp(scname, packageName);

				parameterClasses.add(regexp);
			}
		}
	}
	
	/**
	 * Keeps only the classes that also appear in generatedClasses and stores a pattern for each,
	 * built with the class's own package; generatedClasses must already be set, since the inner
	 * loop reads it.
	 */
	public void setParameterClasses(Set<String> paramclasses) {

		parameterClasses = new ArrayList<String>();

		for (String pcls : paramclasses) {
			for (String generatedClass : generatedClasses) {
				if (pcls.equals(generatedClass)) {
					String packageName = JavaUtil.getPackageNameFromClassName(pcls);
					String regexp = toRegExp(JavaUtil.getSimpleClassNameFromQualifiedName(pcls), packageName);
					parameterClasses.add(regexp);
					break;
				}
			}
		}
	}
	
	@SuppressWarnings("cast")
	private <T extends IJavaElement> T findFromSource(ICompilationUnit source, T element, Class<T> kind) throws CoreException {

		IJavaElement[] elements = source.findElements(element);

		if (elements == null || elements.length == 0 || elements[0] == null) {
			throw new CoreException(StatusUtil.errorStatus(NLS.bind(Messages.ERROR_ELEMENT_NOT_FOUND,
					element.getElementName(), source.getElementName())));
		}

		return kind.cast(elements[0]);
	}

	/**
	 * Removes the import statement for XmlSeeAlso
	 * @param source
	 * @throws JavaModelException
	 */
	private void removeXmlSeeAlsoImport(ICompilationUnit source, IProgressMonitor monitor) throws JavaModelException {
		// getImport returns a handle whether or not the import is present, hence the exists check
		// before deleting.
		IImportDeclaration importDecl = source.getImport(XML_SEE_ALSO_FULL);

		if (importDecl.exists()) {

			importDecl.delete(true, monitor);
		}
	}

	/**
	 * Deletes the whole XmlSeeAlso annotation text from the interface in the working copy; returns
	 * without change when the annotation is absent.
	 */
	private void removeXmlSeeAlsoAnnotation(IType iface, ICompilationUnit source, IProgressMonitor monitor) throws CoreException {
		
		// The original handle is kept so the error message names the interface as it was looked
		// up.
		IType searchInterface = iface;

		iface = findFromSource(source, iface, IType.class);

		IAnnotation xmlSeeAlso = iface.getAnnotation(XML_SEE_ALSO);

		if (!xmlSeeAlso.exists()) return;

		ISourceRange sourceRange = xmlSeeAlso.getSourceRange();

		// must have a valid source range
		if (sourceRange == null || sourceRange.getOffset() == -1) {

			throw new CoreException(StatusUtil.errorStatus(NLS.bind(Messages.ERROR_MODIFY_ANNOTATION,
					xmlSeeAlso.getElementName(), searchInterface.getElementName())));
		}

		TextEdit textEdit = new DeleteEdit(sourceRange.getOffset(), sourceRange.getLength());
		source.applyTextEdit(textEdit, monitor);
		// Reconciling after the edit lets later findElements and getSourceRange calls see offsets
		// that account for the deleted text.
		source.makeConsistent(monitor);
	}

	/**
	 * Points the className attribute of the named wrapper annotation on one method at
	 * commonj.sdo.DataObject, replacing the whole annotation text. Returns with no edit when the
	 * annotation or the attribute is missing.
	 */
	private void processWrapperAnnotation(IMethod iface, ICompilationUnit source, String annotationName, IProgressMonitor monitor) throws CoreException {
		
		IMethod searchInterface = iface; 
		
		iface = findFromSource(source, iface, IMethod.class);

		IAnnotation annotation = iface.getAnnotation(annotationName); 

		if (!annotation.exists()) return;

		String annotationSource = annotation.getSource();

		// must have source for annotation
		if (annotationSource == null) {

			throw new CoreException(StatusUtil.errorStatus(NLS.bind(Messages.ERROR_MODIFY_ANNOTATION,
					annotation.getElementName(), searchInterface.getElementName())));
		}

		// if annotation doesn't contain the class name attribute
		// then there's nothing to change
		int classNameStartIndex = annotationSource.indexOf(CLASS_NAME_ATTR);

		// The search is textual, so any occurrence of className inside the annotation text counts
		// as the attribute.
		if (classNameStartIndex == -1) {
			return;
		}

		ISourceRange sourceRange = annotation.getSourceRange();

		// must have a valid source range
		if (sourceRange == null || sourceRange.getOffset() == -1) {

			throw new CoreException(StatusUtil.errorStatus(NLS.bind(Messages.ERROR_MODIFY_ANNOTATION,
					annotation.getElementName(), searchInterface.getElementName())));
		}

		// Trace: in @RequestWrapper(localName = "op", className = "a.b.Op"), the first quote after
		// className opens "a.b.Op", so the start index points at a and the end index points at the
		// closing quote.
		int startQuoteIndex = annotationSource.indexOf('"', classNameStartIndex) + 1;
		int endQuoteIndex = annotationSource.indexOf('"', startQuoteIndex);

		// Only the text between the two quotes is replaced, giving className =
		// "commonj.sdo.DataObject" with the rest of the annotation kept as written.
		annotationSource = annotationSource.substring(0, startQuoteIndex) + DATA_OBJECT_FULL + annotationSource.substring(endQuoteIndex);

		TextEdit textEdit = new ReplaceEdit(sourceRange.getOffset(), sourceRange.getLength(), annotationSource);
		source.applyTextEdit(textEdit, monitor);
		source.makeConsistent(monitor);
	}

	/**
	 * Methods come from the original type; processWrapperAnnotation maps each of them into the
	 * working copy again, since every edit shifts the ranges.
	 */
	private void processAnnotations(IType iface, ICompilationUnit source, IProgressMonitor monitor) throws CoreException {

		for (IMethod method : iface.getMethods()) {

			processWrapperAnnotation(method, source, REQUEST_WRAPPER, monitor);
			processWrapperAnnotation(method, source, RESPONSE_WRAPPER, monitor);
		}
	}

	/**
	 * Replaces, in the whole source of every method of the interface, each match of each pattern
	 * with the simple name DataObject. This relies on the caller having added the
	 * commonj.sdo.DataObject import. Each method gets one ReplaceEdit covering its full source
	 * range.
	 */
	private void processParameters(IType iface, ICompilationUnit source, String[] regexps, IProgressMonitor monitor) throws CoreException {

		for (IMethod method : iface.getMethods()) {

			method = findFromSource(source, method, IMethod.class);

			String methodSource = method.getSource();

			// must have source for method
			if (methodSource == null) {

				throw new CoreException(StatusUtil.errorStatus(NLS.bind(Messages.ERROR_MODIFY_PARAMETERS,
						method.getElementName(), source.getElementName())));
			}

			ISourceRange sourceRange = method.getSourceRange();

			if (sourceRange == null || sourceRange.getOffset() == -1) {

				throw new CoreException(StatusUtil.errorStatus(NLS.bind(Messages.ERROR_MODIFY_PARAMETERS,
						method.getElementName(), source.getElementName())));
			}

			for (String regexp : regexps) {

				// Patterns are applied in array order, each as a regular expression, so a later
				// pattern sees the output of the earlier ones.
				methodSource = methodSource.replaceAll(regexp, DATA_OBJECT);
			}

			TextEdit textEdit = new ReplaceEdit(sourceRange.getOffset(), sourceRange.getLength(), methodSource);
			source.applyTextEdit(textEdit, monitor);
			source.makeConsistent(monitor);			
		}
	}

	/**
	 * Retypes the first field of the exception class to DataObject when its declared type is
	 * neither primitive nor resolvable from the exception type. Returns the replaced simple type
	 * name, or null when nothing was changed.
	 */
	private String processFault(IType exception, ICompilationUnit source, IProgressMonitor monitor) throws CoreException {
		/*
		 * the first member of an exception class should be the fault type
		 */
		IField[] fields = exception.getFields();
		// The exception's fields come from the original type and fields[0] is mapped into the
		// working copy before its source is read.
		IField fault = findFromSource(source, fields[0], IField.class);
		String type = fault.getTypeSignature();
		String simpleType;

		// if the fault field type is built-in, we don't need to replace it
		if (Signature.getTypeSignatureKind(type) == Signature.BASE_TYPE_SIGNATURE) {

			return null;
		}

		// Signature.toString gives the type as written, e.g. QFooFault; becomes FooFault, and that
		// string is what resolveType and the text replacement use.
		simpleType = Signature.toString(type);

		// if the resolve succeeds, then the class will be generated, so we don't need to replace it
		if (exception.resolveType(simpleType) != null) {

			return null;
		}

		String fieldSource = fault.getSource();

		if (fieldSource == null) {

			throw new CoreException(StatusUtil.errorStatus(NLS.bind(Messages.ERROR_MODIFY_FIELD,
					fault.getElementName(), source.getElementName())));	
		}

		ISourceRange sourceRange = fault.getSourceRange();

		if (sourceRange == null || sourceRange.getOffset() == -1) {

			throw new CoreException(StatusUtil.errorStatus(NLS.bind(Messages.ERROR_MODIFY_FIELD,
					fault.getElementName(), source.getElementName())));
		}

		// replace the fault type in the field declaration
		fieldSource = fieldSource.replace(simpleType, DATA_OBJECT);

		TextEdit textEdit = new ReplaceEdit(sourceRange.getOffset(), sourceRange.getLength(), fieldSource);
		source.applyTextEdit(textEdit, monitor);
		source.makeConsistent(monitor);

		// The caller turns this name into a pattern to rewrite the exception's methods.
		return simpleType;
	}

	/**
	 * Rewrites one interface in a working copy, in this order: drop the XmlSeeAlso import and
	 * annotation, retarget the wrapper annotations, then retype parameters and returns and remove
	 * the generated imports. Commits the working copy at the end.
	 */
	private void processSEI(String sei, IProgressMonitor monitor) throws CoreException {

		IType iface = project.findType(sei);

		if (iface == null) {

			throw new CoreException(StatusUtil.errorStatus(NLS.bind(Messages.ERROR_SEI_NOT_FOUND, sei)));
		}

		ICompilationUnit source = iface.getCompilationUnit();

		if (source == null) {

			throw new CoreException(StatusUtil.errorStatus(NLS.bind(Messages.ERROR_SEI_SOURCE_NOT_FOUND, sei)));
		}
		
		// From here on, all edits target the working copy; the original iface handle is used only
		// to enumerate members.
		source = source.getWorkingCopy(monitor);

		try {
			
			removeXmlSeeAlsoImport(source, monitor);

			removeXmlSeeAlsoAnnotation(iface, source, monitor);

			processAnnotations(iface, source, monitor);

			// Recomputes parameterClasses from the generated classes, so any value set earlier
			// through setParameterClasses is replaced.
			getMethodParameterClasses();

			if (parameterClasses != null && !parameterClasses.isEmpty()) {
				// The import is added before method text is rewritten, so the simple name
				// DataObject resolves afterwards.
				source.createImport(DATA_OBJECT_FULL, null, monitor);

				String regexps[] = new String[parameterClasses.size()];
				regexps = parameterClasses.toArray(regexps);

				processParameters(iface, source, regexps, monitor);

				// Imports of generated classes are deleted only after their uses in the method
				// source have been rewritten.
				processImports(source, monitor);
			}

			source.commitWorkingCopy(true, monitor);
		}
		catch (CoreException e) {

			// The working copy is discarded on failure; a discard failure is only logged, so the
			// original exception still reaches the caller.
			try {
				source.discardWorkingCopy();
			}
			catch (JavaModelException je) {
				Activator.log(je.getStatus());
			}

			throw e;
		}
	}

	/**
	 * Collects the simple type names used as parameter or non-void return types by every method of
	 * every generated class. Collection wrappers are stripped and duplicates removed, and the
	 * result is stored in parameterClasses and returned. Classes the lookup cannot find are
	 * skipped.
	 */
	private List<String> getMethodParameterClasses() {

		parameterClasses = new ArrayList<String>();

		for (String clsName : generatedClasses) {
			try {
				IType iface = project.findType(clsName);
				if (iface == null) {
					continue;
				}
				IMethod[]  methods = iface.getMethods();
				for (IMethod method : methods) {
					String[] paramTypeSignatures = method.getParameterTypes();
					for (String signature : paramTypeSignatures) {
						// Signature.toString keeps type arguments, e.g. QList<QFoo;>; becomes
						// List<Foo>, which removeCollectionTypes later splits.
						String typeName = Signature.toString(signature);
						parameterClasses.add(typeName);
					}
					String returnTypeSignature = method.getReturnType();
					String returnTypeName = Signature.toString(returnTypeSignature);
					// Return types print as void for void methods, so this string check excludes
					// them.
					if (!"void".equals(returnTypeName)) { //$NON-NLS-1$
						parameterClasses.add(returnTypeName);
					}
				}
			} catch (JavaModelException e) {
				// A model failure is only printed; the rest of that class's methods are skipped
				// and the loop moves on to the next class.
				e.printStackTrace();
			}
		}
		
		// Passing through a HashSet removes duplicates, so the order of the resulting list is
		// unspecified.
		Set<String> uniqueClasses = getCleanMethodParameterClasses( parameterClasses );
		parameterClasses = new ArrayList<String>(uniqueClasses);
		return parameterClasses;
	}
	
	/**
	 * Flattens each collected name through removeCollectionTypes into one set.
	 */
	private Set<String> getCleanMethodParameterClasses( List<String> method_ParameterClasses ) {
		Set<String> returnObj = new HashSet<String>();
		for( String pclass : method_ParameterClasses ) {
			List<String> parameterList = removeCollectionTypes(pclass);
			if( parameterList != null ) {
				returnObj.addAll( parameterList );
			}
		}
		return returnObj;
	}
	
	 
	/*
	 * remove Collection parameter types and return a list of parameters that may or may not need to be processed.
	 */
	private  List<String> removeCollectionTypes(String className) {
		ArrayList<String> returnObj = new ArrayList<String>();

		if( className != null ) {
			// use a set of RegEx chars as delimeters [<>,] 
			// else if there is a collection in the className, parse it
			String[] parsedArray = className.split("[<>,]"); //$NON-NLS-1$

			// if this is the only thing in the array, then return it now
			if( parsedArray.length == 1 ) {
				returnObj.add( parsedArray[0] );
			} else {
				for( int i=1 ; i<parsedArray.length ; i++ ) {
					String item = parsedArray[i];
					item = item.trim();
					if(item.length() > 0 ) {
						returnObj.add(item);
					}
				}
			}
		}
		return returnObj;
	}

	/**
	 * Deletes the import of each generated class from the unit when present; a delete failure is
	 * rethrown as a CoreException naming the class and the unit.
	 */
	private void processImports(ICompilationUnit source, IProgressMonitor monitor) throws CoreException {

		for (String clsName : generatedClasses) {
			IImportDeclaration importDecl = source.getImport(clsName);
			if (importDecl.exists()) {
				try {
					importDecl.delete(true, monitor);
				} catch (JavaModelException e) {
					throw new CoreException(StatusUtil.errorStatus(NLS.bind(Messages.ERROR_REMOVE_IMPORT,
							clsName, source.getElementName())));
				}
			}
		}
	}

	/**
	 * Rewrites one exception class in a working copy: retypes its fault field, then, if that
	 * changed anything, adds the DataObject import, rewrites the exception's methods and drops the
	 * generated imports. Commits or discards like processSEI.
	 */
	private void processException(String exception, IProgressMonitor monitor) throws CoreException {

		IType iface = project.findType(exception);

		if (iface == null) {

			throw new CoreException(StatusUtil.errorStatus(NLS.bind(Messages.ERROR_EXCEPTION_NOT_FOUND, exception)));
		}

		ICompilationUnit source = iface.getCompilationUnit();

		if (source == null) {

			throw new CoreException(StatusUtil.errorStatus(NLS.bind(Messages.ERROR_EXCEPTION_SOURCE_NOT_FOUND, exception)));
		}
		
		source = source.getWorkingCopy(monitor);

		try {
			String simpleType = processFault(iface, source, monitor);

			if (simpleType != null) {
				source.createImport(DATA_OBJECT_FULL, null, monitor);

				String packageName = iface.getPackageFragment().getElementName();
				// The exception's own package is used, so both Foo and pkg.Foo in method source
				// match the fault type.
				String simpleTypeStr = toRegExp(simpleType, packageName);
				processParameters(iface, source, new String[] {simpleTypeStr}, monitor);

				processImports(source, monitor);
			}

			source.commitWorkingCopy(true, monitor);
		}
		catch (CoreException e) {

			try {
				source.discardWorkingCopy();
			}
			catch (JavaModelException je) {
				Activator.log(je.getStatus());
			}

			throw e;
		}
	}
	
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {

		try {

			for (String sei : seis) {

				processSEI(sei, monitor);
			}

			for (String exception : exceptionClasses) {

				processException(exception, monitor);
			}
			
			// The build runs only after every edit has been committed, so it compiles the
			// rewritten sources.
			project.getProject().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
			
			return Status.OK_STATUS;
		}
		catch (CoreException e) {
			
			return e.getStatus();
		}
	}
}
