/*
 * Builds the three-column properties page for an extended graphic image and writes each edit back
 * to the page source. create places identity, file, type and style controls on the left, size and
 * alignment in the middle, and margins and border on the right. Each pair is registered with
 * addPairComponent, and its edits arrive at fireValueChange. updateData records the selected node
 * in imgNode, aims the file and type pairs at it, and enables Reset only when a file is set.
 * handleResetButton reads the image's real pixel size and writes it back as width and height.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindBrowseImportPair;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.viewer.utils.LinkUtil;
import com.ibm.etools.webtools.image.ImageAgent;
import com.ibm.etools.webtools.image.ImageException;
import com.ibm.sse.model.xml.document.XMLDocument;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * The JSF page
 * 
 */
public class GraphicImageExPage extends JsfPage {

    /**
     * Stored align values, matched index by index with the labels in ALIGN_CHOICES for
     * alignmentPair; both arrays must keep the same ten entries in the same order.
     */
    final static String[] ALIGN_CHOICES_VALUES = { Strings.DEFAULT, "left", //$NON-NLS-1$
        "right", //$NON-NLS-1$
        "top", //$NON-NLS-1$
        "middle", //$NON-NLS-1$
        "bottom", //$NON-NLS-1$
        "baseline", //$NON-NLS-1$
        "texttop", //$NON-NLS-1$
        "absbottom", //$NON-NLS-1$
        "absmiddle" //$NON-NLS-1$
    };

    /**
     * Localized align labels, read once when the class loads.
     */
    final static String[] ALIGN_CHOICES = { Strings.DEFAULT, ResourceHandler.getString("AlignmentOptions.Left_7"), //$NON-NLS-1$
        ResourceHandler.getString("AlignmentOptions.Right_8"), //$NON-NLS-1$
        ResourceHandler.getString("AlignmentOptions.Top_9"), ResourceHandler.getString("AlignmentOptions.Middle_10"), //$NON-NLS-1$
        ResourceHandler.getString("AlignmentOptions.Bottom_1"),ResourceHandler.getString("AlignmentOptions.Baseline_2"), //$NON-NLS-1$ //$NON-NLS-2$
        ResourceHandler.getString("AlignmentOptions.Text_Top_6"), ResourceHandler.getString("AlignmentOptions.Absolute_Bottom_5"), //$NON-NLS-1$
        ResourceHandler.getString("AlignmentOptions.Absolute_Middle_4") //$NON-NLS-1$
    };
    
    // controls generated on this page
    Composite container = null;
    /**
     * Each pair edits one attribute of the tag named by tagName, and dispose releases and nulls
     * each one.
     */
    private IdPair idPair = null;
    private ClassPair classPair = null;
    private StylePair stylePair = null;
    private PixelPercentPair heightPair = null;
    private PixelPercentPair widthPair = null;
    private BindToPair typePair = null;
    /**
     * Edits value. fireValueChange handles its changes apart from the others, and its current
     * value gates the Reset button.
     */
    private BindBrowseImportPair filePair = null;
    private DropDownPair alignmentPair = null;
    private NumberSuffixPair horizontalPair = null;
    private NumberSuffixPair verticalPair = null;
    private NumberSuffixPair borderPair = null;
    
    /**
     * Enabled only while filePair holds a non-empty value; pressing it runs handleResetButton.
     */
    private Button resetButton = null;
    /**
     * Node chosen by the last updateData. It is the fallback target for file edits and the source
     * of the owner document when the size is reset.
     */
    private Node imgNode = null;
    
    /**
     * Constructor for GraphicImageExPage
     */
    public GraphicImageExPage() {
        super(""); //$NON-NLS-1$
        // The prefixed component name that every pair is created for and that launchCommand
        // targets.
        tagName = EXTENDED_PREFIX + "graphicImageEx"; //$NON-NLS-1$
    }
    
