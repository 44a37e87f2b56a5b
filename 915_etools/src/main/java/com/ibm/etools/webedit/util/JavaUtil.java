/*
 * Gets class names from compiled class files, maps a source compilation unit to its class file in
 * the project output folder, and lists the applet classes inside a jar. getClassName(String) opens
 * a path through the workspace project that owns it, or else from the local file system, and
 * passes the stream to the parser in getClassName(InputStream). getAppletsInJar turns each .class
 * entry into a dotted name and asks isApplet, which walks the superclass chain through the Java
 * model until it reaches a name in the shared appletClasses list. Failures are logged and reported
 * as null or false instead of being thrown.
 */
package com.ibm.etools.webedit.util;

import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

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

public final class JavaUtil {
	/**
	 * Constant pool entry tags matched in getClassName; a tag not handled there stops parsing,
	 * because the entry's length would be unknown.
	 */
	private static final int CONSTANT_POOL_UTF8				= 1;
	private static final int CONSTANT_POOL_UNICODE			= 2;
	private static final int CONSTANT_POOL_INTEGER			= 3;
	private static final int CONSTANT_POOL_FLOAT			= 4;
	private static final int CONSTANT_POOL_LONG				= 5;
	private static final int CONSTANT_POOL_DOUBLE			= 6;
	private static final int CONSTANT_POOL_CLASS			= 7;
	private static final int CONSTANT_POOL_STRING			= 8;
	private static final int CONSTANT_POOL_FIELDREF			= 9;
	private static final int CONSTANT_POOL_METHODREF		= 10;
	private static final int CONSTANT_POOL_INTERFACEMETHODREF = 11;
	private static final int CONSTANT_POOL_NAMEANDTYPE		= 12;

	private static final int MAGIC_NUMBER = 0xcafebabe; // 0xcafebabe

	/**
	 * Class files with a lower major version are rejected, and the minor version must equal
	 * FILE_MINOR_VERSION unless the caller passes tryUnknownMinorVersions.
	 */
	private static int FILE_MAJOR_VERSION = 45;
	private static int FILE_MINOR_VERSION = 3;
	
	private static final int BUFFER_SIZE = 0x10000-16;

	private static final char FORWARD_SLASH_CHARACTER = '/';
	private static final char DOT_CHARACTER = '.';
	private static final String CLASS_FILE_EXTENSION = ".class";
	
	/**
	 * Names that end the superclass walk in isApplet. Both simple and qualified forms are listed
	 * so that a superclass name matches in either form; the list is filled once at class load and
	 * only read afterwards.
	 */
	private static List appletClasses = new ArrayList(4);
	static {
		appletClasses.add("Applet");
		appletClasses.add("JApplet");
		appletClasses.add("javax.swing.JApplet");
		appletClasses.add("java.applet.Applet");
	}
	
