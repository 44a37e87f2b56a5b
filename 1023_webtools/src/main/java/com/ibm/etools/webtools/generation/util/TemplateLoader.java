/*
 * Turns a JET template into a live object. JET translates the template into Java source, and the
 * JDT batch compiler compiles that source against a classpath built from resolved project entries
 * plus extra path strings. The class file is written under the plugin state location and loaded
 * through a URLClassLoader whose parent is the given loader. createTemplate drives these steps in
 * order, and the inner requestor receives the compile result and sets the outer fields that
 * instantiateTemplate later reads. Problems the requestor gathers are folded into a JETException
 * when compilation or instantiation fails.
 */
package com.ibm.etools.webtools.generation.util;

import com.ibm.etools.webtools.generation.GenerationPlugin;
import com.ibm.etools.webtools.generation.nls.ResourceHandler;

import java.beans.Beans;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.codegen.jet.JETCompiler;
import org.eclipse.emf.codegen.jet.JETException;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.compiler.CharOperation;
import org.eclipse.jdt.core.compiler.IProblem;
import org.eclipse.jdt.internal.compiler.ClassFile;
import org.eclipse.jdt.internal.compiler.CompilationResult;
import org.eclipse.jdt.internal.compiler.DefaultErrorHandlingPolicies;
import org.eclipse.jdt.internal.compiler.ICompilerRequestor;
import org.eclipse.jdt.internal.compiler.IErrorHandlingPolicy;
import org.eclipse.jdt.internal.compiler.IProblemFactory;
import org.eclipse.jdt.internal.compiler.batch.FileSystem;
import org.eclipse.jdt.internal.compiler.env.ICompilationUnit;
import org.eclipse.jdt.internal.compiler.env.INameEnvironment;
import org.eclipse.jdt.internal.compiler.problem.DefaultProblem;
import org.eclipse.jdt.internal.core.builder.ProblemFactory;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.osgi.util.NLS;

/**
 * Compiles JET templates to Java, compiles the Java source and instantiates the resulting template class.
 */
public class TemplateLoader {

	/**
	 * Set only by the requestor's acceptResult; createTemplate reads it to choose between
	 * instantiating and throwing.
	 */
	protected boolean successfulCompilation = false;

	/**
	 * Dotted-name segments of the first compiled class, joined with '.' when the template is
	 * instantiated.
	 */
	protected char[][] compoundname;

	protected File classfile;

	/**
	 * Root of the written class files, the plugin state location, used as the single URL of the
	 * template class loader.
	 */
	private File outputDir;

	protected JETCompilerRequestor compilerRequestor;

	/**
	 * Parent of the template's URLClassLoader; preJavaCompile also probes it for name clashes and
	 * synchronizes on it.
	 */
	private ClassLoader classLoader;

	protected IClasspathEntry[] classpathEntries;

	protected String[] classPathPaths;

	/**
	 * Collects compile problems and, on success, writes the first class file to disk, updating the
	 * enclosing TemplateLoader's fields directly.
	 */
	private class JETCompilerRequestor implements ICompilerRequestor {

		protected IProblem[] wtProblems = new IProblem[0];

		public IProblem[] getProblems() {
			return wtProblems;
		}

		/**
		 * Records a new problem by appending it to the collected problems.
		 */
		public void createNewProblem(char[] originatingFileName, String message, int id, String[] stringArguments, int severity, int startPosition, int endPosition, int line, int column) {
			DefaultProblem problem =
				new DefaultProblem(originatingFileName, message, id, stringArguments, severity, startPosition, endPosition, line, column);
				
			// Grows by one slot per problem: with 2 already recorded, a 3-element copy is made and
			// the new problem lands at index 2.
			if (wtProblems == null) {
				wtProblems = new IProblem[1];
				wtProblems[0] = problem;
			} else {
				IProblem[] temp = new IProblem[wtProblems.length + 1];
				System.arraycopy(wtProblems, 0, temp, 0, wtProblems.length);
				temp[wtProblems.length] = problem;
				wtProblems = temp;
			}

		}

		/**
		 * Records a new problem with only a file name and message.
		 */
		public void createNewProblem(char[] originatingFileName, String message) {
			// Uses zero for id, severity, positions, line and column, and passes no string
			// arguments.
			createNewProblem(originatingFileName, message, 0, null, 0, 0, 0, 0, 0);
		}