    /**
     * @see com.ibm.etools.jsf.attrview.pages.JsfPage#create()
     */
    protected void create() {
        // create page container
        container = createPageContainer(3, false);
        int width = 7;
        // create composite for column
        Composite left = createAreaComposite(container, width);
        Composite middle = createAreaComposite(container, width);
        Composite right = createAreaComposite(container, width);
        
        // create left column
        createLeftColumn(left);
        
        // create middle column
        createMidColumn(middle);
        
        // create right column
        createRightColumn(right);
    }

    /**
     * Create widgets for left column
     */
    protected void createLeftColumn(Composite container) {
        idPair = new IdPair(this,new String[] {tagName},container);
        
        filePair = new BindBrowseImportPair(this,new String[] {tagName},container,
            ResourceHandler.getString("GraphicImageExPage.File"),"value",2); //$NON-NLS-1$ //$NON-NLS-2$
        
        typePair = new BindToPair(this,new String[] {tagName},"mimeType",container,
            ResourceHandler.getString("GraphicImageExPage.Type")); //$NON-NLS-1$               
        
        // set up a group for the next 2
        WidgetUtil.createSeparator(getWidgetFactory(),container);
        // Two-column sub-area that puts the buffered Style label and stylePair on one row.
        Composite sub = createAreaComposite(container,2,7,false);        
        
        JsfWidgetUtil.createBufferedLabel(getWidgetFactory(),sub,
            ResourceHandler.getString("GraphicImageExPage.Style")); //$NON-NLS-1$                    
        stylePair = new StylePair(this,new String[] {tagName},sub);
        
        // The empty label fills the first column of the next row, so classPair lands under
        // stylePair and not under the Style label.
        JsfWidgetUtil.createLabel(getWidgetFactory(),sub,""); //$NON-NLS-1$            
        classPair = new ClassPair(this,new String[] {tagName},sub);
        
        addPairComponent(idPair);
        addPairComponent(stylePair);
        addPairComponent(classPair);
        addPairComponent(filePair);
        addPairComponent(typePair);

        resetPairContainer(idPair,1,3	);    
        resetPairContainer(stylePair,0,0);
        resetPairContainer(classPair,0,0);
        resetPairContainer(typePair,0,0);
        resetPairContainer(filePair,0,0);

        // align
        alignWidth(new HTMLPair[] { idPair, filePair, typePair });
        alignWidth(new HTMLPair[] { classPair, stylePair });     	
    }

