package com.ibm.etools.sfm.editors;

import com.ibm.etools.sfm.composites.ScreenRecoComposite;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.terminal.screen.TerminalScreenModel;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * The Class ScreenRecoEditor.
 */
public class ScreenRecoEditor  extends NeoControlEditor  implements IAdaptable {
    
    public static final String copyright = "Licensed Materials - Property of Sample Corp. AIMCSFM00 (C) Copyright Sample Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Corp.";
    
    /** The model. */
    TerminalScreenModel model;
    
    /** The screen reco composite. */
    ScreenRecoComposite screenRecoComposite;

    /**
     * Instantiates a new screen reco editor.
     */
    public ScreenRecoEditor() {
        super(neoPlugin.getString("SCREEN_EDITOR_DESC_TITLE"),  neoPlugin.getString("SCREEN_EDITOR_DESC_DESCRIPTION"));
    }

    /**
     * Creates the control.
     *
     * @param parent the parent
     */
    protected void createControl(Composite parent) {
        setScrollingContent(false);
        
        // The composite is built from the model held at this moment, so setModel must be called
        // before createControl for the composite to see it.
        screenRecoComposite = new ScreenRecoComposite(parent, SWT.NONE, getModel(), getSite());
        
        // The composite becomes this editor's adaptable, and getAdapter below forwards to it.
        setAdaptable(screenRecoComposite);
        
        screenRecoComposite.setBackground(parent.getBackground());
        GridData gd = new GridData(GridData.FILL_BOTH);
        screenRecoComposite.setLayoutData(gd);
    }

    /**
     * Gets the model.
     *
     * @return the model
     */
    public TerminalScreenModel getModel() {
        return model;
    }

    /**
     * Sets the model.
     *
     * @param model the model to set
     */
    public void setModel(TerminalScreenModel model) {
        this.model = model;
    }

    /**
     * Gets the screen reco composite.
     *
     * @return the screenRecoComposite
     */
    public ScreenRecoComposite getScreenRecoComposite() {
        return screenRecoComposite;
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.part.MultiPageEditorPart#getAdapter(java.lang.Class)
     */
    public Object getAdapter(Class adapter) {
        // Every adapter request goes to the composite, so calling this before createControl throws
        // NullPointerException.
        return screenRecoComposite.getAdapter(adapter);
    }
}
