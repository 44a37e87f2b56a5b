/*
 * Lets the user choose the target platform, the default style sheet and the default logo of the
 * project configuration held by the WizardManager singleton. The constructor caches that
 * configuration and its visual parts. createControlInternal builds a read-only combo only for each
 * option that is configurable and has candidates, and preselects the current default. When the
 * page is hidden, modifyModel writes the selected names back into the configuration. The page
 * always reports itself complete.
 */
package com.ibm.etools.rad.templates.wizard.ui.pages;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.codegen.GenerationRegistry;
import com.ibm.etools.rad.model.visual.WebVisualPart;
import com.ibm.etools.rad.model.visual.gen.VisualPartGen;
import com.ibm.etools.rad.model.visual.gen.VisualStoreGen;
import com.ibm.etools.rad.model.visual.gen.WebVisualPartGen;
import com.ibm.etools.rad.templates.model.ProjectConfiguration;
import com.ibm.etools.rad.templates.model.gen.GenerationConfigurationGen;
import com.ibm.etools.rad.templates.model.gen.ProjectConfigurationGen;
import com.ibm.etools.rad.templates.util.ConfigurationUtil;
import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.ui.util.WidgetTool;
import com.ibm.etools.rad.templates.wizard.ui.wizards.ProgressInformation;
import com.ibm.etools.rad.templates.wizard.ui.wizards.WizardManager;

