/*
 * Turns a JET template into a live Java object. JET generates Java source, the JDT batch compiler
 * compiles it, and the class is loaded from the plugin's state location and instantiated.
 * createTemplate runs these steps in order: it makes a fresh requestor, reads the generated
 * source, picks a class name the parent loader cannot yet load, compiles, then instantiates. The
 * inner requestor receives compile results and sets the shared fields successfulCompilation,
 * compoundname, classfile and outputDir, which createTemplate and instantiateTemplate then read.
 * Compile failures surface as a JETException listing the recorded problems.
 */
package com.ibm.etools.sqlj.template.generation;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;
import com.ibm.etools.sqlj.template.generation.internal.JETCompilationUnit;

import java.beans.Beans;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;
import java.util.Locale;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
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
import org.eclipse.jdt.internal.compiler.batch.FileSystem;
import org.eclipse.jdt.internal.compiler.problem.DefaultProblem;
import org.eclipse.jdt.internal.core.builder.ProblemFactory;
import org.eclipse.jdt.launching.JavaRuntime;

/**
 * Instantiates, compiles and initializes a JET Template.  
 * 
 */
public class TemplateLoader {

	/**
	 * Keeps track of Java Compiler problems
	 */

	private class JETCompilerRequestor implements  ICompilerRequestor {
        
		JETCompilerRequestor() {
            
		}        
		/*
		 * @see ICompilerRequestor#acceptResult(CompilationResult)
		 */
		public void acceptResult(CompilationResult result) {
			// The compiler calls this with each result. On errors it records them and clears
			// successfulCompilation. Otherwise it writes the first class file under the state
			// location and sets classfile and successfulCompilation.
			try {
				if (result.hasErrors()) {
					StringBuffer sb = new StringBuffer();
					String lineSep = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$
					sb.append(lineSep);
					// This replaces any problems recorded earlier, such as unresolved classpath
					// entries, with the compiler's own list.
					wtProblems = result.getProblems();
                    
					for (int i=0; i<wtProblems.length; i++) {
						// Only errors go into the message; other problems stay in wtProblems.
						if (wtProblems[i].isError())
							sb.append(wtProblems[i].getMessage()+lineSep);

					}
					String error = ResourceHandler.getString("E_Compile_JET", new String[] {sb.toString()}); //$NON-NLS-1$

					SQLJPlugin.getDefault().writeLog(Status.ERROR, 0, "Error compiling: "+error, null);
					Debug.trace(error);

					successfulCompilation = false;

				} else {
					// Only the first class file of the result is written, and its compound name is
					// the one instantiateTemplate loads.
					ClassFile classFile = result.getClassFiles()[0];
					compoundname = classFile.getCompoundName();
					// The file name is a slash-separated relative path without an extension. For
					// example, a/b/Foo becomes stateLocation/a/b/Foo.class below, and its parent
					// folder a/b is created first.
					String filename = new String(classFile.fileName());
					Path result_name = new Path(filename);

					IPath stateLocation = SQLJPlugin.getDefault().getStateLocation().makeAbsolute();
					// The state location root, not the package folder, becomes the search root of
					// the class loader.
					outputDir = stateLocation.toFile();
					IPath resultPath = stateLocation.append(result_name).removeLastSegments(1);
					File resultDir = resultPath.toFile();

					if (!resultDir.exists() && !resultDir.mkdirs()) {
						String error = "Failed to write class file "+filename; //$NON-NLS-1$
						Debug.trace(error);
						SQLJPlugin.getDefault().writeLog(Status.ERROR, 0, "Error compiling: "+error, null);
						successfulCompilation=false;
					} else {
						File file = stateLocation.append(result_name).addFileExtension("class").toFile(); //$NON-NLS-1$
						// An older class file with the same name is removed before writing.
						if (file.exists())
							file.delete();

						byte[] contents = classFile.getBytes();
						Debug.trace("Writing class file "+file.getName()); //$NON-NLS-1$
						OutputStream output = new FileOutputStream(file);
						output.write(contents);
						output.close();

						classfile = file;
						successfulCompilation = true;
					}
				}
			} catch (SecurityException se) {
				String error = ResourceHandler.getString("E_Compile_JET", new String[] {se.getMessage()}); //$NON-NLS-1$
				SQLJPlugin.getDefault().writeLog(Status.ERROR, 0, "Error compiling: "+error, null);
				successfulCompilation = false;

			} catch (IOException ioe) {
				String error = ResourceHandler.getString("E_Compile_JET", new String[] {ioe.getMessage()}); //$NON-NLS-1$
				SQLJPlugin.getDefault().writeLog(Status.ERROR, 0, "Error compiling: "+error, null);
				successfulCompilation = false;
			}
		}
		/*
		 * Records a problem with only a file name and a message.
		 */
		public void createNewProblem(char[] fileName, String message) {
			// Severity, ID, positions and line number are all zero for problems raised outside the
			// compiler, such as an unresolved classpath entry.
			createNewProblem(fileName, message, 0, null, 0, 0, 0, 0);
		}
		/*
		 * Appends a new problem to the recorded problems.
		 */
		public void createNewProblem(
			char[] fileName,
			String extraInfo,
			int problemID,
			String[] frags,
			int severity,
			int start,
			int end,
			int lineNum) {
			IProblem prob =
				new DefaultProblem(
					fileName,
					extraInfo,
					problemID,
					frags,
					severity,
					start,
					end,
					lineNum,
					0);
			// The array grows by one on each call and the old entries are copied first, so
			// problems keep their order.
			if (wtProblems == null) {
				wtProblems = new IProblem[1];
				wtProblems[0] = prob;
			} else {
				IProblem[] newProbs = new IProblem[wtProblems.length + 1];
				System.arraycopy(wtProblems, 0, newProbs, 0, wtProblems.length);
				newProbs[wtProblems.length] = prob;
				wtProblems = newProbs;
			}
		}
        
