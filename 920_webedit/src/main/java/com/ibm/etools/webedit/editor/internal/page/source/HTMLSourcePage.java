package com.ibm.etools.webedit.editor.internal.page.source;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.core.editor.IStatusLine;
import com.ibm.etools.webedit.dialogs.insert.InsertTableDialog;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.SubModelTreeLabelProvider;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelContainer;
import com.ibm.etools.webedit.editor.internal.pane.IPageDesignerPaneManager;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPaneType;
import com.ibm.etools.webedit.editor.internal.selection.HTMLViewerSelectionMediator;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.team.internal.ui.history.FileRevisionEditorInput;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.wst.sse.core.internal.undo.IDocumentSelectionMediator;
import org.eclipse.wst.sse.core.internal.undo.UndoDocumentEvent;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.sse.ui.internal.StructuredTextViewer;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.ISourceGenerator;
import org.w3c.dom.Element;

/**
 * The source page in the html editor.
 * 
 */
public class HTMLSourcePage {
	private EmbeddedStructuredTextEditor textEditor;
	private final IPageDesigner editor;

	/**
	 * The constructor.
	 * 
	 * @param editor
	 *            the editor.
	 */
	public HTMLSourcePage(IPageDesigner editor) {
		this.editor = editor;
		textEditor = new EmbeddedStructuredTextEditor(this, editor);
		textEditor.setEditorPart(editor);
	}

	/**
	 * Called when this is to be disposed.
	 */
	public void dispose() {
		if (textEditor != null) {
			textEditor.dispose();
		}
	}

	/**
	 * Do action specified.
	 * 
	 * @param id
	 *            the action ID.
	 */
	public void doAction(String id) {
		// Every ID other than insert.table is mapped to an element name; unknown IDs map to null
		// and are ignored by doInsertTag.
		if ("insert.table".equals(id)) { //$NON-NLS-1$
			doInsertTable();
		}
		else {
			doInsertTag(getElementName(id));
		}
	}

	/**
	 * To insert table
	 */
	private void doInsertTable() {
		Control c = getControl();
		if (c == null)
			return;
		StructuredTextEditor ste = getEditor();
		if (ste == null)
			return;
		StructuredTextViewer stv = ste.getTextViewer();
		if (stv == null)
			return;
		StyledText st = stv.getTextWidget();
		if (st == null)
			return;

		InsertTableDialog dlg = new InsertTableDialog(c.getShell());
		if (dlg.open() != Dialog.OK)
			return;
		int[] size = dlg.getTableSize();
		// The first size entry is the row count and the second the column count; a cancelled
		// dialog, a missing size or a zero or negative value inserts nothing.
		if (size == null || size[0] <= 0 || size[1] <= 0)
			return;

		// The elements are only built from the model's document to produce source text; they are
		// never appended to the document itself.
		IDOMModel model = (IDOMModel) ste.getModel();
		if (model == null)
			return;
		IDOMDocument doc = model.getDocument();
		if (doc == null)
			return;

		Element table = doc.createElement("TABLE");//$NON-NLS-1$
		table.setAttribute("border", "1"); //$NON-NLS-1$ //$NON-NLS-2$
		Element tbody = doc.createElement("TBODY");//$NON-NLS-1$
		for (int i = 0; i < size[0]; i++) {
			Element tr = doc.createElement("TR");//$NON-NLS-1$
			for (int j = 0; j < size[1]; j++) {
				Element td = doc.createElement("TD");//$NON-NLS-1$
				tr.appendChild(td);
			}
			tbody.appendChild(tr);
		}
		table.appendChild(tbody);

		ISourceGenerator gen = model.getGenerator();
		if (gen == null)
			return;
		String rep = gen.generateSource(table);

		// Replace source selected in source editor
		String sel = st.getSelectionText();
		Point pt = st.getSelection();
		// The current selection is overwritten by the generated table; with no selection its
		// length is 0 and the table is inserted at the caret.
		st.replaceTextRange(pt.x, sel.length(), rep);
		// The inserted text is selected afterwards, so a 3x2 table leaves the whole generated
		// TABLE source highlighted starting at the old caret offset.
		stv.setSelectedRange(pt.x, rep.length());
	}

