package com.ibm.etools.webtools.wdotags.vct.dnd;

import com.ibm.etools.webedit.common.internal.commands.utils.CommonCommandLabel;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.JSPRootTaglibDirectiveCommand;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.webedit.util.HTMLTaglibDirectiveUtil;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.CodeGenerationOperation;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedataview.commands.InsertSourceTextCommand;
import com.ibm.etools.webtools.pagedataview.ui.HTMLEditDomainNotFoundException;
import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;
import com.ibm.etools.webtools.wdotags.actions.InsertionTargetHelper;
import com.ibm.etools.webtools.wdotags.util.internal.CommandUtil;
import com.ibm.etools.webtools.wdotags.util.internal.SourceEditorUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * This class is responsible for generating the display code of the code
 * generation model and inserting it into the active page.
 */
public class WDOCodeGenOperation implements IRunnableWithProgress {

	private InsertionTargetHelper fInsertionTargetHelper;
	private ICodeGenModel fCodeGenModel;

	public WDOCodeGenOperation(ICodeGenModel genModel) {
		super();
		fCodeGenModel = genModel;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException,
			InterruptedException {
		execute(monitor);
	}

	/**
	 * Generates the display code and inserts it at the insertion target. The
	 * taglib directives listed in the model's "new_taglibs" custom property
	 * are inserted prior to the generated snippet. All commands are executed
	 * as one compound command by execCommand(Command) of the htmlDomain.
	 * 
	 * @exception HTMLEditDomainNotFoundException
	 */
	private void execute(IProgressMonitor monitor)
			throws HTMLEditDomainNotFoundException {
		String operationTitle = ResourceHandler
				.getString("WDOCodeGenOperation.generate_display_code"); //$NON-NLS-1$
		monitor.beginTask(operationTitle, 2);
		/*
		 * Initialize display code generator operation
		 */
		StringWriter stringWriter = new StringWriter();
		PrintWriter out = new PrintWriter(stringWriter);
		CodeGenerationOperation codeGenOperation = new CodeGenerationOperation(
				fCodeGenModel, out);

		/*
		 * Run the display code generator
		 */
		try {
			// Any failure of the generator is printed and swallowed, so the operation continues
			// and inserts whatever text was written before the failure, possibly an empty string.
			codeGenOperation.run(new SubProgressMonitor(monitor, 1));
		} catch (Throwable e1) {
			e1.printStackTrace();
		}
		// Work is reported even when generation failed, so the two-unit task always reaches
		// completion.
		monitor.worked(1);
		// Flushing the PrintWriter before reading the StringWriter makes sure all generated text
		// is in the buffer.
		out.flush();
		String code = stringWriter.toString();
		/*
		 * Initialize and execute "Insert Source Text" commands
		 */
		final HTMLEditDomain activeHTMLEditDomain = ActionUtil
				.getActiveHTMLEditDomain();

		CompoundHTMLCommand compoundCmd = new CompoundHTMLCommand("compound"); //$NON-NLS-1$

		// Add a taglib directive for every new taglib (uri to prefix) needed
		// by the generated code.
		Map tlds = (Map) fCodeGenModel.getCustomProperty("new_taglibs"); //$NON-NLS-1$
		// Without a "new_taglibs" property no directives are added; the compound then holds only
		// the safe-range step and the snippet insert.
		if (tlds != null) {
			// Check if the active document is not a JSP document (XML syntax).
			boolean isNotJSPDocument = !HTMLTaglibDirectiveUtil
					.isJSPDocuments(activeHTMLEditDomain.getActiveModel());

			Iterator itr = tlds.keySet().iterator();
			while (itr.hasNext()) {
				String uri = (String) itr.next();
				String prefix = (String) tlds.get(uri);
				HTMLCommand tagCmd = null;

				// Pages in standard syntax get a head directive, while XML-syntax JSP documents
				// get the taglib declared on the root element instead.
				if (isNotJSPDocument) {
					InsertHeadObjectCommand headCmd = new InsertHeadObjectCommand();
					headCmd.setSelectionMediator(activeHTMLEditDomain
							.getSelectionMediator());
					headCmd.getDirectiveTaglibFilter(prefix, uri);
					tagCmd = headCmd;
				} else {
					// The taglib is declared on the JSP root element.
					Element jspRootElement = HTMLTaglibDirectiveUtil
							.getJSPRootElement(activeHTMLEditDomain
									.getActiveModel());
					JSPRootTaglibDirectiveCommand rootCmd = new JSPRootTaglibDirectiveCommand(
							CommonCommandLabel.LABEL_INSERT_HEAD_TAG,
							jspRootElement, uri, prefix);
					rootCmd.setSelectionMediator(activeHTMLEditDomain
							.getSelectionMediator());
					tagCmd = rootCmd;
				}

				// Both branches always assign tagCmd, and both command types are cast to
				// EditRangeCommand here so they target the active domain.
				if (tagCmd != null) {
					((EditRangeCommand) tagCmd)
							.setCommandTarget(activeHTMLEditDomain);
					compoundCmd.append(tagCmd);
				}
			}
		} // if tlds != null

		// NOTE: using a compound command since the
		// InsertSourceTextCommand.EnsureSafeRangeCommand cannot be returned as
		// the
		// command is final and must be executed.
		// At the time the safe range command is to be executed the selection
		// may be
		// within read only region. When the command is executed we need to
		// ensure the selection
		// will result after execute is not within read only region.
		compoundCmd.append(new HTMLCommand("") { //$NON-NLS-1$
					// Runs when the compound executes, after the taglib directives are inserted,
					// so the selection is checked against the document as it is then, not as it
					// was when the commands were built.
					protected void doExecute() {
						ensureSafeRange(activeHTMLEditDomain);
					}
				});

		// Add the snippet command.
		InsertSourceTextCommand insertCmd = new InsertSourceTextCommand(
				ResourceHandler.getString("WDOCodeGenOperation.insert_display_code"), //$NON-NLS-1$
				code);
		insertCmd.setSelectionMediator(activeHTMLEditDomain
				.getSelectionMediator());
		// fInsertionTargetHelper must be set through setInsertionTargetHelper before run,
		// otherwise this line throws NullPointerException.
		insertCmd.setInsertionTarget(fInsertionTargetHelper
				.getHeadInsertionTarget());

		// Appended last so the snippet goes in after the directives and after the selection has
		// been moved out of read-only text.
		compoundCmd.append(insertCmd);

		// Execute the commands (taglibs and snippet).
		activeHTMLEditDomain.execCommand(compoundCmd);

		// Second of the two work units announced in beginTask.
		monitor.worked(1);

		monitor.done();
	}

	/**
	 * @return target edit domain for commands
	 */
	private HTMLEditDomain getHTMLEditDomain() {
		// Resolves the domain through SourceEditorUtil, while execute uses
		// ActionUtil.getActiveHTMLEditDomain instead.
		return SourceEditorUtil.getDomain();
	}

	public void setInsertionTargetHelper(InsertionTargetHelper helper) {
		fInsertionTargetHelper = helper;
	}

	static public final int START_BEFORE = 0;
	static public final int START_IN = 1;
	static public final int START_AFTER = 2;

	/**
	 * Set the selection/focus of "this" editor to a specified node in the
	 * document.
	 * 
	 * @param note
	 *            the node to which the focus should be set.
	 * @param aPosition
	 *            where the cursor should be placed within the node it must be
	 *            one of WDOCodeGenOperation.START_BEFORE,
	 *            WDOCodeGenOperation.START_IN, WDOCodeGenOperation.START_AFTER
	 * 
	 * @return false if the selection wasn't changed otherwise true
	 */
	protected boolean setFocus(HTMLEditDomain htmlEditDomain, Node note,
			int aPosition) {
		/*
		 * if the node is an IDOMNode and not editable then return
		 */
		if ((note instanceof IDOMNode) && (!((IDOMNode) note).isChildEditable())) {
			// Returning false tells callers the selection was left untouched.
			return false;
		}
		DocumentRange documentRange = (DocumentRange) htmlEditDomain
				.getActiveModel().getDocument();
		Range range = documentRange.createRange();

		// Any other position value leaves the new range at its default placement, yet it is still
		// applied and true is returned.
		switch (aPosition) {
		case START_BEFORE:
			range.setStartBefore(note);
			range.setEndBefore(note);
			break;
		case START_IN:
			// Offset 0 collapses the range at the very start of the node's content.
			range.setStart(note, 0);
			range.setEnd(note, 0);
			break;
		case START_AFTER:
			range.setStartAfter(note);
			range.setEndAfter(note);
			break;
		}

		htmlEditDomain.getSelectionMediator().setRange(range);
		return true;
	}

	/**
	 * Ensures that the selection is not in read-only text. If the current focus
	 * is in read-only text it is moved to a position within the boddy element.
	 */
	protected boolean ensureSafeRange(HTMLEditDomain htmlEditDomain) {
		Range origRange = htmlEditDomain.getSelectionMediator().getRange();
		// With no selection there is nothing to move, which counts as success.
		if (origRange == null)
			return true;

		Node node = CommandUtil.getTargetNode(origRange);
		if (node == null)
			return false;
		// Stops here if the body could not receive focus; the selection is not changed any
		// further.
		if (makeInsideBody(htmlEditDomain, node) == false)
			return false;

		Node newNode = CommandUtil.getTargetNode(htmlEditDomain
				.getSelectionMediator().getRange());
		// Only re-focuses when makeInsideBody actually moved the selection, placing the caret at
		// the start of the new target node.
		if (newNode != node) {
			return setFocus(htmlEditDomain, newNode, START_IN);
		}
		return true;
	}

	/**
	 * Ensures that the editing point is right inside the body tag of a page
	 * first checking the node location if it is not found an editable body node
	 * is then retrieved and it is used for setting the focus
	 */
	protected boolean makeInsideBody(HTMLEditDomain domain, Node node) {
		// Assumes node is an IDOMNode; any other Node type throws ClassCastException.
		IDOMDocument document = ((IDOMNode) node).getModel().getDocument();
		EditModelQuery query = EditQueryUtil.getEditQuery(node);
		Node body = (Node) query.getBodyElement(document, false);
		// A page without a body element is accepted as it is.
		if (body == null)
			return true;

		// If node is not already in the body, retrieve it
		Node renderRoot = (Node) query.getRenderRootNode(document, false);
		if (renderRoot != null) {
			// An editable node that already sits under the body needs no move.
			if (ReadOnlySupport.isChildEditable(node)) {
				for (Node parent = node; parent != null; parent = parent
						.getParentNode()) {
					if (parent == body)
						return true;
				}
			}

			// Make sure the editing body tag is inside the render root, if it
			// is not, we need to get an editable body tag
			if (!ReadOnlySupport.isChildEditable(renderRoot))
				body = (IDOMNode) ReadOnlySupport.getChildEditableCommentElement(
						renderRoot, true);
		}

		// If node is not already in a body, retrieve it
		for (Node parent = node; parent != null; parent = parent
				.getParentNode()) {
			// Checks again against body, which may now be the editable comment element under the
			// render root.
			if (parent == body)
				return true;
		}

		// Moves the caret to the start of the body's content when node lies outside it.
		return setFocus(domain, body, START_IN);
	}
}
