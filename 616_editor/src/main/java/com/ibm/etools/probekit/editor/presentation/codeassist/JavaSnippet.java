package com.ibm.etools.probekit.editor.presentation.codeassist;

import com.ibm.etools.probekit.editor.ProbekitEditorPlugin;
import com.ibm.etools.probekit.editor.internal.core.util.ResourceUtil;

import java.net.URL;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.hyades.models.internal.probekit.Probekit;
import org.eclipse.hyades.models.internal.probekit.StaticField;
import org.eclipse.hyades.probekit.CompilerFactory;
import org.eclipse.hyades.probekit.IProbeCompiler;
import org.eclipse.hyades.probekit.LocationAdapter;
import org.eclipse.hyades.probekit.ProbekitException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IProblemRequestor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.WorkingCopyOwner;
import org.eclipse.jdt.core.compiler.IProblem;
import org.osgi.framework.Bundle;

/**
 * Helper class for generating custom java snippets
 */
public final class JavaSnippet {
	private IPackageFragment _defaultPkg = null;
	private ICompilationUnit _compilationUnit = null;
	private IFile _probeFile = null;
	/**
	 * This is replaced on every getProbeCompiler call.
	 */
	private IProbeCompiler _probeCompiler = null;

	private static final String BASE_NAME_SUFFIX = "_checkSyntax.java";//$NON-NLS-1$

	private String _javaFileName = null;

	private Probekit _probekit;

	/** the problem severity. */
	private static final int
	ERROR = 1,
	WARNING = 2;

	/** the problem severity. */
	private static final int NO_PROBLEM = 0;

	/** The error icon */
	private static URL _errorURL = null;
	/** The warning icon */
	private static URL _warningURL = null;
	/**
	 * Create a snippet for the given probe file.
	 * @param probeFile the file which is associated with this snippet
	 * @param probekit The probekit we're checking for compilation errors
	 */
	public JavaSnippet(IFile probeFile, Probekit probekit) {
		this._probeFile = probeFile;
		this._probekit = probekit;

		// For a base name of "myprobe" this gives "myprobe_checkSyntax.java". String.valueOf turns
		// a null base name into "null".
		this._javaFileName = new StringBuffer(String.valueOf(ResourceUtil.getBaseName(probeFile))).append(BASE_NAME_SUFFIX).toString();
	}

	/**
	 * Get the name of the java file for the compilation unit.
	 * @return the generated java file name
	 */
	private String getJavaFileName() {
		return this._javaFileName;
	}

	/** 
	 * Get an IProbeCompiler which will build the snippet java source
	 * and add the contents of this snippet's probe file to the set of
	 * resources for the IProbeCompiler to process.  
	 * 
	 * @return the probe compiler to use to compile this snippet
	 */
	private IProbeCompiler getProbeCompiler() throws ProbekitException {
		// A new compiler is built on each call, so the generated source always reflects the
		// current model.
		_probeCompiler = null;
		_probeCompiler = CompilerFactory.INSTANCE.createCompiler();
		String basename = _probeCompiler.makeValidJavaIdentifier(getJavaFileName());
		// The class prefix comes from the Java file name, tying the generated classes to this
		// snippet.
		_probeCompiler.setClassPrefix(basename);
		_probeCompiler.addResource(getResource(), getProbeFile());
		return _probeCompiler;
	}

	/** 
	 * Get the probe file which is associated with this JavaSnippet
	 * @return the probe file
	 */
	public IFile getProbeFile() {
		return _probeFile;
	}

	/** 
	 * Get the resource which should be compiled as the contents of the snippet.  
	 * 
	 * @return the probe file being compiled as the contents of the snippet
	 */
	private Resource getResource() {
		return this._probekit.eResource();
	}

	/**
	 * Compile the snippet text.
	 */
	public Set compile() throws CoreException, JavaModelException, ProbekitException {
		// Clear all of the markers, status, etc out of the EObjects
		clearOldProblems();
		// Run the compilation process.  This will kick out any java errors/warnings
		Set problems = internalCompile();
		// Problems are attached only after the clear above, so results from an earlier compile do
		// not pile up.
		if (problems.size() > 0) {
			Iterator iterator = problems.iterator();
			while (iterator.hasNext()) {
				IProblem problem = (IProblem) iterator.next();
				// Associate the problem with the correct line
				addProblem(problem);
			}
		}
		// Aditionaly, compile all of the static fields (since they were not
		// part of the compiled code, we won't find the errors manually)
		compileStaticFields();
		// The returned set holds only the reconcile problems. Static-field problems live only on
		// the SyntaxAdapters.
		return problems;
	}

