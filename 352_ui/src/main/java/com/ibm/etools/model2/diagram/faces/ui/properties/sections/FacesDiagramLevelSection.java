/*
 * Shows a properties section for a faces diagram, with the faces configuration file as a hyperlink
 * that opens it in an editor and, when the default faces folder is not the project itself, a label
 * and a text field holding that folder's path. initializeControls builds an expanded "Faces" group
 * whose two-column client area is kept so that refresh can add widgets to it later. refresh starts
 * from the diagram's workspace file, then resolves the selected semantic element, its default
 * faces folder and the config file, and writes their paths into the widgets. getFacesConfig is
 * called both by refresh and by the hyperlink listener at click time.
 */
package com.ibm.etools.model2.diagram.faces.ui.properties.sections;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.ui.FacesUIPlugin;
import com.ibm.etools.model2.diagram.faces.ui.nls.ResourceHandler;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractNotationPropertiesSection;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.ide.IDE;

public class FacesDiagramLevelSection extends AbstractNotationPropertiesSection {

	/**
	 * Text holding the faces folder path; null until a refresh finds a folder that is not the
	 * project, and disposed when a later refresh finds the project itself.
	 */
	private Text combo;
	private Label folderLabel;
	/**
	 * Kept as a field because refresh creates the folder label and text inside this area after the
	 * section is built.
	 */
	private Composite expandableClientArea;
	private Hyperlink link;

	protected void initializeControls(Composite parent) {

		Composite sectionComposite = getWidgetFactory().createComposite(parent,SWT.NONE);
	    sectionComposite.setLayout(new GridLayout());
		ExpandableComposite web = getWidgetFactory().createExpandableComposite(sectionComposite,ExpandableComposite.EXPANDED );
		web.setLayout(new GridLayout());
		web.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));
		web.setText(ResourceHandler.Faces);
		
		expandableClientArea = getWidgetFactory().createComposite(web, SWT.NONE);
		// Two columns, so each label sits to the left of its value widget.
		expandableClientArea.setLayout(new GridLayout(2,false));
		expandableClientArea.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));
		web.setClient(expandableClientArea);
		
		getWidgetFactory().createLabel(expandableClientArea, ResourceHandler.FacesConfigFile_colon);
		// Starts empty; refresh sets its text to the config file path.
		link =  getWidgetFactory().createHyperlink(expandableClientArea,"",0);
		link.addHyperlinkListener(new HyperlinkAdapter() {
			public void linkActivated(HyperlinkEvent e) {
				// Looked up at click time, so the editor opens the file for the current selection
				// rather than the one shown when the link was made.
				IFile facesconfig = getFacesConfig();
				try {
					
					IDE.openEditor(PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getActivePage(), facesconfig);
				} catch (PartInitException e1) {					       			
					// An editor that fails to open is reported in a dialog and also logged to the
					// plugin log with the same status.
					ErrorDialog.openError(e
						.widget
						.getDisplay()
						.getActiveShell(), ResourceHandler.Error, ResourceHandler.ErrorOpeningEditor, e1.getStatus() );
					FacesUIPlugin.getDefault().getLog().log(e1.getStatus());

				}
		}
		});
		
	}
	
	

	/**
	 * An empty module maps to the default folder's display name and any other value is returned
	 * unchanged; for example "" gives ResourceHandler.DefaultFacesFolder and "WebContent" gives
	 * "WebContent".
	 */
	public static String convertFoldersToDisplayString(String module) {

			if("".equals(module))
				return ResourceHandler.DefaultFacesFolder;
			else
				return module;


	}	
	/**
	 * Resolves the notation View of the current part and returns the workspace file behind its EMF
	 * resource; null when there is no part or the part does not adapt to View.
	 */
	public IFile getDiagramFile(){
		if (getPart() == null) {
			return null;
		}
		View diagramView = (View) getPart().getAdapter(View.class);
		if (diagramView != null) {
			return WorkspaceSynchronizer.getFile(diagramView.eResource());
		}
		return null;
	}
	
	protected EObject getSemanticObject() {
		IGraphicalEditPart part = getSingleInput();
		if (part == null) {
			return null;
		}
		EObject o = part.resolveSemanticElement();
		if (o == null) {
			return null;
		}
		return o;
	}

	
	/**
	 * The semantic element is cast to CommonElement for the folder lookup and to MDiagram for the
	 * null check, so the input is expected to be a diagram element. The artifact edit is opened
	 * for reading only to fetch its file and is disposed in the finally block on every path.
	 */
	protected IFile getFacesConfig(){
		IResource folder = FacesProvider.getDefaultFacesFolder((CommonElement) getSemanticObject());
		MDiagram d = (MDiagram) getSemanticObject();
		if (d != null && folder != null) {
			FacesConfigArtifactEdit edit = null;
			try {
				edit = FacesConfigSchemeUtil.getFacesConfigArtifactEditManagedBeanForRead(folder);
				return edit.getFile();
			} finally {
				if (edit!=null) edit.dispose();
			}
		}
		return null;
		
	}
	public void refresh() {
		super.refresh();
		IFile file = getDiagramFile();
		
		// The faces lookups below run only when the section is bound to a diagram backed by a
		// workspace file.
		if(file != null){ // part can be null, so testing file is necessary
			IResource facesFolder = FacesProvider.getDefaultFacesFolder((CommonElement) getSemanticObject());
			
			IFile facesConfig = getFacesConfig();
			if(facesConfig != null){
				// Turns the project-relative path into a rooted string; for example
				// WebContent/WEB-INF/faces-config.xml becomes
				// /WebContent/WEB-INF/faces-config.xml.
				String facesPath = facesConfig.getProjectRelativePath().makeAbsolute().toString();
				
				if( facesPath == null)
					facesPath = "";
				link.setText(facesPath);
				}	
			// A folder that is the project itself needs no separate entry, so any folder widgets
			// are removed; otherwise a label and text are added showing the folder's
			// project-relative path.
			if(facesFolder instanceof IProject){
				if(folderLabel != null)
					folderLabel.dispose();
				if(combo != null)
					combo.dispose();
			}
			else {
				folderLabel = getWidgetFactory().createLabel(expandableClientArea, ResourceHandler.DefaultFacesFolder_colon);
				combo =  getWidgetFactory().createText(expandableClientArea, "", SWT.FLAT);
				combo.setText(facesFolder.getProjectRelativePath().toString());
					
			}

		}

	}

}
