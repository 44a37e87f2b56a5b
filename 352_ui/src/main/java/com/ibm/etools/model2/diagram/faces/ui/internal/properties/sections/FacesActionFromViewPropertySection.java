/*
 * Shows, read-only, which file holds the managed bean behind the selected Faces action, as a
 * hyperlink that opens that file in an editor. refresh writes the file's path into the link, and
 * the click handler looks the same file up again from the current selection. Nothing is written
 * back to the model: getCommand returns null and isEditable returns false.
 */
package com.ibm.etools.model2.diagram.faces.ui.internal.properties.sections;

import com.ibm.etools.model2.diagram.faces.ui.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.ui.internal.properties.sections.AbstractWebDiagramPropertySection;
import com.ibm.etools.references.web.faces.FacesAction;

import org.eclipse.core.resources.IFile;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.statushandlers.StatusManager;

/**
 * Property section for finding the back Faces View source
 *
 */
public class FacesActionFromViewPropertySection extends AbstractWebDiagramPropertySection {
    
    /**
     * Created in createAdditionalUI, which must therefore run before refresh, since refresh sets
     * its text without a null check.
     */
    private Hyperlink configLink;

    /* (non-Javadoc)
     * @see com.ibm.etools.model2.diagram.web.ui.internal.properties.sections.AbstractWebDiagramPropertySection#createAdditionalUI(org.eclipse.swt.widgets.Composite)
     */
    
    public void createAdditionalUI(Composite parent) {

        getWidgetFactory().createLabel(parent, ResourceHandler.FacesConfigFile); 

        // Starts empty; refresh fills in either the path or the Unknown text.
        configLink = getWidgetFactory().createHyperlink(parent, "", SWT.NULL); //$NON-NLS-1$
        configLink.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        configLink.addHyperlinkListener(new HyperlinkAdapter() {
            
            public void linkActivated(HyperlinkEvent e) {
                // The action is adapted again at click time instead of being kept from refresh, so
                // the click follows whatever element is selected now.
                FacesAction facesActionHandle = (FacesAction)getSelectedElement().getAdapter(FacesAction.class);
                if(facesActionHandle!=null) {
                    // The managed bean's container resource is cast to IFile; refresh shows the
                    // path of this same file.
                    IFile file = (IFile) facesActionHandle.managedbean.getContainer().getResource();
                    IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    
                    try {
                        IDE.openEditor(page, file);
                    } catch (PartInitException e1) {
                        // A failed editor open is both logged and shown to the user.
                        StatusManager.getManager().handle(e1.getStatus(), StatusManager.LOG | StatusManager.SHOW);
                    }
                }
            }            
        });
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.model2.diagram.web.ui.internal.properties.sections.AbstractWebDiagramPropertySection#getCommand()
     */
    public AbstractCommand getCommand() {
        // we never set this property (it's set by the link), just get it
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.model2.diagram.web.ui.internal.properties.sections.AbstractWebDiagramPropertySection#getLabel()
     */
    public String getLabel() {
        return ResourceHandler.FromPage;
    }
    
    public boolean isEditable() {
        return false; // we don't allow editing of reverse connections
    }
    
    public void refresh() {
        super.refresh();
        // Shown as the Unknown text when the selection has no FacesAction adapter.
        String fileName = ResourceHandler.Unknown;
        FacesAction facesActionHandle = (FacesAction)getSelectedElement().getAdapter(FacesAction.class);
        if(facesActionHandle!=null) {
            IFile file = (IFile) facesActionHandle.managedbean.getContainer().getResource();
            // makeAbsolute adds a leading slash, so a project-relative path
            // WEB-INF/faces-config.xml is shown as /WEB-INF/faces-config.xml.
            fileName = file.getProjectRelativePath().makeAbsolute().toString();
        }
        configLink.setText(fileName);
    }
    
}
