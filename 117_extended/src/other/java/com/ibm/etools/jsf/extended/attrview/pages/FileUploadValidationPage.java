/*
 * Builds and drives the validation page for the extended fileupload tag. The left column edits the
 * required, accept and exclude attributes. The right column has a check box that is not bound to
 * any attribute; instead it adds or removes a message tag next to the fileupload tag, with two
 * wrapped explanatory labels. getLabelCoordinates sizes those labels from their text,
 * fireValueChange turns the check box into tag changes, and updateData sets the check box from
 * whether such a message tag exists.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVWidgetFactory;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.dialogs.DialogUtil;
import com.ibm.etools.jsf.support.dialogs.PartsUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class FileUploadValidationPage extends JsfPage {
	private Composite container = null;
	private StringPair allowedTypesPair = null;
	private StringPair excludedTypesPair = null;
	private CheckButtonPair requiredPair;
	private CheckButtonPair messagePair;

	public FileUploadValidationPage() {
		super(Messages.FileUploadValidationPage_0);
		tagName = EXTENDED_PREFIX + "fileupload"; //$NON-NLS-1$
	}

	protected void create() {
		container = createPageContainer(3);
		createLeftColumn(createAreaComposite(container, 8));
		// The right area's GridData is given horizontalSpan 2, so it takes two of the page
		// container's three columns.
		Composite rightParent = createAreaComposite(container, 7);
		((GridData) rightParent.getLayoutData()).horizontalSpan = 2;
		createRightColumn(rightParent);
	}

	private void createRightColumn(Composite parent) {
		// The null attribute name means this pair is not tied to any attribute; its state is
		// handled by fireValueChange and updateData.
		messagePair = new CheckButtonPair(this, new String[] { tagName }, null, parent, Messages.FileUploadValidationPage_10);
		if(messagePair.getContainer().getLayoutData() == null)
			messagePair.getContainer().setLayoutData(new GridData());
			
		((GridData)(messagePair.getContainer().getLayoutData())).heightHint = 22;
			
		String msg1 = Messages.FileUploadValidationPage_11 ;
		String msg2 = Messages.FileUploadValidationPage_12 ;
		AVWidgetFactory factory = getWidgetFactory();
		Label label1 = factory.createLabel(parent, SWT.WRAP);
		label1.setText(msg1);
		Label label2 = factory.createLabel(parent, SWT.WRAP);
		label2.setText(msg2);
		
		// resize labels height to fit content
		Point p = getLabelCoordinates(66, msg1, parent);
		
		if(label1.getLayoutData() == null)
			label1.setLayoutData(new GridData());
		
		if(label2.getLayoutData() == null)
			label2.setLayoutData(new GridData());
			
		((GridData)label1.getLayoutData()).widthHint = p.x;
		((GridData)label1.getLayoutData()).heightHint = p.y;
		
		p = getLabelCoordinates(66, msg2, parent);
		((GridData)label2.getLayoutData()).widthHint = p.x;
		((GridData)label2.getLayoutData()).heightHint = p.y;
				
		resetPairContainer(messagePair,0,0);
	
		addPairComponent(messagePair);
	
	}

	private void createLeftColumn(Composite parent) {
		
		// requiredPair edits the "required" attribute.
		requiredPair = new CheckButtonPair(this, new String [] { tagName }, "required", parent, Messages.FileUploadValidationPage_4,false, 2); //$NON-NLS-1$
		
		allowedTypesPair = new StringPair(this, new String [] { tagName },"accept", parent, Messages.FileUploadValidationPage_1); //$NON-NLS-1$
		excludedTypesPair = new StringPair(this, new String [] { tagName },"exclude", parent, Messages.FileUploadValidationPage_2); //$NON-NLS-1$
		
		// Each pair gets a one-column grid, so its caption sits above its text field, with 8
		// pixels of vertical spacing.
		resetPairSpacing(allowedTypesPair);
		resetPairSpacing(excludedTypesPair);
		
		resetPairContainer(requiredPair,0,0);
		resetPairContainer(allowedTypesPair,1,2);
		resetPairContainer(excludedTypesPair,1,2);
		
		setHorizontalIndent(new Control[] {((AVStringPart) allowedTypesPair.getPart()).getTextControl(), ((AVStringPart) excludedTypesPair.getPart()).getTextControl()}, 4);
		
		String caption = Messages.FileUploadValidationPage_3;
		// create button
		JsfWidgetUtil.createQEVButton(getWidgetFactory(), parent, caption, 39);
		
		// add pairs
		addPairComponent(requiredPair);
		addPairComponent(allowedTypesPair);
		addPairComponent(excludedTypesPair);
	}

	/**
	 * Measures a wrapped label: the pixel width of the first line and the height of its rows plus
	 * one extra row. The message must be non-empty. Worked example: minWidth 66, a 100-character
	 * text with a space at index 70. The first line grows to 70 characters, since the loop scans
	 * to the next space; rows = 100/66 → 1, and since 100/1 exceeds 66 it becomes 2, so numRows is
	 * 3. The width is the pixel length of the first 70 characters and the height is 3 × the height
	 * of "X" + 2.
	 */
	private Point getLabelCoordinates(int minWidth, String message, Composite labelParent) {
		int numCharsWide = (minWidth < message.length() ? minWidth : message.length());
		int numRows;
		int x = 0;

		while ((numCharsWide + x) < message.length() && !Character.isSpaceChar(message.charAt(numCharsWide + x)))
			x++;

		// If no space follows the cut, or the text is no longer than minWidth, the line width
		// falls back to 25 characters, extended to the next space.
		if ((x + numCharsWide) == message.length()) {
			x = 0;
			numCharsWide = (25 < message.length() ? 25 : message.length());
			while ((numCharsWide + x) < message.length() && !Character.isSpaceChar(message.charAt(numCharsWide + x)))
				x++;
		}
		
		// The row count is at least 1, and one row is added when the average characters per row
		// would exceed the line width.
		int tmpNumRows = (((message.length() / numCharsWide) > 1) ? (message.length() / numCharsWide) : 1);
		int tmp = message.length() / tmpNumRows;
		tmpNumRows = tmp <= numCharsWide ? tmpNumRows : ++tmpNumRows;
			  
		Point point = new Point(0,0);
		numRows = tmpNumRows + 1;
		point.x = DialogUtil.getTextLenInPix(labelParent,  message.substring(0, numCharsWide + x));
		point.y = numRows * PartsUtil.getTextExtent(labelParent, "X").y + 2; //$NON-NLS-1$
			
		return point;
	}
	private void resetPairSpacing(HTMLPair pair) {
		((GridLayout) pair.getContainer().getLayout()).numColumns = 1;
		((GridLayout) pair.getContainer().getLayout()).verticalSpacing = 8;
	}

	/**
	 * For the check box, a non-null value adds an h:message sibling whose "for" attribute is the
	 * fileupload id. If such a message already exists, or the tag has no id, nothing is added. A
	 * null value removes the bound message.
	 */
	public void fireValueChange(AVData data) {
		if( data == messagePair.getData()){
			Node targetNode = getSelectedNode();
			String [] ancestors = new String[] { "fileupload" }; //$NON-NLS-1$
			String [] notAncestors = new String[] { "scriptCollector" };	    //$NON-NLS-1$	
			targetNode = FindNodeUtil.findAncestor(targetNode, ancestors, notAncestors);
			if (targetNode == null)
				return;
			if (data.getValue()!= null){
				if (findNodeBoundToMe(targetNode,"message") == null){ //$NON-NLS-1$
					NamedNodeMap nodeMap = targetNode.getAttributes();
					if (nodeMap != null){
						Node id = nodeMap.getNamedItem("id"); //$NON-NLS-1$
						if (id != null){
							HashMap props = new HashMap();
							props.put("for",id.getNodeValue());//$NON-NLS-1$
							addSiblingTag(HTML_PREFIX + "message", props, targetNode); //$NON-NLS-1$
						
						}
					}
				}
			} else {
				Node message = findNodeBoundToMe(targetNode,"message"); //$NON-NLS-1$
				if (message != null){
					removeSubTag(message);
				}
			}
			// Returning here keeps the check box's data from being passed on to launchCommand on
			// the tag.
			return;
		}
		launchCommand(tagName,data);
	}

	/**
	 * Only the check box needs custom loading; the other pairs are filled by super.updateData.
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		ArrayList dataList = getDataList();
		Node targetNode = getSelectedNode();
		if (targetNode == null)
			return;
		for (int i=0; i<dataList.size(); i++) {
			AVData data = (AVData)dataList.get(i);
			// The check box shows checked exactly when a message bound to this node exists; the
			// loop stops as soon as this data is handled.
			if( data == messagePair.getData()){
				if (findNodeBoundToMe(targetNode,"message") != null){ //$NON-NLS-1$
					data.setValue(Boolean.toString(true));
					data.setValueSpecified(true);
				} else {
					data.reset();
				}
				return;
			}
		}
	}
	public String getHelpId() {
		return "fileUpload";//$NON-NLS-1$
	}

}
