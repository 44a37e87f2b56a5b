/*
 * Wizard summary page that shows the chosen options in a read-only text area and, for the rpc
 * style, a checkable table holding the single schema file that generation would write. setVisible
 * drives the flow: it reads the style from the wizard, has the wizard write the summary, then
 * fills the table from getGeneratedFiles. fGeneratedFiles is shared by getGeneratedFiles, modify
 * and validatePage. Completion is blocked while a listed file already exists and its row is
 * unchecked. Cell edits through modify replace the map entry and refill the table.
 */
package com.ibm.etools.msg.generator.wizards.pages.wsdl.deprecated;

import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.ui.tables.WSDLTable;
import com.ibm.etools.msg.coremodel.utilities.ui.tables.WSDLTableContentProvider;
import com.ibm.etools.msg.coremodel.utilities.ui.tables.WSDLTableLabelProvider;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.general.WSDLGenWizard602;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableItem;

/**
 * Written for WSDLGenWizard602, the only caller: it constructs this page as "SummaryPage602.id",
 * lets Finish only when isPageComplete(), and passes a single entry of getChecked() to
 * WSDLFromMessageSetOptions602.setOperationMXSDFile. The page follows pages.wsdl.WSDLGenSummaryPage,
 * which serves WSDLGenWizard, reading the 602 wizard's own pages ("attrPage602.id",
 * "detailsPage602.id", "selectBindingsPage602.id"): it shows WSDLGenWizard602.summariseChoices and
 * the rpc operation schema file to be generated, whose overwrite box must be ticked when it exists.
 */