		/**
		 * This starts as an empty array rather than null, so callers can read its length before
		 * any compile.
		 */
		protected IProblem[] wtProblems = new IProblem[0];

		public IProblem[] getProblems() {
			return wtProblems;
		}
	}

	/**
	 * The requestor sets this after each compile, and createTemplate instantiates only when it is
	 * true.
	 */
	protected boolean successfulCompilation = false;
	/**
	 * Joined with dots to form the class name passed to Beans.instantiate.
	 */
	protected char[][] compoundname;
	protected File classfile;
	/**
	 * This is the state location folder the requestor writes to; its URL roots the class loader in
	 * instantiateTemplate.
	 */
	private File outputDir;  
	/**
	 * createTemplate recreates this on each call. javaCompile and handleError dereference it, so
	 * it must exist before they run.
	 */
	protected JETCompilerRequestor compilerRequestor;
	/**
	 * Serves as the parent loader for compiled templates and as the monitor held while a free
	 * class name is searched.
	 */
	private ClassLoader classLoader;
	protected IClasspathEntry[] classpathEntries;

	/**
	 * Creates an instance that creates template instances using the given ClassLoader.
	 *
	 * @param loader the parent <code>ClassLoader</code> for the compiled template classes.
	 * @param cp the classpath entries used to compile the templates.
	 */   
	public TemplateLoader(ClassLoader loader, IClasspathEntry[] cp) {
		classLoader = loader;
		classpathEntries = cp;
	}
	/**
	 * Returns a new instance of the template located at the specified URI.
	 *
	 * @param templateURI the URI of the template.
	 * @param pm the progress monitor for the operation.
	 *
	 * @return the template instance.
	 *
	 * @exception JETException thrown if all the template program could not
	 *   be loaded or
	 *   compiled for some reason.
	 */

