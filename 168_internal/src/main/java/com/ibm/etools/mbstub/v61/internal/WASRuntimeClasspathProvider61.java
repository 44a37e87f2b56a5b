package com.ibm.etools.mbstub.v61.internal;

import com.ibm.ws.ast.st.core.internal.runtime.WASRuntimeClasspathProvider;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.wst.server.core.IRuntime;

public class WASRuntimeClasspathProvider61 extends WASRuntimeClasspathProvider {

	private void addJars(List list, IPath classesPath, String[] jarList) {
		int size = jarList.length;
		for (int i = 0; i < size; i++) {
			IPath tempPath = null;
			
			// we need to support jars in directories other than the lib dir, that is why if there is a "/" we use a variable amount of paths
			if (jarList[i].indexOf("/")>=0) {// it contains slashes, use it as a relative path appended to classPath
				tempPath = classesPath.append(jarList[i]);
			} else{ // otherwise prepend a "/lib/" to the file
				tempPath = classesPath.append("lib").append(jarList[i]);
			}
			
			if (tempPath.toFile().exists())
				addLibraryEntry(list, tempPath);
			else {
					// When the exact jar is missing, the highest versioned prefix_version.jar in
					// the same folder is used instead, and the name is skipped if none is found.
					IPath path= findNewestJar(tempPath);
					if (path != null) {
						addLibraryEntry(list, path);
					}
			}
			
		}
	}
	protected static String[] getRuntimeTargetJars(String relativePathFromInstall) {
		// An empty list is returned whenever the listing file is absent or unreadable, since all
		// exceptions are swallowed.
		String[] jarList = new String[0];
		if (relativePathFromInstall != null && relativePathFromInstall.length() != 0)   {
		  FileReader input = null;
		  try{
		  String libPath = MBV61CorePlugin.getInstallLocation().toFile().toString();
		  // Both slash kinds are checked so the relative name is joined with exactly one
		  // separator.
		  if (!libPath.replace('\\','/').endsWith("/"))
			libPath= libPath+"/";

		  //create list containing data storing jar names
		  File jarFile=new File(libPath +relativePathFromInstall);
		  if(jarFile!=null && jarFile.exists() && jarFile.isFile()){
			  // we have the txt file with the jar listing
			  input = new FileReader(jarFile);
			  StringBuffer allLines = new StringBuffer();
			  char[] buff = new char[2048];
			  int charsRead = 0;
				while((charsRead = input.read(buff))>0) {
					allLines.append(buff, 0, charsRead);
					buff = new char[2048];
				}
			  ArrayList al=new ArrayList();
			  
				StringTokenizer st = new StringTokenizer(allLines.toString(), "\n\r");
				while (st != null && st.hasMoreTokens()) // Go thru list of tok (aka files) derived from each line
				{
					String fName = st.nextToken().trim();
					// Blank lines and lines starting with # are ignored; every other line is one
					// jar name.
					if (fName.length()>0 && fName.startsWith("#") == false) {
						al.add(fName);
					}
				}

			  int listSize = al.size();
			  // sort al
			  for (int i=0;i<listSize-1;i++) {
				  for (int j=i+1; j<listSize;j++) {
					  String s1 = (String)al.get(i);
					  String s2 = (String)al.get(j);
					  if (s1.compareTo(s2)>0) {
						  al.set(i,s2);
						  al.set(j,s1);
					  }
				  }
			  }
			  jarList = new String[listSize];
			  al.toArray(jarList);
		  }
      } catch (Exception e) {         
      } finally {
	    if (input != null) {
	  	 try {
		   input.close();
		 } catch (IOException e) {
		 }
	   }
     }

		}
		return jarList;
	}
	
	public IClasspathEntry[] resolveClasspathContainer(IProject project, IRuntime runtime) {
		IPath installPath = runtime != null ? runtime.getLocation() : null;
		if (installPath == null || runtime == null) {
			return new IClasspathEntry[0];
		}
		List list = new ArrayList();

		IPath classesPath = installPath;
		// The extraJars scan is cached per VM_61_STUB key for the whole class, so jars added to
		// the folder later are not picked up until restart, and the cache ignores which runtime is
		// passed in.
		List cl = (List) extraStubJarCache.get(new Byte(VM_61_STUB));	
		
		// reuse the extra jars cached by an earlier scan
		if (cl != null) {
			Iterator iter = cl.iterator();
			while (iter.hasNext()) {
				IPath jarPath = (IPath)iter.next();
				addLibraryEntry(list, jarPath);
			}
		}
		else if (classesPath != null) { // scan the extraJars directory and cache the result
			List al = new ArrayList();
			IPath extraJarsPath = classesPath.append("extraJars");
			File fDir = new File(extraJarsPath.toString());
			if (fDir!=null && fDir.exists() && fDir.isDirectory()) {
				File[] fList = fDir.listFiles();
				if (fList!=null) {
					for (int i=0;i<fList.length;i++) {
						// Only regular files ending in .jar, in any case, are added.
						if (fList[i].isFile() && fList[i].getName().toLowerCase().endsWith(".jar")) {
							IPath jarPath = installPath.append("extraJars").append(fList[i].getName());
							addLibraryEntry(list, jarPath);
							al.add(jarPath);
						}
					}
				}
			}
			extraStubJarCache.put(new Byte(VM_61_STUB), al);
		}
		// stubs
		IPath classesStubsPath = installPath;
		// Extra jars come before the listed stub jars on the classpath.
		addJars(list, classesStubsPath, stubJars);
		return resolveList(list);
	}