	/**
	 * Do action for tag insertion
	 */
	private void doInsertTag(String tag) {
		// A null tag means the action ID had no mapping in getElementName, and nothing is
		// inserted.
		if (!isInsertTagAllowed(tag))
			return;

		StructuredTextEditor ste = getEditor();
		if (ste == null)
			return;
		StructuredTextViewer stv = ste.getTextViewer();
		if (stv == null)
			return;
		StyledText st = stv.getTextWidget();
		if (st == null)
			return;

		IDOMModel model = (IDOMModel) ste.getModel();
		if (model == null)
			return;
		IDOMDocument doc = model.getDocument();
		if (doc == null)
			return;

		Element e = doc.createElement(tag);
		if (e == null)
			return;

		String sel = st.getSelectionText();
		ISourceGenerator gen = model.getGenerator();
		if (gen == null)
			return;

		String rep = null;
		// Lists get one empty child, LI for UL or OL and DT for DL, so the generated source is a
		// usable list rather than an empty container.
		if (tag.equalsIgnoreCase("UL") || tag.equalsIgnoreCase("OL")) { //$NON-NLS-1$ //$NON-NLS-2$
			Element li = doc.createElement("LI");//$NON-NLS-1$
			e.appendChild(li);
			rep = gen.generateSource(e);
		}
		else if (tag.equalsIgnoreCase("DL")) { //$NON-NLS-1$
			Element dt = doc.createElement("DT");//$NON-NLS-1$
			e.appendChild(dt);
			rep = gen.generateSource(e);
		}
		else if (isReplaceSelection(tag)) {
			rep = gen.generateSource(e);
		}
		else {
			// For wrapping tags the selection goes between the start and end tag, so "abc" with B
			// becomes the B start tag, then "abc", then its end tag.
			rep = gen.generateStartTag(e);
			if (sel != null) {
				rep += sel;
			}
			// Tags without an end tag get only the start tag plus the selection.
			if (gen.generateEndTag(e) != null) {
				rep += gen.generateEndTag(e);
			}
		}

		// Replace source selected in source editor
		Point pt = st.getSelection();
		st.replaceTextRange(pt.x, sel.length(), rep);
		stv.setSelectedRange(pt.x, rep.length());
	}

	/**
	 * Returns the control.
	 * 
	 * @return the control.
	 */
	public Control getControl() {
		return textEditor != null ? textEditor.getTextViewer().getControl() : null;
	}

	/**
	 * Returns the embedded structured text editor.
	 * 
	 * @return the embedded structured text editor.
	 */
	public StructuredTextEditor getEditor() {
		return textEditor;
	}

	/**
	 * Returns the model container.
	 * 
	 * @return the model container.
	 */
	public PageDesignerModelContainer getModelContainer() {
		return editor != null ? editor.getModelContainer() : null;
	}

