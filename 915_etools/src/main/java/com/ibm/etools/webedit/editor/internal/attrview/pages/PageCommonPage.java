/*
 * Shows and edits page-wide settings of the active HTML document: the TITLE text, the BASE href
 * and target, the META content used as encoding, and, only when bidi support is on, the HTML dir
 * attribute. create() finds the DOM document through the editor's HTMLEditDomain adapter and
 * registers one pair per setting, so create must run before fireValueChange uses that document.
 * fireValueChange first ensures HEAD exists, then TITLE or BASE as needed, and launches a command
 * for the pair that changed. While it runs, a flag makes updateData skip refreshes, and the flag
 * is cleared again afterwards.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AbstractEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.EncodingPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.pairs.TextDirectionPair;
import com.ibm.etools.webedit.common.attrview.pairs.TextPair;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.attrview.pairs.TargetPair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeTextNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.RemoveAttributeCommand;
import com.ibm.etools.webedit.utils.FindNodeUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.xve.renderer.internal.bidi.BidiTool;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;

public class PageCommonPage  extends HTMLPage {
	private TextPair titlePair;
	private StringPair baseURLPair;
	private EncodingPair pageEncodingPair;
	private TargetPair targetPair;
	private IDOMDocument document;
	private TextDirectionPair bidiPair;
	/**
	 * True only while fireValueChange runs; reset in its finally block, so an exception from a
	 * command still lets later updateData calls through.
	 */
	private boolean supressOtherDocumentUpdates = false;
	
	public PageCommonPage() {
		super("Common Page"); //$NON-NLS-1$
	}

	protected void create() {
		Composite container = getPageContainer();
		
		// The document is read once here and kept in a field for every later fireValueChange call.
		HTMLEditDomain hed=(HTMLEditDomain)((AbstractEditorContextProvider)getEditorContext()).getWorkbenchPart().getAdapter(HTMLEditDomain.class);
		document  = hed.getActiveModel().getDocument();

		titlePair = new TextPair(this, new String[] {"TITLE"}, container, ResourceHandler.UI_PROPPAGE_DLG__Page_title__2); //$NON-NLS-1$
		baseURLPair = new StringPair(this, new String[] {"BASE"}, "href", container, ResourceHandler.UI_PROPPAGE_DLG__Base_URL__3); //$NON-NLS-1$ //$NON-NLS-2$
		targetPair = new TargetPair(this, new String[] {"BASE"}, "target", getPageContainer(), ResourceHandler.UI_PROPPAGE_DLG__Default_target__4); //$NON-NLS-1$ //$NON-NLS-2$
		pageEncodingPair = new EncodingPair(this, new String[] {"META"}, "content", container, ResourceHandler.UI_PROPPAGE_DLG__Encoding__5); //$NON-NLS-1$ //$NON-NLS-2$
		// bidiPair stays null when bidi is off, which is why dispose and fireValueChange check it
		// before use.
		if (BidiTool.getInstance().isBidiEnabled()) {
			bidiPair = new TextDirectionPair(this,new String[] {"HTML"},"dir",container,ResourceHandler._UI_PROPPAGE_DLG_0); //$NON-NLS-1$ //$NON-NLS-2$
		}
		addPairComponent(titlePair);
		addPairComponent(baseURLPair);
		addPairComponent(targetPair);
		addPairComponent(pageEncodingPair);
		if (bidiPair != null)
			addPairComponent(bidiPair);
		// The bidi label is not part of the width alignment, even when that pair exists.
		alignWidth(new Control[] {titlePair.getLabel(), baseURLPair.getLabel(), targetPair.getLabel(), pageEncodingPair.getLabel()});
	}

	public void dispose() {
		super.dispose();

		dispose(titlePair);
		titlePair = null;
		dispose(baseURLPair);
		baseURLPair = null;
		dispose(targetPair);
		targetPair=null;
		dispose(pageEncodingPair);
		pageEncodingPair = null;
		if (bidiPair != null)
			dispose(bidiPair);
		// Cleared whether or not the pair was created, so the field is null after dispose in both
		// cases.
		bidiPair = null;
	}
	
	public boolean canUseStyleButton() {
		return false;
	}

	protected boolean canUseStylePair() {
		return false;
	}

	public void fireValueChange(AVData engine) {
		try {
			supressOtherDocumentUpdates = true;
	
			Node documentNode = FindNodeUtil.findDocumentNode(document);
			Node headNode = FindNodeUtil.findHeadNode(documentNode);
			
			// make sure head exists
			if (headNode == null) {
				// A missing HEAD is appended directly to the document, after any existing
				// children.
				headNode = document.createElement("HEAD"); //$NON-NLS-1$
				document.appendChild(headNode);
			}
			
			// These are separate ifs compared by object identity with each pair's data, so only
			// the block whose pair fired does work.
			if(engine == titlePair.getData()) {
				// make sure title exists
				Node titleNode = FindNodeUtil.findTitleNode(documentNode);
				if (titleNode == null) {
					titleNode = document.createElement("TITLE"); //$NON-NLS-1$
					// TITLE goes first in HEAD; on an empty HEAD insertBefore with a null
					// reference simply appends it.
					headNode.insertBefore(titleNode, headNode.getFirstChild());
				}
				launchCommand(new ChangeTextNodeCommand(engine, getNodeListPicker(engine)));
			} 
			if (engine == baseURLPair.getData() || engine == targetPair.getData()) {
				// make sure base exists
				Node baseNode = FindNodeUtil.findBaseNode(documentNode);
				if (baseNode == null) {
					baseNode = document.createElement("BASE"); //$NON-NLS-1$
					// BASE lands after HEAD's first child: with HEAD holding TITLE then META, the
					// result is TITLE, BASE, META; with one child or none, BASE is appended.
					headNode.insertBefore(baseNode, headNode.getFirstChild()==null?null:headNode.getFirstChild().getNextSibling()); // BASE after the first child of HEAD
				}
				// A null value removes the href or target attribute instead of writing it.
				if (engine.getValue()!=null) {
					launchCommand(new ChangeAttributeCommand(engine, getNodeListPicker(engine)));
				} else {
					launchCommand(new RemoveAttributeCommand(engine, getNodeListPicker(engine)));
				}
			} 
			if(engine == pageEncodingPair.getData()) {
				// No META element is created here, unlike TITLE and BASE; the command relies on
				// what the picker finds.
				launchCommand(new ChangeAttributeCommand(engine, getNodeListPicker(engine)));
			}
			if (bidiPair != null) {
				if(engine == bidiPair.getData()) {
					launchCommand(new ChangeAttributeCommand(engine, getNodeListPicker(engine)));
				}
			}
		} finally {
			supressOtherDocumentUpdates = false;
		}
	}
	
	public void updateControl() {
		super.updateControl();
	}
	
	public void updateData(AVEditorContextProvider eci) {
		// Skipped while the page's own change is being applied, so the controls are not reloaded
		// mid-edit.
		if (!supressOtherDocumentUpdates)
			super.updateData(eci);
	}
}
