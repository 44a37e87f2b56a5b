/*
 * Diagram-level property section that shows a collapsible Faces group for the selected diagram. It
 * holds a hyperlink to the faces config file found from the diagram's default faces folder;
 * clicking the link opens that file. When that folder is a real folder and not the project itself,
 * the group also shows the folder's project-relative path. The semantic model element comes from
 * the single selected edit part. getFacesConfig opens a read-only faces config artifact edit only
 * long enough to read its file and disposes it in a finally block. initializeControls builds the
 * fixed widgets, and refresh fills them in and adds or removes the folder widgets.
 */
package com.ibm.etools.model2.diagram.faces.ui.internal.properties.sections;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.ui.internal.nls.ResourceHandler;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractNotationPropertiesSection;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.statushandlers.StatusManager;

/**
 * A property section for Faces properties to configure the <code>faces-config.xml</code>
 * configuration and the default folder to store faces artifacts.
 *
 */
public class FacesDiagramLevelSection extends AbstractNotationPropertiesSection {
    
    /**
     * Despite its name this is a Text field; it shows the default folder's path and exists only
     * while refresh finds a folder that is not the project.
     */
    private Text combo;
    /**
     * Label paired with combo in the two-column client area; created and disposed together with
     * it.
     */
    private Label folderLabel;  
    /**
     * Two-column client area of the expandable group; refresh adds the folder widgets here, so
     * initializeControls must run first.
     */
    private Composite expandableClientArea;
    /**
     * Its text is set in refresh only when a faces config file is found.
     */
    private Hyperlink link;

    /**
     * Converts a string representing faces folders into a stylized string representation
     * @param folders
     * @return the string representation
     */
    public static String convertFoldersToDisplayString(String folders) {
        // Only the empty string maps to the default-folder display text; any other value, null
        // included, is returned unchanged.
        if ("".equals(folders)) { //$NON-NLS-1$
            return ResourceHandler.DefaultFacesFolder;
        }
        return folders;
    }
    
    public FacesDiagramLevelSection() {
        super();
    }
    
    public IFile getDiagramFile() {
        // With no workbench part there is no view to read the diagram file from.
        if (getPart() == null) { 
            return null;
        }
        View diagramView = (View) getPart().getAdapter(View.class);
        if (diagramView != null) {
            // WorkspaceSynchronizer maps the view's EMF resource to its workspace file.
            return WorkspaceSynchronizer.getFile(diagramView.eResource());
        }
        return null;
    }
    
    /**
     * @return the faces configuration for the page, if available
     */
    protected IFile getFacesConfig() {
        // The semantic object is cast to CommonElement before any null check; the null test on d
        // comes after.
        IResource folder = FacesProvider.getDefaultFacesFolder((CommonElement) getSemanticObject());
        MDiagram d = (MDiagram) getSemanticObject();
        if (d != null && folder != null) {
            FacesConfigArtifactEdit fcEdit = null;
            try {
                // The artifact edit is opened for read only. The finally block disposes it even
                // when getFile throws, but only after the file has been read.
                fcEdit = FacesConfigSchemeUtil.getFacesConfigArtifactEditManagedBeanForRead(folder);
                return fcEdit.getFile();
            } finally {
                if (fcEdit != null) {
                    fcEdit.dispose();
                }
            }
        }
        return null;
    }

    
    protected EObject getSemanticObject() {
        // Returns null when there is no single selected edit part, or when that part resolves to
        // no semantic element.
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
    
    protected void initializeControls(Composite parent) {
        Composite sectionComposite = getWidgetFactory().createComposite(parent, SWT.NULL);
        sectionComposite.setLayout(new GridLayout());

        // client area
        ExpandableComposite web = getWidgetFactory().createExpandableComposite(sectionComposite,
                ExpandableComposite.EXPANDED);
        web.setLayout(new GridLayout());
        web.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, false,
                false));
        web.setText(ResourceHandler.Faces);
        expandableClientArea = getWidgetFactory().createComposite(web, SWT.NULL);
        // Two columns that are not of equal width, so each label sits beside its hyperlink or text
        // field.
        expandableClientArea.setLayout(new GridLayout(2, false));
        expandableClientArea.setLayoutData(new GridData(GridData.BEGINNING,
                GridData.BEGINNING, false, false));
        web.setClient(expandableClientArea);  

        getWidgetFactory().createLabel(expandableClientArea, ResourceHandler.FacesConfigFile_colon); 

        link = getWidgetFactory().createHyperlink(expandableClientArea, "", SWT.NULL); //$NON-NLS-1$

        link.addHyperlinkListener(new HyperlinkAdapter() {
            
            public void linkActivated(HyperlinkEvent e) {
                // The config file is looked up again at click time, from the current selection.
                IFile facesconfig = getFacesConfig();
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

                try {
                    IDE.openEditor(page, facesconfig);
                } catch (PartInitException e1) {
                    // A failed editor open is both logged and shown to the user.
                    StatusManager.getManager().handle(e1.getStatus(), StatusManager.LOG | StatusManager.SHOW);
                }
            }            
        });
        
    }
    
    public void refresh() {
        super.refresh();
        // If the diagram file cannot be resolved, refresh does nothing past super.refresh.
        IFile file = getDiagramFile();
        if (file != null) {
            IResource facesFolder = (IResource) FacesProvider.getDefaultFacesFolder((CommonElement)getSemanticObject());
            IFile facesConfig = getFacesConfig();
            if (facesConfig != null) {
                IPath pRel = facesConfig.getProjectRelativePath();
                // A project-relative path WEB-INF/faces-config.xml becomes
                // /WEB-INF/faces-config.xml; a null relative path yields an empty string.
                String facesPath = pRel == null ? null : pRel.makeAbsolute().toString();
                if (facesPath == null)
                    facesPath = ""; //$NON-NLS-1$
                link.setText(facesPath);
            }

            // When there is no folder, or the default folder is the project itself, there is no
            // separate folder to show, so any existing folder widgets are disposed.
            if (facesFolder == null || (facesFolder instanceof IProject)) {
                if (folderLabel != null) { 
                    folderLabel.dispose();
                }
                if (combo != null) {
                    combo.dispose(); 
                } 
            } else { 
            	// The folder widgets are built here and not in initializeControls, because whether
            	// they appear depends on the folder found at refresh time.
            	folderLabel = getWidgetFactory().createLabel(expandableClientArea, ResourceHandler.DefaultFacesFolder_colon);
                this.combo = getWidgetFactory().createText(expandableClientArea, "", SWT.FLAT); //$NON-NLS-1$

            	// Unlike the config link, the folder path is shown without a leading slash, so a
            	// folder at web/faces appears as web/faces.
            	combo.setText(facesFolder.getProjectRelativePath().toString());
            }
        }
    }

}
