/*
 * Edits document-wide settings from one attribute page: the title text, the base URL and default
 * target, the meta encoding and, when bidirectional support is on, the root element's text
 * direction. create caches the active model's document and registers the pairs. fireValueChange
 * then makes sure the HEAD, TITLE or BASE element needed for the edit exists before launching the
 * change command. A flag shared with updateData is set for the whole of fireValueChange, so any
 * updateData call made meanwhile is skipped.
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

public class PageCommonPage extends HTMLPage {
	private TextPair titlePair;
	private StringPair baseURLPair;
	private EncodingPair pageEncodingPair;
	private TargetPair targetPair;
	private TextDirectionPair bidiPair;
	private IDOMDocument document;
	/**
	 * True only while fireValueChange runs; the finally block there resets it even if a command
	 * throws.
	 */
	private boolean supressOtherDocumentUpdates = false;
	/**
	 * constructor
	 */
	public PageCommonPage() {
		super("Common Page"); //$NON-NLS-1$
	}

	protected void create() {
		Composite container = getPageContainer();

		// The editor context must be an AbstractEditorContextProvider whose workbench part adapts
		// to HTMLEditDomain. The document taken here is kept and used by every later
		// fireValueChange.
		HTMLEditDomain domain = (HTMLEditDomain) ((AbstractEditorContextProvider)getEditorContext()).getWorkbenchPart().getAdapter(HTMLEditDomain.class);
		document = domain.getActiveModel().getDocument();

		titlePair = new TextPair(this, new String[]{"TITLE"}, container, ResourceHandler.UI_PROPPAGE_DLG__Page_title__2);			 //$NON-NLS-1$
		baseURLPair = new StringPair(this, new String[]{"BASE"}, "href", container, ResourceHandler.UI_PROPPAGE_DLG__Base_URL__3);		 //$NON-NLS-1$
		targetPair = new TargetPair(this, new String[]{"BASE"}, "target", getPageContainer(), ResourceHandler.UI_PROPPAGE_DLG__Default_target__4);		 //$NON-NLS-1$
		pageEncodingPair = new EncodingPair(this, new String[]{"META"}, "content", container, ResourceHandler.UI_PROPPAGE_DLG__Encoding__5); //$NON-NLS-1$ //$NON-NLS-2$
		// The direction pair exists only when bidi support is enabled, so bidiPair stays null
		// otherwise and every later use checks for null.
		if (BidiTool.getInstance().isBidiEnabled()) {
			bidiPair = new TextDirectionPair(this, new String[]{"HTML"}, "dir", container, ResourceHandler._UI_PROPPAGE_DLG_0); //$NON-NLS-1$ //$NON-NLS-2$
		}

		addPairComponent(titlePair);
		addPairComponent(baseURLPair);
		addPairComponent(targetPair);
		addPairComponent(pageEncodingPair);
		if (bidiPair != null) {
			addPairComponent(bidiPair);
		}
		
		// The optional direction pair's label is not in this list, so its width is not aligned
		// with the other four.
		alignWidth(new Control[]{titlePair.getLabel(), baseURLPair.getLabel(), targetPair.getLabel(), pageEncodingPair.getLabel()});
	}

	public void dispose() {
		super.dispose();
		dispose(titlePair);
		titlePair = null;
		dispose(baseURLPair);
		baseURLPair = null;
		dispose(targetPair);
		targetPair = null;
		dispose(pageEncodingPair);
		pageEncodingPair = null;
		// bidiPair was only created when bidi support was enabled.
		if (bidiPair != null) {
			dispose(bidiPair);
		}
		bidiPair = null;
	}
	public boolean canUseStyleButton() {
		return false;
	}
	protected boolean canUseStylePair() {
		return false;
	}
	public void fireValueChange(AVData data) {
		try {
			supressOtherDocumentUpdates = true;
			Node docNode = FindNodeUtil.findDocumentNode(document);
			Node head = FindNodeUtil.findHeadNode(docNode);
			// With no HEAD found, a new HEAD is appended directly to the document so the TITLE or
			// BASE element below has a parent.
			if (head == null) {
				head = document.createElement("HEAD"); //$NON-NLS-1$
				document.appendChild(head);
			}
			if (data == titlePair.getData()) {
				Node title = FindNodeUtil.findTitleNode(docNode);
				if (title == null) {
					title = document.createElement("TITLE"); //$NON-NLS-1$
					// A missing TITLE becomes the first child of HEAD, before whatever was already
					// there.
					head.insertBefore(title, head.getFirstChild());
				}
				launchCommand(new ChangeTextNodeCommand(data, getNodeListPicker(data)));
			}
			if (data == baseURLPair.getData() || data == targetPair.getData()) {
				Node base = FindNodeUtil.findBaseNode(docNode);
				if (base == null) {
					base = document.createElement("BASE"); //$NON-NLS-1$
					// A missing BASE goes in second place: for a head holding TITLE then META it
					// lands between them; for an empty head insertBefore gets null and simply
					// appends it.
					head.insertBefore(base, (null != head.getFirstChild()) ? head.getFirstChild().getNextSibling() : null);
				}
				// A null value means the field was cleared, so the attribute is removed rather
				// than set to an empty value.
				if (data.getValue() != null)
					launchCommand(new ChangeAttributeCommand(data, getNodeListPicker(data)));
				else
					launchCommand(new RemoveAttributeCommand(data, getNodeListPicker(data)));
			}
					
			if (data == pageEncodingPair.getData())
				launchCommand(new ChangeAttributeCommand(data, getNodeListPicker(data)));
			
			if (bidiPair != null) {
				if (data == bidiPair.getData()) {
					launchCommand(new ChangeAttributeCommand(data, getNodeListPicker(data)));
				}
			}
		} finally {
			supressOtherDocumentUpdates = false;
		}
	}
	public void updateControl() {
		super.updateControl();
	}
	public void updateData(AVEditorContextProvider input) {
		// Skips refreshing while this page's own fireValueChange is in progress.
		if (!supressOtherDocumentUpdates) {
			super.updateData(input);
		}
	}
}