	/**
	 * Reads the header and the constant pool, then the this_class index, and returns that class's
	 * name with slashes turned into dots. A wrong magic number, a rejected version or an unknown
	 * pool tag gives null. Any exception, including one from a truncated stream, is logged and
	 * also gives null.
	 */
	public static String getClassName(InputStream is, boolean tryUnknownMinorVersions) {
		String className = null;
		try {
			BufferedInputStream bufInStream = new BufferedInputStream(is, BUFFER_SIZE);
			DataInputStream stream = new DataInputStream(bufInStream);

			// read magic number
			if(stream.readInt() != MAGIC_NUMBER) return null;

			// read minor & major Version
			int minorVersion = stream.readUnsignedShort();
			int majorVersion = stream.readUnsignedShort();
			// For example, major 52 with minor 0 passes only when tryUnknownMinorVersions is true;
			// major 44 is always rejected.
			if(majorVersion < FILE_MAJOR_VERSION || (!tryUnknownMinorVersions && minorVersion != FILE_MINOR_VERSION)) return null;

			// read constant pool
			int constantPoolCount = stream.readUnsignedShort();

			// Both arrays are indexed by pool slot; slot 0 is never filled, so the loop below
			// starts at 1.
			String[] constantPool = new String[constantPoolCount];
			int[] constantPoolIndexes = new int[constantPoolCount];
			for(int i = 0 ; i < constantPoolCount ; i++) {
				constantPoolIndexes[i] = -1;
				constantPool[i] = null;
			}

			for(int i = 1 ; i < constantPoolCount ; i++) {
				switch(stream.readUnsignedByte()) {
				case CONSTANT_POOL_UTF8:
					constantPool[i] = stream.readUTF();
					break;
				case CONSTANT_POOL_UNICODE:
					stream.skipBytes(2 * stream.readUnsignedShort());
					break;
				case CONSTANT_POOL_INTEGER:
				case CONSTANT_POOL_FLOAT:
				case CONSTANT_POOL_FIELDREF:
				case CONSTANT_POOL_METHODREF:
				case CONSTANT_POOL_INTERFACEMETHODREF:
				case CONSTANT_POOL_NAMEANDTYPE:
					stream.skipBytes(4);
					break;
				case CONSTANT_POOL_LONG:
				case CONSTANT_POOL_DOUBLE:
					stream.skipBytes(8);
					// Long and double entries take two pool slots, so the extra increment keeps
					// later slot numbers aligned with the references that point at them.
					i++;
					break;
				case CONSTANT_POOL_CLASS:
					// Only the index of the name entry is kept here; it is resolved after the loop
					// because that entry may come later in the pool.
					constantPoolIndexes[i] = stream.readUnsignedShort();
					break;
				case CONSTANT_POOL_STRING:
					stream.skipBytes(2);
					break;
				default:
					return null;
				}
			}
			// Skips the two-byte access flags that follow the pool; the next value is the slot of
			// this class's Class entry.
			stream.skipBytes(2);
			int j = stream.readUnsignedShort();
			// Two lookups are needed: slot j gives the index of the name entry, and that entry's
			// text, such as com/x/Foo, becomes com.x.Foo.
			className = constantPool[constantPoolIndexes[j]].replace(FORWARD_SLASH_CHARACTER,DOT_CHARACTER);
			bufInStream.close();
			stream.close();

		} catch (Exception e) {
			IStatus s = new Status(IStatus.WARNING, WebToolsWebEditCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, "Failed to get class name.", e); //$NON-NLS-1$
			Logger.log(s);
		}
		return className;
	}

	public static String getClassName(String filename, boolean tryUnknownMinorVersions) {
		InputStream stream = null;
		IPath path = new Path(filename);
		IProject proj = ProjectUtil.getProjectForLocalFileURL(FileURL.getURL(path));
		if (proj != null) {
			// Makes the absolute path project-relative, so /ws/proj/bin/Foo.class under a project
			// located at /ws/proj becomes bin/Foo.class.
			path = path.removeFirstSegments(proj.getLocation().segmentCount());
			IFile file = proj.getFile(path);
			if (file != null) {
				try {
					// A forced read, so content is returned even when the workspace is out of sync
					// with the file system.
					stream = file.getContents(true);
				} catch (CoreException e) {
				    Logger.log(e.getStatus());
					stream = null;
				}
			}
		}
		// Reached when no project owns the path or the workspace read failed; the plain file is
		// tried next.
		if(stream==null) {
		   try {
			 stream = new FileInputStream(filename); 
		   } catch(FileNotFoundException e) {
		   	 IStatus s = new Status(IStatus.WARNING, WebToolsWebEditCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, "Failed to create FileInputStream: " + filename, e); //$NON-NLS-1$
		     Logger.log(s);
		     stream = null;
		   }
		} 
		if (stream == null)
			return null;
		// This method closes the stream after parsing, whichever way it was opened.
		String className = getClassName(stream, tryUnknownMinorVersions);
		try {
			stream.close();
		} catch (IOException e) {
			IStatus s = new Status(IStatus.WARNING, WebToolsWebEditCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, "Failed to close stream: " + filename, e); //$NON-NLS-1$
			Logger.log(s);
		}
		return className;
	}

