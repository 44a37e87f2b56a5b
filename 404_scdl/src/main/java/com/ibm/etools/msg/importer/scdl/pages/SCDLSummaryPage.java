package com.ibm.etools.msg.importer.scdl.pages;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.scdl.SCDLPlugin;
import com.ibm.etools.msg.importer.scdl.SCDLPluginMessages;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFileList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Binding;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Wizard Page that summarises the artifacts the SCDL import will create.
 */
@SuppressWarnings("nls")
public class SCDLSummaryPage extends BaseWizardPage {
	
	protected ScrolledComposite fScrollingComposite;
	protected SCAComponentSelectionPage fSCASelectPage;
	protected Composite fComposite;
	protected Composite fBrokerSCAComposite;
    protected Composite fWSDLComposite;
    protected Composite fBindingsComposite;
    protected Composite fMXSDComposite;
    protected Composite fNotImportedBindingsComposite;
    
	protected SCDLImportOptions fImportOptions;

	/**
	 * @param pageName 
	 * @param structSel 
	 * @param importOptions 
	 * @param scaPage 
	 */
	public SCDLSummaryPage(String pageName, IStructuredSelection structSel, 
			               SCDLImportOptions importOptions, SCAComponentSelectionPage scaPage) {
		super(pageName, structSel);
		fImportOptions = importOptions;
		this.fSCASelectPage = scaPage;
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// The content composite is placed inside a scrolled composite, so a long summary can
		// scroll; the minimum size is set at the end of updateContents.
		fScrollingComposite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		fComposite = getWidgetFactory().createComposite(fScrollingComposite);
		fScrollingComposite.setContent(fComposite);
		fScrollingComposite.setExpandHorizontal(true);
		fScrollingComposite.setExpandVertical(true);
		fComposite.setLayout(new GridLayout());
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		fComposite.setLayoutData(gridData);
		
		this.fBrokerSCAComposite = getWidgetFactory().createComposite(fComposite);
		GridLayout layout = new GridLayout();
		// Three columns give one row of icon, name and spacer for each artifact, so a spacer is
		// added only between artifacts.
		layout.numColumns = 3;	// first column has icon, second has file name, third is blank
		fBrokerSCAComposite.setLayout(layout);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		fBrokerSCAComposite.setLayoutData(gridData);
		
        this.fWSDLComposite = getWidgetFactory().createComposite(fComposite);
		layout = new GridLayout();
		// Two columns: the first column of each row holds a title or a file name, and a spacer
		// label fills the next cell, so each name starts a new row.
		layout.numColumns = 2;
		fWSDLComposite.setLayout(layout);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.verticalAlignment = SWT.TOP;  // Don't inherit from parent but DO take up horizontal space
		fWSDLComposite.setLayoutData(gridData);

        this.fBindingsComposite = getWidgetFactory().createComposite(fComposite);
		layout = new GridLayout();
		layout.numColumns = 2;
		fBindingsComposite.setLayout(layout);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.verticalAlignment = SWT.TOP;  // Don't inherit from parent but DO take up horizontal space
		fBindingsComposite.setLayoutData(gridData);

		this.fMXSDComposite = getWidgetFactory().createComposite(fComposite);
		layout = new GridLayout();
		layout.numColumns = 2;
		fMXSDComposite.setLayout(layout);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.verticalAlignment = SWT.TOP;  // Don't inherit from parent but DO take up horizontal space
		fMXSDComposite.setLayoutData(gridData);

        this.fNotImportedBindingsComposite = getWidgetFactory().createComposite(fComposite);
		layout = new GridLayout();
		layout.numColumns = 2;
		fNotImportedBindingsComposite.setLayout(layout);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.verticalAlignment = SWT.TOP;  // Don't inherit from parent but DO take up horizontal space
		fNotImportedBindingsComposite.setLayoutData(gridData);

		setControl(fScrollingComposite);
		setPageComplete(true);
	}

	public SCDLImportOptions[] getSCDLImportOptions() {
		// Use the options of the components selected on the SCAComponentSelection page;
		// if there are none, fall back to the single fImportOptions.
		SCDLImportOptions[] options = this.fSCASelectPage.getOptionsForSelectedComponents();
		// Falls back to the single options object when the selection page returns null; an empty
		// array is passed on and fails the check in updateContents.
		if (options == null && fImportOptions != null) {
			options = new SCDLImportOptions[] {fImportOptions};
		}
		return options;
	}
	
