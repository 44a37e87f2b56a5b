package com.ibm.etools.webedit.util;

import com.ibm.etools.webedit.core.WebEditCorePlugin;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.links.util.ProjectUtil;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * General Java utilities.
 */
public final class JavaUtil {
	
	// Constants
	private static final int			CONSTANT_POOL_UTF8					= 1;
	private static final int            CONSTANT_POOL_UNICODE				= 2;
	private static final int			CONSTANT_POOL_INTEGER				= 3;
	private static final int			CONSTANT_POOL_FLOAT					= 4;
	private static final int			CONSTANT_POOL_LONG					= 5;
	private static final int			CONSTANT_POOL_DOUBLE				= 6;
	private static final int			CONSTANT_POOL_CLASS					= 7;
	private static final int			CONSTANT_POOL_STRING				= 8;
	private static final int			CONSTANT_POOL_FIELDREF				= 9;
	private static final int			CONSTANT_POOL_METHODREF				= 10;
	private static final int			CONSTANT_POOL_INTERFACEMETHODREF	= 11;
	private static final int			CONSTANT_POOL_NAMEANDTYPE			= 12;

	// .class file constants
    private static final int			MAGIC_NUMBER						= 0xcafebabe;
	private static int					FILE_MAJOR_VERSION					= 45;
	private static int					FILE_MINOR_VERSION					= 3;
	
	// Byte buffer size
	private static final int			BUFFER_SIZE							= 65520;
    
	// Other constants
	private static final char			FORWARD_SLASH_CHARACTER				= '/';
	private static final char			DOT_CHARACTER						= '.';
	private static final String			CLASS_FILE_EXTENSION				= ".class"; //$NON-NLS-1$
	
	/**
	 * Returns the class name for the given class file.
	 * To obtain the class, ConstantPool information is accessed.
	 * 
	 * @param is
	 * @param tryUnknownMinorVersions
	 * @return  The class name. Returns null if the class name cannot be obtained.
	 */
	public static  String getClassName(InputStream is, boolean tryUnknownMinorVersions) {
		String className = null;

		try {
			BufferedInputStream bufInStream = new BufferedInputStream(is, BUFFER_SIZE);
			DataInputStream stream = new DataInputStream(bufInStream);

			// Every class file begins with the 0xCAFEBABE magic number; anything else is rejected.
			if (stream.readInt() != MAGIC_NUMBER) return null;

			int minorVersion = stream.readUnsignedShort();
			int majorVersion = stream.readUnsignedShort();
      
      		// If reading class files from different platforms, the minor version number is not always equal.
      		if ( majorVersion < FILE_MAJOR_VERSION) return null;
			// Unless tryUnknownMinorVersions is set, only minor version 3 is accepted.
			if ( ! tryUnknownMinorVersions && minorVersion != FILE_MINOR_VERSION) return null;

			int constantPoolCount = stream.readUnsignedShort();
			// Constant pool indexes run from 1 to count - 1, so slot 0 is never filled.
			String[] constantPool = new String[constantPoolCount];
			int[] constantPoolIndexes = new int[constantPoolCount];
			
			for (int i = 0; i < constantPoolCount; i++) {
				constantPoolIndexes[i] = -1 ;
				constantPool[i] = null;
			}
			
			for (int i = 1; i < constantPoolCount; i++) {
				// Each entry is consumed by its tag so the stream stays aligned; only UTF8 strings
				// and class name indexes are kept. An unknown tag ends the parse with null.
				switch (stream.readUnsignedByte()) {
					case	CONSTANT_POOL_FLOAT:
					case	CONSTANT_POOL_INTEGER:
					case	CONSTANT_POOL_FIELDREF:
					case	CONSTANT_POOL_METHODREF:
					case	CONSTANT_POOL_INTERFACEMETHODREF:
					case	CONSTANT_POOL_NAMEANDTYPE: {
						stream.skipBytes(4);
						break;
					}
					
					case	CONSTANT_POOL_LONG:
					case	CONSTANT_POOL_DOUBLE: {
						stream.skipBytes(8);
						// Long and double entries take two pool slots, so the index skips one
						// more.
						i++;
						break;
					}
					
					case	CONSTANT_POOL_UTF8: {
						constantPool[i] = stream.readUTF();
						break;
					}
					
					case	CONSTANT_POOL_UNICODE: {
						stream.skipBytes(stream.readUnsignedShort()*2);
						break;
					}
					
					case	CONSTANT_POOL_CLASS: {
						constantPoolIndexes[i] = stream.readUnsignedShort();
						break;
					}
					
					case	CONSTANT_POOL_STRING: {
						stream.skipBytes(2);
						break;
					}
					
					default: {
						return null;
					}
				}
			}
			
			// Skips the access flags; the next short is this_class, a pool index to a class entry,
			// which in turn points to the UTF8 name in internal form, e.g. "a/b/C" becomes
			// "a.b.C".
			stream.skipBytes(2);
			
			int	j = stream.readUnsignedShort();
			className = constantPool[constantPoolIndexes[j]].replace(FORWARD_SLASH_CHARACTER, DOT_CHARACTER);
			bufInStream.close();
			stream.close();
		} catch(Exception e) {
			IStatus s = new Status(IStatus.WARNING, WebEditCorePlugin.getDefault().getBundle().getSymbolicName(), 0, "Failed to get class name.", e); //$NON-NLS-1$
			Logger.log(s);
		}
		
		return className;
	}
	
