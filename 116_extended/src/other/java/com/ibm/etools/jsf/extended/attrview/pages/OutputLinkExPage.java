/*
 * Property page for the outputLinkEx tag. create builds one area holding an id pair, a URL value
 * binding, a separator, and a style and class pair block. Every pair is registered, and changes
 * are sent as commands for the tag. updateData repoints the binding pair at the currently selected
 * node.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

public class OutputLinkExPage extends JsfPage
{

    /**
     * Created in create() and disposed in dispose(). They are null before create runs.
     */
    private Composite container = null;
    private IdPair namePair = null;
    private BindToPair bindTo = null;
    private ClassPair classPair = null;
    private StylePair stylePair = null;

    public OutputLinkExPage()
    {
        super("");
        tagName = EXTENDED_PREFIX + "outputLinkEx"; //$NON-NLS-1$
    }

    /**
     * createIdColumn must run before alignWidth, because alignWidth reads the pairs that it
     * creates.
     */
    protected void create()
    {
        container = createPageContainer(3);
        createIdColumn(createAreaComposite(container, 7));
        alignWidth(new HTMLPair[] {
            namePair, bindTo
        });
        alignWidth(new HTMLPair[] {
            classPair, stylePair
        });
    }

    private void createIdColumn(Composite colcontainer)
    {
        namePair = new IdPair(this, new String[] {
            tagName
        }, colcontainer);
        // Edits the value attribute and is labelled as the link URL.
        bindTo = new BindToPair(this, new String[] {
            tagName
        }, "value", colcontainer, ResourceHandler.getString("OutputLinkExPage.URL_2")); //$NON-NLS-1$
        WidgetUtil.createSeparator(getWidgetFactory(), colcontainer);
        // Holds a style label, the style pair, an empty label, and then the class pair, all under
        // one area.
        final Composite styleContainer = createAreaComposite(colcontainer, 2, 7, false);
        WidgetUtil.createCLabel(getWidgetFactory(), styleContainer, ResourceHandler.getString("OutputLinkExPage.Style_3")); //$NON-NLS-1$
        stylePair = new StylePair(this, new String[] {
            tagName
        }, "style", styleContainer); //$NON-NLS-1$
        new Label(styleContainer, 0);
        classPair = new ClassPair(this, new String[] {
            tagName
        }, "styleClass", styleContainer);//$NON-NLS-1$
        
        // Sets the container layout for each pair with its own arguments. The id pair differs from
        // the other three.
        resetPairContainer(namePair, 1, 3);
        resetPairContainer(bindTo, 0, 0);
        resetPairContainer(stylePair, 0, 0);
        resetPairContainer(classPair, 0, 0);
        
        // Each pair built above is registered here.
        addPairComponent(namePair); 
        addPairComponent(bindTo); 
        addPairComponent(classPair); 
        addPairComponent(stylePair); 
    }

    /**
     * Releases the pairs before the base page is disposed. Unlike PagerBasePage, it does not null
     * the fields afterwards.
     */
    public void dispose()
    {
        dispose(namePair);
        dispose(bindTo);
        dispose(classPair);
        dispose(stylePair);
        super.dispose();
    }

    public void fireValueChange(AVData avdata)
    {
        launchCommand(tagName, avdata);
    }

    /**
     * After the parent refreshes, bindTo is pointed at the selected node. With no selection it
     * keeps its previous target.
     */
    public void updateData(AVEditorContextProvider avcontextprovider)
    {
        super.updateData(avcontextprovider);
        Node selectedNode = getSelectedNode();
        if (selectedNode == null)
            return;
        else
            bindTo.setTargetNode(selectedNode);
    }

}
