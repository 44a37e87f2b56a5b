/*
 * Customises the XPath builder dialog and content-assist UI for message-flow editors. It supplies
 * MFT code-assist engines, proposal factories, content providers and a schema selection dialog
 * handler. When a hint proposal is selected or double-clicked in a tree viewer, it runs an action
 * that adds a root data type, but only while the model's extension handler is the MFT one. In
 * opaque parsing mode, double-clicking a proposal produces "//" followed by the proposal's
 * completion instead of a full path. A HINT_TEXT property option, when non-empty, replaces the
 * inherited display hint.
 */
package com.ibm.etools.mft.xpath.internal;

import com.ibm.etools.mft.flow.xpath.MFTXPathBuilderFactory;
import com.ibm.etools.mft.xpath.internal.actions.MSetAddRootDataTypeAction;
import com.ibm.etools.mft.xpath.internal.dialog.MSetXPathSelectionDialogHandler;
import com.ibm.etools.mft.xpath.internal.proposals.MFTExpressionProposalContentProvider;
import com.ibm.etools.mft.xpath.internal.proposals.MFTExpressionProposalFactory;
import com.ibm.etools.mft.xpath.plugin.IMFTXPathConstants;
import com.ibm.wbit.xpath.model.IXPathModel;
import com.ibm.wbit.xpath.model.XPathModelExtensionHandler;
import com.ibm.wbit.xpath.model.internal.utils.PrimitiveTypeValidator;
import com.ibm.wbit.xpath.ui.IXPathXSDSelectionDialogHandler;
import com.ibm.wbit.xpath.ui.XPathModelUIExtensionHandler;
import com.ibm.wbit.xpath.ui.internal.XPathDomainModel;
import com.ibm.wbit.xpath.ui.internal.codeassist.core.ContentAssistant;
import com.ibm.wbit.xpath.ui.internal.codeassist.engine.CodeAssistEngine;
import com.ibm.wbit.xpath.ui.internal.codeassist.engine.ExpressionProposal;
import com.ibm.wbit.xpath.ui.internal.codeassist.proposals.ExpressionProposalFactory;
import com.ibm.wbit.xpath.ui.internal.codeassist.proposals.HintExpressionProposal;
import com.ibm.wbit.xpath.ui.internal.codeassist.proposals.VariableExpressionProposals;
import com.ibm.wbit.xpath.ui.internal.dialog.XPathBuilderTreeSection;
import com.ibm.wbit.xpath.ui.internal.util.WorkbenchUtil;
import com.ibm.wbit.xpath.ui.internal.util.XPathUIUtils;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;

