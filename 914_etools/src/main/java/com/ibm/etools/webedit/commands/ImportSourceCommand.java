/*
 * Imports a string of HTML, or CSV text turned into HTML, into the edited document at the current
 * range, in the manner of a paste. canDoExecute checks the range, edit query, source and document,
 * and doExecute hands the range to insertHtml. insertHtml parses the text into a DocumentFragment,
 * corrects and validates it, and creates a body if one is needed. It then passes body attributes,
 * elements before html, head elements and body elements to the inherited import methods. Three
 * inherited flags, which both constructors set to true, and whether the document is a fragment
 * decide which of these parts are imported.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.utils.FragmentCorrector;
import com.ibm.etools.webedit.commands.utils.PasteValidator;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.utils.ImportSource;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class ImportSourceCommand extends PasteCommand {

	/**
	 * Text to import; convertLink rewrites it in place, so link conversion has to happen before
	 * doExecute reads it.
	 */
	protected String source = null;
	private Document domdoc = null;
	/**
	 * When true, insertHtml converts source with convertAsCSV(source, false) into a local string;
	 * source itself is left unchanged.
	 */
	private boolean csvData = false;
	
	public ImportSourceCommand(String src) {
		super(CommandLabel.LABEL_IMPORT_HTML_SOURCE);
		source = src;
		domdoc = null;
		csvData = false;
		insertBodyElements = true;
		insertHeadElements = true;
		insertBodyAttributes = true;
	}
	public ImportSourceCommand(String src, boolean csv) {
		super(CommandLabel.LABEL_IMPORT_HTML_SOURCE);
		source = src;
		domdoc = null;
		csvData = csv;
		insertBodyElements = true;
		insertHeadElements = true;
		insertBodyAttributes = true;
	}

	/**
	 * canInsertOnSourcePage returns true before source and document are checked, so an empty
	 * source can pass here; doExecute then returns without doing anything.
	 */
	public boolean canDoExecute() {
        Range range = getRange();
        if(range == null)
            return false;
		if(canInsertOnSourcePage())
			return true;
			
		if(getEditQuery() == null)
			return false;

		domdoc = getDocument();
		if (source == null || source.length() <= 0 || domdoc == null)
			return false;

		return true;
	}

	/**
	 * Replaces source with its link-converted form relative to docURL.
	 */
	public void convertLink(String docURL) {
		source = convertLink(source, docURL);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.commands.SimpleEditRangeCommandBase#doExecute()
	 */
	protected void doExecute() {
		if(source == null || source.length() == 0) return;
		
		domdoc = getDocument();
		if (domdoc == null)
			return;

		Range range = getRange();

		insertHtml(range, insertBodyElements, insertHeadElements, insertBodyAttributes);

		// Stores the range back as the command's range once the import calls have run.
		setRange(range);
	}
	
	protected void insertHtml(Range range, boolean insertBodyElements, boolean insertHeadElements, boolean insertBodyAttributes) {
		
		String html = source;

		//Convert CSV data into html
		if(csvData)
			html = convertAsCSV(source, false);

		if(html == null || html.length() <= 0)
			return;

		if (range == null)
			return;

		// The target document is taken from the range's end container, not from the cached domdoc.
		Node node = range.getEndContainer();

		Document doc = getDocument(node);
		if (doc == null)
			return;

		ImportSource import_ = new ImportSource(doc, getCommandTarget().getActiveSubModelContext());
		DocumentFragment frag = import_.getFragment(html);
		if (frag == null)
			return;

		// The fragment is corrected and validated against doc before any of its nodes are moved
		// into the document.
		FragmentCorrector corrector = new FragmentCorrector(frag);
		corrector.correct();
		PasteValidator.doValidate(doc, frag);

		if (insertBodyAttributes || insertBodyElements) {
			// The selection is saved and restored around getBodyElement(doc, true) because
			// creating the body changes the tree the range points into.
			if (needToCreateBody(getEditQuery(), doc)) {
				Node bos = getEditQuery().getBodyElement(doc, false);
				if (bos == null) {
					storeSelection(range);
					getEditQuery().getBodyElement(doc, true);
					restoreSelection(range);
				}
			}
		}
		
		// Body attributes are imported only into a complete document, or into a fragment the edit
		// query accepts as complete.
		if (insertBodyAttributes
			&& (!getEditQuery().isFragment(doc)
				|| getEditQuery().acceptEditingAsComplete())) {
			importBodyAttributes(frag, range);

			// A tpl:insert element means the page is built from a template, so its body attributes
			// are also compared against the template's BODY.
			NodeList nl = doc.getElementsByTagName("tpl:insert");

			Element frbody = getBodyElement(frag);
			if (nl != null
				&& nl.getLength() > 0
				&& frbody != null) {
				importBodyAttributeInTemplate(
					frbody,
					nl);
			}
		}

		// Elements before html need a complete document; unlike head and body elements, a
		// fragment's editing context does not admit them.
		if (insertHeadElements
			&& (!getEditQuery().isFragment(doc)
				|| getEditQuery().acceptEditingAsComplete())) {
			importElementsBeforeHtml(frag);
		}
		// Head elements are also accepted when the fragment is being edited in a head context.
		if (insertHeadElements
			&& (!getEditQuery().isFragment(doc)
				|| "editingContextHead".equals(getEditQuery().getFragmentContext(doc))
				|| getEditQuery().acceptEditingAsComplete())) {
			importElementsToHead(frag);
		}
		// Body elements are also accepted when the fragment is being edited in a body context.
		if (insertBodyElements
			&& (!getEditQuery().isFragment(doc)
				|| "editingContextBody".equals(getEditQuery().getFragmentContext(doc))
				|| getEditQuery().acceptEditingAsComplete())) {
			importElementsToBody(frag, range);
		}
	}

	/**
	 * Reads the page attribute of the first tpl:insert, resolves that page to its innermost
	 * template model and finds its first BODY. If any fragment body attribute is missing there or
	 * has a different value, it asks the user Yes/No and copies the attributes only on Yes. It
	 * returns quietly when there is no page attribute, no model or no BODY.
	 */
	void importBodyAttributeInTemplate(Element frbody, NodeList nl) {
		String refpathName = null;
		Node insElm = nl.item(0);
		Node att = insElm.getAttributes().getNamedItem("page");

		if (att != null)
			refpathName = att.getNodeValue();

		if (refpathName == null)
			return;

		IStructuredModel model = getCommandTarget().getActiveModel();

		model = getModel((IDOMModel) model, refpathName);
		if (model == null) {
			return;
		}
		IDOMDocument docTemp = ((IDOMModel) model).getDocument();

		nl = docTemp.getElementsByTagName("BODY");
		Element document = null;
		if (nl != null && nl.getLength() != 0)
			document = (Element) nl.item(0);

		if (document != null) {
			boolean bshow = !hasAttributes(document, frbody);
			if (!bshow)
				return;

			Shell s = new Shell();
			s.setSize(600, 600);
			MessageBox box =
				new MessageBox(
					s,
					org.eclipse.swt.SWT.YES
						| org.eclipse.swt.SWT.NO);
			box.setMessage(
				ResourceHandler.ImportSourceCommand_0);
			int response = box.open();
			// 64 is the value of SWT.YES, which open returns when the Yes button is chosen.
			if (response == 64) // YES
				importBodyAttributesDocumentBody(document, frbody);
			
			// The template model's dirty flag is cleared whether or not the user chose Yes.
			model.setDirtyState(false);
		}
	}

	/**
	 * Resolves refpathName against the workspace file location of model and loads that model for
	 * read. If the loaded document has its own tpl:insert with a page attribute, it recurses, so a
	 * chain A→B→C returns C's model.
	 */
	IStructuredModel getModel(IDOMModel model, String refpathName) {

		IPath basePath = new Path(model.getBaseLocation());
		basePath =
			ResourcesPlugin
				.getWorkspace()
				.getRoot()
				.getFile(basePath)
				.getLocation();

		ModelManagerUtil util = new ModelManagerUtil(null, null);
		IPath fileOfModel =
			new Path(
				LinkUtilBase
					.getAbsURL(basePath, basePath, refpathName, false));
		IStructuredModel mod = util.getModelForRead(fileOfModel);
		if (mod instanceof DOMModelImpl) {
			IDOMDocument dModel = ((DOMModelImpl) mod).getDocument();
			NodeList nl = dModel.getElementsByTagName("tpl:insert");
			if (nl != null && nl.getLength() > 0) {
				Node insElm = nl.item(0);
				Node att = insElm.getAttributes().getNamedItem("page");
				String refNAme = null;
				if (att != null)
					refNAme = att.getNodeValue();

				if (refNAme != null)
					return getModel((IDOMModel) mod, refNAme);
			}
		}
		return mod;
	}

	/**
	 * Returns true only if every attribute on frbody exists on doc with a value equal after
	 * trimming, ignoring case. A frbody with no attributes gives true, and extra attributes on doc
	 * are ignored. Example: bgcolor="#FFF" against " #fff " matches, while a missing bgcolor gives
	 * false.
	 */
	private boolean hasAttributes(Element doc, Element frbody) {
		NamedNodeMap attributeNodes = frbody.getAttributes();
		NamedNodeMap attributeDocNodes = doc.getAttributes();
		int length = attributeNodes.getLength();
		Node item = null;
		Node itemDoc = null;
		String attName = null;

		for (int i = 0; i < length; i++) {
			item = attributeNodes.item(i);
			attName = item.getNodeName();

			itemDoc = attributeDocNodes.getNamedItem(attName);
			if (itemDoc != null) {
				String s1 = itemDoc.getNodeValue().trim();
				String s2 = item.getNodeValue().trim();
				if (!s1.equalsIgnoreCase(s2))
					return false;
			} else {
				return false;
			}
		}

		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.commands.PasteCommand#importElementsToBody(org.w3c.dom.DocumentFragment, org.w3c.dom.ranges.Range)
	 */
	protected void importElementsToBody(DocumentFragment fr, Range range) {
		super.importElementsToBody(fr, range);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.commands.SimpleEditRangeCommandBase#getFreeLayoutSupport()
	 */
	public HTMLCommand.Condition getFreeLayoutSupport() {
		return FLM_ADD_CELL;
	}
	protected boolean bufferModelEvent() {
		return true;
	}
}
