/*
 * Holds the settings for importing one SCA import or export component. It adds to the WSDL import
 * options the chosen archive or files, the component path, the referenced and renamed WSDLs,
 * binding data and a direction restriction. The SCA artifact name is derived from the component's
 * file name and type, and its workspace file sits in an SCA folder of the selected project,
 * optionally renamed. Before the inherited resource copy map is built, the component is registered
 * in the WSDL definition's resource set.
 */
package com.ibm.etools.msg.importer.scdl.pages;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.msg.importer.wsdl.pages.WSDLImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.wsdl.Definition;

public class SCDLImportOptions extends WSDLImportOptions {
    
    /**
     * Set by the selection page to the archive containing the component, or to a single chosen
     * file.
     */
    protected IPath fSelectedFilePath = null;
    
    /**
     * Read by the selection page only when no single selected file is set.
     */
    protected List<IPath> fListOfSelectedFiles = null;
    
    /** Set of WSDL definitions referenced by the SCDL being imported */
    protected HashSet <IPath> fReferencedWSDLs = new HashSet <IPath> ();

    /** A collection of original and new WSDL names */
    protected Hashtable <String, String> fRenamedSourceWSDLs  = new Hashtable <String, String> ();
    
    /** True when the WSDL will be imported */
    protected boolean fWillImportWSDL = false;
    
    /**
     * This is set to the namespace from which the interface will be inferred if
     * user want to use the interface scheme for creating operations.
     */
    protected String fInterfaceNamespace = null;
    
    /**
     * May point inside an archive, using a !/ separator. getSCAArtifactName needs it set.
     */
    protected IPath fSCDLComponent = null;
    
    protected String fRenamedSCAArtifact = null;
    
    protected List <IPath> fDataBindingTypeConfigFiles = null;
    
    protected String fCreatedBindingStyle = null;
    
    /**
     * EXPORT_COMPONENT or IMPORT_COMPONENT; the default 0 makes a new object count as an export in
     * getSCAArtifactName.
     */
    protected int fComponentType;
    
    protected boolean fAllowOperationsToForkThreads = true;
    
    /** Component type: import */
    public final static int IMPORT_COMPONENT = 1;
    /** Component type: export */
    public final static int EXPORT_COMPONENT = 0;
    
    /**
     * 0 means no restriction; the selection page passes only non-zero values to the validator.
     */
    protected int fDirectionRestriction = 0;

    public SCDLImportOptions() {
        isMessageBrokerProject = false;
    }

    public SCDLImportOptions(boolean isMessageBroker) {
        isMessageBrokerProject = isMessageBroker;
    }

    public boolean hasErrors() {
        return fHasErrors;
    }

    public IPath getSCAArtifactLocation() {
        // For example, project location /ws/P with export component Order.export gives
        // /ws/P/SCA/Order.outsca.
        return getSelectedProject().getLocation().append("SCA").append(getSCAArtifactName());
    }
    public IFile getSCAArtifactInWorkspace() {
        IPath scaLocationRelativeToProject = (new Path("SCA").append(getSCAArtifactName()));
        return getSelectedProject().getFile(scaLocationRelativeToProject);
    }
    
    public IFile getRenamedSCAArtifactInWorkspace() {
        if (fRenamedSCAArtifact == null) {
            return getSCAArtifactInWorkspace();
        } else {
            // The renamed artifact stays in the same SCA folder, with the new name replacing only
            // the last segment.
            IPath newPath = (getSCAArtifactInWorkspace().getFullPath().removeLastSegments(1)).append(getRenamedSCAArtifact());
            IFile returnedFile = ResourcesPlugin.getWorkspace().getRoot().getFile(newPath);
            return returnedFile;
        }
    }
    
    
    @Override
    public void updateResourceCopyMap() {

        // Without a source file or external path there is nothing to copy, so neither the
        // component nor the inherited map is updated.
        if (getSourceFile() == null && getExternalResourcePath() == null) {
            return;
        }
        // The WSDL definition must already be loaded and attached to a resource, because a new
        // resource for the component URI is created in its resource set.
        if (fSCDLComponent != null) {
            // Register the SCDL component in the resource set
            (((Definition) getWSDLDefinition()).eResource()).getResourceSet().createResource(URI.createURI(fSCDLComponent.toString()));
            }
        super.updateResourceCopyMap();
    }
    
    protected boolean shouldCheckForEmptyContentWhenBuildingResourceCopyMap() {
        return false;
    }
    
    public String getSCAArtifactName() {
        String nameOfSCAProject = getSCDLComponent().removeFileExtension().lastSegment();
        // Component .../Order.export with type EXPORT_COMPONENT gives Order.outsca; any other type
        // gives Order.insca.
        return new StringBuilder(String.valueOf(nameOfSCAProject)).append(".").append(fComponentType == EXPORT_COMPONENT ? "outsca" : "insca").toString();
    }
    
