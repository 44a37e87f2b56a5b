/*
 * Builds the attribute page for the extended viewFragment tag: a three-column container holding
 * one id field, whose edits are sent as commands against that tag. The id pair is created in
 * create, registered with the page, and released in dispose before the superclass disposes.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.IdPair;

import org.eclipse.swt.widgets.Composite;

public class ViewFragmentPage extends JsfPage {
  
    private Composite container = null;
    private IdPair idPair = null;

    public ViewFragmentPage() {
        // The empty name given to the superclass is replaced at once by setName, after tagName is
        // built from EXTENDED_PREFIX.
        super("");
        tagName = EXTENDED_PREFIX + "viewFragment";
        setName(tagName);
    }

    protected void create() {       //where pair components are added
        container = createPageContainer(3);
        Composite idBackground = createAreaComposite(container, 7);
        idPair = new IdPair(this, new String[]{tagName}, idBackground);
        addPairComponent(idPair);
        resetPairContainer(idPair,1,3);
    }

    
    //Inheriting methods
    public void fireValueChange(AVData data) {
        launchCommand(tagName,data);
    }

    //Inheriting methods
    public void dispose() {
        dispose(idPair);
        super.dispose();
    }

    public String getHelpId() {
    		return "viewFragment"; //$NON-NLS-1$
    }
}
