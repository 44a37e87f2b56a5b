/*
 * Form section that shows counts of compile and convert messages in two columns, each split into a
 * warnings row and an errors row. The constructor registers the section with the editor as a
 * listener and creates a hyperlink handler. createClient colours that handler, builds the
 * container and calls createAlerts. createAlerts adds the description and then calls createErrors,
 * which builds labels reading zero and then calls initialize to write the real counts from the
 * editor's StatInfo. update rebuilds the whole container when updateNeeded is set. A nested delta
 * visitor reports whether markers changed anywhere in one project.
 */
package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.editor.stats.IModelListener;
import com.ibm.etools.webfacing.editor.stats.StatFormSection;
import com.ibm.etools.webfacing.editor.stats.forms.FormWidgetFactory;
import com.ibm.etools.webfacing.editor.stats.forms.HyperlinkHandler;
import com.ibm.etools.webfacing.editor.stats.model.StatInfo;
import com.ibm.etools.webfacing.log.parser.OverAllStat;
import com.ibm.etools.webfacing.messages.Editor;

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
 * Alert Section.
 */
public class AlertSection
	extends StatFormSection
	implements IResourceChangeListener, IModelListener
{

	private static final String copyRight = new String("(C) Copyright Example Corporation 1999-2003 all rights reserved"); //$NON-NLS-1$

	private Image alertImage;

	/**
	 * Gate for update(): only when this is true are the container's children disposed and rebuilt,
	 * and update resets it to false afterwards.
	 */
	private boolean updateNeeded;

	// hyperlinks
	private HyperlinkHandler handler;

	/**
	 * Composite built in createClient and reused by update, which empties it and refills it
	 * through createAlerts, so createClient must run before update.
	 */
	private Composite container;

	/**
	 * Icons loaded in createErrors. infoImage is the warning icon placed beside both warning
	 * counts, and errorImage is placed beside both error counts.
	 */
	private Image infoImage;
	private Image errorImage;

	/**
	 * Count labels created in createErrors and rewritten by initialize. initialize dereferences
	 * them, so it must only run after createErrors has built them.
	 */
	private Label compileWarningLabel;
    private Label compileErrorLabel;
    private Label convertWarningLabel;
    private Label convertErrorLabel;

	/**
	 * Walks a resource delta and records whether any resource of the given project had its markers
	 * changed. The caller reads the answer from getMarkersChanged once the walk is done.
	 */
	class DeltaVisitor implements IResourceDeltaVisitor
	{

		/**
		 * Set to true on the first marker change found and never cleared, so one visitor instance
		 * answers for one walk.
		 */
		private boolean markersChanged = false;

		private IProject ourProject;

		public DeltaVisitor(IProject ourProject)
		{
			this.ourProject = ourProject;
		}

		/**
		 * visit
		 */
		public boolean visit(IResourceDelta delta)
		{

			IResource resource = delta.getResource();

			// A delta without a resource is not judged here; returning true keeps the walk going
			// into its children.
			if (resource == null)
			{
				return true;
			}

			IProject project = resource.getProject();

			// The workspace root has no project, so returning true lets the walk go on from the
			// root down into the project deltas.
			if (project == null)
			{
				return true;
			}

			// Deltas of any other project return false below, which prunes their whole subtree
			// from the walk.
			if (resource.getProject().equals(ourProject))
			{

				// A CHANGED delta whose flags include MARKERS sets the flag and stops descending,
				// since one hit is enough to answer.
				if ((delta.getKind() & IResourceDelta.CHANGED) != 0
					&& (delta.getFlags() & IResourceDelta.MARKERS) != 0)
				{
					markersChanged = true;
					return false;
				}

			}
			else
			{
				return false;
			}

			// Any other delta inside our project keeps the walk going into its children.
			return true;

		}

		public boolean getMarkersChanged()
		{
			return markersChanged;
		}
	};

	/**
	 * The HyperlinkHandler is created here but only receives its colours later, in createClient,
	 * once a widget factory is available.
	 */
	public AlertSection(ManifestFormPage page)
	{
		super(page);
		setHeaderText(Editor.AlertSection_title);

		// register as listener with editor
		getFormPage().getEditor().addListener(this);

		// create hyperlink handler
		handler = new HyperlinkHandler();
	}

	/**
	 * createAlerts
	 */
	public void createAlerts(Composite container, FormWidgetFactory factory)
	{
		// The description label spans both columns of the two-column grid. createErrors then
		// installs its own two-column layout on this same container, replacing the one set in
		// createClient.
		Label label = factory.createLabel(container, Editor.AlertSection_desc);	
		GridData gd = new GridData();		
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);		
		createErrors(container, factory);
	}

	public Composite createClient(Composite parent, FormWidgetFactory factory)
	{

		// This zero-spacing, zero-margin layout is set on the container first, but createErrors
		// replaces it later in the same call chain.
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		layout.marginHeight = 0;
		layout.marginWidth = 0;

		// update hyperlink handler to use colors from widget factory
		handler.setBackground(factory.getBackgroundColor());
		handler.setForeground(factory.getForegroundColor());
		handler.setActiveForeground(factory.getHyperlinkColor());
		handler.setHyperlinkUnderlineMode(2);

		// create container for alert parts
		container = factory.createComposite(parent);
		container.setLayout(layout);

		// create alerts section
		createAlerts(container, factory);

		return container;
	}
	
	/**
	 * Builds a left column for compile counts and a right column for convert counts, each with a
	 * spanning heading. Each row is an icon label followed by a text label starting at "0 ". The
	 * method ends by calling initialize(null) to fill in the real numbers.
	 */
	public void createErrors(Composite container, FormWidgetFactory factory) {

        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginWidth = 2;
        layout.horizontalSpacing = 20;
        
        container.setLayout(layout);
        
        // Create left composite
        Composite leftColumn = factory.createComposite(container);
        GridData gd = new GridData(1);    
        leftColumn.setLayoutData(gd);
        
        GridLayout leftLayout = new GridLayout();
        leftLayout.numColumns = 2;
        leftLayout.verticalSpacing = 1;
        leftLayout.marginWidth = 0;
        leftColumn.setLayout(leftLayout);
        
        // Create right composite
        Composite rightColumn = factory.createComposite(container);
        gd = new GridData(1);        
        rightColumn.setLayoutData(gd);
        
        GridLayout rightLayout = new GridLayout();
        rightLayout.numColumns = 2;
        rightLayout.verticalSpacing = 1;
        rightLayout.marginWidth = 0;
        rightColumn.setLayout(rightLayout);
        
        // Create header labels.
        GridData gd1 = new GridData();    
        gd1.horizontalSpan = 2;
        Label lHeader =  factory.createHeadingLabel(leftColumn, Editor.Editor_info1, factory.getColor("__default__header__")); //$NON-NLS-1$
        lHeader.setLayoutData(gd1);
        
        Label rHeader =  factory.createHeadingLabel(rightColumn, Editor.Editor_info2, factory.getColor("__default__header__")); //$NON-NLS-1$
        rHeader.setLayoutData(gd1);
        
        // Create images
        infoImage = WebFacingImagePlugin.getImageObject("warning_obj.gif"); //$NON-NLS-1$
        errorImage = WebFacingImagePlugin.getImageObject("error_obj.gif"); //$NON-NLS-1$
       
        // Create compile warning text
        Label label = factory.createLabel(leftColumn, " "); //$NON-NLS-1$
        label.setImage(infoImage);    
        // Placeholder of zero; initialize overwrites it at the end of this method.
        compileWarningLabel = factory.createLabel(leftColumn, "0 " + Editor.Editor_info3); //$NON-NLS-1$
        
        // Create compile error text
        label = factory.createLabel(leftColumn, " "); //$NON-NLS-1$
        label.setImage(errorImage);    
        compileErrorLabel = factory.createLabel(leftColumn, "0 " + Editor.Editor_info4); //$NON-NLS-1$
        
        // Create convert warning text
        label = factory.createLabel(rightColumn, " "); //$NON-NLS-1$
        label.setImage(infoImage);    
        convertWarningLabel = factory.createLabel(rightColumn, "0 " + Editor.Editor_info3); //$NON-NLS-1$
        
        // Create convert error text
        label = factory.createLabel(rightColumn, " "); //$NON-NLS-1$
        label.setImage(errorImage);    
        convertErrorLabel = factory.createLabel(rightColumn, "0 " + Editor.Editor_info4); //$NON-NLS-1$
        
        // Runs only now, because the four count labels it writes are created just above; its
        // argument is ignored.
        initialize (null);

    }

    public void dispose()
	{
	}

	public void initialize(Object input) {
	    // Reads the overall stats from the editor's StatInfo on every call, so calling it again
	    // refreshes all four labels from the current data.
	    StatInfo stat = ((getFormPage()).getEditor()).getStats().getStatInfo();
        OverAllStat oStats = ((StatInfo)stat).getStats();  
        
        //compile messages
        String tmp = (new Integer(oStats.getNumCompileWarnMsgs() + oStats.getNumCompileInfoMsgs())).toString();
        compileWarningLabel.setText(tmp + " " + Editor.Editor_info3); //$NON-NLS-1$
        
        // The errors row adds error, severe and terminal messages. For example, 1 + 0 + 2 gives "3
        // " followed by the Editor_info4 text.
        tmp = (new Integer(oStats.getNumCompileErrorMsgs() + 
                oStats.getNumCompileSevereMsgs() + oStats.getNumCompileTerminalMsgs())).toString();
        compileErrorLabel.setText(tmp + " " + Editor.Editor_info4); //$NON-NLS-1$
        
        // convert messages
        tmp = (new Integer(oStats.getNumConvertWarnMsgs() + oStats.getNumConvertInfoMsgs())).toString();
        convertWarningLabel.setText(tmp + " " + Editor.Editor_info3); //$NON-NLS-1$
        
        tmp = (new Integer(oStats.getNumConvertErrorMsgs() + 
                oStats.getNumConvertSevereMsgs() + oStats.getNumConvertTerminalMsgs())).toString();
        convertErrorLabel.setText(tmp + " " + Editor.Editor_info4); //$NON-NLS-1$
					
	}

	/**
	 * mergeMarkers.
	 * Merge two marker arrays.
	 * 
	 * @param problems the problem markers
	 * @param tasks the task markers
	 * @return the merged markers
	 */
	private IMarker[] mergeMarkers(IMarker[] problems, IMarker[] tasks)
	{
		// The result holds all problems first and then all tasks. Index i carries on from
		// problems.length, so with 2 problems and 3 tasks the tasks fill slots 2 to 4. A null
		// array throws NullPointerException.
		IMarker[] result = new IMarker[problems.length + tasks.length];
		int i;
		for (i = 0; i < problems.length; i++)
		{
			result[i] = problems[i];
		}
		for (int j = 0; j < tasks.length; j++)
		{
			result[i++] = tasks[j];
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
	 */
	public void resourceChanged(IResourceChangeEvent event)
	{
	}

	/**
	 * update.
	 */
	public void update()
	{
		// Disposes every child of the container and recreates them with the form's widget factory.
		// It then lays out the container, its grandparent and the form control so the new size
		// shows.
		if (updateNeeded)
		{
			// dispose old content
			Control[] children = container.getChildren();
			for (int i = 0; i < children.length; i++)
			{
				children[i].dispose();
			}
			// create new content
			createAlerts(container, getFormPage().getForm().getFactory());
			// resize container
			container.layout(true);
			// Laying out the outer composites as well lets the surrounding form resize to the
			// rebuilt content, not just the container itself.
			container.getParent().getParent().layout(true);
			getFormPage().getForm().getControl().layout(true);
			updateNeeded = false;
		}
	}

}