	/**
	 * Returns the element name of the action ID specified.
	 * 
	 * @param id
	 *            the action ID.
	 * @return the element name.
	 */
	private String getElementName(String id) {
		String name = null;
		if ("insert.paragraph.address".equals(id)) { //$NON-NLS-1$
			name = "ADDRESS"; //$NON-NLS-1$
		}
		else if ("insert.paragraph.blockquote".equals(id)) { //$NON-NLS-1$
			name = "BLOCKQUOTE"; //$NON-NLS-1$
		}
		else if ("format.physicalemphasis.b".equals(id)) { //$NON-NLS-1$
			name = "B"; //$NON-NLS-1$
		}
		else if ("format.physicalemphasis.blink".equals(id)) { //$NON-NLS-1$
			name = "BLINK"; //$NON-NLS-1$
		}
		else if ("format.logicalemphasis.cite".equals(id)) { //$NON-NLS-1$
			name = "CITE"; //$NON-NLS-1$
		}
		else if ("format.logicalemphasis.code".equals(id)) { //$NON-NLS-1$
			name = "CODE"; //$NON-NLS-1$
		}
		else if ("format.logicalemphasis.dfn".equals(id)) { //$NON-NLS-1$
			name = "DFN"; //$NON-NLS-1$
		}
		else if ("insert.list.dl".equals(id)) { //$NON-NLS-1$
			name = "DL"; //$NON-NLS-1$
		}
		else if ("format.logicalemphasis.em".equals(id)) { //$NON-NLS-1$
			name = "EM"; //$NON-NLS-1$
		}
		else if ("insert.formandinputfields.form".equals(id)) { //$NON-NLS-1$
			name = "FORM"; //$NON-NLS-1$
		}
		else if ("insert.paragraph.h1".equals(id)) { //$NON-NLS-1$
			name = "H1"; //$NON-NLS-1$
		}
		else if ("insert.paragraph.h2".equals(id)) { //$NON-NLS-1$
			name = "H2"; //$NON-NLS-1$
		}
		else if ("insert.paragraph.h3".equals(id)) { //$NON-NLS-1$
			name = "H3"; //$NON-NLS-1$
		}
		else if ("insert.paragraph.h4".equals(id)) { //$NON-NLS-1$
			name = "H4"; //$NON-NLS-1$
		}
		else if ("insert.paragraph.h5".equals(id)) { //$NON-NLS-1$
			name = "H5"; //$NON-NLS-1$
		}
		else if ("insert.paragraph.h6".equals(id)) { //$NON-NLS-1$
			name = "H6"; //$NON-NLS-1$
		}
		else if ("insert.hr".equals(id)) { //$NON-NLS-1$
			name = "HR"; //$NON-NLS-1$
		}
		else if ("format.physicalemphasis.i".equals(id)) { //$NON-NLS-1$
			name = "I"; //$NON-NLS-1$
		}
		else if ("format.logicalemphasis.kbd".equals(id)) { //$NON-NLS-1$
			name = "KBD"; //$NON-NLS-1$
		}
		else if ("insert.list.ol".equals(id)) { //$NON-NLS-1$
			name = "OL"; //$NON-NLS-1$
		}
		else if ("insert.paragraph.p".equals(id)) { //$NON-NLS-1$
			name = "P"; //$NON-NLS-1$
		}
		else if ("insert.paragraph.pre".equals(id)) { //$NON-NLS-1$
			name = "PRE"; //$NON-NLS-1$
		}
		else if ("format.physicalemphasis.s".equals(id)) { //$NON-NLS-1$
			name = "S"; //$NON-NLS-1$
		}
		else if ("format.logicalemphasis.samp".equals(id)) { //$NON-NLS-1$
			name = "SAMP"; //$NON-NLS-1$
		}
		else if ("format.logicalemphasis.strong".equals(id)) { //$NON-NLS-1$
			name = "STRONG"; //$NON-NLS-1$
		}
		else if ("format.physicalemphasis.sub".equals(id)) { //$NON-NLS-1$
			name = "SUB"; //$NON-NLS-1$
		}
		else if ("format.physicalemphasis.sup".equals(id)) { //$NON-NLS-1$
			name = "SUP"; //$NON-NLS-1$
		}
		else if ("format.physicalemphasis.tt".equals(id)) { //$NON-NLS-1$
			name = "TT"; //$NON-NLS-1$
		}
		else if ("format.physicalemphasis.u".equals(id)) { //$NON-NLS-1$
			name = "U"; //$NON-NLS-1$
		}
		else if ("insert.list.ul".equals(id)) { //$NON-NLS-1$
			name = "UL"; //$NON-NLS-1$
		}
		else if ("format.logicalemphasis.var".equals(id)) { //$NON-NLS-1$
			name = "VAR"; //$NON-NLS-1$
		}
		else {
			name = null;
		}
		return name;
	}

	/**
	 * Returns the structured text viewer.
	 * 
	 * @return the structured text viewer.
	 */
	public StructuredTextViewer getViewer() {
		return textEditor != null ? textEditor.getTextViewer() : null;
	}