	public Object createTemplate(String templateURI, IProgressMonitor pm) throws JETException {
		// Seven units are planned across reading the source, compiling and instantiating.
		pm.beginTask(ResourceHandler.getString("Gen_Template"),7);  //$NON-NLS-1$

		Debug.trace("Requesting template for "+templateURI); //$NON-NLS-1$
		Object template = null;

		compilerRequestor = new JETCompilerRequestor();
		JETCompiler jetCompiler = new JETCompiler(templateURI);

		// This instance is parsed so it can back the compilation unit; getJavaFileContents parses
		// and generates with its own instance.
		jetCompiler.parse();				
		Debug.trace("Template file parsed by JET"); //$NON-NLS-1$

		char[] contents = getJavaFileContents(templateURI, pm);
		pm.worked(1);

		JETCompilationUnit jetCompilationUnit = preJavaCompile(jetCompiler, contents);

		javaCompile(templateURI, pm, jetCompilationUnit);		

		// False means acceptResult saw errors or could not write the class file. Instantiation
		// errors are rethrown by handleError, so a template comes back only on success, or as null
		// from instantiateTemplate.
		if (successfulCompilation) {
			try {
				template = instantiateTemplate();
			} catch (Exception e) {
				Debug.trace("Error in instantiating template"); //$NON-NLS-1$
				handleError(templateURI, e);
			}
            
			pm.worked(1);
			return template;
		}
        
		// The main type name, not the URI, heads this message.
		throw getErrorMessageException(new String(jetCompilationUnit.getMainTypeName()), compilerRequestor);
	}

	/**
	 * Returns a unit whose main type name the parent loader cannot yet load, so a recompiled
	 * template does not clash with a class loaded earlier. For each name that loads, it appends
	 * counter i to the current name and replaces the first occurrence of that name in the source.
	 * Example: if a.b.Foo loads, Foo becomes Foo0; if a.b.Foo0 also loads, Foo0 becomes Foo01. The
	 * loop ends when loadClass throws ClassNotFoundException, which the empty catch absorbs.
	 */
	private JETCompilationUnit preJavaCompile(JETCompiler jetCompiler, char[] contents) {
		Class templateClass = null;
		int i=0;
		JETCompilationUnit jetCompilationUnit = null;

		jetCompilationUnit = new JETCompilationUnit(contents, jetCompiler);

		try { 
			// try to find an existing class that will match. If one is found, then
			// find another class name by adding an integer increment
			synchronized (classLoader) {
				do {
					String templateClassFQN = ""; //$NON-NLS-1$
					// Each package segment gets a trailing dot, so a.b plus Foo gives a.b.Foo, and
					// an empty package gives just Foo.
					for (int j= 0; j < jetCompilationUnit.getPackageName().length; j++) {
						templateClassFQN += new String(jetCompilationUnit.getPackageName()[j])+"."; //$NON-NLS-1$
					}
					templateClassFQN += new String (jetCompilationUnit.getMainTypeName());
					templateClass = classLoader.loadClass(templateClassFQN);
					Debug.trace("Trying to load class "+templateClassFQN); //$NON-NLS-1$
					if (templateClass != null) {
						String s = new String(jetCompilationUnit.getMainTypeName());
						String newMainTypeName = s+i;
						String newClassName = templateClassFQN+i++;
						String full = new String(contents);

						StringBuffer fullBuffer = new StringBuffer(full);
						int index;

						if ( (index = full.indexOf(s)) != -1) {
							fullBuffer.replace(index, index+s.length(), newMainTypeName);
							String replacedFull = fullBuffer.toString();
							char[] result = new char[replacedFull.length()];
							replacedFull.getChars(0, replacedFull.length(), result, 0);
							contents = result;
						}						

						// The unit is rebuilt from the edited text and given the new type name, so
						// the compiler emits the renamed class.
						jetCompilationUnit = new JETCompilationUnit(contents, jetCompiler);
						jetCompilationUnit.setMainTypeName(newMainTypeName.toCharArray());
					}
				} while (templateClass != null);
			}

		} catch(ClassNotFoundException e) { } // No big deal -- this is expected most of the time
		Debug.trace("Should compile to "+new String(jetCompilationUnit.getMainTypeName())); //$NON-NLS-1$

		return jetCompilationUnit;
	}

	/**
	 * Generates the template's Java source into memory and returns it as a byte stream for
	 * getJavaFileContents.
	 */
	private InputStream jetCompile(JETCompiler jetCompiler) throws JETException {
		jetCompiler.parse();	
		ByteArrayOutputStream templateBuffer = new ByteArrayOutputStream();
		jetCompiler.generate(templateBuffer);
		Debug.trace("Template file compiled by JET"); //$NON-NLS-1$

		return new ByteArrayInputStream(templateBuffer.toByteArray());
	}

