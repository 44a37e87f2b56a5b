/*
 * Turns a design-page action id into an editor command for the current HTML edit domain and its
 * selection. getCommandById holds the id-to-command mapping and is reached through getCommand. It
 * is used on two paths. getCommandForUpdate builds a command for enablement checks and caches it
 * in commandForUpdate, which later update requests reuse. getCommandForExec builds a fresh command
 * that honours the checked state, and for copy, cut and delete it may wrap that command in range
 * changes when the selection touches a solid VCT. After a run, postRun opens the Properties view
 * for a few ids.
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
import com.ibm.etools.webedit.commands.IndentCommand;
import com.ibm.etools.webedit.commands.InsertCharCommand;
import com.ibm.etools.webedit.commands.ParagraphRangeCommand;
import com.ibm.etools.webedit.commands.PasteCommand;
import com.ibm.etools.webedit.commands.ReleaseEmphasisRangeCommand;
import com.ibm.etools.webedit.commands.ReleaseLinkRangeCommand;
import com.ibm.etools.webedit.commands.RemoveSpecifiedTagCommand;
import com.ibm.etools.webedit.commands.RemoveTagCommand;
import com.ibm.etools.webedit.commands.SelectAllCardContentsCommand;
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
import com.ibm.etools.webedit.core.actions.ActionConstants;
import com.ibm.etools.webedit.editor.HTMLDesignPage;
import com.ibm.etools.webedit.editor.actions.CommonAction;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.extension.DesignTimeTagUtil;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.commands.FreeLayRemoveCellCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLayRemoveTableCommand;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.ArrayList;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Each instance is bound to one action id. The action's checked state decides whether toggled
 * formatting is applied or released, and it is read only when the command is built for execution.
 */
public class DesignPageAction extends CommonAction {

	/**
	 * A command with no effect whose canDoExecute always returns true. getCommandForUpdate returns
	 * it for cut, copy and delete when canVCTEdit holds, so those update checks do not build the
	 * real command.
	 */
	private static class VCTCommandForUpdate extends RangeCommand {
		private final DesignPageAction owner;
		public VCTCommandForUpdate (DesignPageAction owner) {
			super("VCT Command for Update"); //$NON-NLS-1$
			this.owner = owner;
		}
		protected boolean canDoExecute() {
			return true;
		}
		protected void doExecute() {
		}
	}
	/**
	 * Constructor for DesignPageAction.
	 * @param id
	 * @param label
	 */
	public DesignPageAction(String id, String label) {
		// Passes null for both image paths to the four-argument constructor.
		this(id, label, null, null);
	}

	/**
	 * Constructor for DesignPageAction.
	 * @param id
	 * @param label
	 * @param imagePath
	 * @param disabledImagePath
	 */
	public DesignPageAction(String id, String label, String imagePath, String disabledImagePath) {
		super(id, label, imagePath, disabledImagePath);
	}

	/**
	 * Reports whether the selection touches a solid VCT in the active viewer. A node selection
	 * takes precedence: only its first node is tested and the range is ignored. Otherwise the
	 * range itself is tested, then its start and end containers, so a range that only begins or
	 * ends inside a VCT still counts. A null range gives false.
	 */
	private boolean canVCTEdit() {
		HTMLEditDomain domain = getTarget(); 
		GraphicalViewer viewer = null;
		// The viewer stays null when the design part is not an HTMLDesignPage, and that null is
		// passed on to EditVCTUtil.
		if (domain.getDesignPart() instanceof HTMLDesignPage) 
			viewer = ((HTMLDesignPage)domain.getDesignPart()).getActiveViewer();
		
		NodeList nodes = domain.getSelectionMediator().getNodeList();
		if (nodes != null) {
			// For an empty list, item(0) returns null per the DOM NodeList contract, and
			// isSolidVCT receives that null.
			return EditVCTUtil.isSolidVCT(nodes.item(0), viewer);
		}
		Range range = domain.getSelectionMediator().getRange();
		if (range == null)
			return false;
		if (EditVCTUtil.isSolidVCT(range, viewer))
			return true;
		return EditVCTUtil.isSolidVCT(range.getStartContainer(), viewer) || EditVCTUtil.isSolidVCT(range.getEndContainer(), viewer);
	}
	/**
	 * @param isId true when the command is built for an update check
	 */
	private Command getCommand(boolean isId) {
		return getCommandById(isId);
	}
	
