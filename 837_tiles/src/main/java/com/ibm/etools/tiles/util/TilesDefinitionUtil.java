/*
 * Picks a Tiles-version-specific definitions helper for a web component and forwards every
 * ITilesDefinitionsUtil call to it, so callers never deal with version differences. The version
 * comes either from the installed "web.struts.tiles" facet or, when a target file is given, from
 * that file's taglib directives, then from which tiles-core jar sits in WEB-INF/lib, then from the
 * facet. Static helpers map between workspace files and paths relative to a component's web root.
 * The delegate is chosen once in a constructor and then shared by all forwarding methods.
 */
package com.ibm.etools.tiles.util;

import com.ibm.etools.references.web.javaee.taglib.HTMLTaglibDirectiveUtil;
import com.ibm.etools.references.web.javaee.taglib.TaglibDirective;
import com.ibm.etools.tiles.Logger;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class TilesDefinitionUtil implements ITilesConstants, ITilesDefinitionsUtil {

	/**
	 * Delegate that receives every interface call; only the version strings "1.1", "2.0" and "2.1"
	 * select one.
	 */
	ITilesDefinitionsUtil utility = null;
	
    public TilesDefinitionUtil(IVirtualComponent component) {

	// getVersion yields "2.0" when the facet is not installed and null only when the facet lookup
	// throws; both cases end up with the Tiles 2.0 helper.
	String tilesVersion = getVersion(component);
	if(tilesVersion == null){
		utility = new Tiles20DefinitionUtil(component);
	} else {
	// The checks are separate ifs, but the values are distinct, so at most one assigns; for
	// example "2.1" builds a Tiles21DefinitionUtil.
	if(tilesVersion.equals("1.1")) {
		utility = new Tiles11DefinitionUtil(component);
	}
	if(tilesVersion.equals("2.0")) {
		utility = new Tiles20DefinitionUtil(component);
	}
	if(tilesVersion.equals("2.1")) {
		utility = new Tiles21DefinitionUtil(component);
	}
	}
    }

    public TilesDefinitionUtil(IVirtualComponent component, IFile targetFile) {
	// The version is deduced from the target file's taglib directives first, and the target file
	// is passed on so the delegate works from it.
	String tilesVersion = getVersion(component, targetFile);
		if(tilesVersion.equals("1.1")) {
			utility = new Tiles11DefinitionUtil(component, targetFile);
		}
		if(tilesVersion.equals("2.0")) {
			utility = new Tiles20DefinitionUtil(component, targetFile);
		}
		if(tilesVersion.equals("2.1")) {
			utility = new Tiles21DefinitionUtil(component, targetFile);
		}
    }

    
    /**
     * From a file in a web component and an absolute or relative path,
     * create a workspace file (in any component).
     * 
     * @param baseFile
     * @param relativePath
     */
    public static IFile getWebFile(IFile baseFile, IPath relativePath) {
        // Both arguments are required; if either is null the result is null.
        if (baseFile != null && relativePath != null) {
            // The base file's filesystem location is used as both base arguments when resolving
            // the path, and the absolute result is mapped back to a workspace file, which may
            // belong to a different component.
            String absPath = LinkUtilBase.getAbsURL(baseFile.getLocation(),
                    baseFile.getLocation(), relativePath.toString(), false);
            return WebComponent.getFileForLocation(new Path(absPath));
        }
        return null;
    }

    /**
     * From a component and a path relative to its web root,
     * return the underlying workspace file.
     * 
     * @param component
     * @param path
     */
    public static IFile getWebFile(IVirtualComponent component, IPath path) {
        if (component != null && path != null) {
            WebComponent webComponent = new WebComponent(component);
            // The wrapper may not resolve to a usable component, and then no file can be looked
            // up.
            if (webComponent.getComponent() == null) {
                return null;
            }
            // The path is taken relative to the component's root folder and mapped to the
            // workspace file underneath it.
            return webComponent.getComponent().getRootFolder().getFile(path).getUnderlyingFile();
        }
        return null;
    }

    
    /**
     * From a file in a web component, return the path of that file 
     * relative to the web root - if it is in the web root.  Otherwise,
     * null is returned.
     * 
     * @param file
     */
    public static IPath getWebFilePath(IVirtualComponent component, IFile file) {
        if (component != null && file != null) {
            // A path is only returned when the file belongs to this same component; files in any
            // other component give null.
            if (component.equals(WebComponent.getComponent(file))) {
                return WebComponent.getVirtualResource(file).getRuntimePath();
            }

        }
        return null;
    }
    
    
    public static String getVersion(IVirtualComponent component) {
        // Default used when the facet is not installed, because getInstalledVersion then returns
        // null.
        String version = "2.0";
        try {
            IFacetedProject facetedProject = ProjectFacetsManager.create(component.getProject());
            IProjectFacet facet = ProjectFacetsManager.getProjectFacet("web.struts.tiles");
            IProjectFacetVersion facetVersion = facetedProject.getInstalledVersion(facet);
    		if (facetVersion != null) {
    			version = facetVersion.getVersionString();
            }
    		return version;
        } catch (CoreException ce) {
            Logger.logException(ce); 
            return null;
        } catch (Exception e) { 
            Logger.logException(e);
            return null;
        }
    }

    /**
     * Deduces the Tiles version from the taglib directives of the target file.
     * A Tiles 1.1 taglib URI gives 1.1; the Tiles 2 taglib URI gives 2.0 or 2.1
     * if the matching tiles-core jar is present. Otherwise the version of the
     * installed facet is returned.
     * @param component
     * @param targetFile
     */
    public static String getVersion(IVirtualComponent component, IFile targetFile) {
        
        // The model is opened read-only and released in the finally block, so the read reference
        // is dropped even if directive parsing throws.
        IDOMModel model = null;
        List<TaglibDirective> taglibDirectivesEx = null;
        try {
            ModelManagerUtil mmu = new ModelManagerUtil(null, null);
            model = (IDOMModel)mmu.getModelForRead(targetFile);
            taglibDirectivesEx = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model);
        } finally {
            if (model != null) {
                model.releaseFromRead();
            }
        }
        
        String uri = null;
        String [] uriCandidates = new String[] { "/WEB-INF/struts-tiles.tld",
                "http://jakarta.apache.org/struts/tags-tiles", "http://struts.apache.org/tags-tiles",
                "http://jakarta.apache.org/struts/tags-tiles-1.1" };
        String uri20Candidate = "http://tiles.apache.org/tags-tiles";
        for(int j = 0; j < uriCandidates.length ; j++) {
    	    for(TaglibDirective taglibDirective: taglibDirectivesEx) {
    		    uri = taglibDirective.getURI();
    		    if(uriCandidates[j].equals(uri)) {
    		    	return "1.1";
    		    }
    	    }
        }
        
        // Check to see if it's really a 2.x definitions file.  Only need to
        // check the 2.0 taglib URI (which is used for 2.1)
        
        for (TaglibDirective taglibDirective: taglibDirectivesEx) {
            uri = taglibDirective.getURI();
            // The Tiles 2 URI is shared by 2.0 and 2.1, so the presence of a versioned tiles-core
            // jar under the web root's WEB-INF/lib decides between them.
            if (uri20Candidate.equals(uri)) {
                IContainer folder = component.getRootFolder().getUnderlyingFolder();
                
                IFile file = folder.getFile(new Path("/WEB-INF/lib/tiles-core-2.0.7.jar"));// XXX hard code
                IFile file2 = folder.getFile(new Path("/WEB-INF/lib/tiles-core-2.1.1.jar"));// XXX hard code
                // The 2.0.7 jar is tested first, so if both jars exist the result is "2.0"; if
                // neither exists the loop goes on and may fall through to the facet.
                if (file.exists()) {
                    // It is 2.0
                    return "2.0";
                } 
                if (file2.exists()) { 
                    // It is 2.1
                    return "2.1";
                }
            }
        }
        
        
        // No decisive directive or jar was found, so the facet version is used, which may be "2.0"
        // by default or null on error.
        return getVersion(component);


  
    }


	/**
	 * This and each method below forward their arguments and result unchanged to the delegate
	 * chosen in the constructor.
	 */
	public String[] collectGetAreaNames(String definitionName, boolean withInsert, boolean withGet, boolean withGetAsString) {
		return utility.collectGetAreaNames(definitionName, withInsert, withGet, withGetAsString);
	}

	public Map collectGetAreaMap(String definitionName, boolean withInsert, boolean withGet, boolean withGetAsString) {
		return utility.collectGetAreaMap(definitionName, withInsert, withGet, withGetAsString);
	}

	public String[] collectGetAreaNames(String definitionName) {
		return utility.collectGetAreaNames(definitionName);
	}

	/**
	 * The wrapper holds nothing of its own to release, so disposal is entirely the delegate's.
	 */
	public void dispose() {
		utility.dispose();
	}

	public Object[] getArtifactEdit() {
		return utility.getArtifactEdit();
	}

	public String[] getDefinitions() {
		return utility.getDefinitions();
	}

	public String[] getValidDefinitions() {
		return utility.getValidDefinitions();
	}

	public Object lookupDefinition(String value) {
		return utility.lookupDefinition(value);
	}

	public Map lookupPutAreaMap(String definitionName) {
		return utility.lookupPutAreaMap(definitionName);
	}

	public Map lookupPutAreaMapWithType(String definitionName) {
		return utility.lookupPutAreaMapWithType(definitionName);
	}

	public Map lookupPutAreaMapWithType(String definitionName, boolean withPutList) {
		return utility.lookupPutAreaMapWithType(definitionName, withPutList);
	}

	public IPath lookupTemplateJspFor(String definitionName) {
		return utility.lookupTemplateJspFor(definitionName);
	}

	public boolean register(String definitionName, IPath template, Map putAreaMap) {
		return utility.register(definitionName, template, putAreaMap);
	}

	public boolean register(String definitionName, String superDefinitionName, IPath template, Map putAreaMapWithType) {
		return utility.register(definitionName, superDefinitionName, template, putAreaMapWithType);
	}

    
    
}
