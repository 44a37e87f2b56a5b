package com.ibm.etools.sca.internal.ejb.ui.common.controls;

import com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.ejb.core.util.EJBLinkNameProcessor;
import com.ibm.etools.sca.internal.ejb.core.util.EJBURIProcessor;
import com.ibm.etools.sca.internal.ejb.ui.provider.binding.actions.EditBindingEJBURIAction;
import com.ibm.etools.sca.internal.ejb.ui.provider.binding.actions.EditBindingLinkNameAction;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Edits the EJB link name and URI of one session bean binding through a checkbox, labelled text
 * fields and a free-form URI preview. Every user edit is written to the model through an editor
 * action rather than set directly.
 */
public class EJBNameServiceControls{

    private final static String EMPTY_STRING = ""; //$NON-NLS-1$
    
    private EJBSessionBeanBinding ejbBinding;
    
    //
    // A heading label for the ejb link name fields
    private Label ejbLinkName;
    
    //
    // A heading label for the uri fields
    private Label uriName;
    //
    // A label for the link jar name
    private Label linkJarNameLabel;
    //
    // A label for the link name
    private Label linkNameLabel;
    //
    // A label for the uri host name
    private Label uriHostNameLabel;
    //
    // A label for the uri port
    private Label uriPortLabel;
    //
    // A label for the uri key string
    private Label uriKeyStringLabel;
    //
    // A label for the uri path to home
    private Label uriPathToHomeLabel;
    
    //
    // A text field which displays and where the user can edit the ejb link jar name
    // containing the target ejb
    private Text linkJarNameText;
    //
    // A text field which displays and where the user can edit the ejb link name
    // for the target ejb
    private Text linkNameText;

    //
    // A text field which displays and where the user can edit the uri hostname
    private Text uriHostNameText;
    //
    // A text field which displays and where the user can edit the uri port
    private Text uriPortText;
    //
    // A text field which displays and where the user can edit the uri key string
    private Text uriKeyStringText;
    //
    // A text field which displays and where the user can edit the uri path to
    // home.
    private Text uriPathToHomeText;
    
    private Button defaultCheckBox;
    
    // A label for the large text field that displays the full URI. This
    // can also be edited by the user.
    private Label previewLabel;

    // The large text box that displays the full URI and can also be edited
    // by the user.
    private Text previewText;
    
    //
    // The parent composite
    private Composite client;

    private FormToolkit toolkit;

    /**
     * One listener is shared by all six field texts; modifyText tells the fields apart by the
     * event widget.
     */
    private EJBDetailsCustomListener textListener = new EJBDetailsCustomListener();
    
    private EJBButtonListener buttonListener = new EJBButtonListener();

    private EJBPreviewListener previewListener = new EJBPreviewListener();
    
    /**
     * Nothing is created here. createControls must run before refresh, and setEJBBinding must be
     * called before the first refresh or edit.
     */
    public EJBNameServiceControls(Composite client, FormToolkit toolkit){
        this.client = client;
        this.toolkit = toolkit;
    }
 
    public void dispose() {
    }
    
    protected IWorkbenchPart getWorkbenchPart() {
        return ScaUtil.getActiveEditor();
    }

    public void setEJBBinding(EJBSessionBeanBinding binding) {
        this.ejbBinding = binding;            
    }
    
    /**
     * Builds the checkbox, then a two-column block of heading labels, label/text pairs and the
     * preview. Listeners are attached only at the end, so the initial empty texts do not write to
     * the model.
     */
    public void createControls() {
        //
        // create checkbox for using default ejblink/uri
        defaultCheckBox = toolkit.createButton(client, CommonMessages.LABEL_DEFAULT_EJB, SWT.CHECK);
        defaultCheckBox.setSelection(false);
        defaultCheckBox.addSelectionListener(buttonListener);

        //
        // create empty spacer label
        toolkit.createLabel(client, EMPTY_STRING);
        
        Composite ejbComposite = toolkit.createComposite(client);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 0;
        ejbComposite.setLayout(layout);
        GridData gd = new GridData(GridData.FILL_BOTH);
        // The indent sets the field block off from the checkbox above it.
        gd.horizontalIndent = 10;
        ejbComposite.setLayoutData(gd);
        
        ejbLinkName = toolkit.createLabel(ejbComposite,CommonMessages.LABEL_EJB_LINK_NAME);
        GridData labelGridData = new GridData();
        // Heading labels span both columns so the label/text pairs below stay aligned.
        labelGridData.horizontalSpan = 2;
        ejbLinkName.setLayoutData(labelGridData);
        String indent = "   ";
        //
        // create linkjarname label & text
        linkJarNameLabel = toolkit.createLabel(ejbComposite,indent + CommonMessages.LABEL_JAR);
        linkJarNameText = toolkit.createText(ejbComposite, EMPTY_STRING, SWT.SINGLE);
        gd = new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_BEGINNING);
        // With FILL_HORIZONTAL the grid column sets the width, so a small hint stops long content
        // from widening the whole layout.
        gd.widthHint = 10;
        linkJarNameText.setLayoutData(gd);
        
