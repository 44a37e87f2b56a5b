/*
 * Shows the domain model's root resource as read-only serialized text in an editor tab and keeps
 * that text current. initialize registers the tab as a model change listener and renders the text
 * once. Because the viewer does not exist yet at that point, setText holds the result in fText,
 * and createControl later moves it into the viewer and clears the field. After that, setText
 * writes straight to the viewer, so modelChanged and the context menu's Refresh action update the
 * visible text. initialize must run before createControl, which gets its widget factory from the
 * domain model.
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

public class XMLTextEditor extends MSGEditorTabExtension implements IMSGModelChangeListener {

    public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(XMLTextEditor.class, "WBIMessageModel"); //$NON-NLS-1$

    private DomainModel fDomainModel;
    protected String fText = ""; //$NON-NLS-1$
    protected XMLTextViewer fViewer;

    public XMLTextEditor() {
        super();
    }

    /**
     * @see MSGEditorTabExtension#getEditorName()
     */
    public String getEditorName() {
        return MSGEditorPlugin.getMSGString("Messages.MSGEditor.Source.Tab"); //$NON-NLS-1$
    }

    /**
     * @see MSGEditorTabExtension#initialize(IDomainModel)
     */
    public void initialize(IDomainModel aDomainModel) {
        fDomainModel = (DomainModel) aDomainModel;

        // Monitor model changes unless it's already doing so
        if (!fDomainModel.getCommandStack().getCommandStackListeners().contains(this)) {
            fDomainModel.addMSGModelChangeListener(this);
        }
        // On the first call the viewer has not been built yet, since createControl needs the
        // domain model set above, so the text is stored in fText.
        refreshTextViewer();
    }

    /**
     * @see MSGEditorTabExtension#createControl(Composite)
     */
    public Control createControl(Composite aParent) {

        Composite parent = fDomainModel.getEditorWidgetFactory().createComposite(aParent, SWT.NONE, 1);
        fViewer = new XMLTextViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.READ_ONLY | SWT.BORDER);

        fViewer.getTextWidget().setLayout(new GridLayout());
        fViewer.getTextWidget().setLayoutData(new GridData(GridData.FILL_BOTH | GridData.HORIZONTAL_ALIGN_FILL));
        fViewer.setText(fText);
        // Cleared once handed over, because from now on fViewer is non-null and setText writes to
        // the viewer instead.
        fText = null;

        // add a context menu
        MenuManager mgr = new MenuManager();
        mgr.addMenuListener(new IMenuListener() {
            public void menuAboutToShow(IMenuManager manager) {
                manager.add(new Action(MSGEditorPlugin.getMSGString("Messages.ShowSource.Popup.Refresh")) { //$NON-NLS-1$
                    public void run() {
                        refreshTextViewer();
                    }
                });
            }
        });

        // The menu is emptied before each showing, so the listener above adds exactly one fresh
        // Refresh action each time instead of piling up copies.
        mgr.setRemoveAllWhenShown(true);
        Menu menu = mgr.createContextMenu(fViewer.getControl());
        fViewer.getControl().setMenu(menu);
        return parent;
    }

    public void setText(String aValue) {
        if (fViewer != null) {
            fViewer.setText(aValue);
        } else {
            fText = aValue;
        }
    }

    public void refreshTextViewer() {
        // Builds the text by saving the root object's resource into an in-memory stream with no
        // save options, then turning the bytes into a string with the platform default charset. A
        // root with no resource shows empty text. A save failure is logged with the resource URI
        // and leaves the current text unchanged.
        Resource resource = fDomainModel.getRootModelObject().eResource();
        if (resource != null) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                resource.save(output, new HashMap());
                setText(output.toString());
            } catch (Exception ex) {
                tc.error("refreshTextViewer(), Error writing " + resource.getURI().toString(), new Object[] { ex }); //$NON-NLS-1$
            }
        } else {
            setText(""); //$NON-NLS-1$
        }
    }

    /**
     * @see MSGEditorTabExtension#getControl()
     */
    public Control getControl() {
        // Null until createControl has built the viewer.
        return (fViewer != null) ? fViewer.getControl() : null;
    }

    /**
     * @see MSGEditorTabExtension#dispose()
     */
    public void dispose() {
    }

    /**
     * @see IMSGModelChangeListener#modelChanged(MSGModelChangeEvent)
     */
    public void modelChanged(MSGModelChangeEvent event) {
        // Other event kinds are ignored, so only model updates trigger a full re-save of the
        // resource.
        if (event.isModelUpdateEvent()) {
            refreshTextViewer();
        }
    }

    /**
     * This tab offers no selection to other parts of the editor.
     */
    public ISelectionProvider getSelectionProvider() {
        return null;
    }
}