	/**
	 * Associate the problem with the correct line of code
	 * @param problem the problem to associate
	 */
	private void addProblem(IProblem problem) {
		int lineNumber = problem.getSourceLineNumber();
		EObject badObject = getEObject(lineNumber);
		// A problem on a line no located object covers is dropped from the model but stays in the
		// returned set.
		if (badObject != null) {
			SyntaxAdapter adapter = getSyntaxAdapter(badObject);
			adapter.addProblem(problem);
		}
	}

	/**
	 * Get the EObject which most closely matches the given line
	 * @param lineNumber the line to match
	 * @return the EObject which most closely matches the line
	 */
	private EObject getEObject(int lineNumber) {
		Resource resource = getResource();

		Iterator resourceIterator = resource.getAllContents();
		Notifier result = null;
		LocationAdapter location = null;
		while (resourceIterator.hasNext()) {
			EObject eObject = (EObject) resourceIterator.next();
			LocationAdapter lAdapter = getLocationAdapter(eObject);
			if (lAdapter != null && lAdapter.contains(lineNumber)) {
				// The candidate is passed first, so on an exact tie the object visited later in
				// getAllContents replaces the earlier one.
				location = getPreciseMatch(lineNumber, lAdapter, location);
				result = location.getTarget();
			}
		}
		// This is null when no LocationAdapter covers the line. The target must be an EObject or
		// the cast throws.
		return (EObject) result;
	}

	/**
	 * Get an EObject which describes the given Problem.  Note, this 
	 * call requires that the snippet already be compiled.
	 * @param problem the problem
	 * @return an EObject which describes the given piece of syntax
	 */
	public EObject getEObject(IProblem problem) {
		// Static-field problems report line 0, so they can't be placed by line. They are found by
		// matching the instance held on a field's adapter, which only exists after compile has
		// run.
		if (problem instanceof StaticFieldUnknownProblem) {
			return getStaticField(problem); 		
		}
		int lineNumber = problem.getSourceLineNumber();
		return getEObject(lineNumber);
	}

	/**
	 * Find the static field associated with this static fields problem
	 * @param problem the static fields problem
	 * @return the Static field associated with it, or <code>null</code>
	 * if the problem does not belong to a static field
	 */
	private StaticField getStaticField(IProblem problem) {
		Resource resource = getResource();
		for (Iterator resourceIterator = resource.getAllContents(); resourceIterator.hasNext();) {
			Object eObject = resourceIterator.next();
			if (eObject instanceof StaticField) {
				StaticField staticField = (StaticField)eObject;
				SyntaxAdapter adapter = getSyntaxAdapter(staticField);
				IProblem[] problems = adapter.getKnownProblems();
				for (int i=0; i<problems.length; i++) {
					IProblem p = problems[i];
					// StaticFieldUnknownProblem does not override equals, so only the very
					// instance added by compileStaticFields matches.
					if (problem.equals(p)) {
						return staticField;
					}
				}
			}
		}
		// This also happens once a later compile has cleared the adapter holding the problem.
		return null;
	}

	/**
	 * Perform the final comparison for finding the precise position
	 * @param lineNumber the line number
	 * @param aAdapter the first choice
	 * @param bAdapter the second choice
	 * @return the correct match of <CODE>aAdapter</CODE> or <CODE>bAdapter</CODE>
	 */
	private LocationAdapter getPreciseMatch(int lineNumber, 
			LocationAdapter aAdapter, LocationAdapter bAdapter) {
		// Picks the tighter of two spans around lineNumber. The later start wins; for equal starts
		// the earlier end wins; a full tie returns aAdapter. Example: line 10, a spans 8-12, b
		// spans 5-20, so the start gaps are 2 and 5 and a wins. If both start at 8 and a ends at
		// 15 while b ends at 12, the end gaps are 5 and 2 and b wins. A null argument yields the
		// other one.
		if (aAdapter == null) {
			return bAdapter;
		} else if (bAdapter == null) {
			return aAdapter;
		}

		int aStart = aAdapter.getStartLineNumber();
		int bStart = bAdapter.getStartLineNumber();
		int aStartDiff, bStartDiff;
		aStartDiff = lineNumber - aStart;
		bStartDiff = lineNumber - bStart;
		if (aStartDiff > bStartDiff) {
			return bAdapter;
		} else if (aStartDiff < bStartDiff) {
			return aAdapter;
		}

		int aEnd = aAdapter.getEndLineNumber();
		int bEnd = bAdapter.getEndLineNumber();
		int aEndDiff, bEndDiff;
		aEndDiff = aEnd - lineNumber;
		bEndDiff = bEnd - lineNumber;
		if (aEndDiff > bEndDiff) {
			return bAdapter;
		}
		return aAdapter;
	}

