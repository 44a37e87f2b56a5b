/*
 * Shows whether the project's runtime lags behind the Pc runtime values in RuntimeInfo and, if so,
 * offers an "Update Project..." button. createClient builds a two-column container, and
 * createAlerts fills it with either a "No action required." label or a warning row, depending on
 * checkForAlerts. Clicking the button copies the Pc version, fixpack and date stamp onto the Prj
 * values, then re-initializes this section and the project section. initialize always ends in
 * update, which throws away and rebuilds the alert widgets and lays out the form again. The shared
 * RuntimeInfo is held in inf and is fetched from the editor's statistics when it is not supplied.
 */
package com.ibm.etools.webfacing.editor.manifest;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.editor.StatFormSection;
import com.ibm.etools.webfacing.editor.forms.FormWidgetFactory;
import com.ibm.etools.webfacing.editor.forms.HyperlinkHandler;
import com.ibm.etools.webfacing.editor.model.RuntimeInfo;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/** 
 * Shows the actions required when the installed runtime is newer than the project runtime. 
 */
public class RuntimeActionSection extends StatFormSection implements IResourceChangeListener {

	public static final String SECTION_TITLE = "ManifestEditor.AlertSection.title";
	public static final String KEY_NO_ALERTS = "ManifestEditor.AlertSection.noAlerts";
	public static final String KEY_UNRESOLVED = "ManifestEditor.AlertSection.unresolved";
	public static final String KEY_UNRESOLVED_TOOLTIP = "ManifestEditor.AlertSection.unresolved.tooltip";
	public static final String KEY_FRAGMENT_MARKERS = "ManifestEditor.AlertSection.fragmentMarkers";
	public static final String KEY_PLUGIN_MARKERS = "ManifestEditor.AlertSection.pluginMarkers";
	public static final String KEY_MARKERS_TOOLTIP = "ManifestEditor.AlertSection.markers.tooltip";

	
	private Image alertImage;
	private boolean updateNeeded;
	private HyperlinkHandler handler;
	
	/**
	 * Built by createClient and reused by update, which rebuilds its children; update cannot run
	 * before createClient.
	 */
	private Composite container;
	/**
	 * Set through setSections; the button listener re-initializes it, so it must be set before the
	 * button is clicked.
	 */
	private RuntimeProjectSection prjSection;
	private RuntimePCSection pcSection;
	/**
	 * Loaded on demand by checkForAlerts or set by initialize.
	 */
	private RuntimeInfo inf;
	private Button moreButton;
	
	/**
	 * Handles the update button by copying every Pc* value onto the matching Prj* value, so that
	 * checkForAlerts then finds no newer fixpack and the section shows "No action required.".
	 */
	static class ButtonListener extends SelectionAdapter {
		public void widgetSelected(SelectionEvent e) {
			info.setPrjDateStamp(info.getPcDateStamp());
			info.setPrjFixpack(info.getPcFixpack());
			info.setPrjVersion(info.getPcVersion());
			// initialize ends in update, which disposes the button being handled and rebuilds the
			// widgets from the new values.
			section.initialize(info);
			// Fails with a NullPointerException if setSections was never called.
			outer.prjSection.initialize(info);
		}

		private RuntimeActionSection section;
		private RuntimeInfo info;
		private final RuntimeActionSection outer;

		public ButtonListener(RuntimeActionSection outer, RuntimeActionSection section) {
			this.outer = outer;
			this.section = section;
			// Read once, when the listener is built; every click changes that same RuntimeInfo
			// object.
			info = ((StatFormSection) section).getFormPage().getEditor().getStats().getRuntimeInfo();
		}
	}

	/**
	 * Walks a resource delta to find out whether markers changed on resources of one project.
	 */
	class DeltaVisitor implements IResourceDeltaVisitor{
		private boolean markersChanged = false;
		private IProject ourProject;

		public DeltaVisitor(IProject ourProject){
			this.ourProject = ourProject;
		}		
		
		/**
		 * Returning true goes on into child deltas and returning false stops there. A null
		 * resource or project, as for the workspace root, is passed through. Another project's
		 * subtree is skipped, and the walk also stops below the first changed delta of our project
		 * that has the MARKERS flag.
		 */
		public boolean visit(IResourceDelta delta) {
			IResource resource = delta.getResource();
			if (resource == null)
			 	return true;
			IProject project = resource.getProject();
			if (project == null)
				return true;			
			
			if (resource.getProject().equals(ourProject)){
				 if ((delta.getKind() & IResourceDelta.CHANGED) != 0){
					 if ((delta.getFlags() & IResourceDelta.MARKERS) != 0){
					 	markersChanged = true;
					 	return false;
					 }
				 } 
			} else  //if delta for a different project, then not interested in further navigation
		        return false;	
			return true;
		}
		
		public boolean getMarkersChanged(){
			return markersChanged;
		}
	}
	
	public RuntimeActionSection(ManifestRuntimePage page) {
		super(page);
		setHeaderText("Action Section");
		setDescription("This section describes any required actions against the runtime");
		// Given colours and underline mode in createClient.
		handler = new HyperlinkHandler();
	}
	