public class WSDLGenSummaryPage extends BaseWizardPage implements 
    IMSGGenWizardsConstants, ICellModifier, ICheckStateListener {

    private StyledText textArea = null;
    private WSDLGenWizard602 fWizard;
    private WSDLTable wsdlTable;
    private Button overwriteWSDL, overwriteSOAP;
    private Composite pageComposite;
    /**
     * Maps a workspace full path to its IFile and holds at most one entry; it is built lazily for
     * the rpc style and reset to null once the details page reports document.
     */
    private Map fGeneratedFiles;
    /**
     * Starts as rpc, is replaced in createControl and again on every setVisible, and decides
     * whether modify refills the table with files or leaves it empty.
     */
    private String fStyleText = "rpc";
    /**
     * Set from the attributes page each time populateWSDLTable sees exactly one file.
     */
    private IFolder msetFolder;

    public WSDLGenSummaryPage(String pageName) {
        super(pageName, null);
    }

    /**
     * Builds the text area, a spacer, the header label and the checkbox table; the table stays
     * empty until setVisible fills it.
     */
    public void createControl(Composite parent) {

        pageComposite = new Composite(parent, SWT.NONE);
        pageComposite.setLayout(new GridLayout());
        
        textArea = new StyledText(pageComposite, SWT.MULTI | SWT.WRAP | SWT.READ_ONLY | SWT.V_SCROLL | SWT.BORDER);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        textArea.setLayout(layout);
        GridData areaData = new GridData(GridData.FILL_BOTH);
        areaData.heightHint = 120;
        textArea.setLayoutData(areaData);
        textArea.setEditable(false);
        textArea.pack();
        
        // An unlabelled first column, then the file name and namespace columns.
        List<String> columns = new ArrayList<String>();
        columns.add("");
        columns.add(NLS.bind(_UI_WSDL_GEN_SUMMARY_FILE_NAME_COLUMN, null));
        columns.add(NLS.bind(_UI_WSDL_GEN_SUMMARY_NAMESPACE_COLUMN, null));
        
        List<Integer> alignmentList = new ArrayList<Integer>();
        alignmentList.add(new Integer(3));
        alignmentList.add(new Integer(30));
        alignmentList.add(new Integer(67));
        
        // Relies on the details page being registered under "detailsPage602.id"; a wrong id or page
        // type fails here with a cast or null error.
        fStyleText = ((WSDLGenWSDLDetailsWizardPage)((WSDLGenWizard602)this.getWizard() ).getPage("detailsPage602.id") ).getStyleText();
        
        // spacer
        new Label(pageComposite, SWT.NONE);
        
        getWidgetFactory().createLabel(pageComposite, NLS.bind(_UI_WSDL_GEN_SUMMARY_GENERATED_OVERWRITE, null) + "\n");
        // The page itself is passed in; it implements both ICellModifier and ICheckStateListener.
        wsdlTable = 
        	new WSDLTable(pageComposite,
                SWT.CHECK,
                columns, 
                alignmentList, 
                this,
                new WSDLTableContentProvider(),
                new WSDLTableLabelProvider(),
                80);        
        pageComposite.pack();

        setControl(pageComposite );
        
        // fGeneratedFiles is still null at this point, so this reflects only the base page check.
        setPageComplete(validatePage());
        super.setVisible(true);
    }

    private void handleButtonSelection(Button button, boolean selection) {
    }

    /**
     * Each showing reloads the style and rewrites the summary; rpc fills and shows the table, any
     * other style empties and hides it. setPageComplete only sets a flag, because isPageComplete
     * recomputes through validatePage, so an existing unchecked file still blocks completion.
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        fWizard = (WSDLGenWizard602)getWizard();
        fStyleText = fWizard.getStyle();
        if (visible) {
        	fWizard.summariseChoices(textArea);
        	if (fStyleText.equals("rpc")){
        		populateWSDLTable(true);
        		wsdlTable.setTableVisible(true);
        		
        	} else {
        		populateWSDLTable(false);
        		wsdlTable.setTableVisible(false);
        	}
        	
            setPageComplete(true);
            
        }
        else {
            setPageComplete(false);
        }
    }
    
    /**
     * Builds the map only on the first call: for rpc it targets the rpc namespace followed by the
     * service name as a workspace path, e.g. namespace "P/ns" and a null service with definition
     * name "Orders" give P/ns/Ordersservice.mxsd. Other styles get a fresh empty map that is not
     * cached. Once built, the cached map is returned unchanged unless the details style now reads
     * document, in which case the cache is dropped and null is returned.
     */
    private Map getGeneratedFiles() {
        
        String namespace = "";
        String service = "";
        IFile generated = null;
        if (fGeneratedFiles == null) {
        	
        	WSDLGenWSDLDetailsWizardPage page = (WSDLGenWSDLDetailsWizardPage) ( (WSDLGenWizard602 ) this.getWizard()).getPage("detailsPage602.id");
        	String styleText = page.getStyleText();
        	
            if (styleText.equals("rpc")) {
            	fGeneratedFiles = new HashMap();
                service = ((WSDLGenSelectBindingsWizardPage)((WSDLGenWizard602)this.getWizard() ).getPage("selectBindingsPage602.id") ).getServiceName();
                if (service == null) {
                	service = page.getDefinitionNameText() + "service.mxsd";
                }
                namespace = page.getRpcNamespaceText();
                IPath targetPath = new Path(namespace).append(service);

                generated = ResourcesPlugin.getWorkspace().getRoot().getFile(targetPath);
                fGeneratedFiles.clear();
                // Keyed by full path, the same key that modify removes before replacing the entry.
                fGeneratedFiles.put(generated.getFullPath(), generated);
            }
            else {
                return new HashMap();
            }
        }
        else {
        	if (((WSDLGenWSDLDetailsWizardPage) ( (WSDLGenWizard602 ) this.getWizard()).getPage("detailsPage602.id")).getStyleText().equals("document")){
            	fGeneratedFiles = null;
            
            }
        }
        return fGeneratedFiles;
    }
  
    /**
     * Fails when the base check fails, or when a mapped file already exists in the workspace and
     * its row is not checked, so overwriting needs explicit consent; a null map passes.
     */
    public boolean validatePage() {

        if (!super.validatePage()) {
            return false;
        }
        
        if (fGeneratedFiles != null) {
            Iterator it = fGeneratedFiles.keySet().iterator();
            while (it.hasNext()) {
                IFile f = (IFile) fGeneratedFiles.get(it.next());
                if ((f != null) && f.exists()) {
                    if (!wsdlTable.getCheckState(f)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
    
    /**
     * Overridden so completion always follows the current check states rather than the
     * setPageComplete flag.
     */
    public boolean isPageComplete() {
        return validatePage();
    }

    /**
     * Only property "1", the file name, is reported as editable.
     */
    public boolean canModify(Object element, String property) {
        if (property.equals("1")){
            return true;
        }
        return false;
    }
    
    /**
     * Property "1" yields the file name and "2" the full workspace path; any other property or
     * element yields an empty string.
     */
    public Object getValue(Object element, String property) {
        if (element instanceof IFile) {
        	if (property.equals("1")) {
        		return ((IFile) element).getName();
        	}
        	else if (property.equals("2")) {
        		return ((IFile) element).getFullPath().toString();
        	}
       }
        return "";
    }
   
    /**
     * Replaces the single map entry. Property "1" keeps the parent folder and swaps the last
     * segment, e.g. /P/ns/a.mxsd renamed b.mxsd becomes /P/ns/b.mxsd; property "2" places the
     * existing name under the typed path. The refill then reads the cached map, so the table shows
     * the new file.
     */
    public void modify(Object element, String property, Object value) {
    	if (element instanceof TableItem) {
    		Object o = ((TableItem) element).getData();
    		if (o instanceof IFile) {
       			IFile originalFile = (IFile) o;
       			if (property.equals("1")) {
    			
       				// File Name is being edited.
       				fGeneratedFiles.remove(originalFile.getFullPath());
       				IPath newPath = originalFile.getFullPath().removeLastSegments(1).append( (String) value);
       				IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(newPath);
       				fGeneratedFiles.clear();
       				fGeneratedFiles.put(newPath, newFile);
       			} else if (property.equals("2")) {

       				// Namespace is being edited.
       				fGeneratedFiles.remove(originalFile.getFullPath());
					IPath targetPath = new Path((String) value).append(originalFile.getName());
					IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(targetPath);
					fGeneratedFiles.clear();
					fGeneratedFiles.put(targetPath, newFile);
    			}
    		}
    	}
    	if (fStyleText.equals("rpc")){
    		populateWSDLTable(true);
    	} else {
    		populateWSDLTable(false);
    	}
    	validatePage();
    }

    /**
     * Check states are not stored here; validatePage and getChecked read them from the table when
     * asked.
     */
    public void checkStateChanged(CheckStateChangedEvent event) {
  
    	event.getChecked();
    	
    }

    /**
     * When exactly one row is grayed, that row is returned whether or not it is checked; otherwise
     * the checked rows are returned.
     */
    public Object[] getChecked() {
    	Object[] grayed = wsdlTable.getGrayedItems();
    	if (grayed.length == 1) {
    		return grayed;
    	}
    	else {
    		return wsdlTable.getCheckedItems();
    	}
    	
    }
    
    /**
     * With reset false the table is emptied; with reset true it shows the generated files, and a
     * single file is then checked against the message set project.
     */
    private void populateWSDLTable(boolean reset) {
    	
    	Object[] allItems = (reset) ? getGeneratedFiles().values().toArray() : new Object[0];
    	wsdlTable.populateTable(allItems);
      	
		if (allItems.length == 1) {
			IFile file = (IFile) allItems[0];
			
			IPath fFilePath = file.getFullPath();
			WSDLGenAttrWizardPage attrPage = (WSDLGenAttrWizardPage) ( (WSDLGenWizard602 ) this.getWizard()).getPage("attrPage602.id");
			msetFolder = attrPage.getMessageSetFolder();
			WSDLGenWSDLDetailsWizardPage detailsPage = (WSDLGenWSDLDetailsWizardPage) ( (WSDLGenWizard602 ) this.getWizard()).getPage("detailsPage602.id");
			String fNamespace  = detailsPage.getRpcNamespaceText();
			// Forces an mxsd extension, e.g. /P/ns/Orders.wsdl becomes /P/ns/Orders.mxsd; a name
			// without an extension simply gains one.
			if (file.getFileExtension() == null || !"mxsd".equals(file.getFileExtension())) {
				fFilePath = fFilePath.removeFileExtension().addFileExtension("mxsd");
			}
			
			IFile referenceFile = ResourcesPlugin.getWorkspace().getRoot().getFile(fFilePath);
		
			// Only the file name of referenceFile is used, combined with the message set folder
			// name and the rpc namespace to give a project-relative location.
			String pathName = URIToPackageGeneratorHelper.getFileLocationFromNamespaceURI(msetFolder.getName(), fNamespace, referenceFile.getName());
			
			// gray the item when the referenced schema file is not in the message set project
			IFile referFile = msetFolder.getProject().getFile(new Path(pathName));
			if (!referFile.exists()) {
				wsdlTable.setGrayed(allItems);
			}
		}
   
    	// Refreshes after both filling and graying so the rows show their final state.
    	wsdlTable.refresh();
    	
    }
    
    /**
     * Disposes the table and text area after the base dispose; both stay null if createControl
     * never ran.
     */
    public void dispose() {
    	
    	super.dispose();
    	
    	if (wsdlTable != null) {
    		wsdlTable.dispose();
    	}
    	if (textArea != null) {
    		textArea.dispose();
    	}
    }

}