	/**
	 * Resolves each classpath entry, builds a file-system name environment from the entries and
	 * compiles the single unit, with results going to compilerRequestor. Any Throwable becomes a
	 * JETException through handleError, and pm.done is always called, ending the task begun in
	 * createTemplate.
	 */
	private void javaCompile(String templateURI,
		IProgressMonitor pm,
		JETCompilationUnit jetCompilationUnit) throws JETException {
		try {

			// Compile the Java generated from the template.
			JETCompilationUnit[] wtCompilationUnits =
				new JETCompilationUnit[] { jetCompilationUnit };

			int pathNum = classpathEntries.length;

			String[] classpaths = new String[pathNum];
			
			Debug.trace("Setting up classpath entries"); //$NON-NLS-1$            
			for (int k=0; k<pathNum; k++) {    

				IClasspathEntry entry =
					JavaCore.getResolvedClasspathEntry(
						classpathEntries[k]);
				if (entry == null) {
					entry = JavaCore.getResolvedClasspathEntry(classpathEntries[k]);
				}
				
				// An unresolved entry becomes a recorded problem and leaves its slot in classpaths
				// null.
				if (entry == null) {
					//compile problem: classpath could not be resolved	                
					String classpath = classpathEntries[k].getPath().toString();
					compilerRequestor.createNewProblem(classpath.toCharArray(),
										ResourceHandler.getString("E_cpRef",new Object[]{classpath})); //$NON-NLS-1$
					Debug.trace("Classpath is null: "+classpath); //$NON-NLS-1$
				} else {                
					String classpath = entry.getPath().makeAbsolute().toOSString();
					classpaths[k] = classpath;     
					Debug.trace("Added classpath entry: "+classpath); //$NON-NLS-1$
				}

			}
			// build the state -- equivalent to INameEnvironment
			FileSystem env = new FileSystem(classpaths, new String[0], JavaCore.getOption(JavaCore.CORE_ENCODING));
			pm.worked(1);        

			// Compilation carries on past problems rather than stopping at the first one, so the
			// requestor gets the full list.
			IErrorHandlingPolicy policy =
				DefaultErrorHandlingPolicies.proceedWithAllProblems();
			ProblemFactory pf =
				ProblemFactory.getProblemFactory(Locale.getDefault());
			Hashtable settings = JavaCore.getOptions();
			pm.worked(1);

			org.eclipse.jdt.internal.compiler.Compiler javaCompiler =
				new org.eclipse.jdt.internal.compiler.Compiler(			
					env,
					policy,
					settings,
					compilerRequestor,
					pf);
                    
			javaCompiler.compile(wtCompilationUnits);
			// Releases the resources held by the name environment.
			env.cleanup();
			pm.worked(1);
		} catch (Throwable e) {
			Debug.trace(e.toString());
			handleError(templateURI, e);
		} finally {
			// This message depends only on whether problems were recorded, not on
			// successfulCompilation.
			if (SQLJPlugin.getDefault().isDebugging()) {
				if (getProblems().length > 0) {
					Debug.trace("Java Compile failed!"); //$NON-NLS-1$				
				} else {
					Debug.trace("Java Compile successful!"); //$NON-NLS-1$
				}
			}
			pm.done();
		}
	}


	/**
	 * Always throws. A JETException passes through unchanged and anything else is wrapped; if the
	 * requestor holds problems, the wrapper is replaced by a message listing them.
	 */
	private void handleError(String templateURI, Throwable e) throws JETException { 
		e.printStackTrace();
		JETException je;
		if (e instanceof JETException)
			je = (JETException) e;
		else {
			je = new JETException(e);            
			if ((compilerRequestor.getProblems() != null) &&
					(compilerRequestor.getProblems().length > 0)) {
				je = getErrorMessageException(templateURI, compilerRequestor);
			}            
		}
        
		throw je;
	}