	/**
	 * Clear the possible problem objects associated with this model
	 */
	private void clearOldProblems() {
		Resource resource = getResource();

		Iterator resourceIterator = resource.getAllContents();
		while (resourceIterator.hasNext()) {
			EObject eObject = (EObject) resourceIterator.next();
			// getSyntaxAdapter creates one when absent, so after this every object in the resource
			// carries a SyntaxAdapter.
			SyntaxAdapter adapter = getSyntaxAdapter(eObject);
			adapter.clearProblems();
		}
	}

	/**
	 * Compile the static fields by checking for project-wide definitions
	 * @throws JavaModelException thrown by the Java API if 
	 * we're not in a java project.
	 */
	private void compileStaticFields() throws JavaModelException {
		Resource resource = getResource();

		Iterator resourceIterator = resource.getAllContents();
		while (resourceIterator.hasNext()) {
			Object object = resourceIterator.next();
			if (object instanceof StaticField) {
				StaticField field = (StaticField) object;
				String type = field.getType();
				// Static fields are not checked by the reconcile, so their type is looked up on
				// the project classpath here.
				if (!isKnownType(type)) {
					SyntaxAdapter adapter = getSyntaxAdapter(field);
					StaticFieldUnknownProblem problem = new StaticFieldUnknownProblem(
							ProbekitEditorPlugin.getPlugin().getString(
									"_UI_Editor_StaticField_BadSyntax",//$NON-NLS-1$
									new String[] { type }));
					adapter.addProblem(problem);
				}
			}
		}
	}

	/**
	 * Test to see if this static field has a corrsponding 
	 * class that that can be found on the classpath.
	 * @param typeName the fully-qualified type name
	 * @throws JavaModelException thrown by the Java API if 
	 * we're not in a java project.
	 * @return <code>true</code> if the type is defined
	 * in the project, otherwise <code>false</code>.
	 */
	private boolean isKnownType(String typeName) throws JavaModelException {
		IProject project = getProbeFile().getProject();
		IJavaProject jp = JavaCore.create(project);
		// findType expects a fully qualified name; a null result marks the type as unknown.
		IType type = jp.findType(typeName);
		if (type != null) {
			return true;
		}
		return false;
	}


	/**
	 * Get the Syntax adapter, creating and adding it if it does not exist
	 * @param object the object whose adapter should be returned
	 * @return the SyntaxAdapter for this object
	 */
	public static SyntaxAdapter getSyntaxAdapter(EObject object) {
		SyntaxAdapter adapter = null;
		Collection adapters = object.eAdapters();
		if (adapters != null) {
			for (Iterator i = adapters.iterator(); i.hasNext();) {
				Adapter possibleAdapter = (Adapter)i.next();
				if (possibleAdapter != null
						&& possibleAdapter instanceof SyntaxAdapter) {
					adapter = (SyntaxAdapter)possibleAdapter;
					break;
				}
			}
		}
		// Only the first SyntaxAdapter found is used. A new one is attached only when none exists,
		// so later calls reuse it and its problems.
		if (adapter == null) {
			adapter = new SyntaxAdapter();
			adapter.setTarget(object);
			object.eAdapters().add(adapter);
		}
		return adapter;
	}

	/**
	 * Return the correct problem image based on the problem state of the
	 * model object.
	 * 
	 * @param object
	 *            the model object for which the image should be retrieved
	 * @return the correct image URL
	 */
	public static URL getImageURL(Object object) {
		int problemState = getProblemState(object);
		URL url = null;
		// ERROR is tested first, so the error icon wins when a list sets both bits. Example: one
		// error object and one warning object give 1 | 2 = 3, which means error.
		if ((problemState & ERROR) == ERROR) {
			url = getErrorURL();
		} else if ((problemState & WARNING) == WARNING) {
			url = getWarningURL();
		}
		// This is null when there is no problem, or when the org.eclipse.ui bundle is missing.
		return url;
	}

	/**
	 * Get the icon for this modle object
	 * @param problem the IProblem to retireve the icon for
	 * @return the URL for the icon
	 */
	public static URL getIconURL(IProblem problem) {
		if (problem.isError()) {
			return getErrorURL();
		} else if (problem.isWarning()) {
			return getWarningURL();
		}
		return null;
	}