import java.util.Enumeration;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public class GenerationDetailsPage extends TWWizardPage {

	private final static String GENERATION_TYPE = ResourceHandler.getString("GENERATION_TYPE"); //$NON-NLS-1$
	private final static String STYLE_SHEET = ResourceHandler.getString("STYLE_SHEET"); //$NON-NLS-1$
	private final static String LOGO = ResourceHandler.getString("LOGO"); //$NON-NLS-1$
	private final static String PROJECT_NAME = ResourceHandler.getString("PROJECT_NAME"); //$NON-NLS-1$
	private final static String SPACE = " "; //$NON-NLS-1$
	
	private Combo _styleSheet, _targetPlatform, _logos;

	/**
	 * Visual parts of the configuration's visual store, or null when there is no store, in which
	 * case no style sheet or logo combos are built.
	 */
	private EList _visualParts = null;
	private ProjectConfiguration _projectConfiguration = null; 
    
    /**
     * Used only as "more than zero" tests. The counting loop stops once both are at least 1, so
     * these are not full totals.
     */
    private int _stylesheetNum; 
    private int _logosNum; 

    /**
	 * @param pageId - id of page
	 * @param title - title of page
	 * @param description - descriprion of page
	 * @param progressInfo - ProgressInformation object
	 */
	public GenerationDetailsPage(String pageId, String title, ImageDescriptor titleImage, String description, ProgressInformation progressInfo) {
		super(pageId, title, titleImage, description, progressInfo);
		 _projectConfiguration = WizardManager.getInstance().getProjectConfiguration();
		 // The configuration and visual parts are taken once, at construction time.
		 VisualStoreGen visualStore = ConfigurationUtil.getVisualStore(_projectConfiguration);
		 if (visualStore!=null)
		 	_visualParts = visualStore.getVisualPart();		 
	}

	/**
	 * Create main widgets, add listeners, set some data to widget.
	 */	
	public void createControlInternal() {
		
		//create Group to store all elements on Page
		Composite mainGroup = WidgetTool.createComposite(_mainComposite, 2, 1, false, false);		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(mainGroup, "com.ibm.etools.rad.templates.wizard.applicationproperties");
		PlatformUI.getWorkbench().getHelpSystem().setHelp(_textDescription, "com.ibm.etools.rad.templates.wizard.applicationproperties");
		GridLayout gridLayout = (GridLayout) mainGroup.getLayout();
		mainGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		//add Generation type selection list
		if (((GenerationConfigurationGen)_projectConfiguration.getGenerationConfiguration()).
			getIsTargetPlatformConfigurable()){
			Label gt_text = new Label(mainGroup, SWT.NONE);
			gt_text.setText(GENERATION_TYPE);				
					
			_targetPlatform = new Combo(mainGroup, SWT.READ_ONLY);
			_targetPlatform.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			
			String tpName = ((GenerationConfigurationGen)_projectConfiguration.getGenerationConfiguration()).getTargetPlatformName(); 
			int defaultTPIndex = -1;
			Enumeration tpNames = GenerationRegistry.getInstance().getAllExtensions();
			while (tpNames.hasMoreElements()){
	        	String tpName_v = tpNames.nextElement().toString();
				_targetPlatform.add(tpName_v);
				if (tpName_v.equals(tpName))
					defaultTPIndex = _targetPlatform.getItemCount() - 1;	            	
			}
			if (defaultTPIndex > -1)
				_targetPlatform.select(defaultTPIndex);
			else
				if ( _targetPlatform.getItemCount() > 0)
					_targetPlatform.select(0);			
		}
		this.createSpaceLines(mainGroup, 2);
		//if configurable then show list of Style sheets
		this._stylesheetNum = 0;
		this._logosNum = 0;
        if( _visualParts != null &&
        	(_projectConfiguration.getIsStylesheetConfigurable() ||
			_projectConfiguration.getIsLogoConfigurable()) ){
            for (int i=0; i<_visualParts.size(); i++){
            	if (_visualParts.get(i) instanceof WebVisualPart){
            		WebVisualPartGen visualPart = (WebVisualPart)_visualParts.get(i);
	            	// part type 0 is a style sheet, 1 is a logo
	            	if (visualPart.getPartType().intValue() == 0)
	            		_stylesheetNum ++;
	            	if (visualPart.getPartType().intValue() == 1)
	            		_logosNum ++;
            	}
            	if (_stylesheetNum > 0 && _logosNum > 0) break;
            }
        }
        
		// defaultItemIndex counts only style-sheet parts, not all visual parts. For parts [logo,
		// sheet A, sheet B] with default B, B is added as item 1, so index 1 is selected. With no
		// matching default, item 0 is selected.
		if (_projectConfiguration.getIsStylesheetConfigurable() && _stylesheetNum > 0){
			Label ss_text = new Label(mainGroup, SWT.NONE);
			ss_text.setText(STYLE_SHEET);
		
			_styleSheet = new Combo(mainGroup, SWT.READ_ONLY);
			_styleSheet.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			VisualPartGen defaultStyleSheet =  _projectConfiguration.getDefaultStylesheet();
				// add items to the combo list
			int defaultItemIndex = 0;
			int itemsNum = 0; 
			for (int i=0; i<_visualParts.size(); i++){
				if (_visualParts.get(i) instanceof WebVisualPart){
					WebVisualPart visualPart = (WebVisualPart)_visualParts.get(i);
					if (visualPart.getPartType().intValue() == 0){
						_styleSheet.add(visualPart.getName());
						if (defaultStyleSheet!=null && visualPart.getName().equals(defaultStyleSheet.getName()))
							defaultItemIndex = itemsNum;
						itemsNum++;	
					}
				}
			}
			if (_styleSheet.getItemCount()>0)
				_styleSheet.select(defaultItemIndex);
		}
		this.createSpaceLines(mainGroup, 2);
		// Same as the style-sheet combo, but for parts of type 1.
		if (_projectConfiguration.getIsLogoConfigurable() && _logosNum > 0){
			Label ss_text2 = new Label(mainGroup, SWT.NONE);
			ss_text2.setText(LOGO);
			_logos = new Combo(mainGroup, SWT.READ_ONLY);
			_logos.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			VisualPartGen defaultLogo = _projectConfiguration.getDefaultLogo();
			int defaultItemIndex = 0;
			int itemsNum = 0; 
			for (int i=0; i<_visualParts.size(); i++){
				if (_visualParts.get(i) instanceof WebVisualPart){
					WebVisualPart visualPart = (WebVisualPart)_visualParts.get(i);
					if (visualPart.getPartType().intValue() == 1){
						_logos.add(visualPart.getName());
						if (defaultLogo!=null && visualPart.getName().equals(defaultLogo.getName()))
							defaultItemIndex = itemsNum;
						itemsNum++;
					}
				}
			}
			if (_logos.getItemCount()>0)
				_logos.select(defaultItemIndex);
		}
		// isCompletedInternal always returns true, so the page is complete as soon as it is built.
		setPageComplete(isCompletedInternal());
	}

	public void handleEvent(Event event) {
		setPageComplete(isCompleted());
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.rad.templates.wizard.ui.pages.TWWizardPage#isCompletedInternal()
	 */
	public boolean isCompletedInternal(){
		return true;
	}	
	
	public void setVisible(boolean visible){
		super.setVisible(visible);
		if (visible){
			//updating project name
			String new_name = ResourceHandler.getString("PROJECT_NAME_IN_GENERATION_PAGE", WizardManager.getInstance().getProjectName());
			_labelTitle.setText(new_name);
			_labelTitle.setToolTipText(new_name);
			_wizardManager.setIsConfigured(true);
		} else {
			// Hiding the page is when the selections are written into the configuration.
			modifyModel();
		}
		// Focus goes to the first combo that was built, in the order target platform, style sheet,
		// logo.
		if (_targetPlatform != null){
			_targetPlatform.setFocus();
		} else if (_styleSheet!=null){
			_styleSheet.setFocus();
		} else if (_logos != null){
			_logos.setFocus();
		}
		updateProgressInfo();
		
	}
	/**
	 * Each write checks the same condition that created its combo, so it only reads combos that
	 * exist. Any RuntimeException is printed and ends the method, so writes after the failing one
	 * are skipped.
	 */
	public void modifyModel(){
		try{
			//save selected item in Stiles sheet list
			if (_projectConfiguration.getIsStylesheetConfigurable() && _stylesheetNum > 0){
				String selectedItem = _styleSheet.getItem(_styleSheet.getSelectionIndex());
				ConfigurationUtil.setDefaultStylesheet(_projectConfiguration, selectedItem);
			}
			//save selected item in Logo list
			if (_projectConfiguration.getIsLogoConfigurable()&& _logosNum > 0){
				String selectedItem = _logos.getItem(_logos.getSelectionIndex());
				ConfigurationUtil.setDefaultLogo(_projectConfiguration, selectedItem);
			}
			if (((GenerationConfigurationGen)_projectConfiguration.getGenerationConfiguration()).
				getIsTargetPlatformConfigurable()){
				((GenerationConfigurationGen)_projectConfiguration.getGenerationConfiguration()).
					setTargetPlatformName(_targetPlatform.getItem(_targetPlatform.getSelectionIndex()));				
				}
		} catch (RuntimeException e){
			e.printStackTrace();
		}
	}	
}