	/**
	 * Initialize the editor.
	 * 
	 * @param parent
	 *            the parent.
	 * @param site
	 *            the editor site.
	 * @param input
	 *            the editor input.
	 * @throws PartInitException
	 *             if it fails to initialize.
	 */
	public void init(Composite parent, IEditorSite site, IEditorInput input) throws PartInitException {
		// The editor is initialised before its control is created; non-revision inputs still get a
		// created control before the exception is thrown.
		if (textEditor == null)
			return;
		textEditor.init(site, input);
		textEditor.createPartControl(parent);

		// Only file revision (compare) inputs are still supported.
		if (!(input instanceof FileRevisionEditorInput))
			throw new UnsupportedOperationException("Page Designer is now deprecated");
	}

	/**
	 * Returns the enabled status of the action ID specified.
	 * 
	 * @param id
	 *            the action ID.
	 * @return true if enabled, false otherwise.
	 */
	public boolean isEnabled(String id) {
		boolean st = false;
		if ("insert.table".equals(id))//$NON-NLS-1$
			st = isInsertTableAllowed();
		else
			st = isInsertTagAllowed(getElementName(id));
		return st;
	}

	/**
	 * Returns true if insert special is allowed. Otherwise, return false.
	 * 
	 * @return true if insert special is allowed. Otherwise, return false.
	 */
	public boolean isInsertSpecialAllowed() {
		return true;
	}

	/**
	 * Returns true if insert table is allowed. Otherwise, return false.
	 * 
	 * @return true if insert table is allowed. Otherwise, return false.
	 */
	public boolean isInsertTableAllowed() {
		return true;
	}

	/**
	 * Returns true if to allow to insert the element. Otherwise, return false.
	 * 
	 * @param tag
	 *            the tag name.
	 * @return true if to allow to insert the element. Otherwise, return false.
	 */
	public boolean isInsertTagAllowed(String tag) {
		return tag != null;
	}

	/**
	 * Returns true if the selection is replaced by the inserted element, false if the element wraps the selection.
	 * 
	 * @param tag
	 *            the tag name to be tested.
	 * @return true if the selection is replaced. Otherwise, return false
	 */
	private boolean isReplaceSelection(String tag) {
		// 'P' tag.
		if (tag.equals("P")) //$NON-NLS-1$
			return true;
		// 'H1' tag.
		if (tag.equals("H1")) //$NON-NLS-1$
			return true;
		// 'H2' tag.
		if (tag.equals("H2")) //$NON-NLS-1$
			return true;
		// 'H3' tag.
		if (tag.equals("H3")) //$NON-NLS-1$
			return true;
		// 'H4' tag.
		if (tag.equals("H4")) //$NON-NLS-1$
			return true;
		// 'H5' tag.
		if (tag.equals("H5")) //$NON-NLS-1$
			return true;
		// 'H6' tag.
		if (tag.equals("H6")) //$NON-NLS-1$
			return true;
		// 'ADDRESS' tag.
		if (tag.equals("ADDRESS")) //$NON-NLS-1$
			return true;
		// 'BLOCKQUOTE' tag.
		if (tag.equals("BLOCKQUOTE")) //$NON-NLS-1$
			return true;
		// 'PRE' tag.
		if (tag.equals("PRE")) //$NON-NLS-1$
			return true;
		// 'UL' tag.
		if (tag.equals("UL")) //$NON-NLS-1$
			return true;
		// 'OL' tag.
		if (tag.equals("OL")) //$NON-NLS-1$
			return true;
		// 'DL' tag.
		if (tag.equals("DL")) //$NON-NLS-1$
			return true;
		// 'HR' tag.
		if (tag.equals("HR")) //$NON-NLS-1$
			return true;
		// 'FORM' tag.
		if (tag.equals("FORM")) //$NON-NLS-1$
			return true;
		// 'B' tag.
		if (tag.equals("B")) //$NON-NLS-1$
			return false;
		// 'I' tag.
		if (tag.equals("I")) //$NON-NLS-1$
			return false;
		// 'U' tag.
		if (tag.equals("U")) //$NON-NLS-1$
			return false;
		// 'TT' tag.
		if (tag.equals("TT")) //$NON-NLS-1$
			return false;
		// 'S' tag.
		if (tag.equals("S")) //$NON-NLS-1$
			return false;
		// 'BLINK' tag.
		if (tag.equals("BLINK")) //$NON-NLS-1$
			return false;
		// 'SUP' tag.
		if (tag.equals("SUP")) //$NON-NLS-1$
			return false;
		// 'SUB' tag.
		if (tag.equals("SUB")) //$NON-NLS-1$
			return false;
		// 'EM' tag.
		if (tag.equals("EM")) //$NON-NLS-1$
			return false;
		// 'STRONG' tag.
		if (tag.equals("STRONG")) //$NON-NLS-1$
			return false;
		// 'CODE' tag.
		if (tag.equals("CODE")) //$NON-NLS-1$
			return false;
		// 'SAMP' tag.
		if (tag.equals("SAMP")) //$NON-NLS-1$
			return false;
		// 'KBD' tag.
		if (tag.equals("KBD")) //$NON-NLS-1$
			return false;
		// 'VAR' tag.
		if (tag.equals("VAR")) //$NON-NLS-1$
			return false;
		// 'DFN' tag.
		if (tag.equals("DFN")) //$NON-NLS-1$
			return false;
		// 'CITE' tag.
		if (tag.equals("CITE")) //$NON-NLS-1$
			return false;
		// it should not come to here.
		return false;
	}