	/**
	 * Builds the message from the localized E_Compiling text for the given label, with one line
	 * per problem and a trailing newline. createTemplate passes the main type name, and
	 * handleError passes the URI.
	 */
	private JETException getErrorMessageException(String templateURI, JETCompilerRequestor requestor) {
		String base =ResourceHandler.getString("E_Compiling", new Object[] {templateURI});       		 //$NON-NLS-1$
    
		IProblem[] problems = requestor.getProblems();
		if ((problems != null) && (problems.length > 0)) {
			for (int i=0; i<problems.length; i++) {
				base += "\n"+problems[i].toString(); //$NON-NLS-1$
			}
		}
		base += "\n"; //$NON-NLS-1$
		base = "" + base; //$NON-NLS-1$
		return new JETException(base);
	}

	/**
	 * Loads the compiled template class from the output directory and
	 * returns a new instance of it.
	 *
	 * @return the template instance, or <code>null</code> if the output
	 *   directory could not be turned into a URL.
	 *
	 * @exception IOException thrown if the template cannot be instantiated.
	 * @exception ClassNotFoundException thrown if the template class could not
	 *   be located.
	 */
	protected Object instantiateTemplate() throws IOException, ClassNotFoundException {

		URL loc = null;
		Object template = null;
		Object obj = null;
		try {
			loc = outputDir.toURL();
		} catch (MalformedURLException e) {
			Debug.trace("Error trying to instantiate template instance: "+e.toString()); //$NON-NLS-1$
			SQLJPlugin.getDefault().writeLog(Status.ERROR, 0, "Error trying to instantiate template instance: "+e, e);
			return null;
		}
            
		URL[] urls = { loc };

		// Class loading delegates to classLoader first, so an already loaded class with the same
		// name would win; that is why preJavaCompile picks an unused name.
		URLClassLoader cl =  URLClassLoader.newInstance(urls, classLoader); 

		// Beans.instantiate needs a public no-argument constructor. The name is the compound name
		// joined with dots, for example a.b.Foo0.
		obj = Beans.instantiate(cl, new String(CharOperation.concatWith(compoundname,'.')));

		Debug.trace("Template instantiated successfully!"); //$NON-NLS-1$
		return obj;
	}


	/**
	 * Uses one unit of the caller's monitor through a sub-monitor split into three steps, and
	 * returns the generated source as chars. On failure handleError throws, so the empty buffer is
	 * not returned.
	 */
	private char[] getJavaFileContents(String templateURI, IProgressMonitor pm) throws JETException {
		JETCompiler jetCompiler = new JETCompiler(templateURI);
		pm = new SubProgressMonitor(pm, 1);

		pm.beginTask(ResourceHandler.getString("Gen_Template"),3);  //$NON-NLS-1$

		JavaRuntime.getDefaultVMInstall();
		pm.worked(1);

		char[] fileBuffer = new char[0];

		try {
			InputStream sourceInputStream = jetCompile(jetCompiler);			
			pm.worked(1);

			// Read the byte stream from the resource into a character buffer.
			InputStreamReader reader = new InputStreamReader(sourceInputStream);
			// Create the output character buffer.
			int bufferSize = 4096;			
			char[] buffer = new char[bufferSize];

			int charsRead = 0;
			int previousRead = 0;

			// Each chunk of up to 4096 chars grows fileBuffer to the exact total, with the old
			// contents copied first. For example, reads of 4096 and then 904 chars give arrays of
			// 4096 and then 5000 chars.
			while ((charsRead = reader.read(buffer, 0, bufferSize)) != -1) {
				previousRead = fileBuffer.length;  
				char[] temp = new char[previousRead];
				if (previousRead != 0)
					System.arraycopy(fileBuffer, 0, temp, 0, previousRead);
				fileBuffer = new char[previousRead + charsRead];				
				if (previousRead != 0)
					System.arraycopy(temp, 0, fileBuffer, 0, previousRead);				
				System.arraycopy(buffer, 0, fileBuffer, previousRead, charsRead);
			}
            
			pm.worked(1);
		} catch (Exception e) {
			handleError(templateURI, e);
		} finally {
			pm.done();			
		}		
		return fileBuffer;
	}
        
	/**
	 * Returns the problems recorded while compiling the template.
	 */
	public IProblem[] getProblems() {
		// Returns an empty array before the first createTemplate call.
		IProblem[] wtProbs = new IProblem[0];
		if (compilerRequestor != null)
			wtProbs = compilerRequestor.getProblems();
		return wtProbs;
	}
}