	/**
	 * Get the icon URL for an error
	 * @return the URL
	 */
	private static URL getErrorURL() {
		// The URL is cached in a static field. While the bundle is missing it stays null and the
		// lookup repeats on each call.
		if (_errorURL == null) {
			Bundle plugin = Platform.getBundle("org.eclipse.ui"); //$NON-NLS-1$
			if (plugin != null) {
				_errorURL = plugin.getEntry("icons/full/obj16/error_tsk.gif"); //$NON-NLS-1$
			}
		}
		return _errorURL;
	}

	/**
	 * Get the icon URL for a warning
	 * @return the URL
	 */
	private static URL getWarningURL() {
		if (_warningURL == null) {
			Bundle plugin = Platform.getBundle("org.eclipse.ui"); //$NON-NLS-1$
			if (plugin != null) {
				_warningURL = plugin.getEntry("icons/full/obj16/warn_tsk.gif"); //$NON-NLS-1$
			}
		}
		return _warningURL;
	}


	/**
	 * Determine the worst problem state
	 * @param object can be an EObject or an EObjectContainmentEList
	 * @return  the severity level of the owned EObject(s)
	 */
	private static int getProblemState(Object object) {
		// This also attaches a SyntaxAdapter to each object it inspects. Other object types report
		// NO_PROBLEM.
		if (object instanceof EObject) {
			EObject eObject = (EObject)object;
			return internalGetProblemState(eObject);
		} else if (object instanceof EObjectContainmentEList) {
			EObjectContainmentEList list = (EObjectContainmentEList)object;
			int result = NO_PROBLEM;
			for (Iterator iterator = list.iterator();iterator.hasNext();) {
				EObject eObject = (EObject)iterator.next();
				result |= internalGetProblemState(eObject);
			}
			return result;
		}
		return NO_PROBLEM;
	}

	/**
	 * Internal method for determining the problem state
	 * @param eObject the EObject to query
	 * @return the severity level of the EObject
	 */
	private static int internalGetProblemState(EObject eObject) {
		SyntaxAdapter adapter = getSyntaxAdapter(eObject);
		int result = NO_PROBLEM;
		// An object sets at most one bit; errors hide warnings.
		if (adapter.containsErrors()) {
			result |= ERROR;
		} else if (adapter.containsWarnings()) {
			result |= WARNING;
		}
		return result;
	}


	/**
	 * Get the Location adapter, if the object has one
	 * @param object the object whose adapter should be returned
	 * @return the LocationAdapter for this object, or <code>null</code>
	 */
	public static LocationAdapter getLocationAdapter(EObject object) {
		LocationAdapter adapter = null;
		Collection adapters = object.eAdapters();
		if (adapters != null) {
			for (Iterator i = adapters.iterator(); i.hasNext();) {
				Adapter possibleAdapter = (Adapter)i.next();
				// Unlike getSyntaxAdapter, this never creates an adapter and may return null.
				if (possibleAdapter != null
						&& possibleAdapter instanceof LocationAdapter) {
					adapter = (LocationAdapter)possibleAdapter;
					break;
				}
			}
		}
		return adapter;
	}


	/**
	 * Accept each of the problems
	 */
	private static class JavaProblemRequestor implements IProblemRequestor {
		/**
		 * Default constructor for JavaProblemRequestor
		 */
		JavaProblemRequestor() {
		}

		public void acceptProblem(IProblem problem) {
			getProblems().add(problem);
		}


		public void beginReporting() {
		}

		public void endReporting() {
		}

		/**
		 * Always active, so every problem found during reconcile is passed to acceptProblem.
		 */
		public boolean isActive() {
			return true;
		}

		public Set getProblems() {
			// Created on first use, so getProblems returns an empty set, never null, when nothing
			// was reported.
			if (_problems == null) {
				_problems = new HashSet();
			}
			return _problems;
		}
		private Set _problems = null;
	}

	/**
	 * Internal method for compiling the snippet text.
	 * @throws JavaModelException thrown by the Java API if 
	 * we're not in a java project for some reason.
	 * @throws ProbekitException thrown if there is a problem
	 * while processing the snippet text
	 */
	private Set internalCompile() throws CoreException, JavaModelException, ProbekitException {
		String javaCode = generateSource();

		JavaProblemRequestor problemRequestor = new JavaProblemRequestor();
		// A new WorkingCopyOwner on each call gives a private working copy, separate from any
		// other copy of the same unit.
		ICompilationUnit workingCopy = getCompilationUnit().getWorkingCopy(new WorkingCopyOwner() { }, problemRequestor, null);
		// The generated code goes only into the working copy's buffer. The file created by
		// getCompilationUnit keeps its empty contents.
		workingCopy.getBuffer().setContents(javaCode);
		// Passing true forces problem detection, which delivers the problems to problemRequestor.
		workingCopy.reconcile(ICompilationUnit.NO_AST, true, null, null);
		workingCopy.discardWorkingCopy();
		return problemRequestor.getProblems();
	}

