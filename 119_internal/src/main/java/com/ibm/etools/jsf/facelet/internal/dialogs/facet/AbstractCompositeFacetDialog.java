/*
 * Provides the status dialog shared by adding and editing a composite facet: it builds the
 * CompositeFacetComposite form, preloads it from an existing facet element when one is given, and
 * revalidates the name on each edit. Validation turns the name field into an IStatus that drives
 * the dialog's status line and button enablement. It rejects empty names, names JavaTypeUtil
 * refuses, and names another facet on the page already uses. Pressing OK calls the subclass finish
 * before the dialog closes, and subclasses use findCompositeNode and touchImplementationTag to
 * locate composite tags and mark the implementation tag changed within their own compound command.
 */
package com.ibm.etools.jsf.facelet.internal.dialogs.facet;

import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class defines logic shared by the composite facet add and edit dialogs
 *
 */
public abstract class AbstractCompositeFacetDialog  extends StatusDialog {
    
    /**
     * Facet element being edited, or null; when non-null it is cast to Element for preloading and
     * its own name is exempt from the duplicate check.
     */
    private Node node;
    /**
     * Page searched for existing facet tags during validation and handed to subclasses through
     * getPage.
     */
    private Document page;
    /**
     * Created in createDialogArea, so validate and getContentsComposite need the dialog area to
     * exist first.
     */
    private CompositeFacetComposite contents;
    
    public AbstractCompositeFacetDialog(Shell shell, Document page, Node node) {
        super(shell);
        this.page = page;
        this.node = node;
     }
    
    @Override
    protected Control createDialogArea(Composite parent) {
    	Composite area = new Composite(parent, SWT.NULL);
        
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        gridLayout.marginHeight = 10;
        gridLayout.marginWidth = 10;
        gridLayout.horizontalSpacing = 5;
        gridLayout.verticalSpacing = 5;
        
        // Filling and grabbing horizontal space lets the form stretch with the dialog width.
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        gridData.verticalAlignment = GridData.FILL;
        
        area.setLayout(gridLayout);
        area.setLayoutData(gridData);
        
        contents = new CompositeFacetComposite(area, SWT.NONE);
        
        if (getNode() != null) {
            Element el = (Element)getNode();

            String name = el.getAttribute("name");
            if (name == null)
            	name = "";
            
            String displayName = el.getAttribute("displayName");
            if (displayName == null)
            	displayName = "";
            
            String shortDescription = el.getAttribute("shortDescription");
            if (shortDescription == null)
            	shortDescription = "";
            
            // Only the exact string true checks a box; a missing attribute or a value such as TRUE
            // leaves it unchecked.
            boolean required = "true".equals(el.getAttribute("required"));
            boolean preferred = "true".equals(el.getAttribute("preferred"));
            boolean expert = "true".equals(el.getAttribute("expert"));
            
            contents.getNameTextField().setText(name);
            contents.getDisplayName().setText(displayName);
            contents.getDescription().setText(shortDescription);
            contents.getRequired().setSelection(required);
            contents.getPreferred().setSelection(preferred);
            contents.getExpert().setSelection(expert);
        }

        // Only the name field is validated, once per keystroke, which keeps the status line and OK
        // button current.
        contents.getNameTextField().addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                validate();
            }
        });
         
        PlatformUI.getWorkbench().getHelpSystem().setHelp(area, "com.ibm.etools.jsf.facelet.CompositeFacetDialog");
        
        setTitle(getTitle());
        // The first validate runs before any typing, so an empty starting name shows the error and
        // OK starts disabled.
        validate();
        return area;    	
    }
    
    protected abstract String getTitle();
    
    /**
     * Any non-OK status, warnings included, is shown as is; otherwise the shared OK status
     * replaces it.
     */
    private void validate() {
        IStatus nameStatus = validateName();
        if (nameStatus.getSeverity() != Status.OK) {
            updateStatus(nameStatus);
            updateButtonsEnableState(nameStatus);
        } else {
            updateStatus(Status.OK_STATUS);
            updateButtonsEnableState(Status.OK_STATUS);
        }
    }
    
    /**
     * Checks run in order: an empty name is an ERROR; otherwise a failing JavaTypeUtil
     * property-name status is kept; only a name that passes is checked for duplicates. For
     * example, editing a facet named header and leaving header is valid, but typing footer while
     * another facet has name footer gives the duplicate error.
     */
    private IStatus validateName() {
        String name = contents.getNameTextField().getText();
        String message = "";
        int severity = Status.OK;
        IStatus status;

        if (name != null && !name.equals("")) {
            if ((status = JavaTypeUtil.validatePropertyName(name)).isOK() == false) {
                message = status.getMessage();
                severity = status.getSeverity();
            }
            if (severity == Status.OK) {
            	// When the name equals the edited element's current name the search is skipped,
            	// since that element would match itself.
            	if (getNode() == null || !name.equals(((Element)getNode()).getAttribute("name"))) { //name has been changed                
	                // Matching is by namespace and local name, so facet tags count whatever prefix
	                // they use; the first match ends the loop.
	                NodeList facetNodes = page.getElementsByTagNameNS("http://java.sun.com/jsf/composite", "facet");
	                for (int i = 0; i < facetNodes.getLength(); i++) {
	                    Element attrEl = (Element) facetNodes.item(i);
	                    if (name.equals(attrEl.getAttribute("name"))) {
	                        message = NLS.bind(Messages.CompositeFacetDialog_Duplicate, name);
	                        severity = Status.ERROR;
	                        break;
	                    }
	                }
            	}
            }
        } else {
            severity = Status.ERROR;
            message = Messages.CompositeFacetDialog_EmptyName;
        }
        // The plugin id is the status source; an OK status carries an empty message.
        return new Status(severity, "com.ibm.etools.jsf.facelet", message);
    }
    
    /**
     * Returns the first element in document order with that local name in the composite namespace,
     * or null when either argument is null or, since item(0) of an empty list is null, when there
     * is none.
     */
    protected Node findCompositeNode(Document doc,String tagName){
        if((doc == null) || (tagName == null))
            return null;
        NodeList nodes = doc.getElementsByTagNameNS("http://java.sun.com/jsf/composite",tagName);
        if(nodes != null)
            return nodes.item(0);
        return null;
    }
    
    /**
     * Nothing is appended when either argument is null; the set must precede the remove, or the
     * attribute would be left on the tag.
     */
    protected void touchImplementationTag(JsfCompoundCommand compoundCommand, Node implementationNode){
    	if((compoundCommand == null )|| (implementationNode == null))
            return;
    	//Touch the implementation tag by setting and then removing a temporary attribute
        String attrName = "temp";
        String attrValue = "temp";
    	compoundCommand.append(new EditNodeAttributesCommand(implementationNode,attrName,attrValue));
    	compoundCommand.append(new EditNodeAttributesCommand(implementationNode,attrName,null));
    }
    
    /**
     * Called by okPressed before the dialog closes; subclasses apply the form to the page here.
     */
    public abstract void finish();
    
    protected Node getNode() {
    	return node;
    }
    
    protected Document getPage() {
    	return page;
    }
    
    protected CompositeFacetComposite getContentsComposite() {
    	return contents;
    }
    
    @Override
    protected void okPressed() {
        // finish must run first, while the widgets still hold the user's input, because
        // super.okPressed closes the dialog.
        finish();
        super.okPressed();
    }
}