		/**
		 * @see org.eclipse.jdt.internal.compiler.ICompilerRequestor#acceptResult(org.eclipse.jdt.internal.compiler.CompilationResult)
		 */
		public void acceptResult(CompilationResult compilationResult) {

			try {
				if (compilationResult.hasErrors()) {
					StringBuffer problem = new StringBuffer();
					String newLine = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$
					problem.append(newLine);					
					// Replaces any problems recorded earlier, such as unresolved classpath
					// entries, with the compiler's own list, warnings included; only errors go
					// into the logged message.
					wtProblems = (IProblem[]) compilationResult.getProblems();
					for (int i = 0; i < wtProblems.length; i++) {
						if (wtProblems[i].isError()) {
							problem.append(wtProblems[i].getMessage() +newLine);							
						}
					}					
					String msg= NLS.bind(ResourceHandler.E_Compile_JET, new String[]{problem.toString()}); 
					GenerationPlugin.getDefault().write(msg);
					Debug.trace(msg);
					successfulCompilation = false;
				}
				else {
					ClassFile[] compiledFiles = compilationResult.getClassFiles();
					// Only the first class file of the result is written.
					ClassFile classFile = compiledFiles[0];
					compoundname = classFile.getCompoundName();

					String classfilename = new String(classFile.fileName());
					IPath classfilepath = new Path(classfilename);
					IPath tempDir = GenerationPlugin.getDefault().getStateLocation().makeAbsolute();
					outputDir = tempDir.toFile();
					// The class file name is a relative path, so a name of pkg/Foo ends up as
					// <state location>/pkg/Foo.class once the extension is added, and its parent
					// folder pkg is created if absent.
					IPath filepath = tempDir.append(classfilepath);
					IPath directory = filepath.removeLastSegments(1);
					File actualDir = directory.toFile();

					// This branch is taken only when the folder is missing and cannot be created.
					if (!actualDir.exists() && !actualDir.mkdirs()) {
						String msg = "Failed to write class file " + classfilename; //$NON-NLS-1$ 
						Debug.trace(msg);
						GenerationPlugin.getDefault().write(msg);
						successfulCompilation = false;
					}
					else {
						File actualfile = tempDir.append(classfilepath).addFileExtension("class").toFile(); //$NON-NLS-1$
						//deletes temp file
						if(actualfile.exists())
							actualfile.delete();						
						byte[] bytes = classFile.getBytes();
						Debug.trace("Writing class file " + actualfile.getName()); //$NON-NLS-1$
						// An IOException while writing is caught below, logged, and leaves
						// successfulCompilation false.
						FileOutputStream output = new FileOutputStream(actualfile);
						output.write(bytes);
						output.close();
						classfile = actualfile;
						successfulCompilation = true;							
					}
				}
			}
			catch (SecurityException se) {
				String msg= NLS.bind(ResourceHandler.E_Compile_JET, new String[]{se.getMessage()}); 
				GenerationPlugin.getDefault().write(msg);
				successfulCompilation = false;
			}
			catch (IOException ioe) {
				String msg= NLS.bind(ResourceHandler.E_Compile_JET, new String[]{ioe.getMessage()});				 
				GenerationPlugin.getDefault().write(msg);
				successfulCompilation = false;
			}
		}
	}

	/**
	 * Constructor for TemplateLoader.
	 * @param cloader
	 * @param entries
	 */
	public TemplateLoader(ClassLoader cloader, IClasspathEntry[] entries) {
		super();
		classLoader = cloader;
		// entries may be null; javaCompile then treats their count as zero.
		classpathEntries = entries;
	}

	/**
	 * Constructor for TemplateLoader.
	 * @param cloader
	 * @param entries
	 * @param classPathPaths
	 */
	public TemplateLoader(ClassLoader cloader, IClasspathEntry[] entries, String[] classPathPaths) {
		super();
		classLoader = cloader;
		classpathEntries = entries;
		// These raw paths are appended after the resolved entries in javaCompile; null means there
		// are none.
		this.classPathPaths = classPathPaths;
	}

