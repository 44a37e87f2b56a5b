package com.ibm.etools.mft.integration.perspective.internal.util;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.integration.perspective.internal.Activator;
import com.ibm.etools.mft.integration.perspective.internal.model.Base;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;
import com.ibm.icu.text.Collator;
import com.ibm.icu.text.RuleBasedCollator;
import com.ibm.icu.text.StringSearch;
import com.ibm.icu.util.ULocale;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * Process-wide helper reached through getInstance; the collator and locale are fixed once from the
 * platform language when the instance is built.
 */
public class ResourceHelper {
	public static final String
	copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2014, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$


	private static ResourceHelper fInstance = null;
	
	/**
	 * Lazy creation is unsynchronized, so two threads racing on first use may each build an
	 * instance; only one survives in fInstance.
	 */
	public static ResourceHelper getInstance() {
		if (fInstance == null) {
			fInstance = new ResourceHelper();
		}
		return fInstance;
	}
	
	private final String PROJECT_DESCRIPTION_FILE_NAME = "description.txt"; //$NON-NLS-1$
	private final String PROJECT_DESCRIPTION_FILE_ENCODING = "UTF-8";  //$NON-NLS-1$
	private ULocale fLocale = null;
	private RuleBasedCollator fCollator = null;
	
	private ResourceHelper() {
		fLocale = new ULocale(Platform.getNL());
		fCollator = (RuleBasedCollator)Collator.getInstance(fLocale);
	}
	
	public IWorkspaceRoot getWorkspaceRoot() {
		return ResourcesPlugin.getWorkspace().getRoot();
	}
	
    public List<Object> sortObjects(List<Object> listOfObjects) {
        if(listOfObjects != null) {
            Collections.sort(listOfObjects, new ObjectComparator());
        }
        return listOfObjects;
    }
    
    /**
     * Orders null display strings first, then compares lower-cased strings by plain code-unit
     * order, not by the locale collator.
     */
    private class ObjectComparator implements Comparator<Object> {
        @Override
        public int compare(Object a, Object b) {
            String stringA = getDisplayString(a);
            String stringB = getDisplayString(b);
            // Reference equality covers the both-null case, so the null checks below only see one
            // null side.
            if(stringA == stringB) return 0;
            if(stringA == null && stringB != null) return -1;
            if(stringA != null && stringB == null) return 1;
            else {
                return stringA.toLowerCase().compareTo(stringB.toLowerCase());
            }
        }
    };
    
    /**
     * Only files (by name) and Base objects have a display string; anything else yields null and
     * sorts with the nulls.
     */
    private String getDisplayString(Object o) {
        String s = null;
        if(o != null) {
            if(o instanceof IFile) {
                s = ((IFile) o).getName();
            }
            else if(o instanceof Base) {
                s = ((Base) o).getDisplayString();
            }
        }
        return s;
    }

	/**
	 * Reads the whole file character by character; on an I/O or resource error the error is logged
	 * and whatever was read so far is returned, never null.
	 */
	public StringBuffer getContents(IFile file, String charSet) {
		InputStreamReader isReader = null;
        BufferedReader reader = null;
        StringBuffer result = new StringBuffer();
        
        try {
        	if (charSet != null) {
        		isReader = new InputStreamReader(file.getContents(), Charset.forName(charSet));
        	} else {
        		// A null charSet falls back to the encoding the workspace records for the file.
        		isReader = new InputStreamReader(file.getContents(), file.getCharset());
        	}
            reader = new BufferedReader(isReader);
            int c = -1;
            while ((c = reader.read()) > -1) {
                result.append((char)c);
            }
        } catch (IOException e) {
            Activator.log(e);
        } catch (CoreException e) {
            Activator.log(e);
        } finally {
        	if (reader != null) {
        		try {
        			reader.close();
        		} catch (IOException e) {        			
        		}
        	}
        	
        	if (isReader != null) {
        		try {
        			isReader.close();
        		} catch (IOException e) {        			
        		}
        	}
        }
        
        return result;
	}
	
