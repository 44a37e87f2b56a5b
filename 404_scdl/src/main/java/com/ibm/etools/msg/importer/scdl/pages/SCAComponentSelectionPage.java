/*
 * Shows the SCA import and export components found in the archives chosen on the first page, and
 * turns each checked component into its own set of import options. resetTreeViewer roots a
 * ComponentsInZipContentProvider at the workspace root and rebuilds it only when the chosen
 * archives change; it needs the viewer that createControl creates. Each check change runs the
 * listener, which enforces single or multiple selection, rolls the check state up to the parent
 * archive and then calls validatePage. validatePage copies the base options for each checked
 * component, loads and validates its SCDL, and fills the map that getOptionsForSelectedComponents
 * returns.
 */
package com.ibm.etools.msg.importer.scdl.pages;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.scdl.SCDLPluginMessages;
import com.ibm.etools.msg.importer.scdl.operation.ValidateSCDLForImport;
import com.ibm.etools.msg.msgmodel.utilities.scdlhelpers.SCDLHelper;
import com.ibm.etools.msg.msgmodel.utilities.scdlhelpers.SCDLModelHelper;
import com.ibm.etools.msg.msgmodel.utilities.scdlhelpers.SCDLResolutionHelper;

import java.io.IOException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class SCAComponentSelectionPage extends BaseWizardPage {
    
    /**
     * Keyed by the component path after validatePage's archive:file: rewrite; cleared and refilled
     * by every validatePage call that finds checked elements.
     */
    protected Hashtable <IPath, SCDLImportOptions> fOptionsForSelectedComponents = new Hashtable <IPath, SCDLImportOptions> ();
    protected SCDLImportOptions fBaseImportOptions; // The SCDL options from the first page
    protected CheckboxTreeViewer fTreeViewer;
    protected ComponentsInZipContentProvider fContentProvider;
    /**
     * Compared with the newly chosen archives so resetTreeViewer can skip rebuilding the tree when
     * nothing changed.
     */
    protected HashSet <IPath> fFilesInLastVisit = new HashSet<IPath>(); // Zip archives in the last visit
    /** Set to true when this page allows only one SCA component to be selected */
    protected boolean fCanOnlySelectOneComponent = true; 

    /**
     * baseOptions is kept by reference, so later changes on the first page are seen when
     * resetTreeViewer and copyBaseOptionsTo read it.
     */
    public SCAComponentSelectionPage(String pageName, IStructuredSelection selectedResources, SCDLImportOptions baseOptions) {
        super(pageName, selectedResources);
        fBaseImportOptions = baseOptions;
    }

    /**
     * No element is checked yet, so validatePage returns false and the page starts incomplete.
     */
    public void createControl(Composite parent) {
        
        Composite mainComposite = getWidgetFactory().createComposite(parent, 1);
        getWidgetFactory().createLabel(mainComposite, SCDLPluginMessages.GenMsgDefinition_WizardPage_SelectSCA_text);
        createComponentTreeViewer(mainComposite);
        setControl(mainComposite);
        setPageComplete(validatePage());
   }
    
    /** Rebuilds the tree input when the set of selected archives has changed. */
    public void resetTreeViewer() {
        
        // Collect the archives to show
        HashSet <IPath> newScdlResources = new HashSet<IPath>();
        // A single selected file takes precedence; the list of selected files is used only when no
        // single file is set.
        if (fBaseImportOptions.getSelectedFileFullPath() != null) {
            newScdlResources.add(fBaseImportOptions.getSelectedFileFullPath());
        } else if (fBaseImportOptions.getListOfSelectedFiles() != null) {
        	newScdlResources.addAll(fBaseImportOptions.getListOfSelectedFiles());
        }
        boolean resetInput = false;
        for (IPath path: newScdlResources) {
            if (fFilesInLastVisit.contains(path) == false) {
                resetInput = true;
                break;
            }
        }
        // The tree is rebuilt when a new archive was not in the last set or the sizes differ. For
        // example, last {a.zip, b.zip} and now {a.zip} passes the containment loop but differs in
        // size, so the tree is rebuilt.
        if ((resetInput || (fFilesInLastVisit.size() != newScdlResources.size())) == false) {
            return;
        }
        // A new provider starts with an empty component-to-archive map for the new archives.
        fContentProvider = new ComponentsInZipContentProvider(newScdlResources);
        fTreeViewer.setContentProvider(fContentProvider);
        // The workspace root is the input because the provider's getChildren returns the chosen
        // archives for it.
        fTreeViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
        fTreeViewer.refresh();
        // Every earlier check is dropped whenever the archive set changes.
        fTreeViewer.setCheckedElements(new Object [0]);
        fTreeViewer.expandAll();
        fFilesInLastVisit = newScdlResources;
    }
    
    /**
     * resetTreeViewer reads fTreeViewer, so it is called only after the viewer and label provider
     * exist.
     */
    protected void createComponentTreeViewer(Composite mainComposite) {
        // COMPONENT SELECTION
        fTreeViewer = new CheckboxTreeViewer(mainComposite, SWT.BORDER);
        
        // Set label provider
        fTreeViewer.setLabelProvider(new ComponentsInZipLabelProvider());

        GridData g4 = new GridData(GridData.FILL_BOTH);
        fTreeViewer.getTree().setLayoutData(g4);

        // Reset
        resetTreeViewer();

        // Checks and unchecked need to propagate up and down the tree
        fTreeViewer.addCheckStateListener(new ICheckStateListener() {
            public void checkStateChanged(CheckStateChangedEvent event) {
                
                if (event.getChecked()) {
                    
                    // In multi-select mode, checking an archive also checks all of its components.
                    if (fCanOnlySelectOneComponent == false) {
                        
                        fTreeViewer.setGrayed(event.getElement(), false);
                        fTreeViewer.setSubtreeChecked(event.getElement(), true);
                    
                    }  else  {
                        
                        // In single-select mode only .export and .import entries can be checked,
                        // and checking one unchecks everything else. Checking an archive or any
                        // other entry is undone, and the method returns without rolling up state
                        // or revalidating.
                        IPath path =  (IPath)event.getElement();
                        if (path.getFileExtension().equals("export") ||
                        		path.getFileExtension().equals("import")) {
                    	    fTreeViewer.setCheckedElements(new Object [] {event.getElement()});
                        } else {
                            fTreeViewer.setChecked(event.getElement(), false);
                            return;
                        }                    
                    } 
                    
                } else {
                    fTreeViewer.setSubtreeChecked(event.getElement(), false);
                }
                
                // Compute the state of parent
                Object parent = fContentProvider.getParent(event.getElement());
                // getParent returns an archive as its own parent, so this test skips the roll-up
                // when an archive itself was toggled.
                if (parent != null && parent != event.getElement()) {
                    int childrenChecked = 0;
                    // getChildren reopens the archive and rescans its components on every check
                    // event.
                    Object [] children = fContentProvider.getChildren(parent);
                    for (int i = 0; i < children.length; i++) {
                        if (fTreeViewer.getChecked(children[i])) {
                            ++childrenChecked;
                        }
                    }
                    // All children checked makes the parent checked, none makes it unchecked, and
                    // anything else makes it gray-checked; for example, 1 of 3 checked leaves the
                    // archive gray-checked.
                    if (childrenChecked == children.length) {
                        fTreeViewer.setChecked(parent, true);
                    } else {
                        if (childrenChecked == 0) {
                            fTreeViewer.setChecked(parent, false);
                        } else {
                            fTreeViewer.setGrayChecked(parent, true);
                        }
                    }
                }
                setPageComplete(validatePage());
            }                   
        });
    }
   
    /**
     * Returns false when nothing is checked, when an entry's SCDL cannot be read, or when a
     * component fails validation. Otherwise each checked .export or .import entry whose SCDL was
     * found has validated options in fOptionsForSelectedComponents.
     */
    public boolean validatePage() {
        
        Object [] checkedComponents = fTreeViewer.getCheckedElements();
        setErrorMessage(null);
        setMessage(null);
        if (checkedComponents.length == 0) {
            // With nothing checked, the map is not cleared; instead the stored options lose their
            // component.
            for (SCDLImportOptions ops: fOptionsForSelectedComponents.values()) {
                ops.setSCDLComponent(null);
            }
            return false;
        }
        fOptionsForSelectedComponents.clear();
        for (int i = 0;  i < checkedComponents.length; i++) {
            // Archives and other checked entries are passed over; only .export and .import paths
            // become options.
            if (checkedComponents[i] instanceof IPath) {
                IPath componentVom = (IPath)checkedComponents[i];
                if (
                		componentVom.getFileExtension().equals("export") ||
                		componentVom.getFileExtension().equals("import")
                		) {
                	
                	// A path with no device whose first segment is archive:file: is rebuilt with
                	// archive: as its device and the remaining segments made absolute.
                	if (componentVom.getDevice() == null && componentVom.segment(0).equals("archive:file:")) {
                		
                		componentVom = componentVom.removeFirstSegments(1).makeAbsolute().setDevice("archive:");
                	}
                    // add this entry to the options
                    SCDLImportOptions icomponentOps = new SCDLImportOptions ();
                    // Each component gets its own copy of the first page's options, so the
                    // settings made below stay per component.
                    copyBaseOptionsTo(icomponentOps);
                    
                    // When neither a source file nor an external path is set,
                    // derive it from the archive that contains the component.
                    if (icomponentOps.getSourceFile() == null && icomponentOps.getExternalResourcePath() == null) {
                        // The containing archive becomes either the external path or a workspace
                        // file. The workspace file is found by stripping the leading segments
                        // shared with the workspace location; for example, workspace /ws and
                        // archive /ws/P/a.zip give P/a.zip.
                        if (icomponentOps.isToUseExternalResource()) {
                        	icomponentOps.setExternalResourcePath(SCDLHelper.getParentZip(componentVom));
                        } else {
                        	    IPath workspaceLoc = ResourcesPlugin.getWorkspace().getRoot().getLocation();
                                IPath pathRelativeToWorkspace = SCDLHelper.getParentZip(componentVom);
                                IPath resourcePath = pathRelativeToWorkspace.removeFirstSegments(pathRelativeToWorkspace.matchingFirstSegments(workspaceLoc));
                                icomponentOps.setSourceFile(ResourcesPlugin.getWorkspace().getRoot().getFile(resourcePath));
                        }
                    }
                    icomponentOps.setSCDLComponent(componentVom);
                    IPath zipArchivePath = SCDLHelper.getParentZip(componentVom);
                    icomponentOps.setSelectedFileFullPath(zipArchivePath);
                    
                    // Validate the SCDL
                    ValidateSCDLForImport validator = new ValidateSCDLForImport(icomponentOps, this);
                    
                    // query and set direction restriction on the validator
                    if (icomponentOps.getDirectionRestriction() != 0) {
                    	validator.setDirectionRestriction(icomponentOps.getDirectionRestriction());
                    }
                    
                    boolean valid = true;
                    
                    // The paths differ when the component is an entry inside the archive; equal
                    // paths mean the selected file itself is the SCDL on the file system.
                    if (zipArchivePath.toString().equals(componentVom.toString()) == false) {
                        ZipFile zipArchive = null;
                        try {
                            zipArchive = new ZipFile(icomponentOps.getSelectedFileFullPath().toFile());
                        }
                        catch (IOException e) {
                            // Ignore exception.
                        }
                        // It is a file within an archive
                        String componentPathString = componentVom.toString();
                        // The entry name is the text after the first !/, so
                        // .../a.zip!/dir/X.export gives dir/X.export.
                        componentPathString = componentPathString.substring(componentPathString.indexOf("!/") + "!/".length());
                        ZipEntry scaZipEntry = zipArchive.getEntry(componentPathString);
                        // A missing entry skips this component without storing options or failing
                        // the page.
                        if (scaZipEntry == null) {
                            // Entry not found in the archive
                            continue;
                        }
                        Resource compositeResource = SCDLModelHelper.loadSCDLFromZip(icomponentOps.getSelectedFileFullPath(), scaZipEntry);
                        if (compositeResource != null) {
                        	// The archive locator exists only while validateSCDL runs and is
                        	// released straight after.
                        	SCDLResolutionHelper.setupArchiveLocatorFor(zipArchivePath);
                            valid = validator.validateSCDL(compositeResource);
                            SCDLResolutionHelper.disposeArchiveLocatorFor(zipArchivePath);
                        }
                        if (zipArchive != null) {
                            try {
                                zipArchive.close();
                            } catch (IOException e1) {
                            }
                        }
                        // An unreadable SCDL fails the whole page, with an error naming the zip
                        // entry.
                        if (compositeResource == null) {
                            setErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_ErrorReadingSCDL, new Object[] {scaZipEntry.getName()}));
                            return false;
                        }
                    } else {
                        // It is a file system resource
                        Resource compositeResource = null;
                        compositeResource  = SCDLModelHelper.loadFileSystemSCDL(icomponentOps.getSelectedFileFullPath());
                        // A file-system SCDL that fails to load counts as invalid without calling
                        // the validator.
                        valid = compositeResource != null && validator.validateSCDL(compositeResource);
                    }
                    if (valid ==  false) {
                        return false;
                    }                    
                    fOptionsForSelectedComponents.put(componentVom, icomponentOps);
                }
            }
        }
        return true;
    }
    
    /**
     * Returns null, not an empty array, when no component has been validated.
     */
    public SCDLImportOptions[] getOptionsForSelectedComponents() {
        
        if (fOptionsForSelectedComponents == null ||
            fOptionsForSelectedComponents.values() == null ||
            fOptionsForSelectedComponents.values().size() == 0) {
            return null;
        }
        return (SCDLImportOptions[])fOptionsForSelectedComponents.values().toArray(new SCDLImportOptions[0]);
    }
   
    /**
     * Message broker projects copy the project and folder; all others copy the message set and the
     * default wire format flag. The source file and external path copied here are what
     * validatePage checks before deriving them from the archive.
     */
    protected void copyBaseOptionsTo(SCDLImportOptions designatedCopy) {
        
        if (fBaseImportOptions.isMessageBrokerProject()) {
            designatedCopy.setSelectedProject(fBaseImportOptions.getSelectedProject());
            designatedCopy.setSelectedFolder(fBaseImportOptions.getSelectedFolder());
        } else {
            designatedCopy.setSelectedMessageSet(fBaseImportOptions.getSelectedMessageSet());
            designatedCopy.setToCreateDefaultWireFormat(fBaseImportOptions.isToCreateDefaultWireFormat());
        }
        designatedCopy.setToUseExternalResource(fBaseImportOptions.isToUseExternalResource());
        designatedCopy.setExternalResourcePath(fBaseImportOptions.getExternalResourcePath());
        designatedCopy.setToImportResource(fBaseImportOptions.isToImportResource());
        designatedCopy.setPopulateOption(fBaseImportOptions.getPopulateOption());
        designatedCopy.setImportAllDefinitions(fBaseImportOptions.isImportAllDefinitions());
        designatedCopy.setWillImportWSDL(fBaseImportOptions.isWillImportWSDL());
        designatedCopy.setCreateMessagesForAllDefinitions(fBaseImportOptions.isCreateMessagesForAllDefinitions());
        designatedCopy.setHasErrors(fBaseImportOptions.hasErrors());
        designatedCopy.setExecutingTestCase(fBaseImportOptions.isExecutingTestCase());
        designatedCopy.setSourceFile(fBaseImportOptions.getSourceFile());
        designatedCopy.setDirectionRestriction(fBaseImportOptions.getDirectionRestriction());
    }

	public boolean isCanOnlySelectOneComponent() {
		return fCanOnlySelectOneComponent;
	}

	/**
	 * The check listener reads this flag on every check event, so it takes effect from the next
	 * click.
	 */
	public void setCanOnlySelectOneComponent(boolean fCanOnlySelectOneComponent) {
		this.fCanOnlySelectOneComponent = fCanOnlySelectOneComponent;
	}
}