	/**
	 * Gives a result only for a compilation unit inside a package fragment inside a package
	 * fragment root. Any other element, an output file that is not a class file, or a
	 * JavaModelException gives null.
	 */
	public static IClassFile getClass(IJavaElement element) {
		if(element.getElementType()==IJavaElement.COMPILATION_UNIT) {
			String name = element.getElementName();
			if(name.length()>5) {
				// Replaces the last five characters with .class, so Foo.java becomes Foo.class.
				String className = new StringBuffer(name).replace(name.length()-5,name.length(),".class").toString();
				IJavaElement packageElement = element.getParent();
				if(packageElement.getElementType()==IJavaElement.PACKAGE_FRAGMENT) {
					IPackageFragment pf = (IPackageFragment) packageElement;
					IPath packagePath = pf.getPath();
					IJavaElement packageRoot = pf.getParent();
					if(packageRoot.getElementType()==IJavaElement.PACKAGE_FRAGMENT_ROOT) {
						IPath rootPath = packageRoot.getPath();
						packagePath = packagePath.removeFirstSegments(rootPath.segmentCount());
						IJavaProject proj = element.getJavaProject();
						try {
							IPath outFolder = proj.getOutputLocation();
							IPath classFile = outFolder.append(packagePath);
							// Builds the path under the output folder and drops its first segment,
							// the project name, to make it project-relative. For example, package
							// /proj/src/com/x under root /proj/src with output /proj/bin gives
							// bin/com/x/Foo.class.
							classFile = classFile.append(className).removeFirstSegments(1);
							IProject project = proj.getProject();
	
							IJavaElement classElement = JavaCore.create(project.getFile(classFile));
							if(!(classElement instanceof IClassFile)) return null;
							return (IClassFile) classElement;
						} catch(JavaModelException ex) {
							Logger.log(ex);
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the dotted names of the jar's applet classes joined by commas, so a/b/Main.class
	 * becomes a.b.Main. Gives null when no applet is found or the jar cannot be read.
	 */
	public static String getAppletsInJar(String jarFile) {
		StringBuffer applets = null;
		try {
			JarFile theJarFile = new JarFile(jarFile);
			IPath path = new Path(jarFile);
			IProject project = ProjectUtil.getProjectForLocalFileURL(FileURL.getURL(path));
			if(theJarFile==null)
				return null;
			Enumeration<JarEntry> entries = theJarFile.entries();
			while(entries.hasMoreElements()) {
				JarEntry entry = entries.nextElement();
				if(!entry.isDirectory()) {
					String className  = entry.getName();
					className = className.replace(FORWARD_SLASH_CHARACTER, DOT_CHARACTER);
					int ext = CLASS_FILE_EXTENSION.length();
					// Tests case-insensitively for a .class ending; a name shorter than the
					// extension gives a negative offset, for which regionMatches returns false.
					if(className.regionMatches(true, className.length()-ext, CLASS_FILE_EXTENSION, 0, ext)) {
						className = className.substring(0, className.length()-ext);
						if(className!=null && className.length()>0) {
							if(isApplet(project,className)) {
								if(applets==null)
									applets = new StringBuffer(className);
								else {
									applets.append(',');
									applets.append(className);
								}
							}
						}
					}
				}
			}
		}
		catch(IOException e) {
			Logger.log(e);
		}
		if(applets==null)
			return null;
		else
			return applets.toString();
	}
	

	/**
	 * Follows superclass names through the project's Java model, starting at className. Returns
	 * true only if a lookup succeeded and the walk stopped on a listed name. A type that cannot be
	 * found, a chain ending without a listed name, or a JavaModelException gives false. A
	 * className already in the list also gives false, because no type was looked up.
	 */
	public static boolean isApplet(IProject project, String className) {
		IJavaElement jelem = null;
		String superClass = null;
		IType type = null;
		jelem = (IJavaElement) project.getAdapter(IJavaElement.class);


		IJavaProject jproject = jelem.getJavaProject();

		superClass = className;

		try {

			while (superClass != null && !appletClasses.contains(superClass)) {
			type = jproject.findType(superClass);                
			if(type==null)
				break;
			superClass = type.getSuperclassName();
		}
		} catch (JavaModelException e) {
			return false;
		}
		if (superClass != null && type != null) {
			return true;
		}
		return false;
	}

}
