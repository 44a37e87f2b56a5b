/*
 * Builds the command for an editor action that inserts a content area into a page, either as a
 * static page-template area or as a Tiles tag. getCommandForExec resolves the edit domain, runs
 * validateSelection, and works out where the caret sits. It then configures and opens
 * InsertContentAreaDialog with the names already in use and the allowed template types, and turns
 * the user's answers into an InsertContentAreaCommand or an InsertCustomTagCommand. When the page
 * has no Tiles taglib, that custom-tag command is wrapped in a compound command after a taglib
 * directive. The domain field, filled by setActiveExtendedEditor, takes precedence over getTarget
 * in every method that needs the edit domain.
 */
package com.ibm.etools.webpage.template.editor.internal.actions;

import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertContainerCommand;
import com.ibm.etools.webedit.common.commands.InsertCustomTagCommand;
import com.ibm.etools.webedit.common.commands.TaglibDirectiveCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.commands.InsertContentAreaCommand;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.editor.internal.dialogs.InsertContentAreaDialog;
import com.ibm.etools.webpage.template.javaee.tiles.IJavaEETilesConstants;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesFacetUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesConstantsRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesFacetUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplGet;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.TplPut;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * This action is for the inserting content area to the web page.
 * 
 * For Web Page integration with Page Template
 */
@SuppressWarnings("nls")
public class InsertContentAreaAction extends CommandAction implements IExtendedEditorAction {

	/**
	 * Looked up once when the class loads; getCommandForExec checks it for null before reading any
	 * Tiles tag strings from it.
	 */
	public static IJavaEETilesConstants tilesConstants = TilesConstantsRegistry.getInstance().getIClass();

	/**
	 * Tiles helper used for taglib detection, prefix lookup, version-specific tag names and
	 * collecting existing area names.
	 */
	ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();

	/**
	 * "Insert Content Area" entry in Insert menu.
	 */
	public InsertContentAreaAction() {
		// Registers the action id with the menu label and tooltip text from ResourceHandler; the
		// remaining arguments are left null.
		super("pagetemplate.insertcontentarea", ResourceHandler._UI__Content_Area____1, ResourceHandler._UI_Insert_Content_Area_of_Page_Template_2, null, null, null);//$NON-NLS-1$
	}

