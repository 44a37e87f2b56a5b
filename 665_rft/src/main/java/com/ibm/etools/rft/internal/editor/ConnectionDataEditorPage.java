/*
 * An Eclipse editor part that shows a connection-data element owned by an IEditableElementEditor.
 * The constructor keeps the editor, and init passes the read-only flag to the element so it can
 * set up its values. createPartControl then builds a scrolled form in which the element draws its
 * own widgets. The dirty state comes from the editor's command manager, the save methods do
 * nothing, and Save As is refused.
 */
package com.ibm.etools.rft.internal.editor;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.internal.provisional.ConnectionDataCreationManager;
import com.ibm.etools.rft.internal.provisional.FormToolkitFactory;
import com.ibm.etools.rft.internal.provisional.RFTPluginGraphicResources;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.part.EditorPart;

/**
 * Generic editor for connection data editable element.  This class is simply
 * a wrapper.  The data is managed by connection data editable element.
 *
 */
public class ConnectionDataEditorPage extends EditorPart {
   
	public static final String copyright = "(c) Copyright Example Software Ltd. 2001."; //$NON-NLS-1$
	/**
	 * Source of the connection-data element and its command manager; createPartControl and isDirty
	 * accept null here and handle it.
	 */
	protected IEditableElementEditor editor;
    protected boolean updating;
    /**
     * Read by init, so setIsReadOnly must be called before init for the value to reach
     * initializeValues.
     */
    protected boolean isReadOnly = false;

    public ConnectionDataEditorPage(final IEditableElementEditor editor) {
        super();
        setTitleImage(RFTPluginGraphicResources.getImage("rftEditor")); //$NON-NLS-1$
        this.editor = editor;
    }

    /**
     * Any Throwable raised while building the controls is printed and not rethrown, so the part
     * may be left half-built.
     */
    public void createPartControl(Composite parent) {
        try {

            ScrolledComposite scroll =
                new ScrolledComposite(parent,
                    SWT.V_SCROLL
                            | SWT.H_SCROLL);

            
            FormToolkitFactory factory = FormToolkitFactory.getInstance(parent);
            ScrolledForm page = factory.createScrolledForm(scroll);
            page.getBody().setLayout(new GridLayout());

 
            // The connection data is drawn only when an editor exists; otherwise a single message
            // label is shown.
            IConnectionData curConnectionData;
            Composite composite = null;
            if (editor !=null) {
              curConnectionData= (IConnectionData)editor.getEditableElement();
  
              IResource resource =
                ((EditableElementEditor) editor)
                  .getResource();
  	        
              ConnectionDataCreationManager manager = ConnectionDataCreationManager.getInstance();
              manager.findFactoryByConnectDataFileName(resource.getFullPath().toString());
  	        
  	        
              // The section is created expanded with a twistie, so the user can collapse it; the
              // composite becomes its client and holds the connection data's widgets.
              Section section = factory.createSection(page.getBody(), Section.DESCRIPTION | Section.EXPANDED |
                        Section.TITLE_BAR | Section.TWISTIE);
              composite = factory.createComposite(section);
              section.setClient(composite);
              factory.paintBordersFor(composite);

              // Three columns with 7-pixel margins and 8-pixel row spacing give the grid that the
              // connection data places its controls in.
              GridLayout layout = new GridLayout();
              layout.numColumns = 3;
              layout.verticalSpacing = 8;
              layout.marginWidth = 7;
              layout.marginHeight = 7;
              composite.setLayout(layout);
              composite.setLayoutData(new GridData(GridData.FILL_BOTH));
  	        
 	         // The element fills the composite itself; this page only provides the container.
 	         curConnectionData.createPartControl(composite,false); 
          	

	          
            }
            else{
                factory.createLabel(page, RemoteFileTransferPlugin.getResourceStr("E-ConnectionDataEditorNoData")); //$NON-NLS-1$

            }
            
            // Hook for subclasses, called after the controls exist but before the scroll sizing is
            // computed.
            initialize();          
            // The content must be set before sizing so the minimum size matches the finished form.
            scroll.setContent(page);
            // -1 is SWT.DEFAULT, so this is the form's preferred size; using it as the minimum
            // makes the scroll bars appear only when the view is smaller than that size.
            Point minSize = page.computeSize(-1, -1);
            scroll.setExpandHorizontal(true);
            scroll.setMinWidth(minSize.x);
            scroll.setExpandVertical(true);
            scroll.setMinHeight(minSize.y);
        } catch  (Throwable th) { th.printStackTrace(); }
    }


    public void doSave(IProgressMonitor monitor) {
    }

    public void doSaveAs() {
    }

    public void gotoMarker(IMarker marker) {
    }

    /***************************************************************************
     * Initialize the editor's control.
     *
     * @param site the editor's site
     * @param input the input object
     ***************************************************************************
     */
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        // Site and input must be set before init returns, or the workbench rejects the part.
        setSite(site);
        setInput(input);
      	IConnectionData curConnectionData;
      	 curConnectionData= (IConnectionData)editor.getEditableElement();
      	// The element is given the current read-only flag so it can set up its values before any
      	// controls are created.
      	if (curConnectionData !=null) {
      		curConnectionData.initializeValues(isReadOnly);
        }
    }

    /***************************************************************************
     * Initialize the editor control's state.  In this case, do nothing.  If the
     * other parts of the workbench are initialized asynchronously, this method
     * is not effective and may be overridden in your subclass.
     *
     ***************************************************************************
     */
    protected void initialize() {
    }


    /**
     * Returns false when there is no editor or no command manager, so the workbench never prompts
     * to save in those cases.
     */
    public boolean isDirty() {
        if (editor != null && editor.getCommandManager() != null)
            return editor.getCommandManager().isDirty();
        else
            return false;
    }

    /**
     * Always false, which matches the empty doSaveAs.
     */
    public boolean isSaveAsAllowed() {
        return false;
    }

    public void setFocus() {
    }

    public void setIsReadOnly(boolean curIsReadOnly) {
        isReadOnly = curIsReadOnly;
    }

}