public class MFTXPathModelUIExtensionHandler extends
		XPathModelUIExtensionHandler implements IMFTXPathConstants {
	public static final String HANDLER_ID = "mft"; //$NON-NLS-1$

	/**
	 * Property-options key whose non-empty value overrides the display hint in
	 * `getDisplayTextHint`.
	 */
	public  static final String HINT_TEXT = "HINT_TEXT"; //$NON-NLS-1$

	public static MFTXPathModelUIExtensionHandler createMFTXPathModelUIExtensionHandler() {
		return new MFTXPathModelUIExtensionHandler();
	}

	public void defaultExpandSchemaTreeViewer(TreeViewer treeViewer,
			XPathDomainModel domainModel) {
		// When both viewer and model exist and there are variable proposals, only the variables
		// node is expanded one level. In every other case the inherited expansion is used.
		if (treeViewer != null) {
			if (domainModel != null) {
				VariableExpressionProposals vep = domainModel
						.getXPathRootProposal()
						.getVariableExpressionProposals();
				if (vep != null) {
					treeViewer.expandToLevel(vep, 1);
					return;
				}
			}
		}

		super.defaultExpandSchemaTreeViewer(treeViewer, domainModel);
	}

	public String getXPathDialogInfoPop() {
		return "com.ibm.etools.mft.xpath.xpath0001"; //$NON-NLS-1$
	}

	public String getXPathSourceEditorInfoPop() {
		// No help context is supplied for the source editor.
		return null;
	}

	public String getDisplayTextHint(IXPathModel xpathModel) {
		String result;

		if (xpathModel != null) {
			result = xpathModel.getXPathModelOptions()
					.getPropertyOptionsManager().getStringValue(HINT_TEXT, ""); //$NON-NLS-1$
			// An empty or missing HINT_TEXT falls back to the inherited hint.
			if (!PrimitiveTypeValidator.isNullOrEmptyString(result)) {
				return result;
			}
		}

		return super.getDisplayTextHint(xpathModel);
	}

	public CodeAssistEngine createCodeAssistEngine(XPathDomainModel domainModel) {
		return new MFTCodeAssistEngineImpl(domainModel);
	}
	
	public ExpressionProposalFactory createExpressionProposalFactory(XPathDomainModel domainModel) {
		return new MFTExpressionProposalFactory(domainModel);
	}

	public void handleXPathContentAssistSelectionChanged(
			SelectionChangedEvent event, XPathDomainModel model) {

		ISelection selection = event.getSelection();
		Object element = WorkbenchUtil.getSelection(selection);
		if (element instanceof ExpressionProposal) {
			ExpressionProposal expressionProposal = (ExpressionProposal) element;

			XPathModelExtensionHandler handler = model.getXPathModel()
					.getXPathModelOptions().getXPathModelExtensionHandler();

			// Hint handling applies only when the model was set up with the MFT extension handler.
			// Other selections do nothing.
			if (handler instanceof MFTXPathModelExtensionHandler) {
				if (expressionProposal instanceof HintExpressionProposal) {

					if (event.getSource() instanceof TreeViewer) {
						// The action is built without a viewer, because the content-assist tree is
						// not the builder's data-types viewer.
						MSetAddRootDataTypeAction selectAction = new MSetAddRootDataTypeAction(
								null, model);
						selectAction
								.setHintExpressionProposal((HintExpressionProposal) expressionProposal);
						selectAction.run();

						// The content assistant is looked up in the property options under its
						// class name. If none was stored, no refresh happens.
						ContentAssistant contentAssistant = (ContentAssistant) model.getXPathModel().getXPathModelOptions().getPropertyOptionsManager().getPropertyOptions().get(ContentAssistant.class.getName());
						
						// refresh the popup (ContentAssist)
						if (contentAssistant != null){
							// Completions are reopened only when the popup has closed, so adding a
							// root type leaves the popup showing the updated proposals.
							if ( !contentAssistant.isPopupActive() ){
								contentAssistant.showPossibleCompletions();
							}
						}
						
					}
				}
			}
		}
	}

	public void handleXPathBuilderDialogSelectionChanged(SelectionChangedEvent event, XPathDomainModel domainModel) {
		ISelection sel = event.getSelection();
		Object selectNode = WorkbenchUtil.getSelection(sel);
		if (selectNode instanceof ExpressionProposal) {
			ExpressionProposal expressionProposal = (ExpressionProposal) selectNode;

			IXPathModel xpathModel = domainModel.getXPathModel();
			
			XPathModelExtensionHandler handler = xpathModel.getXPathModelOptions().getXPathModelExtensionHandler();
			if (handler instanceof MFTXPathModelExtensionHandler) {
				if (expressionProposal instanceof HintExpressionProposal) {
					if (event.getSource() instanceof TreeViewer) {
						TreeViewer tv = (TreeViewer) event.getSource();

						// Only the data-types tree runs the add-root action. A hint selected in
						// any other tree is ignored.
						if (XPathBuilderTreeSection.isDataTypesViewer(tv)) {
							MSetAddRootDataTypeAction selectAction = new MSetAddRootDataTypeAction(tv, domainModel);
							selectAction.setHintExpressionProposal(
									(HintExpressionProposal)expressionProposal
							);
							selectAction.run();
						}
					}
				}
			}
		}
	}

	/* (non-Javadoc)

	 * @see com.ibm.wbit.xpath.ui.XPathModelUIExtensionHandler#handleXPathContentAssistDialogDoubleClickEvent(org.eclipse.jface.viewers.DoubleClickEvent, com.ibm.wbit.xpath.ui.internal.XPathDomainModel)

	 */
	public void handleXPathContentAssistDialogDoubleClickEvent(
			DoubleClickEvent event, XPathDomainModel xpathDomainModel) {

		ISelection sel = event.getSelection();
		Object selectNode = WorkbenchUtil.getSelection(sel);
		if (selectNode instanceof ExpressionProposal) {
			ExpressionProposal expressionProposal = (ExpressionProposal) selectNode;

			// In opaque mode the whole document is replaced, not inserted into. For example,
			// completion "a:Order" becomes the text "//a:Order".
			if (MFTXPathBuilderFactory
					.isXPathOpaqueParsingSupport(xpathDomainModel.getXPathModel()
							.getXPathModelOptions().getPropertyOptionsManager()
							.getStringValue(
									MFTXPathModelExtensionHandler.PROPERTY_EDITOR_CLASS,
									null))) {
				String completionString = new StringBuilder().append(
						"//").append( //$NON-NLS-1$
						expressionProposal.getCompletion()).toString();

				xpathDomainModel.getXPathDocument().set(completionString);
			} else {
				super.handleXPathContentAssistDialogDoubleClickEvent(event,
						xpathDomainModel);
			}
		}

	}

	/**
	 * Returns the text to insert for a double-clicked proposal, or null when the selection is not
	 * a proposal.
	 */
	public String handleXPathBuilderDialogDoubleClickEvent(
			DoubleClickEvent event, XPathDomainModel domainModel) {

		ISelection sel = event.getSelection();
		Object selectNode = WorkbenchUtil.getSelection(sel);
		if (selectNode instanceof ExpressionProposal) {
			ExpressionProposal expressionProposal = (ExpressionProposal) selectNode;

			IXPathModel xpathModel = domainModel.getXPathModel();
			XPathModelExtensionHandler handler = xpathModel.getXPathModelOptions().getXPathModelExtensionHandler();
			if (handler instanceof MFTXPathModelExtensionHandler) {
				if (expressionProposal instanceof HintExpressionProposal) {
					if (event.getSource() instanceof TreeViewer) {
						TreeViewer tv = (TreeViewer) event.getSource();

						// After the add-root action runs, control falls through and a full
						// completion path is still returned for the hint proposal.
						if (XPathBuilderTreeSection.isDataTypesViewer(tv)) {
							MSetAddRootDataTypeAction selectAction = new MSetAddRootDataTypeAction(tv, domainModel);
							selectAction
									.setHintExpressionProposal((HintExpressionProposal) expressionProposal);
							selectAction.run();
						}
					}
				} else {
					// Non-hint proposals in opaque mode return "//" plus the bare completion,
					// which matches the "//" start rule the model handler enforces.
					if (MFTXPathBuilderFactory
							.isXPathOpaqueParsingSupport(xpathModel
									.getXPathModelOptions()
									.getPropertyOptionsManager()
									.getStringValue(
											MFTXPathModelExtensionHandler.PROPERTY_EDITOR_CLASS,
											null))) {

						String completionString = new StringBuilder().append(
								"//").append( //$NON-NLS-1$
								expressionProposal.getCompletion()).toString();
						return completionString;
					}
				}
			}

			// Reached for non-MFT handlers, for hint proposals, and for non-opaque modes.
			String result = XPathUIUtils
					.generateCompletionFullPath(expressionProposal);
			return result;
		}

		return null;
	}

	public IContentProvider createXPathDialogExpressionProposalFactory() {
		// Each call returns a new content provider of the same type that the content-assist
		// variant uses.
		return new MFTExpressionProposalContentProvider();
	}

	public IContentProvider createXPathContentAssistExpressionProposalContentProvider() {
		return new MFTExpressionProposalContentProvider();
	}

	public IXPathXSDSelectionDialogHandler getXPathXSDSelectionDialogHandler() {
		// Each call returns a new handler instance.
		return new MSetXPathSelectionDialogHandler();
	}

	public boolean isEnableAddRootObject() {
		// Always allows roots to be added, which the add-root-data-type actions above depend on.
		return true;
	}
}