    public IPath getSelectedFileFullPath() {
        return fSelectedFilePath;
    }
    
    public void setSelectedFileFullPath(IPath path) {
        fSelectedFilePath = path;
        
    }
    
    public HashSet <IPath> getReferencedWSDLs() {
        return fReferencedWSDLs;
    }
    
    public String getMXSDCreatedFromWSDLName() {
    	// Returns the serialized name of the first schema whose MSD file has a wsdl extension, or
    	// null when there are no schemas or none match.
    	if (fSchemaList == null) return null;
    	Iterator iter = fSchemaList.getAll().iterator();
    	while (iter.hasNext()) {
    		XGenSchemaFile xsf  = (XGenSchemaFile)iter.next();
    		if (xsf.getMSDFile().getFileExtension().equals("wsdl")) {
    			return ((XGenSchemaFile)xsf).getSerializedFileName();
    		}
    	}
    	return null;
    }
    
    public void addReferencedWSDL(IPath path) {        
        if (fReferencedWSDLs.contains(path) == false) {
            fReferencedWSDLs.add(path);
        }
    }
    
    public void clearReferencedWSDLs() {
        fReferencedWSDLs.clear();        
    }
    
    public boolean isWillImportWSDL() {
        return fWillImportWSDL;
    }
    
    public void setWillImportWSDL(boolean fWillImportWSDL) {
        this.fWillImportWSDL = fWillImportWSDL;
    }
    
    public String getInterfaceNamespace() {
        return fInterfaceNamespace;
    }
    
    public void setInterfaceNamespace(String fInterfaceNamespace) {
        this.fInterfaceNamespace = fInterfaceNamespace;
    }
    
    public IPath getSCDLComponent() {
        return fSCDLComponent;
    }
    
    public void setSCDLComponent(IPath fSCDLComponent) {
        this.fSCDLComponent = fSCDLComponent;
    }

    public int getComponentType() {
        return fComponentType;
    }

    public void setComponentType(int fComponentType) {
        this.fComponentType = fComponentType;
    }

    public String getRenamedSCAArtifact() {
        return fRenamedSCAArtifact;
    }

    public void setRenamedSCAArtifact(String fRenamedSCAArtifact) {
        this.fRenamedSCAArtifact = fRenamedSCAArtifact;
    }

    public List<IPath> getListOfSelectedFiles() {
        return fListOfSelectedFiles;
    }

    public void setListOfSelectedFiles(List<IPath> fListOfSelectedFiles) {
        this.fListOfSelectedFiles = fListOfSelectedFiles;
    }
    public Hashtable<String, String> getRenamedSourceWSDLs() {
        return fRenamedSourceWSDLs;
    }
    public void setRenamedSourceWSDLs(
            Hashtable<String, String> fRenamedSourceWSDLs) {
        this.fRenamedSourceWSDLs = fRenamedSourceWSDLs;
    }

    public int getDirectionRestriction() {
        return fDirectionRestriction;
    }

    public void setDirectionRestriction(int restriction) {
        this.fDirectionRestriction = restriction;
    }

	public List<IPath> getDataBindingTypeConfigFiles() {
		// Created on first use, so callers never get null and can add to the returned list.
		if (fDataBindingTypeConfigFiles == null) fDataBindingTypeConfigFiles = new ArrayList<IPath>();
		return fDataBindingTypeConfigFiles;
	}

	public void addDataBindingTypeConfigFiles(IPath configFile) {
		if (fDataBindingTypeConfigFiles == null) fDataBindingTypeConfigFiles = new ArrayList<IPath>();
		fDataBindingTypeConfigFiles.add(configFile);
	}

	public String getCreatedBindingStyle() {
		return fCreatedBindingStyle;
	}

	public void setCreatedBindingStyle(String createdBindingStyle) {
		this.fCreatedBindingStyle = createdBindingStyle;
	}

	/**
	 * Returns the selected bindings, or an empty list when none are set.
	 */
	@Override
	public List getSelectedBindings() {
		// Callers always get a list, and never null.
		List selectedBindings = super.getSelectedBindings();
		if (selectedBindings == null) {
			return new ArrayList();
		}
		return selectedBindings;
	}

	/**
	 * Only message set projects are accepted as the selected project.
	 */
	@Override
	public void setSelectedProject(IProject selectedProject) {
		// A project that is not a message set project is ignored and the previous selection stays.
		// This holds even when copyBaseOptionsTo copies a project.
		if (!WorkspaceHelper.isMessageSetProject(selectedProject)) {
			return;
		}
		super.setSelectedProject(selectedProject);
	}

	public boolean areOperationsAllowedToForkThreads() {
		return fAllowOperationsToForkThreads;
	}

	public void setWhetherOperationsAreAllowedToForkThreads(
			boolean allowOperationsToForkThreads) {
		this.fAllowOperationsToForkThreads = allowOperationsToForkThreads;
	}
 
}