	/**
	 * Returns a class name.
	 * This method tries to obtain the class name from a file.
	 * 
	 * @param filename
	 * @param tryUnknownMinorVersions
	 * @return  Class name. Returns null if the class name cannot be obtained.
	 */
    public static String getClassName(String filename, boolean tryUnknownMinorVersions) {
    	InputStream stream = null;

    	// Check if filename is a workspace local filename
    	IPath path = new Path(filename);
		IProject proj = ProjectUtil.getProjectForLocalFileURL(FileURL.getURL(path));
		if (proj != null) {
			// Drops the project location's leading segments to get a project-relative path for the
			// workspace file.
			path = path.removeFirstSegments(proj.getLocation().segmentCount());
			IFile file = proj.getFile(path);
			if (file != null) {
				try {
					stream = file.getContents(true);
				}
				catch (CoreException e) {
					Logger.log(e.getStatus());
					stream = null;
				}
			}
		}

		// If the filename could not be found in the workspace, try to
		// look up the filename in the file system.
		if (stream == null) {
	    	try {
				stream = new FileInputStream(filename);
			}
			catch(FileNotFoundException e) {
				IStatus s = new Status(IStatus.WARNING, WebEditCorePlugin.getDefault().getBundle().getSymbolicName(), 0, "Failed to create FileInputStream: " + filename, e); //$NON-NLS-1$
				Logger.log(s);
				stream = null;
			}
		}
			
    	if(stream == null) {
    		return null;
    	}
    	
    	String className = getClassName(stream, tryUnknownMinorVersions);
    	
		try {
			stream.close();
		}
		catch(IOException e) {
			IStatus s = new Status(IStatus.WARNING, WebEditCorePlugin.getDefault().getBundle().getSymbolicName(), 0, "Failed to close stream: " + filename, e); //$NON-NLS-1$
			Logger.log(s);
		}
		
		return className;
	}
	