	/**
	 * Allots 7 monitor units: one after the JET source is produced, three inside javaCompile and
	 * one after instantiation. A failed compile throws a JETException listing the requestor's
	 * problems under the chosen main type name.
	 */
	public Object createTemplate(String templateURI, IProgressMonitor progressMonitor) throws JETException {
		progressMonitor.beginTask(ResourceHandler.Gen_Template, 7);
		Debug.trace("Requesting template for " + templateURI); //$NON-NLS-1$ 
		Object template = null;
		compilerRequestor = new JETCompilerRequestor();
		// This compiler supplies only the skeleton's class and package names used by
		// preJavaCompile; getJavaFileContents parses the template again with its own compiler to
		// produce the source.
		JETCompiler jetCompiler = new JETCompiler(templateURI);
		jetCompiler.parse();
		Debug.trace("Template file parsed by JET"); //$NON-NLS-1$         
		char[] javaFileContents = getJavaFileContents(templateURI, progressMonitor);
		progressMonitor.worked(1);

		JETCompilationUnit jcu = preJavaCompile(jetCompiler, javaFileContents);
		javaCompile(templateURI, progressMonitor, jcu);
		if (successfulCompilation) {
			try {

				template = instantiateTemplate();

			}
			catch (Exception e) {
				Debug.trace("Error in instantiating template"); //$NON-NLS-1$        							
				// handleError always throws, so a failure here propagates as a JETException and
				// the lines below are skipped.
				handleError(templateURI, e);

			}
			progressMonitor.worked(1);
			return template;
		}
		else {
			// Also reached when acceptResult hit a directory or I/O error; the message then lists
			// whatever problems the requestor last held.
			JETException errors = getErrorMessageException(new String(jcu.getMainTypeName()), compilerRequestor);
			throw errors;
		}
	}

	/*
	 * Renames the main type until its name no longer clashes with a class the class loader can already load.
	 */
	private JETCompilationUnit preJavaCompile(JETCompiler jetCompiler, char[] javaFileContents) {
		// Suffix for renamed types. For class Foo in package a.b, a loadable a.b.Foo becomes Foo0;
		// if that also loads, the suffix is appended to the already renamed name, giving Foo01.
		int index = 0;
		JETCompilationUnit jcu = new JETCompilationUnit(javaFileContents, jetCompiler);
		try {
			synchronized (classLoader) {
				Class test;
				do {
					String cName = ""; //$NON-NLS-1$
					for (int i = 0; i < jcu.getPackageName().length; i++) {
						cName = cName + new String(jcu.getPackageName()[i]) + "."; //$NON-NLS-1$
					}
					cName = cName + new String(jcu.getMainTypeName());
					// When the name is free, loadClass throws ClassNotFoundException, which ends
					// the loop through the empty catch; a returned class means a clash.
					test = classLoader.loadClass(cName);
					Debug.trace("Trying to load class " + cName); //$NON-NLS-1$         

					if (test != null) {
						String oldTypeName = new String(jcu.getMainTypeName());
						String newTypeName = oldTypeName + index;
						cName = cName + index++;
						String contentsAsString = new String(javaFileContents);
						StringBuffer contentsAsStringBuffer = new StringBuffer(contentsAsString);
						int subIndex = 0;
						// Only the first occurrence of the old name in the source is replaced.
						if ((subIndex = contentsAsString.indexOf(oldTypeName)) != -1) {
							contentsAsStringBuffer = contentsAsStringBuffer.replace(subIndex, subIndex + oldTypeName.length(), newTypeName);
							contentsAsString = contentsAsStringBuffer.toString();
							javaFileContents = new char[contentsAsString.length()];
							contentsAsString.getChars(0, contentsAsString.length(), javaFileContents, 0);
						}
						// A new unit is built because contents are fixed at construction; the new
						// name is then set explicitly because the skeleton still reports the
						// original one.
						jcu = new JETCompilationUnit(javaFileContents, jetCompiler);
						jcu.setMainTypeName(newTypeName.toCharArray());
					}
				} while (test != null);
			}
		}
		catch (ClassNotFoundException e) {}
		Debug.trace("Should compile to " + new String(jcu.getMainTypeName())); //$NON-NLS-1$        
		return jcu;
	}