	/**
	 * Returns true only when the Pc version is not older than the Prj version and the Pc fixpack
	 * is strictly newer. For example, equal versions with a Pc fixpack that compares higher give
	 * true, while a newer Pc version with an equal fixpack gives false.
	 */
	public boolean checkForAlerts() {
		if (inf == null)
			inf = ((StatFormSection) this).getFormPage().getEditor().getStats().getRuntimeInfo();
			
		int versionCmp = inf.getPcVersion().compareTo(inf.getPrjVersion());
		int fixpackCmp = inf.getPcFixpack().compareTo(inf.getPrjFixpack());
		if ((versionCmp >= 0) && (fixpackCmp > 0))
			return true;
				
		return false;
	}
	
	/**
	 * The "No action required." label spans both columns of the container. The warning row is a
	 * three-column composite: icon, message, then the button container.
	 */
	public void createAlerts(Composite container, FormWidgetFactory factory) {
		if (!checkForAlerts()) {
			Label label = factory.createLabel(container, "No action required.");
			GridData gd = new GridData();
			gd.horizontalSpan = 2;
			label.setLayoutData(gd);
		}else {
			Composite base = factory.createComposite(container);
			GridData gd = new GridData(1);
			base.setLayoutData(gd);
			GridLayout baseLayout = new GridLayout();
			baseLayout.numColumns = 3;
			baseLayout.verticalSpacing = 1;
			baseLayout.marginWidth = 0;
			base.setLayout(baseLayout);

			// Show warning image on left side
			Image infoImage = WebFacingImagePlugin.getImageObject("warning_obj.gif");

			Label label = factory.createLabel(base, " "); 
			label.setImage(infoImage);  

			label = factory.createLabel(base, "Newer version found."); 
			
			Composite buttonContainer = factory.createComposite(base);
			gd = new GridData(GridData.FILL_VERTICAL);
			buttonContainer.setLayoutData(gd);			
			GridLayout layout = new GridLayout();
			layout.marginWidth = 10;
			layout.marginHeight = 0;
			buttonContainer.setLayout(layout);
			moreButton = factory.createButton(buttonContainer,"Update Project...",SWT.PUSH);
			gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
			moreButton.setLayoutData(gd);
			moreButton.setToolTipText("Replace Project runtime, with latest runtime.");
			// Both arguments are this section, so the listener refreshes this section and reaches
			// prjSection through it.
			moreButton.addSelectionListener(new ButtonListener(this, this));
		}
	}
	
	/**
	 * The container keeps zero margins and spacing, and is stored so that update can later rebuild
	 * its contents in place.
	 */
	public Composite createClient(Composite parent, FormWidgetFactory factory) {
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;		
		layout.marginHeight = 0;
		layout.marginWidth = 0;		

		handler.setBackground(factory.getBackgroundColor());
		handler.setForeground(factory.getForegroundColor());
		handler.setActiveForeground(factory.getHyperlinkColor());	
		handler.setHyperlinkUnderlineMode(2);	
	
		container = factory.createComposite(parent);
		container.setLayout(layout);

		createAlerts(container, factory);			
		
		return container;
	}
	
	public void dispose() {
	}
	
	/**
	 * A RuntimeInfo input replaces inf. Any other input, null included, makes it reload the info
	 * from the editor's statistics before rebuilding.
	 */
	public void initialize(Object input) {
		if (input instanceof RuntimeInfo)
			inf = (RuntimeInfo) input;
		else 
			inf = ((StatFormSection) this).getFormPage().getEditor().getStats().getRuntimeInfo(); 			
		update();
	}

	/**
	 * Concatenates problems and then tasks. i ends at problems.length, so tasks are placed after
	 * the problems. For example, 2 problems and 3 tasks give length 5, with the tasks at 2 to 4. A
	 * null array throws.
	 */
	private IMarker[] mergeMarkers(IMarker[] problems, IMarker[] tasks) {
		IMarker[] result = new IMarker[problems.length + tasks.length];
		int i = 0;
		for (i = 0; i < problems.length; i++) {
			result[i] = problems[i];
		}
		for (int j = 0; j < tasks.length; j++) {
			result[i++] = tasks[j];
		}
		return result;
	}

	public void resourceChanged(IResourceChangeEvent event){
		
	}

	public void update() {
		// Rebuild the alert widgets from scratch
		Control[] children = container.getChildren();
		// Disposing every child first keeps old and new alert widgets from piling up in the
		// two-column grid.
		for (int i = 0; i < children.length; i++) {
			children[i].dispose();
		}
		createAlerts(container, ((StatFormSection) this).getFormPage().getForm().getFactory());
		// Lays out the container, then its parent's parent, then the whole form control, so a
		// changed row height reaches the enclosing layouts.
		container.layout(true);
		((Composite)container.getParent()).getParent().layout(true);
		((StatFormSection) this).getFormPage().getForm().getControl().layout(true);
	}

	/**
	 * Must be called before the update button is used; RuntimeForm calls it once all sections
	 * exist.
	 */
	public void setSections(RuntimeProjectSection prjS, RuntimePCSection pcS) {
		prjSection = prjS;
		pcSection = pcS;
	}
}
