/*
 * Shows a read-only text view of the domain model's root resource, made by saving that resource
 * into a byte stream. initialize stores the model, adds itself as a model change listener when the
 * command stack's listener list does not already hold it, and renders the text. Because the viewer
 * may not exist yet, setText keeps the text in fText until createControl builds the viewer and
 * hands it over. From then on, each model update event and the Refresh entry of the viewer's
 * context menu save the resource again and replace the viewer text.
 */
package com.ibm.etools.msg.editor.edit;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.model.IDomainModel;
import com.ibm.etools.msg.editor.model.IMSGModelChangeListener;
import com.ibm.etools.msg.editor.model.MSGModelChangeEvent;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

/**
 * 
 * TEXT EDITOR TAB
 * The source or textedit view of a MRF.
 * Transform the document into text.
 * Tab implementor
 */
public class XMLTextEditor extends MSGEditorTabExtension implements IMSGModelChangeListener{
    public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. - All Rights Reserved.";

	/**
	 * Trace component, used here only to log save failures in refreshTextViewer.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(XMLTextEditor.class, "WBIMessageModel");
    /**
     * Holds text set before the viewer exists. It starts empty, so a viewer built before any
     * refresh shows no text, and it is nulled once handed to the viewer.
     */
    protected String fText = "";
    protected XMLTextViewer fViewer;
    private DomainModel fDomainModel;

    public String getEditorName() {
        return MSGEditorPlugin.getMSGString("Messages.MSGEditor.Source.Tab");
    }
    
    public void initialize(IDomainModel domainModel) {
        fDomainModel = (DomainModel)domainModel;
        if (!fDomainModel.getCommandStack().getCommandStackListeners().contains(this)) {
            fDomainModel.addMSGModelChangeListener(this);
        }
        refreshTextViewer();
    }
    
    /**
     * fDomainModel is used at once here, so initialize must have run before this method.
     */
    public Control createControl(Composite parent){
        //create the text viewer
        Composite composite = fDomainModel.getEditorWidgetFactory().createComposite(parent, SWT.NONE, 1);
        fViewer = new XMLTextViewer(composite,SWT.H_SCROLL|SWT.V_SCROLL|SWT.READ_ONLY|SWT.BORDER);
        fViewer.getTextWidget().setLayout(new GridLayout());
        fViewer.getTextWidget().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
            | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL));
              
        fViewer.setText(fText);
        fText = null;
         // hook context menu for refreshing
        //Will only allow a refresh of the text of the source editor
        MenuManager popupMenuManager = new MenuManager();
        popupMenuManager.addMenuListener(new IMenuListener() {
            public void menuAboutToShow(IMenuManager manager) {
                manager.add(new Action(MSGEditorPlugin.getMSGString("Messages.ShowSource.Popup.Refresh")) {
                    public void run() {
                        refreshTextViewer();
                    }
                });
            }
        });
        // The menu is emptied each time it opens, so the listener above adds exactly one Refresh
        // action per showing instead of piling up copies.
        popupMenuManager.setRemoveAllWhenShown(true);
        Menu menu = popupMenuManager.createContextMenu(fViewer.getControl());
        fViewer.getControl().setMenu(menu);

        return composite ; 
    }
    
    /**
     * Before createControl the text is only buffered in fText; after it, the text goes straight to
     * the viewer.
     */
    public void setText(String aString) {
        if (fViewer!=null) fViewer.setText(aString);
        else fText = aString;
    }
    
    public void refreshTextViewer(){
        //Transform into Text
        Resource resource = fDomainModel.getRootModelObject().eResource();
        if(resource != null){
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            try {
				// Saves with an empty option map; os.toString() then decodes the bytes with the
				// platform default charset.
				resource.save(os, new HashMap());
				setText(os.toString());
			} catch (Exception e) {
				tc.error("refreshTextViewer(), Error writing " + resource.getURI().toString(), new Object[]{e});
			}
        }else{
            // If the root object has no resource, the view is cleared.
            setText(""); //$NON-NLS-1$
        }
    }
    
    /**
     * Null until createControl has built the viewer.
     */
    public Control getControl(){
        return fViewer!=null?fViewer.getControl():null;
    }
    
    public void dispose(){
    }
    
    public void modelChanged(MSGModelChangeEvent event) {
        // Only model update events trigger a new save; other event kinds leave the text unchanged.
        if (event.isModelUpdateEvent()) {
            // Refresh the source editor view.
            refreshTextViewer();
        }
    }

    /**
     * This tab exposes no selection provider.
     */
    public ISelectionProvider getSelectionProvider() {
        return null;
    }
}