	/**
	 * Get the compilation unit for this snippet
	 * @return  the compilation unit
	 * @throws JavaModelException thrown by the Java API
	 * @throws CoreException thrown if the default package cannot be found
	 */
	private ICompilationUnit getCompilationUnit() throws CoreException, JavaModelException {

		// The unit is created once per snippet with empty contents. Passing true replaces an
		// existing file with the same name.
		if (_compilationUnit == null) {
			IPackageFragment defaultPackage = getDefaultPackage();
			// This is null when the probe file's parent is neither a source folder nor a Java
			// project.
			if (defaultPackage == null) {
				String error = ProbekitEditorPlugin.getPlugin().getString("_UI_Editor_Cannot_Find_Default_Package");//$NON-NLS-1$
				IStatus status = ResourceUtil.createInitialStatus(IStatus.ERROR, error);
				throw new CoreException(status);
			}
			_compilationUnit = defaultPackage.createCompilationUnit(getJavaFileName(), "", true, new NullProgressMonitor()); //$NON-NLS-1$
		}
		return _compilationUnit;
	}

	/**
	 * Release all of the resources for this snippet
	 * @throws JavaModelException thrown by the Java API
	 */
	public void release() throws JavaModelException {
		// This deletes the file made by getCompilationUnit and does nothing if compile never ran.
		if (_compilationUnit != null) {
			_compilationUnit.delete(true, new NullProgressMonitor());
		}
	}

	/**
	 * Get the default package.
	 *
	 * @return the default package
	 * @throws JavaModelException thrown by the Java API
	 */
	private IPackageFragment getDefaultPackage() throws JavaModelException {
		if (_defaultPkg == null) {
			IJavaElement pkgRoot = JavaCore.create(getProbeFile().getParent());
			// A source folder parent gives its default package. A project parent is treated as its
			// own source root.
			if (pkgRoot instanceof IPackageFragmentRoot) {
				_defaultPkg = ((IPackageFragmentRoot) pkgRoot)
						.getPackageFragment(""); //$NON-NLS-1$
			} else if (pkgRoot instanceof IJavaProject) {
				IJavaProject jp = (IJavaProject) pkgRoot;
				IPath path = jp.getPath();
				IPath defaultPath = path.append(""); //$NON-NLS-1$
				_defaultPkg = jp.findPackageFragment(defaultPath);
			}
		}
		return _defaultPkg;
	}

	/**
	 * Generate the java source code that corresponds to the snippet.
	 * @return the generated java source (code only, no imports)
	 * @throws ProbekitException thrown if there was a problem while
	 * generating the code.
	 */
	private String generateSource() throws ProbekitException {
		return getProbeCompiler().getGeneratedSource();
	}

	/**
	 * This problem is always an error and has no source position. Its setters ignore their
	 * arguments, so its line stays 0.
	 */
	private static class StaticFieldUnknownProblem implements IProblem {
		private String _message;

		StaticFieldUnknownProblem(String translatedMessage) {
			this._message = translatedMessage;
		}


		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.compiler.IProblem#getArguments()
		 */
		public String[] getArguments() {
			// This returns a new empty array on each call, never null.
			return new String[0];
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.compiler.IProblem#getID()
		 */
		public int getID() {
			//Fixed message ID reported for unknown static field types
			return 0x02000000 | 0x015E;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.compiler.IProblem#getMessage()
		 */
		public String getMessage() {
			return this._message;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.compiler.IProblem#getOriginatingFileName()
		 */
		public char[] getOriginatingFileName() {
			return new char[0];
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.compiler.IProblem#getSourceEnd()
		 */
		public int getSourceEnd() {
			return 0;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.compiler.IProblem#getSourceLineNumber()
		 */
		public int getSourceLineNumber() {
			return 0;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.compiler.IProblem#getSourceStart()
		 */
		public int getSourceStart() {
			return 0;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.compiler.IProblem#isError()
		 */
		public boolean isError() {
			return true;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.compiler.IProblem#isWarning()
		 */
		public boolean isWarning() {
			return false;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.compiler.IProblem#setSourceEnd(int)
		 */
		public void setSourceEnd(int sourceEnd) {
			//Do nothing
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.compiler.IProblem#setSourceLineNumber(int)
		 */
		public void setSourceLineNumber(int lineNumber) {
			//Do nothing
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.compiler.IProblem#setSourceStart(int)
		 */
		public void setSourceStart(int sourceStart) {
			//Do nothing
		}
	}
}