	/**
	 * Writes through java.io to the file's raw location, bypassing the workspace API, so the
	 * refresh afterwards is needed for the workspace to see the new contents.
	 */
	public void setContents(IFile file, String contents, String charSet) {
		if (file == null) {
			return;
		}
		
		OutputStreamWriter writer = null;
		
		File f = file.getRawLocation().toFile();
		try {
			if (!f.exists()) {
				f.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(f);
			writer = new OutputStreamWriter(fos, charSet);
			
			// A null contents still creates or truncates the file to empty.
			if (contents != null) {
				writer.write(contents);
			}
			writer.flush();			
		} catch (IOException e) {
			Activator.log(e);			
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
				} 
			}
		}
		
		try {
			file.refreshLocal(IResource.DEPTH_INFINITE,  new NullProgressMonitor());
		} catch (CoreException e) {
			Activator.log(e);
		}
		
	}
	
	/**
	 * Returns null for a missing, closed or non-application/library project, or when
	 * description.txt is absent.
	 */
	public String getProjectDescription(IProject project) {
		String description = null;
		if (project == null || !project.isAccessible()) {
			return description;
		}
		if (WorkspaceHelper.isLibraryProject(project) || WorkspaceHelper.isApplicationProject(project)) {
			IFile file = project.getFile(PROJECT_DESCRIPTION_FILE_NAME);
			if (file != null && file.exists()) {
				StringBuffer contents = getContents(file, PROJECT_DESCRIPTION_FILE_ENCODING);
				description = contents.toString();
			}
		} 
		return description;
	}
	
	public void setProjectDescription(IProject project, String description) {
		if (project == null || !project.isAccessible()) {
			return;
		}
		if (WorkspaceHelper.isLibraryProject(project) || WorkspaceHelper.isApplicationProject(project)) {
			IFile file = project.getFile(PROJECT_DESCRIPTION_FILE_NAME);
			setContents(file, description, PROJECT_DESCRIPTION_FILE_ENCODING);
		}
	}

	/**
	 * Defaults to SEVERITY_INFO when there is no resource, no problem markers or the lookup fails.
	 */
	public int getSeverityOfMostSevereMarker(IResource resource) {
		int severity = IMarker.SEVERITY_INFO;
		if (resource == null) {
			return severity;
		}
		IMarker highestMarker = null;
		
		// traverse markers until an error marker is found, keeping the highest severity seen
		IMarker[] markers;
		try {
			markers = resource.findMarkers(IMarker.PROBLEM, true /* includeSubtypes */, IResource.DEPTH_INFINITE);
		} catch (Exception ex) {
			return severity;
		}
		if (markers == null || markers.length == 0) {
			return severity;
		}
		// Stops early once an error is seen since nothing ranks higher; a marker without a
		// severity attribute reads as -1 and cannot lower the result.
		for (int i = 0; i < markers.length && severity != IMarker.SEVERITY_ERROR; ++i) {
			IMarker m = markers[i];
			severity = Math.max(severity, m.getAttribute(IMarker.SEVERITY, -1));
		}
		
		return severity;
	}
	
	public boolean hasError(IResource resource) {
		if (getSeverityOfMostSevereMarker(resource) == IMarker.SEVERITY_ERROR) {
			return true;
		}
		return false;
	}

	/**
	 * Returns a Map of <String, List<Object>>, where the keys are the file extensions of the files found
	 * (if a file doesn't have any extension, the key is just "") and the values are the matching files.
	 * If requested and the project is an application or library, the contents of the projects it
	 * references (recursively) are included as well.
	 * @param project
	 * @param setOfFileExtensions
	 * @param includeReferencedProjectsContents
	 */
	public Map<String, List<Object>> getObjectsInProject(IProject project, Set<String> setOfFileExtensions,
			boolean includeReferencedProjectsContents) {
		Map<String, List<Object>> map = new HashMap<String, List<Object>>();
		if(project == null || !project.isAccessible()) return map;
		boolean projectIsApplicationOrStaticLibrary = ApplicationLibraryHelper.isApplicationOrLibraryProject(project);
		
		// Referenced projects are only searched for applications and libraries; other projects, or
		// a false flag, search just the project itself.
		if(projectIsApplicationOrStaticLibrary && includeReferencedProjectsContents) {
		    getObjectsInContainer(map, project, setOfFileExtensions); // search in the project itself
		    Set<IProject> setOfProjects = ApplicationLibraryHelper.getReferencedProjectRecursively(project, new HashSet<IProject>());
		    for (Iterator<IProject> itr = setOfProjects.iterator(); itr.hasNext(); ) {
		    	IProject prj = (IProject)itr.next();
		        if (prj.isAccessible()) {
		            // .NET projects reached through references are skipped.
		            if(!WorkspaceHelper.isDotNETProject(prj)) {
		              getObjectsInContainer(map, prj, setOfFileExtensions);
		            }
		        }
		    }
		} else {
		    getObjectsInContainer(map, project, setOfFileExtensions);
		}
		return map;
	}
	
	/**
	 * Adds matches into the caller's map, keyed by extension, recursing into folders; an
	 * extensionless file matches only if "" is in the set.
	 */
	private void getObjectsInContainer(Map<String, List<Object>> map, IContainer container, Set<String> setOfFileExtensions) {
		if (map == null) {
			// A fresh map here is local and never seen by the caller, so results are lost when
			// null is passed.
			map = new HashMap<String, List<Object>>();
		}
		if (container == null || setOfFileExtensions == null) {
			return;
		}
		try {
			IResource[] res = container.members();
			for (int i = 0; i < res.length; i++) {
				IResource resource = res[i];
				if (resource instanceof IFile) {
					IFile file = (IFile) resource;
					String ext = file.getFileExtension();
					if (ext == null) {
						ext = ""; //$NON-NLS-1$
					}
					if (setOfFileExtensions.contains(ext)) {
						List<Object> list = map.get(ext);
						if (list == null) {
							list = new ArrayList<Object>();
							map.put(ext, list);
						}
						
						list.add(file);
					}
				} else if (resource instanceof IFolder) {
					IFolder folder = (IFolder) resource;
					// The "generated" folder is skipped only in UDN projects; in other projects it
					// is searched like any folder.
					if (WorkspaceHelper.isUDNProject(folder.getProject()) && folder.getName().equals("generated")) { //$NON-NLS-1$
						continue;
					} else {
						getObjectsInContainer(map, folder, setOfFileExtensions);
					}
				}
			}
		} catch (CoreException e) {			
		}
	}
	
	public String getNamespace(IFile file) {
		return VirtualFolderUtils.getNamespace(file);
	}
	
	/**
	 * Returns the project-relative parent path, for example "a/b/c.msgflow" gives "a/b", and a
	 * file at the project root gives an empty string.
	 */
	public String getFolder(IFile file) {
		String folder = null;
		if (file != null && file.getProjectRelativePath() != null && file.getProjectRelativePath().segmentCount() > 0) {
			folder = file.getProjectRelativePath().removeFileExtension().removeLastSegments(1).toPortableString();
		}
		return folder;
	}

    /**
     * Determines whether one string is similar to another. Returns true if <code>stringToTest</code>
     * contains <code>pattern</code> somewhere in the string, or, if <code>exactMatch</code> is set,
     * if <code>stringToTest</code> equals <code>pattern</code>.
     * 
     * @param stringToTest
     * @param pattern
     * @param fullStrength
     * @param exactMatch
     */
    public boolean similar(String stringToTest, String pattern, boolean fullStrength, boolean exactMatch) {
        // Empty or null input on either side never matches.
        if(stringToTest == null || pattern == null || "".equals(stringToTest) || "".equals(pattern)) return false; //$NON-NLS-1$ //$NON-NLS-2$
        // The shared collator's strength is changed on every call, so concurrent callers can
        // disturb each other's comparison strength.
        if(fCollator != null) {
            if(fullStrength) {
                fCollator.setStrength(Collator.TERTIARY);
            } else {
                // consider strings to be equal if the sequences of the base letters are the same
                fCollator.setStrength(Collator.PRIMARY);
            }
        }
        
        if(exactMatch) {
            if(fCollator != null) return (fCollator.equals(stringToTest, pattern));
            return false;
        } else {
            // look for substring
            StringSearch substringMatcher = new StringSearch(pattern, new StringCharacterIterator(stringToTest), fLocale);
            substringMatcher.setCollator(fCollator);
            if(StringSearch.DONE != substringMatcher.first()) return true;
        }
        return false;
    }
    
    /**
     * @param iFile 
     *     The file to apply these filters on
     * @param filterText 
     *     Any text to filter the resources by (case insensitive). If non-null, will perform a substring filter. Applies filter only to 
     *     the <b>name</b> of the resource (not the display string).
     * @param projectBeingViewed 
     *     The project being viewed (if any). If non-null, will use this 
     *     project to perform filtering on (so that only objects in this project are shown)
     */
    public boolean shouldFilterOutFile(IFile iFile, String filterText, IProject projectBeingViewed) {
    	return shouldFilterOutObject(iFile, iFile.getName(), filterText, projectBeingViewed);
    }

    /**
     * Same as shouldFilterOutFile, but takes in an object and the string representation of the object to filter on.
     * @param object
     * @param stringRepresentationOfObject
     * @param filterText
     * @param projectBeingViewed
     */
    public boolean shouldFilterOutObject(Object object, String stringRepresentationOfObject,
            String filterText, IProject projectBeingViewed) {
        // A file outside the viewed project is dropped, and with filter text any object whose
        // string lacks it, case and accent insensitively, is dropped too.
        if((projectBeingViewed != null && object instanceof IFile && ((IFile)object).getProject() != projectBeingViewed) ||
                (filterText != null && !ResourceHelper.getInstance().similar(stringRepresentationOfObject, filterText, false, false))) {
            // filter out the object
            return true;
        }
        return false;
    }
    
    /**
     * Returns a user-friendly path from one project to another (null if none exists), or if the two projects are the same,
     *  returns null as well.
     * @param from
     * @param to
     */
    public String getShortestPathFromProjectToProjectAsDisplayText(IProject from, IProject to) {
        // The returned path starts with from and ends with to, so for A referencing B referencing
        // C it reads "A->B->C".
        List<IProject> path = getShortestPathFromProjectToProject(from, to);
        if(path != null && path.size() == 1) {
            return path.get(0).getName();
        } else  if(path != null && path.size() > 1) {
            String displayText = null;
            for (int i = 0; i < path.size(); i++) {
                if(i == 0) {
                    displayText = path.get(i).getName();
                } else {
                    displayText = String.valueOf(displayText + "->" + path.get(i).getName()); //$NON-NLS-1$
                }
            }
            return displayText;
        }
        return null;
    }
    
    /**
     * Returns the shortest path from one project to another via references (not dependencies), or null if
     * none exists. Returns null as well if either project is null or both projects are equal.
     * 
     * @param projectX
     * @param projectY
     */
    public List<IProject> getShortestPathFromProjectToProject(IProject projectX, IProject projectY) {
        // Projects are compared by reference, not equals.
        if(projectX == null || projectY == null || projectX == projectY) return null;
        try {
            return internalGetShortestPathFromProjectToProject(projectX, projectY, 
                    new ArrayList<IProject>(), new HashSet<IProject>());
        } catch (Exception e) {
            Activator.log(e);
        }
        return null;
    }
    
    /**
     * Returns the shortest path from <code>from</code> to <code>to</code> (referenced projects only), prefixed with
     * <code>startPath</code>, or null if <code>to</code> is not reachable. If <code>from</code> is equal
     * to <code>to</code>, returns null.
     * @param from
     * @param to
     * @param startPath - holds what parts of the path have already been traversed
     * @param prjsBeenVisited - projects already searched
     */
    private List<IProject> internalGetShortestPathFromProjectToProject(IProject from, IProject to, 
            List<IProject> startPath, Set<IProject> prjsBeenVisited) throws CoreException {
        // Depth-first search that returns the shortest among the paths it finds; the visited set
        // is shared across branches, so a project reached first by a longer branch is not searched
        // again from a shorter one and the result may not be the true shortest path.
        if(from == null || to == null || from == to || prjsBeenVisited.contains(from)) {
            return null;
        }
        
        // Copying startPath keeps sibling branches from seeing each other's additions.
        List<IProject> subPath = new ArrayList<IProject>();
        subPath.addAll(startPath);
        subPath.add(from);

        IProject[] immediateRefs = from.getReferencedProjects();
        for (IProject immediateRef : immediateRefs) {
            // Direct references are checked before descending so a one-step link wins without
            // recursion.
            if(immediateRef == to) {
                // found the end! Return the sub path from 'from' -> 'to'
                subPath.add(to);
                return subPath;
            }
        }
        
        // look deeper, unsuccessful so far
        prjsBeenVisited.add(from);

        List<List<IProject>> listOfSubPaths = new ArrayList<List<IProject>>();
        for (IProject immediateRef : immediateRefs) {
            List<IProject> candidateSubPath = internalGetShortestPathFromProjectToProject(immediateRef, to, subPath, prjsBeenVisited);
            if(candidateSubPath != null) listOfSubPaths.add(candidateSubPath);
        }
        
        if(listOfSubPaths.size() == 1) {
            return listOfSubPaths.get(0);
        } else if(listOfSubPaths.size() > 1) {
            List<IProject> path = null;
            for (int i = 0; i < listOfSubPaths.size(); i++) {
                List<IProject> candidateSubPath = listOfSubPaths.get(i);
                if(path == null) path = candidateSubPath;
                else {
                    // take the shortest path
                    if(path.size() > candidateSubPath.size()) {
                        path = candidateSubPath;
                    }
                }
            }
            return path;
        }
        return null;
    }

    /**
     * Returns "service integration" for service integration projects, "application" for applications,
     *  "library" for libraries, or "project" for all other projects
     * 
     * @param project
     */
    public String getProjectTypeString(IProject project) {
        String projectType = "project"; //$NON-NLS-1$
        // Checks run in this order, so a project that is both a service and an application is
        // reported as "service integration".
        if(WorkspaceHelper.isServiceProject(project)) { 
            projectType = "service integration"; //$NON-NLS-1$
        } else if(WorkspaceHelper.isApplicationProject(project)) { 
            projectType = "application"; //$NON-NLS-1$
        } else if(WorkspaceHelper.isLibraryProject(project)) { 
            projectType = "library"; //$NON-NLS-1$
        } 
        return projectType;
    }

    private final String MK_INPUT = "com.ibm.etools.mft.flow.inputtablemarker"; //$NON-NLS-1$

    /**
     * Returns true if <code>msgFlow</code> resource has at least one input marker, false otherwise.
     * @param msgFlow
     */
    private boolean doesMessageFlowHaveOneOrMoreInputs(IResource msgFlow) {
        if(msgFlow == null || !msgFlow.isAccessible()) return false;
        IMarker[] foundInputs;
        try {
            // Subtypes of the input marker are not counted; markers on children of the resource
            // are.
            foundInputs = msgFlow.findMarkers(MK_INPUT, false, IResource.DEPTH_INFINITE);
            if(foundInputs != null && foundInputs.length > 0) return true;
            else return false;
        } catch (CoreException e) {
            //ignore
        }
        return false;
    }

    /**
     * Returns the message flow files in the project that have one or more inputs.
     * @param selectedProject
     */
    public List<Object> getMessageFlowsInProjectThatContainOneOrMoreInputs(IProject selectedProject) {
        List<Object> listMsgFlowsToDeploy = new ArrayList<Object>();
        if(selectedProject != null) {
            Set<String> setSearchForObjects = new HashSet<String>();
            setSearchForObjects.add("msgflow"); //$NON-NLS-1$
            // Referenced projects are not searched, so only flows inside this project are
            // returned.
            List<Object> foundObjects = getObjectsInProject(selectedProject, setSearchForObjects, false).get("msgflow"); //$NON-NLS-1$
            
            if(foundObjects != null) {
                for (Object object : foundObjects) {
                    // if the message flow has one or more inputs, add it to a list of selected message flows otherwise discard
                    if(object instanceof IFile && doesMessageFlowHaveOneOrMoreInputs((IResource)object)) {
                        listMsgFlowsToDeploy.add(object);
                    }
                }
            }
        }
        return listMsgFlowsToDeploy;
    }    

}
