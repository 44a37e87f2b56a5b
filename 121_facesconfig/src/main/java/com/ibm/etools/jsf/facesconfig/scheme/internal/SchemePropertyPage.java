/*
 * Lets the user pick, for each contributed artifact of a project, one of the contributed schemes
 * enabled for it, plus a configuration file path when that scheme asks for one. createContents
 * loads the artifacts and schemes, then builds one combo, file label, text box and browse button
 * per artifact in parallel arrays indexed like the artifact list. The combos are filled from the
 * component's meta properties, which are seeded from the workspace preference store when a scheme
 * key is missing. Combo and button events are mapped back to an index to refresh or fill that row.
 * performOk and performDefaults write the meta properties back and depend on createContents having
 * set the fields first.
 */
package com.ibm.etools.jsf.facesconfig.scheme.internal;

import com.ibm.etools.common.ui.presentation.FilteredFileSelectionDialog;
import com.ibm.etools.jsf.facesconfig.FacesConfigPlugin;
import com.ibm.etools.jsf.facesconfig.internal.nls.Messages;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

/**
 * Serves as its own SelectionListener for the scheme combos and as its own untyped Listener for
 * the browse buttons.
 */
public class SchemePropertyPage extends PropertyPage implements SelectionListener, Listener {
    /**
     * Meta property keys are this prefix plus an artifact ID; for example, the artifact "x" stores
     * its scheme ID under "jsf.standard.scheme.x".
     */
    public static final String JSF_SCHEME_PREF_PREFIX_ID = "jsf.standard.scheme.";  //$NON-NLS-1$
    public static final String JSF_SCHEME_PREF_DEFAULT = "singleFile";  //$NON-NLS-1$
    /**
     * Appended after the artifact ID to form the file path key, for example
     * "jsf.standard.scheme.x.filePath".
     */
    public static final String JSF_SCHEME_FILE_PATH_PREF_SUFFIX_ID = ".filePath";  //$NON-NLS-1$ 
    public static final String JSF_SCHEME_PREF_FILE_PATH_DEFAULT = "/WEB-INF/faces-config.xml";  //$NON-NLS-1$
    
    final static String CONTEXT_HELP_ID = "com.ibm.etools.jsf.facesconfig.jsfscheme0010"; //$NON-NLS-1$
    
    /**
     * The four widget arrays below all have artifacts.size() slots, and slot i belongs to
     * artifacts.get(i).
     */
    private List artifacts;  //List of ContributedArtifact objects
    private Collection schemes;  //Collection of ContributedScheme objects
    private Combo[] schemeCombos;  //combos of supported styles for a given artifact
    private Text[] schemeFileTexts;  // text boxes for the scheme file paths
    private Label[] schemeFileTextLabels;
    private Button[] schemeFileBrowserButtons;
    private IVirtualComponent component;

