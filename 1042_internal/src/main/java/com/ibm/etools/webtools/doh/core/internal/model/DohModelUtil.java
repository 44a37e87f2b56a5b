/*
 * Helpers that locate Dojo and DOH resources in a project and turn workspace paths into the server
 * paths and query strings used to open the DOH runner page. Settings come from DohSettings and
 * DojoSettings, with defaults derived from the web root given by Activator.getWebRoot. The Dojo
 * version picks one of two runner formats. From 1.7 on, modules are passed as slash paths with
 * test and paths parameters. Before that they are passed as dotted names with testModule,
 * registerModulePath and, when a runner path is stored, dojoUrl and dohModulePath.
 */
package com.ibm.etools.webtools.doh.core.internal.model;

import com.ibm.etools.webtools.doh.core.internal.Activator;
import com.ibm.etools.webtools.doh.core.internal.DohSettings;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.generation.core.internal.customclass.model.CustomClassModelUtil;
import com.ibm.etools.webtools.versioned.templates.internal.model.VersionDescriptor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.jsdt.core.Signature;

public class DohModelUtil {
	
	private final static String BLANK = "";
	private final static String SLASH = "/";
	/**
	 * Folder under the web root used as the tests root when no test root is stored.
	 */
	private final static String DEFAULT_DOH_TESTS_FOLDER_NAME = "doh-tests";
	/**
	 * Location of the runner page relative to the Dojo root folder.
	 */
	private static final String	DOH_LOADER = "util/doh/runner.html";

	public static IProject getProjectFromPath(String pathString) {
		return CustomClassModelUtil.getProjectFromPath(pathString);
	}
	
	public static IPath getDojoRootFolder(IProject project) {
		return CustomClassModelUtil.getDojoRootFolder(project);
	}

	public static String getDohTestsRootFolder(IProject project) {
		String dohTestsRootFolder = DohSettings.getDohTestRoot(project);
		if (dohTestsRootFolder == null) {
			// For example, web root /MyWeb/WebContent gives /MyWeb/WebContent/doh-tests.
			dohTestsRootFolder = new Path(Activator.getWebRoot(project)).append(DEFAULT_DOH_TESTS_FOLDER_NAME).toString();
		}
		return dohTestsRootFolder;
	}
	