	protected static IClasspathEntry[] resolveList(List list) {
		IClasspathEntry[] entries = new IClasspathEntry[list.size()];
		list.toArray(entries);
		return entries;
	}

	protected IPath findNewestJar(IPath jarPath) {
		// The file name is dropped to get the folder to search.
		IPath parentPath = jarPath.uptoSegment(jarPath.segmentCount() - 1);
		String prefix = jarPath.removeFileExtension().lastSegment();
		String suffix = jarPath.getFileExtension();
		File[] list = parentPath.toFile().listFiles(new JarNameFilter(this, prefix, suffix));
		// Example: for lib/foo.jar, prefixLen is 4 for "foo_" and suffixVersionLen is 4 for
		// ".jar".
		int prefixLen = (prefix != null) ? prefix.length() + 1 : 0; // add 1 for _
		int suffixVersionLen = (suffix != null) ? suffix.length() + 1 : 0;
		File newestJar = null;

		if (list != null) {
			for ( int i = 0; i < list.length; i++) {
				String fileName = list[i].getName();
				// only consider names whose version part is made of digits and dots
				// prefix will be + "_" followed by the version and the suffix here is .jar
				int versionEndIndex = findVersionNumberEnd(fileName,prefixLen, suffixVersionLen);
				if (isValidName(fileName, prefixLen, versionEndIndex)) {
					if(newestJar == null) {
						newestJar = list[i];
					} else if(isFirstJarNewer(list[i].getName(), newestJar.getName(), prefixLen, versionEndIndex)) {
						newestJar = list[i];
					}
				}
			}
		}

		IPath path = null;
		if (newestJar != null) {
			path = Path.fromOSString(newestJar.toString());
		}
		return path;
	}

	/**
	 * Finds how many characters at the end of the file name follow the first three version numbers.
	 * 
	 * @param fileName The file name is expected to be of pattern prefix_ver1.ver2.ver3[.ver4...].extension
	 * @param prefixLen The length of the prefix and underscore (0 for not used)
	 * @param suffixLen The length of the suffix and dot (.) (0 for not used)
	 * @return The suffix length plus the length of any version numbers after the third
	 * 
	 */
	private int findVersionNumberEnd(String fileName, int prefixLen, int suffixLen) {
		int versionEndIndex = suffixLen;
		if (fileName != null){
			// A name too short to contain a version leaves only the suffix length.
			if(prefixLen > fileName.length() - suffixLen) {
				return suffixLen;
			}
			String noPrefixSuffix = fileName.substring(prefixLen, (fileName.length()-suffixLen));
			// Dots are swapped for colons so split does not treat the separator as a regex
			// wildcard.
			noPrefixSuffix = noPrefixSuffix.replace('.', ':');
			String[] versionNumbers = noPrefixSuffix.split(":");
			if (versionNumbers.length > 3) {
				for (int i=3;i<versionNumbers.length;i++)
					versionEndIndex+= versionNumbers[i].length()+1;
			}
		}
		return versionEndIndex;
	}

	private boolean isFirstJarNewer(String name1, String name2, int prefixLen, int suffixLen) {
		String newName1 = name1.substring(prefixLen, (name1.length()-suffixLen));
		String newName2 = name2.substring(prefixLen, (name2.length()-suffixLen));
		return isFirstNewer(newName1, newName2);

	}
	private boolean isFirstNewer(String version1, String version2) {//version1 is not null
		boolean firstJarIsNewest = false;
		String newName1 = version1.replace('.', ':');
		String newName2 = version2.replace('.', ':');
		String[] v1Array = newName1.split(":");
		String[] v2Array = newName2.split(":");
		// Fields are compared left to right and the first difference decides; equal versions
		// return false, so the earlier file is kept.
		for (int i = 0;i<v1Array.length;i++) {
			// Assumes both names have at least as many numeric fields as version1, as isValidName
			// ensures digits only.
			int v1 = Integer.parseInt(v1Array[i]);
			int v2 = Integer.parseInt(v2Array[i]);
			if (v1 == v2) {
				continue;
			}
			else {
				if (v1 > v2)
					firstJarIsNewest = true;
				else
					firstJarIsNewest = false;
				break;
			}
		}
		return firstJarIsNewest;
	}
	/**
	 * Valid name should contain the prefix followed by _ followed by a dot separated version
	 * made only of digits.
	 * @param name the file name
	 * @param prefixLen the length of the prefix and underscore
	 * @param suffixLen the number of characters after the version part
	 * @return whether the name is valid
	 */
	private boolean isValidName(String name, int prefixLen, int suffixLen) {
		// Names too short to hold a version are accepted as is.
		if(prefixLen > name.length() - suffixLen) {
			return true;
		}

		String version = null;
		// The character just before the version must be the underscore after the prefix.
		if(name.charAt(prefixLen - 1) == '_') {
			version = name.substring(prefixLen, (name.length()-suffixLen));
			char [] versionChar =version.toCharArray();
			for(int i = 0; i < versionChar.length; i++) {
				switch(versionChar[i]) {
				case '.':
					break;
				default:
					if(Character.isDigit(versionChar[i]) == false) {
						return false;
					}
				}
			}
			return true;
		} else {
			return false;
		}		
	}

	/**
	 * Both lists are read during class initialization, so the plugin instance must exist by then.
	 */
	protected static final String[] jars = getRuntimeTargetJars("v61RuntimeLst.txt");
	protected static final String[] stubJars = getRuntimeTargetJars("v61RuntimeStubLst.txt");
	
	private static Hashtable extraStubJarCache = new Hashtable();
	// Key of the extra stub jars in the cache
    private static final byte VM_61_STUB = 33;

}
