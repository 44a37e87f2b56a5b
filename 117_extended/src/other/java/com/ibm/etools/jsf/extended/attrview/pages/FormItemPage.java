/*
 * Builds the main attribute page for the extended formItem tag. create gives the page a
 * three-column container: a left area with id, style, class and releaseMargin, and a center area
 * stretched over the remaining two columns with label, infoText, errorText and showHelp. Every
 * pair is registered with addPairComponent. Edits return through fireValueChange as commands for
 * formItem, updateData points the three text pairs at the selected node, and dispose releases each
 * pair before the base page.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

public class FormItemPage extends JsfPage {
	
	private Composite container = null;

    private IdPair idPair = null;

    private StylePair stylePair = null;

    private ClassPair classPair = null;

    private BindToPair labelPair = null;
    
    private BindToPair infoTextPair = null;
    
    private BindToPair errorTextPair = null;
    
    private DropDownPair showHelpPair = null;
    
    private DropDownPair releaseMarginPair = null;

    /**
     * Last selected node stored by updateData; it becomes null when nothing is selected.
     */
    private Node formItemNode = null;
    
    public FormItemPage() {
        super(""); //$NON-NLS-1$
        tagName = EXTENDED_PREFIX + "formItem"; //$NON-NLS-1$
    }

    protected void create() {
        container = createPageContainer(3, false);
        Composite container_left = createAreaComposite(container, 7);
        Composite container_center = createAreaComposite(container, 7);
        // The cast needs createAreaComposite to have set GridData layout data; a horizontal span
        // of 2 lets the center area take both columns left after the left one, so no third area is
        // created.
        GridData gridData = (GridData) container_center.getLayoutData();
        gridData.horizontalSpan = 2;
        container_center.setLayoutData(gridData);

        createLeftColumn(container_left);
        createMidColumn(container_center);
    }

    private void createLeftColumn(Composite parent) {
        idPair = new IdPair(this, new String[]{tagName}, parent);

        JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);
        Composite twoCols = createAreaComposite(parent, 2, 7, false);
        JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.FormItemPage_Style__3);
        stylePair = new StylePair(this, new String[]{tagName}, twoCols);
        new Label(twoCols, SWT.NONE);
        classPair = new ClassPair(this, new String[]{tagName}, twoCols);
        
        WidgetUtil.createSeparator(getWidgetFactory(), parent);
        // Lookup for releaseMargin must come before the DropDownPair, which takes the inherited
        // attrValues and displayValues when it is built.
        retrieveMetaData(tagName, "releaseMargin", "http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
        releaseMarginPair = new DropDownPair(this, new String[]{tagName}, "releaseMargin", parent, Messages.FormItemPage_ReleaseMargin_5, attrValues, displayValues, false); //$NON-NLS-1$

        resetPairContainer(idPair, 1, 3);
        resetPairContainer(stylePair, 0, 1);
        resetPairContainer(classPair, 0, 1);
        resetPairContainer(releaseMarginPair, 0, 1);
        
        alignWidth(new HTMLPair[]{classPair, stylePair});
        addPairComponent(idPair);
        addPairComponent(stylePair);
        addPairComponent(classPair);
        addPairComponent(releaseMarginPair);

    }

    private void createMidColumn(Composite parent) {
        // The three text pairs are built with a trailing true flag, and they are the only pairs
        // that updateData hands the selected node to.
        labelPair = new BindToPair(this, new String[]{tagName}, "label", parent, Messages.FormItemPage_Label_1, true); //$NON-NLS-1$
        infoTextPair = new BindToPair(this, new String[]{tagName}, "infoText", parent, Messages.FormItemPage_InfoText_2, true); //$NON-NLS-1$
        errorTextPair = new BindToPair(this, new String[]{tagName}, "errorText", parent, Messages.FormItemPage_ErrorText_3, true); //$NON-NLS-1$
        // Same lookup-then-construct order as for releaseMargin, here for showHelp.
        retrieveMetaData(tagName, "showHelp", "http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
        showHelpPair = new DropDownPair(this, new String[]{tagName}, "showHelp", parent, Messages.FormItemPage_ShowHelp_4, attrValues, displayValues, false); //$NON-NLS-1$

        resetPairContainer(labelPair, 0, 1);
        resetPairContainer(infoTextPair, 0, 1);
        resetPairContainer(errorTextPair, 0, 1);
        resetPairContainer(showHelpPair, 1, 3);

        addPairComponent(labelPair);
        addPairComponent(infoTextPair);
        addPairComponent(errorTextPair);
        addPairComponent(showHelpPair);
        
        // All four center pairs, the dropdown included, are width-aligned as one group; unlike in
        // the left column, this runs after registration.
        alignWidth(new HTMLPair[]{labelPair,infoTextPair,errorTextPair,showHelpPair});
    }

    public void fireValueChange(AVData data) {
        // Every edit becomes a command for formItem.
        launchCommand(tagName, data);
    }

    public void dispose() {

        // Pairs are disposed and cleared one by one; super.dispose is called last.
        dispose(idPair);
        idPair = null;
        dispose(stylePair);
        stylePair = null;
        dispose(classPair);
        classPair = null;
        dispose(labelPair);
        labelPair = null;
        dispose(infoTextPair);
        infoTextPair = null;
        dispose(errorTextPair);
        errorTextPair = null;
        dispose(showHelpPair);
        showHelpPair = null;
        dispose(releaseMarginPair);
        releaseMarginPair = null;
        
        super.dispose();
    }

    public String getHelpId() {
        return "formItem"; //$NON-NLS-1$
    }

    public void updateData(AVEditorContextProvider editorContext) {
        super.updateData(editorContext);
        // Stored in a field so the selected node outlives this call; a null result skips the
        // retargeting below.
        formItemNode = getSelectedNode();
        if (formItemNode == null)
            return;
   
        errorTextPair.setTargetNode(formItemNode);
        infoTextPair.setTargetNode(formItemNode);
        labelPair.setTargetNode(formItemNode);
   }
}
