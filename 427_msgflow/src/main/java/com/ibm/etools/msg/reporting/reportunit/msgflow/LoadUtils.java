package com.ibm.etools.msg.reporting.reportunit.msgflow;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.jcn.util.JCNUtil;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.JavaModelException;

/**
 * <p>
 * The<code>LoadUtils</code> contain some functions and imtutually helps which are used in
 * this Reportunit
 * 
 */
public class LoadUtils {

	/**
	 * 
	 * @param file ie.java
	 * @param className ie. com.foo.ie
	 * @return Content of java file as string
	 */
	public static String getJavaCode(IFile file, String className) {
		try {
			// The file parameter is not used; the resource is looked up from the class name alone,
			// and a lookup failure yields an empty string.
			IResource res = JCNUtil.getResource(className);
			return readFile((IFile) res);
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Returns referenced ESQL code as string.
	 * 
	 * @param file contains the information for which project and message flow file.
	 * @param name is  symbolic name to retrieve URI
	 * @return <code>String</code> is the sql string content
	 */
	public static String getESQLCode(IFile file, String name) {
		IFile ifile = getReferencedFile(file, name);
		return readFile(ifile);
	}

	/**
	 * Returns referenced file
	 * 
	 * @param file  contains the information for which project and message flow file.
	 * @param name is  symbolic name to retrieve URI
	 * @return file ie. the referenced file
	 */
	public static IFile getReferencedFile(IFile file, String name) {
		// One row per distinct absolute URI; a duplicate symbol row for the same URI collapses
		// into a single entry.
		Set ab = resolveModuleFiles(file, name);
		IFile ifile = null;
		// A symbol that resolves to no file or to more than one file is treated as unresolved, so
		// callers get null.
		if (ab.size() == 1)
			ifile = PlatformProtocolResolver.resolveFile((String) ab.iterator().next());
		return ifile;
	}

	/**
	 * Returns referenced file
	 * 
	 * @param file contains the information for which project and message flow file.
	 * @param name is  symbolic name to retrieve URI
	 * @return filename
	 */
	public static String getReferencedFileName(IFile file, String name) {
		IFile ifile = getReferencedFile(file, name);
		if (ifile == null) {
			try {
				// Falls back to treating the name as a Java class name when no symbol matches, so
				// Java nodes get a file name too; a lookup failure leaves the name empty.
				ifile = (IFile) JCNUtil.getResource(name);
			} catch (JavaModelException e) {
			}
		}
		return ifile == null ? "" : ifile.getName();
	}

	/**
	 * Returns set
	 * 
	 * @param file contains the information for which project and message flow file.
	 * @param name is  symbolic name to retrieve URI
	 * @return set
	 */
	private static Set resolveModuleFiles(IFile file, String name) {
		String colNames[] = { "PUBLIC_SYMBOL" }; //$NON-NLS-1$

		String values[] = { name };
		// The lookup is limited to the project's messaging search path, so the same public symbol
		// in an unrelated project is not found.
		IRow row_array[] =
			URIPlugin
				.getInstance()
				.getDependencyGraphSchema()
				.getSymbolTable()
				.selectRowsWithSearchPath(colNames, values, new MessagingSearchPath(file.getProject()));
		Set set = new HashSet();
		for (IRow iROW : row_array) {
			set.add(
				(String) iROW.getColumnValue(
					URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable().OBJ_ABSOLUTE_URI_COLUMN));
		}
		return set;

	}

	/**
	 * Reads and returns content of analysed file as string.
	 * 
	 * @param ifile ie. .esql file
	 * @return content of the file, or an empty string if it is missing or cannot be read
	 */
	private static String readFile(IFile ifile) {
		try {
			if (ifile == null)
				return "";
			// Uses the platform default charset, and every line, including the last, ends with a
			// single newline, so CRLF input comes back as LF.
			BufferedReader br = new BufferedReader(new InputStreamReader(ifile.getContents()));
			String line;
			StringBuffer sb = new StringBuffer();
			while ((line = br.readLine()) != null) {
				sb.append(line + "\n");
			}
			String content = sb.toString();
			return content;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

}
