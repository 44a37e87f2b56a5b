/*
 * Builds the second wizard page, where the user picks map sources and targets in two checkbox tree
 * viewers stacked in a vertical sash. Two radio buttons choose how the map will be used. Each one
 * swaps the root node input of both viewers, reloads them and updates the page description. The
 * wizard reads the results through getMapSources, getMapTargets and getSourceAndTargetProjects,
 * which need createControl to have run first, since the viewers are created there.
 */
package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.dialogs.mappable.viewer.MappableCheckBoxTreeViewer;
import com.ibm.etools.mapping.dialogs.mappable.viewer.MappableRootTreeNode;
import com.ibm.etools.mapping.dialogs.mappable.viewer.MappableSelectionConfigurator;
import com.ibm.etools.mapping.dialogs.mappable.viewer.MappableSelectionContainer;
import com.ibm.etools.mapping.plugin.MappingPluginMessages;

import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class NewMapWizardMappablePage extends WizardPage {
	public static final String copyright =
		"Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Corp. 2002, 2010 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
			+ "Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Both viewers stay null until createControl assigns them.
	 */
	private MappableCheckBoxTreeViewer fSourceViewer;
	private MappableCheckBoxTreeViewer fTargetViewer;
		
	public NewMapWizardMappablePage() {
		super("mappablePage"); //$NON-NLS-1$
		setTitle(MappingPluginMessages.NewMapWizard_MappablePage_description);
	}

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
    	Composite rootComposite = new Composite(parent, SWT.NONE);
    	GridLayout gl = new GridLayout();
		// Zero margins let the page content use the full width of the wizard area.
		gl.marginWidth = 0;
		gl.marginHeight = 0;
    	rootComposite.setLayout(gl);
    	rootComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    	
    	//---------------------------------
    	//usage group
    	Group usageGroup = new Group(rootComposite, SWT.SHADOW_NONE);
    	GridLayout gl2 = new GridLayout();
    	GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
    	usageGroup.setLayout(gl2);
		usageGroup.setLayoutData(gd2);
    	usageGroup.setText(MappingPluginMessages.NewMapWizard_MappablePage_usage);

    	Button usageAssemblyOptionButton = new Button(usageGroup, SWT.RADIO);
    	usageAssemblyOptionButton.setText(MappingPluginMessages.NewMapWizard_MappablePage_usage_assembly);
    	// The assembly option starts selected. The matching description and the viewer root values
    	// passed further down (785 and 225) are set directly, because selecting a button in code
    	// does not fire the listener.
    	usageAssemblyOptionButton.setSelection( true );
    	setDescription(MappingPluginMessages.NewMapWizard_MappablePage_message_assembly);
    	usageAssemblyOptionButton.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e) {
			}
	
			public void widgetSelected(SelectionEvent e) {
				// The listener reads the viewer fields when the event fires. They are assigned
				// later in this method, which works because clicks can only come once the page is
				// built.
				fSourceViewer.setInput(new MappableRootTreeNode(785));
				fTargetViewer.setInput(new MappableRootTreeNode(225));
				// Each viewer reloads its content after its new input is set, so the tree shows
				// the new root.
				fSourceViewer.reloadContent();
				fTargetViewer.reloadContent();
				setDescription(MappingPluginMessages.NewMapWizard_MappablePage_message_assembly);
			}
    	});
    	
    	Button usageSubmapOptionButton = new Button(usageGroup, SWT.RADIO);
    	usageSubmapOptionButton.setText(MappingPluginMessages.NewMapWizard_MappablePage_usage_submap);
    	usageSubmapOptionButton.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// The submap option uses different root node values but follows the same steps as
				// the assembly option.
				fSourceViewer.setInput(new MappableRootTreeNode(798));
				fTargetViewer.setInput(new MappableRootTreeNode(238));
				fSourceViewer.reloadContent();
				fTargetViewer.reloadContent();
				setDescription(MappingPluginMessages.NewMapWizard_MappablePage_message_submap);
			}
    	});    	
    	//---------------------------------
    	SashForm sashform = new SashForm(rootComposite, SWT.VERTICAL);
		// The source viewer is created first, so it sits above the target viewer in the vertical
		// sash.
		fSourceViewer = new MappableSelectionContainer(sashform, MappingPluginMessages.NewMapWizard_MappablePage_Source, 785).getViewer();
		fTargetViewer = new MappableSelectionContainer(sashform, MappingPluginMessages.NewMapWizard_MappablePage_Target, 225).getViewer();
		// Equal weights give each viewer half of the sash height.
		sashform.setWeights(new int[]{1,1});
		sashform.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		//---------------------------------
		//add project configurator
		MappableCheckBoxTreeViewer[] viewers = new MappableCheckBoxTreeViewer[2];
		viewers[0]=fSourceViewer;
		viewers[1]=fTargetViewer;
		// The configurator gets both viewers in source-then-target order.
		new MappableSelectionConfigurator(rootComposite, viewers);
		
    	//---------------------------------
        setControl(rootComposite);
    }
    
    
    public List getMapSources(){
    	// The checked items are read at call time, so the result reflects the current tree state.
    	return fSourceViewer.getSelectedMappables();
    }        
    

    public List getMapTargets(){
    	return fTargetViewer.getSelectedMappables();
    }        
    
    
	public Set<IProject> getSourceAndTargetProjects() {
		Set sourceProjects = fSourceViewer.getMappableProjects();
		// Target projects are added into the set returned by the source viewer, so one set holds
		// the projects from both sides.
		sourceProjects.addAll(fTargetViewer.getMappableProjects());
		return sourceProjects;
	}
}