	public static IResource getWebRootContainerFolder(IProject project) {
		// Drops the web root's last segment to reach its parent, e.g. /MyWeb/WebContent to /MyWeb.
		// findMember returns null if nothing exists there.
		return ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(Activator.getWebRoot(project)).removeLastSegments(1));
	}
	
	public static boolean isDojoDeployedFromAnotherProject(IProject project) {
		IPath dojoPath = getDojoRootFolder(project);
		// Compares the first segment of the Dojo root with the project name. For example, a root
		// of /Shared/WebContent/dojo in project MyWeb gives true.
		return !dojoPath.segment(0).equals(project.getName());
	}
	
	public static String getDojoVersionString(IProject project) throws MalformedURLException, CoreException {
		return CustomClassModelUtil.getDojoVersionString(project);
	}

    public static IPath getPathToDohRunner(IProject project) {
    	String pathToDohRunner = DohSettings.getDohRunnerPath(project);
    	// A stored runner path wins. IWorkspaceRoot.getFile returns a handle, so the stored path
    	// is returned whether or not the file exists. Only the fallback under the Dojo root checks
    	// existence.
    	if ((pathToDohRunner != null) && (pathToDohRunner.length() > 0)) {
    		IPath dohRunnerPath = new Path(pathToDohRunner);
    		IFile dohRunnerFile = ResourcesPlugin.getWorkspace().getRoot().getFile(dohRunnerPath);
    		if (dohRunnerFile != null)
    			return dohRunnerPath;
    	}
    	IPath dojoRoot = getDojoRootFolder(project);
    	if (dojoRoot != null) {
            IPath dohRunnerInDojo = dojoRoot.append(DOH_LOADER);
            IFile moduleFile = ResourcesPlugin.getWorkspace().getRoot().getFile(dohRunnerInDojo);
            if (moduleFile.exists()) {
        		return dohRunnerInDojo;
            }
    	}
		return null;
    }  
	
    public static String getPathToDojoLoader(IPath base, IProject project) {
    	Object dojoRoot = null;
		try {
			// A malformed stored root is printed and treated like a missing root, which returns
			// null.
			dojoRoot = DojoSettings.getDojoRoot(project);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		if (dojoRoot == null) {
			return null;
		}
        String dojoLoader = DojoSettings.getDojoLoaderJS(project);
    	// A workspace Dojo root is joined with the loader file name and mapped to its server path.
    	// Any other root is taken to be a URL and joined to the loader with a slash.
    	if (dojoRoot instanceof IPath) {
    		IPath dojoPath = (IPath)dojoRoot;
            String dojoLoaderFullPath = convertPathToServerBasedPath(dojoPath.append(dojoLoader).toString());
    		return dojoLoaderFullPath;
    	} else {
    		URL dojoPath = (URL)dojoRoot;
    		return dojoPath.toString() + SLASH + dojoLoader;
    	}
    } 

    /*
     * Finds the module class named by a dojo.provide statement in the file; for Dojo 1.7+
     * falls back to the file path below the dojo root or the DOH tests root.
     */
    public static String getDOHModuleFullClassName(IPath path) {
    	final String provideStatement = "dojo.provide(\"${DOH_MODULE_CLASS}\");";
    	List<String> posibleModuleClasses = new ArrayList<String>();
    	// Builds candidate class names from the path with one more leading segment dropped each
    	// time, never including the bare file name. For example,
    	// /MyWeb/WebContent/tests/foo/bar.js gives WebContent.tests.foo.bar, then tests.foo.bar,
    	// then foo.bar.
    	for (int seg = 1; seg < path.segmentCount() - 1; seg++) {
    		posibleModuleClasses.add(convertToDotNotation(path.removeFileExtension().removeFirstSegments(seg)));
    	}
    	BufferedReader br = null;
		try {
			IFile moduleFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			// If the file cannot be read, the error is printed, the reader stays null and the scan
			// is skipped.
			br = new BufferedReader(new InputStreamReader(moduleFile.getContents()));
		} catch (CoreException e) {
			e.printStackTrace();
		}
        String line = null;
        String statement = null;
        String dohModuleClass = null;

        if (br != null) {
        	try {
				// Lines are read until a match is found. Candidates are tried longest first, so
				// the most qualified name wins. A line must contain the exact text, e.g.
				// dojo.provide("tests.foo.bar"); with double quotes and no spaces.
				while ((dohModuleClass == null) && ((line = br.readLine()) != null)) {
					for (int i = 0; (i < posibleModuleClasses.size()) && (dohModuleClass == null); i++) {
						statement = provideStatement.replace("${DOH_MODULE_CLASS}", posibleModuleClasses.get(i));
						if (line.indexOf(statement) != -1) {
							dohModuleClass = posibleModuleClasses.get(i);
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
        }
        // Only from Dojo 1.7 on does the fallback use the path below the Dojo root, checked first,
        // or below the tests root, in slash form. For example,
        // /MyWeb/WebContent/doh-tests/my/test.js under tests root /MyWeb/WebContent/doh-tests
        // gives my/test.
        if (dohModuleClass == null) {
        	try {
				IProject project = DohModelUtil.getProjectFromPath(path.toString());
				if (!DohModelUtil.isDohRunnerUsingNewFormat(project)) {
					return dohModuleClass;
				}
				IPath dojoRoot = DohModelUtil.getDojoRootFolder(project);
				IPath dohTestsRoot = new Path(DohModelUtil.getDohTestsRootFolder(project));
				IPath root = null;
				if (path.toString().startsWith(dojoRoot.toString())) {
					root = dojoRoot;
				} else if (path.toString().startsWith(dohTestsRoot.toString())) {
					root = dohTestsRoot;
				}
				if (root == null) {
					return dohModuleClass;
				}
				return path.removeFileExtension().removeFirstSegments(root.segmentCount()).toString();
			} catch (CoreException e) {
				e.printStackTrace();
			}
        }
        return dohModuleClass;
    }
	
	/**
	 * Appends the module head in path form, e.g. /MyWeb/WebContent/js with my.widgets gives
	 * /MyWeb/WebContent/js/my/widgets.
	 */
	public static String getClassPathMapping(IProject project, String classPath, String classModuleHead) {
		return getClassPathMapping(project, classPath + SLASH + convertToPathNotation(classModuleHead));
	}
	
	/**
	 * Replaces the web root with a slash and the deployed name, e.g. /MyWeb/WebContent/js becomes
	 * /MyWeb/js for deployed name MyWeb. Without a component the result is the empty string.
	 */
	public static String getClassPathMapping(IProject project, String classPath) {
		String mappingPaths = BLANK;
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component != null) {
			String projectWebContainerPath = SLASH + component.getDeployedName();
			String projectWebRoot = Activator.getWebRoot(project);
			mappingPaths = classPath.replace(projectWebRoot, projectWebContainerPath);
		}
		return mappingPaths;
	}
	
	/**
	 * Same replacement as getClassPathMapping, but without a component the input is returned
	 * unchanged.
	 */
	public static String getRelativePathInAnotherProject(IProject project, String relativePath) {
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component != null) {
			String projectWebContainerPath = SLASH + component.getDeployedName();
			String projectWebRoot = Activator.getWebRoot(project);
			return relativePath.replace(projectWebRoot, projectWebContainerPath);
		}
		return relativePath;
	}

	public static boolean isDohRunnerUsingNewFormat(IProject project) throws CoreException {
		try {
			VersionDescriptor loadedVersion = new VersionDescriptor(getDojoVersionString(project));
			VersionDescriptor v17 = new VersionDescriptor("1.7");
			// Versions at or above 1.7, per VersionDescriptor ordering, use the newer runner
			// parameters. A malformed Dojo root URL is wrapped in an error-status CoreException.
			if (loadedVersion.compareTo(v17) >= 0)
				return true;
			else
				return false;
		} catch (MalformedURLException e) {
			throw new CoreException(errorStatus(e.getMessage()));
		}
	}

	public static String getDohRunnerUrlParameters17(IProject project, String moduleClass) {
		String params = BLANK;
		// Dotted class names become slash paths here, e.g. tests.foo.bar becomes
		// test=tests/foo/bar.
		params += "test=" + convertToPathNotation(moduleClass);
		String mappings = getModulePathMappingAsLaunchParameter(project);
		// The mapping string is empty rather than null when nothing is mapped, so the paths
		// parameter is appended in either case.
		if (mappings != null) {
			params += "&paths=" + mappings;
		}	
		return params;
	}
		
	public static String getDohRunnerUrlParameters(IProject project, String moduleClass) throws CoreException {
		String params = BLANK;
		if (isDohRunnerUsingNewFormat(project)) {
			return getDohRunnerUrlParameters17(project, moduleClass);
		}
		params += "testModule=" + moduleClass;
		String mappings = getModulePathMappingAsLaunchParameter(project);
		if (mappings != null) {
			params += "&registerModulePath=" + mappings;
		}
		// The extra parameters are added only when a runner path is stored. dohModulePath is the
		// server path of the runner's folder and is sent only when Dojo lives in the workspace.
		if (!isDOHRunnerLocalToDojo(project)) {
			params += "&dojoUrl=" + getPathToDojoLoader(null, project);
			if (!isDojoLaunchedRemotely(project)) {
				params += 	"&dohModulePath=" + convertPathToServerBasedPath(getPathToDohRunner(project).removeLastSegments(1).toString());
			}
		}
		return params;
	}
	
	private static IStatus _newStatus(int severity, String message) {
		return new Status(severity, Activator.PLUGIN_ID, message);
	}

	public static IStatus errorStatus(String message) {
		return _newStatus(IStatus.ERROR, message);
	}
	
	public static IStatus warningStatus(String message) {
		return _newStatus(IStatus.WARNING, message);
	}
	
	public static IStatus infoStatus(String message) {
		return _newStatus(IStatus.INFO, message);
	}

	public static String convertToDotNotation(String path) {
		// The regex is an escaped slash, so every slash becomes a dot, e.g. a/b/c becomes a.b.c.
		return path.replaceAll(Character.toString('\\') + '/', Character.toString('.'));
	}
	
	public static String convertToPathNotation(String path) {
		// The regex is an escaped dot, matching a literal dot rather than any character, so a.b.c
		// becomes a/b/c.
		return path.replaceAll(Character.toString('\\') + '.', Character.toString('/'));
	}
	
	public static String convertToDotNotation(IPath path) {
		// makeRelative strips the leading slash so the result does not start with a dot.
		return convertToDotNotation(path.makeRelative().toString());
	} 
	
	public static String getModulePathMappingAsLaunchParameter(IProject project) {
		Properties props = DohSettings.getDohTestModulePathMappings(project);
		Properties absProps = new Properties();
		Set<Map.Entry<Object,Object>> keys = props.entrySet();
		for (Map.Entry<Object,Object> entry : keys) {
			// Each mapped path is converted to its server path before joining. For example,
			// {my=/MyWeb/WebContent/js/my} gives my,/MyWeb/js/my, with entries separated by
			// semicolons.
			absProps.put(entry.getKey(), getClassPathMapping(project, entry.getValue().toString()));
		}
		return joinParameters(absProps, ";", ",");
	}
	
	public static String getModulePathMappingAsConfigParameters(IProject project) {
		Properties props = DohSettings.getDohTestModulePathMappings(project);
		// Config form is key=value, with four spaces between entries;
		// getPropertiesFromConfigParameters reads it back.
		return joinParameters(props, "    ", "=");
	}
	
	private static String joinParameters(Properties props, String separator, String associator) {
		String mappings = BLANK;
		// An empty map gives the empty string. Otherwise the first entry is written without a
		// separator and each later entry is prefixed by one.
		if (!props.isEmpty()) {
			Set<Map.Entry<Object,Object>> keys = props.entrySet();
			Iterator<Map.Entry<Object,Object>> it = keys.iterator();
			Map.Entry<Object,Object> entry = it.next();
			mappings = entry.getKey().toString() + associator + entry.getValue().toString();
			while (it.hasNext()) {
				entry = it.next();
				mappings += separator + entry.getKey().toString() + associator + entry.getValue().toString();
			}
		}
		return mappings;
	}
	
	public static Properties getPropertiesFromConfigParameters(IProject project, String params) {
		Properties props = new Properties();
		// Splitting on single spaces leaves empty tokens between runs of spaces. Those tokens,
		// like any token without exactly one equals sign, fail the length check and are skipped.
		String[] paramsArray = params.split(" ");
		for (int i = 0; i < paramsArray.length; i++) {
			String[] mapping = paramsArray[i].split("=");
			if (mapping.length == 2) {
				props.setProperty(mapping[0].trim(), mapping[1].trim());
			}
		}
		return props;
	}
	
	public static String getDojoModuleFromDojoClass(String dojoFullClassName) {
		String module = BLANK;
		// Null or empty input gives the empty string. Otherwise the last segment is dropped, e.g.
		// dijit.form.Button gives dijit.form.
		if ((dojoFullClassName != null) && (!dojoFullClassName.equals(BLANK))) {
			IPath dojoFullClassPath = new Path(convertToPathNotation(dojoFullClassName));
			module = convertToDotNotation(dojoFullClassPath.removeLastSegments(1).toString());
		}
		return module;
	}

	public static String getClassNameFromDojoClass(String dojoFullClassName) {
		// Returns the part after the last dot, e.g. Button for dijit.form.Button.
		return Signature.getSimpleName(dojoFullClassName);
	}
	
	public static boolean isDOHRunnerLocalToDojo(IProject project) {
		// A runner counts as local to Dojo only when no runner path is stored.
		if (DohSettings.getDohRunnerPath(project) == null) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isDojoLaunchedRemotely(IProject project) {
		try {
			// Dojo counts as remote when its root is a URL rather than a workspace path. A
			// malformed root is printed and gives false.
			return DojoSettings.getDojoRoot(project) instanceof URL;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static String convertPathToServerBasedPath(String path) {
		// The project is taken from the path itself, so a path into another project is mapped with
		// that project's web root and deployed name, e.g. /MyWeb/WebContent/dojo/dojo.js becomes
		// /MyWeb/dojo/dojo.js.
		IProject project = getProjectFromPath(path);
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component != null) {
			String projectWebContainerPath = SLASH + component.getDeployedName();
			String projectWebRoot = Activator.getWebRoot(project);
			return path.replace(projectWebRoot, projectWebContainerPath);
		}
		return path;
	}

}
