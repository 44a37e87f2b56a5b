/*
 * Builds the property page for the extended file upload tag. The file name and content type fields
 * are stored in fileProp child elements rather than on the tag. updateData finds those children by
 * their name attribute among the first two fileProp children, points the two property pairs at
 * them and loads their value attributes. fireValueChange then adds, edits or clears those
 * children, and every other change goes to the tag itself. Both property pairs edit an attribute
 * called value, so they are told apart only by the AVData object each one owns.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FileUploadPage extends JsfPage {
	protected Composite container = null;
	protected IdPair idPair = null;
	/**
	 * Binding pair for the upload tag itself. updateData points it at each newly selected node.
	 */
	protected BindToPair bindTo = null;
	// properties section
	protected BindToPair fileTypePair = null;
	/**
	 * Edits the value attribute of the fileProp child named fileName, not an attribute of the
	 * upload tag.
	 */
	protected BindToPair fileNamePair = null;
	protected ClassPair classPair = null;
	protected StylePair stylePair = null;
	/**
	 * Edits the size attribute of the upload tag.
	 */
	protected NumberSuffixPair widthPair= null;

	public FileUploadPage() {
        super(""); // $NON-NLS-1$
        tagName = EXTENDED_PREFIX + "fileupload";
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.attrview.pages.JsfPage#create()
	 */
	protected void create() {
        container = createPageContainer(3);
		// The id column is built first, so it takes the first cell of the three-column container,
		// and the properties column takes the next.
		createIdColumn(createAreaComposite(container, 7));
        createPropertiesColumn(createAreaComposite(container, 7));
	}

	protected void createIdColumn(Composite parent) {
		// A null parent skips the whole column and leaves its pairs null.
		if (parent == null)
			return;

		idPair = new IdPair(this, new String[] { tagName }, parent);
		
		bindTo = new BindToPair(this, new String[] { tagName }, parent);

        // Button section ------------------------------
        WidgetUtil.createSeparator(getWidgetFactory(), parent);
        // Two-column grid for style, class and size. The empty Label fills the first column before
        // the class pair.
        Composite buttons = createAreaComposite(parent, 2, 7, false);

        JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), buttons, ResourceHandler.getString("FileUploadValidationPage.5"));
        stylePair = new StylePair(this, new String[] { tagName }, buttons);
        new Label(buttons, SWT.NONE);
        classPair = new ClassPair(this, new String[] { tagName }, buttons); 
        Label line = WidgetUtil.createSeparator(getWidgetFactory(), buttons);
        GridData grid = (GridData) line.getLayoutData();
        // The separator spans both columns, between the class row and the size row.
        grid.horizontalSpan = 2;
        line.setLayoutData(grid);

        WidgetUtil.createLabel(getWidgetFactory(),buttons, ResourceHandler.getString("FileUploadValidationPage.6"));
        widthPair = new NumberSuffixPair(this, new String[] { tagName }, "size", buttons, ResourceHandler.getString("FileUploadValidationPage.7"), ResourceHandler.getString("FileUploadValidationPage.8"));
        addPairComponent(idPair);
        addPairComponent(bindTo);
        addPairComponent(classPair);
        addPairComponent(stylePair);
        addPairComponent(stylePair);
        addPairComponent(widthPair);

        resetPairContainer(idPair, 1, 3);
        resetPairContainer(bindTo, 0, 0);
        resetPairContainer(stylePair, 0, 0);
        resetPairContainer(classPair, 0, 0);
        resetPairContainer(widthPair, 0, 3);

        // Widths are aligned separately for the id group and for the style, class and size group.
        alignWidth(new HTMLPair[] {idPair, bindTo});
        alignWidth(new HTMLPair[] { classPair, stylePair, widthPair });

	}

    protected void createPropertiesColumn(Composite parent) {
        // Heading for the file property section. Layout data is created if it is missing, so the
        // 16-pixel height hint always has a GridData to apply to.
        Label contextLabel = WidgetUtil.createLabel(getWidgetFactory(), parent, ResourceHandler.getString("FileUploadPage.1")); //$NON-NLS-1$
        if(contextLabel.getLayoutData() == null)
            contextLabel.setLayoutData(new GridData());
        
        ((GridData)contextLabel.getLayoutData()).heightHint = 16;
        
        // Both property pairs edit an attribute named value, but on different fileProp children,
        // which updateData assigns later.
        fileTypePair = new BindToPair(this, new String[] { tagName }, "value", parent, ResourceHandler.getString("FileUploadPage.2")); //$NON-NLS-1$
        fileNamePair = new BindToPair(this, new String[] { tagName }, "value", parent, ResourceHandler.getString("FileUploadPage.3")); //$NON-NLS-1$
        
        // need to match up the label for this combo box with the fileNamePair
        Label  fileTypeLabel  = fileTypePair.getLabel();
        Label  fileNameLabel  = fileNamePair.getLabel();
        // Both pair labels get the same indent of 6, so they line up with each other.
        setHorizontalIndent(new Control[]{fileTypeLabel, fileNameLabel}, 6);

        // remove validators
        fileTypePair.removeValidators();
        fileNamePair.removeValidators();

        resetPairContainer(fileTypePair, 0,0);
        resetPairContainer(fileNamePair, 0,0);
        alignWidth(new HTMLPair[] {
            fileTypePair, fileNamePair
        });
        // update model
        addPairComponent(fileTypePair);
        addPairComponent(fileNamePair);
    }


    /* (non-Javadoc)
     * @see com.ibm.etools.jsf.attrview.pages.JsfPage#fireValueChange(com.ibm.etools.attrview.sdk.AVData)
     */
    public void fireValueChange(AVData data) {
        // Matches by identity against the AVData of the two property pairs. Any other change is
        // sent to the tag in the final branch.
        if (data == fileNamePair.getData() || data == fileTypePair.getData()) { // $NON-NLS-1$
            Node node = getSelectedNode();
            // With no selected node there is no fileProp parent, so the change is dropped.
            if (node == null)
                return;
            NodeList children = FindNodeUtil.findNodeList(node, "fileProp"); //$NON-NLS-1$

            // If valueNodes are available, we may need to change the content of
            // the nodes.
            // We need to figure out which one to change.
            Node contentTypeNode = null;
            Node fileNameNode = null;

            // Only the first two fileProp children are checked. The name match ignores case, and
            // if both children carry the same name, the second one wins. Example: children named
            // contentType then FILENAME give contentTypeNode = item 0 and fileNameNode = item 1.
            for (int i = 0; i < 2; ++i) {
                if (children != null && children.getLength() > i
                        && children.item(i) != null) {
                    NamedNodeMap attrs = children.item(i).getAttributes();
                    if (attrs != null) {
                        Node nameNode = attrs.getNamedItem("name"); //$NON-NLS-1$
                        if (nameNode != null) {

                            if (nameNode.getNodeValue().equalsIgnoreCase(
                                    "fileName")) { //$NON-NLS-1$
                                fileNameNode = children.item(i);
                            } else if (nameNode.getNodeValue().equalsIgnoreCase(
                                    "contentType")) { //$NON-NLS-1$
                                contentTypeNode = children.item(i);
                            }
                        }
                    }
                }
            }

            // val stays null when the pair's part returns null. In that case an existing child
            // loses only its value attribute and stays in place, and if there is no child, nothing
            // changes.
            String val = null;
            Node targetNode = null;
            // Attributes for the fileProp child: name tells which property the child holds, and
            // value is added below.
            HashMap map = new HashMap();
            // Check which attribute we're updating.
            if (data == fileNamePair.getData()) {
                val = fileNamePair.getPart().getValue();
                map.put("name", "fileName"); //$NON-NLS-1$
                targetNode = fileNameNode;
            } else if (data == fileTypePair.getData()) {
                val = fileTypePair.getPart().getValue();
                map.put("name", "contentType"); //$NON-NLS-1$
                targetNode = contentTypeNode;
            }

            // targetNode is used to check
            // weather the original node is there or not.
            if (val != null) {
                // A non-null value either adds a new fileProp child or edits the matched one. For
                // example, entering text/plain for the content type when no contentType child
                // exists adds a child with name=contentType and value=text/plain.
                map.put("value", val); //$NON-NLS-1$
                if (targetNode == null) {
                    // If we have no node yet, create child node.
                    addSubTag(EXTENDED_PREFIX + "fileProp", map); //$NON-NLS-1$
                } else {
                    editTag(targetNode, map);
                }
            } else {
                // Remove the attribute
                if (targetNode != null)
                	this.removeAttr(targetNode, "value");

            }
        } else {
            // Changes from any other pair are applied to the upload tag itself.
            launchCommand(tagName, data);
        }
    }

    /**
     * Runs after the superclass update. It retargets bindTo and the two property pairs, then
     * reloads both property values from the fileProp children.
     */
    public void updateData(AVEditorContextProvider provider) {
        super.updateData(provider);
        ArrayList dataList = getDataList();
        
        Node node = getSelectedNode();
        if (node == null)
            return;

        bindTo.setTargetNode(node);
        
        NodeList children = FindNodeUtil.findNodeList(node, "fileProp"); //$NON-NLS-1$

        // If valueNodes are available, we may need to change the content of
        // the nodes.
        // We need to figure out which one to change.
        Node contentTypeNode = null;
        Node fileNameNode = null;

        // Same lookup as in fireValueChange: only the first two fileProp children are checked,
        // names match without regard to case, and a later match wins.
        for (int i = 0; i < 2; ++i) {
            if (children != null && children.getLength() > i
                    && children.item(i) != null) {
                NamedNodeMap attrs = children.item(i).getAttributes();
                if (attrs != null) {
                    Node nameNode = attrs.getNamedItem("name"); //$NON-NLS-1$
                    if (nameNode != null) {

                        if (nameNode.getNodeValue().equalsIgnoreCase(
                                "fileName")) { //$NON-NLS-1$
                            fileNameNode = children.item(i);
                        } else if (nameNode.getNodeValue().equalsIgnoreCase(
                                "contentType")) { //$NON-NLS-1$
                            contentTypeNode = children.item(i);
                        }
                    }
                }
            }
        }
        // Then set the new valueNode to the combo box.
        if (contentTypeNode != null)
            this.fileTypePair.setTargetNode(contentTypeNode);
        // A pair is retargeted only when its child exists. Otherwise it keeps whatever target it
        // already had.
        if (fileNameNode != null)
            this.fileNamePair.setTargetNode(fileNameNode);
        
        // Show the current value. Corresponding valueNode is used as source.
        for (int i = 0; i < dataList.size(); ++i) {
            AVData data = (AVData) dataList.get(i);
            if (data == fileNamePair.getData()) { //$NON-NLS-1$
                // The data is reset first, so a missing child, a missing value attribute or an
                // empty value leaves the field unspecified. For example, value="" shows nothing
                // instead of an empty specified value.
                data.reset();
                NamedNodeMap attrs = null;
                if (fileNameNode != null) {
                    attrs = fileNameNode.getAttributes();
                    if (attrs != null) {
                        Node valueTmp = attrs.getNamedItem("value");
                        if (valueTmp != null
                                && valueTmp.getNodeValue().length() > 0) {
                            data.setValue(valueTmp.getNodeValue());
                            data.setValueSpecified(true);
                        }
                    }
                }
            } else if (data == fileTypePair.getData()) {
                // Same rule for the content type: only a non-empty value on the contentType child
                // is shown and marked as specified.
                data.reset();
                NamedNodeMap attrs = null;
                if (contentTypeNode != null) {
                    attrs = contentTypeNode.getAttributes();
                    if (attrs != null) {
                        Node valueTmp = attrs.getNamedItem("value");
                        if (valueTmp != null
                                && valueTmp.getNodeValue().length() > 0) {
                            data.setValue(valueTmp.getNodeValue());
                            data.setValueSpecified(true);
                        }
                    }
                }
            }
        }
    }


	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.attrview.pages.JsfPage#dispose()
	 */
	public void dispose() {
		// Each pair is disposed and its field set to null. The id-column pairs go first, then the
		// property pairs, and the superclass cleanup runs last.
		dispose(idPair);
		idPair = null;
        dispose(bindTo);
        bindTo = null;
		dispose(classPair);
		classPair = null;
		dispose(stylePair);
		stylePair = null;
		dispose(widthPair);
		widthPair = null;

        dispose(fileTypePair);
        fileTypePair = null;
        dispose(fileNamePair);
        fileNamePair = null;

        super.dispose();
	}

}