	/**
	 * This method overrides the super method. Returns the command which will
	 * be executed by this action.
	 * 
	 * @return Command
	 */
	protected Command getCommandForExec() {
		Command command = null;

		// A domain captured from the extended editor wins; otherwise the generic action target is
		// used.
		HTMLEditDomain target = domain != null ? domain : getTarget();
		if (target == null) {
			return null;
		}

		// not available on a frameset page
		if (target.getActivePageType() == 2) {
			return null;
		}

		// validateSelection shows its own information dialog before returning false, so returning
		// null here needs no further message.
		boolean valid = validateSelection(target);
		if (!valid) {
			return null;
		}

		String fileType = FileTypeHandler.getFileType(
				ModelManagerUtil.getBaseLocation(target.getActiveModel()));

		/*
		 * 0: normal
		 * 1: in head
		 * 2: minimal
		 */
		int selectionState = 0;
		// The walk starts at the range's end container and climbs parents until it reaches a
		// render root. A head-correspondent ancestor sets state 1 and stops. If the walk runs past
		// the top without meeting a render root, the state becomes 2. Fragment documents skip the
		// walk and stay at 0.
		HTMLSelectionMediator mediator = target.getSelectionMediator();
		if (mediator != null) {
			Range range = mediator.getRange();
			if (range != null) {
				Node targetNode = range.getEndContainer();
				DocumentQuery query = EditQueryUtil.getDocumentQuery(targetNode);
				if (!query.isFragment(targetNode.getOwnerDocument())) {
					while (targetNode != null && !query.isRenderRoot(targetNode)) {
						if (query.isHeadCorrespondent(targetNode)) {
							selectionState = 1;
							break;
						}
						targetNode = targetNode.getParentNode();
					}
					if (targetNode == null) { // maybe this is an incomplete document which has no terminal (</BODY>, or </HTML> for example).
						selectionState = 2;
					}
				}
			}
		}

		InsertContentAreaDialog dlg = new InsertContentAreaDialog(target.getDialogParent());
		dlg.setTargetType(selectionState);
		// find the target page type
		if ("htpl".equals(fileType) || "jtpl".equals(fileType) || "html".equals(fileType) || hasGetNodeForStatic()) {
			// static includes html
			dlg.setExistingContentNames(getExistingContentNamesForStatic());
			dlg.setFirstTime(!hasGetNodeForStatic() && !"htpl".equals(fileType)&& !"jtpl".equals(fileType));
			dlg.setAvailableTemplateTypes(1);
		} else
			if (tilesUtil.hasTilesTaglib(target, target.getActiveModel())) {
				dlg.setExistingContentNames(getExistingContentNamesForDynamic());
				dlg.setAvailableTemplateTypes(2);
			} else {
				dlg.setFirstTime(true);
				dlg.setAvailableTemplateTypes(3);
			}

		// Cancelling the dialog leaves command null, so nothing is executed.
		if (dlg.open() == IDialogConstants.OK_ID) {
			// ------------------------------------- // for static template
			if (dlg.isStaticTemplate()) {
				// When the selection covers every child of a P element, the user is asked whether
				// to expand the area. The default button is index 1 (No). Yes expands, No keeps
				// the inline selection, and any other result, including Cancel at index 2, aborts
				// with null.
				boolean remediable = isRemediableInlineTypeSelection(target);
				if (remediable) {
					String TITLE = ResourceHandler._UI_ICAA_0;
					String MESSAGE = ResourceHandler._UI_ICAA_1 + ResourceHandler._UI_ICAA_2 + System.getProperty("line.separator") + System.getProperty("line.separator") + ResourceHandler._UI_ICAA_3; //$NON-NLS-1$
					MessageDialog dialog = new MessageDialog(target.getDialogParent(), TITLE,
							null, MESSAGE, MessageDialog.QUESTION, new String[]{
							IDialogConstants.YES_LABEL,
							IDialogConstants.NO_LABEL,
							IDialogConstants.CANCEL_LABEL}, 1);
					switch (dialog.open()) {
						case 0 : remediable = true;
							break;
						case 1 : remediable = false;
							break;
						default : return null;
					}
				}
				// The name entered in the dialog becomes the content area name.
				InsertContentAreaCommand c = new InsertContentAreaCommand(dlg.getContentName());
				c.setExpandContentArea(remediable);
				command = c;
				allowExtend("command.template.insert.static.contentarea");
			}
			// ------------------------------------- // for dynamic template
			else {

				// The DocumentUtil is needed only for its web component, which the facet
				// confirmation and installation both act on.
				DocumentUtil util = DocumentUtilFactory.create(target.getActiveModel(), target.getActiveSubModelContext());
				// The facet version is read before any installation so that the same version is
				// passed to installTilesFacet and used for the tag names below.
				String tilesVersion = tilesUtil.getTilesFacetVersionFromModel(target.getActiveModel());
				ITilesFacetUtil facetUtil = TilesFacetUtilRegistry.getInstance().getIClass();
				// Declining the facet confirmation aborts. An installation failure shows the
				// CoreException status in an error dialog and also aborts.
				if (facetUtil.confirmInstallTilesFacet(target.getDialogParent(),
						ResourceHandler._UI_ICAA_6, util.getComponent())) {

					try {
						facetUtil.installTilesFacet(util.getComponent(), tilesVersion);
					} catch (CoreException ce) {
						ErrorDialog.openError(target.getDialogParent(),
								ResourceHandler._UI_ICAA_4,
								ResourceHandler._UI_ICAA_5, ce.getStatus());
						return null;
					}
				} else {
					return null;
				}

				
				String TILES_DEFAULT_PREFIX = null;
				String TAG_SEP_COLON = null;
				String TILES_TAG_GETASSTRING = null;
				String TILES_ATTR_NAME = null;
				// If no constants provider is registered, these four strings stay null.
				if (tilesConstants != null) {
					TILES_DEFAULT_PREFIX = tilesConstants.TILES_DEFAULT_PREFIX();
					TAG_SEP_COLON = tilesConstants.TAG_SEP_COLON();
					TILES_TAG_GETASSTRING = tilesConstants.TILES_TAG_GETASSTRING();
					TILES_ATTR_NAME = tilesConstants.TILES_ATTR_NAME();
					
				}
				
				// With the taglib already declared, the page's own prefix is used. For example,
				// prefix "tiles" plus the separator and the getAsString tag name gives the tag
				// name, with the content name stored under the name attribute.
				if (tilesUtil.hasTilesTaglib(target, target.getActiveModel())) {
					// The tiles tag lib is already included.
					String prefix = tilesUtil.getTilesTaglibPrefix(target, target.getActiveModel());
					CustomTagFactory factory = null;
					if (dlg.isForOnlyString()) {
						factory = new CustomTagFactory(prefix + TAG_SEP_COLON + TILES_TAG_GETASSTRING);
						factory.pushAttribute(TILES_ATTR_NAME, dlg.getContentName()); //$NON-NLS-1$
					} else {
						// For a full insert rather than a string, the tag and attribute names
						// depend on the facet version read above.
						String insertAttributeTag = tilesUtil.getTilesInsertAttribTag(tilesVersion);
						String insertAttrib = tilesUtil.getInsertAttributeName(tilesVersion);
						factory = new CustomTagFactory(prefix + TAG_SEP_COLON + insertAttributeTag);
						factory.pushAttribute(insertAttrib, dlg.getContentName());
					}
					// Both Tiles branches override the free-layout condition with FLM_ADD_CELL in
					// the same way.
					command = new InsertCustomTagCommand(factory) {

						public Condition getFreeLayoutSupport() {
							return FLM_ADD_CELL;
						}
					};
					// Only insert-attribute tags get view mode 0; getAsString tags keep the
					// command's default.
					if (!dlg.isForOnlyString()) {
						((HTMLCommand) command).setViewMode(0);
					}
				}
				// First time to insert the Tiles content.
				else {

					// Add a taglib first.
					command = new CompoundHTMLCommand(ResourceHandler._UI_ICAA_6);
					// The taglib directive is appended before the tag so that the prefix is
					// declared when the tag is inserted. The tag itself uses TILES_DEFAULT_PREFIX,
					// because the page has no declared prefix yet.
					HTMLCommand taglibCmd = getTaglibInsertCommand(target.getActiveModel());
					if (taglibCmd != null) {
						taglibCmd.setCommandTarget(target);
						((CompoundHTMLCommand) command).append(taglibCmd);
					}
					CustomTagFactory factory = null;
					if (dlg.isForOnlyString()) {
						factory = new CustomTagFactory(TILES_DEFAULT_PREFIX + TAG_SEP_COLON + TILES_TAG_GETASSTRING);
						factory.pushAttribute(TILES_ATTR_NAME, dlg.getContentName()); //$NON-NLS-1$
					} else {
						String insertAttributeTag = tilesUtil.getTilesInsertAttribTag(tilesVersion);
						String insertAttrib = tilesUtil.getInsertAttributeName(tilesVersion);
						factory = new CustomTagFactory(TILES_DEFAULT_PREFIX + TAG_SEP_COLON + insertAttributeTag);
						factory.pushAttribute(insertAttrib, dlg.getContentName());
					}
					InsertCustomTagCommand childCmd = new InsertCustomTagCommand(factory) {

						public Condition getFreeLayoutSupport() {
							return FLM_ADD_CELL;
						}
					};
					if (!dlg.isForOnlyString()) {
						childCmd.setViewMode(0);
					}
					((CompoundHTMLCommand) command).append(childCmd);
				}
				allowExtend("command.template.insert.dynamic.contentarea");
			}

		}
		return command;
	}