	/**
	 * Parses the template and generates Java into memory, returning the bytes as a stream for the
	 * caller to read.
	 */
	private InputStream jetCompile(JETCompiler jetCompiler) throws JETException {
		jetCompiler.parse();

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		jetCompiler.generate(outputStream);

		Debug.trace("Template file compiled by JET"); //$NON-NLS-1$
		return new ByteArrayInputStream(outputStream.toByteArray());
	}

	private void javaCompile(String templateURI, IProgressMonitor progressMonitor, JETCompilationUnit jcu) throws JETException {
		try {
			// A single unit per call; the compiler hands its result to compilerRequestor.
			ICompilationUnit[] units = new JETCompilationUnit[] { jcu };

			// create new java compiler with name environment, compiler requestor etc
			// classpath includes the resolved classpath entries and the extra classpath paths

			int classPathEntriesSize = 0;
			if (classpathEntries != null)
				classPathEntriesSize = classpathEntries.length;
			int classPathPathsSize = 0;
			if (classPathPaths != null)
				classPathPathsSize = classPathPaths.length;
			List cpList = new ArrayList(classPathEntriesSize + classPathPathsSize);
			Debug.trace("Setting up classpath entries"); //$NON-NLS-1$
			for (int i = 0; i < classPathEntriesSize; i++) {
				// Entries that cannot be resolved are recorded as problems and skipped, and
				// compilation still proceeds with the rest.
				IClasspathEntry cpEntry = JavaCore.getResolvedClasspathEntry(classpathEntries[i]);
				if (cpEntry == null) {

					IPath path = classpathEntries[i].getPath();
					String cpName = path.toString();
					compilerRequestor.createNewProblem(cpName.toCharArray(), NLS.bind(ResourceHandler.E_cpRef, new Object[] { cpName }));
					Debug.trace("Classpath is null: " + cpName); //$NON-NLS-1$      
				}
				else {
					IPath cpPath = cpEntry.getPath();

					IPath cpAbsolute = cpPath.makeAbsolute();
					String cpAsString = cpAbsolute.toOSString();
					if (cpAsString != null)
						cpList.add(cpAsString);
					Debug.trace("Added classpath entry: " + cpAsString); //$NON-NLS-1$    					
				}
			}
			for (int i = 0; i < classPathPathsSize; i++) {
				String classPathPath = classPathPaths[i];
				cpList.add(classPathPath);
			}
			int i = 0;
			String[] classpaths = new String[cpList.size()];
			Iterator iter = cpList.iterator();
			while (iter.hasNext()) {
				classpaths[i++] = (String) iter.next();
			}

			// No initial file names are passed, and sources are decoded with the workspace's core
			// encoding option.
			INameEnvironment env = new FileSystem(classpaths, new String[0], JavaCore.getOption(JavaCore.CORE_ENCODING));
			progressMonitor.worked(1);
			// This policy lets the compiler continue and report every problem rather than stop at
			// the first one.
			IErrorHandlingPolicy errorPolicy = DefaultErrorHandlingPolicies.proceedWithAllProblems();
			IProblemFactory problemFactory = ProblemFactory.getProblemFactory(Locale.getDefault());
			Map options = JavaCore.getOptions();
			progressMonitor.worked(1);
			org.eclipse.jdt.internal.compiler.Compiler cmp = new org.eclipse.jdt.internal.compiler.Compiler(env, errorPolicy, options, compilerRequestor, problemFactory, false);

			// Compile the generated Java source
			cmp.compile(units);
			env.cleanup();
			progressMonitor.worked(1);

		}
		catch (Throwable exception) {
			Debug.trace(exception.toString());
			// Any Throwable becomes a JETException through handleError, and the finally block
			// below runs before it propagates.
			handleError(templateURI, exception);
		}
		finally {
			// In debug mode, failure is reported whenever any problem was recorded, including a
			// warning.
			if (GenerationPlugin.getDefault().isDebugging()) {
				if ((getProblems()).length > 0) {
					Debug.trace("Java Compile failed!"); //$NON-NLS-1$
				}
				else {
					Debug.trace("Java Compile successful!"); //$NON-NLS-1$
				}
			}
			progressMonitor.done();
		}
	}

