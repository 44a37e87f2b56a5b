/*
 * Build tab of the BAR editor's property sheet, showing the workspace resource and last compile
 * status of the selected tree element. createPage lays out a two-column grid: a label with a
 * read-only text, a separator, then a full-width block holding a status label and a multi-line
 * status box. refresh turns the selection into a Deployable through getDeployable, which uses
 * getResourceFromTreeObject. It then fills both fields and the section message from the compile
 * status, or falls back to the selected resource's path when there is no status.
 */
package com.ibm.etools.mft.bar.editor.ext.deploy;

import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.ext.tree.model.AppDomainTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.AppLibServiceProjTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ChildResourceTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.DFDLProjectTreeObject;
import com.ibm.etools.mft.bar.editor.internal.ui.tab.AbstractSection;
import com.ibm.etools.mft.util.UIMnemonics;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;

/**
 * The Build section of the BAR Editor.
 */
public class BrokerArchiveBuildSection extends AbstractSection {

  /**
   * These widgets are created in createPage and written by refresh, so refresh relies on
   * createPage having run first.
   */
  protected Text             fWorkspaceResourceText;
  protected Text             fStatus;
  protected Composite        lastCompileStatusComposite;

  /**
   * Creates a section for this tabbed properties view.<br>
   * <br>
   * @param parent the parent composite
   * @param aTabbedPropertySheetPage the containing tabbed property sheet page
   * @return the composite representing the created content for this page
   */
  public Composite createPage(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {

    // create composite as the root of this page
    Composite aComposite = getWidgetFactory().createComposite(parent);

    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = 2;
    aComposite.setLayout(gridLayout);
    GridData gridData = new GridData(GridData.FILL_BOTH);
    aComposite.setLayoutData(gridData);

    // build the text elements:
    // ------------------------
    String labelText = BAREditorMessages.BAREditor_Properties_Deploy_WorkspaceResource;
    getWidgetFactory().createLabel(aComposite, labelText);

    fWorkspaceResourceText = getWidgetFactory().createText(aComposite, "", SWT.READ_ONLY); //$NON-NLS-1$
    GridData gridData3 = new GridData(GridData.FILL_HORIZONTAL);
    fWorkspaceResourceText.setLayoutData(gridData3);

    // The separator spans both grid columns.
    getWidgetFactory().createClearHorizontalSeparator(aComposite, 2);

    // construct Last Compile Status composite:
    // ----------------------------------------
    lastCompileStatusComposite = getWidgetFactory().createComposite(aComposite);
    lastCompileStatusComposite.setLayout(new GridLayout(1, false));
    lastCompileStatusComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
    GridData gridDataLastCompileStatus = (GridData) lastCompileStatusComposite.getLayoutData();
    // A span of 2 puts the status block on its own full-width row under the resource field.
    gridDataLastCompileStatus.horizontalSpan = 2;

    String lastCompileStatusLabel = BAREditorMessages.BAREditor_Properties_Deploy_LastCompileStatus;
    GridData gData = new GridData(GridData.FILL_HORIZONTAL);
    getWidgetFactory().createLabel(lastCompileStatusComposite, lastCompileStatusLabel).setLayoutData(gData);

    // Multi-line, wrapping and scrollable, so long compile messages stay inside the box.
    fStatus = getWidgetFactory().createText(lastCompileStatusComposite, "", SWT.V_SCROLL | SWT.READ_ONLY | SWT.MULTI | SWT.BORDER | SWT.WRAP); //$NON-NLS-1$
    gridData = new GridData(GridData.FILL_BOTH);
    // FILL_BOTH turns on grabbing in both directions; horizontal grabbing is then turned back off.
    // The small hints keep long wrapped text from making the preferred size larger.
    gridData.heightHint = 50;
    gridData.widthHint = 10;
    gridData.grabExcessHorizontalSpace = false;
    fStatus.setLayoutData(gridData);

    // set mnemonics
    UIMnemonics.setCompositeMnemonics(aComposite, false);

    aComposite.layout();
    return aComposite;
  }
  
	/**
	 * Update the GUI elements on the property section according to the information in selected element
	 */
	@Override
	public void refresh() {
	  super.refresh();

	  Deployable d = getDeployable();
	  IStatus status = null;
      if(d!=null) {
        String resourceText = d.getWorkspaceResource();
        fWorkspaceResourceText.setText(resourceText!=null?resourceText:""); //$NON-NLS-1$        
        status = d.getCompileStatus();        
        if(status!=null) {
	        // IStatus severities map to message levels: OK (0) and INFO (1) give level 1, WARNING
	        // (2) gives 2, and ERROR (4) gives 3. CANCEL (8) or combined bits match no case, so
	        // the message is left as before.
	        switch(status.getSeverity()) {
	        	case 0: setMessage(BAREditorMessages.BAREditor_BuildProperties_MessageInfo, 1); break;
	        	case 1: setMessage(BAREditorMessages.BAREditor_BuildProperties_MessageInfo, 1); break;
	        	case 2: setMessage(BAREditorMessages.BAREditor_BuildProperties_MessageWarning, 2); break;
	        	case 4: setMessage(BAREditorMessages.BAREditor_BuildProperties_MessageError, 3); break;
	        }
	        // The detail box shows the status text, with a null message shown as empty.
	        if(fStatus!=null) {
	          String statusText = status.getMessage();
	          fStatus.setText(statusText!=null?statusText:""); //$NON-NLS-1$
	        }  
        }
      } 
      
      // no compile status is defined, then simply show the workspace resource of the current selection
      if(status==null) { // no compile information
        // Reached when nothing resolves to a deployable, or the deployable has no compile status.
        setMessage(BAREditorMessages.BAREditor_BuildProperties_MessageNoInfo, 1);
        getSelectedObject();
        IResource resource = getResourceFromTreeObject(getSelectedObject());
        // With no resource for the selection, both text fields keep their previous contents.
        if(resource!=null) {
          fWorkspaceResourceText.setText(resource.getFullPath().toString());
          fStatus.setText(""); //$NON-NLS-1$
        }
      }
      
	}
	
    /**
     * Returns null when nothing is selected or the selection has no resource. A child resource
     * under an application or library is looked up through its parent's file, and an app domain
     * through its own resource. Any other element, including a child with no such parent, is
     * looked up by the resource found above.
     */
    private Deployable getDeployable() {
        Object selectedElement = getSelectedObject();
        if(selectedElement==null) {
            return null;
        }
        
	    IResource resource = getResourceFromTreeObject(selectedElement);
	    if(resource==null) {
	      return null;
	    }
	    
        if(selectedElement instanceof ChildResourceTreeObject) {
      	  if(((ChildResourceTreeObject)selectedElement).hasParentApplication() || ((ChildResourceTreeObject)selectedElement).hasParentLibrary()) {
      		return getActiveWorkbenchPart().getBrokerArchive().getBrokerArchiveDeployModel().getDeployableFromWorkspaceResourceDefault(((ChildResourceTreeObject)selectedElement).getAppLibOrServiceParent().getFile());
	      }
        }else if(selectedElement instanceof AppDomainTreeObject) {
      	  return getActiveWorkbenchPart().getBrokerArchive().getBrokerArchiveDeployModel().getDeployableFromWorkspaceResourceDefault(((AppDomainTreeObject)selectedElement).getResource());
        }
        return getActiveWorkbenchPart().getBrokerArchive().getBrokerArchiveDeployModel().getDeployableFromWorkspaceResourceDefault(resource);
    }

    /**
     * Each supported tree type gives its own resource: a file, a DFDL project, a child's resource
     * or an app domain's resource. Any other object, or null, gives null.
     */
    private IResource getResourceFromTreeObject(Object object) {
      IResource resource = null;
      if(object instanceof AppLibServiceProjTreeObject) {
        resource = ((AppLibServiceProjTreeObject)object).getFile();
      }else if(object instanceof DFDLProjectTreeObject) {
        resource = ((DFDLProjectTreeObject)object).getProject();
      }else if(object instanceof ChildResourceTreeObject ) {
        resource = ((ChildResourceTreeObject)object).getResource();
      }else if(object instanceof AppDomainTreeObject) {
      	resource = ((AppDomainTreeObject)object).getResource();   //AppDomainTreeObject contains a resource which we should return
      }
      return resource;
    }  
	
}
