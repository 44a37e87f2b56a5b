package com.ibm.etools.mft.dotnet.utility;

import com.ibm.etools.mft.dotnet.Messages;
import com.ibm.patterns.dotnet.Assembly;
import com.ibm.patterns.dotnet.ClassType;
import com.ibm.patterns.dotnet.Classes;
import com.ibm.patterns.dotnet.DocumentRoot;
import com.ibm.patterns.dotnet.MethodType;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Iterator;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Utility class to access .NET assembly attributes via a command-line scan executable
 *
 */
public class AssemblyUtility {

	// Hide the constructor for this utility class
	private AssemblyUtility() { }

	/**
	 * Copyright notice.
	 */
	public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Acme Corp. 2010, 2012 - All Rights " + //$NON-NLS-1$
			"Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use,duplication or disclosure restricted by GSA " + //$NON-NLS-1$
			"ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	private final static String DOTNET_FILENAME = "DotNetAssemblyScan.xml"; //$NON-NLS-1$
	private final static String DOTNET_EXECUTABLE = "DotNetAssemblyScan.exe"; //$NON-NLS-1$

	/***
	 * Read the contents of the specified text file
	 *
	 * @param fullFilename
	 *            - full pathname of the file, including its name
	 * @return a String - the file contents, or null if the file could not be found
	 * @throws Exception
	 */
	private static String readFileContents(String fullFilename) throws Exception {
		String result = null;

		File file = new File(fullFilename);

		if (file.exists()) {
			// Casting to int limits this to files under 2 GB; a single read call is relied on to
			// fill the whole buffer.
			int filesize = (int) file.length();

			byte fileData[] = new byte[filesize];
			FileInputStream fis = new FileInputStream(fullFilename);

			fis.read(fileData, 0, filesize);
			// The scan output is decoded as UTF-8 whatever the platform default charset is.
			result = new String(fileData, "UTF-8"); //$NON-NLS-1$

			if (fis != null) {
				fis.close();
			}
		}
		return result;
	}

	/**
	 * Locate and return the location of the DotNETAssemblyScan.exe file. This file is embedded in the plugin jar, so we need to resolve the URL to a
	 * full filename which can be passed to the process.
	 *
	 * @throws Exception
	 */
	private static String getExecutableLocation() throws Exception {
		String result = null;
		Bundle bundle = Platform.getBundle("com.ibm.etools.mft.dotnet"); //$NON-NLS-1$

		if (bundle != null) {
			URL url = FileLocator.find(bundle, new Path(DOTNET_EXECUTABLE), null);
			if (url != null) {
				// toFileURL extracts the executable from the plugin jar to a real file so the
				// operating system can run it.
				result = FileLocator.toFileURL(url).getPath();
				/*
				 * If we are on a Windows platform, chomp off the leading slash before the drive
				 * ID. Elsewhere the path is kept as is.
				 */
				if (System.getProperty("os.name").startsWith("Windows")) { //$NON-NLS-1$ //$NON-NLS-2$
					// On Windows the URL path looks like "/C:/dir/DotNetAssemblyScan.exe";
					// dropping the first character gives "C:/dir/DotNetAssemblyScan.exe".
					result = result.substring(1);
				}
			}
		}
		return result;
	}

	/**
	 * Read the output from the DotNetAssemblyScan.exe process and ignore anything it outputs
	 *
	 * @param process
	 *            - the DotNetAssemblyScan.exe process
	 * @throws Exception
	 */
	private static void writeProcessOutput(Process process) throws Exception {
		// The output is read to the end only so the child process cannot block on a full pipe; the
		// loop ends when the process closes its stdout.
		InputStream is = process.getInputStream();
		BufferedInputStream bis = new BufferedInputStream(is);
		InputStreamReader isr = new InputStreamReader(bis);
		BufferedReader br = new BufferedReader(isr);

		while (br.readLine() != null) {
			Thread.yield();
		}
	}

	/***
	 * Scan an assembly
	 *
	 * @param assemblyFullPath
	 *            The assembly filename
	 * @return the assembly model
	 * @throws AssemblyIntrospectionException
	 * @throws Exception
	 */
	public static DocumentRoot scanAssembly(String assemblyFullPath) throws AssemblyIntrospectionException, Exception {
		String workingDir = System.getProperty("java.io.tmpdir"); //$NON-NLS-1$
		String assemblyfullPathWithQuotes = "\"" + assemblyFullPath + "\""; //$NON-NLS-1$ //$NON-NLS-2$

		String executableLocation = getExecutableLocation();
		// Plain concatenation, so this path is only correct when java.io.tmpdir ends with a
		// separator.
		String assemblyScanFilename = workingDir + DOTNET_FILENAME;
		String assemblyScanFilenameQuoted = "\"" + assemblyScanFilename + "\""; //$NON-NLS-1$ //$NON-NLS-2$

		String executableLocationQuoted = "\"" + executableLocation + "\""; //$NON-NLS-1$ //$NON-NLS-2$

		// Delete the existing output file
		File out = new File(assemblyScanFilename);
		if (out.exists()) {
			// The old output file is removed first so a scan that writes nothing cannot be
			// mistaken for a successful one; readFileContents then returns null.
			out.delete();
		}

		// Scan the assembly, supplying the assembly filename and the output filename
		String[] procIn = { executableLocationQuoted, assemblyfullPathWithQuotes, assemblyScanFilenameQuoted };

		// Consume the output of the scan process
		Process p = Runtime.getRuntime().exec(procIn);
		// Reading stdout until end of stream stands in for waiting on the process, so the output
		// file is complete before it is read.
		writeProcessOutput(p);

		// Read the output file contents
		String assemblyXML = readFileContents(assemblyScanFilename);

		// Deserialise the object model
		DocumentRoot model = ModelUtility.loadAssemblyModel(assemblyXML);
		Assembly assembly = model.getAssembly();
		Classes classes = assembly.getClasses();
		ClassType classToEnable = null;

		// Throw an exception if there are no classes in the output
		if (classes == null) {
			// With no classes, the exception text the scanner wrote into the model becomes the
			// error message, falling back to a generic message when it is absent or empty.
			String errorMessage = assembly.getException();

			if ((errorMessage == null) || errorMessage.isEmpty()) {
				errorMessage = Messages.dotNETAssemblyError_unexpectedError;
			}
			throw new AssemblyIntrospectionException(errorMessage);
		}

		// Enable all visible non-service methods and the first visible class
		for (Iterator iterator = classes.getClass_().iterator(); iterator.hasNext();) {
			ClassType clazz = (ClassType) iterator.next();

			if (clazz.isVisible()) {
				int methodsEnabled = 0;

				for (Iterator methodIterator = clazz.getMethods().getMethod().iterator(); methodIterator.hasNext();) {
					MethodType method = (MethodType) methodIterator.next();

					// A null result means the method is not a service method, so only those
					// methods are enabled.
					if (TypeUtility.isServiceMethod(method) == null) {
						method.setEnabled(true);
						methodsEnabled++;
					}
				}

				// Enable the first visible class that has at least one enabled method
				if ((methodsEnabled > 0) && (classToEnable == null)) {
					clazz.setEnabled(true);
					classToEnable = clazz;
				}
			}
		}
		return model;
	}
}