	/**
	 * Always throws. A JETException passes through unchanged, and anything else is wrapped, or
	 * replaced by a message listing the requestor's problems when there are any. The stack trace
	 * is printed to standard error first.
	 */
	private void handleError(String templateURI, Throwable exception) throws JETException {
		exception.printStackTrace();
		JETException errors;
		if (exception instanceof JETException) {
			errors = (JETException) exception;
		}
		else {
			errors = new JETException(exception);	
			if (compilerRequestor.getProblems() != null && compilerRequestor.getProblems().length > 0) {		
				errors = getErrorMessageException(templateURI, compilerRequestor);
			}		
		}
		throw errors;
	}

	private JETException getErrorMessageException(String compulationUnitName, JETCompilerRequestor compilerRequestor) {
		// Starts with the E_Compiling header for the unit name, then adds one line per problem
		// from its toString; with no problems, only the header and a trailing newline remain.
		String errors = NLS.bind(ResourceHandler.E_Compiling, new Object[] { compulationUnitName });
		IProblem[] problems = compilerRequestor.getProblems();
		if (problems != null && problems.length > 0) {
			for (int i = 0; i < problems.length; i++) {
				errors += ("\n" + problems[i].toString());
			}
		}
		errors += "\n"; //$NON-NLS-1$
		return new JETException(errors);
	}

	/**
	 * Relies on acceptResult having set outputDir and compoundname. The class is loaded from
	 * outputDir with classLoader as parent, so the template can resolve the caller's classes, and
	 * Beans.instantiate creates an instance of the dotted name, e.g. a.b.Foo0.
	 */
	protected Object instantiateTemplate() throws IOException, ClassNotFoundException {
		Object ret = null;
		URL url = null;
		try {
			url = outputDir.toURL();
		}
		catch (MalformedURLException mfe) {
			Debug.trace("Error trying to instantiate template instance: " + mfe.toString()); //$NON-NLS-1$ 
			GenerationPlugin.getDefault().write(mfe);
		}
		URLClassLoader cLoader = URLClassLoader.newInstance(new URL[] { url }, classLoader);
		ret = Beans.instantiate(cLoader, new String(CharOperation.concatWith(compoundname, '.')));
		Debug.trace("Template instantiated successfully!"); //$NON-NLS-1$ 	
		return ret;
	}

	/*
	 * This is used to compile a JET file to Java and return as char array
	 */

	private char[] getJavaFileContents(String templateURI, IProgressMonitor monitor) throws JETException {
		JETCompiler jetCompiler = new JETCompiler(templateURI);

		// Takes one unit of the caller's monitor and splits it into three steps.
		IProgressMonitor progressMonitor = new SubProgressMonitor(monitor, 1);
		progressMonitor.beginTask(ResourceHandler.Gen_Template, 3);

		JavaRuntime.getDefaultVMInstall();
		progressMonitor.worked(1);

		char[] javaFileContents = new char[0];
		try {

			InputStream contents = jetCompile(jetCompiler);
			progressMonitor.worked(1);
			// Bytes are decoded with the platform default charset.
			InputStreamReader reader = new InputStreamReader(contents);
			char[] buf = new char[4096];
			int b = 0;
			// Reads 4096-char chunks and rebuilds the array on each pass: chunks of 4096 and 1000
			// chars give an array of 4096 and then one of 5096.
			while ((b = reader.read(buf, 0, 4096)) != -1) {
				int size = javaFileContents.length;
				char[] temp = new char[size];
				if (size != 0)
					System.arraycopy(javaFileContents, 0, temp, 0, size);
				int newsize = size + b;
				javaFileContents = new char[newsize];
				if (size != 0)
					System.arraycopy(temp, 0, javaFileContents, 0, size);
				System.arraycopy(buf, 0, javaFileContents, size, b);
			}
			progressMonitor.worked(1);
		}
		catch (Exception exception) {			
			// handleError throws, so an array is returned only when reading succeeds.
			handleError(templateURI, exception);
		}
		finally {
			progressMonitor.done();
		}
		return javaFileContents;
	}
	
	/**
	 * Returns the problems of the latest createTemplate run, or an empty array before the first
	 * run.
	 */
	public IProblem[] getProblems() {
		IProblem[] ret = new IProblem[0];
		if (compilerRequestor != null)
			ret = compilerRequestor.getProblems();
		return ret;
	}
}