	/**
	 * Builds the command for this action's id through a chain of string comparisons. An id with no
	 * branch, or a null target, gives null. For update checks, a command cached by
	 * getCommandForUpdate is returned instead of a new one, and the checked state is ignored, so
	 * each toggle branch builds its applying form.
	 */
	private Command getCommandById(boolean isId) {
		HTMLEditDomain target = getTarget();
		if (target == null)
			return null;
		
		// The cache is filled only in getCommandForUpdate. The first update request after
		// construction therefore still falls through and builds a command, and so does any request
		// made while the cached value is null.
		if (isId && commandForUpdate != null)
			return commandForUpdate;
		
		boolean checked = false;
		// checked stays false for update checks. Example: with bold checked, an exec request
		// yields ReleaseEmphasisRangeCommand("B"), while an update request yields
		// EmphasizeRangeCommand with a "B" factory.
		if (!isId && getChecked()) {
			checked = true;
		}
		
		Command command = null;
		String id = getId();
		if (ActionConstants.SELECT_ALL.equals(id)) {
			if(target.isWML()){
				command = new SelectAllCardContentsCommand();
			}else{
				command = new SelectAllCommand();
			}
		} else if (ActionConstants.DELETE.equals(id)) {
			HTMLSelectionMediator mediator = target.getSelectionMediator();
			Range range = mediator.getRange();
			NodeList nodes = mediator.getNodeList();
			// A collapsed range (a caret) is tested before any node selection and becomes
			// InsertCharCommand with character code 127 (ASCII DEL) at the end container. A caret
			// therefore takes this path even in free layout mode.
			if (range != null && range.getCollapsed()) {
				command = new InsertCharCommand(range.getEndContainer(), (char)127, null);
			}
			else if ((nodes != null) && FreeLayoutSupportUtil.isFreeLayoutMode()) {
				// delete cell / table of free layout
				if (FreeLayoutSupportUtil.isLayoutCell(nodes.item(0))) {
					command = new FreeLayRemoveCellCommand(nodes.item(0));
				}
				else if (FreeLayoutSupportUtil.isLayoutTable(nodes.item(0))) {
					command = new FreeLayRemoveTableCommand(nodes.item(0));
				}
				else {
					command = new DeleteRangeCommand();
				}
				
			} else {
				command = new DeleteRangeCommand();
			}
		}
		else if ("format.align.left".equals(id)){ //$NON-NLS-1$
			// Alignment branches pass !checked. Example: a checked left alignment builds
			// AlignHorizontalRangeCommand("left", false). During update checks checked is false,
			// so these branches always pass true.
			command = new AlignHorizontalRangeCommand("left", !checked); //$NON-NLS-1$
		}
		else if ("format.align.horizontalcenter".equals(id)){ //$NON-NLS-1$
			command = new AlignHorizontalRangeCommand("center", !checked); //$NON-NLS-1$
		}
		else if ("format.align.right".equals(id)){ //$NON-NLS-1$
			command = new AlignHorizontalRangeCommand("right", !checked); //$NON-NLS-1$
		}
		
		//vertical alignment 
		else if ("format.align.top".equals(id)){ //$NON-NLS-1$
			command = new AlignVerticalRangeCommand("top", !checked); //$NON-NLS-1$
		}
		else if ("format.align.verticalcenter".equals(id)){ //$NON-NLS-1$
			command = new AlignVerticalRangeCommand("middle", !checked); //$NON-NLS-1$
		}
		else if ("format.align.bottom".equals(id)){ //$NON-NLS-1$
			command = new AlignVerticalRangeCommand("bottom", !checked); //$NON-NLS-1$
		}
		else if ("format.indent.decrease".equals(id)) { //$NON-NLS-1$
			command = new IndentCommand(false);
		}
		else if ("format.indent.increase".equals(id)) { //$NON-NLS-1$
			command = new IndentCommand(true);
		}
		else if ("font.increase.size".equals(id)) { //$NON-NLS-1$
			// Increase and decrease differ only in the short given to FontFactory (2 versus 4);
			// what those values mean is defined in FontFactory.
			command = new FontRangeCommand(new FontFactory((short) 2));
		}
		else if ("font.decrease.size".equals(id)) { //$NON-NLS-1$
			command = new FontRangeCommand(new FontFactory((short) 4));
		}
		
		//Physical Emphasis 
		else if ("format.physicalemphasis.b".equals(id)) { //$NON-NLS-1$
			// Every physical and logical emphasis branch follows this pattern: checked releases
			// the tag named here, and unchecked wraps the range with that tag through a
			// TextAttributeFactory.
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("B"); //$NON-NLS-1$
			}
			else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("B")); //$NON-NLS-1$
			}
		}
		else if ("format.physicalemphasis.i".equals(id)) { //$NON-NLS-1$
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("I"); //$NON-NLS-1$
			}
			else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("I")); //$NON-NLS-1$
			}
		}
		else if ("format.physicalemphasis.u".equals(id)) { //$NON-NLS-1$
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("U"); //$NON-NLS-1$
			}
			else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("U")); //$NON-NLS-1$
			}
		}
		else if ("format.physicalemphasis.s".equals(id)) { //$NON-NLS-1$
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("S"); //$NON-NLS-1$
			}
			else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("S")); //$NON-NLS-1$
			}
		}
		else if ("format.physicalemphasis.blink".equals(id)) { //$NON-NLS-1$
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("BLINK"); //$NON-NLS-1$
			}
			else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("BLINK")); //$NON-NLS-1$
			}
		}
		else if ("format.physicalemphasis.tt".equals(id)) { //$NON-NLS-1$
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("TT"); //$NON-NLS-1$
			}
			else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("TT")); //$NON-NLS-1$
			}
		}
		else if ("format.physicalemphasis.sup".equals(id)) { //$NON-NLS-1$
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("SUP"); //$NON-NLS-1$
			}
			else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("SUP")); //$NON-NLS-1$
			}
		}
		else if ("format.physicalemphasis.sub".equals(id)) { //$NON-NLS-1$
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("SUB"); //$NON-NLS-1$
			}
			else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("SUB")); //$NON-NLS-1$
			}
		}
		//Logical Emphasis
		else if ("format.logicalemphasis.var".equals(id)) { //$NON-NLS-1$
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("VAR"); //$NON-NLS-1$
			}
			else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("VAR")); //$NON-NLS-1$
			}
		}
		else if ("format.logicalemphasis.cite".equals(id)) { //$NON-NLS-1$
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("CITE"); //$NON-NLS-1$
			}
			else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("CITE")); //$NON-NLS-1$
			}
		}
		else if ("format.logicalemphasis.code".equals(id)) { //$NON-NLS-1$
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("CODE"); //$NON-NLS-1$
			}
			else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("CODE")); //$NON-NLS-1$
			}
		}
		else if ("format.logicalemphasis.dfn".equals(id)) { //$NON-NLS-1$
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("DFN"); //$NON-NLS-1$
			}
			else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("DFN")); //$NON-NLS-1$
			}
		}
		else if ("format.logicalemphasis.em".equals(id)) { //$NON-NLS-1$
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("EM"); //$NON-NLS-1$
			}
			else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("EM")); //$NON-NLS-1$
			}
		}
		else if ("format.logicalemphasis.samp".equals(id)) { //$NON-NLS-1$
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("SAMP"); //$NON-NLS-1$
			}
			else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("SAMP")); //$NON-NLS-1$
			}
		}
		else if ("format.logicalemphasis.strong".equals(id)) { //$NON-NLS-1$
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("STRONG"); //$NON-NLS-1$
			}
			else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("STRONG")); //$NON-NLS-1$
			}
		}
		else if ("format.logicalemphasis.kbd".equals(id)) { //$NON-NLS-1$
			if (checked) {
				command = new ReleaseEmphasisRangeCommand("KBD"); //$NON-NLS-1$
			}
			else {
				command = new EmphasizeRangeCommand(new TextAttributeFactory("KBD")); //$NON-NLS-1$
			}
		}
		
		else if ("insert.paragraph.p".equals(id)) { //$NON-NLS-1$
			// The p entry uses the no-argument PFactory, while the other insert-paragraph entries
			// name their block tag. Unlike the change-paragraph branches, none of them pass a
			// second argument.
			command = new ParagraphRangeCommand(new PFactory());
		}
		else if ("insert.paragraph.h1".equals(id)) { //$NON-NLS-1$
			command = new ParagraphRangeCommand(new PFactory("H1")); //$NON-NLS-1$
		}
		else if ("insert.paragraph.h2".equals(id)) { //$NON-NLS-1$
			command = new ParagraphRangeCommand(new PFactory("H2")); //$NON-NLS-1$
		}
		else if ("insert.paragraph.h3".equals(id)) { //$NON-NLS-1$
			command = new ParagraphRangeCommand(new PFactory("H3")); //$NON-NLS-1$
		}
		else if ("insert.paragraph.h4".equals(id)) { //$NON-NLS-1$
			command = new ParagraphRangeCommand(new PFactory("H4")); //$NON-NLS-1$
		}
		else if ("insert.paragraph.h5".equals(id)) { //$NON-NLS-1$
			command = new ParagraphRangeCommand(new PFactory("H5")); //$NON-NLS-1$
		}
		else if ("insert.paragraph.h6".equals(id)) { //$NON-NLS-1$
			command = new ParagraphRangeCommand(new PFactory("H6")); //$NON-NLS-1$
		}
		else if ("insert.paragraph.address".equals(id)) { //$NON-NLS-1$
			command = new ParagraphRangeCommand(new PFactory("ADDRESS")); //$NON-NLS-1$
		}
		else if ("insert.paragraph.pre".equals(id)) { //$NON-NLS-1$
			command = new ParagraphRangeCommand(new PFactory("PRE")); //$NON-NLS-1$
		}
		else if ("insert.paragraph.blockquote".equals(id)) { //$NON-NLS-1$
			command = new ParagraphRangeCommand(new PFactory("BLOCKQUOTE")); //$NON-NLS-1$
		}
		

		// for format.changeparagraph
		else if ("format.changeparagraph.p".equals(id)) { //$NON-NLS-1$
			// Change-paragraph branches pass true as the second argument and switch free layout
			// support to FLM_NA after construction. The cast relies on ParagraphRangeCommand being
			// a RangeCommand.
			command = new ParagraphRangeCommand(new PFactory(), true);
			((RangeCommand) command).setFreeLayoutSupport(RangeCommand.FLM_NA);
		}
		else if ("format.changeparagraph.h1".equals(id)) { //$NON-NLS-1$
			command = new ParagraphRangeCommand(new PFactory("H1"), true); //$NON-NLS-1$
			((RangeCommand) command).setFreeLayoutSupport(RangeCommand.FLM_NA);
		}
		else if ("format.changeparagraph.h2".equals(id)) { //$NON-NLS-1$
			command = new ParagraphRangeCommand(new PFactory("H2"), true); //$NON-NLS-1$
			((RangeCommand) command).setFreeLayoutSupport(RangeCommand.FLM_NA);
		}
		else if ("format.changeparagraph.h3".equals(id)) { //$NON-NLS-1$
			command = new ParagraphRangeCommand(new PFactory("H3"), true); //$NON-NLS-1$
			((RangeCommand) command).setFreeLayoutSupport(RangeCommand.FLM_NA);
		}
		else if ("format.changeparagraph.h4".equals(id)) { //$NON-NLS-1$
			command = new ParagraphRangeCommand(new PFactory("H4"), true); //$NON-NLS-1$
			((RangeCommand) command).setFreeLayoutSupport(RangeCommand.FLM_NA);
		}
		else if ("format.changeparagraph.h5".equals(id)) { //$NON-NLS-1$
			command = new ParagraphRangeCommand(new PFactory("H5"), true); //$NON-NLS-1$
			((RangeCommand) command).setFreeLayoutSupport(RangeCommand.FLM_NA);
		}
		else if ("format.changeparagraph.h6".equals(id)) { //$NON-NLS-1$
			command = new ParagraphRangeCommand(new PFactory("H6"), true); //$NON-NLS-1$
			((RangeCommand) command).setFreeLayoutSupport(RangeCommand.FLM_NA);
		}
		else if ("format.changeparagraph.address".equals(id)) { //$NON-NLS-1$
			command = new ParagraphRangeCommand(new PFactory("ADDRESS"), true); //$NON-NLS-1$
			((RangeCommand) command).setFreeLayoutSupport(RangeCommand.FLM_NA);
		}
		else if ("format.changeparagraph.pre".equals(id)) { //$NON-NLS-1$
			command = new ParagraphRangeCommand(new PFactory("PRE"), true); //$NON-NLS-1$
			((RangeCommand) command).setFreeLayoutSupport(RangeCommand.FLM_NA);
		}
		else if ("format.changeparagraph.blockquote".equals(id)) { //$NON-NLS-1$
			command = new ParagraphRangeCommand(new PFactory("BLOCKQUOTE"), true); //$NON-NLS-1$
			((RangeCommand) command).setFreeLayoutSupport(RangeCommand.FLM_NA);
		}
		else if ("insert.list.ul".equals(id)) { //$NON-NLS-1$
			// ul uses the no-argument ListFactory, while ol and dl name their tag.
			command = new InsertContainerCommand(new ListFactory());
		}
		else if ("insert.list.ol".equals(id)) { //$NON-NLS-1$
			command = new InsertContainerCommand(new ListFactory("OL")); //$NON-NLS-1$
		}
		else if ("insert.list.dl".equals(id)) { //$NON-NLS-1$
			ListFactory fact = new ListFactory("DL"); //$NON-NLS-1$
			command = new InsertContainerCommand(fact);
		}
		else if ("insert.formandinputfields.form".equals(id)) { //$NON-NLS-1$
			command = new InsertContainerCommand(new FormFactory());
		}
		else if ("insert.hr".equals(id)) { //$NON-NLS-1$
			// The only branch that builds an InsertSolidCommand; the other insert branches use
			// InsertContainerCommand or ParagraphRangeCommand.
			command = new InsertSolidCommand(new HRFactory());
		}
		else if ("insert.others.div".equals(id)) { //$NON-NLS-1$
			command = new InsertContainerCommand(new DivFactory());
		}
		else if (ActionConstants.CUT.equals(id)) {
			// Cut is a CopyRangeCommand built with true, and copy uses the no-argument form. Both
			// can later be wrapped by getCommandForExec.
			command = new CopyRangeCommand(true);
		}
		else if (ActionConstants.COPY.equals(id)) {
			command = new CopyRangeCommand();
		}
		else if ("edit.copyattributes.backgroundandtextcolors".equals(id)) { //$NON-NLS-1$
			command = new CopyBodyAttributeCommand();
		}
		else if ("edit.copyattributes.textattributes".equals(id)) { //$NON-NLS-1$
			command = new CopyTextAttributeCommand();
		}
		else if (ActionConstants.PASTE.equals(id)) {
			command = new PasteCommand();
		}
		else if ("edit.pasteas.html".equals(id)) { //$NON-NLS-1$
			// The paste-as variants pass distinct short values to PasteCommand, and plain paste
			// uses its no-argument constructor.
			command = new PasteCommand((short) 2);
		}
		else if ("edit.pasteas.text".equals(id)) { //$NON-NLS-1$
			command = new PasteCommand((short) 1);
		}
		else if ("edit.removetag".equals(id)) { //$NON-NLS-1$
			// free layout mode uses special command
			if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
				command = new FlmRemoveTagCommand();
			}
			else {
				command = new RemoveTagCommand();
			}
		}
		else if ("edit.link.removelink".equals(id)) { //$NON-NLS-1$
			command = new ReleaseLinkRangeCommand();
		}
		else if ("format.removeformat".equals(id)) { //$NON-NLS-1$
			// Passes a null tag name, unlike the emphasis branches, which each name one tag.
			command = new ReleaseEmphasisRangeCommand(null);
		}
		else if ("table.deletetable".equals(id)) { //$NON-NLS-1$
			// When both a node list and a range exist, the range's parent table overrides the
			// first selected node. With neither, preselectedTable stays null and reaches
			// isLayoutTable as null in free layout mode.
			NodeList nodes = target.getSelectionMediator().getNodeList();			
			Range range = target.getSelectionMediator().getRange();
			Node preselectedTable = null;
			if (nodes != null) {
				preselectedTable = nodes.item(0);
			}
			if (range != null) {
				preselectedTable = FreeLayoutSupportUtil.getParentTable(range);
			}
			// Only a layout table in free layout mode gets FreeLayRemoveTableCommand. Every other
			// case removes TABLE through RemoveSpecifiedTagCommand.
			if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
				if (FreeLayoutSupportUtil.isLayoutTable(preselectedTable)) {
					command = new FreeLayRemoveTableCommand(preselectedTable);
				}
				else {
					command = new RemoveSpecifiedTagCommand("TABLE"); //$NON-NLS-1$
				}
			}
			else {
				command = new RemoveSpecifiedTagCommand("TABLE"); //$NON-NLS-1$
			}
		}
		else if ("table.addcolumn.left".equals(id)) //$NON-NLS-1$
			command = new TableAddRowColumnCommand(false, 1, false);
		else if ("table.addcolumn.right".equals(id)) { //$NON-NLS-1$
			// In free layout mode with no range, activate turns false and command stays null, so
			// the method returns null. Outside free layout, this branch always builds the command.
			boolean activate = true;
			if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
				// at least logical cursor is here, command is activated.
				if (target.getSelectionMediator().getRange() == null) {
					activate = false;
				}
			}
			if (activate)
				command = new TableAddRowColumnCommand(false, 1, true);
		}
		else if ("table.add.column.pulldown".equals(id)) //$NON-NLS-1$
			command = new TableAddRowColumnCommand(false, 1, true);
		else if ("table.addrow.below".equals(id)) { //$NON-NLS-1$
			boolean activate = true;
			if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
				// at least logical cursor is here, command is activated.
				if (target.getSelectionMediator().getRange() == null) {
					activate = false;
				}
			}
			if (activate)
				command = new TableAddRowColumnCommand(true, 1, true);
		}
		
		else if ("table.add.row.pulldown".equals(id)) //$NON-NLS-1$
			command = new TableAddRowColumnCommand(true, 1, true);
		else if ("table.addrow.above".equals(id)) //$NON-NLS-1$
			command = new TableAddRowColumnCommand(true, 1, false);
		else if ("table.deletecolumn".equals(id)) { //$NON-NLS-1$
			// A new CommandPreference is read on each call, so a changed clearTable preference
			// takes effect on the next command built.
			CommandPreference prefs = new CommandPreference();
			command = new TableDeleteRowColumnCommand(false, prefs.clearTable());
		}
		else if ("table.deleterow".equals(id)) { //$NON-NLS-1$
			CommandPreference prefs = new CommandPreference();
			command = new TableDeleteRowColumnCommand(true, prefs.clearTable());
		}
		else if ("table.splitcellintocolumns".equals(id)) //$NON-NLS-1$
			command = new TableSplitCellCommand(false, 2, true);
		else if ("table.splitcellintorows".equals(id)) //$NON-NLS-1$
			command = new TableSplitCellCommand(true, 2, true);
		else if ("table.joincell.onleft".equals(id)) //$NON-NLS-1$
			command = new TableMergeCellsCommand(3);
		else if ("table.joincell.onright".equals(id)) //$NON-NLS-1$
			command = new TableMergeCellsCommand(4);
		else if ("table.joincell.withbelow".equals(id)) //$NON-NLS-1$
			command = new TableMergeCellsCommand(2);
		else if ("table.joincell.withabove".equals(id)) //$NON-NLS-1$
			command = new TableMergeCellsCommand(1);
		else if ("table.select".equals(id)) //$NON-NLS-1$
			command = new TableSelectTableCommand();
		else if ("table.selectcolumn".equals(id)) //$NON-NLS-1$
			command = new TableSelectRowColumnCommand(false);
		else if ("table.selectrow".equals(id)) //$NON-NLS-1$
			command = new TableSelectRowColumnCommand(true);
		else if ("table.copycolumn".equals(id)) //$NON-NLS-1$
			command = new TableCopyRowColumnCommand(false);
		else if ("table.copyrow".equals(id)) //$NON-NLS-1$
			command = new TableCopyRowColumnCommand(true);
		else if ("table.pastecolumn.left".equals(id)) //$NON-NLS-1$
			command = new TablePasteRowColumnCommand(false, false);
		else if ("table.pastecolumn.right".equals(id)) //$NON-NLS-1$
			command = new TablePasteRowColumnCommand(false, true);
		else if ("table.pasterow.below".equals(id)) //$NON-NLS-1$
			command = new TablePasteRowColumnCommand(true, true);
		else if ("table.pasterow.above".equals(id)) //$NON-NLS-1$
			command = new TablePasteRowColumnCommand(true, false);
		else if ("table.joinselectedcells".equals(id)) //$NON-NLS-1$
			command = new TableMergeCellsCommand(0);
		else if ("table.showborder".equals(id)) { //$NON-NLS-1$
			command = new TableBorderCommand();
		}
		else if ("table.hideborder".equals(id)) { //$NON-NLS-1$
			command = new TableBorderCommand();
		}
		else if ("edit.annotate.editannotation".equals(id)) { //$NON-NLS-1$
			// Each focus-range id passes its own short to SetFocusRangeCommand. Four of these five
			// ids also appear in getShowProperty, so postRun opens the Properties view for them.
			command = new SetFocusRangeCommand((short) 6);
		}
		else if ("format.backgroundandtextcolors".equals(id)) { //$NON-NLS-1$
			command = new SetFocusRangeCommand((short) 4);
		}
		else if ("edit.link.editlink".equals(id)) { //$NON-NLS-1$
			command = new SetFocusRangeCommand((short) 5);
		}
		else if ("format.list".equals(id)) { //$NON-NLS-1$
			command = new SetFocusRangeCommand((short) 2);
		}
		else if ("format.paragraph".equals(id)) { //$NON-NLS-1$
			command = new SetFocusRangeCommand((short) 1);
		}
		else if ("frame.delete".equals(id)) { //$NON-NLS-1$
			command = new DeleteFrameCommand();
		} 
		else if ("format.left_to_right".equals(id)) { //$NON-NLS-1$
			// A checked direction action passes null to DirectionCommand, and an unchecked one
			// passes "ltr" (or "rtl" below). Update checks always pass the string.
			command = new DirectionCommand(checked ? null : "ltr"); //$NON-NLS-1$
		}
		else if ("format.right_to_left".equals(id)) { //$NON-NLS-1$
			command = new DirectionCommand(checked ? null : "rtl"); //$NON-NLS-1$
		}
		else
			command = null;
		
		return command;
	}
	
	/**
	 * Returns false if the viewer or selection cannot be looked up.
	 */
	 protected boolean isDeleteTag(){
		boolean visualizingTag;
		Range range;
		try{
			HTMLEditDomain domain = getTarget();
			// The casts and chained calls throw when the design part is not an HTMLDesignPage, the
			// viewer is not an HTMLGraphicalViewer, or a link in the chain is null. Both
			// exceptions are caught below and turned into false.
			visualizingTag = ((HTMLGraphicalViewer)(((HTMLDesignPage)domain.getDesignPart()).getActiveViewer())).getViewOption().isVisualizingTag();
			range = domain.getSelectionMediator().getRange();
		} catch (java.lang.ClassCastException ce){
			return false;
		} catch (java.lang.NullPointerException ne){
			return false;
		}
		if (!visualizingTag)
			return false;
		if (range != null && range.getCollapsed()) {	
			Node node = range.getStartContainer();
			if(node != null && DesignTimeTagUtil.isDeleteTag(node)){
				return true;
			}
		}
		return false;
	}
	
	 /**
	  * Builds the command for execution. For copy, cut and delete only, it may adjust that
	  * command: a caret delete on a delete tag also deletes nested children, and a VCT selection
	  * is swapped for the range from EditVCTUtil.alterRange around the command.
	  */
	 protected Command getCommandForExec(){
		 Command command = getCommand(false);
		if (ActionConstants.COPY.equals(getId()) || ActionConstants.CUT.equals(getId()) || ActionConstants.DELETE.equals(getId())) {
			// This check runs before the VCT one, so a matching delete returns at once without any
			// range change.
			if(ActionConstants.DELETE.equals(getId()) && isDeleteTag() && command instanceof InsertCharCommand){
				((InsertCharCommand)command).setDeleteNestedChildren(true);
				return command;
			}
			if (canVCTEdit()) {
				HTMLEditDomain domain = getTarget();
				GraphicalViewer viewer = null;
				if (domain.getDesignPart() instanceof HTMLDesignPage) 
					viewer = ((HTMLDesignPage)domain.getDesignPart()).getActiveViewer();
				Range oldRange = domain.getSelectionMediator().getRange();
				Range range = EditVCTUtil.alterRange(oldRange, viewer);
				// Reference comparison: if alterRange returns the same Range object, nothing is
				// wrapped and the plain command is returned.
				if (oldRange != range) {
					// Order matters. The altered range is set first so the command acts on it. For
					// copy only, a clone of the original range is set back afterwards, and that
					// clone is taken now, before anything runs. Cut and delete leave the altered
					// range in place.
					ArrayList list = new ArrayList();
					list.add(new AlterRangeCommand(this, "", range));
					list.add(command);
					if (ActionConstants.COPY.equals(getId()))
						list.add(new AlterRangeCommand(this, "", oldRange.cloneRange()));
					// The compound takes the label of the inner command.
					return new CompoundHTMLCommand(command.getLabel(), list);
				}
			}
		}		
		return command;
	}
	
	/**
	 * Last command built for an update check. getCommandById returns it on later update requests
	 * instead of building a new one.
	 */
	private Command commandForUpdate;
	/**
	 * One no-op instance per action, reused for every VCT update check of cut, copy and delete.
	 */
	private Command vctCommandForUpdate = new VCTCommandForUpdate(this);
	protected Command getCommandForUpdate(){
		// Returns null when there is no target or the active page type is 2. The VCT command is
		// returned without touching commandForUpdate, so only id-based commands are cached.
		if(getTarget() == null || getTarget().getActivePageType() == 2){
			return null;
		} else if (ActionConstants.CUT.equals(getId()) || ActionConstants.COPY.equals(getId()) || ActionConstants.DELETE.equals(getId())) {
			if (canVCTEdit())
				return vctCommandForUpdate;			
		}
		commandForUpdate = getCommand(true);
		return commandForUpdate;
	}


	/**
	 * True only for the five ids listed; every other id gives false.
	 */
	private boolean getShowProperty() {
		String id = getId();
		if (!("edit.attributes".equals(id)|| //$NON-NLS-1$
				"format.backgroundandtextcolors".equals(id)|| //$NON-NLS-1$
				"edit.link.editlink".equals(id)|| //$NON-NLS-1$
				"format.list".equals(id)|| //$NON-NLS-1$
				"format.paragraph".equals(id))) { //$NON-NLS-1$
			return false;
		}
		return true;
	}
	
	/**
	 * Being final, this step cannot be overridden by subclasses, so the listed ids always open the
	 * Properties view here.
	 */
	protected final void postRun() {
		if (getShowProperty())
			showProperty();
	}	
	private void showProperty() {
		// Needs an active workbench window and an active page. If either is missing, it returns
		// without opening anything.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null)
			return;
			
		IWorkbenchPage page = window.getActivePage();
		if (page == null)
			return;
		try {
			// This id is the standard Eclipse Properties view; showView opens it or brings it to
			// front.
			page.showView("org.eclipse.ui.views.PropertySheet"); //$NON-NLS-1$
		} catch (PartInitException e) {
			// A failure to open the view is logged and not rethrown, so postRun completes
			// normally.
			Logger.log(e);
		}
	}
}