	/**
	 * Returns the getAsString attribute names as a String array.
	 * 
	 * @return String[]
	 */
	private String[] getExistingContentNamesForDynamic() {

		// Delegates to the Tiles helper, which scans the active model for the area names already
		// present.
		HTMLEditDomain target = domain != null ? domain : getTarget();
		return tilesUtil.collectGetAreaNames(target.getActiveModel());
	}
	
	private boolean hasGetNodeForStatic()
	{
		HTMLEditDomain target = domain != null ? domain : getTarget();
		// A fresh session is built on each call, and getCommandForExec may call this method twice.
		// The result is true as soon as at least one get node exists.
		TemplateModelSession session = new TemplateModelSession();
		TemplateModel model = session.getTemplateModel(target.getActiveModel());
		List getNodes = TemplateModelUtil.collectGetNode(model);
		if (getNodes != null && getNodes.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the getNode names and putNode names as a String array.
	 * 
	 * @return String[]
	 */
	private String[] getExistingContentNamesForStatic() {

		// Put names come first, then get names. For example, puts [a, b] and gets [c] give [a, b,
		// c]. Duplicate names are kept.
		HTMLEditDomain target = domain != null ? domain : getTarget();

		TemplateModelSession session = new TemplateModelSession();
		TemplateModel model = session.getTemplateModel(target.getActiveModel());

		List putNodes = TemplateModelUtil.collectPutNode(model);
		String[] existingPutNames = new String[putNodes.size()];
		for (int i = 0; i < putNodes.size(); i++) {
			existingPutNames[i] = ((TplPut) putNodes.get(i)).getName();
		}

		List getNodes = TemplateModelUtil.collectGetNode(model);
		String[] existingGetNames = new String[getNodes.size()];
		for (int i = 0; i < getNodes.size(); i++) {
			existingGetNames[i] = ((TplGet) getNodes.get(i)).getName();
		}

		String[] existingContentNames = new String[existingPutNames.length + existingGetNames.length];

		for (int i = 0; i < existingPutNames.length; i++) {
			existingContentNames[i] = existingPutNames[i];
		}

		for (int i = 0; i < existingGetNames.length; i++) {
			existingContentNames[existingPutNames.length + i] = existingGetNames[i];
		}
		return existingContentNames;
	}

	/**
	 * Created lazily and reused across calls to getCommandForUpdate.
	 */
	private InsertContainerCommand commandForUpdate;

	protected Command getCommandForUpdate() {
		// A dummy command
		if (commandForUpdate == null) {
			// The placeholder name is never shown to the user; this command only stands in for the
			// real one during update checks.
			commandForUpdate = new InsertContentAreaCommand("dummyName"); //$NON-NLS-1$
		}
		return commandForUpdate;
	}

	/**
	 * This action can be visible in all template or non-template page.
	 * 
	 * @return boolean
	 */
	public boolean isVisible() {
		return true;
	}

	private HTMLEditDomain domain;

	/**
	 * A null editor leaves the previously captured domain in place.
	 */
	public void setActiveExtendedEditor(IExtendedSimpleEditor targetEditor) {
		if (targetEditor != null) {
			domain = (HTMLEditDomain) targetEditor.getEditorPart().getAdapter(HTMLEditDomain.class);
		}
	}

	/**
	 * The checks run in a fixed order, and each failure shows an information message. First, the
	 * domain's model must be the active view model, and the page must not be a Tiles instance. A
	 * node-list selection then passes at once. Otherwise, the range start is checked against
	 * static template areas; for a non-collapsed range, the end is also checked, along with every
	 * node inside the range.
	 */
	private boolean validateSelection(HTMLEditDomain domain) {

		if (!domain.getModel().equals(domain.getDesignPart().getActiveViewModel())) {
			MessageDialog.openInformation(domain.getDialogParent(), InsertContentAreaDialog.LABEL_TITLE, ResourceHandler._UI_ICAA_7); //$NON-NLS-1$
			return false;
		}

		if (tilesUtil != null) {
			if (tilesUtil.getTilesType(domain.getDesignPart().getActiveViewModel())==tilesUtil.TILES_TYPE_INSTANCE()) {
				MessageDialog.openInformation(domain.getDialogParent(), InsertContentAreaDialog.LABEL_TITLE, ResourceHandler._UI_ICAA_8); //$NON-NLS-1$
				return false;
			}
		}

		if (domain.getSelectionMediator().getNodeList() != null) {
			return true;
		}

		TemplateModel model = (new TemplateModelSession()).getTemplateModel(domain.getDesignPart().getActiveViewModel());

		Range range = domain.getSelectionMediator().getRange();
		Node node = range.getStartContainer();
		// A null template model skips the static-area checks, leaving only the tpl tag scan below.
		if (model != null && !validateSelectionForStaticTemplateArea(domain, model, node)) {
			return false;
		}
		if (!range.getCollapsed()) {
			node = range.getEndContainer();
			if (model != null && !validateSelectionForStaticTemplateArea(domain, model, node)) {
				return false;
			}

			NodeList list = SelectionUtil.extractNodeList(null, null, range, domain.getSelectionMediator().getFocusedNode(), false);

			for (int i = 0; i < list.getLength(); i++) {
				node = list.item(i);
				// Any tpl comment element inside the selected range is rejected with the include
				// message.
				if (node.getNodeType() == Node.ELEMENT_NODE && ((IDOMElement) node).isCommentTag() && node.getNodeName().startsWith("tpl:")) { //$NON-NLS-1$
					MessageDialog.openInformation(domain.getDialogParent(), InsertContentAreaDialog.LABEL_TITLE, InsertContentAreaDialog.INFO_INCLUDE);
					return false;
				}
			}
		}
		return true;
	}

	private boolean validateSelectionForStaticTemplateArea(HTMLEditDomain domain, TemplateModel model, Node node) {
		// The walk climbs from the node toward the root. The first tpl comment ancestor that maps
		// to a TplNode decides the result: type 4 gives the nested-content message, type 2 the
		// instance-page message, and type 16 the include message. Any other type accepts. If no
		// such ancestor exists, the selection is accepted.
		while (node != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE && ((IDOMElement) node).isCommentTag() && node.getNodeName().startsWith("tpl:")) { //$NON-NLS-1$
				TplNode tplNode = TemplateModelUtil.findTplNodeOf(model, node);
				if (tplNode != null) {
					String error = null;
					if (tplNode.getNodeType() == 4) {
						error = InsertContentAreaDialog.INFO_NESTEDCONTENT;
					} else if (tplNode.getNodeType() == 2) {
						error = InsertContentAreaDialog.INFO_INSTANCEPAGE;
					} else if (tplNode.getNodeType() == 16) {
						error = InsertContentAreaDialog.INFO_INCLUDE;
					}
					if (error != null) {
						MessageDialog.openInformation(domain.getDialogParent(), InsertContentAreaDialog.LABEL_TITLE, error);
						return false;
					}
					return true;
				}
			}
			node = node.getParentNode();
		}
		return true;
	}

	/**
	 * This static method returns a HTMLCommand object to insert the Tiles Tag
	 * into HTML document
	 * 
	 * @return HTMLCommand
	 */
	private static HTMLCommand getTaglibInsertCommand(IDOMModel model) {

		HTMLCommand cmd = null;
		// The project is resolved from the model's base location and passed to the Tiles helper,
		// which chooses the taglib to declare.
		IProject project = WebComponent.getProjectForLocation(new Path(ModelManagerUtil.getBaseLocation(model)));
		
		ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();

		// Element 1 of the returned array is passed first and element 0 second when building the
		// directive.
		String[] taglib = tilesUtil.getTilesTaglibURIAndPrefixToInsert(null, project, model);
		cmd = TaglibDirectiveCommand.toAdd(taglib[1],
				taglib[0]);
		return cmd;
	}

	/**
	 * Returns true only for a range selection (no node list) that selects all children of a P
	 * element. A text common ancestor is lifted to its parent first. For example, selecting all
	 * the text of <p>abc</p> lifts the text node to P, which is not the render root, so the result
	 * is true.
	 */
	private static boolean isRemediableInlineTypeSelection(HTMLEditDomain domain) {
		if (domain.getSelectionMediator().getNodeList() != null) {
			return false;
		}

		// if all children is not selected
		Range range = domain.getSelectionMediator().getRange();
		if (!InsertContentAreaCommand.isAllChildrenSelected(range)) {
			return false;
		}

		// if the ancestor (or the parent of a text ancestor) is the render root
		Node ancestor = range.getCommonAncestorContainer();
		if (ancestor.getNodeType() == Node.TEXT_NODE) {
			ancestor = ancestor.getParentNode();
		}

		EditModelQuery query = EditQueryUtil.getEditQuery(ancestor);
		// A common ancestor that is the render root is never offered for expansion.
		if (query.isRenderRoot(ancestor)) {
			return false;
		}

		// if anchor is not <P>
		if (!"P".equalsIgnoreCase(ancestor.getNodeName())) { //$NON-NLS-1$
			return false;
		}

		return true;
	}

}