	/**
	 * Set focus.
	 */
	public void setFocus() {
		if (textEditor != null)
			textEditor.setFocus();
	}

	/**
	 * Reveal the editor to be the current active page.
	 */
	public void reveal() {
		IPageDesignerPaneManager m = (IPageDesignerPaneManager) editor.getAdapter(IPageDesignerPaneManager.class);
		if (editor.getActiveTab().getId() == "Split" || editor.getActiveTab().getId() == "Source") {
			m.getPane(PageDesignerPaneType.SOURCE).show();
		}
		else if (editor.getActiveTab().getId() == "Design") {
			m.getPane(PageDesignerPaneType.DESIGN).show();
		}
		else {
			editor.setFocus();
		}
	}

	/**
	 * Sets the input for the embedded source viewer.
	 */
	public void setInput(IEditorInput input) {
		if (textEditor != null) {
			// A file revision input is only set again when it differs from the current input
			if (input instanceof FileRevisionEditorInput) {
				// Setting the same revision input again is skipped; any other input is always set.
				if (input != textEditor.getEditorInput()) {
				    textEditor.setInput(input);
				}
			} else {
				   textEditor.setInput(input);
			}
			// just keep tracking the selection
			if(editor.getActivePageID() != "Source") {
				// While the source page is not active, the site's selection is pushed into the
				// text editor to keep it in step.
				ISelection sel = editor.getSite().getSelectionProvider().getSelection();
				forwardSelectionChangedToSelectinProvider(sel);
			}		
		}
	}

	/**
	 * Set the status line.
	 */
	public void setStatusLine(IStatusLine statusLine) {
	}