        //
        // create linkname label & text
        linkNameLabel = toolkit.createLabel(ejbComposite,indent + CommonMessages.LABEL_NAME);
        linkNameText = toolkit.createText(ejbComposite, EMPTY_STRING, SWT.SINGLE);
        gd = new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_BEGINNING);
        gd.widthHint = 10;
        linkNameText.setLayoutData(gd);
        
        uriName = toolkit.createLabel(ejbComposite,CommonMessages.LABEL_URI);
        labelGridData = new GridData();
        labelGridData.horizontalSpan = 2;
        uriName.setLayoutData(labelGridData);
     
        //
        // create uri hostname label & text
        uriHostNameLabel = toolkit.createLabel(ejbComposite,indent + CommonMessages.LABEL_HOSTNAME);
        uriHostNameText = toolkit.createText(ejbComposite, EMPTY_STRING, SWT.SINGLE);
        gd = new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_BEGINNING);
        gd.widthHint = 10;
        uriHostNameText.setLayoutData(gd);
 
        //
        // create uri port label & text
        uriPortLabel = toolkit.createLabel(ejbComposite,indent + CommonMessages.LABEL_PORT);
        uriPortText = toolkit.createText(ejbComposite, EMPTY_STRING, SWT.SINGLE);
        gd = new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_BEGINNING);
        gd.widthHint = 10;
        uriPortText.setLayoutData(gd);
        
        //
        // create uri key string label & text
        uriKeyStringLabel = toolkit.createLabel(ejbComposite,indent + CommonMessages.LABEL_KEY_STRING);
        uriKeyStringText = toolkit.createText(ejbComposite, EMPTY_STRING, SWT.SINGLE);
        gd = new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_BEGINNING);
        gd.widthHint = 10;
        uriKeyStringText.setLayoutData(gd);

        //
        // create uri path to home label & text
        uriPathToHomeLabel = toolkit.createLabel(ejbComposite,indent + CommonMessages.LABEL_PATH_TO_HOME);
        uriPathToHomeText = toolkit.createText(ejbComposite, EMPTY_STRING, SWT.SINGLE);
        gd = new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_BEGINNING);
        gd.widthHint = 10;
        uriPathToHomeText.setLayoutData(gd);
        
        // create the URI preview label
        previewLabel = toolkit.createLabel(ejbComposite,indent+CommonMessages.LABEL_URI_PREVIEW);
        
        // create empty label
        toolkit.createLabel(ejbComposite, ""); //$NON-NLS-1$

        // create the URI preview control. The style bits are as follows:
        // SWT.MULTI | SWT.WRAP | SWT.V_SCROLL
        previewText = toolkit.createText(ejbComposite, EMPTY_STRING,578);
        // Spans both columns and sits below the preview label and an empty filler cell. The height
        // hint gives room for wrapped multi-line URIs.
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        gd.heightHint = 70;
        gd.horizontalIndent = 10;
        previewText.setLayoutData(gd);
        
        // Sets the keyboard tab order: link fields, then URI fields, then the preview. The
        // checkbox is outside this composite and is not in this list.
        ejbComposite.setTabList(new Control[]{ejbLinkName, linkJarNameText, linkNameText, uriName,uriHostNameText,uriPortText,uriKeyStringText,uriPathToHomeText, previewText});

        toolkit.paintBordersFor(ejbComposite);

        //
        // set up listeners for the text fields
        addAllListeners();
    }

    /**
     * Writes the whole preview text to the model as the URI. Any direct edit of the preview
     * replaces whatever the four URI fields produced.
     */
    private void handlePreviewChanged()
    {
        EditBindingEJBURIAction action = new EditBindingEJBURIAction(getWorkbenchPart(), ejbBinding, previewText.getText()); 
        action.run();
    }
        
    public void initializeControls() {
        refresh();
    }
    
    /**
     * Reloads every control from the binding. Listeners are detached first because each setText
     * raises a modify event. Without that, loading would write the same values back through the
     * edit actions. They are re-attached at the end in the same set.
     */
    public void refresh() {
        
        //
        // remove listeners and then refresh ui components
        removeAllListeners();

        // First initialize the preview text to an empty string
        previewText.setText(EMPTY_STRING);
        
        //
        // try parsing and setting the merged ejb link name
        EJBLinkNameProcessor linkProcessor = new EJBLinkNameProcessor( ejbBinding );
        // When the stored link name cannot be parsed, both link fields are cleared rather than
        // left showing stale values.
        boolean linkProcessSuccess = linkProcessor.process();

        if(linkProcessSuccess){
            linkJarNameText.setText(linkProcessor.getJarName());
            linkNameText.setText(linkProcessor.getName());
        }else{
        	// clear the ejb link name fields
            linkJarNameText.setText(EMPTY_STRING);
            linkNameText.setText(EMPTY_STRING);
        }
        
        //
        // try parsing and setting the uri
        EJBURIProcessor uriProcessor = new EJBURIProcessor(ejbBinding);
        // Same rule for the URI: a failed parse clears all four URI fields.
        boolean uriProcessSuccess = uriProcessor.process();
        
        if(uriProcessSuccess)
        {                	
            uriHostNameText.setText(uriProcessor.getHostName());
            uriPortText.setText(uriProcessor.getPort());
            uriKeyStringText.setText(uriProcessor.getKeyString());
            uriPathToHomeText.setText(uriProcessor.getPathToHome());
        }else{
        	// clear the ejb URI fields
            uriHostNameText.setText(EMPTY_STRING);
            uriPortText.setText(EMPTY_STRING);
            uriKeyStringText.setText(EMPTY_STRING);
            uriPathToHomeText.setText(EMPTY_STRING);
        }
        // The preview shows the stored URI string as-is, even when it could not be split into
        // fields.
        refreshPreviewString();
        
		// The default box is derived, not stored. It is checked only when all six fields came out
		// empty, either unset or unparseable. In that state the fields are disabled.
		if (uriFieldsEmpty() && ejbLinkFieldsEmpty()) {
			defaultCheckBox.setSelection(true);
			toggleEnableNameAndURIControls(false);
		} else {
			defaultCheckBox.setSelection(false);
			toggleEnableNameAndURIControls(true);
		}
        //
        // re-add the listeners
        addAllListeners();
    }

    /*(non-Javadoc)
     * Processes the model value for the URI and updates the preview label when necessary
     */
    private void refreshPreviewString()
    {
        // With no binding set, the preview keeps its current text. A null URI shows as empty.
        if(ejbBinding != null)
        {
            String previewString = ejbBinding.getURI();

            if(previewString == null)
                previewString = EMPTY_STRING;
            
            // Set the new preview string
            previewText.setText(previewString);
        }
    }
    
    /**
     * Joins jar and name and writes them only when the value would change. A missing link name
     * with both fields empty is left missing rather than set to an empty join.
     */
    private void applyEJBLinkNameValue() {
        String completeString = EJBLinkNameProcessor.getEJBLinkNameString(linkJarNameText.getText(),linkNameText.getText());
        boolean update = true;
        if (ejbBinding.getEjbLinkName() == null) {
            if (ejbLinkFieldsEmpty()) {
                // if the current ejb link is null and the fields
                // are now both empty, then don't apply
                update = false;
            }
        } else if (ejbBinding.getEjbLinkName().equals(completeString)) {
            // if the completed link name is the same as the current value
            // dont apply
            update = false;
        }
        if(update){
            EditBindingLinkNameAction action = new EditBindingLinkNameAction(getWorkbenchPart(), ejbBinding, completeString); 
            action.run();
        }
    }

    /**
     * Fields are trimmed before the URI is built, so surrounding spaces never reach the model. The
     * same no-change and stay-unset rules as for the link name apply.
     */
    private void applyURIValue(){
        String hostName = uriHostNameText.getText().trim();
        String port = uriPortText.getText().trim();
        String keyString = uriKeyStringText.getText().trim();
        String pathToHome = uriPathToHomeText.getText().trim();
        
        String completeString = EJBURIProcessor.getURIString(hostName, port, keyString, pathToHome);

        String currentURI = ejbBinding.getURI();
        
        boolean update = true;
        if (currentURI == null) {
            if (uriFieldsEmpty()) {
                // if the current uri is null and the fields now are empty dont apply
                update = false;
            }
        } else if (currentURI.equals(completeString)) {
            // if the completed URI is the same as the current value
            // then don't apply
            update = false;
        }
        if (update) {
            EditBindingEJBURIAction action = new EditBindingEJBURIAction(getWorkbenchPart(), ejbBinding, completeString);
            action.run();
        }
    }
    
    /**
     * Compares the raw text, so a field holding only spaces counts as non-empty.
     */
    private boolean ejbLinkFieldsEmpty(){
        if(!linkJarNameText.getText().equals(EMPTY_STRING)){
            return false;
        }
        if(!linkNameText.getText().equals(EMPTY_STRING)){
            return false;
        }
        return true;        
    }
    
    private boolean uriFieldsEmpty(){
        if(!uriHostNameText.getText().equals(EMPTY_STRING)){
            return false;
        }
        if(!uriPortText.getText().equals(EMPTY_STRING)){
            return false;
        }
        if(!uriKeyStringText.getText().equals(EMPTY_STRING)){
            return false;
        }
        if(!uriPathToHomeText.getText().equals(EMPTY_STRING)){
            return false;
        }
        return true;
        
    }
    
    /**
     * Enables or disables the editable name, uri, and preview controls.
     * <p> 
     * @param enable
     */
    private void toggleEnableNameAndURIControls(boolean enable ){
        ejbLinkName.setEnabled(enable);
        uriName.setEnabled(enable);
        previewLabel.setEnabled(enable);
        previewText.setEnabled(enable);
        
        linkJarNameLabel.setEnabled(enable);
        linkNameLabel.setEnabled(enable);
        
        uriHostNameLabel.setEnabled(enable);
        uriPortLabel.setEnabled(enable);
        uriKeyStringLabel.setEnabled(enable);
        uriPathToHomeLabel.setEnabled(enable);
                
        linkJarNameText.setEnabled(enable);
        linkNameText.setEnabled(enable);

        uriHostNameText.setEnabled(enable);
        uriPortText.setEnabled(enable);
        uriKeyStringText.setEnabled(enable);
        uriPathToHomeText.setEnabled(enable);
        
                
    }
    
    /**
     * Must stay paired with removeAllListeners. Adding twice without a removal would register the
     * same listener twice, and each edit would apply twice.
     */
    public void addAllListeners() {
        previewText.addModifyListener(previewListener); 
        addListeners(linkJarNameText);
        addListeners(linkNameText);
        addListeners(uriHostNameText);
        addListeners(uriPortText);
        addListeners(uriKeyStringText);
        addListeners(uriPathToHomeText);
    }

    public void removeAllListeners() {
        previewText.removeModifyListener(previewListener); 
        removeListeners(linkJarNameText);
        removeListeners(linkNameText);
        removeListeners(uriHostNameText);
        removeListeners(uriPortText);
        removeListeners(uriKeyStringText);
        removeListeners(uriPathToHomeText);
    }
    
    /**
     * Add the modify listener to the given editing widget
     * 
     */
    private void addListeners(Text control) {
        control.addModifyListener(textListener);
    }
    
    /**
     * Remove the modify listener from the given editing widget
     * 
     */
    private void removeListeners(Text control) {
        control.removeModifyListener(textListener);
    }    
    
    /**
     * Internal listeners to catch changes to attribute modification
     */
    private class EJBDetailsCustomListener implements ModifyListener
    {
        /* (non-Javadoc)
         * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
         */
        public void modifyText( ModifyEvent e )
        {
            // Each branch also checks disposal, so late events from a torn-down widget are
            // ignored. Link edits do not touch the preview, because it shows only the URI.
            if (e.widget == linkJarNameText && !linkJarNameText.isDisposed())
            {
                applyEJBLinkNameValue();
            }else if(e.widget == linkNameText && !linkNameText.isDisposed()){
                applyEJBLinkNameValue();
            } else if (e.widget == uriHostNameText && !uriHostNameText.isDisposed())
            {
                // The preview is refreshed after the URI is applied, so it reflects the stored
                // result of getURI.
                applyURIValue();
                refreshPreviewString();
            }else if(e.widget == uriPortText && !uriPortText.isDisposed()){
                applyURIValue();
                refreshPreviewString();
            } else if(e.widget == uriKeyStringText && !uriKeyStringText.isDisposed()){
                applyURIValue();
                refreshPreviewString();
            } else if(e.widget == uriPathToHomeText && !uriPathToHomeText.isDisposed()){
                applyURIValue();
                refreshPreviewString();
            }
        }
    }
    
    private class EJBPreviewListener implements ModifyListener
    {
        /* (non-Javadoc)
         * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
         */
        public void modifyText( ModifyEvent e )
        {
            handlePreviewChanged();
        }
    }
    
    private class EJBButtonListener implements SelectionListener {

        public void widgetDefaultSelected(SelectionEvent e) {

        }

        /**
         * Checking the box sets both the link name and the URI to null so the defaults apply.
         * Unchecking re-applies whatever the fields still hold, so values typed before checking
         * return unless the fields were empty.
         */
        public void widgetSelected(SelectionEvent e) {
            if (e.widget == defaultCheckBox) {
                if (defaultCheckBox.getSelection()){
                    toggleEnableNameAndURIControls(false);
                    // clear both the ejb link name and the uri so the defaults are used
                    IAction action = new EditBindingLinkNameAction(getWorkbenchPart(), ejbBinding, null); 
                    action.run();
                    action = new EditBindingEJBURIAction(getWorkbenchPart(), ejbBinding, null); 
                    action.run();
                }else{
                    toggleEnableNameAndURIControls(true);
                    applyEJBLinkNameValue();
                    applyURIValue();    
                }
                refreshPreviewString();
            }
        }
    }
    
    
}
