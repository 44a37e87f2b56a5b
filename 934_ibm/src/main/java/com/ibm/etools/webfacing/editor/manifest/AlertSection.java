/*
 * Summarizes compile and convert messages as two side-by-side groups. Each group has a header, a
 * warning-icon row and an error-icon row, and each row shows a count. createClient builds the
 * container and calls createAlerts, which adds a description line and then calls createErrors to
 * build both groups. createErrors ends by calling initialize, which writes the real counts from
 * the editor's OverAllStat. update empties and rebuilds the same container when updateNeeded is
 * set, and a nested delta visitor detects marker changes inside one project.
 */
package com.ibm.etools.webfacing.editor.manifest;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.editor.IModelListener;
import com.ibm.etools.webfacing.editor.StatFormSection;
import com.ibm.etools.webfacing.editor.forms.FormWidgetFactory;
import com.ibm.etools.webfacing.editor.forms.HyperlinkHandler;
import com.ibm.etools.webfacing.editor.model.StatInfo;
import com.ibm.etools.webfacing.log.parser.OverAllStat;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Section summarizing compile and convert warnings and errors, part of the Manifest editor.
 */
public class AlertSection extends StatFormSection
    implements IResourceChangeListener, IModelListener
{
    /**
     * Walks a resource delta and records whether any resource in the project passed at
     * construction had its markers change; pass it to accept, then read getMarkersChanged.
     */
    class DeltaVisitor implements IResourceDeltaVisitor {
  		
        private boolean markersChanged = false;
  		
        private IProject ourProject;
  		
        public DeltaVisitor(IProject p) {
            ourProject = p;
        }
  		
        /**
         * Returning true descends into the delta's children and returning false skips them, so the
         * walk is steered entirely by the return values below.
         */
        public boolean visit(IResourceDelta delta) {
            IResource resource = delta.getResource();
  			
            // A delta without a resource gives nothing to test, so the walk keeps descending.
            if (resource == null) {
                return true;
            }
            IProject project = resource.getProject();
  			
            // A resource outside any project, such as the workspace root, yields null here;
            // descending lets the walk reach the projects beneath it.
            if (project == null) {
                return true;
            }
  			
            if (resource.getProject().equals(ourProject)) {
                // Both bits must be set: the resource changed rather than being added or removed,
                // and the change touched its markers. Once set, the flag stays true for the rest
                // of the walk and that subtree is not visited further.
                if ((delta.getKind() & IResourceDelta.CHANGED) != 0 &&
                    (delta.getFlags() & IResourceDelta.MARKERS) != 0) {
                    markersChanged = true;
                    return false;
                }
                return true;
            }
            // Resources of any other project return false, so their subtrees are pruned.
            return false;
        }
  		
        public boolean getMarkersChanged() {
            return markersChanged;
        }
    }
	/**
	 * Takes its colours from the factory in createClient.
	 */
	private HyperlinkHandler handler;
	/**
	 * Set by createClient and reused by update, which rebuilds its children in place; it is null
	 * until createClient runs.
	 */
	private Composite container;

    
    /**
     * Create this section object.
     *
     * @param page  the form page element
     */
    public AlertSection(ManifestFormPage page) {
        super(page);
        setHeaderText(getFormPage().getEditor().getResourceBundle().getString("AlertSection.title")); //$NON-NLS-1$
        // Registers with the editor as a model listener.
        getFormPage().getEditor().addListener(this);
        handler = new HyperlinkHandler();
    }
    
    
    /**
     * The description label spans both grid columns so the two groups start on the next row;
     * update calls this again on the emptied container to rebuild it.
     */
    public void createAlerts(Composite container, FormWidgetFactory factory) {
        Label label = factory.createLabel(container,
                getFormPage().getEditor().
                getResourceBundle().getString("AlertSection.desc")); //$NON-NLS-1$
        GridData gd = new GridData();
        gd.horizontalSpan = 2;
        label.setLayoutData(gd);
        createErrors(container, factory);
    }
    
    public Composite createClient(Composite parent, FormWidgetFactory factory)  {
        
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.horizontalSpacing = 0;
        layout.verticalSpacing = 0;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        // Configured here because the factory supplying the background, foreground and hyperlink
        // colours is only available in this method.
        handler.setBackground(factory.getBackgroundColor());
        handler.setForeground(factory.getForegroundColor());
        handler.setActiveForeground(factory.getHyperlinkColor());
        handler.setHyperlinkUnderlineMode(2);
        container = factory.createComposite(parent);
        // createErrors, reached through createAlerts, sets its own GridLayout on this same
        // container, and that layout replaces this one.
        container.setLayout(layout);
        createAlerts(container, factory);
        return container;
    }

    /**
     * Reassigned on every createErrors call, so after update they refer to the newly built
     * widgets.
     */
    private Label compileWarningLabel, compileErrorLabel;
    private Label convertWarningLabel, convertErrorLabel;
    private Image infoImage, errorImage;

    /**
     * Builds two two-column composites, the left for compile counts and the right for convert
     * counts. Each holds a header spanning both columns, followed by rows made of an icon-only
     * label and a count label.
     */
    public void createErrors(Composite container, FormWidgetFactory factory) {
        GridLayout layout = new GridLayout();
    	layout.numColumns = 2;
    	layout.marginWidth = 2;
    	layout.horizontalSpacing = 20;
        container.setLayout(layout);
        
        // Compile info and error summary
    	Composite lestimate = factory.createComposite(container);
    	GridData gd = new GridData(GridData.BEGINNING);
    	lestimate.setLayoutData(gd);
        GridLayout lel = new GridLayout();
    	lel.numColumns = 2;
    	lel.verticalSpacing = 1;
    	lel.marginWidth = 0;
    	lestimate.setLayout(lel);

    	// Convert info and error summary
    	Composite restimate = factory.createComposite(container);
    	gd = new GridData(GridData.BEGINNING);
    	restimate.setLayoutData(gd);
    	GridLayout rel = new GridLayout();
    	rel.numColumns = 2;
    	rel.verticalSpacing = 1;
    	rel.marginWidth = 0;
    	restimate.setLayout(rel);

        // Headers
        gd = new GridData();
    	// A span of 2 puts each header on its own row above the icon and count pairs.
    	gd.horizontalSpan = 2;
        Label lHeader = factory.createHeadingLabel(lestimate, 
            getFormPage().getEditor().
            getResourceBundle().getString("Editor.info1"), //$NON-NLS-1$
            factory.getColor("__default__header__")); //$NON-NLS-1$
        lHeader.setLayoutData(gd);
        Label rHeader = factory.createHeadingLabel(restimate, 
            getFormPage().getEditor().
            getResourceBundle().getString("Editor.info2"), //$NON-NLS-1$
            factory.getColor("__default__header__")); //$NON-NLS-1$
        rHeader.setLayoutData(gd);

        // Severity icons
        infoImage = WebFacingImagePlugin.getImageObject("warning_obj.gif"); //$NON-NLS-1$
        errorImage = WebFacingImagePlugin.getImageObject("error_obj.gif"); //$NON-NLS-1$

        // Labels
    	Label label = factory.createLabel(lestimate, " "); //$NON-NLS-1$
    	label.setImage(infoImage);
        compileWarningLabel = factory.createLabel(lestimate,
            "0 "+getFormPage().getEditor().
            getResourceBundle().getString("Editor.info3")); //$NON-NLS-1$
        label = factory.createLabel(lestimate, " "); //$NON-NLS-1$
    	label.setImage(errorImage);
        compileErrorLabel = factory.createLabel(lestimate,
            "0 "+getFormPage().getEditor().
            getResourceBundle().getString("Editor.info4")); //$NON-NLS-1$

    	label = factory.createLabel(restimate, " "); //$NON-NLS-1$
    	label.setImage(infoImage);
        convertWarningLabel = factory.createLabel(restimate,
            "0 "+getFormPage().getEditor().
            getResourceBundle().getString("Editor.info3")); //$NON-NLS-1$
    	label = factory.createLabel(restimate, " "); //$NON-NLS-1$
    	label.setImage(errorImage);
        convertErrorLabel = factory.createLabel(restimate,
            "0 "+getFormPage().getEditor().
            getResourceBundle().getString("Editor.info4")); //$NON-NLS-1$

        // Fills in the real counts immediately; initialize ignores its argument, so null is
        // passed.
        initialize(null);
    }
    
    public void dispose() {
    }

    // Fills the summary labels from the editor's statistics.
    public void initialize(Object input) {
        // Reads the statistics fresh on every call; the chain expects the editor's stats, their
        // StatInfo and its OverAllStat to be present.
        StatInfo stat = getFormPage().getEditor().getStats().getStatInfo();
        OverAllStat oStats = stat.getStats();
        // The warning row adds warnings and informational messages, so 3 warnings and 2 infos show
        // "5 " followed by the Editor.info3 text.
        String tmp = new Integer(oStats.getNumCompileWarnMsgs()+
            oStats.getNumCompileInfoMsgs()).toString();
        compileWarningLabel.setText(tmp+" "+
            getFormPage().getEditor().getResourceBundle().
                getString("Editor.info3")); //$NON-NLS-1$
        // The error row adds error, severe and terminal counts, so 1 error, 0 severe and 2
        // terminal show 3.
        tmp = new Integer(oStats.getNumCompileErrorMsgs()+
            oStats.getNumCompileSevereMsgs() +
            oStats.getNumCompileTerminalMsgs()).toString();
        compileErrorLabel.setText(tmp+" "+
                getFormPage().getEditor().getResourceBundle().
                        getString("Editor.info4")); //$NON-NLS-1$
        tmp = new Integer(oStats.getNumConvertWarnMsgs()+
            oStats.getNumConvertInfoMsgs()).toString();
        convertWarningLabel.setText(tmp+" "+
                getFormPage().getEditor().getResourceBundle().
                        getString("Editor.info3")); //$NON-NLS-1$
        tmp = new Integer(oStats.getNumConvertErrorMsgs()+
            oStats.getNumConvertSevereMsgs() +
            oStats.getNumConvertTerminalMsgs()).toString();
        convertErrorLabel.setText(tmp+" "+
                getFormPage().getEditor().getResourceBundle().
                        getString("Editor.info4")); //$NON-NLS-1$
    }
    
    /**
     * Copies the problems first, then the tasks, into a new array of their combined length; 2
     * problems and 3 tasks give length 5 with the tasks at indexes 2 to 4. A null array raises
     * NullPointerException.
     */
    private IMarker[] mergeMarkers(IMarker[] problems, IMarker[] tasks)
	{
		IMarker[] result = new IMarker[problems.length + tasks.length];
		int i;
		for (i = 0; i < problems.length; i++)
		{
			result[i] = problems[i];
		}
		for (int j = 0; j < tasks.length; j++)
		{
			// i starts at problems.length, where the first loop left it, so the tasks follow the
			// problems without a gap.
			result[i++] = tasks[j];
		}
		return result;
	}
	
	public void resourceChanged(IResourceChangeEvent e) {

	}

	/**
	 * Gates update and is cleared after each rebuild, so repeated update calls do nothing until it
	 * is set again.
	 */
	private boolean updateNeeded;

    /**
     * Disposes every child of the container, runs createAlerts again with the form's factory, then
     * lays out the container, its grandparent and the form control so the new widgets are sized.
     * The container is used without a null check, so createClient must already have run.
     */
    public void update() {
        if (updateNeeded) {            
            Control [] children = container.getChildren();
            for (int i=0; i<children.length; i++){
               children[i].dispose();
            }
            createAlerts(container, getFormPage().getForm().getFactory());
            container.layout(true);
            container.getParent().getParent().layout(true);
            getFormPage().getForm().getControl().layout(true);
            updateNeeded = false;
        }
    }

}