	/**
	 * Adds model names associated with this page (primary and sub) as part of action menu in the tab
	 * 
	 * @param menu
	 *            the menu to add the file list to.
	 */
	void addFileListMenu(IMenuManager menu) {
		if(editor == null) return;
		PageDesignerModelContainer mc = editor.getModelContainer();
		if(mc == null) return;
		
		// we should not use the cached file name list all the time as
		// the list may have be updated after the editor is opened.
		mc.refresh(false);
		List fileList = mc.getLinkedFileNameList();
		// A single linked file needs no switch menu.
		if (fileList == null || fileList.size() == 1) return;
		
		if (textEditor.getModel() == null) return;
		String fileName = ModelManagerUtil.getBaseLocation(textEditor.getModel());
		// Only the part after the last slash is kept, for matching against menu entries.
		fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
		
		menu.add(new Separator());
		IMenuManager subMenu = new MenuManager(ResourceHandler.UI_Switch__frame_pages_1);
		for (int i = 0; i < fileList.size(); i++) {
			Action a = new Action() {
				public void run() {
					// Each action's ID holds the full base location of its file and is resolved to
					// a workspace file when run.
					IPath path = new Path(getId());
					IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
					IFile file = root.getFileForLocation(path);
					Object modelId = ModelManagerUtil.calculateModelId(file);					
					editor.modelChanged(modelId, getId());
				}
			};
			String fileBaseLocation = (String) fileList.get(i);
			// Empty or blank locations are skipped and get no menu entry.
			if (fileBaseLocation == null || fileBaseLocation.trim().length() == 0) continue;
	
			// Only the file name is displayed, though it may be duplicated.
			String page = fileBaseLocation.substring(fileBaseLocation.lastIndexOf("/") + 1);

			a.setId(fileBaseLocation);
			
			IDOMModel model = editor.getModelContainer().getCorrespondingModel(fileBaseLocation);
			a.setText(SubModelTreeLabelProvider.idToLabel(fileBaseLocation, model != null && model.isDirty()));
			
			// Names are compared case-insensitively and by file name only, so two files with the
			// same name in different folders are both checked.
			a.setChecked(fileName != null && fileName.equalsIgnoreCase(page));
			subMenu.add(a);			
		}
		menu.add(subMenu);
	}

	public void forwardDoubleClickEventToOutline(DoubleClickEvent event) {
		textEditor.getDoubleClickListenerForOutlinePage().doubleClick(event);
	}
	public void forwardSelectionChangedToOutline(SelectionChangedEvent event) {
		textEditor.getSelectionChangedListenerForOutlinePage().selectionChanged(event);
	}
	
	public void forwardSelectionChangedToSelectinProvider(ISelection selection) {
		// An empty selection is never forwarded; selection must not be null.
		if (textEditor != null && !selection.isEmpty()) {
			boolean needUpdate = true;
			ISelection ts = textEditor.getSelectionProvider().getSelection();
			if (selection instanceof ITextSelection && ts instanceof ITextSelection) {
				ITextSelection newSelection = (ITextSelection)selection;
				ITextSelection oldSelection = (ITextSelection)ts;
				// A zero-length selection at offset 0 that equals the current one is not set
				// again, avoiding a redundant update.
				if (newSelection.getOffset() == 0 && newSelection.getLength() == 0 &&
						oldSelection.getOffset() == newSelection.getOffset() &&
						oldSelection.getLength() == newSelection.getLength())
				needUpdate = false;
			}
			if (needUpdate) {
				textEditor.getSelectionProvider().setSelection(selection);
			}
		}
	}

	/**
	 * The UndoMgrMediator for source page.  We move cursor in design view according to the undo ranges.
	 */
	static class PageDesignerUndoMgrMediator implements IDocumentSelectionMediator {
		private final IDOMModel model;
		private final HTMLEditDomain domain;
		
		public PageDesignerUndoMgrMediator(IDOMModel model, HTMLEditDomain domain) {
			this.model = model;
			this.domain = domain;
		}
		
		public IDOMModel getModel() {
			return model;
		}
		
		public IDocument getDocument() {
			return model != null ? model.getStructuredDocument() : null;
		}
		
		public void undoOperationSelectionChanged(UndoDocumentEvent event) {
			// The event may not be for the active model; events while page type 1 is active are ignored.
			if (event != null && domain != null && domain.getActiveModel() == model && domain.getActivePageType() != 1) {
				HTMLViewerSelectionMediator med = (HTMLViewerSelectionMediator)domain.getSelectionMediator();
				// The range is given as start and end offsets, e.g. offset 10 with length 5 gives
				// 10 to 15.
				med.forceUpdateRange(event.getOffset(), event.getOffset() + event.getLength());
			}
		}
	}
}