    /**
     * Builds a composite that fills its cell in both directions; noMargin zeroes the spacing and
     * margins of its grid.
     */
    private static Composite createGridComposite(Composite parent, int numColumns, boolean grabExcessHorizontalSpace, boolean grabExcessVerticalSpace, boolean noMargin) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = numColumns;
        if(noMargin){
            layout.horizontalSpacing=0;
            layout.verticalSpacing=0;
            layout.marginHeight=0;
            layout.marginWidth=0;
        }
        composite.setLayout(layout);
        GridData gridData = new GridData();
        gridData.verticalAlignment = GridData.FILL;
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = grabExcessHorizontalSpace;
        gridData.grabExcessVerticalSpace = grabExcessVerticalSpace;
        composite.setLayoutData(gridData);
        return composite;
    }
    /**
     * Sets the indent on existing GridData; any other layout data is replaced by a fresh GridData
     * that carries only the indent, and a null control is ignored.
     */
    private static void setHorizontalIndent(Control control, int horizontalIndent) {
        if (control != null) {
            Object layoutData = control.getLayoutData();
            if (layoutData != null && layoutData instanceof GridData) {
                ((GridData) layoutData).horizontalIndent = horizontalIndent;
            }
            else {
                GridData gridData = new GridData();
                gridData.horizontalIndent = horizontalIndent;
                control.setLayoutData(gridData);
            }
        }
    }

    /*
     * Copies the workspace default scheme preferences into the component's meta properties.
     */
    public static void initializeDefaultPrefs(IVirtualComponent component, List artifacts) {
        // Overwrites the scheme key of every artifact with the preference store value, including
        // keys that already have a value.
        Properties properties = component.getMetaProperties();
        int size = artifacts.size();
        for (int i = 0; i < size; i++) {
            ContributedArtifact artifact = (ContributedArtifact) artifacts.get(i);
            //need to set the default preferences
            properties.setProperty(JSF_SCHEME_PREF_PREFIX_ID + artifact.getId(), FacesConfigPlugin.getPlugin().getPreferenceStore().getString(JSF_SCHEME_PREF_PREFIX_ID + artifact.getId()));
            final String filePath = FacesConfigPlugin.getPlugin().getPreferenceStore().getString(JSF_SCHEME_PREF_PREFIX_ID + artifact.getId() + JSF_SCHEME_FILE_PATH_PREF_SUFFIX_ID);
            if(filePath != null)
            	properties.setProperty(JSF_SCHEME_PREF_PREFIX_ID + artifact.getId() + JSF_SCHEME_FILE_PATH_PREF_SUFFIX_ID, FacesConfigPlugin.getPlugin().getPreferenceStore().getString(JSF_SCHEME_PREF_PREFIX_ID + artifact.getId() + JSF_SCHEME_FILE_PATH_PREF_SUFFIX_ID));
        }
        component.setMetaProperties(properties);
    }

    /**
     * The order matters here: component, artifacts and schemes must be set before populateList
     * reads them, and updateFilePath runs last because it needs the combo already filled.
     */
    protected Control createContents(Composite parent) {
        PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), CONTEXT_HELP_ID);
        component = getComponent();
        artifacts = SchemeRegistryReader.parseArtifactContributions();
        schemes = SchemeRegistryReader.parseSchemeContributions().values();
        // Sizes each array to the artifact count so an index links a widget to its artifact.
        schemeCombos = new Combo[artifacts.size()];
        schemeFileTexts = new Text[artifacts.size()];
        schemeFileTextLabels = new Label[artifacts.size()];
        schemeFileBrowserButtons = new Button[artifacts.size()];
        
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout());
        Label label = new Label(composite, SWT.LEFT);
        label.setText(Messages.SchemePropertyPage_Scheme_Description);
        GridData dataLayout = new GridData();
        dataLayout.heightHint = 20;
        label.setLayoutData(dataLayout);
        
        int size = artifacts.size();
        for (int i = 0; i < size; i++) {
            ContributedArtifact artifact = (ContributedArtifact) artifacts.get(i);
            label = new Label(composite, SWT.LEFT);
            label.setText(artifact.getName());
            
            // Two-column block per artifact: a "scheme" label with its combo, then a file label
            // with a text box and button.
            Composite schemeComposite = createGridComposite(composite, 2, false, false, false);
            // Replaces the layout set by createGridComposite with one that has no margins and only
            // 3 pixels between rows.
            GridLayout schemeLayout = new GridLayout();
            schemeLayout.numColumns = 2;
            schemeLayout.marginHeight=0;
            schemeLayout.horizontalSpacing = 0;
            schemeLayout.verticalSpacing = 3;
            schemeLayout.marginHeight=0;
            schemeLayout.marginWidth=0;
            schemeComposite.setLayout(schemeLayout);
            // Indents the block 20 pixels under the artifact name label.
            setHorizontalIndent(schemeComposite, 20);
            
            label = new Label(schemeComposite, SWT.LEFT);
            label.setText(Messages.SchemePropertyPage_Scheme);
            schemeCombos[i] = new Combo(schemeComposite, SWT.DROP_DOWN| SWT.READ_ONLY);
            GridData data = new GridData();
            data.horizontalSpan = 1;
            data.widthHint = 300;
            schemeCombos[i].setLayoutData(data);
            // A selection reaches widgetSelected, which finds this index and refreshes the file
            // controls.
            schemeCombos[i].addSelectionListener(this);
            //populate the scheme combo box
            populateList(schemeCombos[i], artifact.getId());
            
            
            
            // Create the controls for a file selection, that is a label, text box and widget
            schemeFileTextLabels[i] = new Label(schemeComposite, SWT.LEFT);
            schemeFileTextLabels[i].setText(Messages.SchemePropertyPage_File);
            // Create the composite to hold the text field and browse button.
            Composite schemeFileTextComponent = createGridComposite(schemeComposite, 2, false, false, false);
            // columns are not equal width for this composite
            schemeLayout = new GridLayout(GridData.FILL_HORIZONTAL, false);
            // The constructor's first argument is the column count, so the count is set back to
            // two here.
            schemeLayout.numColumns = 2;
            schemeLayout.marginHeight=0;
            schemeLayout.horizontalSpacing = 0;
            schemeLayout.verticalSpacing = 3;
            schemeLayout.marginHeight=0;
            schemeLayout.marginWidth=0;
            schemeFileTextComponent.setLayout(schemeLayout);
            // The text box grabs the spare width and the button keeps its natural size.
            schemeFileTexts[i] = new Text(schemeFileTextComponent, SWT.LEFT |SWT.BORDER );
            data = new GridData(GridData.FILL_HORIZONTAL );
            data.horizontalSpan = 1;
            schemeFileTexts[i].setLayoutData(data);
            
            schemeFileBrowserButtons[i] = new Button(schemeFileTextComponent, SWT.PUSH );
            data = new GridData();
            data.horizontalSpan = 1;
            schemeFileBrowserButtons[i].setText("..."); //$NON-NLS-1$
            // add the accessible name
            schemeFileBrowserButtons[i].getAccessible().addAccessibleListener(new AccessibleAdapter(){
            	// The button shows only "...", so screen readers are given the dialog title as its
            	// name.
            	public void getName(AccessibleEvent e) {
            		if(e.childID == ACC.CHILDID_SELF){
            			e.result=Messages.SchemePropertyPage_Choose_File_Ttile;
            		}
            	}
            });
            schemeFileBrowserButtons[i].setLayoutData(data);
            // A click reaches handleEvent, which opens the file dialog for this row.
            schemeFileBrowserButtons[i].addListener(SWT.Selection, this);
            // Sets the initial path text and enabled state for the scheme that populateList
            // selected.
            updateFilePath(i);
        }
        return composite;
    }
    
    /*
     * Updates the controls related to file paths for the given artifact index
     */
    private void updateFilePath(int artifactIndex){
    	// Combo text is a scheme display name; when it matches no scheme, for example because
    	// nothing is selected, the file controls are left as they are.
    	ContributedScheme scheme = getSchemeByName(schemeCombos[artifactIndex].getText());
    	if(scheme != null){
    		if(scheme.getHasExplicitFilePath()){
    			// Key example: artifact ID "x" gives "jsf.standard.scheme.x.filePath".
    			String filePath = component.getMetaProperties().getProperty(JSF_SCHEME_PREF_PREFIX_ID + ((ContributedArtifact)artifacts.get(artifactIndex)).getId() + JSF_SCHEME_FILE_PATH_PREF_SUFFIX_ID);
    			if(filePath != null){
    				schemeFileTexts[artifactIndex].setText(filePath);
    			} else {
    				schemeFileTexts[artifactIndex].setText(""); //$NON-NLS-1$
    			}
    			schemeFileTexts[artifactIndex].setEnabled(true);
    			schemeFileTextLabels[artifactIndex].setEnabled(true);
    			schemeFileBrowserButtons[artifactIndex].setEnabled(true);
            } else {
            	// Schemes without an explicit path get an empty, disabled row, and performOk then
            	// skips saving a path for them.
            	schemeFileTexts[artifactIndex].setText(""); //$NON-NLS-1$
            	schemeFileTexts[artifactIndex].setEnabled(false);
    			schemeFileTextLabels[artifactIndex].setEnabled(false);
            	schemeFileBrowserButtons[artifactIndex].setEnabled(false);
            }
    	}
    }

    /*
     * Populates the passed in combo list with a list of schemes which support the given artifact ID
     * and selects the stored scheme.
     */
    private void populateList(Combo comboList, String artifactID) {
        // Cleared first because performDefaults calls this again on a combo that is already
        // filled.
        comboList.removeAll();
        String storedScheme = component.getMetaProperties().getProperty(JSF_SCHEME_PREF_PREFIX_ID + artifactID);
        // A missing key reseeds every artifact's keys from the preference store, not just this
        // one.
        if (storedScheme == null) {
            initializeDefaultPrefs(component, artifacts);
            storedScheme = component.getMetaProperties().getProperty(JSF_SCHEME_PREF_PREFIX_ID + artifactID);
        }
        // Combo order follows the iteration order of the scheme map's values.
        Iterator iter = schemes.iterator();
        ContributedScheme scheme;
        while (iter.hasNext()) {
            scheme = (ContributedScheme) iter.next();
            String[] enabledArtifacts = scheme.getEnabledForArtifacts();
            for (int i=0; i<enabledArtifacts.length; i++) {
                if (artifactID.equals(enabledArtifacts[i])) {
                    //Add the scheme to the list of supported schemes for the given artifact
                    comboList.add(scheme.getName());
                    // The scheme just added is the last item, so it is selected when its ID
                    // matches the stored one; with no match the combo stays unselected.
                    if ((storedScheme != null) && (scheme.getId().equals(storedScheme))) 
                        comboList.select(comboList.getItemCount()-1);
                    // Stops after the first match, so a scheme that lists the artifact twice is
                    // added only once.
                    break;
                }
            }
        }
    }
    
    /*
     * Get the IVirtualComponent for the webapp project
     */
    private IVirtualComponent getComponent(){
    	// Only a project element yields a component; any other element gives null.
    	IAdaptable element = getElement();
		if (element instanceof IProject){	
			IProject project = (IProject) element;
			return ComponentCore.createComponent(project);
		}else
			return null;
    }
    
    public boolean performOk() {
        Properties properties = component.getMetaProperties();
        int size = artifacts.size();
        for (int i = 0; i < size; i++) {
            ContributedArtifact artifact = (ContributedArtifact) artifacts.get(i);
            // The combo holds names, so each one is mapped back to a scheme, and the scheme's ID
            // is what gets stored.
            ContributedScheme scheme = getSchemeByName(schemeCombos[i].getText());
            if (scheme != null) {
            	properties.setProperty(JSF_SCHEME_PREF_PREFIX_ID + artifact.getId(), scheme.getId());
            	// The path is saved only for explicit-path schemes; any earlier path key for the
            	// artifact is left in place.
            	if(scheme.getHasExplicitFilePath())
            		properties.setProperty(JSF_SCHEME_PREF_PREFIX_ID + artifact.getId() + JSF_SCHEME_FILE_PATH_PREF_SUFFIX_ID, schemeFileTexts[i].getText());
            }
        }
        component.setMetaProperties(properties);
        return super.performOk();
    }

    /*
     * Handle the click event of the browse button to display a file selection page.
     */
    private String handleBrowseButton(){
    	// Stays null when the dialog is cancelled or returns no result, and handleEvent then keeps
    	// the old text.
    	String file = null;

    
    	//Create a file selection dialog with the current folder, file type filter of .xml and the proper message and title.
    	FilteredFileSelectionDialog dialog = new FilteredFileSelectionDialog(
                getShell(), 
        		Messages.SchemePropertyPage_Choose_File_Ttile,
        		Messages.SchemePropertyPage_Choose_File_Description,
        		new String[]{"xml"},	//$NON-NLS-1$ file type filter
        		false);	

    	// Prefers the folder under the component's root as the dialog input and falls back to the
    	// whole project.
    	IResource rootFolder = null;
    	IVirtualComponent comp = getComponent();
    			
    	if (comp != null) {
			IVirtualFolder folder = comp.getRootFolder();
			if (folder != null) {
				rootFolder = folder.getUnderlyingFolder();
			}
		}    	
    	
    	if(rootFolder == null)
    		rootFolder = getComponent().getProject();
    	
    	dialog.setInput(rootFolder);		

    	//Only show the faces configuration files of this component.
    	ViewerFilter viewerFilter = new SchemePropertyViewerFilter(getComponent());
    	// Hides every file except this component's faces configuration files and the folders that
    	// lead to them.
    	dialog.addFilter(viewerFilter);

    	if (dialog.open() == Window.OK) {
    		Object [] o = dialog.getResult();
    		if( o != null){
    			// Uses only the first selected resource.
    			IFile inputFile= (IFile)o[0];
				// Turns the file's absolute location into a path that starts at the web root.
				file = getWebAppRelativePath(getComponent(),inputFile.getLocation()).toString();
    		}
    	}    	
    	return file;
    }
    
	/**
	 * Strips the shared leading segments and prefixes "/". Example: root /ws/p/WebContent and file
	 * /ws/p/WebContent/WEB-INF/faces-config.xml share 3 segments, the remaining base has 0
	 * segments, so no "../" is added and the result is "/WEB-INF/faces-config.xml".
	 */
	private static final IPath getWebAppRelativePath(IVirtualComponent comp,IPath filePath) {

	    IPath webModuleRootLocationPath = comp.getRootFolder().getUnderlyingFolder().getLocation();		    
	    int matchCount = filePath.matchingFirstSegments(webModuleRootLocationPath);
	
	    IPath suffixPath = filePath.removeFirstSegments(matchCount);
	    IPath basePath = webModuleRootLocationPath.removeFirstSegments(matchCount);
	
	    int numOfDots = basePath.segmentCount();  	
	    IPath webModuleRootRelativePath = new  Path ("/");    	 //$NON-NLS-1$	
	    // Adds one "../" for each leftover root segment after the first.
	    for (int i=1; i <= numOfDots-1; i++) {
	    	webModuleRootRelativePath = webModuleRootRelativePath.append("../");     	 //$NON-NLS-1$
	    }
	    webModuleRootRelativePath = webModuleRootRelativePath.append(suffixPath);
	    return    webModuleRootRelativePath;
    }
	
    protected void performDefaults() {
        super.performDefaults();
        Properties properties = component.getMetaProperties();
        int size = artifacts.size();
        for (int i = 0; i < size; i++) {
            ContributedArtifact artifact = (ContributedArtifact) artifacts.get(i);
            // Resets only the artifacts whose combo currently matches a scheme.
            ContributedScheme scheme = getSchemeByName(schemeCombos[i].getText());
            if (scheme != null) {
                properties.setProperty(JSF_SCHEME_PREF_PREFIX_ID + artifact.getId(), FacesConfigPlugin.getPlugin().getPreferenceStore().getString(JSF_SCHEME_PREF_PREFIX_ID + artifact.getId()));
                // The path is reset only when the scheme currently selected uses an explicit path.
                if(scheme.getHasExplicitFilePath())
                	properties.setProperty(JSF_SCHEME_PREF_PREFIX_ID + artifact.getId() + JSF_SCHEME_FILE_PATH_PREF_SUFFIX_ID, FacesConfigPlugin.getPlugin().getPreferenceStore().getString(JSF_SCHEME_PREF_PREFIX_ID + artifact.getId() + JSF_SCHEME_FILE_PATH_PREF_SUFFIX_ID));
                // Refills the combo from the component's meta properties and then refreshes that
                // row's file controls.
                populateList(schemeCombos[i], artifact.getId()); 
                updateFilePath(i);
            }
        }
        component.setMetaProperties(properties);
    }
    /**
     * Linear search by display name; when two schemes share a name, the first one in iteration
     * order is returned.
     */
    private ContributedScheme getSchemeByName(String schemeName) {
        Iterator iter = schemes.iterator();
        ContributedScheme scheme;
        while (iter.hasNext()) {
            scheme = (ContributedScheme) iter.next();
            if (schemeName.equals(scheme.getName()))
                return scheme;
        }
        return null;
    }
    
    /**
     * Double-click or Enter is handled like a normal selection.
     */
    public void widgetDefaultSelected(SelectionEvent e) {
        widgetSelected(e);
    }
    public void widgetSelected(SelectionEvent e) {
        // Finds the combo that fired the event by identity, which gives the artifact index.
        for (int i=0; i<schemeCombos.length; i++) {
            if ((e.getSource() == schemeCombos[i])) {
                updateFilePath(i);
                break;
            }
        }
    }
	public void handleEvent(Event e) {
        for (int i=0; i<schemeFileBrowserButtons.length; i++) {
            // Finds the button that fired the event by identity so the chosen path goes into the
            // text box on the same row.
            if ((e.widget == schemeFileBrowserButtons[i])) {
            	String file = handleBrowseButton();
            	if(file != null)
            		schemeFileTexts[i].setText(file);
                break;
            }
        }
	}
	/**
	 * Does nothing; all setup happens in createContents.
	 */
	public void init(IWorkbench workbench) {
	}
}