	/**
	 * Rebuild the summary of the broker SCA artifacts, WSDL files, bindings and
	 * message set files for each options in the set of options provided.
	 */
	public void updateContents() {
		SCDLImportOptions[] options = getSCDLImportOptions(); 
		// Only the first options entry is checked for an artifact name; the later entries may
		// still have null names, and those are skipped below.
		if (options == null || options[0].getSCAArtifactName() == null) {
			return;	// If the baseline SCA name isn't set yet we can't draw anything so forget it.
		}
		// Dispose off everything first
		Control[] controls = this.fBrokerSCAComposite.getChildren();
		for ( int i = 0; i< controls.length; i++) {
			controls[i].dispose();
		}
		// Header label
		Label label = new Label(this.fBrokerSCAComposite, SWT.NULL);
		label.setText(SCDLPluginMessages.GenMsgDefinition_WizardPage_Summary_BrokerSCAToCreate);
		// Draw one row for each artifact
		List artifactNames = new ArrayList();
		for (int i = 0; i < options.length; i++) {
			// The renamed artifact name, when set, is shown in place of the original name.
			artifactNames.add(options[i].getRenamedSCAArtifact() != null ? options[i].getRenamedSCAArtifact() : options[i].getSCAArtifactName());
		}
		Collections.sort(artifactNames);
		for (Iterator iter = artifactNames.iterator(); iter.hasNext();) {

			String artifactName = (String) iter.next();
			if (artifactName == null) {
				continue;
			}
			// Add image label
			label = new Label(this.fBrokerSCAComposite, SWT.NULL);
			// Names ending in "outsca" get the export icon; every other name gets the import icon.
			if (artifactName.endsWith("outsca")) {
				label.setImage(SCDLPlugin.getDefault().getImage("icons/full/obj16/scaexport_obj.gif"));
			}
			else { 
				label.setImage(SCDLPlugin.getDefault().getImage("icons/full/obj16/scaimport_obj.gif"));
			}
			// Add text label.
			label = new Label(this.fBrokerSCAComposite, SWT.NULL);
			label.setText(artifactName);
			// Add an empty column if there is another artifact in the iterator
			if (iter.hasNext()) {
				label = new Label(this.fBrokerSCAComposite, SWT.NULL);
			}
		}
		fBrokerSCAComposite.layout();
		
        // ///////////////////////////////////////////////////////////////////
        // Update the WSDL section on the summary page
        // ///////////////////////////////////////////////////////////////////
        Control[] remove = fWSDLComposite.getChildren();
        for (int j = 0; j < remove.length; j++) {
            remove[j].dispose();
        }

		// For a message broker project, the WSDL, binding, MXSD and not-imported sections are all
		// left unchanged after being cleared.
		if (!this.fImportOptions.isMessageBrokerProject()) {
	        Label title = new Label(this.fWSDLComposite, SWT.NULL);
	        title.setText(SCDLPluginMessages.GenMsgDefinition_WizardPage_Summary_WSDLToCreate);
	        
	        List fileNames = new ArrayList();
	        
	        // Get a set of all the selected WSDL files and sort it by name
            HashSet wsdlPaths = new HashSet();
	        for (int i=0; i<options.length;i++) {
                if (options[i].getWSDLDefinitionSchema() != null && options[i].isWillImportWSDL()) {
                    IPath fileName = options[i].getWSDLDefinitionSchema().getFilePath().append(options[i].getWSDLDefinitionSchema().getMSDFile().getFullPath().lastSegment());  
                    // The rename map is keyed on the project-relative path of the MSD file with no
                    // device, as in "folder/a.wsdl".
                    String key = options[i].getWSDLDefinitionSchema().getMSDFile().getProjectRelativePath().setDevice(null).toString(); 
                    if (options[i].getRenamedSourceWSDLs() != null && options[i].getRenamedSourceWSDLs().containsKey(key)) {
                        fileName = fileName.removeLastSegments(1).append((String)options[i].getRenamedSourceWSDLs().get(key));
                    }
                    // The first two segments are removed so that duplicates are found on the
                    // remaining path; for example "/proj/folder/a.wsdl" becomes "a.wsdl".
                    IPath singleProjectPath = fileName.removeFirstSegments(2);
                    // Only add each path once
                    if (!wsdlPaths.contains(singleProjectPath)) {
                        fileNames.add(singleProjectPath.toString());
                        wsdlPaths.add(singleProjectPath);
                    }
                }
	        }
	        Collections.sort(fileNames);
	        // Now output these names in the composite.
	        if (fileNames.size() > 0) {
	            for (Iterator iter = fileNames.iterator(); iter.hasNext();) {
	                Label fileName = new Label(this.fWSDLComposite, SWT.NULL);
	                fileName.setText((String)iter.next());
	            	// Add a spacer if there is another WSDL to follow
	            	if (iter.hasNext()) {
	            		fileName = new Label(this.fWSDLComposite, SWT.NULL);
	            	}
	            }
		        // A section that has content moves above the MXSD section, and an empty one drops
		        // below it with its title removed.
		        fWSDLComposite.moveAbove(this.fMXSDComposite);
	        }
	        else {
		        title.dispose();
		        fWSDLComposite.moveBelow(this.fMXSDComposite);
	        }
	        fWSDLComposite.layout();

        // ///////////////////////////////////////////////////////////////////
        // Update the Bindings section on the summary page
        // ///////////////////////////////////////////////////////////////////
        remove = fBindingsComposite.getChildren();
        for (int j = 0; j < remove.length; j++) {
            remove[j].dispose();
        }

        title = new Label(this.fBindingsComposite, SWT.NULL);
        title.setText(SCDLPluginMessages.GenMsgDefinition_WizardPage_Summary_BindingsToCreate);       
        
        // Collect the selected bindings, each with the file that defines it
        HashSet allBindings = new HashSet();
        // Bindings are de-duplicated on their local name across all options, so the first
        // definition found for a name is the one listed.
        Hashtable usedThese = new Hashtable();
        for (int i=0; i<options.length;i++) {
        	// The selected binding list will be empty if WSDL was not imported
            if (options[i].isWillImportWSDL()) {
            	List bindingNames  = options[i].getSelectedBindings();
            	for (Iterator bindings = bindingNames.iterator(); bindings.hasNext(); ) {
            		String binding = (String)bindings.next();
            		Binding bindDef = null;
            		// Finds the available binding with the same local name; bindDef stays null
            		// when none matches, and the entry is then shown without a file suffix.
            		for (Iterator defs = options[i].getAvailableBindings().iterator(); defs.hasNext();) {
            			bindDef=(Binding)defs.next();
            			if (bindDef.getQName().getLocalPart().equals(binding)) {
            				break;
            			}
            			else
            				bindDef = null;
            		}
            		String suffix = binding;
            		if (bindDef != null) {
            			// The entry reads as the binding name and its defining file, for example
            			// "MyBinding (service.wsdl)".
            			suffix += " ("+new Path(((org.eclipse.wst.wsdl.Binding)bindDef).getEnclosingDefinition().getLocation()).lastSegment()+")";
            		}
                	if (!usedThese.containsKey(binding)) {
                		allBindings.add(suffix);
                		usedThese.put(binding, bindDef);
                	}
            	}
            }
        }
        
        List sortedList = new ArrayList();
        for (Iterator it = allBindings.iterator(); it.hasNext(); ) {
        	sortedList.add(it.next());
        }
        Collections.sort(sortedList);
        
        if (sortedList.size() > 0) {
            for (Iterator iter = sortedList.iterator(); iter.hasNext();) {
                Label fileName = new Label(this.fBindingsComposite, SWT.NULL);
                fileName.setText((String)iter.next());
            	// Add a spacer if there is another binding to follow
            	if (iter.hasNext()) {
            		fileName = new Label(this.fBindingsComposite, SWT.NULL);
            	}
            }
	        fBindingsComposite.moveAbove(this.fMXSDComposite);
        }
        else {
	        title.dispose();
	        fBindingsComposite.moveBelow(this.fMXSDComposite);
        }
        fBindingsComposite.layout();

        // ///////////////////////////////////////////////////////////////////
        // Update the MXSD section on the summary page
        // ///////////////////////////////////////////////////////////////////
        remove = fMXSDComposite.getChildren();
        for (int j = 0; j < remove.length; j++) {
            remove[j].dispose();
        }

		if (!this.fImportOptions.isMessageBrokerProject()) {
	        title = new Label(this.fMXSDComposite, SWT.NULL);
	        title.setText(SCDLPluginMessages.GenMsgDefinition_WizardPage_Summary_MXSDToCreate);       
	        
	        List targetSchemaNames = new ArrayList();
	        HashSet targSchemaPaths = new HashSet();
	        for (int i=0; i<options.length;i++) {
		        XGenSchemaFileList targetSchemas = options[i].getSchemaList();
		        if (targetSchemas != null) {
		            for (Iterator iter = targetSchemas.getAll().iterator(); iter.hasNext();) {
		                XGenSchemaFile targSchema = (XGenSchemaFile)iter.next();
		                // List the file if the schema has contents OR the created binding
		                // style is RPC.
		                // .. make sure this is an MXSD and not anything else, e.g. an included XSD.
						String msgSetFileExt =  this.fImportOptions.isMessageBrokerProject() ? "xsd" : "mxsd";
		                // Schemas with no contents are listed only when the created binding style
		                // is "rpc".
		                if (targSchema.getSerializedFileName().endsWith(msgSetFileExt) && 
		                	  ((targSchema.getSchema().getContents() != null && targSchema.getSchema().getContents().size() > 0) ||
							    (options[i].getCreatedBindingStyle() !=null && options[i].getCreatedBindingStyle().equals("rpc")))   ) {
				        IPath fileName = targSchema.getFilePath().append(targSchema.getSerializedFileName());
				        IPath singleProjectPath = fileName.removeFirstSegments(2);
				        // The compare is done only on the project relative path
				        if (!targSchemaPaths.contains(singleProjectPath)) {
				        	targetSchemaNames.add(singleProjectPath.toString());
				        	targSchemaPaths.add(singleProjectPath);
		                }
		                }
		            }
		        }
	        }
	        Collections.sort(targetSchemaNames);
	        for (Iterator iter = targetSchemaNames.iterator(); iter.hasNext();) {
	            Label fileName = new Label(this.fMXSDComposite, SWT.NULL);
	            fileName.setText((String)iter.next());
            	// Add a spacer if there is another MXSD to follow
            	if (iter.hasNext()) {
            		fileName = new Label(this.fMXSDComposite, SWT.NULL);
            	}
	        }
	        fMXSDComposite.layout();
		}
        
        // ///////////////////////////////////////////////////////////////////
        // Update the Bindings NOT IMPORTED section on the summary page
        // ///////////////////////////////////////////////////////////////////
        remove = fNotImportedBindingsComposite.getChildren();
        for (int j = 0; j < remove.length; j++) {
            remove[j].dispose();
        }

        title = new Label(this.fNotImportedBindingsComposite, SWT.NULL);
        title.setText(SCDLPluginMessages.GenMsgDefinition_WizardPage_Summary_BindingsNotCreated);       
        
        // Collect the available bindings that were not selected
        boolean headerNotDrawn = true;			// Stays true if no options have unselected bindings
        HashSet allBindingsNotImported = new HashSet();
        for (int i=0; i<options.length;i++) {
        	// The selected binding list will be empty if WSDL was not imported
            if (options[i].isWillImportWSDL() && options[i].getAvailableBindings().size() != options[i].getSelectedBindings().size()) {
            	headerNotDrawn = false;
            	for (Iterator defs = options[i].getAvailableBindings().iterator(); defs.hasNext();) {
            		org.eclipse.wst.wsdl.Binding bindDef = (org.eclipse.wst.wsdl.Binding)defs.next();
            		String suffix = bindDef.getQName().getLocalPart()+" ("+new Path(bindDef.getEnclosingDefinition().getLocation()).lastSegment()+")";
            		// The check uses the "name (file)" text from the selected-bindings section, so
            		// a binding is listed as not imported only when that exact text was not shown
            		// as selected.
            		if (!allBindings.contains(suffix)) {
            			allBindingsNotImported.add(suffix);
            		}
            	}
            }
        }
        
        // If there is nothin to draw then get rid of the title.
        if (headerNotDrawn) {
            title.dispose();
        }
        else {
        	sortedList = new ArrayList();
	        for (Iterator it = allBindingsNotImported.iterator(); it.hasNext(); ) {
	        	sortedList.add(it.next());
	        }
	        Collections.sort(sortedList);
	        for (Iterator iter = sortedList.iterator(); iter.hasNext();) {
	            Label fileName = new Label(this.fNotImportedBindingsComposite, SWT.NULL);
	            fileName.setText((String)iter.next());
            	// Add a spacer if there is another binding to follow
            	if (iter.hasNext()) {
            		fileName = new Label(this.fNotImportedBindingsComposite, SWT.NULL);
            	}
	        }
        }
        fNotImportedBindingsComposite.layout();
		}

        
		// The outer layout runs after every section so that sections moved above or below are
		// placed again.
		fComposite.layout();
		
		// Update the minimum size so the scrolled composite can scroll to all of the content
		if (this.fScrollingComposite != null) {
			//Get the preferred size of the composite
			Point fittedPoint = fComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
			// The preferred size of all content becomes the scroll minimum; without it the
			// expanded scrolled composite would squeeze the content and never show scroll bars.
			int width = fittedPoint.x;
			int height= fittedPoint.y;
			//Set the the minimum value of the area to show.
			this.fScrollingComposite.setMinSize(width, height);
		}
	}

}