	/**
	 * Returns a class file.
	 * 
	 * @param e
	 * @return IClassFile object.
	 */
	public static IClassFile getClass(IJavaElement e) {
		if (e.getElementType() == IJavaElement.COMPILATION_UNIT) {
			String name = e.getElementName();
			// Requires a name longer than the five characters of ".java" and swaps that suffix for
			// ".class", e.g. "A.java" becomes "A.class".
			if (name.length() > 5) {
				String className = new StringBuffer(name).replace(name.length() - 5, name.length(), CLASS_FILE_EXTENSION).toString();
				IJavaElement packageElement = e.getParent();
				if (packageElement.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
					IPackageFragment pf = (IPackageFragment)packageElement;
					IPath packagePath = pf.getPath();
					IJavaElement packageRoot = pf.getParent();
					if (packageRoot.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
						IPath rootPath = packageRoot.getPath();
						// Makes the package path relative to its source root so it can be appended
						// to the output folder.
						packagePath = packagePath.removeFirstSegments(rootPath.segmentCount());
						IJavaProject proj = e.getJavaProject();
						try {
							IPath outFolder = proj.getOutputLocation();
							IPath classFile = outFolder.append(packagePath);
							// The first segment is the project name; removing it gives a path
							// relative to the project.
							classFile = classFile.append(className).removeFirstSegments(1);
							IProject project = proj.getProject();
							IJavaElement c = JavaCore.create(project.getFile(classFile));
							return c instanceof IClassFile ? (IClassFile)c : null;
						}
						catch (JavaModelException ex) {
							Logger.log(ex);
						}
					}
				}
			}
		}
		return null;		
	}

	/**
	 * Returns a list of the applets in a jar file.
	 * 
	 * @param jarFile
	 * @return Applets, comma delimited.
	 */
	public static String getAppletsInJar(String jarFile) {
		StringBuffer applets = null;

		try {
			JarFile theJarFile = new JarFile(jarFile);

			IPath path = new Path(jarFile);
			IProject project = ProjectUtil.getProjectForLocalFileURL(FileURL.getURL(path));
			
			if (theJarFile == null) return null;
			Enumeration<JarEntry> entries = theJarFile.entries();

			while (entries.hasMoreElements()) {
				JarEntry entry = (JarEntry)entries.nextElement();
				if (!entry.isDirectory()) {
					String className = entry.getName();
					className = className.replace(FORWARD_SLASH_CHARACTER, DOT_CHARACTER);				
					int ext = CLASS_FILE_EXTENSION.length();
					// Case-insensitive suffix check, so ".CLASS" entries are also considered.
					if (className.regionMatches(true, className.length() - ext, CLASS_FILE_EXTENSION, 0, ext)) {
						className = className.substring(0, className.length() - ext);
						if (className != null && className.length() > 0 && isApplet(project, className)) {
							if (applets == null) {
								applets = new StringBuffer(className);
							}
							else {
								applets.append(',');
								applets.append(className);
							}
						}
					}
				}
			}
		} catch (IOException e) {
			Logger.log(e);
		}
		
		// Null when the jar holds no applet classes or cannot be read.
		return applets == null ? null : applets.toString();
	}
	
	// This list contains all of the possible applet class superclass names based on JRE version.
	private static List<String> appletClasses = new ArrayList<String>(4); 
	
	// Populate applet list
	static {
		appletClasses.add("Applet");
		appletClasses.add("JApplet");
		appletClasses.add("javax.swing.JApplet");
		appletClasses.add("java.applet.Applet");
	}
	
	/**
	 * Returns if a class is an applet.  If the class extends any of the applet base classes,
	 * it is considered an applet.
	 * 
	 * @param project
	 * @param className
	 * @return true if the class extends any of the possible applet base classes and false if the class doesn't extend any of the possible applet base classes
	 */
	public static boolean isApplet(IProject project, String className) {

		IJavaElement jelem = null;
		String superClass = null;
		IType type = null;
		
		jelem = (IJavaElement)project.getAdapter(IJavaElement.class);
		IJavaProject jproject = jelem.getJavaProject();
		superClass = className;
			
		try {
			// Walks up the superclass chain until an applet base name is reached or the next type
			// cannot be found.
			while (superClass != null && !appletClasses.contains(superClass)) {
				type = jproject.findType(superClass);
				if (type == null) {
					break;
				}
				superClass = type.getSuperclassName();
			}
		} catch (JavaModelException e) {
			return false;
		}
		
		// When the loop ends on an applet base name, superClass is still set; when a type lookup
		// fails, the loop breaks with type null.
		if (superClass != null && type != null)
			return true;
		
		return false;
	}
}
