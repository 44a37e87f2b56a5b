/*
 * Builds the GEF command behind a design-page editing action by matching the action id against a
 * long chain of string comparisons and reading the target edit domain's current selection.
 * getCommandForUpdate builds commands with forUpdate set to true and caches them in
 * commandForUpdate. getCommandForExec always builds a fresh command, taking the action's checked
 * state into account. For copy, cut and delete over a solid VCT selection, execution wraps the
 * command in range-shifting steps, while the update path returns a command that always reports
 * executable and does nothing. After running, a few ids also open the Properties view.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.commands.AlignHorizontalRangeCommand;
import com.ibm.etools.webedit.commands.AlignVerticalRangeCommand;
import com.ibm.etools.webedit.commands.CommandPreference;
import com.ibm.etools.webedit.commands.CopyBodyAttributeCommand;
import com.ibm.etools.webedit.commands.CopyRangeCommand;
import com.ibm.etools.webedit.commands.CopyTextAttributeCommand;
import com.ibm.etools.webedit.commands.DeleteRangeCommand;
import com.ibm.etools.webedit.commands.DirectionCommand;
import com.ibm.etools.webedit.commands.EmphasizeRangeCommand;
import com.ibm.etools.webedit.commands.FlmRemoveTagCommand;
import com.ibm.etools.webedit.commands.FontRangeCommand;
import com.ibm.etools.webedit.commands.GroupAlignBottomCommand;
import com.ibm.etools.webedit.commands.GroupAlignHeightCommand;
import com.ibm.etools.webedit.commands.GroupAlignHorizontalCenterCommand;
import com.ibm.etools.webedit.commands.GroupAlignLeftCommand;
import com.ibm.etools.webedit.commands.GroupAlignRightCommand;
import com.ibm.etools.webedit.commands.GroupAlignTopCommand;
import com.ibm.etools.webedit.commands.GroupAlignVerticalCenterCommand;
import com.ibm.etools.webedit.commands.GroupAlignWidthCommand;
import com.ibm.etools.webedit.commands.IndentCommand;
import com.ibm.etools.webedit.commands.InsertCharCommand;
import com.ibm.etools.webedit.commands.ParagraphRangeCommand;
import com.ibm.etools.webedit.commands.PasteCommand;
import com.ibm.etools.webedit.commands.ReleaseEmphasisRangeCommand;
import com.ibm.etools.webedit.commands.ReleaseLinkRangeCommand;
import com.ibm.etools.webedit.commands.RemoveSpecifiedTagCommand;
import com.ibm.etools.webedit.commands.RemoveTagCommand;
import com.ibm.etools.webedit.commands.SelectAllCommand;
import com.ibm.etools.webedit.commands.SetFocusRangeCommand;
import com.ibm.etools.webedit.commands.TableAddRowColumnCommand;
import com.ibm.etools.webedit.commands.TableBorderCommand;
import com.ibm.etools.webedit.commands.TableCopyRowColumnCommand;
import com.ibm.etools.webedit.commands.TableDeleteRowColumnCommand;
import com.ibm.etools.webedit.commands.TableMergeCellsCommand;
import com.ibm.etools.webedit.commands.TablePasteRowColumnCommand;
import com.ibm.etools.webedit.commands.TableSelectRowColumnCommand;
import com.ibm.etools.webedit.commands.TableSelectTableCommand;
import com.ibm.etools.webedit.commands.TableSplitCellCommand;
import com.ibm.etools.webedit.commands.factories.DivFactory;
import com.ibm.etools.webedit.commands.factories.FontFactory;
import com.ibm.etools.webedit.commands.factories.FormFactory;
import com.ibm.etools.webedit.commands.factories.HRFactory;
import com.ibm.etools.webedit.commands.factories.ListFactory;
import com.ibm.etools.webedit.commands.factories.PFactory;
import com.ibm.etools.webedit.commands.factories.TextAttributeFactory;
import com.ibm.etools.webedit.commands.frame.DeleteFrameCommand;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertContainerCommand;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.actions.ActionConstants;
import com.ibm.etools.webedit.editor.actions.CommonAction;
import com.ibm.etools.webedit.editor.internal.actions.override.SubCommandUtil;
import com.ibm.etools.webedit.editor.internal.page.design.HTMLDesignPage;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.extension.DesignTimeTagUtil;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.commands.FreeLayRemoveCellCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLayRemoveTableCommand;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.ArrayList;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class DesignPageAction extends CommonAction {

	/**
	 * Last command returned by the update path. Once it is non-null, getCommandById returns it for
	 * later update queries, so the selection is not re-read. The table-delete and delete ids are
	 * the exception and are rebuilt every time. A null result is not cached in practice, because
	 * it is recomputed on the next update query.
	 */
	private Command commandForUpdate;


	/**
	 * Command that reports itself as always executable and does nothing when run.
	 * getCommandForUpdate returns it for copy, cut and delete whenever canVCTEdit holds, so the
	 * real command is neither built nor cached in that case.
	 */
	private class VCTCommandForUpdate extends RangeCommand {

		public VCTCommandForUpdate() {
			super("VCT Command for Update"); //$NON-NLS-1$
		}

		protected boolean canDoExecute() {
			return true;
		}

		protected void doExecute() {
		}

	}
	/**
	 * Created once per action in the constructor and reused for every VCT update query.
	 */
	private Command vctCommandForUpdate;

	/**
	 * Builds an action with no tooltip and no image by delegating to the four-argument
	 * constructor.
	 */
	public DesignPageAction(String id, String text) {
		this(id, text, null, null);
	}

	/**
	 * Each instance gets its own VCT update command. The real commands are built lazily from the
	 * id.
	 */
	public DesignPageAction(String id, String text, String toolTip, String image) {
		super(id, text, toolTip, image);

		vctCommandForUpdate = new VCTCommandForUpdate();
	}

	/**
	 * Tells whether the current selection touches a solid VCT in the active design viewer. When
	 * the part is not an HTMLDesignPage, the viewer passed on is null. A non-null node list takes
	 * priority: only its first item is tested and the range is ignored. Otherwise a null range
	 * gives false, and the result is true if the range itself, its start container or its end
	 * container is a solid VCT.
	 */
	private boolean canVCTEdit() {
		HTMLEditDomain target = getTarget();
		EditPartViewer viewer = null;
		if (target.getDesignPart() instanceof HTMLDesignPage) {
			viewer = ((HTMLDesignPage) target.getDesignPart()).getActiveViewer();
		}
		NodeList nodeList = target.getSelectionMediator().getNodeList();
		if (nodeList != null) {
			return EditVCTUtil.isSolidVCT(nodeList.item(0), viewer);
		}

		Range range = target.getSelectionMediator().getRange();
		if (range == null)
			return false;
		if (!EditVCTUtil.isSolidVCT(range, viewer) && !EditVCTUtil.isSolidVCT(range.getStartContainer(), viewer) && !EditVCTUtil.isSolidVCT(range.getEndContainer(), viewer))
			return false;
		return true;
	}

	/**
	 * Thin indirection kept so that both the update and exec paths go through one entry point.
	 */
	private Command getCommand(boolean forUpdate) {
		return getCommandById(forUpdate);
	}

	/**
	 * Returns null when there is no target, and also when the id matches no branch. The result
	 * depends on both the id and the live selection, so identical ids can yield different command
	 * classes, for example under delete or free layout mode.
	 */
	private Command getCommandById(boolean forUpdate) { //if forUpdate is false, checked is enabled
		HTMLEditDomain target = getTarget();
		if (target == null) {
			return null;
		}

		String id = getId();

		boolean recreateCommand = false;
		// These two ids pick their command class from the current selection, so a cached update
		// command could be stale. They bypass the cache and are rebuilt on each call.
		if ("table.deletetable".equals(id)|| ActionConstants.DELETE.equals(id)) {
			recreateCommand = true;
		}

		if (forUpdate && commandForUpdate != null && recreateCommand==false) {
			return commandForUpdate;
		}

		// On the update path checked is always false, so toggle ids are built as if unchecked. For
		// example, bold yields an EmphasizeRangeCommand for updates even when the action is
		// checked.
		boolean checked = !forUpdate && getChecked();

		Command command = null;
		if (ActionConstants.SELECT_ALL.equals(id)) {
			command = new SelectAllCommand();
		} else if (ActionConstants.DELETE.equals(id)) {
			HTMLSelectionMediator mediator = target.getSelectionMediator();
			Range range = mediator.getRange();
			NodeList nodeList = mediator.getNodeList();
			// A collapsed range, meaning a bare caret, is treated as a single character edit at
			// the range's end container using char 127. Any real selection falls through to range
			// or free-layout deletion instead.
			if(range!=null && range.getCollapsed()==true){
				command = new InsertCharCommand(range.getEndContainer(),(char)127, null);
			}else{
				// FreeLayout mode
				if ((nodeList != null)){
					// In free layout mode, only the first selected node decides the outcome. A
					// layout cell removes the cell, a layout table removes the table, and anything
					// else is an ordinary range delete.
					if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
						if (FreeLayoutSupportUtil.isLayoutCell(nodeList.item(0))) {
							command = new FreeLayRemoveCellCommand(nodeList.item(0));
						} else if (FreeLayoutSupportUtil.isLayoutTable(nodeList.item(0))) {
							command = new FreeLayRemoveTableCommand(nodeList.item(0));
						} else {
							command = new DeleteRangeCommand();
						}
					} else {
						command = new DeleteRangeCommand();
					}
				}
				else{
					command = new DeleteRangeCommand();
				}
			}
		} else if ("group.align.left".equals(id)) {
			command = new GroupAlignLeftCommand();
		} else if ("group.align.horizontal.center".equals(id)) {
			command = new GroupAlignHorizontalCenterCommand();
		} else if ("group.align.right".equals(id)) {
			command = new GroupAlignRightCommand();
		} else if ("group.align.top".equals(id)) {
			command = new GroupAlignTopCommand();
		} else if ("group.align.vertical.center".equals(id)) {
			command = new GroupAlignVerticalCenterCommand();
		} else if ("group.align.bottom".equals(id)) {
			command = new GroupAlignBottomCommand();
		} else if ("group.align.width".equals(id)) {
			command = new GroupAlignWidthCommand();
		} else if ("group.align.height".equals(id)) {
			command = new GroupAlignHeightCommand();
		} else if ("format.align.left".equals(id)) {
			// The second argument is the inverse of the checked state. When checked, the command
			// is built with false instead of true, and the vertical alignments below follow the
			// same pattern.
			command = new AlignHorizontalRangeCommand("left", !checked);
		} else if ("format.align.horizontalcenter".equals(id)) {
			command = new AlignHorizontalRangeCommand("center", !checked);
		} else if ("format.align.right".equals(id)) {
			command = new AlignHorizontalRangeCommand("right", !checked);
		} else if ("format.align.top".equals(id)) {
			command = new AlignVerticalRangeCommand("top", !checked);
		} else if ("format.align.verticalcenter".equals(id)) {
			command = new AlignVerticalRangeCommand("middle", !checked);
		} else if ("format.align.bottom".equals(id)) {
			command = new AlignVerticalRangeCommand("bottom", !checked);
		} else if ("format.indent.decrease".equals(id)) {
			command = new IndentCommand(false);
		} else if ("format.indent.increase".equals(id)) {
			command = new IndentCommand(true);
		} else if ("font.increase.size".equals(id)) {
			// Size changes pass a fixed short code to FontFactory: 2 for increase and 4 for
			// decrease.
			command = new FontRangeCommand(new FontFactory((short) 2));
		} else if ("font.decrease.size".equals(id)) {
			command = new FontRangeCommand(new FontFactory((short) 4));
		} else if ("format.physicalemphasis.b".equals(id)) {
			// Each emphasis id toggles. When checked, the tag is released from the range,
			// otherwise the range is wrapped via a TextAttributeFactory for the same tag name.
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("B");
			} else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("B"));
			}
		} else if ("format.physicalemphasis.i".equals(id)) {
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("I");
			} else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("I"));
			}
		} else if ("format.physicalemphasis.u".equals(id)) {
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("U");
			} else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("U"));
			}
		} else if ("format.physicalemphasis.s".equals(id)) {
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("S");
			} else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("S"));
			}
		} else if ("format.physicalemphasis.blink".equals(id)) {
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("BLINK");
			} else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("BLINK"));
			}
		} else if ("format.physicalemphasis.tt".equals(id)) {
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("TT");
			} else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("TT"));
			}
		} else if ("format.physicalemphasis.sup".equals(id)) {
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("SUP");
			} else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("SUP"));
			}
		} else if ("format.physicalemphasis.sub".equals(id)) {
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("SUB");
			} else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("SUB"));
			}
		} else if ("format.logicalemphasis.var".equals(id)) {
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("VAR");
			} else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("VAR"));
			}
		} else if ("format.logicalemphasis.cite".equals(id)) {
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("CITE");
			} else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("CITE"));
			}
		} else if ("format.logicalemphasis.code".equals(id)) {
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("CODE");
			} else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("CODE"));
			}
		} else if ("format.logicalemphasis.dfn".equals(id)) {
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("DFN");
			} else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("DFN"));
			}
		} else if ("format.logicalemphasis.em".equals(id)) {
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("EM");
			} else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("EM"));
			}
		} else if ("format.logicalemphasis.samp".equals(id)) {
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("SAMP");
			} else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("SAMP"));
			}
		} else if ("format.logicalemphasis.strong".equals(id)) {
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("STRONG");
			} else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("STRONG"));
			}
		} else if ("format.logicalemphasis.kbd".equals(id)) {
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("KBD");
			} else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("KBD"));
			}
		} else if ("insert.paragraph.p".equals(id)) {
			// The insert.paragraph ids use the one-argument constructor and leave free-layout
			// support at its default. The no-argument PFactory covers the plain paragraph case.
			command = new ParagraphRangeCommand(new PFactory());
		} else if ("insert.paragraph.h1".equals(id)) {
			command = new ParagraphRangeCommand(new PFactory("H1" ));
		} else if ("insert.paragraph.h2".equals(id)) {
			command = new ParagraphRangeCommand(new PFactory("H2" ));
		} else if ("insert.paragraph.h3".equals(id)) {
			command = new ParagraphRangeCommand(new PFactory("H3" ));
		} else if ("insert.paragraph.h4".equals(id)) {
			command = new ParagraphRangeCommand(new PFactory("H4" ));
		} else if ("insert.paragraph.h5".equals(id)) {
			command = new ParagraphRangeCommand(new PFactory("H5" ));
		} else if ("insert.paragraph.h6".equals(id)) {
			command = new ParagraphRangeCommand(new PFactory("H6" ));
		} else if ("insert.paragraph.address".equals(id)) {
			command = new ParagraphRangeCommand(new PFactory("ADDRESS"));
		} else if ("insert.paragraph.pre".equals(id)) {
			command = new ParagraphRangeCommand(new PFactory("PRE"));
		} else if ("insert.paragraph.blockquote".equals(id)) {
			command = new ParagraphRangeCommand(new PFactory("BLOCKQUOTE"));
		} else if ("format.changeparagraph.p".equals(id)) {
			// The changeparagraph variants pass true and mark the command FLM_NA. That is the only
			// difference from the matching insert.paragraph ids.
			command = new ParagraphRangeCommand(new PFactory(), true);
			((RangeCommand) command).setFreeLayoutSupport(RangeCommand.FLM_NA);
		} else if ("format.changeparagraph.h1".equals(id)) {
			command = new ParagraphRangeCommand(new PFactory("H1" ), true);
			((RangeCommand) command).setFreeLayoutSupport(RangeCommand.FLM_NA);
		} else if ("format.changeparagraph.h2".equals(id)) {
			command = new ParagraphRangeCommand(new PFactory("H2" ), true);
			((RangeCommand) command).setFreeLayoutSupport(RangeCommand.FLM_NA);
		} else if ("format.changeparagraph.h3".equals(id)) {
			command = new ParagraphRangeCommand(new PFactory("H3" ), true);
			((RangeCommand) command).setFreeLayoutSupport(RangeCommand.FLM_NA);
		} else if ("format.changeparagraph.h4".equals(id)) {
			command = new ParagraphRangeCommand(new PFactory("H4" ), true);
			((RangeCommand) command).setFreeLayoutSupport(RangeCommand.FLM_NA);
		} else if ("format.changeparagraph.h5".equals(id)) {
			command = new ParagraphRangeCommand(new PFactory("H5" ), true);
			((RangeCommand) command).setFreeLayoutSupport(RangeCommand.FLM_NA);
		} else if ("format.changeparagraph.h6".equals(id)) {
			command = new ParagraphRangeCommand(new PFactory("H6" ), true);
			((RangeCommand) command).setFreeLayoutSupport(RangeCommand.FLM_NA);
		} else if ("format.changeparagraph.address".equals(id)) {
			command = new ParagraphRangeCommand(new PFactory("ADDRESS"), true);
			((RangeCommand) command).setFreeLayoutSupport(RangeCommand.FLM_NA);
		} else if ("format.changeparagraph.pre".equals(id)) {
			command = new ParagraphRangeCommand(new PFactory("PRE"), true);
			((RangeCommand) command).setFreeLayoutSupport(RangeCommand.FLM_NA);
		} else if ("format.changeparagraph.blockquote".equals(id)) {
			command = new ParagraphRangeCommand(new PFactory("BLOCKQUOTE"), true);
			((RangeCommand) command).setFreeLayoutSupport(RangeCommand.FLM_NA);
		} else if ("insert.list.ul".equals(id)) {
			command = new InsertContainerCommand(new ListFactory());
		} else if ("insert.list.ol".equals(id)) {
			command = new InsertContainerCommand(new ListFactory("OL"));
		} else if ("insert.list.dl".equals(id)) {
			ListFactory dlfactory = new ListFactory("DL");
			command = new InsertContainerCommand(dlfactory);
		} else if ("insert.formandinputfields.form".equals(id)) {
			command = new InsertContainerCommand(new FormFactory());
		} else if ("insert.hr".equals(id)) {
			command = new InsertSolidCommand(new HRFactory());
		} else if ("insert.others.div".equals(id)) {
			command = new InsertContainerCommand(new DivFactory());
		} else if (ActionConstants.CUT.equals(id)) {
			// The flag true distinguishes cut from the plain copy below. Every clipboard-related
			// command, including the table copy and paste ids further down, receives a
			// SubCommandUtil built from this action's id and definition id.
			command = new CopyRangeCommand(true);
			SubCommandUtil util = new SubCommandUtil(getId(), getActionDefinitionId());
			((CopyRangeCommand) command).setSubCommandUtil(util);
		} else if (ActionConstants.COPY.equals(id)) {
			command = new CopyRangeCommand();
			SubCommandUtil util = new SubCommandUtil(getId(), getActionDefinitionId());
			((CopyRangeCommand) command).setSubCommandUtil(util);
		} else if ("edit.copyattributes.backgroundandtextcolors".equals(id)) {
			command = new CopyBodyAttributeCommand();
		} else if ("edit.copyattributes.textattributes".equals(id)) {
			command = new CopyTextAttributeCommand();
		} else if (ActionConstants.PASTE.equals(id)) {
			command = new PasteCommand();
			SubCommandUtil util = new SubCommandUtil(getId(), getActionDefinitionId());
			((PasteCommand) command).setSubCommandUtil(util);
		} else if ("edit.pasteas.html".equals(id)) {
			// The paste-as ids differ from plain paste only by the short code passed: 2 for HTML
			// and 1 for text.
			command = new PasteCommand((short) 2);
			SubCommandUtil util = new SubCommandUtil(getId(), getActionDefinitionId());
			((PasteCommand) command).setSubCommandUtil(util);
		} else if ("edit.pasteas.text".equals(id)) {
			command = new PasteCommand((short) 1);
			SubCommandUtil util = new SubCommandUtil(getId(), getActionDefinitionId());
			((PasteCommand) command).setSubCommandUtil(util);
		} else if ("edit.removetag".equals(id)) {
			// Free layout mode swaps in a different remove-tag implementation. The choice is made
			// at creation time, not at execution time.
			if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
				command = new FlmRemoveTagCommand();
			} else {
				command = new RemoveTagCommand();
			}

		} else if ("edit.link.removelink".equals(id)) {
			command = new ReleaseLinkRangeCommand();
		} else if ("format.removeformat".equals(id)) {
			// A null tag name is what distinguishes remove-format from the per-tag release
			// commands above.
			command = new ReleaseEmphasisRangeCommand(null);
		} else if ("table.deletetable".equals(id)) {
			// A non-null range overrides the node-list choice. The target becomes the table
			// enclosing the range, and the first selected node is used only when there is no
			// range.
			NodeList nodeList = target.getSelectionMediator().getNodeList();
			Range range = target.getSelectionMediator().getRange();
			Node targetNode = null;
			if (nodeList != null) {
				targetNode = nodeList.item(0);
			}
			if (range != null) {
				targetNode = FreeLayoutSupportUtil.getParentTable(range);
			}
			// Only a layout table in free layout mode gets the free-layout removal. Every other
			// case removes the enclosing TABLE tag.
			if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
				if (FreeLayoutSupportUtil.isLayoutTable(targetNode)) {
					command = new FreeLayRemoveTableCommand(targetNode);
				} else {
					command = new RemoveSpecifiedTagCommand("TABLE");
				}
			} else {
				command = new RemoveSpecifiedTagCommand("TABLE");
			}
		} else if ("table.addcolumn.left".equals(id)) {
			command = new TableAddRowColumnCommand(false, 1, false);
		} else if ("table.addcolumn.right".equals(id)) {
			// In free layout mode a range selection is required.
			boolean valid = true;
			// With no range in free layout mode, valid stays false and the method returns null for
			// this id. The pulldown variant below builds the command without this check.
			if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
				Range range = target.getSelectionMediator().getRange();
				if (range == null)
					valid = false;
			}
			if (valid)
				command = new TableAddRowColumnCommand(false, 1, true);
		} else if ("table.add.column.pulldown".equals(id)) {
			command = new TableAddRowColumnCommand(false, 1, true);
		} else if ("table.addrow.below".equals(id)) {
			// In free layout mode a range selection is required.
			boolean valid = true;
			if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
				Range range = target.getSelectionMediator().getRange();
				if (range == null)
					valid = false;
			}
			if (valid)
				command = new TableAddRowColumnCommand(true, 1, true);
		} else if ("table.add.row.pulldown".equals(id)) {
			command = new TableAddRowColumnCommand(true, 1, true);
		} else if ("table.addrow.above".equals(id)) {
			command = new TableAddRowColumnCommand(true, 1, false);
		} else if ("table.deletecolumn".equals(id)) {
			// Whether deleting the last column also clears the table comes from the command
			// preferences read at build time.
			CommandPreference pref = new CommandPreference();
			command = new TableDeleteRowColumnCommand(false, pref.clearTable());
		} else if ("table.deleterow".equals(id)) {
			CommandPreference pref = new CommandPreference();
			command = new TableDeleteRowColumnCommand(true, pref.clearTable());
		} else if ("table.splitcellintocolumns".equals(id)) {
			// Splitting always produces two parts. The first flag chooses rows (true) or columns
			// (false).
			command = new TableSplitCellCommand(false, 2, true);
		} else if ("table.splitcellintorows".equals(id)) {
			command = new TableSplitCellCommand(true, 2, true);
		} else if ("table.joincell.onleft".equals(id)) {
			// Each join direction is a fixed integer code passed to the merge command, and 0 is
			// used for joining the selected cells.
			command = new TableMergeCellsCommand(3);
		} else if ("table.joincell.onright".equals(id)) {
			command = new TableMergeCellsCommand(4);
		} else if ("table.joincell.withbelow".equals(id)) {
			command = new TableMergeCellsCommand(2);
		} else if ("table.joincell.withabove".equals(id)) {
			command = new TableMergeCellsCommand(1);
		} else if ("table.select".equals(id)) {
			command = new TableSelectTableCommand();
		} else if ("table.selectcolumn".equals(id)) {
			command = new TableSelectRowColumnCommand(false);
		} else if ("table.selectrow".equals(id)) {
			command = new TableSelectRowColumnCommand(true);
		} else if ("table.copycolumn".equals(id)) {
			command = new TableCopyRowColumnCommand(false);
			SubCommandUtil util = new SubCommandUtil(getId(), getActionDefinitionId());
			((TableCopyRowColumnCommand) command).setSubCommandUtil(util);
		} else if ("table.copyrow".equals(id)) {
			command = new TableCopyRowColumnCommand(true);
			SubCommandUtil util = new SubCommandUtil(getId(), getActionDefinitionId());
			((TableCopyRowColumnCommand) command).setSubCommandUtil(util);
		} else if ("table.pastecolumn.left".equals(id)) {
			command = new TablePasteRowColumnCommand(false, false);
			SubCommandUtil util = new SubCommandUtil(getId(), getActionDefinitionId());
			((TablePasteRowColumnCommand) command).setSubCommandUtil(util);
		} else if ("table.pastecolumn.right".equals(id)) {
			command = new TablePasteRowColumnCommand(false, true);
			SubCommandUtil util = new SubCommandUtil(getId(), getActionDefinitionId());
			((TablePasteRowColumnCommand) command).setSubCommandUtil(util);
		} else if ("table.pasterow.below".equals(id)) {
			command = new TablePasteRowColumnCommand(true, true);
			SubCommandUtil util = new SubCommandUtil(getId(), getActionDefinitionId());
			((TablePasteRowColumnCommand) command).setSubCommandUtil(util);
		} else if ("table.pasterow.above".equals(id)) {
			command = new TablePasteRowColumnCommand(true, false);
			SubCommandUtil util = new SubCommandUtil(getId(), getActionDefinitionId());
			((TablePasteRowColumnCommand) command).setSubCommandUtil(util);
		} else if ("table.joinselectedcells".equals(id)) {
			command = new TableMergeCellsCommand(0);
		} else if ("table.showborder".equals(id)) {
			command = new TableBorderCommand();
		} else if ("table.hideborder".equals(id)) {
			command = new TableBorderCommand();
		} else if ("edit.annotate.editannotation".equals(id)) {
			// These ids only move focus with a short code per target. The matching ids in
			// getShowProperty then open the Properties view after the action runs.
			command = new SetFocusRangeCommand((short) 6);
		} else if ("format.backgroundandtextcolors".equals(id)) {
			command = new SetFocusRangeCommand((short) 4);
		} else if ("edit.link.editlink".equals(id)) {
			command = new SetFocusRangeCommand((short) 5);
		} else if ("format.list".equals(id)) {
			command = new SetFocusRangeCommand((short) 2);
		} else if ("format.paragraph".equals(id)) {
			command = new SetFocusRangeCommand((short) 1);
		} else if ("frame.delete".equals(id)) {
			command = new DeleteFrameCommand();
			// Text direction
		} else if ("format.left_to_right".equals(id)) {
			// If the direction is already ltr, use null to remove the direction setting.
			command = new DirectionCommand(checked ? null : "ltr");
		} else if ("format.right_to_left".equals(id)) {
			// Mirrors the left-to-right case: a checked action clears the direction instead of
			// setting rtl.
			command = new DirectionCommand(checked ? null : "rtl");
		}

		return command;
	}

	/**
	 * True only when tag visualization is on in the active HTMLGraphicalViewer and the caret is
	 * collapsed inside a node that DesignTimeTagUtil classes as a delete tag.
	 */
	protected boolean isDeleteTag() {
		boolean isVisualizingTag;
		Range range;
		try {
			HTMLEditDomain target = getTarget();
			HTMLDesignPage designPage = (HTMLDesignPage) target.getDesignPart();
			HTMLGraphicalViewer viewer = (HTMLGraphicalViewer) designPage.getActiveViewer();
			isVisualizingTag = viewer.getViewOption().isVisualizingTag();
			range = target.getSelectionMediator().getRange();
		} catch (ClassCastException e) {
			// A design part that is not an HTMLDesignPage, or a viewer that is not an
			// HTMLGraphicalViewer, answers false instead of failing.
			return false;
		} catch (NullPointerException e) {
			// A missing target, part, viewer or view option also answers false.
			return false;
		}
		if (!isVisualizingTag)
			return false;
		if (range != null && range.getCollapsed() == true) {
			Node node = range.getStartContainer();
			if (node != null && DesignTimeTagUtil.isDeleteTag(node)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	protected Command getCommandForExec() {
		// Unlike the update path, this always builds a fresh command that reflects the current
		// checked state.
		Command command = getCommand(false);
		if (ActionConstants.COPY.equals(getId()) || ActionConstants.CUT.equals(getId()) || ActionConstants.DELETE.equals(getId())) {
			if (ActionConstants.DELETE.equals(getId()))
				if (isDeleteTag()) {
					if(command instanceof InsertCharCommand){
						((InsertCharCommand)command).setDeleteNestedChildren(true);
						return command;
					}
				}
			if (canVCTEdit()) {
				HTMLEditDomain target = getTarget();
				EditPartViewer viewer = null;
				if (target.getDesignPart() instanceof HTMLDesignPage) {
					viewer = ((HTMLDesignPage) target.getDesignPart()).getActiveViewer();
				}
				Range range = target.getSelectionMediator().getRange();
				// The adjustment is applied only when alterRange returns a different object,
				// compared by reference. An unchanged range runs the plain command.
				Range alteredRange = EditVCTUtil.alterRange(range, viewer);
				if (range != alteredRange) {
					ArrayList list = new ArrayList();
					// Sets the selection range both when executability is checked and when it
					// runs, so the range is already moved by the time the next step in the
					// compound is consulted.
					class AlterRangeCommand extends RangeCommand {
						private Range newRange;

						public AlterRangeCommand(String name, Range newRange) {
							super(name);
							this.newRange = newRange;
						}
						protected boolean canDoExecute() {
							setRange(newRange);
							return true;
						}
						public void doExecute() {
							setRange(newRange);
						}
					}
					// Order matters: first widen or shift the selection, then run the real command
					// on it.
					list.add(new AlterRangeCommand("", alteredRange)); //$NON-NLS-1$

					list.add(command);
					// Only copy restores the original selection afterwards, using a clone taken
					// now. Cut and delete leave the altered range in place, since the content it
					// pointed to has gone.
					if (ActionConstants.COPY.equals(getId()))
						list.add(new AlterRangeCommand("", range.cloneRange())); //$NON-NLS-1$

					return new CompoundHTMLCommand(command.getLabel(), list);
				}
			}
		}
		return command;
	}

	@Override
	protected Command getCommandForUpdate() {
		// No command is offered when there is no target or when the active page type is 2.
		if(getTarget() == null || getTarget().getActivePageType() == 2)
			return null;

		// Any VCT-touching copy, cut or delete is reported through the shared no-op command.
		// commandForUpdate is left untouched, so a cached command from before stays in place.
		if ((ActionConstants.COPY.equals(getId()) || ActionConstants.CUT.equals(getId()) || ActionConstants.DELETE.equals(getId())) && canVCTEdit())
			return vctCommandForUpdate;

		// Through the cache in getCommandById, this is a no-op reassignment once a non-null
		// command has been stored, except for the delete ids.
		commandForUpdate = getCommand(true);
		return commandForUpdate;
	}

	/**
	 * Lists the ids whose run should end with the Properties view shown. Three of them overlap
	 * with the SetFocusRangeCommand ids.
	 */
	private boolean getShowProperty() {
		String id = getId();
		if("edit.attributes".equals(id) || "format.backgroundandtextcolors".equals(id)  //$NON-NLS-2$
			|| "edit.link.editlink".equals(id) || "format.list".equals(id)  //$NON-NLS-2$
			|| "format.paragraph".equals(id)) {  //$NON-NLS-1$//$NON-NLS-2$
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Declared final so that subclasses cannot drop the Properties-view step that runs after the
	 * action.
	 */
	protected final void postRun() {
		if (getShowProperty())
			showProperty();
	}

	/**
	 * Returns silently if there is no active window or page. A view that fails to open is logged
	 * and not rethrown.
	 */
	private void showProperty() {
		IWorkbenchWindow ww = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (ww == null) return;
		IWorkbenchPage wp = ww.getActivePage();
		if (wp == null) return;
		try {
			wp.showView("org.eclipse.ui.views.PropertySheet");
		} catch (PartInitException e) {
			Logger.log(e);
		}
	}
	
	@Override
	public boolean isEnabled() {
		// In a file revision editor, copy is always enabled regardless of the selection or command
		// state that super.isEnabled would consult.
		if (ActionConstants.COPY.equals(getId()) && ActionUtil.isFileRevisionEditor()) {
			return true;
		}
		return super.isEnabled();
	}
	
}