    /**
     * create widgets for middle column
     */
    protected void createMidColumn(Composite column) {
        // Three columns: the Size label, width control and Reset button on the first row, with the
        // button also spanning the height row.
        Composite container = createAreaComposite(column,3,4,false);
        
        JsfWidgetUtil.createBufferedLabel(getWidgetFactory(),container,
            ResourceHandler.getString("GraphicImageExPage.Size")); //$NON-NLS-1$
        widthPair = new PixelPercentPair(this,new String[] {tagName},"width",container, //$NON-NLS-1$ 
            ResourceHandler.getString("GraphicImageExPage.Width")); //$NON-NLS-1$
                        
        resetButton = JsfWidgetUtil.createButton(getWidgetFactory(), container,
            ResourceHandler.getString("GraphicImageExPage.Reset")); //$NON-NLS-1$
        GridData gridData = (GridData) resetButton.getLayoutData();
        if (gridData == null) {
            gridData = new GridData();
        }
        // verticalSpan 2 stretches the button over the width and height rows. Layout data already
        // set by the factory is reused; otherwise a fresh GridData is made.
        gridData.verticalSpan = 2;
        gridData.heightHint = 17;
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment = GridData.BEGINNING;
        resetButton.setLayoutData(gridData);
        // Pressing Reset reloads the image dimensions through handleResetButton.
        resetButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                handleResetButton(e);
            }
        });
        // Blank first cell of the second row, so heightPair sits under widthPair.
        JsfWidgetUtil.createLabel(getWidgetFactory(),container,""); //$NON-NLS-1$        
        heightPair = new PixelPercentPair(this,new String[] {tagName},"height",container, //$NON-NLS-1$
            ResourceHandler.getString("GraphicImageExPage.Height")); //$NON-NLS-1$
              
        WidgetUtil.createSeparator(getWidgetFactory(),column);
        
        // Uses ALIGN_CHOICES_VALUES as the stored values and ALIGN_CHOICES as the shown labels,
        // index by index.
        alignmentPair = new DropDownPair(this,new String[] {tagName},"align",column, //$NON-NLS-1$
            ResourceHandler.getString("GraphicImageExPage.Alignment"),ALIGN_CHOICES_VALUES,ALIGN_CHOICES, //$NON-NLS-1$
            false);
                              
        addPairComponent(widthPair);
        addPairComponent(heightPair);
        addPairComponent(alignmentPair);
        
        resetPairContainer(widthPair,0,3);
        resetPairContainer(heightPair,0,3);        
        resetPairContainer(alignmentPair,0,3);

        alignWidth(new HTMLPair[] { widthPair, heightPair });
    }

    /**
     * create widgets for right column
     */
    protected void createRightColumn(Composite column) {
        // Two-column area so the Margin label and the two spacing pairs share a grid.
        Composite sub = createAreaComposite(column,2,8,false);
        
        Label label = JsfWidgetUtil.createBufferedLabel(getWidgetFactory(),sub,
            ResourceHandler.getString("GraphicImageExPage.Margin")); //$NON-NLS-1$
        horizontalPair = new NumberSuffixPair(this,new String[] {tagName},"hspace",sub, //$NON-NLS-1$
            ResourceHandler.getString("GraphicImageExPage.Horizontal"), //$NON-NLS-1$
            ResourceHandler.getString("GraphicImageExPage.Pixels")); //$NON-NLS-1$
        // Blank first cell that puts verticalPair under horizontalPair, beside no label.
        JsfWidgetUtil.createLabel(getWidgetFactory(),sub,""); //$NON-NLS-1$
        verticalPair = new NumberSuffixPair(this,new String[] {tagName},"vspace",sub, //$NON-NLS-1$
            ResourceHandler.getString("GraphicImageExPage.Vertical"), //$NON-NLS-1$
            ResourceHandler.getString("GraphicImageExPage.Pixels")); //$NON-NLS-1$
        WidgetUtil.createSeparator(getWidgetFactory(),column);
        
        borderPair = new NumberSuffixPair(this,new String[] {tagName},"border",column, //$NON-NLS-1$
            ResourceHandler.getString("GraphicImageExPage.Border"), //$NON-NLS-1$
            ResourceHandler.getString("GraphicImageExPage.Pixels")); //$NON-NLS-1$                     
        addPairComponent(horizontalPair);
        addPairComponent(verticalPair);
        addPairComponent(borderPair);
        
        resetPairContainer(horizontalPair,0,3);
        resetPairContainer(verticalPair,0,3);                
        resetPairContainer(borderPair,0,3);        

        alignWidth(new HTMLPair[] { horizontalPair, verticalPair });
        // Gives the Margin label and the border pair's label the same width. borderPair sits
        // directly in the column, outside the margin sub-area.
        alignWidth(new Control[] { label, borderPair.getLabel() });     
    }

    /**
     * End interception point for update data model.
     */
    public void fireValueChange(AVData aData)  {
        // File/URL changes are written straight to the enclosing graphicImageEx node
        if (aData == filePair.getData()) {
            // The search starts at the current selection. If no graphicImageEx is found, imgNode
            // from the last updateData is used instead.
            Node node = FindNodeUtil.findAncestor(getSelectedNode(),
                  new String[]{"graphicImageEx"}, //$NON-NLS-1$
                  new String[]{"scriptCollector"}); //$NON-NLS-1$
            // Same as node != null || imgNode != null; when both are null, the file edit is
            // dropped without a command.
            if (node != null || node == null && imgNode != null) {
                if (node == null) {
                    node = imgNode;
                }
                // The single-entry map holds the attribute the file pair edits and its new string.
                // The command applies it to the found node, and the node is then reselected.
                Map attrs = new HashMap();
                attrs.put(((AttributeData)aData).getAttributeName(), aData.getValue());
                launchCommand(new EditNodeAttributesCommand(node, attrs));
                JsfCommandUtil.setSelectedNode(node);
            }
        } else {
            // Every other pair goes through the tag-level command for tagName, including the width
            // and height written by handleResetButton.
            launchCommand(tagName,aData);
        }
    }
    
    /**
     * Dispose the widgets on this page.
     */
    public void dispose() {
        // Each pair is disposed and nulled before the superclass disposes the page.
        dispose(idPair); idPair = null;
        dispose(classPair); classPair = null;
        dispose(stylePair); stylePair = null;
        dispose(heightPair); heightPair = null;
        dispose(widthPair); widthPair = null;
        dispose(filePair); filePair = null;
        dispose(typePair); typePair = null;
        dispose(alignmentPair); alignmentPair = null;
        dispose(horizontalPair); horizontalPair = null;
        dispose(verticalPair); verticalPair = null;
        dispose(borderPair); borderPair = null;
        super.dispose();
    }

    /**
     * An empty selection returns early, which leaves the pairs' target nodes and the Reset button
     * state as they were.
     */
    public void updateData(AVEditorContextProvider aProvider) {
        super.updateData(aProvider);
        imgNode = getSelectedNode();
        if (imgNode == null)
            return;
            
        // Both pairs are pointed at the new node before filePair's value is read, so the Reset
        // state reflects this node.
        typePair.setTargetNode(imgNode);  
        filePair.setTargetNode(imgNode);
        
        String value = filePair.getData().getValue();
        
        // A null or empty file value disables Reset, because there is no image to measure.
        if (value == null || value.length() == 0) {
            resetButton.setEnabled(false);
        }
        else {
            resetButton.setEnabled(true);
        }
    }

    /**
     * Reset Button handler
     */
    public void handleResetButton(SelectionEvent e) {
          // Width and height stay 0 unless the image loads, and a 0 becomes an empty value below.
          int width = 0;
          int height = 0;
          
          try {
              String fileName = filePair.getData().getValue();
              // With no file name, nothing is changed and no command is sent.
              if (fileName == null || fileName.equals("")) { //$NON-NLS-1$
            	  return;
              }
              Document document = imgNode.getOwnerDocument();
	          if (document != null && document instanceof XMLDocument) {
	              // The file name is resolved against the document's model to an absolute URL,
	              // which ImageAgent then reads.
	              String absURL = LinkUtil.getAbsURL(
	                  ((XMLDocument)document).getModel(), fileName, false);
		      ImageAgent image = new ImageAgent(absURL,true);
	              width = image.getWidth();
	              height = image.getHeight();
	          }
          } catch (IOException ioe) {
          } catch (ImageException ie) {
          }
          // An IOException or ImageException is swallowed and leaves the zeros. For example, a 120
          // by 80 image writes width 120 and height 80, while an unreadable file sets both values
          // to empty strings.
          if (width != 0) {
              widthPair.getData().setValue(new Integer(width).toString());
          }
          else {
              widthPair.getData().setValue(""); //$NON-NLS-1$
          }
          // Each value goes through fireValueChange, so width and height are written as two
          // separate commands, width first.
          fireValueChange(widthPair.getData());
          
          if (height != 0) {
              heightPair.getData().setValue(new Integer(height).toString());
          }
          else {
              heightPair.getData().setValue(""); //$NON-NLS-1$
          }
          fireValueChange(heightPair.getData());  
      }    
}
